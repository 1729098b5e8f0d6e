package com.dorlalia.activity_kb_common.ui.activity.bzyfk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 维护常见问题 (menu whcjwt, MenuDispatcher and Home_F). 新增 opens WhcjwtBjActivity in its default "add"
 * mode (oriHelpFk save). The list of existing questions, whose rows would open WhcjwtBjActivity with their
 * dm, is not named anywhere in the code (oriHelpFk names fk_lx, hf_lb, fk_detail, del_cjwt, save, hf_tj),
 * so the list shows the empty state.
 */
public class WhcjwtActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "维护常见问题");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("新增");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WhcjwtActivity.this, WhcjwtBjActivity.class));
            }
        });
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
