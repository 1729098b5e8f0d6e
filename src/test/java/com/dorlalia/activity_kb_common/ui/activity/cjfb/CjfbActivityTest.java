package com.dorlalia.activity_kb_common.ui.activity.cjfb;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.text;

import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/** 成绩分布 (menu cjfb): the grade levels, and a level's courses. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class CjfbActivityTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    @Test
    public void levelsAndTheCoursesOfOne() throws Exception {
        school = MockSchool.student().inOrder();
        CjfbActivity screen = MockSchool.open(MockSchool.menu("cjfb", "成绩分布"));
        school.answer("{\"resultSet\":[{\"dj\":\"优秀\",\"sl\":\"4\",\"bfb\":\"33.3%\"},{\"dj\":\"良好\",\"sl\":\"5\",\"bfb\":\"41.7%\"}]}");
        assertEquals("stu1", school.sent("cjfb", "getCjfb").get("xh"));
        LinearLayout bands = screen.findViewById(R.id.cjfb_bands);
        assertEquals("等级", text(bands.getChildAt(0), R.id.cj_option_text_dj));
        assertEquals("良好|5|41.7%", text(bands.getChildAt(2), R.id.cj_option_text_dj) + "|" + text(bands.getChildAt(2), R.id.cj_option_text_hj)
                + "|" + text(bands.getChildAt(2), R.id.cj_option_text_bfb));

        bands.getChildAt(2).findViewById(R.id.xf_option_layout).performClick();
        school.answer("{\"resultSet\":[{\"xnxq\":\"2023-2024-1\",\"kcmc\":\"大学英语\",\"xf\":\"4\",\"cj\":\"85\"}]}");
        assertEquals("良好", school.sent("cjfb", "getCjfbXq").get("dj"));
        assertEquals("良好的课程", text(screen, R.id.cjfb_dj_title));
        assertEquals("大学英语|85", text(MockSchool.row(screen, R.id.cjfb_list, 0), R.id.cjfb_text_kcmc) + "|"
                + text(MockSchool.row(screen, R.id.cjfb_list, 0), R.id.cjfb_text_cj));
    }
}
