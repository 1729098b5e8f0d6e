/*
 * Shows XjjlBean records as recycled rows, each with an application time, a leave range, a second
 * date range, a status line and two tappable views. addData appends and clearData empties, and
 * each then calls notifyDataSetChanged so the AdapterView redraws. Taps on the cancel view reach
 * XjClickListener.onCancelClick only while the record's Zt is "1". Taps on the other view always
 * reach onViewClick.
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
import com.dorlalia.activity_kb_common.bean.xjsq.bean.XjjlBean;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;
import config.DrawableUtil;

public class XjlbAdapter extends BaseAdapter {
    private List<XjjlBean> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private XjClickListener listener;

    public XjlbAdapter(Context context, XjClickListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends without clearing, so repeated calls add up rows. Call clearData first to start from
     * an empty list.
     */
    public void addData(List<XjjlBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row to reuse. A new row is inflated and
        // its holder stored as the tag, so reuse skips the id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xjsq_xjlb_list_view_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final XjjlBean bean = items.get(position);
        holder.xjsqTextSqsj.setText(bean.getSqsj());
        // Both ranges follow the same half-day rule: "0" becomes morning and any other value
        // afternoon. Each text reads start date plus half, "~", end date plus half.
        String qjkssj = bean.getQjkssj().equals("0") ? "上午" : "下午";
        String qjjssj = bean.getQjjssj().equals("0") ? "上午" : "下午";
        holder.xjsqTextQjsj.setText(bean.getQjksrq() + qjkssj + "~" + bean.getQjjsrq() + qjjssj);
        String xjkssj = bean.getXjkssj().equals("0") ? "上午" : "下午";
        String xjjssj = bean.getXjjssj().equals("0") ? "上午" : "下午";
        holder.xjsqTextXjsj.setText(bean.getXjksrq() + xjkssj + "~" + bean.getXjjsrq() + xjjssj);
        // Zt sets the status text, its colour and the cancel view's background. "1" shows pending
        // confirmation with the blue_btn_radius drawable, "2" shows approved in green, and "9"
        // shows returned in red followed by the Thyy text, both with gary_btn_radius. Any other Zt
        // sets none of these, so a recycled row keeps the status, colour and background of the
        // record it last showed.
        if (bean.getZt().equals("1")) {
            holder.xjsqTextFdysh.setText("待确认");
            holder.xjsqTextFdysh.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
            holder.xjsqTextQx.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
        } else if (bean.getZt().equals("2")) {
            holder.xjsqTextFdysh.setText("通过");
            holder.xjsqTextFdysh.setTextColor(ColorUtil.getColor(context, R.color.green_fzs2));
            holder.xjsqTextQx.setBackground(DrawableUtil.getDrawable(context, R.drawable.gary_btn_radius));
        } else if (bean.getZt().equals("9")) {
            holder.xjsqTextFdysh.setText("退回 " + bean.getThyy());
            holder.xjsqTextFdysh.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
            holder.xjsqTextQx.setBackground(DrawableUtil.getDrawable(context, R.drawable.gary_btn_radius));
        }
        // Zt is checked when the tap happens, against the bean bound to this row. Only pending
        // records reach onCancelClick, and taps on any other record do nothing.
        holder.xjsqTextQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getZt().equals("1")) {
                    listener.onCancelClick(bean);
                }
            }
        });
        // Viewing does not depend on status: every row's view tap is passed on.
        holder.xjsqTextCk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewClick(bean);
            }
        });
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.xjsq_text_sqsj)
        TextView xjsqTextSqsj;
        @Bind(R.id.xjsq_text_qjsj)
        TextView xjsqTextQjsj;
        @Bind(R.id.xjsq_text_xjsj)
        TextView xjsqTextXjsj;
        @Bind(R.id.xjsq_text_fdysh)
        TextView xjsqTextFdysh;
        @Bind(R.id.xjsq_text_qx)
        TextView xjsqTextQx;
        @Bind(R.id.xjsq_text_ck)
        TextView xjsqTextCk;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the host screen. Both methods receive the bean of the row whose view was
     * tapped.
     */
    public interface XjClickListener {
        void onViewClick(XjjlBean bean);
        void onCancelClick(XjjlBean bean);
    }
}
