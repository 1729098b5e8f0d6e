package com.dorlalia.activity_kb_common.ui.activity.xz.activity;

import static org.junit.Assert.assertEquals;
import static testing.Screens.answered;
import static testing.Screens.reply;
import static testing.Screens.text;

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

import okhttp3.mockwebserver.MockWebServer;
import testing.Screens;
import testing.StoredLogin;

/** 学工 (xz) screens a student opens from the menu: party activists and members, class honours, insurance. */
@RunWith(RobolectricTestRunner.class)
public class XzActivitiesTest {
    private static final String TERMS = "{\"resultSet\":[{\"dm\":\"20231\",\"mc\":\"2023-2024学年第一学期\",\"dqxq\":\"1\"},"
            + "{\"dm\":\"20222\",\"mc\":\"2022-2023学年第二学期\",\"dqxq\":\"0\"}]}";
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
    public void partyActivistsListedForTheFirstTermOpenTheirDetail() throws Exception {
        reply(server, TERMS);
        RdjjfzActivity list = Screens.open(Screens.menu("xz_rdjjfz", "入党积极分子"));
        assertEquals("/wap/wapController.jsp", answered(server).getPath());
        assertEquals("2023-2024学年第一学期", text(list.getWindow().getDecorView(), R.id.ym_text));

        reply(server, "{\"list\":[{\"yhzh\":\"2021001\",\"xm\":\"张三\",\"xb\":\"男\",\"tjrdsqsrq\":\"2022-10-01\",\"tyrdrq\":\"2023-05-01\"}]}");
        list.findViewById(R.id.kyxm_search_btn).performClick();
        answered(server);
        ListView rows = list.findViewById(R.id.kyxm_lv);
        assertEquals(1, Screens.rows(rows).getCount());
        View row = Screens.row(rows, 0);
        assertEquals("[2021001]", text(row, R.id.dm));
        assertEquals("张三", text(row, R.id.kcmc));

        row.findViewById(R.id.button).performClick();
        Intent detail = Screens.next(list);
        assertEquals("20231", detail.getStringExtra("xnxqdm"));
        assertEquals("2021001", detail.getStringExtra("yhzh"));
        reply(server, "{\"yhzh\":\"2021001\",\"xm\":\"张三\",\"xb\":\"男\",\"tjrdsqsrq\":\"2022-10-01\",\"tyrdrq\":\"2023-05-01\",\"rdyj\":\"同意\"}");
        RdjjfzXqActivity xq = Screens.open(detail);
        answered(server);
        assertEquals("[2021001]", ((TextView) xq.findViewById(R.id.xmdm)).getText().toString());
        assertEquals("同意", ((TextView) xq.findViewById(R.id.pzrq_content)).getText().toString());
    }

