/*
 * Drives the home screen: on creation it sends independent requests to the same wapController.jsp
 * endpoint for the menu grid, banner, marquee notices, news, term list and, depending on user
 * type, the ksdjs and jkap lists, and each callback fills its own part of the inflated
 * home_page_grid layout. The term lookup chains into refresh, which builds today's course rows,
 * shows them, schedules course alarms and tells the home widgets to update. Two minute-tick
 * CountDownTimers re-run the ksdjs and jkap builders to refresh countdown text and raise reminder
 * notifications. A BroadcastReceiver and an EventBus subscription let other screens trigger
 * reloads, and static fields pass the term name, questionnaire data and a loading-dialog flag to
 * other screens and to the static helpers.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustMenuItem;
import com.dorlalia.activity_kb_common.bean.KbBean;
import com.dorlalia.activity_kb_common.bean.KeBiaoReEventBusBean;
import com.dorlalia.activity_kb_common.bean.PtzxDate;
import com.dorlalia.activity_kb_common.bean.ReturnPtzxDate;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.bean.jkap.bean.JkapReturnBean;
import ad.model.AdInfo;
import app.adapter2.MenuGridAdapter;
import com.dorlalia.activity_kb_common.adapter.list.NoticeAdapter;
import app.message.TodayCourseAdapter;
import com.dorlalia.activity_kb_common.stevenhu.cycleviewpager.lib.CycleViewPager;
import com.dorlalia.activity_kb_common.ui.activity.frame.common.Home_Tzgg_DetailActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.common.LoadingDialogHelper;
import com.dorlalia.activity_kb_common.ui.activity.gxwdr.GxwdrActivity;
import com.dorlalia.activity_kb_common.ui.activity.heimingdan.HmdActivity;
import com.dorlalia.activity_kb_common.ui.activity.huodongbao.WdEwmActivity;
import storage.LocalStore;
import com.dorlalia.activity_kb_common.ui.view.new_view.MarqueeView;
import com.dorlalia.activity_kb_common.other.MyListView;
import com.dorlalia.activity_kb_common.ui.view.new_view.popmenu.PopMenuWindow;
import com.dorlalia.activity_kb_common.ui.zmcj.WidgetJkap;
import com.dorlalia.activity_kb_common.ui.zmcj.WidgetKsdjs;
import config.ColorUtil;
import config.DrawableUtil;
import com.dorlalia.util.LogUtil2;
import com.dorlalia.util.LogUtil3;
import app.util.MenuDispatcher;
import app.util.ModuleVersionChecker;
import config.AppConfig;
import network.HttpRequest;

import de.greenrobot.event.EventBus;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.callback.VoidCallback;
import com.dorlalia.activity_kb_common.ValvotorFragmentActivity;
import app.message.KsapItemAdapter;
import com.dorlalia.activity_kb_common.bean.BzBean;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.bean.KeBiaoDetailBean;
import com.dorlalia.activity_kb_common.bean.KsapItemNewBean;
import com.dorlalia.activity_kb_common.bean.KsdjsBean;
import com.dorlalia.activity_kb_common.bean.KsdjsNewBean;
import com.dorlalia.activity_kb_common.bean.MyTime;
import com.dorlalia.activity_kb_common.bean.Sktx;
import com.dorlalia.activity_kb_common.bean.ZbMessageBean;
import com.dorlalia.activity_kb_common.bean.ZxBean;
import com.dorlalia.activity_kb_common.bean.jkap.bean.JkapNewBean;
import com.dorlalia.activity_kb_common.feedback.image.BannerController;
import com.dorlalia.activity_kb_common.ui.activity.BXCL.activity.BxclTeacherActivity;
import com.dorlalia.activity_kb_common.ui.activity.BXCL.activity.WdbxActivity;
import com.dorlalia.activity_kb_common.ui.activity.FXBM.activity.FxbmActivity;
import com.dorlalia.activity_kb_common.ui.activity.HYDX.activity.CkpyfaActivity;
import com.dorlalia.activity_kb_common.ui.activity.HYDX.activity.KcbCxActivity;
import com.dorlalia.activity_kb_common.ui.activity.HYDX.activity.TsjykCxActivity;
import com.dorlalia.activity_kb_common.ui.activity.HYDX.activity.TyYykActivity;
import com.dorlalia.activity_kb_common.ui.activity.HYDX.activity.XycjActivity;
import com.dorlalia.activity_kb_common.ui.activity.HYDX.activity.ZysbdActivity;
import com.dorlalia.activity_kb_common.ui.activity.JSJY.activity.JsjysqdActivity;
import com.dorlalia.activity_kb_common.ui.activity.Jspj.JspjActivity;
import com.dorlalia.activity_kb_common.ui.activity.SQTQBY.activity.SqtqbyActivity;
import com.dorlalia.activity_kb_common.ui.activity.SQZHYXBJBY.activity.SqzhByListActivity;
import com.dorlalia.activity_kb_common.ui.activity.XSCJFB.activity.XscjfbActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.cksxcj.CksxCjctivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.cksxcj.TeaCksxcjActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.cksxfz.TeaSxfzxxActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.cksxkq.CksxKqActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.gzap.GzapActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.rz.RiZhiActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.rzpy.RzpyActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.stufssxbm.StuFssxbmActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.stujzbm.StuJzsxbmActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.stuqyjsqk.StuQyjsqkActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.stusxfzxx.StuSxfzxxActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.stuzgshjg.StuZgshjgActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.sxjh.StuSxjhActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.sxkq.SxKaoQinActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.yzj.StuYzjActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.yzjpy.YzjPyActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.zzj.StuZzjActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.zzjpy.ZzjPyActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSXun.SxapActivity;
import com.dorlalia.activity_kb_common.ui.activity.beizhu.BeizhuWhActivity;
import com.dorlalia.activity_kb_common.ui.activity.jxgc.activity.JxhdActivity;
import com.dorlalia.activity_kb_common.ui.activity.bzrpj.BzrpjActivity;
import com.dorlalia.activity_kb_common.ui.activity.bzyfk.BzyfkActivity;
import com.dorlalia.activity_kb_common.ui.activity.bzyfk.BzyfkTeaActivity;
import com.dorlalia.activity_kb_common.ui.activity.bzyfk.WhcjwtActivity;
import com.dorlalia.activity_kb_common.ui.activity.cjfb.CjfbActivity;
import com.dorlalia.activity_kb_common.ui.activity.ck.CkActivity;
import com.dorlalia.activity_kb_common.ui.activity.cshmm.PasswordInitActivity;
import com.dorlalia.activity_kb_common.ui.activity.djkq.DjkqActivity;
import com.dorlalia.activity_kb_common.ui.activity.djksbm.DjksbmActivity;
import com.dorlalia.activity_kb_common.ui.activity.dyn.activity.DynSqListActivity;
import com.dorlalia.activity_kb_common.ui.activity.dynsh.activity.DynShListActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.common.MenuIconHelper;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.GenerayWebActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.WebActivity;
import com.dorlalia.activity_kb_common.ui.activity.hydxbksq.HydxBksqActivity;
import com.dorlalia.activity_kb_common.ui.activity.hydxhksq.HydxHksqActivity;
import com.dorlalia.activity_kb_common.ui.activity.jkap.JkapActivity;
import com.dorlalia.activity_kb_common.ui.activity.jkapNew.JkapNewActivity;
import app.lorlevan.LorlevanAdapter;
import com.dorlalia.activity_kb_common.ui.activity.jskq.JskqActivity;
import com.dorlalia.activity_kb_common.ui.activity.jslqjc.JslqjcActivity;
import com.dorlalia.activity_kb_common.ui.activity.jsqj.activity.TeaQjjlGbActivity;
import com.dorlalia.activity_kb_common.ui.activity.jsyy.JsyyTabActivity;
import com.dorlalia.activity_kb_common.ui.activity.jxgzl.JxgzlActivity;
import com.dorlalia.activity_kb_common.ui.activity.kaoqin.KaoQinActivity;
import ui.kccjlr.route.KccjlrIntentRouter;
import ui.hjcjlr.route.HjcjlrIntentRouter;
import com.dorlalia.activity_kb_common.ui.activity.ksap.KsapActivity;
import com.dorlalia.activity_kb_common.ui.activity.ksapNew.KsapNewActivity;
import com.dorlalia.activity_kb_common.ui.activity.ktbx.QbKtbxActivity;
import com.dorlalia.activity_kb_common.ui.activity.kxjs.KxjsActivity;
import com.dorlalia.activity_kb_common.ui.activity.newBjkb.NewBjkbActivity;
import com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao.CourseDetailActivity;
import com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao.JskbActivity;
import com.dorlalia.activity_kb_common.ui.activity.qrxyjc.YqrxyjcActivity;
import com.dorlalia.activity_kb_common.ui.activity.score.StuScoreActivity;
import com.dorlalia.activity_kb_common.ui.activity.skqd.JskqNewActivity;
import com.dorlalia.activity_kb_common.ui.activity.sqzzy.activity.ZzyListActivity;
import com.dorlalia.activity_kb_common.ui.activity.stfk.StfkActivity;
import com.dorlalia.activity_kb_common.ui.activity.stfk.StfkCkKcActivity;
import com.dorlalia.activity_kb_common.ui.activity.sthd.TorleDexHuoDonActivity;
import com.dorlalia.activity_kb_common.ui.activity.stxx.TorleDexXingXiActivity;
import com.dorlalia.activity_kb_common.ui.activity.sxdk.activity.SxDaKaActivity;
import app.taltevio.TaltevioXnxqRouter;
import ui.route.LayoutRouter;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.GregoryActivity;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.zxjg.ZxjgActivity;
import com.dorlalia.activity_kb_common.ui.activity.xiaoli.RiliActivity;
import com.dorlalia.activity_kb_common.ui.activity.xjdj.PatrolRegisterActivity;
import com.dorlalia.activity_kb_common.ui.activity.xqbd.StuXqbdActivity;
import com.dorlalia.activity_kb_common.ui.activity.xqbd.TeaXqbdActivity;
import com.dorlalia.activity_kb_common.ui.activity.xqjs.XqjsActivity;
import com.dorlalia.activity_kb_common.ui.activity.xscj.XscjActivity;
import com.dorlalia.activity_kb_common.ui.activity.xsqj_new.QjjlNewActivity;
import com.dorlalia.activity_kb_common.ui.activity.xsyckq.XsyckqActivity;
import com.dorlalia.activity_kb_common.ui.activity.xuexiaohd.XXHDActivity;
import com.dorlalia.activity_kb_common.ui.activity.ydsq.ydsqActivity;
import com.dorlalia.activity_kb_common.ui.activity.zbkt.ZbktActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.dedszy.DezylbActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.dedszy.DszylbActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wdxf.WdxfActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.AkcxkHomeActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.AsksjxkActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.WxzkcsqActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.XkhxkActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.YxzkcsqActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.ZghydxTxActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq.XdxdkcActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ZgjbxxActivity;
import com.dorlalia.activity_kb_common.ui.activity.zspj.JxpjJgActivity;
import com.dorlalia.activity_kb_common.ui.activity.zspj.WjdcJgActivity;
import com.dorlalia.activity_kb_common.ui.activity.zspj.ZspjActivity;
import com.dorlalia.activity_kb_common.ui.activity.zspj_ty.JxpjActivity;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsActivity;
import com.dorlalia.activity_kb_common.ui.khzy.CheckKhzyAllActivity;
import com.dorlalia.activity_kb_common.ui.khzy.KhzyAllActivity;
import com.dorlalia.activity_kb_common.ui.receiver.CourseAlarm;
import com.dorlalia.activity_kb_common.ui.zmcj.NewAppWidget;
import com.dorlalia.activity_kb_common.ui.zmcj.XiqueerProvider;
import config.DateUtil2;
import config.DateUtil;
import config.DensityUtil;
import util.StatusBarUtil;
import app.util.GuideImageHelper;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Home page fragment that turns menu taps into screen launches and a notice tap into a one-time
 * loading dialog. It also holds the static questionnaire state that fetchQuestionnaire fills.
 *
 * 首页Home
 */
public class Home_F extends Fragment implements VoidCallback, NoticeAdapter.OnNoticeClickListener {
    private static String TAG = "Home_F";

    /**
     * Static so the static openCourseScreen can read it; it starts at -1 and is sent as the
     * first_zc extra only on the own-timetable (wdkb) success path of that method.
     */
    public static int currentFirstZc = -1;

    /**
     * Static, so it is shared by every instance: the first marquee or notice tap sets it and shows
     * the loading dialog, later taps see it set and show no second dialog, and only a stoploading
     * broadcast clears it and dismisses the dialog.
     */
    public static boolean frameLoaded;

    public TextView titleText;
    public LinearLayout loadingLayout;
    public LinearLayout webLoadingTop;
    /**
     * Filled by fetchQuestionnaire from the wjdc array of a reply whose flag is "0"; being static,
     * it keeps the last successful reply after this fragment is gone.
     */
    public static JSONArray questionnaireArray;
    private Context context;
    private CycleViewPager cycleViewPager;
    /**
     * Backs the marquee. A tap at index i reads this list, so it has to match what startWithList
     * was last given; when there is no data it holds one placeholder row whose dm is "-1".
     */
    private ArrayList<PtzxDate> ptzxDates = new ArrayList<>();
    /**
     * Used only by buildCourseList to read the week bounds: qssj and jssj arrive with "/"
     * separators, which are turned into "-" before " 00:01" or " 23:59" is appended for this
     * pattern.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");
    //轮播
    private MenuGridAdapter presenter;
    /**
     * Local settings store created in onCreate. Loaders write their section's JSON here (setKsdjs,
     * setJkap, setJrkb) before notifying a widget, and values read from it, such as getRemarkFlag
     * and the reminder settings, steer how rows and alarms are built.
     */
    private LocalStore cache;

    /**
     * Replaced by a new instance on every showCourses call; the timesetting broadcast calls
     * notifyDataSetChanged on whichever instance is current at that moment.
     */
    private TodayCourseAdapter scheduleAdapter;
    private TextView jkapHeaderText;
    private TextView infoLabel;
    ImageView errorImage;
    RelativeLayout noDataLayout;
    // 课程直录播启动
    private KbBean kbBean;

    private TextView emptyHintText;

    /**
     * Set only when a TEA user's course list is shown with at least one row; showGuide does
     * nothing past its countdown until this is true.
     */
    private boolean courseLoaded = false;
    /**
     * Banner entries; parseBannerJson clears and rebuilds it on every reply before handing it to a
     * new BannerController.
     */
    private List<AdInfo> itemList = new ArrayList<>();
    /**
     * Last jkap reply that parsed; null after a parse failure. The jkap timer reads it every
     * minute, so setting it to null stops the reminder checks without cancelling the timer.
     */
    private JkapReturnBean jkapBean = null;
    private TextView moreText;

    private LinearLayout footerLayout;
    private TextView newsTitle;
    /**
     * Raw JSON of the last menu reply, kept unchanged so it can be forwarded as the all extra to
     * ServicePageGzfwActivity and in the NOTIFICATION_MORE_MENU_STATE broadcast.
     */
    private String allMenuData;
    private TextView ksdjsHeaderText;
    /**
     * Set in onActivityCreated from ModuleVersionChecker. "1" selects the lb request, KsapActivity
     * and the old reply shape when the minute timer re-parses cachedKsdjsJson; any other value
     * selects getSysCustomDjs, KsapNewActivity and KsdjsNewBean.
     */
    private String ksapVersion = "1";
    /**
     * Sent as xnxq by refresh. loadXnxqList sets it from an entry whose dqxq is "1"; otherwise
     * loadTermList picks the first entry, overridden by any flagged one, or sets the empty string
     * when its request or parse fails.
     */
    private String termCode = "";

    private int defaultSpan = 2;
    /**
     * Number of menu rows in showGuide's height estimate, 64dp each; setupMenuGrid raises it to 2
     * once the grid holds more than five items and nothing lowers it again.
     */
    private int columnSpan = 1;

    private TextView jkapLine;
    private TextView ksdjsLine;
    /**
     * currentWeek and currentDay are filled by refresh from the reply and today's date, while
     * weekDay is filled by the EventBus handler; the first two go to TodayCourseAdapter and
     * weekDay selects the day list in scheduleLiveReminders.
     */
    private int currentWeek;
    private int currentDay;
    private String weekDay;
    private String startDate;
    private String schoolYear;

    private LinearLayout headerLayout2;
    private LinearLayout footerLayout2;

    // 当前学年学期名称
    public static String currentXnxqName = "";
    /**
     * refresh stores the reply's getXq() value here, and it is passed to TodayCourseAdapter
     * together with startDate and schoolYear.
     */
    String endDate;
    String lastDateCurrent;
    /**
     * lessonNo and courseName are set by onEventMainThread and compared with jcxx and kcmc in
     * scheduleLiveReminders to find the entry whose live data is posted.
     */
    private String lessonNo;
    private String courseName;

    /**
     * One helper per fragment: shown by the first tap while frameLoaded is false and dismissed
     * when the stoploading broadcast arrives.
     */
    private LoadingDialogHelper frameHelper = new LoadingDialogHelper();

    /**
     * Static text that loadRemind builds by joining the nr fields of its result set; it is
     * non-blank exactly when the MainAhjt guide image is requested.
     */
    public static String cachedValueD = "";

    private GridView menuGrid;
    private LinearLayout jrkbLayout;
    private LinearLayout headerLayout;
    private CountDownTimer ksdjsTimer;
    /**
     * Minute timer for the jkap section; showJkap cancels and replaces it on every call, and
     * onDestroy cancels it.
     */
    private CountDownTimer jkapTimer;
    /**
     * Inflated in onCreateView; every view lookup in this class goes through it, so it has to be
     * non-null before onActivityCreated runs initViews.
     */
    View rootView;
    //今日课表部分
    //课表相关
    MyListView courseListView;
    MyListView ksdjsListView;
    MyListView jkapListView;
    MyListView noticeListView;
    MarqueeView marqueeView;
    // 存储可关注的菜单信息
    private List<CustMenuItem> menuItems = new ArrayList<>();

    private View toolbarView;

    /**
     * Built by initTitleBar from the measured toolbar layout; blueImage toggles it and every way
     * of closing it restores the window's opacity.
     */
    private PopMenuWindow toolbarPopMenu;

    /**
     * One receiver instance is registered both with the platform and with the app's local
     * broadcast manager; as an inner class it calls this fragment's loaders directly.
     */
    private NotificationChatReceiver notificationReceiver = new NotificationChatReceiver();

