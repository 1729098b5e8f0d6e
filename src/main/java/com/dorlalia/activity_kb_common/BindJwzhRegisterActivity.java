package com.dorlalia.activity_kb_common;

import android.os.Bundle;
import android.view.View;

/**
 * 选择学校 for BindAccountActivity's 教务账号 binding (started for result 1; a choice would come back as the
 * extras xxmc, serviceUrl, xxdm, gkksh, mode). The request that lists the schools is not named anywhere in
 * the code, so the screen shows its title and the empty state and returns no choice (the caller then
 * keeps its school).
 */
public class BindJwzhRegisterActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("选择学校");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
