package com.dorlalia.activity_kb_common.ui.activity.stfk;

import android.os.Bundle;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 历史随堂反馈 of one course for the student (jxgc StfkzrActivity; extras kcdm, skbjdm, jsdm, kcmc, jsxm).
 * The teacher's history step is in the code (history_lc_tea, StfkCkXslbActivity), the student's is not
 * named anywhere, so the screen shows the course and the empty state.
 */
public class LsStfkActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("历史反馈");
        ((TextView) findViewById(R.id.info_list_head)).setText(getIntent().getStringExtra("kcmc") + "  " + getIntent().getStringExtra("jsxm"));
        findViewById(R.id.info_list_empty).setVisibility(android.view.View.VISIBLE);
    }
}
