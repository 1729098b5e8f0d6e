/*
 * Android screen where the logged-in user binds or changes a phone number, a mail address, an xqzh
 * account with its password, or a jwzh account, picking the layout from the "bindType" intent
 * extra. Every request is a POST through HttpRequest to currentUser.serviceUrl plus
 * "/wap/wapController.jsp", and a JSON "state" of "0" in the reply means success. Phone binding
 * takes two calls: requestVerifyCode, then bindContact. Mail binding ends after the code request,
 * because its reply dialog finishes the activity. The jwzh flow can take its school from
 * BindJwzhRegisterActivity, and on success rewrites the "personMessage" preferences and
 * AppConfig.currentUser. An existing phone or mail value shows masked in the hint, with the hidden
 * characters kept in maskedChars so that restoreOriginal can put them back.
 */
package com.dorlalia.activity_kb_common.ui.activity.forgetpwd;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.BindJwzhRegisterActivity;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.PersonMessage;
import com.dorlalia.activity_kb_common.bean.UserBean;
import com.dorlalia.activity_kb_common.bean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;

import crypto.CryptoUtils;
import network.HttpRequest;

import config.AppConfig;
import config.CodeCountDownTimer;
import config.DebugLog;
import config.Logger;
import config.ParamEncoder;
import config.StorageConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends ValvotorBtnActivity, from which it inherits tvTitle and the HideRight1AreaBtn and
 * HideRight2AreaBtn calls used by each layout setup.
 */
public class BindAccountActivity extends ValvotorBtnActivity {

    private TextView nextButton;
    private TextView yzmButton;

    private EditText inputEdit;
    private EditText yzmEdit;

    // 喜鹊儿

    private MyEditText oldPwdEdit;
    private MyEditText newPwdEdit1;
    private MyEditText newPwdEdit2;
    private MyEditText xqzhEdit;

    private Button xqzhOkButton;

    private EditText jwzhEdit, jwzhPwdEdit;

    private Button jwzhOkButton;

    private View jwzhLayout;

    /**
     * Currently bound value from the "bindValue" extra, or "" when absent. The phone and mail
     * flows compare typed input against it, and the xqzh and jwzh layouts prefill their account
     * field with it.
     */
    private String originalValue;

    public Context activity;

    public int stateIdle = 0;
    public int stateBound = 1;

    public int maxLength = 100;

    public String pendingMessage = "";

    /**
     * Overwritten in onCreate by the "bindType" extra, or by "" when the extra is missing; with ""
     * none of the four branches matches and no layout is set.
     */
    private String bindType = "phone";
    /**
     * Action of the launching intent, reused as the action of the result Intent handed back
     * through setResult.
     */
    private String intentAction = "";

    // 明文的位置
    Map<Integer, String> maskedChars = new HashMap<Integer, String>();

    // [start, end]
    int maskEnd = 0;
    /**
     * storeMask sets both; restoreOriginal treats maskStart through maskEnd as an inclusive index
     * range. Both stay 0 until a mask is stored, so only index 0 is then looked up in maskedChars.
     */
    int maskStart = 0;

    /**
     * Created only after a successful code request; cancelled in onDestroy and when bindContact
     * gets a failing state.
     */
    private CodeCountDownTimer countDownTimer;

    // 定位日志的位置的标签
    private String logTag = "BindAccountActivity";

    // 选择学校后返回的信息
    String schoolServiceUrl = "";
    /**
     * Set only by onActivityResult from the school picker; if no school is picked they remain ""
     * and are written to preferences as "".
     */
    String examCode = "";
    String loginMode = "";

    // 学校代码及名称
    String schoolCode = "";
    String schoolName = "";

    // 绑定教务账号后返回的用户信息
    String userType = "";
    /**
     * Copies of the fields in a successful jwzh bind reply, held so handleJwzhBindResult can write
     * them to preferences and use them as read-back defaults.
     */
    String authType = "";
    String userId = "";
    String userName = "";
    String token = "";
    String grantModule = "";

    String uuid = "";
    String xqzhAccount = "";
    String xqzhState = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	activity = this;
	intentAction = this.getIntent().getAction();

	// Null extras become "" so the equals checks below cannot throw a NullPointerException.
	bindType = this.getIntent().getStringExtra("bindType") == null ? "" : this.getIntent().getStringExtra("bindType");

