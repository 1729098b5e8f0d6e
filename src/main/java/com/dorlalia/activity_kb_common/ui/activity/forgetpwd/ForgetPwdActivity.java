/*
 * Drives a password reset screen where the user picks a school and an identity (student or
 * teacher), then enters an account id and a phone number or e-mail. In phone mode the user also
 * enters a verification code and a new password. Once a school is known, initData posts to that
 * school's service URL for a reminder text, while requestPhoneCode and submitPasswordReset post to
 * AppConfig.managerUrl. The field loginMode ("phone" or "mail") decides which fields are shown and
 * checked; it is separate from the "0"/"1" value of AppConfig.getLoginMode, which decides how
 * userId is built. A broadcast receiver registered in onResume refreshes the school, and every
 * dialog plus the static input filter rely on appContext being set in onCreate.
 */
package com.dorlalia.activity_kb_common.ui.activity.forgetpwd;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.RegisterActivity;
import com.dorlalia.activity_kb_common.bean.PersonMessage;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import config.AppConfig;
import config.CodeCountDownTimer;
import config.ColorUtil;
import config.DrawableUtil;
import config.ParamEncoder;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import network.HttpRequest;
import network.HttpRequest.HttpMode;
import network.HttpRequest.ResponseCallback;

public class ForgetPwdActivity extends ValvotorBtnActivity {
	/**
	 * Static so that the static addSpaceFilter can build its dialog. It is only assigned in
	 * onCreate, so the filter and every dialog on this screen need onCreate to have run first.
	 */
	public static Context appContext;
	public int flagNone = 0;
	public int flagOne = 1;
	/**
	 * Recovery channel set by the two mode buttons, either "phone" or "mail". It starts as
	 * "phone", which matches the numeric input type that initView gives contentInput.
	 */
	private String loginMode = "phone";//选择的模式
	protected boolean passwordVisible = false;
	public int maxLength = 100;
	public String defaultText = "";
	private LinearLayout userTypeLayout;
	private LinearLayout rootLayout;
	private EditText contentInput,codeInput,newPasswordInput,loginIdInput;//用户昵称 验证码 新密码 学号工号
	private TextView nextButton, codeButton,teacherText,studentText,schoolText;//下一步，获取验证码,老师，学生,学校
	private TextView phoneModeButton, mailModeButton, tipText, remindText; // 模式选择按钮,提示
	/**
	 * Holds "STU" or "TEA" once a student or teacher row or icon is tapped, and stays null until
	 * then. The validation chains check it for null or empty before they call equals on it.
	 */
	private String userType; //用户类型
	private ImageView teacherIcon,studentIcon,pwdToggleImage;
	private RelativeLayout studentLayout,teacherLayout;
	/**
	 * Created once with the activity. onResume registers it and onDestroy unregisters it.
	 */
	private SchoolChangeReceiver schoolChangeReceiver= new SchoolChangeReceiver();
	/**
	 * Only created after the server accepts a code request, so it stays null until then; onDestroy
	 * checks for that before cancelling.
	 */
	private CodeCountDownTimer countDownTimer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		// Must run before initView, since initView and addSpaceFilter build dialogs and drawables
		// from appContext.
		appContext=this;
		tvTitle.setText(R.string.reset_mpd);

