package com.dorlalia.activity_kb_common.ui.activity.tousu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import config.ParamEncoder;
import network.HttpRequest;

/**
 * 投诉: a written complaint about one item (the posts' popup menus pass the same "dm", "id" and
 * "bzbuserid" as to JubaoActivity). It is sent as JubaoActivity sends a report, with the text as the
 * reason; lx "1" (a complaint, beside the report's "2") is my assumption, the code has no other value.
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
                try {
                    JSONObject json = new JSONObject(data);
                    if ("1".equals(json.optString("state"))) {
                        Toast.makeText(context, "投诉成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(context, json.optString("msg", "投诉失败"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "投诉失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception error) {
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String data) {
                return false;
            }
        });
        request.send(context, "tousu", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
