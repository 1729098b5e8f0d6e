package com.dorlalia.activity_kb_common.ui.activity.frame;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.callback.VoidCallback;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.adapter.PullDownItemAdapter;
import com.dorlalia.activity_kb_common.adapter.list.NoticeAdapter;
import com.dorlalia.activity_kb_common.adapter.list.TodayCourseAdapter;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.bean.CustMenuItem;
import com.dorlalia.activity_kb_common.stevenhu.cycleviewpager.lib.CycleViewPager;
import com.dorlalia.activity_kb_common.ui.activity.frame.common.LoadingDialogHelper;
import com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao.CourseDetailActivity;
import com.dorlalia.activity_kb_common.ui.activity.settings2.PrefsStore;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyListView;
import com.dorlalia.activity_kb_common.ui.zmcj.WidgetJkap;
import com.dorlalia.activity_kb_common.ui.zmcj.WidgetKsdjs;
import com.dorlalia.util.DateUtil2;
import com.dorlalia.util.LogUtil3;
import com.dorlalia.util.UserSession;
import com.dorlalia.util.http.WebApiRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class Home_F extends Fragment implements VoidCallback, NoticeAdapter.OnNoticeClickListener {
    private static String TAG = "Home_F";
    private LoadingDialogHelper frameHelper = new LoadingDialogHelper();
    private PrefsStore cache;
    private LinearLayout headerLayout2;
    private LinearLayout footerLayout2;
    private LinearLayout footerLayout;

    private LinearLayout jrkbLayout;
    private TextView jkapLine;
    private TextView ksdjsLine;

    private TextView emptyHintView;
    private LinearLayout headerLayout;
    private TextView titleText2;
    private ImageView blueImage;
    private Context context;
    MyListView courseListView;
    MyListView courseListView2;
    private TextView moreText;

    public static boolean frameLoaded;

    private String ksapVersion = "1";

    // 存储可关注的菜单信息
    private List<CustMenuItem> menuItems = new ArrayList<>();
    private PullDownItemAdapter presenter;

    private CycleViewPager bannerPager;


    private TodayCourseAdapter scheduleAdapter;

    /**
     * Looks up the banner fragment in the given fragment's child manager; does nothing when it is
     * absent.
     */
    public void removeCycleFragment(Fragment fragment) {
        FragmentManager fm = fragment.getChildFragmentManager();
        Fragment fragments = fm.findFragmentById(R.id.fragment_cycle_viewpager_content_home);
        if (fragments != null) {
            FragmentTransaction ft = fm.beginTransaction();//当前类对应的 FragmentTransaction.（transaction是"交易"的意思)
            ft.d(fragments);
            ft.d();
        }
    }

    /**
     * Static term name and first week, read when building the wdkb detail intent. They stay "" and
     * -1 until assigned.
     */
    public static String currentTermName = "";
    public static int currentFirstZc = -1;

    /**
     * Opens CourseDetailActivity for one course. It first fetches the class roster for the
     * course's skbj and term, then builds the extras according to kbType. kbType must be non-null,
     * and mContext must be an Activity because it is cast to one.
     */
    public static void openCourseDetail(final CourseBean course, int day, final int week, String date, String xn, String xq, final Context mContext, final String kbType) {
        final String rs = course.getRs();
        String str = course.getJcxx();
        // jcxx holds a period range or a single period. For example, "3-4" gives i=3 and j=4,
        // while "5" gives i=j=5. A non-numeric part throws NumberFormatException, which is not
        // caught here.
        String[] st = str.split("-");
        int i = 0;
        int j = 0;
        if (st != null) {

            if (st.length == 2) {
                i = Integer.parseInt(st[0]);
                j = Integer.parseInt(st[1]);
            } else {
                i = Integer.parseInt(st[0]);
                j = Integer.parseInt(st[0]);
            }
            String kcmc = course.getKcmc();

            String xingqi = day + "";
            String sqsrq = "";
            // The date may arrive with '-' separators, so it is normalised to '/' to match the
            // yyyy/MM/dd pattern below.
            date = date.replace("-", "/");
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                String dayOfWeek = DateUtil2.getDayOfWeek(dateFormat.parse(date));

                Date mDate = dateFormat.parse(date);

                // days from the given date forward to the course's weekday
                int cha = (Integer.valueOf(xingqi).intValue()) - (Integer.valueOf(DateUtil2.getDayOfWeek(mDate)).intValue()) < 0 ? (Integer.valueOf(xingqi).intValue()) - (Integer.valueOf(DateUtil2.getDayOfWeek(mDate)).intValue()) + 7 : (Integer.valueOf(xingqi).intValue()) - (Integer.valueOf(DateUtil2.getDayOfWeek(mDate)).intValue());
                // cha is the number of days forward to the course's weekday. For example, a course
                // on day 2 and a date on day 5 give 2-5=-3, plus 7, so 4 days ahead; the same
                // weekday gives 0. It stays in 0..6 only while both values are in 1..7.
                String nextDay = DateUtil2.shiftWeekDay(mDate, cha);

                // nextDay is split at its first two slashes into year, month and day, then
                // rejoined with '-'. A result without two slashes throws
                // StringIndexOutOfBoundsException, which the ParseException catch does not handle.
                int k0 = nextDay.indexOf("/");
                String year = nextDay.substring(0, k0);
                String j0 = nextDay.substring(k0 + 1);
                k0 = j0.indexOf("/");
                String month = j0.substring(0, k0);
                String day0 = j0.substring(k0 + 1);
                sqsrq = year + "-" + month + "-" + day0;

                sqsrq = sqsrq.replace("/", "-");
                LogUtil3.log(TAG, "sqsrqcur" + j0);
                LogUtil3.log(TAG, sqsrq);
            } catch (ParseException e) {
            }
            // These are copied into final locals so the anonymous callback can read them. If the
            // date failed to parse, first_sqsrqcur is "", and the request still goes ahead.
            final String first_zc = week + "";
            final String first_jc = i + "";
            final String first_xingqi = day + "";
            final String first_sqsrqcur = "" + sqsrq;
            // xnxq is the plain concatenation of xn and xq, the same value sent as the request's
            // xnxq parameter.
            final String xnxq = xn + xq;
            final String skbj = course.getSkbj();
            LogUtil3.log(TAG, "SKBJ=" + skbj + "rs=" + rs);
            Map<String, String> params = new HashMap<>();
            // Roster lookup: action getKb with step skbjmc, keyed by the class skbj and the term.
            String urlExt = UserSession.personMessage.serviceUrl + "/wap/wapController.jsp";
            params.put("userId", UserSession.personMessage.userid);
            params.put("usertype", UserSession.personMessage.usertype);
            params.put("action", "getKb");
            params.put("step", "skbjmc");
            params.put("skbj", skbj);
            params.put("xnxq", xn + xq);
            WebApiRequest.HttpLibrary httpLibrary = WebApiRequest.HttpLibrary.HTTP_DEFALUT;

            WebApiRequest webApiRequest = new WebApiRequest(mContext);
            webApiRequest.setUrl(urlExt);
            webApiRequest.setParams(params);
            webApiRequest.setMethod("GET");
            final Context finalMContext = mContext;
            WebApiRequest.DataCallback callback = new WebApiRequest.DataCallback() {
                @Override
                public void callback(String result) {
                    LogUtil3.log(TAG, result);
                    // If the response has no usable resultSet, the roster falls back to an empty
                    // JSON array.
                    String cc = "[]";
                    try {
                        JSONObject json = new JSONObject(result);
                        String resultSet = json.getString("resultSet");
                        LogUtil3.log("gggg", resultSet);
                        cc = resultSet;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final String classmatesList = cc;
                    // tdkb ignores the fetched roster and always sends rs "0" with an empty list.
                    // jskb and bjkb pass rs and the roster. Every other value, including wdkb,
                    // takes the last branch with week, period, weekday and date extras.
                    if (kbType.equals("tdkb")) {
                        Intent intent = new Intent(finalMContext, CourseDetailActivity.class);
                        intent.putExtra("course", course);
                        intent.putExtra("soure", "ta");
                        intent.putExtra("rs", "0");
                        intent.putExtra("classmatesList", "[]");
                        intent.putExtra("kbtype", "tdkb");
                        // CLEAR_TOP finishes any activities above an existing CourseDetailActivity
                        // in the task, so repeated opens do not stack on top of each other.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ((Activity) finalMContext).startActivity(intent);
                    } else if (kbType.equals("jskb")) {
                        Intent intent = new Intent(finalMContext, CourseDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("course", course);
                        intent.putExtra("rs", rs);
                        intent.putExtra("classmatesList", classmatesList);
                        intent.putExtra("soure", "jskb");
                        intent.putExtra("kbtype", "jskb");
                        ((Activity) finalMContext).startActivity(intent);
                    } else if (kbType.equals("bjkb")) {
                        Intent intent = new Intent(finalMContext, CourseDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("course", course);
                        intent.putExtra("rs", rs);
                        intent.putExtra("classmatesList", classmatesList);
                        intent.putExtra("soure", "bjkb");
                        intent.putExtra("kbtype", "bjkb");
                        ((Activity) finalMContext).startActivity(intent);
                    } else {
                        Intent intent = new Intent(finalMContext, CourseDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("course", course);
                        intent.putExtra("rs", rs);
                        intent.putExtra("classmatesList", classmatesList);
                        intent.putExtra("wdkb_flag", true);
                        intent.putExtra("xnxq", xnxq);
                        intent.putExtra("kbtype", "wdkb");
                        intent.putExtra("zc", first_zc);
                        intent.putExtra("jc", first_jc);
                        intent.putExtra("xinq", first_xingqi);
                        intent.putExtra("rq", first_sqsrqcur);
                        intent.putExtra("kcmc",
                                course.getKcmc());
                        intent.putExtra(
                                "zhoushu",
                                course.getJcxx()
                                        + "" + "节 "
                        );
                        intent.putExtra(
                                "bjmc",
                                course.getSkbj()
                        );
                        intent.putExtra(
                                "skbj",
                                course.getSkbj()
                        );
                        intent.putExtra("xf", course.getXf());
                        intent.putExtra("rs", rs);
                        intent.putExtra("xnxqmc", Home_F.currentTermName);
                        // first_zc is -1 while currentFirstZc has not been set, and is then sent
                        // as the string "-1".
                        intent.putExtra("first_zc", "" + Home_F.currentFirstZc);
                        ((Activity) finalMContext).startActivity(intent);
                    }
                }

                @Override
                public void callbackError(Exception arg0) {
                    // On error, the same intents are built as on success, but classmatesList is
                    // always "[]". The default branch also adds the course as a single-element
                    // courseList.
                    if (kbType.equals("tdkb")) {
                        Intent intent = new Intent(finalMContext, CourseDetailActivity.class);
                        intent.putExtra("course", course);
                        intent.putExtra("soure", "ta");
                        intent.putExtra("rs", "0");
                        intent.putExtra("classmatesList", "[]");
                        intent.putExtra("kbtype", "tdkb");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ((Activity) finalMContext).startActivity(intent);
                    } else if (kbType.equals("jskb")) {
                        Intent intent = new Intent(finalMContext, CourseDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("course", course);
                        intent.putExtra("rs", rs);
                        intent.putExtra("classmatesList", "[]");
                        intent.putExtra("soure", "jskb");
                        intent.putExtra("kbtype", "jskb");
                        ((Activity) finalMContext).startActivity(intent);
                    } else if (kbType.equals("bjkb")) {
                        Intent intent = new Intent(finalMContext, CourseDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("course", course);
                        intent.putExtra("rs", rs);
                        intent.putExtra("classmatesList", "[]");
                        intent.putExtra("soure", "bjkb");
                        intent.putExtra("kbtype", "bjkb");
                        ((Activity) finalMContext).startActivity(intent);
                    } else {
                        Intent intent = new Intent(finalMContext, CourseDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("course", course);
                        intent.putExtra("rs", rs);
                        intent.putExtra("classmatesList", "[]");
                        intent.putExtra("wdkb_flag", true);
                        intent.putExtra("xnxq", xnxq);
                        intent.putExtra("kbtype", "wdkb");
                        List<CourseBean> list = new ArrayList<CourseBean>();
                        list.add(course);
                        // The cast holds because list was created as an ArrayList.
                        intent.putParcelableArrayListExtra("courseList", (ArrayList<? extends Parcelable>) list);
                        intent.putExtra("zc", first_zc);
                        intent.putExtra("jc", first_jc);
                        intent.putExtra("xinq", first_xingqi);
                        intent.putExtra("rq", first_sqsrqcur);

                        intent.putExtra("kcmc",
                                course.getKcmc());
                        intent.putExtra(
                                "zhoushu",
                                course.getJcxx()
                                        + "" + "节 "
                        );
                        intent.putExtra(
                                "bjmc",
                                course.getSkbj()
                        );
                        intent.putExtra(
                                "skbj",
                                course.getSkbj()
                        );
                        intent.putExtra("xf", course.getXf());
                        intent.putExtra("rs", rs);
                        intent.putExtra("xnxqmc", Home_F.currentTermName);
                        ((Activity) finalMContext).startActivity(intent);
                    }
                }

                @Override
                public boolean validate(String s) {
                    try {
                        JSONObject json = new JSONObject(s);
                        if (json.has("resultSet")) {
                            return true;
                        } else {
                            return false;
                        }
                    } catch (Exception e) {
                        return false;
                    }
                }
            };
            webApiRequest.setCallback(callback);
            webApiRequest.loadCacheFirst(mContext, "KB_DETAIL_CLASSMATES", httpLibrary);
        }
    }

    /**
     * Shows an ongoing notification titled with the course extra and vibrates. Nothing is shown
     * when the intent has no course extra.
     */
    public void showCourseAlarm(Context context, Intent intent) {
        String alarmkc = intent.getStringExtra("course");
        NotificationManager notimanager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (alarmkc != null) {
            LogUtil3.log("alarm", "alarmkc=" + alarmkc.toString());
            Intent it = new Intent();
            it.setAction("com.skay.myapp.action");

            Notification notification = null;
            // Fixed request code 1 with FLAG_UPDATE_CURRENT, so every alarm reuses one
            // PendingIntent and replaces its extras.
            PendingIntent pend = PendingIntent.getActivity(context, 1, it, PendingIntent.FLAG_UPDATE_CURRENT);
            // From M upward the compat builder is used; JELLY_BEAN through LOLLIPOP_MR1 use the
            // platform builder. notification is assigned only on JELLY_BEAN and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    NotificationCompat.Builder notibuilder = new NotificationCompat.Builder(context);
                    notibuilder.b(alarmkc);
                    notibuilder.a(alarmkc);
                    notibuilder.a(android.R.drawable.stat_sys_download_done);
                    notibuilder.a(pend);
                    notification = notibuilder.build();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                        && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1)) {
                    notification = new Notification.Builder(context)
                            .setAutoCancel(false)
                            .setContentIntent(pend)
                            .setSmallIcon(android.R.drawable.stat_sys_download_done)
                            .setWhen(System.currentTimeMillis())
                            .setContentTitle(alarmkc)
                            .setContentText(alarmkc)
                            .build();
                }
            }

            // FLAG_ONGOING_EVENT keeps the notification from being swiped away by the user.
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Pattern in ms: wait 100, vibrate 400, pause 100, vibrate 400. A repeat index of -1
            // plays it once.
            vibrator.vibrate(new long[]{100, 400, 100, 400}, -1);   //震动
            // Notification id 0 is fixed, so each new alarm replaces the previous one.
            notimanager.notify(0, notification);

        }
    }

    private void placeholder() {
    }

    /**
     * Inner, non-static receiver; it reads and updates this fragment's views and cache directly,
     * so it must only run while those views exist.
     */
    public final class NotificationChatReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Home menu state: the "all" extra is passed unchanged to showMenu.
            if ("com.dorlalia.pn.clientt.NOTIFICATION_HOME_MENU_STATE".equals(action)) {
                LogUtil3.log(TAG, "ACTION_NOTIFICATION_HOME_MENU_STATE" + menuItems.toString());
                String str = intent.getStringExtra("all");
                showMenu(str);
            } else if ("timesetting".equals(action)) {
                // After a time setting change, today's courses are reloaded and the adapter is
                // redrawn if it has been created.
                refresh(false);
                if (Home_F.this.scheduleAdapter != null) {
                    Home_F.this.scheduleAdapter.notifyDataSetChanged();
                }
            } else if ("com.set.jkap".equals(action)) {
                // Only TEA users see the jkap footer. For everyone else the cached value is
                // cleared and the widget is told to refresh, so it drops what it showed before.
                if (UserSession.personMessage.usertype.equals("TEA")) {
                    footerLayout.setVisibility(View.VISIBLE);
                    jkapLine.setVisibility(View.VISIBLE);
                    loadJkap();
                } else {
                    footerLayout.setVisibility(View.GONE);
                    jkapLine.setVisibility(View.GONE);
                    cache.setJkap("");
                    Intent updateIntent = new Intent();
                    updateIntent.setAction("com.action.jkap.UPDATE");
                    // The explicit component limits this broadcast to WidgetJkap.
                    updateIntent.setComponent(new ComponentName(Home_F.this.context, WidgetJkap.class));
                    Home_F.this.context.sendBroadcast(updateIntent);
                }
            } else if (action.equals("stoploading")) {
                // frameLoaded is static, so this reset is seen by every Home_F instance.
                if (frameLoaded) {
                    frameLoaded = false;
                }

                frameHelper.dismissLoading();

            } else if ("com.set.change.jwzh".equals(action)) {
                loadConcernMenu();
                loadXwtp();
                if (!UserSession.personMessage.usertype.equals("NST")) {
                    jrkbLayout.setVisibility(View.VISIBLE);
                    refresh(false);
                } else {
                    jrkbLayout.setVisibility(View.GONE);
                }
                if (UserSession.personMessage.usertype.equals("STU")) {
                    headerLayout.setVisibility(View.VISIBLE);
                    ksdjsLine.setVisibility(View.VISIBLE);
                    // ksapVersion "1" selects the list loader; any other value loads the detail
                    // view.
                    if (ksapVersion.equals("1")) {
                        loadKsdjsList();
                    } else
                        loadKsdjsDetail();
                } else {
                    headerLayout.setVisibility(View.GONE);
                    ksdjsLine.setVisibility(View.GONE);
                    // Non-student accounts get the cached countdown cleared and WidgetKsdjs
                    // refreshed, the same as the jkap widget above.
                    cache.setKsdjs("");
                    Intent updateIntent = new Intent();
                    updateIntent.setAction("com.action.ksdjs.UPDATE");
                    updateIntent.setComponent(new ComponentName(Home_F.this.context, WidgetKsdjs.class));
                    Home_F.this.context.sendBroadcast(updateIntent);
                }
                loadZx();
            }
        }
    }
}
