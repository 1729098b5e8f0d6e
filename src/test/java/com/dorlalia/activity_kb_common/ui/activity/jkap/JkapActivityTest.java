package com.dorlalia.activity_kb_common.ui.activity.jkap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorlalia.activity_kb_common.R;

import testing.SchoolServer;

/** 监考安排 (menu jkap, 教务 module before 1.16): a term's rounds and a round's invigilations. */
@RunWith(RobolectricTestRunner.class)
public class JkapActivityTest {
    private SchoolServer school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    @Test
    public void invigilation() throws Exception {
        school = SchoolServer.as("TEA");
        Intent menu = SchoolServer.menu("jkap", "监考安排");
        assertEquals(JkapActivity.class.getName(), menu.getComponent().getClassName());
        JkapActivity screen = SchoolServer.open(menu);
        school.replyAll("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"第二学期\",\"kslc\":[{\"lcdm\":\"L1\",\"lcmc\":\"期末考试\"}]}]}");
        assertEquals("第二学期", ((TextView) screen.findViewById(R.id.jkap_xnxq)).getText().toString());

        Spinner rounds = screen.findViewById(R.id.jkap_lc);
        rounds.getOnItemSelectedListener().onItemSelected(rounds, null, 1, 1);
        school.reply("[{\"kssj\":\"2024-06-20(周四)09:00-11:00\",\"lesson\":\"高等数学\",\"pc\":\"1\",\"kc\":\"A101\",\"ksrs\":\"60\",\"jklb\":\"主监考\",\"xzbj\":\"软件1班\",\"cddw\":\"信息学院\"}]");
        String sent = SchoolServer.sent("oriJkap", "kc");
        assertTrue(sent, sent.contains("xnxq=20231") && sent.contains("kslc=L1") && sent.contains("userid=tea1"));
        ListView list = screen.findViewById(R.id.jkap_banner);
        View row = SchoolServer.row(list, 0);
        assertEquals("高等数学", ((TextView) row.findViewById(R.id.jkap_kcmc)).getText().toString());
        assertEquals("信息学院", ((TextView) row.findViewById(R.id.jkap_cddw)).getText().toString());

        // A round without invigilations shows the empty page.
        rounds.getOnItemSelectedListener().onItemSelected(rounds, null, 1, 1);
        school.reply("[]");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.jkap_nodata).getVisibility());
    }
}
