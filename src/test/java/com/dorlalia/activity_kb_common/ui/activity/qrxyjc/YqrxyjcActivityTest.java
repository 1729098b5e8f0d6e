package com.dorlalia.activity_kb_common.ui.activity.qrxyjc;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.text;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/** 确认学业进程 (menu qrxyjc): the term's progress, confirmed once. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class YqrxyjcActivityTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    @Test
    public void studentConfirmsTheTermsProgress() throws Exception {
        String progress = "{\"xnxqdm\":\"20241\",\"xnxqmc\":\"2024-2025学年第一学期\",\"kssj\":\"2024-09-01\",\"jssj\":\"2025-01-10\",\"djflag\":\"0\","
                + "\"kcSet\":[{\"kcdm\":\"K1\",\"kcmc\":\"高等数学\"}]}";
        school = MockSchool.student().reply("getXyjclb", progress, progress.replace("\"djflag\":\"0\"", "\"djflag\":\"1\""))
                .reply("qrXyjc", "{\"flag\":\"1\",\"msg\":\"\"}");
        YqrxyjcActivity screen = MockSchool.open(MockSchool.menu("qrxyjc", "确认学业进程"));
        assertEquals("stu1", school.sent("qrxyjc", "getXyjclb").get("xh"));
        assertEquals("2024-2025学年第一学期\n2024-09-01 至 2025-01-10", text(screen, R.id.info_list_head));
        assertEquals("高等数学（K1）", text(MockSchool.row(screen, R.id.info_list_view, 0), android.R.id.text1));

        MockSchool.click(screen.findViewById(R.id.info_list_button));
        assertEquals("20241", school.sent("qrxyjc", "qrXyjc").get("xnxq"));
        // Asked again: now confirmed, nothing more to confirm.
        assertEquals("2024-2025学年第一学期\n2024-09-01 至 2025-01-10（已确认）", text(screen, R.id.info_list_head));
        assertEquals(View.GONE, screen.findViewById(R.id.info_list_button).getVisibility());
    }
}
