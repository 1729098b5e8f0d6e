package com.dorlalia.activity_kb_common.ui.activity.ksap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dorlalia.activity_kb_common.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import storage.LocalStore;
import testing.SchoolServer;

import static org.robolectric.Shadows.shadowOf;

/** 考试安排 (menu ksap, 教务 module before 1.16): a term's exam rounds, a round's exams ordered by state, the reminder time. */
@RunWith(RobolectricTestRunner.class)
public class KsapActivityTest {
    private SchoolServer school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    /** An exam's kssj as the server writes it, days from today. */
    private static String kssj(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + "(周一)09:00-11:00";
    }

    private static String exam(String kcmc, int days) {
        return "{\"kcmc\":\"" + kcmc + "\",\"khfs\":\"闭卷\",\"ksdd\":\"A101\",\"kssj\":\"" + kssj(days) + "\",\"lb\":\"期末\",\"xf\":\"3\",\"zwh\":\"12\"}";
    }

    @Test
    public void examSchedule() throws Exception {
        school = SchoolServer.as("STU");
        Intent menu = SchoolServer.menu("ksap", "考试安排");
        assertEquals(KsapActivity.class.getName(), menu.getComponent().getClassName());
        KsapActivity screen = SchoolServer.open(menu);
        school.replyAll("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"第二学期\",\"kslc\":[{\"lcdm\":\"L1\",\"lcmc\":\"期末考试\"}]}]}");
        assertEquals("第二学期", ((TextView) screen.findViewById(R.id.ksap_xnxq)).getText().toString());

        Spinner rounds = screen.findViewById(R.id.ksap_lc);
        assertEquals(2, rounds.getAdapter().getCount());
        rounds.getOnItemSelectedListener().onItemSelected(rounds, null, 1, 1);
        school.reply("{\"ksap\":[" + exam("高等数学", -3) + "," + exam("大学英语", 5) + "," + exam("线性代数", 2) + "]}");
        String sent = SchoolServer.sent("oriKsap", "detail");
        assertTrue(sent, sent.contains("xnxq=20231") && sent.contains("kslc=L1"));
        // Exams to come first, the nearest first, then those finished.
        ListView exams = screen.findViewById(R.id.ksap_list);
        assertEquals(3, exams.getAdapter().getCount());
        View first = SchoolServer.row(exams, 0);
        assertEquals("线性代数", ((TextView) first.findViewById(R.id.ksap_kskm)).getText().toString());
        assertEquals("还剩2天", ((TextView) first.findViewById(R.id.ksap_djs)).getText().toString());
        assertEquals("已结束", ((TextView) SchoolServer.row(exams, 2).findViewById(R.id.ksap_djs)).getText().toString());

        // The reminder: the title-bar menu's item opens the choice, whose answer is kept.
        screen.imgRight.performClick();
        View item = ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        item.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        Intent reminder = SchoolServer.next(screen);
        assertEquals(KsapTxsjActivity.class.getName(), reminder.getComponent().getClassName());
        KsapTxsjActivity choosing = SchoolServer.open(reminder);
        choosing.findViewById(R.id.tx_1).performClick();
        assertTrue(choosing.isFinishing());
        shadowOf(screen).receiveResult(reminder, shadowOf(choosing).getResultCode(), shadowOf(choosing).getResultIntent());
        assertEquals("1", new LocalStore(RuntimeEnvironment.getApplication()).getTxxs());

        // Opened again, the choice shows its mark.
        KsapTxsjActivity again = SchoolServer.open(reminder);
        assertEquals(View.VISIBLE, ((ViewGroup) again.findViewById(R.id.tx_1)).getChildAt(1).getVisibility());
        assertEquals(View.INVISIBLE, ((ViewGroup) again.findViewById(R.id.tx_0)).getChildAt(1).getVisibility());
    }
}
