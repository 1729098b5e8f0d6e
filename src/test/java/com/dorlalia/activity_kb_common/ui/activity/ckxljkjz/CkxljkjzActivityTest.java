package com.dorlalia.activity_kb_common.ui.activity.ckxljkjz;

import static org.junit.Assert.assertEquals;
import static testing.Screens.answered;
import static testing.Screens.reply;
import static testing.Screens.text;

import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorlalia.activity_kb_common.R;

import okhttp3.mockwebserver.MockWebServer;
import testing.Screens;
import testing.StoredLogin;

/** 心理健康讲座 (menu xz_xljkjz): the lectures of a term. */
@RunWith(RobolectricTestRunner.class)
public class CkxljkjzActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        StoredLogin.student(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void lecturesOfTheFirstTermAreListedAndAnotherTermWithNoneShowsTheEmptyState() throws Exception {
        // No term is marked current, so the first is taken.
        reply(server, "{\"resultSet\":[{\"dm\":\"20231\",\"mc\":\"2023-2024学年第一学期\",\"dqxq\":\"0\"},"
                + "{\"dm\":\"20222\",\"mc\":\"2022-2023学年第二学期\",\"dqxq\":\"0\"}]}");
        reply(server, "{\"list\":[{\"mc\":\"压力管理\",\"zjr\":\"张老师\",\"sj\":\"2023-10-10 14:00\",\"dd\":\"报告厅\","
                + "\"cjry\":\"心理中心\",\"nrjj\":\"如何面对压力\",\"zjrxb\":\"女\"}]}");
        CkxljkjzActivity screen = Screens.open(Screens.menu("xz_xljkjz", "心理健康讲座"));
        answered(server, 2);
        ListView list = screen.findViewById(R.id.activity_ckxljkjz_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = Screens.row(list, 0);
        assertEquals("压力管理", text(row, R.id.ckxljkjz_text_value_mc));
        assertEquals("张老师", text(row, R.id.ckxljkjz_text_value_zjr));

        reply(server, "{\"list\":[]}");
        screen.findViewById(R.id.activity_ckxljkjz_xnxq_layout).performClick();
        Screens.tap(screen, "2022-2023学年第二学期");
        answered(server);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.screen_404_image).getVisibility());
    }

}
