/*
 * Adapter that feeds an AdapterView from a list of HksqLsKcBean rows. setItems copies the given
 * rows into the adapter's own list and asks the view to redraw. getView then reuses row views
 * through a ViewHolder kept in each view's tag. It shows a heading above the first row and above
 * each row whose getXnxqdm value differs from the row before. It hides the detail block of rows
 * whose getKcdm and getKcmc values are both blank, and turns the status codes "0" to "3" into
 * labels.
 */
package com.dorlalia.activity_kb_common.ui.activity.hksq.adapter;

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
import com.dorlalia.activity_kb_common.bean.hksq.bean.HksqLsKcBean;

import java.util.ArrayList;
import java.util.List;

public class HksqLsAdapter extends BaseAdapter {

    private HksqLsAdapterCallback callback;
    private Context context;
    /**
     * Owned by the adapter: setItems copies elements in, so later changes to the caller's list
     * show only after setItems is called again.
     */
    private List<HksqLsKcBean> items;
    private LayoutInflater inflater;

    public HksqLsAdapter(Context context, HksqLsAdapterCallback callback) {
        this.callback = callback;
        this.context = context;
        this.items = new ArrayList();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 设置数据源
     */
    public void setItems(List<HksqLsKcBean> lstVo) {
        // A null list is ignored and keeps the current rows without a redraw, while an empty list
        // clears them.
        if (lstVo == null) {
            return;
        }
        if (!items.isEmpty()) {
            items.clear();
        }
        items.addAll(lstVo);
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
        // A new row view is inflated only when nothing can be recycled; a recycled view already
        // carries its holder as its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hksqls_list_view_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HksqLsKcBean vo = items.get(position);
        // Reset first, since a recycled view may still show the heading of the row it held before.
        holder.mHksqTextXnxq.setVisibility(View.GONE);
        // Headings mark where the trimmed getXnxqdm value changes: for codes "A", "A ", "B" the
        // heading shows on rows 0 and 2 only. If either code is null, no heading is shown.
        if (position == 0) {
            holder.mHksqTextXnxq.setVisibility(View.VISIBLE);
            holder.mHksqTextXnxq.setText(vo.getXnxq() + " " + vo.getKslc());
        } else if (vo.getXnxqdm() != null && items.get(position - 1).getXnxqdm() != null
                && !vo.getXnxqdm().trim().equals(items.get(position - 1).getXnxqdm().trim())) {
            holder.mHksqTextXnxq.setVisibility(View.VISIBLE);
            holder.mHksqTextXnxq.setText(vo.getXnxq() + " " + vo.getKslc());
        } else {
            holder.mHksqTextXnxq.setVisibility(View.GONE);
        }

        // A row with blank getKcdm and getKcmc values shows only its heading, if any. Its detail
        // texts are left as they were, since the whole block is hidden.
        if (vo.getKcdm().trim().equals("") && vo.getKcmc().trim().equals("")) {
            holder.mHksqLayoutDate.setVisibility(View.GONE);
        } else {
            holder.mHksqLayoutDate.setVisibility(View.VISIBLE);
            holder.mHksqTextKcmc.setText(vo.getKcmc());
            holder.mHksqTextXf.setText(vo.getXf());
            holder.mHksqTextLb.setText(vo.getLb());
            holder.mHksqTextXdxz.setText(vo.getXdxz());
            holder.mHksqTextKhfs.setText(vo.getKhfs());
            holder.mHksqTextSqsj.setText(vo.getSqsj());
            // A null status, or a value other than "0" to "3", leaves the status text empty.
            holder.mHksqTextZt.setText("");
            if (vo.getZt() != null) {
                switch (vo.getZt()) {
                    case "0":
                        holder.mHksqTextZt.setText("未申请");
                        break;
                    case "1":
                        holder.mHksqTextZt.setText("已受理");
                        break;
                    case "2":
                        holder.mHksqTextZt.setText("未批准");
                        break;
                    case "3":
                        holder.mHksqTextZt.setText("已批准");
                        break;
                }
            }
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return convertView;
    }

    public interface HksqLsAdapterCallback {//定义一个公用的接口

    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor through the matching generated
     * binder.
     */
    static class ViewHolder {

        @Bind(R.id.hksq_text_xnxq)
        TextView mHksqTextXnxq;

        @Bind(R.id.hksq_text_kcmc)
        TextView mHksqTextKcmc;
        @Bind(R.id.hksq_text_xf)
        TextView mHksqTextXf;
        @Bind(R.id.hksq_text_lb)
        TextView mHksqTextLb;
        @Bind(R.id.hksq_text_xdxz)
        TextView mHksqTextXdxz;
        @Bind(R.id.hksq_text_khfs)
        TextView mHksqTextKhfs;
        @Bind(R.id.hksq_text_zt)
        TextView mHksqTextZt;
        @Bind(R.id.hksq_text_sqsj)
        TextView mHksqTextSqsj;
        @Bind(R.id.hksq_layout_date)
        LinearLayout mHksqLayoutDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
