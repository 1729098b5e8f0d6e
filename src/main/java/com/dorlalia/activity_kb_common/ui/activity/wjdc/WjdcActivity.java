package com.dorlalia.activity_kb_common.ui.activity.wjdc;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * The home page's questionnaire (GuideImageHelper's 参与 button; extras wjbt, setupid, wjsm from Home_F's
 * wjdc / getWj). It shows the questionnaire's title and description. The step that would submit the
 * answers is not named anywhere in the code, so no questions are taken here.
 */
public class WjdcActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        String wjbt = getIntent().getStringExtra("wjbt");
        tvTitle.setText(wjbt != null && wjbt.length() > 0 ? wjbt : "问卷调查");
        String wjsm = getIntent().getStringExtra("wjsm");
        TextView head = (TextView) findViewById(R.id.info_list_head);
        if (wjsm != null && wjsm.trim().length() > 0) {
            head.setText(wjsm);
        } else {
            head.setVisibility(View.GONE);
        }
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
