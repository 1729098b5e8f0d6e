/*
 * Feeds CjXqBean entries to a list view. setItems replaces the adapter's own list and asks the
 * view to redraw, and getView fills a row for a position. A row is inflated only when the list
 * offers no old one to reuse, and its ViewHolder rides on the view tag so that reuse skips the
 * view lookups.
 */
package com.dorlalia.activity_kb_common.ui.activity.cjfb.adapter;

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
import com.dorlalia.activity_kb_common.bean.cjfb.bean.CjXqBean;

import java.util.ArrayList;
import java.util.List;

public class CjfbAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    private List<CjXqBean> items = new ArrayList<>();

    public CjfbAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * are not seen until the next call. A null argument throws at addAll, and an empty one leaves
     * the list empty.
     */
    public void setItems(List<CjXqBean> cjtems) {
        if (!items.isEmpty())
            items.clear();
        items.addAll(cjtems);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            // Passing parent with attachToRoot false lets the row take its layout parameters from
            // the list without being added to it, because the list adds the returned view itself.
            convertView = inflater.inflate(R.layout.cjfb_list_view_text, parent, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CjXqBean item = items.get(position);
        holder.mCjfbTextXnxq.setText(item.getXnxq());
        // Show the term header only for the first row of each term
        if (position > 0 && item.getXnxq().trim().equals(items.get(position - 1).getXnxq().trim())) {
            holder.mCjfbLayoutXnxq.setVisibility(View.GONE);
        } else {
            holder.mCjfbLayoutXnxq.setVisibility(View.VISIBLE);
        }
        holder.mCjfbTextKcmc.setText(item.getKcmc());
        holder.mCjfbTextXf.setText(item.getXf());
        holder.mCjfbTextKhfs.setText(item.getKhfs());
        holder.mCjfbTextXdxz.setText(item.getXdxz());
        holder.mCjfbTextCj.setText(item.getCj());
        holder.mCjfbTextQdxf.setText(item.getQdxf());
        holder.mCjfbTextJd.setText(item.getJd());
        holder.mCjfbTextXfjd.setText(item.getXfjd());
        holder.mCjfbTextBz.setText(item.getBz());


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
        // Every position reports id 0, so ids do not tell entries apart.
        return 0;
    }

    static class ViewHolder {
        @Bind(R.id.cjfb_text_xnxq)
        TextView mCjfbTextXnxq;
        @Bind(R.id.cjfb_layout_xnxq)
        LinearLayout mCjfbLayoutXnxq;
        @Bind(R.id.cjfb_text_kcmc)
        TextView mCjfbTextKcmc;
        @Bind(R.id.jslqjc_layout_xnxq)
        LinearLayout mJslqjcLayoutXnxq;
        @Bind(R.id.cjfb_text_xf)
        TextView mCjfbTextXf;
        @Bind(R.id.cjfb_text_khfs)
        TextView mCjfbTextKhfs;
        @Bind(R.id.cjfb_text_xdxz)
        TextView mCjfbTextXdxz;
        @Bind(R.id.cjfb_text_cj)
        TextView mCjfbTextCj;
        @Bind(R.id.cjfb_text_qdxf)
        TextView mCjfbTextQdxf;
        @Bind(R.id.cjfb_text_jd)
        TextView mCjfbTextJd;
        @Bind(R.id.cjfb_text_xfjd)
        TextView mCjfbTextXfjd;
        @Bind(R.id.cjfb_text_bz)
        TextView mCjfbTextBz;
        @Bind(R.id.jslqjc_layout_date)
        LinearLayout mJslqjcLayoutDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
