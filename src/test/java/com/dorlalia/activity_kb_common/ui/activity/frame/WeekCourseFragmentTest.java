package com.dorlalia.activity_kb_common.ui.activity.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.beizhu.BeizhuWhActivity;

import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import storage.LocalStore;
import testing.MockSchool;

/** Main's timetable tab (课表): the week's courses in the table, the next week, a note added on an empty period. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class WeekCourseFragmentTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    /** The tab, its first answers in (the home tab's timetable reply is reused from the cache after half a second). */
    private WeekCourseFragment timetable(String jwVersion) throws Exception {
        school = MockSchool.student().reply("xnxq", HomeFTest.TERMS)
                .reply("kbdetail_bz", HomeFTest.week("高等数学", "1-2"), HomeFTest.week("线性代数", "3-4").replace("\"zc\":\"6\"", "\"zc\":\"7\""))
                .reply("kbdetail_bz_1", "{\"bz\":[]}").reply("add_bz", "{\"state\":\"1\",\"bz\":{\"content\":\"带实验报告\",\"jczxx\":\"3-5-5\",\"zslx\":\"0\",\"whsj\":\"2024-10-08\",\"dm\":\"b1\",\"zcxx\":\"06;\"}}");
        // The school's module versions, as the login stores them.
        MockSchool.jwModule("01", jwVersion);
        WeekCourseFragment tab = MockSchool.tab(R.id.nav_item_kb);
        MockSchool.later(1000);
        return tab;
    }

    @Test
    public void timetableShowsTheWeekAndTheNext() throws Exception {
        WeekCourseFragment tab = timetable("1.2");
        assertEquals(7, Collections.frequency(MockSchool.texts(tab.getView()), "高等数学 @A101"));
        assertTrue(MockSchool.texts(tab.getView()).contains("第6周(本周)"));

        tab.getView().findViewById(R.id.btn_next).performClick();
        MockSchool.later(1000);
        assertEquals("7", school.sent("kbdetail_bz").get("week"));
        assertEquals(7, Collections.frequency(MockSchool.texts(tab.getView()), "线性代数 @A101"));
        assertTrue(MockSchool.texts(tab.getView()).contains("第7周"));
    }

    /** A tap on an empty period of a timetable with an early-morning row (period 20 above periods 1-4) asks 空闲教室 for the period of the row tapped. */
    @Test
    public void freeRoomsAreAskedForTheTappedPeriod() throws Exception {
        school = MockSchool.student().reply("xnxq", HomeFTest.TERMS).reply("kbdetail_bz", HomeFTest.week("高等数学", "2-3")
                .replace("\"maxjc\":\"10\"", "\"maxjc\":\"10\",\"jcflag\":\"2\",\"jczs\":\"1,20\",\"jcsw\":\"4\",\"jcxw\":\"5\""));
        // Before 教务 module 1.15 the free rooms are the school's web page, given the date and period.
        MockSchool.jwModule("01", "1.1");
        WeekCourseFragment tab = MockSchool.tab(R.id.nav_item_kb);
        MockSchool.later(1000);
        tab.getView().findViewWithTag("3#1#1").performClick();
        assertTrue(MockSchool.next(tab.getActivity()).getStringExtra("kxjscs").endsWith("|20"));
    }

    /** A long press on an empty period (the 教务 module 1.5) opens the note editor for that day and period; its text is saved with add_bz. */
    @Test
    public void aNoteIsAddedOnAnEmptyPeriod() throws Exception {
        WeekCourseFragment tab = timetable("1.5");
        tab.getView().findViewWithTag("3#5#5").performLongClick();
        Intent note = MockSchool.next(tab.getActivity());
        assertEquals(BeizhuWhActivity.class.getName(), note.getComponent().getClassName());
        assertEquals("3-5-5", note.getStringExtra("yxjc"));
        assertEquals("06;", note.getStringExtra("yxzs"));

        BeizhuWhActivity editor = MockSchool.open(note);
        editor.findViewById(R.id.title_imgv_right_icon).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        ((TextView) editor.findViewById(R.id.et_edit)).setText("带实验报告");
        editor.findViewById(R.id.title_imgv_right_icon).performClick();
        MockSchool.settle();
        Map<String, String> sent = school.sent("add_bz");
        assertEquals("20241", sent.get("xnxq"));
        assertEquals("06;", sent.get("zcxx"));
        assertEquals("3-5-5", sent.get("jczxx"));
        assertTrue(editor.isFinishing());
    }

    /** Terms that all carry a current flag, none of them "1": the first term's timetable shows. */
    @Test
    public void termsWithNoneCurrentShowTheFirstTerm() throws Exception {
        school = MockSchool.student().reply("xnxq", HomeFTest.TERMS.replace("\"dqxq\":\"1\"", "\"dqxq\":\"0\""))
                .reply("kbdetail_bz", HomeFTest.week("高等数学", "1-2"));
        MockSchool.jwModule("01", "1.2");
        WeekCourseFragment tab = MockSchool.tab(R.id.nav_item_kb);
        MockSchool.later(1000);
        assertEquals(7, Collections.frequency(MockSchool.texts(tab.getView()), "高等数学 @A101"));
    }

    /** Taps an item of the tab's menu (its rows answer touches) and returns the screen it opens. */
    static Intent fromMenu(WeekCourseFragment tab, int item) {
        tab.getView().findViewById(R.id.blue).performClick();
        View row = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item);
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        return MockSchool.next(tab.getActivity());
    }

    /** 课前提醒 from the tab's menu: the switch keeps the reminder settings (sound and vibration with it) that the home tab's alarms read. */
    @Test
    public void reminderSettingsAreKept() throws Exception {
        WeekCourseFragment tab = timetable("1.2");
        SktxSetActivity reminders = MockSchool.open(fromMenu(tab, R.id.popmenu_sktx_ll));
        reminders.findViewById(R.id.cb_sktx_switch).performClick();
        assertEquals("{\"txswitch\":true,\"sound\":true,\"vibrate\":true,\"shichang\":\"30\"}",
                new LocalStore(RuntimeEnvironment.getApplication()).getSktxSetting());
    }

    /** The school's period times: ten 45-minute periods from 08:00, each starting where the last one ended plus five minutes (later starts by step). */
    static String periods(int step) {
        StringBuilder list = new StringBuilder("[");
        for (int i = 0; i < 10; i++) {
            int start = 8 * 60 + step * i;
            list.append(i == 0 ? "" : ",").append(String.format("{\\\"time\\\":\\\"%02d:%02d\\\",\\\"shichang\\\":\\\"45\\\",\\\"jieci\\\":\\\"第%d节\\\"}",
                    start / 60, start % 60, i + 1));
        }
        return "{\"flag\":\"1\",\"msg\":\"\",\"sksj\":\"" + list + "]\"}";
    }

    /** 上课时间 from the tab's menu: the school's times imported and saved; overlapping periods are refused before any save. */
    @Test
    public void periodTimesAreImportedAndSaved() throws Exception {
        WeekCourseFragment tab = timetable("1.2");
        school.reply("obtainSksj", periods(40)).reply("gettime", periods(50)).reply("addSksj", "{\"flag\":\"1\",\"msg\":\"\"}");
        Intent next = fromMenu(tab, R.id.popmenu_mt_ll);
        assertEquals("10", next.getStringExtra("nub"));
        TimeSetActivity times = MockSchool.open(next);

        times.findViewById(R.id.sksj_obtain_layout).performClick();
        MockSchool.settle();
        times.findViewById(R.id.title_imgv_right_icon).performClick();
        assertEquals("时间课程不能重叠，请将第1节和第2节错开", ShadowToast.getTextOfLatestToast());
        assertTrue(!school.asked("addSksj"));

        times.findViewById(R.id.sksj_jwsj_layout).performClick();
        MockSchool.settle();
        assertTrue(new LocalStore(RuntimeEnvironment.getApplication()).getCourseTimes().contains("\"time\":\"08:50\""));
        times.findViewById(R.id.title_imgv_right_icon).performClick();
        MockSchool.settle();
        assertTrue(school.sent("addSksj").get("sksj").length() > 0);
        assertTrue(times.isFinishing());
    }
}