	// The layout must be set before initView, setupXqzhView or setupJwzhView, because they look
	// their views up with findViewById.
	originalValue = this.getIntent().getStringExtra("bindValue") == null ? "" : this.getIntent().getStringExtra("bindValue");
	// 根据电话、邮件、喜鹊儿、教务来显示不同的界面
	if (bindType.equals("phone")) {
	    setContentView(R.layout.activity_bind_account);
	    tvTitle.setText("绑定手机");
	    initView();
	} else if (bindType.equals("mail")) {
	    setContentView(R.layout.activity_bind_account);
	    tvTitle.setText("绑定邮箱");
	    initView();
	} else if (bindType.equals("xqzh")) {
	    tvTitle.setText("设置喜鹊账号");
	    setContentView(R.layout.update_xqzh_activity);
	    setupXqzhView();
	} else if (bindType.equals("jwzh")) {
	    // No title here; setupJwzhView chooses it from currentUser.rzfs.
	    setContentView(R.layout.update_jwzh_activity);
	    setupJwzhView();
	}
    }

    @Override
    protected void onDestroy() {
	// Stops the countdown so it no longer ticks on yzmButton after the activity is gone.
	if (countDownTimer != null) {
	    countDownTimer.cancel();
	}
	super.onDestroy();
    }

    /**
     * Shared setup for the phone and mail layout: binds the input fields, masks the old value into
     * the hint, picks a keyboard type and attaches the button handlers.
     */
    private void initView() {
	nextButton = (TextView) findViewById(R.id.forget_next);
	yzmButton = (TextView) findViewById(R.id.general_yzm_tv);
	inputEdit = (EditText) findViewById(R.id.gregory_content_tip_text);
	// The watcher runs on every edit; its clearMaskRange call drops stored hidden characters once
	// the user starts typing.
	inputEdit.addTextChangedListener(new MaskTextWatcher());
	yzmEdit = (EditText) findViewById(R.id.gregory_yzm_tip_text);
	if (bindType.equals("phone")) {
	    if (originalValue.equals("")) {
		inputEdit.setHint("请输入您的手机号码");
	    } else {
		// maskPhone also records the hidden digits. Example: "12345678901" shows as "123****8901"
		// and maskedChars gets 3→"4", 4→"5", 5→"6", 6→"7".
		inputEdit.setHint(maskPhone(originalValue));
	    }
	    inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
	} else if (bindType.equals("mail")) {
	    if (originalValue.equals("")) {
		inputEdit.setHint("请输入您的邮箱");
	    } else {
		inputEdit.setHint(maskEmail(originalValue));
	    }
	    inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
	}
	bindButtons();
	HideRight1AreaBtn();
	HideRight2AreaBtn();
    }

    /**
     * Defaults the school to the logged-in user's, so binding works without visiting the school
     * picker; relies on AppConfig.currentUser being set.
     */
    private void loadPersonMessage() {
	schoolCode = AppConfig.currentUser.xxdm;
	schoolName = AppConfig.currentUser.xxmc;
    }

    private void setupJwzhView() {
	HideRight1AreaBtn();
	HideRight2AreaBtn();
	// Must run before the selectView text is set below, since that text comes from schoolName.
	loadPersonMessage();
	jwzhPwdEdit = ((EditText) findViewById(R.id.jwzh_pwd));
	jwzhPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	jwzhPwdEdit.setTypeface(Typeface.DEFAULT);
	jwzhEdit = (EditText) findViewById(R.id.jwzh);
	jwzhOkButton = (Button) findViewById(R.id.jwzh_ok);
	jwzhEdit.setText(originalValue);
	jwzhLayout = findViewById(R.id.jwzhlayout);
	// rzfs picks the title and the two field labels; a value outside these six leaves the layout's
	// own labels and no title.
	if (AppConfig.currentUser.rzfs.equals("APP_JW")) {
	    tvTitle.setText("绑定教务账号");
	    TextView jwzhlable = (TextView) findViewById(R.id.jwzh_lable);
	    jwzhlable.setText("教务账号　　");
	    TextView jwzhlable2 = (TextView) findViewById(R.id.jwzh_lable2);
	    jwzhlable2.setText("教务系统密码");
	} else if (AppConfig.currentUser.rzfs.equals("APP_XZ")) {
	    tvTitle.setText("绑定学综账号");
	    TextView jwzhlable = (TextView) findViewById(R.id.jwzh_lable);
	    jwzhlable.setText("学综账号　　");
	    TextView jwzhlable2 = (TextView) findViewById(R.id.jwzh_lable2);
	    jwzhlable2.setText("学综系统密码");
	} else if (AppConfig.currentUser.rzfs.equals("APP_MH")) {
	    tvTitle.setText("绑定统一身份账号");
	    TextView jwzhlable = (TextView) findViewById(R.id.jwzh_lable);
	    jwzhlable.setText("统一身份账号　　");
	    TextView jwzhlable2 = (TextView) findViewById(R.id.jwzh_lable2);
	    jwzhlable2.setText("统一身份系统密码");
	} else if (AppConfig.currentUser.rzfs.equals("APP_RL")) {
	    tvTitle.setText("绑定人事账号");
	    TextView jwzhlable = (TextView) findViewById(R.id.jwzh_lable);
	    jwzhlable.setText("人事账号　　");
	    TextView jwzhlable2 = (TextView) findViewById(R.id.jwzh_lable2);
	    jwzhlable2.setText("人事系统密码");
	} else if (AppConfig.currentUser.rzfs.equals("APP_KY")) {
	    tvTitle.setText("绑定科研账号");
	    TextView jwzhlable = (TextView) findViewById(R.id.jwzh_lable);
	    jwzhlable.setText("科研账号　　");
	    TextView jwzhlable2 = (TextView) findViewById(R.id.jwzh_lable2);
	    jwzhlable2.setText("科研系统密码");
	} else if (AppConfig.currentUser.rzfs.equals("APP_OA")) {
	    tvTitle.setText("绑定OA账号");
	    TextView jwzhlable = (TextView) findViewById(R.id.jwzh_lable);
	    jwzhlable.setText("OA账号　　");
	    TextView jwzhlable2 = (TextView) findViewById(R.id.jwzh_lable2);
	    jwzhlable2.setText("OA系统密码");
	}

	TextView selectView = (TextView) jwzhLayout.findViewById(R.id.gregory_select_text);
	selectView.setText(schoolName);
	jwzhLayout.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		Intent i = new Intent();
		i.setClass(activity, BindJwzhRegisterActivity.class);
		// Request code 1 is the only one onActivityResult acts on.
		startActivityForResult(i, 1);
	    }
	});

	jwzhOkButton.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		// Both fields must be non-empty; a first attempt always sends unbindflag "0".
		if (jwzhEdit.getText().toString().equals("")) {
		    Toast.makeText(activity, "您输入的教务账号为空", Toast.LENGTH_LONG).show();
		} else {
		    if ("".equals(jwzhPwdEdit.getText().toString())) {
			Toast.makeText(activity, "输入的教务密码不能为空", Toast.LENGTH_LONG).show();
		    } else {
			bindJwzhAccount(activity, false);
		    }
		}
	    }
	});
    }

    private void setupXqzhView() {
	HideRight1AreaBtn();
	HideRight2AreaBtn();
	oldPwdEdit = (MyEditText) findViewById(R.id.xqzh_oldpwd);
	newPwdEdit1 = (MyEditText) findViewById(R.id.xqzh_newpwd1);
	newPwdEdit2 = (MyEditText) findViewById(R.id.xqzh_newpwd2);
	xqzhEdit = (MyEditText) findViewById(R.id.xqzh);
	xqzhOkButton = (Button) findViewById(R.id.xqzh_ok);
	xqzhEdit.setText(originalValue);

	xqzhOkButton.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		// Checks run in order: account, old password, new password, confirmation. Only the first
		// failing check shows a toast.
		if (xqzhEdit.getText().toString().equals("")) {
		    Toast.makeText(activity, "您输入的喜鹊儿号不能为空！", Toast.LENGTH_LONG).show();
		} else {
		    if (oldPwdEdit.getText().toString().equals("")) {
			Toast.makeText(activity, "喜鹊儿号原密码不能为空！", Toast.LENGTH_LONG).show();
		    } else {
			if (newPwdEdit1.getText().toString().equals("") || newPwdEdit2.getText().toString().equals("")) {
			    if (newPwdEdit1.getText().toString().equals("")) {
				Toast.makeText(activity, "喜鹊儿号新密码不能为空！", Toast.LENGTH_LONG).show();
			    } else {
				if (newPwdEdit2.getText().toString().equals("")) {
				    Toast.makeText(activity, "确认新密码不能为空！", Toast.LENGTH_LONG).show();
				}
			    }
			} else {
			    if (newPwdEdit1.getText().toString().equals(newPwdEdit2.getText().toString())) {
				changeXqzhPassword(activity);
			    } else {
				// On a mismatch only the confirmation field is cleared, so the user retypes just
				// that field.
				newPwdEdit2.setText("");
				Toast.makeText(activity, "两次输入的新密码不一致", Toast.LENGTH_LONG).show();
			    }
			}
		    }
		}
	    }
	});
    }

    /**
     * 根据绑定类型设置按钮的点击事件.
     */
    private void bindButtons() {
	// Phone needs a changed number plus a code. Mail has no code step: its next button requests
	// the code directly and hides the code widgets.
	if (bindType.equals("phone")) {
	    nextButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		    if (TextUtils.isEmpty(inputEdit.getText().toString())) {
			Toast.makeText(getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
		    } else if (inputEdit.getText().toString().equals(originalValue)) {
			Toast.makeText(getApplicationContext(), "该手机号未发生变化，无需再次绑定", Toast.LENGTH_SHORT).show();
		    } else if (TextUtils.isEmpty(yzmEdit.getText().toString())) {
			Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
		    } else {
			bindContact(activity);
		    }
		}
	    });
	    yzmButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		    if (TextUtils.isEmpty(inputEdit.getText().toString())) {
			Toast.makeText(getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
		    } else if (inputEdit.getText().toString().equals(originalValue)) {
			Toast.makeText(getApplicationContext(), "该手机号未发生变化，无需再次绑定", Toast.LENGTH_SHORT).show();
		    } else {
			requestVerifyCode(activity);
		    }
		}
	    });
	} else if (bindType.equals("mail")) {
	    nextButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		    if (TextUtils.isEmpty(inputEdit.getText().toString())) {
			Toast.makeText(getApplicationContext(), "请输入邮箱", Toast.LENGTH_SHORT).show();
		    } else {
			// For mail the reply to this request opens showResultDialog, which returns the result
			// and finishes, so bindContact is never reached.
			requestVerifyCode(activity);
		    }
		}
	    });
	    yzmButton.setVisibility(View.GONE);
	    yzmEdit.setVisibility(View.GONE);
	    nextButton.setText("绑定邮箱");
	}
    }

    /**
     * 绑定教务账号.
     *
     * @param isunbind
     *            判断是不是要解绑，若是解绑，则置为真.
     */
    public void bindJwzhAccount(Context c, boolean isunbind) {
	// Posts account, password and user identity for schoolCode, and the reply goes to
	// handleJwzhBindResult. isunbind is true only when called from the confirmation dialog after a
	// "-2" state.
	String actionUrlString1 = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
	Map<String, String> map = new HashMap<String, String>();

	map.put("action", "bindJwzhAndPwd");

	map.put("uuid", AppConfig.currentUser.uuid);
	map.put("xxdm", schoolCode);
	map.put("yhzh", jwzhEdit.getText().toString());
	// With pwdEncryptFlag "1" the password is passed through ParamEncoder and pwdsfzm "1" is
	// added; otherwise it goes as typed with no pwdsfzm key.
	if (BaseApplication.pwdEncryptFlag.equals("1")) {
	    map.put("pwd", ParamEncoder.encode(jwzhPwdEdit.getText().toString()));
	    map.put("pwdsfzm", "1");
	} else {
	    map.put("pwd", jwzhPwdEdit.getText().toString());
	}
	map.put("userid", AppConfig.currentUser.userid);
	map.put("usertype", AppConfig.currentUser.usertype.toLowerCase());
	if (isunbind) {
	    map.put("unbindflag", "1");
	} else {
	    map.put("unbindflag", "0");
	}

	HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
	HttpRequest httpRequest = new HttpRequest(c);
	httpRequest.setUrl(actionUrlString1);
	httpRequest.setParams(map);
	httpRequest.setMethod("POST");
	// validate returns true, so every reply body reaches callback.
	httpRequest.setCallback(new HttpRequest.ResponseCallback() {
	    @Override
	    public void callback(String result) {
		DebugLog.log("limitjsonObjectRequest", result.toString());
		handleJwzhBindResult(result);
	    }

	    @Override
	    public void callbackError(Exception e) {
		Toast.makeText(c, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
	    }

	    @Override
	    public boolean validate(String content) {
		return true;
	    }
	});
	httpRequest.execute(c, "jwzh", httpMode);
    }

    /**
     * 提交修改喜鹊儿密码.
     */
    public void changeXqzhPassword(Context c) {
	String actionUrlString1 = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
	Map<String, String> map = new HashMap<String, String>();
	map.put("action", "bindXqzhAndPwd");

	map.put("uuid", AppConfig.currentUser.uuid);

	map.put("xqzh", AppConfig.currentUser.xqzh);

	map.put("newxqzh", xqzhEdit.getText().toString());
	if (BaseApplication.pwdEncryptFlag.equals("1")) {
	    map.put("oldpwd", ParamEncoder.encode(oldPwdEdit.getText().toString()));
	    map.put("newpwd", ParamEncoder.encode(newPwdEdit1.getText().toString()));
	    map.put("pwdsfzm", "1");
	} else {
	    map.put("oldpwd", oldPwdEdit.getText().toString());
	    map.put("newpwd", newPwdEdit1.getText().toString());
	}

	map.put("userid", AppConfig.currentUser.userid);
	map.put("usertype", AppConfig.currentUser.usertype.toLowerCase());
	HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
	HttpRequest httpRequest = new HttpRequest(c);
	httpRequest.setUrl(actionUrlString1);
	httpRequest.setParams(map);
	httpRequest.setMethod("POST");
	httpRequest.setCallback(new HttpRequest.ResponseCallback() {
	    @Override
	    public void callback(String result) {
		DebugLog.log("limitjsonObjectRequest", result.toString());
		handleXqzhPwdResult(result);
	    }

	    @Override
	    public void callbackError(Exception e) {
		Toast.makeText(c, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
	    }

	    @Override
	    public boolean validate(String content) {
		return true;
	    }
	});
	httpRequest.execute(c, "xqzh", httpMode);
    }

    /**
     * 处理绑定教务账号的结果.
     */
    public void handleJwzhBindResult(String result) {
	try {
	    JSONObject obj = new JSONObject(result);
	    String state = obj.getString("state").toString();
	    String msg = obj.getString("msg");
	    if (state.equals("0")) {
		Toast.makeText(this, "绑定教务账号成功！", Toast.LENGTH_SHORT).show();
		// Every key is read before any field or preference changes, so a missing key throws
		// JSONException and leaves stored state as it was.
		String newUserType = obj.getString("usertype");
		String newAuthType = obj.getString("rzfs");
		String newUserId = obj.getString("userid");
		String newUserName = obj.getString("xm");
		String newToken = obj.getString("token");
		String newGrantModule = obj.getString("grantmodule");
		AppConfig.fillDefaults(obj);
		String newUuid = obj.getString("uuid");
		String newXqzh = obj.getString("xqzh");
		String newXqzhState = obj.getString("xqzhstate");
		userType = newUserType;
		authType = newAuthType;
		userId = newUserId;
		userName = newUserName;
		token = newToken;
		grantModule = newGrantModule;
		uuid = newUuid;
		xqzhAccount = newXqzh;
		xqzhState = newXqzhState;

		// commit writes synchronously, so the getSharedPreferences reads below already see these
		// values.
		SharedPreferences.Editor editor = activity.getSharedPreferences("personMessage", Context.MODE_MULTI_PROCESS).edit();
		editor.putString("xxmc", schoolName);
		editor.putString("xxdm", schoolCode);
		editor.putString("usertype", userType);
		editor.putString("rzfs", authType);
		editor.putString("userid", userId);
		editor.putString("xm", userName);
		editor.putString("token", token);
		editor.putString("grantmodule", grantModule);
		editor.putString("uuid", uuid);
		editor.putString("xqzh", xqzhAccount);
		editor.putString("xqzhstate", xqzhState);
		editor.putString("serviceurl", schoolServiceUrl);
		editor.putString("gkksh", examCode);
		editor.putString("mode", loginMode);
		editor.commit();

		UserBean userBean = new UserBean();
		userBean.setUserName(userId);
		userBean.setUserType(userType);
		userBean.setXM(userName);
		UserLoginInfoBean.userLoginBean = userBean;

		// currentUser is refilled by reading back the just-committed values. pwdStr is not written
		// here, so it is whatever was stored earlier, passed through CryptoUtils.decrypt.
		SharedPreferences sharedPreferences = getSharedPreferences("personMessage", Context.MODE_MULTI_PROCESS);
		StorageConfig.schoolCode = sharedPreferences.getString("xxdm", "");
		StorageConfig.schoolName = sharedPreferences.getString("xxmc", "");
		AppConfig.currentUser.xxdm = sharedPreferences.getString("xxdm", "");
		AppConfig.currentUser.xxmc = sharedPreferences.getString("xxmc", "");
		AppConfig.currentUser.usertype = sharedPreferences.getString("usertype", "");
		AppConfig.currentUser.rzfs = sharedPreferences.getString("rzfs", "");
		AppConfig.currentUser.pwdStr = CryptoUtils.decrypt(sharedPreferences.getString("pwdStr", ""));
		AppConfig.currentUser.userid = sharedPreferences.getString("userid", "");
		AppConfig.currentUser.xm = sharedPreferences.getString("xm", userName);
		AppConfig.currentUser.token = sharedPreferences.getString("token", token);
		AppConfig.currentUser.grantmodule = sharedPreferences.getString("grantmodule", grantModule);
		AppConfig.currentUser.uuid = sharedPreferences.getString("uuid", uuid);
		AppConfig.currentUser.xqzh = sharedPreferences.getString("xqzh", xqzhAccount);
		AppConfig.currentUser.xqzhstate = sharedPreferences.getString("xqzhstate", xqzhState);
		// person is the same object as AppConfig.currentUser, so these lines set xxdm and xxmc to
		// schoolCode and schoolName.
		PersonMessage person = AppConfig.currentUser;
		person.xxdm = schoolCode;
		person.xxmc = schoolName;

		// 通知教务账号已变更
		Intent changeIntent = new Intent("com.set.change.jwzh");
		// Broadcast through the app's broadcastManager before finish so listeners can refresh.
		BaseApplication.broadcastManager.sendBroadcast(changeIntent);
		finish();
	    } else if (state.equals("-2")) {
		CustomDialog dialog = new CustomDialog.Builder(activity)
			.setMessage("该教务账号已与另一喜鹊儿号绑定，您确定将该教务账号解绑后重新绑定到当前喜鹊儿号上？")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialogInterface, int which) {
				dialogInterface.cancel();
				// The fields are checked again since they are still editable while the reply is
				// pending; the retry sends unbindflag "1".
				if (jwzhEdit.getText().toString().equals("")) {
				    Toast.makeText(activity, "您输入的教务账号为空", Toast.LENGTH_LONG).show();
				} else if (jwzhPwdEdit.getText().toString().equals("")) {
				    Toast.makeText(activity, "输入的教务密码不能为空", Toast.LENGTH_LONG).show();
				} else {
				    bindJwzhAccount(activity, true);
				}
			    }
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialogInterface, int which) {
				dialogInterface.cancel();
			    }
			}).create();
		// Not cancelable, so the dialog closes only through one of its two buttons.
		dialog.setCancelable(false);
		dialog.show();
	    } else {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	    }
	} catch (JSONException e) {
	    e.printStackTrace();
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * 处理修改喜鹊儿密码的结果.
     */
    public void handleXqzhPwdResult(String result) {
	try {
	    JSONObject obj = new JSONObject(result);
	    String state = obj.getString("state").toString();
	    String msg = obj.getString("msg");
	    if (state.equals("0")) {
		String newXqzhState = obj.getString("xqzhstate").toString();
		Toast.makeText(this, "密码修改成功！", Toast.LENGTH_SHORT).show();
		SharedPreferences.Editor editor = activity.getSharedPreferences("personMessage", Context.MODE_PRIVATE).edit();
		editor.remove("xqzh");
		editor.putString("xqzh", "" + xqzhEdit.getText());
		editor.putString("xqzhstate", "" + newXqzhState);
		editor.commit();
		Intent dataIntent = new Intent(intentAction);
		dataIntent.putExtra("value", "" + xqzhEdit.getText());
		setResult(1, dataIntent);
		finish();
	    } else {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	    }
	} catch (JSONException e) {
	    e.printStackTrace();
	}
    }

    /**
     * 请求验证码
     */
    private void requestVerifyCode(Context c) {
	String actionUrlString1 = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
	Map<String, String> map = new HashMap<String, String>();

	map.put("userId", AppConfig.currentUser.userid);
	map.put("usertype", AppConfig.currentUser.usertype);

	if (bindType.equals("phone")) {
	    map.put("action", "obtainPhoneVerification");
	    // restoreOriginal swaps any hidden digits still recorded back in, so the server gets the
	    // full number.
	    map.put("phonenum", "" + restoreOriginal(inputEdit.getText().toString()));
	} else {
	    map.put("action", "obtainMailVerification");
	    map.put("mail", "" + restoreOriginal(inputEdit.getText().toString()));
	}
	map.put("validate", "0");
	map.put("yzmlx", BaseApplication.verifyCodeType);
	HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
	HttpRequest httpRequest = new HttpRequest(c);
	httpRequest.setUrl(actionUrlString1);
	httpRequest.setParams(map);
	httpRequest.setMethod("POST");
	httpRequest.setCallback(new HttpRequest.ResponseCallback() {
	    @Override
	    public void callback(String result) {
		DebugLog.log("limitjsonObjectRequest", result.toString());
		Logger.e("成员列表进来了：", "*********************");
		try {
		    JSONObject obj = new JSONObject(result);
		    if (obj.getString("state").trim().equals("0")) {
			// 启动定时显示请重新获取
			countDownTimer = new CodeCountDownTimer(yzmButton, 10 * 60 * 1000, 1 * 1000);
			countDownTimer.start();
			if (inputEdit != null) {
			    inputEdit.setEnabled(false);
			}
		    }
		    // Mail shows a dialog whose OK button finishes the activity; phone only toasts and
		    // waits for the code.
		    if (bindType.equals("mail")) {
			showResultDialog(obj.getString("msg"));
		    } else {
			Toast.makeText(getApplicationContext(), obj.getString("msg"), Toast.LENGTH_SHORT).show();
		    }
		} catch (Exception e) {
		}
	    }

	    @Override
	    public void callbackError(Exception e) {
		Toast.makeText(c, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
	    }

	    @Override
	    public boolean validate(String content) {
		return true;
	    }
	});
	httpRequest.execute(c, "ba", httpMode);
    }

    /**
     * 绑定联系方式.
     */
    private void bindContact(Context c) {
	String actionUrlString1 = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
	Map<String, String> map = new HashMap<String, String>();
	if (bindType.equals("phone")) {

	    map.put("action", "bindPhone");
	    map.put("phonenum", "" + restoreOriginal(inputEdit.getText().toString()));
	} else if (bindType.equals("mail")) {

	    map.put("action", "bindMail");
	    map.put("mail", "" + restoreOriginal(inputEdit.getText().toString()));
	}
	map.put("userId", AppConfig.currentUser.userid);
	map.put("usertype", AppConfig.currentUser.usertype);
	map.put("yzm", "" + yzmEdit.getText());
	map.put("yzmlx", BaseApplication.verifyCodeType);

	// Build.MODEL is the device model string reported by Android.
	map.put("sjxh", "" + Build.MODEL);

	HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
	HttpRequest httpRequest = new HttpRequest(c);
	httpRequest.setUrl(actionUrlString1);
	httpRequest.setParams(map);
	httpRequest.setMethod("POST");
	httpRequest.setCallback(new HttpRequest.ResponseCallback() {
	    @Override
	    public void callback(String result) {
		DebugLog.log("limitjsonObjectRequest", result.toString());
		Logger.e("成员列表进来了：", "*********************");
		Logger.d("result=" + result);
		try {
		    JSONObject obj = new JSONObject(result);
		    if (obj.getString("state").trim().equals("0")) {
			showResultDialog(obj.getString("msg"));
		    } else {
			// 提示验证码错误
			if (countDownTimer != null) {
			    countDownTimer.cancel();
			    countDownTimer.onFinish();
			}
			Toast.makeText(getApplicationContext(), obj.getString("msg"), Toast.LENGTH_SHORT).show();
		    }
		} catch (Exception e) {
		}
	    }

	    @Override
	    public void callbackError(Exception e) {
		Toast.makeText(c, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
	    }

	    @Override
	    public boolean validate(String content) {
		return true;
	    }
	});
	httpRequest.execute(c, "ba", httpMode);
    }

    /**
     * Non-cancelable dialog whose OK button returns result code 1 with the restored input under
     * "value" and finishes. Both branches put the same value.
     */
    public void showResultDialog(String info) {
	CustomDialog.Builder customBuilder = new CustomDialog.Builder(activity).setMessage(info).setPositiveButton("确定", new DialogInterface.OnClickListener() {
	    @Override
	    public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		Intent dataIntent = new Intent(intentAction);
		if (bindType.equals("phone")) {

		    dataIntent.putExtra("value", "" + restoreOriginal(inputEdit.getText().toString()));
		} else {
		    dataIntent.putExtra("value", "" + restoreOriginal(inputEdit.getText().toString()));
		}
		setResult(1, dataIntent);
		finish();
	    }
	});

	CustomDialog dialog = customBuilder.create();
	dialog.setCancelable(false);
	dialog.show();
    }

    @Override
    protected void onActivityResult(int req, int result, Intent intent) {
	DebugLog.log(logTag, "onActivityResult req=" + req + "-result" + result);
	// A null intent, as when the picker is left without a choice, keeps the current school.
	// jwzhLayout exists only in the jwzh layout, the only one that launches request 1.
	if (req == 1 && intent != null) {

	    String Eintent = intent.getStringExtra("xxmc");
	    String Aintent = intent.getStringExtra("serviceUrl");
	    String Dintent = intent.getStringExtra("xxdm");
	    String Bintent = intent.getStringExtra("gkksh");
	    String Cintent = intent.getStringExtra("mode");
	    DebugLog.log(logTag, "" + Eintent + "----" + Aintent + "----" + Dintent);

	    TextView selectView = (TextView) jwzhLayout.findViewById(R.id.gregory_select_text);
	    selectView.setText(Eintent);
	    schoolCode = Dintent;
	    schoolName = Eintent;
	    schoolServiceUrl = Aintent;
	    examCode = Bintent;
	    loginMode = Cintent;
	}
    }

    /**
     * 清理明文记录.
     */
    public void clearMaskRange(String pwdString) {
	if (pwdString != null) {
	    for (int i = pwdString.length() - 1; i < maskEnd; i++) {
		maskedChars.put(i, null);
	    }
	}
    }

    /**
     * 给邮箱加密.
     */
    public String maskEmail(String email) {
	String mailEnd = "";
	String formatedString = "";
	String string = "";
	if (email != null) {
	    if (email.trim().contains("@")) {
		mailEnd = email.trim().split("@")[1];
		string = email.trim().split("@")[0];
		if (string != null && string.length() >= 3) {
		    int len = string.length();
		    for (int i = 0; i < len - 3; i++) {
			formatedString += "*";
		    }
		    // Indices are taken from the whole trimmed address, and they match the local part
		    // since it comes first; with a three-character local part nothing is stored and both
		    // bounds become 3.
		    storeMask(3, len, email);

		    return string.substring(0, 3) + formatedString + "@" + mailEnd;
		}
	    }
	    formatedString = email.trim();
	}
	return formatedString;
    }

    /**
     * 记录明文的位置.
     */
    public void storeMask(int begin, int end, String pwdString) {
	if (pwdString != null) {
	    for (int i = begin; i < end; i++) {
		maskedChars.put(i, "" + pwdString.charAt(i));
	    }
	}
	maskEnd = end;
	this.maskStart = begin;
    }

    /**
     * 给手机号加密.
     */
    public String maskPhone(String pwdString) {
	if (pwdString != null) {
	    String formatedString = pwdString.trim();
	    if (formatedString.length() == 11) {
		storeMask(3, 7, pwdString);
		formatedString = formatedString.substring(0, 3) + "****" + formatedString.substring(7, formatedString.length());
	    }
	    return formatedString;
	} else {
	    return "";
	}
    }

    /**
     * 把被遮挡的部分还原为明文.
     */
    public String restoreOriginal(String maskString) {
	String formatedString = "";
	if (maskString != null) {
	    for (int i = 0; i < maskString.length(); i++) {
		if (i >= maskStart && i <= maskEnd) {
		    String aChar = maskedChars.get(i);
		    if (aChar == null) {
			aChar = "" + maskString.charAt(i);
		    } else {
			aChar = maskedChars.get(i);
		    }
		    formatedString += aChar;
		} else {
		    formatedString += maskString.charAt(i);
		}
	    }
	}
	return formatedString;
    }

    /**
     * 监听输入内容.
     */
    class MaskTextWatcher implements TextWatcher {
	boolean initialized = false;

	String textLogTag = "测试：";
	private final int maxInputLength = 10;

	/**
	 * This method is called to notify you that, within s, the count
	 * characters beginning at start have just replaced old text that had
	 * length before.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	    DebugLog.log(textLogTag, "输入文字中的状态，count是一次性输入字符数" + s.toString());
	    // 修改后的词尾保留-1位
	    clearMaskRange(s.toString());
	    String restoreString = restoreOriginal(s.toString());
	    DebugLog.log(textLogTag, "明文" + restoreString.toString());

	}

	/**
	 * This method is called to notify you that, within s, the count
	 * characters beginning at start are about to be replaced by new text
	 * with length after.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public MaskTextWatcher() {
	}
    }

}
