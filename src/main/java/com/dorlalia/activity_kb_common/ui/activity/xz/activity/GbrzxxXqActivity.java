/*
 * Shows one detail record for a given term, fetched from the server using values from the starting
 * Intent. onCreate reads the xnxqdm, xnxqmc and yhzh extras, keeping each trimmed value only when
 * it is non-blank, so a missing or blank extra leaves its field null. initView then binds the
 * seven labels and calls loadDetail. loadDetail builds a GET request whose callback parses the
 * body into detail and calls showDetail. A failed request shows a short toast and leaves the
 * labels untouched.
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
import com.dorlalia.activity_kb_common.bean.xz.bean.GbrzxxXqBean;

import network.HttpRequest;

import config.AppConfig;
import config.Logger;

import java.util.HashMap;

/**
 *  描述说明：干部任职详情
 */
public class GbrzxxXqActivity extends ValvotorBtnActivity {
    private TextView accountText, nameText, positionText, mobileText, officePhoneText, remarkText, deptText;
    private Intent intent;
    /**
     * Must hold at least five characters by the time loadDetail runs, as it is split into the xn
     * and xq parameters.
     */
    private String termCode;
    private String termName;
    private String accountNo;
    private Context context;
    private GbrzxxXqBean detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gbrzxxxq);
        context = this;
        tvTitle.setText("干部任职详情");
        HideRightAreaBtn();
        intent = getIntent();
        if (intent != null) {
            // The hasExtra, null and trim checks mean a blank extra is ignored rather than stored
            // as an empty string.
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
        // Runs after the extras are read because loadDetail, called from initView, uses termCode
        // and accountNo straight away.
        initView();
    }
    //加载详情
    private void loadDetail() {
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<>();

        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xz_OriSxzz");
        params.put("step", "getGbrzDetail_xz");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // Example: termCode "12345" sends xn "1234" and xq "5"; a null termCode throws
        // NullPointerException, and one shorter than five characters throws
        // StringIndexOutOfBoundsException.
        params.put("xn", termCode.substring(0, 4));
        params.put("xq", termCode.substring(4, 5));
        // accountNo can still be null here if the yhzh extra was absent or blank.
        params.put("yhzh", accountNo);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("GbrzxxXqActivity", "getxq result = " + result);
                // Only setLenient matters for fromJson; the other builder options affect
                // serialization only.
                Gson gs = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                detail = gs.fromJson(result, GbrzxxXqBean.class);
                // showDetail dereferences detail directly, so a body that Gson parses to null,
                // such as an empty one, would throw there.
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

    private void showDetail() {
        // The account value is wrapped in brackets, so "A1" shows as "[A1]", and a null value
        // shows as "[null]".
        accountText.setText("[" + detail.getYhzh() + "]");
        nameText.setText(detail.getXm());
        positionText.setText(detail.getZwmc());
        mobileText.setText(detail.getGrdh());
        officePhoneText.setText(detail.getSsdh());
        deptText.setText(detail.getSsh());
        remarkText.setText(detail.getBz());


        // Calls equals on getXb(), so that field must be non-null; exactly "女" selects
        // color_xmxg_1, and any other value selects color_xmxg_2.
        if (detail.getXb().equals("女")) {
            nameText.setTextColor(getResources().getColor(R.color.color_xmxg_1));
        } else {
            nameText.setTextColor(getResources().getColor(R.color.color_xmxg_2));
        }
    }

    private void initView() {
        accountText = (TextView) findViewById(R.id.xmdm);
        nameText = (TextView) findViewById(R.id.xmdm_content);
        positionText = (TextView) findViewById(R.id.xmmc_content);
        mobileText = (TextView) findViewById(R.id.xmly_content);
        officePhoneText = (TextView) findViewById(R.id.pzrq_content);
        deptText = (TextView) findViewById(R.id.ssh_content);
        remarkText = (TextView) findViewById(R.id.bz_content);


        // Loading starts only once every label is bound, because showDetail writes to each of
        // them.
        loadDetail();
    }
}
