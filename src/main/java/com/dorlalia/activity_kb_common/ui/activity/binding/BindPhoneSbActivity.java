/*
 * Binds a mobile number to the current user: the screen asks the server for a verification code,
 * then either checks that code alone or submits number, code and passwords together. Intent extras
 * read in onCreate fill fields that initView then uses to shape the page, so those reads must come
 * before initView runs. Every server call posts to wapController.jsp under
 * AppConfig.currentUser.serviceUrl with an action parameter. Each call answers with JSON whose
 * state "0" means success and whose msg carries the server's text. Callbacks and the static space
 * filter reach the screen through the static activityContext, which onCreate sets to this
 * instance.
 */
package com.dorlalia.activity_kb_common.ui.activity.binding;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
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

import config.AppConfig;
import config.CodeCountDownTimer;
import config.ParamEncoder;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;
import network.HttpRequest.HttpMode;

import event.MessageEvent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses tvTitle, leftimage, btnBack and the HideRight*AreaBtn methods from ValvotorBtnActivity;
 * onClick serves the four views that initView registers with this listener.
 */
public class BindPhoneSbActivity extends ValvotorBtnActivity implements View.OnClickListener
{
    private LinearLayout rootLayout;
    private TextView remindTopText;
    private TextView yzmText;
    private TextView nextButton;
    private TextView phoneView;
    private EditText yzmEdit;
    private EditText newPwdEdit;
    private ImageView newPwdImage;
    private TextView remindButton;
    private RelativeLayout newPwdLayout;
    private TextView webHitText;
    /**
     * Static so that blockSpaceInput and the anonymous callbacks can build dialogs and toasts; it
     * is null until onCreate assigns it.
     */
    public static Context activityContext;
    /**
     * resultMsg and resultState are written by both handleBindResult and the verifyYzmCode
     * callback, so they hold whichever response arrived last.
     */
    private String resultMsg;
    private String resultState;
    /**
     * false while newPwdEdit is masked; each tap on newPwdImage flips it.
     */
    protected boolean pwdShown = false;
    /**
     * Replaced only by a non-blank, trimmed "login" extra; "0" hides the back controls and sends a
     * successful binding on to LoginActivity.
     */
    private String loginFlag="1";
    /**
     * Read from the "jbd" extra; initView only calls initData when it is not "1".
     */
    private String jbdFlag="0";
    private String titleText="";  //页面标题
    private String nextBtnText=""; //下一步按钮文字
    /**
     * Sent as "type" with the code and binding requests; onCreate sets it to "2" whenever a title
     * extra is given, otherwise it stays empty.
     */
    private String bindType="";  //绑定手机标识
    private String remindMsg="";  //口令输入提示内容
    /**
     * When set, the view shows a masked copy, so requests must send this field rather than the
     * view text.
     */
    private String phoneNumber=""; //选填，绑定手机号码

    /**
     * 获取手机验证码
     *
     * @param context
     */
    private void requestPhoneCode(final Context context)
    {
        // The same endpoint serves every request here; the action parameter picks the operation.
        String actionUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "obtainPhoneVerification");
        // An empty phoneNumber means the user typed the number, so the view holds the real digits;
        // otherwise the view holds the masked form, e.g. "138****5678".
        if (phoneNumber.isEmpty()){
            params.put("phonenum", phoneView.getText() + "");//手机号码
        }else {
            params.put("phonenum", phoneNumber);//手机号码
        }
        params.put("validate", "0");
        params.put("userId", AppConfig.currentUser.userid + "");
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("type", bindType);
        params.put("yzmlx", BaseApplication.verifyCodeType);

