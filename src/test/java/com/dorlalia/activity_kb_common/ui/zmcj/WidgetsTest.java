package com.dorlalia.activity_kb_common.ui.zmcj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MockSchool.text;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import config.DateUtil;
import storage.LocalStore;
import testing.MockSchool;

/** The home-screen widgets, run as Android runs them (placed, then their own buttons' broadcasts) over the stored login and data. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetsTest.ByProvider.class)
public class WidgetsTest {
    /** The widgets redraw with updateAppWidget(provider, views), which Robolectric does not keep: this hands the views to that provider's widgets. */
    @Implements(AppWidgetManager.class)
    public static class ByProvider extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }

        /** Robolectric drops partiallyUpdateAppWidget: this applies the views over each widget's shown views, as a host does. */
        @Implementation
        protected void partiallyUpdateAppWidget(int[] ids, RemoteViews views) {
            for (int id : ids) {
                views.reapply(RuntimeEnvironment.getApplication(), getViewFor(id));
            }
        }
    }

    private MockSchool school;
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void close() throws Exception {
        school.close();
    }

    static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");

    static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return DAY.format(c.getTime());
    }

    /** The week's timetable as the timetable tab keeps it: course 课N on day N (Monday 1), the week around today. */
    static String week() throws Exception {
        JSONObject week = new JSONObject().put("xn", "2024").put("xq", "1").put("zc", "6").put("maxzc", "20").put("maxjc", "4")
                .put("qssj", day(-3)).put("jssj", day(3)).put("updatetime", "10-08 09:30");
        for (int d = 1; d <= 7; d++) {
            week.put("week" + d, new JSONArray().put(new JSONObject().put("kcmc", "课" + d).put("jcxx", "1-2").put("jcxxMs", "1-2节")
                    .put("skdd", "A10" + d).put("xq", "").put("jcdm", "1")));
        }
        return week.toString();
    }

    private int place(Class<? extends android.appwidget.AppWidgetProvider> provider, int layout) {
        return shadowOf(AppWidgetManager.getInstance(app)).createWidget(provider, layout);
    }

    private View shown(int id) {
        return shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
    }

    /** 周课表: today's courses; the arrows step to the next and back to the previous day. */
    @Test
    public void weekWidgetShowsTodayAndTurnsDays() throws Exception {
        school = MockSchool.student();
        new LocalStore(app).setScheduleCache(week());
        int id = place(XiqueerProvider.class, R.layout.widget_xiqueer_layout);
        int today = Integer.parseInt(DateUtil.getDayOfWeekIndex(new Date()));
        assertEquals("课" + today, text(shown(id), R.id.text_kcmc_1));
        assertEquals(View.GONE, shown(id).findViewById(R.id.layout_404).getVisibility());

        new XiqueerProvider().onReceive(app, new Intent(app, XiqueerProvider.class).setAction("com.action.xique.CLICK_RIGHT"));
        assertEquals("课" + (today % 7 + 1), text(shown(id), R.id.text_kcmc_1));
        new XiqueerProvider().onReceive(app, new Intent(app, XiqueerProvider.class).setAction("com.action.xique.CLICK_LEFT"));
        assertEquals("课" + today, text(shown(id), R.id.text_kcmc_1));
    }

    /** 周课表 after the logout has cleared the stored timetable: an arrow shows the day without courses. */
    @Test
    public void weekWidgetTurnsToAnEmptyDayAfterTheTimetableIsCleared() throws Exception {
        school = MockSchool.student();
        new LocalStore(app).setScheduleCache(week());
        int id = place(XiqueerProvider.class, R.layout.widget_xiqueer_layout);
        new LocalStore(app).setScheduleCache("");
        new XiqueerProvider().onReceive(app, new Intent(app, XiqueerProvider.class).setAction("com.action.xique.CLICK_RIGHT"));
        assertEquals(View.VISIBLE, shown(id).findViewById(R.id.text_kc_404).getVisibility());
    }

    /** Without a stored login the timetable widgets offer the login instead of the timetable. */
    @Test
    public void timetableWidgetsAskForTheLoginWhenLoggedOut() throws Exception {
        school = MockSchool.student();
        new LocalStore(app).setScheduleCache(week());
        app.getSharedPreferences("personMessage", 0).edit().remove("pwdStr").commit();
        assertEquals(View.VISIBLE, shown(place(XiqueerProvider.class, R.layout.widget_xiqueer_layout)).findViewById(R.id.layout_404).getVisibility());
        assertEquals(View.VISIBLE, shown(place(NewAppWidget.class, R.layout.new_app_widget)).findViewById(R.id.layout_login).getVisibility());
    }

    /** The period widget: the timetable by periods, refreshed by its own UPDATE broadcast (as the login and timetable screens send it). */
    @Test
    public void periodWidgetShowsTheWeeksCourses() throws Exception {
        school = MockSchool.student();
        int id = place(NewAppWidget.class, R.layout.new_app_widget);
        new LocalStore(app).setScheduleCache(week());
        new NewAppWidget().onReceive(app, new Intent(app, NewAppWidget.class).setAction("com.action.UPDATE"));
        View v = shown(id);
        assertEquals(View.GONE, v.findViewById(R.id.layout_login).getVisibility());
        assertTrue(MockSchool.texts(v).toString(), MockSchool.texts(v).stream().anyMatch(t -> t.contains("课1")));
    }

    /** A week that starts on another day than Monday: the header's columns start at that day, and today's is the one marked. */
    @Test
    public void periodWidgetMarksTodaysColumnInAWeekNotStartingOnMonday() throws Exception {
        school = MockSchool.student();
        int id = place(NewAppWidget.class, R.layout.new_app_widget);
        int today = Integer.parseInt(DateUtil.getDayOfWeekIndex(new Date()));
        new LocalStore(app).setScheduleCache(new JSONObject(week()).put("qssj", day(today == 2 ? -2 : -1)).toString());
        new NewAppWidget().onReceive(app, new Intent(app, NewAppWidget.class).setAction("com.action.UPDATE"));
        List<String> marked = new ArrayList<>();
        for (int w : new int[]{R.id.text_week_1, R.id.text_week_2, R.id.text_week_3, R.id.text_week_4, R.id.text_week_5, R.id.text_week_6, R.id.text_week_7}) {
            TextView column = shown(id).findViewById(w);
            if (column.getCurrentTextColor() == Color.parseColor("#428EE4")) marked.add(column.getText().toString());
        }
        assertEquals(Collections.singletonList(DateUtil.getWeekdayNameShortCn(new Date())), marked);
    }

    /** 考试倒计时 (from the home tab's stored exams): a finished exam is dropped, the next shows its days left; down pages on. */
    @Test
    public void examWidgetCountsDownTheComingExams() throws Exception {
        school = MockSchool.student();
        JSONArray exams = new JSONArray()
                .put(new JSONObject().put("kcmc", "大学物理").put("kssj", day(-5) + "(周一)09:00-11:00").put("ksdd", "B201").put("iszdy", "0"))
                .put(new JSONObject().put("kcmc", "高等数学").put("kssj", day(5) + "(周五)09:00-11:00").put("ksdd", "A101").put("iszdy", "0"))
                .put(new JSONObject().put("kcmc", "线性代数").put("kssj", day(8) + "(周一)14:00-16:00").put("ksdd", "A102").put("iszdy", "0"))
                .put(new JSONObject().put("kcmc", "英语").put("kssj", day(9) + "(周二)14:00-16:00").put("ksdd", "A103").put("iszdy", "0"));
        new LocalStore(app).setKsdjs(new JSONObject().put("updatetime", "10-08").put("sys", new JSONObject().put("result", exams)).toString());
        int id = place(WidgetKsdjs.class, R.layout.widget_ksdjs);
        View v = shown(id);
        assertEquals("喜鹊儿-考试倒计时（共3门考试）", text(v, R.id.text_week));
        assertEquals("高等数学", text(v, R.id.ksdjs_kcmc_1));
        assertEquals("还剩\n5天", text(v, R.id.ksdjs_djs_1));
        assertEquals("线性代数", text(v, R.id.ksdjs_kcmc_2));

        new WidgetKsdjs().onReceive(app, new Intent(app, WidgetKsdjs.class).setAction("com.action.xique.CLICK_DOWN"));
        assertEquals("线性代数", text(shown(id), R.id.ksdjs_kcmc_1));
        assertEquals("英语", text(shown(id), R.id.ksdjs_kcmc_2));
    }

    /** 监考安排 (a teacher's stored invigilations): past ones left out, the rest counted and listed. */
    @Test
    public void invigilationWidgetListsTheComingOnes() throws Exception {
        school = MockSchool.teacher();
        JSONArray duties = new JSONArray()
                .put(new JSONObject().put("kcmc", "大学物理").put("kssj", day(-2) + "(周一)09:00-11:00").put("ksdd", "B201"))
                .put(new JSONObject().put("kcmc", "高等数学").put("kssj", day(4) + "(周五)09:00-11:00").put("ksdd", "A101"))
                .put(new JSONObject().put("kcmc", "线性代数").put("kssj", day(6) + "(周日)14:00-16:00").put("ksdd", "A102"));
        new LocalStore(app).setJkap(new JSONObject().put("updatetime", "10-08").put("sys", new JSONObject().put("result", duties)).toString());
        View v = shown(place(WidgetJkap.class, R.layout.widget_jkap));
        assertEquals("监考安排（共2堂监考）", text(v, R.id.text_week));
        assertEquals("高等数学", text(v, R.id.jkap_kcmc_1));
        assertEquals("A101", text(v, R.id.jkap_ksdd_1));
    }

    /** The text widget shows what its configure screen stored for it. */
    @Test
    public void textWidgetShowsItsConfiguredText() throws Exception {
        school = MockSchool.student();
        int id = place(NewAppWidget2.class, R.layout.new_app_widget2);
        Activity configure = Robolectric.buildActivity(NewAppWidget2ConfigureActivity.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        ((TextView) configure.findViewById(R.id.appwidget_text)).setText("期末加油");
        configure.findViewById(R.id.add_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
        assertEquals(id, shadowOf(configure).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertEquals("期末加油", text(shown(id), R.id.appwidget_text));
    }
}
