/*
 * Keeps the current user in the static personMessage and mirrors it in the "personMessage"
 * SharedPreferences file. loadPersonMessage fills the static copy from storage. saveLoginResult
 * and handleBindResult write a server response to storage, commit, then read it back into the
 * static copy, also replacing UserLoginInfoBean.userLoginBean and, on their full paths, the
 * StorageConfig school fields. The password is stored through CryptoUtils.encrypt and decrypted on
 * every read. The id getters read personMessage directly, so a load or save must come first.
 */
package com.dorlalia.util;
import config.StorageConfig;
import crypto.CryptoUtils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorlalia.activity_kb_common.bean.PersonMessage;
import com.dorlalia.activity_kb_common.bean.UserBean;
import com.dorlalia.activity_kb_common.bean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.ui.activity.settings2.PrefsStore;

import org.json.JSONObject;

public class UserSession {
	/**
	 * Shared by every method here; only loadPersonMessage recreates it when null, and the rest
	 * assume it is set.
	 */
	public static PersonMessage personMessage = new PersonMessage();

	/**
	 * Reads "loginmode" with "0" as the default; none of the methods in this class write that key.
	 */
	public static String getLoginMode(Context mainActivity) {
		SharedPreferences preferences =  mainActivity.getSharedPreferences("personMessage", mainActivity.MODE_MULTI_PROCESS);
		String loginMode = preferences.getString("loginmode", "0");
		return loginMode;
	}

	/**
	 * Overwrites the static fields from storage, turning any missing key into "". The login bean
	 * is built only when none exists, so one set by an earlier save is kept.
	 */
	public static void loadPersonMessage(Context mainActivity) {
		if (UserSession.personMessage == null) {
			UserSession.personMessage = new PersonMessage();
		}
		SharedPreferences preferences =  mainActivity.getSharedPreferences("personMessage", mainActivity.MODE_PRIVATE);		
		UserSession.personMessage.xxmc = preferences.getString("xxmc", "");
		UserSession.personMessage.xxdm = preferences.getString("xxdm", "");
		UserSession.personMessage.userid = preferences.getString("userid", "");
		UserSession.personMessage.pwdStr = CryptoUtils.decrypt(preferences.getString("pwdStr", ""));
		UserSession.personMessage.usertype = preferences.getString("usertype", "");
		// A missing or empty "serviceurl" falls back to a fixed default service URL.
		UserSession.personMessage.serviceUrl = preferences.getString("serviceurl", "").equals("") ? "http://api.campus.example/manager/" : preferences.getString("serviceurl", "");
		UserSession.personMessage.xm = preferences.getString("xm", "");
		UserSession.personMessage.token = preferences.getString("token", "");
		UserSession.personMessage.grantmodule = preferences.getString("grantmodule", "");
		UserSession.personMessage.uuid = preferences.getString("uuid", "");
		UserSession.personMessage.xqzh = preferences.getString("xqzh", "");
		UserSession.personMessage.xqdlzh = preferences.getString("xqdlzh", "");
		UserSession.personMessage.xqzhstate = preferences.getString("xqzhstate", "");
		if (UserLoginInfoBean.userLoginBean == null) {//如果未登陆的情况下
			UserLoginInfoBean.userLoginBean = new UserBean();
			UserLoginInfoBean.userLoginBean.setUserName(UserSession.personMessage.userid);
			UserLoginInfoBean.userLoginBean.setUserType(UserSession.personMessage.usertype);
			UserLoginInfoBean.userLoginBean.setXM(UserSession.personMessage.xm);
		} 
	}

	/**
	 * Returns uuid when it is non-empty, else userid; e.g. uuid "" with userid "u1" gives "u1",
	 * while uuid "x9" gives "x9".
	 */
	public static String getLoginId() {
		if(UserSession.personMessage.uuid.equals("")){
			return UserSession.personMessage.userid;
		}else{
			return UserSession.personMessage.uuid;
		}
		
	}

