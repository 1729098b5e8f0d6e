package com.dorlalia.activity_kb_common.ui.activity.cjfb;

import android.os.Bundle;
import android.view.View;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 成绩发布 (menu cjfb, MenuDispatcher and Home_F). Its pieces are in the tree (bean.cjfb CjReturn/CjBean,
 * the per-level option Cjoption and the course rows of CjfbAdapter), but the requests that load them are
 * not named anywhere in the code, so the screen shows its title and the empty state.
 */
public class CjfbActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "成绩发布");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
