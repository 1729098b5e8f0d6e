package com.dorlalia.activity_kb_common.ui.activity.jfxx.activity;

import static org.junit.Assert.assertEquals;
import static testing.Screens.answered;
import static testing.Screens.reply;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.jcxx.activity.XsJcxxListActivity;

import okhttp3.mockwebserver.MockWebServer;
import testing.Screens;
import testing.StoredLogin;

/** A teacher's 奖惩信息 (menu xsjcxx) and 交费信息 (menu xsjfxx): term, class, then a student. */
@RunWith(RobolectricTestRunner.class)
public class JsJfxxListActivityTest {
    private static final String TERMS = "{\"resultSet\":[{\"dm\":\"20222\",\"mc\":\"2022-2023学年第二学期\",\"dqxq\":\"0\"},"
            + "{\"dm\":\"20231\",\"mc\":\"2023-2024学年第一学期\",\"dqxq\":\"1\"}]}";
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        StoredLogin.teacher(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Opens the menu's screen: the current term and its classes. */
    private JsJfxxListActivity open(String dm, String classes) throws Exception {
        reply(server, TERMS);
        reply(server, classes);
        JsJfxxListActivity screen = Screens.open(Screens.menu(dm, "学生信息"));
        answered(server);
        answered(server);
        return screen;
    }

    /** Picks the class and lets its students come. */
    private void pickClass(JsJfxxListActivity screen) throws Exception {
        reply(server, "{\"xslb\":[{\"xsxh\":\"2021001\",\"xsxm\":\"张三\"},{\"xsxh\":\"2021002\",\"xsxm\":\"李四\"}]}");
        screen.findViewById(R.id.bj_lay).performClick();
        Screens.tap(screen, "软件2101");
        answered(server);
    }

    @Test
    public void aStudentsRewardsAndPenaltiesOpenFromTheClassList() throws Exception {
        JsJfxxListActivity screen = open("xsjcxx", "{\"resultSet\":[{\"bjdm\":\"B01\",\"bjmc\":\"软件2101\"}]}");
        assertEquals("奖惩信息", screen.titleText.getText().toString());
        assertEquals("2023-2024学年第一学期", ((TextView) screen.findViewById(R.id.xueqi)).getText().toString());
        pickClass(screen);
        assertEquals("软件2101", ((TextView) screen.findViewById(R.id.bj)).getText().toString());
        assertEquals(2, ((ListView) screen.findViewById(R.id.list_kc)).getAdapter().getCount());

        Screens.tap(screen, "李四");
        Intent student = Screens.next(screen);
        assertEquals(XsJcxxListActivity.class.getName(), student.getComponent().getClassName());
        assertEquals("2021002", student.getStringExtra("xh"));
        assertEquals("20231", student.getStringExtra("xnxqdm"));
        assertEquals("1", student.getStringExtra("state"));
        XsJcxxListActivity records = Screens.open(student);
        assertEquals("李四（2021002）", ((TextView) records.findViewById(R.id.info_list_head)).getText().toString());
    }

    @Test
    public void feesOpenTheStudentsFeeScreen() throws Exception {
        JsJfxxListActivity screen = open("xsjfxx", "{\"resultSet\":[{\"bjdm\":\"B01\",\"bjmc\":\"软件2101\"}]}");
        assertEquals("交费信息", screen.titleText.getText().toString());
        pickClass(screen);
        Screens.tap(screen, "张三");
        Intent student = Screens.next(screen);
        assertEquals(XsJfxxActivity.class.getName(), student.getComponent().getClassName());
        assertEquals("2021001", student.getStringExtra("xh"));
    }

    @Test
    public void aTermWithoutClassesSaysSoWhenAClassIsAskedFor() throws Exception {
        JsJfxxListActivity screen = open("xsjcxx", "{\"resultSet\":[]}");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.scwd_nodata).getVisibility());
        screen.findViewById(R.id.bj_lay).performClick();
        assertEquals("当前学年学期暂无班级信息", Screens.dialogMessage());
    }
}
