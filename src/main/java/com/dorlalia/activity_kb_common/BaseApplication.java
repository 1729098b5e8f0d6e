/*
 * Application object that keeps app-wide state in static fields and sets up crash reporting,
 * connectivity tracking and the messaging socket. onCreate fills the shared fields and then stops
 * in any process whose name contains ":mini". In other processes it also registers activity
 * callbacks, reads the network state, listens for connectivity and foreground/background changes,
 * and starts the JMessage client. handleImConfig picks a messaging mode from a server config
 * object, and startImLogin then opens the WebSocket and a background network handler. Socket text
 * is rebroadcast through messageHandler, and checkResponse with requestLoginInfo fetches a new
 * login token when a response carries errcode "-1".
 */
package com.dorlalia.activity_kb_common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.neovisionaries.ws.client.WebSocket;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import cn.jpush.im.android.api.JMessageClient;

import app.util2.UserIdUtils;
import com.dorlalia.activity_kb_common.bean.CheckWifiBean;
import com.dorlalia.activity_kb_common.ui.im.ForegroundCallbacks;
import com.dorlalia.activity_kb_common.ui.im.NVWebSocketClient;
import com.dorlalia.activity_kb_common.ui.im.StrUtil;
import com.dorlalia.activity_kb_common.ui.others.DeviceUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.util.PhoneMessageTools;
import com.dorlalia.util.LogUtil2;
import com.dorlalia.util.LogUtil3;
import config.AppConfig;
import network.HttpRequest;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state is static so receivers and callbacks can reach it without holding the instance;
 * instance and appContext stay null until onCreate has run in the current process.
 */
public class BaseApplication extends Application {

    //区分品牌的标记
    public static String phoneBrand = "";

    /**
     * Reset to empty in onCreate for non-mini processes; nothing else in this class writes it.
     */
    public static String processSuffix = "";

    /**
     * Set to false at the start of every onCreate.
     */
    public static boolean appInitDone;

    /**
     * Set to 0 when the server sends a "closed" text over the socket.
     */
    public static int wsConnectState;

    /**
     * 0 means the next "connected" message on networkHandler only records that it was seen; once
     * it is 1, later "connected" messages may reconnect the socket.
     */
    public static int imInitialized;

    //重连检测标记
    public static boolean needReconnect;

    /**
     * Rebuilt on every call to their getters, so these fields only hold the last options built.
     */
    private DisplayImageOptions roundOptions, pictureOptions;

    /**
     * Static so the library singleton is initialised once, on the first getImageLoader call.
     */
    private static ImageLoader imageLoader;

    /**
     * Background thread whose looper backs networkHandler; initNetworkHandler replaces it on each
     * call.
     */
    HandlerThread handlerThread;

    /**
     * Filled and emptied by lifecycleCallbacks, which are only registered outside the mini
     * process, so in that process it stays empty.
     */
    private List<Activity> activityList;

    //网络状态：1为断开，2为已连接
    public static int networkState = 1;

    //使用新消息平台标记
    public static String imServiceMode = "0";

    public static String defaultMode = "1";

    /**
     * Set to true in onCreate; no other write appears in this class.
     */
    public static boolean appRunning = true;

    //新消息用户token
    public static String imToken = "";

    /**
     * Filled from the "uid" preference by loadImSession and cleared in onCreate.
     */
    public static String imUid = "";

    //网络参数类型
    public static String env = "prod";

    //设备类型
    public static String deviceType = "phone";

    //消息请求url服务地址
    public static String imHttpUrl = "";

    //消息请求长链接接口地址
    public static String imWsUrl = "";