	/**
	 * Same rule as getLoginId: uuid when non-empty, else userid.
	 */
	public static String getAccountId() {
		if(UserSession.personMessage.uuid.equals("")){
			return UserSession.personMessage.userid;
		}else{
			return UserSession.personMessage.uuid;
		}
	}

	/**
	 * Takes the part after the first underscore up to the next one; e.g. "10086_2019001" gives
	 * "2019001", "a_b_c" gives "b", and a userid with no underscore is returned unchanged.
	 */
	public static String getShortUserId() {
		String userID = UserSession.personMessage.userid;
		if (UserSession.personMessage.userid.contains("_")) {
			String[] str = userID.split("_");
			userID = str[1];
		}
		return userID;
	}

	/**
	 * Writes a login response to storage and the session, returning true on success. Any missing
	 * required key makes getString throw; the exception is caught and false is returned. Because
	 * every required key is read before the editor is opened, a missing key leaves the stored
	 * profile as it was.
	 */
	public static boolean saveLoginResult(JSONObject jsonObject, Context mainActivity) {
		boolean success = false;
		try {
			PrefsStore pb=new PrefsStore(mainActivity);
			// These PrefsStore calls run before the required keys are read, so whatever they do is
			// not undone when a later key is missing.
			if(jsonObject.has("ispay")){
				pb.setIsPay(jsonObject.getString("ispay").toString());
			}else{
				pb.setIsPay("FALSE");
			}
			
			pb.setIsPay("FALSE");
			if(jsonObject.has("moduleVerInfo")){
				pb.setModuleVerInfo(jsonObject.getString("moduleVerInfo").toString());
			}else{
				pb.setModuleVerInfo("");
			}
			// From here on each key is required; fillDefaults can supply ispay, xqdlzh, uuid,
			// xqzh, xqzhstate, xxmc and serviceurl beforehand.
			String msg = jsonObject.getString("flag").toString();
			msg = jsonObject.getString("msg").toUpperCase();			
			String usertype = jsonObject.getString("usertype").toString();
			String rzfs = jsonObject.getString("rzfs").toString();
			String userid = jsonObject.getString("userid").toString();
			String xm = jsonObject.getString("xm").toString();
			String token = jsonObject.getString("token").toString();
			String grantmodule = jsonObject.getString("grantmodule").toString();
			String uuid = jsonObject.getString("uuid").toString();
			String xqzh = jsonObject.getString("xqzh").toString();			
			String xqdlzh = jsonObject.getString("xqdlzh").toString();
			String xqzhstate = jsonObject.getString("xqzhstate").toString();
			String xxmc = jsonObject.getString("xxmc").toString();
			String serviceurl=jsonObject.getString("serviceurl").toString();
			SharedPreferences preferences =  mainActivity.getSharedPreferences("personMessage", mainActivity.MODE_PRIVATE);
			SharedPreferences.Editor edit = preferences.edit();
			edit.putString("usertype", usertype);
			edit.putString("rzfs", rzfs);
			edit.putString("userid", userid);
			edit.putString("xm", xm);
			edit.putString("token", token);
			edit.putString("grantmodule", grantmodule);
			edit.putString("uuid", uuid);
			edit.putString("xqzh", xqzh);
			edit.putString("xqzhstate", xqzhstate);
			edit.putString("xxmc", xxmc);
			edit.putString("serviceurl", serviceurl);
			// The response carries no password, so the in-memory pwdStr is re-encrypted. Callers
			// must set personMessage.pwdStr before calling, or whatever the in-memory field
			// currently holds is stored instead.
			edit.putString("pwdStr", CryptoUtils.encrypt(UserSession.personMessage.pwdStr));
			edit.putString("xqdlzh", xqdlzh);
			// commit writes synchronously, so the read-back below sees these values.
			edit.commit();
			UserBean userLoginBean = new UserBean();
			userLoginBean.setUserName(userid);
			userLoginBean.setUserType(usertype);
			if(jsonObject.has("xm")){
				userLoginBean.setXM(jsonObject.getString("xm").toString());
			}else{
				userLoginBean.setXM("李明");
			}		
			UserLoginInfoBean.userLoginBean = userLoginBean;
			
			//加载到单例
			SharedPreferences preferencesxx =  mainActivity.getSharedPreferences("personMessage", mainActivity.MODE_MULTI_PROCESS);
			
			StorageConfig.schoolCode = preferencesxx.getString("xxdm", "");
			StorageConfig.schoolName = preferencesxx.getString("xxmc", "");
			UserSession.personMessage.xxdm = preferencesxx.getString("xxdm", "");
			UserSession.personMessage.xxmc = preferencesxx.getString("xxmc", "");
			// Unlike loadPersonMessage, an empty stored serviceurl stays empty here.
			UserSession.personMessage.serviceUrl = preferencesxx.getString("serviceurl", "");
			UserSession.personMessage.usertype = preferencesxx.getString("usertype", "");
			UserSession.personMessage.rzfs = preferencesxx.getString("rzfs", "");
			UserSession.personMessage.pwdStr = CryptoUtils.decrypt(preferencesxx.getString("pwdStr", ""));
			UserSession.personMessage.userid = preferencesxx.getString("userid", "");
			UserSession.personMessage.xm = preferencesxx.getString("xm", xm);
			UserSession.personMessage.token = preferencesxx.getString("token", token);
			UserSession.personMessage.uuid = preferencesxx.getString("uuid", uuid);
			UserSession.personMessage.xqzh = preferencesxx.getString("xqzh", xqzh);
			UserSession.personMessage.xqzhstate = preferencesxx.getString("xqzhstate", xqzhstate);
			UserSession.personMessage.xqdlzh = preferencesxx.getString("xqdlzh", xqdlzh);
			UserSession.personMessage.grantmodule = preferencesxx.getString("grantmodule", grantmodule);
			success = true;

		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		}
		return success;
	}

