package com.dorlalia.activity_kb_common.ui.activity.zspj_ty.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorlalia.activity_kb_common.bean.zspj_ty.bean.EjzbTjBean;
import com.dorlalia.activity_kb_common.ui.activity.zspj_ty.option.ZspjTxOption;

import java.util.ArrayList;
import java.util.List;

/**
 * The second-level indicators of one part of the evaluation form (JxpjTjAdapter): a numbered
 * ZspjTxOption a row in its answering mode "0", which writes the score or the chosen grade (value,
 * cj, dm) into the EjzbTjBean that JxpjTjActivity submits.
 */
public class JxpjTjInnerAdapter extends BaseAdapter {
    private Context context;
    private List<EjzbTjBean> items = new ArrayList<>();

    public JxpjTjInnerAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<EjzbTjBean> list) {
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
        ZspjTxOption option = convertView instanceof ZspjTxOption ? (ZspjTxOption) convertView : new ZspjTxOption(context, "0");
        option.setNumb(position + 1);
        option.setKtlxAddXxBean(items.get(position));
        return option;
    }
}
