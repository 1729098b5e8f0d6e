package com.dorlalia.activity_kb_common.ui.activity.tongxueqing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.List;

/**
 * 同乡 member list of TongXuqQingCyListActivity (getTongXueQing, step list): one row per person,
 * the name (xm) over the home region (shengfenmc shimc quxianmc). The code names no other key of
 * these rows; the region keys are those of the module's grxx reply. Missing keys show empty.
 */
public class TongXueQingCyAdapter extends BaseAdapter {

    private Context context;
    private List<JSONObject> items;

    /** Keeps the caller's list; appendData adds to it. */
    public TongXueQingCyAdapter(Context context, List<JSONObject> items) {
        this.context = context;
        this.items = items;
    }

    public void appendData(List<JSONObject> data) {
        items.addAll(data);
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
    public JSONObject getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        JSONObject item = items.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.optString("xm"));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.optString("shengfenmc") + " "
                + item.optString("shimc") + " " + item.optString("quxianmc"));
        return convertView;
    }
}
