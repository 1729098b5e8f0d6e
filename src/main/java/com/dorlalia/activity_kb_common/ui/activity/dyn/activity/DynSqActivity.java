package com.dorlalia.activity_kb_common.ui.activity.dyn.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.dyn.bean.ReturnBean;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewReturn;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;

/**
 * 申请 form of a workflow (DynSqListActivity with lcid, systemsource, sfqz, menuname; DynQztjActivity
 * with lcid, systemsource and the precondition values as dataset): loads the form (dyn step
 * xqerWorkflowSqTemplate) into a ZdyKjView and submits the precondition and form values
 * (xqerWorkflowSubmitSq); flag "0" is success, after which the screen closes and the list reloads.
 */
public class DynSqActivity extends ValvotorBtnActivity {

    private Context context;
    private String lcid;
    private String systemsource;
    private String conditions;
    private ZdyKjView zdyView;
    private LinearLayout formLayout;
    private TextView emptyView;
    private View submitView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyn_sq);
        context = this;
        HideRightAreaBtn();
        lcid = getIntent().getStringExtra("lcid");
        systemsource = getIntent().getStringExtra("systemsource");
        conditions = getIntent().getStringExtra("dataset");
        String menuName = getIntent().getStringExtra("menuname");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "申请");
        formLayout = (LinearLayout) findViewById(R.id.my_layout);
        emptyView = (TextView) findViewById(R.id.myTextview);
        submitView = findViewById(R.id.text_tj);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zdyView != null && zdyView.validateInput()) {
                    zdyView.collectData(new ZdyKjView.OnSubmitListener() {
                        @Override
                        public void onSubmit(Map<String, String> formValue) {
                            submit(formValue);
                        }
                    });
                }
            }
        });
        loadForm();
    }

    private Map<String, String> params(String step) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "dyn");
        map.put("step", step);
        map.put("lcid", lcid);
        map.put("systemsource", systemsource);
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("yhzh", AppConfig.getXh());
        return map;
    }

    private void loadForm() {
        Map<String, String> map = params("xqerWorkflowSqTemplate");
        map.put("dataset", conditions != null ? conditions : "");
        HttpRequest request = new HttpRequest(context);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowSqTemplate");
        request.setParams(map);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    ZdyViewReturn viewReturn = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create()
                            .fromJson(result, ZdyViewReturn.class);
                    if (viewReturn != null && viewReturn.getFlag() != null && viewReturn.getFlag().trim().equals("0")
                            && viewReturn.getDataset() != null && viewReturn.getDataset().size() > 0) {
                        zdyView = new ZdyKjView(context, viewReturn.getDataset(), viewReturn.getMultisep());
                        zdyView.setLcid(lcid);
                        zdyView.setSystemsource(systemsource);
                        formLayout.addView(zdyView);
                        emptyView.setVisibility(View.GONE);
                        submitView.setVisibility(View.VISIBLE);
                    } else {
                        if (viewReturn != null && viewReturn.getMsg() != null && viewReturn.getMsg().trim().length() > 0) {
                            emptyView.setText(viewReturn.getMsg());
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
            public boolean validate(String jsonString) {
                return true;
            }
        });
        request.sendRequest(context, "dyn", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    private void submit(Map<String, String> formValue) {
        Map<String, String> values = new LinkedHashMap<>();
        if (conditions != null && conditions.trim().length() > 0) {
            Map<String, String> given = new Gson().fromJson(conditions, new TypeToken<Map<String, String>>() {}.getType());
            values.putAll(given);
        }
        values.putAll(formValue);
        Map<String, String> map = params("xqerWorkflowSubmitSq");
        map.put("dataset", new Gson().toJson(values));
        HttpRequest request = new HttpRequest(context);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowSubmitSq");
        request.setParams(map);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    ReturnBean returnBean = new Gson().fromJson(result, ReturnBean.class);
                    final boolean done = returnBean.getFlag().equals("0");
                    CustomDialog dialog = new CustomDialog.Builder(context).setMessage(done ? "提交成功" : returnBean.getMsg())
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    if (done) finish();
                                }
                            }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                } catch (Exception e) {
                    ToastUtil.show(context, "服务器异常");
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.send(context, "sxkq", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    @Override
    protected void onDestroy() {
        if (zdyView != null) {
            zdyView.release();
        }
        super.onDestroy();
    }
}
