package com.dorlalia.activity_kb_common.ui.activity.myddc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.School.menu;
import static testing.School.open;
import static testing.School.row;
import static testing.School.text;

import android.widget.ListView;

import java.util.Map;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.dorlalia.activity_kb_common.R;

import testing.School;
import testing.Screens;

/** 满意度调查 (menu myddc): the student's surveys in three states, one opened. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = School.Signer.class)
public class MyddcListActivityTest {

    @Test
    public void theSurveysOfEachStateAreAskedForAndOneOpens() throws Exception {
        School school = new School().asStudent().reply("studentlookwj", "{'list':[{'wjid':'M1','wjbt':'食堂满意度','flag':'1','dtflag':'0',"
                + "'fqbm':'后勤处','kssj':'2023-11-01','jssj':'2023-11-30'}]}");
        MyddcListActivity screen = open(menu("myddc", "满意度调查"));
        TreeSet<String> asked = new TreeSet<>();
        for (Map<String, String> sent : school.sent) {
            if ("studentlookwj".equals(sent.get("step"))) asked.add(sent.get("action") + "/" + sent.get("type"));
        }
        assertEquals("[myddc/0, myddc/1, myddc/2]", asked.toString());

        Screens.tap(screen, "提交答卷");
        MyddcXqActivity survey = open(School.next(screen));
        assertEquals("食堂满意度", text(survey.getWindow().getDecorView(), R.id.info_list_head));
        assertEquals("后勤处", text(row((ListView) survey.findViewById(R.id.info_list_view), 0), android.R.id.text2));
    }

    @Test
    public void noSurveysShowTheEmptyState() throws Exception {
        new School().asStudent().reply("studentlookwj", "{'list':[]}");
        MyddcListActivity screen = open(menu("myddc", "满意度调查"));
        assertTrue(screen.findViewById(R.id.scwd_nodata).isShown());
    }
}
