package com.dorlalia.activity_kb_common.ui.activity.zxjxqd.activity;

import android.os.Bundle;
import android.view.View;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 抢答 of a student (ConcernMenuAdapter's qiangda message, extra dm = qddm). The qdtlx steps in the code
 * are the teacher's (getSkbjdmAndMC, fidnxtByDate, hasTaskDay, insertxt, findxt); the student's question
 * and answer steps are not named, so the screen shows its title and the empty state.
 */
public class StudentQdActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("抢答");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
