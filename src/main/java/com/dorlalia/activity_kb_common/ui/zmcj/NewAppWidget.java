/*
 * Renders a home-screen timetable widget with seven day columns and eight period rows per page,
 * paged with up and down buttons. updateWidget wires the click intents and picks the login, empty
 * (404) or timetable view from the stored password and the schedule's date range. For a current
 * schedule it calls renderWidget, which remaps periods into grid rows, merges notes, sorts each
 * day and has fillDayColumn build each column. The page number, settings, per-day lists and course
 * colour map are static and shared by every call in the process. onReceive turns button and timer
 * broadcasts into re-renders pushed to all widget instances.
 */
package com.dorlalia.activity_kb_common.ui.zmcj;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dorlalia.activity_kb_common.LogoImageActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BzBean;
import com.dorlalia.activity_kb_common.bean.KeBiaoDetailBean;
import com.dorlalia.activity_kb_common.bean.MyTime;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import crypto.CryptoUtils;
import storage.LocalStore;

import config.AppConfig;
import config.DateUtil;
import config.PeriodFormatter;
import config.Logger;

/**
 * Almost all state here is static, so every instance of the widget in one process shares the same
 * page, day lists and colours, and button and timer rebuilds are pushed to all instances through
 * the provider's ComponentName.
 */
public class NewAppWidget extends AppWidgetProvider {