    /**
     * Created while the application object is constructed, so it runs on that thread's looper;
     * socket listener threads post here to leave their own thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled, which is what the socket listener in connectWebSocket
            // posts; any other message is ignored.
            if (msg.what == 1) {
                String returnResult = (String) msg.obj;
                try {
                    // Text that is not a JSON object throws here and ends in the catch, so it is
                    // dropped.
                    JSONObject jsonObject = new JSONObject(returnResult);
                    // getString throws when "txt" is missing, so a message without "txt" is never
                    // forwarded, even if it has every other field.
                    String result = jsonObject.getString("txt");
                    LogUtil3.log("===BaseApplication", "返回的字段txt对应的值" + result);
                    // A server-side "closed" text tears the link down locally and tells listeners
                    // with Tag "app" and Statue "0" instead of passing a chat message on.
                    if (result.equals("closed")) {
                        LogUtil3.log("===BaseApplication", "：由于异步登录，长链接断开的时候");
                        // Acts on whichever client the latest connectWebSocket call stored.
                        webSocketClient.disconnect();
                        wsConnectState = 0;
                        Intent intent_mess = new Intent(StrUtil.app);
                        intent_mess.putExtra("Tag", "app");
                        intent_mess.putExtra("Statue", "0");
                        // Local broadcast, so only receivers registered with LocalBroadcastManager
                        // in this process get it.
                        broadcastManager.sendBroadcast(intent_mess);
                    } else {
                        //必需字段，缺少时抛出异常
                        jsonObject.getString("mtp");
                        // Together with the mtp check, a text missing fid or tid throws and is not
                        // forwarded.
                        jsonObject.getString("fid");
                        jsonObject.getString("tid");
                        // The raw text travels under "jsonObject", so the receiver parses it again
                        // itself.
                        Intent intent_mess = new Intent(StrUtil.app);
                        intent_mess.putExtra("jsonObject", returnResult);
                        intent_mess.putExtra("Tag", "mess");
                        intent_mess.putExtra("Statue", "0");
                        broadcastManager.sendBroadcast(intent_mess);
                    }
                } catch (Exception e) {
                    // Parse failures and missing required fields end here; the message is lost and
                    // only a stack trace is printed.
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Only the created and destroyed callbacks change state; the others just log.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityStopped(Activity activity) {
            LogUtil2.d("BaseApplication", "onActivityStopped.");
        }

        @Override
        public void onActivityStarted(Activity activity) {
            LogUtil2.d("BaseApplication", "onActivityStarted.");
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            LogUtil2.d("BaseApplication", "onActivityResumed.");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            LogUtil2.d("BaseApplication", "onActivityPaused.");
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            LogUtil2.d("BaseApplication", activity.getClass() + "onActivityDestroyed.");
            c.k.b.a.a_2.d().a(activity);
            // Removing on destroy keeps activityList to activities that are still alive, which
            // showLogoutDialog and updateWebProgress rely on.
            activityList.remove(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            LogUtil3.log("BaseApplication", "app-" + activity.getClass() + "onActivityCreated");
            // Activities are appended in creation order, so the list runs from oldest to newest.
            activityList.add(activity);
        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        LogUtil2.d("loadDex", "App attachBaseContext ");
        // The process check works here because super.attachBaseContext has already attached the
        // context that getSystemService needs.
        if (!isMiniProcess()) {
            //android版本5.0以下
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            }
        }

    }

    public static String cleanAccount(String username) {
        String s = username.replace("_", "a");
        //'@','.','|'
        String s1 = s.replace("@", "");
        String s2 = s1.replace(".", "");
        String s3 = s2.replace("|", "");
        return s3;
    }

    /**
     * Read as a guard by startImLogin, the network handler and baseReciver; while true, no login
     * or reconnect is started.
     */
    public static boolean imLoginBusy;

    /**
     * Set in onCreate; baseReciver casts it back to BaseApplication to call instance methods.
     */
    public static Context appContext;

    /**
     * Null until initNetworkHandler runs; what 0 means connected and 1 means disconnected, and
     * both are handled on handlerThread.
     */
    public static Handler networkHandler;

    /**
     * Replaced by every connectWebSocket call and null before the first one.
     */
    public static NVWebSocketClient webSocketClient;

    /**
     * 获得自身的实例
     */
    public static BaseApplication getInstance() {
        // Returns the object stored in onCreate, or null if onCreate has not yet run.
        return instance;
    }

