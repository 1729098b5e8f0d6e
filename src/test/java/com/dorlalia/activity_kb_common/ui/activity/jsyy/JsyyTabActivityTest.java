package com.dorlalia.activity_kb_common.ui.activity.jsyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import app.jallarix.ysh.JsyyDshFragment;
import app.jallarix.ysh.JsyyYshFragment;
import testing.SchoolServer;

/** 审核教室借用申请 (menu jsyysh): pending and reviewed tabs, reviewing one application. */
@RunWith(RobolectricTestRunner.class)
public class JsyyTabActivityTest {
    private SchoolServer school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static <T extends Fragment> T tab(JsyyTabActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void roomBookingReview() throws Exception {
        school = SchoolServer.as("TEA");
        JsyyTabActivity screen = SchoolServer.open(SchoolServer.menu("jsyysh", "教室预约审核"));
        school.reply("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"第二学期\",\"dqxq\":\"1\"},{\"dm\":\"20230\",\"mc\":\"第一学期\",\"dqxq\":\"0\"}]}");
        ListView pending = tab(screen, JsyyDshFragment.class).getView().findViewById(R.id.list_ysh);
        View header = pending.getAdapter().getView(0, null, pending);
        assertEquals("第二学期", ((TextView) header.findViewById(R.id.jsyy_heart_dsh_xnxq)).getText().toString());

        header.findViewById(R.id.heart_dsh_js).performClick();
        String row = "{\"rid\":\"A7\",\"bmmc\":\"信息学院\",\"hdlxmc\":\"讲座\",\"hdbt\":\"读书会\",\"hdnr\":\"分享\",\"rs1\":\"10-50\",\"sqrdmValue\":\"王老师\","
                + "\"lxfs\":\"138\",\"stimezc\":\"3\",\"xingqi\":\"2\",\"jcinfo\":\"1-2\",\"sxsbValue\":\"投影\",\"jsmValue\":\"一号楼101\",\"sqsj\":\"2024-03-01\",\"sh_memo\":\"\",\"shFlagValue\":\"待审核\"}";
        school.reply("{\"SUCCESS\":\"true\",\"DATA\":[" + row + "]}");
        String sent = SchoolServer.sent("oriJsjy", "qryClassRoomApplyL_sh");
        assertTrue(sent, sent.contains("xnxq=20231") && sent.contains("shzt=0") && sent.contains("pageNum=1"));
        View first = pending.getAdapter().getView(1, null, pending);
        assertEquals("读书会", ((TextView) first.findViewById(R.id.jsyy_text_hdmc)).getText().toString());

        first.findViewById(R.id.jsyy_text_ck).performClick();
        Intent review = SchoolServer.next(screen);
        assertEquals("第二学期", review.getStringExtra("xnxq"));
        JsyyShActivity reviewing = SchoolServer.open(review);
        assertEquals("第3周　星期二　第1-2节", ((TextView) reviewing.findViewById(R.id.jsyy_hdsj)).getText().toString());
        ((RadioButton) reviewing.findViewById(R.id.radio_ty)).setChecked(true);
        reviewing.findViewById(R.id.btn_tj).performClick();
        school.reply("{\"SUCCESS\":\"true\"}");
        sent = SchoolServer.sent("oriJsjy", "checkClassRoomApply_xq");
        assertTrue(sent, sent.contains("sh_flag=1") && sent.contains("rsId=A7"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reviewing.isFinishing());

        // Both tabs ask their lists again; the application has moved to the reviewed tab.
        school.reply("{\"SUCCESS\":\"true\",\"DATA\":[]}");
        school.reply("{\"SUCCESS\":\"true\",\"DATA\":[]}");
        assertTrue(SchoolServer.sent("oriJsjy", "qryClassRoomApplyL_sh") != null);
        assertEquals(2, pending.getAdapter().getCount());
        ListView reviewed = tab(screen, JsyyYshFragment.class).getView().findViewById(R.id.list_ysh);
        assertEquals(2, reviewed.getAdapter().getCount());
    }
}
