package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.SchoolServer.row;
import static testing.SchoolServer.text;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import testing.SchoolServer;

/** 网上选课 (_hd): by course, by class time, by selection number, re-exams, applications, drop. */
@RunWith(RobolectricTestRunner.class)
public class ZghydxWsxkTest {
    private SchoolServer school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    /** The selection-term info every _hd selection screen asks for first (getXkxx_hd). */
    static final String XKXX = "{\"resultset\":[{\"xnxqmc\":\"2024-2025学年第一学期\",\"yxms\":\"2\",\"yxxf\":\"5\",\"yxfy\":\"300\",\"sfxksdn\":\"1\","
            + "\"isnjsx\":\"1\",\"xn\":\"2024\",\"xq\":\"1\",\"nj\":\"2023\",\"zydm\":\"0801\"}]}";
    static final String GRXX = "{\"zy\":\"[0801]软件工程\",\"rxnj\":\"2023\",\"xznj\":\"2023\",\"yx\":\"计算机学院\"}";

    /** Clicks the view id that sits beside the list (a list header may hold a view of the same id). */
    static void clickBeside(Activity screen, int listId, int id) throws Exception {
        ViewGroup parent = (ViewGroup) screen.findViewById(listId).getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).getId() == id) {
                parent.getChildAt(i).performClick();
            }
        }
        ShadowLooper.idleMainLooper(); // a bound click handler takes the next click only after this
    }

    @Test
    public void selectByCourse() throws Exception {
        school = SchoolServer.as("STU");
        Activity home = SchoolServer.open(SchoolServer.menu("akcxk_hd", "按课程选课"));
        school.reply(XKXX);
        school.reply(GRXX);
        View header = row(home, R.id.akcxk_list, 0);
        assertEquals("2门﹑5学分;课程学分费用预算总额：300元", text(header, R.id.xkhxk_text_yx));
        assertEquals("[0801]软件工程", text(header, R.id.heart_akcxk_text_tj3));

        header.findViewById(R.id.heart_akcxk_text_js).performClick();
        school.reply("{\"resultset\":[{\"kcdm\":\"C1\",\"kcmc\":\"数据结构\",\"xkzt\":\"未选择\",\"xf\":\"3\",\"zxs\":\"48\",\"lb\":\"专业课\",\"sfcx\":\"0\"}]}");
        assertTrue(SchoolServer.sent("oriHd_wsxk", "getKcxx_kc_hd").contains("nj=2023&zy=0801"));
        View course = row(home, R.id.akcxk_list, 1);
        assertEquals("数据结构", text(course, R.id.xkhxk_text_kcmc));
        course.findViewById(R.id.xkhxk_text_xg).performClick();

        Intent select = SchoolServer.next(home);
        assertEquals("2024", select.getStringExtra("xn"));
        Activity classes = SchoolServer.open(select);
        // The coin balance and the class list go out together: one reply serves both.
        school.replyAll("{\"resultset\":[{\"xkbzs\":\"10\",\"yyxkb\":\"4\",\"xkh\":\"X01\",\"rkjsxm\":\"王老师\",\"kcdm\":\"C1\",\"kclb1\":\"1\","
                + "\"kclb2\":\"2\",\"khfs\":\"考试\",\"xf\":\"3\",\"xxrs\":\"50\",\"yxrs\":\"30\",\"kxrs\":\"20\"}]}");
        assertEquals("6", text(classes, R.id.xkhxk_text_yx1));
        clickBeside(classes, R.id.akcxk_list, R.id.heart_akcxk_text_js);
        assertEquals("请先选择", ShadowToast.getTextOfLatestToast());

        row(classes, R.id.akcxk_list, 1).findViewById(R.id.gregory_text_layout).performClick();
        ((EditText) classes.findViewById(R.id.xkhxk_edit_xkb)).setText("3");
        assertEquals("10/7/", text(classes, R.id.xkhxk_text_yx));
        clickBeside(classes, R.id.akcxk_list, R.id.heart_akcxk_text_js);
        school.reply("{\"resultset\":[{\"flag\":\"1\",\"bz\":\"\"}]}");
        String sent = SchoolServer.sent("oriHd_wsxk", "submitXk_hd");
        assertTrue(sent, sent.contains("\"xkh\":\"X01\"") && sent.contains("\"trxkb\":\"3\"") && sent.contains("zydm=0801"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(classes.isFinishing());
    }

    @Test
    public void selectByClassTime() throws Exception {
        school = SchoolServer.as("STU");
        Activity home = SchoolServer.open(SchoolServer.menu("asksjxk_hd", "按上课时间选课"));
        school.reply(XKXX);
        school.reply("{\"resultset\":[{\"sdmc\":\"上午\",\"jcset\":[{\"jcmc\":\"1-2节\",\"gzset\":[{\"sfypk\":\"1\",\"gzbh\":\"11\"},"
                + "{\"sfypk\":\"0\",\"gzbh\":\"21\"}]}]}]}");
        assertEquals("2门﹑5学分;课程学分费用预算总额：300元", text(home, R.id.asksjxk_text_ysze));
        row(home, R.id.activity_asksjxk_MyGridView, 1).findViewById(R.id.myLayout).performClick();
        assertEquals("该时间段未排课！", ShadowToast.getTextOfLatestToast());
        row(home, R.id.activity_asksjxk_MyGridView, 0).findViewById(R.id.myLayout).performClick();

        Intent slot = SchoolServer.next(home);
        assertEquals("11", slot.getStringExtra("gzbh"));
        Activity courses = SchoolServer.open(slot);
        assertEquals("星期一(1-2节)", text(courses, R.id.Titletext));
        school.reply("{\"resultset\":[{\"xkbzs\":\"10\",\"yyxkb\":\"4\"}]}");
        school.reply(GRXX);
        school.reply("{\"resultset\":[{\"kcdm\":\"C2\",\"kcmc\":\"操作系统\",\"xkh\":\"X02\",\"sfyxz\":\"0\",\"sfgmjc\":\"0\",\"trxkb\":\"\","
                + "\"kclb1\":\"1\",\"kclb2\":\"2\",\"khfs\":\"考试\",\"xf\":\"3\",\"rkjsxm\":\"赵老师\"}]}");
        assertTrue(SchoolServer.sent("oriHd_wsxk", "getKcxx_sj_hd").contains("gzbh=11"));
        assertEquals("10/4/6/0", text(courses, R.id.asksjxk_text_xkb));

        courses.findViewById(R.id.xkhxk_text_tj).performClick();
        assertEquals("请先选择", ShadowToast.getTextOfLatestToast());
        View course = row(courses, R.id.asksjxk_list, 1);
        assertEquals("操作系统", text(course, R.id.asksjxk_text_kcmc));
        course.findViewById(R.id.xkhxk_check_xz).performClick();
        courses.findViewById(R.id.xkhxk_text_tj).performClick();
        school.reply("{\"resultset\":[{\"flag\":\"0\",\"bz\":\"时间冲突\",\"xkh\":\"X02\"}]}");
        assertTrue(SchoolServer.sent("oriHd_wsxk", "submitXk_hd").contains("\"xkh\":\"X02\""));
        assertEquals("X02[提交失败：时间冲突]", text(row(courses, R.id.gregory_view_pop_list, 0), R.id.zxtjjg_text_jieguo_text));
    }

    @Test
    public void selectByNumberAndDrop() throws Exception {
        school = SchoolServer.as("STU");
        Activity selected = SchoolServer.open(SchoolServer.menu("axkhxk_hd", "按选课号选课"));
        school.reply(XKXX);
        school.reply("{\"resultset\":[{\"kcdm\":\"C3\",\"kcmc\":\"编译原理\",\"xkh\":\"X03\",\"xkzt\":\"预选中\",\"xf\":\"3\",\"trxkb\":\"2\"}]}");
        View course = row(selected, R.id.xkhxk_list, 0);
        assertEquals("编译原理", text(course, R.id.xkhxk_text_kcmc));

        // Drop it: the server refuses with its reason.
        course.findViewById(R.id.xkhxk_text_sc).performClick();
        SchoolServer.dialogWith(R.id.positiveButton).findViewById(R.id.positiveButton).performClick();
        school.reply("{\"resultset\":[{\"flag\":\"0\",\"bz\":\"已过退选时间\"}]}");
        assertTrue(SchoolServer.sent("oriHd_wsxk", "delYxkc_hd").contains("xkh=X03"));
        assertEquals("已过退选时间", ShadowToast.getTextOfLatestToast());

        // Add one by its selection number.
        selected.findViewById(R.id.xkhxk_text_jxxk).performClick();
        Activity add = SchoolServer.open(SchoolServer.next(selected));
        school.reply("{\"resultset\":[{\"xkbzs\":\"10\",\"yyxkb\":\"4\"}]}");
        ((EditText) add.findViewById(R.id.xkhxk_edit_xkh)).setText("X04");
        add.findViewById(R.id.xkhxk_text_js).performClick();
        school.reply("{\"resultset\":[{\"sfyx\":\"0\",\"xkh\":\"X04\",\"kcdm\":\"C4\",\"kcmc\":\"数据库\",\"trxkb\":\"\",\"sfgmjc\":\"0\","
                + "\"sfskbtj\":\"1\",\"kclb1\":\"1\",\"kclb2\":\"2\",\"khfs\":\"考试\",\"xf\":\"2\"}]}");
        assertEquals("数据库", text(row(add, R.id.xkhxk_list, 0), R.id.xkhxk_text_kcmc));
        add.findViewById(R.id.xkhxk_text_tj).performClick();
        school.reply("{\"resultset\":[{\"flag\":\"1\",\"bz\":\"\"}]}");
        String sent = SchoolServer.sent("oriHd_wsxk", "submitXk_hd");
        assertTrue(sent, sent.contains("\"kcdm\":\"C4\"") && sent.contains("\"xkh\":\"X04\"") && sent.contains("\"trxkb\":\"0\""));
        assertEquals("提交成功！", text(SchoolServer.dialogWith(R.id.message).getWindow().getDecorView(), R.id.message));
    }

    @Test
    public void retakeForReturningGraduates() throws Exception {
        school = SchoolServer.as("STU");
        Activity home = SchoolServer.open(SchoolServer.menu("jyfxck_hd", "结业返校重考"));
        school.reply(XKXX.replace("\"isnjsx\"", "\"flag\":\"1\",\"bynj\":\"2020\",\"isnjsx\""));
        school.reply(GRXX);
        row(home, R.id.akcxk_list, 0).findViewById(R.id.heart_akcxk_text_js).performClick();
        String applied = "{\"kcdm\":\"C6\",\"kcmc\":\"线性代数\",\"xkzt\":\"已申请\",\"sqzt\":\"1\",\"xkh\":\"X06\",\"xf\":\"3\"}";
        String open = "{\"kcdm\":\"C5\",\"kcmc\":\"概率论\",\"xkzt\":\"未选择\",\"sqzt\":\"0\",\"xf\":\"3\"}";
        school.reply("{\"resultset\":[" + open + "," + applied + "]}");
        assertEquals("线性代数", text(row(home, R.id.akcxk_list, 2), R.id.xkhxk_text_kcmc));

        // Withdraw the applied one; the list is fetched again.
        SchoolServer.pastReplyCache();
        row(home, R.id.akcxk_list, 2).findViewById(R.id.xkhxk_text_qx).performClick();
        school.reply("{\"resultset\":[{\"flag\":\"1\",\"bz\":\"\"}]}");
        assertTrue(SchoolServer.sent("oriHd_jyfxck", "cancel_jyfx_hd").contains("kcdm=C6"));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        school.reply("{\"resultset\":[" + open + "]}");
        assertEquals(1, ((android.widget.HeaderViewListAdapter) ((ListView) home.findViewById(R.id.akcxk_list)).getAdapter()).getWrappedAdapter().getCount());

        // Apply for the other: pick its class and submit.
        row(home, R.id.akcxk_list, 1).findViewById(R.id.xkhxk_text_xg).performClick();
        Intent apply = SchoolServer.next(home);
        assertEquals("2020", apply.getStringExtra("bynj"));
        Activity classes = SchoolServer.open(apply);
        school.reply("{\"resultset\":[{\"xkh\":\"X05\",\"rkjsxm\":\"钱老师\",\"kcdm\":\"C5\",\"kclb1\":\"1\",\"kclb2\":\"2\",\"khfs\":\"考试\",\"xf\":\"3\"}]}");
        assertTrue(SchoolServer.sent("oriHd_jyfxck", "getSkbj_kc_jyfx_hd").contains("bynj=2020"));
        row(classes, R.id.akcxk_list, 1).findViewById(R.id.gregory_text_layout).performClick();
        clickBeside(classes, R.id.akcxk_list, R.id.heart_akcxk_text_js);
        school.reply("{\"resultset\":[{\"flag\":\"1\",\"bz\":\"\"}]}");
        String sent = SchoolServer.sent("oriHd_jyfxck", "submit_jyfx_hd");
        assertTrue(sent, sent.contains("skbjdm=X05") && sent.contains("xktype=20"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(classes.isFinishing());
    }

    @Test
    public void applyForUnselectedCourseAndWithdraw() throws Exception {
        school = SchoolServer.as("STU");
        Activity home = SchoolServer.open(SchoolServer.menu("wxkcsq_hd", "未选课程申请"));
        school.reply("{\"resultset\":[{\"xn\":\"2024\",\"xq\":\"1\",\"xnxqmc\":\"2024-2025学年第一学期\",\"yxms\":\"2\",\"yxxf\":\"5\",\"yxfy\":\"300\","
                + "\"kssj\":\"2024-09-01 08:00:00\",\"jssj\":\"2024-09-10 18:00:00\",\"sfsqsdn\":\"1\",\"isnjsx\":\"1\"}]}");
        school.reply(GRXX);
        row(home, R.id.akcxk_list, 0).findViewById(R.id.heart_akcxk_text_js).performClick();
        school.reply("{\"resultset\":[{\"kcmc\":\"离散数学\",\"xkh\":\"X07\",\"kcdm\":\"C7\",\"sqzt\":\"未申请\",\"xxrs\":\"30\",\"yxrs\":\"30\",\"qdrs\":\"0\"}]}");
        View course = row(home, R.id.akcxk_list, 1);
        assertEquals("离散数学", text(course, R.id.wxzkcsq_text_kcmc));
        course.findViewById(R.id.wxzkcsq_text_sq).performClick();

        Intent applyIntent = SchoolServer.next(home);
        assertEquals("0", applyIntent.getStringExtra("type"));
        Activity apply = SchoolServer.open(applyIntent);
        assertEquals("X07", text(apply, R.id.xkhxk_text_xkh));
        apply.findViewById(R.id.bzfk_sub).performClick();
        assertEquals("申请选课原因说明内容不能为空！", text(SchoolServer.dialogWith(R.id.message).getWindow().getDecorView(), R.id.message));
        ((EditText) apply.findViewById(R.id.bzfk_description)).setText("毕业需要");
        apply.findViewById(R.id.bzfk_sub).performClick();
        school.reply("{\"resultset\":[{\"flag\":\"1\",\"bz\":\"\"}]}");
        String sent = SchoolServer.sent("oriHd_wsxk", "kcsq_hd");
        assertTrue(sent, sent.contains("xkh=X07") && sent.contains("lx=0") && sent.contains("sqyy=%E6%AF%95%E4%B8%9A%E9%9C%80%E8%A6%81"));
        assertEquals("提交成功！", text(SchoolServer.dialogWith(R.id.message).getWindow().getDecorView(), R.id.message));
        assertEquals("待受理", text(course, R.id.wxzkcsq_text_sqzt));

        // 已申请课程: withdraw the application.
        home.findViewById(R.id.guanzhu).performClick();
        Activity applied = SchoolServer.open(SchoolServer.next(home));
        school.reply("{\"resultset\":[{\"kcmc\":\"离散数学\",\"xkh\":\"X07\",\"lx\":\"0\",\"xkzt\":\"未选\",\"sqyy\":\"毕业需要\",\"shyj\":\"\",\"shjg\":\"待受理\"}]}");
        row(applied, R.id.ysqkc_list_kc, 0).findViewById(R.id.wxzkcsq_text_qx).performClick();
        school.reply("{\"resultset\":[{\"flag\":\"1\",\"bz\":\"\"}]}");
        assertTrue(SchoolServer.sent("oriHd_wsxk", "qxsq_hd").contains("xkh=X07"));
        assertEquals("取消成功！", text(SchoolServer.dialogWith(R.id.message).getWindow().getDecorView(), R.id.message));
    }

    @Test
    public void applicationsOnSelectedCourses() throws Exception {
        school = SchoolServer.as("STU");
        Activity home = SchoolServer.open(SchoolServer.menu("yxkcsq_hd", "已选课程申请"));
        String list = "{\"resultset\":[{\"xn\":\"2024\",\"xq\":\"1\",\"yxms\":\"2\",\"yxxf\":\"5\",\"yxfy\":\"300\",\"sfsqsdn\":\"1\",\"isnjsx\":\"1\","
                + "\"kcset\":[{\"kcmc\":\"软件测试\",\"xkh\":\"X08\",\"kcdm\":\"C8\",\"sqzt\":\"未申请\"},{\"kcmc\":\"人工智能\",\"xkh\":\"X09\",\"kcdm\":\"C9\",\"sqzt\":\"%s\"}]}]}";
        school.reply(String.format(list, "待受理"));
        assertEquals("人工智能", text(row(home, R.id.yxzkcsq_list, 1), R.id.xkhxk_text_kcmc));

        // The pending application's review.
        row(home, R.id.yxzkcsq_list, 1).findViewById(R.id.xkhxk_text_ck).performClick();
        Activity review = SchoolServer.open(SchoolServer.next(home));
        school.reply("{\"resultset\":[{\"shjg\":\"待受理\",\"shyj\":\"\",\"sqyy\":\"想换老师\"}]}");
        assertTrue(SchoolServer.sent("oriHd_wsxk", "getYxsqxq_hd").contains("xkh=X09"));
        assertEquals("想换老师", text(review, R.id.xkhxk_text_shyy));

        // Withdraw it; the list comes again.
        SchoolServer.pastReplyCache();
        row(home, R.id.yxzkcsq_list, 1).findViewById(R.id.xkhxk_text_qx).performClick();
        school.reply("{\"resultset\":[{\"flag\":\"1\",\"bz\":\"\"}]}");
        String sent = SchoolServer.sent("oriHd_wsxk", "qxsq_hd");
        assertTrue(sent, sent.contains("xkh=X09") && sent.contains("lx=1"));
        school.reply(String.format(list, "未申请"));
        assertEquals("未申请", text(row(home, R.id.yxzkcsq_list, 1), R.id.xkhxk_text_sqzt));

        // Apply on the other: the application form for a selected course (type 1).
        row(home, R.id.yxzkcsq_list, 0).findViewById(R.id.xkhxk_text_sq).performClick();
        Intent apply = SchoolServer.next(home);
        assertEquals("1", apply.getStringExtra("type"));
        assertTrue(apply.getStringExtra("date").contains("\"xkh\":\"X08\""));
    }

    @Test
    public void dropCourse() throws Exception {
        school = SchoolServer.as("STU");
        Activity screen = SchoolServer.open(SchoolServer.menu("tuix_hd", "退选"));
        String drop = "{\"resultset\":[{\"xn\":\"2024\",\"xq\":\"1\",\"yxms\":\"1\",\"yxxf\":\"2\",\"yxfy\":\"100\",\"sftxsdn\":\"1\",\"isnjsx\":\"1\","
                + "\"txkxkb\":\"2\",\"kcset\":[%s]}]}";
        school.reply(String.format(drop, "{\"kcmc\":\"计算机网络\",\"xkh\":\"X10\",\"kcdm\":\"C10\",\"xkzt\":\"预选中\"}"));
        assertEquals("1门﹑2学分;课程学分费用预算总额：100元", text(screen, R.id.xkhxk_text_yx));
        row(screen, R.id.xkhxk_list, 0).findViewById(R.id.xkhxk_text_xg).performClick();
        assertEquals("您确定要退选当前选课课程？退选课程将扣除下学期2个选课币", text(SchoolServer.dialogWith(R.id.message).getWindow().getDecorView(), R.id.message));
        SchoolServer.dialogWith(R.id.positiveButton).findViewById(R.id.positiveButton).performClick();
        school.reply("{\"resultset\":[{\"flag\":\"1\",\"bz\":\"\"}]}");
        assertTrue(SchoolServer.sent("oriHd_wsxk", "txKc_hd").contains("xkh=X10"));
        school.reply(String.format(drop, ""));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_404_2).getVisibility());
    }
}
