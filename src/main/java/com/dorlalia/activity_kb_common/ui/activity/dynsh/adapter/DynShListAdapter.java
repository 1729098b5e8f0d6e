/*
 * Shows audit records as rows, each with up to two action buttons and a nested list of display
 * groups. getView fills the buttons from the record's button labels and gives the nested ListView
 * a new DynShDisplayAdapter. It then calls fitListViewHeight so the nested list is tall enough to
 * show every group. Both buttons use this adapter as their click listener. The row position stored
 * in each button's tag lets onClick find the record and pass the matching label to the
 * ButtonClickListener given at construction. setItems swaps the whole list and redraws.
 */
package com.dorlalia.activity_kb_common.ui.activity.dynsh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.dyn.bean.ShjlNewBean;

import java.util.ArrayList;
import java.util.List;

/**  审核记录列表适配器，每项带操作按钮
 */

public class DynShListAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    /**
     * Receives the tapped button view, the record of its row, and that button's label text as the
     * action.
     */
    public interface ButtonClickListener {
        void onButtonClick(View view, ShjlNewBean.ShlistBean item, String action) ;
    }
    private ButtonClickListener listener;
    List<ShjlNewBean.ShlistBean> items = new ArrayList<>();

    public DynShListAdapter(Context context,List<ShjlNewBean.ShlistBean> items,ButtonClickListener listener){
        this.context = context;
        this.items = items;
        this.listener = listener;

    }

    /**
     * Replaces the list reference and notifies observers, so the ListView queries the count and
     * row views again.
     */
    public void setItems(List<ShjlNewBean.ShlistBean> items){
        this.items = items;
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListHolder holder;
        if (convertView == null){
            holder = new ListHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_dyn_item, null);
            holder.button1 = (TextView)convertView.findViewById(R.id.button_1);
            holder.button2 = (TextView)convertView.findViewById(R.id.button_2);
            holder.displayList = (ListView)convertView.findViewById(R.id.item_1);
            convertView.setTag(holder);
        } else {
            holder = (ListHolder) convertView.getTag();
        }

        // With no buttons, both are hidden. With one button, only the first shows. With two, both
        // show. With three or more, the first two show.
        if (items.get(position).getBtn()!= null&& items.get(position).getBtn().size()>0){
                // INVISIBLE, not GONE, keeps the second button's space in the layout, so the first
                // button stays in the same place whether one or two labels exist.
                if (items.get(position).getBtn().size()==1){
                    holder.button1.setText(items.get(position).getBtn().get(0));
                    holder.button1.setVisibility(View.VISIBLE);
                    holder.button2.setVisibility(View.INVISIBLE);
                }else if (items.get(position).getBtn().size()>=2){
                    holder.button1.setText(items.get(position).getBtn().get(0));
                    holder.button2.setText(items.get(position).getBtn().get(1));
                    holder.button1.setVisibility(View.VISIBLE);
                    holder.button2.setVisibility(View.VISIBLE);
                }

        } else {
            holder.button1.setVisibility(View.INVISIBLE);
            holder.button2.setVisibility(View.INVISIBLE);

        }

        // A fresh display adapter on every bind keeps the nested list in step with the current
        // record when the row view is recycled.
        List<ShjlNewBean.ShlistBean.DisplayBean> display = items.get(position).getDisplay();
        DynShDisplayAdapter dynDisplayAdapter = new DynShDisplayAdapter(context,display);
        holder.displayList.setAdapter(dynDisplayAdapter);
        dynDisplayAdapter.notifyDataSetChanged();

        // Tags are reset on every bind because a recycled row may still carry another position's
        // tag. onClick relies on this tag to find the record.
        holder.button1.setOnClickListener(this);
        holder.button1.setTag(position);
        holder.button2.setOnClickListener(this);
        holder.button2.setTag(position);

        // Has to run after setAdapter above, because it measures the rows of whatever adapter the
        // nested list currently holds.
        fitListViewHeight(holder.displayList);

        return convertView;
    }
    class ListHolder {
        ListView displayList;
        TextView button1;
        TextView button2;
    }

    @Override
    public void onClick(View view) {
        // The view id picks the label index: button_1 sends label 0 and button_2 sends label 1.
        // For example, tapping button_2 in row 3 passes items.get(3) and the second entry of its
        // button list.
        switch (view.getId()){
            case R.id.button_1:
                listener.onButtonClick(view, items.get((Integer) view.getTag()),items.get((Integer)view.getTag()).getBtn().get(0));
                break;
            case R.id.button_2:
                listener.onButtonClick(view, items.get((Integer) view.getTag()),items.get((Integer)view.getTag()).getBtn().get(1));
                break;
        }
    }

    /**
     * 按各项高度之和设置 listview 高度，必须在 listview 添加到父控件以后调用
     * @param listView
     */
    public static void fitListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height. Dividers
        // are added only between rows. For example, three rows of 40px with a 2px divider give 120
        // + 2·2 = 124. Math.max keeps an empty adapter at height 0 instead of subtracting a
        // divider.
        int totalHeight = 0;
        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        // The height is written into the list's existing layout params, so those params must
        // already be present.
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.height = totalHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
        listView.setLayoutParams(layoutParams);
    }
}
