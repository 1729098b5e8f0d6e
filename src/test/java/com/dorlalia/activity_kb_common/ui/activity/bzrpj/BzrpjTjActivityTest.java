package com.dorlalia.activity_kb_common.ui.activity.bzrpj;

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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.MockSchool;

/**
 * 班主任评价: the menu's list of rounds (getBzrpjLb); the form opens from a round's row, loads its
 * indicators and submits the scores and levels chosen, and the list asks for its rounds again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class BzrpjTjActivityTest {

    private BzrpjTjActivity openForm(MockSchool school) throws Exception {
        school.reply("getBzrpjLb", json("{'resultset':[{'bjdm':'B0','bjmc':'计科1班','bzrdm':'T4','bzrxm':'赵老师','pjlcdm':'L0','pjlcmc':'上一轮',"
                + "'pjzt':'1','sjq':'1999-01-01','sjz':'1999-02-01'},{'bjdm':'B1','bjmc':'计科1班','bzrdm':'T5','bzrxm':'赵老师','pjlcdm':'L1',"
                + "'pjlcmc':'第一轮','pjzt':'0','sjq':'2000-01-01','sjz':'2999-12-31'}]}"));
        school.reply("getBzrpjZb", json("{'resultset':[{'yjzbdm':'Y1','yjzbsm':'班级管理','ejzbset':[{'ejzbdm':'E1','ejzbsm':'教学态度','pjfs':'0','fssx':'10','fsxx':'8'},"
                + "{'ejzbdm':'E2','ejzbsm':'关心学生','pjfs':'1','djset':[{'djdm':'A','djmc':'优','isxz':'0'},{'djdm':'B','djmc':'良','isxz':'0'}]}]}]}"));
        BzrpjActivity list = open(MockSchool.menu("bzrpj", "班主任评价"));
        assertEquals("STU", school.sent("getBzrpjLb").get("usertype"));
        // The rounds come newest first: the open round, then the evaluated one.
        ListView rows = list.findViewById(R.id.info_list_view);
        assertEquals("第一轮|未评价", text(row(rows, 0), R.id.adapter_bzrpj_text_pjlc) + "|" + text(row(rows, 0), R.id.adapter_bzrpj_text_pjzt));
        assertEquals("查看", text(row(rows, 1), R.id.adapter_bzrpj_btn_pj));
        click(row(rows, 0).findViewById(R.id.adapter_bzrpj_btn_pj));
        Intent next = MockSchool.next(list);
        assertEquals("0|B1|T5|L1", next.getStringExtra("ZT") + "|" + next.getStringExtra("BJDM") + "|" + next.getStringExtra("BZRDM") + "|" + next.getStringExtra("PJLCDM"));
        return open(next);
    }

    /** The option views of indicator i (score input row, or level rows). */
    private static ViewGroup options(BzrpjTjActivity form, int i) {
        ListView outer = form.findViewById(R.id.bzrpj_list);
        ListView inner = row(outer, 0).findViewById(R.id.innerList);
        return row(inner, i).findViewById(R.id.option_layout_zdy);
    }

    @Test
    public void headteacherEvalSubmitsTheScoreAndLevelChosen() throws Exception {
        MockSchool school = MockSchool.student();
        BzrpjTjActivity form = openForm(school);
        assertEquals("提交班主任评价表", form.tvTitle.getText().toString());
        assertEquals("L1", school.sent("getBzrpjZb").get("pjlcdm"));
        assertEquals("计科1班", text(form.getWindow().getDecorView(), R.id.adapter_bzrpj_text_bjmc));

        click(((LinearLayout) options(form, 0).getChildAt(0)).getChildAt(1)); // the score field opens 10..8
        pick(form, 0);
        click(options(form, 1).getChildAt(1)); // 良
        school.reply("submitBzrpj", json("{'resultset':[{'flag':'1'}]}"));
        MockSchool.pastReplyCache(); // so that the list's reload is sent again
        click(form.imgRight);
        MockSchool.inDialog(R.id.positiveButton);
        assertEquals("E1|0|10#E2|1|B", school.sent("submitBzrpj").get("pjnr"));
        assertTrue(form.isFinishing());
        assertEquals(2, school.sent.stream().filter(p -> "getBzrpjLb".equals(p.get("step"))).count());
    }

    /** A round sent without its dates is still listed; an indicator sent without sub-indicators neither stops the form nor its submit. */
    @Test
    public void aRoundWithoutDatesAndAnIndicatorWithoutItemsDoNotStopTheEvaluation() throws Exception {
        MockSchool school = MockSchool.student();
        school.reply("getBzrpjLb", json("{'resultset':[{'bjdm':'B0','bjmc':'计科1班','bzrxm':'赵老师','pjlcmc':'上一轮','pjzt':'1'},{'bjdm':'B1','bjmc':'计科1班',"
                + "'bzrdm':'T5','bzrxm':'赵老师','pjlcdm':'L1','pjlcmc':'第一轮','pjzt':'0','sjq':'2000-01-01','sjz':'2999-12-31'}]}"));
        school.reply("getBzrpjZb", json("{'resultset':[{'yjzbdm':'Y0','yjzbsm':'说明'},{'yjzbdm':'Y1','yjzbsm':'班级管理','ejzbset':[{'ejzbdm':'E2',"
                + "'ejzbsm':'关心学生','pjfs':'1','djset':[{'djdm':'A','djmc':'优','isxz':'0'}]}]}]}"));
        BzrpjActivity list = open(MockSchool.menu("bzrpj", "班主任评价"));
        ListView rows = list.findViewById(R.id.info_list_view);
        assertEquals("上一轮|已评价", text(row(rows, 1), R.id.adapter_bzrpj_text_pjlc) + "|" + text(row(rows, 1), R.id.adapter_bzrpj_text_pjzt));
        click(row(rows, 0).findViewById(R.id.adapter_bzrpj_btn_pj));
        BzrpjTjActivity form = open(MockSchool.next(list));
        ListView inner = row((ListView) form.findViewById(R.id.bzrpj_list), 1).findViewById(R.id.innerList);
        click(((ViewGroup) row(inner, 0).findViewById(R.id.option_layout_zdy)).getChildAt(0)); // 优
        school.reply("submitBzrpj", json("{'resultset':[{'flag':'1'}]}"));
        click(form.imgRight);
        MockSchool.inDialog(R.id.positiveButton);
        assertEquals("E2|1|A", school.sent("submitBzrpj").get("pjnr"));
    }

    @Test
    public void aMissingScoreIsNamedAndNothingIsSent() throws Exception {
        MockSchool school = MockSchool.student();
        BzrpjTjActivity form = openForm(school);
        click(form.imgRight);
        assertEquals("教学态度数据不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(school.sent.toString().contains("submitBzrpj"));
    }
}
