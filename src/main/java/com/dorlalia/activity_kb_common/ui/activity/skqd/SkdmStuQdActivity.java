/*
 * Runs a student's class sign-in, either by drawing a gesture or, when the sign-in type is "1", by
 * a one-click location check. A correct gesture and the one-click button both start the AMap
 * location client. onLocationChanged waits for a second good fix, works out the distance to the
 * teacher's stored position, and calls submitSign. Wrong gestures use up a shared attempt counter.
 * When it runs out, errorFlag is set and the sign-in is submitted without a location. submitSign
 * sends everything as a GET request and closes the screen when the server answers.
 */
package com.dorlalia.activity_kb_common.ui.activity.skqd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.LockView;
import app.util.GeoUtils;
import app.util.LoadingDialog;
import com.dorlalia.util.LogUtil2;
import com.dorlalia.util.PhoneMessageTools;
import config.ParamEncoder;
import config.AppConfig;
import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：
 *  不同签到方式下的签到情况
 */
public class SkdmStuQdActivity extends ValvotorBtnActivity implements View.OnClickListener, LockView.PatternChangeListener, AMapLocationListener {

    private Context context;
    private LockView lockView;
    private ImageView locateButton;
    private LinearLayout locateLayout;
    private TextView alertView;

    private String courseCode;//课程代码
    private String semester;//学年学期
    private String courseName;//课程名称
    private String week;//周
    private String period;//节
    private String classCode;//班级代码
    private String className;//班级名称
    private String signDate;//签到日期
    private String signType;//签到方式
    private String signCode;//签到码
    private String teacherLocation;//教师的经纬度

    /**
     * Both gesture callbacks share this counter. The message shows 4, 3, 2, 1 for the first four
     * mistakes, then the fifth mistake fails the sign-in.
     */
    private int attemptsLeft = 4;//尝试次数
    /**
     * Counts failed location callbacks that are neither success nor error 12; once it reaches 10,
     * the sign-in is submitted without a position.
     */
    private int locateErrorCount = 0;
    /**
     * Starts at 1 so the first good fix only moves it to 2; the second good fix is the one used
     * for the distance.
     */
    private int locateCount = 1;
    /**
     * Set to "1" only when gesture attempts run out. It adds the errorflag parameter and
     * suppresses the success toast.
     */
    private String errorFlag = "";

    /**
     * Stays 0 unless a location fix arrives, so a gesture-failure submit sends an empty qdjwd.
     */
    double longitude;//经度
    double latitude;//纬度
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;

    private LoadingDialog loadingDialog;


