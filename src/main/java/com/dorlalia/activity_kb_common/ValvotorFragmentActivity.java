/*
 * Base activity that wraps each subclass layout in a vertical container topped by a dismissible
 * message banner, installs a custom title bar sized to sit under a transparent status bar, and
 * wires shared behaviour. onCreate must run before setContentView: it builds parentLinearLayout,
 * finds the title views, registers the broadcast receiver and event bus, and reads the zdy and
 * menuCode extras that decide whether setContentView calls ywxz(). ywxz() looks for a record
 * matching menuCode in a per-user cached JSON string and shows a guide dialog, otherwise it posts
 * a request and caches a matching response. While resumed with screenShotShare set to "1", a
 * screenshot listener offers a bottom sheet that shares the captured image to WeChat. onDestroy
 * cancels the banner timer, unregisters the receiver and event bus, and clears the shared page
 * parameters.
 */
package com.dorlalia.activity_kb_common;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.bean.LoginStateChangeEvent;
import com.dorlalia.activity_kb_common.bean.ReturnYwxzBean;
import com.dorlalia.activity_kb_common.bean.YwxzBean;
import config.DensityUtil;
import com.dorlalia.activity_kb_common.ui.activity.frame.Main;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.im.StrUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.Mita_edit;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bottomdialog.BottomDialogBuilder;
import bottomdialog.BottomDialogItem;
import bottomdialog.BottomDialogItemListener;
import config.AppConfig;
import config.ColorUtil;
import config.DrawableUtil;
import config.EventBusManager;
import config.LoadingProgressCallback;
import config.Logger;
import app.util.GuideDialogHelper;
import com.dorlalia.activity_kb_common.wxapi.BitmapBytes;
import network.HttpRequest;
import storage.LocalStore;
import screenshot.ScreenShotListenManager;
import tracker.ActivityTracker;

/**
 * Subclasses call setContentView after super.onCreate; the override inflates their layout into
 * parentLinearLayout below the banner, so the banner and title setup done in onCreate apply to
 * every page.
 */
public class ValvotorFragmentActivity extends FragmentActivity implements LoadingProgressCallback {
    private ScreenShotListenManager screenShotListenManager;  // 截屏监听
    /**
     * Guards against registering the screenshot listener twice across repeated onResume calls; it
     * becomes true only after startListen and false only after stopListen.
     */
    private boolean isHasScreenShotListener = false;
    private BottomDialogBuilder mBottomDialog;  //底部弹出分享栏
    private List<BottomDialogItem> items;  // 底部弹出分享栏
    private String ywxzStatus = "";
    /**
     * Filled from the intent in onCreate; onCreate tests the trimmed value against
     * BaseApplication.ywxzMenuCodes, while ywxz() compares each record's fwdm with the value as
     * stored.
     */
    private String menuCode = "";
    private LocalStore mPreferenceManager;
    private Dialog dialog;
    public TextView tv_right;
    /**
     * Dismisses dialog, which must already be assigned when this runs, resets the IM connection
     * flags when imServiceMode is "2", then opens LoginActivity and finishes this activity so Back
     * does not return to it.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
            if (BaseApplication.imServiceMode.equals("2")) {
                BaseApplication.wsConnectState = 0;
                BaseApplication.imInitialized = 0;
            }
            Intent intent = new Intent();
            intent.setClass(ValvotorFragmentActivity.this, LoginActivity.class);
            ValvotorFragmentActivity.this.startActivity(intent);
            ValvotorFragmentActivity.this.finish();
        }
    };
    public TextView tvTitle;
    public RelativeLayout rl;
    public ImageView iv_back;
    public TextView tv_left;
    public ImageView mainNotice;
    public ImageView mainNotice_one;
    public Button btnNext;
    public Mita_edit tzscJs;
    /**
     * Screen metrics below are computed once in onCreate and are protected so subclasses can size
     * views from them.
     */
    protected int mAvatarSize;
    protected float mDensity;
    protected int mDensityDpi;
    protected int mHeight;
    protected float mRatio;
    protected int mWidth;
    private LinearLayout parentLinearLayout;
    private WifiStateReceiver wifiBroadcastReceiver = new WifiStateReceiver();
    /**
     * One timer shared by both banner methods; each call replaces it, so the banner hides 5
     * seconds after the most recent message.
     */
    private CountDownTimer AppWidgettimer;  //计时器--定时隐藏提示条

