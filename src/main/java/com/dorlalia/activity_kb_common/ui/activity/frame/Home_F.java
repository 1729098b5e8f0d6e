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
import com.dorlalia.activity_kb_common.banner.ad.common.bean.AdInfo;
import com.dorlalia.activity_kb_common.adapter.PullDownItemAdapter;
import com.dorlalia.activity_kb_common.adapter.list.NoticeAdapter;
import com.dorlalia.activity_kb_common.adapter.list.TodayCourseAdapter;
import com.dorlalia.activity_kb_common.stevenhu.cycleviewpager.lib.CycleViewPager;
import com.dorlalia.activity_kb_common.ui.activity.frame.common.Home_Tzgg_DetailActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.common.LoadingDialogHelper;
import com.dorlalia.activity_kb_common.ui.activity.gxwdr.GxwdrActivity;
import com.dorlalia.activity_kb_common.ui.activity.heimingdan.HmdActivity;
import com.dorlalia.activity_kb_common.ui.activity.huodongbao.WdEwmActivity;
import com.dorlalia.activity_kb_common.ui.activity.settings2.PrefsStore;
import com.dorlalia.activity_kb_common.ui.view.new_view.MarqueeView;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyListView;
import com.dorlalia.activity_kb_common.ui.view.new_view.popmenu.PopMenuWindow;
import com.dorlalia.activity_kb_common.ui.zmcj.WidgetJkap;
import com.dorlalia.activity_kb_common.ui.zmcj.WidgetKsdjs;
import com.dorlalia.util.ColorUtil;
import com.dorlalia.util.DrawableUtil;
import com.dorlalia.util.LogUtil2;
import com.dorlalia.util.LogUtil3;
import com.dorlalia.util.ModuleVersionChecker;
import com.dorlalia.util.UserSession;
import com.dorlalia.util.http.WebApiRequest;

import d.a.a.c_2;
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

public class Home_F extends Fragment implements c.e.c.a_2, NoticeAdapter.OnNoticeClickListener {
    private static String TAG = "Home_F";

    public static String schoolName = "";

    public static String setupId = "";

    public static int currentFirstZc = -1;

    public static boolean marqueeClickHandled;

    public static String questionnaireTitle;
    public static String questionnaireDesc;
    public TextView titleText;
    public LinearLayout loadingLayout;
    public LinearLayout webLoadingTop;
    public static JSONArray questionnaireArray;
    private Context context;
    private CycleViewPager cycleViewPager;
    private ArrayList<PtzxDate> ptzxDates = new ArrayList<>();
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");
    private PullDownItemAdapter presenter;
    private PrefsStore cache;

    private TodayCourseAdapter scheduleAdapter;
    private TextView jkapHeaderText;
    private TextView infoLabel;
    ImageView errorImage;
    RelativeLayout noDataLayout;
    private KbBean kbBean;

    private TextView emptyHintText;

    private String lcId;

    private String systemSource;
    private boolean courseLoaded = false;
    private List<AdInfo> itemList = new ArrayList<>();

    String signFlag;
    private JkapReturnBean jkapBean = null;
    private TextView moreText;

    private LinearLayout footerLayout;
    private TextView newsTitle;
    private String allMenuData;
    private TextView ksdjsHeaderText;
    /**
     * The default "1" is replaced in onActivityCreated before it is used.
     */
    private String ksapVersion = "1";
    /**
     * Stays "" until the term list marks a current term. Checks treat an empty value as "no
     * current term".
     */
    private String termCode = "";

    private int defaultSpan = 2;
    private int columnSpan = 1;

    private TextView jkapLine;
    private TextView ksdjsLine;
    private int currentWeek;
    private int currentDay;
    private String weekDay;
    private String startDate;
    private String schoolYear;

    private LinearLayout headerLayout2;
    private LinearLayout footerLayout2;

    // 当前学年学期名称
    public static String currentXnxqName = "";
    String endDate;
    String lastDateCurrent;
    private String lessonNo;
    private String courseName;

    private LoadingDialogHelper frameHelper = new LoadingDialogHelper();

    public static String newsCount = "";

    public static String remindText = "";

    public static String lastRq = "";

    private GridView menuGrid;
    private LinearLayout jrkbLayout;
    private LinearLayout headerLayout;
    private CountDownTimer ksdjsTimer;
    private CountDownTimer jkapTimer;
    private ImageView ksapMoreView;
    View rootView;
    MyListView courseListView;
    MyListView ksdjsListView;
    MyListView jkapListView;
    MyListView noticeListView;
    MarqueeView marqueeView;
    private List<CustMenuItem> menuItems = new ArrayList<>();

