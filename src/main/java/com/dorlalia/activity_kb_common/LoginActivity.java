/*
 * Ties sign-in, school lookup and self-update together around shared state: the personMessage
 * preferences, AppConfig.currentUser and BaseApplication statics. onCreate either wipes local data
 * and ends the process for a logout intent, or calls initViews. initViews wires the controls and,
 * once consent is stored, calls initView. initView lays out the fields through applyLoginMode,
 * starts checkAppUpdate and handles the launch intent, which can lead to fetchSchoolInfo and then
 * loginWithPassword or loginThirdParty. Their replies reach handleLoginResponse. Offered updates
 * pass through updateHandler, the bound download service and installApk.
 */
package com.dorlalia.activity_kb_common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.TmUpdateInfo;
import com.dorlalia.activity_kb_common.ui.activity.ddxz.service.DownLoadService;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import storage.LocalStore;
import config.AppConfig;
import config.DataLoader;
import config.DebugLog;
import config.LoadingProgressCallback;

import app.stats.CacheDbUtil;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import app.cache.CacheHelper;
import callback.HttpCallback;
import com.SELDETO.NDKTools;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.dorlalia.activity_kb_common.bean.PersonMessage;
import com.dorlalia.activity_kb_common.bean.RegisterData;
import com.dorlalia.activity_kb_common.bean.Sktx;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnLoginBean;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserBean;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.ui.activity.binding.BindPhoneSbActivity;
import com.dorlalia.activity_kb_common.ui.activity.binding.BindingPhoneStepOne;
import com.dorlalia.activity_kb_common.ui.activity.binding.BindingPhoneStepTwo;
import com.dorlalia.activity_kb_common.ui.activity.forgetpwd.BindAccountActivity;
import com.dorlalia.activity_kb_common.ui.activity.forgetpwd.ForgetPwdActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.Main;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.GenerayWebActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.GenerayWebNoposActivity;
import com.dorlalia.activity_kb_common.ui.activity.settings.UpdateSecretActivity;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.SelectionCache;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.zmcj.NewAppWidget;
import com.dorlalia.activity_kb_common.ui.zmcj.WidgetJkap;
import com.dorlalia.activity_kb_common.ui.zmcj.WidgetKsdjs;
import com.dorlalia.activity_kb_common.ui.zmcj.XiqueerProvider;
import com.dorlalia.util.PhoneMessageTools;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renmenex.activity_online.HomePageDotTeaActivity;
import config.DateUtil;
import config.DrawableUtil;
import config.IntentUtil2;
import config.Logger;
import app.util.ApplePrefs;
import config.ParamEncoder;
import config.StorageConfig;
import app.util.ForegroundChecker;
import net.zendezo.FileInfo;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import me.jessyan.progressmanager.body.ProgressInfo;
import app.http.ActionLoader;
import network.HttpRequest;
import okhttp3.Call;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import soap.LoginApi;
import app.request.sign.RequestSigner;
import app.util.DownloadManager;
import tracker.ActivityTracker;
import session.ImSessionManager;

/**
 * Login screen: loads a school's settings by code, shows the matching login fields, checks the
 * server for a newer version, and installs a downloaded update.
 *
 * Login screen whose layout is driven by two stored values in the "personMessage" preferences.
 * "mode" is a four-character code that says which login kinds are enabled. "loginmode" is the kind
 * currently shown: "0" account/system, "1" phone, "2" or "3" examinee/freshman/h5.
 *
 * 类说明：登录界面
 *
 * 登录界面
 *
 * Login screen. It reads the server's login reply, stores the per-school service switches, and
 * decides which screen the user goes to next.
 *
 * Login screen. It handles password and third-party login, the logout cleanup that ends the
 * process, installing a downloaded update, and the result of the device-info permission request.
 */
