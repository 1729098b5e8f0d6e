/*
 * Shows one row per check-in result (QdjgBean) in a list, and reports taps back to the owning
 * screen through OnQdjgActionListener. setItems copies and sorts the data. getView fills a
 * recycled row from the bean at that position: number, name, class name, a coloured status text, a
 * leave-record icon and a tags icon. selectMode switches rows between plain taps and a batch mode
 * where rows carry checkboxes. Selection state lives on the beans themselves (isSelect/setSelect),
 * not in the adapter, so it survives scrolling and view reuse. Custom status codes prefixed "xz"
 * get their labels from ztNames, which setZtNames supplies.
 */
package com.dorlalia.activity_kb_common.ui.activity.skqd.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.skqd.bean.QdjgBean;
import com.dorlalia.activity_kb_common.bean.skqd.bean.QdjgQjBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.ColorUtil;
import config.Logger;

/**
 * 签到结果列表的adapter
 */
public class QdjgAdapter extends BaseAdapter {

    private Context context;
    private List<QdjgBean> items;
    private LayoutInflater inflater;
    private OnQdjgActionListener listener;
    /**
     * Only ever -1 or 1, since toggleSelectMode multiplies by -1; 1 means batch mode, -1 is the
     * start state and means normal taps.
     */
    private int selectMode = -1;

    /**
     * Maps custom status codes (the "xz" ones) to display text; it starts empty, so until
     * setZtNames is called every such code shows the unknown label.
     */
    Map<String,String> ztNames = new HashMap<>();

    public QdjgAdapter(Context context, OnQdjgActionListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null argument is ignored and the current rows stay. Otherwise the beans are copied into
     * the adapter's own list and sorted there by QdjgBean's natural order, so the caller's list
     * keeps its order.
     */
    public void setItems(List<QdjgBean> datas) {
        if (datas != null) {
            items.clear();
            items.addAll(datas);
            Collections.sort(items);
            notifyDataSetChanged();
        }
    }

    public void toggleSelectMode() {
        // -1 becomes 1 and 1 becomes -1; the refresh makes every visible row show or hide its
        // checkbox at once.
        selectMode = selectMode * -1;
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QdjgAdapter.ViewHolder holder = null;
        // A fresh row is inflated only when there is nothing to recycle; the holder rides on the
        // view's tag so recycled rows skip the id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_qdjg, parent,
                    false);
            holder = new QdjgAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (QdjgAdapter.ViewHolder) convertView.getTag();
        }
        QdjgBean item = items.get(position);
        holder.mAdapterQdjgBh.setText("[" + item.getXh() + "]");
        holder.mAdapterQdjgXm.setText(item.getXm());

        if (selectMode == 1) { //批量操作模式
            holder.mAdapterQdjgCheckbox.setVisibility(View.VISIBLE);
        } else {
            holder.mAdapterQdjgCheckbox.setVisibility(View.GONE);
        }
        // Set on every bind because a recycled checkbox still shows the previous bean's state.
        if(item.isSelect()){
            holder.mAdapterQdjgCheckbox.setChecked(true);
        } else {
            holder.mAdapterQdjgCheckbox.setChecked(false);
        }

