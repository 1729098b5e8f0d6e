/*
 * Binds a list of repair entries to rows of a list view, where each row shows location, category
 * and description on one line, the reporter's name, and a time whose label depends on viewType.
 * Inflated rows are reused through a ViewHolder kept in the row's tag. Taps on a row's button area
 * come to this adapter, which passes the tapped view to the ItemClickListener given at
 * construction.
 */
package com.dorlalia.activity_kb_common.ui.activity.repair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.jxrzdemo.bean.BxListBean;

import java.util.List;

public class BxListAdapter extends BaseAdapter implements View.OnClickListener {
    private BxListAdapter.ItemClickListener listener;
    /**
     * 0 shows the bare time, 1 prefixes "记录时间：", and 2 or 3 prefix "报修时间："; any other value sets
     * no time text.
     */
    private int viewType;
    private LayoutInflater inflater = null;//获得打气筒的对象
    /**
     * Kept by reference, so edits to the caller's list appear after notifyDataSetChanged.
     */
    private List<BxListBean.BxdBean> items;

    public BxListAdapter(Context context, List<BxListBean.BxdBean> list, BxListAdapter.ItemClickListener listener, int viewType) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.viewType = viewType;
        this.items = list;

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

        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BxListAdapter.ViewHolder holder = null;

        // A null convertView means a new row must be inflated; otherwise the holder saved in its
        // tag is reused.
        if (convertView == null) {

            holder = new BxListAdapter.ViewHolder();

            //获得View
            convertView = inflater.inflate(R.layout.itme_jsjxrzlist, null);

            //初始化View
            holder.buttonView = (RelativeLayout) convertView.findViewById(R.id.button);
            TextView bxidText = (TextView) convertView.findViewById(R.id.bxid);
            holder.categoryText = (TextView) convertView.findViewById(R.id.ddlb);
            TextView roleText = (TextView) convertView.findViewById(R.id.role);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.timeText = (TextView) convertView.findViewById(R.id.time1);
            //给converHolder附加一个对象
            convertView.setTag(holder);
        } else {
            //取得holder
            holder = (BxListAdapter.ViewHolder) convertView.getTag();


        }

        BxListBean.BxdBean item = items.get(position);

        holder.categoryText.setText(item.getBxdd() + " " + item.getLbmc() + " " + item.getBxms());
        holder.nameText.setText(item.getBxrxm());

        if (viewType == 0) {
            // Keeps the first 16 characters, e.g. "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd
            // HH:mm"; shorter strings throw StringIndexOutOfBoundsException.
            holder.timeText.setText(item.getBxsj().substring(0, 16));
        } else if (viewType == 1) {
            holder.timeText.setText("记录时间：" + item.getBxsj().substring(0, 16));
        } else if (viewType == 2) {
            holder.timeText.setText("报修时间：" + item.getBxsj().substring(0, 16));
        } else if (viewType == 3) {
            holder.timeText.setText("报修时间：" + item.getBxsj().substring(0, 16));
        }

        holder.buttonView.setOnClickListener(this);
        // Reset on every bind because recycled rows move between positions; the listener reads
        // this Integer to find the tapped item.
        holder.buttonView.setTag(position);

        return convertView;
    }

    public final class ViewHolder {

        public TextView categoryText;    //       字体控件
        public TextView nameText;
        public TextView timeText;
        public RelativeLayout buttonView;
    }

    public interface ItemClickListener {
        public void clickListener(View v);
    }

    @Override
    public void onClick(View v) {
        // The listener must be non-null, since every row tap is forwarded here.
        listener.clickListener(v);
    }

}