@SuppressLint("ResourceAsColor")
public class LoginActivity extends Activity implements TextWatcher, LoadingProgressCallback {
	public static List<Activity> activityStack = new ArrayList<Activity>();
	private static String TAG = "LoginActivity";
	private static String[] storagePermissions = { "android.permission.READ_EXTERNAL_STORAGE",
			"android.permission.WRITE_EXTERNAL_STORAGE" };
	/**
	 * Set to this at the top of onCreate. The dialogs, preference reads and requests below go
	 * through it, so none of the helpers may run before onCreate has assigned it.
	 */
	private Context context;
	private CustomPopup schoolPopup;
	private CustomPopup modelPopup;
	/**
	 * Shown by updateHandler case 0 when the server offers a version above 177 that the user has
	 * not chosen to ignore. The ignore link, cancelText and onDownloadFinished dismiss it.
	 */
	private CustomPopup updatePopup;// 升级弹出框
	/**
	 * Replaced with a new DataLoader on each startLoading call. dealAfterLoadingProgressData reads
	 * the result back from whichever loader was created last, so two quick taps leave only the
	 * second loader reachable.
	 */
	private DataLoader loginHelper;
	/**
	 * Consent popup. initViews shows it when the AllTopic "topic" value is not "1". checkAppUpdate
	 * shows it after a changed privacy code has wiped the local session. popupTextG accepts and
	 * popupTextH ends the process.
	 */
	private CustomPopup exitPopup;
	/**
	 * Text area inside the update popup. It first shows the release notes as HTML with clickable
	 * links, then "已下载N%" progress during a download, or the failure text from updateHandler case
	 * 1.
	 */
	private TextView downloadProgressText;
	/**
	 * retryText starts the download, cancelText dismisses the update popup and titleView ignores
	 * the offered version. updateHandler cases 1 and 2 enable and show, or disable and hide, all
	 * three together.
	 */
	private TextView retryText;
	private TextView cancelText;
	private TextView titleView;
	/**绑定下载service*/
	private Messenger serviceMessenger;
	private TextView forceUpdateTip;
	private ImageView helpImage;
	private ImageView arrowImage;
	private ImageView closeImage;
	private ImageView logoImage;
	private ImageView bannerImage;
	private LinearLayout layoutSchool;
	private LinearLayout gkkshLayout;
	private LinearLayout accountLayout;
	private LinearLayout layoutPassword;
	private LinearLayout rowLayout;
	private LinearLayout bottomPanel;
	private LinearLayout loginButtonLayout;
	private LinearLayout layoutMain;
	private LinearLayout footerLayout;
	private LinearLayout extraLayout;
	private LinearLayout agreeLayout;
	private MyEditText accountInput;
	private LinearLayout quickLayout;
	private MyEditText passwordInput;
	private TextView schoolNameView;
	private Button loginButton;
	private TextView accountView;
	private RelativeLayout navBar;
	private TextView hintView;
	private TextView forgotText;
	/**
	 * Created from the application context in onCreate before initViews, which reads the agree
	 * state from it. It persists the ignored version, privacy code, saved login name and password,
	 * and the login status used throughout this class.
	 */
	private LocalStore sessionManager;
	private TextView errorView;
	private String pendingAccount;
	private String pendingPassword;
	private String pendingSchoolCode;
	CheckBox rememberCheck;
	private int screenWidth;
	/**
	 * Set only when checkAppUpdate finds a positive version code and a non-blank download URL.
	 * Until then it is null, so the retry click, which reads it, is wrapped in a try block.
	 */
	TmUpdateInfo updateInfo;
	private int screenHeight;
	/**
	 * Built in initView as an indeterminate ProgressDialog.
	 */
	private Dialog progressDialog;
	private TextView noticeText;
	private TextView loginHintView;
	/**
	 * Assigned from getIntent in handleLaunchIntent2 and read by handleLaunchIntent.
	 * handleLaunchIntent therefore needs handleLaunchIntent2 to have run first, which initView
	 * guarantees before the agree button calls it.
	 */
	private Intent launchIntent;
	private TextView chooseSchoolHint;
	private TextView switchSchoolHint;
	private TextView powerHint;
	private TextView otherLoginText;
	private TextView selectAccountText;
	private TextView messageText;
	private TextView oldLoginText;
	private TextView oldVersionText;
	// 注册广播
	private NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();
	private String accountValue = "";
	private String passwordValue = "";
	private String schoolCodeValue = "";
	private String schoolNameValue = "";
	private String userTypeValue = "";
	private boolean forceUpdateShown = true;
	private boolean loginStarted = false;
	private boolean autoLoginDone = false;
	private boolean schoolLoaded = false;
	private String checkUpdateFlag = "0";
	private String updateAllFlag = "0";
	String extraParam = "";
	// 单点登录参数
	private String ssoSign = "";
	/**
	 * ssoUserId, ssoTime, ssoSchoolCode and ssoUserType, together with ssoSign, are filled from
	 * the query of a launch URI in handleLaunchIntent2. handleLaunchIntent uses them for
	 * third-party login only when all five are non-blank.
	 */
	private String ssoUserId = "";
	private String ssoTime = "";
	private String ssoSchoolCode = "";
	private String ssoUserType = "";
	private String loginFlags = "0100";
	private String statusCode = "0";
	private boolean isScanLogin = false;
	private String scanResult = "";
	private boolean isLoggingIn = false;
	private boolean historyUpdated = false;
	private boolean isForceUpdate = false;
	private String pendingMessage = "";
	/**
	 * Main-thread handler for the update popup. Message 0 offers the version in updateInfo.
	 * Message 1 shows a download-failed dialog and re-enables the three popup buttons. Message 2
	 * disables and hides those buttons. Other codes change nothing.
	 */
	private Handler updateHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 1:
					CustomDialog dialog = new CustomDialog.Builder(context)
							.setMessage("下载失败！")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
								}
							}).create();
					dialog.setCancelable(false);
					dialog.show();
					// Both the dialog and the popup text report the failure. The buttons are then
					// restored so the user can retry, cancel or ignore the version.
					downloadProgressText.setText(getText(R.string.download_file_failed));
					retryText.setEnabled(true);
					cancelText.setEnabled(true);
					titleView.setEnabled(true);
					retryText.setVisibility(View.VISIBLE);
					cancelText.setVisibility(View.VISIBLE);
					titleView.setVisibility(View.VISIBLE);
					break;
				case 2:
					retryText.setEnabled(false);
					cancelText.setEnabled(false);
					titleView.setEnabled(false);
					retryText.setVisibility(View.GONE);
					cancelText.setVisibility(View.GONE);
					titleView.setVisibility(View.GONE);
					break;
				case 0:
					TmUpdateInfo vo = updateInfo;
					int ignoredVersion = 0;
					// If the stored ignored version doesn't parse as an integer, it is reset to
					// "0" and ignoredVersion stays 0, so any version above 177 is offered.
					try {
						ignoredVersion = Integer.parseInt(sessionManager.getStoredVersionCode());
					} catch (Exception e) {
						sessionManager.setStoredVersionCode("0");
						e.printStackTrace();
					}
                    // hasNewVersion depends only on the comparison with 177, the version code this
                    // code sends in its update query. It is therefore true even for a version the
                    // user chose to ignore: server 180 with ignored 180 sets it true but shows no
                    // popup.
                    if (vo.versioncode > 177)
                    {
                        BaseApplication.hasNewVersion = true;

                    } else {
                        BaseApplication.hasNewVersion = false;

                    }
					// Both bounds must pass. With ignoredVersion 0 and server version 178, the
					// popup opens. With ignoredVersion 178, the same reply is skipped until the
					// server reports 179 or higher.
					if (vo.versioncode > 177 && vo.versioncode > ignoredVersion) {
						// isForceUpdate is only ever set here. checkAppUpdate has already hidden
						// buttonLayout when forceupdate is "1".
						if(null!=vo.forceupdate && vo.forceupdate.equals("1")){//强制更新
							isForceUpdate = true;
						}
						String newVersion=vo.getNewFeature();
						downloadProgressText.setText(Html.fromHtml(newVersion));
						// 忽略此版本：记住版本号后关闭弹框
						titleView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
									// Storing the offered code makes the next check skip this
									// version through the ignoredVersion comparison above.
									sessionManager.setStoredVersionCode("" + updateInfo.versioncode);
								updatePopup.dismiss();
							}
						});
						updatePopup.show();
						// The download service is bound each time a version is offered.
						// onServiceConnected then hands serviceHandler's Messenger to the service,
						// so progress and completion come back as messages 5 and 6.
						Intent intent = new Intent(context,
								DownLoadService.class);
						bindService(intent, serviceConnection, BIND_AUTO_CREATE);
					}

					break;
			}
		};
	};
	/**
	 * onDownloadFinished removes the entry whose value equals the finished file's id. With no
	 * match, or an empty list, nothing changes.
	 */
	private List<Integer> pendingCodes = new LinkedList<>();
	/**
	 * Receives messages from the bound download service through the Messenger registered in
	 * onServiceConnected: 3 goes to handleDownloadMessage, 5 to onProgressMessage and 6 to
	 * onDownloadFinished. Other codes are ignored.
	 */
	Handler serviceHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 3:
					handleDownloadMessage(msg);
					break;
				case 5:
					onProgressMessage(msg);
					break;
				case 6:
					onDownloadFinished(msg);
					break;

				default:
					break;
			}
		};
	};
	/**
	 * On connect, the binder is wrapped in serviceMessenger and a what=2 message carrying replyTo
	 * is sent, which gives the service a way to address serviceHandler. A RemoteException there is
	 * only printed, and no progress messages can then arrive.
	 */
	ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			serviceMessenger = new Messenger(service);
			// 把本地的Messenger交给下载服务，用于接收下载进度
			Messenger clientMessenger = new Messenger(serviceHandler);
			android.os.Message aa = new android.os.Message();
			aa.what = 2;
			aa.replyTo = clientMessenger;
			try {
				serviceMessenger.send(aa);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		@Override
		public void onServiceDisconnected(ComponentName name) {

		}
	};
	/**
	 * Set true only on the logout path in onCreate. While true, onBackPressed always lets the
	 * system handle back, and updateBottomPanel stops adjusting the bottom panel.
	 */
	private boolean isPanelLocked = false;
	/**
	 * The loginmode value sent by loginWithPassword. It equals AppConfig.getLoginMode, except that
	 * type "0" becomes "4" when the mode code's second character is "2". Values "3" and "4" make
	 * the reply open a web page instead of going through handleLoginResponse.
	 */
	private String loginMode = "";
	String instanceLogTag = "LoginActivity";

	// 关闭其他页面，并按启动参数（账号密码或单点登录签名）处理登录
	private void handleLaunchIntent() {
		// Every other activity in the application's list is finished so the login screen is left
		// alone. A failure to finish one is printed and the loop continues with the rest.
		for (Activity activity : ((BaseApplication) context.getApplicationContext()).getActivityList()) {
			if (activity instanceof LoginActivity) {
				continue;
			}
			try {
				activity.finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The credential extras "zh" and "mm" take priority over the sign extras. The "loginmode"
		// extra is stored. Then "0", "2" or an unknown value look the school up with mode "1",
		// while "1" logs in straight away against the school already stored.
		if (launchIntent.hasExtra("zh") && launchIntent.hasExtra("mm")) {
			accountInput.setText(launchIntent.getStringExtra("zh"));
			passwordInput.setText(launchIntent.getStringExtra("mm"));
			SharedPreferences.Editor editor = getSharedPreferences("personMessage", Context.MODE_PRIVATE).edit();
			if (launchIntent.hasExtra("loginmode") && launchIntent.getStringExtra("loginmode") != null) {
				if (launchIntent.getStringExtra("loginmode").equals("0")) {
					editor.putString("loginmode", "0");
					editor.commit();
					if (!launchIntent.hasExtra("xxdm") || launchIntent.getStringExtra("xxdm") == null
							|| launchIntent.getStringExtra("xxdm").trim().length() <= 0) {
						return;
					}
					// Mode "1" tells fetchSchoolInfo to call loginWithPassword once the school is
					// found and the stored login type is allowed by the school's mode code. A
					// blank or absent "xxdm" extra returns before any request is made.
					fetchSchoolInfo(launchIntent.getStringExtra("xxdm"), "1");
				} else if (launchIntent.getStringExtra("loginmode").equals("1")) {
					editor.putString("loginmode", "1");
					editor.commit();
					// No school lookup happens on this path, so loginWithPassword uses whichever
					// school AppConfig.currentUser already holds.
					loginWithPassword(context);
				} else if (launchIntent.getStringExtra("loginmode").equals("2")) {
					// Unlike the other branches, this editor commits only after fetchSchoolInfo is
					// called. A blank "xxdm" therefore returns before loginmode "2" is saved.
					editor.putString("loginmode", "2");
					if (!launchIntent.hasExtra("xxdm") || launchIntent.getStringExtra("xxdm") == null
							|| launchIntent.getStringExtra("xxdm").trim().length() <= 0) {
						return;
					}
					fetchSchoolInfo(launchIntent.getStringExtra("xxdm"), "1");
					editor.commit();
				} else {
					editor.putString("loginmode", "0");
					editor.commit();
					if (!launchIntent.hasExtra("xxdm") || launchIntent.getStringExtra("xxdm") == null
							|| launchIntent.getStringExtra("xxdm").trim().length() <= 0) {
						return;
					}
					fetchSchoolInfo(launchIntent.getStringExtra("xxdm"), "1");
				}
			} else {
				editor.putString("loginmode", "0");
				editor.commit();
				if (!launchIntent.hasExtra("xxdm") || launchIntent.getStringExtra("xxdm") == null
						|| launchIntent.getStringExtra("xxdm").trim().length() <= 0) {
					return;
				}
				fetchSchoolInfo(launchIntent.getStringExtra("xxdm"), "1");
			}
		} else if (launchIntent.hasExtra("sign") && launchIntent.getStringExtra("sign") != null
				&& launchIntent.getStringExtra("sign").trim().length() > 0 && launchIntent.hasExtra("userid")
				&& launchIntent.getStringExtra("userid") != null && launchIntent.getStringExtra("userid").trim().length() > 0
				&& launchIntent.hasExtra("xxdm") && launchIntent.getStringExtra("xxdm") != null
				&& launchIntent.getStringExtra("xxdm").trim().length() > 0 && launchIntent.hasExtra("time")
				&& launchIntent.getStringExtra("time") != null && launchIntent.getStringExtra("time").trim().length() > 0
				&& launchIntent.hasExtra("usertype") && launchIntent.getStringExtra("usertype") != null
				&& launchIntent.getStringExtra("usertype").trim().length() > 0) {
			BaseApplication.thirdLoginId = launchIntent.getStringExtra("userid");
			BaseApplication.thirdLoginTime = launchIntent.getStringExtra("time");
			BaseApplication.thirdLoginSign = launchIntent.getStringExtra("sign");
			BaseApplication.thirdLoginUserType = launchIntent.getStringExtra("usertype");
			accountInput.setText(BaseApplication.thirdLoginId);
			SharedPreferences.Editor editor = getSharedPreferences("personMessage", Context.MODE_PRIVATE).edit();
			editor.putString("loginmode", "0");
			editor.commit();
			if (!launchIntent.hasExtra("xxdm") || launchIntent.getStringExtra("xxdm") == null
					|| launchIntent.getStringExtra("xxdm").trim().length() <= 0) {
				return;
			}
			fetchSchoolInfo(launchIntent.getStringExtra("xxdm"), "2");
		} else {
			// Falls back to the fields parsed from a launch URI by handleLaunchIntent2. Each is
			// checked for being non-blank and then trimmed before use, so " abc " is sent as
			// "abc". If any of the five is null or blank, nothing happens.
			String sign = ssoSign;
			if (sign != null && sign.trim().length() > 0) {
				String userId = ssoUserId;
				if (userId != null && userId.trim().length() > 0) {
					String userType = ssoUserType;
					if (userType != null && userType.trim().length() > 0) {
						String schoolCode = ssoSchoolCode;
						if (schoolCode != null && schoolCode.trim().length() > 0) {
							String time = ssoTime;
							if (time != null && time.trim().length() > 0) {
								BaseApplication.thirdLoginId = ssoUserId.trim();
								BaseApplication.thirdLoginTime = ssoTime.trim();
								BaseApplication.thirdLoginSign = ssoSign.trim();
								BaseApplication.thirdLoginUserType = ssoUserType.trim();
								accountInput.setText(BaseApplication.thirdLoginId);
								SharedPreferences.Editor editor = getSharedPreferences("personMessage", Context.MODE_PRIVATE).edit();
								editor.putString("loginmode", "0");
								editor.commit();
								fetchSchoolInfo(ssoSchoolCode.trim(), "2");
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Called from initViews when consent is already stored, or from the agree button. Device info
	 * is read before any login request can use it. The fields are laid out before launch handling
	 * may fill and submit them. The update check started here is asynchronous.
	 */
	private void initView() {
		AppConfig.init(this);
		refreshGkkshVisibility();
		downloadProgressText.setMovementMethod(LinkMovementMethod.getInstance());
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Width and height feed the banner height below and the keyboard threshold in
		// updateBottomPanel. For a 1080 px wide screen, the banner becomes 1080 * 2 / 5 = 432 px
		// tall.
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		// 顶部背景图高度为屏幕宽度的2/5
		((ImageView) findViewById(R.id.myImageview_bg))
				.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth * 2 / 5));
		initDeviceInfo();
		// applyLoginMode dereferences AppConfig.currentUser and its rzfs, so a user object must
		// already be loaded at this point.
		applyLoginMode(AppConfig.currentUser.rzfs);
		DebugLog.log("Build.VERSION.SDK_INT=", "" + Build.VERSION.SDK_INT);
		ProgressDialog dialog = new ProgressDialog(this);
		progressDialog = dialog;
		dialog.setIndeterminate(true);
		checkAppUpdate();
		// Reads the deep-link parameters and, once consent is "1", hands the launch intent to
		// handleLaunchIntent.
		handleLaunchIntent2();
	}

    private LinearLayout contentLayout;
    private LinearLayout buttonLayout;
    /**
     * Holds what PhoneMessageTools.getSmsFooter returns, or empty when the phone-state permission
     * is missing or reading fails. It is sent as the "sswl" parameter with every login, not as a
     * school code.
     */
    private String lastSchoolCode = "";
    private TextView linkText;
    private CustomPopup popup;
    private TextView forgetPasswordText, loginButtonView;
    /**
     * Sent as "sjbz" with each login. initDeviceInfo and onRequestPermissionsResult leave it empty
     * without the READ_PHONE_STATE grant.
     */
    private String deviceId = "";
    private String storedDeviceId;
    private String savedSchoolCode;
    private boolean checkingUpdate = false;
    private String changePasswordFlag = "0";
    CheckBox checkBox;
    /**
     * Holds the AllTopic "topic" consent value read in initViews ("0", "1" or the "null" default),
     * not a school code. handleLaunchIntent2 routes through handleLaunchIntent only when it is
     * "1". It is not re-read after the agree button.
     */
    String launchSchoolCode = "";
    private String cachedName = "";
    /**
     * Holds only the first character of the mode code. It is reset to "0" on every applyLoginMode
     * call before being parsed.
     *
     * First character of the login mode code, taken when the third mode slot is clicked.
     */
    private String downloadState = "0";
    /**
     * When true, applyLoginMode shows the staff-number form and ignores the stored loginmode
     * entirely.
     *
     * Set by the school-name watcher; true selects the employee-number login path.
     */
    private boolean autoLoginEnabled = false;
    /**
     * The trimmed ysxycode privacy version from the latest update check. The agree button and a
     * successful staff login store it as the privacy code. It stays empty until a reply carrying
     * ysxycode has arrived.
     */
    private String cachedSecret = "";
    private String osVersion = "";

    /**
     * Posts getAgentByXxdm to the manager URL, since no school service URL is known yet, and
     * expects a JSON array of schools. On an exact xxdm match it stores the school, reloads the
     * user and lays out the form again. Mode "1" then tries password login and mode "2"
     * third-party login, each only when the school's mode code enables it.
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
        request.setUrl(AppConfig.managerUrl + "/wap/wapController.jsp");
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

                    // An empty array means the code is unknown and shows the not-found dialog. A
                    // non-empty array without an exact xxdm match ends the loop without any dialog
                    // or login.
                    if (schoolList.size() > 0) {
                        for (RegisterData school : schoolList) {
                            if (school.getXxdm().equals(schoolCode)) {
                                String schoolName = school.getXxmc();
                                String serviceUrl = school.getServiceUrl();
                                String xxdm = school.getXxdm();
                                String rzfs = school.getRzfs();
                                String mode = school.getMode();
                                // commit writes synchronously, so the AppConfig.loadUser call a
                                // few lines down can read the new values.
                                SharedPreferences prefs = context.getSharedPreferences("personMessage", Context.MODE_MULTI_PROCESS);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("xxmc", schoolName);
                                editor.putString("serviceurl", serviceUrl);
                                editor.putString("xxdm", xxdm);
                                editor.putString("rzfs", rzfs);
                                editor.putString("mode", mode);
                                editor.commit();

                                // 重新加载currentUser以获取最新数据
                                AppConfig.loadUser(LoginActivity.this);
                                schoolNameView.setText(AppConfig.currentUser.xxmc);
                                // applyLoginMode may rewrite the stored loginmode and call itself
                                // again. The rzfs checks after it then override the visibility it
                                // chose, hiding both inputs for APP_MH_H5.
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
                                // and character 0 is not read. A string of 3 or fewer trimmed
                                // characters reads as "0100", as in applyLoginMode. For example,
                                // "x101" gives gkkshCode "1", readCardCode "0" and plainKey "1".
                                if (mode.trim().length() <= 3) {
                                    mode = "0100";
                                }
                                String gkkshCode = mode.trim().substring(1, 2);
                                String readCardCode = mode.trim().substring(2, 3);
                                String plainKey = mode.trim().substring(3, 4);
                                String saveValue = null;
                                boolean canLogin = true;
                                // For mode "1", the stored login type picks the flag. Type "0"
                                // needs gkkshCode to be "1", type "1" needs readCardCode and type
                                // "2" needs plainKey. With mode "0110" the flags are "1", "1",
                                // "0": types 0 and 1 log in, and type 2 shows the unsupported
                                // dialog. Any other type is refused.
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
                                    // Any other mode argument never starts a login and always ends
                                    // in the unsupported dialog.
                                    canLogin = false;
                                }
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
                                // Stops at the first school whose code matches, so later entries
                                // with the same code are ignored.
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
                return true;
            }
        });
        request.send(context, "login", httpMode);

    }


    /**
     * gkkshLayout is hidden only when the stored gkksh ends in "0". For example, "0100" hides it
     * and "0101" shows it. An empty or absent value also shows it, because "" does not end in "0".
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
        String schoolCode = AppConfig.currentUser != null && AppConfig.currentUser.xxdm != null ? AppConfig.currentUser.xxdm : "";
        String updateUrl = AppConfig.managerUrl + "/wap/wapCheckVersion.jsp?action=getXiqueerVer&os=Android&xxdm=" + schoolCode + "&versioncode=177";
        Logger.e("URLupdate", "url=" + updateUrl);

        com.zhy.http.okhttp.OkHttpUtils.get().url(updateUrl).tag("xiqueer")
                .build().execute(new com.zhy.http.okhttp.callback.StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {

                        TmUpdateInfo tmUpdateInfo = new TmUpdateInfo();

                        try {
                            String result = response.toString();
                            JSONObject jsonObject = new JSONObject(result);
                            Logger.d("initSelfUpdateSDK=" + result);
                            // A first-seen ysxycode is simply stored. A code different from the
                            // stored one logs the user out locally. Login state, saved
                            // credentials, the three preference files and the user fields are
                            // cleared, the new code is stored and the consent popup opens. The
                            // version part of the reply is then skipped.
                            if (jsonObject.has("ysxycode") && !jsonObject.getString("ysxycode").isEmpty()) {
                                cachedSecret = jsonObject.getString("ysxycode").trim();
                                String localSecret = sessionManager.getPrivacyCode();
                                if (localSecret.isEmpty()) {
                                    sessionManager.setPrivacyCode(cachedSecret);
                                } else if (!cachedSecret.equals(localSecret)) {
                                    sessionManager.setLoginStatus("0");
                                    sessionManager.saveLoginName("");
                                    sessionManager.savePassword("");
                                    BaseApplication.imToken = "";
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
                                    sessionManager.setPrivacyCode(cachedSecret);
                                    schoolNameView.setText("");
                                    accountView.setText("");
                                    arrowImage.setBackground(DrawableUtil.getDrawable(context, R.mipmap.item_non));
                                    exitPopup.show();
                                    return;
                                }
                            }
                            // 获取版本号
                            String newVersion = jsonObject.getString("versioncode")
                                    .toString();

                            // versioncode and forceupdate are required. A reply lacking either
                            // throws JSONException, which leaves the flag false, so no popup
                            // appears.
                            String forceupdate = jsonObject.getString("forceupdate")
                                    .toString();
                            // A forced update stores option flag "0" and hides buttonLayout in the
                            // update popup, before the rest of the offer is validated.
                            if (forceupdate != null
                                    && forceupdate.equals("1")) {
                                sessionManager.setOptionFlag("0");
                                buttonLayout.setVisibility(View.GONE);

                            }
                            tmUpdateInfo.setForceupdate(forceupdate);
                            // The offer is valid only with a positive version code and a non-blank
                            // updateDownloadUrl. versionname, newFeature and the remaining
                            // optional keys are copied, trimmed, only when present.
                            if (newVersion == null
                                    || newVersion.trim().length() <= 0
                                    || Integer.parseInt(newVersion) <= 0) {
                                tmUpdateInfo.setFlag(false);
                            } else {
                                tmUpdateInfo.setVersioncode(Integer
                                        .parseInt(newVersion));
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
                        // Only a valid offer replaces updateInfo. A failed or incomplete check
                        // keeps any earlier value.
                        if (tmUpdateInfo.isFlag()) {

                            updateInfo = tmUpdateInfo;

                            Message msg = new Message();
                            msg.what = 0;
                            updateHandler.sendMessage(msg);

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // Errors only cancel the call. No message is shown, and updateInfo stays
                        // as it was.
                        call.cancel();

                    }

                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {

                        // The body text returned here is what onResponse receives as response.
                        return response.body().string();

                    }

                });
    }

    /**
     * Accepts an APK only when it parses, carries signatures, has this app's package name and has
     * a signature array equal to the installed one, element by element. Any exception counts as a
     * mismatch. An archive for another package returns false before the installed package is
     * queried.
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
     * Refuses files that fail isSignedAsThisApp. On Android 8.0 and later, it needs the
     * install-unknown-apps permission. Without it, the settings screen opens with request 10086
     * and onActivityResult retries. The file is handed to the installer through the FileProvider
     * authority on 7.0 and later, or as a file URI before that.
     */
    private void installApk(Context context, String apkPath) {
        try {
            if (!isSignedAsThisApp(apkPath)) {
                Logger.d("安装包签名与当前应用不一致，取消安装==" + apkPath);
                return;
            }
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.O) {
                boolean canRequestPackageInstalls = getPackageManager().canRequestPackageInstalls();
                if (canRequestPackageInstalls) {
                    //有安装未知来源应用的权限
                    Logger.d("8.0手机已经拥有安装未知来源应用的权限，直接安装！");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    File apkFile = new File(apkPath);
                    Logger.d("安装路径==" + apkPath);
                    if (sdkInt >= Build.VERSION_CODES.N) {
                        Uri apkUri = FileProvider.getUriForFile(context, "com.dorlalia.activity_kb_common.fileprovider", apkFile);
                        //添加这一句表示对目标应用临时授权该Uri所代表的文件
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    } else {
                        // Only the file-URI path adds FLAG_ACTIVITY_NEW_TASK. The content-URI path
                        // instead grants the installer temporary read access to the file.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                    }
                    context.startActivity(intent);
                } else {
                    //请求安装未知应用来源的权限
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    // Returning from this settings screen lands in onActivityResult with 10086,
                    // which starts the install for the same file path after checking the signature
                    // again.
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI), 10086);
                }


            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                File apkFile = new File(apkPath);
                Logger.d("安装路径==" + apkPath);
                if (sdkInt >= Build.VERSION_CODES.N) {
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

    /**
     * Runs on serviceHandler message 6 with a FileInfo in msg.obj. It installs from the same fixed
     * file path that downloadApk writes to, regardless of fileInfo.fileName, and then closes the
     * update popup.
     */
    private void onDownloadFinished(Message msg) {
        String path = StorageConfig.rootDir + "/Boohee/";
        FileInfo fileInfo = (FileInfo) msg.obj;
        for (int i0 = 0; i0 < pendingCodes.size(); i0++) {
            Integer code = pendingCodes.get(i0);
            // remove(code) passes an Integer, so List.remove(Object) deletes the matching value
            // rather than the element at that index. With ids [7, 3] and a finished id 3, the list
            // becomes [7].
            if (code.intValue() == fileInfo.id) {
                pendingCodes.remove(code);
                break;
            }
        }
        if (fileInfo != null) {
            showDownloadProgress(fileInfo.id, fileInfo.length);
        }
        Logger.e("fileInfo.length-->", fileInfo.length + "");
        // The toast names the file reported by the service, while the install below always uses
        // the fixed name.
        Toast.makeText(this, fileInfo.fileName + "下载完毕", Toast.LENGTH_LONG).show();
        //安装
        installApk(context, path + "xiqueer.apk");
        updatePopup.dismiss();
    }

    /**
     * arg1 carries the finished percentage and arg2 the file id. Only arg1 appears in the text:
     * arg1 42 shows "已下载42%".
     */
    private void onProgressMessage(Message msg) {
        int finished = msg.arg1;//已经下载完成的进度
        int code = msg.arg2;
        Logger.e("progressBar", "finished=" + finished);
        showDownloadProgress(code, finished);
    }

    /**
     * Each call replaces loginHelper with a fresh DataLoader built on this activity.
     * dealAfterLoadingProgressData later reads loginHelper.getResult from it.
     */
    private void startLoading() {
        loginHelper = new DataLoader(context);
        loginHelper.start();
    }



    /**
     * Default mode code. Its characters are downloadState, modeCode1, modeCode2 and modeCode3, so
     * "0100" gives "0", "1", "0", "0".
     *
     * Default mode, the same value used when the stored mode is missing or unusable.
     *
     * Four-character mode string. The first character becomes downloadState and the second the
     * login mode. "0100" is the fallback when the stored value is unusable.
     *
     * Starting login mode until the config broadcast applies one.
     *
     * The default "0100" is also the value that handleLoginResponse falls back to when the server
     * sends a mode that is too short.
     */
    private String loginModeCode = "0100";
    private TextView loginModeText0;
    /**
     * Phone-binding link. It is visible only in the phone form, invisible in the other forms and
     * gone in staff-number mode. A tap opens BindingPhoneStepOne.
     */
    private TextView bindingText;
    private LinearLayout topLayout;
    /**
     * The row of login-kind switches. The school-name watcher hides it in staff-number mode and
     * shows it again for any other school name.
     */
    private LinearLayout bottomPanel2;


    /**
     * Lays out the form for the stored loginmode, within what the stored mode code enables. When
     * the stored kind is disabled, it writes another kind and calls itself. The fallback that
     * forces modeCode1 to "1" ensures a form is rendered after at most one extra call. Example:
     * mode "0001" with loginmode "1" rewrites "2", recurses and shows the examinee form.
     */
    private void applyLoginMode(String appType) {
        if (appType == null || appType.trim().length() <= 0) {
            appType = "APP_JW";
             }
        SharedPreferences preferences = context
                .getSharedPreferences("personMessage",
                        Activity.MODE_PRIVATE);
        // The "0000" test compares the raw string, while the length test trims it. An absent
        // value, or a three-character one such as "010", becomes "0100".
        loginModeCode = preferences.getString("mode", "");

        if (loginModeCode == null || loginModeCode.trim().length() <= 3 || "0000".equals(loginModeCode)) {
            loginModeCode = "0100";
        }
        downloadState = "0";
        String modeCode1 = "1";
        String modeCode2 = "1";
        String modeCode3 = "1";
        if (loginModeCode.trim().length() > 3) {
            downloadState = loginModeCode.trim().substring(0, 1);
            modeCode1 = loginModeCode.trim().substring(1, 2);
            modeCode2 = loginModeCode.trim().substring(2, 3);
            modeCode3 = loginModeCode.trim().substring(3, 4);
        }
        // A code that enables no login kind shown below falls back to account/system login, as "0000" does.
        if (!modeCode1.equals("1") && !modeCode1.equals("2") && !modeCode2.equals("1")
                && !modeCode3.equals("1") && !modeCode3.equals("2") && !modeCode3.equals("3")) {
            modeCode1 = "1";
        }
        SharedPreferences login_mode_pe = context.getSharedPreferences(
                "personMessage", Context.MODE_MULTI_PROCESS);
        // Read through MODE_MULTI_PROCESS with "0" as the default. A value outside "0" to "3"
        // matches no branch below, so the field hints and texts stay as they were.
        String loginmode = login_mode_pe.getString("loginmode", "0");

        // When a school is stored, visibility is first set by rzfs. The loginmode branches below
        // can then override forgetPasswordText. With APP_MH_SUPPORT in the account form, for
        // example, it ends INVISIBLE rather than GONE.
        String name = AppConfig.currentUser.xxmc;
        if(name != null&&!name.equals("")) {
            schoolNameView.setText(AppConfig.currentUser.xxmc);

            if (AppConfig.currentUser.rzfs.equals("APP_MH_SUPPORT")) {
                accountInput.setVisibility(View.VISIBLE);
                passwordInput.setVisibility(View.VISIBLE);
                forgetPasswordText.setVisibility(View.GONE);
                gkkshLayout.setVisibility(View.GONE);
                footerLayout.setVisibility(View.GONE);
                extraLayout.setVisibility(View.GONE);
            }else if (AppConfig.currentUser.rzfs.equals("APP_MH_H5")) {
                accountInput.setVisibility(View.GONE);
                passwordInput.setVisibility(View.GONE);
                forgetPasswordText.setVisibility(View.GONE);
            }else if (AppConfig.currentUser.rzfs.equals("APP_OA")) {
                accountInput.setVisibility(View.VISIBLE);
                passwordInput.setVisibility(View.VISIBLE);
                forgetPasswordText.setVisibility(View.GONE);
            } else {
                accountInput.setVisibility(View.VISIBLE);
                passwordInput.setVisibility(View.VISIBLE);
                forgetPasswordText.setVisibility(View.VISIBLE);
                }
            }else{
            schoolNameView.getText().toString().equals("");
        }
        // Re-attached on every call, including recursive ones. A view keeps only its last click
        // listener, so the repeats replace each other. A school chosen elsewhere is picked up by
        // NetworkChangeReceiver when com.register.adapter1 is broadcast.
        schoolNameView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
            }
        });
        // Checked before loginmode, so staff-number mode never rewrites loginmode or recurses. The
        // account field is prefilled with the saved login name when one exists, and the mode
        // switches and binding link are hidden.
        if (autoLoginEnabled) {
            accountInput.setHint("工号");
            loginButtonView.setText("登录");
            accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
            passwordInput.setHint("密码");

            forgetPasswordText.setVisibility(View.GONE);
            if (!sessionManager.getLoginName().isEmpty()) {
                accountInput.setText(sessionManager.getLoginName());
            }
            bottomPanel2.setVisibility(View.GONE);
            bindingText.setVisibility(View.GONE);

        } else if (loginmode.equals("1")) { // 手机模式
            // Phone login is disabled. Switch to the account form when modeCode1 enables it,
            // otherwise to the examinee-style forms, then lay out again. With "0010" this branch
            // renders the phone form; with "0100" it rewrites loginmode to "0".
            if (!modeCode2.equals("1")) {

                if (modeCode1.equals("1") || modeCode1.equals("2")) {
                    SharedPreferences preferences1 = getSharedPreferences(
                            "personMessage", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences1.edit();
                    editor.putString("loginmode", "0");
                    editor.commit();
                } else {
                    SharedPreferences preferences1 = getSharedPreferences(
                            "personMessage", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences1.edit();
                    editor.putString("loginmode", "2");
                    editor.commit();
                }

                applyLoginMode(appType);
            } else {
                // loginModeText0 labels the alternative login kind by app type. An app type not in
                // this list leaves its previous text.
                if (appType.equals("APP_JW")) {
                    loginModeText0.setText(R.string.login_mode_ea_system);
                } else if (appType.equals("APP_MH")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_SUPPORT")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_H5")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                } else if (appType.equals("APP_XZ")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_xz);
                } else if (appType.equals("APP_KY")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_ky);
                } else if (appType.equals("APP_RL")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_rl);
                } else if (appType.equals("APP_OA")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_oa);
                }
                SharedPreferences loadSP7 = getSharedPreferences(
                        "login_setting", MODE_PRIVATE);
                // The phone number saved by handleLoginResponse after a login with type "1". The
                // password field is always cleared here.
                String phone = loadSP7.getString("phone", "");
                accountInput.setText(phone);
                accountInput.setHint(getText(R.string.login_mode_phone_account)
                        .toString());
                passwordInput.setHint(getText(
                        R.string.login_mode_phone_account_pass).toString());
                passwordInput.setText("");
                forgetPasswordText.setVisibility(View.VISIBLE);
                bindingText.setVisibility(View.VISIBLE);

                hintView.setText(getText(R.string.phone_login_instructions)
                        .toString());
                if (AppConfig.currentUser.rzfs.equals("APP_XZ")) {
                    forgotText
                            .setText(getText(R.string.phone_login_instructions_content_xz));
                } else if (AppConfig.currentUser.rzfs.equals("APP_KY")) {
                    forgotText
                            .setText(getText(R.string.phone_login_instructions_content_ky));
                } else if (AppConfig.currentUser.rzfs.equals("APP_RL")) {
                    forgotText
                            .setText(getText(R.string.phone_login_instructions_content_rl));
                } else if (AppConfig.currentUser.rzfs.equals("APP_OA")) {
                    forgotText
                            .setText(getText(R.string.phone_login_instructions_content_oa));
                } else {
                    forgotText
                            .setText(getText(R.string.phone_login_instructions_content));
                }

                footerLayout.setVisibility(View.GONE);

                // extraLayout appears here as the switch back to account login, shown only when
                // modeCode1 is "1" or "2".
                if (modeCode1.equals("1") || modeCode1.equals("2")) {
                    extraLayout.setVisibility(View.VISIBLE);
                } else {
                    extraLayout.setVisibility(View.GONE);
                }
                // 考生/新生/h5是否隐藏
                if (modeCode3.equals("1")) {
                    gkkshLayout.setVisibility(View.VISIBLE);
                    loginButtonView
                            .setText(R.string.login_mode_the_examinee_account);

                } else if (modeCode3.equals("2")) {
                    gkkshLayout.setVisibility(View.VISIBLE);
                    loginButtonView.setText("迎新登录");
                } else if (modeCode3.equals("3")) {
                    gkkshLayout.setVisibility(View.VISIBLE);
                    loginButtonView.setText("h5登录");
                } else {
                    gkkshLayout.setVisibility(View.GONE);
                }

            }

        } else if (loginmode.equals("0")) {
            // Account login is disabled. Switch to phone when modeCode2 is "1", otherwise to
            // loginmode "2", then lay out again. For example, "0010" moves to the phone form.
            if (!modeCode1.equals("1") && !modeCode1.equals("2")) {
                if (modeCode2.equals("1")) {
                    SharedPreferences preferences1 = getSharedPreferences(
                            "personMessage", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences1.edit();
                    editor.putString("loginmode", "1");
                    editor.commit();
                } else {
                    SharedPreferences preferences1 = getSharedPreferences(
                            "personMessage", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences1.edit();
                    editor.putString("loginmode", "2");
                    editor.commit();
                }

                applyLoginMode(appType);
            } else {
                    // Hints and instructions follow the app type. An app type outside these eight
                    // keeps the previous hints, while the shared steps after the chain still run.
                    if (appType.equals("APP_JW")) {
                        accountInput.setHint(R.string.login_mode_ea_system);
                        passwordInput
                                .setHint(R.string.login_mode_ea_system_pass);
                        hintView.setText(R.string.ea_login_instructions);
                        forgotText
                                .setText(R.string.ea_login_instructions_content);
                        forgetPasswordText.setVisibility(View.VISIBLE);
                        bindingText.setVisibility(View.INVISIBLE);
                    } else if (appType.equals("APP_XZ")) {
                        accountInput
                                .setHint(R.string.login_mode_ea_system_xz);
                        passwordInput
                                .setHint(R.string.login_mode_ea_system_pass_xz);
                        hintView.setText(R.string.ea_login_instructions_xz);
                        forgotText
                                .setText(R.string.ea_login_instructions_content_xz);
                        forgetPasswordText.setVisibility(View.VISIBLE);
                        bindingText.setVisibility(View.INVISIBLE);
                    } else if (appType.equals("APP_KY")) {
                        accountInput
                                .setHint(R.string.login_mode_ea_system_ky);
                        passwordInput
                                .setHint(R.string.login_mode_ea_system_pass_ky);
                        hintView.setText(R.string.ea_login_instructions_ky);
                        forgotText
                                .setText(R.string.ea_login_instructions_content_ky);
                        forgetPasswordText.setVisibility(View.VISIBLE);
                        bindingText.setVisibility(View.INVISIBLE);
                    } else if (appType.equals("APP_RL")) {
                        accountInput
                                .setHint(R.string.login_mode_ea_system_rl);
                        passwordInput
                                .setHint(R.string.login_mode_ea_system_pass_rl);
                        hintView.setText(R.string.ea_login_instructions_rl);
                        forgotText
                                .setText(R.string.ea_login_instructions_content_rl);
                        forgetPasswordText.setVisibility(View.VISIBLE);
                        bindingText.setVisibility(View.INVISIBLE);
                    } else if (appType.equals("APP_OA")) {
                        accountInput
                                .setHint(R.string.login_mode_ea_system_oa);
                        passwordInput
                                .setHint(R.string.login_mode_ea_system_pass_oa);
                        hintView.setText(R.string.ea_login_instructions_oa);
                        forgotText
                                .setText(R.string.ea_login_instructions_content_oa);
                        forgetPasswordText.setVisibility(View.GONE);
                        bindingText.setVisibility(View.INVISIBLE);
                    } else if (appType.equals("APP_MH")) {
                        accountInput
                                .setHint(R.string.login_mode_ea_unified);
                        passwordInput
                                .setHint(R.string.login_mode_ea_unified_pass);
                        hintView.setText(R.string.unified_login_instructions);
                        forgotText
                                .setText(R.string.unified_login_instructions_content);
                        forgetPasswordText.setVisibility(View.INVISIBLE);
                        bindingText.setVisibility(View.INVISIBLE);
                    }else if (appType.equals("APP_MH_SUPPORT")) {
                        accountInput
                                .setHint(R.string.login_mode_ea_unified);
                        passwordInput
                                .setHint(R.string.login_mode_ea_unified_pass);
                        hintView.setText(R.string.unified_login_instructions);
                        forgotText
                                .setText(R.string.unified_login_instructions_content);
                        forgetPasswordText.setVisibility(View.INVISIBLE);
                        bindingText.setVisibility(View.INVISIBLE);
                    }else if (appType.equals("APP_MH_H5")) {
                        accountInput
                                .setHint(R.string.login_mode_ea_unified);
                        passwordInput
                                .setHint(R.string.login_mode_ea_unified_pass);
                        hintView.setText(R.string.unified_login_instructions);
                        forgotText
                                .setText(R.string.unified_login_instructions_content);
                        forgetPasswordText.setVisibility(View.INVISIBLE);
                        bindingText.setVisibility(View.INVISIBLE);
                    }

                    SharedPreferences loadSP7 = getSharedPreferences(
                            "login_setting", MODE_PRIVATE);
                    Logger.d("userEditText=" + loadSP7.getString("jwxt", ""));
                    // Prefilled with the account saved under "jwxt" after a login with type "0".
                    // The password is cleared on every layout of this form.
                    accountInput.setText(loadSP7.getString("jwxt", ""));
                    accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    passwordInput.setText("");
                    extraLayout.setVisibility(View.GONE);

                    // footerLayout serves as the switch to phone login and shows only when
                    // modeCode2 is "1".
                    if (modeCode2.equals("1")) {
                        footerLayout.setVisibility(View.VISIBLE);
                    } else {
                        footerLayout.setVisibility(View.GONE);
                    }

                    // 考生/新生/h5是否隐藏
                    if (modeCode3.equals("1")) {
                        gkkshLayout.setVisibility(View.VISIBLE);
                        loginButtonView
                                .setText(R.string.login_mode_the_examinee_account);

                    } else if (modeCode3.equals("2")) {
                        loginButtonView.setText("迎新登录");
                        gkkshLayout.setVisibility(View.VISIBLE);
                    } else if (modeCode3.equals("3")) {
                        loginButtonView.setText("h5登录");
                        gkkshLayout.setVisibility(View.VISIBLE);
                    } else {
                        gkkshLayout.setVisibility(View.GONE);
                    }
            }
        } else if (loginmode.equals("2")) {
            // 是考生
            if (modeCode3.equals("1")) {
                // In loginmode "2", the third mode character picks the form. "1" shows the
                // examinee-number form with the saved "ksh" prefilled, "2" the welcome login with
                // an empty account, and "3" the h5 login. Each hides gkkshLayout and shows the
                // other enabled kinds as switches.
                if (appType.equals("APP_JW")) {
                    loginModeText0.setText(R.string.login_mode_ea_system);
                } else if (appType.equals("APP_MH")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_SUPPORT")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_H5")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                } else if (appType.equals("APP_XZ")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_xz);
                } else if (appType.equals("APP_KY")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_ky);
                } else if (appType.equals("APP_RL")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_rl);
                } else if (appType.equals("APP_OA")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_oa);
                }

                schoolNameView.setVisibility(View.VISIBLE);


                SharedPreferences loadSP7 = getSharedPreferences(
                        "login_setting", MODE_PRIVATE);
                String ksh = loadSP7.getString("ksh", "");
                accountInput.setText(ksh);
                accountInput.setHint(R.string.login_mode_the_examinee_account);
                accountInput.setInputType(InputType.TYPE_CLASS_TEXT);

                passwordInput.setHint(R.string.card_six);
                passwordInput.setText("");
                hintView.setText(R.string.examinee_login_instructions);
                forgotText
                        .setText(R.string.examinee_login_instructions_content);
                loginButtonView.setText(R.string.login_mode_the_examinee_account);
                forgetPasswordText.setVisibility(View.INVISIBLE);
                bindingText.setVisibility(View.INVISIBLE);
                gkkshLayout.setVisibility(View.GONE);
                if (modeCode2.equals("1")) {
                    footerLayout.setVisibility(View.VISIBLE);
                } else {
                    footerLayout.setVisibility(View.GONE);
                }

                if (modeCode1.equals("1") || modeCode1.equals("2")) {
                    extraLayout.setVisibility(View.VISIBLE);
                } else {
                    extraLayout.setVisibility(View.GONE);
                }
            } else if (modeCode3.equals("2")) {

                if (appType.equals("APP_JW")) {
                    loginModeText0.setText(R.string.login_mode_ea_system);
                } else if (appType.equals("APP_MH")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_SUPPORT")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_H5")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                } else if (appType.equals("APP_XZ")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_xz);
                } else if (appType.equals("APP_KY")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_ky);
                } else if (appType.equals("APP_RL")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_rl);
                } else if (appType.equals("APP_OA")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_oa);
                }

                schoolNameView.setVisibility(View.VISIBLE);


                // The welcome form never prefills an account, unlike the examinee form, which
                // restores the saved "ksh".
                accountInput.setText("");
                accountInput.setHint("考生号/身份证号");
                loginButtonView.setText("迎新登录");
                accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
                passwordInput.setHint("密码");
                passwordInput.setText("");

                hintView.setText(R.string.examinee_login_instructions);
                forgotText
                        .setText(R.string.examinee_login_instructions_content);
                forgetPasswordText.setVisibility(View.INVISIBLE);
                bindingText.setVisibility(View.INVISIBLE);
                gkkshLayout.setVisibility(View.GONE);
                if (modeCode2.equals("1")) {
                    footerLayout.setVisibility(View.VISIBLE);
                } else {
                    footerLayout.setVisibility(View.GONE);
                }

                if (modeCode1.equals("1") || modeCode1.equals("2")) {
                    extraLayout.setVisibility(View.VISIBLE);
                } else {
                    extraLayout.setVisibility(View.GONE);
                }

            } else if (modeCode3.equals("3")) {
                if (appType.equals("APP_JW")) {
                    loginModeText0.setText(R.string.login_mode_ea_system);
                } else if (appType.equals("APP_MH")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_SUPPORT")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_H5")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                } else if (appType.equals("APP_XZ")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_xz);
                } else if (appType.equals("APP_KY")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_ky);
                } else if (appType.equals("APP_RL")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_rl);
                } else if (appType.equals("APP_OA")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_oa);
                }

                schoolNameView.setVisibility(View.VISIBLE);


                accountInput.setText("");
                accountInput.setHint("账号");
                loginButtonView.setText("h5登录");
                accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
                passwordInput.setHint("密码");
                passwordInput.setText("");

                hintView.setText(R.string.examinee_login_instructions);
                forgotText
                        .setText(R.string.examinee_login_instructions_content);
                forgetPasswordText.setVisibility(View.INVISIBLE);
                bindingText.setVisibility(View.INVISIBLE);
                gkkshLayout.setVisibility(View.GONE);
                if (modeCode2.equals("1")) {
                    footerLayout.setVisibility(View.VISIBLE);
                } else {
                    footerLayout.setVisibility(View.GONE);
                }

                if (modeCode1.equals("1") || modeCode1.equals("2")) {
                    extraLayout.setVisibility(View.VISIBLE);
                } else {
                    extraLayout.setVisibility(View.GONE);
                }
            } else {
                // No examinee-style form is enabled. Switch to phone when account login is
                // disabled, otherwise to account login, and lay out again. Example: "0100" with
                // loginmode "2" rewrites "0".
                if (!modeCode1.equals("1") && !modeCode1.equals("2")) {
                    SharedPreferences preferences1 = getSharedPreferences(
                            "personMessage", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences1.edit();
                    editor.putString("loginmode", "1");
                    editor.commit();
                } else {
                    SharedPreferences preferences1 = getSharedPreferences(
                            "personMessage", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences1.edit();
                    editor.putString("loginmode", "0");
                    editor.commit();
                }

                applyLoginMode(appType);
            }
        } else if (loginmode.equals("3")) {
            // 是考生
            if (modeCode3.equals("1")) {
                // loginmode "3" is written by the logo switch when its label reads "迎新登录". It lays
                // out the same three forms as loginmode "2".
                if (appType.equals("APP_JW")) {
                    loginModeText0.setText(R.string.login_mode_ea_system);
                } else if (appType.equals("APP_MH")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_SUPPORT")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_H5")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                } else if (appType.equals("APP_XZ")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_xz);
                } else if (appType.equals("APP_KY")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_ky);
                } else if (appType.equals("APP_RL")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_rl);
                } else if (appType.equals("APP_OA")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_oa);
                }

                schoolNameView.setVisibility(View.VISIBLE);

                SharedPreferences loadSP7 = getSharedPreferences(
                        "login_setting", MODE_PRIVATE);
                String ksh = loadSP7.getString("ksh", "");
                accountInput.setText(ksh);
                accountInput.setHint(R.string.login_mode_the_examinee_account);
                accountInput.setInputType(InputType.TYPE_CLASS_TEXT);

                passwordInput.setHint(R.string.card_six);
                passwordInput.setText("");
                hintView.setText(R.string.examinee_login_instructions);
                forgotText
                        .setText(R.string.examinee_login_instructions_content);
                loginButtonView.setText(R.string.login_mode_the_examinee_account);
                forgetPasswordText.setVisibility(View.INVISIBLE);
                bindingText.setVisibility(View.INVISIBLE);
                gkkshLayout.setVisibility(View.GONE);
                if (modeCode2.equals("1")) {
                    footerLayout.setVisibility(View.VISIBLE);
                } else {
                    footerLayout.setVisibility(View.GONE);
                }

                if (modeCode1.equals("1") || modeCode1.equals("2")) {
                    extraLayout.setVisibility(View.VISIBLE);
                } else {
                    extraLayout.setVisibility(View.GONE);
                }
            } else if (modeCode3.equals("2")) {

                if (appType.equals("APP_JW")) {
                    loginModeText0.setText(R.string.login_mode_ea_system);
                } else if (appType.equals("APP_MH")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_SUPPORT")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_H5")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                } else if (appType.equals("APP_XZ")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_xz);
                } else if (appType.equals("APP_KY")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_ky);
                } else if (appType.equals("APP_RL")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_rl);
                } else if (appType.equals("APP_OA")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_oa);
                }

                schoolNameView.setVisibility(View.VISIBLE);


                accountInput.setText("");
                accountInput.setHint("考生号/身份证号");
                loginButtonView.setText("迎新登录");
                accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
                passwordInput.setHint("密码");
                passwordInput.setText("");
                hintView.setText(R.string.examinee_login_instructions);
                forgotText
                        .setText(R.string.examinee_login_instructions_content);
                forgetPasswordText.setVisibility(View.INVISIBLE);
                bindingText.setVisibility(View.INVISIBLE);
                gkkshLayout.setVisibility(View.GONE);
                if (modeCode2.equals("1")) {
                    footerLayout.setVisibility(View.VISIBLE);
                } else {
                    footerLayout.setVisibility(View.GONE);
                }

                if (modeCode1.equals("1") || modeCode1.equals("2")) {
                    extraLayout.setVisibility(View.VISIBLE);
                } else {
                    extraLayout.setVisibility(View.GONE);
                }

            } else if (modeCode3.equals("3")) {

                if (appType.equals("APP_JW")) {
                    loginModeText0.setText(R.string.login_mode_ea_system);
                } else if (appType.equals("APP_MH")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_SUPPORT")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_H5")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                } else if (appType.equals("APP_XZ")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_xz);
                } else if (appType.equals("APP_KY")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_ky);
                } else if (appType.equals("APP_RL")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_rl);
                } else if (appType.equals("APP_OA")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_oa);
                }

                schoolNameView.setVisibility(View.VISIBLE);


                accountInput.setText("");
                accountInput.setHint("账号");
                loginButtonView.setText("h5登录");
                accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
                passwordInput.setHint("密码");
                passwordInput.setText("");
                hintView.setText(R.string.examinee_login_instructions);
                forgotText
                        .setText(R.string.examinee_login_instructions_content);
                forgetPasswordText.setVisibility(View.INVISIBLE);
                bindingText.setVisibility(View.INVISIBLE);
                gkkshLayout.setVisibility(View.GONE);
                if (modeCode2.equals("1")) {
                    footerLayout.setVisibility(View.VISIBLE);
                } else {
                    footerLayout.setVisibility(View.GONE);
                }

                if (modeCode1.equals("1") || modeCode1.equals("2")) {
                    extraLayout.setVisibility(View.VISIBLE);
                } else {
                    extraLayout.setVisibility(View.GONE);
                }

            } else {
                // Same fallback as for loginmode "2". The recursive call reads the rewritten value
                // from preferences, because loginmode is read only once per call.
                if (!modeCode1.equals("1") && !modeCode1.equals("2")) {
                    SharedPreferences preferences1 = getSharedPreferences(
                            "personMessage", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences1.edit();
                    editor.putString("loginmode", "1");
                    editor.commit();
                } else {
                    SharedPreferences preferences1 = getSharedPreferences(
                            "personMessage", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences1.edit();
                    editor.putString("loginmode", "0");
                    editor.commit();
                }

                applyLoginMode(appType);
            }
        } else if (loginmode.equals("3")) {
            // 与上一分支条件相同，此分支不会执行
            if (modeCode3.equals("1")) {
                if (appType.equals("APP_JW")) {
                    loginModeText0.setText(R.string.login_mode_ea_system);
                } else if (appType.equals("APP_MH")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_SUPPORT")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_H5")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                } else if (appType.equals("APP_XZ")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_xz);
                } else if (appType.equals("APP_KY")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_ky);
                } else if (appType.equals("APP_RL")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_rl);
                } else if (appType.equals("APP_OA")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_oa);
                }

                schoolNameView.setVisibility(View.VISIBLE);

                SharedPreferences loadSP7 = getSharedPreferences(
                        "login_setting", MODE_PRIVATE);
                String ksh = loadSP7.getString("ksh", "");
                accountInput.setText(ksh);
                accountInput.setHint(R.string.login_mode_the_examinee_account);
                accountInput.setInputType(InputType.TYPE_CLASS_TEXT);

                passwordInput.setHint(R.string.card_six);
                passwordInput.setText("");
                hintView.setText(R.string.examinee_login_instructions);
                forgotText
                        .setText(R.string.examinee_login_instructions_content);
                loginButtonView.setText(R.string.login_mode_the_examinee_account);
                forgetPasswordText.setVisibility(View.INVISIBLE);
                bindingText.setVisibility(View.INVISIBLE);
                gkkshLayout.setVisibility(View.GONE);
                if (modeCode2.equals("1")) {
                    footerLayout.setVisibility(View.VISIBLE);
                } else {
                    footerLayout.setVisibility(View.GONE);
                }

                if (modeCode1.equals("1") || modeCode1.equals("2")) {
                    extraLayout.setVisibility(View.VISIBLE);
                } else {
                    extraLayout.setVisibility(View.GONE);
                }
            } else if (modeCode3.equals("2")) {

                if (appType.equals("APP_JW")) {
                    loginModeText0.setText(R.string.login_mode_ea_system);
                } else if (appType.equals("APP_MH")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_SUPPORT")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_H5")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                } else if (appType.equals("APP_XZ")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_xz);
                } else if (appType.equals("APP_KY")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_ky);
                } else if (appType.equals("APP_RL")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_rl);
                } else if (appType.equals("APP_OA")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_oa);
                }

                schoolNameView.setVisibility(View.VISIBLE);


                accountInput.setText("");
                accountInput.setHint("考生号/身份证号");
                loginButtonView.setText("迎新登录");
                accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
                passwordInput.setHint("密码");
                passwordInput.setText("");
                hintView.setText(R.string.examinee_login_instructions);
                forgotText
                        .setText(R.string.examinee_login_instructions_content);
                forgetPasswordText.setVisibility(View.INVISIBLE);
                bindingText.setVisibility(View.INVISIBLE);
                gkkshLayout.setVisibility(View.GONE);
                if (modeCode2.equals("1")) {
                    footerLayout.setVisibility(View.VISIBLE);
                } else {
                    footerLayout.setVisibility(View.GONE);
                }

                if (modeCode1.equals("1") || modeCode1.equals("2")) {
                    extraLayout.setVisibility(View.VISIBLE);
                } else {
                    extraLayout.setVisibility(View.GONE);
                }

            } else if (modeCode3.equals("3")) {

                if (appType.equals("APP_JW")) {
                    loginModeText0.setText(R.string.login_mode_ea_system);
                } else if (appType.equals("APP_MH")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_SUPPORT")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_H5")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                } else if (appType.equals("APP_XZ")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_xz);
                } else if (appType.equals("APP_KY")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_ky);
                } else if (appType.equals("APP_RL")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_rl);
                } else if (appType.equals("APP_OA")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_oa);
                }

                schoolNameView.setVisibility(View.VISIBLE);


                accountInput.setText("");
                accountInput.setHint("账号");
                loginButtonView.setText("h5登录");
                accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
                passwordInput.setHint("密码");
                passwordInput.setText("");
                hintView.setText(R.string.examinee_login_instructions);
                forgotText
                        .setText(R.string.examinee_login_instructions_content);
                forgetPasswordText.setVisibility(View.INVISIBLE);
                bindingText.setVisibility(View.INVISIBLE);
                gkkshLayout.setVisibility(View.GONE);
                if (modeCode2.equals("1")) {
                    footerLayout.setVisibility(View.VISIBLE);
                } else {
                    footerLayout.setVisibility(View.GONE);
                }

                if (modeCode1.equals("1") || modeCode1.equals("2")) {
                    extraLayout.setVisibility(View.VISIBLE);
                } else {
                    extraLayout.setVisibility(View.GONE);
                }

            } else {
                if (!modeCode1.equals("1") && !modeCode1.equals("2")) {
                    SharedPreferences preferences1 = getSharedPreferences(
                            "personMessage", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences1.edit();
                    editor.putString("loginmode", "1");
                    editor.commit();
                } else {
                    SharedPreferences preferences1 = getSharedPreferences(
                            "personMessage", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences1.edit();
                    editor.putString("loginmode", "0");
                    editor.commit();
                }

                try {
                    applyLoginMode(appType);
                } catch (Throwable throwable) {
                    throw throwable;
                }
            }
        }
    }





    private LinearLayout rootLayout;
    private boolean isDownloading = false;
    private int originalHeight;

    private String deviceModel = "";
    private boolean firstLaunch = true;
    private String cachedCode = "";
    private String cachedOpenId = "";

    /**
     * 初始化设备相关信息
     */
    private void initDeviceInfo() {
        // Without READ_PHONE_STATE, only the model and OS release are filled. An exception clears
        // all four values. A null footer becomes empty, so it is sent as an empty string rather
        // than null here.
        try {
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {//无读取手机状态权限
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
        // Focus is requested first because showSoftInput targets the focused view. With no input
        // service available, nothing happens.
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
        // Acts only when unified authentication is on and the screen is not locked for logout.
        // Example: screenHeight 2000 gives a threshold of 800. With originalHeight 2000, a root
        // height of 1100 (difference 900) shows the panel, and 1300 (difference 700) hides it.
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
        // Hands the raw, untrimmed field text to LoginApi.login and returns its string.
        return LoginApi.login(accountInput.getText().toString(), passwordInput.getText().toString());
    }

    /**
     * 下载安装包
     */
    public void downloadApk(String url) {
        // isDownloading blocks a second concurrent download and is reset by both completion and
        // failure. The file always lands under the fixed name in the download folder, the same
        // path that onDownloadFinished and onActivityResult install from.
        if(isDownloading){
            return;
        }
        isDownloading = true;
        final String downloadPath = StorageConfig.rootDir + "/Boohee/";
        DownloadManager.getInstance(context).downloadToFile(url, downloadPath, "xiqueer.apk", new DownloadManager.DownloadCallback() {

            @Override
            public void onFailure() {
                isDownloading = false;
                Message message = new Message();
                message.what = 3;
                updateHandler.sendMessage(message);
            }

            @Override
            public void onComplete() {
                isDownloading = false;
                // Completion goes straight to installApk, which still checks the signature first.
                installApk(context, downloadPath + "xiqueer.apk");
            }

            @Override
            public void onProgress(ProgressInfo progressInfo) {
                // getPercent is shown as is; 37 displays "已下载37%".
                downloadProgressText.setText("已下载" + progressInfo.getPercent()
                        + "%");
            }
        });
    }

    /**
     * 点击忘记密码
     */
    public void openForgetPassword(Context context) {
        // Asks the school's service URL whether the forgot-password menu ("wjmm") is open. State
        // "0" opens ForgetPwdActivity; any other state shows the server's msg. A null result is
        // ignored, and a reply without state or msg ends in the empty catch with nothing shown.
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
        // Reads the result of the DataLoader that startLoading created for the staff-number path.
        // The reply is parsed only when StorageConfig.loginMode is "0". A UserBean is built only
        // when the result flag is "1"; otherwise userBean stays null and the invalid-login dialog
        // appears.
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
                // A parse failure leaves returnBean null, which also ends in the invalid-login
                // dialog.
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
                        // The menu visibility map is a fixed literal, not taken from the reply.
                        // The org.json parser accepts its single-quoted keys.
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
            // getDefaultMode returns "1", so the success branch runs whenever a UserBean exists.
            // The other branches show fixed messages.
            String bszt = getDefaultMode();
            if (bszt.equalsIgnoreCase("1")) {
                accountInput.setText("");
                passwordInput.setText("");
                RequestSigner.encodeWithKey(userBean.getLoginName(), "valvotor");
                RequestSigner.encodeWithKey(loginAccount, "valvotor");
                RequestSigner.encodeWithKey(password, "valvotor");
                // The saved name and password feed the staff-number prefill in applyLoginMode. The
                // map SDK's privacy consent and initialization happen only here, after a
                // successful staff login.
                sessionManager.saveLoginName(loginAccount);
                sessionManager.savePassword(password);
                SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
                SDKInitializer.initialize(getApplicationContext());
                SDKInitializer.setCoordType(CoordType.BD09LL);
                LocationClient.setAgreePrivacy(true);
                // The stored app version is forced to 177, and login status and consent topic to
                // "1", before leaving. finish removes the login screen from the back stack.
                if (!sessionManager.getAppVersion().trim().equals("177")) {
                    sessionManager.setAppVersion("177");
                }
                sessionManager.setLoginStatus("1");
                SharedPreferences preferences = getSharedPreferences("AllTopic", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("topic", "1");
                sessionManager.setPrivacyCode(cachedSecret);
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
                // A status starting with "!" shows StorageConfig.carrierMessage when it is set.
                // Otherwise a text is picked from the fixed codes below, and an unlisted code
                // leaves msg empty.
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
        // Fetches the unified-authentication web address for APP_MH_H5 schools. A non-empty mhurl
        // opens it in GenerayWebNoposActivity with "clean" set. An empty mhurl clears the stored
        // school, so the user must choose again.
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
                        // getString throws for a missing key, so both stores run whenever this
                        // line is reached with a non-empty mhurl.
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
                    // JSON errors, including any of the three keys missing, end in the connection
                    // toast without opening anything.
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
        // Staff-number login path. Values are checked untrimmed, so a single space passes as
        // non-empty. Both must be non-empty before startLoading runs.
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


    private boolean initialized = false;
    private TextView popupTextG;
    private TextView popupTextH;
    private TextView popupTextJ;
    private TextView modelPopupOkButton;
    private TextView thirdPartyLoginText;
    private LinearLayout extraLayout2;
    private RelativeLayout forgetPwdLayout;
    CheckBox rememberCheckBox;
    private TextView loginModeText1;

    private String cachedAccount = "";
    private boolean autoLogin = false;


    /**
     * Binds the layout's views and their listeners, then shows the consent popup or runs initView,
     * depending on the AllTopic "topic" value. sessionManager must exist first, because the agree
     * box state is read from it.
     */
    public void initViews() {
        // The root container is used only to hide the keyboard on taps outside the inputs.
        layoutPassword = (LinearLayout) findViewById(R.id.root);
        //最大布局
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        bottomPanel = (LinearLayout) findViewById(R.id.layout_image);
        popup = (CustomPopup) findViewById(R.id.screen_login_error_popup);
        //登陆模式
        modelPopup = (CustomPopup) findViewById(R.id.screen_login_model_popup);
        modelPopupOkButton = (TextView) findViewById(R.id.screen_login_model_popup_but_ok);
        accountLayout = (LinearLayout) findViewById(R.id.screen_login_model_popup_layout);
        exitPopup = (CustomPopup) findViewById(R.id.screen_login_ys_popup);
        popupTextG = (TextView) findViewById(R.id.screen_login_ys_popup_but_ok);
        popupTextH = (TextView) findViewById(R.id.screen_login_ys_popup_but_no);
        layoutSchool = (LinearLayout) findViewById(R.id.screen_login_ys_popup_layout);

        gkkshLayout = (LinearLayout) findViewById(R.id.layout_login_gkksh);
        footerLayout = (LinearLayout) findViewById(R.id.layout_login_sjh);
        extraLayout = (LinearLayout) findViewById(R.id.layout_login_jwzh);
        bottomPanel2 = (LinearLayout) findViewById(R.id.layout_login_mode);
        agreeLayout = (LinearLayout) findViewById(R.id.agree_layout);
        extraLayout2 = (LinearLayout) findViewById(R.id.layout_wyyd);
        downloadProgressText = (TextView) findViewById(R.id.scroll_gxnr);

        //版本更新
        retryText = (TextView) findViewById(R.id.screen_login_gxsm_popup_but_ok) ;
        cancelText = (TextView) findViewById(R.id.screen_login_gxsm_popup_but_zbsj) ;
        // MyEditText provides shake, which handleLoginResponse uses to point at an empty field.
        accountInput = (MyEditText) findViewById(R.id.login_user2) ;
        loginButton = (Button) findViewById(R.id.ljsb_button) ;
        hintView = (TextView) findViewById(R.id.tittle_popup) ;
        forgotText = (TextView) findViewById(R.id.message_popup) ;
        passwordInput = (MyEditText) findViewById(R.id.login_password) ;
        bindingText = (TextView) findViewById(R.id.binding_tv) ;
        arrowImage = (ImageView) findViewById(R.id.ys_icon) ;
        noticeText = (TextView) findViewById(R.id.ys_text) ;
        forgetPasswordText = (TextView) findViewById(R.id.forget_password_tv) ;
        rememberCheckBox = (CheckBox) findViewById(R.id.agree) ;
        // The agree box is restored from the stored agree state. The login click refuses to
        // proceed while it is unchecked.
        if (sessionManager.getAgreeState().equals("1"))
            rememberCheckBox.setChecked(true);
        else
            rememberCheckBox.setChecked(false);
        linkText = (TextView) findViewById(R.id.wzbysxy) ;
        linkText.getPaint() .setFlags(Paint. UNDERLINE_TEXT_FLAG ); //下划线
        linkText.getPaint().setAntiAlias(true);//抗锯齿

        linkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Intent intent = new Intent(context, GenerayWebActivity.class);
                    intent.putExtra("title", "示例应用隐私保护政策");//活动标题

                    // The page address carries the stored privacy code as ysxyversion. When no
                    // code is stored, "clean" is added to the intent.
                    intent.putExtra("ljdz", AppConfig.managerUrl + "/_data/PrivacyPolicy.html?ysxyversion=" + sessionManager.getPrivacyCode());

                    IntentUtil2.prepareIntent(intent);
                    intent.putExtra("ljfs", "1");

                    if (sessionManager.getPrivacyCode().isEmpty()) {
                        intent.putExtra("clean", "1");

                    }
                    context. startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.show(context, "连接异常");
                    e.printStackTrace();
                }
            }
        });

        popupTextJ = (TextView) findViewById(R.id.wzbyhxy) ;
        popupTextJ.getPaint() .setFlags(Paint. UNDERLINE_TEXT_FLAG ); //下划线
        popupTextJ.getPaint().setAntiAlias(true);//抗锯齿

        popupTextJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Intent intent = new Intent(context, GenerayWebActivity.class);
                    intent.putExtra("title", "示例应用用户协议");//活动标题
                    IntentUtil2.prepareIntent(intent);

                    intent.putExtra("ljdz", AppConfig.managerUrl + "/_data/UserAgreement.html?ysxyversion=" + sessionManager.getPrivacyCode());
                    intent.putExtra("ljfs", "1");
                    if (sessionManager.getPrivacyCode().isEmpty()) {
                        intent.putExtra("clean", "1");

                    }
                    context. startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.show(context, "连接异常");
                    e.printStackTrace();
                }
            }
        });

        // Agree. initView runs first, so handleLaunchIntent2 has assigned launchIntent before
        // handleLaunchIntent reads it. The privacy code stored is cachedSecret as it stands now;
        // the update check started by initView is asynchronous, so its ysxycode may not have
        // arrived yet.
        popupTextG.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initView();
                SharedPreferences.Editor topicEditor = getSharedPreferences("AllTopic", Context. MODE_PRIVATE).edit();
                topicEditor.putString("topic", "1");
                topicEditor.apply();

                sessionManager.setPrivacyCode(cachedSecret);
                handleLaunchIntent();
                exitPopup.dismiss();

            }
        }); // 确定跳转
        // Refuse. initViews shows the consent popup again on the next start for any topic other
        // than "1".
        popupTextH.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SharedPreferences.Editor topicEditor = getSharedPreferences("AllTopic", Context. MODE_PRIVATE).edit();
                topicEditor.putString("topic", "0");
                topicEditor.apply();
                exitPopup.dismiss();
                System.exit(0);
            }
        }); // 关闭弹窗
        // Toggles the consent topic between "0" and "1" and switches its check image. With no
        // stored topic, the default "null" matches neither, so a tap does nothing.
        arrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String topic = getSharedPreferences("AllTopic", Context. MODE_PRIVATE).getString(
                        "topic", "null");

                if (topic.equals("0")) {
                    arrowImage.setBackground(DrawableUtil.getDrawable(context, R.mipmap. item_sel));
                    SharedPreferences.Editor topicEditor = getSharedPreferences("AllTopic", Context. MODE_PRIVATE).edit();
                    topicEditor.putString("topic", "1");
                    topicEditor.apply();

                } else if (topic.equals("1")) {
                    arrowImage.setBackground(DrawableUtil.getDrawable(context, R.mipmap. item_non));
                    SharedPreferences.Editor topicEditor = getSharedPreferences("AllTopic", Context. MODE_PRIVATE).edit();
                    topicEditor.putString("topic", "0");
                    topicEditor.apply();

                }
            }
        });
        noticeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Intent intent = new Intent(context, GenerayWebActivity.class);
                    intent.putExtra("title", "示例应用隐私保护政策");//活动标题

                    intent.putExtra("ljdz", AppConfig.managerUrl + "/_data/PrivacyPolicy.html?ysxyversion=" + sessionManager.getPrivacyCode());
                    intent.putExtra("ljfs", "1");
                    IntentUtil2.prepareIntent(intent);

                    if (sessionManager.getPrivacyCode().isEmpty()) {
                        intent.putExtra("clean", "1");

                    }
                    context. startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.show(context, "连接异常");
                    e.printStackTrace();
                }
            }
        });

        bindingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // verifyCodeType "1" marks the binding flow. Forgot-password uses "2" and "3", and
                // the launch flags use "8" and "9".
                BaseApplication.verifyCodeType = "1";
                Intent intent = new Intent(LoginActivity.this, BindingPhoneStepOne. class);

                startActivity(intent);
            }
        });

        helpImage = (ImageView) findViewById(R.id.help_icon) ;

        loginModeText0 = (TextView) findViewById(R.id.login_mode_text_0) ;
        loginModeText1 = (TextView) findViewById(R.id.login_mode_text_1) ;
        loginButtonView = (TextView) findViewById(R.id.login_mode_text_2) ;
        layoutPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context. INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        bannerImage  = (ImageView) findViewById(R.id.login_mode_0) ;
        // Forces the account form by writing loginmode "0" and laying out again. The layout itself
        // moves elsewhere if the mode code disables account login.
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = getSharedPreferences("personMessage", Context. MODE_PRIVATE).edit();
                editor.putString("loginmode", "0");
                editor.commit();
                applyLoginMode(AppConfig.currentUser.rzfs);

            }
        });
        closeImage  = (ImageView) findViewById(R.id.login_mode_1) ;
        // Maps the label of loginModeText1 back to a loginmode. A label that matches none keeps
        // the stored value and only lays the form out again.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = getSharedPreferences("personMessage", Context. MODE_PRIVATE).edit();

                if (loginModeText1.getText().toString().equals(getText(R.string.phone_nub).toString())) {
                    editor.putString("loginmode", "1");
                    editor.commit();

                } else if (loginModeText1.getText().toString().equals(getText(R.string.login_mode_the_examinee_account).toString())) {
                    editor.putString("loginmode", "2");
                    editor.commit();

                } else if (loginModeText1.getText().toString().equals(getText(R.string.login_mode_ea_system).toString()) ||
                        loginModeText1.getText().toString().equals(getText(R.string.login_mode_ea_system_xz).toString()) ||
                        loginModeText1.getText().toString().equals(getText(R.string.login_mode_ea_system_ky).toString()) ||
                        loginModeText1.getText().toString().equals(getText(R.string.login_mode_ea_unified).toString())) {
                    editor.putString("loginmode", "0");
                    editor.commit();

                }
                applyLoginMode(AppConfig.currentUser.rzfs);

            }
        });

        logoImage  = (ImageView) findViewById(R.id.login_mode_2) ;
        logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences sharep = context.getSharedPreferences("personMessage", Context. MODE_PRIVATE);

                // Recomputes downloadState from the stored mode code, the same way applyLoginMode
                // does, with the same "0100" fallback.
                loginModeCode = sharep.getString("mode", "");
                if (null == loginModeCode || loginModeCode.trim().length() <= 3 || "0000".equals(loginModeCode)) {
                    // 如果登陆方式未初始化——0100
                    loginModeCode = "0100";
                }
                downloadState = "0";
                if (loginModeCode.trim().length() > 3) {
                    downloadState = loginModeCode.trim().substring(0, 1);
                    String switchLibrary = loginModeCode.trim().substring(1, 2);
                    String wyqd = loginModeCode.trim().substring(2, 3);
                    String wyid = loginModeCode.trim().substring(3, 4);


                }
                SharedPreferences.Editor editor = getSharedPreferences("personMessage", Context. MODE_PRIVATE).edit();
                // The label set by applyLoginMode decides the target: the examinee label becomes
                // "2", the system labels "0", and "迎新登录" "3". "h5登录" matches nothing, so loginmode
                // stays as it is and the form is only redrawn.
                if (loginButtonView.getText().toString().equals(getText(R.string.phone_nub).toString())) {

                    editor.putString("loginmode", "1");
                    editor.commit();

                } else if (loginButtonView.getText().toString().equals(getText(R.string.login_mode_the_examinee_account).toString())) {

                    editor.putString("loginmode", "2");
                    editor.commit();

                } else if (loginButtonView.getText().toString()
                        .equals(getText(R.string.login_mode_ea_system).toString())) {


                    editor.putString("loginmode", "0");
                    editor.commit();

                } else if (loginButtonView.getText().toString()
                        .equals(getText(R.string.login_mode_ea_system_xz).toString())) {

                    editor.putString("loginmode", "0");
                    editor.commit();

                } else if (loginButtonView.getText().toString()
                        .equals(getText(R.string.login_mode_ea_system_ky).toString())) {


                    editor.putString("loginmode", "0");
                    editor.commit();

                }else if (loginButtonView.getText().toString().equals("迎新登录")){
                    editor.putString("loginmode", "3");
                    editor.commit();

                }

                applyLoginMode(AppConfig.currentUser.rzfs);

            }
        });

        updatePopup = (CustomPopup) findViewById(R.id.screen_login_genxin_popup) ;
        buttonLayout = (LinearLayout) findViewById(R.id.screen_login_gxsm_popup_layout_zbsj);
        forgetPwdLayout = (RelativeLayout) findViewById(R.id.layout_wjmm);
        // An empty click listener makes the popup consume taps instead of passing them to the form
        // behind it.
        updatePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                updatePopup.dismiss();
            }
        });
        titleView = (TextView) findViewById(R.id.screen_login_gxsm_popup_but_hncbb);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });//登陆弹窗确定按钮
        modelPopupOkButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                modelPopup.dismiss();
            }
        });
        helpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modelPopup.show();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context. INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }); // 弹出帮助信息的弹窗
        modelPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modelPopup.dismiss();
            }
        });// 关闭帮助信息的弹窗
        accountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // updateInfo is null before a valid offer. The resulting exception is swallowed, and the
        // tap does nothing.
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    downloadApk(updateInfo.getUpdateDownloadUrl());
                } catch (Exception e) {

                }
            }
        }); // 点击更新按钮进入更新

        ((TextView) findViewById(R.id.text_ysxy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(context, GenerayWebActivity.class);
                    intent.putExtra("title", "示例应用隐私保护政策");//活动标题

                    intent.putExtra("ljdz", AppConfig.managerUrl + "/_data/PrivacyPolicy.html?ysxyversion=" + sessionManager.getPrivacyCode());
                    intent.putExtra("ljfs", "1");
                    IntentUtil2.prepareIntent(intent);

                    if (sessionManager.getPrivacyCode().isEmpty()) {
                        intent.putExtra("clean", "1");

                    }
                    context. startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.show(context, "连接异常");
                    e.printStackTrace();
                }
            }
        });

        ((TextView) findViewById(R.id.text_yhxy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(context, GenerayWebActivity.class);
                    intent.putExtra("title", "示例应用用户协议");//活动标题
                    intent.putExtra("ljdz", AppConfig.managerUrl + "/_data/UserAgreement.html?ysxyversion=" + sessionManager.getPrivacyCode());
                    intent.putExtra("ljfs", "1");
                    IntentUtil2.prepareIntent(intent);

                    if (sessionManager.getPrivacyCode().isEmpty()) {
                        intent.putExtra("clean", "1");

                    }
                    context. startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.show(context, "连接异常");
                    e.printStackTrace();
                }
            }
        });


        accountInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // IME "next" on the account field moves focus and the cursor to the end of the
                // password and opens the keyboard there. Other actions return false and keep the
                // default handling.
                if (i == EditorInfo. IME_ACTION_NEXT) {
                    //用户名下一步焦点移动到密码
                    passwordInput.setEnabled(true);
                    passwordInput.setSelection(passwordInput.getText().toString().length());
                    showKeyboard(passwordInput);
                    return true;
                }

                return false;
            }
        });
        accountInput.addTextChangedListener( this);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Setting a password input type switches the field to a monospace face, so the default
        // typeface is restored afterwards.
        passwordInput.setTypeface(Typeface.DEFAULT) ;
        // Typed spaces in the password are rejected with a dialog; see installSpaceFilter.
        installSpaceFilter(passwordInput);
        noticeText.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG ); //下划线
        noticeText.getPaint().setAntiAlias(true);//抗锯齿

        schoolNameView = ((TextView) findViewById(R.id.register_tv));
        accountView = ((TextView) findViewById(R.id.login_tv));
        thirdPartyLoginText = ((TextView) findViewById(R.id.login_dsf));

        // Setting the exact fixed school name checked here turns on staff-number mode; any other
        // text turns it off. The watcher also fires for programmatic setText calls, such as the
        // one after this block and the one in NetworkChangeReceiver.
        schoolNameView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("示例公司")) {
                    accountInput.setHint("工号") ;
                    loginButtonView.setText("登录");
                    accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    passwordInput.setHint("密码");
                    forgetPasswordText.setVisibility(View.GONE);
                    bottomPanel2.setVisibility(View.GONE);
                    autoLoginEnabled = true;
                    extraLayout2.setVisibility(View.GONE);

                } else {
                    bottomPanel2.setVisibility(View.VISIBLE);
                    autoLoginEnabled = false;
                    extraLayout2.setVisibility(View.VISIBLE);

                }

            }
        });


        // A topic of "1" means consent was given, so initView runs now. "0" or no value shows the
        // consent popup, and initView waits for the agree button.
        launchSchoolCode = getSharedPreferences("AllTopic", Context. MODE_PRIVATE).getString(
                "topic", "null");

        if (launchSchoolCode.equals("0")) {
            arrowImage.setBackground(DrawableUtil.getDrawable(context, R.mipmap. item_non));
            exitPopup.show();
        } else if (launchSchoolCode.equals("1")) {
            arrowImage.setBackground(DrawableUtil.getDrawable(context, R.mipmap. item_sel));
            initView();
        } else {
            arrowImage.setBackground(DrawableUtil.getDrawable(context, R.mipmap. item_non));
            exitPopup.show();
        }

        // This setText runs the watcher above, which decides staff-number mode before the
        // visibility block below reads autoLoginEnabled.
        schoolNameView.setText(AppConfig.currentUser.xxmc);

        forgetPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone login ("1") goes straight to the reset screen. Other kinds first ask the
                // school server whether the function is open.
                if (AppConfig.getLoginMode(context).equals("1")) {
                    BaseApplication.verifyCodeType = "2";
                    Intent intent = new Intent(LoginActivity.this , ForgetPwdActivity. class);
                    startActivity(intent);
                } else {
                    BaseApplication.verifyCodeType = "3";
                    openForgetPassword(LoginActivity.this);
                }

            }
        });



        if (!autoLoginEnabled) {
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

            } else if(AppConfig.currentUser.rzfs.equals("APP_OA")){
                accountInput.setVisibility(View.VISIBLE);
                passwordInput.setVisibility(View.VISIBLE);
                forgetPasswordText.setVisibility(View.GONE);
            }else {
                accountInput.setVisibility(View.VISIBLE);
                passwordInput.setVisibility(View.VISIBLE);
                forgetPasswordText.setVisibility(View.VISIBLE);
            }
        }
        // Login click. autoLogin shows the update popup, and staff mode uses the DataLoader path.
        // Otherwise the agreement box, school name and APP_MH_H5 are checked before the per-kind
        // input checks. Inputs are trimmed here, so "  " counts as empty. A login type outside "0"
        // to "3" does nothing.
        accountView.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (autoLogin) {
                    updatePopup.show();
                } else if (autoLoginEnabled) {
                    validateInputs();
                } else {
                    String userType = AppConfig.getLoginMode(context);
                    // 获取是否同意隐私协议的值
                    String topic = getSharedPreferences("AllTopic", Context. MODE_PRIVATE).getString("topic", "null");
                    if (!rememberCheckBox .isChecked()) {
                        CustomDialog dialog = new CustomDialog.Builder(context)
                                .setMessage("请阅读并同意示例应用隐私保护政策和用户协议")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(false);
                        dialog.show();

                    } else if(schoolNameView.getText().toString().equals("")) {
                        CustomDialog dialog =  new CustomDialog.Builder(context)
                                .setMessage(getText(R.string.input_school).toString())
                                .setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.cancel();
                                            }
                                        }).create();
                        dialog.setCancelable(false);
                        dialog.show();

                    } else if (AppConfig.currentUser.rzfs .equals("APP_MH_H5")) {
                        // APP_MH_H5 schools log in on a web page, so no input is checked before
                        // fetchSupportUrl.
                        fetchSupportUrl(context);

                    } else if (userType.equals("1")) {
                        if (accountInput.getText().toString().trim().equals("")) {
                            CustomDialog dialog = new CustomDialog.Builder(context)
                                    .setMessage(getText(R.string.user_account).toString())
                                    .setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.cancel();
                                                }
                                            }).create();
                            dialog.setCancelable(false);
                            dialog.show();

                        } else if (passwordInput.getText().toString().trim().equals("")) {
                            CustomDialog dialog = new CustomDialog.Builder(context)
                                    .setMessage(getText(R.string.user_mpd).toString())
                                    .setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.cancel();
                                                }
                                            }).create();
                            dialog.setCancelable(false);
                            dialog.show();

                        } else {
                            loginWithPassword(LoginActivity.this);
                        }

                    } else if (userType.equals("2")) {
                        if (accountInput.getText().toString().trim().equals("")) {
                            CustomDialog dialog = new CustomDialog.Builder(context)
                                    .setMessage(getText(R.string.user_account).toString())
                                    .setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.cancel();
                                                }
                                            }).create();
                            dialog.setCancelable(false);
                            dialog.show();


                        } else if (passwordInput.getText().toString().trim().equals("")) {
                            CustomDialog dialog = new CustomDialog.Builder(context)
                                    .setMessage(getText(R.string.user_mpd).toString())
                                    .setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.cancel();
                                                }
                                            }).create();
                            dialog.setCancelable(false);
                            dialog.show();


                        } else if (!accountInput.getText().toString().trim().equals("")
                                && !passwordInput.getText().toString().trim().equals("")) {
                            loginWithPassword(LoginActivity.this);
                        }

                    } else if (userType.equals("0")) {
                        if (accountInput.getText().toString().trim().equals("")) {
                            CustomDialog dialog = new CustomDialog.Builder(context)
                                    .setMessage(getText(R.string.user_account).toString())
                                    .setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.cancel();
                                                }
                                            }).create();
                            dialog.setCancelable(false);
                            dialog.show();

                        } else if (passwordInput.getText().toString().trim().equals("")) {
                            CustomDialog dialog = new CustomDialog.Builder(context)
                                    .setMessage(getText(R.string.user_mpd).toString())
                                    .setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.cancel();
                                                }
                                            }).create();
                            dialog.setCancelable(false);
                            dialog.show();

                        } else {
                            loginWithPassword(LoginActivity.this);
                        }

                    } else if (userType.equals("3")) {
                        if (accountInput.getText().toString().trim().equals("")) {
                            CustomDialog dialog = new CustomDialog.Builder(context)
                                    .setMessage(getText(R.string.user_account).toString())
                                    .setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.cancel();
                                                }
                                            }).create();
                            dialog.setCancelable(false);
                            dialog.show();
                        } else if (passwordInput.getText().toString().trim().equals("")) {
                            CustomDialog dialog = new CustomDialog.Builder(context)
                                    .setMessage(getText(R.string.user_mpd).toString())
                                    .setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.cancel();
                                                }
                                            }).create();
                            dialog.setCancelable(false);
                            dialog.show();

                        } else if (!accountInput.getText().toString().trim().equals("")
                                && !passwordInput.getText().toString().trim().equals("")) {
                            loginWithPassword(LoginActivity.this);
                        }
                    }
                }


            }
        });

        thirdPartyLoginText.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                // Reads the bundled action.json asset through ActionLoader. No login request is
                // made here.
                ActionLoader.readAsset(LoginActivity.this, "action.json");
            }

        });

        try{
            // When festivalLogo is set and today falls within the fixed range, the screen is tied
            // to a preset school. Consent is ticked and saved, the school-choice pieces are hidden
            // and fixed school values are written to personMessage. A date parse failure is
            // swallowed, and the normal screen remains.
            if(BaseApplication.festivalLogo){
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
                if(DateUtil.isTodayInRange(sdf.parse("2025.12.01"),sdf.parse("2025.12.31"))){
                    rememberCheckBox.setChecked(true);
                    forgetPwdLayout.setVisibility(View.GONE);
                    bottomPanel2.setVisibility(View.GONE);
                    agreeLayout.setVisibility(View.GONE);
                    schoolNameView.setText("示例学院");
                    schoolNameView.setCompoundDrawables(null,null,null,null);

                    SharedPreferences.Editor editor = context.getSharedPreferences("personMessage",
                            Context. MODE_PRIVATE).edit();
                    editor.putString("xxmc", "示例学院");
                    editor.putString("serviceurl", AppConfig.managerUrl);
                    editor.putString("xxdm", "14840");
                    editor.putString("gkksh", "0100");
                    editor.putString("rzfs","APP_JW");
                    editor.putString("mode", "0100");
                    editor.commit();
                    Intent intent1 = new Intent("com.register.adapter1");
                    Intent intent2 = new Intent("com.register.adapter2");
                    intent2.putExtra("overFlag",true);
                    intent2.putExtra("xxmc", "示例学院");
                    intent2.putExtra("rzfs", "APP_JW");
                    SharedPreferences.Editor topicEditor = getSharedPreferences("AllTopic", Context. MODE_PRIVATE).edit();
                    topicEditor.putString("topic", "1");
                    topicEditor.apply();
                    AppConfig.loadPersonMessage(this);
                    exitPopup.dismiss();
                    schoolNameView.setClickable(false);

                }
            }
        }catch (Exception ex){

        }

    }





	public static List<Activity> activityList = new ArrayList<>();
	private LinearLayout topLinear;
	private LinearLayout jwLayout;
	private LinearLayout pwLayout;
	private LinearLayout ALLLinear;
	private LinearLayout BottomxieyLinear;
	private LinearLayout xieyLinear3;
	private LinearLayout CenterLinear;
	private LinearLayout smxyLinear;
	private LinearLayout wjddxLinear;
	private LinearLayout yjtsLinear;
	private LinearLayout threelzLinear;
	private LinearLayout BottomLinear4;
	private TextView jwRemember;
	private Button login;
	private TextView regsiterNewzh;
	private RelativeLayout forgetpassw;
	private TextView agreement;
	private TextView privacyPolicy;
	private TextView errorMsg;
	private String lastKsh;
	private String isChange2Ksh;
	private String lastJson;
	private Dialog loading_progress_dialog;
	private String zfbrksh = "";
	private String YHZH = "";
	private String YHXM = "";
	private boolean isUp = false;
	private boolean isCheckingUpdate = false;
	private boolean isSelectSchoolAgain = false;
	/**
	 * saveIsiscsmm and saveIsyxxgsjh start at "0" and are set from a successful reply's iscsmm and
	 * yxxgsjh. A later reply without the key keeps the previous value.
	 */
	private String saveIsiscsmm = "0";
	private String saveIsyxxgsjh = "0";
	private String BindAccount = "";
	private String BindState = "";
	private String isFlag = "0";
	private boolean isAllowAutoLogin = false;
	private boolean is_auto_login = false;
	private List<Integer> VIEW_NODE_LIST = new LinkedList<>();

    // Handles the server's login reply: stores the service switches and routes by the returned flag.
    public void handleLoginResponse(String loginJson, Map<String, String> data) {
        Logger.e("TEST", "myJson=" + loginJson);
        JSONObject json = null;
        // A reply that is not a JSON object shows the server-data dialog and stops before any
        // state changes.
        try {
            json = new JSONObject(loginJson);
        } catch (JSONException e) {
            e.printStackTrace();
            CustomDialog.Builder builder = new CustomDialog.Builder(
                    context);
            builder.setMessage(getText(R.string.server_data_wrong).toString());
            builder.setPositiveButton("确定",
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                        }
                    });
            CustomDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.show();
            return;
        }
        try {

            // flag is required. Without it, the JSONException is caught at the end, and nothing is
            // shown.
            String flag = json.getString("flag").toString();

            //教务密码手机号是否绑定
            int jbd = 0;
            // jbd becomes 1 only when isFlag is "1" and isBindPhone is the text "false". On flag
            // "0", it then shows the phone-binding prompt instead of entering the app.
            if (isFlag.equals("1") && json.has("isBindPhone") && json.getString("isBindPhone") != null && json.getString("isBindPhone").trim().equals("false")) {
                BaseApplication.loginStep = "7";
                jbd = 1;
            }
            // A non-blank mode replaces the stored one, and a value of three characters or fewer
            // is stored as "0100". A blank or absent mode leaves the stored code untouched.
            if (json.has("mode") && json.getString("mode") != null && json.getString("mode").trim().length() > 0) {
                loginModeCode = json.getString("mode").toString();
                if (loginModeCode == null || loginModeCode.trim().length() <= 3) {
                    loginModeCode = "0100";
                }

                SharedPreferences preferences = context.getSharedPreferences("personMessage", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("mode", loginModeCode);
                editor.commit();
            }

            String showMsg = "";
            if (json.has("msg") && json.getString("msg") != null) {
                showMsg = json.getString("msg").toString();
            }

            String sjhm = "";
            if (json.has("sjhm") && json.getString("sjhm") != null) {
                sjhm = json.getString("sjhm").toString();
            }


            // These copies into BaseApplication happen before flag is examined, so even a failed
            // login updates them.
            if (json.has("serviceAvtar") && json.getString("serviceAvtar") != null) {

                BaseApplication.serviceAvatar = json.getString("serviceAvtar")
                        .toString().trim();

            }

            if (json.has("switchprivate")) {

                BaseApplication.switchPrivate = json.getString("switchprivate").toString();
            }


            if (json.has("serviceCzt")) {
                BaseApplication.serviceCzt = json.getString("serviceCzt").toString();
            }

            if (json.has("OpenTxlb")) {
                BaseApplication.openTxlb = json.getString("OpenTxlb").toString();
            }

            if (json.has("OpenMt")) {
                BaseApplication.openMt = json.getString("OpenMt").toString();
            }

            if (json.has("OpenXyq")) {
                BaseApplication.openXyq = json.getString("OpenXyq").toString();
            }

            if (json.has("OpenSsj")) {
                BaseApplication.openSsj = json.getString("OpenSsj").toString();
            }

            // serviceSwitches keeps entries across logins. A key absent from this reply keeps the
            // previous login's value, except serviceSjq, which is always reset to "false".
            BaseApplication.serviceSwitches.put("serviceSjq", "false");

            if (json.has("serviceGxwdr")) {
                BaseApplication.serviceSwitches.put("serviceGxwdr", json.getString("serviceGxwdr").toString());
            }

            if (json.has("serviceKtbx")) {
                BaseApplication.serviceSwitches.put("serviceKtbx", json.getString("serviceKtbx").toString());
            }

            if (json.has("serviceJxzy")) {
                BaseApplication.serviceSwitches.put("serviceJxzy", json.getString("serviceJxzy").toString());
            }

            if (json.has("serviceSkqd")) {
                BaseApplication.serviceSwitches.put("serviceSkqd", json.getString("serviceSkqd").toString());
            }

            if (json.has("serviceKhzy")) {
                BaseApplication.serviceSwitches.put("serviceKhzy", json.getString("serviceKhzy").toString());
            }

            if (json.has("serviceYxtw")) {
                BaseApplication.serviceSwitches.put("serviceYxtw", json.getString("serviceYxtw").toString());
            }

            if (json.has("servicePscj")) {
                BaseApplication.serviceSwitches.put("servicePscj", json.getString("servicePscj").toString());
            }

            if (json.has("serviceGrhmd")) {
                BaseApplication.serviceSwitches.put("serviceGrhmd", json.getString("serviceGrhmd").toString());
            }

            if (json.has("serviceSkqj")) {
                BaseApplication.serviceSwitches.put("serviceSkqj", json.getString("serviceSkqj").toString());
            }

            if (json.has("serviceKtlx")) {
                BaseApplication.serviceSwitches.put("serviceKtlx", json.getString("serviceKtlx").toString());
            }

            if (json.has("serviceStfk")) {
                BaseApplication.serviceSwitches.put("serviceStfk", json.getString("serviceStfk").toString());
            }

            if (json.has("serviceJxhd")) {
                BaseApplication.serviceSwitches.put("serviceJxhd", json.getString("serviceJxhd").toString());
            }

            if (json.has("serviceTdkb")) {
                BaseApplication.serviceSwitches.put("serviceTdkb", json.getString("serviceTdkb").toString());
            }

            if (json.has("serviceMt")) {
                BaseApplication.serviceSwitches.put("serviceMt", json.getString("serviceMt").toString());
            }

            // 认证方式
            if (json.has("rzfs")) {
                // The failed-login branch below writes this rzfs back to preferences and lays the
                // form out again. If rzfs was never received, get returns null, and applyLoginMode
                // treats null as APP_JW.
                BaseApplication.serviceSwitches.put("rzfs", json.getString("rzfs").toString());
            }

            if (json.has("serviceWdkb")) {
                BaseApplication.serviceSwitches.put("serviceWdkb", json.getString("serviceWdkb").toString());
            }

            if (json.has("serviceTx")) {
                BaseApplication.serviceSwitches.put("serviceTx", json.getString("serviceTx").toString());
                // serviceTx "false" rewrites the stored Sktx settings with txswitch false,
                // starting from a default JSON when none is stored. It also sets the stored time
                // and index to "-1".
                if (json.getString("serviceTx").toString().equals("false")) {
                    String receiveString;
                    if (sessionManager.getSktxSetting() != null) {
                        receiveString = sessionManager.getSktxSetting();
                    } else {
                        receiveString = "{\"shichang\":\"30\",\"sound\":true,\"txswitch\":true,\"vibrate\":true}";
                    }
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonObject = jsonParser.parse(receiveString).getAsJsonObject();
                    Gson gson = new Gson();
                    Sktx sktx = gson.fromJson(jsonObject, Sktx.class);
                    sktx.setTxswitch(false);
                    String newSktxString = gson.toJson(sktx);
                    sessionManager.setSktxSetting(newSktxString);

                    sessionManager.setReminderTime("-1");
                    sessionManager.setReminderIndex("-1");
                }
            }

            if (json.has("serviceSksj")) {
                BaseApplication.serviceSwitches.put("serviceSksj", json.getString("serviceSksj").toString());
                // serviceSksj "false" clears the stored course times.
                if (json.getString("serviceSksj").toString().equals("false")) {
                    sessionManager.setCourseTimes("");
                }
            }

            if (json.has("serviceBg")) {
                BaseApplication.serviceSwitches.put("serviceBg", json.getString("serviceBg").toString());
                // serviceBg "false" clears the pref_kb_bg file and the widget background.
                if (json.getString("serviceBg").toString().equals("false")) {
                    SharedPreferences preferences = getSharedPreferences("pref_kb_bg", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.clear();
                    editor.commit();

                    sessionManager.saveWidgetBg("");
                }
            }

            if (json.has("serviceMe")) {
                BaseApplication.serviceSwitches.put("serviceMe", json.getString("serviceMe").toString());
            }

            if (json.has("serviceTpxw")) {
                // From here on, each field is reset to a default when its key is absent, unlike
                // the serviceSwitches entries above.
                BaseApplication.serviceTpxw = json.getString("serviceTpxw").toString();
            } else {
                BaseApplication.serviceTpxw = "";
            }

            if (json.has("serviceZxConf")) {
                BaseApplication.serviceZxConf = json.getString("serviceZxConf").toString();
            } else {
                // "1|5" is the default when the key is absent.
                BaseApplication.serviceZxConf = "1|5";
            }

            if (json.has("serviceBzyfk")) {
                BaseApplication.serviceBzyfk = json.getString("serviceBzyfk").toString();
            } else {
                BaseApplication.serviceBzyfk = "";
            }

            if (json.has("serviceZhaq")) {
                BaseApplication.serviceZhaq = json.getString("serviceZhaq").toString();
            } else {
                BaseApplication.serviceZhaq = "";
            }

            if (json.has("serviceConcerMenu")) {
                BaseApplication.serviceConcerMenu = json.getString("serviceConcerMenu").toString();
            } else {
                BaseApplication.serviceConcerMenu = "true";
            }

            if (json.has("serviceKaoshidjs")) {
                BaseApplication.serviceKaoshidjs = json.getString("serviceKaoshidjs").toString();
            } else {
                BaseApplication.serviceKaoshidjs = "";
            }

            if (json.has("serviceJkap")) {
                BaseApplication.serviceJkap = json.getString("serviceJkap").toString();
            } else {
                BaseApplication.serviceJkap = "";
            }

            if (json.has("servicePtzx")) {
                BaseApplication.servicePtzx = json.getString("servicePtzx").toString();
            } else {
                BaseApplication.servicePtzx = "";
            }

            if (json.has("serviceJrkb")) {
                BaseApplication.serviceJrkb = json.getString("serviceJrkb").toString();
            } else {
                BaseApplication.serviceJrkb = "";
            }

            if (json.has("serviceZx")) {
                BaseApplication.serviceZx = json.getString("serviceZx").toString();
            } else {
                BaseApplication.serviceZx = "";
            }

            if (json.has("serviceJxhdH5")) {
                BaseApplication.serviceJxhdH5 = json.getString("serviceJxhdH5").toString();
            } else {
                BaseApplication.serviceJxhdH5 = "";
            }

            if (json.has("serviceXxH5")) {
                BaseApplication.serviceXxH5 = json.getString("serviceXxH5").toString();
            } else {
                BaseApplication.serviceXxH5 = "";
            }

            if (json.has("serviceWjdc")) {
                BaseApplication.serviceWjdc = json.getString("serviceWjdc").toString();
            } else {
                BaseApplication.serviceWjdc = "";
            }

            if (json.has("serviceMes")) {
                BaseApplication.serviceMes = json.getString("serviceMes").toString();
            } else {
                BaseApplication.serviceMes = "";
            }

            if (json.has("serviceWeb")) {
                BaseApplication.serviceWeb = json.getString("serviceWeb").toString();
            } else {
                BaseApplication.serviceWeb = "";
            }

            if (json.has("serviceWebChache")) {
                sessionManager.setWebCache(json.getString("serviceWebChache").toString());
            } else {
                sessionManager.setWebCache("");
            }

            if (json.has("serviceKxjs")) {
                String serviceString = json.getString("serviceKxjs").toString();
                // serviceKxjs "false" stores flag "1"; any other value, or an absent key, stores
                // empty.
                if (serviceString.equals("false")) {
                    sessionManager.setKxjsFlag("1");
                } else {
                    sessionManager.setKxjsFlag("");
                }
            } else {
                sessionManager.setKxjsFlag("");
            }

            // fillDefaults runs on every parsed reply, before the flag branches below.
            AppConfig.fillDefaults(json);

            if (flag.equals("8")) {
                // Flag "8": login info is saved with "bind_jw_success" and the account is
                // remembered. BindingPhoneStepTwo then opens with jbd "0" and the server message.
                AppConfig.saveLoginInfo(json, context, passwordInput.getText().toString(), "bind_jw_success");
                // The account is remembered under a key chosen by login type, matching the
                // prefills in applyLoginMode: "1" under "phone", "2" under "ksh", "0" under
                // "jwxt". Type "3" saves nothing.
                if (AppConfig.getLoginType(context).equals("1")) {
                    SharedPreferences preferences = getSharedPreferences("login_setting", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("phone", accountInput.getText().toString());
                    editor.commit();
                } else if (AppConfig.getLoginType(context).equals("2")) {
                    SharedPreferences preferences = getSharedPreferences("login_setting", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("ksh", accountInput.getText().toString());
                    editor.commit();
                } else if (AppConfig.getLoginType(context).equals("0")) {
                    SharedPreferences preferences = getSharedPreferences("login_setting", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("jwxt", accountInput.getText().toString());
                    editor.commit();
                }
                BaseApplication.loginStep = "8";
                Intent intent = new Intent(context, BindingPhoneStepTwo.class);
                intent.putExtra("jbd", "0");
                intent.putExtra("msg", showMsg);
                startActivity(intent);
            } else if (flag.equals("81")) {
                // Flag "81": the same saving, then BindPhoneSbActivity verifies identity against
                // the returned sjhm.
                AppConfig.saveLoginInfo(json, context, passwordInput.getText().toString(), "bind_jw_success");
                BaseApplication.loginStep = "9";


                if (AppConfig.getLoginType(context).equals("1")) {
                    SharedPreferences preferences = getSharedPreferences("login_setting", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("phone", accountInput.getText().toString());
                    editor.commit();
                } else if (AppConfig.getLoginType(context).equals("2")) {
                    SharedPreferences preferences = getSharedPreferences("login_setting", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("ksh", accountInput.getText().toString());
                    editor.commit();
                } else if (AppConfig.getLoginType(context).equals("0")) {
                    SharedPreferences preferences = getSharedPreferences("login_setting", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("jwxt", accountInput.getText().toString());
                    editor.commit();
                }

                Intent intent = new Intent(context, BindPhoneSbActivity.class);
                intent.putExtra("jbd", "1");
                intent.putExtra("title", "验证身份");
                intent.putExtra("tjbtn", "确定");
                intent.putExtra("msg", showMsg);
                intent.putExtra("sjhm", sjhm);
                startActivity(intent);
            } else if (flag.equals("0")) {



                boolean alreadyOne;
                // With quickLogin, the request parameters, including the password as sent, are
                // stored as JSON and auto-login is turned on.
                if (BaseApplication.quickLogin) {
                    Gson gson = new Gson();
                    sessionManager.setLoginParams(gson.toJson(data));
                    sessionManager.setAutoLogin("1");
                }

                // rememberCheckBox is the R.id.agree box, which the login click already requires
                // to be checked. On that path, auto-login is always set.
                if (rememberCheckBox.isChecked()) {
                    sessionManager.setAutoLogin("1");
                }

                CacheDbUtil.syncMenuRecords(context);
                CacheHelper.applyCacheConfigOnLogin(context, json);

                // alreadyOne, from saveLoginInfo, later decides inside the IM callback whether the
                // app moves on at all.
                alreadyOne = AppConfig.saveLoginInfo(json, context, passwordInput.getText().toString(), "bind_jw_success");


                if (AppConfig.getLoginType(context).equals("1")) {
                    SharedPreferences preferences = getSharedPreferences("login_setting", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("phone", accountInput.getText().toString());
                    editor.commit();
                } else if (AppConfig.getLoginType(context).equals("2")) {
                    SharedPreferences preferences = getSharedPreferences("login_setting", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("ksh", accountInput.getText().toString());
                    editor.commit();
                } else if (AppConfig.getLoginType(context).equals("0")) {
                    SharedPreferences preferences = getSharedPreferences("login_setting", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("jwxt", accountInput.getText().toString());
                    editor.commit();
                }


                // With jbd set, the user is asked to bind a phone. Confirming opens step one under
                // quickLogin, otherwise step two. Cancelling stays on this screen.
                if (jbd != 0) {
                    String showmessage = showMsg;
                    if (showMsg.isEmpty()) {
                        showmessage = "数据异常，请反馈给学校系统管理员！";
                    }
                    CustomDialog.Builder builder = new CustomDialog.Builder(
                            context);
                    builder.setMessage(showmessage);
                    builder.setPositiveButton("确定",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    if (BaseApplication.quickLogin) {
                                        Intent intent = new Intent(context, BindingPhoneStepOne.class);
                                        Logger.e("jump", "jump2");
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, BindingPhoneStepTwo.class);
                                        Logger.e("jump", "jump2");
                                        startActivity(intent);
                                    }


                                }
                            });
                    builder.setNegativeButton("取消",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }

                            });
                    CustomDialog alertDialog = builder.create();
                    alertDialog.setCancelable(false);
                    alertDialog.show();

                } else {

                    // The IM session is reset before the new IM configuration is applied below.
                    ImSessionManager sessionHelper=ImSessionManager.getInstance(context);
                    if(sessionHelper!=null) {
                        sessionHelper.reset();
                    }


                    // Only xkljms "0" keeps selection info: the cache is cleared, then refilled
                    // from this reply. Other values clear it and store an empty xkljms.
                    if (json.has("xkljms") && "0".equals(json.getString("xkljms"))) {
                        sessionManager.setXkljms("0", context);
                        SelectionCache.clearCache();
                        SelectionCache.parseInfoList(json);
                    } else {
                        SelectionCache.clearCache();
                        sessionManager.setXkljms("", context);
                    }

                    // pcurl is overwritten only when non-blank, while oturl is reset to empty when
                    // absent.
                    if (json.has("pcurl") && json.getString("pcurl") != null && json.getString("pcurl").trim().length() > 0) {
                        StorageConfig.pcUrl = json.getString("pcurl");
                    }

                    if (json.has("oturl") && json.getString("oturl") != null && json.getString("oturl").trim().length() > 0) {
                        StorageConfig.otUrl = json.getString("oturl");
                    } else {
                        StorageConfig.otUrl = "";
                    }

                    if (json.has("iscsmm")) {
                        saveIsiscsmm = json.getString("iscsmm");
                    }

                    if (json.has("yxxgsjh")) {
                        saveIsyxxgsjh = json.getString("yxxgsjh");
                    }

                    if (json.has("syzyz")) {
                        BaseApplication.syzyz = json.getString("syzyz");
                    } else {
                        BaseApplication.syzyz = "false";
                    }

                    Logger.e("TESTTT", "getApplicationContext。selectIm");


					((BaseApplication) context.getApplicationContext()).handleImConfig(json, new HttpCallback() {
						@Override
						public void getResult(int status, String msg) {
							// Navigation waits for handleImConfig to report back. The status is
							// not checked, so any result continues. With alreadyOne false, the
							// screen stays as it is.
							Logger.e("TESTTT", "getApplicationContext。getResult");
							if (alreadyOne) {

								PersonMessage pm = AppConfig.currentUser;
								String XM = pm.xm;
								String xsxh = pm.userid;
								// The part of userid before the first "_" is passed with the login
								// key to NDKTools.
								String xsx = xsxh.substring(0, xsxh.indexOf("_"));
								String XSXXH = NDKTools.getStringFromNDKZDY(AppConfig.getLoginKey(), xsx, "zdy");
								String[] XSXH = XSXXH.split("&&&&&&");
								XSXXH = XSXH[0];
								String sessionid = AppConfig.currentUser.serviceUrl;
								// iscsmm "1" forces a password change through UpdateSecretActivity
								// (loginStep "6") before Main. Otherwise the raw reply is stored,
								// Main opens with CLEAR_TOP and IM login starts.
								if (saveIsiscsmm != null && saveIsiscsmm.equals("1")) {
									BaseApplication.loginStep = "6";

									Intent updateSecretIntent = new Intent(
											LoginActivity.this,
											UpdateSecretActivity.class);
									updateSecretIntent.putExtra("syzyz", BaseApplication.syzyz);
									updateSecretIntent.putExtra("state", "1");
									updateSecretIntent.putExtra("yxxgsjh",
											saveIsyxxgsjh);
									startActivity(updateSecretIntent);
								} else {
									sessionManager.setLoginResult(loginJson);
									Intent it = new Intent(context, Main.class);
									it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(it);

									isCheckingUpdate = true;

									((BaseApplication) context.getApplicationContext()).startImLogin();
								}


							}
						}
					});
                }
            } else if (flag.equals("-2")) {
                // Flag "-2": info is saved as "bind_jw_fail" and the form is redrawn. When
                // alreadyOne is true, BindAccountActivity is started with request 8 to bind the
                // account.
                boolean alreadyOne;
                alreadyOne = AppConfig.saveLoginInfo(json, context, passwordInput.getText().toString(), "bind_jw_fail");
                applyLoginMode(AppConfig.currentUser.rzfs);
                if (alreadyOne) {
                    Intent intent = new Intent(context, BindAccountActivity.class);
                    intent.putExtra("bindType", "jwzh");
                    intent.putExtra("bindValue", "");
                    startActivityForResult(intent, 8);
                }

            } else {

                // Any other flag is a failed login. The reply's rzfs is persisted and the form
                // rebuilt for it before the message is shown, with a fixed text when msg is empty.
                SharedPreferences preferences = context.getSharedPreferences("personMessage",
                        Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("rzfs", BaseApplication.serviceSwitches.get("rzfs"));
                editor.commit();

                applyLoginMode(BaseApplication.serviceSwitches.get("rzfs"));

                // 登录错误
                String showmessage = showMsg;
                if (showMsg.isEmpty()) {
                    showmessage = "数据异常，请反馈给学校系统管理员！";
                }

                // These checks read the fields after applyLoginMode has refilled them. Every form
                // except staff-number mode clears the password and may prefill the account, so the
                // password field is the one usually shaken.
                if (TextUtils.isEmpty(accountInput.getText())) {
                    accountInput.shake();
                    CustomDialog.Builder builder = new CustomDialog.Builder(
                            context);
                    builder.setMessage(showmessage);
                    builder.setPositiveButton("确定",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }

                            });
                    CustomDialog alertDialog = builder.create();
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                    return;
                } else if (TextUtils.isEmpty(passwordInput.getText())) {
                    passwordInput.shake();
                    CustomDialog.Builder builder = new CustomDialog.Builder(
                            context);
                    builder.setMessage(showmessage);
                    builder.setPositiveButton("确定",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming this dialog lays the form out once more for the
                                    // current user's rzfs.
                                    applyLoginMode(AppConfig.currentUser.rzfs);
                                    dialog.cancel();
                                }
                            });
                    CustomDialog alertDialog = builder.create();
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                    return;
                }


                CustomDialog.Builder builder = new CustomDialog.Builder(
                        context);
                builder.setMessage(showmessage);
                builder.setPositiveButton("确定",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                CustomDialog alertDialog = builder.create();
                alertDialog.setCancelable(false);
                alertDialog.show();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    private LinearLayout panelLayout;
    private String schoolLoginId;



    public void loginWithPassword(final Context mContext) {
        // A stored platform token is cleared before a new login when a "token" also exists in
        // personMessage.
        String jwt = mContext.getSharedPreferences("personMessage", Context.MODE_MULTI_PROCESS).getString("token", "");
        if(!sessionManager.getPlatformToken().isEmpty() && !jwt.isEmpty()){
            sessionManager.setPlatformToken("");
        }
        String themeStyle_new = AppConfig.getLoginMode(mContext);
        SharedPreferences loginmodex = mContext.getSharedPreferences("personMessage", Context.MODE_PRIVATE);
        // The mode code is re-read because its second character decides the loginmode sent. Login
        // type "0" with mode "0200" sends "4", which routes the reply to a web page. Otherwise the
        // type itself, such as "2", is sent.
        loginModeCode = loginmodex.getString("mode", "");
        if (loginModeCode == null || loginModeCode.trim().length() <= 3 || "0000".equals(loginModeCode)) {
            loginModeCode = "0100";
        }
        downloadState = "0";
        String loginMode = "1";
        if (loginModeCode.trim().length() > 3) {
            downloadState = loginModeCode.trim().substring(0, 1);
            loginMode = loginModeCode.trim().substring(1, 2);
        }
        if (themeStyle_new.equals("0") && loginMode.equals("2")) {
            this.loginMode = "4";
        } else {
            this.loginMode = themeStyle_new;
        }
        autoLoginDone = false;
        String passwordStr = this.passwordInput.getText().toString();
        String apiUrl = null;
        // Phone login ("1") goes to the manager URL; every other kind goes to the school's service
        // URL.
        apiUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        final Map<String, String> requestParams = new HashMap();
        if (themeStyle_new.equals("1")) {
            apiUrl = AppConfig.managerUrl + "/wap/wapController.jsp";
        }
        requestParams.put("loginId", this.accountInput.getText().toString().trim());
        String xxIdd = AppConfig.currentUser.xxdm;
        if (xxIdd == null) {
            xxIdd = "";
        }
        requestParams.put("xxdm", xxIdd);
        // An empty school code clears the school name and asks the user to choose a school again.
        if (requestParams.get("xxdm").isEmpty()) {
            this.schoolNameView.setText("");
            CustomDialog schoolIdErrorDialog = new CustomDialog.Builder(mContext).setMessage("学校信息异常，请重新选学校！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).create();
            schoolIdErrorDialog.setCancelable(false);
            schoolIdErrorDialog.show();
        }
        // With pwdEncryptFlag "1", the password is encoded by ParamEncoder and "pwdsfzm" tells the
        // server so. Otherwise it is sent as typed.
        if (BaseApplication.pwdEncryptFlag.equals("1")) {
            requestParams.put("pwd", ParamEncoder.encode(passwordStr));
            requestParams.put("pwdsfzm", "1");
        } else {
            requestParams.put("pwd", passwordStr);
        }
        requestParams.put("action", "getLoginInfoNew");
        requestParams.put("zddl", "1");
        requestParams.put("isky", "1");
        // Device values from initDeviceInfo or the permission result. They are empty when
        // phone-state access was refused.
        requestParams.put("sjbz", this.deviceId);
        requestParams.put("sswl", this.lastSchoolCode);
        requestParams.put("sjxh", Build.MODEL + "");
        requestParams.put("os", BaseApplication.osName);
        requestParams.put("xtbb", this.osVersion + "");
        requestParams.put("loginmode", this.loginMode);
        requestParams.put("appver", "2.6.451");

        HttpRequest.HttpMode postMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(mContext);
        request.setUrl(apiUrl);
        request.setParams(requestParams);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String jsonStr) {
                DebugLog.log("limitjsonObjectRequest", jsonStr.toString());
                // The third-party and auto-login flags and the stored reply are reset before
                // handling, so a failed login leaves no stale login result.
                BaseApplication.isThirdLogin = false;
                autoLogin = false;
                sessionManager.setLoginResult("");
                // loginmode "3" and "4" bypass handleLoginResponse. A flag other than "0" shows
                // the server msg or "登录失败". Flag "0" opens the "jump" address in
                // GenerayWebActivity with a title chosen by mode. A missing "jump" is caught, and
                // nothing opens.
                if ((LoginActivity.this.loginMode.equals("3") || LoginActivity.this.loginMode.equals("4"))) {
                    try {
                        JSONObject json = new JSONObject(jsonStr);
                        if (!json.has("flag") || !json.getString("flag").equals("0")) {
                            String errMsg = "登录失败";
                            if (json.has("msg") && !json.getString("msg").isEmpty()) {
                                errMsg = json.getString("msg");
                            }
                            CustomDialog build = new CustomDialog.Builder(mContext).setMessage(errMsg).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                            build.setCancelable(false);
                            build.show();
                            return;
                        }
                        String ljdz = json.getString("jump");
                        Intent generayIntent = new Intent(mContext, GenerayWebActivity.class);
                        IntentUtil2.prepareIntent(generayIntent);
                        if (LoginActivity.this.loginMode.equals("3")) {
                            generayIntent.putExtra("title", "晨光迎新");
                            generayIntent.putExtra("menuName", "晨光迎新");
                        } else if (LoginActivity.this.loginMode.equals("4")) {
                            generayIntent.putExtra("title", "喜鹊儿");
                            generayIntent.putExtra("menuName", "喜鹊儿");
                        }
                        generayIntent.putExtra("ljdz", ljdz);
                        generayIntent.putExtra("ljfs", "1");
                        generayIntent.putExtra("type", "1");
                        mContext.startActivity(generayIntent);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                Logger.e("TESTTT", "loginlogoinmode=" + LoginActivity.this.loginMode);
                // requestParams is passed along so that a quickLogin success can store it.
                LoginActivity.this.handleLoginResponse(jsonStr, requestParams);
            }


            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    CustomDialog.Builder normalDialog3 = new CustomDialog.Builder(mContext).setMessage(LoginActivity.this.getText(R.string.server_data_wrong).toString()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.cancel();
                        }
                    });
                    CustomDialog normalDialog = normalDialog3.create();
                    normalDialog.setCancelable(false);
                    normalDialog.show();
                    return;
                }
                CustomDialog.Builder normalDialog4 = new CustomDialog.Builder(mContext).setMessage(LoginActivity.this.getText(R.string.intent_wrong).toString()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.cancel();
                    }
                });
                CustomDialog normalDialog2 = normalDialog4.create();
                normalDialog2.setCancelable(false);
                normalDialog2.show();
            }

            @Override
            public boolean validate(String jsonString) {
                return true;
            }
        });
        request.execute(mContext, "login", postMode, getString(R.string.loading_008));
    }

    /**
     * 第三方登录
     */
    public void loginThirdParty(final Context mContext) {
        // Third-party login. No password is sent; loginId, time, sign and usertype come from the
        // BaseApplication fields that handleLaunchIntent filled, and loginmode is fixed to "0".
        // The URL choice follows the same rule as loginWithPassword.
        autoLoginDone = false;
        String passwordStr = this.passwordInput.getText().toString();
        String apiUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        final Map<String, String> requestParams = new HashMap();
        String themeStyle_new = AppConfig.getLoginMode(mContext);
        if (themeStyle_new != null && themeStyle_new.equals("1")) {
            apiUrl = AppConfig.managerUrl + "/wap/wapController.jsp";
        }
        String xxIdd = AppConfig.currentUser.xxdm;
        if (xxIdd == null) {
            xxIdd = "";
        }
        requestParams.put("xxdm", xxIdd);
        requestParams.put("pwd", "");
        requestParams.put("action", "getThirdLoginInfoNew");
        requestParams.put("isky", "1");
        requestParams.put("sjbz", this.deviceId);
        requestParams.put("sswl", this.lastSchoolCode);
        requestParams.put("sjxh", Build.MODEL + "");
        requestParams.put("os", BaseApplication.osName);
        requestParams.put("xtbb", this.osVersion + "");
        requestParams.put("loginmode", "0");
        requestParams.put("appver", "2.6.451");
        requestParams.put("phoneYzsf", "0");
        requestParams.put("loginId", BaseApplication.thirdLoginId);
        requestParams.put("time", BaseApplication.thirdLoginTime);
        requestParams.put("sign", BaseApplication.thirdLoginSign);
        requestParams.put("usertype", BaseApplication.thirdLoginUserType);
        HttpRequest.HttpMode postMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(mContext);
        request.setUrl(apiUrl);
        request.setParams(requestParams);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String jsonStr) {
                DebugLog.log("limitjsonObjectRequest", jsonStr.toString());
                // Marks the session as third-party before handleLoginResponse runs, unlike the
                // password path, which clears the flag.
                BaseApplication.isThirdLogin = true;
                autoLogin = false;
                LoginActivity.this.handleLoginResponse(jsonStr, requestParams);
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    CustomDialog.Builder normalDialog3 = new CustomDialog.Builder(mContext).setMessage(LoginActivity.this.getText(R.string.server_data_wrong).toString()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.cancel();
                        }
                    });
                    CustomDialog normalDialog = normalDialog3.create();
                    normalDialog.setCancelable(false);
                    normalDialog.show();
                    return;
                }
                CustomDialog.Builder normalDialog4 = new CustomDialog.Builder(mContext).setMessage(LoginActivity.this.getText(R.string.intent_wrong).toString()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.cancel();
                    }
                });
                CustomDialog normalDialog2 = normalDialog4.create();
                normalDialog2.setCancelable(false);
                normalDialog2.show();
            }

            @Override
            public boolean validate(String jsonString) {
                return true;
            }
        });
        request.execute(mContext, "login", postMode, getString(R.string.loading_008));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.log(TAG, "onActivityResult req=" + requestCode + "-result" + resultCode);
        // 10085 starts the update download from updateInfo. 10086 opens the system installer for
        // the downloaded file when it passes isSignedAsThisApp. Neither branch checks resultCode.
        if (requestCode == 10085) {
            downloadApk(updateInfo.getUpdateDownloadUrl());
        } else if (requestCode == 10086) {
            // 跳转安装页面
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The same fixed file path that downloadApk and onDownloadFinished use.
            File file = new File(StorageConfig.rootDir + "/Boohee/" + "xiqueer.apk");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(context, "com.dorlalia.activity_kb_common.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            if (isSignedAsThisApp(file.getPath())) {
                context.startActivity(intent);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back closes the error popup while it is showing. After logout has started
        // (isPanelLocked), or with no popup shown, the default back action runs.
        if (isPanelLocked || !popup.isShown()) {
            super.onBackPressed();
        } else {
            popup.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Login-page state flags are reset first. The LocalStore must be created before initViews,
        // which reads the agree state from it, and the platform token is cleared on every entry.
        super.onCreate(savedInstanceState);
        isPanelLocked = false;
        autoLogin = false;
        context = this;
        BaseApplication.isMainShown = false;
        BaseApplication.loginState = "1";
        BaseApplication.isLoginPage = true;
        BaseApplication.isThirdLogin = false;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.autolayoutnew);
        sessionManager = new LocalStore(context.getApplicationContext());
        sessionManager.setPlatformToken("");
        // Despite its name, savedSchoolCode holds the current user id, and schoolLoginId holds the
        // xqdlzh value. Both are captured before any logout clearing below.
        savedSchoolCode = AppConfig.currentUser.userid;
        schoolLoginId = AppConfig.currentUser.xqdlzh;
        storedDeviceId = sessionManager.getDeviceId();
        cachedAccount = "";
        cachedName = "";
        cachedCode = "";
        ssoSign = "";
        cachedOpenId = "";
        // Logout path. Local preferences, tracker data, in-memory user fields and the IM token are
        // cleared, widgets are told to refresh, the avatar file is removed and the process exits.
        // initViews is not called, so the form views are never bound here.
        if (this.getIntent() != null && this.getIntent().hasExtra("logout") && this.getIntent().getStringExtra("logout").equals("1")) {
            // 退出登录：清除本地数据、通知桌面小部件刷新后结束进程
            String strPath = StorageConfig.rootDir + "/Boohee/";
            // ApplePrefs.clear is called again after the in-memory user fields are reset.
            ApplePrefs.clearApplePrefs();
            ActivityTracker.getInstance(this.context).getManager().clear(this.context, null);

            // commit writes synchronously, so the cleared files are on disk before System.exit
            // runs.
            SharedPreferences.Editor edit = this.context.getSharedPreferences("personMessage", Context.MODE_PRIVATE).edit();
            edit.clear();
            edit.commit();

            SharedPreferences.Editor edit2 = getSharedPreferences("login_setting", MODE_PRIVATE).edit();
            edit2.clear();
            edit2.commit();

            SharedPreferences.Editor edit3 = getSharedPreferences("AllTopic", MODE_PRIVATE).edit();
            edit3.clear();
            edit3.commit();

            if (BaseApplication.isThirdLogin) {
                BaseApplication.isThirdLogin = false;
            }

            PersonMessage currentUser = AppConfig.currentUser;
            if (currentUser != null) {
                currentUser.userid = "";
                currentUser.xxdm = "";
            }
            currentUser.uuid = "";
            if (currentUser != null) {
                currentUser.pwdStr = "";
            }
            currentUser.jwt = "";
            BaseApplication.imToken = "";

            ApplePrefs.clearApplePrefs();

            // Each widget update is sent explicitly to its own component, so only that provider
            // receives it.
            Intent intent = new Intent();
            intent.setAction("com.action.UPDATE");
            intent.setComponent(new ComponentName(this.context, NewAppWidget.class));
            this.context.sendBroadcast(intent);

            Intent providerIntent = new Intent();
            providerIntent.setAction("com.action.UPDATE");
            providerIntent.setComponent(new ComponentName(this.context, XiqueerProvider.class));
            this.context.sendBroadcast(providerIntent);

            Intent jkapIntent = new Intent();
            jkapIntent.setAction("com.action.jkap.UPDATE");
            jkapIntent.setComponent(new ComponentName(this.context, WidgetJkap.class));
            this.context.sendBroadcast(jkapIntent);

            Intent ksdjsIntent = new Intent();
            ksdjsIntent.setAction("com.action.ksdjs.UPDATE");
            ksdjsIntent.setComponent(new ComponentName(this.context, WidgetKsdjs.class));
            this.context.sendBroadcast(ksdjsIntent);

            // The avatar in the download folder is removed only if it exists as a regular file.
            File file = new File(strPath + "touxiang.jpg");
            if (file.exists() && file.isFile()) {
                file.delete();
            }
            // isPanelLocked lets back leave at once and stops updateBottomPanel while the exit is
            // pending. The LocalStore login state, stored reply, token and quick-login parameters
            // are cleared as well.
            isPanelLocked = true;
            sessionManager.setLoginStatus("0");
            sessionManager.setLoginResult("");
            sessionManager.setPlatformToken("");
            sessionManager.setLoginParams("");
            // System.exit runs 500 ms later through a handler on the main thread, after onCreate
            // has returned.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.exit(0);
                }
            }, 500L);
        } else {
            this.initViews();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that onResume registered through the same broadcastManager.
        BaseApplication.broadcastManager.unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.e(instanceLogTag, "onNewIntent");
        // setIntent is required so that handleLaunchIntent2, which reads getIntent, sees this new
        // intent rather than the one that created the activity.
        setIntent(intent);
        //检查从自定义Schemes进入
        Uri data = getIntent().getData();
        if (data != null) {
            String scheme = data.getScheme();
            // A launch URI with the custom scheme checked here is parsed again for its sign
            // parameters.
            if (scheme.equals("xiquer")) {
                this.handleLaunchIntent2();
            }
        }
        if (autoLogin) {
            handleLaunchIntent2();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Shows a warning when the screen goes to the background while neither this app, the home
        // screen nor the lock screen is in front. The dialog reports this as window hijacking.
        boolean appForeground = ForegroundChecker.isAppForeground(this);
        boolean homeForeground = ForegroundChecker.isHomeForeground(this);
        boolean screenLocked= ForegroundChecker.isScreenLocked(this);
        if (!appForeground && !homeForeground && !screenLocked) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("警告");
            builder.setPositiveButton("检测到窗口被劫持", null);
            builder.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request 68's outcome decides the device fields. A grant fills deviceId and
        // lastSchoolCode from PhoneMessageTools; a refusal leaves them empty. An empty result
        // array, as from a cancelled request, counts as refused.
        if (requestCode == 68) {
            // 如果请求被取消，那么结果数组就会是空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //获取手机内硬件相关参数
                deviceModel = Build.MODEL;
                deviceId = PhoneMessageTools.getSmsHeader(this);
                osVersion = Build.VERSION.RELEASE;
                lastSchoolCode = PhoneMessageTools.getSmsFooter(this);
            } else {
                deviceModel = Build.MODEL;
                deviceId = "";
                osVersion = Build.VERSION.RELEASE;
                lastSchoolCode = "";
            }
        } else {
            // 其他权限的处理
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestart() {
        Logger.d("onRestart");
        super.onRestart();
    }


    private LinearLayout mainLayout;
    private TextView tipText;
    private String bindPhoneFlag = "0";
    private String flagValue = "";


    @Override
    protected void onResume() {
        // Registered on each resume for the com.register.adapter1 broadcast that reloads the
        // school.
        super.onResume();
        DebugLog.log("onResume=============", "onResume");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.register.adapter1");
        BaseApplication.broadcastManager.registerReceiver(networkReceiver, filter);
        BaseApplication.resumeFlag = "0";

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs once the window has focus and the views have real heights, which the height
        // comparison in updateBottomPanel needs.
        super.onWindowFocusChanged(hasFocus);

        updateBottomPanel();
    }

    // 输入空格时拒绝输入并弹出提示
    public void installSpaceFilter(EditText input) {
        // setFilters replaces any existing filters on the field. Only an insertion equal to a
        // single space is rejected with a dialog and dropped by returning "". Pasting "a b"
        // passes. Returning null keeps the input unchanged.
        input.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                if (source.equals(" ")) {
                    CustomDialog dialog = new CustomDialog.Builder(context).setMessage(context.getText(R.string.mimajiaoyan).toString()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                    return "";
                }

                return null;
            }
        }});
    }

    public void handleLaunchIntent2() {
        // Launch URI query values fill the sso fields first, so handleLaunchIntent can use them.
        // With consent "1", that method handles the intent and this one returns. Otherwise only
        // the "flag" extras "8" and "81" are acted on, each opening its phone-binding screen.
        launchIntent = getIntent();
        Uri uri = this.getIntent().getData();
        if (null != uri) {
            uri.toString();
            Logger.e(instanceLogTag, "url: " + uri);
            String scheme = uri.getScheme();
            Logger.e(instanceLogTag, "scheme: " + scheme);
            String host = uri.getHost();
            Logger.e(instanceLogTag, "host: " + host);
            int port = uri.getPort();
            Logger.e(instanceLogTag, "host: " + port);
            String path = uri.getPath();
            Logger.e(instanceLogTag, "path: " + path);
            uri.getPathSegments();
            String query = uri.getQuery();
            Logger.e(instanceLogTag, "query: " + query);
            String sign = uri.getQueryParameter("sign");
            Logger.e(instanceLogTag, "sign: " + sign);
            ssoSign = uri.getQueryParameter("sign");
            ssoUserId = uri.getQueryParameter("userid");
            ssoTime = uri.getQueryParameter("time");
            ssoSchoolCode = uri.getQueryParameter("xxdm");
            ssoUserType = uri.getQueryParameter("usertype");
        }
        if (launchIntent != null) {
            if (launchSchoolCode != null) {
                if (launchSchoolCode.equals("1")) {
                    handleLaunchIntent();
                    return;
                }
            }
        }

        if (launchIntent.hasExtra("flag")) {
            flagValue = launchIntent.getStringExtra("flag");
            String msg = launchIntent.getStringExtra("msg");
            String sjhm = launchIntent.getStringExtra("sjhm");
            if ("8".equals(flagValue)) {
                BaseApplication.verifyCodeType = "8";
                Intent intent = new Intent(context, BindingPhoneStepTwo.class);
                intent.putExtra("jbd", "0");
                intent.putExtra("msg", msg);
                startActivity(intent);
            } else if ("81".equals(flagValue)) {
                BaseApplication.verifyCodeType = "9";
                Intent intent = new Intent(context, BindPhoneSbActivity.class);
                intent.putExtra("jbd", "1");
                intent.putExtra("title", "验证身份");
                intent.putExtra("tjbtn", "确定");
                intent.putExtra("msg", msg);
                intent.putExtra("sjhm", sjhm);
                startActivity(intent);
            }
        }
    }

    private String getDefaultMode() {
        // Always "1", so dealAfterLoadingProgressData takes its success branch whenever a UserBean
        // was built.
        return "1";
    }



    private void handleDownloadMessage(Message msg) {
        FileInfo info = (FileInfo) msg.obj;
    }

    private void showDownloadProgress(int total, int progress) {
        // Only progress appears in the text; total is not used.
        downloadProgressText.setText("已下载" + progress + "%");
    }

    /**
     * This activity's TextWatcher callbacks are attached to the account field in initViews but do
     * nothing.
     */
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
            if ("com.register.adapter1".equals(intent.getAction())) {
                AppConfig.loadPersonMessage(LoginActivity.this);
                schoolNameView.setText(AppConfig.currentUser.xxmc);
                if (autoLoginEnabled) {
                    return;
                }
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
                } else if (AppConfig.currentUser.rzfs.equals("APP_OA")) {
                    accountInput.setVisibility(View.VISIBLE);
                    passwordInput.setVisibility(View.VISIBLE);
                    forgetPasswordText.setVisibility(View.GONE);
                } else {
                    accountInput.setVisibility(View.VISIBLE);
                    passwordInput.setVisibility(View.VISIBLE);
                    forgetPasswordText.setVisibility(View.VISIBLE);
                }
                DebugLog.log("LoginActivity.this", "schoolname=====" + AppConfig.currentUser.serviceUrl);
            }
        }
    }
}
