/*
 * Wraps the page layout in a vertical LinearLayout that also holds a top banner, and adds shared
 * behaviour around it: a network-state banner driven by broadcasts, screenshot sharing to WeChat,
 * an optional ywxz guide dialog and activity tracking. onCreate builds the wrapper, registers the
 * receiver and reads the intent to decide whether the ywxz guide applies. The overridden
 * setContentView(int) then inflates the page into the wrapper, hides the banner and, when enabled,
 * loads the ywxz config from a per-user cache or from the server. onResume and onPause start and
 * stop the screenshot listener, onDestroy undoes onCreate's registrations, and onSaveInstanceState
 * resets the fragment manager's saved-state mark through reflection.
 */
package com.dorlalia.activity_kb_common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.bean.LoginStateChangeEvent;
import com.dorlalia.activity_kb_common.bean.ReturnYwxzBean;
import com.dorlalia.activity_kb_common.bean.YwxzBean;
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

import network.HttpRequest;

import com.dorlalia.activity_kb_common.wxapi.BitmapBytes;

import storage.LocalStore;

import tracker.ActivityTracker;

import screenshot.ScreenShotListenManager;

import config.AppConfig;
import config.DebugLog;
import config.DrawableUtil;
import config.ColorUtil;
import config.Logger;
import config.LoadingProgressCallback;
import app.util.ForegroundChecker;
import app.util.GuideDialogHelper;

import bottomdialog.BottomDialogBuilder;
import bottomdialog.BottomDialogItem;
import bottomdialog.BottomDialogItemListener;

public class ValvotorBtnWebActivity extends Activity implements LoadingProgressCallback {

	private Dialog loadingDialog;

	/**
	 * True while the screenshot listener is installed; it stops startScreenshotShare from
	 * registering a second listener on repeated resumes.
	 */
	private boolean registered = false;

	// 网络监听
	private NetworkStateReceiver networkReceiver = new NetworkStateReceiver();

	/**
	 * Wrapper created in addLoadingView; it holds the web_loading_top banner and, after
	 * setContentView, the page layout itself.
	 */
	private LinearLayout rootLayout;
	/**
	 * Pending five-second auto-hide of the banner; it is cancelled before each restart and in
	 * onDestroy.
	 */
	private CountDownTimer hideTimer;

	private Context mContext;

	/**
	 * Menu code from the intent, matched against each YwxzBean's fwdm in loadYwxzConfig.
	 */
	private String menuCode="";

	/**
	 * "1" when the ywxz guide should load on setContentView; otherwise "".
	 */
	public String ywxzEnabled = "";

	/**
	 * Value of the "zdy" extra; "1" enables the ywxz guide even for menu codes missing from
	 * BaseApplication.ywxzMenuCodes.
	 */
	private String customFlag = "0";

	// 截屏分享
	private ScreenShotListenManager screenshotHelper;

	private BottomDialogBuilder shareDialog;
	private List<BottomDialogItem> shareItems;


	// 反射查找 mFragments 时匹配的父类名
	private String[] fragmentActivityNames = new String[]{"Activity", "FragmentActivity"};

	/**
	 * Cached after the first successful reflective lookup so later saves skip the class walk.
	 */
	private Object fragmentManagerObject;
	private Method noteStateNotSavedMethod;

