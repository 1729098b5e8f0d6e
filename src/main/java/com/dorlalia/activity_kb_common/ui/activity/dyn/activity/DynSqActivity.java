package com.dorlalia.activity_kb_common.ui.activity.dyn.activity;

import android.os.Bundle;
import android.view.View;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 申请 form of a workflow (DynSqListActivity with lcid, systemsource, sfqz, menuname; DynQztjActivity
 * with lcid, systemsource and the precondition values as dataset). The xqerWorkflow steps that load and
 * submit the application form are not named anywhere in the code, so the screen shows its title and the
 * empty state.
 */
public class DynSqActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuname");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "申请");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
