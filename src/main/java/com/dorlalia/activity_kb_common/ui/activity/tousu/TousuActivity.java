package com.dorlalia.activity_kb_common.ui.activity.tousu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorActivity;

import config.AppConfig;
import config.ParamEncoder;
import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投诉: a written complaint about one item (the posts' popup menus pass the same "dm", "id" and
 * "bzbuserid" as to JubaoActivity), filed as JubaoActivity files a report (action sjq_jubao, step tj),
 * with lx "1" and the typed text as the reason.
 */
public class TousuActivity extends ValvotorActivity {
    private Context context;
    private EditText contentEdit;
    private String dm = "";
    private String itemId = "";
    private String bzbUserId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tousu);
        context = this;
        tvTitle.setText("投诉");
        dm = getIntent().getStringExtra("dm");
        itemId = getIntent().getStringExtra("id");
        bzbUserId = getIntent().getStringExtra("bzbuserid");
        contentEdit = (EditText) findViewById(R.id.tousu_content);
        findViewById(R.id.tousu_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentEdit.getText().toString().trim();
                if (content.length() == 0) {
                    Toast.makeText(context, "请填写投诉内容", Toast.LENGTH_SHORT).show();
                } else {
                    submit(content);
                }
            }
        });
    }

    private void submit(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("action", "sjq_jubao");
        map.put("lx", "1");
        map.put("step", "tj");
        map.put("dm", itemId);
        map.put("jblx", dm);
        map.put("jbyy", ParamEncoder.encode(content));
        map.put("bzbuserid", bzbUserId);
        HttpRequest request = new HttpRequest(context);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String data) {
                if (data != null && data.length() < 5) {
                    Toast.makeText(context, "投诉失败", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject json = new JSONObject(data);
                        String state = json.getString("state");
                        String msg = json.optString("msg", null);
                        if (null != state && state.equals("1")) {
                            Toast.makeText(context, "投诉成功", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                        } else if (null != msg) {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String data) {
                return false;
            }
        });
        request.send(context, "tousu", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
