/*
 * Shows QjjlBean records in an AdapterView, one inflated row per record, and passes taps on a
 * row's action view to a LeaveClickListener. replaceData swaps in a new list and triggers a
 * redraw. getView reuses recycled rows through a ViewHolder kept in the row's tag, then fills in
 * the leave type, the date range and the reason from that row's bean. The listener given to the
 * constructor is called with the bean of the tapped row.
 */
package com.dorlalia.activity_kb_common.ui.activity.xjsq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xjsq.bean.QjjlBean;

import java.util.ArrayList;
import java.util.List;

public class WxjlbAdapter extends BaseAdapter {
    /**
     * Holds its own entries: replaceData copies the references in with addAll, so later changes to
     * the caller's list do not reach this adapter.
     */
    private List<QjjlBean> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private LeaveClickListener listener;


    public WxjlbAdapter(Context context, LeaveClickListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clears and then appends, so afterwards the adapter holds exactly the given entries in their
     * given order.
     */
    public void replaceData(List<QjjlBean> list) {
        if (!items.isEmpty()) {
            items.clear();
        }
        items.addAll(list);
        notifyDataSetChanged();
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row to reuse. A new row is inflated and
        // its holder stored as the tag, so later reuse skips the id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xjsq_wxjlb_list_view_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final QjjlBean bean = items.get(position);
        // Type code "0", "1" or "2" selects the personal, sick or official leave label. Any other
        // code sets empty text, which also wipes text left over from a recycled row.
        if (bean.getQjlx().equals("0")) {
            holder.xjsqTextQjlx.setText("事假");
        } else if (bean.getQjlx().equals("1")) {
            holder.xjsqTextQjlx.setText("病假");
        } else if (bean.getQjlx().equals("2")) {
            holder.xjsqTextQjlx.setText("公假");
        } else {
            holder.xjsqTextQjlx.setText("");
        }
        // Half-day code "0" means morning and any other value means afternoon. For example, start
        // "0" and end "1" give the start date plus morning, "~", then the end date plus afternoon.
        String startTime = bean.getQjkssj().equals("0") ? "上午" : "下午";
        String endTime = bean.getQjjssj().equals("0") ? "上午" : "下午";
        holder.xjsqTextSjqd.setText(bean.getQjksrq() + startTime + "~" + bean.getQjjsrq() + endTime);
        holder.xjsqTextQjsy.setText(bean.getQjsy());
        // A fresh listener is set on every bind, so a recycled row calls back with the bean it
        // currently shows rather than an earlier one.
        holder.xjsqTextXj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLeaveClick(bean);
            }
        });
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.xjsq_text_qjlx)
        TextView xjsqTextQjlx;
        @Bind(R.id.xjsq_text_xj)
        TextView xjsqTextXj;
        @Bind(R.id.xjsq_text_sjqd)
        TextView xjsqTextSjqd;
        @Bind(R.id.xjsq_text_qjsy)
        TextView xjsqTextQjsy;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface LeaveClickListener {
        void onLeaveClick(QjjlBean bean);
    }
}
