package com.dorlalia.activity_kb_common.ui.activity.zspj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.MockSchool.click;
import static testing.MockSchool.open;
import static testing.MockSchool.pick;
import static testing.MockSchool.row;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.MockSchool;

/** 教学评价 (zspj, java version): questionnaires and history, evaluation results, survey results. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class ZspjActivityTest {
    private static final String XNXQ = "{'xnxq':[{'dm':'2024-2025-1','mc':'2024秋','dqxq':'1'}]}";
    private static final String ROUNDS = "{'resultSet':[{'pjlcdm':'01','pjlcmc':'期末评教'}]}";

    private static String round(String kssj, String jssj) {
        return "{'resultSet':[{'xnxqdm':'2024-2025-1','xnxqmc':'2024秋','pjlcdm':'01','pjlcmc':'期末评教','kssj':'" + kssj + "','jssj':'" + jssj
                + "','pjfs':'kc','kcSet':[{'kcdm':'K1','kcmc':'高等数学','xf':'4','jsdm':'T1','jsmc':'张老师','pjlxdm':'1','pjlxmc':'理论课',"
                + "'pjztdm':'2','pjztmc':'学生','zt':'0','skbjdm':''},{'kcdm':'K2','kcmc':'大学英语','xf':'2','jsdm':'T2','jsmc':'李老师',"
                + "'pjlxdm':'1','pjlxmc':'理论课','pjztdm':'2','pjztmc':'学生','zt':'1','skbjdm':''}]}]}";
    }

    /** The inner course list of round row 0. */
    private static ListView courses(Activity screen) {
        ListView list = screen.findViewById(R.id.list_zspj);
        return row(list, 0).findViewById(R.id.innerList);
    }

    @Test
    public void teachingEvalOpensTheFormOfACourseAfterTheNoticeCheck() throws Exception {
        MockSchool school = MockSchool.student();
        school.reply("getJxpj_wjs", json(round("2000-01-01", "2999-12-31")));
        school.reply("getQjxz", json("{'flag':'0','msg':''}"));
        ZspjActivity screen = open(MockSchool.menu("jxpj_java", "教学评价"));

        ListView list = screen.findViewById(R.id.list_zspj);
        assertEquals("2024秋期末评教", text(row(list, 0), R.id.myText));
        View course = row(courses(screen), 0);
        assertEquals("高等数学(4)", text(course, R.id.text_kcmc));
        assertEquals("张老师", text(course, R.id.text_pjr));
        assertEquals("评价", text(course, R.id.btn_pj));
        assertEquals("查看", text(row(courses(screen), 1), R.id.btn_pj));

        click(course.findViewById(R.id.btn_pj));
        assertEquals("2024-2025-1", school.sent("getQjxz").get("xnxq"));
        Intent form = MockSchool.next(screen);
        assertEquals(ZspjPjActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("K1", form.getStringExtra("kcdm"));
        assertEquals("4学分　理论课　张老师", form.getStringExtra("PJZT"));
        school.reply("getJxpjZb", json("{'zt':'0','resultSet':[{'pjfsdm':'01','pjfsmc':'指标','yjzbSet':[{'yjzbdm':'Y1','yjzbmc':'教学态度','ejzbSet':["
                + "{'ejzbdm':'E1','ejzbmc':'按时上课','ejzbtx':'1','xxSet':[{'xuanxdm':'A','xuanxmc':'符合','isxz':'0'},{'xuanxdm':'B','xuanxmc':'不符合','isxz':'0'}]},"
                + "{'ejzbdm':'E2','ejzbmc':'建议','ejzbtx':'4','wdjg':''}]}]}]}"));
        school.reply("submitJxpj", json("{'flag':'1'}"));
        ZspjPjActivity pj = open(form);
        assertEquals("4学分　理论课　张老师\n未评价", text(pj.getWindow().getDecorView(), R.id.info_list_head));
        assertEquals("K1|T1|01", school.sent("getJxpjZb").get("kcdm") + "|" + school.sent("getJxpjZb").get("jsdm") + "|" + school.sent("getJxpjZb").get("pjlcdm"));
        click(pj.findViewById(R.id.info_list_button));
        assertEquals("按时上课还未作出选择", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        MockSchool.tap(pj, "不符合");
        MockSchool.first(pj.findViewById(R.id.info_list_view), EditText.class).setText("多讲例题");
        MockSchool.pastReplyCache(); // so that the list's reload is sent again
        click(pj.findViewById(R.id.info_list_button));
        assertTrue(school.sent("submitJxpj").get("pjnr").contains("{'ejzbdm':'E1','ejzbtx':'1','ejzbpjjg':'B'},{'ejzbdm':'E2','ejzbtx':'4','ejzbpjjg':'多讲例题'}".replace('\'', '"')));
        assertTrue(pj.isFinishing());
        assertEquals(2, school.sent.stream().filter(p -> "getJxpj_wjs".equals(p.get("step"))).count());
    }

    /** A score question's input confirmed empty closes and leaves the score unset; a score in range then shows. */
    @Test
    public void aScoreConfirmedEmptyLeavesTheQuestionUnanswered() throws Exception {
        MockSchool school = MockSchool.student();
        school.reply("getJxpj_wjs", json(round("2000-01-01", "2999-12-31")));
        school.reply("getQjxz", json("{'flag':'0','msg':''}"));
        ZspjActivity screen = open(MockSchool.menu("jxpj_java", "教学评价"));
        click(row(courses(screen), 0).findViewById(R.id.btn_pj));
        school.reply("getJxpjZb", json("{'zt':'0','resultSet':[{'pjfsdm':'01','pjfsmc':'指标','yjzbSet':[{'yjzbdm':'Y1','yjzbmc':'教学态度','ejzbSet':["
                + "{'ejzbdm':'E1','ejzbmc':'总体评分','ejzbtx':'2','tkxx':'0','tksx':'100','tkjg':''}]}]}]}"));
        ZspjPjActivity pj = open(MockSchool.next(screen));
        android.widget.TextView score = null;
        for (View v : MockSchool.all(pj.findViewById(R.id.info_list_view))) {
            if (v instanceof android.widget.TextView && "0-100".equals(String.valueOf(((android.widget.TextView) v).getHint()))) score = (android.widget.TextView) v;
        }
        click(score);
        android.widget.PopupWindow input = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        MockSchool.inPopup(R.id.send_comment);
        assertFalse(input.isShowing());
        assertEquals("", score.getText().toString());
        click(score);
        ((EditText) org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.edit_comment)).setText("85");
        MockSchool.inPopup(R.id.send_comment);
        assertEquals("85", score.getText().toString());
    }

    /** The round's notice (getQjxz flag 1) comes before the form; ticked, its 继续 opens the form. */
    @Test
    public void theRoundsNoticeShowsBeforeTheForm() throws Exception {
        MockSchool school = MockSchool.student();
        school.reply("getJxpj_wjs", json(round("2000-01-01", "2999-12-31")));
        school.reply("getQjxz", json("{'flag':'1','msg':'" + config.ParamEncoder.encode("<p>请如实评价</p>") + "','time':'0'}"));
        ZspjActivity screen = open(MockSchool.menu("jxpj_java", "教学评价"));
        click(row(courses(screen), 0).findViewById(R.id.btn_pj));
        MockSchool.later(600);
        android.app.Dialog notice = MockSchool.dialogWith(R.id.guid_ywxz_wzdl);
        assertTrue(notice.isShowing());
        assertEquals("注意事项", text(notice.getWindow().getDecorView(), R.id.guid_ywxz_title));
        click(notice.findViewById(R.id.guid_ywxz_check_layout));
        click(notice.findViewById(R.id.guid_ywxz_wzdl));
        assertEquals(ZspjPjActivity.class.getName(), MockSchool.next(screen).getComponent().getClassName());
    }

    @Test
    public void teachingEvalHistoryListsTheEndedRoundsOfAPickedTerm() throws Exception {
        MockSchool school = MockSchool.student();
        school.reply("getJxpj_wjs", json("{'resultSet':[]}"));
        school.reply("getxnxq_xl", json(XNXQ));
        school.reply("getJxpj_yjs", json(round("2024-01-01", "2024-01-31")));
        ZspjActivity screen = open(MockSchool.menu("jxpj_java", "教学评价"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_404).getVisibility());
        click(screen.tv_right);

        ZspjLsActivity ls = open(MockSchool.next(screen));
        click(ls.findViewById(R.id.layout_zspj_xnxq));
        pick(ls, 0);
        assertEquals("2024-2025-1", school.sent("getJxpj_yjs").get("xnxq"));
        assertEquals("2024秋", text(ls.getWindow().getDecorView(), R.id.text_zspj_xnxq));
        assertEquals("期末评教", text(row((ListView) ls.findViewById(R.id.list_zspj), 0), R.id.myText));
        assertEquals("未评", text(row(courses(ls), 0), R.id.btn_pj));
    }

    @Test
    public void aCourseOutsideTheRoundsWindowOnlyShowsANotice() throws Exception {
        MockSchool school = MockSchool.student();
        school.reply("getJxpj_wjs", json(round("2000-01-01", "2000-01-31")));
        ZspjActivity screen = open(MockSchool.menu("jxpj_java", "教学评价"));
        click(row(courses(screen), 0).findViewById(R.id.btn_pj));
        assertEquals(null, org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theSearchKeepsOnlyCoursesOrTeachersThatMatch() throws Exception {
        MockSchool school = MockSchool.student();
        school.reply("getJxpj_wjs", json(round("2000-01-01", "2999-12-31")));
        ZspjActivity screen = open(MockSchool.menu("jxpj_java", "教学评价"));
        ((EditText) screen.findViewById(R.id.zspj_search_text)).setText("李老师");
        click(screen.findViewById(R.id.zspj_search_btn));
        assertEquals(1, courses(screen).getAdapter().getCount());
        assertEquals("大学英语(2)", text(row(courses(screen), 0), R.id.text_kcmc));
        ((EditText) screen.findViewById(R.id.zspj_search_text)).setText("物理");
        click(screen.findViewById(R.id.zspj_search_btn));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_404).getVisibility());
    }

    @Test
    public void teachingEvalResultShowsTheCoursesOfARoundAndAnIndicatorsDetail() throws Exception {
        MockSchool school = MockSchool.teacher();
        school.reply("getxnxq_xl", json(XNXQ)).reply("getJxpjlcByXnxq", json(ROUNDS));
        school.reply("getJxpjJg", json("{'resultSet':[{'kcdm':'K1','kcmc':'高等数学','cprs':'30','zhdf':'92.5','zldj':'优秀','yxpm':'3','qxpm':'12',"
                + "'pjztSet':[{'pjztdm':'2','pjztmc':'学生评价','pjztzhdf':'93','pjztcprs':'28','yjzbSet':[{'yjzbdm':'Y1','yjzbmc':'教学态度',"
                + "'yjzbzf':'20','yjzbdf':'19'}]}]}]}"));
        school.reply("getJxpjJg_ejzb", json("{'resultSet':[{'ejzbdm':'E1','ejzbms':'按时上下课','ejzbzf':'10','ejzbdf':'9.5'}]}"));
        JxpjJgActivity screen = open(MockSchool.menu("ckpjjg_java", "查看评价结果"));
        click(screen.findViewById(R.id.pjjg_xnxq));
        pick(screen, 0);
        click(screen.findViewById(R.id.pjjg_lc));
        pick(screen, 0);
        assertEquals("01", school.sent("getJxpjJg").get("pjlcdm"));

        View course = row((ListView) screen.findViewById(R.id.pjjg_lv), 0);
        assertEquals("[K1]高等数学", text(course, R.id.pjjg_kcmc));
        assertEquals("30人参评", text(course, R.id.pjjg_cprs));
        assertEquals("92.5分", text(course, R.id.pjjg_zhdf));
        ViewGroup banner = course.findViewById(R.id.pjzb_banner);
        click(banner.getChildAt(0));
        Intent detail = MockSchool.next(screen);
        assertEquals("Y1", detail.getStringExtra("yjzbdm"));

        PjjgXqActivity xq = open(detail);
        assertEquals("Y1", school.sent("getJxpjJg_ejzb").get("yjzbdm"));
        assertEquals("共20分　　获得19分", text(xq.getWindow().getDecorView(), R.id.pjzt_xq_yjzb_df));
        ListView items = xq.findViewById(R.id.pjjgxq_lv);
        assertEquals(1, MockSchool.count(items));
        assertEquals("按时上下课", text(row(items, 0), R.id.ejzb_ms));
    }

    /** A round whose reply holds no result list empties the list, so no tap reaches the previous round's course. */
    @Test
    public void surveyResultOfARoundWithoutResultsEmptiesTheList() throws Exception {
        MockSchool school = MockSchool.teacher();
        school.reply("getxnxq_xl", json(XNXQ)).reply("getJxpjlcByXnxq", json("{'resultSet':[{'pjlcdm':'01','pjlcmc':'期中评教'},{'pjlcdm':'02','pjlcmc':'期末评教'}]}"));
        school.reply("getDcwjJg", json("{'resultSet':[{'kcdm':'K1','kcmc':'高等数学','pjztSet':[{'pjztdm':'2','pjztmc':'学生','pjztcprs':'28'}]}]}"),
                json("{'resultSet':null}"));
        WjdcJgActivity screen = open(MockSchool.menu("wjdcjg_java", "查看问卷调查结果"));
        click(screen.findViewById(R.id.wjdcjg_xnxq));
        pick(screen, 0);
        click(screen.findViewById(R.id.wjdcjg_lc));
        pick(screen, 0);
        ListView list = screen.findViewById(R.id.wjdcjg_lv);
        assertEquals(1, MockSchool.count(list));
        click(screen.findViewById(R.id.wjdcjg_lc));
        pick(screen, 1);
        assertEquals("02", school.sent("getDcwjJg").get("pjlcdm"));
        assertEquals(0, MockSchool.count(list));
    }

    @Test
    public void surveyResultShowsTheQuestionsOfACourseAndTheTextAnswers() throws Exception {
        MockSchool school = MockSchool.teacher();
        school.reply("getxnxq_xl", json(XNXQ)).reply("getJxpjlcByXnxq", json(ROUNDS));
        school.reply("getDcwjJg", json("{'resultSet':[{'kcdm':'K1','kcmc':'高等数学','pjztSet':[{'pjztdm':'2','pjztmc':'学生','pjztcprs':'28'}]}]}"));
        school.reply("getDcwjJgxq", json("{'resultSet':[{'dm':'T1','tx':'1','ms':'课程难度','xxSet':[{'xuanxdm':'A','xuanxmc':'适中','xzrs':'20'},"
                + "{'xuanxdm':'B','xuanxmc':'偏难','xzrs':'8'}]},{'dm':'T2','tx':'4','ms':'建议'}]}"));
        school.reply("getDcwjWdtJg", json("{'resultSet':[{'nr':'多讲例题'}]}"));
        WjdcJgActivity screen = open(MockSchool.menu("wjdcjg_java", "查看问卷调查结果"));
        click(screen.findViewById(R.id.wjdcjg_xnxq));
        pick(screen, 0);
        click(screen.findViewById(R.id.wjdcjg_lc));
        pick(screen, 0);
        View course = row((ListView) screen.findViewById(R.id.wjdcjg_lv), 0);
        assertEquals("[K1]高等数学", text(course, R.id.wjdc_jg_kcmc));
        assertEquals("28人参评", text(course, R.id.wjdc_pjzt_cprs));
        click(course.findViewById(R.id.wjdc_pjzt_btn));

        WjdcJgXqActivity xq = open(MockSchool.next(screen));
        assertEquals("2", school.sent("getDcwjJgxq").get("pjztdm"));
        ListView questions = xq.findViewById(R.id.wjdcxq_lv);
        View choice = row(questions, 0);
        assertEquals("1、课程难度", text(choice, R.id.wjdc_xq_tm));
        assertEquals(2, ((ViewGroup) choice.findViewById(R.id.wjdc_xq_xxLl)).getChildCount());
        View textQuestion = row(questions, 1);
        assertFalse(textQuestion.findViewById(R.id.wjdc_xq_xxLl).isShown() && ((ViewGroup) textQuestion.findViewById(R.id.wjdc_xq_xxLl)).getChildCount() > 0);
        click(textQuestion.findViewById(R.id.wjdc_xq_ck));

        Intent answers = MockSchool.next(xq);
        assertEquals("T2", answers.getStringExtra("tmdm"));
        WjdcWdJgActivity wd = open(answers);
        assertEquals("T2", school.sent("getDcwjWdtJg").get("tmdm"));
        assertEquals("建议", text(wd.getWindow().getDecorView(), R.id.wjdc_tg));
    }
}
