package com.dorlalia.activity_kb_common.ui.activity.gerenxinxi;

/**
 * 个人信息 of the signed-in student (MeFragment's person_message for STU): PersonInformationActivity's page
 * with the student identity (学生, student-number row).
 */
public class PersonSTUInformationActivity extends PersonInformationActivity {

    @Override
    protected String identity() {
        return "STU";
    }
}
