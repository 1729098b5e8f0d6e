package com.dorlalia.activity_kb_common.ui.activity.bsdt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.BsdtXsBean;

import java.util.HashMap;

import app.lesson.LessonListAdapter;
import config.AppConfig;
import network.HttpRequest;

/**
 * One category of CktsqtActivity's pie chart (TsqtPieChartFragment hands it the slice's lxdm and lxmc):
 * the category's students (xz_common getTsqtXsList_xz with lxdm, sent as CktsqtActivity sends its
 * requests), in the rows of CktsqtActivity's student tab (LessonListAdapter).
 */
public class TsqtFlActivity extends ValvotorBtnActivity implements LessonListAdapter.LessonItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        String lxmc = getIntent().getStringExtra("lxmc");
        tvTitle.setText(lxmc != null ? lxmc : "");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        loadStudents();
    }

    private void loadStudents() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xz_common");
        params.put("step", "getTsqtXsList_xz");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("lxdm", getIntent().getStringExtra("lxdm"));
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
                Gson gson = new GsonBuilder().setLenient().create();
                BsdtXsBean students = gson.fromJson(result, BsdtXsBean.class);
                boolean none = students == null || students.getList() == null || students.getList().isEmpty();
                findViewById(R.id.info_list_empty).setVisibility(none ? View.VISIBLE : View.GONE);
                if (!none) {
                    ((ListView) findViewById(R.id.info_list_view)).setAdapter(
                            new LessonListAdapter(TsqtFlActivity.this, students.getList(), TsqtFlActivity.this));
                }
            }

            @Override
            public void callbackError(Exception e) {
                findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
            }
        });
        request.send(this, "XZ", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    /** As on CktsqtActivity's student tab, a student row opens nothing. */
    @Override
    public void onItemClick(View view, BsdtXsBean.ListBean listBean) {
    }
}
