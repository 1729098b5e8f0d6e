/*
 * Base activity that other screens extend. It wraps every content layout in a vertical
 * LinearLayout whose first child is a web-loading banner, and it installs a custom title bar whose
 * height is the status bar height plus the app's title bar height. The title widgets are exposed
 * as public fields. The banner is shown or hidden here, or delegated to KxjsActivity when the
 * running screen is one; message banners hide themselves after five seconds through one shared
 * CountDownTimer. While the screen is resumed, and screenshot sharing is on and WeChat is
 * installed, each screenshot opens a bottom sheet that sends the image to WeChat. Once a content
 * layout is set, a notice for the intent's menuCode can be shown, read from a per-user cache or
 * fetched by POST.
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
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.bean.LoginStateChangeEvent;
import com.dorlalia.activity_kb_common.bean.ReturnYwxzBean;
import com.dorlalia.activity_kb_common.bean.YwxzBean;
import config.DensityUtil;
import com.dorlalia.activity_kb_common.ui.activity.kxjs.KxjsActivity;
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

import com.dorlalia.activity_kb_common.wxapi.BitmapBytes;
import bottomdialog.BottomDialogBuilder;
import bottomdialog.BottomDialogItem;
import bottomdialog.BottomDialogItemListener;
import config.AppConfig;
import config.ColorUtil;
import config.DebugLog;
import config.DrawableUtil;
import config.EventBusManager;
import config.LoadingProgressCallback;
import config.Logger;
import util.StatusBarUtil;
import app.util.ForegroundChecker;
import app.util.GuideDialogHelper;
import network.HttpRequest;
import storage.LocalStore;
import screenshot.ScreenShotListenManager;
import tracker.ActivityTracker;

/**
 * onCreate builds parentLinearLayout, which the overridden setContentView inflates into, so
 * subclasses must call setContentView only after super.onCreate. The LoadingProgressCallback
 * members here do nothing or return null.
 */
public class ValvotorBtnActivity extends Activity implements LoadingProgressCallback {
    /**
     * Title-bar widgets found in onCreate from the title_btn layout; they stay null until onCreate
     * has run.
     */
    public TextView tvTitle, tv_right, tv_right2, tv_line, tv_left;
    public LinearLayout rl;
    public ImageView btnBack, imgv_bg, imgRight, imgRight2, leftimage;
    public ImageButton btnRight, btnRight2;
    public Button btnNext;
    /**
     * Display metrics cached in onCreate. mRatio scales against a 720x1280 design and takes the
     * smaller of the two axis ratios.
     */
    protected float mDensity;
    protected int mWidth;
    protected int mHeight;
    protected int mAvatarSize;
    protected float mRatio;
    protected int mDensityDpi;
    private List<BottomDialogItem> items;
    private BottomDialogBuilder mBottomDialog;
    private Context mContext;
    /**
     * fragmentMgr and noteStateNotSavedMethod cache the reflective lookup, so later state saves
     * skip the superclass walk.
     */
    private Object fragmentMgr;
    private Method noteStateNotSavedMethod;
    private Dialog dialog;
    /**
     * Attached under android.R.id.content with the web_loading_item banner first; each layout
     * given to setContentView is appended below it.
     */
    private LinearLayout parentLinearLayout;//动态生成 线性布局
    private ScreenShotListenManager screenShotListenManager;//截图分享
    /**
     * Stops startScreenShotListen from registering again on every onResume until
     * stopScreenShotListen clears it.
     */
    private boolean isHasScreenShotListener = false;//是否注册截屏监听
    /**
     * Taken from the intent's "menuCode" extra and compared with each YwxzBean's fwdm in ywxz().
     */
    private String menuCode = "";
    /**
     * "1" makes setContentView call ywxz(); it is set only in onCreate.
     */
    public String ywxzCallback = "";
    /**
     * "1" (from the intent's "zdy" extra) forces the notice even when menuCode is not in
     * BaseApplication.ywxzMenuCodes.
     */
    private String zdy = "0";
    private LocalStore mPreferenceManager;//保存信息的工具
    // Simple names of the superclasses that hold the mFragments field
    private String[] activityClassName = {"Activity", "FragmentActivity"};
    /**
     * Resets the IM connection counters when imServiceMode is "2", dismisses dialog (so dialog
     * must be non-null by then), then opens LoginActivity with CLEAR_TASK and NEW_TASK so the old
     * back stack is dropped, and finishes this screen.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BaseApplication.imServiceMode.equals("2")) {
                BaseApplication.wsConnectState = 0;
                BaseApplication.imInitialized = 0;
            }
            dialog.dismiss();
            Intent intent = new Intent();
            intent.setClass(ValvotorBtnActivity.this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }

    };
    /**
     * Unregistered from BaseApplication.broadcastManager in onDestroy.
     */
    private WifiStateReceiver wifiBroadcastReceiver = new WifiStateReceiver();
    /**
     * Timer that hides the message bar again
     */
    private CountDownTimer AppWidgettimer;
    /**
     * Walks from the runtime class up to, but not including, Object, and returns the first class's
     * declared method with that name and signature, private ones included. Lookup failures are
     * swallowed, and the result is null when no class declares it. The method is not made
     * accessible here.
     */
    private Method getDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {
        Method method = null;

        for (Class<?> clazz = object.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                method = clazz.getDeclaredMethod(methodName, parameterTypes);

                return method;
            } catch (Exception e) {
            }
        }

