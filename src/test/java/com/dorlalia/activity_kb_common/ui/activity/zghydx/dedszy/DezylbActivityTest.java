package com.dorlalia.activity_kb_common.ui.activity.zghydx.dedszy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.SchoolServer.row;
import static testing.SchoolServer.text;

import android.app.Activity;
import android.app.Dialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import testing.SchoolServer;

/** 申请第二/第三毕业专业 (menus sqdrbyzy_hd, sqdsbyzy_hd): the state, majors, apply, the application. */
@RunWith(RobolectricTestRunner.class)
public class DezylbActivityTest {
    private SchoolServer school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static final String STATUS = "{\"bynj\":\"2024\",\"byrq\":\"2024-06-30\",\"qssj\":\"2024-03-01\",\"jssj\":\"2024-03-31\",\"gdrxnjmc\":\"2020级\","
            + "\"isopen\":\"%s\",\"msg\":\"非申请时间\",\"rxnj\":\"2020\",%s}";

    @Test
    public void secondGraduatingMajor() throws Exception {
        school = SchoolServer.as("STU");
        Activity screen = SchoolServer.open(SchoolServer.menu("sqdrbyzy_hd", "申请第二毕业专业"));
        school.reply(String.format(STATUS, "1", "\"sq_zt\":\"\",\"sq_szy_fy\":\"\""));
        assertEquals("2024-03-01 至 2024-03-31", text(row(screen, R.id.dezylb_list, 0), R.id.heart_text_sjqd));

        row(screen, R.id.dezylb_list, 0).findViewById(R.id.heart_text_js).performClick();
        school.reply("{\"resultset\":[{\"zydm\":\"Z2\",\"zymc\":\"金融学\",\"yxbmc\":\"经济学院\",\"nj\":\"\",\"zyfxdm\":\"\",\"zyfxmc\":\"\"}]}");
        assertEquals("金融学", text(row(screen, R.id.dezylb_list, 1), R.id.dezylb_text_zy));

        SchoolServer.pastReplyCache();
        row(screen, R.id.dezylb_list, 1).findViewById(R.id.dezylb_text_szy).performClick();
        Dialog confirm = SchoolServer.dialogWith(R.id.message);
        assertEquals("你确定申请第二毕业专业\u201c金融学\u201d吗？", text(confirm.getWindow().getDecorView(), R.id.message));
        confirm.findViewById(R.id.positiveButton).performClick();
        school.reply("{\"flag\":\"1\",\"msg\":\"\"}");
        String sent = SchoolServer.sent("oriHd_sqdrdszy", "doSqdrdszy_tj_hd");
        assertTrue(sent, sent.contains("zydm=Z2") && sent.contains("szy_fy=1") && sent.contains("jxjhbb=2020") && sent.contains("drds=2"));

        // The state is fetched again: the application is the only row.
        school.reply(String.format(STATUS, "1", "\"sq_zt\":\"0\",\"sq_szy_fy\":\"1\",\"sq_zymc\":\"金融学\",\"sq_yxbmc\":\"经济学院\",\"sq_jxjhbb\":\"2020\""));
        assertEquals("未审核", text(row(screen, R.id.dezylb_list, 1), R.id.dezylb_text_shzt));
        assertEquals("取消双专业毕业申请", text(row(screen, R.id.dezylb_list, 1), R.id.dezylb_text_qx));
    }

    @Test
    public void outsideTheApplicationPeriodTheSearchShowsTheServersNote() throws Exception {
        school = SchoolServer.as("STU");
        Activity screen = SchoolServer.open(SchoolServer.menu("sqdsbyzy_hd", "申请第三毕业专业"));
        school.reply(String.format(STATUS, "0", "\"sq_zt\":\"\""));
        assertTrue(SchoolServer.sent("oriHd_sqdrdszy", "getSqdrdszy_status_hd").contains("drds=3"));
        row(screen, R.id.dszylb_list, 0).findViewById(R.id.heart_text_js).performClick();
        assertEquals("非申请时间", ShadowToast.getTextOfLatestToast());
    }
}
