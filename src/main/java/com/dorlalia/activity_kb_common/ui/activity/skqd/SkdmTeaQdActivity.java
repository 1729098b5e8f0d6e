/*
 * Lets a teacher draw a gesture, enter a sign-in duration, and start a class sign-in, which sends
 * course data from the launching intent plus an optional location to the server. onCreate copies
 * the intent extras into fields and prepares the location client, and onPatternComplete stores the
 * gesture. The start button opens a popup; its confirm button leads through the permission check
 * to startLocating, whose listener calls submitSign. On state "1", submitSign opens
 * SkdmQdzActivity and finishes this screen. A refused permission or a fix with zero coordinates
 * still calls submitSign, with an empty location.
 */
package com.dorlalia.activity_kb_common.ui.activity.skqd;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.skqd.bean.SkqdEvent;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.LockView;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;

import network.HttpRequest;

import config.AppConfig;
import config.DebugLog;
import config.DrawableUtil;
import app.util.LoadingDialog;
import config.Logger;
import config.ParamEncoder;
import config.PermissionUtil;

import config.DensityUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered in onCreate as the LockView's listener, so it receives the pattern start, too-short
 * and complete callbacks.
 */
public class SkdmTeaQdActivity extends ValvotorBtnActivity implements LockView.PatternChangeListener {
    @Bind(R.id.act_main_lockhint)
    TextView mActMainLockhint;
    @Bind(R.id.act_main_lockview)
    LockView mActMainLockview;
    @Bind(R.id.btn_cxsz)
    TextView mBtnCxsz;
    @Bind(R.id.btn_ksqd)
    TextView mBtnKsqd;
    @Bind(R.id.screen_skdm_yjqd_popup)
    CustomPopup mScreenSkdmYjqdPopup;
    @Bind(R.id.screen_login_yjqd_popup_layout)
    LinearLayout mScreenLoginYjqdPopupLayout;
    @Bind(R.id.screen_login_yjqd_popup_edit_qdsc)
    MyEditText screen_login_yjqd_popup_edit_qdsc;
    @Bind(R.id.screen_login_yjqd_popup_but_ok)
    TextView mScreenLoginYjqdPopupButOk;
    /**
     * Filled once from the intent extras in onCreate and sent unchanged by submitSign; an extra
     * that is absent leaves its field null.
     */
    private String courseName, weekCount, className, weekNumber, credits, studentCount, lessonPeriod,
            weekday, date, semesterTerm, classCode, teacherName, teacherId, courseCode, signCode;
    private Intent launchIntent;
    /**
     * today, validSignTime and message are only forwarded to the next activity. onCreate replaces
     * these empty defaults with the extras, which may be null.
     */
    private String today = "";
    private String validSignTime = "";
    private String message = "";
    /**
     * Holds the last accepted pattern. onPatternComplete sets it only for patterns longer than
     * three characters, and the redraw button resets it to empty. The start button checks it
     * before opening the popup.
     */
    private String gesture = "";
    private LoadingDialog loadingDialog;
    /**
     * Counts location callbacks since startLocating reset it to zero; the listener stops trying at
     * five.
     */
    private int locateCount = 0;
    private Context context;

