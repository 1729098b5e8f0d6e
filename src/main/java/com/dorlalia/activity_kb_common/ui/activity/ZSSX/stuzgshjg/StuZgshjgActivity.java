package com.dorlalia.activity_kb_common.ui.activity.ZSSX.stuzgshjg;

import android.os.Bundle;
import android.view.View;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 实习资格审核结果 (menu sx_zgshjg). The internship screens ask sx_apply with their own type and step
 * (StuQyjsqkActivity: detail / sx_qyjsqk …), but neither the step nor the reply fields of this one are in
 * the code (no bean or layout of it either), so the screen shows its title and the empty state.
 */
public class StuZgshjgActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "资格审核结果");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
