/*
 * Lets the user type one block of text. Either the text goes back to the caller, or, when the
 * screen is opened with type "退回原因", it is sent to the server as a return reason. onCreate reads
 * the intent extras into fields, sets the character limit and wires the confirm image. On confirm,
 * the screen either posts the text as an EventNrBean and finishes, or sends a non-blank return
 * reason through submitExamine or submitConfirm, chosen by xjzt. Each submit posts EventXsqjBean
 * on success and leaves through onBackPressed. A TextWatcher keeps the remaining-character count
 * current, and a main-thread Handler passes messages to handleMessageResult.
 */
package com.dorlalia.activity_kb_common.ui.activity.xsqj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.EventNrBean;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.EventXsqjBean;

import config.AppConfig;
import config.DrawableUtil;
import config.Logger;
import config.ParamEncoder;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 文字录入页面
 */

public class QjsyActivity extends ValvotorBtnActivity implements View.OnClickListener{
    /**
     * Set to this in onCreate. The request callbacks and toasts read it.
     */
    private Context context;

    private RelativeLayout tipLayout;
    // 文字信息编辑
    private EditText inputEdit;
    // 剩余可输入字数
    private TextView noticeText;
    private ImageView yysrButton;
    private TextView tipText;
    private ImageView closeButton;

    protected Handler messageHandler;
    protected boolean initialized = false;
    private final int defaultMode = 2;
    /**
     * Prefilled text from the nr extra. It seeds the input box and the first counter value.
     */
    private String content = "";
    /**
     * Set from the type extra. Only the exact string "退回原因" switches the screen to server
     * submission with a 200 limit.
     */
    private String type="";
    /**
     * Set from the dm extra. submitExamine sends it as qjdm and submitConfirm sends it as dm.
     */
    private String leaveCode="";
    /**
     * Set from the xjzt extra and null when that extra is absent. Only "0" sends the return reason
     * through submitExamine.
     */
    private String xjState;
    /**
     * Set from the xnxq extra. Only submitConfirm sends it.
     */
    private String schoolTerm="";
    /**
     * Limit used in the hint and for the remaining count: 500 by default, 200 for the "退回原因" type.
     */
    private int maxLength=500;
    /**
     * Posts the whole untrimmed text, even when empty, to EventBus subscribers and closes the
     * screen. This path checks neither length nor blankness.
     */
    private void sendContentAndFinish() {
        EventBus.getDefault().post(new EventNrBean(inputEdit.getText().toString()));
        finish();
    }