        HttpMode mode = HttpMode.HTTP_DEFALUT;
        HttpRequest req = new HttpRequest(context);
        req.setUrl(actionUrl);
        req.setParams(params);
        req.setMethod("POST");
        req.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String data) {
                // A reply that fails to parse or lacks "state" is dropped here with no dialog or
                // toast.
                try
                {
                    JSONObject object = new JSONObject(data);
                    if (object.getString("state").trim().equals("0"))
                    {
                        // 1000 * 60 * 10 gives 600,000 ms in steps of 1,000 ms, i.e. a ten-minute
                        // countdown shown on the code button yzmText.
                        CodeCountDownTimer timer = new CodeCountDownTimer(yzmText, 1000 * 60 * 10, 1000);
                        timer.start();
                        ToastUtil.show(activityContext, getText(R.string.success_008), Toast.LENGTH_SHORT);  //发送成功
                        // Locks the number once a code has been sent, so the code later checked
                        // belongs to the same number.
                        if (phoneView != null){
                            phoneView.setEnabled(false);
                        }

                    }
                    else
                    {
                        // On a non-zero state the server's msg is shown in a dialog that only its
                        // button can close, since setCancelable(false) ignores back presses.
                        CustomDialog dialog2 = null;
                        CustomDialog.Builder customBuilder2 = new CustomDialog.Builder(activityContext);
                        customBuilder2.setMessage(object.getString("msg"))
                                .setPositiveButton("确定", new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        dialog.cancel();
                                    }
                                });
                        dialog2 = customBuilder2.create();
                        dialog2.setCancelable(false);
                        dialog2.show();
                    }
                }
                catch (Exception e)
                {
                }
            }

            @Override
            public void callbackError(Exception data) {
                // Transport failures show the generic network-error string instead of any server
                // message.
                CustomDialog.Builder customBuilder2 = new CustomDialog.Builder(activityContext);
                customBuilder2.setMessage(getText(R.string.wlljcw).toString())
                        .setPositiveButton("确定", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.cancel();
                            }
                        });
                CustomDialog dialog = customBuilder2.create();
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            public boolean validate(String content) {
                // Accepting every body means all responses reach callback, which does its own JSON
                // checks.
                return true;
            }
        });
        // Runs the request with the "login" tag and shows the loading_002 text while it is
        // pending.
        req.execute(context,"login",mode,getString(R.string.loading_002));
    }

    /**
     * 处理绑定手机的返回结果
     */
    private void handleBindResult(String object)
    {
        // Parsing is split from field reading so a body that is not JSON gets the
        // server_data_wrong dialog and an early return.
        JSONObject result;
        try
        {
            result = new JSONObject(object);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            CustomDialog.Builder customBuilder2 = new CustomDialog.Builder(activityContext);
            customBuilder2.setMessage(this.getText(R.string.server_data_wrong).toString())
                    .setPositiveButton("确定", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.cancel();
                        }
                    });
            CustomDialog dialog = customBuilder2.create();
            dialog.setCancelable(false);
            dialog.show();
            return;
        }
        try
        {
            // Missing "state" or "msg" raises JSONException, which the outer catch only prints, so
            // the user sees nothing.
            resultState = result.getString("state");
            resultMsg = result.getString("msg");
            // Success is only the exact string "0"; any other value, even " 0", shows msg as an
            // error.
            if (resultState.equals("0"))
            {
                //绑定成功
                if (loginFlag!=null&&loginFlag.trim().equals("0")){
                    Intent loginIntent = new Intent(activityContext,LoginActivity.class);
                    startActivity(loginIntent);
                }else {
                    EventBus.getDefault().post(new MessageEvent(1));
                }
                // finish() is called before the toast; the toast still shows because it uses the
                // static context and does not need this screen's window.
                finish();
                // An empty or null msg falls back to the generic success_008 text.
                if (resultMsg==null||resultMsg.isEmpty()){
                    ToastUtil.show(activityContext,getText(R.string.success_008),Toast.LENGTH_SHORT);
                }else {
                    ToastUtil.show(activityContext,resultMsg,Toast.LENGTH_SHORT);
                }
            }
            else
            {
                CustomDialog.Builder customBuilder2 = new CustomDialog.Builder(activityContext);
                customBuilder2.setMessage(resultMsg)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.cancel();
                            }
                        });
                CustomDialog dialog = customBuilder2.create();
                dialog.setCancelable(false);
                dialog.show();
            }
        }
        catch (JSONException e)
        {
            // A state value present but msg missing also ends here, after state has already been
            // stored in resultState.
            e.printStackTrace();
        }
    }

    /**
     * 禁止输入空格
     * @param editText
     */
    public static void blockSpaceInput(EditText editText)
    {
        // setFilters replaces any filters already on the field with this single one.
        editText.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                        // Only input whose source equals " " is caught, such as a single typed
                        // space; the dialog explains the password rule.
                        if(source.equals(" ")){
                            CustomDialog.Builder customBuilder2 = new CustomDialog.Builder(activityContext);
                            customBuilder2.setMessage(activityContext.getText(R.string.mimajiaoyan).toString())
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener()
                                    {
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            dialog.cancel();
                                        }
                                    });
                            CustomDialog dialog = customBuilder2.create();
                            dialog.setCancelable(false);
                            dialog.show();
                            // Returning "" drops the inserted text.
                            return "";
                        }else{
                            // Returning null keeps the input unchanged, as InputFilter defines.
                            return null;
                        }
                    }
                }
        });
    }

    /**
     * 从服务器获取输入密码的要求
     */
    private void initData()
    {
        // Both hint views start hidden; only a server reply with content can show webHitText, and
        // nothing here shows remindButton again.
        webHitText = (TextView) findViewById(R.id.web_hit);
        webHitText.setVisibility(View.GONE);
        // remindButton must already be found by initView before this runs, or this line throws a
        // NullPointerException.
        remindButton.setVisibility(View.GONE);
        String actionUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "hqmmgz");
        params.put("rzfs", AppConfig.currentUser.rzfs);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // For verifyCodeType "4" or "11" the request adds gn=ggsjh; other types omit gn.
        if (BaseApplication.verifyCodeType.equals("4")||BaseApplication.verifyCodeType.equals("11"))
        {
            params.put("gn","ggsjh");
        }
        // loginmode comes from AppConfig.getLoginMode with the static context.
        params.put("loginmode",AppConfig.getLoginMode(activityContext));
        HttpMode mode = HttpMode.HTTP_DEFALUT;
        HttpRequest req = new HttpRequest(activityContext);
        req.setUrl(actionUrl);
        req.setParams(params);
        req.setMethod("POST");
        req.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String data) {
                JSONObject object = null;
                try
                {
                    object = new JSONObject(data);
                    // The hint is shown only when flag is "1" and the trimmed content is
                    // non-empty; e.g. flag "1" with content "  " keeps it hidden.
                    if (object.getString("flag").trim().equals("1"))
                    {
                        // getString is called twice; the shown text is the trimmed value.
                        if (!object.getString("content").trim().isEmpty())
                        {
                            webHitText.setVisibility(View.VISIBLE);
                            webHitText.setText(object.getString("content").trim());
                        }
                        else
                        {
                            webHitText.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        webHitText.setVisibility(View.GONE);
                    }
                }
                catch (Exception e)
                {
                }
            }

            @Override
            public void callbackError(Exception data) {
                CustomDialog.Builder customBuilder2 = new CustomDialog.Builder(activityContext);
                customBuilder2.setMessage(getText(R.string.wlljcw).toString())
                        .setPositiveButton("确定", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.cancel();
                            }
                        });
                CustomDialog dialog = customBuilder2.create();
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            public boolean validate(String content) {
                return true;
            }
        });
        req.execute(activityContext,"login",mode,getString(R.string.loading_002));
    }

    /**
     * 初始控件
     */
    private void initView()
    {
        rootLayout = (LinearLayout) findViewById(R.id.root);
        remindTopText = (TextView) findViewById(R.id.remind_top);
        yzmText = (TextView) findViewById(R.id.general_yzm_tv);
        nextButton = (TextView) findViewById(R.id.binding_next);
        phoneView = (TextView) findViewById(R.id.gregory_content_tip_text);
        // Phone input type brings up a dialer-style keyboard for the number field.
        phoneView.setInputType(InputType.TYPE_CLASS_PHONE);
        yzmEdit = (EditText) findViewById(R.id.gregory_yzm_tip_text);
        newPwdEdit = (EditText) findViewById(R.id.gregory_newpwd_tip_text);
        // Setting a password input type switches the font to monospace, so the typeface is reset
        // to DEFAULT afterwards.
        newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        newPwdEdit.setTypeface(Typeface.DEFAULT);
        newPwdImage = (ImageView) findViewById(R.id.general_newpwd_img);

        remindButton = (TextView) findViewById(R.id.remind_button);
        newPwdLayout = (RelativeLayout) findViewById(R.id.general_newpwd_lL);
        // newPwdLayout ends up GONE either way; the branches differ only in whether the
        // password-rule request in initData is made.
        if (jbdFlag!=null&&jbdFlag.equals("1")){
            newPwdLayout.setVisibility(View.GONE);
        }else{
            newPwdLayout.setVisibility(View.GONE);
            initData();
        }

        // An empty tjbtn extra keeps the layout's own button text.
        if (!nextBtnText.isEmpty()){
            nextButton.setText(nextBtnText);
        }
        // The default reminder depends on the login method rzfs; unmatched values fall to the
        // generic binding_phone_message.
        if (AppConfig.currentUser.rzfs.equals("APP_XZ"))
        {
            remindButton.setText(getText(R.string.binding_phone_message_xz));
        }
        else if (AppConfig.currentUser.rzfs.equals("APP_KY"))
        {
            remindButton.setText(getText(R.string.binding_phone_message_ky));
        }
        else if (AppConfig.currentUser.rzfs.equals("APP_RL"))
        {
            remindButton.setText(getText(R.string.binding_phone_message_rl));
        }
        else if (AppConfig.currentUser.rzfs.equals("APP_OA"))
        {
            remindButton.setText(getText(R.string.binding_phone_message_oa));
        }
        else
        {
            remindButton.setText(getText(R.string.binding_phone_message));
        }
        // A non-empty msg extra overrides whichever rzfs-based text was chosen.
        if (!remindMsg.isEmpty()){
            remindButton.setText(remindMsg);
        }

        // Spaces are blocked only in the new-password field.
        this.blockSpaceInput(newPwdEdit);
        //事件监听
        rootLayout.setOnClickListener(this);
        yzmText.setOnClickListener(this);
        newPwdImage.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        //设置用户名提示
        if (AppConfig.currentUser.usertype.equals("STU"))
        {
            remindTopText.setText(AppConfig.currentUser.xm + "同学，您好！");
        }
        else
        {
            remindTopText.setText(AppConfig.currentUser.xm + "老师，您好！");
        }

        // Both right-side title buttons are hidden on this screen.
        HideRight1AreaBtn();
        HideRight2AreaBtn();

        // With loginFlag "0" the back controls are hidden, so the user cannot leave the login flow
        // without binding.
        if (loginFlag!=null&&loginFlag.trim().equals("0")){
            leftimage.setVisibility(View.GONE);
            btnBack.setVisibility(View.GONE);
        }else{
            leftimage.setVisibility(View.VISIBLE);
            btnBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 提交绑定手机号和新密码
     * @param context
     */
    public void submitBinding(final Context context)
    {
        String actionUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        AppConfig.getLoginMode(context);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // When pwdEncryptFlag is "1" both passwords go through ParamEncoder and pwdsfzm=1 marks
        // them as encoded; otherwise both go in plain form and pwdsfzm is left out.
        if (BaseApplication.pwdEncryptFlag.equals("1")){
            params.put("newPwd", ParamEncoder.encode(newPwdEdit.getText().toString()));
            params.put("jwPwd", ParamEncoder.encode(AppConfig.currentUser.pwdStr));//教务登录密码
            params.put("pwdsfzm", "1");//密码是否加密
        }else{
            params.put("newPwd", newPwdEdit.getText().toString());
            params.put("jwPwd", AppConfig.currentUser.pwdStr);//教务登录密码
        }
        // bindPhoneAndPwd sends number, code and passwords in one request; the reply goes to
        // handleBindResult.
        params.put("action", "bindPhoneAndPwd");
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("userId", AppConfig.currentUser.userid);
        // Same number choice as requestPhoneCode, so the code was sent to the number being bound.
        if (phoneNumber.isEmpty()){
            params.put("phonenum", phoneView.getText() + "");//手机号码
        }else {
            params.put("phonenum", phoneNumber);//手机号码
        }
        params.put("yzm", yzmEdit.getText().toString());

        params.put("yzmlx", BaseApplication.verifyCodeType);
        params.put("xqzh", AppConfig.currentUser.xqzh);
        // Build.MODEL is appended to "" so a null model becomes the string "null" rather than a
        // null map value.
        params.put("sjxh",Build.MODEL +"");//设备型号
        params.put("type", bindType);

        HttpMode mode = HttpMode.HTTP_DEFALUT;
        HttpRequest req = new HttpRequest(context);
        req.setUrl(actionUrl);
        req.setParams(params);
        req.setMethod("POST");
        req.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callbackError(Exception data) {
                CustomDialog.Builder customBuilder2 = new CustomDialog.Builder(activityContext);
                customBuilder2.setMessage(getText(R.string.wlljcw).toString())
                        .setPositiveButton("确定", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.cancel();
                            }
                        });
                CustomDialog dialog = customBuilder2.create();
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            public void callback(String data) {
                // All parsing and navigation for this request live in handleBindResult.
                handleBindResult(data);
            }

            @Override
            public boolean validate(String content) {
                return true;
            }
        });
        // Tagged "bingdingPhone" for the request layer, with the loading text shown meanwhile.
        req.execute(context,"bingdingPhone",mode,getString(R.string.loading_002));
    }

    /**
     * 验证验证码，成功后跳转到BindingPhoneStepTwo
     */
    public void verifyYzmCode(final Context context)
    {
        // Checks only the number and code with action yzYzm, sending no passwords and no type.
        String actionUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        AppConfig.getLoginMode(context);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("action", "yzYzm");
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("userId", AppConfig.currentUser.userid);
        if (phoneNumber.isEmpty()){
            params.put("phonenum", phoneView.getText() + "");//手机号码
        }else {
            params.put("phonenum", phoneNumber);//手机号码
        }
        // The code is sent as typed; callers on the "下一步" path do not check it for emptiness
        // first.
        params.put("yzm", yzmEdit.getText().toString());

        params.put("yzmlx", BaseApplication.verifyCodeType);

        HttpMode mode = HttpMode.HTTP_DEFALUT;
        HttpRequest req = new HttpRequest(context);
        req.setUrl(actionUrl);
        req.setParams(params);
        req.setMethod("POST");
        req.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callbackError(Exception data) {
                CustomDialog.Builder customBuilder2 = new CustomDialog.Builder(activityContext);
                customBuilder2.setMessage(getText(R.string.wlljcw).toString())
                        .setPositiveButton("确定", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.cancel();
                            }
                        });
                CustomDialog dialog = customBuilder2.create();
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            public void callback(String data) {
                JSONObject result;
                try
                {
                    result = new JSONObject(data);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    CustomDialog.Builder customBuilder2 = new CustomDialog.Builder(activityContext);
                    customBuilder2.setMessage(getText(R.string.server_data_wrong).toString())
                            .setPositiveButton("确定", new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.cancel();
                                }
                            });
                    CustomDialog dialog = customBuilder2.create();
                    dialog.setCancelable(false);
                    dialog.show();
                    return;
                }
                try
                {
                    resultState = result.getString("state");
                    resultMsg = result.getString("msg");
                    // On state "0" this screen closes and BindingPhoneStepTwo opens; any other
                    // state shows msg.
                    if (resultState.equals("0"))
                    {
                        // finish() before startActivity still lets the new screen start, because
                        // startActivity runs on this instance before it is destroyed.
                        finish();
                        Intent rebindGreedIntent = new Intent(activityContext, BindingPhoneStepTwo.class);
                        // cxbd="1" is the only extra passed on; the number and code are not
                        // forwarded.
                        rebindGreedIntent.putExtra("cxbd","1");
                        startActivity(rebindGreedIntent);
                    }
                    else
                    {
                        CustomDialog.Builder customBuilder2 = new CustomDialog.Builder(activityContext);
                        customBuilder2.setMessage(resultMsg)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        dialog.cancel();
                                    }
                                });
                        CustomDialog dialog = customBuilder2.create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String content) {
                return true;
            }
        });
        req.execute(context,"bingdingPhone",mode,getString(R.string.loading_002));
    }
    @Override
    public void onClick(View arg0)
    {
        // Dispatches on view id; ids not listed here do nothing.
        switch (arg0.getId())
        {
            case R.id.root:
                //输入法
                InputMethodManager inputlayout = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // Tapping the background hides the soft keyboard via the tapped view's window
                // token.
                inputlayout.hideSoftInputFromWindow(arg0.getWindowToken(), 0);
                break;
            case R.id.general_yzm_tv:
                // A code is requested only when the number view is non-empty; with a preset number
                // the view holds the masked text, so it passes.
                if (phoneView.getText().toString().equals(""))
                {
                    CustomDialog dialog2 = null;
                    CustomDialog.Builder customBuilder2 = new CustomDialog.Builder(activityContext);
                    customBuilder2.setMessage(activityContext.getText(R.string.iphone).toString())
                            .setPositiveButton("确定", new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.cancel();
                                }
                            });
                    dialog2 = customBuilder2.create();
                    dialog2.setCancelable(false);
                    dialog2.show();
                }
                else
                {
                    requestPhoneCode(activityContext);
                }
                break;
            case R.id.general_newpwd_img:
                // When masked, HideReturnsTransformationMethod shows the text plainly and the icon
                // switches to pwd_close; the other branch masks it again with pwd_open.
                if (!pwdShown)
                {
                    newPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    newPwdImage.setImageResource(R.mipmap.pwd_close);
                }
                else
                {
                    newPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    newPwdImage.setImageResource(R.mipmap.pwd_open);
                }
                // Flipped after the swap so the next tap takes the other branch.
                pwdShown = !pwdShown;
                newPwdEdit.postInvalidate();
                // Changing the transformation can move the cursor, so it is put back at the end of
                // the text.
                Editable etable = newPwdEdit.getText();
                if (etable instanceof Spannable)
                {
                    Selection.setSelection(etable, etable.length());
                }
                break;
            case R.id.binding_next:
                // With button text "下一步" the tap only verifies the code and skips the empty-field
                // checks below.
                if(!nextBtnText.isEmpty()){
                    if ("下一步".equals(nextBtnText)){
                        verifyYzmCode(activityContext);
                        break;
                    }
                }

                // The number is checked before the code, so at most one dialog shows per tap.
                if (phoneView.getText().toString().equals(""))
                {
                    CustomDialog dialog2 = null;
                    CustomDialog.Builder customBuilder2 = new CustomDialog.Builder(activityContext);
                    customBuilder2.setMessage(activityContext.getText(R.string.enter_phone_number).toString())
                            .setPositiveButton("确定", new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.cancel();
                                }
                            });
                    dialog2 = customBuilder2.create();
                    dialog2.setCancelable(false);
                    dialog2.show();
                }
                else if (yzmEdit.getText().toString().equals(""))
                {
                    CustomDialog dialog2 = null;
                    CustomDialog.Builder customBuilder2 = new CustomDialog.Builder(activityContext);
                    customBuilder2.setMessage(activityContext.getText(R.string.qsrndyzm).toString())
                            .setPositiveButton("确定", new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.cancel();
                                }
                            });
                    dialog2 = customBuilder2.create();
                    dialog2.setCancelable(false);
                    dialog2.show();
                }
                else
                {
                    // Both jbdFlag branches call submitBinding the same way.
                    if (jbdFlag!=null&&jbdFlag.equals("1")){
                        submitBinding(activityContext);
                    }else{
                        submitBinding(activityContext);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_sb);
        // Set before any view setup so dialogs and filters created later have a context.
        activityContext = this;
        tvTitle.setText(R.string.binding_mobile_phone);
        // Records a menu click for "frmzhaq" through CacheDbUtil each time the screen is created.
        CacheDbUtil.recordMenuClick(activityContext,"frmzhaq");
        // A "login" extra counts only when it is non-null and non-blank after trimming; e.g. " 0 "
        // becomes "0".
        if (getIntent() != null && getIntent().hasExtra("login") && getIntent().getStringExtra("login") != null && getIntent().getStringExtra("login").trim().length() > 0)
        {
            loginFlag = getIntent().getStringExtra("login").trim();
        }
        // jbd, msg, title and tjbtn are taken as given when present, while sjhm is trimmed; only
        // loginFlag is guarded against being null.
        if (getIntent() != null && getIntent().hasExtra("jbd")){
            jbdFlag = getIntent().getStringExtra("jbd");
        }
        if (getIntent() != null && getIntent().hasExtra("msg")){
            remindMsg = getIntent().getStringExtra("msg");
        }
        if (getIntent() != null && getIntent().hasExtra("sjhm")){
            // trim() throws if the sjhm extra is present but not a String value.
            phoneNumber = getIntent().getStringExtra("sjhm").trim();
        }
        if (getIntent() != null && getIntent().hasExtra("title")){
            titleText = getIntent().getStringExtra("title");
        }
        if (getIntent() != null && getIntent().hasExtra("tjbtn")){
            nextBtnText = getIntent().getStringExtra("tjbtn");
        }
        // A title extra both replaces the default title and sets bindType to "2" for the later
        // requests.
        if (!titleText.isEmpty()){
            tvTitle.setText(titleText);
            bindType = "2";
        }
        // initView reads jbdFlag, nextBtnText, remindMsg and loginFlag, so every extra is read
        // above this call.
        initView();
        // Runs after initView because phoneView is found there.
        if (!phoneNumber.isEmpty()){
            // Keeps the first three and last four digits, e.g. "13812345678" shows as
            // "138****5678"; a number shorter than four characters makes substring throw.
            phoneView.setText(phoneNumber.substring(0,3)+"****"+phoneNumber.substring(phoneNumber.length()-4,phoneNumber.length()));
            phoneView.setEnabled(false);
        }

    }
}
