/*
 * Base activity that places each subclass layout under a custom title bar, with a loading banner
 * above the content, and sizes the title bar to include the transparent status bar. It also
 * records screen metrics for subclasses. onCreate must run before a subclass calls setContentView,
 * because onCreate builds the container that setContentView inflates into and uses the launch
 * extras to decide whether a ywxz guide should be shown. Guide data is read from a per-user
 * LocalStore cache; if that fails, a POST request is made and a matching response is cached. While
 * the activity is resumed, if the shared screenShotShare switch is "1" and WeChat is installed,
 * screenshots open a share sheet, and a registered receiver toggles an offline banner.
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
import config.ColorUtil;
import config.DrawableUtil;
import config.LoadingProgressCallback;
import config.Logger;
import util.StatusBarUtil;
import app.util.GuideDialogHelper;
import network.HttpRequest;
import tracker.ActivityTracker;
import storage.LocalStore;
import com.dorlalia.activity_kb_common.wxapi.BitmapBytes;
import screenshot.ScreenShotListenManager;
import bottomdialog.BottomDialogBuilder;
import bottomdialog.BottomDialogItem;
import bottomdialog.BottomDialogItemListener;

/**
 * 带自定义标题栏的基础Activity
 *
 */
public class ValvotorBtnActivityRe extends AppCompatActivity implements LoadingProgressCallback {
    public TextView titleText;                 // 标题内容

    public ImageView rightTitleIcon;           // 右侧小图标
    public ImageView leftTitleIcon;            // 左侧小图标

    public ImageView rightTitleIcon2;           // 右侧小图标
    public TextView followText;
    protected float density;                   // 设备屏幕密度
    protected int densityDpi;
    protected int screenWidth;                 // 设备屏幕宽度
    protected int screenHeight;                // 设备屏幕高度
    protected float screenScale;               // 相对于720*1280分辨率的缩放比
    protected int dp50Px;

    private Context appContext;                // 上下文
    private LinearLayout contentLayout;        // 内容布局
    private ScreenShotListenManager screenShotMonitor;
    /**
     * Guards against starting the screenshot monitor twice or stopping it when it was never
     * started, since onResume and onPause can repeat.
     */
    private boolean listeningScreenShot = false;
    private List<BottomDialogItem> shareItems;
    private BottomDialogBuilder shareDialog;
    private Dialog logoutDialog;
    private LocalStore localStore;
    public TextView leftTitleText;

    private String placeholderText = "";
    private String menuCode = "";
    private String customFlag = "0";
    /**
     * Set to "1" in onCreate when the guide applies to this screen; setContentView then calls
     * ywxz().
     */
    public String needYwxz = "";
    /**
     * Registered in AddFilter during onCreate and unregistered in onDestroy, so its lifetime
     * matches the activity.
     */
    private NetworkStateReceiver networkReceiver = new NetworkStateReceiver();

