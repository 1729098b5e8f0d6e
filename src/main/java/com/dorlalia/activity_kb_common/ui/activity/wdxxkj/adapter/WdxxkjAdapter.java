/*
 * Feeds a ListView with ResourceItem rows. Each row shows the course name, the resource name, a
 * formatted size with detail text, and an optional sharer line; tapping the resource name passes
 * that row's item to the OnItemClickListener given at construction. The adapter keeps its own
 * list: replaceItems copies a new list into it and clearItems empties it, and both redraw the
 * list. Rows are recycled through a ViewHolder stored as the view's tag.
 */
package com.dorlalia.activity_kb_common.ui.activity.wdxxkj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

import resource.ResourceItem;

import java.util.ArrayList;
import java.util.List;

public class WdxxkjAdapter extends BaseAdapter {
    private List<ResourceItem> items;
    private List<ResourceItem> pendingItems;
    private Context context;
    private OnItemClickListener listener;
    private LayoutInflater inflater;
    private  Integer defaultPage=1;
    public static double BYTES_PER_MB = 1024 * 1024;
    /**
     * Uses binary units with two decimals and switches to megabytes only above 1048576 bytes. For
     * example, 2097152 gives "2.00M", exactly 1048576 gives "1024.00K", and 500 gives "0.49K".
     * String.format follows the default locale, so the decimal separator can differ.
     */
    public static String formatSize(long fileSize) {
        if (fileSize > (1024 * 1024)) {
            return String.format("%.2f", fileSize / BYTES_PER_MB)+"M";
        } else {
            return String.format("%.2f", fileSize / 1024.0)+"K";
        }

    }
    public WdxxkjAdapter(Context context,OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
        pendingItems = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }
    /**
     * A null argument is ignored and the current rows stay. Otherwise the elements are copied into
     * the adapter's own list, so later changes to the caller's list are not seen until the next
     * replace.
     */
    public void replaceItems(List<ResourceItem> ResourceItems) {
        if (ResourceItems != null) {
            this.items.clear();
            this.items.addAll(ResourceItems);
            notifyDataSetChanged();
        }
    }
    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A fresh row is inflated and its holder is created only when there is no recycled view; a
        // recycled view already carries its holder as the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_wdxxkj_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ResourceItem item = items.get(position);
        holder.kcmc.setText(item.getCourseName());
        holder.zymc.setText(item.getResourceName());
        // The size string must hold a decimal byte count, because Long.parseLong throws
        // NumberFormatException for anything else.
        holder.size.setText(formatSize(Long.parseLong(item.getSize()))+" | "+item.getDetail());
        // The sharer line is shown only when the sharer is non-empty and is hidden otherwise,
        // which also resets a recycled row that showed a sharer before.
        if(item.getSharer()!=null&&!item.getSharer().isEmpty()) {
            holder.fx.setText(item.getSharer().trim() + " 分享");
            holder.fx.setVisibility(View.VISIBLE);
        } else {
            holder.fx.setVisibility(View.GONE);
        }
        // The listener is set again on every bind so that a recycled row reports the item for its
        // current position and not the one it was first built for.
        holder.zymc.setOnClickListener(new View.OnClickListener() { //查看
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });

        return convertView;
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

    public interface OnItemClickListener {
        void onItemClick(ResourceItem item);
    }

    /**
     * Holds the four row views so getView does not have to look them up on every bind; ButterKnife
     * fills the annotated fields in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.kcmc)
        TextView kcmc;
        @Bind(R.id.zymc)
        TextView zymc;
        @Bind(R.id.fx)
        TextView fx;
        @Bind(R.id.size)
        TextView size;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
