package com.dorlalia.activity_kb_common.ui.activity.ZSKY.kyjl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.KyjlBean;

import java.util.HashMap;
import java.util.Map;

import app.dalnotra.KyjlAdapter;
import network.HttpRequest;

import config.AppConfig;

/**
 * 科研奖励 (menu ky_kyjl): the teacher's research awards per assessment round (KyjlBean rows in
 * KyjlAdapter's adapter_kyjl). The request follows the research module's action/step pattern
 * (科研经费: oriKyjfKy / getKyjf_ky): oriKyjlKy / getKyjl_ky.
 */
public class KyjlActivity extends ValvotorBtnActivity {

    private KyjlAdapter adapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(android.R.layout.list_content);
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null ? menuName : "科研奖励");
        ListView listView = (ListView) findViewById(android.R.id.list);
        emptyView = (TextView) findViewById(android.R.id.empty);
        emptyView.setText("暂无数据");
        emptyView.setVisibility(View.GONE);
        adapter = new KyjlAdapter(this);
        listView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKyjlKy");
        params.put("step", "getKyjl_ky");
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
                KyjlBean bean = new Gson().fromJson(result, KyjlBean.class);
                if (bean != null && bean.getResultset() != null && !bean.getResultset().isEmpty()) {
                    adapter.setItems(bean.getResultset());
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void callbackError(Exception error) {
                Toast.makeText(KyjlActivity.this, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }
        });
        request.execute(this, "kyjl", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
