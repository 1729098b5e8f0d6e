package com.dorlalia.activity_kb_common.ui.activity.jkapNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import storage.LocalStore;
import testing.SchoolServer;

/** 监考安排 v2 (menu jkap, 教务 module 1.16 on): pending and per-term tabs, own entries, the reminder. */
@RunWith(RobolectricTestRunner.class)
public class JkapNewActivityTest {
    private SchoolServer school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static final String SYS = "{\"kssj\":\"2030-06-20(周四)09:00-11:00\",\"kcmc\":\"高等数学\",\"ksdd\":\"A101\",\"kslc\":\"期末\",\"kspc\":\"1\",\"ksrs\":\"60\","
            + "\"jklb\":\"主监考\",\"ksbj\":\"软件1班\",\"xnxq\":\"20231\",\"xnxqname\":\"第二学期\"}";
    private static final String OWN = "{\"dm\":\"J5\",\"kcmc\":\"四级监考\",\"kssjqs\":\"2030-06-15(周六)09:00\",\"kssjjs\":\"2030-06-15(周六)11:20\","
            + "\"ksdd\":\"B201\",\"xnxq\":\"20231\",\"xnxqname\":\"第二学期\",\"memo\":\"带准考证\"}";

    private JkapNewActivity open() throws Exception {
        school = SchoolServer.as("TEA");
        SchoolServer.jwModule("01", "1.16");
        JkapNewActivity screen = SchoolServer.open(SchoolServer.menu("jkap", "监考安排"));
        school.replyAll("{\"result\":[{\"dm\":\"20231\",\"mc\":\"第二学期\"},{\"dm\":\"20230\",\"mc\":\"第一学期\"}]}");
        school.reply("{\"sys\":{\"result\":[" + SYS + "]},\"customer\":{\"result\":[" + OWN + "]}}");
        return screen;
    }

    private static ListView list(JkapNewActivity screen, int tab) {
        Fragment page = (Fragment) ((ViewPager) screen.findViewById(R.id.jkap_vp)).getAdapter().instantiateItem((ViewGroup) screen.findViewById(R.id.jkap_vp), tab);
        return page.getView().findViewById(R.id.jkap_new_lv);
    }

    @Test
    public void invigilationNew() throws Exception {
        JkapNewActivity screen = open();
        XTabLayout tabs = screen.findViewById(R.id.jkap_tablayout);
        assertEquals("待监考(2)", tabs.getTabAt(0).getText().toString());
        assertEquals("第一学期", tabs.getTabAt(2).getText().toString());
        // Own entries first (sorted by start), each with its edit button.
        ListView pending = list(screen, 0);
        assertEquals(2, pending.getAdapter().getCount());
        View own = SchoolServer.row(pending, 0);
        assertEquals("四级监考", ((TextView) own.findViewById(R.id.adapter_jkapnew_kcmc)).getText().toString());
        own.findViewById(R.id.jkap_bj).performClick();
        Intent edit = SchoolServer.next(screen);
        assertEquals("J5", edit.getStringExtra("dm"));
        assertEquals("带准考证", edit.getStringExtra("memo"));

        // A term's tab asks that term's invigilations.
        ((ViewPager) screen.findViewById(R.id.jkap_vp)).setCurrentItem(1);
        school.reply("{\"sys\":{\"result\":[" + SYS + "]},\"customer\":{\"result\":[]}}");
        assertTrue(SchoolServer.sent("oriJkap", "getSysCustomerByXnxq").contains("xnxq=20231"));
        assertEquals(1, list(screen, 1).getAdapter().getCount());

        // The reminder lead time is kept where the home page's reminder reads it.
        screen.mainNotice.performClick();
        Intent reminder = SchoolServer.next(screen);
        assertEquals("jkap", reminder.getStringExtra("flag"));
        JkapTxszActivity choosing = SchoolServer.open(reminder);
        choosing.findViewById(R.id.tx_4).performClick();
        shadowOf(screen).receiveResult(reminder, shadowOf(choosing).getResultCode(), shadowOf(choosing).getResultIntent());
        assertEquals("4", new LocalStore(RuntimeEnvironment.getApplication()).getJktxsj());
    }

    @Test
    public void anOwnEntryIsSavedAndAnEmptyOneIsNot() throws Exception {
        JkapNewActivity screen = open();
        SchoolServer.row(list(screen, 0), 0).findViewById(R.id.jkap_bj).performClick();
        JkapAddActivity form = SchoolServer.open(SchoolServer.next(screen));
        school.reply("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"第二学期\"}]}");
        form.imgRight.performClick();
        school.reply("{\"state\":\"1\"}");
        String sent = SchoolServer.sent("oriJkap", "addCustomer");
        assertTrue(sent, sent.contains("dm=J5") && sent.contains("xnxq=20231"));
        assertTrue(form.isFinishing());

        screen.mainNotice_one.performClick();
        // The terms come from the reply kept a moment ago.
        JkapAddActivity adding = SchoolServer.open(SchoolServer.next(screen));
        int before = school.server.getRequestCount();
        adding.imgRight.performClick();
        assertEquals("还有必填项未填写内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, school.server.getRequestCount());
    }
}