    /**
     * Builds the full widget state into views for page currPage. Click handlers come first, then
     * exactly one of the login, 404 or timetable layouts, chosen from the decrypted password and
     * the schedule, then the shared refresh timer. It writes the static settings field that
     * renderWidget and fillDayColumn read, so it has to run before them. The caller still has to
     * hand views to AppWidgetManager.
     */
    public static void updateWidget(Context context, RemoteViews views, int currPage) {

        // From Android 12 (S) every PendingIntent must declare its mutability, so FLAG_IMMUTABLE
        // is used there. Older versions get FLAG_UPDATE_CURRENT, which replaces the extras of an
        // existing matching PendingIntent.
        int intentFlag;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {  // 适配android 12以上版本
            intentFlag = PendingIntent.FLAG_IMMUTABLE;
        } else {
            intentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        // Explicit broadcast back to this provider; onReceive matches the action string and moves
        // one page up. The up and down intents share request code 0 but differ in action, so they
        // yield two separate PendingIntents.
        Intent up_intent = new Intent(context, NewAppWidget.class);
        up_intent.setAction("com.action.xique.zmcj.CLICK_UP");
        // Lets the broadcast reach the app even while its package is in the stopped state.
        up_intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        PendingIntent up_pi = PendingIntent.getBroadcast(context, 0, up_intent, intentFlag);
        views.setOnClickPendingIntent(R.id.btn_up_layout, up_pi);

        Intent down_intent = new Intent(context, NewAppWidget.class);
        down_intent.setAction("com.action.xique.zmcj.CLICK_DOWN");
        down_intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        PendingIntent down_pi = PendingIntent.getBroadcast(context, 0, down_intent, intentFlag);
        views.setOnClickPendingIntent(R.id.btn_down_layout, down_pi);


        // Tapping the login layout opens LogoImageActivity. That layout is shown when there is no
        // password, no schedule, or a schedule outside its dates.
        Intent linkIntent = new Intent(context, LogoImageActivity.class);
        linkIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//当要启动的Activity在堆栈中存在实例时，销毁这个Activity之上的所有Activity
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, linkIntent, intentFlag);
        views.setOnClickPendingIntent(R.id.layout_login, pendingIntent);

        // Launcher-style intent carrying sjkdg set to "1". PendingIntent matching ignores extras,
        // and this intent and pb_intent below are built identically with request code 0, so
        // layout_jc_1 and layout_404 share one PendingIntent. linkIntent has no action or
        // category, so it stays a separate one.
        Intent jckdg_intent = new Intent(Intent.ACTION_MAIN);//设置要启动的Activity
        jckdg_intent.addCategory(Intent.CATEGORY_LAUNCHER);
        jckdg_intent.setClass(context, LogoImageActivity.class);
        jckdg_intent.putExtra("sjkdg", "1");
        jckdg_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pi = PendingIntent.getActivity(context, 0, jckdg_intent, intentFlag);
        views.setOnClickPendingIntent(R.id.layout_jc_1, pi);//布局id

        Intent pb_intent = new Intent(Intent.ACTION_MAIN);//设置要启动的Activity
        pb_intent.addCategory(Intent.CATEGORY_LAUNCHER);
        pb_intent.setClass(context, LogoImageActivity.class);
        pb_intent.putExtra("sjkdg", "1");
        pb_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent_404 = PendingIntent.getActivity(context, 0, pb_intent, intentFlag);
        views.setOnClickPendingIntent(R.id.layout_404, pendingIntent_404);

        // Starts from the plain background so the login and 404 states never keep a custom image.
        // renderWidget swaps in the user's background only when at least one day has entries.
        views.setImageViewBitmap(R.id.layout_bg_image, BitmapFactory.decodeResource(context.getResources(), R.drawable.zmcj_bg_none));
        // Replaces the static settings on every call. renderWidget, fillDayColumn and
        // updateAppWidgetView read this field, and renderWidget also receives the same instance as
        // localStore.
        settings = new LocalStore(context);
        // MODE_MULTI_PROCESS asks Android to reload the preferences file in case another process
        // has written it.
        SharedPreferences personalMessage = context.getSharedPreferences("personMessage", Context.MODE_MULTI_PROCESS);
        String jsonKecheng = PeriodFormatter.getScheduleJson(settings);
        // The decrypted password is only tested for presence. A null or empty result means the
        // user counts as logged out and sees the login layout.
        String pwdStr = CryptoUtils.decrypt(personalMessage.getString("pwdStr", ""));
        if (!(pwdStr != null && !pwdStr.equals(""))) {
            views.setViewVisibility(R.id.layout_404, View.GONE);
            views.setViewVisibility(R.id.layout_login, View.VISIBLE);
            views.setViewVisibility(R.id.layout_init_date, View.GONE);
            views.setViewVisibility(R.id.layout_date_updatetime, View.GONE);
        } else {

            // Gson returns null for a null or empty JSON string. That result falls into the
            // no-schedule branch below and shows the login layout instead of throwing.
            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
            KeBiaoDetailBean keBiaoDetailBean = gson.fromJson(jsonKecheng, KeBiaoDetailBean.class);
            if (keBiaoDetailBean != null) {//有课表界面，这里要判断课表是否过期
                // The last-update label is shown only when updatetime has text, and it is trimmed
                // before display.
                if (keBiaoDetailBean.getUpdatetime() != null && !keBiaoDetailBean.getUpdatetime().isEmpty()) {
                    views.setViewVisibility(R.id.layout_date_updatetime, View.VISIBLE);
                    views.setTextViewText(R.id.text_date_updatetime, keBiaoDetailBean.getUpdatetime().trim());
                } else {
                    views.setViewVisibility(R.id.layout_date_updatetime, View.GONE);
                }
                // Both qssj and jssj must be non-empty. A schedule without a date range shows the
                // 404 layout rather than the login layout.
                if (keBiaoDetailBean.getQssj() != null && keBiaoDetailBean.getJssj() != null && keBiaoDetailBean.getQssj().length() > 0 && keBiaoDetailBean.getJssj().length() > 0) {
                    try {
                        // Slashes become dashes so both slash- and dash-separated dates parse with
                        // one pattern. The start date gets 00:01 and the end date 23:59 appended,
                        // so the window covers nearly all of the first and last day. The
                        // comparisons below are strict, so the exact boundary instants fall
                        // outside.
                        SimpleDateFormat bf = new SimpleDateFormat("yyyy-MM-dd hh:mm");
                        Date date1 = bf.parse(keBiaoDetailBean.getQssj().replace("/", "-") + " 00:01");
                        Date date2 = bf.parse(keBiaoDetailBean.getJssj().replace("/", "-") + " 23:59");
                        Date currDate = new Date();
                        if (currDate.getTime() > date1.getTime() && currDate.getTime() < date2.getTime()) {// 当前日期在课表有效期内
                            DateUtil.getDayOfWeekIndex(currDate);
                            // Only a time inside the window renders the timetable, passing the
                            // requested page, which renderWidget stores as the static currPage.
                            renderWidget(context, settings, keBiaoDetailBean, views, currPage);
                        } else {//数据不在有效期内  显示登录视图
                            views.setViewVisibility(R.id.layout_404, View.GONE);
                            views.setViewVisibility(R.id.layout_login, View.VISIBLE);
                            views.setViewVisibility(R.id.layout_init_date, View.GONE);
                        }
                    } catch (ParseException e) {
                        views.setViewVisibility(R.id.layout_404, View.GONE);
                        views.setViewVisibility(R.id.layout_login, View.VISIBLE);
                        views.setViewVisibility(R.id.layout_init_date, View.GONE);
                        e.printStackTrace();
                    }
                } else {//无课表时间范围
                    views.setViewVisibility(R.id.layout_404, View.VISIBLE);
                    views.setViewVisibility(R.id.layout_login, View.GONE);
                    views.setViewVisibility(R.id.layout_init_date, View.GONE);
                }


            } else {//没有课表界面
                // With no schedule at all, every data view, including the update-time label, is
                // hidden.
                views.setViewVisibility(R.id.layout_404, View.GONE);
                views.setViewVisibility(R.id.layout_login, View.VISIBLE);
                views.setViewVisibility(R.id.layout_init_date, View.GONE);
                views.setViewVisibility(R.id.layout_date_updatetime, View.GONE);
            }
        }

        // One timer per process, shared by all widget instances. It is lost when the process dies
        // and recreated by the next updateWidget. It runs for an hour, ticks every minute and
        // restarts itself in onFinish, so it keeps running until the last widget is removed.
        if (updateTimer == null) {
            // Duration 3,600,000 ms and interval 60,000 ms: one hour of one-minute ticks. The
            // anonymous timer keeps the context of the call that created it for as long as it
            // runs.
            updateTimer = new CountDownTimer(1000 * 60 * 60, 1000 * 60) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // The tick delivered at start, when nearly the whole hour remains, is skipped.
                    // Ticks whose remaining time has dropped below 59 minutes send
                    // com.action.UPDATE, which onReceive answers by rebuilding page 0.
                    if (millisUntilFinished < (1000 * 60 * 60 - 60000)) {
                        Intent updateIntent = new Intent();
                        updateIntent.setAction("com.action.UPDATE");
                        // Setting the component makes the broadcast explicit, so it goes straight
                        // to this provider.
                        updateIntent.setComponent(new ComponentName(context, NewAppWidget.class));
                        context.sendBroadcast(updateIntent);
                    }
                }

                @Override
                public void onFinish() {
                    start();
                }
            }.start();
        }
    }

    //添加note备注课程
    public static List<KeBiaoDetailBean.WeekBean> addNoteCourses(KeBiaoDetailBean table,
                                                                 List<KeBiaoDetailBean.WeekBean> list, String type,
                                                                 int morningNum, int afternoonNum, int eveningNum,
                                                                 int eveningStartPeriod, int midNum, int midStartPeriod,
                                                                 int makeupNum, int makeupStartPeriod, int nightNum,
                                                                 int nightStartPeriod, String jcflag) {
        // Turns the schedule's notes (bz) for one weekday into pseudo-courses, appends them to
        // list and returns the list sorted by sortByPeriod. type is the weekday digit that
        // renderWidget passes, "1" to "7". A null table or an empty note list just sorts list. The
        // remaining arguments are section counts and start periods forwarded to
        // computeDisplayPeriod, so notes land on the same grid rows as courses.
        if (table != null && table.getBz() != null && table.getBz().size() > 0) {
            for (BzBean bzbean : table.getBz()) {
                try {
                    // jczxx has the form day-startPeriod-endPeriod, and only notes whose text
                    // starts with type belong to this day. For example, "3-5-6" with type "3"
                    // gives startClass 5 and endClass 6.
                    if (bzbean.getJczxx() != null && bzbean.getJczxx().startsWith(type)) {
                        String[] dayAndClass = bzbean.getJczxx().split("-");
                        String startDay = dayAndClass[0];
                        String startClass = dayAndClass[1];
                        String endClass = dayAndClass[2];
                        // The note mimics a course. kcmc carries a 备注 prefix, xf "-0" marks it as
                        // a note for fillDayColumn and sortByPeriod, xq is blank, and skdd holds
                        // the note text, which is what the cell displays.
                        KeBiaoDetailBean.WeekBean note = new KeBiaoDetailBean.WeekBean();
                        note.setKcmc("备注" + bzbean.getJczxx());
                        note.setXf("-0");
                        note.setJcxx(startClass + "-" + endClass);
                        note.setXq("");
                        note.setSkdd(bzbean.getContent());
                        // Arguments line up by position: morningNum to dayJcNum, afternoonNum to
                        // afternoonJcNum, eveningNum to morningJcNumJC, eveningStartPeriod to
                        // morningJchJC, midNum to dayJc2, midStartPeriod to dayJc1, makeupNum to
                        // eveningJc2, makeupStartPeriod to eveningJc1, nightNum to eveningJc3, and
                        // nightStartPeriod to time3.
                        computeDisplayPeriod(note, morningNum, afternoonNum, eveningNum,
                                eveningStartPeriod, midNum, midStartPeriod,
                                makeupNum, makeupStartPeriod, nightNum,
                                nightStartPeriod, jcflag);
                        list.add(note);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // sortByPeriod reorders list in place and returns the same object, so callers that ignore
        // the result still see sorted lists. Within this class this call is the only place day
        // lists get sorted, so days keep their source order when notes are switched off.
        return sortByPeriod(list);
    }


    //填充某一天的课程列
    public static void fillDayColumn(List<KeBiaoDetailBean.WeekBean> currentWeekCourses, RemoteViews forWeekDayColunm, int maxPeriod, Context context, String kkccdmc, String jxbmc) {

        Random random = new Random();
        // Fills one day column for the current page. Each course overlapping the page becomes its
        // own remote_layout container, stacked from top to bottom with blank and course layouts
        // whose numeric suffixes add up to eight, the page's row count. The page window comes from
        // the static currPage and itemsPerPage, set before this is called. kkccdmc "0" adds the xq
        // field to course text.
        int mcount = maxPeriod;//本页显示的最后一节
        // mcount is the last period on the page, capped at maxPeriod. With maxPeriod 12, page 0
        // gives 8 and page 1 gives 12, because 16 exceeds 12. Any higher page index also gives 12,
        // so it repeats the last page.
        if ((currPage + 1) * itemsPerPage <= maxPeriod) {
            mcount = (currPage + 1) * itemsPerPage;
        }
        // startPeriod is the first period shown: mcount minus 7, but at least 1. Page 1 of 12
        // periods therefore shows periods 5 to 12, overlapping page 0. When maxPeriod is at least
        // 8, every page holds exactly eight periods.
        int startPeriod = mcount - (itemsPerPage - 1) >= 1 ? mcount - (itemsPerPage - 1) : 1;
        forWeekDayColunm.removeAllViews(R.id.my_layout_week);//移除所有子view  加载周期课程子item根布局
        for (int k = 0; k < currentWeekCourses.size(); k++) {

            /* 判断当前显示的是不是教学班名称  如果显示教学班名称那么其他的班级名称都不应该显示*/
            String courseName = currentWeekCourses.get(k).getKcmc();
            String clsName = currentWeekCourses.get(k).getSkbj();
            String usertype = AppConfig.currentUser.usertype;
            if (usertype != null && usertype.equals("TEA")) {
                if (jxbmc != null && jxbmc.equals("1")) {
                    courseName = clsName;
                }
            }
            // Grid rows come from jcxxnew, set by computeAllDisplayPeriods or
            // computeDisplayPeriod, so jcxxnew must not be null here. A blank value becomes 0-0,
            // which always ends before startPeriod and is skipped; a single number n becomes n-n.
            String[] mstrs = ("0-0").split("-");
            if (currentWeekCourses.get(k).getJcxxnew().trim().length() > 0) {
                if (currentWeekCourses.get(k).getJcxxnew().trim().contains("-")) {
                    mstrs = (currentWeekCourses.get(k).getJcxxnew()).split("-");
                } else {
                    mstrs = (currentWeekCourses.get(k).getJcxxnew() + "-" + currentWeekCourses.get(k).getJcxxnew()).split("-");
                }
            }
            if (mstrs.length < 2) {
                mstrs = (currentWeekCourses.get(k).getJcxxnew() + "-" + currentWeekCourses.get(k).getJcxxnew()).split("-");
            }
            // A course is skipped when it starts after mcount or ends before startPeriod. The
            // single | evaluates both sides, and an unparseable period throws out of
            // fillDayColumn. Example on page 5-12: 2-3 is skipped and 4-6 is kept.
            if (mcount < Integer.parseInt(mstrs[0]) | Integer.parseInt(mstrs[1]) < startPeriod) {
                continue;
            }
            // Each kept course gets its own container, filled from the top of the page to the
            // bottom. The containers are added to the column in list order.
            RemoteViews forWeekDay1 = new RemoteViews(context.getPackageName(), R.layout.remote_layout);

            // A course that starts on the page's last period appears only there, as
            // remote_image_text_7 blank above remote_image_text_1 for the course, whatever the
            // course's length.
            if (Integer.parseInt(mstrs[0]) == mcount) {//从本页最后一节开始

                RemoteViews blankView = new RemoteViews(context.getPackageName(), R.layout.remote_image_text_7);
                RemoteViews courseView = new RemoteViews(context.getPackageName(), R.layout.remote_image_text_1);
                // Notes (xf "-0") show only their text, kept in skdd. For courses, kkccdmc "0"
                // puts xq before skdd, and names longer than five characters are cut to five plus
                // "...". The same text rules repeat in every branch below.
                if (currentWeekCourses.get(k).getXf() != null && currentWeekCourses.get(k).getXf().equals("-0")) {
                    courseView.setTextViewText(R.id.my_text, currentWeekCourses.get(k).getSkdd());
                } else {
                    if (kkccdmc.equals("0")) {
                        if (currentWeekCourses.get(k).getKcmc() != null && currentWeekCourses.get(k).getKcmc().length() > 5) {
                            String sss = currentWeekCourses.get(k).getKcmc().substring(0, 5) + "...\n" + currentWeekCourses.get(k).getXq() + currentWeekCourses.get(k).getSkdd();

                            courseView.setTextViewText(R.id.my_text, sss);
                        } else {
                            courseView.setTextViewText(R.id.my_text, currentWeekCourses.get(k).getKcmc() + "\n" + currentWeekCourses.get(k).getXq() + currentWeekCourses.get(k).getSkdd());
                        }
                    } else {
                        if (currentWeekCourses.get(k).getKcmc() != null && currentWeekCourses.get(k).getKcmc().length() > 5) {
                            String sss = currentWeekCourses.get(k).getKcmc().substring(0, 5) + "...\n" + currentWeekCourses.get(k).getSkdd();
                            courseView.setTextViewText(R.id.my_text, sss);
                        } else {
                            courseView.setTextViewText(R.id.my_text, currentWeekCourses.get(k).getKcmc() + "\n" + currentWeekCourses.get(k).getSkdd());
                        }
                    }
                }
                // Colours are assigned on first sight: a new key gets the map's current size
                // modulo 8 as its index into courseBackgroundIds. The ninth distinct key gets 8 %
                // 8 = 0 and shares the first key's colour. The map is never cleared, so a name
                // keeps its colour across pages and refreshes for the life of the process.
                if (!courseColorIndexes.containsKey(courseName)) {//课程的标识
                    int courses_count = courseColorIndexes.size() % 8;
                    courseColorIndexes.put(courseName, courses_count);
                }
                courseView.setImageViewResource(R.id.my_image, courseBackgroundIds[courseColorIndexes.get(courseName)]);
                forWeekDay1.addView(R.id.my_item_layout, blankView);//这里单个课程分别不同部分加入到forWeekDay1里边
                forWeekDay1.addView(R.id.my_item_layout, courseView);


            } else if (Integer.parseInt(mstrs[0]) <= startPeriod) {//在本页第一节或之前开始
                // It ends inside the page, so the course layout comes first and a blank fills the
                // rest.
                if (Integer.parseInt(mstrs[1]) < mcount) {//先课后空
                    int courseLayout = 0;
                    int restLayout = 0;
                    // mcount minus the end period picks a pair whose suffixes sum to 8. On page
                    // 1-8, course 1-2 gives 8 - 2 = 6, so the course gets remote_image_text_2 and
                    // remote_image_text_6 goes below. On page 5-12, course 4-6 gives 12 - 6 = 6
                    // and the same pair, with the course covering periods 5 and 6.
                    switch (mcount - Integer.parseInt(mstrs[1])) {
                        case 1:
                            courseLayout = R.layout.remote_image_text_7;
                            restLayout = R.layout.remote_image_text_1;
                            break;
                        case 2:
                            courseLayout = R.layout.remote_image_text_6;
                            restLayout = R.layout.remote_image_text_2;
                            break;
                        case 3:
                            courseLayout = R.layout.remote_image_text_5;
                            restLayout = R.layout.remote_image_text_3;
                            break;
                        case 4:
                            courseLayout = R.layout.remote_image_text_4;
                            restLayout = R.layout.remote_image_text_4;
                            break;
                        case 5:
                            courseLayout = R.layout.remote_image_text_3;
                            restLayout = R.layout.remote_image_text_5;
                            break;
                        case 6:
                            courseLayout = R.layout.remote_image_text_2;
                            restLayout = R.layout.remote_image_text_6;
                            break;
                        case 7:
                            courseLayout = R.layout.remote_image_text_1;
                            restLayout = R.layout.remote_image_text_7;
                            break;
                        default:
                            break;
                    }
                    // A difference outside 1 to 7 matches no case, leaves courseLayout at 0 and
                    // adds nothing for the course. On a page where startPeriod is mcount minus 7,
                    // the difference always lies between 1 and 7.
                    if (courseLayout != 0) {
                        RemoteViews courseView = new RemoteViews(context.getPackageName(), courseLayout);// 课程的宽度
                        RemoteViews blankView = new RemoteViews(context.getPackageName(), restLayout);// 右侧空白的宽度
                        if (currentWeekCourses.get(k).getXf() != null && currentWeekCourses.get(k).getXf().equals("-0")) {
                            courseView.setTextViewText(R.id.my_text, currentWeekCourses.get(k).getSkdd());

                        } else {
                            if (kkccdmc.equals("0")) {

                                if (currentWeekCourses.get(k).getKcmc() != null && currentWeekCourses.get(k).getKcmc().length() > 5) {
                                    String sss = currentWeekCourses.get(k).getKcmc().substring(0, 5) + "...\n" + currentWeekCourses.get(k).getXq() + currentWeekCourses.get(k).getSkdd();
                                    courseView.setTextViewText(R.id.my_text, sss);
                                } else {
                                    courseView.setTextViewText(R.id.my_text, currentWeekCourses.get(k).getKcmc() + "\n" + currentWeekCourses.get(k).getXq() + currentWeekCourses.get(k).getSkdd());
                                }
                            } else {

                                if (currentWeekCourses.get(k).getKcmc() != null && currentWeekCourses.get(k).getKcmc().length() > 5) {
                                    String sss = currentWeekCourses.get(k).getKcmc().substring(0, 5) + "...\n" + currentWeekCourses.get(k).getSkdd();
                                    courseView.setTextViewText(R.id.my_text, sss);
                                } else {
                                    courseView.setTextViewText(R.id.my_text, currentWeekCourses.get(k).getKcmc() + "\n" + currentWeekCourses.get(k).getSkdd());
                                }
                            }
                        }
                        if (!courseColorIndexes.containsKey(courseName)) {
                            int courses_count = courseColorIndexes.size() % 8;
                            courseColorIndexes.put(courseName, courses_count);
                        }
                        courseView.setImageViewResource(R.id.my_image, courseBackgroundIds[courseColorIndexes.get(courseName)]);
                        forWeekDay1.addView(R.id.my_item_layout, courseView);
                        forWeekDay1.addView(R.id.my_item_layout, blankView);
                    }
                } else {//课程占满整页
                    RemoteViews courseView = new RemoteViews(context.getPackageName(), R.layout.remote_image_text_8);
                    if (currentWeekCourses.get(k).getXf() != null && currentWeekCourses.get(k).getXf().equals("-0")) {
                        courseView.setTextViewText(R.id.my_text, currentWeekCourses.get(k).getSkdd());

                    } else {
                        if (kkccdmc.equals("0")) {

                            if (currentWeekCourses.get(k).getKcmc() != null && currentWeekCourses.get(k).getKcmc().length() > 5) {
                                String sss = currentWeekCourses.get(k).getKcmc().substring(0, 5) + "...\n" + currentWeekCourses.get(k).getXq() + currentWeekCourses.get(k).getSkdd();
                                courseView.setTextViewText(R.id.my_text, sss);
                            } else {
                                courseView.setTextViewText(R.id.my_text, currentWeekCourses.get(k).getKcmc() + "\n" + currentWeekCourses.get(k).getXq() + currentWeekCourses.get(k).getSkdd());
                            }
                        } else {

                            if (currentWeekCourses.get(k).getKcmc() != null && currentWeekCourses.get(k).getKcmc().length() > 5) {
                                String sss = currentWeekCourses.get(k).getKcmc().substring(0, 5) + "...\n" + currentWeekCourses.get(k).getSkdd();
                                courseView.setTextViewText(R.id.my_text, sss);
                            } else {
                                courseView.setTextViewText(R.id.my_text, currentWeekCourses.get(k).getKcmc() + "\n" + currentWeekCourses.get(k).getSkdd());
                            }
                        }
                    }
                    if (!courseColorIndexes.containsKey(courseName)) {
                        int courses_count = courseColorIndexes.size() % 8;
                        courseColorIndexes.put(courseName, courses_count);
                    }
                    courseView.setImageViewResource(R.id.my_image, courseBackgroundIds[courseColorIndexes.get(courseName)]);
                    forWeekDay1.addView(R.id.my_item_layout, courseView);
                }
            } else if (Integer.parseInt(mstrs[1]) < mcount) {//先空后课再空
                int leftnum = Integer.parseInt(mstrs[0]) - (startPeriod + 1);
                int rightnum = Integer.parseInt(mstrs[1]) - Integer.parseInt(mstrs[0]);
                // xnum is chosen so the three suffixes sum to 8: (leftnum+1) + (rightnum+1) +
                // (xnum+1) = 8. Example on page 1-8 with course 3-4: leftnum 1, rightnum 1 and
                // xnum 3 give remote_image_text_2, _2 and _4.
                int xnum = itemsPerPage - 1 - (leftnum + rightnum) - 2;
                RemoteViews forWeekDay2 = new RemoteViews(context.getPackageName(), itemLayoutIds.get(leftnum));//左边一个空白的 横向距离
                RemoteViews courseView = new RemoteViews(context.getPackageName(), itemLayoutIds.get(rightnum));
                RemoteViews forWeekDay3 = new RemoteViews(context.getPackageName(), itemLayoutIds.get(xnum));
                if (currentWeekCourses.get(k).getXf() != null && currentWeekCourses.get(k).getXf().equals("-0")) {
                    courseView.setTextViewText(R.id.my_text, currentWeekCourses.get(k).getSkdd());

                } else {
                    if (kkccdmc.equals("0")) {

                        if (currentWeekCourses.get(k).getKcmc() != null && currentWeekCourses.get(k).getKcmc().length() > 5) {
                            String sss = currentWeekCourses.get(k).getKcmc().substring(0, 5) + "...\n" + currentWeekCourses.get(k).getXq() + currentWeekCourses.get(k).getSkdd();
                            courseView.setTextViewText(R.id.my_text, sss);
                        } else {
                            courseView.setTextViewText(R.id.my_text, currentWeekCourses.get(k).getKcmc() + "\n" + currentWeekCourses.get(k).getXq() + currentWeekCourses.get(k).getSkdd());
                        }
                    } else {

                        if (currentWeekCourses.get(k).getKcmc() != null && currentWeekCourses.get(k).getKcmc().length() > 5) {
                            String sss = currentWeekCourses.get(k).getKcmc().substring(0, 5) + "...\n" + currentWeekCourses.get(k).getSkdd();
                            courseView.setTextViewText(R.id.my_text, sss);
                        } else {
                            courseView.setTextViewText(R.id.my_text, currentWeekCourses.get(k).getKcmc() + "\n" + currentWeekCourses.get(k).getSkdd());
                        }
                    }
                }
                if (!courseColorIndexes.containsKey(courseName)) {
                    int courses_count = courseColorIndexes.size() % 8;
                    courseColorIndexes.put(courseName, courses_count);
                }
                courseView.setImageViewResource(R.id.my_image, courseBackgroundIds[courseColorIndexes.get(courseName)]);
                forWeekDay1.addView(R.id.my_item_layout, forWeekDay2);
                forWeekDay1.addView(R.id.my_item_layout, courseView);
                forWeekDay1.addView(R.id.my_item_layout, forWeekDay3);

            } else {//先空后课
                int leftnum = Integer.parseInt(mstrs[0]) - (startPeriod + 1);
                int rightnum = itemsPerPage - 1 - leftnum - 1;
                RemoteViews forWeekDay2 = new RemoteViews(context.getPackageName(), itemLayoutIds.get(leftnum));// 距离左侧的列宽度
                RemoteViews courseView = new RemoteViews(context.getPackageName(), itemLayoutIds.get(rightnum));// 右侧课程的宽度
                if (currentWeekCourses.get(k).getXf() != null && currentWeekCourses.get(k).getXf().equals("-0")) {
                    courseView.setTextViewText(R.id.my_text, currentWeekCourses.get(k).getSkdd());

                } else {
                    if (kkccdmc.equals("0")) {

                        if (currentWeekCourses.get(k).getKcmc() != null && currentWeekCourses.get(k).getKcmc().length() > 5) {
                            String sss = currentWeekCourses.get(k).getKcmc().substring(0, 5) + "...\n" + currentWeekCourses.get(k).getXq() + currentWeekCourses.get(k).getSkdd();
                            courseView.setTextViewText(R.id.my_text, sss);
                        } else {
                            courseView.setTextViewText(R.id.my_text, currentWeekCourses.get(k).getKcmc() + "\n" + currentWeekCourses.get(k).getXq() + currentWeekCourses.get(k).getSkdd());
                        }
                    } else {

                        if (currentWeekCourses.get(k).getKcmc() != null && currentWeekCourses.get(k).getKcmc().length() > 5) {
                            String sss = currentWeekCourses.get(k).getKcmc().substring(0, 5) + "...\n" + currentWeekCourses.get(k).getSkdd();
                            courseView.setTextViewText(R.id.my_text, sss);
                        } else {
                            courseView.setTextViewText(R.id.my_text, currentWeekCourses.get(k).getKcmc() + "\n" + currentWeekCourses.get(k).getSkdd());
                        }
                    }
                }
                if (!courseColorIndexes.containsKey(courseName)) {
                    int courses_count = courseColorIndexes.size() % 8;
                    courseColorIndexes.put(courseName, courses_count);
                }
                courseView.setImageViewResource(R.id.my_image, courseBackgroundIds[courseColorIndexes.get(courseName)]);
                forWeekDay1.addView(R.id.my_item_layout, forWeekDay2);
                forWeekDay1.addView(R.id.my_item_layout, courseView);
            }
            // The container is appended whether or not any child views were added to it.
            forWeekDayColunm.addView(R.id.my_layout_week, forWeekDay1);
        }
    }

    //按节次排序，备注排在课程前面
    public static List sortByPeriod(List<KeBiaoDetailBean.WeekBean> courseList) {
        // Sorts the list in place with an exchange sort. For each position i, every later entry
        // with a smaller key is swapped in, so position i ends up holding the smallest remaining
        // key. The key is start*1000 + end from jcxxnew, or start*1000 for a single number, plus
        // 100000 for real courses, so notes come first. Example: note 5-6 scores 5006 and course
        // 3-4 scores 103004.
        int sortNumberMin, sortNumberMax;
        for (int i = 0; i < courseList.size() - 1; i++) {
            for (int j = i + 1; j < courseList.size(); j++) {
                try {
                    sortNumberMin = 0;
                    // A null or non-numeric jcxxnew throws inside the try and scores 0, which puts
                    // the item at the front of its band.
                    if (courseList.get(i).getJcxxnew().length() > 0 && courseList.get(i).getJcxxnew().contains("-")) {
                        sortNumberMin = Integer.parseInt(courseList.get(i).getJcxxnew().split("-")[0]) * 1000 + Integer.parseInt(courseList.get(i).getJcxxnew().split("-")[1]);
                    } else if (courseList.get(i).getJcxxnew().length() > 0 && !courseList.get(i).getJcxxnew().contains("-")) {
                        sortNumberMin = Integer.parseInt(courseList.get(i).getJcxxnew()) * 1000;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    sortNumberMin = 0;
                }
                // Only items whose xf is non-null and not "-0" get the 100000 offset. Notes and
                // items with a null xf stay in the lower band.
                if (courseList.get(i).getXf() != null && !courseList.get(i).getXf().equals("-0")) {//非备注
                    sortNumberMin = sortNumberMin + 100000;
                }
                try {
                    sortNumberMax = 0;
                    if (courseList.get(j).getJcxxnew().length() > 0 && courseList.get(j).getJcxxnew().contains("-")) {
                        sortNumberMax = Integer.parseInt(courseList.get(j).getJcxxnew().split("-")[0]) * 1000 + Integer.parseInt(courseList.get(j).getJcxxnew().split("-")[1]);
                    } else if (courseList.get(j).getJcxxnew().length() > 0 && !courseList.get(j).getJcxxnew().contains("-")) {
                        sortNumberMax = Integer.parseInt(courseList.get(j).getJcxxnew()) * 1000;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    sortNumberMax = 0;
                }
                if (courseList.get(j).getXf() != null && !courseList.get(j).getXf().equals("-0")) {//非备注
                    sortNumberMax = sortNumberMax + 100000;
                }

                // Equal keys are never swapped directly, but earlier swaps can still change their
                // relative order.
                if (sortNumberMin > sortNumberMax) {
                    Collections.swap(courseList, i, j);
                }
            }
        }
        return courseList;
    }


    //设置背景图片
    public static void setBackgroundImage(String backgroundUrl, Context context, RemoteViews views) {
        // Maps the stored background setting to an image for layout_bg_image. "0" is the plain
        // default, "1" and "2" are built-in pictures, and any other value is treated as a file
        // path. A missing file, or a decode that throws, falls back to the plain default.
        try {
            Resources res = context.getResources();
            // null becomes "", which goes down the file-path branch. new File("") does not exist,
            // so the plain default is used.
            if (backgroundUrl == null) {
                backgroundUrl = "";
            }
            if (backgroundUrl.equals("0")) {
                views.setImageViewBitmap(R.id.layout_bg_image, BitmapFactory.decodeResource(res, R.drawable.zmcj_bg_none));
            } else if (backgroundUrl.equals("1")) {//第1张
                views.setImageViewBitmap(R.id.layout_bg_image, BitmapFactory.decodeResource(res, R.drawable.image_bg_1));
            } else if (backgroundUrl.equals("2")) {//第2张
                views.setImageViewBitmap(R.id.layout_bg_image, BitmapFactory.decodeResource(res, R.drawable.image_bg_2));
            } else {//图片文件路径，需判断是否存在
                // The existence check keeps a deleted or moved file from being decoded.
                File fileBg = new File(backgroundUrl);
                if (fileBg.exists()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // With inJustDecodeBounds, this decode only reads the dimensions into options
                    // and allocates no pixels. The full decode below uses its own default options.
                    BitmapFactory.decodeFile(backgroundUrl, options);
                    try {
                        views.setImageViewBitmap(R.id.layout_bg_image, BitmapFactory.decodeFile(backgroundUrl));
                    } catch (Exception ex) {
                        views.setImageViewBitmap(R.id.layout_bg_image, BitmapFactory.decodeResource(res, R.drawable.zmcj_bg_none));
                    }
                } else {
                    views.setImageViewBitmap(R.id.layout_bg_image, BitmapFactory.decodeResource(res, R.drawable.zmcj_bg_none));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Single-item version of the row mapping in computeAllDisplayPeriods, used for notes.
     * Arguments arrive positionally from addNoteCourses: dayJcNum and afternoonJcNum are the
     * regular morning and afternoon counts, morningJcNumJC with morningJchJC is the section placed
     * at the top of the grid, dayJc2 with dayJc1 is the midday section, and eveningJc2/eveningJc1
     * and eveningJc3/time3 are the two later sections. Example with 4 morning, 4 afternoon, one
     * top period at 13 and one midday period at 15: note 5-6 becomes 7-8.
     */
    public static void computeDisplayPeriod(KeBiaoDetailBean.WeekBean item, int dayJcNum, int afternoonJcNum, int morningJcNumJC,
                                            int morningJchJC, int dayJc2, int dayJc1, int eveningJc2, int eveningJc1, int eveningJc3, int time3, String jcflag) {
        // A blank jcxx returns without touching jcxxnew, so the item keeps whatever value it had.
        if (item.getJcxx() == null || item.getJcxx().trim().length() <= 0) {
            return;
        }
        // Remapping happens only when at least one extra section has periods and jcflag is neither
        // "1" nor empty. Otherwise jcxxnew simply copies jcxx.
        if (morningJcNumJC + dayJc2 + eveningJc2 + eveningJc3 != 0 && !jcflag.equals("1") && !jcflag.equals("")) {

            // Here jcxx must contain a dash. addNoteCourses always builds start-end, and a single
            // number would throw into its catch.
            Integer qssjd = Integer.parseInt(item.getJcxx().split("-")[0]);
            Integer jssjd = Integer.parseInt(item.getJcxx().split("-")[1]);
            // The extra sections are tested first. A section with count 0 and start 0 never
            // matches, because the end would have to be below 0.
            if (qssjd >= morningJchJC && jssjd < morningJchJC + morningJcNumJC) {
                item.setJcxxnew((qssjd - morningJchJC + 1) + "-" + (jssjd - morningJchJC + 1));
            } else if (qssjd >= dayJc1 && jssjd < dayJc1 + dayJc2) {
                item.setJcxxnew((qssjd - dayJc1 + 1 + morningJcNumJC + dayJcNum) + "-" + ((jssjd - dayJc1) + 1 + morningJcNumJC + dayJcNum));
            } else if (qssjd >= eveningJc1 && jssjd < eveningJc1 + eveningJc2) {
                item.setJcxxnew((qssjd - eveningJc1 + 1 + morningJcNumJC + dayJcNum + afternoonJcNum + dayJc2) + "-" + ((jssjd - eveningJc1) + 1 + morningJcNumJC + dayJcNum + afternoonJcNum + dayJc2));
            } else if (qssjd >= time3 && jssjd < time3 + eveningJc3) {
                item.setJcxxnew((qssjd - time3 + 1 + morningJcNumJC + dayJcNum + afternoonJcNum + dayJc2 + eveningJc2) + "-" + ((jssjd - time3) + 1 + morningJcNumJC + dayJcNum + afternoonJcNum + dayJc2 + eveningJc2));
            } else if (qssjd <= dayJcNum && jssjd <= dayJcNum) {//上午的课
                item.setJcxxnew((qssjd + morningJcNumJC) + "-" + (jssjd + morningJcNumJC));
            } else if (qssjd <= dayJcNum && jssjd > dayJcNum) {//上午开始下午结束
                if (jssjd > dayJcNum + afternoonJcNum) {//上午开始晚上结束
                    item.setJcxxnew((qssjd + morningJcNumJC) + "-" + (jssjd + morningJcNumJC + dayJc2 + eveningJc2 + eveningJc3));
                } else {
                    item.setJcxxnew((qssjd + morningJcNumJC) + "-" + (jssjd + morningJcNumJC + dayJc2));
                }
            } else if (qssjd > dayJcNum + afternoonJcNum && jssjd > dayJcNum + afternoonJcNum) {//晚上
                item.setJcxxnew((qssjd + morningJcNumJC + dayJc2 + eveningJc2 + eveningJc3) + "-" + (jssjd + morningJcNumJC + dayJc2 + eveningJc2 + eveningJc3));

            } else if (qssjd > dayJcNum && jssjd > dayJcNum) {//下午开始下午结束
                if (jssjd > dayJcNum + afternoonJcNum) {//下午开始晚上结束
                    item.setJcxxnew((qssjd + dayJc2 + morningJcNumJC) + "-" + (jssjd + morningJcNumJC + dayJc2 + eveningJc2 + eveningJc3));
                } else {
                    item.setJcxxnew((qssjd + dayJc2 + morningJcNumJC) + "-" + (jssjd + dayJc2 + morningJcNumJC));//下午的课
                }
            }

        } else {
            item.setJcxxnew(item.getJcxx());
        }
    }


    /**
     * Sets jcxxnew on every entry of all seven day lists, converting raw periods (jcxx) into grid
     * rows. From top to bottom, the grid holds the eveningNum section, regular morning periods,
     * the midday section, regular afternoon periods, the makeup section, the night section, and
     * then regular periods after morning plus afternoon. formatPeriodLabel labels the same rows.
     * This has to run before the lists are sorted or drawn, because sortByPeriod and fillDayColumn
     * read jcxxnew.
     */
    public static void computeAllDisplayPeriods(KeBiaoDetailBean data, int morningNum, int afternoonNum, int eveningNum,
                                                int eveningStartPeriod, int middayNum, int middayStartPeriod, int makeupNum, int makeupStartPeriod,
                                                int nightNum, int nightStartPeriod, String kebiaodisplay) {

        // A null day list is iterated as an empty one. Items with a blank jcxx are skipped and
        // keep their previous jcxxnew.
        for (KeBiaoDetailBean.WeekBean item : (data.getWeek1() == null ? new ArrayList<KeBiaoDetailBean.WeekBean>() : data.getWeek1())) {
            if (item.getJcxx() != null && item.getJcxx().trim().length() > 0) {
                // This is the same switch as in formatPeriodLabel: with no extra sections, or with
                // kebiaodisplay "1" or empty, jcxxnew is a plain copy of jcxx.
                if (eveningNum + middayNum + makeupNum + nightNum != 0 && !kebiaodisplay.equals("1") && !kebiaodisplay.equals("")) {
                    String[] mstrs = item.getJcxx().split("-");
                    Integer qssjd = Integer.parseInt(item.getJcxx().split("-")[0]);
                    Integer jssjd;
                    // A single period such as "7" is treated as 7-7.
                    if (mstrs.length > 1) {
                        jssjd = Integer.parseInt(item.getJcxx().split("-")[1]);
                    } else {
                        jssjd = qssjd;
                    }
                    // Periods inside a configured extra section are matched first, before the
                    // regular morning and afternoon rules. A range matches a section when its
                    // start is at least the section's first period and its end is before first
                    // period + count. Example with eveningNum 1 at 13, morningNum 4, middayNum 1
                    // at 15 and afternoonNum 4: period 13 → row 1, period 15 → 15−15+1+4+1 = row
                    // 6, regular period 2 → row 3, regular period 6 → 6+1+1 = row 8, regular
                    // period 9 → 9+1+1 = row 11. A range that matches no branch keeps its previous
                    // Jcxxnew.
                    if (qssjd >= eveningStartPeriod && jssjd < eveningStartPeriod + eveningNum) {
                        item.setJcxxnew((qssjd - eveningStartPeriod + 1) + "-" + (jssjd - eveningStartPeriod + 1));
                    } else if (qssjd >= middayStartPeriod && jssjd < middayStartPeriod + middayNum) {
                        item.setJcxxnew((qssjd - middayStartPeriod + 1 + morningNum + eveningNum) + "-" + ((jssjd - middayStartPeriod) + 1 + morningNum + eveningNum));
                    } else if (qssjd >= makeupStartPeriod && jssjd < makeupStartPeriod + makeupNum) {
                        item.setJcxxnew((qssjd - makeupStartPeriod + 1 + morningNum + eveningNum + afternoonNum + middayNum) + "-" + ((jssjd - makeupStartPeriod) + 1 + morningNum + eveningNum + afternoonNum + middayNum));
                    } else if (qssjd >= nightStartPeriod && jssjd < nightStartPeriod + nightNum) {
                        item.setJcxxnew((qssjd - nightStartPeriod + 1 + morningNum + eveningNum + afternoonNum + middayNum + makeupNum) + "-" + ((jssjd - nightStartPeriod) + 1 + morningNum + eveningNum + afternoonNum + middayNum + makeupNum));
                    } else if (qssjd <= morningNum && jssjd <= morningNum) {//上午的课
                        item.setJcxxnew((qssjd + eveningNum) + "-" + (jssjd + eveningNum));
                    } else if (qssjd <= morningNum && jssjd > morningNum) {//上午开始下午结束
                        // A morning start that runs past the afternoon moves its end over every
                        // extra section. Example with eveningNum 1, middayNum 1, makeupNum 0,
                        // nightNum 0, morningNum 4 and afternoonNum 4: 3-10 becomes 4-12.
                        if (jssjd > morningNum + afternoonNum) {//上午开始晚上结束
                            item.setJcxxnew((qssjd + eveningNum) + "-" + (jssjd + eveningNum + middayNum + makeupNum + nightNum));
                        } else {
                            item.setJcxxnew((qssjd + eveningNum) + "-" + (jssjd + eveningNum + middayNum));
                        }
                    } else if (qssjd > morningNum + afternoonNum && jssjd > morningNum + afternoonNum) {//晚上
                        item.setJcxxnew((qssjd + eveningNum + middayNum + makeupNum + nightNum) + "-" + (jssjd + eveningNum + middayNum + makeupNum + nightNum));
                    } else if (qssjd > morningNum && jssjd > morningNum) {//下午开始下午结束
                        if (jssjd > morningNum + afternoonNum) {//下午开始晚上结束
                            item.setJcxxnew((qssjd + middayNum + eveningNum) + "-" + (jssjd + eveningNum + middayNum + makeupNum + nightNum));
                        } else {
                            item.setJcxxnew((qssjd + middayNum + eveningNum) + "-" + (jssjd + middayNum + eveningNum));//下午的课
                        }
                    }
                } else {
                    item.setJcxxnew(item.getJcxx());
                }
            }
        }

        // The loops for week2 through week7 repeat the week1 mapping line for line. A change to
        // the mapping has to be made in all seven loops, and in computeDisplayPeriod and
        // formatPeriodLabel, or courses, notes and row labels drift apart.
        for (KeBiaoDetailBean.WeekBean item : (data.getWeek2() == null ? new ArrayList<KeBiaoDetailBean.WeekBean>() : data.getWeek2())) {
            if (item.getJcxx() != null && item.getJcxx().trim().length() > 0) {
                if (eveningNum + middayNum + makeupNum + nightNum != 0 && !kebiaodisplay.equals("1") && !kebiaodisplay.equals("")) {
                    String[] mstrs = item.getJcxx().split("-");
                    Integer qssjd = Integer.parseInt(item.getJcxx().split("-")[0]);
                    Integer jssjd;
                    if (mstrs.length > 1) {
                        jssjd = Integer.parseInt(item.getJcxx().split("-")[1]);
                    } else {
                        jssjd = qssjd;
                    }
                    if (qssjd >= eveningStartPeriod && jssjd < eveningStartPeriod + eveningNum) {
                        item.setJcxxnew((qssjd - eveningStartPeriod + 1) + "-" + (jssjd - eveningStartPeriod + 1));
                    } else if (qssjd >= middayStartPeriod && jssjd < middayStartPeriod + middayNum) {
                        item.setJcxxnew((qssjd - middayStartPeriod + 1 + morningNum + eveningNum) + "-" + ((jssjd - middayStartPeriod) + 1 + morningNum + eveningNum));
                    } else if (qssjd >= makeupStartPeriod && jssjd < makeupStartPeriod + makeupNum) {
                        item.setJcxxnew((qssjd - makeupStartPeriod + 1 + morningNum + eveningNum + afternoonNum + middayNum) + "-" + ((jssjd - makeupStartPeriod) + 1 + morningNum + eveningNum + afternoonNum + middayNum));
                    } else if (qssjd >= nightStartPeriod && jssjd < nightStartPeriod + nightNum) {
                        item.setJcxxnew((qssjd - nightStartPeriod + 1 + morningNum + eveningNum + afternoonNum + middayNum + makeupNum) + "-" + ((jssjd - nightStartPeriod) + 1 + morningNum + eveningNum + afternoonNum + middayNum + makeupNum));
                    } else if (qssjd <= morningNum && jssjd <= morningNum) {//上午的课
                        item.setJcxxnew((qssjd + eveningNum) + "-" + (jssjd + eveningNum));
                    } else if (qssjd <= morningNum && jssjd > morningNum) {//上午开始下午结束
                        if (jssjd > morningNum + afternoonNum) {//上午开始晚上结束
                            item.setJcxxnew((qssjd + eveningNum) + "-" + (jssjd + eveningNum + middayNum + makeupNum + nightNum));
                        } else {
                            item.setJcxxnew((qssjd + eveningNum) + "-" + (jssjd + eveningNum + middayNum));
                        }
                    } else if (qssjd > morningNum + afternoonNum && jssjd > morningNum + afternoonNum) {//晚上
                        item.setJcxxnew((qssjd + eveningNum + middayNum + makeupNum + nightNum) + "-" + (jssjd + eveningNum + middayNum + makeupNum + nightNum));
                    } else if (qssjd > morningNum && jssjd > morningNum) {//下午开始下午结束
                        if (jssjd > morningNum + afternoonNum) {//下午开始晚上结束
                            item.setJcxxnew((qssjd + middayNum + eveningNum) + "-" + (jssjd + eveningNum + middayNum + makeupNum + nightNum));
                        } else {
                            item.setJcxxnew((qssjd + middayNum + eveningNum) + "-" + (jssjd + middayNum + eveningNum));//下午的课
                        }
                    }
                } else {
                    item.setJcxxnew(item.getJcxx());
                }
            }
        }

        for (KeBiaoDetailBean.WeekBean item : (data.getWeek3() == null ? new ArrayList<KeBiaoDetailBean.WeekBean>() : data.getWeek3())) {
            if (item.getJcxx() != null && item.getJcxx().trim().length() > 0) {
                if (eveningNum + middayNum + makeupNum + nightNum != 0 && !kebiaodisplay.equals("1") && !kebiaodisplay.equals("")) {
                    String[] mstrs = item.getJcxx().split("-");
                    Integer qssjd = Integer.parseInt(item.getJcxx().split("-")[0]);
                    Integer jssjd;
                    if (mstrs.length > 1) {
                        jssjd = Integer.parseInt(item.getJcxx().split("-")[1]);
                    } else {
                        jssjd = qssjd;
                    }
                    if (qssjd >= eveningStartPeriod && jssjd < eveningStartPeriod + eveningNum) {
                        item.setJcxxnew((qssjd - eveningStartPeriod + 1) + "-" + (jssjd - eveningStartPeriod + 1));
                    } else if (qssjd >= middayStartPeriod && jssjd < middayStartPeriod + middayNum) {
                        item.setJcxxnew((qssjd - middayStartPeriod + 1 + morningNum + eveningNum) + "-" + ((jssjd - middayStartPeriod) + 1 + morningNum + eveningNum));
                    } else if (qssjd >= makeupStartPeriod && jssjd < makeupStartPeriod + makeupNum) {
                        item.setJcxxnew((qssjd - makeupStartPeriod + 1 + morningNum + eveningNum + afternoonNum + middayNum) + "-" + ((jssjd - makeupStartPeriod) + 1 + morningNum + eveningNum + afternoonNum + middayNum));
                    } else if (qssjd >= nightStartPeriod && jssjd < nightStartPeriod + nightNum) {
                        item.setJcxxnew((qssjd - nightStartPeriod + 1 + morningNum + eveningNum + afternoonNum + middayNum + makeupNum) + "-" + ((jssjd - nightStartPeriod) + 1 + morningNum + eveningNum + afternoonNum + middayNum + makeupNum));
                    } else if (qssjd <= morningNum && jssjd <= morningNum) {//上午的课
                        item.setJcxxnew((qssjd + eveningNum) + "-" + (jssjd + eveningNum));
                    } else if (qssjd <= morningNum && jssjd > morningNum) {//上午开始下午结束
                        if (jssjd > morningNum + afternoonNum) {//上午开始晚上结束
                            item.setJcxxnew((qssjd + eveningNum) + "-" + (jssjd + eveningNum + middayNum + makeupNum + nightNum));
                        } else {
                            item.setJcxxnew((qssjd + eveningNum) + "-" + (jssjd + eveningNum + middayNum));
                        }
                    } else if (qssjd > morningNum + afternoonNum && jssjd > morningNum + afternoonNum) {//晚上
                        item.setJcxxnew((qssjd + eveningNum + middayNum + makeupNum + nightNum) + "-" + (jssjd + eveningNum + middayNum + makeupNum + nightNum));
                    } else if (qssjd > morningNum && jssjd > morningNum) {//下午开始下午结束
                        if (jssjd > morningNum + afternoonNum) {//下午开始晚上结束
                            item.setJcxxnew((qssjd + middayNum + eveningNum) + "-" + (jssjd + eveningNum + middayNum + makeupNum + nightNum));
                        } else {
                            item.setJcxxnew((qssjd + middayNum + eveningNum) + "-" + (jssjd + middayNum + eveningNum));//下午的课
                        }
                    }
                } else {
                    item.setJcxxnew(item.getJcxx());
                }
            }
        }

        for (KeBiaoDetailBean.WeekBean item : (data.getWeek4() == null ? new ArrayList<KeBiaoDetailBean.WeekBean>() : data.getWeek4())) {
            if (item.getJcxx() != null && item.getJcxx().trim().length() > 0) {
                if (eveningNum + middayNum + makeupNum + nightNum != 0 && !kebiaodisplay.equals("1") && !kebiaodisplay.equals("")) {
                    String[] mstrs = item.getJcxx().split("-");
                    Integer qssjd = Integer.parseInt(item.getJcxx().split("-")[0]);
                    Integer jssjd;
                    if (mstrs.length > 1) {
                        jssjd = Integer.parseInt(item.getJcxx().split("-")[1]);
                    } else {
                        jssjd = qssjd;
                    }
                    if (qssjd >= eveningStartPeriod && jssjd < eveningStartPeriod + eveningNum) {
                        item.setJcxxnew((qssjd - eveningStartPeriod + 1) + "-" + (jssjd - eveningStartPeriod + 1));
                    } else if (qssjd >= middayStartPeriod && jssjd < middayStartPeriod + middayNum) {
                        item.setJcxxnew((qssjd - middayStartPeriod + 1 + morningNum + eveningNum) + "-" + ((jssjd - middayStartPeriod) + 1 + morningNum + eveningNum));
                    } else if (qssjd >= makeupStartPeriod && jssjd < makeupStartPeriod + makeupNum) {
                        item.setJcxxnew((qssjd - makeupStartPeriod + 1 + morningNum + eveningNum + afternoonNum + middayNum) + "-" + ((jssjd - makeupStartPeriod) + 1 + morningNum + eveningNum + afternoonNum + middayNum));
                    } else if (qssjd >= nightStartPeriod && jssjd < nightStartPeriod + nightNum) {
                        item.setJcxxnew((qssjd - nightStartPeriod + 1 + morningNum + eveningNum + afternoonNum + middayNum + makeupNum) + "-" + ((jssjd - nightStartPeriod) + 1 + morningNum + eveningNum + afternoonNum + middayNum + makeupNum));
                    } else if (qssjd <= morningNum && jssjd <= morningNum) {//上午的课
                        item.setJcxxnew((qssjd + eveningNum) + "-" + (jssjd + eveningNum));
                    } else if (qssjd <= morningNum && jssjd > morningNum) {//上午开始下午结束
                        if (jssjd > morningNum + afternoonNum) {//上午开始晚上结束
                            item.setJcxxnew((qssjd + eveningNum) + "-" + (jssjd + eveningNum + middayNum + makeupNum + nightNum));
                        } else {
                            item.setJcxxnew((qssjd + eveningNum) + "-" + (jssjd + eveningNum + middayNum));
                        }
                    } else if (qssjd > morningNum + afternoonNum && jssjd > morningNum + afternoonNum) {//晚上
                        item.setJcxxnew((qssjd + eveningNum + middayNum + makeupNum + nightNum) + "-" + (jssjd + eveningNum + middayNum + makeupNum + nightNum));
                    } else if (qssjd > morningNum && jssjd > morningNum) {//下午开始下午结束
                        if (jssjd > morningNum + afternoonNum) {//下午开始晚上结束
                            item.setJcxxnew((qssjd + middayNum + eveningNum) + "-" + (jssjd + eveningNum + middayNum + makeupNum + nightNum));
                        } else {
                            item.setJcxxnew((qssjd + middayNum + eveningNum) + "-" + (jssjd + middayNum + eveningNum));//下午的课
                        }
                    }
                } else {
                    item.setJcxxnew(item.getJcxx());
                }
            }
        }

        for (KeBiaoDetailBean.WeekBean item : (data.getWeek5() == null ? new ArrayList<KeBiaoDetailBean.WeekBean>() : data.getWeek5())) {
            if (item.getJcxx() != null && item.getJcxx().trim().length() > 0) {
                if (eveningNum + middayNum + makeupNum + nightNum != 0 && !kebiaodisplay.equals("1") && !kebiaodisplay.equals("")) {
                    String[] mstrs = item.getJcxx().split("-");
                    Integer qssjd = Integer.parseInt(item.getJcxx().split("-")[0]);
                    Integer jssjd;
                    if (mstrs.length > 1) {
                        jssjd = Integer.parseInt(item.getJcxx().split("-")[1]);
                    } else {
                        jssjd = qssjd;
                    }
                    if (qssjd >= eveningStartPeriod && jssjd < eveningStartPeriod + eveningNum) {
                        item.setJcxxnew((qssjd - eveningStartPeriod + 1) + "-" + (jssjd - eveningStartPeriod + 1));
                    } else if (qssjd >= middayStartPeriod && jssjd < middayStartPeriod + middayNum) {
                        item.setJcxxnew((qssjd - middayStartPeriod + 1 + morningNum + eveningNum) + "-" + ((jssjd - middayStartPeriod) + 1 + morningNum + eveningNum));
                    } else if (qssjd >= makeupStartPeriod && jssjd < makeupStartPeriod + makeupNum) {
                        item.setJcxxnew((qssjd - makeupStartPeriod + 1 + morningNum + eveningNum + afternoonNum + middayNum) + "-" + ((jssjd - makeupStartPeriod) + 1 + morningNum + eveningNum + afternoonNum + middayNum));
                    } else if (qssjd >= nightStartPeriod && jssjd < nightStartPeriod + nightNum) {
                        item.setJcxxnew((qssjd - nightStartPeriod + 1 + morningNum + eveningNum + afternoonNum + middayNum + makeupNum) + "-" + ((jssjd - nightStartPeriod) + 1 + morningNum + eveningNum + afternoonNum + middayNum + makeupNum));
                    } else if (qssjd <= morningNum && jssjd <= morningNum) {//上午的课
                        item.setJcxxnew((qssjd + eveningNum) + "-" + (jssjd + eveningNum));
                    } else if (qssjd <= morningNum && jssjd > morningNum) {//上午开始下午结束
                        if (jssjd > morningNum + afternoonNum) {//上午开始晚上结束
                            item.setJcxxnew((qssjd + eveningNum) + "-" + (jssjd + eveningNum + middayNum + makeupNum + nightNum));
                        } else {
                            item.setJcxxnew((qssjd + eveningNum) + "-" + (jssjd + eveningNum + middayNum));
                        }
                    } else if (qssjd > morningNum + afternoonNum && jssjd > morningNum + afternoonNum) {//晚上
                        item.setJcxxnew((qssjd + eveningNum + middayNum + makeupNum + nightNum) + "-" + (jssjd + eveningNum + middayNum + makeupNum + nightNum));
                    } else if (qssjd > morningNum && jssjd > morningNum) {//下午开始下午结束
                        if (jssjd > morningNum + afternoonNum) {//下午开始晚上结束
                            item.setJcxxnew((qssjd + middayNum + eveningNum) + "-" + (jssjd + eveningNum + middayNum + makeupNum + nightNum));
                        } else {
                            item.setJcxxnew((qssjd + middayNum + eveningNum) + "-" + (jssjd + middayNum + eveningNum));//下午的课
                        }
                    }
                } else {
                    item.setJcxxnew(item.getJcxx());
                }
            }
        }

        for (KeBiaoDetailBean.WeekBean item : (data.getWeek6() == null ? new ArrayList<KeBiaoDetailBean.WeekBean>() : data.getWeek6())) {
            if (item.getJcxx() != null && item.getJcxx().trim().length() > 0) {
                if (eveningNum + middayNum + makeupNum + nightNum != 0 && !kebiaodisplay.equals("1") && !kebiaodisplay.equals("")) {
                    String[] mstrs = item.getJcxx().split("-");
                    Integer qssjd = Integer.parseInt(item.getJcxx().split("-")[0]);
                    Integer jssjd;
                    if (mstrs.length > 1) {
                        jssjd = Integer.parseInt(item.getJcxx().split("-")[1]);
                    } else {
                        jssjd = qssjd;
                    }
                    if (qssjd >= eveningStartPeriod && jssjd < eveningStartPeriod + eveningNum) {
                        item.setJcxxnew((qssjd - eveningStartPeriod + 1) + "-" + (jssjd - eveningStartPeriod + 1));
                    } else if (qssjd >= middayStartPeriod && jssjd < middayStartPeriod + middayNum) {
                        item.setJcxxnew((qssjd - middayStartPeriod + 1 + morningNum + eveningNum) + "-" + ((jssjd - middayStartPeriod) + 1 + morningNum + eveningNum));
                    } else if (qssjd >= makeupStartPeriod && jssjd < makeupStartPeriod + makeupNum) {
                        item.setJcxxnew((qssjd - makeupStartPeriod + 1 + morningNum + eveningNum + afternoonNum + middayNum) + "-" + ((jssjd - makeupStartPeriod) + 1 + morningNum + eveningNum + afternoonNum + middayNum));
                    } else if (qssjd >= nightStartPeriod && jssjd < nightStartPeriod + nightNum) {
                        item.setJcxxnew((qssjd - nightStartPeriod + 1 + morningNum + eveningNum + afternoonNum + middayNum + makeupNum) + "-" + ((jssjd - nightStartPeriod) + 1 + morningNum + eveningNum + afternoonNum + middayNum + makeupNum));
                    } else if (qssjd <= morningNum && jssjd <= morningNum) {//上午的课
                        item.setJcxxnew((qssjd + eveningNum) + "-" + (jssjd + eveningNum));
                    } else if (qssjd <= morningNum && jssjd > morningNum) {//上午开始下午结束
                        if (jssjd > morningNum + afternoonNum) {//上午开始晚上结束
                            item.setJcxxnew((qssjd + eveningNum) + "-" + (jssjd + eveningNum + middayNum + makeupNum + nightNum));
                        } else {
                            item.setJcxxnew((qssjd + eveningNum) + "-" + (jssjd + eveningNum + middayNum));
                        }
                    } else if (qssjd > morningNum + afternoonNum && jssjd > morningNum + afternoonNum) {//晚上
                        item.setJcxxnew((qssjd + eveningNum + middayNum + makeupNum + nightNum) + "-" + (jssjd + eveningNum + middayNum + makeupNum + nightNum));
                    } else if (qssjd > morningNum && jssjd > morningNum) {//下午开始下午结束
                        if (jssjd > morningNum + afternoonNum) {//下午开始晚上结束
                            item.setJcxxnew((qssjd + middayNum + eveningNum) + "-" + (jssjd + eveningNum + middayNum + makeupNum + nightNum));
                        } else {
                            item.setJcxxnew((qssjd + middayNum + eveningNum) + "-" + (jssjd + middayNum + eveningNum));//下午的课
                        }
                    }
                } else {
                    item.setJcxxnew(item.getJcxx());
                }
            }
        }


        // week7 holds Sunday's entries, which renderWidget matches to day index 0 or 7.
        for (KeBiaoDetailBean.WeekBean item : (data.getWeek7() == null ? new ArrayList<KeBiaoDetailBean.WeekBean>() : data.getWeek7())) {
            if (item.getJcxx() != null && item.getJcxx().trim().length() > 0) {
                if (eveningNum + middayNum + makeupNum + nightNum != 0 && !kebiaodisplay.equals("1") && !kebiaodisplay.equals("")) {
                    String[] mstrs = item.getJcxx().split("-");
                    Integer qssjd = Integer.parseInt(item.getJcxx().split("-")[0]);
                    Integer jssjd;
                    if (mstrs.length > 1) {
                        jssjd = Integer.parseInt(item.getJcxx().split("-")[1]);
                    } else {
                        jssjd = qssjd;
                    }
                    if (qssjd >= eveningStartPeriod && jssjd < eveningStartPeriod + eveningNum) {
                        item.setJcxxnew((qssjd - eveningStartPeriod + 1) + "-" + (jssjd - eveningStartPeriod + 1));
                    } else if (qssjd >= middayStartPeriod && jssjd < middayStartPeriod + middayNum) {
                        item.setJcxxnew((qssjd - middayStartPeriod + 1 + morningNum + eveningNum) + "-" + ((jssjd - middayStartPeriod) + 1 + morningNum + eveningNum));
                    } else if (qssjd >= makeupStartPeriod && jssjd < makeupStartPeriod + makeupNum) {
                        item.setJcxxnew((qssjd - makeupStartPeriod + 1 + morningNum + eveningNum + afternoonNum + middayNum) + "-" + ((jssjd - makeupStartPeriod) + 1 + morningNum + eveningNum + afternoonNum + middayNum));
                    } else if (qssjd >= nightStartPeriod && jssjd < nightStartPeriod + nightNum) {
                        item.setJcxxnew((qssjd - nightStartPeriod + 1 + morningNum + eveningNum + afternoonNum + middayNum + makeupNum) + "-" + ((jssjd - nightStartPeriod) + 1 + morningNum + eveningNum + afternoonNum + middayNum + makeupNum));
                    } else if (qssjd <= morningNum && jssjd <= morningNum) {//上午的课
                        item.setJcxxnew((qssjd + eveningNum) + "-" + (jssjd + eveningNum));
                    } else if (qssjd <= morningNum && jssjd > morningNum) {//上午开始下午结束
                        if (jssjd > morningNum + afternoonNum) {//上午开始晚上结束
                            item.setJcxxnew((qssjd + eveningNum) + "-" + (jssjd + eveningNum + middayNum + makeupNum + nightNum));
                        } else {
                            item.setJcxxnew((qssjd + eveningNum) + "-" + (jssjd + eveningNum + middayNum));
                        }
                    } else if (qssjd > morningNum + afternoonNum && jssjd > morningNum + afternoonNum) {//晚上
                        item.setJcxxnew((qssjd + eveningNum + middayNum + makeupNum + nightNum) + "-" + (jssjd + eveningNum + middayNum + makeupNum + nightNum));
                    } else if (qssjd > morningNum && jssjd > morningNum) {//下午开始下午结束
                        if (jssjd > morningNum + afternoonNum) {//下午开始晚上结束
                            item.setJcxxnew((qssjd + middayNum + eveningNum) + "-" + (jssjd + eveningNum + middayNum + makeupNum + nightNum));
                        } else {
                            item.setJcxxnew((qssjd + middayNum + eveningNum) + "-" + (jssjd + middayNum + eveningNum));//下午的课
                        }
                    }
                } else {
                    item.setJcxxnew(item.getJcxx());
                }
            }
        }

    }

    /**
     * Builds the timetable view for page currPages from a schedule already checked to be current.
     * It works out the row count and extra sections, remaps periods, fills the weekday headers and
     * today's summary, merges notes into the per-day lists, then draws seven columns and the
     * period labels on the left. Besides localStore, it reads the static settings that
     * updateWidget sets. It shows the 404 layout when data is null or every day is empty.
     */
    public static void renderWidget(Context context, LocalStore localStore, KeBiaoDetailBean data, RemoteViews views, int currPages) {
        // fillDayColumn reads the static currPage, so it is set before any column is drawn.
        currPage = currPages;
        int maxPeriod;
        try {
            // A non-empty, non-zero kbjs setting overrides the schedule's maxjc as the number of
            // periods. Any parse failure or null falls back to 12.
            if (localStore.getKbjs().trim() != null && localStore.getKbjs().trim().length() > 0 && !localStore.getKbjs().trim().equals("0")) {
                maxPeriod = Integer.parseInt(localStore.getKbjs().trim());
            } else {
                maxPeriod = Integer.parseInt(data.getMaxjc());
            }

        } catch (Exception ex) {
            maxPeriod = 12;
            ex.printStackTrace();
        }
        // Notes are shown unless the remark flag is exactly "0"; a missing flag counts as on.
        String noteDisplay = "1";
        if (localStore.getRemarkFlag() != null) {
            if (localStore.getRemarkFlag().equals("0")) {
                noteDisplay = "0";
            }
        }
        // The up arrow is highlighted on every page after the first. Its click only acts while
        // currPage is above 0.
        if (currPage > 0) {
            views.setImageViewResource(R.id.btn_up, R.drawable.arr_up_sx_lan);
        } else {
            views.setImageViewResource(R.id.btn_up, R.drawable.arr_up_sx_gray);
        }
        //判断向下箭头是否需要高光显示
        //判断条件：最大节次大于本页最晚节次 可以点击下箭头
        if (currPage < (maxPeriod - 1) / itemsPerPage) {
            views.setImageViewResource(R.id.btn_down, R.drawable.arr_down_sx_lan);
        } else {
            views.setImageViewResource(R.id.btn_down, R.drawable.arr_down_sx_gray);
        }
        // The per-day lists are rebuilt on every render, so nothing carries over from the previous
        // page or schedule.
        weekWidgetCourses = new ArrayList<>();
        week1Courses = new ArrayList<>();
        week2Courses = new ArrayList<>();
        week3Courses = new ArrayList<>();
        week4Courses = new ArrayList<>();
        week5Courses = new ArrayList<>();
        week6Courses = new ArrayList<>();
        week7Courses = new ArrayList<>();


        // itemLayoutIds holds the first itemsPerPage entries of dayLayoutIds, so index n is
        // remote_image_text_(n+1) for fillDayColumn's blanks and cells.
        if (itemLayoutIds != null) {
            itemLayoutIds.clear();
        } else {
            itemLayoutIds = new ArrayList<>();
        }
        for (int i = 0; i < itemsPerPage; i++) {
            itemLayoutIds.add(dayLayoutIds[i]);
        }
        if (data != null) {
            // A missing jcflag defaults to "1", which turns off all remapping and shows plain
            // period numbers.
            String kebiaodisplay = "1";
            if (data.getJcflag() != null && data.getJcflag().trim().length() > 0) {
                kebiaodisplay = data.getJcflag().trim();
            }

            int eveningNum = 0;

            int eveningStartPeriod = 0;

            // jczs is "count,start" or "count,start-end", and only the first period of the range
            // is kept. "2,13-14" gives eveningNum 2 and eveningStartPeriod 13. A value without a
            // comma throws on mStrs[1] and leaves both at 0.
            if (data.getJczs() != null && data.getJczs().trim().length() > 0 && !data.getJczs().trim().equals("0")) {
                try {
                    String[] mStrs = data.getJczs().trim().split(",");
                    eveningNum = Integer.parseInt(mStrs[0]);
                    if (mStrs[1].contains("-")) {
                        eveningStartPeriod = Integer.parseInt(mStrs[1].split("-")[0]);
                    } else {
                        eveningStartPeriod = Integer.parseInt(mStrs[1]);
                    }
                } catch (Exception ex) {
                    eveningNum = 0;
                    eveningStartPeriod = 0;
                    ex.printStackTrace();
                }
            }
            int middayNum = 0;
            int middayPeriod = 0;
            // The midday section uses the same format and the same fallback to 0.
            if (data.getJczw() != null && data.getJczw().trim().length() > 0 && !data.getJczw().trim().equals("0")) {//存在中午
                try {
                    String[] mStrs = data.getJczw().trim().split(",");
                    middayNum = Integer.parseInt(mStrs[0]);
                    if (mStrs[1].contains("-")) {
                        middayPeriod = Integer.parseInt(mStrs[1].split("-")[0]);
                    } else {
                        middayPeriod = Integer.parseInt(mStrs[1]);
                    }
                } catch (Exception ex) {
                    middayNum = 0;
                    middayPeriod = 0;
                    ex.printStackTrace();
                }
            }
            int makeupNum = 0;
            int makeupPeriod = 0;
            // The makeup section uses the same format and the same fallback to 0.
            if (data.getJcbw() != null && data.getJcbw().trim().length() > 0 && !data.getJcbw().trim().equals("0")) {
                try {
                    String[] mStrs = data.getJcbw().trim().split(",");
                    makeupNum = Integer.parseInt(mStrs[0]);
                    if (mStrs[1].contains("-")) {
                        makeupPeriod = Integer.parseInt(mStrs[1].split("-")[0]);
                    } else {
                        makeupPeriod = Integer.parseInt(mStrs[1]);
                    }
                } catch (Exception ex) {
                    makeupNum = 0;
                    makeupPeriod = 0;
                    ex.printStackTrace();
                }
            }
            int nightNum = 0;
            int nightPeriod = 0;
            if (data.getJcws() != null && data.getJcws().trim().length() > 0 && !data.getJcws().trim().equals("0")) {
                try {
                    String[] mStrs = data.getJcws().trim().split(",");
                    nightNum = Integer.parseInt(mStrs[0]);
                    // Unlike the other sections, a night value with no second part is handled
                    // without an exception and sets both numbers to 0.
                    if (mStrs.length > 1) {
                        if (mStrs[1].contains("-")) {
                            nightPeriod = Integer.parseInt(mStrs[1].split("-")[0]);
                        } else {
                            nightPeriod = Integer.parseInt(mStrs[1]);
                        }
                    } else {
                        nightNum = 0;
                        nightPeriod = 0;
                    }
                } catch (Exception ex) {
                    nightNum = 0;
                    nightPeriod = 0;
                    ex.printStackTrace();
                }
            }
            int morningNum = 0;
            // jcsw and jcxw are plain counts of regular morning and afternoon periods. A blank,
            // "0" or non-numeric value gives 0.
            if (data.getJcsw() != null && data.getJcsw().trim().length() > 0 && !data.getJcsw().trim().equals("0")) {
                try {
                    morningNum = Integer.parseInt(data.getJcsw().trim());
                } catch (Exception ex) {
                    morningNum = 0;
                    ex.printStackTrace();
                }
            }

            int afternoonNum = 0;
            if (data.getJcxw() != null && data.getJcxw().trim().length() > 0 && !data.getJcxw().trim().equals("0")) {
                try {
                    afternoonNum = Integer.parseInt(data.getJcxw().trim());
                } catch (Exception ex) {
                    afternoonNum = 0;
                    ex.printStackTrace();
                }
            }

            // Remapping runs before the day lists are copied. The copies below hold references to
            // the same WeekBean objects, with jcxxnew already set.
            computeAllDisplayPeriods(data, morningNum, afternoonNum, eveningNum, eveningStartPeriod,
                    middayNum, middayPeriod, makeupNum, makeupPeriod, nightNum, nightPeriod, kebiaodisplay);
            // This is today's index from DateUtil. The switch further down reads 1 to 6 as Monday
            // to Saturday and treats both 0 and 7 as Sunday.
            int dayOfWeek = Integer.parseInt(DateUtil.getDayOfWeekIndex(new Date()));
            for (int i = 0; i < 7; i++) {
                try {
                    // qssj is parsed again for each of the seven columns. A value that does not
                    // parse leaves that header as the layout defines it.
                    SimpleDateFormat bf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date1 = bf.parse(data.getQssj());
                    int startDayOfWeek = Integer.parseInt(DateUtil.getDayOfWeekIndex(date1));
                    // The header column whose weekday is today turns blue. (dayOfWeek + 6) % 7
                    // turns today into a Monday-based 0-6 index, mapping Sunday to 6 whether it
                    // arrives as 0 or 7. The column's index is startDayOfWeek - 1 + i, wrapped
                    // past 6. Example: with a Wednesday start (3) and today Friday (5), (5+6)%7 =
                    // 4, and column 2 gives 2+2 = 4, so the third column is highlighted.
                    if (((dayOfWeek + 6) % 7) == ((startDayOfWeek - 1) + i > 6 ? ((startDayOfWeek - 1) + i - 7) : ((startDayOfWeek - 1) + i))) {
                        views.setTextColor(weekdayTextViewIds[i], Color.parseColor("#428EE4"));
                    } else {
                        views.setTextColor(weekdayTextViewIds[i], Color.parseColor("#333333"));
                    }
                    // The headers rotate so the first column is the schedule's starting weekday; a
                    // Wednesday start labels the columns 周三 through 周二.
                    views.setTextViewText(weekdayTextViewIds[i], weekdayNames[(startDayOfWeek - 1) + i > 6 ? (startDayOfWeek - 1) + i - 7 : (startDayOfWeek - 1) + i]);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // week1Courses to week7Courses hold Monday to Sunday, taken in order from data's week1
            // to week7.
            if (data.getWeek1() != null && data.getWeek1().size() > 0) {
                week1Courses.addAll(data.getWeek1());
            }
            if (data.getWeek2() != null && data.getWeek2().size() > 0) {
                week2Courses.addAll(data.getWeek2());
            }
            if (data.getWeek3() != null && data.getWeek3().size() > 0) {
                week3Courses.addAll(data.getWeek3());
            }
            if (data.getWeek4() != null && data.getWeek4().size() > 0) {
                week4Courses.addAll(data.getWeek4());
            }
            if (data.getWeek5() != null && data.getWeek5().size() > 0) {
                week5Courses.addAll(data.getWeek5());
            }
            if (data.getWeek6() != null && data.getWeek6().size() > 0) {
                week6Courses.addAll(data.getWeek6());
            }
            if (data.getWeek7() != null && data.getWeek7().size() > 0) {
                week7Courses.addAll(data.getWeek7());
            }

            // Notes are appended for each weekday digit, and each day list is sorted in the same
            // call. The returned list is the same object, so it is not needed here.
            if (noteDisplay.equals("1")) {
                addNoteCourses(data, week1Courses, "1", morningNum, afternoonNum, eveningNum, eveningStartPeriod, middayNum, middayPeriod, makeupNum, makeupPeriod, nightNum, nightPeriod, kebiaodisplay);
                addNoteCourses(data, week2Courses, "2", morningNum, afternoonNum, eveningNum, eveningStartPeriod, middayNum, middayPeriod, makeupNum, makeupPeriod, nightNum, nightPeriod, kebiaodisplay);
                addNoteCourses(data, week3Courses, "3", morningNum, afternoonNum, eveningNum, eveningStartPeriod, middayNum, middayPeriod, makeupNum, makeupPeriod, nightNum, nightPeriod, kebiaodisplay);
                addNoteCourses(data, week4Courses, "4", morningNum, afternoonNum, eveningNum, eveningStartPeriod, middayNum, middayPeriod, makeupNum, makeupPeriod, nightNum, nightPeriod, kebiaodisplay);
                addNoteCourses(data, week5Courses, "5", morningNum, afternoonNum, eveningNum, eveningStartPeriod, middayNum, middayPeriod, makeupNum, makeupPeriod, nightNum, nightPeriod, kebiaodisplay);
                addNoteCourses(data, week6Courses, "6", morningNum, afternoonNum, eveningNum, eveningStartPeriod, middayNum, middayPeriod, makeupNum, makeupPeriod, nightNum, nightPeriod, kebiaodisplay);
                addNoteCourses(data, week7Courses, "7", morningNum, afternoonNum, eveningNum, eveningStartPeriod, middayNum, middayPeriod, makeupNum, makeupPeriod, nightNum, nightPeriod, kebiaodisplay);
            }

            // The summary shows the teaching week number and today's entry count, which includes
            // notes when they are shown.
            switch (dayOfWeek) {
                case 0:// 周日
                    views.setTextViewText(R.id.text_week_zc, "第" + data.getZc() + "周 周日");
                    views.setTextViewText(R.id.text_week_kcs, "今天共有" + week7Courses.size() + "堂课");
                    break;
                case 1:// 周一
                    views.setTextViewText(R.id.text_week_zc, "第" + data.getZc() + "周 周一");
                    views.setTextViewText(R.id.text_week_kcs, "今天共有" + week1Courses.size() + "堂课");
                    break;
                case 2:// 周二
                    views.setTextViewText(R.id.text_week_zc, "第" + data.getZc() + "周 周二");
                    views.setTextViewText(R.id.text_week_kcs, "今天共有" + week2Courses.size() + "堂课");
                    break;
                case 3:// 周三
                    views.setTextViewText(R.id.text_week_zc, "第" + data.getZc() + "周 周三");
                    views.setTextViewText(R.id.text_week_kcs, "今天共有" + week3Courses.size() + "堂课");
                    break;
                case 4:// 周四
                    views.setTextViewText(R.id.text_week_zc, "第" + data.getZc() + "周 周四");
                    views.setTextViewText(R.id.text_week_kcs, "今天共有" + week4Courses.size() + "堂课");
                    break;
                case 5:// 周五
                    views.setTextViewText(R.id.text_week_zc, "第" + data.getZc() + "周 周五");
                    views.setTextViewText(R.id.text_week_kcs, "今天共有" + week5Courses.size() + "堂课");
                    break;
                case 6:// 周六
                    views.setTextViewText(R.id.text_week_zc, "第" + data.getZc() + "周 周六");
                    views.setTextViewText(R.id.text_week_kcs, "今天共有" + week6Courses.size() + "堂课");
                    break;
                case 7:// 周日
                    views.setTextViewText(R.id.text_week_zc, "第" + data.getZc() + "周 周日");
                    views.setTextViewText(R.id.text_week_kcs, "今天共有" + week7Courses.size() + "堂课");
                    break;
                default:
                    break;
            }
            // When every day is empty there is nothing to draw, so the 404 layout replaces the
            // timetable even though the schedule is within its dates.
            if (week1Courses.size() < 1 && week2Courses.size() < 1 && week3Courses.size() < 1 && week4Courses.size() < 1 && week5Courses.size() < 1 && week6Courses.size() < 1 && week7Courses.size() < 1) {
                views.setViewVisibility(R.id.layout_404, View.VISIBLE);//404视图
                views.setViewVisibility(R.id.layout_login, View.GONE);//登录视图
                views.setViewVisibility(R.id.layout_init_date, View.GONE);//数据视图
            } else {
                // The background is customised only in the timetable state; in every other state
                // the plain default from updateWidget stays.
                String widgetBackground = "";
                if (settings.getWidgetBackground() != null) {
                    widgetBackground = settings.getWidgetBackground();
                }
                setBackgroundImage(widgetBackground, context, views);
                views.setViewVisibility(R.id.layout_404, View.GONE);//404视图
                views.setViewVisibility(R.id.layout_login, View.GONE);//登录视图
                views.setViewVisibility(R.id.layout_init_date, View.VISIBLE);//数据视图

                // Seven fresh remote_color1 columns are created on every render, one per header
                // column, from left to right.
                widgetDayViews = new ArrayList<>();
                //这里是7个Remoteviews用来加载widget根布局元素
                RemoteViews widgetDay1Views = new RemoteViews(context.getPackageName(), R.layout.remote_color1);
                RemoteViews widgetDay2Views = new RemoteViews(context.getPackageName(), R.layout.remote_color1);
                RemoteViews widgetDay3Views = new RemoteViews(context.getPackageName(), R.layout.remote_color1);
                RemoteViews widgetDay4Views = new RemoteViews(context.getPackageName(), R.layout.remote_color1);
                RemoteViews widgetDay5Views = new RemoteViews(context.getPackageName(), R.layout.remote_color1);
                RemoteViews widgetDay6Views = new RemoteViews(context.getPackageName(), R.layout.remote_color1);
                RemoteViews widgetDay7Views = new RemoteViews(context.getPackageName(), R.layout.remote_color1);
                widgetDayViews.clear();
                widgetDayViews.add(widgetDay1Views);
                widgetDayViews.add(widgetDay2Views);
                widgetDayViews.add(widgetDay3Views);
                widgetDayViews.add(widgetDay4Views);
                widgetDayViews.add(widgetDay5Views);
                widgetDayViews.add(widgetDay6Views);
                widgetDayViews.add(widgetDay7Views);


                weekWidgetCourses.clear();
                weekWidgetCourses.add(week1Courses);
                weekWidgetCourses.add(week2Courses);
                weekWidgetCourses.add(week3Courses);
                weekWidgetCourses.add(week4Courses);
                weekWidgetCourses.add(week5Courses);
                weekWidgetCourses.add(week6Courses);
                weekWidgetCourses.add(week7Courses);

                // daySub rotates the day lists into header order and equals the schedule's
                // starting weekday minus one. A Wednesday start gives 2, so column 0 gets
                // week3Courses (Wednesday) and column 5 gets index (5+2)%7 = 0, week1Courses. A
                // parse failure leaves 0, which puts Monday first.
                int daySub = 0;//安卓日期和后台日期规则不一致
                try {
                    daySub = (Integer.parseInt(DateUtil.getDayOfWeekIndex(new SimpleDateFormat("yyyy-MM-dd").parse(data.getQssj()))) - 1);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // sfxsxqFlag becomes kkccdmc and gzxsskbjFlag becomes jxbmc inside fillDayColumn.
                for (int i = 0; i < 7; i++) {
                    //这一个方法是设置每天课程的布局文件
                    fillDayColumn(weekWidgetCourses.get((i + daySub) % 7), widgetDayViews.get(i), maxPeriod, context, settings.getSfxsxqFlag(), settings.getGzxsskbjFlag());
                }

                // Old columns are removed before the seven new ones are added in header order.
                views.removeAllViews(R.id.layout_date);//加载天的内容
                views.addView(R.id.layout_date, widgetDay1Views);
                views.addView(R.id.layout_date, widgetDay2Views);
                views.addView(R.id.layout_date, widgetDay3Views);
                views.addView(R.id.layout_date, widgetDay4Views);
                views.addView(R.id.layout_date, widgetDay5Views);
                views.addView(R.id.layout_date, widgetDay6Views);
                views.addView(R.id.layout_date, widgetDay7Views);

                //本页显示的最后一节
                int mcount = maxPeriod;
                // This is the same page window as in fillDayColumn, so labels line up with cells:
                // with 12 periods, page 1 labels rows 5 to 12.
                if ((currPage + 1) * itemsPerPage <= maxPeriod) {
                    mcount = (currPage + 1) * itemsPerPage;
                }
                int startPeriod = mcount - (itemsPerPage - 1) >= 1 ? mcount - (itemsPerPage - 1) : 1;
                List<Integer> period = new ArrayList<>();

                for (int i = 0; i < itemsPerPage; i++) {
                    period.add(periodViewIds[i]);
                }
                // Per-period times are used only when the stored courseTimes string is longer than
                // seven characters. Shorter or null values get labels with numbers only.
                if (settings.getCourseTimes() != null && settings.getCourseTimes().length() > (itemsPerPage - 1)) {
                    String kcbsjStr = settings.getCourseTimes();//各节课的上课时间

                    List<MyTime> list = new ArrayList<>();
                    //使用JsonParser类解析
                    JsonParser parser = new JsonParser();
                    try {
                        // courseTimes is a JSON array of MyTime objects. Any parse error discards
                        // the whole list, and the labels fall back to numbers only.
                        JsonArray jsonArray = parser.parse(kcbsjStr).getAsJsonArray();
                        Gson gson = new Gson();
                        for (JsonElement element : jsonArray) {
                            list.add(gson.fromJson(element, MyTime.class));
                        }
                    } catch (Exception e) {
                        list = new ArrayList<MyTime>();
                    }
                    if (list.size() > 0) {
                        for (int i = 1; i <= period.size(); i++) {
                            // Label row i shows grid row startPeriod + i - 1 and reads its time
                            // from index startPeriod + i - 2, the zero-based row, so times are
                            // indexed by grid row rather than raw period. On page 5-12, row 1 uses
                            // index 4. Rows past the end of the list get no time.
                            if (list.size() > (startPeriod + i - 2)) {

                                // An empty time keeps the 12sp single-line label; a row with a
                                // time gets two lines at 8sp.
                                if (list.get(startPeriod + i - 2).getTime().equals("")) {

                                    // Rows beyond mcount get an empty label; such rows exist only
                                    // when maxPeriod is below 8.
                                    views.setTextViewText(period.get(i - 1), ((startPeriod + i - 1) <= mcount ? formatPeriodLabel(startPeriod + i - 1, morningNum, afternoonNum, eveningNum, eveningStartPeriod, middayNum, middayPeriod, makeupNum, makeupPeriod, nightNum, nightPeriod, kebiaodisplay) : ""));
                                    views.setTextViewTextSize(period.get(i - 1), TypedValue.COMPLEX_UNIT_SP, 12);
                                } else {
                                    views.setTextViewText(period.get(i - 1), ((startPeriod + i - 1) <= mcount ? formatPeriodLabel((startPeriod + i - 1), morningNum, afternoonNum, eveningNum, eveningStartPeriod, middayNum, middayPeriod, makeupNum, makeupPeriod, nightNum, nightPeriod, kebiaodisplay) : "") + "\n" + list.get(startPeriod + i - 2).getTime());
                                    views.setTextViewTextSize(period.get(i - 1), TypedValue.COMPLEX_UNIT_SP, 8);
                                }
                            } else {
                                views.setTextViewText(period.get(i - 1), ((startPeriod + i - 1) <= mcount ? formatPeriodLabel((startPeriod + i - 1), morningNum, afternoonNum, eveningNum, eveningStartPeriod, middayNum, middayPeriod, makeupNum, makeupPeriod, nightNum, nightPeriod, kebiaodisplay) : ""));
                                views.setTextViewTextSize(period.get(i - 1), TypedValue.COMPLEX_UNIT_SP, 12);
                            }
                        }
                    } else {

                        for (int i = 1; i <= period.size(); i++) {


                            views.setTextViewText(period.get(i - 1), (((startPeriod + i - 1)) <= mcount ? formatPeriodLabel((startPeriod + i - 1), morningNum, afternoonNum, eveningNum, eveningStartPeriod, middayNum, middayPeriod, makeupNum, makeupPeriod, nightNum, nightPeriod, kebiaodisplay) : ""));

                            views.setTextViewTextSize(period.get(i - 1), TypedValue.COMPLEX_UNIT_SP, 12);
                        }
                    }
                } else {
                    for (int i = 1; i <= period.size(); i++) {
                        //这一个是每个课程对应的左侧节次
                        views.setTextViewText(period.get(i - 1), (((startPeriod + i - 1)) <= mcount ? formatPeriodLabel((startPeriod + i - 1), morningNum, afternoonNum, eveningNum, eveningStartPeriod, middayNum, middayPeriod, makeupNum, makeupPeriod, nightNum, nightPeriod, kebiaodisplay) : ""));
                        views.setTextViewTextSize(period.get(i - 1), TypedValue.COMPLEX_UNIT_SP, 12);
                    }

                }

            }
        } else {
            // Reached when renderWidget is handed null data; within this class, updateWidget calls
            // it only with a parsed schedule.
            views.setViewVisibility(R.id.layout_404, View.VISIBLE);//404视图
            views.setViewVisibility(R.id.layout_login, View.GONE);//登录视图
            views.setViewVisibility(R.id.layout_init_date, View.GONE);//数据视图
        }
    }


    /**
     * Boxed so that null can mean the page is not yet known in this process, in which case
     * onReceive restores it from the stored widget page.
     */
    private static Integer currPage;//当前页面
    /**
     * Recreated by updateWidget and onReceive on every call. Readers use whichever instance was
     * set last.
     */
    private static LocalStore settings;
    /**
     * Filled by renderWidget from dayLayoutIds before fillDayColumn indexes it.
     */
    private static ArrayList<Integer> itemLayoutIds;
    /**
     * The single refresh timer for the process. It is null until updateWidget creates it, and null
     * again after onDisabled cancels it.
     */
    private static CountDownTimer updateTimer;
    /**
     * Day lists for Monday (week1) through Sunday (week7), replaced on every render.
     */
    private static List<KeBiaoDetailBean.WeekBean> week1Courses = new ArrayList<>();
    private static List<KeBiaoDetailBean.WeekBean> week2Courses = new ArrayList<>();
    private static List<KeBiaoDetailBean.WeekBean> week3Courses = new ArrayList<>();
    private static List<KeBiaoDetailBean.WeekBean> week4Courses = new ArrayList<>();
    private static List<KeBiaoDetailBean.WeekBean> week5Courses = new ArrayList<>();
    private static List<KeBiaoDetailBean.WeekBean> week6Courses = new ArrayList<>();
    private static List<KeBiaoDetailBean.WeekBean> week7Courses = new ArrayList<>();
    /**
     * The seven day lists in Monday-first order; renderWidget indexes them with daySub.
     */
    private static List<List<KeBiaoDetailBean.WeekBean>> weekWidgetCourses = new ArrayList<>();//天的数据信息
    private static List<RemoteViews> widgetDayViews = new ArrayList<>();//天的控件信息
    /**
     * Colour index per course key, shared across renders, pages and widget instances.
     */
    private static Map<String, Integer> courseColorIndexes = new HashMap<>();
    /**
     * periodViewIds and dayLayoutIds each have exactly eight entries, and fillDayColumn's switch
     * and suffix sums assume 8. Changing this value needs matching arrays and layouts.
     */
    private static int itemsPerPage = 8;//每页显示的节次数

    //课程的8种背景
    private static Integer[] courseBackgroundIds = {R.drawable.zmcj_bg_6, R.drawable.zmcj_bg_2, R.drawable.zmcj_bg_3,
            R.drawable.zmcj_bg_8, R.drawable.zmcj_bg_5, R.drawable.zmcj_bg_1,
            R.drawable.zmcj_bg_7, R.drawable.zmcj_bg_4};
    //左侧节次的控件id
    private static Integer[] periodViewIds = {R.id.text_jc_1, R.id.text_jc_2,
            R.id.text_jc_3, R.id.text_jc_4, R.id.text_jc_5, R.id.text_jc_6, R.id.text_jc_7, R.id.text_jc_8};
    /**
     * Header text views from left to right, one per day column.
     */
    private static Integer[] weekdayTextViewIds = {R.id.text_week_1, R.id.text_week_2, R.id.text_week_3,
            R.id.text_week_4, R.id.text_week_5, R.id.text_week_6, R.id.text_week_7};
    /**
     * Monday-first names, indexed by startDayOfWeek - 1 + i wrapped past 6.
     */
    private static String[] weekdayNames = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    //布局id，课表内容部分
    private static Integer[] dayLayoutIds = {R.layout.remote_image_text_1, R.layout.remote_image_text_2,
            R.layout.remote_image_text_3, R.layout.remote_image_text_4, R.layout.remote_image_text_5, R.layout.remote_image_text_6,
            R.layout.remote_image_text_7, R.layout.remote_image_text_8};
    // 日期格式
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");

    private int showPeriodTime = 0;

    private int titleColorId = R.color.red_fzs;


    /**
     * Rebuilds one widget instance from scratch on page 0; onUpdate calls it for each id. An
     * exception during the build is logged, and the partly filled views are still pushed to that
     * instance. The page is saved only if updateWidget returns normally, because setWidgetPage
     * follows it inside the try.
     */
    static void updateAppWidgetView(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget);
        // A system update always returns the widget to the first page.
        currPage = 0;
        try {
            updateWidget(context, views, currPage);
            settings.setWidgetPage(currPage + "");
        } catch (Exception e) {
            Logger.d("Exception=" + e.getMessage());
            e.printStackTrace();

        }
        //调用系统方法去更新RemoteViews
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }


    /**
     * 当小部件从桌面移除时
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // The id of each removed instance is passed to
        // NewAppWidgetConfigureActivity.removeWidgetText.
        for (int appWidgetId : appWidgetIds) {
            NewAppWidgetConfigureActivity.removeWidgetText(context,
                    appWidgetId);
        }
    }


    /**
     * Entry point for every broadcast. Standard widget broadcasts go through super.onReceive to
     * onUpdate, onDeleted, onEnabled and onDisabled, and the three custom actions page up, page
     * down or refresh. Rebuilt views are pushed to every instance through the provider's
     * ComponentName. The page is saved after each broadcast, so a new process starts on the same
     * page.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            settings = new LocalStore(context);
            // After the process is recreated, currPage is null and is read back from the stored
            // page, or set to 0 when none is stored. A stored value that is not a number throws
            // here, before super.onReceive, so that broadcast is dropped.
            if (currPage == null) {
                currPage = settings.getWidgetPage() != null ? Integer.parseInt(settings.getWidgetPage()) : 0;
            }
            // For a standard update this reaches onUpdate, which resets currPage to 0.
            super.onReceive(context, intent);
            // Up acts only above page 0, so the page index never goes negative.
            if ("com.action.xique.zmcj.CLICK_UP".equals(intent.getAction())) {
                if (currPage != null && currPage > 0) {
                    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget);
                    currPage--;
                    updateWidget(context, views, currPage);
                    ComponentName me = new ComponentName(context, NewAppWidget.class);
                    AppWidgetManager.getInstance(context).updateAppWidget(me, views);
                }

            } else if ("com.action.xique.zmcj.CLICK_DOWN".equals(intent.getAction())) {
                // Down has no upper bound. Pages past the last one repeat the last page, because
                // the page window clamps to maxPeriod.
                if (currPage != null) {
                    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget);
                    currPage++;
                    updateWidget(context, views, currPage);
                    ComponentName me = new ComponentName(context, NewAppWidget.class);
                    AppWidgetManager.getInstance(context).updateAppWidget(me, views);

                }

            } else if ("com.action.UPDATE".equals(intent.getAction())) {
                // The timer's refresh renders page 0. renderWidget then sets currPage to 0, but
                // only when the schedule is current; otherwise currPage keeps its value.
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget);
                updateWidget(context, views, 0);
                ComponentName name = new ComponentName(context, NewAppWidget.class);
                AppWidgetManager.getInstance(context).updateAppWidget(name, views);
            }
            // Saved as a string and read back with Integer.parseInt after a process restart.
            settings.setWidgetPage(currPage + "");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 继承自AppWidgetProvider类的方法实现更新的操作
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // Called with every id of this provider on each system update, and each instance gets its
        // own page-0 rebuild.
        Logger.d("AppWidgetProvider-onUpdate");
        // 遍历更新每一个创建的 AppWidget
        for (int appWidgetId : appWidgetIds) {
            updateAppWidgetView(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * 最后一个小部件被移除时调用
     */
    @Override
    public void onDisabled(Context context) {
        // Cancelling the timer once the last instance is gone ends the minute broadcasts. Clearing
        // the field lets the next updateWidget start a new timer.
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer = null;
        }
    }

    /**
     * 第一个小部件被放置时调用
     */
    @Override
    public void onEnabled(Context context) {
    }


    //左侧节次的显示文字
    public static String formatPeriodLabel(int rowNumber, int morningIndex, int afternoonNum, int eveningNum, int eveningStartPeriod, int middayNum, int middayPeriod, int makeupNum,
                                           int makeupPeriod, int nightNum, int nightPeriod, String kebiaodisplay) {
        // Produces the left-hand label for grid row rowNumber by inverting the row mapping of
        // computeAllDisplayPeriods: rows of an extra section get a fixed word, and regular rows
        // get back their raw period number. morningIndex receives morningNum from renderWidget.
        // Example with eveningNum 1, morningNum 4, middayNum 1, afternoonNum 4 and no makeup or
        // night: row 1 is 早上, rows 2-5 are 1-4, row 6 is 中午, rows 7-10 are 5-8, and row 11 is 9.
        String perios = "";

        // Without extra sections, or with kebiaodisplay "1" or empty, rows and periods are the
        // same, so the label is just the number.
        if ((eveningNum + middayNum + makeupNum + nightNum == 0) || kebiaodisplay.equals("1") || kebiaodisplay.equals("")) {
            perios = rowNumber + "";
        } else {
            // Bands are checked from top to bottom in the order the rows were laid out. A band of
            // size 0 is passed over because its upper bound equals the previous one.
            if (rowNumber <= eveningNum) {
                perios = "早上";
            } else if (rowNumber <= morningIndex + eveningNum) {
                perios = (rowNumber - eveningNum) + "";

            } else if (rowNumber <= (morningIndex + middayNum + eveningNum)) {
                perios = "中午";
            } else if (rowNumber <= (morningIndex + middayNum + eveningNum + afternoonNum)) {
                perios = (rowNumber - middayNum - eveningNum) + "";
            } else if (rowNumber <= (morningIndex + middayNum + eveningNum + afternoonNum + makeupNum)) {
                perios = "傍晚";
            } else if (rowNumber <= (morningIndex + middayNum + eveningNum + afternoonNum + makeupNum + nightNum)) {
                perios = "晚上";
            } else {
                // Rows after all bands are regular periods following morning plus afternoon.
                // Subtracting all four section sizes restores the raw number, matching the offset
                // computeAllDisplayPeriods added.
                perios = (rowNumber - middayNum - eveningNum - nightNum - makeupNum) + "";
            }
        }
        return perios;
    }
}
