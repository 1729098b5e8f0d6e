package com.dorlalia.activity_kb_common.ui.activity.ktbx;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.ktbx.bean.KtbxBean;
import com.dorlalia.activity_kb_common.bean.ktbx.bean.KtbxMxBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import ktbx.adapter.KtbxStuAdapter;
import network.HttpRequest;

/**
 * 全部课堂表现 (menu ktbx, and the 课堂表现 messages): the student's performance records of every
 * course (oriKtbx stu_all, as 课堂表现 asks stu_ktbx for one class), one row per course with its count
 * and records grouped by kind (KtbxStuAdapter, layout adapter_qbktbx_stu).
 */
public class QbKtbxActivity extends ValvotorBtnActivity {

    private KtbxStuAdapter adapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_content);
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
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("userId", AppConfig.currentUser.userid);
        reqParams.put("usertype", AppConfig.currentUser.usertype);
        reqParams.put("action", "oriKtbx");
        reqParams.put("step", "stu_all");
        reqParams.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest dataRequest = new HttpRequest(this);
        dataRequest.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        dataRequest.setParams(reqParams);
        dataRequest.setMethod("GET");
        dataRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONArray courses = new JSONObject(result).getJSONArray("ktbx");
                    List<KtbxBean> items = new ArrayList<>();
                    for (int i = 0; i < courses.length(); i++) {
                        JSONObject course = courses.getJSONObject(i);
                        JSONArray records = course.getJSONArray("mx");
                        List<KtbxMxBean> mx = new ArrayList<>();
                        for (int j = 0; j < records.length(); j++) {
                            KtbxMxBean record = new KtbxMxBean(records.getJSONObject(j).getString("lb"), records.getJSONObject(j).getString("zc"));
                            record.setSortStr(record.getLb());
                            mx.add(record);
                        }
                        // 同类记录相邻，明细按类别分组显示
                        Collections.sort(mx);
                        items.add(new KtbxBean(course.getString("kcmc"), course.getString("kcmchj"), mx));
                    }
                    adapter.setItems(items);
                    emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    emptyView.setVisibility(View.VISIBLE);
                    Toast.makeText(QbKtbxActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception error) {
                Toast.makeText(QbKtbxActivity.this, error instanceof JSONException ? "暂无数据" : "当前网络连接不可用，请检查网络设置！",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        dataRequest.send(this, "ktbx", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
