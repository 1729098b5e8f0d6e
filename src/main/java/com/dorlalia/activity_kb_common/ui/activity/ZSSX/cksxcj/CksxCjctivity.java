/*
 * Shows one student's grade record for the current school year. onCreate sets the title from the
 * intent, then loadCurrentXn asks the server for the current year code, stores it in xn and only
 * then calls loadDetail, which fetches the record and fills the text views from the first result.
 * Both response callbacks share the bound views and the xn field. An empty result or an exception
 * while handling a response hides the grade layout and shows mScreen404Image instead, while a
 * non-JSON request error only shows a network toast.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.cksxcj;

import android.content.Context;
import android.content.Intent;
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
import com.dorlalia.activity_kb_common.bean.Ckxqcj;
import com.dorlalia.activity_kb_common.bean.ReturnCkxqcj;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;

/**
 * tvTitle and HideRightAreaBtn are not declared here, so they come from ValvotorBtnActivity.
 */
public class CksxCjctivity extends ValvotorBtnActivity {
    /**
     * These view fields are filled by the generated binder during ButterKnife.bind and stay null
     * before that call.
     */
    @Bind(R.id.screen_stu_ckxqcj_xn_text)
    TextView mScreenStuCkxqcjXnText;
    @Bind(R.id.screen_stu_ckxqcj_xsxh_text)
    TextView mScreenStuCkxqcjXsxhText;
    @Bind(R.id.screen_stu_ckxqcj_xmxb_text)
    TextView mScreenStuCkxqcjXmxbText;
    @Bind(R.id.screen_stu_ckxqcj_bj_text)
    TextView mScreenStuCkxqcjBjText;
    @Bind(R.id.screen_stu_ckxqcj_sxqy_text)
    TextView mScreenStuCkxqcjSxqyText;
    @Bind(R.id.screen_stu_ckxqcj_xxpdcj_text)
    TextView mScreenStuCkxqcjXxpdcjText;
    @Bind(R.id.screen_stu_ckxqcj_sxgccj_text)
    TextView mScreenStuCkxqcjSxgccjText;
    @Bind(R.id.screen_stu_ckxqcj_zhcj_text)
    TextView mScreenStuCkxqcjZhcjText;
    @Bind(R.id.screen_stu_ckxqcj_bz_text)
    TextView mScreenStuCkxqcjBzText;
    @Bind(R.id.screen_stu_ckxqcj_layout)
    LinearLayout mScreenStuCkxqcjLayout;
    @Bind(R.id.activity_stu_ckxqcj)
    LinearLayout mActivityStuCkxqcj;
    /**
     * Holds this activity; every HttpRequest and Toast below uses it, so it must be set before the
     * first request.
     */
    private Context context;
    @Bind(R.id.screen_404_image)
    LinearLayout mScreen404Image;
    /**
     * Starts as an empty record so the field is never null, and is replaced by the first entry of
     * a non-empty result.
     */
    private Ckxqcj detail;
    /**
     * Empty until the current-year response arrives; it is then both sent as the xn parameter and
     * used to build the year label.
     */
    private String xn = "";
    private String type = "sxcj";//默认实习成绩sxcj,学期成绩xqcj
    private String extra = "";
    /**
     * Stays empty when type is neither "xqcj" nor "sxcj".
     */
    private String sxAction = "";//默认实习成绩sx_cksxcj_stu,学期成绩sx_cksxcj_tea

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cksx_cjctivity);
        // Must come after setContentView, because the required lookups need the inflated views.
        ButterKnife.bind(this);
        String titlename = "";
        Intent intent = getIntent();
        if (intent.hasExtra("Type")) {
            type = intent.getStringExtra("Type");
        }
        // Any Type value other than "xqcj" or "sxcj" leaves titlename and sxAction empty.
        if (type.equals("xqcj")) {
            sxAction = "sx_cksxcj_tea";
            titlename = "查看学期成绩";
        } else if (type.equals("sxcj")) {
            sxAction = "sx_cksxcj_stu";
            titlename = "查看实习成绩";
        }
        // A menuName extra takes precedence over the computed title, so an unknown type still gets
        // a title if the caller supplies one.
        String menuName = getIntent().hasExtra("menuName") ? getIntent().getStringExtra("menuName") : titlename;
        tvTitle.setText(menuName);
        HideRightAreaBtn();
        // Assigned before loadCurrentXn, whose request and callbacks read context.
        context = this;
        detail = new Ckxqcj();
        // Only the year lookup starts here; the detail request is chained from its success
        // callback.
        loadCurrentXn();
    }


    //查询学生查看实习成绩详情
    private void loadDetail(String xn) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "sx_apply");
        params.put("step", "detail");
        params.put("type", "sx_cksxcj_stu");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // usercode is the part of userid after the first underscore, e.g. "t_1001" gives "1001";
        // with no underscore indexOf gives -1, so the start index is 0 and the whole id is sent.
        String useridEnd = AppConfig.currentUser.userid;
        params.put("usercode",
                useridEnd.substring(useridEnd.indexOf("_") + 1, AppConfig.currentUser.userid.length())
        );
        params.put("xn", xn);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    // A parse failure or a null result set throws into the catch, which shows the
                    // empty state.
                    ReturnCkxqcj temp = gson.fromJson(result, ReturnCkxqcj.class);
                    // Only the first entry is shown, even when the result set holds several.
                    if (temp.getResultSet().size() > 0) {
                        mScreenStuCkxqcjLayout.setVisibility(View.VISIBLE);
                        mScreen404Image.setVisibility(View.GONE);
                        detail = (Ckxqcj) temp.getResultSet().get(0);
                        Logger.d(detail.toString());
                        mScreenStuCkxqcjXsxhText.setText(detail.getXsxh());
                        mScreenStuCkxqcjBjText.setText(detail.getBj());
                        // Builds the year span from the field, e.g. xn "10" gives "10-11学年". A
                        // non-numeric xn makes parseInt throw into the catch, which shows the
                        // empty state.
                        mScreenStuCkxqcjXnText.setText(CksxCjctivity.this.xn + "-" + (Integer.parseInt(CksxCjctivity.this.xn) + 1) + "学年");
                        // Appends the gender in parentheses only when it is non-empty, e.g. Xm "A"
                        // and Xb "B" give "A(B)", while a null or empty Xb gives just "A".
                        String xmxb = detail.getXm() + (detail.getXb() != null && detail.getXb().length() > 0 ? ("(" + detail.getXb() + ")") : "");
                        mScreenStuCkxqcjXmxbText.setText(xmxb);
                        mScreenStuCkxqcjSxqyText.setText(detail.getQymc());
                        mScreenStuCkxqcjXxpdcjText.setText(detail.getXxcj());
                        mScreenStuCkxqcjSxgccjText.setText(detail.getQycj());
                        mScreenStuCkxqcjZhcjText.setText(detail.getZhcj());
                        mScreenStuCkxqcjBzText.setText(detail.getBz());
                    } else {
                        // An empty result set shows the empty state without a toast, unlike the
                        // catch below.
                        mScreenStuCkxqcjLayout.setVisibility(View.GONE);
                        mScreen404Image.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mScreenStuCkxqcjLayout.setVisibility(View.GONE);
                    mScreen404Image.setVisibility(View.VISIBLE);
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is treated as no data and swaps in the empty state; any other
                // error keeps the current views and only shows the network message.
                if (error instanceof JSONException) {
                    mScreenStuCkxqcjLayout.setVisibility(View.GONE);
                    mScreen404Image.setVisibility(View.VISIBLE);
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String content) {
                return false;
            }
        });
        // Sends the GET request; the result arrives in one of the callbacks above.
        request.send(context, "ksap", mode);
    }

    //加载当前学年
    public void loadCurrentXn() {
        // Sends no xn or usercode; it only asks for the current year, whose code is read from
        // "dm".
        final String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "sx_apply");
        params.put("step", "getCurrentXn");
        params.put("type", "sx_common_list");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);// 创建http请求对象
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {// 请求结果回调
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // A missing "dm" throws here and is caught below, so loadDetail is not called
                    // and the empty state is shown.
                    xn = object.getString("dm");
                    // Chaining here guarantees that loadDetail runs with the year the server
                    // returned, and never with the initial empty xn.
                    loadDetail(xn);
                } catch (Exception e) {
                    e.printStackTrace();
                    mScreenStuCkxqcjLayout.setVisibility(View.GONE);
                    mScreen404Image.setVisibility(View.VISIBLE);
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Unlike loadDetail, a JSONException here only shows a toast and leaves the layout
                // visibility unchanged.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String content) {
                return false;
            }
        });
        request.send(context, "ksap", mode);
    }
}
