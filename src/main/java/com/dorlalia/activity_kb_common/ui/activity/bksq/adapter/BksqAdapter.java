/*
 * Feeds a ListView with course rows. setItems copies the given beans into the adapter's own list
 * and refreshes it. getView renders one row per bean, reusing rows through a ViewHolder stored in
 * the row's tag. Each row shows a term header when it starts a new term, then either the course
 * details with a status and an action button, or a placeholder when the bean has no course. Taps
 * on the action button go to the BksqActionListener: onApply for status 0 and onCancel for status
 * 1.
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
import com.dorlalia.activity_kb_common.bean.bksq.bean.BksqKcBean;

import java.util.ArrayList;
import java.util.List;

import config.DrawableUtil;

public class BksqAdapter extends BaseAdapter {

    private Context context;
    private List<BksqKcBean> items;
    private LayoutInflater inflater;
    private BksqActionListener listener;

    public BksqAdapter(Context context, BksqActionListener listener) {
        this.listener = listener;
        this.context = context;
        this.items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null list is ignored and leaves the current rows in place. Otherwise the elements replace
     * the current ones, so later changes to the caller's list do not reach the adapter until
     * setItems is called again.
     */
    public void setItems(List<BksqKcBean> items) {
        if (items == null) return;
        if (!this.items.isEmpty()) this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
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
        final ViewHolder holder;

        if (null == convertView) {
            convertView = inflater.inflate(R.layout.bksq_list_view_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BksqKcBean kc = items.get(position);
        // Reset first, because a recycled row may still show the header from an earlier position.
        holder.mBksqLayoutXnxq.setVisibility(View.GONE);
        // 第一条
        if (position == 0) {
            holder.mBksqLayoutXnxq.setVisibility(View.VISIBLE);
            holder.mBksqTextXnxq.setText(kc.getXnxq() + " " + kc.getKslc());
            holder.mBksqTextSjqd.setText("时间区段：" + kc.getSjqdq() + "~" + kc.getSjqdz());
        } else {
            if (kc.getXnxqdm() != null) {
                // A header appears when the trimmed xnxqdm differs from the previous item's.
                // Example: codes A, A, B give headers at positions 0 and 2; a null code on either
                // row shows no header.
                if ((items.get(position - 1).getXnxqdm() != null) && !kc.getXnxqdm().trim().equals(items.get(position - 1).getXnxqdm().trim())) {
                    holder.mBksqLayoutXnxq.setVisibility(View.VISIBLE);
                    holder.mBksqTextXnxq.setText(kc.getXnxq() + " " + kc.getKslc());
                    holder.mBksqTextSjqd.setText("时间区段：" + kc.getSjqdq() + "~" + kc.getSjqdz());
                } else {
                    holder.mBksqLayoutXnxq.setVisibility(View.GONE);
                }
            } else {
                holder.mBksqLayoutXnxq.setVisibility(View.GONE);
            }
        }

        // Course details show only when both kcdm and kcmc are non-blank; otherwise the
        // placeholder text replaces the detail layout.
        if ((kc.getKcdm() != null) && (kc.getKcdm().trim().length() > 0) && (kc.getKcmc() != null) && (kc.getKcmc().trim().length() > 0)) {
            holder.mBksqTextMyksqkc.setVisibility(View.GONE);
            holder.mBksqLayoutDate.setVisibility(View.VISIBLE);
            holder.mBksqTextKcmc.setText(kc.getKcmc());
            holder.mBksqTextXf.setText(kc.getXf());
            holder.mBksqTextLb.setText(kc.getLb());
            holder.mBksqTextXdxz.setText(kc.getXdxz());
            holder.mBksqTextKhfs.setText(kc.getKhfs());
            holder.mBksqTextYxcj.setText(kc.getYxcj());
            holder.mBksqTextSfbz.setText(kc.getSfbz());
            // Status and button are cleared to empty text on a gray background before the switch.
            // A zt outside 0 to 3, or a null zt, therefore shows a blank gray button instead of a
            // recycled row's text.
            holder.mBksqTextZt.setText("");
            holder.mBksqTextSq.setText("");
            holder.mBksqTextSq.setBackground(DrawableUtil.getDrawable(context, R.drawable.gary_btn_radius));
            if (kc.getZt() != null) {
                switch (kc.getZt()) {
                    // Only statuses 0 and 1 get a blue button, matching the two statuses the click
                    // listener acts on.
                    case "0":
                        holder.mBksqTextZt.setText("未申请");
                        holder.mBksqTextSq.setText("申请");
                        holder.mBksqTextSq.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                        break;
                    case "1":
                        holder.mBksqTextZt.setText("已受理");
                        holder.mBksqTextSq.setText("取消");
                        holder.mBksqTextSq.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                        break;
                    case "2":
                        holder.mBksqTextZt.setText("未批准");
                        holder.mBksqTextSq.setText("取消");
                        holder.mBksqTextSq.setBackground(DrawableUtil.getDrawable(context, R.drawable.gary_btn_radius));
                        break;
                    case "3":
                        holder.mBksqTextZt.setText("已批准");
                        holder.mBksqTextSq.setText("取消");
                        holder.mBksqTextSq.setBackground(DrawableUtil.getDrawable(context, R.drawable.gary_btn_radius));
                        break;
                }
            }
        } else {
            holder.mBksqTextMyksqkc.setVisibility(View.VISIBLE);
            holder.mBksqLayoutDate.setVisibility(View.GONE);
        }

        // A new listener is set on every call, replacing the one from the row's previous position
        // and capturing this position's bean; statuses other than 0 and 1 do nothing on tap.
        holder.mBksqTextSq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((kc.getZt() != null) && kc.getZt().equals("0")) listener.onApply(kc);
                else if ((kc.getZt() != null) && kc.getZt().equals("1")) listener.onCancel(kc);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {

            }
        });
        return convertView;
    }

    /**
     * Receives the bean of the tapped row; the adapter calls at most one of these per tap.
     */
    public interface BksqActionListener {
        void onApply(BksqKcBean kc);

        void onCancel(BksqKcBean kc);
    }

    /**
     * Holds the fourteen views of one row, so getView finds them once per inflated row instead of
     * on each reuse.
     */
    static class ViewHolder {
        @Bind(R.id.bksq_text_xnxq)
        TextView mBksqTextXnxq;
        @Bind(R.id.bksq_text_sjqd)
        TextView mBksqTextSjqd;
        @Bind(R.id.bksq_layout_xnxq)
        LinearLayout mBksqLayoutXnxq;
        @Bind(R.id.bksq_text_myksqkc)
        TextView mBksqTextMyksqkc;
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
        @Bind(R.id.bksq_text_yxcj)
        TextView mBksqTextYxcj;
        @Bind(R.id.bksq_text_sfbz)
        TextView mBksqTextSfbz;
        @Bind(R.id.bksq_text_zt)
        TextView mBksqTextZt;
        @Bind(R.id.bksq_text_sq)
        TextView mBksqTextSq;
        @Bind(R.id.bksq_layout_date)
        LinearLayout mBksqLayoutDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
