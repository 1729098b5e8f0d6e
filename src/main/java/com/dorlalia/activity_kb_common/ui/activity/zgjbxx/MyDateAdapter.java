/*
 * Lists the names of MyDate entries as text rows, reusing recycled rows through a holder stored in
 * each view's tag.
 */
package com.dorlalia.activity_kb_common.ui.activity.zgjbxx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyDate;

import java.util.ArrayList;

public class MyDateAdapter extends BaseAdapter {
    private ArrayList<MyDate> dates;
    private Context context;

    /**
     * Keeps the caller's list itself rather than a copy, so the rows show whatever that list holds
     * when the view redraws.
     */
    public MyDateAdapter(Context context, ArrayList<MyDate> dates) {
        this.context = context;
        this.dates = dates;
    }


    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyDateViewHolder holder;
        View view = convertView;
        // A fresh row is inflated only when no recycled view is offered and the list has entries.
        // Its holder is tagged onto the view so later calls can skip findViewById.
        if (view == null && dates.size() != 0) {
            holder = new MyDateViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_text, null);
            holder.textView = (TextView) view.findViewById(R.id.itemText);
            view.setTag(holder);
        } else {
            holder = (MyDateViewHolder) view.getTag();

        }
        holder.textView.setText(dates.get(position).getMc());
        return view;
    }

    static class MyDateViewHolder {
        TextView textView;
    }
}
