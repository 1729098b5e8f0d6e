package com.dorlalia.activity_kb_common.ui.activity.bzyfk;

import android.os.Bundle;
import android.view.View;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 回复反馈信息 (menu hffkxx for teachers, MeFragment's 回复反馈问题, ConcernMenuAdapter's whfkhf messages).
 * Its rows would open FkxqActivity (the feedback with its reply, oriHelpFk hf_tj), but the oriHelpFk step
 * that lists the feedback to answer is not named anywhere in the code, so the screen shows its title and
 * the empty state.
 */
public class BzyfkTeaActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "回复反馈信息");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
