package com.dorlalia.activity_kb_common.ui.activity.xjsq;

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

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.MockSchool;

/**
 * 销假 (xjsq): cancellation records, withdrawing one, its detail; 申请 lists the leaves to cancel and files one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class XjsqActivityTest {

    @Test
    public void leaveCancelListsRecordsAndWithdrawsAPendingOne() throws Exception {
        MockSchool school = MockSchool.student();
        school.reply("getXjsqXjlist", json("{'resultSet':[{'dm':'X1','qjdm':'Q1','zt':'1','sqsj':'2024-10-09 08:00','qjksrq':'2024-10-08','qjkssj':'0',"
                + "'qjjsrq':'2024-10-10','qjjssj':'1','xjksrq':'2024-10-09','xjkssj':'0','xjjsrq':'2024-10-09','xjjssj':'1','hidekey':{'dm':'X1'}}]}"),
                json("{'resultSet':[]}"));
        school.reply("getXjsqQx", json("{'state':'1'}"));
        XjsqActivity screen = open(MockSchool.menu("xjsq", "销假申请"));
        View record = row((ListView) screen.findViewById(R.id.list_date), 0);
        assertEquals("2024-10-08上午~2024-10-10下午", text(record, R.id.xjsq_text_qjsj));
        assertEquals("待确认", text(record, R.id.xjsq_text_fdysh));

        click(record.findViewById(R.id.xjsq_text_ck));
        Intent detail = MockSchool.next(screen);
        assertEquals("xjsq|obj|{\"dm\":\"X1\"}", detail.getStringExtra("lcid") + "|" + detail.getStringExtra("type") + "|" + detail.getStringExtra("hidekey"));

        click(record.findViewById(R.id.xjsq_text_qx));
        MockSchool.inDialog(R.id.positiveButton);
        Map<String, String> sent = school.sent("getXjsqQx");
        assertEquals("Q1|X1|2024-10-10|1", sent.get("qjdm") + "|" + sent.get("dm") + "|" + sent.get("qjjsrq") + "|" + sent.get("qjjssj"));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_404).getVisibility());
    }

    @Test
    public void applyListsTheLeavesAndFilesACancellationThatReloadsTheRecords() throws Exception {
        MockSchool school = MockSchool.student();
        school.reply("getXjsqXjlist", json("{'resultSet':[]}"));
        school.reply("getXjsqQjlist", json("{'resultSet':[{'dm':'Q7','qjlx':'1','qjsy':'感冒','qjksrq':'2024-10-08','qjkssj':'0','qjjsrq':'2024-10-10','qjjssj':'1'}]}"));
        school.reply("getXjsqSq", json("{'state':'1'}"));
        XjsqActivity records = open(MockSchool.menu("xjsq", "销假申请"));
        click(records.tv_right);
        XjsqQjlbActivity apply = open(MockSchool.next(records));
        View leave = row((ListView) apply.findViewById(R.id.info_list_view), 0);
        assertEquals("病假|2024-10-08上午~2024-10-10下午", text(leave, R.id.xjsq_text_qjlx) + "|" + text(leave, R.id.xjsq_text_sjqd));

        MockSchool.pastReplyCache();
        click(leave.findViewById(R.id.xjsq_text_xj));
        MockSchool.inDialog(R.id.positiveButton);
        Map<String, String> sent = school.sent("getXjsqSq");
        assertEquals("Q7|2024-10-10|1", sent.get("qjdm") + "|" + sent.get("qjjsrq") + "|" + sent.get("qjjssj"));
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // the records behind reload on the "XjsqSqActivity" refresh
        assertEquals(2, school.sent.stream().filter(p -> "getXjsqXjlist".equals(p.get("step"))).count());
    }
}
