package com.dorlalia.activity_kb_common.ui.activity.zspj;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.zspj.bean.EjzbSetBeanTj;
import com.dorlalia.activity_kb_common.bean.zspj.bean.XxSetBean;
import com.dorlalia.activity_kb_common.bean.zspj.bean.YjzbSetBean;
import com.dorlalia.activity_kb_common.bean.zspj.bean.YjzbSetBeanTj;
import com.dorlalia.activity_kb_common.bean.zspj.bean.ZspjEjzbSetBean;
import com.dorlalia.activity_kb_common.bean.zspj.bean.ZspjEvent;
import com.dorlalia.activity_kb_common.bean.zspj.bean.ZspjPjtm;
import com.dorlalia.activity_kb_common.bean.zspj.bean.ZspjResultSetBean;
import com.dorlalia.activity_kb_common.bean.zspj.bean.ZspjTjJson;
import com.dorlalia.activity_kb_common.bean.zspj.bean.ZspjZztjJson;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.evaluation.adapter.ZspjResultAdapter;
import config.AppConfig;
import de.greenrobot.event.EventBus;
import network.HttpRequest;

/**
 * 评价 of one course and teacher (ZspjActivity / ZspjLsActivity: ZT, PJZT, xnxq, pjlcdm, kcdm, jsdm,
 * pjlxdm, pjztdm, kcmc, skbjdm): the indicators (oriZspjJava getJxpjZb) in ZspjResultAdapter, answered
 * when ZT is "0" and sent as a ZspjZztjJson (submitJxpj); a saved evaluation reloads ZspjActivity.
 */
public class ZspjPjActivity extends ValvotorBtnActivity implements ZspjResultAdapter.ResultCallback {

    private Context context;
    private ZspjResultAdapter adapter;
    private ZspjPjtm pjtm;
    private boolean editable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        context = this;
        String kcmc = getIntent().getStringExtra("kcmc");
        tvTitle.setText(kcmc != null ? kcmc : "评价");
        HideRightAreaBtn();
        editable = "0".equals(getIntent().getStringExtra("ZT"));
        TextView head = (TextView) findViewById(R.id.info_list_head);
        String pjzt = getIntent().getStringExtra("PJZT");
        head.setText((pjzt != null ? pjzt : "") + "\n" + (editable ? "未评价" : "已评价"));
        adapter = new ZspjResultAdapter(context, this, editable ? "0" : "1");
        ((ListView) findViewById(R.id.info_list_view)).setAdapter(adapter);
        Button submit = (Button) findViewById(R.id.info_list_button);
        submit.setText("提交");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitEvaluation();
            }
        });
        loadIndicators();
    }

    private Map<String, String> params(String step) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriZspjJava");
        params.put("step", step);
        return params;
    }

    private void loadIndicators() {
        Map<String, String> params = params("getJxpjZb");
        for (String key : new String[]{"xnxq", "pjlcdm", "kcdm", "jsdm", "pjlxdm", "pjztdm", "skbjdm"}) {
            params.put(key, getIntent().getStringExtra(key));
        }
        send(params, new Reply() {
            @Override
            void onReply(String json) {
                pjtm = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(json, ZspjPjtm.class);
                boolean empty = pjtm.getResultSet() == null || pjtm.getResultSet().isEmpty();
                adapter.setResults(pjtm.getZt(), pjtm.getResultSet());
                findViewById(R.id.info_list_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
                findViewById(R.id.info_list_button).setVisibility(editable && !empty ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** The answer of one indicator by its kind (1 single, 2 score, 3 multiple, 4 text), "" when none. */
    private static String answer(ZspjEjzbSetBean ejzb) {
        if ("2".equals(ejzb.getEjzbtx())) {
            return ejzb.getTkjg() == null ? "" : ejzb.getTkjg().trim();
        } else if ("4".equals(ejzb.getEjzbtx())) {
            return ejzb.getWdjg() == null ? "" : ejzb.getWdjg().trim();
        }
        String chosen = "";
        if (ejzb.getXxSet() != null) {
            for (XxSetBean xx : ejzb.getXxSet()) {
                if ("1".equals(xx.getIsxz())) {
                    chosen += (chosen.length() > 0 ? "," : "") + xx.getXuanxdm();
                }
            }
        }
        return chosen;
    }

    private void submitEvaluation() {
        if (pjtm == null || pjtm.getResultSet() == null) {
            return;
        }
        List<ZspjTjJson> pjnrSet = new ArrayList<>();
        for (ZspjResultSetBean part : pjtm.getResultSet()) {
            List<YjzbSetBeanTj> yjzbSet = new ArrayList<>();
            for (YjzbSetBean yjzb : part.getYjzbSet()) {
                List<EjzbSetBeanTj> ejzbSet = new ArrayList<>();
                for (ZspjEjzbSetBean ejzb : yjzb.getEjzbSet()) {
                    String value = answer(ejzb);
                    if (value.length() == 0 && !"4".equals(ejzb.getEjzbtx())) {
                        ToastUtil.show(context, ejzb.getEjzbmc() + ("2".equals(ejzb.getEjzbtx()) ? "数据不能为空" : "还未作出选择"));
                        return;
                    }
                    EjzbSetBeanTj tj = new EjzbSetBeanTj();
                    tj.setEjzbdm(ejzb.getEjzbdm());
                    tj.setEjzbtx(ejzb.getEjzbtx());
                    tj.setEjzbpjjg(value);
                    ejzbSet.add(tj);
                }
                YjzbSetBeanTj yjTj = new YjzbSetBeanTj();
                yjTj.setYjzbdm(yjzb.getYjzbdm());
                yjTj.setEjzbSet(ejzbSet);
                yjzbSet.add(yjTj);
            }
            ZspjTjJson partTj = new ZspjTjJson();
            partTj.setPjfsdm(part.getPjfsdm());
            partTj.setYjzbSet(yjzbSet);
            pjnrSet.add(partTj);
        }
        ZspjZztjJson all = new ZspjZztjJson();
        all.setUserid(AppConfig.currentUser.userid);
        all.setUsertype(AppConfig.currentUser.usertype);
        all.setXnxq(getIntent().getStringExtra("xnxq"));
        all.setPjlcdm(getIntent().getStringExtra("pjlcdm"));
        all.setKcdm(getIntent().getStringExtra("kcdm"));
        all.setJsdm(getIntent().getStringExtra("jsdm"));
        all.setPjlxdm(getIntent().getStringExtra("pjlxdm"));
        all.setPjztdm(getIntent().getStringExtra("pjztdm"));
        all.setSkbjdm(getIntent().getStringExtra("skbjdm"));
        all.setPjnrSet(pjnrSet);
        Map<String, String> params = params("submitJxpj");
        params.put("pjnr", new Gson().toJson(all));
        send(params, new Reply() {
            @Override
            void onReply(String json) throws JSONException {
                JSONObject result = new JSONObject(json);
                if ("1".equals(result.optString("flag"))) {
                    ToastUtil.show(context, "提交成功");
                    EventBus.getDefault().post(new ZspjEvent("1", "ZspjPjActivity"));
                    finish();
                } else {
                    ToastUtil.show(context, result.has("msg") ? result.getString("msg") : "提交失败");
                }
            }
        });
    }

    private abstract static class Reply {
        abstract void onReply(String json) throws Exception;
    }

    private void send(Map<String, String> params, final Reply reply) {
        HttpRequest request = new HttpRequest(context);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String json) {
                return false;
            }

            @Override
            public void callback(String json) {
                try {
                    reply.onReply(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "数据解析失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception err) {
                if (err instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(context, "jxpj", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
