package com.dorlalia.activity_kb_common.ui.activity.FXBM.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.SchoolServer.row;
import static testing.SchoolServer.text;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import testing.SchoolServer;

/** 辅修报名 (menu fxbm): the majors open for a minor, enrol, the accepted state, cancel. */
@RunWith(RobolectricTestRunner.class)
public class FxbmActivityTest {
    private SchoolServer school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static final String STATE = "{\"resultset\":[{\"qsxnxq\":\"2024-2025-1\",\"bmsjqds\":\"2024-09-01\",\"bmsjqde\":\"2024-09-30\",\"issjqdn\":\"1\","
            + "\"iskbm\":\"1\",%s,\"kbmxx\":[{\"njzydm\":\"N1\",\"njzymc\":\"2023级金融学\",\"yxbmc\":\"经济学院\",\"ssxkmc\":\"经济学\"}]}]}";

    @Test
    public void minorSignupAndCancel() throws Exception {
        school = SchoolServer.as("STU");
        Activity screen = SchoolServer.open(SchoolServer.menu("fxbm", "辅修报名"));
        school.reply(String.format(STATE, "\"isbm\":\"0\""));
        assertEquals("2023级金融学", text(row(screen, R.id.list_nr, 1), R.id.kcmc));

        screen.findViewById(R.id.buttom).performClick();
        assertEquals("请选择要报名的年级/专业！", text(SchoolServer.dialogWith(R.id.message).getWindow().getDecorView(), R.id.message));

        row(screen, R.id.list_nr, 1).findViewById(R.id.check_box_rl).performClick();
        screen.findViewById(R.id.buttom).performClick();
        school.reply("{\"resultset\":[{\"flag\":\"1\",\"bz\":\"\"}]}");
        assertTrue(SchoolServer.sent("oriFxbm", "submitFxbm").contains("njzydm=N1"));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());

        // Fetched again: enrolled and accepted; cancelling is refused with the server's reason.
        school.reply(String.format(STATE, "\"isbm\":\"1\",\"bmclzt\":\"1\",\"ybmxx\":[{\"ybmnjzydm\":\"N1\",\"ybmnjzymc\":\"2023级金融学\",\"ybmyxbmc\":\"经济学院\","
                + "\"ybmssxkmc\":\"经济学\"}]"));
        assertEquals("经济学院", text(screen, R.id.nr_yxb));
        assertEquals(View.GONE, screen.findViewById(R.id.buttom).getVisibility());
        screen.findViewById(R.id.button_qx).performClick();
        school.reply("{\"resultset\":[{\"flag\":\"0\",\"bz\":\"已受理，不能取消\"}]}");
        assertTrue(SchoolServer.sent("oriFxbm", "cancelFxbm").contains("njzydm=N1"));
        assertEquals("已受理，不能取消", text(SchoolServer.dialogWith(R.id.message).getWindow().getDecorView(), R.id.message));
    }
}
