package com.dorlalia.activity_kb_common.ui.activity.bzrpj;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.bzrpj.bean.BzrpjBean;
import com.dorlalia.activity_kb_common.bean.bzrpj.bean.BzrpjListBean;
import com.dorlalia.activity_kb_common.bean.zspj.bean.ZspjEvent;
import com.dorlalia.activity_kb_common.ui.activity.bzrpj.adapter.BzrpjAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import de.greenrobot.event.EventBus;
import network.HttpRequest;

/**
 * 班主任评价 (menu bzrpj, MenuDispatcher and Home_F): the user's evaluation rounds (oriBzrpj getBzrpjLb)
 * as BzrpjAdapter rows, newest first, each opening BzrpjTjActivity; reloads after a submit there.
 */
public class BzrpjActivity extends ValvotorBtnActivity {

    private Context context;
    private BzrpjAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        context = this;
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "班主任评价");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        adapter = new BzrpjAdapter(context, "STU".equals(AppConfig.currentUser.usertype) ? "0" : "1");
        ((ListView) findViewById(R.id.info_list_view)).setAdapter(adapter);
        EventBus.getDefault().register(this);
        loadRounds();
    }

    private void loadRounds() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriBzrpj");
        params.put("step", "getBzrpjLb");
        HttpRequest req = new HttpRequest(context);
        req.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        req.setParams(params);
        req.setMethod("GET");
        req.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String jsonString) {
                List<BzrpjBean> rounds = new ArrayList<>();
                try {
                    BzrpjListBean bean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create().fromJson(jsonString, BzrpjListBean.class);
                    if (bean.getResultset() != null) {
                        rounds.addAll(bean.getResultset());
                        Collections.sort(rounds);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.replaceItems(rounds);
                findViewById(R.id.info_list_empty).setVisibility(rounds.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public boolean validate(String jsonString) {
                return false;
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
                findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
            }
        });
        req.send(context, "bzrpj", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    public void onEventMainThread(ZspjEvent event) {
        if (event != null && "1".equals(event.getStatues())) {
            loadRounds();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
