package com.dorlalia.activity_kb_common.ui.activity.syddk;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 学生在线打卡 (menu xszxdk). Its reply beans are in the tree (bean.syddk.Dataset / Ywset), but the request
 * is not named anywhere in the code, so the screen shows its title and the empty state.
 */
public class SyddkActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "在线打卡");
        ((TextView) findViewById(R.id.info_list_head)).setVisibility(View.GONE);
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
