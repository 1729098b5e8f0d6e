package com.dorlalia.activity_kb_common.ui.activity.jsqj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.MockSchool.click;
import static testing.MockSchool.open;
import static testing.MockSchool.row;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.xsqj.QjsyActivity;
import com.dorlalia.activity_kb_common.ui.activity.xsqj.QjxqActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.MockSchool;

/** 请假确认 (qjqr): the teacher's leaves to confirm, confirming one, returning one with a reason. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class TeaQjjlGbActivityTest {

    private QjxqActivity openPendingLeave(MockSchool school) throws Exception {
        school.reply("xnxq", json("{'xnxq':[{'dm':'2024-2025-1','mc':'2024-2025学年第一学期','dqxq':'1'}]}"));
        school.reply("tea_qjjl_dqr", json("{'all':[{'dm':'Q7','zt':'1','qjlx':'0','qjsy':'家中有事','qjksrq':'2024-10-08','qjkssj':'0','qjjsrq':'2024-10-08',"
                + "'qjjssj':'1','djlx':'4','leavepersonname':'王同学','leaveperson':'S01','submittername':'王同学','bjmc':'软件1班'}]}"));
        TeaQjjlGbActivity screen = open(MockSchool.menu("qjqr", "请假确认"));
        Map<String, String> sent = school.sent("tea_qjjl_dqr");
        assertEquals("2024-2025-1|tea1", sent.get("xnxq") + "|" + sent.get("gh"));
        View leave = row(screen.listView, 0);
        assertEquals("王同学", text(leave, R.id.adapter_text_qjxm));
        assertEquals("待确认", text(leave, R.id.adapter_text_tjzt));
        assertEquals("事假", text(leave, R.id.adapter_text_qjlx));
        click(leave);
        Intent next = MockSchool.next(screen);
        assertEquals("1|Q7", next.getStringExtra("type") + "|" + next.getStringExtra("dm"));
        return open(next);
    }

    @Test
    public void leaveTeacherConfirmsAPendingLeave() throws Exception {
        MockSchool school = MockSchool.teacher();
        QjxqActivity leave = openPendingLeave(school);
        assertEquals(View.VISIBLE, leave.findViewById(R.id.qddj_btn_bc).getVisibility());
        school.reply("tea_qjqr", json("{'state':'1'}"));
        click(leave.findViewById(R.id.qddj_btn_bc));
        assertEquals("Q7|2", school.sent("tea_qjqr").get("dm") + "|" + school.sent("tea_qjqr").get("zt"));
        assertEquals(leave.getString(R.string.success_008), ShadowToast.getTextOfLatestToast());
        assertTrue(leave.isFinishing());
    }

    @Test
    public void aLeaveWhoseCancellationAwaitsReviewConfirmsTheCancellation() throws Exception {
        MockSchool school = MockSchool.teacher();
        school.reply("xnxq", json("{'xnxq':[{'dm':'2024-2025-1','mc':'2024-2025学年第一学期','dqxq':'1'}]}"));
        school.reply("tea_qjjl_dqr", json("{'all':[{'dm':'Q8','zt':'2','xjzt':'0','qjlx':'0','qjsy':'家中有事','qjksrq':'2024-10-08','qjkssj':'0',"
                + "'qjjsrq':'2024-10-08','qjjssj':'1','djlx':'4','leavepersonname':'王同学','leaveperson':'S01','submittername':'王同学','bjmc':'软件1班'}]}"));
        TeaQjjlGbActivity screen = open(MockSchool.menu("qjqr", "请假确认"));
        click(row(screen.listView, 0));
        QjxqActivity leave = open(MockSchool.next(screen));
        school.reply("examineXsxj", json("{'flag':'1'}"));
        click(leave.findViewById(R.id.qddj_btn_bc));
        assertEquals("Q8|1", school.sent("examineXsxj").get("qjdm") + "|" + school.sent("examineXsxj").get("xjzt"));
        assertFalse(school.asked("tea_qjqr"));
    }

    @Test
    public void aReturnNeedsAReasonAndSendsIt() throws Exception {
        MockSchool school = MockSchool.teacher();
        QjxqActivity leave = openPendingLeave(school);
        click(leave.findViewById(R.id.qddj_btn_tj));
        QjsyActivity reason = open(MockSchool.next(leave));
        click(reason.imgRight);
        assertEquals("退回原因不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(school.sent.toString().contains("step=tea_qjqr"));
        ((EditText) reason.findViewById(R.id.hdb_js_text)).setText("材料不全");
        school.reply("tea_qjqr", json("{'state':'1'}"));
        click(reason.imgRight);
        Map<String, String> sent = school.sent("tea_qjqr");
        assertEquals("Q7|9|" + "材料不全", sent.get("dm") + "|" + sent.get("zt") + "|" + sent.get("thyy"));
        assertTrue(reason.isFinishing());
    }

    @Test
    public void aByLessonDraftOpensTheLessonFormAndCanBeDeleted() throws Exception {
        MockSchool school = MockSchool.student();
        school.reply("xnxq", json("{'xnxq':[{'dm':'2024-2025-1','mc':'2024-2025学年第一学期','dqxq':'1'}]}"));
        school.reply("stu_qjjl", json("{'me':[{'dm':'Q3','zt':'0','djlx':'3','qjlx':'1','qjsy':'看病','qjksrq':'2024-10-08','qjkssj':'0','qjjsrq':'2024-10-08',"
                + "'qjjssj':'1','jc':'1-2','zc':'6','kcdm':'K1','skbjdm':'SK1','bjdm':'B1','bjmc':'软件1班','leaveperson':'stu1','leavepersonname':'测试用户'}]}"));
        school.reply("all_ssbj", json("{'resultSet':[{'bjdm':'B1','bjmc':'软件1班'}]}"));
        school.reply("all_member", json("{'resultSet':[{'yhxh':'stu1','xm':'测试用户','bjmc':'软件1班','xb':'1'}]}"));
        com.dorlalia.activity_kb_common.ui.activity.xsqj_new.QjjlNewBActivity records = open(MockSchool.menu("qjdj", "请假登记"));
        assertEquals("2024-10-08 1-2节", text(row(MockSchool.first(records.findViewById(R.id.hdb_pull_down_view), ListView.class), 0), R.id.adapter_qjjl_sjqd));
        click(row(MockSchool.first(records.findViewById(R.id.hdb_pull_down_view), ListView.class), 0).findViewById(R.id.button_ck));
        Intent next = MockSchool.next(records);
        assertEquals(StuqjdjGbActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("modifi|Q3|SK1", next.getStringExtra("zt") + "|" + next.getStringExtra("dm") + "|" + next.getStringExtra("skbjdm"));
        StuqjdjGbActivity form = open(next);
        assertEquals("看病", text(form.getWindow().getDecorView(), R.id.hdb_js_text));
        school.reply("del", json("{'state':'1'}"));
        click(form.findViewById(R.id.qddj_btn_sc));
        MockSchool.inDialog(R.id.positiveButton);
        assertEquals("Q3", school.sent("del").get("dm"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void anotherTermPickedAfterAFullPageLoadsItsFirstPage() throws Exception {
        MockSchool school = MockSchool.teacher();
        school.reply("xnxq", json("{'xnxq':[{'dm':'2023-2024-2','mc':'2023-2024学年第二学期','dqxq':'0'},{'dm':'2024-2025-1','mc':'2024-2025学年第一学期','dqxq':'1'}]}"));
        StringBuilder page = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            page.append(i > 0 ? "," : "").append("{'dm':'Q").append(i).append("','zt':'1','qjlx':'0','qjsy':'事','djlx':'4','leavepersonname':'王同学'}");
        }
        school.reply("tea_qjjl_dqr", json("{'all':[" + page + "]}"));
        TeaQjjlGbActivity screen = open(MockSchool.menu("qjqr", "请假确认"));
        click(screen.findViewById(R.id.xnxq_tv));
        MockSchool.pick(screen, 1);
        Map<String, String> sent = school.sent("tea_qjjl_dqr");
        assertEquals("2023-2024-2|1", sent.get("xnxq") + "|" + sent.get("pagenum"));
    }

    @Test
    public void aTeachersEditOfAByLessonLeaveKeepsTheStudentAsLeavePerson() throws Exception {
        MockSchool school = MockSchool.teacher();
        school.reply("all_ssbj", json("{'resultSet':[{'bjdm':'B1','bjmc':'软件1班'}]}"));
        school.reply("all_member", json("{'resultSet':[{'yhxh':'S01','xm':'王同学','bjmc':'软件1班','xb':'1'}]}"));
        school.reply("save", json("{'state':'1'}"));
        // the extras 请假登记's list (QjjlNewBActivity.onQjlbClick) passes for a by-lesson record
        StuqjdjGbActivity form = open(StuqjdjGbActivity.class, "zt", "modifi", "xnxq", "2024-2025-1", "dm", "Q3", "bjdm", "B1",
                "kcdm", "K1", "skbjdm", "SK1", "bjmc", "软件1班", "xsxm", "王同学", "xsxh", "S01", "qjlx", "1", "qjsy", "看病",
                "ksrq", "2024-10-08", "jsrq", "2024-10-08", "kssj", "0", "jssj", "1", "jcxx", "1-2", "zc", "6");
        click(form.findViewById(R.id.qddj_btn_tj));
        assertEquals("Q3|S01", school.sent("save").get("dm") + "|" + school.sent("save").get("leaveperson"));
    }
}
