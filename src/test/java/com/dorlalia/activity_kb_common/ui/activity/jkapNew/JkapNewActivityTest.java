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

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import storage.LocalStore;
import testing.MockSchool;

/** 监考安排 v2 (menu jkap, 教务 module 1.16 on): pending and per-term tabs, own entries, the reminder. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class JkapNewActivityTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static final String SYS = "{\"kssj\":\"2030-06-20(周四)09:00-11:00\",\"kcmc\":\"高等数学\",\"ksdd\":\"A101\",\"kslc\":\"期末\",\"kspc\":\"1\",\"ksrs\":\"60\","
            + "\"jklb\":\"主监考\",\"ksbj\":\"软件1班\",\"xnxq\":\"20231\",\"xnxqname\":\"第二学期\"}";
    private static final String OWN = "{\"dm\":\"J5\",\"kcmc\":\"四级监考\",\"kssjqs\":\"2030-06-15(周六)09:00\",\"kssjjs\":\"2030-06-15(周六)11:20\","
            + "\"ksdd\":\"B201\",\"xnxq\":\"20231\",\"xnxqname\":\"第二学期\",\"memo\":\"带准考证\"}";

    private JkapNewActivity open() throws Exception {
        school = MockSchool.teacher().inOrder();
        MockSchool.jwModule("01", "1.16");
        JkapNewActivity screen = MockSchool.open(MockSchool.menu("jkap", "监考安排"));
        school.answerAll("{\"result\":[{\"dm\":\"20231\",\"mc\":\"第二学期\"},{\"dm\":\"20230\",\"mc\":\"第一学期\"}]}");
        school.answer("{\"sys\":{\"result\":[" + SYS + "]},\"customer\":{\"result\":[" + OWN + "]}}");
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
        View own = MockSchool.row(pending, 0);
        assertEquals("四级监考", ((TextView) own.findViewById(R.id.adapter_jkapnew_kcmc)).getText().toString());
        own.findViewById(R.id.jkap_bj).performClick();
        Intent edit = MockSchool.next(screen);
        assertEquals("J5", edit.getStringExtra("dm"));
        assertEquals("带准考证", edit.getStringExtra("memo"));

        // A term's tab asks that term's invigilations.
        ((ViewPager) screen.findViewById(R.id.jkap_vp)).setCurrentItem(1);
        school.answer("{\"sys\":{\"result\":[" + SYS + "]},\"customer\":{\"result\":[]}}");
        assertEquals("20231", school.sent("oriJkap", "getSysCustomerByXnxq").get("xnxq"));
        assertEquals(1, list(screen, 1).getAdapter().getCount());

        // The reminder lead time is kept where the home page's reminder reads it.
        screen.mainNotice.performClick();
        Intent reminder = MockSchool.next(screen);
        assertEquals("jkap", reminder.getStringExtra("flag"));
        JkapTxszActivity choosing = MockSchool.open(reminder);
        choosing.findViewById(R.id.tx_4).performClick();
        shadowOf(screen).receiveResult(reminder, shadowOf(choosing).getResultCode(), shadowOf(choosing).getResultIntent());
        assertEquals("4", new LocalStore(RuntimeEnvironment.getApplication()).getJktxsj());
    }

    @Test
    public void anOwnEntryIsSavedAndAnEmptyOneIsNot() throws Exception {
        JkapNewActivity screen = open();
        MockSchool.row(list(screen, 0), 0).findViewById(R.id.jkap_bj).performClick();
        JkapAddActivity form = MockSchool.open(MockSchool.next(screen));
        school.answer("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"第二学期\"}]}");
        form.imgRight.performClick();
        school.answer("{\"state\":\"1\"}");
        Map<String, String> sent = school.sent("oriJkap", "addCustomer");
        assertEquals("J5|20231", sent.get("dm") + "|" + sent.get("xnxq"));
        assertTrue(form.isFinishing());

        screen.mainNotice_one.performClick();
        // The terms come from the reply kept a moment ago.
        JkapAddActivity adding = MockSchool.open(MockSchool.next(screen));
        int before = school.server.getRequestCount();
        adding.imgRight.performClick();
        assertEquals("还有必填项未填写内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, school.server.getRequestCount());
    }
}
