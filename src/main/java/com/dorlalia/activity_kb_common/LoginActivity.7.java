package com.dorlalia.activity_kb_common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.PersonMessage;
import com.dorlalia.activity_kb_common.bean.TmUpdateInfo;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.GenerayWebActivity;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;
import com.dorlalia.activity_kb_common.ui.zmcj.NewAppWidget;
import com.dorlalia.activity_kb_common.ui.zmcj.WidgetJkap;
import com.dorlalia.activity_kb_common.ui.zmcj.WidgetKsdjs;
import com.dorlalia.activity_kb_common.ui.zmcj.XiqueerProvider;
import com.dorlalia.util.PhoneMessageTools;

import network.HttpRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.DataLoader;
import config.DebugLog;
import config.IntentUtil2;
import config.LoadingProgressCallback;
import config.LoginStateManager;
import config.Logger;
import config.ParamEncoder;
import config.StorageConfig;
import config.WindowOverlayCheck;

import storage.LocalStore;
import tracking.ActivityTracker;

/**
 * Login screen. It handles password and third-party login, the logout cleanup that ends the
 * process, installing a downloaded update, and the result of the device-info permission request.
 */
@SuppressLint("ResourceAsColor")
public class LoginActivity extends Activity implements TextWatcher, LoadingProgressCallback {
    private static String TAG = "LoginActivity";
    CheckBox rememberCheckBox;

    TmUpdateInfo updateInfo;
    private Context context;
    private DataLoader loginHelper;
    private String lastSchoolCode = "";
    private String deviceId = "";
    private String osVersion = "";
    private String deviceModel = "";
    /**
     * Four-character mode string. The first character becomes downloadState and the second the
     * login mode. "0100" is the fallback when the stored value is unusable.
     */
    private String loginModeCode = "0100";
    String instanceLogTag = "LoginActivity";
    private String loginMode = "";
    private LinearLayout panelLayout;
    private boolean isPanelLocked = false;
    private LinearLayout buttonLayout;
    private ImageView logoImage;
    private TextView loginButtonView;
    private TextView forgotText;
    private MyEditText accountInput;//账号
    private MyEditText passwordInput;//密码
    private TextView linkText;
    private TextView titleView;
    private String schoolLoginId;
    private String cachedAccount = "";
    private String cachedName = "";
    private String cachedCode = "";
    private String cachedSign = "";
    private String cachedOpenId = "";

    private boolean autoLoginEnabled = false;
    private boolean autoLogin = false;
    private String cachedSecret = "";
    private String savedSchoolCode;

    private String deviceId2;
    private CustomPopup popup;
    private String downloadState = "0";
    private TextView modelPopupOkButton;
    private TextView schoolNameView;
    private LocalStore sessionManager;
    private boolean initialized = false;
    private boolean forceUpdateShown = false;
    private boolean autoLoginDone = false;
    private CustomPopup exitPopup;
    private NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();

