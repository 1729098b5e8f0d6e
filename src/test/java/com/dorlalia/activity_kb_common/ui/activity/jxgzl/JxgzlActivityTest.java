package com.dorlalia.activity_kb_common.ui.activity.jxgzl;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.MockSchool;

/** Teaching workload (教学工作量): the term's processes with their totals, and a process's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class JxgzlActivityTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    @Test
    public void workloadListsTheTermsProcessesAndOpensTheDetail() throws Exception {
        school = MockSchool.teacher()
                .reply("GetXnXqJxLc", "{\"xnxq\":[{\"dm\":\"20241\",\"mc\":\"2024-2025第一学期\",\"jxlc\":[{\"lcdm\":\"L1\",\"lcmc\":\"理论教学\",\"gzlhj\":\"128.5\"}]},"
                        + "{\"dm\":\"20232\",\"mc\":\"2023-2024第二学期\",\"jxlc\":[]}]}")
                .reply("MyJXGZL", "{\"hj\":\"128.5\",\"detail\":[{\"kc\":\"高等数学\",\"skbjgc\":\"0101\",\"js\":\"48\",\"sy\":\"0\",\"sj\":\"0\",\"zxs\":\"48\",\"zc\":\"1-16\",\"skrs\":\"60\",\"gzl\":\"64\"}]}");
        JxgzlActivity screen = MockSchool.open(MockSchool.menu("jxgzl", "教学工作量"));
        assertEquals("2024-2025第一学期", ((TextView) screen.findViewById(R.id.xnxq_tv)).getText().toString());
        ListView list = screen.findViewById(R.id.jxgzl_list_kcxx);
        View row = MockSchool.row(list, 0);
        assertEquals("理论教学", ((TextView) row.findViewById(R.id.jxgzl_text_xnxq)).getText().toString());
        assertEquals("128.5", ((TextView) row.findViewById(R.id.jxgzl_text_gzlhj)).getText().toString());

        // The newest term is first: "next" has nowhere to go, "pre" moves to the older, empty term.
        screen.findViewById(R.id.xnxq_next).performClick();
        assertEquals("没有数据了哦", ShadowToast.getTextOfLatestToast());
        MockSchool.settle();
        screen.findViewById(R.id.xnxq_pre).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.screen_404_image).getVisibility());
        MockSchool.settle();
        screen.findViewById(R.id.xnxq_next).performClick();

        MockSchool.row(list, 0).findViewById(R.id.jxgzl_layout_item).performClick();
        Intent detail = MockSchool.next(screen);
        assertEquals("L1", detail.getStringExtra("jslc"));
        JxgzlXqActivity xq = MockSchool.open(detail);
        assertEquals("20241", school.sent("MyJXGZL").get("xnxq"));
        assertEquals("L1", school.sent("MyJXGZL").get("jslc"));
        ListView lessons = xq.findViewById(R.id.jxgzl_list_kcxx);
        assertEquals(1, MockSchool.count(lessons));
        assertEquals(true, MockSchool.texts(MockSchool.row(lessons, 0)).contains("高等数学"));
    }
}
