package com.dorlalia.activity_kb_common.ui.activity.xqzc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.MockSchool.text;

import android.app.Activity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/** 学期注册 (menu xqzcv17): the current term's registration state and registering. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class XqzcActivityTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private Activity openWithState(String xqbdzt) throws Exception {
        school = MockSchool.student().inOrder();
        Activity screen = MockSchool.open(MockSchool.menu("xqzcv17", "学期注册"));
        school.answer("{\"xnxq\":[{\"dm\":\"20232\",\"mc\":\"2023-2024-2\",\"dqxq\":\"0\"},{\"dm\":\"20241\",\"mc\":\"2024-2025-1\",\"dqxq\":\"1\"}]}");
        school.answer("{\"resultSet\":[{\"yhzh\":\"2023001\",\"xm\":\"张三\",\"xqbdzt\":\"" + xqbdzt + "\",\"xqbdkssj\":\"2024-09-01\",\"xqbdjssj\":\"2024-09-10\",\"bbdyy\":\"欠费\"}]}");
        assertEquals("20241", school.sent("xqzc", "getXqzcqk").get("xnxq"));
        return screen;
    }

    @Test
    public void termRegistration() throws Exception {
        Activity screen = openWithState("1");
        assertEquals("未注册", text(screen, R.id.xqzc_zt));
        assertEquals("2024-09-01\n~2024-09-10", text(screen, R.id.xqzc_zcqzsj));
        screen.findViewById(R.id.xqzc_sub).performClick();
        MockSchool.dialogWith(R.id.positiveButton).findViewById(R.id.positiveButton).performClick();
        school.answer("{\"resultSet\":[{\"flag\":\"1\"}]}");
        Map<String, String> sent = school.sent("xqzc", "setXqzczt");
        assertEquals("20241|1", sent.get("xnxq") + "|" + sent.get("xqbdzt"));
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

    @Test
    public void aTermListWithoutTheCurrentTermTakesItFromTheTimetable() throws Exception {
        school = MockSchool.student();
        school.reply("getXtgn", "{\"xnxq\":[{\"dm\":\"20232\",\"mc\":\"2023-2024-2\"},{\"dm\":\"20241\",\"mc\":\"2024-2025-1\"}]}");
        school.reply("getKb", "{\"xnxq\":[{\"dm\":\"20241\",\"mc\":\"2024-2025-1\"}]}");
        school.reply("getXqzcqk", "{\"resultSet\":[{\"yhzh\":\"2023001\",\"xm\":\"张三\",\"xqbdzt\":\"1\",\"xqbdkssj\":\"2024-09-01\",\"xqbdjssj\":\"2024-09-10\",\"bbdyy\":\"\"}]}");
        Activity screen = MockSchool.open(MockSchool.menu("xqzcv17", "学期注册"));
        assertEquals("20241", school.sent("xqzc", "getXqzcqk").get("xnxq"));
        assertEquals("未注册", text(screen, R.id.xqzc_zt));
    }
}
