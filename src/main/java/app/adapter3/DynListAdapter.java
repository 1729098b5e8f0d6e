/*
 * Shows one row per record, with up to two action buttons and a nested ListView backed by a
 * DisplayItemAdapter built from that record's display groups. After attaching the nested adapter,
 * getView sets the nested ListView's height to the sum of its children's heights, so all groups
 * show without inner scrolling. Both buttons use this adapter as their click listener and store
 * the row position in their tag. onClick maps that position back to the record and to the first or
 * second button label before calling OnButtonClickListener. setItems swaps the list and refreshes.
 */
package app.adapter3;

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

import config.Logger;

public class DynListAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    /**
     * Replaced by the constructor argument or by setItems; a null list makes getCount throw.
     */
    List<SqjlNewBean.SqlistBean> items = new ArrayList<>();
    private OnButtonClickListener listener;




    public DynListAdapter(Context context, List<SqjlNewBean.SqlistBean> items, OnButtonClickListener listener) {

        this.context = context;
        this.items = items;
        this.listener = listener;
    }
    /**
     * This is an instance field that each getView call overwrites, so it is only meaningful inside
     * the current call.
     */
    ViewHolder holder = null;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_dyn_item, null);
            holder.button1 = (TextView) convertView.findViewById(R.id.button_1);
            holder.button2 = (TextView) convertView.findViewById(R.id.button_2);
            holder.itemList = (ListView) convertView.findViewById(R.id.item_1);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

            // A null or empty btn list hides both buttons; INVISIBLE keeps their space in the row
            // layout.
            if (items.get(position).getBtn() != null && items.get(position).getBtn().size() > 0) {

                // One label shows button1 only and two or more labels show both, using the
                // first two labels.
                if (items.get(position).getBtn().size() == 1) {
                    holder.button1.setText(items.get(position).getBtn().get(0));
                    holder.button1.setVisibility(View.VISIBLE);
                    holder.button2.setVisibility(View.INVISIBLE);
                }else if (items.get(position).getBtn().size() >= 2) {
                    holder.button1.setText(items.get(position).getBtn().get(0));
                    holder.button2.setText(items.get(position).getBtn().get(1));
                    holder.button1.setVisibility(View.VISIBLE);
                    holder.button2.setVisibility(View.VISIBLE);
                }
            }else {
                   holder.button1.setVisibility(View.INVISIBLE);
                   holder.button2.setVisibility(View.INVISIBLE);
            }
            final List<SqjlNewBean.SqlistBean.DisplayBean> display = items.get(position).getDisplay();
            final BaseAdapter popAdapter;
            // A new DisplayItemAdapter is created on every bind, recycled rows included, so the
            // nested list always shows the groups of this position.
            popAdapter = new DisplayItemAdapter(context, display);
            holder.itemList.setAdapter(popAdapter);
            popAdapter.notifyDataSetChanged();

            holder.button1.setOnClickListener(this);
            // The tag carries the position to onClick and must be reset on each bind, because a
            // recycled button keeps the previous position.
            holder.button1.setTag(position);
            holder.button2.setOnClickListener(this);
            holder.button2.setTag(position);

            // This must run after setAdapter, since setListViewHeight returns early when the
            // ListView has no adapter.
            setListViewHeight(holder.itemList);

        return convertView;
    }

    ///用代码设置ListView的高度
    public static void setListViewHeight(ListView lv){

        ListAdapter Adapter = lv.getAdapter();
        if (Adapter == null) {
            return;
        }

        int totalHeight = 0;
        // Each child is created fresh with a null convertView. measure(0, 0) passes UNSPECIFIED
        // specs, so each child reports its natural size without the ListView's width limit.
        for (int i = 0; i < Adapter.getCount(); i++) {
            //获取ListView的每一个子项View
            View listItem = Adapter.getView(i, null, lv);
            //计算子项View 的宽高
            listItem.measure(0, 0);
            //统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
            Logger.e("setListViewHeight","totalHeight = "+totalHeight);
        }
        // Dividers sit only between rows, hence count minus one. For example, three children of
        // 40px with a 2px divider give 120 + 4 = 124px. With no children, the divider term is
        // minus one divider height.
        Logger.e("setListViewHeight","totalHeight = "+totalHeight);
        //获取ListView的布局参数
        ViewGroup.LayoutParams params = lv.getLayoutParams();
        //设置高度
        params.height = totalHeight + (lv.getDividerHeight() * (Adapter.getCount() - 1));
        Logger.e("setListViewHeight","height = "+(totalHeight + (lv.getDividerHeight() * (Adapter.getCount() - 1))));
        //设置ListView的布局参数
        lv.setLayoutParams(params);
    }



    class  ViewHolder{
        TextView button1 ;
        TextView button2 ;
        ListView itemList;
    }


    @Override
    public void onClick(View v) {

        // The id selects the label index (0 or 1) and the tag selects the record, so the listener
        // receives the record and the text of the pressed button.
        switch (v.getId()){
            case R.id.button_1:
                listener.onButtonClick(v, items.get((int)v.getTag()), items.get((int)v.getTag()).getBtn().get(0));
                break;
            case R.id.button_2:
                 listener.onButtonClick(v, items.get((int)v.getTag()), items.get((int)v.getTag()).getBtn().get(1));
                break;
        }
    }

    /**
     * Receives the pressed view, its record, and the label of that button.
     */
    public interface OnButtonClickListener {
        void onButtonClick(View button, SqjlNewBean.SqlistBean item,String message);
    }

    /**
     * Replaces the list reference and asks the attached ListView to rebind its rows.
     */
    public void setItems(List<SqjlNewBean.SqlistBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