	/**
	 * Removes only the stored encrypted password; the in-memory personMessage.pwdStr keeps its
	 * value until the next load reads the key as missing.
	 */
	public static void clearPassword(Context mainActivity) {
		SharedPreferences preferences =  mainActivity.getSharedPreferences("personMessage", mainActivity.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		edit.remove("pwdStr");
		edit.commit();
	}

	/**
	 * Same uuid-over-userid rule as getLoginId.
	 */
	public static String getUserKey() {
		if(UserSession.personMessage.uuid.equals("")){
			return UserSession.personMessage.userid;
		}else{
			return UserSession.personMessage.uuid;
		}
	}

	/**
	 * Chooses a path by method, which must be non-null. The pwdStr argument, not the session
	 * field, is what gets encrypted and stored. Returns false only when a required key is missing
	 * on one of the two bind paths.
	 */
	public static boolean handleBindResult(JSONObject jsonObject, Context mainActivity,
			String pwdStr, String method) {
		boolean success = false;
		// The failed-bind path stores only the account keys below. The existing xm, grantmodule,
		// xqzhstate, xxmc, serviceurl and xxdm are left as they were, and the login bean gets an
		// empty name.
		if (method.equals("bind_jw_fail")) {
			try {
				String usertype = jsonObject.getString("usertype").toString();
				String rzfs = jsonObject.getString("rzfs").toString();
				String userid = jsonObject.getString("userid").toString();
				String token = jsonObject.getString("token").toString();
				String uuid = jsonObject.getString("uuid").toString();
				String xqzh = jsonObject.getString("xqzh").toString();
				String xm = jsonObject.getString("xm").toString();
				String xqdlzh = jsonObject.getString("xqdlzh").toString();
				
				SharedPreferences preferences =  mainActivity.getSharedPreferences("personMessage", mainActivity.MODE_PRIVATE);//将账号密码写入手机
				SharedPreferences.Editor edit = preferences.edit();
				edit.putString("usertype", usertype);
				edit.putString("rzfs", rzfs);
				edit.putString("userid", userid);
				edit.putString("token", token);
				edit.putString("uuid", uuid);
				edit.putString("pwdStr", CryptoUtils.encrypt(pwdStr));
				edit.putString("xqzh", xqzh);
				edit.putString("xqdlzh", xqdlzh);
				edit.commit();			
				UserBean userLoginBean = new UserBean();
				userLoginBean.setUserName(userid);
				userLoginBean.setUserType(usertype);
				userLoginBean.setXM("");
				UserLoginInfoBean.userLoginBean = userLoginBean;
				SharedPreferences preferencesxx = mainActivity.getSharedPreferences("personMessage", mainActivity.MODE_MULTI_PROCESS);
				UserSession.personMessage.usertype = preferencesxx.getString("usertype", "");
				UserSession.personMessage.rzfs = preferencesxx.getString("rzfs", "");
				UserSession.personMessage.userid = preferencesxx.getString("userid", "");
				// xm is not written on this path, so a name stored by an earlier login wins, and
				// the response's xm is used only when none is stored.
				UserSession.personMessage.xm = preferencesxx.getString("xm", xm);
				UserSession.personMessage.token = preferencesxx.getString("token", token);
				UserSession.personMessage.uuid = preferencesxx.getString("uuid", uuid);
				UserSession.personMessage.pwdStr = CryptoUtils.decrypt(preferencesxx.getString("pwdStr", ""));
				UserSession.personMessage.xqzh = preferencesxx.getString("xqzh", "");
				UserSession.personMessage.xqdlzh = preferencesxx.getString("xqdlzh", "");
				success = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (method
				.equals("bind_jw_success")) {
			try {
				
				PrefsStore pb = new PrefsStore(mainActivity);
				if (jsonObject.has("ispay")) {
					pb.setIsPay(jsonObject.getString("ispay").toString());
				} else {
					pb.setIsPay("FALSE");
				}

				if (jsonObject.has("kbbzrel")) {
					pb.setKbbzrel(jsonObject.getString("kbbzrel").toString());
				} else {
					pb.setKbbzrel("1");
				}
				pb.setIsPay("FALSE");
				if (jsonObject.has("moduleVerInfo")) {
					pb.setModuleVerInfo(jsonObject.getString("moduleVerInfo").toString());
				} else {
					pb.setModuleVerInfo("");
				}

				String msg = jsonObject.getString("flag").toString();
				msg = jsonObject.getString("msg").toUpperCase();
				String usertype = jsonObject.getString("usertype").toString();
				String rzfs = jsonObject.getString("rzfs").toString();
				String userid = jsonObject.getString("userid").toString();
				String xm = jsonObject.getString("xm").toString();
				String token = jsonObject.getString("token").toString();
				String grantmodule = jsonObject.getString("grantmodule")
						.toString();
				String uuid = jsonObject.getString("uuid").toString();
				String xqzh = jsonObject.getString("xqzh").toString();
				String xqzhstate = jsonObject.getString("xqzhstate").toString();
				String xxmc = jsonObject.getString("xxmc").toString();
				String serviceurl = jsonObject.getString("serviceurl")
						.toString();
				String xxdm = jsonObject.getString("xxdm").toString();
				String xqdlzh = jsonObject.getString("xqdlzh").toString();
				SharedPreferences preferences = mainActivity
						.getSharedPreferences("personMessage",
								mainActivity.MODE_PRIVATE);
				SharedPreferences.Editor edit = preferences.edit();
				edit.putString("usertype", usertype);
				edit.putString("rzfs", rzfs);
				edit.putString("userid", userid);
				edit.putString("xm", xm);
				edit.putString("token", token);
				edit.putString("grantmodule", grantmodule);
				edit.putString("uuid", uuid);
				edit.putString("xqzh", xqzh);
				edit.putString("xqzhstate", xqzhstate);
				edit.putString("xxmc", xxmc);
				edit.putString("serviceurl", serviceurl);
				edit.putString("pwdStr", CryptoUtils.encrypt(pwdStr));
				// Only this path stores xxdm, which later saveLoginResult read-backs rely on for
				// the school code.
				edit.putString("xxdm", xxdm);
				edit.putString("xqdlzh", xqdlzh);
				edit.commit();
				UserBean userLoginBean = new UserBean();
				userLoginBean.setUserName(userid);
				userLoginBean.setUserType(usertype);
				if (jsonObject.has("xm")) {
					userLoginBean.setXM(jsonObject.getString("xm")
							.toString());
				} else {
					userLoginBean.setXM("李明");
				}
				UserLoginInfoBean.userLoginBean = userLoginBean;
				SharedPreferences preferencesxx = mainActivity
						.getSharedPreferences("personMessage",
								mainActivity.MODE_MULTI_PROCESS);
				StorageConfig.schoolCode = preferencesxx.getString("xxdm", "");
				StorageConfig.schoolName = preferencesxx.getString("xxmc", "");
				UserSession.personMessage.xxdm = preferencesxx.getString(
						"xxdm", "");
				UserSession.personMessage.xxmc = preferencesxx
						.getString("xxmc", "");
				UserSession.personMessage.serviceUrl = preferencesxx
						.getString("serviceurl", "");
				UserSession.personMessage.usertype = preferencesxx
						.getString("usertype", "");
				UserSession.personMessage.rzfs = preferencesxx.getString(
						"rzfs", "");
				UserSession.personMessage.pwdStr = CryptoUtils.decrypt(preferencesxx.getString(
						"pwdStr", ""));
				UserSession.personMessage.userid = preferencesxx.getString(
						"userid", "");
				UserSession.personMessage.xm = preferencesxx.getString("xm",
						xm);
				UserSession.personMessage.token = preferencesxx.getString(
						"token", token);
				UserSession.personMessage.uuid = preferencesxx.getString(
						"uuid", uuid);
				UserSession.personMessage.xqzh = preferencesxx.getString(
						"xqzh", xqzh);
				UserSession.personMessage.xqzhstate = preferencesxx
						.getString("xqzhstate", xqzhstate);
				UserSession.personMessage.xqdlzh = preferencesxx.getString(
						"xqdlzh", xqdlzh);
				UserSession.personMessage.grantmodule = preferencesxx.getString(
						"grantmodule", grantmodule);
				success = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// any other bind result counts as success
			success = true;
		}
		return success;
	}

	/**
	 * Same uuid-over-userid rule as getLoginId.
	 */
	public static String getUserIdentity() {
		if (UserSession.personMessage.uuid.equals("")) {
			return UserSession.personMessage.userid;
		} else {
			return UserSession.personMessage.uuid;
		}
	}	
	/**
	 * Fills missing optional keys in place so the save and bind methods do not throw on them.
	 * Existing values are put back as strings. usertype, rzfs, userid, xm, token, grantmodule,
	 * flag and msg are not filled. If one put throws, the remaining keys are skipped and the error
	 * is only logged.
	 */
	public static void fillDefaults(JSONObject bindXTT) {
		try {
			bindXTT.put("ispay",
					bindXTT.has("ispay") ? bindXTT.getString(
							"ispay").toString() : "FALSE");
			bindXTT.put("xqdlzh",
					bindXTT.has("xqdlzh") ? bindXTT.getString(
							"xqdlzh").toString() : "");
			bindXTT.put("uuid",
					bindXTT.has("uuid") ? bindXTT.getString(
							"uuid").toString() : "");
			bindXTT.put("xqzh",
					bindXTT.has("xqzh") ? bindXTT.getString(
							"xqzh").toString() : "");
			bindXTT.put("xqzhstate",
					bindXTT.has("xqzhstate") ? bindXTT
							.getString("xqzhstate").toString() : "");
			// xxdm and xxmc fall back to the current session values, which are "" unless
			// loadPersonMessage or a save has run.
			bindXTT.put("xxdm",
					bindXTT.has("xxdm") ? bindXTT.getString("xxdm")
							.toString() : UserSession.personMessage.xxdm);
			bindXTT.put("xxmc",
					bindXTT.has("xxmc") ? bindXTT.getString("xxmc")
							.toString() : UserSession.personMessage.xxmc);
			bindXTT.put("serviceurl",
					bindXTT.has("serviceurl") ? bindXTT.getString(
							"serviceurl").toString() : "http://api.campus.example/manager/");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	
}
