package com.dorlalia.activity_kb_common.ui.activity.bksq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static testing.MockSchool.dialogMessage;
import static testing.MockSchool.text;

import android.view.View;
import android.widget.ListView;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/** 补考申请 (menu bksq): the courses open to a make-up exam by round, apply and cancel, the record. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class BksqActivityTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static final String ROUND = "\"xnxqdm\":\"20231\",\"xnxq\":\"第二学期\",\"kslcdm\":\"B1\",\"kslc\":\"补考\",\"sjqdq\":\"2024-03-01\",\"sjqdz\":\"2024-03-10\"";

    private BksqActivity open() throws Exception {
        school = MockSchool.student().inOrder();
        BksqActivity screen = MockSchool.open(MockSchool.menu("bksq", "补考申请"));
        school.answer("{\"resultset\":[{" + ROUND + ",\"kcset\":[{\"kcdm\":\"K1\",\"kcmc\":\"高等数学\",\"xf\":\"4\",\"lb\":\"必修\",\"xdxz\":\"初修\","
                + "\"khfs\":\"考试\",\"yxcj\":\"45\",\"sfbz\":\"否\",\"zt\":\"0\"}]},{\"xnxqdm\":\"20230\",\"xnxq\":\"第一学期\",\"kslcdm\":\"B0\",\"kslc\":\"补考\",\"sjqdq\":\"\",\"sjqdz\":\"\"}]}");
        return screen;
    }

    @Test
    public void retakeApply() throws Exception {
        BksqActivity screen = open();
        assertNotNull(school.sent("oriBksq", "getBksqxx").get("xh"));
        ListView list = screen.findViewById(R.id.bksq_list);
        assertEquals(2, list.getAdapter().getCount());
        View course = MockSchool.row(list, 0);
        assertEquals("第二学期 补考", text(course, R.id.bksq_text_xnxq));
        assertEquals("45", text(course, R.id.bksq_text_yxcj));
        assertEquals("未申请", text(course, R.id.bksq_text_zt));
        // A round with no course to apply for.
        assertEquals(View.VISIBLE, MockSchool.row(list, 1).findViewById(R.id.bksq_text_myksqkc).getVisibility());

        course.findViewById(R.id.bksq_text_sq).performClick();
        school.answer("{\"resultset\":[{\"flag\":\"1\"}]}");
        Map<String, String> sent = school.sent("oriBksq", "submitBksq");
        assertEquals("20231|B1|K1", sent.get("xnxqdm") + "|" + sent.get("kslcdm") + "|" + sent.get("kcdm"));
        assertEquals("补考申请成功！", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        course = MockSchool.row(list, 0);
        assertEquals("已受理", text(course, R.id.bksq_text_zt));

        // Cancelling it is refused with the server's reason.
        course.findViewById(R.id.bksq_text_sq).performClick();
        school.answer("{\"resultset\":[{\"flag\":\"0\",\"bz\":\"已过取消时间\"}]}");
        assertEquals("K1", school.sent("oriBksq", "cancelBksq").get("kcdm"));
        assertEquals("已过取消时间", dialogMessage());

        // The record of applications.
        screen.tv_right.performClick();
        BksqLsActivity record = MockSchool.open(MockSchool.next(screen));
        school.answer("{\"resultset\":[{" + ROUND + ",\"kcset\":[{\"kcdm\":\"K1\",\"kcmc\":\"高等数学\",\"xf\":\"4\",\"lb\":\"必修\",\"xdxz\":\"初修\",\"khfs\":\"考试\","
                + "\"sqsj\":\"2024-03-02\",\"sfbz\":\"否\",\"zt\":\"3\"}]}]}");
        school.sent("oriBksq", "getBksqjl");
        View applied = MockSchool.row((ListView) record.findViewById(R.id.bksq_list), 0);
        assertEquals("2024-03-02", text(applied, R.id.bksq_text_sqsj));
        assertEquals("已批准", text(applied, R.id.bksq_text_zt));
    }
}
