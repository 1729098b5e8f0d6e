/*
 * Shows Kcfw entries as a single-choice list. Each row displays mc and a check image that is
 * visible only when the entry's is_choosed flag is set. Tapping a row's text clears the flag on
 * every item, sets it on the tapped one and reports the position to a KcfwItemClickListener.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsxk.zx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Kcfw;

import java.util.ArrayList;
import java.util.List;

import config.Logger;

public class KcfwAdapter extends BaseAdapter {
    private Context context;
    private List<Kcfw> items;
    private LayoutInflater inflater;
    private KcfwItemClickListener listener;

    public KcfwAdapter(Context context, KcfwItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends instead of replacing, so calling it twice with the same list shows each entry twice.
     */
    public void addItems(List<Kcfw> kcfwList) {
        for (Kcfw kcfw : kcfwList) {
            items.add(kcfw);
        }
        notifyDataSetChanged();
    }

    static class KcfwViewHolder {
        public TextView typeText;
        public ImageView selectedImage;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        KcfwViewHolder holder = new KcfwViewHolder();

        if (convertView != null) {
            holder = (KcfwViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.kcfw_text, null);
            holder.typeText = (TextView) convertView.findViewById(R.id.kcfw_text_type_text);
            holder.selectedImage = (ImageView) convertView.findViewById(R.id.kcfw_selected_image);
            convertView.setTag(holder);
        }

        Kcfw kcfw = items.get(position);
        Logger.e("TEST", "Adapter" + kcfw.toString());

        // Visibility is set in both branches because a recycled view may still show the previous
        // row's check state.
        if (kcfw.getIs_choosed()) {
            holder.selectedImage.setVisibility(View.VISIBLE);
        } else {
            holder.selectedImage.setVisibility(View.GONE);
        }
        holder.typeText.setText(kcfw.getMc());
        // The flags change immediately, but notifyDataSetChanged is not called here, so the check
        // images update only when something refreshes the list.
        holder.typeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setIs_choosed(false);
                }
                items.get(position).setIs_choosed(true);
                listener.onItemClick(position);
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    /**
     * Returns the live list. The selected entry is the one whose is_choosed is true, and there is
     * at most one after any tap.
     */
    public List<Kcfw> getItems() {
        return items;
    }

    public interface KcfwItemClickListener {
        void onItemClick(int position);
    }
}
