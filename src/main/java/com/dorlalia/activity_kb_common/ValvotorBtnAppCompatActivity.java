/*
 * Base activity that subclasses extend to get a custom title bar, a vertical content container
 * topped by a loading banner, screen metrics and shared app hooks. onCreate builds the container,
 * wires the title views, registers a broadcast receiver on BaseApplication.broadcastManager and
 * reads the zdy and menuCode extras to set ywxzFlag. setContentView then inflates the subclass
 * layout into that container and, when ywxzFlag is "1", runs ywxz to show a guide dialog from
 * cached or fetched data. onResume and onPause start and stop a screenshot listener that offers a
 * WeChat image share after each shot, and onDestroy unregisters the receiver and resets
 * BaseApplication.pageParams.
 */
package com.dorlalia.activity_kb_common;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.bean.LoginStateChangeEvent;
import com.dorlalia.activity_kb_common.bean.ReturnYwxzBean;
import com.dorlalia.activity_kb_common.bean.YwxzBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.im.StrUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.HttpRequest;
import tracker.ActivityTracker;
import storage.LocalStore;
import com.dorlalia.activity_kb_common.wxapi.BitmapBytes;
import config.AppConfig;
import config.ColorUtil;
import config.DrawableUtil;
import config.LoadingProgressCallback;
import config.Logger;
import util.StatusBarUtil;
import app.util.GuideDialogHelper;
import screenshot.ScreenShotListenManager;
import bottomdialog.BottomDialogBuilder;
import bottomdialog.BottomDialogItem;
import bottomdialog.BottomDialogItemListener;

public class ValvotorBtnAppCompatActivity extends AppCompatActivity implements LoadingProgressCallback {
    /**
     * Title bar views are public so subclasses can change their icons and text; they are looked up
     * in onCreate and stay null until then.
     */
    public ImageButton rightButton;
    public ImageButton rightButton2;
    public TextView lineText;
    public TextView followText, leftText;
    public ImageView backButton, leftTextIcon;
    public LinearLayout titleLayout;
    public TextView titleText;

    public ImageView titleBgImage;
    public ImageView rightIcon;
    public ImageView rightIcon2;
    /**
     * Holds this activity; the screenshot listener, the dialogs and the ywxz request use it as
     * their Context.
     */
    private Context context;
    /**
     * 密度
     */
    protected float density;
    /**
     * 密度像素
     */
    protected int densityDpi;
    /**
     * 屏幕宽
     */
    protected int screenWidth;
    /**
     * 屏幕高
     */
    protected int screenHeight;
    /**
     * menucode(fwdm)
     */
    private String menuCode = "";
    /**
     * 自定义接口标志(zdy) “0”否 “1”是
     */
    private String zdyFlag = "0";
    /**
     * 功能接口自定义标志(0否，1是)
     */
    public String ywxzFlag = "";
    /**
     * 提供参照的尺寸
     */
    protected float scaleFactor;
    /**
     * 标题高度
     */
    protected int titleHeight;
    /**
     * 登录弹框
     */
    private Dialog loginDialog;

    /**
     * Created in onCreate; the start and stop methods still null-check it before use.
     */
    private ScreenShotListenManager screenShotObserver;
    private List<BottomDialogItem> shareItems;
    private BottomDialogBuilder shareDialog;//分享对话框
    private boolean screenShotActive = false; //是否已经处于截屏监听中
    private String tempText = "";
    /**
     * Vertical LinearLayout added under android.R.id.content in onCreate; the web_loading_item
     * banner is inflated into it first, so every subclass layout lands below the banner.
     */
    private LinearLayout contentLayout;

