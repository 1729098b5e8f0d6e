package com.dorlalia.activity_kb_common.ui.activity.xqbd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.SchoolServer.row;
import static testing.SchoolServer.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import testing.SchoolServer;

/** 学期报到确认 (menu xqbdqr, teachers): the term, each class's counts, a class's students, marking one. */
@RunWith(RobolectricTestRunner.class)
public class TeaXqbdActivityTest {
    private SchoolServer school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    @Test
    public void teacherConfirmsTermReporting() throws Exception {
        school = SchoolServer.as("TEA");
        Activity classes = SchoolServer.open(SchoolServer.menu("xqbdqr", "学期报到确认"));
        // The base screen's notice query goes out beside the term request.
        school.replyAll("{\"resultSet\":[{\"xnxq\":\"20241\",\"xnxqmc\":\"2024-2025-1\",\"xqbdkssj\":\"2024-09-01 08:00:00\",\"xqbdjssj\":\"2024-09-10 18:00:00\",\"flag\":\"1\"}]}");
        assertEquals("2024-09-01 08:00~2024-09-10 18:00", text(classes, R.id.xqbd_tea_qrsj));
        school.reply("{\"resultSet\":[{\"bjdm\":\"B1\"},{\"bjdm\":\"B2\"}]}");
        school.reply("{\"resultSet\":[{\"bjdm\":\"B1\",\"bjmc\":\"软件1班\",\"wbdrs\":\"1\",\"ybdrs\":\"29\",\"bbdrs\":\"0\"}]}");
        assertTrue(SchoolServer.sent("oriXqbd", "xzbj_bdqk").contains("bjdm=B1,B2"));

        ListView list = classes.findViewById(R.id.xqbd_tea_lv);
        list.performItemClick(row(classes, R.id.xqbd_tea_lv, 0), 0, 0);
        Intent open = SchoolServer.next(classes);
        assertEquals("B1", open.getStringExtra("bjdm"));
        Activity students = SchoolServer.open(open);
        school.reply("{\"resultSet\":[{\"bjdm\":\"B1\",\"bjmc\":\"软件1班\",\"xh\":\"2023001\",\"xm\":\"张三\",\"xqbdzt\":\"0\",\"bbdyy\":\"\"},"
                + "{\"bjdm\":\"B1\",\"bjmc\":\"软件1班\",\"xh\":\"2023002\",\"xm\":\"李四\",\"xqbdzt\":\"1\",\"bbdyy\":\"\"}]}");
        assertEquals("1人", text(students, R.id.wbdrs));
        assertEquals("1人", text(students, R.id.ybdrs));

        // Mark the student as not reporting: the reason is required.
        row(students, R.id.xqbd_qr_lv, 0).performClick();
        ((ListView) students.findViewById(R.id.alertButtonListView)).performItemClick(null, 1, 1);
        Dialog reason = SchoolServer.dialogWith(R.id.dialog_input);
        reason.findViewById(R.id.positiveButton).performClick();
        assertEquals("必须填写不报到原因!", ShadowToast.getTextOfLatestToast());
        ((EditText) reason.findViewById(R.id.dialog_input)).setText("病假");
        reason.findViewById(R.id.positiveButton).performClick();
        school.reply("{\"resultSet\":[{\"flag\":\"1\"}]}");
        String sent = SchoolServer.sent("oriXqbd", "state");
        assertTrue(sent, sent.contains("xqbdzt=2") && sent.contains("bbdyy=%E7%97%85%E5%81%87") && sent.contains("bjdm=B1"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }
}
