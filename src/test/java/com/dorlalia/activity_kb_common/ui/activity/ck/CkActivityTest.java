package com.dorlalia.activity_kb_common.ui.activity.ck;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.text;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.net.URLDecoder;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/** 查课 (menu ck): the current term's courses found by the typed words; a course's details and its note. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class CkActivityTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    @Test
    public void searchCoursesAndNoteOne() throws Exception {
        school = MockSchool.student().reply("xnxq", "{\"xnxq\":[{\"dm\":\"20251\",\"mc\":\"2025-2026学年第二学期\"}]}")
                .reply("ck", "{\"maxzc\":\"18\",\"maxjc\":\"12\",\"resultset\":[{\"kcmc\":\"高等数学\",\"ls\":\"孙老师\",\"jsdm\":\"T1\",\"jsdd\":\"A201\","
                        + "\"jc\":\"星期二 第3-4节(1-16周)\",\"skbj\":\"080101\",\"skbjmc\":\"软件2401班\",\"hbxx\":\"\"}]}");
        CkActivity screen = MockSchool.open(MockSchool.menu("ck", "查课"));
        assertEquals("2025-2026学年第二学期", text(screen, R.id.ck_xnxq));
        ((EditText) screen.findViewById(R.id.ck_gjz)).setText("数学 孙");
        MockSchool.click(screen.findViewById(R.id.ck_search));
        Map<String, String> sent = school.sent("getKb", "ck");
        assertEquals("20251|数学 孙", sent.get("xnxq") + "|" + URLDecoder.decode(sent.get("jgq"), "UTF-8"));
        View row = MockSchool.row(screen, R.id.ck_list, 0);
        assertEquals("高等数学|[080101]软件2401班", text(row, R.id.ck_kcmc) + "|" + text(row, R.id.ck_skbj));

        row.findViewById(R.id.ck_skbj).performClick();
        assertEquals("高等数学\n上课班级：080101 软件2401班", MockSchool.dialogMessage());
        row.findViewById(R.id.ck_addbz).performClick();
        Intent note = MockSchool.next(screen);
        assertEquals("ck|2|3|4|18", note.getStringExtra("type") + "|" + note.getStringExtra("currentweek") + "|" + note.getStringExtra("currentjc")
                + "|" + note.getStringExtra("endjc") + "|" + note.getStringExtra("maxzc"));
        assertEquals("01;02;03;04;05;06;07;08;09;10;11;12;13;14;15;16;", note.getStringExtra("yxzs"));
    }
}