    /**
     * Inflates the subclass layout into contentLayout instead of replacing the window content,
     * then passes contentLayout to the View overload. It depends on onCreate having built
     * contentLayout and set ywxzFlag, hides the banner again on each call, and a "1" flag starts
     * the guide lookup.
     */
    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(layoutResID, contentLayout, true);
        setContentView(contentLayout);
        hideWebProgress();
        if (ywxzFlag.equals("1")) {
            ywxz();
        }
    }

    /**
     * Created in ywxz and reused by the network callback to store or clear the cached response.
     */
    private LocalStore prefs;

    @Override
    protected void onDestroy() {
        // The activity is attached to ActivityTracker before it is removed, so the tracker sees it
        // at removal.
        ActivityTracker.attach(this);
        ActivityTracker.remove(this);

        // Dismissed only when set, which keeps its window from outliving the activity.
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
        //注销广播接收器
        BaseApplication.broadcastManager.unregisterReceiver(wifiReceiver);

        // Whichever branch runs, BaseApplication.pageParams ends up as an empty, non-null map; any
        // exception is printed and destruction continues.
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
        // equals is called on BaseApplication.screenShotShare, so that value must be non-null
        // whenever the activity pauses or resumes.
        if (BaseApplication.screenShotShare.equals("1")) {
            stopScreenShotListen();//页面退到后台时,暂停截屏监听，防止重复监听
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (BaseApplication.screenShotShare.equals("1")) {
            startScreenShotListen();//页面回到前台时,开启截屏监听
        }
    }

    /**
     * Created by the field initializer before onCreate, so the same instance is registered in
     * AddFilter and unregistered in onDestroy.
     */
    private WifiStateReceiver wifiReceiver = new WifiStateReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate, and the custom title feature is requested
        // before any content view exists, because a window rejects feature requests once content
        // is set.
        setTheme(R.style.CustomTheme3);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        context = this;
        AppConfig.init(this);
        ActivityTracker.attach(this);
        ActivityTracker.add(this);
        screenShotObserver = ScreenShotListenManager.newInstance(this);
        shareItems = new ArrayList<>();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.density = dm.density;
        this.densityDpi = dm.densityDpi;
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        // Takes the smaller ratio to a 720x1280 reference screen, e.g. 1080x1920 gives min(1.5,
        // 1.5) = 1.5, and 720x1440 gives min(1.0, 1.125) = 1.0.
        this.scaleFactor = Math.min(this.screenWidth / 720.0f,
                this.screenHeight / 1280.0f);
        // 50 dp converted to pixels, e.g. density 3.0 gives 150.
        this.titleHeight = (int) (50.0f * density);
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // The banner is inflated here, before any subclass layout, so it is always the first child
        // of contentLayout.
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        content.addView(contentLayout);
        initContentView(R.layout.web_loading_item);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Installs title_btn as the custom title; every findViewById for a title view below relies
        // on this layout being present.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.title_btn);
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        setSystemBar();
        StatusBarUtil.setLightMode(false, this);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleText = (TextView) findViewById(R.id.Titletext);
        followText = (TextView) findViewById(R.id.guanzhu);
        leftText = (TextView) findViewById(R.id.title_text_left_text);
        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleText.setTextColor(Color.WHITE);
        backButton = (ImageView) findViewById(R.id.TitleBackBtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBgImage = (ImageView) findViewById(R.id.title_imgv_bg);
        lineText = (TextView) findViewById(R.id.line);
        rightButton = (ImageButton) findViewById(R.id.title_imgbtn_right);
        rightButton2 = (ImageButton) findViewById(R.id.title_imgbtn_right2);
        rightIcon = ((ImageView) findViewById(R.id.title_imgv_right_icon));
        leftTextIcon = ((ImageView) findViewById(R.id.title_txv_left_text));
        rightIcon2 = ((ImageView) findViewById(R.id.title_imgv_right_icon2));
        AddFilter();
        Intent intent = getIntent();
        // zdy is read before menuCode because the menuCode check consults zdyFlag.
        if (intent.hasExtra("zdy")) {
            zdyFlag = getIntent().getStringExtra("zdy");
        }
        // ywxzFlag becomes "1" only for a non-empty menuCode whose trimmed value is in
        // BaseApplication.ywxzMenuCodes, or when zdy is "1". A missing menuCode extra sets it to
        // "", and an empty one leaves it unchanged.
        if (intent.hasExtra("menuCode")) {
            menuCode = getIntent().getStringExtra("menuCode");
            if (menuCode != null && menuCode.length() > 0) {
                if (BaseApplication.ywxzMenuCodes.contains(
                        menuCode.trim()) || "1".equals(zdyFlag)
                ) {
                    ywxzFlag = "1";
                }
            }
        } else {
            ywxzFlag = "";
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super has saved state, so the fragment manager is told right away that state
        // is no longer considered saved.
        notifyFragmentStateNotSaved();
    }

    /**
     * Filled by the first successful lookup; later calls invoke the cached method directly and
     * skip the reflection walk.
     */
    private Object cachedFragmentManager;
    private Method cachedNoteStateMethod;

    // 通过反射调用 mFragments 的 noteStateNotSaved，避免保存状态后提交 Fragment 事务出错
    private void notifyFragmentStateNotSaved() {
        try {
            if (cachedNoteStateMethod != null && cachedFragmentManager != null) {
                cachedNoteStateMethod.invoke(cachedFragmentManager);
                return;
            }
            // Walks up from the runtime class until the simple name is "Activity" or
            // "FragmentActivity"; through AppCompatActivity, FragmentActivity is reached first. If
            // neither is found, cls turns null, and the resulting exception is swallowed by the
            // empty catch below.
            Class cls = this.getClass();
            do {
                cls = cls.getSuperclass();
            } while (!activityClassNames[0].equals(cls.getSimpleName()) && !activityClassNames[1]
                    .equals(cls.getSimpleName()));

            // findField searches only the class it is given and throws when the field is absent,
            // so a null check is never reached on that path.
            Field field = findField(cls, "mFragments");
            if (field != null) {
                // Reads mFragments from this activity; findMethod then searches that object's own
                // class chain for a no-argument noteStateNotSaved.
                cachedFragmentManager = field.get(this);
                cachedNoteStateMethod = findMethod(cachedFragmentManager, "noteStateNotSaved");
                if (cachedNoteStateMethod != null) {
                    cachedNoteStateMethod.invoke(cachedFragmentManager);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Simple class names that end the superclass walk in notifyFragmentStateNotSaved.
     */
    private String[] activityClassNames = {"Activity", "FragmentActivity"};

    /**
     * Checks declared methods of any visibility from the target's runtime class upward, excluding
     * Object; it returns the first match by name and parameter types, or null.
     */
    private Method findMethod(Object target, String method, Class<?>... parameterTypes) {
        Method m = null;
        Class cls = target.getClass();
        while (cls != Object.class) {
            try {
                m = cls.getDeclaredMethod(method, parameterTypes);
                return m;
            } catch (Exception e) {
                cls = cls.getSuperclass();
            }
        }
        return null;
    }

    /**
     * Returns the field declared directly on cls with access checks turned off, and throws
     * NoSuchFieldException for a null class or a missing field.
     */
    private Field findField(Class<?> cls, String name) throws NoSuchFieldException {
        if (cls == null) {
            throw new NoSuchFieldException();
        }

        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } finally {
            cls.getSuperclass();
        }
    }

    /**
     * LoginStateChangeEvent handler with an empty body; subclasses can override it.
     */
    public void onEventMainThread(LoginStateChangeEvent event) {
    }

    /**
     * 响应登录点击事件
     */
    private View.OnClickListener loginClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // In IM mode "2" the websocket state and IM init counters are reset to 0 before login
            // starts again.
            if (BaseApplication.imServiceMode.equals("2")) {
                BaseApplication.wsConnectState = 0;
                BaseApplication.imInitialized = 0;
            }
            // loginDialog must be non-null when this listener fires, since dismiss is called on it
            // directly.
            loginDialog.dismiss();
            Intent intent = new Intent();
            intent.setClass(ValvotorBtnAppCompatActivity.this, LoginActivity.class);
            // CLEAR_TASK combined with NEW_TASK starts LoginActivity in a fresh task with every
            // earlier activity removed; finish then closes this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK); // 清空任务栈
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    };

    /**
     * Looks up the banner inside contentLayout, sets its message and its text and background
     * colours from the given context, then makes it visible.
     */
    public void showWebProgressWithMsg(Context context, String msg) {
        TextView titleTextView = contentLayout.findViewById(R.id.web_loading_top).findViewById(R.id.title);
        titleTextView.setText(msg);
        contentLayout.findViewById(R.id.web_loading_top).setVisibility(View.VISIBLE);
        ((TextView) contentLayout.findViewById(R.id.web_loading_top).findViewById(R.id.title)).setTextColor(ColorUtil.getColor(context, R.color.access_data_success_fg));
        ((LinearLayout) contentLayout.findViewById(R.id.web_loading_top).findViewById(R.id.loading_ll))
                .setBackgroundColor(ColorUtil.getColor(context, R.color.access_data_success_bg));
    }

    public void hideWebProgress() {
        // GONE rather than INVISIBLE, so the hidden banner takes no space above the layout.
        contentLayout.findViewById(R.id.web_loading_top).setVisibility(View.GONE);
    }

    /**
     * Called from onCreate before StatusBarUtil.setLightMode, so the layout runs under a
     * transparent status bar.
     */
    public void setSystemBar() {
        //状态栏透明
        Window window = getWindow();
//清除透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
//布局延伸到状态栏下
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View
                .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
// 添加FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS 标志位
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
//设置状态栏背景颜色
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Registers wifiReceiver for two actions on the app's broadcast manager; onDestroy unregisters
     * it through the same manager.
     */
    private void AddFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.set.wifi.state");// 添加监听--网络状态发生变化的广播Action
        filter.addAction(StrUtil.app);
        BaseApplication.broadcastManager.registerReceiver(wifiReceiver, filter);
    }

    private void initContentView(int resId) {
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(resId, contentLayout, true);
    }

    /**
     * Inner class, so it can toggle the banner of the activity that owns it.
     */
    class WifiStateReceiver extends BroadcastReceiver {
        //根据网络状态广播显示或隐藏断网提示
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.set.wifi.state".equals(action)) {
                String enable = intent.getStringExtra("enable");
                // The enable extra must be present, since equals is called on it; "1" hides the
                // banner, and any other value shows it with a message saying the internet
                // connection seems lost.
                if (enable.equals("1")) {
                    hideWebProgress();
                } else {
                    showWebProgressWithMsg(context, "似乎已断开与互联网的连接");
                }
            } else if (StrUtil.app.equals(action)) {
                String tag = intent.getStringExtra("Tag");
                String statue = intent.getStringExtra("Statue");
            }
        }
    }

    //判断是否安装了微信
    private boolean isWXAppInstalledAndSupported() {
        // A null app id is enough here, since the API is used only to ask whether WeChat is
        // installed.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled();
        return sIsWXAppInstalledAndSupported;
    }


    /**
     * Returns without registering when WeChat is missing or listening is already on, so repeated
     * onResume calls add no second listener. The flag is set only after startListen runs.
     */
    private void startScreenShotListen() {
        if (!isWXAppInstalledAndSupported()) {
            return;
        }
        if (screenShotActive) {
            return;
        }

        if (screenShotObserver != null) {
            screenShotObserver.setListener(new ScreenShotListenManager.ScreenShotListener() {
                @Override
                public void onShot(final String path) {
                    Logger.d("截图成功路径" + path);
                    // The list is cleared on each shot so that repeated screenshots don't pile up
                    // duplicate entries; item id 0 shares as flag "0" and id 1 as flag "1".
                    shareItems.clear();
                    BottomDialogItem item0 = new BottomDialogItem(0, "微信好友",
                            DrawableUtil.getDrawable(context, R.drawable.ic_wxhy),
                            "com.baidu.appsearch");
                    BottomDialogItem item1 = new BottomDialogItem(1, "朋友圈",
                            DrawableUtil.getDrawable(context, R.drawable.ic_wxhyq),
                            "com.tencent.android.qqdownloader");
                    shareItems.add(item0);
                    shareItems.add(item1);

                    // A new dialog is built for each shot and stored in shareDialog, which the
                    // item click handler dismisses after sharing.
                    shareDialog = new BottomDialogBuilder(context)
                            .setTitle("分享")
                            .setStyle(0)
                            .setItems(shareItems, new BottomDialogItemListener() {
                                @Override
                                public void onItemClick(BottomDialogItem item) {
                                    if (item.getId() == 0) {
                                        wechatShareImage(path, "0");
                                    } else if (item.getId() == 1) {
                                        wechatShareImage(path, "1");
                                    }
                                    shareDialog.dismiss();
                                }
                            });
                    shareDialog.show();
                }
            });
            screenShotObserver.startListen();
            screenShotActive = true;
        }
    }

    /**
     * Reads the cached ywxz JSON for the current user and shows the guide for the first entry
     * whose fwdm equals menuCode. On no match or a parse error it clears the cache and calls
     * itself; that second call finds an empty cache and fetches from the server. E.g. a cache with
     * fwdm A and B and menuCode C gets cleared, and a network request follows.
     */
    public void ywxz() {
        final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
        prefs = new LocalStore(this);
        // AppConfig.currentUser must already be set, since its userid keys the cache.
        if (prefs.getYwxz(AppConfig.currentUser.userid) != null && prefs.getYwxz(AppConfig.currentUser.userid).trim().length() > 0) {
            try {
                ReturnYwxzBean ywxzBean = gson.fromJson(prefs.getYwxz(AppConfig.currentUser.userid), ReturnYwxzBean.class);
                if (ywxzBean != null && ywxzBean.getYwxz() != null) {
                    boolean isMatched = false;
                    for (YwxzBean ywxz : ywxzBean.getYwxz()) {
                        // An entry with a null fwdm throws here; the catch then clears the cache
                        // and refetches.
                        if (ywxz.getFwdm().equals(menuCode)) {
                            isMatched = true;
                            GuideDialogHelper.showGuideDialog(context, menuCode, ywxz);
                            break;
                        }
                    }
                    if (!isMatched) {
                        prefs.setYwxz(AppConfig.currentUser.userid, "");
                        ywxz();
                    }
                }
            } catch (Exception e) {
                prefs.setYwxz(AppConfig.currentUser.userid, "");
                ywxz();
                e.printStackTrace();
            }
        } else {
            // 缓存为空时从服务器获取
            String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
            Map<String, String> params = new HashMap<>();
            params.put("action", "oriYwxz");
            params.put("step", "info");
            params.put("userId", AppConfig.currentUser.userid);
            params.put("usertype", AppConfig.currentUser.usertype);
            params.put("xxdm", AppConfig.currentUser.xxdm);
            params.put("fwdm", "");
            HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
            HttpRequest httpRequest = new HttpRequest(context);
            httpRequest.setUrl(url);
            httpRequest.setParams(params);
            httpRequest.setMethod("POST");
            httpRequest.setCallback(new HttpRequest.ResponseCallback() {
                @Override
                public boolean validate(String aString) {
                    return true;
                }

                @Override
                public void callback(String content) {
                    Logger.d(content);
                    try {
                        ReturnYwxzBean ywxzBean = gson.fromJson(content, ReturnYwxzBean.class);
                        if (ywxzBean != null && ywxzBean.getYwxz() != null) {
                            boolean isMatched = false;
                            for (YwxzBean ywxz : ywxzBean.getYwxz()) {
                                if (ywxz.getFwdm().equals(menuCode)) {
                                    isMatched = true;
                                    GuideDialogHelper.showGuideDialog(context, menuCode, ywxz);
                                    // The response is cached only when it holds an entry matching
                                    // menuCode, so a response with no match is not stored and the
                                    // next call fetches again.
                                    prefs.setYwxz(AppConfig.currentUser.userid, content);
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A body that fails to parse clears the cache.
                        prefs.setYwxz(AppConfig.currentUser.userid, "");
                        e.printStackTrace();
                    }
                }

                @Override
                public void callbackError(Exception e) {
                }
            });
            httpRequest.execute(context, "ywxz", httpMode);
        }
    }

    /**
     * Does nothing unless listening is on; the flag is reset only when an observer exists to stop.
     */
    private void stopScreenShotListen() {
        if (!screenShotActive) {
            return;
        }
        if (screenShotObserver != null) {
            screenShotObserver.stopListen();
            screenShotActive = false;
        }
    }

    /**
     * LoadingProgressCallback is met with a no-op here and a null data value below; subclasses can
     * override both.
     */
    @Override
    public void dealAfterLoadingProgressData() {
    }

    @Override
    public Object getLoadingProgressData() {
        return null;
    }

    /****
     * 分享图片（本地）给微信好友或朋友圈
     * flag："0"微信好友，其他为朋友圈
     */
    private void wechatShareImage(String path, String flag) {
        // The app id is registered on each share, just before the request is sent.
        String appId = "YOUR_WECHAT_APP_ID";
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, appId);
        wxApi.registerApp(appId);
        // A null bitmap means the screenshot file couldn't be decoded, and the share is dropped
        // without a message.
        Bitmap bmp = BitmapFactory.decodeFile(path);
        if (bmp == null) {
            return;
        }
        WXImageObject imageObject = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // The 80x80 thumbnail is scaled before the full bitmap is recycled, because scaling reads
        // its pixels.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 80, 80, true);
        bmp.recycle();
        msg.thumbData = BitmapBytes.toPngBytes(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction tag for this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // "0" sends to a chat session; any other flag posts to the timeline.
        if (flag.equals("0")) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        wxApi.sendReq(req);
    }
}
