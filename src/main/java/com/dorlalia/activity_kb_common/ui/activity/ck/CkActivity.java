package com.dorlalia.activity_kb_common.ui.activity.ck;

import android.os.Bundle;
import android.view.View;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 查课 (menu ck, MenuDispatcher and Home_F). Its rows would be app.schedule.adapter.ScheduleAdapter's
 * CkItem courses (course, teacher, room, periods, class), but the search request is not named anywhere in
 * the code, so the screen shows its title and the empty state.
 */
public class CkActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("查课");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
