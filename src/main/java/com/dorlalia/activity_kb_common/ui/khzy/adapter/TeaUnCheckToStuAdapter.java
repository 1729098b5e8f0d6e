/*
 * Binds each student entry to a row showing its yhxh, its name and its formatted submission time,
 * reusing rows through a ViewHolder tag and colouring the name by the xb field.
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

public class TeaUnCheckToStuAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<UnCheckStuBean.DATABean> mList;


    public TeaUnCheckToStuAdapter(Context mContext, ArrayList<UnCheckStuBean.DATABean> mList) {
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

    /**
     * The position is used as the id, so ids follow list order rather than the entry.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Holds the three text views so lookups happen only when a row is first inflated.
     */
    class ViewHolder {
        TextView tv_stu_account,tv_stu_name,tv_submit_time;
    }

    @Override
    public View getView(int i, View convertview, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        if (convertview == null) {
            //获取视图布局
            LayoutInflater lif = LayoutInflater.from(mContext);
            convertview = lif.inflate(R.layout.item_tea_un_check_to_stu, parent, false);
            //实例化控件对象
            mViewHolder = new ViewHolder();
            //实例化控件对象
            mViewHolder.tv_stu_account= (TextView) convertview.findViewById(R.id.tv_stu_account);
            mViewHolder.tv_stu_name= (TextView) convertview.findViewById(R.id.tv_stu_name);
            mViewHolder.tv_submit_time= (TextView) convertview.findViewById(R.id.tv_submit_time);
            //设置标签
            convertview.setTag(mViewHolder);
        } else {
            //不为空则从中获取
            mViewHolder = (ViewHolder) convertview.getTag();
        }

        //将数据填充到每一行

        mViewHolder.tv_stu_account.setText(mList.get(i).getYhxh());
        mViewHolder.tv_stu_name.setText(mList.get(i).getXm());
        String format = "yyyy-MM-dd HH:mm";
        // DateUtil formats tjsj with the pattern yyyy-MM-dd HH:mm, giving minutes and no seconds.
        String time = DateUtil.format(mList.get(i).getTjsj(), format);
        mViewHolder.tv_submit_time.setText(time);

        // When xb equals "女" the name uses text_light_orange, otherwise zy_title. Both branches
        // set the colour because a recycled row keeps its last one, and equals is called on
        // getXb(), so xb must not be null.
        if (mList.get(i).getXb().equals("女")){
            mViewHolder.tv_stu_name.setTextColor(mContext.getResources().getColor(R.color.text_light_orange));
        }else {
            mViewHolder.tv_stu_name.setTextColor(mContext.getResources().getColor(R.color.zy_title));
        }
        return convertview;
    }
}
