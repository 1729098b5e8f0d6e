package com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao;

/**
 * 同学详情: a classmate's page, the student counterpart of TeaInfoActivity (same extras; the timetable
 * opens with user type STU). reloadClassmateCircle is what PullDownAdapter calls here after a post
 * changes.
 */
public class ClassmateInfoActivity extends TeaInfoActivity {

    @Override
    protected String getUserType() {
        return "STU";
    }

    public void reloadClassmateCircle() {
        showInfo();
    }
}