    @Test
    public void partyMembersAreListedForTheCurrentTerm() throws Exception {
        // The term marked dqxq=1 is chosen, not the first one.
        reply(server, "{\"resultSet\":[{\"dm\":\"20232\",\"mc\":\"2023-2024学年第二学期\",\"dqxq\":\"0\"},"
                + "{\"dm\":\"20231\",\"mc\":\"2023-2024学年第一学期\",\"dqxq\":\"1\"}]}");
        XsdyxxActivity list = Screens.open(Screens.menu("xz_xsdy", "学生党员信息"));
        answered(server);
        assertEquals("2023-2024学年第一学期", ((TextView) list.findViewById(R.id.ym_text)).getText().toString());

        reply(server, "{\"list\":[{\"yhzh\":\"2021002\",\"xm\":\"李四\",\"xb\":\"女\",\"rdrq\":\"2023-06-01\"}]}");
        list.findViewById(R.id.kyxm_search_btn).performClick();
        answered(server);
        View row = Screens.row((ListView) list.findViewById(R.id.kyxm_lv), 0);
        assertEquals("李四", text(row, R.id.kcmc));
        assertEquals("2023-06-01", text(row, R.id.nr_zxs));
        row.findViewById(R.id.button).performClick();
        Intent detail = Screens.next(list);
        assertEquals(XsdyxxXqActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("20231", detail.getStringExtra("xnxqdm"));
        assertEquals("2021002", detail.getStringExtra("yhzh"));
    }

    @Test
    public void cadreDetailShowsTheRecordOfTheStudentItIsHanded() throws Exception {
        // The menu's list names no request of its own: it shows the empty state.
        GbrzqkActivity list = Screens.open(Screens.menu("xz_gbrz", "干部任职情况"));
        assertEquals("干部任职情况", list.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.info_list_empty).getVisibility());

        reply(server, "{\"yhzh\":\"2021003\",\"xm\":\"王五\",\"xb\":\"男\",\"zwmc\":\"班长\",\"grdh\":\"13800000000\","
                + "\"ssdh\":\"0571-1234\",\"ssh\":\"3-201\",\"bz\":\"无\"}");
        Intent row = new Intent(list, GbrzxxXqActivity.class)
                .putExtra("xnxqdm", "20231").putExtra("xnxqmc", "2023-2024学年第一学期").putExtra("yhzh", "2021003");
        GbrzxxXqActivity detail = Screens.open(row);
        assertEquals("/wap/wapController.jsp", answered(server).getPath());
        assertEquals("[2021003]", ((TextView) detail.findViewById(R.id.xmdm)).getText().toString());
        assertEquals("班长", ((TextView) detail.findViewById(R.id.xmmc_content)).getText().toString());
        assertEquals("13800000000", ((TextView) detail.findViewById(R.id.xmly_content)).getText().toString());
    }

    @Test
    public void classHonoursShowTheClassAndItsHonours() throws Exception {
        reply(server, "{\"nj\":\"2021\",\"yxbmc\":\"计算机学院\",\"zymc\":\"软件工程\",\"bjmc\":\"软件2101\","
                + "\"list\":[{\"ryxm\":\"先进班集体\",\"bjryjb\":\"校级\",\"xn\":\"2022\",\"sybm\":\"学工处\"}]}");
        CkbjryActivity screen = Screens.open(Screens.menu("xz_bjry", "班级荣誉"));
        answered(server);
        assertEquals("软件2101", ((TextView) screen.findViewById(R.id.bj)).getText().toString());
        ListView rows = screen.findViewById(R.id.item_1);
        assertEquals("先进班集体  校级", text(Screens.row(rows, 0), android.R.id.text1));
        assertEquals(View.GONE, screen.findViewById(R.id.layout_404).getVisibility());
    }

    @Test
    public void insuranceShowsEachPolicyWithItsAmount() throws Exception {
        reply(server, "{\"nj\":\"2021\",\"yxbmc\":\"计算机学院\",\"zymc\":\"软件工程\",\"bjmc\":\"软件2101\",\"xm\":\"测试用户\","
                + "\"list\":[{\"bxlbmc\":\"医疗保险\",\"bxsx\":\"一年\",\"tbje\":\"300\",\"xn\":\"2023\"}]}");
        CkcjbxxxActivity screen = Screens.open(Screens.menu("xz_baoxian", "保险信息"));
        answered(server);
        View row = Screens.row((ListView) screen.findViewById(R.id.item_1), 0);
        assertEquals("医疗保险  一年", text(row, android.R.id.text1));
        assertEquals("2023  投保金额：300", text(row, android.R.id.text2));
    }

    @Test
    public void anEmptyListOrAFailedRequestShowsTheEmptyState() throws Exception {
        reply(server, "{\"nj\":\"2021\",\"list\":[]}");
        CkcjbxxxActivity empty = Screens.open(Screens.menu("xz_baoxian", "保险信息"));
        answered(server);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.layout_404).getVisibility());

        server.enqueue(new okhttp3.mockwebserver.MockResponse().setResponseCode(500));
        CkbjryActivity failed = Screens.open(Screens.menu("xz_bjry", "班级荣誉"));
        answered(server);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.layout_404).getVisibility());
    }
}
