package com.dorlalia.activity_kb_common.ui.activity.xsyckq;

import android.os.Bundle;
import android.view.View;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 缺勤信息 (menu qqxxzs, MenuDispatcher and Home_F). Its rows would be schedule.CourseAdapter's QqxxBean
 * absences (adapter_qqxx: date and period, week, course, teacher, reason), but the request that lists
 * them is not named anywhere in the code, so the screen shows its title and the empty state.
 */
public class XsyckqActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("缺勤信息");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
