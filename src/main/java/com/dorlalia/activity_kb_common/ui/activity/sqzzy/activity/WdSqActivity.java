/*
 * Shows the signed-in student's major-transfer application for one academic term and lets the
 * student switch terms or withdraw the application. onCreate copies the term and display flag from
 * the launching Intent, then initViews binds the views, hides the three content areas and requests
 * the term list. If a term code came in, it also requests the application for that term. Picking a
 * row in the term popup calls onItemClick, which updates the term fields and either shows the "not
 * applied" area or reloads the application. The cancel button asks for confirmation, sends a
 * withdrawal request and closes the screen on success. All three requests go to the same endpoint
 * and differ only in the step parameter and in whether xnxq is sent.
 */
package com.dorlalia.activity_kb_common.ui.activity.sqzzy.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.SQZHYXBJBY.bean.BaseResultBean;
import com.dorlalia.activity_kb_common.bean.sqzzy.bean.WdsqBean;
import com.dorlalia.activity_kb_common.bean.sqzzy.bean.ZzyListBean;
import com.dorlalia.activity_kb_common.bean.sqzzy.bean.ZzyxnxqBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;

import ui.zzy.adapter.ZzyxnxqListAdapter;

/**
 * Implements both listener interfaces so that one instance handles view clicks and term-row
 * clicks; the term adapter is given this as its ItemClickListener.
 */
public class WdSqActivity extends ValvotorActivity implements View.OnClickListener, ZzyxnxqListAdapter.ItemClickListener{
    /**
     * Read from the "zt" extra in onCreate; initViews calls equals on it without a null check, so
     * the launching Intent must carry that extra.
     */
    private String topVisibilityFlag;//为"0"时隐藏顶部栏

    private RelativeLayout contentLayout;//申请信息
    private RelativeLayout emptyLayout;//未申请
    private RelativeLayout cancelLayout;//取消申请
    private RelativeLayout topLayout;

    private TextView collegeText;//转出院系
    private TextView majorGradeText;//转出专业年级
    private TextView majorDirectionText;//转出专业方向
    private TextView nzhCollegeText;//拟转入院系
    private TextView nzhMajorGradeText;//拟转入专业年级
    private TextView nzhMajorDirectionText;//拟转入专业方向

    private TextView applyTimeText;//申请时间
    private TextView applyStatusText;//申请状态
    private TextView nzcAuditText;//拟转出院系审核
    private TextView nzrAuditText;//拟转入院系审核
    private TextView jwcAuditText;//教务处审核
    private TextView cancelButton;//取消申请按钮

    private TextView termText;//学年学期
    private TextView applyPeriodText;//申请时段
    private TextView rejectText;//学年学期弹窗标题
    private ListView rejectListView;//学年学期选择
    /**
     * Tapping the popup itself dismisses it, as set in initViews; it is shown only from onClick
     * once the term list has loaded.
     */
    private CustomPopup termPopup;//学年学期选择
    private RelativeLayout termSelectLayout;

    private WdsqBean applicationBean;//转专业申请信息
    private BaseResultBean cancelBean;//取消申请后返回
    /**
     * Stays null until a term-list response has been parsed; onClick checks it so the popup never
     * opens with no data.
     */
    private ZzyxnxqBean termListBean;//学年学期下拉
    private ZzyxnxqListAdapter termAdapter;

    private Activity hostActivity;
    private ZzyListBean zzyListBean;//传递过来的申请信息
    //学年学期
    private String termCode;
    private String termName;
    /**
     * Set only by onItemClick; the value "0" shows the empty area instead of loading the
     * application.
     */
    private String termStatus;
    private String applyStartTime;
    private String applyEndTime;

    //状态
    private String applyStatus;
    private int initialState;

    /**
     * Refreshed on each application response; the application time, status and all three audit
     * texts are read from nzrInfo, not from nzcInfo.
     */
    private WdsqBean.NzcinfoBean nzcInfo;
    private WdsqBean.NzrinfoBean nzrInfo;

