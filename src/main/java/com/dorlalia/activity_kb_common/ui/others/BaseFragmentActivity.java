/*
 * Base activity that, on creation, colours the status bar, listens for the local "enter_app"
 * broadcast, loads the current user into static fields and opens the instant-messaging websocket
 * unless connectionPaused is set. A background HandlerThread turns message codes 0 (connected) and
 * 1 (disconnected) into network-state broadcasts and, for code 0, reconnects. The connection
 * state, user fields, client and handler are static, so every subclass instance shares and
 * overwrites them. loadUserInfo must run before connectWebSocket, because the connection URL is
 * built from userAccount and imToken.
 */
package com.dorlalia.activity_kb_common.ui.others;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import util.StatusBarUtil;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.im.NVWebSocketClient;
import com.dorlalia.activity_kb_common.ui.im.StrUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import config.AppKeyConfig;

import config.AppConfig;
import config.ColorUtil;
import config.DebugLog;

public class BaseFragmentActivity extends FragmentActivity {
    /**
     * 1 means disconnected and 2 means connected; the handler sets it, and resetNetworkState puts
     * it back to 1.
     */
    public static int networkState = 1;

    public String logTag = "BaseFragmentActivity";

    // 网络处理
    public static CustomDialog progressDialog = null;
    public static Context currentContext = null;
    /**
     * Each onCreate replaces this with a handler on that activity's own thread, so senders post
     * what=0 for connected and what=1 for disconnected to the most recently created activity.
     */
    public static Handler messageHandler = null;
    HandlerThread handlerThread = null;
    BaseFragmentActivity.LoginStateReceiver receiver;
    public static String userType = "";
    //用户中心
    public static String userAccount;
    public static String imToken;
    public static String userName;
    public static String userId;
    //即时通信
    public static NVWebSocketClient webSocketClient = null;
    public static int retryCount = 0;
    public static boolean autoReconnect = true;
    public static int unusedCount = 0;
    /**
     * After the first connected message it is 1, and every later connected message triggers a
     * reconnect.
     */
    public static int connectState = 0; // 0初次进入即时通讯模块,
    public static boolean connectionPaused = false; // IM链接暂停，不进行IM链接处理

    /**
     * Combines fields of AppConfig.currentUser with "personMessage" preferences; missing
     * preference keys become empty strings and are still sent in the connection URL.
     */
    public void loadUserInfo() {
        SharedPreferences sp;
        sp = getSharedPreferences("personMessage", Context.MODE_PRIVATE);
        userAccount = AppConfig.currentUser.uuid;
        imToken = sp.getString("imToken", "");
        userId = sp.getString("uid", "");
        userName = AppConfig.currentUser.xm;
        userType = AppConfig.currentUser.usertype;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setColor(this, ColorUtil.getColor(this, R.color.mainGreen));
        currentContext = this;
        IntentFilter loginStateFilter = new IntentFilter("enter_app");
        receiver = new BaseFragmentActivity.LoginStateReceiver();
        BaseApplication.broadcastManager.registerReceiver(receiver, loginStateFilter);
        loadUserInfo();
        if (!connectionPaused) {
            connectWebSocket();
        }
        initHandler();
        //初始化需要再执行的代码
        afterInit();
    }

    public void afterInit() {

    }

    private void connectWebSocket() {
        try {
            // The query string is built by plain concatenation. The previous client is disconnected
            // first. If construction or connect throws, the exception is swallowed, and a failed
            // constructor leaves the previous, disconnected client in the field.
            if (webSocketClient != null) {
                webSocketClient.disconnect();
            }
            webSocketClient =
                    new NVWebSocketClient(BaseApplication.imWsUrl + "/websocket/connection.do?userAccount=" + userAccount + "&appKey=" + AppKeyConfig.appKey + "&tok=" + imToken
                            + "&dev=" + BaseApplication.deviceType
                            + "&env=" + BaseApplication.env, this);
            currentContext = this;
            webSocketClient.connect();
        } catch (Exception ex) {

        }
    }

    /**
     * handleMessage runs on this background thread, not the UI thread; onDestroy quits the
     * thread's looper.
     */
    private void initHandler() {

        handlerThread = new HandlerThread("handlerThread");
        handlerThread.start();
        messageHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                int code = msg.what;
                switch (code) {
                    case 0:
                        // 网络转为已连接; 链接IM
                        currentContext = BaseFragmentActivity.this; // 重新设置当前的context
                        networkState = 2;
                        Intent intent1 = new Intent();
                        intent1.setAction(StrUtil.MessageActivity);
                        intent1.putExtra("flag", "network");
                        intent1.putExtra("network", "network_connected");
                        BaseApplication.broadcastManager.sendBroadcast(intent1);
                        // 链接IM
                        if (connectState == 0) {
                            connectState = 1; // 已进入即时通讯界面
                        } else {
                            if (!connectionPaused) {
                                connectWebSocket();
                            }
                        }

                        break;
                    case 1:
                        // 网络断开状态转换
                        networkState = 1;
                        DebugLog.log("======xxxxx", "2222222");
                        Intent intent2 = new Intent();
                        intent2.setAction(StrUtil.MessageActivity);
                        intent2.putExtra("flag", "network");
                        intent2.putExtra("network", "network_disconnected");
                        BaseApplication.broadcastManager.sendBroadcast(intent2);
                        break;
                }
            }
        };
    }


    /**
     * Expects a "flag" extra, because equals is called on it directly; "background" disconnects
     * but keeps the client, and any other value reloads the user and reconnects.
     */
    class LoginStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String flag = intent.getStringExtra("flag");
            if (flag.equals("background")) {
                if (webSocketClient != null) {
                    webSocketClient.disconnect();
                }
            } else {
                loadUserInfo();
                if (!connectionPaused) {
                    connectWebSocket();
                }
            }
        }
    }

    /**
     * Unregisters the receiver and stops the handler thread; the shared websocket client is not
     * disconnected here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.broadcastManager.unregisterReceiver(receiver);
        handlerThread.quit();
        resetNetworkState();
    }

    /**
     * 重置网络信息
     */
    public void resetNetworkState() {
        networkState = 1;
    }

}