    /**
     * Listens for "com.set.wifi.state": an enable extra of "1" hides the banner, any other
     * non-null value shows a disconnect message that auto-hides after 5 seconds.
     */
    class WifiStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.set.wifi.state".equals(action)) {
                String enable = intent.getStringExtra("enable");
                Logger.e("TEST", "ValvotorActivity=" + enable);
                if (enable.equals("1")) {
                    hideWebProgress();
                } else {
                    showWebProgressWithMsg(context, "似乎已断开与互联网的连接");
                }
            } else if (StrUtil.app.equals(action)) {
                intent.getStringExtra("Tag");
                intent.getStringExtra("Statue");
            }
        }
    }

    private void AddFilter() {
        //动态广播注册路由
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.set.wifi.state");  //监视网络状态变化
        filter.addAction(StrUtil.app);
        // Registered through BaseApplication.broadcastManager in onCreate and removed through the
        // same manager in onDestroy; the two calls must stay paired.
        BaseApplication.broadcastManager.registerReceiver(wifiBroadcastReceiver, filter);
    }

    /**
     * Shows the given text in place of the back arrow, clearing compound drawables so no icon
     * appears beside it; the empty listener replaces the onBackPressed listener that onCreate set
     * on iv_back.
     */
    public void RelpaceLeftBtn(String url) {
        tv_left.setVisibility(View.VISIBLE);
        iv_back.setVisibility(View.GONE);
        tv_left.setText(url);
        tv_left.setCompoundDrawables(null, null, null, null);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 隐藏标题栏右侧的两个按钮
     */
    public void HideRightAreaBtn() {
        mainNotice.setVisibility(View.INVISIBLE);
        mainNotice_one.setVisibility(View.INVISIBLE);
    }

    /**
     * 隐藏标题栏右侧的 mainNotice_one 按钮
     */
    public void HideRight1AreaBtn() {
        mainNotice_one.setVisibility(View.INVISIBLE);
    }

    /**
     * 隐藏标题栏右侧的 mainNotice 按钮
     */
    public void HideRight2AreaBtn() {
        mainNotice.setVisibility(View.INVISIBLE);
    }

    /**
     * Lays the window out behind the status bar and makes that bar transparent; this is why
     * onCreate adds the status bar height to the title bar height. The status bar colour only
     * applies once FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added, hence addFlags before
     * setStatusBarColor.
     */
    public void setSystemBar() {
        Window window = getWindow();
        // 清除 FLAG_TRANSLUCENT_STATUS
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //设置系统栏的可见性: 内容延伸到状态栏下方
        window.getDecorView().setSystemUiVisibility(
                // 保持稳定: 具体官方文档
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        // 具体官方文档
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 设置状态栏的背景色 因为我们是要悬浮的 所以是透明色
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Sets or clears only the translucent-status bit through the window attributes; with on false
     * the mask ~bits keeps every other flag, and setAttributes pushes the change to the window.
     */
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

    /**
     * Shows the banner without touching its text, colours or timer, so it stays visible until
     * hideWebProgress is called.
     */
    public void showWebProgress() {
        parentLinearLayout.findViewById(R.id.web_loading_top).setVisibility(View.VISIBLE);
    }

    /**
     * Shows msg in the success colours and restarts the 5-second auto-hide timer;
     * parentLinearLayout must already exist, so this only works after onCreate.
     */
    public void showWebProgressWithMsg(Context context, String msg) {
        ((TextView) parentLinearLayout.findViewById(R.id.web_loading_top).findViewById(R.id.title)).setText(msg);
        parentLinearLayout.findViewById(R.id.web_loading_top).setVisibility(View.VISIBLE);

        ((TextView) parentLinearLayout.findViewById(R.id.web_loading_top).findViewById(R.id.title)).setTextColor(ColorUtil.getColor(context, R.color.access_data_success_fg));
        ((LinearLayout) parentLinearLayout.findViewById(R.id.web_loading_top).findViewById(R.id.loading_ll)).setBackgroundColor(ColorUtil.getColor(context, R.color.access_data_success_bg));

        // Cancelling the previous timer first stops an older countdown from hiding this newer
        // message early.
        if (AppWidgettimer != null) {
            AppWidgettimer.cancel();
            // With both the duration and the interval at 5000 ms, onTick has nothing to do and
            // onFinish hides the banner 5 seconds after start.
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
     * Same flow as showWebProgressWithMsg but with the fail colours, so callers pick the colour
     * scheme by choosing the method.
     */
    public void showWebProgressWithMsgChangeColor(Context context, String msg) {
        ((TextView) parentLinearLayout.findViewById(R.id.web_loading_top).findViewById(R.id.title)).setText(msg);
        parentLinearLayout.findViewById(R.id.web_loading_top).setVisibility(View.VISIBLE);

        ((TextView) parentLinearLayout.findViewById(R.id.web_loading_top).findViewById(R.id.title)).setTextColor(ColorUtil.getColor(context, R.color.access_data_fail_fg));
        ((LinearLayout) parentLinearLayout.findViewById(R.id.web_loading_top).findViewById(R.id.loading_ll)).setBackgroundColor(ColorUtil.getColor(context, R.color.access_data_fail_bg));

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
     * The null check lets this run even when the banner view cannot be found under
     * parentLinearLayout.
     */
    public void hideWebProgress() {
        if (parentLinearLayout.findViewById(R.id.web_loading_top) != null)
            parentLinearLayout.findViewById(R.id.web_loading_top).setVisibility(View.GONE);
    }

    /**
     * Adds a vertical LinearLayout to the window content frame and inflates the banner layout
     * web_loading_item as its first child, so later subclass layouts stack beneath it.
     */
    private void initContentView(int layoutResId) {
        ViewGroup contentframe = (ViewGroup) findViewById(android.R.id.content);
        parentLinearLayout = new LinearLayout(this);
        parentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        contentframe.addView(parentLinearLayout);
        LayoutInflater.from(this).inflate(layoutResId, parentLinearLayout, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme and the custom title feature are requested before super.onCreate and before
        // any content is added, which requestWindowFeature requires.
        setTheme(R.style.CustomTheme4);
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        mContext = this;
        EventBusManager.getInstance().register(this);
        AppConfig.init(this);
        ActivityTracker.attach(this);
        ActivityTracker.add(this);

        // 获取截屏监听管理器
        screenShotListenManager = ScreenShotListenManager.newInstance(this);
        items = new ArrayList<>();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mDensity = displayMetrics.density;
        mDensityDpi = displayMetrics.densityDpi;
        mWidth = displayMetrics.widthPixels;
        mHeight = displayMetrics.heightPixels;
        // Uses the smaller of the two scale factors against a 720x1280 design so scaled sizes fit
        // both axes; for example 1080x1920 gives min(1.5, 1.5) = 1.5, while 720x1600 gives
        // min(1.0, 1.25) = 1.0.
        mRatio = Math.min(mWidth / 720.0f, mHeight / 1280.0f);
        // Fifty density-independent pixels converted to pixels, e.g. a density of 3.0 gives 150.
        mAvatarSize = (int) (50 * mDensity);

        initContentView(R.layout.web_loading_item);
        // The custom title layout is set only after the content frame has been populated, and
        // every title view lookup below depends on it being in place.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.main_title);
        rl = (RelativeLayout) findViewById(R.id.title_layout);
        setSystemBar();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        tvTitle = (TextView) findViewById(R.id.Titletext);
        tv_right = (TextView) findViewById(R.id.guanzhu);
        tvTitle.setTextColor(0xFFFFFFFF);
        iv_back = (ImageView) findViewById(R.id.TitleBackBtn);
        tv_left = (TextView) findViewById(R.id.TitleBackBtn1);
        tzscJs = (Mita_edit) findViewById(R.id.tzsc_js);
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mainNotice = (ImageView) findViewById(R.id.blue);
        mainNotice_one = (ImageView) findViewById(R.id.mainNotice_one);
        // Main instances hide the back arrow; every other page shows it and routes clicks to
        // onBackPressed.
        if (this instanceof Main) {
            iv_back.setVisibility(View.GONE);
        } else {
            iv_back.setVisibility(View.VISIBLE);
        }
        tv_left.setVisibility(View.GONE);
        /** 注册广播 */
        AddFilter();

        Intent intent = getIntent();
        // zdy is read before menuCode because the ywxzCallback decision uses it; e.g. zdy "1" with
        // any non-empty menuCode sets ywxzCallback to "1".
        if (intent.hasExtra("zdy")) {
            zdy = getIntent().getStringExtra("zdy");
        }
        if (intent.hasExtra("menuCode")) {
            menuCode = getIntent().getStringExtra("menuCode");
            if (null != menuCode && menuCode.length() > 0) {
                if (BaseApplication.ywxzMenuCodes.contains(menuCode.trim()) || "1".equals(zdy)) {
                    this.ywxzCallback = "1";
                }
            }
        } else {
            // Without a menuCode extra the flag is cleared, so setContentView never calls ywxz for
            // that page.
            this.ywxzCallback = "";
        }

        /*
         * 标题栏区域高度 = 固定的标题栏高度 + 当前系统的状态栏高度，
         * 内容延伸到透明状态栏下方，以适配异形屏。
         */
        int status_bar_height = this.getStatusBarHeight();

        //当前应用真正的高度为：应用内容高度 + 状态栏系统默认高度
        int title_bar_height = BaseApplication.titleBarHeight + status_bar_height;
        // Both heights are in pixels as applied to LayoutParams; e.g. a titleBarHeight of 150 plus
        // a status bar of 72 makes the title area 222 pixels tall, the header's parent then being
        // resized to that value.
        Logger.d("status_bar_height=" + status_bar_height + "and title_bar_height=" + title_bar_height);
        Logger.d("64dp height=" + DensityUtil.dpToPx(64));
        ((View) rl.getParent()).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, title_bar_height));
    }

    /**
     * 获取当前系统的状态栏高度
     *
     * @return 获取当前系统的状态栏高度
     */
    public int getStatusBarHeight() {
        // Reads the framework status_bar_height dimension by name; when it is not found the result
        // stays 0 and the title area falls back to titleBarHeight alone.
        int result = 0;
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = this.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Requires onCreate to have built parentLinearLayout and set ywxzCallback before this is
     * called.
     */
    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater.from(this).inflate(layoutResID, parentLinearLayout, true);
        // This is the View overload, not a recursive call; it makes parentLinearLayout, now
        // holding banner plus page layout, the activity's content.
        setContentView(parentLinearLayout);
        hideWebProgress();
        // 是否需要 ywxz 处理
        if (this.ywxzCallback.equals("1")) {
            ywxz();
        }
    }

    /**
     * Supplies no loading data by default; subclasses that use the loading callback override both
     * methods.
     */
    @Override
    public Object getLoadingProgressData() {
        return null;
    }

    @Override
    public void dealAfterLoadingProgressData() {
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer prevents a pending onFinish from calling hideWebProgress after the
        // activity is gone.
        if (AppWidgettimer != null) {
            AppWidgettimer.cancel();
        }
        ActivityTracker.attach(this);
        ActivityTracker.remove(this);
        if (dialog != null) {
            dialog.dismiss();
        }
        BaseApplication.broadcastManager.unregisterReceiver(wifiBroadcastReceiver);
        EventBusManager.getInstance().unregister(this);
        // Either clears the shared page parameters or creates an empty map, so the next page
        // always starts with an empty, non-null map.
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

    /**
     * Default "0"; only a zdy extra of "1" lets onCreate enable ywxz when menuCode is not listed.
     */
    private String zdy = "0";//自定义模块。
    /**
     * "1" means setContentView will call ywxz() once the layout is attached.
     */
    public String ywxzCallback = "";

    // 按 menuCode 查找对应的 ywxz 记录并处理，无缓存时从服务器获取
    public void ywxz() {
        // The same Gson instance serves the cached and the network branches, since the callback
        // captures it.
        final Gson gson = new GsonBuilder().registerTypeAdapterFactory(
                new GsonTypeAdapterFactory<>()).create();
        mPreferenceManager = new LocalStore(this);
        // The cache is keyed by the current user's id; a missing or whitespace-only value counts
        // as no cache and takes the network branch.
        if (mPreferenceManager.getString(AppConfig.currentUser.userid) != null && mPreferenceManager.getString(AppConfig.currentUser.userid).trim().length() > 0) {
            try {
                ReturnYwxzBean myResObject = gson.fromJson(mPreferenceManager.getString(AppConfig.currentUser.userid), ReturnYwxzBean.class);
                if (myResObject != null && myResObject.getYwxz() != null) {
                    for (YwxzBean temp : myResObject.getYwxz()) {
                        //注意：这里需要筛选出menuCode的对应记录。
                        if (temp.getFwdm().equals(menuCode)) {
                            GuideDialogHelper.showGuideDialog(mContext, menuCode, temp);
                            return;
                        }
                    }
                    // No matching cached record: the cache is emptied and ywxz() runs again, which
                    // now takes the network branch, so the recursion stops after one level.
                    mPreferenceManager.putString(AppConfig.currentUser.userid, "");
                    ywxz();
                }
            } catch (Exception e) {
                // A cache that fails to parse is treated the same way: emptied, then fetched again
                // over the network.
                mPreferenceManager.putString(AppConfig.currentUser.userid, "");
                ywxz();
                e.printStackTrace();
            }
        } else {
            // Posts to the user's service URL with an empty fwdm; the callback filters the
            // returned records by menuCode.
            final String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
            Map<String, String> params = new HashMap<String, String>();
            params.put("action", "oriYwxz");
            params.put("step", "info");
            params.put("userId", AppConfig.currentUser.userid);
            params.put("usertype", AppConfig.currentUser.usertype);
            params.put("xxdm", AppConfig.currentUser.xxdm);
            params.put("fwdm", "");
            final HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
            HttpRequest request = new HttpRequest(mContext);
            request.setUrl(url);
            request.setParams(params);
            request.setRequestMethod("POST");
            request.setCallback(new HttpRequest.ResponseCallback() {
                @Override
                public void callback(String result) {
                    Logger.d(result);
                    try {
                        ReturnYwxzBean myResObject = gson.fromJson(result, ReturnYwxzBean.class);
                        if (myResObject != null && myResObject.getYwxz() != null) {
                            for (YwxzBean temp : myResObject.getYwxz()) {
                                //注意：这里需要筛选出menuCode的对应记录。
                                if (temp.getFwdm().equals(menuCode)) {
                                    GuideDialogHelper.showGuideDialog(mContext, menuCode, temp);
                                    // The response is cached only when it contains a record for
                                    // this menuCode, so a response without one is not stored and
                                    // the next call requests again.
                                    mPreferenceManager.putString(AppConfig.currentUser.userid, result);
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // An unparseable response empties the cache so the next call goes back to
                        // the network.
                        mPreferenceManager.putString(AppConfig.currentUser.userid, "");
                        e.printStackTrace();
                    }
                }

                @Override
                public boolean validate(String string) {
                    // Accepts every response string, so parsing in callback decides what is used.
                    return true;
                }

                // Request errors are ignored: no dialog appears and the cache is left as it was.
                @Override
                public void callbackError(Exception e) {
                }
            });
            request.execute(mContext, "ywxz", mode);
        }
    }

    /**
     * Set to this activity in onCreate; ywxz and the share dialog use it as their context.
     */
    private Context mContext;

    @Override
    protected void onPause() {
        super.onPause();
        // 切出应用的时候，移除截屏监听
        if (BaseApplication.screenShotShare.equals("1")) {
            // Paired with onResume so the listener runs only while this page is in the foreground.
            stopScreenShotListen();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 切入应用的要开启监听截屏，如果满足开启的条件
        if (BaseApplication.screenShotShare.equals("1")) {
            // startScreenShotListen does nothing if WeChat is absent or a listener is already
            // active.
            startScreenShotListen();
        }
    }

    /**
     * 监听截屏事件
     */
    private void startScreenShotListen() {

        // Without the WeChat app there is nowhere to share to, so no listener is registered.
        if (isWXAppInstalledAndSupported() == false) {
            return;
        }

        if (isHasScreenShotListener == false && screenShotListenManager != null) {

            screenShotListenManager.setListener(
                    new ScreenShotListenManager.ScreenShotListener() {
                        @Override
                        public void onShot(final String imagePath) {

                            // imagePath就是 截屏后图片的保存路径
                            Logger.d("截图成功路径"+imagePath);

                            // 开始构造 底部弹出的 分享界面:
                            items.clear();
                            // The list is cleared and rebuilt on each screenshot; item id 0 means
                            // chat and id 1 means timeline, which onItemClick maps to the scene
                            // strings "0" and "1".
                            BottomDialogItem item0 = new BottomDialogItem(0, "微信好友", DrawableUtil.getDrawable(mContext, R.drawable.ic_wxhy), "com.baidu.appsearch");
                            BottomDialogItem item1 = new BottomDialogItem(1, "朋友圈", DrawableUtil.getDrawable(mContext, R.drawable.ic_wxhyq), "com.tencent.android.qqdownloader");
                            items.add(item0);
                            items.add(item1);
                            mBottomDialog = new BottomDialogBuilder(mContext)
                                    .setTitle("分享")
                                    .setStyle(0)
                                    .setItems(items, new BottomDialogItemListener() {
                                        @Override
                                        public void onItemClick(BottomDialogItem item) {
                                            if(item.getId() == 0) { // 微信朋友
                                                wechatShareImage(imagePath,"0");
                                            } else if(item.getId() == 1){ // 微信朋友圈
                                                wechatShareImage(imagePath,"1");
                                            }
                                            // The sheet is dismissed after any item click,
                                            // including ids the branches above do not handle.
                                            mBottomDialog.dismiss();
                                        }
                                    });
                            mBottomDialog.show();
                        }
                    });

            screenShotListenManager.startListen();

            isHasScreenShotListener = true;
        }
    }

    /**
     * 取消监听截屏事件
     */
    private void stopScreenShotListen() {
        if(isHasScreenShotListener && screenShotListenManager != null){
            screenShotListenManager.stopListen();
            isHasScreenShotListener = false;
        }
    }

    /** 判断是否安装微信客户端 */
    private boolean isWXAppInstalledAndSupported(){
        // Builds an API instance with no app id only to ask whether the WeChat app is installed.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        return api.isWXAppInstalled();
    }

    /**
     * 微信图片分享
     * @param imgPath,scene  图片路径，场景
     */
    private void wechatShareImage(String imgPath , String scene){
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "WECHAT_APP_ID_PLACEHOLDER");
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        // A path that cannot be decoded into a bitmap ends the share silently.
        if (bitmap == null) {
            return;
        }
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // The 80x80 thumbnail is scaled before the source is recycled, because recycle frees the
        // pixels that createScaledBitmap reads.
        Bitmap resizedBmp = Bitmap.createScaledBitmap(bitmap, 80, 80, true);
        bitmap.recycle();
        msg.thumbData = BitmapBytes.toPngBytes(resizedBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;

        // Scene "0" sends to a chat session; any other value, including "1", posts to the
        // timeline.
        if(scene.equals("0")){
            req.scene = SendMessageToWX.Req.WXSceneSession;  //分享到好友会话
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline; //分享到朋友圈
        }

        api.sendReq(req);
    }

    /**
     * 微信文本分享
     *
     */
    private void wechatShareText() {
        // Sends a fixed greeting text to a chat session, following the same request pattern as the
        // image share.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");

        //初始化一个WXTextObject对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = "你好吗，微信";

        //用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        //发送文本类型的消息时，也可以不使用 mediaObject。
        msg.description = "你好吗，微信";

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());  //transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession; //分享到好友会话

        api.sendReq(req);
    }

    /** EventBus接收事件函数 */
    public void onEventMainThread(LoginStateChangeEvent event) {
    }

    /**
     * 显示tvtitle，隐藏edittext
     */
    public void tv_leftGONE1() {
        // Switches the title area from the edit field back to the plain title text.
        tvTitle.setVisibility(View.VISIBLE);
        tzscJs.setVisibility(View.GONE);
    }
    public void tv_leftGONE() {
        // Hides the text shown by RelpaceLeftBtn without restoring the back arrow.
        tv_left.setVisibility(View.GONE);

    }
}
