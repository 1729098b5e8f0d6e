package com.dorlalia.activity_kb_common.ui.activity.ZSSX.rzpy;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.RzpyDate;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志评阅列表：按日志日期分组（与上一行同一天时不再显示日期），每行显示学生姓名（学号）和日志标题；
 * 评阅状态 pjzt 为 "0" 时深灰，否则红色，同周总结评阅列表。点击一行打开详情（openDetail）。
 */
public class RzpyDateAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private OnItemClickListener listener;
    private List<RzpyDate> data = new ArrayList<>();

    public RzpyDateAdapter(Context context, OnItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void setData(List<RzpyDate> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public List<RzpyDate> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_rzpy_text, parent, false);
            holder = new ViewHolder();
            holder.dateText = (TextView) convertView.findViewById(R.id.rzpy_adapter_text_date);
            holder.nameText = (TextView) convertView.findViewById(R.id.rzpy_adapter_text_name);
            holder.titleText = (TextView) convertView.findViewById(R.id.rzpy_adapter_text_title);
            holder.rowLayout = convertView.findViewById(R.id.rzpy_adapter_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RzpyDate item = data.get(position);
        String day = item.getLog_date() == null ? "" : item.getLog_date();
        if (position > 0 && day.equals(data.get(position - 1).getLog_date())) {
            holder.dateText.setVisibility(View.GONE);
        } else {
            holder.dateText.setVisibility(View.VISIBLE);
            holder.dateText.setText(day);
        }
        int color = "0".equals(item.getPjzt()) ? Color.parseColor("#333333") : Color.parseColor("#FF0000");
        holder.nameText.setTextColor(color);
        holder.nameText.setText(item.getXm() + "(" + item.getXsxh() + ")");
        holder.titleText.setText(item.getTitle());
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openDetail(position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView dateText, nameText, titleText;
        View rowLayout;
    }

    public interface OnItemClickListener {
        void openDetail(int position);
    }
}