	// 关闭对话框并跳转到登录页
	private View.OnClickListener reloginClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// In IM service mode "2" the socket state and init flag are reset to 0 before the user
			// is sent to login.
			if (BaseApplication.imServiceMode.equals("2")) {
				BaseApplication.wsConnectState = 0;
				BaseApplication.imInitialized = 0;
			}
			loadingDialog.dismiss();
			Intent intent = new Intent();
			intent.setClass(ValvotorBtnWebActivity.this, LoginActivity.class);
			// CLEAR_TASK together with NEW_TASK leaves the login screen as the only activity in a
			// fresh task.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
		}
	};

	/*
	 * 检测微信是否安装
	 */
	private boolean isWeChatInstalled() {
		// A null app id is enough here; the call only asks whether the WeChat client is installed.
		IWXAPI wxapi = WXAPIFactory.createWXAPI(this, null);
		// 判断是否检测到微信
		boolean isWXInstalled = wxapi.isWXAppInstalled();
		return isWXInstalled;
	}

	private void startScreenshotShare() {
		// If WeChat is missing, nothing is registered and registered stays false, so the next
		// onResume checks again.
		if (isWeChatInstalled()) {
			if (!registered) {
				if (screenshotHelper != null) {
					screenshotHelper.setListener(new ScreenShotListenManager.ScreenShotListener() {
						@Override
						public void onShot(final String imagePath) {
							Logger.d("截图成功路径" + imagePath);

							// The list is rebuilt on every screenshot, so the dialog always shows
							// exactly two entries, with id 0 for a chat share and id 1 for
							// Moments.
							shareItems.clear();

							BottomDialogItem item_wxhy = new BottomDialogItem(0, "微信好友",
									DrawableUtil.getDrawable(mContext, R.drawable.ic_wxhy), "com.baidu.appsearch");
							BottomDialogItem item_wxhyq = new BottomDialogItem(1, "朋友圈",
									DrawableUtil.getDrawable(mContext, R.drawable.ic_wxhyq), "com.tencent.android.qqdownloader");

							shareItems.add(item_wxhy);
							shareItems.add(item_wxhyq);

							shareDialog = new BottomDialogBuilder(mContext)
									.setTitle("分享")
									.setStyle(0)
									.setItems(shareItems, new BottomDialogItemListener() {
										@Override
										public void onItemClick(BottomDialogItem bottomDialogItem) {
											// The id picks the flag that shareImageToWeChat maps
											// to a scene; the dialog is dismissed whichever item
											// is tapped.
											if (bottomDialogItem.getId() == 0) {
												shareImageToWeChat(imagePath, "0");
											} else if (bottomDialogItem.getId() == 1) {
												shareImageToWeChat(imagePath, "1");
											}
											shareDialog.dismiss();
										}
									});

							shareDialog.show();
						}
					});
					screenshotHelper.startListen();
					registered = true;
				}
			}
		}
	}

	private void stopScreenshotShare() {
		if (registered) {
			if (screenshotHelper != null) {
				screenshotHelper.stopListen();
				registered = false;
			}
		}
	}


	/**
	 * Shows or hides the top banner from the "com.set.wifi.state" broadcast: an "enable" extra of
	 * "1" hides it, and any other value shows the disconnected message.
	 */
	class NetworkStateReceiver extends BroadcastReceiver {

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


	public void onEventMainThread(final LoginStateChangeEvent event) {
	}

	private void shareImageToWeChat(String url, String flag) {
		final int THUMB_SIZE = 80;
		IWXAPI api = WXAPIFactory.createWXAPI(mContext, "WECHAT_APP_ID_PLACEHOLDER");
		api.registerApp("WECHAT_APP_ID_PLACEHOLDER");

		// The screenshot file is decoded into memory, wrapped as the full image and also scaled
		// into the thumbnail.
		Bitmap bitmap = BitmapFactory.decodeFile(url);
		WXImageObject imgObj = new WXImageObject(bitmap);

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;

		// Scales to exactly 80x80 whatever the aspect ratio, so a 1080x1920 screenshot is squashed
		// into a square thumbnail.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
		// The original is recycled only after both the image object and the thumbnail have been
		// built from it.
		bitmap.recycle();
		msg.thumbData = BitmapBytes.toPngBytes(thumbBmp, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the request's transaction id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// Only "0" selects a chat session; any other flag posts to Moments.
		if (flag.equals("0")) {
			req.scene = SendMessageToWX.Req.WXSceneSession;
		} else {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		}
		api.sendReq(req);

	}

	public int getActionBarHeight() {
		TypedValue typedValue = new TypedValue();
		int actionBarHeight = 0;
		// Resolves the theme's actionBarSize; for example 56dp at density 3 gives 168 pixels, and
		// 0 is returned if the attribute is missing.
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
		}
		return actionBarHeight;
	}

	public int getCustomTitleHeight() {
		// Measures a new, unattached empty View with UNSPECIFIED specs, so the result is its
		// suggested minimum height rather than the height of the title_btn layout.
		View titleView = new View(this);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		);

		titleView.setLayoutParams(layoutParams);

		titleView.measure(
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
		);
		int titleViewHeight = titleView.getMeasuredHeight();
		return titleViewHeight;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.d("ValvotorBtnActivity=onCreate");
		mContext = this;
		ActivityTracker.attach(this);
		ActivityTracker.add(this);
		AppConfig.init(this);
		// 获取手机截屏分享的实例
		screenshotHelper = ScreenShotListenManager.newInstance(this);
		shareItems = new ArrayList<>();

		// The wrapper must exist before any setContentView call, because that override inflates
		// into rootLayout.
		addLoadingView(R.layout.web_loading_item);

		IntentFilter networkFilter = new IntentFilter();
		networkFilter.addAction("com.set.wifi.state");
		networkFilter.addAction(StrUtil.app);
		// Registered on the app-wide broadcast manager and unregistered from it in onDestroy.
		BaseApplication.broadcastManager.registerReceiver(networkReceiver, networkFilter);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_btn);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		Intent intent = this.getIntent();
		// These flags are settled here so that a setContentView call made after onCreate already
		// sees ywxzEnabled.
		if(intent.hasExtra("zdy")){
			customFlag = getIntent().getStringExtra("zdy");
		}
		if(intent.hasExtra("menuCode")){
			menuCode = getIntent().getStringExtra("menuCode");
			if(menuCode!=null&&menuCode.length()>0){
				// The code is trimmed only for the lookup, so " A01 " matches a stored "A01"; an
				// empty or null menuCode leaves the flag as "".
				if(BaseApplication.ywxzMenuCodes.contains(menuCode.trim())||"1".equals(customFlag)){
					ywxzEnabled = "1";
				}
			}
		}else{
			ywxzEnabled = "";
		}

		// Both branches set the status bar to the title bar colour; the older branch first sets
		// the flag that lets the window draw system bar backgrounds.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Logger.d("setStatusBarColor1");
			getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.generay_titlebar_bg));
		} else {
			Logger.d("setStatusBarColor2");
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(ContextCompat.getColor(this, R.color.generay_titlebar_bg));
		}

		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

		//动态获取标题栏(actionBar)高度
		Logger.e("heigth","ActionBarHeight="+getActionBarHeight());
		Logger.e("heigth","CustomTitleViewHeight="+getCustomTitleHeight());
	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled first so that onFinish cannot touch the banner after teardown.
		if (hideTimer != null) {
			hideTimer.cancel();
		}
		ActivityTracker.attach(this);
		ActivityTracker.remove(this);
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		BaseApplication.broadcastManager.unregisterReceiver(networkReceiver);
		DebugLog.log("TEST","EventBus.getDefault().unregister="+String.valueOf(getClass()));
		// Leaves pageParams as an empty map, never null, for whatever reads it next.
		try {
			// 释放ywxz缓存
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

		if (BaseApplication.screenShotShare.equals("1")) {
			stopScreenshotShare();
		}

		boolean appForeground = ForegroundChecker.isAppForeground(this);
		boolean homeForeground = ForegroundChecker.isHomeForeground(this);
		boolean screenLocked = ForegroundChecker.isScreenLocked(this);
		// The warning shows only when the app has lost the foreground while neither the home
		// screen is in front nor the screen is locked.
		if (!appForeground && !homeForeground && !screenLocked) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle("警告");
			builder.setPositiveButton("检测到窗口被劫持", null);
			builder.show();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Listening is tied to the visible period: it starts here and stops in onPause, both only
		// when screenShotShare is "1".
		if (BaseApplication.screenShotShare.equals("1")) {
			startScreenshotShare();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Runs after the framework has saved state, so fragment transactions committed afterwards
		// are not treated as happening after the save.
		noteFragmentStateNotSaved();
	}

	private void addLoadingView(int layoutID) {
		ViewGroup rootView = (ViewGroup)findViewById(android.R.id.content);
		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootView.addView(rootLayout);

		LayoutInflater.from(this).inflate(layoutID, rootLayout, true);
	}

	/**
	 * 通过反射调用 mFragments 的 noteStateNotSaved，重置 Fragment 的状态保存标记
	 */
	private void noteFragmentStateNotSaved() {
		// Any reflection failure, including a class walk that finds neither name before the
		// hierarchy ends, is swallowed so that saving state still completes.
		try {
			// 直接调用
			if (noteStateNotSavedMethod != null && fragmentManagerObject != null) {
				noteStateNotSavedMethod.invoke(fragmentManagerObject);
				return;
			}

			// 反射调用
			Class cls = getClass();
			// Walks up from this class to the first superclass whose simple name is "Activity" or
			// "FragmentActivity", which declares mFragments.
			do {
				cls = cls.getSuperclass();
			} while (!(fragmentActivityNames[0].equals(cls.getSimpleName()) || fragmentActivityNames[1].equals(cls.getSimpleName())));

			// Only that one class is searched; if the field is absent, findField throws and the
			// outer catch ends the attempt.
			Field fragmentMngField = findField(cls, "mFragments");
			if (fragmentMngField != null) {
				fragmentManagerObject = fragmentMngField.get(this);
				noteStateNotSavedMethod = findMethod(fragmentManagerObject, "noteStateNotSaved");
				if(noteStateNotSavedMethod!=null){
					noteStateNotSavedMethod.invoke(fragmentManagerObject);
				}
			}

		} catch (Exception e) {
		}
	}

	private Field findField(Class<?> aClass, String fieldName) throws NoSuchFieldException {
		if (aClass == null)
			throw new NoSuchFieldException();
		Field field = null;
		try {
			// getDeclaredField searches only aClass itself, and setAccessible allows reading the
			// field even when it is private.
			field = aClass.getDeclaredField(fieldName);
			field.setAccessible(true);
		}
		finally {
			aClass.getSuperclass();
		}
		return field;
	}

	/**
	 * Searches o's class and then each superclass, stopping before Object; with no parameter types
	 * it finds the no-argument overload, and it returns null if none matches.
	 */
	private Method findMethod(Object o, String methodName, Class<?>... parameterTypes) {
		Class cls = o.getClass();
		while (cls != Object.class) {
			try {
				Method method = cls.getDeclaredMethod(methodName, parameterTypes);
				return method;
			} catch (Exception e) {
				cls = cls.getSuperclass();
			}
		}
		return null;
	}

	/**
	 * 显示统一进度显示
	 */
	public void showWebProgressWithMsg(Context context, String msg) {
		// A KxjsActivity shows the message through its own success tip; other pages use the shared
		// banner.
		if(mContext!=null&&mContext instanceof KxjsActivity){
			Logger.d("mContext=KxjsActivity=showWebProgressWithMsg");
			((KxjsActivity) mContext).showSuccessTip(context, msg);
		}else{
			((TextView) rootLayout.findViewById(R.id.web_loading_top).findViewById(R.id.title)).setText(msg);
			rootLayout.findViewById(R.id.web_loading_top).setVisibility(View.VISIBLE);
			// 5秒后隐藏自己

			((TextView) rootLayout.findViewById(R.id.web_loading_top).findViewById(R.id.title)).setTextColor(ColorUtil.getColor(context, R.color.access_data_success_fg));
			((LinearLayout) rootLayout.findViewById(R.id.web_loading_top).findViewById(R.id.loading_ll)).setBackgroundColor(ColorUtil.getColor(context, R.color.access_data_success_bg));


			if (hideTimer != null) {
				hideTimer.cancel();
			}
			// Interval and duration are both 5000 ms, so the timer simply hides the banner once,
			// five seconds after the latest message.
			hideTimer = new CountDownTimer(5 * 1000, 5 * 1000) {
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
	 * 隐藏进度显示
	 */
	public void hideWebProgress() {
		if(mContext!=null&&mContext instanceof KxjsActivity){
			Logger.d("mContext=KxjsActivity=hideWebProgress");
			((KxjsActivity) mContext).hideLoadingTop();
		}else{
			// The null check lets this run even if the banner view is absent from the wrapper.
			if(rootLayout.findViewById(R.id.web_loading_top)!=null){
				rootLayout.findViewById(R.id.web_loading_top).setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		LayoutInflater.from(this).inflate(layoutResID, rootLayout, true);
		// Passes the View, not the layout id, so the View overload of setContentView runs and this
		// override does not call itself.
		setContentView(rootLayout);
		hideWebProgress();

		if(ywxzEnabled.equals("1")){
			loadYwxzConfig();
		}

	}

	public void loadYwxzConfig(){

		Gson gson = new GsonBuilder()
				.registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
				.create();

		userStore = new LocalStore(this);

		// A non-blank cached JSON string for the current user is tried before asking the server.
		if(userStore.getYwxz(AppConfig.currentUser.userid) != null && userStore.getYwxz(AppConfig.currentUser.userid).trim().length() > 0) {
			try {
				String cachedData = userStore.getYwxz(AppConfig.currentUser.userid);
				ReturnYwxzBean returnYwxzBean = gson.fromJson(cachedData, ReturnYwxzBean.class);
				if (returnYwxzBean != null && returnYwxzBean.getYwxz()!=null) {

					// The first entry whose fwdm equals menuCode shows the guide and ends the
					// method.
					for(YwxzBean ywxzBean : returnYwxzBean.getYwxz()) {
						if (ywxzBean.getFwdm().equals(menuCode)) {
							GuideDialogHelper.showGuideDialog(mContext, menuCode, ywxzBean);
							return;
						}
					}

					// If no entry matches, the cache is cleared and the method is called again;
					// with the cache now empty, that call takes the network branch.
					userStore.setYwxz(AppConfig.currentUser.userid, "");
					loadYwxzConfig();
				}

			} catch (Exception e) {
				// A cache that fails to parse is cleared in the same way, so the retry fetches
				// from the server.
				userStore.setYwxz(AppConfig.currentUser.userid, "");
				loadYwxzConfig();
				e.printStackTrace();
			}
		}else{
			String APP_BASE_URL = AppConfig.currentUser.serviceUrl;
			String url = APP_BASE_URL + "/wap/wapController.jsp";
			Map<String, String> pars = new HashMap<>();
			pars.put("action", "oriYwxz");
			pars.put("step", "info");
			pars.put("userId", AppConfig.currentUser.userid);
			pars.put("usertype", AppConfig.currentUser.usertype);
			pars.put("xxdm",AppConfig.currentUser.xxdm);
			pars.put("fwdm","");
			HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
			HttpRequest httpRequest = new HttpRequest(mContext);
			httpRequest.setUrl(url);
			httpRequest.setParams(pars);
			httpRequest.setMethod("POST");
			httpRequest.setCallback(new HttpRequest.ResponseCallback() {
				@Override
				public boolean validate(String response) {
					// Every response is accepted and handed to callback for parsing.
					return true;
				}

				@Override
				public void callback(String response) {
					Logger.d(response);
					try {
						ReturnYwxzBean returnYwxzBean = gson.fromJson(response, ReturnYwxzBean.class);
						if(returnYwxzBean!=null && returnYwxzBean.getYwxz()!=null) {

							for(YwxzBean ywxzBean : returnYwxzBean.getYwxz()) {
								if (ywxzBean.getFwdm().equals(menuCode)) {
									GuideDialogHelper.showGuideDialog(mContext, menuCode, ywxzBean);
									// The response is cached only when it contains an entry for
									// this menu code; otherwise the next call asks the server
									// again.
									userStore.setYwxz(AppConfig.currentUser.userid, response);
									break;
								}
							}
						}
					} catch (Exception e) {
						// A response that fails to parse clears the cache, so the next call
						// fetches again.
						userStore.setYwxz(AppConfig.currentUser.userid, "");
						e.printStackTrace();
					}
				}

				@Override
				public void callbackError(Exception e) {

				}
			});
			httpRequest.execute(mContext, "ywxz", httpMode);
		}
	}

	@Override
	public void dealAfterLoadingProgressData() {

	}

	@Override
	public Object getLoadingProgressData() {
		return null;
	}

	/**
	 * Assigned anew on every loadYwxzConfig call and read by its network callback.
	 */
	private LocalStore userStore;
}
