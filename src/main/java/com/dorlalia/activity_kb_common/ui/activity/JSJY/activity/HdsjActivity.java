package com.dorlalia.activity_kb_common.ui.activity.JSJY.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 活动时间 of the classroom-borrowing form (JsjysqdActivity's nr_hdsj_xz; extras xnxqmc, xnxqdm,
 * sxtjBean). A chosen slot would go back as the JcxxBean.ListBean event the form listens for, but the
 * request that lists the JcxxBean slots is not named anywhere in the code, so the screen shows the term
 * and the empty state and posts no choice.
 */
public class HdsjActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("活动时间");
        String xnxqmc = getIntent().getStringExtra("xnxqmc");
        TextView head = (TextView) findViewById(R.id.info_list_head);
        if (xnxqmc != null && xnxqmc.length() > 0) {
            head.setText(xnxqmc);
        } else {
            head.setVisibility(View.GONE);
        }
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
