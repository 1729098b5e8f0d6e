package com.dorlalia.activity_kb_common.ui.activity.hydxhksq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.dorlalia.activity_kb_common.R;

import testing.SchoolServer;

/** 缓考申请 _hd (menu hksq_hd): courses by round, the form with a reason category and reason, cancel, the record. */
@RunWith(RobolectricTestRunner.class)
public class HydxHksqActivityTest {
    private SchoolServer school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
    }

    private static String course(String kcdm, String zt) {
        return "{\"kcdm\":\"" + kcdm + "\",\"kcmc\":\"课程" + kcdm + "\",\"xf\":\"3\",\"lb\":\"必修\",\"xdxz\":\"初修\",\"khfs\":\"考试\",\"zt\":\"" + zt + "\",\"xkh\":\"X\","
                + "\"skbh\":\"S-" + kcdm + "\",\"rkjsxm\":\"王老师\",\"kssj\":\"2024-06-20 09:00\",\"ksdd\":\"A101\"}";
    }

    @Test
    public void deferExamHd() throws Exception {
        school = SchoolServer.as("STU");
        HydxHksqActivity screen = SchoolServer.open(SchoolServer.menu("hksq_hd", "缓考申请"));
        school.reply("{\"hkyylbset\":[{\"dm\":\"1\",\"mc\":\"病假\"},{\"dm\":\"2\",\"mc\":\"事假\"}],\"resultset\":[{\"xnxqdm\":\"20231\",\"xnxq\":\"第二学期\",\"kslcdm\":\"Q1\","
                + "\"kslc\":\"期末\",\"sjqdq\":\"2024-06-01\",\"sjqdz\":\"2024-06-10\",\"jzsqsj\":\"2024-06-05\",\"kcset\":[" + course("K1", "0") + "," + course("K2", "1") + "]}]}");
        ListView list = screen.findViewById(R.id.hksq_list);
        assertEquals(2, list.getAdapter().getCount());

        SchoolServer.row(list, 0).findViewById(R.id.hksq_text_sq).performClick();
        HydxHksqdActivity form = SchoolServer.open(SchoolServer.next(screen));
        assertEquals("S-K1", ((TextView) form.findViewById(R.id.hksq_text_skbh)).getText().toString());
        int before = school.server.getRequestCount();
        form.findViewById(R.id.hksq_text_sq).performClick();
        assertEquals("请先选择缓考类别！", dialogMessage());
        assertEquals(before, school.server.getRequestCount());

        form.findViewById(R.id.hksq_text_hklb).performClick();
        SchoolServer.row((ListView) form.findViewById(R.id.thsmnr), 1).findViewById(R.id.nr_item).performClick();
        assertEquals("事假", ((TextView) form.findViewById(R.id.hksq_text_hklb)).getText().toString());
        ((EditText) form.findViewById(R.id.hksq_text_yy)).setText("家中有事");
        form.findViewById(R.id.hksq_text_sq).performClick();
        school.reply("{\"resultset\":[{\"flag\":\"1\"}]}");
        String sent = SchoolServer.sent("oriHd_hksq", "submitHksq_hd");
        assertTrue(sent, sent.contains("kcdm=K1") && sent.contains("skbjdm=S-K1") && sent.contains("hkyylbdm=2"));
        assertEquals("缓考申请成功！", dialogMessage());

        SchoolServer.row(list, 1).findViewById(R.id.hksq_text_sq).performClick();
        school.reply("{\"resultset\":[{\"flag\":\"1\"}]}");
        assertTrue(SchoolServer.sent("oriHd_hksq", "cancelHksq_hd").contains("kcdm=K2"));
        assertEquals("取消缓考申请成功！", dialogMessage());

        screen.followText.performClick();
        HydxHksqLsActivity record = SchoolServer.open(SchoolServer.next(screen));
        school.reply("{\"resultset\":[]}");
        assertTrue(SchoolServer.sent("oriHd_hksq", "getHksqjl_hd") != null);
        assertEquals(View.VISIBLE, record.findViewById(R.id.layout_404).getVisibility());
    }
}
