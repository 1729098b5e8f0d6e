/*
 * Generic list adapter that holds a list of items and hands row layout, holder creation and
 * binding to a pluggable ItemBinder. setBinder must be called before the list draws, because
 * getView uses the binder on every call. replaceItems and setSingleItem change the held list in
 * place and then notify observers so the list redraws.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.NoOpHelper;

public class GenericTemplateAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> items;
    private LayoutInflater inflater;
    private ItemBinder binder;
    private int startIndex = 0;

    public GenericTemplateAdapter(Context context, List<T> items) {
        this.context = context;
        // The caller's list is kept by reference, so replaceItems and setSingleItem clear and
        // refill that same list object.
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public void replaceItems(List<T> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }
    public void setSingleItem(T newItem) {
        items.clear();
        items.add(newItem);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoOpHelper.noOp("GeneralTemplateAdapter","getView");
        // A fresh tag is created on every call but is used only when no view is recycled;
        // otherwise it is replaced by the tag stored on convertView.
        Object viewHolder = binder.createTag();

        if (convertView != null) {
            viewHolder = convertView.getTag();
        } else {
            // initView gets the new view and its tag so the binder can look up child views once;
            // storing the tag lets recycled calls skip this step.
            convertView = inflater.inflate(binder.getLayoutId(), null);
            binder.initView(convertView, viewHolder);
            convertView.setTag(viewHolder);
        }
        // bindView receives only the tag and the position, so the binder must look up the item
        // itself.
        binder.bindView(viewHolder, position);
        return convertView;
    }

    /**
     * createTag runs on every getView call, getLayoutId and initView run only for newly inflated
     * rows, and bindView runs on every call.
     */
    public interface ItemBinder {

        Object createTag();

        void initView(View convertView, Object tag);

        int getLayoutId();

        void bindView(Object tag, int position);
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return null == items ? 0 : items.size();
    }


    public void setBinder(ItemBinder binder) {
        this.binder = binder;
    }

    public GenericTemplateAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }
}
