/*
 * Shows the tuition record screen for the current student. onCreate binds views, sets the title,
 * hides the right-hand button and starts loadWdxfData. That method sends a GET request built from
 * AppConfig's current user. Its callback passes the response body to showWdxfData, which parses it
 * with Gson, fills four summary text fields and rebuilds the row container as a header row
 * followed by one XfOption per record. Parse, binding and network failures end in toast messages
 * instead of crashing the screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wdxf;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wdxf.bean.WdxfBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wdxf.bean.WdxfLbBean;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wdxf.option.XfOption;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import config.AppConfig;
import config.Logger;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Declaration: 我的学费
 */
public class WdxfActivity extends ValvotorBtnActivity {
    private Context context;
    private String title = "";
    @Bind(R.id.wdxf_text_xh)
    TextView mWdxfTextXh;
    @Bind(R.id.wdxf_text_xm)
    TextView mWdxfTextXm;
    @Bind(R.id.wdxf_text_szbj)
    TextView mWdxfTextSzbj;
    @Bind(R.id.wdxf_text_njzy)
    TextView mWdxfTextNjzy;
    @Bind(R.id.wdxf_layout_bg)
    LinearLayout mWdxfLayoutBg;

    /**
     * If the body is null or malformed, parsing or the following getter calls throw, and the
     * callback's catch reports this with a toast.
     */
    private void showWdxfData(String s) {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
        WdxfLbBean wdxfLbBean = gson.fromJson(s, WdxfLbBean.class);
        mWdxfTextXh.setText(wdxfLbBean.getXh());
        mWdxfTextXm.setText(wdxfLbBean.getXm());
        mWdxfTextSzbj.setText(wdxfLbBean.getSsbj());
        mWdxfTextNjzy.setText(wdxfLbBean.getNjzy());

        // Clearing first means a repeated call replaces the rows instead of appending a second
        // header and duplicate records.
        mWdxfLayoutBg.removeAllViews();
        XfOption xfOption = new XfOption(WdxfActivity.this.context);

        // header row
        WdxfBean bean = new WdxfBean();
        // The header needs a non-blank term code as well as a term name, because XfOption shows
        // the term cell only when both are non-blank; with "0" and "学期" that cell stays visible.
        bean.setXnxqdm("0");
        bean.setXnxqmc("学期");
        bean.setXmmc("费用项目");
        bean.setKfje("扣费金额");
        bean.setJfje("交费金额");
        bean.setSj("记录时间");

        xfOption.setDate(bean);
        mWdxfLayoutBg.addView(xfOption);

        // If resultset is null or empty, the container holds only the header row.
        if (wdxfLbBean.getResultset() != null && wdxfLbBean.getResultset().size() > 0) {
            for (int i = 0; i < wdxfLbBean.getResultset().size(); i++) {
                XfOption xfOptionChild = new XfOption(WdxfActivity.this.context);
                xfOptionChild.setDate(wdxfLbBean.getResultset().get(i));
                mWdxfLayoutBg.addView(xfOptionChild);
            }
        }
    }

    private void loadWdxfData() {
        String httpUrl;
        // The endpoint depends on the logged-in user's service URL, so AppConfig.currentUser must
        // already be set.
        httpUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_ggym");
        params.put("step", "getWdxfcx_hd");
        params.put("xh", AppConfig.getXh());
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(httpUrl);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                // Exceptions from parsing or binding are printed and reported with a toast.
                try {
                    showWdxfData(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "服务器无数据返回");
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException is reported as the server returning no data, and every other
                // error as a network failure.
                if (e instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String str) {
                return true;
            }
        });
        httpRequest.execute(context, "zghydx", httpMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdxf);
        ButterKnife.bind(this); // 谨记绑定资源初始化
        tvTitle.setText("我的学费");
        // The context must be set before loadWdxfData, which passes it to the request, the toasts
        // and each XfOption row.
        this.context = this;

        HideRightAreaBtn();
        loadWdxfData();
    }

}
