/*
 * Supplies list rows from a list of MyDate objects, showing each element's getMc() text in an
 * item_text row. Each inflated row stores an ItemHolder as its tag, so a recycled row reuses its
 * TextView without another lookup.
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

public class DateListAdapter extends BaseAdapter {
    /**
     * This is the caller's list, kept by reference and not copied, so changes the caller makes to
     * it appear the next time the list view asks for rows.
     */
    private ArrayList<MyDate> dates;
    private Context context;

    public DateListAdapter(Context context, ArrayList<MyDate> dates) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ItemHolder itemHolder;

        // A new row is inflated only when no recycled view is offered. The holder saved as the tag
        // lets the recycled branch reach the TextView without calling findViewById again.
        if (convertView == null && dates.size() != 0) {
            itemHolder = new ItemHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.item_text, null);
            itemHolder.textView = (TextView) view.findViewById(R.id.itemText);
            view.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
            view = convertView;
        }

        itemHolder.textView.setText(dates.get(position).getMc());
        return view;
    }

    static class ItemHolder {
        TextView textView;
    }
}
