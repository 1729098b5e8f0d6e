package com.dorlalia.activity_kb_common.ui.activity.tribune;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import network.HttpRequest;

/**
 * 随手记 settings of a teacher's course (Suishouji_shoushou's setting button, teachers only; extras kcmc, kcdm,
 * skbjdm), as XyqXxActivity is for a 学友圈 group: whether the course's students may post notes, loaded with
 * action kb_ssj_info (step info) and saved on each change with kb_ssj_yxzt (step list), as XyqXxActivity
 * loads and saves its group's yxxsfbzt.
 */
public class SsjXxActivity extends ValvotorBtnActivity {
    private CheckBox allowStudents;
    private String kcdm;
    private String skbjdm;
    /** "1" while students may post; set to the new value before its save, so a failed save flips it back. */
    private String yxxsfbztState = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ssj_xx);
        HideRightAreaBtn();
        tvTitle.setText("设置");
        String kcmc = getIntent().getStringExtra("kcmc");
        kcdm = getIntent().getStringExtra("kcdm");
        skbjdm = getIntent().getStringExtra("skbjdm");
        ((TextView) findViewById(R.id.ssj_xx_kcmc)).setText(kcmc != null ? kcmc : "");
        allowStudents = (CheckBox) findViewById(R.id.ssj_xx_yxxsfbzt);
        allowStudents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yxxsfbztState = allowStudents.isChecked() ? "1" : "0";
                saveYxxsfbzt();
            }
        });
        loadSettings();
    }

    private Map<String, String> params(String action, String step) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", action);
        params.put("step", step);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("kcdm", kcdm);
        params.put("skbjdm", skbjdm);
        return params;
    }

    private void loadSettings() {
        send(params("kb_ssj_info", "info"), new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    // a missing or blank value counts as "0".
                    String state = new JSONObject(result).optString("yxxsfbzt");
                    yxxsfbztState = state.trim().length() > 0 ? state : "0";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                allowStudents.setChecked(yxxsfbztState.equals("1"));
            }

            @Override
            public void callbackError(Exception error) {
                Toast.makeText(SsjXxActivity.this, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
    }

    private void saveYxxsfbzt() {
        Map<String, String> params = params("kb_ssj_yxzt", "list");
        params.put("yxxsfbzt", yxxsfbztState);
        send(params, new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                boolean saved = false;
                try {
                    saved = "1".equals(new JSONObject(result).optString("state"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!saved) {
                    Toast.makeText(SsjXxActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                    flipBack();
                }
            }

            @Override
            public void callbackError(Exception error) {
                Toast.makeText(SsjXxActivity.this, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                flipBack();
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
    }

    private void flipBack() {
        yxxsfbztState = yxxsfbztState.equals("1") ? "0" : "1";
        allowStudents.setChecked(yxxsfbztState.equals("1"));
    }

    private void send(Map<String, String> params, HttpRequest.ResponseCallback callback) {
        HttpRequest request = new HttpRequest(this);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(callback);
        request.execute(this, "ssj", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
