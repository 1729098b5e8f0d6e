package com.dorlalia.activity_kb_common.ui.activity.stfk;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 设置随堂反馈 (menu szstfk; jxgc StfkJsActivity opens it with kcmc/kcdm when a lesson has no questions
 * yet). The setup pieces are in the tree (app.lorbelor TjAdapter, WtItemAdapter, TextItemAdapter;
 * stfk.view TjXxOption), but the requests that load and save a course's question set are not named
 * anywhere in the code, so the screen shows the course and the empty state.
 */
public class StfkActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("设置随堂反馈");
        String kcmc = getIntent().getStringExtra("kcmc");
        TextView head = (TextView) findViewById(R.id.info_list_head);
        if (kcmc != null && kcmc.length() > 0) {
            head.setText(kcmc);
        } else {
            head.setVisibility(View.GONE);
        }
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
