package com.dorlalia.activity_kb_common.ui.activity.myddc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.MockSchool.menu;
import static testing.MockSchool.open;
import static testing.MockSchool.row;
import static testing.MockSchool.text;
import static testing.MockSchool.json;

import android.widget.AbsListView;
import android.widget.ListView;

import java.util.Map;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/** 满意度调查 (menu myddc): the student's surveys in three states, one opened. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class MyddcListActivityTest {

    @Test
    public void theSurveysOfEachStateAreAskedForAndOneOpens() throws Exception {
        MockSchool school = MockSchool.student().reply("studentlookwj", json("{'list':[{'wjid':'M1','wjbt':'食堂满意度','flag':'1','dtflag':'0',"
                + "'fqbm':'后勤处','kssj':'2023-11-01','jssj':'2023-11-30'}]}"));
        MyddcListActivity screen = open(menu("myddc", "满意度调查"));
        TreeSet<String> asked = new TreeSet<>();
        for (Map<String, String> sent : school.sent) {
            if ("studentlookwj".equals(sent.get("step"))) asked.add(sent.get("action") + "/" + sent.get("type"));
        }
        assertEquals("[myddc/0, myddc/1, myddc/2]", asked.toString());

        MockSchool.tap(screen, "提交答卷");
        MyddcXqActivity survey = open(MockSchool.next(screen));
        assertEquals("食堂满意度", text(survey.getWindow().getDecorView(), R.id.info_list_head));
        assertEquals("后勤处", text(row((ListView) survey.findViewById(R.id.info_list_view), 0), android.R.id.text2));
    }

    @Test
    public void noSurveysShowTheEmptyState() throws Exception {
        MockSchool.student().reply("studentlookwj", json("{'list':[]}"));
        MyddcListActivity screen = open(menu("myddc", "满意度调查"));
        assertTrue(screen.findViewById(R.id.scwd_nodata).isShown());
    }

    @Test
    public void aFailedNextPageKeepsTheSurveysShown() throws Exception {
        StringBuilder page = new StringBuilder("{'list':[");
        for (int i = 0; i < 20; i++) {
            page.append(i == 0 ? "" : ",").append("{'wjid':'M").append(i).append("','wjbt':'调查").append(i).append("','flag':'1','dtflag':'0'}");
        }
        String full = json(page.append("]}").toString());
        MockSchool school = MockSchool.student().reply("studentlookwj", full, full, full, "系统繁忙");
        MyddcListActivity screen = open(menu("myddc", "满意度调查"));
        ListView list = screen.findViewById(R.id.listview1);
        assertEquals(20, MockSchool.count(list));

        // the footer comes into view and scrolling stops: 进行中 asks for page 2, which fails
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        scroll.onScroll(list, 0, 21, 21);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        MockSchool.settle();
        assertEquals("2", school.sent("studentlookwj").get("page"));
        assertTrue(list.isShown());
        assertEquals(20, MockSchool.count(list));
    }
}