    /**
     * Builds the GET parameters from the course fields, the current user in AppConfig, the gesture
     * and the typed duration, then runs the request. location is either "longitude,latitude" or
     * empty. Names go through ParamEncoder; codes are sent as they are.
     */
    private void submitSign(String location) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriSkqd");
        map.put("step", "tea_yjqd");
        map.put("xnxq", semesterTerm);
        map.put("skbjdm", classCode);
        map.put("kcdm", courseCode);
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("skbjmc", ParamEncoder.encode(className));
        map.put("kcmc", ParamEncoder.encode(courseName));
        map.put("qdrq", date);
        map.put("qdzc", weekNumber);
        map.put("qdjc", lessonPeriod);
        map.put("xf", credits);
        map.put("sjjwd", location);
        map.put("zrs", studentCount);
        map.put("qdssm", gesture);
        // qdfs is the fixed value "2" for every request from this screen.
        map.put("qdfs", "2");
        map.put("jsxm", ParamEncoder.encode(teacherName));
        map.put("jsgh", teacherId);
        map.put("dm", signCode);
        // The duration is read when the request is built, so it is whatever the edit text holds at
        // that moment.
        map.put("qdsc", screen_login_yjqd_popup_edit_qdsc.getText().toString());
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest r = new HttpRequest(context);
        r.setUrl(url);
        r.setParams(map);
        r.setMethod("GET");
        r.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                JSONObject obj;
                String retmsg  = "";
                String retstate  ="";
                String dm  ="";
                try {
                    Logger.d(result);
                    obj = new JSONObject(result);
                    retstate = obj.getString("state");
                    retmsg = obj.has("msg") ? obj.getString("msg") : "";
                    dm = obj.has("dm") ? obj.getString("dm") : "";
                    if (retstate != null&&retstate.equals("1")) {
                        Intent intent = new Intent(context, SkdmQdzActivity.class);
                        intent.putExtra("dm", dm);
                        intent.putExtra("zhoushu", weekCount);
                        intent.putExtra("zc", weekNumber);
                        intent.putExtra("xinq", weekday);
                        intent.putExtra("rq", date);
                        intent.putExtra("today", today);
                        intent.putExtra("xnxq", semesterTerm);
                        intent.putExtra("skbjdm", classCode);
                        intent.putExtra("kcdm", courseCode);
                        intent.putExtra("jc", lessonPeriod);
                        intent.putExtra("yxqdsj", validSignTime);
                        intent.putExtra("msg", message);
                        startActivity(intent);
                        finish();
                    } else {
                        if(retmsg != null&&retmsg.length() > 0 ){
                            ToastUtil.show(context, retmsg);
                        }else{
                            ToastUtil.show(context, "发起签到失败");
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "发起签到失败");
                    e.printStackTrace();
                }
            }
            @Override
            public void callbackError(Exception ex) {
                //-----------网络请求失败--------------
                if (ex instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();

            }
            @Override
            public boolean validate(String response) {
                return false;
            }
        });
        // The reply arrives in the callback above, which runs after this method has returned.
        r.execute(context, "skdm", mode);
    }

    //取“-”前的部分作为课程代码
    private String parseCourseCode(String skbj) {
        String kcdm = skbj;
        String[] kcdms = kcdm.split("-");
        // The part before the dash is kept only when split yields exactly two parts. For example,
        // "A01-03" becomes "A01", while "A-B-C" is returned whole. "A01-" is also returned whole,
        // because split drops the trailing empty part and leaves one element. skbj must not be
        // null, since split is called on it.
        if (kcdms.length == 2) {
            kcdm = kcdms[0];
        }
        DebugLog.log("getInnerKcdm", "skbj="+skbj+"--result="+kcdm);
        return kcdm;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skdm_tea_qd);
        // bind fills the @Bind fields, which setPatternChangeListener and the text watcher below
        // rely on.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            launchIntent = getIntent();
            // 课程名称
            courseName = launchIntent.getStringExtra("kcmc");
            // 周数
            weekCount = launchIntent.getStringExtra("zhoushu");
            // 班级名称
            className = launchIntent.getStringExtra("bjmc");

            // 周次
            weekNumber = launchIntent.getStringExtra("zc");
            // 学分
            credits = launchIntent.getStringExtra("xf");
            // 上课人数
            studentCount = launchIntent.getStringExtra("rs");
            // 节次
            lessonPeriod = launchIntent.getStringExtra("jc");
            // 星期
            weekday = launchIntent.getStringExtra("xinq");
            // 日期
            date = launchIntent.getStringExtra("rq");
            // 学年学期
            semesterTerm = launchIntent.getStringExtra("xnxq");
            // 上课班级代码
            classCode = launchIntent.getStringExtra("skbj");
            // 课程代码
            courseCode = parseCourseCode(launchIntent.getStringExtra("skbj"));
            // 教师姓名
            teacherName = launchIntent.getStringExtra("jsxm");
            // 教师工号
            teacherId = launchIntent.getStringExtra("jsgh");
            // 签到代码（dm）
            signCode = launchIntent.getStringExtra("dm");

            // 今天的时间
            today = launchIntent.getStringExtra("today");
            // These two extras, like today, are not used on this screen and are only forwarded in
            // the success intent.
            validSignTime = launchIntent.getStringExtra("yxqdsj");
            message = launchIntent.getStringExtra("msg");

        }
        mActMainLockview.setPatternChangeListener(this);
        // context is assigned only here; the HTTP callbacks, toasts, dialogs and permission
        // request read it later.
        context = SkdmTeaQdActivity.this;
        HideRight1AreaBtn();
        HideRight2AreaBtn();
        tvTitle.setText("设置手势");
        // A failure creating the client is only printed, and the calls that follow assume the
        // client exists.
        try {
            //初始化定位基础类
            locationClient = new LocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        locationClient.registerLocationListener(location_listener);
        LocationClientOption mOption = new LocationClientOption();
        mOption.setCoorType("bd09ll");//返回的定位结果是百度经纬度
        // Address and reverse-geocoding data are requested, but the listener passes on only
        // latitude and longitude.
        mOption.setIsNeedAddress(true);
        mOption.setNeedNewVersionRgc(true);
        locationClient.setLocOption(mOption);
        //设置监听,当内容输入变化时，作出相应操作
        screen_login_yjqd_popup_edit_qdsc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable et) {
                // The confirm button turns grey when the duration is empty and blue otherwise.
                // Padding is set again each time because a new background drawable can replace the
                // view's padding.
                String s = et.toString();
                if (s.isEmpty()) {
                    mScreenLoginYjqdPopupButOk.setBackground(DrawableUtil.getDrawable(context, R.drawable.gary_btn_radius));
                    mScreenLoginYjqdPopupButOk.setPadding(DensityUtil.dpToPx(20), DensityUtil.dpToPx(5), DensityUtil.dpToPx(20), DensityUtil.dpToPx(5));
                } else {
                    mScreenLoginYjqdPopupButOk.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                    mScreenLoginYjqdPopupButOk.setPadding(DensityUtil.dpToPx(20), DensityUtil.dpToPx(5), DensityUtil.dpToPx(20), DensityUtil.dpToPx(5));

                }
            }
        });
    }


    /**
     * 密码长度太短时调用
     */
    @Override
    public void onPatternTooShort() {
        // Shows the hint, then clears the drawn pattern after 500 ms. onTick is empty because the
        // interval equals the total time. The stored gesture is left unchanged.
        mActMainLockhint.setText("手势过于简单，至少连接四个点");
        new CountDownTimer(500, 500) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                mActMainLockview.reset();
                mActMainLockview.postInvalidate();
            }
        }.start();
    }

    /**
     * 密码画完时调用
     */
    @Override
    public void onPatternComplete(String pattern) {
        Logger.d(pattern);
        // Only patterns longer than three characters after trimming are stored, so a short one
        // leaves the earlier gesture in place. The start button checks length without trimming.
        if (pattern != null && pattern.trim().length() > 3) {
            gesture = pattern;
        }
    }


    public LocationClient locationClient = null;
    /**
     * Kept in a field so onDestroy can unregister the same listener object.
     */
    private SkdmTeaQdActivity.LocationReceiver location_listener = new LocationReceiver();
    /**
     * Starts at 1 and is changed only in the listener branch that runs when it is not positive.
     */
    private int retryCount = 1;
    double latitude, longitude;

    /**
     * Receives each location fix. Depending on the coordinates and the callback count, it stops
     * the client, dismisses the dialog, and submits the sign-in.
     */
    public class LocationReceiver extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation loca) {
            // 获取定位数据
            locateCount++;
            String address = loca.getAddrStr(); // 地址信息
            String country = loca.getCountry(); // 国家信息
            String province = loca.getProvince(); // 省份信息
            String city = loca.getCity(); // 城市信息

            String district = loca.getDistrict();// 区县信息
            String street = loca.getStreet(); // 街道信息
            String addr = loca.getAdCode(); // AD code

            String town = loca.getTown(); // 乡镇级信息
            latitude = loca.getLatitude();
            longitude = loca.getLongitude();
            // A zero latitude or longitude counts as no fix: locating stops and the sign-in is
            // sent with an empty location.
            if (latitude == 0 || longitude == 0) {
                locationClient.stop();
                // loadingDialog is created in startLocating, the only place the client is started,
                // so it exists by the time a callback arrives.
                loadingDialog.dismiss();
                //未定位到位置时以空位置发起签到
                submitSign("");
            } else {
                // While retryCount is positive, as it is at its initial 1, a non-zero fix is sent
                // with longitude first. For example, longitude 116.4 and latitude 39.9 become
                // "116.4,39.9".
                if (retryCount > 0) {
                    locationClient.stop();
                    loadingDialog.dismiss();
                    submitSign(longitude + "," + latitude);
                } else {
                    retryCount = retryCount + 1;
                }

            }
            // This check runs after the branches above in the same callback. On the fifth callback
            // it stops the client, zeroes the coordinates, and submits with an empty location.
            if (locateCount >= 5) {
                locationClient.stop();
                loadingDialog.dismiss();
                latitude = 0;
                longitude = 0;
                submitSign("");
            }
        }

    }

    /**
     * 开始定位
     */
    protected void startLocating() {
        // Resetting locateCount gives each attempt its own count of five callbacks; the dialog
        // stays up until the listener dismisses it.
        locationClient.start();
        locateCount = 0;
        loadingDialog = LoadingDialog.getInstance(this);
        loadingDialog.setMessage("定位中");
        loadingDialog.setSpinnerStyle(2);
        loadingDialog.show();
    }

    @OnClick({R.id.screen_skdm_yjqd_popup, R.id.btn_cxsz, R.id.btn_ksqd, R.id.screen_login_yjqd_popup_but_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.screen_skdm_yjqd_popup:
                //自定义Popup消失按钮
                mScreenSkdmYjqdPopup.dismiss();
                break;
            // Clears both the drawing and the stored gesture, so the start button refuses until a
            // new pattern is drawn.
            case R.id.btn_cxsz://重绘
                mActMainLockview.reset();
                mActMainLockview.postInvalidate();
                gesture = "";
                break;
            case R.id.btn_ksqd:

                // A null gesture, or one of three characters or fewer, shows a prompt instead of
                // the popup.
                if (gesture == null || gesture.length() <= 3) {
                    ToastUtil.show(context, "请先设置签到手势");
                } else {
                    //自定义Popup启动按钮
                    mScreenSkdmYjqdPopup.show();
                }
                break;
            case R.id.screen_login_yjqd_popup_but_ok:
                // An empty duration stops here. Otherwise the popup closes; from Android 6.0 the
                // runtime location permission is checked first, and on older versions locating
                // starts directly.
                if (screen_login_yjqd_popup_edit_qdsc.getText().toString().isEmpty()) {
                    ToastUtil.show(context, "请先输入签到时长！");
                } else {
                    mScreenSkdmYjqdPopup.dismiss();
                    // 先获取是否有定位权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestLocationPermission();
                    } else {
                        startLocating();
                    }
                }
                break;
        }
    }

    /**
     * From API 33, NEARBY_WIFI_DEVICES is requested along with coarse and fine location. If any
     * permission is missing, a non-cancelable dialog asks first: Allow requests them with code 68,
     * which onRequestPermissionsResult handles, and Cancel submits with an empty location. When
     * all are already granted, locating starts at once.
     */
    public void requestLocationPermission() {
        List<String> PermissionStringList = new ArrayList<>();
        String[] LOCATIONPERMISSIONS;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionStringList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            PermissionStringList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            PermissionStringList.add(Manifest.permission.NEARBY_WIFI_DEVICES);
            LOCATIONPERMISSIONS = PermissionStringList.toArray(new String[PermissionStringList.size()]);//转换成String数组
        } else {
            PermissionStringList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            PermissionStringList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            LOCATIONPERMISSIONS = PermissionStringList.toArray(new String[PermissionStringList.size()]);//转换成String数组
        }
        if (PermissionUtil.lacksPermissions(context, LOCATIONPERMISSIONS)) {
            CustomDialog locationPermissionDialog = new CustomDialog.Builder(context)
                    .setTitle("应用需要您以下权限")
                    .setMessage("地理位置权限\n允许后，您可以在喜鹊儿中进行获取地理位置、获取当前定位地图、输入位置获取定位地图的操作。")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //发出请求
                            ActivityCompat.requestPermissions((Activity) context, LOCATIONPERMISSIONS, 68);
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //发出请求
                            submitSign("");
                            dialog.cancel();
                        }
                    }).create();
            locationPermissionDialog.setCancelable(false);
            locationPermissionDialog.show();
        } else {
            startLocating();
        }
    }


    @Override
    public void onBackPressed() {
        // Posts a SkqdEvent carrying "1" and this screen's name to EventBus subscribers before the
        // normal back handling.
        EventBus.getDefault().post(new SkqdEvent("", "1", "SkdmTeaQdActivity"));
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops the client and unregisters the listener so no fix reaches the destroyed activity;
        // this is skipped if the client was never created.
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(location_listener);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 68:
                // An empty result, which the system returns when the request is interrupted,
                // starts neither locating nor a submit.
                if (grantResults != null && grantResults.length > 0) {
                    boolean allowed = true;
                    // A single denied permission is enough to submit without location. For
                    // example, on API 33 with both location permissions granted but
                    // NEARBY_WIFI_DEVICES denied, the sign-in is still sent empty.
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            allowed = false;//拒绝
                            break;
                        }
                    }
                    if (!allowed) {
                        //拒绝发出请求
                        submitSign("");
                    } else {
                        //获得权限,开启定位
                        startLocating();
                    }
                }
                break;
        }
    }

    @Override
    public void onPatternStarted(boolean isStart) {
        // As soon as drawing starts, the hint is replaced by a single full-width space.
        if(isStart){
            mActMainLockhint.setText("　");
        }
    }
}
