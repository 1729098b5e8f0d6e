/*
 * Shows a Baidu map and runs the Baidu location client, which reports a fix every second until one
 * arrives with nonzero coordinates and a nonblank address. On that fix it stops locating and
 * starts a DataLoader. The loader's data comes from getLoadingProgressData, which asks for the
 * server time, and its result comes back through dealAfterLoadingProgressData into webTime. That
 * result enables the save button, which either returns address, coordinates and server time to the
 * caller or clears them and restarts locating. Emulator and mock-location checks write a flag and
 * a message into static fields of GetTiKqjlActivity that this screen shares with that activity.
 */
package com.renmenex.activity_online.ditu;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.bean.zsqgbean.WebTime;
import com.dorlalia.util.PhoneMessageTools;
import com.renmenex.activity_online.GetTiKqjlActivity;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;

import com.dorlalia.activity_kb_common.ui.others.DeviceUtil;
import nc.MockLocationChecker;
import soap.ServerTimeApi;

import config.DataLoader;
import config.LoadingProgressCallback;

/**
 * Implements LoadingProgressCallback so that a DataLoader built with this activity as its context
 * can pull the server time and hand back its reply.
 */
public class LocationDemo extends Activity implements LoadingProgressCallback {
    // 定位相关
    LocationClient locationClient;
    /**
     * Created with the activity, so the listener is ready before onCreate registers it on the
     * client.
     */
    public MyLocationListener locationListener = new MyLocationListener();
    // UI相关
    Button modeButton;
    RadioGroup.OnCheckedChangeListener checkedListener;
    /**
     * Cleared on the first accepted callback, so the camera recentres only once; later fixes move
     * the marker but not the view.
     */
    boolean firstFix = true;
    private MyLocationConfiguration.LocationMode locationMode;
    private SDKReceiver sdkReceiver;

    private Context context;
    TextView addrContent;
    /**
     * The empty string means "not obtained yet" for these four values; the save handler tests
     * webTime and address with equals("").
     */
    String longitude = "";
    String latitude = "";
    String address = "";
    String webTime="";
    MapView mapView;
    BaiduMap baiduMap;
    private String deviceModel;
    private  String imei;
    private  String osVersion;
    private  String macAddress;
    BitmapDescriptor customIcon;
    private DataLoader loader ;
    /**
     * Counts every callback, including null ones, and is never reset after onCreate. Because a fix
     * is only taken when the count is above 1, the first callback's position is always discarded.
     */
    private int fixCount = 0;
    Button saveButton;
    Button cancelButton;

    /**
     * Passes the four values under the keys result, longitude, latitude and webtime with result
     * code 0, then closes the screen.
     */
    private void returnResult () {
        Intent intent = new Intent();
        intent.putExtra("result", address);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("webtime", webTime);
        this.setResult(0, intent);
        this.finish();
    }
    /**
     * Runs once per loader result; the button's colour and the webTime value are what the save
     * handler later acts on.
     */
    private void handleWebTime(String data){
        Log.v("TEST", "json="+ data);
        try {
            Gson gson = new GsonBuilder()
                 .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                .create();
            // If data is null, Gson returns null and getSt throws. If getSt returns null, the
            // equals test below throws. Both cases land in the catch.
            WebTime webTimeBean =gson.fromJson(data, WebTime.class);
              webTime =  webTimeBean.getSt();
              // An empty server time enables save in grey so a click restarts location. Any other
              // value enables it in red. If parsing throws, the catch clears the server time and
              // enables save the same way.
              if(webTime.equals("")){
                  saveButton.setEnabled(true);
                  saveButton.setBackgroundColor(Color.parseColor("#ff777777" ));
              }
              else {
                  //检查是否为模拟器
                  boolean isEmu = DeviceUtil.isEmulator(context);
                  // The emulator check only runs when a server time was received. It replaces any
                  // earlier blacklistMessage, and collectDeviceInfo then appends device details to
                  // that message.
                  if(isEmu){
                      GetTiKqjlActivity.blacklistFlag = "1";
                      String msg ="";
                      msg = "疑似模拟器。";
                      GetTiKqjlActivity.blacklistMessage = msg ;
                      collectDeviceInfo();
                  }

                  saveButton.setEnabled(true);
                  saveButton.setBackgroundColor(Color.parseColor("#ffff0000" ));


              }
        } catch (Exception e) {
             e.printStackTrace();
             webTime = "";
             saveButton.setEnabled(true);
             saveButton.setBackgroundColor(Color.parseColor("#ff777777" ));
             Toast.makeText(context, "获取服务器时间失败", Toast.LENGTH_SHORT).show();
        }


    }
    /**
     * The login name is read but discarded. The server time reply is what getLoadingProgressData
     * hands to the loader.
     */
    private String getLoginInfo(){
        UserLoginInfoBean.userLoginBean.getLoginName();//学号
       // Whatever string this returns is what the loader later yields as its result, and that
       // string is parsed as WebTime JSON.
       return ServerTimeApi.fetchServerTime();


    }

