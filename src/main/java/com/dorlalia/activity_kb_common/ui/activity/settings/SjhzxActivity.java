package com.dorlalia.activity_kb_common.ui.activity.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import config.CodeCountDownTimer;
import network.HttpRequest;

/**
 * 注销手机号 (AccountSecurityActivity; extras phone, login): sends a verification code to the bound
 * phone (obtainPhoneVerification) and checks the typed code (yzYzm), both with the purpose code the
 * caller set in BaseApplication.verifyCodeType ("5", "12": 注销), as BindPhoneSbActivity does for its
 * purposes. The request that then cancels the phone is not named anywhere in the code (BindPhoneSbActivity
 * follows a passed yzYzm with its own bind step), so after a passed check the cancellation is reported
 * as not done.
 */
public class SjhzxActivity extends ValvotorBtnActivity implements View.OnClickListener {

    private Context context;
    private String phone = "";
    private EditText codeEdit;
    private TextView codeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sjhzx);
        context = this;
        HideRightAreaBtn();
        tvTitle.setText("注销手机号");
        if (getIntent().getStringExtra("phone") != null) {
            phone = getIntent().getStringExtra("phone").trim();
        }
        String shown = phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
        ((TextView) findViewById(R.id.sjhzx_phone)).setText("当前绑定手机号：" + shown);
        codeEdit = (EditText) findViewById(R.id.sjhzx_yzm);
        codeButton = (TextView) findViewById(R.id.sjhzx_get_yzm);
        codeButton.setOnClickListener(this);
        findViewById(R.id.sjhzx_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sjhzx_get_yzm) {
            send("obtainPhoneVerification", null);
        } else if (v.getId() == R.id.sjhzx_submit) {
            if (codeEdit.getText().toString().trim().length() == 0) {
                Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
            } else {
                send("yzYzm", codeEdit.getText().toString().trim());
            }
        }
    }

    private void send(final String action, String code) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", action);
        params.put("phonenum", phone);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("yzmlx", BaseApplication.verifyCodeType);
        if (code == null) {
            params.put("validate", "0");
        } else {
            params.put("xxdm", AppConfig.currentUser.xxdm);
            params.put("yzm", code);
        }
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    if (object.getString("state").trim().equals("0")) {
                        if (action.equals("obtainPhoneVerification")) {
                            new CodeCountDownTimer(codeButton, 1000 * 60 * 10, 1000).start();
                            Toast.makeText(context, getText(R.string.success_008), Toast.LENGTH_SHORT).show();
                        } else {
                            // The code passed; the cancellation request itself is not named in the
                            // code, so the cancellation is reported as not done.
                            Toast.makeText(context, "注销失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, getText(R.string.server_data_wrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception error) {
                Toast.makeText(context, getText(R.string.wlljcw), Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String data) {
                return true;
            }
        });
        request.execute(context, "bingdingPhone", mode, getString(R.string.loading_002));
    }
}
