package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.MockSchool.header;
import static testing.MockSchool.row;
import static testing.MockSchool.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/** 网上选课 (_hd): by course, by class time, by selection number, re-exams, applications, drop. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class ZghydxWsxkTest {
    private MockSchool school;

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
        school = MockSchool.student().inOrder();
        Activity home = MockSchool.open(MockSchool.menu("akcxk_hd", "按课程选课"));
        school.answer(XKXX);
        school.answer(GRXX);
        View header = header(home, R.id.akcxk_list);
        assertEquals("2门﹑5学分;课程学分费用预算总额：300元", text(header, R.id.xkhxk_text_yx));
        assertEquals("[0801]软件工程", text(header, R.id.heart_akcxk_text_tj3));

        header.findViewById(R.id.heart_akcxk_text_js).performClick();
        school.answer("{\"resultset\":[{\"kcdm\":\"C1\",\"kcmc\":\"数据结构\",\"xkzt\":\"未选择\",\"xf\":\"3\",\"zxs\":\"48\",\"lb\":\"专业课\",\"sfcx\":\"0\"}]}");
        Map<String, String> asked = school.sent("oriHd_wsxk", "getKcxx_kc_hd");
        assertEquals("2023 0801", asked.get("nj") + " " + asked.get("zy"));
        View course = row(home, R.id.akcxk_list, 0);
        assertEquals("数据结构", text(course, R.id.xkhxk_text_kcmc));
        course.findViewById(R.id.xkhxk_text_xg).performClick();

        Intent select = MockSchool.next(home);
        assertEquals("2024", select.getStringExtra("xn"));
        Activity classes = MockSchool.open(select);
        // The coin balance and the class list go out together: one reply serves both.
        school.answerAll("{\"resultset\":[{\"xkbzs\":\"10\",\"yyxkb\":\"4\",\"xkh\":\"X01\",\"rkjsxm\":\"王老师\",\"kcdm\":\"C1\",\"kclb1\":\"1\","
                + "\"kclb2\":\"2\",\"khfs\":\"考试\",\"xf\":\"3\",\"xxrs\":\"50\",\"yxrs\":\"30\",\"kxrs\":\"20\"}]}");
        assertEquals("6", text(classes, R.id.xkhxk_text_yx1));
        clickBeside(classes, R.id.akcxk_list, R.id.heart_akcxk_text_js);
        assertEquals("请先选择", ShadowToast.getTextOfLatestToast());

        row(classes, R.id.akcxk_list, 0).findViewById(R.id.gregory_text_layout).performClick();
        ((EditText) classes.findViewById(R.id.xkhxk_edit_xkb)).setText("3");
        assertEquals("10/7/", text(classes, R.id.xkhxk_text_yx));
        clickBeside(classes, R.id.akcxk_list, R.id.heart_akcxk_text_js);
        school.answer("{\"resultset\":[{\"flag\":\"1\",\"bz\":\"\"}]}");
        Map<String, String> sent = school.sent("oriHd_wsxk", "submitXk_hd");
        assertEquals("0801", sent.get("zydm"));
        assertTrue(sent.get("xkset"), sent.get("xkset").contains("\"xkh\":\"X01\"") && sent.get("xkset").contains("\"trxkb\":\"3\""));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(classes.isFinishing());
    }

    private static String courses(String name, int n) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < n; i++) {
            list.append(i > 0 ? "," : "").append("{\"kcdm\":\"C").append(i).append("\",\"kcmc\":\"").append(name).append("\",\"xkzt\":\"未选择\",\"xf\":\"3\"}");
        }
        return "{\"resultset\":[" + list + "]}";
    }

    /** 按课程选课 opened and its search tapped. */
    private AkcxkHomeActivity searchedCourses() throws Exception {
        school = MockSchool.student().inOrder();
        AkcxkHomeActivity home = MockSchool.open(MockSchool.menu("akcxk_hd", "按课程选课"));
        school.answer(XKXX);
        school.answer(GRXX);
        header(home, R.id.akcxk_list).findViewById(R.id.heart_akcxk_text_js).performClick();
        return home;
    }

    /** 按课程选课: a page asked by scrolling before the search is tapped again is not added to the new rows. */
    @Test
    public void aPageAskedBeforeANewSearchIsNotAddedToItsRows() throws Exception {
        AkcxkHomeActivity home = searchedCourses();
        school.answer(courses("数据结构", 20));
        // scrolled to the bottom: page 2 is asked and its reply is held
        ListView list = home.findViewById(R.id.akcxk_list);
        home.lastVisibleItem = home.totalItemCount = 22;
        home.onScrollStateChanged(list, 0);
        MockSchool.pastReplyCache();
        header(home, R.id.akcxk_list).findViewById(R.id.heart_akcxk_text_js).performClick();
        school.answer(courses("数据结构", 20));
        school.answer(courses("操作系统", 1));
        assertEquals("1", school.sent("oriHd_wsxk", "getKcxx_kc_hd").get("page"));
        assertEquals(1, MockSchool.count(list));
        assertEquals("操作系统", text(row(home, R.id.akcxk_list, 0), R.id.xkhxk_text_kcmc));
    }

    /** 按课程选课: a search tapped twice (the same request within a second is not sent again) shows its rows. */
    @Test
    public void aSearchTappedTwiceShowsItsRows() throws Exception {
        AkcxkHomeActivity home = searchedCourses();
        ShadowLooper.idleMainLooper();
        header(home, R.id.akcxk_list).findViewById(R.id.heart_akcxk_text_js).performClick();
        school.answer(courses("数据结构", 1));
        assertEquals("数据结构", text(row(home, R.id.akcxk_list, 0), R.id.xkhxk_text_kcmc));
    }

    @Test
    public void selectByClassTime() throws Exception {
        school = MockSchool.student().inOrder();
        Activity home = MockSchool.open(MockSchool.menu("asksjxk_hd", "按上课时间选课"));
        school.answer(XKXX);
        school.answer("{\"resultset\":[{\"sdmc\":\"上午\",\"jcset\":[{\"jcmc\":\"1-2节\",\"gzset\":[{\"sfypk\":\"1\",\"gzbh\":\"11\"},"
                + "{\"sfypk\":\"0\",\"gzbh\":\"21\"}]}]}]}");
        assertEquals("2门﹑5学分;课程学分费用预算总额：300元", text(home, R.id.asksjxk_text_ysze));
        row(home, R.id.activity_asksjxk_MyGridView, 1).findViewById(R.id.myLayout).performClick();
        assertEquals("该时间段未排课！", ShadowToast.getTextOfLatestToast());
        row(home, R.id.activity_asksjxk_MyGridView, 0).findViewById(R.id.myLayout).performClick();

        Intent slot = MockSchool.next(home);
        assertEquals("11", slot.getStringExtra("gzbh"));
        Activity courses = MockSchool.open(slot);
        assertEquals("星期一(1-2节)", text(courses, R.id.Titletext));
        school.answer("{\"resultset\":[{\"xkbzs\":\"10\",\"yyxkb\":\"4\"}]}");
        school.answer(GRXX);
        school.answer("{\"resultset\":[{\"kcdm\":\"C2\",\"kcmc\":\"操作系统\",\"xkh\":\"X02\",\"sfyxz\":\"0\",\"sfgmjc\":\"0\",\"trxkb\":\"\","
                + "\"kclb1\":\"1\",\"kclb2\":\"2\",\"khfs\":\"考试\",\"xf\":\"3\",\"rkjsxm\":\"赵老师\"}]}");
        assertEquals("11", school.sent("oriHd_wsxk", "getKcxx_sj_hd").get("gzbh"));
        assertEquals("10/4/6/0", text(courses, R.id.asksjxk_text_xkb));

        courses.findViewById(R.id.xkhxk_text_tj).performClick();
        assertEquals("请先选择", ShadowToast.getTextOfLatestToast());
        View course = row(courses, R.id.asksjxk_list, 0);
        assertEquals("操作系统", text(course, R.id.asksjxk_text_kcmc));
        course.findViewById(R.id.xkhxk_check_xz).performClick();
        courses.findViewById(R.id.xkhxk_text_tj).performClick();
        school.answer("{\"resultset\":[{\"flag\":\"0\",\"bz\":\"时间冲突\",\"xkh\":\"X02\"}]}");
        assertTrue(school.sent("oriHd_wsxk", "submitXk_hd").get("xkset").contains("\"xkh\":\"X02\""));
        assertEquals("X02[提交失败：时间冲突]", text(row(courses, R.id.gregory_view_pop_list, 0), R.id.zxtjjg_text_jieguo_text));
    }

    @Test
    public void selectByNumberAndDrop() throws Exception {
        school = MockSchool.student().inOrder();
        Activity selected = MockSchool.open(MockSchool.menu("axkhxk_hd", "按选课号选课"));
        school.answer(XKXX);
        school.answer("{\"resultset\":[{\"kcdm\":\"C3\",\"kcmc\":\"编译原理\",\"xkh\":\"X03\",\"xkzt\":\"预选中\",\"xf\":\"3\",\"trxkb\":\"2\"}]}");
        View course = row(selected, R.id.xkhxk_list, 0);
        assertEquals("编译原理", text(course, R.id.xkhxk_text_kcmc));

        // Drop it: the server refuses with its reason.
        course.findViewById(R.id.xkhxk_text_sc).performClick();
        MockSchool.dialogWith(R.id.positiveButton).findViewById(R.id.positiveButton).performClick();
        school.answer("{\"resultset\":[{\"flag\":\"0\",\"bz\":\"已过退选时间\"}]}");
        assertEquals("X03", school.sent("oriHd_wsxk", "delYxkc_hd").get("xkh"));
        assertEquals("已过退选时间", ShadowToast.getTextOfLatestToast());

        // Add one by its selection number.
        selected.findViewById(R.id.xkhxk_text_jxxk).performClick();
        Activity add = MockSchool.open(MockSchool.next(selected));
        school.answer("{\"resultset\":[{\"xkbzs\":\"10\",\"yyxkb\":\"4\"}]}");
        ((EditText) add.findViewById(R.id.xkhxk_edit_xkh)).setText("X04");
        add.findViewById(R.id.xkhxk_text_js).performClick();
        school.answer("{\"resultset\":[{\"sfyx\":\"0\",\"xkh\":\"X04\",\"kcdm\":\"C4\",\"kcmc\":\"数据库\",\"trxkb\":\"\",\"sfgmjc\":\"0\","
                + "\"sfskbtj\":\"1\",\"kclb1\":\"1\",\"kclb2\":\"2\",\"khfs\":\"考试\",\"xf\":\"2\"}]}");
        assertEquals("数据库", text(row(add, R.id.xkhxk_list, 0), R.id.xkhxk_text_kcmc));
        add.findViewById(R.id.xkhxk_text_tj).performClick();
        school.answer("{\"resultset\":[{\"flag\":\"1\",\"bz\":\"\"}]}");
        String sent = school.sent("oriHd_wsxk", "submitXk_hd").get("xkset");
        assertTrue(sent, sent.contains("\"kcdm\":\"C4\"") && sent.contains("\"xkh\":\"X04\"") && sent.contains("\"trxkb\":\"0\""));
        assertEquals("提交成功！", MockSchool.dialogMessage());
    }

    /** Changing a selected course's coins: text that is no whole number is refused; leaving with nothing changed asks nothing. */
    @Test
    public void modifyCoinsOfASelectedCourse() throws Exception {
        school = MockSchool.student().inOrder();
        Activity selected = MockSchool.open(MockSchool.menu("axkhxk_hd", "按选课号选课"));
        school.answer(XKXX);
        school.answer("{\"resultset\":[{\"kcdm\":\"C3\",\"kcmc\":\"编译原理\",\"xkh\":\"X03\",\"xkzt\":\"预选中\",\"xf\":\"3\",\"trxkb\":\"2\","
                + "\"sfgmjc\":\"0\",\"sfskbtj\":\"1\"}]}");
        row(selected, R.id.xkhxk_list, 0).findViewById(R.id.xkhxk_text_xg).performClick();
        Activity modify = MockSchool.open(MockSchool.next(selected));
        school.answer("{\"resultset\":[{\"xkbzs\":\"10\",\"yyxkb\":\"4\"}]}");
        EditText coins = modify.findViewById(R.id.xkhxk_edit_xkb);
        coins.setText("3个");
        assertEquals("增加选课币最大值不能超过可用选课币", ShadowToast.getTextOfLatestToast());
        assertEquals("0", coins.getText().toString());
        coins.setText("");
        modify.onBackPressed();
        assertTrue(modify.isFinishing());
    }

    /** The picks made on a found course's row stay when the row is drawn again (scrolled back into view). */
    @Test
    public void numberSelectionKeepsThePicksWhenTheRowIsDrawnAgain() throws Exception {
        school = MockSchool.student().reply("getXkbqk_hd", "{\"resultset\":[{\"xkbzs\":\"10\",\"yyxkb\":\"4\"}]}")
                .reply("getKcxq_xkh_hd", "{\"resultset\":[{\"sfyx\":\"0\",\"xkh\":\"X04\",\"kcdm\":\"C4\",\"kcmc\":\"数据库\",\"xf\":\"2\"}]}")
                .reply("submitXk_hd", "{\"resultset\":[{\"flag\":\"1\",\"bz\":\"\"}]}");
        Activity add = MockSchool.open(XkhxkJsActivity.class, "xn", "2024", "xq", "1");
        ((EditText) add.findViewById(R.id.xkhxk_edit_xkh)).setText("X04");
        MockSchool.click(add.findViewById(R.id.xkhxk_text_js));
        View course = row(add, R.id.xkhxk_list, 0);
        course.findViewById(R.id.xkhxk_check_gmjc).performClick();
        ((EditText) course.findViewById(R.id.xkhxk_edit_xkb)).setText("3");
        row(add, R.id.xkhxk_list, 0);
        MockSchool.click(add.findViewById(R.id.xkhxk_text_tj));
        String sent = school.sent("oriHd_wsxk", "submitXk_hd").get("xkset");
        assertTrue(sent, sent.contains("\"sfgmjc\":\"0\"") && sent.contains("\"trxkb\":\"3\""));
    }

    /** A selected course's name and teacher open the course's details with its books, and the teacher's. */
    @Test
    public void courseAndTeacherDetailsAreAskedByTheirCodes() throws Exception {
        school = MockSchool.student().reply("getXkxx_hd", XKXX)
                .reply("getXkxx_xkh_hd", "{\"resultset\":[{\"kcdm\":\"C3\",\"kcmc\":\"编译原理\",\"xkh\":\"X03\",\"rkjsdm\":\"T9\",\"rkjsxm\":\"王老师\"}]}")
                .reply("getKcxq", "{\"resultSet\":[{\"kcdm\":\"C3\",\"kcmc\":\"编译原理\",\"kcywmc\":\"Compilers\",\"cddwmc\":\"计算机学院\",\"xf\":\"3\","
                        + "\"zxs\":\"48\",\"sjxs\":\"8\",\"qtxs\":\"0\",\"kcjj\":\"\",\"ckjcset\":[{\"jcdm\":\"J1\",\"jcmc\":\"编译原理\",\"cbsmc\":\"机械工业出版社\",\"dj\":\"79.00\"}]}]}")
                .reply("getJsxq", "{\"resultSet\":[{\"xm\":\"王老师\",\"xb\":\"男\",\"zc\":\"副教授\"}]}");
        Activity selected = MockSchool.open(MockSchool.menu("axkhxk_hd", "按选课号选课"));
        View course = row(selected, R.id.xkhxk_list, 0);
        MockSchool.click(course.findViewById(R.id.xkhxk_text_kcmc));
        assertEquals("C3", school.sent("oriHd_ggym", "getKcxq").get("kcdm"));
        ListView detail = MockSchool.first(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        assertEquals("英文名称：Compilers", text(detail.getAdapter().getView(0, null, detail), R.id.ywmc));
        assertEquals("[J1]编译原理|机械工业出版社", text(row(detail, 0), R.id.kcmc) + "|" + text(row(detail, 0), R.id.cbs));

        MockSchool.click(course.findViewById(R.id.xkhxk_text_rkjs));
        assertEquals("T9", school.sent("oriHd_ggym", "getJsxq").get("jsdm"));
        assertEquals("[王老师, 性别：男, 职称：副教授]", MockSchool.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString());
    }

    @Test
    public void retakeForReturningGraduates() throws Exception {
        school = MockSchool.student().inOrder();
        Activity home = MockSchool.open(MockSchool.menu("jyfxck_hd", "结业返校重考"));
        school.answer(XKXX.replace("\"isnjsx\"", "\"flag\":\"1\",\"bynj\":\"2020\",\"isnjsx\""));
        school.answer(GRXX);
        header(home, R.id.akcxk_list).findViewById(R.id.heart_akcxk_text_js).performClick();
        String applied = "{\"kcdm\":\"C6\",\"kcmc\":\"线性代数\",\"xkzt\":\"已申请\",\"sqzt\":\"1\",\"xkh\":\"X06\",\"xf\":\"3\"}";
        String open = "{\"kcdm\":\"C5\",\"kcmc\":\"概率论\",\"xkzt\":\"未选择\",\"sqzt\":\"0\",\"xf\":\"3\"}";
        school.answer("{\"resultset\":[" + open + "," + applied + "]}");
        assertEquals("线性代数", text(row(home, R.id.akcxk_list, 1), R.id.xkhxk_text_kcmc));

        // Withdraw the applied one; the list is fetched again.
        MockSchool.pastReplyCache();
        row(home, R.id.akcxk_list, 1).findViewById(R.id.xkhxk_text_qx).performClick();
        school.answer("{\"resultset\":[{\"flag\":\"1\",\"bz\":\"\"}]}");
        assertEquals("C6", school.sent("oriHd_jyfxck", "cancel_jyfx_hd").get("kcdm"));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        school.answer("{\"resultset\":[" + open + "]}");
        assertEquals(1, ((android.widget.HeaderViewListAdapter) ((ListView) home.findViewById(R.id.akcxk_list)).getAdapter()).getWrappedAdapter().getCount());

        // Apply for the other: pick its class and submit.
        row(home, R.id.akcxk_list, 0).findViewById(R.id.xkhxk_text_xg).performClick();
        Intent apply = MockSchool.next(home);
        assertEquals("2020", apply.getStringExtra("bynj"));
        Activity classes = MockSchool.open(apply);
        school.answer("{\"resultset\":[{\"xkh\":\"X05\",\"rkjsxm\":\"钱老师\",\"kcdm\":\"C5\",\"kclb1\":\"1\",\"kclb2\":\"2\",\"khfs\":\"考试\",\"xf\":\"3\"}]}");
        assertEquals("2020", school.sent("oriHd_jyfxck", "getSkbj_kc_jyfx_hd").get("bynj"));
        row(classes, R.id.akcxk_list, 0).findViewById(R.id.gregory_text_layout).performClick();
        clickBeside(classes, R.id.akcxk_list, R.id.heart_akcxk_text_js);
        school.answer("{\"resultset\":[{\"flag\":\"1\",\"bz\":\"\"}]}");
        Map<String, String> sent = school.sent("oriHd_jyfxck", "submit_jyfx_hd");
        assertEquals("X05|20", sent.get("skbjdm") + "|" + sent.get("xktype"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(classes.isFinishing());
    }

    /** An applied course's classes: a search sent while the first page is still on its way shows only its own rows. */
    @Test
    public void retakeClassesSearchedWhileTheFirstPageIsPending() throws Exception {
        school = MockSchool.student().inOrder();
        Activity home = MockSchool.open(MockSchool.menu("jyfxck_hd", "结业返校重考"));
        school.answer(XKXX.replace("\"isnjsx\"", "\"flag\":\"1\",\"bynj\":\"2020\",\"isnjsx\""));
        school.answer(GRXX);
        header(home, R.id.akcxk_list).findViewById(R.id.heart_akcxk_text_js).performClick();
        school.answer("{\"resultset\":[{\"kcdm\":\"C6\",\"kcmc\":\"线性代数\",\"xkzt\":\"已申请\",\"sqzt\":\"1\",\"xkh\":\"X06\",\"xf\":\"3\"}]}");
        row(home, R.id.akcxk_list, 0).findViewById(R.id.xkhxk_text_xg).performClick();
        Activity classes = MockSchool.open(MockSchool.next(home));
        school.answer("{\"resultset\":[{\"xkbzs\":\"10\",\"yyxkb\":\"4\"}]}");

        // The first page is still pending: search X08 and query.
        header(classes, R.id.akcxk_list).findViewById(R.id.heart_akcxk_text_tj2).performClick();
        ((EditText) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.edit_comment)).setText("X08");
        MockSchool.inPopup(R.id.send_comment);
        header(classes, R.id.akcxk_list).findViewById(R.id.heart_akcxk_text_js).performClick();
        school.answer("{\"resultset\":[{\"xkh\":\"X06\",\"rkjsxm\":\"钱老师\",\"kcdm\":\"C6\"}]}");
        school.answer("{\"resultset\":[{\"xkh\":\"X08\",\"rkjsxm\":\"孙老师\",\"kcdm\":\"C6\"}]}");
        assertEquals("X08", school.sent("oriHd_jyfxck", "getSkbj_kc_jyfx_hd").get("xkh"));
        assertEquals(1, ((android.widget.HeaderViewListAdapter) ((ListView) classes.findViewById(R.id.akcxk_list)).getAdapter()).getWrappedAdapter().getCount());
        assertEquals("X08", text(row(classes, R.id.akcxk_list, 0), R.id.xkhxk_text_xkh));
    }

    @Test
    public void applyForUnselectedCourseAndWithdraw() throws Exception {
        school = MockSchool.student().inOrder();
        Activity home = MockSchool.open(MockSchool.menu("wxkcsq_hd", "未选课程申请"));
        school.answer("{\"resultset\":[{\"xn\":\"2024\",\"xq\":\"1\",\"xnxqmc\":\"2024-2025学年第一学期\",\"yxms\":\"2\",\"yxxf\":\"5\",\"yxfy\":\"300\","
                + "\"kssj\":\"2024-09-01 08:00:00\",\"jssj\":\"2024-09-10 18:00:00\",\"sfsqsdn\":\"1\",\"isnjsx\":\"1\"}]}");
        school.answer(GRXX);
        header(home, R.id.akcxk_list).findViewById(R.id.heart_akcxk_text_js).performClick();
        school.answer("{\"resultset\":[{\"kcmc\":\"离散数学\",\"xkh\":\"X07\",\"kcdm\":\"C7\",\"sqzt\":\"未申请\",\"xxrs\":\"30\",\"yxrs\":\"30\",\"qdrs\":\"0\"}]}");
        View course = row(home, R.id.akcxk_list, 0);
        assertEquals("离散数学", text(course, R.id.wxzkcsq_text_kcmc));
        course.findViewById(R.id.wxzkcsq_text_sq).performClick();

        Intent applyIntent = MockSchool.next(home);
        assertEquals("0", applyIntent.getStringExtra("type"));
        Activity apply = MockSchool.open(applyIntent);
        assertEquals("X07", text(apply, R.id.xkhxk_text_xkh));
        apply.findViewById(R.id.bzfk_sub).performClick();
        assertEquals("申请选课原因说明内容不能为空！", MockSchool.dialogMessage());
        ((EditText) apply.findViewById(R.id.bzfk_description)).setText("毕业需要");
        apply.findViewById(R.id.bzfk_sub).performClick();
        school.answer("{\"resultset\":[{\"flag\":\"1\",\"bz\":\"\"}]}");
        Map<String, String> sent = school.sent("oriHd_wsxk", "kcsq_hd");
        assertEquals("X07|0|毕业需要", sent.get("xkh") + "|" + sent.get("lx") + "|" + sent.get("sqyy"));
        assertEquals("提交成功！", MockSchool.dialogMessage());
        assertEquals("待受理", text(course, R.id.wxzkcsq_text_sqzt));

        // 已申请课程: withdraw the application.
        home.findViewById(R.id.guanzhu).performClick();
        Activity applied = MockSchool.open(MockSchool.next(home));
        school.answer("{\"resultset\":[{\"kcmc\":\"离散数学\",\"xkh\":\"X07\",\"lx\":\"0\",\"xkzt\":\"未选\",\"sqyy\":\"毕业需要\",\"shyj\":\"\",\"shjg\":\"待受理\"}]}");
        row(applied, R.id.ysqkc_list_kc, 0).findViewById(R.id.wxzkcsq_text_qx).performClick();
        school.answer("{\"resultset\":[{\"flag\":\"1\",\"bz\":\"\"}]}");
        assertEquals("X07", school.sent("oriHd_wsxk", "qxsq_hd").get("xkh"));
        assertEquals("取消成功！", MockSchool.dialogMessage());
    }

    /** 未选课程申请: a search sent while the last one is on its way shows only its own rows; a double tap shows them too. */
    @Test
    public void unselectedCoursesSearchedWhileTheLastIsPending() throws Exception {
        school = MockSchool.student().inOrder();
        Activity home = MockSchool.open(MockSchool.menu("wxkcsq_hd", "未选课程申请"));
        school.answer("{\"resultset\":[{\"xn\":\"2024\",\"xq\":\"1\",\"xnxqmc\":\"2024-2025学年第一学期\",\"yxms\":\"2\",\"yxxf\":\"5\",\"yxfy\":\"300\","
                + "\"kssj\":\"2024-09-01 08:00:00\",\"jssj\":\"2024-09-10 18:00:00\",\"sfsqsdn\":\"1\",\"isnjsx\":\"1\"}]}");
        school.answer(GRXX);
        View header = header(home, R.id.akcxk_list);
        ListView list = home.findViewById(R.id.akcxk_list);
        header.findViewById(R.id.heart_akcxk_text_js).performClick();

        // The major's courses are still pending: search a course by name and query.
        header.findViewById(R.id.heart_akcxk_check_tj4).performClick();
        ((EditText) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.edit_comment)).setText("C2");
        MockSchool.inPopup(R.id.send_comment);
        header.findViewById(R.id.heart_akcxk_text_js).performClick();
        school.answer("{\"resultset\":[{\"kcmc\":\"离散数学\",\"xkh\":\"X07\",\"kcdm\":\"C7\",\"sqzt\":\"未申请\"}]}");
        String named = "{\"resultset\":[{\"kcmc\":\"数据结构\",\"xkh\":\"X02\",\"kcdm\":\"C2\",\"sqzt\":\"未申请\"}]}";
        school.answer(named);
        assertEquals("C2", school.sent("oriHd_wsxk", "getWxkcsq_kc_hd").get("kc"));
        assertEquals(1, MockSchool.count(list));
        assertEquals("数据结构", text(row(home, R.id.akcxk_list, 0), R.id.wxzkcsq_text_kcmc));

        // Query tapped twice: the second, identical request is not sent; the first one's rows show.
        MockSchool.pastReplyCache();
        header.findViewById(R.id.heart_akcxk_text_js).performClick();
        header.findViewById(R.id.heart_akcxk_text_js).performClick();
        school.answer(named);
        assertEquals(1, MockSchool.count(list));
    }

    @Test
    public void applicationsOnSelectedCourses() throws Exception {
        school = MockSchool.student().inOrder();
        Activity home = MockSchool.open(MockSchool.menu("yxkcsq_hd", "已选课程申请"));
        String list = "{\"resultset\":[{\"xn\":\"2024\",\"xq\":\"1\",\"yxms\":\"2\",\"yxxf\":\"5\",\"yxfy\":\"300\",\"sfsqsdn\":\"1\",\"isnjsx\":\"1\","
                + "\"kcset\":[{\"kcmc\":\"软件测试\",\"xkh\":\"X08\",\"kcdm\":\"C8\",\"sqzt\":\"未申请\"},{\"kcmc\":\"人工智能\",\"xkh\":\"X09\",\"kcdm\":\"C9\",\"sqzt\":\"%s\"}]}]}";
        school.answer(String.format(list, "待受理"));
        assertEquals("人工智能", text(row(home, R.id.yxzkcsq_list, 1), R.id.xkhxk_text_kcmc));

        // The pending application's review.
        row(home, R.id.yxzkcsq_list, 1).findViewById(R.id.xkhxk_text_ck).performClick();
        Activity review = MockSchool.open(MockSchool.next(home));
        school.answer("{\"resultset\":[{\"shjg\":\"待受理\",\"shyj\":\"\",\"sqyy\":\"想换老师\"}]}");
        assertEquals("X09", school.sent("oriHd_wsxk", "getYxsqxq_hd").get("xkh"));
        assertEquals("想换老师", text(review, R.id.xkhxk_text_shyy));

        // Withdraw it; the list comes again.
        MockSchool.pastReplyCache();
        row(home, R.id.yxzkcsq_list, 1).findViewById(R.id.xkhxk_text_qx).performClick();
        school.answer("{\"resultset\":[{\"flag\":\"1\",\"bz\":\"\"}]}");
        Map<String, String> sent = school.sent("oriHd_wsxk", "qxsq_hd");
        assertEquals("X09|1", sent.get("xkh") + "|" + sent.get("lx"));
        school.answer(String.format(list, "未申请"));
        assertEquals("未申请", text(row(home, R.id.yxzkcsq_list, 1), R.id.xkhxk_text_sqzt));

        // Apply on the other: the application form for a selected course (type 1).
        row(home, R.id.yxzkcsq_list, 0).findViewById(R.id.xkhxk_text_sq).performClick();
        Intent apply = MockSchool.next(home);
        assertEquals("1", apply.getStringExtra("type"));
        assertTrue(apply.getStringExtra("date").contains("\"xkh\":\"X08\""));
    }

    @Test
    public void dropCourse() throws Exception {
        school = MockSchool.student().inOrder();
        Activity screen = MockSchool.open(MockSchool.menu("tuix_hd", "退选"));
        String drop = "{\"resultset\":[{\"xn\":\"2024\",\"xq\":\"1\",\"yxms\":\"1\",\"yxxf\":\"2\",\"yxfy\":\"100\",\"sftxsdn\":\"1\",\"isnjsx\":\"1\","
                + "\"txkxkb\":\"2\",\"kcset\":[%s]}]}";
        school.answer(String.format(drop, "{\"kcmc\":\"计算机网络\",\"xkh\":\"X10\",\"kcdm\":\"C10\",\"xkzt\":\"预选中\"}"));
        assertEquals("1门﹑2学分;课程学分费用预算总额：100元", text(screen, R.id.xkhxk_text_yx));
        row(screen, R.id.xkhxk_list, 0).findViewById(R.id.xkhxk_text_xg).performClick();
        assertEquals("您确定要退选当前选课课程？退选课程将扣除下学期2个选课币", MockSchool.dialogMessage());
        MockSchool.dialogWith(R.id.positiveButton).findViewById(R.id.positiveButton).performClick();
        school.answer("{\"resultset\":[{\"flag\":\"1\",\"bz\":\"\"}]}");
        assertEquals("X10", school.sent("oriHd_wsxk", "txKc_hd").get("xkh"));
        school.answer(String.format(drop, ""));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_404_2).getVisibility());
    }
}
