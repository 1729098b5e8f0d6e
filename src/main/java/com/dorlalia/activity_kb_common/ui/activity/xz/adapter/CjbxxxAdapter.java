package com.dorlalia.activity_kb_common.ui.activity.xz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.bean.xz.bean.CjbxxxBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 参加保险信息 rows of CkcjbxxxActivity: insurance type and kind (bxlbmc, bxsx) over school year and insured sum (xn, tbje).
 */
public class CjbxxxAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<CjbxxxBean.ListBean> items = new ArrayList<>();

    public CjbxxxAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<CjbxxxBean.ListBean> list) {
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
        CjbxxxBean.ListBean item = items.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getBxlbmc() + "  " + item.getBxsx());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getXn() + "  投保金额：" + item.getTbje());
        return convertView;
    }
}
