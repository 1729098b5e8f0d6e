/*
 * Lists course names for a popup, reusing rows through a Holder kept as the view tag. Position 0
 * always shows the fixed label 全部 whatever its data holds, while every later position shows its
 * entry's getKcmc.
 */
package com.dorlalia.activity_kb_common.ui.khzy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.khzy.bean.StuClassBean;

import java.util.ArrayList;

public class PopStuClassAdapter extends BaseAdapter {
    ArrayList<StuClassBean.DATABean.AllkcBean> arrayList;
    Context context;

    public PopStuClassAdapter(Context context, ArrayList<StuClassBean.DATABean.AllkcBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    class Holder {
        TextView course;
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
        // Item ids are just the positions.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Only a newly inflated row needs the lookup; a recycled one already carries its Holder.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popuwindow, null);
            holder.course = (TextView) convertView.findViewById(R.id.course);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The first entry's own course name is never shown.
        if(position==0){
            holder.course.setText("全部");
        }else {
            holder.course.setText(arrayList.get(position).getKcmc());
        }

        return convertView;
    }
}
