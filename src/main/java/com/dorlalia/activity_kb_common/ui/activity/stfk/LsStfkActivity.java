package com.dorlalia.activity_kb_common.ui.activity.stfk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.lorbelor.adapter.HistoryAdapter;
import config.AppConfig;
import model.pair.ValuePair;
import network.HttpRequest;

/**
 * 历史随堂反馈 of one course for the student (jxgc StfkzrActivity; extras kcdm, skbjdm, jsdm, kcmc, jsxm):
 * the course's lessons with feedback (stfk / history_lc_stu, as the teacher's history_lc_tea) in
 * HistoryAdapter; a lesson opens its feedback in StfkTjActivity, to be read.
 */
public class LsStfkActivity extends ValvotorBtnActivity implements HistoryAdapter.HistoryClickListener {

    private Context context;
    private ArrayList<ValuePair> lessons = new ArrayList<>();
    private HistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        context = this;
        HideRightAreaBtn();
        tvTitle.setText("历史反馈");
        ((TextView) findViewById(R.id.info_list_head)).setText(getIntent().getStringExtra("kcmc") + "  " + getIntent().getStringExtra("jsxm"));
        adapter = new HistoryAdapter(context, this);
        ((ListView) findViewById(R.id.info_list_view)).setAdapter(adapter);
        loadHistory();
    }

    private void loadHistory() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "stfk");
        params.put("step", "history_lc_stu");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("yhzh", AppConfig.getXh());
        params.put("kcdm", getIntent().getStringExtra("kcdm"));
        params.put("skbjdm", getIntent().getStringExtra("skbjdm"));
        params.put("jsdm", getIntent().getStringExtra("jsdm"));
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        HttpRequest request = new HttpRequest(context);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                lessons.clear();
                try {
                    JSONArray history = new JSONObject(result).getJSONArray("historylc");
                    for (int i = 0; i < history.length(); i++) {
                        JSONObject item = history.getJSONObject(i);
                        lessons.add(new ValuePair(item.getString("rq"), item.getString("jc"), item.getString("zc"), item.getString("xq")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.setItems(lessons);
                findViewById(R.id.info_list_empty).setVisibility(lessons.isEmpty() ? View.VISIBLE : View.GONE);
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
        request.request(context, "ssj", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    @Override
    public void onHistoryClick(int position) {
        ValuePair lesson = lessons.get(position);
        Intent intent = new Intent(context, StfkTjActivity.class);
        intent.putExtra("bjdm", getIntent().getStringExtra("skbjdm"));
        intent.putExtra("kcdm", getIntent().getStringExtra("kcdm"));
        intent.putExtra("jsdm", getIntent().getStringExtra("jsdm"));
        intent.putExtra("kcmc", getIntent().getStringExtra("kcmc"));
        intent.putExtra("jsxm", getIntent().getStringExtra("jsxm"));
        intent.putExtra("rq", lesson.getFirstValue().replace("/", "-"));
        intent.putExtra("jc", lesson.getSecondValue());
        intent.putExtra("zc", lesson.getThirdValue());
        intent.putExtra("xinq", lesson.getFourthValue());
        intent.putExtra("state", "0");
        startActivity(intent);
    }
}