    /**
     * Quits any earlier thread first, so repeated logins do not leave old loopers running, then
     * points networkHandler at the new looper.
     */
    private void initNetworkHandler() {
        if (handlerThread != null) {
            handlerThread.quit();
        }
        handlerThread = new HandlerThread("handlerThread");
        handlerThread.start();
        networkHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Values other than 0 and 1 fall through the switch and do nothing.
                switch (msg.what) {
                    case 0:
                        networkState = 2;
                        Intent connectedIntent = new Intent(StrUtil.MessageActivity);
                        connectedIntent.putExtra("flag", "network");
                        connectedIntent.putExtra("network", "network_connected");
                        // This is a system-wide broadcast with action StrUtil.MessageActivity, not
                        // a local one, unlike the socket messages.
                        sendBroadcast(connectedIntent);
                        // Example: after a cold start imInitialized is 0, so the first connected
                        // event only sets it to 1; a later one with needReconnect true and
                        // imLoginBusy false calls connectWebSocket. startImLogin sets it to 1
                        // before creating this handler, so after a login every connected event can
                        // reconnect.
                        if (imInitialized == 0) {
                            //第一次
                            imInitialized = 1;
                        } else {
                            //非第一次
                            //判断服务器是否需要重连，不是正在登录才重连
                            if (needReconnect && !imLoginBusy) {
                                LogUtil3.log("===BaseApplication", "返回的字段txt对应的值" + "initBackground");
                                // Runs on handlerThread, so the new client is created and
                                // connected off the main thread.
                                connectWebSocket();
                            }
                        }
                        break;
                    case 1:
                        LogUtil3.log("======xxxxx", "2222222");
                        // A disconnect only updates state and broadcasts; it does not close the
                        // socket.
                        networkState = 1;
                        Intent disconnectedIntent = new Intent(StrUtil.MessageActivity);
                        disconnectedIntent.putExtra("flag", "network");
                        disconnectedIntent.putExtra("network", "network_disconnected");
                        sendBroadcast(disconnectedIntent);
                        break;
                }
            }
        };
    }

    /**
     * Emptied on every onCreate, or recreated if something set it to null.
     */
    public static List<String> pendingList = new ArrayList<>();

    public static int pendingCount;

    /**
     * Public and static, so outside code can also replace it; getInstance returns whatever it
     * holds.
     */
    public static BaseApplication instance;

    /**
     * ForegroundCallbacks.init must run before get() returns the tracker the listener is added to.
     */
    private void initForegroundListener() {
        //注册前后台状态监听
        ForegroundCallbacks.init(this);
        ForegroundCallbacks.get().addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {
                LogUtil3.log("BaseApplication", "当前程序切换到前台");
                Intent mIntent = new Intent("enter_app");
                mIntent.putExtra("flag", "foreground");
                // The explicit component is the binary name of the nested receiver class, so
                // renaming baseReciver, this class or the package stops delivery without any
                // error.
                mIntent.setComponent(new ComponentName("com.dorlalia.activity_kb_common", "com.dorlalia.activity_kb_common" + ".BaseApplication$baseReciver"));
                sendBroadcast(mIntent);
            }

            @Override
            public void onBecameBackground() {
                LogUtil3.log("BaseApplication", "当前程序切换到后台");
                Intent mIntent = new Intent("enter_app");
                mIntent.putExtra("flag", "background");
                mIntent.setComponent(new ComponentName("com.dorlalia.activity_kb_common", "com.dorlalia.activity_kb_common" + ".BaseApplication$baseReciver"));
                sendBroadcast(mIntent);
            }
        });
    }

    /**
     * getProcessName returns "" when the lookup fails, so a failed lookup counts as not the mini
     * process.
     */
    public boolean isMiniProcess() {
        String processName = getProcessName(this);
        if (processName.contains(":mini")) {
            LogUtil2.d("loadDex", ":mini start!");
            return true;
        }
        return false;
    }

    public void checkPhoneBrand() {
        try {
            if (phoneBrand.equals("HuaWei")) {
            } else if (phoneBrand.equals("MeiZu")) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Crash reporting starts first so failures later in startup can be reported; the shared fields
     * are set before super.onCreate and before the mini-process return, so they exist in every
     * process.
     */
    @Override
    public void onCreate() {
        //初始化bugly
        initCrashReport();
        appContext = this;
        appRunning = true;
        activityList = new ArrayList<>();
        serviceSwitches = new HashMap<>();
        broadcastManager = LocalBroadcastManager.getInstance(this);
        // 50 dp converted to pixels and truncated: at a density of 3.0 this is 150, and at 2.75 it
        // is 137.
        titleBarHeight = (int) (50 * getResources().getDisplayMetrics().density);
        super.onCreate();
        //初始化
        instance = this;
        appInitDone = false;
        if (pendingList != null) {
            pendingList.clear();
        } else {
            pendingList = new ArrayList<String>();
        }
        // The mini process stops here: no lifecycle callbacks, network receiver, foreground
        // listener, JMessage client or WebView suffix are set up in it.
        if (isMiniProcess()) {
            return;
        }
        // Login credentials always start empty; loadImSession or the login flow fills them again.
        imToken = "";
        imUid = "";
        processSuffix = "";
        //注册生命周期回调，监听当前程序
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        //初始化检查网络
        checkNetworkState(this);
        // The receiver only acts when the context it is handed is this application object.
        registerReceiver(new NetworkConnectChangedReceiver(), new android.content.IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        //app前后台切换监听
        initForegroundListener();
        JMessageClient.setDebugMode(true);
        JMessageClient.init(getApplicationContext(), true);

        //OPPO手机停止FinalizerWatchdogDaemon
        try {
            String manufacturer = DeviceUtil.getManufacturer();
            // Upper-casing makes the comparison ignore case; any exception from the device lookup
            // or the watchdog call is caught so startup continues.
            String manufacturer_upcase = manufacturer.toUpperCase();
            if (manufacturer_upcase.equals("OPPO")) {
                stopFinalizerWatchdog();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        //非主进程的WebView使用单独的数据目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = findProcessName(this);
            if (!"com.dorlalia.activity_kb_common".equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }


    }

    /**
     * Uses readProcessName from /proc instead of ActivityManager. Uploads are on only when that
     * name equals the package name, or when it cannot be read. Reports are delayed by 20000 ms,
     * which is 20 seconds.
     */
    public void initCrashReport() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            Context context = getApplicationContext();
            String packageName = context.getPackageName();
            String processName = readProcessName(android.os.Process.myPid());
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            //只在主进程上报
            strategy.setUploadProcess(processName == null || processName.equals(packageName));
            strategy.setAppVersion(packageInfo.versionName);
            strategy.setAppPackageName(packageInfo.packageName);
            strategy.setAppReportDelay(20000L);
            CrashReport.setIsDevelopmentDevice(context, false);
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从/proc/pid/cmdline读取进程名称
     */
    private static String readProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 停止FinalizerWatchdogDaemon守护线程
     */
    public static void stopFinalizerWatchdog() {
        try {
            Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);

            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);

            Object object = field.get(null);
            method.invoke(object);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onTerminate() {
        // Undoes the registration done in onCreate.
        unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        super.onTerminate();
    }

    /**
     * 获取进程名称
     */
    public static String getProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                    .getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return "";
    }


    /**
     * 遍历现有进程，找出当前pid所对应的进程名
     *
     * @param context
     * @return
     */
    public String findProcessName(Context context) {
        if (context == null) {
            return null;
        }
        String processName = null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : manager.getRunningAppProcesses()) {
            if (appProcess.pid == android.os.Process.myPid()) {
                processName = appProcess.processName;
                break;
            }
        }
        return processName;
    }

    /**
     * Reads the "SHA1-Digest" attribute of the "classes2.dex" entry from the APK's jar manifest. A
     * missing manifest or entry throws inside the try and gives null; the jar is always closed in
     * finally.
     */
    private String getDexSha1(Context context) {
        String apkpath = context.getApplicationInfo().sourceDir;
        JarFile localJarFile = null;
        try {
            localJarFile = new JarFile(apkpath);
            Attributes localAttributes = localJarFile.getManifest().getEntries().get("classes2.dex");
            String dexsha1 = localAttributes.getValue("SHA1-Digest");
            return dexsha1;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (localJarFile != null) {
                try {
                    localJarFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void saveDexDigest(Context context) {
        // MODE_MULTI_PROCESS plus a synchronous commit make the value visible to other processes
        // of the app; a null digest is stored as null.
        SharedPreferences sp = context.getSharedPreferences("2.6.204", Context.MODE_MULTI_PROCESS);
        String dexsha1 = getDexSha1(context);
        sp.edit().putString("dex2-SHA1-Digest", dexsha1).commit();
    }

    public List<Activity> getActivityList() {
        return activityList;
    }

    /**
     * Builds new options on every call; loading, empty-URI and failed images all show the same
     * drawable, with both memory and disk caching.
     */
    public DisplayImageOptions getPictureOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.pic_loading);
        builder.showImageForEmptyUri(R.drawable.pic_loading);
        builder.showImageOnFail(R.drawable.pic_loading);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        pictureOptions = builder.build();
        return pictureOptions;
    }

    public DisplayImageOptions getRoundOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(false);
        builder.considerExifParams(true);
        // Rounded corners with a radius of 1 pixel; these options cache in memory only, not on
        // disk.
        builder.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(1));
        roundOptions = builder.build();
        return roundOptions;
    }

    public void handleImConfig(JSONObject jsonObject, callback.HttpCallback resultCallback) {
        try {
            //处理im配置项解析
            if (jsonObject.has("imfs")) {
                String imfs = jsonObject.getString("imfs");
                if ("im".equals(imfs)) {
                    imServiceMode = "2";
                    //im必须配地址
                    if (jsonObject.has("imurl") && jsonObject.getString("imurl") != null && jsonObject.getString("imurl").length() > 0) {
                        String imurl = jsonObject.getString("imurl");
                        imHttpUrl = "http://" + imurl + "/common/";
                        //长链接地址
                        imWsUrl = "ws://" + imurl;
                    } else {
                        imServiceMode = "0";
                    }
                } else {
                    imServiceMode = "1";
                }
            } else {
                imServiceMode = "1";
            }
        } catch (Exception e) {
            imServiceMode = "0";
            e.printStackTrace();
        }
        // The caller learns the mode with code 0 before the switch below runs, and a null callback
        // throws before the switch can run.
        resultCallback.getResult(0, imServiceMode);
        //初始化使用哪个消息类型：
        switch (imServiceMode) {
            case "0":
                tracker.ActivityTracker.attach(this);
                tracker.ActivityTracker.stop(this);
                JMessageClient.logout();
                break;
            case "1":
                tracker.ActivityTracker.attach(this);
                tracker.ActivityTracker.start(this);
                break;
            case "2":
                tracker.ActivityTracker.attach(this);
                tracker.ActivityTracker.stop(this);
                JMessageClient.logout();
                loadImSession();
                break;
        }
    }

    /**
     * Connects only when no login is running, the current user's uuid is not blank and imToken is
     * not blank; it expects AppConfig.currentUser to be non-null. This method does not set
     * imLoginBusy itself.
     */
    public void startImLogin() {
        //im防重复登录状态
        if (imLoginBusy) {
            //当前正在登录
        } else {
            String username = AppConfig.currentUser.uuid;

            //用户uuid和im参数都存在时，初始化im
            if (username != null && username.trim().length() > 0) {
                String token = imToken;
                if (token != null && token.trim().length() > 0) {
                    // Set before the handler exists, so every connected event after this login may
                    // reconnect.
                    imInitialized = 1;//消息监听状态
                    //长连接
                    LogUtil3.log("===BaseApplication", "返回的字段txt对应的值" + "ImLogin");
                    connectWebSocket();
                    // Created after the connect call, so reconnects on network changes only start
                    // once a login has been attempted.
                    initNetworkHandler();//初始化监听网络状态
                }
            }
        }
    }

    /**
     * 读取已保存的im token和uid
     */
    public void loadImSession() {
        SharedPreferences sharedPreferences = getSharedPreferences("personMessage", Context.MODE_PRIVATE);
        String uuid = AppConfig.currentUser.uuid;
        imToken = sharedPreferences.getString("imToken", "");
        imUid = sharedPreferences.getString("uid", "");
    }

    /**
     * Static so the system can create it from the explicit intents sent by the foreground
     * listener; it only acts while the messaging mode ends with "2".
     */
    public static class baseReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("flag");
            LogUtil3.log("===BaseApplication", "进入广播");
            //判断消息服务是新的才走
            if (imServiceMode.endsWith("2")) {
                if (action.equals("background")) {
                    //后台断开长链接
                    try {
                        // The exception from a client that has not been created yet is caught
                        // here.
                        webSocketClient.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (action.equals("foreground")) {
                    ((BaseApplication) appContext).loadImSession();
                    if (needReconnect && !imLoginBusy) {
                        LogUtil3.log("===BaseApplication", "返回的字段txt对应的值" + "baseReciver");
                        ((BaseApplication) appContext).connectWebSocket();
                    }
                }
            }
        }
    }

    /**
     * Returns the static flag that setNetworkAvailable keeps up to date.
     */
    public boolean isNetReady() {
        return netReady;
    }

    /**
     * Starts true and changes only through setNetworkAvailable.
     */
    public static boolean netReady = true;

    public static String versionFlag = "0";

    public static String cachedFlagF = "";

    public static String cachedFlagG = "";

    public static String cachedFlagH = "";

    public static String cachedFlagI = "";

    public static String cachedFlagJ = "";

    public static String thirdPartyFlag = "false";

    /**
     * Replaced by a new empty map in onCreate.
     */
    public static HashMap<String, String> serviceSwitches = new HashMap<String, String>();

    //应用内广播
    public static LocalBroadcastManager broadcastManager;

    //标题栏高度（像素，不含状态栏）
    public static int titleBarHeight;

    //接口缓存时长：action&step -> 秒
    public static HashMap<String, Integer> cacheTimeMap = new HashMap<String, Integer>();

    //请求时间：缓存键 -> 毫秒
    public static HashMap<String, String> requestTimes = new HashMap<String, String>();

    public static String appLoadKey = "";

    //页面之间传递的参数，页面销毁时清空
    public static HashMap<String, String> pageParams = new HashMap<String, String>();

    //截屏分享："1"为开启
    public static String screenShotShare = "0";

    //进入前需要显示业务须知的菜单
    public static List<String> ywxzMenuCodes = new ArrayList<String>(java.util.Arrays.asList("wsxk_zx", "wsxk_bx", "qdtlx",
            "wsxk_cxx", "wsxk_cxxjg", "wsxk_tx", "wsxk_yx", "wsxk_yxjg", "wsxk_zxjg", "zgjbxx", "szstfk", "qrxyjc", "ksap",
            "djksbmjf", "bysjcjlr_v17", "bysjcjlr", "hjcjlr", "kccjlr", "jkap", "xqbdqr", "xqbd", "jxpj_java", "jsjxpj_java"));

    //服务配置（登录返回的配置项）
    public static String serviceAvatar = "";
    public static String switchPrivate = "";
    public static String serviceCzt = "";
    public static String openTxlb = "";
    public static String openMt = "";
    public static String openXyq = "";
    public static String openSsj = "";
    public static String serviceTpxw = "";
    public static String serviceZxConf = "1|5";
    public static String serviceBzyfk = "";
    public static String serviceZhaq = "";
    public static String serviceXxH5 = "";
    public static String serviceWjdc = "";
    public static String serviceMes = "";
    public static String serviceWeb = "";
    public static String serviceJkap = "";
    public static String serviceJrkb = "";
    public static String servicePtzx = "";
    public static String serviceZx = "";
    public static String serviceKaoshidjs = "";
    public static String serviceJxhdH5 = "";
    public static String serviceConcerMenu = "true";
    public static String syzyz = "false";
    public static String configLoadTime = "";
    public static String cachedSetting = "";
    public static HashMap<String, String> flagMap = new HashMap<String, String>();
    public static String menuOperNum = "";
    public static String menuSepTime = "";
    //姓名脱敏
    public static String maskAllNames = "false";
    public static String maskSwitch = "false";
    public static String maskLevel = "0";
    //菜单名称按资源文件显示（多语言）："1"为开启
    public static String multiLanguage = "0";
    //课表：是否显示校区、格子显示上课班级
    public static String sfxsxqFlag = "";
    public static String gzxsskbjFlag = "";
    //操作系统标识
    public static String osName = "android";
    //密码是否编码后提交："1"为编码
    public static String pwdEncryptFlag = "0";
    //验证码类型（绑定手机、找回密码等页面的来源）
    public static String verifyCodeType = "";
    //调试信息（账号安全页打印；代码中无写入处）
    public static String debugInfo = "";
    public static boolean hasNewVersion = false;
    public static boolean festivalLogo = false;
    public static boolean quickLogin = false;
    public static boolean casLogin = false;
    public static boolean loggedIn = false;
    public static boolean crashReported = false;
    public static boolean jiguangLoggedOut = true;
    public static boolean imLoggedIn = false;
    public static String hffkxxEnabled = "";
    public static String unifiedAuthFlag = "0";
    public static String forceRelogin = "false";
    public static String loginStep = "";
    public static String loginState = "";
    public static String resumeFlag = "";
    public static String launchSource = "";
    public static String cachedLoginData = "";
    public static boolean isMainShown = false;
    public static boolean isLoginPage = false;
    public static boolean needRefresh = false;
    public static boolean fromLogoPage = false;

    /**
     * Returns the context stored in onCreate, or null before it runs.
     */
    public static Context getAppContext() {
        return appContext;
    }

    public void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A new configuration is built on every call, but only the first call initialises the library
     * singleton, so later configurations are discarded. The settings are three loader threads, a 4
     * * 1024 * 1024 = 4194304-byte memory cache, decoded images up to 800x760 in memory, MD5 file
     * names and an unbounded disk cache in the app's own "ValvotorMP/Cache" directory.
     */
    public ImageLoader getImageLoader() {
        File cacheDir = StorageUtils.getOwnCacheDirectory(this, "ValvotorMP/Cache");
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder builder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(this);
        builder.memoryCacheExtraOptions(800, 760);
        builder.threadPoolSize(3);
        builder.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
        builder.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir));
        builder.memoryCacheSize(4 * 1024 * 1024);
        builder.denyCacheImageMultipleSizesInMemory();
        builder.imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(this, 5 * 1000, 30 * 1000)); // connectTimeout (5 s), readTimeout (30 s)
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = builder.build();
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(config);
        }
        return imageLoader;

    }

    /**
     * 网络模块
     */
    public static class NetworkConnectChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                if (context instanceof BaseApplication) {
                    final BaseApplication app = BaseApplication.getInstance();
                    checkNetworkState(context);
                }
            }
        }
    }

    /**
     * Connected Wi-Fi, mobile or another type sets netReady true and enable "1"; a network that is
     * present but not connected, or no active network, sets false and "0". The result is always
     * sent to ValvotorActivity$WifiReceiver; an exception anywhere skips that broadcast.
     */
    private static void checkNetworkState(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            LogUtil2.d("entra", "CONNECTIVITY_ACTION");
            // 获取代表联网状态的NetWorkInfo对象
            NetworkInfo info = manager.getActiveNetworkInfo();
            CheckWifiBean bean = new CheckWifiBean();
            if (info != null) {
                if (info.isConnected()) {
                    //联网状态
                    // 获取当前的网络连接是wifi还是移动网络
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        setWifiAvailable(true);
                        LogUtil2.d("BaseApplication", "当前WiFi连接可用 ");
                        setNetworkAvailable(true);
                        bean.setEnable("1");
                    } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        setMobileAvailable(true);
                        LogUtil2.d("BaseApplication", "当前移动网络连接可用 ");
                        setNetworkAvailable(true);
                        bean.setEnable("1");
                    } else {
                        setNetworkAvailable(true);
                        bean.setEnable("1");
                    }
                } else {
                    //断网
                    LogUtil2.d("BaseApplication", "当前没有网络连接，请确保你已经打开网络 ");
                    setNetworkAvailable(false);
                    bean.setEnable("0");
                }
                // Only reached when info is non-null, so these calls are not made when there is no
                // active network.
                LogUtil2.d("entra", "info.getTypeName()" + info.getTypeName());
                LogUtil2.d("entra", "getSubtypeName()" + info.getSubtypeName());
                LogUtil2.d("entra", "getState()" + info.getState());
                LogUtil2.d("entra", "getDetailedState()" + info.getDetailedState().name());
                LogUtil2.d("entra", "getDetailedState()" + info.getExtraInfo());
                LogUtil2.d("entra", "getType()" + info.getType());
            } else {
                LogUtil2.d("BaseApplication", "当前没有网络连接，请确保你已经打开网络 ");
                setWifiAvailable(false);
                setMobileAvailable(false);
                setOfflineState(false);
                setNetworkAvailable(false);
                bean.setEnable("0");
            }

            // Explicit component, so only that nested receiver class gets the "enable" extra, and
            // a rename breaks delivery silently.
            Intent localBroadcast = new Intent("com.set.wifi.state");
            localBroadcast.putExtra("enable", bean.getEnable());
            localBroadcast.setComponent(new ComponentName("com.dorlalia.activity_kb_common", "com.dorlalia.activity_kb_common.ValvotorActivity$WifiReceiver"));
            context.sendBroadcast(localBroadcast);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Classifies the network the same way as checkNetworkState and updates netReady, but sends no
     * broadcast and catches nothing. The context's application must be a BaseApplication or the
     * cast throws.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        LogUtil2.d("entra", "getNetState");
        // 获取代表联网状态的NetWorkInfo对象
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        CheckWifiBean bean = new CheckWifiBean();
        if (info != null) {
            if (info.isConnected()) {
                //联网状态
                // 获取当前的网络连接是wifi还是移动网络
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    LogUtil2.d("BaseApplication", "当前WiFi连接可用 ");
                    bean.setEnable("1");
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    LogUtil2.d("BaseApplication", "当前移动网络连接可用 ");
                    bean.setEnable("1");
                } else {
                    bean.setEnable("1");
                }
            } else {
                //断网
                LogUtil2.d("BaseApplication", "当前没有网络连接，请确保你已经打开网络 ");
                bean.setEnable("0");
            }
            LogUtil2.d("entra", "info.getTypeName()" + info.getTypeName());
            LogUtil2.d("entra", "getSubtypeName()" + info.getSubtypeName());
            LogUtil2.d("entra", "getState()" + info.getState());
            LogUtil2.d("entra", "getDetailedState()" + info.getDetailedState().name());
            LogUtil2.d("entra", "getDetailedState()" + info.getExtraInfo());
            LogUtil2.d("entra", "getType()" + info.getType());
        } else {
            LogUtil2.d("BaseApplication", "当前没有网络连接，请确保你已经打开网络 ");
            bean.setEnable("0");
        }

        // "1" means some active network reports connected, whatever its type.
        if (bean.getEnable().equals("1")) {
            BaseApplication app = (BaseApplication) context.getApplicationContext();
            setNetworkAvailable(true);
            return true;
        } else {
            BaseApplication app = (BaseApplication) context.getApplicationContext();
            setNetworkAvailable(false);
            return false;
        }
    }

    //离线状态
    public static void setOfflineState(boolean flag) {

    }

    //处于移动网络连接可用状态
    public static void setMobileAvailable(boolean flag) {

    }

    //设置当前状态为网络可用状态
    public static void setNetworkAvailable(boolean flag) {
        // Of the four setters, only this one stores anything.
        netReady = flag;
    }

    //设置当前WiFi状态
    public static void setWifiAvailable(boolean flag) {

    }

    /**
     * 清除密码并弹出被登出的对话框
     *
     * @param type
     * @param enable
     */

    public void showLogoutDialog(String type, String enable) {
        for (Activity activity : activityList) {
            if (activity instanceof ValvotorActivity) {
                if (type.equals("app") && enable.equals("0")) {
                    AppConfig.clearPassword(activity);
                    String title = activity.getString(R.string.user_logout_dialog_title);
                    String message = activity.getString(R.string.user_logout_dialog_message);
                    ((ValvotorActivity) activity).dialog = app.util.DialogFactory.createTitledDialog(activity, title, message, ((ValvotorActivity) activity).onClickListener);
                    ((ValvotorActivity) activity).dialog.getWindow().setLayout((int) (((ValvotorActivity) activity).mWidth * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
                    ((ValvotorActivity) activity).dialog.show();

                }
            }
        }
    }


    /**
     * wifi加载状态
     *
     * @param enable
     */
    public void updateWebProgress(String enable) {
        for (Activity activity : activityList) {
            if (activity instanceof ValvotorActivity) {
                if (enable.equals("1")) {
                    ((ValvotorActivity) activity).hideWebProgress();
                } else {
                    ((ValvotorActivity) activity).showWebProgressWithMsg(activity, "似乎已断开与互联网的连接");
                }
            }
        }
    }

    public void connectWebSocket() {
        try {
            LogUtil3.log("BaseApplication", "长链接第一次和从后台进入前台接口对接的地方");
            String token = AppConfig.currentUser.uuid;
            String url = imWsUrl + "/websocket/connection.do?userAccount=" + cleanAccount(token) + "&appKey=" + config.AppKeyConfig.appKey + "&tok=" + imToken + "&dev=" + deviceType + "&env=" + env;
            webSocketClient = new NVWebSocketClient(url, appContext);
            webSocketClient.connect();
            //日志中不输出token
            LogUtil3.log("BaseApplication", imWsUrl + "/websocket/connection.do?userAccount=" + cleanAccount(token) + "&appKey=" + config.AppKeyConfig.appKey + "&tok=***" + "&dev=" + deviceType + "&env=" + env);
            webSocketClient.setWebSocketListener(new NVWebSocketClient.WebSocketListener() {
                @Override
                public void onTextMessage(WebSocket websocket, String returnResult) throws Exception {
                    LogUtil3.log("BaseApplication", "长链接消息回调接收数据：" + returnResult);
                    Message message = new Message();
                    message.what = 1;
                    message.obj = returnResult;
                    messageHandler.sendMessage(message);
                    try {
                        JSONObject jsonObject = new JSONObject(returnResult);
                        if (jsonObject.has("txt") && jsonObject.has("mid") && jsonObject.has("tid")) {
                            if (jsonObject.getString("mid") != null && jsonObject.getString("mid").length() > 0 && jsonObject.getString("tid") != null && jsonObject.getString("tid").length() > 0) {
                                Intent intent = new Intent("messactivity_czt");
                                sendBroadcast(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            });

        } catch (Exception e) {
            // Failures while creating or connecting the client are only logged; nothing here
            // retries.
            LogUtil3.log("BaseApplication", "长链接连接出现问题或者服务器还只能在重启");
            e.printStackTrace();
        }

    }

    public static boolean isThirdLogin = false;

    public static String thirdLoginId = "";

    public static String thirdLoginTime = "";

    public static String thirdLoginSign = "";

    public static String thirdLoginUserType = "";

    /**
     * 返回状态码是否对应flag：错误信息弹窗
     *
     * @param context
     * @param json
     * @return
     */
    public boolean checkResponse(final Context context, String json, final HttpRequest.RetryCallback listener) {
        //判断是否去重登录
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("errcode") && object.has("message")) {
                String errcode = object.getString("errcode").toString();
                // The message is upper-cased before use, so "token expired" is shown or passed on
                // as "TOKEN EXPIRED".
                String message = object.getString("message").toUpperCase();
                if (errcode != null && errcode.equals("-1")) {
                    requestLoginInfo(context, listener);
                } else if (errcode != null && errcode.equals("-10")) {
                    listener.onRetryFailed(message);
                } else {
                    CustomDialog.Builder dialog = new CustomDialog.Builder(context);
                    dialog.setMessage(message);
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.cancel();
                        }
                    });
                    CustomDialog sd = dialog.create();
                    sd.setCancelable(false);
                    sd.show();
                }
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 错误信息弹窗
     *
     * @param context 所在界面
     * @return 始终返回false
     */

    public boolean showErrorDialog(final Context context, final String message) {
        if (context != null && context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                CustomDialog.Builder dialog = new CustomDialog.Builder(context);
                dialog.setMessage(message);
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.cancel();
                    }
                });
                CustomDialog sd = dialog.create();
                sd.setCancelable(false);
                sd.show();
            }
        }
        return false;
    }

    /**
     * 异步请求查询登陆参数方法
     *
     * @param context
     */
    public void requestLoginInfo(final Context context, final HttpRequest.RetryCallback listener) {

        //登陆的手机信息
        final String telNum = PhoneMessageTools.getDeviceMark(context);
        final String osVer = android.os.Build.VERSION.RELEASE;  //操作系统版本
        final String netTyp = PhoneMessageTools.getNetworkType(context);
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        //访问内容
        Map<String, String> map = new HashMap<String, String>();

        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("isky", "1");
        map.put("sjbz", telNum);
        map.put("sswl", netTyp);
        map.put("sjxh", android.os.Build.MODEL + "");
        map.put("os", "android");
        map.put("xtbb", osVer + "");
        map.put("appver", "2.6.204");

        String tmpResult = AppConfig.getLoginMode(context);
        map.put("checktoken", "true");
        if (isThirdLogin) {
            map.put("time", thirdLoginTime);
            map.put("sign", thirdLoginSign);
            map.put("usertype", thirdLoginUserType);
            map.put("action", "getThirdLoginInfoNew");
            map.put("pwd", "");
            map.put("loginmode", "0");
            map.put("loginId", thirdLoginId);
            map.put("phoneYzsf", "0");
        } else {
            map.put("action", "getLoginInfoNew");
            map.put("pwd", AppConfig.currentUser.pwdStr);
            map.put("loginmode", tmpResult);
            String loginId = "";
            if (tmpResult.equals("1")) {
                loginId = UserIdUtils.extractUserId(AppConfig.currentUser.xqzh);
            } else {
                loginId = UserIdUtils.extractUserId(AppConfig.currentUser.userid);
            }
            map.put("loginId", loginId);
        }

        HttpRequest.HttpMode httpLibrary = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest netRequest = new HttpRequest(context);
        netRequest.setUrl(url);
        netRequest.setParams(map);
        netRequest.setMethod("POST");
        netRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String returnText) {
                //获取登陆信息
                try {
                    JSONObject jsonObject = new JSONObject(returnText);
                    // A response without "flag" or "token" throws JSONException and ends in the
                    // catch with a toast; the listener is not called.
                    String flag = jsonObject.getString("flag").toString();
                    if (flag != null && flag.equals("0")) {
                        SharedPreferences.Editor sharedMessage = getSharedPreferences("personMessage", Context.MODE_PRIVATE).edit();
                        String newToken = jsonObject.getString("token").toString();
                        sharedMessage.putString("token", newToken);
                        sharedMessage.commit();
                        // The token is read back through MODE_MULTI_PROCESS preferences with the
                        // new token as the default, so currentUser.token always gets a value.
                        SharedPreferences sp = context.getSharedPreferences("personMessage", Context.MODE_MULTI_PROCESS);
                        AppConfig.currentUser.token = sp.getString("token", newToken);
                        //登录成功回调
                        listener.onRetry();
                    } else {
                        //登录失败情况
                        Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setClass(context, LoginActivity.class);
                        // An activity started from the application context needs
                        // FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK also removes the existing back stack
                        // so only the login screen is left.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        ((Activity) context).finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "服务器数据出了点问题，给您带来不便，敬请谅解", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String returnText) {
                // Always true, so every response reaches callback, and errors inside it are
                // handled there.
                return true;
            }

            @Override
            public void callbackError(Exception error) {
                // Transport errors only show a toast; neither listener method is called.
                Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
        netRequest.loadNoCache(context, "login", httpLibrary);
    }
}
