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
import com.dorlalia.activity_kb_common.bean.stfk.module.XsItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.AppConfig;
import network.HttpRequest;

/**
 * One student's 随堂反馈 of a lesson, seen by the teacher (StfkCkXslbActivity's student rows): asks the
 * same detail step the student's own screen uses (stfk / obtain_mx_stu_detail) for the student
 * yhdm and the lesson (kcdm, bjdm, jsdm, zc, xq, jc, rq), and lists each question with the answer
 * (the chosen option, or the text answer). The arrows step through the lesson's students
 * (xsArrStr, from index).
 */
public class StfkDetailActivity extends ValvotorBtnActivity implements View.OnClickListener {

    private Context context;
    private List<XsItem> students = new ArrayList<>();
    private int index;
    private TextView nameText;
    private TextView emptyText;
    private List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kb_detail);
        context = this;
        HideRightAreaBtn();
        tvTitle.setText(getIntent().getStringExtra("kcmc"));
        students = new Gson().fromJson(getIntent().getStringExtra("xsArrStr"), new TypeToken<List<XsItem>>() {
        }.getType());
        index = Integer.parseInt(getIntent().getStringExtra("index"));
        nameText = (TextView) findViewById(R.id.kb_detail_week);
        emptyText = (TextView) findViewById(R.id.kb_detail_empty);
        TextView info = (TextView) findViewById(R.id.kb_detail_info);
        info.setText(getIntent().getStringExtra("skbjmc") + "  " + getIntent().getStringExtra("rq")
                + " 第" + getIntent().getStringExtra("zc") + "周 第" + getIntent().getStringExtra("jc") + "节");
        info.setVisibility(View.VISIBLE);
        findViewById(R.id.kb_detail_pre).setOnClickListener(this);
        findViewById(R.id.kb_detail_next).setOnClickListener(this);
        adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "detail"}, new int[]{android.R.id.text1, android.R.id.text2});
        ((ListView) findViewById(R.id.kb_detail_list)).setAdapter(adapter);
        loadStudent();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.kb_detail_pre && index > 0) {
            index--;
            loadStudent();
        } else if (v.getId() == R.id.kb_detail_next && index < students.size() - 1) {
            index++;
            loadStudent();
        }
    }

    private void loadStudent() {
        XsItem student = students.get(index);
        nameText.setText(student.getXm() + "（" + (index + 1) + "/" + students.size() + "）");
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "stfk");
        params.put("step", "obtain_mx_stu_detail");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("yhzh", student.getYhzh());
        params.put("kcdm", getIntent().getStringExtra("kcdm"));
        params.put("skbjdm", getIntent().getStringExtra("bjdm"));
        params.put("jsdm", getIntent().getStringExtra("jsdm"));
        params.put("zc", getIntent().getStringExtra("zc"));
        params.put("xq", getIntent().getStringExtra("xq"));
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
                            String answer = question.getWdtjg();
                            if (question.getXzjg() != null && question.getXzjg().length() > 0) {
                                // xzjg flags each option of xx ("0||1||0"): the chosen ones' words are shown
                                String[] options = question.getXx().split("\\|\\|");
                                String[] flags = question.getXzjg().split("\\|\\|");
                                answer = "";
                                for (int i = 0; i < flags.length && i < options.length; i++) {
                                    if ("1".equals(flags[i])) answer += (answer.length() > 0 ? "、" : "") + options[i];
                                }
                            }
                            row.put("detail", answer == null || answer.length() == 0 ? "未反馈" : answer);
                            rows.add(row);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    rows.clear();
                    adapter.notifyDataSetChanged();
                    emptyText.setVisibility(View.GONE);
                    Toast.makeText(context, "反馈详情加载失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                adapter.notifyDataSetChanged();
                emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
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
