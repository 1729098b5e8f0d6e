/*
 * Shows a student's checked homework from StuMoreKhzyBean.DATABean. Each row has a schedule label,
 * the class code with the course name, the question count, a five-star score, and a marker when a
 * comment exists. Each row's button opens LookKhzyActivity and passes the row's fields as intent
 * extras. getSkcj builds the schedule label for both the row text and the extra, so the two always
 * match.
 */
package com.dorlalia.activity_kb_common.ui.khzy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.khzy.LookKhzyActivity;
import com.dorlalia.activity_kb_common.ui.khzy.bean.StuMoreKhzyBean;

import java.util.ArrayList;

import config.DateUtil;
import util.StarRatingUtil;

public class StuCheckedAdapter extends BaseAdapter {
    private ArrayList<StuMoreKhzyBean.DATABean> mList;
    private Context mContext;

    public StuCheckedAdapter(Context mContext, ArrayList<StuMoreKhzyBean.DATABean> mList) {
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
            // Inflated against the parent with attachToRoot false, so the item layout's parameters
            // apply while the list still adds the view itself.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_stu_checked, viewGroup, false);
            holder = new ViewHolder();
            holder.tv_skjc = view.findViewById(R.id.tv_skjc);
            holder.tv_skbj = view.findViewById(R.id.tv_skbj);
            holder.tv_zytm_number = view.findViewById(R.id.tv_zytm_number);
            holder.btn_submit = view.findViewById(R.id.bt_submit);
            holder.star1 = (ImageView) view.findViewById(R.id.star1);
            holder.star2 = (ImageView) view.findViewById(R.id.star2);
            holder.star3 = (ImageView) view.findViewById(R.id.star3);
            holder.star4 = (ImageView) view.findViewById(R.id.star4);
            holder.star5 = (ImageView) view.findViewById(R.id.star5);
            holder.tv_read = (TextView) view.findViewById(R.id.tv_read);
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
        // StarRatingUtil turns the raw homework score into a star count, then showStars applies
        // that count to the five icons.
        int tscore = StarRatingUtil.toStars(mDATABean.getHomeWorkScore());
        StarRatingUtil.showStars(tscore, holder.star1, holder.star2, holder.star3, holder.star4, holder.star5);
//如果评语不为空，显示批阅
        if (mDATABean.getPyyj() != null && !mDATABean.getPyyj().isEmpty()) {
            holder.tv_read.setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly for a null or empty comment, because a recycled view may still
            // show the marker from a row that had one.
            holder.tv_read.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, so a recycled row's button launches with this row's
        // data. The fields are read from mList when the button is clicked.
        holder.btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LookKhzyActivity.class);
                intent.putExtra("submitFlag", mList.get(i).getSubmitFlag());
                intent.putExtra("skbjdm", mList.get(i).getSkbjdm());
                intent.putExtra("kcmc", mList.get(i).getKcmc());
                // The label is rebuilt here so the extra matches the row's text exactly.
                intent.putExtra("skjc", getSkcj(i));
                intent.putExtra("queNum", "" + mList.get(i).getCountQueNum());
                intent.putExtra("khzydm", mList.get(i).getKhzydm());
                // Passes the raw score, not the star count shown on the row.
                intent.putExtra("score", mList.get(i).getHomeWorkScore());
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder {
        TextView tv_skjc;
        TextView tv_skbj;
        TextView tv_zytm_number;
        TextView tv_read;
        Button btn_submit;
        ImageView star1, star2, star3, star4, star5;
    }

    /**
     * For zc 5, xq "Y" and jc "3" the result is "第5周 Y <date> 3节". The date comes from DateUtil
     * with yyyy-MM-dd, unlike the slash pattern used by SelectOtherClassAdapter.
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
