/*
 * Shows a student's homework that has not been submitted yet as list rows, and opens the
 * submission screen from each row's button. getView inflates a row only when no recycled view is
 * given, and keeps its views in a ViewHolder stored as the view's tag. It then fills in the lesson
 * line built by getSkcj, the class code and course name, the question count and the required
 * submit time. The time is shown in red once it has passed. A click re-reads the item at that
 * position and starts SubmitKhzyActivity for a result, passing the item's fields as extras.
 */
package com.dorlalia.activity_kb_common.ui.khzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.SubmitKhzyActivity;
import com.dorlalia.activity_kb_common.ui.khzy.bean.StuMoreKhzyBean;

import java.util.ArrayList;

import config.DateUtil;

import config.ColorUtil;

public class StuUnSubmitAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, look up colors and show messages, and cast to Activity on click, so it
     * must be an Activity.
     */
    private Context mContext;
    /**
     * The caller's list is kept by reference, so getCount and getItem always read its current
     * contents.
     */
    private ArrayList<StuMoreKhzyBean.DATABean> mList;

    public StuUnSubmitAdapter(Context context, ArrayList<StuMoreKhzyBean.DATABean> datas) {
        mContext = context;
        this.mList = datas;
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
        // A row's id is just its position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_stu_un_submit, parent, false);
            holder = new ViewHolder();
            holder.tv_skjc = (TextView) convertView.findViewById(R.id.tv_skjc);
            holder.tv_skbj = (TextView) convertView.findViewById(R.id.tv_skbj);
            holder.tv_zytm_number = (TextView) convertView.findViewById(R.id.tv_zytm_number);
            holder.tv_submit_time = (TextView) convertView.findViewById(R.id.tv_submit_time);
            holder.btn_submit = (Button) convertView.findViewById(R.id.bt_submit);

            // The tag lets a recycled view reuse its holder, so findViewById runs only once per
            // inflated row.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //赋值数据
        StuMoreKhzyBean.DATABean datas = mList.get(position);
        String skjc = getSkcj(position);
        holder.tv_skjc.setText(skjc);

        // For example, code A01 and course Math give "[A01]Math".
        String skbj = "[" + datas.getSkbjdm() + "]" + datas.getKcmc();
        holder.tv_skbj.setText(skbj);

        holder.tv_skbj.setText(skbj);

        holder.tv_zytm_number.setText(datas.getCountQueNum() + "道作业题");

        // Compared with System.currentTimeMillis, so this value is epoch milliseconds.
        long zctjsj = datas.getZctjsj();
        String time = DateUtil.format(zctjsj, "yyyy-MM-dd HH:mm");
        holder.tv_submit_time.setText(time);

        // The comparison is strict, so a deadline equal to the current time still uses the normal
        // color. Both branches set a color because a recycled row keeps its old one.
        if (System.currentTimeMillis() > zctjsj) {
            holder.tv_submit_time.setTextColor(ColorUtil.getColor(mContext, R.color.red));
        } else {
            holder.tv_submit_time.setTextColor(ColorUtil.getColor(mContext, R.color.textNormal));
        }
//点击事件
        holder.btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guards against the list having shrunk between binding and clicking.
                if (mList != null && position < mList.size()) {
                    long millis = System.currentTimeMillis();

                    String flag = "1"; //时间未过期
                    // A passed deadline only shows a message and sets flag "0". The screen opens
                    // in either case.
                    if (millis > mList.get(position).getZctjsj()) {
                        ToastUtil.show(mContext, "要求提交时间已过期");
                        flag = "0"; //时间过期
                    }
                    String zctjsj = DateUtil.format(mList.get(position).getZctjsj(), "yyyy-MM-dd HH:mm");
                    Intent intent = new Intent(mContext, SubmitKhzyActivity.class);
                    intent.putExtra("skbjdm", mList.get(position).getSkbjdm());
                    intent.putExtra("kcmc", mList.get(position).getKcmc());
                    intent.putExtra("skjc", getSkcj(position));
                    intent.putExtra("zctjsj", zctjsj);
                    // The count is sent as a String, not an int.
                    intent.putExtra("queNum", mList.get(position).getCountQueNum() + "");
                    intent.putExtra("khzydm", mList.get(position).getKhzydm());
                    intent.putExtra("bjmc", mList.get(position).getBjmc());
                    intent.putExtra("flag", flag);
                    ((Activity) mContext).startActivityForResult(intent, 1);
                }
            }
        });

        return convertView;

    }

    /**     获取上课       第 1周 周二 2016-02-30 5节          */
    private String getSkcj(int position) {
        // For week 3, weekday " 周二 " and period 5, this gives "第3周 周二 <yyyy-MM-dd date> 5节". trim
        // drops the weekday's outer spaces.
        String zc = "";
        StuMoreKhzyBean.DATABean datas = mList.get(position);
        zc += ("第" + datas.getZc() + "周" + " ");//周次
        zc += (datas.getXq().trim() + " ");//星期
        zc += (DateUtil.format(datas.getRq(), "yyyy-MM-dd"));//时间
        zc += (" " + datas.getJc() + "节");//节次
        return zc;
    }

    class ViewHolder {
        TextView tv_skjc;
        TextView tv_skbj;
        TextView tv_zytm_number;
        TextView tv_submit_time;
        Button btn_submit;
    }
}
