package com.dorlalia.activity_kb_common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import analytics.Analytics;

import cache.CacheCleaner;

import callback.HttpCallback;

import com.SELDETO.NDKTools;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorlalia.activity_kb_common.bean.PersonMessage;
import com.dorlalia.activity_kb_common.bean.Sktx;
import com.dorlalia.activity_kb_common.bean.TmUpdateInfo;
import com.dorlalia.activity_kb_common.ui.activity.binding.BindPhoneSbActivity;
import com.dorlalia.activity_kb_common.ui.activity.binding.BindingPhoneStepOne;
import com.dorlalia.activity_kb_common.ui.activity.binding.BindingPhoneStepTwo;
import com.dorlalia.activity_kb_common.ui.activity.forgetpwd.BindAccountActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.Main;
import com.dorlalia.activity_kb_common.ui.activity.settings.UpdateSecretActivity;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.ResponseCode;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

import store.LocalStore;
import util.AppConfig;
import util.LoadingProgressCallback;
import util.Logger;
import util.SessionHelper;
import util.StorageConfig;

/**
 * Login screen. It reads the server's login reply, stores the per-school service switches, and
 * decides which screen the user goes to next.
 */
@SuppressLint("ResourceAsColor")
public class LoginActivity extends Activity
		implements TextWatcher, LoadingProgressCallback {
	public static List<Activity> activityList = new ArrayList<>();
	private static String TAG = "LoginActivity";
	private Context context;
	private TextView titleView;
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
	private MyEditText UserId;
	private LinearLayout BottomLinear4;
	private MyEditText password;
	private TextView jwRemember;
	private Button login;
	private TextView regsiterNewzh;
	private RelativeLayout forgetpassw;
	private TextView agreement;
	private TextView privacyPolicy;
	private LocalStore sessionManager;
	private TextView errorMsg;
	private String lastKsh;
	private String isChange2Ksh;
	private String lastJson;
	CheckBox jwxt_checkbox;
	TmUpdateInfo updateInfo;
	private Dialog loading_progress_dialog;
	private String zfbrksh = "";
	private String YHZH = "";
	private String YHXM = "";
	private boolean isUp = false;
	private boolean isCheckingUpdate = false;
	private boolean isSelectSchoolAgain = false;
	/**
	 * These keep their "0" defaults until a successful flag "0" reply carries iscsmm or yxxgsjh.
	 * After that they keep the last value received for the life of this activity.
	 */
	private String saveIsiscsmm = "0";
	private String saveIsyxxgsjh = "0";
	private String BindAccount = "";
	private String BindState = "";
	private String loginmode = "0100";
	/**
	 * A phone-binding prompt (jbd) can only be raised while this is "1". The "0" default keeps it
	 * off.
	 */
	private String isFlag = "0";
	/**
	 * The default "0100" is also the value that handleLoginResponse falls back to when the server
	 * sends a mode that is too short.
	 */
	private boolean isAllowAutoLogin = false;
	private boolean is_auto_login = false;
	private List<Integer> VIEW_NODE_LIST = new LinkedList<>();

    // Handles the server's login reply: stores the service switches and routes by the returned flag.
    public void handleLoginResponse(String myJson2, Map<String, String> data) {
        Logger.e("TEST", "myJson=" + myJson2);
        JSONObject json = null;
        try {
            // A reply that is not valid JSON shows the server_data_wrong dialog and returns before
            // any global or stored state is touched.
            json = new JSONObject(myJson2);
        } catch (JSONException e1) {
            e1.printStackTrace();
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

            // "flag" is required. org.json's getString throws when it is missing, and the outer
            // catch only prints the trace, so the user sees no dialog and nothing is stored.
            String flag = json.getString("flag").toString();

            //教务密码手机号是否绑定
            int jbd = 0;
            // jbd only matters in the flag "0" branch. Setting loginStep to "7" here happens for
            // every flag, as long as isFlag is "1" and isBindPhone trims to exactly "false".
            if (isFlag.equals("1") && json.has("isBindPhone") && json.getString("isBindPhone") != null && json.getString("isBindPhone").trim().equals("false")) {
                BaseApplication.loginStep = "7";
                jbd = 1;
            }
            if (json.has("mode") && json.getString("mode") != null && json.getString("mode").trim().length() > 0) {
                loginmode = json.getString("mode").toString();
                // Only 1 to 3 character values can reach this test, because blank values were
                // already skipped. For example, "010" becomes "0100". The result is saved whether
                // or not it was replaced.
                if (loginmode == null || loginmode.trim().length() <= 3) {
                    loginmode = "0100";
                }

                SharedPreferences preferences = context.getSharedPreferences("personMessage", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("mode", loginmode);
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

            // serviceSjq is forced to "false" on every reply, whatever the server sends.
            BaseApplication.serviceConfig.put("serviceSjq", "false");

            // The serviceConfig entries below are only overwritten when their key is present. An
            // absent key leaves whatever the map already held, possibly from an earlier login.
            if (json.has("serviceGxwdr")) {
                BaseApplication.serviceConfig.put("serviceGxwdr", json.getString("serviceGxwdr").toString());
            }

            if (json.has("serviceKtbx")) {
                BaseApplication.serviceConfig.put("serviceKtbx", json.getString("serviceKtbx").toString());
            }

            if (json.has("serviceJxzy")) {
                BaseApplication.serviceConfig.put("serviceJxzy", json.getString("serviceJxzy").toString());
            }

            if (json.has("serviceSkqd")) {
                BaseApplication.serviceConfig.put("serviceSkqd", json.getString("serviceSkqd").toString());
            }

            if (json.has("serviceKhzy")) {
                BaseApplication.serviceConfig.put("serviceKhzy", json.getString("serviceKhzy").toString());
            }

            if (json.has("serviceYxtw")) {
                BaseApplication.serviceConfig.put("serviceYxtw", json.getString("serviceYxtw").toString());
            }

            if (json.has("servicePscj")) {
                BaseApplication.serviceConfig.put("servicePscj", json.getString("servicePscj").toString());
            }

            if (json.has("serviceGrhmd")) {
                BaseApplication.serviceConfig.put("serviceGrhmd", json.getString("serviceGrhmd").toString());
            }

            if (json.has("serviceSkqj")) {
                BaseApplication.serviceConfig.put("serviceSkqj", json.getString("serviceSkqj").toString());
            }

            if (json.has("serviceKtlx")) {
                BaseApplication.serviceConfig.put("serviceKtlx", json.getString("serviceKtlx").toString());
            }

            if (json.has("serviceStfk")) {
                BaseApplication.serviceConfig.put("serviceStfk", json.getString("serviceStfk").toString());
            }

            if (json.has("serviceJxhd")) {
                BaseApplication.serviceConfig.put("serviceJxhd", json.getString("serviceJxhd").toString());
            }

            if (json.has("serviceTdkb")) {
                BaseApplication.serviceConfig.put("serviceTdkb", json.getString("serviceTdkb").toString());
            }

            if (json.has("serviceMt")) {
                BaseApplication.serviceConfig.put("serviceMt", json.getString("serviceMt").toString());
            }

            // 认证方式
            if (json.has("rzfs")) {
                BaseApplication.serviceConfig.put("rzfs", json.getString("rzfs").toString());
            }

            if (json.has("serviceWdkb")) {
                BaseApplication.serviceConfig.put("serviceWdkb", json.getString("serviceWdkb").toString());
            }

            // When reminders are switched off, only txswitch in the saved reminder setting is
            // turned off. The other fields are kept, and the default JSON is used when nothing has
            // been saved yet. The course time and id are reset to "-1".
            if (json.has("serviceTx")) {
                BaseApplication.serviceConfig.put("serviceTx", json.getString("serviceTx").toString());
                if (json.getString("serviceTx").toString().equals("false")) {
                    String receiveString;
                    if (sessionManager.getReminderSetting() != null) {
                        receiveString = sessionManager.getReminderSetting();
                    } else {
                        receiveString = "{\"shichang\":\"30\",\"sound\":true,\"txswitch\":true,\"vibrate\":true}";
                    }
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonObject = jsonParser.parse(receiveString).getAsJsonObject();
                    Gson gson = new Gson();
                    Sktx sktx = gson.fromJson(jsonObject, Sktx.class);
                    sktx.setTxswitch(false);
                    String newSktxString = gson.toJson(sktx);
                    sessionManager.setReminderSetting(newSktxString);

                    sessionManager.setReminderCourseTime("-1");
                    sessionManager.setReminderCourseId("-1");
                }
            }

            if (json.has("serviceSksj")) {
                BaseApplication.serviceConfig.put("serviceSksj", json.getString("serviceSksj").toString());
                if (json.getString("serviceSksj").toString().equals("false")) {
                    // Switching this service off discards any saved class-time configuration.
                    sessionManager.setClassTimeConfig("");
                }
            }

            if (json.has("serviceBg")) {
                BaseApplication.serviceConfig.put("serviceBg", json.getString("serviceBg").toString());
                if (json.getString("serviceBg").toString().equals("false")) {
                    // Switching the background service off wipes the whole pref_kb_bg file, not
                    // just one key, and also clears the stored background path.
                    SharedPreferences preferences = getSharedPreferences("pref_kb_bg", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.clear();
                    editor.commit();

                    sessionManager.setBackgroundPath("");
                }
            }

            if (json.has("serviceMe")) {
                BaseApplication.serviceConfig.put("serviceMe", json.getString("serviceMe").toString());
            }

            // From here on, each absent key resets its field to a default instead of keeping the
            // value from an earlier login. Most defaults are "", but serviceZxConf falls back to
            // "1|5" and serviceConcerMenu to "true".
            if (json.has("serviceTpxw")) {
                BaseApplication.serviceTpxw = json.getString("serviceTpxw").toString();
            } else {
                BaseApplication.serviceTpxw = "";
            }

            if (json.has("serviceZxConf")) {
                BaseApplication.serviceZxConf = json.getString("serviceZxConf").toString();
            } else {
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

            // Only the exact value "false" sets the flag to "1". Any other value, or an absent
            // key, clears it.
            if (json.has("serviceKxjs")) {
                String serviceString = json.getString("serviceKxjs").toString();
                if (serviceString.equals("false")) {
                    sessionManager.setKxjsFlag("1");
                } else {
                    sessionManager.setKxjsFlag("");
                }
            } else {
                sessionManager.setKxjsFlag("");
            }

            // This runs after all the fields above have been set from the same reply.
            AppConfig.parseServiceConfig(json);

            if (flag.equals("8")) {
                // Flags "8", "81" and "0" all save the login info and then store the typed user id
                // under a key that depends on the login type. Type "1" uses "phone", "2" uses
                // "ksh", and "0" uses "jwxt". Any other type stores nothing.
                AppConfig.saveLoginInfo(json, context, password.getText().toString(), "bind_jw_success");
                if (AppConfig.getLoginType(context).equals("1")) {
                    SharedPreferences preferences = getSharedPreferences("login_setting", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("phone", UserId.getText().toString());
                    editor.commit();
                } else if (AppConfig.getLoginType(context).equals("2")) {
                    SharedPreferences preferences = getSharedPreferences("login_setting", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("ksh", UserId.getText().toString());
                    editor.commit();
                } else if (AppConfig.getLoginType(context).equals("0")) {
                    SharedPreferences preferences = getSharedPreferences("login_setting", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("jwxt", UserId.getText().toString());
                    editor.commit();
                }
                BaseApplication.loginStep = "8";
                // Flag "8" sets loginStep to "8" and passes jbd "0" to the second phone-binding
                // step.
                Intent intent = new Intent(context, BindingPhoneStepTwo.class);
                intent.putExtra("jbd", "0");
                intent.putExtra("msg", showMsg);
                startActivity(intent);
            } else if (flag.equals("81")) {
                AppConfig.saveLoginInfo(json, context, password.getText().toString(), "bind_jw_success");
                BaseApplication.loginStep = "9";


                if (AppConfig.getLoginType(context).equals("1")) {
                    SharedPreferences preferences = getSharedPreferences("login_setting", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("phone", UserId.getText().toString());
                    editor.commit();
                } else if (AppConfig.getLoginType(context).equals("2")) {
                    SharedPreferences preferences = getSharedPreferences("login_setting", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("ksh", UserId.getText().toString());
                    editor.commit();
                } else if (AppConfig.getLoginType(context).equals("0")) {
                    SharedPreferences preferences = getSharedPreferences("login_setting", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("jwxt", UserId.getText().toString());
                    editor.commit();
                }

                // Flag "81" sets loginStep to "9" and opens the verification screen with jbd "1"
                // and the phone number from the reply. The number is "" when absent.
                Intent intent = new Intent(context, BindPhoneSbActivity.class);
                intent.putExtra("jbd", "1");
                intent.putExtra("title", "验证身份");
                intent.putExtra("tjbtn", "确定");
                intent.putExtra("msg", showMsg);
                intent.putExtra("sjhm", sjhm);
                startActivity(intent);
            } else if (flag.equals("0")) {



                boolean alreadyOne;
                // In quick-login mode, the request parameters passed in as data are saved as JSON,
                // and auto login is turned on. Neither this step nor the checkbox ever turns auto
                // login off.
                if (BaseApplication.quickLogin) {
                    Gson gson = new Gson();
                    sessionManager.setLoginParams(gson.toJson(data));
                    sessionManager.setAutoLogin("1");
                }

                if (jwxt_checkbox.isChecked()) {
                    sessionManager.setAutoLogin("1");
                }

                Analytics.onLogin(context);
                CacheCleaner.clean(context, json);

                // The result decides whether the session callback below navigates at all. When it
                // is false, the callback does nothing.
                alreadyOne = AppConfig.saveLoginInfo(json, context, password.getText().toString(), "bind_jw_success");


                if (AppConfig.getLoginType(context).equals("1")) {
                    SharedPreferences preferences = getSharedPreferences("login_setting", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("phone", UserId.getText().toString());
                    editor.commit();
                } else if (AppConfig.getLoginType(context).equals("2")) {
                    SharedPreferences preferences = getSharedPreferences("login_setting", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("ksh", UserId.getText().toString());
                    editor.commit();
                } else if (AppConfig.getLoginType(context).equals("0")) {
                    SharedPreferences preferences = getSharedPreferences("login_setting", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("jwxt", UserId.getText().toString());
                    editor.commit();
                }


                // When a phone binding is required, the session is not initialised. The dialog's
                // confirm button sends quick-login users to step one and everyone else to step
                // two, and cancel leaves the user on this screen.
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

                    // The session helper is reset before initSession builds the new session.
                    SessionHelper sessionHelper=SessionHelper.getInstance(context);
                    if(sessionHelper!=null) {
                        sessionHelper.reset();
                    }


                    // The saved codes are cleared before parsing so codes from an earlier login
                    // never mix with the new ones. Only xkljms "0" parses new codes.
                    if (json.has("xkljms") && "0".equals(json.getString("xkljms"))) {
                        sessionManager.setXkljms("0", context);
                        ResponseCode.clear();
                        ResponseCode.parse(json);
                    } else {
                        ResponseCode.clear();
                        sessionManager.setXkljms("", context);
                    }

                    // An absent or blank pcurl keeps the previous value. An absent or blank oturl
                    // is reset to "".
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

                    // syzyz defaults to "false" and is passed on to the password-change screen.
                    if (json.has("syzyz")) {
                        BaseApplication.syzyz = json.getString("syzyz");
                    } else {
                        BaseApplication.syzyz = "false";
                    }

                    Logger.e("TESTTT", "getApplicationContext。selectIm");


					((BaseApplication) context.getApplicationContext()).initSession(context, json, new HttpCallback() {
						@Override
						public void getResult(int status, String msg) {
							Logger.e("TESTTT", "getApplicationContext。getResult");
							// status and msg are not checked. Navigation depends only on
							// alreadyOne.
							if (alreadyOne) {

								PersonMessage pm = AppConfig.currentUser;
								String XM = pm.xm;
								String xsxh = pm.userid;
								// userid must contain "_". Without one, indexOf returns -1 and
								// substring(0, -1) throws. Only the part before the first
								// underscore is used.
								String xsx = xsxh.substring(0, xsxh.indexOf("_"));
								String XSXXH = NDKTools.getStringFromNDKZDY(AppConfig.getNdkKey(), xsx, "zdy");
								// Only the text before the first "&&&&&&" separator is kept.
								String[] XSXH = XSXXH.split("&&&&&&");
								XSXXH = XSXH[0];
								String sessionid = AppConfig.currentUser.serviceUrl;
								// When iscsmm is "1", the user must change the password first.
								// loginStep becomes "6", and the login JSON is not saved and
								// onLoginSuccess is not called on this path.
								if (saveIsiscsmm != null && saveIsiscsmm.equals("1")) {
									BaseApplication.loginStep = "6";

									Intent intent3 = new Intent(
											LoginActivity.this,
											UpdateSecretActivity.class);
									intent3.putExtra("syzyz", BaseApplication.syzyz);
									intent3.putExtra("state", "1");
									intent3.putExtra("yxxgsjh",
											saveIsyxxgsjh);
									startActivity(intent3);
								} else {
									// The raw reply is saved only when the user goes straight to
									// Main.
									sessionManager.setLoginJson(myJson2);
									Intent it = new Intent(context, Main.class);
									// If Main is already in the task, the activities above it are
									// finished instead of a second copy being stacked.
									it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(it);

									isCheckingUpdate = true;

									((BaseApplication) context.getApplicationContext()).onLoginSuccess();
								}


							}
						}
					});
                }
            } else if (flag.equals("-2")) {
                boolean alreadyOne;
                alreadyOne = AppConfig.saveLoginInfo(json, context, password.getText().toString(), "bind_jw_fail");
                // Flag "-2" saves the info with "bind_jw_fail" and reapplies the login mode. The
                // bind screen opens only when saveLoginInfo returned true, and its result comes
                // back with request code 8.
                applyLoginMode(AppConfig.currentUser.rzfs);
                if (alreadyOne) {
                    Intent intent = new Intent(context, BindAccountActivity.class);
                    intent.putExtra("bindType", "jwzh");
                    intent.putExtra("bindValue", "");
                    startActivityForResult(intent, 8);
                }

            } else {

                SharedPreferences preferences = context.getSharedPreferences("personMessage",
                        Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // rzfs comes from serviceConfig, so a reply without rzfs stores and applies the
                // value left there by an earlier reply.
                editor.putString("rzfs", BaseApplication.serviceConfig.get("rzfs"));
                editor.commit();

                applyLoginMode(BaseApplication.serviceConfig.get("rzfs"));

                // 登录错误
                String showmessage = showMsg;
                // The same fallback text replaces an empty server message in all three error
                // dialogs below.
                if (showMsg.isEmpty()) {
                    showmessage = "数据异常，请反馈给学校系统管理员！";
                }

                // An empty user id is checked before an empty password, so only one field shakes.
                if (TextUtils.isEmpty(UserId.getText())) {
                    UserId.shake();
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
                } else if (TextUtils.isEmpty(password.getText())) {
                    password.shake();
                    CustomDialog.Builder builder = new CustomDialog.Builder(
                            context);
                    builder.setMessage(showmessage);
                    builder.setPositiveButton("确定",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming the empty-password dialog applies the current
                                    // user's rzfs. This can differ from the serviceConfig value
                                    // applied above.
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

}
