package com.dorlalia.activity_kb_common.ui.activity.stfk;

/**
 * 修改随堂反馈 (jxgc StfkzrActivity's 修改 button): the same lesson questions and answers as
 * StfkTjActivity; its caller hands the class code as skbjdm and the weekday as xq.
 */
public class StfkGxActivity extends StfkTjActivity {

    @Override
    protected String getClassKey() {
        return "skbjdm";
    }

    @Override
    protected String getWeekdayKey() {
        return "xq";
    }
}
