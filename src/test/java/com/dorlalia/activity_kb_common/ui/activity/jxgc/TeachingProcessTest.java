package com.dorlalia.activity_kb_common.ui.activity.jxgc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.ui.activity.frame.Home_F;
import com.dorlalia.activity_kb_common.ui.activity.jxgc.activity.JxgcKtbxActivity;
import com.dorlalia.activity_kb_common.ui.activity.jxgc.activity.JxhdActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.MockSchool;

/**
 * The teaching process of one lesson (教学活动, jxgc): the hub opened from today's timetable
 * (Home_F.openTeachingActivity) and the services it opens for the lesson.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class TeachingProcessTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    static CourseBean course() {
        CourseBean course = new CourseBean();
        course.setKcdm("K01");
        course.setKcmc("高等数学");
        course.setSkbj("b1");
        course.setSkbjmc("软件2101");
        course.setJcxx("1-2");
        course.setJcxxMs("1-2");
        course.setJcdm("01");
        course.setJsdm("T01");
        course.setRkjs("王老师");
        course.setZc("3");
        return course;
    }

    /** The hub of today's lesson as the timetable opens it, with these services (service, name pairs). */
    private JxhdActivity hub(boolean teacher, String... services) throws Exception {
        return hub(teacher, course(), "2024/03/04", services);
    }

    private JxhdActivity hub(boolean teacher, CourseBean course, String date, String... services) throws Exception {
        school = teacher ? MockSchool.teacher() : MockSchool.student();
        school.reply("skbjmc", "{\"resultSet\":[]}").reply("menu", "{\"result\":[]}");
        Activity today = Robolectric.buildActivity(Activity.class).setup().get();
        int weekday = new java.text.SimpleDateFormat("yyyy/MM/dd").parse(date).getDay();
        Home_F.openTeachingActivity(course, weekday == 0 ? 7 : weekday, 3, date, "2024", "1", today, "wdkb");
        MockSchool.settle();
        Intent intent = MockSchool.next(today);
        String rq = intent.getStringExtra("rq");
        StringBuilder grid = new StringBuilder();
        for (int i = 0; i + 1 < services.length; i += 2) {
            grid.append(i > 0 ? "," : "").append("{\"service\":\"").append(services[i]).append("\",\"servicename\":\"").append(services[i + 1]).append("\",\"level\":\"1\",\"jsstate\":\"1\",\"xsstate\":\"0\"}");
        }
        school.reply("getJxhdKci", "{\"currentsj\":\"" + rq + "\",\"resultSet\":[{\"jc\":\"1-2\",\"rq\":\"" + rq + "\",\"sknr\":\"极限\",\"mdyq\":\"掌握极限\"}]}")
                .reply("getJxhdStateByKci", "{\"resultSet\":[" + grid + "]}");
        return MockSchool.open(intent);
    }

    /** Taps the hub's service at this position and returns the screen it starts. */
    private static Intent tap(JxhdActivity hub, int position) {
        GridView grid = hub.findViewById(R.id.item_1);
        MockSchool.row(grid, position).findViewById(R.id.nr_dyn).performClick();
        return MockSchool.next(hub);
    }

    @Test
    public void teachingActivityShowsTheLessonAndOpensItsServices() throws Exception {
        JxhdActivity hub = hub(true, "serviceKtbx", "课堂表现", "serviceKtlx", "课堂练习");
        assertEquals("2024-03-04", school.sent("getJxhdStateByKci").get("rq"));
        assertEquals("K01", school.sent("getJxhdKci").get("kcdm"));
        assertEquals("[b1]高等数学", ((TextView) hub.findViewById(R.id.jxgc_kcm)).getText().toString());
        assertEquals("极限", ((TextView) hub.findViewById(R.id.jxgc_jsnr)).getText().toString());
        GridView grid = hub.findViewById(R.id.item_1);
        assertEquals(2, MockSchool.count(grid));
        assertTrue(MockSchool.texts(MockSchool.row(grid, 1)).contains("课堂练习"));
        Intent ktbx = tap(hub, 0);
        assertEquals(JxgcKtbxActivity.class.getName(), ktbx.getComponent().getClassName());
        assertEquals("b1", ktbx.getStringExtra("skbjdm"));
    }

    static String ktbxStudent(String xmdm, String xh, String xm) {
        return "{\"xmdm\":\"" + xmdm + "\",\"rq\":\"2024-03-04\",\"skbjmc\":\"软件2101\",\"zc\":\"3\",\"xnxq\":\"20241\",\"jsgh\":\"T01\",\"xq\":\"1\","
                + "\"jsuuid\":\"u\",\"skbjdm\":\"b1\",\"xsxm\":\"" + xm + "\",\"kcdm\":\"K01\",\"lx\":\"1\",\"jc\":\"1-2\",\"jsxm\":\"王老师\",\"mc\":\"积极发言\","
                + "\"xsxh\":\"" + xh + "\",\"dm\":\"d1\",\"xsxb\":\"男\",\"jjfbz\":\"0\",\"kcmc\":\"高等数学\",\"xxdm\":\"10001\"}";
    }

    /** Class performance: the lesson's add/subtract items with the students marked; marking a student sends the item's new list. */
    @Test
    public void classPerformanceMarksStudentsForAnItem() throws Exception {
        JxhdActivity hub = hub(true, "serviceKtbx", "课堂表现");
        school.reply("tea_by_rq", "{\"jjfInfo\":[{\"mc\":\"积极发言\",\"dm\":\"x1\",\"jyzt\":\"1\",\"jjfbz\":\"0\"},{\"mc\":\"迟到\",\"dm\":\"x2\",\"jyzt\":\"1\",\"jjfbz\":\"1\"}],"
                + "\"ktbx\":[" + ktbxStudent("x1", "2021001", "张三") + "]}")
                .reply("tea_mark_xslist", "{\"ktbx\":[{\"flag\":\"1\",\"yhzh\":\"2021001\",\"xm\":\"张三\",\"xb\":\"男\"},{\"flag\":\"0\",\"yhzh\":\"2021002\",\"xm\":\"李四\",\"xb\":\"女\"}]}")
                .reply("tea_mark_tj", "{\"state\":\"1\"}");
        JxgcKtbxActivity ktbx = MockSchool.open(tap(hub, 0));
        assertEquals("b1", school.sent("tea_by_rq").get("skbjdm"));
        android.widget.ListView adds = ktbx.findViewById(R.id.jfxm_lv);
        assertEquals(1, MockSchool.count(adds));
        android.view.View item = MockSchool.row(adds, 0);
        assertTrue(MockSchool.texts(item).contains("积极发言"));
        assertTrue(MockSchool.texts(item).contains("[2021001]张三"));
        assertEquals(1, MockSchool.count((android.widget.ListView) ktbx.findViewById(R.id.jianfxm_lv)));

        item.findViewById(R.id.bjxs_layout).performClick();
        Intent mark = MockSchool.next(ktbx);
        assertEquals("x1", mark.getStringExtra("xmdm"));
        com.dorlalia.activity_kb_common.ui.activity.ktbx.KtbxBjxsActivity students = MockSchool.open(mark);
        students.findViewById(R.id.title_imgv_right_icon).performClick();
        assertEquals("数据无变化，请不要重复提交！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        android.widget.ListView list = students.findViewById(R.id.bjxs_lv);
        assertEquals(2, MockSchool.count(list));
        list.performItemClick(MockSchool.row(list, 1), 1, 0);
        students.findViewById(R.id.title_imgv_right_icon).performClick();
        MockSchool.settle();
        assertEquals("x1", school.sent("tea_mark_tj").get("xmdm"));
        assertEquals("2021001,张三,男;2021002,李四,女", java.net.URLDecoder.decode(school.sent("tea_mark_tj").get("selectRy"), "UTF-8"));
        assertEquals("提交成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Marks the server refuses stay unsent, so submitting again sends them. */
    @Test
    public void marksRefusedByTheServerAreSentAgain() throws Exception {
        school = MockSchool.teacher();
        school.reply("tea_mark_xslist", "{\"ktbx\":[{\"flag\":\"0\",\"yhzh\":\"2021001\",\"xm\":\"张三\",\"xb\":\"男\"}]}")
                .reply("tea_mark_tj", "{\"state\":\"0\"}", "{\"state\":\"1\"}");
        com.dorlalia.activity_kb_common.ui.activity.ktbx.KtbxBjxsActivity students = MockSchool.open(
                com.dorlalia.activity_kb_common.ui.activity.ktbx.KtbxBjxsActivity.class, "kcdm", "K01", "kcmc", "高等数学", "skbjdm", "b1",
                "xnxq", "20241", "skbjmc", "软件2101", "zc", "3", "xinq", "1", "rq", "2024-03-04", "jc", "1-2", "xnxqmc", "2024春",
                "bean", "{\"mc\":\"积极发言\",\"jjfbz\":\"0\"}", "xmdm", "x1", "jsxm", "王老师");
        android.widget.ListView list = students.findViewById(R.id.bjxs_lv);
        list.performItemClick(MockSchool.row(list, 0), 0, 0);
        MockSchool.click(students.findViewById(R.id.title_imgv_right_icon));
        assertEquals("提交失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        MockSchool.pastReplyCache();
        MockSchool.click(students.findViewById(R.id.title_imgv_right_icon));
        assertEquals("提交成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("2021001,张三,男", java.net.URLDecoder.decode(school.sent("tea_mark_tj").get("selectRy"), "UTF-8"));
    }

    static String practice(String rq, String zt) {
        return "{\"ktlx\":[{\"tmgs\":\"5\",\"jc\":\"1-2\",\"rq\":\"" + rq + "\",\"lxdm\":\"L1\",\"isfz\":\"0\",\"zc\":\"3\",\"lxbt\":\"函数练习\","
                + "\"djrs\":\"0\",\"txsj\":\"\",\"xq\":\"1\",\"dtsj\":\"5\",\"zt\":\"" + zt + "\"}]}";
    }

    /** Class practice (teacher): the lesson's practice with its questions; starting it sends tea_start and reloads. */
    @Test
    public void classPracticeShowsTheLessonsPracticeAndStartsIt() throws Exception {
        JxhdActivity hub = hub(true, "serviceKtlx", "课堂练习");
        String rq = "2024-03-04";
        school.reply("tea_home", practice(rq, "0"), practice(rq, "1")).reply("tea_start", "{\"state\":\"1\"}");
        Intent intent = tap(hub, 0);
        assertEquals(com.dorlalia.activity_kb_common.ui.activity.jxgc.activity.KtlxJsActivity.class.getName(), intent.getComponent().getClassName());
        Activity practice = MockSchool.open(intent);
        assertEquals("b1", school.sent("tea_home").get("skbjdm"));
        assertTrue(MockSchool.texts(practice).contains("函数练习(共5道题)"));

        practice.findViewById(R.id.jxgc_ktlx_ks).performClick();
        assertEquals("确定开始练习", MockSchool.dialogMessage());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        MockSchool.settle();
        assertEquals("L1", school.sent("tea_start").get("lxdm"));
        assertEquals("20241", school.sent("tea_start").get("xnxq"));
        int loads = 0;
        for (java.util.Map<String, String> sent : school.sent) if ("tea_home".equals(sent.get("step"))) loads++;
        assertEquals(2, loads);
    }

    /** Adding a practice question (XztmActivity's 添加题目): the chosen type, stem and options with the correct answer go out. */
    @Test
    public void practiceQuestionIsAddedWithItsType() throws Exception {
        school = MockSchool.teacher().reply("obtainZjByKc", "{\"ktlx\":[]}").reply("creatXtAndXx", "{\"state\":\"1\",\"xtdm\":\"X9\"}");
        Activity add = MockSchool.open(com.dorlalia.activity_kb_common.ui.activity.ktlx.KtlxTjtmActivity.class, "kcmc", "高等数学", "kcdm", "K01", "kcyhdm", "", "xnxq", "20241");
        ((android.widget.RadioButton) add.findViewById(R.id.ktlx_add_dx)).setChecked(true);
        ((android.widget.EditText) add.findViewById(R.id.ktlx_add_tg)).setText("1+1=?");
        android.view.ViewGroup options = add.findViewById(R.id.ktlx_add_xx_banner);
        for (int i = 0; i < options.getChildCount(); i++) {
            ((android.widget.EditText) options.getChildAt(i).findViewById(R.id.ktlx_xx_nr)).setText("" + i);
        }
        options.getChildAt(2).findViewById(R.id.ktlx_xx_zqda).performClick();
        add.findViewById(R.id.title_imgv_right_icon).performClick();
        MockSchool.settle();
        assertEquals("0", school.sent("creatXtAndXx").get("tx"));
        assertTrue(school.sent("creatXtAndXx").get("xxInfo").contains("\"xxnr\":\"2\",\"issfzqda\":\"1\""));
    }

    /** An option typed and then cleared is empty: the question is refused, not sent with the old text. */
    @Test
    public void aClearedOptionIsNotSentWithItsOldText() throws Exception {
        school = MockSchool.teacher().reply("obtainZjByKc", "{\"ktlx\":[]}").reply("creatXtAndXx", "{\"state\":\"1\",\"xtdm\":\"X9\"}");
        Activity add = MockSchool.open(com.dorlalia.activity_kb_common.ui.activity.ktlx.KtlxTjtmActivity.class, "kcmc", "高等数学", "kcdm", "K01", "kcyhdm", "", "xnxq", "20241");
        ((android.widget.RadioButton) add.findViewById(R.id.ktlx_add_dx)).setChecked(true);
        ((android.widget.EditText) add.findViewById(R.id.ktlx_add_tg)).setText("1+1=?");
        android.view.ViewGroup options = add.findViewById(R.id.ktlx_add_xx_banner);
        for (int i = 0; i < options.getChildCount(); i++) {
            ((android.widget.EditText) options.getChildAt(i).findViewById(R.id.ktlx_xx_nr)).setText("" + i);
        }
        options.getChildAt(2).findViewById(R.id.ktlx_xx_zqda).performClick();
        ((android.widget.EditText) options.getChildAt(3).findViewById(R.id.ktlx_xx_nr)).setText("");
        add.findViewById(R.id.title_imgv_right_icon).performClick();
        MockSchool.settle();
        assertEquals("选项不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!school.asked("creatXtAndXx"));
    }

    /** A practice's answers (练习详情's 答题情况) before anyone answered: the question shows 0%, not a crash on 0 of 0. */
    @Test
    public void practiceAnswersWithNobodyAnsweredShowNoneRight() throws Exception {
        school = MockSchool.teacher().reply("tea_dtqk", "{\"xtzg\":[{\"xtdm\":\"X1\",\"tx\":\"0\",\"tg\":\"1+1=?\",\"xtxx\":[{\"xxbh\":\"A\",\"xxnr\":\"2\",\"sfzqda\":\"1\"}]}],"
                + "\"ktlx\":[{\"xtdm\":\"X1\",\"lxdm\":\"L1\",\"ok\":\"0\",\"hj\":\"0\",\"xxbhSet\":[]}]}");
        Activity answers = MockSchool.open(com.dorlalia.activity_kb_common.ui.activity.ktlx.DtqkActivity.class, "lxdm", "L1");
        android.view.View row = MockSchool.row((android.widget.ListView) answers.findViewById(R.id.dtxq_list), 0);
        assertEquals("0%", ((TextView) row.findViewById(R.id.adapter_zql)).getText().toString());
        assertEquals("0人", ((TextView) row.findViewById(R.id.adapter_dcrs)).getText().toString());
    }

    /** Live classroom (student, today's live lesson): the people in the meeting, then 进入课堂 joins and opens the live address. */
    @Test
    public void liveClassShowsTheMeetingAndJoinsIt() throws Exception {
        CourseBean live = course();
        live.setLiveType("3");
        live.setMeetingID("m1");
        live.setBeginTime("00:00");
        live.setEndTime("23:59");
        String today = new java.text.SimpleDateFormat("yyyy/MM/dd").format(new java.util.Date());
        JxhdActivity hub = hub(false, live, today, "serviceMeeting", "直播课堂");
        school.reply("meeting", "{\"flag\":\"1\",\"participantList\":[{\"fullName\":\"[2021002]李四\"}]}")
                .reply("state", "{\"flag\":\"1\"}").reply("join", "{\"flag\":\"1\",\"liveUrl\":\"http://live.example/m1\"}");
        Intent intent = tap(hub, 0);
        assertEquals(com.dorlalia.activity_kb_common.ui.activity.jxgc.activity.JxgcZbktActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = MockSchool.open(intent);
        assertEquals("m1", school.sent("meeting").get("meetingID"));
        assertEquals("1", ((TextView) screen.findViewById(R.id.zbkt_text_mqzxrs)).getText().toString());

        MockSchool.later(2000); // a user taps later than the request layer's 1 s repeat guard on the meeting list
        screen.findViewById(R.id.zbkt_text_jrkt).performClick();
        MockSchool.settle();
        MockSchool.later(2000); // the meeting list is answered again from the app's cache, after its timer
        assertEquals("m1", school.sent("join").get("meetingID"));
        Intent view = MockSchool.next(screen);
        assertEquals("http://live.example/m1", view.getDataString());
    }

    /** Preview questions (teacher): how many asked for the lesson; the questions, one marked to be explained. */
    @Test
    public void previewQuestionListsTheQuestionsAndMarksOneToExplain() throws Exception {
        JxhdActivity hub = hub(true, "serviceYxtw", "预习提问");
        school.reply("tea_home", "{\"skqd\":[{\"dm\":\"z1\",\"jc\":\"1-2\",\"qdzt\":\"1\",\"rq\":\"2024-03-04\",\"yqdrs\":\"12\",\"zc\":\"3\",\"zrs\":\"40\"}]}")
                .reply("tea_jg", "{\"qdInfo\":[{\"dm\":\"q1\",\"xh\":\"2021001\",\"xm\":\"张三\",\"xb\":\"男\",\"qdsj\":\"2024-03-03 20:00\",\"qdjl\":\"极限怎么求？\",\"njj\":\"0\",\"imageCount\":\"0\"}]}")
                .reply("tea_njj", "{\"state\":\"1\"}");
        Activity questions = MockSchool.open(tap(hub, 0));
        assertEquals("K01", school.sent("tea_home").get("kcdm"));
        assertEquals("12人", ((TextView) questions.findViewById(R.id.jxgc_twrs)).getText().toString());

        questions.findViewById(R.id.jxgc_ktlx_dt).performClick();
        Intent detail = MockSchool.next(questions);
        assertEquals("z1", detail.getStringExtra("zbdm"));
        Activity xq = MockSchool.open(detail);
        assertEquals("z1", school.sent("tea_jg").get("zbdm"));
        android.widget.ListView list = MockSchool.first(xq.getWindow().getDecorView(), android.widget.ListView.class);
        android.view.View row = MockSchool.row(list, 0);
        assertEquals("张三", ((TextView) row.findViewById(R.id.xm)).getText().toString());
        assertEquals("极限怎么求？", ((TextView) row.findViewById(R.id.twnr)).getText().toString());
        row.findViewById(R.id.njj).performClick();
        MockSchool.settle();
        assertEquals("q1", school.sent("tea_njj").get("zbdm"));
        assertEquals("标记成功！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** In-class feedback (teacher): the lesson's questions and who answered open the students' list, a student's answers; the 查看随堂反馈 menu lists the term's classes. */
    @Test
    public void inClassFeedbackShowsTheLessonsFeedbackAndTheClassesOfTheTerm() throws Exception {
        JxhdActivity hub = hub(true, "serviceStfk", "随堂反馈");
        school.reply("obtain_mx_tea", "{\"setupid\":\"s1\",\"stfk\":[{\"id\":\"1\",\"sxh\":\"1\",\"zt\":\"1\",\"wtlx\":\"1\",\"wtms\":\"听懂了吗\",\"xx\":\"懂;不懂\",\"setupid\":\"s1\"}]}")
                .reply("member", "{\"memberlist\":[{\"yhzh\":\"2021001\",\"setupid\":\"s1\",\"xm\":\"张三\",\"xxdm\":\"10001\"}]}");
        Intent intent = tap(hub, 0);
        assertEquals(com.dorlalia.activity_kb_common.ui.activity.jxgc.activity.StfkJsActivity.class.getName(), intent.getComponent().getClassName());
        Activity feedback = MockSchool.open(intent);
        assertEquals("K01", school.sent("obtain_mx_tea").get("kcdm"));
        assertEquals("2024/03/04", school.sent("member").get("rq"));
        assertEquals("查看", ((TextView) feedback.findViewById(R.id.jxgc_ktlx_dt)).getText().toString());
        feedback.findViewById(R.id.jxgc_ktlx_dt).performClick();
        Intent students = MockSchool.next(feedback);
        assertEquals(com.dorlalia.activity_kb_common.ui.activity.stfk.StfkCkXslbActivity.class.getName(), students.getComponent().getClassName());
        assertEquals("b1", students.getStringExtra("skbjdm"));
        assertEquals("2024-03-04", students.getStringExtra("rq"));
        school.reply("history_lc_tea", "{\"historylc\":[]}").reply("obtain_mx_stu_detail", "{\"tjstate\":\"1\",\"stfkdetail\":[{\"id\":\"1\",\"wtms\":\"听懂了吗\","
                + "\"zt\":\"1\",\"xzjg\":\"0||1\",\"xx\":\"懂||不懂\",\"wdtjg\":\"\",\"sxh\":\"1\",\"setupid\":\"s1\",\"wtlx\":\"0\"}]}");
        Activity feedbacks = MockSchool.open(students);
        MockSchool.tap(feedbacks, "[2021001]张三");
        Activity answers = MockSchool.open(MockSchool.next(feedbacks));
        assertEquals("2021001", school.sent("obtain_mx_stu_detail").get("yhzh"));
        assertTrue(MockSchool.texts(answers).toString(), MockSchool.texts(answers).contains("不懂"));

        school.reply("xnxq", "{\"xnxq\":[{\"dm\":\"20241\",\"mc\":\"2024-2025第一学期\",\"dqxq\":\"1\"}]}")
                .reply("lb", "{\"resultSet\":[{\"mc\":\"高等数学\",\"dm\":\"K01\",\"skbjdm\":\"b1\",\"skbj\":\"软件2101\"}]}");
        Activity classes = MockSchool.open(MockSchool.menu("ckstfk", "查看随堂反馈"));
        assertEquals("20241", school.sent("lb").get("xnxq"));
        android.widget.ListView list = MockSchool.first(classes.getWindow().getDecorView(), android.widget.ListView.class);
        assertEquals(1, MockSchool.count(list));
        assertTrue(MockSchool.texts(MockSchool.row(list, 0)).toString(), MockSchool.texts(MockSchool.row(list, 0)).toString().contains("高等数学"));
    }

    /** In-class feedback (teacher): 统计 of a lesson with no earlier lessons lists the lesson's students. */
    @Test
    public void feedbackStatisticsOfALessonWithoutHistoryListItsStudents() throws Exception {
        JxhdActivity hub = hub(true, "serviceStfk", "随堂反馈");
        school.reply("obtain_mx_tea", "{\"setupid\":\"s1\",\"stfk\":[{\"id\":\"1\",\"sxh\":\"1\",\"zt\":\"1\",\"wtlx\":\"1\",\"wtms\":\"听懂了吗\",\"xx\":\"懂;不懂\",\"setupid\":\"s1\"}]}")
                .reply("member", "{\"memberlist\":[{\"yhzh\":\"2021001\",\"setupid\":\"s1\",\"xm\":\"张三\",\"xxdm\":\"10001\"}]}")
                .reply("history_lc_tea", "{\"historylc\":[]}");
        Activity feedback = MockSchool.open(tap(hub, 0));
        feedback.findViewById(R.id.guanzhu).performClick();
        // The week, as the shipped getJxhdKci reply gives it (stubs/server/data/.../oriJxhd/getJxhdKci.json).
        Intent statistics = MockSchool.next(feedback).putExtra("zc", "3");
        MockSchool.pastReplyCache();
        Activity students = MockSchool.open(statistics);
        assertEquals("3", school.sent("member").get("zc"));
        assertTrue(MockSchool.texts(students).toString(), MockSchool.texts(students).contains("[2021001]张三"));
    }

    /** 查看随堂反馈: a class of the term the arrows move to opens with that term. */
    @Test
    public void feedbackClassesOfAnotherTermOpenWithThatTerm() throws Exception {
        school = MockSchool.teacher().reply("xnxq", "{\"xnxq\":[{\"dm\":\"20241\",\"mc\":\"2024-2025第一学期\",\"dqxq\":\"1\"},{\"dm\":\"20231\",\"mc\":\"2023-2024第一学期\",\"dqxq\":\"0\"}]}")
                .reply("lb", "{\"resultSet\":[{\"mc\":\"高等数学\",\"dm\":\"K01\",\"skbjdm\":\"b1\",\"skbj\":\"软件2101\"}]}");
        Activity classes = MockSchool.open(MockSchool.menu("ckstfk", "查看随堂反馈"));
        classes.findViewById(R.id.xnxqpre).performClick();
        assertEquals("20231", school.sent("lb").get("xnxq"));
        android.widget.ListView list = MockSchool.first(classes.getWindow().getDecorView(), android.widget.ListView.class);
        MockSchool.row(list, 0).performClick();
        assertEquals("20231", MockSchool.next(classes).getStringExtra("xnxq"));
    }

    /** In-class feedback (teacher): back on the lesson after its questions were all removed, it offers 设置 again. */
    @Test
    public void inClassFeedbackWithItsQuestionsRemovedOffersSetupAgain() throws Exception {
        JxhdActivity hub = hub(true, "serviceStfk", "随堂反馈");
        school.reply("obtain_mx_tea", "{\"setupid\":\"s1\",\"stfk\":[{\"id\":\"1\",\"sxh\":\"1\",\"zt\":\"1\",\"wtlx\":\"1\",\"wtms\":\"听懂了吗\",\"xx\":\"懂;不懂\",\"setupid\":\"s1\"}]}",
                "{\"setupid\":\"s1\",\"stfk\":[]}").reply("member", "{\"memberlist\":[]}");
        org.robolectric.android.controller.ActivityController<com.dorlalia.activity_kb_common.ui.activity.jxgc.activity.StfkJsActivity> lesson =
                Robolectric.buildActivity(com.dorlalia.activity_kb_common.ui.activity.jxgc.activity.StfkJsActivity.class, tap(hub, 0)).setup();
        MockSchool.settle();
        TextView action = lesson.get().findViewById(R.id.jxgc_ktlx_dt);
        assertEquals("查看", action.getText().toString());
        MockSchool.pastReplyCache();
        lesson.pause().resume();
        MockSchool.settle();
        assertEquals("设置", action.getText().toString());
    }

    /**
     * In-class feedback (student): the lesson's questions answered and sent (submit_mx_stu); 统计 lists the course's earlier
     * lessons (history_lc_stu), and one opens its feedback to read.
     */
    @Test
    public void inClassFeedbackIsAnsweredAndEarlierLessonsRead() throws Exception {
        JxhdActivity hub = hub(false, "serviceStfk", "随堂反馈");
        school.reply("obtain_mx_stu_detail", "{\"tjstate\":\"0\",\"stfkdetail\":[{\"id\":\"w1\",\"wtms\":\"听懂了吗\",\"zt\":\"0\",\"xzjg\":\"\","
                + "\"xx\":\"懂||不懂\",\"wdtjg\":\"\",\"sxh\":\"1\",\"setupid\":\"s1\",\"wtlx\":\"0\"},{\"id\":\"w2\",\"wtms\":\"建议\",\"zt\":\"0\","
                + "\"xzjg\":\"\",\"xx\":\"\",\"wdtjg\":\"\",\"sxh\":\"2\",\"setupid\":\"s1\",\"wtlx\":\"2\"}]}")
                .reply("submit_mx_stu", "{\"SUCCESS\":true,\"MSG\":\"提交成功\"}")
                .reply("history_lc_stu", "{\"historylc\":[{\"rq\":\"2024/02/26\",\"jc\":\"1-2\",\"zc\":\"2\",\"xq\":\"1\"}]}");
        Activity lesson = MockSchool.open(tap(hub, 0));
        MockSchool.pastReplyCache(); // the form asks for the same lesson detail
        lesson.findViewById(R.id.jxgc_ktlx_dt).performClick();
        Activity form = MockSchool.open(MockSchool.next(lesson));
        assertEquals("2024/03/04|b1", school.sent("obtain_mx_stu_detail").get("rq") + "|" + school.sent("obtain_mx_stu_detail").get("skbjdm"));
        MockSchool.tap(form, "提交");
        assertEquals("第1题还未作出选择", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        MockSchool.tap(form, "不懂");
        ((android.widget.EditText) MockSchool.row(form, R.id.info_list_view, 1).findViewById(R.id.tj_value)).setText("多举例子");
        MockSchool.tap(form, "提交");
        String answers = school.sent("submit_mx_stu").get("stfkdetail");
        assertTrue(answers, answers.contains("\"xzjg\":\"0||1\"") && answers.contains("\"wdtjg\":\"多举例子\""));
        assertEquals("提交成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        ((com.dorlalia.activity_kb_common.ValvotorBtnActivity) lesson).tv_right.performClick();
        Activity history = MockSchool.open(MockSchool.next(lesson));
        assertEquals("K01|b1", school.sent("history_lc_stu").get("kcdm") + "|" + school.sent("history_lc_stu").get("skbjdm"));
        MockSchool.tap(history, "2024-02-26 2周 星期一[1-2节]");
        Intent earlier = MockSchool.next(history);
        assertEquals("2024-02-26|1|0", earlier.getStringExtra("rq") + "|" + earlier.getStringExtra("xinq") + "|" + earlier.getStringExtra("state"));
        Activity read = MockSchool.open(earlier);
        assertEquals("2024/02/26", school.sent("obtain_mx_stu_detail").get("rq"));
        assertTrue(!read.findViewById(R.id.info_list_button).isShown());
    }

    /** 设置随堂反馈 (menu szstfk): a course of the term picked, its questions listed, one added and one deleted. */
    @Test
    public void inClassFeedbackQuestionsAreSetForACourse() throws Exception {
        school = MockSchool.teacher();
        school.reply("xnxq", "{\"xnxq\":[{\"dm\":\"20240\",\"mc\":\"上学期\",\"dqxq\":\"0\"},{\"dm\":\"20241\",\"mc\":\"本学期\",\"dqxq\":\"1\"}]}")
                .reply("lb", "{\"resultSet\":[{\"mc\":\"高等数学\",\"dm\":\"K01\",\"skbjdm\":\"b1\",\"skbj\":\"软件2101\"}]}")
                .reply("obtain_mx_tea", "{\"setupid\":\"s1\",\"stfk\":[{\"id\":\"w1\",\"sxh\":\"1\",\"zt\":\"0\",\"wtlx\":\"0\",\"wtms\":\"听懂了吗\","
                        + "\"xx\":\"懂||不懂\",\"setupid\":\"s1\"}]}")
                .reply("save_mx_tea", "{\"SUCCESS\":true,\"MSG\":\"保存成功\"}").reply("delete_mx_tea", "{\"SUCCESS\":true,\"MSG\":\"删除成功\"}");
        Activity setup = MockSchool.open(MockSchool.menu("szstfk", "设置随堂反馈"));
        assertEquals("20241", school.sent("lb").get("xnxq"));
        assertEquals("K01|高等数学", school.sent("obtain_mx_tea").get("kcdm") + "|" + school.sent("obtain_mx_tea").get("kcmc"));
        android.widget.ListView questions = setup.findViewById(R.id.stfk_wt_list);
        assertEquals(1, MockSchool.count(questions));
        setup.findViewById(R.id.stfk_wtlx_wd).performClick();
        ((android.widget.EditText) setup.findViewById(R.id.stfk_wtms)).setText("有什么建议？");
        MockSchool.tap(setup, "保存");
        java.util.Map<String, String> saved = school.sent("save_mx_tea");
        assertEquals("|2|2|有什么建议？|s1", saved.get("id") + "|" + saved.get("sxh") + "|" + saved.get("wtlx") + "|" + saved.get("wtms") + "|" + saved.get("setupid"));
        assertEquals("保存成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        MockSchool.row(questions, 0).findViewById(R.id.wt_delete).performClick();
        MockSchool.settle();
        assertEquals("w1", school.sent("delete_mx_tea").get("id"));
    }

    static String homework(long rq, int submitted) {
        return "{\"SUCCESS\":\"1\",\"DATA\":{\"list\":[{\"khzydm\":\"h1\",\"jc\":\"1-2\",\"rq\":" + rq + ",\"zctjsj\":" + (rq + 86400000L)
                + ",\"countQueNum\":3,\"countY\":" + submitted + ",\"countU\":0,\"countN\":40,\"submitFlag\":\"1\",\"kcmc\":\"高等数学\",\"skbjdm\":\"b1\"}]}}";
    }

    /** Homework (teacher): the lesson's homework with its questions; one nobody has handed in yet is deleted. */
    @Test
    public void homeworkShowsTheLessonsHomeworkAndDeletesIt() throws Exception {
        JxhdActivity hub = hub(true, "serviceKhzy", "课后作业");
        long rq = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-03-04 08:00").getTime();
        school.reply("selectXiQueHomeworkMain", homework(rq, 0))
                .reply("deleteHomeWork", "{\"SUCCESS\":\"1\",\"DATA\":1}");
        Intent intent = tap(hub, 0);
        assertEquals(com.dorlalia.activity_kb_common.ui.activity.jxgc.activity.KhzyJsActivity.class.getName(), intent.getComponent().getClassName());
        Activity homework = MockSchool.open(intent);
        assertEquals("b1", school.sent("selectXiQueHomeworkMain").get("classId"));
        assertTrue(MockSchool.texts(homework).contains("  共3道题"));
        homework.findViewById(R.id.jxgc_ktlx_sc).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        MockSchool.settle();
        assertEquals("h1", school.sent("deleteHomeWork").get("homeworkMainId"));
        assertEquals("删除成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Homework (teacher): a lesson with none is 未发起; 布置 → 布置作业 adds a question to the bank under a chapter and 提交 sends the homework. */
    @Test
    public void homeworkIsArrangedForALessonWithNone() throws Exception {
        CourseBean course = course();
        course.setRs("40");
        JxhdActivity hub = hub(true, course, "2024/03/04", "serviceKhzy", "课后作业");
        school.reply("selectXiQueHomeworkMain", "{\"SUCCESS\":\"1\",\"DATA\":{\"list\":[]}}")
                .reply("obtainZjByKc", "{\"ktlx\":[{\"zjdm\":\"Z1\",\"zjmc\":\"第一章 极限\"}]}")
                .reply("saveAppXiQueHomeworkMainAddToTk", "{\"SUCCESS\":\"1\",\"DATA\":\"tm1\"}")
                .reply("saveAppXiQueHomeworkMain", "{\"SUCCESS\":\"1\"}");
        Activity lesson = MockSchool.open(tap(hub, 0));
        MockSchool.click(lesson.findViewById(R.id.jxgc_ktlx_dt));
        MockSchool.click(lesson.findViewById(R.id.zjtj));
        Activity arrange = MockSchool.open(MockSchool.next(lesson));
        MockSchool.click(arrange.findViewById(R.id.add_works));
        Intent add = MockSchool.next(arrange);
        Activity question = MockSchool.open(add);
        ((android.widget.EditText) question.findViewById(R.id.content)).setText("求极限");
        MockSchool.click(question.findViewById(R.id.ll_zhangjie));
        MockSchool.pick(question, 0);
        MockSchool.click(question.findViewById(R.id.title_imgv_right_icon));
        String detail = school.sent("saveAppXiQueHomeworkMainAddToTk").get("homeworkDetailArrayStr");
        assertTrue(detail, detail.contains("\"zjmc\":\"第一章 极限\"") && detail.contains("\"zytms\":\"求极限\""));
        MockSchool.returnResult(arrange, add, question);
        ((TextView) arrange.findViewById(R.id.date_time)).setText("2024-03-04 20:00");
        MockSchool.click(arrange.findViewById(R.id.title_imgv_right_icon));
        java.util.Map<String, String> sent = school.sent("saveAppXiQueHomeworkMain");
        assertEquals("[{\"pageDetail\":{\"zytdm\":\"tm1\"}}]", sent.get("homeworkDetailArrayStr"));
        assertTrue(sent.get("homeworkMainStr"), sent.get("homeworkMainStr").contains("\"skbjdm\":\"b1\"")
                && sent.get("homeworkMainStr").contains("\"zctjsj\":\"2024-03-04 20:00\",") && sent.get("homeworkMainStr").contains("\"bjrs\":40,"));
        assertTrue(arrange.isFinishing());
    }

    /** An earlier lesson (the hub's history button) whose lesson list did not load: tapping its title opens nothing. */
    @Test
    public void anEarlierLessonsTitleWithoutItsLessonListOpensNothing() throws Exception {
        school = MockSchool.teacher();
        school.reply("menu", "{\"result\":[]}").reply("getJxhdStateByKci", "{\"resultSet\":[{\"service\":\"serviceKtbx\",\"servicename\":\"课堂表现\",\"level\":\"1\",\"jsstate\":\"1\",\"xsstate\":\"0\"}]}");
        com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdKciBean.ResultSetBean kci = new com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdKciBean.ResultSetBean();
        kci.setRq("2024-02-26");
        kci.setJc("1-2");
        kci.setZc("2");
        // the extras the hub's history button passes; the lesson list (getJxhdKci) is answered 404
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.dorlalia.activity_kb_common.ui.activity.jxgc.activity.JxhdLsActivity.class)
                .putExtra("course", course()).putExtra("jxhdkci", kci).putExtra("xnxq", "20241").putExtra("rq", "2024-03-04").putExtra("kbtype", "wdkb");
        Activity lesson = MockSchool.open(intent);
        assertTrue(school.asked("getJxhdKci"));
        lesson.findViewById(R.id.title_lay).performClick();
        assertEquals(null, org.robolectric.Shadows.shadowOf(lesson).getNextStartedActivity());
    }
}
