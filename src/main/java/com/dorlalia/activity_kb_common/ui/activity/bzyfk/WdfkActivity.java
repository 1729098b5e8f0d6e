package com.dorlalia.activity_kb_common.ui.activity.bzyfk;

import android.os.Bundle;
import android.view.View;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 我的反馈 (ConcernMenuAdapter's fkhf message: unread replies). Its rows would be MyFeedbackAdapter's
 * BzfkWdfkBean, but the oriHelpFk step that lists a user's feedback is not named anywhere in the code, so
 * the screen shows its title and the empty state.
 */
public class WdfkActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("我的反馈");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
