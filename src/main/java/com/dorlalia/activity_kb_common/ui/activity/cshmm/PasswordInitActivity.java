package com.dorlalia.activity_kb_common.ui.activity.cshmm;

import android.os.Bundle;
import android.view.View;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 学生初始密码 (menu initpw, MenuDispatcher and Home_F). The request it would show or reset the students'
 * initial passwords with is not named anywhere in the code, so the screen shows its title and the empty
 * state.
 */
public class PasswordInitActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("学生初始密码");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
