/*
 * Lets the user view and edit four contact entries, stored under the keys phone, qq, wx and email,
 * each with an open flag. onCreate fills the value and flag fields and the bound views from the
 * launching Intent's extras. After that, the string fields and the views are kept in step by hand.
 * Taps on a row's text or checkbox reach onClick, which saves directly, opens an input dialog, or
 * starts BindAccountActivity for the phone, whose answer arrives in onActivityResult. Every change
 * ends in saveContactField, and a successful reply sets resultChanged so that onBackPressed
 * reports an update.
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.forgetpwd.BindAccountActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog.CustomDialogBuilder;

import config.AppConfig;
import config.ColorUtil;
import config.DrawableUtil;
import config.Logger;
import config.ParamEncoder;

import java.util.HashMap;

import network.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on the title bar views and right-button helpers of ValvotorBtnActivity, which onCreate
 * restyles for this screen.
 */
public class XyqLxfsActivity extends ValvotorBtnActivity {

    /**
     * Set to this in onCreate and used for dialogs, inflation, intents and requests; it is null
     * before then.
     */
    private Context context;

    /**
     * Holds the result of getIntent and is read only inside onCreate.
     */
    private Intent launchIntent;
    /**
     * Taken from the "bjdm" extra, or "" when that extra is missing, and sent as the bjdm
     * parameter of every save.
     */
    private String classCode;
    /**
     * Taken from the "kinds" extra, or "" when absent, and sent unchanged as the kinds parameter
     * of every save.
     */
    private String kindsValue;

    /**
     * Each value field mirrors the text of its row. Each open field holds "1" when the row's
     * checkbox should be ticked and "0" otherwise, although it can also hold any other non-blank
     * string passed in the extras. Once onCreate has read the Intent, all eight are non-null, so
     * onClick calls trim on them without a null check.
     */
    private String phoneValue;
    private String phoneOpen;
    private String wxValue;
    private String wxOpen;
    private String qqValue;
    private String qqOpen;
    private String emailValue;
    private String emailOpen;
    @Bind(R.id.activity_xyq_lxfs)
    LinearLayout mActivityXyqLxfs;
    /**
     * Starts as "0" and becomes "1" at the first save whose reply has state "1". Nothing sets it
     * back, so a later failure does not undo it.
     */
    private String resultChanged = "0";

