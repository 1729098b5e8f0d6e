package com.dorlalia.activity_kb_common.ui.activity.knjzyxk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static testing.MockSchool.row;
import static testing.MockSchool.text;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/**
 * 跨年级专业选课: the filter screen (opened by no screen of the tree, so by its own Intent), its search
 * (oriZxbx/bxlist), the course list and the application screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class StuKnjzySxActivityTest {
    private MockSchool school;

    /** The grade, college and major lists the filter screens ask for as they open. */
    private static final String[] FILTERS = {"{\"resultSet\":[{\"nj\":\"2022\"}]}",
            "{\"resultSet\":[{\"dm\":\"01\",\"mc\":\"经济学院\"}]}", "{\"resultSet\":[]}"};

    private Activity open(Class<? extends Activity> screen, String... replies) throws Exception {
        Activity filter = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        for (String reply : replies) {
            school.answer(reply);
        }
        return filter;
    }

    /** Picks 本科, 2022 and 经济学院. */
    private static void pickLevelGradeAndCollege(Activity filter) {
        int[] pickers = {R.id.kxcc_lay, R.id.nj_lay, R.id.yx_lay};
        for (int i = 0; i < 3; i++) {
            MockSchool.click(filter.findViewById(pickers[i]));
            MockSchool.pickFilter(filter, i == 0 ? 2 : 0);
            MockSchool.settle(); // ButterKnife takes one click per frame
        }
    }

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    @Test
    public void crossGradeCourseSearchAndApply() throws Exception {
        school = MockSchool.student().inOrder();
        Activity filter = open(StuKnjzySxActivity.class, FILTERS);

        filter.findViewById(R.id.login_tv).performClick();
        school.answer("{\"resultset\":[]}");
        assertEquals("当前检索条件暂无课程信息", MockSchool.dialogMessage());

        filter.findViewById(R.id.login_tv).performClick();
        school.answer("{\"resultset\":[{\"kc\":\"[0122]宏观经济学\",\"xf\":\"2.0\",\"cddw\":\"经济与贸易学院\",\"skbjdm\":\"0122-001\",\"shzt\":\"0\","
                + "\"xkrssx\":\"60\",\"xkrs\":\"10\",\"rkjs\":\"张明远\"}]}");
        assertNotNull(school.sent("oriZxbx", "bxlist").get("xh"));
        Activity list = MockSchool.open(MockSchool.next(filter));
        assertEquals("[0122]宏观经济学", text(row(list, R.id.knjxk_list, 0), R.id.knjzy_text_kcmc));
        row(list, R.id.knjxk_list, 0).findViewById(R.id.knjzy_button_sq).performClick();
        Intent apply = MockSchool.next(list);
        assertEquals(StuKnjxkSqActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("选课申请", text(MockSchool.open(apply), R.id.Titletext));
    }

    @Test
    public void theSearchSendsTheChosenFiltersAndTypedText() throws Exception {
        school = MockSchool.student().inOrder();
        Activity filter = open(StuKnjzySxActivity.class, FILTERS);
        pickLevelGradeAndCollege(filter);
        ((android.widget.EditText) filter.findViewById(R.id.js)).setText("张明远");
        ((android.widget.EditText) filter.findViewById(R.id.kc)).setText("经济学");
        filter.findViewById(R.id.login_tv).performClick();
        school.answer("{\"resultset\":[]}");
        java.util.Map<String, String> sent = school.sent("oriZxbx", "bxlist");
        assertEquals("2|2022|01|张明远|经济学", sent.get("kxcc") + "|" + sent.get("nj") + "|" + sent.get("yx") + "|" + sent.get("js") + "|" + sent.get("kc"));
    }

    @Test
    public void theTeachersSearchSendsTheChosenFiltersAndShowsTheReply() throws Exception {
        school = MockSchool.teacher().inOrder();
        Activity filter = open(TeaKnjzyShActivity.class, FILTERS);
        pickLevelGradeAndCollege(filter);
        filter.findViewById(R.id.login_tv).performClick();
        school.answer("{\"resultset\":[]}");
        java.util.Map<String, String> sent = school.sent("oriZxbx", "bxlist");
        assertEquals("2|2022|01|当前检索条件暂无课程信息", sent.get("kxcc") + "|" + sent.get("nj") + "|" + sent.get("yx") + "|" + MockSchool.dialogMessage());
    }

    @Test
    public void aMajorCanBePicked() throws Exception {
        school = MockSchool.student().inOrder();
        Activity filter = open(StuKnjzySxActivity.class, "{\"resultSet\":[]}", "{\"resultSet\":[]}",
                "{\"resultSet\":[{\"dm\":\"0801\",\"mc\":\"软件工程\"}]}");
        MockSchool.click(filter.findViewById(R.id.zy_lay));
        MockSchool.pickFilter(filter, 0);
        assertEquals("软件工程", text(filter, R.id.zy));
    }
}
