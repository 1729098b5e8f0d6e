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
 * purposes; a passed check is followed, as BindPhoneSbActivity follows it with its bind step, by the
 * cancellation (unbindPhone, with the phone, code, purpose and the login extra), and a done one closes
 * the screen, so the account screen shows the phone unbound.
 */
public class SjhzxActivity extends ValvotorBtnActivity implements View.OnClickListener {

    private Context context;
    private String phone = "";
    private String login;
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
        login = getIntent().getStringExtra("login");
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
        if (action.equals("unbindPhone")) {
            params.put("login", login != null ? login : "");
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
                        } else if (action.equals("yzYzm")) {
                            send("unbindPhone", codeEdit.getText().toString().trim());
                        } else {
                            Toast.makeText(context, getText(R.string.success_008), Toast.LENGTH_SHORT).show();
                            finish();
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
                return false;
            }
        });
        request.execute(context, "bingdingPhone", mode, getString(R.string.loading_002));
    }
}