		initView();
	}

	/**
	 * Installs a filter that rejects a typed space. When the inserted text equals exactly " ", it
	 * shows a non-cancelable notice and returns "" so nothing is inserted. Returning null keeps
	 * any other input as typed. setFilters replaces whatever filters the EditText already had.
	 */
	public static void addSpaceFilter(EditText editText) {
		InputFilter filter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// The comparison is against a single space, so only an insertion made of exactly
				// that one character is caught.
				if (source.equals(" ")) {
					CustomDialog alert = new CustomDialog.Builder(appContext)
							.setMessage(appContext.getText(R.string.mimajiaoyan).toString())
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
								}
							}).create();
					alert.setCancelable(false);
					alert.show();
					return "";
				}
				return null;
			}
		};
		editText.setFilters(new InputFilter[]{filter});
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 321 is handled, and only on Android 6.0 (M) and later. Just the first
		// permission and its first result are read.
		if (requestCode == 321 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int grantResult = grantResults[0];
			// A granted result shows a non-cancelable confirmation and leaves the screen open.
			if (grantResult == PackageManager.PERMISSION_GRANTED) {
				CustomDialog alert = new CustomDialog.Builder(appContext)
						.setMessage("权限获取成功")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						}).create();
				alert.setCancelable(false);
				alert.show();

			} else {
				// 判断是否勾选禁止后不再询问
				boolean showRequestPermission = shouldShowRequestPermissionRationale(permissions[0]);
				// shouldShowRequestPermissionRationale returns false after the user chose not to
				// be asked again. That case leads to the settings dialog, while a plain denial
				// closes this screen.
				if (!showRequestPermission) {
					showPermissionDeniedDialog(); // 永久拒绝
				} else {
					finish();
				}
			}
		}
	}

	/**
	 * Non-cancelable dialog: the positive button opens the app's system settings page and the
	 * negative button only dismisses it.
	 */
	private void showPermissionDeniedDialog() {
		CustomDialog alert = new CustomDialog.Builder(appContext)
				.setMessage("短信读取权限不可用，请在-应用设置-权限-中，允许示例应用使用短信读取权限来保存用户验证码数据。")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						openAppSettings();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).create();
		alert.setCancelable(false);
		alert.show();
	}

	/**
	 * 跳转APP设置页，开启相关权限
	 */
	private void openAppSettings() {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.fromParts("package", getPackageName(), null));
		// Request code 123 is matched in onActivityResult, which re-checks the permission when the
		// user comes back from settings.
		startActivityForResult(intent, 123);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 123) {
			// 权限Dialog
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// Only the first entry, READ_SMS, is checked. When it is now granted, the dialog
				// field is dismissed if it is showing.
				if (androidx.core.content.ContextCompat.checkSelfPermission(ForgetPwdActivity.this, smsPermissions[0]) == PackageManager.PERMISSION_GRANTED) {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
				}
			}
		}
	}

	/**
	 * Dismissed in onActivityResult once READ_SMS has been granted.
	 */
	private AlertDialog dialog;
	/**
	 * onActivityResult reads only index 0 of this array.
	 */
	private String[] smsPermissions = new String[]{Manifest.permission.READ_SMS,Manifest.permission.RECEIVE_SMS};


	/**
	 * Looks up the views and sets input types. When a school name is already stored, it shows that
	 * name, enables or disables the buttons for that school and loads the reminder. It then wires
	 * the listeners, hides the two right-side title areas, sets the new-password hint and builds
	 * the tip text.
	 */
	private void initView() {
		rootLayout = findViewById(R.id.root);
		schoolText= findViewById(R.id.tv_school);
		studentIcon = findViewById(R.id.stu_icon);
		teacherIcon = findViewById(R.id.tea_icon);
		nextButton = findViewById(R.id.forget_next);//下一步按钮
		codeButton = findViewById(R.id.general_yzm_tv);//获取验证码按钮
		contentInput=findViewById(R.id.gregory_content_tip_text);
		contentInput.setInputType(InputType.TYPE_CLASS_PHONE);
		studentLayout=findViewById(R.id.stu_lay);
		teacherLayout=findViewById(R.id.tea_lay);
		loginIdInput=findViewById(R.id.gregory_loginid);//登陆id（学号工号）
		codeInput=findViewById(R.id.gregory_yzm_tip_text);
		newPasswordInput=findViewById(R.id.gregory_newpwd_tip_text);
		newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//设置密码
		newPasswordInput.setTypeface(Typeface.DEFAULT);//设置新密码输入密码样式
		// Applied after the input type is set, so any space typed into the new password is dropped
		// and a warning is shown.
		addSpaceFilter(newPasswordInput);
		pwdToggleImage =findViewById(R.id.general_newpwd_img);
		tipText = findViewById(R.id.forget_tip);
		remindText = findViewById(R.id.remind);
		studentText=findViewById(R.id.stu);
		teacherText=findViewById(R.id.tea);
		phoneModeButton = findViewById(R.id.btnModule1); // 手机模式
		mailModeButton = findViewById(R.id.btnModule2); // 邮件模式
		contentInput=findViewById(R.id.gregory_content_tip_text);
		contentInput.setInputType(InputType.TYPE_CLASS_NUMBER); // 默认手机模式，数字输入
		userTypeLayout = findViewById(R.id.usertype_ll);

		// 为设置学校做准备
		if (!AppConfig.currentUser.xxmc.equals("")) {
			schoolText.setText(AppConfig.currentUser.xxmc);
			PersonMessage personMessage = AppConfig.currentUser;
			if (personMessage != null) {
				String xxdm = personMessage.xxdm;
				// For the one school code compared here, the reset is blocked: confirming the
				// dialog disables both buttons and gives them the gray style. Any other school
				// enables them with the blue style.
				if (xxdm != null && xxdm.equals("10740")) {
					CustomDialog alert = new CustomDialog.Builder(appContext)
							.setMessage("示例学院暂不支持忘记密码功能！")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
									codeButton.setEnabled(false);
									codeButton.setTextColor(Color.parseColor("#666666"));
									nextButton.setEnabled(false);
									nextButton.setBackground(DrawableUtil.getDrawable(appContext, R.drawable.gray_btn_radius));
								}
							}).create();
					alert.setCancelable(false);
					alert.show();
				} else {
					codeButton.setEnabled(true);
					codeButton.setTextColor(Color.parseColor("#428EE4"));
					nextButton.setEnabled(true);
					nextButton.setBackground(DrawableUtil.getDrawable(appContext, R.drawable.blue_btn_radius));
				}
			} else {
				codeButton.setEnabled(true);
				codeButton.setTextColor(Color.parseColor("#428EE4"));
				nextButton.setEnabled(true);
				nextButton.setBackground(DrawableUtil.getDrawable(appContext, R.drawable.blue_btn_radius));
			}
			// Runs after the button state is set. It hides any old reminder and requests the one
			// for the current school.
			initData();

		}

		bindListeners(); //onclick监听
		HideRight1AreaBtn();
		HideRight2AreaBtn();
		// Server login mode "1" uses the phone-password hint and hides tipText. Otherwise the hint
		// follows the authentication method rzfs, and an rzfs not in this list keeps the layout's
		// own hint.
		if (AppConfig.getLoginMode(appContext).equals("1")) {
			newPasswordInput.setHint(R.string.phone_pw);
			tipText.setVisibility(View.GONE);
		} else {
			// 根据登录方式更改 “新密码”提示
			if (AppConfig.currentUser.rzfs.equals("APP_JW")) {
				newPasswordInput.setHint(R.string.ea_pw);
			}else if (AppConfig.currentUser.rzfs.equals("APP_XZ")) {
				newPasswordInput.setHint(R.string.ea_pw_xz);
			}else if (AppConfig.currentUser.rzfs.equals("APP_KY")) {
				newPasswordInput.setHint(R.string.ea_pw_ky);
			}else if (AppConfig.currentUser.rzfs.equals("APP_RL")) {
				newPasswordInput.setHint(R.string.ea_pw_rl);
			}
			else if (AppConfig.currentUser.rzfs.equals("APP_OA")) {
				newPasswordInput.setHint(R.string.ea_pw_oa);
			}
			tipText.setVisibility(View.VISIBLE);

		}

		// Appends a fixed notice to tipText's current text. The span runs from the old text's
		// length to the combined length, so only the appended sentence is colored. For example, if
		// tipText held 12 characters, the span covers index 12 up to the end.
		String builder = tipText.getText().toString()
				+"(通过电子邮箱重置密码的功能近期会关闭，请尽快绑定手机号码，使用通过手机号码重置密码的功能)";
		SpannableString spannableString = new SpannableString(builder);
		spannableString.setSpan(new ForegroundColorSpan(
						ColorUtil.getColor(appContext, R.color.generay_listview_lable_value)),
				tipText.getText().toString().length(), builder.toString().length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
	/**
	 * Reacts only to the "com.register.adapter1" action. It reloads the current user through
	 * AppConfig.loadPersonMessage, shows the new school name, fetches that school's reminder and
	 * repeats the per-school button check from initView.
	 */
	class SchoolChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.register.adapter1".equals(intent.getAction())) {
				//更新学校名称
				AppConfig.loadPersonMessage(ForgetPwdActivity.this);
				schoolText.setText(AppConfig.currentUser.xxmc);
				initData();

				PersonMessage personMessage = AppConfig.currentUser;
				if (personMessage != null) {
					String xxdm = personMessage.xxdm;
					if (xxdm != null && xxdm.equals("10740")) {
						CustomDialog alert = new CustomDialog.Builder(appContext)
								.setMessage("示例学院暂不支持忘记密码功能！")
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
										codeButton.setEnabled(false);
										codeButton.setTextColor(Color.parseColor("#666666"));
										nextButton.setEnabled(false);
										nextButton.setBackground(DrawableUtil.getDrawable(appContext, R.drawable.gray_btn_radius));
									}
								}).create();
						alert.setCancelable(false);
						alert.show();
					} else {
                        codeButton.setEnabled(true);
                        codeButton.setTextColor(Color.parseColor("#428EE4"));
                        nextButton.setEnabled(true);
                        nextButton.setBackground(DrawableUtil.getDrawable(appContext, R.drawable.blue_btn_radius));
                    }
				} else {
                    codeButton.setEnabled(true);
                    codeButton.setTextColor(Color.parseColor("#428EE4"));
                    nextButton.setEnabled(true);
                    nextButton.setBackground(DrawableUtil.getDrawable(appContext, R.drawable.blue_btn_radius));
                }
			}
		}
	}
	/**
	 * Fetches the per-school reminder by posting action "hqmmgz" with rzfs, xxdm and the server
	 * login mode. It adds gn "sjh_czmm" when that mode is "1" and "czmm" otherwise. The reminder
	 * is shown only when the reply has flag "1" and a non-blank content; any other reply,
	 * including one that fails to parse, leaves it hidden.
	 */
	private void initData() {
		// Hidden first so that a reminder from a previously selected school does not stay on
		// screen while the new one loads.
		remindText.setVisibility(View.GONE);
		// Unlike the code and reset requests, which go to AppConfig.managerUrl, this request uses
		// the current user's own serviceUrl.
		String cloudUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "hqmmgz");
		params.put("rzfs", AppConfig.currentUser.rzfs);
		params.put("xxdm", AppConfig.currentUser.xxdm);
		String loginMode = AppConfig.getLoginMode(appContext);
		params.put("loginmode",loginMode);
		if (loginMode.equals("1")) {
			params.put("gn", "sjh_czmm");
		}else{
			params.put("gn", "czmm");
		}

		HttpMode httpMode=HttpMode.HTTP_DEFALUT;
		HttpRequest request = new HttpRequest(appContext);
		request.setUrl(cloudUrl);
		request.setParams(params);
		request.setMethod("POST");
		request.setCallback(new ResponseCallback() {
			@Override
			public boolean validate(String content) {
				// Accepts every response body, so every reply reaches callback.
				return true;
			}

			@Override
			public void callback(String content) {
				try {
					JSONObject message = new JSONObject(content);
					// getString throws when "flag" or "content" is missing. Control then lands in
					// the empty catch, with the reminder still hidden from the start of initData.
					if (message.getString("flag").trim().equals("1")) {
						//从服务器中取得的remind里边的用户的提示(空值处理）
						if (!message.getString("content").trim().isEmpty()) {
							remindText.setVisibility(View.VISIBLE);
							remindText.setText(message.getString("content").trim());
						} else {
							remindText.setVisibility(View.GONE);
						}
					} else {
						remindText.setVisibility(View.GONE);

					}
				}catch (Exception ex) {

				}
			}

			@Override
			public void callbackError(Exception ex) {
				CustomDialog alert = new CustomDialog.Builder(appContext)
						.setMessage(ForgetPwdActivity.this.getText(R.string.wlljcw).toString()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						}).create();
				alert.setCancelable(false);
				alert.show();
			}

		});
		request.execute(appContext, "login", httpMode,getString(R.string.loading_002));

	}
