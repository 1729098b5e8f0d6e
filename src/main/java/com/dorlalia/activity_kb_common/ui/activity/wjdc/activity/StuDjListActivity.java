package com.dorlalia.activity_kb_common.ui.activity.wjdc.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * A student's 答卷 of one questionnaire/paper (DynstuListActivity, extras wjid, wjmc, djid, fbzt, systemsource).
 * The kaojuan steps that load its questions for the student and submit the answers are not named anywhere in
 * the code (the module names only stu_home, the list), so no request is sent: the screen shows the title and
 * its empty state.
 */
public class StuDjListActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("答卷");
        String wjmc = getIntent().getStringExtra("wjmc");
        ((TextView) findViewById(R.id.info_list_head)).setText(wjmc != null ? wjmc : "");
        findViewById(R.id.info_list_empty).setVisibility(android.view.View.VISIBLE);
    }
}
