package com.dorlalia.activity_kb_common.ui.activity.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.frame.common.Home_Tzgg_DetailActivity;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.TabItem1;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsActivity;
import com.dorlalia.activity_kb_common.ui.receiver.CourseAlarm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import storage.LocalStore;
import testing.MockSchool;

/** Main's home tab (首页): today's courses, the followed services grid, the school news, and the course reminders it sets. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class HomeFTest {
    private MockSchool school;

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void close() throws Exception {
        TimeZone.setDefault(zone);
        school.close();
    }

    static final String TERMS = "{\"xnxq\":[{\"dm\":\"20241\",\"mc\":\"2024-2025学年第一学期\",\"dqxq\":\"1\"}]}";

    /** The week's timetable as getKb answers it: these courses on every day, the week running from three days ago to three days on. */
    static String week(String... kcmcJcxx) throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -3);
        Calendar to = Calendar.getInstance();
        to.add(Calendar.DAY_OF_MONTH, 3);
        JSONObject week = new JSONObject().put("xn", "2024").put("xq", "1").put("zc", "6").put("maxzc", "20").put("maxjc", "10")
                .put("qssj", day.format(from.getTime())).put("jssj", day.format(to.getTime()));
        for (int d = 1; d <= 7; d++) {
            JSONArray courses = new JSONArray();
            for (int i = 0; i + 1 < kcmcJcxx.length; i += 2) {
                courses.put(new JSONObject().put("kcmc", kcmcJcxx[i]).put("jcxx", kcmcJcxx[i + 1]).put("skdd", "A101")
                        .put("rkjs", "李老师").put("xq", "").put("skbjmc", "计科1班").put("rs", "40").put("jcdm", kcmcJcxx[i + 1]));
            }
            week.put("week" + d, courses);
        }
        return week.toString();
    }

    @Test
    public void homeShowsTodaysCoursesTheFollowedMenuAndNews() throws Exception {
        school = MockSchool.student().reply("xnxq", TERMS).reply("kbdetail_bz", week("高等数学", "1-2"))
                .reply("getconcerMenuAndAllThird", "{\"gzfw\":[{\"menuCode\":\"zx\",\"menuName\":\"学校资讯\",\"linkFile\":\"\",\"type\":\"\",\"base64\":\"\"}]}")
                .reply("getZx", "{\"lastRq\":\"2024-10-01\",\"resultSet\":[{\"dm\":\"88\",\"title\":\"运动会通知\",\"publish_time\":\"2024-10-01\",\"system\":\"JW\"}]}");
        Home_F home = MockSchool.tab(R.id.nav_item_sy);
        assertEquals("jrkb", school.sent("kbdetail_bz").get("channel"));
        assertEquals("20241", school.sent("kbdetail_bz").get("xnxq"));
        ListView courses = home.getView().findViewById(R.id.jrkb_list);
        assertEquals("高等数学", ((TextView) MockSchool.row(courses, 0).findViewById(R.id.jrkc_kcmc)).getText().toString());

        ListView news = home.getView().findViewById(R.id.zx_list);
        assertEquals("运动会通知", ((TextView) MockSchool.row(news, 0).findViewById(R.id.home_notice_title)).getText().toString());

        GridView menus = home.getView().findViewById(R.id.classmate_list1);
        assertEquals("学校资讯", ((TextView) MockSchool.row(menus, 0).findViewById(R.id.tv_title)).getText().toString());
        menus.performItemClick(MockSchool.row(menus, 0), 0, 0);
        Intent opened = MockSchool.next(home.getActivity());
        assertEquals(NewsActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** A followed service opens its screen as MenuDispatcher opens it: 学期注册 its own, 网上选课 through the selection rounds. */
    @Test
    public void followedServicesOpenTheirScreens() throws Exception {
        school = MockSchool.student().reply("getconcerMenuAndAllThird", "{\"gzfw\":[{\"menuCode\":\"xqzcv17\",\"menuName\":\"学期注册\",\"linkFile\":\"\",\"type\":\"\",\"base64\":\"\"},"
                + "{\"menuCode\":\"wsxk_zx\",\"menuName\":\"网上选课\",\"linkFile\":\"\",\"type\":\"\",\"base64\":\"\"}]}")
                .reply("getXklcList", "{\"resultSet\":[{\"xklcdm\":\"L1\",\"xklcmc\":\"第一轮正选\"}]}");
        Home_F home = MockSchool.tab(R.id.nav_item_sy);
        GridView menus = home.getView().findViewById(R.id.classmate_list1);
        menus.performItemClick(MockSchool.row(menus, 0), 0, 0);
        assertEquals(com.dorlalia.activity_kb_common.ui.activity.xqzc.XqzcActivity.class.getName(), MockSchool.next(home.getActivity()).getComponent().getClassName());
        menus.performItemClick(MockSchool.row(menus, 1), 1, 1);
        assertEquals("2", school.sent("zsxk", "getXklcList").get("xklb"));
        assertEquals(com.dorlalia.activity_kb_common.ui.activity.wsxk.XklcActivity.class.getName(), MockSchool.next(home.getActivity()).getComponent().getClassName());
    }

    /** Reminders (a stored 0-minute lead, on a phone in the school's zone, GMT+8, where the code reads period times): an alarm for
     * each of today's courses still to come, none for a period already past; the alarm posts the course. */
    @Test
    public void courseRemindersAreSetForLaterCoursesAndNotify() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        school = MockSchool.student().reply("xnxq", TERMS).reply("kbdetail_bz", week("早读", "1", "高等数学", "2"));
        // As the reminder and period-time settings (SktxSetActivity, TimeSetActivity) store them.
        Context app = RuntimeEnvironment.getApplication();
        LocalStore store = new LocalStore(app);
        store.setSktxSetting("{\"txswitch\":true,\"sound\":false,\"vibrate\":false,\"shichang\":\"0\"}");
        store.setCourseTimes("[{\"time\":\"00:00\",\"jieci\":\"1\"},{\"time\":\"23:59\",\"jieci\":\"2\"}]");
        Calendar at = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        at.set(Calendar.HOUR_OF_DAY, 23);
        at.set(Calendar.MINUTE, 59);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        boolean ahead = at.getTimeInMillis() > System.currentTimeMillis();
        Home_F home = MockSchool.tab(R.id.nav_item_sy);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getActivity().getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> set = alarms.getScheduledAlarms();
        // 00:00 has passed; 23:59 is still to come (unless this runs in the last minute of the day).
        assertEquals(ahead ? 1 : 0, set.size());
        if (!ahead) return;
        assertEquals(at.getTimeInMillis(), set.get(0).getTriggerAtMs());
        Intent fired = shadowOf(set.get(0).operation).getSavedIntent();
        assertEquals(CourseAlarm.class.getName(), fired.getComponent().getClassName());
        assertEquals("高等数学　上课地点：A101", fired.getStringExtra("course"));

        new CourseAlarm().onReceive(app, fired);
        NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("高等数学　上课地点：A101", shadowOf(notes).getNotification(0).extras.getString("android.title"));
        // Posted on a channel (Android 8 and later drop it otherwise) that makes no sound of its own: sound is off here.
        assertEquals(NotificationManager.IMPORTANCE_LOW, notes.getNotificationChannel(shadowOf(notes).getNotification(0).getChannelId()).getImportance());
    }

    /** A course of today with no period (jcxx "") beside the stored period times: today's courses all stay shown. */
    @Test
    public void aCourseWithNoPeriodKeepsTodaysCourses() throws Exception {
        school = MockSchool.student().reply("xnxq", TERMS).reply("kbdetail_bz", week("班会", "", "高等数学", "1-2"));
        new LocalStore(RuntimeEnvironment.getApplication()).setCourseTimes("[{\"time\":\"08:00\",\"jieci\":\"1\"},{\"time\":\"08:50\",\"jieci\":\"2\"}]");
        Home_F home = MockSchool.tab(R.id.nav_item_sy);
        ListView courses = home.getView().findViewById(R.id.jrkb_list);
        assertEquals(2, MockSchool.count(courses));
    }

    /** In group mode (the 普通/群组 switch) a module's service group stands as one item, and the module's other services stay beside it. */
    @Test
    public void groupModeKeepsTheServicesBesideAGroup() throws Exception {
        school = MockSchool.student().reply("getconcerMenuAndAllThird", "{\"gzfw\":[{\"menuCode\":\"zx\",\"menuName\":\"学校资讯\",\"linkFile\":\"\",\"type\":\"\",\"base64\":\"\"}],"
                + "\"qbfw\":[{\"system\":\"jw\",\"source\":\"教务\",\"groups\":[{\"name\":\"成绩查询\",\"menus\":\"xycj\"}],\"menus\":["
                + "{\"menuCode\":\"xycj\",\"menuName\":\"我的成绩\",\"linkFile\":\"\",\"state\":\"0\",\"type\":\"\",\"base64\":\"\"},"
                + "{\"menuCode\":\"kxjs\",\"menuName\":\"空闲教室\",\"linkFile\":\"\",\"state\":\"0\",\"type\":\"\",\"base64\":\"\"}]}]}");
        Home_F home = MockSchool.tab(R.id.nav_item_sy);
        GridView menus = home.getView().findViewById(R.id.classmate_list1);
        menus.performItemClick(MockSchool.row(menus, 1), 1, 1);
        ServicePageGzfwActivity page = MockSchool.open(MockSchool.next(home.getActivity()));
        page.findViewById(R.id.activity_serverpg_edit_fh3).performClick();
        MockSchool.later(100);
        List<String> shown = MockSchool.texts(page);
        assertTrue(shown.contains("成绩查询"));
        assertTrue(shown.contains("空闲教室"));
    }

    /** 全部服务 (the grid's last item) opens the services page with the home tab's menus: the followed ones, and all by module. */
    @Test
    public void servicesPageShowsTheFollowedAndAllServices() throws Exception {
        school = MockSchool.student().reply("getconcerMenuAndAllThird", "{\"gzfw\":[{\"menuCode\":\"zx\",\"menuName\":\"学校资讯\",\"linkFile\":\"\",\"type\":\"\",\"base64\":\"\"}],"
                + "\"qbfw\":[{\"system\":\"jw\",\"source\":\"教务\",\"menus\":[{\"menuCode\":\"zx\",\"menuName\":\"学校资讯\",\"linkFile\":\"\",\"state\":\"1\",\"type\":\"\",\"base64\":\"\"},{\"menuCode\":\"kxjs\",\"menuName\":\"空闲教室\",\"linkFile\":\"\",\"state\":\"0\",\"type\":\"\",\"base64\":\"\"}]},"
                + "{\"system\":\"xg\",\"source\":\"学工服务\",\"menus\":[{\"menuCode\":\"jcxx\",\"menuName\":\"奖惩信息\",\"linkFile\":\"\",\"state\":\"0\",\"type\":\"\",\"base64\":\"\"}]}]}");
        Home_F home = MockSchool.tab(R.id.nav_item_sy);
        GridView menus = home.getView().findViewById(R.id.classmate_list1);
        assertEquals(home.getString(R.string.qbfw), ((TextView) MockSchool.row(menus, 1).findViewById(R.id.tv_title)).getText().toString());
        menus.performItemClick(MockSchool.row(menus, 1), 1, 1);
        Intent all = MockSchool.next(home.getActivity());
        assertEquals(ServicePageGzfwActivity.class.getName(), all.getComponent().getClassName());
        ActivityController<ServicePageGzfwActivity> shownPage = Robolectric.buildActivity(ServicePageGzfwActivity.class, all).setup();
        ServicePageGzfwActivity page = shownPage.get();
        List<String> shown = MockSchool.texts(page);
        assertTrue(shown.contains("学校资讯"));
        assertTrue(shown.contains("空闲教室"));
        // The last section's tab, tapped, stays chosen: its section scrolls to the top.
        MockSchool.later(100);
        shownPage.windowFocusChanged(true);
        MockSchool.later(100);
        TabItem1 last = (TabItem1) ((ViewGroup) page.findViewById(R.id.serverpg_tab)).getChildAt(1);
        last.performClick();
        MockSchool.later(100);
        assertTrue(last.getSelect());
        // So too after the 普通/群组 switch, which rebuilds the sections with the window's focus kept.
        page.findViewById(R.id.activity_serverpg_edit_fh3).performClick();
        MockSchool.later(100);
        last = (TabItem1) ((ViewGroup) page.findViewById(R.id.serverpg_tab)).getChildAt(1);
        last.performClick();
        MockSchool.later(100);
        assertTrue(last.getSelect());

        // 编辑: the followed services, kept on the phone when saved.
        page.findViewById(R.id.edit).performClick();
        ServerEditPage2Activity edit = MockSchool.open(MockSchool.next(page));
        MockSchool.later(100);
        // Its title row (保存), then the followed services, stand above the sections' tabs (the list below them runs long).
        int[] save = new int[2], followed = new int[2], tabs = new int[2];
        edit.findViewById(R.id.activity_serverpg_edit_fh2).getLocationOnScreen(save);
        edit.findViewById(R.id.recyclerView).getLocationOnScreen(followed);
        edit.findViewById(R.id.serverpg_tab).getLocationOnScreen(tabs);
        assertTrue(save[1] < followed[1] && followed[1] < tabs[1]);
        MockSchool.tap(edit, "空闲教室");
        edit.findViewById(R.id.activity_serverpg_edit_fh2).performClick();
        assertTrue(edit.isFinishing());
        assertEquals("zx,kxjs", new LocalStore(edit).getConcernedMenus("10001_stu1"));
        // The home grid and the services page show the saved set.
        MockSchool.settle();
        assertEquals("空闲教室", ((TextView) MockSchool.row(menus, 1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, MockSchool.texts(page).stream().filter("空闲教室"::equals).count());
    }

    /** A platform notice whose detail does not come (no reply): once the user leaves its screen, no loading dialog stays over the home. */
    @Test
    public void platformNoticeLeavesNoLoadingDialogOnTheHome() throws Exception {
        school = MockSchool.student().reply("list", "{\"resultSet\":[{\"dm\":\"2\",\"title\":\"图书馆开放时间调整\",\"lmdm\":\"tzgg\",\"lmmc\":\"通知公告\","
                + "\"editor\":\"图书馆\",\"publish_time\":\"2024-10-01\",\"sxh\":\"1\"}]}");
        Home_F home = MockSchool.tab(R.id.nav_item_sy);
        MockSchool.withText(home.getView().findViewById(R.id.ptgg), "图书馆开放时间调整").performClick();
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        org.robolectric.android.controller.ActivityController<Home_Tzgg_DetailActivity> detail =
                org.robolectric.Robolectric.buildActivity(Home_Tzgg_DetailActivity.class, MockSchool.next(home.getActivity())).setup();
        MockSchool.settle();
        assertEquals("2", school.sent("getPtzx", "detail").get("dm"));
        detail.get().onBackPressed();
        detail.pause().stop().destroy();
        MockSchool.settle();
        assertFalse(loading.isShowing());
    }

    @Test
    public void homeInvitesToItsQuestionnaireWhoseAnswersAreSent() throws Exception {
        school = MockSchool.student().reply("getWj", "{\"flag\":\"0\",\"wjbt\":\"校园网调查\",\"xxmc\":\"示例学院\",\"setupid\":\"S1\",\"wjsm\":\"\","
                + "\"wjdc\":[{\"tmid\":\"Q1\",\"tx\":\"1\",\"tg\":\"用途\",\"xxinfo\":[{\"bh\":\"A\",\"xxnr\":\"学习\"},{\"bh\":\"B\",\"xxnr\":\"娱乐\"}]}]}")
                .reply("submitWj", "{\"flag\":\"1\"}");
        Home_F home = MockSchool.tab(R.id.nav_item_sy);
        MockSchool.click(home.getActivity().findViewById(R.id.wjdc_posbtn));
        com.dorlalia.activity_kb_common.ui.activity.wjdc.WjdcActivity survey = MockSchool.open(MockSchool.next(home.getActivity()));
        assertEquals("校园网调查", survey.tvTitle.getText().toString());
        MockSchool.click(MockSchool.withText(survey.getWindow().getDecorView(), "A. 学习"));
        MockSchool.click(MockSchool.withText(survey.getWindow().getDecorView(), "B. 娱乐"));
        MockSchool.tap(survey, "提交");
        assertEquals("S1|[{\"tmid\":\"Q1\",\"da\":\"A,B\"}]", school.sent("submitWj").get("setupid") + "|" + school.sent("submitWj").get("xtselect"));
        assertTrue(survey.isFinishing());
    }
}
