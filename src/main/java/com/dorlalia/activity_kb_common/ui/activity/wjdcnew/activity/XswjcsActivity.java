package com.dorlalia.activity_kb_common.ui.activity.wjdcnew.activity;

import android.os.Bundle;

import com.dorlalia.activity_kb_common.ui.activity.myddc.MyddcXqActivity;

/**
 * One questionnaire of a student (StuWjListFragment / StuYjsWjListFragment, extra XswjlbBean, a
 * XswjlbBean.ListBean): its title, 发起部门 and open period, as the 满意度调查 twin MyddcXqActivity shows
 * the same bean. The sjxx_xz steps that load a questionnaire's questions and submit the answers are not
 * named anywhere in the code (only studentlookwj, the list).
 */
public class XswjcsActivity extends MyddcXqActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("问卷调查");
    }
}
