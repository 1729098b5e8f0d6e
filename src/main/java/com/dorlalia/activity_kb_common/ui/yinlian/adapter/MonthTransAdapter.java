/*
 * Shows a list of months, each row carrying a month label, a formatted expense total and a nested
 * list of that month's transactions. getView builds a new TransInfoAdapter on every bind, passing
 * the row position as the month index, and relays its row clicks to the MonthItemListener given at
 * construction. The month header appears on the first row and wherever a row's month differs from
 * the one before it. Data comes in through addItems and clearItems, which both refresh the list.
 */
package com.dorlalia.activity_kb_common.ui.yinlian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MonthTransInfo;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.bean.Pospos;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 月交易记录Adapter
 */
public class MonthTransAdapter extends BaseAdapter {

    /**
     * 列表项数据
     */
    private List<MonthTransInfo> items = new ArrayList<>();
    /**
     * 格式化钱数
     */
    private DecimalFormat amountFormat = new DecimalFormat("######0.00");
    /**
     * 上下文对象
     */
    private Context context;
    /**
     * 表项点击的监听器
     */
    private MonthItemListener listener;
    /**
     * 填充器
     */
    private LayoutInflater inflater;

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param listener 点击事件的监听器
     */
    public MonthTransAdapter(Context context, MonthItemListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 返回列表项数据
     *
     * @return 列表项数据
     */
    public List<MonthTransInfo> getItems() {
        // Returns the adapter's own list, not a copy, so changes made through it are not shown
        // until notifyDataSetChanged is called.
        return this.items;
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        MonthViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_yinlian_jyjl_date,
                    viewGroup, false);
            vh = new MonthViewHolder();
            vh.headerLayout = (LinearLayout) convertView.findViewById(R.id.adapter_jyjl_layout_hj);
            vh.monthText = (TextView) convertView.findViewById(R.id.adapter_jyjl_text_ny);
            vh.expenseText = (TextView) convertView.findViewById(R.id.adapter_jyjl_text_zc);
            LinearLayout llj = (LinearLayout) convertView.findViewById(R.id.mAdapter_layout);
            vh.innerList = (MyListview) convertView.findViewById(R.id.innerList);
            convertView.setTag(vh);
        } else {
            // A recycled row reuses the holder tagged on it at inflation, so the view lookups
            // above run once per row view.
            vh = (MonthViewHolder) convertView.getTag();
        }
        MonthTransInfo item = items.get(position);
        // A fresh inner adapter is made on each bind, and its month index is this row's position,
        // which ends up in the Pospos sent on click.
        TransInfoAdapter innerAdap = new TransInfoAdapter(context, position);
        innerAdap.setListener(new TransInfoAdapter.PosposListener() {
            @Override
            public void onPosposClick(Pospos pos) {
                listener.onPosposSelected(pos);
            }
        });

        vh.monthText.setText(item.getNy());
        // A null or empty total shows fixed text. Other values must parse as a double, or
        // parseDouble throws NumberFormatException. For "1234.5" the pattern gives "支出 ¥1234.50".
        if (item.getNyzje() != null && item.getNyzje().length() > 0) {
            vh.expenseText.setText("支出 ¥" + amountFormat.format(Double.parseDouble(item.getNyzje())));
        } else {
            vh.expenseText.setText("支出 ¥0.0" );
        }

        // The adapter is attached before setItems, whose notifyDataSetChanged then refreshes the
        // inner list with this month's records.
        vh.innerList.setAdapter(innerAdap);
        innerAdap.setItems(item.getJyjl());
        // If rows 1 and 2 share a month value, row 2 hides its header. Both branches set
        // visibility because a recycled view keeps its last state.
        if(position==0){
            vh.headerLayout.setVisibility(View.VISIBLE);
        }else{
            if (item.getNy().equals(items.get(position-1).getNy())){
                vh.headerLayout.setVisibility(View.GONE);
            }else{
                vh.headerLayout.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * 删除全部列表项
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * 添加多项到列表
     *
     * @param newItems 新项目列表
     */
    public void addItems(List<MonthTransInfo> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }
    /**
     * 列表点击的监听器
     */
    public interface MonthItemListener {

        /**
         * Receives the month position and inner row position of a tapped transaction.
         */
        void onPosposSelected(Pospos pos);
    }

    private class MonthViewHolder {
        /**月份*/
        TextView monthText;
        /**月支出*/
        TextView expenseText;
        MyListview innerList;
        LinearLayout headerLayout;

    }
}
