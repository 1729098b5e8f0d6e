/*
 * Shows one detail record for a given term, loaded from the server with values passed in the
 * starting Intent. onCreate reads the xnxqdm, xnxqmc and yhzh extras, storing each trimmed value
 * only when it is non-blank, so an absent or blank extra leaves its field null. initView binds
 * five labels and calls loadDetail. loadDetail sends a GET request whose callback parses the body
 * into detail and calls showDetail. A failed request only shows a short toast.
 */
package com.dorlalia.activity_kb_common.ui.activity.xz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xz.bean.RdjjfzXqBean;

import network.HttpRequest;

import config.AppConfig;
import config.Logger;

import java.util.HashMap;

/**
 *  描述说明：入党积极分子详情
 */
public class RdjjfzXqActivity extends ValvotorBtnActivity {
    private TextView accountText, nameText, submitDateText, passDateText, opinionText;
    private Intent intent;
    /**
     * Needs at least five characters when loadDetail runs, since it is cut into the xn and xq
     * parameters.
     */
    private String termCode;
    private String termName;
    private String accountNo;
    private Context context;
    private RdjjfzXqBean detail;


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rdjjfzxq);
        context = this;
        tvTitle.setText("入党积极分子详情");
        HideRightAreaBtn();
        intent = getIntent();
        if(intent != null){
            // A blank or missing extra is skipped by these checks instead of being stored as an
            // empty string.
            if (intent.hasExtra("xnxqdm") && intent.getStringExtra("xnxqdm") != null && intent.getStringExtra("xnxqdm").trim().length() > 0) {
                termCode = intent.getStringExtra("xnxqdm").trim();
            }
            if (intent.hasExtra("xnxqmc") && intent.getStringExtra("xnxqmc") != null && intent.getStringExtra("xnxqmc").trim().length() > 0) {
                termName = intent.getStringExtra("xnxqmc").trim();
            }
            if (intent.hasExtra("yhzh") && intent.getStringExtra("yhzh") != null && intent.getStringExtra("yhzh").trim().length() > 0) {
                accountNo = intent.getStringExtra("yhzh").trim();
            }
        }
        // Must run after the extras are read, because loadDetail uses termCode and accountNo
        // immediately.
        initView();
    }
    //加载详情
    private void loadDetail(){
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<>();

        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xz_OriSxzz");
        params.put("step", "getRdjjfzDetail_xz");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // Example: termCode "12345" gives xn "1234" and xq "5"; a null termCode throws
        // NullPointerException, and one under five characters throws
        // StringIndexOutOfBoundsException.
        params.put("xn", termCode.substring(0, 4));
        params.put("xq", termCode.substring(4, 5));
        // May be null here when the yhzh extra was missing or blank.
        params.put("yhzh", accountNo);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("RdjjfzXqActivity", "getxq result = " + result);
                // Of these options only setLenient changes how fromJson parses; the rest apply to
                // serialization.
                Gson gs = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                detail = gs.fromJson(result, RdjjfzXqBean.class);
                // showDetail uses detail without a null check, so a body parsed to null, such as
                // an empty one, would throw there.
                showDetail();

            }

            @Override
            public void callbackError(Exception error) {
                Toast.makeText(context, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        request.sendRequest(context, "XZ", httpMode);
    }
    private void showDetail(){
        // The account value is shown in brackets, so "A1" becomes "[A1]" and a null value becomes
        // "[null]".
        accountText.setText("[" + detail.getYhzh() + "]");
        nameText.setText(detail.getXm());
        submitDateText.setText(detail.getTjrdsqsrq());
        passDateText.setText(detail.getTyrdrq());
        opinionText.setText(detail.getRdyj());


        // equals is called on getXb(), so that value must be non-null; only "女" picks
        // color_xmxg_1, and everything else picks color_xmxg_2.
        if (detail.getXb().equals("女")) {
            nameText.setTextColor(getResources().getColor(R.color.color_xmxg_1));
        } else {
            nameText.setTextColor(getResources().getColor(R.color.color_xmxg_2));
        }
    }
    private void initView(){
        accountText = (TextView) findViewById(R.id.xmdm);
        nameText = (TextView) findViewById(R.id.xmdm_content);
        submitDateText = (TextView) findViewById(R.id.xmmc_content);
        passDateText = (TextView) findViewById(R.id.xmly_content);
        opinionText = (TextView) findViewById(R.id.pzrq_content);

        // Started only after all five labels are bound, since showDetail fills every one of them.
        loadDetail();
    }
}
