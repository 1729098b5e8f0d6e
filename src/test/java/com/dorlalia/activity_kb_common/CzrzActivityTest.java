package com.dorlalia.activity_kb_common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.me.MeFragment;
import testing.MockSchool;

/** The me tab's diagnostic rows (the tab keeps them hidden): the operation log and the direct request test. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class CzrzActivityTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    /** Each answered request is logged for the user; the log lists the me tab's own query, and 清除 empties it. */
    @Test
    public void oplogListsTheRequestsAndClears() throws Exception {
        school = MockSchool.student().reply("hf_unread", "{\"unreadSize\":\"2\"}");
        MeFragment me = MockSchool.tab(R.id.nav_item_me);
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.bzfk_new).getVisibility());
        me.getView().findViewById(R.id.czrz_layout).performClick();
        CzrzActivity screen = MockSchool.open(MockSchool.next(me.getActivity()));
        ListView log = screen.findViewById(R.id.mylist);
        View row = null;
        for (int i = 0; i < MockSchool.count(log); i++) {
            View r = MockSchool.row(log, i);
            if ("hf_unread".equals(((TextView) r.findViewById(R.id.step)).getText().toString())) row = r;
        }
        assertEquals("oriHelpFk", ((TextView) row.findViewById(R.id.action)).getText().toString());
        assertEquals("线上数据", ((TextView) row.findViewById(R.id.sfhc)).getText().toString());
        assertEquals("10001_stu1", ((TextView) row.findViewById(R.id.userid)).getText().toString());

        screen.findViewById(R.id.cleanrz).performClick();
        assertEquals(0, MockSchool.count(log));
    }

    /** 直连测试: the typed server, method and parameters go out as a request; its reply is shown. */
    @Test
    public void directTestSendsTheTypedRequest() throws Exception {
        school = MockSchool.student().reply("mycourseschedule.action", "{\"kb\":[]}");
        MeFragment me = MockSchool.tab(R.id.nav_item_me);
        me.getView().findViewById(R.id.zlcs_layout).performClick();
        ZlcsActivity screen = MockSchool.open(MockSchool.next(me.getActivity()));
        ((TextView) screen.findViewById(R.id.xxdm_value)).setText("10001");
        ((TextView) screen.findViewById(R.id.url_value)).setText(school.server.url("/direct").toString());
        ((TextView) screen.findViewById(R.id.ff_value)).setText("mycourseschedule");
        ((TextView) screen.findViewById(R.id.zh_value)).setText("2024001");
        assertTrue(((TextView) screen.findViewById(R.id.cs_value)).getText().toString().endsWith("&userid=2024001"));

        screen.findViewById(R.id.scsj).performClick();
        MockSchool.settle();
        assertEquals("/direct/wap/mycourseschedule.action", school.sent("mycourseschedule.action").get("path"));
        assertEquals("{\"kb\":[]}", ShadowToast.getTextOfLatestToast());
    }
}
