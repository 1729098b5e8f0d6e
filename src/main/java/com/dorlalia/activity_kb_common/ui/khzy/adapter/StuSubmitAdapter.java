/*
 * Lists a student's submitted homework from StuMoreKhzyBean.DATABean. Each row shows a schedule
 * label, the class code with the course name, and the question count. The row's button opens
 * LookKhzyActivity with the row's fields as intent extras. When the submit flag is "1" it also
 * adds the formatted submission time.
 */
package com.dorlalia.activity_kb_common.ui.khzy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.khzy.LookKhzyActivity;
import com.dorlalia.activity_kb_common.ui.khzy.bean.StuMoreKhzyBean;

import java.util.ArrayList;

import config.DateUtil;

public class StuSubmitAdapter extends BaseAdapter {
    private ArrayList<StuMoreKhzyBean.DATABean> mList;
    private Context mContext;

    public StuSubmitAdapter(Context mContext, ArrayList<StuMoreKhzyBean.DATABean> mList) {
        this.mContext = mContext;
        this.mList = mList;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            // Inflated against the parent with attachToRoot false; recycled rows take their
            // ViewHolder from the tag instead of looking up views again.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_stu_submit, viewGroup, false);
            holder = new ViewHolder();
            holder.tv_skjc = view.findViewById(R.id.tv_skjc);
            holder.tv_skbj = view.findViewById(R.id.tv_skbj);
            holder.tv_zytm_number = view.findViewById(R.id.tv_zytm_number);
            holder.btn_submit = view.findViewById(R.id.bt_submit);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        StuMoreKhzyBean.DATABean mDATABean = mList.get(i);
        String skjc = getSkcj(i);
        holder.tv_skjc.setText(skjc);
        // For skbjdm "A1" and kcmc "Math" the text is "[A1]Math".
        String skbj = "[" + mDATABean.getSkbjdm() + "]" + mDATABean.getKcmc();
        holder.tv_skbj.setText(skbj);
        holder.tv_zytm_number.setText(mDATABean.getCountQueNum() + "道作业题");
        // Rebound on every call so a recycled button opens the row it now shows. The row's data is
        // read from mList when the button is clicked.
        holder.btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LookKhzyActivity.class);
                intent.putExtra("submitFlag", mList.get(i).getSubmitFlag());
                intent.putExtra("skbjdm", mList.get(i).getSkbjdm());
                intent.putExtra("kcmc", mList.get(i).getKcmc());
                intent.putExtra("skjc", getSkcj(i));
                intent.putExtra("queNum", "" + mList.get(i).getCountQueNum());
                intent.putExtra("khzydm", mList.get(i).getKhzydm());
                // tjsj is added only when the flag is "1", formatted as yyyy-MM-dd HH:mm from
                // cjzysj. For other flags the extra is absent, and a null flag throws at this
                // comparison.
                if (mList.get(i).getSubmitFlag().equals("1")) {
                    intent.putExtra("tjsj", DateUtil.format(mList.get(i).getCjzysj(), "yyyy-MM-dd HH:mm"));
                }
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder {
        TextView tv_skjc;
        TextView tv_skbj;
        TextView tv_zytm_number;
        Button btn_submit;
    }

    /**
     * Builds the same label shown in the row and sent as the skjc extra. The parts are separated
     * by spaces, and the date is formatted by DateUtil as yyyy-MM-dd.
     */
    private String getSkcj(int i) {
        StuMoreKhzyBean.DATABean dataBean = mList.get(i);
        String s = "第" + dataBean.getZc() + "周" + " ";
        String xq = dataBean.getXq() + " ";
        String date = DateUtil.format(dataBean.getRq(), "yyyy-MM-dd");
        String jc = " " + dataBean.getJc() + "节";
        return s + xq + date + jc;
    }
}
