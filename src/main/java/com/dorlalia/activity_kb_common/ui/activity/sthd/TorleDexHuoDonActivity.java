package com.dorlalia.activity_kb_common.ui.activity.sthd;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 社团活动 (menu sthd, beside 社团信息 TorleDexXingXiActivity). The request that lists the clubs' activities is
 * not named anywhere in the code (the 社团 module's only action is stxx, for the club lists), so the
 * screen shows its title and the empty state.
 */
public class TorleDexHuoDonActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "社团活动");
        ((TextView) findViewById(R.id.info_list_head)).setVisibility(View.GONE);
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
