/*
 * Shows a student's check-in screen for one class session and submits the check-in. onCreate reads
 * the course and session beans from the intent. loadSkqdState fetches the session state into
 * skqdState, and refreshSignView draws the screen from it. A tap or an in-progress gesture session
 * calls checkSignInState, which branches on the server's qdfs. Value "3" opens the QR scanner,
 * whose result comes back through onActivityResult to submitQrSign. Values "1" and "2" go through
 * readSignIntent. From there a location fix, gated by permissions and, for "2", a matching
 * pattern, reaches LocationReceiver and then submitLocationSign.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgc.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdKciBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdStateByKciBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.SkqdStateBean;
import com.dorlalia.activity_kb_common.ui.activity.skqd.SkdmStuActivity;
import com.dorlalia.activity_kb_common.ui.activity.skqd.SkdmStuQdActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.LockView;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.util.PhoneMessageTools;
import com.dorlalia.zxing.huawei.DefinedActivity;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.DateUtil2;
import config.DebugLog;
import app.util.GeoUtils;
import config.DrawableUtil;
import app.util.LoadingDialog;
import config.Logger;
import config.ParamEncoder;
import config.PeriodFormatter;
import config.PermissionUtil;

/**
 * Serves as its own click listener for the sign image, the sign button and the right title button,
 * and as the LockView listener for pattern callbacks. tvTitle, imgRight, imgRight2 and tv_right
 * are inherited title-bar views configured in onCreate.
 */
public class SkqdzrActivity extends ValvotorBtnActivity implements View.OnClickListener, LockView.PatternChangeListener {
    private TextView tvSignType;//签到方式
    private TextView tvCourseName;//课程名称
    private TextView tvCourseTime;//课程时间
    private TextView tvTeacher;//教师
    private TextView tvContent;//教学内容
    private TextView tvRequirement;//目的要求
    private TextView tvInfo;//课堂信息
    private TextView tvNotIssued;//未发起
    private TextView tvNotStarted;//未开始
    private TextView tvInProgress;//进行中
    private TextView tvEnded;//已结束

    private TextView tvSignButton;//点击签到
    private TextView tvSignStatus;//签到状态
    private TextView tvAttendanceStatus;//考勤状态
    private LinearLayout layoutTime;//时间布局
    private LinearLayout layoutTip;//提示布局
    private LinearLayout layoutAttendance;//考勤状态布局
    /**
     * Gesture pad used when qdfs is "2"; refreshSignView locks or unlocks it with setEditable, and
     * onPatternComplete compares what is drawn on it with signPattern.
     */
    private LockView patternView;
    private ImageView imgSign;//签到图片
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Set to this in onCreate; requestLocationPermission casts it back to Activity for
     * ActivityCompat.requestPermissions.
     */
    private Context context;
    /**
     * Parcelable course from the "course" extra; its class code, course code and names go into
     * every request except submitLocationSign, which uses the copies made by readSignIntent.
     */
    private CourseBean course;
    /**
     * Last fix written by LocationReceiver and read by submitLocationSign; both stay 0 until a fix
     * arrives, and 0,0 is sent as an empty qdjwd.
     */
    double latitude;
    double longitude;
    /**
     * Value of the "xnxq" extra, sent as xnxq by loadSkqdState, checkSignInState and submitQrSign.
     */
    private String semester = "";
    private String semesterCopy = "";
    private String week = "";
    /**
     * Value of the "xinq" extra, forwarded unchanged when opening SkdmStuActivity.
     */
    private String xinqText = "";
    private String date = "";
    private String studentCount = "";
    private String period = "";
    private String semesterName = "";
    private String firstWeek = "";
    private String kbType = "";
    /**
     * When this "lskc" extra equals "0", refreshSignView hides the right title button; any other
     * value, including null, shows it.
     */
    private String tempCourse = "";
    public LocationClient locationClient = null;
    /**
     * Activity-level map, distinct from the local maps each request method builds.
     * checkSignInState stores jsjwd and qdssm here, and submitQrSign reads them back, so the local
     * maps reach this one through this.params.
     */
    private Map<String, String> params = new HashMap<String, String>();
    /**
     * Set when gesture attempts run out; on the next refresh of state -5 or -6 it suppresses one
     * server message toast and is then cleared.
     */
    boolean patternFailed = false;
    /**
     * Falls back to "[]" when reading the extras throws.
     */
    private String classmatesList;
    /**
     * The fields from here down to intentClassName are copied from the intent passed to
     * readSignIntent; submitLocationSign sends them and compares signPattern against drawn
     * patterns.
     */
    private String signType = "";
    private String teacherLocation = "";
    private String signPattern = "";
    private String signPeriod = "";
    private String courseCode = "";
    private String intentSemester = "";
    private String intentCourseName = "";
    private String teacherName = "";
    private String signWeek = "";
    private String xinqIntent = "";
    private String signDate = "";
    private String teacherCode = "";
    private String credit = "";
    private String classCode = "";
    private String intentClassName = "";
    /**
     * Starts at 1 and is only ever incremented, so the test in LocationReceiver that it is above
     * zero holds on every callback.
     */
    private int locateAttempts = 1;
    /**
     * Becomes "1" once the gesture retries are used up; submitLocationSign then adds an errorflag
     * parameter and skips its success toast. Nothing in this class resets it.
     */
    private String errorFlag = "";

