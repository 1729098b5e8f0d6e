/*
 * Password-change screen for the signed-in user. onCreate binds the views and picks hints and a
 * footer note from the login mode and rzfs. It then reads the state, yxxgsjh and syzyz extras to
 * decide whether the phone-binding section shows, and ends by calling fetchPwdTip to load a
 * server-side hint. The code link calls requestPhoneCode against AppConfig.managerUrl, while the
 * OK button checks the fields locally and calls submitPasswordChange against the user's
 * serviceUrl. handleChangeResult then either clears the saved pwdStr and restarts at LoginActivity
 * or shows the server message. pageState, yxxgsjh and agreeCheck are shared by these steps, so
 * onCreate must fill them before any request is built.
 */
package com.dorlalia.activity_kb_common.ui.activity.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.LoginActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.NoMenuEditText;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import config.AppConfig;
import config.CodeCountDownTimer;
import config.DebugLog;
import config.ParamEncoder;

/**
 * tvTitle and context are used below but not declared here, so they come from ValvotorActivity.
 */
public class UpdateSecretActivity extends ValvotorActivity {
	/**
	 * @ClassName: UpdateSecretActivity
	 * @Description:修改密码的activity
	 * 
	 */

	RelativeLayout titleLayout;
	/**
	 * Current password; sent as oldpwd, either encoded or raw depending on
	 * BaseApplication.pwdEncryptFlag.
	 */
	MyEditText oldPwdEdit;
	/**
	 * New password; sent as newpwd only after it equals confirmPwdEdit exactly (untrimmed).
	 */
	MyEditText newPwdEdit;
	/**
	 * Confirmation field; it is only compared with newPwdEdit and is cleared when they differ.
	 */
	MyEditText confirmPwdEdit;
	/**
	 * Phone number used both for the code request and, when the phone section is active, for
	 * modifyPsw; it is disabled after a code is sent.
	 */
	NoMenuEditText phoneEdit;
	/**
	 * Verification code typed by the user, sent as yzm only when the phone section is active.
	 */
	NoMenuEditText codeEdit;
	TextView bottomMessageText;
	TextView schoolText;
	TextView accountText;
	TextView messageText;
	TextView getCodeText;
	/**
	 * Bound lazily in fetchPwdTip rather than in onCreate.
	 */
	TextView webHintText;


	Button okButton;
	LinearLayout rootLayout;
	LinearLayout phoneLayout;
	LinearLayout bindPhoneLayout;
	CheckBox agreeCheck;
	/**
	 * Holds the msg from the latest modifyPsw response, shown in the failure dialog.
	 */
	String resultMsg;

	private Context mContext;
	/**
	 * Replaced in onCreate by the "state" extra; "1" turns on the phone section and its checks.
	 */
	String pageState = "0";
	/**
	 * Set from the "syzyz" extra; "true" hides the phone layout and unchecks agreeCheck after the
	 * pageState logic runs.
	 */
	private String syzyz = "false";
	/**
	 * Set from the "yxxgsjh" extra (default "0") and sent with the hqmmgz request; with pageState
	 * "1", "0" checks agreeCheck, "1" unchecks it, and "2" unchecks it and hides the phone layout.
	 */
	private String yxxgsjh = "0";

	/*
	 * 弹出提示信息
	 */
	private void fetchPwdTip() {
		// Both hint views stay hidden until a response says otherwise, so a failed request leaves
		// no stale hint.
		webHintText = findViewById(R.id.web_hit);
		webHintText.setVisibility(View.GONE);
		bottomMessageText.setVisibility(View.GONE);
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "hqmmgz");
		params.put("rzfs", AppConfig.currentUser.rzfs);
		params.put("xxdm", AppConfig.currentUser.xxdm);
		params.put("yxxgsjh", yxxgsjh);
		String loginmode = AppConfig.getLoginMode(mContext);
		params.put("loginmode", loginmode);
		// verifyCodeType "6" wins over the login mode; otherwise loginmode "1" gives gn xgmmfph,
		// and any other mode (e.g. "0") gives xgmmfjw.
		if(BaseApplication.verifyCodeType.equals("6")){
			params.put("gn", "fstxgmm");
		}else{
			if (loginmode.equals("1")) {
				params.put("gn", "xgmmfph");
			} else {
				params.put("gn", "xgmmfjw");

			}
		}


		HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest httpRequest = new HttpRequest(mContext);
		httpRequest.setUrl(url);
		httpRequest.setParams(params);
		httpRequest.setMethod("POST");

		// validate accepts every result, so all parsing is done in callback.
		HttpRequest.ResponseCallback responseCallback = new HttpRequest.ResponseCallback() {
			@Override
			public boolean validate(String result) {
				return true;
			}

			@Override
			public void callback(String result) {
				try {
					JSONObject obj = new JSONObject(result);
					// The hint shows only when flag is "1" and the trimmed content is non-empty; a
					// parse or missing-key exception is caught with no action, so the view keeps
					// the GONE state set above.
					if (obj.getString("flag").trim().equals("1")) {
						if(!obj.getString("content").trim().isEmpty()){
							webHintText.setVisibility(View.VISIBLE);
							webHintText.setText(obj.getString("content").trim());
						}else{
							webHintText.setVisibility(View.GONE);
						}

					} else {
						webHintText.setVisibility(View.GONE);
					}
				} catch (Exception e) {

				}
			}

			@Override
			public void callbackError(Exception e) {
				// A non-cancelable dialog that only its own button dismisses; the hint stays
				// hidden.
				CustomDialog dialog = new CustomDialog.Builder(mContext)
						.setMessage(getText(R.string.wlljcw).toString()).setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						}).create();
				dialog.setCancelable(false);
				dialog.show();
			}
		};
		httpRequest.setCallback(responseCallback);
		// Runs with the "login" tag and shows the loading_002 text while waiting.
		httpRequest.execute(mContext, "login", httpMode, getString(R.string.loading_002));
	}

	private void requestPhoneCode() {
		Map<String, String> params = new HashMap<>();

		params.put("action", "obtainPhoneVerification");
		// The phone number is trimmed here, although the click handler only checked the untrimmed
		// text for emptiness.
		params.put("phonenum", phoneEdit.getText().toString().trim() + "");
		params.put("validate", "0");
		String loginmode = AppConfig.getLoginMode(this.mContext);

		params.put("usertype", AppConfig.currentUser.usertype);
		// In login mode "0" the account id is sent; in any other mode the typed phone number
		// doubles as userId.
		if (loginmode.equals("0")) {
			params.put("userId", AppConfig.currentUser.userid);
		} else {
			params.put("userId", phoneEdit.getText().toString().trim());
		}
		params.put("loginmode", loginmode);
		params.put("type", "3");
		params.put("yzmlx", BaseApplication.verifyCodeType);

		HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest httpRequest = new HttpRequest(context);
		// Codes come from the shared managerUrl, not the per-user serviceUrl used by the other two
		// requests.
		httpRequest.setUrl(AppConfig.managerUrl + "/wap/wapController.jsp");
		httpRequest.setParams(params);
		httpRequest.setMethod("POST");

		HttpRequest.ResponseCallback responseCallback = new HttpRequest.ResponseCallback() {

			@Override
			public boolean validate(String result) {
				return true;
			}

			@Override
			public void callback(String result) {
				try {
					JSONObject obj = new JSONObject(result);
					// state "0" means the code was sent: the countdown runs 10 * 60 * 1000 =
					// 600000 ms in 1000 ms ticks on getCodeText, and the phone field is locked to
					// the number the code went to.
					if(obj.getString("state").trim().equals("0")){
						CodeCountDownTimer timer = new CodeCountDownTimer(getCodeText, 10 * 60 * 1000L, 1000L);
						timer.start();
						ToastUtil.show(mContext, getText(R.string.success_008), Toast.LENGTH_SHORT);
						if(phoneEdit!=null){
							phoneEdit.setEnabled(false);
						}
					}else{
						// Any other state shows the server's msg in a dialog the user must
						// dismiss.
						CustomDialog dialog = new CustomDialog.Builder(UpdateSecretActivity.this.mContext)
								.setMessage(obj.getString("msg")).setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}
								}).create();
						dialog.setCancelable(false);
						dialog.show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(mContext, "获取验证码失败，请稍后重试", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void callbackError(Exception e) {
				CustomDialog dialog = new CustomDialog.Builder(UpdateSecretActivity.this.mContext)
						.setMessage("当前网络连接不可用，请检查网络设置！").setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						}).create();
				dialog.setCancelable(false);
				dialog.show();
			}
		};
		httpRequest.setCallback(responseCallback);
		httpRequest.execute(context, "login", httpMode, getString(R.string.loading_002));
	}


	/*
	* 禁止输入空格
	* */
	public void blockSpaces(EditText editText) {
		// setFilters replaces the field's whole filter list, so any earlier filters on these
		// fields are dropped.
		editText.setFilters(new InputFilter[]{new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end,
									   Spanned dest, int dstart, int dend) {
				//输入的内容为空格
				if (source.equals(" ")) {
					Toast.makeText(UpdateSecretActivity.this.mContext, UpdateSecretActivity.this.mContext.getText(R.string.mimajiaoyan), Toast.LENGTH_SHORT).show();
					// Returning "" discards a source equal to a single space and shows the
					// mimajiaoyan toast; returning null keeps the typed text as is.
					return "";
				}
				//输入的内容不为空格  这里注意返回null，而不是source
				return null;
			}
		}});
	}

	public void submitPasswordChange(final Context ctx) {
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

		Map<String, String> param = new HashMap<>();
		param.put("action", "modifyPsw");
		// phone and yzm are always present; they are empty strings unless pageState is "1" and the
		// agreement box is checked.
		if (pageState.equals("1") && agreeCheck.isChecked()) {
			param.put("phone", phoneEdit.getText().toString().trim());
			param.put("yzm", codeEdit.getText().toString().trim());
		} else {
			param.put("phone", "");
			param.put("yzm", "");
		}
		param.put("yzmlx", BaseApplication.verifyCodeType);
		// With pwdEncryptFlag "1", both passwords go through ParamEncoder.encode and pwdsfzm "1"
		// is added. Otherwise the raw, untrimmed text is sent with no pwdsfzm.
		if (BaseApplication.pwdEncryptFlag.equals("1")){
			param.put("oldpwd", ParamEncoder.encode(oldPwdEdit.getText().toString()));
			param.put("newpwd", ParamEncoder.encode(newPwdEdit.getText().toString()));

			param.put("pwdsfzm", "1");
		}else{
			param.put("oldpwd", oldPwdEdit.getText().toString());
			param.put("newpwd", newPwdEdit.getText().toString());
		}

		// usertype is lowercased here but sent unchanged in requestPhoneCode.
		param.put("usertype", AppConfig.currentUser.usertype.toLowerCase());
		String loginmode = AppConfig.getLoginMode(this.mContext);
		param.put("loginmode", loginmode);
		// Login mode "1" identifies the user by xqzh; any other mode uses userid.
		if (loginmode.equals("1")) {
			param.put("userid", AppConfig.currentUser.xqzh);
		} else {
			param.put("userid", AppConfig.currentUser.userid);
		}
		param.put("sjxh", Build.MODEL + "");

		HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest httpRequest = new HttpRequest(ctx);
		httpRequest.setUrl(url);
		httpRequest.setParams(param);
		// Unlike the two POST requests, this one is sent as GET.
		httpRequest.setMethod("GET");

		HttpRequest.ResponseCallback responseCallback = new HttpRequest.ResponseCallback() {

			@Override
			public boolean validate(String result) {
				return true;
			}

			@Override
			public void callback(String result) {
				DebugLog.log("limitjsonObjectRequest", result.toString());
				// Parsing and navigation are left to handleChangeResult.
				handleChangeResult(result);
			}

			@Override
			public void callbackError(Exception e) {
				// A network failure only shows a toast, and the form keeps its values.
				Toast.makeText(ctx, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
			}
		};
		httpRequest.setCallback(responseCallback);
		// Sent under the "secret" tag, with no loading text argument.
		httpRequest.execute(ctx, "secret", httpMode);
	}

	public void handleChangeResult(String result) {
		try {
			JSONObject obj = new JSONObject(result);
			String state = obj.getString("state").toString();
			// msg is read before state is tested, so a response without msg throws and is caught
			// below before either branch runs.
			resultMsg = obj.getString("msg");
			if (state.equals("1")) {
				Toast.makeText(UpdateSecretActivity.this, "密码修改成功！", Toast.LENGTH_SHORT).show();
				// Removing pwdStr from personMessage drops the stored password; commit writes
				// synchronously before the activity switch.
				SharedPreferences.Editor editor = context.getSharedPreferences("personMessage", Context.MODE_PRIVATE).edit();

				editor.remove("pwdStr");
				editor.commit();
				// 跳到登录界面
				Intent intent = new Intent();
				intent.setClass(mContext, LoginActivity.class);
				// CLEAR_TASK together with NEW_TASK empties the task, leaving LoginActivity as its
				// only screen.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			} else {
				// Any state other than "1" keeps the user here and shows the server msg.
				CustomDialog dialog = new CustomDialog.Builder(mContext)
						.setMessage(resultMsg).setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						}).create();
				dialog.setCancelable(false);
				dialog.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_secret_activity);
		// tvTitle comes from the base activity, so it is ready once super.onCreate and
		// setContentView have run.
		tvTitle.setText(R.string.update_mpd);
		// mContext must be set before any listener or request below can use it.
		this.mContext = this;
		rootLayout = (LinearLayout) findViewById(R.id.root);
		getCodeText = (TextView) findViewById(R.id.general_yzm_tv);
		phoneEdit = (NoMenuEditText) findViewById(R.id.gregory_content_tip_text);
		codeEdit = (NoMenuEditText) findViewById(R.id.gregory_yzm_tip_text);
		phoneLayout = findViewById(R.id.ly_sjh);
		agreeCheck = findViewById(R.id.agree);
		bindPhoneLayout = findViewById(R.id.ly_bdsjh);

		// The listener is registered before the extras are read, so the setChecked calls further
		// down also switch bindPhoneLayout (INVISIBLE keeps its space).
		agreeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					bindPhoneLayout.setVisibility(View.VISIBLE);
				} else {
					bindPhoneLayout.setVisibility(View.INVISIBLE);
				}
			}
		});

		getCodeText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The emptiness check uses the untrimmed text; requestPhoneCode trims it before
				// sending.
				if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
					CustomDialog dialog = new CustomDialog.Builder(mContext)
							.setMessage(getText(R.string.qsrndsjh).toString()).setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
								}
							}).create();
					dialog.setCancelable(false);
					dialog.show();
				} else {
					requestPhoneCode();
				}
			}
		});
		oldPwdEdit = (MyEditText) findViewById(R.id.oldpwd);
		newPwdEdit = (MyEditText) findViewById(R.id.newpwd1);
		confirmPwdEdit = (MyEditText) findViewById(R.id.newpwd2);
		bottomMessageText = (TextView) findViewById(R.id.message_buttom);
		titleLayout = (RelativeLayout) findViewById(R.id.title_message);
		accountText = (TextView) findViewById(R.id.account);
		messageText = (TextView) findViewById(R.id.message);
		schoolText = (TextView) findViewById(R.id.xuexiao);

		// Spaces are blocked only in the two new-password fields; the current password accepts
		// them.
		blockSpaces(newPwdEdit);
		blockSpaces(confirmPwdEdit);
		String loginmode = AppConfig.getLoginMode(this.mContext);
		// Login mode "1" always sets the phone-variant hints and picks the footer by rzfs, falling
		// back to up_message_buttom_2. Mode "0" changes hints and footer only for the six listed
		// rzfs values, and other modes change nothing.
		if (loginmode.equals("1")) {
			oldPwdEdit.setHint(R.string.now_mpd_phone);
			newPwdEdit.setHint(R.string.new_ea_mpd_phone);
			confirmPwdEdit.setHint(R.string.confim_ea_mpd_phone);
			if (AppConfig.currentUser.rzfs.equals("APP_XZ")) {
				bottomMessageText.setText(R.string.up_message_buttom_2_xz);
			} else if (AppConfig.currentUser.rzfs.equals("APP_KY")) {
				bottomMessageText.setText(R.string.up_message_buttom_2_ky);
			} else if (AppConfig.currentUser.rzfs.equals("APP_RL")) {
				bottomMessageText.setText(R.string.up_message_buttom_2_rl);
			} else if (AppConfig.currentUser.rzfs.equals("APP_OA")) {
				bottomMessageText.setText(R.string.up_message_buttom_2_oa);
			}else if (AppConfig.currentUser.rzfs.equals("APP_MH")) {
				bottomMessageText.setText("注：不影响登录学校统一身份认证的密码。");
			} else {
				bottomMessageText.setText(R.string.up_message_buttom_2);
			}
		} else if (loginmode.equals("0")) {
			if (AppConfig.currentUser.rzfs.equals("APP_JW")) {
				oldPwdEdit.setHint(R.string.now_mpd);
				newPwdEdit.setHint(R.string.new_ea_mpd);
				confirmPwdEdit.setHint(R.string.confim_ea_mpd);

				bottomMessageText.setText(R.string.up_message_buttom_1);
			} else if (AppConfig.currentUser.rzfs.equals("APP_XZ")) {
				oldPwdEdit.setHint(R.string.now_mpd_xz);
				newPwdEdit.setHint(R.string.new_ea_mpd_xz);
				confirmPwdEdit.setHint(R.string.confim_ea_mpd_xz);
				bottomMessageText.setText(R.string.up_message_buttom_1_xz);
			} else if (AppConfig.currentUser.rzfs.equals("APP_KY")) {
				oldPwdEdit.setHint(R.string.now_mpd_ky);
				newPwdEdit.setHint(R.string.new_ea_mpd_ky);
				confirmPwdEdit.setHint(R.string.confim_ea_mpd_ky);
				bottomMessageText.setText(R.string.up_message_buttom_1_ky);
			} else if (AppConfig.currentUser.rzfs.equals("APP_RL")) {
				oldPwdEdit.setHint(R.string.now_mpd_rl);
				newPwdEdit.setHint(R.string.new_ea_mpd_rl);
				confirmPwdEdit.setHint(R.string.confim_ea_mpd_rl);
				bottomMessageText.setText(R.string.up_message_buttom_1_rl);
			} else if (AppConfig.currentUser.rzfs.equals("APP_OA")) {
				oldPwdEdit.setHint(R.string.now_mpd_oa);
				newPwdEdit.setHint(R.string.new_ea_mpd_oa);
				confirmPwdEdit.setHint(R.string.confim_ea_mpd_oa);
				bottomMessageText.setText(R.string.up_message_buttom_1_oa);
			}else if (AppConfig.currentUser.rzfs.equals("APP_MH")) {
				oldPwdEdit.setHint("统一身份认证账号登录方式当前登录密码");
				newPwdEdit.setHint("统一身份认证账号登录方式新登录密码");
				confirmPwdEdit.setHint("确认统一身份认证账号登录方式新登录密码");
				bottomMessageText.setText("注：同时会修改登录学校统一身份认证的密码。");
			}
		}

		okButton = (Button) findViewById(R.id.update_ok);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The phone checks apply only when the section is active: the trimmed number must
				// be exactly 11 characters, and the code must be non-empty.
				if (pageState.equals("1") && agreeCheck.isChecked()) {
					if (phoneEdit.getText().toString().trim().length() != 11) {
						Toast.makeText(context, "请输入合法的手机号码", Toast.LENGTH_SHORT).show();
						return;
					} else if (codeEdit.getText().toString().equals("")) {
						Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
						return;
					}
				}
				// Checks run in this order: current password empty, then either new field empty,
				// then equality. Only a match reaches submitPasswordChange.
				if (oldPwdEdit.getText().toString().equals(""))//旧密码为空
				{
					Toast.makeText(UpdateSecretActivity.this, "您输入的当前密码为空", Toast.LENGTH_LONG).show();
				} else if (newPwdEdit.getText().toString().equals("") || confirmPwdEdit.getText().toString().equals("")) //两个新密码有一个为空
				{
					if (newPwdEdit.getText().toString().equals("")) //恰好第一次输入为空
						Toast.makeText(UpdateSecretActivity.this, "输入的新密码不能为空", Toast.LENGTH_LONG).show();
					else if (confirmPwdEdit.getText().toString().equals("")) //恰好第二次输入为空
						Toast.makeText(UpdateSecretActivity.this, "输入的确认新密码不能为空", Toast.LENGTH_LONG).show();
				} else if (newPwdEdit.getText().toString().equals(confirmPwdEdit.getText().toString())) //两次密码一致
				{
					submitPasswordChange(UpdateSecretActivity.this);
				} else //两次密码不一致
				{
					// For example, new "abc1" and confirm "abc2" clear only the confirm field,
					// show a toast and send nothing.
					confirmPwdEdit.setText("");
					Toast.makeText(UpdateSecretActivity.this, "两次输入的新密码不一致", Toast.LENGTH_LONG).show();
				}
			}
		});
		// A tap on the background hides the soft keyboard.
		rootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager inputManager =
						(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		});

		// Only the part after the first underscore is shown; for example, userid "1234_s01" shows
		// "s01".
		if (AppConfig.currentUser.userid.contains("_")) {
			accountText.setText("账号：" + AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
		} else {
			accountText.setText("账号：" + AppConfig.currentUser.userid);
		}
		schoolText.setText("学校：" + AppConfig.currentUser.xxmc);
		Intent intent = getIntent();
		// The "state" extra decides pageState, which both the OK button and submitPasswordChange
		// read.
		pageState = intent.getStringExtra("state");
		if (intent.hasExtra("yxxgsjh")) {
			yxxgsjh = intent.getStringExtra("yxxgsjh");
		} else {
			yxxgsjh = "0";
		}
		if (pageState.equals("1")) {
			messageText.setVisibility(View.VISIBLE);
			phoneLayout.setVisibility(View.VISIBLE);
			if (yxxgsjh.equals("2")) {
				agreeCheck.setChecked(false);
				phoneLayout.setVisibility(View.INVISIBLE);
			} else if (yxxgsjh.equals("0")) {
				agreeCheck.setChecked(true);
			} else if (yxxgsjh.equals("1")) {
				agreeCheck.setChecked(false);
			}
		} else {
			messageText.setVisibility(View.GONE);
			phoneLayout.setVisibility(View.INVISIBLE);
		}
		// syzyz is applied last, so "true" overrides whatever yxxgsjh chose; unchecking here also
		// hides bindPhoneLayout through the listener.
		if (intent.hasExtra("syzyz")) {
			syzyz = intent.getStringExtra("syzyz");
		} else {
			syzyz = "false";
		}
		if ("true".equals(syzyz)) {
			phoneLayout.setVisibility(View.INVISIBLE);
			agreeCheck.setChecked(false);
		}
		// Called last, so the hqmmgz request carries yxxgsjh as read from the intent, and
		// bottomMessageText is already bound.
		fetchPwdTip();
	}

}
