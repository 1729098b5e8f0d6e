/*
 * Binds each student entry to a row showing the bracketed yhxh, the name and the bjmc text,
 * reusing rows through a ViewHolder tag and colouring the name by xb.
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

public class TeaUnSubmitToStuAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<UnSubmitStuBean.DATABean> mList;


    public TeaUnSubmitToStuAdapter(Context mContext, ArrayList<UnSubmitStuBean.DATABean> mList) {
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

    /**
     * Caches the three text views so findViewById runs only when a row is newly inflated.
     */
    class ViewHolder {
        TextView tv_stu_account,tv_stu_name,tv_stu_class;
    }


    @Override
    public View getView(int i, View convertview, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        if (convertview == null) {
            //获取视图布局
            LayoutInflater lif = LayoutInflater.from(mContext);
            convertview = lif.inflate(R.layout.item_tea_un_submit_to_stu, parent, false);
            //实例化控件对象
            mViewHolder = new ViewHolder();
            //实例化控件对象
            mViewHolder.tv_stu_account= (TextView) convertview.findViewById(R.id.tv_stu_account);
            mViewHolder.tv_stu_name= (TextView) convertview.findViewById(R.id.tv_stu_name);
            mViewHolder.tv_stu_class= (TextView) convertview.findViewById(R.id.tv_stu_class);
            //设置标签
            convertview.setTag(mViewHolder);
        } else {
            //不为空则从中获取
            mViewHolder = (ViewHolder) convertview.getTag();
        }

        // The entry is fetched once and reused for every field of the row.
        UnSubmitStuBean.DATABean databean = mList.get(i);
        // The account is wrapped in brackets, so yhxh 1001 shows as "[1001]".
        mViewHolder.tv_stu_account.setText("["+ databean.getYhxh() +"]");
        mViewHolder.tv_stu_name.setText(databean.getXm());
        mViewHolder.tv_stu_class.setText(databean.getBjmc());

        // The name becomes text_light_orange when xb equals "女" and zy_title otherwise. Setting it
        // in both branches replaces the colour a recycled row carried, and a null xb would throw
        // from equals.
        if (databean.getXb().equals("女")){
            mViewHolder.tv_stu_name.setTextColor(mContext.getResources().getColor(R.color.text_light_orange));
        }else {
            mViewHolder.tv_stu_name.setTextColor(mContext.getResources().getColor(R.color.zy_title));
        }

        return convertview;
    }
}
