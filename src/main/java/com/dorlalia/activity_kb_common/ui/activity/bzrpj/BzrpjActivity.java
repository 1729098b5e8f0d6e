package com.dorlalia.activity_kb_common.ui.activity.bzrpj;

import android.os.Bundle;
import android.view.View;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 班主任评价 (menu bzrpj, MenuDispatcher and Home_F). Its rows would be BzrpjAdapter's BzrpjBean rounds
 * (BzrpjListBean), each opening BzrpjTjActivity; the module's action oriBzrpj names only getBzrpjZb and
 * submitBzrpj, not the list step, so the screen shows its title and the empty state.
 */
public class BzrpjActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "班主任评价");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
