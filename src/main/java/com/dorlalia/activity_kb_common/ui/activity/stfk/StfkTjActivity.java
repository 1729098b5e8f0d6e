package com.dorlalia.activity_kb_common.ui.activity.stfk;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.StfkzrBean;
import com.dorlalia.activity_kb_common.bean.stfk.module.WtItem;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.lorbelor.adapter.TjAdapter;
import config.AppConfig;
import network.HttpRequest;

/**
 * 随堂反馈 of one lesson for the student (jxgc StfkzrActivity's 反馈/查看 button, LsStfkActivity's history
 * rows; extras kcdm, kcmc, bjdm, jsdm, jsxm, zc, xinq, jc, rq, xnxq, state): the lesson's questions
 * (stfk / obtain_mx_stu_detail) in TjAdapter, answered and sent back as stfkdetail (submit_mx_stu),
 * unless state is "0" (a lesson of the history, shown only).
 */
public class StfkTjActivity extends ValvotorBtnActivity {

    private Context context;
    private List<StfkzrBean.StfkdetailBean> details = new ArrayList<>();
    private ArrayList<WtItem> questions = new ArrayList<>();
    private TjAdapter adapter;
    private boolean editable;

    /**
     * The extra names of the class code and the weekday (this screen gets bjdm / xinq; the
     * 修改 screen gets skbjdm / xq).
     */
    protected String getClassKey() {
        return "bjdm";
    }

    protected String getWeekdayKey() {
        return "xinq";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        context = this;
        HideRightAreaBtn();
        tvTitle.setText("随堂反馈");
        editable = !"0".equals(getIntent().getStringExtra("state"));
        ((TextView) findViewById(R.id.info_list_head)).setText(getIntent().getStringExtra("kcmc") + "  "
                + getIntent().getStringExtra("rq") + " 第" + getIntent().getStringExtra("jc") + "节  "
                + getIntent().getStringExtra("jsxm"));
        adapter = new TjAdapter(this);
        ((ListView) findViewById(R.id.info_list_view)).setAdapter(adapter);
        Button submit = (Button) findViewById(R.id.info_list_button);
        submit.setText("提交");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAnswers();
            }
        });
        loadDetail();
    }

    /** The lesson's parameters, as the detail step takes them. */
    private Map<String, String> lessonParams(String step) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "stfk");
        params.put("step", step);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("yhzh", AppConfig.getXh());
        params.put("kcdm", getIntent().getStringExtra("kcdm"));
        params.put("skbjdm", getIntent().getStringExtra(getClassKey()));
        params.put("jsdm", getIntent().getStringExtra("jsdm"));
        params.put("zc", getIntent().getStringExtra("zc"));
        params.put("xq", getIntent().getStringExtra(getWeekdayKey()));
        params.put("jc", getIntent().getStringExtra("jc"));
        params.put("rq", getIntent().getStringExtra("rq").replaceAll("-", "/"));
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        return params;
    }

    private void loadDetail() {
        HttpRequest request = request(lessonParams("obtain_mx_stu_detail"), "GET", new Reply() {
            @Override
            public void onReply(String result) throws Exception {
                details.clear();
                questions.clear();
                StfkzrBean bean = new Gson().fromJson(result, StfkzrBean.class);
                if (bean.getStfkdetail() != null) {
                    details.addAll(bean.getStfkdetail());
                }
                for (StfkzrBean.StfkdetailBean question : details) {
                    String answer = "2".equals(question.getWtlx()) ? question.getWdtjg() : question.getXzjg();
                    questions.add(new WtItem(question.getId(), question.getSxh(), question.getZt(), question.getWtlx(),
                            question.getWtms(), question.getXx(), answer == null ? "" : answer, question.getSetupid(), editable));
                }
                adapter.setItems(questions);
                findViewById(R.id.info_list_empty).setVisibility(questions.isEmpty() ? View.VISIBLE : View.GONE);
                findViewById(R.id.info_list_button).setVisibility(editable && !questions.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        request.send(context, "ssj", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    /** Sends each question with its answer: the chosen flags as xzjg, a text answer as wdtjg. */
    private void submitAnswers() {
        for (int i = 0; i < questions.size(); i++) {
            String answer = questions.get(i).getCheckedStr();
            if (!"2".equals(questions.get(i).getWtlx()) && !answer.contains("1")) {
                ToastUtil.show(context, "第" + (i + 1) + "题还未作出选择");
                return;
            }
            StfkzrBean.StfkdetailBean detail = details.get(i);
            if ("2".equals(detail.getWtlx())) {
                detail.setWdtjg(answer);
            } else {
                detail.setXzjg(answer);
            }
        }
        Map<String, String> params = lessonParams("submit_mx_stu");
        params.put("xnxq", getIntent().getStringExtra("xnxq"));
        params.put("stfkdetail", new Gson().toJson(details));
        HttpRequest request = request(params, "POST", new Reply() {
            @Override
            public void onReply(String result) throws Exception {
                JSONObject json = new JSONObject(result);
                ToastUtil.show(context, json.getString("MSG"));
                if (json.getBoolean("SUCCESS")) {
                    finish();
                }
            }
        });
        request.send(context, "stfk", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    private interface Reply {
        void onReply(String result) throws Exception;
    }

    private HttpRequest request(Map<String, String> params, String method, final Reply reply) {
        HttpRequest request = new HttpRequest(context);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod(method);
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    reply.onReply(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "数据获取失败，请稍后重试");
                }
            }

            @Override
            public void callbackError(Exception error) {
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        return request;
    }
}
