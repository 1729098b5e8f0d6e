/*
 * Shows one record fetched from the server in a fixed set of text views. onCreate binds the views
 * and starts loadCurrentXn, whose GET request returns a year code. Its success callback stores the
 * code in currentXn and then calls loadSxfzxxDetail, so the two requests always run in that order.
 * The detail response is parsed with Gson, and its first row fills the text views. Both requests
 * send the user id, user type and xxdm from AppConfig.currentUser to the same service URL. A parse
 * failure in either callback switches the screen to the 404 view and shows a toast.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.stusxfzxx;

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
import com.dorlalia.activity_kb_common.bean.ReturnSxfzxx;
import com.dorlalia.activity_kb_common.bean.Sxfzxx;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;

public class StuSxfzxxActivity extends ValvotorBtnActivity {
    /**
     * All of these are set by ButterKnife.bind in onCreate through StuSxfzxxActivity$$ViewBinder.
     * Each is null until then, and each id must be present in the inflated layout or binding
     * throws.
     */
    @Bind(R.id.screen_stu_sxfzxx_xn_text)
    TextView mScreenStuSxfzxxXnText;
    @Bind(R.id.screen_stu_sxfzxx_sxlb_text)
    TextView mScreenStuSxfzxxSxlbText;
    @Bind(R.id.screen_stu_sxfzxx_xsxh_text)
    TextView mScreenStuSxfzxxXsxhText;
    @Bind(R.id.screen_stu_sxfzxx_xmxb_text)
    TextView mScreenStuSxfzxxXmxbText;
    @Bind(R.id.screen_stu_sxfzxx_sxqy_text)
    TextView mScreenStuSxfzxxSxqyText;
    @Bind(R.id.screen_stu_sxfzxx_sxgw_text)
    TextView mScreenStuSxfzxxSxgwText;
    @Bind(R.id.screen_stu_sxfzxx_zc_text)
    TextView mScreenStuSxfzxxZcText;
    @Bind(R.id.screen_stu_sxfzxx_xxzdjs_text)
    TextView mScreenStuSxfzxxXxzdjsText;
    @Bind(R.id.screen_stu_sxfzxx_qyzdjs_text)
    TextView mScreenStuSxfzxxQyzdjsText;
    @Bind(R.id.screen_stu_sxfzxx_layout)
    LinearLayout mScreenStuSxfzxxLayout;
    @Bind(R.id.activity_stu_sxfzxx)
    LinearLayout mActivityStuSxfzxx;
    @Bind(R.id.screen_404_image)
    LinearLayout mScreen404Image;

    /**
     * Set to this in onCreate. Both requests and all toasts use it, so it must be set before
     * loadCurrentXn runs.
     */
    private Context              activityContext;
    /**
     * Starts as an empty Sxfzxx from onCreate and is replaced by the first detail row once one
     * arrives.
     */
    private Sxfzxx               sxfzxx;
    /**
     * Empty until the year request succeeds. Only that callback writes it.
     */
    private String               currentXn = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The layout must be set before bind can find the views, and bind must
        // run before loadCurrentXn, because the response callbacks write to those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_sxfzxx);
        ButterKnife.bind(this);
        activityContext = this;
        HideRightAreaBtn();
        // tvTitle comes from ValvotorBtnActivity. A menuName extra from the caller takes
        // precedence over the built-in title.
        tvTitle.setText(getIntent().hasExtra("menuName") ? getIntent().getStringExtra("menuName") : "实习分组信息");
        sxfzxx = new Sxfzxx();
        loadCurrentXn();
    }

    /**
     * First of the two chained GET requests. It fetches the current year code and starts the
     * detail request only when the response yields a "dm" string.
     */
    public void loadCurrentXn() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> param_ = new HashMap<>();
        param_.put("userId", AppConfig.currentUser.userid);
        param_.put("usertype", AppConfig.currentUser.usertype);
        param_.put("action", "sx_apply");
        param_.put("step", "getCurrentXn");
        param_.put("type", "sx_common_list");
        param_.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(activityContext);
        httpRequest.setUrl(url);
        httpRequest.setParams(param_);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The year is kept in a field because the detail callback formats the year
                    // label from this field, not from its xn argument. If "dm" is missing or the
                    // body is not JSON, the exception is caught and logged. No detail request
                    // follows; the 404 view and a toast are shown instead.
                    currentXn = jsonObject.getString("dm");
                    loadSxfzxxDetail(currentXn);
                } catch (Exception e) {
                    e.printStackTrace();
                    mScreenStuSxfzxxLayout.setVisibility(View.GONE);
                    mScreen404Image.setVisibility(View.VISIBLE);
                    Toast.makeText(activityContext, "暂无数据", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void callbackError(Exception ex) {
                // Errors reported by HttpRequest come here rather than to callback. A
                // JSONException gets the no-data toast, and anything else gets the network toast.
                // Visibility is left unchanged and no detail request follows.
                if (ex instanceof JSONException) {
                    Toast.makeText(activityContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activityContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        httpRequest.execute(activityContext, "ksap", mode);
    }

    /**
     * Second request, called only from the year callback with the year code as xn. Its result
     * either fills the screen or switches it to the 404 view.
     */
    private void loadSxfzxxDetail(String xn) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> param_ = new HashMap<>();
        param_.put("userId", AppConfig.currentUser.userid);
        param_.put("usertype", AppConfig.currentUser.usertype);
        param_.put("action", "sx_apply");
        param_.put("step", "detail");
        param_.put("type", "sx_cksxfz");
        param_.put("xxdm", AppConfig.currentUser.xxdm);
        // usercode is the part of userid after its first underscore, so "ab_123" gives "123". With
        // no underscore, indexOf returns -1, the start index becomes 0 and the whole userid is
        // sent.
        param_.put("usercode",
                AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        param_.put("xn", xn);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(activityContext);
        httpRequest.setUrl(url);
        httpRequest.setParams(param_);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    // The type adapter factory is registered before parsing, so any type it
                    // handles inside ReturnSxfzxx is read through it.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnSxfzxx returnSxfzxx = gson.fromJson(result, ReturnSxfzxx.class);
                    // Only the first row of the result set is displayed. A null result or result
                    // set throws inside the try, so the catch shows the 404 view and a toast.
                    if (returnSxfzxx.getResultSet().size() > 0) {
                        mScreenStuSxfzxxLayout.setVisibility(View.VISIBLE);
                        mScreen404Image.setVisibility(View.GONE);
                        sxfzxx = returnSxfzxx.getResultSet().get(0);
                        mScreenStuSxfzxxXsxhText.setText(sxfzxx.getXsxh());
                        mScreenStuSxfzxxSxlbText.setText(sxfzxx.getSxlb());
                        // The year code is assumed numeric: "2023" gives "2023-2024学年". A
                        // non-numeric code throws NumberFormatException, which is caught here.
                        // The catch then hides the layout and shows the 404 view and a toast.
                        mScreenStuSxfzxxXnText.setText(currentXn + "-" + (Integer.parseInt(currentXn) + 1) + "学年");
                        // Each combined label appends the bracketed second value only when that
                        // value is non-null and non-empty. Name "A" with xb "B" shows "A(B)",
                        // while name "A" with xb "" shows just "A". The two labels below follow
                        // the same rule with getXxjslxfs and getQyjslxfs.
                        mScreenStuSxfzxxXmxbText
                                .setText(sxfzxx.getXm() + ((sxfzxx.getXb() != null && sxfzxx.getXb().length() > 0) ? ("(" + sxfzxx.getXb() + ")") : ""));
                        mScreenStuSxfzxxSxqyText.setText(sxfzxx.getSxqy());
                        mScreenStuSxfzxxSxgwText.setText(sxfzxx.getSxgw());
                        mScreenStuSxfzxxZcText.setText(sxfzxx.getZc());
                        mScreenStuSxfzxxXxzdjsText.setText(sxfzxx.getXxzdjs() + ((sxfzxx.getXxjslxfs() != null && sxfzxx.getXxjslxfs().length() > 0)
                                ? ("(" + sxfzxx.getXxjslxfs() + ")") : ""));
                        mScreenStuSxfzxxQyzdjsText.setText(sxfzxx.getQyzdjs() + ((sxfzxx.getQyjslxfs() != null && sxfzxx.getQyjslxfs().length() > 0)
                                ? ("(" + sxfzxx.getQyjslxfs() + ")") : ""));
                    } else {
                        // An empty result set hides the record and shows the 404 view. Unlike the
                        // catch below, it shows no toast.
                        mScreenStuSxfzxxLayout.setVisibility(View.GONE);
                        mScreen404Image.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mScreenStuSxfzxxLayout.setVisibility(View.GONE);
                    mScreen404Image.setVisibility(View.VISIBLE);
                    Toast.makeText(activityContext, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception ex) {
                // Handles errors the same way as the year request: a toast only, with visibility
                // unchanged.
                if (ex instanceof JSONException) {
                    Toast.makeText(activityContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activityContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        httpRequest.execute(activityContext, "ksap", mode);
    }
}
