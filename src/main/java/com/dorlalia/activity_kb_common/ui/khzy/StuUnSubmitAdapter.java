/*
 * Binds homework rows to list items and opens SubmitKhzyActivity for a row when its button is
 * tapped. getView recycles rows through a ViewHolder and fills the schedule, class, question-count
 * and time labels. getSkcj builds the schedule text that is used both on screen and as an extra.
 * The list is the caller's own object, so the caller changes it and then calls
 * notifyDataSetChanged.
 */
package com.dorlalia.activity_kb_common.ui.khzy;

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
import com.dorlalia.activity_kb_common.ui.khzy.bean.StuMoreKhzyBean;

import java.util.ArrayList;

import config.DateUtil;

public class StuUnSubmitAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Stored by reference, not copied, so getCount and getItem always read the caller's current
     * contents.
     */
    private ArrayList<StuMoreKhzyBean.DATABean> mList;

    public StuUnSubmitAdapter(Context context, ArrayList<StuMoreKhzyBean.DATABean> list) {
        mContext = context;
        mList = list;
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
        // The item id is just the position, so ids do not stay with a row when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its views are looked up once. Recycled rows reuse the holder
        // kept in the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_stu_un_submit, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_skjc = (TextView) convertView.findViewById(R.id.tv_skjc);
            viewHolder.tv_skbj = (TextView) convertView.findViewById(R.id.tv_skbj);
            viewHolder.tv_zytm_number = (TextView) convertView.findViewById(R.id.tv_zytm_number);
            viewHolder.tv_submit_time = (TextView) convertView.findViewById(R.id.tv_submit_time);
            viewHolder.btn_submit = (Button) convertView.findViewById(R.id.bt_submit);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        StuMoreKhzyBean.DATABean bean = mList.get(position);
        String skjc = getSkcj(position);
        viewHolder.tv_skjc.setText(skjc);

        // Example: skbjdm A1 and kcmc Math give [A1]Math.
        String skbj = "[" + bean.getSkbjdm() + "]" + bean.getKcmc();
        viewHolder.tv_skbj.setText(skbj);
        viewHolder.tv_skbj.setText(skbj);
        viewHolder.tv_zytm_number.setText(bean.getCountQueNum() + "道作业题");
        String submitTime = DateUtil.format(bean.getZctjsj(), "yyyy/MM/dd HH:mm");
        viewHolder.tv_submit_time.setText(submitTime);
        // A new listener is set on every bind, so a recycled row's button always refers to the
        // position it now shows.
        viewHolder.btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row data is read from mList at click time, so the extras reflect whatever sits
                // at that position when the button is tapped.
                String time = DateUtil.format(mList.get(position).getZctjsj(), "yyyy/MM/dd HH:mm");
                // The later cast requires mContext to be an Activity. The result comes back to
                // that Activity with request code 1.
                Intent intent = new Intent(mContext, SubmitKhzyActivity.class);
                intent.putExtra("skbjdm", mList.get(position).getSkbjdm());
                intent.putExtra("kcmc", mList.get(position).getKcmc());
                intent.putExtra("skjc", getSkcj(position));
                intent.putExtra("zctjsj", time);
                intent.putExtra("queNum", mList.get(position).getCountQueNum() + "");
                intent.putExtra("khzydm", mList.get(position).getKhzydm());
                intent.putExtra("bjmc", mList.get(position).getBjmc());
                ((Activity) mContext).startActivityForResult(intent, 1);
            }
        });
        return convertView;
    }

    /**
     * Example: zc 3, xq Mon and jc 1-2 give 第3周 Mon, then rq formatted as yyyy/MM/dd, then 1-2节,
     * with the spaces coming from the literals.
     */
    private String getSkcj(int position) {
        StuMoreKhzyBean.DATABean bean = mList.get(position);
        String zc = "第" + bean.getZc() + "周 ";
        String xq = bean.getXq() + " ";
        String rq = DateUtil.format(bean.getRq(), "yyyy/MM/dd");
        String jc = " " + bean.getJc() + "节";
        return zc + xq + rq + jc;
    }

    /**
     * Holds the looked-up views of one row so getView skips findViewById on recycled rows.
     */
    class ViewHolder {
        TextView tv_skjc;  //第N周 星期X 日期 节次
        TextView tv_skbj;   //[上课班级代码]课程名称
        TextView tv_zytm_number;  //作业题数量
        TextView tv_submit_time; //提交时间
        Button btn_submit;
    }
}
