package com.dorlalia.activity_kb_common.ui.khzy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.khzy.bean.CheckedStuBean;

import java.util.ArrayList;

import config.DateUtil;

/**
 * Lists students whose submissions have been reviewed, with account, name and submit time, in the
 * same row as the waiting list (TeaUnCheckToStuAdapter).
 */
public class TeaCheckedToStuAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<CheckedStuBean.DATABean> mList;

    public TeaCheckedToStuAdapter(Context mContext, ArrayList<CheckedStuBean.DATABean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder {
        TextView tv_stu_account, tv_stu_name, tv_submit_time;
    }

    @Override
    public View getView(int i, View convertview, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertview == null) {
            convertview = LayoutInflater.from(mContext).inflate(R.layout.item_tea_un_check_to_stu, parent, false);
            mViewHolder = new ViewHolder();
            mViewHolder.tv_stu_account = (TextView) convertview.findViewById(R.id.tv_stu_account);
            mViewHolder.tv_stu_name = (TextView) convertview.findViewById(R.id.tv_stu_name);
            mViewHolder.tv_submit_time = (TextView) convertview.findViewById(R.id.tv_submit_time);
            convertview.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertview.getTag();
        }
        mViewHolder.tv_stu_account.setText(mList.get(i).getYhxh());
        mViewHolder.tv_stu_name.setText(mList.get(i).getXm());
        mViewHolder.tv_submit_time.setText(DateUtil.format(mList.get(i).getTjsj(), "yyyy-MM-dd HH:mm"));
        if ("女".equals(mList.get(i).getXb())) {
            mViewHolder.tv_stu_name.setTextColor(mContext.getResources().getColor(R.color.text_light_orange));
        } else {
            mViewHolder.tv_stu_name.setTextColor(mContext.getResources().getColor(R.color.zy_title));
        }
        return convertview;
    }
}
