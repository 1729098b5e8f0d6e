package com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.FdyPassBean;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.RylbBean;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewReturn;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.AppConfig;
import config.ParamEncoder;
import de.greenrobot.event.EventBus;
import network.HttpRequest;

/**
 * 人员信息: one applicant's record in the 辅导员办事大厅 review list (FdybsdtShActivity's row, or a
 * ConcernMenuAdapter message). The record is shown read-only the way the other review screens look
 * at it (action lcid, step xqerWorkflowLookSqShDetail, the row's hidekey); 审核 and 退回 open
 * ShTjActivity for this one person, fetching the operation template first when the flow has one
 * ("czmb" "1"), as FdybsdtShActivity does for its selection. 退回 shows only with thflag "1".
 */
public class RyxxActivity extends ValvotorActivity {
    private Context activityContext;
    private LinearLayout formLayout;
    private TextView emptyView;
    private ZdyKjView formView;
    private final Gson gson = new Gson();
    private RylbBean person;
    private String lcid = "";
    private String systemSource = "";
    private String templateFlag = "0";
    private String multiSep = ",";
    private String groupCode = "";
    private String thFlag = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ryxx);
        activityContext = this;
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        lcid = valueOf(intent.getStringExtra("lcid"), "");
        systemSource = valueOf(intent.getStringExtra("systemsource"), "");
        templateFlag = valueOf(intent.getStringExtra("czmb"), "0");
        multiSep = valueOf(intent.getStringExtra("multisep"), ",");
        groupCode = valueOf(intent.getStringExtra("groupcode"), "");
        thFlag = valueOf(intent.getStringExtra("thflag"), "0");
        tvTitle.setText(valueOf(intent.getStringExtra("title"), "人员信息"));
        person = gson.fromJson(intent.getStringExtra("ryxx"), RylbBean.class);
        formLayout = (LinearLayout) findViewById(R.id.ryxx_layout);
        emptyView = (TextView) findViewById(R.id.ryxx_nodata);
        View returnButton = findViewById(R.id.ryxx_th);
        returnButton.setVisibility("1".equals(thFlag) ? View.VISIBLE : View.GONE);
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShTj("th", "0", "");
            }
        });
        findViewById(R.id.ryxx_sh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(templateFlag)) {
                    loadTemplate();
                } else {
                    openShTj("sh", "0", "");
                }
            }
        });
        loadRecord();
    }

    private static String valueOf(String value, String fallback) {
        return value == null ? fallback : value;
    }

    private void loadRecord() {
        formLayout.removeAllViews();
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("systemsource", systemSource);
        params.put("action", lcid);
        params.put("step", "xqerWorkflowLookSqShDetail");
        params.put("hidekey", ParamEncoder.encode(gson.toJson(person.getHidkey())));
        params.put("dataset", "");
        HttpRequest request = new HttpRequest(activityContext);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String json) {
                try {
                    Gson parser = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ZdyViewReturn record = parser.fromJson(json, ZdyViewReturn.class);
                    if (record != null && record.getFlag() != null && record.getFlag().trim().equals("0")
                            && record.getDataset() != null && record.getDataset().size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        formView = new ZdyKjView(activityContext, record.getDataset(), record.getMultisep());
                        formView.setLcid(lcid);
                        formView.setSystemsource(systemSource);
                        formLayout.addView(formView);
                    } else {
                        if (record != null && record.getMsg() != null && record.getMsg().trim().length() > 0) {
                            emptyView.setText(record.getMsg());
                        }
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    emptyView.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean validate(String json) {
                return true;
            }
        });
        request.execute(activityContext, "zdy", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    /**
     * The flow's operation template for this record (FdybsdtShActivity.openShTemplate's request for one
     * selected row); the reply goes to ShTjActivity unchanged as czmb.
     */
    private void loadTemplate() {
        Map<String, Object> dataset = new HashMap<>();
        dataset.put("hidekey", person.getHidkey());
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("dataset", ParamEncoder.encode(gson.toJson(dataset)));
        params.put("lcid", lcid);
        params.put("systemsource", systemSource);
        params.put("action", "dynsh");
        params.put("step", "xqerWorkflowShOpTemplate");
        HttpRequest request = new HttpRequest(activityContext);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowShOpTemplate");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String json) {
                openShTj("sh", "1", json);
            }

            @Override
            public void callbackError(Exception error) {
            }

            @Override
            public boolean validate(String json) {
                return false;
            }
        });
        request.execute(activityContext, "lclb", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    private void openShTj(String type, String templateGiven, String template) {
        List<RylbBean> selected = new ArrayList<RylbBean>();
        selected.add(person);
        Intent intent = new Intent(activityContext, ShTjActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("multisep", multiSep);
        intent.putExtra("sfymb", templateGiven);
        intent.putExtra("czmb", template);
        intent.putExtra("ry", gson.toJson(selected));
        intent.putExtra("systemsource", systemSource);
        intent.putExtra("lcid", lcid);
        intent.putExtra("thflag", thFlag);
        intent.putExtra("groupcode", groupCode);
        startActivity(intent);
    }

    /**
     * ShTjActivity reports a finished 审核/退回: this record is done, so the screen closes.
     */
    public void onEventMainThread(FdyPassBean event) {
        if (event != null && "ShTjActivity".equals(event.getTab())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (formView != null) {
            formView.release();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
