package com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.MockSchool.row;
import static testing.MockSchool.text;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/**
 * 申请课程替代 (menu sqkctd_hd): the studied courses, one of which goes on to the courses that may replace it;
 * 我的申请 (WdsqActivity) is opened by no screen of the tree and is tested by its own Intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class ZzysqTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    @Test
    public void courseSubstituteMenuListsTheStudiedCoursesAndPassesThePickedOneOn() throws Exception {
        school = MockSchool.student().reply("getKctd_xdkclist_hd",
                "{\"resultset\":[{\"kcdm\":\"C1\",\"kcmc\":\"大学物理\",\"kclbmc\":\"公共基础课\",\"xs\":\"64\",\"xf\":\"4\",\"cj\":\"78\"}]}");
        Activity screen = MockSchool.open(MockSchool.menu("sqkctd_hd", "申请课程替代"));
        assertEquals("stu1", school.sent("oriHd_kctd", "getKctd_xdkclist_hd").get("xh"));
        assertEquals("大学物理|78", text(row(screen, R.id.info_list_view, 0), R.id.xdkc_text_kc) + "|" + text(row(screen, R.id.info_list_view, 0), R.id.xdkc_text_cj));
        MockSchool.tap(screen, "大学物理");
        Intent next = MockSchool.next(screen);
        assertEquals(XdntdkcTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("kcdm"), next.getStringExtra("kcdm").startsWith("[{") && next.getStringExtra("kcdm").contains("\"kcdm\":\"C1\""));
    }

    @Test
    public void ownMajorTabListsThePlanAndSubmitsATickedCourse() throws Exception {
        school = MockSchool.student().reply("getKctd_ntdkclist_hd",
                "{\"resultset\":[{\"kcdm\":\"C402\",\"kcmc\":\"数据结构\",\"kclbmc\":\"专业基础课\",\"xs\":\"64\",\"xf\":\"4\"}]}")
                .reply("getKctd_tjsq_hd", "{\"flag\":\"1\",\"msg\":\"提交成功\"}");
        Activity tabs = MockSchool.open(XdntdkcTabActivity.class, "kcdm", "[{\"kcdm\":\"C1\",\"kcmc\":\"大学物理\"}]");
        assertEquals("stu1", school.sent("oriHd_kctd", "getKctd_ntdkclist_hd").get("xh"));
        View course = row(tabs, R.id.info_list_view, 0);
        assertEquals("数据结构", text(course, R.id.bzy_text_kc));
        course.findViewById(R.id.bzy_check_xz).performClick();
        tabs.findViewById(R.id.info_list_button).performClick();
        Activity submit = MockSchool.open(MockSchool.next(tabs));
        MockSchool.click(submit.findViewById(R.id.kctdsq_text_tj));
        MockSchool.inDialog(R.id.positiveButton);
        assertEquals("C1|C402", school.sent("oriHd_kctd", "getKctd_tjsq_hd").get("kcdms") + "|" + school.sent("oriHd_kctd", "getKctd_tjsq_hd").get("ntdkcdms"));
    }

    /** A success reply that carries the application number but no msg still gives the receipt. */
    @Test
    public void submitWithoutMsgShowsTheReceipt() throws Exception {
        school = MockSchool.student().reply("getKctd_tjsq_hd", "{\"flag\":\"1\",\"rid\":\"R9\"}");
        Activity submit = MockSchool.open(TjsqkctdActivity.class, "json1", "[{\"kcdm\":\"C1\"}]", "json2", "[{\"kcdm\":\"C402\"}]");
        MockSchool.click(submit.findViewById(R.id.kctdsq_text_tj));
        MockSchool.inDialog(R.id.positiveButton);
        assertEquals("提交成功（申请编号：R9）", MockSchool.dialogMessage());
    }

    /** 按课程选课 (XzbtdkcActivity, opened by no screen of the tree): a selection finished elsewhere resets its filters and empties its list. */
    @Test
    public void aFinishedSelectionResetsTheCourseFilters() throws Exception {
        school = MockSchool.student();
        Activity courses = MockSchool.open(XzbtdkcActivity.class);
        de.greenrobot.event.EventBus.getDefault().post(new com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.EventZghydxPass("AkcxkXzActivity", "1"));
        assertEquals(0, MockSchool.count((android.widget.AdapterView<?>) courses.findViewById(R.id.akcxk_list)));
    }

    @Test
    public void myCourseSubstituteApplicationsAndWithdraw() throws Exception {
        school = MockSchool.student().inOrder();
        Activity mine = Robolectric.buildActivity(WdsqActivity.class, new Intent(RuntimeEnvironment.getApplication(), WdsqActivity.class)).setup().get();
        school.answer("{\"resultset\":[{\"rid\":\"R1\",\"shzt\":\"0\",\"shztmc\":\"待审核\",\"ntdkclist\":[],\"xdkclist\":[]}]}");
        View application = row(mine, R.id.wdsq_list, 0);
        assertEquals("待审核", text(application, R.id.wdsq_text_shzt));
        application.findViewById(R.id.wdsq_text_qx).performClick();
        MockSchool.dialogWith(R.id.positiveButton).findViewById(R.id.positiveButton).performClick();
        school.answer("{\"flag\":\"0\",\"msg\":\"已进入审核\"}");
        assertEquals("R1", school.sent("oriHd_kctd", "getKctd_qxsq_hd").get("rid"));
        assertEquals("已进入审核", ShadowToast.getTextOfLatestToast());
    }
}
