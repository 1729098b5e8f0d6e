/*
 * Feeds a ListView with rows built from BksqLsKcBean items. setItems copies a new list into the
 * adapter's own list and asks the view to redraw. getView then inflates a row once, keeps its
 * ViewHolder in the view's tag for reuse, and fills it from the item at that position. Rows are
 * grouped by term: a term heading appears on the first row and wherever the term code changes.
 * Rows with a blank course code and name show only that heading.
 */
package com.dorlalia.activity_kb_common.ui.activity.bksq.adapter;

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
import com.dorlalia.activity_kb_common.bean.bksq.bean.BksqLsKcBean;

import java.util.ArrayList;
import java.util.List;

public class BksqLsAdapter extends BaseAdapter {
    private OnSelectListener listener;
    /**
     * Always non-null: it is created empty in the constructor and only refilled by setItems, so
     * getCount is 0 until the first call.
     */
    private List<BksqLsKcBean> items;
    private LayoutInflater inflater;
    private Context context;


    public BksqLsAdapter(Context context, OnSelectListener listener) {
        this.listener = listener;
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<BksqLsKcBean> items) {
        // A null list is ignored, which keeps the current rows and skips notifyDataSetChanged; an
        // empty list clears all rows.
        if (items == null) {
            return;
        }
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        // addAll copies the elements, so later changes to the caller's list do not reach the
        // adapter until setItems is called again.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled convertView already carries its ViewHolder as its tag, so view lookups happen
        // only when a new row is inflated.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.bksqls_list_view_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BksqLsKcBean mBksqListKcBean = items.get(position);
        holder.mBksqTextXnxq.setVisibility(View.GONE);
        // Example: term codes "A", "A ", "B" give headings on rows 0 and 2, because codes are
        // compared after trim. If either code is null, the heading stays hidden.
        if (position == 0) {
            holder.mBksqTextXnxq.setVisibility(View.VISIBLE);
            holder.mBksqTextXnxq.setText(mBksqListKcBean.getXnxq() + " " + mBksqListKcBean.getKslc());
        } else if ((mBksqListKcBean.getXnxqdm() != null) && (items.get(position - 1).getXnxqdm() != null)
                && !mBksqListKcBean.getXnxqdm().trim().equals(items.get(position - 1).getXnxqdm().trim())) {
            holder.mBksqTextXnxq.setVisibility(View.VISIBLE);
            holder.mBksqTextXnxq.setText(mBksqListKcBean.getXnxq() + " " + mBksqListKcBean.getKslc());
        } else {
            holder.mBksqTextXnxq.setVisibility(View.GONE);
        }

        // getKcdm and getKcmc must both be non-null or trim throws. When both are blank, the
        // course block is hidden and the row keeps only its heading, if it has one.
        if (mBksqListKcBean.getKcdm().trim().equals("") && mBksqListKcBean.getKcmc().trim().equals("")) {
            holder.mBksqLayoutDate.setVisibility(View.GONE);
        } else {
            holder.mBksqLayoutDate.setVisibility(View.VISIBLE);
            holder.mBksqTextKcmc.setText(mBksqListKcBean.getKcmc());
            holder.mBksqTextXf.setText(mBksqListKcBean.getXf());
            holder.mBksqTextLb.setText(mBksqListKcBean.getLb());
            holder.mBksqTextXdxz.setText(mBksqListKcBean.getXdxz());
            holder.mBksqTextKhfs.setText(mBksqListKcBean.getKhfs());
            holder.mBksqTextSfbz.setText(mBksqListKcBean.getSfbz());
            holder.mBksqTextSqsj.setText(mBksqListKcBean.getSqsj());
            // Status codes "0" to "3" each set a fixed label. A null or other code leaves
            // mBksqTextZt's text unchanged, which for a recycled row is whatever it showed before.
            if (null != mBksqListKcBean.getZt()) {
                switch (mBksqListKcBean.getZt()) {
                    case "0"://未申请
                        holder.mBksqTextZt.setText("未申请");
                        break;
                    case "1"://已受理
                        holder.mBksqTextZt.setText("已受理");
                        break;
                    case "2"://未批准
                        holder.mBksqTextZt.setText("未批准");
                        break;
                    case "3"://已批准
                        holder.mBksqTextZt.setText("已批准");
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

    public interface OnSelectListener {}

    static
    class ViewHolder {
        @Bind(R.id.bksq_text_xnxq)
        TextView mBksqTextXnxq;
        @Bind(R.id.bksq_text_kcmc)
        TextView mBksqTextKcmc;
        @Bind(R.id.bksq_text_xf)
        TextView mBksqTextXf;
        @Bind(R.id.bksq_text_lb)
        TextView mBksqTextLb;
        @Bind(R.id.bksq_text_xdxz)
        TextView mBksqTextXdxz;
        @Bind(R.id.bksq_text_khfs)
        TextView mBksqTextKhfs;
        @Bind(R.id.bksq_text_sfbz)
        TextView mBksqTextSfbz;
        @Bind(R.id.bksq_text_zt)
        TextView mBksqTextZt;
        @Bind(R.id.bksq_text_sqsj)
        TextView mBksqTextSqsj;
        @Bind(R.id.bksq_layout_date)
        LinearLayout mBksqLayoutDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