    /**
     * Before opening login, this resets the IM connection state only when imServiceMode is "2",
     * then dismisses logoutDialog and finishes this screen.
     */
    private View.OnClickListener loginRedirectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BaseApplication.imServiceMode.equals("2")) {
                BaseApplication.wsConnectState = 0;
                BaseApplication.imInitialized = 0;
            }
            logoutDialog.dismiss();
            Intent loginIntent = new Intent();
            loginIntent.setClass(ValvotorBtnActivityRe.this, LoginActivity.class);
            // CLEAR_TASK together with NEW_TASK starts LoginActivity as the only activity in a
            // fresh task, so Back cannot return to the logged-in screens.
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(loginIntent);
            finish();
        }
    };

    public ImageButton rightButton,rightButton2;

    public ImageView titleBackButton;
    public ImageView titleBackground;
    public LinearLayout titleLayout;
    public TextView titleDivider;

    /**
     * 注册网络状态及StrUtil.app广播接收器
     */
    private void AddFilter(){
        // Listens for two actions: the wifi state broadcast that drives the offline banner, and
        // the StrUtil.app action.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.set.wifi.state");
        filter.addAction(StrUtil.app);
        BaseApplication.broadcastManager.registerReceiver(this.networkReceiver, filter);
    }


    /**
     * 装载主内容界面
     *
     */
    private void initContentView(int id) {
        // Creates a vertical container and attaches it under android.R.id.content. The loading
        // banner inflated here stays first, so every later layout appears below it.
        ViewGroup mContentView = (ViewGroup) findViewById(android.R.id.content);
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL); // 垂直方向
        mContentView.addView(contentLayout);

        LayoutInflater.from(this).inflate(id, contentLayout, true);
    }

    /**
     * 微信是否已经安装
     */
    private boolean isWXAppInstalledAndSupported() {
        // The API object is created without an app id, because only the install check is needed
        // here.
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(this,null);
        return iwxapi.isWXAppInstalled();
    }

    /**
     * 截图监听
     */
    private void startScreenShotListen() {
        // 未安装微信时不监听截图
        if (!isWXAppInstalledAndSupported()) {
            return;
        }

        // The listener is attached only when the monitor exists and is not already running, so
        // repeated onResume calls do not stack listeners.
        if (!listeningScreenShot && screenShotMonitor != null) {
            screenShotMonitor.setListener(new ScreenShotListenManager.ScreenShotListener() {
                @Override
                public void onShot(final String path) {
                    Logger.d("截图成功路径"+path);
                    // Items are rebuilt on every screenshot, so the list is cleared first;
                    // otherwise each shot would add two more entries to the sheet.
                    shareItems.clear();
                    BottomDialogItem item1 = new BottomDialogItem(0, "微信好友",
                            DrawableUtil.getDrawable(appContext, R.drawable.ic_wxhy), "com.baidu.appsearch");
                    BottomDialogItem item2 = new BottomDialogItem(1, "朋友圈",
                            DrawableUtil.getDrawable(appContext, R.drawable.ic_wxhyq), "com.tencent.android.qqdownloader");
                    shareItems.add(item1);
                    shareItems.add(item2);

                    shareDialog = new BottomDialogBuilder(appContext).setTitle("分享").setStyle(0).
                            setItems(shareItems, new BottomDialogItemListener() {
                                @Override
                                public void onItemClick(BottomDialogItem item) {
                                    // Item id 0 maps to share type "0" (a chat session) and id 1
                                    // maps to "1" (the timeline). The path captured from onShot is
                                    // the image that gets sent.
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

            // The flag is set only after listening actually starts, so stopScreenShotListen knows
            // there is something to stop.
            screenShotMonitor.startListen();
            listeningScreenShot = true;
        }
    }
    private void stopScreenShotListen() {
        if (listeningScreenShot && screenShotMonitor != null) {
            screenShotMonitor.stopListen();
            listeningScreenShot = false;
        }
    }

    /**
     * 微信分享图片
     * @param imgPath 图片路径
     * @param type 0:到微信好友，1：到微信朋友圈
     */
    private void wechatShareImage(String imgPath, String type) {
        final String WEIXIN_APP_ID = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(appContext, WEIXIN_APP_ID);
        // The app is registered with WeChat before sendReq, on every share.
        api.registerApp(WEIXIN_APP_ID); // 将该app注册到微信

        // A path that cannot be decoded yields null, and the share is dropped silently.
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        if (bitmap == null) {
            return;
        }
        WXImageObject imageObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;
        // 设置缩略图
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 80, 80, true);
        // The 80x80 thumbnail is scaled before the original is recycled, because
        // createScaledBitmap reads the source pixels and cannot use a recycled bitmap.
        bitmap.recycle();
        msg.thumbData = BitmapBytes.toPngBytes(thumbBitmap, true);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis()); // transaction字段用于唯一标识一个请求
        req.message = msg;
        // Any type other than "0" goes to the timeline. For example, "1" and "x" both select
        // WXSceneTimeline.
        if (type.equals("0")) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        api.sendReq(req); // 调用api接口发送数据到微信
    }

    /**
     * 隐藏右侧第1个按钮区域
     *
     */
    public void HideRight1AreaBtn()
    {
        // INVISIBLE rather than GONE keeps the slot's space, so the title and other buttons do not
        // shift.
        rightButton2.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);

    }
    //获取状态栏高度
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, and the method then reports
        // a height of 0.
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that the views built afterwards use it.
        setTheme(R.style.CustomTheme3);
        super.onCreate(savedInstanceState);
        // The custom-title feature has to be requested before any content is added, so it comes
        // before initContentView. setFeatureInt then applies title_btn after the content exists.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        appContext = this;

        AppConfig.init(this);
        ActivityTracker.attach(this);
        ActivityTracker.add(this);

        screenShotMonitor = ScreenShotListenManager.newInstance(this);
        shareItems = new ArrayList<>();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // 获得关于分辨率密度等相关信息
        density = metrics.density;
        densityDpi = metrics.densityDpi;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // The smaller of the two ratios is used so a 720x1280 design fits both ways. For example,
        // 1080x2340 gives min(1.5, 1.828) = 1.5.
        screenScale = Math.min(screenWidth / (float) 720, screenHeight / (float) 1280);
        // For example, density 3.0 gives 150 px and density 2.75 gives 137 after truncation.
        dp50Px = (int) (50 * density); // dp50的像素个数

        // Only the loading banner is inflated here. Subclass layouts are appended later by the
        // overridden setContentView.
        initContentView(R.layout.web_loading_item);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_btn); // 窗口特征：自定义标题

        // Content is laid out fullscreen behind a transparent status bar. That is why the title
        // bar height below adds the status bar height.
        setSystemBar();
        StatusBarUtil.setLightMode(false, this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // 标题栏控件
        titleText = (TextView) findViewById(R.id.Titletext);
        followText=(TextView)findViewById(R.id.guanzhu);

        leftTitleText = findViewById(R.id.title_text_left_text);
        leftTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        titleText.setTextColor(Color.WHITE);

        // 标题左侧建添加返回后退功能--start
        ImageView abBackBtn = (ImageView)findViewById(R.id.TitleBackBtn);
        abBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleBackButton = (ImageView)findViewById(R.id.TitleBackBtn);
        titleBackground = (ImageView)findViewById(R.id.title_imgv_bg);
        titleLayout = (LinearLayout)findViewById(R.id.title_layout);
        titleDivider = (TextView)findViewById(R.id.line);

        // 右上角按钮
        rightButton = (ImageButton) findViewById(R.id.title_imgbtn_right);
        rightButton2 = (ImageButton) findViewById(R.id.title_imgbtn_right2);


        rightTitleIcon = (ImageView)findViewById(R.id.title_imgv_right_icon);
        leftTitleIcon = (ImageView)findViewById(R.id.title_txv_left_text);
        rightTitleIcon2 = (ImageView)findViewById(R.id.title_imgv_right_icon2);
        AddFilter();//设置广播接收器
        Intent intent = getIntent();
        // "zdy" is read before "menuCode" because the menu-code check below needs customFlag.
        if (intent.hasExtra("zdy")) {
            customFlag = getIntent().getStringExtra("zdy");
        }
        if (intent.hasExtra("menuCode")) {
            menuCode = getIntent().getStringExtra("menuCode");
            // Service routing is needed only for a non-empty menu code that, once trimmed, is in
            // BaseApplication.ywxzMenuCodes, or when the "zdy" extra is "1".
            if (menuCode != null && menuCode.length() > 0
                    && (BaseApplication.ywxzMenuCodes.contains(menuCode.trim()) || "1".equals(customFlag))) {
                needYwxz = "1";
            }
        } else {
            needYwxz = "";
        }
        int status_bar_height = getStatusBarHeight();
        // The title background must cover the status bar drawn over it. For example, a
        // titleBarHeight of 126 plus a status bar of 72 gives 198 px.
        int title_bar_height = BaseApplication.titleBarHeight + status_bar_height;
        Logger.d("status_bar_height="+status_bar_height+"and title_bar_height="+title_bar_height);
        Logger.d("64dp height="+DensityUtil.dpToPx(64));
        // The height is applied to the title layout's parent, which holds the background image,
        // stretched to the full width.
        View titleBg = (View) titleLayout.getParent();
        LinearLayout.LayoutParams titleParam = new  LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT , title_bar_height);
        titleBg.setLayoutParams(titleParam);
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the tracker that onCreate added it to.
        ActivityTracker.attach(this);
        ActivityTracker.remove(this);
        if(logoutDialog!=null){
            logoutDialog.dismiss();
        }
        // This matches the registration in AddFilter. Without it the receiver would outlive the
        // activity and keep calling into a destroyed UI.
        BaseApplication.broadcastManager.unregisterReceiver(networkReceiver);
        try {
            // The shared serviceSwitches map is emptied whenever any such activity is destroyed.
            // If the map is null, a fresh empty one is created so later readers find a map.
            if(BaseApplication.serviceSwitches!=null){
                BaseApplication.serviceSwitches.clear();
            } else {
                BaseApplication.serviceSwitches = new HashMap<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The same switch gates start and stop, so listening happens only while the activity is in
        // the foreground.
        if(BaseApplication.screenShotShare.equals("1")){
            stopScreenShotListen();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(BaseApplication.screenShotShare.equals("1")){
            startScreenShotListen();
        }
    }
    @Override
    public void setContentView(int layoutResID) {
        // activity设置布局：找到XML布局文件，并将其中定义的控件实例化
        LayoutInflater.from(this).inflate(layoutResID, contentLayout, true);
        // This is the View overload, not a recursive call. It installs the container that now
        // holds both the banner and the subclass layout.
        setContentView(contentLayout);
        // The banner starts hidden and appears only when a network broadcast reports a lost
        // connection.
        hideWebProgress();
        // The guide runs here rather than in onCreate, so it opens only after the subclass layout
        // exists.
        if (needYwxz.equals("1")) {
            ywxz();
        }
    }
    public void setSystemBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * The banner text and colours are set on every call, and the given context is used for the
     * colours.
     */
    public void showWebProgressWithMsg(Context context, String msg) {
        ((TextView) contentLayout.findViewById(R.id.web_loading_top).findViewById(R.id.title)).setText(msg);
        contentLayout.findViewById(R.id.web_loading_top).setVisibility(View.VISIBLE);
        ((TextView) contentLayout.findViewById(R.id.web_loading_top).findViewById(R.id.title)).setTextColor(ColorUtil.getColor(context, R.color.access_data_success_fg));
        ((LinearLayout) contentLayout.findViewById(R.id.web_loading_top).findViewById(R.id.loading_ll)).setBackgroundColor(ColorUtil.getColor(context, R.color.access_data_success_bg));
    }

    public void hideWebProgress() {
        contentLayout.findViewById(R.id.web_loading_top).setVisibility(View.GONE);
    }
    public void onEventMainThread(LoginStateChangeEvent event) {
    }

    @Override
    public void dealAfterLoadingProgressData() {

    }

    @Override
    public Object getLoadingProgressData() {
        return null;
    }
    //广播接收器
    class NetworkStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 接收到网络状态改变广播
            if ("com.set.wifi.state".equals(action)) {
                // "enable" equal to "1" means connected and hides the banner. Any other value
                // shows the disconnected message.
                String status=intent.getStringExtra("enable");
                if(status.equals("1")){
                    hideWebProgress();
                } else {
                    showWebProgressWithMsg(context, "似乎已断开与互联网的连接");
                }
            }
            else if(StrUtil.app.equals(action)){
                String tag = intent.getStringExtra("Tag");
                String Statue = intent.getStringExtra("Statue");
            }
        }
    }

    /**
     * Shows the guide dialog for the entry whose fwdm equals menuCode. The cached response is
     * stored under the current user id.
     */
    public void ywxz() {
        final Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                .create();
        //判断是否有本地配置
        localStore = new LocalStore(this);
        // Only a non-blank cache is parsed. Null or whitespace-only values go straight to the
        // network request.
        if (localStore.getString(AppConfig.currentUser.userid)!=null&&localStore.getString(AppConfig.currentUser.userid).trim().length() > 0) {
            try {
                ReturnYwxzBean returnYwxzBean = gson.fromJson(localStore.getString(AppConfig.currentUser.userid),ReturnYwxzBean.class);
                if (returnYwxzBean != null && returnYwxzBean.getYwxz() != null) {
                    for (YwxzBean ywxz : returnYwxzBean.getYwxz()) {
                        // The comparison uses menuCode as it was received, without trimming. Only
                        // the first matching entry is shown.
                        if (ywxz.getFwdm().equals(menuCode)) {
                            GuideDialogHelper.showGuideDialog(appContext, menuCode, ywxz);
                            return;
                        }
                    }
                    //本地缓存中没有当前菜单——需要重新请求
                    localStore.putString(AppConfig.currentUser.userid,"");//将本地缓存清空
                    // After the cache is cleared, the recursive call sees a blank value and takes
                    // the network branch, so this recursion is at most one level deep. If the
                    // parsed bean or its list is null, nothing is shown and nothing is refetched.
                    ywxz();
                }
            } catch (Exception e) {
                //本地缓存解析失败——需要重新请求
                localStore.putString(AppConfig.currentUser.userid,"");//将本地缓存清空
                // A parse failure is handled the same way as a cache miss: the cache is cleared,
                // then a single network request is made.
                ywxz();
                e.printStackTrace();
            }

        } else {
            // fwdm is sent empty, so the response covers the user's whole list and one cached copy
            // can serve every menu code.
            String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
            Map<String, String> params = new HashMap<>();
            params.put("action", "oriYwxz");
            params.put("step", "info");
            params.put("userId", AppConfig.currentUser.userid);
            params.put("usertype", AppConfig.currentUser.usertype);
            params.put("xxdm", AppConfig.currentUser.xxdm);
            params.put("fwdm", "");
            HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
            HttpRequest request = new HttpRequest(appContext);
            request.setUrl(url);
            request.setParams(params);
            request.setMethod("POST");
            request.setCallback(new HttpRequest.ResponseCallback() {
                @Override
                public void callback(String response) {
                    Logger.d(response);
                    try {
                        ReturnYwxzBean returnYwxzBean = gson.fromJson(response,ReturnYwxzBean.class);
                        // The response is parsed with the same Gson instance as the cache, so
                        // cached and fresh data are read the same way.
                        if (returnYwxzBean != null && returnYwxzBean.getYwxz() != null) {
                            for (YwxzBean ywxz : returnYwxzBean.getYwxz()) {
                                if (ywxz.getFwdm().equals(menuCode)) {
                                    GuideDialogHelper.showGuideDialog(appContext, menuCode, ywxz);
                                    // The response is cached only when it contains this menu code.
                                    // A response without a match leaves the cache blank, so the
                                    // next screen requests again.
                                    localStore.putString(AppConfig.currentUser.userid,response);
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A response that cannot be parsed leaves the cache blank. callbackError
                        // does nothing, so network failures show no guide.
                        localStore.putString(AppConfig.currentUser.userid,"");//将本地缓存清空
                        e.printStackTrace();
                    }

                }

                @Override
                public void callbackError(Exception e) {

                }

                @Override
                public boolean validate(String response) {
                    // Every response is accepted here, so parsing errors are handled in callback
                    // instead.
                    return true;
                }
            });
            // The request is sent under the tag "ywxz"; the result arrives through the callback
            // above.
            request.send(appContext, "ywxz", httpMode);
        }
    }

}
