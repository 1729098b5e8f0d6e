/*
 * Backs a list of KpFieldOptionsBean options in which each row shows the item's mc text. When a
 * row starts a new run of items whose py strings begin with the same character, that character
 * appears above it as an index header. setItems replaces the contents and refreshes the list, and
 * getView reuses recycled rows through a tag holder. A tap on a row's name reaches the
 * SchoolClickListener given to the constructor only as the row's position, so the caller looks the
 * item up itself, for example via getItems.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用字典
 */
public class IndexedSchoolAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The adapter's own list, refilled by setItems; getItems hands out this same list, so changes
     * made through it need notifyDataSetChanged before they show.
     */
    private List<KpFieldOptionsBean> items;
    private SchoolClickListener listener;

    public IndexedSchoolAdapter(Context context, SchoolClickListener listener) {
        this.listener = listener;
        items = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        SchoolItemHolder holder = null;
        if (convertView != null) {
            holder = (SchoolItemHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.adapter_registe_text, parent, false);
            holder = new SchoolItemHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.textView_school_name);
            holder.indexView = (TextView) convertView.findViewById(R.id.textView_school_index);
            convertView.setTag(holder);
        }

        KpFieldOptionsBean item = items.get(position);
        // show the first letter only when it differs from the previous item's
        String c_index = item.getPy().charAt(0) + "";
        String g_index = position == 0 ? null : items.get(position - 1).getPy().charAt(0) + "";
        // Example: for py values "abc", "ade", "bcd", position 1 gets c_index "a" and g_index "a",
        // so the header hides; position 2 gets "b" and shows it.
        g_index = TextUtils.equals(c_index, g_index) ? null : c_index;

        holder.indexView.setVisibility(g_index == null ? View.GONE : View.VISIBLE);
        holder.indexView.setText(g_index);
        holder.nameView.setText(item.getMc());
        // A new listener is set on every bind, so a recycled row reports its current position
        // rather than the one it was first built for.
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSchoolClick(position);
            }
        });
        return convertView;
    }

    public void setItems(List<KpFieldOptionsBean> list) {
        if (!items.isEmpty()) {
            items.clear();
        }
        // Copies element by element, so later changes to the caller's list don't reach the
        // adapter; list must not be null.
        for (KpFieldOptionsBean bean : list) {
            items.add(bean);
        }
        notifyDataSetChanged();
    }

    public List<KpFieldOptionsBean> getItems() {
        return items;
    }

    private class SchoolItemHolder {
        TextView indexView;
        TextView nameView;
    }

    public interface SchoolClickListener {
        void onSchoolClick(int position);
    }
}
