/*
 * Lists department and major entries for an application-conversion screen and routes taps on the
 * course-plan view and the apply button to a SqzhActionListener. Row content comes partly from
 * each item (department, major and direction) and partly from static fields of SqzhByListActivity.
 * Those fields are the plan version, which falls back to the entry year, and the application
 * status sqzt. sqzt is shared by all rows and decides the status text, button label and button
 * background. onClick reads the row position from the tapped view's tag and maps the view and
 * status to an action code: 0 apply, 1 view plan, 2 cancel.
 */
package com.dorlalia.activity_kb_common.ui.activity.sqzh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SQZHYXBJBY.bean.SqzhyxbjListBean;
import com.dorlalia.activity_kb_common.ui.activity.SQZHYXBJBY.activity.SqzhByListActivity;
import app.adapter.BaseListAdapter;

import java.util.List;

/**
 功能描述：申请转化列表适配器
 */
public class SqzhListAdapter extends BaseListAdapter<SqzhyxbjListBean.ResultsetBean> implements View.OnClickListener {
    //申请转化点击接口
    private SqzhActionListener listener;
    /**
     * Holds the caller's list. Count, item lookup, binding and clicks all read this reference.
     */
    private List<SqzhyxbjListBean.ResultsetBean>items4;

    public interface  SqzhActionListener{
        void onItemAction(View view, SqzhyxbjListBean.ResultsetBean bean, int action);
    }
    private LayoutInflater inflater;
    /**
     * Only the context goes to the base class. The item list is kept in this class.
     */
    public SqzhListAdapter(Context context, List<SqzhyxbjListBean.ResultsetBean> items, SqzhActionListener listener ) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.items4 = items;

    }
    @Override
    public int getCount() {
        return items4.size();
    }

    @Override
    public SqzhyxbjListBean.ResultsetBean getItem(int position) {
        return items4.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Row views come from the getView override in this class.
     */
    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    // 适配器声明与缓存
    public final class SqzhHolder {
        public TextView schoolView;
        public TextView majorView;
        public TextView courseView;
        public TextView statusView;
        public TextView applyView;// 申请按钮
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SqzhHolder holder = null;
        if (convertView == null) {
            holder = new SqzhHolder();
            convertView = inflater.inflate(R.layout.itme_sqzhlist, null);
            holder.schoolView= (TextView) convertView.findViewById(R.id.nr_yxb);//院系部
            holder.majorView = (TextView) convertView.findViewById(R.id.nr_zy);//专业
            holder.courseView= (TextView) convertView.findViewById(R.id.nr_jxjhbb);//教学计划版本
            holder.statusView= (TextView) convertView.findViewById(R.id.nr_shzt);//审核状态
            holder.applyView= (TextView) convertView.findViewById(R.id.sq);//申请按钮
            convertView.setTag(holder);
        } else {
            holder = (SqzhHolder) convertView.getTag();
        }
        // Binds nothing when the list is null or empty and returns the view as inflated.
        if (items4!=null&&items4.size()>0) {
            SqzhyxbjListBean.ResultsetBean item = items4.get(position);
            holder.schoolView.setText(item.getYxbmc());
            holder.majorView.setText(item.getZymc() + " " + item.getZyfxmc());
            // Shows the plan version when one is set; otherwise shows the entry-year value in the
            // same field.
            if (SqzhByListActivity.jxjhbb!=null && !SqzhByListActivity.jxjhbb.equals("")){
                holder.courseView.setText(SqzhByListActivity.jxjhbb);
            } else {
                holder.courseView.setText(SqzhByListActivity.rxnj);
            }

            // sqzt must be non-null because equals is called on it. "" shows 未申请 with an apply
            // label. "0" shows 未处理 with a cancel label. Both of these attach click listeners. "1"
            // shows 已审核 with a different background and attaches no listeners here. Any other
            // value changes none of these views.
            if (SqzhByListActivity.sqzt.equals("")){    //"" 未申请
                holder.statusView.setText("未申请");
                holder.applyView.setText("申 请");
                holder.courseView.setOnClickListener(this);
                holder.applyView.setOnClickListener(this);
                holder.applyView.setBackgroundResource(R.drawable.blue_btn_radius_forget_binding);

            } else if (SqzhByListActivity.sqzt.equals("0")){   // 未处理 取消
                holder.statusView.setText("未处理");
                holder.applyView.setText("取 消");
                holder.courseView.setOnClickListener(this);
                holder.applyView.setOnClickListener(this);
                holder.applyView.setBackgroundResource(R.drawable.blue_btn_radius_forget_binding);

            } else  if (SqzhByListActivity.sqzt.equals("1")){   //已审核
                holder.statusView.setText("已审核");
                holder.applyView.setText("取 消");
                holder.applyView.setBackgroundResource(R.drawable.blue_btn_radius_break_binding);
            }


            // Each view carries its row position so onClick can look up the matching item in
            // items4.
            holder.schoolView.setTag(position);
            holder.majorView.setTag(position);
            holder.statusView.setTag(position);
            holder.courseView.setTag(position);
            holder.applyView.setTag(position);
            holder.applyView.setTag(position);

        }
        return convertView;
    }

    @Override
    public void onClick(View view) {
//如果是  申请 其他 取消
        switch (view.getId()){
            /**
             * 查看课程教学计划版本
             */
            case R.id.nr_jxjhbb:    //查看教学计划版本
                // A tap on the plan version sends action 1 whatever the status is.
                listener.onItemAction(view,items4.get((Integer)view.getTag()),1);
                break;
            case R.id.sq:
                // The apply button's action depends on the shared status: "" sends 0 (apply), "0"
                // sends 2 (cancel), and any other status sends nothing.
                if (SqzhByListActivity.sqzt.equals("")) {
                    listener.onItemAction(view,items4.get((Integer)view.getTag()),0);       //申请
                } else if (SqzhByListActivity.sqzt.equals("0")){
                    listener.onItemAction(view,items4.get((Integer)view.getTag()),2);   //取消申请
                }
                break;
        }
    }

    /**
     * Reports content even when items4 is empty. AdapterView consults isEmpty when deciding
     * whether to show its empty view.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }


}