    /**
     * Session bean from the "jxhdkci" extra; supplies the date, week and period sent as qdrq, qdzc
     * and qdjc, and the header text.
     */
    private JxhdKciBean.ResultSetBean kciBean;
    private JxhdStateByKciBean.ResultSetBean kciStateBean;
    /**
     * Replaced by each loadSkqdState response; refreshSignView and onClick both read its state,
     * jssj, qdfs, qdztdm and msg.
     */
    private SkqdStateBean skqdState;
    private LoadingDialog loadingDialog;
    /**
     * One listener instance, registered on every LocationClient that readSignIntent creates.
     */
    private LocationReceiver locationListener = new LocationReceiver();
    /**
     * Remaining wrong gesture attempts; decremented by onPatternComplete and onPatternTooShort,
     * and checked for 0 before each new pattern is compared.
     */
    private int retriesLeft = 4;
    /**
     * Callbacks received since startLocation reset it; LocationReceiver gives up after 5.
     */
    private int locateCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxgc_skqd);
        tvTitle.setText("上课签到");
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("统计");
        context = this;
        swipeRefresh = findViewById(R.id.swipeLayout);
        swipeRefresh.setColorSchemeResources(R.color.Primary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSkqdState();
            }
        });
        // Any exception while reading extras lands in the catch, including course being null when
        // toString is called on it. The catch only sets classmatesList, so fields assigned before
        // the throw keep their values.
        try {
            classmatesList = getIntent().getStringExtra("classmatesList");
            semester = getIntent().getStringExtra("xnxq");
            week = getIntent().getStringExtra("zc");
            xinqText = getIntent().getStringExtra("xinq");
            date = getIntent().getStringExtra("rq");
            studentCount = getIntent().getStringExtra("rs");
            period = getIntent().getStringExtra("jc");
            semesterName = getIntent().getStringExtra("xnxqmc");
            firstWeek = getIntent().getStringExtra("first_zc");
            kbType = getIntent().getStringExtra("kbtype");
            course = getIntent().getParcelableExtra("course");
            tempCourse = getIntent().getStringExtra("lskc");
            kciBean = (JxhdKciBean.ResultSetBean) getIntent().getSerializableExtra("jxhdkci");
            kciStateBean = (JxhdStateByKciBean.ResultSetBean) getIntent().getSerializableExtra("jxhdstatebykci");
            semesterCopy = semester;
            DebugLog.log("gggg", course.toString());
        } catch (Exception e) {
            classmatesList = "[]";
        }
        // onResume runs right after onCreate in the Android lifecycle and calls loadSkqdState too,
        // so a fresh start issues two state requests.
        loadSkqdState();
    }

    /**
     * 查询签到状态
     */
    protected void loadSkqdState() {
        // Re-enables pull-to-refresh each time, so the user can retry after any state.
        swipeRefresh.setEnabled(true);
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriSkqd");
        params.put("step", "stu_jwd");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("xnxq", semester);
        params.put("skbjdm", course.getSkbj());
        params.put("skbjmc", ParamEncoder.encode(course.getSkbjmc()));
        params.put("kcdm", course.getKcdm());
        params.put("kcmc", ParamEncoder.encode(course.getKcmc()));
        params.put("qdrq", kciBean.getRq());
        params.put("qdzc", kciBean.getZc());
        params.put("qdjc", kciBean.getJc());
        params.put("qdfs", "");
        params.put("qdssm", "");
        params.put("qdjl", "");
        // The student number is the part of userid after the first underscore, for example
        // "abc_12345" gives "12345". With no underscore, indexOf returns -1, the start index
        // becomes 0 and the whole id is sent.
        String sxh = AppConfig.currentUser.userid;
        sxh = sxh.substring(sxh.indexOf("_") + 1, AppConfig.currentUser.userid.length());
        params.put("xh", sxh);
        params.put("qdjwd", "");
        params.put("sjbz", PhoneMessageTools.getDeviceMark(context));
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                try {
                    // setLenient lets Gson accept loosely formatted JSON in the reply.
                    Gson gson = new GsonBuilder()
                            .setLenient()
                            .enableComplexMapKeySerialization()
                            .serializeNulls()
                            .setPrettyPrinting()
                            .create();
                    // Parse first, then stop the spinner, then draw. If parsing or drawing throws,
                    // the catch only stops the spinner, and the views keep what the previous
                    // refresh drew.
                    skqdState = gson.fromJson(response, SkqdStateBean.class);
                    swipeRefresh.setRefreshing(false);
                    refreshSignView();
                } catch (Exception e) {
                    e.printStackTrace();
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public boolean validate(String response) {
                return false;
            }


            @Override
            public void callbackError(Exception error) {
                swipeRefresh.setRefreshing(false);
                // A JSONException is reported as no data; every other error is reported as an
                // unavailable network.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpRequest.send(context, "ksqd", mode);

    }

    /**
     * 刷新签到界面
     *
     */
    private void refreshSignView() {
        tvSignType = findViewById(R.id.jxgc_text_qdfs);
        tvCourseName = findViewById(R.id.jxgc_kcm);
        tvCourseTime = findViewById(R.id.jcgc_kc);
        tvTeacher = findViewById(R.id.jxgc_js);
        tvContent = findViewById(R.id.jxgc_jsnr);
        tvRequirement = findViewById(R.id.jxgc_mdyq);
        tvInfo = findViewById(R.id.jxgc_ktlx_xx);
        tvNotIssued = findViewById(R.id.jxgc_ktlx_wfq);
        tvNotStarted = findViewById(R.id.jxgc_ktlx_wks);
        tvInProgress = findViewById(R.id.jxgc_ktlx_jxz);
        tvEnded = findViewById(R.id.jxgc_ktlx_yjs);
        tvSignButton = findViewById(R.id.jxgc_ktlx_dt);
        tvSignStatus = findViewById(R.id.jcgc_text_qdzt);
        layoutTime = findViewById(R.id.sj_lay);
        layoutTime.setVisibility(View.GONE);
        layoutTip = findViewById(R.id.ts_lay);
        imgSign = findViewById(R.id.jxgc_image_qd);
        layoutAttendance = findViewById(R.id.jxgc_layout_qdzt);
        patternView = findViewById(R.id.skdm_stu_draw);
        tvAttendanceStatus = findViewById(R.id.jxgc_qdzt);
        layoutAttendance.setVisibility(View.GONE);
        layoutTip.setVisibility(View.GONE);

        if (tempCourse != null && tempCourse.equals("0")) {
            tv_right.setVisibility(View.GONE);
        } else {
            tv_right.setVisibility(View.VISIBLE);
        }
        tvCourseName.setText("[" + course.getSkbj() + "]" + course.getKcmc());
        // Header such as date, "第N周", weekday from DateUtil2, then the period range from
        // PeriodFormatter in brackets.
        tvCourseTime.setText(kciBean.getRq() + " 第" + kciBean.getZc() + "周 " + DateUtil2.getWeekday(kciBean.getRq()) + "[" + PeriodFormatter.format(context, kciBean.getJc()) + "节]");
        tvTeacher.setText(course.getRkjs());
        tvContent.setText(kciBean.getSknr());
        tvRequirement.setText(kciBean.getMdyq());
        tvNotIssued.setText("未发起");
        tvNotStarted.setText("未开始");
        tvInProgress.setText("进行中");
        tvEnded.setText("已结束");
        tvNotStarted.setVisibility(View.GONE);
        Log.v("jxgc", "State=" + skqdState.getState() + "Jssj=" + skqdState.getJssj());

        // Only values "1", "2" and "3" get a label; any other value hides the label.
        if (skqdState.getQdfs().equals("1")) {
            tvSignType.setText("- 一键签到 -");
        } else if (skqdState.getQdfs().equals("2")) {
            tvSignType.setText("- 手势签到 -");
        } else if (skqdState.getQdfs().equals("3")) {
            tvSignType.setText("- 扫码签到 -");
        } else {
            tvSignType.setText("");
            tvSignType.setVisibility(View.GONE);
        }
        if (skqdState.getQdfs().equals("2")) {
            imgSign.setVisibility(View.GONE);
            tvSignType.setVisibility(View.VISIBLE);
            // Unlocks the pad by default; the -5 and -6 branches below lock it again.
            patternView.setEditable(true);
            // For state -5, and for -6 below, with an empty jssj, code "00" replaces the pad with
            // the checked image. Any other code keeps the pad visible but locked and shows the
            // server message.
            if (skqdState.getState().equals("-5") && skqdState.getJssj().equals("")) {
                if (skqdState.getQdztdm().equals("00")) {
                    imgSign.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_yqd));
                    imgSign.setVisibility(View.VISIBLE);
                    patternView.setVisibility(View.GONE);
                } else {
                    // Right after the retry limit was hit, the failure toast has already been
                    // shown, so the server message is skipped once and the flag is cleared.
                    if (!patternFailed) {
                        Toast.makeText(context, skqdState.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        patternFailed = false;
                    }
                    patternView.setEditable(false);
                    imgSign.setVisibility(View.GONE);
                    patternView.setVisibility(View.VISIBLE);
                }
            } else if (skqdState.getState().equals("-6") && skqdState.getJssj().equals("")) {
                if (skqdState.getQdztdm().equals("00")) {
                    imgSign.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_yqd));
                    imgSign.setVisibility(View.VISIBLE);
                    patternView.setVisibility(View.GONE);
                } else {
                    if (!patternFailed) {
                        Toast.makeText(context, skqdState.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        patternFailed = false;
                    }
                    patternView.setEditable(false);
                    imgSign.setVisibility(View.GONE);
                    patternView.setVisibility(View.VISIBLE);
                }
            } else if (skqdState.getState().equals("1") && skqdState.getJssj().equals("")) {
                tvSignStatus.setText("进行中");
                tvSignStatus.setTextColor(getResources().getColor(R.color.multiple_image_select_accent));
                tvSignStatus.setBackgroundDrawable(DrawableUtil.getDrawable(context, R.drawable.shape_in_progress));
                tvSignButton.setText("签到");
                patternView.setVisibility(View.VISIBLE);
                checkSignInState();
            } else if (skqdState.getState().equals("-2") && skqdState.getJssj().equals("")) {
                imgSign.setVisibility(View.VISIBLE);
                patternView.setVisibility(View.GONE);
                tvSignStatus.setText("进行中");
                tvSignStatus.setTextColor(getResources().getColor(R.color.multiple_image_select_accent));
                tvSignStatus.setBackgroundDrawable(DrawableUtil.getDrawable(context, R.drawable.shape_in_progress));
                tvSignButton.setTextColor(getResources().getColor(R.color.Primary));
                imgSign.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_yqd));
            } else if (skqdState.getState().equals("-4") && !skqdState.getJssj().equals("")) {
                patternView.setVisibility(View.GONE);
                imgSign.setVisibility(View.GONE);
                tvSignType.setVisibility(View.GONE);
                tvSignStatus.setText("已结束");
                tvSignStatus.setTextColor(Color.parseColor("#FF421A"));
                tvSignStatus.setBackgroundDrawable(DrawableUtil.getDrawable(context, R.drawable.shape_finished));
                tvSignButton.setBackground(getResources().getDrawable(R.drawable.blue_write_btn_round_radius));
                tvSignButton.setTextColor(getResources().getColor(R.color.Grey3));
                tvAttendanceStatus.setText(skqdState.getQdztmc());
                tvAttendanceStatus.setTextColor(Color.parseColor("#9095AA"));
                layoutAttendance.setVisibility(View.VISIBLE);
                switch (skqdState.getQdztdm()) {
                    case "01":
                        tvAttendanceStatus.setText("缺勤");
                        tvAttendanceStatus.setTextColor(Color.parseColor("#FC6565"));
                        break;
                    case "02":
                        tvAttendanceStatus.setText("迟到");
                        tvAttendanceStatus.setTextColor(Color.parseColor("#FFA23F"));
                        break;
                    case "03":
                        tvAttendanceStatus.setText("事假");
                        tvAttendanceStatus.setTextColor(Color.parseColor("#589BF9"));
                        break;
                    case "04":
                        tvAttendanceStatus.setText("早退");
                        tvAttendanceStatus.setTextColor(Color.parseColor("#F9C231"));
                        break;
                    case "05":
                        tvAttendanceStatus.setText("病假");
                        tvAttendanceStatus.setTextColor(Color.parseColor("#61dbd5"));
                        break;
                    case "06":
                        tvAttendanceStatus.setText("公假");
                        tvAttendanceStatus.setTextColor(Color.parseColor("#AB70E6"));
                        break;
                    case "00":
                        tvAttendanceStatus.setText("正常");
                        tvAttendanceStatus.setTextColor(Color.parseColor("#30BC46"));
                        break;
                }
            } else if (skqdState.getState().equals("-1")) {
                patternView.setVisibility(View.GONE);
                imgSign.setVisibility(View.VISIBLE);
                tvSignType.setVisibility(View.GONE);
                tvSignStatus.setText("未开始");
                tvSignStatus.setTextColor(Color.parseColor("#3183FF"));
                tvSignStatus.setBackgroundDrawable(DrawableUtil.getDrawable(context, R.drawable.shape_not_started));
                tvSignButton.setBackground(getResources().getDrawable(R.drawable.blue_gray_btn_round_radius));
                tvSignButton.setTextColor(getResources().getColor(R.color.Grey3));
                tvSignButton.setText("签到");
                imgSign.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_qd_jy));
            } else {
                tvSignStatus.setVisibility(View.GONE);
                imgSign.setVisibility(View.GONE);
                tvSignType.setVisibility(View.GONE);
                patternView.setVisibility(View.GONE);
            }
        } else {
            imgSign.setVisibility(View.VISIBLE);
            tvSignType.setVisibility(View.VISIBLE);
            patternView.setVisibility(View.GONE);
            // Only this branch and the -5/-6 branches below attach the image click; tapping it
            // reaches checkSignInState through onClick.
            if (skqdState.getState().equals("1") && skqdState.getJssj().equals("")) {
                tvSignStatus.setText("进行中");
                tvSignStatus.setTextColor(getResources().getColor(R.color.multiple_image_select_accent));
                tvSignStatus.setBackgroundDrawable(DrawableUtil.getDrawable(context, R.drawable.shape_in_progress));
                tvSignButton.setText("签到");
                imgSign.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_qd));
                imgSign.setOnClickListener(this);
            } else if (skqdState.getState().equals("-2") && skqdState.getJssj().equals("")) {
                tvSignStatus.setText("进行中");
                tvSignStatus.setTextColor(getResources().getColor(R.color.multiple_image_select_accent));
                tvSignStatus.setBackgroundDrawable(DrawableUtil.getDrawable(context, R.drawable.shape_in_progress));
                tvSignButton.setTextColor(getResources().getColor(R.color.Primary));
                imgSign.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_yqd));
            } else if (skqdState.getState().equals("-4") && !skqdState.getJssj().equals("")) {
                tvSignStatus.setText("已结束");
                tvSignStatus.setTextColor(Color.parseColor("#FF421A"));
                tvSignStatus.setBackgroundDrawable(DrawableUtil.getDrawable(context, R.drawable.shape_finished));
                tvSignButton.setBackground(getResources().getDrawable(R.drawable.blue_write_btn_round_radius));
                tvSignButton.setTextColor(getResources().getColor(R.color.Grey3));
                tvAttendanceStatus.setText(skqdState.getQdztmc());
                tvAttendanceStatus.setTextColor(Color.parseColor("#9095AA"));
                layoutAttendance.setVisibility(View.VISIBLE);
                switch (skqdState.getQdztdm()) {
                    case "01":
                        tvAttendanceStatus.setText("缺勤");
                        tvAttendanceStatus.setTextColor(Color.parseColor("#FC6565"));
                        break;
                    case "02":
                        tvAttendanceStatus.setText("迟到");
                        tvAttendanceStatus.setTextColor(Color.parseColor("#FFA23F"));
                        break;
                    case "03":
                        tvAttendanceStatus.setText("事假");
                        tvAttendanceStatus.setTextColor(Color.parseColor("#589BF9"));
                        break;
                    case "04":
                        tvAttendanceStatus.setText("早退");
                        tvAttendanceStatus.setTextColor(Color.parseColor("#F9C231"));
                        break;
                    case "05":
                        tvAttendanceStatus.setText("病假");
                        tvAttendanceStatus.setTextColor(Color.parseColor("#61dbd5"));
                        break;
                    case "06":
                        tvAttendanceStatus.setText("公假");
                        tvAttendanceStatus.setTextColor(Color.parseColor("#AB70E6"));
                        break;
                    case "00":
                        tvAttendanceStatus.setText("正常");
                        tvAttendanceStatus.setTextColor(Color.parseColor("#30BC46"));
                        break;
                }
                // The icon is chosen by attendance code and then hidden at once, so a finished
                // session shows only the attendance line.
                if (skqdState.getQdztdm().equals("00")) {
                    imgSign.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_yqd));
                } else {
                    imgSign.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_qd_jy));
                }
                imgSign.setVisibility(View.GONE);
                tvSignType.setVisibility(View.GONE);
            } else if (skqdState.getState().equals("-1")) {
                tvSignStatus.setText("未开始");
                tvSignStatus.setTextColor(Color.parseColor("#3183ff"));
                tvSignStatus.setBackgroundDrawable(DrawableUtil.getDrawable(context, R.drawable.shape_not_started));
                tvSignButton.setBackground(getResources().getDrawable(R.drawable.blue_gray_btn_round_radius));
                tvSignButton.setTextColor(getResources().getColor(R.color.Grey3));
                tvSignButton.setText("签到");
                imgSign.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_qd_jy));
            } else if (skqdState.getState().equals("-5") && skqdState.getJssj().equals("")) {
                tvSignStatus.setText("进行中");
                tvSignStatus.setTextColor(getResources().getColor(R.color.multiple_image_select_accent));
                tvSignStatus.setBackgroundDrawable(DrawableUtil.getDrawable(context, R.drawable.shape_in_progress));
                tvSignButton.setText("签到");
                tvSignButton.setOnClickListener(this);
                if (skqdState.getQdztdm().equals("00")) {
                    imgSign.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_yqd));
                } else {
                    imgSign.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_qd));
                    imgSign.setOnClickListener(this);
                }
            } else if (skqdState.getState().equals("-6") && skqdState.getJssj().equals("")) {
                tvSignStatus.setText("进行中");
                tvSignStatus.setTextColor(getResources().getColor(R.color.multiple_image_select_accent));
                tvSignStatus.setBackgroundDrawable(DrawableUtil.getDrawable(context, R.drawable.shape_in_progress));
                tvSignButton.setText("签到");
                tvSignButton.setOnClickListener(this);
                if (skqdState.getQdztdm().equals("00")) {
                    imgSign.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_yqd));
                } else {
                    imgSign.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_qd));
                    imgSign.setOnClickListener(this);
                }
            } else {
                tvSignStatus.setVisibility(View.GONE);
                imgSign.setVisibility(View.GONE);
                tvSignType.setVisibility(View.GONE);
            }
        }
        tv_right.setOnClickListener(this);
    }

    /**
     * Requires readSignIntent to have created locationClient first. Resets the callback counter
     * and shows the "定位中" dialog that LocationReceiver dismisses when it stops the client.
     */
    protected void startLocation() {
        locationClient.start();
        locateCount = 0;
        loadingDialog = LoadingDialog.getInstance(this);
        loadingDialog.setMessage("定位中");
        loadingDialog.setSpinnerStyle(2);
        loadingDialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.jxgc_image_qd) {
            if (tvSignButton.getText().toString().equals("签到")) {
                if (skqdState.getState().equals("-5") && skqdState.getJssj().equals("")) {
                    Toast.makeText(context, skqdState.getMsg(), Toast.LENGTH_SHORT).show();
                } else if (skqdState.getState().equals("-6") && skqdState.getJssj().equals("")) {
                    Toast.makeText(context, skqdState.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    checkSignInState();
                }
            }
        } else if (id == R.id.guanzhu) {
            Intent intent2 = new Intent();
            intent2.putExtra("bjdm", course.getSkbj());
            intent2.putExtra("jc", kciBean.getJc());
            // A blank course code falls back to the class code before its first hyphen, for
            // example "MATH101-02" gives "MATH101".
            if (course.getKcdm() != null && course.getKcdm().trim().length() > 0) {
                intent2.putExtra("kcdm", course.getKcdm().trim());
            } else {
                intent2.putExtra("kcdm", course.getSkbj().split("-")[0]);
            }
            intent2.putExtra("xnxq", semester);
            intent2.putExtra("kcmc", course.getKcmc());
            intent2.putExtra("xf", course.getXf());
            intent2.putExtra("zc", kciBean.getZc());
            intent2.putExtra("xinq", xinqText);
            intent2.putExtra("rq", kciBean.getRq());
            intent2.putExtra("jsxm", course.getRkjs());
            intent2.putExtra("jsdm", course.getJsdm());
            intent2.putExtra("skbjdm", course.getSkbj());
            intent2.putExtra("skbjmc", course.getSkbjmc());
            intent2.setClass(context, SkdmStuActivity.class);
            startActivity(intent2);
        } else if (id == R.id.jxgc_ktlx_dt) {
            if (tvSignButton.getText().toString().equals("签到")) {
                if (skqdState.getState().equals("-5") && skqdState.getJssj().equals("")) {
                    Toast.makeText(context, skqdState.getMsg(), Toast.LENGTH_SHORT).show();
                } else if (skqdState.getState().equals("-6") && skqdState.getJssj().equals("")) {
                    Toast.makeText(context, skqdState.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    checkSignInState();
                }
            }
        }
    }

    /**
     * 查询签到情况并处理签到
     */
    private void checkSignInState() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriSkqd");
        params.put("step", "stu_jwd");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("xnxq", semester);
        params.put("skbjdm", course.getSkbj());
        params.put("skbjmc", ParamEncoder.encode(course.getSkbjmc()));
        params.put("kcdm", course.getKcdm());
        params.put("kcmc", ParamEncoder.encode(course.getKcmc()));
        params.put("qdrq", kciBean.getRq());
        params.put("qdzc", kciBean.getZc());
        params.put("qdjc", kciBean.getJc());
        params.put("qdfs", "");
        params.put("qdssm", "");
        params.put("qdjl", "");
        String sxh = AppConfig.currentUser.userid;
        sxh = sxh.substring(sxh.indexOf("_") + 1, AppConfig.currentUser.userid.length());
        params.put("xh", sxh);
        params.put("qdjwd", "");
        params.put("sjbz", PhoneMessageTools.getDeviceMark(context));
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String ssm = jsonObject.getString("qdfs");
                    String jsjwd = jsonObject.getString("jsjwd");
                    String qdssm = jsonObject.getString("qdssm");
                    String state = jsonObject.getString("state");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(state)) {
                        Logger.d("qdfs=" + ssm);
                        // Built up front, but only the last else branch starts it; for methods "1"
                        // and "2" it only carries extras into readSignIntent.
                        Intent intent = new Intent(context, SkdmStuQdActivity.class);
                        // QR method: opens the scanner with request code 2. It keeps the teacher
                        // location and pattern in the activity-level map, because submitQrSign
                        // reads them when the scan result arrives.
                        if (ssm.equals("3")) {
                            Intent intent1 = new Intent(context, DefinedActivity.class);
                            intent1.putExtra("type", "0");
                            startActivityForResult(intent1, 2);
                            SkqdzrActivity.this.params.put("jsjwd", jsjwd);
                            SkqdzrActivity.this.params.put("qdssm", qdssm);

                        } else if (ssm.equals("1")) {
                            intent.putExtra("skbjdm", course.getSkbj());
                            intent.putExtra("skbjmc", course.getSkbjmc());
                            intent.putExtra("kcdm", course.getKcdm());
                            intent.putExtra("kcmc", course.getKcmc());
                            intent.putExtra("qdrq", kciBean.getRq());
                            intent.putExtra("qdzc", kciBean.getZc());
                            intent.putExtra("qdjc", kciBean.getJc());
                            intent.putExtra("xnxq", semester);
                            intent.putExtra("qdfs", ssm);
                            intent.putExtra("jsjwd", jsjwd);
                            intent.putExtra("qdssm", qdssm);
                            readSignIntent(intent);
                        } else if (ssm.equals("2")) {
                            intent.putExtra("skbjdm", course.getSkbj());
                            intent.putExtra("skbjmc", course.getSkbjmc());
                            intent.putExtra("kcdm", course.getKcdm());
                            intent.putExtra("kcmc", course.getKcmc());
                            intent.putExtra("qdrq", kciBean.getRq());
                            intent.putExtra("qdzc", kciBean.getZc());
                            intent.putExtra("qdjc", kciBean.getJc());
                            intent.putExtra("xnxq", semester);
                            intent.putExtra("qdfs", ssm);
                            intent.putExtra("jsjwd", jsjwd);
                            intent.putExtra("qdssm", qdssm);
                            readSignIntent(intent);
                        } else if (ssm.equals("")||ssm.equals("0")) {
                            ToastUtil.show(context, "老师未发起签到");
                        }else {
                            intent.putExtra("skbjdm", course.getSkbj());
                            intent.putExtra("skbjmc", course.getSkbjmc());
                            intent.putExtra("kcdm", course.getKcdm());
                            intent.putExtra("kcmc", course.getKcmc());
                            intent.putExtra("qdrq", kciBean.getRq());
                            intent.putExtra("qdzc", kciBean.getZc());
                            intent.putExtra("qdjc", kciBean.getJc());
                            intent.putExtra("xnxq", semester);
                            intent.putExtra("qdfs", ssm);
                            intent.putExtra("jsjwd", jsjwd);
                            intent.putExtra("qdssm", qdssm);
                            startActivity(intent);
                        }
                    } else {
                        ToastUtil.show(context, msg.equals("") ? "不允许签到" : msg);
                        loadSkqdState();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String response) {
                return false;
            }


            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpRequest.send(context, "ksqd", mode);

    }


    /**
     * 提交扫二维码签到学生信息
     */
    private void submitQrSign(String qdewm) {
        String jwd = params.get("jsjwd");
        double latitude = 0;
        double longitude = 0;
        // The stored value is split as longitude then latitude, for example "116.40,39.91" gives
        // longitude 116.40 and latitude 39.91.
        if (!jwd.equals("")) {
            String longitudeText = jwd.split(",")[0];
            String latitudeText = jwd.split(",")[1];

            longitude = Double.parseDouble(longitudeText);
            latitude = Double.parseDouble(latitudeText);
        }
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        // This local map shadows the field, which is why the pattern is read through this.params.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriSkqd");
        params.put("step", "stu_yjqd");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("xnxq", semester);
        params.put("skbjdm", course.getSkbj());
        params.put("skbjmc", ParamEncoder.encode(course.getSkbjmc()));
        params.put("kcdm", course.getKcdm());
        params.put("kcmc", ParamEncoder.encode(course.getKcmc()));
        params.put("qdrq", kciBean.getRq());
        params.put("qdzc", kciBean.getZc());
        params.put("qdjc", kciBean.getJc());
        params.put("qdfs", "3");
        params.put("qdewm", qdewm);
        params.put("qdssm", this.params.get("qdssm"));
        params.put("qdjl", "");
        String sxh = AppConfig.currentUser.userid;
        sxh = sxh.substring(sxh.indexOf("_") + 1, AppConfig.currentUser.userid.length());
        params.put("xh", sxh);
        params.put("qdjwd", "");
        params.put("sjbz", PhoneMessageTools.getDeviceMark(context));
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String state = jsonObject.getString("state");
                    if (state.equals("1")) {
                        ToastUtil.show(context, "提交成功");
                        loadSkqdState();
                    } else {
                        ToastUtil.show(context, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {

                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpRequest.send(context, "skqd", mode);
    }

    /**
     * Copies the sign-in extras into fields for submitLocationSign, builds a Baidu location
     * client, and either starts locating or shows the pad. The intents from checkSignInState carry
     * no jsxm, xinq, jsdm or xf, so getStringExtra leaves those fields null on that path.
     */
    public void readSignIntent(Intent intent) {
        signType = intent.getStringExtra("qdfs");
        teacherLocation = intent.getStringExtra("jsjwd");
        signPattern = intent.getStringExtra("qdssm");
        signPeriod = intent.getStringExtra("qdjc");
        courseCode = intent.getStringExtra("kcdm");
        intentSemester = intent.getStringExtra("xnxq");
        intentCourseName = intent.getStringExtra("kcmc");
        teacherName = intent.getStringExtra("jsxm");
        signWeek = intent.getStringExtra("qdzc");
        xinqIntent = intent.getStringExtra("xinq");
        signDate = intent.getStringExtra("qdrq");
        teacherCode = intent.getStringExtra("jsdm");
        credit = intent.getStringExtra("xf");
        classCode = intent.getStringExtra("skbjdm");
        intentClassName = intent.getStringExtra("skbjmc");
        patternView.setPatternChangeListener(this);
        //声明LocationClient类实例并配置定位参数
        try {
            // A new client is created on every call, and the shared locationListener is registered
            // on it.
            locationClient = new LocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        locationClient.registerLocationListener(locationListener);    //注册监听函数

        LocationClientOption option = new LocationClientOption();
        // Requests Baidu bd09ll coordinates; setIsNeedAddress fills the address fields read in
        // LocationReceiver.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setNeedNewVersionRgc(true);
        locationClient.setLocOption(option);

        patternView.setVisibility(View.GONE);
        // One-tap method: the image is made unclickable so it cannot be tapped twice. Locating
        // starts at once, through the runtime permission check on Android M and later, where such
        // checks exist.
        if (signType.equals("1")) {
            tvSignType.setText("- 一键签到 -");
            imgSign.setClickable(false);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                requestLocationPermission();
            } else {
                startLocation();
            }
        } else {
            // Every other method is treated as a gesture: the pad is shown, and locating waits
            // until onPatternComplete gets a match.
            tvSignType.setText("- 手势签到 -");
            imgSign.setVisibility(View.GONE);

            patternView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the location permission list, adding NEARBY_WIFI_DEVICES on Android 13 and later. If
     * any is missing, a non-cancelable dialog either starts the system request or submits without
     * a location. Otherwise it starts locating directly.
     */
    public void requestLocationPermission() {
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permissionList.add(Manifest.permission.NEARBY_WIFI_DEVICES);
        }else {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        String[] permissions = permissionList.toArray(new String[permissionList.size()]);
        if (PermissionUtil.lacksPermissions(context, permissions)) {
            CustomDialog customDialog = new CustomDialog.Builder(context)
                    .setTitle("应用需要您以下权限")
                    .setMessage("地理位置权限\n允许后，您可以在喜鹊儿中进行获取地理位置、获取当前定位地图、输入位置获取定位地图的操作。")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            ActivityCompat.requestPermissions((Activity) context,
                                    permissions, 0x44);
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Declining still submits, with distance 0 and whatever coordinates
                            // latitude and longitude currently hold.
                            submitLocationSign(0);
                            dialog.cancel();
                        }
                    })
                    .create();
            customDialog.setCancelable(false);
            customDialog.show();
        } else {
            startLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0x44) {
            if (grantResults != null && grantResults.length > 0) {
                int grantResult = PackageManager.PERMISSION_GRANTED;
                // Any result other than granted counts as a denial of the whole request, which
                // then submits without a fresh fix.
                for (int result : grantResults) {
                    if (result != 0) {
                        grantResult = result;
                        break;
                    }
                }

                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    submitLocationSign(0);
                } else {
                    startLocation();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadSkqdState();
    }

    /*********************
     * implement of LockView.PatternChangeListener
     ******************************/

    @Override
    public void onPatternComplete(String input) {
        if (input == null) return;
        if (retriesLeft == 0) {
            ToastUtil.showLong(context, "签到失败，请联系老师手动签到");
            patternFailed = true;
            patternView.setEditable(false);
            // The delayed reset runs on the Timer's own thread; postInvalidate is the View call
            // that requests a redraw from a non-UI thread.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    patternView.reset();
                    patternView.postInvalidate();
                }
            }, 200);
            errorFlag = "1";
            submitLocationSign(0);
        } else {
            if (!input.equals(signPattern)) {
                ToastUtil.showLong(context, "手势错误，还可尝试" + (retriesLeft) + "次");
                retriesLeft--;
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        patternView.reset();
                        patternView.postInvalidate();
                    }
                }, 200);
            } else {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    requestLocationPermission();
                } else {
                    startLocation();
                }
            }
        }
    }

    @Override
    public void onPatternTooShort() {
        if (retriesLeft == 0) {
            ToastUtil.showLong(context, "签到失败，请联系老师手动签到");
            patternFailed = true;
            patternView.setEditable(false);
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    patternView.reset();
                    patternView.postInvalidate();
                }
            }, 200);
            errorFlag = "1";
            submitLocationSign(0);
        } else {
            ToastUtil.showLong(context, "手势错误，还可尝试" + (retriesLeft) + "次");
            retriesLeft--;
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    patternView.reset();
                    patternView.postInvalidate();
                }
            }, 200);
        }
    }

    @Override
    public void onPatternStarted(boolean enabled) {
    }

    /**
     * 定位回调监听
     */
    public class LocationReceiver extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            locateCount++;
            String addrStr = location.getAddrStr();    //获取详细地址信息
            String country = location.getCountry();    //获取国家
            String province = location.getProvince();  //获取省份
            String city = location.getCity();          //获取城市
            String district = location.getDistrict();  //获取区县
            String street = location.getStreet();      //获取街道信息
            String adCode = location.getAdCode();      //获取区县编码
            String town = location.getTown();          //获取乡镇信息

            latitude = (location.getLatitude());
            longitude = (location.getLongitude());
            // A non-zero fix is used at once, because locateAttempts is never below 1. The client
            // stops and the distance to the teacher's location is submitted.
            if (latitude != 0 && longitude != 0) {
                if (locateAttempts > 0) {
                    locationClient.stop();
                    loadingDialog.dismiss();
                    double distance;
                    // With no teacher location the distance stays 0, which submitLocationSign
                    // sends as an empty qdjl.
                    if (teacherLocation.equals("")) {
                        distance = 0;
                    } else {
                        // Splits the teacher's comma-separated pair and passes the two numbers,
                        // followed by the device longitude and latitude, to
                        // GeoUtils.calculateGeoDistance.
                        String latitude2 = teacherLocation.split(",")[0];
                        String longitude2 = teacherLocation.split(",")[1];
                        double lat2 = Double.parseDouble(latitude2);
                        double lng2 = Double.parseDouble(longitude2);
                        distance = GeoUtils.calculateGeoDistance(lat2, lng2, longitude, latitude);
                    }
                    Logger.e("distance", longitude + "***" + latitude + "***" + distance);
                    submitLocationSign(distance);

                } else {
                    locateAttempts++;
                }
            } else {
                locationClient.stop();
                loadingDialog.dismiss();
                submitLocationSign(0);
            }
            // Runs after the branches above in the same callback. After the fifth callback it
            // clears the coordinates and submits with neither distance nor location.
            if (locateCount >= 5) {
                locationClient.stop();
                loadingDialog.dismiss();
                latitude = 0.0;
                longitude = 0.0;
                submitLocationSign(0);
            }
        }
    }

    /**
     * 提交定位签到学生信息
     */
    private void submitLocationSign(double distance) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();

        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriSkqd");
        params.put("step", "stu_yjqd");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("xnxq", intentSemester);
        params.put("skbjdm", classCode);
        params.put("skbjmc", ParamEncoder.encode(intentClassName));
        params.put("kcdm", courseCode);
        params.put("kcmc", ParamEncoder.encode(intentCourseName));
        params.put("qdrq", signDate);
        params.put("qdzc", signWeek);
        params.put("qdjc", signPeriod);
        params.put("qdfs", signType);
        params.put("qdssm", signPattern);
        // Zero becomes an empty qdjl; any other distance is truncated to an int, for example 37.9
        // gives "37".
        if (distance == 0) {
            params.put("qdjl", "");
        } else {
            params.put("qdjl", (int) distance + "");
        }

        String sxh = AppConfig.currentUser.userid;
        sxh = sxh.substring(sxh.indexOf("_") + 1, AppConfig.currentUser.userid.length());
        params.put("xh", sxh);
        // Sent as longitude first, then latitude, for example 116.4 and 39.9 give "116.4,39.9".
        if (longitude == 0 && latitude == 0) {
            params.put("qdjwd", "");

        } else {
            params.put("qdjwd", longitude + "," + latitude);
        }

        params.put("sjbz", PhoneMessageTools.getDeviceMark(context));
        // The errorflag parameter is added only after gesture retries ran out.
        if (errorFlag.equals("1")) {
            params.put("errorflag", errorFlag);
        }
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String state = jsonObject.getString("state");
                    // A successful submit after a gesture failure skips the success toast, since
                    // the failure toast was already shown.
                    if (state.equals("1")) {
                        if (!(errorFlag.equals("1"))) {
                            ToastUtil.show(context, "提交成功");

                        }
                        loadSkqdState();
                    } else {
                        ToastUtil.show(context, jsonObject.getString("msg"));
                        loadSkqdState();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {

                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpRequest.send(context, "skqd", mode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("requestCode" + requestCode);
        if (requestCode == 2) {
            if (data != null) {
                String result = data.getStringExtra("codedContent");
                Logger.d("二维码=" + result);
                if (result.startsWith("skqdotxt")) {
                    submitQrSign(result);
                }
            }
        }
    }
}
