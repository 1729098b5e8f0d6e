package com.dorlalia.activity_kb_common.ui.activity.cshmm;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.AppConfig;
import network.HttpRequest;

/**
 * 学生初始密码 (menu initpw, MenuDispatcher and Home_F): the teacher's students with their initial
 * passwords, asked as menus ask for their lists (action ori + the menu code, oriInitpw, step list; rows
 * of xh, xm, bjmc and csmm).
 */
public class PasswordInitActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("学生初始密码");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        loadStudents();
    }

    private void loadStudents() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriInitpw");
        params.put("step", "list");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest request = new HttpRequest(this);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                List<Map<String, String>> rows = new ArrayList<>();
                try {
                    JSONArray list = new JSONObject(result).optJSONArray("list");
                    for (int i = 0; list != null && i < list.length(); i++) {
                        JSONObject student = list.getJSONObject(i);
                        Map<String, String> row = new HashMap<>();
                        row.put("xm", "[" + student.optString("xh") + "]" + student.optString("xm") + "  " + student.optString("bjmc"));
                        row.put("csmm", "初始密码：" + student.optString("csmm"));
                        rows.add(row);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((ListView) findViewById(R.id.info_list_view)).setAdapter(new SimpleAdapter(PasswordInitActivity.this, rows,
                        android.R.layout.simple_list_item_2, new String[]{"xm", "csmm"}, new int[]{android.R.id.text1, android.R.id.text2}));
                findViewById(R.id.info_list_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void callbackError(Exception error) {
                findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
                if (error instanceof org.json.JSONException) {
                    Toast.makeText(PasswordInitActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(PasswordInitActivity.this, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        request.execute(this, "ksap", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
