/*
 * An Android screen for binding a phone number to the current user. It first asks the server for a
 * code sent to that number, then submits the number, the code and the account password fields.
 * Intent extras set the title, the button text, the prompt text, whether the back button shows,
 * and the change-number mode. The static activityContext set in onCreate is used by every dialog,
 * every callback and the static space filter, so onCreate must run before any of them. After a
 * successful bind, the screen either clears the saved login and opens LoginActivity, or posts
 * MessageEvent(1) on EventBus; in both cases it then finishes.
 */
package com.dorlalia.activity_kb_common.ui.activity.binding;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.stats.CacheDbUtil;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.LoginActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.CodeCountDownTimer;
import app.util.ApplePrefs;
import config.ParamEncoder;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import de.greenrobot.event.EventBus;

import event.MessageEvent;

public class BindingPhoneStepTwo extends ValvotorBtnActivity implements View.OnClickListener {
    private LinearLayout rootLayout;
    /**
     * Holds the most recently created instance. Dialogs inside network callbacks and inside the
     * static input filter read it instead of a local reference.
     */
    public static Context activityContext;
    private ImageView pwdToggleImage;
    /**
     * False means the new-password field is masked. Each tap on pwdToggleImage flips it after the
     * transformation has been swapped.
     */
    protected boolean pwdVisible = false;
    private EditText phoneInput;
    private TextView remindButton;
    private TextView yzmView;
    private EditText yzmInput;
    private EditText newPwdInput;
    private TextView nextButton;
    /**
     * Defaults to "1". The trimmed value "0" hides the back controls in initView and forces the
     * re-login path in handleBindResponse after a successful bind.
     */
    private String loginFlag = "1";
    /**
     * When this is "1", initView skips initData. The value is also checked before submitBinding,
     * but both branches there make the same call.
     */
    private String jbdFlag = "0";
    private String pageTitle = "";
    private String nextBtnText = "";
    /**
     * Stays empty unless the page title matches the fixed text checked in onCreate, which sets it
     * to "2". It is sent as "type" in both the code request and the bind request.
     */
    private String bindType = "";
    /**
     * Written by handleBindResponse from each bind reply; "state" is read strictly and "msg" is
     * read optionally.
     */
    private String state, message;

