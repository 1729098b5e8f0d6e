package com.dorlalia.activity_kb_common.ui.activity.bzyfk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.MockSchool.click;
import static testing.MockSchool.menu;
import static testing.MockSchool.open;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

import android.content.Intent;
import android.view.View;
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

/**
 * 帮助与反馈: the common questions and a student's feedback (from 我的), the student's own feedback with its
 * replies, a teacher replying to feedback (menu hffkxx) and maintaining the common questions (menu whcjwt).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class FeedbackTest {
    private static final String TYPES = "{'fkxx':[{'lbmc':'功能建议','lbdm':'01'},{'lbmc':'程序错误','lbdm':'02'}]}";
    private static final String QUESTIONS = "{'fkxx':[{'dm':'c1','wt':'忘记密码怎么办？','lbmc':'账号','lbdm':'01','lx':'1'},"
            + "{'dm':'c2','wt':'课表不全怎么办？','lbmc':'使用','lbdm':'02','lx':'1'}]}";

    @Test
    public void aStudentSendsFeedbackOfAChosenKind() throws Exception {
        MockSchool school = MockSchool.student().reply("fk_lx", json(TYPES)).reply("//wap/FeedBackImageServlet", json("{'state':'1'}"))
                .reply("cjwt_lb", json(QUESTIONS)).reply("fk_detail", json("{'fkxx':[{'dm':'c2','wt':'课表不全怎么办？','jd':'下拉刷新课表。'}]}"));
        // 我的 → 帮助与反馈, with the number of unread replies: the common questions, one showing its answer.
        BzyfkActivity help = open(new Intent(RuntimeEnvironment.getApplication(), BzyfkActivity.class).putExtra("unreadSize", "2"));
        assertEquals("未读回复：2", text(help.getWindow().getDecorView(), R.id.info_list_head));
        assertEquals("10001", school.sent("cjwt_lb").get("xxdm"));
        MockSchool.tap(help, "课表不全怎么办？");
        assertEquals("c2", school.sent("fk_detail").get("dm"));
        assertEquals("下拉刷新课表。", MockSchool.dialogMessage());
        MockSchool.inDialog(R.id.positiveButton);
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

    /** The feedback form's voice button opens the voice panel in the submit banner's place. */
    @Test
    public void theVoiceButtonOpensTheVoicePanel() throws Exception {
        MockSchool.student().reply("fk_lx", json(TYPES));
        BzfkTjActivity form = open(BzfkTjActivity.class);
        click(form.findViewById(R.id.iv_feedback_yuyin));
        assertEquals(View.VISIBLE, form.findViewById(R.id.rel_ly).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.bzfk_sub_banner).getVisibility());
    }

    /** 反馈信息 (FeedBackImageActivity): photos with no words are sent, not refused as a repeat of the last text. */
    @Test
    public void photoOnlyFeedbackIsSent() throws Exception {
        MockSchool school = MockSchool.student().reply("//wap/FeedBackImageServlet", json("{'state':'1'}"));
        com.dorlalia.activity_kb_common.ui.activity.feedbackimage.FeedBackImageActivity screen =
                open(com.dorlalia.activity_kb_common.ui.activity.feedbackimage.FeedBackImageActivity.class);
        MockSchool.settle();
        click(screen.findViewById(R.id.advice_one));
        java.io.File photo = java.io.File.createTempFile("photo", ".jpg");
        java.util.ArrayList<com.jph.takephoto.model.TImage> picked = new java.util.ArrayList<>();
        picked.add(new com.jph.takephoto.model.TImage(photo.getPath()));
        screen.currentFragment.takeSuccess(com.jph.takephoto.model.TResult.of(picked));
        click(screen.mainNotice);
        Map<String, String> sent = school.sent("FeedBackImageServlet");
        assertEquals("ADD|1", sent.get("hidOption") + "|" + sent.get("wttype"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTeacherAddsACommonQuestionWithItsAnswer() throws Exception {
        MockSchool school = MockSchool.teacher().reply("hf_lb", json(TYPES)).reply("save", json("{'state':'1'}")).reply("cjwt_lb", json(QUESTIONS));
        WhcjwtActivity list = open(menu("whcjwt", "维护常见问题"));
        MockSchool.tap(list, "忘记密码怎么办？");
        Intent edit = MockSchool.next(list);
        assertEquals("c1|edit", edit.getStringExtra("dm") + "|" + edit.getStringExtra("type"));
        click(list.tv_right);
        WhcjwtBjActivity form = open(MockSchool.next(list));
        click(form.blue);
        assertEquals("请选择反馈类别", ShadowToast.getTextOfLatestToast());
        MockSchool.tap(form, "功能建议");
        ((EditText) form.findViewById(R.id.bzfk_description)).setText("如何修改密码？");
        click(form.blue);
        assertEquals("问题和解答需要文字描述", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.bzfk_description_2)).setText("在设置中修改。");
        MockSchool.pastReplyCache(); // so that the list's reload is sent again
        click(form.blue);
        Map<String, String> sent = school.sent("save");
        assertEquals("01", sent.get("fklbdm"));
        assertEquals("如何修改密码？", sent.get("wt"));
        assertEquals("在设置中修改。", sent.get("jd"));
        assertTrue(form.isFinishing());
        assertEquals(2, school.sent.stream().filter(p -> "cjwt_lb".equals(p.get("step"))).count());
    }

    /** 我的反馈 (a reply message): the feedback with its replies; the Me tab's unread mark goes. */
    @Test
    public void myFeedbackShowsTheRepliesAndClearsTheUnreadMark() throws Exception {
        MockSchool school = MockSchool.student().reply("hf_unread", json("{'unreadSize':'1'}"))
                .reply("wdfk_lb", json("{'fkxx':[{'lbmc':'功能建议','create_date':'2024-10-08 09:30','backmsg':'下个版本上线。','feedback_date':'2024-10-09',"
                        + "'dm':'f1','feedback_content':'希望增加夜间模式','lbdm':'01','images':[]}]}"));
        app.me.MeFragment me = MockSchool.tab(R.id.nav_item_me);
        assertEquals(android.view.View.VISIBLE, me.getView().findViewById(R.id.bzfk_new).getVisibility());
        WdfkActivity mine = MockSchool.open(WdfkActivity.class);
        assertEquals("STU", school.sent("wdfk_lb").get("usertype"));
        android.widget.ListView list = mine.findViewById(R.id.info_list_view);
        assertEquals("功能建议希望增加夜间模式", text(MockSchool.row(list, 0), R.id.wdfk_wtmc));
        assertEquals("下个版本上线。", text(MockSchool.row(list, 0), R.id.wdfk_wtda));
        assertEquals(android.view.View.GONE, me.getView().findViewById(R.id.bzfk_new).getVisibility());
    }

    /** 回复反馈信息 (menu hffkxx): the feedback newest first; one opens with what FkxqActivity shows, and the reply goes out. */
    @Test
    public void aTeacherRepliesToAFeedback() throws Exception {
        MockSchool school = MockSchool.teacher().reply("hf_tj", json("{'state':'1'}"))
                .reply("fk_lb", json("{'fkxx':[{'dm':'f2','xm':'李四','usertype':'STU','lbmc':'程序错误','lbdm':'02','feedback_date':'2024-09-20 14:10',"
                        + "'feedback_content':'课表空白','backmsg':'已修复','fkruuid':'u2','images':[]},{'dm':'f1','xm':'张三','usertype':'STU',"
                        + "'lbmc':'功能建议','lbdm':'01','feedback_date':'2024-10-08 09:30','feedback_content':'希望增加夜间模式','backmsg':'','fkruuid':'u1',"
                        + "'feedback_tel':'13800000000','images':[]}]}"));
        BzyfkTeaActivity list = open(menu("hffkxx", "回复反馈信息"));
        assertEquals("TEA", school.sent("fk_lb").get("usertype"));
        android.widget.ListView rows = list.findViewById(R.id.info_list_view);
        assertEquals("[功能建议]希望增加夜间模式", text(MockSchool.row(rows, 0), android.R.id.text1));
        assertEquals("李四  2024-09-20 14:10  已回复", text(MockSchool.row(rows, 1), android.R.id.text2));
        MockSchool.tap(list, "[功能建议]希望增加夜间模式");
        FkxqActivity detail = open(MockSchool.next(list));
        assertEquals("张三", text(detail.getWindow().getDecorView(), R.id.activity_fkxq_xm));
        assertEquals("未回复", text(detail.getWindow().getDecorView(), R.id.activity_fkxq_sfhf));
        ((EditText) detail.findViewById(R.id.activity_fkxq_text_jd)).setText("已记录，谢谢。");
        click(detail.findViewById(R.id.btn_tijiao));
        Map<String, String> sent = school.sent("hf_tj");
        assertEquals("f1|u1|已记录，谢谢。", sent.get("dm") + "|" + sent.get("fkruuid") + "|" + sent.get("msg"));
    }

    /** 维护常见问题: the answer's voice button opens the voice panel, and recognised text goes to the answer. */
    @Test
    public void theAnswersVoiceButtonOpensThePanelForTheAnswer() throws Exception {
        MockSchool.teacher().reply("hf_lb", json(TYPES));
        WhcjwtBjActivity form = open(WhcjwtBjActivity.class);
        click(form.findViewById(R.id.iv_feedback_yuyin_2));
        assertEquals(android.view.View.VISIBLE, form.findViewById(R.id.rel_ly).getVisibility());
        assertEquals(android.view.View.GONE, form.findViewById(R.id.bzfk_sub_banner).getVisibility());
        form.mHandler.obtainMessage(0, 20, 0, "在设置中修改。").sendToTarget();
        MockSchool.settle();
        assertEquals("在设置中修改。", text(form, R.id.bzfk_description_2));
    }
}
