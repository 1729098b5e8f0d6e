package com.dorlalia.activity_kb_common.ui.activity.xz.activity;

import android.os.Bundle;
import android.view.View;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 干部任职情况 (menu xz_gbrz). Its rows would open GbrzxxXqActivity (xnxqdm, xnxqmc, yhzh; xz_OriSxzz /
 * getGbrzDetail_xz), but the list step of xz_OriSxzz for them is not named anywhere in the code, so the
 * screen shows its title and the empty state.
 */
public class GbrzqkActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "干部任职情况");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
