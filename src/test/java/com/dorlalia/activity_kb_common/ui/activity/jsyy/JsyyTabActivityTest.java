package com.dorlalia.activity_kb_common.ui.activity.jsyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import app.jallarix.ysh.JsyyDshFragment;
import app.jallarix.ysh.JsyyYshFragment;
import testing.MockSchool;

/** 审核教室借用申请 (menu jsyysh): pending and reviewed tabs, reviewing one application. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class JsyyTabActivityTest {
    private MockSchool school;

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
        school = MockSchool.teacher().inOrder();
        JsyyTabActivity screen = MockSchool.open(MockSchool.menu("jsyysh", "教室预约审核"));
        school.answer("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"第二学期\",\"dqxq\":\"1\"},{\"dm\":\"20230\",\"mc\":\"第一学期\",\"dqxq\":\"0\"}]}");
        ListView pending = tab(screen, JsyyDshFragment.class).getView().findViewById(R.id.list_ysh);
        View header = pending.getAdapter().getView(0, null, pending);
        assertEquals("第二学期", ((TextView) header.findViewById(R.id.jsyy_heart_dsh_xnxq)).getText().toString());

        header.findViewById(R.id.heart_dsh_js).performClick();
        String row = "{\"rid\":\"A7\",\"bmmc\":\"信息学院\",\"hdlxmc\":\"讲座\",\"hdbt\":\"读书会\",\"hdnr\":\"分享\",\"rs1\":\"10-50\",\"sqrdmValue\":\"王老师\","
                + "\"lxfs\":\"138\",\"stimezc\":\"3\",\"xingqi\":\"2\",\"jcinfo\":\"1-2\",\"sxsbValue\":\"投影\",\"jsmValue\":\"一号楼101\",\"sqsj\":\"2024-03-01\",\"sh_memo\":\"\",\"shFlagValue\":\"待审核\"}";
        school.answer("{\"SUCCESS\":\"true\",\"DATA\":[" + row + "]}");
        Map<String, String> sent = school.sent("oriJsjy", "qryClassRoomApplyL_sh");
        assertEquals("20231|0|1", sent.get("xnxq") + "|" + sent.get("shzt") + "|" + sent.get("pageNum"));
        View first = pending.getAdapter().getView(1, null, pending);
        assertEquals("读书会", ((TextView) first.findViewById(R.id.jsyy_text_hdmc)).getText().toString());

        first.findViewById(R.id.jsyy_text_ck).performClick();
        Intent review = MockSchool.next(screen);
        assertEquals("第二学期", review.getStringExtra("xnxq"));
        JsyyShActivity reviewing = MockSchool.open(review);
        assertEquals("第3周　星期二　第1-2节", ((TextView) reviewing.findViewById(R.id.jsyy_hdsj)).getText().toString());
        // 同意, then 不同意: the two are one choice, so the second one is sent.
        reviewing.findViewById(R.id.radio_ty).performClick();
        reviewing.findViewById(R.id.radio_bty).performClick();
        reviewing.findViewById(R.id.btn_tj).performClick();
        school.answer("{\"SUCCESS\":\"true\"}");
        sent = school.sent("oriJsjy", "checkClassRoomApply_xq");
        assertEquals("2|A7", sent.get("sh_flag") + "|" + sent.get("rsId"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reviewing.isFinishing());

        // Both tabs ask their lists again; the application has moved to the reviewed tab.
        school.answer("{\"SUCCESS\":\"true\",\"DATA\":[]}");
        school.answer("{\"SUCCESS\":\"true\",\"DATA\":[]}");
        school.sent("oriJsjy", "qryClassRoomApplyL_sh");
        assertEquals(2, pending.getAdapter().getCount());
        ListView reviewed = tab(screen, JsyyYshFragment.class).getView().findViewById(R.id.list_ysh);
        assertEquals(2, reviewed.getAdapter().getCount());
    }

    /** A filter changed while the reviewed list is still on its way: the old search's reply is not shown under it. */
    @Test
    public void aReplyOfASearchLeftBehindByAFilterIsNotShown() throws Exception {
        school = MockSchool.teacher().inOrder();
        JsyyTabActivity screen = MockSchool.open(MockSchool.menu("jsyysh", "教室预约审核"));
        school.answer("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"第二学期\",\"dqxq\":\"1\"}]}");
        ListView reviewed = tab(screen, JsyyYshFragment.class).getView().findViewById(R.id.list_ysh);
        View header = reviewed.getAdapter().getView(0, null, reviewed);
        header.findViewById(R.id.heart_ysh_js).performClick();
        ((CheckBox) header.findViewById(R.id.heart_ysh_check)).setChecked(true);
        school.answer("{\"SUCCESS\":\"true\",\"DATA\":[{\"rid\":\"A7\",\"bmmc\":\"信息学院\",\"hdlxmc\":\"讲座\",\"hdbt\":\"读书会\",\"hdnr\":\"分享\","
                + "\"rs1\":\"10-50\",\"sqrdmValue\":\"王老师\",\"lxfs\":\"138\",\"stimezc\":\"3\",\"xingqi\":\"2\",\"jcinfo\":\"1-2\",\"sxsbValue\":\"投影\","
                + "\"jsmValue\":\"一号楼101\",\"sqsj\":\"2024-03-01\",\"sh_memo\":\"\",\"shFlagValue\":\"已通过\"}]}");
        assertEquals("0", school.sent("oriJsjy", "qryClassRoomApplyL_sh").get("hqxsq"));
        assertEquals(2, reviewed.getAdapter().getCount());
    }
}
