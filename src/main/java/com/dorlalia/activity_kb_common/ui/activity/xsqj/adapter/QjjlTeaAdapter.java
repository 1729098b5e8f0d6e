package com.dorlalia.activity_kb_common.ui.activity.xsqj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.TeaQjBean;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;

/**
 * The teacher's leave records of TeaQjjlActivity (tab 0 待确认, 1 已确认): one TeaQjBean a row in the
 * adapter_qjjl layout of the student list (type, status, attachment, time, reason, return reason,
 * student name); a tap hands the row's bean to the listener.
 * TeaQjjlActivity names this class with its own members (setType, OnQjItemClickListener.onQjItemClick
 * on a TeaQjBean). jsqj's QjjlTeaAdapter can't show these rows: it takes TeaQjBeanGb, reads djlx and jc
 * that TeaQjBean lacks, and its adapter_qjjl_tea_gb row has no attachment or return-reason line;
 * xsqj's QjjlAdapter shows the same row but takes the student's QjlbBean.
 */
public class QjjlTeaAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<TeaQjBean> items = new ArrayList<>();
    private OnQjItemClickListener listener;
    private String type = "0";

    public QjjlTeaAdapter(Context context, OnQjItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The tab the rows belong to ("0" 待确认, "1" 已确认).
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setData(List<TeaQjBean> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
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
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_qjjl, viewGroup, false);
        }
        TextView qjlx = (TextView) convertView.findViewById(R.id.adapter_text_qjlx);
        TextView tjzt = (TextView) convertView.findViewById(R.id.adapter_text_tjzt);
        TextView fjsc = (TextView) convertView.findViewById(R.id.adapter_text_fjsc);
        TextView qjsj = (TextView) convertView.findViewById(R.id.adapter_text_qjsj);
        TextView qjsy = (TextView) convertView.findViewById(R.id.adapter_text_qjsy);
        TextView thtx = (TextView) convertView.findViewById(R.id.adapter_text_thtx);
        TextView qjxm = (TextView) convertView.findViewById(R.id.adapter_text_qjxm);
        final TeaQjBean item = items.get(i);

        // 请假类型 0-事假 1-病假 2-公假
        if ("0".equals(item.getQjlx())) {
            qjlx.setText("事假");
        } else if ("1".equals(item.getQjlx())) {
            qjlx.setText("病假");
        } else if ("2".equals(item.getQjlx())) {
            qjlx.setText("公假");
        } else {
            qjlx.setText("");
        }
        // 提交状态 0-未提交 1-待确认 2-已确认 9-被退回
        thtx.setVisibility(View.GONE);
        if ("0".equals(item.getZt())) {
            tjzt.setText("未提交");
            tjzt.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
        } else if ("1".equals(item.getZt())) {
            tjzt.setText("待确认");
            tjzt.setTextColor(ColorUtil.getColor(context, R.color.generay_prominent));
        } else if ("2".equals(item.getZt())) {
            tjzt.setText("已确认");
            tjzt.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        } else if ("9".equals(item.getZt())) {
            tjzt.setText("被退回");
            tjzt.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
            thtx.setVisibility(View.VISIBLE);
            thtx.setText(item.getThyy());
        } else {
            tjzt.setText("");
        }
        if (item.getImageCount() != null && item.getImageCount().length() > 0 && !item.getImageCount().equals("0")) {
            fjsc.setText("已上传");
        } else {
            fjsc.setText("未上传");
        }
        qjsy.setText(item.getQjsy());
        // 请假时间: 日期取前10位, 时段 "0" 为上午, 其余为下午
        if (item.getQjksrq() != null && item.getQjksrq().trim().length() > 0
                && item.getQjjsrq() != null && item.getQjjsrq().trim().length() > 0) {
            String ksrq = item.getQjksrq().trim();
            String jsrq = item.getQjjsrq().trim();
            qjsj.setText((ksrq.length() > 10 ? ksrq.substring(0, 10) : ksrq) + ("0".equals(item.getQjkssj()) ? "上午" : "下午")
                    + "~" + "\n" + (jsrq.length() > 10 ? jsrq.substring(0, 10) : jsrq) + ("0".equals(item.getQjjssj()) ? "上午" : "下午"));
        } else {
            qjsj.setText("");
        }
        // 请假人姓名 (the teacher sees whose leave it is)
        qjxm.setVisibility(View.VISIBLE);
        qjxm.setText(item.getLeavepersonname());
        qjxm.setTextColor(ColorUtil.getColor(context, R.color.generay_male));

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onQjItemClick(item);
                }
            }
        });
        return convertView;
    }

    public interface OnQjItemClickListener {
        void onQjItemClick(TeaQjBean item);
    }
}
