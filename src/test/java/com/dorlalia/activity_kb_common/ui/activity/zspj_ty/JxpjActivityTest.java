package com.dorlalia.activity_kb_common.ui.activity.zspj_ty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.MockSchool.click;
import static testing.MockSchool.open;
import static testing.MockSchool.pick;
import static testing.MockSchool.row;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.MockSchool;

/** 教学评价 (oriWspj): term and round, courses, the evaluation form and its submit, the result. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class JxpjActivityTest {
    static final String FORM = "{'istalk':'0','wspjzb':[{'yjzbdm':'Y1','yjzbmc':'教学态度','ejzb':[{'ejzbdm':'E1','pjfs':'02','ejzbmc':'备课',"
            + "'ejzbsm':'认真备课','zbdj':[{'dm':'A','grade':'90','mc':'优'},{'dm':'B','grade':'75','mc':'良'}]}]}]}";

    /** Taps grade option i of the form's first indicator. */
    static void choose(JxpjTjActivity form, int i) {
        ListView outer = form.findViewById(R.id.jxpj_list_tj);
        ListView inner = row(outer, 0).findViewById(R.id.jxpj_ck_list_ejzb);
        ViewGroup options = row(inner, 0).findViewById(R.id.option_layout_zdy);
        click(options.getChildAt(i));
    }

    private MockSchool courses(String flag) throws Exception {
        MockSchool school = MockSchool.student();
        school.reply("pjlc", json("{'wspjlclx':[{'xnxqstr':'2024秋','xnxq':'20241','dqxq':'1','pjlc':[{'pjlcdm':'L1','pjlcmc':'期末评教','pjlxdm':'X1'}]}]}"));
        school.reply("pjkc", json("{'pjkc':[{'kcmc':'[K1]高等数学','jsxm':'[T1]张老师','pj_flag':'" + flag + "','kcdm':'K1','jsdm':'T1','kclb':'01',"
                + "'kclx':'02','pjlc':'L1'}]}"));
        return school;
    }

    private JxpjActivity openCourses() throws Exception {
        JxpjActivity screen = open(MockSchool.menu("jxpj", "教学评价"));
        assertEquals("2024秋", text(screen.getWindow().getDecorView(), R.id.xnxq_tv));
        click(screen.findViewById(R.id.jxpj_text_pjlc));
        pick(screen, 0);
        return screen;
    }

    @Test
    public void teachingEvalOldSubmitsTheChosenGrades() throws Exception {
        MockSchool school = courses("0").reply("pjzbdj", json(FORM)).reply("pjtj", json("{'state':'0'}"));
        JxpjActivity screen = openCourses();
        Map<String, String> sent = school.sent("pjkc");
        assertEquals("20241|L1|X1", sent.get("xnxq") + "|" + sent.get("pjlc") + "|" + sent.get("pjlx"));
        View course = row((ListView) screen.findViewById(R.id.jxpj_list_kcxx), 0);
        assertEquals("高等数学", text(course, R.id.pjkc_text_kcmc));
        assertEquals("张老师", text(course, R.id.pjkc_text_js));
        click(course.findViewById(R.id.pjkc_text_pj));

        Intent next = MockSchool.next(screen);
        assertEquals("0", next.getStringExtra("type"));
        JxpjTjActivity form = open(next);
        assertEquals("高等数学", form.tvTitle.getText().toString());
        choose(form, 0);
        click(form.findViewById(R.id.btn_tj));
        sent = school.sent("pjtj");
        assertEquals("E1|A|90|1|Y1", sent.get("item_dm") + "|" + sent.get("djdm") + "|" + sent.get("cj") + "|" + sent.get("score") + "|" + sent.get("yjitem"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void anUnansweredItemStopsTheSubmit() throws Exception {
        MockSchool school = courses("0").reply("pjzbdj", json(FORM));
        JxpjActivity screen = openCourses();
        click(row((ListView) screen.findViewById(R.id.jxpj_list_kcxx), 0).findViewById(R.id.pjkc_text_pj));
        JxpjTjActivity form = open(MockSchool.next(screen));
        click(form.findViewById(R.id.btn_tj));
        assertEquals("还有未评项", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertFalse(school.sent.toString().contains("step=pjtj"));
    }

    @Test
    public void aFormOfOnlyACommentSubmitsTheComment() throws Exception {
        MockSchool school = courses("0").reply("pjzbdj", json("{'istalk':'1'}")).reply("pjtj", json("{'state':'0'}"));
        JxpjActivity screen = openCourses();
        click(row((ListView) screen.findViewById(R.id.jxpj_list_kcxx), 0).findViewById(R.id.pjkc_text_pj));
        JxpjTjActivity form = open(MockSchool.next(screen));
        ((android.widget.EditText) MockSchool.all(form.getWindow().getDecorView(), R.id.footer_edit_talk).get(0)).setText("很好");
        click(form.findViewById(R.id.btn_tj));
        assertEquals("很好", school.sent("pjtj").get("talk"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void anEvaluatedCourseShowsItsResult() throws Exception {
        MockSchool school = courses("1").reply("pjjg", json("{'talk':'讲得清楚','pjjg':[{'zf':'95','pjnr':[{'yjzb':'教学态度','ejzb':[{'mc':'备课','pjdf':'10','sm':'认真'}]}]}]}"));
        JxpjActivity screen = openCourses();
        View course = row((ListView) screen.findViewById(R.id.jxpj_list_kcxx), 0);
        assertEquals("查看", text(course, R.id.pjkc_text_pj));
        click(course.findViewById(R.id.pjkc_text_pj));
        JxpjCkActivity ck = open(MockSchool.next(screen));
        assertEquals("K1", school.sent("pjjg").get("kc"));
        View root = ck.getWindow().getDecorView();
        assertEquals("95", text(root, R.id.jxpj_text_df));
        assertEquals("张老师", text(root, R.id.jxpj_text_js));
        assertEquals("讲得清楚", text(root, R.id.jxpj_text_talk));
    }
}
