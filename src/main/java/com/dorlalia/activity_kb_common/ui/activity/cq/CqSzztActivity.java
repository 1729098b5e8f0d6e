package com.dorlalia.activity_kb_common.ui.activity.cq;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

import config.ParamEncoder;

/**
 * 设置状态 of a check-in task (CqXqActivity's text_szzt; extras taskid, targetid, zdrq and the encoded
 * rwdm, qdsj). It shows the task. The step that saves the students' states is not named anywhere in the
 * code, so the screen offers nothing to set and shows the empty state.
 */
public class CqSzztActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("设置状态");
        String zdrq = getIntent().getStringExtra("zdrq");
        ((TextView) findViewById(R.id.info_list_head)).setText(ParamEncoder.decode(getIntent().getStringExtra("rwdm"))
                + "\n" + ParamEncoder.decode(getIntent().getStringExtra("qdsj"))
                + (zdrq != null && zdrq.length() > 0 ? "\n" + zdrq : ""));
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
