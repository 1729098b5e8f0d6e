/*
 * Binds a teacher's homework list to a ListView, one row per item, and runs the actions a teacher
 * takes on each row. getView fills each row from the item's submitFlag: "-1" shows only a second
 * button, "1" and "2" show review state with stars, and any other value shows the deadline, in red
 * once it has passed. The status button opens a popup menu built by showPopupMenu, which starts
 * review or view screens, opens a deadline dialog, or confirms and posts a delete. The constructor
 * casts the context to Activity, the menu actions and server replies cast it to TeaKhzyActivity,
 * and a successful reply resets that activity to page 1 and reloads it. xnxq must be set with
 * setXnxq before rows are clicked, because the click handlers read it and pass it along.
 */
package com.dorlalia.activity_kb_common.ui.khzy.adapter;

import android.annotation.SuppressLint;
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
import com.dorlalia.activity_kb_common.ui.khzy.TeaKhzyActivity;
import com.dorlalia.activity_kb_common.ui.khzy.TeaLookKhzyActivity;
import com.dorlalia.activity_kb_common.ui.khzy.TeaUnSubmitActivity;
import com.dorlalia.activity_kb_common.ui.khzy.XgsjDialog;
import com.dorlalia.activity_kb_common.ui.khzy.bean.DeleteBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.FailBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.TeaKhzyBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import picker.DateTimePickerDialog;

import network.HttpRequest;

import popup.ActionPopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.DateUtil;
import util.JsonUtil;
import util.StarRatingUtil;

import config.AppConfig;
import config.ColorUtil;
import config.DebugLog;
import config.DensityUtil;
import config.DateUtil;

/**
 * mList holds the caller's list object rather than a copy, so edits the caller makes to that list
 * show on the next refresh of the adapter.
 */
public class TeaKhzylbAdapter extends BaseAdapter {

    /**
     * Rebuilt on every "modify deadline" menu click, so this field holds only the most recent
     * dialog.
     */
    private XgsjDialog xgsjDialog;
    /**
     * Stays null until setXnxq is called. It is read when a click happens, not when the row is
     * bound, and is passed to the unsubmitted, per-student review and view screens.
     */
    private String xnxq;
    ArrayList<TeaKhzyBean.DATABean.ListBean> mList;
    Context mContext;
    /**
     * Inflated again on each showPopupMenu call, so every menu starts with fresh views and
     * listeners.
     */
    View menuLayout = null;
    /**
     * Replaced on each showPopupMenu call. The dismiss calls inside the menu listeners act on the
     * window that was current when the menu was built.
     */
    private ActionPopupWindow mPopupMenu = null;
    //屏幕宽度高度
    private int screenWidth, screenHeigh;
    //上下文
    private Activity mActivity;

    /**
     * The context must be an Activity, otherwise the cast throws ClassCastException. The screen
     * size is read only once, here, and showPopupMenu later uses it to decide whether the menu
     * opens above or below the button.
     */
    public TeaKhzylbAdapter(Context mContext, ArrayList<TeaKhzyBean.DATABean.ListBean> mList) {
        this.mList = mList;
        this.mContext = mContext;
        mActivity = (Activity) mContext;
        //屏幕宽高度
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeigh = dm.heightPixels;
        screenWidth = dm.widthPixels;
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
        // The row position is used as the id, so ids are not stable when the list changes.
        return position;
    }

