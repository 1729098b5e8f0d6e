/*
 * Detail page for one dynamic message. onCreate reads the "ywid" JSON extra, parses it into
 * NewYwid, and takes systemSource and lcid from its menuid before it sets the title and calls
 * loadDetail. loadDetail posts those values, the raw ywid JSON and current-user fields to the
 * server. Its callback parses the reply as ZdyViewReturn. On success it builds a ZdyKjView from
 * the dataset and adds it to mMyLayout; otherwise it shows mLayout404, with the server message
 * when there is one. lcid and systemSource must be set before loadDetail runs, because its
 * parameters read them. onDestroy releases any view that was built.
 */
package com.dorlalia.activity_kb_common.ui.activity.dyn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.NewYwid;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewReturn;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import config.Logger;
import config.ParamEncoder;

/**
 * 动态消息详情页面
 */
public class DynqTemplateDetailActivity extends ValvotorActivity {
    private ZdyKjView kjView;
    private Context context;
    private String ywidJson = "";
    private Intent intent;
    private NewYwid ywBean;
    private String systemSource = "";
    private String lcid = "";
    private String pendingText = "";

    @Bind(R.id.my_layout)
    LinearLayout mMyLayout;
    @Bind(R.id.myTextview_image)
    ImageView mMyTextviewImage;
    @Bind(R.id.myTextview)
    TextView mMyTextview;
    @Bind(R.id.layout_404)
    LinearLayout mLayout404;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynq_template_one);
        // Binding must come after setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        context = this;
        intent = getIntent();
        if (intent != null) {
            ywidJson = intent.getStringExtra("ywid");
            Gson gson = new GsonBuilder()
                    .setLenient()// json宽松
                    .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                    .serializeNulls() //序列化null
                    .setPrettyPrinting()// 格式化输出
                    .create();
            ywBean = gson.fromJson(ywidJson, NewYwid.class);
            // menuid 形如 x_systemsource_lcid
            String[] menuids = ywBean.getMenuid().split("_");
            systemSource = menuids[1];
            lcid = menuids[2];
        }
        tvTitle.setText(ywBean.getMenuname());

        loadDetail();
    }


    private void loadDetail() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowXerMesDetail";
        Map<String, String> params = new HashMap<>();
        params.put("action", "custommessage");
        params.put("step", "xqerWorkflowXerMesDetail");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // yhzh is the userid after its first underscore, so "s_1001" gives "1001"; with no
        // underscore, indexOf returns -1 and the whole userid is sent.
        params.put("yhzh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        params.put("lcid", lcid);
        params.put("systemsource", systemSource);
        // Sends the whole original ywid JSON rather than the parsed bean, passed through
        // ParamEncoder.
        params.put("ywid",ParamEncoder.encode(ywidJson));

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                // Accepting every response hands all checking to callback.
                return true;
            }

            @Override
            public void callback(String result) {
                Logger.e("TEST", result);

                try {
                    //解析整个json对象
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ZdyViewReturn zvr = gson.fromJson(result, ZdyViewReturn.class);
                    // Success needs a flag of exactly "0" after trimming and a non-empty dataset;
                    // any other reply leads to the 404 layout.
                    if (zvr == null || zvr.getFlag() == null || !zvr.getFlag().trim().equals("0") || zvr.getDataset() == null || zvr.getDataset().size() <= 0) {
                        if (zvr != null && zvr.getMsg() != null && zvr.getMsg().trim().length() > 0) {
                            mMyTextview.setText(zvr.getMsg());
                        }
                        // The 404 layout is shown whether or not a message was set, and the method
                        // returns before any view is built.
                        mLayout404.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        mLayout404.setVisibility(View.GONE);
                    }
                    // The dataset and multisep from the same reply drive the generated controls;
                    // lcid and systemsource are then passed on for the view's own use.
                    kjView = new ZdyKjView(context, zvr.getDataset(), zvr.getMultisep());
                    kjView.setLcid(lcid);
                    kjView.setSystemsource(systemSource);
                    mMyLayout.addView(kjView);
                } catch (Exception e) {
                    // Any parse or view-building exception also falls back to the 404 layout.
                    mLayout404.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // Network or request failures show the same 404 layout as a bad reply.
                mLayout404.setVisibility(View.VISIBLE);
            }
        });
        request.execute(context, "dyn", httpMode);
    }



    @Override
    protected void onDestroy() {
        // kjView stays null unless a successful reply arrived, so the check avoids releasing a
        // view that was never built.
        if (kjView != null) {
            kjView.release();
        }
        super.onDestroy();
    }
}
