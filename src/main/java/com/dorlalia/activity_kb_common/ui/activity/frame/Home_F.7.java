package com.dorlalia.activity_kb_common.ui.activity.frame;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.callback.VoidCallback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.bean.KbBean;
import com.dorlalia.activity_kb_common.bean.KeBiaoDetailBean;
import com.dorlalia.activity_kb_common.bean.MyTime;
import com.dorlalia.activity_kb_common.bean.Sktx;
import com.dorlalia.activity_kb_common.bean.ZbMessageBean;
import com.dorlalia.activity_kb_common.adapter.PullDownItemAdapter;
import com.dorlalia.activity_kb_common.adapter.list.NoticeAdapter;
import com.dorlalia.activity_kb_common.ui.activity.settings2.PrefsStore;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.StringAdapterFactory;
import com.dorlalia.activity_kb_common.ui.receiver.CourseAlarm;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyListView;
import com.dorlalia.activity_kb_common.ui.zmcj.NewAppWidget;
import com.dorlalia.activity_kb_common.ui.zmcj.XiqueerProvider;
import com.dorlalia.util.DateUtil2;
import com.dorlalia.util.DrawableUtil;
import com.dorlalia.util.LogUtil2;
import com.dorlalia.util.LogUtil3;
import com.dorlalia.util.UserSession;
import com.dorlalia.util.http.WebApiRequest;

