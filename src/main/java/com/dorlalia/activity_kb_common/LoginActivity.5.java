package com.dorlalia.activity_kb_common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.TmUpdateInfo;
import com.dorlalia.activity_kb_common.ui.activity.binding.BindingPhoneStepOne;
import com.dorlalia.activity_kb_common.ui.activity.forgetpwd.ForgetPwdActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.GenerayWebActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;
import java.text.SimpleDateFormat;

import config.AppConfig;
import config.DateUtil;
import config.DrawableUtil;
import config.IntentUtil2;
import config.LoadingProgressCallback;
import config.UpdateManager;
import network.ActionJsonLoader;
import storage.LocalStore;

/**
 * 登录界面
 */
@SuppressLint("ResourceAsColor")
public class LoginActivity extends Activity implements TextWatcher, LoadingProgressCallback {
    private NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();
    private String deviceId = "";
    private Context context;
    private String lastSchoolCode = "";
    private boolean firstLaunch = true;
    private boolean forceUpdateShown = false;
    private boolean initialized = false;
    String launchSchoolCode = "";
    private TextView schoolNameView;
    private TextView accountView;
    private ImageView closeImage;
    private ImageView bannerImage;
    private ImageView logoImage;
    private ImageView helpImage;
    private TextView popupTextG;
    private TextView popupTextH;
    private TextView popupTextJ;
    private TextView modelPopupOkButton;
    private TextView linkText;
    private TextView titleView;
    private TextView errorView;
    private TextView thirdPartyLoginText;
    private TextView updateButton;
    private TextView updateHncbbButton;
    private TextView forgetPasswordText;
    private TextView cancelText;
    private TextView noticeText;
    private TextView bindingText;
    private ImageView arrowImage;
    private LinearLayout layoutPassword;
    private LinearLayout rootLayout;
    private LinearLayout bottomPanel;
    private CustomPopup popup;
    private CustomPopup modelPopup;
    private LinearLayout accountLayout;
    private CustomPopup exitPopup;
    private LinearLayout layoutSchool;
    private CustomPopup updatePopup;
    private LinearLayout gkkshLayout;
    private LinearLayout footerLayout;
    private LinearLayout extraLayout;
    private LinearLayout bottomPanel2;
    private LinearLayout agreeLayout;
    private LinearLayout extraLayout2;
    private LinearLayout buttonLayout;
    private Button loginButton;
    private RelativeLayout forgetPwdLayout;
    private MyEditText accountInput;
    private MyEditText passwordInput;
    private TextView forgotText;
    CheckBox rememberCheckBox;
    private LocalStore sessionManager;
    TmUpdateInfo updateInfo;
    private TextView loginModeText0, loginModeText1, loginButtonView;
    private int originalHeight;

    private String cachedAccount = "";
    private String cachedName = "";
    private String cachedOpenId = "";
    /**
     * Default mode, the same value used when the stored mode is missing or unusable.
     */
    private String loginModeCode = "0100";
    /**
     * First character of the login mode code, taken when the third mode slot is clicked.
     */
    private String downloadState = "0";
    /**
     * Set by the school-name watcher; true selects the employee-number login path.
     */
    private boolean autoLoginEnabled = false;
    /**
     * When true, the login button opens the update popup instead of logging in.
     */
    private boolean autoLogin = false;
    /**
     * Stored as the agreed version when the user accepts the agreement popup.
     */
    private String cachedSecret = "";


