/*
 * Backs a pick list that shows one of three result sets, chosen by mode: 0 lists xnxqList by mc, 1
 * lists xnList by mc, and 2 lists bjList by bjmc. getCount, getItem and getView all branch on the
 * same mode, which is fixed at construction, so only the list for that mode is ever read. Each
 * row's text view carries its position as a tag and forwards clicks to the ItemClickListener
 * together with the mode. A receiver can therefore read the clicked position from the view's tag.
 */
package app.quasavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jfxx.bean.BjListBean;
import com.dorlalia.activity_kb_common.bean.jfxx.bean.XnListBean;
import com.dorlalia.activity_kb_common.bean.jfxx.bean.XnxqListBean;

public class SelectionAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private ItemClickListener listener;
    private XnxqListBean xnxqList;
    private XnListBean xnList;
    private BjListBean bjList;
    /**
     * Valid values are 0, 1 or 2. Any other value makes getCount return 0, so the list shows no
     * rows.
     */
    private int mode;

    public SelectionAdapter(Context context, XnxqListBean xnxqList, XnListBean xnList, BjListBean bjList, ItemClickListener listener, int mode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.mode = mode;
        this.xnxqList = xnxqList;
        this.xnList = xnList;
        this.bjList = bjList;
    }

    @Override
    public int getCount() {
        if (mode == 0) {
            return xnxqList.getResultSet().size();
        } else if (mode == 1) {
            return xnList.getResultSet().size();
        } else if (mode == 2) {
            return bjList.getResultSet().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (mode == 0) {
            return xnxqList.getResultSet().get(position);
        } else if (mode == 1) {
            return xnList.getResultSet().get(position);
        } else if (mode == 2) {
            return bjList.getResultSet().get(position);
        } else {
            // Outside modes 0 to 2 this returns the boxed Integer 0, not a list entry.
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectionHolder holder = null;
        if (convertView == null) {
            holder = new SelectionHolder();
            convertView = inflater.inflate(R.layout.pop_kcblist, null);
            holder.contentView = (TextView) convertView.findViewById(R.id.nr_item);
            convertView.setTag(holder);
        } else {
            holder = (SelectionHolder) convertView.getTag();
        }

        // Only the list that matches mode is read; the other two may be null without harm.
        if (mode == 0 && xnxqList != null && xnxqList.getResultSet().size() > 0) {
            holder.contentView.setText(xnxqList.getResultSet().get(position).getMc());
        } else if (mode == 1 && xnList != null && xnList.getResultSet().size() > 0) {
            holder.contentView.setText(xnList.getResultSet().get(position).getMc());
        } else if (mode == 2 && bjList != null && bjList.getResultSet().size() > 0) {
            holder.contentView.setText(bjList.getResultSet().get(position).getBjmc());
        }
        // The click listener and position tag are set again on every bind because a recycled view
        // may have held another position. This tag on contentView is separate from the holder tag
        // on convertView.
        holder.contentView.setOnClickListener(this);
        holder.contentView.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Passes the clicked view and the current mode; the row position is the Integer tag set in
        // getView.
        listener.onItemClick(v, mode);
    }

    /**
     * Receives row clicks. mode tells which of the three lists the tagged position indexes.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int mode);
    }

    public final class SelectionHolder {
        public TextView contentView;
    }
}
