package com.dorlalia.activity_kb_common.ui.activity.zsxx;

import static org.junit.Assert.assertEquals;
import static testing.Screens.answered;
import static testing.Screens.reply;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import okhttp3.mockwebserver.MockWebServer;
import testing.Screens;
import testing.StoredLogin;

/** 住宿信息: a teacher's term, class and student (menu zsxx), and a student's own (menu xszsxx). */
@RunWith(RobolectricTestRunner.class)
public class ZsxxActivityTest {
    private static final String TERMS = "{\"resultSet\":[{\"dm\":\"20231\",\"mc\":\"2023-2024学年第一学期\",\"dqxq\":\"1\"},"
            + "{\"dm\":\"20222\",\"mc\":\"2022-2023学年第二学期\",\"dqxq\":\"0\"}]}";
    private static final String DETAIL = "{\"zsxx\":{\"ssl\":\"梅园\",\"dy\":\"1单元\",\"lc\":\"3\",\"ss\":\"301\",\"cwh\":\"2\"},"
            + "\"zsbx\":{\"ssdj\":\"优秀\",\"cj\":\"95\",\"jbf\":\"90\",\"jiaf\":\"5\",\"jianf\":\"0\"}}";
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aTeacherPicksAClassAndOpensAStudentsRoom() throws Exception {
        StoredLogin.teacher(server);
        reply(server, TERMS);
        reply(server, "{\"resultSet\":[{\"bjdm\":\"B01\",\"bjmc\":\"软件2101\"}]}");
        ZsxxXnxqActivity screen = Screens.open(Screens.menu("zsxx", "住宿信息"));
        answered(server);
        answered(server);
        assertEquals("2023-2024学年第一学期", text(screen, R.id.xnxq_tv));

        reply(server, "{\"xslb\":[{\"xsxh\":\"2021001\",\"xsxm\":\"张三\"}]}");
        screen.findViewById(R.id.text_bj).performClick();
        Screens.tap(screen, "软件2101");
        answered(server);
        assertEquals("软件2101", text(screen, R.id.text_bj));
        Screens.tap(screen, "张三");
        Intent room = Screens.next(screen);
        assertEquals("20231", room.getStringExtra("xnxq"));
        assertEquals("2021001", room.getStringExtra("xh"));

        reply(server, DETAIL);
        ZsxxActivity detail = Screens.open(room);
        assertEquals("POST", answered(server).getMethod());
        assertEquals(View.GONE, detail.findViewById(R.id.top_ll).getVisibility());
        assertEquals("梅园", text(detail, R.id.zsxx_text_ssl));
        assertEquals("301", text(detail, R.id.zsxx_text_ss));
        assertEquals("95", text(detail, R.id.zsxx_text_cj));
    }

    @Test
    public void aStudentSeesTheRoomOfTheCurrentTermAndCanStepToTheOther() throws Exception {
        StoredLogin.student(server);
        reply(server, TERMS);
        reply(server, DETAIL);
        ZsxxActivity screen = Screens.open(Screens.menu("xszsxx", "住宿信息"));
        answered(server);
        answered(server);
        // Terms are ordered by code, so the current one (20231) is the last.
        assertEquals("2023-2024学年第一学期", text(screen, R.id.xnxq_tv));
        assertEquals("2", text(screen, R.id.zsxx_text_cwh));

        screen.findViewById(R.id.xnxq_next).performClick();
        assertEquals(screen.getString(R.string.myxyxq), ShadowToast.getTextOfLatestToast());
        reply(server, "{\"zsxx\":{\"ssl\":\"兰园\",\"ss\":\"102\"}}");
        screen.findViewById(R.id.xnxq_pre).performClick();
        answered(server);
        assertEquals("2022-2023学年第二学期", text(screen, R.id.xnxq_tv));
        assertEquals("兰园", text(screen, R.id.zsxx_text_ssl));
    }

    @Test
    public void withoutClassesTheClassChooserSaysSo() throws Exception {
        StoredLogin.teacher(server);
        reply(server, TERMS);
        reply(server, "{\"resultSet\":[]}");
        ZsxxXnxqActivity screen = Screens.open(Screens.menu("zsxx", "住宿信息"));
        answered(server);
        answered(server);
        screen.findViewById(R.id.text_bj).performClick();
        assertEquals("暂无班级信息", ShadowToast.getTextOfLatestToast());
    }
}