    /**
     * Treats a too-short pattern exactly like a wrong one, sharing the same attempt counter.
     */
    @Override
    public void onPatternTooShort() {
        if (attemptsLeft == 0) {
            alertView.setText("签到失败，请联系老师手动签到");
            lockView.setEditable(false);
            errorFlag = "1";
            //上传签到
            submitSign(0.0);
        } else {
            alertView.setText("手势错误，还可尝试" + attemptsLeft + "次");
            attemptsLeft--;

            //延时器
            Timer timer = new Timer();
            // Clears the drawn pattern after 200 ms on the Timer thread; postInvalidate is used
            // because it may request a redraw from a non-UI thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    lockView.reset();
                    lockView.postInvalidate();
                }
            }, 200);
        }

    }

    @Override
    public void onPatternStarted(boolean result) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xsqd_back:
                onBackPressed();
                break;
            // The one-click path starts locating at once, without any gesture check. The dialog
            // shown here is later dismissed by onLocationChanged.
            case R.id.yjqd_tv:
                locationClient.startLocation();
                loadingDialog = LoadingDialog.getInstance(this);
                loadingDialog.setMessage("定位中");
                loadingDialog.setSpinnerStyle(2);
                loadingDialog.show();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skdm_stu_qd);
        context = this;
        lockView = (LockView) findViewById(R.id.skdm_stu_draw);
        LinearLayout signLayout = (LinearLayout) findViewById(R.id.ssqd_ll);
        locateLayout = (LinearLayout) findViewById(R.id.yjqd_ll);
        alertView = (TextView) findViewById(R.id.xsqd_alert_tv);
        locateButton = (ImageView) findViewById(R.id.yjqd_tv);
        // The listener and the options must be set on the client before startLocation is called
        // from a click or a correct gesture.
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        //设置回调监听
        locationClient.setLocationListener(this);
        locateButton.setOnClickListener(this);
        lockView.setPatternChangeListener(this);

        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //定位间隔 1 秒
        locationOption.setInterval(1000);
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        HideRightAreaBtn();
        Intent intent = getIntent();
        signType = intent.getStringExtra("qdfs");//签到方式
        teacherLocation = intent.getStringExtra("jsjwd");//教师经纬度
        signCode = intent.getStringExtra("qdssm");//签到码
        period = intent.getStringExtra("qdjc");//签到节次
        courseCode = intent.getStringExtra("kcdm");//课程代码
        semester = intent.getStringExtra("xnxq");//学年学期
        courseName = intent.getStringExtra("kcmc");//课程名称
        intent.getStringExtra("jsxm");//教师姓名
        week = intent.getStringExtra("qdzc");//周次
        intent.getStringExtra("xinq");
        signDate = intent.getStringExtra("qdrq");//签到日期
        intent.getStringExtra("jsdm");//教师代码
        intent.getStringExtra("xf");//学分
        classCode = intent.getStringExtra("skbjdm");//上课班级代码
        className = intent.getStringExtra("skbjmc");//上课班级名称
        // Type "1" shows the one-click location area. Any other value leaves only the gesture pad,
        // whose pattern is checked against signCode.
        if (signType.equals("1")) {
            locateLayout.setVisibility(View.VISIBLE);
            tvTitle.setText("一键签到");
        } else {
            locateLayout.setVisibility(View.GONE);
            tvTitle.setText("手势签到");
        }
    }


    /**
     * Releases the location client, in case the screen closes before locating finished.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationClient.onDestroy();
    }

    /**
     * Every branch that ends locating also dismisses loadingDialog. This relies on locating only
     * being started from paths that have already created it.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            // Error 12 gives up locating at once. The sign-in is submitted with zero coordinates,
            // so both qdjl and qdjwd are sent empty.
            if (aMapLocation.getErrorCode() == 12) {
                //高德没有配置权限
                locationClient.onDestroy();
                loadingDialog.dismiss();
                latitude = 0;
                longitude = 0;
                submitSign(0.0);
            } else if (aMapLocation.getErrorCode() == 0) {
                // 可在其中解析aMapLocation获取相应内容
                aMapLocation.getLocationType();//定位信息
                // 获取经纬度
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                // 获取精度信息
                aMapLocation.getAccuracy();
                // A fix reporting 0 for both values, or for either one, is treated as unusable.
                // The user is asked to go back and retry, and nothing is submitted.
                if (latitude != 0 && longitude != 0) {
                    // With a 1-second interval, the first fix only advances the count. The second
                    // fix, about one second later, is the one measured and submitted.
                    if (locateCount == 2) {
                        locationClient.onDestroy();
                        loadingDialog.dismiss();
                        double distance = 0.0;
                        // An empty teacher location leaves the distance at 0.0, which submitSign
                        // sends as an empty qdjl.
                        if (!teacherLocation.equals("")) {
                            String teacherLac = teacherLocation.split(",")[0];
                            String teacherLni = teacherLocation.split(",")[1];
                            // The teacher string is split on the comma into two numbers. These are
                            // passed to GeoUtils.calculateGeoDistance together with the student's
                            // longitude and latitude.
                            distance = GeoUtils.calculateGeoDistance(Double.parseDouble(teacherLac), Double.parseDouble(teacherLni), longitude, latitude);
                        }
                        LogUtil2.d("distance", longitude + "***" +  latitude + "***" + distance);
                        submitSign(distance);
                    } else {
                        locateCount++;
                    }
                } else {
                    ToastUtil.show(context, "无法获取位置信息，请返回上一个页面后重试");
                    locationClient.onDestroy();
                    loadingDialog.dismiss();
                }
            } else {
                // At the eleventh such error, locating stops and the sign-in is submitted without
                // coordinates. The count still increments below.
                if (locateErrorCount >= 10) {
                    locationClient.onDestroy();
                    loadingDialog.dismiss();
                    latitude = 0;
                    longitude = 0;
                    //上传签到
                    submitSign(0.0);
                }
                locateErrorCount++;
                LogUtil2.d("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * 上传数据
     * @param distance 距离
     */
    private void submitSign(double distance) {
        // Builds the GET parameters from the intent values and the current user. Course and class
        // names go through ParamEncoder; the other values are sent as they are.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);// 用户账号
        params.put("usertype", AppConfig.currentUser.usertype);// 角色id
        params.put("action", "oriSkqd");// 调用接口地址
        params.put("step", "stu_yjqd");// 调用功能函数
        params.put("xxdm", AppConfig.currentUser.xxdm);// 学校代码
        params.put("xnxq", semester);// 学年学期
        params.put("skbjdm", classCode);// 上课班级代码
        params.put("skbjmc", ParamEncoder.encode(className));
        params.put("kcdm", courseCode);// 课程代码
        params.put("kcmc", ParamEncoder.encode(courseName));// 课程名称
        params.put("qdrq", signDate);//签到日期
        params.put("qdzc", week);//签到周次
        params.put("qdjc", period);//签到节次
        params.put("qdfs", signType);//签到方式
        params.put("qdssm", signCode);// 签到码
        // A distance of exactly 0.0 marks "no distance" and is sent empty. Other values are
        // truncated toward zero, so 35.8 becomes "35".
        if (distance == 0.0) {
            params.put("qdjl", "");// 距离值
        } else {
            params.put("qdjl", "" + ((int) distance));// 距离值
        }
        // The student number is the second underscore-separated piece of the user id. A user id
        // without an underscore throws here.
        params.put("xh", AppConfig.currentUser.userid.split("_")[1]);
        // The coordinates are sent as "longitude,latitude", or as an empty string when no fix was
        // taken.
        if (longitude == 0 && latitude == 0) {
            params.put("qdjwd", "");// 学生端定位的经纬度
        } else {
            params.put("qdjwd", longitude + "," + latitude);// 学生端定位的经纬度
        }
        params.put("sjbz", PhoneMessageTools.getDeviceMark(context));//手机标志

        if (errorFlag.equals("1")) {
            params.put("errorflag", errorFlag);
        }

        HttpRequest.HttpMode httpLibrary = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest apiService = new HttpRequest(context);
        apiService.setUrl(url);
        apiService.setParams(params);
        apiService.setMethod("GET");
        apiService.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String content) {
                try {
                    JSONObject jsonObject1 = new JSONObject(content);
                    String state = jsonObject1.getString("state");// 签到结果
                    // Whether state is "1" or not, the screen is closed. Only the toast differs:
                    // the success toast is skipped after a gesture failure, and the server's msg
                    // is shown on a rejection.
                    if (state.equals("1")) {
                        if (!errorFlag.equals("1")) {
                            ToastUtil.show(context, "提交成功");
                        }
                        SkdmStuQdActivity.this.onBackPressed();
                    } else {
                        ToastUtil.show(context, jsonObject1.getString("msg"));
                        SkdmStuQdActivity.this.onBackPressed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Parse failures report "no data", and any other request error reports a network
                // problem. The screen stays open in both cases.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String content) {
                return false;
            }
        });
        apiService.loadNoCache(context, "skqd", httpLibrary);
    }

    /**
     * A null pattern is ignored. Otherwise the drawn string must equal signCode exactly.
     */
    @Override
    public void onPatternComplete(String s) {
        if (null == s) {
            return;
        }
        // The failure branch only runs once attemptsLeft has reached 0, that is, on the fifth
        // wrong pattern.
        if (attemptsLeft == 0 && !s.equals(signCode)) {
            alertView.setText("签到失败，请联系老师手动签到");
            lockView.setEditable(false);
            errorFlag = "1";
            //上传签到
            submitSign(0.0);
        } else if (!s.equals(signCode)) {
            alertView.setText("手势错误，还可尝试" + attemptsLeft + "次");
            attemptsLeft--;

            //延时器
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    lockView.reset();
                    lockView.postInvalidate();
                }
            }, 200);
        } else {
            // A correct gesture does not submit directly. It starts locating, and submitSign is
            // reached through onLocationChanged.
            locationClient.startLocation();
            loadingDialog = LoadingDialog.getInstance(this);
            loadingDialog.setMessage("定位中");
            loadingDialog.setSpinnerStyle(2);
            loadingDialog.show();
        }
    }


}
