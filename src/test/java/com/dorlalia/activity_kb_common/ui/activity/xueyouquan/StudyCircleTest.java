package com.dorlalia.activity_kb_common.ui.activity.xueyouquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import java.net.URLDecoder;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.MockSchool;

/**
 * Study circle (学友圈) of a teaching class. Nothing in the tree opens its course page (XyqKcxqActivity); it is opened here
 * by its own Intent with the extras its page reads, and the notice screen as the course page opens it; a vote opens as
 * its message does (ConcernMenuAdapter: dm, name).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class StudyCircleTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    @Test
    public void studyCircleTeacherEditsTheClassNotice() throws Exception {
        school = MockSchool.teacher()
                .reply("list", "{\"resultSet\":[{\"unread\":\"0\",\"jsinfo\":[]}],\"yxxsfbzt\":\"1\",\"list\":[],"
                        + "\"gg\":[{\"dm\":\"g1\",\"ggnr\":\"明天停课\",\"fbr\":\"t01\",\"fbsj\":\"2024-03-01 08:00\",\"xm\":\"王老师\",\"xb\":\"0\"}]}")
                .reply("info", "{\"state\":\"1\",\"msg\":\"\"}");
        XyqKcxqActivity course = MockSchool.open(XyqKcxqActivity.class, "bjdm", "B01", "bjmc", "软件1班", "bjlx", "1", "xnxq", "2024-2025-2",
                "skbjdm", "S01", "skbjmc", "数据结构");
        assertEquals("B01|2024-2025-2", school.sent("list").get("bjdm") + "|" + school.sent("list").get("xnxq"));
        TextView notice = course.findViewById(R.id.xyq_text_gg);
        assertTrue(notice.getText().toString().endsWith("明天停课"));

        notice.performClick();
        Intent next = MockSchool.next(course);
        assertEquals("明天停课|B01|软件1班", next.getStringExtra("ggnr") + "|" + next.getStringExtra("bjdm") + "|" + next.getStringExtra("bjmc"));
        XyqGgActivity screen = MockSchool.open(next);
        TextView edit = screen.findViewById(R.id.activity_xyq_right);
        edit.performClick();
        assertEquals("提交", edit.getText().toString());
        ((EditText) screen.findViewById(R.id.edit_xyq_gg)).setText("明天改为线上课");
        edit.performClick();
        Map<String, String> sent = school.sent("info");
        assertEquals("kb_xueyouquan_gg|B01|1|明天改为线上课", sent.get("action") + "|" + sent.get("bjdm") + "|" + sent.get("kinds") + "|"
                + URLDecoder.decode(sent.get("ggnr"), "UTF-8"));
        assertEquals(3, shadowOf(screen).getResultCode());
        assertEquals("明天改为线上课", shadowOf(screen).getResultIntent().getStringExtra("ggnr"));
        assertTrue(screen.isFinishing());
    }

    /** The course page's settings: a first QQ typed at its switch is saved once, as open (kb_xueyouquan_set_lxfs). */
    @Test
    public void aFirstQqTypedAtItsSwitchIsSavedOnceAsOpen() throws Exception {
        school = MockSchool.teacher()
                .reply("list", "{\"resultSet\":[{\"unread\":\"0\",\"jsinfo\":[]}],\"yxxsfbzt\":\"1\",\"list\":[],\"gg\":[]}")
                .reply("kb_xueyouquan_info", MockSchool.json("{'resultSet':[],'yxxsfbzt':'0','js':[],'settings':{'qq':'','gkqq':'0','wx':'','gkwx':'0',"
                        + "'email':'','gkyx':'0','phonenum':'','gksj':'0'}}"))
                .reply("kb_xueyouquan_set_lxfs", "{\"state\":\"1\"}");
        XyqKcxqActivity course = MockSchool.open(XyqKcxqActivity.class, "bjdm", "B01", "bjmc", "软件1班", "bjlx", "1", "xnxq", "2024-2025-2",
                "skbjdm", "S01", "skbjmc", "数据结构");
        course.imgRight.performClick();
        XyqXxActivity settings = MockSchool.open(MockSchool.next(course));
        MockSchool.click(settings.findViewById(R.id.check_qq));
        ((EditText) MockSchool.dialogWith(R.id.dialog_input).findViewById(R.id.dialog_input)).setText("12345678");
        MockSchool.inDialog(R.id.positiveButton);
        assertEquals("qq|12345678|1", school.sent("kb_xueyouquan_set_lxfs").get("key") + "|" + school.sent("kb_xueyouquan_set_lxfs").get("value") + "|"
                + school.sent("kb_xueyouquan_set_lxfs").get("isopen"));
        assertEquals(1, school.sent.stream().filter(p -> "kb_xueyouquan_set_lxfs".equals(p.get("action"))).count());
    }

    /** 发布 refused by the server: its message shows and the loading dialog goes. */
    @Test
    public void aRefusedPostTakesItsLoadingDialogDown() throws Exception {
        school = MockSchool.teacher().reply("XueYouQuanServletNew", "{\"state\":\"0\",\"msg\":\"发布失败\"}");
        XueYouQuan_shoushou post = MockSchool.open(XueYouQuan_shoushou.class, "bjmc", "B", "bjdm", "B01", "bjlx", "1", "jsinfo", "");
        ((EditText) post.findViewById(R.id.shoushou_et)).setText("明天交作业");
        MockSchool.click(post.findViewById(R.id.fb_agree));
        MockSchool.click(post.findViewById(R.id.xyq_fb_btn));
        assertEquals("发布失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()));
    }

    /** A vote's detail (toupiao tpxq) lists its options; the one picked is cast (tptj). */
    @Test
    public void aStudentCastsAVote() throws Exception {
        school = MockSchool.student().reply("tptj", "{\"flag\":\"1\"}")
                .reply("tpxq", MockSchool.json("{'bt':'班会时间','type':'0','tpkssj':'2024-10-08 08:00','tpjssj':'2024-10-10 18:00','jsxm':'王老师',"
                        + "'xx':[{'xxdm':'A','xxnr':'周三下午'},{'xxdm':'B','xxnr':'周四晚上'}]}"));
        TpxqStuActivity vote = MockSchool.open(TpxqStuActivity.class, "dm", "tp01", "name", "王老师发起了投票");
        assertEquals("tp01", school.sent("tpxq").get("dm"));
        assertEquals("班会时间（单选）\n王老师  2024-10-08 08:00 至 2024-10-10 18:00", MockSchool.text(vote, R.id.info_list_head));
        MockSchool.tap(vote, "投票");
        assertEquals("请选择投票选项", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        MockSchool.tap(vote, "B、周四晚上");
        MockSchool.tap(vote, "投票");
        assertEquals("tp01|B|stu1", school.sent("tptj").get("dm") + "|" + school.sent("tptj").get("xx") + "|" + school.sent("tptj").get("yhzh"));
        assertEquals("投票成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(vote.isFinishing());
    }
}