    /**
     * Must run after onCreate has filled the term fields and hostActivity, because it reads them
     * and may start requests that use hostActivity as their context.
     */
    private void initViews(){
        tvTitle.setText("我的申请");
        topLayout = (RelativeLayout) findViewById(R.id.general_select_top);

        collegeText = (TextView) findViewById(R.id.nr_xszxy);
        majorGradeText = (TextView) findViewById(R.id.nr_xszzynj);
        majorDirectionText = (TextView) findViewById(R.id.nr_xszzyfx);

        nzhCollegeText = (TextView) findViewById(R.id.nr_nzhxy);
        nzhMajorGradeText = (TextView) findViewById(R.id.nr_nzhzynj);
        nzhMajorDirectionText = (TextView) findViewById(R.id.nr_nzhzyfx);

        applyTimeText = (TextView) findViewById(R.id.nr_sqsj);
        applyStatusText = (TextView) findViewById(R.id.nr_sqzt);
        nzcAuditText = (TextView) findViewById(R.id.nr_nzcyxsh);
        nzrAuditText = (TextView) findViewById(R.id.nr_nzryxsh);
        jwcAuditText = (TextView) findViewById(R.id.nr_jwcsh);

        cancelButton = (TextView) findViewById(R.id.qx);
        //学年学期选择
        termText = (TextView) findViewById(R.id.nr_xq);
        applyPeriodText = (TextView) findViewById(R.id.sqsj);
        //选择对话框
        rejectText = (TextView) findViewById(R.id.thsm);
        rejectListView = (ListView) findViewById(R.id.thsmnr);
        termPopup = (CustomPopup) findViewById(R.id.screen_tuihui_popup);

        termSelectLayout = (RelativeLayout) findViewById(R.id.yx_lay);
        emptyLayout = (RelativeLayout) findViewById(R.id.layout_404_wsl);
        cancelLayout = (RelativeLayout) findViewById(R.id.r_qx);

        contentLayout = (RelativeLayout) findViewById(R.id.content_list_ll);

        termPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                termPopup.dismiss();
            }
        });
        termSelectLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // All three areas start hidden, and bindApplicationData or onItemClick decides which
        // one to show.
        contentLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        cancelLayout.setVisibility(View.GONE);
        if (topVisibilityFlag.equals("0")){//zt为"0"时隐藏头部
            topLayout.setVisibility(View.GONE);
        }else {
            topLayout.setVisibility(View.VISIBLE);
        }

        //初始化学年学期
        if (termName != null){
            termText.setText(termName);
            applyPeriodText.setText(applyStartTime + "~\n" + applyEndTime);
        }
        // The term list is requested every time, so the popup can be used whether or not a term
        // came in.
        loadTermList();

        // With no term code nothing is loaded and all three areas stay hidden until the user picks
        // a term.
        if (!(termCode == null)){
            loadMyApplication();
        }
    }

    //加载我的申请
    private void loadMyApplication(){
        //设置请求的URL
        String WDSQ_URL = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        //设置请求的参数
        Map<String, String> myApplyParams = new HashMap<String, String>();
        // These five parameters identify the user and the transfer module; the step value
        // getZyy_wdsq_hd selects the application query, while cancelApplication sends the same set
        // with only the step changed.
        myApplyParams.put("userId", AppConfig.currentUser.userid);
        myApplyParams.put("usertype", AppConfig.currentUser.usertype);
        myApplyParams.put("action", "oriHd_zzy");
        myApplyParams.put("step", "getZyy_wdsq_hd");
        myApplyParams.put("xh", AppConfig.getStudentId());//登录人的学号
        //申请信息的学年学期
        myApplyParams.put("xnxq", termCode);

        // A new HttpRequest is built for each call with hostActivity as context, so requests share
        // no request object.
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(hostActivity);
        httpRequest.setUrl(WDSQ_URL);
        httpRequest.setParams(myApplyParams);
        //GET请求
        httpRequest.setMethod("GET");
        //设置回调函数
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                // The callback parses the body into applicationBean and binds it at once,
                // replacing whatever the previous response had shown.
                Logger.e("HdddActivity", " getKxjsListBean result = " + result);
                Gson gson = new GsonBuilder()
                        .setLenient()
                        .enableComplexMapKeySerialization()
                        .serializeNulls()
                        .setPrettyPrinting()
                        .create();
                Logger.e("WdSqActivity", "GsonBuilder");
                applicationBean = gson.fromJson(result, WdsqBean.class);
                Logger.e("WdSqActivity", "fromJson");
                bindApplicationData();
            }

            @Override
            public void callbackError(Exception ex) {
                // A JSONException is reported as "no data"; every other failure is reported as a
                // network problem. The other two requests use the same rule.
                if (ex instanceof JSONException) {
                    Toast.makeText(hostActivity, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(hostActivity, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        httpRequest.execute(WdSqActivity.this, "ksap", httpMode);
    }

    /**
     * Chooses which area to show from the zt field and, when an application exists, fills the
     * content texts.
     */
    private void bindApplicationData(){
        applyStatus = applicationBean.getZt();
        nzcInfo = applicationBean.getNzcinfo();
        nzrInfo = applicationBean.getNzrinfo();
        // The null test comes first, so equals is never called on null; null, "0" and "" all count
        // as not applied.
        if (applyStatus == null || applyStatus.equals("0") || applyStatus.equals("")){//0或空都为未申请
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            cancelLayout.setVisibility(View.GONE);
        }else {
            emptyLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            // Statuses "2", "3" and "4" show the details without the cancel area, and "1" shows
            // it. Any other non-empty value shows the details and leaves cancelLayout as it
            // already was.
            if (applyStatus.equals("2") || applyStatus.equals("3") || applyStatus.equals("4")){
                cancelLayout.setVisibility(View.GONE);
            }else if (applyStatus.equals("1")){
                //申请中可以取消申请
                cancelLayout.setVisibility(View.VISIBLE);
            }
            // In this branch both nzcInfo and nzrInfo must be present in the response. The grade
            // line joins major and year, so Zymc M with Nj N reads "M专业  N级".
            collegeText.setText(nzcInfo.getYxbmc());
            majorGradeText.setText(nzcInfo.getZymc()+"专业  "+nzcInfo.getNj()+"级");
            majorDirectionText.setText(nzcInfo.getZyfxmc());

            nzhCollegeText.setText(nzrInfo.getYxbmc());
            nzhMajorGradeText.setText(nzrInfo.getZymc()+"专业  "+nzrInfo.getNj()+"级");
            nzhMajorDirectionText.setText(nzrInfo.getZyfxmc());

            // Time, status and all three audit texts come from the nzrInfo block of the response.
            applyTimeText.setText(nzrInfo.getSqsj());//申请时间
            applyStatusText.setText(nzrInfo.getSqztmc());//申请状态

            //审核状态
            nzcAuditText.setText(nzrInfo.getNzcyxshztmc());//拟转出院系审核
            nzrAuditText.setText(nzrInfo.getNzryxshztmc());//拟转入院系审核
            jwcAuditText.setText(nzrInfo.getJwcshztmc());//教务处审核
        }
    }

    //取消申请
    private void cancelApplication(){
        //设置请求的URL
        String CANCELSQ_URL = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        //设置请求的参数
        Map<String, String> myApplyParams = new HashMap<String, String>();
        myApplyParams.put("userId", AppConfig.currentUser.userid);
        myApplyParams.put("usertype", AppConfig.currentUser.usertype);
        myApplyParams.put("action", "oriHd_zzy");
        // Same parameter set as loadMyApplication; only the step value getZyy_qxsq_hd differs, so
        // the server withdraws the application for termCode.
        myApplyParams.put("step", "getZyy_qxsq_hd");
        myApplyParams.put("xh", AppConfig.getStudentId());//登录人的学号
        //申请信息的学年学期
        myApplyParams.put("xnxq", termCode);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(hostActivity);
        httpRequest.setUrl(CANCELSQ_URL);
        httpRequest.setParams(myApplyParams);
        //GET请求
        httpRequest.setMethod("GET");
        //设置回调函数
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                Logger.e("HdddActivity", " getKxjsListBean result = " + result);
                Gson gson = new GsonBuilder()
                        .setLenient()
                        .enableComplexMapKeySerialization()
                        .serializeNulls()
                        .setPrettyPrinting()
                        .create();
                Logger.e("WdSqActivity", "GsonBuilder");
                cancelBean = gson.fromJson(result, BaseResultBean.class);
                Logger.e("WdSqActivity", "fromJson");
                // Calling equals on the constant keeps a null flag from throwing. Only "1" counts
                // as success; any other flag shows the server's msg and leaves the screen open.
                if ("1".equals(cancelBean.getFlag())){
                    CustomDialog customQxDialog = new CustomDialog.Builder(hostActivity)
                            .setMessage("您已成功取消申请！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    // On success the activity closes after the user confirms, so
                                    // the student does not stay on the withdrawn application.
                                    finish();
                                }
                            }).create();
                    // A non-cancelable dialog can only be closed with its button, so finish runs
                    // only through that button.
                    customQxDialog.setCancelable(false);
                    customQxDialog.show();
                }else {
                    CustomDialog customQxDialog2 = new CustomDialog.Builder(hostActivity)
                            .setMessage(cancelBean.getMsg())
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    customQxDialog2.setCancelable(false);
                    customQxDialog2.show();
                }
            }

            @Override
            public void callbackError(Exception ex) {
                if (ex instanceof JSONException) {
                    Toast.makeText(hostActivity, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(hostActivity, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        httpRequest.execute(WdSqActivity.this, "ksap", httpMode);
    }

    //加载学年学期下拉列表
    protected void loadTermList() {
        // The term-list request sends no xnxq, because it asks for all terms available to this
        // student.
        String XNXQ_URL = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_zzy");
        params.put("step", "getZyy_xnxq_hd");
        params.put("xh", AppConfig.getStudentId());
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(hostActivity);
        httpRequest.setUrl(XNXQ_URL);
        httpRequest.setParams(params);
        //GET请求
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                // Parse errors are caught and printed. termListBean keeps whatever was assigned
                // before the throw, so an empty result set fails only at the get(0) log after the
                // bean is already stored.
                try {
                    Logger.e("WdSqActivity", "listInit = ");
                    parseTermList(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception ex) {
                if (ex instanceof JSONException) {
                    Toast.makeText(hostActivity, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(hostActivity, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        httpRequest.execute(WdSqActivity.this, "ksap", httpMode);
    }

    //解析学年学期下拉列表
    private void parseTermList(String tabString) {
        Gson gson = new GsonBuilder()
                .setLenient()
                .enableComplexMapKeySerialization()
                .serializeNulls()
                .setPrettyPrinting()
                .create();
        Logger.e("WdSqActivity", "GsonBuilder = ");
        // Uses the same lenient Gson settings as the other two responses; the serialization
        // options have no effect on parsing.
        termListBean = gson.fromJson(tabString, ZzyxnxqBean.class);
        Logger.e("WdSqActivity", "zzyxnxqBean = " + termListBean.getResultset().get(0));
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only position value 0 is acted on. The chosen row comes from the view's Integer tag,
        // which must be a valid index into the result set.
        if (position == 0){
            //点击学年学期下拉框
            termName = termListBean.getResultset().get((Integer) view.getTag()).getXnxqmc();
            termCode = termListBean.getResultset().get((Integer) view.getTag()).getXnxq();
            termStatus = termListBean.getResultset().get((Integer) view.getTag()).getZt();
            applyStartTime = termListBean.getResultset().get((Integer) view.getTag()).getSqkssj();
            applyEndTime = termListBean.getResultset().get((Integer) view.getTag()).getSqjssj();

            termText.setText(termName);//选择学年学期
            applyPeriodText.setText(termListBean.getResultset().get((Integer) view.getTag()).getSqkssj()
            + "~\n" + termListBean.getResultset().get((Integer) view.getTag()).getSqjssj());//申请时段

            // The popup closes before any reload, so the new request runs with the list already
            // hidden.
            termPopup.dismiss();
            //根据学年学期的状态确定是否展示"未申请"界面
            if (termStatus.equals("0")){//学年学期状态为"0"时显示空页面
                emptyLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                cancelLayout.setVisibility(View.GONE);
            }else {
                //否则加载我的申请
                loadMyApplication();
            }
        }
    }

    /**
     * The soft keyboard is hidden before any click is handled, so it does not cover the dialog or
     * the popup.
     */
    @Override
    public void onClick(View v) {
        ((InputMethodManager) hostActivity. getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(v.getWindowToken(), 0);
        int id = v.getId();
        // The cancel request is sent only after the user presses 确定 in this confirmation dialog;
        // 取消 just closes it.
        if (id == R.id.qx){//取消申请
                CustomDialog customDialog = new CustomDialog.Builder(hostActivity)
                        .setMessage("你确定要取消转专业申请？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                cancelApplication();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create();
                customDialog.setCancelable(false);
                customDialog.show();
        }else if (id == R.id.yx_lay){//学年学期选择
                Logger.e("WdSqActivity", "zzyxnxqBean = ");
                rejectText.setText("请选择学年学期");
                if (!(termListBean == null)){
                    Logger.e("WdSqActivity", "zzyxnxqBean != null");
                    termAdapter = new ZzyxnxqListAdapter(hostActivity, termListBean.getResultset(),
                            this, 0);
                    rejectListView.setAdapter(termAdapter);
                    termAdapter.notifyDataSetChanged();
                    termPopup.show();
                    Logger.e("WdSqActivity", "screen_tuihui_popup.show();");
                }
        }
    }

    /**
     * setContentView must run before initViews because initViews looks up every view by id;
     * hostActivity is assigned before any request is created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wd_zzy_list);
        hostActivity = this;
        // Stored from the "ZzyBean" extra; the screen's content comes from the server responses
        // rather than from this bean.
        zzyListBean = (ZzyListBean) getIntent().getSerializableExtra("ZzyBean");
        //初始化学年学期
        termCode = getIntent().getStringExtra("xnxq");
        termName = getIntent().getStringExtra("xnxqMc");
        applyStartTime = getIntent().getStringExtra("qssj");
        applyEndTime = getIntent().getStringExtra("jzsj");
        // Defaults to 0 when the launching Intent carries no "state" extra.
        initialState = getIntent().getIntExtra("state", 0);
        //控制顶部栏显示
        topVisibilityFlag = getIntent().getStringExtra("zt");
        initViews();
    }
}
