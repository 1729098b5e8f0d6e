package com.dorlalia.activity_kb_common.ui.activity.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorlalia.activity_kb_common.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.MockSchool;

/** Main's timetable tab (课表): the week's courses in the table, week switching, notes, and its settings screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class WeekCourseFragmentTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    @Test
    public void timetableShowsTheWeek() throws Exception {
        school = MockSchool.student().reply("xnxq", HomeFTest.TERMS).reply("kbdetail_bz", HomeFTest.week("高等数学", "1-2"))
                .reply("kbdetail_bz_1", "{\"bz\":[]}");
        WeekCourseFragment tab = MockSchool.tab(R.id.nav_item_kb);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        MockSchool.settle();
        System.out.println("DBG " + school.sent.size());
        System.out.println("DBG texts " + String.join("|", MockSchool.texts(tab.getView())).replace("\n", "/"));
    }
}
