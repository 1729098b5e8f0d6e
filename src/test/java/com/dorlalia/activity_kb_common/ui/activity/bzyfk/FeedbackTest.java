package com.dorlalia.activity_kb_common.ui.activity.bzyfk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.MockSchool.click;
import static testing.MockSchool.menu;
import static testing.MockSchool.open;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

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

import testing.MockSchool;

/** 帮助与反馈: a student's feedback (from 我的), and a teacher adding a common question (menu whcjwt). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class FeedbackTest {
    private static final String TYPES = "{'fkxx':[{'lbmc':'功能建议','lbdm':'01'},{'lbmc':'程序错误','lbdm':'02'}]}";

    @Test
    public void aStudentSendsFeedbackOfAChosenKind() throws Exception {
        MockSchool school = MockSchool.student().reply("fk_lx", json(TYPES)).reply("//wap/FeedBackImageServlet", json("{'state':'1'}"));
        // 我的 → 帮助与反馈, with the number of unread replies.
        BzyfkActivity help = open(new Intent(RuntimeEnvironment.getApplication(), BzyfkActivity.class).putExtra("unreadSize", "2"));
        assertEquals("未读回复：2", text(help.getWindow().getDecorView(), R.id.info_list_head));
        click(help.tv_right);
        BzfkTjActivity form = open(MockSchool.next(help));
        ((EditText) form.findViewById(R.id.bzfk_description)).setText("希望增加夜间模式");
        click(form.findViewById(R.id.bzfk_sub));
        assertEquals("请选择反馈类别", ShadowToast.getTextOfLatestToast());

        MockSchool.tap(form, "程序错误");
        ((EditText) form.findViewById(R.id.bzfk_dh)).setText("13800000000");
        click(form.findViewById(R.id.bzfk_sub));
        Map<String, String> sent = school.sent.get(school.sent.size() - 1);
        assertEquals("//wap/FeedBackImageServlet", sent.get("path"));
        assertEquals("ADD|02|13800000000", sent.get("hidOption") + "|" + sent.get("wttype") + "|" + sent.get("dh"));
        assertEquals("希望增加夜间模式", sent.get("feedback_centent"));
        assertEquals(form.getString(R.string.success_001), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void aTeacherAddsACommonQuestionWithItsAnswer() throws Exception {
        MockSchool school = MockSchool.teacher().reply("hf_lb", json(TYPES)).reply("save", json("{'state':'1'}"));
        WhcjwtActivity list = open(menu("whcjwt", "维护常见问题"));
        click(list.tv_right);
        WhcjwtBjActivity form = open(MockSchool.next(list));
        click(form.blue);
        assertEquals("请选择反馈类别", ShadowToast.getTextOfLatestToast());
        MockSchool.tap(form, "功能建议");
        ((EditText) form.findViewById(R.id.bzfk_description)).setText("如何修改密码？");
        click(form.blue);
        assertEquals("问题和解答需要文字描述", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.bzfk_description_2)).setText("在设置中修改。");
        click(form.blue);
        Map<String, String> sent = school.sent("save");
        assertEquals("01", sent.get("fklbdm"));
        assertEquals("如何修改密码？", sent.get("wt"));
        assertEquals("在设置中修改。", sent.get("jd"));
        assertTrue(form.isFinishing());
    }
}
