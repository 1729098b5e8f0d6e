package com.dorlalia.activity_kb_common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Message;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnLoginBean;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserBean;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.ui.activity.forgetpwd.ForgetPwdActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.GenerayWebNoposActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;
import com.dorlalia.util.PhoneMessageTools;
import com.renmenex.activity_online.HomePageDotTeaActivity;

import http.HttpRequest;
import java.util.HashMap;
import java.util.Map;

import params.LoginParams;

import me.jessyan.progressmanager.body.ProgressInfo;
import org.json.JSONException;
import org.json.JSONObject;

import store.LocalStore;
import sign.RequestSigner;
import tools.ApkDownloader;
import tools.AppConfig;
import tools.DataLoader;
import tools.DebugLog;
import tools.LoadingProgressCallback;
import tools.ParamEncoder;
import tools.StorageConfig;

/**
 * 类说明：登录界面
 *
 */
@SuppressLint("ResourceAsColor")
public class LoginActivity extends Activity implements TextWatcher, LoadingProgressCallback {
    private static String TAG = "LoginActivity";
    private Context context;

    private MyEditText accountInput; // 用户名
    private MyEditText passwordInput; // 密码

    private CustomPopup popup;
    private TextView accountView;

    private TextView loginButtonView;
    private TextView forgetPasswordText;
    private TextView linkText;
    private TextView downloadProgressText;
    private LinearLayout rootLayout;
    private LinearLayout bottomPanel;
    private boolean isDownloading = false;
    private String cachedSecret = "";
    private boolean isPanelLocked = false;
    private int screenHeight;
    private int originalHeight;
    private DataLoader loginHelper;

    private String osVersion = "";
    private String deviceModel = "";
    private String deviceId = "";
    private String deviceId2;
    private String lastSchoolCode = "";
    private boolean firstLaunch = true;
    private boolean forceUpdateShown = false;
    private String cachedCode = "";
    private String cachedOpenId = "";
    private LinearLayout extraLayout;
    private LocalStore sessionManager;
    private TextView schoolNameView;
    private LinearLayout buttonLayout;
    private String loginModeCode = "0100";
    private Intent launchIntent;
    private NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();

