/*
 * Feeds a grid of YwlxBean items, one cell per item showing getYwlxmc(). One cell is drawn as
 * selected, and a tap reports its position to the listener. setItems replaces the list and
 * setSelectedPosition redraws. getView inflates a cell once, sizes it and caches its holder in the
 * view tag, then rebinds text, click handler and colours on every call.
 */
package com.dorlalia.activity_kb_common.ui.activity.xiaoli;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.YwlxBean;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;
import config.DensityUtil;
import config.DrawableUtil;

/**
 * 校历页  九宫格的适配器
 */
public class XlGrivAdapter extends BaseAdapter {
    private Context context;
    private List<YwlxBean> items; // 数据源
    private OnItemClickListener listener;
    private Integer gridWidth;
    /**
     * 1-based index of the highlighted cell; the default 0 matches no position, so nothing is
     * highlighted.
     */
    private Integer selectedPosition = 0;
    private LayoutInflater inflater;

    //构造
    public XlGrivAdapter(Context context, OnItemClickListener listener, Integer gridWidth) {
        this.context = context;
        this.listener = listener;
        this.gridWidth = gridWidth;
        items = new ArrayList<>();
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //设置数据源
    public void setItems(List<YwlxBean> items){
        // Replaces rather than appends: old items are dropped, the new ones are copied into the
        // adapter's own list and the grid redraws. A null argument throws from addAll.
        if(!this.items.isEmpty()) this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

    public Integer getSelectedPosition() {
        return selectedPosition;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Recycled cells reuse the holder stored in their tag; new cells are inflated without
        // attaching to the parent, then sized and tagged.
        if (null != convertView) {
            viewHolder = (ViewHolder)convertView.getTag();
        } else {

            convertView = inflater.inflate(R.layout.adapter_xl_grid_item, parent, false);
            // With gridWidth 330 px and 15 dp converting to 30 px, each cell is (330 - 30) / 3 =
            // 100 px wide; integer division drops remainders, so 331 also gives 100.
            viewHolder = new ViewHolder(convertView);
            // 宽度为 (gridWidth - 15dp) 的1/3，高度为44dp

            convertView.setLayoutParams(new AbsListView.LayoutParams((gridWidth - DensityUtil.dp2px(context, 15.0F))/3, DensityUtil.dp2px(context, 44.0F)));

            convertView.setTag(viewHolder);
        }

        YwlxBean item = this.items.get(position);

        viewHolder.mGridText.setText(item.getYwlxmc());

        // A fresh listener is set on every bind, so the captured position matches the item now
        // shown; it reports the 0-based position, not the 1-based selection value.
        viewHolder.mGridItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });

        // 选中状态下text的颜色及背景
        if (position == this.selectedPosition - 1) { // selectedPosition 从1开始计数
            viewHolder.mGridText.setBackground(DrawableUtil.getDrawable(context, R.drawable.border_circlr_radius_blue));
            viewHolder.mGridText.setTextColor(ColorUtil.getColor(context, R.color.title_blue));
        } else {
            viewHolder.mGridText.setBackground(DrawableUtil.getDrawable(context, R.drawable.border_circlr_radius_gary));
            viewHolder.mGridText.setTextColor(ColorUtil.getColor(context, R.color.textcol));
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.grid_text)
        TextView mGridText;
        @Bind(R.id.grid_text_layout)
        LinearLayout mGridItemLayout;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
