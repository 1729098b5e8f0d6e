/*
 * Adapter that shows each member as a list row: the number in square brackets, the name, and an
 * optional time cut to its first 16 characters. The name is colored by one of two sex values. Rows
 * are recycled through a ViewHolder. The holder keeps the layout's own name colors so that a
 * reused row can return to them.
 */
package com.dorlalia.activity_kb_common.ui.activity.XSCJFB.view;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xueyouquan.bean.ZyckztBean;

import java.util.List;

public class ResultListAdapter extends BaseAdapter
{
    private List<ZyckztBean.ResultSetBean> items;
    private LayoutInflater inflater;

    public ResultListAdapter(Activity activity, List<ZyckztBean.ResultSetBean> list)
    {
        this.inflater = LayoutInflater.from(activity);
        // The list is kept by reference, so changes the caller makes to it appear after
        // notifyDataSetChanged.
        this.items = list;
    }

    public int getCount()
    {
        return this.items.size();
    }

    public Object getItem(int position)
    {
        return this.items.get(position);
    }

    public long getItemId(int position)
    {
        // The row position itself serves as the id, so ids are not stable across data changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        if (convertView == null){
            convertView =this. inflater.inflate(R.layout.itme_cjfbrslist, null);
            holder = new ViewHolder();
            holder.numberView = ((TextView)convertView.findViewById(R.id.kcmc));
            holder.timeView = ((TextView)convertView.findViewById(R.id.size));
            holder.nameView = ((TextView)convertView.findViewById(R.id.rymc));
            // This is read once, when the row is first inflated and before any color is set, so it
            // holds the layout's default.
            holder.defaultNameColors = holder.nameView.getTextColors();
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        ZyckztBean.ResultSetBean mapItem = (ZyckztBean.ResultSetBean)this.items.get(position);
        holder.numberView.setText("["+ mapItem.getYhxh()+"]");
        holder.nameView.setText(mapItem.getXm());
        if (mapItem.getSj() != null && !mapItem.getSj().equals("")){
            holder.timeView.setVisibility(View.VISIBLE);
            // substring(0,16) throws on a value shorter than 16 characters. A "yyyy-MM-dd
            // HH:mm:ss" value keeps "yyyy-MM-dd HH:mm".
            holder.timeView.setText(mapItem.getSj().substring(0,16));
        }else {
            // GONE also frees the space the time would take.
            holder.timeView.setVisibility(View.GONE);
        }
        // getXb must not be null here. Values other than the two listed use the layout's
        // default name color.
        if (mapItem.getXb().equals("男")){
            holder.nameView.setTextColor(Color.parseColor("#428EE5"));
        }else if (mapItem.getXb().equals("女")){
            holder.nameView.setTextColor(Color.parseColor("#F89A42"));
        }else {
            // The reset is needed because a recycled row may still carry the blue or orange color
            // of the item it last showed.
            holder.nameView.setTextColor(holder.defaultNameColors);
        }


        return  convertView;
    }

    public final class ViewHolder
    {
        public TextView numberView;
        public TextView nameView;
        public TextView timeView;
        public ColorStateList defaultNameColors;


        public ViewHolder()
        {
        }
    }
}
