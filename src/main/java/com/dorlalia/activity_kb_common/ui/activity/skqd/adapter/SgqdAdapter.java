/*
 * Shows SgqdBean records as rows from adapter_sgqd, each with a bracketed xh number, a name
 * colored by xb, a status label, a class name and optional icons for a qjBean and for tags.
 * replaceSortedData copies the input and sorts it by the beans' natural order. toggleSelectMode
 * switches between normal mode and a select mode, where checkboxes show and row taps flip each
 * bean's select flag. Status codes starting with "xz" are looked up in statusMap, which
 * setStatusMap replaces, and other codes go through a fixed table. Each click goes to the one
 * listener given at construction, and the selection state lives on the beans.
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
import com.dorlalia.activity_kb_common.bean.skqd.bean.SgqdBean;
import com.dorlalia.activity_kb_common.bean.skqd.bean.SgqdQjBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.ColorUtil;
import config.Logger;

public class SgqdAdapter extends BaseAdapter {
    private Context context;
    private List<SgqdBean> items;
    private LayoutInflater inflater;
    private OnSgqdActionListener listener;
    /*** 选择模式：-1表示非选择模式，1表示选择模式  */
    private int selectMode = -1;
    /**
     * Starts as an empty map. setStatusMap may replace it with null, which getView handles by
     * showing the unknown label.
     */
    Map<String, String> statusMap = new HashMap<>();

    /**
     * The map is kept by reference and nothing is refreshed here, so visible rows change only on
     * their next redraw.
     */
    public void setStatusMap(Map<String, String> statusMap) {
        this.statusMap = statusMap;
    }

    public SgqdAdapter(Context context, OnSgqdActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * A null argument is ignored. The sort runs on the internal copy, so the caller's list keeps
     * its order, and SgqdBean's compareTo decides the row order.
     */
    public void replaceSortedData(List<SgqdBean> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            Collections.sort(this.items);
            notifyDataSetChanged();
        }
    }


    /**
     * Multiplying by -1 flips -1 to 1 and back, which holds only while the value stays at ±1. The
     * first call enters select mode, and the refresh shows or hides every checkbox.
     */
    public void toggleSelectMode() {
        this.selectMode *= -1;
        notifyDataSetChanged();
    }


    /**
     * onCheckChanged follows a direct checkbox tap, and onSelectionChanged follows a row tap in
     * select mode. Both fire after the bean's select flag has been updated.
     */
    public interface OnSgqdActionListener {
        void onItemClick(SgqdBean bean);

        void onSelectionChanged();

        void onQjjlClick(SgqdQjBean bean);
        void onImageClick(SgqdBean bean);

        void onCheckChanged();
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_sgqd, parent, false);
            //holder的初始化赋值
            holder = new ViewHolder(convertView);
            //将处理后的holder存储到当前对象中去
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The bean is final so the listeners below capture this row's record.
        final SgqdBean bean = items.get(position);
        holder.mAdapterSgqdBh.setText("[" + bean.getXh() + "]");
        holder.mAdapterSgqdXm.setText(bean.getXm());
        if (selectMode == 1) {
            holder.mAdapterSgqdCheckbox.setVisibility(View.VISIBLE);
        } else {
            holder.mAdapterSgqdCheckbox.setVisibility(View.GONE);
        }
        // The checked state is set on every bind, because a recycled checkbox would otherwise keep
        // the previous row's state.
        if (bean.isSelect()) {
            holder.mAdapterSgqdCheckbox.setChecked(true);
        } else {
            holder.mAdapterSgqdCheckbox.setChecked(false);
        }
        final ViewHolder clickHolder = holder;
        holder.mAdapterSgqdCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox toggles itself before onClick runs, so isChecked already gives the
                // new state, which is copied to the bean.
                bean.setSelect(clickHolder.mAdapterSgqdCheckbox.isChecked());
                Logger.d("" + clickHolder.mAdapterSgqdCheckbox.isChecked());
                listener.onCheckChanged();
            }
        });
        // qdztdm must be non-null here. An "xz" code found in a non-empty statusMap shows the
        // mapped label. An absent code, or a null or empty map, shows "未知".
        if (bean.getQdztdm().startsWith("xz")) {
            if (statusMap != null && !statusMap.isEmpty() && statusMap.containsKey(bean.getQdztdm())) {
                holder.mAdapterSgqdZt.setText(statusMap.get(bean.getQdztdm()));
            } else {
                holder.mAdapterSgqdZt.setText("未知");
            }
        } else {
            // Codes "00" to "06" map to fixed labels, with "00" giving empty text. Any other code
            // matches no case and leaves the view's text as it was.
            switch (bean.getQdztdm()) {
                case "00":
                    holder.mAdapterSgqdZt.setText("");
                    break;
                case "01":
                    holder.mAdapterSgqdZt.setText("缺勤");
                    break;
                case "02":
                    holder.mAdapterSgqdZt.setText("迟到");
                    break;
                case "03":
                    holder.mAdapterSgqdZt.setText("事假");
                    break;
                case "04":
                    holder.mAdapterSgqdZt.setText("早退");
                    break;
                case "05":
                    holder.mAdapterSgqdZt.setText("病假");
                    break;
                case "06":
                    holder.mAdapterSgqdZt.setText("公假");
                    break;
            }
        }
        holder.mAdapterSgqdBjmc.setText(bean.getBjmc());
        // Only "1" or "0" sets a color. Other values get the layout's color back.
        if (bean.getXb() != null && bean.getXb().equals("1")) {
            holder.mAdapterSgqdXm.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
        } else if (bean.getXb() != null && bean.getXb().equals("0")) {
            holder.mAdapterSgqdXm.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
        } else {
            // The reset keeps a recycled row from showing the color of the record shown before.
            holder.mAdapterSgqdXm.setTextColor(holder.xmColors);
        }
        //添加假条图标
        if (bean.getQjBean() != null) {
            // The icon shows only when the leave type matches the status: "0" with "03", "1" with
            // "05", "2" with "06", or an "xz" type equal to qdztdm. For example, qjlx "1" with
            // qdztdm "03" hides it. qjlx must be non-null.
            if (bean.getQjBean().getQjlx().equals("0") && bean.getQdztdm().equals("03")) {
                holder.mAdapterSgqdImageQjjl.setVisibility(View.VISIBLE);
            } else if (bean.getQjBean().getQjlx().equals("1") && bean.getQdztdm().equals("05")) {
                holder.mAdapterSgqdImageQjjl.setVisibility(View.VISIBLE);
            } else if (bean.getQjBean().getQjlx().equals("2") && bean.getQdztdm().equals("06")) {
                holder.mAdapterSgqdImageQjjl.setVisibility(View.VISIBLE);
            } else if(bean.getQjBean().getQjlx().startsWith("xz")&&bean.getQdztdm().equals(bean.getQjBean().getQjlx())){
                holder.mAdapterSgqdImageQjjl.setVisibility(View.VISIBLE);
            } else {
                holder.mAdapterSgqdImageQjjl.setVisibility(View.GONE);
            }
        } else {
            holder.mAdapterSgqdImageQjjl.setVisibility(View.GONE);
        }
        // The listener is set even when the icon is hidden. A GONE view takes no taps, so a
        // non-null qjBean is passed whenever this can fire.
        holder.mAdapterSgqdImageQjjl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onQjjlClick(bean.getQjBean());
            }
        });
        //添加图片图标
        if (!bean.getTags().isEmpty()) {
            holder.adapter_sgqd_image.setVisibility(View.VISIBLE);
        } else {
            holder.adapter_sgqd_image.setVisibility(View.GONE);
        }
        holder.adapter_sgqd_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageClick(bean);
            }
        });
        // Outside select mode, a row tap reports the bean. In select mode, it flips the bean's
        // flag instead and then calls onSelectionChanged.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectMode != 1) {
                    listener.onItemClick(bean);
                } else {
                    if (bean.isSelect()) {
                        // The checkbox is updated alongside the bean so the visible row matches
                        // without a full refresh.
                        clickHolder.mAdapterSgqdCheckbox.setChecked(false);
                        bean.setSelect(false);
                    } else {
                        clickHolder.mAdapterSgqdCheckbox.setChecked(true);
                        bean.setSelect(true);
                    }
                    listener.onSelectionChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's seven views plus xmColors, the name view's colors as inflated.
     */
    static class ViewHolder {
        @Bind(R.id.adapter_sgqd_bh)
        TextView mAdapterSgqdBh;
        @Bind(R.id.adapter_sgqd_xm)
        TextView mAdapterSgqdXm;
        @Bind(R.id.adapter_sgqd_zt)
        TextView mAdapterSgqdZt;
        @Bind(R.id.adapter_sgqd_checkbox)
        CheckBox mAdapterSgqdCheckbox;
        @Bind(R.id.adapter_sgqd_bjmc)
        TextView mAdapterSgqdBjmc;
        @Bind(R.id.adapter_sgqd_image_qjjl)
        ImageView mAdapterSgqdImageQjjl;
        @Bind(R.id.adapter_sgqd_image)
        ImageView adapter_sgqd_image;

        ColorStateList xmColors;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // This is read before getView sets any color, so it keeps the layout's default for xb
            // values other than "0" or "1".
            xmColors = mAdapterSgqdXm.getTextColors();
        }
    }
}
