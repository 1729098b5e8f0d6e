package com.dorlalia.activity_kb_common.ui.activity.ynzd;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.MockSchool;

/**
 * Difficulty guidance (疑难指导) of a lesson. Nothing in the tree opens YnzdActivity, so it is opened
 * by its own Intent with the extras it reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class YnzdActivityTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    @Test
    public void difficultyGuidanceListsTheLessonsRecordsAndOpensThePostForm() throws Exception {
        school = MockSchool.teacher().reply("getYnzdList", "{\"DATA\":[{\"fbrxm\":\"王老师\",\"jsxb\":\"女\",\"nr\":\"第三章习题讲解\",\"skbjdm\":\"b1\",\"zbdm\":\"z1\","
                + "\"likecount\":\"2\",\"filecount\":\"0\",\"kcdm\":\"K01\",\"xnxq\":\"20241\",\"skbjmc\":\"软件2101\",\"fbrgh\":\"T01\",\"fbsj\":\"2024-03-01 10:00\",\"kcmc\":\"高等数学\"}]}");
        YnzdActivity screen = MockSchool.open(YnzdActivity.class, "xnxq", "20241", "kcdm", "K01", "kcmc", "高等数学",
                "skbjdm", "b1", "skbjmc", "软件2101", "jsgh", "T01");
        assertEquals("K01", school.sent("getYnzdList").get("kcdm"));
        assertEquals("T01", school.sent("getYnzdList").get("fbrgh"));
        ListView list = screen.findViewById(R.id.wdfk_lv);
        assertEquals(1, MockSchool.count(list));
        assertEquals("第三章习题讲解", ((TextView) MockSchool.row(list, 0).findViewById(R.id.ynzd_item_nr)).getText().toString());

        screen.findViewById(R.id.title_imgv_right_icon).performClick();
        Intent post = MockSchool.next(screen);
        assertEquals(YnzdtjActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("b1", post.getStringExtra("skbjdm"));
    }
}
