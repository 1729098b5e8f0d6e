package com.dorlalia.activity_kb_common.ui.activity.zsbx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.zsbx.bean.XszsbxListBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import network.HttpRequest;
import ui.zsbx.ZsbxListAdapter;

/**
 * 历史记录 of 登记查寝 (SddjcqActivity's right-hand action; it passes no extras): the 住宿表现 records
 * registered (sddj_xz cqSddjList, sent as SddjcqActivity sends cqSddj), under the term and building the
 * reply names, in ZsbxListAdapter's record rows (student, room and bed, 住宿表现, 备注, 登记时间, points).
 */
public class XszsbxActivity extends ValvotorBtnActivity implements ZsbxListAdapter.ItemClickListener {

    private ZsbxListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("历史记录");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        adapter = new ZsbxListAdapter(this, 1, this);
        ((ListView) findViewById(R.id.info_list_view)).setAdapter(adapter);
        loadRecords();
    }

    private void loadRecords() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "sddj_xz");
        params.put("step", "cqSddjList");
        HttpRequest request = new HttpRequest(this);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String response) {
                XszsbxListBean bean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                        .create().fromJson(response, XszsbxListBean.class);
                boolean none = bean == null || bean.getList() == null || bean.getList().isEmpty();
                findViewById(R.id.info_list_empty).setVisibility(none ? View.VISIBLE : View.GONE);
                if (!none) {
                    TextView head = (TextView) findViewById(R.id.info_list_head);
                    head.setText((bean.getXqmc() != null ? bean.getXqmc() : "") + "  " + (bean.getSslmc() != null ? bean.getSslmc() : ""));
                    head.setVisibility(View.VISIBLE);
                    adapter.setItems(bean.getList());
                }
            }

            @Override
            public void callbackError(Exception error) {
                findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
                if (error instanceof JSONException) {
                    ToastUtil.show(XszsbxActivity.this, getResources().getString(R.string.zwsj));
                } else {
                    ToastUtil.show(XszsbxActivity.this, getResources().getString(R.string.wlljcw));
                }
            }
        });
        request.execute(this, "tksq", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
