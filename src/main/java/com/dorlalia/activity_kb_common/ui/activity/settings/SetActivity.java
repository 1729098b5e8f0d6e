/*
 * Runs a settings screen whose rows all report to one click handler, which clears caches, opens
 * other screens or web pages, toggles a switch, or withdraws consent and returns to LoginActivity.
 * onCreate binds the views and attaches the listeners. It then prepares a bridge WebView in a
 * fixed order: configure, register handlers, then reset to a blank page. For a stored user type of
 * "STU" it also shows an extra row and loads the switch state through MitaSettings. A
 * local-broadcast receiver, registered once in onResume and unregistered in onDestroy,
 * rebroadcasts "com.set" and closes the screen when "com.update_secret" arrives.
 */
package com.dorlalia.activity_kb_common.ui.activity.settings;

import app.util2.CacheUtils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.stats.CacheDbUtil;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.LoginActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.YsqxszActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.GenerayWebActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.BridgeHandler;

import org.json.JSONException;
import org.json.JSONObject;

import storage.LocalStore;

import config.AppConfig;
import config.ColorUtil;
import config.DateUtil;
import config.DebugLog;
import config.Logger;
import config.StorageConfig;
import tracker.ActivityTracker;

import app.settings.MitaSettings;

/**
 * One instance serves as the click listener for every settings row and for the isPublic checkbox;
 * onClick tells them apart by view id.
 */
public class SetActivity extends ValvotorActivity implements View.OnClickListener {
    private static String TAG = "SetActivity";
    RelativeLayout rl_four;
    RelativeLayout rl_five;
    RelativeLayout rl_two;
    RelativeLayout rl_three;
    RelativeLayout rl_ysbhzc, rl_yhxy, rl_ysqxsz, rl_grxxsjqd, rl_dsfxxgxqd, rl_chtysjgrxxsq;
    TextView tv_three2, tv_two2;
    TextView line_five;
    LinearLayout set_ll;
    ImageView iv_hongdian;
    /**
     * Named like the android.webkit.WebView class: expressions such as WebView.clearCache use this
     * field, while parameter types like the one in onJsAlert still name the framework class.
     */
    private BridgeWebView WebView;
    /**
     * Assigned in onCreate before configureWebView runs, because the color lookup and the
     * geolocation dialog built there read it.
     */
    private Context activityContext;
    /**
     * Holds the upload callback taken by openFileChooser; while it is non-null, later
     * openFileChooser calls return without taking a new callback.
     */
    private android.webkit.ValueCallback<Uri> filePathCallback;
    private LocalStore localStore;
    int flag = 1;
    private CheckBox isPublic;
    /**
     * A single receiver instance is kept so that onDestroy unregisters the same object that
     * onResume registered.
     */
    private UpdateSecretReceiver updateSecretReceiver = new UpdateSecretReceiver();
    /**
     * Set after the first registration so that later resumes skip registering again.
     */
    private boolean updateSecretRegistered = false;
    private String className = "SetActivity";

    /**
     * Appended to the app cache directory path to form the WebView database and app-cache location
     * when web caching is on.
     */
    private String cacheDirName = "/zsyxwebCache";

    /**
     * Request code passed to startActivityForResult when a file chooser intent is launched.
     */
    public final int fileChooserRequestCode = 2000;

