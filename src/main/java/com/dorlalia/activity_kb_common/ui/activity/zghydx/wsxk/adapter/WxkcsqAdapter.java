/*
 * Feeds a ListView with one row per WxkcsqBean, showing its course fields, a status text and an
 * apply or a cancel button. Rows come in through addItems and clearItems, and each of these
 * refreshes the list. getView reuses recycled rows through a ViewHolder kept in the view tag. It
 * picks the visible button from the bean's status and wires clicks to the listener. The
 * actionEnabled flag decides whether apply and cancel reach the listener, and it must be set
 * before the refresh that should use it.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter;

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
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.WxkcsqBean;

import java.util.ArrayList;
import java.util.List;

import config.DrawableUtil;

public class WxkcsqAdapter extends BaseAdapter {

    private Context context;
    private List<WxkcsqBean> items;
    private LayoutInflater inflater;
    /**
     * Compared with "1" on every getView, so any other value, the default included, gives grey
     * buttons that do nothing. The value must not be null, since equals is called on it.
     */
    private String actionEnabled = "0"; // "1" makes the apply and cancel buttons active
    private WxkcsqActionListener listener;

    /**
     * Apply and cancel receive the row's status, apply and cancel views. This lets the handler
     * change that row on screen without a full refresh.
     */
    public interface WxkcsqActionListener {
        void onApply(TextView view, TextView v2, TextView v3, WxkcsqBean bean);
        void onCancel(TextView view, TextView v2, TextView v3, WxkcsqBean bean);
        void onTeacherClick(WxkcsqBean bean);
        void onCourseClick(WxkcsqBean bean);
    }

    public WxkcsqAdapter(Context context, WxkcsqActionListener listener) {
        this.context = context;
        this.items = new ArrayList<>();
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A null list is ignored. Otherwise the beans are appended after the current rows with no
     * duplicate check, and the list redraws.
     */
    public void addItems(List<WxkcsqBean> list) {
        if (list == null) return;
        this.items.addAll(list);
        notifyDataSetChanged();
    }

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
        // Every row reports id 0, so no row can be told apart by its id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only fresh rows are inflated and bound. A recycled row gives back the holder stored in
        // its tag, which skips the view lookups.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.wxzkcsq_list_view_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final copies let the click handlers below reach this row's views and bean. The handlers
        // are replaced on every bind, so a recycled row never acts on an older bean.
        final ViewHolder boundHolder = holder;
        final WxkcsqBean bean = items.get(position);

        holder.mWxzkcsqTextKcmc.setText(bean.getKcmc());
        holder.mWxzkcsqTextXf.setText(bean.getXf());
        holder.mWxzkcsqTextZxs.setText(bean.getZxs());
        holder.mWxzkcsqTextCddw.setText(bean.getCddw());
        holder.mWxzkcsqTextSkfs.setText(bean.getSkfs());
        holder.mWxzkcsqTextKkxq.setText(bean.getKkxq());
        holder.mWxzkcsqTextXkh.setText(bean.getXkh());
        holder.mWxzkcsqTextRkjs.setText(bean.getRkjsxm());
        holder.mWxzkcsqTextQzz.setText(bean.getQzz());
        // Joins three counts with slashes. For example, counts of 50, 30 and 10 show as
        // "50/30/10".
        holder.mWxzkcsqTextXxyx.setText(bean.getXxrs() + "/" + bean.getYxrs() + "/" + bean.getQdrs());

        // Both buttons are hidden first, so a recycled row does not keep the button from its
        // previous status. Each branch below then shows at most one button.
        holder.mWxzkcsqTextSq.setVisibility(View.GONE);
        holder.mWxzkcsqTextQx.setVisibility(View.GONE);
        // A status equal to the first literal, or blank after trimming, shows the apply button,
        // and the status text is set to that literal. The second literal shows the cancel button.
        // Any other status, null included, shows no button and passes the raw value to the status
        // text.
        if (bean.getSqzt() != null && (bean.getSqzt().equals("未申请") || bean.getSqzt().trim().equals(""))) {
            holder.mWxzkcsqTextSq.setVisibility(View.VISIBLE);
            holder.mWxzkcsqTextSqzt.setText("未申请");
        } else if (bean.getSqzt() != null && bean.getSqzt().equals("待受理")) {
            holder.mWxzkcsqTextQx.setVisibility(View.VISIBLE);
            holder.mWxzkcsqTextSqzt.setText(bean.getSqzt());
        } else {
            holder.mWxzkcsqTextSqzt.setText(bean.getSqzt());
        }

        // Only an exact "1" gives the blue background and handlers that forward to the listener.
        // Clicks call the listener directly, so it must be non-null.
        if (actionEnabled.equals("1")) {
            holder.mWxzkcsqTextSq.setBackground(DrawableUtil.getDrawable(this.context, R.drawable.blue_btn_radius));
            holder.mWxzkcsqTextQx.setBackground(DrawableUtil.getDrawable(this.context, R.drawable.blue_btn_radius));
            holder.mWxzkcsqTextSq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onApply(boundHolder.mWxzkcsqTextSqzt, boundHolder.mWxzkcsqTextSq, boundHolder.mWxzkcsqTextQx, bean);
                }
            });
            holder.mWxzkcsqTextQx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCancel(boundHolder.mWxzkcsqTextSqzt, boundHolder.mWxzkcsqTextSq, boundHolder.mWxzkcsqTextQx, bean);
                }
            });
        } else {
            // This branch sets the grey background in place of the blue one.
            holder.mWxzkcsqTextSq.setBackground(DrawableUtil.getDrawable(this.context, R.drawable.gary_btn_radius));
            holder.mWxzkcsqTextQx.setBackground(DrawableUtil.getDrawable(this.context, R.drawable.gary_btn_radius));
            // Empty handlers replace any forwarding handlers left on a recycled row. Without them,
            // a disabled list could still send apply or cancel.
            holder.mWxzkcsqTextSq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            holder.mWxzkcsqTextQx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        // The teacher and course clicks are wired whatever actionEnabled holds.
        holder.mWxzkcsqTextRkjs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTeacherClick(bean);
            }
        });

        holder.mWxzkcsqTextKcmc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCourseClick(bean);
            }
        });

        return convertView;
    }

    /**
     * Holds the row's views once they are found, so scrolling does not repeat the lookups. Every
     * field must match an id in the row layout, or binding fails.
     */
    static class ViewHolder {
        @Bind(R.id.wxzkcsq_text_kcmc)
        TextView mWxzkcsqTextKcmc;
        @Bind(R.id.wxzkcsq_text_kkxq)
        TextView mWxzkcsqTextKkxq;
        @Bind(R.id.wxzkcsq_text_xkh)
        TextView mWxzkcsqTextXkh;
        @Bind(R.id.wxzkcsq_text_xf)
        TextView mWxzkcsqTextXf;
        @Bind(R.id.wxzkcsq_text_zxs)
        TextView mWxzkcsqTextZxs;
        @Bind(R.id.wxzkcsq_text_cddw)
        TextView mWxzkcsqTextCddw;
        @Bind(R.id.wxzkcsq_text_skfs)
        TextView mWxzkcsqTextSkfs;
        @Bind(R.id.wxzkcsq_text_rkjs)
        TextView mWxzkcsqTextRkjs;
        @Bind(R.id.wxzkcsq_text_qzz)
        TextView mWxzkcsqTextQzz;
        @Bind(R.id.wxzkcsq_text_xxyx)
        TextView mWxzkcsqTextXxyx;
        @Bind(R.id.gregory_text_layout)
        LinearLayout mGregoryTextLayout;
        @Bind(R.id.wxzkcsq_text_sqzt)
        TextView mWxzkcsqTextSqzt;
        @Bind(R.id.wxzkcsq_text_qx)
        TextView mWxzkcsqTextQx;
        @Bind(R.id.wxzkcsq_text_sq)
        TextView mWxzkcsqTextSq;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the adapter's own list. Changes made through it skip notifyDataSetChanged until
     * something else refreshes the list.
     */
    public List<WxkcsqBean> getItems() {
        return items;
    }

    /**
     * Stores the flag only. Rows on screen keep their buttons until the next getView, such as
     * after addItems or clearItems.
     */
    public void setActionEnabled(String actionEnabled) {
        this.actionEnabled = actionEnabled;
    }
}
