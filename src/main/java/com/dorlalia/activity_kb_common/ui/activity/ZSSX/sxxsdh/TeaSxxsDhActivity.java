package com.dorlalia.activity_kb_common.ui.activity.ZSSX.sxxsdh;

import android.os.Bundle;
import android.view.View;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 实习学生 (menu sx_sxxsdh, teacher side of the internship module). What it lists and the request for it
 * are not named anywhere in the code (no step, bean or layout of it), so the screen shows its title and
 * the empty state.
 */
public class TeaSxxsDhActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "实习学生");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
