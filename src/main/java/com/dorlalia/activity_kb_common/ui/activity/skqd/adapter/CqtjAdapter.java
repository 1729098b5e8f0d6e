package com.dorlalia.activity_kb_common.ui.activity.skqd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.skqd.bean.CqltjBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 出勤统计 rows of CqtjFragment: one sign-in session a row (date, week and period), signed in /
 * total, and the attendance rate, newest date first (CqltjBean's order).
 */
public class CqtjAdapter extends BaseAdapter {

    private Context context;
    private List<CqltjBean> items = new ArrayList<>();

    public CqtjAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CqltjBean> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        Collections.sort(items);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_cqtj, parent, false);
        }
        CqltjBean bean = items.get(position);
        ((TextView) convertView.findViewById(R.id.adapter_cqtj_sj)).setText(bean.getRq() + " 第" + bean.getZc() + "周 " + bean.getJc() + "节");
        ((TextView) convertView.findViewById(R.id.adapter_cqtj_rs)).setText(bean.getYqdrs() + "/" + bean.getZrs());
        String rate = "";
        try {
            // 出勤率，向下取整保留一位小数 (as QdtjActivity shows the average)
            rate = Math.floor(Integer.parseInt(bean.getYqdrs()) * 1000.0 / Integer.parseInt(bean.getZrs())) / 10.0 + "%";
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) convertView.findViewById(R.id.adapter_cqtj_cql)).setText(rate);
        return convertView;
    }
}
