/*
 * Runs the internship attendance screen. It gets a location fix from the Baidu location SDK, shows
 * it on a map and in the address text, and submits a check-in to the server with the coordinates
 * and the address. onCreate registers a broadcast receiver and loads the user's records to count
 * today's check-ins into the title. It also starts locating, right away below Android 6 or once
 * permission is held, either already or through onRequestPermissionsResult. The location listener
 * and the submit button share firstFix, latitude, longitude and address, and submission is refused
 * until a fix with a non-empty address has been accepted. The map view's lifecycle is forwarded
 * from the activity's onResume, onPause, onSaveInstanceState and onDestroy.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.sxkq;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.KqckDate;
import com.dorlalia.activity_kb_common.bean.PassXg;
import com.dorlalia.activity_kb_common.bean.ReturnKqckDate;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.PermissionUtil;
import config.AppConfig;
import config.Logger;
import config.PermissionDialog;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

/**
 * 实习考勤 采用百度地图插件获取地理位置
 */
public class SxKaoQinActivity extends ValvotorBtnActivity {
    @Bind(R.id.sxkq_text_address)
    TextView mSxkqTextAddress;
    private Context context;
    private Double radius = 0.0;//定位的精度半径
    private int mode = 0;
    /**
     * Written only when a fix with a non-empty address is accepted; until then both stay 0.0.
     */
    private double latitude = 0.0d;//所在地纬度
    private double longitude = 0.0d;//所在地经度
    private CustomPopup popup;//弹出框
    private TextView popupText;//弹出信息框
    private Button cancelButton;//取消按钮
    /**
     * Replaced wholesale by the server's result set in loadRecords, and may become null there.
     */
    private ArrayList<KqckDate> recordList;
    private String address;//定位得到的地址
    MapView mapView;
    BaiduMap baiduMap;
    //定位
    LocationClient locationClient;
    /**
     * Also gates submission: onClick refuses to submit while this is true. The listener clears it
     * on the first callback and sets it back to true when the fix is rejected or has no address.
     */
    boolean firstFix = true;//是否第一次自动定位到本地位置
    /**
     * Counted from today's records in loadRecords and incremented on each successful submit; shown
     * in parentheses in the title.
     */
    private int checkCount = 0;//签到次数
    private SDKReceiver receiver;
    /**
     * A single listener instance, registered with the location client in startLocating.
     */
    public LocationListener2 locationListener = new LocationListener2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sx_kao_qin);
        // Must run after setContentView so the views exist; it fills mSxkqTextAddress and attaches
        // the two button listeners.
        ButterKnife.bind(this);
        context = this;
        recordList = new ArrayList<KqckDate>();
        address = "";
        // Fetched here, not only in startLocating, because onResume, onPause and
        // onSaveInstanceState call mapView without a null check even when locating never starts.
        mapView = (MapView) this.findViewById(R.id.bmapView);
        popup = (CustomPopup) this.findViewById(R.id.screen_CustomPopup);
        popupText = (TextView) this.findViewById(R.id.screen_CustomPopup_text);
        cancelButton = (Button) this.findViewById(R.id.screen_login_CustomPopup_bdxx_btn_Qx);
        // Tapping the popup's own area dismisses it, the same as the cancel button.
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //点击空白的区域

                popup.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        // The receiver listens on the application-wide broadcast manager for these two actions and
        // is unregistered in onDestroy.
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        receiver = new SDKReceiver();
        BaseApplication.broadcastManager.registerReceiver(receiver, iFilter);
        // Runtime permissions exist only from API 23; below that, permissions are granted at
        // install, so locating starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestLocationPermission();
        } else {
            startLocating();
        }

        // Default title when no menuName extra is passed; loadRecords later replaces it with the
        // counted title.
        String menuName = getIntent().hasExtra("menuName") ? getIntent().getStringExtra("menuName") : "实习考勤";
        tvTitle.setText(menuName);
        HideRight1AreaBtn();
        HideRight2AreaBtn();
        // The records request runs alongside locating and does not wait for a fix.
        loadRecords();
    }

    /**
     * 点击监听 考勤按钮  考勤和查看考勤记录
     */
    @OnClick({R.id.btn_tjkq, R.id.btn_ckkq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_tjkq:
                // Reads the system mock-location setting, with 0 as the default when it is absent;
                // any non-zero value blocks submission before the fix is even checked.
                int mock = Settings.Secure.getInt(this.context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0);
                if (mock != 0) {
                    Toast.makeText(context, "系统检测到您开启了模拟定位，请先关闭模拟定位然后从新打开定位页面从新定位", Toast.LENGTH_SHORT).show();
                } else if (firstFix) {
                    Toast.makeText(context, "定位失败，请检查是否有定位权限及开通网络", Toast.LENGTH_SHORT).show();
                } else {
                    submitCheckIn();
                }
                break;
            case R.id.btn_ckkq:
                // Opens the attendance record list screen; no data is passed along.
                Intent intkqckxq = new Intent(context, StuWdkqActivity.class);
                startActivity(intkqckxq);
                break;
        }
    }

    /**
     * 开始定位
     */
    protected void startLocating() {
        // baiduMap is assigned only here, so it stays null until locating starts, which is why
        // onDestroy checks it.
        mapView = (MapView) this.findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        //开启定位图层
        baiduMap.setMyLocationEnabled(true);
        try {
            locationClient = new LocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //注册定位监听
        locationClient.registerLocationListener(locationListener);
        //定位配置
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//定位模式 高精度
        option.setCoorType("bd09ll");//设置返回坐标类型
        // Repeats the scan about every 1000 ms, so the listener keeps receiving fixes until it
        // calls stop() on an accepted one.
        option.setScanSpan(1000);//设置定位间隔
        // Addresses are required because the listener rejects any fix whose address string is
        // empty.
        option.setIsNeedAddress(true);//设置需要地址信息
        option.setNeedNewVersionRgc(true);//设置使用新版逆地理编码
        locationClient.setLocOption(option);
        locationClient.start();
        //发起定位请求
        locationClient.requestLocation();

    }

    /**
     * 百度定位监听
     */
    public class LocationListener2 implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            //Receive Location
            if (location == null || mapView == null) {
                return;
            }
            //构建定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            //设置定位数据
            baiduMap.setMyLocationData(locData);
            //定义 Maker 坐标点
            LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
            // This runs before the fix is validated below; a rejected fix sets firstFix back to
            // true there.
            if (firstFix) {
                //初次更新定位 直接跳转到自己位置
                firstFix = false;
                // Because a rejected fix resets firstFix, the camera recentres on every callback
                // until a fix is accepted.
                MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
                baiduMap.animateMapStatus(status);
            }
            int errorCode = location.getLocType();
            // Only location types 61 and 161 with non-zero coordinates are accepted. Anything else
            // keeps submission blocked, and the next scan tries again.
            if (location.getLatitude() == 0.0 || location.getLongitude() == 0.0 || (errorCode != 61 && errorCode != 161)) {
                // For example, locType 161 with latitude 0.0 fails the coordinate test, and a fix
                // of any type other than 61 or 161 fails the type test even with valid
                // coordinates.
                firstFix = true;
                return;
            } else {
                //定位成功
                address = location.getAddrStr();
                if (address == null || address.trim().length() <= 0) {
                    firstFix = true;
                } else {
                    // Stopping ends the periodic scans so the accepted coordinates and address are
                    // not replaced; onDestroy stops the client again if it is still running.
                    locationClient.stop();
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    Logger.e("pcw", "lat : " + latitude + " lon : " + longitude);
                    mSxkqTextAddress.setText(address + "");
                }
            }
        }
    }

    /**
     * 基础验证 权限 错误处理
     */
    public class SDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.e("","action: " + action) ;
            if (!action.equals("permission check error")) {
                action.equals("network error");
            }
        }
    }

    /**
     * 检查 权限
     */
    //请求定位权限,如果没有授权则提示授权
    public void requestLocationPermission() {
        List<String> param = new ArrayList<String>();
        // From Android 13 NEARBY_WIFI_DEVICES is requested along with the two location
        // permissions; older versions ask only for location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            param.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            param.add(Manifest.permission.ACCESS_FINE_LOCATION);
            param.add(Manifest.permission.NEARBY_WIFI_DEVICES);
        } else {
            param.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            param.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        String[] array = param.toArray(new String[param.size()]);
        // When any listed permission is missing, an explanation dialog comes first and the system
        // request is made only if the user taps allow; choosing cancel leaves locating unstarted,
        // so submission stays blocked.
        if (PermissionUtil.lacksPermissions(context, array)) {
            CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
            String[] finalArray = array;
            CustomDialog dialog = customBuilder.setTitle("应用需要您以下权限")
                    .setMessage("地理位置权限\n允许后，您可以在喜鹊儿中进行获取地理位置、获取当前定位地图、输入位置获取定位地图的操作。")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //申请权限
                            ActivityCompat.requestPermissions((Activity) context, finalArray, 68);
                            dialog.cancel();

                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
            // Not cancelable, so the user has to pick one of the two buttons.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            //已有权限，直接定位
            startLocating();
        }
    }
    //提交签到信息
    private void submitCheckIn() {
        // Submission and record listing use the same endpoint; the step parameter ("tj" here, "lb"
        // in loadRecords) tells them apart.
        String URL = AppConfig.currentUser.serviceUrl+ "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "sx_apply");
        params.put("step", "tj");
        params.put("type", "sx_sxkq");
        // yhxh is the part of userid after the first underscore: "abc_123" gives "123", and an id
        // without an underscore is sent whole.
        if (AppConfig.currentUser.userid.contains("_")) {
            params.put("yhxh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            params.put("yhxh", AppConfig.currentUser.userid);
        }

        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("check_date", "");
        params.put("lng", longitude + "");
        params.put("lat", latitude + "");
        // The address goes through ParamEncoder before being placed in the GET parameters.
        params.put("check_place", ParamEncoder.encode(address));//定位的位置
        params.put("phone_mark", "10086");//手机的标识字符串 这块是简单处理没有去获取手机的真实数据
        params.put("belong_net", "10086");//运营商名称
        params.put("phone_type", "10086");// 手机的型号
        params.put("operating_system", "Android");// 手机的操作系统
        params.put("system_version", "10086");
        params.put("app_version", "2.6.451");
        HttpRequest.HttpMode httpmode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(this.context);
        httpRequest.setUrl(URL);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    Gson gson = new Gson();
                    PassXg returns = gson.fromJson(result, PassXg.class);
                    // A flag of "0" counts as success; the popup then shows the server's success
                    // text, or a default message when that text is blank.
                    if (returns.getFlag() != null && returns.getFlag().equals("0")) {
                        popup.show();
                        if (returns.getSuccess() != null && returns.getSuccess().trim().length() > 0)  //服务器端回传回来什么显示什么信息
                        {
                            popupText.setText(returns.getSuccess());
                        } else {
                            popupText.setText("提交成功!");
                        }
                        // Counting here keeps the title in step with today's check-ins without
                        // reloading the records.
                        checkCount++;
                        tvTitle.setText("实习考勤(" + checkCount + ")");
                    } else {
                        popup.show();
                        popupText.setText(returns.getError());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "返回值有误");
                }

            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException is reported as "no data"; any other exception is reported as a
                // network failure.
                if (e instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String result) {
                // Accepts every response body, so each one reaches callback.
                return true;
            }
        });
        // The request is tagged "sxkq", the same tag loadRecords uses.
        httpRequest.request(context, "sxkq", httpmode);
    }

    //请求用户考勤记录  获取考勤签到的次数 显示实习考勤后面()中
    private void loadRecords() {
        String URL = AppConfig.currentUser.serviceUrl+ "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "sx_apply");
        params.put("step", "lb");
        params.put("type", "sx_sxkq");
        if (AppConfig.currentUser.userid.contains("_")) {
            params.put("yhxh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            params.put("yhxh", AppConfig.currentUser.userid);
        }
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // indexOf gives -1 without an underscore, so substring(0) keeps the whole id. For userid
        // "s_42", type "STU" sets yhxh to "42" again, and any other type keeps yhxh "42" and also
        // adds gh "42".
        if (AppConfig.currentUser.usertype.equals("STU"))
            params.put("yhxh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        else
            params.put("gh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        // Empty start and end times send no date bounds.
        params.put("startime", "");
        params.put("endtime", "");

        HttpRequest.HttpMode httpmode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(this.context);
        httpRequest.setUrl(URL);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    Gson gson = new Gson();
                    ReturnKqckDate returns = gson.fromJson(result, ReturnKqckDate.class);
                    recordList = returns.getResultSet();
                    if (recordList == null || recordList.size() == 0) {
                        tvTitle.setText("实习考勤");
                    } else {
                        // A record counts as today's when its check_date string contains today's
                        // yyyy-MM-dd text, so a check_date that also carries a time part still
                        // matches.
                        String sss = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        for (int i = 0; i < recordList.size(); i++) {
                            if (recordList.get(i).getCheck_date().contains(sss))
                                checkCount++;
                        }
                        // Matches are added to checkCount rather than assigned, so any count
                        // already made by a successful submit is kept.
                        tvTitle.setText("实习考勤(" + checkCount + ")");
                    }


                } catch (Exception e) {
                    // Any failure while parsing or counting, including a record with a null
                    // check_date, shows this toast and leaves the title unchanged.
                    ToastUtil.show(context, "服务器异常");
                }

            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        httpRequest.request(context, "sxkq", httpmode);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Removes the receiver registered in onCreate.
        BaseApplication.broadcastManager.unregisterReceiver(receiver);
        // locationClient and baiduMap are still null when permission was never granted and
        // locating never started.
        if(locationClient!=null){
            locationClient.stop();
        }
        if(baiduMap!=null){
            baiduMap.setMyLocationEnabled(false);
        }
        if (mapView != null) {
            mapView.onDestroy();
            // Setting the field to null makes any later location callback return early.
            mapView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    /**
     * 授权后回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 68 is the request code passed to requestPermissions in requestLocationPermission.
        if (requestCode == 68) { //不同权限请求，一定要和请求时的requestCode相同
            // An empty result array, such as from an interrupted request, starts nothing and shows
            // no dialog.
            if (grantResults != null && grantResults.length > 0) { //grantResults数组与权限数组对应，里面保存了各个权限的申请结果
                boolean flag = true;
                // Every requested permission must be granted, including NEARBY_WIFI_DEVICES on
                // Android 13 and above; one denial shows the settings dialog instead of locating.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) { // PERMISSION_GRANTED = 0表示同意授权
                        flag = false;
                        break;
                    }
                }
                if (flag) {
                    startLocating();
                } else {
                    showDialog();
                }
            }
        }
    }
    //提示授权对话框
    private void showDialog() {
        PermissionDialog showDialog = new PermissionDialog(context);

        // Locating is not retried here; a new permission request is made only when the screen is
        // created again.
        showDialog.show(context, showDialog, "未能获取以下权限", "设备信息权限、位置信息权限\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限");
    }

    //在activity调用activity的onResume()方法的时候执行
    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    //在Activity执行onSaveInstanceState时执行mapView.onSaveInstanceState(outState)，保存地图当前的状态。
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's state is saved after the activity's own state, into the same bundle.
        mapView.onSaveInstanceState(outState);
    }

}
