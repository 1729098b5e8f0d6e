package com.dorlalia.activity_kb_common.ui.activity.zxjxqd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zxjxqd.bean.AllTmListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Options of the question shown in ZxjxqdTmszActivity: one "xxbh.xxnr" line each, in the option row
 * the question list (QdTmlbActivity) uses.
 */
public class ZxjxSztmAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<AllTmListBean.ResultBean.OptoinBean> options = new ArrayList<>();

    public ZxjxSztmAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOptions(List<AllTmListBean.ResultBean.OptoinBean> list) {
        options.clear();
        if (list != null) {
            options.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_qdtitem_two, parent, false);
        }
        AllTmListBean.ResultBean.OptoinBean option = options.get(position);
        ((TextView) convertView.findViewById(R.id.tv_child)).setText(option.getXxbh() + "." + option.getXxnr());
        return convertView;
    }
}
