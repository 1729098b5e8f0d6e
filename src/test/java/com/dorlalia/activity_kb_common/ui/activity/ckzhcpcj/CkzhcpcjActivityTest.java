package com.dorlalia.activity_kb_common.ui.activity.ckzhcpcj;

import static org.junit.Assert.assertEquals;
import static testing.Screens.answered;
import static testing.Screens.reply;

import android.content.Intent;
import android.view.View;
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

/** 综合测评成绩 (menu xz_zhcp): the term's total and parts, then the detail by category. */
@RunWith(RobolectricTestRunner.class)
public class CkzhcpcjActivityTest {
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
    public void theCurrentTermsScoreOpensItsDetailByCategory() throws Exception {
        reply(server, "{\"resultSet\":[{\"dm\":\"20222\",\"mc\":\"2022-2023学年第二学期\",\"dqxq\":\"0\"},"
                + "{\"dm\":\"20231\",\"mc\":\"2023-2024学年第一学期\",\"dqxq\":\"1\"}]}");
        reply(server, "{\"xh\":\"2021001\",\"xm\":\"测试用户\",\"xb\":\"女\",\"zzcpsj\":\" 86.5 \","
                + "\"extend\":[{\"lable\":\"班级排名\",\"value\":\"3\"}],\"list\":[{\"lable\":\"德育\",\"value\":\"20\"},{\"lable\":\"智育\",\"value\":\"60\"}]}");
        CkzhcpcjActivity screen = Screens.open(Screens.menu("xz_zhcp", "综合测评成绩"));
        answered(server, 2);
        assertEquals("2023-2024学年第一学期", ((TextView) screen.findViewById(R.id.activity_zhcjcp_xnxq_text)).getText().toString());
        assertEquals("[2021001]测试用户", ((TextView) screen.findViewById(R.id.zhcjcp_text_xm)).getText().toString());
        assertEquals("86.5", ((TextView) screen.findViewById(R.id.zhcjcp_text_zzcpcj)).getText().toString());
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.zhcjcp_layout_zzcp)).getChildCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_zhcjcp_date_layout).getVisibility());

        screen.findViewById(R.id.zhcjcp_layout_zzcpcj).performClick();
        Intent detail = Screens.next(screen);
        assertEquals("20231", detail.getStringExtra("xnxqdm"));
        reply(server, "{\"xh\":\"2021001\",\"xm\":\"测试用户\",\"zzcpsj\":\"86.5\",\"list\":[{\"xgmid\":\"1\",\"xgmmc\":\"德育\","
                + "\"xmlist\":[{\"type\":\"竞赛\",\"subtype\":\"校级\",\"value\":\"2\"},{\"type\":\"志愿\",\"subtype\":\"服务\",\"value\":\"1\"}]}]}");
        CkzhcpXqActivity xq = Screens.open(detail);
        answered(server);
        ViewGroup parts = xq.findViewById(R.id.zhcjcp_layout_date);
        assertEquals("1、德育", ((TextView) parts.getChildAt(0)).getText().toString());
        // A header row and one row per item.
        assertEquals(3, ((TableLayout) parts.getChildAt(1)).getChildCount());
    }

    @Test
    public void withNoTermsTheEmptyStateShowsAndTheTermPickerSaysSo() throws Exception {
        reply(server, "{\"resultSet\":[]}");
        CkzhcpcjActivity screen = Screens.open(Screens.menu("xz_zhcp", "综合测评成绩"));
        answered(server);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.screen_404_image).getVisibility());
        screen.findViewById(R.id.activity_zhcjcp_xnxq_layout).performClick();
        assertEquals("暂无数据", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
