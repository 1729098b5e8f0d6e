package com.dorlalia.activity_kb_common.ui.activity.hydxhksq;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.dialogMessage;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/** 缓考申请 _hd (menu hksq_hd): courses by round, the form with a reason category and reason, cancel, the record. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class HydxHksqActivityTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static String course(String kcdm, String zt) {
        return "{\"kcdm\":\"" + kcdm + "\",\"kcmc\":\"课程" + kcdm + "\",\"xf\":\"3\",\"lb\":\"必修\",\"xdxz\":\"初修\",\"khfs\":\"考试\",\"zt\":\"" + zt + "\",\"xkh\":\"X\","
                + "\"skbh\":\"S-" + kcdm + "\",\"rkjsxm\":\"王老师\",\"kssj\":\"2024-06-20 09:00\",\"ksdd\":\"A101\"}";
    }

    @Test
    public void deferExamHd() throws Exception {
        school = MockSchool.student().inOrder();
        HydxHksqActivity screen = MockSchool.open(MockSchool.menu("hksq_hd", "缓考申请"));
        school.answer("{\"hkyylbset\":[{\"dm\":\"1\",\"mc\":\"病假\"},{\"dm\":\"2\",\"mc\":\"事假\"}],\"resultset\":[{\"xnxqdm\":\"20231\",\"xnxq\":\"第二学期\",\"kslcdm\":\"Q1\","
                + "\"kslc\":\"期末\",\"sjqdq\":\"2024-06-01\",\"sjqdz\":\"2024-06-10\",\"jzsqsj\":\"2024-06-05\",\"kcset\":[" + course("K1", "0") + "," + course("K2", "1") + "]}]}");
        ListView list = screen.findViewById(R.id.hksq_list);
        assertEquals(2, list.getAdapter().getCount());

        MockSchool.row(list, 0).findViewById(R.id.hksq_text_sq).performClick();
        HydxHksqdActivity form = MockSchool.open(MockSchool.next(screen));
        assertEquals("S-K1", ((TextView) form.findViewById(R.id.hksq_text_skbh)).getText().toString());
        int before = school.server.getRequestCount();
        form.findViewById(R.id.hksq_text_sq).performClick();
        assertEquals("请先选择缓考类别！", dialogMessage());
        assertEquals(before, school.server.getRequestCount());

        form.findViewById(R.id.hksq_text_hklb).performClick();
        MockSchool.pickFilter(form, 1);
        assertEquals("事假", ((TextView) form.findViewById(R.id.hksq_text_hklb)).getText().toString());
        ((EditText) form.findViewById(R.id.hksq_text_yy)).setText("家中有事");
        form.findViewById(R.id.hksq_text_sq).performClick();
        school.answer("{\"resultset\":[{\"flag\":\"1\"}]}");
        Map<String, String> sent = school.sent("oriHd_hksq", "submitHksq_hd");
        assertEquals("K1|S-K1|2", sent.get("kcdm") + "|" + sent.get("skbjdm") + "|" + sent.get("hkyylbdm"));
        assertEquals("缓考申请成功！", dialogMessage());

        MockSchool.row(list, 1).findViewById(R.id.hksq_text_sq).performClick();
        school.answer("{\"resultset\":[{\"flag\":\"1\"}]}");
        assertEquals("K2", school.sent("oriHd_hksq", "cancelHksq_hd").get("kcdm"));
        assertEquals("取消缓考申请成功！", dialogMessage());

        screen.followText.performClick();
        HydxHksqLsActivity record = MockSchool.open(MockSchool.next(screen));
        school.answer("{\"resultset\":[]}");
        school.sent("oriHd_hksq", "getHksqjl_hd");
        assertEquals(View.VISIBLE, record.findViewById(R.id.layout_404).getVisibility());
    }
}
