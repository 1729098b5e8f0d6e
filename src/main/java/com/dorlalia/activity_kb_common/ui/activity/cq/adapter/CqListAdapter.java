/*
 * Feeds a list widget with one row per CqLbBean, turning each bean's date mode, weekday digits,
 * times, sign-in mode and status into display strings. The owner fills the list through
 * appendItems or replaceItems, and both notify observers so getView runs again. getView reuses row
 * views through a ViewHolder kept in the view tag. Clicks go back through CqListListener: tapping
 * the date area passes the rendered date text, and tapping the row passes the bean. The context is
 * kept for colour lookups.
 */
package com.dorlalia.activity_kb_common.ui.activity.cq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.cq.bean.CqLbBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import config.ColorUtil;

public class CqListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Incoming elements are added into this list, so the adapter does not keep the caller's list
     * object.
     */
    private List<CqLbBean> items = new ArrayList<>();
    private CqListListener listener;

    public CqListAdapter(Context context, CqListListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Adds after the current rows and keeps them. A null argument makes addAll throw.
     */
    public void appendItems(List<CqLbBean> items) {
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * The isEmpty check only skips a clear that would do nothing. Afterwards the adapter holds
     * exactly the given items.
     */
    public void replaceItems(List<CqLbBean> items) {
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row, so one is inflated and its holder stored in
        // the tag; otherwise the holder comes back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cq_list_view_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CqLbBean bean = items.get(position);
        // 日期设置
        holder.cqTextCjrq.setText(bean.getCdate());
        // Collects either the weekday names or the sorted day list, depending on rqmode.
        String xq = "";
        // Digits in xinq map 2 to 7 onto Monday to Saturday and 1 onto Sunday. The checks run
        // Monday first, so Sunday is listed last: xinq "17" gives 周六,周日. Because the checks are
        // substring tests, the order or separators inside xinq don't matter, and a repeated digit
        // adds its name only once.
        if (bean.getRqmode().equals("0")) { // 星期模式
            if (bean.getXinq().trim().contains("2")) {
                xq += "周一";
            }
            if (bean.getXinq().trim().contains("3")) {
                if (xq.trim().length() > 0) xq += ",";
                xq += "周二";
            }
            if (bean.getXinq().trim().contains("4")) {
                if (xq.trim().length() > 0) xq += ",";
                xq += "周三";
            }
            if (bean.getXinq().trim().contains("5")) {
                if (xq.trim().length() > 0) xq += ",";
                xq += "周四";
            }
            if (bean.getXinq().trim().contains("6")) {
                if (xq.trim().length() > 0) xq += ",";
                xq += "周五";
            }
            if (bean.getXinq().trim().contains("7")) {
                if (xq.trim().length() > 0) xq += ",";
                xq += "周六";
            }
            if (bean.getXinq().trim().contains("1")) {
                if (xq.trim().length() > 0) xq += ",";
                xq += "周日";
            }
            // With no end date the range is shown open-ended, for example ksrq~无限制(周一).
            if (bean.getJsrq() != null && bean.getJsrq().trim().length() > 0) {
                holder.cqTextQzrq.setText(bean.getKsrq() + "~" + bean.getJsrq() + "(" + xq + ")");
            } else {
                holder.cqTextQzrq.setText(bean.getKsrq() + "~无限制" + "(" + xq + ")");
            }
        } else if (bean.getRqmode().equals("1")) { // 定日模式
            List<String> listDay = new ArrayList<>();
            // zdrq is split on commas and the days are sorted as strings, so the order is lexical:
            // "9,10,3" is shown as 10,3,9.
            for (String day : bean.getZdrq().trim().split(",")) {
                listDay.add(day);
            }
            Collections.sort(listDay);
            for (String day : listDay) {
                if (xq.trim().length() > 0) xq += ",";
                xq += day;
            }
            holder.cqTextQzrq.setText(xq);
        }
        // 时间设置
        holder.cqTextSj.setText(bean.getKssj() + "-" + bean.getJssj());
        // 名称设置
        holder.cqTextMc.setText(bean.getMc());
        // 签到方式设置
        if (bean.getCqfs()!=null&&bean.getCqfs().trim().equals("0")) {
            // Only a cqfs of "0" after trimming means location sign-in. Null or any other value
            // shows manual sign-in.
            holder.cqTextCqfs.setText("定位签到");
        } else {
            holder.cqTextCqfs.setText("手动签到");
        }
        // 签到状态设置
        if (bean.getZt()!=null&&bean.getZt().equals("进行中")) {
            holder.cqTextQdzt.setText("进行中");
            holder.cqTextQdzt.setTextColor(ColorUtil.getColor(context, R.color.col7));
        } else if (bean.getZt()!=null&&bean.getZt().equals("已结束")) {
            holder.cqTextQdzt.setText("已结束");
            holder.cqTextQdzt.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
        } else {
            // A null or unknown status shows empty text.
            holder.cqTextQdzt.setText("");
        }
        // 监听事件
        final String qzrqText = holder.cqTextQzrq.getText().toString();
        // The date text is read back from the view after it was set above, so the listener
        // receives exactly what the row shows. Both listeners are set again on every call, so a
        // recycled row reports its current bean.
        holder.cqLayoutQzrq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDateClicked(qzrqText);
            }
        });
        // A tap on the row hands back the bean at this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBeanSelected(bean);
            }
        });
        return convertView;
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
        // Every row reports id 0.
        return 0;
    }

    /**
     * Holds the row's views once ButterKnife.bind has filled them, so getView does not look them
     * up on each call.
     */
    static class ViewHolder {
        @Bind(R.id.cq_text_cjrq)
        TextView cqTextCjrq;
        @Bind(R.id.cq_text_qzrq)
        TextView cqTextQzrq;
        @Bind(R.id.cq_text_sj)
        TextView cqTextSj;
        @Bind(R.id.cq_text_cqfs)
        TextView cqTextCqfs;
        @Bind(R.id.cq_text_mc)
        TextView cqTextMc;
        @Bind(R.id.cq_text_qdzt)
        TextView cqTextQdzt;
        @Bind(R.id.cq_layout_qzrq)
        LinearLayout cqLayoutQzrq;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The click handlers call this callback without a null check, so the owner must supply one.
     */
    public interface CqListListener {
        void onDateClicked(String qzrq);

        void onBeanSelected(CqLbBean bean);
    }

}
