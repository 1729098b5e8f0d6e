package com.dorlalia.activity_kb_common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import callback.RequestCallback;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.PersonMessage;
import com.dorlalia.activity_kb_common.bean.RegisterData;
import com.dorlalia.activity_kb_common.bean.TmUpdateInfo;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;

import download.DownloadInfo;
import network.HttpRequest;
import tracking.ActivityTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.DataLoader;
import config.DebugLog;
import config.DrawableUtil;
import config.LoadingProgressCallback;
import config.Logger;
import config.StorageConfig;

/**
 * Login screen: loads a school's settings by code, shows the matching login fields, checks the
 * server for a newer version, and installs a downloaded update.
 */
@SuppressLint("ResourceAsColor")
public class LoginActivity extends Activity implements TextWatcher, LoadingProgressCallback {
    private static String TAG = "LoginActivity";
    private Intent launchIntent;
    private LinearLayout contentLayout;
    private LinearLayout extraLayout;
    private LinearLayout gkkshLayout;
    private LinearLayout footerLayout, buttonLayout;
    private Context context;
    private ImageView arrowImage;
    private MyEditText accountInput;
    private MyEditText passwordInput;
    private String lastSchoolCode = "";
    private TextView schoolNameView, accountView, forgotText, linkText, hintView;
    private CustomPopup popup;
    private TextView forgetPasswordText, loginButtonView, errorView;
    private String deviceId = "";
    private String deviceId2;
    private String savedSchoolCode;
    private storage.LocalStore sessionManager;
    private boolean checkingUpdate = false;
    private String changePasswordFlag = "0";
    CheckBox checkBox;
    String launchSchoolCode = "";
    private String cachedName = "";
    private String downloadState = "0";
    private boolean autoLoginEnabled = false;
    private CustomPopup updatePopup;
    private String cachedSecret = "";
    private String osVersion = "";
    private CustomPopup exitPopup;

