/*
 * Binds each record of a list to a row with two text buttons and a nested list. For each row it
 * builds a fresh DynMidlleAdapter over the record's display groups. It then stretches the nested
 * list to the summed height of its rows so the whole list shows inside the outer one. Button taps
 * come back to onClick here, which reads the row position from the tapped view's tag and passes
 * that record and the button's label to the caller's listener. setData swaps the backing list and
 * asks for a redraw.
 */
package com.dorlalia.activity_kb_common.ui.activity.dyn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.dyn.bean.SqjlNewBean;

import java.util.ArrayList;
import java.util.List;

public class DynListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Backing records, replaced whole by the constructor and by setData; getCount, getView and
     * onClick all index into whichever list is current.
     */
    List<SqjlNewBean.SqlistBean> sqlists = new ArrayList<>();
    private Context context;
    private OnButtonClickListener listener;

    public DynListAdapter(Context context, List<SqjlNewBean.SqlistBean> sqlists, OnButtonClickListener listener) {
        this.context = context;
        this.sqlists = sqlists;
        this.listener = listener;
    }

    /**
     * Stores the reference rather than copying it, so later changes to the caller's list show
     * after the next redraw; notifyDataSetChanged makes the ListView call getView again.
     */
    public void setData(List<SqjlNewBean.SqlistBean> sqlists) {
        this.sqlists = sqlists;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sqlists.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Reassigned at the start of every getView call, so it carries nothing from one row to the
     * next.
     */
    ViewHolder holder = null;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder in its tag, so the three views are looked up
        // only once, when the row is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_dyn_item, null);
            holder.button1 = ((TextView) convertView.findViewById(R.id.button_1));
            holder.button2 = ((TextView) convertView.findViewById(R.id.button_2));
            holder.itemList = ((ListView) convertView.findViewById(R.id.item_1));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // One label shows the first button; two or more show the first two. INVISIBLE hides a
        // button but keeps the space it takes.
        if (sqlists.get(position).getBtn() != null && sqlists.get(position).getBtn().size() > 0) {
            if (sqlists.get(position).getBtn().size() == 1) {
                holder.button1.setText(sqlists.get(position).getBtn().get(0));
                holder.button1.setVisibility(View.VISIBLE);
                holder.button2.setVisibility(View.INVISIBLE);
            } else if (sqlists.get(position).getBtn().size() >= 2) {
                holder.button1.setText(sqlists.get(position).getBtn().get(0));
                holder.button2.setText(sqlists.get(position).getBtn().get(1));
                holder.button1.setVisibility(View.VISIBLE);
                holder.button2.setVisibility(View.VISIBLE);
            }
        } else {
            // A null or empty label list hides both buttons; visibility is set in every branch
            // because a recycled row may still show buttons from an earlier record.
            holder.button1.setVisibility(View.INVISIBLE);
            holder.button2.setVisibility(View.INVISIBLE);
        }
        // A new middle adapter on every bind, so a recycled row never keeps the display groups of
        // its previous record.
        List<SqjlNewBean.SqlistBean.DisplayBean> displays = sqlists.get(position).getDisplay();
        DynMidlleAdapter dynMidlleAdapter = new DynMidlleAdapter(context, displays);
        holder.itemList.setAdapter(dynMidlleAdapter);
        dynMidlleAdapter.notifyDataSetChanged();

        // Tags are set on every bind so a recycled button reports its current row; onClick casts
        // the tag back to an int to pick the record.
        holder.button1.setOnClickListener(this);
        holder.button1.setTag(position);
        holder.button2.setOnClickListener(this);
        holder.button2.setTag(position);

        // Must run after setAdapter, since the height is measured through the list's adapter; e.g.
        // three nested rows of 40px with a 1px divider give 3*40 + 1*2 = 122px.
        setListViewHeight(holder.itemList);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so the view id picks the label: button_1 passes the
        // first label and button_2 the second.
        switch (v.getId()) {
            case R.id.button_1:
                listener.onButtonClick(v, sqlists.get((int) v.getTag()), sqlists.get((int) v.getTag()).getBtn().get(0));
                break;
            case R.id.button_2:
                listener.onButtonClick(v, sqlists.get((int) v.getTag()), sqlists.get((int) v.getTag()).getBtn().get(1));
                break;
            default:
                break;
        }
    }


    /**
     * Caches the two buttons and the nested list of one inflated row.
     */
    class ViewHolder {
        TextView button1;
        TextView button2;
        ListView itemList;
    }

    /**
     * 重新调整ListView高度
     *
     * @param listView
     */
    public static void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter the list keeps its current height.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // Each row is built fresh with a null convertView and measured with 0, which is an
        // UNSPECIFIED spec, so each row reports its own wanted height with no limit from the
        // parent.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence count - 1, floored at 0 so an empty list gets
        // height 0 rather than minus one divider.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度 params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    //button点击事件的监听
    public interface OnButtonClickListener {
        /**
         * Receives the tapped button, the record of its row and the label text that button shows.
         */
        public void onButtonClick(View v, SqjlNewBean.SqlistBean sqlistBean, String text);
    }
}
