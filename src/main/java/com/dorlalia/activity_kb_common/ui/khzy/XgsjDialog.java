/*
 * A dialog for changing the latest submission time of one homework, identified by khzydm. The host
 * calls setMessage only after the dialog's onCreate has run, because onCreate is where the time
 * label is bound. That call stores the activity, the homework code and the earlier limit zctime.
 * Tapping the label opens a date-time picker, whose pick fills both the label and changeTime.
 * Tapping the change button validates that pick and posts it. A successful reply makes the host
 * activity reload its homework list, with the activity chosen by state, and then closes the
 * dialog.
 */
package com.dorlalia.activity_kb_common.ui.khzy;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import picker.DateTimePickerDialog;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.jxgc.activity.KhzyJsActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.bean.DeleteBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.FailBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.DateUtil;
import util.JsonUtil;

import config.AppConfig;
import config.DebugLog;
import config.Logger;

import callback.RefreshCallbacks;

public class XgsjDialog extends Dialog {
    /**
     * Set only by setMessage, because the constructor does not keep its Activity argument. The
     * picker, the prompts and the request all depend on setMessage having run first.
     */
    private Activity activity;
    private TextView time;
    /**
     * The picked value as year-month-day hour:min. It is null until the picker reports a choice
     * after the last setMessage.
     */
    private String changeTime;
    /**
     * Lower bound for the new time. When it is null or empty, only the current time acts as the
     * bound.
     */
    private String zctime;
    private int postion;
    private String khzydm;
    private TextView change;
    /**
     * With -1, a success refreshes TeaKhzyActivity. Any other value, set by the six-argument
     * setMessage, refreshes KhzyJsActivity instead.
     */
    private int state = -1;

