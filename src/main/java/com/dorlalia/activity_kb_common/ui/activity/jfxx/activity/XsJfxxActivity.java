package com.dorlalia.activity_kb_common.ui.activity.jfxx.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.jfxx.bean.XsjfxxBean;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.quasavik.adapter.JfxxDetailAdapter;
import app.ui.widgets.SemesterView;
import app.ui.widgets.TuitionFeeItemView;
import network.HttpRequest;

import config.AppConfig;

/**
 * 交费信息 of the logged-in student (menu jfxx): one school year at a time, its fee items
 * (JfxxDetailAdapter) between the year header (SemesterView; tapping it picks another year) and the
 * payable / paid / owed totals (TuitionFeeItemView). The request follows the module's Ori&lt;module&gt;
 * "detail" pattern (JfxxActivity, XsJcxxListActivity): action Orijfxx, the student's xh (the "xh" extra when a
 * teacher opens a student from JsJfxxListActivity).
 */
public class XsJfxxActivity extends ValvotorBtnActivity {

    private ListView listView;
    private View emptyLayout;
    private SemesterView semesterView;
    private TuitionFeeItemView totalView;
    private XsjfxxBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(android.R.layout.list_content);
        tvTitle.setText("交费信息");
        listView = (ListView) findViewById(android.R.id.list);
        emptyLayout = findViewById(android.R.id.empty);
        ((TextView) emptyLayout).setText("暂无数据");
        emptyLayout.setVisibility(View.GONE);
        semesterView = new SemesterView(this);
        totalView = new TuitionFeeItemView(this);
        listView.addHeaderView(semesterView);
        listView.addFooterView(totalView);
        semesterView.semesterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickYear();
            }
        });
        loadFees();
    }

    private void loadFees() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("action", "Orijfxx");
        params.put("step", "detail");
        // A teacher opens one student's fees from JsJfxxListActivity with that student's "xh".
        params.put("xh", getIntent().hasExtra("xh") ? getIntent().getStringExtra("xh") : AppConfig.getXh());
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        HttpRequest request = new HttpRequest(this);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String content) {
                return true;
            }

            @Override
            public void callback(String result) {
                data = new Gson().fromJson(result, XsjfxxBean.class);
                if (data == null || data.getJfxx() == null || data.getJfxx().isEmpty()) {
                    listView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    showYear(0);
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(XsJfxxActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(XsJfxxActivity.this, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(this, "jfxx", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    private void showYear(int index) {
        XsjfxxBean.JfxxBean year = data.getJfxx().get(index);
        semesterView.setXueqi(year.getXn());
        totalView.setNr(year);
        listView.setAdapter(new JfxxDetailAdapter(this,
                year.getDetail() != null ? year.getDetail() : new ArrayList<XsjfxxBean.JfxxBean.DetailBean>()));
    }

    private void pickYear() {
        if (data == null || data.getJfxx() == null || data.getJfxx().size() < 2) {
            return;
        }
        String[] years = new String[data.getJfxx().size()];
        for (int i = 0; i < years.length; i++) {
            years[i] = data.getJfxx().get(i).getXn();
        }
        new AlertDialog.Builder(this).setItems(years, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showYear(which);
            }
        }).show();
    }
}
