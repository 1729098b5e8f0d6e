/*
 * Binds each homework summary record to a list row that shows the lesson slot, the class and
 * course, the question count and the submitted and unsubmitted head counts. Rows then show either
 * the review panel with comments and stars or the submission deadline. The row button opens a
 * popup menu whose items start review or view screens, or run a delete flow: a local check, a
 * confirm dialog, a POST request and then parseData, which removes the row from the shared list.
 * The term value set through setXnxq is read only when a click happens, so it must be set before
 * users tap rows.
 */
package com.dorlalia.activity_kb_common.ui.khzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.CheckToProActivity;
import com.dorlalia.activity_kb_common.ui.khzy.CheckToStuActivity;
import com.dorlalia.activity_kb_common.ui.khzy.TeaLookKhzyActivity;
import com.dorlalia.activity_kb_common.ui.khzy.TeaUnSubmitActivity;
import com.dorlalia.activity_kb_common.ui.khzy.bean.DeleteBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.FailBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.TeaMoreHomeworkBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import popup.ActionPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.DateUtil;
import util.JsonUtil;
import util.StarRatingUtil;

import config.AppConfig;
import config.ColorUtil;
import config.DensityUtil;
import config.Logger;

public class TeaUnCheckAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, not copied, so parseData's remove also shrinks the caller's list.
     */
    private ArrayList<TeaMoreHomeworkBean.DATABean.CountDataBean> mList;
    /**
     * Used for the window manager and for dimming the window behind the popup.
     */
    private Activity mActivity;
    /**
     * Captured once in the constructor. The height decides whether the popup opens above or below
     * the button, and the width sets its x position when it opens above.
     */
    private int screenHeigh, screenWidth;
    private String TAG = "TeaUnCheckAdapter";
    /**
     * Replaced by a freshly inflated layout on every showPopupMenu call.
     */
    View menuLayout = null;
    /**
     * Holds the most recently built popup. The menu item listeners dismiss it through this field.
     */
    private ActionPopupWindow mPopupMenu = null;
    /**
     * Stays null until setXnxq is called. It is passed to TeaUnSubmitActivity, CheckToStuActivity
     * and TeaLookKhzyActivity.
     */
    private String xnxq;//当前学年学期

    /**
     * The context must be an Activity. The cast below throws ClassCastException otherwise.
     */
    public TeaUnCheckAdapter(Context mContext, ArrayList<TeaMoreHomeworkBean.DATABean.CountDataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mActivity = (Activity) mContext;
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeigh = dm.heightPixels;
        screenWidth = dm.widthPixels;

    }

    @Override
    public int getCount() {
        // Tracks mList directly, so after parseData removes an item the count drops by one on the
        // next layout.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when a row is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are inflated once and cached in the tag. Recycled rows reuse the holder, so every
        // visibility change below is set in both branches to clear the previous row's state.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tea_un_check, parent, false);
            holder = new ViewHolder();
            holder.tv_skjc = (TextView) convertView.findViewById(R.id.tv_skjc);
            holder.tv_skbj_and_number = (TextView) convertView.findViewById(R.id.tv_skbj_and_number);
            holder.btn_submit = (Button) convertView.findViewById(R.id.bt_submit);
            holder.tv_zytm_number = (TextView) convertView.findViewById(R.id.tv_zytm_number);
            holder.tv_submit_number = (TextView) convertView.findViewById(R.id.tv_submit_number);
            holder.tv_un_submit_number = (TextView) convertView.findViewById(R.id.tv_un_submit_number);
            holder.ll_deadline = (LinearLayout) convertView.findViewById(R.id.ll_deadline);
            holder.tv_submit_time = (TextView) convertView.findViewById(R.id.tv_submit_time);
            holder.ll_checking = (LinearLayout) convertView.findViewById(R.id.ll_checking);
            holder.tv_check_details = (TextView) convertView.findViewById(R.id.tv_check_details);
            holder.star1 = (ImageView) convertView.findViewById(R.id.star1);
            holder.star2 = (ImageView) convertView.findViewById(R.id.star2);
            holder.star3 = (ImageView) convertView.findViewById(R.id.star3);
            holder.star4 = (ImageView) convertView.findViewById(R.id.star4);
            holder.star5 = (ImageView) convertView.findViewById(R.id.star5);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TeaMoreHomeworkBean.DATABean.CountDataBean countDataBean = mList.get(position);


        String skjc = getSkcj(position);

        holder.tv_skjc.setText(skjc);

        // For example, skbjdm "A1" and kcmc "数学" give "[A1]数学".
        String skbjNum = "[" + mList.get(position).getSkbjdm() + "]" + mList.get(position).getKcmc();

        // The class size is the sum of all three counts. For example, countY 10, countU 2 and
        // countN 3 show "(15人)".
        int countS = mList.get(position).getCountY() + mList.get(position).getCountU() + mList.get(position).getCountN();
        holder.tv_skbj_and_number.setText(skbjNum + "(" + countS + "人)");

        // 作业条目
        String zytmStr = mList.get(position).getCountQueNum() + "道作业题";
        holder.tv_zytm_number.setText(zytmStr);

        // 已提交人数
        String submitNum = (mList.get(position).getCountY() + mList.get(position).getCountU()) + "";
        holder.tv_submit_number.setText(submitNum + "人已提交");

        // 未提交人数
        String unSubmitNum = mList.get(position).getCountN() + "";
        holder.tv_un_submit_number.setText(unSubmitNum + "人未提交");

        // The listener is reattached on every bind so that it captures this row's position, not
        // the position of the row that used this view before.
        holder.tv_un_submit_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(mContext, TeaUnSubmitActivity.class);
                intent.putExtra("xnxq",xnxq);
                intent.putExtra("homeworkId", ((TeaMoreHomeworkBean.DATABean.CountDataBean) mList.get(position)).getKhzydm());
                intent.putExtra("skbjdm",mList.get(position).getSkbjdm());
                mContext.startActivity(intent);

            }
        });

        // INVISIBLE keeps the text's space in the layout. The else branch is needed to restore it
        // on recycled views.
        if (mList.get(position).getCountN() == 0) {
            holder.tv_un_submit_number.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_un_submit_number.setVisibility(View.VISIBLE);
        }

        // Only the flag value "1" shows the review panel. Any other value shows the deadline
        // instead.
        if (countDataBean.getSubmitFlag().equals("1")) {
            //已经提交，展示星星，反馈意见
            holder.btn_submit.setText("批阅中");
            holder.ll_deadline.setVisibility(View.GONE);
            holder.ll_checking.setVisibility(View.VISIBLE);
            holder.tv_check_details.setVisibility(View.VISIBLE);

            //评语
            String message = (mList.get(position).getMessage());
            // An empty message hides the details text. Otherwise each comma becomes a line break,
            // so "a,b" shows on two lines.
            if (message.equals("")) {
                holder.tv_check_details.setVisibility(View.GONE);
            } else {
                holder.tv_check_details.setVisibility(View.VISIBLE);
                holder.tv_check_details.setText(message.replace(",", "\n"));
            }


            //星星
            int star = StarRatingUtil.toStars(countDataBean.getHomeWorkScore());
            Logger.e(TAG, "score==" + star);
            Logger.e(TAG, "bean.getHomeWorkScore()==" + countDataBean.getHomeWorkScore());
            StarRatingUtil.setStars(star, holder.star1, holder.star2, holder.star3, holder.star4, holder.star5);
        } else {
            //未提交，展示提交时间
            holder.btn_submit.setText("提交中");
            holder.ll_deadline.setVisibility(View.VISIBLE);
            holder.ll_checking.setVisibility(View.GONE);
            String submitTime = DateUtil.format(countDataBean.getZctjsj(), "yyyy-MM-dd HH:mm");//设置截止时间
            holder.tv_submit_time.setText(submitTime);
        }


        mActivity = (Activity) mContext;
        // holder is assigned more than once, so the anonymous listener cannot capture it directly.
        // This final copy can be captured.
        final ViewHolder finalHolder = holder;
        holder.btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(finalHolder.btn_submit, position);
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView tv_skjc;
        TextView tv_skbj_and_number;
        Button btn_submit;
        TextView tv_zytm_number;
        TextView tv_submit_number;
        TextView tv_un_submit_number;

        LinearLayout ll_deadline;
        TextView tv_submit_time;

        LinearLayout ll_checking;
        TextView tv_check_details;
        ImageView star1;
        ImageView star2;
        ImageView star3;
        ImageView star4;
        ImageView star5;
    }

    // 改变背景透明度方法
    private void changeBg(float alpha) {
        // Setting alpha on the activity window fades the screen behind the popup. The popup opens
        // at 0.8 and the dismiss listener restores 1.
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = alpha;
        mActivity.getWindow().setAttributes(params);
    }

    /**
     * Builds a new menu layout and ActionPopupWindow on every call and anchors it to the tapped
     * button. It opens below the button when there is room, otherwise above it.
     */
    private void showPopupMenu(View view, final int position) {
        // 一个自定义的布局，作为显示的内容
        menuLayout = LayoutInflater.from(mContext).inflate(
                R.layout.toolbar_menu_pgms_tea2, null);
        // Only one arrow is shown at a time. The up arrow is used when the menu sits below the
        // button, and the down arrow when it sits above.
        ImageView triangle_up = (ImageView) menuLayout.findViewById(R.id.triangle_up);//向上箭头
        ImageView triangle_down = (ImageView) menuLayout.findViewById(R.id.triangle_down);
        LinearLayout zgxspg = (LinearLayout) menuLayout.findViewById(R.id.zgxspg);
        LinearLayout zdtmpg = (LinearLayout) menuLayout.findViewById(R.id.zdtmpg);
        LinearLayout look_khzy = (LinearLayout) menuLayout.findViewById(R.id.look_khzy);
        LinearLayout delete_khzy = (LinearLayout) menuLayout.findViewById(R.id.delete_khzy);
        LinearLayout xgzctjsj = (LinearLayout) menuLayout.findViewById(R.id.xgzctjsj);
        // The item for changing the deadline is always hidden in this adapter.
        xgzctjsj.setVisibility(View.GONE);

        // The layout is measured with UNSPECIFIED specs so that its natural width and height are
        // known before it is shown. The placement logic below uses them.
        menuLayout.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);

        // 得到按钮的左上角坐标
        int[] location = new int[2];
        // location[1] is the button's top edge in screen coordinates.
        view.getLocationOnScreen(location);

        mPopupMenu = new ActionPopupWindow((ViewGroup) menuLayout);

        mPopupMenu.setNormalColor(ColorUtil.getColor(mContext,
                R.color.generay_popmenu_bg));
        mPopupMenu.setPressColor(ColorUtil.getColor(mContext,
                R.color.generay_popmenu_bg));

        // Every way the popup can close, through an item or from outside, passes through here, so
        // the dimming is always undone.
        mPopupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复界面阴影
                changeBg(1f);
            }
        });

        // The total of all three counts, sent to the next screens as a string under "stuNum".
        final int stuNum = mList.get(position).getCountN() + mList.get(position).getCountY() + mList.get(position).getCountU();

        // Opens CheckToStuActivity with the row's data. stuNum and queNum are sent as strings, and
        // the three counts as ints.
        zgxspg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupMenu.dismiss();


                Intent intent = new Intent();
                intent.putExtra("stuNum", "" + stuNum);
                intent.putExtra("skjc", getSkcj(position));
                intent.putExtra("queNum", "" + mList.get(position).getCountQueNum());
                intent.putExtra("zctjsj", DateUtil.format(mList.get(position).getZctjsj(), "yyyy-MM-dd HH:mm"));
                intent.putExtra("homeworkId", mList.get(position).getKhzydm());
                intent.putExtra("xxdm", mList.get(position).getXxdm());
                intent.putExtra("countN", mList.get(position).getCountN());
                intent.putExtra("countY", mList.get(position).getCountY());
                intent.putExtra("countU", mList.get(position).getCountU());
                intent.putExtra("skbjdm", mList.get(position).getSkbjdm());
                intent.putExtra("kcmc", mList.get(position).getKcmc());
                intent.putExtra("xnxq",xnxq);
                intent.setClass(mContext, CheckToStuActivity.class);
                mContext.startActivity(intent);
            }
        });

        // Opens CheckToProActivity with nearly the same extras as the item above.
        zdtmpg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupMenu.dismiss();

                Intent intent = new Intent();
                intent.putExtra("stuNum", "" + stuNum);
                intent.putExtra("skjc", getSkcj(position));
                intent.putExtra("queNum", "" + mList.get(position).getCountQueNum());
                intent.putExtra("zctjsj",DateUtil.format(mList.get(position).getZctjsj(),"yyyy-MM-dd HH:mm"));
                intent.putExtra("homeworkId", mList.get(position).getKhzydm());
                intent.putExtra("xxdm", mList.get(position).getXxdm());
                intent.putExtra("countN", mList.get(position).getCountN());
                intent.putExtra("countY", mList.get(position).getCountY());
                intent.putExtra("countU", mList.get(position).getCountU());
                intent.putExtra("kcmc", mList.get(position).getKcmc());
                intent.putExtra("skbjdm", mList.get(position).getSkbjdm());

                intent.setClass(mContext, CheckToProActivity.class);
                mContext.startActivity(intent);
            }
        });

        // This screen reads the id under the key "khzydm" rather than "homeworkId", and it gets
        // neither xxdm nor countN.
        look_khzy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupMenu.dismiss();


                Intent intent = new Intent();
                intent.putExtra("stuNum", "" + stuNum);
                intent.putExtra("skjc", getSkcj(position));
                intent.putExtra("queNum", "" + mList.get(position).getCountQueNum());
                intent.putExtra("zctjsj", DateUtil.format(mList.get(position).getZctjsj(), "yyyy-MM-dd HH:mm"));
                intent.putExtra("khzydm", mList.get(position).getKhzydm());
                intent.putExtra("countY", mList.get(position).getCountY());
                intent.putExtra("countU", mList.get(position).getCountU());
                intent.putExtra("skbjdm", mList.get(position).getSkbjdm());
                intent.putExtra("kcmc", mList.get(position).getKcmc());
                intent.putExtra("xnxq",xnxq);
                intent.setClass(mContext, TeaLookKhzyActivity.class);
                mContext.startActivity(intent);


            }
        });

        delete_khzy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupMenu.dismiss();
                TeaMoreHomeworkBean.DATABean.CountDataBean countDataBean = mList.get(position);
                // The delete is blocked locally once anyone has submitted. For example, countY 0
                // and countU 1 sums to 1, which shows the toast and skips the dialog.
                if (countDataBean.getCountY() + countDataBean.getCountU() > 0) {
                    ToastUtil.showLong(mContext, "已有学生提交了作业，无法删除");
                } else {
                    dialog(position);
                }


            }
        });

        float measuredWidth = menuLayout.getMeasuredWidth();
        int measuredHeight = menuLayout.getMeasuredHeight();

        if (mPopupMenu.isShowing()) {
            mPopupMenu.dismiss();
        } else {
            //改变背景透明度
            changeBg(0.8f);

            // 判断距离底部的位置 来决定隐藏或者显示替换按钮
            int heightBottom = screenHeigh - location[1] - measuredHeight - view.getHeight() - 0;
            if (heightBottom < 0) {
                //显示到考核作业按钮上
                //影藏显示的倒三角
                triangle_up.setVisibility(View.GONE);
                triangle_down.setVisibility(View.VISIBLE);
                //点击考核作业按钮的上边
                int yPos = location[1] - measuredHeight;
                float f_width = screenWidth - measuredWidth - DensityUtil.dp2px(mContext, 12f);
                mPopupMenu.showAtLocation(view, Gravity.NO_GRAVITY,
                        (int) f_width, yPos);
            } else {
                //正常显示
                triangle_up.setVisibility(View.VISIBLE);
                triangle_down.setVisibility(View.GONE);
                // The x offset is the button width minus the menu width. For example, a 200px
                // button and a 300px menu give -100.
                mPopupMenu.showBelowAnchor(
                        view,
                        (int) (view.getWidth() - 0.0F - measuredWidth),
                        0);
            }
        }
    }

    /**
     * Builds the lesson slot label from week, weekday, date and period. For example, zc 5, xq "周二"
     * and jc "1-2" give "第5周 周二 <date> 1-2节", with the date in yyyy-MM-dd form.
     */
    private String getSkcj(int position) {
        TeaMoreHomeworkBean.DATABean.CountDataBean countDataBean = mList.get(position);

        String skjc = "第" + countDataBean.getZc() + "周" + " " + countDataBean.getXq() + " "
                + DateUtil.format(countDataBean.getRq(), "yyyy-MM-dd") + " " + countDataBean.getJc() + "节";

        return skjc;
    }

    /**
     * Only the positive button deletes. The negative button and the back key close the dialog
     * without any request.
     */
    private void dialog(final int position) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setMessage("确定要删除吗？");
        builder.setPositiveButton("删除", new android.content.DialogInterface.OnClickListener() {
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.cancel();
                deleteHomework(position);
            }
        });
        builder.setNegativeButton("不删除", new android.content.DialogInterface.OnClickListener() {
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
    }

    private void deleteHomework(final int position) {
        // The request goes to the current user's serviceUrl with the user's uuid, userId and
        // usertype. The row's khzydm is sent as homeworkMainId.
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("action", "ptzy");
        params.put("step", "deleteHomeWork");
        params.put("uuid", AppConfig.currentUser.uuid);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("homeworkMainId", mList.get(position).getKhzydm());
        params.put("source", "mobile");

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest request = new HttpRequest(mContext);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        // A successful response goes to parseData along with the position captured here. An error
        // shows the no-data message for a JSONException and the network message for any other
        // exception.
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("deleteHomeWork", result);
                parseData(position, result);
            }

            @Override
            public void callbackError(Exception ex) {
                if(ex instanceof JSONException){
                    ToastUtil.show(mContext,"暂无数据，请稍后再试");
                }else {
                    Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                // Every result is accepted here, so judging success is left to parseData.
                return true;
            }
        });

        // Runs the request with the "ktzy" tag and the default HTTP mode.
        request.execute(mContext, "ktzy", httpMode);

    }

    /**
     * A row is removed only when SUCCESS is "1" and DATA is 1. If parsing throws, the list stays
     * unchanged and a generic message is shown. The position is the one captured when the
     * delete was requested.
     */
    private void parseData(int position, String result) {

        try {
            DeleteBean deleteBean = JsonUtil.getInstance().fromJson(result, DeleteBean.class);
            // The server also checks submissions. A DATA value other than 1 shows the same "cannot
            // delete" message as the local check.
            if (deleteBean.getSUCCESS().equals("1")) {


                if (deleteBean.getDATA() == 1) {
                    ToastUtil.show(mContext, "删除成功");
                    // The item is removed and then notifyDataSetChanged is called, so the list
                    // view rebinds its rows from the shortened list.
                    mList.remove(position);
                    notifyDataSetChanged();
                } else {
                    ToastUtil.show(mContext, "已有学生提交了作业，无法删除");
                }
            } else {
                // When SUCCESS is not "1", the same response body is parsed again as a FailBean
                // and its MSG is shown to the user.
                FailBean failBean = JsonUtil.getInstance().fromJson(result,FailBean.class);
                ToastUtil.show(mContext,failBean.getMSG());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(mContext,"暂无数据，请稍后再试");
        }

    }

    public String getXnxq() {
        return xnxq;
    }

    /**
     * Setting this before rows are tapped matters, because the click listeners read the field when
     * the click happens, not when the row is bound.
     */
    public void setXnxq(String xnxq) {
        this.xnxq = xnxq;
    }
}
