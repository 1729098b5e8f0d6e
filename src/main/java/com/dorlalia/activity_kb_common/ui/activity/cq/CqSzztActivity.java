package com.dorlalia.activity_kb_common.ui.activity.cq;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.cq.bean.CqRyBean;
import com.dorlalia.activity_kb_common.bean.cq.bean.CqXqBean;
import com.dorlalia.activity_kb_common.bean.cq.bean.CqXsBean;
import com.dorlalia.activity_kb_common.bean.cq.bean.CqXsList;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.EventXsqjBean;
import com.dorlalia.activity_kb_common.ui.activity.cq.adapter.CqSzztAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * 设置状态 of a check-in task (CqXqActivity's text_szzt; extras taskid, targetid, zdrq and the encoded
 * rwdm, qdsj): the task's people (rwpz step getGlryXsZqztList, all of them: zt qtry) in CqSzztAdapter,
 * the states of the task's ztdic (getRwpzCqXq); the ticked people get the picked state (getRwpzSzztTj),
 * then the list reloads and CqXqActivity is told to reload its counts.
 */
public class CqSzztActivity extends ValvotorBtnActivity implements CqSzztAdapter.CheckListener {

    private Context context;
    private String taskId;
    private String targetId;
    private String zdrq;
    private CqSzztAdapter adapter;
    private View emptyView;
    private final List<CqRyBean> states = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        context = this;
        HideRightAreaBtn();
        tvTitle.setText("设置状态");
        taskId = getIntent().getStringExtra("taskid");
        targetId = getIntent().getStringExtra("targetid");
        zdrq = getIntent().getStringExtra("zdrq");
        ((TextView) findViewById(R.id.info_list_head)).setText(ParamEncoder.decode(getIntent().getStringExtra("rwdm"))
                + "\n" + ParamEncoder.decode(getIntent().getStringExtra("qdsj"))
                + (zdrq != null && zdrq.length() > 0 ? "\n" + zdrq : ""));
        emptyView = findViewById(R.id.info_list_empty);
        adapter = new CqSzztAdapter(context, this);
        ((ListView) findViewById(R.id.info_list_view)).setAdapter(adapter);
        Button button = (Button) findViewById(R.id.info_list_button);
        button.setText("设置状态");
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickState();
            }
        });
        loadStates();
        loadPeople();
    }

    private Map<String, String> taskParams(String step) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "rwpz");
        params.put("step", step);
        params.put("dm", taskId);
        params.put("targetid", targetId);
        params.put("zdrq", zdrq);
        return params;
    }

    private HttpRequest request(Map<String, String> params, String method, HttpRequest.ResponseCallback callback) {
        HttpRequest request = new HttpRequest(context);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod(method);
        request.setCallback(callback);
        return request;
    }

    /** The task's states (its ztdic), which the picker offers; qtry (everyone to sign in) is no state. */
    private void loadStates() {
        request(taskParams("getRwpzCqXq"), "GET", new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String msg) {
                return false;
            }

            @Override
            public void callback(String msg) {
                try {
                    CqXqBean bean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create()
                            .fromJson(msg, CqXqBean.class);
                    states.clear();
                    for (CqRyBean state : bean.getZtdic()) {
                        if (!"qtry".equals(state.getKey())) states.add(state);
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                } else {
                    ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
                }
            }
        }).execute(context, "tksq", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    private void loadPeople() {
        Map<String, String> params = taskParams("getGlryXsZqztList");
        params.put("zt", "qtry");
        params.put("currentPage", "1");
        params.put("pageSize", "1000");
        params.put("content", "");
        request(params, "GET", new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String response) {
                try {
                    Logger.d(response);
                    CqXsList list = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create()
                            .fromJson(response, CqXsList.class);
                    if (list != null && list.getResultSet() != null && list.getResultSet().size() > 0) {
                        adapter.setItems(list.getResultSet());
                        emptyView.setVisibility(View.GONE);
                    } else {
                        adapter.clearItems();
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
                if (error instanceof JSONException) {
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                } else {
                    ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
                }
            }
        }).execute(context, "tksq", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    @SuppressWarnings("unchecked")
    private void pickState() {
        final List<CqXsBean> checked = adapter.getCheckedItems();
        if (checked.isEmpty()) {
            ToastUtil.show(context, "请先选择人员");
            return;
        }
        List<String> labels = new ArrayList<>();
        for (CqRyBean state : states) labels.add(state.getLable());
        new ListPickerDialog(labels, context, new OnItemClickListener() {
            @Override
            public void onItemClick(int option) {
                saveState(checked, states.get(option).getKey());
            }
        }, 1, "").show();
    }

    private void saveState(List<CqXsBean> checked, String zt) {
        List<String> yhzhs = new ArrayList<>();
        for (CqXsBean bean : checked) yhzhs.add(bean.getYhzh());
        Map<String, String> params = taskParams("getRwpzSzztTj");
        params.put("zt", zt);
        params.put("yhzhs", TextUtils.join(",", yhzhs));
        request(params, "POST", new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String json) {
                return true;
            }

            @Override
            public void callback(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("state") && jsonObject.getString("state").trim().equals("1")) {
                        ToastUtil.show(context, "设置成功");
                        EventBus.getDefault().post(new EventXsqjBean("CqXqActivity", "1"));
                        loadPeople();
                    } else if (jsonObject.has("msg") && jsonObject.getString("msg").trim().length() > 0) {
                        ToastUtil.show(context, jsonObject.getString("msg").trim());
                    } else {
                        ToastUtil.show(context, "设置失败");
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "设置失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
            }
        }).execute(context, "zdy", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
