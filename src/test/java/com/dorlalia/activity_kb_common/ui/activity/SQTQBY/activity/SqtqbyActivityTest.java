package com.dorlalia.activity_kb_common.ui.activity.SQTQBY.activity;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.text;

import android.app.Activity;
import android.app.Dialog;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/** 申请提前毕业 (menu sqtqby_hd): the state, apply, the state fetched again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class SqtqbyActivityTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static final String STATUS = "{\"isopen\":\"1\",\"bynj\":\"2024\",\"byrq\":\"2024-06-30\",\"qssj\":\"2024-03-01\",\"jssj\":\"2024-03-31\","
            + "\"gdrxnjmc\":\"2020级\",\"rxnj\":\"2020\",\"sq_jxjhbb\":\"%s\",\"sq_zt\":\"%s\"}";

    @Test
    public void earlyGraduation() throws Exception {
        school = MockSchool.student().inOrder();
        Activity screen = MockSchool.open(MockSchool.menu("sqtqby_hd", "申请提前毕业"));
        school.answer(String.format(STATUS, "", ""));
        assertEquals("未申请", text(screen, R.id.nr_zt));
        assertEquals("2024-03-01 至 2024-03-31", text(screen, R.id.nr_tqbysjqd));

        screen.findViewById(R.id.button).performClick();
        Dialog confirm = MockSchool.dialogWith(R.id.message);
        assertEquals("你确定申请提前毕业吗？", text(confirm.getWindow().getDecorView(), R.id.message));
        confirm.findViewById(R.id.positiveButton).performClick();
        school.answer("{\"flag\":\"1\",\"msg\":\"\"}");
        Map<String, String> sent = school.sent("oriHd_sqtqby", "doSqtqby_tj_hd");
        assertEquals("2020|2024|0", sent.get("jxjhbb") + "|" + sent.get("bynj") + "|" + sent.get("tqtc"));
        Dialog done = MockSchool.dialogWith(R.id.message);
        assertEquals("提交成功！", text(done.getWindow().getDecorView(), R.id.message));
        // The state is fetched again.
        school.answer(String.format(STATUS, "2020", "0"));
        assertEquals("待受理", text(screen, R.id.nr_zt));
        assertEquals("取消", text(screen, R.id.button));
    }
}
