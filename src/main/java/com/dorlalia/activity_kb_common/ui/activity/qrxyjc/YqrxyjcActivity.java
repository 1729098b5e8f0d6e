package com.dorlalia.activity_kb_common.ui.activity.qrxyjc;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.JsonKcSet;
import com.dorlalia.activity_kb_common.bean.ReturnXyjclbJson;
import com.dorlalia.activity_kb_common.bean.SQZHYXBJBY.bean.BaseResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import network.HttpRequest;

/**
 * 确认学业进程 (menu qrxyjc): the student's academic progress of the current term (action qrxyjc,
 * getXyjclb: ReturnXyjclbJson's term, period and courses) and, while djflag is not "1", 确认 (qrXyjc with
 * the term), after which the progress is asked again.
 */
public class YqrxyjcActivity extends ValvotorBtnActivity {

    private ReturnXyjclbJson progress;
    private TextView head;
    private Button confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "确认学业进程");
        head = (TextView) findViewById(R.id.info_list_head);
        confirm = (Button) findViewById(R.id.info_list_button);
        confirm.setText("确认学业进程");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmProgress();
            }
        });
        loadProgress();
    }

    private Map<String, String> params(String step) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "qrxyjc");
        params.put("step", step);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("xh", AppConfig.getXh());
        return params;
    }

    private void send(Map<String, String> params, final Reply reply) {
        HttpRequest request = new HttpRequest(this);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                reply.read(result);
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {
                Toast.makeText(YqrxyjcActivity.this, error instanceof JSONException ? "暂无数据" : "当前网络连接不可用，请检查网络设置！",
                        Toast.LENGTH_SHORT).show();
            }
        });
        request.loadNoCache(this, "qrxyjc", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    private interface Reply {
        void read(String result);
    }

    private void loadProgress() {
        send(params("getXyjclb"), new Reply() {
            @Override
            public void read(String result) {
                progress = new Gson().fromJson(result, ReturnXyjclbJson.class);
                List<String> courses = new ArrayList<>();
                if (progress != null && progress.getKcSet() != null) {
                    for (JsonKcSet course : progress.getKcSet()) {
                        courses.add(course.getKcmc() + (course.getKcdm() == null ? "" : "（" + course.getKcdm() + "）"));
                    }
                }
                boolean none = progress == null || progress.getXnxqdm() == null;
                boolean done = !none && "1".equals(progress.getDjflag());
                head.setText(none ? "" : progress.getXnxqmc() + "\n" + progress.getKssj() + " 至 " + progress.getJssj() + (done ? "（已确认）" : ""));
                ((ListView) findViewById(R.id.info_list_view)).setAdapter(new ArrayAdapter<String>(YqrxyjcActivity.this,
                        android.R.layout.simple_list_item_1, courses));
                findViewById(R.id.info_list_empty).setVisibility(none ? View.VISIBLE : View.GONE);
                confirm.setVisibility(none || done ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void confirmProgress() {
        Map<String, String> params = params("qrXyjc");
        params.put("xnxq", progress.getXnxqdm());
        send(params, new Reply() {
            @Override
            public void read(String result) {
                BaseResultBean reply = new Gson().fromJson(result, BaseResultBean.class);
                if ("1".equals(reply.getFlag())) {
                    Toast.makeText(YqrxyjcActivity.this, "确认成功", Toast.LENGTH_SHORT).show();
                    loadProgress();
                } else {
                    Toast.makeText(YqrxyjcActivity.this, reply.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
