/*
 * Shows a list of Item names as text rows and reports taps back to the ItemClickListener given at
 * construction, by row position. setItems copies the supplied entries into the adapter's own list,
 * and clear empties that list; after either one, the adapter asks the attached view to redraw.
 */
package com.dorlalia.activity_kb_common.ui.activity.zgjbxx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Item;

import java.util.ArrayList;

public class ItemAdapter extends BaseAdapter {
    private ArrayList<Item> items;
    LayoutInflater inflater;
    private ItemClickListener listener;
    public interface ItemClickListener {
        void onItemClick(int position);
    }
    /**
     * The list starts empty, so getCount is 0 until setItems is called.
     */
    public ItemAdapter(Context context, ItemClickListener listener) {
        items=new ArrayList<>();
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the Item at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 调用inflate()导入条目布局
        View view = inflater.inflate(R.layout.adapter_item_text, null);
        TextView tv = (TextView) view.findViewById(R.id.itemText);
        tv.setText(items.get(position).getMc());
        // The click handler captures this row's position, so a tap on the third row calls
        // onItemClick(2).
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        return view;
    }

    public void setItems(ArrayList<Item> itemArrayList) {
        this.items.clear();
        this.items.addAll(itemArrayList);
        notifyDataSetChanged();
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }
}
