package com.dorlalia.activity_kb_common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;

import q7.LocalStore;
import t9.AppConfig;
import t9.LoadingProgressCallback;
import t9.Logger;

/**
 * Login screen whose layout is driven by two stored values in the "personMessage" preferences.
 * "mode" is a four-character code that says which login kinds are enabled. "loginmode" is the kind
 * currently shown: "0" account/system, "1" phone, "2" or "3" examinee/freshman/h5.
 */
@SuppressLint("ResourceAsColor")
public class LoginActivity extends Activity implements TextWatcher,
LoadingProgressCallback {

    private LocalStore sessionManager = null;
    private Context context = null;
    private LinearLayout footerLayout;
    private TextView hintView;
    private TextView loginButtonView;
    private TextView forgetPasswordText;
    private String cachedName = "";
    private MyEditText accountInput;
    private MyEditText passwordInput;
    /**
     * Default mode code. Its characters are downloadState, modeCode1, modeCode2 and modeCode3, so
     * "0100" gives "0", "1", "0", "0".
     */
    private String loginModeCode = "0100";
    private TextView loginModeText0;
    private LinearLayout extraLayout;
    /**
     * Holds only the first character of the mode code. It is reset to "0" on every applyLoginMode
     * call before being parsed.
     */
    private String downloadState = "0";
    private TextView schoolNameView;
    private TextView bindingText;
    private LinearLayout topLayout;
    private TextView accountView;
    private LinearLayout gkkshLayout;
    private LinearLayout bottomPanel2;
    private TextView forgotText;
    /**
     * When true, applyLoginMode shows the staff-number form and ignores the stored loginmode
     * entirely.
     */
    private boolean autoLoginEnabled = false;


    /**
     * Fills hints, texts and visibility for the current login kind. If the stored loginmode is not
     * enabled by the mode code, it writes a different loginmode and calls itself again. Each call
     * also re-registers the school-name click listener, which replaces the previous one.
     */
    private void applyLoginMode(String appType) {
        // A null, empty or whitespace-only appType is treated as "APP_JW". From here on appType is
        // never null, so the equals calls below cannot throw.
        if (appType == null || appType.trim().length() <= 0) {
            appType = "APP_JW";
             }
        SharedPreferences preferences = context
                .getSharedPreferences("personMessage",
                        Activity.MODE_PRIVATE);
        // A missing "mode" key reads as "". That fails the length check below and falls back to
        // the default code.
        loginModeCode = preferences.getString("mode", "");

        // Any code of 3 or fewer trimmed characters, and the all-zero code "0000", become "0100".
        // After this line the trimmed code always has at least 4 characters, so the substring
        // calls below cannot go out of range.
        if (loginModeCode == null || loginModeCode.trim().length() <= 3 || "0000".equals(loginModeCode)) {
            loginModeCode = "0100";
        }
        downloadState = "0";
        String modeCode1 = "1";
        String modeCode2 = "1";
        String modeCode3 = "1";
        // Only the first four trimmed characters are used, and anything after them is ignored. For
        // example, "1213" gives downloadState "1", modeCode1 "2", modeCode2 "1", modeCode3 "3".
        // modeCode1 "1" or "2" enables account/system login, modeCode2 "1" enables phone login,
        // and modeCode3 "1", "2" or "3" enables examinee, freshman or h5 login.
        if (loginModeCode.trim().length() > 3) {
            downloadState = loginModeCode.trim().substring(0, 1);
            modeCode1 = loginModeCode.trim().substring(1, 2);
            modeCode2 = loginModeCode.trim().substring(2, 3);
            modeCode3 = loginModeCode.trim().substring(3, 4);
        }
        SharedPreferences login_mode_pe = context.getSharedPreferences(
                "personMessage", Context.MODE_MULTI_PROCESS);
        // Reads the same "personMessage" file that the branches below write to. A missing key
        // means "0", so a fresh install starts on account/system login. A value other than "0" to
        // "3" matches no branch and leaves only the setup above applied.
        String loginmode = login_mode_pe.getString("loginmode", "0");

        // An empty or null school name skips the rzfs-based visibility setup. When the name is
        // set, currentUser.rzfs is expected to be non-null because equals is called on it.
        String name = AppConfig.currentUser.xxmc;
        if(name != null&&!name.equals("")) {
            schoolNameView.setText(AppConfig.currentUser.xxmc);

            // These visibilities are a first pass. The loginmode branches below run afterwards and
            // may set forgetPasswordText, footerLayout, extraLayout and gkkshLayout again, and the
            // later setting wins.
            if (AppConfig.currentUser.rzfs.equals("APP_MH_SUPPORT")) {
                accountInput.setVisibility(View.VISIBLE);
                passwordInput.setVisibility(View.VISIBLE);
                forgetPasswordText.setVisibility(View.GONE);
                gkkshLayout.setVisibility(View.GONE);
                footerLayout.setVisibility(View.GONE);
                extraLayout.setVisibility(View.GONE);
            }else if (AppConfig.currentUser.rzfs.equals("APP_MH_H5")) {
                accountInput.setVisibility(View.GONE);
                passwordInput.setVisibility(View.GONE);
                forgetPasswordText.setVisibility(View.GONE);
            }else if (AppConfig.currentUser.rzfs.equals("APP_OA")) {
                accountInput.setVisibility(View.VISIBLE);
                passwordInput.setVisibility(View.VISIBLE);
                forgetPasswordText.setVisibility(View.GONE);
            } else {
                accountInput.setVisibility(View.VISIBLE);
                passwordInput.setVisibility(View.VISIBLE);
                forgetPasswordText.setVisibility(View.VISIBLE);
                }
            }else{
            schoolNameView.getText().toString().equals("");
        }
        // Tapping the school name opens RegisterActivity.
        schoolNameView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                // The keyboard is hidden after the new activity is started, using the tapped
                // view's window token.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
            }
        });
        // This branch takes priority over every loginmode value. It requires sessionManager to be
        // set and getLoginAccount() to return non-null. A saved account is prefilled only when it
        // is non-empty.
        if (autoLoginEnabled) {
            accountInput.setHint("工号");
            loginButtonView.setText("登录");
            accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
            passwordInput.setHint("密码");

            forgetPasswordText.setVisibility(View.GONE);
            if (!sessionManager.getLoginAccount().isEmpty()) {
                accountInput.setText(sessionManager.getLoginAccount());
            }
            bottomPanel2.setVisibility(View.GONE);
            bindingText.setVisibility(View.GONE);

        } else if (loginmode.equals("1")) { // 手机模式
            // Phone login ("1") is shown only while modeCode2 is "1". Otherwise the code switches
            // to account/system login if modeCode1 allows it, and to examinee login if not.
            if (!modeCode2.equals("1")) {

                if (modeCode1.equals("1") || modeCode1.equals("2")) {
                    SharedPreferences preferences1 = getSharedPreferences(
                            "personMessage", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences1.edit();
                    editor.putString("loginmode", "0");
                    editor.commit();
                } else {
                    SharedPreferences preferences1 = getSharedPreferences(
                            "personMessage", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences1.edit();
                    editor.putString("loginmode", "2");
                    editor.commit();
                }

                // The recursive call reads loginmode back from preferences, so the write above
                // must happen first. It also repeats the mode-code parsing and the rzfs setup.
                applyLoginMode(appType);
            } else {
                // Sets the label for switching back to account/system login. An appType outside
                // this list leaves the previous text in place.
                if (appType.equals("APP_JW")) {
                    loginModeText0.setText(R.string.login_mode_ea_system);
                } else if (appType.equals("APP_MH")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_SUPPORT")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_H5")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                } else if (appType.equals("APP_XZ")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_xz);
                } else if (appType.equals("APP_KY")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_ky);
                } else if (appType.equals("APP_RL")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_rl);
                } else if (appType.equals("APP_OA")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_oa);
                }
                // The phone field is prefilled from the "phone" value remembered in
                // "login_setting". The password is always cleared.
                SharedPreferences loadSP7 = getSharedPreferences(
                        "login_setting", MODE_PRIVATE);
                String phone = loadSP7.getString("phone", "");
                accountInput.setText(phone);
                accountInput.setHint(getText(R.string.login_mode_phone_account)
                        .toString());
                passwordInput.setHint(getText(
                        R.string.login_mode_phone_account_pass).toString());
                passwordInput.setText("");
                forgetPasswordText.setVisibility(View.VISIBLE);
                bindingText.setVisibility(View.VISIBLE);

                hintView.setText(getText(R.string.phone_login_instructions)
                        .toString());
                // The instruction text is chosen by currentUser.rzfs, not by appType. Any rzfs not
                // listed gets the generic phone text.
                if (AppConfig.currentUser.rzfs.equals("APP_XZ")) {
                    forgotText
                            .setText(getText(R.string.phone_login_instructions_content_xz));
                } else if (AppConfig.currentUser.rzfs.equals("APP_KY")) {
                    forgotText
                            .setText(getText(R.string.phone_login_instructions_content_ky));
                } else if (AppConfig.currentUser.rzfs.equals("APP_RL")) {
                    forgotText
                            .setText(getText(R.string.phone_login_instructions_content_rl));
                } else if (AppConfig.currentUser.rzfs.equals("APP_OA")) {
                    forgotText
                            .setText(getText(R.string.phone_login_instructions_content_oa));
                } else {
                    forgotText
                            .setText(getText(R.string.phone_login_instructions_content));
                }

                // Pattern shared by every mode: the entry for the mode being shown is hidden, and
                // the entries for the other enabled modes are shown. footerLayout follows
                // modeCode2, extraLayout follows modeCode1, and gkkshLayout follows modeCode3.
                footerLayout.setVisibility(View.GONE);

                // extraLayout appears here only when account/system login is enabled.
                if (modeCode1.equals("1") || modeCode1.equals("2")) {
                    extraLayout.setVisibility(View.VISIBLE);
                } else {
                    extraLayout.setVisibility(View.GONE);
                }
                // 考生/新生/h5是否隐藏
                if (modeCode3.equals("1")) {
                    gkkshLayout.setVisibility(View.VISIBLE);
                    loginButtonView
                            .setText(R.string.login_mode_the_examinee_account);

                } else if (modeCode3.equals("2")) {
                    gkkshLayout.setVisibility(View.VISIBLE);
                    loginButtonView.setText("迎新登录");
                } else if (modeCode3.equals("3")) {
                    gkkshLayout.setVisibility(View.VISIBLE);
                    loginButtonView.setText("h5登录");
                } else {
                    gkkshLayout.setVisibility(View.GONE);
                }

            }

        } else if (loginmode.equals("0")) {
            // Account/system login ("0") is shown only while modeCode1 is "1" or "2". Otherwise
            // the code switches to phone login if modeCode2 is "1", and to examinee login if not.
            if (!modeCode1.equals("1") && !modeCode1.equals("2")) {
                if (modeCode2.equals("1")) {
                    SharedPreferences preferences1 = getSharedPreferences(
                            "personMessage", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences1.edit();
                    editor.putString("loginmode", "1");
                    editor.commit();
                } else {
                    SharedPreferences preferences1 = getSharedPreferences(
                            "personMessage", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences1.edit();
                    editor.putString("loginmode", "2");
                    editor.commit();
                }

                // The re-entry depends on the value just committed, as in the phone branch.
                applyLoginMode(appType);
            } else {
                    // Only hints and instruction texts vary by appType. An appType outside this
                    // list keeps whatever hints were already set. Unlike the other system types,
                    // APP_OA hides forgetPasswordText with GONE instead of INVISIBLE.
                    if (appType.equals("APP_JW")) {
                        accountInput.setHint(R.string.login_mode_ea_system);
                        passwordInput
                                .setHint(R.string.login_mode_ea_system_pass);
                        hintView.setText(R.string.ea_login_instructions);
                        forgotText
                                .setText(R.string.ea_login_instructions_content);
                        forgetPasswordText.setVisibility(View.VISIBLE);
                        bindingText.setVisibility(View.INVISIBLE);
                    } else if (appType.equals("APP_XZ")) {
                        accountInput
                                .setHint(R.string.login_mode_ea_system_xz);
                        passwordInput
                                .setHint(R.string.login_mode_ea_system_pass_xz);
                        hintView.setText(R.string.ea_login_instructions_xz);
                        forgotText
                                .setText(R.string.ea_login_instructions_content_xz);
                        forgetPasswordText.setVisibility(View.VISIBLE);
                        bindingText.setVisibility(View.INVISIBLE);
                    } else if (appType.equals("APP_KY")) {
                        accountInput
                                .setHint(R.string.login_mode_ea_system_ky);
                        passwordInput
                                .setHint(R.string.login_mode_ea_system_pass_ky);
                        hintView.setText(R.string.ea_login_instructions_ky);
                        forgotText
                                .setText(R.string.ea_login_instructions_content_ky);
                        forgetPasswordText.setVisibility(View.VISIBLE);
                        bindingText.setVisibility(View.INVISIBLE);
                    } else if (appType.equals("APP_RL")) {
                        accountInput
                                .setHint(R.string.login_mode_ea_system_rl);
                        passwordInput
                                .setHint(R.string.login_mode_ea_system_pass_rl);
                        hintView.setText(R.string.ea_login_instructions_rl);
                        forgotText
                                .setText(R.string.ea_login_instructions_content_rl);
                        forgetPasswordText.setVisibility(View.VISIBLE);
                        bindingText.setVisibility(View.INVISIBLE);
                    } else if (appType.equals("APP_OA")) {
                        accountInput
                                .setHint(R.string.login_mode_ea_system_oa);
                        passwordInput
                                .setHint(R.string.login_mode_ea_system_pass_oa);
                        hintView.setText(R.string.ea_login_instructions_oa);
                        forgotText
                                .setText(R.string.ea_login_instructions_content_oa);
                        forgetPasswordText.setVisibility(View.GONE);
                        bindingText.setVisibility(View.INVISIBLE);
                    } else if (appType.equals("APP_MH")) {
                        accountInput
                                .setHint(R.string.login_mode_ea_unified);
                        passwordInput
                                .setHint(R.string.login_mode_ea_unified_pass);
                        hintView.setText(R.string.unified_login_instructions);
                        forgotText
                                .setText(R.string.unified_login_instructions_content);
                        forgetPasswordText.setVisibility(View.INVISIBLE);
                        bindingText.setVisibility(View.INVISIBLE);
                    }else if (appType.equals("APP_MH_SUPPORT")) {
                        accountInput
                                .setHint(R.string.login_mode_ea_unified);
                        passwordInput
                                .setHint(R.string.login_mode_ea_unified_pass);
                        hintView.setText(R.string.unified_login_instructions);
                        forgotText
                                .setText(R.string.unified_login_instructions_content);
                        forgetPasswordText.setVisibility(View.INVISIBLE);
                        bindingText.setVisibility(View.INVISIBLE);
                    }else if (appType.equals("APP_MH_H5")) {
                        accountInput
                                .setHint(R.string.login_mode_ea_unified);
                        passwordInput
                                .setHint(R.string.login_mode_ea_unified_pass);
                        hintView.setText(R.string.unified_login_instructions);
                        forgotText
                                .setText(R.string.unified_login_instructions_content);
                        forgetPasswordText.setVisibility(View.INVISIBLE);
                        bindingText.setVisibility(View.INVISIBLE);
                    }

                    // The account field is prefilled from the "jwxt" value remembered in
                    // "login_setting". The input type is forced to plain text in case the phone
                    // mode set something else earlier.
                    SharedPreferences loadSP7 = getSharedPreferences(
                            "login_setting", MODE_PRIVATE);
                    Logger.d("userEditText=" + loadSP7.getString("jwxt", ""));
                    accountInput.setText(loadSP7.getString("jwxt", ""));
                    accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    passwordInput.setText("");
                    // extraLayout is the account/system entry, so it is hidden while this mode is
                    // shown.
                    extraLayout.setVisibility(View.GONE);

                    // footerLayout appears only when phone login is enabled.
                    if (modeCode2.equals("1")) {
                        footerLayout.setVisibility(View.VISIBLE);
                    } else {
                        footerLayout.setVisibility(View.GONE);
                    }

                    // 考生/新生/h5是否隐藏
                    if (modeCode3.equals("1")) {
                        gkkshLayout.setVisibility(View.VISIBLE);
                        loginButtonView
                                .setText(R.string.login_mode_the_examinee_account);

                    } else if (modeCode3.equals("2")) {
                        loginButtonView.setText("迎新登录");
                        gkkshLayout.setVisibility(View.VISIBLE);
                    } else if (modeCode3.equals("3")) {
                        loginButtonView.setText("h5登录");
                        gkkshLayout.setVisibility(View.VISIBLE);
                    } else {
                        gkkshLayout.setVisibility(View.GONE);
                    }
            }
        } else if (loginmode.equals("2")) {
            // 是考生
            if (modeCode3.equals("1")) {
                // Examinee login (modeCode3 "1"). The account is prefilled from the "ksh" value in
                // "login_setting", and the password hint uses card_six. loginModeText0 gets the
                // system label for appType, as in the phone branch.
                if (appType.equals("APP_JW")) {
                    loginModeText0.setText(R.string.login_mode_ea_system);
                } else if (appType.equals("APP_MH")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_SUPPORT")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_H5")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                } else if (appType.equals("APP_XZ")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_xz);
                } else if (appType.equals("APP_KY")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_ky);
                } else if (appType.equals("APP_RL")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_rl);
                } else if (appType.equals("APP_OA")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_oa);
                }

                // schoolNameView is set visible only in the examinee, freshman and h5 branches.
                // The other modes leave its visibility unchanged.
                schoolNameView.setVisibility(View.VISIBLE);


                // Only the examinee sub-mode restores a saved account. The freshman and h5
                // sub-modes below start with an empty account field.
                SharedPreferences loadSP7 = getSharedPreferences(
                        "login_setting", MODE_PRIVATE);
                String ksh = loadSP7.getString("ksh", "");
                accountInput.setText(ksh);
                accountInput.setHint(R.string.login_mode_the_examinee_account);
                accountInput.setInputType(InputType.TYPE_CLASS_TEXT);

                passwordInput.setHint(R.string.card_six);
                passwordInput.setText("");
                hintView.setText(R.string.examinee_login_instructions);
                forgotText
                        .setText(R.string.examinee_login_instructions_content);
                loginButtonView.setText(R.string.login_mode_the_examinee_account);
                forgetPasswordText.setVisibility(View.INVISIBLE);
                bindingText.setVisibility(View.INVISIBLE);
                gkkshLayout.setVisibility(View.GONE);
                if (modeCode2.equals("1")) {
                    footerLayout.setVisibility(View.VISIBLE);
                } else {
                    footerLayout.setVisibility(View.GONE);
                }

                if (modeCode1.equals("1") || modeCode1.equals("2")) {
                    extraLayout.setVisibility(View.VISIBLE);
                } else {
                    extraLayout.setVisibility(View.GONE);
                }
            } else if (modeCode3.equals("2")) {

                if (appType.equals("APP_JW")) {
                    loginModeText0.setText(R.string.login_mode_ea_system);
                } else if (appType.equals("APP_MH")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_SUPPORT")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_H5")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                } else if (appType.equals("APP_XZ")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_xz);
                } else if (appType.equals("APP_KY")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_ky);
                } else if (appType.equals("APP_RL")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_rl);
                } else if (appType.equals("APP_OA")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_oa);
                }

                schoolNameView.setVisibility(View.VISIBLE);


                // Freshman login (modeCode3 "2"). The account and password are cleared, and
                // literal hint and button texts are used instead of resources.
                accountInput.setText("");
                accountInput.setHint("考生号/身份证号");
                loginButtonView.setText("迎新登录");
                accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
                passwordInput.setHint("密码");
                passwordInput.setText("");

                hintView.setText(R.string.examinee_login_instructions);
                forgotText
                        .setText(R.string.examinee_login_instructions_content);
                forgetPasswordText.setVisibility(View.INVISIBLE);
                bindingText.setVisibility(View.INVISIBLE);
                gkkshLayout.setVisibility(View.GONE);
                if (modeCode2.equals("1")) {
                    footerLayout.setVisibility(View.VISIBLE);
                } else {
                    footerLayout.setVisibility(View.GONE);
                }

                if (modeCode1.equals("1") || modeCode1.equals("2")) {
                    extraLayout.setVisibility(View.VISIBLE);
                } else {
                    extraLayout.setVisibility(View.GONE);
                }

            } else if (modeCode3.equals("3")) {
                if (appType.equals("APP_JW")) {
                    loginModeText0.setText(R.string.login_mode_ea_system);
                } else if (appType.equals("APP_MH")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_SUPPORT")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_H5")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                } else if (appType.equals("APP_XZ")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_xz);
                } else if (appType.equals("APP_KY")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_ky);
                } else if (appType.equals("APP_RL")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_rl);
                } else if (appType.equals("APP_OA")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_oa);
                }

                schoolNameView.setVisibility(View.VISIBLE);


                accountInput.setText("");
                accountInput.setHint("账号");
                loginButtonView.setText("h5登录");
                accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
                passwordInput.setHint("密码");
                passwordInput.setText("");

                hintView.setText(R.string.examinee_login_instructions);
                forgotText
                        .setText(R.string.examinee_login_instructions_content);
                forgetPasswordText.setVisibility(View.INVISIBLE);
                bindingText.setVisibility(View.INVISIBLE);
                gkkshLayout.setVisibility(View.GONE);
                if (modeCode2.equals("1")) {
                    footerLayout.setVisibility(View.VISIBLE);
                } else {
                    footerLayout.setVisibility(View.GONE);
                }

                if (modeCode1.equals("1") || modeCode1.equals("2")) {
                    extraLayout.setVisibility(View.VISIBLE);
                } else {
                    extraLayout.setVisibility(View.GONE);
                }
            } else {
                // A modeCode3 value other than "1" to "3" disables this mode. Account/system login
                // is preferred when modeCode1 allows it; otherwise phone login is used.
                if (!modeCode1.equals("1") && !modeCode1.equals("2")) {
                    SharedPreferences preferences1 = getSharedPreferences(
                            "personMessage", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences1.edit();
                    editor.putString("loginmode", "1");
                    editor.commit();
                } else {
                    SharedPreferences preferences1 = getSharedPreferences(
                            "personMessage", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences1.edit();
                    editor.putString("loginmode", "0");
                    editor.commit();
                }

                // Re-enters with the loginmode just committed.
                applyLoginMode(appType);
            }
        } else if (loginmode.equals("3")) {
            // 是考生
            if (modeCode3.equals("1")) {
                // Loginmode "3" is handled exactly like "2", sub-mode by sub-mode. Any change to
                // one should be copied to the other.
                if (appType.equals("APP_JW")) {
                    loginModeText0.setText(R.string.login_mode_ea_system);
                } else if (appType.equals("APP_MH")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_SUPPORT")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_H5")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                } else if (appType.equals("APP_XZ")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_xz);
                } else if (appType.equals("APP_KY")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_ky);
                } else if (appType.equals("APP_RL")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_rl);
                } else if (appType.equals("APP_OA")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_oa);
                }

                schoolNameView.setVisibility(View.VISIBLE);

                SharedPreferences loadSP7 = getSharedPreferences(
                        "login_setting", MODE_PRIVATE);
                String ksh = loadSP7.getString("ksh", "");
                accountInput.setText(ksh);
                accountInput.setHint(R.string.login_mode_the_examinee_account);
                accountInput.setInputType(InputType.TYPE_CLASS_TEXT);

                passwordInput.setHint(R.string.card_six);
                passwordInput.setText("");
                hintView.setText(R.string.examinee_login_instructions);
                forgotText
                        .setText(R.string.examinee_login_instructions_content);
                loginButtonView.setText(R.string.login_mode_the_examinee_account);
                forgetPasswordText.setVisibility(View.INVISIBLE);
                bindingText.setVisibility(View.INVISIBLE);
                gkkshLayout.setVisibility(View.GONE);
                if (modeCode2.equals("1")) {
                    footerLayout.setVisibility(View.VISIBLE);
                } else {
                    footerLayout.setVisibility(View.GONE);
                }

                if (modeCode1.equals("1") || modeCode1.equals("2")) {
                    extraLayout.setVisibility(View.VISIBLE);
                } else {
                    extraLayout.setVisibility(View.GONE);
                }
            } else if (modeCode3.equals("2")) {

                if (appType.equals("APP_JW")) {
                    loginModeText0.setText(R.string.login_mode_ea_system);
                } else if (appType.equals("APP_MH")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_SUPPORT")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_H5")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                } else if (appType.equals("APP_XZ")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_xz);
                } else if (appType.equals("APP_KY")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_ky);
                } else if (appType.equals("APP_RL")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_rl);
                } else if (appType.equals("APP_OA")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_oa);
                }

                schoolNameView.setVisibility(View.VISIBLE);


                accountInput.setText("");
                accountInput.setHint("考生号/身份证号");
                loginButtonView.setText("迎新登录");
                accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
                passwordInput.setHint("密码");
                passwordInput.setText("");
                hintView.setText(R.string.examinee_login_instructions);
                forgotText
                        .setText(R.string.examinee_login_instructions_content);
                forgetPasswordText.setVisibility(View.INVISIBLE);
                bindingText.setVisibility(View.INVISIBLE);
                gkkshLayout.setVisibility(View.GONE);
                if (modeCode2.equals("1")) {
                    footerLayout.setVisibility(View.VISIBLE);
                } else {
                    footerLayout.setVisibility(View.GONE);
                }

                if (modeCode1.equals("1") || modeCode1.equals("2")) {
                    extraLayout.setVisibility(View.VISIBLE);
                } else {
                    extraLayout.setVisibility(View.GONE);
                }

            } else if (modeCode3.equals("3")) {

                if (appType.equals("APP_JW")) {
                    loginModeText0.setText(R.string.login_mode_ea_system);
                } else if (appType.equals("APP_MH")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_SUPPORT")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_H5")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                } else if (appType.equals("APP_XZ")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_xz);
                } else if (appType.equals("APP_KY")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_ky);
                } else if (appType.equals("APP_RL")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_rl);
                } else if (appType.equals("APP_OA")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_oa);
                }

                schoolNameView.setVisibility(View.VISIBLE);


                accountInput.setText("");
                accountInput.setHint("账号");
                loginButtonView.setText("h5登录");
                accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
                passwordInput.setHint("密码");
                passwordInput.setText("");
                hintView.setText(R.string.examinee_login_instructions);
                forgotText
                        .setText(R.string.examinee_login_instructions_content);
                forgetPasswordText.setVisibility(View.INVISIBLE);
                bindingText.setVisibility(View.INVISIBLE);
                gkkshLayout.setVisibility(View.GONE);
                if (modeCode2.equals("1")) {
                    footerLayout.setVisibility(View.VISIBLE);
                } else {
                    footerLayout.setVisibility(View.GONE);
                }

                if (modeCode1.equals("1") || modeCode1.equals("2")) {
                    extraLayout.setVisibility(View.VISIBLE);
                } else {
                    extraLayout.setVisibility(View.GONE);
                }

            } else {
                if (!modeCode1.equals("1") && !modeCode1.equals("2")) {
                    SharedPreferences preferences1 = getSharedPreferences(
                            "personMessage", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences1.edit();
                    editor.putString("loginmode", "1");
                    editor.commit();
                } else {
                    SharedPreferences preferences1 = getSharedPreferences(
                            "personMessage", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences1.edit();
                    editor.putString("loginmode", "0");
                    editor.commit();
                }

                applyLoginMode(appType);
            }
        } else if (loginmode.equals("3")) {
            // 与上一分支条件相同，此分支不会执行
            if (modeCode3.equals("1")) {
                if (appType.equals("APP_JW")) {
                    loginModeText0.setText(R.string.login_mode_ea_system);
                } else if (appType.equals("APP_MH")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_SUPPORT")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_H5")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                } else if (appType.equals("APP_XZ")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_xz);
                } else if (appType.equals("APP_KY")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_ky);
                } else if (appType.equals("APP_RL")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_rl);
                } else if (appType.equals("APP_OA")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_oa);
                }

                schoolNameView.setVisibility(View.VISIBLE);

                SharedPreferences loadSP7 = getSharedPreferences(
                        "login_setting", MODE_PRIVATE);
                String ksh = loadSP7.getString("ksh", "");
                accountInput.setText(ksh);
                accountInput.setHint(R.string.login_mode_the_examinee_account);
                accountInput.setInputType(InputType.TYPE_CLASS_TEXT);

                passwordInput.setHint(R.string.card_six);
                passwordInput.setText("");
                hintView.setText(R.string.examinee_login_instructions);
                forgotText
                        .setText(R.string.examinee_login_instructions_content);
                loginButtonView.setText(R.string.login_mode_the_examinee_account);
                forgetPasswordText.setVisibility(View.INVISIBLE);
                bindingText.setVisibility(View.INVISIBLE);
                gkkshLayout.setVisibility(View.GONE);
                if (modeCode2.equals("1")) {
                    footerLayout.setVisibility(View.VISIBLE);
                } else {
                    footerLayout.setVisibility(View.GONE);
                }

                if (modeCode1.equals("1") || modeCode1.equals("2")) {
                    extraLayout.setVisibility(View.VISIBLE);
                } else {
                    extraLayout.setVisibility(View.GONE);
                }
            } else if (modeCode3.equals("2")) {

                if (appType.equals("APP_JW")) {
                    loginModeText0.setText(R.string.login_mode_ea_system);
                } else if (appType.equals("APP_MH")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_SUPPORT")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_H5")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                } else if (appType.equals("APP_XZ")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_xz);
                } else if (appType.equals("APP_KY")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_ky);
                } else if (appType.equals("APP_RL")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_rl);
                } else if (appType.equals("APP_OA")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_oa);
                }

                schoolNameView.setVisibility(View.VISIBLE);


                accountInput.setText("");
                accountInput.setHint("考生号/身份证号");
                loginButtonView.setText("迎新登录");
                accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
                passwordInput.setHint("密码");
                passwordInput.setText("");
                hintView.setText(R.string.examinee_login_instructions);
                forgotText
                        .setText(R.string.examinee_login_instructions_content);
                forgetPasswordText.setVisibility(View.INVISIBLE);
                bindingText.setVisibility(View.INVISIBLE);
                gkkshLayout.setVisibility(View.GONE);
                if (modeCode2.equals("1")) {
                    footerLayout.setVisibility(View.VISIBLE);
                } else {
                    footerLayout.setVisibility(View.GONE);
                }

                if (modeCode1.equals("1") || modeCode1.equals("2")) {
                    extraLayout.setVisibility(View.VISIBLE);
                } else {
                    extraLayout.setVisibility(View.GONE);
                }

            } else if (modeCode3.equals("3")) {

                if (appType.equals("APP_JW")) {
                    loginModeText0.setText(R.string.login_mode_ea_system);
                } else if (appType.equals("APP_MH")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_SUPPORT")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                }else if (appType.equals("APP_MH_H5")) {
                    loginModeText0.setText(R.string.login_mode_ea_unified);
                } else if (appType.equals("APP_XZ")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_xz);
                } else if (appType.equals("APP_KY")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_ky);
                } else if (appType.equals("APP_RL")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_rl);
                } else if (appType.equals("APP_OA")) {
                    loginModeText0.setText(R.string.login_mode_ea_system_oa);
                }

                schoolNameView.setVisibility(View.VISIBLE);


                accountInput.setText("");
                accountInput.setHint("账号");
                loginButtonView.setText("h5登录");
                accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
                passwordInput.setHint("密码");
                passwordInput.setText("");
                hintView.setText(R.string.examinee_login_instructions);
                forgotText
                        .setText(R.string.examinee_login_instructions_content);
                forgetPasswordText.setVisibility(View.INVISIBLE);
                bindingText.setVisibility(View.INVISIBLE);
                gkkshLayout.setVisibility(View.GONE);
                if (modeCode2.equals("1")) {
                    footerLayout.setVisibility(View.VISIBLE);
                } else {
                    footerLayout.setVisibility(View.GONE);
                }

                if (modeCode1.equals("1") || modeCode1.equals("2")) {
                    extraLayout.setVisibility(View.VISIBLE);
                } else {
                    extraLayout.setVisibility(View.GONE);
                }

            } else {
                if (!modeCode1.equals("1") && !modeCode1.equals("2")) {
                    SharedPreferences preferences1 = getSharedPreferences(
                            "personMessage", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences1.edit();
                    editor.putString("loginmode", "1");
                    editor.commit();
                } else {
                    SharedPreferences preferences1 = getSharedPreferences(
                            "personMessage", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences1.edit();
                    editor.putString("loginmode", "0");
                    editor.commit();
                }

                // The Throwable is rethrown unchanged, so this call behaves the same as calling
                // applyLoginMode directly.
                try {
                    applyLoginMode(appType);
                } catch (Throwable throwable) {
                    throw throwable;
                }
            }
        }
    }

}
