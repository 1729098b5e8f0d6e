/*
 * Lists class or course names for a popup from one of two sources chosen by the constructor:
 * TeaClassBean.DATABean entries under flag "pgzy" or KcBean entries under "bzzy". getCount,
 * getItem and getView all branch on flag, so only the list matching the constructor used is ever
 * read. Rows are reused through a Holder kept as the view tag.
 */
package com.dorlalia.activity_kb_common.ui.khzy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.KcBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.TeaClassBean;

import java.util.ArrayList;
import java.util.List;

public class PopTeaClassAdapter extends BaseAdapter {
    ArrayList<TeaClassBean.DATABean> arrayList;
    List<KcBean> kcList;
    Context context;
    /**
     * Set once by the constructor; it picks which of the two lists backs the adapter.
     */
    String flag ;

    class Holder {
        TextView course;
    }

    public PopTeaClassAdapter(Context context, ArrayList<TeaClassBean.DATABean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        this.flag = "pgzy";
    }
    public PopTeaClassAdapter(Context context, List<KcBean> kcList){
        this.context = context;
        this.kcList = kcList;
        this.flag = "bzzy";
    }

    @Override
    public int getCount() {
        // Any flag other than "pgzy" reads kcList.
        if(flag.equals("pgzy"))
        {
            return arrayList.size();
        }
        return kcList.size();

    }

    @Override
    public Object getItem(int position) {
        if(flag.equals("pgzy")){
            return arrayList.get(position);
        }else {
            return kcList.get(position);
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popuwindow, null);
            holder.course = (TextView) convertView.findViewById(R.id.course);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        if (flag.equals("pgzy")) {
            // A null name shows the fixed label 全部.
            if (arrayList.get(position).getMc() == null) {
                holder.course.setText("全部");
            } else {
                String mc = arrayList.get(position).getMc();
                // Keeps the text after the first "]" and puts the class code in brackets in front.
                // Example: mc "[A01]Math" with code B02 gives "[B02]Math". With no "]", indexOf
                // returns -1, so the whole name is kept.
                String mc2 = mc.substring(mc.indexOf("]") + 1, mc.length());
                holder.course.setText("[" + arrayList.get(position).getSkbjdm() + "]" + mc2);
            }
        } else if(flag.equals("bzzy")) {
            KcBean kcBean = kcList.get(position);
            holder.course.setText(kcBean.getKcmc());

        }
        return convertView;
    }
}
