package com.dorlalia.activity_kb_common.ui.activity.bzyfk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.School.click;
import static testing.School.menu;
import static testing.School.open;
import static testing.School.text;

import android.content.Intent;
import android.widget.EditText;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import config.ParamEncoder;
import testing.School;
import testing.Screens;

/** 帮助与反馈: a student's feedback (from 我的), and a teacher adding a common question (menu whcjwt). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = School.Signer.class)
public class FeedbackTest {
    private static final String TYPES = "{'fkxx':[{'lbmc':'功能建议','lbdm':'01'},{'lbmc':'程序错误','lbdm':'02'}]}";

    @Test
    public void aStudentSendsFeedbackOfAChosenKind() throws Exception {
        School school = new School().asStudent().reply("fk_lx", TYPES).reply("//wap/FeedBackImageServlet", "{'state':'1'}");
        // 我的 → 帮助与反馈, with the number of unread replies.
        BzyfkActivity help = open(new Intent(RuntimeEnvironment.getApplication(), BzyfkActivity.class).putExtra("unreadSize", "2"));
        assertEquals("未读回复：2", text(help.getWindow().getDecorView(), R.id.info_list_head));
        click(help.tv_right);
        BzfkTjActivity form = open(School.next(help));
        ((EditText) form.findViewById(R.id.bzfk_description)).setText("希望增加夜间模式");
        click(form.findViewById(R.id.bzfk_sub));
        assertEquals("请选择反馈类别", ShadowToast.getTextOfLatestToast());

        Screens.tap(form, "程序错误");
        ((EditText) form.findViewById(R.id.bzfk_dh)).setText("13800000000");
        click(form.findViewById(R.id.bzfk_sub));
        Map<String, String> sent = school.sent.get(school.sent.size() - 1);
        assertEquals("//wap/FeedBackImageServlet", sent.get("path"));
        assertEquals("ADD|02|13800000000", sent.get("hidOption") + "|" + sent.get("wttype") + "|" + sent.get("dh"));
        assertEquals(ParamEncoder.encode("希望增加夜间模式"), sent.get("feedback_centent"));
        assertEquals(form.getString(R.string.success_001), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void aTeacherAddsACommonQuestionWithItsAnswer() throws Exception {
        School school = new School().asTeacher().reply("hf_lb", TYPES).reply("save", "{'state':'1'}");
        WhcjwtActivity list = open(menu("whcjwt", "维护常见问题"));
        click(list.tv_right);
        WhcjwtBjActivity form = open(School.next(list));
        click(form.blue);
        assertEquals("请选择反馈类别", ShadowToast.getTextOfLatestToast());
        Screens.tap(form, "功能建议");
        ((EditText) form.findViewById(R.id.bzfk_description)).setText("如何修改密码？");
        click(form.blue);
        assertEquals("问题和解答需要文字描述", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.bzfk_description_2)).setText("在设置中修改。");
        click(form.blue);
        Map<String, String> sent = school.lastSent("save");
        assertEquals("01", sent.get("fklbdm"));
        assertEquals(ParamEncoder.encode("如何修改密码？"), sent.get("wt"));
        assertEquals(ParamEncoder.encode("在设置中修改。"), sent.get("jd"));
        assertTrue(form.isFinishing());
    }
}
