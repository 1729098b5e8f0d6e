/*
 * Adapts a list of JxlcBean items to a ListView, with one row per item showing getLcmc and
 * getGzlhj. setBeans replaces the adapter's own list and calls notifyDataSetChanged, after which
 * the ListView asks getCount for the size and getView for each visible row. getView reuses
 * recycled rows through the ViewHolder stored in each row's tag. A tap on a row's item layout is
 * passed, together with that row's bean, to the ItemClickListener given at construction.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgzl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jxgzl.bean.JxlcBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 教学工作量列表适配器
 */

public class JxgzlAdapter extends BaseAdapter {
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");
    /**
     * The adapter owns this list and setBeans copies elements into it, so later changes to the
     * caller's list do not appear until setBeans is called again.
     */
    private List<JxlcBean> beans = new ArrayList<>();
    private Context context;
    private ItemClickListener listener;
    private LayoutInflater inflater;

    public interface ItemClickListener {
        void onBeanClick(JxlcBean bean);
    }

    public JxgzlAdapter(Context context,ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clearing before adding means the adapter shows exactly the given items in their given order;
     * an empty argument leaves zero rows.
     */
    public void setBeans(List<JxlcBean> beans) {
        if (!this.beans.isEmpty()) {
            this.beans.clear();
        }
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row. A new row is inflated with
        // attachToRoot false, so the ListView attaches it itself, and its holder is kept in the
        // tag so that later reuse skips the id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.jxgzl_list_view_text,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The bean is final so that the click listener captures this position's bean. The listener
        // is set again on every call, so a recycled row reports its current bean, not the one it
        // showed earlier.
        final JxlcBean bean = beans.get(i);
        holder.mJxgzlTextXnxq.setText(bean.getLcmc());
        holder.mJxgzlTextGzlhj.setText(bean.getGzlhj());
        holder.mJxgzlLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onBeanClick(bean);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.jxgzl_text_xnxq)
        TextView mJxgzlTextXnxq;
        @Bind(R.id.jxgzl_text_gzlhj)
        TextView mJxgzlTextGzlhj;
        @Bind(R.id.jxgzl_layout_item)
        LinearLayout mJxgzlLayoutItem;
        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
