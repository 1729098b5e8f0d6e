package com.dorlalia.activity_kb_common.ui.activity.wjdc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.SjjpListBean;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.WjdcAtpyActivity;

import java.util.ArrayList;

import app.survey.SjjpListAdapter;

/**
 * 试卷讲评 of one questionnaire/paper (FbzwjgkActivity, extras wjid, wjmc): its questions with 得分率, average
 * and right/wrong counts in the existing SjjpListAdapter; a question's detail button opens 按题批阅
 * (WjdcAtpyActivity with wjid and tmid). The kaojuan step that returns this list (SjjpListBean) is not named
 * anywhere in the code (the module names getDajuanDetailByXs/ByTm, submitPyByXs/ByTm, updateZt,
 * submitXt, tea_home, stu_home), so no request is sent and the list shows its empty state.
 */
public class SjjpListActivity extends ValvotorBtnActivity implements SjjpListAdapter.OnDetailClickListener {

    private String wjid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("试卷讲评");
        wjid = getIntent().getStringExtra("wjid");
        String wjmc = getIntent().getStringExtra("wjmc");
        ((TextView) findViewById(R.id.info_list_head)).setText(wjmc != null ? wjmc : "");
        ListView listView = (ListView) findViewById(R.id.info_list_view);
        SjjpListAdapter adapter = new SjjpListAdapter(this, new ArrayList<SjjpListBean.ListBean>(), this, 0);
        listView.setAdapter(adapter);
        findViewById(R.id.info_list_empty).setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDetailClick(View v, SjjpListBean.ListBean item, int position) {
        Intent intent = new Intent(this, WjdcAtpyActivity.class);
        intent.putExtra("wjid", wjid);
        intent.putExtra("tmid", item.getTmid());
        startActivity(intent);
    }
}
