package com.dorlalia.activity_kb_common.ui.activity.wsxk.zx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.XklcActivity;

import testing.SchoolServer;

import static testing.SchoolServer.returnResult;
import static testing.SchoolServer.row;
import static testing.SchoolServer.text;

/** 网上选课 (menus wsxk_zx, wsxk_bx, wsxk_cxx, wsxk_yx): rounds, course range, course list, class, submit. */
@RunWith(RobolectricTestRunner.class)
public class GregoryActivityTest {
    private SchoolServer school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    @Test
    public void courseSelection() throws Exception {
        school = SchoolServer.as("STU");
        Activity home = SchoolServer.tap("wsxk_zx", "正选");
        school.reply("{\"xnxqmc\":\"2024-2025学年第一学期\",\"xnxqdm\":\"20240\",\"resultSet\":[{\"xklcdm\":\"L1\",\"xklcmc\":\"第一轮正选\","
                + "\"kssj\":\"2024-09-01 08:00\",\"jssj\":\"2024-09-10 18:00\",\"kssjqd\":\"\",\"jssjqd\":\"\",\"isZsjqdn\":\"0\"}]}");
        assertTrue(SchoolServer.sent("zsxk", "getXklcList").contains("xklb=2"));
        XklcActivity rounds = SchoolServer.open(SchoolServer.next(home));
        school.reply("{}"); // the base screen's notice query (oriYwxz/info): no notice
        assertEquals("学年学期：2024-2025学年第一学期", text(rounds, R.id.xnxq_text));
        View round = row(rounds, R.id.gregory_view_list, 0);
        assertEquals("第一轮正选", text(round, R.id.xklc_item_name));
        round.performClick();

        Intent zx = SchoolServer.next(rounds);
        assertEquals("L1", zx.getStringExtra("lcdm"));
        GregoryActivity screen = SchoolServer.open(zx);
        // The base screen asks for its notice again, unless its one-second reply cache answers.
        school.replyAll("{\"resultSet\":[{\"xnxq\":\"2024-2025学年第一学期\",\"sjqd\":\"第1阶段\",\"zynjdm\":\"2023|0801\",\"xnxqdm\":\"20240\"}]}");
        school.reply("{\"flag\":\"0\",\"msg\":\"\"}");
        assertEquals("正选", text(screen, R.id.Titletext));
        assertEquals("时间区段：2024-09-01 08:00--2024-09-10 18:00", text(screen, R.id.gregory_view_sjqd_text));

        // Course range: the picker's choice "2" loads the list for the stored grade/major.
        screen.findViewById(R.id.gregory_view_kcfw_text).performClick();
        Intent kcfwIntent = SchoolServer.next(screen);
        KcfwActivity kcfw = SchoolServer.open(kcfwIntent);
        school.reply("{\"resultSet\":[{\"dm\":\"2\",\"mc\":\"本专业课程\"}]}");
        row(kcfw, R.id.kcfw_view_list_view, 0).findViewById(R.id.kcfw_text_type_text).performClick();
        returnResult(screen, kcfwIntent, kcfw);
        school.reply("{\"prohibit\":\"0\",\"zxxq\":[{\"xuand\":\"0\",\"kcmc\":\"高等数学\",\"xf\":\"4\",\"zxs\":\"64\",\"lb\":\"必修\",\"khfs\":\"考试\","
                + "\"kcid\":\"K1\",\"khfsid\":\"1\",\"kclb1\":\"01\",\"kclb2\":\"02\",\"kclb3\":\"03\",\"skbj\":\"\",\"skbjmc\":\"\",\"kclbmb\":\"mb\"}]}");
        assertTrue(SchoolServer.sent("zsxk", "zxkclb").contains("sellx=2&xklcdm=L1&njzy=2023|0801"));
        assertEquals("本专业课程", text(screen, R.id.gregory_view_kcfwmc_text));

        // Nothing ticked yet: the code's message.
        screen.findViewById(R.id.gregory_view_tijiao_button_text).performClick();
        assertEquals("您没有选择任何课程", ShadowToast.getTextOfLatestToast());

        // Pick the course's class (SkbjActivity), then tick the course and submit it.
        View course = row(screen, R.id.gregory_view_list, 0);
        assertEquals("高等数学", text(course, R.id.gregory_text_subject_name_text));
        course.findViewById(R.id.gregory_text_teachers_edit).performClick();
        Intent skbjIntent = SchoolServer.next(screen);
        assertEquals("K1", skbjIntent.getStringExtra("kcid"));
        SkbjActivity skbj = SchoolServer.open(skbjIntent);
        school.reply("{\"prohibit\":\"0\",\"resultSet\":[{\"xuand\":\"0\",\"skbh\":\"1\",\"rkls\":\"张老师\",\"skbz\":\"\",\"bjmc\":\"数学1班\","
                + "\"skfs\":\"讲授\",\"sksj\":\"周一1-2节\",\"skdd\":\"A101\",\"xianx\":\"60\",\"yix\":\"10\",\"kex\":\"50\",\"skbzdm\":\"\","
                + "\"skbj\":\"K1-01\",\"skfsid\":\"1\",\"jsdm\":\"J1\",\"xkrsxz\":\"1\"}]}");
        row(skbj, R.id.skbj_view_list_view, 0).findViewById(R.id.skbj_text_layout).performClick();
        skbj.findViewById(R.id.skbj_view_tijiao_text_button).performClick();
        returnResult(screen, skbjIntent, skbj);
        course = row(screen, R.id.gregory_view_list, 0);
        assertEquals("[01]张老师", text(course, R.id.gregory_text_teachers_edit));
        assertEquals("[已选1门]", text(screen, R.id.gregory_view_tijiao_button_text_mc).replaceAll(".*\\[", "["));

        screen.findViewById(R.id.gregory_view_tijiao_button_text).performClick();
        assertEquals("高等数学\n", text(screen, R.id.tsxx_text));
        screen.findViewById(R.id.gregory_view_kctj_pop_button_qr).performClick();
        school.reply("[{\"kcmc\":\"高等数学\",\"zxjg\":\"0\",\"reason\":\"\"}]");
        assertTrue(SchoolServer.sent("zsxk", "tjzxkc").contains("xh=1%7CK1-01%7C%7CJ1%7CK1%7C01%7C02%7C03%7C1%7C4%7C%E9%AB%98%E7%AD%89%E6%95%B0%E5%AD%A6%7Cmb"));
        assertEquals("高等数学[提交成功]", text(row(screen, R.id.gregory_view_pop_list, 0), R.id.zxtjjg_text_jieguo_text));
    }
}
