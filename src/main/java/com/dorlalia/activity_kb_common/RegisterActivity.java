package com.dorlalia.activity_kb_common;

import android.os.Bundle;
import android.view.View;

/**
 * 选择学校, the school chooser of LoginActivity, ForgetPwdActivity and BindingPhoneStepOne. A choice would
 * be saved to "personMessage" and announced with the local broadcast "com.register.adapter1" that those
 * screens listen for; the request that lists the schools is not named anywhere in the code (only
 * getAgentByXxdm for one known code), so the screen shows its title and the empty state and sends no
 * choice.
 */
public class RegisterActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("选择学校");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
