/*
 * Collects a reviewer's approve or reject choice and a written reason for one record, submits them
 * to the server, and on success notifies listeners and closes. onCreate reads the record's hidekey
 * and its type from the Intent and rebuilds hideKey. initView tracks the radio choice in
 * approveState and guards the submit button. submitOpinion packs hideKey, the encoded reason and
 * approveState into a DynShTjBean, and submitData sends it as JSON in the dataset parameter. The
 * server's flag decides whether the screen finishes or stays open showing the returned message.
 */
package com.dorlalia.activity_kb_common.ui.activity.dynsh.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.dyn.bean.DynShTjBean;
import com.dorlalia.activity_kb_common.bean.dyn.bean.ReturnBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

public class DynShTjActivity extends ValvotorBtnActivity {

	private Context context;
	private String systemSource;
	private String lcid;
	private String signFlag;
	private String menuName;
	private TextView submitView;
	private EditText reasonEdit;
	private RadioGroup approveGroup;
	/**
	 * Starts at "1", so submitting without touching the radio group sends an approval.
	 */
	private String approveState="1";
	private String hideKeyText;
	private String typeText;
	/**
	 * Shared by onCreate, which parses hideKey, and submitOpinion, which serializes the bean.
	 */
	Gson gson = new Gson();
	/**
	 * Holds either the raw hidekey string or a Gson-parsed structure, chosen by the type extra.
	 */
	Object hideKey;


	private void initView() {
		submitView = findViewById(R.id.text_tj);
		reasonEdit = findViewById(R.id.ed_yy);
		approveGroup = findViewById(R.id.rg_sfty);
		approveGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				// Only rb_ty yields "1"; every other checked id yields "0".
				if (checkedId==R.id.rb_ty){
					approveState = "1";
				}else {
					approveState = "0";
				}
			}
		});
		submitView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only an exactly empty reason is blocked. A reason made only of spaces passes
				// this check.
				if (reasonEdit.getText().toString().equals("")) {
					CustomDialog dialog = new CustomDialog.Builder(context).setMessage("请填写原因").setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
								}
							}).create();
					// Not cancelable, so the dialog closes only through its button.
					dialog.setCancelable(false);
					dialog.show();
				} else {
					submitOpinion();
				}
			}
		});
	}

	private void submitOpinion() {
		DynShTjBean dynShTjBean = new DynShTjBean();
		dynShTjBean.setHidekey(hideKey);
		// Only the reason goes through ParamEncoder. hidekey and shzt go into the JSON as they
		// are.
		dynShTjBean.setShyj(ParamEncoder.encode(reasonEdit.getText().toString()));
		dynShTjBean.setShzt(approveState);

		// A string hideKey is written as a quoted hidekey value. A parsed one is written back as a
		// nested JSON object or array.
		submitData(gson.toJson(dynShTjBean));
	}

	private void submitData(String optionDataStr) {
		String url = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowSubmitSh";
		Map<String, String> params = new HashMap<>();

		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "dynsh");
		params.put("step", "xqerWorkflowSubmitSh");
		params.put("lcid", lcid);
		params.put("systemsource", systemSource);
		params.put("xxdm", AppConfig.currentUser.xxdm);
		// The whole review travels in this one parameter of a GET request.
		params.put("dataset", optionDataStr);
		// account is the part after the first '_' when present
		if (AppConfig.currentUser.userid.contains("_")) {
			params.put("yhzh", AppConfig.currentUser.userid
					.substring(AppConfig.currentUser.userid.indexOf("_") + 1,
							AppConfig.currentUser.userid.length()));
		} else {
			params.put("yhzh", AppConfig.currentUser.userid);
		}

		HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest request = new HttpRequest(context);

		request.setUrl(url);
		request.setParams(params);
		request.setMethod("GET");
		request.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String result) {
				Logger.e("TEST", result);
				try {
					Gson gson = new Gson();
					ReturnBean returnBean = gson.fromJson(result, ReturnBean.class);
					// Flag "0" means success. A missing flag throws here, which leads to the catch
					// and its server-error toast.
					if (returnBean.getFlag().equals("0")) {
						// Posts the plain string "DynShTjActivity" on the default bus, so String
						// subscribers can tell that a review was submitted.
						EventBus.getDefault().post("DynShTjActivity");
						CustomDialog dialog = new CustomDialog.Builder(context).setMessage("提交成功")
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
										// The screen closes only after the user confirms the
										// success dialog.
										finish();
									}
								}).create();
						dialog.setCancelable(false);
						dialog.show();
					}else {
						// For any other flag the server's msg is shown and the screen stays open,
						// so the review can be changed and sent again.
						CustomDialog dialog = new CustomDialog.Builder(context).setMessage(returnBean.getMsg())
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}
								}).create();
						dialog.setCancelable(false);
						dialog.show();
					}
				} catch (Exception e) {
					ToastUtil.show(context, "服务器异常");
				}
			}

			@Override
			public void callbackError(Exception e) {
				if (e instanceof JSONException) {
					ToastUtil.show(context, "暂无数据");
				} else {
					ToastUtil.show(context, "网络链接失败");
				}
			}

			@Override
			public boolean validate(String result) {
				return true;
			}
		});
		request.send(context, "sxkq", mode);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dyn_sh);
		context = DynShTjActivity.this;

		systemSource = getIntent().getStringExtra("systemsource");
		lcid = getIntent().getStringExtra("lcid");
		signFlag = getIntent().getStringExtra("sfqz");
		menuName = getIntent().getStringExtra("menuname");
		hideKeyText = getIntent().getStringExtra("hidekey");
		typeText = getIntent().getStringExtra("type");
		// The type extra must be present, because equals is called on it directly.
		if (typeText.equals("string")){
			hideKey = hideKeyText;
		}else {
			// Any type other than "string" is treated as JSON. For example, "{\"id\":5}" becomes a
			// map that Gson later writes back as an object, with 5 written as 5.0 because numbers
			// parse as doubles.
			hideKey = gson.fromJson(hideKeyText,Object.class);
		}

		tvTitle.setText(menuName);
		imgRight.setVisibility(View.INVISIBLE);
		imgRight2.setVisibility(View.INVISIBLE);
		tv_right.setVisibility(View.INVISIBLE);

		initView();
	}
}
