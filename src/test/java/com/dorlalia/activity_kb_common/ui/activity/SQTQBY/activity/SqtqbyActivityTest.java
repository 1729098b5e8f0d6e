package com.dorlalia.activity_kb_common.ui.activity.SQTQBY.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.SchoolServer.text;

import android.app.Activity;
import android.app.Dialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorlalia.activity_kb_common.R;

import testing.SchoolServer;

/** 申请提前毕业 (menu sqtqby_hd): the state, apply, the state fetched again. */
@RunWith(RobolectricTestRunner.class)
public class SqtqbyActivityTest {
    private SchoolServer school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static final String STATUS = "{\"isopen\":\"1\",\"bynj\":\"2024\",\"byrq\":\"2024-06-30\",\"qssj\":\"2024-03-01\",\"jssj\":\"2024-03-31\","
            + "\"gdrxnjmc\":\"2020级\",\"rxnj\":\"2020\",\"sq_jxjhbb\":\"%s\",\"sq_zt\":\"%s\"}";

    @Test
    public void earlyGraduation() throws Exception {
        school = SchoolServer.as("STU");
        Activity screen = SchoolServer.open(SchoolServer.menu("sqtqby_hd", "申请提前毕业"));
        school.reply(String.format(STATUS, "", ""));
        assertEquals("未申请", text(screen, R.id.nr_zt));
        assertEquals("2024-03-01 至 2024-03-31", text(screen, R.id.nr_tqbysjqd));

        screen.findViewById(R.id.button).performClick();
        Dialog confirm = SchoolServer.dialogWith(R.id.message);
        assertEquals("你确定申请提前毕业吗？", text(confirm.getWindow().getDecorView(), R.id.message));
        confirm.findViewById(R.id.positiveButton).performClick();
        school.reply("{\"flag\":\"1\",\"msg\":\"\"}");
        String sent = SchoolServer.sent("oriHd_sqtqby", "doSqtqby_tj_hd");
        assertTrue(sent, sent.contains("jxjhbb=2020") && sent.contains("bynj=2024") && sent.contains("tqtc=0"));
        Dialog done = SchoolServer.dialogWith(R.id.message);
        assertEquals("提交成功！", text(done.getWindow().getDecorView(), R.id.message));
        // The state is fetched again.
        school.reply(String.format(STATUS, "2020", "0"));
        assertEquals("待受理", text(screen, R.id.nr_zt));
        assertEquals("取消", text(screen, R.id.button));
    }
}