/**
 *  bindListeners（）主要调用外面的 学校选择，登陆，获取验证码，选择手机模式，邮件模式，选择学生，老师，显示和隐藏密码
 */
	private void bindListeners() {
		// Tapping the blank root area hides the soft keyboard for the tapped view's window.
		rootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		});
		// Opens RegisterActivity and hides the keyboard without waiting for a result. schoolText
		// changes only in initView and in SchoolChangeReceiver.
		schoolText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent rgintent = new Intent(ForgetPwdActivity.this, RegisterActivity.class);
				startActivity(rgintent);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		});


		// Runs the checks in order and stops at the first failure with a non-cancelable dialog;
		// submitPasswordReset is only called when every check passes. Inside this handler,
		// loginmode is the server's "0"/"1" value, while ForgetPwdActivity.this.loginMode is the
		// "phone"/"mail" channel.
		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String loginmode = AppConfig.getLoginMode(appContext);
				// The phone channel checks school, identity, account id, phone number, code and
				// new password, in that order.
				if (ForgetPwdActivity.this.loginMode.equals("phone")) {
					if (schoolText.getText().toString().equals("")) {
						CustomDialog alert = new CustomDialog.Builder(appContext)
								.setMessage(getText(R.string.st_choise).toString()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}
								}).create();
						alert.setCancelable(false);
						alert.show();
					} else if (TextUtils.isEmpty(userType != null ? userType : "")) {
						CustomDialog alert = new CustomDialog.Builder(appContext)
								.setMessage(getText(R.string.choice_identity).toString()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}
								}).create();
						alert.setCancelable(false);
						alert.show();
					} else if (TextUtils.isEmpty(loginIdInput.getText().toString())) {
						// userType cannot be null here, because the previous branch already
						// stopped on a null or empty identity.
						if (userType .equals("STU")) {
							CustomDialog alert = new CustomDialog.Builder(appContext)
									.setMessage(getText(R.string.qsrndxh).toString()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.cancel();
										}
									}).create();
							alert.setCancelable(false);
							alert.show();
						} else if (userType .equals("TEA")) {
							CustomDialog alert = new CustomDialog.Builder(appContext)
									.setMessage(getText(R.string.qsrndgh).toString()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.cancel();
										}
									}).create();
							alert.setCancelable(false);
							alert.show();
						}
					} else if (TextUtils.isEmpty(contentInput.getText().toString())) {
						if (loginMode.equals("phone")) {
							CustomDialog alert = new CustomDialog.Builder(appContext)
									.setMessage(getText(R.string.qsrndsjh).toString()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.cancel();
										}
									}).create();
							alert.setCancelable(false);
							alert.show();
						} else {
							CustomDialog alert = new CustomDialog.Builder(appContext)
									.setMessage("请输入邮箱").setPositiveButton("确定", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.cancel();
										}
									}).create();
							alert.setCancelable(false);
							alert.show();
						}
					} else if (TextUtils.isEmpty(codeInput.getText().toString())) {
						CustomDialog alert = new CustomDialog.Builder(appContext)
								.setMessage(getText(R.string.qsrndyzm).toString()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}
								}).create();
						alert.setCancelable(false);
						alert.show();
					} else if (TextUtils.isEmpty(newPasswordInput.getText().toString())) {
						CustomDialog alert = new CustomDialog.Builder(appContext)
								.setMessage(getText(R.string.qsrxmm).toString()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}
								}).create();
						alert.setCancelable(false);
						alert.show();
					} else {
						submitPasswordReset(appContext);
					}
				} else if (ForgetPwdActivity.this.loginMode.equals("mail")) {
					if (!loginmode.equals("1") && TextUtils.isEmpty(userType != null ? userType.toString() : "")) {
						CustomDialog alert = new CustomDialog.Builder(appContext)
								.setMessage("请选择您的身份").setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}
								}).create();
						alert.setCancelable(false);
						alert.show();
					} else if (TextUtils.isEmpty(loginIdInput.getText().toString())) {
						CustomDialog alert = new CustomDialog.Builder(appContext)
								.setMessage("请输入登录账号").setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}
								}).create();
						alert.setCancelable(false);
						alert.show();
					} else if (TextUtils.isEmpty(contentInput.getText().toString())) {
						if (loginMode.equals("phone")) {
							CustomDialog alert = new CustomDialog.Builder(appContext)
									.setMessage("请输入手机号").setPositiveButton("确定", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.cancel();
										}
									}).create();
							alert.setCancelable(false);
							alert.show();
						} else {
							CustomDialog alert = new CustomDialog.Builder(appContext)
									.setMessage("请输入邮箱").setPositiveButton("确定", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.cancel();
										}
									}).create();
							alert.setCancelable(false);
							alert.show();
						}
					} else {
						submitPasswordReset(appContext);
					}
				}
			}
		});
		// Checks school name, identity, account id and the contact field in order, returning at
		// the first gap. Only then does it ask the server to send a code.
		codeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AppConfig.getLoginMode(appContext);
				String schoolName = schoolText.getText().toString();
				if (TextUtils.isEmpty(schoolName == null ? "" : schoolText.getText().toString())) {
					CustomDialog alert = new CustomDialog.Builder(appContext)
							.setMessage("请选择您的学校").setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
								}
							}).create();
					alert.setCancelable(false);
					alert.show();
					return;
				}
				if (TextUtils.isEmpty(userType != null ? userType.toString() : "")) {
					CustomDialog alert = new CustomDialog.Builder(appContext)
							.setMessage(getText(R.string.choice_identity).toString()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
								}
							}).create();
					alert.setCancelable(false);
					alert.show();
					return;
				}
				if (TextUtils.isEmpty(loginIdInput.getText().toString())) {
					// The identity check above has already returned on a null or empty userType,
					// so equals is not called on null.
					if (userType .equals("STU")) {
						CustomDialog alert = new CustomDialog.Builder(appContext)
								.setMessage(getText(R.string.qsrndxh).toString()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}
								}).create();
						alert.setCancelable(false);
						alert.show();
					} else if (userType .equals("TEA")) {
						CustomDialog alert = new CustomDialog.Builder(appContext)
								.setMessage(getText(R.string.qsrndgh).toString()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}
								}).create();
						alert.setCancelable(false);
						alert.show();
					}
					// Also returns when userType is neither "STU" nor "TEA", in which case no
					// dialog appears.
					return;
				}
				if (TextUtils.isEmpty(contentInput.getText().toString())) {
					if (loginMode.equals("phone")) {
						CustomDialog alert = new CustomDialog.Builder(appContext)
								.setMessage(getText(R.string.qsrndsjh).toString()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}
								}).create();
						alert.setCancelable(false);
						alert.show();
					} else {
						CustomDialog alert = new CustomDialog.Builder(appContext)
								.setMessage("请输入邮箱").setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}
								}).create();
						alert.setCancelable(false);
						alert.show();
					}
				} else {
					requestPhoneCode(appContext);
				}
			}
		});

		// Switches to the phone channel. It shows the code field, password field, code button and
		// visibility toggle, sets numeric input, and clears the contact, code and password fields
		// so values typed for the other channel are not sent.
		phoneModeButton.setOnClickListener(new View.OnClickListener() {
			//找回密码方式，手机模式
			@Override
			public void onClick(View v) {
				ForgetPwdActivity.this.loginMode = "phone";
				((TextView) ForgetPwdActivity.this.findViewById(R.id.content_tip)).setHint("请输入您绑定的手机号，验证手机号后即可修改密码");
				((EditText) ForgetPwdActivity.this.findViewById(R.id.gregory_content_tip_text)).setHint("请输入您的手机号码");
				ForgetPwdActivity.this.phoneModeButton.setTextColor(ColorUtil.getColor(appContext, R.color.generay_titlebar_bg));
				ForgetPwdActivity.this.mailModeButton.setTextColor(ColorUtil.getColor(appContext, R.color.text_black));
				codeInput.setVisibility(View.VISIBLE);
				newPasswordInput.setVisibility(View.VISIBLE);
				codeButton.setVisibility(View.VISIBLE);
				pwdToggleImage.setVisibility(View.VISIBLE);
				((EditText)findViewById(R.id.gregory_content_tip_text)).setInputType(InputType.TYPE_CLASS_NUMBER);
				((EditText)findViewById(R.id.gregory_content_tip_text)).setText("");
				codeInput.setText("");
				newPasswordInput.setText("");
			}
		});

		// Switches to the mail channel. It hides the code, password, toggle and code-button views,
		// sets e-mail input and clears the fields. It also re-enables contentInput, which a
		// successful code request disables.
		mailModeButton.setOnClickListener(new View.OnClickListener() {
			//找回密码方式，邮箱模式
			@Override
			public void onClick(View v) {
				ForgetPwdActivity.this.loginMode = "mail";
				((TextView) ForgetPwdActivity.this.findViewById(R.id.content_tip)).setHint("请输入您绑定的邮箱，验证邮箱后即可修改密码");
				((EditText) ForgetPwdActivity.this.findViewById(R.id.gregory_content_tip_text)).setHint("请输入您的邮箱");
				ForgetPwdActivity.this.mailModeButton.setTextColor(ColorUtil.getColor(appContext, R.color.generay_titlebar_bg));
				ForgetPwdActivity.this.phoneModeButton.setTextColor(ColorUtil.getColor(appContext, R.color.generay_listview_lable_value));
				codeInput.setVisibility(View.GONE);
				newPasswordInput.setVisibility(View.GONE);
				pwdToggleImage.setVisibility(View.GONE);
				codeButton.setVisibility(View.GONE);
				((EditText)findViewById(R.id.gregory_content_tip_text)).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				((EditText)findViewById(R.id.gregory_content_tip_text)).setText("");
				contentInput.setEnabled(true);
				codeInput.setText("");
				newPasswordInput.setText("");
			}
		});
		// The layout and the icon for the same identity set identical state, so tapping either one
		// selects it. The login-id hint changes to the student or teacher number string.
		studentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				userType="STU";
				studentIcon.setBackground(DrawableUtil.getDrawable(appContext,R.mipmap.item_sel));
				teacherIcon.setBackground(DrawableUtil.getDrawable(appContext,R.mipmap.item_non));
				loginIdInput.setHint(R.string.xh);
			}
		});
		teacherLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				userType="TEA";
				studentIcon.setBackground(DrawableUtil.getDrawable(appContext,R.mipmap.item_non));
				teacherIcon.setBackground(DrawableUtil.getDrawable(appContext,R.mipmap.item_sel));
				loginIdInput.setHint(R.string.gh);
			}
		});
		// Same effect as tapping studentLayout.
		studentIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				userType="STU";
				studentIcon.setBackground(DrawableUtil.getDrawable(appContext,R.mipmap.item_sel));
				teacherIcon.setBackground(DrawableUtil.getDrawable(appContext,R.mipmap.item_non));
				loginIdInput.setHint(R.string.xh);
			}
		});
		// Same effect as tapping teacherLayout.
		teacherIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				userType="TEA";
				studentIcon.setBackground(DrawableUtil.getDrawable(appContext,R.mipmap.item_non));
				teacherIcon.setBackground(DrawableUtil.getDrawable(appContext,R.mipmap.item_sel));
				loginIdInput.setHint(R.string.gh);
			}
		});

		// passwordVisible is flipped only after the change. So the first tap, with the flag still
		// false, reveals the text and shows the pwd_close icon, and the next tap masks it again
		// with pwd_open.
		pwdToggleImage.setOnClickListener(new View.OnClickListener() {
			//新密码的显示与隐藏
			@Override
			public void onClick(View v) {
				if (!passwordVisible) {
					newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					pwdToggleImage.setImageResource(R.mipmap.pwd_close);
				} else {
					newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
					pwdToggleImage.setImageResource(R.mipmap.pwd_open);
				}
				passwordVisible=!passwordVisible;

				newPasswordInput.postInvalidate();
				Editable text = newPasswordInput.getText();
				// The selection is set to the text length so the cursor sits after the last
				// character once the display changes.
				if (text instanceof Spannable) {
					Spannable spanText = text;
					Selection.setSelection(spanText, text.length());
				}
			}
		});
	}