    /**
     * Caches the row's child views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    class ViewHolder {
        LinearLayout ll_xq;  //详情
        TextView tv_skjc;  // 课程信息
        Button btn_submit; //状态按钮
        Button btn_submit2; //	(未上课)
        TextView tv_zytm_number;  //作业题目
        TextView tv_submit_number; //已提交人数
        TextView tv_un_submit_number; //未提交学生数
        LinearLayout ll_deadline; //截至时间
        TextView tv_submit_time; //提交时间
        LinearLayout ll_checking; //检查情况
        TextView tv_check_details; //检查详情
        ImageView star1;
        ImageView star2;
        ImageView star3;
        ImageView star4;
        ImageView star5;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Declared final because the btn_submit click listener captures it.
        final ViewHolder viewHolder;
        if (convertView == null) {
            // Passing parent with false applies the parent's layout params without attaching the
            // view, which is what ListView expects from getView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tea_khzylb, parent, false);

            viewHolder = new ViewHolder();
            //详情
            viewHolder.ll_xq = convertView.findViewById(R.id.layout_xq);
            viewHolder.tv_skjc = convertView.findViewById(R.id.tv_skjc);
            viewHolder.btn_submit = convertView.findViewById(R.id.bt_submit);
            viewHolder.btn_submit2 = convertView.findViewById(R.id.bt_submit2);

            viewHolder.tv_zytm_number = convertView.findViewById(R.id.tv_zytm_number);
            viewHolder.tv_submit_number = convertView.findViewById(R.id.tv_submit_number);
            viewHolder.tv_un_submit_number = convertView.findViewById(R.id.tv_un_submit_number);

            viewHolder.ll_deadline = convertView.findViewById(R.id.ll_deadline);
            viewHolder.tv_submit_time = convertView.findViewById(R.id.tv_submit_time);

            viewHolder.ll_checking = convertView.findViewById(R.id.ll_checking);
            viewHolder.tv_check_details = convertView.findViewById(R.id.tv_check_details);
            viewHolder.star1 = convertView.findViewById(R.id.star1);
            viewHolder.star2 = convertView.findViewById(R.id.star2);
            viewHolder.star3 = convertView.findViewById(R.id.star3);
            viewHolder.star4 = convertView.findViewById(R.id.star4);
            viewHolder.star5 = convertView.findViewById(R.id.star5);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row keeps whatever visibility, text and colour its previous item set.
            // That is why each branch below sets every view it shows or hides.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        TeaKhzyBean.DATABean.ListBean bean = mList.get(position);

        String skjc = getSkcj(position);

        viewHolder.tv_skjc.setText(skjc);

        // getSubmitFlag must be non-null because equals is called on it. "-1" hides the details
        // and status button and shows btn_submit2, which gets no click listener in this method.
        if (bean.getSubmitFlag().equals("-1")) {
            viewHolder.ll_xq.setVisibility(View.GONE);
            viewHolder.btn_submit2.setVisibility(View.VISIBLE);
            viewHolder.btn_submit.setVisibility(View.GONE);
        }else {
            viewHolder.ll_xq.setVisibility(View.VISIBLE);
            viewHolder.btn_submit2.setVisibility(View.GONE);
            viewHolder.btn_submit.setVisibility(View.VISIBLE);

            viewHolder.tv_zytm_number.setText(bean.getCountQueNum() + "道作业题");
            // Submitted count is countY plus countU, and countN is the unsubmitted count. For
            // example countY 3 and countU 2 give "5人已提交".
            int subNum = bean.getCountY() + bean.getCountU();
            viewHolder.tv_submit_number.setText(subNum + "人已提交");
            if (bean.getCountN() == 0) {
                // INVISIBLE rather than GONE keeps the text's space, so the row layout does not
                // shift between items.
                viewHolder.tv_un_submit_number.setVisibility(View.INVISIBLE);

            } else {
                viewHolder.tv_un_submit_number.setVisibility(View.VISIBLE);
                viewHolder.tv_un_submit_number.setText(bean.getCountN() + "人未提交");
            }
            // The position captured here is this bind's position. The intent rereads the item from
            // mList when clicked, so the item at that index at click time is used.
            viewHolder.tv_un_submit_number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TeaUnSubmitActivity.class);
                    intent.putExtra("xnxq", xnxq);
                    intent.putExtra("homeworkId", mList.get(position).getKhzydm());
                    intent.putExtra("skbjdm", mList.get(position).getSkbjdm());
                    mContext.startActivity(intent);
                }
            });

            if (bean.getCountN() == 0) {
                viewHolder.tv_un_submit_number.setVisibility(View.INVISIBLE);
            }

            // Flag "1" means review in progress: the deadline area is hidden and the check area,
            // with its details text, is shown.
            if (bean.getSubmitFlag().equals("1")) {
                //批阅中
                viewHolder.btn_submit.setText("批阅中");
                viewHolder.ll_deadline.setVisibility(View.GONE);
                viewHolder.ll_checking.setVisibility(View.VISIBLE);
                viewHolder.tv_check_details.setVisibility(View.VISIBLE);
                String checkResult = mList.get(position).getMessage();

                // getMessage must be non-null because equals is called on it. An empty message
                // hides the details line.
                if (checkResult.equals("")) {
                    viewHolder.tv_check_details.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_check_details.setVisibility(View.VISIBLE);
                    // Each comma becomes a line break, so "A,B" shows as two lines "A" and "B".
                    String xgsj = checkResult.replace(",", "\n");
                    viewHolder.tv_check_details.setText(xgsj);
                }

                //星星
                StarRatingUtil.setStars(StarRatingUtil.toStars(bean.getHomeWorkScore()), viewHolder.star1, viewHolder.star2, viewHolder.star3, viewHolder.star4, viewHolder.star5);

            } else if (bean.getSubmitFlag().equals("2")) {
                //已批阅
                viewHolder.btn_submit.setText("批阅完");
                viewHolder.ll_deadline.setVisibility(View.GONE);
                viewHolder.ll_checking.setVisibility(View.VISIBLE);
                // Flag "2" means review finished: the checking area stays visible for the stars,
                // but the details text is hidden.
                viewHolder.tv_check_details.setVisibility(View.GONE);
                //星星
                StarRatingUtil.setStars(StarRatingUtil.toStars(bean.getHomeWorkScore()), viewHolder.star1, viewHolder.star2, viewHolder.star3, viewHolder.star4, viewHolder.star5);

            } else {
                //提交中
                viewHolder.btn_submit.setText("提交中");
                viewHolder.ll_deadline.setVisibility(View.VISIBLE);
                viewHolder.ll_checking.setVisibility(View.GONE);
                // zctjsj is compared with System.currentTimeMillis below, so it is taken as epoch
                // milliseconds.
                long zctjsj = bean.getZctjsj();
                String tjsj = DateUtil.format(zctjsj, "yyyy-MM-dd HH:mm");
                viewHolder.tv_submit_time.setText(tjsj);
                DebugLog.log("TIME", "zctjsj==" + zctjsj);
                DebugLog.log("TIME", "System.currentTimeMillis()==" + System.currentTimeMillis());
                //判断以下时间  如果截止时间<系统当前时间  设置成红色
                if (zctjsj < System.currentTimeMillis()) {
                    viewHolder.tv_submit_time.setTextColor(ColorUtil.getColor(mContext, R.color.red));
                } else {
                    viewHolder.tv_submit_time.setTextColor(ColorUtil.getColor(mContext, R.color.text_normal));
                }
            }

            // The button is passed as the popup's anchor, so the menu is positioned from the
            // button's location on screen.
            viewHolder.btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupMenu(viewHolder.btn_submit, position);
                }
            });
        }

        return convertView;
    }

    /**
     * Builds the session text as date, week, weekday and periods. For example zc 5, xq "周三" and jc
     * "1-2" give "<yyyy-MM-dd> 第5周 周三 [1-2节]". Each menu action reuses it as the "skjc" extra.
     */
    private String getSkcj(int position) {
        TeaKhzyBean.DATABean.ListBean bean = mList.get(position );
        String zc = " 第" + bean.getZc() + "周 ";
        String xq = bean.getXq() + " ";
        String rq = DateUtil.format(bean.getRq(), "yyyy-MM-dd");
        String jc = "[" + bean.getJc() + "节]";
        String skcj = rq + zc + xq + jc;
        return skcj;
    }

