package com.dorlalia.activity_kb_common.ui.activity.wjdc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.SjjpListBean;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.WjdcAtpyActivity;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.KaojuanRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import app.survey.SjjpListAdapter;

/**
 * 试卷讲评 of one questionnaire/paper (FbzwjgkActivity, extras wjid, wjmc): its questions with 得分率, average
 * and right/wrong counts (kaojuan / getSjjp, a SjjpListBean) in SjjpListAdapter; a question's detail button
 * opens 按题批阅 (WjdcAtpyActivity with wjid and tmid).
 */
public class SjjpListActivity extends ValvotorBtnActivity implements SjjpListAdapter.OnDetailClickListener {

    private String wjid;
    private String wjmc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("试卷讲评");
        wjid = getIntent().getStringExtra("wjid");
        wjmc = getIntent().getStringExtra("wjmc");
        ((TextView) findViewById(R.id.info_list_head)).setText(wjmc != null ? wjmc : "");
        loadQuestions();
    }

    private void loadQuestions() {
        Map<String, String> params = new HashMap<>();
        params.put("wjid", wjid);
        KaojuanRequest.send(this, "kaojuan", "getSjjp", params, new KaojuanRequest.Reply(this) {
            @Override
            public void callback(String content) {
                try {
                    SjjpListBean paper = new Gson().fromJson(content.trim(), SjjpListBean.class);
                    if (paper.getWjzdsm() != null && paper.getWjzdsm().length() > 0) {
                        ((TextView) findViewById(R.id.info_list_head)).setText((wjmc != null ? wjmc : "") + "\n" + paper.getWjzdsm());
                    }
                    boolean empty = paper.getList() == null || paper.getList().isEmpty();
                    if (!empty) {
                        ListView listView = (ListView) findViewById(R.id.info_list_view);
                        listView.setAdapter(new SjjpListAdapter(SjjpListActivity.this, paper.getList(), SjjpListActivity.this, 0));
                    }
                    findViewById(R.id.info_list_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(SjjpListActivity.this, "试卷讲评加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDetailClick(View v, SjjpListBean.ListBean item, int position) {
        Intent intent = new Intent(this, WjdcAtpyActivity.class);
        intent.putExtra("wjid", wjid);
        intent.putExtra("tmid", item.getTmid());
        startActivity(intent);
    }
}
