/*
 * Turns a list of student homework entries into list rows, showing one of three panels per row
 * depending on the entry's submit flag. getView reuses rows through a ViewHolder kept as the
 * view's tag, and it fills the lesson label from getSkcj. It then chooses the panel and the button
 * text from the flag. The button's click handler reads that button text back to decide whether to
 * open the submit screen or the view screen, passing the entry's fields as string extras. The list
 * is stored as given, so changes the caller makes to it show up the next time rows are drawn.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.LookKhzyActivity;
import com.dorlalia.activity_kb_common.ui.khzy.SubmitKhzyActivity;
import com.dorlalia.activity_kb_common.ui.khzy.bean.StuKhzyBean;

import java.util.ArrayList;

import config.DateUtil;
import util.StarRatingUtil;

import config.ColorUtil;
import config.DebugLog;

public class KhzylbAdapter extends BaseAdapter {
    /**
     * Shared with the caller and indexed by position in every method, so a position must be within
     * its current size.
     */
    private ArrayList<StuKhzyBean.DATABean.ListBean> mList;
    /**
     * Used to inflate rows, resolve colors, show toasts and start activities. The on-time submit
     * path casts it to Activity, so it must be an Activity there.
     */
    private Context mContext;
    public KhzylbAdapter(Context context, ArrayList<StuKhzyBean.DATABean.ListBean> list) {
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
        // The id is just the position, so it changes whenever entries are inserted or removed.
        return position;
    }
    // Builds the lesson label: date, week number, weekday and periods
    private String getSkcj(int position){
        // Example: with Zc 3, Xq "周一" and Jc "1-2", the result is the formatted date followed by "
        // 第3周 周一 [1-2节]". The date comes first, then the week with its surrounding spaces, then
        // the weekday and the bracketed periods.
        StuKhzyBean.DATABean.ListBean listBean = mList.get(position);
        String s1 = " "+"第"+listBean.getZc()+"周 ";
        String s2 =listBean.getXq()+" ";
        String s3 = DateUtil.format(listBean.getRq(), "yyyy-MM-dd");
        String s4 = "[" + listBean.getJc()+"节]";
        String skjc = s3+s1+s2+s4;
        return skjc;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The first time a row is used, it is inflated and its child views are looked up once and
        // cached in the holder.
        if (convertView == null) {
            convertView =
                LayoutInflater.from(mContext).inflate(R.layout.item_khzylb, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_skjc = (TextView)convertView.findViewById(R.id.tv_skjc);
            viewHolder.btn_submit = (Button)convertView.findViewById(R.id.bt_submit);
            viewHolder.tv_zytm_number_0 = (TextView)convertView.findViewById(R.id.tv_zytm_number_0);
            viewHolder.tv_zytm_number_1 = (TextView)convertView.findViewById(R.id.tv_zytm_number_1);
            viewHolder.tv_zytm_number_2 = (TextView)convertView.findViewById(R.id.tv_zytm_number_2);
            viewHolder.ll_un_submit = (LinearLayout)convertView.findViewById(R.id.ll_un_submit);
            viewHolder.tv_submit_time = (TextView)convertView.findViewById(R.id.tv_submit_time);
            viewHolder.ll_submit = (LinearLayout)convertView.findViewById(R.id.ll_submit);
            viewHolder.ll_read = (LinearLayout)convertView.findViewById(R.id.ll_read);
            viewHolder.star1 = convertView.findViewById(R.id.star1);
            viewHolder.star2 = convertView.findViewById(R.id.star2);
            viewHolder.star3 = convertView.findViewById(R.id.star3);
            viewHolder.star4 = convertView.findViewById(R.id.star4);
            viewHolder.star5 = convertView.findViewById(R.id.star5);
            viewHolder.tv_read = convertView.findViewById(R.id.tv_read);
            convertView.setTag(viewHolder);
        }

        else{
            // This is a recycled row that may still show another entry's panel. Because of that,
            // each flag branch below sets the visibility of all three panels.
            viewHolder = (ViewHolder)convertView.getTag();
        }
        StuKhzyBean.DATABean.ListBean listBean = mList.get(position);
        String skjc = getSkcj(position);
        viewHolder.tv_skjc.setText(skjc);
        DebugLog.log("zuoyeti:",listBean.getCountQueNum()+"");

        // An empty flag counts as not submitted, like "0". getSubmitFlag must not return null,
        // because equals is called on it. A flag other than "", "0", "1" or "2" matches no branch,
        // and the row keeps whatever panels and button text it last had.
        if(listBean.getSubmitFlag().equals("0")||listBean.getSubmitFlag().equals("")){
            viewHolder.tv_zytm_number_0.setText(listBean.getCountQueNum()+"道作业题");
            viewHolder.ll_un_submit.setVisibility(View.VISIBLE);
            viewHolder.ll_submit.setVisibility(View.GONE);
            viewHolder.ll_read.setVisibility(View.GONE);
            viewHolder.btn_submit.setText("提交");
            // Zctjsj is a millisecond timestamp. It is both shown as the deadline and compared
            // with the current time.
            long zctjsj = listBean.getZctjsj();//提交时间
            String submit_time = DateUtil.format(zctjsj,"yyyy-MM-dd HH:mm");
            viewHolder.tv_submit_time.setText(submit_time);
            // Once the current time is past the deadline, the deadline is drawn in red; otherwise
            // it uses the normal text color.
            if(System.currentTimeMillis()>zctjsj){
                viewHolder.tv_submit_time.setTextColor(ColorUtil.getColor(mContext,R.color.red));
            }else {
                viewHolder.tv_submit_time.setTextColor(ColorUtil.getColor(mContext,R.color.textNormal));
            }

        }
        else if(listBean.getSubmitFlag().equals("1")){
            // Each flag fills its own count view, since each count view sits in a different panel.
            viewHolder.tv_zytm_number_1.setText(listBean.getCountQueNum()+"道作业题");
            viewHolder.ll_un_submit.setVisibility(View.GONE);
            viewHolder.ll_submit.setVisibility(View.VISIBLE);
            viewHolder.ll_read.setVisibility(View.GONE);
            viewHolder.btn_submit.setText("查看");
        }
        else if(listBean.getSubmitFlag().equals("2")){
            // Flag "2" shows the read panel with the star rating derived from the homework score.
            viewHolder.tv_zytm_number_2.setText(listBean.getCountQueNum()+"道作业题");
            viewHolder.ll_un_submit.setVisibility(View.GONE);
            viewHolder.ll_submit.setVisibility(View.GONE);
            viewHolder.ll_read.setVisibility(View.VISIBLE);
            //评分
            StarRatingUtil.showStars(StarRatingUtil.toStars(listBean.getHomeWorkScore()),viewHolder.star1,viewHolder.star2,viewHolder.star3,viewHolder.star4,viewHolder.star5);
            // The extra text view appears only when the Pyyj text is non-null and non-empty.
            if(listBean.getPyyj()!=null&&!listBean.getPyyj().isEmpty()){
                viewHolder.tv_read.setVisibility(View.VISIBLE);
            }else{
                viewHolder.tv_read.setVisibility(View.GONE);
            }
            viewHolder.btn_submit.setText("查看");
        }
        listBean.getSubmitFlag();
        // The click listener is an anonymous class, so it needs a final reference to this row's
        // holder.
        final ViewHolder finalViewHolder = viewHolder;

        viewHolder.btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label set above decides the action. "提交" appears only in the not-submitted
                // branch, and any other label opens the view screen. Changing the label text
                // therefore changes which screen opens.
                if(finalViewHolder.btn_submit.getText().equals("提交")){
                    // After the deadline, a toast is shown but the submit screen still opens. It
                    // opens with flag "0" and a plain startActivity, so no result comes back.
                    if(System.currentTimeMillis()>mList.get(position).getZctjsj()){
                        ToastUtil.show(mContext, "要求提交时间已过期");
                        Intent intent = new Intent(mContext,SubmitKhzyActivity.class);
                        intent.putExtra("submitFlag",mList.get(position).getSubmitFlag());
                        intent.putExtra("skbjdm", mList.get(position).getSkbjdm());
                        intent.putExtra("kcmc", mList.get(position).getKcmc());
                        long zctjsj = mList.get(position).getZctjsj();//提交时间
                        String submit_time = DateUtil.format(zctjsj, "yyyy-MM-dd HH:mm");
                        String skjc = getSkcj(position);
                        intent.putExtra("skjc", skjc);
                        intent.putExtra("zctjsj", submit_time);
                        intent.putExtra("queNum",mList.get(position).getCountQueNum()+"");
                        intent.putExtra("khzydm", mList.get(position).getKhzydm());
                        intent.putExtra("flag","0");
                        mContext.startActivity(intent);

                    }else {
                        // Before the deadline, the submit screen is opened with flag "1" and the
                        // class name. It is started for a result with request code 1, so the
                        // hosting Activity's onActivityResult gets the outcome.
                        String submit_time = DateUtil.format(mList.get(position).getZctjsj(), "yyyy-MM-dd HH:mm");
                        Intent intent = new Intent(mContext, SubmitKhzyActivity.class);
                        intent.putExtra("skbjdm", mList.get(position).getSkbjdm());
                        intent.putExtra("kcmc", mList.get(position).getKcmc());
                        intent.putExtra("submitFlag",mList.get(position).getSubmitFlag());
                        String skjc = getSkcj(position);
                        intent.putExtra("skjc", skjc);
                        intent.putExtra("zctjsj", submit_time);
                        intent.putExtra("queNum",mList.get(position).getCountQueNum()+"");
                        intent.putExtra("khzydm", mList.get(position).getKhzydm());
                        intent.putExtra("bjmc", mList.get(position).getBjmc());
                        intent.putExtra("flag","1");
                        ((Activity) mContext).startActivityForResult(intent, 1);
                    }
                }
                 else{
                    // The view screen gets the same base extras as the submit screen. The extras
                    // that follow differ by flag.
                    Intent intent = new Intent(mContext, LookKhzyActivity.class);

                    intent.putExtra("submitFlag",mList.get(position).getSubmitFlag());
                    intent.putExtra("skbjdm", mList.get(position).getSkbjdm());
                    intent.putExtra("kcmc", mList.get(position).getKcmc());
                    String submit_time = DateUtil.format(mList.get(position).getZctjsj(), "yyyy-MM-dd HH:mm");
                    String skjc = getSkcj(position);
                    intent.putExtra("skjc", skjc);
                    intent.putExtra("zctjsj", submit_time);
                    intent.putExtra("queNum",mList.get(position).getCountQueNum()+"");
                    intent.putExtra("khzydm", mList.get(position).getKhzydm());
                    // The score is sent only for a read entry.
                    if(mList.get(position).getSubmitFlag().equals("2")){
                        intent.putExtra("score",mList.get(position).getHomeWorkScore());
                    }
                    // The formatted Cjzysj time is sent as "tjsj" only for a submitted but unread
                    // entry.
                    if(mList.get(position).getSubmitFlag().equals("1")){
                        String tjsj =DateUtil.format(mList.get(position).getCjzysj(), "yyyy-MM-dd HH:mm");
                        intent.putExtra("tjsj",tjsj);
                    }
                    mContext.startActivity(intent);
                }
            }
        });
        return convertView;

    }
    /**
     * Caches one row's child views so that recycled rows skip repeated findViewById calls.
     */
    class ViewHolder{
        TextView tv_skjc;
        Button btn_submit;
        TextView tv_zytm_number_0;
        TextView tv_zytm_number_1;
        TextView tv_zytm_number_2;
        LinearLayout ll_un_submit;
        LinearLayout ll_submit;
        LinearLayout ll_read;
        TextView tv_submit_time;
        /**
         * The five star views are filled together by StarRatingUtil.showStars, in order from star1
         * to star5.
         */
        ImageView star1;
        ImageView star2;
        ImageView star3;
        ImageView star4;
        ImageView star5;
        TextView tv_read;
    }

}
