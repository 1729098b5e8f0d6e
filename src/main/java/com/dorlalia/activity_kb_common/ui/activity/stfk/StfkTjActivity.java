package com.dorlalia.activity_kb_common.ui.activity.stfk;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.StfkzrBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.AppConfig;
import network.HttpRequest;

/**
 * 随堂反馈 of one lesson for the student (the older flow: jxgc StfkzrActivity's 反馈/查看 button; extras
 * kcdm, kcmc, bjdm, jsdm, jsxm, zc, xinq, jc, rq, xnxq): the lesson's questions with the student's
 * answers, from the detail step that screen uses (stfk / obtain_mx_stu_detail). The step that submits
 * answers in this older flow is not named anywhere in the code (the newer StfkTjNewActivity uses
 * submitStfkByStu of another API), so answers are shown, not sent.
 */
public class StfkTjActivity extends ValvotorBtnActivity {

    private Context context;
    private List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;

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
        ((TextView) findViewById(R.id.info_list_head)).setText(getIntent().getStringExtra("kcmc") + "  "
                + getIntent().getStringExtra("rq") + " 第" + getIntent().getStringExtra("jc") + "节  "
                + getIntent().getStringExtra("jsxm"));
        adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "detail"}, new int[]{android.R.id.text1, android.R.id.text2});
        ((ListView) findViewById(R.id.info_list_view)).setAdapter(adapter);
        loadDetail();
    }

    private void loadDetail() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "stfk");
        params.put("step", "obtain_mx_stu_detail");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("yhzh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1));
        params.put("kcdm", getIntent().getStringExtra("kcdm"));
        params.put("skbjdm", getIntent().getStringExtra(getClassKey()));
        params.put("jsdm", getIntent().getStringExtra("jsdm"));
        params.put("zc", getIntent().getStringExtra("zc"));
        params.put("xq", getIntent().getStringExtra(getWeekdayKey()));
        params.put("jc", getIntent().getStringExtra("jc"));
        params.put("rq", getIntent().getStringExtra("rq").replaceAll("-", "/"));
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                rows.clear();
                try {
                    StfkzrBean bean = new Gson().fromJson(result, StfkzrBean.class);
                    if (bean.getStfkdetail() != null) {
                        for (StfkzrBean.StfkdetailBean question : bean.getStfkdetail()) {
                            Map<String, String> row = new HashMap<>();
                            row.put("title", question.getWtms());
                            String answer = question.getXzjg() != null && question.getXzjg().length() > 0 ? question.getXzjg() : question.getWdtjg();
                            row.put("detail", answer == null || answer.length() == 0 ? "未反馈" : answer);
                            rows.add(row);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
                findViewById(R.id.info_list_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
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
        request.send(context, "ssj", mode);
    }
}
