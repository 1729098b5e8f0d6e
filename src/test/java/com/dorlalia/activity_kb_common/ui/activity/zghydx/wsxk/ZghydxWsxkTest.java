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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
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
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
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
        assertEquals("提交成功！", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message));
    }
}