    /**
     * A new loader is built on every call; each accepted fix creates one.
     */
    private void startLoader(){
        loader=new DataLoader(context);
        loader.start();
    }
    private void onLoadFinished(String data){
        Log.v("TEST", "END"+ data );
        handleWebTime(data);


    }
    @Override
    public void dealAfterLoadingProgressData() {
        // The cast assumes the loader's result is a String or null; null still reaches
        // handleWebTime and ends in its catch branch.
        onLoadFinished((String)loader.getResult());

    }
    /**
     * Without READ_PHONE_STATE all fields are set to empty, so "||" is appended. With it, the text
     * appended has the form MODEL|RELEASE|macAddress, for example "疑似模拟器。" followed by those three
     * parts.
     */
    public void collectDeviceInfo()  {
        int hasReadPhoneStatePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        if(hasReadPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
            deviceModel = "";
            imei = "";
            osVersion = "";
            macAddress  = "";

        }else {

            deviceModel = android.os.Build.MODEL;//获取手机型号
            imei= PhoneMessageTools.getSmsHeader(this);
            osVersion = Build.VERSION.RELEASE;
            macAddress = PhoneMessageTools.getSmsFooter(this);
        }
        String msg = deviceModel+"|"+osVersion+"|"+macAddress;
        // Appends rather than assigns, so it relies on the caller having just set
        // blacklistMessage.
        GetTiKqjlActivity.blacklistMessage +=msg  ;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        modeButton = (Button) findViewById(R.id.button1);
        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        modeButton.setText("普通");
        context = this;
        addrContent = (TextView) findViewById(R.id.addr_content);
        saveButton =  (Button) findViewById(R.id.save_addr);
        fixCount = 0;
        // Save stays disabled until handleWebTime has processed a server time reply, whether that
        // reply succeeded or failed.
        saveButton.setEnabled(false);
        cancelButton = (Button) findViewById(R.id.qx_addr);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationDemo.this.onBackPressed();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches below take the same steps; the mock branch first marks the user
                // with the blacklist flag and message.
                boolean ismockloca = MockLocationChecker.isMockLocation(context);
                if(ismockloca) {
                    GetTiKqjlActivity.blacklistFlag = "1";
                    String msg="";
                    msg = "疑似虚拟定位。";
                    GetTiKqjlActivity.blacklistMessage = msg ;
                    // Clears the location and restarts the client. firstFix and fixCount are not
                    // reset, so with fixCount already above 1 the next good callback is accepted
                    // at once and starts a new loader.
                    if(webTime.equals("")){
                        Toast.makeText(context, "获取服务器时间失败,正在重新定位", Toast.LENGTH_SHORT).show();
                        address="";
                        addrContent.setText("");
                        longitude="";
                        latitude="";
                        locationClient.start(); // 获取定位
                    }
                    else{
                        // Reached only if server time exists but the address was cleared. In this
                        // code webTime is set only after an address was accepted, so this path
                        // mainly guards that ordering.
                        if(address.equals("")){
                            Toast.makeText(context, "定位未完成，请先获取定位地址", Toast.LENGTH_SHORT).show();
                        }
                        else{
                            returnResult();
                        }
                    }
                }
                else{
                    if(webTime.equals("")){
                        Toast.makeText(context, "获取服务器时间失败,正在重新定位", Toast.LENGTH_SHORT).show();
                        address="";
                        addrContent.setText("");
                        longitude="";
                        latitude="";
                        locationClient.start(); // 获取定位
                    }
                    else{
                        if(address.equals("")){
                            Toast.makeText(context, "定位未完成，请先获取定位地址", Toast.LENGTH_SHORT).show();
                        }
                        else{
                            returnResult();
                        }

                    }

                }

            }
        });
        // The receiver listens for these two literal action names; onDestroy unregisters it,
        // pairing with this registration.
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        sdkReceiver = new SDKReceiver();
        registerReceiver(sdkReceiver, iFilter);

        View.OnClickListener btnClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                // Cycles NORMAL to FOLLOWING, FOLLOWING to COMPASS, and COMPASS back to NORMAL,
                // keeping customIcon each time. The button is hidden below.
                switch (locationMode) {
                    case NORMAL:
                        modeButton.setText("跟随");
                        locationMode = MyLocationConfiguration.LocationMode.FOLLOWING;
                        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, customIcon));
                        break;
                    case COMPASS:
                        modeButton.setText("普通");
                        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
                        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, customIcon));
                        break;
                    case FOLLOWING:
                        modeButton.setText("罗盘");
                        locationMode = MyLocationConfiguration.LocationMode.COMPASS;
                        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, customIcon));
                        break;
                    default:
                        break;
                }
            }
        };
        modeButton.setOnClickListener(btnClickListener);
        modeButton.setVisibility(View.GONE);
        RadioGroup group = (RadioGroup) this.findViewById(R.id.radioGroup);
        checkedListener = new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The radio group is hidden below too; its choice would set customIcon, which the
                // mode button then reuses.
                if (checkedId == R.id.defaulticon) {
                    // 传入null则，恢复默认图标
                    customIcon = null;
                    baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, null));
                }
                if (checkedId == R.id.customicon) {
                    // 修改为自定义marker
                    customIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_geo);
                    baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, customIcon));
                }
            }
        };
        group.setOnCheckedChangeListener(checkedListener);
        group.setVisibility(View.GONE);
        // 地图初始化
        mapView = (MapView) findViewById(R.id.bmapView);
        // The location listener and onDestroy both use baiduMap and mapView, so they must be set
        // before the client starts.
        baiduMap = mapView.getMap();
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // 定位初始化
        try {
            locationClient = new LocationClient(super.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // Any option set after setLocOption would not be applied, so all options come first.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
        option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
        // With a 1000 ms span the listener fires about once a second until stop is called on an
        // accepted fix.
        option.setScanSpan(1000); // 设置发起定位请求的间隔时间为1000ms
        // An address is required, because a fix is only accepted when getAddrStr is nonblank.
        option.setIsNeedAddress(true);
        option.setNeedNewVersionRgc(true);
        locationClient.setLocOption(option);
        locationClient.start();
        // Asks for a fix right away in addition to the periodic scans that start brings.
        locationClient.requestLocation(); // 获取定位
    }

    @Override
    protected void onDestroy() {
        // 取消监听 SDK 广播
        unregisterReceiver(sdkReceiver);
        // Stops any scans still running, since a fix may never have been accepted.
        locationClient.stop();
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        // The map view is nulled after being destroyed; the listener checks for null and ignores
        // callbacks that arrive late.
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Forwards the activity lifecycle to the MapView, which needs these calls to pause and
        // resume rendering.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Incremented before the null check, so a null first callback still uses up the
            // discarded first count.
            fixCount ++;
            if (location == null || mapView == null)
                return;
            // The heading is fixed at 100 degrees rather than taken from the fix; accuracy uses
            // the fix radius.
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            if (firstFix) {
                firstFix = false;
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
                baiduMap.animateMapStatus(update);
            }
            boolean ismockloca = MockLocationChecker.isMockLocation(context);
            if(ismockloca){
                GetTiKqjlActivity.blacklistFlag = "1";
                String msg="";
                msg = "疑似虚拟定位。";
                GetTiKqjlActivity.blacklistMessage = msg ;
                // Takes a fix only when both coordinates are nonzero and at least one callback has
                // come before it. For example, the second callback at 39.9, 116.4 stores
                // "39.900000" and "116.400000", because %f prints six decimals.
                if (location.getLatitude() != 0 && location.getLongitude() != 0 && fixCount > 1){
                    longitude = String.format("%f", location.getLongitude());
                    latitude  = String.format("%f", location.getLatitude());
                    address   = location.getAddrStr();
                    addrContent.setText(address);
                    String addr = address;
                    // A blank address still leaves the coordinates stored and shown, but the
                    // client keeps running, so the next callback overwrites them.
                    if(addr != null && addr.trim().length() > 0){
                        //获取服务器时间
                        startLoader();
                        // Stops after the loader starts, so at most one loader results per
                        // accepted fix.
                        locationClient.stop(); // 结束定位
                    }
                }

            }
            else{
                // Same acceptance rule as the mock branch, without touching the blacklist fields.
                if (location.getLatitude() != 0 && location.getLongitude() != 0 && fixCount > 1){
                    longitude = String.format("%f", location.getLongitude());
                    latitude  = String.format("%f", location.getLatitude());
                    address   = location.getAddrStr();
                    addrContent.setText(address);
                    String addr = address;
                    if(addr != null && addr.trim().length() > 0){
                        //获取服务器时间
                        startLoader();
                        locationClient.stop(); // 结束定位
                    }
                }

            }

        }
    }



    /**
     * Only logs the two SDK error actions; any other action name is printed as received.
     */
    public class SDKReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d("", "action: " + action);
            if (action.equals("permission check error")) {
                System.out.println("key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置");
            } else if (action.equals("network error")) {
                System.out.println("网络出错");
            }else{
                System.out.println("SDKReceiver==="+action);
            }
        }
    }

    @Override
    public Object getLoadingProgressData() {

            return getLoginInfo();

    }
}
