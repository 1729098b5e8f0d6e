/*
 * Base activity that builds a shared frame for screens: it wraps every subclass layout in one
 * vertical LinearLayout under a custom title bar and a loading banner, and tracks the activity in
 * lifecycle and event-bus registries. onCreate builds the frame, reads the menu code from the
 * intent and decides whether a guide dialog is due. The subclass's later setContentView(int) call
 * fills the frame, hides the banner and, when flagged, fetches or reads cached guide data for that
 * menu. onResume and onPause start and stop a screenshot listener that offers to share each
 * screenshot to WeChat. State shared across these steps includes parentLinearLayout,
 * AppWidgettimer, menuCode and ywxzCallback.
 */
package com.dorlalia.activity_kb_common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.bean.LoginStateChangeEvent;
import com.dorlalia.activity_kb_common.bean.ReturnYwxzBean;
import com.dorlalia.activity_kb_common.bean.YwxzBean;
import config.DensityUtil;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.im.StrUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.AppConfig;
import config.LoadingProgressCallback;
import config.Logger;
import config.ColorUtil;
import config.DebugLog;
import config.DrawableUtil;
import config.EventBusManager;
import util.StatusBarUtil;
import app.util.ForegroundChecker;
import app.util.GuideDialogHelper;

import network.HttpRequest;

import tracker.ActivityTracker;
import com.dorlalia.activity_kb_common.wxapi.BitmapBytes;
import storage.LocalStore;
import screenshot.ScreenShotListenManager;
import bottomdialog.BottomDialogBuilder;
import bottomdialog.BottomDialogItem;
import bottomdialog.BottomDialogItemListener;

/**
 * Implements LoadingProgressCallback with empty hooks, so subclasses override only what they need.
 */
public class ValvotorActivity extends Activity implements LoadingProgressCallback {
    public TextView tvTitle, tv_right;
    public Context context;
    public ImageView btnBack, blue;
    public Button btnNext;
    public ImageButton notice_button;
    public Dialog dialog;
    /**
     * Display metrics filled once in onCreate; mRatio scales against a 720x1280 reference and
     * mAvatarSize is 50dp in pixels.
     */
    protected int mWidth, mHeight, mDensityDpi, mAvatarSize;
    protected float mDensity, mRatio;
    private ScreenShotListenManager screenShotListenManager;
    private Context mContext;
    /**
     * Pairs startScreenShotListen with stopScreenShotListen so each resume and pause registers and
     * releases the listener at most once.
     */
    private boolean isHasScreenShotListener = false;
    private BottomDialogBuilder mBottomDialog;
    private List<BottomDialogItem> items;
    /**
     * Both come from intent extras; zdy set to "1" forces the guide dialog even when the menu code
     * is not in the app-wide list.
     */
    private String menuCode = "", zdy = "0";
    private LocalStore mPreferenceManager;
    //    退出dialog
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog field must be assigned before this listener runs, because it is dismissed
            // unconditionally.
            dialog.dismiss();
            // In IM service mode "2", the app-wide connection state and init flags are reset so
            // the next login starts the IM link from scratch.
            if (BaseApplication.imServiceMode.equals("2")) {
                BaseApplication.wsConnectState = 0;
                BaseApplication.imInitialized = 0;
            }
            Intent intent = new Intent();
            intent.setClass(ValvotorActivity.this, LoginActivity.class);
            // CLEAR_TASK together with NEW_TASK empties the back stack, so the login screen
            // becomes the only activity left.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    };
    private LinearLayout parentLinearLayout;
    private CountDownTimer AppWidgettimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the window is created with it.
        setTheme(R.style.CustomTheme4);
        super.onCreate(savedInstanceState);
        // The custom title feature must be requested before any content is added; initContentView
        // adds views, and setFeatureInt follows it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        mContext = ValvotorActivity.this;
        EventBusManager.getInstance().register(this);
        AppConfig.init(this);
        ActivityTracker.attach(this);
        ActivityTracker.add(this);
        screenShotListenManager = ScreenShotListenManager.newInstance(this);
        items = new ArrayList<>();
        //  数据初始化
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        mDensity = localDisplayMetrics.density;
        mDensityDpi = localDisplayMetrics.densityDpi;
        mWidth = localDisplayMetrics.widthPixels;
        mHeight = localDisplayMetrics.heightPixels;
        // 720*1280 - 1.0
        mRatio = Math.min(mWidth / 720f, mHeight / 1280f);
        // At density 3.0 this is 150 px.
        mAvatarSize = (int) (50f * mDensity);

