/*
 * Shows a student's single application to change college, major and graduation year, and lets them
 * withdraw it. onCreate reads a serialized SqzhyxbjBean from the launching intent. initViews then
 * binds the layout's views, and refreshViews fills them from that bean, so the bean must be set
 * before initViews runs. The cancel button opens a confirmation dialog, and cancelApplication then
 * posts a withdrawal request to the server's wap controller. On a success flag a dialog closes the
 * screen; on any other flag the server's message is shown. The bean field is shared by all three
 * steps and is never reloaded here, so the screen keeps showing the data it was opened with.
 */
package com.dorlalia.activity_kb_common.ui.activity.SQZHYXBJBY.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SQZHYXBJBY.bean.BaseResultBean;
import com.dorlalia.activity_kb_common.bean.SQZHYXBJBY.bean.SqzhyxbjBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;

public class WdsqByListActivity extends ValvotorActivity implements View.OnClickListener {

    /**
     * Holds this activity so the anonymous dialog and HTTP callbacks can pass it as a Context;
     * onCreate sets it before any view is bound.
     */
    private Activity activity;
    private TextView bynjText;       // 年份
    private TextView periodText;     // 申请时段
    private TextView enrollYearText; // 入学年级
    private RelativeLayout topLayout;
    private TextView currentCollegeText;  // 当前院系
    private TextView currentMajorGradeText;  // 当前专业
    private TextView currentMajorDirectionText;  // 当前方向
    private TextView appliedCollegeText;     // 申请转换院系
    private TextView appliedMajorGradeText;  // 申请转换专业
    private TextView appliedMajorDirectionText;  // 申请转换方向
    private TextView applyTimeText;          //申请时间
    private TextView applyStatusText;        //申请状态
    private TextView cancelButton;
    /**
     * The application shown on screen, read from the intent extra "SqzhyxbjBean" in onCreate;
     * refreshViews and the cancel confirmation both read it.
     */
    private SqzhyxbjBean sqzhyxbjBean;
    private TextView messageText;
    /**
     * Last parsed reply to the withdrawal request; only the callback in cancelApplication writes
     * and reads it.
     */
    private BaseResultBean cancelResult;
    private TextView applyNumberText;
    private TextView applyTimeLabel;
    private RelativeLayout emptyLayout; //空页面
    private RelativeLayout cancelLayout;
    private RelativeLayout contentLayout; //内容页面


    /**
     * Looks up every view by id in the layout set by onCreate, so it has to run after
     * setContentView, or each findViewById returns null. It routes the cancel button to this
     * activity's onClick and ends by filling the views once through refreshViews.
     */
    private void initViews() {
        tvTitle.setText("我的申请");
        bynjText = (TextView) findViewById(R.id.nr_bynj);
        periodText = (TextView) findViewById(R.id.nr_sqsd);
        enrollYearText = (TextView) findViewById(R.id.nr_xsrxnf);
        topLayout = (RelativeLayout) findViewById(R.id.general_select_top);
        currentCollegeText = (TextView) findViewById(R.id.nr_xszxy);
        currentMajorGradeText = (TextView) findViewById(R.id.nr_xszzynj);
        currentMajorDirectionText = (TextView) findViewById(R.id.nr_xszzyfx);
        appliedCollegeText = (TextView) findViewById(R.id.nr_nzhxy);
        appliedMajorGradeText = (TextView) findViewById(R.id.nr_nzhzynj);
        appliedMajorDirectionText = (TextView) findViewById(R.id.nr_nzhzyfx);
        applyTimeText = (TextView) findViewById(R.id.nr_sqsj);
        applyStatusText = (TextView) findViewById(R.id.nr_sqzt);
        cancelButton = (TextView) findViewById(R.id.qx);
        applyTimeLabel = (TextView) findViewById(R.id.sqsj);
        messageText = (TextView) findViewById(R.id.title_message);
        applyNumberText = (TextView)findViewById(R.id.nr_sqbh);
        emptyLayout=(RelativeLayout)findViewById(R.id.layout_404_wsl);
        cancelLayout=(RelativeLayout)findViewById(R.id.r_qx);
        contentLayout=(RelativeLayout)findViewById(R.id.content_list_ll);
        cancelButton.setOnClickListener(this);
        refreshViews();
    }


