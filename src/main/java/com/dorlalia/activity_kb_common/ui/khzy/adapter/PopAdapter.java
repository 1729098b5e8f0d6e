/*
 * Shows each string of the given list as one row inflated from item_popuwindow, reusing recycled
 * rows through a holder stored in each row's tag.
 */
package com.dorlalia.activity_kb_common.ui.khzy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import java.util.ArrayList;

public class PopAdapter extends BaseAdapter {
    /**
     * Kept as the caller's own list, not a copy, so later changes to it show up in getCount and
     * getView.
     */
    ArrayList<String> arrayList;
    Context context;

    public PopAdapter(Context context, ArrayList<String> arrayList) {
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
        // The id is just the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row is inflated and its TextView looked up once; a recycled row gets the same
        // holder back from its tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popuwindow, null);
            holder.course = convertView.findViewById(R.id.course);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Set for new and recycled rows alike, so a reused row never keeps its previous text.
        holder.course.setText(arrayList.get(position));
        return convertView;
    }

    class Holder {
        TextView course;
    }
}
