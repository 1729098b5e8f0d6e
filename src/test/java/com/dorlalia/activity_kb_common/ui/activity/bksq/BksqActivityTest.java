package com.dorlalia.activity_kb_common.ui.activity.bksq;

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

/** 补考申请 (menu bksq): the courses open to a make-up exam by round, apply and cancel, the record. */
@RunWith(RobolectricTestRunner.class)
public class BksqActivityTest {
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

    private static final String ROUND = "\"xnxqdm\":\"20231\",\"xnxq\":\"第二学期\",\"kslcdm\":\"B1\",\"kslc\":\"补考\",\"sjqdq\":\"2024-03-01\",\"sjqdz\":\"2024-03-10\"";

    private BksqActivity open() throws Exception {
        school = SchoolServer.as("STU");
        BksqActivity screen = SchoolServer.open(SchoolServer.menu("bksq", "补考申请"));
        school.reply("{\"resultset\":[{" + ROUND + ",\"kcset\":[{\"kcdm\":\"K1\",\"kcmc\":\"高等数学\",\"xf\":\"4\",\"lb\":\"必修\",\"xdxz\":\"初修\","
                + "\"khfs\":\"考试\",\"yxcj\":\"45\",\"sfbz\":\"否\",\"zt\":\"0\"}]},{\"xnxqdm\":\"20230\",\"xnxq\":\"第一学期\",\"kslcdm\":\"B0\",\"kslc\":\"补考\",\"sjqdq\":\"\",\"sjqdz\":\"\"}]}");
        return screen;
    }

    @Test
    public void retakeApply() throws Exception {
        BksqActivity screen = open();
        assertTrue(SchoolServer.sent("oriBksq", "getBksqxx").contains("xh="));
        ListView list = screen.findViewById(R.id.bksq_list);
        assertEquals(2, list.getAdapter().getCount());
        View course = SchoolServer.row(list, 0);
        assertEquals("第二学期 补考", text(course, R.id.bksq_text_xnxq));
        assertEquals("45", text(course, R.id.bksq_text_yxcj));
        assertEquals("未申请", text(course, R.id.bksq_text_zt));
        // A round with no course to apply for.
        assertEquals(View.VISIBLE, SchoolServer.row(list, 1).findViewById(R.id.bksq_text_myksqkc).getVisibility());

        course.findViewById(R.id.bksq_text_sq).performClick();
        school.reply("{\"resultset\":[{\"flag\":\"1\"}]}");
        String sent = SchoolServer.sent("oriBksq", "submitBksq");
        assertTrue(sent, sent.contains("xnxqdm=20231") && sent.contains("kslcdm=B1") && sent.contains("kcdm=K1"));
        assertEquals("补考申请成功！", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        course = SchoolServer.row(list, 0);
        assertEquals("已受理", text(course, R.id.bksq_text_zt));

        // Cancelling it is refused with the server's reason.
        course.findViewById(R.id.bksq_text_sq).performClick();
        school.reply("{\"resultset\":[{\"flag\":\"0\",\"bz\":\"已过取消时间\"}]}");
        assertTrue(SchoolServer.sent("oriBksq", "cancelBksq").contains("kcdm=K1"));
        assertEquals("已过取消时间", dialogMessage());

        // The record of applications.
        screen.tv_right.performClick();
        BksqLsActivity record = SchoolServer.open(SchoolServer.next(screen));
        school.reply("{\"resultset\":[{" + ROUND + ",\"kcset\":[{\"kcdm\":\"K1\",\"kcmc\":\"高等数学\",\"xf\":\"4\",\"lb\":\"必修\",\"xdxz\":\"初修\",\"khfs\":\"考试\","
                + "\"sqsj\":\"2024-03-02\",\"sfbz\":\"否\",\"zt\":\"3\"}]}]}");
        assertTrue(SchoolServer.sent("oriBksq", "getBksqjl") != null);
        View applied = SchoolServer.row((ListView) record.findViewById(R.id.bksq_list), 0);
        assertEquals("2024-03-02", text(applied, R.id.bksq_text_sqsj));
        assertEquals("已批准", text(applied, R.id.bksq_text_zt));
    }
}