    /**
     * Sends one field change as a GET to the user's service URL, carrying the user fields, xxdm,
     * the class code, kinds, the key, the encoded value and the open flag. It returns at once and
     * the reply is handled later in the callback, so resultChanged can still be "0" right after
     * the call. Callers update the in-memory value, the flag and the views before calling, because
     * this method only sends what it is given.
     */
    private void saveContactField(String key, String value, String isOpen) {
        String urls = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "kb_xueyouquan_set_lxfs");
        map.put("step", "info");
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("bjdm", classCode);
        map.put("kinds", kindsValue);
        map.put("key", key);
        // Only the value goes through ParamEncoder; the key, the flag and the ids are sent as
        // they are.
        map.put("value", ParamEncoder.encode(value));
        map.put("isopen", isOpen);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(urls);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        // Parses the reply as JSON and counts the save only when state is "1". For example, a
        // reply of {"state":"0"} leaves resultChanged unchanged. A reply that is not JSON also
        // leaves it unchanged, after the stack trace is printed.
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result="+result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.has("state") && object.getString("state").equals("1")) {
                        resultChanged = "1";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only a JSONException produces the no-data toast; any other request error passes
            // without a message.
            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");
                }
            }

            // Accepts a reply only if it parses as a JSON object with a resultSet key; a parse
            // error is swallowed and counts as a rejection.
            @Override
            public boolean validate(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("resultSet")) {
                        return true;
                    }
                } catch (Exception e) {
                }
                return false;
            }
        });

        // The request is started with the tag "Xyq" and the default mode chosen above.
        httpRequest.startRequest(context, "Xyq", mode);
    }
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

    /**
     * Both request codes come from BindAccountActivity launched for the phone: 5 from a tap on the
     * phone text, 6 from the phone checkbox. Only data decides whether anything happens. A
     * non-empty "value" extra becomes phoneValue and is saved at once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 5:
                if (data != null) {
                    String xueshengID = data.getStringExtra("value");
                    if (xueshengID != null && !xueshengID.equals("")) {
                        phoneValue = xueshengID;
                        // Code 5 forces the checkbox off, so the following if always picks "0" and
                        // the number is saved with isopen "0".
                        mCheckDh.setChecked(false);
                        if (mCheckDh.isChecked()) {
                            phoneOpen = "1";
                        } else {
                            phoneOpen = "0";
                        }
                        saveContactField("phone", phoneValue, phoneOpen);
                    }
                }
                break;
            case 6:
                if (data != null) {
                    String xueshengID = data.getStringExtra("value");
                    if (xueshengID != null && !xueshengID.equals("")) {
                        phoneValue = xueshengID;
                        // Code 6 came from ticking the checkbox, so the box is set on and the
                        // number is saved with isopen "1".
                        mCheckDh.setChecked(true);
                        if (mCheckDh.isChecked()) {
                            phoneOpen = "1";
                        } else {
                            phoneOpen = "0";
                        }
                        saveContactField("phone", phoneValue, phoneOpen);
                    }
                }
                break;
        }
        // The superclass call runs after any save has been started, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets result code 4 with an "update" extra of "true" only when some save succeeded; otherwise
     * the caller gets the default result. setResult has to come before super.onBackPressed, which
     * finishes the activity and delivers whatever result is set by then.
     */
    @Override
    public void onBackPressed() {
        if (resultChanged.equals("1")){
            Intent intent = new Intent("com.shuaxin");
            intent.putExtra("update", "true");
            setResult(4, intent);
        }
        super.onBackPressed();
    }

    /**
     * By the time a CheckBox click arrives here, the box has already toggled, so isChecked gives
     * the state the user just chose. Branches that cannot save reset the box themselves.
     */
    @OnClick({R.id.check_dh, R.id.text_dh, R.id.check_qq, R.id.text_qq, R.id.check_yx, R.id.text_yx, R.id.check_wx, R.id.text_wx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_dh:
                // With no phone number yet, the toggle is undone and the user is offered
                // BindAccountActivity with request code 6, whose result ticks the box. Cancel
                // leaves the box unticked and sends nothing.
                if (phoneValue.trim().length() == 0) {
                    mCheckDh.setChecked(false);
                    CustomDialog customDialog = new CustomDialogBuilder(context).setMessage("您未在喜鹊儿里绑定手机号，现在去绑定？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Intent intent = new Intent(context, BindAccountActivity.class);
                            intent.putExtra("bindType", "phone");
                            intent.putExtra("bindValue", "");
                            startActivityForResult(intent, 6);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
                    // Not cancelable, so the dialog closes only through its buttons and one of the
                    // two paths above always runs.
                    customDialog.setCancelable(false);
                    customDialog.show();
                } else {
                    // With a number present, the new tick state becomes "1" or "0" and is saved
                    // with the current phoneValue.
                    if (mCheckDh.isChecked()) {
                        phoneOpen = "1";
                    } else {
                        phoneOpen = "0";
                    }
                    saveContactField("phone", phoneValue, phoneOpen);
                }
                break;
            // This tap never edits the phone text itself. An empty text first asks for
            // confirmation, and a filled one goes straight to BindAccountActivity. Both use
            // request code 5, so the result is saved with isopen "0".
            case R.id.text_dh:
                if (mTextDh.getText().toString().trim().length()==0){
                    CustomDialog customDialog = new CustomDialogBuilder(context).setMessage("您未在喜鹊儿里绑定手机号，现在去绑定？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Intent intent = new Intent(context, BindAccountActivity.class);
                            intent.putExtra("bindType", "phone");
                            intent.putExtra("bindValue", "");
                            startActivityForResult(intent, 5);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
                    customDialog.setCancelable(false);
                    customDialog.show();
                }else {
                    Intent intent = new Intent(context, BindAccountActivity.class);
                    intent.putExtra("bindType", "phone");
                    intent.putExtra("bindValue", "");
                    startActivityForResult(intent, 5);
                }
                break;
            // A row that already has text just saves the toggled flag; an empty row asks for a
            // value instead. The test reads the view's text, which onCreate and the dialogs below
            // keep equal to qqValue.
            case R.id.check_qq:
                if (mTextQq.getText().toString().trim().length() > 0) {
                    if (mCheckQq.isChecked()) {
                        qqOpen = "1";
                    } else {
                        qqOpen = "0";
                    }
                    saveContactField("qq", qqValue, qqOpen);
                } else {
                    // Inflated with no parent. The EditText is prefilled from the row text, which
                    // is empty on this path, and the keyboard is limited to numbers.
                    LinearLayout inputServer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.hdb_dialog_text, null);
                    final EditText input = (EditText) inputServer.findViewById(R.id.dialog_input);
                    input.setText(mTextQq.getText().toString());
                    input.setHint("请输入您的QQ");
                    input.setInputType(InputType.TYPE_CLASS_NUMBER);
                    CustomDialog customDialog = new CustomDialogBuilder(context).setMessage("请输入您的QQ").setView(inputServer).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String val = input.getText().toString().trim();
                            try {
                                // Hiding the keyboard is best effort: an exception is printed and
                                // the dialog carries on.
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The input is already trimmed, so "  12345 " arrives as "12345",
                            // which is shown, ticks the box and is saved with isopen "1". An empty
                            // entry unticks the box and still saves the empty value with isopen
                            // "0".
                            qqValue = val;
                            if (qqValue != null && qqValue.trim().length() > 0) {
                                mTextQq.setText(val);
                                mCheckQq.setChecked(true);
                                qqOpen = "1";
                            } else {
                                mCheckQq.setChecked(false);
                                qqOpen = "0";
                            }
                            saveContactField("qq", qqValue, qqOpen);
                            dialog.cancel();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Cancel undoes the tick the tap made and sets the flag to "0" without
                            // sending anything.
                            mCheckQq.setChecked(false);
                            qqOpen = "0";
                            dialog.cancel();
                        }
                    }).create();
                    customDialog.setCancelable(false);
                    customDialog.show();
                }
                break;
            // Edits the qq value without touching the tick. A non-empty entry replaces qqValue and
            // the text and is saved with the current qqOpen. An empty entry or Cancel changes
            // nothing, so the value cannot be cleared this way.
            case R.id.text_qq:
                LinearLayout inputServer1 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.hdb_dialog_text, null);
                final EditText input1 = (EditText) inputServer1.findViewById(R.id.dialog_input);
                input1.setText(mTextQq.getText().toString());
                input1.setHint("请输入您的QQ");
                input1.setInputType(InputType.TYPE_CLASS_NUMBER);
                CustomDialog customDialog = new CustomDialogBuilder(context).setMessage("请输入您的QQ").setView(inputServer1).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String val = input1.getText().toString().trim();
                        try {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(input1.getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (val.length() > 0) {
                            qqValue = val;
                            mTextQq.setText(val);
                            saveContactField("qq", qqValue, qqOpen);
                        }
                        dialog.cancel();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(input1.getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.cancel();
                    }
                }).create();
                customDialog.setCancelable(false);
                customDialog.show();
                break;
            // Same flow as the qq checkbox, applied to wxValue and saved under the key wx; the
            // input accepts any text.
            case R.id.check_wx:
                if (mTextWx.getText().toString().trim().length() > 0) {
                    if (mCheckWx.isChecked()) {
                        wxOpen = "1";
                    } else {
                        wxOpen = "0";
                    }
                    saveContactField("wx", wxValue, wxOpen);
                } else {
                    LinearLayout inputServer3 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.hdb_dialog_text, null);
                    final EditText input3 = (EditText) inputServer3.findViewById(R.id.dialog_input);
                    input3.setText(mTextWx.getText().toString());
                    input3.setHint("请输入您的微信");
                    CustomDialog customDialog2 = new CustomDialogBuilder(context).setMessage("请输入您的微信").setView(inputServer3).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String val = input3.getText().toString().trim();
                            try {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(input3.getWindowToken(), 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            wxValue = val;
                            if (wxValue != null && wxValue.trim().length() > 0) {
                                mTextWx.setText(val);
                                mCheckWx.setChecked(true);
                                wxOpen = "1";
                            } else {
                                mCheckWx.setChecked(false);
                                wxOpen = "0";
                            }
                            saveContactField("wx", wxValue, wxOpen);
                            dialog.cancel();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(input3.getWindowToken(), 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mCheckWx.setChecked(false);
                            wxOpen = "0";
                            dialog.cancel();
                        }
                    }).create();
                    customDialog2.setCancelable(false);
                    customDialog2.show();
                }
                break;
            // Same as editing the qq text, but for wx and without the number-only keyboard.
            case R.id.text_wx:
                LinearLayout inputServer3 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.hdb_dialog_text, null);
                final EditText input3 = (EditText) inputServer3.findViewById(R.id.dialog_input);
                input3.setText(mTextWx.getText().toString());
                input3.setHint("请输入您的微信");
                CustomDialog customDialog2 = new CustomDialogBuilder(context).setMessage("请输入您的微信").setView(inputServer3).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String val = input3.getText().toString().trim();
                        try {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(input3.getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (val.length() > 0) {
                            wxValue = val;
                            mTextWx.setText(val);
                            saveContactField("wx", wxValue, wxOpen);
                        }
                        dialog.cancel();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(input3.getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.cancel();
                    }
                }).create();
                customDialog2.setCancelable(false);
                customDialog2.show();
                break;
            // Same flow as the qq checkbox, applied to emailValue and saved under the key email.
            case R.id.check_yx:
                if (mTextYx.getText().toString().trim().length() > 0) {
                    if (mCheckYx.isChecked()) {
                        emailOpen = "1";
                    } else {
                        emailOpen = "0";
                    }
                    saveContactField("email", emailValue, emailOpen);
                } else {
                    LinearLayout inputServer2 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.hdb_dialog_text, null);
                    final EditText input2 = (EditText) inputServer2.findViewById(R.id.dialog_input);
                    input2.setText(mTextYx.getText().toString());
                    input2.setHint("请输入您的邮箱");
                    CustomDialog customDialog1 = new CustomDialogBuilder(context).setMessage("请输入您的邮箱").setView(inputServer2).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String val = input2.getText().toString().trim();
                            try {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(input2.getWindowToken(), 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            emailValue = val;
                            if (emailValue != null && emailValue.trim().length() > 0) {
                                mTextYx.setText(val);
                                mCheckYx.setChecked(true);
                                emailOpen = "1";
                            } else {
                                mCheckYx.setChecked(false);
                                emailOpen = "0";
                            }
                            saveContactField("email", emailValue, emailOpen);
                            dialog.cancel();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(input2.getWindowToken(), 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mCheckYx.setChecked(false);
                            emailOpen = "0";
                            dialog.cancel();
                        }
                    }).create();
                    customDialog1.setCancelable(false);
                    customDialog1.show();
                }
                break;
            // Edits the email text like the qq text; an empty entry leaves emailValue as it was.
            case R.id.text_yx:
                LinearLayout inputServer2 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.hdb_dialog_text, null);
                final EditText input2 = (EditText) inputServer2.findViewById(R.id.dialog_input);
                input2.setText(mTextYx.getText().toString());
                input2.setHint("请输入您的邮箱");
                CustomDialog customDialog1 = new CustomDialogBuilder(context).setMessage("请输入您的邮箱").setView(inputServer2).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String val = input2.getText().toString().trim();
                        try {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(input2.getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (val.length() > 0) {
                            emailValue = val;
                            mTextYx.setText(val);
                            saveContactField("email", emailValue, emailOpen);
                        }
                        dialog.cancel();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(input2.getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.cancel();
                    }
                }).create();
                customDialog1.setCancelable(false);
                customDialog1.show();
                break;
            default:    // do nothing
                break;
        }
    }

    /**
     * setContentView must come before ButterKnife.bind, because the binder looks every view up in
     * that layout and throws when one is missing. context is assigned here, before any click can
     * arrive, since every handler and save uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xyq_lxfs);
        ButterKnife.bind(this);
        HideRight1AreaBtn();
        HideRight2AreaBtn();
        context = this;
        // Gives the inherited title bar a white background, the textbtcol title colour and the
        // back_black icon, and shows tv_line.
        tvTitle.setText("联系方式");
        rl.setBackgroundColor(ColorUtil.getColor(context, R.color.white));
        imgv_bg.setBackgroundColor(ColorUtil.getColor(context, R.color.white));
        tvTitle.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        btnBack.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.back_black));
        tv_line.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        launchIntent = intent;
        // Missing value extras become "", so later trim calls on these fields never see null.
        if (intent != null) {
            if (launchIntent.getStringExtra("bjdm") != null) {
                classCode = launchIntent.getStringExtra("bjdm");
            } else {
                classCode = "";
            }
            if (launchIntent.getStringExtra("kinds") != null) {
                kindsValue = launchIntent.getStringExtra("kinds");
            } else {
                kindsValue = "";
            }
            if (launchIntent.getStringExtra("dh") != null) {
                phoneValue = launchIntent.getStringExtra("dh");
            } else {
                phoneValue = "";
            }
            if (launchIntent.getStringExtra("wx") != null) {
                wxValue = launchIntent.getStringExtra("wx");
            } else {
                wxValue = "";
            }
            if (launchIntent.getStringExtra("qq") != null) {
                qqValue = launchIntent.getStringExtra("qq");
            } else {
                qqValue = "";
            }
            if (launchIntent.getStringExtra("yx") != null) {
                emailValue = launchIntent.getStringExtra("yx");
            } else {
                emailValue = "";
            }
            // A flag extra is used only when it is non-blank; otherwise it defaults to "0". For
            // example, gkqq "1" ticks the qq box, while gkqq " " becomes "0". Any other non-blank
            // string is kept as it is, leaves the box unticked, and is sent unchanged if the text
            // is edited later.
            if (launchIntent.getStringExtra("gkdh") != null && launchIntent.getStringExtra("gkdh").trim().length() > 0) {
                phoneOpen = launchIntent.getStringExtra("gkdh");
            } else {
                phoneOpen = "0";
            }
            if (launchIntent.getStringExtra("gkwx") != null && launchIntent.getStringExtra("gkwx").trim().length() > 0) {
                wxOpen = launchIntent.getStringExtra("gkwx");
            } else {
                wxOpen = "0";
            }
            if (launchIntent.getStringExtra("gkqq") != null && launchIntent.getStringExtra("gkqq").trim().length() > 0) {
                qqOpen = launchIntent.getStringExtra("gkqq");
            } else {
                qqOpen = "0";
            }
            if (launchIntent.getStringExtra("gkyx") != null && launchIntent.getStringExtra("gkyx").trim().length() > 0) {
                emailOpen = launchIntent.getStringExtra("gkyx");
            } else {
                emailOpen = "0";
            }
            // The views are filled only after every field is set, and only the exact string "1"
            // ticks a checkbox.
            mTextDh.setText(phoneValue);
            mTextWx.setText(wxValue);
            mTextQq.setText(qqValue);
            mTextYx.setText(emailValue);
            if (emailOpen.equals("1")) {
                mCheckYx.setChecked(true);
            } else {
                mCheckYx.setChecked(false);
            }
            if (wxOpen.equals("1")) {
                mCheckWx.setChecked(true);
            } else {
                mCheckWx.setChecked(false);
            }
            if (qqOpen.equals("1")) {
                mCheckQq.setChecked(true);
            } else {
                mCheckQq.setChecked(false);
            }
            if (phoneOpen.equals("1")) {
                mCheckDh.setChecked(true);
            } else {
                mCheckDh.setChecked(false);
            }
        }
    }

}
