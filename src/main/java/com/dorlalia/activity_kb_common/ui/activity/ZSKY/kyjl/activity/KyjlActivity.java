package com.dorlalia.activity_kb_common.ui.activity.ZSKY.kyjl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.KyjlBean;

import java.util.HashMap;

import org.json.JSONException;

import app.dalnotra.KyjlAdapter;
import config.AppConfig;
import network.HttpRequest;

/**
 * 科研奖励 (menu ky_kyjl): the teacher's research awards per assessment round, asked of oriKyjlKy
 * getKyjl_ky as 科研经费 asks oriKyjfKy, in KyjlAdapter's adapter_kyjl rows.
 */
public class KyjlActivity extends ValvotorBtnActivity {

    private KyjlAdapter adapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_content);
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

    //加载科研奖励
    private void loadData() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriKyjlKy");
        map.put("step", "getKyjl_ky");
        map.put("xxdm", AppConfig.currentUser.xxdm);

        HttpRequest request = new HttpRequest(this);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                KyjlBean bean = new Gson().fromJson(result, KyjlBean.class);
                if (bean != null && bean.getResultset() != null && bean.getResultset().size() > 0) {
                    adapter.setItems(bean.getResultset());
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {
                Toast.makeText(KyjlActivity.this, error instanceof JSONException ? "暂无数据" : "当前网络连接不可用，请检查网络设置！",
                        Toast.LENGTH_SHORT).show();
            }
        });
        request.send(this, "ZSKY", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
