package com.dorlalia.activity_kb_common.ui.activity.wjdcnew.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean.WjdcXqBean;

/**
 * 查看问卷内容 of a questionnaire (the teacher's questionnaire lists with wjid; WjdcXqActivity with wjid
 * and its WjdcXqBean). It shows the questionnaire's title and 调查内容 when the detail is handed in. The
 * sjxx_xz step that lists a questionnaire's questions is not named anywhere in the code (the module names
 * teacherlookwj, studentlookwj, teacherwjdcxq, taskfb), so the questions show the empty state.
 */
public class TeaCkwjnrActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("问卷内容");
        WjdcXqBean bean = (WjdcXqBean) getIntent().getSerializableExtra("WjdcXqBean");
        TextView head = (TextView) findViewById(R.id.info_list_head);
        if (bean != null) {
            head.setText(bean.getWjbt() + "\n调查内容：" + (bean.getDcnr() != null ? bean.getDcnr() : ""));
        } else {
            head.setVisibility(View.GONE);
        }
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
