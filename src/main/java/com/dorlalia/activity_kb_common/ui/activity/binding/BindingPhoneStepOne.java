/*
 * Collects a school, an identity (student or teacher), an account and a password, checks them, and
 * posts a login request whose success opens the second phone-binding step. initView and
 * SchoolChangeReceiver both fill the school field and input hints from AppConfig.currentUser and
 * either enable the next button or gray it. onClick routes taps to the identity and password
 * toggles and to submitBinding, which runs its checks in order and calls requestLogin. The HTTP
 * callback hands the reply to handleLoginResponse. The static activityContext must be set in
 * onCreate before any dialog or the password filter runs, and the receiver and EventBus
 * subscription live from onResume to onDestroy.
 */
package com.dorlalia.activity_kb_common.ui.activity.binding;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.RegisterActivity;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.util.PhoneMessageTools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import event.MessageEvent;

import config.AppConfig;
import config.DebugLog;
import config.DrawableUtil;
import config.Logger;
import config.ParamEncoder;
import session.ImSessionManager;

import network.HttpRequest;

import de.greenrobot.event.EventBus;

public class BindingPhoneStepOne extends ValvotorBtnActivity implements View.OnClickListener {

    /**
     * Static handle to the latest instance, assigned in onCreate; every dialog here and the static
     * setPasswordFilter build their CustomDialog from it, so they need onCreate to have run first.
     */
    public static Context activityContext ;
    /**
     * One receiver instance for the life of the activity, so onDestroy unregisters the same object
     * that onResume registered.
     */
    private SchoolChangeReceiver schoolReceiver = new SchoolChangeReceiver();
    /**
     * Guards onResume so the receiver is registered only on the first resume, not on every return
     * to the foreground.
     */
    private boolean schoolReceiverRegistered = false;
    private LinearLayout rvRoot;
    private TextView tv_school, tv_stu, tv_tea, tv_next;
    /**
     * Set only by the identity taps in onClick to "STU" or "TEA"; it stays null until one is
     * tapped, which submitBinding treats as no identity chosen.
     */
    private String userType;
    private ImageView img_stu, img_tea, img_unlock;
    private EditText et_user, et_password;
    /**
     * deviceId, osVersion and networkType are filled once in initData and later sent as sjbz, xtbb
     * and sswl in requestLogin.
     */
    private String deviceId;
    private String osVersion;
    private String networkType;

    /**
     * Tracks whether the password is shown as plain text; the unlock icon flips it after swapping
     * the transformation method.
     */
    protected boolean isShowPassword = false;

