package com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.MockSchool.text;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/** 教室课表 (menu jskb), Ta的课表 (Home_F's pop menu through Main.openModule("tdkb")) and the static help answers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class NewKebiaoTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        if (school != null) school.close();
    }

    @Test
    public void roomTimetable() throws Exception {
        school = MockSchool.teacher().inOrder();
        JskbActivity screen = MockSchool.open(MockSchool.menu("jskb", "教室课表"));
        // The terms (getXtgn/xnxq) and the buildings (getKb/kbjxl) are asked at once; one reply holds both.
        String both = "{\"xnxq\":[{\"dm\":\"20230\",\"mc\":\"第一学期\",\"dqxq\":\"0\"},{\"dm\":\"20231\",\"mc\":\"第二学期\",\"dqxq\":\"1\"}],"
                + "\"resultSet\":[{\"dm\":\"J1\",\"mc\":\"一号楼\",\"xqmc\":\"东校区\"}]}";
        school.answerAll(both);
        assertEquals("第二学期", ((TextView) screen.findViewById(R.id.xnxq_tv)).getText().toString());

        screen.findViewById(R.id.building_tv).performClick();
        MockSchool.row(screen.popupListView, 0).performClick();
        assertEquals("东校区 一号楼", ((TextView) screen.findViewById(R.id.building_tv)).getText().toString());
        school.answer("{\"resultSet\":[{\"jsbm\":\"R2\",\"jsmc\":\"一号楼102\",\"jslxdm\":\"2\",\"jslxmc\":\"多媒体教室\",\"rl\":\"60\"},"
                + "{\"jsbm\":\"R1\",\"jsmc\":\"一号楼101\",\"jslxdm\":\"1\",\"jslxmc\":\"普通教室\",\"rl\":\"120\"},"
                + "{\"jsbm\":\"R3\",\"jsmc\":\"一号楼103\",\"rl\":\"30\"}]}");
        assertEquals("J1", school.sent("getKb", "kbjs").get("building"));

        // Rooms come grouped by type code (1, 2, then 99999 "其它类型"), each group under its type.
        ListView rooms = screen.bjmcListView;
        assertEquals(3, rooms.getAdapter().getCount());
        android.view.View first = MockSchool.row(rooms, 0);
        assertEquals("普通教室", text(first, R.id.jskb_jslx));
        assertEquals("一号楼101（容量：120）", text(first, R.id.wenti));
        assertEquals("其它类型", text(MockSchool.row(rooms, 2), R.id.jskb_jslx));
        first.findViewById(R.id.convert).performClick();
        Intent next = MockSchool.next(screen);
        assertEquals(JskbDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("R1", next.getStringExtra("jsdm"));
        assertEquals("20231", next.getStringExtra("xnxq"));

        JskbDetailActivity room = MockSchool.open(next);
        school.answer("{\"zc\":\"5\",\"maxzc\":\"18\",\"week1\":[{\"kcmc\":\"大学英语\",\"jcxx\":\"3-4\",\"rkjs\":\"赵老师\",\"skdd\":\"一号楼101\"}]}");
        assertEquals("R1", school.sent("getKb", "kbdetail_bz").get("jsdm"));
        ListView courses = room.findViewById(R.id.kb_detail_list);
        assertEquals("周一 第3-4节  大学英语", text(MockSchool.row(courses, 0), android.R.id.text1));
    }

    /** Stepping to the newest term (the first listed) greys the next arrow and leaves the previous one lit. */
    @Test
    public void roomTimetableGreysNextAtTheNewestTerm() throws Exception {
        String both = "{\"xnxq\":[{\"dm\":\"20240\",\"mc\":\"第三学期\",\"dqxq\":\"0\"},{\"dm\":\"20231\",\"mc\":\"第二学期\",\"dqxq\":\"0\"},"
                + "{\"dm\":\"20230\",\"mc\":\"第一学期\",\"dqxq\":\"1\"}],\"resultSet\":[{\"dm\":\"J1\",\"mc\":\"一号楼\",\"xqmc\":\"东校区\"}]}";
        school = MockSchool.teacher().reply("xnxq", both).reply("kbjxl", both);
        JskbActivity screen = MockSchool.open(MockSchool.menu("jskb", "教室课表"));
        MockSchool.click(screen.findViewById(R.id.xnxq_next));
        MockSchool.click(screen.findViewById(R.id.xnxq_next));
        assertEquals("第三学期", ((TextView) screen.findViewById(R.id.xnxq_tv)).getText().toString());
        assertEquals(R.drawable.ic_btn_web_back + "|" + R.drawable.ic_btn_web_forward_no,
                icon(screen.prevButton) + "|" + icon(screen.nextButton));
    }

    /** The drawable resource an arrow shows, 0 for none. */
    private static int icon(android.widget.ImageView arrow) {
        return arrow.getDrawable() == null ? 0 : org.robolectric.Shadows.shadowOf(arrow.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void collectedTimetables() throws Exception {
        school = MockSchool.student().inOrder();
        TdkbActivity screen = MockSchool.open(new Intent(RuntimeEnvironment.getApplication(), TdkbActivity.class));
        school.answer("{\"resultSet\":[{\"toname\":\"张老师\",\"toid\":\"T1\",\"tobjmc\":\"\",\"toxb\":\"男\",\"usertype\":\"TEA\"},"
                + "{\"toname\":\"李同学\",\"toid\":\"S2\",\"tobjmc\":\"软件1班\",\"toxb\":\"女\",\"usertype\":\"STU\"}]}");
        ListView list = screen.findViewById(R.id.classmate_list);
        assertEquals(2, list.getAdapter().getCount());

        // A teacher's timetable opens at once.
        list.performItemClick(null, 0, 0);
        Intent next = MockSchool.next(screen);
        assertEquals(TaWeekCourseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T1", next.getStringExtra("mJid"));
        assertEquals("TEA", next.getStringExtra("userType"));

        // A student's only when their 觅Ta service is open; here it is closed.
        list.performItemClick(null, 1, 1);
        school.answer("{\"state\":\"0\"}");
        assertEquals("S2", school.sent("getSettings", "getMITA").get("userId"));
        assertNull(org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // 取消收藏, once confirmed, sends the row's toid, then the list is asked again and shows what is left.
        MockSchool.withText(MockSchool.row(list, 0), "取消收藏").performClick();
        MockSchool.pastReplyCache(); // so that the list's reload is sent again
        MockSchool.inDialog(R.id.positiveButton);
        school.answer("{\"state\":\"1\"}");
        assertEquals("T1", school.sent("valvotor_course", "course_shoucang_delete").get("toid"));
        school.answer("{\"resultSet\":[{\"toname\":\"李同学\",\"toid\":\"S2\",\"tobjmc\":\"软件1班\",\"toxb\":\"女\",\"usertype\":\"STU\"}]}");
        assertEquals("1|李同学（女）", list.getAdapter().getCount() + "|" + MockSchool.texts(MockSchool.row(list, 0)).get(0));
    }

    @Test
    public void helpAnswers() throws Exception {
        NormalFunctionActivity screen = MockSchool.open(new Intent(RuntimeEnvironment.getApplication(), NormalFunctionActivity.class));
        ListView questions = screen.findViewById(R.id.listview_normal_function);
        assertEquals(2, questions.getAdapter().getCount());
        MockSchool.row(questions, 1).performClick();
        Intent next = MockSchool.next(screen);
        assertEquals(1, next.getIntExtra("number", -1));
        assertEquals(1, next.getIntExtra("count", -1));

        NormalFunctionDetailActivity answer = MockSchool.open(next);
        assertEquals("2.查看与自己相关的随手记信息", ((TextView) answer.findViewById(R.id.wenti_str)).getText().toString());
        assertTrue(((TextView) answer.findViewById(R.id.wenti_huida)).getText().toString().contains("消息列表"));
    }
}
