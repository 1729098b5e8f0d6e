package com.dorlalia.activity_kb_common.ui.activity.frame;

import android.os.Bundle;
import android.view.View;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 今日课表设置 (WeekCourseFragment's menu item popmenu_jrkb_ll). No 今日课表 setting is read anywhere in the
 * code and none is named, so the screen shows its title and the empty state.
 */
public class JrkbSetActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("今日课表设置");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
