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

import q7.LocalStore;
import t9.AppConfig;
import t9.DataLoader;
import t9.DebugLog;
import t9.LoadingProgressCallback;

@SuppressLint("ResourceAsColor")
public class LoginActivity extends Activity implements TextWatcher, LoadingProgressCallback {
	public static List<Activity> activityStack = new ArrayList<Activity>();
	private static String TAG = "LoginActivity";
	private static String[] storagePermissions = { "android.permission.READ_EXTERNAL_STORAGE",
			"android.permission.WRITE_EXTERNAL_STORAGE" };
	private Context context;
	private CustomPopup schoolPopup;
	private CustomPopup modelPopup;
	private CustomPopup updatePopup;// 升级弹出框
	private DataLoader loginHelper;
	private CustomPopup exitPopup;
	private TextView downloadProgressText;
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
	private LocalStore sessionManager;
	private TextView errorView;
	private String pendingAccount;
	private String pendingPassword;
	private String pendingSchoolCode;
	CheckBox rememberCheck;
	private int screenWidth;
	TmUpdateInfo updateInfo;
	private int screenHeight;
	private Dialog progressDialog;
	private TextView noticeText;
	private TextView loginHintView;
	private Intent launchIntent;
	private TextView chooseSchoolHint;
	private TextView switchSchoolHint;
	private TextView powerHint;
	private TextView otherLoginText;
	private TextView selectAccountText;
	private TextView messageText;
	private TextView oldLoginText;
	private TextView oldVersionText;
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
	private Handler updateHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				// Case 1 reports a failed download and shows and enables the retry, cancel and
				// ignore controls again. Case 2 hides and disables them while a download runs.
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
					int i1 = 0;
					// If the stored ignored version doesn't parse as an integer, it is reset to
					// "0" and i1 stays 0, so any version above 177 is offered.
					try {
						i1 = Integer.parseInt(sessionManager.getIgnoredVersion());
					} catch (Exception e) {
						sessionManager.setIgnoredVersion("0");
						e.printStackTrace();
					}
                    // hasNewVersion depends on versioncode alone and is set before the
                    // ignored-version check, so it stays true even when the user has ignored this
                    // version.
                    if (vo.versioncode > 177)
                    {
                        BaseApplication.hasNewVersion = true;

                    } else {
                        BaseApplication.hasNewVersion = false;

                    }
					// The popup is shown and the service bound only when the offered version is
					// above both 177 and the ignored version. A version equal to the ignored one
					// is not offered again.
					if (vo.versioncode > 177 && vo.versioncode > i1) {
						// The null check comes first so a missing forceupdate value doesn't throw.
						// Only the exact string "1" sets isForceUpdate, and nothing here sets it
						// back to false.
						if(null!=vo.forceupdate && vo.forceupdate.equals("1")){//强制更新
							isForceUpdate = true;
						}
						String newVersion=vo.getNewFeature();
						downloadProgressText.setText(Html.fromHtml(newVersion));
						// 忽略此版本：记住版本号后关闭弹框
						titleView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
									// This reads updateInfo when the button is clicked, not the vo
									// captured above, so it stores whatever updateInfo holds at
									// that moment.
									sessionManager.setIgnoredVersion("" + updateInfo.versioncode);
								updatePopup.dismiss();
							}
						});
						updatePopup.show();
						Intent intent = new Intent(context,
								DownLoadService.class);
						// The service is bound each time this branch runs. The reply Messenger is
						// handed over in onServiceConnected.
						bindService(intent, serviceConnection, BIND_AUTO_CREATE);
					}

					break;
			}
		};
	};
	private List<Integer> pendingCodes = new LinkedList<>();
	/**
	 * This handles replies from the download service. Codes 3, 5 and 6 are dispatched, and any
	 * other code is dropped.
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
	ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			serviceMessenger = new Messenger(service);
			// 把本地的Messenger交给下载服务，用于接收下载进度
			Messenger clientMessenger = new Messenger(serviceHandler);
			// A message with what 2 carries replyTo to register this side. Without replyTo the
			// service has no Messenger to send progress back to.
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
	private boolean isPanelLocked = false;
	private String loginMode = "";
	String instanceLogTag = "LoginActivity";

	// 关闭其他页面，并按启动参数（账号密码或单点登录签名）处理登录
	private void handleLaunchIntent() {
		// Every activity in the application's list is finished except LoginActivity instances. If
		// one finish throws, it is logged and the loop goes on.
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
		// Account and password extras take precedence over single sign-on extras. Both "zh" and
		// "mm" must be present.
		if (launchIntent.hasExtra("zh") && launchIntent.hasExtra("mm")) {
			accountInput.setText(launchIntent.getStringExtra("zh"));
			passwordInput.setText(launchIntent.getStringExtra("mm"));
			SharedPreferences.Editor editor = getSharedPreferences("personMessage", 0).edit();
			// With loginmode "1" the user is logged in straight away with the filled-in password.
			// With "0", "2", any other value or no value, a non-blank "xxdm" is needed to look up
			// the school with type "1". Otherwise the method returns without logging in.
			if (launchIntent.hasExtra("loginmode") && launchIntent.getStringExtra("loginmode") != null) {
				if (launchIntent.getStringExtra("loginmode").equals("0")) {
					editor.putString("loginmode", "0");
					editor.commit();
					if (!launchIntent.hasExtra("xxdm") || launchIntent.getStringExtra("xxdm") == null
							|| launchIntent.getStringExtra("xxdm").trim().length() <= 0) {
						return;
					}
					fetchSchoolInfo(launchIntent.getStringExtra("xxdm"), "1");
				} else if (launchIntent.getStringExtra("loginmode").equals("1")) {
					editor.putString("loginmode", "1");
					editor.commit();
					loginWithPassword(context);
				} else if (launchIntent.getStringExtra("loginmode").equals("2")) {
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
			BaseApplication.ssoUserId = launchIntent.getStringExtra("userid");
			BaseApplication.ssoTime = launchIntent.getStringExtra("time");
			BaseApplication.ssoSign = launchIntent.getStringExtra("sign");
			BaseApplication.ssoUserType = launchIntent.getStringExtra("usertype");
			accountInput.setText(BaseApplication.ssoUserId);
			// Single sign-on always stores loginmode "0" and looks up the school with type "2".
			SharedPreferences.Editor editor = getSharedPreferences("personMessage", 0).edit();
			editor.putString("loginmode", "0");
			editor.commit();
			if (!launchIntent.hasExtra("xxdm") || launchIntent.getStringExtra("xxdm") == null
					|| launchIntent.getStringExtra("xxdm").trim().length() <= 0) {
				return;
			}
			fetchSchoolInfo(launchIntent.getStringExtra("xxdm"), "2");
		} else {
			// As a fallback, the single sign-on fields held on this activity are used. All five
			// must be non-blank, and they are trimmed before being copied. If any is blank,
			// nothing happens.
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
								BaseApplication.ssoUserId = ssoUserId.trim();
								BaseApplication.ssoTime = ssoTime.trim();
								BaseApplication.ssoSign = ssoSign.trim();
								BaseApplication.ssoUserType = ssoUserType.trim();
								accountInput.setText(BaseApplication.ssoUserId);
								SharedPreferences.Editor editor = getSharedPreferences("personMessage", 0).edit();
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

	private void initScreen() {
		AppConfig.init(this);
		refreshGkkshVisibility();
		downloadProgressText.setMovementMethod(LinkMovementMethod.getInstance());
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		// 顶部背景图高度为屏幕宽度的2/5
		((ImageView) findViewById(R.id.myImageview_bg))
				.setLayoutParams(new LinearLayout.LayoutParams(-1, screenWidth * 2 / 5));
		initDeviceInfo();
		applyLoginMode(AppConfig.current.rzfs);
		DebugLog.log("Build.VERSION.SDK_INT=", "" + Build.VERSION.SDK_INT);
		// progressDialog is assigned before the update check and launch handling that follow.
		ProgressDialog dialog = new ProgressDialog(this);
		progressDialog = dialog;
		dialog.setIndeterminate(true);
		checkAppUpdate();
		handleLaunchIntent2();
	}
}
