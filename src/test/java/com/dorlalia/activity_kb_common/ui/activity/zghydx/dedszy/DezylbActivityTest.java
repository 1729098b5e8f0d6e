package com.dorlalia.activity_kb_common.ui.activity.zghydx.dedszy;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.header;
import static testing.MockSchool.row;
import static testing.MockSchool.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/** 申请第二/第三毕业专业 (menus sqdrbyzy_hd, sqdsbyzy_hd): the state, majors, apply, the application. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class DezylbActivityTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static final String STATUS = "{\"bynj\":\"2024\",\"byrq\":\"2024-06-30\",\"qssj\":\"2024-03-01\",\"jssj\":\"2024-03-31\",\"gdrxnjmc\":\"2020级\","
            + "\"isopen\":\"%s\",\"msg\":\"非申请时间\",\"rxnj\":\"2020\",%s}";

    @Test
    public void secondGraduatingMajor() throws Exception {
        school = MockSchool.student().inOrder();
        Activity screen = MockSchool.open(MockSchool.menu("sqdrbyzy_hd", "申请第二毕业专业"));
        school.answer(String.format(STATUS, "1", "\"sq_zt\":\"\",\"sq_szy_fy\":\"\""));
        assertEquals("2024-03-01 至 2024-03-31", text(header(screen, R.id.dezylb_list), R.id.heart_text_sjqd));

        // The major-name filter takes a name from its input pop-up; the search sends it.
        header(screen, R.id.dezylb_list).findViewById(R.id.heart_edit_zy).performClick();
        ((EditText) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.edit_comment)).setText("金融");
        MockSchool.inPopup(R.id.send_comment);
        header(screen, R.id.dezylb_list).findViewById(R.id.heart_text_js).performClick();
        school.answer("{\"resultset\":[{\"zydm\":\"Z2\",\"zymc\":\"金融学\",\"yxbmc\":\"经济学院\",\"nj\":\"\",\"zyfxdm\":\"\",\"zyfxmc\":\"\"}]}");
        assertEquals("金融", school.sent("oriHd_sqdrdszy", "getSqdrdszy_list_hd").get("zymc"));
        assertEquals("金融学", text(row(screen, R.id.dezylb_list, 0), R.id.dezylb_text_zy));

        MockSchool.pastReplyCache();
        row(screen, R.id.dezylb_list, 0).findViewById(R.id.dezylb_text_szy).performClick();
        Dialog confirm = MockSchool.dialogWith(R.id.message);
        assertEquals("你确定申请第二毕业专业\u201c金融学\u201d吗？", text(confirm.getWindow().getDecorView(), R.id.message));
        confirm.findViewById(R.id.positiveButton).performClick();
        school.answer("{\"flag\":\"1\",\"msg\":\"\"}");
        Map<String, String> sent = school.sent("oriHd_sqdrdszy", "doSqdrdszy_tj_hd");
        assertEquals("Z2|1|2020|2", sent.get("zydm") + "|" + sent.get("szy_fy") + "|" + sent.get("jxjhbb") + "|" + sent.get("drds"));

        // The state is fetched again: the application is the only row.
        school.answer(String.format(STATUS, "1", "\"sq_zt\":\"0\",\"sq_szy_fy\":\"1\",\"sq_zymc\":\"金融学\",\"sq_yxbmc\":\"经济学院\",\"sq_jxjhbb\":\"2020\""));
        assertEquals("未审核", text(row(screen, R.id.dezylb_list, 0), R.id.dezylb_text_shzt));
        assertEquals("取消双专业毕业申请", text(row(screen, R.id.dezylb_list, 0), R.id.dezylb_text_qx));
    }

    @Test
    public void outsideTheApplicationPeriodTheSearchShowsTheServersNote() throws Exception {
        school = MockSchool.student().inOrder();
        Activity screen = MockSchool.open(MockSchool.menu("sqdsbyzy_hd", "申请第三毕业专业"));
        school.answer(String.format(STATUS, "0", "\"sq_zt\":\"\""));
        assertEquals("3", school.sent("oriHd_sqdrdszy", "getSqdrdszy_status_hd").get("drds"));
        header(screen, R.id.dszylb_list).findViewById(R.id.heart_text_js).performClick();
        assertEquals("非申请时间", ShadowToast.getTextOfLatestToast());
    }
}
