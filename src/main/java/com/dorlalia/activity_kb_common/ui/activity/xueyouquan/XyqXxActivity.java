/*
 * Shows and edits one group's settings screen. It loads group info and contact settings with a GET
 * to the service's wapController.jsp, mirrors the "0"/"1" flags into checkboxes and fills the
 * contact text views. Each checkbox tap first writes its new state into a flag field, then sends a
 * separate save request; switch saves are undone by inverting the flag on failure, while contact
 * saves reload the settings. Phone entries go through a bind-account screen and come back in
 * onActivityResult, and the other contacts are edited in input dialogs. onCreate must bind views,
 * set context and choose the defaults before any request runs, because every callback writes to
 * those views and fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.xueyouquan;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xueyouquan.bean.ReturnXyqxxList;
import com.dorlalia.activity_kb_common.bean.xueyouquan.bean.SendBean;
import com.dorlalia.activity_kb_common.ui.activity.forgetpwd.BindAccountActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.BbsBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import app.adapter2.ClassmatesAdapter;

import de.greenrobot.event.EventBus;

import format.GenderFormat;

import network.HttpRequest;

import config.AppConfig;
import config.Logger;
import config.ParamEncoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XyqXxActivity extends ValvotorBtnActivityRe {
	/**
	 * Kept from getIntent in onCreate; the extras read from it feed every request below.
	 */
	private Intent intent;
	private Context context;
	private ReturnXyqxxList xyqxxList;
	/**
	 * classCode, kinds and teacherInfo come from the intent and go into each request; resultSet
	 * holds the raw member array text from loadClassmates.
	 */
	private String teacherInfo,teacherCode,xyqCode,semester,kinds,xyqName,resultSet;
	/**
	 * Built from the first ten parsed members in loadClassmates and kept only in this field.
	 */
	private ClassmatesAdapter adapter;

	private String noticeContent,publisher,noticeTime,name,gender,classCode;
	@Bind(R.id.text_xyqgg)
	TextView mTextXyqgg;
	@Bind(R.id.text_xyqmc)
	TextView mTextXyqmc;
	@Bind(R.id.check_yxxsfbzt)
	CheckBox mCheckYxxsfbzt;

	@Bind(R.id.layout_yxxsfbzt)
	LinearLayout mLayoutYxxsfbzt;
	@Bind(R.id.check_jsfbztstx)
	CheckBox mCheckJsfbztstx;
	@Bind(R.id.layout_jsfbztstx)
	LinearLayout mLayoutJsfbztstx;
	@Bind(R.id.check_xsfbztstx)
	CheckBox mCheckXsfbztstx;
	@Bind(R.id.layout_xsfbztstx)
	LinearLayout mLayoutXsfbztstx;
	@Bind(R.id.layout_xgxyqcygkyxlxfs)
	LinearLayout mLayoutXgxyqcygkyxlxfs;
	@Bind(R.id.activity_xyq_xx)
	LinearLayout mActivityXyqXx;
	@Bind(R.id.text_dh)
	TextView mTextDh;
	@Bind(R.id.check_dh)
	CheckBox mCheckDh;
	@Bind(R.id.layout_dh)
	LinearLayout mLayoutDh;
	@Bind(R.id.text_qq)
	TextView mTextQq;
	@Bind(R.id.check_qq)
	CheckBox mCheckQq;
	@Bind(R.id.layout_qq)
	LinearLayout mLayoutQq;
	@Bind(R.id.text_wx)
	TextView mTextWx;
	@Bind(R.id.check_wx)
	CheckBox mCheckWx;
	@Bind(R.id.layout_wx)
	LinearLayout mLayoutWx;
	@Bind(R.id.text_yx)
	TextView mTextYx;
	@Bind(R.id.check_yx)
	CheckBox mCheckYx;
	@Bind(R.id.layout_yx)
	LinearLayout mLayoutYx;
	@Bind(R.id.activity_xyq_lxfs)
	LinearLayout mActivityXyqLxfs;
	/**
	 * Set in loadSettings to the teacher list serialized again with the same Gson.
	 */
	private String jsListJson = "";
	/**
	 * Copy of resultSet taken when the member list arrives.
	 */
	private String resultData = "";
	/**
	 * Total member count as text, written by parseClassmates even when only ten members are
	 * returned.
	 */
	private String memberCountText = "";
	/**
	 * Each state flag holds the "0"/"1" value last sent or received, and its checkbox shows
	 * checked only for "1".
	 */
	private String jsfbzttxState = "0", xsfbzttxState = "0",yxxsfbztState = "0";
	private String jsfbzttxDefault = "", xsfbzttxDefault = "";//是否允许教师发布主题提醒，是否允许学生发布主题提醒
	private String multiTeacherFlag = "0";//0代表单任课老师，1代表多任课老师
	/**
	 * Each contact has a text value and an open flag; updateViews checks the matching box only
	 * when the flag is exactly "1".
	 */
	private String phone = "",phoneOpen = "";
	private String wechat = "",wechatOpen = "";
	private String qq = "",qqOpen = "";
	private String email = "",emailOpen = "";
	/**
	 * Becomes "1" after a contact save succeeds; no shown code sets it back.
	 */
	private String saveSuccess = "0";

	/**
	 * Pushes the notice text and the four contact values into their text views, then checks each
	 * contact box only for an open flag equal to "1". For example, gkqq "0" or blank leaves the QQ
	 * box unchecked.
	 */
	private void updateViews(){
		mTextXyqgg.setText(noticeContent);
		mTextDh.setText(phone);
		mTextWx.setText(wechat);
		mTextQq.setText(qq);
		mTextYx.setText(email);

		if(emailOpen.equals("1")){
			mCheckYx.setChecked(true);
		} else {
			mCheckYx.setChecked(false);
		}
		if(wechatOpen.equals("1")){
			mCheckWx.setChecked(true);
		} else {
			mCheckWx.setChecked(false);
		}
		if(qqOpen.equals("1")){
			mCheckQq.setChecked(true);
		} else {
			mCheckQq.setChecked(false);
		}
		if(phoneOpen.equals("1")){
			mCheckDh.setChecked(true);
		} else {
			mCheckDh.setChecked(false);
		}
	}

	/**
	 * Fetches group info and contact settings for this class and kinds, then rebuilds all
	 * switches, contact fields and views from the reply.
	 */
	private void loadSettings() {
		HashMap<String, String> params = new HashMap<>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "kb_xueyouquan_info");
		params.put("step", "info");
		params.put("xxdm",AppConfig.currentUser.xxdm);
		params.put("bjdm", classCode);
		params.put("kinds", kinds);
		// teacher info is encoded with ParamEncoder before it goes into the GET parameters.
		params.put("jsinfo", ParamEncoder.encode(teacherInfo));
		// The URL is built from the current user's service address on each call, so a change of
		// user is picked up.
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		HttpRequest req = new HttpRequest(context);
		req.setUrl(url);
		req.setParams(params);
		req.setMethod("GET");
		req.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String result) {
				Logger.d("result=" + result);
				try {
					// A fresh Gson with the project's type adapter factory parses each reply into
					// ReturnXyqxxList.
					final GsonBuilder builder = new GsonBuilder();
					builder.registerTypeAdapterFactory(new GsonTypeAdapterFactory<>());
					final Gson gson = builder.create();
					xyqxxList = gson.fromJson(result, ReturnXyqxxList.class);
					// A missing or blank flag counts as "0". For example, "  " trims to length 0,
					// which gives "0" and an unchecked box.
					if( xyqxxList != null && xyqxxList.getYxxsfbzt() != null &&  xyqxxList.getYxxsfbzt().trim().length() > 0){
						yxxsfbztState = xyqxxList.getYxxsfbzt();
					} else {
						yxxsfbztState = "0";
					}
					if(yxxsfbztState.equals("1")){
						mCheckYxxsfbzt.setChecked(true);
					} else {
						mCheckYxxsfbzt.setChecked(false);
					}
					// When settings are absent, both reminder flags and their boxes keep whatever
					// they held before.
					if(xyqxxList != null && xyqxxList.getSettings() != null ){
						if( xyqxxList.getSettings().getJsfbzttx() != null && xyqxxList.getSettings().getJsfbzttx().trim().length() > 0){
							jsfbzttxState = xyqxxList.getSettings().getJsfbzttx();
						} else {
							// A blank value falls back to the default chosen by user type in
							// onCreate, so a student with an empty jsfbzttx gets "1" and a checked
							// box.
							jsfbzttxState = jsfbzttxDefault;
						}
						if(xyqxxList.getSettings().getXsfbzttx() != null && xyqxxList.getSettings().getXsfbzttx().trim().length() > 0){
							xsfbzttxState = xyqxxList.getSettings().getXsfbzttx();
						} else {
							xsfbzttxState = xsfbzttxDefault;
						}
						if(jsfbzttxState.equals("1")){
							mCheckJsfbztstx.setChecked(true);
						} else {
							mCheckJsfbztstx.setChecked(false);
						}
						if(xsfbzttxState.equals("1")){
							mCheckXsfbztstx.setChecked(true);
						} else {
							mCheckXsfbztstx.setChecked(false);
						}
					}
					//是否为多任课老师的标识确定
					if( xyqxxList.getJs() != null && xyqxxList.getJs().size() > 1){
						// Two or more teachers give "1". A null or one-entry list gives "0", which
						// later makes a teacher's tap on check_jsfbztstx force that switch off
						// without saving.
						multiTeacherFlag = "1";
					} else {
						multiTeacherFlag = "0";
					}


					// The contact values and open flags are copied as received; updateViews then
					// compares each flag to "1".
					phone = xyqxxList.getSettings().getPhonenum();
					phoneOpen = xyqxxList.getSettings().getGksj();
					wechat = xyqxxList.getSettings().getWx();
					wechatOpen = xyqxxList.getSettings().getGkwx();
					qq = xyqxxList.getSettings().getQq();
					qqOpen = xyqxxList.getSettings().getGkqq();
					email = xyqxxList.getSettings().getEmail();
					emailOpen = xyqxxList.getSettings().getGkyx();

					jsListJson = gson.toJson(xyqxxList.getJs());

					// updateViews runs last, so the views reflect every field assigned above.
					updateViews();

				} catch (Exception e) {
					// Any exception stops the remaining steps, and fields assigned before it keep
					// their new values.
					e.printStackTrace();
				}
			}

			@Override
			public void callbackError(Exception error) {
				// Only a JSONException gives a toast; other errors pass silently here.
				if (error instanceof org.json.JSONException) {
					ToastUtil.show(context, "暂无数据");
				}
			}

			@Override
			public boolean validate(String result) {
				// Returns true only when the reply parses as a JSON object that has a "resultSet"
				// key; text that will not parse gives false.
				try {
					JSONObject o = new JSONObject(result);
					return o.has("resultSet");
				} catch (Exception e) {
				}
				return false;
			}
		});
		req.execute(context, "Xyq", HttpRequest.HttpMode.HTTP_DEFALUT);
	}


	/**
	 * Turns the resultSet array into member beans. It returns at most the first ten and records
	 * the full count in memberCountText.
	 */
	private List<BbsBean> parseClassmates() {
		List<BbsBean> listdata_bb = new ArrayList<>();
		List<BbsBean> listdata_bb_all = new ArrayList<>();
		try {
			JSONArray array = new JSONArray(resultSet);
			JSONObject jsonObject;
			if (array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					jsonObject = array.getJSONObject(i);
					// xm, yhxh, uuid and bjmc are read with getString, which throws when a key is
					// missing. That ends the whole loop in the catch below, keeping the entries
					// added so far.
					String name = jsonObject.getString("xm");
					String code = jsonObject.getString("yhxh");
					String uuid = jsonObject.getString("uuid");
					// This default text stays when xb is missing or GenderFormat.toText throws.
					String gendersex = "男";
					try {
						gendersex = GenderFormat.toText(jsonObject.getString("xb"));
					} catch (Exception e) {
						// keep the default when "xb" is missing or cannot be converted
					}
					String classname = jsonObject.getString("bjmc");

					BbsBean bbs = new BbsBean();
					bbs.setXm(name);
					bbs.setUserNumber(code);
					bbs.setClassName(classname);
					bbs.setXb(gendersex);
					bbs.setUuid(uuid);

					listdata_bb_all.add(bbs);
					// Caps the returned list at ten while listdata_bb_all keeps every entry; with
					// 25 entries, 10 are returned and memberCountText becomes "25".
					if (listdata_bb.size() < 10) {
						listdata_bb.add(bbs);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Counts every entry parsed, so it is "0" for an empty array or when parsing fails on the
		// first entry.
		memberCountText = "" + listdata_bb_all.size();
		return listdata_bb;
	}

	/**
	 * Saves one on/off switch under key with isopen as its new value. On failure it inverts the
	 * matching flag and checkbox back.
	 */
	private void saveSwitch(String key, String isopen) {
		HashMap<String, String> params = new HashMap<>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "kb_xueyouquan_set_lxfs");
		params.put("step", "info");
		params.put("xxdm",AppConfig.currentUser.xxdm);
		params.put("bjdm", classCode);
		params.put("kinds", kinds);
		params.put("key", key);
		// Switch saves send an empty value; only isopen carries the change.
		params.put("value","");
		params.put("isopen", isopen);
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		HttpRequest req = new HttpRequest(context);
		req.setUrl(url);
		req.setParams(params);
		req.setMethod("GET");
		req.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String result) {
				Logger.d("result=" + result);
				try {
					JSONObject object = new JSONObject(result);
					// Success needs "state" equal to the string "1"; a SendBean(1) is then posted
					// on the default EventBus for any subscriber.
					if(object.has("state") && object.getString("state").equals("1")){
						EventBus.getDefault().post(new SendBean(1));
					} else {
						Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
						// saving failed: switch back to the previous state
						if(key.equals("jsfbzttx")){
							// The flag still holds the value onClick just set, so inverting it
							// restores the state before the tap. For example, a flag of "1" after
							// checking the box becomes "0" and the box is unchecked; a value other
							// than "0" or "1" is left alone.
							if(jsfbzttxState.equals("1")){
								jsfbzttxState = "0";
								mCheckJsfbztstx.setChecked(false);
							} else if(jsfbzttxState.equals("0")){
								jsfbzttxState = "1";
								mCheckJsfbztstx.setChecked(true);
							}
						}
						else if(key.equals("xsfbzttx")){
							if(xsfbzttxState.equals("1")){
								xsfbzttxState = "0";
								mCheckXsfbztstx.setChecked(false);
							} else if(xsfbzttxState.equals("0")){
								xsfbzttxState = "1";
								mCheckXsfbztstx.setChecked(true);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void callbackError(Exception error) {
				// Both error branches undo the switch the same way and differ only in the message
				// shown: a JSONException uses ToastUtil, any other error a short Toast.
				if (error instanceof org.json.JSONException) {
					ToastUtil.show(context, "暂无数据");
					if(key.equals("jsfbzttx")){
						if(jsfbzttxState.equals("1")){
							jsfbzttxState = "0";
							mCheckJsfbztstx.setChecked(false);
						} else if(jsfbzttxState.equals("0")){
							jsfbzttxState = "1";
							mCheckJsfbztstx.setChecked(true);
						}
					}
					else if(key.equals("xsfbzttx")){
						if(xsfbzttxState.equals("1")){
							xsfbzttxState = "0";
							mCheckXsfbztstx.setChecked(false);
						} else if(xsfbzttxState.equals("0")){
							xsfbzttxState = "1";
							mCheckXsfbztstx.setChecked(true);
						}
					}
				} else {
					Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
					if(key.equals("jsfbzttx")){
						if(jsfbzttxState.equals("1")){
							jsfbzttxState = "0";
							mCheckJsfbztstx.setChecked(false);
						} else if(jsfbzttxState.equals("0")){
							jsfbzttxState = "1";
							mCheckJsfbztstx.setChecked(true);
						}
					}
					else if(key.equals("xsfbzttx")){
						if(xsfbzttxState.equals("1")){
							xsfbzttxState = "0";
							mCheckXsfbztstx.setChecked(false);
						} else if(xsfbzttxState.equals("0")){
							xsfbzttxState = "1";
							mCheckXsfbztstx.setChecked(true);
						}
					}
				}
			}

			@Override
			public boolean validate(String result) {
				try {
					JSONObject o = new JSONObject(result);
					return o.has("resultSet");
				} catch (Exception e) {
				}
				return false;
			}
		});
		req.execute(context, "Xyq", HttpRequest.HttpMode.HTTP_DEFALUT);
	}

	/**
	 * saves one contact entry (phone, qq, wx or email) with its open flag. The value is encoded
	 * before sending; when this save fails, the settings are loaded again from the server.
	 */
	private void saveContact(String key, String value, String isopen) {
		HashMap<String, String> params = new HashMap<>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "kb_xueyouquan_set_lxfs");
		params.put("step", "info");
		params.put("xxdm",AppConfig.currentUser.xxdm);
		params.put("bjdm", classCode);
		params.put("kinds", kinds);
		params.put("key", key);
		// Only the value goes through ParamEncoder; key and isopen are sent as they are.
		params.put("value", ParamEncoder.encode(value));
		params.put("isopen", isopen);
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		HttpRequest req = new HttpRequest(context);
		req.setUrl(url);
		req.setParams(params);
		req.setMethod("GET");
		req.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String result) {
				Logger.d("result=" + result);
				try {
					JSONObject object = new JSONObject(result);
					if(object.has("state") && object.getString("state").equals("1")){
						EventBus.getDefault().post(new SendBean(1));
						// After a success the flag stays "1" for the rest of the activity's life.
						saveSuccess = "1";
					} else {
						Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
						// Reloading overwrites the local contact fields and boxes with the
						// server's values, which undoes the edit that failed.
						loadSettings();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void callbackError(Exception error) {
				if (error instanceof org.json.JSONException) {
					ToastUtil.show(context, "暂无数据");
				} else {
					Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
				}
				// Every error type ends in a reload, so the views return to the server's state.
				loadSettings();
			}

			@Override
			public boolean validate(String result) {
				try {
					JSONObject o = new JSONObject(result);
					return o.has("resultSet");
				} catch (Exception e) {
				}
				return false;
			}
		});
		req.execute(context, "Xyq", HttpRequest.HttpMode.HTTP_DEFALUT);
	}

	/**
	 * Sends the current yxxsfbztState, which onClick set from the checkbox, using action
	 * kb_xueyouquan_yxzt with step "list" rather than "info".
	 */
	private void saveYxxsfbzt() {
		HashMap<String, String> params = new HashMap<>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "kb_xueyouquan_yxzt");
		params.put("step", "list");
		params.put("xxdm",AppConfig.currentUser.xxdm);
		params.put("bjdm", classCode);
		params.put("kinds", kinds);
		params.put("yxxsfbzt", yxxsfbztState);
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		HttpRequest req = new HttpRequest(context);
		req.setUrl(url);
		req.setParams(params);
		req.setMethod("GET");
		req.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String result) {
				Logger.d("result=" + result);
				try {
					JSONObject object = new JSONObject(result);
					if(object.has("state") && object.getString("state").equals("1")){
						EventBus.getDefault().post(new SendBean(1));
					} else {
						Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
						// saving failed: switch back to the previous state
						if(yxxsfbztState.equals("1")){
							yxxsfbztState = "0";
							mCheckYxxsfbzt.setChecked(false);
						} else if(yxxsfbztState.equals("0")){
							yxxsfbztState = "1";
							mCheckYxxsfbzt.setChecked(true);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void callbackError(Exception error) {
				if (error instanceof org.json.JSONException) {
					ToastUtil.show(context, "暂无数据");
					if(yxxsfbztState.equals("1")){
						yxxsfbztState = "0";
						mCheckYxxsfbzt.setChecked(false);
					} else if(yxxsfbztState.equals("0")){
						yxxsfbztState = "1";
						mCheckYxxsfbzt.setChecked(true);
					}
				} else {
					Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
					if(yxxsfbztState.equals("1")){
						yxxsfbztState = "0";
						mCheckYxxsfbzt.setChecked(false);
					} else if(yxxsfbztState.equals("0")){
						yxxsfbztState = "1";
						mCheckYxxsfbzt.setChecked(true);
					}
				}
			}

			@Override
			public boolean validate(String result) {
				try {
					JSONObject o = new JSONObject(result);
					return o.has("resultSet");
				} catch (Exception e) {
				}
				return false;
			}
		});
		req.execute(context, "Xyq", HttpRequest.HttpMode.HTTP_DEFALUT);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only requestCode and the presence of data matter; resultCode is never examined.
		switch (requestCode) {
			// Code 3 matches the notice screen started from text_xyqgg.
			case 3:
				if (data != null) {
					Bundle depBundle = data.getExtras();
					String isUpdate = depBundle.getString("update");
					noticeContent = depBundle.getString("ggnr");
					noticeTime = depBundle.getString("ggsj");
					// noticeContent and noticeTime are replaced in any case; the views refresh
					// only when "update" is the string "true".
					if (isUpdate.equals("true")) {
						updateViews();
					}
				}
				break;
			// Code 4 reloads every setting from the server when "update" is "true".
			case 4:
				if(data != null) {
					Bundle setBundle = data.getExtras();
					String isUpdate = setBundle.getString("update");
					if (isUpdate.equals("true")) {
						loadSettings();
					}
				}
				break;
			// Code 5 comes from the text_dh path. The box is cleared before it is read, so
			// phoneOpen is always "0"; a returned value "x" leads to saveContact("phone", "x",
			// "0").
			case 5:
				if (data != null) {
					String value = data.getStringExtra("value");
					// A missing or empty value leaves phone and its flag unchanged and sends
					// nothing.
					if (value != null && !value.equals("")) {
						phone = value;
						mCheckDh.setChecked(false);
						if (mCheckDh.isChecked()) {
							phoneOpen = "1";
						} else {
							phoneOpen = "0";
						}
						saveContact("phone", phone, phoneOpen);
					}
				}
				break;
			// Code 6 comes from the check_dh prompt. The box is set before it is read, so the new
			// phone is saved with phoneOpen "1".
			case 6:
				if (data != null) {
					String value = data.getStringExtra("value");
					if (value != null && !value.equals("")) {
						phone = value;
						mCheckDh.setChecked(true);
						if (mCheckDh.isChecked()) {
							phoneOpen = "1";
						} else {
							phoneOpen = "0";
						}
						saveContact("phone", phone, phoneOpen);
					}
				}
				break;
			default:

				break;
		}
	}

	/**
	 * Handles every forwarded click by view id. Checkbox cases run after the box has already
	 * toggled, so they read the new state and save it.
	 */
	@OnClick({R.id.layout_yxxsfbzt, R.id.layout_jsfbztstx, R.id.layout_xsfbztstx, R.id.layout_xgxyqcygkyxlxfs,
			R.id.activity_xyq_xx, R.id.text_dh, R.id.text_qq, R.id.text_wx, R.id.text_yx, R.id.text_xyqgg,
			R.id.check_yxxsfbzt, R.id.check_jsfbztstx, R.id.check_xsfbztstx,
			R.id.check_dh, R.id.check_qq, R.id.check_wx, R.id.check_yx})
	public void onClick(final View v) {
		// The input layout is inflated on every click, but only the QQ, WeChat and email cases
		// show it. Both buttons of one dialog share the same input field.
		final LinearLayout setdis = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.hdb_dialog_text, null);
		final EditText input = (EditText) setdis.findViewById(R.id.dialog_input);

		// Bound ids with no case here, which are the four row layouts and activity_xyq_xx, reach
		// default and do nothing.
		switch (v.getId()) {
			case R.id.text_xyqgg:
				Intent ggyq = new Intent(context, XyqGgActivity.class);
				ggyq.putExtra("dm", xyqCode);
				ggyq.putExtra("ggnr", noticeContent);
				ggyq.putExtra("fbr", publisher);
				ggyq.putExtra("fbsj", noticeTime);
				ggyq.putExtra("xm", name);
				ggyq.putExtra("xb", gender);
				ggyq.putExtra("bjdm", classCode);
				ggyq.putExtra("bjmc", xyqName);
				ggyq.putExtra("xnxq", semester);
				ggyq.putExtra("kinds", kinds);
				ggyq.putExtra("jsinfo", teacherInfo);
				// Result code 3 routes the returned notice back through onActivityResult.
				startActivityForResult(ggyq, 3);
				break;
			case R.id.check_yxxsfbzt:
				// Only a teacher's tap is saved. A student gets an information dialog, and the box
				// is flipped back to undo the tap.
				if(AppConfig.currentUser.usertype.equals("TEA")){
					if(mCheckYxxsfbzt.isChecked()){
						yxxsfbztState = "1";
					} else {
						yxxsfbztState = "0";
					}
					saveYxxsfbzt();
				} else if(AppConfig.currentUser.usertype.equals("STU")){
					final com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog customDialog2 =
							new com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog.CustomDialogBuilder(context)
									.setMessage("仅教师能设置是否允许学生发布主题").setPositiveButton("确定",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialogInterface,
												int i) {
											dialogInterface.cancel();
										}
									}).create();
					customDialog2.setCancelable(false);
					customDialog2.show();
					// students may not change it: undo the toggle
					if(mCheckYxxsfbzt.isChecked()){
						mCheckYxxsfbzt.setChecked(false);
					} else {
						mCheckYxxsfbzt.setChecked(true);
					}
				}
				break;
			case R.id.check_jsfbztstx:
				if(AppConfig.currentUser.usertype.equals("TEA")){
					// With a single teacher, a teacher's tap forces the switch off, sends no
					// request and leaves through this break.
					if(multiTeacherFlag.equals("0")){
						jsfbzttxState = "0";
						mCheckJsfbztstx.setChecked(false);
						break;
					} else {
						if(mCheckJsfbztstx.isChecked()){
							jsfbzttxState = "1";
						} else {
							jsfbzttxState = "0";
						}
						saveSwitch("jsfbzttx", jsfbzttxState);
					}
				} else {
					// Every user type other than a teacher saves the new state directly.
					if(mCheckJsfbztstx.isChecked()){
						jsfbzttxState = "1";
					} else {
						jsfbzttxState = "0";
					}
					saveSwitch("jsfbzttx", jsfbzttxState);
				}
				break;
			case R.id.check_xsfbztstx:
				// Every user type can save this switch.
				if(mCheckXsfbztstx.isChecked()){
					xsfbzttxState = "1";
				} else {
					xsfbzttxState = "0";
				}
				saveSwitch("xsfbzttx", xsfbzttxState);
				break;
			case R.id.text_dh:
				// With no phone shown, a confirm dialog comes first; both paths open the bind
				// screen with code 5, whose result is saved with the open flag "0".
				if(mTextDh.getText().toString().trim().length() == 0){
					final com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog customDialog =
							new com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog.CustomDialogBuilder(this)
									.setMessage("您未在示例App里绑定手机号，现在去绑定？").setPositiveButton("确定",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialogInterface,
												int i) {
											dialogInterface.cancel();
											Intent intent = new Intent(context, BindAccountActivity.class);
											intent.putExtra("bindType", "phone");
											intent.putExtra("bindValue", "");
											startActivityForResult(intent, 5);
										}
									}).setNegativeButton("取消",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialogInterface,
												int i) {
											dialogInterface.cancel();
										}
									}).create();
					customDialog.setCancelable(false);
					customDialog.show();
				} else {
					Intent intent1 = new Intent(context, BindAccountActivity.class);
					intent1.putExtra("bindType", "phone");
					intent1.putExtra("bindValue", "");
					startActivityForResult(intent1, 5);
				}
				break;
			case R.id.check_dh:
				// Tests the phone field rather than the text view. With no phone the tap is undone
				// and the bind screen opens with code 6, so a bound phone is saved as open.
				if(phone.trim().length() == 0){
					mCheckDh.setChecked(false);
					final com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog customDialog =
							new com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog.CustomDialogBuilder(this)
									.setMessage("您未在示例App里绑定手机号，现在去绑定？").setPositiveButton("确定",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialogInterface,
												int i) {
											dialogInterface.cancel();
											Intent intent = new Intent(context, BindAccountActivity.class);
											intent.putExtra("bindType", "phone");
											intent.putExtra("bindValue", "");
											startActivityForResult(intent, 6);
										}
									}).setNegativeButton("取消",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialogInterface,
												int i) {
											dialogInterface.cancel();
										}
									}).create();
					customDialog.setCancelable(false);
					customDialog.show();
				} else {
					// With a phone already set, the new box state becomes phoneOpen and is saved
					// together with the current number.
					if(mCheckDh.isChecked()){
						phoneOpen = "1";
					} else {
						phoneOpen = "0";
					}
					saveContact("phone", phone, phoneOpen);
				}
				break;
			case R.id.text_qq:
				input.setText(mTextQq.getText().toString());
				input.setHint("请输入您的QQ");
				// Only the QQ input is limited to digits; the WeChat and email inputs keep the
				// layout's own input type.
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				final CustomDialog customDialog1 = new CustomDialog.CustomDialogBuilder(context)
						.setMessage("请输入您的QQ")
						.setView(setdis)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String value = input.getText().toString().trim();
								InputMethodManager imm = null;
								try {
									imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
								} catch (Exception e) {
									e.printStackTrace();
								}
								qq = value;
								// Non-blank input is shown and saved with the current qqOpen.
								// Blank input sends nothing and the text view keeps its old text.
								if (qq != null && qq.trim().length() > 0) {
									mTextQq.setText(value);
									saveContact("qq", qq, qqOpen);
								}
								dialog.cancel();
							}
						})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								InputMethodManager imm = null;
								try {
									imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
								} catch (Exception e) {
									e.printStackTrace();
								}
								dialog.cancel();
							}
						})
						.create();
				customDialog1.setCancelable(false);
				customDialog1.show();
				break;
			case R.id.check_qq:
				// The text view decides the path: with a QQ shown, the new box state is saved;
				// with none, the input dialog appears.
				if (mTextQq.getText().toString().trim().length() > 0) {
					if (mCheckQq.isChecked()) {
						qqOpen = "1";
					} else {
						qqOpen = "0";
					}
					saveContact("qq", qq, qqOpen);
				} else {
					input.setText(mTextQq.getText().toString());
					input.setHint("请输入您的QQ");
					input.setInputType(InputType.TYPE_CLASS_NUMBER);
					final com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog customDialog =
							new com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog.CustomDialogBuilder(this)
									.setMessage("请输入您的QQ")
									.setView(setdis)
									.setPositiveButton("确定", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											String value = input.getText().toString().trim();
											InputMethodManager imm = null;
											try {
												imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
												imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
											} catch (Exception e) {
												e.printStackTrace();
											}
											qq = value;
											// with input, one save goes out after this block
											// with the open flag "1". Blank input saves an empty
											// value with "0".
											if (qq != null && qq.trim().length() > 0) {
												mTextQq.setText(value);
												mCheckQq.setChecked(true);
												qqOpen = "1";
											} else {
												//输入为空则恢复开关至关，并保持为"0",表示不公开
												mCheckQq.setChecked(false);
												qqOpen = "0";
											}
											saveContact("qq", qq, qqOpen);
											dialog.cancel();
										}
									})
									.setNegativeButton("取消", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											InputMethodManager imm = null;
											try {
												imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
												imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
											} catch (Exception e) {
												e.printStackTrace();
											}
											// Cancel leaves the box unchecked with qqOpen "0" and
											// sends no request.
											mCheckQq.setChecked(false);
											qqOpen = "0";
											dialog.cancel();
										}
									})
									.create();
					customDialog.setCancelable(false);
					customDialog.show();
				}
				break;
			case R.id.text_wx:
				// Fills the input with the current WeChat text; confirm saves non-blank input with
				// the existing wechatOpen.
				input.setText(mTextWx.getText().toString());
				input.setHint("请输入您的微信");
				final CustomDialog customDialog2 = new CustomDialog.CustomDialogBuilder(context)
						.setMessage("请输入您的微信")
						.setView(setdis)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String value = input.getText().toString().trim();
								InputMethodManager imm = null;
								try {
									imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
								} catch (Exception e) {
									e.printStackTrace();
								}
								wechat =value;
								// Blank input sends nothing, and mTextWx keeps its previous text.
								if(wechat != null && wechat.trim().length() > 0){
									mTextWx.setText(value);
									saveContact("wx", wechat, wechatOpen);
								}
								dialog.cancel();
							}
						})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								InputMethodManager imm = null;
								try {
									imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
								} catch (Exception e) {
									e.printStackTrace();
								}
								dialog.cancel();
							}
						})
						.create();
				customDialog2.setCancelable(false);
				customDialog2.show();
				break;
			case R.id.check_wx:
				// A shown WeChat value lets the tap save directly; otherwise the prompt below
				// decides the value and the switch.
				if(mTextWx.getText().toString().trim().length() > 0) {
					if(mCheckWx.isChecked()){
						wechatOpen = "1";
					} else {
						wechatOpen = "0";
					}
					saveContact("wx", wechat, wechatOpen);
				} else {
					input.setText(mTextWx.getText().toString());
					input.setHint("请输入您的微信");
					final com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog customDialog =
							new com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog.CustomDialogBuilder(this)
									.setMessage("请输入您的微信")
									.setView(setdis)
									.setPositiveButton("确定", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											String value = input.getText().toString().trim();
											InputMethodManager imm = null;
											try {
												imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
												imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
											} catch (Exception e) {
												e.printStackTrace();
											}
											// A non-blank entry turns the switch on and saves with
											// "1". Blank input unchecks the box and still sends a
											// save with an empty value and "0".
											wechat =value;
											if(wechat != null && wechat.trim().length() > 0){
												mTextWx.setText(value);
												mCheckWx.setChecked(true);
												wechatOpen="1";
											} else {
												//输入为空则恢复开关至关，并保持为"0",表示不公开
												mCheckWx.setChecked(false);
												wechatOpen="0";
											}
											saveContact("wx", wechat, wechatOpen);
											dialog.cancel();
										}
									})
									.setNegativeButton("取消", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											InputMethodManager imm = null;
											try {
												imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
												imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
											} catch (Exception e) {
												e.printStackTrace();
											}
											// Cancel leaves the box unchecked and sends no
											// request.
											mCheckWx.setChecked(false);
											wechatOpen = "0";
											dialog.cancel();
										}
									})
									.create();
					customDialog.setCancelable(false);
					customDialog.show();
				}
				break;
			case R.id.text_yx:
				// Fills the input with the current email text; confirm saves non-blank input with
				// the existing emailOpen.
				input.setText(mTextYx.getText().toString());
				input.setHint("请输入您的邮箱");
				final CustomDialog customDialog3 = new CustomDialog.CustomDialogBuilder(context)
						.setMessage("请输入您的邮箱")
						.setView(setdis)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String value = input.getText().toString().trim();
								InputMethodManager imm = null;
								try {
									imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
								} catch (Exception e) {
									e.printStackTrace();
								}
								email = value;
								// Blank input sends nothing, and mTextYx keeps its previous text.
								if (email != null && email.trim().length() > 0) {
									mTextYx.setText(value);
									saveContact("email", email, emailOpen);
								}
								dialog.cancel();
							}
						})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								InputMethodManager imm = null;
								try {
									imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
								} catch (Exception e) {
									e.printStackTrace();
								}
								dialog.cancel();
							}
						})
						.create();
				customDialog3.setCancelable(false);
				customDialog3.show();
				break;
			case R.id.check_yx:
				// A shown email lets the tap save directly; otherwise the prompt below decides the
				// value and the switch.
				if(mTextYx.getText().toString().trim().length() > 0) {
					if(mCheckYx.isChecked()){
						emailOpen = "1";
					} else {
						emailOpen = "0";
					}
					saveContact("email", email, emailOpen);
				} else {
					input.setText(mTextYx.getText().toString());
					input.setHint("请输入您的邮箱");
					final com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog customDialog =
							new com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog.CustomDialogBuilder(this)
									.setMessage("请输入您的邮箱")
									.setView(setdis)
									.setPositiveButton("确定", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											String value = input.getText().toString().trim();
											InputMethodManager imm = null;
											try {
												imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
												imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
											} catch (Exception e) {
												e.printStackTrace();
											}
											// A non-blank entry turns the switch on and saves with
											// "1". Blank input unchecks the box and saves an empty
											// value with "0".
											email = value;
											if (email != null && email.trim().length() > 0) {
												mTextYx.setText(value);
												mCheckYx.setChecked(true);
												emailOpen = "1";
											} else {
												//输入为空则恢复开关至关，并保持为"0",表示不公开
												mCheckYx.setChecked(false);
												emailOpen = "0";
											}
											saveContact("email", email, emailOpen);
											dialog.cancel();
										}
									})
									.setNegativeButton("取消", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											InputMethodManager imm = null;
											try {
												imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
												imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
											} catch (Exception e) {
												e.printStackTrace();
											}
											// Cancel leaves the box unchecked and sends no
											// request.
											mCheckYx.setChecked(false);
											emailOpen = "0";
											dialog.cancel();
										}
									})
									.create();
					customDialog.setCancelable(false);
					customDialog.show();
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xyq_xx);

		// Binding has to follow setContentView and come before any access to the @Bind fields
		// below.
		ButterKnife.bind(this);

		// context has to be set before any request or dialog, since HttpRequest, the toasts and
		// the inflater all take it.
		context = this;

		HideRight1AreaBtn();
		rightButton.setVisibility(View.INVISIBLE);
		rightTitleIcon.setVisibility(View.INVISIBLE);
		leftTitleText.setVisibility(View.VISIBLE);

		// These defaults are used when the server's reminder flags are blank. A user type other
		// than TEA or STU keeps "", which compares unequal to "1" and so shows unchecked.
		if(AppConfig.currentUser.usertype.equals("TEA")){
			jsfbzttxDefault = "0";
			xsfbzttxDefault = "0";
		} else if (AppConfig.currentUser.usertype.equals("STU")){
			jsfbzttxDefault = "1";
			xsfbzttxDefault = "0";
		}

		intent = getIntent();
		if (intent != null) {
			xyqCode = intent.getStringExtra("dm");
			noticeContent = intent.getStringExtra("ggnr");
			publisher = intent.getStringExtra("fbr");
			noticeTime = intent.getStringExtra("fbsj");
			name = intent.getStringExtra("xm");
			gender = intent.getStringExtra("xb");
			classCode = intent.getStringExtra("bjdm");
			semester = intent.getStringExtra("xnxq");
			kinds = intent.getStringExtra("kinds");
			teacherInfo = intent.getStringExtra("jsinfo");
			teacherCode = intent.getStringExtra("jsdm");
			xyqName = intent.getStringExtra("xyqmc");
			// For kinds "1" the class code is shown in brackets before the name. For example,
			// classCode "C01" and name "N" give "[C01]N".
			if(kinds !=null && kinds.equals("1")){
				mTextXyqmc.setText("[" + classCode + "]" + xyqName);
			}else{
				mTextXyqmc.setText(xyqName);
			}
			// The member list loads only when an intent is present, while loadSettings below
			// always runs.
			loadClassmates();
		}
		loadSettings();
		titleText.setText("学友圈设置");
	}

	//获取学友信息
	protected void loadClassmates() {
		// Parameters depend on kinds: "0" and "1" send the class code under bj or skbj, and "2"
		// sends the teacher code. Any other kinds value leaves the map empty.
		HashMap<String, String> params = new HashMap<>();
		if (kinds.equals("0")) {
			params.put("userId", AppConfig.currentUser.userid);
			params.put("usertype", AppConfig.currentUser.usertype);
			params.put("action", "getMt");
			params.put("step", "getxzbjmc");
			params.put("bj", classCode);
			params.put("xnxq", semester);
		} else if (kinds.equals("1")) {
			params.put("userId", AppConfig.currentUser.userid);
			params.put("usertype", AppConfig.currentUser.usertype);
			params.put("action", "getKb");
			params.put("step", "skbjmc");
			params.put("skbj", classCode);
			params.put("xnxq", semester);
		} else if (kinds.equals("2")) {
			params.put("userId", AppConfig.currentUser.userid);
			params.put("usertype", AppConfig.currentUser.usertype);
			params.put("action", "getXueYouQuan");
			params.put("step", "fdy_members");
			params.put("jsdm", teacherCode);
			params.put("xnxq", semester);
		}

		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		HttpRequest req = new HttpRequest(context);
		req.setUrl(url);
		req.setParams(params);
		req.setMethod("GET");
		req.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String result) {
				Logger.d("result=" + result);
				try {
					JSONObject object = new JSONObject(result);
					// getString throws if "resultSet" is missing, and the catch below then leaves
					// resultSet and adapter unchanged.
					resultSet = object.getString("resultSet");
					resultData = resultSet;
					// parseClassmates runs after resultSet is stored, because it parses that field
					// and not the reply.
					adapter = new ClassmatesAdapter(context, parseClassmates(), null, "OpenXyq");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void callbackError(Exception error) {
				if (error instanceof org.json.JSONException) {
					ToastUtil.show(context, "暂无数据");
				}
			}

			@Override
			public boolean validate(String result) {
				try {
					JSONObject o = new JSONObject(result);
					return o.has("resultSet");
				} catch (Exception e) {
				}
				return false;
			}
		});
		// This request uses the tag "KB_DETAIL_CLASSMATES", while the other requests here use
		// "Xyq".
		req.execute(context, "KB_DETAIL_CLASSMATES", HttpRequest.HttpMode.HTTP_DEFALUT);
	}
}
