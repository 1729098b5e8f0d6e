/*
 * List adapter over JSONObject rows that hands layout, holder creation and binding to an
 * ItemBinder. It has no constructor that takes data. setData must run before the list draws,
 * because it also creates the inflater. setBinder must run before getView, which uses the binder
 * on every call. Until setData is called getCount reports zero, so no rows are drawn.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import org.json.JSONObject;

import config.Logger;
import app.util.NoOpHelper;

public class TemplateListAdapter extends BaseAdapter {
    private Context context;
    private List<JSONObject> data;
    private LayoutInflater inflater;
    private ItemBinder binder;


    private int startIndex = 0;


    public void setData(Context context, List<JSONObject> data) {
        this.context = context;
        // The list is kept by reference. Changes to it show only after notifyDataSetChanged, which
        // this class does not call itself.
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NoOpHelper.noOp("GeneralSzpxAdapter","getView");
        // The new tag is used only for a freshly inflated row; a recycled row brings back the tag
        // set on it below.
        Object viewHolder = binder.createTag();

        if (convertView != null) {
            viewHolder = convertView.getTag();
        } else {
            convertView = inflater.inflate(binder.getLayoutId(), null);
            // initView runs once per inflated view so child lookups are not repeated when the row
            // is recycled.
            binder.initView(convertView, viewHolder);
            convertView.setTag(viewHolder);
        }

        Logger.d("getView=" + position);
        binder.bindView(viewHolder, position);
        return convertView;
    }


    /**
     * createTag and bindView run on every getView call, while getLayoutId and initView run only
     * when a new row is inflated.
     */
    public interface ItemBinder {

        Object createTag();

        void initView(View convertView, Object tag);

        int getLayoutId();

        void bindView(Object tag, int position);
    }

    @Override
    public JSONObject getItem(int arg0) {
        return data.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public int getCount() {
        // A null list, as before setData, reports zero rows.
        return null == data ? 0 : data.size();
    }


    public void setBinder(ItemBinder binder) {
        this.binder = binder;
    }
}
