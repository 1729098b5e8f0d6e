/*
 * Lists each student's pre-class question for one sign-in session and lets the teacher set or
 * clear its 拟讲解 (to-explain) flag. onCreate reads the session extras, then loadData fetches the
 * "tea_jg" step for that sign-in date and id, and initViews fills the header and hands the
 * question list to YxtwSignAdapter. The adapter calls clickListener with the row position stored
 * in the view's tag. clickListener asks for confirmation before clearing a flag and calls
 * setNjjFlag, which reloads the list when the server reports success.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgc.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdKciBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.StandardReturnBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.YxtwXqBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import config.DebugLog;
import config.Logger;
import config.PeriodFormatter;
import config.PeriodUtils;
import config.DateUtil2;

import app.teaching.adapter.YxtwSignAdapter;

//教师 预习提问签到详情
public class YxtwJsXqActivity extends ValvotorBtnActivity implements YxtwSignAdapter.YxtwSignClickListener {

    private Context context;

    private CourseBean course;
    private String classmatesList;
    private String semester = "";
    private String semesterCopy = "";
    /**
     * week, xinq, date and period are used only when the header is built from extras, that is,
     * when stateFlag is not "0".
     */
    private String week = "";
    private String xinq = "";
    private String date = "";
    private String skbjCode = "";
    private String period = "";
    private String semesterName = "";
    private String qdDate = "";
    /**
     * zbCode and qdDate identify the sign-in session sent with each "tea_jg" request.
     */
    private String zbCode = "";
    /**
     * "0" when opened from the summary screen, meaning the header comes from kciResult.
     */
    private String stateFlag = "";

    private JxhdKciBean.ResultSetBean kciResult;

    private TextView courseNameText;
    private TextView dateText;
    private TextView teacherText;
    private TextView contentText;
    private TextView targetText;

    private ListView qdList;
    private YxtwSignAdapter adapter;

    private YxtwXqBean yxtwXq;

    /**
     * Holds the reply of the last flag change; state "1" means success.
     */
    private StandardReturnBean njjResult;

    /**
     * Called after every successful load, including reloads after a flag change; a new adapter is
     * created each time so the list always shows the latest yxtwXq.
     */
    private void initViews() {
        courseNameText = (TextView) findViewById(R.id.jxgc_kcm);
        dateText = (TextView) findViewById(R.id.jcgc_kc);
        teacherText = (TextView) findViewById(R.id.jxgc_js);
        contentText = (TextView) findViewById(R.id.jxgc_jsnr);
        targetText = (TextView) findViewById(R.id.jxgc_mdyq);
        qdList = (ListView) findViewById(R.id.ktlx_list);

        courseNameText.setText("[" + course.getSkbj() + "]" + course.getKcmc());
        // With "0" the date line comes from the session bean; otherwise it comes from the extras,
        // with the weekday taken from the xinq code and the period passed through
        // duplicateWithDash before formatting.
        if (stateFlag.equals("0")) {
            dateText.setText(kciResult.getRq() + " 第" + kciResult.getZc() + "周 " + DateUtil2.getWeekday(kciResult.getRq()) + "[" + PeriodFormatter.format(context, kciResult.getJc()) + "节]");

        } else {
            dateText.setText(date + " 第" + week + "周 " + DateUtil2.weekdayFromCode(xinq) + "[" + PeriodFormatter.format(context, PeriodUtils.duplicateWithDash(period)) + "节]");

        }
        teacherText.setText(course.getRkjs());
        contentText.setText(kciResult.getSknr());
        targetText.setText(kciResult.getMdyq());

        adapter = new YxtwSignAdapter(context, YxtwJsXqActivity.this);
        qdList.setAdapter(adapter);
        // Adapter rows follow the order of this list, and clickListener relies on that when it
        // indexes getQdInfo() by position.
        adapter.setData(yxtwXq.getQdInfo());
    }

    /**
     * Same endpoint and action as the summary screen, but step tea_jg with qdrq and zbdm, so the
     * reply holds the questions of one session.
     */
    public void loadData() {
        context.getSharedPreferences("personMessage",
                Context.MODE_MULTI_PROCESS);
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> requestParams1 = new HashMap<>();
        requestParams1.put("userId", AppConfig.currentUser.userid);
        requestParams1.put("usertype", AppConfig.currentUser.usertype);
        requestParams1.put("action", "oriJxgcYxtw");
        requestParams1.put("step", "tea_jg");
        requestParams1.put("kcdm", course.getKcdm());
        requestParams1.put("xxdm", AppConfig.currentUser.xxdm);
        requestParams1.put("skbjdm", course.getSkbj());
        requestParams1.put("xnxq", semester);
        requestParams1.put("qdrq", qdDate);
        requestParams1.put("zbdm", zbCode);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(requestParams1);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callback(String result) {
                Logger.e("aaa", "result="+result);
                try {
                    Gson gson = new GsonBuilder().setLenient()// json宽松
                            .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                            .serializeNulls().setPrettyPrinting()// 调教格式
                            .create();
                    yxtwXq = gson.fromJson(result, YxtwXqBean.class);
                    // initViews is inside the try, so a failure while filling the list also shows
                    // the failure toast.
                    initViews();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "数据加载失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception error) {

                Toast.makeText(YxtwJsXqActivity.this.context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

        });
        httpRequest.send(context, "kcyx", httpMode);
    }

    /**
     * mode only picks the success message: 0 shows 取消成功 and any other value shows 标记成功. The
     * request carries the question's dm and its current njj value.
     */
    public void setNjjFlag(YxtwXqBean.QdInfoBean qdInfo, final int mode) {
        context.getSharedPreferences("personMessage",
                Context.MODE_MULTI_PROCESS);
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> requestParams1 = new HashMap<String, String>();
        requestParams1.put("userId", AppConfig.currentUser.userid);
        requestParams1.put("usertype", AppConfig.currentUser.usertype);
        requestParams1.put("action", "oriJxgcYxtw");
        requestParams1.put("step", "tea_njj");
        requestParams1.put("zbdm", qdInfo.getDm());
        requestParams1.put("xxdm", AppConfig.currentUser.xxdm);
        // For example, njj "1" sends "1", while "0" or "" sends "0".
        requestParams1.put("njj", !qdInfo.getNjj().equals("1") ? "0" : "1");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(requestParams1);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callback(String result) {
                Logger.e("aaa", "result="+result);
                try {
                    Gson gson = new GsonBuilder().setLenient()// json宽松
                            .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                            .serializeNulls().setPrettyPrinting()// 调教格式
                            .create();
                    njjResult = gson.fromJson(result, StandardReturnBean.class);
                    // On success the whole list is reloaded so every row shows the server's
                    // current flags; otherwise the server's msg is shown.
                    if (njjResult.getState().equals("1")) {
                        if (mode == 0) {
                            Toast.makeText(context, "取消成功！", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "标记成功！", Toast.LENGTH_SHORT).show();
                        }
                        loadData();
                    } else {
                        Toast.makeText(context, njjResult.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "操作失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                    loadData();
                }
            }

            @Override
            public void callbackError(Exception error) {

                Toast.makeText(YxtwJsXqActivity.this.context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

        });
        httpRequest.send(context, "kcyx", httpMode);
    }

    @Override
    public void clickListener(final View view) {
        final int position = Integer.parseInt(view.getTag().toString());
        if (yxtwXq.getQdInfo().get(position).getNjj().equals("1")) {
            CustomDialog dialog = new CustomDialog.Builder(context)
                    .setMessage("确定要去掉当前预习提问的拟讲解标识？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            setNjjFlag(yxtwXq.getQdInfo().get(position), 0);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .create();
            // Not cancelable, so the dialog closes only through one of its two buttons.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            setNjjFlag(yxtwXq.getQdInfo().get(position), 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxgc_yxtw_js_xq);
        tvTitle.setText("预习提问详情");
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        // The 统计 button is hidden on this screen.
        tv_right.setVisibility(View.INVISIBLE);
        tv_right.setText("统计");
        context = YxtwJsXqActivity.this;

        // An exception while reading the extras is swallowed; the remaining fields keep their
        // defaults and loadData still runs.
        try {
            classmatesList = getIntent().getStringExtra("kcmc");
            semester = getIntent().getStringExtra("xnxq");
            week = getIntent().getStringExtra("zc");
            xinq = getIntent().getStringExtra("xq");
            date = getIntent().getStringExtra("rq");
            skbjCode = getIntent().getStringExtra("skbjdm");
            period = getIntent().getStringExtra("jc");
            qdDate = getIntent().getStringExtra("qdrq");
            zbCode = getIntent().getStringExtra("zbdm");
            stateFlag = getIntent().getStringExtra("state");
            course = (CourseBean) getIntent().getParcelableExtra("course");
            kciResult = (JxhdKciBean.ResultSetBean) getIntent().getSerializableExtra("jxhdkci");

            semesterCopy = semester;
            DebugLog.log("gggg",course.toString());
        } catch (Exception e) {

        }

        loadData();
    }
}
