package com.dorlalia.activity_kb_common;

import android.content.Intent;

import com.dorlalia.activity_kb_common.bean.RegisterData;

/**
 * 选择学校 for BindAccountActivity's 教务账号 binding (started for result 1): the chooser of
 * RegisterActivity, whose tap hands the school back as the extras xxmc, serviceUrl, xxdm, gkksh and
 * mode instead of saving it.
 */
public class BindJwzhRegisterActivity extends RegisterActivity {

    @Override
    protected void onSchoolChosen(RegisterData school) {
        Intent data = new Intent();
        data.putExtra("xxmc", school.getXxmc());
        data.putExtra("serviceUrl", school.getServiceUrl());
        data.putExtra("xxdm", school.getXxdm());
        data.putExtra("gkksh", school.getGkksh());
        data.putExtra("mode", school.getMode());
        setResult(RESULT_OK, data);
    }
}