    /**
     * Posts the typed account and password to the school's wapController. The request carries the
     * school code, device data and app version. Modes "3" and "4" open a web page on success;
     * every other mode goes to handleLoginResponse.
     */
    public void loginWithPassword(final Context mContext) {
        String jwt = mContext.getSharedPreferences("personMessage", Context.MODE_MULTI_PROCESS).getString("token", "");
        // A stored platform token is dropped only when both a platform code and a saved jwt exist.
        // The next login then starts without it.
        if(!sessionManager.getPlatformCode().isEmpty() && !jwt.isEmpty()){
            sessionManager.setPlatformToken("");
        }
        String themeStyle_new = AppConfig.getThemeStyle(mContext);
        SharedPreferences loginmodex = mContext.getSharedPreferences("personMessage", Context.MODE_PRIVATE);
        loginModeCode = loginmodex.getString("mode", "");
        // A missing value, three characters or fewer after trimming, or "0000" all fall back to
        // "0100". The substrings below then always have enough characters.
        if (loginModeCode == null || loginModeCode.trim().length() <= 3 || "0000".equals(loginModeCode)) {
            loginModeCode = "0100";
        }
        downloadState = "0";
        String loginMode = "1";
        if (loginModeCode.trim().length() > 3) {
            // For example, "0100" gives downloadState "0" and a local loginMode of "1", and "1200"
            // gives "1" and "2".
            downloadState = loginModeCode.trim().substring(0, 1);
            loginMode = loginModeCode.trim().substring(1, 2);
        }
        // The local loginMode is only the second mode digit. The field this.loginMode is what gets
        // sent and later tested in the callback. Theme "0" with digit "2" maps to "4"; otherwise
        // the theme style itself is sent as the mode.
        if (themeStyle_new.equals("0") && loginMode.equals("2")) {
            this.loginMode = "4";
        } else {
            this.loginMode = themeStyle_new;
        }
        autoLoginDone = false;
        String passwordStr = this.passwordInput.getText().toString();
        String apiUrl = null;
        apiUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        final Map<String, String> requestParams = new HashMap();
        // Theme "1" replaces the school's service URL with a fixed host.
        if (themeStyle_new.equals("1")) {
            apiUrl = "https://api.campus-app.example/manager//wap/wapController.jsp";
        }
        requestParams.put("loginId", this.accountInput.getText().toString().trim());
        String xxIdd = AppConfig.currentUser.xxdm;
        if (xxIdd == null) {
            xxIdd = "";
        }
        requestParams.put("xxdm", xxIdd);
        if (requestParams.get("xxdm").isEmpty()) {
            this.schoolNameView.setText("");
            CustomDialog schoolIdErrorDialog = new CustomDialog.Builder(mContext).setMessage("学校信息异常，请重新选学校！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).create();
            schoolIdErrorDialog.setCancelable(false);
            schoolIdErrorDialog.show();
        }
        // With pwdEncryptFlag "1", the password is sent encoded and pwdsfzm "1" marks it as
        // encoded. Otherwise it goes as typed.
        if (BaseApplication.pwdEncryptFlag.equals("1")) {
            requestParams.put("pwd", ParamEncoder.encode(passwordStr));
            requestParams.put("pwdsfzm", "1");
        } else {
            requestParams.put("pwd", passwordStr);
        }
        requestParams.put("action", "getLoginInfoNew");
        requestParams.put("zddl", "1");
        requestParams.put("isky", "1");
        requestParams.put("sjbz", this.deviceId);
        requestParams.put("sswl", this.lastSchoolCode);
        requestParams.put("sjxh", Build.MODEL + "");
        requestParams.put("os", BaseApplication.osType);
        requestParams.put("xtbb", this.osVersion + "");
        requestParams.put("loginmode", this.loginMode);
        requestParams.put("appver", "2.6.451");

        HttpRequest.HttpMode postMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(mContext);
        request.setUrl(apiUrl);
        request.setParams(requestParams);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String jsonStr) {
                DebugLog.log("limitjsonObjectRequest", jsonStr.toString());
                // Password login clears isThirdLogin and loginThirdParty sets it.
                // handleLoginResponse can therefore tell the two paths apart through the shared
                // flag.
                BaseApplication.isThirdLogin = false;
                autoLogin = false;
                // The stored login result is cleared before any mode-specific handling, so a
                // failed or redirected login leaves none behind.
                sessionManager.setLoginResult("");
                // Modes "3" and "4" never reach handleLoginResponse. Only flag "0" counts as
                // success. A missing or other flag shows the server's msg, or "登录失败" when msg is
                // absent or empty.
                if ((LoginActivity.this.loginMode.equals("3") || LoginActivity.this.loginMode.equals("4"))) {
                    try {
                        JSONObject json = new JSONObject(jsonStr);
                        if (!json.has("flag") || !json.getString("flag").equals("0")) {
                            String errMsg = "登录失败";
                            if (json.has("msg") && !json.getString("msg").isEmpty()) {
                                errMsg = json.getString("msg");
                            }
                            CustomDialog build = new CustomDialog.Builder(mContext).setMessage(errMsg).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                            build.setCancelable(false);
                            build.show();
                            return;
                        }
                        // On success the response must contain "jump". Without it, getString
                        // throws and the catch below returns silently.
                        String ljdz = json.getString("jump");
                        Intent generayIntent = new Intent(mContext, GenerayWebActivity.class);
                        IntentUtil2.prepare(generayIntent);
                        if (LoginActivity.this.loginMode.equals("3")) {
                            generayIntent.putExtra("title", "晨光迎新");
                            generayIntent.putExtra("menuName", "晨光迎新");
                        } else if (LoginActivity.this.loginMode.equals("4")) {
                            generayIntent.putExtra("title", "喜鹊儿");
                            generayIntent.putExtra("menuName", "喜鹊儿");
                        }
                        generayIntent.putExtra("ljdz", ljdz);
                        generayIntent.putExtra("ljfs", "1");
                        generayIntent.putExtra("type", "1");
                        mContext.startActivity(generayIntent);
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
                Logger.e("TESTTT", "loginlogoinmode=" + LoginActivity.this.loginMode);
                LoginActivity.this.handleLoginResponse(jsonStr, requestParams);
            }


            // A JSONException gets the server_data_wrong message. Any other exception gets
            // intent_wrong. Both dialogs can only be closed with the button.
            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    CustomDialog.Builder normalDialog3 = new CustomDialog.Builder(mContext).setMessage(LoginActivity.this.getText(R.string.server_data_wrong).toString()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.cancel();
                        }
                    });
                    CustomDialog normalDialog = normalDialog3.create();
                    normalDialog.setCancelable(false);
                    normalDialog.show();
                    return;
                }
                CustomDialog.Builder normalDialog4 = new CustomDialog.Builder(mContext).setMessage(LoginActivity.this.getText(R.string.intent_wrong).toString()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.cancel();
                    }
                });
                CustomDialog normalDialog2 = normalDialog4.create();
                normalDialog2.setCancelable(false);
                normalDialog2.show();
            }

            @Override
            public boolean validate(String jsonString) {
                // Every response is accepted here, so checking the content is left to callback.
                return true;
            }
        });
        request.execute(mContext, "login", postMode, getString(R.string.loading_008));
    }

    /**
     * 第三方登录
     */
    public void loginThirdParty(final Context mContext) {
        autoLoginDone = false;
        String passwordStr = this.passwordInput.getText().toString();
        String apiUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        final Map<String, String> requestParams = new HashMap();
        String themeStyle_new = AppConfig.getThemeStyle(mContext);
        if (themeStyle_new != null && themeStyle_new.equals("1")) {
            apiUrl = "https://api.campus-app.example/manager//wap/wapController.jsp";
        }
        String xxIdd = AppConfig.currentUser.xxdm;
        if (xxIdd == null) {
            xxIdd = "";
        }
        requestParams.put("xxdm", xxIdd);
        requestParams.put("pwd", "");
        requestParams.put("action", "getThirdLoginInfoNew");
        requestParams.put("isky", "1");
        requestParams.put("sjbz", this.deviceId);
        requestParams.put("sswl", this.lastSchoolCode);
        requestParams.put("sjxh", Build.MODEL + "");
        requestParams.put("os", BaseApplication.osType);
        requestParams.put("xtbb", this.osVersion + "");
        requestParams.put("loginmode", "0");
        requestParams.put("appver", "2.6.451");
        requestParams.put("phoneYzsf", "0");
        requestParams.put("loginId", BaseApplication.thirdLoginId);
        requestParams.put("time", BaseApplication.thirdLoginTime);
        requestParams.put("sign", BaseApplication.thirdLoginSign);
        requestParams.put("usertype", BaseApplication.thirdUserType);
        HttpRequest.HttpMode postMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(mContext);
        request.setUrl(apiUrl);
        request.setParams(requestParams);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String jsonStr) {
                DebugLog.log("limitjsonObjectRequest", jsonStr.toString());
                // Marks the session as a third-party login before the shared response handling
                // runs.
                BaseApplication.isThirdLogin = true;
                autoLogin = false;
                LoginActivity.this.handleLoginResponse(jsonStr, requestParams);
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    CustomDialog.Builder normalDialog3 = new CustomDialog.Builder(mContext).setMessage(LoginActivity.this.getText(R.string.server_data_wrong).toString()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.cancel();
                        }
                    });
                    CustomDialog normalDialog = normalDialog3.create();
                    normalDialog.setCancelable(false);
                    normalDialog.show();
                    return;
                }
                CustomDialog.Builder normalDialog4 = new CustomDialog.Builder(mContext).setMessage(LoginActivity.this.getText(R.string.intent_wrong).toString()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.cancel();
                    }
                });
                CustomDialog normalDialog2 = normalDialog4.create();
                normalDialog2.setCancelable(false);
                normalDialog2.show();
            }

            @Override
            public boolean validate(String jsonString) {
                return true;
            }
        });
        request.execute(mContext, "login", postMode, getString(R.string.loading_008));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.log(TAG, "onActivityResult req=" + requestCode + "-result" + resultCode);
        // 10085 starts the update download from updateInfo. 10086 opens the system installer for
        // the downloaded file. Neither branch checks resultCode.
        if (requestCode == 10085) {
            downloadApk(updateInfo.getUpdateDownloadUrl());
        } else if (requestCode == 10086) {
            // 跳转安装页面
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // This path must match where the update APK is written, or the installer opens a
            // missing file.
            File file = new File(StorageConfig.rootPath + "/Boohee/" + "xiqueer.apk");
            if (Build.VERSION.SDK_INT >= 24) {
                Uri data2 = FileProvider.getUriForFile(context, "com.dorlalia.activity_kb_common.fileprovider", file);
                intent.addFlags(1);
                intent.setDataAndType(data2, "application/vnd.android.package-archive");
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // During logout (isPanelLocked), or when no popup is open, back behaves normally.
        // Otherwise the first back press only closes the popup.
        if (isPanelLocked || !popup.isShown()) {
            super.onBackPressed();
        } else {
            popup.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isPanelLocked = false;
        autoLogin = false;
        context = this;
        BaseApplication.isMainShown = false;
        BaseApplication.loginState = "1";
        BaseApplication.isLoginPage = true;
        BaseApplication.isThirdLogin = false;
        // requestWindowFeature must come before setContentView, or Android throws an
        // AndroidRuntimeException.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.autolayoutnew);
        sessionManager = new LocalStore(context.getApplicationContext());
        // Every creation starts without a platform token.
        sessionManager.setPlatformToken("");
        savedSchoolCode = AppConfig.currentUser.userid;
        schoolLoginId = AppConfig.currentUser.xqdlzh;
        deviceId2 = sessionManager.getDeviceId();
        cachedAccount = "";
        cachedName = "";
        cachedCode = "";
        cachedSign = "";
        cachedOpenId = "";
        // Logout is signalled only by the "logout" extra equal to "1". Any other value shows the
        // normal login views.
        if (this.getIntent() != null && this.getIntent().hasExtra("logout") && this.getIntent().getStringExtra("logout").equals("1")) {
            // 退出登录：清除本地数据、通知桌面小部件刷新后结束进程
            String strPath = StorageConfig.rootPath + "/Boohee/";
            // LoginStateManager.clear is called again after the in-memory user fields are reset.
            LoginStateManager.clear();
            ActivityTracker.getInstance(this.context).getManager().clear(this.context, null);

            // commit writes synchronously. The preferences are empty before the process is ended
            // below.
            SharedPreferences.Editor edit = this.context.getSharedPreferences("personMessage", Context.MODE_PRIVATE).edit();
            edit.clear();
            edit.commit();

            SharedPreferences.Editor edit2 = getSharedPreferences("login_setting", MODE_PRIVATE).edit();
            edit2.clear();
            edit2.commit();

            SharedPreferences.Editor edit3 = getSharedPreferences("AllTopic", MODE_PRIVATE).edit();
            edit3.clear();
            edit3.commit();

            if (BaseApplication.isThirdLogin) {
                BaseApplication.isThirdLogin = false;
            }

            PersonMessage currentUser = AppConfig.currentUser;
            if (currentUser != null) {
                currentUser.userid = "";
                currentUser.xxdm = "";
            }
            currentUser.uuid = "";
            if (currentUser != null) {
                currentUser.pwdStr = "";
            }
            currentUser.jwt = "";
            BaseApplication.sessionKey = "";

            LoginStateManager.clear();

            // Each widget gets an explicit broadcast aimed at its own receiver class. From Android
            // 8, implicit broadcasts do not reach manifest-declared receivers.
            Intent intent = new Intent();
            intent.setAction("com.action.UPDATE");
            intent.setComponent(new ComponentName(this.context, NewAppWidget.class));
            this.context.sendBroadcast(intent);

            Intent intent2 = new Intent();
            intent2.setAction("com.action.UPDATE");
            intent2.setComponent(new ComponentName(this.context, XiqueerProvider.class));
            this.context.sendBroadcast(intent2);

            Intent intent3 = new Intent();
            intent3.setAction("com.action.jkap.UPDATE");
            intent3.setComponent(new ComponentName(this.context, WidgetJkap.class));
            this.context.sendBroadcast(intent3);

            Intent intent4 = new Intent();
            intent4.setAction("com.action.ksdjs.UPDATE");
            intent4.setComponent(new ComponentName(this.context, WidgetKsdjs.class));
            this.context.sendBroadcast(intent4);

            File file = new File(strPath + "touxiang.jpg");
            if (file.exists() && file.isFile()) {
                file.delete();
            }
            // Blocks the popup handling in onBackPressed, since initViews is never run on this
            // path.
            isPanelLocked = true;
            sessionManager.setLoginStatus("0");
            sessionManager.setLoginResult("");
            sessionManager.setPlatformToken("");
            sessionManager.setUserInfo("");
            // Ends the whole process 500 ms later instead of finishing the activity. In-memory
            // statics are lost along with the stored data cleared above.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.exit(0);
                }
            }, 500L);
        } else {
            this.initViews();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.receiverManager.unregister(networkReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.log(instanceLogTag, "onNewIntent");
        // setIntent makes getIntent return this new intent rather than the one the activity was
        // created with.
        setIntent(intent);
        //检查从自定义Schemes进入
        Uri data = getIntent().getData();
        if (data != null) {
            String scheme = data.getScheme();
            // A link with the "xiquer" scheme is handled again. If autoLogin is also set,
            // handleLaunchIntent2 runs a second time.
            if (scheme.equals("xiquer")) {
                this.handleLaunchIntent2();
            }
        }
        if (autoLogin) {
            handleLaunchIntent2();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A warning shows only when the app is not in the foreground, its task is not on top, and
        // the screen is still on. Another window has then taken over while the user was looking.
        boolean z1 = WindowOverlayCheck.isAppInForeground(this);
        boolean z2 = WindowOverlayCheck.isTaskOnTop(this);
        boolean z3= WindowOverlayCheck.isScreenOff(this);
        if (!z1 && !z2 && !z3) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("警告");
            builder.setPositiveButton("检测到窗口被劫持", null);
            builder.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 68 is the request code for the phone-info permission. A cancelled request arrives with
        // an empty array and is treated as a denial.
        if (requestCode == 68) {
            // 如果请求被取消，那么结果数组就会是空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //获取手机内硬件相关参数
                deviceModel = Build.MODEL;
                deviceId = PhoneMessageTools.getSmsHeader(this);
                osVersion = Build.VERSION.RELEASE;
                lastSchoolCode = PhoneMessageTools.getSmsFooter(this);
            } else {
                deviceModel = Build.MODEL;
                // On denial, the device id and school code stay empty, so later login requests
                // send empty sjbz and sswl.
                deviceId = "";
                osVersion = Build.VERSION.RELEASE;
                lastSchoolCode = "";
            }
        } else {
            // 其他权限的处理
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestart() {
        Logger.d("onRestart");
        super.onRestart();
    }
}
