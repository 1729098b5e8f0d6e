/*
 * Shows a list of RylbBean records as rows. Each row has the number and name in a colour chosen by
 * gender, a time cut to 16 characters, an info line, and an optional checkbox for batch selection.
 * Selection lives on each bean's select flag, while selectedCount keeps a running total that is
 * checked against selectMaxCount. Checkbox taps, a successful selectAll and clearSelection change
 * both and call onSelectionChanged, and a tap elsewhere on a row goes to onItemClick4. Call
 * setSelectMaxCount before rows are drawn, because the checkbox only works when the limit is above
 * 1.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.RylbBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;
import config.Logger;
import config.DrawableUtil;

public class RylbAdapter extends BaseAdapter {
    private Context context;
    private List<RylbBean> items;
    private LayoutInflater inflater;


    private OnItemActionListener listener;
    /**
     * Running count of ticked batch-capable items. setData recounts it, clearItems and
     * clearSelection set it to zero, and checkbox taps step it up or down.
     */
    private Integer selectedCount = 0;
    /**
     * Upper limit on ticked items. A value of 1 or less hides the checkbox column, so the default
     * gives single-item use.
     */
    private Integer selectMaxCount = 1;
    //默认为不可选择模式
    private int selectMode = -1;
    /**
     * Items whose bactchflag is "1". clearSelection and selectAll rebuild this list from items.
     */
    private List<RylbBean> selectableItems;

    public RylbAdapter(Context context, OnItemActionListener item) {
        this.context = context;
        listener = item;
        this.items = new ArrayList<RylbBean>();
        selectableItems = new ArrayList<RylbBean>();
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Rebuilds the selectable list first so that items set since the last rebuild are also
     * unticked. It then zeroes the count and redraws.
     */
    public void clearSelection() {
        this.selectableItems.clear();
        for (RylbBean e : items) {
            if (e.getBactchflag() != null && e.getBactchflag().equals("1")) {
                this.selectableItems.add(e);
            }
        }
        for (RylbBean e : selectableItems) {
            e.setSelect(false);
        }
        selectedCount = 0;
        if (listener != null) {
            listener.onSelectionChanged();
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Reuses a recycled row and takes its holder from the view tag. A new row is inflated and
        // bound only when none is passed in.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_fdybsdt_rylb, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RylbBean item = items.get(position);
        holder.mAdapterRylbBh.setText("[" + item.getXh() + "]" + item.getXm());

        // Keeps at most the first 16 characters of the time, so a 19-character "yyyy-MM-dd
        // HH:mm:ss" value becomes "yyyy-MM-dd HH:mm".
        if (item.getSqrq().length() > 16) {
            String sj = item.getSqrq().substring(0, 16);
            holder.mAdapterRylbSj.setText(sj);
        } else {
            holder.mAdapterRylbSj.setText(item.getSqrq());
        }

        holder.mAdapterRylbJtsx.setText(item.getXxxx());

        // The gender text is trimmed before matching, so padded values still get the male or
        // female colour. A null or any other value gets the default text colour.
        if (item.getXb() != null && item.getXb().trim().equals("男")) {
            holder.mAdapterRylbBh.setTextColor(ColorUtil.getColor(context, R.color.generay_male_new));
        } else if (item.getXb() != null && item.getXb().trim().equals("女")) {
            holder.mAdapterRylbBh.setTextColor(ColorUtil.getColor(context, R.color.generay_female_new));
        } else {
            holder.mAdapterRylbBh.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        }

        if (selectMode == 1 && selectMaxCount > 1) {
            holder.mAdapterRylbCheckboxLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mAdapterRylbCheckboxLayout.setVisibility(View.GONE);
        }

        // Rows not flagged "1" show the unselected icon and their taps do nothing, so only
        // batch-capable rows can be ticked.
        if (selectMaxCount > 1) {
            if ("1".equals(item.getBactchflag())) {
                if (item.isSelect()) {
                    holder.mAdapterRylbCheckbox.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.checkbox_on));
                } else {
                    holder.mAdapterRylbCheckbox.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.checkbox_off));
                }
            } else {
                holder.mAdapterRylbCheckbox.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.zy_un_selected));
            }

            // The click handler needs a final copy of the holder. It swaps the icon directly
            // instead of redrawing the whole list.
            final ViewHolder boundHolder = holder;
            holder.mAdapterRylbCheckboxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(item.getBactchflag())) {
                        if (item.isSelect()) {
                            boundHolder.mAdapterRylbCheckbox.setImageDrawable(DrawableUtil.getDrawable(context,
                                    R.drawable.checkbox_off));
                            item.setSelect(false);
                            selectedCount--;
                        } else {
                            Logger.d("mCheckCount=" + selectedCount);
                            Logger.d("SelectMaxCount=" + selectMaxCount);
                            // Blocks a new tick once the count reaches the limit. With a limit of
                            // 3 and 3 already ticked, a fourth tap only shows a toast and changes
                            // nothing.
                            if (selectedCount >= selectMaxCount) {
                                ToastUtil.show(context, "选择数据不可超过" + selectMaxCount);
                                return;
                            }
                            boundHolder.mAdapterRylbCheckbox.setImageDrawable(DrawableUtil.getDrawable(context,
                                    R.drawable.checkbox_on));
                            item.setSelect(true);
                            selectedCount++;
                        }
                        listener.onSelectionChanged();
                    }
                }
            });
        } else {
            holder.mAdapterRylbCheckboxLayout.setVisibility(View.GONE);
        }

        // A tap on the row passes that row's bean to onItemClick4.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick4(item);
            }
        });

        return convertView;
    }

    /**
     * A null list leaves the current items as they are. The count is rebuilt from the incoming
     * beans' own select flags and counts only the flagged ones, so preselected data keeps its
     * ticks.
     */
    public void setData(List<RylbBean> list) {
        if (list != null) {
            this.items.clear();
            this.items.addAll(list);
            selectedCount = 0;
            for (RylbBean r : list) {
                if (r.getBactchflag() != null && r.getBactchflag().trim().equals("1") && r.isSelect()) {
                    selectedCount++;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list and zeroes the count. selectableItems stays unchanged until the next
     * clearSelection or selectAll.
     */
    public void clearItems() {
        this.items.clear();
        selectedCount = 0;
        notifyDataSetChanged();
    }

    /**
     * Picks items by each bean's select flag and keeps list order.
     */
    public List<RylbBean> getSelectedItems() {
        List<RylbBean> selectedItems = new ArrayList<RylbBean>();
        for (RylbBean item : items) {
            if (item.isSelect()) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    /**
     * Text that cannot be parsed, including null, falls back to a limit of 1, which hides the
     * checkbox.
     */
    public void setSelectMaxCount(String maxCount) {
        try {
            selectMaxCount = Integer.parseInt(maxCount);
        } catch (Exception e) {
            selectMaxCount = 1;
            e.printStackTrace();
        }
    }

    /**
     * Only redraws and leaves every selection as it is, unlike changeSelectMode.
     */
    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * First unticks the items from the last rebuild, which may include beans no longer in the
     * list. clearSelection then rebuilds the subset from the current items and resets the count.
     */
    public void changeSelectMode(int selectMode) {
        this.selectMode = selectMode;
        for (RylbBean e : selectableItems) {
            e.setSelect(false);
        }
        clearSelection();
    }

    /**
     * Works as all or nothing. If 5 items are flagged and the limit is 3, nothing is ticked, only
     * a toast appears, and the method returns without redrawing. Otherwise every flagged item is
     * ticked and the count becomes their number.
     */
    public void selectAll() {
        this.selectableItems.clear();
        for (RylbBean e : items) {
            if (e.getBactchflag() != null && e.getBactchflag().equals("1")) {
                this.selectableItems.add(e);
            }
        }
        if (selectableItems.size() > selectMaxCount) {
            ToastUtil.show(context, "全选数据不可超过" + selectMaxCount);
            return;
        } else {
            for (RylbBean e : selectableItems) {
            e.setSelect(true);
        }
        selectedCount = selectableItems.size();
        if (listener != null) {
            listener.onSelectionChanged();
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {
        return items.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public Integer getSelectedCount() {
        return selectedCount;
    }

    /**
     * Returns the adapter's own list, so changes made through it do not update the count or
     * redraw.
     */
    public List<RylbBean> getItems() {
        return items;
    }

    /**
     * Holds one row's views, which ButterKnife fills on construction. It is kept in the row's tag
     * for reuse.
     */
    static class ViewHolder {
        @Bind(R.id.adapter_rylb_bh)
        TextView mAdapterRylbBh;
        @Bind(R.id.adapter_rylb_jtsx)
        TextView mAdapterRylbJtsx;
        @Bind(R.id.adapter_rylb_sj)
        TextView mAdapterRylbSj;
        @Bind(R.id.adapter_rylb_checkbox)
        ImageView mAdapterRylbCheckbox;
        @Bind(R.id.adapter_rylb_checkbox_layout)
        RelativeLayout mAdapterRylbCheckboxLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks for a plain row tap and for any change to the selection.
     */
    public interface OnItemActionListener {
        void onItemClick4(RylbBean entity);

        void onSelectionChanged();
    }


}
