package com.dorlalia.activity_kb_common.ui.activity.ZSSX.cksxfz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Sxfzxx;

import java.util.ArrayList;
import java.util.List;

/**
 * 实习分组信息（教师）：每行一名学生，显示学生、班级、实习企业/岗位，以及学生、学校指导教师、企业指导教师的
 * 联系方式；点击联系方式交给 OnCallClickListener 拨号。
 */
public class TeaSxfzxxAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private OnCallClickListener listener;
    private List<Sxfzxx> data = new ArrayList<>();

    public TeaSxfzxxAdapter(Context context, OnCallClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void setData(List<Sxfzxx> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public List<Sxfzxx> getData() {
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
            convertView = inflater.inflate(R.layout.adapter_tea_sxfzxx_item, parent, false);
            holder = new ViewHolder();
            holder.xsText = (TextView) convertView.findViewById(R.id.sxfzxx_item_xs);
            holder.bjText = (TextView) convertView.findViewById(R.id.sxfzxx_item_bj);
            holder.sxText = (TextView) convertView.findViewById(R.id.sxfzxx_item_sx);
            holder.xslxfsText = (TextView) convertView.findViewById(R.id.sxfzxx_item_xslxfs);
            holder.xxjsText = (TextView) convertView.findViewById(R.id.sxfzxx_item_xxjs);
            holder.qyjsText = (TextView) convertView.findViewById(R.id.sxfzxx_item_qyjs);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Sxfzxx item = data.get(position);
        holder.xsText.setText("[" + text(item.getXsxh()) + "]" + text(item.getXm())
                + (text(item.getXb()).length() > 0 ? "(" + item.getXb() + ")" : ""));
        holder.bjText.setText(text(item.getZy()) + " " + text(item.getBj()));
        holder.sxText.setText("实习：" + text(item.getSxlb()) + " " + text(item.getSxqy()) + " " + text(item.getSxgw()));
        holder.xslxfsText.setText("学生电话：" + text(item.getXslxfs()));
        holder.xxjsText.setText("学校指导教师：" + text(item.getXxzdjs()) + " " + text(item.getXxjslxfs()));
        holder.qyjsText.setText("企业指导教师：" + text(item.getQyzdjs()) + " " + text(item.getQyjslxfs()));
        holder.xslxfsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.dialXslxfs(position);
            }
        });
        holder.xxjsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.dialXxjs(position);
            }
        });
        holder.qyjsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.dialQyjs(position);
            }
        });
        return convertView;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    static class ViewHolder {
        TextView xsText, bjText, sxText, xslxfsText, xxjsText, qyjsText;
    }

    public interface OnCallClickListener {
        void dialQyjs(int position);

        void dialXxjs(int position);

        void dialXslxfs(int position);
    }
}
