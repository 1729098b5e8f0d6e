package com.dorlalia.activity_kb_common.ui.activity.jkap;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/** 监考安排 (menu jkap, 教务 module before 1.16): a term's rounds and a round's invigilations. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class JkapActivityTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    @Test
    public void invigilation() throws Exception {
        school = MockSchool.teacher().inOrder();
        Intent menu = MockSchool.menu("jkap", "监考安排");
        assertEquals(JkapActivity.class.getName(), menu.getComponent().getClassName());
        JkapActivity screen = MockSchool.open(menu);
        school.answerAll("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"第二学期\",\"kslc\":[{\"lcdm\":\"L1\",\"lcmc\":\"期末考试\"}]}]}");
        assertEquals("第二学期", ((TextView) screen.findViewById(R.id.jkap_xnxq)).getText().toString());

        Spinner rounds = screen.findViewById(R.id.jkap_lc);
        rounds.getOnItemSelectedListener().onItemSelected(rounds, null, 1, 1);
        school.answer("[{\"kssj\":\"2024-06-20(周四)09:00-11:00\",\"lesson\":\"高等数学\",\"pc\":\"1\",\"kc\":\"A101\",\"ksrs\":\"60\",\"jklb\":\"主监考\",\"xzbj\":\"软件1班\",\"cddw\":\"信息学院\"}]");
        Map<String, String> sent = school.sent("oriJkap", "kc");
        assertEquals("20231|L1|tea1", sent.get("xnxq") + "|" + sent.get("kslc") + "|" + sent.get("userid"));
        ListView list = screen.findViewById(R.id.jkap_banner);
        View row = MockSchool.row(list, 0);
        assertEquals("高等数学", ((TextView) row.findViewById(R.id.jkap_kcmc)).getText().toString());
        assertEquals("信息学院", ((TextView) row.findViewById(R.id.jkap_cddw)).getText().toString());

        // A round without invigilations shows the empty page.
        rounds.getOnItemSelectedListener().onItemSelected(rounds, null, 1, 1);
        school.answer("[]");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.jkap_nodata).getVisibility());
    }

    /** Rounds without invigilations picked in turn leave one empty page. */
    @Test
    public void emptyRoundsInTurnLeaveOneEmptyPage() throws Exception {
        school = MockSchool.teacher().inOrder();
        JkapActivity screen = MockSchool.open(MockSchool.menu("jkap", "监考安排"));
        school.answerAll("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"第二学期\",\"kslc\":[{\"lcdm\":\"L1\",\"lcmc\":\"期末考试\"},{\"lcdm\":\"L2\",\"lcmc\":\"补考\"}]}]}");
        Spinner rounds = screen.findViewById(R.id.jkap_lc);
        rounds.getOnItemSelectedListener().onItemSelected(rounds, null, 1, 1);
        school.answer("[]");
        rounds.getOnItemSelectedListener().onItemSelected(rounds, null, 2, 2);
        school.answer("[]");
        assertEquals(1, ((android.view.ViewGroup) screen.findViewById(R.id.jkap_nodata)).getChildCount());
    }
}
