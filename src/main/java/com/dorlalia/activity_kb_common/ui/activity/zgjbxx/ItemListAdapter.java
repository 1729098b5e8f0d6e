/*
 * Lists Item objects by their getMc() text and forwards a tap on a row to an ItemClickListener
 * with that row's position. setItems and clear rewrite the adapter's own list and then notify the
 * attached view so it redraws.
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

public class ItemListAdapter extends BaseAdapter {
    private ItemClickListener listener;
    private Context context;
    /**
     * The adapter owns this list, created in the constructor. setItems copies the caller's
     * elements into it, so later edits to the caller's list stay hidden until setItems runs again.
     */
    private ArrayList<Item> items;
    LayoutInflater inflater;


    public ItemListAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        items = new ArrayList<>();
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(ArrayList<Item> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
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
        // A fresh row is inflated on every call and convertView is not used, so each row gets its
        // own click handler bound to its own position.
        View view = inflater.inflate(R.layout.adapter_item_text, null);
        TextView textView = (TextView) view.findViewById(R.id.itemText);
        textView.setText(items.get(position).getMc());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final so the anonymous handler can capture it. The listener is
                // called without a null check, so the constructor must be given a non-null one.
                listener.onItemClick(position);
            }
        });
        return view;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }


}
