package com.dorlalia.activity_kb_common.ui.activity.ZSKY.kygzl.activity;

import android.os.Bundle;
import android.view.View;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 科研工作量 (menu ky_kygzl), beside 科研奖励 KyjlActivity and 科研经费 KyjfActivity. Its rows would be
 * bean.ZSKY.bean.KygzlBean (per assessment round: project, paper, award, patent … scores and total), but the
 * request that lists them is not named anywhere in the code (the research module names only its other
 * screens' steps), so the screen shows its title and the empty state.
 */
public class KygzlActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "科研工作量");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
