/*
 * Lists one month's transactions inside a row of the month list, showing a type label and icon,
 * the pay time and the amount for each record. The type code decides the label and icon, and
 * setItems replaces the whole list. Each row click sends a Pospos built from the month index given
 * at construction and the row's position to the listener set through setListener. That listener
 * must be set before any row is tapped.
 */
package com.dorlalia.activity_kb_common.ui.yinlian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Pospos;
import com.dorlalia.activity_kb_common.bean.TransInfo;
import config.DrawableUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录Adapter
 */

public class TransInfoAdapter extends BaseAdapter {
    /** 列表项数据 */
    private List<TransInfo> items;
    /** 上下文对象 */
    private Context context;
    /** 列表点击的监听器 */
    private PosposListener listener;
    /** 填充器 */
    private LayoutInflater inflater;
    /** 格式化钱数 */
    private DecimalFormat amountFormat = new DecimalFormat("######0.00");

    /**
     * Position of the owning month row, copied into every Pospos this adapter creates.
     */
    private Integer monthIndex;//月份位置

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param monthIndex 月份位置
     */
    public TransInfoAdapter(Context context, Integer monthIndex) {
        this.monthIndex = monthIndex;
        this.context = context;
        // Starts empty so getCount returns 0 until setItems supplies records.
        this.items = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getItemId(int i) {
        // All rows report id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ItemViewHolder vh;
        // Views are inflated once and their child lookups are cached in the holder tag, so
        // recycled views skip both steps.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_inner_jyjl, viewGroup, false);
            vh = new ItemViewHolder();
            vh.typeText = (TextView) convertView.findViewById(R.id.mAdapter_inner_jyjl_text_lx);
            vh.dateText = (TextView) convertView.findViewById(R.id.mAdapter_inner_jyjl_text_rq);
            vh.amountText = (TextView) convertView.findViewById(R.id.mAdapter_inner_jyjl_text_je);
            vh.typeIcon = (ImageView) convertView.findViewById(R.id.mAdapter_inner_jyjl_image_lx);
            vh.itemLayout = (LinearLayout) convertView.findViewById(R.id.mAdapter_inner_jyjl_layout);
            convertView.setTag(vh);
        } else {
            vh = (ItemViewHolder) convertView.getTag();
        }
        TransInfo item = items.get(position);
        // Only the string codes "0", "1" and "2" have labels and icons. A null type or any other
        // code, such as "3", falls to the last branch.
        if (item.getType() != null && (item.getType()).equals("0")) {
            vh.typeText.setText("主扫");
            vh.typeIcon.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_zf1));
        } else if (item.getType() != null && (item.getType()).equals("1")) {
            vh.typeText.setText("被扫");
            vh.typeIcon.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_zf2));
        } else if (item.getType() != null && (item.getType()).equals("2")) {
            vh.typeText.setText("线上无卡支付");
            vh.typeIcon.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_zf3));
        } else {
            // Clearing the text and icon matters because a recycled row would otherwise keep the
            // previous record's type.
            vh.typeText.setText("");
            vh.typeIcon.setImageDrawable(null);
        }


        vh.dateText.setText(item.getPayTime());
        // The amount is shown as stored with a minus sign in front, e.g. "25.00" becomes "-25.00";
        // no number formatting is applied.
        vh.amountText.setText("-" + item.getTransAt());

        // A new click listener is set on each bind so it captures this bind's position, replacing
        // the one from the view's earlier use.
        vh.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPosposClick(new Pospos(monthIndex, position));
            }
        });


        return convertView;
    }

    /**
     * 设置列表项数据
     *
     * @param itemList 列表项数据
     */
    public void setItems(List<TransInfo> itemList) {
        // Keeps the caller's list itself, not a copy, so later changes to that list reach this
        // adapter.
        this.items = itemList;
        notifyDataSetChanged();
    }

    /**
     * 设置消息点击的监听器
     *
     * @param listener 监听器
     */
    public void setListener(final PosposListener listener) {
        // The listener is read only when a row is clicked.
        this.listener = listener;
        notifyDataSetChanged();
    }

    /**
     * 表项点击的监听器
     */
    interface PosposListener {

        /**
         * Gets the month index and row position of the tapped record.
         */
        void onPosposClick(Pospos pos);
    }

    private class ItemViewHolder {
        /**
         * 交易时间
         */
        TextView dateText;
        /**
         * 交易类型
         */
        TextView typeText;
        /** 交易金额 */
        TextView amountText;
        /**
         * 类型图标
         */
        ImageView typeIcon;
        /**
         * 列表项布局
         */
        LinearLayout itemLayout;


    }
}
