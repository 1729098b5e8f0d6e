package com.dorlalia.activity_kb_common.ui.khzy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.khzy.bean.XnxqBean;

import java.util.ArrayList;

/**
 * School-term list for the 学年学期 popup: one term name (mc) per row in the course TextView.
 */
public class PopXnXqAdapter extends BaseAdapter {
    ArrayList<XnxqBean.DATABean> arrayList;
    Context context;

    public PopXnXqAdapter(Context context, ArrayList<XnxqBean.DATABean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popuwindow, null);
            holder.course = (TextView) convertView.findViewById(R.id.course);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.course.setText(arrayList.get(position).getMc());
        return convertView;
    }

    class Holder {
        TextView course;
    }
}
