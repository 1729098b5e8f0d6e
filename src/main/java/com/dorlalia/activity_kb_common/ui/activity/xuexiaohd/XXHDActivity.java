package com.dorlalia.activity_kb_common.ui.activity.xuexiaohd;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.XxhdItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.activity.ActivityTimeUtil;
import app.welrivex.adapter.ItemListAdapter;
import config.AppConfig;
import network.HttpRequest;

/**
 * 学校活动 (menu xxhdxx): the school's activities (action xxhdxx, step list) that have not ended, earliest
 * first, each with its remaining-time state (ActivityTimeUtil) in ItemListAdapter's adapter_xxhd_lb rows.
 */
public class XXHDActivity extends ValvotorBtnActivity {

    private ItemListAdapter adapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_content);
        tvTitle.setText("学校活动");
        ListView listView = (ListView) findViewById(android.R.id.list);
        emptyView = (TextView) findViewById(android.R.id.empty);
        emptyView.setText("暂无数据");
        emptyView.setVisibility(View.GONE);
        adapter = new ItemListAdapter(this);
        listView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xxhdxx");
        params.put("step", "list");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest request = new HttpRequest(this);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callback(String result) {
                ArrayList<XxhdItem> items = new ArrayList<>();
                try {
                    JSONArray rows = ActivityTimeUtil.addRemainingState(new JSONObject(result).getJSONArray("resultSet"));
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject row = rows.getJSONObject(i);
                        items.add(new XxhdItem(row.optString("hdjj"), row.optString("zzdw"), row.optString("fbzt"),
                                row.optString("hdkssj"), row.optString("hdmc"), row.optString("hddd"), row.optString("dm"),
                                row.optString("hdjssj"), row.optString("state")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.setData(items);
                emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void callbackError(Exception error) {
                Toast.makeText(XXHDActivity.this, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                emptyView.setVisibility(View.VISIBLE);
            }
        });
        request.execute(this, "xxhd", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