import d.a.a.c_2;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class Home_F extends Fragment implements VoidCallback, NoticeAdapter.OnNoticeClickListener {
    private static String TAG = "Home_F";

    private String startDate;

    private int currentWeek;
    private String schoolYear;

    private String endDate;

    public static int selectedIndex = -1;
    private int currentDay;

    ImageView errorImage;
    private String termCode = "";
    private Context context;

    private LinearLayout headerLayout;
    private LinearLayout contentLayout;
    private TextView infoText;

    MyListView courseListView2;




    private PullDownItemAdapter presenter;


    private int maxPeriods = 2;
    private PrefsStore prefs;


    /**
     * Cancels alarms under request codes 0 to 14, the list positions that setCourseAlarm uses as
     * request codes. FLAG_NO_CREATE gives null when no matching alarm exists, so this loop never
     * creates one.
     */
    public void refresh(boolean is) {
        for(int i=0;i<=14;i++){
            Intent intent = new Intent(context, CourseAlarm.class);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent sender = PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_NO_CREATE);
            if (sender != null) {
                LogUtil3.log(TAG, "cancel alarm");
                alarmManager.cancel(sender);
            } else {
                LogUtil3.log(TAG, "sender == null");
            }
        }


        String url = UserSession.personMessage.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", UserSession.personMessage.userid);
        params.put("usertype", UserSession.personMessage.usertype);
        params.put("action", "getKb");
        params.put("step", "kbdetail_bz");
        params.put("bjdm", "");//班级代码
        params.put("jsdm", "");
        //学年学期
        params.put("xnxq", termCode);
        //周次
        params.put("week", "");
        params.put("channel", "jrkb");

        Context context1 = context;
        WebApiRequest.HttpLibrary library = WebApiRequest.HttpLibrary.HTTP_DEFALUT;
        WebApiRequest request = new WebApiRequest(context1);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        // Any exception while the response is handled falls through to an empty course list. The
        // caller's flag decides whether live reminders are also sent.
        request.setCallback(new WebApiRequest.DataCallback() {


            @Override
            public void callback(String data) {
                LogUtil3.log(TAG, data);
                try {
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new StringAdapterFactory<>())
                            .create();
                    KeBiaoDetailBean bean = gson.fromJson(data, KeBiaoDetailBean.class);
                    LogUtil2.log("JRKB=" + bean.toString());
                    LogUtil2.log("JRKB=" + data);
                    // The raw response is saved before the fields below are parsed, so it is kept
                    // even if a later step throws.
                    prefs.setJrkb(data);

                    // Each widget provider gets its own explicit broadcast, so the update reaches
                    // both classes by component name.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction("com.action.UPDATE");
                    sendIntent.setComponent(new ComponentName(context, NewAppWidget.class));
                    context.sendBroadcast(sendIntent);

                    Intent sendIntent2 = new Intent();
                    sendIntent2.setAction("com.action.UPDATE");
                    sendIntent2.setComponent(new ComponentName(context, XiqueerProvider.class));
                   context.sendBroadcast(sendIntent2);
                    startDate = bean.getQssj();
                    // A non-numeric week throws here, and the outer catch then shows an empty
                    // list. selectedIndex is static, so every instance sees this week.
                    currentWeek = Integer.valueOf(bean.getZc());
                    selectedIndex = currentWeek;
                    schoolYear = bean.getXn();
                    endDate = bean.getXq();
                    try {
                        // The maximum week is capped at 25. A missing or non-numeric value also
                        // falls back to 25.
                        CourseTable.DEFAULT_MAX_ZC = Integer.valueOf(bean.getMaxzc());
                        if (CourseTable.DEFAULT_MAX_ZC > 25) {
                            CourseTable.DEFAULT_MAX_ZC = 25;
                        }
                    } catch (Exception e) {
                        CourseTable.DEFAULT_MAX_ZC = 25;
                        e.printStackTrace();
                    }

                    String currentDayStr = DateUtil2.getWeekDay(new Date());
                    currentDay = Integer.valueOf(currentDayStr);
                    //获取周几的日期
                    String WeekFirstDay2 = DateUtil2.addDays(new Date(), -Integer.valueOf(currentDayStr) + 1);
                    LogUtil3.log(TAG, "WeekFirstDay=" + WeekFirstDay2);

                    List<CourseBean> courseList = buildCourseList(currentDayStr, bean);
                    showCourses(courseList);
                    scheduleCourseAlarms(bean.getMaxjc(), courseList);
                    if(is) {
                        scheduleLiveReminders(data);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    //展示空课表
                    List<CourseBean> courseList = new ArrayList<>();
                    showCourses(courseList);
                }
            }

            @Override
            public void callbackError(Exception e) {
                // The error image depends on the app_name string resource.
                String app = context.getResources().getString(R.string.app_name);
                if (app.equals("喜鹊儿")) {
                    errorImage.setImageDrawable(DrawableUtil.getDrawable2(context, R.drawable.bg_error));
                } else {
                    errorImage.setImageDrawable(DrawableUtil.getDrawable2(context, R.drawable.bg_error_y));
                }
                errorImage.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean validate(String data) {
                return true;
            }

        });
        // Cached data is stored under the key "HOME_JRKB".
        request.loadCacheOrRefresh(context1, "HOME_JRKB", library);
    }

    // 课程直录播启动
    private KbBean kbBean;
    private String lessonNo;
    private String courseName;
    private String weekDay;
    /**
     * Parses the same response into KbBean and looks at the day list picked by weekDay ("1" to
     * "7"). Each entry whose period and course name both match is passed on as a ZbMessageBean.
     * Any other weekDay only prints a line.
     */
    private void scheduleLiveReminders(String message){
        LogUtil2.logDebug("EventBussend","eventBussend.getState() = "+"33333"+"goListKebiaOne");
        Gson gson = new GsonBuilder()
                .setLenient()
                .enableComplexMapKeySerialization()
                .serializeNulls()
                .setPrettyPrinting()
                .create();
        kbBean = gson.fromJson(message, KbBean.class);
        LogUtil2.logDebug("EventBussend","eventBussend.getState() = "+"444444"+"day = " +weekDay);
        switch (weekDay){
            case "1":

                for (KbBean.Week1Bean itemBean : kbBean.getWeek1()) {
                    if(itemBean.getJcxx().equals(lessonNo) && itemBean.getKcmc().equals(courseName)){
                        c_2.b().b(new ZbMessageBean(itemBean.getRq(),itemBean.getBeginTime(),itemBean.getEndTime(),itemBean.getLiveUrl(),itemBean.getLiveType()));
                    }
                }
                break;
            case "2":
                LogUtil2.logDebug("EventBussend","eventBussend.getState() = "+"555555"+"day = " +weekDay);
                for (KbBean.Week2Bean itemBean : kbBean.getWeek2()) {
                    if(itemBean.getJcxx().equals(lessonNo) && itemBean.getKcmc().equals(courseName)){
                        c_2.b().b(new ZbMessageBean(itemBean.getRq(),itemBean.getBeginTime(),itemBean.getEndTime(),itemBean.getLiveUrl(),itemBean.getLiveType()));
                    }
                }
                break;
            case "3":
                for (KbBean.Week3Bean itemBean : kbBean.getWeek3()) {
                    if(itemBean.getJcxx().equals(lessonNo) && itemBean.getKcmc().equals(courseName)){
                        c_2.b().b(new ZbMessageBean(itemBean.getRq(),itemBean.getBeginTime(),itemBean.getEndTime(),itemBean.getLiveUrl(),itemBean.getLiveType()));
                    }
                }
                break;
            case "4":
                for (KbBean.Week4Bean itemBean : kbBean.getWeek4()) {
                    if(itemBean.getJcxx().equals(lessonNo) && itemBean.getKcmc().equals(courseName)){
                        c_2.b().b(new ZbMessageBean(itemBean.getRq(),itemBean.getBeginTime(),itemBean.getEndTime(),itemBean.getLiveUrl(),itemBean.getLiveType()));
                    }
                }
                break;
            case "5":
                for (KbBean.Week5Bean itemBean : kbBean.getWeek5()) {
                    if(itemBean.getJcxx().equals(lessonNo) && itemBean.getKcmc().equals(courseName)){
                        c_2.b().b(new ZbMessageBean(itemBean.getRq(),itemBean.getBeginTime(),itemBean.getEndTime(),itemBean.getLiveUrl(),itemBean.getLiveType()));
                    }
                }
                break;
            case "6":
                for (KbBean.Week6Bean itemBean : kbBean.getWeek6()) {
                    if(itemBean.getJcxx().equals(lessonNo) && itemBean.getKcmc().equals(courseName)){
                        c_2.b().b(new ZbMessageBean(itemBean.getRq(),itemBean.getBeginTime(),itemBean.getEndTime(),itemBean.getLiveUrl(),itemBean.getLiveType()));
                    }
                }
                break;
            case "7":
                for (KbBean.Week7Bean itemBean : kbBean.getWeek7()) {
                    if(itemBean.getJcxx().equals(lessonNo) && itemBean.getKcmc().equals(courseName)){
                        c_2.b().b(new ZbMessageBean(itemBean.getRq(),itemBean.getBeginTime(),itemBean.getEndTime(),itemBean.getLiveUrl(),itemBean.getLiveType()));
                    }
                }
                break;
            default:
                System.out.println("未知等级");// "其它"语句快
                break;
        }
    }
/*
* 设置 闹钟时间
* */
    private void scheduleCourseAlarms(String maxjc, List<CourseBean> data) {
        PrefsStore prefs = new PrefsStore(context);
        if (prefs.getSetArray() != null && prefs.getSetArray().length() > 5) {
            List<MyTime> SetArray = new ArrayList<>();
            String setArray = prefs.getSetArray();
            JsonParser parser = new JsonParser();

            // The setting is a JSON array of MyTime, one entry per period, in order.
            JsonArray asJsonArray = parser.parse(setArray).getAsJsonArray();
            Gson gson = new Gson();
            for (JsonElement json : asJsonArray) {
                MyTime distributionInfo = gson.fromJson(json, MyTime.class);
                SetArray.add(distributionInfo);
            }
            for (int i = 0; i < data.size(); i++) {
                String jcxx = data.get(i).getJcxx();
                // A range such as "3-4" keeps only the first period, "3", giving index 2.
                if (jcxx.contains("-")) {
                    jcxx = jcxx.split("-")[0];
                }
                int index = Integer.valueOf(jcxx) - 1;
                String hour, minute;
                // An exception is swallowed per course, so a bad entry skips only that course.
                try {
                    // A period with no stored time gets no alarm.
                    if (SetArray.size() > index && SetArray.get(index) != null) {
                            hour = SetArray.get(index).getTime().split(":")[0];
                            minute = SetArray.get(index).getTime().split(":")[1];
                            // 创建日历对象
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(System.currentTimeMillis());
                            // The zone is set after the current instant, so the hour and minute
                            // below are read as GMT+8 wall-clock time on today's date. For
                            // example, "08:30" gives 08:30 GMT+8 today, whatever the device zone
                            // is.
                            calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                            calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hour));
                            calendar.set(Calendar.MINUTE, Integer.valueOf(minute));
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                        /* 调用设置闹钟方法 */
                        setCourseAlarm(calendar, i, data.get(i), SetArray.get(index).getTime());
                    }
                } catch (Exception e) {
                }
            }
        }
    }





    /**
     * requestCode is the course's list position, and refresh cancels alarms by that same code. The
     * context must be an Activity, because of the cast further down.
     */
    private void setCourseAlarm(Calendar c, int requestCode, CourseBean bean, String skjs) {
        PrefsStore prefs = new PrefsStore(context);
        String sktx = "30";
        if (prefs.getSetsktx() != null) {
            sktx = prefs.getSetsktx();
        }
        JsonParser parser2 = new JsonParser();
        JsonObject obj = parser2.parse(sktx).getAsJsonObject();
        Gson gson = new Gson();
        Sktx sktx2 = gson.fromJson(obj, Sktx.class);
        // No alarm is set while the reminder switch is off.
        if (sktx2.getTxswtich()) {
            Intent intent = new Intent(context, CourseAlarm.class);
            LogUtil3.log("alarm", bean.getKcmc());
            LogUtil2.log("alarmgetSkdd=" + bean.getSkdd());
            //获取上课地点
            if (bean.getIskc() != null && bean.getIskc().equals("0")) {
                if (bean.getSkdd() != null && bean.getSkdd().trim().length() > 1) {
                    intent.putExtra("course", bean.getKcmc() + "　上课地点：" + bean.getSkdd());
                } else {
                    intent.putExtra("course", bean.getKcmc() + "　上课");
                }
            } else {
                intent.putExtra("course", "备注：" + bean.getKcmc());
            }

            PendingIntent sender_old = PendingIntent.getBroadcast(context, requestCode, intent, 0);

            long thisTime = System.currentTimeMillis();

            // shichang is the lead time in minutes. A start of 08:00 with "30" gives an alarm at
            // 07:30.
            long alarm_time = c.getTimeInMillis() - (Integer.valueOf(sktx2.getShichang()) * 60 * 1000);

            long timeremain = alarm_time - thisTime;
            // An alarm time already in the past is skipped, so reminders are set only for the rest
            // of today.
            if (alarm_time >= thisTime) {
                AlarmManager alarm = (AlarmManager) ((Activity) context).getSystemService(Activity.ALARM_SERVICE);
                // From API 23 the alarm uses a 100 ms window. API 19 to 22 use an exact alarm, and
                // older versions use a plain set.
                if (Build.VERSION.SDK_INT >= 23) {
                    long minute = 100;
                    long alarmTime = SystemClock.elapsedRealtime();
                    alarm.setWindow(AlarmManager.RTC_WAKEUP, alarm_time, minute, sender_old);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    alarm.setExact(AlarmManager.RTC_WAKEUP, alarm_time, sender_old);
                } else {
                    alarm.set(AlarmManager.RTC_WAKEUP, alarm_time, sender_old);
                }
                LogUtil2.info(TAG, "bean_kcmc" + bean.getKcmc() + " time ==== " + timeremain + ", selectTime ===== " + alarm_time + ", systemTime ==== " + thisTime);
            }
        }
    }



}
