package com.dorlalia.activity_kb_common.ui.activity.hydxbksq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.MockSchool.dialogMessage;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/** 补考申请 _hd (menu bksq_hd): the courses by round, the application form with phone and reason, cancel, the record. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class HydxBksqActivityTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static String course(String kcdm, String kcmc, String zt) {
        return "{\"kcdm\":\"" + kcdm + "\",\"kcmc\":\"" + kcmc + "\",\"xf\":\"4\",\"lb\":\"必修\",\"xdxz\":\"初修\",\"khfs\":\"考试\",\"yxcj\":\"45\",\"sfbz\":\"否\",\"zt\":\"" + zt
                + "\",\"xkh\":\"X-" + kcdm + "\",\"rkjsxm\":\"王老师\"}";
    }

    @Test
    public void retakeApplyHd() throws Exception {
        school = MockSchool.student().inOrder();
        HydxBksqActivity screen = MockSchool.open(MockSchool.menu("bksq_hd", "补考申请"));
        school.answer("{\"resultset\":[{\"xnxqdm\":\"20231\",\"xnxq\":\"第二学期\",\"kslcdm\":\"B1\",\"kslc\":\"补考\",\"sjqdq\":\"2024-03-01\",\"sjqdz\":\"2024-03-10\","
                + "\"kcset\":[" + course("K1", "高等数学", "0") + "," + course("K2", "大学物理", "1") + "]}]}");
        ListView list = screen.findViewById(R.id.bksq_list);
        assertEquals(2, list.getAdapter().getCount());

        // Apply: the form needs a phone number.
        MockSchool.row(list, 0).findViewById(R.id.bksq_text_sq).performClick();
        Intent apply = MockSchool.next(screen);
        HydxBksqdActivity form = MockSchool.open(apply);
        assertEquals("X-K1", ((TextView) form.findViewById(R.id.hksq_text_xkh)).getText().toString());
        int before = school.server.getRequestCount();
        form.findViewById(R.id.hksq_text_sq).performClick();
        assertEquals("请先填写手机号码！", dialogMessage());
        assertEquals(before, school.server.getRequestCount());
        ((EditText) form.findViewById(R.id.hksq_text_lxdh)).setText("13800000000");
        ((EditText) form.findViewById(R.id.hksq_text_ly)).setText("病假");
        form.findViewById(R.id.hksq_text_sq).performClick();
        school.answer("{\"resultset\":[{\"flag\":\"1\"}]}");
        Map<String, String> sent = school.sent("oriHd_bksq", "submitBksq_hd");
        assertEquals("K1|X-K1|13800000000", sent.get("kcdm") + "|" + sent.get("xkh") + "|" + sent.get("lxdh"));
        assertEquals("补考申请成功！", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertTrue(form.isFinishing());

        // Cancel the one already accepted.
        MockSchool.row(list, 1).findViewById(R.id.bksq_text_sq).performClick();
        school.answer("{\"resultset\":[{\"flag\":\"1\"}]}");
        assertEquals("K2", school.sent("oriHd_bksq", "cancelBksq_hd").get("kcdm"));
        assertEquals("取消补考申请成功！", dialogMessage());

        screen.followText.performClick();
        BksqLsActivity record = MockSchool.open(MockSchool.next(screen));
        school.answer("{\"resultset\":[{\"xnxqdm\":\"20231\",\"xnxq\":\"第二学期\",\"kslcdm\":\"B1\",\"kslc\":\"补考\",\"kcset\":[{\"kcdm\":\"K1\",\"kcmc\":\"高等数学\",\"xf\":\"4\","
                + "\"lb\":\"必修\",\"xdxz\":\"初修\",\"khfs\":\"考试\",\"sqsj\":\"2024-03-02\",\"sfbz\":\"否\",\"zt\":\"1\",\"xkh\":\"X-K1\",\"rkjsxm\":\"王老师\","
                + "\"kqcj\":\"80\",\"khcj\":\"45\",\"clrxm\":\"李\",\"clrq\":\"2024-03-03\"}]}]}");
        school.sent("oriHd_bksq", "getBksqjl_hd");
        ListView records = record.findViewById(R.id.bksq_list);
        assertEquals(1, records.getAdapter().getCount());
        // The handler's name as the reply gives it.
        assertEquals("李", ((TextView) MockSchool.row(records, 0).findViewById(R.id.bksq_text_clr)).getText().toString());
    }
}
