package com.dorlalia.activity_kb_common.ui.activity.hksq;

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

import com.dorlalia.activity_kb_common.R;

import testing.SchoolServer;

/** 缓考申请 (menu hksq): the courses open to a deferred exam by round, apply and cancel, the record. */
@RunWith(RobolectricTestRunner.class)
public class HksqActivityTest {
    private SchoolServer school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
    }

    private static final String ROUND = "\"xnxqdm\":\"20231\",\"xnxq\":\"第二学期\",\"kslcdm\":\"Q1\",\"kslc\":\"期末\",\"sjqdq\":\"2024-06-01\",\"sjqdz\":\"2024-06-10\",\"jzsqsj\":\"2024-06-05\"";

    @Test
    public void deferExam() throws Exception {
        school = SchoolServer.as("STU");
        HksqActivity screen = SchoolServer.open(SchoolServer.menu("hksq", "缓考申请"));
        school.reply("{\"resultset\":[{" + ROUND + ",\"kcset\":[{\"kcdm\":\"K1\",\"kcmc\":\"高等数学\",\"xf\":\"4\",\"lb\":\"必修\",\"xdxz\":\"初修\",\"khfs\":\"考试\",\"zt\":\"0\"}]},"
                + "{\"xnxqdm\":\"20230\",\"xnxq\":\"第一学期\",\"kslcdm\":\"Q0\",\"kslc\":\"期末\",\"sjqdq\":\"\",\"sjqdz\":\"\",\"jzsqsj\":\"\"}]}");
        ListView list = screen.findViewById(R.id.hksq_list);
        assertEquals(2, list.getAdapter().getCount());
        View course = SchoolServer.row(list, 0);
        assertEquals("未申请", text(course, R.id.hksq_text_zt));
        // A round with no course shows that, instead of a course.
        assertEquals(View.VISIBLE, SchoolServer.row(list, 1).findViewById(R.id.hksq_text_myksqkc).getVisibility());

        course.findViewById(R.id.hksq_text_sq).performClick();
        school.reply("{\"resultset\":[{\"flag\":\"1\"}]}");
        String sent = SchoolServer.sent("oriHksq", "submitHksq");
        assertTrue(sent, sent.contains("xnxqdm=20231") && sent.contains("kslcdm=Q1") && sent.contains("kcdm=K1"));
        assertEquals("缓考申请成功！", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        course = SchoolServer.row(list, 0);
        assertEquals("已受理", text(course, R.id.hksq_text_zt));

        course.findViewById(R.id.hksq_text_sq).performClick();
        school.reply("{\"resultset\":[{\"flag\":\"0\",\"bz\":\"\"}]}");
        assertTrue(SchoolServer.sent("oriHksq", "cancelHksq").contains("kcdm=K1"));
        assertEquals("取消缓考申请失败！", dialogMessage());

        screen.imgRight.performClick();
        HksqLsActivity record = SchoolServer.open(SchoolServer.next(screen));
        school.reply("{\"resultset\":[{" + ROUND + ",\"kcset\":[{\"kcdm\":\"K1\",\"kcmc\":\"高等数学\",\"xf\":\"4\",\"lb\":\"必修\",\"xdxz\":\"初修\",\"khfs\":\"考试\",\"sqsj\":\"2024-06-02\",\"zt\":\"2\"}]}]}");
        assertTrue(SchoolServer.sent("oriHksq", "getHksqjl") != null);
        View applied = SchoolServer.row((ListView) record.findViewById(R.id.hksq_list), 0);
        assertEquals("2024-06-02", text(applied, R.id.hksq_text_sqsj));
        assertEquals("未批准", text(applied, R.id.hksq_text_zt));
    }
}
