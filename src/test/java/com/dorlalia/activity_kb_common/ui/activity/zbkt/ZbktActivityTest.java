package com.dorlalia.activity_kb_common.ui.activity.zbkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.MockSchool;

/** The live lessons list (直播课堂) of the current term. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class ZbktActivityTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    @Test
    public void liveListShowsTheCurrentTermsLiveLessons() throws Exception {
        school = MockSchool.teacher()
                .reply("xnxq", "{\"xnxq\":[{\"dm\":\"20232\",\"mc\":\"2023-2024第二学期\"},{\"dm\":\"20241\",\"mc\":\"2024-2025第一学期\",\"dqxq\":\"1\"}]}")
                .reply("qryLiveList", "{\"skbj\":[{\"kcyhdm\":\"K01\",\"kcmc\":\"高等数学\",\"zc\":\"3\",\"beginTime\":\"08:00\",\"endTime\":\"09:40\"}]}");
        ZbktActivity screen = MockSchool.open(MockSchool.menu("live", "直播课堂"));
        assertEquals("20241", school.sent("qryLiveList").get("xnxq"));
        assertEquals("1", school.sent("qryLiveList").get("page"));
        ListView list = MockSchool.first(screen.getWindow().getDecorView(), ListView.class);
        assertEquals(1, MockSchool.count(list));
        assertTrue(MockSchool.texts(MockSchool.row(list, 0)).contains("[K01]高等数学"));
        assertTrue(MockSchool.texts(MockSchool.row(list, 0)).contains("08:00~09:40"));
    }
}
