package com.dorlalia.activity_kb_common.ui.activity.sxdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 学生实习地址打卡 (menu sx_sxxsdkdw). Its list pieces are in the tree (sxdk.adapter.KqckAdapter over
 * bean.sxdk.bean.CheckAttendanceNewBean: the day's 打卡 tasks and their state), but the request that
 * lists and records them is not named anywhere in the code (实习考勤 SxKaoQinActivity's sx_apply steps
 * are another menu), so the screen shows its title and the empty state.
 */
public class SxDaKaActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "实习打卡");
        ((TextView) findViewById(R.id.info_list_head)).setVisibility(View.GONE);
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
