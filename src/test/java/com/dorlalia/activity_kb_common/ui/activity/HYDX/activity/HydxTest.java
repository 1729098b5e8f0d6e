package com.dorlalia.activity_kb_common.ui.activity.HYDX.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.SchoolServer.row;
import static testing.SchoolServer.text;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorlalia.activity_kb_common.R;

import config.AppConfig;

import com.dorlalia.activity_kb_common.ui.activity.HYDX.service.CountDownService;

import testing.SchoolServer;

/** The _hd query screens: timetable query, general and sports/English courses, training plan, major identification. */
@RunWith(RobolectricTestRunner.class)
public class HydxTest {
    private SchoolServer school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    static final String USER = "{\"zy\":\"软件工程\",\"rxnj\":\"2023\",\"xznj\":\"2023\",\"yx\":\"计算机学院\",\"dminfo\":{\"zydm\":\"0801\",\"yxbdm\":\"08\"}}";
    static final String TERMS = "{\"xnxq\":[{\"dm\":\"2024-2025-1\",\"mc\":\"2024-2025学年第一学期\",\"dqxq\":\"1\"},{\"dm\":\"2023-2024-2\",\"mc\":\"2023-2024学年第二学期\",\"dqxq\":\"0\"}]}";

    @Test
    public void timetableQuery() throws Exception {
        school = SchoolServer.as("STU");
        Activity screen = SchoolServer.open(SchoolServer.menu("kcbcx_hd", "课程表查询"));
        school.reply(USER);
        school.reply(TERMS);
        assertEquals("2024-2025学年第一学期", text(row(screen, R.id.list_kc, 0), R.id.xueqi));

        row(screen, R.id.list_kc, 0).findViewById(R.id.jiansuo).performClick();
        school.reply("{\"resultset\":[{\"kcmc\":\"数据结构\",\"xkh\":\"X11\",\"rkjsxm\":\"孙老师\",\"xf\":\"3\",\"xxrs\":\"60\",\"yxrs\":\"\",\"qdrs\":\"5\","
                + "\"sjddset\":[{\"sj\":\"周三3-4节\",\"dd\":\"A201\",\"bz\":\"\"}]}]}");
        String sent = SchoolServer.sent("oriHd_kc", "getSchedule_hd");
        assertTrue(sent, sent.contains("xnxq=2024-2025-1") && sent.contains("zy=0801") && sent.contains("nj=2023"));
        assertEquals("数据结构", text(row(screen, R.id.list_kc, 1), R.id.kcmc));
        assertEquals("60/0/5", text(row(screen, R.id.list_kc, 1), R.id.qdrsnr));
        assertEquals("周三3-4节A201\n", text(row(screen, R.id.list_kc, 1), R.id.qt));
    }

    /** Picks row i of the filter popup the screen shows (MultiSourceAdapter's rows). */
    static void pick(Activity screen, int i) {
        row(screen, R.id.thsmnr, i).findViewById(R.id.nr_item).performClick();
    }

