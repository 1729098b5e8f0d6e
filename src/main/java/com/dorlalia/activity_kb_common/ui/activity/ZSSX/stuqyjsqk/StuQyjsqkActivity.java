/*
 * Shows one student's record in two chained GET requests to the same server endpoint. onCreate
 * binds the views, sets the title and calls loadCurrentXn. That request's callback stores the
 * returned "dm" value in currentXn and then calls loadQyjsqkDetail with it. The detail callback
 * fills the text views from the first record, or shows the 404 view when there is no record or a
 * step fails. currentXn is shared by both callbacks, so the detail request has to follow the year
 * request.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.stuqyjsqk;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Qyjsqk;
import com.dorlalia.activity_kb_common.bean.ReturnQyjsqk;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;

public class StuQyjsqkActivity extends ValvotorBtnActivity {

    @Bind(R.id.screen_stu_qyjsqk_xn_text)
    TextView mScreenStuQyjsqkXnText;
    @Bind(R.id.screen_stu_qyjsqk_sxlb_text)
    TextView mScreenStuQyjsqkSxlbText;
    @Bind(R.id.screen_stu_qyjsqk_xsxh_text)
    TextView mScreenStuQyjsqkXsxhText;
    @Bind(R.id.screen_stu_qyjsqk_xmxb_text)
    TextView mScreenStuQyjsqkXmxbText;
    @Bind(R.id.screen_stu_qyjsqk_sxqy_text)
    TextView mScreenStuQyjsqkSxqyText;
    @Bind(R.id.screen_stu_qyjsqk_qydz_text)
    TextView mScreenStuQyjsqkQydzText;
    @Bind(R.id.screen_stu_qyjsqk_sxgw_text)
    TextView mScreenStuQyjsqkSxgwText;
    @Bind(R.id.screen_stu_qyjsqk_lxr_text)
    TextView mScreenStuQyjsqkLxrText;
    @Bind(R.id.screen_stu_qyjsqk_lxdh_text)
    TextView mScreenStuQyjsqkLxdhText;
    @Bind(R.id.screen_stu_qyjsqk_layout)
    LinearLayout mScreenStuQyjsqkLayout;
    @Bind(R.id.activity_stu_qyjsqk)
    LinearLayout mActivityStuQyjsqk;
    @Bind(R.id.screen_404_image)
    LinearLayout mScreen404Image;


    /**
     * Set to this activity in onCreate before any request starts; both requests and every toast
     * use it.
     */
    private Context hostContext;
    /**
     * Holds the first record of the most recent detail response; it is only replaced when a
     * non-empty result arrives.
     */
    private Qyjsqk currentQyjsqk;
    /**
     * Empty until the year response sets it. If the detail callback ran while it was still empty,
     * the parseInt in the year label would throw and the 404 view would be shown.
     */
    private String currentXn = "";//当前学年

    private void loadQyjsqkDetail(final String xn) {
        String hostUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "sx_apply");
        params.put("step", "detail");
        params.put("type", "sx_qyjsqk");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        String usercode = AppConfig.currentUser.userid;
        // Sends only the part of userid after the first underscore, e.g. "abc_123" gives "123".
        // With no underscore, indexOf returns -1, so the substring starts at 0 and the whole id is
        // sent.
        params.put("usercode", usercode.substring(usercode.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        // Here xn is the currentXn value just stored by loadCurrentXn, so the record and the year
        // label match.
        params.put("xn", xn);
        //request
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(hostContext);
        httpRequest.setUrl(hostUrl);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String result) {

                try {
                    // 创建一个Gson
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    // 调用gson.fromJson解析
                    ReturnQyjsqk jsqk = gson.fromJson(result, ReturnQyjsqk.class);
                    // Only the first record is shown. An empty set swaps in the 404 view instead.
                    // A null set throws, and the catch below swaps in the 404 view.
                    if (jsqk.getResultSet().size() > 0) {
                        mScreenStuQyjsqkLayout.setVisibility(View.VISIBLE);
                        mScreen404Image.setVisibility(View.GONE);
                        // Only index 0 is read, even when the result set has more entries.
                        currentQyjsqk = jsqk.getResultSet().get(0);
                        mScreenStuQyjsqkXsxhText.setText(currentQyjsqk.getXsxh());
                        mScreenStuQyjsqkSxlbText.setText(currentQyjsqk.getSxlb());
                        // Shows the year range as "N-(N+1)学年". A non-numeric currentXn throws
                        // NumberFormatException here, and the catch below swaps in the 404 view.
                        mScreenStuQyjsqkXnText.setText(currentXn + "-" + (Integer.parseInt(currentXn) + 1) + "学年");
                        // Appends the xb value in parentheses only when it is non-null and
                        // non-empty, e.g. xm "A" and xb "B" give "A(B)"; a null or empty xb gives
                        // just "A".
                        mScreenStuQyjsqkXmxbText.setText(currentQyjsqk.getXm() + ((((currentQyjsqk.getXb() == null) || (currentQyjsqk.getXb().length() <= 0)) ? "" : "(" + currentQyjsqk.getXb() + ")")));
                        mScreenStuQyjsqkSxqyText.setText(currentQyjsqk.getSxqy());
                        mScreenStuQyjsqkQydzText.setText(currentQyjsqk.getSzdq());
                        mScreenStuQyjsqkSxgwText.setText(currentQyjsqk.getSxgw());
                        mScreenStuQyjsqkLxrText.setText(currentQyjsqk.getLxr());
                        mScreenStuQyjsqkLxdhText.setText(currentQyjsqk.getLxfs());
                    } else {
                        mScreenStuQyjsqkLayout.setVisibility(View.GONE);
                        mScreen404Image.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mScreenStuQyjsqkLayout.setVisibility(View.GONE);
                    mScreen404Image.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void callbackError(Exception e) {

                if (e instanceof JSONException) {
                    Toast.makeText(hostContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(hostContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpRequest.send(hostContext, "ksap", httpMode);
    }

    /**
     * 获取当前学年
     */
    public void loadCurrentXn() {
        String hostUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "sx_apply");
        params.put("step", "getCurrentXn");
        params.put("type", "sx_common_list");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        //request
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(hostContext);
        httpRequest.setUrl(hostUrl);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                // A body that is not JSON, or that has no "dm" key, throws a JSONException. The
                // catch then shows the 404 view and a toast, and the detail request never starts.
                try {

                    JSONObject object = new JSONObject(result);
                    currentXn = object.getString("dm");
                    // The detail request starts only after currentXn is set, so it never runs with
                    // the empty initial year.
                    loadQyjsqkDetail(currentXn);
                } catch (Exception e) {
                    e.printStackTrace();
                    mScreenStuQyjsqkLayout.setVisibility(View.GONE);
                    mScreen404Image.setVisibility(View.VISIBLE);
                    Toast.makeText(hostContext, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception e) {

                if (e instanceof JSONException) {
                    Toast.makeText(hostContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(hostContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpRequest.send(hostContext, "ksap", httpMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_qyjsqk);
        // Must come after setContentView, because the @Bind fields are looked up in the content
        // view that it sets.
        ButterKnife.bind(this);
        // Assigned before loadCurrentXn, whose request and callbacks use hostContext.
        hostContext = this;
        String title = "企业接受情况";
        // Uses the "menuName" intent extra as the title when present; otherwise the default title
        // set above stays.
        if (getIntent().hasExtra("menuName")) {
            title = getIntent().getStringExtra("menuName");
        }
        tvTitle.setText(title);
        HideRightAreaBtn();
        // Starts the request chain; the detail request is only issued from this call's success
        // callback.
        loadCurrentXn();
    }
}
