/*
 * Adapts a caller-supplied list of UnSubmitStuBean.DATABean for a ListView, one row each with the
 * bracketed account, the getXm() text and the getBjmc() class text. New rows are inflated from
 * item_tea_look_khzy_un_submit and their TextViews are cached in a ViewHolder tag, while recycled
 * rows skip the lookups and are just rebound. Changes to the shared list show only after
 * notifyDataSetChanged.
 */
package com.dorlalia.activity_kb_common.ui.khzy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.khzy.bean.UnSubmitStuBean;

import java.util.ArrayList;

/**
 * Description: 教师查看未提交学生适配器
 */
public class TeaLookKhzyUnSubmitAdapter extends BaseAdapter {
    /**
     * Same list object the caller passed in, with no copy made, so edits made by the caller change
     * what this adapter shows.
     */
    private ArrayList<UnSubmitStuBean.DATABean> mList;
    private Context mContext;

    public TeaLookKhzyUnSubmitAdapter(Context context, ArrayList<UnSubmitStuBean.DATABean> list){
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
        // Only rows the ListView cannot recycle are inflated, and tagging the holder lets later
        // binds reuse the looked-up views.
        if (convertView==null) {
            convertView=LayoutInflater.from(mContext).inflate(R.layout.item_tea_look_khzy_un_submit,parent,false);
            holder=new ViewHolder();
            holder.tv_stu_account= (TextView) convertView.findViewById(R.id.tv_stu_account);
            holder.tv_stu_name= (TextView) convertView.findViewById(R.id.tv_stu_name);
            holder.tv_stu_class= (TextView) convertView.findViewById(R.id.tv_stu_class);

            convertView.setTag(holder);
        } else {
            holder= (ViewHolder) convertView.getTag();
        }

        // Fetches the entry once per bind instead of calling mList.get for each field.
        UnSubmitStuBean.DATABean bean=mList.get(position);
        holder.tv_stu_account.setText("["+bean.getYhxh()+"]");
        holder.tv_stu_name.setText(bean.getXm());
        holder.tv_stu_class.setText(bean.getBjmc());
        // Rows whose getXb() equals "女" get the light orange name colour and all others get
        // zy_title. Setting a colour in both branches keeps a reused row from carrying over a
        // stale colour.
        if(bean.getXb().equals("女")){
            holder.tv_stu_name.setTextColor(mContext.getResources().getColor(R.color.text_light_orange));
        }else{
            holder.tv_stu_name.setTextColor(mContext.getResources().getColor(R.color.zy_title));
        }

        return convertView;
    }

    class ViewHolder{
        TextView tv_stu_account;
        TextView tv_stu_name;
        TextView tv_stu_class;
    }
}
