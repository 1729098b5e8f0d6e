/*
 * Shows a form for one family member and sends it to the server. onCreate fills the form from
 * Intent extras and builds three list pickers, two of them from JSON dictionaries passed in. The
 * pickers write display text into the fields and keep the chosen codes in fields of their own.
 * submit() reads the form, checks it in a fixed order and only then calls submitMember(), which
 * sends the values as GET parameters to the service URL of AppConfig.currentUser. On a success
 * flag it posts a ZgjbxxPass on EventBus and closes the screen; the text in the relation and ID
 * type fields is never read back, only their codes.
 */
package com.dorlalia.activity_kb_common.ui.activity.zgjbxx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ZgjbxxPass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import config.AppConfig;
import config.ParamEncoder;
import network.HttpRequest;
import picker.ListPickerDialog;
import picker.OnItemClickListener;
import de.greenrobot.event.EventBus;

public class JtcyWhActivity extends ValvotorBtnActivity implements View.OnClickListener {

	private Context context;

	private Intent intent;
	/**
	 * Dictionary JSON from the "Jtgx" extra: an object whose "result" array holds entries with
	 * "mc" (the name shown in the picker) and "dm" (the code).
	 */
	private String relationJson = "";
	private String idTypeJson = "";
	/**
	 * selectedRelationCode and selectedIdTypeCode hold the codes picked or passed in; the other
	 * strings are refilled from the form by submit() just before sending.
	 */
	private String name, selectedRelationCode = "", gender, relationCode, householder, idType, selectedIdTypeCode = "", idNumber, phone, address, workUnit, position, personCode = "";

	private EditText nameEdit, genderEdit, relationEdit, idTypeEdit, idNumberEdit, phoneEdit, addressEdit, workUnitEdit, positionEdit;
	private CheckBox householderCheck;
	private TextView submitView;

	/**
	 * relationNames/relationCodes and idTypeNames/idTypeCodes are parallel lists: a picker index i
	 * selects the name and the code at the same position, so both lists of a pair must be filled
	 * together.
	 */
	private List<String> relationNames = new ArrayList<String>();
	private List<String> idTypeNames = new ArrayList<String>();
	private List<String> relationCodes = new ArrayList<String>();
	private List<String> idTypeCodes = new ArrayList<String>();
	private List<String> genderList = new ArrayList<String>();

	private ListPickerDialog genderPicker, relationPicker, idTypePicker;

