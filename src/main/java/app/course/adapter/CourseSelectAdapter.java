/*
 * Holds a list of strings for a list view; clear and replaceItems both change that one list in
 * place and then call notifyDataSetChanged, while getView inflates the row layout only when no
 * recycled view is given and keeps a holder in the view's tag.
 */
package app.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

import java.util.ArrayList;
import java.util.List;

public class CourseSelectAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private CourseSelectListener listener;

    private List<String> items;
    private String statusCode = "0", keyword = "", filter = "";

    public CourseSelectAdapter(Context context, CourseSelectListener listener) {
        this.context = context;

        items = new ArrayList<>();
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Notifies even when the list was already empty, so attached views redraw every time.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Add items to list, replacing all previous.
     *
     * @param items the items to be displayed.
     */
    public void replaceItems(List<String> items) {
        // Null is ignored with no notification, unlike clear, which always notifies.
        if(items == null) {
            return;
        }
        if(!this.items.isEmpty()) {
            this.items.clear();
        }
        // The passed elements are copied in, so the caller's list can change afterwards without
        // affecting the rows.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        CourseSelectViewHolder cacheView;

        if(convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_xzkc_item, parent, false);
            cacheView = new CourseSelectViewHolder(convertView);
            convertView.setTag(cacheView);
        } else {
            // A recycled row comes back with the holder it was tagged with when first inflated.
            cacheView = (CourseSelectViewHolder) convertView.getTag();
        }

        return convertView;
    }

    @Override public int getCount() {
        return items.size();
    }

    @Override public Object getItem(int position) {
        // Positions outside zero to getCount minus one throw IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override public long getItemId(int position) {
        return 0;
    }

    static class CourseSelectViewHolder {
        CourseSelectViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface CourseSelectListener {

    }
}
