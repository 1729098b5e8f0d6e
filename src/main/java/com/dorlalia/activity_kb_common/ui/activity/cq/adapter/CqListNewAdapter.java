package com.dorlalia.activity_kb_common.ui.activity.cq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.cq.bean.CqlbNewBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 签到任务列表（新）：rows of CqlbNewBean in cq_list_view_text, shown like CqListAdapter (created date,
 * date range with weekdays or the fixed days, time, name, check-in method) with the task type.
 * A tap on the row opens the task (onItemClick), on the name shows its check-in targets
 * (onPopupData(qddxmc, fwmode)), on a location check-in's method shows the located records
 * (onDwData(qdjlfw)); a name with no targets and a manual check-in's method open the task too.
 */
public class CqListNewAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private OnActionListener listener;
    private List<CqlbNewBean> items = new ArrayList<>();

    public CqListNewAdapter(Context context, OnActionListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void setData(List<CqlbNewBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<CqlbNewBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cq_list_view_text, parent, false);
            holder = new ViewHolder();
            holder.cjrqText = (TextView) convertView.findViewById(R.id.cq_text_cjrq);
            holder.qzrqText = (TextView) convertView.findViewById(R.id.cq_text_qzrq);
            holder.sjText = (TextView) convertView.findViewById(R.id.cq_text_sj);
            holder.cqfsText = (TextView) convertView.findViewById(R.id.cq_text_cqfs);
            holder.mcText = (TextView) convertView.findViewById(R.id.cq_text_mc);
            holder.qdztText = (TextView) convertView.findViewById(R.id.cq_text_qdzt);
            holder.qzrqLayout = (LinearLayout) convertView.findViewById(R.id.cq_layout_qzrq);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CqlbNewBean bean = items.get(position);
        holder.cjrqText.setText(bean.getCdate());
        holder.qzrqText.setText(dateRange(bean));
        holder.sjText.setText(bean.getKssj() + "-" + bean.getJssj());
        holder.mcText.setText(bean.getMc());
        final boolean located = "0".equals(bean.getCqfs() == null ? "" : bean.getCqfs().trim());
        holder.cqfsText.setText(located ? "定位签到" : "手动签到");
        holder.qdztText.setText(bean.getRwlxmc());
        holder.mcText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getQddxmc() != null && bean.getQddxmc().trim().length() > 0) {
                    listener.onPopupData(bean.getQddxmc(), bean.getFwmode() == null ? "" : bean.getFwmode().trim());
                } else {
                    listener.onItemClick(bean);
                }
            }
        });
        holder.cqfsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (located) {
                    listener.onDwData(bean.getQdjlfw() == null ? "" : bean.getQdjlfw());
                } else {
                    listener.onItemClick(bean);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(bean);
            }
        });
        return convertView;
    }

    /**
     * Weekday mode ("0"): start~end (or ~无限制) with the weekdays listed Monday first; fixed-day mode
     * ("1"): the sorted days.
     */
    private static String dateRange(CqlbNewBean bean) {
        String xq = "";
        if ("0".equals(bean.getRqmode())) {
            String xinq = bean.getXinq() == null ? "" : bean.getXinq().trim();
            String[] codes = {"2", "3", "4", "5", "6", "7", "1"};
            String[] names = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
            for (int i = 0; i < codes.length; i++) {
                if (xinq.contains(codes[i])) {
                    xq += (xq.length() > 0 ? "," : "") + names[i];
                }
            }
            String end = bean.getJsrq() != null && bean.getJsrq().trim().length() > 0 ? bean.getJsrq() : "无限制";
            return bean.getKsrq() + "~" + end + "(" + xq + ")";
        } else if ("1".equals(bean.getRqmode()) && bean.getZdrq() != null) {
            List<String> days = new ArrayList<>();
            Collections.addAll(days, bean.getZdrq().trim().split(","));
            Collections.sort(days);
            for (String day : days) {
                xq += (xq.length() > 0 ? "," : "") + day;
            }
        }
        return xq;
    }

    static class ViewHolder {
        TextView cjrqText, qzrqText, sjText, cqfsText, mcText, qdztText;
        LinearLayout qzrqLayout;
    }

    public interface OnActionListener {
        void onItemClick(CqlbNewBean bean);

        void onDwData(String dwstr);

        void onPopupData(String title, String type);
    }
}
