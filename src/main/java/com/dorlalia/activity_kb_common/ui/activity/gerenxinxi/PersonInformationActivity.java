package com.dorlalia.activity_kb_common.ui.activity.gerenxinxi;

import android.content.Intent;
import android.os.Bundle;

import com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao.GrxxActivity;

import config.AppConfig;

/**
 * 个人信息 of the signed-in teacher (MeFragment's person_message for TEA / NST): the existing 个人信息 page
 * GrxxActivity (school, identity, number, name) given the current user's details as the extras it reads.
 */
public class PersonInformationActivity extends GrxxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        intent.putExtra("sf", identity());
        intent.putExtra("xh", AppConfig.getXh());
        intent.putExtra("gh", AppConfig.getXh());
        intent.putExtra("xm", AppConfig.currentUser.xm);
        super.onCreate(savedInstanceState);
    }

    /** GrxxActivity's sf: "TEA" shows the staff-number row, any other value the student-number row. */
    protected String identity() {
        return "TEA";
    }
}
