/*
 * Home screen for unpaid fees. onCreate sets up the title bar with a refresh text button and a
 * link to the payment history, then calls loadUnpaidList, which GETs action xzjf step getxzf for
 * the current user. The callback clears the fee container, parses the reply into a
 * ReturnSyJfxxList and passes it to showUnpaidList. showUnpaidList shows the tip text and adds one
 * JfxxOption row per item, each with two listeners that open WsjfActivity or WsjfHzActivity for
 * that row's xn and xq. The emptyShown flag is reset before each load and decides whether the
 * empty placeholder appears.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsjf.activity;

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
import com.dorlalia.activity_kb_common.bean.wsjf.ReturnSyJfxxList;
import com.dorlalia.activity_kb_common.bean.wsjf.SyJfxxSet;
import com.dorlalia.activity_kb_common.ui.activity.wsjf.option.JfxxOption;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import listener.DataListener;

import config.AppConfig;

public class WsjfSyActivity extends ValvotorBtnActivity {
    private Context context;

    @Bind(R.id.line)
    TextView line;
    @Bind(R.id.text_wxts)
    TextView text_wxts;
    @Bind(R.id.layout_wsjf_mylayout)
    LinearLayout layout_wsjf_mylayout;
    @Bind(R.id.screen_wsjf_myTextview)
    LinearLayout screen_wsjf_myTextview;
    @Bind(R.id.layout_wsjf_fylayout)
    LinearLayout layout_wsjf_fylayout;
    @Bind(R.id.layut_arr)
    LinearLayout layut_arr;


    /**
     * Read and set only by showUnpaidList, and reset to false by onCreate and by the refresh click
     * before each load.
     */
    private boolean emptyShown = false;
    /**
     * Sent as the funcid extra to all three screens this activity opens. It is never part of this
     * activity's own request.
     */
    private String funcId = "0001";


    /**
     * 加载数据并显示
     */
    private void loadUnpaidList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String,String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xzjf");
        params.put("step", "getxzf");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String r) {
                try {
                    // Cleared before parsing, so a refresh replaces the rows instead of appending
                    // to them, and a failed parse leaves the list empty.
                    layout_wsjf_fylayout.removeAllViews();
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnSyJfxxList returnSyJfxxList = gson.fromJson(r,ReturnSyJfxxList.class);
                    showUnpaidList(returnSyJfxxList);
                } catch (Exception ee) {
                    ee.printStackTrace();
                    ToastUtil.show(context, "返回值有误");
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String r) {
                return false;
            }
        });
        request.execute(context, "wsjf", httpMode);
    }


    private void showUnpaidList(ReturnSyJfxxList returnSyJfxxList){
        // The tip text comes from the same reply and is set even when the result set is empty.
        text_wxts.setText(returnSyJfxxList.getWxts());

        // 交费单view生成
        for (int i = 0; i < returnSyJfxxList.getResultSet().size(); i++) {
            JfxxOption jfxxOption = new JfxxOption(context);
            jfxxOption.setUi((SyJfxxSet) returnSyJfxxList.getResultSet().get(i));
            // Both listeners take xn and xq from the object passed to onResult, cast to SyJfxxSet,
            // rather than from the loop index.
            jfxxOption.setmListener(new DataListener() {
                @Override
                public void onResult(Object o) {
                    SyJfxxSet syjjfxxSet = (SyJfxxSet) o;
                    String schoolYear = syjjfxxSet.getXn();
                    String term = syjjfxxSet.getXq();
                    Intent intent = new Intent(context, WsjfActivity.class);
                    intent.putExtra("xn", schoolYear);
                    intent.putExtra("xq", term);
                    intent.putExtra("funcid", funcId);
                    startActivity(intent);
                }
            });
            jfxxOption.setmListener2(new DataListener() {
                @Override
                public void onResult(Object o) {
                    SyJfxxSet syjjfxxSet = (SyJfxxSet) o;
                    String schoolYear = syjjfxxSet.getXn();
                    String term = syjjfxxSet.getXq();
                    Intent intent = new Intent(context, WsjfHzActivity.class);
                    intent.putExtra("xn", schoolYear);
                    intent.putExtra("xq", term);
                    intent.putExtra("funcid", funcId);
                    startActivity(intent);
                }
            });
            layout_wsjf_fylayout.addView(jfxxOption);
        }

        // 暂无数据提示显示
        if (returnSyJfxxList.getResultSet().isEmpty()) {
            // Trace: a load resets emptyShown to false, so its first empty reply hides the
            // placeholder, sets the flag and hides the line. The placeholder becomes visible only
            // if another empty reply arrives while the flag is still true. A non-empty reply just
            // clears the flag and leaves the visibility of the placeholder and line as they were.
            if (emptyShown) {
                screen_wsjf_myTextview.setVisibility(View.VISIBLE);
            } else {
                screen_wsjf_myTextview.setVisibility(View.GONE);
            }
            emptyShown = true;
            line.setVisibility(View.GONE);
        } else {
            emptyShown = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wsjf_sy);
        context = this;
        HideRight1AreaBtn();
        tvTitle.setText("交费信息");
        ButterKnife.bind(this);

        // 标题栏设置
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setText("刷新");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset so that the next empty reply is handled as the first one.
                emptyShown = false;
                loadUnpaidList();
            }
        });

        // 交费记录
        layut_arr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WsjfLsActivity.class);
                // History opens with blank xn and xq, which WsjfLsActivity sends unchanged in its
                // request.
                intent.putExtra("xn", "");
                intent.putExtra("xq", "");
                intent.putExtra("funcid", funcId);
                startActivity(intent);
            }
        });

        //加载数据
        try {
            // The surrounding catch covers only exceptions thrown while building and starting the
            // request. Errors delivered to the callback are handled there.
            emptyShown = false;
            loadUnpaidList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
