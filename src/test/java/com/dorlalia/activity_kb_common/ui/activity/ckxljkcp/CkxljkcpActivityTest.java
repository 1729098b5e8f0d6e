package com.dorlalia.activity_kb_common.ui.activity.ckxljkcp;

import static org.junit.Assert.assertEquals;
import static testing.Screens.answered;
import static testing.Screens.reply;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TableLayout;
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

/** 心理健康测评 (menu xz_xljkcp): term, scale and round chosen, the results, and one item's detail. */
@RunWith(RobolectricTestRunner.class)
public class CkxljkcpActivityTest {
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

    /** Opens the screen: the current term, then its scales and rounds (asked together, so one reply serves both). */
    private CkxljkcpActivity open() throws Exception {
        reply(server, "{\"resultSet\":[{\"dm\":\"20222\",\"mc\":\"2022-2023学年第二学期\",\"dqxq\":\"0\"},"
                + "{\"dm\":\"20231\",\"mc\":\"2023-2024学年第一学期\",\"dqxq\":\"1\"}]}");
        String scalesAndRounds = "{\"list\":[{\"liangbdm\":\"LB01\",\"cplcdm\":\"LC02\",\"mc\":\"SCL-90\"}]}";
        reply(server, scalesAndRounds);
        reply(server, scalesAndRounds);
        CkxljkcpActivity screen = Screens.open(Screens.menu("xz_xljkcp", "心理健康测评"));
        answered(server);
        answered(server, 2);
        return screen;
    }

    @Test
    public void resultsOfTheChosenScaleOpenAnItemsDetail() throws Exception {
        CkxljkcpActivity screen = open();
        assertEquals("2023-2024学年第一学期", ((TextView) screen.findViewById(R.id.ckxljkcp_text_heart_xnxq)).getText().toString());
        screen.findViewById(R.id.ckxljkcp_layout_heart_lb).performClick();
        Screens.tap(screen, "SCL-90");
        screen.findViewById(R.id.ckxljkcp_layout_heart_pclc).performClick();
        Screens.tap(screen, "SCL-90");

        reply(server, "{\"xh\":\"2021001\",\"xm\":\"测试用户 \",\"xb\":\"男\",\"extend\":[{\"lable\":\"结论\",\"value\":\"正常\"}],"
                + "\"list\":[{\"fz\":\"60\",\"maxfz\":\"100\",\"xgmbzmc\":\"躯体化\",\"xgmid\":\"X1\"}]}");
        screen.findViewById(R.id.ckxljkcp_text_heart_js).performClick();
        answered(server);
        assertEquals("[2021001]测试用户", ((TextView) screen.findViewById(R.id.ckxljkcp_text_xm)).getText().toString());
        ViewGroup items = screen.findViewById(R.id.ckxljkcp_layout_djcd_date);
        assertEquals(1, items.getChildCount());
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.ckxljkcp_layout_tzzd)).getChildCount());

        items.getChildAt(0).performClick();
        Intent detail = Screens.next(screen);
        assertEquals("20231", detail.getStringExtra("xnxqdm"));
        assertEquals("LB01", detail.getStringExtra("liangbdm"));
        assertEquals("LC02", detail.getStringExtra("cplcdm"));
        assertEquals("X1", detail.getStringExtra("xgmid"));

        reply(server, "{\"xh\":\"2021001\",\"xm\":\"测试用户\",\"xb\":\"男\",\"bzTabledisplay\":[\",\",\"因子,得分,常模\",\"躯体化,1.2,1.4\"]}");
        CkxljkcpXqActivity xq = Screens.open(detail);
        answered(server);
        assertEquals("(躯体化)详情", xq.tvTitle.getText().toString());
        TableLayout table = (TableLayout) ((ViewGroup) xq.findViewById(R.id.xljkcp_layout_date)).getChildAt(0);
        assertEquals(2, table.getChildCount());
    }

    @Test
    public void queryingBeforeAScaleIsChosenAsksForOne() throws Exception {
        CkxljkcpActivity screen = open();
        screen.findViewById(R.id.ckxljkcp_text_heart_js).performClick();
        assertEquals("请选择量表", Screens.dialogMessage());
        assertEquals(3, server.getRequestCount());
    }
}
