package com.dorlalia.activity_kb_common.ui.activity.djksbm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import testing.SchoolServer;

/** 等级考试报名 (menu djksbmjf): exams by category, enrol, pay by WeChat (not installed here), cancel. */
@RunWith(RobolectricTestRunner.class)
public class DjksbmActivityTest {
    private SchoolServer school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static String exam(String dj, String djmc, String zt, String iszszf) {
        return "{\"year\":\"2024\",\"month\":\"06\",\"lb\":\"CET\",\"lbmc\":\"英语等级\",\"dj\":\"" + dj + "\",\"djmc\":\"" + djmc + "\",\"zt\":\"" + zt
                + "\",\"sfbz\":\"30\",\"bmkssj\":\"2024-03-01\",\"bmjssj\":\"2024-03-20\",\"ksny\":\"2024-06\",\"iszszf\":\"" + iszszf + "\",\"isbmsjdn\":\"1\","
                + "\"llbm\":\"1\",\"llbm_display\":\"1\",\"llbm_enable\":\"1\",\"czbm\":\"0\",\"czbm_display\":\"0\",\"czbm_enable\":\"0\"}";
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void levelExamSignup() throws Exception {
        school = SchoolServer.as("STU");
        DjksbmActivity screen = SchoolServer.open(SchoolServer.menu("djksbmjf", "等级考试报名"));
        String list = "{\"djks\":[" + exam("4", "四级", "未报名", "1") + "," + exam("6", "六级", "已受理", "1") + "]}";
        school.replyAll(list);

        // Choose the category: its exams are listed.
        screen.findViewById(R.id.djksbm_layout_kslb).performClick();
        screen.findViewById(R.id.tvAlert).performClick();
        assertEquals("英语等级", ((TextView) screen.findViewById(R.id.djksbm_text_kslb)).getText().toString());
        ListView exams = screen.findViewById(R.id.djksbm_list_kslb);
        assertEquals(2, exams.getAdapter().getCount());
        View cet4 = SchoolServer.row(exams, 0);
        assertEquals("30元", ((TextView) cet4.findViewById(R.id.djksbm_text_sfbz)).getText().toString());

        // Enrol, then pay: WeChat is not installed on this device, so the app says so.
        cet4.findViewById(R.id.djksbm_text_bm).performClick();
        school.reply("{\"resultSet\":[{\"flag\":\"1\",\"bz\":\"\"}]}");
        String sent = SchoolServer.sent("getOriDjksBmlb", "tj");
        assertTrue(sent, sent.contains("cz=add") && sent.contains("dj=4") && sent.contains("llbm=1"));
        assertEquals("报名成功，请及时缴费", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        screen.findViewById(R.id.tv_sfqr).performClick();
        assertEquals("提示", dialogMessage());

        // Cancel the other enrolment; the list is asked again (past the reply cache, which would answer it itself).
        SchoolServer.pastReplyCache();
        SchoolServer.row(exams, 1).findViewById(R.id.djksbm_text_qxbm).performClick();
        school.reply("{\"resultSet\":[{\"flag\":\"1\",\"bz\":\"\"}]}");
        assertTrue(SchoolServer.sent("getOriDjksBmlb", "tj").contains("cz=del"));
        assertEquals("取消报名成功", ShadowToast.getTextOfLatestToast());
        school.reply("{\"djks\":[" + exam("4", "四级", "已受理", "1") + "]}");
        assertEquals(1, exams.getAdapter().getCount());
    }
}
