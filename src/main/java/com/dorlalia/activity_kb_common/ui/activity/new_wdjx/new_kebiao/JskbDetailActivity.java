package com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao;

/**
 * 教室课表: one room's courses of a week (JskbActivity). The same timetable request and list as
 * BjkbDetailActivity, asked with the room as jsdm.
 */
public class JskbDetailActivity extends BjkbDetailActivity {

    @Override
    protected String getCodeKey() {
        return "jsdm";
    }

    @Override
    protected String getNameKey() {
        return "jsmc";
    }
}
