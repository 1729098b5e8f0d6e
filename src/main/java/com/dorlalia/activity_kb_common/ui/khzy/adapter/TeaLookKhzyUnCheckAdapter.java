/*
 * Feeds a ListView with one row per entry of a caller-supplied list of UnCheckStuBean.DATABean,
 * showing the bracketed account, the getXm() text and the getTjsj() time formatted as "yyyy/MM/dd
 * HH:mm". A row is inflated only when no recycled view is offered, and its TextViews are cached in
 * a ViewHolder kept as the view's tag, so reused rows skip findViewById. The list is kept by
 * reference, so the caller must call notifyDataSetChanged after changing it.
 */
package com.dorlalia.activity_kb_common.ui.khzy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.khzy.bean.UnCheckStuBean;

import java.util.ArrayList;

import config.DateUtil;

/**
 * Description: 教师查看未批阅学生适配器
 */
public class TeaLookKhzyUnCheckAdapter extends BaseAdapter {
    /**
     * This is the caller's own list object, since the constructor assigns it without copying, and
     * every count and row lookup reads it by position.
     */
    private ArrayList<UnCheckStuBean.DATABean> mList;
    private Context mContext;

    public TeaLookKhzyUnCheckAdapter(Context context, ArrayList<UnCheckStuBean.DATABean> list){
        mContext=context;
        mList=list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse. The new row is inflated without
        // attaching it to parent, which only supplies layout params, and its views are cached in
        // the holder.
        if (convertView==null) {
            convertView=LayoutInflater.from(mContext).inflate(R.layout.item_tea_look_khzy_un_check,parent,false);
            holder=new ViewHolder();
            holder.tv_stu_account= (TextView) convertView.findViewById(R.id.tv_stu_account);
            holder.tv_stu_name= (TextView) convertView.findViewById(R.id.tv_stu_name);
            holder.tv_submit_time= (TextView) convertView.findViewById(R.id.tv_submit_time);

            convertView.setTag(holder);
        } else {
            holder= (ViewHolder) convertView.getTag();
        }

        // Wraps the account in brackets, so a getYhxh() of 1001 shows as [1001].
        holder.tv_stu_account.setText("["+mList.get(position).getYhxh()+"]");
        holder.tv_stu_name.setText(mList.get(position).getXm());
        holder.tv_submit_time.setText(DateUtil.format(mList.get(position).getTjsj(), "yyyy/MM/dd HH:mm"));
        // Both branches set a colour because a recycled row would otherwise keep the colour of the
        // entry it showed before.
        if (mList.get(position).getXb().equals("女")) {
            holder.tv_stu_name.setTextColor(mContext.getResources().getColor(R.color.text_light_orange));
        } else {
            holder.tv_stu_name.setTextColor(mContext.getResources().getColor(R.color.zy_title));
        }

        return convertView;
    }

    class ViewHolder{
        TextView tv_stu_account;
        TextView tv_stu_name;
        TextView tv_submit_time;
    }
}
