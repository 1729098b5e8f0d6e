/*
 * Screen where a student applies for early graduation and sees the state of the application. On
 * create it binds its views and calls loadStatus, which fetches the status, stores it in
 * statusBean and lets bindStatus fill the labels and enable or disable the year field and action
 * button from sq_zt and isopen. Tapping the year field opens a dialog reduced to a year spinner,
 * and only its confirm button writes the chosen year back. Tapping the button while it reads 申请
 * asks for confirmation and then calls submitApplication, which builds its request from statusBean
 * and the year field and reloads the status on success. submitApplication therefore needs a
 * successful loadStatus first.
 */
package com.dorlalia.activity_kb_common.ui.activity.SQTQBY.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SQZHYXBJBY.bean.BaseResultBean;
import com.dorlalia.activity_kb_common.bean.SQTQBY.bean.SqtqbyBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import androidx.appcompat.view.ContextThemeWrapper;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;

public class SqtqbyActivity extends ValvotorActivity implements View.OnClickListener {
    private TextView tqbysjView; // 是否在有效时段
    /**
     * Set to this in onCreate before initViews; used as the context for requests, dialogs and
     * toasts, so it must be set before any of them is built.
     */
    private Activity activity;
    private TextView byNjView; // 毕业年级
    private TextView byRqView; // 毕业日期
    private TextView tqbysjqdView; // 有效时段起止时间
    private TextView yxtqbyView;
    private TextView statusView; // 状态
    private TextView actionButton; // 申请/取消
    private TextView yearView; // 选择计划编号
    private SqtqbyBean statusBean; // 申请状态bean
    /**
     * Year currently selected in the picker; it reaches yearView only when the picker is
     * confirmed.
     */
    private int selectedYear;
    private BaseResultBean submitResult; // 提交申请结果data

    /**
     * Requires setContentView to have run, since every lookup here reads the current layout.
     */
    private void initViews() {

        tvTitle.setText("申请提前毕业");
        byNjView = findViewById(R.id.nr_bynj);
        byRqView = findViewById(R.id.nr_byrq);
        tqbysjView = findViewById(R.id.nr_tqbysj);
        tqbysjqdView = findViewById(R.id.nr_tqbysjqd);
        yxtqbyView = findViewById(R.id.nr_yxtqby);
        statusView = findViewById(R.id.nr_zt);
        actionButton = findViewById(R.id.button);
        yearView = findViewById(R.id.ed_name);

        yearView.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        // Started last so all views exist before the response callback binds data into them.
        loadStatus();
    }

    // 绑定提前毕业状态数据
    private void bindStatus(SqtqbyBean result) {
        // A fields set only by this method are overwritten on each reload, so after a submit the
        // screen shows the server's state, not the user's input.
        byNjView.setText(result.getBynj()); // 毕业年级
        byRqView.setText(result.getByrq()); // 毕业日期

        // Only "0" counts as outside the valid period; any other value shows no note. A null
        // isopen throws, and the catch in loadStatus reports it to the user.
        tqbysjView.setText((result.getIsopen().equals("0")?"（非有效时段）":""));
        tqbysjView.setVisibility(result.getIsopen().equals("0")?View.VISIBLE:View.GONE);
        tqbysjqdView.setText(result.getQssj()+" 至 "+result.getJssj()); // 有效时段起始时间
        tqbysjqdView.setTextColor(Color.parseColor(result.getIsopen().equals("0")?"#FE552E":"#ff666666"));
        yxtqbyView.setText(result.getGdrxnjmc());
        yearView.setText(result.getSq_jxjhbb()); // 申请计划版本编号

        // 申请状态 为空：未申请，计划版本可以选择，申请按钮可用
        //         0：待受理，计划版本可以选择，申请按钮可用，并显示为取消
        //         1：已受理，计划版本不可选择，按钮显示为取消但不可用
        switch (result.getSq_zt()) {
            case "":
                statusView.setText("未申请");
                actionButton.setText("申请");
                actionButton.setBackgroundResource(R.drawable.blue_btn_radius_forget_binding);
                actionButton.setEnabled(true);
                yearView.setEnabled(true);
                break;
            case "0":
                statusView.setText("待受理");
                actionButton.setText("取消");
                actionButton.setBackgroundResource(R.drawable.blue_btn_radius_forget_binding);
                yearView.setText(result.getSq_jxjhbb());
                actionButton.setEnabled(true);
                yearView.setEnabled(true);
                break;
            case "1":
                statusView.setText("已受理");
                actionButton.setText("取消");
                actionButton.setBackgroundResource(R.drawable.blue_btn_radius_break_binding);
                yearView.setText(result.getSq_jxjhbb());
                actionButton.setEnabled(false);
                yearView.setEnabled(false);
                break;
        }

        // Applied after the switch so a closed period always wins: with sq_zt "1" and isopen "0",
        // the button stays disabled and the year field is re-enabled.
        if (result.getIsopen().equals("0")) {
            actionButton.setBackgroundResource(R.drawable.blue_btn_radius_break_binding);
            actionButton.setEnabled(false);
            yearView.setEnabled(true);
        }
    }

