package com.dorlalia.activity_kb_common.ui.activity.wjsjxx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.School.click;
import static testing.School.menu;
import static testing.School.open;
import static testing.School.row;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.KssjActivity;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.activity.DynsqeListActivity;

import testing.School;
import testing.Screens;

/** 设计考卷: a draft paper of the teacher's list gets its questions (worth 100 in all) and is sent; analysis waits for answers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = School.Signer.class)
public class PaperDesignTest {

    private static View draft(School school) throws Exception {
        school.reply("tea_home", "{'list':[{'wjid':'P1','wjmc':'期中考卷','time':'2023-10-01','wjzt':'草稿','fbzt':'0','dj':'0',"
                + "'sendtype':'0','wjzdsm':'说明'}]}");
        DynsqeListActivity list = open(menu("dynscoredesign_xz_1", "考卷设计"));
        Screens.quiet();
        return row((ListView) list.findViewById(R.id.listview), 0);
    }

    @Test
    public void aDraftGetsAQuestionWorthTheWholePaperAndIsSent() throws Exception {
        School school = new School().asTeacher().reply("submitXt", "{'flag':'1'}");
        View row = draft(school);
        click(row.findViewById(R.id.buttin_1));
        Intent design = School.next((android.app.Activity) row.getContext());
        assertEquals("P1|设计考卷|0", design.getStringExtra("wjid") + "|" + design.getStringExtra("menuname") + "|" + design.getStringExtra("flag"));
        FbzSjwjActivity form = open(design);
        click(form.findViewById(R.id.sjwj_text_tj));
        assertEquals("没有可提交数据", ShadowToast.getTextOfLatestToast());

        click(form.findViewById(R.id.sjwj_text_tjtm));
        Intent add = School.next(form);
        assertEquals("100", add.getStringExtra("max"));
        KssjActivity question = open(add);
        ((EditText) question.findViewById(R.id.kssj_tg)).setText("1+1=?");
        ((EditText) question.findViewById(R.id.kssj_xx)).setText("1\n2");
        ((EditText) question.findViewById(R.id.kssj_zqda)).setText("b");
        ((EditText) question.findViewById(R.id.kssj_fz)).setText("100");
        click(question.findViewById(R.id.kssj_qd));

        click(form.findViewById(R.id.sjwj_text_tj));
        assertEquals("P1", school.lastSent("submitXt").get("wjid"));
        String sent = java.net.URLDecoder.decode(school.lastSent("submitXt").get("xtselect"), "UTF-8");
        assertTrue(sent, sent.contains("\"tg\":\"1+1\\u003d?\"") && sent.contains("\"fz\":\"100\"") && sent.contains("\"zqda\":\"B\""));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void questionsWorthLessThanTheWholePaperAreNotSent() throws Exception {
        School school = new School().asTeacher();
        View row = draft(school);
        click(row.findViewById(R.id.buttin_1));
        FbzSjwjActivity form = open(School.next((android.app.Activity) row.getContext()));
        click(form.findViewById(R.id.sjwj_text_tjtm));
        KssjActivity question = open(School.next(form));
        ((EditText) question.findViewById(R.id.kssj_tg)).setText("1+1=?");
        ((EditText) question.findViewById(R.id.kssj_xx)).setText("1\n2");
        ((EditText) question.findViewById(R.id.kssj_fz)).setText("40");
        click(question.findViewById(R.id.kssj_qd));
        click(form.findViewById(R.id.sjwj_text_tj));
        assertEquals("题目设置分值不够100", ShadowToast.getTextOfLatestToast());

        // Nobody has answered (dj 0): the analysis opens nothing.
        click(row.findViewById(R.id.buttin_3));
        assertEquals(null, org.robolectric.Shadows.shadowOf((android.app.Activity) row.getContext()).getNextStartedActivity());
    }
}
