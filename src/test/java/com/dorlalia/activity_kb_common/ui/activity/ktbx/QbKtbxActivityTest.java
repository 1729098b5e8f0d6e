package com.dorlalia.activity_kb_common.ui.activity.ktbx;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.text;

import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/** 课堂表现 (menu ktbx): the student's records of every course, grouped by kind. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class QbKtbxActivityTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    @Test
    public void everyCourseWithItsRecords() throws Exception {
        school = MockSchool.student().inOrder();
        QbKtbxActivity screen = MockSchool.open(MockSchool.menu("ktbx", "课堂表现"));
        school.answer("{\"ktbx\":[{\"kcmc\":\"高等数学\",\"kcmchj\":\"3\",\"mx\":[{\"lb\":\"积极回答问题\",\"zc\":\"第3周\"},"
                + "{\"lb\":\"迟到\",\"zc\":\"第5周\"},{\"lb\":\"积极回答问题\",\"zc\":\"第6周\"}]}]}");
        assertEquals("10001", school.sent("oriKtbx", "stu_all").get("xxdm"));
        View course = MockSchool.row((ListView) screen.findViewById(android.R.id.list), 0);
        assertEquals("高等数学|3次", text(course, R.id.qbktbx_kc_text) + "|" + text(course, R.id.qbktbx_kc_cs));
        // The records of a kind lie together, under one heading.
        ListView records = course.findViewById(R.id.qbktbx_kc_mlv);
        assertEquals("积极回答问题", text(MockSchool.row(records, 0), R.id.ktbx_mx_lx));
        assertEquals(View.GONE, MockSchool.row(records, 1).findViewById(R.id.ktbx_mx_lx).getVisibility());
        assertEquals("第6周", text(MockSchool.row(records, 1), R.id.ktbx_mx_sj));
    }
}
