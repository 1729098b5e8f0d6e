/*
 * Lists record beans using the caller's list by reference, each row showing a title, a date text
 * and an action button. The adapter is the click listener of every action button: getView stores
 * the row position in the button's tag, and onClick reads it back to fetch the item and hand it to
 * the HomeworkItemListener.
 */
package app.homework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wjsjxx.bean.FbzwjlbBean;

import java.util.List;

public class HomeworkRecordAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private HomeworkItemListener listener;
    private List<FbzwjlbBean.ListBean> items;

    public HomeworkRecordAdapter(Context context, List<FbzwjlbBean.ListBean> items, HomeworkItemListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeworkViewHolder viewHolder = null;
        View itemView;

        if (convertView == null) {
            viewHolder = new HomeworkViewHolder();
            // With a null root the row takes its layout params from the list view when added, and
            // root layout attributes in the XML are not applied.
            itemView = inflater.inflate(R.layout.itme_xswjlb, null);
            viewHolder.titleView = itemView.findViewById(R.id.wjmc);
            viewHolder.contentView = itemView.findViewById(R.id.nr_sj);
            viewHolder.actionView = itemView.findViewById(R.id.button_ck);

            itemView.setTag(viewHolder);
        } else {
            itemView = convertView;
            viewHolder = (HomeworkViewHolder) itemView.getTag();
        }

        // With an empty list the views are returned without text; getCount still needs a non-null
        // list.
        if (items != null && items.size() > 0) {
            FbzwjlbBean.ListBean item = items.get(position);
            viewHolder.titleView.setText(item.getWjbt());
            viewHolder.contentView.setText(item.getCdate());
            viewHolder.actionView.setOnClickListener(this);
            viewHolder.actionView.setVisibility(View.VISIBLE);
            // Reset on every bind, since a recycled button would otherwise carry the position of
            // the row it showed before.
            viewHolder.actionView.setTag(Integer.valueOf(position));
        }

        return itemView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_ck) {
            // The tag is the Integer set during binding, so this fetches the item that row showed
            // as long as the list is unchanged since; which is always passed as 3.
            listener.onItemAction(v, items.get((Integer)v.getTag()), 3);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty even with no items, so an AdapterView never switches to its empty view
        // for this adapter.
        return false;
    }

    public final class HomeworkViewHolder {
        public TextView titleView;
        public TextView contentView;
        public TextView actionView;
    }

    public interface HomeworkItemListener {
        void onItemAction(View v, FbzwjlbBean.ListBean item, int which);
    }
}
