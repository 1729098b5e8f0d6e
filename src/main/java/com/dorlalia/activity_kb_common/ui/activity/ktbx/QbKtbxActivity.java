package com.dorlalia.activity_kb_common.ui.activity.ktbx;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

import ktbx.adapter.KtbxStuAdapter;

/**
 * 全部课堂表现 (menu ktbx, and the 课堂表现 messages): the student's performance records of every
 * course, one row per course with its count and records (KtbxStuAdapter, layout adapter_qbktbx_stu).
 * The request for that list is not named anywhere in the code (see loadData), so the screen shows its
 * title and the empty state.
 */
public class QbKtbxActivity extends ValvotorBtnActivity {

    private KtbxStuAdapter adapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_content);
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null ? menuName : "课堂表现");
        ListView listView = (ListView) findViewById(android.R.id.list);
        emptyView = (TextView) findViewById(android.R.id.empty);
        emptyView.setText("暂无数据");
        emptyView.setVisibility(View.GONE);
        adapter = new KtbxStuAdapter(this);
        listView.setAdapter(adapter);
        loadData();
    }

    /**
     * The student's all-courses request is not named anywhere in the code (oriKtbx names stu_ktbx, one
     * teaching class of one term, and the teacher's tea_all / tea_by_rq / tea_mark_*), so nothing is
     * sent and the list shows its empty state.
     */
    private void loadData() {
        emptyView.setVisibility(View.VISIBLE);
    }
}
