package com.dorlalia.activity_kb_common.ui.activity.wsxk.zxjg;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

import static testing.MockSchool.row;
import static testing.MockSchool.text;

/** 选课结果 / 退选 (menus wsxk_zxjg, wsxk_yxjg, wsxk_tx, wsxk_cxxjg). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class ZxjgActivityTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static String course(String kcid, String kcmc) {
        return "{\"xuand\":\"0\",\"kcmc\":\"" + kcmc + "\",\"xf\":\"2\",\"lb\":\"选修\",\"js\":\"李老师\",\"skbh\":\"1\",\"skbjmc\":\"1班\",\"xianx\":\"60\","
                + "\"yixuan\":\"30\",\"kex\":\"30\",\"sksjdd\":\"周二3-4节 B201\",\"kcid\":\"" + kcid + "\",\"skbzdm\":\"Z" + kcid + "\",\"skbj\":\"" + kcid + "-01\",\"jsdm\":\"J2\"}";
    }

    private static String preselected(String kcid, String kcmc) {
        return "{\"yxtx\":\"1\",\"kcmc\":\"" + kcmc + "\",\"xf\":\"2\",\"lb\":\"选修\",\"js\":\"李老师\",\"xianx\":\"60\",\"yixuan\":\"30\","
                + "\"kex\":\"30\",\"kcid\":\"" + kcid + "\",\"jsdm\":\"J" + kcid + "\",\"yxtj\":\"0\"}";
    }

    @Test
    public void aPreselectedCoursesTeacherStillOpensAfterAWithdrawal() throws Exception {
        school = MockSchool.student().inOrder();
        Activity screen = MockSchool.open(MockSchool.menu("wsxk_yxjg", "预选结果"));
        school.answerAll("{\"prohibit\":\"0\",\"yxinfo\":[{\"zylb\":\"主修\",\"yxxq\":[" + preselected("K2", "大学英语") + ","
                + preselected("K3", "音乐鉴赏") + "]}]}");
        row(screen, R.id.zxjg_view_list_view, 1).findViewById(R.id.zxxq_text_layout).performClick();
        screen.findViewById(R.id.zxjg_view_tijiao_text_button).performClick();
        screen.findViewById(R.id.zxjg_view_kctj_pop_button_qr).performClick();
        school.answer("{\"txjg\":\"0\"}");
        assertEquals("K3", school.sent("zsxkyx", "tjyxjg").get("xh"));
        school.answer("{\"yxinfo\":[{\"zylb\":\"主修\",\"yxxq\":[" + preselected("K2", "大学英语") + "]}]}");
        row(screen, R.id.zxjg_view_list_view, 0).findViewById(R.id.zxxq_text_js).performClick();
        assertEquals("JK2", school.sent("zsxk", "jsjl").get("jsdm"));
    }

    @Test
    public void courseSelectionResultAndDrop() throws Exception {
        school = MockSchool.student().inOrder();
        Activity screen = MockSchool.open(MockSchool.menu("wsxk_tx", "退选"));
        // The base screen's notice query goes out beside the result list.
        school.answerAll("{\"prohibit\":\"0\",\"xnxqmc\":\"2024-2025学年第一学期\",\"start\":\"09-01\",\"end\":\"09-10\","
                + "\"zxinfo\":[{\"zylb\":\"主修\",\"zxxq\":[" + course("K2", "大学英语") + "," + course("K3", "音乐鉴赏") + "]}]}");
        assertEquals("5", school.sent("zsxk", "zxjg").get("type"));
        assertEquals("退选", text(screen, R.id.Titletext));
        assertEquals("学年学期：2024-2025学年第一学期", text(screen, R.id.zxjgb_text_xnxq));
        assertEquals("大学英语", text(row(screen, R.id.zxjg_view_list_view, 0), R.id.zxxq_text_kcmc_text));

        // Nothing ticked: the code's message; then tick the second course and drop it.
        screen.findViewById(R.id.zxjg_view_tijiao_text_button).performClick();
        assertEquals("请选择需要退选的课程", ShadowToast.getTextOfLatestToast());
        row(screen, R.id.zxjg_view_list_view, 1).findViewById(R.id.zxxq_text_layout).performClick();
        screen.findViewById(R.id.zxjg_view_tijiao_text_button).performClick();
        assertEquals("音乐鉴赏\n", text(screen, R.id.tsxx_text));
        screen.findViewById(R.id.zxjg_view_kctj_pop_button_qr).performClick();
        school.answer("{\"txjg\":\"0\"}");
        assertEquals("K3|K3-01|ZK3", school.sent("zsxk", "tjzxjg").get("xh"));
        assertEquals("退选成功", ShadowToast.getTextOfLatestToast());
        // The list is fetched again.
        school.answer("{\"prohibit\":\"0\",\"zxinfo\":[{\"zylb\":\"主修\",\"zxxq\":[" + course("K2", "大学英语") + "]}]}");
        assertEquals(1, ((ListView) screen.findViewById(R.id.zxjg_view_list_view)).getAdapter().getCount());
    }
}