        ViewHolder finalHolder = holder;
        // Listeners are replaced on each bind so they capture this position's bean, not the one
        // the recycled row last showed. A CheckBox has already toggled itself when onClick runs,
        // so isChecked gives the new state that is copied into the bean.
        holder.mAdapterQdjgCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSelect(finalHolder.mAdapterQdjgCheckbox.isChecked());
                Logger.d(finalHolder.mAdapterQdjgCheckbox.isChecked()+"");
                listener.onSelectionChanged();
            }
        });

        //签到状态
        if (item.getQdztdm().startsWith("xz")) {
            // A code such as "xz3" shows ztNames' text only when the map is non-null and holds
            // that exact key; anything else shows the unknown label.
            if (ztNames!=null && !ztNames.isEmpty() && ztNames.containsKey(item.getQdztdm())) {
                holder.mAdapterQdjgZt.setText(ztNames.get(item.getQdztdm()));
            } else {
                holder.mAdapterQdjgZt.setText("未知");
            }
            holder.mAdapterQdjgZt.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        } else {
            // Fixed codes "00" to "06" each pick a label; "01" to "06" use the red colour and
            // "00", like the unknown default, uses the normal text colour.
            switch (item.getQdztdm()) {
                case "00":
                    //签到
                    if (item.getQdfs() != null && item.getQdfs().trim().equals("0")) {
                        holder.mAdapterQdjgZt.setText("手工签到");
                    } else if (item.getQdjl() != null
                            && item.getQdjl().trim().length() > 0) {
                        holder.mAdapterQdjgZt.setText(item.getQdjl() + "米");
                    } else {
                        if (item.getQdjwd() != null
                                && item.getQdjwd().trim().length() > 0) {
                            holder.mAdapterQdjgZt.setText("您未开启位置信息");
                        } else {
                            holder.mAdapterQdjgZt.setText("对方未开启位置信息");
                        }
                    }
                    holder.mAdapterQdjgZt.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                    break;
                case "01":
                    //缺勤
                    holder.mAdapterQdjgZt.setText("缺勤");
                    holder.mAdapterQdjgZt.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                    break;
                case "02":
                    //迟到
                    holder.mAdapterQdjgZt.setText("迟到");
                    holder.mAdapterQdjgZt.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                    break;
                case "03":
                    //事假
                    holder.mAdapterQdjgZt.setText("事假");
                    holder.mAdapterQdjgZt.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                    break;
                case "04":
                    //早退
                    holder.mAdapterQdjgZt.setText("早退");
                    holder.mAdapterQdjgZt.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                    break;
                case "05":
                    //病假
                    holder.mAdapterQdjgZt.setText("病假");
                    holder.mAdapterQdjgZt.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                    break;
                case "06":
                    //公假
                    holder.mAdapterQdjgZt.setText("公假");
                    holder.mAdapterQdjgZt.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                    break;
                default:
                    holder.mAdapterQdjgZt.setText("未知");
                    holder.mAdapterQdjgZt.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                    break;
            }
        }

        holder.mAdapterQdjgBjmc.setText(item.getBjmc());

        // 学生男女颜色
        if (item.getXb() != null && item.getXb().equals("1")) {
            // Only "1" and "0" set a name color. A null or any other getXb gets the layout's
            // color back.
            holder.mAdapterQdjgXm.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
        } else if (item.getXb() != null && item.getXb().equals("0")) {
            holder.mAdapterQdjgXm.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
        } else {
            // xmColors was read from the freshly inflated layout, so this restores the original
            // name colour even on a row that last showed a coloured name.
            holder.mAdapterQdjgXm.setTextColor(holder.xmColors);
        }

        if (item.getQjBean() != null) {
            // 请假类型与签到状态一致时显示请假记录图标
            if (item.getQjBean().getQjlx().equals("0") && item.getQdztdm().equals("03")) {
                holder.mAdapterQdjgImageQjjl.setVisibility(View.VISIBLE);
            } else if (item.getQjBean().getQjlx().equals("1") && item.getQdztdm().equals("05")) {
                holder.mAdapterQdjgImageQjjl.setVisibility(View.VISIBLE);
            } else if (item.getQjBean().getQjlx().equals("2") && item.getQdztdm().equals("06")) {
                holder.mAdapterQdjgImageQjjl.setVisibility(View.VISIBLE);
            } else if (item.getQjBean().getQjlx().startsWith("xz") && item.getQdztdm().equals(item.getQjBean().getQjlx())) {
                holder.mAdapterQdjgImageQjjl.setVisibility(View.VISIBLE);
            } else {
                holder.mAdapterQdjgImageQjjl.setVisibility(View.GONE);
            }
        } else {
            holder.mAdapterQdjgImageQjjl.setVisibility(View.GONE);
        }
        // The click listener is attached whether or not the icon is visible; when the icon is GONE
        // it cannot be tapped, so the listener only fires for rows that show it.
        holder.mAdapterQdjgImageQjjl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onQjjlClick(item.getQjBean());
            }
        });
        // The tags icon shows only when the bean's tag collection has entries.
        if (!item.getTags().isEmpty()){
            holder.adapter_qdjg_image.setVisibility(View.VISIBLE);
        }else {
            holder.adapter_qdjg_image.setVisibility(View.GONE);
        }
        holder.adapter_qdjg_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTagsClick(item);
            }
        });
        QdjgAdapter.ViewHolder finalHolder1 = holder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside batch mode the tap is passed on with its bean. In batch mode the tap
                // flips the bean's selection and the checkbox together, so both stay in step, and
                // then asks the listener to react to the new selection.
                if (selectMode != 1) { //非批量模式
                    listener.onItemClick9(item);
                } else {
                    if (item.isSelect()) {
                        finalHolder1.mAdapterQdjgCheckbox.setChecked(false);
                        item.setSelect(false);
                    } else {
                        finalHolder1.mAdapterQdjgCheckbox.setChecked(true);
                        item.setSelect(true);
                    }
                    listener.onSelectionChanged();
                }
            }
        });

        return convertView;
    }

    /**
     * Holds the row's views after binding, plus the name view's original colours taken before any
     * bean recolours it.
     */
    static class ViewHolder {
        @Bind(R.id.adapter_qdjg_bh)
        TextView mAdapterQdjgBh;
        @Bind(R.id.adapter_qdjg_xm)
        TextView mAdapterQdjgXm;
        @Bind(R.id.adapter_qdjg_zt)
        TextView mAdapterQdjgZt;

        @Bind(R.id.adapter_qdjg_checkbox)
        CheckBox mAdapterQdjgCheckbox;
        @Bind(R.id.adapter_qdjg_bjmc)
        TextView mAdapterQdjgBjmc;
        @Bind(R.id.adapter_qdjg_image)
        ImageView adapter_qdjg_image;
        @Bind(R.id.adapter_qdjg_image_qjjl)
        ImageView mAdapterQdjgImageQjjl;


        ColorStateList xmColors;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Must run after bind: mAdapterQdjgXm is only non-null once ButterKnife has filled it.
            xmColors = mAdapterQdjgXm.getTextColors();
        }

    }
    /**
     * Implemented by the screen that owns the list: onSelectionChanged follows every checkbox or
     * batch-mode row tap, and the other three receive the tapped leave icon's bean, a normal row
     * tap, and a tags icon tap.
     */
    public interface OnQdjgActionListener {
        void onSelectionChanged();
        void onQjjlClick(QdjgQjBean qjBean);
        void onItemClick9(QdjgBean item);
        void onTagsClick(QdjgBean qdjgBean);

    }

    /**
     * The map is stored, not copied, and no refresh is triggered, so new labels appear only on the
     * next getView call, e.g. after setItems or toggleSelectMode.
     */
    public void setZtNames(Map<String, String> ztNames) {
        this.ztNames = ztNames;
    }
}