    @Test
    public void generalEducationAndSportsEnglishCourses() throws Exception {
        school = SchoolServer.as("STU");
        Activity general = SchoolServer.open(SchoolServer.menu("tsjykxx_hd", "通识教育课信息"));
        school.reply(USER.replace("{", "{\"xh\":\"2023001\","));
        school.reply("{\"resultSet\":[{\"dm\":\"D1\",\"mc\":\"数学学院\"}]}");
        school.reply("{\"resultset\":[{\"dm\":\"F1\",\"mc\":\"人文艺术\"}]}");
        View head = row(general, R.id.list_kc, 0);
        head.findViewById(R.id.jiansuo).performClick();
        assertEquals("请设置检索条件！", text(SchoolServer.dialogWith(R.id.message).getWindow().getDecorView(), R.id.message));
        head.findViewById(R.id.shijian_lay).performClick();
        pick(general, 0);
        assertEquals("人文艺术", text(head, R.id.shijian));
        head.findViewById(R.id.jiansuo).performClick();
        school.reply("{\"resultset\":[{\"tsjykfzdm\":\"F1\",\"tsjykfzmc\":\"人文艺术\",\"kcset\":[{\"kcdm\":\"G1\",\"kcmc\":\"艺术鉴赏\",\"xf\":\"2\",\"sfhxkc\":\"1\"}]}]}");
        String sent = SchoolServer.sent("oriHd_tsjyk", "getTsjykxx_hd");
        assertTrue(sent, sent.contains("tsjykfzdm=F1") && sent.contains("xh=2023001"));
        assertEquals("人文艺术（1门）", text(row(general, R.id.list_kc, 1), R.id.title));
        assertEquals("艺术鉴赏（2学分）", text(row(general, R.id.list_kc, 1), R.id.kcmc));

        Activity sportsEnglish = SchoolServer.open(SchoolServer.menu("tyyyxx_hd", "体育、英语课信息"));
        school.reply(USER.replace("{", "{\"xh\":\"2023001\","));
        school.reply("{\"resultSet\":[{\"dm\":\"D2\",\"mc\":\"体育学院\"}]}");
        head = row(sportsEnglish, R.id.list_kc, 0);
        head.findViewById(R.id.kclb_lay).performClick();
        pick(sportsEnglish, 0);
        head.findViewById(R.id.jiansuo).performClick();
        school.reply("{\"kcms\":\"1\",\"resultset\":[{\"kcdm\":\"P1\",\"kcmc\":\"篮球\",\"xf\":\"1\",\"jsxs\":\"16\",\"qtxs\":\"16\"}]}");
        assertTrue(SchoolServer.sent("oriHd_tsjyk", "getTyyyxx_hd").contains("kclb=0"));
        assertEquals("(共1门)", text(head, R.id.totle));
        assertEquals("篮球(1学分)", text(row(sportsEnglish, R.id.list_kc, 1), R.id.kcmc));
    }

    @Test
    public void trainingPlanOfTheStudentsMajor() throws Exception {
        school = SchoolServer.as("STU");
        AppConfig.currentUser.xxdm = "10423"; // the one school whose 查看培养方案 is this screen
        Activity plan = SchoolServer.open(SchoolServer.menu("ckpyfa", "查看培养方案"));
        school.reply(USER);
        school.reply(TERMS);
        assertEquals("年级/专业：2023/软件工程", text(plan, R.id.title_1));
        plan.findViewById(R.id.jiansuo).performClick();
        school.reply("{\"resultSet\":{\"byxfyq\":[{\"xmmc\":\"总学分\",\"yq\":\"160\"}],\"llkc\":[{\"xq\":\"第1学期\",\"kc\":["
                + "{\"kcmc\":\"高等数学\",\"xf\":\"5\"},{\"kcmc\":\"大学物理\",\"xf\":\"4\"}]}]}}");
        String sent = SchoolServer.sent("oriHd_tsjyk", "getPyfa");
        assertTrue(sent, sent.contains("yxbdm=08") && sent.contains("nj=2023"));
        assertEquals("160", text(row(plan, R.id.listxf, 0), R.id.xf));
        assertEquals(2, ((android.widget.ListView) plan.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals("大学物理", text(row(plan, R.id.listView, 1), R.id.kcmc));
    }

    @Test
    public void majorIdentification() throws Exception {
        school = SchoolServer.as("STU");
        Activity screen = SchoolServer.open(SchoolServer.menu("zysbd_hd", "专业识别度"));
        school.reply("{\"yjcs\":\"1\",\"resultset\":[{\"zydm\":\"Z1\",\"zymc\":\"软件工程\",\"bfb\":\"80\"}]}");
        assertEquals("1次", text(screen, R.id.xqjscsnr));
        assertEquals("软件工程", text(row(screen, R.id.fragment_cqtj_list, 0), R.id.adapter_cqtj_text_jc));

        screen.findViewById(R.id.clwc).performClick();
        SchoolServer.dialogWith(R.id.positiveButton).findViewById(R.id.positiveButton).performClick();
        school.reply("{\"flag\":\"1\",\"bz\":\"已提交识别，请稍后查看结果\"}");
        assertTrue(SchoolServer.sent("oriHd_zysb", "doZysbd_hd").contains("xqdcjkc=0"));
        assertEquals("已提交识别，请稍后查看结果", text(SchoolServer.dialogWith(R.id.message).getWindow().getDecorView(), R.id.message));
        assertEquals(CountDownService.class.getName(),
                org.robolectric.Shadows.shadowOf(screen).getNextStartedService().getComponent().getClassName());
    }
}
