package com.dorlalia.activity_kb_common.ui.activity.bzyfk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 帮助与反馈 (MeFragment's person_feedback with the unread reply count "unreadSize"; Home_F's hffkxx for
 * students). The 反馈 button opens the feedback form BzfkTjActivity (oriHelpFk fk_lx and its submit).
 * The list of common questions would be FeedbackHomeAdapter's BfzkBean rows, but the oriHelpFk step that
 * lists them is not named anywhere in the code, so the list shows the empty state.
 */
public class BzyfkActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "帮助与反馈");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("反馈");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BzyfkActivity.this, BzfkTjActivity.class));
            }
        });
        TextView head = (TextView) findViewById(R.id.info_list_head);
        String unreadSize = getIntent().getStringExtra("unreadSize");
        if (unreadSize != null && unreadSize.trim().length() > 0 && !unreadSize.trim().equals("0")) {
            head.setText("未读回复：" + unreadSize.trim());
        } else {
            head.setVisibility(View.GONE);
        }
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