    //修改作业提交时间
    private void changeTime(int position, String time) {
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "ptzy");
        params.put("step", "modifyZctjsj");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("source", "mobile");
        params.put("khzydm", mList.get(position).getKhzydm());
        params.put("zctjsj", time);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(mContext);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                DebugLog.log("deleteHomeWork", result);
                parseData(result);

            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    ToastUtil.show(mContext, "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        httpRequest.execute(mContext, "ktzy", mode);
    }

    /**
     * Handles the deadline-change reply. SUCCESS "1" with DATA 1 resets the host to page 1 and
     * reloads. SUCCESS "1" with any other DATA does nothing. Any other SUCCESS shows the server's
     * MSG in a dialog. Exceptions are only printed, so a parse failure or a non-TeaKhzyActivity
     * context shows nothing to the user.
     */
    private void parseData(String result) {
        try {
            DeleteBean data = JsonUtil.getInstance().fromJson(result, DeleteBean.class);
            if (data.getSUCCESS().equals("1")) {
                if (data.getDATA() == 1) {
                    ((TeaKhzyActivity) mContext).currentPage = 1;
                    ((TeaKhzyActivity) mContext).getHomework();
                }
            } else {
                FailBean data1 = JsonUtil.getInstance().fromJson(result, FailBean.class);
                // setCancelable(false) below means the dialog closes only through the 确定 button.
                CustomDialog alertDialog = new CustomDialog.Builder(mContext)
                        .setMessage(data1.getMSG())
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create();
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts step deleteHomeWork, sending the item's khzydm as homeworkMainId plus the user's uuid.
     * Unlike changeTime it sends no xxdm. The reply goes to the two-argument parseData, which
     * reports every outcome with a toast.
     */
    private void deleteHomework(int position) {
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "ptzy");
        params.put("step", "deleteHomeWork");
        params.put("uuid", AppConfig.currentUser.uuid);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("homeworkMainId", mList.get(position).getKhzydm());
        params.put("source", "mobile");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(mContext);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                DebugLog.log("deleteHomeWork", result);
                parseData(position, result);

            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    ToastUtil.show(mContext, "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        httpRequest.execute(mContext, "ktzy", mode);
    }

    /**
     * Result of a delete. SUCCESS "1" with DATA 1 means deleted, and page 1 is reloaded. Any other
     * DATA means the server refused because students have already submitted. A parse or cast error
     * is printed and a generic message is shown.
     */
    private void parseData(int position, String result) {
        try {
            DeleteBean data = JsonUtil.getInstance().fromJson(result, DeleteBean.class);
            if (data.getSUCCESS().equals("1")) {
                if (data.getDATA() == 1) {
                    ToastUtil.show(mContext, "删除成功");
                    ((TeaKhzyActivity) mContext).currentPage = 1;
                    ((TeaKhzyActivity) mContext).getHomework();
                } else {
                    ToastUtil.show(mContext, "已有学生提交了作业，无法删除");

                }
            } else {
                FailBean data1 = JsonUtil.getInstance().fromJson(result, FailBean.class);
                ToastUtil.show(mContext, data1.getMSG());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(mContext, "暂无数据，请稍后再试");
        }
    }

    public String getXnxq() {
        return xnxq;
    }

    public void setXnxq(String xnxq) {
        this.xnxq = xnxq;
    }


    //作业操作菜单：评阅、修改截止时间、查看、删除
    private void showPopupMenu(View view, int position) {
        menuLayout = LayoutInflater.from(mContext).inflate(R.layout.toolbar_menu_pgms_tea2, null);

        ImageView mImageViewUp = menuLayout.findViewById(R.id.triangle_up);
        ImageView mImageViewDown = menuLayout.findViewById(R.id.triangle_down);

        LinearLayout zgxspg = menuLayout.findViewById(R.id.zgxspg);
        LinearLayout zdtmpg = menuLayout.findViewById(R.id.zdtmpg);
        LinearLayout xgzctjsj = menuLayout.findViewById(R.id.xgzctjsj);
        LinearLayout lookKhzy = menuLayout.findViewById(R.id.look_khzy);
        LinearLayout deleteKhzy = menuLayout.findViewById(R.id.delete_khzy);

        // These counts are read once, when the menu is built, and stuNum is computed from them.
        // For example countN 10, countY 3 and countU 2 give stuNum 15.
        int countN = mList.get(position).getCountN();
        int countY = mList.get(position).getCountY();
        int countU = mList.get(position).getCountU();

        // The delete entry is always made visible. Whether a delete is allowed is decided when it
        // is clicked.
        menuLayout.findViewById(R.id.delete_khzy).setVisibility(View.VISIBLE);

        // Measuring with UNSPECIFIED gives the menu's natural size before it is shown. The
        // placement code below needs that size.
        menuLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // struct a int array
        int[] xy = new int[2];
        // get the x, y of btn
        view.getLocationOnScreen(xy);
        //初始化弹出菜单
        mPopupMenu = new ActionPopupWindow((ViewGroup) menuLayout);
        //设置背景颜色
        mPopupMenu.setNormalColor(ColorUtil.getColor(mContext, R.color.generay_popmenu_bg));
        mPopupMenu.setPressColor(ColorUtil.getColor(mContext, R.color.generay_popmenu_bg));
        // Puts the window alpha back to full when the menu closes, undoing the 0.8 dim applied
        // before it is shown.
        mPopupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeBg(1.0f);
            }
        });

        int stuNum = countN + countY + countU;

        // Opens per-student review in CheckToStuActivity with request code 1 and the host as the
        // caller. stuNum and queNum are sent as strings, and the three counts as ints.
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
                ((TeaKhzyActivity) mContext).startActivityForResult(intent, 1);
            }
        });
        // Opens per-question review in CheckToProActivity. It sends the same extras as the
        // per-student action, except xnxq.
        zdtmpg.setOnClickListener(new View.OnClickListener() {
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
                intent.putExtra("kcmc", mList.get(position).getKcmc());
                intent.putExtra("skbjdm", mList.get(position).getSkbjdm());
                intent.setClass(mContext, CheckToProActivity.class);
                ((TeaKhzyActivity) mContext).startActivityForResult(intent, 1);
            }
        });
        // Opens the deadline dialog. minTime is the class date at 08:00. Formatting, parsing and
        // formatting again leaves only the yyyy-MM-dd part before the fixed time is appended.
        xgzctjsj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupMenu.dismiss();
                xgsjDialog = new XgsjDialog(mActivity, R.style.MyDialog);
                xgsjDialog.show();
                //截止时间最小值为  上课日期
                String minTime = DateUtil.formatDate(DateUtil.parseDate(DateUtil.format(mList.get(position).getRq(), "yyyy-MM-dd")), "yyyy-MM-dd") + " 08:00";
                //设置当前值
                xgsjDialog.setMessage(mActivity, DateUtil.format(mList.get(position).getZctjsj(), "yyyy-MM-dd HH:mm"), mList.get(position).getKhzydm(), 2,minTime);

                //设置点击外部可消失
                xgsjDialog.setCanceledOnTouchOutside(true);
            }
        });
        // TeaLookKhzyActivity receives the id under the key "khzydm" rather than "homeworkId", and
        // gets no countN or xxdm, so that screen must read these keys.
        lookKhzy.setOnClickListener(new View.OnClickListener() {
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
                intent.putExtra("xnxq", xnxq);
                intent.setClass(mContext, TeaLookKhzyActivity.class);
                ((TeaKhzyActivity) mContext).startActivityForResult(intent, 1);
            }
        });
        // Delete is refused on the device when countY plus countU is greater than 0. Otherwise a
        // confirmation dialog is shown, and the server can still refuse, which parseData reports.
        deleteKhzy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupMenu.dismiss();
                TeaKhzyBean.DATABean.ListBean bean = mList.get(position);
                if (bean.getCountY() +bean.getCountU() > 0){
                    ToastUtil.show(mContext, "已有学生提交了作业，无法删除");
                }else {
                    dialog(position);
                }
            }
        });

        float menuWidth = menuLayout.getMeasuredWidth();
        int menuHeight = menuLayout.getMeasuredHeight();


        /** Show the menu according to current btn state */
        if (mPopupMenu.isShowing()) {
            mPopupMenu.dismiss();
        } else {
            changeBg(0.8f);
            // Free space below the button. For example screenHeigh 1920, top 1600, menu 300 and
            // button 100 give -80, so the menu opens above the button.
            int surplusHeight = screenHeigh - xy[1] - menuHeight - view.getHeight();
            // show style
            if (surplusHeight < 0) {
                // 下方空间不足，显示在按钮上方
                mImageViewUp.setVisibility(View.GONE);
                mImageViewDown.setVisibility(View.VISIBLE);
                // The menu's bottom sits at the button's top, and it is right-aligned 12dp from
                // the screen edge. With the numbers above, offsetY is 1300.
                int offsetY = xy[1] - menuHeight;
                float offsetX = screenWidth - menuWidth - DensityUtil.dp2px(mContext, 12);
                mPopupMenu.showAtLocation(view,Gravity.NO_GRAVITY, (int) offsetX, offsetY);

            } else {
                mImageViewUp.setVisibility(View.VISIBLE);
                mImageViewDown.setVisibility(View.GONE);
                //右对齐到当前view
                float disX = view.getWidth() - 0 - menuWidth;
                //pop显示
                mPopupMenu.showBelowAnchor(view, (int) disX, 0);
            }
        }
    }

    /**
     * 更改Activity背景透明度
     */
    private void changeBg(float f) {
        // Dims the whole activity window, not just the list. The new alpha takes effect only once
        // the attributes are set back on the window.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = f;
        mActivity.getWindow().setAttributes(lp);

    }

    //日期时间选择框
    private void date(final int position) {
        DateTimePickerDialog dialog = new DateTimePickerDialog(
                mActivity, 3);
        dialog.setPositiveText("确定");//设置 确定 按钮内容
        dialog.setNegativeText("取消");//设置 取消 按钮内容
        Date date = new Date();

        // Each field is formatted on its own and parsed back to an int, so a leading zero is
        // dropped: "08" becomes 8. The formats use the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy");  //分别格式化年、月、日、时、分
        SimpleDateFormat df2 = new SimpleDateFormat("MM");
        SimpleDateFormat df3 = new SimpleDateFormat("dd");
        SimpleDateFormat df4 = new SimpleDateFormat("HH");
        SimpleDateFormat df5 = new SimpleDateFormat("mm");
        String currentYear = df.format(date);
        String currentMonth = df2.format(date);
        String currentDay = df3.format(date);
        String currentHour = df4.format(date);
        String currentMinute = df5.format(date);
        dialog.setSelectedDate(Integer.valueOf(currentYear), Integer.valueOf(currentMonth), Integer.valueOf(currentDay));//设置当前日期
        dialog.setSelectedTime(Integer.valueOf(currentHour),  Integer.valueOf(currentMinute));//设置当前时间
        dialog.setMaxDate(2111, 1, 11);//设置日期的最大值
        dialog.setMaxTime(23, 59);//设置时间的最大值
        dialog.setSelectedTime(0, 0);//设置时间的默认值
        dialog.setOnDateTimePickedListener(new DateTimePickerDialog.OnDateTimePickedListener() {//选中日期后会调用的接口
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
            }
        });
        dialog.setTitleText("时间类型");//设置Dialog的标题
        dialog.setOnWheelListener(new DateTimePickerDialog.OnWheelListener() {//选中日期/更改日期后会调用的接口
            @Override
            public void onYearWheeled(int index, String year) {
            }

            @Override
            public void onMonthWheeled(int index, String month) {
            }

            @Override
            public void onDayWheeled(int index, String day) {
            }

            @Override
            public void onHourWheeled(int index, String hour) {
            }

            @Override
            public void onMinuteWheeled(int index, String minute) {
            }
        });
        dialog.show();

        DebugLog.log("====", "年：" + currentYear + "   月：" + currentMonth + "   日：" + currentDay + "   时：" + currentHour + "  分：" + currentMinute);
    }

    //删除确认弹窗
    private void dialog(final int position) {
        //自定义的alertDialog
        CustomDialog alertDialog = new CustomDialog.Builder(mContext)
                .setMessage("确定要删除吗？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        deleteHomework(position);
                    }
                })
                .setNegativeButton("不删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }).create();
        //点击其他区域可取消
        alertDialog.setCancelable(true);
        alertDialog.show();
    }
}
