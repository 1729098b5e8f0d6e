package com.dorlalia.activity_kb_common.ui.activity.xz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.bean.xz.bean.BjryListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级人员 rows of CkbjryActivity: name and post (ryxm, bjryjb) over school year and department (xn, sybm).
 */
public class BjryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<BjryListBean.ListBean> items = new ArrayList<>();

    public BjryAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<BjryListBean.ListBean> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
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
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        BjryListBean.ListBean item = items.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getRyxm() + "  " + item.getBjryjb());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getXn() + "  " + item.getSybm());
        return convertView;
    }
}
