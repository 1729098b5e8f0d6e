/*
 * Renders SyxxlistBean items as list rows. Each row is rebuilt on every getView call by filling
 * one container with an LwsyTabOption view per DisplayBean of the item. replaceItems and
 * clearItems change the adapter's own list and ask the list view to redraw. A row click goes to
 * the registered listener through onItemClick2, and the listener is read at click time.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.DisplayBean;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.SyxxlistBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.option.LwsyTabOption;

import java.util.ArrayList;
import java.util.List;

public class LwsyLbAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<SyxxlistBean> items;
    private LwsyLbAdapter.OnLwsyItemClickListener listener;

    public LwsyLbAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void replaceItems(List<SyxxlistBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Empties the adapter without needing a list from the caller.
     */
    public void clearItems() {
        this.items.clear();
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
        // Every row reports id 0, so rows must be told apart by position or through getItem.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LwsyLbAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_lwsy_lb, null);
            holder = new LwsyLbAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LwsyLbAdapter.ViewHolder) convertView.getTag();
        }

        final SyxxlistBean item = items.get(position);

        // A recycled row still holds the previous item's children. Without this, its options would
        // pile up ahead of the new ones.
        holder.mLwsyLayoutDate.removeAllViews();

        // the first entry is rendered as the header row
        int i = 0;
        // getDisplay must not be null. An empty list leaves the container empty. With three
        // entries, the first gets true and the next two get false.
        for (DisplayBean item1 : item.getDisplay()) {
            if (i == 0) {
                LwsyTabOption mLwsyTabOption = new LwsyTabOption(context, item1, true);
                holder.mLwsyLayoutDate.addView(mLwsyTabOption);
            } else {
                LwsyTabOption mLwsyTabOption = new LwsyTabOption(context, item1, false);
                holder.mLwsyLayoutDate.addView(mLwsyTabOption);
            }
            i++;
        }

        // Captures this position's item. A recycled row gets a fresh listener, so clicks never
        // report the item the row showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick2(item);
                }
            }
        });
        return convertView;
    }

    public interface OnLwsyItemClickListener {
        void onItemClick2(SyxxlistBean item);
    }

    public void setItemClickListener(LwsyLbAdapter.OnLwsyItemClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder {
        @Bind(R.id.lwsy_layout_date)
        LinearLayout mLwsyLayoutDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
