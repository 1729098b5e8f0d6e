/*
 * Shows one list row per JsjyListBean.DATABean and reports taps on a row's clwc view to an
 * OnItemClickListener. getView inflates a row and caches its views in a ViewHolder stored as the
 * view's tag, so a recycled view reuses its lookups. Each bind stores the row position as the tag
 * of the clwc view, and onClick reads that tag to find the tapped item. The item list is the
 * caller's own list, assigned to the inherited items field.
 */
package kb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.JsjyListBean;

import java.util.ArrayList;

import app.adapter.BaseListAdapter;
import app.util.DateFormatter;

public class JsjyAdapter extends BaseListAdapter<JsjyListBean.DATABean> implements
        View.OnClickListener {
    private LayoutInflater inflater;
    private Context context;
    private OnItemClickListener listener;

    /**
     * The list reference itself becomes items, not a copy, and getCount calls items.size(), so a
     * null list throws there.
     */
    public JsjyAdapter(Context context, ArrayList<JsjyListBean.DATABean> list, OnItemClickListener listener) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.listener = listener;
        this.items= list;
    }

    /**
     * The position argument is always 0 when it comes from onClick, so listeners should use the
     * item argument.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, JsjyListBean.DATABean info, int position);
    }

    public final class ViewHolder {
        public TextView content;
        public TextView semester;
        public TextView teacher;
        public TextView time;
        public TextView applyTime;
        public TextView status;
        public TextView auditRecord;
        public TextView finished;
    }

    @Override
    public View getItemView(int position, View convertView,
                                ViewGroup parent) {
        return null;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // A new view gets a fresh holder saved as its tag, while a recycled view gets the holder
        // it already carries.
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            // The row is inflated with a null parent, so the layout is not attached here.
            view = inflater.inflate(R.layout.itme_jsjylist, null);
            holder.finished = (TextView)view.findViewById(R.id.clwc);
            holder.content = (TextView)view.findViewById(R.id.nr_hdnr);
            holder.semester = (TextView)view.findViewById(R.id.nr_xnxq);
            holder.teacher = (TextView)view.findViewById(R.id.nr_jyjs);
            holder.time = (TextView)view.findViewById(R.id.nr_jysj);
            holder.applyTime = (TextView)view.findViewById(R.id.nr_sqsj);
            holder.status = (TextView)view.findViewById(R.id.nr_shzt);
            holder.auditRecord = (TextView)view.findViewById(R.id.nr_shjl);
            holder.finished = (TextView)view.findViewById(R.id.clwc);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }
        // Rows are bound only when the list has items; getCount() still reads items.size().
        if (items != null && items.size() > 0) {
            JsjyListBean.DATABean bean = items.get(i);
            holder.content.setText(bean.getHdnr());
            holder.semester.setText(bean.getXn() + "学年第" + bean.getXqId() + "学期");
            holder.teacher.setText(bean.getJsmValue() + " " + bean.getJsm());
            // Joins the formatted activity date, the weekday in "[周…]" and the period info
            // followed by "节".
            holder.time.setText(DateFormatter.formatDate(bean.getHdrq()) + " [周" + bean.getXingqi() + "] " + bean.getJcinfo() + "节");
            holder.applyTime.setText(DateFormatter.getFileDate(bean.getLxfs()));
            // A shFlag of "0" shows 进行中 here and 未通过 below, and any other value shows 完成 and 通过. A
            // null shFlag throws.
            holder.status.setText(bean.getShFlag().equals("0") ? "进行中" : "完成");
            holder.auditRecord.setText(bean.getShFlag().equals("0") ? "未通过" : "通过");
            // Every row shares this adapter as its click listener, and the position tag set next
            // tells onClick which item was tapped.
            holder.finished.setOnClickListener(this);
            holder.finished.setTag(i);
        }
        return  view;
    }


    @Override
    public void onClick(View v) {
        // Only the clwc id reaches the listener, and any other id is ignored.
        switch (v.getId()) {
            case R.id.clwc:
                listener.onItemClick(v, items.get((Integer) v.getTag()), 0);
                break;
        }
    }


    @Override
    public JsjyListBean.DATABean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEmpty() {
        // The list reports itself as non-empty even when it has no items.
        return false;
    }
}
