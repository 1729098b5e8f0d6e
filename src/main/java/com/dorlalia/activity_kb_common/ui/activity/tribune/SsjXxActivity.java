package com.dorlalia.activity_kb_common.ui.activity.tribune;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 随手记 settings of a teacher's course (Suishouji_shoushou's setting button, teachers only; extras kcmc, kcdm,
 * skbjdm), as XyqXxActivity is for a 学友圈 group. The ssj step that loads and saves these settings is not named
 * anywhere in the code (the module names kb_ssj_list, kb_ssj_all_list, kb_ssj_del, getSsjKclb), so no request is
 * sent: the screen shows the course and its empty state.
 */
public class SsjXxActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("设置");
        String kcmc = getIntent().getStringExtra("kcmc");
        ((TextView) findViewById(R.id.info_list_head)).setText(kcmc != null ? kcmc : "");
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