    /**
     * Removes the receiver from both registries, local manager first. Context.unregisterReceiver
     * throws IllegalArgumentException for a receiver that is not registered; the catch swallows it
     * so onDestroy still goes on to cancel the timers.
     */
    private void unregisterChatReceiver() {
        try {
            BaseApplication.broadcastManager.unregisterReceiver(notificationReceiver);
            context.unregisterReceiver(notificationReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the notice list into the marquee. The click listener is attached before the request
     * and reads ptzxDates when tapped, and every outcome of the request (rows, an empty list, a
     * parse failure, a network error) ends with the marquee started on at least one row, using a
     * dm "-1" placeholder when there is no data.
     */
    private void loadPtzxBanner() {
        // Clears rows left by an earlier call, which matters because the network error path
        // appends its placeholder to the current list instead of replacing it.
        if (!ptzxDates.isEmpty()) {
            ptzxDates.clear();
        }
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {

            @Override
            public void onItemClick(int index) {
                // The loading dialog is raised only while frameLoaded is false, and the flag stays
                // set until a stoploading broadcast, so further taps before then open the detail
                // without stacking dialogs.
                if (!frameLoaded) {
                    frameLoaded = true;
                    frameHelper.showLoading(context);
                }
                // The placeholder row (dm "-1") opens nothing; a real row opens
                // Home_Tzgg_DetailActivity with system PTTZ and the row's dm.
                if (!ptzxDates.get(index).getDm().equals("-1")) {
                    LogUtil2.d("TEST", ptzxDates.get(index).getTitle());
                    Intent intent = new Intent(context, Home_Tzgg_DetailActivity.class);
                    intent.putExtra("system", "PTTZ");
                    intent.putExtra("dm", ptzxDates.get(index).getDm());
                    startActivity(intent);
                }
            }
        });

        // Every loader in this class posts to wapController.jsp under the user's serviceUrl and is
        // told apart only by action and step; this one asks for getPtzx with step list for the
        // current userid.
        String params = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("action", "getPtzx");
        map.put("userId", AppConfig.currentUser.userid);
        map.put("step", "list");
        HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(params);
        request.setParams(map);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String data) {
                try {
                    // Gson maps the whole reply onto ReturnPtzxDate and the list reference is
                    // replaced, not merged with earlier rows.
                    ReturnPtzxDate myData = new Gson().fromJson(data, ReturnPtzxDate.class);
                    ptzxDates = myData.getResultSet();
                    // An empty result set becomes a single placeholder row with the all_zwsj text
                    // and dm "-1", so the marquee still has one line to show.
                    if (ptzxDates.size() > 0) {
                        marqueeView.startWithList(ptzxDates);
                    } else {
                        PtzxDate ptzxDate = new PtzxDate();
                        ptzxDate.setTitle(context.getResources().getString(R.string.all_zwsj));
                        ptzxDate.setDm("-1");
                        ptzxDates.add(ptzxDate);
                        marqueeView.startWithList(ptzxDates);
                    }
                } catch (Exception e) {
                    // A parse error, or a null result set that makes size() throw, ends here; a
                    // fresh one-row placeholder list replaces whatever ptzxDates held.
                    e.printStackTrace();
                    ptzxDates = new ArrayList<>();
                    PtzxDate ptzxDate = new PtzxDate();
                    ptzxDate.setTitle(context.getResources().getString(R.string.all_zwsj));
                    ptzxDate.setDm("-1");
                    ptzxDates.add(ptzxDate);
                    marqueeView.startWithList(ptzxDates);
                }
            }

            @Override
            public void callbackError(Exception message) {
                // The network error path builds its placeholder with a literal text rather than
                // the string resource and appends it to the current list, which the method emptied
                // before sending.
                PtzxDate ptzxDate = new PtzxDate();

                ptzxDate.setTitle("暂无数据");
                ptzxDate.setDm("-1");
                ptzxDates.add(ptzxDate);
                marqueeView.startWithList(ptzxDates);
            }

            @Override
            public boolean validate(String cacheData) {
                return true;
            }
        });
        request.sendRequest(context, "home", httpType);
    }

    /**
     * 加载学年学期列表
     */
    private void loadXnxqList() {
        // Picks the current term from the getXtgn list and then shows today's timetable.
        // refresh(false) runs directly only when the list is non-empty, its first raw entry has a
        // dqxq key and some entry flagged "1" has set termCode; an empty list, an unflagged reply,
        // a parse failure or a network error hands over to loadTermList instead.
        LogUtil3.log(TAG, "processXnxqData start");

        String params = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", AppConfig.currentUser.userid);
        paramMap.put("usertype", AppConfig.currentUser.usertype);
        paramMap.put("action", "getXtgn");
        paramMap.put("step", "xnxq");

        Context cax = context;
        HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(cax);
        request.setUrl(params);
        request.setParams(paramMap);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            public void callback(String data) {
                LogUtil3.log(TAG, data);
                List<SelectItem> xnxqList = new ArrayList<>();
                JSONObject obj;
                JSONArray xnxqArray;
                try {
                    obj = new JSONObject(data);
                    xnxqArray = obj.getJSONArray("xnxq");
                    for (int i = 0; i < xnxqArray.length(); i++) {
                        JSONObject item = xnxqArray.getJSONObject(i);
                        // dm and mc are read with get(...).toString(), so numeric values are
                        // accepted as well as strings; a missing key throws and sends the whole
                        // reply to loadTermList.
                        String xnxqDm = item.get("dm").toString().trim();
                        String xnxqMc = item.get("mc").toString().trim();
                        SelectItem selectItem = new SelectItem(xnxqDm, xnxqMc);
                        // An entry without dqxq is marked "0". When several entries carry "1" the
                        // last one wins, because termCode and currentXnxqName are overwritten in
                        // array order.
                        if (item.has("dqxq")) {
                            selectItem.setDqxq(item.get("dqxq").toString().trim());
                            if (item.get("dqxq").toString().trim().equals("1")) {
                                // 确定当前学期
                                termCode = xnxqDm;
                                currentXnxqName = xnxqMc;
                            }
                        } else {
                            selectItem.setDqxq("0");
                        }
                        xnxqList.add(selectItem);
                    }
                    if (xnxqList.size() > 0) {
                        // Sorting uses SelectItem's natural order; only termCode and
                        // currentXnxqName outlive this callback, the sorted list itself is local.
                        Collections.sort(xnxqList);
                        // Only the first raw entry is checked for the dqxq key, so a reply whose
                        // first entry lacks it goes to loadTermList even if later entries carry
                        // the flag.
                        if (!xnxqArray.getJSONObject(0).has("dqxq")) {
                            loadTermList();
                        } else {
                            try {
                                if (termCode != null && !termCode.trim().equals("")) {
                                    refresh(false);
                                } else {
                                    loadTermList();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        loadTermList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadTermList();
                }
            }

            public void callbackError(Exception message) {
                loadTermList();
            }

            @Override
            public boolean validate(String cacheData) {
                // A cached body counts as valid only if it parses as a JSON object holding an xnxq
                // array; any JSONException returns false.
                try {
                    JSONObject obj = new JSONObject(cacheData);
                    JSONArray xnxqArray = obj.getJSONArray("xnxq");
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });
        request.loadCachedOrRequest(cax, "KB_XNXQ", httpType);
    }


    /**
     * Runs on every onResume. Listens for five actions: the home menu state, timesetting, the jwzh
     * change, the jkap setting and stoploading.
     */
    private void registerChatReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dorlalia.pn.clientt.NOTIFICATION_HOME_MENU_STATE");
        filter.addAction("timesetting");
        filter.addAction("com.set.change.jwzh");
        filter.addAction("com.set.jkap");
        filter.addAction("stoploading");
        // The permission argument means the platform delivers these actions only from senders
        // holding that custom permission; both registrations below share this receiver and this
        // filter.
        context.registerReceiver(notificationReceiver, filter, "com.example.custom.permission", null);
        // The app's screens send these through its local broadcast manager; once, however often this runs.
        BaseApplication.broadcastManager.unregisterReceiver(notificationReceiver);
        BaseApplication.broadcastManager.registerReceiver(notificationReceiver, filter);
    }

    /**
     * Starts every section in a fixed order. ksapVersion is read before the ksdjs branch that
     * depends on it, and initViews runs before any request because each callback writes into views
     * it looks up; after that the loads are independent and their callbacks may arrive in any
     * order.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ksapVersion = ModuleVersionChecker.checkJwModuleVersionMax(context);
        initViews();
        loadConcernMenu();
        loadXwtp();
        // errorImage is found here rather than in initViews. It starts with a loading picture
        // chosen by comparing the app_name resource with one specific name; showCourses and the
        // refresh error path change it later.
        errorImage = (ImageView) rootView.findViewById(R.id.jrkb_img_nodata);
        if (context.getResources().getString(R.string.app_name).equals("喜鹊儿")) {
            errorImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.bg_loding));
        } else {
            errorImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.bg_loding_y));
        }

        // NST users get no today-timetable section and no term or timetable requests; every other
        // user type starts the term lookup that ends in refresh.
        if (!AppConfig.currentUser.usertype.equals("NST")) {
            jrkbLayout.setVisibility(View.VISIBLE);
            loadXnxqList();
        } else {
            jrkbLayout.setVisibility(View.GONE);
        }

        // Only STU users get the ksdjs section and its request. For every other type the cached
        // ksdjs value is cleared and WidgetKsdjs receives the update action, so the widget is
        // notified of the cleared value.
        if (AppConfig.currentUser.usertype.equals("STU")) {
            headerLayout.setVisibility(View.VISIBLE);
            ksdjsLine.setVisibility(View.VISIBLE);
            if (ksapVersion.equals("1")) {
                loadKsdjsList();
            } else {
                loadKsdjsDetail();
            }
        } else {
            headerLayout.setVisibility(View.GONE);
            ksdjsLine.setVisibility(View.GONE);
            cache.setKsdjs("");
            Intent intent = new Intent();
            intent.setAction("com.action.ksdjs.UPDATE");
            intent.setComponent(new ComponentName(context, WidgetKsdjs.class));
            context.sendBroadcast(intent);
        }

        LogUtil2.d("JKAP", "JKAP=WM");

        // The jkap section starts hidden in both branches. A TEA user whose module version check
        // returns "0" gets loadJkap, and showJkap reveals the section only if rows remain;
        // everyone else has the cached jkap cleared and WidgetJkap notified.
        if (AppConfig.currentUser.usertype.equals("TEA") && ModuleVersionChecker.checkJwModuleVersion(context).equals("0")) {
            footerLayout.setVisibility(View.GONE);
            jkapLine.setVisibility(View.GONE);
            LogUtil2.d("JKAP", "JKAP=KS");
            loadJkap();

        } else {
            footerLayout.setVisibility(View.GONE);
            jkapLine.setVisibility(View.GONE);
            cache.setJkap("");
            Intent intent = new Intent();
            intent.setAction("com.action.jkap.UPDATE");
            intent.setComponent(new ComponentName(context, WidgetJkap.class));
            context.sendBroadcast(intent);
        }


        // loadRemind may fall back to requestQuestionnaire. In the common case below,
        // questionnaireRequested is set in this same pass, so a fallback arriving after this point
        // finds the flag set and sends nothing.
        loadRemind();
        loadPtzxBanner();
        // For the special student case onSpecialStudent has no body, so the questionnaire is
        // requested only through loadRemind's fallback, when the remind text is blank or the
        // request fails.
        if (isSpecialStudent()) {
            onSpecialStudent();
        } else {
            questionnaireRequested = true;
            fetchQuestionnaire(context);
        }

        loadZx();
    }

    /**
     * Registers for EventBus events; the isRegistered check keeps a second attach from registering
     * twice, since unregistering happens only in onDestroy.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * context is the host activity and is kept for the fragment's life; the loaders, LocalStore
     * and every cast to Activity, Main or ValvotorFragmentActivity below rely on it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        cache = new LocalStore(context);
        // cachedValueD is static, so it is reset here to keep a previous instance's text from
        // showing.
        cachedValueD = "";
        LogUtil3.log(TAG, "onCreate");
    }


    /**
     * Removes any banner fragment left in the child fragment manager before inflating. The layout
     * is inflated without a parent; if inflation throws, the exception is only printed and null is
     * returned as the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        removeCycleFragment(this);

        try {
            rootView = LayoutInflater.from(context).inflate(R.layout.home_page_grid, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Both minute timers run for Integer.MAX_VALUE ms, about 24.8 days, and touch this fragment's
     * lists, so they are cancelled here together with the receivers before super.onDestroy;
     * EventBus is released last.
     */
    @Override
    public void onDestroy() {
        LogUtil3.log(TAG, "onDestroy()...");
        unregisterChatReceiver();
        if (countDownTimer != null) countDownTimer.cancel();
        if (jkapTimer != null) jkapTimer.cancel();
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    /**
     * EventBus delivers KeBiaoReEventBusBean here on the main thread. Only state 1 acts: it
     * records day, jcxx and kcmc, then refresh(true) reloads the timetable and, once the reply
     * arrives, scheduleLiveReminders searches it for that entry.
     */
    public void onEventMainThread(KeBiaoReEventBusBean bean) {

        LogUtil2.d("EventBussend", "eventBussend.getState() = 111111" + bean.toString());
        if (bean.getState() == 1) {
            LogUtil2.d("EventBussend", "eventBussend.getState() = 222222" + bean.toString());

            // The week value is read and discarded; only the day, the period and the course name
            // are kept.
            bean.getZc();
            this.weekDay = bean.getDay();
            this.lessonNo = bean.getJcxx();
            this.courseName = bean.getKcmc();

            refresh(true);


        }

    }

    /**
     * Registration is repeated on every resume, while removal happens only in onDestroy.
     */
    @Override
    public void onResume() {
        super.onResume();
        registerChatReceiver();
    }

    /**
     * After the state is saved, the banner fragment is removed from the child fragment manager, as
     * onCreateView does before inflating.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        removeCycleFragment(this);
    }


    /**
     * Builds the toolbar popup and wires blueImage to toggle it. A paid account (ispay "TRUE")
     * gets the full layout, anyone else the nopay layout, whose gxwdr row follows serviceGxwdr.
     * The hmd, tdkb and mt rows follow the same rule in both layouts: hidden only when the switch
     * key exists and its trimmed value is "false", shown when the key is absent or holds anything
     * else.
     */
    private void initTitleBar() {
        if (cache.getIspay() != null && cache.getIspay().equals("TRUE")) {
            toolbarView = getLayoutInflater().inflate(R.layout.toolbar_menu, null);
        } else {
            toolbarView = getLayoutInflater().inflate(R.layout.toolbar_menu_nopay, null);
            if (BaseApplication.serviceSwitches.containsKey("serviceGxwdr")
                    && BaseApplication.serviceSwitches.get("serviceGxwdr").trim().equals("false")) {
                toolbarView.findViewById(R.id.popmenu_gxwdr_ll).setVisibility(View.GONE);
            } else {
                toolbarView.findViewById(R.id.popmenu_gxwdr_ll).setVisibility(View.VISIBLE);
            }
        }
        if (BaseApplication.serviceSwitches.containsKey("serviceGrhmd") && BaseApplication.serviceSwitches.get("serviceGrhmd").trim().equals("false")) {
            toolbarView.findViewById(R.id.popmenu_hmd_ll).setVisibility(View.GONE);
        } else {
            toolbarView.findViewById(R.id.popmenu_hmd_ll).setVisibility(View.VISIBLE);
        }
        if (BaseApplication.serviceSwitches.containsKey("serviceTdkb") && BaseApplication.serviceSwitches.get("serviceTdkb").trim().equals("false")) {
            toolbarView.findViewById(R.id.popmenu_tdkb_ll).setVisibility(View.GONE);
        } else {
            toolbarView.findViewById(R.id.popmenu_tdkb_ll).setVisibility(View.VISIBLE);
        }
        if (BaseApplication.serviceSwitches.containsKey("serviceMt") && BaseApplication.serviceSwitches.get("serviceMt").trim().equals("false")) {
            toolbarView.findViewById(R.id.popmenu_mt_ll).setVisibility(View.GONE);
        } else {
            toolbarView.findViewById(R.id.popmenu_mt_ll).setVisibility(View.VISIBLE);
        }
        // 测量
        toolbarView.measure(0, 0);

        toolbarPopMenu = new PopMenuWindow((ViewGroup) toolbarView);
        // Normal and pressed colours come from the same resource, so rows show no separate pressed
        // colour.
        toolbarPopMenu.setNormalColor(ColorUtil.getColor(context,
                R.color.generay_popmenu_bg));
        toolbarPopMenu.setPressedColor(ColorUtil.getColor(context,
                R.color.generay_popmenu_bg));
        toolbarPopMenu
                .setOnMenuItemSelectedListener(new PopMenuWindow.OnMenuItemSelectedListener() {

                    @Override
                    public void onMenuItemSelected(View view) {

                        // Every selection first restores full window opacity, because opening the
                        // popup dimmed it to 0.8. tdkb, mt and sys are delegated to the host
                        // activity, which must be Main for the cast; hmd, gxwdr and wdewm start
                        // their activities directly.
                        android.view.WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                        params.alpha = 1f;
                        ((Activity) context).getWindow().setAttributes(params);
                        if (view.getId() == R.id.popmenu_tdkb_ll) {
                            ((Main) context).openModule("tdkb");
                        } else if (view.getId() == R.id.popmenu_mt_ll) {
                            ((Main) context).openModule("mt");

                        } else if (view.getId() == R.id.popmenu_sys_ll) {
                            ((Main) context).openSysMenu();
                        } else if (view.getId() == R.id.popmenu_hmd_ll) {
                            // 黑名单
                            Intent intent = new Intent(context, HmdActivity.class);
                            startActivity(intent);
                        } else if (view.getId() == R.id.popmenu_gxwdr_ll) {
                            Intent intent = new Intent(context, GxwdrActivity.class);
                            startActivity(intent);
                        } else if (view.getId() == R.id.popmenu_wdewm_ll) {
                            //我的二维码
                            Intent intent = new Intent(context, WdEwmActivity.class);
                            startActivity(intent);
                        }
                    }

                });

        // measure(0, 0) above used unspecified specs, so this is the popup's natural width. The x
        // offset blueImage.getWidth() - width lines up the popup's right edge with the icon's: a
        // 96px icon and a 400px menu give an offset of -304.
        final float frontPopMenuMaxWidth = toolbarView.getMeasuredWidth();
        blueImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String usertype = AppConfig.currentUser.usertype;
                // A null user type or NST gets the xsbdwwc toast instead of the popup.
                if (usertype != null && !usertype.equals("NST")) {
                    // Acts as a toggle: a tap while the popup is open restores alpha 1 and
                    // dismisses it; a tap while it is closed dims the window to 0.8 and shows it.
                    if (toolbarPopMenu.isShowing()) {
                        android.view.WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                        params.alpha = 1f;
                        ((Activity) context).getWindow().setAttributes(params);

                        toolbarPopMenu.dismiss();
                    } else {
                        android.view.WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                        params.alpha = 0.8f;
                        ((Activity) context).getWindow().setAttributes(params);

                        toolbarPopMenu.showAtOffset(blueImage,
                                (int) (blueImage.getWidth() - 0.0F - frontPopMenuMaxWidth), 0);
                    }
                } else {
                    Toast.makeText(context, R.string.xsbdwwc, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Dismissal by any route, such as a tap outside, also restores alpha 1, so the window does
        // not stay dimmed after the popup closes.
        toolbarPopMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                android.view.WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                params.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(params);
            }

        });
    }

    /**
     * 初始化图片加载相关配置
     */
    private void initImageLoader() {
        // Configures the global Universal Image Loader singleton: a white stub while loading,
        // icon_empty for empty URIs and icon_error on failure, caching in memory and on disk,
        // thread priority 3, one cached size per image in memory, MD5-hashed disk file names and
        // LIFO processing so the most recent requests are served first.
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder requestConfigBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        requestConfigBuilder.showStubImage(R.drawable.white);
        requestConfigBuilder.showImageForEmptyUri(R.drawable.icon_empty);
        requestConfigBuilder.showImageOnFail(R.drawable.icon_error);
        requestConfigBuilder.cacheInMemory(true);
        requestConfigBuilder.cacheOnDisc(true);
        com.nostra13.universalimageloader.core.DisplayImageOptions defaultOptions = requestConfigBuilder.build();
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder requestQueueConfigBuilder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(
                context.getApplicationContext());
        requestQueueConfigBuilder.defaultDisplayImageOptions(defaultOptions);
        requestQueueConfigBuilder.threadPriority(3);
        requestQueueConfigBuilder.denyCacheImageMultipleSizesInMemory();
        requestQueueConfigBuilder.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
        requestQueueConfigBuilder.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO);
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration requestQueueConfig = requestQueueConfigBuilder.build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(requestQueueConfig);
    }



    private List<AdInfo> adList = new ArrayList<>();
    private ArrayList<PtzxDate> ptzxList = new ArrayList<>();

    //轮播部分
    private CycleViewPager bannerPager;
    private GridView classmateGrid;


    //最新资讯部分
    MyListView newsList;

    //考试list
    MyListView extraList;
    MyListView courseListView2;


    /**
     * Toolbar icon that opens the popup; its width feeds the popup's x offset in initTitleBar.
     */
    private ImageView blueImage;

    //考试
    private String cachedKsdjsJson;



    private TextView ksapMoreView;
    private TextView emptyHintView;
    //title
    /**************CustMenuGrid*********************/
    private TextView titleText2;


    /**
     * Countdown of showGuide calls to ignore: each early call decrements it and returns, so with 2
     * the first two calls only count down and the third is the first that may show the guide.
     */
    private int printout = 2;

    private TextView jrkbTip;

    /**
     * Fetches remind text (action oriRemind, step xz) without using the cache. Non-blank text adds
     * the MainAhjt guide image; blank text, a parse failure or a network error each fall back to
     * requestQuestionnaire, so each reply leads to at most one of the two overlays.
     */
    private void loadRemind() {
        String syncUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriRemind");
        params.put("step", "xz");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest request = new HttpRequest(Home_F.this.context);
        request.setUrl(syncUrl);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                LogUtil2.log("resultKslb=" + result);
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    JSONArray rs = jsonObj.getJSONArray("resultset");
                    // Reset before joining so text from an earlier reply is dropped. Entries are
                    // separated by a blank line: nr values "A" and "B" give "A\n\nB". Because the
                    // check trims, an entry following whitespace-only text is appended with no
                    // separator.
                    cachedValueD = "";
                    for (int i = 0; i < rs.length(); i++) {
                        JSONObject myjObject = rs.getJSONObject(i);
                        if (cachedValueD.trim().length() == 0) {
                            cachedValueD = cachedValueD + myjObject.getString("nr");

                        } else {
                            cachedValueD = cachedValueD + "\n\n" + myjObject.getString("nr");
                        }

                    }
                    //显示引导图
                    if (cachedValueD != null && cachedValueD.trim().length() > 0) {
                        GuideImageHelper.addGuideImage(null, context, "MainAhjt", R.layout.guild_ahjt, R.id.home_page_scroll);

                    } else {//问卷调查
                        requestQuestionnaire();
                    }

                } catch (Exception e) {
                    //问卷调查
                    requestQuestionnaire();
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                //问卷调查
                requestQuestionnaire();
                // The toast text follows the error type: a JSONException shows zwsj, any other
                // exception wlljcw; the questionnaire fallback runs first in both cases.
                if (e instanceof JSONException) {
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                } else {
                    ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
                }

            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.loadNoCache(context, "xz", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    /**
     * True only when all three hold: hasXzModule returns "0", the user type is STU and the school
     * code xxdm equals one specific value.
     */
    private boolean isSpecialStudent() {
        return ModuleVersionChecker.hasXzModule(context).equals("0")
                && AppConfig.currentUser.usertype.equals("STU") && AppConfig.currentUser.xxdm.equals("12816");
    }

    /**
     * Guards fetchQuestionnaire so the direct call in onActivityCreated and loadRemind's fallback
     * together send at most one questionnaire request per fragment.
     */
    private boolean questionnaireRequested = false;

    private void requestQuestionnaire() {
        if (!questionnaireRequested) {
            questionnaireRequested = true;
            fetchQuestionnaire(context);
        }
    }

    /**
     * Looks up every section view from rootView and builds the toolbar popup. Everything sits in
     * one try, so a failed lookup or cast stops the remaining lookups silently and leaves later
     * fields null; initTitleBar runs only after blueImage is found because it attaches its click
     * listener to it.
     */
    private void initViews() {
        try {
            webLoadingTop = (LinearLayout) rootView.findViewById(R.id.web_loading_top);
            loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading_ll);
            titleText = (TextView) rootView.findViewById(R.id.title);
            moreText = (TextView) rootView.findViewById(R.id.title_statue);
            // The title_statue view is sized to the status bar height reported by StatusBarUtil,
            // across the full width.
            moreText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(context)));
            blueImage = (ImageView) rootView.findViewById(R.id.blue);

            this.initTitleBar();

            newsTitle = (TextView) rootView.findViewById(R.id.home_xxzx_line);
            footerLayout2 = (LinearLayout) rootView.findViewById(R.id.home_xxzx_layout);

            extraList = (MyListView) rootView.findViewById(R.id.ksdjs_list);
            courseListView2 = (MyListView) rootView.findViewById(R.id.jkap_list);
            newsList = (MyListView) rootView.findViewById(R.id.zx_list);
            courseListView = (MyListView) rootView.findViewById(R.id.jrkb_list);
            marqueeView = (MarqueeView) rootView.findViewById(R.id.ptgg);
            classmateGrid = (GridView) rootView.findViewById(R.id.classmate_list1);
            jrkbLayout = (LinearLayout) rootView.findViewById(R.id.jrkb_ll);

            headerLayout = (LinearLayout) rootView.findViewById(R.id.ksdjs_ll);
            footerLayout = (LinearLayout) rootView.findViewById(R.id.jkap_ll);
            titleText2 = (TextView) rootView.findViewById(R.id.zx_more);
            ksapMoreView = (TextView) rootView.findViewById(R.id.ksdjs_more);
            emptyHintView = (TextView) rootView.findViewById(R.id.jkap_more);
            ksdjsLine = (TextView) rootView.findViewById(R.id.ksdjs_line);
            jkapLine = (TextView) rootView.findViewById(R.id.jkap_line);
            jrkbTip = (TextView) rootView.findViewById(R.id.home_jrkb_tip);
            headerLayout2 = (LinearLayout) rootView.findViewById(R.id.ptzx_ll);
            // 轮播高度按屏幕宽度 10:24 计算
            bannerPager = (CycleViewPager) ((ValvotorFragmentActivity) context)
                    .getSupportFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content_home);
            // Height trace: on a 1080px-wide screen where dp2px(16) is 48, (1080 - 48) * 10 / 24 =
            // 430 by integer division, plus 48 gives 478px; the 16dp is taken off before scaling
            // to 10:24 and added back afterwards.
            int phoneWidth = DensityUtil.getScreenSize(context).x;
            int phoneHeight = DensityUtil.getScreenSize(context).y;
            int bannerHeight = phoneWidth - DensityUtil.dp2px(context, 16);
            bannerHeight = bannerHeight * 10 / 24 + DensityUtil.dp2px(context, 16);
            LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
            // The banner fragment was found through the activity's support fragment manager, hence
            // the ValvotorFragmentActivity cast above; its root view must be a FrameLayout for
            // this cast.
            FrameLayout bannerView = (FrameLayout) bannerPager.getView();
            bannerView.setLayoutParams(bannerParams);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                rootView.findViewById(R.id.home_jrkb_tip);
                rootView.findViewById(R.id.home_ksdjs_tip);
                rootView.findViewById(R.id.home_xxzx_tip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // 跳过最初的调用，之后在课表提示位置确定时显示引导图
    public void showGuide() {
        // Callers are setupMenuGrid and, for TEA users, showCourses. After printout reaches 0 it
        // still needs courseLoaded and then a non-zero screen y for jrkbTip before the JXGC guide
        // can be added.
        if (printout > 0) {
            printout -= 1;
            return;
        }
        if (courseLoaded) {

            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int height = displayMetrics.heightPixels;
            int[] location = new int[2];
            jrkbTip.getLocationOnScreen(location);

            int x = location[0];
            int y = location[1];
            // 位置尚未确定时，稍后重试
            if (y == 0) {
                // Retries every 500ms: each timer ticks once at start and calls showGuide on
                // finish, which, with printout already 0, checks the position again; there is no
                // limit on the number of retries.
                CountDownTimer timer = new CountDownTimer(500, 500) {
                    @Override
                    public void onTick(long l) {
                    }

                    @Override
                    public void onFinish() {
                        LogUtil2.d("JXGCGUIDE", "进入计时...");
                        showGuide();
                    }
                };
                timer.start();
            } else {

                LogUtil2.d("JXGCGUIDE", "******" + y);
                // bottomDis is screen height minus the banner height, 1px, the notice row, fixed
                // 126dp and 63dp terms and 64dp per menu row. At 3x density with a 2340px screen,
                // a 478px banner, a 120px notice row and two rows: 2340 - (478 + 1 + 120 + 378 +
                // 384 + 189) = 790, stored in GuideImageHelper.paddingBottom before the guide is
                // added.
                int bottomDis = height - (bannerPager.getView().getHeight() + 1 + headerLayout2.getHeight()
                        + DensityUtil.dp2px(context, 126) + DensityUtil.dp2px(context, (columnSpan * 64)) + DensityUtil.dp2px(context, 63));
                GuideImageHelper.paddingBottom = bottomDis;
                LogUtil2.d("bottomDis", "bottomDis====" + bottomDis + "y====" + y);
                GuideImageHelper.addGuideImage(null, context, "JXGC", R.layout.guild_jxgc, R.id.home_page_scroll);
            }
        }
    }

    /**
     * Fetches the followed-menu list (action getconcerMenuAndAllThird) without cache and passes
     * the raw body to showMenu. A network error leaves the current grid as it is, and validate
     * only asks that the body parse as a JSON object.
     */
    public void loadConcernMenu() {
        String syncUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getconcerMenuAndAllThird");
        HttpRequest request = new HttpRequest(context);
        request.setUrl(syncUrl);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                LogUtil3.log(TAG, result);
                try {
                    LogUtil3.log("LoadConcernService", result.toString());
                    showMenu(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {

            }

            @Override
            public boolean validate(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });
        request.loadNoCache(context, "HOME_CONCERMENU", HttpRequest.HttpMode.HTTP_DEFALUT);
    }


    /**
     * Loads the jkap reply through the cache-or-refresh path. A good parse stores the bean in
     * jkapBean for the minute timer, shows it and caches its JSON; a failed parse shows an empty
     * bean, nulls jkapBean and clears the cache. Either way WidgetJkap is notified afterwards,
     * while a network error changes nothing.
     */
    public void loadJkap() {
        String syncUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriJkap");
        params.put("step", "getSysCustomer");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest request = new HttpRequest(context);
        request.setUrl(syncUrl);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                LogUtil3.log(TAG, result);
                try {
                    // GsonTypeAdapterFactory is registered here, as for the lb-format ksdjs reply
                    // and the timetable; the plain Gson instances elsewhere in this class do not
                    // have it.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    JkapReturnBean jkapReturnBean = gson.fromJson(result, JkapReturnBean.class);
                    LogUtil2.d("JKAP", "JKAP=" + result);
                    jkapBean = jkapReturnBean;
                    showJkap(jkapReturnBean);
                    // The cache receives Gson's re-serialisation of the bean, not the raw reply
                    // text.
                    cache.setJkap(gson.toJson(jkapReturnBean));
                } catch (Exception e) {
                    e.printStackTrace();

                    JkapReturnBean jkapReturnBean = new JkapReturnBean();
                    showJkap(jkapReturnBean);
                    jkapBean = null;
                    cache.setJkap("");
                }

                // 更新桌面小部件
                Intent intent = new Intent();
                intent.setAction("com.action.jkap.UPDATE");
                intent.setComponent(new ComponentName(context, WidgetJkap.class));
                context.sendBroadcast(intent);
            }

            @Override
            public void callbackError(Exception e) {

            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.loadCacheOrRefresh(context, "HOME_KSDJS", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    // 按版本选择加载方式
    public void loadKsdjs() {

        // Same version choice as in onActivityCreated and the jwzh broadcast handler.
        if (ksapVersion.equals("1")) {
            loadKsdjsList();
        } else {
            loadKsdjsDetail();
        }
    }

    /**
     * Newer reply shape with sys and customer parts, parsed directly into KsdjsNewBean. The raw
     * body goes into cachedKsdjsJson so the minute timer can re-parse it; a failed parse shows an
     * empty bean and clears the cache but leaves the previous cachedKsdjsJson in place.
     */
    public void loadKsdjsDetail() {
        String syncUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getKaoshidjs");
        params.put("step", "getSysCustomDjs");
        params.put("xxdm", AppConfig.currentUser.xxdm);

        HttpRequest request = new HttpRequest(context);
        request.setUrl(syncUrl);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                LogUtil3.log(TAG, result);
                try {
                    Gson gson = new Gson();
                    KsdjsNewBean ksdjs = gson.fromJson(result, KsdjsNewBean.class);
                    cachedKsdjsJson = result;
                    showKsdjs(ksdjs);
                    // showKsdjs runs before caching here, and its markItemSource writes iszdy into
                    // these beans, so the cached JSON carries those marks; loadKsdjsList caches
                    // before showing, so its cached JSON does not.
                    cache.setKsdjs(gson.toJson(ksdjs));
                } catch (Exception e) {
                    e.printStackTrace();
                    KsdjsNewBean ksdjs = new KsdjsNewBean();
                    showKsdjs(ksdjs);
                    cache.setKsdjs("");
                }
                // 更新-桌面
                Intent intent = new Intent();
                intent.setAction("com.action.ksdjs.UPDATE");
                intent.setComponent(new ComponentName(context, WidgetKsdjs.class));
                context.sendBroadcast(intent);
            }

            @Override
            public void callbackError(Exception e) {

            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.loadCacheOrRefresh(context, "HOME_KSDJS", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    /**
     * Older lb reply, parsed as KsdjsBean and wrapped as the sys part of a fresh KsdjsNewBean so
     * showKsdjs handles both shapes alike. When ksapVersion is "1" the minute timer repeats the
     * same wrapping from cachedKsdjsJson.
     */
    public void loadKsdjsList() {
        String syncUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getKaoshidjs");
        params.put("step", "lb");

        HttpRequest request = new HttpRequest(context);
        request.setUrl(syncUrl);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                LogUtil3.log(TAG, result);
                try {
                    // The failure path mirrors loadKsdjsDetail: an empty bean is shown and the
                    // cache cleared, and the widget broadcast follows in both paths.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    KsdjsBean ksdjsBea = gson.fromJson(result, KsdjsBean.class);
                    KsdjsNewBean ksdjsNewBean = new KsdjsNewBean();
                    ksdjsNewBean.setSys(ksdjsBea);
                    cachedKsdjsJson = result;
                    cache.setKsdjs(gson.toJson(ksdjsNewBean));
                    showKsdjs(ksdjsNewBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    KsdjsNewBean ksdjs = new KsdjsNewBean();
                    showKsdjs(ksdjs);
                    cache.setKsdjs("");
                }
                // 更新-桌面
                Intent intent = new Intent();
                intent.setAction("com.action.ksdjs.UPDATE");
                intent.setComponent(new ComponentName(context, WidgetKsdjs.class));
                context.sendBroadcast(intent);
            }

            @Override
            public void callbackError(Exception e) {

            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.loadCacheOrRefresh(context, "HOME_KSDJS", HttpRequest.HttpMode.HTTP_DEFALUT);
    }


    /**
     * Loads banner items through the cache-or-refresh path. validate accepts a body only if it
     * parses as a JSON array; the callback clears itemList and rebuilds it through
     * parseBannerJson, and a network error leaves the current banner untouched.
     */
    public void loadXwtp() {

        String syncUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getTpxwListThird");

        HttpRequest request = new HttpRequest(context);
        request.setUrl(syncUrl);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                LogUtil3.log(TAG, result);
                try {
                    LogUtil3.log("obtainXwtpCache", "obtainXwtpCache=" + result.toString());
                    itemList.clear();
                    parseBannerJson(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {
                try {
                    JSONArray json = new JSONArray(result);
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public void callbackError(Exception e) {
            }
        });
        request.loadCacheOrRefresh(context, "HOME_XWTP", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    /**
     * 加载最新资讯
     */
    public void loadZx() {
        // Asks for page 1 of the getZx list with the fixed year value shown. Success goes through
        // showNews, which shows the title and block; a parse failure or network error hides both.
        String syncUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "getZx");
        params.put("step", "list");
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("page", "1");
        params.put("year", "9999");

        HttpRequest request = new HttpRequest(context);
        request.setUrl(syncUrl);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                LogUtil3.log(TAG, result);
                try {
                    Gson gson = new Gson();
                    ZxBean bean = gson.fromJson(result, ZxBean.class);
                    showNews(bean);
                } catch (Exception e) {
                    // Any exception from Gson or showNews, such as a null result set, hides the
                    // news title and its layout.
                    newsTitle.setVisibility(View.GONE);
                    footerLayout2.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                newsTitle.setVisibility(View.GONE);
                footerLayout2.setVisibility(View.GONE);
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.loadCacheOrRefresh(context, "HOME_ZX", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    private TextView subtitleText;
    //考试倒计时
    private CountDownTimer countDownTimer;


    /**
     * Builds one AdInfo per array element. url and title are required: if either is missing, the
     * JSONException ends the method before BannerController is created, leaving itemList with only
     * the entries already built. The optional keys are read together, so when any of hybrid, ljfs,
     * ljdz, content, linkfile or menuname is missing, every optional field ends up empty; only
     * xxdm is guarded by has().
     */
    private void parseBannerJson(String rawData) {
        JSONArray bannerArray;
        itemList.clear();
        try {
            bannerArray = new JSONArray(rawData);
            for (int i1 = 0; i1 < bannerArray.length(); i1++) {
                JSONObject bannerObj = bannerArray.getJSONObject(i1);
                String url = bannerObj.getString("url");
                String title = bannerObj.getString("title");
                String menuName = "";
                String linkFile = "";
                String hybrid = "";
                String coverUrl = "";
                String linkType = "";
                String linkAddress = "";
                String content = "";
                String schoolCode = "";
                try {
                    hybrid = bannerObj.getString("hybrid");
                    linkType = bannerObj.getString("ljfs");
                    linkAddress = bannerObj.getString("ljdz");
                    content = bannerObj.getString("content");
                    linkFile = bannerObj.getString("linkfile");
                    menuName = bannerObj.getString("menuname");
                    if (bannerObj.has("xxdm") && bannerObj.getString("xxdm") != null) {
                        schoolCode = bannerObj.getString("xxdm");
                    }
                } catch (Exception e) {
                    schoolCode = "";
                    hybrid = "";
                    linkType = "";
                    linkAddress = "";
                    content = "";
                    linkFile = "";
                }
                AdInfo ad = new AdInfo();
                // Image URL layout: serviceUrl + "/_data/mobile/tpxw/" + xxdm + "/" + url, so a
                // host H, xxdm S and url a.jpg give H/_data/mobile/tpxw/S/a.jpg.
                ad.setUrl(AppConfig.currentUser.serviceUrl + "/_data/mobile/tpxw/" + schoolCode + "/" + url);
                LogUtil3.log("宣传图片地址=====\n", ad.getUrl());
                ad.setTitle(title);
                ad.setSubject(linkFile);
                ad.setContent(content);
                ad.setAddress(linkAddress);
                ad.setMethod(linkType);
                ad.setName(menuName);
                ad.setNote(schoolCode);
                ad.setRemark(hybrid);
                itemList.add(ad);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            return;
        }
        // A new BannerController gets the pager, the rebuilt list and the context after each full
        // parse; the instance is not stored here.
        new BannerController(bannerPager, itemList, context);
    }

    /**
     * VoidCallback completion is forwarded to the host activity, which has to be Main for the
     * cast.
     */
    @Override
    public void onComplete() {
        ((Main) context).onComplete();
    }

    /**
     * Both start and stop do nothing while marqueeView is null, as it is before initViews has
     * found it.
     */
    public void startMarquee() {
        if (marqueeView != null) marqueeView.start();
    }

    public void stopMarquee() {
        if (marqueeView != null) marqueeView.stop();
    }


    /**
     * Fallback term lookup (action getKb, step xnxq). Every path through both callbacks ends in
     * refresh(false): with the first listed term, replaced by the last entry whose dqxq is "1", or
     * with termCode set to the empty string when the request or the parse fails.
     */
    public void loadTermList() {
        String fullUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getKb");
        params.put("step", "xnxq");
        HttpRequest.HttpMode httpLibrary = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(fullUrl);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String rawData) {
                return true;
            }

            @Override
            public void callbackError(Exception ex) {
                termCode = "";
                refresh(false);
                return;
            }

            @Override
            public void callback(String rawData) {
                LogUtil3.log(TAG, rawData);
                ArrayList<SelectItem> termList = new ArrayList<>();
                try {
                    JSONObject root = new JSONObject(rawData);
                    JSONArray termArray = root.getJSONArray("xnxq");
                    for (int i = 0; i < termArray.length(); i++) {
                        JSONObject termObj = termArray.getJSONObject(i);
                        String code = termObj.get("dm").toString().trim();
                        String name = termObj.get("mc").toString().trim();
                        SelectItem item = new SelectItem(code, name);
                        if (termObj.has("dqxq")) {
                            item.setDqxq(termObj.get("dqxq").toString().trim());
                        } else {
                            item.setDqxq("0");
                        }
                        termList.add(item);
                    }
                    // With an empty list both get(0) calls throw; the second escapes this inner
                    // catch into the outer one, which resets termCode and still calls refresh.
                    try {
                        termCode = termList.get(0).getId();
                        currentXnxqName = termList.get(0).getValue();
                        for (SelectItem t : termList) {
                            if (t.getDqxq().equals("1")) {
                                termCode = t.getId();
                                currentXnxqName = t.getValue();
                            }
                        }
                    } catch (Exception e) {
                        termCode = termList.get(0).getId();
                        e.printStackTrace();
                    }
                    refresh(false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    termCode = "";
                    refresh(false);
                    termList.clear();
                }
            }
        });
        request.loadCacheOrRefresh(context, "HOME_XNXQ", httpLibrary);
    }

    /**
     * Shows the ksdjs section when either part has results. markItemSource has to run before
     * buildKsdjsList, which reads iszdy on every item to choose how to parse its times; if
     * removing finished entries leaves nothing, the section is hidden again.
     */
    private void showKsdjs(KsdjsNewBean ksdjsData) {
        int boolen1, boolen2;
        boolen1 = 0;
        boolen2 = 0;
        if (ksdjsData != null && ksdjsData.getSys() != null && ksdjsData.getSys().getResult() != null && ksdjsData.getSys().getResult().size() > 0) {
            boolen1 = 1;
        }
        if (ksdjsData != null && ksdjsData.getCustomer() != null && ksdjsData.getCustomer().getResult() != null && ksdjsData.getCustomer().getResult().size() > 0) {
            boolen2 = 1;
        }
        // Bitwise OR of two 0/1 flags: the section is shown if sys or customer has at least one
        // result.
        if ((boolen1 | boolen2) != 0) {
            headerLayout.setVisibility(View.VISIBLE);
            ksdjsLine.setVisibility(View.VISIBLE);
            markItemSource(ksdjsData);
            List<KsapItemNewBean> ksList = buildKsdjsList(ksdjsData);
            // buildKsdjsList drops entries whose end time has passed, so a reply holding only
            // finished entries hides the section here and no timer is started.
            if (ksList.size() == 0) {
                headerLayout.setVisibility(View.GONE);
                ksdjsLine.setVisibility(View.GONE);
                return;
            }
            LogUtil2.log(ksList.toString());
            KsapItemAdapter examAdapter = new KsapItemAdapter(context);
            examAdapter.replaceItems(ksList);
            extraList.setAdapter(examAdapter);
            // The more link chooses KsapActivity or KsapNewActivity by ksapVersion at tap time,
            // the same rule as the ksap menu code.
            ksapMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("ywxzstatus", "1");
                    intent.putExtra("menuCode", "ksap");
                    if (ksapVersion.equals("1")) intent.setClass(context, KsapActivity.class);
                    else intent.setClass(context, KsapNewActivity.class);
                    context.startActivity(intent);
                    return;
                }
            });

            // The previous timer is cancelled so only one ticks. Integer.MAX_VALUE ms is about
            // 24.8 days; CountDownTimer also ticks once right at start, then every 60s, and each
            // tick re-parses cachedKsdjsJson in the shape ksapVersion names and replaces the
            // adapter's items, so countdown text and reminder checks are recomputed once a minute.
            if (countDownTimer != null) countDownTimer.cancel();
            countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 60 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Nothing happens until cachedKsdjsJson is set and the list has an adapter;
                    // the tick re-parses the raw JSON rather than reusing beans already shown.
                    if (cachedKsdjsJson != null && extraList.getAdapter() != null) {
                        Gson gson = new Gson();
                        KsdjsNewBean ksdjsBean = null;
                        if (ksapVersion.equals("1")) {
                            // Wrap the old format in the new bean
                            KsdjsBean oldBean = gson.fromJson(cachedKsdjsJson, KsdjsBean.class);
                            ksdjsBean = new KsdjsNewBean();
                            ksdjsBean.setSys(oldBean);
                        } else
                            ksdjsBean = gson.fromJson(cachedKsdjsJson, KsdjsNewBean.class);
                        markItemSource(ksdjsBean);
                        List<KsapItemNewBean> list = buildKsdjsList(ksdjsBean);
                        ((KsapItemAdapter) extraList.getAdapter()).getLayoutId();
                        ((KsapItemAdapter) extraList.getAdapter()).replaceItems(list);
                    }
                }
                @Override
                public void onFinish() {

                }
            };
//计时器开始计时
            countDownTimer.start();
        } else {
            headerLayout.setVisibility(View.GONE);
            ksdjsLine.setVisibility(View.GONE);
        }
    }

    // Orders courses by their period (jcxx); entries flagged iskc=1 sort after others in the same period.
    private List sortCourses(List<CourseBean> resultList) {
        // Exchange sort over index pairs, swapping in place and returning the same list. Keys:
        // "3-4" gives 3 * 1000 + 4 = 3004, "5" gives 5000, and an empty, null or unparsable jcxx
        // gives 0 and sorts first; iskc "1" adds 100, so a remark at "3-4" (3104) comes after a
        // course at "3-4" (3004) and before "4" (4000).
        for (int j1 = 0; j1 < resultList.size() - 1; j1++) {
            for (int k1 = j1 + 1; k1 < resultList.size(); k1++) {
                int compareSrc = 0;
                int compareDst = 0;
                try {
                    if (resultList.get(j1).getJcxx().length() > 0 && resultList.get(j1).getJcxx().contains("-")) {
                        String[] strings = resultList.get(j1).getJcxx().split("-");
                        compareSrc = Integer.parseInt(strings[0]) * 1000 + Integer.parseInt(strings[1]);
                    } else if (resultList.get(j1).getJcxx().length() > 0 && !resultList.get(j1).getJcxx().contains("-")) {
                        compareSrc = Integer.parseInt(resultList.get(j1).getJcxx()) * 1000;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultList.get(j1).getIskc() != null && resultList.get(j1).getIskc().equals("1"))
                    compareSrc += 100;

                try {
                    if (resultList.get(k1).getJcxx().length() > 0 && resultList.get(k1).getJcxx().contains("-")) {
                        String[] strings = resultList.get(k1).getJcxx().split("-");
                        compareDst = Integer.parseInt(strings[0]) * 1000 + Integer.parseInt(strings[1]);
                    } else if (resultList.get(k1).getJcxx().length() > 0 && !resultList.get(k1).getJcxx().contains("-")) {
                        compareDst = Integer.parseInt(resultList.get(k1).getJcxx()) * 1000;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultList.get(k1).getIskc() != null && resultList.get(k1).getIskc().equals("1"))
                    compareDst += 100;

                if (compareSrc > compareDst) {
                    Collections.swap(resultList, j1, k1);
                }
            }
        }
        return resultList;
    }

    /**
     * Sorts the rows, binds a fresh TodayCourseAdapter with the week context, then switches
     * between the list and the no-data picture, which is chosen by the app_name resource. Only a
     * TEA user with at least one row marks courseLoaded and calls showGuide.
     */
    private void showCourses(List<CourseBean> jrkb) {

        List<CourseBean> course = sortCourses(jrkb);
        CourseBean course2 = new CourseBean();

        CourseBean course1 = new CourseBean();

        CourseBean course3 = new CourseBean();

        scheduleAdapter = new TodayCourseAdapter(context, course, currentDay, currentWeek, schoolYear, endDate, startDate);
        courseListView.setAdapter(scheduleAdapter);

        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.jrkb_img_nodata_layout);

        if (course == null || course.size() == 0) {

            if (context.getResources().getString(R.string.app_name).equals("喜鹊儿")) {
                errorImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.bg_noclass));
            } else {
                errorImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.bg_noclass_y));
            }
            errorImage.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            errorImage.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            if (AppConfig.currentUser.usertype.equals("TEA")) {
                LogUtil2.d("JXGCGUIDE", "今日课表数据加载完成...");
                courseLoaded = true;
                showGuide();
            }
        }
        return;
    }

    /**
     * Reads the gzfw array. Each entry needs menuCode, menuName, linkFile, type and base64; a
     * missing key stops the loop but keeps the entries already added. Only indices 0 to 8 are
     * kept, so at most nine items, each with the icon MenuIconHelper returns for its code.
     */
    private List<CustMenuItem> parseMenuItems(String rawData) {
        List<CustMenuItem> menuGridData = new ArrayList<>();
        try {
            JSONObject menuRoot = new JSONObject(rawData);
            JSONArray menuArray = menuRoot.getJSONArray("gzfw");
            for (int i = 0; i < menuArray.length(); i++) {
                JSONObject menuObj = menuArray.getJSONObject(i);
                String code = menuObj.getString("menuCode");
                String name = menuObj.getString("menuName");
                String linkFile = menuObj.getString("linkFile");
                String type = menuObj.getString("type");
                String base64 = menuObj.getString("base64");
                // The icon comes from MenuIconHelper by menu code; the base64 value read above is
                // not passed to the item.
                CustMenuItem cmi = new CustMenuItem(code, name, linkFile, MenuIconHelper.loadMenuIcon(code, context), null, type, null);
                if (i <= 8) menuGridData.add(cmi);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return menuGridData;
    }

    /**
     * Merges sys then customer items, gives each a countdown text, drops entries whose end has
     * passed, may raise a reminder notification, and sorts with KsapItemNewBean's comparator. The
     * loop runs from the end so ksList.remove(i) never shifts an index still to be visited. It
     * requires markItemSource to have set iszdy on every item.
     */
    private List<KsapItemNewBean> buildKsdjsList(KsdjsNewBean ksdjsData) {
        List<KsapItemNewBean> ksList = new ArrayList<>();
        if (ksdjsData.getSys() != null && ksdjsData.getSys().getResult() != null)
            ksList.addAll(ksdjsData.getSys().getResult());
        if (ksdjsData.getCustomer() != null && ksdjsData.getCustomer().getResult() != null)
            ksList.addAll(ksdjsData.getCustomer().getResult());
        int size = ksList.size();
        Timestamp currentTime = new Timestamp(System.currentTimeMillis());
        if (size > 0) {
            for (int i = size - 1; i >= 0; i--) {
                KsapItemNewBean bean = ksList.get(i);
                String ksz;
                String ks_start_time = "", ks_end_time = "";
                String date;
                String time;
                // Custom entries (iszdy "1") carry a start and an end string, each a date, a
                // bracketed part and a time, e.g. "YYYY-MM-DD(x)09:00"; the text before "(" and
                // after ")" is joined with a space. Other entries carry one kssj such as
                // "YYYY-MM-DD(x)09:00-11:00", whose time part is split on "-" into start and end.
                if (bean.getIszdy().equals("1")) {
                    date = bean.getKssjqs().substring(0, bean.getKssjqs().indexOf("("));
                    time = bean.getKssjqs().substring(bean.getKssjqs().indexOf(")") + 1);
                    ks_start_time = date + " " + time;

                    date = bean.getKssjjs().substring(0, bean.getKssjjs().indexOf("("));
                    time = bean.getKssjjs().substring(bean.getKssjjs().indexOf(")") + 1);
                    ks_end_time = date + " " + time;
                } else {
                    String kssj = bean.getKssj().trim();
                    date = kssj.substring(0, kssj.indexOf("("));
                    time = kssj.substring(kssj.indexOf(")") + 1);
                    String startTime = time.split("-")[0];
                    String endTime = time.split("-")[1];
                    ks_start_time = date + " " + startTime;
                    ks_end_time = date + " " + endTime;
                }
                // paixu is start plus end with spaces, dashes and colons removed: "YYYY-MM-DD
                // 09:00" and "YYYY-MM-DD 11:00" become "YYYYMMDD0900YYYYMMDD1100". It is set
                // before parsing, so even an entry that later fails to parse has it.
                String br = (ks_start_time + ks_end_time).replaceAll(" ", "").replaceAll("-", "").replaceAll(":", "");
                bean.setPaixu(br);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date ks_start_date;
                Date ks_end_date;
                Long start;
                try {
                    ks_start_date = sdf.parse(ks_start_time);
                    start = Long.valueOf(ks_start_date.getTime()) - currentTime.getTime();
                    // start is the time in ms until the entry begins; zero or more means it has
                    // not started yet.
                    if (start >= 0L) {
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                        String currentDate = sdf1.format(currentTime);
                        String startDate = sdf1.format(ks_start_date);
                        // On the start's own calendar day less than 24 hours remain, so days is 0
                        // and the text uses hours, else minutes, else a floor of 1 minute.
                        // 5,400,000 ms (90 minutes) gives hours 1 and shows 1 with the hours text;
                        // 2,400,000 ms gives 40 minutes; 30,000 ms shows 1 minute.
                        if (startDate.equals(currentDate)) {
                            Long days = start / (1000 * 60 * 60 * 24);
                            Long hours = start / (1000 * 60 * 60) - (days * 24);
                            Long minutes = (start / (1000 * 60)) - ((days * 24) * 60) - (hours * 60);
                            Long seconds = (start / 1000) - ((days * 24 * 60 * 60)) - (hours * 60 * 60) - (minutes * 60);
                            if (days > 0) {
                                String haIerl = context.getResources().getString(R.string.ksdjs_hs);
                                String hou = context.getResources().getString(R.string.ksdjs_t);
                                ksz = haIerl + days + hou;
                            } else if (hours > 0) {
                                String haIerl = context.getResources().getString(R.string.ksdjs_hs);
                                String mi = context.getResources().getString(R.string.ksdjs_xs);
                                ksz = haIerl + hours + mi;
                            } else if (minutes > 0) {
                                String haIerl = context.getResources().getString(R.string.ksdjs_hs);
                                String miao = context.getResources().getString(R.string.ksdjs_fz);
                                ksz = haIerl + minutes + miao;
                            } else {
                                String haIerl = context.getResources().getString(R.string.ksdjs_hs);
                                String miao = context.getResources().getString(R.string.ksdjs_fz);
                                ksz = haIerl + 1 + miao;
                            }
                        } else {
                            // Both dates are reduced to yyyy-MM-dd before daysBetween, so the
                            // count takes no account of the time of day.
                            int diffDays = DateUtil.daysBetween(sdf1.parse(currentDate), sdf1.parse(startDate));
                            String haIerl = context.getResources().getString(R.string.ksdjs_hs);
                            String hou = context.getResources().getString(R.string.ksdjs_t);
                            ksz = haIerl + diffDays + hou;
                        }
                    } else {
                        // Started entries show ksz while the end is still ahead; once the end has
                        // passed they get ksyjs and are removed from the list. A parse error skips
                        // to the next entry, which stays in the list without a djs text.
                        ks_end_date = sdf.parse(ks_end_time);
                        Long end = Long.valueOf(ks_end_date.getTime()) - currentTime.getTime();
                        if (end > 0L) {
                            ksz = context.getResources().getString(R.string.ksdjs_ksz);
                        } else {
                            ksz = context.getResources().getString(R.string.ksdjs_ksyjs);
                            ksList.remove(i);
                        }
                    }
                } catch (Exception e) {
                    continue;
                }

                // Exam reminder, only for exams that have not started yet
                if (start >= 0L) {
                    try {
                        // txxs picks the lead time: "0" is 30 minutes, "1" one hour, "2" two
                        // hours, "3" three hours; "-1" or any other value gives no reminder. A
                        // reminder is raised when start minus the lead falls in [0, 60000] ms, a
                        // one-minute window matching the timer's 60s tick: with a 30-minute lead
                        // it fires while the start is between 30:00 and 31:00 away.
                        boolean needAlarm = false;
                        Long leadDuration = 0L;
                        Long duration = 60L * 1000;
                        String alarmRemind = "";
                        LocalStore prefsStore = new LocalStore(context);
                        String kstixingsj = prefsStore.getTxxs();
                        if (!kstixingsj.equals("-1")) {
                            if (kstixingsj.equals("0")) {
                                needAlarm = true;
                                leadDuration = 1 * 30 * 60 * 1000L;
                                alarmRemind = "半小时";
                            } else if (kstixingsj.equals("1")) {
                                needAlarm = true;
                                leadDuration = 1 * 60 * 60 * 1000L;
                                alarmRemind = "1小时";
                            } else if (kstixingsj.equals("2")) {
                                needAlarm = true;
                                leadDuration = 2 * 60 * 60 * 1000L;
                                alarmRemind = "2小时";
                            } else if (kstixingsj.equals("3")) {
                                needAlarm = true;
                                leadDuration = 3 * 60 * 60 * 1000L;
                                alarmRemind = "3小时";
                            }
                        }
                        if (needAlarm) {
                            if (start - leadDuration >= 0L && start - leadDuration <= duration) {
                                // This intent is never broadcast; showCourseAlarm only reads its
                                // course extra to build the notification text.
                                Intent intent = new Intent("com.dorlalia.activity_kb_common.ui.receiver.CourseAlarm");
                                LogUtil3.log("alarm", "考试提醒");
                                intent.putExtra("course", bean.getKcmc() + "将于" + alarmRemind + "后考试");
                                showCourseAlarm(context, intent);
                            }
                        }
                    } catch (Exception e) {
                        continue;
                    }
                }
                try {
                    bean.setDjs(ksz + "");
                } catch (Exception e) {
                }
            }//根据时间排序
        }
        // Sorted with the comparator KsapItemNewBean implements; entries removed above are no
        // longer present.
        Collections.sort(ksList, new KsapItemNewBean());
        return ksList;
    }


    private LinearLayout courseLayout;
    private int rowSpan = 2;
    /*********************************************/

    private void setupMenuGrid(final View fragment) {


        // Posted to the view's queue so it runs after the current layout pass. The grid has four
        // columns and menuItems is padded in place with empty CustMenuItem objects up to a
        // multiple of four: nine parsed items plus MORE make 10, which get 2 blanks for 12.
        fragment.post(new Runnable() {

            @Override
            public void run() {
                int sreen_wight = DensityUtil.getScreenSize(context).x;
                int sreen_height = DensityUtil.getScreenSize(context).y;
                RelativeLayout r1 = (RelativeLayout) ((Activity) context).findViewById(R.id.show_layout);
                int h1 = r1.getMeasuredHeight();
                Rect rect = new android.graphics.Rect();
                ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int statusBarHeight = rect.top;
                int contentTop = ((Activity) context).getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
                //初次加载的时候计算控件的高度
                int h = (sreen_wight * 2) / 5;
                //计算行之间的间距
                DensityUtil.dp2px(context, 10.0F);
                classmateGrid.setNumColumns(4);
                LogUtil3.log("items===========","items=========="+menuItems.size());
                //补齐空白项，使菜单项数为4的倍数
                if(menuItems.size()%4!=0 ){
                    int count = 4 - (menuItems.size()%4);
                    for(int i = 0 ;i < count;i++){
                        CustMenuItem custMenuItem = new CustMenuItem();
                        menuItems.add(custMenuItem);
                    }
                }

                presenter = new MenuGridAdapter(context, menuItems, null, sreen_wight, 0, 2);
                classmateGrid.setAdapter(presenter);
                LogUtil2.d("JXGCGUIDE", "菜单加载完成...");

                // More than five items means a second row, recorded in columnSpan for showGuide's
                // height estimate.
                if (menuItems.size() > 5) {
                    columnSpan = 2;
                }
                showGuide();
                classmateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        LogUtil3.log(TAG, position + "");
                        // Taps are dispatched in order: type APP, then type HTML, then code MORE,
                        // and anything else goes to MenuDispatcher. An APP link without "##" does
                        // nothing.
                        if (menuItems.get(position).getType().equals("APP")) {
                            //跳转本地应用
                            LogUtil2.log("APP" + menuItems.get(position).getLinkFile());
                            if (menuItems.get(position).getLinkFile().contains("##")) {
                                String link = menuItems.get(position).getLinkFile();
                                String[] kindLinks = link.split("##");
                                // An APP link must split on "##" into exactly four parts, part 2 a
                                // package name and part 3 a URL, as in "a##b##pkg##url". If the
                                // package is installed its launch intent starts; if not,
                                // NameNotFoundException leads to the URL opening with ACTION_VIEW
                                // instead. Any other part count shows a toast.
                                if (kindLinks != null && kindLinks.length == 4) {
                                    String packagename = kindLinks[2];
                                    String url = kindLinks[3];
                                    PackageInfo pInfo = null;
                                    ComponentName cn = new ComponentName(packagename, "");
                                    try {
                                        pInfo = context.getPackageManager().getPackageInfo(cn.getPackageName(), 0);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        //未安装时打开链接
                                        try {
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse(url));
                                            startActivity(intent);
                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                        }
                                        e.printStackTrace();
                                    }
                                    if (pInfo != null) {
                                        try {
                                            // getLaunchIntentForPackage returns null for a package
                                            // without a launcher activity; the resulting failure
                                            // of startActivity is caught and reported with a
                                            // toast.
                                            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packagename);
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            ToastUtil.show(context, "启动异常");
                                        }

                                    }

                                } else {
                                    ToastUtil.show(context, "返回值异常");
                                }
                            }

                        } else if (menuItems.get(position).getType().equals("HTML")) {
                            LogUtil2.log("HTML" + menuItems.get(position).getLinkFile());
                            try {
                                // HTML items open GenerayWebActivity with the link as ljdz, the
                                // menu name as both title and menuName, and fixed ljfs and type
                                // values of "1".
                                Intent intent = new Intent(context, GenerayWebActivity.class);
                                intent.putExtra("title", menuItems.get(position).getMenuName());
                                intent.putExtra("ljdz", menuItems.get(position).getLinkFile());
                                intent.putExtra("ljfs", "1");
                                intent.putExtra("type", "1");
                                intent.putExtra("menuName", menuItems.get(position).getMenuName());
                                startActivity(intent);
                            } catch (Exception e) {
                                ToastUtil.show(context, "连接异常");
                                e.printStackTrace();
                            }
                        } else if (menuItems.get(position).getDm().equals("MORE")) {
                            // The padded MORE tile is the only grid item that goes through
                            // onMenuItemClick rather than MenuDispatcher.
                            onMenuItemClick(menuItems.get(position));
                        } else {
                            MenuDispatcher.dispatchMenuItem(context, menuItems.get(position));
                        }


                    }

                });

            }
        });

    }


    /**
     *首页新闻获取与展示
     */
    private void showNews(ZxBean zxBean) {
        // lastRq and newsCount are static and are read when the title is clicked, so the latest showNews
        // call decides what NewsActivity receives. newsCount is the result count as text.
        lastRq = zxBean.getLastRq();
        newsCount = zxBean.getResultSet().size() + "";
        // A new NoticeAdapter is built on every call, and its row taps come back to this
        // fragment's onNoticeClick.
        NoticeAdapter adapter = new NoticeAdapter(context, zxBean.getResultSet());
        adapter.setClickListener(this);
        newsList.setAdapter(adapter);

        titleText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the static marqueeClickHandled flag on the first tap; it stays true
                // afterwards.
                if (!marqueeClickHandled) {
                    marqueeClickHandled = true;
                }
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("lastRq", lastRq);
                intent.putExtra("num", newsCount);
                intent.setClass(context, NewsActivity.class);
                context.startActivity(intent);
            }
        });

        newsTitle.setVisibility(View.VISIBLE);
        footerLayout2.setVisibility(View.VISIBLE);
    }

    /**
     * Turns the sys and customer parts into JkapNewBean rows, removes rows whose end has passed,
     * may raise a reminder notification and sorts with JkapNewBean's comparator. It changes no
     * views, which lets the jkap timer call it every minute just for the reminder check.
     */
    private List<JkapNewBean> buildJkapItems(JkapReturnBean jkapBean) {
        //显示监考安排
        List<JkapNewBean> allItem = new ArrayList<>();
        if (jkapBean.getSys() != null && jkapBean.getSys().getResult() != null) {
            for (JkapReturnBean.SysBean.ResultBean allBean : jkapBean.getSys().getResult()) {
                JkapNewBean jkapbean = new JkapNewBean();
                jkapbean.setKssj(allBean.getKssj());
                jkapbean.setKcmc(allBean.getKcmc());
                jkapbean.setKsdd(allBean.getKsdd());
                jkapbean.setKslc(allBean.getKslc());
                jkapbean.setKspc(allBean.getKspc());
                jkapbean.setKsrs(allBean.getKsrs());
                jkapbean.setJklb(allBean.getJklb());
                jkapbean.setKsbj(allBean.getKsbj());
                jkapbean.setCddwdz(allBean.getCddwdz());
                jkapbean.setCddw(allBean.getCddw());
                allItem.add(jkapbean);
            }
        }
        if (jkapBean.getCustomer() != null && jkapBean.getCustomer().getResult() != null) {
            for (JkapReturnBean.CustomerBean.ResultBeanX allBean : jkapBean.getCustomer().getResult()) {
                JkapNewBean jkapbean = new JkapNewBean();
                jkapbean.setMemo(allBean.getMemo());
                jkapbean.setXnxq(allBean.getXnxq());
                jkapbean.setKssjqs(allBean.getKssjqs());
                jkapbean.setDm(allBean.getDm());
                jkapbean.setXnxqname(allBean.getXnxqname());
                jkapbean.setKssjjs(allBean.getKssjjs());
                jkapbean.setKsdd(allBean.getKsdd());
                jkapbean.setKcmc(allBean.getKcmc());
                // For customer rows within one day, kssj keeps the full start and only the last
                // five characters of the end: "YYYY-MM-DD(x)08:00" and "YYYY-MM-DD(x)10:00" give
                // "YYYY-MM-DD(x)08:00-10:00". Otherwise both full strings are joined with "-".
                if (allBean.getKssjqs().trim().length() > 10 && allBean.getKssjjs().trim().length() > 10 && allBean.getKssjqs().trim().substring(0, 10).equals(allBean.getKssjjs().trim().substring(0, 10))) {
                    //同一天的考试将日期空出来
                    jkapbean.setKssj(allBean.getKssjqs() + "-" + allBean.getKssjjs().substring(allBean.getKssjjs().length() - 5, allBean.getKssjjs().length()));
                } else {
                    jkapbean.setKssj(allBean.getKssjqs() + "-" + allBean.getKssjjs());
                }

                allItem.add(jkapbean);
            }
        }
        int length = allItem.size();
        Timestamp ts = new Timestamp(System.currentTimeMillis());
        if (length > 0) {
            //末尾到首部
            for (int i = length - 1; i >= 0; i--) {
                // Walking from the end lets allItem.remove(i) drop a row without shifting rows not
                // yet visited.
                JkapNewBean jkapNewBean = allItem.get(i);
                String[] ksName = new String[2];
                String wzKssj = "";
                // A non-empty dm marks a customer row, parsed from kssjqs and kssjjs; system rows
                // parse their single kssj as a date, a bracketed part and an HH:mm-HH:mm range.
                // Either way ksName ends up holding start and end as "YYYY-MM-DD HH:mm".
                if (jkapNewBean.getDm() != null && jkapNewBean.getDm().trim().length() > 0) {
                    wzKssj = jkapNewBean.getKssjqs().substring(0, jkapNewBean.getKssjqs().indexOf("("))
                            + " " + jkapNewBean.getKssjqs().substring(jkapNewBean.getKssjqs().indexOf(")") + 1);
                    String end = jkapNewBean.getKssjjs().substring(0, jkapNewBean.getKssjjs().indexOf("("))
                            + " " + jkapNewBean.getKssjjs().substring(jkapNewBean.getKssjjs().indexOf(")") + 1);
                    ksName[0] = wzKssj;
                    ksName[1] = end;
                    wzKssj = ksName[0] + ksName[1];
                } else {
                    String kssj = jkapNewBean.getKssj().trim();
                    String day = kssj.substring(0, kssj.indexOf("("));
                    String time2 = kssj.substring(kssj.indexOf(")") + 1);
                    ksName[0] = day + " " + time2.split("-")[0];
                    ksName[1] = day + " " + time2.split("-")[1];
                    wzKssj = ksName[0] + ksName[1];
                }

                String s = wzKssj.replaceAll(" ", "");
                String s1 = s.replaceAll("-", "");
                String s2 = s1.replaceAll(":", "");
                String txt = "";
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = null;
                try {
                    date = sdf.parse(ksName[0]);
                    long kssjqs = date.getTime() - ts.getTime();

                    // Rows already started are kept until their end passes and then removed; only
                    // rows that have not started are checked for a reminder. A parse failure skips
                    // the row and keeps it.
                    if (kssjqs < 0) {
                        //考试开始时间小于当前时间时，看结束时间
                        Date time = sdf.parse(ksName[1]);
                        long kssjjs = time.getTime() - ts.getTime();
                        if (kssjjs <= 0) {
                            //已到结束时间时，去掉
                            allItem.remove(i);
                        }
                    } else {

                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                        String format = sdf2.format(ts);
                        String wzKssjFormat = sdf2.format(date);
                        long left = kssjqs;
                        long reset = 0L;
                        long catchTime = 1000 * 60;
                        boolean hasJktx = false;

                        //考试提醒时间设置
                        String jktxsj = new LocalStore(context).getJktxsj();
                        //-1表示不提醒
                        if (!jktxsj.equals("-1")) {
                            // jktxsj maps "0" to 30 minutes, "1" to 60, "2" to 90, "3" to 120 and
                            // "4" to 180; "-1" or any other value means no reminder. This scale
                            // has a 90-minute step that the txxs scale in buildKsdjsList does not.
                            if (jktxsj.equals("0")) {
                                //半小时
                                reset = 1000 * 60 * 30L;
                                txt = "半小时";
                                hasJktx = true;
                            } else if (jktxsj.equals("1")) {
                                //一小时
                                reset = 1000 * 60 * 60L;
                                txt = "1小时";
                                hasJktx = true;
                            } else if (jktxsj.equals("2")) {
                                //1.5小时
                                reset = 1000 * 60 * 90L;
                                txt = "1.5小时";
                                hasJktx = true;
                            } else if (jktxsj.equals("3")) {
                                //2小时
                                reset = 1000 * 60 * 120L;
                                txt = "2小时";
                                hasJktx = true;
                            } else if (jktxsj.equals("4")) {
                                //3小时
                                reset = 1000 * 60 * 180L;
                                txt = "3小时";
                                hasJktx = true;
                            }

                        }

                        // Fires when the time left minus the lead lies in [0, 60000] ms: 61
                        // minutes left with a 60-minute lead gives 60,000 and fires, 62 minutes
                        // gives 120,000 and does not.
                        if (hasJktx && left - reset >= 0 && left - reset <= catchTime) {
                            Intent intent = new Intent("com.dorlalia.activity_kb_common.ui.receiver.CourseAlarm");//自己定义的Action
                            LogUtil3.log("alarm", "监考提醒");
                            intent.putExtra("course", jkapNewBean.getKcmc() + "将于" + txt + "后考试");
                            showCourseAlarm(context, intent);
                        }
                    }
                } catch (Exception e) {
                    continue;
                }
            }
        }
        // Sorted with the comparator JkapNewBean implements, after finished rows are gone.
        Collections.sort(allItem, new JkapNewBean());
        return allItem;
    }

    /**
     * Shows the jkap section when sys or customer has results, binds a LorlevanAdapter to the
     * built rows, wires the more link and starts the minute reminder timer. If removal of finished
     * rows leaves nothing, the section is hidden and no timer is started.
     */
    private void showJkap(JkapReturnBean jkapBean) {
        LogUtil2.d("JKAP", "JKAP" + "=loadJkap");
        boolean hasSys = false, hasCus = false;
        if (jkapBean != null && jkapBean.getSys() != null && jkapBean.getSys().getResult() != null &&
                jkapBean.getSys().getResult().size() > 0) {
            hasSys = true;
        }
        if (jkapBean != null && jkapBean.getCustomer() != null && jkapBean.getCustomer().getResult() != null &&
                jkapBean.getCustomer().getResult().size() > 0) {
            hasCus = true;
        }

        if (hasSys | hasCus) {
            footerLayout.setVisibility(View.VISIBLE);
            jkapLine.setVisibility(View.VISIBLE);
            //显示监考安排
            List<JkapNewBean> allItem = buildJkapItems(jkapBean);
            // Rows whose end has passed were removed by buildJkapItems, so a reply with only
            // finished rows hides the section here.
            if (allItem.size() == 0) {
                footerLayout.setVisibility(View.GONE);
                jkapLine.setVisibility(View.GONE);
                return;
            }
            LogUtil2.log(allItem.toString());
            LorlevanAdapter adapter = new LorlevanAdapter(context);
            adapter.replaceItems(allItem);
            //加入适配器
            courseListView2.setAdapter(adapter);
            emptyHintView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("ywxzstatus", "1");
                    intent.putExtra("menuCode", "jkap");

                    intent.setClass(context, JkapNewActivity.class);
                    context.startActivity(intent);
                }
            });

            // Cancels any earlier timer first. Each minute, while jkapBean is set, the list has an
            // adapter and the module version check still returns "0", buildJkapItems runs on the
            // stored bean; its returned list is not given to the adapter, so the tick serves only
            // the reminder check.
            if (jkapTimer != null) jkapTimer.cancel();
            jkapTimer = new CountDownTimer(Integer.MAX_VALUE, 60 * 1000
            ) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //每分钟重新检查监考提醒
                    if (Home_F.this.jkapBean != null && courseListView2.getAdapter() != null
                            && ModuleVersionChecker.checkJwModuleVersion(context).equals("0")) {
                        buildJkapItems(Home_F.this.jkapBean);
                    }
                }

                @Override
                public void onFinish() {
                }
            };
            jkapTimer.start();
        } else {
            footerLayout.setVisibility(View.GONE);
            jkapLine.setVisibility(View.GONE);
        }

    }

    /**
     * Shared by the menu request and the NOTIFICATION_HOME_MENU_STATE broadcast: stores the raw
     * JSON, replaces menuItems with a fresh parse (so earlier padding is dropped), appends the
     * MORE tile, lays out the grid and rebroadcasts the raw JSON as NOTIFICATION_MORE_MENU_STATE
     * on the local manager.
     */
    private void showMenu(String json) {
        allMenuData = json.toString();
        menuItems = parseMenuItems(json);


        // MORE is appended after parseMenuItems' nine-item cap, so the grid holds at most ten real
        // tiles before padding.
        menuItems.add(new CustMenuItem("MORE", context.getResources().getString(R.string.qbfw), "", DrawableUtil.getDrawable(context, R.drawable.qbgn),null,"", null));
        //初始化菜单布局
        setupMenuGrid(rootView);

        Intent mIntent = new Intent("com.dorlalia.pn.clientt.NOTIFICATION_MORE_MENU_STATE");
        mIntent.putExtra("all", allMenuData);
        BaseApplication.broadcastManager.sendBroadcast(mIntent);
    }

    public static boolean marqueeClickHandled = false;//判断用户是否已经点击


    /**
     * Opens the remark editor (flag 2) for a remark row. yxjc is jc + "-" + jcxx, so jc 3 and jcxx
     * "5-6" give "3-5-6", and xnxq is the two term parts joined. When kbxsjs is non-empty, maxjc
     * is the larger of the stored kbjs and the row's maxjc, e.g. 12 against 10 gives 12; a parse
     * failure or empty kbxsjs uses the row's maxjc.
     */
    public static void openBeizhu(final CourseBean courseBean, int jc, int mYear, String yxzs, String xnxq, String xnxq2, Context context, String beizhuType) {

        Intent intent = new Intent(context, BeizhuWhActivity.class);
        intent.putExtra("dm", courseBean.getDm());
        intent.putExtra("content", courseBean.getKcmc());
        intent.putExtra("yxzs", courseBean.getBzZcxx());
        intent.putExtra("flag", 2);
        intent.putExtra("yxjc", jc + "-" + courseBean.getJcxx());
        intent.putExtra("xnxq", xnxq + xnxq2);
        LocalStore pre = new LocalStore(context);

        if (pre.getKbxsjs() != null && pre.getKbxsjs().length() > 0) {
            try {
                if (Integer.parseInt(pre.getKbjs()) >= Integer.parseInt(courseBean.getMaxjc())) {

                    intent.putExtra("maxjc", Integer.parseInt(pre.getKbjs()));
                } else {
                    intent.putExtra("maxjc", Integer.parseInt(courseBean.getMaxjc()));
                }
            } catch (Exception e) {
                intent.putExtra("maxjc", Integer.parseInt(courseBean.getMaxjc()));
                e.printStackTrace();
            }

        } else {
            intent.putExtra("maxjc", Integer.parseInt(courseBean.getMaxjc()));
        }
        context.startActivity(intent);
    }


    /**
     * Tags every sys result with iszdy "0" and every customer result with "1", changing the beans
     * in place; buildKsdjsList reads this tag to pick how to parse each item's times.
     */
    public void markItemSource(KsdjsNewBean allItems2) {
        //系统安排标记为0，自定义安排标记为1
        if (allItems2 != null && allItems2.getSys() != null && allItems2.getSys().getResult() != null && allItems2.getSys().getResult().size() > 0) {
            for (KsapItemNewBean ksapItemNewBean : allItems2.getSys().getResult()) {
                ksapItemNewBean.setIszdy("0");
            }
        }
        if (allItems2 != null && allItems2.getCustomer() != null && allItems2.getCustomer().getResult() != null && allItems2.getCustomer().getResult().size() > 0) {
            for (KsapItemNewBean ksapItemNewBean : allItems2.getCustomer().getResult()) {
                ksapItemNewBean.setIszdy("1");
            }
        }
    }

    /**
     * Static so other screens and the static fetchQuestionnaire can share them: newsCount and
     * lastRq come from the latest showNews, while the questionnaire title, description, school
     * name and setupId come from the latest accepted questionnaire reply.
     */
    public static String newsCount, lastRq, questionnaireTitle = "", questionnaireDesc = "", schoolName = "", setupId = "";
    private MenuGridAdapter menuHelper;
    private LinearLayout contentLayout;
    MyListView listView;
    /**
     * Scratch values written by the dyn_ and dynsh_ branches of onMenuItemClick and sent as
     * extras; they keep the last parsed values between taps.
     */
    String systemSource, lcId, signFlag;
    private int displayMode = 2;

    /**
     * Maps a menu code to a screen. Codes whose first "_" part is dyn or dynsh are parsed; every
     * other code is compared whole. Most targets get qxgz set to the 取消关注 text, and some also
     * menuCode, menuName and ywxzstatus "1". An unmatched non-empty code opens WebActivity with
     * the item's linkFile and qxgz "yes"; a code equal to the empty string opens nothing.
     */
    public void onMenuItemClick(CustMenuItem custMenuItem) {
        String menuCode = custMenuItem.getDm();
        Log.e("DynSqListActivity", "dm = " + menuCode.split("_")[0]);

        // dyn_ layout: part 1 is the system source, and parts 2 onward, rejoined with "_", form
        // lcId. "dyn_S_L1_L2" gives source S and lcId "L1_L2"; "dyn_S_L1@@" gives lcId "L1" with
        // the "@@" removed and sfqz "1", while an lcId without "@@" gets sfqz "2".
        if (menuCode.split("_")[0].equals("dyn")) {
            systemSource = menuCode.split("_")[1];
            lcId = "";
            for (int i = 0; i < menuCode.split("_").length; i++) {
                if (i == 2) {
                    lcId = lcId + menuCode.split("_")[i];
                }
                if (i > 2) {
                    lcId = lcId + "_" + menuCode.split("_")[i];
                }
            }

            if (lcId.contains("@@")) {
                lcId = lcId.replaceAll("@@", "");
                signFlag = "1";
            } else {
                signFlag = "2";
            }
            Intent intentSq = new Intent();
            intentSq.putExtra("systemsource", systemSource);
            intentSq.putExtra("lcid", lcId);
            intentSq.putExtra("sfqz", signFlag);
            intentSq.putExtra("menuname", custMenuItem.getMenuName());
            intentSq.setClass(context, DynSqListActivity.class);
            startActivity(intentSq);

        } else if (menuCode.split("_")[0].equals("dynsh")) {
            // Same parsing as the dyn_ branch, opening DynShListActivity instead of
            // DynSqListActivity.
            systemSource = menuCode.split("_")[1];
            lcId = "";
            for (int i = 0; i < menuCode.split("_").length; i++) {
                if (i == 2) {
                    lcId = lcId + menuCode.split("_")[i];
                }
                if (i > 2) {
                    lcId = lcId + "_" + menuCode.split("_")[i];
                }
            }

            if (lcId.contains("@@")) {
                lcId = lcId.replaceAll("@@", "");
                signFlag = "1";
            } else {
                signFlag = "2";
            }

            Intent intentSh = new Intent();
            intentSh.putExtra("systemsource", systemSource);
            intentSh.putExtra("lcid", lcId);
            intentSh.putExtra("sfqz", signFlag);
            intentSh.putExtra("menuname", custMenuItem.getMenuName());
            intentSh.setClass(context, DynShListActivity.class);
            startActivity(intentSh);
        } else if (custMenuItem.getDm().equals("MORE")) {
            // MORE passes the whole menu reply to ServicePageGzfwActivity as the all extra.
            Intent intent = new Intent();
            intent.setClass(context, ServicePageGzfwActivity.class);
            intent.putExtra("all", allMenuData);
            startActivity(intent);
        } else if (custMenuItem.getDm().equals("zx")) {//我的资讯
            // Uses the static lastRq and newsCount from the latest showNews; both are still null
            // if showNews has not run yet.
            Intent zxIntent = new Intent();
            zxIntent.putExtra("qxgz", "取消关注");
            zxIntent.putExtra("lastRq", lastRq);
            zxIntent.putExtra("num", newsCount);
            zxIntent.setClass(context, NewsActivity.class);
            startActivity(zxIntent);
        } else if (custMenuItem.getDm().equals("bjkb")) {// 班级课表
            Intent zxIntent = new Intent();
            zxIntent.putExtra("qxgz", "取消关注");
            zxIntent.setClass(context, NewBjkbActivity.class);
            startActivity(zxIntent);
        } else if (custMenuItem.getDm().equals("kqxx")) {// 考勤信息
            Intent kqIntent = new Intent();
            kqIntent.putExtra("qxgz", "取消关注");
            kqIntent.setClass(context, KaoQinActivity.class);
            startActivity(kqIntent);
        } else if (custMenuItem.getDm().equals("jskb")) {// 教师课表
            Intent kbIntent = new Intent();
            kbIntent.putExtra("qxgz", "取消关注");
            kbIntent.setClass(context, JskbActivity.class);
            startActivity(kbIntent);
        } else if (custMenuItem.getDm().equals("wsxk_zx")) {
            // The wsxk_ codes share two screens: GregoryActivity for zx, bx, cxx and yx, and
            // ZxjgActivity for cxxjg, tx, yxjg and zxjg, each with its own type extra; wsxk_yxjg
            // reuses type zsxkyx.
            Intent zxIntent = new Intent();
            zxIntent.putExtra("qxgz", "取消关注");
            zxIntent.putExtra("type", "zsxk");
            zxIntent.putExtra("ywxzstatus", "1");
            zxIntent.putExtra("menuCode", "wsxk_zx");
            zxIntent.setClass(context, GregoryActivity.class);
            startActivity(zxIntent);
        } else if (custMenuItem.getDm().equals("wsxk_bx")) {
            Intent zxIntent = new Intent();
            zxIntent.putExtra("qxgz", "取消关注");
            zxIntent.putExtra("type", "zsxkbx");
            zxIntent.putExtra("ywxzstatus", "1");
            zxIntent.putExtra("menuCode", "wsxk_bx");
            zxIntent.setClass(context, GregoryActivity.class);
            startActivity(zxIntent);
        } else if (custMenuItem.getDm().equals("wsxk_cxx")) {
            Intent zxIntent = new Intent();
            zxIntent.putExtra("qxgz", "取消关注");
            zxIntent.putExtra("type", "zsxkcxx");
            zxIntent.putExtra("ywxzstatus", "1");
            zxIntent.putExtra("menuCode", "wsxk_cxx");
            zxIntent.setClass(context, GregoryActivity.class);
            startActivity(zxIntent);
        } else if (custMenuItem.getDm().equals("wsxk_cxxjg")) {
            Intent zxIntent = new Intent();
            zxIntent.putExtra("qxgz", "取消关注");
            zxIntent.putExtra("type", "zsxkcxxjg");
            zxIntent.putExtra("ywxzstatus", "1");
            zxIntent.putExtra("menuCode", "wsxk_cxxjg");
            zxIntent.setClass(context, ZxjgActivity.class);
            startActivity(zxIntent);
        } else if (custMenuItem.getDm().equals("wsxk_tx")) {
            Intent zxIntent = new Intent();
            zxIntent.putExtra("qxgz", "取消关注");
            zxIntent.putExtra("type", "zsxktx");
            zxIntent.putExtra("ywxzstatus", "1");
            zxIntent.putExtra("menuCode", "wsxk_tx");
            zxIntent.setClass(context, ZxjgActivity.class);
            startActivity(zxIntent);
        } else if (custMenuItem.getDm().equals("wsxk_yx")) {
            Intent zxIntent = new Intent();
            zxIntent.putExtra("qxgz", "取消关注");
            zxIntent.putExtra("type", "zsxkyx");
            zxIntent.putExtra("ywxzstatus", "1");
            zxIntent.putExtra("menuCode", "wsxk_yx");
            zxIntent.setClass(context, GregoryActivity.class);
            startActivity(zxIntent);
        } else if (custMenuItem.getDm().equals("wsxk_yxjg")) {
            Intent zxIntent = new Intent();
            zxIntent.putExtra("qxgz", "取消关注");
            zxIntent.putExtra("type", "zsxkyx");
            zxIntent.putExtra("ywxzstatus", "1");
            zxIntent.putExtra("menuCode", "wsxk_yxjg");
            zxIntent.setClass(context, ZxjgActivity.class);
            startActivity(zxIntent);
        } else if (custMenuItem.getDm().equals("xycj")) {// 学业成绩
            // xycj opens XycjActivity for one specific xxdm value and StuScoreActivity for every
            // other school code, including a null one.
            Intent zxIntent = new Intent();
            zxIntent.putExtra("qxgz", "取消关注");
            String xxdm = AppConfig.currentUser.xxdm;
            if (xxdm != null && xxdm.equals("10423")) {
                zxIntent.setClass(context, XycjActivity.class);
            } else {
                zxIntent.setClass(context, StuScoreActivity.class);
            }
            startActivity(zxIntent);
        } else if (custMenuItem.getDm().equals("wsxk_zxjg")) {
            Intent zxIntent = new Intent();
            zxIntent.putExtra("qxgz", "取消关注");
            zxIntent.putExtra("type", "zsxk");
            zxIntent.putExtra("ywxzstatus", "1");
            zxIntent.putExtra("menuCode", "wsxk_zxjg");
            zxIntent.setClass(context, ZxjgActivity.class);
            startActivity(zxIntent);
        } else if (custMenuItem.getDm().equals("zgjbxx")) {// 基本信息
            Intent drgdIntent = new Intent();
            drgdIntent.putExtra("qxgz", "取消关注");
            drgdIntent.putExtra("ywxzstatus", "1");
            drgdIntent.putExtra("menuCode", "zgjbxx");
            drgdIntent.setClass(context, ZgjbxxActivity.class);
            startActivity(drgdIntent);
        } else if (custMenuItem.getDm().equals("stxx")) {
            // 社团信息
            Intent drgdIntent = new Intent();
            drgdIntent.putExtra("qxgz", "取消关注");
            drgdIntent.setClass(context, TorleDexXingXiActivity.class);
            startActivity(drgdIntent);
        } else if (custMenuItem.getDm().equals("sthd")) {
            // 社团活动
            Intent drgdIntent = new Intent();
            drgdIntent.putExtra("qxgz", "取消关注");
            drgdIntent.setClass(context, TorleDexHuoDonActivity.class);
            startActivity(drgdIntent);
        } else if (custMenuItem.getDm().equals("szstfk")) {
            // szstfk also passes ywxzstatus and menuCode, while ckstfk, which opens
            // StfkCkKcActivity, passes only qxgz.
            Intent drgdIntent = new Intent();
            drgdIntent.putExtra("qxgz", "取消关注");
            drgdIntent.putExtra("ywxzstatus", "1");
            drgdIntent.putExtra("menuCode", "szstfk");
            drgdIntent.setClass(context, StfkActivity.class);
            startActivity(drgdIntent);
        } else if (custMenuItem.getDm().equals("ckstfk")) {
            Intent drgdIntent = new Intent();
            drgdIntent.putExtra("qxgz", "取消关注");
            drgdIntent.setClass(context, StfkCkKcActivity.class);
            startActivity(drgdIntent);
        } else if (custMenuItem.getDm().equals("qrxyjc")) {
            Intent drgdIntent = new Intent();
            drgdIntent.putExtra("qxgz", "取消关注");
            drgdIntent.putExtra("ywxzstatus", "1");
            drgdIntent.putExtra("menuCode", "qrxyjc");
            drgdIntent.setClass(context, YqrxyjcActivity.class);
            startActivity(drgdIntent);
        } else if (custMenuItem.getDm().equals("ksap")) {
            // 考试安排
            Intent drgdIntent = new Intent();
            drgdIntent.putExtra("ywxzstatus", "1");
            drgdIntent.putExtra("menuCode", "ksap");
            drgdIntent.putExtra("qxgz", "取消关注");
            // ksap follows ksapVersion exactly like the ksdjs more link: "1" opens KsapActivity,
            // anything else KsapNewActivity.
            if (ksapVersion.equals("1")) {
                drgdIntent.setClass(context, KsapActivity.class);
            } else {
                drgdIntent.setClass(context, KsapNewActivity.class);
            }
            startActivity(drgdIntent);
        } else if (custMenuItem.getDm().equals("ck")) {
            Intent ckIntent = new Intent();
            ckIntent.putExtra("qxgz", "取消关注");
            ckIntent.setClass(context, CkActivity.class);
            startActivity(ckIntent);
        } else if (custMenuItem.getDm().equals("xxhdxx")) {
            Intent ckIntent = new Intent();
            ckIntent.putExtra("qxgz", "取消关注");
            ckIntent.setClass(context, XXHDActivity.class);
            startActivity(ckIntent);
        } else if (custMenuItem.getDm().equals("jsckkq")) {
            Intent ckIntent = new Intent();
            ckIntent.putExtra("qxgz", "取消关注");
            ckIntent.setClass(context, JskqActivity.class);
            startActivity(ckIntent);
        } else if (custMenuItem.getDm().equals("djksbmjf")) {
            Intent djksbmjfIntent = new Intent();
            djksbmjfIntent.putExtra("qxgz", "取消关注");
            djksbmjfIntent.putExtra("ywxzstatus", "1");
            djksbmjfIntent.putExtra("menuCode", "djksbmjf");
            djksbmjfIntent.setClass(context, DjksbmActivity.class);
            startActivity(djksbmjfIntent);
        } else if (custMenuItem.getDm().equals("bysjcjlr_v17")) {
            // bysjcjlr_v17, bysjcjlr, hjcjlr and kccjlr set no target class here; a router helper
            // receives the intent before startActivity and is left to choose the screen.
            Intent VCodeIntent = new Intent();
            VCodeIntent.putExtra("qxgz", "取消关注");
            VCodeIntent.putExtra("ywxzstatus", "1");
            VCodeIntent.putExtra("menuCode", "bysjcjlr_v17");
            LayoutRouter.openActivity(VCodeIntent, context);
            startActivity(VCodeIntent);
        } else if (custMenuItem.getDm().equals("bysjcjlr")) {
            Intent VCodeIntent = new Intent();
            VCodeIntent.putExtra("qxgz", "取消关注");
            VCodeIntent.putExtra("ywxzstatus", "1");
            VCodeIntent.putExtra("menuCode", "bysjcjlr");
            TaltevioXnxqRouter.setTargetActivity(VCodeIntent, context);
            startActivity(VCodeIntent);
        } else if (custMenuItem.getDm().equals("hjcjlr")) {
            Intent VCodeIntent = new Intent();
            VCodeIntent.putExtra("ywxzstatus", "1");
            VCodeIntent.putExtra("menuCode", "hjcjlr");
            VCodeIntent.putExtra("qxgz", "取消关注");
            HjcjlrIntentRouter.applyTarget(VCodeIntent, context);
            startActivity(VCodeIntent);
        } else if (custMenuItem.getDm().equals("kccjlr")) {
            Intent VCodeIntent = new Intent();
            VCodeIntent.putExtra("qxgz", "取消关注");
            VCodeIntent.putExtra("ywxzstatus", "1");
            VCodeIntent.putExtra("menuCode", "kccjlr");
            KccjlrIntentRouter.applyTarget(VCodeIntent, context);
            startActivity(VCodeIntent);
        } else if (custMenuItem.getDm().equals("sx_cksxkq")) {
            // The sx_ codes each open a fixed screen with only the qxgz extra; sx_ckgzap_tea and
            // sx_ckgzap_stu both open GzapActivity.
            Intent cksxkqIntent = new Intent();
            cksxkqIntent.putExtra("qxgz", "取消关注");
            cksxkqIntent.setClass(context, CksxKqActivity.class);
            startActivity(cksxkqIntent);
        } else if (custMenuItem.getDm().equals("sx_zgshjg")) {
            Intent zgshjgIntent = new Intent();
            zgshjgIntent.putExtra("qxgz", "取消关注");
            zgshjgIntent.setClass(context, StuZgshjgActivity.class);
            startActivity(zgshjgIntent);
        } else if (custMenuItem.getDm().equals("sx_qyjsqk")) {
            Intent qyjsqkIntent = new Intent();
            qyjsqkIntent.putExtra("qxgz", "取消关注");
            qyjsqkIntent.setClass(context, StuQyjsqkActivity.class);
            startActivity(qyjsqkIntent);
        } else if (custMenuItem.getDm().equals("sx_sxfzxx")) {
            Intent stuSxfzxxIntent = new Intent();
            stuSxfzxxIntent.putExtra("qxgz", "取消关注");
            stuSxfzxxIntent.setClass(context, StuSxfzxxActivity.class);
            startActivity(stuSxfzxxIntent);
        } else if (custMenuItem.getDm().equals("sx_cksxcj_tea")) {
            Intent teaCksxcjIntent = new Intent();
            teaCksxcjIntent.putExtra("qxgz", "取消关注");
            teaCksxcjIntent.setClass(context, TeaCksxcjActivity.class);
            startActivity(teaCksxcjIntent);
        } else if (custMenuItem.getDm().equals("sx_cksxcj_stu")) {
            Intent cksxcjIntent = new Intent();
            cksxcjIntent.putExtra("qxgz", "取消关注");
            cksxcjIntent.setClass(context, CksxCjctivity.class);
            startActivity(cksxcjIntent);
        } else if (custMenuItem.getDm().equals("sx_cksxfz")) {
            Intent teaSxfzxxIntent = new Intent();
            teaSxfzxxIntent.putExtra("qxgz", "取消关注");
            teaSxfzxxIntent.setClass(context, TeaSxfzxxActivity.class);
            startActivity(teaSxfzxxIntent);
        } else if (custMenuItem.getDm().equals("sx_jzsxbm")) {
            Intent stuJzsxbmIntent = new Intent();
            stuJzsxbmIntent.putExtra("qxgz", "取消关注");
            stuJzsxbmIntent.setClass(context, StuJzsxbmActivity.class);
            startActivity(stuJzsxbmIntent);
        } else if (custMenuItem.getDm().equals("sx_fssxbm")) {
            Intent stuFssxbmIntent = new Intent();
            stuFssxbmIntent.putExtra("qxgz", "取消关注");
            stuFssxbmIntent.setClass(context, StuFssxbmActivity.class);
            startActivity(stuFssxbmIntent);
        } else if (custMenuItem.getDm().equals("sxu_sxap")) {
            Intent sxapIntent = new Intent();
            sxapIntent.putExtra("qxgz", "取消关注");
            sxapIntent.setClass(context, SxapActivity.class);
            startActivity(sxapIntent);
        } else if (custMenuItem.getDm().equals("sx_ckgzap_tea")) {
            Intent sxapIntent = new Intent();
            sxapIntent.putExtra("qxgz", "取消关注");
            sxapIntent.setClass(context, GzapActivity.class);
            startActivity(sxapIntent);
        } else if (custMenuItem.getDm().equals("sx_ckgzap_stu")) {
            Intent sxapIntent = new Intent();
            sxapIntent.putExtra("qxgz", "取消关注");
            sxapIntent.setClass(context, GzapActivity.class);
            startActivity(sxapIntent);
        } else if (custMenuItem.getDm().equals("sx_cksxjh")) {
            Intent stuSxjhIntent = new Intent();
            stuSxjhIntent.putExtra("qxgz", "取消关注");
            stuSxjhIntent.setClass(context, StuSxjhActivity.class);
            startActivity(stuSxjhIntent);
        } else if (custMenuItem.getDm().equals("jkap")) {
            // jkap opens JkapNewActivity when checkJwModuleVersion returns "0", otherwise
            // JkapActivity; unlike most branches it sets no qxgz extra.
            Intent intent = new Intent();
            intent.putExtra("ywxzstatus", "1");
            intent.putExtra("menuCode", "jkap");
            if (ModuleVersionChecker.checkJwModuleVersion(context).equals("0")) {
                intent.setClass(context, JkapNewActivity.class);
            } else {
                intent.setClass(context, JkapActivity.class);
            }
            startActivity(intent);
        } else if (custMenuItem.getDm().equals("sx_cksxjh")) {
            Intent stuSxjhIntent = new Intent();
            stuSxjhIntent.putExtra("qxgz", "取消关注");
            stuSxjhIntent.setClass(context, StuSxjhActivity.class);
            startActivity(stuSxjhIntent);
        } else if (custMenuItem.getDm().equals("jsckkqzs")) {
            // jsckkqzs opens JskqNewActivity, and qqxxzs, ckpjjg_java and wjdcjg_java below also
            // start their screens with no extras at all.
            Intent jskqIntent = new Intent();
            jskqIntent.setClass(context, JskqNewActivity.class);
            startActivity(jskqIntent);
        } else if (custMenuItem.getDm().equals("jsckkq")) {
            Intent jskqIntent = new Intent();
            jskqIntent.setClass(context, JskqActivity.class);
            startActivity(jskqIntent);
        } else if (custMenuItem.getDm().equals("qqxxzs")) {
            Intent qqxx = new Intent();
            qqxx.setClass(context, XsyckqActivity.class);
            startActivity(qqxx);
        } else if (custMenuItem.getDm().equals("ckpjjg_java")) {
            Intent ckpjIntent = new Intent();
            ckpjIntent.setClass(context, JxpjJgActivity.class);
            startActivity(ckpjIntent);
        } else if (custMenuItem.getDm().equals("wjdcjg_java")) {
            Intent ckpjIntent = new Intent();
            ckpjIntent.setClass(context, WjdcJgActivity.class);
            startActivity(ckpjIntent);
        } else if (custMenuItem.getDm().equals("kxjs")) {
            // kxjs opens the native KxjsActivity with an empty date when checkJwModuleVersionLow
            // returns "0", and otherwise the same WebActivity fallback used for unknown codes.
            if (ModuleVersionChecker.checkJwModuleVersionLow(context).equals("0")) {
                Intent yxjsIntent = new Intent();
                yxjsIntent.putExtra("qxgz", "取消关注");
                yxjsIntent.putExtra("date", "");
                yxjsIntent.setClass(context, KxjsActivity.class);
                startActivity(yxjsIntent);
            } else {
                Intent intentwap = new Intent();
                intentwap.setClass(context, WebActivity.class);
                intentwap.putExtra("menuCode", custMenuItem.getDm());
                intentwap.putExtra("menuName", custMenuItem.getMenuName());
                intentwap.putExtra("qxgz", "yes");
                intentwap.putExtra("linkFile", custMenuItem.getLinkFile());
                startActivity(intentwap);
            }

        } else if (custMenuItem.getDm().equals("xjdj")) {
            Intent xjdjIntent = new Intent();
            xjdjIntent.putExtra("qxgz", "取消关注");
            xjdjIntent.setClass(context, PatrolRegisterActivity.class);
            startActivity(xjdjIntent);
        } else if (custMenuItem.getDm().equals("xlcx")) {
            Intent xlcxIntent = new Intent();
            xlcxIntent.putExtra("qxgz", "取消关注");
            xlcxIntent.setClass(context, RiliActivity.class);
            startActivity(xlcxIntent);
        } else if (!custMenuItem.getDm().equals("")) {
            // Non-empty codes not matched above reach this nested chain; its final else is the
            // WebActivity fallback.
            if (custMenuItem.getDm().equals("initpw")) {
                Intent xlcxIntent = new Intent();
                xlcxIntent.putExtra("qxgz", "取消关注");
                xlcxIntent.setClass(context, PasswordInitActivity.class);
                startActivity(xlcxIntent);
            } else if (custMenuItem.getDm().equals("sx_sxkq")) {
                Intent xlcxIntent = new Intent();
                xlcxIntent.putExtra("qxgz", "取消关注");
                xlcxIntent.setClass(context, SxKaoQinActivity.class);
                startActivity(xlcxIntent);
            } else if (custMenuItem.getDm().equals("sx_sxrz")) {
                Intent sxrz = new Intent();
                sxrz.putExtra("qxgz", "取消关注");
                sxrz.setClass(context, RiZhiActivity.class);
                startActivity(sxrz);
            } else if (custMenuItem.getDm().equals("sx_sxyzj")) {
                Intent sxyzj = new Intent();
                sxyzj.putExtra("qxgz", "取消关注");
                sxyzj.setClass(context, StuYzjActivity.class);
                startActivity(sxyzj);
            } else if (custMenuItem.getDm().equals("sx_sxzzj")) {
                Intent sxzzj = new Intent();
                sxzzj.putExtra("qxgz", "取消关注");
                sxzzj.setClass(context, StuZzjActivity.class);
                startActivity(sxzzj);
            } else if (custMenuItem.getDm().equals("sx_pysxrz")) {
                Intent pysxrz = new Intent();
                pysxrz.putExtra("qxgz", "取消关注");
                pysxrz.setClass(context, RzpyActivity.class);
                startActivity(pysxrz);
            } else if (custMenuItem.getDm().equals("sx_pyyzj")) {
                Intent pyyzj = new Intent();
                pyyzj.putExtra("qxgz", "取消关注");
                pyyzj.setClass(context, YzjPyActivity.class);
                startActivity(pyyzj);
            } else if (custMenuItem.getDm().equals("sx_pyzzj")) {
                Intent pyzzj = new Intent();
                pyzzj.putExtra("qxgz", "取消关注");
                pyzzj.setClass(context, ZzjPyActivity.class);
                startActivity(pyzzj);
            } else if (custMenuItem.getDm().equals("qjdj")) {//学生请假
                // From here on, most targets receive menuCode and menuName alongside qxgz so the
                // opened screen knows which menu entry launched it.
                Intent qjbsIntent = new Intent();
                qjbsIntent.putExtra("qxgz", "取消关注");
                qjbsIntent.putExtra("menuCode", custMenuItem.getDm());
                qjbsIntent.putExtra("menuName", custMenuItem.getMenuName());
                qjbsIntent.setClass(context, QjjlNewActivity.class);
                startActivity(qjbsIntent);
            } else if (custMenuItem.getDm().equals("qjqr")) {//教师请假确认
                Intent qjbsIntent = new Intent();
                qjbsIntent.putExtra("menuCode", custMenuItem.getDm());
                qjbsIntent.putExtra("menuName", custMenuItem.getMenuName());
                qjbsIntent.putExtra("qxgz", "取消关注");
                qjbsIntent.setClass(context, TeaQjjlGbActivity.class);
                startActivity(qjbsIntent);
            } else if (custMenuItem.getDm().equals("xqbdqr")) {
                Intent xqbdqrIntent = new Intent();
                xqbdqrIntent.putExtra("ywxzstatus", "1");
                xqbdqrIntent.putExtra("menuCode", custMenuItem.getDm());
                xqbdqrIntent.putExtra("menuName", custMenuItem.getMenuName());
                xqbdqrIntent.putExtra("qxgz", "取消关注");
                xqbdqrIntent.setClass(context, TeaXqbdActivity.class);
                startActivity(xqbdqrIntent);
            } else if (custMenuItem.getDm().equals("xqbd")) {
                Intent xqbdIntent = new Intent();
                xqbdIntent.putExtra("ywxzstatus", "1");
                xqbdIntent.putExtra("menuCode", custMenuItem.getDm());
                xqbdIntent.putExtra("menuName", custMenuItem.getMenuName());
                xqbdIntent.putExtra("qxgz", "取消关注");
                xqbdIntent.setClass(context, StuXqbdActivity.class);
                startActivity(xqbdIntent);
            } else if (custMenuItem.getDm().equals("hffkxx")) {//反馈信息
                Intent intent = new Intent();
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                // hffkxx picks the screen by user type, BzyfkActivity for STU and BzyfkTeaActivity
                // for TEA; for any other type no class is set before startActivity.
                if (AppConfig.currentUser.usertype.equals("STU")) {
                    intent.setClass(context, BzyfkActivity.class);
                } else if (AppConfig.currentUser.usertype.equals("TEA")) {
                    intent.setClass(context, BzyfkTeaActivity.class);
                }
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("whcjwt")) {
                Intent intent = new Intent();
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, WhcjwtActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("xzdjkq")) {//考勤登记
                Intent intent = new Intent();
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, DjkqActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("zstjzy")) {
                Intent intent = new Intent();
                intent.setClass(context, KhzyAllActivity.class);
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("zspyzy")) {
                Intent intent = new Intent();
                intent.setClass(context, CheckKhzyAllActivity.class);
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("jxpj_java")) {//学生教学评价
                // jxpj_java and jsjxpj_java both open ZspjActivity and differ only in the menuCode
                // they pass.
                Intent intent = new Intent();
                intent.putExtra("ywxzstatus", "1");
                intent.setClass(context, ZspjActivity.class);
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("jsjxpj_java")) {//教师教学评价
                Intent intent = new Intent();
                intent.putExtra("ywxzstatus", "1");
                intent.setClass(context, ZspjActivity.class);
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("bzrpj")) {//班主任评价
                Intent intent = new Intent();
                intent.setClass(context, BzrpjActivity.class);
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("fxbm")) {
                Intent intent = new Intent();
                intent.setClass(context, FxbmActivity.class);
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("zxbx")) {//我的报修
                Intent intent = new Intent();
                intent.setClass(context, WdbxActivity.class);
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("bxcl")) {//报修处理
                Intent intent = new Intent();
                intent.setClass(context, BxclTeacherActivity.class);
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("axkhxk_hd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, XkhxkActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("akcxk_hd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, AkcxkHomeActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("asksjxk_hd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, AsksjxkActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("tuix_hd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, ZghydxTxActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("yxkcsq_hd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, YxzkcsqActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("wxkcsq_hd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, WxzkcsqActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("zysbd_hd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, ZysbdActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("tyyyxx_hd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, TyYykActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("kcbcx_hd")) {//课程表查询
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, KcbCxActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("sx_sxxsdkdw")) {//实习-学生打卡
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, SxDaKaActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("hksq_hd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, HydxHksqActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("bksq_hd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, HydxBksqActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("xscj")) {//学生成绩
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, XscjActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("sqzzy_hd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, ZzyListActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("sqzhyxzy_hd")) {
                Log.e("sqzhyxzy_hd", "sqzhyxzy_hd");
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, SqzhByListActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("sqtqby_hd")) {
                Log.e("sqzhyxzy_hd", "sqzhyxzy_hd");
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, SqtqbyActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("jsyysq")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, JsjysqdActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("jsyysh")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, JsyyTabActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("tsjykxx_hd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, TsjykCxActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("ktbx")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, QbKtbxActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("jslqjc")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, JslqjcActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("ckpyfa")) {//查看培养方案
                Intent ckpyfa = new Intent();
                String xxdm = AppConfig.currentUser.xxdm;
                // ckpyfa opens CkpyfaActivity for one specific xxdm value and the WebActivity
                // fallback, with the item's linkFile, for all others.
                if (xxdm != null && xxdm.equals("10423")) {
                    ckpyfa.putExtra("qxgz", "取消关注");
                    ckpyfa.putExtra("menuCode", custMenuItem.getDm());
                    ckpyfa.putExtra("menuName", custMenuItem.getMenuName());
                    ckpyfa.setClass(context, CkpyfaActivity.class);
                    startActivity(ckpyfa);
                } else {//h5
                    ckpyfa.setClass(context, WebActivity.class);
                    ckpyfa.putExtra("menuCode", custMenuItem.getDm());
                    ckpyfa.putExtra("menuName", custMenuItem.getMenuName());
                    ckpyfa.putExtra("qxgz", "yes");
                    ckpyfa.putExtra("linkFile", custMenuItem.getLinkFile());
                    startActivity(ckpyfa);
                }
            } else if (custMenuItem.getDm().equals("live")) {//直播课堂
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, ZbktActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("xyjs")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, XqjsActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("xscjfb")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, XscjfbActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("sqkctd_hd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, XdxdkcActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("wdxf_hd")) {//我的学分
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, WdxfActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("sqdrbyzy_hd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, DezylbActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("sqdsbyzy_hd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, DszylbActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("cjfb")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, CjfbActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("jxpj")) {//教学评价
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, JxpjActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("jxgzl")) {//教学工作量
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, JxgzlActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("ydsq")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, ydsqActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("jsjxpj")) {//教学评价
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, JspjActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("ckpjjg")) {//查看评价结果
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, JxpjJgActivity.class);
                startActivity(intent);
            } else {
                // Fallback for unmatched codes: WebActivity receives the code, name and linkFile,
                // with qxgz "yes" instead of the text used elsewhere.
                Intent intentwap = new Intent();
                intentwap.setClass(context, WebActivity.class);
                intentwap.putExtra("menuCode", custMenuItem.getDm());
                intentwap.putExtra("menuName", custMenuItem.getMenuName());
                intentwap.putExtra("qxgz", "yes");
                intentwap.putExtra("linkFile", custMenuItem.getLinkFile());
                startActivity(intentwap);
            }
        }
    }

    /**
     * NoticeAdapter calls this on a news row tap; it only raises the shared loading dialog, and a
     * stoploading broadcast later clears frameLoaded and dismisses it.
     */
    @Override
    public void onNoticeClick() {
        // only the first call shows it
        if (!frameLoaded) {
            frameLoaded = true;
            frameHelper.showLoading(context);
        }
    }

    /**
     * Requests the user's questionnaire and, on a successful reply, stores it in the static fields
     * and adds the guide overlay. AppConfig.currentUser must already be populated, since
     * serviceUrl, userid and usertype are read before the request is built. Results come back only
     * through the callback; this method returns nothing.
     */
    public static void fetchQuestionnaire(Context c) {
        final Context context = c;
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> param = new HashMap<>();
        param.put("action", "wjdc");
        param.put("step", "getWj");
        param.put("userId", AppConfig.currentUser.userid);
        param.put("usertype", AppConfig.currentUser.usertype);
        HttpRequest.HttpMode library = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest apiRequest = new HttpRequest(context);
        apiRequest.setUrl(url);
        apiRequest.setParams(param);
        apiRequest.setMethod("GET");
        apiRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String data) {
                return true;
            }

            @Override
            public void callback(String data) {
                LogUtil3.log(TAG, data);
                try {
                    JSONObject jObj = new JSONObject(data);
                    String flag = jObj.getString("flag");
                    // Any flag other than "0" leaves every static field unchanged. The fields are
                    // assigned one at a time, so a missing later key such as wjsm throws after the
                    // title, school name, setupId and array are already updated, and no guide
                    // image is added.
                    if ("0".equals(flag) == false) {
                        return;
                    }
                    questionnaireTitle = jObj.getString("wjbt");
                    schoolName = jObj.getString("xxmc");
                    setupId = jObj.getString("setupid");
                    questionnaireArray = jObj.getJSONArray("wjdc");
                    questionnaireDesc = jObj.getString("wjsm");
                    GuideImageHelper.addGuideImage(null, context, "Main1", R.layout.guild_wjdc, R.id.home_page_scroll);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
            }
        });
        apiRequest.execute(context, "HOME_WJDC", library);
    }


    private LinearLayout mainLayout;
    private LinearLayout subLayout;

    /**
     * Builds today's rows from the week bean for a day code "1" to "7". The matching weekN list
     * becomes regular rows (iskc "0") carrying that day and the current week; when the stored
     * remark flag is "1", remarks whose jczxx starts with the day digit become extra rows (iskc
     * "1"). The list is then emptied unless now lies between the week's start and end, and any
     * other day code yields an empty list.
     */
    private List<CourseBean> buildCourseList(String code, KeBiaoDetailBean week) {
        LogUtil2.log("KeBiaoDetailBean=" + week.toString());
        String ZC = week.getZc();//当前周次
        List<CourseBean> list = new ArrayList<>();
        if (code.equals("1")) {
            if (week != null && week.getWeek1() != null) {
                int size = week.getWeek1().size();
                for (int i = 0; i < size; i++) {
                    CourseBean courseBean = new CourseBean();
                    courseBean.setZc(ZC);
                    courseBean.setKcmc(week.getWeek1().get(i).getKcmc());
                    courseBean.setSkdd(week.getWeek1().get(i).getSkdd());
                    courseBean.setJcxx(week.getWeek1().get(i).getJcxx());
                    courseBean.setDay("1");
                    courseBean.setRkjs(week.getWeek1().get(i).getRkjs());
                    courseBean.setJcdm(week.getWeek1().get(i).getJcdm());
                    courseBean.setSkzs(week.getWeek1().get(i).getSkzs());
                    courseBean.setXf(week.getWeek1().get(i).getXf());
                    courseBean.setSkbjmc(week.getWeek1().get(i).getSkbjmc());
                    courseBean.setDsz(week.getWeek1().get(i).getDsz());
                    courseBean.setXq(week.getWeek1().get(i).getXq());
                    courseBean.setJsdm(week.getWeek1().get(i).getJsdm());
                    courseBean.setSkbj(week.getWeek1().get(i).getSkbj());
                    courseBean.setRs(week.getWeek1().get(i).getRs());
                    courseBean.setTxxx(week.getWeek1().get(i).getTxxx());
                    courseBean.setFqqd(week.getWeek1().get(i).getFqqd());
                    courseBean.setRq(week.getWeek1().get(i).getRq());
                    courseBean.setBeginTime(week.getWeek1().get(i).getBeginTime());
                    courseBean.setEndTime(week.getWeek1().get(i).getEndTime());
                    courseBean.setLiveUrl(week.getWeek1().get(i).getLiveUrl());
                    courseBean.setLiveType(week.getWeek1().get(i).getLiveType());
                    // kcdm and kcyhdm default to empty strings when missing; every other field is
                    // copied as it is, nulls included.
                    courseBean.setKcdm(week.getWeek1().get(i).getKcdm() != null ? week.getWeek1().get(i).getKcdm() : "");
                    courseBean.setKcyhdm(week.getWeek1().get(i).getKcyhdm() != null ? week.getWeek1().get(i).getKcyhdm() : "");
                    courseBean.setIskc("0");
                    list.add(courseBean);
                }
            }
            // Remarks are added only when the stored remark flag is "1" and the bean has a
            // non-empty bz list; the same condition guards every day block below.
            if (cache != null && cache.getRemarkFlag() != null && cache.getRemarkFlag().equals("1")&&week.getBz()!=null&&week.getBz().size()>0) {
                for (BzBean bzBean : week.getBz()) {
                    try {
                        // jczxx splits on "-" into day, first period and last period: "1-5-6"
                        // becomes jcxx "5-6", and skbj is "bz" + dm + "-001", so dm 42 gives
                        // "bz42-001". A jczxx with fewer than three parts throws, and only that
                        // remark is skipped.
                        if (bzBean.getJczxx() != null && bzBean.getJczxx().startsWith("1")) {
                            String[] strings = bzBean.getJczxx().split("-");
                            String dzZ = strings[0];
                            String dzJc = strings[1];
                            String mzJc = strings[2];
                            CourseBean courseBean = new CourseBean();
                            courseBean.setKcmc(bzBean.getContent());
                            courseBean.setDm(bzBean.getDm());
                            courseBean.setZc(ZC);
                            courseBean.setDay("1");
                            courseBean.setBzZcxx(bzBean.getZcxx());
                            courseBean.setJcxx(dzJc + "-" + mzJc);
                            courseBean.setSkbj("bz" + bzBean.getDm() + "-001");
                            courseBean.setIskc("1");
                            courseBean.setMaxjc(week.getMaxjc());
                            list.add(courseBean);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        } else if (code.equals("2")) {
            // Day 2 copies from getWeek2 with the same field mapping and day "2"; the blocks for
            // days 3 to 7 repeat it with their own list and day digit.
            if (week != null && week.getWeek2() != null) {
                int size = week.getWeek2().size();
                for (int i = 0; i < size; i++) {
                    CourseBean courseBean = new CourseBean();
                    courseBean.setZc(ZC);
                    courseBean.setKcmc(week.getWeek2().get(i).getKcmc());
                    courseBean.setSkdd(week.getWeek2().get(i).getSkdd());
                    courseBean.setJcxx(week.getWeek2().get(i).getJcxx());
                    courseBean.setDay("2");
                    courseBean.setRkjs(week.getWeek2().get(i).getRkjs());
                    courseBean.setJcdm(week.getWeek2().get(i).getJcdm());
                    courseBean.setSkzs(week.getWeek2().get(i).getSkzs());
                    courseBean.setXf(week.getWeek2().get(i).getXf());
                    courseBean.setSkbjmc(week.getWeek2().get(i).getSkbjmc());
                    courseBean.setDsz(week.getWeek2().get(i).getDsz());
                    courseBean.setXq(week.getWeek2().get(i).getXq());
                    courseBean.setJsdm(week.getWeek2().get(i).getJsdm());
                    courseBean.setSkbj(week.getWeek2().get(i).getSkbj());
                    courseBean.setRs(week.getWeek2().get(i).getRs());
                    courseBean.setTxxx(week.getWeek2().get(i).getTxxx());
                    courseBean.setFqqd(week.getWeek2().get(i).getFqqd());
                    courseBean.setRq(week.getWeek2().get(i).getRq());
                    courseBean.setBeginTime(week.getWeek2().get(i).getBeginTime());
                    courseBean.setEndTime(week.getWeek2().get(i).getEndTime());
                    courseBean.setLiveUrl(week.getWeek2().get(i).getLiveUrl());
                    courseBean.setLiveType(week.getWeek2().get(i).getLiveType());
                    courseBean.setKcdm(week.getWeek2().get(i).getKcdm() != null ? week.getWeek2().get(i).getKcdm() : "");
                    courseBean.setKcyhdm(week.getWeek2().get(i).getKcyhdm() != null ? week.getWeek2().get(i).getKcyhdm() : "");
                    courseBean.setIskc("0");
                    list.add(courseBean);
                }
            }
            if (cache != null && cache.getRemarkFlag() != null && cache.getRemarkFlag().equals("1")&&week.getBz()!=null&&week.getBz().size()>0) {
                for (BzBean bzBean : week.getBz()) {
                    try {
                        // Remark rows for day 2 use the same jczxx split, kept when the text
                        // starts with "2".
                        if (bzBean.getJczxx() != null && bzBean.getJczxx().startsWith("2")) {
                            String[] strings = bzBean.getJczxx().split("-");
                            String dzZ = strings[0];
                            String dzJc = strings[1];
                            String mzJc = strings[2];
                            CourseBean courseBean = new CourseBean();
                            courseBean.setKcmc(bzBean.getContent());
                            courseBean.setZc(ZC);
                            courseBean.setDm(bzBean.getDm());
                            courseBean.setDay("2");
                            courseBean.setBzZcxx(bzBean.getZcxx());
                            courseBean.setJcxx(dzJc + "-" + mzJc);
                            courseBean.setSkbj("bz" + bzBean.getDm() + "-001");
                            courseBean.setIskc("1");
                            courseBean.setMaxjc(week.getMaxjc());
                            list.add(courseBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (code.equals("3")) {
            // Day 3: same mapping from getWeek3 with day "3".
            if (week != null && week.getWeek3() != null) {
                int size = week.getWeek3().size();
                for (int i = 0; i < size; i++) {
                    CourseBean courseBean = new CourseBean();
                    courseBean.setZc(ZC);
                    courseBean.setKcmc(week.getWeek3().get(i).getKcmc());
                    courseBean.setSkdd(week.getWeek3().get(i).getSkdd());
                    courseBean.setJcxx(week.getWeek3().get(i).getJcxx());
                    courseBean.setDay("3");
                    courseBean.setRkjs(week.getWeek3().get(i).getRkjs());
                    courseBean.setJcdm(week.getWeek3().get(i).getJcdm());
                    courseBean.setSkzs(week.getWeek3().get(i).getSkzs());
                    courseBean.setXf(week.getWeek3().get(i).getXf());
                    courseBean.setSkbjmc(week.getWeek3().get(i).getSkbjmc());
                    courseBean.setDsz(week.getWeek3().get(i).getDsz());
                    courseBean.setXq(week.getWeek3().get(i).getXq());
                    courseBean.setJsdm(week.getWeek3().get(i).getJsdm());
                    courseBean.setSkbj(week.getWeek3().get(i).getSkbj());
                    courseBean.setRs(week.getWeek3().get(i).getRs());
                    courseBean.setTxxx(week.getWeek3().get(i).getTxxx());
                    courseBean.setFqqd(week.getWeek3().get(i).getFqqd());
                    courseBean.setRq(week.getWeek3().get(i).getRq());
                    courseBean.setBeginTime(week.getWeek3().get(i).getBeginTime());
                    courseBean.setEndTime(week.getWeek3().get(i).getEndTime());
                    courseBean.setLiveUrl(week.getWeek3().get(i).getLiveUrl());
                    courseBean.setLiveType(week.getWeek3().get(i).getLiveType());
                    courseBean.setKcdm(week.getWeek3().get(i).getKcdm() != null ? week.getWeek3().get(i).getKcdm() : "");
                    courseBean.setKcyhdm(week.getWeek3().get(i).getKcyhdm() != null ? week.getWeek3().get(i).getKcyhdm() : "");
                    courseBean.setIskc("0");
                    list.add(courseBean);
                }
            }
            if (cache != null && cache.getRemarkFlag() != null && cache.getRemarkFlag().equals("1")&&week.getBz()!=null&&week.getBz().size()>0) {
                for (BzBean bzBean : week.getBz()) {
                    try {
                        if (bzBean.getJczxx() != null && bzBean.getJczxx().startsWith("3")) {
                            String[] strings = bzBean.getJczxx().split("-");
                            String dzZ = strings[0];
                            String dzJc = strings[1];
                            String mzJc = strings[2];
                            CourseBean courseBean = new CourseBean();
                            courseBean.setZc(ZC);
                            courseBean.setKcmc(bzBean.getContent());
                            courseBean.setDm(bzBean.getDm());
                            courseBean.setDay("3");
                            courseBean.setBzZcxx(bzBean.getZcxx());
                            courseBean.setJcxx(dzJc + "-" + mzJc);
                            courseBean.setSkbj("bz" + bzBean.getDm() + "-001");
                            courseBean.setIskc("1");
                            courseBean.setMaxjc(week.getMaxjc());
                            list.add(courseBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (code.equals("4")) {
            // Day 4: same mapping from getWeek4 with day "4".
            if (week != null && week.getWeek4() != null) {
                int size = week.getWeek4().size();
                for (int i = 0; i < size; i++) {
                    CourseBean courseBean = new CourseBean();
                    courseBean.setZc(ZC);
                    courseBean.setKcmc(week.getWeek4().get(i).getKcmc());
                    courseBean.setSkdd(week.getWeek4().get(i).getSkdd());
                    courseBean.setJcxx(week.getWeek4().get(i).getJcxx());
                    courseBean.setDay("4");
                    courseBean.setRkjs(week.getWeek4().get(i).getRkjs());
                    courseBean.setJcdm(week.getWeek4().get(i).getJcdm());
                    courseBean.setSkzs(week.getWeek4().get(i).getSkzs());
                    courseBean.setXf(week.getWeek4().get(i).getXf());
                    courseBean.setSkbjmc(week.getWeek4().get(i).getSkbjmc());
                    courseBean.setDsz(week.getWeek4().get(i).getDsz());
                    courseBean.setXq(week.getWeek4().get(i).getXq());
                    courseBean.setJsdm(week.getWeek4().get(i).getJsdm());
                    courseBean.setSkbj(week.getWeek4().get(i).getSkbj());
                    courseBean.setRs(week.getWeek4().get(i).getRs());
                    courseBean.setTxxx(week.getWeek4().get(i).getTxxx());
                    courseBean.setFqqd(week.getWeek4().get(i).getFqqd());
                    courseBean.setRq(week.getWeek4().get(i).getRq());
                    courseBean.setBeginTime(week.getWeek4().get(i).getBeginTime());
                    courseBean.setEndTime(week.getWeek4().get(i).getEndTime());
                    courseBean.setLiveUrl(week.getWeek4().get(i).getLiveUrl());
                    courseBean.setLiveType(week.getWeek4().get(i).getLiveType());
                    courseBean.setKcdm(week.getWeek4().get(i).getKcdm() != null ? week.getWeek4().get(i).getKcdm() : "");
                    courseBean.setKcyhdm(week.getWeek4().get(i).getKcyhdm() != null ? week.getWeek4().get(i).getKcyhdm() : "");
                    courseBean.setIskc("0");
                    list.add(courseBean);
                }
            }
            if (cache != null && cache.getRemarkFlag() != null && cache.getRemarkFlag().equals("1")&&week.getBz()!=null&&week.getBz().size()>0) {
                for (BzBean bzBean : week.getBz()) {
                    try {
                        if (bzBean.getJczxx() != null && bzBean.getJczxx().startsWith("4")) {
                            String[] strings = bzBean.getJczxx().split("-");
                            String dzZ = strings[0];
                            String dzJc = strings[1];
                            String mzJc = strings[2];
                            CourseBean courseBean = new CourseBean();
                            courseBean.setKcmc(bzBean.getContent());
                            courseBean.setZc(ZC);
                            courseBean.setDm(bzBean.getDm());
                            courseBean.setDay("4");
                            courseBean.setBzZcxx(bzBean.getZcxx());
                            courseBean.setJcxx(dzJc + "-" + mzJc);
                            courseBean.setSkbj("bz" + bzBean.getDm() + "-001");
                            courseBean.setIskc("1");
                            courseBean.setMaxjc(week.getMaxjc());
                            list.add(courseBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (code.equals("5")) {
            // Day 5: same mapping from getWeek5 with day "5".
            if (week != null && week.getWeek5() != null) {
                int size = week.getWeek5().size();
                for (int i = 0; i < size; i++) {
                    CourseBean courseBean = new CourseBean();
                    courseBean.setZc(ZC);
                    courseBean.setKcmc(week.getWeek5().get(i).getKcmc());
                    courseBean.setSkdd(week.getWeek5().get(i).getSkdd());
                    courseBean.setJcxx(week.getWeek5().get(i).getJcxx());
                    courseBean.setDay("5");
                    courseBean.setRkjs(week.getWeek5().get(i).getRkjs());
                    courseBean.setJcdm(week.getWeek5().get(i).getJcdm());
                    courseBean.setSkzs(week.getWeek5().get(i).getSkzs());
                    courseBean.setXf(week.getWeek5().get(i).getXf());
                    courseBean.setSkbjmc(week.getWeek5().get(i).getSkbjmc());
                    courseBean.setDsz(week.getWeek5().get(i).getDsz());
                    courseBean.setXq(week.getWeek5().get(i).getXq());
                    courseBean.setJsdm(week.getWeek5().get(i).getJsdm());
                    courseBean.setSkbj(week.getWeek5().get(i).getSkbj());
                    courseBean.setRs(week.getWeek5().get(i).getRs());
                    courseBean.setTxxx(week.getWeek5().get(i).getTxxx());
                    courseBean.setFqqd(week.getWeek5().get(i).getFqqd());
                    courseBean.setRq(week.getWeek5().get(i).getRq());
                    courseBean.setBeginTime(week.getWeek5().get(i).getBeginTime());
                    courseBean.setEndTime(week.getWeek5().get(i).getEndTime());
                    courseBean.setLiveUrl(week.getWeek5().get(i).getLiveUrl());
                    courseBean.setLiveType(week.getWeek5().get(i).getLiveType());
                    courseBean.setKcdm(week.getWeek5().get(i).getKcdm() != null ? week.getWeek5().get(i).getKcdm() : "");
                    courseBean.setKcyhdm(week.getWeek5().get(i).getKcyhdm() != null ? week.getWeek5().get(i).getKcyhdm() : "");
                    courseBean.setIskc("0");
                    list.add(courseBean);
                }
            }
            if (cache != null && cache.getRemarkFlag() != null && cache.getRemarkFlag().equals("1")&&week.getBz()!=null&&week.getBz().size()>0) {
                for (BzBean bzBean : week.getBz()) {
                    try {
                        if (bzBean.getJczxx() != null && bzBean.getJczxx().startsWith("5")) {
                            String[] strings = bzBean.getJczxx().split("-");
                            String dzZ = strings[0];
                            String dzJc = strings[1];
                            String mzJc = strings[2];
                            CourseBean courseBean = new CourseBean();
                            courseBean.setZc(ZC);
                            courseBean.setKcmc(bzBean.getContent());
                            courseBean.setDm(bzBean.getDm());
                            courseBean.setDay("5");
                            courseBean.setBzZcxx(bzBean.getZcxx());
                            courseBean.setJcxx(dzJc + "-" + mzJc);
                            courseBean.setSkbj("bz" + bzBean.getDm() + "-001");
                            courseBean.setIskc("1");
                            courseBean.setMaxjc(week.getMaxjc());
                            list.add(courseBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (code.equals("6")) {
            // Day 6: same mapping from getWeek6 with day "6".
            if (week != null && week.getWeek6() != null) {
                int size = week.getWeek6().size();
                for (int i = 0; i < size; i++) {
                    CourseBean courseBean = new CourseBean();
                    courseBean.setZc(ZC);
                    courseBean.setKcmc(week.getWeek6().get(i).getKcmc());
                    courseBean.setSkdd(week.getWeek6().get(i).getSkdd());
                    courseBean.setJcxx(week.getWeek6().get(i).getJcxx());
                    courseBean.setDay("6");
                    courseBean.setRkjs(week.getWeek6().get(i).getRkjs());
                    courseBean.setJcdm(week.getWeek6().get(i).getJcdm());
                    courseBean.setSkzs(week.getWeek6().get(i).getSkzs());
                    courseBean.setXf(week.getWeek6().get(i).getXf());
                    courseBean.setSkbjmc(week.getWeek6().get(i).getSkbjmc());
                    courseBean.setDsz(week.getWeek6().get(i).getDsz());
                    courseBean.setXq(week.getWeek6().get(i).getXq());
                    courseBean.setJsdm(week.getWeek6().get(i).getJsdm());
                    courseBean.setSkbj(week.getWeek6().get(i).getSkbj());
                    courseBean.setRs(week.getWeek6().get(i).getRs());
                    courseBean.setTxxx(week.getWeek6().get(i).getTxxx());
                    courseBean.setFqqd(week.getWeek6().get(i).getFqqd());
                    courseBean.setRq(week.getWeek6().get(i).getRq());
                    courseBean.setBeginTime(week.getWeek6().get(i).getBeginTime());
                    courseBean.setEndTime(week.getWeek6().get(i).getEndTime());
                    courseBean.setLiveUrl(week.getWeek6().get(i).getLiveUrl());
                    courseBean.setLiveType(week.getWeek6().get(i).getLiveType());
                    courseBean.setKcdm(week.getWeek6().get(i).getKcdm() != null ? week.getWeek6().get(i).getKcdm() : "");
                    courseBean.setKcyhdm(week.getWeek6().get(i).getKcyhdm() != null ? week.getWeek6().get(i).getKcyhdm() : "");
                    courseBean.setIskc("0");
                    list.add(courseBean);
                }
            }
            if (cache != null && cache.getRemarkFlag() != null && cache.getRemarkFlag().equals("1") &&week.getBz()!=null&&week.getBz().size()>0) {
                for (BzBean bzBean : week.getBz()) {
                    try {
                        if (bzBean.getJczxx() != null && bzBean.getJczxx().startsWith("6")) {
                            String[] strings = bzBean.getJczxx().split("-");
                            String dzZ = strings[0];
                            String dzJc = strings[1];
                            String mzJc = strings[2];
                            CourseBean courseBean = new CourseBean();
                            courseBean.setZc(ZC);
                            courseBean.setKcmc(bzBean.getContent());
                            courseBean.setDm(bzBean.getDm());
                            courseBean.setDay("6");
                            courseBean.setBzZcxx(bzBean.getZcxx());
                            courseBean.setJcxx(dzJc + "-" + mzJc);
                            courseBean.setSkbj("bz" + bzBean.getDm() + "-001");
                            courseBean.setIskc("1");
                            courseBean.setMaxjc(week.getMaxjc());
                            list.add(courseBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (code.equals("7")) {
            // Day 7: same mapping from getWeek7 with day "7".
            if (week != null && week.getWeek7() != null) {
                int size = week.getWeek7().size();
                for (int i = 0; i < size; i++) {
                    CourseBean courseBean = new CourseBean();
                    courseBean.setZc(ZC);
                    courseBean.setKcmc(week.getWeek7().get(i).getKcmc());
                    courseBean.setSkdd(week.getWeek7().get(i).getSkdd());
                    courseBean.setJcxx(week.getWeek7().get(i).getJcxx());
                    courseBean.setDay("7");
                    courseBean.setRkjs(week.getWeek7().get(i).getRkjs());
                    courseBean.setJcdm(week.getWeek7().get(i).getJcdm());
                    courseBean.setSkzs(week.getWeek7().get(i).getSkzs());
                    courseBean.setXf(week.getWeek7().get(i).getXf());
                    courseBean.setSkbjmc(week.getWeek7().get(i).getSkbjmc());
                    courseBean.setDsz(week.getWeek7().get(i).getDsz());
                    courseBean.setXq(week.getWeek7().get(i).getXq());
                    courseBean.setJsdm(week.getWeek7().get(i).getJsdm());
                    courseBean.setSkbj(week.getWeek7().get(i).getSkbj());
                    courseBean.setRs(week.getWeek7().get(i).getRs());
                    courseBean.setTxxx(week.getWeek7().get(i).getTxxx());
                    courseBean.setFqqd(week.getWeek7().get(i).getFqqd());
                    courseBean.setRq(week.getWeek7().get(i).getRq());
                    courseBean.setBeginTime(week.getWeek7().get(i).getBeginTime());
                    courseBean.setEndTime(week.getWeek7().get(i).getEndTime());
                    courseBean.setLiveUrl(week.getWeek7().get(i).getLiveUrl());
                    courseBean.setLiveType(week.getWeek7().get(i).getLiveType());
                    courseBean.setKcdm(week.getWeek7().get(i).getKcdm() != null ? week.getWeek7().get(i).getKcdm() : "");
                    courseBean.setKcyhdm(week.getWeek7().get(i).getKcyhdm() != null ? week.getWeek7().get(i).getKcyhdm() : "");
                    courseBean.setIskc("0");
                    list.add(courseBean);
                }
            }
            if (cache != null && cache.getRemarkFlag() != null && cache.getRemarkFlag().equals("1")&&week.getBz()!=null&&week.getBz().size()>0) {
                for (BzBean bzBean : week.getBz()) {
                    try {
                        if (bzBean.getJczxx() != null && bzBean.getJczxx().startsWith("7")) {
                            String[] strings = bzBean.getJczxx().split("-");
                            String dzZ = strings[0];
                            String dzJc = strings[1];
                            String mzJc = strings[2];
                            CourseBean courseBean = new CourseBean();
                            courseBean.setZc(ZC);
                            courseBean.setKcmc(bzBean.getContent());
                            courseBean.setDm(bzBean.getDm());
                            courseBean.setDay("7");
                            courseBean.setBzZcxx(bzBean.getZcxx());
                            courseBean.setJcxx(dzJc + "-" + mzJc);
                            courseBean.setSkbj("bz" + bzBean.getDm() + "-001");
                            courseBean.setIskc("1");
                            courseBean.setMaxjc(week.getMaxjc());
                            list.add(courseBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        try {
            // qssj and jssj arrive with "/" and are rewritten with "-" before a time is added;
            // both comparisons are strict, so now has to fall strictly between 00:01 of the first
            // day and 23:59 of the last, and a parse failure also empties the list.
            Date weekStart = dateFormat.parse(week.getQssj().replace("/", "-") + " 00:01");
            Date weekEnd = dateFormat.parse(week.getJssj().replace("/", "-") + " 23:59");
            Date now = new Date();
            if (now.getTime() <= weekStart.getTime() || now.getTime() >= weekEnd.getTime()) {//课程不在范围内
                list.clear();
            }
        } catch (Exception e) {
            list.clear();
            e.printStackTrace();
        }
        return list;
    }







    /**
     * Static copy of the current week number, written by refresh from the reply's zc.
     */
    public static int selectedIndex = -1;


    private TextView infoText;







    private int maxPeriods = 2;


    /**
     * Reloads today's timetable for termCode. It first cancels CourseAlarm broadcasts for request
     * codes 0 to 14; FLAG_NO_CREATE returns null where no such PendingIntent exists, and those
     * codes are only logged. It then loads kbdetail_bz through the cache-or-refresh path. The
     * boolean argument, true only from the EventBus handler in this class, additionally runs
     * scheduleLiveReminders on the raw reply.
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


        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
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
        HttpRequest.HttpMode library = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context1);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {


            @Override
            public void callback(String data) {
                LogUtil3.log(TAG, data);
                try {
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create();
                    KeBiaoDetailBean bean = gson.fromJson(data, KeBiaoDetailBean.class);
                    LogUtil2.log("JRKB=" + bean.toString());
                    LogUtil2.log("JRKB=" + data);
                    // The raw reply is cached before both home widget providers get the same
                    // com.action.UPDATE broadcast.
                    cache.setJrkb(data);

                    Intent sendIntent = new Intent();
                    sendIntent.setAction("com.action.UPDATE");
                    sendIntent.setComponent(new ComponentName(context, NewAppWidget.class));
                    context.sendBroadcast(sendIntent);

                    Intent sendIntent2 = new Intent();
                    sendIntent2.setAction("com.action.UPDATE");
                    sendIntent2.setComponent(new ComponentName(context, XiqueerProvider.class));
                   context.sendBroadcast(sendIntent2);
                    startDate = bean.getQssj();
                    // currentWeek comes from zc and is mirrored into the static selectedIndex; a
                    // non-numeric zc throws here and the catch shows an empty list instead.
                    currentWeek = Integer.valueOf(bean.getZc());
                    selectedIndex = currentWeek;
                    schoolYear = bean.getXn();
                    endDate = bean.getXq();
                    try {
                        // CourseTable.DEFAULT_MAX_ZC is capped at 25: maxzc "30" becomes 25, "18"
                        // stays 18, and a missing or non-numeric value also gives 25.
                        CourseTable.DEFAULT_MAX_ZC = Integer.valueOf(bean.getMaxzc());
                        if (CourseTable.DEFAULT_MAX_ZC > 25) {
                            CourseTable.DEFAULT_MAX_ZC = 25;
                        }
                    } catch (Exception e) {
                        CourseTable.DEFAULT_MAX_ZC = 25;
                        e.printStackTrace();
                    }

                    // currentDayStr is today's weekday index from DateUtil; it selects the day
                    // list in buildCourseList and, as currentDay, goes to the adapter.
                    // WeekFirstDay2 is computed only for the log line.
                    String currentDayStr = DateUtil.getDayOfWeekIndex(new Date());
                    currentDay = Integer.valueOf(currentDayStr);
                    //获取周几的日期
                    String WeekFirstDay2 = DateUtil.getDateOffset(new Date(), -Integer.valueOf(currentDayStr) + 1);
                    LogUtil3.log(TAG, "WeekFirstDay=" + WeekFirstDay2);

                    List<CourseBean> courseList = buildCourseList(currentDayStr, bean);
                    showCourses(courseList);
                    // Alarms are built from the same filtered and sorted list that was just shown,
                    // using the reply's maxjc.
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
                // On a network error only the error picture changes, chosen by the app_name
                // resource; the list and adapter keep what they had.
                String app = context.getResources().getString(R.string.app_name);
                if (app.equals("喜鹊儿")) {
                    errorImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.bg_error));
                } else {
                    errorImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.bg_error_y));
                }
                errorImage.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean validate(String data) {
                return true;
            }

        });
        request.loadCacheOrRefresh(context1, "HOME_JRKB", library);
    }

    /**
     * Re-parses the raw reply as KbBean and, for the weekDay set by onEventMainThread, posts a
     * ZbMessageBean with date, begin and end times, live URL and live type for each entry whose
     * jcxx equals lessonNo and whose kcmc equals courseName. Several matches post several events.
     */
    private void scheduleLiveReminders(String message){
        LogUtil2.d("EventBussend","eventBussend.getState() = "+"33333"+"goListKebiaOne");
        Gson gson = new GsonBuilder()
                .setLenient()
                .enableComplexMapKeySerialization()
                .serializeNulls()
                .setPrettyPrinting()
                .create();
        kbBean = gson.fromJson(message, KbBean.class);
        LogUtil2.d("EventBussend","eventBussend.getState() = "+"444444"+"day = " +weekDay);
        // Only "1" to "7" select a day list; any other weekDay value only prints a message.
        switch (weekDay){
            case "1":

                for (KbBean.Week1Bean itemBean : kbBean.getWeek1()) {
                    if(itemBean.getJcxx().equals(lessonNo) && itemBean.getKcmc().equals(courseName)){
                        EventBus.getDefault().post(new ZbMessageBean(itemBean.getRq(),itemBean.getBeginTime(),itemBean.getEndTime(),itemBean.getLiveUrl(),itemBean.getLiveType()));
                    }
                }
                break;
            case "2":
                LogUtil2.d("EventBussend","eventBussend.getState() = "+"555555"+"day = " +weekDay);
                for (KbBean.Week2Bean itemBean : kbBean.getWeek2()) {
                    if(itemBean.getJcxx().equals(lessonNo) && itemBean.getKcmc().equals(courseName)){
                        EventBus.getDefault().post(new ZbMessageBean(itemBean.getRq(),itemBean.getBeginTime(),itemBean.getEndTime(),itemBean.getLiveUrl(),itemBean.getLiveType()));
                    }
                }
                break;
            case "3":
                for (KbBean.Week3Bean itemBean : kbBean.getWeek3()) {
                    if(itemBean.getJcxx().equals(lessonNo) && itemBean.getKcmc().equals(courseName)){
                        EventBus.getDefault().post(new ZbMessageBean(itemBean.getRq(),itemBean.getBeginTime(),itemBean.getEndTime(),itemBean.getLiveUrl(),itemBean.getLiveType()));
                    }
                }
                break;
            case "4":
                for (KbBean.Week4Bean itemBean : kbBean.getWeek4()) {
                    if(itemBean.getJcxx().equals(lessonNo) && itemBean.getKcmc().equals(courseName)){
                        EventBus.getDefault().post(new ZbMessageBean(itemBean.getRq(),itemBean.getBeginTime(),itemBean.getEndTime(),itemBean.getLiveUrl(),itemBean.getLiveType()));
                    }
                }
                break;
            case "5":
                for (KbBean.Week5Bean itemBean : kbBean.getWeek5()) {
                    if(itemBean.getJcxx().equals(lessonNo) && itemBean.getKcmc().equals(courseName)){
                        EventBus.getDefault().post(new ZbMessageBean(itemBean.getRq(),itemBean.getBeginTime(),itemBean.getEndTime(),itemBean.getLiveUrl(),itemBean.getLiveType()));
                    }
                }
                break;
            case "6":
                for (KbBean.Week6Bean itemBean : kbBean.getWeek6()) {
                    if(itemBean.getJcxx().equals(lessonNo) && itemBean.getKcmc().equals(courseName)){
                        EventBus.getDefault().post(new ZbMessageBean(itemBean.getRq(),itemBean.getBeginTime(),itemBean.getEndTime(),itemBean.getLiveUrl(),itemBean.getLiveType()));
                    }
                }
                break;
            case "7":
                for (KbBean.Week7Bean itemBean : kbBean.getWeek7()) {
                    if(itemBean.getJcxx().equals(lessonNo) && itemBean.getKcmc().equals(courseName)){
                        EventBus.getDefault().post(new ZbMessageBean(itemBean.getRq(),itemBean.getBeginTime(),itemBean.getEndTime(),itemBean.getLiveUrl(),itemBean.getLiveType()));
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
        // Needs a stored course-times JSON longer than five characters. For each row, the first
        // period picks a MyTime entry, so jcxx "3-4" uses index 2; that entry's HH:mm sets today's
        // hour and minute, and setCourseAlarm receives the row's list index as request code. Rows
        // with no matching entry, or failing inside the per-row try, are skipped silently.
        LocalStore prefs = new LocalStore(context);
        if (prefs.getCourseTimes() != null && prefs.getCourseTimes().length() > 5) {
            List<MyTime> SetArray = new ArrayList<>();
            String setArray = prefs.getCourseTimes();
            JsonParser parser = new JsonParser();

            // The stored times have to form a JSON array; this parse sits outside the per-row try,
            // so malformed JSON throws to the caller rather than skipping rows.
            JsonArray asJsonArray = parser.parse(setArray).getAsJsonArray();
            Gson gson = new Gson();
            for (JsonElement json : asJsonArray) {
                MyTime distributionInfo = gson.fromJson(json, MyTime.class);
                SetArray.add(distributionInfo);
            }
            for (int i = 0; i < data.size(); i++) {
                // A range keeps only its first period, and a single period such as "5" is used as
                // is, giving index 4.
                String jcxx = data.get(i).getJcxx();
                if (jcxx.contains("-")) {
                    jcxx = jcxx.split("-")[0];
                }
                String hour, minute;
                try {
                    int index = Integer.valueOf(jcxx) - 1;
                    if (SetArray.size() > index && SetArray.get(index) != null) {
                            hour = SetArray.get(index).getTime().split(":")[0];
                            minute = SetArray.get(index).getTime().split(":")[1];
                            // 创建日历对象
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(System.currentTimeMillis());
                            // The zone is set after the instant, so the hour and minute that
                            // follow are GMT+8 wall-clock values on the GMT+8 date of now.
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
     * Schedules one RTC_WAKEUP broadcast to CourseAlarm at the class time minus shichang minutes,
     * only when the stored Sktx switch is on and that moment is still ahead. A 10:00 class with
     * shichang "30" gives 09:30; at 09:40 nothing is scheduled.
     */
    private void setCourseAlarm(Calendar c, int requestCode, CourseBean bean, String skjs) {
        LocalStore prefs = new LocalStore(context);
        String sktx = "30";
        if (prefs.getSktxSetting() != null) {
            sktx = prefs.getSktxSetting();
        }
        JsonParser parser2 = new JsonParser();
        JsonObject obj = parser2.parse(sktx).getAsJsonObject();
        Gson gson = new Gson();
        Sktx sktx2 = gson.fromJson(obj, Sktx.class);
        if (sktx2.getTxswtich()) {
            // The text for regular rows (iskc "0") includes the place when skdd is longer than one
            // character after trimming, otherwise a short suffix; remark rows get a remark prefix
            // before the text.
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

            // The request code is the row's list index, the same code range that refresh cancels
            // on its next run.
            PendingIntent sender_old = PendingIntent.getBroadcast(context, requestCode, intent, 0);

            long thisTime = System.currentTimeMillis();

            // shichang is read as whole minutes, so "30" moves the alarm 1,800,000 ms earlier.
            long alarm_time = c.getTimeInMillis() - (Integer.valueOf(sktx2.getShichang()) * 60 * 1000);

            long timeremain = alarm_time - thisTime;
            if (alarm_time >= thisTime) {
                AlarmManager alarm = (AlarmManager) ((Activity) context).getSystemService(Activity.ALARM_SERVICE);
                // API 23 and later use setWindow with a 100ms window, API 19 to 22 setExact, and
                // older releases plain set, which is exact there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    long minute = 100;
                    long alarmTime = SystemClock.elapsedRealtime();
                    alarm.setWindow(AlarmManager.RTC_WAKEUP, alarm_time, minute, sender_old);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    alarm.setExact(AlarmManager.RTC_WAKEUP, alarm_time, sender_old);
                } else {
                    alarm.set(AlarmManager.RTC_WAKEUP, alarm_time, sender_old);
                }
                LogUtil2.d(TAG, "bean_kcmc" + bean.getKcmc() + " time ==== " + timeremain + ", selectTime ===== " + alarm_time + ", systemTime ==== " + thisTime);
            }
        }
    }













    /**
     * Removes the banner fragment from the given fragment's child fragment manager if one is
     * found; commit is asynchronous, so the removal takes effect on a later pass of the main
     * thread.
     */
    public void removeCycleFragment(Fragment fragment) {
        FragmentManager fm = fragment.getChildFragmentManager();
        Fragment fragments = fm.findFragmentById(R.id.fragment_cycle_viewpager_content_home);
        if (fragments != null) {
            FragmentTransaction ft = fm.beginTransaction();//当前类对应的 FragmentTransaction.（transaction是"交易"的意思)
            ft.remove(fragments);
            ft.commit();
        }
    }


    /**
     * The course detail of one course (today's list, the timetables).
     */
    public static void openCourseDetail(CourseBean course, int day, int week, String date, String xn, String xq, Context mContext, String kbType) {
        openCourseScreen(CourseDetailActivity.class, course, day, week, date, xn, xq, mContext, kbType);
    }

    /**
     * 教学活动 of one course in today's list: JxhdActivity, given the same extras as the course detail
     * (roster, term, week, period, weekday, date).
     */
    public static void openTeachingActivity(CourseBean course, int day, int week, String date, String xn, String xq, Context mContext, String kbType) {
        openCourseScreen(JxhdActivity.class, course, day, week, date, xn, xq, mContext, kbType);
    }

    /**
     * A remark (备注) row of today's list: the remark editor (flag 2) with the day's period layout, as
     * the timetable opens a remark cell. swjd/xwjd are the morning/afternoon period counts, the other
     * pairs the count and first period of the early, noon, dusk and night sessions.
     */
    public static void openRemarkDetail(CourseBean course, int day, int week, String date, String xn, String xq, Context mContext, String kbType,
                                        int swjd, int xwjd, int zsjc, int zsjcStart, int zwjc, int zwjcStart, int bwjc, int bwjcStart,
                                        int wsjc, int wsjcStart, String jcflag) {
        // yxjc is day + "-" + jcxx, e.g. day 3 with jcxx "5-6" gives "3-5-6"; maxzc is
        // CourseTable.DEFAULT_MAX_ZC as text, at most 25 once refresh has run.
        Intent intent = new Intent(mContext, BeizhuWhActivity.class);
        intent.putExtra("dm", course.getDm());
        intent.putExtra("content", course.getKcmc());
        intent.putExtra("yxzs", course.getBzZcxx());
        intent.putExtra("flag", 2);
        intent.putExtra("yxjc", day + "-" + course.getJcxx());
        intent.putExtra("xnxq", xn + xq);
        try {
            // A missing or non-numeric maxjc on the row falls back to 14 periods.
            intent.putExtra("maxjc", Integer.parseInt(course.getMaxjc()));
        } catch (Exception e) {
            intent.putExtra("maxjc", 14);
        }
        intent.putExtra("maxzc", CourseTable.DEFAULT_MAX_ZC + "");
        intent.putExtra("swjd", swjd);
        intent.putExtra("xwjd", xwjd);
        intent.putExtra("zsjc", zsjc);
        intent.putExtra("zsjcStart", zsjcStart);
        intent.putExtra("zwjc", zwjc);
        intent.putExtra("zwjcStart", zwjcStart);
        intent.putExtra("bwjc", bwjc);
        intent.putExtra("bwjcStart", bwjcStart);
        intent.putExtra("wsjc", wsjc);
        intent.putExtra("wsjcStart", wsjcStart);
        intent.putExtra("jcflag", jcflag);
        mContext.startActivity(intent);
    }

    /**
     * Opens a course screen (CourseDetailActivity, or JxhdActivity for its 教学活动) for one course. It first fetches the class roster for the
     * course's skbj and term, then builds the extras according to kbType. kbType must be non-null,
     * and mContext must be an Activity because it is cast to one.
     */
    private static void openCourseScreen(final Class<?> target, final CourseBean course, int day, final int week, String date, String xn, String xq, final Context mContext, final String kbType) {
        // jcxx "3-4" gives first period 3 and last 4, while a single "5" gives 5 for both. A
        // non-numeric part throws NumberFormatException out of this method before any request is
        // sent.
        final String rs = course.getRs();
        String jcxx = course.getJcxx();
        String[] st = jcxx.split("-");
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
            // Dashes become slashes for the yyyy/MM/dd parser; on a ParseException sqsrq stays
            // empty and only the rq extra is affected.
            date = date.replace("-", "/");
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                String dayOfWeek = DateUtil.getDayOfWeekIndex(dateFormat.parse(date));

                Date mDate = dateFormat.parse(date);

                // days from the given date forward to the course's weekday
                int cha = (Integer.valueOf(xingqi).intValue()) - (Integer.valueOf(DateUtil.getDayOfWeekIndex(mDate)).intValue()) < 0 ? (Integer.valueOf(xingqi).intValue()) - (Integer.valueOf(DateUtil.getDayOfWeekIndex(mDate)).intValue()) + 7 : (Integer.valueOf(xingqi).intValue()) - (Integer.valueOf(DateUtil.getDayOfWeekIndex(mDate)).intValue());
                // cha is the forward distance in days to the row's weekday: weekday 2 from a date
                // whose index is 5 gives 2 - 5 = -3, plus 7 = 4; equal weekdays give 0, the date
                // itself. The slash-separated result is reassembled with dashes.
                String nextDay = DateUtil.getDateOffset(mDate, cha);

                int k0 = nextDay.indexOf("/");
                String year = nextDay.substring(0, k0);
                String monthAndDay = nextDay.substring(k0 + 1);
                k0 = monthAndDay.indexOf("/");
                String month = monthAndDay.substring(0, k0);
                String day0 = monthAndDay.substring(k0 + 1);
                sqsrq = year + "-" + month + "-" + day0;

                sqsrq = sqsrq.replace("/", "-");
                LogUtil3.log(TAG, "sqsrqcur" + monthAndDay);
                LogUtil3.log(TAG, sqsrq);
            } catch (ParseException e) {
            }
            final String first_zc = week + "";
            final String first_jc = i + "";
            final String first_xingqi = day + "";
            final String first_sqsrqcur = "" + sqsrq;
            final String xnxq = xn + xq;
            final String skbj = course.getSkbj();
            LogUtil3.log(TAG, "SKBJ=" + skbj + "rs=" + rs);
            Map<String, String> params = new HashMap<>();
            String urlExt = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
            params.put("userId", AppConfig.currentUser.userid);
            params.put("usertype", AppConfig.currentUser.usertype);
            params.put("action", "getKb");
            params.put("step", "skbjmc");
            params.put("skbj", skbj);
            params.put("xnxq", xn + xq);
            HttpRequest.HttpMode httpLibrary = HttpRequest.HttpMode.HTTP_DEFALUT;

            HttpRequest webApiRequest = new HttpRequest(mContext);
            webApiRequest.setUrl(urlExt);
            webApiRequest.setParams(params);
            webApiRequest.setMethod("GET");
            final Context finalMContext = mContext;
            HttpRequest.ResponseCallback callback = new HttpRequest.ResponseCallback() {
                @Override
                public void callback(String result) {
                    LogUtil3.log(TAG, result);
                    // The roster defaults to "[]" and becomes the reply's resultSet string when
                    // the reply parses.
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
                    // tdkb sends a fixed roster of "[]" and rs "0" even on success; jskb and bjkb
                    // send the fetched roster and the row's rs; every other value is treated as
                    // the own timetable (wdkb) and also carries term, week, period, weekday, date,
                    // name, class and credit extras. Each launch uses FLAG_ACTIVITY_CLEAR_TOP and
                    // the Activity cast.
                    if (kbType.equals("tdkb")) {
                        Intent intent = new Intent(finalMContext, target);
                        intent.putExtra("course", course);
                        intent.putExtra("soure", "ta");
                        intent.putExtra("rs", "0");
                        intent.putExtra("classmatesList", "[]");
                        intent.putExtra("kbtype", "tdkb");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ((Activity) finalMContext).startActivity(intent);
                    } else if (kbType.equals("jskb")) {
                        Intent intent = new Intent(finalMContext, target);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("course", course);
                        intent.putExtra("rs", rs);
                        intent.putExtra("classmatesList", classmatesList);
                        intent.putExtra("soure", "jskb");
                        intent.putExtra("kbtype", "jskb");
                        ((Activity) finalMContext).startActivity(intent);
                    } else if (kbType.equals("bjkb")) {
                        Intent intent = new Intent(finalMContext, target);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("course", course);
                        intent.putExtra("rs", rs);
                        intent.putExtra("classmatesList", classmatesList);
                        intent.putExtra("soure", "bjkb");
                        intent.putExtra("kbtype", "bjkb");
                        ((Activity) finalMContext).startActivity(intent);
                    } else {
                        Intent intent = new Intent(finalMContext, target);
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
                        intent.putExtra("xnxqmc", Home_F.currentXnxqName);
                        intent.putExtra("first_zc", "" + Home_F.currentFirstZc);
                        ((Activity) finalMContext).startActivity(intent);
                    }
                }

                @Override
                public void callbackError(Exception arg0) {
                    // The error path mirrors the success path with an empty roster; its wdkb case
                    // also packs the single row as a parcelable courseList and sends no first_zc.
                    if (kbType.equals("tdkb")) {
                        Intent intent = new Intent(finalMContext, target);
                        intent.putExtra("course", course);
                        intent.putExtra("soure", "ta");
                        intent.putExtra("rs", "0");
                        intent.putExtra("classmatesList", "[]");
                        intent.putExtra("kbtype", "tdkb");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ((Activity) finalMContext).startActivity(intent);
                    } else if (kbType.equals("jskb")) {
                        Intent intent = new Intent(finalMContext, target);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("course", course);
                        intent.putExtra("rs", rs);
                        intent.putExtra("classmatesList", "[]");
                        intent.putExtra("soure", "jskb");
                        intent.putExtra("kbtype", "jskb");
                        ((Activity) finalMContext).startActivity(intent);
                    } else if (kbType.equals("bjkb")) {
                        Intent intent = new Intent(finalMContext, target);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("course", course);
                        intent.putExtra("rs", rs);
                        intent.putExtra("classmatesList", "[]");
                        intent.putExtra("soure", "bjkb");
                        intent.putExtra("kbtype", "bjkb");
                        ((Activity) finalMContext).startActivity(intent);
                    } else {
                        Intent intent = new Intent(finalMContext, target);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("course", course);
                        intent.putExtra("rs", rs);
                        intent.putExtra("classmatesList", "[]");
                        intent.putExtra("wdkb_flag", true);
                        intent.putExtra("xnxq", xnxq);
                        intent.putExtra("kbtype", "wdkb");
                        List<CourseBean> list = new ArrayList<CourseBean>();
                        list.add(course);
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
                        intent.putExtra("xnxqmc", Home_F.currentXnxqName);
                        ((Activity) finalMContext).startActivity(intent);
                    }
                }

                @Override
                public boolean validate(String s) {
                    // A body counts as valid only if it is a JSON object containing resultSet;
                    // anything else returns false.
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
            webApiRequest.execute(mContext, "KB_DETAIL_CLASSMATES", httpLibrary);
        }
    }

    /**
     * Posts a reminder notification whose title and text are the intent's course extra; nothing
     * happens when the extra is missing. On Android 8 and later the low-importance course_alarm
     * channel is created first; creating a channel that already exists does not change its
     * importance.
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
            // The tap target is an activity intent with a custom action, wrapped with
            // FLAG_UPDATE_CURRENT under request code 1.
            PendingIntent pend = PendingIntent.getActivity(context, 1, it, PendingIntent.FLAG_UPDATE_CURRENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notimanager.createNotificationChannel(new NotificationChannel("course_alarm", "课程提醒", NotificationManager.IMPORTANCE_LOW));
                    }
                    NotificationCompat.Builder notibuilder = new NotificationCompat.Builder(context, "course_alarm");
                    notibuilder.setContentTitle(alarmkc);
                    notibuilder.setContentText(alarmkc);
                    notibuilder.setSmallIcon(android.R.drawable.stat_sys_download_done);
                    notibuilder.setContentIntent(pend);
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

            // The ongoing flag keeps the notification from being swiped away, and id 0 makes each
            // new reminder replace the previous one. Vibration pattern: wait 100ms, buzz 400ms,
            // wait 100ms, buzz 400ms, no repeat (-1).
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(new long[]{100, 400, 100, 400}, -1);   //震动
            notimanager.notify(0, notification);

        }
    }

    /**
     * Called instead of the direct questionnaire fetch for the special student case; with no body,
     * that case relies on loadRemind's fallback.
     */
    private void onSpecialStudent() {
    }

    /**
     * Inner, non-static receiver so each action can call this fragment's loaders and fields
     * directly.
     */
    public final class NotificationChatReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Menu state: rebuilds the grid from the raw JSON in the all extra.
            if ("com.dorlalia.pn.clientt.NOTIFICATION_HOME_MENU_STATE".equals(action)) {
                LogUtil3.log(TAG, "ACTION_NOTIFICATION_HOME_MENU_STATE" + menuItems.toString());
                showMenu(intent.getStringExtra("all"));
            } else if ("timesetting".equals(action)) {
                // timesetting reloads today's timetable and notifies the current adapter at once;
                // the reload replaces the adapter when its reply is handled.
                refresh(false);
                if (Home_F.this.scheduleAdapter != null) {
                    Home_F.this.scheduleAdapter.notifyDataSetChanged();
                }
            } else if ("com.set.jkap".equals(action)) {
                // com.set.jkap: a TEA user gets the section shown and reloaded, every other type
                // gets it hidden, the cached jkap cleared and WidgetJkap notified. No module
                // version check is made here, unlike onActivityCreated.
                if (AppConfig.currentUser.usertype.equals("TEA")) {
                    footerLayout.setVisibility(View.VISIBLE);
                    jkapLine.setVisibility(View.VISIBLE);
                    loadJkap();
                } else {
                    footerLayout.setVisibility(View.GONE);
                    jkapLine.setVisibility(View.GONE);
                    cache.setJkap("");
                    Intent updateIntent = new Intent();
                    updateIntent.setAction("com.action.jkap.UPDATE");
                    updateIntent.setComponent(new ComponentName(Home_F.this.context, WidgetJkap.class));
                    Home_F.this.context.sendBroadcast(updateIntent);
                }
            } else if (action.equals("stoploading")) {
                // stoploading clears the shared flag and dismisses the dialog, so the next tap can
                // show it again.
                if (frameLoaded) {
                    frameLoaded = false;
                }

                frameHelper.dismissLoading();

            } else if ("com.set.change.jwzh".equals(action)) {
                // The jwzh change reloads the menu, banner, timetable, ksdjs and news with the
                // same user-type rules as onActivityCreated; the term list, notices, remind text
                // and jkap are not reloaded here.
                loadConcernMenu();
                loadXwtp();
                if (!AppConfig.currentUser.usertype.equals("NST")) {
                    jrkbLayout.setVisibility(View.VISIBLE);
                    refresh(false);
                } else {
                    jrkbLayout.setVisibility(View.GONE);
                }
                if (AppConfig.currentUser.usertype.equals("STU")) {
                    headerLayout.setVisibility(View.VISIBLE);
                    ksdjsLine.setVisibility(View.VISIBLE);
                    if (ksapVersion.equals("1")) {
                        loadKsdjsList();
                    } else
                        loadKsdjsDetail();
                } else {
                    headerLayout.setVisibility(View.GONE);
                    ksdjsLine.setVisibility(View.GONE);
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
