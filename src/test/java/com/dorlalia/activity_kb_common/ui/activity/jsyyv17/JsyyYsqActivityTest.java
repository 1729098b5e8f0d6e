package com.dorlalia.activity_kb_common.ui.activity.jsyyv17;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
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

/** 教室预约 v17 (menu jsyy_v17): my applications of a term, cancelling a new one, an application's review history. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class JsyyYsqActivityTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    @Test
    public void roomBookingV17() throws Exception {
        school = MockSchool.teacher().inOrder();
        JsyyYsqActivity screen = MockSchool.open(MockSchool.menu("jsyy_v17", "教室预约"));
        school.answer("{\"xnxq\":[{\"dm\":\"20230\",\"mc\":\"第一学期\",\"dqxq\":\"0\"},{\"dm\":\"20231\",\"mc\":\"第二学期\",\"dqxq\":\"1\"}]}");
        assertEquals("第二学期", ((TextView) screen.findViewById(R.id.xnxq)).getText().toString());
        String item = "{\"hddm\":\"H1\",\"lshd_id\":\"L1\",\"hdmc\":\"读书会\",\"zc\":\"3\",\"jc\":\"二 1-2节\",\"fjmc\":\"一号楼101\",\"xdmtsb\":\"1\",\"status_name\":\"新申请\"}";
        school.answer("{\"list\":[" + item + "]}");
        Map<String, String> sent = school.sent("jsyy", "getJsyyYsq");
        assertEquals("2023|1", sent.get("xn") + "|" + sent.get("xq_m"));
        ListView list = screen.findViewById(R.id.list_date);
        View row = MockSchool.row(list, 0);
        assertEquals("3周 星期二 1-2节", ((TextView) row.findViewById(R.id.jsyy_text_hdsj)).getText().toString());
        assertEquals("是", ((TextView) row.findViewById(R.id.jsyy_text_xdmtsb)).getText().toString());

        // Cancel it, after a confirm; the list is asked again.
        row.findViewById(R.id.jsyy_text_qx).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        school.answer("{\"state\":\"1\"}");
        assertEquals("H1", school.sent("jsyy", "getJsyyQx").get("hddm"));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        school.answer("{\"list\":[]}");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_4042).getVisibility());

        // An application's detail with its review steps.
        row.findViewById(R.id.jsyy_text_ck).performClick();
        JsyyV17CkActivity detail = MockSchool.open(MockSchool.next(screen));
        assertEquals("读书会", ((TextView) detail.findViewById(R.id.jsyy_text_hdmc)).getText().toString());
        school.answer("{\"ListShArea\":[{\"shsj\":\"2024-03-02\",\"shyy\":\"同意\",\"shjgmc\":\"\",\"shhj\":\"教务处\",\"shxm\":\"李老师\",\"shjg\":\"1\"}]}");
        assertEquals("L1", school.sent("jsyy", "getJsyyInfoCk").get("dm"));
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.zdy_layout)).getChildCount());
    }
}
