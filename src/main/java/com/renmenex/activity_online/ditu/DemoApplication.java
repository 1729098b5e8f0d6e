/*
 * Sets up the map SDK when the application process starts, first marking the privacy agreement and
 * then initializing it with the application context. On termination it releases the face SDK
 * singleton. It also holds static liveness and API-level settings as process-wide state.
 */
package com.renmenex.activity_online.ditu;

import android.app.Application;

import com.baidu.idl.face.platform.FaceSDKManager;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.mapapi.SDKInitializer;

import java.util.ArrayList;
import java.util.List;

import config.DebugLog;

public class DemoApplication extends Application {
    public static List<LivenessTypeEnum> livenessList = new ArrayList<>();
    public static boolean isNeedRgbDetect = false;

    public static int apiLevel = 28;

    @Override
    public void onCreate() {
        super.onCreate();

        SDKInitializer.setAgreePrivacy(this, true);//百度地图Application配置，确保SDKInitializer.initialize(this)之前调用此方法。
        SDKInitializer.initialize(getApplicationContext());//百度地图Application配置

        DebugLog.log("DemoApplication","onCreate onCreate");

    }

    @Override
    public void onTerminate() {
        DebugLog.log("DemoApplication","onTerminate onTerminate");

        // Releases the face SDK before the superclass handles termination.
        FaceSDKManager.getInstance().release();

        super.onTerminate();
    }



}
