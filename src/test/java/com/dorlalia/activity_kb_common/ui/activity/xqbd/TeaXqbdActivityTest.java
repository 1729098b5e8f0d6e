package com.dorlalia.activity_kb_common.ui.activity.xqbd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static testing.MockSchool.row;
import static testing.MockSchool.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/** 学期报到确认 (menu xqbdqr, teachers): the term, each class's counts, a class's students, marking one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class TeaXqbdActivityTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    @Test
    public void teacherConfirmsTermReporting() throws Exception {
        school = MockSchool.teacher().inOrder();
        Activity classes = MockSchool.open(MockSchool.menu("xqbdqr", "学期报到确认"));
        // The base screen's notice query goes out beside the term request.
        school.answerAll("{\"resultSet\":[{\"xnxq\":\"20241\",\"xnxqmc\":\"2024-2025-1\",\"xqbdkssj\":\"2024-09-01 08:00:00\",\"xqbdjssj\":\"2024-09-10 18:00:00\",\"flag\":\"1\"}]}");
        assertEquals("2024-09-01 08:00~2024-09-10 18:00", text(classes, R.id.xqbd_tea_qrsj));
        school.answer("{\"resultSet\":[{\"bjdm\":\"B1\"},{\"bjdm\":\"B2\"}]}");
        school.answer("{\"resultSet\":[{\"bjdm\":\"B1\",\"bjmc\":\"软件1班\",\"wbdrs\":\"1\",\"ybdrs\":\"29\",\"bbdrs\":\"0\"}]}");
        assertEquals("B1,B2", school.sent("oriXqbd", "xzbj_bdqk").get("bjdm"));

        ListView list = classes.findViewById(R.id.xqbd_tea_lv);
        list.performItemClick(row(classes, R.id.xqbd_tea_lv, 0), 0, 0);
        Intent open = MockSchool.next(classes);
        assertEquals("B1", open.getStringExtra("bjdm"));
        Activity students = MockSchool.open(open);
        school.answer("{\"resultSet\":[{\"bjdm\":\"B1\",\"bjmc\":\"软件1班\",\"xh\":\"2023001\",\"xm\":\"张三\",\"xqbdzt\":\"0\",\"bbdyy\":\"\"},"
                + "{\"bjdm\":\"B1\",\"bjmc\":\"软件1班\",\"xh\":\"2023002\",\"xm\":\"李四\",\"xqbdzt\":\"1\",\"bbdyy\":\"\"}]}");
        assertEquals("1人", text(students, R.id.wbdrs));
        assertEquals("1人", text(students, R.id.ybdrs));

        // Mark the student as not reporting: the reason is required.
        row(students, R.id.xqbd_qr_lv, 0).performClick();
        ((ListView) students.findViewById(R.id.alertButtonListView)).performItemClick(null, 1, 1);
        Dialog reason = MockSchool.dialogWith(R.id.dialog_input);
        reason.findViewById(R.id.positiveButton).performClick();
        assertEquals("必须填写不报到原因!", ShadowToast.getTextOfLatestToast());
        ((EditText) reason.findViewById(R.id.dialog_input)).setText("病假");
        reason.findViewById(R.id.positiveButton).performClick();
        school.answer("{\"resultSet\":[{\"flag\":\"1\"}]}");
        Map<String, String> sent = school.sent("oriXqbd", "state");
        assertEquals("2|病假|B1", sent.get("xqbdzt") + "|" + sent.get("bbdyy") + "|" + sent.get("bjdm"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSearchThatHidesTheSelectedStudentsOffersNoChoice() throws Exception {
        school = MockSchool.teacher().inOrder();
        Activity classes = MockSchool.open(MockSchool.menu("xqbdqr", "学期报到确认"));
        school.answerAll("{\"resultSet\":[{\"xnxq\":\"20241\",\"xnxqmc\":\"2024-2025-1\",\"xqbdkssj\":\"2024-09-01 08:00:00\",\"xqbdjssj\":\"2024-09-10 18:00:00\",\"flag\":\"1\"}]}");
        school.answer("{\"resultSet\":[{\"bjdm\":\"B1\"}]}");
        school.answer("{\"resultSet\":[{\"bjdm\":\"B1\",\"bjmc\":\"软件1班\",\"wbdrs\":\"1\",\"ybdrs\":\"0\",\"bbdrs\":\"0\"}]}");
        ((ListView) classes.findViewById(R.id.xqbd_tea_lv)).performItemClick(row(classes, R.id.xqbd_tea_lv, 0), 0, 0);
        Activity students = MockSchool.open(MockSchool.next(classes));
        school.answer("{\"resultSet\":[{\"bjdm\":\"B1\",\"bjmc\":\"软件1班\",\"xh\":\"2023001\",\"xm\":\"张三\",\"xqbdzt\":\"0\",\"bbdyy\":\"\"}]}");

        students.findViewById(R.id.select_all_btn).performClick();
        MockSchool.first(students.findViewById(R.id.xqbd_search), EditText.class).setText("李四");
        students.findViewById(R.id.xqbd_tea_sub).performClick();
        // No shown student is selected, so no 已报到/不报到 choice opens (picking one used to crash).
        assertNull(students.findViewById(R.id.alertButtonListView));
    }
}
