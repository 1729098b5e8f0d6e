/*
 * Splash screen that fades in the logo and then decides where the user lands: straight into Main
 * when a saved topic and an intent extra allow it, otherwise through a server version and
 * privacy-code check followed by an automatic login. The automatic login picks a third-party
 * request, a single token attempt or a password request, and for most login types the response
 * passes through handleLoginResponse, which copies the server's feature switches into
 * BaseApplication and local storage before routing to Main, the login screen or phone binding.
 * After a successful login the avatar refresh runs alongside the IM setup, and the flags
 * mainStarted and pendingFinish let whichever of the two ends last close this activity. Failures
 * at most steps fall back to LoginActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.dorlalia.activity_kb_common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import codec.HashUtil;
import ba.NetApplicationConfig;

import app.stats.CacheDbUtil;

import com.SELDETO.NDKTools;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorlalia.activity_kb_common.bean.PersonMessage;
import com.dorlalia.activity_kb_common.bean.Sktx;
import com.dorlalia.activity_kb_common.bean.TmUpdateInfo;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnLoginBean;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserBean;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.ui.activity.binding.BindingPhoneStepTwo;
import com.dorlalia.activity_kb_common.ui.activity.frame.Main;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.GenerayWebActivity;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.SelectionCache;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.util.PhoneMessageTools;
import com.obvelio.util.Utils;
import com.renmenex.activity_online.HomePageDotTeaActivity;

import network.HttpRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import soap.LoginApi;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import storage.LocalStore;

import tracker.ActivityTracker;

import config.AppConfig;
import config.DataLoader;
import config.DateUtil;
import config.DebugLog;
import config.FileUrlUtil;
import config.LoadingProgressCallback;
import config.Logger;
import config.ParamEncoder;
import session.ImSessionManager;
import config.StorageConfig;

import app.cache.CacheHelper;

/**
 * Implements LoadingProgressCallback, so a DataLoader created with this activity as its context
 * can fetch a login result through getLoadingProgressData and report it to
 * dealAfterLoadingProgressData. The other login paths use HttpRequest callbacks instead.
 */
public class LogoImageActivity extends Activity implements LoadingProgressCallback {
    /**
     * Set to this activity in onCreate. Network callbacks and dialogs use it, so nothing that
     * reads it may run before onCreate.
     */
    private Context context;
    private LocalStore localStore;
    /**
     * Avatar version last stored locally, read once in onCreate. checkHeadVersion compares the
     * server's value with it to decide whether the cached avatar is stale.
     */
    private String headVersion;
    /**
     * Device details gathered in onCreate. deviceMark, networkType and osVersion are sent as sjbz,
     * sswl and xtbb by routeLogin and thirdPartyLogin. deviceMark and networkType stay empty
     * without READ_PHONE_STATE, and all of them are blanked if gathering throws.
     */
    private String phoneModel = "";
    private String deviceMark = "";
    private String networkType = "";
    private String osVersion = "";
    /**
     * Result of the version check. checkAppVersion assigns it before posting message 0, and the
     * handler dereferences it, so that message must not be sent any other way.
     */
    TmUpdateInfo updateInfo;
    /**
     * Created anew by each startLoginRequest call. dealAfterLoadingProgressData reads its result.
     */
    private DataLoader dataLoader;
    private String logTag = "LogoImageActivity";
    /**
     * True when checkHeadVersion found the server avatar version equal to the stored one.
     * loadAvatar then reuses the cached file if it decodes. routeLogin and thirdPartyLogin reset
     * it to false before logging in.
     */
    private boolean photoFetched = false;
    /**
     * Set once the IM callback in handleLoginResponse has started the next screen. The avatar
     * paths finish this activity immediately only when it is set.
     */
    private boolean mainStarted = false;
    /**
     * Set by the avatar paths when they complete before the next screen has started; the IM
     * callback then finishes the activity itself. With mainStarted, this lets the later of the two
     * finish the splash.
     */
    private boolean pendingFinish = false;
    /**
     * The same directory that saveAvatar writes touxiang.jpg into. loadAvatar and downloadAvatar
     * test the cached file through this path.
     */
    private String photoDir = StorageConfig.rootDir + "/Boohee/";
    /**
     * Copied from iscsmm in the login response. A value of "1" sends the user to LoginActivity
     * with the saved pwdStr removed instead of moving on.
     */
    private String csmmFlag = "0";
    /**
     * Four-character mode code. Character 0 is the bind-phone flag, and characters 1 to 3 gate
     * automatic login for each login type. Any value of three characters or fewer is replaced with
     * "0111".
     */
    private String loginModeCode = "0111";
    /**
     * First character of the stored mode code, set in routeLogin. handleLoginResponse asks for
     * phone binding only when this is "1" and the server reports isBindPhone as "false".
     */
    private String bindPhoneFlag = "0";
    /**
     * Saved AllTopic value, read in onCreate with "null" as the default. A value of "1" together
     * with an sjkdg intent extra skips login entirely.
     */
    String topic = "";
    /**
     * Lets routeLogin try loginByToken once. Every outcome of loginByToken clears it, so the
     * following routeLogin call sends the password request.
     */
    private boolean useTokenLogin = true;
    /**
     * Handles message 0, posted by checkAppVersion after the server reported an update. Built with
     * the no-argument constructor, it is bound to the looper of the thread that constructs the
     * activity, which is the main thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            int vercode;
            if (msg.what == 0) {
                try {
                    // The stored version code may be missing or non-numeric. It is then reset to
                    // "0", so any server version above 177 counts as unseen.
                    vercode = Integer.parseInt(LogoImageActivity.this.localStore.getStoredVersionCode());
                } catch (Exception e) {
                    LogoImageActivity.this.localStore.setStoredVersionCode("0");
                    e.printStackTrace();
                    vercode = 0;
                }
                // 177 is the version code this build compares against. It is the same number sent
                // to the version check and stored as the app version marker.
                if (LogoImageActivity.this.updateInfo.versioncode.intValue() > 177) {
                    BaseApplication.hasNewVersion = true;
                } else {
                    BaseApplication.hasNewVersion = false;
                }
                // Login proceeds when the server version is not above 177 or not above the stored
                // code; otherwise the user goes to LoginActivity. For example, server 180 with
                // stored 0 goes to LoginActivity, while server 180 with stored 180 continues to
                // log in.
                if (LogoImageActivity.this.updateInfo.versioncode.intValue() <= 177 || LogoImageActivity.this.updateInfo.versioncode.intValue() <= vercode) {
                    DebugLog.log("LogoImageActivity", "agent=https://api.campusapp.example/manager/ db ser=" + AppConfig.currentUser.serviceUrl);
                    String pwdStr = AppConfig.currentUser.pwdStr;
                    // With no password in memory, stored third-party login data is tried first,
                    // then a stored password through the DataLoader path. Only when neither exists
                    // does the user see the login screen. Both callbacks of checkAppVersion repeat
                    // the same three-way choice.
                    if (pwdStr == null || pwdStr.trim().length() <= 0) {
                        if (!LogoImageActivity.this.localStore.getThirdLoginData().isEmpty()) {
                            LogoImageActivity.this.routeLogin(LogoImageActivity.this);
                            return;
                        } else if (!LogoImageActivity.this.localStore.getPassword().isEmpty()) {
                            LogoImageActivity.this.validateAndLogin();
                            return;
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(LogoImageActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            LogoImageActivity.this.startActivity(intent);
                            LogoImageActivity.this.finish();
                            return;
                        }
                    } else {
                        LogoImageActivity.this.routeLogin(LogoImageActivity.this);
                        return;
                    }
                } else {
                    // A newer, unseen version sends the user to LoginActivity instead of logging
                    // in automatically.
                    Intent intent = new Intent();
                    intent.setClass(LogoImageActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    LogoImageActivity.this.startActivity(intent);
                    LogoImageActivity.this.finish();
                }
            }
        }
    };

    /**
     * Sends a getLoginByToken request, first refreshing the saved token from the stored token data
     * when its flag is "0". The request carries the token argument as passed in, not the refreshed
     * one. Whatever happens, useTokenLogin ends up false and routeLogin runs again, which then
     * takes the password request.
     */
    private void loginByToken(final Context context, String token) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        try {
            // Any failure here falls back to routeLogin without the token and clears the login
            // result. This includes token data that is not JSON or that lacks flag or token.
            JSONObject jsonObject = new JSONObject(this.localStore.getTokenData());
            String flag = jsonObject.getString("flag").toString();
            if (flag != null && flag.equals("0")) {
                String tokenNew = jsonObject.getString("token").toString();
                // The new token is committed to personMessage, then read back with
                // MODE_MULTI_PROCESS using the same value as the default, so
                // AppConfig.currentUser.token matches what was just written.
                SharedPreferences.Editor editor = getSharedPreferences("personMessage", Context.MODE_PRIVATE).edit();
                editor.putString("token", tokenNew);
                editor.commit();
                SharedPreferences sp_person = context.getSharedPreferences("personMessage", Context.MODE_MULTI_PROCESS);
                AppConfig.currentUser.token = sp_person.getString("token", tokenNew);
            }
        } catch (Exception e) {
            this.localStore.setLoginResult("");
            this.useTokenLogin = false;
            routeLogin(context);
            return;
        }
        params.put("action", "getLoginByToken");
        params.put("token", token);
        HttpRequest.HttpMode requestMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            public void callback(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A response without flag "1" clears the stored login result. In both cases
                    // the password request follows through routeLogin.
                    if (!jsonObject.has("flag") || !jsonObject.getString("flag").equals("1")) {
                        LogoImageActivity.this.localStore.setLoginResult("");
                    }
                    LogoImageActivity.this.useTokenLogin = false;
                    LogoImageActivity.this.routeLogin(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogoImageActivity.this.useTokenLogin = false;
                    LogoImageActivity.this.localStore.setLoginResult("");
                    LogoImageActivity.this.routeLogin(context);
                }
            }

