/*
 * Renders a home-screen app widget that shows one weekday's entries from a locally stored schedule
 * JSON, two rows at a time, with arrows to change the day and buttons to scroll the list.
 * bindViews does the full render: it binds every tap, chooses between the logged-out or
 * out-of-term panel and today's list, and starts a shared refresh timer. updateWidget redraws only
 * the selected day after a tap. Both parse the JSON, renumber periods through computeAllPeriods,
 * optionally merge remarks via addRemarks and pass the day list to showCourses. The static
 * dayIndex and courseIndex form the cursor, which is saved to LocalStore after each broadcast.
 */
package com.dorlalia.activity_kb_common.ui.zmcj;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dorlalia.activity_kb_common.LoginActivity;
import com.dorlalia.activity_kb_common.LogoImageActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BzBean;
import com.dorlalia.activity_kb_common.bean.KeBiaoDetailBean;
import com.dorlalia.activity_kb_common.bean.MyTime;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import storage.LocalStore;

import config.DateUtil;
import config.PeriodFormatter;
import config.Logger;

/**
 * AppWidget provider widget周课表
 */
public class XiqueerProvider extends AppWidgetProvider {
    /**
     * Selected weekday, shared by every entry point. It is null only until onReceive restores it
     * or updateSingleWidget assigns it. Arrow taps move it modulo 7, so 6 steps right to 0 and 0
     * steps left to 6.
     */
    private static Integer dayIndex;//0表示周日，1~6表示周一到周六
    /**
     * Position in the selected day's list of the upper of the two visible rows; the lower row
     * shows courseIndex + 1. Every day change resets it to 0, and updateWidget never moves it
     * below 0.
     */
    private static Integer courseIndex;
    /**
     * One repeating timer for the whole process. bindViews creates it only while this is null, and
     * onDisabled cancels it and sets it back to null.
     */
    private static CountDownTimer refreshTimer;
    /**
     * Shared parser for the term bounds. Callers turn slashes in the stored date into dashes and
     * append a time of day before parsing.
     */
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");
    /**
     * Reassigned to a new LocalStore at the start of onReceive, bindViews and updateWidget.
     * updateSingleWidget writes through it right after bindViews has set it, so that call order
     * matters.
     */
    private static LocalStore session;

