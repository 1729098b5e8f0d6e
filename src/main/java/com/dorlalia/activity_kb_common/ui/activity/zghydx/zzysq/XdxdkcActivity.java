package com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.zzysq.bean.XdxdkcBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.zzysq.bean.XdxdkcListBean;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq.adapter.XdkcAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;

/**
 * 申请课程替代 (menu sqkctd_hd): the student's studied courses (oriHd_kctd step getKctd_xdkclist_hd) in
 * XdkcAdapter; a tapped course goes on to XdntdkcTabActivity as "kcdm", the JSON array it forwards to
 * TjsqkctdActivity as json1.
 */
public class XdxdkcActivity extends ValvotorBtnActivity implements XdkcAdapter.XdkcListener {

    private Context context;
    private XdkcAdapter adapter;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        context = this;
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "申请课程替代");
        ((TextView) findViewById(R.id.info_list_head)).setText("请选择要被替代的已修读课程");
        emptyView = findViewById(R.id.info_list_empty);
        adapter = new XdkcAdapter(context, this);
        final ListView listView = (ListView) findViewById(R.id.info_list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, XdntdkcTabActivity.class);
                intent.putExtra("kcdm", new Gson().toJson(Collections.singletonList((XdxdkcBean) adapter.getItem(position))));
                startActivity(intent);
            }
        });
        loadCourses();
    }

    private void loadCourses() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_kctd");
        params.put("step", "getKctd_xdkclist_hd");
        params.put("xh", AppConfig.getStudentNumber());
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    XdxdkcListBean list = new Gson().fromJson(result, XdxdkcListBean.class);
                    if (list != null && list.getResultset() != null && list.getResultset().size() > 0) {
                        adapter.replaceItems(list.getResultset());
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    emptyView.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                emptyView.setVisibility(View.VISIBLE);
                if (e instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }
        });
        httpRequest.send(context, "hydx", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