    // 以 examineXsxj 步骤提交退回原因
    private void submitExamine() {
        final String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        // Built fresh on each call from AppConfig.currentUser. The leave code goes as qjdm, the
        // fixed xjzt is "2", and the text goes through ParamEncoder as xjsm.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("action", "oriSkqj");
        params.put("step", "examineXsxj");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("qjdm",leaveCode);
        params.put("xjzt", "2");
        params.put("xjsm", ParamEncoder.encode(inputEdit.getText().toString()));
        params.put("xxdm", AppConfig.currentUser.xxdm);
        final HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    JSONObject object = new JSONObject(result);
                     // A reply without "flag" throws JSONException here. It is caught below and
                     // shown to the user as a failure tip.
                     if(object.getString("flag").equals("1")){
                        // On success, in this order: toast, broadcast EventXsqjBean so listeners
                        // can react, then leave through onBackPressed.
                        ToastUtil.show(QjsyActivity.this.context, QjsyActivity.this.getText(R.string.success_008), Toast.LENGTH_SHORT);
                        EventBus.getDefault().post(new EventXsqjBean("QjsyActivity","1"));
                        QjsyActivity.this.onBackPressed();
                    }else{
                        // A server-supplied msg is shown in place of the generic failure text.
                        if (object.has("msg")) {
                            ToastUtil.show(QjsyActivity.this.context, object.getString("msg"));
                        } else {
                            ToastUtil.show(QjsyActivity.this.context, "退回失败");
                        }
                    }
                } catch (Exception e) {
                    // A body that is not JSON, or any other exception thrown in the try, also ends
                    // here with the generic failure tip.
                    e.printStackTrace();
                    ToastUtil.show(QjsyActivity.this.context, "退回失败");
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException shows a no-data tip. Any other error shows the
                // network-unavailable tip.
                if (error instanceof JSONException) {
                    Toast.makeText(QjsyActivity.this.context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(QjsyActivity.this.context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public boolean validate(String s) {
                // Returning true lets every response reach callback, which does its own checks.
                return true;
            }
        });
        // The text was copied into params above, so edits made while the request is running are
        // not sent.
        httpRequest.execute(context, "xsqj",mode);
    }


    // 以 tea_qjqr 步骤提交退回原因
    private void submitConfirm() {
        final String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        // Differs from submitExamine: the leave code goes as dm, the fixed zt is "9", the term is
        // sent as xnxq, and the encoded text goes as thyy.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("action", "oriSkqj");
        params.put("step", "tea_qjqr");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("dm",leaveCode);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("zt", "9");
        params.put("xnxq", schoolTerm);
        params.put("thyy", ParamEncoder.encode(inputEdit.getText().toString()));
        final HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Success is read from "state" here, not from "flag". A reply without "state"
                    // throws and reaches the catch, which shows the failure tip.
                    if(object.getString("state").equals("1")){
                        ToastUtil.show(QjsyActivity.this.context, QjsyActivity.this.getText(R.string.success_008), Toast.LENGTH_SHORT);
                        EventBus.getDefault().post(new EventXsqjBean("QjsyActivity","1"));
                        QjsyActivity.this.onBackPressed();
                    }else{
                        if (object.has("msg")) {
                            ToastUtil.show(QjsyActivity.this.context, object.getString("msg"));
                        } else {
                            ToastUtil.show(QjsyActivity.this.context, "退回失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(QjsyActivity.this.context, "退回失败");
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(QjsyActivity.this.context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(QjsyActivity.this.context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public boolean validate(String s) {
                return true;
            }
        });
        httpRequest.execute(context, "xsqj",mode);
    }

    /**
     * When obj is non-null, arg1 10 toasts obj and hides tipLayout, and arg1 20 appends obj's text
     * to the end of inputEdit. For example, "abc" after "x" gives "xabc". Any other arg1, or a
     * null obj, does nothing.
     */
    protected void handleMessageResult(Message msg) {
        Logger.e("TEST", msg.toString());
        if (msg.obj != null && msg.arg1 == 10) {
            ToastUtil.show(context, msg.obj.toString());
            tipLayout.setVisibility(View.GONE);
        } else {
            if (inputEdit != null && msg.obj != null && msg.arg1 == 20) {
                inputEdit.append(msg.obj.toString());
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, or they find nothing.
        setContentView(R.layout.activity_qjsy);
        context = this;
        inputEdit = (EditText) findViewById(R.id.hdb_js_text);
        noticeText = (TextView) findViewById(R.id.dhb_js_zsnotice);
        tipLayout = (RelativeLayout) findViewById(R.id.rel_ly);
        tipText = (TextView) findViewById(R.id.rel_ly_tv);
        closeButton = (ImageView) findViewById(R.id.btn_yysr_close);
        yysrButton = (ImageView) findViewById(R.id.hdb_js_yysr);
        yysrButton.setOnClickListener(this);
        // Default title and hint. Both are replaced further down when a type extra is present.
        this.tvTitle.setText("请假事由");
        inputEdit.setHint("请输入请假事由，500字以内");
        HideRight1AreaBtn();
        imgRight.setImageDrawable(DrawableUtil.getDrawable(this.context, R.drawable.fabiao_ok));
                imgRight.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        // Only the "退回原因" type goes to the server, and only when the trimmed text
                        // is non-empty. xjState "0" picks submitExamine; any other value, or null,
                        // picks submitConfirm.
                        if(type.equals("退回原因")){
                            if(inputEdit.getText().toString().trim().length()>0){
                                if(xjState!=null&&xjState.equals("0")){
                                    submitExamine();
                                }else{
                                    submitConfirm();
                                }
                            }else{
                                ToastUtil.show(context, "退回原因不能为空");
                            }
                        }else {
                            sendContentAndFinish();
                        }
                    }

                });
        // Extras are read before the counter is seeded, so for the "退回原因" type maxLength is
        // already 200 when the first count is shown.
        Intent intent = getIntent();
        if(intent.hasExtra("xjzt")){
            xjState=intent.getStringExtra("xjzt");
        }
        if(intent.hasExtra("nr")){
            content=intent.getStringExtra("nr");
        }
        if(intent.hasExtra("type")){
            type=intent.getStringExtra("type");
            tvTitle.setText(type);
            if(type.equals("退回原因")){
                maxLength=200;
                inputEdit.setHint("请输入退回原因，"+maxLength+"字以内");
            }
            // Read only when type is present. Otherwise leaveCode and schoolTerm keep "". When
            // type is present, each takes what getStringExtra returns, which is null if that extra
            // is missing.
            leaveCode=intent.getStringExtra("dm");
            schoolTerm=intent.getStringExtra("xnxq");
        }
        // Guards against getStringExtra returning null for nr. The first count uses the untrimmed
        // length: with maxLength 200 and a 12-character nr it shows 188.
        if(content!=null){
            inputEdit.setText(content);
            noticeText.setText(maxLength-content.length()+"");
        }
        // Counts the trimmed text, so surrounding spaces are not counted: with maxLength 500, "
        // hi  " shows 498. Nothing here blocks input past the limit, so the number goes negative,
        // e.g. 505 characters shows -5.
        inputEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                String contents = arg0.toString().trim();
                int length = contents.length();
                QjsyActivity.this.noticeText.setText((maxLength - length)+"");
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

            }
        });
        closeButton = (ImageView) findViewById(R.id.btn_yysr_close);
        // The close image and the tip text both hide the tip bar.
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tipLayout.setVisibility(View.GONE);
            }
        });
        tipText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tipLayout.setVisibility(View.GONE);
            }
        });
        // Created in onCreate on the main thread, so handleMessageResult updates views on the UI
        // thread. super.handleMessage runs first.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Logger.e("TEST", "MyTest msg=" + msg.toString());
                super.handleMessage(msg);
                handleMessageResult(msg);
            }
        };
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hdb_js_yysr:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
