package com.dorlalia.activity_kb_common.ui.activity.zbkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AbsListView;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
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

    @Test
    public void aPageThatArrivesAfterTheTabChangedIsNotShownInTheNewTab() throws Exception {
        StringBuilder page = new StringBuilder("{\"skbj\":[");
        for (int i = 0; i < 20; i++) {
            page.append(i == 0 ? "" : ",").append("{\"kcyhdm\":\"K").append(i).append("\",\"kcmc\":\"高等数学\"}");
        }
        school = MockSchool.teacher().reply("xnxq", "{\"xnxq\":[{\"dm\":\"20241\",\"mc\":\"2024-2025第一学期\",\"dqxq\":\"1\"}]}").inOrder();
        ZbktActivity screen = MockSchool.open(MockSchool.menu("live", "直播课堂"));
        school.answer(page.append("]}").toString());
        ListView list = MockSchool.first(screen.getWindow().getDecorView(), ListView.class);
        assertEquals(20, MockSchool.count(list));
        // The user scrolls to the end, and switches to the other tab while page 2 is on its way.
        screen.scrollEnd = screen.scrollTotal;
        Shadows.shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        MockSchool.click(screen.findViewById(R.id.layout_skbjlb));
        school.answer("{\"skbj\":[{\"kcyhdm\":\"K20\",\"kcmc\":\"线性代数\"}]}");
        school.answer("{\"skbj\":[{\"kcyhdm\":\"K30\",\"kcmc\":\"大学物理\"}]}");
        assertEquals("1", school.sent("qryLiveList").get("isLive"));
        assertEquals(1, MockSchool.count(list));
        assertTrue(MockSchool.texts(MockSchool.row(list, 0)).contains("[K30]大学物理"));
    }
}
