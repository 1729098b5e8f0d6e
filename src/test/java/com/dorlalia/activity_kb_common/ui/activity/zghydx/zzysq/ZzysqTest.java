package com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.row;
import static testing.MockSchool.text;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/**
 * 申请课程替代 (menu sqkctd_hd). The menu's screen lists the studied courses by a request the code does not
 * name, so it shows its title and the empty state; 我的申请 (WdsqActivity) is opened by no screen of the
 * tree and is tested by its own Intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class ZzysqTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    @Test
    public void courseSubstituteMenuShowsTheEmptyState() throws Exception {
        school = MockSchool.student().inOrder();
        Activity screen = MockSchool.open(MockSchool.menu("sqkctd_hd", "申请课程替代"));
        assertEquals("申请课程替代", text(screen, R.id.Titletext));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.info_list_empty).getVisibility());
    }

    @Test
    public void myCourseSubstituteApplicationsAndWithdraw() throws Exception {
        school = MockSchool.student().inOrder();
        Activity mine = Robolectric.buildActivity(WdsqActivity.class, new Intent(RuntimeEnvironment.getApplication(), WdsqActivity.class)).setup().get();
        school.answer("{\"resultset\":[{\"rid\":\"R1\",\"shzt\":\"0\",\"shztmc\":\"待审核\",\"ntdkclist\":[],\"xdkclist\":[]}]}");
        View application = row(mine, R.id.wdsq_list, 0);
        assertEquals("待审核", text(application, R.id.wdsq_text_shzt));
        application.findViewById(R.id.wdsq_text_qx).performClick();
        MockSchool.dialogWith(R.id.positiveButton).findViewById(R.id.positiveButton).performClick();
        school.answer("{\"flag\":\"0\",\"msg\":\"已进入审核\"}");
        assertEquals("R1", school.sent("oriHd_kctd", "getKctd_qxsq_hd").get("rid"));
        assertEquals("已进入审核", ShadowToast.getTextOfLatestToast());
    }
}
