/*
 * Account security screen that shows the user's bound phone number and account rows, and launches
 * the phone binding, rebinding, deregistering and password screens. On each onCreate and onResume
 * it re-inflates the layout, finds the fixed views in init and posts getPhoneAndMail to the user's
 * service URL. The response fills phone and mail, then applyBindingState wires the binding buttons
 * and picks the bound or unbound presentation. It then calls configureRows with "0" or "1", and
 * finally refreshAccountRows, which reloads the stored user profile to label the account rows.
 * Several handlers set the static BaseApplication.verifyCodeType before starting the next screen,
 * and onActivityResult reloads or relabels depending on the request code.
 */
package com.dorlalia.activity_kb_common.ui.activity.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.binding.BindPhoneSbActivity;
import com.dorlalia.activity_kb_common.ui.activity.binding.BindingPhoneStepTwo;
import com.dorlalia.activity_kb_common.ui.activity.forgetpwd.BindAccountActivity;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import config.AppConfig;
import config.ColorUtil;
import config.Logger;
import config.DebugLog;

@SuppressLint("ShowToast")
public class AccountSecurityActivity extends ValvotorActivity {
	/**
	 * Filled from the getPhoneAndMail response; empty until that response arrives.
	 */
	private String phone = "";// 绑定手机号码
	private String mail = "";
	private String xqzh = "";
	private String account = "";
	/**
	 * Copied from the stored user profile by refreshAccountRows; a numeric value of 1 or more
	 * locks that row.
	 */
	private String xqzhState;
	private String  mailState="";
	private Context activity;
	private ImageView arrowTop;
	private RelativeLayout twoButtonLayout;
	private Button bindPhoneButton;
	private TextView tipText, messageButton, cancelBindText,
			rebindText;
	private View xqzhLayout,jwzhLayout, modifyPwdLayout,zxLayout,cxbdLayout;
	private LinearLayout bindLayout;
	private String tag = "AccountSecurityActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupPage();
	}

	@Override
	protected void onResume() {
		// Runs after onCreate and after every return from a launched screen, so the whole page,
		// network request included, is rebuilt each time; this is how a changed binding becomes
		// visible.
		super.onResume();
		setupPage();
	}

	private void setupPage() {
		// Setting the content view again discards the earlier view tree, which is why every view
		// reference is looked up again afterwards.
		setContentView(R.layout.activity_account_security_layout);// 加载xml布局
		tvTitle.setText(getText(R.string.account_security));// 设置标题
		activity = this;
		Logger.d(BaseApplication.debugInfo);
		init();
		loadPhoneAndMail(activity);
	}

	// 隐藏转换手机号
	public String maskPhone(String phoneNumber) {
		// Null yields an empty string. Only a trimmed length of exactly 11 is masked, keeping the
		// first three and last four characters: "13812345678" becomes "138****5678". Other lengths
		// come back trimmed but unmasked.
		String s = "";
		if (phoneNumber != null) {
			s = phoneNumber.trim();
			if (s.length() == 11) {
				s = s.substring(0, 3) + "****"
						+ s.substring(7, s.length());
			}
		}
		return s;
	}

	// 根据是否绑定手机号配置界面内容
	public void configureRows(String phonestate) {
		// phonestate is "0" when a valid phone is bound and "1" otherwise, as applyBindingState
		// chooses. jwzhLayout must already be set, which applyBindingState does before calling
		// this.
		modifyPwdLayout = findViewById(R.id.modifypwdlayout);
		zxLayout= findViewById(R.id.Zxlayout);
		cxbdLayout= findViewById(R.id.Cxbdlayout);


		zxLayout.setVisibility(View.GONE);
		cxbdLayout.setVisibility(View.GONE);

		//应用内
		if (AppConfig.getLoginMode(this).equals("0")) {
			// In login mode "0" the password row's label follows the user's rzfs value and the
			// account row's arrow is hidden; any rzfs outside these six leaves the label as it
			// was.
			if (AppConfig.currentUser.rzfs.equals("APP_JW")) {
				((TextView) modifyPwdLayout
						.findViewById(R.id.gregory_select_tip_text))
						.setText(R.string.reset_ea_mpd);
				jwzhLayout.findViewById(R.id.general_select_arrow_img_top).setVisibility(View.INVISIBLE);
			} else if (AppConfig.currentUser.rzfs.equals("APP_XZ")) {
				((TextView) modifyPwdLayout
						.findViewById(R.id.gregory_select_tip_text))
						.setText(R.string.reset_ea_mpd_xz);
				jwzhLayout.findViewById(R.id.general_select_arrow_img_top).setVisibility(View.INVISIBLE);
			} else if (AppConfig.currentUser.rzfs.equals("APP_KY")) {
				((TextView) modifyPwdLayout
						.findViewById(R.id.gregory_select_tip_text))
						.setText(R.string.reset_ea_mpd_ky);
				jwzhLayout.findViewById(R.id.general_select_arrow_img_top).setVisibility(View.INVISIBLE);
			} else if (AppConfig.currentUser.rzfs.equals("APP_RL")) {
				((TextView) modifyPwdLayout
						.findViewById(R.id.gregory_select_tip_text))
						.setText(R.string.reset_ea_mpd_rl);
				jwzhLayout.findViewById(R.id.general_select_arrow_img_top).setVisibility(View.INVISIBLE);
			} else if (AppConfig.currentUser.rzfs.equals("APP_OA")) {
				((TextView) modifyPwdLayout
						.findViewById(R.id.gregory_select_tip_text))
						.setText(R.string.reset_ea_mpd_oa);
				jwzhLayout.findViewById(R.id.general_select_arrow_img_top).setVisibility(View.INVISIBLE);
			}else if (AppConfig.currentUser.rzfs.equals("APP_MH")) {
				((TextView) modifyPwdLayout
						.findViewById(R.id.gregory_select_tip_text))
						.setText("修改统一身份认证登录方式的登录密码");
				jwzhLayout.findViewById(R.id.general_select_arrow_img_top).setVisibility(View.INVISIBLE);
			}
		//手机号登录
		}else if(AppConfig.getLoginMode(this).equals("1")){
			((TextView) modifyPwdLayout.findViewById(R.id.gregory_select_tip_text)).setText(R.string.reset_phone_mpd);
			((TextView) zxLayout.findViewById(R.id.gregory_select_tip_text)).setText("注销手机号");
			((TextView) cxbdLayout.findViewById(R.id.gregory_select_tip_text)).setText("重新绑定");
			// Mode "1" shows both extra rows, each passing the current phone to its screen. It
			// also shows the account row's arrow, because refreshAccountRows makes that row open a
			// screen in this mode.
			zxLayout.setVisibility(View.VISIBLE);
			zxLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent;
					// Stores this row's code in the static verifyCodeType before launching, as the
					// other binding actions on this page do with their own codes.
					BaseApplication.verifyCodeType = "12";
					intent = new Intent(AccountSecurityActivity.this, SjhzxActivity.class);
					intent.putExtra("login", "0");
					intent.putExtra("phone", phone);
					startActivity(intent);
				}
			});
			cxbdLayout.setVisibility(View.VISIBLE);
			cxbdLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BaseApplication.verifyCodeType = "11";
					Intent intent = new Intent(context, BindPhoneSbActivity.class);
					intent.putExtra("jbd", "1");
					intent.putExtra("title", "验证身份");
					intent.putExtra("tjbtn", "下一步");
					intent.putExtra("msg", "为确认是您本人操作，请进行身份验证。");
					intent.putExtra("sjhm", phone);
					startActivity(intent);
				}
			});
			jwzhLayout.findViewById(R.id.general_select_arrow_img_top).setVisibility(View.VISIBLE);
		}
			// Registered in every login mode. The phonestate captured here decides the tap: with a
			// bound phone it opens UpdateSecretActivity with state "0", otherwise it only shows a
			// toast.
			modifyPwdLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Logger.e("TEST", "jinlai le ");
					if (phonestate.equals("0")) {
						Intent intent = new Intent(activity,
								UpdateSecretActivity.class);
						intent.putExtra("state", "0");
						startActivity(intent);
					} else {
						Toast.makeText(activity,
								getText(R.string.qxbdsjhm), Toast.LENGTH_LONG).show();
					}
				}
			});

	}

	// 判断用户绑定手机的状态
	public void applyBindingState() {
		// Found here rather than in init, yet configureRows and refreshAccountRows both use them,
		// so this method must run before either.
		xqzhLayout = findViewById(R.id.xqzhlayout);
		jwzhLayout = findViewById(R.id.jwzhlayout);
		// bindPhoneButton, rebindText and cancelBindText come from init; setupPage calls init
		// before sending the request whose response leads here.
		bindPhoneButton.setOnClickListener(new View.OnClickListener() {
			// 绑定手机号
			@Override
			public void onClick(View v) {
				BaseApplication.verifyCodeType = "10";
				Intent intent = new Intent(AccountSecurityActivity.this,BindingPhoneStepTwo.class);
				startActivity(intent);
			}
		});
		rebindText.setOnClickListener(new View.OnClickListener() {
			@Override

			// 重新绑定手机号
			public void onClick(View v) {
				BaseApplication.verifyCodeType = "4";
				Intent intent = new Intent(context, BindPhoneSbActivity.class);
				intent.putExtra("jbd", "1");
				intent.putExtra("title", "验证身份");
				intent.putExtra("tjbtn", "下一步");
				intent.putExtra("msg", "为确认是您本人操作，请进行身份验证。");
				intent.putExtra("sjhm", phone);
				startActivity(intent);
			}
		});
		cancelBindText.setOnClickListener(new View.OnClickListener() {
			// 注销手机号
			@Override
			public void onClick(View v) {
				Intent intent;
				BaseApplication.verifyCodeType = "5";
				intent = new Intent(AccountSecurityActivity.this,SjhzxActivity.class);
				intent.putExtra("login", "1");
				intent.putExtra("phone", phone);
				startActivity(intent);
			}
		});
		Logger.e("netPhone", "netPhone = " + phone);
		// A phone counts as bound only if, after trimming, it is 11 digits starting with 1. For
		// example " 13812345678 " passes, while "+8613812345678" or an empty string falls to the
		// unbound branch.
		if (!phone.trim().equals("") && phone.trim().matches("1[0-9]{10}")) {
			((TextView) xqzhLayout.findViewById(R.id.gregory_select_text))
					.setText(maskPhone(phone));
			((TextView) xqzhLayout.findViewById(R.id.gregory_select_text))
					.setTextColor(ColorUtil.getColor(activity,
							R.color.generay_listview_lable_value));
			// Bound state: masked number in the normal value colour, rebind and deregister actions
			// shown, bind button and message hidden.
			tipText.setText(R.string.tv3_message_2);
			messageButton.setVisibility(View.INVISIBLE);
			bindPhoneButton.setVisibility(View.GONE);
			rebindText.setVisibility(View.VISIBLE);
			twoButtonLayout.setVisibility(View.VISIBLE);
			cancelBindText.setVisibility(View.VISIBLE);
		} else {
			((TextView) xqzhLayout.findViewById(R.id.gregory_select_text))
					.setText(R.string.unbound);
			((TextView) xqzhLayout.findViewById(R.id.gregory_select_text))
					.setTextColor(ColorUtil.getColor(activity,
							R.color.red));
			// Unbound state: the opposite set of views, with the value text in red.
			tipText.setText(R.string.tv3_message_1);
			rebindText.setVisibility(View.INVISIBLE);
			cancelBindText.setVisibility(View.INVISIBLE);
			twoButtonLayout.setVisibility(View.GONE);
			bindPhoneButton.setVisibility(View.VISIBLE);
			messageButton.setVisibility(View.VISIBLE);
		}
		// 根据用户绑定手机号状态配置内容
		if (!phone.trim().equals("") && phone.trim().matches("1[0-9]{10}")) {
			configureRows("0");
		} else {
			configureRows("1");
		}
		// Runs last because it reuses xqzhLayout and jwzhLayout found at the top of this method.
		refreshAccountRows();
	}

	// 初始化UI界面
	public void init() {
		arrowTop = (ImageView) findViewById(R.id.general_select_arrow_img_top);
		twoButtonLayout = (RelativeLayout) findViewById(R.id.two_button);
		tipText = (TextView) findViewById(R.id.textView3);
		modifyPwdLayout = findViewById(R.id.modifypwdlayout);
		// Sets the password row label for the first five rzfs values. configureRows may later
		// overwrite it, and it also covers APP_MH.
		if (AppConfig.currentUser.rzfs.equals("APP_JW")) {
			((TextView) modifyPwdLayout
					.findViewById(R.id.gregory_select_tip_text))
					.setText(R.string.reset_ea_mpd);
		} else if (AppConfig.currentUser.rzfs.equals("APP_XZ")) {
			((TextView) modifyPwdLayout
					.findViewById(R.id.gregory_select_tip_text))
					.setText(R.string.reset_ea_mpd_xz);
		} else if (AppConfig.currentUser.rzfs.equals("APP_KY")) {
			((TextView) modifyPwdLayout
					.findViewById(R.id.gregory_select_tip_text))
					.setText(R.string.reset_ea_mpd_ky);
		} else if (AppConfig.currentUser.rzfs.equals("APP_RL")) {
			((TextView) modifyPwdLayout
					.findViewById(R.id.gregory_select_tip_text))
					.setText(R.string.reset_ea_mpd_rl);
		} else if (AppConfig.currentUser.rzfs.equals("APP_OA")) {
			((TextView) modifyPwdLayout
					.findViewById(R.id.gregory_select_tip_text))
					.setText(R.string.reset_ea_mpd_oa);
		}
		bindPhoneButton = (Button) findViewById(R.id.bingding_phone);
		messageButton = (TextView) findViewById(R.id.message_buttom);
		rebindText = (TextView) findViewById(R.id.re_binding);
		cancelBindText = (TextView) findViewById(R.id.zx_binding);
		bindLayout = (LinearLayout)findViewById(R.id.layout_bdzh);
		// The bind-account section is hidden in login mode "1" and shown otherwise.
		if (AppConfig.getLoginMode(context).equals("1")){
			bindLayout.setVisibility(View.GONE);
		}else {
			bindLayout.setVisibility(View.VISIBLE);
		}

	}
	
	boolean pendingBind = false;

	private void loadPhoneAndMail(final Context context) {

		// Posts to the user's serviceUrl with action getPhoneAndMail plus the user's id and type.
		String url =  AppConfig.currentUser.serviceUrl
				+ "/wap/wapController.jsp";


		Map<String, String> bindMap = new HashMap<String, String>();

		bindMap.put("action", "getPhoneAndMail");
		bindMap.put("userId", AppConfig.currentUser.userid);
		bindMap.put("usertype",  AppConfig.currentUser.usertype);

		HttpRequest.HttpMode mode;
		mode = HttpRequest.HttpMode.HTTP_DEFALUT;
	

		 HttpRequest req = new HttpRequest(activity);
			req.setUrl(url);
			req.setParams(bindMap);
			req.setMethod("POST");
			// validate always returns true, so every response reaches callback. A response that
			// does not parse shows a toast, and a missing "phone", "mail" or "mailstate" counts
			// as empty.
			req.setCallback(new HttpRequest.ResponseCallback() {
				@Override
				public void callback(String result) {
				DebugLog.log("limitjsonObjectRequest",
						result.toString());
				Logger.d("result=" + result);
				try {
					JSONObject object = new JSONObject(result);
					// applyBindingState runs only after all three fields are stored, and only on a
					// response that parses. A failed load leaves the views from init without any
					// binding click handlers.
					phone = object.optString("phone", "");
					mail = object.optString("mail", "");
					mailState = object.optString("mailstate", "");
					applyBindingState();
				} catch (Exception e) {
					Toast.makeText(activity, "数据加载失败，请稍后重试",
							Toast.LENGTH_SHORT).show();
				}
					
				}
				
				@Override
				public boolean validate(String result) {
					return true;
				}

				@Override
				public void callbackError(Exception e) {
					// Transport errors show this toast. Parse errors show their own in callback.
					Toast.makeText(
							activity,
							"当前网络连接不可用，请检查网络设置！",
							Toast.LENGTH_SHORT).show();
					
				}
			} );

			req.execute(activity, "mm", mode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		DebugLog.log(tag,"onActivityResult req=" + requestCode + "-result" + resultCode);
		String result;
		// Codes 5 and 6 reload only when the returned intent carries a non-empty "value" extra,
		// and code 5 also relabels the account rows at once. Codes 7 and 8 only relabel; 8 is the
		// code used below when launching BindAccountActivity. Any other code is ignored.
		switch (requestCode) {
		case 5:if (data != null) {
			 result = data.getStringExtra("value");
			if (null != result && !result.equals("")) {
				loadPhoneAndMail(activity);
				// Relies on xqzhLayout and jwzhLayout having been found by an earlier
				// applyBindingState.
				refreshAccountRows();
			}
		}break;
		case 6:if (data != null) {
			  result = data.getStringExtra("value");
			if (null != result && !result.equals("")) {
				loadPhoneAndMail(activity);
			}
		}break;
		case 7:refreshAccountRows();break;
		case 8:refreshAccountRows();break;
		default:break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private void refreshAccountRows() {
		// Reloads the stored profile so the rows reflect changes made by the launched screens.
		AppConfig.loadPersonMessage(activity);
		xqzh = AppConfig.currentUser.xqzh;
		// The account shown is the userid after its first underscore: "abc_123" gives "123". An id
		// without "_" makes indexOf return -1, so substring(0) keeps the whole id.
		account = AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_")+1);
		xqzhState = AppConfig.currentUser.xqzhstate;
		((TextView)xqzhLayout.findViewById(R.id.gregory_select_tip_text)).setText(getText(R.string.sjhm).toString()+"：");
		// The account row's label follows rzfs; any other value keeps the label from the layout.
		if(AppConfig.currentUser.rzfs.equals("APP_JW")){
			((TextView)jwzhLayout.findViewById(R.id.gregory_select_tip_text)).setText(getText(R.string.jwxtzh).toString()+"：");
		}else if (AppConfig.currentUser.rzfs.equals("APP_XZ")) {
			((TextView)jwzhLayout.findViewById(R.id.gregory_select_tip_text)).setText(getText(R.string.jwxtzh_xz).toString()+"：");
		}else if (AppConfig.currentUser.rzfs.equals("APP_KY")) {
			((TextView)jwzhLayout.findViewById(R.id.gregory_select_tip_text)).setText(getText(R.string.jwxtzh_ky).toString()+"：");
		}else if (AppConfig.currentUser.rzfs.equals("APP_RL")) {
			((TextView)jwzhLayout.findViewById(R.id.gregory_select_tip_text)).setText(getText(R.string.jwxtzh_rl).toString()+"：");
		}else if (AppConfig.currentUser.rzfs.equals("APP_OA")) {
			((TextView)jwzhLayout.findViewById(R.id.gregory_select_tip_text)).setText(getText(R.string.jwxtzh_oa).toString()+"：");
		}else if (AppConfig.currentUser.rzfs.equals("APP_MH")) {
			((TextView)jwzhLayout.findViewById(R.id.gregory_select_tip_text)).setText("统一身份认证账号"+"：");
		}
		((TextView)jwzhLayout.findViewById(R.id.gregory_select_text)).setText(account);
		((TextView)jwzhLayout.findViewById(R.id.gregory_select_text))
				.setTextColor(ColorUtil.getColor(activity,
						R.color.generay_listview_lable_value));

		// The empty check comes before the parse. "0" leaves the row as laid out, while "1" or
		// more hides its arrow and makes taps only show a toast.
		if(!xqzhState.equals("") && Integer.valueOf(xqzhState)>=1) {
			xqzhLayout.findViewById(R.id.general_select_arrow_img).setVisibility(View.INVISIBLE);
			xqzhLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(activity,"喜鹊儿号已经修改过，不能再次修改",Toast.LENGTH_LONG).show();
				}
			});
		}
				// In login mode "1", tapping the account row opens BindAccountActivity with
				// request code 8, whose result comes back through onActivityResult; other modes
				// only get a toast.
				if(AppConfig.getLoginMode(context).equals("1"))
		{
			jwzhLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Logger.d("jwzhlayout");
					Intent intent = new Intent(activity,BindAccountActivity.class);
					intent.putExtra("bindType","jwzh");
					intent.putExtra("bindValue",account);
					startActivityForResult(intent,8);
				}
			});
		}else{
			jwzhLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(activity,"该功能仅在手机号登录模式下有效",Toast.LENGTH_LONG).show();
				}
			});
		}
	}
}
