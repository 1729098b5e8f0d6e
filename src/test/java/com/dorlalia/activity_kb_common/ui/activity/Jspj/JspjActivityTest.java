package com.dorlalia.activity_kb_common.ui.activity.Jspj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.MockSchool.click;
import static testing.MockSchool.open;
import static testing.MockSchool.pick;
import static testing.MockSchool.row;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zspj_ty.JxpjTjActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.MockSchool;

/** (教师)教学评价 (oriWspj, teacher side). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class JspjActivityTest {

    private MockSchool terms() throws Exception {
        MockSchool school = MockSchool.teacher();
        school.reply("pjlc", json("{'wspjlclx':[{'xnxqstr':'2023秋','xnxq':'20231','dqxq':'0','pjlc':[{'pjlcdm':'L0','pjlcmc':'旧轮次','pjlxdm':'X0'}]},"
                + "{'xnxqstr':'2024秋','xnxq':'20241','dqxq':'1','pjlc':[{'pjlcdm':'L1','pjlcmc':'期中','pjlxdm':'X1'},{'pjlcdm':'L2','pjlcmc':'期末','pjlxdm':'X2'}]}]}"));
        return school;
    }

    @Test
    public void teacherEvalOldOpensTheFormAfterTheNoticeAndSubmits() throws Exception {
        MockSchool school = terms();
        school.reply("pjkc", json("{'pjkc':[{'pjztdm':'20','pjztmc':'同行评价','detail':[{'kcmc':'[K1]高等数学','jsxm':'[T9]王老师','pj_flag':'0',"
                + "'kcdm':'K1','jsdm':'T9','kclb':'01','kclx':'02','pjlc':'L2'}]}]}"));
        school.reply("getQjxz", json("{'flag':'0','msg':''}")).reply("pjzbdj", json("{'istalk':'0','wspjzb':[{'yjzbdm':'Y1','yjzbmc':'教学态度','ejzb':[{'ejzbdm':'E1',"
                + "'pjfs':'02','ejzbmc':'备课','ejzbsm':'认真备课','zbdj':[{'dm':'A','grade':'90','mc':'优'}]}]}]}")).reply("pjtj", json("{'state':'1'}"));
        JspjActivity screen = open(MockSchool.menu("jsjxpj", "教师评价"));
        assertEquals("2024秋", text(screen.getWindow().getDecorView(), R.id.xnxq_tv));
        click(screen.findViewById(R.id.jxpj_text_pjlc));
        pick(screen, 0); // the rounds are listed last first: 期末
        assertEquals("期末", text(screen.getWindow().getDecorView(), R.id.jxpj_text_pjlc));
        assertEquals("L2", school.sent("pjkc").get("pjlc"));
        View course = row((ListView) screen.findViewById(R.id.jxpj_list_kcxx), 0);
        assertEquals("同行评价", text(course, R.id.pjkc_text_lx));
        click(course.findViewById(R.id.pjkc_text_pj));
        assertEquals("oriWspj", school.sent("getQjxz").get("action"));

        Intent next = MockSchool.next(screen);
        assertEquals("20|1", next.getStringExtra("pjzt") + "|" + next.getStringExtra("type"));
        JxpjTjActivity form = open(next);
        ListView inner = row((ListView) form.findViewById(R.id.jxpj_list_tj), 0).findViewById(R.id.jxpj_ck_list_ejzb);
        click(((android.view.ViewGroup) row(inner, 0).findViewById(R.id.option_layout_zdy)).getChildAt(0));
        click(form.findViewById(R.id.btn_tj));
        assertEquals("T9", school.sent("pjtj").get("jsdm"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void theTermPickerListsLastFirstAndOpensTheTermPicked() throws Exception {
        terms();
        JspjActivity screen = open(MockSchool.menu("jsjxpj", "教师评价"));
        click(screen.findViewById(R.id.xnxq_tv));
        pick(screen, 1);
        assertEquals("2023秋", text(screen.getWindow().getDecorView(), R.id.xnxq_tv));
        click(screen.findViewById(R.id.xnxq_next));
        assertEquals("2024秋", text(screen.getWindow().getDecorView(), R.id.xnxq_tv));
        click(screen.findViewById(R.id.xnxq_next));
        assertEquals("没有下一学期了哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRoundWithNoCoursesShowsNone() throws Exception {
        MockSchool school = terms().inOrder();
        JspjActivity screen = open(MockSchool.menu("jsjxpj", "教师评价"));
        ListView courses = screen.findViewById(R.id.jxpj_list_kcxx);
        click(screen.findViewById(R.id.jxpj_text_pjlc));
        pick(screen, 0); // 期末
        school.answer(json("{'pjkc':[{'pjztdm':'20','pjztmc':'同行评价','detail':[{'kcmc':'[K1]高等数学','jsxm':'[T9]王老师','pj_flag':'0'}]}]}"));
        assertEquals(1, MockSchool.count(courses));
        click(screen.findViewById(R.id.jxpj_text_pjlc));
        pick(screen, 1); // 期中, which has no courses
        school.answer(json("{'pjkc':[]}"));
        assertEquals("L1", school.sent("pjkc").get("pjlc"));
        assertEquals(0, MockSchool.count(courses));
        school.close();
    }
}
