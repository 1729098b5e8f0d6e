/*
 * Fetches one server response for the current user and displays it as four header labels above a
 * list. onCreate sets the layout and title, hides the right-hand title controls and the empty
 * view, and colours the swipe layout before calling bindViews. bindViews finds the labels and
 * ListView, then calls loadList. loadList issues a GET request; its callback parses the body into
 * bean with Gson and then calls showData. The empty view is shown on a null parse, a failed
 * request, or a null or empty list.
 */
package com.dorlalia.activity_kb_common.ui.activity.xz.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xz.bean.CjbxxxBean;

import com.dorlalia.activity_kb_common.ui.activity.xz.adapter.CjbxxxAdapter;

import network.HttpRequest;

import config.AppConfig;
import config.Logger;

import java.util.HashMap;
import java.util.Map;

public class CkcjbxxxActivity extends ValvotorBtnActivity {
    private ListView listView;
    private TextView gradeText, departmentText, majorText, classText;
    private String spareText1 = "", spareText2 = "", spareText3 = "", spareText4 = "", spareText5 = "", spareText6 = "", spareText7 = "", spareText8 = "", spareText9 = "", spareText10 = "";
    private SwipeRefreshLayout swipeLayout;
    private LinearLayout emptyLayout;
    private Context context;
    private CjbxxxAdapter adapter;
    /**
     * Written only in the response callback and read by showData, so showData depends on a parsed
     * response already being stored.
     */
    private CjbxxxBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cjbxxx);
        tvTitle.setText("查看保险信息");
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.INVISIBLE);

        context = this;
        emptyLayout = (LinearLayout) findViewById(R.id.layout_404);
        // Kept hidden until a failure or empty result; no code here hides it again afterwards.
        emptyLayout.setVisibility(View.GONE);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        swipeLayout.setColorSchemeResources(R.color.Primary);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
        // Must follow setContentView, since findViewById in bindViews searches the inflated
        // layout; this call also triggers the load.
        bindViews();
    }

    private void bindViews() {
        gradeText = (TextView) findViewById(R.id.nj);
        departmentText = (TextView) findViewById(R.id.yx);
        majorText = (TextView) findViewById(R.id.zy);
        classText = (TextView) findViewById(R.id.bj);
        listView = (ListView) findViewById(R.id.item_1);

        // Runs only after all views are found, because the callback fills these fields directly.
        loadList();
    }

    private void loadList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        // This pair is fixed for this screen, while the remaining values are read from
        // AppConfig.currentUser.
        params.put("action", "xz_OriBaoxian");
        params.put("step", "getCkbaoxList_xz");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest.HttpMode httpmode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                // Only setLenient affects fromJson here, allowing loosely formed JSON; the other
                // options change serialization only.
                Gson gson = new GsonBuilder()
                        .setLenient()
                        .enableComplexMapKeySerialization()
                        .serializeNulls()
                        .setPrettyPrinting()
                        .create();
                // An empty body makes Gson return null, handled just below; malformed JSON throws
                // JsonSyntaxException, which is not caught in this callback.
                bean = gson.fromJson(result, CjbxxxBean.class);
                if (bean == null) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    return;
                }
                showData();
            }

            @Override
            public void callbackError(Exception error) {
                // A failure only reveals the empty view; the header labels are left as the layout
                // set them.
                emptyLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.sendRequest(context, "hksq", httpmode);
    }

    //显示数据
    public void showData() {
        // Header labels are set before the list is checked, so they appear even when the list is
        // null.
        gradeText.setText(bean.getNj());
        departmentText.setText(bean.getYxbmc());
        majorText.setText(bean.getZymc());
        classText.setText(bean.getBjmc());
        if (bean.getList() == null) {
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Each call builds a fresh adapter and replaces any earlier one on the ListView.
        adapter = new CjbxxxAdapter(context);
        listView.setAdapter(adapter);
        adapter.setList(bean.getList());
        // With an empty list the adapter is still attached, and the empty view is shown too.
        if(bean.getList().isEmpty())
            emptyLayout.setVisibility(View.VISIBLE);
    }

}