    /**
     * Seeds the picker from the year field: "2019" gives 2019; "" fails to parse and gives 2020;
     * "12345" parses but is not four characters long, so it also gives 2020.
     */
    private void showYearPicker() {
        int year = 0;
        try {

            year = Integer.parseInt(yearView.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
            year=2020;
        }
        if (yearView.getText().toString().trim().length() != 4)
            year=2020;
         // Seeded here so confirming without scrolling writes the seed year back rather than a
         // stale value.
         selectedYear = year;
        // The Holo dialog theme shows the picker as spinners, whose container and year spinner are
        // then looked up by their platform ids. The null date-set callback means only the positive
        // button below writes a result.
        DatePickerDialog d = new DatePickerDialog(
                new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                null,
                year,
                1, // month, unused.
                1 // day, unused.
        ) {

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                Resources systemResources = getContext().getResources();
                // The platform's internal container is looked up by resource name. If it is not
                // found, the dialog keeps its full date picker.
                LinearLayout mSpinners = (LinearLayout) findViewById(systemResources.getIdentifier("android:id/pickers", null, null));
                if (mSpinners != null) {
                    NumberPicker monthSpinner = (NumberPicker) findViewById(systemResources.getIdentifier("android:id/month", null, null));
                    NumberPicker yearSpinner = (NumberPicker) findViewById(systemResources.getIdentifier("android:id/year", null, null));
                    // 只保留年份选择
                    mSpinners.removeAllViews();
                  if (yearSpinner != null)
                        mSpinners.addView(yearSpinner);
                }
            }

            //Only handle the case when year changed
            @Override
            public void onDateChanged(DatePicker view, int year, int month, int day) {
                // The superclass handles the change first, then the year is recorded and the title
                // is set again to the year prompt.
                super.onDateChanged(view, year, month, day);
                selectedYear = year;
                this.setTitle("请选择年份");
            }

        };
        d.setTitle("请选择年份");
        // Writes the last selected year as plain text into the field that submitApplication later
        // reads as jxjhbb.
        d.setButton(DatePickerDialog.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Logger.e("Picker", "Correct behavior!");
                yearView.setText(selectedYear+"");
            }
        });
        // Cancel only logs, so the field keeps its previous year.
        d.setButton(DatePickerDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Logger.e("Picker", "Cancel!");
            }
        });
        d.show();
    }


    // 提交提前毕业申请
    protected void submitApplication() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params1 = new HashMap<>();
        params1.put("userId", AppConfig.currentUser.userid);
        params1.put("usertype", AppConfig.currentUser.usertype);
        params1.put("action", "oriHd_sqtqby");
        params1.put("step", "doSqtqby_tj_hd");
        params1.put("xh", AppConfig.getXh());
        params1.put("bynj", statusBean.getBynj()); // 传参 毕业年级
        params1.put("tqtc", "0"); // 传参 0
        params1.put("byrq", statusBean.getByrq()); // 传参 毕业日期
        params1.put("jxjhbb", yearView.getText().toString().equals("")? statusBean.getRxnj() : yearView.getText().toString()); // 传参 计划（方案年级）年份

        HttpRequest.HttpMode model = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpr = new HttpRequest(activity);
        httpr.setUrl(url);
        httpr.setParams(params1);
        httpr.setMethod("GET");
        httpr.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callback(String result) {
                try {
                    // A lenient Gson accepts loosely formed JSON that a strict parser would
                    // reject.
                    Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                    submitResult = gson.fromJson(result, BaseResultBean.class);
                    // Only flag "1" counts as success. Success reloads the status so the labels
                    // and button reflect the new state. Any other flag shows the server message. A
                    // null flag throws and is caught, and a notice is shown.
                    if (submitResult.getFlag().equals("1")) {
                        CustomDialog dialog = new CustomDialog.Builder(activity).setMessage("提交成功！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                        //刷新当前状态
                        loadStatus();
                    } else {
                        CustomDialog dialog = new CustomDialog.Builder(activity).setMessage(submitResult.getMsg())
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "提交结果未知，请刷新后确认申请状态", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported as no data, and any other error as an unavailable
                // network; loadStatus shows the same two messages.
                if (error instanceof JSONException) {
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpr.execute(activity, "ksap", model);
    }



    // 获取提前毕业申请状态
    protected void loadStatus() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params1 = new HashMap<>();
        params1.put("userId", AppConfig.currentUser.userid);
        params1.put("usertype", AppConfig.currentUser.usertype);
        params1.put("action", "oriHd_sqtqby");
        params1.put("step", "getSqtqby_status_hd");
        HttpRequest.HttpMode model = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpr = new HttpRequest(activity);
        httpr.setUrl(url);
        httpr.setParams(params1);
        httpr.setMethod("GET");
        httpr.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callback(String result) {
                try {
                    Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                    // Assigned before binding, so if bindStatus throws partway through, statusBean
                    // still holds the new response while the screen shows a partial update and the
                    // failure toast.
                    statusBean = gson.fromJson(result, SqtqbyBean.class);
                    bindStatus(statusBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "获取申请状态失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpr.execute(activity, "ksap", model);
    }


    @Override
    public void onClick(View view) {
        // The year field and the action button are the only views that register this handler.
        switch (view.getId()) {
            case R.id.ed_name:
                showYearPicker();
                break;
            case R.id.button:
                // The action is chosen by the button's current text, and bindStatus sets it to 申请
                // only when sq_zt is empty.
                if (actionButton.getText().toString().equals("申请")) {
                    CustomDialog dialog = new CustomDialog.Builder(activity).setMessage("你确定申请提前毕业吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The confirmation is closed before the request starts, and
                                    // the request shows its own result dialog.
                                    dialog.cancel();
                                    submitApplication();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    // Not cancelable, so the user must pick one of the two buttons.
                    dialog.setCancelable(false);
                    dialog.show();
                } else if (actionButton.getText().toString().equals("取消")) {
                    // 取消申请暂不处理
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initViews looks up views, and activity must be set before
        // initViews, because loadStatus builds its request with activity.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sqtqby);
        activity = this;
        initViews();
    }
}
