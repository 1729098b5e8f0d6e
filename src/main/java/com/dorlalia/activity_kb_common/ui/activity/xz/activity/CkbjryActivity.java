/*
 * Loads one server response for the current user and shows it as four header labels plus a list.
 * onCreate inflates the layout, hides the title bar's right-hand controls and the empty view, and
 * styles the swipe layout. It then calls bindViews, which looks up the labels and the ListView
 * before calling loadList. loadList sends a GET request whose callback parses the body with Gson
 * into bean and hands control to showData. The empty view becomes visible when parsing yields
 * null, when the request fails, or when the parsed list is null or empty.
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
import com.dorlalia.activity_kb_common.bean.xz.bean.BjryListBean;

import com.dorlalia.activity_kb_common.ui.activity.xz.adapter.BjryAdapter;

import network.HttpRequest;

import config.AppConfig;
import config.Logger;

import java.util.HashMap;
import java.util.Map;

public class CkbjryActivity extends ValvotorBtnActivity {
    private ListView listView;
    private TextView gradeText, departmentText, majorText, classText;
    private String spareText1 = "", spareText2 = "", spareText3 = "", spareText4 = "", spareText5 = "", spareText6 = "", spareText7 = "", spareText8 = "", spareText9 = "", spareText10 = "";
    private SwipeRefreshLayout swipeLayout;
    private LinearLayout emptyLayout;
    private Context context;
    private BjryAdapter adapter;
    /**
     * Set only by the request callback and read by showData, so showData must not run before a
     * response has been parsed.
     */
    private BjryListBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ckbjry);
        tvTitle.setText("查看班级荣誉");
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.INVISIBLE);

        context = this;
        emptyLayout = (LinearLayout) findViewById(R.id.layout_404);
        // Starts hidden and is shown only on a failure or an empty result; nothing here hides it
        // again once shown.
        emptyLayout.setVisibility(View.GONE);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        swipeLayout.setColorSchemeResources(R.color.Primary);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
        // Must come after setContentView, because the lookups in bindViews search the inflated
        // layout; it also starts the network load.
        bindViews();
    }

    private void bindViews() {
        gradeText = (TextView) findViewById(R.id.nj);
        departmentText = (TextView) findViewById(R.id.yx);
        majorText = (TextView) findViewById(R.id.zy);
        classText = (TextView) findViewById(R.id.bj);
        listView = (ListView) findViewById(R.id.item_1);

        // Called only after every view is bound, since the response callback writes straight into
        // these fields.
        loadList();
    }

    private void loadList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        // These two values are fixed for this screen; the user id, user type and xxdm all come
        // from AppConfig.currentUser.
        params.put("action", "xz_OriBjry");
        params.put("step", "getbjryList_xz");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest.HttpMode httpmode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("getLscount", result);
                // Of these builder options only setLenient changes parsing, letting fromJson
                // accept loosely formed JSON; the rest affect serialization alone.
                Gson gson = new GsonBuilder()
                        .setLenient()
                        .enableComplexMapKeySerialization()
                        .serializeNulls()
                        .setPrettyPrinting()
                        .create();
                // Gson returns null for an empty body, which the check below turns into the empty
                // view; malformed JSON throws JsonSyntaxException, which this callback does not
                // catch.
                bean = gson.fromJson(result, BjryListBean.class);
                if (bean == null) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    return;
                }
                showData();
            }

            @Override
            public void callbackError(Exception error) {
                // On failure only the empty view changes; the header labels keep whatever the
                // layout gave them.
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
        // The header is filled before the list check, so it still shows when the list is null.
        gradeText.setText(bean.getNj());
        departmentText.setText(bean.getYxbmc());
        majorText.setText(bean.getZymc());
        classText.setText(bean.getBjmc());
        if (bean.getList() == null) {
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        // A new adapter is created on every call and replaces any earlier one on the ListView.
        adapter = new BjryAdapter(context);
        listView.setAdapter(adapter);
        adapter.setList(bean.getList());
        // An empty list still gets the adapter attached; the empty view is made visible as well.
        if(bean.getList().isEmpty())
            emptyLayout.setVisibility(View.VISIBLE);
    }

}
