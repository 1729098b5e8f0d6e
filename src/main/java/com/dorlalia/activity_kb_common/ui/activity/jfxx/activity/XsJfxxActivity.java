package com.dorlalia.activity_kb_common.ui.activity.jfxx.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.jfxx.bean.XsjfxxBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.quasavik.adapter.JfxxDetailAdapter;
import app.ui.widgets.SemesterView;
import app.ui.widgets.TuitionFeeItemView;
import config.AppConfig;
import network.HttpRequest;

/**
 * 交费信息 of the logged-in student (menu jfxx): one school year at a time, its fee items
 * (JfxxDetailAdapter) between the year header (SemesterView; tapping it picks another year) and the
 * payable / paid / owed totals (TuitionFeeItemView); a teacher opens one student from JsJfxxListActivity
 * (extras xm, xh, xnxqdm). The fees are asked as the jfxx module asks (see loadFees).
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
        setContentView(R.layout.list_content);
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

    /**
     * The student's fees, year by year: action Orijfxx step detail (the jfxx module's Ori- actions, a
     * detail step as Orizsxx names it), with the student's xh (the one handed in, else the logged-in
     * student's) and the term xnxq handed in; the first year is shown.
     */
    private void loadFees() {
        String xh = getIntent().getStringExtra("xh");
        String xnxq = getIntent().getStringExtra("xnxqdm");
        String xm = getIntent().getStringExtra("xm");
        if (xm != null) {
            ((TextView) emptyLayout).setText(xm + "（" + xh + "）\n暂无数据");
        }
        Map<String, String> parameter = new HashMap<>();
        parameter.put("userId", AppConfig.currentUser.userid);
        parameter.put("usertype", AppConfig.currentUser.usertype);
        parameter.put("action", "Orijfxx");
        parameter.put("step", "detail");
        parameter.put("xxdm", AppConfig.currentUser.xxdm);
        parameter.put("xh", xh != null ? xh : AppConfig.getXh());
        parameter.put("xnxq", xnxq != null ? xnxq : "");
        HttpRequest request = new HttpRequest(this);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(parameter);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String content) {
                return false;
            }

            @Override
            public void callback(String result) {
                data = new GsonBuilder().setLenient().create().fromJson(result, XsjfxxBean.class);
                boolean none = data == null || data.getJfxx() == null || data.getJfxx().isEmpty();
                listView.setVisibility(none ? View.GONE : View.VISIBLE);
                emptyLayout.setVisibility(none ? View.VISIBLE : View.GONE);
                if (!none) {
                    showYear(0);
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof org.json.JSONException) {
                    Toast.makeText(XsJfxxActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(XsJfxxActivity.this, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
                listView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        });
        request.execute(this, "ksap", HttpRequest.HttpMode.HTTP_DEFALUT);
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
