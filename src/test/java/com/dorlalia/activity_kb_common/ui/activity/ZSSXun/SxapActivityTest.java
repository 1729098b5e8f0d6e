package com.dorlalia.activity_kb_common.ui.activity.ZSSXun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.MockSchool;

/** Practical training arrangement (实训安排, ZSSXun): a week grid by term. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class SxapActivityTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    @Test
    public void trainingArrangementShowsTheWeekOfATermAndAnEarlierOne() throws Exception {
        school = MockSchool.student()
                .reply("xnxq", "{\"xnxq\":[{\"dm\":\"2024-2025-2\",\"mc\":\"2024-2025学年第二学期\"},{\"dm\":\"2024-2025-1\",\"mc\":\"2024-2025学年第一学期\"}]}")
                .reply("detail", "{\"resultSet\":{\"tianshu\":\"2\",\"sxap\":[{\"sjqj\":\"上午\",\"jc\":[{\"jcmc\":\"1\",\"znr\":[{\"tnr\":\"车工实训\"},{\"tnr\":\"\"}]}]}]}}",
                        "{\"resultSet\":{\"tianshu\":\"1\",\"sxap\":[{\"sjqj\":\"下午\",\"jc\":[{\"jcmc\":\"5\",\"znr\":[{\"tnr\":\"钳工实训\"}]}]}]}}");
        SxapActivity screen = MockSchool.open(MockSchool.menu("sxu_sxap", "实训安排"));
        assertEquals("2024-2025-2|stu1", school.sent("detail").get("xnxq") + "|" + school.sent("detail").get("usercode"));
        assertEquals("2024-2025学年第二学期", ((TextView) screen.findViewById(R.id.sxap_xnxq_text)).getText().toString());
        List<String> grid = MockSchool.texts(screen.findViewById(R.id.sxap_container));
        assertTrue(grid.toString(), grid.containsAll(java.util.Arrays.asList("星期一", "星期二", "上\n午", "车工实训")));

        screen.findViewById(R.id.sxap_xnxq_next).performClick();
        assertEquals("没有更多的数据了", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.sxap_xnxq_pre).performClick();
        MockSchool.settle();
        assertEquals("2024-2025-1", school.sent("detail").get("xnxq"));
        grid = MockSchool.texts(screen.findViewById(R.id.sxap_container));
        assertTrue(grid.toString(), grid.contains("钳工实训") && !grid.contains("车工实训") && !grid.contains("星期二"));
    }

    /** The previous-term arrow before the terms are in does nothing; a term with data hides the last term's no-data view. */
    @Test
    public void trainingArrangementWaitsForTheTermsAndHidesTheNoDataViewAgain() throws Exception {
        school = MockSchool.student().inOrder().reply("detail", "{}",
                "{\"resultSet\":{\"tianshu\":\"1\",\"sxap\":[{\"sjqj\":\"下午\",\"jc\":[{\"jcmc\":\"5\",\"znr\":[{\"tnr\":\"钳工实训\"}]}]}]}}");
        SxapActivity screen = MockSchool.open(MockSchool.menu("sxu_sxap", "实训安排"));
        screen.findViewById(R.id.sxap_xnxq_pre).performClick();
        school.answer("{\"xnxq\":[{\"dm\":\"2024-2025-2\",\"mc\":\"2024-2025学年第二学期\"},{\"dm\":\"2024-2025-1\",\"mc\":\"2024-2025学年第一学期\"}]}");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sxap_nodata).getVisibility());

        MockSchool.click(screen.findViewById(R.id.sxap_xnxq_pre));
        assertEquals(View.GONE, screen.findViewById(R.id.sxap_nodata).getVisibility());
        assertTrue(MockSchool.texts(screen.findViewById(R.id.sxap_container)).contains("钳工实训"));
    }
}