    /**
     * 初始化设备相关信息
     */
    private void initDeviceInfo() {
        try {
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != 0) {//无读取手机状态权限
                deviceModel = Build.MODEL;
                deviceId = "";
                osVersion = Build.VERSION.RELEASE;
                lastSchoolCode = "";
            } else {//已有读取手机状态权限
                deviceModel = Build.MODEL; // 设备型号
                deviceId = PhoneMessageTools.getSmsHeader(this);
                osVersion = Build.VERSION.RELEASE; // 设备的系统版本
                lastSchoolCode = PhoneMessageTools.getSmsFooter(this);
            }
        } catch (Exception e) {
            deviceModel = "";
            deviceId = "";
            osVersion = "";
            lastSchoolCode = "";
            e.printStackTrace();
        }
        if (lastSchoolCode == null) {
            lastSchoolCode = "";
        }
    }

    /**
     * 显示输入键盘
     */
    private void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    /**
     * 方法说明：更新底部布局
     */
    private void updateBottomPanel() {
        if (BaseApplication.unifiedAuthFlag.equals("1") && !isPanelLocked) {
            int newHeight = rootLayout.getHeight();
            int heightDiff = originalHeight - newHeight;
            // 软键盘弹出（布局高度缩小超过屏幕高度的五分之二）时显示底部布局
            if (heightDiff >= (screenHeight * 2 / 5)) {
                bottomPanel.setVisibility(View.VISIBLE);
            } else {
                bottomPanel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String getLoadingProgressData() {
        return LoginParams.build(accountInput.getText().toString(), passwordInput.getText().toString());
    }

    /**
     * 下载安装包
     */
    public void downloadApk(String url) {
        if(isDownloading){
            return;
        }
        isDownloading = true;
        final String downloadPath = StorageConfig.rootPath + "/Boohee/";
        ApkDownloader.getInstance(context).download(url, downloadPath, "xiqueer.apk", new ApkDownloader.DownloadCallback() {

            @Override
            public void onFailure() {
                isDownloading = false;
                Message message = new Message();
                message.what = 3;
                updateHandler.sendMessage(message);
            }

            @Override
            public void onSuccess() {
                isDownloading = false;
                installApk(context, downloadPath + "xiqueer.apk");
            }

            @Override
            public void onProgress(ProgressInfo progressInfo) {
                downloadProgressText.setText("已下载" + progressInfo.getPercent()
                        + "%");
            }
        });
    }

    /**
     * 点击忘记密码
     */
    public void openForgetPassword(Context context) {
        String serviceUrl = AppConfig.currentUser.serviceUrl;
        String url = serviceUrl + "/wap/wapController.jsp";
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("action", "getXtgn");
        parameter.put("step", "control");
        parameter.put("userId", "");
        parameter.put("xxdm", AppConfig.currentUser.xxdm);
        parameter.put("usertype", "");
        parameter.put("menucode", "wjmm");

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(parameter);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                if (result == null) return;
                try {
                    JSONObject mapResult = new JSONObject(result);
                    String state = mapResult.getString("state").trim();
                    String msg = mapResult.getString("msg").trim();
                    if (state.equals("0")) { // 忘记密码
                        Intent it = new Intent(LoginActivity.this, ForgetPwdActivity.class);
                        startActivity(it);
                    } else {
                        CustomDialog.Builder builder = new CustomDialog.Builder(context);
                        builder.setMessage(msg).setPositiveButton(
                                "确定", new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                        CustomDialog dialog = builder.create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setMessage(getText(R.string.server_data_wrong).toString()).setPositiveButton(
                            "确定", new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                    CustomDialog dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.show();

                } else {

                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setMessage(getText(R.string.intent_wrong).toString()).setPositiveButton(
                            "确定", new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                    CustomDialog dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.execute(context, "login", httpMode);
    }

    @Override
    public void dealAfterLoadingProgressData() {
        String result = (String) loginHelper.getResult();
        String loginAccount = accountInput.getText().toString();
        String password = passwordInput.getText().toString();
        UserBean userBean = null;
        if (StorageConfig.loginMode.equals("0")) {
            Log.v("TEST", "Login");
            ReturnLoginBean returnBean = null;

            try {
                Gson gson = new GsonBuilder()
                        .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                returnBean = gson.fromJson(result, ReturnLoginBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            DebugLog.log(TAG, "result=" + result);

            if (returnBean != null && returnBean.getResult() != null) {
                if (returnBean.getResult().getFlag().equals("1")) {
                    userBean = new UserBean();
                    userBean.setUserName(returnBean.getResult().getNbid());
                    userBean.setLoginName(loginAccount);
                    userBean.setPassWorld(password);
                    userBean.setXm(ParamEncoder.decode(returnBean.getResult().getXm
                            ()));
                    try {
                        JSONObject menuInfoJson = new JSONObject(
                                "{'TE0104':'0','TE01':'1','TE0101':'1','TE0102':'1','TE0103':'0','TE0105':'1','TE0106':'1','TE0107':'0'}");
                        userBean.setMenuInfo(menuInfoJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (userBean != null) {
            UserLoginInfoBean.userLoginBean = userBean;
            String bszt = getDefaultMode();
            if (bszt.equalsIgnoreCase("1")) {
                accountInput.setText("");
                passwordInput.setText("");
                RequestSigner.sign(userBean.getLoginName(), "valvotor");
                RequestSigner.sign(loginAccount, "valvotor");
                RequestSigner.sign(password, "valvotor");
                sessionManager.saveLoginName(loginAccount);
                sessionManager.savePassword(password);
                SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
                SDKInitializer.initialize(getApplicationContext());
                SDKInitializer.setCoordType(CoordType.BD09LL);
                LocationClient.setAgreePrivacy(true);
                if (!sessionManager.getModuleCode().trim().equals("177")) {
                    sessionManager.setModuleCode("177");
                }
                sessionManager.setLoginStatus("1");
                SharedPreferences preferences = getSharedPreferences("AllTopic", 0);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("topic", "1");
                sessionManager.saveSecret(cachedSecret);
                editor.apply();
                startActivity(new Intent(this, HomePageDotTeaActivity.class));
                finish();
            } else if (bszt.equals("")) {// 联接代理服务器失败
                new AlertDialog.Builder(this)
                        .setTitle("连接失败")
                        .setMessage("连接代理服务器失败！")
                        .setCancelable(false)
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();

            } else if (bszt.startsWith("!")) {// 根据代理服务器返回状态码显示对应的提示信息
                String msg = StorageConfig.carrierMessage;
                if ("".equals(msg)) {
                    if ("!46000".equals(bszt) || "!46002".equals(bszt)) {
                        msg = "你的手机卡非移动，不能继续使用！";
                    } else if ("!46001".equals(bszt)) {
                        msg = "你的手机卡非联通，不能继续使用！";
                    } else if ("!46003".equals(bszt)) {
                        msg = "你的手机卡非电信，不能继续使用！";
                    }
                }
                new AlertDialog.Builder(this)
                        .setTitle("提示").setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("确定",

                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();

            } else {// 软件使用时间已到期
                new AlertDialog.Builder(this)
                        .setTitle("使用时间已到期").setMessage("你的软件使用时间已到期，不能继续使用！")
                        .setCancelable(false)
                        .setPositiveButton("确定",

                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();
            }
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("非法登录").setMessage("用户名或密码错误！")
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
        }
    }


    public void fetchSupportUrl(final Context context) {
        String serviceUrl = AppConfig.currentUser.serviceUrl;
        String url = serviceUrl + "/wap/wapController.jsp";
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("action", "getSupportUrl");
        parameter.put("xxdm", AppConfig.currentUser.xxdm != null ? AppConfig.currentUser.xxdm : "");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(parameter);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject mapResult = new JSONObject(result);
                    String linkUrl = mapResult.getString("mhurl");
                    String url = mapResult.getString("mhouturl");
                    String title = mapResult.getString("title");
                    if (linkUrl != null && !linkUrl.isEmpty()) {
                        if (url != null) {
                            sessionManager.setPortalOutUrl(url);
                        }
                        if (url != null) {
                            sessionManager.setPortalUrl(linkUrl);
                        }
                        Intent intent = new Intent(LoginActivity.this.context, GenerayWebNoposActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("ljdz", linkUrl);
                        intent.putExtra("ljfs", "1");
                        intent.putExtra("clean", "1");
                        LoginActivity.this.context.startActivity(intent);
                    } else {
                        schoolNameView.setText("");
                        ToastUtil.show(LoginActivity.this.context, "统一身份认证地址不可用！");
                        SharedPreferences sharedPreferences = LoginActivity.this.context.getSharedPreferences("personMessage",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("xxmc", "");
                        editor.putString("serviceurl", "");
                        editor.putString("xxdm", "");
                        editor.putString("gkksh", "");
                        editor.putString("rzfs", "");
                        editor.putString("mode", "");
                        editor.commit();
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "连接异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(
                            context);
                    builder.setMessage(getText(R.string.server_data_wrong).toString()).setPositiveButton("确定",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                    CustomDialog dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.show();

                } else {
                    CustomDialog.Builder builder = new CustomDialog.Builder(
                            context);
                    builder.setMessage(getText(R.string.intent_wrong).toString()).setPositiveButton("确定",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                    CustomDialog dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }

        });
        request.execute(context, "login", httpMode);
    }

    /**
     * 登录校验
     */
    public void validateInputs() {
        String userAccount = accountInput.getText().toString();
        String password = passwordInput.getText().toString();
        if ("".equals(userAccount)) {
            new AlertDialog.Builder(this).setTitle("输入错误").setMessage("用户名不能为空！")
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
            return;
        }
        if ("".equals(password)) {
            new AlertDialog.Builder(LoginActivity.this).setTitle("输入错误").setMessage("密码不能为空！")
                    .setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
            return;
        }
        startLoading();

    }

}
