/*
 * Shows a Baidu map centred on the device, keeps the latest accepted fix and its address, and
 * hands that position back when the submit button is tapped. onCreate reads the intent extras: the
 * field key, an h5 flag, permission dialog texts and a need flag. On Android M and later it then
 * asks for location permissions through a custom dialog before initLocation starts a client that
 * reports every 5000 ms. MyLocationListener updates the map, the coordinates, lastLocation and the
 * address text, and falls back to a GeoCoder reverse lookup when a fix has no address. onClick
 * either sets an activity result with result code 2024 for h5 callers or posts an EventZdyPass on
 * EventBus, and then finishes.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.EventZdyPass;
import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import config.Logger;
import config.PermissionDialog;
import config.PermissionUtil;

import de.greenrobot.event.EventBus;

public class DtdwActivity extends ValvotorBtnActivity implements View.OnClickListener {

    /**
     * Holds this activity; it is cast to Activity when permissions are requested and when a result
     * is set.
     */
    private Context context;
    private Intent intent;
    /**
     * Holds the "dm" extra, which becomes the key of the EventZdyPass posted on submit.
     */
    private String dmKey;
    private String value;
    private String title;
    private ZdyViewBean.FieldZjcBean fieldZjc;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_tjkq:
                // A nonzero mock-location setting blocks submission; the user gets a toast and the
                // page stays open.
                if (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0) != 0) {
                    Toast.makeText(context, "系统检测到您开启了模拟定位，请先关闭模拟定位然后从新打开定位页面从新定位", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Tapping before any fix has reached the listener only shows a toast.
                if (isFirstLocate) {
                    Toast.makeText(context, "定位失败，请检查是否有定位权限及开通网络", Toast.LENGTH_SHORT).show();
                } else {
                    //回传定位
                    KpFieldOptionsBean kpShitiBean = null;
                    // With an accepted fix the value is
                    // "lon,lat,text,province,city,district,street". Without one it is only
                    // "lon,lat,text", and the coordinates can still be the 0.0 defaults, e.g.
                    // "0.0,0.0,X" with label "X, , , , ".
                    if (lastLocation != null) {
                        kpShitiBean = new KpFieldOptionsBean(longitude + "," + latitude +","+ locationText.getText().toString()+","+lastLocation.getProvince()+","+lastLocation.getCity()+","+lastLocation.getDistrict()+","+lastLocation.getStreet(), locationText.getText().toString(), "");
                    }else{
                        kpShitiBean = new KpFieldOptionsBean(longitude + "," + latitude +","+ locationText.getText().toString(), locationText.getText().toString()+", , , , ", "");
                    }
                    // h5 callers get plain string extras through setResult, and all other callers
                    // get the KpFieldOptionsBean through EventBus.
                    if(fromH5.equals("1")){
                        Intent intent = new Intent();
                        intent.putExtra("longitude",""+longitude);
                        intent.putExtra("latitude",""+latitude);
                        intent.putExtra("address",""+locationText.getText().toString());
                        // No accepted fix, or the literal text "null" as address, gives code "6".
                        // With need "1" that case finishes without setting any result.
                        if(lastLocation != null && !"null".equals(locationText.getText().toString())){
                            intent.putExtra("code","0");
                            setResult(2024,intent);
                        }else{
                            intent.putExtra("code","6");
                            if(!needFlag.equals("1")){
                                setResult(2024,intent);
                            }
                        }
                        Logger.d("longitude="+longitude+"latitude="+latitude+"address="+locationText.getText().toString());
                    }else{
                        Logger.d("EventZdyPass");
                        // The event carries dmKey, the fixed values "1" and "9", and the payload
                        // built above.
                        EventZdyPass eventZdyPass = new EventZdyPass(dmKey, "1", "9", kpShitiBean);
                        EventBus.getDefault().post(eventZdyPass);
                    }
                    // Runs on both paths, after the result has been set or the event posted.
                    finish();
                }
                break;

        }
    }

    private TextView locationText;
    private TextView locationButton;
    LocationClient locationClient;
    MapView mapView;
    BaiduMap baiduMap;
    private SDKReceiver sdkReceiver;
    private BDLocation lastLocation;
    /**
     * Stays true until the listener receives its first non-null fix; it gates both submission and
     * the one-time camera move.
     */
    boolean isFirstLocate = true;
    private String address = "";
    /**
     * These stay at 0.0 until a fix passes the listener's acceptance check, so unaccepted fixes
     * never change them.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    /**
     * "1" only when the "h5" extra equals "1"; in every other case, including a missing extra, it
     * is empty.
     */
    private String fromH5 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyn_dd);
        ButterKnife.bind(this);
        context = this;
        intent = getIntent();

        dmKey = intent.getStringExtra("dm");
        value = intent.getStringExtra("value");
        title = intent.getStringExtra("title");
        fieldZjc = (ZdyViewBean.FieldZjcBean) getIntent().getSerializableExtra("zjc");
        tvTitle.setText("请确认位置");
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.INVISIBLE);

        locationText = (TextView) findViewById(R.id.nr_dqwzxx);
        locationButton = (TextView) findViewById(R.id.btn_tjkq);
        mapView = (MapView) findViewById(R.id.bmapView);

        locationButton.setOnClickListener(this);
        // Listens for two SDK broadcast actions on the application's broadcast manager; onDestroy
        // unregisters the same receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("permission check error");
        filter.addAction("network error");
        sdkReceiver = new SDKReceiver();
        BaseApplication.broadcastManager.registerReceiver(sdkReceiver, filter);
        if(intent.hasExtra("h5")&&intent.getStringExtra("h5").equals("1")){
            fromH5="1";
        }else{
            fromH5="";
        }
        // Each optional extra replaces its default only when it is present and non-empty, so an
        // empty string keeps the built-in dialog text or need flag.
        if (intent.hasExtra("symd") && intent.getStringExtra("symd")!=null && !intent.getStringExtra("symd").isEmpty()) {
            permissionTitle = intent.getStringExtra("symd");
        }
        if (intent.hasExtra("qxsm") && intent.getStringExtra("qxsm")!=null && !intent.getStringExtra("qxsm").isEmpty()) {
            permissionMessage = intent.getStringExtra("qxsm");
        }
        if (intent.hasExtra("need") && intent.getStringExtra("need")!=null &&!intent.getStringExtra("need").isEmpty()) {
            needFlag = intent.getStringExtra("need");
        }
        // Below M, location permissions are granted at install, so location starts at once; from M
        // on, it waits for the permission flow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestLocationPermission();
        } else {
            initLocation();
        }

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }
    /**
     * 初始化定位相关
     */
    protected void initLocation() {
        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        // Clears the map's overlays and sets zoom 18 before the location layer is enabled.
        baiduMap.clear();
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(18.0f);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        try {
            // 声明LocationClient类
            locationClient = new LocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 注册监听函数
        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();
        option.setIsNeedLocationDescribe(true);
        option.setOpenGps(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 高精度定位模式
        option.setCoorType("bd09ll"); // bd09ll 百度经纬度坐标系
        // A 5000 ms span makes the client report repeatedly, so the listener runs many times and
        // each later accepted fix overwrites the stored one.
        option.setScanSpan(5000); // 定位间隔

        option.setIsNeedAddress(true); // 需要地址信息
        option.setNeedNewVersionRgc(true);
        locationClient.setLocOption(option);
        // 开始定位
        locationClient.start();
        // 请求当前定位
        locationClient.requestLocation();
    }

    //请求定位权限
    String permissionTitle = "应用需要您以下权限";
    String permissionMessage = "地理位置权限\n" +
            "允许后，您可以在喜鹊儿中进行获取地理位置、获取当前定位地图、输入位置获取定位地图的操作。";
    /**
     * When "1", an h5 caller that denies permission, or that submits without an accepted fix,
     * leaves without any result being set. The default is "0".
     */
    String needFlag = "0";
    public void requestLocationPermission() {
        List<String> permissions_list = new ArrayList<>();
        // On Android 13 and later, NEARBY_WIFI_DEVICES is requested together with coarse and fine
        // location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions_list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissions_list.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permissions_list.add(Manifest.permission.NEARBY_WIFI_DEVICES);
        } else {
            permissions_list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissions_list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        final String[] permissions = permissions_list.toArray(new String[permissions_list.size()]);
        // If every permission is already held, location starts without the dialog.
        if (PermissionUtil.lacksPermissions(context, permissions)) {
            CustomDialog dialog = new CustomDialog.Builder(context).setTitle(permissionTitle).setMessage(permissionMessage)
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Request code 68 is matched again in onRequestPermissionsResult.
                            ActivityCompat.requestPermissions((Activity) context, permissions, 68);
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling leaves the page only for h5 callers; others stay on the
                            // map with no location updates. With need "0", the h5 caller receives
                            // code "6" and empty coordinates.
                            if (fromH5.equals("1")) {
                                if(needFlag.equals("1")){
                                    onBackPressed();
                                }else {
                                    Intent intent = new Intent();
                                    intent.putExtra("code", "6");
                                    intent.putExtra("longitude", "");
                                    intent.putExtra("latitude", "");
                                    intent.putExtra("address", "");
                                    Logger.d("longitude=" + longitude + "latitude=" + latitude + "address=" + locationText.getText().toString());
                                    ((Activity) context).setResult(2024, intent);
                                    onBackPressed();
                                }
                            }
                            dialog.cancel();
                        }
                    }).create();
            // The dialog is not cancellable, so the user has to pick one of its two buttons.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            initLocation();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        BaseApplication.broadcastManager.unregisterReceiver(sdkReceiver);
        // Stops location updates and releases the geocoder and the map before the base teardown;
        // the null checks cover a client or map that was never created because permission was
        // refused.
        if (locationClient != null) locationClient.stop();
        if (geoCoder != null) {
            geoCoder.destroy();
            geoCoder = null;
        }
        if (baiduMap != null) baiduMap.setMyLocationEnabled(false);
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The MapView is told about each lifecycle step of the activity: pause, resume and state
        // saving.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[]grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // Only request 68 with a non-empty result is handled. A single denied permission opens the
        // settings hint dialog, and location never starts.
        if (requestCode == 68 && grantResults != null
                && grantResults.length > 0) {
            for(int result:grantResults){
                if(result!=PackageManager.PERMISSION_GRANTED){
                    showDialog();
                    return;
                }
            }
            initLocation();
        }
    }
    private void showDialog(){
        PermissionDialog dialog = new PermissionDialog(context);
        dialog.show(context, dialog, "未能获取以下权限",
                "设备信息权限、位置信息权限\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限");
    }
    /**
     * 定位监听
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // mapView is nulled in onDestroy, so fixes that arrive after teardown are dropped.
            if (location == null || mapView == null) return;
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();

            // The marker moves on every non-null fix, even one that fails the acceptance check
            // below.
            baiduMap.setMyLocationData(locData);
            //地图定位
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            // The camera animates only to the first fix; later fixes move the marker but not the
            // view.
            if (isFirstLocate) {
                isFirstLocate = false;
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
                baiduMap.animateMapStatus(update);
            }
            Logger.d("location=" + location.toString());
            int code = location.getLocType();
            // A fix is accepted only with nonzero latitude and longitude and a location type of 61
            // or 161. Only accepted fixes update the stored coordinates, lastLocation and the
            // address.
            if (location.getLatitude() != 0 && location.getLongitude() != 0 && (code == 61 || code == 161)) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                Logger.d("lat : " + latitude + " lon : " + longitude);
                //防止null显示
                lastLocation = location;
                // The address is the SDK address string when it is non-blank and not the text
                // "null". Otherwise it is "province,city,district,street" when a province is
                // present, and otherwise it comes from a reverse geocode.
                if (location.getAddrStr() != null && !location.getAddrStr().trim().equals("null") && location.getAddrStr().trim().length() > 0) {
                    address = location.getAddrStr();
                } else if (location.getProvince() != null && location.getProvince().trim().length() > 0) {
                    address = location.getProvince() + "," + location.getCity() + "," + location.getDistrict() + "," + location.getStreet();
                } else {
                    //地址信息为空时 手动逆地理编码
                    //创建GeoCoder对象
                    if (geoCoder != null) geoCoder.destroy();
                    geoCoder = GeoCoder.newInstance();
                    geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                        //获得反向地理编码结果
                        @Override
                        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                            if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                                // On failure the text falls back to a message with the
                                // coordinates, e.g. latitude 39.9 and longitude 116.4 end in
                                // "经纬度：39.9,116.4".
                                address = "未找到地址信息" + " 经纬度：" + latitude + "," + longitude;
                                locationText.setText("" + address);
                            } else {
                                address = reverseGeoCodeResult.getAddress();
                                locationText.setText("" + address);
                            }
                        }

                        @Override
                        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                        }
                    });
                    LatLng point = new LatLng(latitude, longitude);
                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
                    Logger.d("lat : " + latitude + " lon : " + longitude);
                }
                // This runs before the reverse geocode answers, so the text first shows the
                // previous address, or an empty string, and is replaced when the lookup returns.
                locationText.setText("" + address);
            }
        }
    }

    /**
     * 实例化定位监听类
     */
    public MyLocationListener locationListener = new MyLocationListener();
    private GeoCoder geoCoder = null;

    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class SDKReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.e("", "action: " + action);
            if (action.equals("permission check error")) {
            } else if (action.equals("network error")) {
            }
        }
    }
}
