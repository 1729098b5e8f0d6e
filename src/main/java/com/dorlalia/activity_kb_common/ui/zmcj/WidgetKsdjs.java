/*
 * Draws a home-screen widget that lists upcoming exams two at a time, each with a countdown label.
 * updateViews reads cached exam JSON from LocalStore and a stored encrypted credential, turns the
 * JSON into a sorted list with buildExamList, fills the two rows with bindExamItems, attaches
 * click intents and restarts a one-minute timer that redraws again. The static index marks which
 * exam is in the top row. onReceive moves it on up and down clicks, and bindExamItems clamps it
 * and writes it to LocalStore. The static store, timer and index are shared by every widget
 * instance and every entry point.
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
import com.dorlalia.activity_kb_common.LogoImageActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KsapItemNewBean;
import com.dorlalia.activity_kb_common.bean.KsdjsNewBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import crypto.CryptoUtils;

import storage.LocalStore;

import config.AppConfig;
import config.DateUtil;
import config.Logger;

public class WidgetKsdjs extends AppWidgetProvider {
    /**
     * Each of updateViews, startCountdown and onReceive assigns a fresh LocalStore here before
     * using it, and refreshWidget relies on updateViews having set it.
     */
    private static LocalStore store;
    /**
     * Holds at most one live timer, since startCountdown cancels the previous one before creating
     * the next.
     */
    private static CountDownTimer timer;
    /**
     * Position of the top row in the sorted exam list. It stays null until refreshWidget,
     * onEnabled or onReceive sets it, and onReceive restores it from LocalStore while it is null.
     */
    private static Integer index;
    private static DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm");
    private static void updateViews(Context context, RemoteViews remoteViews) {
        // On Android 12 and later each PendingIntent must state its mutability, so there the flag
        // becomes FLAG_IMMUTABLE alone, without FLAG_UPDATE_CURRENT.
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_IMMUTABLE;
        }


        store = new LocalStore(context);
        // MODE_MULTI_PROCESS makes this call reload the preferences file if another process
        // changed it.
        SharedPreferences personMessage = context.getSharedPreferences("personMessage", Context.MODE_MULTI_PROCESS);
        // With no cached data the string stays empty, which Gson parses to null, so the no-data
        // branch below runs.
        String ksdjs = "";
        if (store.getKsdjsData() != null) {
            ksdjs = store.getKsdjsData();
        }

        // Only whether the decrypted value is non-empty matters here. A non-empty value shows the
        // exam area; an empty one shows layout_404, and tapping it opens LogoImageActivity.
        String name = CryptoUtils.decrypt(personMessage.getString("pwdStr", ""));
        if (name != null && !name.equals("")) {
            remoteViews.setViewVisibility(R.id.layout_404, View.GONE);
            remoteViews.setViewVisibility(R.id.layout_date, View.VISIBLE);

            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
            KsdjsNewBean ksdjsBean = null;
            try {
                // A cached value that is not valid JSON for KsdjsNewBean throws here, is caught
                // and leaves ksdjsBean null, so it takes the same branch as missing data.
                ksdjsBean = gson.fromJson(ksdjs, KsdjsNewBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (ksdjsBean != null) {
                List<KsapItemNewBean> kslist = buildExamList(ksdjsBean);
                if (kslist == null) {
                    kslist = new ArrayList();
                }
                if (ksdjsBean.getUpdatetime() != null && !ksdjsBean.getUpdatetime().isEmpty()) {
                    remoteViews.setViewVisibility(R.id.layout_date_updatetime, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.text_date_updatetime, ksdjsBean.getUpdatetime().trim());
                } else {
                    remoteViews.setViewVisibility(R.id.layout_date_updatetime, View.GONE);
                }
                if (kslist.size() > 0) {
                    // bindExamItems reads the static index, which must already be non-null; it
                    // brings an index past the list back to the last page.
                    bindExamItems(store, kslist, remoteViews);
                    remoteViews.setViewVisibility(R.id.image_kc_404_ksdjs, View.GONE);
                    remoteViews.setViewVisibility(R.id.layout_date, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.layout_date_kc, View.VISIBLE);
                } else {
                    remoteViews.setViewVisibility(R.id.image_kc_404_ksdjs, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.layout_date, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.layout_date_kc, View.GONE);
                    // Users whose type is "STU" see the empty-schedule text; any other type sees
                    // the students-only text and loses the update-time row.
                    String usertype = AppConfig.currentUser.usertype;
                    if (usertype != null && usertype.equals("STU")) {
                        remoteViews.setTextViewText(R.id.text_kc_404, "暂无考试安排");
                    } else {
                        remoteViews.setTextViewText(R.id.text_kc_404, "该功能仅对学生开放");
                        remoteViews.setViewVisibility(R.id.layout_date_updatetime, View.GONE);
                    }
                }
            } else {
                remoteViews.setViewVisibility(R.id.image_kc_404_ksdjs, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.layout_date, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.layout_date_kc, View.GONE);
                remoteViews.setViewVisibility(R.id.layout_date_updatetime, View.GONE);

                String usertype = AppConfig.currentUser.usertype;
                if (usertype != null && usertype.equals("STU")) {
                    // A cached value equal to "无权限" gets the no-permission text instead of the
                    // empty-schedule text.
                    if (ksdjs.equals("无权限")) {
                        remoteViews.setTextViewText(R.id.text_kc_404, "无查看权限");
                    } else {
                        remoteViews.setTextViewText(R.id.text_kc_404, "暂无考试安排");
                    }
                } else {
                    remoteViews.setTextViewText(R.id.text_kc_404, "该功能仅对学生开放");
                }
            }
        } else {
            remoteViews.setViewVisibility(R.id.layout_404, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.layout_date, View.GONE);
            remoteViews.setViewVisibility(R.id.layout_date_updatetime, View.GONE);
        }


        //给控件添加事件
        Intent intent1 = new Intent(context, WidgetKsdjs.class);
        // The two broadcast PendingIntents share request code 0 but differ by action, so they stay
        // distinct and each click reaches onReceive with its own action.
        intent1.setAction("com.action.xique.CLICK_UP");
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the app even while its package is
        // in the stopped state.
        intent1.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        PendingIntent pendingIntent1 = PendingIntent.getBroadcast(context, 0, intent1, flag);
        remoteViews.setOnClickPendingIntent(R.id.btn_up, pendingIntent1);

        Intent intent1_1 = new Intent(context, WidgetKsdjs.class);
        intent1_1.setAction("com.action.xique.CLICK_DOWN");
        intent1_1.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        PendingIntent pendingIntent1_1 = PendingIntent.getBroadcast(context, 0, intent1_1, flag);
        remoteViews.setOnClickPendingIntent(R.id.btn_down, pendingIntent1_1);

        Intent intent2 = new Intent(context, LogoImageActivity.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Tapping the logged-out panel opens LogoImageActivity. FLAG_ACTIVITY_CLEAR_TOP reuses an
        // instance already in the task by closing the activities above it.
        PendingIntent pIntent2 = PendingIntent.getActivity(context, 0, intent2, flag);
        remoteViews.setOnClickPendingIntent(R.id.layout_404, pIntent2);

        Intent intent3 = new Intent(context, WidgetKsdjs.class);
        intent3.addCategory(Intent.CATEGORY_LAUNCHER);
        // setClass replaces the WidgetKsdjs target given to the constructor, so this opens
        // LogoImageActivity with the launcher category and the "sjkdg" extra.
        intent3.setClass(context, LogoImageActivity.class);
        intent3.putExtra("sjkdg", "0");
        intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pIntent3 = PendingIntent.getActivity(context, 0, intent3, flag);
        remoteViews.setOnClickPendingIntent(R.id.layout_kc_ksdjs, pIntent3);

        Intent intent4 = new Intent(context, WidgetKsdjs.class);
        intent4.addCategory(Intent.CATEGORY_LAUNCHER);
        intent4.setClass(context, LogoImageActivity.class);
        intent4.putExtra("sjkdg", "0");
        intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // intent3 and intent4 are equal under Intent.filterEquals, where extras do not count, and
        // they use the same request code, so both views get the same PendingIntent.
        PendingIntent pIntent4 = PendingIntent.getActivity(context, 0, intent4, flag);
        remoteViews.setOnClickPendingIntent(R.id.image_kc_404_ksdjs, pIntent4);

        // Every redraw restarts the one-minute timer, and its onFinish redraws again, so the
        // countdown text refreshes each minute until onDisabled cancels the timer.
        startCountdown(context);
    }

    /**
     * Merges the sys and customer result lists and gives each exam an ordering key (paixu) and a
     * countdown label (djs). It then drops exams that have ended and sorts the rest, changing the
     * items in place.
     */
    private static List<KsapItemNewBean> buildExamList(KsdjsNewBean ksdjsBean) {
        List<KsapItemNewBean> kslist = new ArrayList<>();
        if (ksdjsBean.getSys() != null && ksdjsBean.getSys().getResult() != null) {
            kslist.addAll(ksdjsBean.getSys().getResult());
        }
        if (ksdjsBean.getCustomer() != null && ksdjsBean.getCustomer().getResult() != null) {
            kslist.addAll(ksdjsBean.getCustomer().getResult());
        }
        int len = kslist.size();

        Timestamp ts = new Timestamp(System.currentTimeMillis());

        if (len > 0) {
            // Walking from the end lets remove(i) drop an ended exam without shifting any item not
            // yet visited.
            for (int i = len - 1; i >= 0; i--) {
                String kssjqs = "";
                String kssjjs = "";
                if (kslist.get(i).getIszdy() != null && kslist.get(i).getIszdy().equals("1")) {
                    // Entries with iszdy "1" carry separate start and end strings, each made of a
                    // date, a parenthesised part and a time. Cutting out the parenthesised part
                    // leaves "yyyy-MM-dd HH:mm" for the parser below.
                    kssjqs = kslist.get(i).getKssjqs().substring(0, kslist.get(i).getKssjqs().indexOf("(")) + " " + kslist.get(i).getKssjqs().substring(kslist.get(i).getKssjqs().indexOf(")") + 1);
                    kssjjs = kslist.get(i).getKssjjs().substring(0, kslist.get(i).getKssjjs().indexOf("(")) + " " + kslist.get(i).getKssjjs().substring(kslist.get(i).getKssjjs().indexOf(")") + 1);
                } else {
                    // Other entries carry one kssj made of a date, a parenthesised part and
                    // "HH:mm-HH:mm", and splitting the time on "-" gives start and end on the same
                    // date. These string steps sit outside the try below, so a missing "(", ")" or
                    // "-" throws out of buildExamList.
                    String kssj = kslist.get(i).getKssj().trim();
                    String date = kssj.substring(0, kssj.indexOf("("));
                    String time = kssj.substring(kssj.indexOf(")") + 1);
                    String kssjqs_j = time.split("-")[0];
                    String kssjjs_j = time.split("-")[1];
                    kssjqs = date + " " + kssjqs_j;
                    kssjjs = date + " " + kssjjs_j;
                }
                // Stripping spaces, hyphens and colons from start plus end leaves a 24-digit
                // string shaped "yyyyMMddHHmmyyyyMMddHHmm", whose text order follows start time
                // and then end time.
                kslist.get(i).setPaixu((kssjqs + kssjjs).replaceAll(" ", "").replaceAll("-", "").replaceAll(":", ""));
                Long mins = 0L;
                // Any parse error inside this try is swallowed; the entry stays in the list and
                // keeps whatever djs it already had.
                try {
                    // HH reads the time as 24-hour.
                    SimpleDateFormat sdf_j = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date d_a1 = sdf_j.parse(kssjqs);
                    Long s = d_a1.getTime();
                    // mins holds milliseconds from now until the start, and a negative value means
                    // the exam has already started.
                    mins = s - ts.getTime();
                    if (mins < 0) {
                        Date d_a2 = sdf_j.parse(kssjjs);
                        Long s_js = d_a2.getTime();
                        Long s_sj = s_js - ts.getTime();
                        // If the start is past but the end is still ahead, the exam is labelled
                        // "考试中". If the end is at or before now, the exam is removed, and continue
                        // skips the countdown label either way.
                        if (s_sj > 0) {
                            kslist.get(i).setDjs("考试中");
                        } else {
                            // 已结束的考试从列表中移除
                            kslist.get(i).setDjs("已结束");
                            kslist.remove(i);
                        }
                        continue;
                    }
                    SimpleDateFormat sdf_d = new SimpleDateFormat("yyyy-MM-dd");
                    String dqrq = sdf_d.format(ts);
                    String kssj = sdf_d.format(d_a1);
                    String djs = null;
                    // When the start falls on a different calendar day from today, the label
                    // counts the days between the two day-only dates through DateUtil.daysBetween.
                    if (!kssj.equals(dqrq)) {
                        djs = "还剩\n" + DateUtil.daysBetween(sdf_d.parse(dqrq), sdf_d.parse(kssj)) + "天";
                    } else {
                        // 这里转换成了天、小时、分、秒
                        Long days = mins / (24 * 60 * 60 * 1000);
                        Long hours = (mins / (1 * 60 * 60 * 1000) - days * 24);
                        Long min = ((mins / (60 * 1000)) - days * 24 * 60 - hours * 60);
                        Long secs = (mins / 1000 - days * 24 * 60 * 60
                                - hours * 60 * 60 - min * 60);
                        djs = "";
                        // Only the largest non-zero unit is shown. 5,400,000 ms gives days 0,
                        // hours 1 and min 30, so the label is "还剩\n1小时", and anything under one
                        // minute still shows 1 minute.
                        if (days > 0) {
                            djs = "还剩\n" + days + "天";
                        } else if (hours > 0) {
                            djs = "还剩\n" + hours + "小时";
                        } else if (min > 0) {
                            djs = "还剩\n" + min + "分钟";
                        } else {
                            djs = "还剩\n1分钟";
                        }
                    }
                    kslist.get(i).setDjs(djs + "");

                } catch (Exception e) {
                }
            }
        }
        // A KsapItemNewBean instance serves as the Comparator for the sort.
        Collections.sort(kslist, new KsapItemNewBean());
        return kslist;
    }


    /**
     * Cancels any earlier timer, then starts one that fires once after 60 seconds, with an empty
     * onTick. onFinish redraws into the RemoteViews built here and pushes it to every instance
     * through the ComponentName.
     */
    public static void startCountdown(Context context) {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_ksdjs);
            store = new LocalStore(context);
            ComponentName comp = new ComponentName(context, WidgetKsdjs.class);
            timer = new CountDownTimer(60000, 60000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    //倒计时结束时需要执行的事情
                    try {
                        // Each tick resets the top row to the first exam, so a scroll position
                        // lasts at most until the next tick.
                        index = 0;
                        updateViews(context, remoteViews);
                        store.setKsdjsIndex(index + "");
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                        if (appWidgetManager != null) {
                            // Updating by ComponentName applies the same views to every placed
                            // instance of this widget.
                            appWidgetManager.updateAppWidget(comp, remoteViews);
                        }
                    } catch (Exception e) {
                        // If updateViews throws before its last step, no new timer is started, and
                        // the minute refresh stops until another entry point redraws.
                        e.printStackTrace();
                    }

                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills row 1 from kslist[index] and row 2 from kslist[index + 1], shows the up and down
     * buttons only when there is more to scroll, and saves the clamped index.
     */
    private static void bindExamItems(LocalStore store, List<KsapItemNewBean> kslist, RemoteViews remoteViews) {
        Logger.e("TEST", "sjtc");
        // The largest start index is size - 2, which keeps both rows filled. With 5 exams an index
        // of 7 becomes 3, so up shows (3 > 0) and down hides (3 is not < 3); with 1 exam the limit
        // is 0.
        if (index > Math.max(0, kslist.size() - 2)) {
            index = Math.max(0, kslist.size() - 2);
        }
        if (index > 0) {
            remoteViews.setViewVisibility(R.id.btn_up, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.btn_up, View.GONE);
        }
        if (index < kslist.size() - 2) {
            remoteViews.setViewVisibility(R.id.btn_down, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.btn_down, View.GONE);
        }
        if (kslist.size() > 0) {
            remoteViews.setTextViewText(R.id.text_week, "喜鹊儿-考试倒计时（共" + kslist.size() + "门考试）");
            remoteViews.setTextViewText(R.id.ksdjs_kcmc_1, kslist.get(index).getKcmc());
            remoteViews.setTextViewText(R.id.ksdjs_djs_1, kslist.get(index).getDjs());
            if (kslist.get(index) != null && kslist.get(index).getIszdy() != null && kslist.get(index).getIszdy().equals("1")) {
                // For iszdy "1", if the start string begins with the first 10 characters of the
                // end string, the two share a date. The row then shows the start, "-" and the end
                // from index 15 on; otherwise start and end go on two lines.
                remoteViews.setTextViewText(R.id.ksdjs_kssj_1, kslist.get(index.intValue()).getKssjqs() != null
                        && kslist.get(index.intValue()).getKssjjs() != null
                        && kslist.get(index.intValue()).getKssjqs().startsWith(kslist.get(index.intValue()).getKssjjs().substring(0, 10))
                        ? (kslist.get(index.intValue()).getKssjqs()  + "-" + kslist.get(index.intValue()).getKssjjs().substring(15, kslist.get(index.intValue()).getKssjjs().length()))
                        : (kslist.get(index.intValue()).getKssjqs() + "-\n" + kslist.get(index.intValue()).getKssjjs()));
                remoteViews.setTextViewText(R.id.ksdjs_ksdd_1, kslist.get(index).getKsdd());
            } else {
                remoteViews.setTextViewText(R.id.ksdjs_kssj_1, kslist.get(index).getKssj());
                remoteViews.setTextViewText(R.id.ksdjs_ksdd_1, kslist.get(index).getKsdd());
            }
            // Row 2 is filled only when a second exam exists; otherwise its texts are emptied and
            // its time and place views are hidden.
            if (kslist.size() > (index + 1)) {
                remoteViews.setTextViewText(R.id.ksdjs_kcmc_2, kslist.get(index + 1).getKcmc());
                remoteViews.setTextViewText(R.id.ksdjs_kssj_2, kslist.get(index + 1).getKssj());
                remoteViews.setTextViewText(R.id.ksdjs_ksdd_2, kslist.get(index + 1).getKsdd());
                remoteViews.setTextViewText(R.id.ksdjs_djs_2, kslist.get(index + 1).getDjs());
                if (kslist.get(index + 1) != null && kslist.get(index + 1).getIszdy() != null && kslist.get(index + 1).getIszdy().equals("1")) {
                    remoteViews.setTextViewText(R.id.ksdjs_kssj_2, kslist.get(index + 1).getKssjqs() != null
                            && kslist.get(index + 1).getKssjjs() != null
                            && kslist.get(index + 1).getKssjqs().startsWith(kslist.get(index + 1).getKssjjs().substring(0, 10))
                            ? (kslist.get(index + 1).getKssjqs() + "-" +  kslist.get(index + 1).getKssjjs().substring(15, kslist.get(index + 1).getKssjjs().length()))
                            : (kslist.get(index + 1).getKssjqs() + "-\n" + kslist.get(index + 1).getKssjjs()));
                    remoteViews.setTextViewText(R.id.ksdjs_ksdd_2, kslist.get(index + 1).getKsdd());
                } else {
                    remoteViews.setTextViewText(R.id.ksdjs_kssj_2, kslist.get(index + 1).getKssj());
                    remoteViews.setTextViewText(R.id.ksdjs_ksdd_2, kslist.get(index + 1).getKsdd());
                }
                remoteViews.setViewVisibility(R.id.ksdjs_kssj_2, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.ksdjs_ksdd_2, View.VISIBLE);
            } else {
                remoteViews.setTextViewText(R.id.ksdjs_kcmc_2, "");
                remoteViews.setTextViewText(R.id.ksdjs_kssj_2, "");
                remoteViews.setTextViewText(R.id.ksdjs_ksdd_2, "");
                remoteViews.setTextViewText(R.id.ksdjs_djs_2, "");
                remoteViews.setViewVisibility(R.id.ksdjs_kssj_2, View.GONE);
                remoteViews.setViewVisibility(R.id.ksdjs_ksdd_2, View.GONE);
            }
        }
        // Persists the clamped index so that onReceive can restore it after the static field is
        // lost.
        store.setKsdjsIndex(index + "");
    }

    /**
     * Draws one instance by id. It sets index to 0 if unset, runs updateViews, saves the index and
     * pushes the views even if updateViews threw part-way. Both onUpdate and
     * WidgetKsdjsConfigureActivity call it.
     */
    static void refreshWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_ksdjs);
        if (index == null) {
            index = 0;
        }
        try {
            updateViews(context, views);
            store.setKsdjsIndex(index + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // Only logs and delegates, so a resize does not redraw the widget here.
        Logger.e("TEST", "onAppWidgetOptionsChanged");
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            WidgetKsdjsConfigureActivity.removePref(context, appWidgetId);
        }
    }

    @Override
    public void onDisabled(Context context) {
        Logger.e("TEST", "onDisabled");
        // This runs when the last instance is removed, and cancelling the timer stops the minute
        // redraw loop.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        try {
            Logger.e("TEST", "onEnabled");
            Logger.d("桌面创建");
            if (index == null) {
                index = 0;
            }
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_ksdjs);
            // When the first instance is added, all instances are drawn at once by ComponentName.
            updateViews(context, remoteViews);
            ComponentName comp = new ComponentName(context, WidgetKsdjs.class);
            AppWidgetManager.getInstance(context).updateAppWidget(comp, remoteViews);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive dispatches the standard widget broadcasts to onUpdate, onDeleted and the
        // other callbacks, and the custom actions are handled after it.
        super.onReceive(context, intent);

        store = new LocalStore(context);
        if (index == null) {
            // After the static field is lost, the index comes back from LocalStore. The stored
            // value must be a decimal integer, because parseInt runs here outside the try.
            String indexStr = (store.getKsdjsIndex() != null ? store.getKsdjsIndex() : "0");
            index = Integer.parseInt(indexStr);
        }
        try {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_ksdjs);
            boolean filled = false;
            if ("com.action.xique.CLICK_UP".equals(intent.getAction())) {
                // Up moves only while index > 0, so the index never goes negative and a click at
                // the top redraws nothing.
                if (index != null && index > 0) {
                    index -= 1;
                    updateViews(context, remoteViews);
                    filled = true;
                }
            } else if ("com.action.xique.CLICK_DOWN".equals(intent.getAction())) {
                if (index != null) {
                    // Down has no upper check here and relies on bindExamItems to clamp. With 3
                    // exams an index of 1 becomes 2, which is clamped back to 1.
                    index += 1;
                    updateViews(context, remoteViews);
                    filled = true;
                }
            } else if ("com.action.ksdjs.UPDATE".equals(intent.getAction())) {
                // The update action resets to the first exam and redraws all instances.
                index = 0;
                updateViews(context, remoteViews);
                filled = true;
            }
            ComponentName comp = new ComponentName(context, WidgetKsdjs.class);
            // Pushes remoteViews to every instance only when a branch above filled it.
            if (filled) {
                AppWidgetManager.getInstance(context).updateAppWidget(comp, remoteViews);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        Logger.e("TEST", "onRestored");
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {

        // Each id is redrawn separately through refreshWidget with its own RemoteViews.
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // 我们会更新每一個widget
        for (int appWidgetId : appWidgetIds) {
            refreshWidget(context, appWidgetManager, appWidgetId);
        }
    }

}
