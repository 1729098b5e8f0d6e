package com.dorlalia.activity_kb_common.ui.activity.wjdcnew.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean.WjdcXqBean;

/**
 * 图表分析 of a questionnaire (WjdcXqActivity, extras WjdcXqBean and wjid; opened only when someone answered):
 * charts of the answers per question (the WjxqlbBean form: tminfo, tmxxinfo with rs). The sjxx_xz step that returns them
 * is not named anywhere in the code (the module names teacherlookwj, studentlookwj, teacherwjdcxq, taskfb), so
 * no request is sent: the screen shows the questionnaire's title and counts and its empty state.
 */
public class WjxqTbActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("图表分析");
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