    private View toolbarView;

    private PopMenuWindow toolbarPopMenu;

    private NotificationChatReceiver notificationReceiver = new NotificationChatReceiver();

    private void unregisterChatReceiver() {
        try {
            // unregisterReceiver throws if the receiver is not registered. The catch lets
            // onDestroy go on in that case.
            context.unregisterReceiver(notificationReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadPtzxBanner() {
        if (!ptzxDates.isEmpty()) {
            ptzxDates.clear();
        }
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {

            @Override
            public void onItemClick(int index) {
                // The loading dialog is shown only while this flag is false. The flag is static,
                // so once set it stays set for every instance of this fragment in the process
                // until other code clears it.
                if (!marqueeClickHandled) {
                    marqueeClickHandled = true;
                    frameHelper.showLoading(context);
                }
                // Entries whose dm is "-1" are the "no data" placeholders added below, so a click
                // on them opens nothing. The listener reads the ptzxDates field at click time, so
                // indexes follow whichever list was last passed to startWithList.
                if (!ptzxDates.get(index).getDm().equals("-1")) {
                    LogUtil2.d("TEST", ptzxDates.get(index).getTitle());
                    Intent intent = new Intent(context, Home_Tzgg_DetailActivity.class);
                    intent.putExtra("system", "PTTZ");
                    intent.putExtra("dm", ptzxDates.get(index).getDm());
                    startActivity(intent);
                }
            }
        });

        String params = UserSession.personMessage.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("action", "getPtzx");
        map.put("userId", UserSession.personMessage.userid);
        map.put("step", "list");
        WebApiRequest.HttpLibrary httpType = WebApiRequest.HttpLibrary.HTTP_DEFALUT;
        WebApiRequest request = new WebApiRequest(context);
        request.setUrl(params);
        request.setParams(map);
        request.setMethod("POST");
        request.setCallback(new WebApiRequest.DataCallback() {

            @Override
            public void callback(String data) {
                try {
                    ReturnPtzxDate myData = new Gson().fromJson(data, ReturnPtzxDate.class);
                    // This replaces the list that was cleared above. The click listener sees the
                    // new list because it reads the field, not a captured copy.
                    ptzxDates = myData.getResultSet();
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
                }
            }

            @Override
            public void callbackError(Exception message) {
                // On a network error the placeholder is appended to the current list and not put
                // into a new one.
                PtzxDate ptzxDate = new PtzxDate();

                ptzxDate.setTitle("暂无数据");
                ptzxDate.setDm("-1");
                ptzxDates.add(ptzxDate);
                marqueeView.startWithList(ptzxDates);
            }

            @Override
            public boolean validate(String cacheData) {
                // Any cached text is accepted for this request.
                return true;
            }
        });
        request.sendRequest(context, "home", httpType);
    }

    /**
     * 加载学年学期列表
     */
    private void loadXnxqList() {
        LogUtil3.log(TAG, "processXnxqData start");

        String params = UserSession.personMessage.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", UserSession.personMessage.userid);
        paramMap.put("usertype", UserSession.personMessage.usertype);
        paramMap.put("action", "getXtgn");
        paramMap.put("step", "xnxq");

        Context cax = context;
        WebApiRequest.HttpLibrary httpType = WebApiRequest.HttpLibrary.HTTP_DEFALUT;
        WebApiRequest request = new WebApiRequest(cax);
        request.setUrl(params);
        request.setParams(paramMap);
        request.setMethod("GET");
        request.setCallback(new WebApiRequest.DataCallback() {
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
                        String xnxqDm = item.get("dm").toString().trim();
                        String xnxqMc = item.get("mc").toString().trim();
                        SelectItem selectItem = new SelectItem(xnxqDm, xnxqMc);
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
                    // The current term is used only when the server marks terms with "dqxq" and
                    // one entry has the value "1". A missing marker, an empty list, a parse
                    // failure or a network error all fall back to loadTermList().
                    if (xnxqList.size() > 0) {
                        Collections.sort(xnxqList);
                        // This checks the first entry of the raw server array, not the first entry
                        // of the sorted list.
                        if (!xnxqArray.getJSONObject(0).has("dqxq")) {
                            loadTermList();
                        } else {
                            try {
                                // termCode starts as "" and is set only by an entry marked "1". So
                                // if no entry is marked, it stays empty (unless set before) and
                                // the term list is loaded instead.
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
                // Cached data counts as usable only if it parses as JSON and has an "xnxq" array.
                // Its contents are not checked.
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


    private void registerChatReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dorlalia.pn.clientt.NOTIFICATION_HOME_MENU_STATE");
        filter.addAction("timesetting");
        filter.addAction("com.set.change.jwzh");
        filter.addAction("com.set.jkap");
        filter.addAction("stoploading");
        // Only broadcasts from senders that hold the given permission reach the receiver.
        // Registration happens on every onResume.
        context.registerReceiver(notificationReceiver, filter, "com.example.custom.permission", null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This must be read before the student branch below, which picks the exam list or the exam
        // detail from it.
        ksapVersion = ModuleVersionChecker.checkJwTier3(context);
        initViews();
        loadConcernMenu();
        loadXwtp();
        errorImage = (ImageView) rootView.findViewById(R.id.jrkb_img_nodata);
        if (context.getResources().getString(R.string.app_name).equals("喜鹊儿")) {
            errorImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.bg_loding));
        } else {
            errorImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.bg_loding_y));
        }

        // NST users get no today-schedule section and no term lookup.
        if (!UserSession.personMessage.usertype.equals("NST")) {
            jrkbLayout.setVisibility(View.VISIBLE);
            loadXnxqList();
        } else {
            jrkbLayout.setVisibility(View.GONE);
        }

        // For non-students the cached exam countdown is cleared, and WidgetKsdjs is told to update
        // so the home-screen widget drops old data.
        if (UserSession.personMessage.usertype.equals("STU")) {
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

        // Both branches hide the jkap section here. Only teachers whose tier-2 check returns "0"
        // load jkap data; everyone else has the cache cleared and WidgetJkap told to update.
        if (UserSession.personMessage.usertype.equals("TEA") && ModuleVersionChecker.checkJwTier2(context).equals("0")) {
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


        loadRemind();
        loadPtzxBanner();
        // Special students skip the questionnaire fetch.
        if (isSpecialStudent()) {
            onSpecialStudent();
        } else {
            fetchQuestionnaire(context);
        }

        onHomeReady();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check keeps the fragment from being registered twice. The matching removal is in
        // onDestroy.
        if (!c_2.b().a(this)) {
            c_2.b().c(this);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later lifecycle method and callback uses this host activity as its context. The
        // menu handlers also cast it to Activity and Main.
        context = getActivity();
        cache = new PrefsStore(context);
        // remindText is static, so it is reset here to keep a previous instance's text from
        // showing.
        remindText = "";
        LogUtil3.log(TAG, "onCreate");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        removeCycleFragment(this);

        try {
            // Inflating with a null parent means the root element's layout_ attributes from the
            // XML are not applied.
            rootView = LayoutInflater.from(context).inflate(R.layout.home_page_grid, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        LogUtil3.log(TAG, "onDestroy()...");
        unregisterChatReceiver();
        super.onDestroy();
        if (c_2.b().a(this)) {
            c_2.b().d(this);
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    public void onEventMainThread(KeBiaoReEventBusBean bean) {

        LogUtil2.d("EventBussend", "eventBussend.getState() = 111111" + bean.toString());
        // Only state 1 triggers a reload. The day, lesson and course values are stored first, so
        // refresh(true) runs with this event's values.
        if (bean.getState() == 1) {
            LogUtil2.d("EventBussend", "eventBussend.getState() = 222222" + bean.toString());

            bean.getZc();
            this.weekDay = bean.getDay();
            this.lessonNo = bean.getJcxx();
            this.courseName = bean.getKcmc();

            refresh(true);


        }

    }

    @Override
    public void onResume() {
        super.onResume();
        registerChatReceiver();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        removeCycleFragment(this);
    }


    private void setupToolbarPopMenu() {
        // Paid users get the full menu layout. Only the nopay layout has its gxwdr entry toggled
        // by the service flag.
        if (cache.getIspay() != null && cache.getIspay().equals("TRUE")) {
            toolbarView = getLayoutInflater().inflate(R.layout.toolbar_menu, null);
        } else {
            toolbarView = getLayoutInflater().inflate(R.layout.toolbar_menu_nopay, null);
            if (BaseApplication.cacheMap.containsKey("serviceGxwdr")
                    && BaseApplication.cacheMap.get("serviceGxwdr").trim().equals("false")) {
                toolbarView.findViewById(R.id.popmenu_gxwdr_ll).setVisibility(View.GONE);
            } else {
                toolbarView.findViewById(R.id.popmenu_gxwdr_ll).setVisibility(View.VISIBLE);
            }
        }
        // Each service entry is hidden only when cacheMap has the key and its trimmed value is
        // "false". A missing key leaves the entry visible.
        if (BaseApplication.cacheMap.containsKey("serviceGrhmd") && BaseApplication.cacheMap.get("serviceGrhmd").trim().equals("false")) {
            toolbarView.findViewById(R.id.popmenu_hmd_ll).setVisibility(View.GONE);
        } else {
            toolbarView.findViewById(R.id.popmenu_hmd_ll).setVisibility(View.VISIBLE);
        }
        if (BaseApplication.cacheMap.containsKey("serviceTdkb") && BaseApplication.cacheMap.get("serviceTdkb").trim().equals("false")) {
            toolbarView.findViewById(R.id.popmenu_tdkb_ll).setVisibility(View.GONE);
        } else {
            toolbarView.findViewById(R.id.popmenu_tdkb_ll).setVisibility(View.VISIBLE);
        }
        if (BaseApplication.cacheMap.containsKey("serviceMt") && BaseApplication.cacheMap.get("serviceMt").trim().equals("false")) {
            toolbarView.findViewById(R.id.popmenu_mt_ll).setVisibility(View.GONE);
        } else {
            toolbarView.findViewById(R.id.popmenu_mt_ll).setVisibility(View.VISIBLE);
        }
        // 测量
        toolbarView.measure(0, 0);

        // This runs after the measure above, so the menu width is known when the click listener
        // reads it.
        toolbarPopMenu = new PopMenuWindow((ViewGroup) toolbarView);
        toolbarPopMenu.setNormalColor(ColorUtil.getColor(context,
                R.color.generay_popmenu_bg));
        toolbarPopMenu.setPressedColor(ColorUtil.getColor(context,
                R.color.generay_popmenu_bg));
        toolbarPopMenu
                .setOnMenuItemSelectedListener(new PopMenuWindow.OnMenuItemSelectedListener() {

                    @Override
                    public void onMenuItemSelected(View view) {

                        // The window was dimmed to 0.8 when the menu opened, and it is set back to
                        // full opacity before the chosen action runs.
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

        // This is the menu's natural width, measured with unspecified specs (0, 0).
        final float frontPopMenuMaxWidth = toolbarView.getMeasuredWidth();
        ksapMoreView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String usertype = UserSession.personMessage.usertype;
                // A null or NST user type gets a toast instead of the menu.
                if (usertype != null && !usertype.equals("NST")) {
                    if (toolbarPopMenu.isShowing()) {
                        android.view.WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                        params.alpha = 1f;
                        ((Activity) context).getWindow().setAttributes(params);

                        toolbarPopMenu.dismiss();
                    } else {
                        android.view.WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                        params.alpha = 0.8f;
                        ((Activity) context).getWindow().setAttributes(params);

                        // The x offset is the button width minus the menu width, which shifts the
                        // menu left to line up with the button's right edge. For example, a 48 px
                        // button and a 300 px menu give -252.
                        toolbarPopMenu.showAtOffset(ksapMoreView,
                                (int) (ksapMoreView.getWidth() - 0.0F - frontPopMenuMaxWidth), 0);
                    }
                } else {
                    Toast.makeText(context, R.string.xsbdwwc, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // This restores full opacity however the popup closes, including outside taps that go
        // around the two paths above.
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
        c.i.a.b.c_2.b_2 requestConfigBuilder = new c.i.a.b.c_2.b_2();
        requestConfigBuilder.d(R.drawable.white);
        requestConfigBuilder.a(R.drawable.icon_empty);
        requestConfigBuilder.b(R.drawable.icon_error);
        requestConfigBuilder.a(true);
        requestConfigBuilder.b(true);
        c.i.a.b.c_2 defaultOptions = requestConfigBuilder.a();
        c.i.a.b.e_2.b_2 requestQueueConfigBuilder = new c.i.a.b.e_2.b_2(
                context.getApplicationContext());
        requestQueueConfigBuilder.a(defaultOptions);
        requestQueueConfigBuilder.c(3);
        requestQueueConfigBuilder.b();
        requestQueueConfigBuilder.a(new c.i.a.a.a.d.c_2());
        requestQueueConfigBuilder.a(c.i.a.b.j.g_2.LIFO);
        c.i.a.b.e_2 requestQueueConfig = requestQueueConfigBuilder.a();
        c.i.a.b.d_2.b().a(requestQueueConfig);
    }


}
