package com.dorlalia.activity_kb_common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dorlalia.activity_kb_common.ui.activity.binding.BindPhoneSbActivity;
import com.dorlalia.activity_kb_common.ui.activity.binding.BindingPhoneStepTwo;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;

import t9.AppConfig;
import t9.DebugLog;
import t9.LoadingProgressCallback;
import t9.Logger;
import y4.DownloadInfo;

@SuppressLint("ResourceAsColor")
public class LoginActivity extends Activity implements TextWatcher, LoadingProgressCallback {

    private Context context;
    private TextView downloadProgressText;
    private LinearLayout mainLayout;
    private LinearLayout gkkshLayout;
    private LinearLayout footerLayout;
    private LinearLayout extraLayout;
    private LinearLayout extraLayout2;
    private MyEditText accountInput, passwordInput;
    private TextView schoolNameView;                    // 学校名称显示
    private TextView tipText;
    private TextView forgetPasswordText;                // 忘记密码
    private Intent launchIntent;
    // 注册广播
    private NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();
    private String deviceId = "";
    private String cachedAccount = "";
    private String bindPhoneFlag = "0";
    String launchSchoolCode = "";
    private String cachedSign = "";
    private String cachedUserId = "";
    private String cachedTime = "";
    private String cachedSchoolCode = "";
    private String cachedUserType = "";
    /**
     * Starting login mode until the config broadcast applies one.
     */
    private String loginModeCode = "0100";
    private String downloadState = "0";
    private String flagValue = "";
    private boolean autoLoginEnabled = false;
    String instanceLogTag = "LoginActivity";


    @Override
    protected void onResume() {
        super.onResume();
        DebugLog.print("onResume=============", "onResume");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.register.adapter1");
        // Registered on every resume so a config broadcast reloads AppConfig and updates the form
        // while this screen is visible.
        BaseApplication.broadcastManager.registerReceiver(networkReceiver, filter);
        BaseApplication.resumeFlag = "0";

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs on both gaining and losing focus.
        updateBottomPanel();
    }

    // 输入空格时拒绝输入并弹出提示
    public void installSpaceFilter(EditText input) {
        input.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // Only input that is exactly one space is rejected; returning "" drops it, while
                // null keeps the typed text. A paste that merely contains a space passes through.
                if (source.equals(" ")) {
                    CustomDialog dialog = new CustomDialog.Builder(context).setMessage(context.getText(R.string.mimajiaoyan).toString()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
                    // Not cancelable, so the confirm button is the only way to close the hint.
                    dialog.setCancelable(false);
                    dialog.show();
                    return "";
                }

                return null;
            }
        }});
    }

    public void processLaunchIntent() {
        launchIntent = getIntent();
        Uri uri2 = this.getIntent().getData();
        if (null != uri2) {
            uri2.toString();
            Logger.debug(instanceLogTag, "url: " + uri2);
            String scheme = uri2.getScheme();
            Logger.debug(instanceLogTag, "scheme: " + scheme);
            String host = uri2.getHost();
            Logger.debug(instanceLogTag, "host: " + host);
            int port = uri2.getPort();
            Logger.debug(instanceLogTag, "host: " + port);
            String path = uri2.getPath();
            Logger.debug(instanceLogTag, "path: " + path);
            uri2.getPathSegments();
            String query = uri2.getQuery();
            Logger.debug(instanceLogTag, "query: " + query);
            String sign1 = uri2.getQueryParameter("sign");
            Logger.debug(instanceLogTag, "sign: " + sign1);
            // getQueryParameter gives null for a missing key, so any absent parameter leaves its
            // cached field null instead of "".
            cachedSign = uri2.getQueryParameter("sign");
            cachedUserId = uri2.getQueryParameter("userid");
            cachedTime = uri2.getQueryParameter("time");
            cachedSchoolCode = uri2.getQueryParameter("xxdm");
            cachedUserType = uri2.getQueryParameter("usertype");
        }
        if (launchIntent != null) {
            if (launchSchoolCode != null) {
                // School code "1" hands off to handleLaunchIntent and returns, so the flag extras
                // below are not read on that path.
                if (launchSchoolCode.equals("1")) {
                    handleLaunchIntent();
                    return;
                }
            }
        }

        // Flag "8" opens BindingPhoneStepTwo with jbd "0" and bindingType "8". Flag "81" opens
        // BindPhoneSbActivity with jbd "1" and bindingType "9". Any other flag is stored in
        // flagValue but opens nothing.
        if (launchIntent.hasExtra("flag")) {
            flagValue = launchIntent.getStringExtra("flag");
            String str1 = launchIntent.getStringExtra("msg");
            String str2 = launchIntent.getStringExtra("sjhm");
            if ("8".equals(flagValue)) {
                BaseApplication.bindingType = "8";
                Intent intent = new Intent(context, BindingPhoneStepTwo.class);
                intent.putExtra("jbd", "0");
                intent.putExtra("msg", str1);
                startActivity(intent);
            } else if ("81".equals(flagValue)) {
                BaseApplication.bindingType = "9";
                Intent intent = new Intent(context, BindPhoneSbActivity.class);
                intent.putExtra("jbd", "1");
                intent.putExtra("title", "验证身份");
                intent.putExtra("tjbtn", "确定");
                intent.putExtra("msg", str1);
                intent.putExtra("sjhm", str2);
                startActivity(intent);
            }
        }
    }

    private String getDefaultMode() {
        // Always "1", whatever the config says.
        return "1";
    }



    private void handleDownloadMessage(Message msg) {
        DownloadInfo info = (DownloadInfo) msg.obj;
    }

    private void showDownloadProgress(int total, int progress) {
        // total is not used. progress is shown as a percentage as given, e.g. 42 becomes "已下载42%".
        downloadProgressText.setText("已下载" + progress + "%");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    // 广播接收器
    class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action must match the one added to the filter in onResume.
            if ("com.register.adapter1".equals(intent.getAction())) {
                AppConfig.loadConfig(LoginActivity.this);
                schoolNameView.setText(AppConfig.currentUser.xxmc);
                // With auto login on, only the school name is refreshed and the form layout is
                // left as it is.
                if (autoLoginEnabled) {
                    return;
                }
                applyLoginMode(AppConfig.currentUser.rzfs);
                // Only the final else branch shows the forget-password link. Every named mode
                // hides it.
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
                } else if (AppConfig.currentUser.rzfs.equals("APP_OA")) {
                    accountInput.setVisibility(View.VISIBLE);
                    passwordInput.setVisibility(View.VISIBLE);
                    forgetPasswordText.setVisibility(View.GONE);
                } else {
                    accountInput.setVisibility(View.VISIBLE);
                    passwordInput.setVisibility(View.VISIBLE);
                    forgetPasswordText.setVisibility(View.VISIBLE);
                }
                DebugLog.print("LoginActivity.this", "schoolname=====" + AppConfig.currentUser.serviceUrl);
            }
        }
    }
}