    /**
     * Chooses between the empty page and the detail page from the application status. An empty
     * status string hides the details and the cancel button. Any other status fills both the
     * current and the requested college, major with grade, and direction; for example, major name
     * A and grade B show as "A B".
     */
    private void refreshViews() {
        if(sqzhyxbjBean.getSq_zt().equals("")){
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
        }
        else {
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            currentCollegeText.setText(sqzhyxbjBean.getDq_yxbmc());
            currentMajorGradeText.setText(sqzhyxbjBean.getDq_zymc() + " " + sqzhyxbjBean.getDq_nj());
            currentMajorDirectionText.setText(sqzhyxbjBean.getDq_zyfxmc());
            appliedCollegeText.setText(sqzhyxbjBean.getSq_yxbmc());
            appliedMajorGradeText.setText(sqzhyxbjBean.getSq_zymc() + " " + sqzhyxbjBean.getSq_nj());
            appliedMajorDirectionText.setText(sqzhyxbjBean.getSq_zyfxmc());
            applyTimeText.setText(sqzhyxbjBean.getSq_sj());
            applyStatusText.setText(sqzhyxbjBean.getSq_ztmc());
            applyNumberText.setText(sqzhyxbjBean.getSq_bh());
                // Status "0" shows the button enabled with one background, and status "1" shows it
                // disabled with another. Any other non-empty status leaves the button visible with
                // whatever background and enabled state the layout gave it.
                cancelButton.setVisibility(View.VISIBLE);
                // 状态决定取消按钮是否可用
                if (sqzhyxbjBean.getSq_zt().equals("0")) {
                    cancelButton.setBackgroundResource(R.drawable.blue_btn_radius_forget_binding);
                    cancelButton.setEnabled(true);
                } else if (sqzhyxbjBean.getSq_zt().equals("1")) {
                    cancelButton.setBackgroundResource(R.drawable.blue_btn_radius_break_binding);
                    cancelButton.setEnabled(false);
                }
        }
        // These lines run in both branches, so the year, enrolment grade and period show even on
        // the empty page; a start S and end E give "S 至 E".
        bynjText.setText(sqzhyxbjBean.getBynj());
        periodText.setText(sqzhyxbjBean.getQssj() + " 至 " + sqzhyxbjBean.getJssj());
        enrollYearText.setText(sqzhyxbjBean.getRxnj());
        // An isopen value of "0" shows the message that the current time is not a valid
        // application period; any other value shows the generic no-data text.
        messageText.setText(sqzhyxbjBean.getIsopen().equals("0") ? "当前不是有效的申请转换院系班级毕业时间区段！" : "暂无数据");
    }

    /// 撤销转换
    protected void cancelApplication(SqzhyxbjBean sqzhyxbjBean) {
        // Builds the form for the withdrawal step from the current user's id and type, the student
        // number from AppConfig, and the requested major code and graduation year from the given
        // bean. Concatenating with "" turns each getter's result into a String before it goes into
        // the map.
        String serviceUrl = AppConfig.currentUser.serviceUrl;
        String url = serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_sqzhyxzy");
        params.put("step", "doSqzhyxbj_cancel_hd");
        params.put("xh",AppConfig.getXh());
        params.put("zydm","" + sqzhyxbjBean.getSq_zydm());
        params.put("bynj","" + sqzhyxbjBean.getBynj());

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;

        // The request uses this activity as its Context and is sent as a POST to the wap
        // controller built above.
        HttpRequest httpRequest = new HttpRequest(activity);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String responseStr) {
                // This request returns false from validate, while the test screen's requests
                // return true.
                return false;
            }

            @Override
            public void callback(String responseStr) {
                try{
                    Logger.e("WdSqActivity","doTj = " + responseStr);
                    // Leniency lets Gson accept loosely formed JSON in the reply; null
                    // serialisation and pretty printing only affect output, not this parse.
                    Gson gson = new GsonBuilder()
                            .setLenient() // json宽松
                            .enableComplexMapKeySerialization() //支持Map的key为复杂对象的形式
                            .serializeNulls()
                            .setPrettyPrinting() // 格式化输出
                            .create();
                     // The response is parsed into BaseResultBean, and a Flag of "1" means
                     // success. Any exception while parsing or reading Flag is caught below and
                     // printed, and the user is told with a toast.
                     cancelResult= gson.fromJson(responseStr,BaseResultBean.class);
                            if (cancelResult.getFlag().equals("1")) {
                                // On success the dialog cannot be dismissed with back or an
                                // outside touch, so the user must press OK, which closes the
                                // dialog and finishes the activity.
                                CustomDialog customDialog = new CustomDialog.Builder(activity).setMessage("取消成功！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.cancel();
                                        finish();
                                    }
                                }).create();
                                customDialog.setCancelable(false);
                                customDialog.show();
                            } else {
                                // On any other flag the server's msg is shown, and the screen
                                // stays open with the cancel button still available.
                                CustomDialog customDialog = new CustomDialog.Builder(activity).setMessage(cancelResult.getMsg()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.cancel();
                                    }
                                }).create();
                                customDialog.setCancelable(false);
                                customDialog.show();
                            }
                        }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported as no data; every other error is reported as the
                // network being unavailable.
                if (error instanceof JSONException) {
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        httpRequest.execute(activity, "ksap", httpMode);
    }

    @Override
    public void onClick(View view) {
        // Only the cancel button is handled; it asks for confirmation instead of withdrawing at
        // once.
        switch(view.getId())
        {
          case R.id.qx:
              CustomDialog customDialog = new CustomDialog.Builder(activity).setMessage("你确定取消转换院系班级毕业申请？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialogInterface, int i) {
                      dialogInterface.cancel();
                      // Withdraws the application held in the field, the one this screen was
                      // opened with.
                      cancelApplication(sqzhyxbjBean);
                  }
              }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialogInterface, int i) {
                      dialogInterface.cancel();
                  }
              }).create();

              // Not cancelable, so only the two buttons can close the confirmation.
              customDialog.setCancelable(false);
              customDialog.show();
              break;
        }
    }

     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be inflated and the bean read from the intent before
        // initViews, because the view lookups and refreshViews depend on both.
        setContentView(R.layout.activity_wd_sqzhyxbj_list);
        activity=this;
        sqzhyxbjBean = (SqzhyxbjBean) getIntent().getSerializableExtra("SqzhyxbjBean");
        initViews();
    }
}
