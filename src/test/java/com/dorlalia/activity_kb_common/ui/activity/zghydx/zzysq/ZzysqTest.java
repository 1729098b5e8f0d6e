package com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.SchoolServer.row;
import static testing.SchoolServer.text;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import testing.SchoolServer;

/**
 * 申请课程替代 (menu sqkctd_hd). The menu's screen lists the studied courses by a request the code does not
 * name, so it shows its title and the empty state; 我的申请 (WdsqActivity) is opened by no screen of the
 * tree and is tested by its own Intent.
 */
@RunWith(RobolectricTestRunner.class)
public class ZzysqTest {
    private SchoolServer school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    @Test
    public void courseSubstituteMenuShowsTheEmptyState() throws Exception {
        school = SchoolServer.as("STU");
        Activity screen = SchoolServer.open(SchoolServer.menu("sqkctd_hd", "申请课程替代"));
        assertEquals("申请课程替代", text(screen, R.id.Titletext));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.info_list_empty).getVisibility());
    }

    @Test
    public void myCourseSubstituteApplicationsAndWithdraw() throws Exception {
        school = SchoolServer.as("STU");
        Activity mine = Robolectric.buildActivity(WdsqActivity.class, new Intent(RuntimeEnvironment.getApplication(), WdsqActivity.class)).setup().get();
        school.reply("{\"resultset\":[{\"rid\":\"R1\",\"shzt\":\"0\",\"shztmc\":\"待审核\",\"ntdkclist\":[],\"xdkclist\":[]}]}");
        View application = row(mine, R.id.wdsq_list, 0);
        assertEquals("待审核", text(application, R.id.wdsq_text_shzt));
        application.findViewById(R.id.wdsq_text_qx).performClick();
        SchoolServer.dialogWith(R.id.positiveButton).findViewById(R.id.positiveButton).performClick();
        school.reply("{\"flag\":\"0\",\"msg\":\"已进入审核\"}");
        assertTrue(SchoolServer.sent("oriHd_kctd", "getKctd_qxsq_hd").contains("rid=R1"));
        assertEquals("已进入审核", ShadowToast.getTextOfLatestToast());
    }
}