/**
 * 获取验证码
 */
	private void requestPhoneCode(Context context) {
		// The code request sends phonenum as the trimmed contact field, a fixed validate "1", the
		// identity, the server login mode and BaseApplication.verifyCodeType.
		Map<String, String> params = new HashMap<String, String>();

		params.put("action", "obtainPhoneVerification");
		params.put("phonenum", "" + contentInput.getText().toString().trim());
		params.put("validate", "1");
		String loginmode = AppConfig.getLoginMode(appContext);
		params.put("usertype",userType);
		// In mode "0", userId joins the school code and the account id with "_". For example,
		// school code "12345" and id "2021001" give "12345_2021001". Any other mode uses the
		// trimmed contact field itself.
		if (loginmode.equals("0")) {
			params.put("userId", AppConfig.currentUser.xxdm+"_"+loginIdInput.getText());
		}else {
			params.put("userId", contentInput.getText().toString().trim());
		}
		params.put("loginmode", loginmode);
		// The same verifyCodeType is sent again with the reset request.
		params.put("yzmlx", BaseApplication.verifyCodeType);

		HttpMode httpMode=HttpMode.HTTP_DEFALUT;
		HttpRequest request = new HttpRequest(context);
		request.setUrl(AppConfig.managerUrl + "/wap/wapController.jsp");
		request.setParams(params);
		request.setMethod("POST");
		request.setCallback(new ResponseCallback() {
			@Override
			public boolean validate(String content) {
				return true;
			}

			@Override
			public void callback(String content) {
				try {
					JSONObject message = new JSONObject(content);
					String state = message.getString("state").trim();
					// State "0" means the code was sent. The countdown takes over codeButton, and
					// the contact and account fields are locked so that the reset is submitted for
					// the same number and account.
					if (state.equals("0")) {
						countDownTimer = new CodeCountDownTimer(codeButton, 600000L, 1000L);
						countDownTimer.start();
						ToastUtil.show(appContext, ForgetPwdActivity.this.getText(R.string.success_008), Toast.LENGTH_SHORT);//提醒短信已发送
						if(contentInput!=null) {
							contentInput.setEnabled(false);
						}
						if(loginIdInput!=null) {
							loginIdInput.setEnabled(false);
						}

					} else{
						CustomDialog alert = new CustomDialog.Builder(appContext)
								.setMessage(message.getString("msg"))
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}
								}).create();
						alert.setCancelable(false);
						alert.show();
					}
				} catch (Exception e) {
					// Reached for unparsable bodies or a missing "state" or "msg" key; no timer
					// starts and no field is locked.
					ToastUtil.show(appContext, "服务器无数据返回");
				}
			}

			@Override
			public void callbackError(Exception ex) {
				// On a transport failure the fields stay editable and no countdown starts.
				CustomDialog alert = new CustomDialog.Builder(appContext)
						.setMessage("当前网络连接不可用，请检查网络设置！")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						}).create();
				alert.setCancelable(false);
				alert.show();

			}

		});
		request.execute(context, "login", httpMode, getString(R.string.loading_002));

	}

	/**
	 * Sends the reset with value set to the trimmed contact field and yzm to the code. newpwd is
	 * the ParamEncoder-encoded password plus pwdsfzm "1" when pwdEncryptFlag is "1", and the
	 * trimmed plain text otherwise. userId follows the same "0"/other rule as requestPhoneCode. In
	 * mail mode the code and password fields are hidden and were cleared on switching, so those
	 * values go out empty.
	 */
	private void submitPasswordReset(Context context) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "modifyPswReset");
		params.put("value", "" + contentInput.getText().toString().trim());

		params.put("yzm", "" + codeInput.getText().toString().trim());
		params.put("yzmlx", BaseApplication.verifyCodeType);
		if (BaseApplication.pwdEncryptFlag.equals("1")) {
			// The password is trimmed in both branches, before encoding here.
			String mima= ParamEncoder.encode(newPasswordInput.getText().toString().trim());
			params.put("newpwd",mima );
			params.put("pwdsfzm", "1");//加密标识，1是加密，其他不加密
		}else{
			params.put("newpwd", newPasswordInput.getText().toString().trim());
		}

		// Sent as "phone" for both channels.
		params.put("way", "phone");
		String loginmode = AppConfig.getLoginMode(appContext);
		params.put("loginmode", AppConfig.getLoginMode(appContext));
		if (loginmode.equals("0")) {
			params.put("userId", AppConfig.currentUser.xxdm+"_"+loginIdInput.getText());
		}else {
			params.put("userId", contentInput.getText().toString().trim());
		}
		params.put("usertype",userType);

		HttpMode httpMode=HttpMode.HTTP_DEFALUT;
		HttpRequest request = new HttpRequest(context);
		request.setUrl(AppConfig.managerUrl + "/wap/wapController.jsp");
		request.setParams(params);
		request.setMethod("POST");
		request.setCallback(new ResponseCallback() {
			@Override
			public boolean validate(String content) {
				return true;
			}

			@Override
			public void callback(String content) {
				try {
					JSONObject message = new JSONObject(content);
					String state = "";
					// The success code differs by channel. Mail treats state "0" as success and
					// closes the screen once the message dialog is confirmed. Phone treats state
					// "1" as success, shows a toast and closes at once.
					if (ForgetPwdActivity.this.loginMode.equals("mail")) {
						state = message.getString("state").trim();
						if (state.equals("0")) {
							// 邮件响应信息
							final String msg =message.getString("msg");
							CustomDialog alert = new CustomDialog.Builder(appContext)
									.setMessage(msg).setPositiveButton("确定", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.cancel();
											finish();
										}
									}).create();
							alert.setCancelable(false);
							alert.show();
						} else {
							// A failed mail reset shows msg only when it is non-empty after
							// trimming; a blank msg produces no dialog.
							String msg = message.getString("msg").trim();
							if(msg!=null) {
								if (!msg.equals("")) {
									CustomDialog alert = new CustomDialog.Builder(appContext)
											.setMessage(message.getString("msg")).setPositiveButton("确定", new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													dialog.cancel();
												}
											}).create();
									alert.setCancelable(false);
									alert.show();

								}
							}

						}
					}
					else {
						state = message.getString("state").trim();

						if (state.equals("1")) {
							ToastUtil.show(appContext, ForgetPwdActivity.this.getText(R.string.success_008), Toast.LENGTH_SHORT);
							finish();
						} else {
							// In phone mode a blank msg is replaced by a generic failure message;
							// otherwise the server's own text is shown.
							String msg = message.getString("msg");

							if(msg!=null) {
								if (msg.trim().equals("")) {
									CustomDialog alert = new CustomDialog.Builder(appContext)
											.setMessage("重置密码失败,请确保账号，身份，验证码的正确性").setPositiveButton("确定", new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													dialog.cancel();
												}
											}).create();
									alert.setCancelable(false);
									alert.show();

								} else {
									CustomDialog alert = new CustomDialog.Builder(appContext)
											.setMessage(message.getString("msg")).setPositiveButton("确定", new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													dialog.cancel();
												}
											}).create();
									alert.setCancelable(false);
									alert.show();
								}
							}else{
								CustomDialog alert = new CustomDialog.Builder(appContext)
										.setMessage("重置密码失败,请确保账号，身份，验证码的正确性").setPositiveButton("确定", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												dialog.cancel();
											}
										}).create();
								alert.setCancelable(false);
								alert.show();
							}
						}
					}
				} catch (Exception e) {
					// Unparsable replies or a missing "state" or "msg" key show the same generic
					// failure text as a toast.
					ToastUtil.show(appContext, "重置密码失败,请确保账号，身份，验证码的正确性");
				}
			}

			@Override
			public void callbackError(Exception ex) {
				// A transport failure leaves the screen open with every input unchanged, so the
				// user can try again.
				CustomDialog alert = new CustomDialog.Builder(appContext)
						.setMessage("当前网络连接不可用，请检查网络设置！")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						}).create();
				alert.setCancelable(false);
				alert.show();

			}

		});
		request.execute(context, "login", httpMode, getString(R.string.loading_002));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the school receiver and cancels any running countdown, so the countdown
		// stops updating codeButton after the screen is gone.
		BaseApplication.broadcastManager.unregisterReceiver(schoolChangeReceiver);
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}

	}


	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.register.adapter1");
		// Unregisters before registering so that resuming again does not add the same receiver a
		// second time.
		BaseApplication.broadcastManager.unregisterReceiver(schoolChangeReceiver);
		BaseApplication.broadcastManager.registerReceiver(schoolChangeReceiver, filter);
	}
}
