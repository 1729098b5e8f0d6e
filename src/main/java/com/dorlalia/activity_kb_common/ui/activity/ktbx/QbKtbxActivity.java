package com.dorlalia.activity_kb_common.ui.activity.ktbx;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.ktbx.bean.KtbxBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ktbx.adapter.KtbxStuAdapter;
import network.HttpRequest;

import config.AppConfig;

/**
 * 全部课堂表现 (menu ktbx, and the 课堂表现 messages): the student's performance records of every
 * course, one row per course with its count and records (KtbxStuAdapter, layout adapter_qbktbx_stu).
 * The request is the module's oriKtbx; "stu_all" is the student counterpart of the teacher's
 * "tea_all" that AllKtbxActivity asks for, answered as {"ktbx": [KtbxBean...]}.
 */
public class QbKtbxActivity extends ValvotorBtnActivity {

    private KtbxStuAdapter adapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(android.R.layout.list_content);
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null ? menuName : "课堂表现");
        ListView listView = (ListView) findViewById(android.R.id.list);
        emptyView = (TextView) findViewById(android.R.id.empty);
        emptyView.setText("暂无数据");
        emptyView.setVisibility(View.GONE);
        adapter = new KtbxStuAdapter(this);
        listView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKtbx");
        params.put("step", "stu_all");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest request = new HttpRequest(this);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callback(String result) {
                try {
                    String array = new JSONObject(result).getJSONArray("ktbx").toString();
                    List<KtbxBean> courses = new Gson().fromJson(array, new TypeToken<List<KtbxBean>>() {}.getType());
                    adapter.setItems(courses);
                    emptyView.setVisibility(courses.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (JSONException e) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void callbackError(Exception error) {
                Toast.makeText(QbKtbxActivity.this, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }
        });
        request.execute(this, "ktbx", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
