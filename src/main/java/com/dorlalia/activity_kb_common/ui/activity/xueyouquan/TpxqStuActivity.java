package com.dorlalia.activity_kb_common.ui.activity.xueyouquan;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 投票详情 for a student (ConcernMenuAdapter's tp message; extras dm = tpdm, name = the message summary).
 * The toupiao action names only tpfb (publishing, XyqTpFbActivity); the steps that load a vote and cast
 * one are not named anywhere in the code, so the screen shows the vote's name and the empty state.
 */
public class TpxqStuActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("投票详情");
        String name = getIntent().getStringExtra("name");
        TextView head = (TextView) findViewById(R.id.info_list_head);
        if (name != null && name.length() > 0) {
            head.setText(name);
        } else {
            head.setVisibility(View.GONE);
        }
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
