package com.dorlalia.activity_kb_common.ui.activity.zghydx.wdxf;

import static org.junit.Assert.assertEquals;
import static testing.SchoolServer.text;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorlalia.activity_kb_common.R;

import testing.SchoolServer;

/** 我的学费 (menu wdxf_hd): the student's header and one table row per fee record under a header row. */
@RunWith(RobolectricTestRunner.class)
public class WdxfActivityTest {
    private SchoolServer school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    @Test
    public void myTuitionFees() throws Exception {
        school = SchoolServer.as("STU");
        Activity screen = SchoolServer.open(SchoolServer.menu("wdxf_hd", "我的学费"));
        school.reply("{\"xh\":\"2023001\",\"xm\":\"张三\",\"ssbj\":\"软件1班\",\"njzy\":\"2023级软件工程\",\"resultset\":["
                + "{\"xnxqdm\":\"20241\",\"xnxqmc\":\"2024-2025-1\",\"xmmc\":\"学费\",\"kfje\":\"5000\",\"jfje\":\"4000\",\"sj\":\"2024-09-01\"}]}");
        assertEquals("软件1班", text(screen, R.id.wdxf_text_szbj));
        ViewGroup table = screen.findViewById(R.id.wdxf_layout_bg);
        assertEquals(2, table.getChildCount());
        assertEquals("费用项目", text(table.getChildAt(0), R.id.xf_option_text_fyxm));
        assertEquals("学费", text(table.getChildAt(1), R.id.xf_option_text_fyxm));
        assertEquals("4000", text(table.getChildAt(1), R.id.xf_option_text_jfje));
        assertEquals("5000", text(table.getChildAt(1), R.id.xf_option_text_kkje));
    }
}