	/**
	 * Builds the request only from fields that submit() has just set and validated; calling it on
	 * its own would send whatever values the fields last held.
	 */
	private void submitMember() {
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> maps = new HashMap<>();
		maps.put("action", "zgjbxx");
		maps.put("step", "saveJtcy");
		maps.put("userId", AppConfig.currentUser.userid);
		maps.put("usertype", AppConfig.currentUser.usertype);
		// Sends the part of the user id after the first underscore, e.g. "ab_123" gives "123";
		// with no underscore indexOf returns -1, the start becomes 0 and the whole id is sent.
		maps.put("userid", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
		maps.put("code", personCode);

		// Free-text values go through ParamEncoder.encode, while the codes for gender, relation,
		// householder and ID type are sent as they are.
		maps.put("xm", ParamEncoder.encode(name));
		maps.put("xb", gender);
		maps.put("jtgx", relationCode);
		maps.put("fmhzjhr", householder);
		maps.put("sfzjlx", idType);
		maps.put("sfzjhm", ParamEncoder.encode(idNumber));
		maps.put("lxdh", ParamEncoder.encode(phone));
		maps.put("lxdz", ParamEncoder.encode(address));
		maps.put("gzdw", ParamEncoder.encode(workUnit));
		maps.put("zw", ParamEncoder.encode(position));

		HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest request = new HttpRequest(context);
		request.setUrl(url);
		request.setParams(maps);
		request.setMethod("GET");
		request.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String data) {
				try {

					JSONObject object = new JSONObject(data);
					String flag = object.getString("flag");
					// Only flag "1" counts as success. The screen then posts a ZgjbxxPass on
					// EventBus and closes. Any other flag shows the server's reason, or a
					// default text when the reason is empty.
					if (flag.equals("1")) {
						ToastUtil.show(context, "提交成功！");
						EventBus.getDefault().post(new ZgjbxxPass("JtgxxxActivity", "1"));
						onBackPressed();
					} else {
						String msg = object.optString("reason");
						if (msg.equals("")) {
							msg = "提交失败";
						}

						ToastUtil.show(context, msg);
					}
				} catch (Exception e) {
					// A body that is not JSON or has no "flag" lands here and gets the default
					// failure text.
					e.printStackTrace();
					ToastUtil.show(context, "提交失败");
				}
			}

			@Override
			public void callbackError(Exception e) {
				// A transport failure only shows a toast; the form stays open with its input, so
				// the user can send again.
				Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
			}

			@Override
			public boolean validate(String data) {
				return true;
			}
		});
		request.execute(context, "pscj", mode);
	}

	/**
	 * Copies the form into the fields, then checks name, gender, relation, ID type and ID number
	 * in that order; the first failing check shows its toast and nothing is sent.
	 */
	private void submit() {
		name = nameEdit.getText().toString().trim();
		// Only the exact texts 男 and 女 map to "1" and "2"; anything else becomes empty and is
		// rejected below.
		gender = genderEdit.getText().toString().trim().
				equals("男") ? "1" : genderEdit.getText().toString().trim().equals("女") ? "2" : "";
		// Relation and ID type come from the codes kept by the pickers, not from the text fields.
		relationCode = selectedRelationCode;
		householder = householderCheck.isChecked() ? "1" : "0";
		idType = selectedIdTypeCode;
		idNumber = idNumberEdit.getText().toString().trim();
		phone = phoneEdit.getText().toString().trim();
		address = addressEdit.getText().toString().trim();
		workUnit = workUnitEdit.getText().toString().trim();
		position = positionEdit.getText().toString().trim();

		if (name == null || name.equals("")) {
			ToastUtil.show(context, "姓名不能为空");
		} else if (gender == null || gender.equals("")) {
			ToastUtil.show(context, "性别不能为空");
		} else if (relationCode == null || relationCode.equals("")) {
			ToastUtil.show(context, "家庭关系不能为空");
		} else if (idType == null || idType.equals("")) {
			ToastUtil.show(context, "身份证件类型不能为空");
		} else if (idNumber == null || idNumber.equals("")) {
			ToastUtil.show(context, "身份号码类型不能为空");
		} else if (idType.equals("1") && !idNumber.matches("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}")
				&& !idNumber.matches("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X|x)")) {  //如果是身份证，请填写正确的身份号码
			// Reached only when the ID type code is "1" and the number matches neither pattern: 15
			// digits, or 17 digits followed by a digit, X or x, each starting with 1–9 and holding
			// a two-digit month group and a day group. Other ID types accept any non-empty number.
			ToastUtil.show(context, "请填写正确的身份号码");
		} else {
			submitMember();
		}

	}

	@Override
	public void onClick(View view) {
		// The gender, relation and ID type fields open pickers instead of taking typed input; the
		// submit view starts validation.
		switch (view.getId()) {
			case R.id.jtcy_xb:
				genderPicker.show();
				break;

			case R.id.jtcy_zjlx:
				idTypePicker.show();
				break;

			case R.id.jtcywh_sub:
				submit();
				break;

			case R.id.jtcy_cygx:
				relationPicker.show();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before the findViewById calls below, and context is stored before
		// any picker or request uses it.
		setContentView(R.layout.activity_jtcy_wh);
		context = this;
		HideRightAreaBtn();
		tvTitle.setText("家庭成员");

		// 初始化控件及数据

		nameEdit = (EditText) findViewById(R.id.jtcy_xm);
		genderEdit = (EditText) findViewById(R.id.jtcy_xb);
		relationEdit = (EditText) findViewById(R.id.jtcy_cygx);
		idTypeEdit = (EditText) findViewById(R.id.jtcy_zjlx);
		idNumberEdit = (EditText) findViewById(R.id.jtcy_zjhm);
		phoneEdit = (EditText) findViewById(R.id.jtcy_lxdh);
		addressEdit = (EditText) findViewById(R.id.jtcy_lxdz);
		workUnitEdit = (EditText) findViewById(R.id.jtcy_gzdw);
		positionEdit = (EditText) findViewById(R.id.jtcy_zw);
		householderCheck = (CheckBox) findViewById(R.id.jhr_ck);
		submitView = (TextView) findViewById(R.id.jtcywh_sub);

		// 控件设置监听
		genderEdit.setOnClickListener(this);
		relationEdit.setOnClickListener(this);
		idTypeEdit.setOnClickListener(this);
		submitView.setOnClickListener(this);

		// 数据初始化
		genderList.add("男");
		genderList.add("女");
		intent = getIntent();

		if (intent != null) {
			relationJson = intent.getStringExtra("Jtgx");
			idTypeJson = intent.getStringExtra("Sfzlx");
			personCode = intent.getStringExtra("code");
			// The relation code that will be submitted comes from "gxdm", while the shown relation
			// name depends on "jtgx" below; without "gxdm" the code is null and submit rejects it
			// until a relation is picked.
			selectedRelationCode = intent.getStringExtra("gxdm");
			name = intent.getStringExtra("xm");
			gender = intent.getStringExtra("xb");
			relationCode = intent.getStringExtra("jtgx");
			householder = intent.getStringExtra("fmhzjhr");
			selectedIdTypeCode = intent.getStringExtra("sfzjlx");
			idNumber = intent.getStringExtra("sfzjhm");
			phone = intent.getStringExtra("lxdh");
			address = intent.getStringExtra("lxdz");
			workUnit = intent.getStringExtra("gzdw");
			position = intent.getStringExtra("zw");
			// Shows the relation name only when both the code extra and the name extra are
			// non-blank.
			if (relationCode != null && relationCode.trim().length() > 0 && intent.getStringExtra("jtgxmc") != null && intent.getStringExtra("jtgxmc").trim().length() > 0) {
				relationEdit.setText(intent.getStringExtra("jtgxmc"));
			}
			if (selectedIdTypeCode != null && selectedIdTypeCode.trim().length() > 0 && intent.getStringExtra("sfzjlxmc") != null && intent.getStringExtra("sfzjlxmc").trim().length() > 0) {
				idTypeEdit.setText(intent.getStringExtra("sfzjlxmc"));
			}

			nameEdit.setText(name);
			// Gender text is rebuilt from the trimmed code: "1" gives 男, "2" gives 女, anything
			// else leaves the field empty.
			if (gender != null && gender.trim().equals("1")) {
				genderEdit.setText("男");
			} else if (gender != null && gender.trim().equals("2")) {
				genderEdit.setText("女");
			}

			phoneEdit.setText(phone);
			addressEdit.setText(address);
			workUnitEdit.setText(workUnit);
			positionEdit.setText(position);
			idNumberEdit.setText(idNumber);
			if (householder != null && householder.equals("1")) {
				householderCheck.setChecked(true);
			} else {
				householderCheck.setChecked(false);
			}
		}

		// Both dictionaries share one try block, so a missing or malformed relation JSON also
		// skips the ID type list; the error is only logged and the pickers open with whatever
		// entries were added.
		try {
			JSONObject object = new JSONObject(relationJson);
			JSONArray jsonArray = object.getJSONArray("result");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				relationNames.add(jsonObject.getString("mc"));
				relationCodes.add(jsonObject.getString("dm"));
			}
			object = new JSONObject(idTypeJson);
			jsonArray = object.getJSONArray("result");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				idTypeNames.add(jsonObject.getString("mc"));
				idTypeCodes.add(jsonObject.getString("dm"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


		// Pickers are built after the lists are filled; the gender picker only sets text, which
		// submit() maps back to a code.
		genderPicker = new ListPickerDialog(genderList, context, new OnItemClickListener() {
			@Override
			public void onItemClick(int item) {
				String selGender = genderList.get(item);

				genderEdit.setText(selGender);
			}
		}, 1, "", true);

		relationPicker = new ListPickerDialog(relationNames, context, new OnItemClickListener() {
			@Override
			public void onItemClick(int item) {
				String selelte = relationNames.get(item);
				relationEdit.setText(selelte);
				selectedRelationCode = relationCodes.get(item);
				// Picking the relation with code "50" also ticks the householder box; picking
				// another relation later does not untick it.
				if (selectedRelationCode.equals("50")) {
					householderCheck.setChecked(true);
				}
			}
		}, 1, "", true);

		idTypePicker = new ListPickerDialog(idTypeNames, context, new OnItemClickListener() {
			@Override
			public void onItemClick(int item) {

				String selelte = idTypeNames.get(item);
				idTypeEdit.setText(selelte);
				// Keeps the chosen code, because submit() sends this code and never the shown
				// name.
				selectedIdTypeCode = idTypeCodes.get(item);
			}
		}, 1, "", true);
	}
}
