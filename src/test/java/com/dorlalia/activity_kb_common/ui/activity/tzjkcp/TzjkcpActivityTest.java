package com.dorlalia.activity_kb_common.ui.activity.tzjkcp;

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
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.tzjkcp.option.TzjkcpOption;

import okhttp3.mockwebserver.MockWebServer;
import testing.Screens;
import testing.StoredLogin;

/** 体质健康测评 (menu xz_tzjk): the term's total and items; an item's standards table. */
@RunWith(RobolectricTestRunner.class)
public class TzjkcpActivityTest {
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
    public void itemsOfTheTermOpenTheirStandards() throws Exception {
        reply(server, "{\"resultSet\":[{\"dm\":\"20231\",\"mc\":\"2023-2024学年第一学期\",\"dqxq\":\"1\"}]}");
        reply(server, "{\"xm\":\"测试用户\",\"xb\":\"男\",\"cpzf\":\"78.5\",\"nj\":\"大一\",\"njdm\":\"1\",\"pyce\":\"本科\",\"pycedm\":\"B\","
                + "\"list\":[{\"xgmid\":\"M1\",\"xgmbzmc\":\"50米跑\",\"xgmmc\":\"成绩\",\"xgmvalue\":\"7.5\",\"fz\":\"80\",\"dj\":\"良好\",\"flag\":\"0\"}]}");
        TzjkcpActivity screen = Screens.open(Screens.menu("xz_tzjk", "体质健康"));
        answered(server, 2);
        // The student number is the part of the stored userid after "_".
        assertEquals("[stu1]测试用户", ((TextView) screen.findViewById(R.id.tzjkcp_text_xm)).getText().toString());
        assertEquals("78.5", ((TextView) screen.findViewById(R.id.tzjkcp_text_cpzf)).getText().toString());
        ViewGroup items = screen.findViewById(R.id.tzjkcp_layout_bg);
        TzjkcpOption item = (TzjkcpOption) items.getChildAt(0);
        assertEquals("50米跑", ((TextView) item.findViewById(R.id.option_text_title)).getText().toString());

        item.getImage().performClick();
        Intent detail = Screens.next(screen);
        assertEquals("M1", detail.getStringExtra("xgmid"));
        assertEquals("B", detail.getStringExtra("pycedm"));
        assertEquals("良好", detail.getStringExtra("dj"));
        reply(server, "{\"dw\":\"秒\",\"bzTabledisplay\":[\"#\",\"等级#得分#标准\",\"优秀#100#6.7\",\"良好#80#7.6\"]}");
        TzjkcpXqActivity xq = Screens.open(detail);
        answered(server);
        assertEquals("[stu1]测试用户(7.5秒)", ((TextView) xq.findViewById(R.id.xljkcp_text_xm)).getText().toString());
        TableLayout table = (TableLayout) ((ViewGroup) xq.findViewById(R.id.xljkcp_layout_date)).getChildAt(0);
        assertEquals(3, table.getChildCount());
    }

    @Test
    public void aFailedRequestSaysTheNetworkIsNotAvailable() throws Exception {
        server.enqueue(new okhttp3.mockwebserver.MockResponse().setResponseCode(500));
        Screens.open(Screens.menu("xz_tzjk", "体质健康"));
        answered(server);
        assertEquals("当前网络连接不可用，请检查网络设置！", ShadowToast.getTextOfLatestToast());
    }
}
