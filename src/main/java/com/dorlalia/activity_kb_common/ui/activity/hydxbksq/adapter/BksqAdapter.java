/*
 * Lists BksqKcBean courses, grouping consecutive rows by xnxqdm under a header, and routes each
 * row's action button by the bean's zt status. setItems replaces the backing list and refreshes
 * the view. getView reuses row views through ViewHolder, decides whether to show the header by
 * comparing with the previous item, and fills either the course fields or a placeholder. It then
 * maps zt to a status label and button style. Pressing the button on a zt "0" row opens
 * HydxBksqdActivity with the bean; on a zt "1" row it hands the bean to the CancelListener
 * supplied by the caller.
 */
package com.dorlalia.activity_kb_common.ui.activity.hydxbksq.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.dorlalia.activity_kb_common.ui.activity.hydxbksq.HydxBksqdActivity;

import config.DrawableUtil;

import java.util.ArrayList;
import java.util.List;

public class BksqAdapter extends BaseAdapter {
    /**
     * Created in the constructor and never replaced; setItems copies the given elements into it,
     * so later changes to the caller's list do not reach the rows.
     */
    private List<BksqKcBean> items;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Supplied at construction and called only for rows whose zt is "1".
     */
    private CancelListener listener;

    public BksqAdapter(Activity activity, CancelListener listener) {
        this.listener = listener;
        this.activity = activity;
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * A null argument keeps the current rows and skips the refresh; an empty list clears every row
     * and refreshes.
     */
    public void setItems(List<BksqKcBean> dates) {
        if (dates == null) {
            return;
        }

        if (!this.items.isEmpty()) {
            this.items.clear();
        }

        this.items.addAll(dates);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is null only for a fresh row; a recycled row already carries its ViewHolder
        // as its tag, so inflation and binding happen once per row view.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.hd_bksq_list_view_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BksqKcBean bean = this.items.get(position);
        // Hidden first because a recycled view may still show the header from an earlier position;
        // each branch below then sets it again for this row.
        holder.mBksqLayoutXnxq.setVisibility(View.GONE);
        // Example: xnxqdm values A, A, B give headers on rows 0 and 2 only. Row 0 always gets a
        // header; a later row gets one only when both codes are non-null and differ after
        // trimming, so " A" and "A" count as equal, and a null code on either side hides the
        // header.
        if (position == 0) {
            holder.mBksqLayoutXnxq.setVisibility(View.VISIBLE);
            holder.mBksqTextXnxq.setText(bean.getXnxq() + " " + bean.getKslc());
            holder.mBksqTextSjqd.setText("提交申请时间：" + bean.getSjqdq() + "~" + bean.getSjqdz());
        } else {
            if (bean.getXnxqdm() != null && items.get(position - 1).getXnxqdm() != null) {
                if (!bean.getXnxqdm().trim().equals(items.get(position - 1).getXnxqdm().trim())) {
                    holder.mBksqLayoutXnxq.setVisibility(View.VISIBLE);
                    holder.mBksqTextXnxq.setText(bean.getXnxq() + " " + bean.getKslc());
                    holder.mBksqTextSjqd.setText("提交申请时间：" + bean.getSjqdq() + "~" + bean.getSjqdz());
                } else {
                    holder.mBksqLayoutXnxq.setVisibility(View.GONE);
                }
            } else {
                holder.mBksqLayoutXnxq.setVisibility(View.GONE);
            }
        }

        // A bean with both kcdm and kcmc null is a placeholder row: it shows the myksqkc text and
        // hides the course block.
        if (bean.getKcdm() == null && bean.getKcmc() == null) {
            holder.mBksqTextMyksqkc.setVisibility(View.VISIBLE);
            holder.mBksqLayoutDate.setVisibility(View.GONE);
        } else {
            holder.mBksqTextMyksqkc.setVisibility(View.GONE);
            holder.mBksqLayoutDate.setVisibility(View.VISIBLE);
            holder.mBksqTextKcmc.setText(bean.getKcmc());
            holder.mBksqTextXf.setText(bean.getXf());
            holder.mBksqTextLb.setText(bean.getLb());
            holder.mBksqTextXdxz.setText(bean.getXdxz());
            holder.mBksqTextKhfs.setText(bean.getKhfs());
            holder.mBksqTextYxcj.setText(bean.getYxcj());
            holder.mBksqTextXkh.setText(bean.getXkh());
            holder.mBksqTextRkjs.setText(bean.getRkjsxm());
            // "0" shows the apply label on the blue_btn_radius background, and "1" shows cancel on
            // the same background. "2" and "3" show cancel on gary_btn_radius. Any other value
            // sets nothing here, so the label and button keep whatever content the view had
            // before.
            if (bean.getZt() != null) {
                switch (bean.getZt()) {
                    case "0":
                        holder.mBksqTextZt.setText("未申请");
                        holder.mBksqTextSq.setText("申请");
                        holder.mBksqTextSq.setBackground(DrawableUtil.getDrawable(activity, R.drawable.blue_btn_radius));
                        break;
                    case "1":
                        holder.mBksqTextZt.setText("已受理");
                        holder.mBksqTextSq.setText("取消");
                        holder.mBksqTextSq.setBackground(DrawableUtil.getDrawable(activity, R.drawable.blue_btn_radius));
                        break;
                    case "2":
                        holder.mBksqTextZt.setText("未批准");
                        holder.mBksqTextSq.setText("取消");
                        holder.mBksqTextSq.setBackground(DrawableUtil.getDrawable(activity, R.drawable.gary_btn_radius));
                        break;
                    case "3":
                        holder.mBksqTextZt.setText("已批准");
                        holder.mBksqTextSq.setText("取消");
                        holder.mBksqTextSq.setBackground(DrawableUtil.getDrawable(activity, R.drawable.gary_btn_radius));
                        break;
                }
            }
        }

        // A new listener is set on every bind, so the captured bean always matches the current
        // position. Only zt "0" and "1" lead to an action; other statuses are ignored.
        holder.mBksqTextSq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getZt() != null && bean.getZt().equals("0")) {
                    Intent intent = new Intent(activity, HydxBksqdActivity.class);
                    // Stored under the key "file", which HydxBksqdActivity reads back with
                    // getSerializableExtra.
                    intent.putExtra("file", bean);
                    activity.startActivity(intent);
                } else if (bean.getZt() != null && bean.getZt().equals("1")) {
                    listener.cancelApply(bean);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return convertView;
    }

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
        @Bind(R.id.bksq_text_zt)
        TextView mBksqTextZt;
        @Bind(R.id.bksq_text_sq)
        TextView mBksqTextSq;
        @Bind(R.id.bksq_text_xkh)
        TextView mBksqTextXkh;
        @Bind(R.id.bksq_text_rkjs)
        TextView mBksqTextRkjs;
        @Bind(R.id.bksq_layout_date)
        LinearLayout mBksqLayoutDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the adapter's owner to cancel an application; getView calls it only for beans
     * whose zt is "1".
     */
    public interface CancelListener {
        void cancelApply(BksqKcBean bean);
    }
}