    /**
     * Binds every view and wires its listeners, then decides whether to show the agreement popup.
     * context and sessionManager must already be set, since both are used here before any click.
     */
    public void initViews() {
        layoutPassword = (LinearLayout) findViewById(R.id.root);
        //最大布局
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        bottomPanel = (LinearLayout) findViewById(R.id.layout_image);
        popup = (CustomPopup) findViewById(R.id.screen_login_error_popup);
        //登陆模式
        modelPopup = (CustomPopup) findViewById(R.id.screen_login_model_popup);
        modelPopupOkButton = (TextView) findViewById(R.id.screen_login_model_popup_but_ok);
        accountLayout = (LinearLayout) findViewById(R.id.screen_login_model_popup_layout);
        exitPopup = (CustomPopup) findViewById(R.id.screen_login_ys_popup);
        popupTextG = (TextView) findViewById(R.id.screen_login_ys_popup_but_ok);
        popupTextH = (TextView) findViewById(R.id.screen_login_ys_popup_but_no);
        layoutSchool = (LinearLayout) findViewById(R.id.screen_login_ys_popup_layout);

        gkkshLayout = (LinearLayout) findViewById(R.id.layout_login_gkksh);
        footerLayout = (LinearLayout) findViewById(R.id.layout_login_sjh);
        extraLayout = (LinearLayout) findViewById(R.id.layout_login_jwzh);
        bottomPanel2 = (LinearLayout) findViewById(R.id.layout_login_mode);
        agreeLayout = (LinearLayout) findViewById(R.id.agree_layout);
        extraLayout2 = (LinearLayout) findViewById(R.id.layout_wyyd);
        forgotText = (TextView) findViewById(R.id.scroll_gxnr);

        //版本更新
        updateButton = (TextView) findViewById(R.id.screen_login_gxsm_popup_but_ok) ;
        cancelText = (TextView) findViewById(R.id.screen_login_gxsm_popup_but_zbsj) ;
        accountInput = (MyEditText) findViewById(R.id.login_user2) ;
        loginButton = (Button) findViewById(R.id.ljsb_button) ;
        titleView = (TextView) findViewById(R.id.tittle_popup) ;
        errorView = (TextView) findViewById(R.id.message_popup) ;
        passwordInput = (MyEditText) findViewById(R.id.login_password) ;
        bindingText = (TextView) findViewById(R.id.binding_tv) ;
        arrowImage = (ImageView) findViewById(R.id.ys_icon) ;
        noticeText = (TextView) findViewById(R.id.ys_text) ;
        forgetPasswordText = (TextView) findViewById(R.id.forget_password_tv) ;
        rememberCheckBox = (CheckBox) findViewById(R.id.agree) ;
        // The agreement box starts ticked only when the stored agree state is exactly "1".
        if (sessionManager.getAgreeState().equals("1"))
            rememberCheckBox.setChecked(true);
        else
            rememberCheckBox.setChecked(false);
        linkText = (TextView) findViewById(R.id.wzbysxy) ;
        linkText.getPaint() .setFlags(Paint. UNDERLINE_TEXT_FLAG ); //下划线
        linkText.getPaint().setAntiAlias(true);//抗锯齿

        linkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any exception while building or starting the web page only shows the "连接异常"
                // toast. The login screen stays as it is.
                try {
                    Intent intent = new Intent(context, GenerayWebActivity.class);
                    intent.putExtra("title", "示例应用隐私保护政策");//活动标题

                    // The privacy version goes into the query string as-is. An empty version gives
                    // "ysxyversion=" with no value, and the "clean" extra is added for that case.
                    intent.putExtra("ljdz", "https://api.campus.example/manager//_data/PrivacyPolicy.html?ysxyversion=" + sessionManager.getPrivacyVersion());

                    IntentUtil2.prepareIntent(intent);
                    intent.putExtra("ljfs", "1");

                    if (sessionManager.getPrivacyVersion().isEmpty()) {
                        intent.putExtra("clean", "1");

                    }
                    context. startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.show(context, "连接异常");
                    e.printStackTrace();
                }
            }
        });

        popupTextJ = (TextView) findViewById(R.id.wzbyhxy) ;
        popupTextJ.getPaint() .setFlags(Paint. UNDERLINE_TEXT_FLAG ); //下划线
        popupTextJ.getPaint().setAntiAlias(true);//抗锯齿

        popupTextJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Intent intent = new Intent(context, GenerayWebActivity.class);
                    intent.putExtra("title", "示例应用用户协议");//活动标题
                    IntentUtil2.prepareIntent(intent);

                    intent.putExtra("ljdz", "https://api.campus.example/manager//_data/UserAgreement.html?ysxyversion=" + sessionManager.getPrivacyVersion());
                    intent.putExtra("ljfs", "1");
                    if (sessionManager.getPrivacyVersion().isEmpty()) {
                        intent.putExtra("clean", "1");

                    }
                    context. startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.show(context, "连接异常");
                    e.printStackTrace();
                }
            }
        });

        // Agreeing runs initView() first, then stores "1", records cachedSecret as the agreed
        // version, and only then handles the launch intent. That way the launch intent is handled
        // with the screen already set up and the agreement recorded.
        popupTextG.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initView();
                SharedPreferences.Editor localSharedPreferences1 = getSharedPreferences("AllTopic", Context. MODE_PRIVATE).edit();
                localSharedPreferences1.putString("topic", "1");
                localSharedPreferences1.apply();

                sessionManager.saveAgreedVersion(cachedSecret);
                handleLaunchIntent();
                exitPopup.dismiss();

            }
        }); // 确定跳转
        // Declining stores "0" and ends the whole process with System.exit(0), so the app cannot
        // be used without agreeing. The next launch finds "0" and asks again.
        popupTextH.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SharedPreferences.Editor localSharedPreferences1 = getSharedPreferences("AllTopic", Context. MODE_PRIVATE).edit();
                localSharedPreferences1.putString("topic", "0");
                localSharedPreferences1.apply();
                exitPopup.dismiss();
                System.exit(0);
            }
        }); // 关闭弹窗
        // Tapping the icon flips the stored agreement between "0" and "1" and swaps the icon to
        // match. When the key is unset ("null"), neither branch runs and nothing changes.
        arrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String topic = getSharedPreferences("AllTopic", Context. MODE_PRIVATE).getString(
                        "topic", "null");

                if (topic.equals("0")) {
                    arrowImage.setBackground(DrawableUtil.getDrawable(context, R.mipmap. item_sel));
                    SharedPreferences.Editor localSharedPreferences1 = getSharedPreferences("AllTopic", Context. MODE_PRIVATE).edit();
                    localSharedPreferences1.putString("topic", "1");
                    localSharedPreferences1.apply();

                } else if (topic.equals("1")) {
                    arrowImage.setBackground(DrawableUtil.getDrawable(context, R.mipmap. item_non));
                    SharedPreferences.Editor localSharedPreferences1 = getSharedPreferences("AllTopic", Context. MODE_PRIVATE).edit();
                    localSharedPreferences1.putString("topic", "0");
                    localSharedPreferences1.apply();

                }
            }
        });
        noticeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Intent intent = new Intent(context, GenerayWebActivity.class);
                    intent.putExtra("title", "示例应用隐私保护政策");//活动标题

                    intent.putExtra("ljdz", "https://api.campus.example/manager//_data/PrivacyPolicy.html?ysxyversion=" + sessionManager.getPrivacyVersion());
                    intent.putExtra("ljfs", "1");
                    IntentUtil2.prepareIntent(intent);

                    if (sessionManager.getPrivacyVersion().isEmpty()) {
                        intent.putExtra("clean", "1");

                    }
                    context. startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.show(context, "连接异常");
                    e.printStackTrace();
                }
            }
        });

        bindingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation source is set before the binding screen starts so that screen can
                // read it.
                BaseApplication.navigationSource = "1";
                Intent intent = new Intent(LoginActivity.this, BindingPhoneStepOne. class);

                startActivity(intent);
            }
        });

        helpImage = (ImageView) findViewById(R.id.help_icon) ;

        loginModeText0 = (TextView) findViewById(R.id.login_mode_text_0) ;
        loginModeText1 = (TextView) findViewById(R.id.login_mode_text_1) ;
        loginButtonView = (TextView) findViewById(R.id.login_mode_text_2) ;
        // Tapping the blank root area hides the soft keyboard.
        layoutPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context. INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        bannerImage  = (ImageView) findViewById(R.id.login_mode_0) ;
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first slot always stores loginmode "0". commit() writes synchronously, so
                // the value is saved before applyLoginMode runs.
                SharedPreferences.Editor editor = getSharedPreferences("personMessage", Context. MODE_PRIVATE).edit();
                editor.putString("loginmode", "0");
                editor.commit();
                applyLoginMode(AppConfig.currentUser.rzfs);

            }
        });
        closeImage  = (ImageView) findViewById(R.id.login_mode_1) ;
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = getSharedPreferences("personMessage", Context. MODE_PRIVATE).edit();

                // Same mapping for the second slot, without the "3" case. The unified EA label
                // also maps to "0" here.
                if (loginModeText1.getText().toString().equals(getText(R.string.phone_nub).toString())) {
                    editor.putString("loginmode", "1");
                    editor.commit();

                } else if (loginModeText1.getText().toString().equals(getText(R.string.login_mode_the_examinee_account).toString())) {
                    editor.putString("loginmode", "2");
                    editor.commit();

                } else if (loginModeText1.getText().toString().equals(getText(R.string.login_mode_ea_system).toString()) ||
                        loginModeText1.getText().toString().equals(getText(R.string.login_mode_ea_system_xz).toString()) ||
                        loginModeText1.getText().toString().equals(getText(R.string.login_mode_ea_system_ky).toString()) ||
                        loginModeText1.getText().toString().equals(getText(R.string.login_mode_ea_unified).toString())) {
                    editor.putString("loginmode", "0");
                    editor.commit();

                }
                applyLoginMode(AppConfig.currentUser.rzfs);

            }
        });

        logoImage  = (ImageView) findViewById(R.id.login_mode_2) ;
        logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences sharep = context.getSharedPreferences("personMessage", Context. MODE_PRIVATE);

                loginModeCode = sharep.getString("mode", "");
                // An unset, too short (three characters or fewer after trim) or "0000" mode falls
                // back to "0100". After this, the length is always above 3, so the next branch
                // always runs.
                if (null == loginModeCode || loginModeCode.trim().length() <= 3 || "0000".equals(loginModeCode)) {
                    // 如果登陆方式未初始化——0100
                    loginModeCode = "0100";
                }
                downloadState = "0";
                if (loginModeCode.trim().length() > 3) {
                    // The first character of the mode becomes downloadState. For example, "0100"
                    // gives "0".
                    downloadState = loginModeCode.trim().substring(0, 1);
                    String switchLibrary = loginModeCode.trim().substring(1, 2);
                    String wyqd = loginModeCode.trim().substring(2, 3);
                    String wyid = loginModeCode.trim().substring(3, 4);


                }
                SharedPreferences.Editor editor = getSharedPreferences("personMessage", Context. MODE_PRIVATE).edit();
                // The label of the third mode slot picks the stored loginmode. Phone number gives
                // "1", examinee account gives "2", any EA-system variant gives "0", and "迎新登录"
                // gives "3". An unmatched label leaves loginmode unchanged, yet applyLoginMode
                // still runs.
                if (loginButtonView.getText().toString().equals(getText(R.string.phone_nub).toString())) {

                    editor.putString("loginmode", "1");
                    editor.commit();

                } else if (loginButtonView.getText().toString().equals(getText(R.string.login_mode_the_examinee_account).toString())) {

                    editor.putString("loginmode", "2");
                    editor.commit();

                } else if (loginButtonView.getText().toString()
                        .equals(getText(R.string.login_mode_ea_system).toString())) {


                    editor.putString("loginmode", "0");
                    editor.commit();

                } else if (loginButtonView.getText().toString()
                        .equals(getText(R.string.login_mode_ea_system_xz).toString())) {

                    editor.putString("loginmode", "0");
                    editor.commit();

                } else if (loginButtonView.getText().toString()
                        .equals(getText(R.string.login_mode_ea_system_ky).toString())) {


                    editor.putString("loginmode", "0");
                    editor.commit();

                }else if (loginButtonView.getText().toString().equals("迎新登录")){
                    editor.putString("loginmode", "3");
                    editor.commit();

                }

                applyLoginMode(AppConfig.currentUser.rzfs);

            }
        });

        updatePopup = (CustomPopup) findViewById(R.id.screen_login_genxin_popup) ;
        buttonLayout = (LinearLayout) findViewById(R.id.screen_login_gxsm_popup_layout_zbsj);
        forgetPwdLayout = (RelativeLayout) findViewById(R.id.layout_wjmm);
        // An empty listener makes the update popup consume taps, so taps on it do not reach views
        // behind it.
        updatePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Closing the update popup here leaves autoLogin as it was, so the next login click shows
        // the popup again.
        cancelText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                updatePopup.dismiss();
            }
        });
        updateHncbbButton = (TextView) findViewById(R.id.screen_login_gxsm_popup_but_hncbb);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });//登陆弹窗确定按钮
        modelPopupOkButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                modelPopup.dismiss();
            }
        });
        helpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden after the help popup opens so it does not cover the
                // popup.
                modelPopup.show();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context. INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }); // 弹出帮助信息的弹窗
        // Tapping the help popup's backdrop closes it. The inner layout below has an empty
        // listener, so taps on its content do not close it.
        modelPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modelPopup.dismiss();
            }
        });// 关闭帮助信息的弹窗
        // Consumes taps on the help content so they do not reach the backdrop listener above.
        accountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // A failure to start the update is swallowed and the update popup stays open, so the user
        // can tap again.
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    UpdateManager.getInstance().startUpdate(context, updateInfo);
                } catch (Exception e) {

                }
            }
        }); // 点击更新按钮进入更新

        ((TextView) findViewById(R.id.text_ysxy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(context, GenerayWebActivity.class);
                    intent.putExtra("title", "示例应用隐私保护政策");//活动标题

                    intent.putExtra("ljdz", "https://api.campus.example/manager//_data/PrivacyPolicy.html?ysxyversion=" + sessionManager.getPrivacyVersion());
                    intent.putExtra("ljfs", "1");
                    IntentUtil2.prepareIntent(intent);

                    if (sessionManager.getPrivacyVersion().isEmpty()) {
                        intent.putExtra("clean", "1");

                    }
                    context. startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.show(context, "连接异常");
                    e.printStackTrace();
                }
            }
        });

        ((TextView) findViewById(R.id.text_yhxy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(context, GenerayWebActivity.class);
                    intent.putExtra("title", "示例应用用户协议");//活动标题
                    intent.putExtra("ljdz", "https://api.campus.example/manager//_data/UserAgreement.html?ysxyversion=" + sessionManager.getPrivacyVersion());
                    intent.putExtra("ljfs", "1");
                    IntentUtil2.prepareIntent(intent);

                    if (sessionManager.getPrivacyVersion().isEmpty()) {
                        intent.putExtra("clean", "1");

                    }
                    context. startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.show(context, "连接异常");
                    e.printStackTrace();
                }
            }
        });


        accountInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME "next" action is handled. It moves the caret to the end of the
                // password and opens the keyboard there. Returning true stops the default focus
                // move, and any other action is left to the system.
                if (i == EditorInfo. IME_ACTION_NEXT) {
                    //用户名下一步焦点移动到密码
                    passwordInput.setEnabled(true);
                    passwordInput.setSelection(passwordInput.getText().toString().length());
                    showKeyboard(passwordInput);
                    return true;
                }

                return false;
            }
        });
        // The activity itself watches account edits through its TextWatcher methods.
        accountInput.addTextChangedListener( this);
        // The password variation masks input. It is set before the typeface because Android
        // switches password fields to a monospace face, and the next line restores the default
        // face.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.setTypeface(Typeface.DEFAULT) ;
        installSpaceFilter(passwordInput);
        noticeText.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG ); //下划线
        noticeText.getPaint().setAntiAlias(true);//抗锯齿

        schoolNameView = ((TextView) findViewById(R.id.register_tv));
        accountView = ((TextView) findViewById(R.id.login_tv));
        thirdPartyLoginText = ((TextView) findViewById(R.id.login_dsf));

        schoolNameView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The school name "示例公司" switches the form to employee-number login. It hides the
                // mode switcher and the password-help link, and it routes the login button to
                // validateInputs(). Any other name restores the mode panels but does not undo the
                // hint and input-type changes.
                if (s.toString().equals("示例公司")) {
                    accountInput.setHint("工号") ;
                    loginButtonView.setText("登录");
                    accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    passwordInput.setHint("密码");
                    forgetPasswordText.setVisibility(View.GONE);
                    bottomPanel2.setVisibility(View.GONE);
                    autoLoginEnabled = true;
                    extraLayout2.setVisibility(View.GONE);

                } else {
                    bottomPanel2.setVisibility(View.VISIBLE);
                    autoLoginEnabled = false;
                    extraLayout2.setVisibility(View.VISIBLE);

                }

            }
        });


        launchSchoolCode = getSharedPreferences("AllTopic", Context. MODE_PRIVATE).getString(
                "topic", "null");

        // The "topic" key in AllTopic holds the privacy-agreement state: "1" means agreed, "0"
        // means declined, and a missing key reads as the string "null". Anything other than "1"
        // shows the agreement popup, and initView() runs only once the user has agreed.
        if (launchSchoolCode.equals("0")) {
            arrowImage.setBackground(DrawableUtil.getDrawable(context, R.mipmap. item_non));
            exitPopup.show();
        } else if (launchSchoolCode.equals("1")) {
            arrowImage.setBackground(DrawableUtil.getDrawable(context, R.mipmap. item_sel));
            initView();
        } else {
            arrowImage.setBackground(DrawableUtil.getDrawable(context, R.mipmap. item_non));
            exitPopup.show();
        }

        // setText fires the school-name watcher registered above, and that watcher decides
        // autoLoginEnabled. The watcher must be added before this line, and the visibility block
        // below must run after it.
        schoolNameView.setText(AppConfig.currentUser.xxmc);

        forgetPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // User type "1" opens the in-app reset screen with navigation source "2". Every
                // other type goes through openForgetPassword with source "3".
                if (AppConfig.getUserType(context).equals("1")) {
                    BaseApplication.navigationSource = "2";
                    Intent intent = new Intent(LoginActivity.this , ForgetPwdActivity. class);
                    startActivity(intent);
                } else {
                    BaseApplication.navigationSource = "3";
                    openForgetPassword(LoginActivity.this);
                }

            }
        });



        // Visibility by rzfs applies only when the school-name watcher has not switched to the
        // employee-number layout. Otherwise that layout's own settings stay in place.
        if (!autoLoginEnabled) {
            // APP_MH_SUPPORT and APP_OA show the credential fields without the password-help link.
            // APP_MH_H5 hides the fields and all three login-type rows, and any other value shows
            // everything.
            if (AppConfig.currentUser.rzfs.equals("APP_MH_SUPPORT")) {
                accountInput.setVisibility(View.VISIBLE);
                passwordInput.setVisibility(View.VISIBLE);
                forgetPasswordText.setVisibility(View.GONE);
            } else if (AppConfig.currentUser.rzfs.equals("APP_MH_H5")) {
                accountInput.setVisibility(View.GONE);
                passwordInput.setVisibility(View.GONE);
                forgetPasswordText.setVisibility(View.GONE);
                gkkshLayout.setVisibility(View.GONE);
                footerLayout.setVisibility(View.GONE);
                extraLayout.setVisibility(View.GONE);

            } else if(AppConfig.currentUser.rzfs.equals("APP_OA")){
                accountInput.setVisibility(View.VISIBLE);
                passwordInput.setVisibility(View.VISIBLE);
                forgetPasswordText.setVisibility(View.GONE);
            }else {
                accountInput.setVisibility(View.VISIBLE);
                passwordInput.setVisibility(View.VISIBLE);
                forgetPasswordText.setVisibility(View.VISIBLE);
            }
        }
        accountView.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Priority order for the login click: a pending update (autoLogin) opens the
                // update popup instead of logging in. The employee-number layout goes to
                // validateInputs(). Everything else must pass the agreement box, then a non-empty
                // school name, before any credential check.
                if (autoLogin) {
                    updatePopup.show();
                } else if (autoLoginEnabled) {
                    validateInputs();
                } else {
                    String userType = AppConfig.getUserType(context);
                    // 获取是否同意隐私协议的值
                    String topic = getSharedPreferences("AllTopic", Context. MODE_PRIVATE).getString("topic", "null");
                    // The on-screen checkbox, not the stored topic, gates login here. A user who
                    // agreed in the popup still has to tick the box.
                    if (!rememberCheckBox .isChecked()) {
                        CustomDialog dialog = new CustomDialog.Builder(context)
                                .setMessage("请阅读并同意示例应用隐私保护政策和用户协议")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(false);
                        dialog.show();

                    } else if(schoolNameView.getText().toString().equals("")) {
                        CustomDialog dialog =  new CustomDialog.Builder(context)
                                .setMessage(getText(R.string.input_school).toString())
                                .setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.cancel();
                                            }
                                        }).create();
                        dialog.setCancelable(false);
                        dialog.show();

                    } else if (AppConfig.currentUser.rzfs .equals("APP_MH_H5")) {
                        fetchSupportUrl(context);

                    } else if (userType.equals("1")) {
                        if (accountInput.getText().toString().trim().equals("")) {
                            CustomDialog dialog = new CustomDialog.Builder(context)
                                    .setMessage(getText(R.string.user_account).toString())
                                    .setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.cancel();
                                                }
                                            }).create();
                            dialog.setCancelable(false);
                            dialog.show();

                        } else if (passwordInput.getText().toString().trim().equals("")) {
                            CustomDialog dialog = new CustomDialog.Builder(context)
                                    .setMessage(getText(R.string.user_mpd).toString())
                                    .setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.cancel();
                                                }
                                            }).create();
                            dialog.setCancelable(false);
                            dialog.show();

                        } else {
                            loginWithPassword(LoginActivity.this);
                        }

                    } else if (userType.equals("2")) {
                        if (accountInput.getText().toString().trim().equals("")) {
                            CustomDialog dialog = new CustomDialog.Builder(context)
                                    .setMessage(getText(R.string.user_account).toString())
                                    .setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.cancel();
                                                }
                                            }).create();
                            dialog.setCancelable(false);
                            dialog.show();


                        } else if (passwordInput.getText().toString().trim().equals("")) {
                            CustomDialog dialog = new CustomDialog.Builder(context)
                                    .setMessage(getText(R.string.user_mpd).toString())
                                    .setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.cancel();
                                                }
                                            }).create();
                            dialog.setCancelable(false);
                            dialog.show();


                        } else if (!accountInput.getText().toString().trim().equals("")
                                && !passwordInput.getText().toString().trim().equals("")) {
                            loginWithPassword(LoginActivity.this);
                        }

                    } else if (userType.equals("0")) {
                        if (accountInput.getText().toString().trim().equals("")) {
                            CustomDialog dialog = new CustomDialog.Builder(context)
                                    .setMessage(getText(R.string.user_account).toString())
                                    .setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.cancel();
                                                }
                                            }).create();
                            dialog.setCancelable(false);
                            dialog.show();

                        } else if (passwordInput.getText().toString().trim().equals("")) {
                            CustomDialog dialog = new CustomDialog.Builder(context)
                                    .setMessage(getText(R.string.user_mpd).toString())
                                    .setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.cancel();
                                                }
                                            }).create();
                            dialog.setCancelable(false);
                            dialog.show();

                        } else {
                            loginWithPassword(LoginActivity.this);
                        }

                    } else if (userType.equals("3")) {
                        if (accountInput.getText().toString().trim().equals("")) {
                            CustomDialog dialog = new CustomDialog.Builder(context)
                                    .setMessage(getText(R.string.user_account).toString())
                                    .setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.cancel();
                                                }
                                            }).create();
                            dialog.setCancelable(false);
                            dialog.show();
                        } else if (passwordInput.getText().toString().trim().equals("")) {
                            CustomDialog dialog = new CustomDialog.Builder(context)
                                    .setMessage(getText(R.string.user_mpd).toString())
                                    .setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.cancel();
                                                }
                                            }).create();
                            dialog.setCancelable(false);
                            dialog.show();

                        } else if (!accountInput.getText().toString().trim().equals("")
                                && !passwordInput.getText().toString().trim().equals("")) {
                            loginWithPassword(LoginActivity.this);
                        }
                    }
                }


            }
        });

        thirdPartyLoginText.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                ActionJsonLoader.load(LoginActivity.this, "action.json");
            }

        });

        // Preset-school path, taken only when the flag is on and today falls inside the fixed date
        // window. It ticks the agreement box, hides the mode, password-help and agreement panels,
        // and writes a fixed school into personMessage. It also marks the agreement as accepted
        // and dismisses the popup that may have been shown above, so it must run after the topic
        // check. Any exception here leaves the screen as it was set up before this block.
        try{
            if(BaseApplication.presetSchoolEnabled){
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
                if(DateUtil.isBetween(sdf.parse("2025.12.01"),sdf.parse("2025.12.31"))){
                    rememberCheckBox.setChecked(true);
                    forgetPwdLayout.setVisibility(View.GONE);
                    bottomPanel2.setVisibility(View.GONE);
                    agreeLayout.setVisibility(View.GONE);
                    schoolNameView.setText("示例学院");
                    // Dropping the compound drawables and disabling clicks at the end keeps the
                    // user from choosing another school on this path.
                    schoolNameView.setCompoundDrawables(null,null,null,null);

                    SharedPreferences.Editor editor = context.getSharedPreferences("personMessage",
                            Context. MODE_PRIVATE).edit();
                    editor.putString("xxmc", "示例学院");
                    editor.putString("serviceurl", "http://api.campus.example/manager/");
                    editor.putString("xxdm", "14840");
                    editor.putString("gkksh", "0100");
                    editor.putString("rzfs","APP_JW");
                    editor.putString("mode", "0100");
                    editor.commit();
                    Intent intent1 = new Intent("com.register.adapter1");
                    Intent intent2 = new Intent("com.register.adapter2");
                    intent2.putExtra("overFlag",true);
                    intent2.putExtra("xxmc", "示例学院");
                    intent2.putExtra("rzfs", "APP_JW");
                    SharedPreferences.Editor localSharedPreferences1 = getSharedPreferences("AllTopic", Context. MODE_PRIVATE).edit();
                    localSharedPreferences1.putString("topic", "1");
                    localSharedPreferences1.apply();
                    AppConfig.initSchool(this);
                    exitPopup.dismiss();
                    schoolNameView.setClickable(false);

                }
            }
        }catch (Exception ex){

        }

    }




}