    public XgsjDialog(Activity activity, int theme) {
        super(activity, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.khzy_xgsj_dialog_style);
        this.setCanceledOnTouchOutside(true);

        time = (TextView) this.findViewById(R.id.time);
        change = (TextView) this.findViewById(R.id.change);
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                date(postion);
            }
        });

        // The checks run in order: something was picked, it is not earlier than zctime, and it is
        // later than now. Only a value that passes all three is sent.
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null means nothing was picked since the last setMessage, so the user is prompted
                // to pick a time and nothing is sent.
                if (changeTime == null) {
                    CustomDialog dialog = new CustomDialog.Builder(activity)
                            .setMessage("请修改作业最迟提交时间")
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.cancel();
                                        }
                                    }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    try {
                        if (zctime == null || zctime.isEmpty()) {
                            // Without zctime, the pick must be strictly later than now. A time
                            // equal to the current moment is refused.
                            if (DateUtil.toMillis(changeTime, "yyyy-MM-dd HH:mm") <= System.currentTimeMillis()) {
                                CustomDialog dialog = new CustomDialog.Builder(activity)
                                        .setMessage("最迟提交时间需大于当前时间！")
                                        .setPositiveButton("确定",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        dialogInterface.cancel();
                                                    }
                                                }).create();
                                dialog.setCancelable(false);
                                dialog.show();
                            } else {
                                changeTime(postion, changeTime);
                            }
                        } else {
                            // A pick earlier than zctime is refused. A pick equal to zctime passes
                            // on to the check against now.
                            if (DateUtil.toMillis(changeTime, "yyyy-MM-dd HH:mm") < DateUtil.toMillis(zctime, "yyyy-MM-dd HH:mm")) {
                                CustomDialog dialog = new CustomDialog.Builder(activity)
                                        .setMessage("最迟提交时间需大于" + zctime + "！")
                                        .setPositiveButton("确定",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        dialogInterface.cancel();
                                                    }
                                                }).create();
                                dialog.setCancelable(false);
                                dialog.show();
                            } else if (DateUtil.toMillis(changeTime, "yyyy-MM-dd HH:mm") <= System.currentTimeMillis()) {
                                CustomDialog dialog = new CustomDialog.Builder(activity)
                                        .setMessage("最迟提交时间需大于当前时间！")
                                        .setPositiveButton("确定",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        dialogInterface.cancel();
                                                    }
                                                }).create();
                                dialog.setCancelable(false);
                                dialog.show();
                            } else {
                                changeTime(postion, changeTime);
                            }
                        }
                    } catch (Exception e) {
                        // A string that DateUtil.toMillis cannot parse ends here, with no prompt
                        // shown and no request sent.
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    /**
     * Resets changeTime so that a pick from an earlier use cannot be sent for a new homework.
     * state is left as it was, so it stays -1 unless the six-argument form set it before.
     */
    public void setMessage(Activity activity, String message, String khzydm, int postion, String zctime) {
        this.activity = activity;
        this.khzydm = khzydm;
        this.postion = postion;
        this.changeTime = null;
        this.zctime = zctime;
        time.setText(message);
    }

    /**
     * Works like the five-argument form but also stores state, which decides which host activity
     * reloads after a success.
     */
    public void setMessage(Activity activity, String message, String khzydm, int postion, int state, String zctime) {
        this.activity = activity;
        this.khzydm = khzydm;
        this.postion = postion;
        this.changeTime = null;
        this.state = state;
        this.zctime = zctime;
        time.setText(message);
    }

    /**
     * Posts the modifyZctjsj step with khzydm and the picked time, and passes the reply to
     * parseData. The xxdm here comes from AppConfig.currentUser.
     */
    private void changeTime(int postion, String changeTime) {
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "ptzy");
        params.put("step", "modifyZctjsj");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("source", "mobile");
        params.put("khzydm", khzydm);
        params.put("zctjsj", changeTime);
        HttpRequest.HttpMode modes = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest http = new HttpRequest(activity);
        http.setUrl(url);
        http.setParams(params);
        http.setMethod("POST");
        http.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                return true;
            }

            @Override
            public void callback(String response) {
                //记录结果
                DebugLog.log("deleteHomeWork", response);
                parseData(response);
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException shows the no-data toast and any other error shows the network
                // message. The dialog stays open in both cases.
                if (e instanceof JSONException) {
                    ToastUtil.show(activity, "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(activity, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        http.execute(activity, "ktzy", modes);
    }

    /**
     * 弹出年、月、日、时、分选择框
     */
    private void date(final int postion) {
        DateTimePickerDialog datePickDialog = new DateTimePickerDialog(activity, 3);
        datePickDialog.setPositiveText("确定");
        datePickDialog.setNegativeText("取消");

        // The current moment is split into text parts with one SimpleDateFormat per field, then
        // converted with Integer.valueOf for the picker, so "05" becomes 5.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdfs = new SimpleDateFormat("MM");
        SimpleDateFormat sdfss = new SimpleDateFormat("dd");
        SimpleDateFormat sdf1 = new SimpleDateFormat("HH");
        SimpleDateFormat sdf11 = new SimpleDateFormat("mm");
        String year = sdf.format(date);
        String month = sdfs.format(date);
        String today = sdfss.format(date);
        String hour = sdf1.format(date);
        String minute = sdf11.format(date);

        Logger.e("SimpleDateFormat", "year = " + year + " month = " + month + " today = " + today + " hour = " + hour + " minute = " + minute);

        datePickDialog.setSelectedDate(Integer.valueOf(year),
                Integer.valueOf(month), Integer.valueOf(today));
        datePickDialog.setSelectedTime(Integer.valueOf(hour),
                Integer.valueOf(minute));
        datePickDialog.setMaxDate(2111, 1, 11);
        datePickDialog.setMaxTime(23, 59);
        datePickDialog.setSelectedTime(0, 0);
        datePickDialog.setOnDateTimePickedListener(new DateTimePickerDialog.OnDateTimePickedListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day,
                                         String hour, String min) {
                // The label and changeTime get the same string. The change button later parses
                // that string with the pattern "yyyy-MM-dd HH:mm", so the picker's parts must fit
                // that pattern.
                time.setText(year + "-" + month + "-" + day + " "
                        + hour + ":" + min);
                changeTime = year + "-" + month + "-" + day + " "
                        + hour + ":" + min;
            }
        });
        datePickDialog.setTitleText("时间类型");
        // The wheel callbacks do nothing; only the final confirmed pick reaches this dialog's
        // fields.
        datePickDialog
                .setOnWheelListener(new DateTimePickerDialog.OnWheelListener() {
                    @Override
                    public void onYearWheeled(int year, String yearStr) {
                    }

                    @Override
                    public void onMonthWheeled(int month, String monthStr) {
                    }

                    @Override
                    public void onDayWheeled(int day, String dayStr) {
                    }

                    @Override
                    public void onHourWheeled(int hour, String hourStr) {

                    }

                    @Override
                    public void onMinuteWheeled(int min, String minStr) {

                    }
                });
        datePickDialog.show();
        DebugLog.log("====", "年：" + year + "   月：" + month
                + "   日：" + today + "   时：" + hour + "  分：" + minute);

    }

    private void refresh(Activity context, RefreshCallbacks callback) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * A success needs both SUCCESS equal to "1" and DATA equal to 1. Any other DATA value leaves
     * the dialog open with no message.
     */
    private void parseData(String result) {
        try {
            DeleteBean deleteBean = JsonUtil.getInstance().fromJson(result, DeleteBean.class);
            if (deleteBean.getSUCCESS().equals("1")) {
                if (deleteBean.getDATA() == 1) {
                    // The activity from setMessage must be a TeaKhzyActivity when state is -1 and
                    // a KhzyJsActivity otherwise. For the first type, currentPage is reset to 1
                    // before getHomework so the list reloads from its first page.
                    if (state == -1) {
                        ((TeaKhzyActivity) activity).currentPage = 1;
                        ((TeaKhzyActivity) activity).getHomework();
                    } else {
                        ((KhzyJsActivity) activity).loadHomeworkList();
                    }
                    ToastUtil.show(activity, activity.getText(R.string.success_004), Toast.LENGTH_SHORT);
                    this.dismiss();
                }
            } else {
                // For a SUCCESS other than "1", the same reply is read again as a FailBean. Its
                // MSG is shown in a modal dialog that only its button closes.
                FailBean failBean = JsonUtil.getInstance().fromJson(result, FailBean.class);
                CustomDialog	dialog = new CustomDialog.Builder(activity)
                        .setMessage(failBean.getMSG())
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.cancel();
                                    }
                                }).create();
                dialog.setCancelable(false);
                dialog.show();
            }
        } catch (Exception e) {
            // Parse errors, a null SUCCESS and a failed cast all end here with only a stack trace.
            // The dialog stays open and no toast appears.
            e.printStackTrace();
        }
    }
}
