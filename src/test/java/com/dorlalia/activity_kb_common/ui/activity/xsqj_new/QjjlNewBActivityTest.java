package com.dorlalia.activity_kb_common.ui.activity.xsqj_new;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.click;
import static testing.MockSchool.open;
import static testing.MockSchool.row;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.xsqj.QjxqActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.MockSchool;

/** 请假记录 (qjdj): the current term's own leaves, by state, and a leave's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class QjjlNewBActivityTest {
    static final String XNXQ = "{'xnxq':[{'dm':'2024-2025-1','mc':'2024-2025学年第一学期','dqxq':'1'}]}";

    private static String leave(String dm, String zt, String qjsy) {
        return "{'dm':'" + dm + "','zt':'" + zt + "','qjlx':'1','qjsy':'" + qjsy + "','qjksrq':'2024-10-08','qjkssj':'0','qjjsrq':'2024-10-09',"
                + "'qjjssj':'1','leavepersonname':'测试用户','submittername':'测试用户','bjmc':'软件1班','lastupdatetime':'2024-10-07 10:00:00','djlx':'4'}";
    }

    @Test
    public void leaveRecordsListTheTermsLeavesByStateAndOpenOnesDetail() throws Exception {
        MockSchool school = MockSchool.student();
        school.reply("xnxq", json(XNXQ));
        school.reply("stu_qjjl", json("{'me':[" + leave("Q1", "0", "感冒") + "," + leave("Q2", "1", "回家") + "]}"));
        QjjlNewBActivity screen = open(MockSchool.menu("qjdj", "请假登记"));
        assertEquals("2024-2025学年第一学期", text(screen.getWindow().getDecorView(), R.id.xnxq_tv));
        assertEquals("2024-2025-1|0", school.sent("stu_qjjl").get("xnxq") + "|" + school.sent("stu_qjjl").get("tag"));
        ListView list = screen.listView;
        assertEquals(1, MockSchool.count(list));
        View draft = row(list, 0);
        assertEquals("感冒", text(draft, R.id.adapter_qjjl_qjsy));
        assertEquals("病假", text(draft, R.id.adapter_qjjl_lx));
        assertEquals("2024-10-08上午~2024-10-09下午", text(draft, R.id.adapter_qjjl_sjqd));

        click(screen.findViewById(R.id.layout_dsh));
        assertEquals("1", school.sent("stu_qjjl").get("tag"));
        View pending = row(list, 0);
        assertEquals("回家", text(pending, R.id.adapter_qjjl_qjsy));
        click(pending.findViewById(R.id.button_ck));
        Intent detail = MockSchool.next(screen);
        assertEquals(QjxqActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Q2", detail.getStringExtra("dm"));
        QjxqActivity xq = open(detail);
        assertEquals("回家", text(xq.getWindow().getDecorView(), R.id.xsqj_qjnr));
        assertEquals("2024-10-08上午~2024-10-09下午", text(xq.getWindow().getDecorView(), R.id.xsqj_qjsj));
    }

    @Test
    public void anApprovedLeaveIsCancelledWithTheTypedNoteAndTheRecordsReload() throws Exception {
        MockSchool school = MockSchool.student();
        school.reply("xnxq", json(XNXQ));
        school.reply("stu_qjjl", json("{'me':[" + leave("Q3", "2", "发烧").replace("}", ",'xjzt':'','xjshsm':'','thyy':'','xnxq':'2024-2025-1'}") + "]}"));
        school.reply("stu_xj", json("{'flag':'1'}"));
        QjjlNewBActivity screen = open(MockSchool.menu("qjdj", "请假登记"));
        click(screen.findViewById(R.id.layout_ysh));
        click(row(screen.listView, 0).findViewById(R.id.button_xj));
        XjActivity xj = open(MockSchool.next(screen));
        assertEquals("请假类型：病假", text(xj.getWindow().getDecorView(), R.id.xj_text_qjxx).split("\n")[0]);

        ((android.widget.EditText) xj.findViewById(R.id.xj_edit_xjyy)).setText("已返校");
        MockSchool.pastReplyCache();
        click(xj.findViewById(R.id.xj_button_tj));
        assertEquals("Q3|已返校|2024-2025-1", school.sent("stu_xj").get("qjdm") + "|" + school.sent("stu_xj").get("xjyy") + "|" + school.sent("stu_xj").get("xnxq"));
        assertEquals("操作成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(3, school.sent.stream().filter(p -> "stu_qjjl".equals(p.get("step"))).count());
    }
}