    /**
     * Looks up the school whose xxdm equals schoolCode and saves its fields to "personMessage". It
     * then sets the visible fields for its rzfs and starts a login if the school's mode string
     * allows the requested loginMode ("1" or "2"). Any other loginMode shows the unsupported-mode
     * dialog.
     */
    private void fetchSchoolInfo(final String schoolCode, final String loginMode) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "getAgentByXxdm");
        params.put("xxdm", schoolCode);
        try {
            params.put("appver", "2.6.451");
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl("https://api.campus.example/manager//wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                DebugLog.log("limitjsonObjectRequest", response.toString());
                Logger.d(response);
                List<RegisterData> schoolList;
                try {
                    schoolList = new ArrayList<RegisterData>();

                    // 使用简单数组格式解析
                    JSONArray schoolArray = new JSONArray(response);
                    for (int i = 0; i < schoolArray.length(); i++) {
                        String xxmc = schoolArray.getJSONObject(i).getString("xxmc");
                        String serviceUrl = schoolArray.getJSONObject(i).getString("serviceUrl");
                        String xxdm = schoolArray.getJSONObject(i).getString("xxdm");
                        String pinyin = schoolArray.getJSONObject(i).getString("pinyin");
                        String gkksh = schoolArray.getJSONObject(i).getString("gkksh");
                        String rzfs = schoolArray.getJSONObject(i).getString("rzfs");
                        String mode = schoolArray.getJSONObject(i).getString("mode");
                        schoolList.add(new RegisterData(xxmc, serviceUrl, xxdm, pinyin, gkksh, rzfs, mode));
                    }

                    // An empty array means the school is not served and shows the not-found
                    // dialog. A non-empty array with no matching xxdm does nothing and shows no
                    // dialog.
                    if (schoolList.size() > 0) {
                        for (RegisterData school : schoolList) {
                            // Only the first element whose xxdm matches is applied; the break at
                            // the end skips any later duplicates.
                            if (school.getXxdm().equals(schoolCode)) {
                                String schoolName = school.getXxmc();
                                String serviceUrl = school.getServiceUrl();
                                String xxdm = school.getXxdm();
                                String rzfs = school.getRzfs();
                                String mode = school.getMode();
                                SharedPreferences prefs = context.getSharedPreferences("personMessage", Context.MODE_MULTI_PROCESS);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("xxmc", schoolName);
                                editor.putString("serviceurl", serviceUrl);
                                editor.putString("xxdm", xxdm);
                                editor.putString("rzfs", rzfs);
                                editor.putString("mode", mode);
                                // commit() writes synchronously, so the values are stored before
                                // AppConfig.loadUser runs on the next line.
                                editor.commit();

                                // 重新加载currentUser以获取最新数据
                                AppConfig.loadUser(LoginActivity.this);
                                schoolNameView.setText(AppConfig.currentUser.xxmc);
                                applyLoginMode(AppConfig.currentUser.rzfs);
                                if (AppConfig.currentUser.rzfs.equals("APP_MH_SUPPORT")) {
                                    accountInput.setVisibility(View.VISIBLE);
                                    passwordInput.setVisibility(View.VISIBLE);
                                    forgetPasswordText.setVisibility(View.GONE);
                                } else if (AppConfig.currentUser.rzfs.equals("APP_MH_H5")) {
                                    accountInput.setVisibility(View.GONE);
                                    passwordInput.setVisibility(View.GONE);
                                    forgetPasswordText.setVisibility(View.GONE);
                                    gkkshLayout.setVisibility(View.GONE);
                                    footerLayout.setVisibility(View.GONE);
                                    extraLayout.setVisibility(View.GONE);
                                } else {
                                    accountInput.setVisibility(View.VISIBLE);
                                    passwordInput.setVisibility(View.VISIBLE);
                                    forgetPasswordText.setVisibility(View.VISIBLE);
                                }
                                // Characters 1 to 3 of the trimmed mode string are separate flags,
                                // and character 0 is not read. The string must be at least 4
                                // characters long. For example, "x101" gives gkkshCode "1",
                                // readCardCode "0" and plainKey "1".
                                String gkkshCode = mode.trim().substring(1, 2);
                                String readCardCode = mode.trim().substring(2, 3);
                                String plainKey = mode.trim().substring(3, 4);
                                String saveValue = null;
                                boolean canLogin = true;
                                // For loginMode "1", the stored login type picks the flag: "0"
                                // checks character 1, "1" checks character 2 and "2" checks
                                // character 3. Any other stored value is rejected.
                                if (loginMode.equals("1")) {
                                    saveValue = AppConfig.getLoginType(context);
                                    if (saveValue.equals("0")) {
                                        if (gkkshCode.equals("1")) {
                                            canLogin = true;
                                        } else {
                                            canLogin = false;
                                        }
                                    } else if (saveValue.equals("1")) {
                                        if (readCardCode.equals("1")) {
                                            canLogin = true;
                                        } else {
                                            canLogin = false;
                                        }
                                    } else if (saveValue.equals("2")) {
                                        if (plainKey.equals("1")) {
                                            canLogin = true;
                                        } else {
                                            canLogin = false;
                                        }
                                    } else {
                                        canLogin = false;
                                    }

                                    if (canLogin) {
                                        loginWithPassword(context);
                                    }
                                } else if (loginMode.equals("2")) {
                                    if (gkkshCode.equals("1")) {
                                        loginThirdParty(context);
                                    } else {
                                        canLogin = false;
                                    }
                                } else {
                                    canLogin = false;
                                }
                                // Reached when a mode or flag is rejected; no login call has been
                                // made in that case.
                                if (!canLogin) {
                                    CustomDialog customDialog;
                                    CustomDialog.Builder builder = new CustomDialog.Builder(context).setMessage("喜鹊儿不支持此种登录模式").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });
                                    customDialog = builder.create();
                                    customDialog.setCancelable(false);
                                    customDialog.show();
                                }
                                break;
                            }
                        }
                    } else {
                        String remind = getText(R.string.system_not_open).toString();
                        CustomDialog customDialog = new CustomDialog.Builder(context)
                                .setMessage(getText(R.string.not_fond_sc_message).toString())
                                .setDetail(remind)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                })
                                .create();
                        customDialog.setCancelable(false);
                        customDialog.show();
                    }
                } catch (JSONException e) {
                    // JSON格式错误
                    e.printStackTrace();
                    CustomDialog customDialog = new CustomDialog.Builder(context)
                            .setMessage(getText(R.string.server_data_wrong).toString())
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    }).create();
                    customDialog.setCancelable(false);
                    customDialog.show();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException here means no data came back, which gets its own message. Every
                // other failure shares the generic network message.
                if (e instanceof JSONException) {
                    // 没有数据
                    CustomDialog customDialog = new CustomDialog.Builder(context)
                            .setMessage(getText(R.string.no_data_message).toString())
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    }).create();
                    customDialog.setCancelable(false);
                    customDialog.show();
                } else {
                    // 意外异常
                    CustomDialog customDialog = new CustomDialog.Builder(context)
                            .setMessage(getText(R.string.intent_wrong).toString())
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    }).create();
                    customDialog.setCancelable(false);
                    customDialog.show();
                }
            }

            @Override
            public boolean validate(String response) {
                // Every response is accepted, so all bodies go to callback() and are parsed there.
                return true;
            }
        });
        request.send(context, "login", httpMode);

    }

    TmUpdateInfo updateInfo;

    /**
     * Shows the gkksh input only when the stored gkksh does not end in "0". A missing key also
     * shows it.
     */
    private void refreshGkkshVisibility() {
        // 根据gkksh决定高考考生号输入框的显示隐藏
        SharedPreferences personPrefs = context.getSharedPreferences("personMessage",
                Context.MODE_PRIVATE);
        String gkksh = personPrefs.getString("gkksh", "");
        personPrefs.getString("mode", "");
        if (gkksh != null && gkksh.endsWith("0")) {
            gkkshLayout.setVisibility(View.GONE);
        } else {
            gkkshLayout.setVisibility(View.VISIBLE);
        }
    }

    // 获取服务器的最新版本号

    private void checkAppUpdate() {
        // Falls back to an empty school code when there is no current user or it has no xxdm.
        String schoolCode = AppConfig.currentUser != null && AppConfig.currentUser.xxdm != null ? AppConfig.currentUser.xxdm : "";
        String updateUrl = "https://api.campus.example/manager//wap/wapCheckVersion.jsp?action=getXiqueerVer&os=Android&xxdm=" + schoolCode + "&versioncode=177";
        Logger.e("URLupdate", "url=" + updateUrl);

        requests.HttpClient.get().url(updateUrl).tag("xiqueer")
                .build().execute(new RequestCallback() {

                    @Override
                    public void onResponse(Object response, int id) {

                        TmUpdateInfo tmUpdateInfo = new TmUpdateInfo();

                        try {
                            String result = response.toString();
                            JSONObject jsonObject = new JSONObject(result);
                            Logger.d("initSelfUpdateSDK=" + result);
                            // The first ysxycode seen is stored. If a later one differs from the
                            // stored value, the saved session, the three preference files and the
                            // current user's identity fields are wiped.
                            if (jsonObject.has("ysxycode") && !jsonObject.getString("ysxycode").isEmpty()) {
                                cachedSecret = jsonObject.getString("ysxycode").trim();
                                String localSecret = sessionManager.getPrivacyCode();
                                if (localSecret.isEmpty()) {
                                    sessionManager.setPrivacyCode(cachedSecret);
                                } else if (!cachedSecret.equals(localSecret)) {
                                    sessionManager.setLoginState("0");
                                    sessionManager.setAccount("");
                                    sessionManager.setPassword("");
                                    BaseApplication.loginToken = "";
                                    ActivityTracker.getInstance(context).getManager().clear(context, null);

                                    SharedPreferences personPrefs = context.getSharedPreferences("personMessage",
                                            Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = personPrefs.edit();
                                    editor.clear();
                                    editor.commit();

                                    SharedPreferences loginPrefs = getSharedPreferences("login_setting", MODE_PRIVATE);
                                    SharedPreferences.Editor loginEditor = loginPrefs.edit();
                                    loginEditor.clear();
                                    loginEditor.commit();

                                    SharedPreferences topicPrefs = getSharedPreferences("AllTopic", MODE_PRIVATE);
                                    SharedPreferences.Editor topicEditor = topicPrefs.edit();
                                    topicEditor.clear();
                                    topicEditor.commit();

                                    if (BaseApplication.loggedIn) {
                                        BaseApplication.loggedIn = false;
                                    }
                                    PersonMessage user = AppConfig.currentUser;
                                    if (user != null) {
                                        user.userid = "";
                                        user.xxdm = "";
                                        user.xxmc = "";
                                        user.pwdStr = "";
                                        user.jwt = "";
                                        user.uuid = "";
                                    }
                                    // The new code is stored after the wipe, so the next check
                                    // compares against it and does not wipe again.
                                    sessionManager.setPrivacyCode(cachedSecret);
                                    schoolNameView.setText("");
                                    accountView.setText("");
                                    arrowImage.setBackground(DrawableUtil.getDrawable(context, R.mipmap.item_non));
                                    exitPopup.show();
                                    // Returns before any version fields are read, so this response
                                    // never leads to an update prompt.
                                    return;
                                }
                            }
                            // 获取版本号
                            String newVersion = jsonObject.getString("versioncode")
                                    .toString();

                            String forceupdate = jsonObject.getString("forceupdate")
                                    .toString();
                            // A forced update sets the option flag to "0" and hides buttonLayout.
                            // This happens even if the rest of the response later turns out to
                            // carry no usable update.
                            if (forceupdate != null
                                    && forceupdate.equals("1")) {
                                sessionManager.setOptionFlag("0");
                                buttonLayout.setVisibility(View.GONE);

                            }
                            tmUpdateInfo.setForceupdate(forceupdate);
                            // A missing, blank or non-positive versioncode means no update.
                            if (newVersion == null
                                    || newVersion.trim().length() <= 0
                                    || Integer.parseInt(newVersion) <= 0) {
                                tmUpdateInfo.setFlag(false);
                            } else {
                                tmUpdateInfo.setVersioncode(Integer
                                        .parseInt(newVersion));
                                // An update is flagged only when updateDownloadUrl is present and
                                // non-blank. All later optional fields are read only in that case.
                                if (jsonObject.has("updateDownloadUrl")) {
                                    if (jsonObject.getString("updateDownloadUrl") != null
                                            && jsonObject.getString(
                                            "updateDownloadUrl").trim()
                                            .length() > 0) {
                                        tmUpdateInfo.setUpdateDownloadUrl(jsonObject
                                                .getString("updateDownloadUrl")
                                                .trim());

                                        if (jsonObject.has("versionname")) {
                                            if (jsonObject.getString("versionname") != null) {
                                                tmUpdateInfo.setVersionname(jsonObject
                                                        .getString("versionname")
                                                        .trim());
                                            }
                                        }
                                        if (jsonObject.has("newFeature")) {
                                            if (jsonObject.getString("newFeature") != null) {
                                                tmUpdateInfo.setNewFeature(jsonObject
                                                        .getString("newFeature")
                                                        .trim());
                                            }
                                        }

                                        if (jsonObject.has("h")) {
                                            if (jsonObject.getString("h") != null) {
                                                tmUpdateInfo.setH(jsonObject.getString("h")
                                                        .trim());
                                            }
                                        }
                                        if (jsonObject.has("v")) {
                                            if (jsonObject.getString("v") != null) {
                                                tmUpdateInfo.setV(jsonObject.getString("v")
                                                        .trim());
                                            }
                                        }

                                        if (jsonObject.has("o")) {
                                            if (jsonObject.getString("o") != null) {
                                                tmUpdateInfo.setO(jsonObject.getString("o")
                                                        .trim());
                                            }
                                        }

                                        if (jsonObject.has("x")) {
                                            if (jsonObject.getString("x") != null) {
                                                tmUpdateInfo.setX(jsonObject.getString("x")
                                                        .trim());
                                            }
                                        }
                                        tmUpdateInfo.setFlag(true);
                                    } else {
                                        tmUpdateInfo.setFlag(false);
                                    }
                                } else {
                                    tmUpdateInfo.setFlag(false);
                                }
                            }

                        } catch (JSONException e) {
                            tmUpdateInfo.setFlag(false);
                            e.printStackTrace();
                        }
                        // updateInfo is assigned before the message is sent, and only for flagged
                        // results. Unflagged responses leave the previous updateInfo in place.
                        if (tmUpdateInfo.isFlag()) {

                            updateInfo = tmUpdateInfo;

                            Message msg = new Message();
                            msg.what = 0;
                            updateHandler.sendMessage(msg);

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // Network failures only cancel the call; the user sees nothing.
                        call.cancel();

                    }

                    @Override
                    public Object parseResponse(Response response, int id) throws Exception {

                        // The body is read here as a string, and that string is what onResponse
                        // receives as its response object.
                        return response.body().string();

                    }

                });
    }

    /**
     * Returns true only when the archive parses, has signatures, carries this app's package name,
     * and its signature array equals the installed one element by element. Any exception counts as
     * false.
     */
    private boolean isSignedAsThisApp(String apkPath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Starts the system installer for the APK at the given path, but only if it passes
     * isSignedAsThisApp. Every failure is logged and otherwise ignored.
     */
    private void installApk(Context context, String str) {
        try {
            if (!isSignedAsThisApp(str)) {
                Logger.d("安装包签名与当前应用不一致，取消安装==" + str);
                return;
            }
            int i = Build.VERSION.SDK_INT;
            // From API 26 the app must be allowed to install unknown apps. Without that, the user
            // is sent to the settings screen with request code 10086, and this call installs
            // nothing.
            if (i >= 26) {
                boolean canRequestPackageInstalls = getPackageManager().canRequestPackageInstalls();
                if (canRequestPackageInstalls) {
                    //有安装未知来源应用的权限
                    Logger.d("8.0手机已经拥有安装未知来源应用的权限，直接安装！");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    File apkFile = new File(str);
                    Logger.d("安装路径==" + str);
                    if (i >= 24) {
                        Uri apkUri = FileProvider.getUriForFile(context, "com.dorlalia.activity_kb_common.fileprovider", apkFile);
                        //添加这一句表示对目标应用临时授权该Uri所代表的文件
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    } else {
                        // Below API 24 a plain file URI works. NEW_TASK is set because the given
                        // context may not be an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                    }
                    context.startActivity(intent);
                } else {
                    //请求安装未知应用来源的权限
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI), 10086);
                }


            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                File apkFile = new File(str);
                Logger.d("安装路径==" + str);
                if (i >= 24) {
                    Uri apkUri = FileProvider.getUriForFile(context, "com.dorlalia.activity_kb_common.fileprovider", apkFile);
                    //添加这一句表示对目标应用临时授权该Uri所代表的文件
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                }
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDownloadFinished(Message msg) {
        // The installer is always pointed at xiqueer.apk under this folder, whatever
        // fileInfo.fileName says.
        String path = StorageConfig.basePath + "/Boohee/";
        DownloadInfo fileInfo = (DownloadInfo) msg.obj;
        // Drops the first pending entry with this id. remove(code) takes an Integer object, so it
        // removes by value rather than by index.
        for (int i0 = 0; i0 < pendingCodes.size(); i0++) {
            Integer code = pendingCodes.get(i0);
            if (code.intValue() == fileInfo.id) {
                pendingCodes.remove(code);
                break;
            }
        }
        if (fileInfo != null) {
            showDownloadProgress(fileInfo.id, fileInfo.length);
        }
        Logger.log("fileInfo.length-->", fileInfo.length + "");
        Toast.makeText(this, fileInfo.fileName + "下载完毕", Toast.LENGTH_LONG).show();
        //安装
        installApk(context, path + "xiqueer.apk");
        // The popup is dismissed after the install intent or settings screen has been started.
        updatePopup.dismiss();
    }

    private void onProgressMessage(Message msg) {
        // arg1 carries the amount finished so far and arg2 carries the download's id.
        int finished = msg.arg1;//已经下载完成的进度
        int code = msg.arg2;
        Logger.e("progressBar", "finished=" + finished);
        showDownloadProgress(code, finished);
    }

    /**
     * Each call creates and starts a new DataLoader, replacing the reference to any earlier one.
     */
    private void startLoading() {
        loginHelper = new DataLoader(context);
        loginHelper.start();
    }

    private DataLoader loginHelper;
    private List<Integer> pendingCodes = new LinkedList<Integer>();
}