    /**
     * Builds the full widget state into rv and returns nothing; the caller pushes rv with
     * updateAppWidget. Besides the views it reassigns session, sets dayIndex to today and
     * courseIndex to 0 whenever today falls inside the term, and starts refreshTimer if none is
     * running. As a result, every full redraw, including the timed one, snaps the cursor back to
     * today.
     */
    private static void bindViews(Context context, RemoteViews rv) {
        //点击左右箭头切换星期
        Intent intentLeft = new Intent(context, XiqueerProvider.class);
        // onReceive matches this action string to step dayIndex back by one. The explicit provider
        // class makes the broadcast go straight to this receiver.
        intentLeft.setAction("com.action.xique.CLICK_LEFT");
        // Lets the broadcast reach the package even while it is in the stopped state, so taps work
        // before the app itself has been opened.
        intentLeft.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        PendingIntent pendingIntentLeft;
        // From API 31 every PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used
        // there. Older versions use FLAG_UPDATE_CURRENT, which refreshes an existing match. All
        // four scroll and arrow intents share request code 0 but differ by action, so the system
        // keeps them as separate PendingIntents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentLeft = PendingIntent.getBroadcast(context, 0,
                    intentLeft, PendingIntent.FLAG_IMMUTABLE);//android12
        } else {
            pendingIntentLeft = PendingIntent.getBroadcast(context, 0,
                    intentLeft, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        rv.setOnClickPendingIntent(R.id.image_zjt, pendingIntentLeft);

        // Built the same way as the left intent. onReceive turns CLICK_RIGHT into dayIndex + 1
        // modulo 7 and resets the scroll position.
        Intent intentRight = new Intent(context, XiqueerProvider.class);
        intentRight.setAction("com.action.xique.CLICK_RIGHT");
        intentRight.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        PendingIntent pendingIntentRight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentRight = PendingIntent.getBroadcast(context, 0,
                    intentRight, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntentRight = PendingIntent.getBroadcast(context, 0,
                    intentRight, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        rv.setOnClickPendingIntent(R.id.image_yjt, pendingIntentRight);

        Intent intentUp = new Intent(context, XiqueerProvider.class);
        // CLICK_UP moves the two-row window one entry earlier. onReceive ignores it when
        // courseIndex is already 0.
        intentUp.setAction("com.action.xique.CLICK_UP");
        intentUp.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        PendingIntent pendingIntentUp;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentUp = PendingIntent.getBroadcast(context, 0,
                    intentUp, PendingIntent.FLAG_IMMUTABLE);//android12
        } else {
            pendingIntentUp = PendingIntent.getBroadcast(context, 0,
                    intentUp, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        rv.setOnClickPendingIntent(R.id.btn_up, pendingIntentUp);

        Intent intentDown = new Intent(context, XiqueerProvider.class);
        // CLICK_DOWN moves the window one entry later. The bound check lives in updateWidget,
        // which moves only if a second row would still be filled after the step.
        intentDown.setAction("com.action.xique.CLICK_DOWN");
        intentDown.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        PendingIntent pendingIntentDown;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentDown = PendingIntent.getBroadcast(context, 0,
                    intentDown, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntentDown = PendingIntent.getBroadcast(context, 0,
                    intentDown, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        rv.setOnClickPendingIntent(R.id.btn_down, pendingIntentDown);

        //未登录，点击打开登录界面
        Intent intent_404 = new Intent(context, LoginActivity.class);
        // CLEAR_TOP makes an existing LoginActivity in its task come forward, closing the
        // activities above it, instead of stacking another copy.
        intent_404.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntentSetting;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentSetting = PendingIntent.getActivity(context, 0,
                    intent_404, PendingIntent.FLAG_IMMUTABLE);//android12
        } else {
            pendingIntentSetting = PendingIntent.getActivity(context, 0,
                    intent_404, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // layout_404 is shown whenever the user is logged out, today is out of term or there is no
        // data, so tapping it in any of those states opens the login screen.
        rv.setOnClickPendingIntent(R.id.layout_404, pendingIntentSetting);

        // intent1, intent2 and intent3 are equal in action, category, class, extra and flags, and
        // all use request code 0. The system therefore hands back one shared PendingIntent, which
        // opens LogoImageActivity with extra sjkdg set to "1" from any of the three views.
        Intent intent1 = new Intent(Intent.ACTION_MAIN);
        intent1.addCategory(Intent.CATEGORY_LAUNCHER);
        intent1.setClass(context, LogoImageActivity.class);
        intent1.putExtra("sjkdg", "1");
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Inline form of the same API 31 mutability choice used for the broadcast intents above.
        PendingIntent pending1 = PendingIntent.getActivity(context, 0, intent1,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.layout_jc_1, pending1);

        Intent intent2 = new Intent(Intent.ACTION_MAIN);
        intent2.addCategory(Intent.CATEGORY_LAUNCHER);
        intent2.setClass(context, LogoImageActivity.class);
        intent2.putExtra("sjkdg", "1");
        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pending2 = PendingIntent.getActivity(context, 0, intent2,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.layout_jc_2, pending2);

        //已登录，点击打开课表界面
        Intent intent3 = new Intent(Intent.ACTION_MAIN);
        intent3.addCategory(Intent.CATEGORY_LAUNCHER);
        intent3.setClass(context, LogoImageActivity.class);
        intent3.putExtra("sjkdg", "1");
        intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pending3 = PendingIntent.getActivity(context, 0, intent3,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        // text_kc_404 is the empty-day message, so tapping it also opens the app.
        rv.setOnClickPendingIntent(R.id.text_kc_404, pending3);

        //显示小部件数据
        session = new LocalStore(context);
        // MODE_MULTI_PROCESS asks for the preferences file to be reloaded if another process has
        // changed it. Here only pwdStr is read from it.
        SharedPreferences sp = context.getSharedPreferences("personMessage",
                Context.MODE_MULTI_PROCESS);
        String dataSet;
        // A remark flag of exactly "0" turns off merging remarks into the day lists. Null or any
        // other value keeps merging, and sorting, switched on.
        if (session.getRemarkFlag() != null && session.getRemarkFlag().equals("0")) {
            dataSet = "0";
        } else {
            dataSet = "1";
        }
        // An empty schedule string counts as not logged in and leads to the layout_404 branch at
        // the bottom, the same as an empty password.
        String json = PeriodFormatter.getScheduleJson(session);
        // The decrypted value is only checked for being non-null and non-empty. Together with a
        // non-empty schedule JSON, this decides between the schedule area and layout_404.
        String userpwd = crypto.CryptoUtils.decrypt(sp.getString("pwdStr", ""));
        if (userpwd != null && !userpwd.equals("") && !json.equals("")) {
            rv.setViewVisibility(R.id.layout_404, View.GONE);
            // The schedule area is made visible before parsing. The out-of-term and failure
            // branches below hide it again.
            rv.setViewVisibility(R.id.layout_date, View.VISIBLE);
            //Gson解析
            KeBiaoDetailBean keBiaoDetailBean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(json, KeBiaoDetailBean.class);
            if (keBiaoDetailBean != null) {
                // The update-time row appears only for a non-empty value and shows it trimmed.
                // Otherwise the row is removed from the layout.
                if (keBiaoDetailBean.getUpdatetime() != null && !keBiaoDetailBean.getUpdatetime().isEmpty()) {
                    rv.setViewVisibility(R.id.layout_date_updatetime, View.VISIBLE);
                    rv.setTextViewText(R.id.text_date_updatetime, keBiaoDetailBean.getUpdatetime().trim());
                } else {
                    rv.setViewVisibility(R.id.layout_date_updatetime, View.GONE);
                }
                // jcflag "1" (the default) or an empty string keeps the original period numbers.
                // Any other value turns on renumbering in computeNewPeriod, computeAllPeriods and
                // formatPeriodText, but only when at least one extra segment count is non-zero.
                String jcflag = "1";//课表节次分割方式
                // Each extra segment (jczs, jczw, jcbw, jcws) has a period count and the original
                // period number where it starts. Zero for both means the segment is absent, so its
                // range test can never match.
                int jczs = 0, jczsStart = 0, jczw = 0, jczwStart = 0;
                int jcbw = 0, jcbwStart = 0, jcws = 0, jcwsStart = 0;
                // jcsw and jcxw are counts of regular periods in the first and second half of the
                // day. They place any period that lies outside every extra segment.
                int jcsw = 0, jcxw = 0;
                if (keBiaoDetailBean.getJcflag() != null && keBiaoDetailBean.getJcflag().trim().length() > 0) {
                    jcflag = keBiaoDetailBean.getJcflag().trim();
                }
                // Accepted form is "count,start" or "count,start-end". For example, "2,13-14"
                // gives jczs 2 and jczsStart 13. A blank value or "0" leaves both at 0.
                if (keBiaoDetailBean.getJczs() != null && keBiaoDetailBean.getJczs().trim().length() > 0) {
                    if (!keBiaoDetailBean.getJczs().trim().equals("0")) {
                        try {
                            String[] jc = keBiaoDetailBean.getJczs().trim().split(",");
                            jczs = Integer.parseInt(jc[0]);
                            // Only the text before the dash is kept. The segment's end is implied
                            // by start + count, so "13-14" and "13" both give start 13.
                            if (jc[1].contains("-")) {
                                jczsStart = Integer.parseInt(jc[1].split("-")[0]);
                            } else {
                                jczsStart = Integer.parseInt(jc[1]);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            jczs = 0;
                            jczsStart = 0;
                        }
                    }
                }
                // Same format and fallback as jczs, filling jczw and jczwStart.
                if (keBiaoDetailBean.getJczw() != null && keBiaoDetailBean.getJczw().trim().length() > 0) {
                    if (!keBiaoDetailBean.getJczw().trim().equals("0")) {
                        try {
                            String[] jc = keBiaoDetailBean.getJczw().trim().split(",");
                            jczw = Integer.parseInt(jc[0]);
                            if (jc[1].contains("-")) {
                                jczwStart = Integer.parseInt(jc[1].split("-")[0]);
                            } else {
                                jczwStart = Integer.parseInt(jc[1]);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            jczw = 0;
                            jczwStart = 0;
                        }
                    }
                }
                // Same format and fallback, filling jcbw and jcbwStart.
                if (keBiaoDetailBean.getJcbw() != null && keBiaoDetailBean.getJcbw().trim().length() > 0) {
                    if (!keBiaoDetailBean.getJcbw().trim().equals("0")) {
                        try {
                            String[] jc = keBiaoDetailBean.getJcbw().trim().split(",");
                            jcbw = Integer.parseInt(jc[0]);
                            if (jc[1].contains("-")) {
                                jcbwStart = Integer.parseInt(jc[1].split("-")[0]);
                            } else {
                                jcbwStart = Integer.parseInt(jc[1]);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            jcbw = 0;
                            jcbwStart = 0;
                        }
                    }
                }
                // Parsed like the other segments, with an explicit length check: a bare count such
                // as "3", with no start, is treated as no segment at all.
                if (keBiaoDetailBean.getJcws() != null && keBiaoDetailBean.getJcws().trim().length() > 0) {
                    if (!keBiaoDetailBean.getJcws().trim().equals("0")) {
                        try {
                            String[] jc = keBiaoDetailBean.getJcws().trim().split(",");
                            jcws = Integer.parseInt(jc[0]);
                            if (jc.length > 1) {
                                if (jc[1].contains("-")) {
                                    jcwsStart = Integer.parseInt(jc[1].split("-")[0]);
                                } else {
                                    jcwsStart = Integer.parseInt(jc[1]);
                                }
                            } else {
                                jcwsStart = 0;
                                jcws = 0;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            jcws = 0;
                            jcwsStart = 0;
                        }
                    }
                }
                // A single integer with no start part. A non-numeric value is logged and leaves
                // jcsw at 0.
                if (keBiaoDetailBean.getJcsw() != null && keBiaoDetailBean.getJcsw().trim().length() > 0) {
                    if (!keBiaoDetailBean.getJcsw().trim().equals("0")) {
                        try {
                            jcsw = Integer.parseInt(keBiaoDetailBean.getJcsw().trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Same single-integer parsing for jcxw, with the same fallback to 0.
                if (keBiaoDetailBean.getJcxw() != null && keBiaoDetailBean.getJcxw().trim().length() > 0) {
                    if (!keBiaoDetailBean.getJcxw().trim().equals("0")) {
                        try {
                            jcxw = Integer.parseInt(keBiaoDetailBean.getJcxw().trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Renumbers the bean's seven day lists in place before any list is copied below.
                // Each copied list therefore already holds beans with jcxxnew and jcxxMs set.
                computeAllPeriods(keBiaoDetailBean, jcsw, jcxw, jczs, jczsStart, jczw, jczwStart, jcbw, jcbwStart, jcws, jcwsStart, jcflag);
                // If either term date is missing, no weekday is chosen and the schedule rows stay
                // unfilled, while the date layout remains visible as set above.
                if (keBiaoDetailBean.getQssj() != null && keBiaoDetailBean.getJssj() != null
                        && keBiaoDetailBean.getQssj().length() > 0 && keBiaoDetailBean.getJssj().length() > 0) {
                    try {
                        Date startDate, endDate;
                        // Slashes become dashes to fit the yyyy-MM-dd part of the pattern. The
                        // start is taken at 00:01 on the first day and the end at 23:59 on the
                        // last.
                        startDate = dateFormat.parse(keBiaoDetailBean.getQssj().replace("/", "-") + " 00:01");
                        endDate = dateFormat.parse(keBiaoDetailBean.getJssj().replace("/", "-") + " 23:59");
                        Date tdDate = new Date();//今天日期
                        // Both comparisons are strict: the current instant must be after the start
                        // moment and before the end moment. Otherwise the else branch shows
                        // layout_404.
                        if (tdDate.getTime() > startDate.getTime() && tdDate.getTime() < endDate.getTime()) {
                            // Handles the strings "1" to "7". "7" maps to dayIndex 0 to match the
                            // field's numbering. Any other string matches no case and leaves the
                            // views as already set.
                            switch (DateUtil.getDayOfWeekIndex(tdDate)) {
                                case "1":
                                    // Opening on today also resets the scroll position, so
                                    // showCourses starts from the first entry.
                                    dayIndex = 1;
                                    courseIndex = 0;
                                    // A new list is filled so that adding remarks and sorting do
                                    // not change getWeek1() itself. The beans inside are the same
                                    // objects.
                                    List<KeBiaoDetailBean.WeekBean> monList = new ArrayList<>();
                                    if (keBiaoDetailBean.getWeek1() != null && keBiaoDetailBean.getWeek1().size() > 0) {
                                        monList.addAll(keBiaoDetailBean.getWeek1());
                                    }
                                    // Remarks are merged, and the list sorted, only when merging
                                    // is on. Without it, entries keep the order they have in the
                                    // JSON, because sortByPeriod runs only inside addRemarks.
                                    if (dataSet.equals("1")) {
                                        addRemarks(keBiaoDetailBean, monList, "1", jcsw, jcxw, jczs, jczsStart, jczw, jczwStart, jcbw, jcbwStart, jcws, jcwsStart, jcflag);
                                    }
                                    // A non-empty list shows the rows and hides the empty-day
                                    // image and text. An empty list does the opposite: INVISIBLE
                                    // keeps the list layouts' space while layout_week_bg is
                                    // removed.
                                    if (monList.size() > 0) {
                                        // Runs after courseIndex was set to 0 above, because
                                        // showCourses reads that field to pick the two rows.
                                        showCourses(session, monList, rv);
                                        rv.setViewVisibility(R.id.image_kc_404, View.GONE);
                                        rv.setViewVisibility(R.id.text_kc_404, View.GONE);
                                        rv.setViewVisibility(R.id.layout_kc, View.VISIBLE);
                                        rv.setViewVisibility(R.id.layout_kc_line, View.VISIBLE);
                                        rv.setViewVisibility(R.id.layout_week_bg, View.VISIBLE);
                                    } else {
                                        rv.setViewVisibility(R.id.image_kc_404, View.VISIBLE);
                                        rv.setViewVisibility(R.id.text_kc_404, View.VISIBLE);
                                        rv.setViewVisibility(R.id.layout_kc, View.INVISIBLE);
                                        rv.setViewVisibility(R.id.layout_kc_line, View.INVISIBLE);
                                        rv.setViewVisibility(R.id.layout_week_bg, View.GONE);
                                    }
                                    // The header joins formatWeekLabel's text for day 1, a fixed
                                    // escaped label and, only for a non-empty list, escaped text
                                    // around the entry count.
                                    rv.setTextViewText(R.id.text_week, DateUtil.formatWeekLabel(keBiaoDetailBean.getQssj(), 1) +
                                            "\u3000\u661F\u671F\u4E00" + (monList.size() > 0 ? ("\u3000\u5171" + monList.size() + "\u8282") : ""));
                                    break;
                                case "2":
                                    // Same flow for dayIndex 2, reading getWeek2 and matching
                                    // remarks with code "2".
                                    dayIndex = 2;
                                    courseIndex = 0;
                                    List<KeBiaoDetailBean.WeekBean> tueList = new ArrayList<>();
                                    if (keBiaoDetailBean.getWeek2() != null && keBiaoDetailBean.getWeek2().size() > 0) {
                                        tueList.addAll(keBiaoDetailBean.getWeek2());
                                    }
                                    if (dataSet.equals("1")) {
                                        addRemarks(keBiaoDetailBean, tueList, "2", jcsw, jcxw, jczs, jczsStart, jczw, jczwStart, jcbw, jcbwStart, jcws, jcwsStart, jcflag);
                                    }
                                    if (tueList.size() > 0) {
                                        showCourses(session, tueList, rv);
                                        rv.setViewVisibility(R.id.image_kc_404, View.GONE);
                                        rv.setViewVisibility(R.id.text_kc_404, View.GONE);
                                        rv.setViewVisibility(R.id.layout_kc, View.VISIBLE);
                                        rv.setViewVisibility(R.id.layout_kc_line, View.VISIBLE);
                                        rv.setViewVisibility(R.id.layout_week_bg, View.VISIBLE);
                                    } else {
                                        rv.setViewVisibility(R.id.image_kc_404, View.VISIBLE);
                                        rv.setViewVisibility(R.id.text_kc_404, View.VISIBLE);
                                        rv.setViewVisibility(R.id.layout_kc, View.INVISIBLE);
                                        rv.setViewVisibility(R.id.layout_kc_line, View.INVISIBLE);
                                        rv.setViewVisibility(R.id.layout_week_bg, View.GONE);
                                    }
                                    rv.setTextViewText(R.id.text_week, DateUtil.formatWeekLabel(keBiaoDetailBean.getQssj(), 2) +
                                            "\u3000\u661F\u671F\u4E8C" + (tueList.size() > 0 ? ("\u3000\u5171" + tueList.size() + "\u8282") : ""));
                                    break;
                                case "3":
                                    // Same flow for dayIndex 3, with getWeek3 and remark code "3".
                                    dayIndex = 3;
                                    courseIndex = 0;
                                    List<KeBiaoDetailBean.WeekBean> wedList = new ArrayList<>();
                                    if (keBiaoDetailBean.getWeek3() != null && keBiaoDetailBean.getWeek3().size() > 0) {
                                        wedList.addAll(keBiaoDetailBean.getWeek3());
                                    }
                                    if (dataSet.equals("1")) {
                                        addRemarks(keBiaoDetailBean, wedList, "3", jcsw, jcxw, jczs, jczsStart, jczw, jczwStart, jcbw, jcbwStart, jcws, jcwsStart, jcflag);
                                    }
                                    if (wedList.size() > 0) {
                                        showCourses(session, wedList, rv);
                                        rv.setViewVisibility(R.id.image_kc_404, View.GONE);
                                        rv.setViewVisibility(R.id.text_kc_404, View.GONE);
                                        rv.setViewVisibility(R.id.layout_kc, View.VISIBLE);
                                        rv.setViewVisibility(R.id.layout_kc_line, View.VISIBLE);
                                        rv.setViewVisibility(R.id.layout_week_bg, View.VISIBLE);
                                    } else {
                                        rv.setViewVisibility(R.id.image_kc_404, View.VISIBLE);
                                        rv.setViewVisibility(R.id.text_kc_404, View.VISIBLE);
                                        rv.setViewVisibility(R.id.layout_kc, View.INVISIBLE);
                                        rv.setViewVisibility(R.id.layout_kc_line, View.INVISIBLE);
                                        rv.setViewVisibility(R.id.layout_week_bg, View.GONE);
                                    }
                                    rv.setTextViewText(R.id.text_week, DateUtil.formatWeekLabel(keBiaoDetailBean.getQssj(), 3) +
                                            "\u3000\u661F\u671F\u4E09" + (wedList.size() > 0 ? ("\u3000\u5171" + wedList.size() + "\u8282") : ""));
                                    break;
                                case "4":
                                    // Same flow for dayIndex 4, with getWeek4 and remark code "4".
                                    dayIndex = 4;
                                    courseIndex = 0;
                                    List<KeBiaoDetailBean.WeekBean> thuList = new ArrayList<>();
                                    if (keBiaoDetailBean.getWeek4() != null && keBiaoDetailBean.getWeek4().size() > 0) {
                                        thuList.addAll(keBiaoDetailBean.getWeek4());
                                    }
                                    if (dataSet.equals("1")) {
                                        addRemarks(keBiaoDetailBean, thuList, "4", jcsw, jcxw, jczs, jczsStart, jczw, jczwStart, jcbw, jcbwStart, jcws, jcwsStart, jcflag);
                                    }
                                    if (thuList.size() > 0) {
                                        showCourses(session, thuList, rv);
                                        rv.setViewVisibility(R.id.image_kc_404, View.GONE);
                                        rv.setViewVisibility(R.id.text_kc_404, View.GONE);
                                        rv.setViewVisibility(R.id.layout_kc, View.VISIBLE);
                                        rv.setViewVisibility(R.id.layout_kc_line, View.VISIBLE);
                                        rv.setViewVisibility(R.id.layout_week_bg, View.VISIBLE);
                                    } else {
                                        rv.setViewVisibility(R.id.image_kc_404, View.VISIBLE);
                                        rv.setViewVisibility(R.id.text_kc_404, View.VISIBLE);
                                        rv.setViewVisibility(R.id.layout_kc, View.INVISIBLE);
                                        rv.setViewVisibility(R.id.layout_kc_line, View.INVISIBLE);
                                        rv.setViewVisibility(R.id.layout_week_bg, View.GONE);
                                    }
                                    rv.setTextViewText(R.id.text_week, DateUtil.formatWeekLabel(keBiaoDetailBean.getQssj(), 4) +
                                            "\u3000\u661F\u671F\u56DB" + (thuList.size() > 0 ? ("\u3000\u5171" + thuList.size() + "\u8282") : ""));
                                    break;
                                case "5":
                                    // Same flow for dayIndex 5, with getWeek5 and remark code "5".
                                    dayIndex = 5;
                                    courseIndex = 0;
                                    List<KeBiaoDetailBean.WeekBean> friList = new ArrayList<>();
                                    if (keBiaoDetailBean.getWeek5() != null && keBiaoDetailBean.getWeek5().size() > 0) {
                                        friList.addAll(keBiaoDetailBean.getWeek5());
                                    }
                                    if (dataSet.equals("1")) {
                                        addRemarks(keBiaoDetailBean, friList, "5", jcsw, jcxw, jczs, jczsStart, jczw, jczwStart, jcbw, jcbwStart, jcws, jcwsStart, jcflag);
                                    }
                                    if (friList.size() > 0) {
                                        showCourses(session, friList, rv);
                                        rv.setViewVisibility(R.id.image_kc_404, View.GONE);
                                        rv.setViewVisibility(R.id.text_kc_404, View.GONE);
                                        rv.setViewVisibility(R.id.layout_kc, View.VISIBLE);
                                        rv.setViewVisibility(R.id.layout_kc_line, View.VISIBLE);
                                        rv.setViewVisibility(R.id.layout_week_bg, View.VISIBLE);
                                    } else {
                                        rv.setViewVisibility(R.id.image_kc_404, View.VISIBLE);
                                        rv.setViewVisibility(R.id.text_kc_404, View.VISIBLE);
                                        rv.setViewVisibility(R.id.layout_kc, View.INVISIBLE);
                                        rv.setViewVisibility(R.id.layout_kc_line, View.INVISIBLE);
                                        rv.setViewVisibility(R.id.layout_week_bg, View.GONE);
                                    }
                                    rv.setTextViewText(R.id.text_week, DateUtil.formatWeekLabel(keBiaoDetailBean.getQssj(), 5) +
                                            "\u3000\u661F\u671F\u4E94" + (friList.size() > 0 ? ("\u3000\u5171" + friList.size() + "\u8282") : ""));
                                    break;
                                case "6":
                                    // Same flow for dayIndex 6, with getWeek6 and remark code "6".
                                    dayIndex = 6;
                                    courseIndex = 0;
                                    List<KeBiaoDetailBean.WeekBean> satList = new ArrayList<>();
                                    if (keBiaoDetailBean.getWeek6() != null && keBiaoDetailBean.getWeek6().size() > 0) {
                                        satList.addAll(keBiaoDetailBean.getWeek6());
                                    }
                                    if (dataSet.equals("1")) {
                                        addRemarks(keBiaoDetailBean, satList, "6", jcsw, jcxw, jczs, jczsStart, jczw, jczwStart, jcbw, jcbwStart, jcws, jcwsStart, jcflag);
                                    }
                                    if (satList.size() > 0) {
                                        showCourses(session, satList, rv);
                                        rv.setViewVisibility(R.id.image_kc_404, View.GONE);
                                        rv.setViewVisibility(R.id.text_kc_404, View.GONE);
                                        rv.setViewVisibility(R.id.layout_kc, View.VISIBLE);
                                        rv.setViewVisibility(R.id.layout_kc_line, View.VISIBLE);
                                        rv.setViewVisibility(R.id.layout_week_bg, View.VISIBLE);
                                    } else {
                                        rv.setViewVisibility(R.id.image_kc_404, View.VISIBLE);
                                        rv.setViewVisibility(R.id.text_kc_404, View.VISIBLE);
                                        rv.setViewVisibility(R.id.layout_kc, View.INVISIBLE);
                                        rv.setViewVisibility(R.id.layout_kc_line, View.INVISIBLE);
                                        rv.setViewVisibility(R.id.layout_week_bg, View.GONE);
                                    }
                                    rv.setTextViewText(R.id.text_week, DateUtil.formatWeekLabel(keBiaoDetailBean.getQssj(), 6) +
                                            "\u3000\u661F\u671F\u516D" + (satList.size() > 0 ? ("\u3000\u5171" + satList.size() + "\u8282") : ""));
                                    break;
                                case "7":
                                    // This case stores 0 in dayIndex but reads getWeek7, matches
                                    // remark code "7" and passes 7 to formatWeekLabel.
                                    dayIndex = 0;
                                    courseIndex = 0;
                                    List<KeBiaoDetailBean.WeekBean> sunList = new ArrayList<>();
                                    if (keBiaoDetailBean.getWeek7() != null && keBiaoDetailBean.getWeek7().size() > 0) {
                                        sunList.addAll(keBiaoDetailBean.getWeek7());
                                    }
                                    if (dataSet.equals("1")) {
                                        addRemarks(keBiaoDetailBean, sunList, "7", jcsw, jcxw, jczs, jczsStart, jczw, jczwStart, jcbw, jcbwStart, jcws, jcwsStart, jcflag);
                                    }
                                    if (sunList.size() > 0) {
                                        showCourses(session, sunList, rv);
                                        rv.setViewVisibility(R.id.image_kc_404, View.GONE);
                                        rv.setViewVisibility(R.id.text_kc_404, View.GONE);
                                        rv.setViewVisibility(R.id.layout_kc, View.VISIBLE);
                                        rv.setViewVisibility(R.id.layout_kc_line, View.VISIBLE);
                                        rv.setViewVisibility(R.id.layout_week_bg, View.VISIBLE);
                                    } else {
                                        rv.setViewVisibility(R.id.image_kc_404, View.VISIBLE);
                                        rv.setViewVisibility(R.id.text_kc_404, View.VISIBLE);
                                        rv.setViewVisibility(R.id.layout_kc, View.INVISIBLE);
                                        rv.setViewVisibility(R.id.layout_kc_line, View.INVISIBLE);
                                        rv.setViewVisibility(R.id.layout_week_bg, View.GONE);
                                    }
                                    rv.setTextViewText(R.id.text_week, DateUtil.formatWeekLabel(keBiaoDetailBean.getQssj(), 7) +
                                            "\u3000\u661F\u671F\u65E5" + (sunList.size() > 0 ? ("\u3000\u5171" + sunList.size() + "\u8282") : ""));
                                    break;
                            }
                        } else {//放假前后
                            // Before or after the term, the whole schedule area is swapped for
                            // layout_404, and the cursor keeps whatever value it had.
                            rv.setViewVisibility(R.id.layout_404, View.VISIBLE);
                            rv.setViewVisibility(R.id.layout_date, View.GONE);
                        }
                    } catch (ParseException e) {
                        // An unparsable term date is shown the same way as being out of term.
                        rv.setViewVisibility(R.id.layout_404, View.VISIBLE);
                        rv.setViewVisibility(R.id.layout_date, View.GONE);
                        e.printStackTrace();
                    }
                }
            } else {//没有课表数据
                // A null parse result shows layout_404 and also hides the update-time row, which
                // the branches above had not reached.
                rv.setViewVisibility(R.id.layout_404, View.VISIBLE);
                rv.setViewVisibility(R.id.layout_date, View.GONE);
                rv.setViewVisibility(R.id.layout_date_updatetime, View.GONE);
            }
        } else {//课表显示未登陆时layout要设为不可见
            // A missing password or an empty schedule string shows layout_404 and hides both the
            // date and update-time layouts.
            rv.setViewVisibility(R.id.layout_404, View.VISIBLE);
            rv.setViewVisibility(R.id.layout_date, View.GONE);
            rv.setViewVisibility(R.id.layout_date_updatetime, View.GONE);
        }

        // Created once until onDisabled drops it, so repeated bindViews calls do not stack timers.
        if (refreshTimer == null) {
            // One-hour countdown that ticks every minute. onFinish starts it again, so the cycle
            // repeats until the last widget is removed.
            refreshTimer = new CountDownTimer(60 * 60 * 1000, 1000 * 60) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // CountDownTimer calls onTick right at start, with nearly the full hour left.
                    // The 59-minute threshold skips that call, so the first refresh goes out about
                    // a minute later and then once per tick.
                    if (millisUntilFinished < 60 * 59 * 1000) {
                        Intent intent = new Intent();
                        // onReceive answers com.action.UPDATE with a full bindViews redraw of
                        // every instance.
                        intent.setAction("com.action.UPDATE");
                        // The explicit component turns this into an explicit broadcast to this
                        // provider, so no intent filter is needed to receive it.
                        ComponentName name = new ComponentName(context, XiqueerProvider.class);
                        intent.setComponent(name);
                        context.sendBroadcast(intent);
                    }
                }

                @Override
                public void onFinish() {
                    // Restarts the same countdown when the hour ends, so the per-minute refresh
                    // continues until onDisabled cancels the timer.
                    start();
                }
            }.start();
        }
    }

    /**
     * Appends an entry for each remark whose jczxx starts with the weekday code, then sorts
     * dayList in place and returns that same list, so callers can ignore the return value. jczxx
     * is read as "day-first-last": "3-5-6" gives, on day "3", an entry with jcxx "5-6". The remark
     * text goes into skdd and the name is 备注.
     */
    private static List<KeBiaoDetailBean.WeekBean> addRemarks(KeBiaoDetailBean keBiaoDetailBean, List<KeBiaoDetailBean.WeekBean> dayList, String week, int jcsw, int jcxw, int jczs, int jczsStart, int jczw, int jczwStart, int jcbw, int jcbwStart, int jcws, int jcwsStart, String isStartJcNumberArrangement) {
        // With a null bean or no remarks, nothing is added, but the list is still sorted below.
        if (keBiaoDetailBean != null && keBiaoDetailBean.getBz() != null && keBiaoDetailBean.getBz().size() > 0) {
            for (BzBean bzBean : keBiaoDetailBean.getBz()) {
                try {
                    // startsWith compares only the leading text, so the weekday code must be the
                    // first characters of jczxx.
                    if (bzBean.getJczxx() != null && bzBean.getJczxx().startsWith(week)) {
                        // Fewer than three dash-separated parts throws at the index reads below.
                        // The catch skips only this remark and the loop continues.
                        String[] jczxx = bzBean.getJczxx().split("-");
                        String remarksWeek = jczxx[0];
                        String remarksJc1 = jczxx[1];
                        String remarksJc2 = jczxx[2];
                        KeBiaoDetailBean.WeekBean weekBean = new KeBiaoDetailBean.WeekBean();
                        weekBean.setKcmc("备注");
                        // xf "-0" is the marker that sortByPeriod and showCourses use to tell a
                        // remark from a course.
                        weekBean.setXf("-0");
                        weekBean.setJcxx(remarksJc1 + "-" + remarksJc2);
                        weekBean.setSkdd(bzBean.getContent());
                        // An empty xq keeps showCourses from putting anything before the remark
                        // text when it joins xq and skdd.
                        weekBean.setXq("");
                        // Remarks are not in the bean's day lists, so computeAllPeriods never saw
                        // them. They get jcxxnew and jcxxMs here from the same segment settings,
                        // and a non-numeric range throws into the catch below.
                        computeNewPeriod(weekBean, jcsw, jcxw, jczs, jczsStart, jczw, jczwStart, jcbw, jcbwStart, jcws, jcwsStart, isStartJcNumberArrangement);//对备注原始节次计算后赋值新节次
                        dayList.add(weekBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Sorting runs once, after every remark has been added, so remarks end up interleaved with
        // courses by period.
        return sortByPeriod(dayList);//数组元素排序
    }

    /**
     * Redraws only the selected day after a tap and pushes the result with
     * partiallyUpdateAppWidget. It re-reads and re-parses the schedule and segment settings the
     * way bindViews does, but does not check the password or the term window and does not rebind
     * taps. The partial update merges into the views from the last full render. nextIndex is the
     * scroll step: 0 after a day change, -1 up, +1 down.
     */
    private static void updateWidget(Context context, int nextIndex) {
        session = new LocalStore(context);
        String dataSet;
        if (session.getRemarkFlag() != null && session.getRemarkFlag().equals("0")) {
            dataSet = "0";
        } else {
            dataSet = "1";
        }
        // This RemoteViews carries only the changes made below. Views it does not touch keep their
        // state from the last full render.
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_xiqueer_layout);
        String json = PeriodFormatter.getScheduleJson(session);
        //Gson解析
        KeBiaoDetailBean keBiaoDetailBean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(json, KeBiaoDetailBean.class);
        // Same defaults and parsing as in bindViews. Both must stay aligned so that renumbered
        // periods match between a full render and a tap.
        String jcflag = "1";//课表节次分割方式
        int jczs = 0, jczsStart = 0, jczw = 0, jczwStart = 0;
        int jcbw = 0, jcbwStart = 0, jcws = 0, jcwsStart = 0;
        int jcsw = 0, jcxw = 0;
        if (keBiaoDetailBean != null) {
            if (keBiaoDetailBean.getJcflag() != null && keBiaoDetailBean.getJcflag().trim().length() > 0) {
                jcflag = keBiaoDetailBean.getJcflag().trim();
            }
            // Format "count,start[-end]", as in bindViews. Any parse failure resets the pair to 0.
            if (keBiaoDetailBean.getJczs() != null && keBiaoDetailBean.getJczs().trim().length() > 0) {
                if (!keBiaoDetailBean.getJczs().trim().equals("0")) {
                    try {
                        String[] jc = keBiaoDetailBean.getJczs().trim().split(",");
                        jczs = Integer.parseInt(jc[0]);
                        if (jc[1].contains("-")) {
                            jczsStart = Integer.parseInt(jc[1].split("-")[0]);
                        } else {
                            jczsStart = Integer.parseInt(jc[1]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        jczsStart = 0;
                        jczs = 0;
                    }
                }
            }
            // Same parsing and fallback for jczw and jczwStart.
            if (keBiaoDetailBean.getJczw() != null && keBiaoDetailBean.getJczw().trim().length() > 0) {
                if (!keBiaoDetailBean.getJczw().trim().equals("0")) {
                    try {
                        String[] jc = keBiaoDetailBean.getJczw().trim().split(",");
                        jczw = Integer.parseInt(jc[0]);
                        if (jc[1].contains("-")) {
                            jczwStart = Integer.parseInt(jc[1].split("-")[0]);
                        } else {
                            jczwStart = Integer.parseInt(jc[1]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        jczwStart = 0;
                        jczw = 0;
                    }
                }
            }
            // Same parsing and fallback for jcbw and jcbwStart.
            if (keBiaoDetailBean.getJcbw() != null && keBiaoDetailBean.getJcbw().trim().length() > 0) {
                if (!keBiaoDetailBean.getJcbw().trim().equals("0")) {
                    try {
                        String[] jc = keBiaoDetailBean.getJcbw().trim().split(",");
                        jcbw = Integer.parseInt(jc[0]);
                        if (jc[1].contains("-")) {
                            jcbwStart = Integer.parseInt(jc[1].split("-")[0]);
                        } else {
                            jcbwStart = Integer.parseInt(jc[1]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        jcbwStart = 0;
                        jcbw = 0;
                    }
                }
            }
            // A count without a start value drops this segment, as in bindViews.
            if (keBiaoDetailBean.getJcws() != null && keBiaoDetailBean.getJcws().trim().length() > 0) {
                if (!keBiaoDetailBean.getJcws().trim().equals("0")) {
                    try {
                        String[] jc = keBiaoDetailBean.getJcws().trim().split(",");
                        jcws = Integer.parseInt(jc[0]);
                        if (jc.length > 1) {
                            if (jc[1].contains("-")) {
                                jcwsStart = Integer.parseInt(jc[1].split("-")[0]);
                            } else {
                                jcwsStart = Integer.parseInt(jc[1]);
                            }
                        } else {
                            jcwsStart = 0;
                            jcws = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        jcwsStart = 0;
                        jcws = 0;
                    }
                }
            }
            // jcsw is a single integer; a bad value stays 0 after logging.
            if (keBiaoDetailBean.getJcsw() != null && keBiaoDetailBean.getJcsw().trim().length() > 0) {
                if (!keBiaoDetailBean.getJcsw().trim().equals("0")) {
                    try {
                        jcsw = Integer.parseInt(keBiaoDetailBean.getJcsw().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // jcxw is read the same way as jcsw.
            if (keBiaoDetailBean.getJcxw() != null && keBiaoDetailBean.getJcxw().trim().length() > 0) {
                if (!keBiaoDetailBean.getJcxw().trim().equals("0")) {
                    try {
                        jcxw = Integer.parseInt(keBiaoDetailBean.getJcxw().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            computeAllPeriods(keBiaoDetailBean, jcsw, jcxw, jczs, jczsStart, jczw, jczwStart, jcbw, jcbwStart, jcws, jcwsStart, jcflag);//对每一个课程的原始节次计算后赋值新节次
        }
        // dayIndex is unboxed here, so it must already hold a value; onReceive restores it before
        // any tap reaches this method. Cases follow the field's numbering, with 0 read from
        // getWeek7.
        switch ((int) dayIndex) {
            case 1:
                List<KeBiaoDetailBean.WeekBean> monList = new ArrayList<>();
                if (keBiaoDetailBean != null && keBiaoDetailBean.getWeek1() != null && keBiaoDetailBean.getWeek1().size() > 0) {
                    monList.addAll(keBiaoDetailBean.getWeek1());
                }
                if (dataSet.equals("1")) {
                    addRemarks(keBiaoDetailBean, monList, "1", jcsw, jcxw, jczs, jczsStart, jczw, jczwStart, jcbw, jcbwStart, jcws, jcwsStart, jcflag);
                }
                if (monList.size() > 0) {
                    rv.setViewVisibility(R.id.image_kc_404, View.GONE);
                    rv.setViewVisibility(R.id.text_kc_404, View.GONE);
                    rv.setViewVisibility(R.id.layout_kc, View.VISIBLE);
                    rv.setViewVisibility(R.id.layout_kc_line, View.VISIBLE);
                    rv.setViewVisibility(R.id.layout_week_bg, View.VISIBLE);
                    // Worked example with 4 entries: from courseIndex 2, a down step tests 4 > 2 +
                    // 1 + 1, which fails, so rows 2 and 3 stay. From courseIndex 1 it moves to 2.
                    // An up step from 1 tests 4 > 1 and lands on 0.
                    if (monList.size() > courseIndex + nextIndex + 1) {//只有超出List才不改变index
                        courseIndex += nextIndex;
                        // Keeps the index at 0 if an up step would go below the first entry.
                        if (courseIndex < 0) {
                            courseIndex = 0;
                        }
                    }
                    // Called after the index update, so the buttons and both rows reflect the new
                    // position.
                    showCourses(session, monList, rv);
                } else {
                    rv.setViewVisibility(R.id.image_kc_404, View.VISIBLE);
                    rv.setViewVisibility(R.id.text_kc_404, View.VISIBLE);
                    rv.setViewVisibility(R.id.layout_kc, View.INVISIBLE);
                    rv.setViewVisibility(R.id.layout_kc_line, View.INVISIBLE);
                    rv.setViewVisibility(R.id.layout_week_bg, View.GONE);
                }
                // The header is rewritten only when the schedule parsed, because it needs the term
                // start date from the bean.
                if (keBiaoDetailBean != null) {
                    rv.setTextViewText(R.id.text_week, DateUtil.formatWeekLabel(keBiaoDetailBean.getQssj(), 1) +
                            "\u3000\u661F\u671F\u4E00" + (monList.size() > 0 ? ("\u3000\u5171" + monList.size() + "\u8282") : ""));
                }
                break;
            case 2:
                // Day 2: getWeek2 with remark code "2", same scrolling rule.
                List<KeBiaoDetailBean.WeekBean> tueList = new ArrayList<>();
                if (keBiaoDetailBean != null && keBiaoDetailBean.getWeek2() != null && keBiaoDetailBean.getWeek2().size() > 0) {
                    tueList.addAll(keBiaoDetailBean.getWeek2());
                }
                if (dataSet.equals("1")) {
                    addRemarks(keBiaoDetailBean, tueList, "2", jcsw, jcxw, jczs, jczsStart, jczw, jczwStart, jcbw, jcbwStart, jcws, jcwsStart, jcflag);
                }
                if (tueList.size() > 0) {
                    rv.setViewVisibility(R.id.image_kc_404, View.GONE);
                    rv.setViewVisibility(R.id.text_kc_404, View.GONE);
                    rv.setViewVisibility(R.id.layout_kc, View.VISIBLE);
                    rv.setViewVisibility(R.id.layout_kc_line, View.VISIBLE);
                    rv.setViewVisibility(R.id.layout_week_bg, View.VISIBLE);
                    if (tueList.size() > courseIndex + nextIndex + 1) {
                        courseIndex += nextIndex;
                        if (courseIndex < 0) {
                            courseIndex = 0;
                        }
                    }
                    showCourses(session, tueList, rv);
                } else {
                    rv.setViewVisibility(R.id.image_kc_404, View.VISIBLE);
                    rv.setViewVisibility(R.id.text_kc_404, View.VISIBLE);
                    rv.setViewVisibility(R.id.layout_kc, View.INVISIBLE);
                    rv.setViewVisibility(R.id.layout_kc_line, View.INVISIBLE);
                    rv.setViewVisibility(R.id.layout_week_bg, View.GONE);
                }
                if (keBiaoDetailBean != null) {
                    rv.setTextViewText(R.id.text_week, DateUtil.formatWeekLabel(keBiaoDetailBean.getQssj(), 2) +
                            "\u3000\u661F\u671F\u4E8C" + (tueList.size() > 0 ? ("\u3000\u5171" + tueList.size() + "\u8282") : ""));
                }
                break;
            case 3:
                // Day 3: getWeek3 with remark code "3".
                List<KeBiaoDetailBean.WeekBean> wedList = new ArrayList<>();
                if (keBiaoDetailBean != null && keBiaoDetailBean.getWeek3() != null && keBiaoDetailBean.getWeek3().size() > 0) {
                    wedList.addAll(keBiaoDetailBean.getWeek3());
                }
                if (dataSet.equals("1")) {
                    addRemarks(keBiaoDetailBean, wedList, "3", jcsw, jcxw, jczs, jczsStart, jczw, jczwStart, jcbw, jcbwStart, jcws, jcwsStart, jcflag);
                }
                if (wedList.size() > 0) {
                    rv.setViewVisibility(R.id.image_kc_404, View.GONE);
                    rv.setViewVisibility(R.id.text_kc_404, View.GONE);
                    rv.setViewVisibility(R.id.layout_kc, View.VISIBLE);
                    rv.setViewVisibility(R.id.layout_kc_line, View.VISIBLE);
                    rv.setViewVisibility(R.id.layout_week_bg, View.VISIBLE);
                    if (wedList.size() > courseIndex + nextIndex + 1) {
                        courseIndex += nextIndex;
                        if (courseIndex < 0) {
                            courseIndex = 0;
                        }
                    }
                    showCourses(session, wedList, rv);
                } else {
                    rv.setViewVisibility(R.id.image_kc_404, View.VISIBLE);
                    rv.setViewVisibility(R.id.text_kc_404, View.VISIBLE);
                    rv.setViewVisibility(R.id.layout_kc, View.INVISIBLE);
                    rv.setViewVisibility(R.id.layout_kc_line, View.INVISIBLE);
                    rv.setViewVisibility(R.id.layout_week_bg, View.GONE);
                }
                if (keBiaoDetailBean != null) {
                    rv.setTextViewText(R.id.text_week, DateUtil.formatWeekLabel(keBiaoDetailBean.getQssj(), 3) +
                            "\u3000\u661F\u671F\u4E09" + (wedList.size() > 0 ? ("\u3000\u5171" + wedList.size() + "\u8282") : ""));
                }
                break;
            case 4:
                // Day 4: getWeek4 with remark code "4".
                List<KeBiaoDetailBean.WeekBean> thuList = new ArrayList<>();
                if (keBiaoDetailBean != null && keBiaoDetailBean.getWeek4() != null && keBiaoDetailBean.getWeek4().size() > 0) {
                    thuList.addAll(keBiaoDetailBean.getWeek4());
                }
                if (dataSet.equals("1")) {
                    addRemarks(keBiaoDetailBean, thuList, "4", jcsw, jcxw, jczs, jczsStart, jczw, jczwStart, jcbw, jcbwStart, jcws, jcwsStart, jcflag);
                }
                if (thuList.size() > 0) {
                    rv.setViewVisibility(R.id.image_kc_404, View.GONE);
                    rv.setViewVisibility(R.id.text_kc_404, View.GONE);
                    rv.setViewVisibility(R.id.layout_kc, View.VISIBLE);
                    rv.setViewVisibility(R.id.layout_kc_line, View.VISIBLE);
                    rv.setViewVisibility(R.id.layout_week_bg, View.VISIBLE);
                    if (thuList.size() > courseIndex + nextIndex + 1) {
                        courseIndex += nextIndex;
                        if (courseIndex < 0) {
                            courseIndex = 0;
                        }
                    }
                    showCourses(session, thuList, rv);
                } else {
                    rv.setViewVisibility(R.id.image_kc_404, View.VISIBLE);
                    rv.setViewVisibility(R.id.text_kc_404, View.VISIBLE);
                    rv.setViewVisibility(R.id.layout_kc, View.INVISIBLE);
                    rv.setViewVisibility(R.id.layout_kc_line, View.INVISIBLE);
                    rv.setViewVisibility(R.id.layout_week_bg, View.GONE);
                }
                if (keBiaoDetailBean != null) {
                    rv.setTextViewText(R.id.text_week, DateUtil.formatWeekLabel(keBiaoDetailBean.getQssj(), 4) +
                            "\u3000\u661F\u671F\u56DB" + (thuList.size() > 0 ? ("\u3000\u5171" + thuList.size() + "\u8282") : ""));
                }
                break;
            case 5:
                // Day 5: getWeek5 with remark code "5".
                List<KeBiaoDetailBean.WeekBean> friList = new ArrayList<>();
                if (keBiaoDetailBean != null && keBiaoDetailBean.getWeek5() != null && keBiaoDetailBean.getWeek5().size() > 0) {
                    friList.addAll(keBiaoDetailBean.getWeek5());
                }
                if (dataSet.equals("1")) {
                    addRemarks(keBiaoDetailBean, friList, "5", jcsw, jcxw, jczs, jczsStart, jczw, jczwStart, jcbw, jcbwStart, jcws, jcwsStart, jcflag);
                }
                if (friList.size() > 0) {
                    rv.setViewVisibility(R.id.image_kc_404, View.GONE);
                    rv.setViewVisibility(R.id.text_kc_404, View.GONE);
                    rv.setViewVisibility(R.id.layout_kc, View.VISIBLE);
                    rv.setViewVisibility(R.id.layout_kc_line, View.VISIBLE);
                    rv.setViewVisibility(R.id.layout_week_bg, View.VISIBLE);
                    if (friList.size() > courseIndex + nextIndex + 1) {
                        courseIndex += nextIndex;
                        if (courseIndex < 0) {
                            courseIndex = 0;
                        }
                    }
                    showCourses(session, friList, rv);
                } else {
                    rv.setViewVisibility(R.id.image_kc_404, View.VISIBLE);
                    rv.setViewVisibility(R.id.text_kc_404, View.VISIBLE);
                    rv.setViewVisibility(R.id.layout_kc, View.INVISIBLE);
                    rv.setViewVisibility(R.id.layout_kc_line, View.INVISIBLE);
                    rv.setViewVisibility(R.id.layout_week_bg, View.GONE);
                }
                if (keBiaoDetailBean != null) {
                    rv.setTextViewText(R.id.text_week, DateUtil.formatWeekLabel(keBiaoDetailBean.getQssj(), 5) +
                            "\u3000\u661F\u671F\u4E94" + (friList.size() > 0 ? ("\u3000\u5171" + friList.size() + "\u8282") : ""));
                }
                break;
            case 6:
                // Day 6: getWeek6 with remark code "6".
                List<KeBiaoDetailBean.WeekBean> satList = new ArrayList<>();
                if (keBiaoDetailBean != null && keBiaoDetailBean.getWeek6() != null && keBiaoDetailBean.getWeek6().size() > 0) {
                    satList.addAll(keBiaoDetailBean.getWeek6());
                }
                if (dataSet.equals("1")) {
                    addRemarks(keBiaoDetailBean, satList, "6", jcsw, jcxw, jczs, jczsStart, jczw, jczwStart, jcbw, jcbwStart, jcws, jcwsStart, jcflag);
                }
                if (satList.size() > 0) {
                    rv.setViewVisibility(R.id.image_kc_404, View.GONE);
                    rv.setViewVisibility(R.id.text_kc_404, View.GONE);
                    rv.setViewVisibility(R.id.layout_kc, View.VISIBLE);
                    rv.setViewVisibility(R.id.layout_kc_line, View.VISIBLE);
                    rv.setViewVisibility(R.id.layout_week_bg, View.VISIBLE);
                    if (satList.size() > courseIndex + nextIndex + 1) {
                        courseIndex += nextIndex;
                        if (courseIndex < 0) {
                            courseIndex = 0;
                        }
                    }
                    showCourses(session, satList, rv);
                } else {
                    rv.setViewVisibility(R.id.image_kc_404, View.VISIBLE);
                    rv.setViewVisibility(R.id.text_kc_404, View.VISIBLE);
                    rv.setViewVisibility(R.id.layout_kc, View.INVISIBLE);
                    rv.setViewVisibility(R.id.layout_kc_line, View.INVISIBLE);
                    rv.setViewVisibility(R.id.layout_week_bg, View.GONE);
                }
                if (keBiaoDetailBean != null) {
                    rv.setTextViewText(R.id.text_week, DateUtil.formatWeekLabel(keBiaoDetailBean.getQssj(), 6) +
                            "\u3000\u661F\u671F\u516D" + (satList.size() > 0 ? ("\u3000\u5171" + satList.size() + "\u8282") : ""));
                }
                break;
            case 0:
                // dayIndex 0 reads getWeek7, matches remark code "7" and labels the header with 7.
                List<KeBiaoDetailBean.WeekBean> sunList = new ArrayList<>();
                if (keBiaoDetailBean != null && keBiaoDetailBean.getWeek7() != null && keBiaoDetailBean.getWeek7().size() > 0) {
                    sunList.addAll(keBiaoDetailBean.getWeek7());
                }
                if (dataSet.equals("1")) {
                    addRemarks(keBiaoDetailBean, sunList, "7", jcsw, jcxw, jczs, jczsStart, jczw, jczwStart, jcbw, jcbwStart, jcws, jcwsStart, jcflag);
                }
                if (sunList.size() > 0) {
                    rv.setViewVisibility(R.id.image_kc_404, View.GONE);
                    rv.setViewVisibility(R.id.text_kc_404, View.GONE);
                    rv.setViewVisibility(R.id.layout_kc, View.VISIBLE);
                    rv.setViewVisibility(R.id.layout_kc_line, View.VISIBLE);
                    rv.setViewVisibility(R.id.layout_week_bg, View.VISIBLE);
                    if (sunList.size() > courseIndex + nextIndex + 1) {
                        courseIndex += nextIndex;
                        if (courseIndex < 0) {
                            courseIndex = 0;
                        }
                    }
                    showCourses(session, sunList, rv);
                } else {
                    rv.setViewVisibility(R.id.image_kc_404, View.VISIBLE);
                    rv.setViewVisibility(R.id.text_kc_404, View.VISIBLE);
                    rv.setViewVisibility(R.id.layout_kc, View.INVISIBLE);
                    rv.setViewVisibility(R.id.layout_kc_line, View.INVISIBLE);
                    rv.setViewVisibility(R.id.layout_week_bg, View.GONE);
                }
                if (keBiaoDetailBean != null) {
                    rv.setTextViewText(R.id.text_week, DateUtil.formatWeekLabel(keBiaoDetailBean.getQssj(), 7) +
                            "\u3000\u661F\u671F\u65E5" + (sunList.size() > 0 ? ("\u3000\u5171" + sunList.size() + "\u8282") : ""));
                }
                break;
        }

        // Applies the changes to every instance of this provider. A partial update keeps earlier
        // state that this RemoteViews does not set, such as tap bindings and the update-time row.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName name = new ComponentName(context, XiqueerProvider.class);
        appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(name), rv);
    }
    //生成课程节次的时间段描述
    public static void formatPeriodText(KeBiaoDetailBean.WeekBean item, int jcsw, int jcxw, int jczs, int jczsStart, int jczw, int jczwStart, int jcbw, int jcbwSatart, int jcws, int jcwsStart, String isStartJcNumberArrangement) {
        // Sets jcxxMs, the period label, from the original jcxx. When renumbering is on, each end
        // of the range that falls inside an extra segment becomes that segment's prefix plus its
        // position in the segment; other numbers stay as they are. With jczsStart 13 and jczs 2,
        // "13-14" becomes "早上1-早上2" and "3-4" stays "3-4". Otherwise the label is jcxx unchanged.
        if ((jczs + jczw + jcbw + jcws != 0) && !isStartJcNumberArrangement.equals("1") && !isStartJcNumberArrangement.equals("")) {
            // A range splits on the dash and only its first two parts are used. A non-numeric part
            // throws NumberFormatException to the caller.
            if (item.getJcxx() != null && item.getJcxx().contains("-")) {
                String[] temp = item.getJcxx().split("-");
                String start, end;
                // Segments are tested in fixed order: jczs, jczw, jcbw, jcws. An absent segment
                // has count 0, so start <= n < start + 0 never holds and it is skipped.
                if (Integer.parseInt(temp[0]) >= jczsStart && Integer.parseInt(temp[0]) < jczsStart + jczs) {
                    start = "早上" + (Integer.parseInt(temp[0]) - jczsStart + 1);
                } else if (Integer.parseInt(temp[0]) >= jczwStart && Integer.parseInt(temp[0]) < jczwStart + jczw) {
                    start = "中午" + (Integer.parseInt(temp[0]) - jczwStart + 1);
                } else if (Integer.parseInt(temp[0]) >= jcbwSatart && Integer.parseInt(temp[0]) < jcbwSatart + jcbw) {
                    start = "傍晚" + (Integer.parseInt(temp[0]) - jcbwSatart + 1);
                } else if (Integer.parseInt(temp[0]) >= jcwsStart && Integer.parseInt(temp[0]) < jcwsStart + jcws) {
                    start = "晚上" + (Integer.parseInt(temp[0]) - jcwsStart + 1);
                } else {
                    start = temp[0];
                }
                // The end is classified on its own, so a range may begin in one segment and end in
                // another, each with its own prefix.
                if (Integer.parseInt(temp[1]) >= jczsStart && Integer.parseInt(temp[1]) < jczsStart + jczs) {
                    end = "早上" + (Integer.parseInt(temp[1]) - jczsStart + 1);
                } else if (Integer.parseInt(temp[1]) >= jczwStart && Integer.parseInt(temp[1]) < jczwStart + jczw) {
                    end = "中午" + (Integer.parseInt(temp[1]) - jczwStart + 1);
                } else if (Integer.parseInt(temp[1]) >= jcbwSatart && Integer.parseInt(temp[1]) < jcbwSatart + jcbw) {
                    end = "傍晚" + (Integer.parseInt(temp[1]) - jcbwSatart + 1);
                } else if (Integer.parseInt(temp[1]) >= jcwsStart && Integer.parseInt(temp[1]) < jcwsStart + jcws) {
                    end = "晚上" + (Integer.parseInt(temp[1]) - jcwsStart + 1);
                } else {
                    end = temp[1];
                }
                item.setJcxxMs(start + "-" + end);//变换后的节次描述
                Logger.d("getJcxx=" + start + "-" + end);
            } else if (item.getJcxx() != null && !item.getJcxx().isEmpty()) {
                String[] temp = {item.getJcxx(), item.getJcxx()};
                String start, end;
                if (Integer.parseInt(temp[0]) >= jczsStart && Integer.parseInt(temp[0]) < jczsStart + jczs) {
                    start = "早上" + (Integer.parseInt(temp[0]) - jczsStart + 1);
                } else if (Integer.parseInt(temp[0]) >= jczwStart && Integer.parseInt(temp[0]) < jczwStart + jczw) {
                    start = "中午" + (Integer.parseInt(temp[0]) - jczwStart + 1);
                } else if (Integer.parseInt(temp[0]) >= jcbwSatart && Integer.parseInt(temp[0]) < jcbwSatart + jcbw) {
                    start = "傍晚" + (Integer.parseInt(temp[0]) - jcbwSatart + 1);
                } else if (Integer.parseInt(temp[0]) >= jcwsStart && Integer.parseInt(temp[0]) < jcwsStart + jcws) {
                    start = "晚上" + (Integer.parseInt(temp[0]) - jcwsStart + 1);
                } else {
                    start = temp[0];
                }
                if (Integer.parseInt(temp[1]) >= jczsStart && Integer.parseInt(temp[1]) < jczsStart + jczs) {
                    end = "早上" + (Integer.parseInt(temp[1]) - jczsStart + 1);
                } else if (Integer.parseInt(temp[1]) >= jczwStart && Integer.parseInt(temp[1]) < jczwStart + jczw) {
                    end = "中午" + (Integer.parseInt(temp[1]) - jczwStart + 1);
                } else if (Integer.parseInt(temp[1]) >= jcbwSatart && Integer.parseInt(temp[1]) < jcbwSatart + jcbw) {
                    end = "傍晚" + (Integer.parseInt(temp[1]) - jcbwSatart + 1);
                } else if (Integer.parseInt(temp[1]) >= jcwsStart && Integer.parseInt(temp[1]) < jcwsStart + jcws) {
                    end = "晚上" + (Integer.parseInt(temp[1]) - jcwsStart + 1);
                } else {
                    end = temp[1];
                }
                item.setJcxxMs(start + "-" + end);//变换后的节次描述
                Logger.d("getJcxx=" + start + "-" + end);
            }
        } else {
            Logger.d("setJcxxMs");
            // Without renumbering, the label is the raw jcxx string, which may be null when jcxx
            // is.
            item.setJcxxMs(item.getJcxx());//原始节次描述
        }
    }
    //按照节次对课表排序
    private static List sortByPeriod(List<KeBiaoDetailBean.WeekBean> list) {
        // Exchange sort in place: each later entry whose key is below position i's key is swapped
        // forward, O(n²) in list size. The key is start * 1000 + end from jcxxnew, or start * 1000
        // for a single period, so "3-4" gives 3004 and "5" gives 5000. Remarks add 100: a course
        // "3-4" at 3004 sorts before a remark "3-4" at 3104.
        for (int i = 0; i < list.size() - 1; i++) {
            int j = i + 1;
            for (; j < list.size(); j++) {
                int iTime = 0, jTime = 0;
                try {
                    // A null jcxxnew or non-numeric text throws here and leaves the key at 0,
                    // which moves that entry toward the front.
                    if (list.get(i).getJcxxnew().length() > 0 && list.get(i).getJcxxnew().contains("-")) {
                        String[] iStr = list.get(i).getJcxxnew().split("-");
                        iTime = Integer.parseInt(iStr[0]) * 1000 + Integer.parseInt(iStr[1]);
                    } else if (list.get(i).getJcxxnew().length() > 0 && !list.get(i).getJcxxnew().contains("-")) {
                        iTime = Integer.parseInt(list.get(i).getJcxxnew()) * 1000;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The +100 keeps a remark after a course with the same range. It stays below the
                // next start, as long as end numbers are under 900.
                if (list.get(i).getXf() != null && list.get(i).getXf().equals("-0")) {
                    iTime += 100;
                }
                try {
                    if (list.get(j).getJcxxnew().length() > 0 && list.get(j).getJcxxnew().contains("-")) {
                        String[] jStr = list.get(j).getJcxxnew().split("-");
                        jTime = Integer.parseInt(jStr[0]) * 1000 + Integer.parseInt(jStr[1]);
                    } else if (list.get(j).getJcxxnew().length() > 0 && !list.get(j).getJcxxnew().contains("-")) {
                        jTime = Integer.parseInt(list.get(j).getJcxxnew()) * 1000;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (list.get(j).getXf() != null && list.get(j).getXf().equals("-0")) {
                    jTime += 100;
                }
                // Only a strictly greater key triggers a swap, so equal keys keep their current
                // positions in this comparison.
                if (iTime > jTime) {
                    Collections.swap(list, i, j);
                }
            }
        }
        // Returns the list object it was given, now reordered.
        return list;
    }
    //计算单个课次的新节次
    public static void computeNewPeriod(KeBiaoDetailBean.WeekBean weekBean, int jcsw, int jcxw, int jczs, int jczsStart, int jczw, int jczwStart, int jcbw, int jcbwSatart, int jcws, int jcwsStart, String isStartJcNumberArrangement) {
        // Sets jcxxnew, the continuous period range used for sorting and for looking up clock
        // times, and then jcxxMs through formatPeriodText. A blank jcxx returns at once and leaves
        // both unset.
        if (weekBean.getJcxx() == null || weekBean.getJcxx().trim().length() <= 0) {
            return;
        }
        Integer jc1 = 0;
        Integer jc2 = 0;
        //将节次按照时间段重新编排
        if (jczs + jczw + jcbw + jcws == 0 || isStartJcNumberArrangement.equals("1") || isStartJcNumberArrangement.equals("")) {
            weekBean.setJcxxnew(weekBean.getJcxx());
        } else {
            // A value without a dash is a single period, so jc2 equals jc1. Non-numeric parts
            // throw NumberFormatException, which addRemarks catches per remark.
            String[] temp = weekBean.getJcxx().split("-");
            jc1 = Integer.parseInt(weekBean.getJcxx().split("-")[0]);
            if (temp.length > 1) {
                jc2 = Integer.parseInt(weekBean.getJcxx().split("-")[1]);
            } else {
                jc2 = jc1;
            }

            // A range maps into a segment only if it lies wholly inside it. The new numbering
            // runs: jczs periods, regular first-half periods, jczw, regular second-half periods,
            // jcbw, jcws, then any regular periods past jcsw + jcxw. Example with jczs 2 at 13,
            // jczw 1 at 15, jcsw 4, jcxw 4: "13-14" gives "1-2" and "15" gives "7-7".
            if (jc1 >= jczsStart && jc2 < jczsStart + jczs) {//早上
                weekBean.setJcxxnew((jc1 - jczsStart + 1) + "-" + (jc2 - jczsStart + 1));
            } else if (jc1 >= jczwStart && jc2 < jczwStart + jczw) {//中午
                weekBean.setJcxxnew((jc1 - jczwStart + 1 + jczs + jcsw) + "-" + (jc2 - jczwStart + 1 + jczs + jcsw));
            } else if (jc1 >= jcbwSatart && jc2 < jcbwSatart + jcbw) {//傍晚
                weekBean.setJcxxnew((jc1 - jcbwSatart + 1 + jczs + jcsw + jcxw + jczw) + "-" + (jc2 - jcbwSatart + 1 + jczs + jcsw + jcxw + jczw));
            } else if (jc1 >= jcwsStart && jc2 < jcwsStart + jcws) {//晚上
                weekBean.setJcxxnew((jc1 - jcwsStart + 1 + jczs + jcsw + jcxw + jczw + jcbw) + "-" + (jc2 - jcwsStart + 1 + jczs + jcsw + jcxw + jczw + jcbw));
            } else {
                // Regular first-half range: both ends shift past the jczs block. With jczs 2,
                // "3-4" gives "5-6".
                if (jc1 <= jcsw && jc2 <= jcsw) {//上午
                    weekBean.setJcxxnew((jc1 + jczs) + "-" + (jc2 + jczs));
                } else if (jc1 <= jcsw && jc2 > jcsw) {//上午至下午
                    if (jc2 > jcsw + jcxw) {//上午至晚上
                        weekBean.setJcxxnew((jc1 + jczs) + "-" + (jc2 + jczs + jczw + jcbw + jcws));
                    } else {
                        weekBean.setJcxxnew((jc1 + jczs) + "-" + (jc2 + jczs + jczw));
                    }
                } else if (jc1 > jcsw + jcxw && jc2 > jcsw + jcxw) {//晚上
                    weekBean.setJcxxnew((jc1 + jczs + jczw + jcbw + jcws) + "-" + (jc2 + jczs + jczw + jcbw + jcws));
                } else if (jc1 > jcsw && jc2 > jcsw) {//下午
                    if (jc2 > jcsw + jcxw) {//下午至晚上
                        weekBean.setJcxxnew((jc1 + jczw + jczs) + "-" + (jc2 + jczs + jczw + jcbw + jcws));
                    } else {
                        weekBean.setJcxxnew((jc1 + jczw + jczs) + "-" + (jc2 + jczw + jczs));
                    }
                }
            }
        }
        // The label is built from jcxx, not from the renumbered value, so this call does not
        // depend on jcxxnew.
        formatPeriodText(weekBean, jcsw, jcxw, jczs, jczsStart, jczw, jczwStart, jcbw, jcbwSatart, jcws, jcwsStart, isStartJcNumberArrangement);
    }

    public static void computeAllPeriods(KeBiaoDetailBean keBiaoDetailBean, int jcsw, int jcxw, int jczs, int jczsStart, int jczw, int jczwStart, int jcbw, int jcbwSatart, int jcws, int jcwsStart, String isStartJcNumberArrangement) {
        // Applies the same mapping as computeNewPeriod, in place, to every entry in week1 through
        // week7, skipping blank jcxx. A NumberFormatException from a non-numeric period is not
        // caught here and propagates to bindViews or updateWidget. Remarks are not in these lists;
        // addRemarks maps them separately.
        Logger.d("zsjc=" + jczs + "zsjcStart=" + jczsStart + "bwjc=" + jcbw + "bwjcStart=" + jcbwSatart);
        // The block for getWeek1. The six blocks after it differ only in which day list they read.
        if (keBiaoDetailBean.getWeek1() != null && keBiaoDetailBean.getWeek1().size() > 0) {
            for (KeBiaoDetailBean.WeekBean item : keBiaoDetailBean.getWeek1()) {//星期几
                if (item.getJcxx() != null && item.getJcxx().trim().length() > 0) {//某天的课次
                    // Called before jcxxnew is set. It reads only jcxx, so the order of the two
                    // steps does not matter.
                    formatPeriodText(item, jcsw, jcxw, jczs, jczsStart, jczw, jczwStart, jcbw, jcbwSatart, jcws, jcwsStart, isStartJcNumberArrangement);
                    //没有设定节段时，直接使用原始节次
                    Integer jc1, jc2;
                    // Keeps the raw value when every segment count is 0 or jcflag is "1" or empty.
                    if (jczs + jczw + jcbw + jcws == 0 || isStartJcNumberArrangement.equals("1") || isStartJcNumberArrangement.equals("")) {
                        item.setJcxxnew(item.getJcxx());
                    } else {
                        String[] temp = item.getJcxx().split("-");
                        jc1 = Integer.parseInt(item.getJcxx().split("-")[0]);
                        if (temp.length > 1) {
                            jc2 = Integer.parseInt(item.getJcxx().split("-")[1]);
                        } else {
                            jc2 = jc1;
                        }
                        // Segment tests come first, so a range lying wholly in a segment never
                        // reaches the regular-period shifts below.
                        if (jc1 >= jczsStart && jc2 < jczsStart + jczs) {//早上
                            item.setJcxxnew((jc1 - jczsStart + 1) + "-" + (jc2 - jczsStart + 1));
                        } else if (jc1 >= jczwStart && jc2 < jczwStart + jczw) {//中午
                            item.setJcxxnew((jc1 - jczwStart + 1 + jczs + jcsw) + "-" + (jc2 - jczwStart + 1 + jczs + jcsw));
                        } else if (jc1 >= jcbwSatart && jc2 < jcbwSatart + jcbw) {//傍晚
                            item.setJcxxnew((jc1 - jcbwSatart + 1 + jczs + jcsw + jcxw + jczw) + "-" + (jc2 - jcbwSatart + 1 + jczs + jcsw + jcxw + jczw));
                        } else if (jc1 >= jcwsStart && jc2 < jcwsStart + jcws) {//晚上
                            item.setJcxxnew((jc1 - jcwsStart + 1 + jczs + jcsw + jcxw + jczw + jcbw) + "-" + (jc2 - jcwsStart + 1 + jczs + jcsw + jcxw + jczw + jcbw));
                        } else {
                            if (jc1 <= jcsw && jc2 <= jcsw) {//上午
                                item.setJcxxnew((jc1 + jczs) + "-" + (jc2 + jczs));
                            } else if (jc1 <= jcsw && jc2 > jcsw) {//上午至下午
                                if (jc2 > jcsw + jcxw) {//上午至晚上
                                    item.setJcxxnew((jc1 + jczs) + "-" + (jc2 + jczs + jczw + jcbw + jcws));
                                } else {
                                    item.setJcxxnew((jc1 + jczs) + "-" + (jc2 + jczs + jczw));
                                }
                            } else if (jc1 > jcsw + jcxw && jc2 > jcsw + jcxw) {//晚上
                                item.setJcxxnew((jc1 + jczs + jczw + jcbw + jcws) + "-" + (jc2 + jczs + jczw + jcbw + jcws));
                            } else if (jc1 > jcsw && jc2 > jcsw) {//下午
                                if (jc2 > jcsw + jcxw) {//下午至晚上
                                    item.setJcxxnew((jc1 + jczw + jczs) + "-" + (jc2 + jczs + jczw + jcbw + jcws));
                                } else {
                                    item.setJcxxnew((jc1 + jczw + jczs) + "-" + (jc2 + jczw + jczs));
                                }
                            }
                        }
                    }
                }
            }
        }
        // getWeek2 list, mapped by the same rules.
        if (keBiaoDetailBean.getWeek2() != null && keBiaoDetailBean.getWeek2().size() > 0) {
            for (KeBiaoDetailBean.WeekBean item : keBiaoDetailBean.getWeek2()) {//星期几
                if (item.getJcxx() != null && item.getJcxx().trim().length() > 0) {//某天的课次
                    formatPeriodText(item, jcsw, jcxw, jczs, jczsStart, jczw, jczwStart, jcbw, jcbwSatart, jcws, jcwsStart, isStartJcNumberArrangement);
                    //没有设定节段时，直接使用原始节次
                    Integer jc1, jc2;
                    if (jczs + jczw + jcbw + jcws == 0 || isStartJcNumberArrangement.equals("1") || isStartJcNumberArrangement.equals("")) {
                        item.setJcxxnew(item.getJcxx());
                    } else {
                        String[] temp = item.getJcxx().split("-");
                        jc1 = Integer.parseInt(item.getJcxx().split("-")[0]);
                        if (temp.length > 1) {
                            jc2 = Integer.parseInt(item.getJcxx().split("-")[1]);
                        } else {
                            jc2 = jc1;
                        }
                        if (jc1 >= jczsStart && jc2 < jczsStart + jczs) {//早上
                            item.setJcxxnew((jc1 - jczsStart + 1) + "-" + (jc2 - jczsStart + 1));
                        } else if (jc1 >= jczwStart && jc2 < jczwStart + jczw) {//中午
                            item.setJcxxnew((jc1 - jczwStart + 1 + jczs + jcsw) + "-" + (jc2 - jczwStart + 1 + jczs + jcsw));
                        } else if (jc1 >= jcbwSatart && jc2 < jcbwSatart + jcbw) {//傍晚
                            item.setJcxxnew((jc1 - jcbwSatart + 1 + jczs + jcsw + jcxw + jczw) + "-" + (jc2 - jcbwSatart + 1 + jczs + jcsw + jcxw + jczw));
                        } else if (jc1 >= jcwsStart && jc2 < jcwsStart + jcws) {//晚上
                            item.setJcxxnew((jc1 - jcwsStart + 1 + jczs + jcsw + jcxw + jczw + jcbw) + "-" + (jc2 - jcwsStart + 1 + jczs + jcsw + jcxw + jczw + jcbw));
                        } else {
                            if (jc1 <= jcsw && jc2 <= jcsw) {//上午
                                item.setJcxxnew((jc1 + jczs) + "-" + (jc2 + jczs));
                            } else if (jc1 <= jcsw && jc2 > jcsw) {//上午至下午
                                if (jc2 > jcsw + jcxw) {//上午至晚上
                                    item.setJcxxnew((jc1 + jczs) + "-" + (jc2 + jczs + jczw + jcbw + jcws));
                                } else {
                                    item.setJcxxnew((jc1 + jczs) + "-" + (jc2 + jczs + jczw));
                                }
                            } else if (jc1 > jcsw + jcxw && jc2 > jcsw + jcxw) {//晚上
                                item.setJcxxnew((jc1 + jczs + jczw + jcbw + jcws) + "-" + (jc2 + jczs + jczw + jcbw + jcws));
                            } else if (jc1 > jcsw && jc2 > jcsw) {//下午
                                if (jc2 > jcsw + jcxw) {//下午至晚上
                                    item.setJcxxnew((jc1 + jczw + jczs) + "-" + (jc2 + jczs + jczw + jcbw + jcws));
                                } else {
                                    item.setJcxxnew((jc1 + jczw + jczs) + "-" + (jc2 + jczw + jczs));
                                }
                            }
                        }
                    }
                }
            }
        }
        // getWeek3 list, same rules.
        if (keBiaoDetailBean.getWeek3() != null && keBiaoDetailBean.getWeek3().size() > 0) {
            for (KeBiaoDetailBean.WeekBean item : keBiaoDetailBean.getWeek3()) {//星期几
                if (item.getJcxx() != null && item.getJcxx().trim().length() > 0) {//某天的课次
                    formatPeriodText(item, jcsw, jcxw, jczs, jczsStart, jczw, jczwStart, jcbw, jcbwSatart, jcws, jcwsStart, isStartJcNumberArrangement);
                    //没有设定节段时，直接使用原始节次
                    Integer jc1, jc2;
                    if (jczs + jczw + jcbw + jcws == 0 || isStartJcNumberArrangement.equals("1") || isStartJcNumberArrangement.equals("")) {
                        item.setJcxxnew(item.getJcxx());
                    } else {
                        String[] temp = item.getJcxx().split("-");
                        jc1 = Integer.parseInt(item.getJcxx().split("-")[0]);
                        if (temp.length > 1) {
                            jc2 = Integer.parseInt(item.getJcxx().split("-")[1]);
                        } else {
                            jc2 = jc1;
                        }
                        if (jc1 >= jczsStart && jc2 < jczsStart + jczs) {//早上
                            item.setJcxxnew((jc1 - jczsStart + 1) + "-" + (jc2 - jczsStart + 1));
                        } else if (jc1 >= jczwStart && jc2 < jczwStart + jczw) {//中午
                            item.setJcxxnew((jc1 - jczwStart + 1 + jczs + jcsw) + "-" + (jc2 - jczwStart + 1 + jczs + jcsw));
                        } else if (jc1 >= jcbwSatart && jc2 < jcbwSatart + jcbw) {//傍晚
                            item.setJcxxnew((jc1 - jcbwSatart + 1 + jczs + jcsw + jcxw + jczw) + "-" + (jc2 - jcbwSatart + 1 + jczs + jcsw + jcxw + jczw));
                        } else if (jc1 >= jcwsStart && jc2 < jcwsStart + jcws) {//晚上
                            item.setJcxxnew((jc1 - jcwsStart + 1 + jczs + jcsw + jcxw + jczw + jcbw) + "-" + (jc2 - jcwsStart + 1 + jczs + jcsw + jcxw + jczw + jcbw));
                        } else {
                            if (jc1 <= jcsw && jc2 <= jcsw) {//上午
                                item.setJcxxnew((jc1 + jczs) + "-" + (jc2 + jczs));
                            } else if (jc1 <= jcsw && jc2 > jcsw) {//上午至下午
                                if (jc2 > jcsw + jcxw) {//上午至晚上
                                    item.setJcxxnew((jc1 + jczs) + "-" + (jc2 + jczs + jczw + jcbw + jcws));
                                } else {
                                    item.setJcxxnew((jc1 + jczs) + "-" + (jc2 + jczs + jczw));
                                }
                            } else if (jc1 > jcsw + jcxw && jc2 > jcsw + jcxw) {//晚上
                                item.setJcxxnew((jc1 + jczs + jczw + jcbw + jcws) + "-" + (jc2 + jczs + jczw + jcbw + jcws));
                            } else if (jc1 > jcsw && jc2 > jcsw) {//下午
                                if (jc2 > jcsw + jcxw) {//下午至晚上
                                    item.setJcxxnew((jc1 + jczw + jczs) + "-" + (jc2 + jczs + jczw + jcbw + jcws));
                                } else {
                                    item.setJcxxnew((jc1 + jczw + jczs) + "-" + (jc2 + jczw + jczs));
                                }
                            }
                        }
                    }
                }
            }
        }
        // getWeek4 list, same rules.
        if (keBiaoDetailBean.getWeek4() != null && keBiaoDetailBean.getWeek4().size() > 0) {
            for (KeBiaoDetailBean.WeekBean item : keBiaoDetailBean.getWeek4()) {//星期几
                if (item.getJcxx() != null && item.getJcxx().trim().length() > 0) {//某天的课次
                    formatPeriodText(item, jcsw, jcxw, jczs, jczsStart, jczw, jczwStart, jcbw, jcbwSatart, jcws, jcwsStart, isStartJcNumberArrangement);
                    //没有设定节段时，直接使用原始节次
                    Integer jc1, jc2;
                    if (jczs + jczw + jcbw + jcws == 0 || isStartJcNumberArrangement.equals("1") || isStartJcNumberArrangement.equals("")) {
                        item.setJcxxnew(item.getJcxx());
                    } else {
                        String[] temp = item.getJcxx().split("-");
                        jc1 = Integer.parseInt(item.getJcxx().split("-")[0]);
                        if (temp.length > 1) {
                            jc2 = Integer.parseInt(item.getJcxx().split("-")[1]);
                        } else {
                            jc2 = jc1;
                        }
                        if (jc1 >= jczsStart && jc2 < jczsStart + jczs) {//早上
                            item.setJcxxnew((jc1 - jczsStart + 1) + "-" + (jc2 - jczsStart + 1));
                        } else if (jc1 >= jczwStart && jc2 < jczwStart + jczw) {//中午
                            item.setJcxxnew((jc1 - jczwStart + 1 + jczs + jcsw) + "-" + (jc2 - jczwStart + 1 + jczs + jcsw));
                        } else if (jc1 >= jcbwSatart && jc2 < jcbwSatart + jcbw) {//傍晚
                            item.setJcxxnew((jc1 - jcbwSatart + 1 + jczs + jcsw + jcxw + jczw) + "-" + (jc2 - jcbwSatart + 1 + jczs + jcsw + jcxw + jczw));
                        } else if (jc1 >= jcwsStart && jc2 < jcwsStart + jcws) {//晚上
                            item.setJcxxnew((jc1 - jcwsStart + 1 + jczs + jcsw + jcxw + jczw + jcbw) + "-" + (jc2 - jcwsStart + 1 + jczs + jcsw + jcxw + jczw + jcbw));
                        } else {
                            if (jc1 <= jcsw && jc2 <= jcsw) {//上午
                                item.setJcxxnew((jc1 + jczs) + "-" + (jc2 + jczs));
                            } else if (jc1 <= jcsw && jc2 > jcsw) {//上午至下午
                                if (jc2 > jcsw + jcxw) {//上午至晚上
                                    item.setJcxxnew((jc1 + jczs) + "-" + (jc2 + jczs + jczw + jcbw + jcws));
                                } else {
                                    item.setJcxxnew((jc1 + jczs) + "-" + (jc2 + jczs + jczw));
                                }
                            } else if (jc1 > jcsw + jcxw && jc2 > jcsw + jcxw) {//晚上
                                item.setJcxxnew((jc1 + jczs + jczw + jcbw + jcws) + "-" + (jc2 + jczs + jczw + jcbw + jcws));
                            } else if (jc1 > jcsw && jc2 > jcsw) {//下午
                                if (jc2 > jcsw + jcxw) {//下午至晚上
                                    item.setJcxxnew((jc1 + jczw + jczs) + "-" + (jc2 + jczs + jczw + jcbw + jcws));
                                } else {
                                    item.setJcxxnew((jc1 + jczw + jczs) + "-" + (jc2 + jczw + jczs));
                                }
                            }
                        }
                    }
                }
            }
        }
        // getWeek5 list, same rules.
        if (keBiaoDetailBean.getWeek5() != null && keBiaoDetailBean.getWeek5().size() > 0) {
            for (KeBiaoDetailBean.WeekBean item : keBiaoDetailBean.getWeek5()) {//星期几
                if (item.getJcxx() != null && item.getJcxx().trim().length() > 0) {//某天的课次
                    formatPeriodText(item, jcsw, jcxw, jczs, jczsStart, jczw, jczwStart, jcbw, jcbwSatart, jcws, jcwsStart, isStartJcNumberArrangement);
                    //没有设定节段时，直接使用原始节次
                    Integer jc1, jc2;
                    if (jczs + jczw + jcbw + jcws == 0 || isStartJcNumberArrangement.equals("1") || isStartJcNumberArrangement.equals("")) {
                        item.setJcxxnew(item.getJcxx());
                    } else {
                        String[] temp = item.getJcxx().split("-");
                        jc1 = Integer.parseInt(item.getJcxx().split("-")[0]);
                        if (temp.length > 1) {
                            jc2 = Integer.parseInt(item.getJcxx().split("-")[1]);
                        } else {
                            jc2 = jc1;
                        }
                        if (jc1 >= jczsStart && jc2 < jczsStart + jczs) {//早上
                            item.setJcxxnew((jc1 - jczsStart + 1) + "-" + (jc2 - jczsStart + 1));
                        } else if (jc1 >= jczwStart && jc2 < jczwStart + jczw) {//中午
                            item.setJcxxnew((jc1 - jczwStart + 1 + jczs + jcsw) + "-" + (jc2 - jczwStart + 1 + jczs + jcsw));
                        } else if (jc1 >= jcbwSatart && jc2 < jcbwSatart + jcbw) {//傍晚
                            item.setJcxxnew((jc1 - jcbwSatart + 1 + jczs + jcsw + jcxw + jczw) + "-" + (jc2 - jcbwSatart + 1 + jczs + jcsw + jcxw + jczw));
                        } else if (jc1 >= jcwsStart && jc2 < jcwsStart + jcws) {//晚上
                            item.setJcxxnew((jc1 - jcwsStart + 1 + jczs + jcsw + jcxw + jczw + jcbw) + "-" + (jc2 - jcwsStart + 1 + jczs + jcsw + jcxw + jczw + jcbw));
                        } else {
                            if (jc1 <= jcsw && jc2 <= jcsw) {//上午
                                item.setJcxxnew((jc1 + jczs) + "-" + (jc2 + jczs));
                            } else if (jc1 <= jcsw && jc2 > jcsw) {//上午至下午
                                if (jc2 > jcsw + jcxw) {//上午至晚上
                                    item.setJcxxnew((jc1 + jczs) + "-" + (jc2 + jczs + jczw + jcbw + jcws));
                                } else {
                                    item.setJcxxnew((jc1 + jczs) + "-" + (jc2 + jczs + jczw));
                                }
                            } else if (jc1 > jcsw + jcxw && jc2 > jcsw + jcxw) {//晚上
                                item.setJcxxnew((jc1 + jczs + jczw + jcbw + jcws) + "-" + (jc2 + jczs + jczw + jcbw + jcws));
                            } else if (jc1 > jcsw && jc2 > jcsw) {//下午
                                if (jc2 > jcsw + jcxw) {//下午至晚上
                                    item.setJcxxnew((jc1 + jczw + jczs) + "-" + (jc2 + jczs + jczw + jcbw + jcws));
                                } else {
                                    item.setJcxxnew((jc1 + jczw + jczs) + "-" + (jc2 + jczw + jczs));
                                }
                            }
                        }
                    }
                }
            }
        }
        // getWeek6 list, same rules.
        if (keBiaoDetailBean.getWeek6() != null && keBiaoDetailBean.getWeek6().size() > 0) {
            for (KeBiaoDetailBean.WeekBean item : keBiaoDetailBean.getWeek6()) {//星期几
                if (item.getJcxx() != null && item.getJcxx().trim().length() > 0) {//某天的课次
                    formatPeriodText(item, jcsw, jcxw, jczs, jczsStart, jczw, jczwStart, jcbw, jcbwSatart, jcws, jcwsStart, isStartJcNumberArrangement);
                    //没有设定节段时，直接使用原始节次
                    Integer jc1, jc2;
                    if (jczs + jczw + jcbw + jcws == 0 || isStartJcNumberArrangement.equals("1") || isStartJcNumberArrangement.equals("")) {
                        item.setJcxxnew(item.getJcxx());
                    } else {
                        String[] temp = item.getJcxx().split("-");
                        jc1 = Integer.parseInt(item.getJcxx().split("-")[0]);
                        if (temp.length > 1) {
                            jc2 = Integer.parseInt(item.getJcxx().split("-")[1]);
                        } else {
                            jc2 = jc1;
                        }
                        if (jc1 >= jczsStart && jc2 < jczsStart + jczs) {//早上
                            item.setJcxxnew((jc1 - jczsStart + 1) + "-" + (jc2 - jczsStart + 1));
                        } else if (jc1 >= jczwStart && jc2 < jczwStart + jczw) {//中午
                            item.setJcxxnew((jc1 - jczwStart + 1 + jczs + jcsw) + "-" + (jc2 - jczwStart + 1 + jczs + jcsw));
                        } else if (jc1 >= jcbwSatart && jc2 < jcbwSatart + jcbw) {//傍晚
                            item.setJcxxnew((jc1 - jcbwSatart + 1 + jczs + jcsw + jcxw + jczw) + "-" + (jc2 - jcbwSatart + 1 + jczs + jcsw + jcxw + jczw));
                        } else if (jc1 >= jcwsStart && jc2 < jcwsStart + jcws) {//晚上
                            item.setJcxxnew((jc1 - jcwsStart + 1 + jczs + jcsw + jcxw + jczw + jcbw) + "-" + (jc2 - jcwsStart + 1 + jczs + jcsw + jcxw + jczw + jcbw));
                        } else {
                            if (jc1 <= jcsw && jc2 <= jcsw) {//上午
                                item.setJcxxnew((jc1 + jczs) + "-" + (jc2 + jczs));
                            } else if (jc1 <= jcsw && jc2 > jcsw) {//上午至下午
                                if (jc2 > jcsw + jcxw) {//上午至晚上
                                    item.setJcxxnew((jc1 + jczs) + "-" + (jc2 + jczs + jczw + jcbw + jcws));
                                } else {
                                    item.setJcxxnew((jc1 + jczs) + "-" + (jc2 + jczs + jczw));
                                }
                            } else if (jc1 > jcsw + jcxw && jc2 > jcsw + jcxw) {//晚上
                                item.setJcxxnew((jc1 + jczs + jczw + jcbw + jcws) + "-" + (jc2 + jczs + jczw + jcbw + jcws));
                            } else if (jc1 > jcsw && jc2 > jcsw) {//下午
                                if (jc2 > jcsw + jcxw) {//下午至晚上
                                    item.setJcxxnew((jc1 + jczw + jczs) + "-" + (jc2 + jczs + jczw + jcbw + jcws));
                                } else {
                                    item.setJcxxnew((jc1 + jczw + jczs) + "-" + (jc2 + jczw + jczs));
                                }
                            }
                        }
                    }
                }
            }
        }
        // getWeek7 list, same rules; updateWidget and bindViews read it for dayIndex 0.
        if (keBiaoDetailBean.getWeek7() != null && keBiaoDetailBean.getWeek7().size() > 0) {
            for (KeBiaoDetailBean.WeekBean item : keBiaoDetailBean.getWeek7()) {//星期几
                if (item.getJcxx() != null && item.getJcxx().trim().length() > 0) {//某天的课次
                    formatPeriodText(item, jcsw, jcxw, jczs, jczsStart, jczw, jczwStart, jcbw, jcbwSatart, jcws, jcwsStart, isStartJcNumberArrangement);
                    //没有设定节段时，直接使用原始节次
                    Integer jc1, jc2;
                    if (jczs + jczw + jcbw + jcws == 0 || isStartJcNumberArrangement.equals("1") || isStartJcNumberArrangement.equals("")) {
                        item.setJcxxnew(item.getJcxx());
                    } else {
                        String[] temp = item.getJcxx().split("-");
                        jc1 = Integer.parseInt(item.getJcxx().split("-")[0]);
                        if (temp.length > 1) {
                            jc2 = Integer.parseInt(item.getJcxx().split("-")[1]);
                        } else {
                            jc2 = jc1;
                        }
                        if (jc1 >= jczsStart && jc2 < jczsStart + jczs) {//早上
                            item.setJcxxnew((jc1 - jczsStart + 1) + "-" + (jc2 - jczsStart + 1));
                        } else if (jc1 >= jczwStart && jc2 < jczwStart + jczw) {//中午
                            item.setJcxxnew((jc1 - jczwStart + 1 + jczs + jcsw) + "-" + (jc2 - jczwStart + 1 + jczs + jcsw));
                        } else if (jc1 >= jcbwSatart && jc2 < jcbwSatart + jcbw) {//傍晚
                            item.setJcxxnew((jc1 - jcbwSatart + 1 + jczs + jcsw + jcxw + jczw) + "-" + (jc2 - jcbwSatart + 1 + jczs + jcsw + jcxw + jczw));
                        } else if (jc1 >= jcwsStart && jc2 < jcwsStart + jcws) {//晚上
                            item.setJcxxnew((jc1 - jcwsStart + 1 + jczs + jcsw + jcxw + jczw + jcbw) + "-" + (jc2 - jcwsStart + 1 + jczs + jcsw + jcxw + jczw + jcbw));
                        } else {
                            if (jc1 <= jcsw && jc2 <= jcsw) {//上午
                                item.setJcxxnew((jc1 + jczs) + "-" + (jc2 + jczs));
                            } else if (jc1 <= jcsw && jc2 > jcsw) {//上午至下午
                                if (jc2 > jcsw + jcxw) {//上午至晚上
                                    item.setJcxxnew((jc1 + jczs) + "-" + (jc2 + jczs + jczw + jcbw + jcws));
                                } else {
                                    item.setJcxxnew((jc1 + jczs) + "-" + (jc2 + jczs + jczw));
                                }
                            } else if (jc1 > jcsw + jcxw && jc2 > jcsw + jcxw) {//晚上
                                item.setJcxxnew((jc1 + jczs + jczw + jcbw + jcws) + "-" + (jc2 + jczs + jczw + jcbw + jcws));
                            } else if (jc1 > jcsw && jc2 > jcsw) {//下午
                                if (jc2 > jcsw + jcxw) {//下午至晚上
                                    item.setJcxxnew((jc1 + jczw + jczs) + "-" + (jc2 + jczs + jczw + jcbw + jcws));
                                } else {
                                    item.setJcxxnew((jc1 + jczw + jczs) + "-" + (jc2 + jczw + jczs));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private static void showCourses(LocalStore session, List<KeBiaoDetailBean.WeekBean> dayList, RemoteViews rv) {
        // Fills the upper row from dayList[courseIndex] and the lower row from the next entry, and
        // toggles the scroll buttons. dayList must already hold jcxxnew and jcxxMs. A
        // getSfxsxqFlag value of "1" shows only skdd on the location line; any other value puts xq
        // before it.
        String dataSet = session.getSfxsxqFlag();
        // The up button appears only when earlier entries exist above the upper row.
        if (courseIndex > 0) {//如果游标不是第一项
            rv.setViewVisibility(R.id.btn_up, View.VISIBLE);
        } else {
            rv.setViewVisibility(R.id.btn_up, View.GONE);
        }
        // The down button appears while at least one entry lies past the lower row. With 5 entries
        // it shows for courseIndex 0 to 2 and hides at 3, where rows 3 and 4 are the last two.
        if (courseIndex < (dayList.size() - 2)) {//如果游标不是最后一项的前一项
            rv.setViewVisibility(R.id.btn_down, View.VISIBLE);
        } else {
            rv.setViewVisibility(R.id.btn_down, View.GONE);
        }
        // An empty list sets only the button visibility; the row texts are left as they were.
        if (dayList.size() > 0) {
            // Clock times are used only when the stored string is longer than 5 characters.
            // Otherwise the else branch fills the rows without times.
            if (session.getCourseTimes() != null && session.getCourseTimes().length() > 5) {
                String tempJsonArray = session.getCourseTimes();
                ArrayList<Object> timeDatas = new ArrayList<>();
                JsonParser parser = new JsonParser();
                try {
                    // Each array element is parsed into a MyTime. A failure stops parsing and
                    // keeps what was read so far, possibly nothing, and later lookups then fall
                    // back to the label alone.
                    JsonArray jsonArray = parser.parse(tempJsonArray).getAsJsonArray();
                    for (JsonElement item : jsonArray) {
                        Gson gson = new Gson();
                        timeDatas.add(gson.fromJson(item, MyTime.class));
                    }
                } catch (Exception e) {

                }
                // jc1 is the first renumbered period of the upper row, counted from 1, and is used
                // to index timeDatas.
                Integer jc1 = 0;
                if (dayList.get(courseIndex).getJcxxnew().contains("-")) {
                    jc1 = Integer.parseInt(dayList.get(courseIndex).getJcxxnew().split("-")[0]);
                } else if (dayList.get(courseIndex).getJcxxnew().trim().length() > 0) {
                    try {
                        jc1 = Integer.parseInt(dayList.get(courseIndex).getJcxxnew());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // If the upper entry's jcxxnew yields no period number, the method returns before
                // any row text is set, leaving both rows as in the last render.
                if (jc1 == 0) {
                    return;
                }
                String text1 = "";
                if (dataSet.equals("1")) {
                    text1 = dayList.get(courseIndex).getSkdd().trim();
                } else {
                    text1 = dayList.get(courseIndex).getXq().trim() + dayList.get(courseIndex).getSkdd().trim();
                }
                rv.setTextViewText(R.id.text_kcmc_1_2, text1);
                rv.setTextViewText(R.id.text_kcmc_1, dayList.get(courseIndex).getKcmc());
                // An empty location hides both the location line and its icon.
                if (text1 != null && text1.length() > 0) {
                    rv.setViewVisibility(R.id.text_kcmc_1_2, View.VISIBLE);
                    // Remark entries, named 备注 with xf "-0", show their text without the icon.
                    if (dayList.get(courseIndex).getKcmc().equals("备注") && dayList.get(courseIndex).getXf().equals("-0")) {
                        rv.setViewVisibility(R.id.image_kcmc_1_2, View.GONE);
                    } else {
                        rv.setViewVisibility(R.id.image_kcmc_1_2, View.VISIBLE);
                    }
                } else {
                    rv.setViewVisibility(R.id.text_kcmc_1_2, View.GONE);
                    rv.setViewVisibility(R.id.image_kcmc_1_2, View.GONE);
                }
                //显示实际时间
                if (timeDatas.size() > jc1 - 1) {
                    rv.setTextViewText(R.id.text_jc_1, dayList.get(courseIndex).getJcxxMs()
                            + "\n" + ((MyTime) timeDatas.get(jc1 - 1)).getTime());
                } else {
                    rv.setTextViewText(R.id.text_jc_1, dayList.get(courseIndex).getJcxxMs());
                }

                // The lower row is filled only when another entry follows. Otherwise its texts are
                // cleared and hidden so that earlier values do not stay after a partial update.
                if (dayList.size() > courseIndex + 1) {
                    // Defaults to 1, so if parsing fails the lower row shows the first period's
                    // time.
                    Integer jc2 = 1;
                    try {
                        if (dayList.get(courseIndex + 1).getJcxxnew().contains("-")) {
                            jc2 = Integer.parseInt(dayList.get(courseIndex + 1).getJcxxnew().split("-")[0]);
                        } else {
                            jc2 = Integer.parseInt(dayList.get(courseIndex + 1).getJcxxnew());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String text2 = "";
                    if (dataSet.equals("1")) {
                        text2 = dayList.get(courseIndex + 1).getSkdd().trim();
                    } else {
                        text2 = dayList.get(courseIndex + 1).getXq().trim() + dayList.get(courseIndex + 1).getSkdd().trim();
                    }
                    rv.setTextViewText(R.id.text_kcmc_2_2, text2);
                    rv.setTextViewText(R.id.text_kcmc_2, dayList.get(courseIndex + 1).getKcmc());
                    // The jc2 > 0 test keeps a parsed 0 from reading index -1.
                    if (jc2 > 0 && timeDatas.size() > jc2 - 1) {
                        rv.setTextViewText(R.id.text_jc_2, dayList.get(courseIndex + 1).getJcxxMs()
                                + "\n" + ((MyTime) timeDatas.get(jc2 - 1)).getTime());
                    } else {
                        rv.setTextViewText(R.id.text_jc_2, dayList.get(courseIndex + 1).getJcxxMs());
                    }
                    if (text2 != null && text2.length() > 0) {
                        rv.setViewVisibility(R.id.text_kcmc_2_2, View.VISIBLE);
                        if (dayList.get(courseIndex + 1).getKcmc().equals("备注") && dayList.get(courseIndex + 1).getXf().equals("-0")) {
                            rv.setViewVisibility(R.id.image_kcmc_2_2, View.GONE);
                        } else {
                            rv.setViewVisibility(R.id.image_kcmc_2_2, View.VISIBLE);
                        }
                    } else {
                        rv.setViewVisibility(R.id.text_kcmc_2_2, View.GONE);
                        rv.setViewVisibility(R.id.image_kcmc_2_2, View.GONE);
                    }
                } else {
                    rv.setTextViewText(R.id.text_jc_2, "");
                    rv.setTextViewText(R.id.text_kcmc_2, "");
                    rv.setTextViewText(R.id.text_kcmc_2_2, "");
                    rv.setViewVisibility(R.id.text_kcmc_2_2, View.GONE);
                    rv.setViewVisibility(R.id.image_kcmc_2_2, View.GONE);
                }
            } else {
                // Without clock times, both rows are filled with the same texts and visibility
                // rules but with labels only.
                String text1 = "";
                if (dataSet.equals("1")) {
                    text1 = dayList.get(courseIndex).getSkdd().trim();
                } else {
                    text1 = dayList.get(courseIndex).getXq().trim() + dayList.get(courseIndex).getSkdd().trim();
                }
                rv.setTextViewText(R.id.text_jc_1, dayList.get(courseIndex).getJcxxMs());
                rv.setTextViewText(R.id.text_kcmc_1, dayList.get(courseIndex).getKcmc());
                rv.setTextViewText(R.id.text_kcmc_1_2, text1);
                if (text1 != null && text1.length() > 0) {
                    rv.setViewVisibility(R.id.text_kcmc_1_2, View.VISIBLE);
                    if (dayList.get(courseIndex).getKcmc().equals("备注") && dayList.get(courseIndex).getXf().equals("-0")) {
                        rv.setViewVisibility(R.id.image_kcmc_1_2, View.GONE);
                    } else {
                        rv.setViewVisibility(R.id.image_kcmc_1_2, View.VISIBLE);
                    }
                } else {
                    rv.setViewVisibility(R.id.text_kcmc_1_2, View.GONE);
                    rv.setViewVisibility(R.id.image_kcmc_1_2, View.GONE);
                }
                // As above, a missing next entry clears and hides the lower row.
                if (dayList.size() > courseIndex + 1) {
                    String text2 = "";
                    if (dataSet.equals("1")) {
                        text2 = dayList.get(courseIndex + 1).getSkdd().trim();
                    } else {
                        text2 = dayList.get(courseIndex + 1).getXq().trim() + dayList.get(courseIndex + 1).getSkdd().trim();
                    }
                    rv.setTextViewText(R.id.text_jc_2, dayList.get(courseIndex + 1).getJcxxMs());
                    rv.setTextViewText(R.id.text_kcmc_2, dayList.get(courseIndex + 1).getKcmc());
                    rv.setTextViewText(R.id.text_kcmc_2_2, text2);
                    if (text2 != null && text2.length() > 0) {
                        rv.setViewVisibility(R.id.text_kcmc_2_2, View.VISIBLE);
                        if (dayList.get(courseIndex + 1).getKcmc().equals("备注") && dayList.get(courseIndex + 1).getXf().equals("-0")) {
                            rv.setViewVisibility(R.id.image_kcmc_2_2, View.GONE);
                        } else {
                            rv.setViewVisibility(R.id.image_kcmc_2_2, View.VISIBLE);
                        }
                    } else {
                        rv.setViewVisibility(R.id.text_kcmc_2_2, View.GONE);
                        rv.setViewVisibility(R.id.image_kcmc_2_2, View.GONE);
                    }
                } else {
                    rv.setTextViewText(R.id.text_jc_2, "");
                    rv.setTextViewText(R.id.text_kcmc_2, "");
                    rv.setTextViewText(R.id.text_kcmc_2_2, "");
                    rv.setViewVisibility(R.id.text_kcmc_2_2, View.GONE);
                    rv.setViewVisibility(R.id.image_kcmc_2_2, View.GONE);
                }
            }
        }
    }

    static void updateSingleWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Full render for one widget id. It resets the cursor to the first entry, sets dayIndex
        // from today, runs bindViews and saves both indices.
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_xiqueer_layout);
        courseIndex = 0;
        dayIndex = 0;
        Date tdDate = new Date();//今天日期
        String nowDate = DateUtil.getDayOfWeekIndex(tdDate);
        try {
            // Masking with 7 keeps values 1 to 7 unchanged, for example 3 & 7 = 3. bindViews may
            // then overwrite dayIndex with its own mapping when today falls inside the term.
            dayIndex = 0X7 & Integer.parseInt(nowDate);//按位与7
            bindViews(context, rv);
            // session was reassigned inside bindViews, so these writes go to the current store.
            // They must stay after that call.
            session.setWidgetDay(dayIndex + "");//手机离开界面或杀进程后，依然保留原先的index
            session.setWidgetCourse(courseIndex + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // updateAppWidget replaces this id's whole view, unlike the partial updates used for taps.
        appWidgetManager.updateAppWidget(appWidgetId, rv);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Runs once per removed instance and passes each id to removePref.
        for (int appWidgetId : appWidgetIds) {
            XiqueerProviderConfigureActivity.removePref(context, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Called when the first instance is added. It renders once for all ids of this provider
        // and, through bindViews, starts the refresh timer.
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_xiqueer_layout);
        bindViews(context, rv);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName name = new ComponentName(context, XiqueerProvider.class);
        appWidgetManager.updateAppWidget(name, rv);
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Entry point for every broadcast, custom actions included. The cursor is read back from
        // LocalStore only while dayIndex is null, as in a fresh process; missing stored values
        // default to 0 and stored text is parsed with Integer.parseInt.
        session = new LocalStore(context);
        if (dayIndex == null) {
            dayIndex = session.getWidgetDay() != null ? Integer.parseInt(session.getWidgetDay()) : 0;
            courseIndex = session.getWidgetCourse() != null ? Integer.parseInt(session.getWidgetCourse()) : 0;
        }
        // The base class routes the standard widget actions to onUpdate, onEnabled, onDeleted and
        // the rest. Custom actions reach the checks below.
        super.onReceive(context, intent);
        if ("com.action.xique.CLICK_LEFT".equals(intent.getAction())) {
            if (dayIndex != null) {
                // Adding 6 before the modulo keeps the result non-negative: 0 gives 6 and 3 gives
                // 2.
                dayIndex = (((dayIndex) + 7 - 1) % 7);
                courseIndex = 0;
                updateWidget(context, 0);
            }
        } else if ("com.action.xique.CLICK_RIGHT".equals(intent.getAction())) {
            if (dayIndex != null) {
                // Wraps past the end of the week: 6 gives 0.
                dayIndex = ((dayIndex) + 1) % 7;
                courseIndex = 0;
                updateWidget(context, 0);
            }
        } else if ("com.action.xique.CLICK_UP".equals(intent.getAction())) {
            if (courseIndex != null) {
                // A tap at the top does nothing; the unchanged indices are still saved below.
                if (courseIndex > 0) {
                    updateWidget(context, -1);
                }
            }
        } else if ("com.action.xique.CLICK_DOWN".equals(intent.getAction())) {
            if (courseIndex != null) {
                // No bound check here; updateWidget refuses a step that would leave the lower row
                // empty.
                updateWidget(context, 1);
            }
        } else if ("com.action.UPDATE".equals(intent.getAction())) {//定时刷新
            // Timed refresh: a full redraw of every instance, which also resets the cursor to
            // today when today is inside the term.
            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_xiqueer_layout);
            bindViews(context, rv);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName name = new ComponentName(context, XiqueerProvider.class);
            appWidgetManager.updateAppWidget(name, rv);
        }
        // Saved after every broadcast, standard ones included, so the stored cursor always matches
        // the static fields.
        session.setWidgetDay(dayIndex + "");//手机离开界面或杀进程后，依然保留原先的index
        session.setWidgetCourse(courseIndex + "");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id is rendered separately, and each call resets the shared cursor to today.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            updateSingleWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // Only delegates; a size change does not redraw the widget.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDisabled(Context context) {
        // The last instance was removed. Cancelling and clearing the timer lets a later bindViews
        // create a new one.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        super.onDisabled(context);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        // Only delegates; restored ids get their content from the next update.
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }
}