    /**
     * An inner, non-static class, so the finish() call in onReceive closes the enclosing
     * SetActivity.
     */
    class UpdateSecretReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only this exact action is handled; any other action leaves the screen open. The
            // "com.set" broadcast is sent before finish() so listeners get it while this screen is
            // still closing.
            if ("com.update_secret".equals(action)) {
                Intent setIntent = new Intent("com.set");
                BaseApplication.broadcastManager.sendBroadcast(setIntent);
                finish();
            }
        }
    }

    /**
     * Asks for confirmation before clearing; the negative button only closes the dialog and leaves
     * every cache untouched.
     */
    public void showClearCacheDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("确定清除缓存？");
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The operation log, WebView cache and history, and app caches are cleared
                        // first. The size label is refreshed only afterwards, so it shows the size
                        // left after clearing.
                        CacheDbUtil.onReset(context);
                        // 需要做的事:清除cache
                        WebView.clearCache(true);
                        WebView.clearHistory();
                        CacheUtils.clearAllCache(SetActivity.this);

                        tv_two2.setText(CacheUtils.getCacheSize(SetActivity.this));
                        dialog.cancel();
                    }
                });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        CustomDialog dialog = builder.create();
        // Not cancelable, so back or an outside touch cannot dismiss it; the user has to pick one
        // of the two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Returns the bridge WebView to an empty, visible state. The long-click listener returns
     * false, so default long-press handling still runs. Any exception from focusing, loading or
     * showing the view is printed and ignored.
     */
    public void resetWebView() {
        WebView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return false;
            }
        });

        WebView.removeAllViews();
        try {
            WebView.requestFocus(View.FOCUS_DOWN);
            // onCreate calls this after configureWebView and registerJsHandlers, so the blank page
            // loads with the settings and handlers already in place.
            WebView.loadUrl("about:blank");
            WebView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Registers the names sysScan, sysGetLocation and sysClearCache on the bridge; a page call
     * using any other name goes to the DefaultHandler installed in configureWebView.
     */
    public void registerJsHandlers() {
        WebView.registerHandler("sysScan", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction Callback) {

            }
        });

        WebView.registerHandler("sysGetLocation", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction Callback) {

            }
        });

        WebView.registerHandler("sysClearCache", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction Callback) {

            }
        });
    }

    /**
     * Called from onClick after the checkbox has toggled, so isChecked already gives the new
     * state: checked sends "1", unchecked sends "0". The callback is null, so the result of the
     * setMITA step is not read here.
     */
    public void updateMitaSwitch() {
        String value = isPublic.isChecked() ? "1" : "0";
        // Identity comes from AppConfig.currentUser here, while onCreate reads it from the
        // "personMessage" SharedPreferences.
        MitaSettings req = new MitaSettings(AppConfig.currentUser.userid, AppConfig.currentUser.usertype);
        req.setCallback(null);
        req.dispatchStep(context, "setMITA", value);
    }

    /**
     * Must run after localStore is assigned in onCreate, since the cache branch below reads
     * localStore.getWebCache().
     */
    public void configureWebView() {
        WebView.setDefaultHandler(new DefaultHandler());
        // 支持js
        WebView.getSettings().setJavaScriptEnabled(true);
        WebView.getSettings().setSavePassword(false);
        // 支持缩放
        WebView.getSettings().setSupportZoom(true);
        // 支持HTML5缓存
        String WebChache = localStore.getWebCache();
        Logger.d("WebChache=" + WebChache);
        WebView.getSettings().setDomStorageEnabled(true);
        // Compared with equals("true") exactly: any other stored value, such as "TRUE" or "",
        // takes the no-cache branch.
        if (WebChache.equals("true")) {
            WebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            // If the cache directory path is P, the result is P + "/zsyxwebCache"; the same path
            // is used for the database and the app cache.
            String cacheDirPath = getApplicationContext().getCacheDir()
                    .getPath()
                    + this.cacheDirName;
            Logger.d("cacheDirPath=" + cacheDirPath);

            WebView.getSettings().setDatabasePath(cacheDirPath);
            WebView.getSettings().setAppCachePath(cacheDirPath);
            WebView.getSettings().setDatabaseEnabled(true);
            WebView.getSettings().setAppCacheEnabled(true);
        } else {
            // With caching off, anything cached or recorded earlier is also cleared, so old pages
            // are not reused.
            WebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            WebView.clearCache(true);
            WebView.clearHistory();
        }

        // 允许读取文件
        WebView.getSettings().setAllowFileAccess(true);

        // Color 0 is fully transparent in ARGB; the later call with R.color.transparent sets the
        // background again from resources.
        WebView.setBackgroundColor(0);
        WebView.getSettings().setBuiltInZoomControls(true);
        WebView.getSettings().setUseWideViewPort(true);

        WebView.getSettings().setLoadWithOverviewMode(true);
        WebView.getSettings().setAllowFileAccess(true);
        WebView.getSettings().setSavePassword(false);
        // set UA
        WebView.getSettings().setUserAgentString(WebView.getSettings().getUserAgentString() + "");
        WebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        WebView.getSettings().setGeolocationEnabled(true);
        // getDir creates the private directory if it does not yet exist; its path becomes where
        // the WebView stores geolocation permissions.
        String dir = getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();

        WebView.getSettings().setGeolocationDatabasePath(dir);

        setProgressBarIndeterminateVisibility(true);
        WebView.setBackgroundColor(ColorUtil.getColor(activityContext, R.color.transparent));
        // Only methods marked @JavascriptInterface are reachable from page script, under the name
        // given as the second argument.
        WebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            // 不声明的话4.2以上的版本获取不到方法
            public void invoke(String name, String args) {
                Logger.d("invoke=" + args);
                "location".equals(name);
            }
        }, "evil");

        WebView.setWebChromeClient(new WebChromeClient() {
            // 配置权限（同样在WebChromeClient中实现）
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                Logger.d("onGeolocationPermissionsShowPrompt");
                // Each prompt builds a fresh non-cancelable dialog. Allow calls invoke(origin,
                // true, false) and cancel calls invoke(origin, false, false), so the decision is
                // not retained and the next request prompts again.
                CustomDialog.Builder builder = new CustomDialog.Builder(activityContext);
                builder.setMessage(origin + "请求获取您的位置信息");
                builder.setPositiveButton("允许",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                                dialog.cancel();
                            }
                        });
                builder.setNegativeButton("取消",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                                dialog.cancel();
                            }
                        });
                CustomDialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                // Logs the message and then defers to the default handling, so the return value is
                // whatever the base class gives.
                Logger.d("onJsAlert=" + message + "-----" + result.toString());
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that this app handles the chooser request.
                super.onShowFileChooser(webView, filePathCallback,
                        fileChooserParams);
                Logger.d("onShowFileChooser");
                return true;
            }

            // These overloads carry no @Override; the one-argument and three-argument forms both
            // delegate to this two-argument form.
            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType) {
                // Only one pending callback is kept at a time; a second request while one is
                // stored is dropped.
                if (SetActivity.this.filePathCallback != null)
                    return;
                SetActivity.this.filePathCallback = uploadMsg;

                // The activity is launched for result with fileChooserRequestCode only when an
                // intent is built; with a null intent nothing is started.
                if (buildFileChooserIntent() != null)
                    SetActivity.this.startActivityForResult(buildFileChooserIntent(),
                            fileChooserRequestCode);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {

                openFileChooser(uploadMsg, "");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType, String capture) {
                openFileChooser(uploadMsg, acceptType);
            }

            private Intent buildFileChooserIntent() {
                return null;
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        });

        // Installing a plain WebViewClient keeps link navigation inside this view instead of
        // handing URLs to another app.
        WebView.setWebViewClient(new WebViewClient());

    }

    @Override
    public void onClick(View v) {
        // rl_three is registered in onCreate but has no case here, so its clicks reach default and
        // do nothing.
        switch (v.getId()) {
            case R.id.rl_two:

                showClearCacheDialog();
                break;
            case R.id.rl_four:
                myStartActivity(SettingsKbBg.class);
                break;
            case R.id.isPublic:
                updateMitaSwitch();
                break;
            case R.id.rl_ysbhzc:

                // The four web-page rows share one pattern: URL = AppConfig.managerUrl + page path
                // + "?ysxyversion=" + the stored privacy code. For example, base M and code C give
                // M + "/_data/PrivacyPolicy.html?ysxyversion=" + C. Any exception while building
                // or starting shows a toast and prints the trace.
                try {
                    Intent intent = new Intent(activityContext, GenerayWebActivity.class);
                    intent.putExtra("title", "示例隐私保护政策");
                    String url = AppConfig.managerUrl + "/_data/PrivacyPolicy.html?ysxyversion=" + localStore.getPrivacyCode();
                    intent.putExtra("ljdz", url);
                    intent.putExtra("ljfs", "1");
                    activityContext.startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.show(activityContext, "连接异常");
                    e.printStackTrace();
                }

                break;
            case R.id.rl_yhxy:

                try {
                    Intent intent = new Intent(activityContext, GenerayWebActivity.class);
                    intent.putExtra("title", "示例用户协议");
                    String url = AppConfig.managerUrl + "/_data/UserAgreement.html?ysxyversion=" + localStore.getPrivacyCode();
                    intent.putExtra("ljdz", url);
                    intent.putExtra("ljfs", "1");
                    activityContext.startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.show(activityContext, "连接异常");
                    e.printStackTrace();
                }

                break;
            case R.id.rl_ysqxsz:
                // Unlike the web-page rows, this start is not wrapped in try, so a failure here is
                // not caught in this method.
                startActivity(new Intent(activityContext, YsqxszActivity.class));
                break;
            case R.id.rl_grxxsjqd:

                try {
                    Intent intent = new Intent(activityContext, GenerayWebActivity.class);
                    intent.putExtra("title", "个人信息收集清单");
                    String url = AppConfig.managerUrl + "/_data/person-info-collection.html?ysxyversion=" + localStore.getPrivacyCode();
                    intent.putExtra("ljdz", url);
                    intent.putExtra("ljfs", "1");
                    activityContext.startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.show(activityContext, "连接异常");
                    e.printStackTrace();
                }

                break;
            case R.id.rl_dsfxxgxqd:

                try {
                    Intent intent = new Intent(activityContext, GenerayWebActivity.class);
                    intent.putExtra("title", "第三方信息共享清单");
                    String url = AppConfig.managerUrl + "/_data/sdk-3rd-light.html?ysxyversion=" + localStore.getPrivacyCode();
                    intent.putExtra("ljdz", url);
                    intent.putExtra("ljfs", "1");
                    activityContext.startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.show(activityContext, "连接异常");
                    e.printStackTrace();
                }

                break;
            case R.id.rl_chtysjgrxxsq:

                // Withdrawing consent needs explicit confirmation in a non-cancelable dialog;
                // cancel only closes it.
                CustomDialog.Builder builder = new CustomDialog.Builder(activityContext);
                builder.setMessage("撤回同意收集个人信息授权即不同意《示例用户协议》和《隐私保护政策》，APP将会退出并无法正常使用!");
                builder.setPositiveButton(getText(R.string.jmui_confirm).toString(),
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();

                                // LoginActivity receives "logout" = "1". finishAffinity then
                                // closes this activity and the ones below it in the task with the
                                // same affinity, so back cannot return to them.
                                Intent intent = new Intent();
                                intent.setClass(activityContext, LoginActivity.class);
                                intent.putExtra("logout", "1");
                                activityContext.startActivity(intent);
                                ((Activity) activityContext).finishAffinity();
                            }
                        });
                builder.setNegativeButton(getText(R.string.bdp_update_as_action_cancel).toString(),
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                CustomDialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.show();


                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_layout);

        rl_five = (RelativeLayout) findViewById(R.id.rl_five);
        line_five = (TextView) findViewById(R.id.line_five);
        rl_two = (RelativeLayout) findViewById(R.id.rl_two);
        rl_three = (RelativeLayout) findViewById(R.id.rl_three);
        rl_four = (RelativeLayout) findViewById(R.id.rl_four);
        set_ll = (LinearLayout) findViewById(R.id.set_ll);
        iv_hongdian = (ImageView) findViewById(R.id.hongdian);
        isPublic = (CheckBox) findViewById(R.id.isPublic);
        WebView = (BridgeWebView) findViewById(R.id.ggfw_xxtz_web);
        tv_three2 = (TextView) findViewById(R.id.tv_three2);
        tv_two2 = (TextView) findViewById(R.id.tv_two2);
        // Shows the cache size at creation; showClearCacheDialog recomputes it after clearing.
        tv_two2.setText(CacheUtils.getCacheSize(SetActivity.this));

        rl_two.setOnClickListener(this);
        rl_three.setOnClickListener(this);
        rl_four.setOnClickListener(this);
        isPublic.setOnClickListener(this);

        //注册
        rl_ysbhzc = (RelativeLayout) findViewById(R.id.rl_ysbhzc);
        rl_yhxy = (RelativeLayout) findViewById(R.id.rl_yhxy);
        rl_ysqxsz = (RelativeLayout) findViewById(R.id.rl_ysqxsz);
        rl_grxxsjqd = (RelativeLayout) findViewById(R.id.rl_grxxsjqd);
        rl_dsfxxgxqd = (RelativeLayout) findViewById(R.id.rl_dsfxxgxqd);
        rl_chtysjgrxxsq = (RelativeLayout) findViewById(R.id.rl_chtysjgrxxsq);

        //注册
        rl_ysbhzc.setOnClickListener(this);
        rl_yhxy.setOnClickListener(this);
        rl_ysqxsz.setOnClickListener(this);
        rl_grxxsjqd.setOnClickListener(this);
        rl_dsfxxgxqd.setOnClickListener(this);
        rl_chtysjgrxxsq.setOnClickListener(this);


        tvTitle.setText("设置");
        // Must be set before configureWebView, and before localStore is built from it.
        activityContext = this;

        ActivityTracker.add(this);
        StorageConfig.init(activityContext);

        // Created before configureWebView, which reads the web-cache flag from it.
        localStore = new LocalStore(activityContext.getApplicationContext());
        configureWebView();
        registerJsHandlers();
        resetWebView();

        // Missing keys default to "", so with no stored user the type check below fails and the
        // extra row stays hidden.
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("personMessage",
                        MODE_MULTI_PROCESS);

        String userId = sharedPreferences.getString("userid", "");
        String userType = sharedPreferences.getString("usertype", "");
        // Only the exact type "STU" shows rl_five and line_five and loads the switch state; any
        // other value, including "", hides them.
        if (userType.equals("STU")) {
            rl_five.setVisibility(View.VISIBLE);
            line_five.setVisibility(View.VISIBLE);
            // The getMITA result is parsed as JSON: {"state":"1"} checks the box and any other
            // state value unchecks it. A missing "state" key or invalid JSON throws JSONException,
            // which is caught, leaving the box unchanged.
            MitaSettings req = new MitaSettings(userId, userType);
            req.setCallback(new MitaSettings.SettingsCallback() {

                @Override
                public void callback(String mitaStr) {
                    DebugLog.log(TAG, "get mita result=" + mitaStr);
                    try {
                        JSONObject obj = new JSONObject(mitaStr);
                        String state = obj.getString("state");
                        boolean isOpen = state.equals("1") ? true : false;
                        isPublic.setChecked(isOpen);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            req.dispatchStep(context, "getMITA", "");
        } else {
            rl_five.setVisibility(View.GONE);
            line_five.setVisibility(View.GONE);
        }

        // Applies only when BaseApplication.festivalLogo is set. Each part has dots stripped with
        // replace before the parts are joined with dots, giving strings in the yyyy.MM.dd form
        // that sdf parses.
        try {
            if (BaseApplication.festivalLogo) {
                String startTimeStr = "2025".replace(".", "") + "." + "12".replace(".", "") + "." + "01".replace(".", "");
                String endTimeStr = "2025".replace(".", "") + "." + "12".replace(".", "") + "." + "31".replace(".", "");
                // 将输入的日期字符串转换为Date对象
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
                Date startTime = sdf.parse(startTimeStr);
                Date endTime = sdf.parse(endTimeStr);

                // When today falls in the window, every row except rl_two is hidden, which also
                // overrides the STU visibility set above. Any exception in this block, including a
                // ParseException, is swallowed and leaves the layout as already set.
                if (DateUtil.isTodayInRange(startTime,endTime)) {
                    rl_four.setVisibility(View.GONE);
                    rl_two.setVisibility(View.VISIBLE);
                    rl_three.setVisibility(View.GONE);
                    line_five.setVisibility(View.GONE);
                    rl_five.setVisibility(View.GONE);
                    rl_ysbhzc.setVisibility(View.GONE);
                    rl_yhxy.setVisibility(View.GONE);
                    rl_ysqxsz.setVisibility(View.GONE);
                    rl_grxxsjqd.setVisibility(View.GONE);
                    rl_dsfxxgxqd.setVisibility(View.GONE);
                    rl_chtysjgrxxsq.setVisibility(View.GONE);
                }

            }

        } catch (Exception e) {
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in onResume from the same local broadcast manager.
        BaseApplication.broadcastManager.unregisterReceiver(updateSecretReceiver);
    }

    /**
     * The receiver is registered on the first resume and released in onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Returning from screens opened here resumes this activity again; the flag keeps that from
        // registering the receiver a second time.
        if (updateSecretRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.update_secret");
        BaseApplication.broadcastManager.registerReceiver(updateSecretReceiver, filter);
        updateSecretRegistered = true;
    }

}
