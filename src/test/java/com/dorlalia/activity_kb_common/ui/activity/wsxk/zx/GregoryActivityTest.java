package com.dorlalia.activity_kb_common.ui.activity.wsxk.zx;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.XklcActivity;

import testing.MockSchool;

import static testing.MockSchool.returnResult;
import static testing.MockSchool.row;
import static testing.MockSchool.text;

/** 网上选课 (menus wsxk_zx, wsxk_bx, wsxk_cxx, wsxk_yx): rounds, course range, course list, class, submit. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class GregoryActivityTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    @Test
    public void courseSelection() throws Exception {
        school = MockSchool.student().inOrder();
        Activity home = MockSchool.menuHost("wsxk_zx", "正选");
        school.answer("{\"xnxqmc\":\"2024-2025学年第一学期\",\"xnxqdm\":\"20240\",\"resultSet\":[{\"xklcdm\":\"L1\",\"xklcmc\":\"第一轮正选\","
                + "\"kssj\":\"2024-09-01 08:00\",\"jssj\":\"2024-09-10 18:00\",\"kssjqd\":\"\",\"jssjqd\":\"\",\"isZsjqdn\":\"0\"}]}");
        assertEquals("2", school.sent("zsxk", "getXklcList").get("xklb"));
        XklcActivity rounds = MockSchool.open(MockSchool.next(home));
        school.answer("{}"); // the base screen's notice query (oriYwxz/info): no notice
        assertEquals("学年学期：2024-2025学年第一学期", text(rounds, R.id.xnxq_text));
        View round = row(rounds, R.id.gregory_view_list, 0);
        assertEquals("第一轮正选", text(round, R.id.xklc_item_name));
        round.performClick();

        Intent zx = MockSchool.next(rounds);
        assertEquals("L1", zx.getStringExtra("lcdm"));
        GregoryActivity screen = MockSchool.open(zx);
        // The base screen asks for its notice again, unless its one-second reply cache answers.
        school.answerAll("{\"resultSet\":[{\"xnxq\":\"2024-2025学年第一学期\",\"sjqd\":\"第1阶段\",\"zynjdm\":\"2023|0801\",\"xnxqdm\":\"20240\"}]}");
        school.answer("{\"flag\":\"0\",\"msg\":\"\"}");
        assertEquals("正选", text(screen, R.id.Titletext));
        assertEquals("时间区段：2024-09-01 08:00--2024-09-10 18:00", text(screen, R.id.gregory_view_sjqd_text));

        // Course range: the picker's choice "2" loads the list for the stored grade/major.
        screen.findViewById(R.id.gregory_view_kcfw_text).performClick();
        Intent kcfwIntent = MockSchool.next(screen);
        KcfwActivity kcfw = MockSchool.open(kcfwIntent);
        school.answer("{\"resultSet\":[{\"dm\":\"2\",\"mc\":\"本专业课程\"}]}");
        row(kcfw, R.id.kcfw_view_list_view, 0).findViewById(R.id.kcfw_text_type_text).performClick();
        returnResult(screen, kcfwIntent, kcfw);
        school.answer("{\"prohibit\":\"0\",\"zxxq\":[{\"xuand\":\"0\",\"kcmc\":\"高等数学\",\"xf\":\"4\",\"zxs\":\"64\",\"lb\":\"必修\",\"khfs\":\"考试\","
                + "\"kcid\":\"K1\",\"khfsid\":\"1\",\"kclb1\":\"01\",\"kclb2\":\"02\",\"kclb3\":\"03\",\"skbj\":\"\",\"skbjmc\":\"\",\"kclbmb\":\"mb\"}]}");
        Map<String, String> sent = school.sent("zsxk", "zxkclb");
        assertEquals("2 L1 2023|0801", sent.get("sellx") + " " + sent.get("xklcdm") + " " + sent.get("njzy"));
        assertEquals("本专业课程", text(screen, R.id.gregory_view_kcfwmc_text));

        // Nothing ticked yet: the code's message.
        screen.findViewById(R.id.gregory_view_tijiao_button_text).performClick();
        assertEquals("您没有选择任何课程", ShadowToast.getTextOfLatestToast());

        // Pick the course's class (SkbjActivity), then tick the course and submit it.
        View course = row(screen, R.id.gregory_view_list, 0);
        assertEquals("高等数学", text(course, R.id.gregory_text_subject_name_text));
        course.findViewById(R.id.gregory_text_teachers_edit).performClick();
        Intent skbjIntent = MockSchool.next(screen);
        assertEquals("K1", skbjIntent.getStringExtra("kcid"));
        SkbjActivity skbj = MockSchool.open(skbjIntent);
        school.answer("{\"prohibit\":\"0\",\"resultSet\":[{\"xuand\":\"0\",\"skbh\":\"1\",\"rkls\":\"张老师\",\"skbz\":\"\",\"bjmc\":\"数学1班\","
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
        school.answer("[{\"kcmc\":\"高等数学\",\"zxjg\":\"0\",\"reason\":\"\"}]");
        assertEquals("1|K1-01||J1|K1|01|02|03|1|4|高等数学|mb", school.sent("zsxk", "tjzxkc").get("xh"));
        assertEquals("高等数学[提交成功]", text(row(screen, R.id.gregory_view_pop_list, 0), R.id.zxtjjg_text_jieguo_text));
    }
}
