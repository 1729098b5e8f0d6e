/*
 * Backs a list of course items, showing each item's name and an icon controlled by its flag.
 * setItems clears the adapter's own list, copies in the given items and tells the list to redraw,
 * so later changes to the caller's list do not reach the adapter. getView reuses recycled rows
 * through a ViewHolder kept in each row's tag and fills the row from the item at that position.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame.ssj;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.stfk.module.KcItem;

import java.util.ArrayList;
import java.util.List;

public class KcItemAdapter extends BaseAdapter {
    private Context context;
    private List<KcItem> items;

    public KcItemAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<KcItem>();

    }

    /**
     * Clearing before addAll replaces the old contents rather than appending to them, and
     * notifyDataSetChanged makes the list read the new count.
     */
    public void setItems(List<KcItem> items) {
        this.items.clear();
        this.items.addAll(items);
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
        // run once per inflated row, not once per bind.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ssj_ejcd, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.ssj_ejcd_kcmc);
            holder.flagIcon = (ImageView) convertView.findViewById(R.id.ssj_ejcd_icon);
            convertView.setTag(holder);
        }

        KcItem t = items.get(position);
        holder.nameView.setText(t.getKcmc());
        // Only the exact string "1" shows the icon. Because rows are recycled, the icon must be
        // set or cleared on every bind, otherwise a row would keep the previous item's visibility.
        if (t.getFlag().equals("1")) {
            holder.flagIcon.setVisibility(View.VISIBLE);
        } else {
            holder.flagIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the two child views of one row so that rebinding needs no lookups.
     */
    class ViewHolder {
        public TextView nameView;
        public ImageView flagIcon;
    }
}