            public void callbackError(Exception e) {
                LogoImageActivity.this.useTokenLogin = false;
                LogoImageActivity.this.localStore.setLoginResult("");
                LogoImageActivity.this.routeLogin(context);
            }

            public boolean validate(String result) {
                return true;
            }
        });
        httpRequest.execute(context, "getLoginByToken", requestMode);
    }

    static {
        // Runs once when the class is first loaded, before any instance exists or onCreate runs.
        Utils.init();
    }

    /**
     * Asks the manager service for the newest version, passing xxdm and this build's code 177;
     * xxdm is blank when there is no current user or no code. The response first checks the
     * privacy-agreement code, then either hands off to the update handler or starts login
     * directly.
     */
    private void checkAppVersion() {
        PersonMessage personMessage = AppConfig.currentUser;
        String xxdm = personMessage == null ? "" : personMessage.xxdm;
        if (xxdm == null) {
            xxdm = "";
        }
        String url = AppConfig.managerUrl + "/wap/wapCheckVersion.jsp?action=getXiqueerVer&os=Android&xxdm=" + xxdm + "&versioncode=177";
        Logger.e("URLupdate", "url=" + url);
        com.zhy.http.okhttp.OkHttpUtils.get().url(url).tag("campusapp").build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                String pwdStr = AppConfig.currentUser.pwdStr;
                if (pwdStr == null || pwdStr.trim().length() <= 0) {
                    if (!LogoImageActivity.this.localStore.getThirdLoginData().isEmpty()) {
                        LogoImageActivity.this.routeLogin(LogoImageActivity.this);
                    } else if (!LogoImageActivity.this.localStore.getPassword().isEmpty()) {
                        LogoImageActivity.this.validateAndLogin();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(LogoImageActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        LogoImageActivity.this.startActivity(intent);
                        LogoImageActivity.this.finish();
                    }
                } else {
                    LogoImageActivity.this.routeLogin(LogoImageActivity.this);
                }
                // The failed call is cancelled only after the routing has been started.
                call.cancel();
            }

            @Override
            public void onResponse(String response, int id) {
                TmUpdateInfo info = new TmUpdateInfo();
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // An empty or missing ysxycode skips this check. A stored code that differs
                    // from the server's means the privacy agreement changed. The agreement flag,
                    // login params, login result, cached login data, the personMessage,
                    // login_setting and AllTopic preferences and the in-memory user fields are
                    // then cleared, and the user must log in again.
                    if (jsonObject.has("ysxycode") && !jsonObject.getString("ysxycode").isEmpty()) {
                        String newCode = jsonObject.getString("ysxycode").trim();
                        String oldCode = LogoImageActivity.this.localStore.getPrivacyCode();
                        // An empty stored code means none was recorded yet, so the new one is
                        // accepted without clearing anything.
                        if (oldCode.isEmpty()) {
                            LogoImageActivity.this.localStore.setPrivacyCode(newCode);
                        } else if (!newCode.equals(oldCode)) {
                            LogoImageActivity.this.localStore.setAgreeFlag("0");
                            LogoImageActivity.this.localStore.setLoginParams("");
                            LogoImageActivity.this.localStore.setLoginResult("");
                            BaseApplication.cachedLoginData = "";
                            SharedPreferences.Editor ed = LogoImageActivity.this.getSharedPreferences("personMessage", Context.MODE_PRIVATE).edit();
                            ed.clear();
                            ed.commit();
                            SharedPreferences.Editor sp_ed = LogoImageActivity.this.getSharedPreferences("login_setting", Context.MODE_PRIVATE).edit();
                            sp_ed.clear();
                            sp_ed.commit();
                            SharedPreferences.Editor ed4 = LogoImageActivity.this.getSharedPreferences("AllTopic", Context.MODE_PRIVATE).edit();
                            ed4.clear();
                            ed4.commit();
                            if (BaseApplication.isThirdLogin) {
                                BaseApplication.isThirdLogin = false;
                            }
                            if (AppConfig.currentUser != null) {
                                AppConfig.currentUser.userid = "";
                                AppConfig.currentUser.xxdm = "";
                                AppConfig.currentUser.xxmc = "";
                                AppConfig.currentUser.pwdStr = "";
                                AppConfig.currentUser.jwt = "";
                                AppConfig.currentUser.uuid = "";
                            }
                            // The new code is stored only after the wipe, so an interruption
                            // before this point repeats the wipe on the next start.
                            LogoImageActivity.this.localStore.setPrivacyCode(newCode);
                            Intent intent = new Intent();
                            intent.setClass(LogoImageActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            LogoImageActivity.this.startActivity(intent);
                            LogoImageActivity.this.finish();
                            return;
                        }
                    }
                    // A missing versioncode throws JSONException, which the catch below turns into
                    // "no update".
                    String versionCode = jsonObject.getString("versioncode").toString();
                    // An update is flagged only for a positive version code with a non-blank
                    // updateDownloadUrl. versionname and newFeature are optional extras.
                    if (versionCode == null || versionCode.trim().length() <= 0 || Integer.parseInt(versionCode) <= 0) {
                        info.setFlag(false);
                    } else {
                        info.setVersioncode(Integer.parseInt(versionCode));
                        if (jsonObject.has("updateDownloadUrl") && jsonObject.getString("updateDownloadUrl") != null && jsonObject.getString("updateDownloadUrl").trim().length() > 0) {
                            info.setUpdateDownloadUrl(jsonObject.getString("updateDownloadUrl").trim());
                            if (jsonObject.has("versionname") && jsonObject.getString("versionname") != null) {
                                info.setVersionname(jsonObject.getString("versionname").trim());
                            }
                            if (jsonObject.has("newFeature") && jsonObject.getString("newFeature") != null) {
                                info.setNewFeature(jsonObject.getString("newFeature").trim());
                            }
                            info.setFlag(true);
                        } else {
                            info.setFlag(false);
                        }
                    }
                } catch (JSONException e) {
                    info.setFlag(false);
                    e.printStackTrace();
                }
                // Only a flagged update goes through the handler, which compares versions;
                // otherwise login starts here directly.
                if (info.isFlag()) {
                    LogoImageActivity.this.updateInfo = info;
                    Message msg = new Message();
                    msg.what = 0;
                    LogoImageActivity.this.handler.sendMessage(msg);
                } else {
                    String pwdStr = AppConfig.currentUser.pwdStr;
                    if (pwdStr == null || pwdStr.trim().length() <= 0) {
                        if (!LogoImageActivity.this.localStore.getThirdLoginData().isEmpty()) {
                            LogoImageActivity.this.routeLogin(LogoImageActivity.this);
                        } else if (!LogoImageActivity.this.localStore.getPassword().isEmpty()) {
                            LogoImageActivity.this.validateAndLogin();
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(LogoImageActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            LogoImageActivity.this.startActivity(intent);
                            LogoImageActivity.this.finish();
                        }
                    } else {
                        LogoImageActivity.this.routeLogin(LogoImageActivity.this);
                    }
                }
            }

            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                // Supplies the body text that onResponse receives as its string.
                return response.body().string();
            }
        });
    }

    /**
     * Starts the DataLoader path, whose result arrives in dealAfterLoadingProgressData. A new
     * loader replaces any earlier one in the field.
     */
    private void startLoginRequest() {
        this.dataLoader = new DataLoader(this.context);
        this.dataLoader.start();
    }

    /**
     * Writes the downloaded avatar as a quality-100 JPEG named touxiang.jpg. mkdir creates only
     * the last directory level, so StorageConfig.rootDir must already exist. Whether or not the
     * write succeeds, the finally block runs the finish handshake: finish now if the next screen
     * has started, otherwise set pendingFinish.
     */
    private void saveAvatar(Bitmap bm) {
        FileOutputStream fos = null;
        File dirFile = new File(StorageConfig.rootDir + "/Boohee/");
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        File myCaptureFile = new File(dirFile, "/touxiang.jpg");
        try {
            fos = new FileOutputStream(myCaptureFile);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // flush and close can throw IOException. The catch repeats the same handshake, so the
            // splash is still closed in that case.
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
                if (this.mainStarted) {
                    finish();
                } else {
                    this.pendingFinish = true;
                }
            } catch (IOException e) {
                if (this.mainStarted) {
                    finish();
                } else {
                    this.pendingFinish = true;
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs the SDK level and runs the version check. onCreate's animation listener calls it right
     * after AppConfig.init.
     */
    public void initUpdateCheck() {
        DebugLog.log("Build.VERSION.SDK_INT=", Build.VERSION.SDK_INT + "");
        checkAppVersion();
    }

    /**
     * Handles the DataLoader login result. Only loginMode "0" can produce a user: the result is
     * parsed with Gson and accepted when its flag is "1". The user bean then gets the stored name
     * and password, the decoded xm and a fixed menu set. A null bean shows the credentials error
     * dialog; this follows from any other mode, a parse failure or a different flag.
     */
    public void dealAfterLoadingProgressData() {
        String result = (String) this.dataLoader.getResult();
        String name = this.localStore.getLoginName();
        String mm = this.localStore.getPassword();
        UserBean userbean = null;
        if (StorageConfig.loginMode.equals("0")) {
            Log.v("TEST", "Login");
            ReturnLoginBean loginBean = null;
            try {
                // Parse errors leave loginBean null instead of propagating.
                loginBean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(result, ReturnLoginBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            DebugLog.log(this.logTag, "result=" + result);
            if (loginBean != null && loginBean.getResult() != null && loginBean.getResult().getFlag().equals("1")) {
                userbean = new UserBean();
                userbean.setUserName(loginBean.getResult().getNbid());
                userbean.setLoginName(name);
                userbean.setPassWorld(mm);
                userbean.setXm(ParamEncoder.decode(loginBean.getResult().getXm()));
                // org.json accepts single-quoted keys and values, so this literal parses into the
                // fixed menu map.
                String menustr = "{'TE0104':'0','TE01':'1','TE0101':'1','TE0102':'1','TE0103':'0','TE0105':'1','TE0106':'1','TE0107':'0'}";
                try {
                    userbean.setMenuInfo(new JSONObject(menustr));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (userbean != null) {
            UserLoginInfoBean.userLoginBean = userbean;
            // With the agreement flag "1", the credentials are saved and privacy consent is passed
            // to the map and location SDKs before initialize is called. HomePageDotTeaActivity
            // then opens.
            if (getAgreeFlag().equalsIgnoreCase("1")) {
                this.localStore.saveLoginName(name);
                this.localStore.savePassword(mm);
                SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
                SDKInitializer.initialize(getApplicationContext());
                SDKInitializer.setCoordType(CoordType.BD09LL);
                LocationClient.setAgreePrivacy(true);
                startActivity(new Intent(this.context, HomePageDotTeaActivity.class));
                finish();
                return;
            }
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }
        // The dialog cannot be cancelled, and its button only dismisses it. No screen is started
        // from here.
        new AlertDialog.Builder(this.context).setTitle("非法登录").setMessage("用户名或密码错误！").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    /**
     * Fetches the avatar unless a cached file decodes and checkHeadVersion found the version
     * unchanged. The URL places the file under two directory levels taken from the first four
     * characters of HashUtil.hash(userId). A hash starting with "ab12" gives
     * /_data/mobile/headavatar/ab/12/<userId>.jpg, which is passed through FileUrlUtil.buildUrl
     * and prefixed with the service URL.
     */
    public void loadAvatar() {
        String mode = this.context.getSharedPreferences("personMessage", Context.MODE_MULTI_PROCESS).getString("loginmode", "");
        SharedPreferences sp_person = getSharedPreferences("personMessage", Context.MODE_PRIVATE);
        // decodeFile returns null for a missing or unreadable file, so either condition forces a
        // download.
        if (BitmapFactory.decodeFile(this.photoDir + "touxiang.jpg") == null || !this.photoFetched) {
            try {
                String userId = AppConfig.getUserId();
                String sha1 = HashUtil.hash(userId);
                String sha1_1 = sha1.substring(0, 2);
                String sha1_2 = sha1.substring(2, 4);
                String avatarUrl = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(this.context, "/_data/mobile/headavatar/" + sha1_1 + "/" + sha1_2 + "/" + AppConfig.getUserId() + ".jpg", "headavatar");
                downloadAvatar(avatarUrl);
            } catch (Exception e) {
                this.pendingFinish = true;
                if (this.mainStarted) {
                    finish();
                }
                e.printStackTrace();
            }
        } else {
            // The cached avatar is current, so there is no download, only the finish handshake.
            this.pendingFinish = true;
            if (this.mainStarted) {
                finish();
            }
        }
    }

    /**
     * Fades in the logo and picks one of three routes when the fade ends: Main directly,
     * LoginActivity, or the version check followed by automatic login. It also resets the topic
     * whenever the stored app version marker is not "177", which routes to LoginActivity until the
     * marker equals "177" again.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("LogoImageActivity.onCreate");
        BaseApplication.fromLogoPage = true;
        BaseApplication.isThirdLogin = false;
        // Window features must be requested before setContentView, which is why these calls come
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.new_logoimage_3);
        ImageView logoimage_two = (ImageView) findViewById(R.id.logo_two);
        logoimage_two.setBackgroundResource(R.drawable.logo_four);
        try {
            // The festival logo replaces the normal one only inside a fixed date window. A parse
            // failure keeps the normal logo.
            if (BaseApplication.festivalLogo) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
                if (DateUtil.isTodayInRange(dateFormat.parse("2025.12.01"), dateFormat.parse("2025.12.31"))) {
                    logoimage_two.setBackgroundResource(R.drawable.ahga_login);
                }
            }
        } catch (Exception e) {
        }
        // context and localStore are assigned only after the layout is set, so nothing above may
        // use them.
        this.context = this;
        this.localStore = new LocalStore(getApplicationContext());
        // On the very first run, any saved pwdStr is removed before the flag is set, so a first
        // run starts without a saved password.
        if (this.localStore.getFirstRunFlag().isEmpty()) {
            SharedPreferences.Editor ed = this.context.getSharedPreferences("personMessage", Context.MODE_PRIVATE).edit();
            ed.remove("pwdStr");
            ed.commit();
            this.localStore.setFirstRunFlag("0");
        }
        this.headVersion = this.localStore.getHeadVersion();
        if (!this.localStore.getAppVersion().trim().equals("177")) {
            SharedPreferences.Editor ed2 = this.context.getSharedPreferences("AllTopic", Context.MODE_PRIVATE).edit();
            ed2.putString("topic", "");
            ed2.apply();
        }
        BaseApplication.needRefresh = false;
        BaseApplication.launchSource = "1";
        // The default "null" only marks an unset topic; it matches neither "0" nor "1".
        this.topic = getSharedPreferences("AllTopic", Context.MODE_PRIVATE).getString("topic", "null");
        Logger.d("LogoImageActivity.AllTopic=" + this.topic);
        // The direct route to Main needs both a topic of "1" and an sjkdg extra. Otherwise the
        // logo fades in and one of the other two routes follows.
        if (!this.topic.equals("1") || getIntent().getStringExtra("sjkdg") == null) {
            AlphaAnimation aa2 = new AlphaAnimation(0.1f, 1.0f);
            aa2.setDuration(200);
            logoimage_two.startAnimation(aa2);
            logoimage_two.setVisibility(View.VISIBLE);
            // With topic "1" but no sjkdg extra, NetApplicationConfig.check, built from the NDK
            // string, must pass before login. If it fails, the activity simply finishes.
            if (this.topic.equals("1")) {
                final NetApplicationConfig netApplicationConfig = new NetApplicationConfig(this, NDKTools.getStringFromNDKSHA());
                if (netApplicationConfig.check()) {
                    try {
                        // Without READ_PHONE_STATE, only the model and OS release are collected;
                        // with it, the device mark and network type are added. Any exception
                        // blanks all four.
                        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                            this.phoneModel = Build.MODEL;
                            this.deviceMark = "";
                            this.osVersion = Build.VERSION.RELEASE;
                            this.networkType = "";
                        } else {
                            this.phoneModel = Build.MODEL;
                            this.deviceMark = PhoneMessageTools.getDeviceMark(this);
                            this.osVersion = Build.VERSION.RELEASE;
                            this.networkType = PhoneMessageTools.getNetworkType(this);
                        }
                    } catch (Exception e) {
                        this.phoneModel = "";
                        this.deviceMark = "";
                        this.osVersion = "";
                        this.networkType = "";
                        e.printStackTrace();
                    }
                    // networkType later goes into a request parameter map, so null is normalised
                    // to an empty string.
                    if (this.networkType == null) {
                        this.networkType = "";
                    }
                    // AppConfig.init runs when the fade ends, before initUpdateCheck reads the
                    // manager URL and the current user.
                    aa2.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationEnd(Animation animation) {
                            AppConfig.init(LogoImageActivity.this);
                            LogoImageActivity.this.initUpdateCheck();
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationStart(Animation animation) {
                        }
                    });
                    // Returning here keeps the listeners of the other routes from being attached.
                    return;
                }
                finish();
                return;
            }
            // For a topic other than "1", the user goes to LoginActivity after the fade.
            aa2.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    Intent intent = new Intent();
                    intent.setClass(LogoImageActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    LogoImageActivity.this.startActivity(intent);
                    LogoImageActivity.this.finish();
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });
            return;
        }
        Logger.d("LogoImageActivity.AllTopic=Main");
        // Direct route: the sjkdg extra is forwarded to Main, and no login request is made here.
        AlphaAnimation aa = new AlphaAnimation(0.1f, 1.0f);
        aa.setDuration(200);
        logoimage_two.startAnimation(aa);
        logoimage_two.setVisibility(View.VISIBLE);
        aa.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                Intent intent = new Intent(LogoImageActivity.this, Main.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("sjkdg", LogoImageActivity.this.getIntent().getStringExtra("sjkdg"));
                LogoImageActivity.this.startActivity(intent);
                LogoImageActivity.this.finish();
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
    }

    protected void onResume() {
        Logger.d("LogoImageActivity.onResume");
        super.onResume();
    }

    /**
     * Asks the server for the avatar version and records whether it changed, then calls
     * loadAvatar. On error, loadAvatar still runs, and photoFetched keeps the false value set
     * before login.
     */
    public void checkHeadVersion() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("action", "getHeadVer");
        params.put("userId", AppConfig.getUserId());
        HttpRequest.HttpMode requestMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(this.context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            public void callback(String result) {
                String personLoginModeflag;
                Logger.e("TEST", "result=" + result);
                // A changed or first version is stored and forces a download. An equal version
                // lets loadAvatar reuse the cached file.
                if (LogoImageActivity.this.headVersion == null || !LogoImageActivity.this.headVersion.equals(result)) {
                    LogoImageActivity.this.photoFetched = false;
                    LogoImageActivity.this.localStore.setHeadVersion(result);
                } else {
                    personLoginModeflag = LogoImageActivity.this.context.getSharedPreferences("personMessage", Context.MODE_MULTI_PROCESS).getString("loginmode", "");
                    LogoImageActivity.this.photoFetched = true;
                }
                LogoImageActivity.this.loadAvatar();
            }

            public void callbackError(Exception e) {
                LogoImageActivity.this.loadAvatar();
            }

            public boolean validate(String result) {
                return true;
            }
        });
        httpRequest.executeWithFlag(this.context, "touxiangver", requestMode, false);
    }

    /**
     * Runs the login call with the stored name and password. Together with
     * dealAfterLoadingProgressData, it forms the LoadingProgressCallback pair.
     */
    public String getLoadingProgressData() {
        return LoginApi.login(this.localStore.getLoginName(), this.localStore.getPassword());
    }

    /**
     * Checks the stored credentials before starting the DataLoader login. An empty name or
     * password only shows a dialog and leaves the splash open. Each caller shown checks for a
     * stored password first, so the name check is the one that can stop it.
     */
    public void validateAndLogin() {
        String name = this.localStore.getLoginName();
        String password = this.localStore.getPassword();
        if ("".equals(name)) {
            new AlertDialog.Builder(this.context).setTitle("输入错误").setMessage("用户名不能为空！").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        } else if ("".equals(password)) {
            new AlertDialog.Builder(this.context).setTitle("输入错误").setMessage("密码不能为空！").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        } else {
            startLoginRequest();
        }
    }

    /**
     * Central handler for login responses from routeLogin and thirdPartyLogin. It validates the
     * JSON, copies feature switches into BaseApplication and local storage, then routes on flag.
     * Flags "8" and "81" return to LoginActivity with the server message, "0" completes the login,
     * and any other flag or exception returns to LoginActivity.
     */
    public void handleLoginResponse(String result) {
        String msg;
        int needBindPhone;
        String phone;
        DebugLog.log("LogoImageActivity", "login=" + result);
        try {
            // A body that is not a JSON object goes straight to LoginActivity before anything is
            // stored.
            new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            String flag = json.getString("flag").toString();
            // A non-blank mode from the server is saved for the next routeLogin. As there, a value
            // of three characters or fewer is replaced with "0111".
            if (json.has("mode") && json.getString("mode") != null && json.getString("mode").trim().length() > 0) {
                this.loginModeCode = json.getString("mode").toString();
                if (this.loginModeCode == null || this.loginModeCode.trim().length() <= 3) {
                    this.loginModeCode = "0111";
                }
                SharedPreferences.Editor ed = this.context.getSharedPreferences("personMessage", Context.MODE_PRIVATE).edit();
                ed.putString("mode", this.loginModeCode);
                ed.commit();
            }
            // Phone binding is requested only if the mode code read in routeLogin started with "1"
            // and the server says the phone is not bound.
            if (this.bindPhoneFlag.equals("1") && json.has("isBindPhone") && json.getString("isBindPhone") != null && json.getString("isBindPhone").trim().equals("false")) {
                needBindPhone = 1;
            } else {
                needBindPhone = 0;
            }
            // msg and sjhm default to empty strings. They are passed on to LoginActivity or shown
            // in the binding dialog.
            if (json.has("msg") && json.getString("msg") != null) {
                msg = json.getString("msg").toString();
            } else {
                msg = "";
            }
            if (json.has("sjhm") && json.getString("sjhm") != null) {
                phone = json.getString("sjhm").toString();
            } else {
                phone = "";
            }
            // Switches without an else branch keep whatever value BaseApplication already held
            // when their key is absent. The later group with else branches resets to a default
            // instead.
            if (json.has("serviceAvtar") && json.getString("serviceAvtar") != null) {
                BaseApplication.serviceAvatar = json.getString("serviceAvtar").toString().trim();
            }
            if (json.has("switchprivate")) {
                BaseApplication.switchPrivate = json.getString("switchprivate").toString();
            }
            if (json.has("serviceCzt")) {
                BaseApplication.serviceCzt = json.getString("serviceCzt").toString();
            }
            if (json.has("OpenTxlb")) {
                BaseApplication.openTxlb = json.getString("OpenTxlb").toString();
            }
            if (json.has("OpenMt")) {
                BaseApplication.openMt = json.getString("OpenMt").toString();
            }
            if (json.has("OpenXyq")) {
                BaseApplication.openXyq = json.getString("OpenXyq").toString();
            }
            if (json.has("serviceSkqj")) {
                BaseApplication.serviceSwitches.put("serviceSkqj", json.getString("serviceSkqj").toString());
            }
            if (json.has("OpenSsj")) {
                BaseApplication.openSsj = json.getString("OpenSsj").toString();
            }
            // serviceSjq is forced to "false" regardless of the response.
            BaseApplication.serviceSwitches.put("serviceSjq", "false");
            if (json.has("serviceGxwdr")) {
                BaseApplication.serviceSwitches.put("serviceGxwdr", json.getString("serviceGxwdr").toString());
            }
            if (json.has("serviceKtbx")) {
                BaseApplication.serviceSwitches.put("serviceKtbx", json.getString("serviceKtbx").toString());
            }
            if (json.has("serviceJxzy")) {
                BaseApplication.serviceSwitches.put("serviceJxzy", json.getString("serviceJxzy").toString());
            }
            if (json.has("serviceSkqd")) {
                BaseApplication.serviceSwitches.put("serviceSkqd", json.getString("serviceSkqd").toString());
            }
            if (json.has("serviceKhzy")) {
                BaseApplication.serviceSwitches.put("serviceKhzy", json.getString("serviceKhzy").toString());
            }
            if (json.has("serviceYxtw")) {
                BaseApplication.serviceSwitches.put("serviceYxtw", json.getString("serviceYxtw").toString());
            }
            if (json.has("servicePscj")) {
                BaseApplication.serviceSwitches.put("servicePscj", json.getString("servicePscj").toString());
            }
            if (json.has("serviceGrhmd")) {
                BaseApplication.serviceSwitches.put("serviceGrhmd", json.getString("serviceGrhmd").toString());
            }
            if (json.has("serviceKtlx")) {
                BaseApplication.serviceSwitches.put("serviceKtlx", json.getString("serviceKtlx").toString());
            }
            if (json.has("serviceStfk")) {
                BaseApplication.serviceSwitches.put("serviceStfk", json.getString("serviceStfk").toString());
            }
            if (json.has("serviceJxhd")) {
                BaseApplication.serviceSwitches.put("serviceJxhd", json.getString("serviceJxhd").toString());
            }
            if (json.has("serviceTdkb")) {
                BaseApplication.serviceSwitches.put("serviceTdkb", json.getString("serviceTdkb").toString());
            }
            if (json.has("serviceMt")) {
                BaseApplication.serviceSwitches.put("serviceMt", json.getString("serviceMt").toString());
            }
            if (json.has("rzfs")) {
                BaseApplication.serviceSwitches.put("rzfs", json.getString("rzfs").toString());
            }
            if (json.has("serviceWdkb")) {
                BaseApplication.serviceSwitches.put("serviceWdkb", json.getString("serviceWdkb").toString());
            }
            // Turning serviceTx off also turns off the stored class reminder. The saved Sktx
            // settings, or a default when none are stored, get txswitch set to false, and the
            // reminder time and index become "-1".
            if (json.has("serviceTx")) {
                BaseApplication.serviceSwitches.put("serviceTx", json.getString("serviceTx").toString());
                if (json.getString("serviceTx").toString().equals("false")) {
                    String txjs = "{\"shichang\":\"30\",\"sound\":true,\"txswitch\":true,\"vibrate\":true}";
                    if (this.localStore.getSktxSetting() != null) {
                        txjs = this.localStore.getSktxSetting();
                    }
                    JsonObject txJson = new JsonParser().parse(txjs).getAsJsonObject();
                    Gson gson = new Gson();
                    Sktx skinfo = gson.fromJson(txJson, Sktx.class);
                    skinfo.setTxswitch(false);
                    String strSKinfo = gson.toJson(skinfo);
                    this.localStore.setSktxSetting(strSKinfo);
                    this.localStore.setReminderTime("-1");
                    this.localStore.setReminderIndex("-1");
                }
            }
            // serviceSksj "false" clears the stored course times.
            if (json.has("serviceSksj")) {
                BaseApplication.serviceSwitches.put("serviceSksj", json.getString("serviceSksj").toString());
                if (json.getString("serviceSksj").toString().equals("false")) {
                    this.localStore.setCourseTimes("");
                }
            }
            // serviceBg "false" clears the custom background preferences and the widget
            // background.
            if (json.has("serviceBg")) {
                BaseApplication.serviceSwitches.put("serviceBg", json.getString("serviceBg").toString());
                if (json.getString("serviceBg").toString().equals("false")) {
                    SharedPreferences.Editor bgEditor = getSharedPreferences("pref_kb_bg", Context.MODE_PRIVATE).edit();
                    bgEditor.clear();
                    bgEditor.commit();
                    this.localStore.saveWidgetBg("");
                }
            }
            if (json.has("serviceMe")) {
                BaseApplication.serviceSwitches.put("serviceMe", json.getString("serviceMe").toString());
            }
            if (json.has("serviceTpxw")) {
                BaseApplication.serviceTpxw = json.getString("serviceTpxw").toString();
            } else {
                BaseApplication.serviceTpxw = "";
            }
            // An absent serviceZxConf defaults to "1|5" and an absent serviceConcerMenu to "true".
            // The other switches in this group default to empty.
            if (json.has("serviceZxConf")) {
                BaseApplication.serviceZxConf = json.getString("serviceZxConf").toString();
            } else {
                BaseApplication.serviceZxConf = "1|5";
            }
            if (json.has("serviceBzyfk")) {
                BaseApplication.serviceBzyfk = json.getString("serviceBzyfk").toString();
            } else {
                BaseApplication.serviceBzyfk = "";
            }
            if (json.has("serviceZhaq")) {
                BaseApplication.serviceZhaq = json.getString("serviceZhaq").toString();
            } else {
                BaseApplication.serviceZhaq = "";
            }
            if (json.has("serviceConcerMenu")) {
                BaseApplication.serviceConcerMenu = json.getString("serviceConcerMenu").toString();
            } else {
                BaseApplication.serviceConcerMenu = "true";
            }
            if (json.has("serviceKaoshidjs")) {
                BaseApplication.serviceKaoshidjs = json.getString("serviceKaoshidjs").toString();
            } else {
                BaseApplication.serviceKaoshidjs = "";
            }
            if (json.has("serviceJkap")) {
                BaseApplication.serviceJkap = json.getString("serviceJkap").toString();
            } else {
                BaseApplication.serviceJkap = "";
            }
            if (json.has("servicePtzx")) {
                BaseApplication.servicePtzx = json.getString("servicePtzx").toString();
            } else {
                BaseApplication.servicePtzx = "";
            }
            if (json.has("serviceJrkb")) {
                BaseApplication.serviceJrkb = json.getString("serviceJrkb").toString();
            } else {
                BaseApplication.serviceJrkb = "";
            }
            if (json.has("serviceZx")) {
                BaseApplication.serviceZx = json.getString("serviceZx").toString();
            } else {
                BaseApplication.serviceZx = "";
            }
            if (json.has("serviceJxhdH5")) {
                BaseApplication.serviceJxhdH5 = json.getString("serviceJxhdH5").toString();
            } else {
                BaseApplication.serviceJxhdH5 = "";
            }
            if (json.has("serviceXxH5")) {
                BaseApplication.serviceXxH5 = json.getString("serviceXxH5").toString();
            } else {
                BaseApplication.serviceXxH5 = "";
            }
            if (json.has("serviceWjdc")) {
                BaseApplication.serviceWjdc = json.getString("serviceWjdc").toString();
            } else {
                BaseApplication.serviceWjdc = "";
            }
            if (json.has("serviceMes")) {
                BaseApplication.serviceMes = json.getString("serviceMes").toString();
            } else {
                BaseApplication.serviceMes = "";
            }
            if (json.has("serviceWeb")) {
                BaseApplication.serviceWeb = json.getString("serviceWeb").toString();
            } else {
                BaseApplication.serviceWeb = "";
            }
            if (json.has("serviceWebChache")) {
                this.localStore.setWebCache(json.getString("serviceWebChache").toString());
            } else {
                this.localStore.setWebCache("");
            }
            // kxjsFlag is "1" only when serviceKxjs is present and equals "false"; otherwise it is
            // cleared.
            if (json.has("serviceKxjs")) {
                if (json.getString("serviceKxjs").toString().equals("false")) {
                    this.localStore.setKxjsFlag("1");
                } else {
                    this.localStore.setKxjsFlag("");
                }
            } else {
                this.localStore.setKxjsFlag("");
            }
            // fillDefaults runs for every flag value, after the switches and before the routing
            // below.
            AppConfig.fillDefaults(json);
            // Flags "8" and "81" save the login info and return to LoginActivity with the flag and
            // message. "81" also passes sjhm.
            if (flag.equals("8")) {
                AppConfig.saveLoginInfo(json, this.context);
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("flag", "8");
                intent.putExtra("msg", msg);
                startActivity(intent);
                finish();
            } else if (flag.equals("81")) {
                AppConfig.saveLoginInfo(json, this.context);
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("flag", "81");
                intent.putExtra("msg", msg);
                intent.putExtra("sjhm", phone);
                startActivity(intent);
                finish();
            } else if (flag.equals("0")) {
                this.localStore.setLoginResult(result);
                CacheDbUtil.syncMenuRecords(this.context);
                CacheHelper.applyCacheConfigOnLogin(this.context, json);
                // The first successful login after a version change stores the "177" marker and
                // clears course times and the schedule cache. From then on, onCreate stops
                // resetting the topic.
                if (!this.localStore.getAppVersion().trim().equals("177")) {
                    this.localStore.setAppVersion("177");
                    this.localStore.setCourseTimes("");
                    this.localStore.setScheduleCache("");
                }
                // When binding is required, the user confirms in a non-cancelable dialog before
                // BindingPhoneStepTwo opens. Cancelling only closes the dialog and leaves the
                // splash showing.
                if (needBindPhone != 0) {
                    CustomDialog customdDialog = new CustomDialog.Builder(this.context).setMessage(msg).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Intent intent = new Intent(LogoImageActivity.this.context, BindingPhoneStepTwo.class);
                            intent.putExtra("login", "0");
                            Logger.e("jump", "jump2");
                            LogoImageActivity.this.startActivity(intent);
                            LogoImageActivity.this.finish();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
                    customdDialog.setCancelable(false);
                    customdDialog.show();
                } else {
                    // Otherwise the IM session is reset before the login data is applied.
                    ImSessionManager sessionHelper = ImSessionManager.getInstance(this);
                    if (sessionHelper != null) {
                        sessionHelper.reset();
                    }
                    // The selection cache is rebuilt from the response when xkljms is "0" and
                    // emptied for any other value. With no xkljms, the cache is left alone.
                    if (json.has("xkljms")) {
                        this.localStore.setXkljms(json.getString("xkljms"), this.context);
                        Logger.e("Login", "自动登录");
                        if ("0".equals(json.getString("xkljms"))) {
                            SelectionCache.clearCache();
                            SelectionCache.parseInfoList(json);
                        } else {
                            SelectionCache.clearCache();
                        }
                    }
                    // pcurl and oturl fall back to a fixed address and an empty string when absent
                    // or blank.
                    if (json.has("pcurl") && json.getString("pcurl") != null && json.getString("pcurl").trim().length() > 0) {
                        StorageConfig.pcUrl = json.getString("pcurl");
                    } else {
                        StorageConfig.pcUrl = "http://www.campusapp.example:80/pc/";
                    }
                    if (json.has("oturl") && json.getString("oturl") != null && json.getString("oturl").trim().length() > 0) {
                        StorageConfig.otUrl = json.getString("oturl");
                    } else {
                        StorageConfig.otUrl = "";
                    }
                    // The result of saveLoginInfo decides, in the IM callback, whether the user
                    // may continue.
                    final boolean dbflag = AppConfig.saveLoginInfo(json, this.context);
                    if (json.has("iscsmm")) {
                        this.csmmFlag = json.getString("iscsmm");
                    }
                    // syzyz defaults to "false" when absent.
                    if (json.has("syzyz")) {
                        BaseApplication.syzyz = json.getString("syzyz");
                    } else {
                        BaseApplication.syzyz = "false";
                    }
                    // Starts the avatar chain, which runs alongside the IM setup below. Whichever
                    // ends last finishes this activity through mainStarted and pendingFinish.
                    checkHeadVersion();
                    Logger.e("CZT", "getApplicationContext=selectIm");
                    ((BaseApplication) this.context.getApplicationContext()).handleImConfig(json, new callback.HttpCallback() {
                        // Called once IM setup completes. With saved login info, tracking runs and
                        // the user continues unless iscsmm was "1". Without it, the user returns
                        // to LoginActivity and the splash finishes.
                        public void getResult(int arg0, String arg1) {
                            if (dbflag) {
                                Logger.e("CZT", "getApplicationContext=selectIm+dbflag");
                                PersonMessage personMessage = AppConfig.currentUser;
                                String xm = personMessage.xm;
                                String userid = personMessage.userid;
                                // userid must contain an underscore, and only the part before the
                                // first one is used, so "abc_123" gives "abc". The NDK result is
                                // split on "&&&&&&", and its first piece is tracked with the login
                                // key and name.
                                String zdyStr = NDKTools.getStringFromNDKZDY(AppConfig.getLoginKey(), userid.substring(0, userid.indexOf("_")), "zdy").split("&&&&&&")[0];
                                ActivityTracker.track(LogoImageActivity.this, AppConfig.getLoginKey(), zdyStr, xm);
                                // The next screen follows the saved topic: "1" starts the IM login
                                // and opens Main, while "0" and any other value open
                                // LoginActivity. Each branch sets mainStarted, so a later avatar
                                // completion finishes the splash.
                                if (LogoImageActivity.this.csmmFlag == null || !LogoImageActivity.this.csmmFlag.equals("1")) {
                                    String topic = LogoImageActivity.this.getSharedPreferences("AllTopic", Context.MODE_PRIVATE).getString("topic", "null");
                                    if (topic.equals("0")) {
                                        Intent intent = new Intent();
                                        intent.setClass(LogoImageActivity.this, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        LogoImageActivity.this.startActivity(intent);
                                        LogoImageActivity.this.mainStarted = true;
                                    } else if (topic.equals("1")) {
                                        ((BaseApplication) LogoImageActivity.this.context.getApplicationContext()).startImLogin();
                                        Intent intent = new Intent(LogoImageActivity.this.context, Main.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        Logger.e("intentMain", "f");
                                        LogoImageActivity.this.startActivity(intent);
                                        LogoImageActivity.this.mainStarted = true;
                                    } else {
                                        Intent intent = new Intent();
                                        intent.setClass(LogoImageActivity.this, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        LogoImageActivity.this.startActivity(intent);
                                        LogoImageActivity.this.mainStarted = true;
                                    }
                                    // If the avatar chain has already ended, it set pendingFinish,
                                    // so the splash is finished here.
                                    if (LogoImageActivity.this.pendingFinish) {
                                        LogoImageActivity.this.finish();
                                        return;
                                    }
                                    return;
                                }
                                // For iscsmm "1", the saved pwdStr is removed and LoginActivity
                                // opens. mainStarted is not set in this path.
                                SharedPreferences.Editor ed = LogoImageActivity.this.context.getSharedPreferences("personMessage", Context.MODE_PRIVATE).edit();
                                ed.remove("pwdStr");
                                ed.commit();
                                Intent intent = new Intent();
                                intent.setClass(LogoImageActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                LogoImageActivity.this.startActivity(intent);
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setClass(LogoImageActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            LogoImageActivity.this.startActivity(intent);
                            LogoImageActivity.this.finish();
                        }
                    });
                }
            } else {
                DebugLog.log("LogoImageActivity", "登录异常");
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            // Any JSON error, such as a missing flag, ends here and returns to LoginActivity.
            DebugLog.log("LogoImageActivity", "登录异常");
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Chooses the automatic login. Stored third-party data leads to thirdPartyLogin; otherwise the
     * mode code must allow the stored login type, and then a token request is tried once or a
     * password request is sent.
     */
    public void routeLogin(Context context) {
        final Context context2 = context;
        if (!this.localStore.getThirdLoginData().isEmpty()) {
            try {
                // The four third-party fields are published on BaseApplication for
                // thirdPartyLogin. Missing keys or invalid JSON send the user to LoginActivity.
                JSONObject loginData = new JSONObject(this.localStore.getThirdLoginData());
                BaseApplication.thirdLoginId = loginData.getString("loginId");
                BaseApplication.thirdLoginTime = loginData.getString("time");
                BaseApplication.thirdLoginSign = loginData.getString("sign");
                BaseApplication.thirdLoginUserType = loginData.getString("usertype");
                thirdPartyLogin(context2);
            } catch (Exception e) {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } else {
            // The mode code is read fresh from personMessage on each call.
            String modecode = context2.getSharedPreferences("personMessage", Context.MODE_PRIVATE).getString("mode", "");
            this.loginModeCode = modecode;
            // A short mode code leaves bindPhoneFlag at its previous value, which is initially
            // "0".
            if (modecode == null || modecode.trim().length() <= 3) {
                this.loginModeCode = "0111";
            } else {
                this.bindPhoneFlag = this.loginModeCode.trim().substring(0, 1);
            }
            final String loginModeFlag_jwxt = this.loginModeCode.trim().substring(1, 2);
            final String loginModeFlag_phone = this.loginModeCode.trim().substring(2, 3);
            final String loginModeFlag_tage = this.loginModeCode.trim().substring(3, 4);
            final String loginType = AppConfig.getLoginType(context);
            // Characters 1-3 of the mode code decide whether the stored login type may log in automatically
            boolean loginModeFlag;
            // Example: with mode "1102", type "3" may log in automatically because character 3 is
            // "2", and the bind-phone flag becomes "1". With the default "0111", types 0 to 2
            // pass, while types 3 and 4 do not.
            if (loginType.equals("0")) {
                loginModeFlag = loginModeFlag_jwxt.equals("1");
            } else if (loginType.equals("1")) {
                loginModeFlag = loginModeFlag_phone.equals("1");
            } else if (loginType.equals("2")) {
                loginModeFlag = loginModeFlag_tage.equals("1");
            } else if (loginType.equals("3")) {
                loginModeFlag = loginModeFlag_tage.equals("2");
            } else {
                loginModeFlag = loginType.equals("4") && loginModeFlag_tage.equals("3");
            }
            // A type that the mode code does not allow gets no automatic login.
            if (!loginModeFlag) {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return;
            }
            String token = context2.getSharedPreferences("personMessage", Context.MODE_MULTI_PROCESS).getString("token", "");
            Logger.e("token", token.isEmpty() ? "" : "***");
            // The token path is taken only while useTokenLogin is set and both the token data and
            // the saved token are non-empty.
            if (!this.useTokenLogin || this.localStore.getTokenData().isEmpty() || token.isEmpty()) {
                this.photoFetched = false;
                String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
                SharedPreferences sp = getSharedPreferences("login_setting", Context.MODE_PRIVATE);
                String mode = AppConfig.getLoginType(context);
                Map<String, String> params = new HashMap<>();
                // The login id comes from login_setting according to type: phone for "1", jwxt for
                // "0", ksh for "2". Types 3 and 4 send no loginId.
                if (mode.equals("1")) {
                    params.put("loginId", sp.getString("phone", ""));
                } else if (mode.equals("0")) {
                    params.put("loginId", sp.getString("jwxt", ""));
                } else if (mode.equals("2")) {
                    params.put("loginId", sp.getString("ksh", ""));
                }
                // xxdm is sent as an empty string when the current user has none.
                String xxdm = AppConfig.currentUser.xxdm;
                if (xxdm == null) {
                    xxdm = "";
                }
                params.put("xxdm", xxdm);
                params.put("action", "getLoginInfoNew");
                params.put("zddl", "1");
                // With pwdEncryptFlag "1", the password is encoded, and pwdsfzm tells the server
                // so.
                if (BaseApplication.pwdEncryptFlag.equals("1")) {
                    params.put("pwd", ParamEncoder.encode(AppConfig.currentUser.pwdStr));
                    params.put("pwdsfzm", "1");
                } else {
                    params.put("pwd", AppConfig.currentUser.pwdStr);
                }
                params.put("isky", "1");
                params.put("sjbz", this.deviceMark);
                params.put("sswl", this.networkType);
                params.put("sjxh", "" + Build.MODEL);
                params.put("os", BaseApplication.osName);
                params.put("xtbb", "" + this.osVersion);
                params.put("appver", "2.6.451");
                params.put("loginmode", mode);
                HttpRequest.HttpMode requestMode = HttpRequest.HttpMode.HTTP_DEFALUT;
                HttpRequest httpRequest = new HttpRequest(context);
                httpRequest.setUrl(url);
                httpRequest.setParams(params);
                httpRequest.setMethod("POST");
                httpRequest.setCallback(new HttpRequest.ResponseCallback() {
                    public void callback(String result) {
                        Log.v("mytoken", "登录=" + result);
                        // Types 3 and 4 bypass handleLoginResponse. A flag other than "0" returns
                        // to LoginActivity; otherwise the jump address opens in
                        // GenerayWebActivity, titled for the type.
                        if (loginType.equals("3") || loginType.equals("4")) {
                            try {
                                JSONObject json = new JSONObject(result);
                                if (!json.has("flag") || !json.getString("flag").equals("0")) {
                                    Intent intent = new Intent();
                                    intent.setClass(LogoImageActivity.this, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    LogoImageActivity.this.startActivity(intent);
                                    LogoImageActivity.this.finish();
                                    return;
                                }
                                String jumpUrl = json.getString("jump");
                                Intent dsjIntent = new Intent(context2, GenerayWebActivity.class);
                                if (loginType.equals("3")) {
                                    dsjIntent.putExtra("title", "新生报到");
                                    dsjIntent.putExtra("menuName", "新生报到");
                                } else if (loginType.equals("4")) {
                                    dsjIntent.putExtra("title", "校园助手");
                                    dsjIntent.putExtra("menuName", "校园助手");
                                }
                                dsjIntent.putExtra("ljdz", jumpUrl);
                                dsjIntent.putExtra("ljfs", "1");
                                dsjIntent.putExtra("type", "1");
                                LogoImageActivity.this.startActivity(dsjIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Other types go through handleLoginResponse. It catches its own
                            // errors, and this catch covers anything it lets through.
                            try {
                                LogoImageActivity.this.handleLoginResponse(result);
                            } catch (Exception e) {
                                Intent intent = new Intent();
                                intent.setClass(LogoImageActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                LogoImageActivity.this.startActivity(intent);
                                LogoImageActivity.this.finish();
                            }
                        }
                    }

                    // A network failure returns to LoginActivity.
                    public void callbackError(Exception e) {
                        Intent intent = new Intent();
                        intent.setClass(LogoImageActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        LogoImageActivity.this.startActivity(intent);
                        LogoImageActivity.this.finish();
                    }

                    public boolean validate(String result) {
                        return true;
                    }
                });
                httpRequest.execute(context, "login", requestMode);
                return;
            }
            loginByToken(context, token);
        }
    }

    /**
     * Sends the third-party login using the fields routeLogin stored on BaseApplication, with an
     * empty pwd and loginmode "0". photoFetched is reset so that the avatar is checked again after
     * login.
     */
    public void thirdPartyLogin(Context context) {
        this.photoFetched = false;
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        String xxdm = AppConfig.currentUser.xxdm;
        if (xxdm == null) {
            xxdm = "";
        }
        params.put("xxdm", xxdm);
        params.put("pwd", "");
        params.put("action", "getThirdLoginInfoNew");
        params.put("isky", "1");
        params.put("sjbz", this.deviceMark);
        params.put("sswl", this.networkType);
        params.put("sjxh", "" + Build.MODEL);
        params.put("os", BaseApplication.osName);
        params.put("xtbb", "" + this.osVersion);
        params.put("loginmode", "0");
        params.put("appver", "2.6.451");
        params.put("phoneYzsf", "0");
        params.put("loginId", BaseApplication.thirdLoginId);
        params.put("time", BaseApplication.thirdLoginTime);
        params.put("sign", BaseApplication.thirdLoginSign);
        params.put("usertype", BaseApplication.thirdLoginUserType);
        HttpRequest.HttpMode requestMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            public void callback(String result) {
                // Marks the session as third-party before handing the result to
                // handleLoginResponse.
                BaseApplication.isThirdLogin = true;
                LogoImageActivity.this.handleLoginResponse(result);
            }

            public void callbackError(Exception e) {
                Intent intent = new Intent();
                intent.setClass(LogoImageActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                LogoImageActivity.this.startActivity(intent);
                LogoImageActivity.this.finish();
            }

            public boolean validate(String result) {
                return true;
            }
        });
        httpRequest.execute(context, "login", requestMode);
    }

    /**
     * Downloads the avatar as a bitmap. On success, saveAvatar writes it and also runs the finish
     * handshake.
     */
    public void downloadAvatar(String avatarUrl) {
        HashMap<String, String> params = new HashMap<>();
        HttpRequest.HttpMode requestMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(this.context);
        httpRequest.setUrl(avatarUrl);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setBitmapCallback(new HttpRequest.BitmapCallback() {
            public void onBitmap(Bitmap result) {
                LogoImageActivity.this.saveAvatar(result);
                Logger.e("这是获取服务器图片的接口里面：", "*****************************************");
            }

            public void callbackError(Exception e) {
                Logger.d("Error");
                // On failure, any cached avatar is deleted so that loadAvatar downloads again next
                // time, and then the same finish handshake runs.
                if (BitmapFactory.decodeFile(LogoImageActivity.this.photoDir + "touxiang.jpg") != null) {
                    new File(LogoImageActivity.this.photoDir + "touxiang.jpg").delete();
                    if (LogoImageActivity.this.mainStarted) {
                        LogoImageActivity.this.finish();
                        return;
                    } else {
                        LogoImageActivity.this.pendingFinish = true;
                        return;
                    }
                } else if (LogoImageActivity.this.mainStarted) {
                    LogoImageActivity.this.finish();
                } else {
                    LogoImageActivity.this.pendingFinish = true;
                }
            }
        });
        httpRequest.send(this.context, "image", requestMode, false);
    }

    /**
     * Returns the constant "1", which dealAfterLoadingProgressData compares against.
     */
    private String getAgreeFlag() {
        return "1";
    }

    protected void onDestroy() {
        super.onDestroy();
    }
}