    /**
     * When non-empty, this text replaces the remind button text chosen from the user's rzfs. It is
     * still overridden by the change mode below.
     */
    private String remindText = "";
    /**
     * "1" switches the screen to change-number mode: it clears the remind text and replaces the
     * title and the button text with fixed wording.
     */
    private String changePhoneFlag = "";
    private RelativeLayout newPwdLayout;
    private TextView remindTopText;
    private TextView webHitText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone_two);
        // This must be set first, because initView, initData and the space filter all build
        // dialogs or requests from it.
        activityContext = this;
        tvTitle.setText(R.string.binding_mobile_phone);
        CacheDbUtil.recordMenuClick(activityContext, "frmzhaq");
        // The "login" extra is used only when it is present and not blank after trimming, so a
        // blank value keeps the default "1".
        if (getIntent() != null && getIntent().hasExtra("login") && getIntent().getStringExtra("login") != null && getIntent().getStringExtra("login").trim().length() > 0) {
            loginFlag = getIntent().getStringExtra("login").trim();
        }

        // The remaining extras are copied exactly as given whenever their key is present, with no
        // trimming or blank check.
        if (getIntent() != null && getIntent().hasExtra("jbd") ) {
            jbdFlag = getIntent().getStringExtra("jbd");
        }

        if (getIntent() != null && getIntent().hasExtra("msg") ) {
            remindText = getIntent().getStringExtra("msg");
        }


        if (getIntent() != null && getIntent().hasExtra("cxbd") ) {
            changePhoneFlag = getIntent().getStringExtra("cxbd");
        }


        if (getIntent() != null && getIntent().hasExtra("title") ) {
            pageTitle = getIntent().getStringExtra("title");
        }

        if (getIntent() != null && getIntent().hasExtra("tjbtn") ) {
            nextBtnText = getIntent().getStringExtra("tjbtn");
        }

        // A non-empty title replaces the default string title. An exact match with the fixed text
        // also sets bindType to "2", which changes the "type" field sent to the server.
        if(!pageTitle.isEmpty()){
            tvTitle.setText(pageTitle);
            if("新增登录设备".equals(pageTitle)){
                bindType = "2";
            }
        }
        // initView reads the flags and texts filled in above, so it has to run after all the
        // extras are read.
        initView();

    }

    private void initView() {
        rootLayout = (LinearLayout) findViewById(R.id.root);
        remindTopText = (TextView) findViewById(R.id.remind_top);
        yzmView = (TextView) findViewById(R.id.general_yzm_tv);
        nextButton = (TextView) findViewById(R.id.binding_next);
        phoneInput = (EditText) findViewById(R.id.gregory_content_tip_text);//手机号码
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        yzmInput = (EditText) findViewById(R.id.gregory_yzm_tip_text);
        newPwdInput = (EditText) findViewById(R.id.gregory_newpwd_tip_text);
        // Choosing the password variation switches the field to a monospace face; the setTypeface
        // call below restores the default face.
        newPwdInput.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_PASSWORD);
        newPwdInput.setTypeface(Typeface.DEFAULT);
        pwdToggleImage = (ImageView) findViewById(R.id.general_newpwd_img);
        remindButton = (TextView) findViewById(R.id.remind_button);
        newPwdLayout = (RelativeLayout) findViewById(R.id.general_newpwd_lL);
        // The new-password row ends up hidden on both paths. The only difference is that a jbdFlag
        // other than "1" also fetches the server hint text through initData.
        if (jbdFlag != null && jbdFlag.equals("1")) {
            newPwdLayout.setVisibility(View.GONE);
        } else {
            newPwdLayout.setVisibility(View.GONE);
            initData();
        }

        // The texts are applied in order of priority. For example, with rzfs "APP_KY", a "msg"
        // extra of "X" and cxbd "1", the remind text goes ky string → "X" → empty, and the title
        // and button end up with the change-mode wording.
        if(!nextBtnText.isEmpty()){
            nextButton.setText(nextBtnText);
        }
        if (AppConfig.currentUser.rzfs.equals("APP_XZ")) {
            remindButton.setText(getText(R.string.binding_phone_message_xz));
        } else if(AppConfig.currentUser.rzfs.equals("APP_KY")){
            remindButton.setText(getText(R.string.binding_phone_message_ky));
        }else if(AppConfig.currentUser.rzfs.equals("APP_RL")){
            remindButton.setText(getText(R.string.binding_phone_message_rl));
        }else if(AppConfig.currentUser.rzfs.equals("APP_OA")){
            remindButton.setText(getText(R.string.binding_phone_message_oa));
        }
        else {
            remindButton.setText(getText(R.string.binding_phone_message));
        }
        if(!remindText.isEmpty()){
            remindButton.setText(remindText);
        }
        if("1".equals(changePhoneFlag)){
            remindButton.setText("");
            tvTitle.setText("更改手机号");
            nextButton.setText("更改");
        }

        // Attaches the filter that rejects a typed space in the new password and shows a dialog
        // explaining why.
        blockSpaceInput(newPwdInput);
        rootLayout.setOnClickListener(this);
        yzmView.setOnClickListener(this);
        pwdToggleImage.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // The greeting suffix depends only on whether usertype equals "STU"; every other type gets
        // the teacher form.
        if(AppConfig.currentUser.usertype.equals("STU")){
            remindTopText.setText(AppConfig.currentUser.xm + "同学，您好！");
        }else{
            remindTopText.setText(AppConfig.currentUser.xm + "老师，您好！");
        }

        HideRight1AreaBtn();
        HideRight2AreaBtn();
        // With loginFlag "0", both back controls are hidden, so the screen can only be left by a
        // successful bind.
        if (loginFlag!=null&&loginFlag.trim().equals("0")) {
            leftimage.setVisibility(View.GONE);
            btnBack.setVisibility(View.GONE);
        } else {
            leftimage.setVisibility(View.VISIBLE);
            btnBack.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Fetches a server hint for this page and shows it in webHitText only when the reply's flag is
     * "1" and its content is non-blank. Until a reply arrives, and on any parse error, the hint
     * stays hidden. This method uses remindButton, so initView must look it up before calling
     * here.
     */
    private void initData() {
        webHitText = (TextView) findViewById(R.id.web_hit);
        webHitText.setVisibility(View.GONE);
        // The remind button is shown only when verifyCodeType is "8"; for every other value it is
        // hidden.
        if(!BaseApplication.verifyCodeType.equals("8")){
            remindButton.setVisibility(View.GONE);
        }

        String url2 = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map2 = new HashMap<String, String>();
        map2.put("action", "hqmmgz");
        map2.put("rzfs", AppConfig.currentUser.rzfs);
        map2.put("xxdm", AppConfig.currentUser.xxdm);
        // The "gn" parameter depends on verifyCodeType: "4" or "11" send "ggsjh", and any other
        // value sends "bdsjhfjw".
        if(BaseApplication.verifyCodeType.equals("4")||BaseApplication.verifyCodeType.equals("11")){
            map2.put("gn", "ggsjh");
        }else {
            map2.put("gn", "bdsjhfjw");
        }
        map2.put("loginmode", AppConfig.getLoginMode(activityContext));
        HttpRequest.HttpMode httpMode2 = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request2 = new HttpRequest(activityContext);
        request2.setUrl(url2);
        request2.setParams(map2);
        request2.setMethod("POST");
        request2.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callbackError(Exception ex) {
                // On a network failure, a non-cancelable dialog appears that only its confirm
                // button can close; the hint text stays hidden.
                CustomDialog dialog = new CustomDialog.Builder(activityContext)
                        .setMessage(getText(R.string.wlljcw).toString())
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create();
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            public void callback(String paramString) {
                try {
                    JSONObject obj = new JSONObject(paramString);
                    String state = obj.getString("flag").trim();
                    if (state.equals("1")) {
                        // Blank content counts the same as a failed flag: the hint view is hidden
                        // rather than shown empty.
                        if (!obj.getString("content").trim().isEmpty()) {
                            webHitText.setVisibility(View.VISIBLE);
                            webHitText.setText(obj.getString("content").trim());
                        } else {
                            webHitText.setVisibility(View.GONE);
                        }

                    } else {
                        webHitText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public boolean validate(String paramString) {
                // This accepts every response string, so every reply is passed to callback for
                // parsing.
                return true;
            }

        });
        // The request runs under the tag "login" and shows the shared loading text while it is
        // pending.
        request2.execute(activityContext, "login", httpMode2, getString(R.string.loading_002));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.general_yzm_tv:
                // 判断手机号是否为空
                String phone = phoneInput.getText().toString();
                // Only a completely empty field blocks the request; a number of spaces alone still
                // goes to requestVerifyCode.
                if (phone.equals("")) {
                    CustomDialog dialog = new CustomDialog.Builder(activityContext)
                            .setMessage(activityContext.getText(R.string.iphone).toString())
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    requestVerifyCode(activityContext);
                }
                break;
            case R.id.root:
                // Tapping the background closes the soft keyboard for the window of the tapped
                // view.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.general_newpwd_img:
                // When the password is masked, tapping shows plain text and sets the pwd_close
                // icon; when it is visible, tapping masks it again and sets the pwd_open icon.
                if (!pwdVisible) {
                    newPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwdToggleImage.setImageResource(R.mipmap.pwd_close);
                } else {
                    newPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwdToggleImage.setImageResource(R.mipmap.pwd_open);
                }
                pwdVisible = !pwdVisible;
                newPwdInput.postInvalidate();
                // Moves the caret to the end of the text after the transformation swap, so typing
                // continues where it left off.
                CharSequence pwdText = newPwdInput.getText();
                if (pwdText instanceof Spannable) {
                    Spannable spanText = (Spannable) pwdText;
                    Selection.setSelection(spanText, pwdText.length());
                }
                break;
            case R.id.binding_next:
                // 判断手机号是否为空
                phone = phoneInput.getText().toString();
                if (phone.equals("")) {
                    CustomDialog dialog = new CustomDialog.Builder(activityContext)
                            .setMessage(activityContext.getText(R.string.enter_phone_number).toString())
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                    break;
                }

                // 判断验证码是否为空
                String yzm = yzmInput.getText().toString();
                if (yzm.equals("")) {
                    CustomDialog dialog = new CustomDialog.Builder(activityContext)
                            .setMessage(activityContext.getText(R.string.qsrndyzm).toString())
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                    break;
                }
                if (jbdFlag != null && jbdFlag.equals("1")) {
                    submitBinding(activityContext);
                } else {
                    submitBinding(activityContext);
                }
                break;
            default:
                break;
        }
    }
    /**
     * 动态获取验证码
     *
     * @param context
     */
    private void requestVerifyCode(final Context context) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("action", "obtainPhoneVerification");
        // Concatenating with "" turns the Editable into a String; an empty field sends "".
        map.put("phonenum", phoneInput.getText() + "");
        map.put("validate", "0");
        map.put("userId", AppConfig.currentUser.userid + "");
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("type", bindType);
        map.put("yzmlx", BaseApplication.verifyCodeType);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callbackError(Exception ex) {
                CustomDialog dialog = new CustomDialog.Builder(activityContext)
                        .setMessage(getText(R.string.wlljcw).toString())
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create();
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            public void callback(String paramString) {
                try {
                    JSONObject obj = new JSONObject(paramString);
                    String state = obj.getString("state").trim();
                    // State "0" means the code was sent. Any other state shows the server's "msg"
                    // text. Parse errors show the generic server-data error.
                    if (state.equals("0")) {
                        // The countdown runs on yzmView for 10 × 60 × 1000 = 600000 ms, which is
                        // ten minutes, ticking every 1000 ms.
                        CodeCountDownTimer codeCountDownTimer = new CodeCountDownTimer(yzmView, 10 * 60 * 1000, 1 * 1000);
                        codeCountDownTimer.start();
                        ToastUtil.show(activityContext, getText(R.string.success_008), Toast.LENGTH_SHORT);
                        if (phoneInput != null) {
                            // The number is locked after a code is sent, so the number submitted
                            // later is the one the code was sent to.
                            phoneInput.setEnabled(false);
                        }

                    } else {
                        CustomDialog dialog = new CustomDialog.Builder(activityContext)
                                .setMessage(obj.getString("msg"))
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                } catch (Exception e) {
                    // Both a reply that is not valid JSON and a reply without "state" end up here
                    // with the generic server-data error dialog.
                    CustomDialog dialog = new CustomDialog.Builder(activityContext)
                            .setMessage(getText(R.string.server_data_wrong).toString())
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }

            @Override
            public boolean validate(String paramString) {
                return true;
            }

        });
        request.execute(context, "login", httpMode, getString(R.string.loading_002));
    }
    /**
     * Builds the bind request. The reply goes to handleBindResponse, and network errors show the
     * same non-cancelable dialog used elsewhere. It is public, but it reads the views and the
     * static context set up by onCreate.
     */
    public void submitBinding(final Context context) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        AppConfig.getLoginMode(context);
        map.put("xxdm", AppConfig.currentUser.xxdm);
        // When pwdEncryptFlag is "1", both passwords are passed through ParamEncoder and "pwdsfzm"
        // is set to "1". Otherwise both are sent as plain text and "pwdsfzm" is left out.
        if (BaseApplication.pwdEncryptFlag.equals("1")) {
            map.put("newPwd", ParamEncoder.encode(newPwdInput.getText().toString()));
            map.put("jwPwd", ParamEncoder.encode(AppConfig.currentUser.pwdStr));
            map.put("pwdsfzm", "1");
        } else {
            map.put("newPwd", newPwdInput.getText().toString());
            map.put("jwPwd",AppConfig.currentUser.pwdStr);
        }
        map.put("action", "bindPhoneAndPwd");
        map.put("usertype", AppConfig.currentUser.usertype);
        // Unlike requestVerifyCode, userId is put in directly here without string concatenation.
        map.put("userId", AppConfig.currentUser.userid);
        map.put("phonenum", phoneInput.getText().toString());
        map.put("yzm", yzmInput.getText().toString());
        map.put("yzmlx", BaseApplication.verifyCodeType);
        map.put("xqzh", AppConfig.currentUser.xqzh);
        // Sends the device model from Build.MODEL along with the binding.
        map.put("sjxh", Build.MODEL + "");
        map.put("type",bindType);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callbackError(Exception ex) {
                CustomDialog dialog = new CustomDialog.Builder(activityContext)
                        .setMessage(getText(R.string.wlljcw).toString())
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create();
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            public void callback(String paramString) {
                handleBindResponse(paramString);
            }

            @Override
            public boolean validate(String paramString) {
                return true;
            }

        });
        // The bind request runs under its own tag, "bingdingPhone", rather than "login".
        request.execute(context, "bingdingPhone", httpMode, getString(R.string.loading_002));
    }
    /**
     * 处理绑定数据回调
     *
     * @param result
     */
    private void handleBindResponse(String result) {
        /* 处理服务器返回的绑定数据 */
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
            CustomDialog dialog = new CustomDialog.Builder(activityContext)
                    .setMessage(getText(R.string.server_data_wrong).toString())
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
            dialog.setCancelable(false);
            dialog.show();
            return;
        }

        try {
            // "state" must exist. A missing "msg" reads as "", so a success still finishes and
            // shows the default toast.
            state = jsonObj.getString("state");
            message = jsonObj.optString("msg");
            if (state.equals("0")) {
                // The re-login path runs when forceRelogin is "true" or the trimmed loginFlag is
                // "0". It removes the saved phone and password from their preference files, clears
                // ApplePrefs and the in-memory password and jwt, then opens LoginActivity.
                if (BaseApplication.forceRelogin.equals("true") || (loginFlag != null && loginFlag.trim().equals("0"))) {
                    // 登录标识为0时重新登录
                    // 清空保存的手机号以及登录密码
                    SharedPreferences.Editor editer = activityContext.getSharedPreferences("login_setting", Context.MODE_PRIVATE).edit();
                    editer.remove("phone");
                    // commit writes synchronously, so the stored values are gone before
                    // LoginActivity starts and reads them.
                    editer.commit();
                    SharedPreferences.Editor pEditer = activityContext.getSharedPreferences("personMessage", Context.MODE_PRIVATE).edit();
                    pEditer.remove("pwdStr");
                    pEditer.commit();
                    // 清除登录状态信息
                    ApplePrefs.clearApplePrefs();
                    AppConfig.currentUser.pwdStr = "";
                    AppConfig.currentUser.jwt = "";
                    Intent loginIntent = new Intent(activityContext, LoginActivity.class);
                    startActivity(loginIntent);
                } else {
                    // When the user stays logged in, subscribers to MessageEvent receive code 1
                    // instead of a new login screen.
                    MessageEvent event = new MessageEvent(1);
                    EventBus.getDefault().post(event);
                }
                // The screen finishes on both success paths before the toast is shown; the toast
                // still uses activityContext.
                finish();
                if (message != null && !message.isEmpty()) {
                    ToastUtil.show(activityContext, message, Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.show(activityContext, getText(R.string.success_008), Toast.LENGTH_SHORT);
                }

            } else {
                // When "msg" is missing, optString has already turned it into "", so the failure
                // dialog opens with no text.
                CustomDialog dialog = new CustomDialog.Builder(activityContext)
                        .setMessage(message)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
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

    /**
     * Installs a filter that replaces any earlier filters on the field. An insertion equal to " "
     * is dropped by returning "" and a dialog is shown; returning null keeps every other insertion
     * unchanged. It is static but needs activityContext to be set for its dialog.
     */
    public static void blockSpaceInput(EditText ediText) {
        ediText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) {
                    CustomDialog dialog = new CustomDialog.Builder(activityContext)
                            .setMessage(activityContext.getText(R.string.mimajiaoyan).toString())
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                    return "";
                }
                return null;
            }
        }});
    }
}