    /**
     * Origin marker passed on to step two as the "login" extra; it stays "1" unless the launching
     * intent carries a non-blank "back" extra.
     */
    private String loginFrom = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);
        // Assigned before initView, because initView installs the password filter and may open a
        // dialog that both read this field.
        activityContext = this ;
        tvTitle.setText(R.string.binding_mobile_phone);

        if (getIntent() != null && getIntent().hasExtra("back")){
            // A "back" extra that is null or only whitespace is ignored, so loginFrom keeps its
            // default; for example " 2 " becomes "2".
            if (getIntent().getStringExtra("back") != null && getIntent().getStringExtra("back").trim().length() >0){
                loginFrom = getIntent().getStringExtra("back").trim();
            }
        }

        // initData runs before initView, so the device fields are ready before any tap can reach
        // requestLogin.
        initData();
        initView();
    }

    private void initData() {
        // Without READ_PHONE_STATE all three device fields become empty strings rather than null,
        // so the request still sends each key with an empty value.
        if (ActivityCompat.checkSelfPermission(BindingPhoneStepOne.this, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            // 未获得相关权限时，设备信息置空
            deviceId = "";
            osVersion = "";
            networkType = "";
        } else {
            deviceId = PhoneMessageTools.getDeviceMark(BindingPhoneStepOne.this);
            osVersion = Build.VERSION.RELEASE;
            networkType = PhoneMessageTools.getNetworkType(BindingPhoneStepOne.this);
        }
    }

    private void initView() {

        rvRoot = (LinearLayout) findViewById(R.id.root);
        tv_school = (TextView) findViewById(R.id.tv_school);
        tv_stu = (TextView) findViewById(R.id.stu);
        tv_tea = (TextView) findViewById(R.id.tea);
        tv_next = (TextView) findViewById(R.id.binding_next);
        img_stu = (ImageView) findViewById(R.id.stu_icon);
        img_tea = (ImageView) findViewById(R.id.tea_icon);
        img_unlock = (ImageView) findViewById(R.id.general_newpwd_img);
        et_user = (EditText) findViewById(R.id.gregory_loginid);
        et_password = (EditText) findViewById(R.id.gregory_newpwd_tip_text);

        // A password input type on its own makes the EditText use a monospace face; resetting the
        // typeface right after keeps the default font.
        et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        et_password.setTypeface(Typeface.DEFAULT);

        // Tapping the root layout is handled in onClick to hide the soft keyboard.
        rvRoot.setOnClickListener(this);

        tv_school.setOnClickListener(this);
        img_stu.setOnClickListener(this);
        tv_stu.setOnClickListener(this);

        img_tea.setOnClickListener(this);
        tv_tea.setOnClickListener(this);
        img_unlock.setOnClickListener(this);
        tv_next.setOnClickListener(this);

        // Installs the space-rejecting filter; this relies on activityContext having been set in
        // onCreate.
        setPasswordFilter(et_password);

        // When the stored school name is empty, neither block runs, so the field and hints keep
        // their layout defaults and the next button keeps its layout state.
        if (!AppConfig.currentUser.xxmc.equals("")) {
            tv_school.setText(AppConfig.currentUser.xxmc);
            updateHints();
        }
        if (!AppConfig.currentUser.xxmc.equals("")) {
            tv_school.setText(AppConfig.currentUser.xxmc);
            // 输入框提示文本切换
            updateHints();
            if (AppConfig.currentUser != null) {
                // For school code 10740 a non-cancelable dialog is shown, and its OK button
                // disables the next button and grays it; any other code enables the button and
                // gives it the blue background.
                if (AppConfig.currentUser.xxdm != null && AppConfig.currentUser.xxdm.equals("10740")) {

                    CustomDialog dialog = new CustomDialog.Builder(activityContext)
                            .setMessage("示范大学暂不支持忘记密码功能！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int i) {
                                    dialog.cancel();
                                    tv_next.setEnabled(false);
                                    tv_next.setBackground(DrawableUtil.getDrawable(activityContext, R.drawable.gray_btn_radius));
                                }
                            })
                            .create();// 创建
                    dialog.setCancelable(false);
                    dialog.show();// 显示

                } else {
                    tv_next.setEnabled(true); // 可点击
                    tv_next.setBackground(DrawableUtil.getDrawable(activityContext, R.drawable.blue_btn_radius));// 蓝色背景
                }
            } else {
                tv_next.setEnabled(true); // 可点击
                tv_next.setBackground(DrawableUtil.getDrawable(activityContext, R.drawable.blue_btn_radius));// 蓝色背景
            }
        }
        HideRight1AreaBtn();
        HideRight2AreaBtn();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.root:
                // Hides the keyboard tied to the tapped view's window; the flag 0 means no extra
                // hide options.
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.tv_school:
                // Opens RegisterActivity to choose a school; a changed school reaches this screen
                // through SchoolChangeReceiver, which refreshes the field and hints.
                Intent intent = new Intent(BindingPhoneStepOne.this, RegisterActivity.class);
                startActivity(intent);
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.stu_icon:
            // The icon and the label share one branch, so tapping either selects student and swaps
            // the two selection images.
            case R.id.stu:
                userType = "STU";
                img_stu.setBackground(DrawableUtil.getDrawable(activityContext, R.mipmap.item_sel));
                img_tea.setBackground(DrawableUtil.getDrawable(activityContext, R.mipmap.item_non));

                break;
            // The "tea" case has no break and falls through into the icon case, so both set the
            // teacher identity.
            case R.id.tea:

            case R.id.tea_icon:
                userType = "TEA";
                img_stu.setBackground(DrawableUtil.getDrawable(activityContext, R.mipmap.item_non));
                img_tea.setBackground(DrawableUtil.getDrawable(activityContext, R.mipmap.item_sel));
                break;
            case R.id.general_newpwd_img: // 切换明文
                // HideReturnsTransformationMethod shows the text as typed and
                // PasswordTransformationMethod masks it again; the flag is flipped only after the
                // swap.
                if (!isShowPassword) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    img_unlock.setImageResource(R.mipmap.pwd_close);
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    img_unlock.setImageResource(R.mipmap.pwd_open);
                }
                isShowPassword = !isShowPassword;
                et_password.postInvalidate();
                // Changing the transformation can move the cursor, so it is put back at the end of
                // the text when the content is Spannable.
                Editable editable = et_password.getText();
                if (editable instanceof Spannable) {
                    Selection.setSelection(editable, editable.length());
                }
                break;
            // Runs the input checks; a request is sent only if all of them pass.
            case R.id.binding_next:
                submitBinding();
                break;
        }
    }

    /**
     * 登录信息提交验证
     */
    private void submitBinding() {
        // 学校代码为10740时不支持此功能
        if ("10740".equals(AppConfig.currentUser.xxdm)) {
            CustomDialog dialog = new CustomDialog.Builder(activityContext)
                    .setMessage("抱歉，您所在的学校暂不支持此功能")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.cancel();
                        }
                    })
                    .create();// 创建
            dialog.setCancelable(false);
            dialog.show();// 显示
        } else {
            String schoolName = tv_school.getText().toString();
            // The school name is read from the TextView, so this branch fires while initView or
            // the receiver has not yet filled it.
            if (schoolName.equals("")) {
                CustomDialog dialog = new CustomDialog.Builder(activityContext)
                        .setMessage(activityContext.getText(R.string.choice_school).toString())
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.cancel();
                            }
                        })
                        .create();// 创建
                dialog.setCancelable(false);
                dialog.show();// 显示
            } else {
                // A null userType is mapped to "" so TextUtils.isEmpty reports that no identity
                // has been tapped.
                if (TextUtils.isEmpty(userType != null ? userType : "")) {
                    CustomDialog dialog = new CustomDialog.Builder(activityContext)
                            .setMessage(activityContext.getText(R.string.choice_identity).toString())
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int i) {
                                    dialog.cancel();
                                }
                            })
                            .create();// 创建
                    dialog.setCancelable(false);
                    dialog.show();// 显示
                } else {
                    if (TextUtils.isEmpty(et_user.getText().toString())) {
                        CustomDialog dialog = new CustomDialog.Builder(activityContext)
                                .setMessage(activityContext.getText(R.string.p_input_ea).toString())
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int i) {
                                        dialog.cancel();
                                    }
                                })
                                .create();// 创建
                        dialog.setCancelable(false);
                        dialog.show();// 显示
                    } else {
                        if (TextUtils.isEmpty(et_password.getText().toString())) {
                            CustomDialog dialog = new CustomDialog.Builder(activityContext)
                                    .setMessage(activityContext.getText(R.string.p_input_eap).toString())
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int i) {
                                            dialog.cancel();
                                        }
                                    })
                                    .create();// 创建
                            dialog.setCancelable(false);
                            dialog.show();// 显示
                        } else {
                            // Passes this activity as the context for the HttpRequest and its
                            // loading indicator.
                            requestLogin(this);
                        }
                    }
                }
            }
        }
    }

    /*
     * 密码输入框禁止输入空格
     */
    public static void setPasswordFilter(EditText editText) {
        // Replaces any filters already on the field with this single one.
        editText.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Returning "" drops the inserted text and returning null keeps it
                        // unchanged; only an insertion whose whole source equals a single space is
                        // rejected, and it also shows the password-rule dialog.
                        if (source.equals(" ")) {
                            // 此处可以根据自己的需求添加更加严格的限制
                            CustomDialog dialog = new CustomDialog.Builder(activityContext)
                                    .setMessage(activityContext.getText(R.string.mimajiaoyan).toString())
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int i) {
                                            dialog.cancel();
                                        }
                                    })
                                    .create();// 创建
                            dialog.setCancelable(false);
                            dialog.show();// 显示
                            return "";
                        }
                        return null;
                    }
                }
        });
    }

    /**
     * 根据认证方式调整提示文本
     */
    private void updateHints() {

        // Maps the authentication mode to a pair of hint strings; APP_MH and APP_MH_SUPPORT share
        // the same pair, and a mode not listed leaves the current hints as they are.
        String rzfs = AppConfig.currentUser.rzfs;
        if (rzfs.equals("APP_JW")) {
            et_user.setHint(R.string.p_input_ea);
            et_password.setHint(R.string.p_input_eap);
        } else if (rzfs.equals("APP_MH")) {
            et_user.setHint(R.string.login_mode_ea_unified);
            et_password.setHint(R.string.login_mode_ea_unified_pass);
        } else if (rzfs.equals("APP_MH_SUPPORT")) {
            et_user.setHint(R.string.login_mode_ea_unified);
            et_password.setHint(R.string.login_mode_ea_unified_pass);
        } else if (rzfs.equals("APP_XZ")) {
            et_user.setHint(R.string.p_input_ea_xz);
            et_password.setHint(R.string.p_input_eap_xz);
        } else if (rzfs.equals("APP_KY")) {
            et_user.setHint(R.string.p_input_ea_ky);
            et_password.setHint(R.string.p_input_eap_ky);
        } else if (rzfs.equals("APP_RL")) {
            et_user.setHint(R.string.p_input_ea_rl);
            et_password.setHint(R.string.p_input_eap_rl);
        } else if (rzfs.equals("APP_OA")) {
            et_user.setHint(R.string.p_input_ea_oa);
            et_password.setHint(R.string.p_input_eap_oa);
        }
    }

    /**
     * 服务器交互部分
     */

    private String resultMsg;
    private String password;
    private String flagResult;

    /**
     * Called from the HTTP callback with the raw body; text that is not JSON shows the server-data
     * dialog and returns before any state changes.
     */
    public void handleLoginResponse(String content) {
        JSONObject jobj;
        try {
            jobj = new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();

            CustomDialog dialog = new CustomDialog.Builder(activityContext)
                    .setMessage(activityContext.getText(R.string.server_data_wrong).toString())
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.cancel();

                        }
                    })
                    .create();// 创建
            dialog.setCancelable(false);
            dialog.show();// 显示
            return;
        }

        try {
            // A missing "flag" or "msg" key throws JSONException, which the outer catch only
            // prints, so no dialog or navigation follows.
            flagResult = jobj.getString("flag").toString();
            resultMsg = jobj.getString("msg").toString();
            // 保存系统级别的内容 get 存储
            AppConfig.fillDefaults(jobj);
            Logger.e("jump", "flagB.equals(\"0\") = " + flagResult.equals("0"));
            // 登录成功-跳转“下一步”
            if (flagResult.equals("0")) {

                ImSessionManager sessionHelper = ImSessionManager.getInstance(this);
                if (sessionHelper != null) {
                    sessionHelper.reset();// 清除登陆会话信息
                }
                // The password is read again from the field at response time, not from the
                // password field copied when the request was sent.
                AppConfig.saveLoginInfo(jobj,activityContext, et_password.getText().toString(), "bind_jw_success");
                jumpToStepTwo();

            } else {
                CustomDialog dialog = new CustomDialog.Builder(activityContext)
                        .setMessage(resultMsg)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.cancel();
                            }
                        })
                        .create();// 创建
                dialog.setCancelable(false);
                dialog.show();// 显示
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void requestLogin(Context context) {
        password = et_password.getText().toString();// 密码
        // Builds the POST form: account (trimmed), school code (empty if null), password and the
        // device fields from initData.
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginId", et_user.getText().toString().trim());// 用户名
        String xxdm = AppConfig.currentUser.xxdm;
        params.put("xxdm", xxdm != null ? xxdm : "");// 学校代码
        // When pwdEncryptFlag is "1" the password goes through ParamEncoder.encode and pwdsfzm=1
        // is added; otherwise the plain text is sent and pwdsfzm is left out.
        params.put("pwd",BaseApplication.pwdEncryptFlag.equals("1")?ParamEncoder.encode(password):password);// 密码
        if (BaseApplication.pwdEncryptFlag.equals("1")) {
            params.put("pwdsfzm", "1");
        }
        params.put("action", "getLoginInfoNew");// 数据查询行为
        params.put("isky", "1");
        params.put("sjbz", deviceId);// 设备编号
        params.put("sswl", networkType);
        params.put("sjxh", "" + android.os.Build.MODEL);
        params.put("os", BaseApplication.osName); // 平台标识
        params.put("xtbb", "" + osVersion); // 版本编号
        params.put("loginmode", "0");
        // userType is non-empty here because submitBinding checks it before calling this method.
        params.put("usertype", userType);
        params.put("appver", "2.6.451");// app版本号
        params.put("phoneYzsf", "1");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(AppConfig.managerUrl + "/wap/wapController.jsp");
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");//封装数据请求行为方式方法
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
                    @Override
                    public boolean validate(String response) {
                        return true;
                    }

                    @Override
                    public void callbackError(Exception e) {
                        // Request failures show the network-error dialog and change no state.
                        CustomDialog dialog = new CustomDialog.Builder(activityContext)
                                .setMessage(activityContext.getText(R.string.wlljcw).toString())
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int i) {
                                        dialog.cancel();
                                    }
                                })
                                .create();// 创建
                        dialog.setCancelable(false);
                        dialog.show();// 显示
                    }

                    @Override
                    public void callback(String response) {
                        handleLoginResponse(response);

                    }
                });
        // Starts the request tagged "login" under HttpMode.HTTP_DEFALUT, showing the loading_002
        // text while it runs.
        httpRequest.execute(context, "login", httpMode, getString(R.string.loading_002));

    }

    /**
     * 监听学校选择后的通知，继而改变初始化过程
     */
    class SchoolChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "com.register.adapter1" action is handled; onResume registers this receiver
            // for that action alone.
            if ("com.register.adapter1".equals(intent.getAction())) {
                // Reloads the stored user data so currentUser reflects the newly chosen school
                // before the field, hints and button state are rebuilt.
                AppConfig.loadPersonMessage(BindingPhoneStepOne.this);
                tv_school.setText(AppConfig.currentUser.xxmc);// 获取当前学校名称
                updateHints();
                DebugLog.log("LoginActivity.this", "schoolname=====" + AppConfig.currentUser.serviceUrl);
                // Repeats initView's school-code rule so that picking a school later enables the
                // next button or grays it in the same way.
                if (!AppConfig.currentUser.xxmc.equals("")) {
                    tv_school.setText(AppConfig.currentUser.xxmc);
                    // 输入框提示文本切换
                    updateHints();
                    if (AppConfig.currentUser != null) {
                        if (AppConfig.currentUser.xxdm != null && AppConfig.currentUser.xxdm.equals("10740")) {
                            CustomDialog dialog = new CustomDialog.Builder(activityContext)
                                    .setMessage("示范大学暂不支持忘记密码功能！")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int i) {
                                            dialog.cancel();
                                            tv_next.setEnabled(false);
                                            tv_next.setBackground(DrawableUtil.getDrawable(activityContext, R.drawable.gray_btn_radius));
                                        }
                                    })
                                    .create();// 创建
                            dialog.setCancelable(false);
                            dialog.show();// 显示

                        } else {
                            tv_next.setEnabled(true); // 可点击
                            tv_next.setBackground(DrawableUtil.getDrawable(activityContext, R.drawable.blue_btn_radius));// 蓝色背景
                        }
                    } else {
                        tv_next.setEnabled(true); // 可点击
                        tv_next.setBackground(DrawableUtil.getDrawable(activityContext, R.drawable.blue_btn_radius));// 蓝色背景
                    }
                }
            }
        }
    }
    /**
     * 绑定手机号 验证码页面
     * */
    private void jumpToStepTwo() {
        // This activity is not finished here, so it stays underneath step two until a MessageEvent
        // with code 1 arrives or the user leaves it.
        Intent intent = new Intent(BindingPhoneStepOne.this, BindingPhoneStepTwo.class);
        intent.putExtra("login",loginFrom);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that onResume registered on first resume.
        BaseApplication.broadcastManager.unregisterReceiver(schoolReceiver);
        // The isRegistered check avoids unregistering a subscriber that never reached onResume.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 退出当前Activity UI线程
     */
    public void onEventMainThread(MessageEvent event) {
        // Because the subscription runs from onResume to onDestroy, a code 1 event closes this
        // screen even while another activity covers it; other codes are ignored.
        if (event.getCode() == 1) {
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on the first resume only, with the same receiver instance.
        if (!schoolReceiverRegistered) {
            // The filter holds a single action, matching the check in
            // SchoolChangeReceiver.onReceive.
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.register.adapter1");
            BaseApplication.broadcastManager.registerReceiver(schoolReceiver, filter);
            schoolReceiverRegistered = true;
        }
        // The isRegistered check keeps repeated resumes from registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
