/*
 * Backs a list view with an in-memory list of strings: replaceItems swaps the whole contents and
 * notifies observers, and getView inflates the row layout only for new views, caching a holder in
 * each view's tag so recycled rows reuse it.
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

public class CourseApplyAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private CourseApplyListener listener;

    /**
     * Created in the constructor and only mutated after that, so it is never null.
     */
    private List<String> items;
    private String statusCode = "0", keyword = "", filter = "";

    public CourseApplyAdapter(Context context, CourseApplyListener listener) {
        this.context = context;

        items = new ArrayList<>();
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Add items to list, replacing all previous.
     *
     * @param items the items to be displayed.
     */
    public void replaceItems(List<String> items) {
        // A null argument keeps the current rows and sends no change notice, while an empty list
        // clears every row.
        if(items == null) {
            return;
        }
        if(!this.items.isEmpty()) {
            this.items.clear();
        }
        // The elements are copied into the adapter's own list, so later edits to the caller's list
        // are not seen.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        CourseApplyViewHolder cacheView;

        if(convertView == null) {
            // Passing the parent with attachToRoot false gives the row layout params suited to the
            // parent while leaving the list view to add it.
            convertView = inflater.inflate(R.layout.adapter_kctdsq_item, parent, false);
            cacheView = new CourseApplyViewHolder(convertView);
            convertView.setTag(cacheView);
        } else {
            cacheView = (CourseApplyViewHolder) convertView.getTag();
        }

        return convertView;
    }

    @Override public int getCount() {
        return items.size();
    }

    @Override public Object getItem(int position) {
        return items.get(position);
    }

    @Override public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    static class CourseApplyViewHolder {
        CourseApplyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface CourseApplyListener {

    }
}
