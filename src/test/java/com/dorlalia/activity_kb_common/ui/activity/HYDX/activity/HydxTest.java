package com.dorlalia.activity_kb_common.ui.activity.HYDX.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static testing.MockSchool.header;
import static testing.MockSchool.row;
import static testing.MockSchool.text;

import android.app.Activity;
import android.view.View;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.dorlalia.activity_kb_common.R;

import config.AppConfig;

import com.dorlalia.activity_kb_common.ui.activity.HYDX.service.CountDownService;

import testing.MockSchool;

/** The _hd query screens: timetable query, general and sports/English courses, training plan, major identification. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class HydxTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    static final String USER = "{\"zy\":\"软件工程\",\"rxnj\":\"2023\",\"xznj\":\"2023\",\"yx\":\"计算机学院\",\"dminfo\":{\"zydm\":\"0801\",\"yxbdm\":\"08\"}}";
    static final String TERMS = "{\"xnxq\":[{\"dm\":\"2024-2025-1\",\"mc\":\"2024-2025学年第一学期\",\"dqxq\":\"1\"},{\"dm\":\"2023-2024-2\",\"mc\":\"2023-2024学年第二学期\",\"dqxq\":\"0\"}]}";

    @Test
    public void timetableQuery() throws Exception {
        school = MockSchool.student().inOrder();
        Activity screen = MockSchool.open(MockSchool.menu("kcbcx_hd", "课程表查询"));
        school.answer(USER);
        school.answer(TERMS);
        assertEquals("2024-2025学年第一学期", text(header(screen, R.id.list_kc), R.id.xueqi));

        header(screen, R.id.list_kc).findViewById(R.id.jiansuo).performClick();
        school.answer("{\"resultset\":[{\"kcmc\":\"数据结构\",\"xkh\":\"X11\",\"rkjsxm\":\"孙老师\",\"xf\":\"3\",\"xxrs\":\"60\",\"yxrs\":\"\",\"qdrs\":\"5\","
                + "\"sjddset\":[{\"sj\":\"周三3-4节\",\"dd\":\"A201\",\"bz\":\"\"}]}]}");
        Map<String, String> sent = school.sent("oriHd_kc", "getSchedule_hd");
        assertEquals("2024-2025-1|0801|2023", sent.get("xnxq") + "|" + sent.get("zy") + "|" + sent.get("nj"));
        assertEquals("数据结构", text(row(screen, R.id.list_kc, 0), R.id.kcmc));
        assertEquals("60/0/5", text(row(screen, R.id.list_kc, 0), R.id.qdrsnr));
        assertEquals("周三3-4节A201\n", text(row(screen, R.id.list_kc, 0), R.id.qt));
    }

    @Test
    public void generalEducationAndSportsEnglishCourses() throws Exception {
        school = MockSchool.student().inOrder();
        Activity general = MockSchool.open(MockSchool.menu("tsjykxx_hd", "通识教育课信息"));
        school.answer(USER.replace("{", "{\"xh\":\"2023001\","));
        school.answer("{\"resultSet\":[{\"dm\":\"D1\",\"mc\":\"数学学院\"}]}");
        school.answer("{\"resultset\":[{\"dm\":\"F1\",\"mc\":\"人文艺术\"}]}");
        View head = header(general, R.id.list_kc);
        head.findViewById(R.id.jiansuo).performClick();
        assertEquals("请设置检索条件！", MockSchool.dialogMessage());
        head.findViewById(R.id.shijian_lay).performClick();
        MockSchool.pickFilter(general, 0);
        assertEquals("人文艺术", text(head, R.id.shijian));
        head.findViewById(R.id.jiansuo).performClick();
        school.answer("{\"resultset\":[{\"tsjykfzdm\":\"F1\",\"tsjykfzmc\":\"人文艺术\",\"kcset\":[{\"kcdm\":\"G1\",\"kcmc\":\"艺术鉴赏\",\"xf\":\"2\",\"sfhxkc\":\"1\"}]}]}");
        Map<String, String> sent = school.sent("oriHd_tsjyk", "getTsjykxx_hd");
        assertEquals("F1|2023001", sent.get("tsjykfzdm") + "|" + sent.get("xh"));
        assertEquals("人文艺术（1门）", text(row(general, R.id.list_kc, 0), R.id.title));
        assertEquals("艺术鉴赏（2学分）", text(row(general, R.id.list_kc, 0), R.id.kcmc));

        Activity sportsEnglish = MockSchool.open(MockSchool.menu("tyyyxx_hd", "体育、英语课信息"));
        school.answer(USER.replace("{", "{\"xh\":\"2023001\","));
        school.answer("{\"resultSet\":[{\"dm\":\"D2\",\"mc\":\"体育学院\"}]}");
        head = header(sportsEnglish, R.id.list_kc);
        head.findViewById(R.id.kclb_lay).performClick();
        MockSchool.pickFilter(sportsEnglish, 0);
        head.findViewById(R.id.jiansuo).performClick();
        school.answer("{\"kcms\":\"1\",\"resultset\":[{\"kcdm\":\"P1\",\"kcmc\":\"篮球\",\"xf\":\"1\",\"jsxs\":\"16\",\"qtxs\":\"16\"}]}");
        assertEquals("0", school.sent("oriHd_tsjyk", "getTyyyxx_hd").get("kclb"));
        assertEquals("(共1门)", text(head, R.id.totle));
        assertEquals("篮球(1学分)", text(row(sportsEnglish, R.id.list_kc, 0), R.id.kcmc));
    }

    @Test
    public void trainingPlanOfTheStudentsMajor() throws Exception {
        school = MockSchool.student().inOrder();
        AppConfig.currentUser.xxdm = "10423"; // the one school whose 查看培养方案 is this screen
        Activity plan = MockSchool.open(MockSchool.menu("ckpyfa", "查看培养方案"));
        school.answer(USER);
        school.answer(TERMS);
        assertEquals("年级/专业：2023/软件工程", text(plan, R.id.title_1));
        plan.findViewById(R.id.jiansuo).performClick();
        school.answer("{\"resultSet\":{\"byxfyq\":[{\"xmmc\":\"总学分\",\"yq\":\"160\"}],\"llkc\":[{\"xq\":\"第1学期\",\"kc\":["
                + "{\"kcmc\":\"高等数学\",\"xf\":\"5\"},{\"kcmc\":\"大学物理\",\"xf\":\"4\"}]}]}}");
        Map<String, String> sent = school.sent("oriHd_tsjyk", "getPyfa");
        assertEquals("08|2023", sent.get("yxbdm") + "|" + sent.get("nj"));
        assertEquals("160", text(row(plan, R.id.listxf, 0), R.id.xf));
        assertEquals(2, ((android.widget.ListView) plan.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals("大学物理", text(row(plan, R.id.listView, 1), R.id.kcmc));
    }

    @Test
    public void aPlanCourseNamedWithoutACodeOpensNoDetail() throws Exception {
        school = MockSchool.student().inOrder();
        AppConfig.currentUser.xxdm = "10423";
        Activity plan = MockSchool.open(MockSchool.menu("ckpyfa", "查看培养方案"));
        school.answer(USER);
        school.answer(TERMS);
        plan.findViewById(R.id.jiansuo).performClick();
        school.answer("{\"resultSet\":{\"byxfyq\":[],\"llkc\":[{\"xq\":\"第1学期\",\"kc\":[{\"kcmc\":\"高等数学\",\"xf\":\"5\"}]}]}}");
        row(plan, R.id.listView, 0).findViewById(R.id.kcmc).performClick();
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof dialog.CourseDetailDialog);
    }

    @Test
    public void aTrainingPlanWithoutACurrentGradeAsksByTheEntryGrade() throws Exception {
        school = MockSchool.student().inOrder();
        AppConfig.currentUser.xxdm = "10423";
        Activity plan = MockSchool.open(MockSchool.menu("ckpyfa", "查看培养方案"));
        school.answer(USER.replace("\"xznj\":\"2023\"", "\"xznj\":\"\""));
        school.answer(TERMS);
        plan.findViewById(R.id.jiansuo).performClick();
        school.answer("{\"resultSet\":{\"byxfyq\":[],\"llkc\":[]}}");
        Map<String, String> sent = school.sent("oriHd_tsjyk", "getPyfa");
        assertEquals("2023", sent.get("nj"));
    }

    @Test
    public void aTimetableSearchAnsweredWithNoResultSetSaysThereIsNoData() throws Exception {
        school = MockSchool.student().inOrder();
        Activity screen = MockSchool.open(MockSchool.menu("kcbcx_hd", "课程表查询"));
        school.answer(USER);
        school.answer(TERMS);
        header(screen, R.id.list_kc).findViewById(R.id.jiansuo).performClick();
        school.answer("{}");
        assertEquals("暂无数据", MockSchool.dialogMessage());
    }

    @Test
    public void majorIdentification() throws Exception {
        school = MockSchool.student().inOrder();
        Activity screen = MockSchool.open(MockSchool.menu("zysbd_hd", "专业识别度"));
        school.answer("{\"yjcs\":\"1\",\"resultset\":[{\"zydm\":\"Z1\",\"zymc\":\"软件工程\",\"bfb\":\"80\"}]}");
        assertEquals("1次", text(screen, R.id.xqjscsnr));
        assertEquals("软件工程", text(row(screen, R.id.fragment_cqtj_list, 0), R.id.adapter_cqtj_text_jc));

        screen.findViewById(R.id.xqdxxkcbox).performClick(); // the user ticks the box
        screen.findViewById(R.id.clwc).performClick();
        MockSchool.dialogWith(R.id.positiveButton).findViewById(R.id.positiveButton).performClick();
        school.answer("{\"flag\":\"1\",\"bz\":\"已提交识别，请稍后查看结果\"}");
        assertEquals("1", school.sent("oriHd_zysb", "doZysbd_hd").get("xqdcjkc"));
        assertEquals("已提交识别，请稍后查看结果", MockSchool.dialogMessage());
        assertEquals(CountDownService.class.getName(),
                org.robolectric.Shadows.shadowOf(screen).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void majorIdentificationResultParts() throws Exception {
        school = MockSchool.student();
        school.reply("getZysbjg_xfyq_hd", "{\"resultset\":[]}")
                .reply("getZysbjg_kcsz_hd", "{\"resultset\":[{\"lbset\":[{\"lb\":\"专业基础课\",\"yqxf\":\"40\",\"hdxf\":\"30\",\"tgzt\":\"0\","
                        + "\"kcset\":[{\"kcdm\":\"K1\",\"kcmc\":\"高等数学\",\"xs\":\"96\",\"xf\":\"6\",\"sftg\":\"1\"}],\"kzset\":[{\"kzmcset\":[{\"kzmc\":\"方向\","
                        + "\"kzkcset\":[{\"kcdm\":\"K2\",\"kcmc\":\"软件测试\",\"xs\":\"32\",\"xf\":\"2\"}]}]}]}],"
                        + "\"tsjycmset\":[{\"yqxf\":\"16\",\"hdxf\":\"16\",\"tgzt\":\"1\",\"kcset\":[{\"kcdm\":\"G1\",\"kcmc\":\"大学英语\",\"cj\":\"85\"}]}]}]}")
                .reply("getZysbjg_qdcj_hd", "{\"resultset\":[{\"hdzxf\":\"98\",\"xnxqset\":[{\"xnxq\":\"2023-2024-1\",\"kcset\":[{\"kcdm\":\"K1\",\"kcmc\":\"高等数学\",\"xs\":\"96\",\"xf\":\"6\",\"cj\":\"82\"}]}]}]}");
        // As a row of 专业识别度 opens it.
        android.content.Intent result = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ZysbjgActivity.class)
                .putExtra("zymc", "软件工程").putExtra("zydm", "0801").putExtra("checkboxState", "1");
        ZysbjgActivity screen = MockSchool.open(result);
        Map<String, String> sent = school.sent("oriHd_zysb", "getZysbjg_kcsz_hd");
        assertEquals("0801|1", sent.get("zydm") + "|" + sent.get("xqdcjkc"));
        android.widget.ListView courses = part(screen, 1);
        assertEquals(3, MockSchool.count(courses));
        assertEquals("专业基础课", text(row(courses, 0), R.id.kclx));
        assertEquals("软件测试", text(row(courses, 1), R.id.kcmc));
        assertEquals("[G1]大学英语", text(row(courses, 2), R.id.kcmc));
        assertEquals("暂无数据", ((android.widget.TextView) part(screen, 0).getAdapter().getView(0, null, part(screen, 0))).getText().toString());

        ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(3);
        MockSchool.settle();
        android.widget.ListView scores = part(screen, 3);
        assertEquals("实际获得总学分：98", text(row(scores, 0), R.id.zxf));
        assertEquals("[K1]高等数学", text(row(scores, 0), R.id.kcmc));
    }

    @Test
    public void aSubstituteCourseOpensItsDetail() throws Exception {
        school = MockSchool.student();
        school.reply("getZysbjg_xfyq_hd", "{\"resultset\":[]}")
                .reply("getZysbjg_kcsz_hd", "{\"resultset\":[{\"lbset\":[{\"lb\":\"专业基础课\",\"yqxf\":\"40\",\"hdxf\":\"30\",\"tgzt\":\"0\","
                        + "\"kcset\":[{\"kcdm\":\"K1\",\"kcmc\":\"高等数学\",\"xs\":\"96\",\"xf\":\"6\",\"sftg\":\"0\",\"tdkc\":\"K3\"}]}]}]}");
        ZysbjgActivity screen = MockSchool.open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ZysbjgActivity.class)
                .putExtra("zymc", "软件工程").putExtra("zydm", "0801").putExtra("checkboxState", "1"));
        row(part(screen, 1), 0).findViewById(R.id.tdkcnr).performClick();
        assertEquals("K3", school.sent("oriHd_ggym", "getKcxq").get("kcdm"));
    }

    /** The list of the result screen's tab. */
    private static android.widget.ListView part(ZysbjgActivity screen, int tab) {
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("tab") == tab) return f.getView().findViewById(R.id.fragment_cqtj_list);
        }
        throw new AssertionError("no tab " + tab);
    }
}
