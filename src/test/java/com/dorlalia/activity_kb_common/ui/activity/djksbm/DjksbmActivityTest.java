package com.dorlalia.activity_kb_common.ui.activity.djksbm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static testing.MockSchool.dialogMessage;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/** 等级考试报名 (menu djksbmjf): exams by category, enrol, pay by WeChat (not installed here), cancel. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class DjksbmActivityTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static String exam(String dj, String djmc, String zt, String iszszf) {
        return "{\"year\":\"2024\",\"month\":\"06\",\"lb\":\"CET\",\"lbmc\":\"英语等级\",\"dj\":\"" + dj + "\",\"djmc\":\"" + djmc + "\",\"zt\":\"" + zt
                + "\",\"sfbz\":\"30\",\"bmkssj\":\"2024-03-01\",\"bmjssj\":\"2024-03-20\",\"ksny\":\"2024-06\",\"iszszf\":\"" + iszszf + "\",\"isbmsjdn\":\"1\","
                + "\"llbm\":\"1\",\"llbm_display\":\"1\",\"llbm_enable\":\"1\",\"czbm\":\"0\",\"czbm_display\":\"0\",\"czbm_enable\":\"0\"}";
    }

    @Test
    public void levelExamSignup() throws Exception {
        school = MockSchool.student().inOrder();
        DjksbmActivity screen = MockSchool.open(MockSchool.menu("djksbmjf", "等级考试报名"));
        String list = "{\"djks\":[" + exam("4", "四级", "未报名", "1") + "," + exam("6", "六级", "已受理", "1") + "]}";
        school.answerAll(list);

        // Choose the category: its exams are listed.
        screen.findViewById(R.id.djksbm_layout_kslb).performClick();
        screen.findViewById(R.id.tvAlert).performClick();
        assertEquals("英语等级", ((TextView) screen.findViewById(R.id.djksbm_text_kslb)).getText().toString());
        ListView exams = screen.findViewById(R.id.djksbm_list_kslb);
        assertEquals(2, exams.getAdapter().getCount());
        View cet4 = MockSchool.row(exams, 0);
        assertEquals("30元", ((TextView) cet4.findViewById(R.id.djksbm_text_sfbz)).getText().toString());

        // Enrol, then pay: WeChat is not installed on this device, so the app says so.
        cet4.findViewById(R.id.djksbm_text_bm).performClick();
        school.answer("{\"resultSet\":[{\"flag\":\"1\",\"bz\":\"\"}]}");
        Map<String, String> sent = school.sent("getOriDjksBmlb", "tj");
        assertEquals("add|4|1", sent.get("cz") + "|" + sent.get("dj") + "|" + sent.get("llbm"));
        assertEquals("报名成功，请及时缴费", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // A tap on the pay page itself (its header) pays nothing; only 确认支付 does.
        screen.findViewById(R.id.loAlertHeader).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        screen.findViewById(R.id.tv_sfqr).performClick();
        assertEquals("提示", dialogMessage());

        // Cancel the other enrolment; the list is asked again (past the reply cache, which would answer it itself).
        MockSchool.pastReplyCache();
        MockSchool.row(exams, 1).findViewById(R.id.djksbm_text_qxbm).performClick();
        school.answer("{\"resultSet\":[{\"flag\":\"1\",\"bz\":\"\"}]}");
        assertEquals("del", school.sent("getOriDjksBmlb", "tj").get("cz"));
        assertEquals("取消报名成功", ShadowToast.getTextOfLatestToast());
        school.answer("{\"djks\":[" + exam("4", "四级", "已受理", "1") + "]}");
        assertEquals(1, exams.getAdapter().getCount());
    }
}
