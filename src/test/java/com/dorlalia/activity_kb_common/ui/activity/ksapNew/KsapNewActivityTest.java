package com.dorlalia.activity_kb_common.ui.activity.ksapNew;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import java.util.Map;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.zaltevex.KsapBkzFragment;
import testing.MockSchool;

/** 考试安排 v2 (menu ksap, 教务 module 2.0 on): school and own exams in 备考中/已结束 tabs; add, edit and delete own ones. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class KsapNewActivityTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static String day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static String sys(String kcmc, int days) {
        return "{\"kcmc\":\"" + kcmc + "\",\"xf\":\"3\",\"ksxz\":\"正常\",\"khfs\":\"闭卷\",\"lc\":\"期末\",\"kssj\":\"" + day(days)
                + "(周一)09:00-11:00\",\"ksdd\":\"A101\",\"zwh\":\"12\",\"xnxq\":\"20231\",\"xnxqmc\":\"第二学期\"}";
    }

    private static final String OWN = "{\"dm\":\"C9\",\"kcmc\":\"英语四级\",\"kssjqs\":\"" + day(10) + "(周六)09:00\",\"kssjjs\":\"" + day(10)
            + "(周六)11:20\",\"ksdd\":\"B201\",\"xnxq\":\"20231\",\"xnxqname\":\"第二学期\"}";

    private KsapNewActivity open() throws Exception {
        school = MockSchool.student().inOrder();
        MockSchool.jwModule("05", "2.0");
        KsapNewActivity screen = MockSchool.open(MockSchool.menu("ksap", "考试安排"));
        school.answerAll("{\"sys\":{\"result\":[" + sys("高等数学", 2) + "," + sys("大学物理", -4) + "]},"
                + "\"customer\":{\"result\":[" + OWN + "]}}");
        return screen;
    }

    private static ListView pending(KsapNewActivity screen) {
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof KsapBkzFragment) return f.getView().findViewById(R.id.ksap_bkz_lv);
        }
        throw new AssertionError("no 备考中 tab");
    }

    @Test
    public void examScheduleNew() throws Exception {
        KsapNewActivity screen = open();
        school.sent("oriKsap", "getSysCustomer");
        XTabLayout tabs = screen.findViewById(R.id.ksap_xtab);
        assertEquals("备考中(2)", tabs.getTabAt(0).getText().toString());
        assertEquals("已结束(1)", tabs.getTabAt(1).getText().toString());
        // On a screen, the tabs and the pager under them have room.
        View page = screen.getWindow().getDecorView();
        page.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 480, 800);
        org.junit.Assert.assertTrue(screen.findViewById(R.id.ksap_new_viewpager).getHeight() > 0);
        // Its own title row sits right below the status bar: no band above it (the window's title, a screen-tall spacer).
        int[] at = new int[2];
        ((View) screen.findViewById(R.id.ksap_back_btn).getParent()).getLocationInWindow(at);
        assertEquals(util.StatusBarUtil.getStatusBarHeight(screen), at[1]);
        ListView list = pending(screen);
        View first = MockSchool.row(list, 0);
        assertEquals("高等数学", ((TextView) first.findViewById(R.id.ksap_bkz_kcmc)).getText().toString());
        assertEquals("还剩\n2天", ((TextView) first.findViewById(R.id.ksap_bkz_sysj)).getText().toString());

        // Edit the own exam: the form comes filled; saving sends it under its code.
        MockSchool.pastReplyCache(); // so the schedule's list, asked again after the save, goes to the server
        MockSchool.row(list, 1).findViewById(R.id.ksap_bkz_edit).performClick();
        Intent edit = MockSchool.next(screen);
        assertEquals("C9", edit.getStringExtra("dm"));
        KsapAddActivity form = MockSchool.open(edit);
        school.answer("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"第二学期\"}]}");
        assertEquals(day(10) + " 09:00", ((TextView) form.findViewById(R.id.ksap_add_qssj)).getText().toString());
        ((TextView) form.findViewById(R.id.ksap_add_ksdd)).setText("B202");
        form.imgRight.performClick();
        school.answer("{\"state\":\"1\"}");
        Map<String, String> sent = school.sent("oriKsap", "addCustomer");
        assertEquals("C9|20231", sent.get("dm") + "|" + sent.get("xnxq"));
        assertEquals("存储成功", ShadowToast.getTextOfLatestToast());
        // Back on the schedule, which asks for its exams again.
        shadowOf(screen).receiveResult(edit, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        school.answer("{\"sys\":{\"result\":[]},\"customer\":{\"result\":[" + OWN + "]}}");
        assertEquals("备考中(1)", tabs.getTabAt(0).getText().toString());

        // Delete it from the list, after a confirm.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        school.answer("{\"state\":\"1\"}");
        assertEquals("C9", school.sent("oriKsap", "delCustomer").get("code"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /** With the school's 教务 link (jwFlag "0") the school's exams come first; an empty reply for the own ones still shows them. */
    @Test
    public void schoolExamsShowWhenTheOwnExamsReplyIsEmpty() throws Exception {
        com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.SelectionCache.jwFlag = "0";
        try {
            school = MockSchool.student().inOrder();
            MockSchool.jwModule("05", "2.0");
            KsapNewActivity screen = MockSchool.open(MockSchool.menu("ksap", "考试安排"));
            school.answerAll("{\"result\":[" + sys("高等数学", 2) + "]}");
            school.answer("");
            school.sent("oriKsap", "getSysCustomer");
            assertEquals("备考中(1)", ((XTabLayout) screen.findViewById(R.id.ksap_xtab)).getTabAt(0).getText().toString());
        } finally {
            com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.SelectionCache.jwFlag = "";
        }
    }

    @Test
    public void aSchoolExamCannotBeDeletedNorAnEmptyOneAdded() throws Exception {
        KsapNewActivity screen = open();
        ListView list = pending(screen);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals("非自己添加的考试安排，暂不支持删除", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.ksap_add_btn).performClick();
        KsapAddActivity form = MockSchool.open(MockSchool.next(screen));
        school.answer("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"第二学期\"}]}");
        int before = school.server.getRequestCount();
        form.imgRight.performClick();
        assertEquals("还有必填项未填写内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, school.server.getRequestCount());
    }
}