        // The loading banner is inflated first, so any layout a subclass adds later sits below it
        // in parentLinearLayout.
        initContentView(R.layout.web_loading_item);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.main_title);
        // rl must be found here because the end of onCreate resizes its parent.
        rl = findViewById(R.id.title_layout);
        setSystemBar();
        StatusBarUtil.setLightMode(false, ValvotorActivity.this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        tvTitle = (TextView) findViewById(R.id.Titletext);
        tvTitle.setText("");
        tvTitle.setTextColor(Color.WHITE);
        btnBack = (ImageView) findViewById(R.id.TitleBackBtn);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        tv_right = (TextView) findViewById(R.id.guanzhu);
        blue = (ImageView) findViewById(R.id.blue);

        context = this;
        Intent intent = getIntent();
        // zdy is read before menuCode because the menu-code check below consults it.
        if (intent.hasExtra("zdy")){
            zdy = getIntent().getStringExtra("zdy");
        }
        if (intent.hasExtra("menuCode")) {
            menuCode = getIntent().getStringExtra("menuCode");
            // ywxzCallback becomes "1" only for a non-empty menuCode that, once trimmed, is in the
            // app-wide set, or when zdy is "1"; otherwise it keeps its empty default.
            if (menuCode != null && menuCode.length() > 0) {
                if (BaseApplication.ywxzMenuCodes.contains(menuCode.trim()) || "1".equals(zdy)) {
                    ywxzCallback = "1";
                }
            }
        } else {
            ywxzCallback = "";
        }
        int result = getStatusBarHeight();
        // E.g. a 72 px status bar plus a 144 px title bar gives a 216 px title container.
        int heightTitle = result + BaseApplication.titleBarHeight;
        Logger.d("status_bar_height=" + result + "and title_bar_height=" + heightTitle);
        Logger.d("64dp height=" + DensityUtil.dpToPx(64));
        // The title container gets full width and status-plus-title height, so its content clears
        // the status bar, which setSystemBar leaves transparent and lets the layout extend under.
        LinearLayout.LayoutParams paramsTitle = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightTitle);
        ((View) rl.getParent()).setLayoutParams(paramsTitle);
    }

    public RelativeLayout rl;

    public int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the dimension is absent, and the method then reports a
        // height of 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void initContentView(int layoutIdInt) {
        // android.R.id.content is the window's content frame; the new LinearLayout becomes the
        // parent for both the banner and the subclass layout.
        ViewGroup decorView = (ViewGroup) findViewById(android.R.id.content);
        parentLinearLayout = new LinearLayout(this);
        parentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        decorView.addView(parentLinearLayout);
        LayoutInflater.from(this).inflate(layoutIdInt, parentLinearLayout, true);
    }

    /**
     * 检测微信客户端是否已安装。
     *
     * @return 判断微信是否安装的布尔值
     */
    private boolean isWXAppInstalledAndSupported() {
        // Created without an app id because it only checks whether the client is installed.
        final IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        if (api.isWXAppInstalled()) {
            return true;
        } else {
            return false;
        }
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending banner timer from calling hideWebProgress after the activity
        // is gone.
        if (AppWidgettimer != null)
            AppWidgettimer.cancel();
        ActivityTracker.attach(this);
        ActivityTracker.remove(this);
        if (dialog != null) {
            dialog.dismiss();
        }
        EventBusManager.getInstance().unregister(this);
        DebugLog.log("TEST", "EventBus.getDefault().unregister=" + String.valueOf(getClass()));
        // pageParams is emptied, or created if null, so the next page starts with an empty map.
        try {
            if (BaseApplication.pageParams != null) {
                BaseApplication.pageParams.clear();
            } else {
                BaseApplication.pageParams = new HashMap<String, String>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Screenshot sharing is active only when the app-wide flag is "1", matching the start in
        // onResume.
        if (BaseApplication.screenShotShare.equals("1")) {
            stopScreenShotListen();
        }
        boolean appForeground = ForegroundChecker.isAppForeground(this);
        boolean homeForeground = ForegroundChecker.isHomeForeground(this);
        boolean screenLocked = ForegroundChecker.isScreenLocked(this);

        // A warning dialog is shown only when the app is not in the foreground, the home screen is
        // not in the foreground and the screen is not locked.
        if (appForeground || homeForeground || screenLocked) {
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("警告").setPositiveButton("检测到窗口被劫持", null).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (BaseApplication.screenShotShare.equals("1")) {
            startScreenShotListen();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater.from(this).inflate(layoutResID, parentLinearLayout, true);
        setContentView(parentLinearLayout);
        hideWebProgress();
        // The guide check therefore runs only after a subclass calls setContentView(int), once its
        // own layout exists.
        if (ywxzCallback.equals("1")) {
            ywxz();
        }

    }

    @Override
    public void dealAfterLoadingProgressData() {
    }

    @Override
    public Object getLoadingProgressData() {
        return null;
    }

    public void setSystemBar() {
        // Clears the translucent flag and lets content draw under a transparent status bar;
        // setStatusBarColor needs API 21 or higher.
        Window window = getWindow();
        // 透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public void showWebProgress() {
        // Unlike hideWebProgress, there is no null check, so the banner view must be present in
        // parentLinearLayout.
        parentLinearLayout.findViewById(R.id.web_loading_top).setVisibility(View.VISIBLE);
    }

    public void hideWebProgress() {
        // The null check lets setContentView call this safely even if a subclass layout replaced
        // or lacks the banner.
        if (parentLinearLayout.findViewById(R.id.web_loading_top) != null) {
            parentLinearLayout.findViewById(R.id.web_loading_top).setVisibility(View.GONE);
        }
    }
    public void showWebProgressWithMsg(Context context, String msg) {
        // Sets the message, shows the banner in success colors and hides it after 5 s; a previous
        // timer is cancelled, so repeated calls restart the full 5 s window.
        TextView title = (TextView) parentLinearLayout.findViewById(R.id.web_loading_top).findViewById(R.id.title);
        title.setText(msg);
        parentLinearLayout.findViewById(R.id.web_loading_top).setVisibility(View.VISIBLE);
        title = (TextView) parentLinearLayout.findViewById(R.id.web_loading_top).findViewById(R.id.title);
        title.setTextColor(ColorUtil.getColor(context, R.color.access_data_success_fg));
        LinearLayout loading_ll = (LinearLayout) parentLinearLayout.findViewById(R.id.web_loading_top).findViewById(R.id.loading_ll);
        loading_ll.setBackgroundColor(ColorUtil.getColor(context, R.color.access_data_success_bg));
        if (AppWidgettimer != null) {
            AppWidgettimer.cancel();
            AppWidgettimer = new CountDownTimer(5000, 5000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    hideWebProgress();
                }
            }.start();
        } else {
            AppWidgettimer = new CountDownTimer(5000, 5000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    hideWebProgress();
                }
            }.start();
        }
    }


    public void showWebProgressWithMsgChangeColor(Context context, String msg) {
        // Same flow as showWebProgressWithMsg but with the failure colors.
        TextView title = (TextView) parentLinearLayout.findViewById(R.id.web_loading_top).findViewById(R.id.title);
        title.setText(msg);
        parentLinearLayout.findViewById(R.id.web_loading_top).setVisibility(View.VISIBLE);
        title = (TextView) parentLinearLayout.findViewById(R.id.web_loading_top).findViewById(R.id.title);
        title.setTextColor(ColorUtil.getColor(context, R.color.access_data_fail_fg));
        LinearLayout loading_ll = (LinearLayout) parentLinearLayout.findViewById(R.id.web_loading_top).findViewById(R.id.loading_ll);
        loading_ll.setBackgroundColor(ColorUtil.getColor(context, R.color.access_data_fail_bg));
        if (AppWidgettimer != null) {
            AppWidgettimer.cancel();
            AppWidgettimer = new CountDownTimer(5000, 5000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    hideWebProgress();
                }
            }.start();
        } else {
            AppWidgettimer = new CountDownTimer(5000, 5000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    hideWebProgress();
                }
            }.start();
        }
    }

    /**
     * "1" means setContentView(int) should run ywxz for the current menuCode.
     */
    public String ywxzCallback = "";

    public void ywxz() {
        // The custom adapter factory is used both for cached JSON and for the network response.
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                .create();

        mPreferenceManager = new LocalStore(ValvotorActivity.this);
        // The cache key is the current user's id and the value is a whole server response; an
        // empty or blank value sends the call to the network branch.
        if (mPreferenceManager.getString(AppConfig.currentUser.userid) != null && mPreferenceManager.getString(AppConfig.currentUser.userid).trim().length() > 0) {
            try {
                ReturnYwxzBean returnYwxzBean = gson.fromJson(mPreferenceManager.getString(AppConfig.currentUser.userid), ReturnYwxzBean.class);
                if (returnYwxzBean != null && returnYwxzBean.getYwxz() != null) {
                    for (YwxzBean ywxzBean : returnYwxzBean.getYwxz()) {
                        // The first entry whose fwdm equals menuCode shows its guide and ends the
                        // method.
                        if (ywxzBean.getFwdm().equals(menuCode)) {
                            GuideDialogHelper.showGuideDialog(mContext, menuCode, ywxzBean);
                            return;
                        }
                    }
                    // 缓存中没有当前菜单，清空缓存后重新请求
                    mPreferenceManager.putString(AppConfig.currentUser.userid, "");
                    // The cache was just set to "", so this call takes the network branch and
                    // recursion stops after one level; e.g. a cache built for menu A, opened on
                    // menu B, refetches once.
                    ywxz();
                }
            } catch (Exception e) {
                // Unparsable cached JSON is cleared the same way and refetched over the network.
                mPreferenceManager.putString(AppConfig.currentUser.userid, "");
                ywxz();
                e.printStackTrace();
            }
        } else {
            // Requests guide data for the user's account with an empty fwdm, and the response is
            // filtered locally by menuCode.
            String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
            Map<String, String> params = new HashMap<>();
            params.put("action", "oriYwxz");
            params.put("step", "info");
            params.put("userId", AppConfig.currentUser.userid);
            params.put("usertype", AppConfig.currentUser.usertype);
            params.put("xxdm", AppConfig.currentUser.xxdm);
            params.put("fwdm", "");
            HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
            HttpRequest request = new HttpRequest(mContext);
            request.setUrl(url);
            request.setParams(params);
            request.setMethod("POST");
            request.setCallback(new HttpRequest.ResponseCallback() {
                @Override
                public boolean validate(String response) {
                    // Every response is accepted here; parsing errors are handled inside callback.
                    return true;
                }

                @Override
                public void callback(String response) {
                    Logger.d(response);
                    try {
                        // The response is cached only when it contains the current menu, so a
                        // response without a match leaves the cache empty and a later screen
                        // fetches again.
                        ReturnYwxzBean returnYwxzBean = gson.fromJson(response, ReturnYwxzBean.class);
                        if (returnYwxzBean != null && returnYwxzBean.getYwxz() != null) {
                            for (YwxzBean ywxzBean : returnYwxzBean.getYwxz()) {
                                if (ywxzBean.getFwdm().equals(menuCode)) {
                                    GuideDialogHelper.showGuideDialog(mContext, menuCode, ywxzBean);
                                    //网络请求成功，缓存数据
                                    mPreferenceManager.putString(AppConfig.currentUser.userid, response);
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A malformed response leaves the cache empty, so the next call asks the
                        // server again.
                        mPreferenceManager.putString(AppConfig.currentUser.userid, "");
                        e.printStackTrace();
                    }
                }

                @Override
                public void callbackError(Exception error) {

                }
            });
            // "ywxz" is the tag passed along with this request.
            request.execute(mContext, "ywxz", httpMode);
        }
    }


    /**
     * 页面跳转
     *
     * @param cls
     */
    public void myStartActivity(Class<?> cls) {
        myStartActivity(cls, null);
    }

    /**
     * 页面跳转
     *
     * @param cls
     * @param bundle
     */
    public void myStartActivity(Class<?> cls, Bundle bundle) {
        // A null bundle starts the target with no extras.
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }



    public void showToast(String text) {
        // One Toast is reused, so rapid calls replace its text instead of queueing several toasts.
        if (mToast == null) {
            mToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        mToast.show();

    }

    Toast mToast;

    public void onEventMainThread(LoginStateChangeEvent event) {

    }

    private void startScreenShotListen() {
        // No listener is registered when the WeChat client is missing, since sharing needs it.
        if (!isWXAppInstalledAndSupported())
            return;
        // Skips re-registering when a listener is already active.
        if (isHasScreenShotListener)
            return;
        if (screenShotListenManager != null) {
            screenShotListenManager.setListener(new ScreenShotListenManager.ScreenShotListener() {

                @Override
                public void onShot(final String path) {
                    Logger.d("截图成功路径" + path);
                    // Clearing first keeps the list at exactly two share entries for each
                    // screenshot.
                    items.clear();
                    BottomDialogItem bottomDialogItem = new BottomDialogItem(0, "微信好友",
                            DrawableUtil.getDrawable(mContext, R.drawable.ic_wxhy), "com.baidu.appsearch");
                    BottomDialogItem bottomDialogItem1 = new BottomDialogItem(1, "朋友圈",
                            DrawableUtil.getDrawable(mContext, R.drawable.ic_wxhyq), "com.tencent.android.qqdownloader");
                    items.add(bottomDialogItem);
                    items.add(bottomDialogItem1);
                    mBottomDialog = new BottomDialogBuilder(mContext)
                            .setTitle("分享")
                            .setStyle(0)
                            .setItems(items, new BottomDialogItemListener() {
                                @Override
                                public void onItemClick(BottomDialogItem item) {
                                    // Item id 0 shares to a chat and id 1 to the timeline,
                                    // matching the type strings wechatShareImage expects.
                                    if (item.getId() == 0) {
                                        wechatShareImage(path, "0");
                                    } else if (item.getId() == 1) {
                                        wechatShareImage(path, "1");
                                    }
                                    mBottomDialog.dismiss();
                                }
                            });
                    mBottomDialog.show();
                }
            });
            screenShotListenManager.startListen();
            // Set only after startListen, so stopScreenShotListen will call stopListen only for a
            // listener that was started.
            isHasScreenShotListener = true;
        }

    }

    private void stopScreenShotListen() {
        // Returns at once when nothing is listening, so pausing without a prior start is harmless.
        if (!isHasScreenShotListener)
            return;
        if (screenShotListenManager != null) {
            screenShotListenManager.stopListen();
            isHasScreenShotListener = false;
        }
    }

    /**
     * 广播接收者
     */
    public static class WifiReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles two actions: a Wi-Fi state broadcast updates the app-wide banner, and the
            // StrUtil.app action asks the application to show the logout dialog using the Tag and
            // Statue extras.
            String action = intent.getAction();
            if ("com.set.wifi.state".equals(action)) {
                String state = intent.getStringExtra("enable");
                Logger.e("TEST", "ValvotorActivity=" + state);
                BaseApplication.getInstance().updateWebProgress(state);
            } else if (StrUtil.app.equals(action)) {
                String recevierTag = intent.getStringExtra("Tag");
                String recevierState = intent.getStringExtra("Statue");
                BaseApplication.getInstance().showLogoutDialog(recevierTag, recevierState);
            }
        }
    }

    private void wechatShareImage(String path, String type) {
        String APP_ID = "WECHAT_APP_ID_PLACEHOLDER";
        // The app is registered with this id before sendReq so the client accepts the request.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(mContext, APP_ID);
        wxApi.registerApp(APP_ID);
        // decodeFile returns null for a missing or undecodable file, and the share is then
        // silently skipped.
        Bitmap image = BitmapFactory.decodeFile(path);
        if (image == null) {
            return;
        }
        WXImageObject imgObj = new WXImageObject(image);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The 80x80 thumbnail is made before recycle, because createScaledBitmap reads the source
        // pixels.
        Bitmap thumbImage = Bitmap.createScaledBitmap(image, 80, 80, true);
        image.recycle();
        msg.thumbData = BitmapBytes.toPngBytes(thumbImage, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds tags this request as its transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Only type "0" goes to a chat; any other value posts to the timeline.
        if (type.equals("0"))
            req.scene = SendMessageToWX.Req.WXSceneSession;//发送给朋友
        else
            req.scene = SendMessageToWX.Req.WXSceneTimeline;//发送朋友圈
        wxApi.sendReq(req); //发送

    }

}
