package com.dorlalia.activity_kb_common.ui.activity.wjdcnew.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean.WjdcXqBean;

/**
 * 问卷分析 of a questionnaire (WjdcXqActivity, extras WjdcXqBean and wjid): its questions with each option's
 * count of answers (the WjxqlbBean form: tminfo, tmxxinfo with rs). The sjxx_xz step that returns this analysis
 * is not named anywhere in the code (the module names teacherlookwj, studentlookwj, teacherwjdcxq, taskfb), so
 * no request is sent: the screen shows the questionnaire's title and counts and its empty state.
 */
public class WjxqlbActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("问卷分析");
        WjdcXqBean bean = (WjdcXqBean) getIntent().getSerializableExtra("WjdcXqBean");
        TextView head = (TextView) findViewById(R.id.info_list_head);
        if (bean != null) {
            head.setText(bean.getWjbt() + "\n应交卷" + bean.getYingjj() + "人，已交卷" + bean.getYijj() + "人，未交卷" + bean.getWjj() + "人");
        } else {
            head.setVisibility(View.GONE);
        }
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
