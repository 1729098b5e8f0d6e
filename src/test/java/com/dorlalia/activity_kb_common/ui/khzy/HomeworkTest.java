package com.dorlalia.activity_kb_common.ui.khzy;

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

import testing.MockSchool;

/** Homework from the menu (ptzy): the teacher's grading lists (批阅作业) and the student's homework (提交作业). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class HomeworkTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    static final String TERMS = "{\"SUCCESS\":\"1\",\"DATA\":[{\"dm\":\"20232\",\"mc\":\"2023-2024-2\",\"dqxq\":\"0\"},{\"dm\":\"20241\",\"mc\":\"2024-2025-1\",\"dqxq\":\"1\"}]}";
    static final String HOMEWORK = "{\"khzydm\":\"h1\",\"jc\":\"1-2\",\"rq\":1709510400000,\"zctjsj\":1709596800000,\"countQueNum\":3,\"countY\":1,\"countU\":1,\"countN\":2,"
            + "\"submitFlag\":\"1\",\"kcmc\":\"高等数学\",\"skbjdm\":\"b1\",\"bjmc\":\"软件2101\",\"xnxq\":\"20241\",\"zc\":\"1\",\"xq\":\"1\",\"message\":\"\",\"homeWorkScore\":0}";

    /** The list the screen's first tab shows. */
    private static ListView firstTab(android.app.Activity screen, int id) {
        return (ListView) screen.findViewById(id);
    }

    @Test
    public void homeworkGradingListsTheHomeworkToGradeWithItsCounts() throws Exception {
        school = MockSchool.teacher().reply("manager/getAllXnxq.action", TERMS)
                .reply("manager/getTeaClassAll", "{\"SUCCESS\":\"1\",\"DATA\":[{\"dm\":\"K01\",\"mc\":\"[K01]高等数学\",\"skbj\":\"b1\",\"skbjdm\":\"b1\"}]}")
                .reply("selectMoreHomeWork", "{\"SUCCESS\":\"1\",\"DATA\":{\"countData\":[" + HOMEWORK + "]}}");
        CheckKhzyAllActivity screen = MockSchool.open(MockSchool.menu("zspyzy", "批阅作业"));
        // The list waits for a class: the class picker lists the teacher's classes, after 全部.
        screen.findViewById(R.id.ll_select_kcbj).performClick();
        MockSchool.settle();
        ListView classes = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popuwindow_listview);
        assertEquals(2, MockSchool.count(classes));
        classes.performItemClick(MockSchool.row(classes, 1), 1, 0);
        MockSchool.settle();
        assertEquals("K01", school.sent("selectMoreHomeWork").get("kcdm"));
        assertEquals("b1", school.sent("selectMoreHomeWork").get("classId"));
        assertEquals("[b1]高等数学", ((TextView) screen.findViewById(R.id.tv_select_kcbj)).getText().toString());
        assertEquals("20241", school.sent("selectMoreHomeWork").get("xnxq"));
        ListView list = firstTab(screen, R.id.lv_un_submit);
        View row = MockSchool.row(list, 0);
        assertEquals("2人已提交", ((TextView) row.findViewById(R.id.tv_submit_number)).getText().toString());
        assertEquals("2人未提交", ((TextView) row.findViewById(R.id.tv_un_submit_number)).getText().toString());
        row.findViewById(R.id.tv_un_submit_number).performClick();
        Intent unsubmitted = MockSchool.next(screen);
        assertEquals(TeaUnSubmitActivity.class.getName(), unsubmitted.getComponent().getClassName());
        assertEquals("h1", unsubmitted.getStringExtra("homeworkId"));
    }

    /** 批阅作业: a reload that finds nothing left to grade while the list still flings leaves the list empty. */
    @Test
    public void aGradingListEmptiedWhileItFlingsStaysOpen() throws Exception {
        school = MockSchool.teacher().reply("manager/getAllXnxq.action", TERMS)
                .reply("manager/getTeaClassAll", "{\"SUCCESS\":\"1\",\"DATA\":[{\"dm\":\"K01\",\"mc\":\"[K01]高等数学\",\"skbj\":\"b1\",\"skbjdm\":\"b1\"}]}")
                .reply("selectMoreHomeWork", "{\"SUCCESS\":\"1\",\"DATA\":{\"countData\":[" + HOMEWORK + "," + HOMEWORK + "]}}", "{\"SUCCESS\":\"1\",\"DATA\":{\"countData\":[]}}");
        CheckKhzyAllActivity screen = MockSchool.open(MockSchool.menu("zspyzy", "批阅作业"));
        screen.findViewById(R.id.ll_select_kcbj).performClick();
        MockSchool.settle();
        ListView classes = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popuwindow_listview);
        classes.performItemClick(MockSchool.row(classes, 1), 1, 0);
        MockSchool.settle();
        ListView list = firstTab(screen, R.id.lv_un_submit);
        MockSchool.pastReplyCache();
        fling(list);
        // Meanwhile the screen reloads, as after a pick, and finds nothing left.
        com.dorlalia.activity_kb_common.BaseApplication.broadcastManager.sendBroadcast(new Intent(CheckKhzyAllActivity.BROADCAST_ACTION2));
        MockSchool.settle();
        MockSchool.later(1000);
        assertEquals(0, MockSchool.count(list));
    }

    /** 提交作业: a reload (a term or class pick) that finds no homework while the list still flings leaves the list empty. */
    @Test
    public void aStudentsHomeworkListEmptiedWhileItFlingsStaysOpen() throws Exception {
        String two = "{\"SUCCESS\":\"1\",\"DATA\":[" + HOMEWORK + "," + HOMEWORK + "]}";
        school = MockSchool.student().reply("manager/getAllXnxq", TERMS)
                .reply("xqstudentHomework/selectStuMoreHomeWork", two, two, two, "{\"SUCCESS\":\"1\",\"DATA\":[]}");
        ListView list = firstTab(MockSchool.open(MockSchool.menu("zstjzy", "提交作业")), R.id.lv_un_submit);
        MockSchool.settle();
        MockSchool.pastReplyCache();
        fling(list);
        com.dorlalia.activity_kb_common.BaseApplication.broadcastManager.sendBroadcast(new Intent(KhzyAllActivity.BROADCAST_ACTION4));
        MockSchool.settle();
        MockSchool.later(1000);
        assertEquals(0, MockSchool.count(list));
    }

    /** A quick upward drag: the list flings on after the finger lifts. */
    private static void fling(ListView list) {
        long down = android.os.SystemClock.uptimeMillis();
        for (int step = 0; step <= 10; step++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), step == 0 ? 0 : step < 10 ? 2 : 1, 100, 200 - 20 * Math.min(step, 9), 0));
            if (step < 10) org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
    }

    /** 未提交人: a refresh after the last student has handed in empties the list. */
    @Test
    public void unsubmittedListEmptiesWhenARefreshFindsNoneLeft() throws Exception {
        school = MockSchool.teacher().reply("selectXiQueTeaMain",
                "{\"SUCCESS\":\"1\",\"DATA\":[{\"yhxh\":\"s1\",\"xm\":\"张三\",\"xb\":\"男\",\"bjmc\":\"软件2101\"}]}", "{\"SUCCESS\":\"1\",\"DATA\":[]}");
        TeaUnSubmitActivity screen = MockSchool.open(TeaUnSubmitActivity.class, "homeworkId", "h1", "skbjdm", "b1", "xnxq", "20241");
        ListView list = screen.findViewById(R.id.lv_un_submit);
        assertEquals(1, MockSchool.count(list));
        MockSchool.pastReplyCache();
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout pull = screen.findViewById(R.id.swipe_refresh);
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        MockSchool.settle();
        assertEquals(0, MockSchool.count(list));
    }

    /** 逐个学生批阅 (a homework's grading by student): the tabs' counts come into their titles, and the tabs load once. */
    @Test
    public void gradingByStudentShowsTheTabCountsAndLoadsEachTabOnce() throws Exception {
        school = MockSchool.teacher().reply("selectXiQueTeaMain", "{\"SUCCESS\":\"1\",\"DATA\":[{\"yhxh\":\"s1\",\"xm\":\"张三\",\"xb\":\"男\",\"zytjdm\":\"t1\"}]}");
        CheckToStuActivity screen = MockSchool.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CheckToStuActivity.class)
                .putExtra("homeworkId", "h1").putExtra("skbjdm", "b1").putExtra("kcmc", "高等数学").putExtra("xnxq", "20241")
                .putExtra("countY", 1).putExtra("countU", 0).putExtra("countN", 2));
        com.google.android.material.tabs.TabLayout tabs = screen.findViewById(R.id.tl_khzy_all);
        assertEquals("已批阅(1人)", tabs.getTabAt(1).getText().toString());
        // Time passes on the screen, past the app's reply cache: the tabs do not load again.
        MockSchool.later(2000);
        MockSchool.pastReplyCache();
        MockSchool.settle();
        assertEquals(1, school.sent.stream().filter(p -> "1".equals(p.get("correctState"))).count());
    }

    /** 逐道题目批阅 (grading one question across the students): an answer with no comment yet is drawn again as it was. */
    @Test
    public void gradingByQuestionDrawsAnAnswerWithNoCommentAgain() throws Exception {
        school = MockSchool.teacher().reply("selectXiQueClassSoloQue.action", "{\"SUCCESS\":\"1\",\"DATA\":{\"homeWrok\":{\"zytms\":\"第1题\",\"zytlx\":\"0\"},"
                + "\"answerList\":[{\"xm\":\"张三\",\"xh\":\"s1\",\"homeWorkQue\":[{\"correctFlag\":\"0\",\"zyms\":\"我的答案\",\"pydf\":0}]}]}}");
        java.util.ArrayList<com.dorlalia.activity_kb_common.ui.khzy.bean.ViewCountBean> counts = new java.util.ArrayList<>();
        counts.add(new com.dorlalia.activity_kb_common.ui.khzy.bean.ViewCountBean(1, 0, 0, 0));
        CheckingToProActivity screen = MockSchool.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CheckingToProActivity.class)
                .putExtra("position", 0).putExtra("zytdm", "q1").putExtra("correctState", "0").putExtra("zytms", "第1题")
                .putExtra("n", "1").putExtra("y", "0").putExtra("average", "0.0").putExtra("zytlx", "0").putExtra("viewCountView", counts)
                .putStringArrayListExtra("pic_list", new java.util.ArrayList<>(java.util.Arrays.asList("p1"))).putStringArrayListExtra("file_name", new java.util.ArrayList<>())
                .putStringArrayListExtra("file_type", new java.util.ArrayList<>()).putStringArrayListExtra("zytdm_list", new java.util.ArrayList<>(java.util.Arrays.asList("q1"))));
        MockSchool.settle();
        ListView answers = screen.findViewById(R.id.lv_checking_to_pro);
        MockSchool.row(answers, 0);
        View row = MockSchool.row(answers, 0);
        assertEquals("张三", MockSchool.text(row, R.id.name));
        assertEquals("", MockSchool.text(row, R.id.edt_pyyj));
    }

    @Test
    public void homeworkStudentListsTheHomeworkToHandInAndOpensTheAnswerForm() throws Exception {
        school = MockSchool.student().reply("manager/getAllXnxq", TERMS)
                .reply("manager/getClassData", "{\"SUCCESS\":\"1\",\"DATA\":{\"allkc\":[{\"kcmc\":\"高等数学\",\"skbj\":\"b1\",\"jsdm\":\"T01\"}]}}")
                .reply("xqstudentHomework/selectStuMoreHomeWork", "{\"SUCCESS\":\"1\",\"DATA\":[" + HOMEWORK + "]}");
        KhzyAllActivity screen = MockSchool.open(MockSchool.menu("zstjzy", "提交作业"));
        MockSchool.settle();
        assertEquals("stu1", school.sent("xqstudentHomework/selectStuMoreHomeWork").get("xsdm"));
        assertEquals("20241", school.sent("xqstudentHomework/selectStuMoreHomeWork").get("xnxq"));
        ListView list = firstTab(screen, R.id.lv_un_submit);
        View row = MockSchool.row(list, 0);
        assertEquals("3道作业题", ((TextView) row.findViewById(R.id.tv_zytm_number)).getText().toString());
        row.findViewById(R.id.bt_submit).performClick();
        Intent answer = MockSchool.next(screen);
        assertEquals(SubmitKhzyActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("h1", answer.getStringExtra("khzydm"));
    }

    @Test
    public void aCoursesHomeworkListSurvivesARefreshWhoseReplyItCannotRead() throws Exception {
        school = MockSchool.student().reply("xqstudentHomework/selectXiQueStuWeekHomework",
                "{\"SUCCESS\":\"1\",\"DATA\":{\"list\":[" + HOMEWORK + "]}}", "{\"SUCCESS\":\"1\"}");
        KhzyActivity screen = MockSchool.open(KhzyActivity.class, "kcmc", "高等数学", "kcdm", "K01", "skbjdm", "b1", "bjdm", "软件2101", "xnxq", "20241");
        ListView list = screen.findViewById(R.id.lv_khzylb);
        assertEquals(1, MockSchool.count(list));
        MockSchool.pastReplyCache();
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout pull = screen.findViewById(R.id.swipe_refresh);
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        MockSchool.later(100);
        assertEquals("暂无数据，请稍后再试", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The emptied list draws no row (a row left from before would point past the list's end when tapped).
        assertEquals(list.getHeaderViewsCount(), list.getChildCount());
    }

    static final String TWO_QUESTIONS = "{\"SUCCESS\":\"1\",\"DATA\":{\"HomeworkDetail\":[{\"zytdm\":\"q1\",\"zytlx\":\"1\",\"zytms\":\"第1题\",\"subjects\":[]},"
            + "{\"zytdm\":\"q2\",\"zytlx\":\"1\",\"zytms\":\"第2题\",\"subjects\":[]}],\"zytjdm\":\"\"}}";

    /** 提交作业 past its deadline (flag 0): each question shows its answer kept as a draft. */
    @Test
    public void aHomeworkPastItsDeadlineShowsTheKeptAnswers() throws Exception {
        school = MockSchool.student().reply("xqstudentHomework/selectXiQueHomeworkMainDetail", TWO_QUESTIONS);
        try (java.io.OutputStream out = org.robolectric.RuntimeEnvironment.getApplication().openFileOutput("h1.txt", 0)) {
            out.write("{\"answerFile\":[{\"zytid\":\"q1\",\"zynr\":\"甲\",\"answerImageArr\":[]},{\"zytid\":\"q2\",\"zynr\":\"乙\",\"answerImageArr\":[]}]}".getBytes("UTF-8"));
        }
        SubmitKhzyActivity screen = MockSchool.open(SubmitKhzyActivity.class, "khzydm", "h1", "flag", "0", "queNum", "2", "zctjsj", "2024-03-05 08:00");
        assertEquals("甲", MockSchool.text(MockSchool.row(screen, R.id.lv_submit_khzy, 0), R.id.edt_khzy));
        assertEquals("乙", MockSchool.text(MockSchool.row(screen, R.id.lv_submit_khzy, 1), R.id.edt_khzy));
    }

    /** 提交作业 (on the phone the README starts): typing goes on into the answer being typed after a touch on another question's photos. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void anAnswerKeepsWhatIsTypedAfterATouchOnAnotherQuestionsPhotos() throws Exception {
        school = MockSchool.student().reply("xqstudentHomework/selectXiQueHomeworkMainDetail", TWO_QUESTIONS);
        SubmitKhzyActivity screen = MockSchool.open(SubmitKhzyActivity.class, "khzydm", "h2", "flag", "1", "queNum", "2", "zctjsj", "2099-03-05 08:00");
        ListView list = screen.findViewById(R.id.lv_submit_khzy);
        android.widget.EditText first = list.getChildAt(1).findViewById(R.id.edt_khzy);
        touch(first);
        first.requestFocus();
        first.setText("封装");
        touch(list.getChildAt(2).findViewById(R.id.gv_submit_zy));
        first.append("、继承");
        assertEquals("封装、继承", screen.answerList.get(0).getZynr());
        assertEquals("", screen.answerList.get(1).getZynr());
    }

    private static void touch(View v) {
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
