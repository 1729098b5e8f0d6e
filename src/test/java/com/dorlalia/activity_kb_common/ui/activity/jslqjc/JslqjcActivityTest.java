package com.dorlalia.activity_kb_common.ui.activity.jslqjc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.MockSchool;

/** Teacher textbook receipts (教师领取教材): one row per textbook of each term. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class JslqjcActivityTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    @Test
    public void textbookReceiptListsEachTermsTextbooks() throws Exception {
        String book = "{\"jcdm\":\"J%d\",\"jcmc\":\"教材%d\",\"isbn\":\"978-%d\",\"bb\":\"2\",\"bk\":\"16\",\"zz\":\"张\",\"dj\":\"35.0\",\"cbny\":\"2020\",\"sl\":\"1\",\"lqrq\":\"2024-02-20\"}";
        school = MockSchool.teacher().reply("getJslqjcxx", "{\"resultset\":[{\"xnxqdm\":\"20241\",\"xnxqmc\":\"2024-2025第一学期\",\"jcset\":["
                + String.format(book, 1, 1, 1) + "," + String.format(book, 2, 2, 2) + "]}]}");
        JslqjcActivity screen = MockSchool.open(MockSchool.menu("jslqjc", "教师领取教材"));
        ListView list = screen.findViewById(R.id.jslqjc_list);
        assertEquals(2, MockSchool.count(list));
        assertTrue(MockSchool.texts(MockSchool.row(list, 1)).contains("[J2]教材2"));
        assertTrue(MockSchool.texts(MockSchool.row(list, 0)).contains("978-1"));
    }
}
