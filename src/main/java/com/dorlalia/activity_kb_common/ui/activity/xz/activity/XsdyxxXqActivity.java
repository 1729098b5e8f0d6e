package com.dorlalia.activity_kb_common.ui.activity.xz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xz.bean.XsdyxxXqBean;

import network.HttpRequest;

import config.AppConfig;

import java.util.HashMap;

/**
 *  描述说明：学生党员详情 (opened by XsdyxxActivity with xnxqdm, xnxqmc, yhzh): xz_OriSxzz getXsdyDetail_xz,
 *  sent as the module's other details (getRdjjfzDetail_xz, getGbrzDetail_xz) are.
 */
public class XsdyxxXqActivity extends ValvotorBtnActivity {
    private TextView accountText, nameText, joinDateText, fullDateText, onTimeText, remarkText;
    private String termCode;
    private String accountNo;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xsdyxxxq);
        context = this;
        tvTitle.setText("学生党员详情");
        HideRightAreaBtn();
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getStringExtra("xnxqdm") != null && intent.getStringExtra("xnxqdm").trim().length() > 0) {
                termCode = intent.getStringExtra("xnxqdm").trim();
            }
            if (intent.getStringExtra("yhzh") != null && intent.getStringExtra("yhzh").trim().length() > 0) {
                accountNo = intent.getStringExtra("yhzh").trim();
            }
        }
        accountText = (TextView) findViewById(R.id.xsdy_yhzh);
        nameText = (TextView) findViewById(R.id.xsdy_xm);
        joinDateText = (TextView) findViewById(R.id.xsdy_rdrq);
        fullDateText = (TextView) findViewById(R.id.xsdy_zzrq);
        onTimeText = (TextView) findViewById(R.id.xsdy_sfaqzz);
        remarkText = (TextView) findViewById(R.id.xsdy_bz);
        loadDetail();
    }

    private void loadDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xz_OriSxzz");
        params.put("step", "getXsdyDetail_xz");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // 20231 goes out as xn=2023, xq=1, as the list that opens this screen sends it.
        params.put("xn", termCode.substring(0, 4));
        params.put("xq", termCode.substring(4, 5));
        params.put("yhzh", accountNo);
        HttpRequest request = new HttpRequest(context);
        request.setUrl(AppConfig.currentUser.serviceUrl + "wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                XsdyxxXqBean detail = new GsonBuilder().setLenient().create().fromJson(result, XsdyxxXqBean.class);
                accountText.setText("[" + detail.getYhzh() + "]");
                nameText.setText(detail.getXm());
                joinDateText.setText("入党日期：" + detail.getRdrq());
                fullDateText.setText("转正日期：" + detail.getZzrq());
                onTimeText.setText("是否按期转正：" + detail.getSfaqzz());
                remarkText.setText("备注：" + detail.getBz());
                nameText.setTextColor(getResources().getColor("女".equals(detail.getXb()) ? R.color.color_xmxg_1 : R.color.color_xmxg_2));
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
        request.sendRequest(context, "XZ", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