        return null;
    }

    /*
     * 初始化视图,给父View设置 LinearLayout
     */
    private void initContentView(int layout) {
        // The window's content frame; parentLinearLayout becomes its child.
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        parentLinearLayout = new LinearLayout(this);
        parentLinearLayout.setOrientation(LinearLayout.VERTICAL);//已线性方式排列子布局
        content.addView(parentLinearLayout);
        //得到一个将指定布局文件转换为View对象
        LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot true puts the inflated banner straight into parentLinearLayout.
        inflater.inflate(layout, parentLinearLayout, true);
    }

    /**
     * Calls the fragment manager's noteStateNotSaved through reflection after the state was saved.
     */
    private void invokeFragmentManagerNoteStateNotSaved() {
        // Every reflection failure is swallowed, so a failed lookup is silent and the state save
        // goes on as normal.
        try {
            //Try to use cached note state not saved method
            if (null != noteStateNotSavedMethod && null != fragmentMgr) {
                //Call note state not saved method
                noteStateNotSavedMethod.invoke(fragmentMgr);
                return;
            }
            // The do-while starts from the superclass, never the runtime class itself. Example: a
            // direct ValvotorBtnActivity moves once to Activity and stops; a subclass of it moves
            // to ValvotorBtnActivity, then to Activity.
            Class cls = getClass();

            do {
                cls = cls.getSuperclass();
            } while (!(activityClassName[0].equals(cls.getSimpleName())
                    || activityClassName[1].equals(cls.getSimpleName())));
            //Try to get mFragments field
            Field fragmentMgrField = prepareField(cls, "mFragments");

            // prepareField throws NoSuchFieldException rather than returning null when the field
            // is absent, and the outer catch absorbs it.
            if (null != fragmentMgrField) {
                //Cache fragment manager for later use
                fragmentMgr = fragmentMgrField.get(this);

                //Try to get note state not saved method
                noteStateNotSavedMethod = getDeclaredMethod(fragmentMgr, "noteStateNotSaved");

                if (null != noteStateNotSavedMethod) {
                    //Call note state not saved method
                    noteStateNotSavedMethod.invoke(fragmentMgr);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Checks whether the WeChat client is installed
     *
     * @return
     */
    private boolean isWXAppInstalledAndSupported() {
        // Created without an app id, only to ask whether the client is installed;
        // startScreenShotListen depends on the result.
        IWXAPI API = WXAPIFactory.createWXAPI(this, null);
        // 判断是否安装微信客户端
        boolean isWXAppInstalled = API.isWXAppInstalled();
        return isWXAppInstalled;
    }

    /**
     * Looks only at fields declared by c itself, not inherited ones, and makes the field
     * accessible so private mFragments can be read. It throws NoSuchFieldException when c is null
     * or the field is missing.
     */
    private Field prepareField(Class<?> c, String fieldName) throws NoSuchFieldException {
        if (null == c) {
            throw new NoSuchFieldException();
        }

        try {
            Field f = c.getDeclaredField(fieldName);
            f.setAccessible(true);

            return f;
        } finally {
            c.getSuperclass();
        }
    }

    /**
     * Sets StatusBar transparence.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        // Changes only the translucent-status bit: OR sets it, AND with its complement clears it,
        // and every other flag stays as it was before the attributes are written back.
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
     * Registering a ScreenshotDetector
     */
    private void startScreenShotListen() {
        // Registers at most once until stopScreenShotListen, and only while the WeChat client is
        // installed.
        if (isWXAppInstalledAndSupported() && !isHasScreenShotListener) {
            if (screenShotListenManager != null) {
                screenShotListenManager.setListener(new ScreenShotListenManager.ScreenShotListener() {
                    @Override
                    public void onShot(String imagePath) {
                        Logger.d("截图成功路径" + imagePath);
                        // The shared items list is cleared, so repeated screenshots do not pile up
                        // duplicate entries.
                        items.clear();
                        // The click handler looks only at the id: 0 sends flag "0" (chat session),
                        // 1 sends flag "1" (timeline).
                        BottomDialogItem item1 = new BottomDialogItem(
                                0,
                                "微信好友",
                                DrawableUtil.getDrawable(mContext, R.drawable.ic_wxhy),
                                "com.baidu.appsearch"
                        );
                        BottomDialogItem item2 = new BottomDialogItem(
                                1,
                                "朋友圈",
                                DrawableUtil.getDrawable(mContext, R.drawable.ic_wxhyq),
                                "com.tencent.android.qqdownloader"
                        );
                        items.add(item1);
                        items.add(item2);
                        // A new dialog is built for each screenshot; the handler dismisses it
                        // through the mBottomDialog field after sharing.
                        mBottomDialog = new BottomDialogBuilder(mContext)
                                .setTitle("分享")
                                .setStyle(0)
                                .setItems(items, new BottomDialogItemListener() {
                                    @Override
                                    public void onItemClick(BottomDialogItem item) {
                                        if (item.getId() == 0) {
                                            wechatShareImage(imagePath, "0");//微信好友
                                        } else if (item.getId() == 1) {
                                            wechatShareImage(imagePath, "1");//微信朋友圈
                                        }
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
    }

    /**
     * De-logging ScreenShotDetector
     */
    private void stopScreenShotListen() {
        // Does nothing unless a listener was registered, which keeps stop paired with start.
        if (isHasScreenShotListener) {
            if (screenShotListenManager != null) {
                screenShotListenManager.stopListen();
                isHasScreenShotListener = false;
            }
        }
    }

    /**
     * Wechat sharing pictures
     *
     * @param imagePath
     */
    private void wechatShareImage(String imagePath, String flag) {
        // The app id is registered before sendReq so the request can be routed.
        IWXAPI mWXapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        mWXapi.registerApp("YOUR_WECHAT_APP_ID");

        // decodeFile gives null for a missing or undecodable file; in that case nothing is sent.
        Bitmap bmp = BitmapFactory.decodeFile(imagePath);
        if (bmp == null) {
            return;
        }
        WXImageObject wxImageObjet = new WXImageObject(bmp);
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = wxImageObjet;

        // The thumbnail is scaled from bmp before bmp is recycled, since a recycled bitmap can no
        // longer be read.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 80, 80, true);
        bmp.recycle();
        wxMediaMessage.thumbData = BitmapBytes.toPngBytes(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = wxMediaMessage;
        // Any flag other than "0" goes to the timeline scene.
        if (flag.equals("0")) {
            req.scene = SendMessageToWX.Req.WXSceneSession;//分享给微信好友
        } else {//分享给朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        mWXapi.sendReq(req);
    }


    /**
     * mContext is this, so the instanceof test checks the runtime subclass; a KxjsActivity uses
     * its own top loader instead of the banner.
     */
    public void showWebProgress() {
        if (mContext != null && mContext instanceof KxjsActivity) {
            Logger.d("mContext=KxjsActivity=showWebProgress");
            ((KxjsActivity) mContext).showLoadingTop();
        } else {
            // Needs parentLinearLayout from onCreate; there is no null check on the banner here,
            // unlike hideWebProgress.
            parentLinearLayout.findViewById(R.id.web_loading_top).setVisibility(View.VISIBLE);
        }

    }


    public void hideWebProgress() {
        if (mContext != null && mContext instanceof KxjsActivity) {
            Logger.d("mContext=KxjsActivity=hideWebProgress");
            ((KxjsActivity) mContext).hideLoadingTop();
        } else {
            // Tolerates a layout without the banner view.
            if (parentLinearLayout.findViewById(R.id.web_loading_top) != null) {
                parentLinearLayout.findViewById(R.id.web_loading_top).setVisibility(View.GONE);
            }

        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the window being created.
        this.setTheme(R.style.CustomTheme4);
        super.onCreate(savedInstanceState);
        // A window feature must be requested before any content is added, so this comes before
        // initContentView.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        Logger.d("ValvotorBtnActivity=onCreate");
        mContext = this;
        // Paired with the unregister call in onDestroy.
        EventBusManager.getInstance().register(this);
        AppConfig.init(this);
        ActivityTracker.attach(this);
        // Paired with ActivityTracker.remove in onDestroy.
        ActivityTracker.add(this);
        screenShotListenManager = ScreenShotListenManager.newInstance(this);
        // Created before any screenshot callback can fill it.
        items = new ArrayList<BottomDialogItem>();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mDensity = metrics.density;
        mDensityDpi = metrics.densityDpi;
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
        // Example: 1080x1920 gives min(1.5, 1.5) = 1.5; 1080x2340 gives min(1.5, 1.83) = 1.5.
        mRatio = Math.min((float) mWidth / 720, (float) mHeight / 1280);
        // 50dp in pixels; at density 3.0 that is 150.
        mAvatarSize = (int) (50.0f * mDensity);

        // Makes the loading banner the first child of parentLinearLayout.
        initContentView(R.layout.web_loading_item);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // After this call the title_btn views exist, so the findViewById lookups below can find
        // them.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_btn);  //使用layout/title_btn 为标题layout
        rl = (LinearLayout) findViewById(R.id.title_layout);

        // Content is drawn behind the status bar, which is why the title container's height later
        // adds the status bar height.
        setSystemBar();
        StatusBarUtil.setLightMode(false, this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        tvTitle = (TextView) findViewById(R.id.Titletext);
        tv_right = (TextView) findViewById(R.id.guanzhu);
        tv_right2 = (TextView) findViewById(R.id.guanzhu2);
        tv_left = (TextView) findViewById(R.id.title_text_left_text);
        // The left text and the back icon both go through onBackPressed, so subclasses can
        // override one method for both.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvTitle.setTextColor(Color.WHITE);
        //设置返回事件 左上角返回按钮退出
        btnBack = (ImageView) findViewById(R.id.TitleBackBtn);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        imgv_bg = (ImageView) findViewById(R.id.title_imgv_bg);
        tv_line = (TextView) findViewById(R.id.line);
        btnRight = (ImageButton) findViewById(R.id.title_imgbtn_right);
        btnRight2 = (ImageButton) findViewById(R.id.title_imgbtn_right2);
        imgRight = (ImageView) findViewById(R.id.title_imgv_right_icon);
        leftimage = (ImageView) findViewById(R.id.title_txv_left_text);
        imgRight2 = (ImageView) findViewById(R.id.title_imgv_right_icon2);

        AddFilter();
        Intent mIntent = getIntent();
        // zdy is read before menuCode because the menuCode check depends on it.
        if (mIntent.hasExtra("zdy")) {
            zdy = getIntent().getStringExtra("zdy");
        }
        if (mIntent.hasExtra("menuCode")) {
            menuCode = getIntent().getStringExtra("menuCode");
            // An empty menuCode, or one that is not listed while zdy is not "1", leaves
            // ywxzCallback unchanged at "".
            if (menuCode != null && menuCode.length() > 0) {
                if (BaseApplication.ywxzMenuCodes.contains(menuCode.trim()) || "1".equals(zdy)) {
                    ywxzCallback = "1";
                }
            }
        } else {
            ywxzCallback = "";
        }

        // The title container's parent gets this total as its height. Example: a 72px status bar
        // and a titleBarHeight of 144 give 216px. The 64dp value below is only logged.
        int status_bar_height = getStatusBarHeight();
        int actionBarHeight = BaseApplication.titleBarHeight;
        int title_bar_height = status_bar_height + actionBarHeight;
        Logger.d("status_bar_height=" + status_bar_height + "and title_bar_height=" + title_bar_height);
        int custom_title_height = DensityUtil.dpToPx(64);
        Logger.d("64dp height=" + custom_title_height);
        ((View) rl.getParent()).setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, title_bar_height));  //加上状态栏高度

    }

    private void AddFilter() {
    }

    /**
     * Called on the main thread for a LoginStateChangeEvent posted through the event bus this
     * activity registers with; the body is empty.
     */
    public void onEventMainThread(LoginStateChangeEvent event) {

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps a pending onFinish from touching the views of a destroyed activity.
        if (AppWidgettimer != null) {
            AppWidgettimer.cancel();
        }
        ActivityTracker.attach(this);
        ActivityTracker.remove(this);

        // Dismissing avoids leaking the dialog's window past the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
        BaseApplication.broadcastManager.unregisterReceiver(wifiBroadcastReceiver);  //取消注册
        DebugLog.log("TEST", "EventBus.getDefault().unregister=" + String.valueOf(getClass()));
        EventBusManager.getInstance().unregister(this);
        try {
            // BaseApplication.pageParams is global, so destroying any screen that extends this one
            // clears every stored entry; if it is null, an empty map is created.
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
     * INVISIBLE keeps the widgets' space in the layout, unlike GONE.
     */
    public void HideRightAreaBtn() {
        btnRight.setVisibility(View.INVISIBLE);
        btnRight2.setVisibility(View.INVISIBLE);
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides only the second right slot (btnRight2, imgRight2) and leaves btnRight and imgRight as
     * they are.
     */
    public void HideRight1AreaBtn() {

        btnRight2.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
    }

    public void HideRight2AreaBtn() {
        btnRight.setVisibility(View.INVISIBLE);
        imgRight.setVisibility(View.INVISIBLE);
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        // Stays 0 when the platform has no status_bar_height dimension.
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }


    /**
     * Makes the status bar transparent and lays the content out behind it.
     */
    public void setSystemBar() {
        Window window = getWindow();
        // The translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added because
        // setStatusBarColor only takes effect under those conditions.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Translucent status bar
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // screenShotShare "1" gates both start and stop, so the listener is active only between
        // onResume and onPause.
        if (BaseApplication.screenShotShare.equals("1")) {
            stopScreenShotListen();
        }

        // The warning appears only when this app is not in the foreground, the home screen is not
        // either, and the screen is not locked, meaning some other app's window is on top. Its
        // button has no listener, so it only closes the dialog.
        boolean appForeground = ForegroundChecker.isAppForeground(this);
        boolean homeForeground = ForegroundChecker.isHomeForeground(this);
        boolean screenLocked = ForegroundChecker.isScreenLocked(this);
        if (!appForeground && !homeForeground && !screenLocked) {
            AlertDialog.Builder normalDialog =
                    new AlertDialog.Builder(mContext);
            normalDialog.setTitle("警告");
            normalDialog.setPositiveButton("检测到窗口被劫持", null);

            normalDialog.show();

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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super has saved state and tells the fragment manager that state is no longer
        // saved, so later fragment transactions are not refused as coming after the save.
        invokeFragmentManagerNoteStateNotSaved();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The subclass layout is appended below the banner, then parentLinearLayout is installed
        // as the whole content view; this needs onCreate to have built parentLinearLayout.
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(layoutResID, parentLinearLayout, true);
        setContentView(parentLinearLayout);
        // The banner starts hidden once a real layout is in place.
        hideWebProgress();  //隐藏条状提示
        // The notice is checked only after the layout is installed, so the guide dialog has a
        // window to sit over.
        if (ywxzCallback.equals("1")) {
            ywxz();
        }


    }

    @Override
    public void dealAfterLoadingProgressData() {

    }

    /**
     * Shows the notice of menuCode, read from the local cache or, when nothing is cached, from the server.
     */
    public void ywxz() {
        // Uses the project's GsonTypeAdapterFactory for ReturnYwxzBean, both for server replies
        // and for cached JSON.
        final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<ReturnYwxzBean>()).create();
        mPreferenceManager = new LocalStore(this);
        // A null or blank cache for the current user means fetching from the server; otherwise the
        // cached JSON is parsed.
        if (mPreferenceManager.getYwxz(AppConfig.currentUser.userid) == null || mPreferenceManager.getYwxz(AppConfig.currentUser.userid).trim().length() <= 0) {

            // The endpoint sits under the current user's serviceUrl, and the user's id, type and
            // xxdm go as POST parameters.
            String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
            Map<String, String> params = new HashMap<String, String>();
            params.put("action", "oriYwxz");
            params.put("step", "info");
            params.put("userId", AppConfig.currentUser.userid);
            params.put("usertype", AppConfig.currentUser.usertype);
            params.put("xxdm", AppConfig.currentUser.xxdm);
            params.put("fwdm", "");

            HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
            HttpRequest httpRequest = new HttpRequest(mContext);

            httpRequest.setUrl(url);
            httpRequest.setParams(params);
            httpRequest.setMethod("POST");
            httpRequest.setCallback(new HttpRequest.ResponseCallback() {

                @Override
                public void callback(String result) {
                    Logger.d(result);
                    try {
                        // The whole response is cached only when an entry's fwdm equals menuCode,
                        // and then the guide dialog is shown. With no match nothing is cached, so
                        // the next call fetches again.
                        ReturnYwxzBean ywxz = gson.fromJson(result, ReturnYwxzBean.class);
                        if (ywxz != null && ywxz.getYwxz() != null) {
                            for (YwxzBean item : ywxz.getYwxz()) {
                                if (item.getFwdm().equals(menuCode)) {
                                    GuideDialogHelper.showGuideDialog(mContext, menuCode, item);
                                    mPreferenceManager.setYwxz(AppConfig.currentUser.userid, result);
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure stores "", so the next call goes to the server instead
                        // of reusing bad data.
                        mPreferenceManager.setYwxz(AppConfig.currentUser.userid, "");
                        e.printStackTrace();
                    }

                }

                @Override
                public boolean validate(String value) {
                    // Every response is passed to callback, whatever its content.
                    return true;
                }

                // Network errors are ignored, and no notice is shown.
                @Override
                public void callbackError(Exception error) {
                }
            });
            httpRequest.request(mContext, "ywxz", mode);
        } else {
            try {
                // A null bean or a null list skips both the dialog and the refetch, and the cache
                // is kept.
                ReturnYwxzBean ywxz = gson.fromJson(mPreferenceManager.getYwxz(AppConfig.currentUser.userid), ReturnYwxzBean.class);
                if (ywxz != null && ywxz.getYwxz() != null) {
                    for (YwxzBean item : ywxz.getYwxz()) {
                        if (item.getFwdm().equals(menuCode)) {
                            GuideDialogHelper.showGuideDialog(mContext, menuCode, item);
                            return;
                        }
                    }
                    // not in the cache: clear it and load from the server
                    mPreferenceManager.setYwxz(AppConfig.currentUser.userid, "");
                    // Clearing to "" first forces the network branch on this recursive call, so
                    // the recursion goes at most one level deep.
                    ywxz();
                }
            } catch (Exception e) {
                // A corrupt cache is cleared and refetched the same way, again one level deep.
                mPreferenceManager.setYwxz(AppConfig.currentUser.userid, "");
                ywxz();
                e.printStackTrace();
            }
        }

    }

    /**
     * For "com.set.wifi.state", an "enable" extra of "1" hides the banner, and any other value
     * shows the disconnected message.
     */
    class WifiStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.set.wifi.state".equals(action)) {
                if (intent.getStringExtra("enable").equals("1")) {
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

    /**
     * @return always null
     */
    @Override
    public Object getLoadingProgressData() {
        return null;
    }

    /**
     * Shows msg in the success colours, unless this is a KxjsActivity, which shows its own tip.
     * Any running timer is cancelled first so it cannot hide the new message early, then a new
     * 5000ms countdown hides the banner; with the interval equal to the total, only onFinish does
     * work.
     */
    public void showWebProgressWithMsg(Context context, String msg) {
        if (mContext != null && mContext instanceof KxjsActivity) {
            Logger.d("mContext=KxjsActivity=showWebProgressWithMsg");
            ((KxjsActivity) mContext).showSuccessTip(context, msg);
        } else {
            ((TextView) parentLinearLayout.findViewById(R.id.web_loading_top).findViewById(R.id.title)).setText(msg);
            parentLinearLayout.findViewById(R.id.web_loading_top).setVisibility(View.VISIBLE);
            ((TextView) parentLinearLayout.findViewById(R.id.web_loading_top).findViewById(R.id.title)).setTextColor(ColorUtil.getColor(context, R.color.access_data_success_fg));
            ((LinearLayout) parentLinearLayout.findViewById(R.id.web_loading_top).findViewById(R.id.loading_ll)).setBackgroundColor(ColorUtil.getColor(context, R.color.access_data_success_bg));
            if (AppWidgettimer != null) {
                AppWidgettimer.cancel();
                AppWidgettimer = new CountDownTimer(5 * 1000, 5 * 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        hideWebProgress();
                    }
                }.start();
            } else {
                AppWidgettimer = new CountDownTimer(5 * 1000, 5 * 1000) { //倒计时隐藏这个进度条样式
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        hideWebProgress();
                    }
                }.start();
            }

        }
    }

    /**
     * Same flow as showWebProgressWithMsg, but with the fail colours (or KxjsActivity's fail tip),
     * and it resets the same shared five-second hide timer.
     */
    public void showWebProgressWithMsgChangeColor(Context context, String msg) {
        if (mContext != null && mContext instanceof KxjsActivity) {
            Logger.d("mContext=KxjsActivity=showWebProgressWithMsgChangeColor");
            ((KxjsActivity) mContext).showFailTip(context, msg);
        } else {
            ((TextView) parentLinearLayout.findViewById(R.id.web_loading_top).findViewById(R.id.title)).setText(msg);
            parentLinearLayout.findViewById(R.id.web_loading_top).setVisibility(View.VISIBLE);

            ((TextView) parentLinearLayout.findViewById(R.id.web_loading_top).findViewById(R.id.title)).setTextColor(ColorUtil.getColor(context, R.color.access_data_fail_fg));
            ((LinearLayout) parentLinearLayout.findViewById(R.id.web_loading_top).findViewById(R.id.loading_ll)).setBackgroundColor(ColorUtil.getColor(context, R.color.access_data_fail_bg));
            if (AppWidgettimer != null) {
                AppWidgettimer.cancel();
                AppWidgettimer = new CountDownTimer(5 * 1000, 5 * 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        hideWebProgress();
                    }
                }.start();
            } else {
                AppWidgettimer = new CountDownTimer(5 * 1000, 5 * 1000) { //倒计时隐藏这个进度条样式
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        hideWebProgress();
                    }
                }.start();
            }

        }
    }


}
