package com.dorlalia.activity_kb_common.ui.activity.xqzc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.SchoolServer.text;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import testing.SchoolServer;

/** 学期注册 (menu xqzcv17): the current term's registration state and registering. */
@RunWith(RobolectricTestRunner.class)
public class XqzcActivityTest {
    private SchoolServer school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private Activity openWithState(String xqbdzt) throws Exception {
        school = SchoolServer.as("STU");
        Activity screen = SchoolServer.open(SchoolServer.menu("xqzcv17", "学期注册"));
        school.reply("{\"xnxq\":[{\"dm\":\"20232\",\"mc\":\"2023-2024-2\",\"dqxq\":\"0\"},{\"dm\":\"20241\",\"mc\":\"2024-2025-1\",\"dqxq\":\"1\"}]}");
        school.reply("{\"resultSet\":[{\"yhzh\":\"2023001\",\"xm\":\"张三\",\"xqbdzt\":\"" + xqbdzt + "\",\"xqbdkssj\":\"2024-09-01\",\"xqbdjssj\":\"2024-09-10\",\"bbdyy\":\"欠费\"}]}");
        assertTrue(SchoolServer.sent("xqzc", "getXqzcqk").contains("xnxq=20241"));
        return screen;
    }

    @Test
    public void termRegistration() throws Exception {
        Activity screen = openWithState("1");
        assertEquals("未注册", text(screen, R.id.xqzc_zt));
        assertEquals("2024-09-01\n~2024-09-10", text(screen, R.id.xqzc_zcqzsj));
        screen.findViewById(R.id.xqzc_sub).performClick();
        SchoolServer.dialogWith(R.id.positiveButton).findViewById(R.id.positiveButton).performClick();
        school.reply("{\"resultSet\":[{\"flag\":\"1\"}]}");
        String sent = SchoolServer.sent("xqzc", "setXqzczt");
        assertTrue(sent, sent.contains("xnxq=20241") && sent.contains("xqbdzt=1"));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已注册", text(screen, R.id.xqzc_zt));
    }

    @Test
    public void aStudentNotAllowedToRegisterGetsNoConfirmation() throws Exception {
        Activity screen = openWithState("0");
        assertEquals("不允许注册", text(screen, R.id.xqzc_zt));
        assertEquals("欠费", text(screen, R.id.xqzc_bbdyy));
        screen.findViewById(R.id.xqzc_sub).performClick();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.positiveButton) != null));
    }
}
