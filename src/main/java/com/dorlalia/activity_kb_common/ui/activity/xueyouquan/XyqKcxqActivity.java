/*
 * Shows one class's discussion board. It fetches paged posts, an announcement, the unread-message
 * count and, for students, teaching-process statistics from one server action, and renders them
 * into a pull-to-load list inside a scroll view. onCreate reads the class identifiers from the
 * launching intent, wires the click targets and calls loadXyqList for page 1. Pull-down refresh,
 * the filter popups and returning child screens reload page 1, while reaching the list's end calls
 * loadMore to append the next page. Both loaders share posts, pageIndex, the two filter strings
 * and the header state, so a change to one request's parameters must be made in the other too.
 */
package com.dorlalia.activity_kb_common.ui.activity.xueyouquan;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KeBiaoDetailBean;
import com.dorlalia.activity_kb_common.bean.xueyouquan.bean.GgBean;
import com.dorlalia.activity_kb_common.bean.xueyouquan.bean.ReturnXyqSybeanNew.JxgcBean;
import com.dorlalia.activity_kb_common.bean.xueyouquan.bean.ReturnXyqSybean;
import com.dorlalia.activity_kb_common.ui.activity.ktbx.KtbxStuActivity;
import com.dorlalia.activity_kb_common.ui.activity.ktlx.StuKtlxActivity;
import com.dorlalia.activity_kb_common.ui.activity.skqd.SkdmStuActivity;
import com.dorlalia.activity_kb_common.ui.activity.tiaozaoshichang.TzscXxActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.BbsBean;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.ssj.PullDownViewNew;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.ssj.PullDownAdapter;
import com.dorlalia.activity_kb_common.ui.khzy.KhzyActivity;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.SquareTextView;
import com.melnykov.fab.FloatingActionButton;
import com.melnykov.fab.ObservableScrollView;

import storage.LocalStore;
import config.AppConfig;
import config.ColorUtil;
import config.DateUtil;
import config.DensityUtil;
import config.DrawableUtil;
import config.Logger;
import reply.ReplyParams;
import de.greenrobot.event.EventBus;
import callback.ScrollCallback;
import network.HttpRequest;
import network.HttpRequest.ResponseCallback;
import network.HttpRequest.HttpMode;
import widget.PieProgressView;
import popup.ActionPopupWindow;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

/**
 * Activity for one class board. It is the PullDownViewNew listener for load-more and the single
 * click handler for the header, the filter buttons and the statistics rows, with onClick
 * dispatching on view id.
 */
public class XyqKcxqActivity extends ValvotorBtnActivity implements PullDownViewNew.PullDownListener, View.OnClickListener {

    /**
     * List container whose inner ListView, taken via getListView, receives a new PullDownAdapter
     * on every first-page load; the loaders set its footer and header state.
     */
    @Bind(R.id.mylist)
    PullDownViewNew mPullDownView;
    @Bind(R.id.myCoordinatorLayout)
    CoordinatorLayout mMyCoordinatorLayout;

    @Bind(R.id.tv_center)
    TextView mTvCenter;

    @Bind(R.id.xyq_text_time)
    TextView mXyqTextTime;
    @Bind(R.id.xyq_text_gg)
    TextView mXyqTextGg;
    @Bind(R.id.xyq_xx)
    ImageView mXyqXx;
    /**
     * Unread-message badge. It shows the count only when unreadCount parses to a number above 0
     * and is hidden otherwise.
     */
    @Bind(R.id.xyq_xx_count)
    SquareTextView mTextCount;
    @Bind(R.id.nofify_topArea)
    LinearLayout mNofifyTopArea;

    /**
     * Statistics panel. onCreate hides it, and it stays hidden until showJxgcStats finds at least
     * one non-empty value for a student.
     */
    @Bind(R.id.dfqk_layout)
    LinearLayout mDfqkLayout;
    @Bind(R.id.layout_jxgc_ktbx)
    LinearLayout mLayoutJxgcKtbx;
    @Bind(R.id.text_jxgc_ktbx_1)
    TextView mTextJxgcKtbx1;
    @Bind(R.id.text_jxgc_ktbx_2)
    TextView mTextJxgcKtbx2;
    @Bind(R.id.layout_jxgc_ktlx)
    LinearLayout mLayoutJxgcKtlx;
    @Bind(R.id.text_jxgc_ktlx_1)
    TextView mTextJxgcKtlx1;
    @Bind(R.id.text_jxgc_ktlx_2)
    TextView mTextJxgcKtlx2;
    @Bind(R.id.layout_jxgc_skqd)
    LinearLayout mLayoutJxgcSkqd;
    @Bind(R.id.text_jxgc_skqd_1)
    TextView mTextJxgcSkqd1;
    @Bind(R.id.text_jxgc_skqd_2)
    TextView mTextJxgcSkqd2;
    @Bind(R.id.layout_jxgc_khzy)
    LinearLayout mLayoutJxgcKhzy;
    @Bind(R.id.text_jxgc_khzy)
    TextView mTextJxgcKhzy;

    @Bind(R.id.course_search_banner)
    LinearLayout mCourseSearchBanner;
    @Bind(R.id.btnModule1)
    LinearLayout mBtnModule1;
    @Bind(R.id.btnModule1_text)
    TextView mBtnModule1Text;
    @Bind(R.id.btnModule1_icon)
    ImageView mBtnModule1Icon;
    @Bind(R.id.btnModule3)
    LinearLayout mBtnModule3;
    @Bind(R.id.btnModule3_text)
    TextView mBtnModule3Text;
    @Bind(R.id.btnModule3_icon)
    ImageView mBtnModule3Icon;

    /**
     * On every scroll, this container's on-screen top is compared with the top area's to decide
     * whether the duplicate filter banner shows.
     */
    @Bind(R.id.layout_zb)
    FrameLayout mLayoutZb;
    /**
     * Container the pie progress view is added to. showJxgcStats removes the previous pie view
     * first, so only one stays attached.
     */
    @Bind(R.id.xyq_layout_zdyyq)
    RelativeLayout mXyqLayoutZdyyq;

    /**
     * Floating button that opens the post composer. It is attached to scrollView so that it reacts
     * to scrolling.
     */
    FloatingActionButton fab;
    ObservableScrollView scrollView;
    private SwipeRefreshLayout refreshLayout;

    private Context context;

    private Intent intent;
    /**
     * Replaced, not reused, on each first-page response. loadMore appends to posts and calls
     * notifyDataSetChanged on this instance, so a first page must have loaded before loadMore
     * runs.
     */
    private PullDownAdapter adapter;
    private ListView listView;

    /**
     * Filled from intent extras in onCreate and then sent as request parameters or forwarded to
     * child screens. A missing extra leaves the field null.
     */
    private String classType;
    private String semester;
    private String classId;
    private String className;
    private String teacherCode;
    private String teachingClassCode;
    private String teachingClassName;

    /**
     * Rebuilt by each showFilterPopup call. Callers must call showFilterPopup before
     * showBelowAnchor so that the popup they show belongs to the tapped button.
     */
    private ActionPopupWindow popupMenu;
    private LinearLayout popupLayout;

    /**
     * Each filter button exists twice: once in the header and once in the duplicate banner shown
     * while scrolled. Every selection updates both copies so that they read the same.
     */
    private LinearLayout layoutModule1;
    private LinearLayout layoutModule3;
    private TextView textModule1;
    private TextView textModule3;
    private ImageView iconModule1;
    private ImageView iconModule3;
    private LinearLayout layoutModule1Fake;
    private LinearLayout layoutModule3Fake;
    private TextView textModule1Fake;
    private TextView textModule3Fake;
    private ImageView iconModule1Fake;
    private ImageView iconModule3Fake;
    /**
     * Temporary blank block added under the header when a popup needs more room below it. It is
     * non-null only between that click and the popup's dismissal, which removes it.
     */
    private LinearLayout spacerLayout;
    private LinearLayout middleLayout;
    private LinearLayout topAreaLayout;
    private LinearLayout fakeBannerLayout;
    private TextView tvCenter;

    /**
     * Set to 10 when showJxgcStats has student statistics to show, and to 0 otherwise.
     */
    private int jxgcStatus = 0;

    private View placeholderView = null;
    /**
     * The pie view currently attached to mXyqLayoutZdyyq. It is kept so that the next statistics
     * update can remove it.
     */
    private PieProgressView pscjProgressView = null;

    private ActionPopupWindow popupWindowHolder = null;

    private String replyFilter = "1";   //排序方式；1.最新发布，2.最后回复
    private String scopeFilter = "all";    //展示范围；1.我参与的，2.我发布的，all.所有，3，老师发布的

    /**
     * Backing list shared with the adapter. First-page loads clear and refill it, and loadMore
     * appends to it.
     */
    private List<BbsBean> posts = new ArrayList<>();
    /**
     * Page number the next request sends, starting at 1. A page of 10 or more posts advances it by
     * one in loadXyqList; loadMore advances it after any response; reloads set it back to 1.
     */
    private int pageIndex = 1;

    /**
     * First announcement from the last response. Until one arrives it is null, and the
     * announcement screens get empty-string extras.
     */
    private GgBean announcement;
    /**
     * JSON text of the first result's teacher info, forwarded as the jsinfo extra. It starts from
     * the intent extra and is replaced on each response that has a result set.
     */
    private String teacherInfo = "";
    /**
     * Unread count kept as a string, taken from the intent and then from each response. It is set
     * to "0" when the message screen reports that it was visited.
     */
    private String unreadCount = "0";

    /**
     * Number of days findClassByWeek has checked in the current search. openScheduleItem resets it
     * to 0, and the search stops once it reaches 7.
     */
    private int weekDepth = 0;
    /**
     * Display height in pixels. onClick uses it to measure the room left below a filter button.
     */
    private int screenHeight;

    /**
     * Cleared when loadMore starts and set again only when the loaded page had 10 or more posts.
     */
    boolean hasMore = true;

    /**
     * Single listener given to each adapter that has posts; the empty-list adapter is created
     * without it.
     */
    private PullDownAdapter.AdapterCallback itemListener = new ItemActionListener();
    /**
     * Holds the array parsed by the latest parseBeans call.
     */
    private JSONArray jsonArray;
    private String publishStatus = "0"; //允许学生发布状态，0-不允许(默认)，1-允许
    /**
     * One-shot flag. The first adapter to report its content ready scrolls the page to the top and
     * clears this flag. Nothing here sets it back, so later reloads keep the scroll position.
     */
    private boolean scrollToTopPending = true;


    /**
     * Order matters here. ButterKnife must bind before the fields are used, initViews needs
     * context, and loadXyqList runs last so that the views, refresh layout and list all exist when
     * the response is handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xyq_kcxq);
        ButterKnife.bind(this);

        context = this;
        mPullDownView.setOnPullDownListener(this);
        intent = getIntent();

        // Reads the class keys the board is scoped to. A missing extra leaves its field null, and
        // that null is put into the request parameters later.
        if (intent != null) {
            classId = intent.getStringExtra("bjdm");
            className = intent.getStringExtra("bjmc");
            classType = intent.getStringExtra("bjlx");
            semester = intent.getStringExtra("xnxq");
            teachingClassCode = intent.getStringExtra("skbjdm");
            teachingClassName = intent.getStringExtra("skbjmc");
            if (intent.hasExtra("jsinfo") && intent.getStringExtra("jsinfo") != null) {
                teacherInfo = intent.getStringExtra("jsinfo");
            }
            if (intent.hasExtra("unread") && intent.getStringExtra("unread") != null) {
                unreadCount = intent.getStringExtra("unread");
                // An empty string or "0" hides the badge, while "3" shows it with 3. The value
                // must be an integer string for parseInt.
                if (unreadCount.trim().length() > 0 && Integer.parseInt(unreadCount) > 0) {
                    mTextCount.setVisibility(View.VISIBLE);
                    mTextCount.setText(unreadCount);
                } else {
                    mTextCount.setVisibility(View.GONE);
                }
            }
            if (intent.hasExtra("jsdm") && intent.getStringExtra("jsdm") != null) {
                teacherCode = intent.getStringExtra("jsdm");
            }
        }

        // tvTitle and imgRight come from the base activity. The title is the class name taken from
        // the intent.
        tvTitle.setText(className);
        initViews();

        tvCenter = (TextView) findViewById(R.id.tv_center);
        topAreaLayout = (LinearLayout) findViewById(R.id.nofify_topArea);
        fakeBannerLayout = (LinearLayout) findViewById(R.id.js_banner_fake);
        middleLayout = (LinearLayout) findViewById(R.id.kc_detail_middle);
        scrollView = (com.melnykov.fab.ObservableScrollView) findViewById(R.id.myScroll);
        listView = mPullDownView.getListView();
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.attachToScrollView(scrollView);
        // The normal and pressed colours are both opaque white, so pressing the button gives no
        // colour change.
        fab.setColorNormal(Color.parseColor("#ffffffff"));
        fab.setColorPressed(Color.parseColor("#ffffffff"));

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Students may post only when the server's publish flag is not "0". The flag
                // starts at "0", so before the first response a student always gets this dialog.
                if (AppConfig.currentUser.usertype.equals("STU") && publishStatus.equals("0")) {
                    CustomDialog dialog = new CustomDialog.CustomDialogBuilder(context)
                            .setMessage("该学友圈仅允许教师发布主题")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    // Opens the composer with request code 2. onActivityResult reloads page 1 when
                    // the composer returns update "true".
                    Intent intent = new Intent(context, XueYouQuan_shoushou.class);
                    intent.putExtra("kcxq_ssj", "学友圈");
                    intent.putExtra("bjmc", className);
                    intent.putExtra("bjdm", classId);
                    intent.putExtra("bjlx", classType);
                    intent.putExtra("jsinfo", teacherInfo);
                    startActivityForResult(intent, 2);
                }

            }
        });

        layoutModule1 = (LinearLayout) findViewById(R.id.btnModule1);
        layoutModule3 = (LinearLayout) findViewById(R.id.btnModule3);
        textModule1 = (TextView) findViewById(R.id.btnModule1_text);
        textModule3 = (TextView) findViewById(R.id.btnModule3_text);
        iconModule1 = (ImageView) findViewById(R.id.btnModule1_icon);
        iconModule3 = (ImageView) findViewById(R.id.btnModule3_icon);
        layoutModule1Fake = (LinearLayout) findViewById(R.id.btnModule1_f);
        layoutModule3Fake = (LinearLayout) findViewById(R.id.btnModule3_f);
        textModule1Fake = (TextView) findViewById(R.id.btnModule1_text_f);
        textModule3Fake = (TextView) findViewById(R.id.btnModule3_text_f);
        iconModule1Fake = (ImageView) findViewById(R.id.btnModule1_icon_f);
        iconModule3Fake = (ImageView) findViewById(R.id.btnModule3_icon_f);
        // All these views share this activity's onClick, which dispatches on view id.
        mXyqXx.setOnClickListener(this);
        mXyqTextGg.setOnClickListener(this);
        layoutModule1.setOnClickListener(this);
        layoutModule3.setOnClickListener(this);
        layoutModule1Fake.setOnClickListener(this);
        layoutModule3Fake.setOnClickListener(this);

        mLayoutJxgcSkqd.setOnClickListener(this);
        mLayoutJxgcKtlx.setOnClickListener(this);
        mLayoutJxgcKtbx.setOnClickListener(this);
        mLayoutJxgcKhzy.setOnClickListener(this);

        screenHeight = getResources().getDisplayMetrics().heightPixels;

        // 滚动时根据位置切换悬浮筛选栏的显示
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // 获取容器的位置
                int[] location = new int[2];
                // Compares the screen y of the container with that of the top area. When the
                // container's top is at or below the top area's top, the duplicate filter banner
                // is shown; otherwise it is hidden.
                mLayoutZb.getLocationOnScreen(location);
                int startViewPos = location[1];

                // 获取顶部区域的位置
                int[] secondLocation = new int[2];
                mNofifyTopArea.getLocationOnScreen(secondLocation);
                int endViewPos = secondLocation[1];

                if (startViewPos >= endViewPos) {
                    // 显示悬浮筛选栏
                    fakeBannerLayout.setVisibility(View.VISIBLE);
                } else {
                    // 隐藏悬浮筛选栏
                    fakeBannerLayout.setVisibility(View.GONE);
                }
            }
        });

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        // The setColorSchemeColors call below replaces the scheme set here, so the four-colour
        // list is the one that shows. The background colour call still applies.
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, R.color.colorPrimaryDark);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_blue_light);
        refreshLayout.setColorSchemeColors(ColorUtil.getColor(context, R.color.lightgreen),
                ColorUtil.getColor(context, R.color.colorPrimary),
                ColorUtil.getColor(context, R.color.red),
                ColorUtil.getColor(context, R.color.greenyellow));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the page only when the spinner is actually running, then reloads page 1.
                // The response handlers stop the spinner.
                if (refreshLayout.isRefreshing()) {
                    pageIndex = 1;
                    loadXyqList();
                }
            }
        });

        mDfqkLayout.setVisibility(View.GONE);
        loadXyqList();
    }


    /**
     * Fetches page pageIndex with the current filters and rebuilds the list from scratch: posts is
     * cleared, a fresh adapter is attached, and the footer is set by how many posts came back. The
     * same response also refreshes the unread badge, teacher info, publish flag, statistics and
     * announcement. loadMore builds identical parameters but appends instead of replacing.
     */
    private void loadXyqList() {
        String HttpUrlPath = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> requestParams = new HashMap<String, String>();  //请求参数

        requestParams.put("userId", AppConfig.currentUser.userid);
        requestParams.put("usertype",  AppConfig.currentUser.usertype);
        requestParams.put("action", "kb_xueyouquan_all_list_new");
        requestParams.put("xnxq", semester);
        requestParams.put("step", "list");
        requestParams.put("page", pageIndex + "");
        requestParams.put("xxdm", AppConfig.currentUser.xxdm);
        requestParams.put("jsdm", teacherCode);
        requestParams.put("bjdm", classId);
        requestParams.put("kinds", classType);
        requestParams.put("dm", "");

        // Sort order maps to the reply parameter. A replyFilter of "2" (last reply) sends "1"; any
        // other value sends an empty string.
        if (!replyFilter.equals("2")) {
            requestParams.put("reply", "");
        } else {
            requestParams.put("reply", "1");
        }

        // Scope maps to three parameters: "1" sets part=1, "2" sets touuid to the user's uuid, "3"
        // sets jsflag=1, and "all" leaves all three empty. The teacher branch has no "3" case, so
        // a teacher with that scope sends none of the three keys. The scope popup hides that
        // option for teachers.
        if (AppConfig.currentUser.usertype.equals("TEA")) {
            switch (scopeFilter) {
                case "all":
                    requestParams.put("jsflag", "");
                    requestParams.put("part", "");
                    requestParams.put("touuid", "");
                    break;
                case "1":
                    requestParams.put("jsflag", "");
                    requestParams.put("part", "1");
                    requestParams.put("touuid", "");
                    break;
                case "2":
                    requestParams.put("jsflag", "");
                    requestParams.put("part", "");
                    requestParams.put("touuid", AppConfig.currentUser.uuid);
                    break;
            }
        } else {
            switch (scopeFilter) {
                case "all":
                    requestParams.put("jsflag", "");
                    requestParams.put("part", "");
                    requestParams.put("touuid", "");
                    break;
                case "1":
                    requestParams.put("jsflag", "");
                    requestParams.put("part", "1");
                    requestParams.put("touuid", "");
                    break;
                case "2":
                    requestParams.put("jsflag", "");
                    requestParams.put("part", "");
                    requestParams.put("touuid", AppConfig.currentUser.uuid);
                    break;
                case "3":
                    requestParams.put("jsflag", "1");
                    requestParams.put("part", "");
                    requestParams.put("touuid", "");
                    break;
            }
        }

        // GET request whose response goes to the callback below. validate returns true for every
        // body, so any text reaches callback.
        HttpMode method = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(HttpUrlPath);
        request.setParams(requestParams);
        request.setMethod("GET");
        request.setCallback(new ResponseCallback() {
            @Override
            public void callback(String json) {
                Logger.e("TEST", json);
                try {
                    Gson gson = new Gson();
                    // Gson maps the response. A malformed body, or a missing part that is later
                    // dereferenced, throws into the catch below, which only stops the spinner and
                    // resets the list header.
                    ReturnXyqSybean beans = gson.fromJson(json, ReturnXyqSybean.class);
                    if (beans.getResultSet() != null && beans.getResultSet().size() > 0) {
                        // Same badge rule as in onCreate: the badge shows only for a count above
                        // 0.
                        unreadCount = beans.getResultSet().get(0).getUnread();
                        if (unreadCount.trim().length() > 0 && Integer.parseInt(unreadCount) > 0) {
                            mTextCount.setVisibility(View.VISIBLE);
                            mTextCount.setText(unreadCount);
                        } else {
                            mTextCount.setVisibility(View.GONE);
                        }
                        // Re-serialises the first result's teacher info to JSON text for the
                        // jsinfo extras.
                        teacherInfo = gson.toJson(beans.getResultSet().get(0).getJsinfo());
                        Logger.d(teacherInfo);
                    }

                    // The current publish flag is kept unless the response carries a non-blank
                    // value.
                    if (beans.getYxxsfbzt() != null && beans.getYxxsfbzt().trim().length() > 0) {
                        publishStatus = beans.getYxxsfbzt();
                    }

                    // 刷新教学过程进程
                    showJxgcStats(beans.getJxgc());

                    // Only the first announcement is kept. Blank content gets fallback text, and
                    // the time line is hidden.
                    if (beans.getGg() != null && beans.getGg().size() > 0) {
                        announcement = beans.getGg().get(0);
                        String content = announcement.getGgnr();
                        if (content != null && content.trim().length() > 0) {
                            mXyqTextTime.setVisibility(View.VISIBLE);
                        } else {
                            content = "无公告";
                            mXyqTextTime.setVisibility(View.GONE);
                        }
                        // The two leading characters are a slot for the icon. The ImageSpan covers
                        // indices 0 to 2, so the icon draws in their place and the text follows
                        // after the space.
                        SpannableString msp = new SpannableString("占位 " + content);
                        Drawable drawable = DrawableUtil.getDrawable(context, R.drawable.ic_xyq_gg);
                        // Sets the icon bounds to 30dp wide by 15dp high, with the top edge 5
                        // pixels above the origin.
                        drawable.setBounds(0, -5, DensityUtil.dp2px(context, 30), DensityUtil.dp2px(context, 15));
                        ImageSpan span = new ImageSpan(drawable);
                        msp.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        mXyqTextGg.setText(msp);
                        mXyqTextTime.setText(announcement.getFbsj());
                    } else {
                        mXyqTextTime.setVisibility(View.GONE);
                        SpannableString msp = new SpannableString("占位 " + "无公告");
                        Drawable drawable = DrawableUtil.getDrawable(context, R.drawable.ic_xyq_gg);
                        drawable.setBounds(0, -5, DensityUtil.dp2px(context, 30), DensityUtil.dp2px(context, 15));
                        ImageSpan span = new ImageSpan(drawable);
                        msp.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        mXyqTextGg.setText(msp);
                    }

                    // Turns the list part back into JSON so that parseBeans can read it field by
                    // field. A null list serialises to "null", which the JSONArray constructor
                    // rejects, so the result is an empty list.
                    String newsJson = gson.toJson(beans.getList());
                    List<BbsBean> listMust = parseBeans(newsJson);
                    // The page-size threshold is 10. A full page enables load-more and advances
                    // pageIndex; for example, 10 posts on page 1 set pageIndex to 2 for the next
                    // loadMore.
                    if (listMust != null && listMust.size() >= 10) {
                        posts.clear();
                        posts.addAll(listMust);
                        adapter = new PullDownAdapter(context, posts, null, listView, "xueyouquan");
                        adapter.setClassInfo(classId, classType);
                        adapter.setOnItemActionListener(itemListener);
                        listView.setAdapter(adapter);
                        mPullDownView.setFooterState(true, 1);
                        mPullDownView.hideFooter();
                        mPullDownView.showLoadMore();
                        mPullDownView.resetHeader();
                        mPullDownView.loadComplete();
                        // 生成下次请求的页数
                        pageIndex = pageIndex + 1;
                    } else if (listMust != null && listMust.size() > 0 && listMust.size() < 10) {
                        // With 1 to 9 posts, the first page is also the last. The footer is
                        // disabled and pageIndex is left unchanged.
                        posts.clear();
                        posts.addAll(listMust);
                        adapter = new PullDownAdapter(context, posts, null, listView, "xueyouquan");
                        adapter.setClassInfo(classId, classType);
                        adapter.setOnItemActionListener(itemListener);
                        listView.setAdapter(adapter);
                        mPullDownView.setFooterState(false, 1);
                        mPullDownView.hideFooter();
                        mPullDownView.resetHeader();
                        mPullDownView.loadComplete();
                    } else {
                        // parseBeans returns a list on every path, so this branch means zero
                        // posts. The adapter is still replaced so that old rows disappear, it gets
                        // no item listener, and the no-more-data hint shows.
                        posts.clear();
                        if (listMust != null) posts.addAll(listMust);
                        adapter = new PullDownAdapter(context, posts, null, listView, "xueyouquan");
                        adapter.setClassInfo(classId, classType);
                        listView.setAdapter(adapter);
                        mPullDownView.resetHeader();
                        mPullDownView.showLoadMore();
                        mPullDownView.loadComplete();
                        mPullDownView.hideFooter();
                        if (posts.size() == 0) {
                            mPullDownView.showNoMoreData();
                        }
                    }

                    // Stops the pull-down spinner, whether or not this load came from a swipe.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }

                    // Hooks the new adapter so that its first ready-content signal scrolls to the
                    // top; see scrollToTopPending.
                    adapter.setScrollCallback(new ScrollCallback() {
                        @Override
                        public void onContentReady() {
                            if (scrollToTopPending) {
                                scrollToTopPending = false;
                                scrollView.smoothScrollTo(0, 0);
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    mPullDownView.resetHeader();
                    mPullDownView.loadComplete();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String content) {
                return true;
            }
        });

        request.execute(context, "xyq", method);
    }

    /**
     * 将json数组解析为帖子列表
     * @param newsJson 帖子列表的json
     * @return 解析出的帖子，出错时为空列表
     */
    private List<BbsBean> parseBeans(String newsJson) {
        // Builds the list from scratch so that any failure can discard it. An element missing any
        // key read below, other than uuid, throws a JSONException, and the catch then empties the
        // whole result instead of keeping the posts parsed so far.
        List<BbsBean> listMust = new ArrayList<>();
        BbsBean infoBean;

        try {
            // 生成初始的Json数组
            jsonArray = new JSONArray(newsJson);

            int lengthTemp = jsonArray.length();
            for (int i = 0; i < lengthTemp; i++) {
                // dm is the part of dmAndFlag before the first "@". For example, "105@1" gives
                // "105", and a value without "@" is kept whole.
                infoBean = new BbsBean();
                // 遍历赋值
                infoBean.setDm(jsonArray.getJSONObject(i).getString("dmAndFlag").trim().split("@")[0]);
                infoBean.setSqsj(jsonArray.getJSONObject(i).getString("sqsj").trim());
                infoBean.setLxfs(jsonArray.getJSONObject(i).getString("lxfs").trim());
                infoBean.setNr(jsonArray.getJSONObject(i).getString("nr").trim());
                infoBean.setXm(jsonArray.getJSONObject(i).getString("xm").trim());
                infoBean.setSqr(jsonArray.getJSONObject(i).getString("sqr").trim());
                infoBean.setXxmc(jsonArray.getJSONObject(i).getString("xxmc").trim());
                infoBean.setUsertype(jsonArray.getJSONObject(i).getString("usertype").trim());
                infoBean.setImages(jsonArray.getJSONObject(i).getString("images").trim());
                infoBean.setPj(jsonArray.getJSONObject(i).getString("pj").trim());

                // 没有uuid时使用sqr
                if (jsonArray.getJSONObject(i).has("uuid")) {
                    // Falls back to sqr for the uuid when the element has no uuid key.
                    infoBean.setUuid(jsonArray.getJSONObject(i).getString("uuid").trim());
                } else {
                    infoBean.setUuid(jsonArray.getJSONObject(i).getString("sqr").trim());
                }

                // 是否置顶
                infoBean.setIszd(jsonArray.getJSONObject(i).getString("iszd").trim());

                // 附加班级代码和类型
                infoBean.setBjdm(classId);
                // Each post takes the board's class code and type from the activity, not from the
                // JSON.
                infoBean.setKinds(classType);

                listMust.add(infoBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            listMust = new ArrayList<>();
        }

        return listMust;
    }

    // 根据当前天数获取是否存在对应的课程
    private void findClassByWeek(String strWeek, KeBiaoDetailBean beans, String type) {
        // Searches the cached timetable for a lesson of this class, starting at day strWeek and
        // stepping back one day per recursive call. Day "0" is read as 7, so the day numbers used
        // here run from 1 to 7.
        if (strWeek.trim().equals("0")) {
            strWeek = "7";
        }

        // Caps the search at seven days, one full week. openScheduleItem resets weekDepth before
        // the first call; without that reset, a second search would stop at once.
        if (weekDepth >= 7) return;
        weekDepth++;

        List<KeBiaoDetailBean.WeekBean> weekBean = new ArrayList<>();

        // Copies that day's lessons. A null bean, or a missing or empty day, leaves weekBean
        // empty, and the search falls through to the previous day. Any other string is only
        // logged.
        switch (strWeek) {
            case "1":
                if (beans != null && beans.getWeek1() != null && beans.getWeek1().size() > 0) {
                    weekBean.addAll(beans.getWeek1());
                }
                break;
            case "2":
               if (beans != null && beans.getWeek2() != null && beans.getWeek2().size() > 0) {
                   weekBean.addAll(beans.getWeek2());
               }
                break;
            case "3":
                if (beans != null && beans.getWeek3() != null && beans.getWeek3().size() > 0) {
                    weekBean.addAll(beans.getWeek3());
                }
                break;
            case "4":
                if (beans != null && beans.getWeek4() != null && beans.getWeek4().size() > 0) {
                    weekBean.addAll(beans.getWeek4());
                }
                break;
            case "5":
                if (beans != null && beans.getWeek5() != null && beans.getWeek5().size() > 0) {
                    weekBean.addAll(beans.getWeek5());
                }
                break;
            case "6":
                if (beans != null && beans.getWeek6() != null && beans.getWeek6().size() > 0) {
                    weekBean.addAll(beans.getWeek6());
                }
                break;
            case "7":
                if (beans != null && beans.getWeek7() != null && beans.getWeek7().size() > 0) {
                    weekBean.addAll(beans.getWeek7());
                }
                break;
            default:
                Logger.d("StrWeek=" + strWeek);
                break;
        }

        if (weekBean.size() > 0) {
            for (KeBiaoDetailBean.WeekBean bean : weekBean) {
                // A lesson matches when its trimmed skbj equals the class code and its trimmed
                // kcmc equals the teaching-class name. The first match wins and ends the search.
                if (bean.getSkbj().trim().equals(classId) && bean.getKcmc().trim().equals(teachingClassName)) {

                    // 如果存在，处理相关逻辑
                    if (type.equals("skqd")) {
                        Intent skqdIntent = new Intent();
                        skqdIntent.putExtra("bjdm", classId);
                        skqdIntent.putExtra("jc", bean.getJcxx());

                        // kcdm is written twice. The second putExtra replaces this one: it uses
                        // the timetable's own kcdm when that is non-blank, and otherwise the skbj
                        // text before the first "-", so "CS101-02" gives "CS101".
                        skqdIntent.putExtra("kcdm", bean.getSkbj().split("-")[0]);

                        if (beans.getKcdm() != null && beans.getKcdm().trim().length() > 0) {
                            skqdIntent.putExtra("kcdm", beans.getKcdm().trim());
                        } else {
                            skqdIntent.putExtra("kcdm", bean.getSkbj().split("-")[0]);
                        }

                        skqdIntent.putExtra("xnxq", semester);
                        skqdIntent.putExtra("kcmc", bean.getKcmc());
                        skqdIntent.putExtra("xf", bean.getXf());
                        skqdIntent.putExtra("zc", beans.getZc());
                        skqdIntent.putExtra("xinq", strWeek);
                        // DateUtil builds rq from the term start date and the day number that was
                        // found.
                        skqdIntent.putExtra("rq", DateUtil.formatWeekLabel(beans.getQssj(), Integer.parseInt(strWeek)));
                        skqdIntent.putExtra("jsxm", bean.getRkjs());
                        skqdIntent.putExtra("jsdm", teacherCode);
                        skqdIntent.putExtra("skbjdm", teachingClassCode);
                        skqdIntent.putExtra("skbjmc", teachingClassName);
                        skqdIntent.putExtra("step", "stu_home_pscj");
                        skqdIntent.setClass(context, SkdmStuActivity.class);
                        startActivity(skqdIntent);
                    } else if (type.equals("khzy")) {
                        // The homework screen gets the same lesson keys, but its kcdm always comes
                        // from the skbj text before the first "-".
                        Intent khzyIntent = new Intent();
                        khzyIntent.putExtra("bjdm", classId);
                        khzyIntent.putExtra("jc", bean.getJcxx());

                        khzyIntent.putExtra("kcdm", bean.getSkbj().split("-")[0]);
                        khzyIntent.putExtra("xnxq", semester);
                        khzyIntent.putExtra("kcmc", bean.getKcmc());
                        khzyIntent.putExtra("rq", DateUtil.formatWeekLabel(beans.getQssj(), Integer.parseInt(strWeek)));
                        khzyIntent.putExtra("skbjdm", teachingClassCode);
                        khzyIntent.setClass(context, KhzyActivity.class);
                        startActivity(khzyIntent);
                    }
                    // Returns after the first match, so at most one screen opens per search.
                    return;
                }
            }
        }

        // 找不到的话,继续查找前一天
        int week = (Integer.parseInt(strWeek) + 6) % 7;
        // Steps to the previous day with (n + 6) % 7: 3 gives 2, and 1 gives 0, which the next
        // call turns into 7. Starting on day 3 with no match anywhere, the days checked are 3, 2,
        // 1, 7, 6, 5 and 4, and the eighth call returns at the depth cap.
        findClassByWeek("" + week, beans, type);
    }

    /**
     * Fills the statistics panel from the jxgc items, and only for students; for other users or an
     * empty list the panel is hidden. Each item's lx picks a row, and items with any other lx are
     * skipped. A row hides when both of its values are empty or "0". The panel shows when at least
     * one value was non-empty.
     */
    private void showJxgcStats(List<JxgcBean> beans) {
        if (beans != null && beans.size() > 0 && AppConfig.currentUser.usertype.equals("STU")) {
            jxgcStatus = 10;
            int haveDataCount = 0;
            for (JxgcBean bean : beans) {
                switch (bean.getLx()) {
                    case "ktbx":
                        try {
                            // 为空的项数，两项都为空时隐藏
                            int emptyCount = 1;
                            // emptyCount starts at 1, drops to 0 when value1 has data, and goes up
                            // by 1 when value2 is empty, so it reaches 2 only when both are empty.
                            // Value1 "0" with value2 "" gives 1 then 2, which hides the row;
                            // value1 "4" with value2 "0" gives 0 then 1, which shows it. The
                            // single | evaluates both comparisons.
                            if (bean.getValue1().trim().equals("") | bean.getValue1().trim().equals("0")) {
                                mTextJxgcKtbx1.setText("0");
                            } else {
                                haveDataCount++;
                                mTextJxgcKtbx1.setText(bean.getValue1().trim());
                                emptyCount = 0;
                            }
                            if (bean.getValue2().trim().equals("") | bean.getValue2().trim().equals("0")) {
                                emptyCount++;
                                mTextJxgcKtbx2.setText("0");
                            } else {
                                haveDataCount++;
                                mTextJxgcKtbx2.setText(bean.getValue2().trim());
                            }

                            if (emptyCount == 2) {
                                mLayoutJxgcKtbx.setVisibility(View.GONE);
                            } else {
                                mLayoutJxgcKtbx.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            // A null value throws here. The row is hidden, and the other items are
                            // still processed.
                            mLayoutJxgcKtbx.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                        break;
                    case "ktlx":
                        try {
                            int emptyCount = 1;
                            if (bean.getValue1().trim().equals("") | bean.getValue1().trim().equals("0")) {
                                mTextJxgcKtlx1.setText("0");
                            } else {
                                haveDataCount++;
                                mTextJxgcKtlx1.setText(bean.getValue1().trim());
                                emptyCount = 0;
                            }
                            if (bean.getValue2().trim().equals("") | bean.getValue2().trim().equals("0")) {
                                emptyCount++;
                                // The second value is shown with a leading slash: value2 "12"
                                // shows "/12", and a blank shows "/0".
                                mTextJxgcKtlx2.setText("/0");
                            } else {
                                haveDataCount++;
                                mTextJxgcKtlx2.setText("/" + bean.getValue2().trim());
                            }

                            if (emptyCount == 2) {
                                mLayoutJxgcKtlx.setVisibility(View.GONE);
                            } else {
                                mLayoutJxgcKtlx.setVisibility( View.VISIBLE);
                            }
                        } catch (Exception e) {
                            mLayoutJxgcKtlx.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                        break;
                    case "skqd":
                        try {
                            int emptyCount = 1;
                            if (bean.getValue1().trim().equals("") | bean.getValue1().trim().equals("0")) {
                                mTextJxgcSkqd1.setText("0");
                            } else {
                                haveDataCount++;
                                mTextJxgcSkqd1.setText(bean.getValue1().trim());
                                emptyCount = 0;
                            }
                            if (bean.getValue2().trim().equals("") | bean.getValue2().trim().equals("0")) {
                                emptyCount++;
                                mTextJxgcSkqd2.setText("/0");
                            } else {
                                haveDataCount++;
                                mTextJxgcSkqd2.setText("/" + bean.getValue2().trim());
                            }

                            if (emptyCount == 2) {
                                mLayoutJxgcSkqd.setVisibility(View.GONE);
                            } else {
                                mLayoutJxgcSkqd.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            mLayoutJxgcSkqd.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                        break;
                    case "khzy":
                        try {
                            // The homework row has one value. It shows when that value is non-null
                            // and non-blank, and the text is set untrimmed.
                            if (bean.getValue1() != null && !bean.getValue1().trim().equals("")) {
                                haveDataCount++;
                                mTextJxgcKhzy.setText(bean.getValue1());
                                mLayoutJxgcKhzy.setVisibility(View.VISIBLE);
                            } else {
                                mLayoutJxgcKhzy.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            mLayoutJxgcKhzy.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                        break;
                    case "pscj":
                        try {
                            int pscj_all = 0, pscj_done = 0;
                            PieProgressView pieProgressView3 = null;

                            // Each pscj value is cut to its integer part. "" or "0" gives 0,
                            // "85.5" gives 85 from the text before the dot, and "90" gives 90.
                            if (bean.getValue1().trim().equals("") | bean.getValue1().trim().equals("0")) {
                                pscj_all = 0;
                            } else if (bean.getValue1().trim().contains(".")) {
                                pscj_all = Integer.parseInt(bean.getValue1().trim().substring(0, bean.getValue1().trim().indexOf(".")));
                            } else {
                                pscj_all = Integer.parseInt(bean.getValue1().trim());
                            }


                            if (bean.getValue2().trim().equals("") | bean.getValue2().trim().equals("0")) {
                                pscj_done = 0;
                            } else if (bean.getValue2().trim().contains(".")) {
                                pscj_done = Integer.parseInt(bean.getValue2().trim().substring(0, bean.getValue2().trim().indexOf(".")));
                            } else {
                                pscj_done = Integer.parseInt(bean.getValue2().trim());
                            }

                            // Removes the previous pie view so that repeated responses do not
                            // stack copies in the container.
                            if (pscjProgressView != null) {
                                mXyqLayoutZdyyq.removeView(pscjProgressView);
                            }
                            // A non-zero sweep is passed only when both counts are positive and
                            // done is at least all; every other case creates a view with 0.
                            if (pscj_done > 0 && pscj_all > 0 && pscj_done >= pscj_all) {
                                pieProgressView3 = new PieProgressView(this, DensityUtil.dp2px(context, 100), pscj_all * 360 / pscj_done);
                                mXyqLayoutZdyyq.addView(pieProgressView3);
                            } else {
                                pieProgressView3 = new PieProgressView(this, DensityUtil.dp2px(context, 100), 0);
                                mXyqLayoutZdyyq.addView(pieProgressView3);
                            }
                            pscjProgressView = pieProgressView3;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
            // The panel shows when at least one value across all rows had data. jxgcStatus stays
            // 10 either way.
            if (haveDataCount >= 1) {
                mDfqkLayout.setVisibility(View.VISIBLE);
            } else {
                mDfqkLayout.setVisibility(View.GONE);
            }
        } else {
            mDfqkLayout.setVisibility(View.GONE);
            jxgcStatus = 0;
        }
    }


    /**
     * Hides the base activity's right-hand button and sets up an image button instead. That button
     * opens XyqXxActivity with the current announcement (or empty strings when none has loaded)
     * plus the class keys.
     */
    private void initViews() {
        HideRight1AreaBtn();
        imgRight.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.gongneng1));
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ggIntent = new Intent(context, XyqXxActivity.class);
                if (announcement != null) {
                    ggIntent.putExtra("dm", announcement.getDm());
                    ggIntent.putExtra("ggnr", announcement.getGgnr());
                    ggIntent.putExtra("fbr", announcement.getFbr());
                    ggIntent.putExtra("fbsj", announcement.getFbsj());
                    ggIntent.putExtra("xm", announcement.getXm());
                    ggIntent.putExtra("xb", announcement.getXb());
                } else {
                    ggIntent.putExtra("dm", "");
                    ggIntent.putExtra("ggnr", "");
                    ggIntent.putExtra("fbr", "");
                    ggIntent.putExtra("fbsj", "");
                    ggIntent.putExtra("xm", "");
                    ggIntent.putExtra("xb", "");
                }
                ggIntent.putExtra("bjdm", classId);
                ggIntent.putExtra("xnxq", semester);
                ggIntent.putExtra("kinds", classType);
                ggIntent.putExtra("jsinfo", teacherInfo);
                ggIntent.putExtra("jsdm",teacherCode);
                ggIntent.putExtra("xyqmc",className);
                // Request code 4. A result with update "true" reloads page 1.
                startActivityForResult(ggIntent, 4);
            }
        });
    }

    /**
     * Resets paging and reloads page 1, which replaces the whole list.
     */
    public void reloadFirstPage() {
        pageIndex = 1;
        loadXyqList();
    }

    /**
     * Opens the attendance or homework screen for today's lesson, using the locally cached
     * timetable. Nothing happens when the cache is empty, when the term dates are missing, or when
     * today falls outside the term.
     */
    public void openScheduleItem(String type) {
        LocalStore userInfoStore = new LocalStore(context);
        // 读取本地保存的课表数据
        String info = userInfoStore.getScheduleCache() != null ? userInfoStore.getScheduleCache() : "";
        // The term bounds are padded to 00:01 on the first day and 23:59 on the last day before
        // parsing.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");

        Gson kebiaoGson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
        // An empty cache gives an empty string, for which Gson returns null, so the null check
        // below skips the search.
        KeBiaoDetailBean beans = kebiaoGson.fromJson(info, KeBiaoDetailBean.class);

        if (beans != null && beans.getQssj() != null && beans.getJssj() != null && beans.getQssj().length() > 0
                && beans.getJssj().length() > 0) {
            try {
                // 获取初始时间的开始时间
                Date startDate = dateFormat.parse(beans.getQssj() + " 00:01");
                // 获取初始时间的结束时间
                Date endDate = dateFormat.parse(beans.getJssj() + " 23:59");
                // 获取当前的日期
                Date currentDate = new Date();

                //判断当前时间和学期开学时间的关系
                if (currentDate.getTime() > startDate.getTime() && currentDate.getTime() < endDate.getTime()) {
                    // The day index from DateUtil starts the backward search. weekDepth is zeroed
                    // so that the seven-day cap counts from this call.
                    String strWeek = DateUtil.getDayOfWeekIndex(currentDate);
                    weekDepth = 0;
                    findClassByWeek(strWeek, beans, type);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Loads page pageIndex with the same parameters as loadXyqList and appends its posts to the
     * existing list. It calls notifyDataSetChanged on the adapter from an earlier first-page load.
     */
    public void loadMore() {

        // Marks a load in progress. Only a page of 10 or more posts sets it back to true.
        hasMore = false;
        String HttpUrlPath = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> requestParams = new HashMap<String, String>();  //请求参数

        requestParams.put("userId", AppConfig.currentUser.userid);
        requestParams.put("usertype",  AppConfig.currentUser.usertype);
        requestParams.put("action", "kb_xueyouquan_all_list_new");
        requestParams.put("xnxq", semester);
        requestParams.put("step", "list");
        requestParams.put("page", pageIndex + "");
        requestParams.put("xxdm", AppConfig.currentUser.xxdm);
        requestParams.put("jsdm", teacherCode);
        requestParams.put("bjdm", classId);
        requestParams.put("kinds", classType);
        requestParams.put("dm", "");
        if (!replyFilter.equals("2")) {
            requestParams.put("reply", "");
        } else {
            requestParams.put("reply", "1");
        }
        if (AppConfig.currentUser.usertype.equals("TEA")) {
            switch (scopeFilter) {

                case "all":
                    requestParams.put("jsflag", "");
                    requestParams.put("part", "");
                    requestParams.put("touuid", "");
                    break;
                case "1":
                    requestParams.put("jsflag", "");
                    requestParams.put("part", "1");
                    requestParams.put("touuid", "");
                    break;
                case "2":
                    requestParams.put("jsflag", "");
                    requestParams.put("part", "");
                    requestParams.put("touuid", AppConfig.currentUser.uuid);
                    break;
            }
        } else {
            switch (scopeFilter) {
                case "all":
                    requestParams.put("jsflag", "");
                    requestParams.put("part", "");
                    requestParams.put("touuid", "");
                    break;
                case "1":
                    requestParams.put("jsflag", "");
                    requestParams.put("part", "1");
                    requestParams.put("touuid", "");
                    break;
                case "2":
                    requestParams.put("jsflag", "");
                    requestParams.put("part", "");
                    requestParams.put("touuid", AppConfig.currentUser.uuid);
                    break;
                case "3":
                    requestParams.put("jsflag", "1");
                    requestParams.put("part", "");
                    requestParams.put("touuid", "");
                    break;
            }
        }

        HttpMode method = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(HttpUrlPath);
        request.setParams(requestParams);
        request.setMethod("GET");
        request.setCallback(new ResponseCallback() {
            @Override
            public void callback(String json) {
                Gson gson = new Gson();
                ReturnXyqSybean beans = gson.fromJson(json, ReturnXyqSybean.class);
                if (beans.getResultSet() != null && beans.getResultSet().size() > 0) {
                    unreadCount = beans.getResultSet().get(0).getUnread();
                    if (unreadCount.trim().length() > 0 && Integer.parseInt(unreadCount) > 0) {
                        mTextCount.setVisibility(View.VISIBLE);
                        mTextCount.setText(unreadCount);
                    } else {
                        mTextCount.setVisibility(View.GONE);
                    }
                    teacherInfo = gson.toJson(beans.getResultSet().get(0).getJsinfo());
                    Logger.d(teacherInfo);
                }

                if (beans.getYxxsfbzt() != null && beans.getYxxsfbzt().trim().length() > 0) {
                    publishStatus = beans.getYxxsfbzt();
                }

                // 刷新教学过程进程
                showJxgcStats(beans.getJxgc());

                if (beans.getGg() != null && beans.getGg().size() > 0) {
                    announcement = beans.getGg().get(0);
                    String content = announcement.getGgnr();
                    if (content != null && content.trim().length() > 0) {
                        mXyqTextTime.setVisibility(View.VISIBLE);
                    } else {
                        mXyqTextTime.setVisibility(View.GONE);
                        content = "无公告";
                    }
                    SpannableString msp = new SpannableString("占位 " + content);
                    Drawable drawable = DrawableUtil.getDrawable(context, R.drawable.ic_xyq_gg);
                    drawable.setBounds(0, -5, DensityUtil.dp2px(context, 30), DensityUtil.dp2px(context, 15));
                    ImageSpan span = new ImageSpan(drawable);
                    msp.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    mXyqTextGg.setText(msp);
                    mXyqTextTime.setText(announcement.getFbsj());
                } else {
                    mXyqTextTime.setVisibility(View.GONE);
                    SpannableString msp = new SpannableString("占位 " + "无公告");
                    Drawable drawable = DrawableUtil.getDrawable(context, R.drawable.ic_xyq_gg);
                    drawable.setBounds(0, -5, DensityUtil.dp2px(context, 30), DensityUtil.dp2px(context, 15));
                    ImageSpan span = new ImageSpan(drawable);
                    msp.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    mXyqTextGg.setText(msp);
                }

                String newsJson = gson.toJson(beans.getList());
                // Ends the footer's loading state before the new posts are merged.
                mPullDownView.loadComplete();  // 停止加载
                List<BbsBean> listMust = parseBeans(newsJson);
                if (listMust != null) {
                    // Appends to the shared list and redraws; rows already shown stay in place.
                    posts.addAll(listMust);
                    adapter.notifyDataSetChanged();
                    // 不足一页时不再加载
                    if (listMust.size() == 0 || listMust.size() < 10) {
                        // A page with fewer than 10 posts ends paging: the footer hides, and an
                        // empty board shows the no-more-data hint. pageIndex still advances below.
                        mPullDownView.hideFooter();
                        hasMore = false;
                        if (posts.size() == 0) {
                            mPullDownView.showNoMoreData();
                        }
                    } else {
                        hasMore = true;
                    }
                    // Advances even after a short page; for example, page 2 with 4 posts still
                    // sets pageIndex to 3.
                    pageIndex = pageIndex + 1;
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Shows only a toast. pageIndex is unchanged, so the next load-more requests the
                // same page again.
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String content) {
                return true;
            }
        });

        request.execute(context, "xyq", method);
    }

    /**
     * Builds, but does not show, the filter popup for type "0" (scope) or "2" (sort), ticking the
     * current choice. The popup spans the full screen width. A selection updates the filter,
     * reloads page 1 and restyles both copies of that button; dismissal restores the window alpha
     * and removes any spacer.
     */
    public void showFilterPopup(String type) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        DisplayMetrics m = new DisplayMetrics();
        display.getMetrics(m);

        int screenWidth = m.widthPixels;
        switch (type) {
            case "0":   // 范围
                popupLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xyq_search_fw_poplayout_js, null);
                // measure(0, 0) measures the layout without constraints before it is placed in the
                // popup.
                popupLayout.measure(0, 0);
                // The teacher-posts option is hidden for teachers, in line with loadXyqList's
                // teacher branch, which has no scope "3".
                if (AppConfig.currentUser.usertype.equals("TEA")) {
                    popupLayout.findViewById(R.id.ssj_pop_fw_wsmd).setVisibility(View.GONE);
                } else {
                    popupLayout.findViewById(R.id.ssj_pop_fw_wsmd).setVisibility(View.VISIBLE);
                }
                // Only the icon for the current scope stays visible, acting as a tick.
                switch (scopeFilter) {
                    case "all":
                        popupLayout.findViewById(R.id.ssj_pop_fw_all_icon).setVisibility(View.VISIBLE);
                        popupLayout.findViewById(R.id.ssj_pop_fw_wcyd_icon).setVisibility(View.GONE);
                        popupLayout.findViewById(R.id.ssj_pop_fw_wfbd_icon).setVisibility(View.GONE);
                        popupLayout.findViewById(R.id.ssj_pop_fw_wsmd_icon).setVisibility(View.GONE);
                        break;
                    case "1":
                        popupLayout.findViewById(R.id.ssj_pop_fw_all_icon).setVisibility(View.GONE);
                        popupLayout.findViewById(R.id.ssj_pop_fw_wcyd_icon).setVisibility(View.VISIBLE);
                        popupLayout.findViewById(R.id.ssj_pop_fw_wfbd_icon).setVisibility(View.GONE);
                        popupLayout.findViewById(R.id.ssj_pop_fw_wsmd_icon).setVisibility(View.GONE);
                        break;
                    case "2":
                        popupLayout.findViewById(R.id.ssj_pop_fw_all_icon).setVisibility(View.GONE);
                        popupLayout.findViewById(R.id.ssj_pop_fw_wcyd_icon).setVisibility(View.GONE);
                        popupLayout.findViewById(R.id.ssj_pop_fw_wfbd_icon).setVisibility(View.VISIBLE);
                        popupLayout.findViewById(R.id.ssj_pop_fw_wsmd_icon).setVisibility(View.GONE);
                        break;
                    case "3":
                        popupLayout.findViewById(R.id.ssj_pop_fw_all_icon).setVisibility(View.GONE);
                        popupLayout.findViewById(R.id.ssj_pop_fw_wcyd_icon).setVisibility(View.GONE);
                        popupLayout.findViewById(R.id.ssj_pop_fw_wfbd_icon).setVisibility(View.GONE);
                        popupLayout.findViewById(R.id.ssj_pop_fw_wsmd_icon).setVisibility(View.VISIBLE);
                        break;
                }

                popupMenu = new ActionPopupWindow(popupLayout, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

                popupMenu.setPressColor(ColorUtil.getColor(context, R.color.grey_6));
                popupMenu.setNormalColor(ColorUtil.getColor(context, R.color.bg_gray));

                popupMenu.setMenuListener(new ActionPopupWindow.MenuItemListener() {
                    @Override
                    public void onMenuItemSelected(View view) {
                        switch (view.getId()) {
                            case R.id.ssj_pop_fw_all:
                                // Choosing "all" restores the default label and the plain icon.
                                // The other choices use the highlight colour and icon, and the
                                // dismiss listener later reads the label back to pick the icon.
                                scopeFilter = "all";
                                refreshList();
                                iconModule1.setImageResource(R.drawable.ssj_search_icon_down);
                                textModule1.setTextColor(ColorUtil.getColor(context, R.color.textcol));
                                textModule1.setText("范围");
                                iconModule1Fake.setImageResource(R.drawable.ssj_search_icon_down);
                                textModule1Fake.setTextColor(ColorUtil.getColor(context, R.color.textcol));
                                textModule1Fake.setText("范围");
                                break;
                            case R.id.ssj_pop_fw_wcyd:
                                scopeFilter = "1";
                                refreshList();
                                iconModule1.setImageResource(R.drawable.ssj_search_icon_down_hl);
                                textModule1.setTextColor(ColorUtil.getColor(context, R.color.theme_mint_blue));
                                textModule1.setText("我参与的");
                                iconModule1Fake.setImageResource(R.drawable.ssj_search_icon_down_hl);
                                textModule1Fake.setTextColor(ColorUtil.getColor(context, R.color.theme_mint_blue));
                                textModule1Fake.setText("我参与的");
                                break;
                            case R.id.ssj_pop_fw_wfbd:
                                scopeFilter = "2";
                                refreshList();
                                iconModule1.setImageResource(R.drawable.ssj_search_icon_down_hl);
                                textModule1.setTextColor(ColorUtil.getColor(context, R.color.theme_mint_blue));
                                textModule1.setText("我发布的");
                                iconModule1Fake.setImageResource(R.drawable.ssj_search_icon_down_hl);
                                textModule1Fake.setTextColor(ColorUtil.getColor(context, R.color.theme_mint_blue));
                                textModule1Fake.setText("我发布的");
                                break;
                            case R.id.ssj_pop_fw_wsmd:
                                scopeFilter = "3";
                                refreshList();
                                iconModule1.setImageResource(R.drawable.ssj_search_icon_down_hl);
                                textModule1.setTextColor(ColorUtil.getColor(context, R.color.theme_mint_blue));
                                textModule1.setText("教师发布的");
                                iconModule1Fake.setImageResource(R.drawable.ssj_search_icon_down_hl);
                                textModule1Fake.setTextColor(ColorUtil.getColor(context, R.color.theme_mint_blue));
                                textModule1Fake.setText("教师发布的");
                                break;
                        }
                        // Clears the dimming set when the popup opened.
                        backgroundAlpha(1f);
                    }
                });
                break;
            case "2":   // 最新
                popupLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xyq_search_sj_poplayout_js, null);
                popupLayout.measure(0, 0);
                // The sort popup reuses the same ids: the first row maps to replyFilter "1" and
                // the second to "2".
                switch (replyFilter) {
                    case "1":
                        popupLayout.findViewById(R.id.ssj_pop_fw_all_icon).setVisibility(View.VISIBLE);
                        popupLayout.findViewById(R.id.ssj_pop_fw_wcyd_icon).setVisibility(View.GONE);
                        break;
                    case "2":
                        popupLayout.findViewById(R.id.ssj_pop_fw_all_icon).setVisibility(View.GONE);
                        popupLayout.findViewById(R.id.ssj_pop_fw_wcyd_icon).setVisibility(View.VISIBLE);
                        break;
                }

                popupMenu = new ActionPopupWindow(popupLayout, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

                popupMenu.setPressColor(ColorUtil.getColor(context, R.color.grey_6));
                popupMenu.setNormalColor(ColorUtil.getColor(context, R.color.bg_gray));

                popupMenu.setMenuListener(new ActionPopupWindow.MenuItemListener() {
                    @Override
                    public void onMenuItemSelected(View view) {
                        switch (view.getId()) {
                            case R.id.ssj_pop_fw_all:
                                replyFilter = "1";
                                refreshList();
                                iconModule3.setImageResource(R.drawable.ssj_search_icon_down);
                                textModule3.setTextColor(ColorUtil.getColor(context, R.color.textcol));
                                textModule3.setText("最新发布");
                                iconModule3Fake.setImageResource(R.drawable.ssj_search_icon_down);
                                textModule3Fake.setTextColor(ColorUtil.getColor(context, R.color.textcol));
                                textModule3Fake.setText("最新发布");
                                break;
                            case R.id.ssj_pop_fw_wcyd:
                                replyFilter = "2";
                                refreshList();
                                iconModule3.setImageResource(R.drawable.ssj_search_icon_down_hl);
                                textModule3.setTextColor(ColorUtil.getColor(context, R.color.theme_mint_blue));
                                textModule3.setText("最后回复");
                                iconModule3Fake.setImageResource(R.drawable.ssj_search_icon_down_hl);
                                textModule3Fake.setTextColor(ColorUtil.getColor(context, R.color.theme_mint_blue));
                                textModule3Fake.setText("最后回复");
                                break;
                        }
                        backgroundAlpha(1f);
                    }
                });
                break;
        }
        // Runs however the popup closes, including after a selection.
        popupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                // Removes the spacer added by onClick so that the page returns to its normal
                // length.
                if (spacerLayout != null) {
                    middleLayout.removeView(spacerLayout);
                    spacerLayout = null;
                }
                // Picks each icon from the label text: a default label gives the plain down icon,
                // and any other label gives the highlighted one. The same test runs for the
                // duplicate banner's copies.
                if (textModule1.getText().equals("范围")) {
                    iconModule1.setImageResource(R.drawable.ssj_search_icon_down);
                } else {
                    iconModule1.setImageResource(R.drawable.ssj_search_icon_down_hl);
                }
                if (textModule3.getText().equals("最新发布")) {
                    iconModule3.setImageResource(R.drawable.ssj_search_icon_down);
                } else {
                    iconModule3.setImageResource(R.drawable.ssj_search_icon_down_hl);
                }

                if (textModule1Fake.getText().equals("范围")) {
                    iconModule1Fake.setImageResource(R.drawable.ssj_search_icon_down);
                } else {
                    iconModule1Fake.setImageResource(R.drawable.ssj_search_icon_down_hl);
                }
                if (textModule3Fake.getText().equals("最新发布")) {
                    iconModule3Fake.setImageResource(R.drawable.ssj_search_icon_down);
                } else {
                    iconModule3Fake.setImageResource(R.drawable.ssj_search_icon_down_hl);
                }
            }
        });
    }

    /**
     * Sets the alpha of the whole window. onClick passes 0.6 to dim the page while a popup is
     * open, and each close path passes 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Adapter callback for item actions, shared by every adapter that has posts.
     */
    public class ItemActionListener implements PullDownAdapter.AdapterCallback {
        @Override
        public void onPrepare(int position) {
            // Finds the item's row among the visible children at position - first + 1, trying the
            // next child when that is null. It then scrolls so that list position + 1 sits at the
            // top.
            int first = listView.getFirstVisiblePosition();
            int last = listView.getLastVisiblePosition();
            View targetView = listView.getChildAt(position - first + 1);
            if (targetView == null) {
                targetView = listView.getChildAt(position - first + 2);
            }
            int itemHeight = targetView.getMeasuredHeight();
            listView.setSelectionFromTop(position + 1, 0);
        }

        @Override
        public void onResult(String replyCode, int position) {
            ReplyParams params = new ReplyParams();
            params.setReplyCode(replyCode);
            params.setPosition("" + position);
            params.setName("张三");
            // Redraws the list from posts.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The pull-down gesture of PullDownViewNew only resets its header, on a new thread. Page
        // reloads come from the SwipeRefreshLayout listener instead.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mPullDownView.resetHeader();
            }
        }).start();
    }

    /**
     * Filter selections call this to reload from page 1.
     */
    public void refreshList() {
        reloadFirstPage();
    }
    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // Reaching the end of the list fetches the next page.
        loadMore();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String update = null;
        // Request codes: 2 is the composer, 3 the announcement screen opened from the header text,
        // 4 the screen opened from the header image, and 601 the messages screen. For codes 2 to
        // 4, a result with update "true" reloads page 1.
        switch (requestCode) {
            case 2:
                if (data != null) {
                    update = data.getExtras().getString("update");
                    if (update.equals("true")) {
                        reloadFirstPage();
                    }
                }
                break;
            case 3:
                if (data != null) {
                    update = data.getExtras().getString("update");
                    if (update.equals("true")) {
                        reloadFirstPage();
                    }
                }
                break;
            case 4:
                if (data != null) {
                    update = data.getExtras().getString("update");
                    if (update.equals("true")) {
                        reloadFirstPage();
                    }
                }
                break;
            // Returning from messages with fromXx "true" clears the badge and posts this
            // activity's name on EventBus, the same event sent on back press.
            case 601: // 消息
                if (data != null) {
                    String fromXx = data.getExtras().getString("fromXx");
                    if (fromXx != null && fromXx.equals("true")) {
                        unreadCount = "0";
                        mTextCount.setVisibility(View.GONE);
                        EventBus.getDefault().post("XyqKcxqActivity");
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Posts the same event before finishing, so EventBus subscribers for String events receive
        // it when the board closes.
        EventBus.getDefault().post("XyqKcxqActivity");
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnModule1:
                // showFilterPopup must run first, because it replaces popupMenu, which is then
                // shown below the title.
                showFilterPopup("0");

                int[] position = new int[2];
                v.getLocationOnScreen(position);

                // 控件在屏幕中的位置
                int locationY = position[1];
                int positionY = locationY + v.getHeight();
                // Room left under the button is the screen height minus the button's bottom edge.
                // For example, a 1920 px screen, a button top of 1600 and a height of 100 give
                // 1920 - 1700 = 220.
                int flexSpace = screenHeight - positionY;

                popupMenu.showBelowAnchor(tvCenter, 0, 0);

                // 弹出菜单下方空间不足时，加一块占位并上滑
                int spaceHeight = DensityUtil.dp2px(context, 180);
                // When 180dp exceeds that room, a white spacer 180dp tall is appended to the
                // middle layout and the page scrolls by the shortfall. If 180dp is 540 px and the
                // room is 220 px, the scroll is 320 px. The popup's dismissal removes the spacer.
                if (spaceHeight > flexSpace) {
                    spacerLayout = new LinearLayout(context);
                    LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, spaceHeight);
                    spacerLayout.setLayoutParams(spaceParams);
                    spacerLayout.setBackgroundColor(ColorUtil.getColor(context, R.color.white));
                    middleLayout.addView(spacerLayout);
                    // Waits 100 ms after adding the spacer, then posts the scroll to scrollView,
                    // which runs it on the UI thread rather than on the timer's thread.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            scrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    scrollView.smoothScrollBy(0, spaceHeight - flexSpace);
                                }
                            });
                        }
                    }, 100);
                }

                // 增加半透明蒙层
                backgroundAlpha(0.6f);

                // Both copies switch to the up icon while the popup is open; the dismiss listener
                // switches them back.
                iconModule1.setImageResource(R.drawable.ssj_search_icon_up_hl);
                iconModule1Fake.setImageResource(R.drawable.ssj_search_icon_up_hl);
                break;
            case R.id.btnModule1_f:
                showFilterPopup("0");

                // The banner copy anchors the popup to itself and adds no spacer.
                popupMenu.showBelowAnchor(v, 0, 0);
                // 增加半透明蒙层
                backgroundAlpha(0.6f);

                iconModule1.setImageResource(R.drawable.ssj_search_icon_up_hl);
                iconModule1Fake.setImageResource(R.drawable.ssj_search_icon_up_hl);
                break;
            case R.id.btnModule3:
                showFilterPopup("2");

                int[] position2 = new int[2];
                v.getLocationOnScreen(position2);

                // 控件在屏幕中的位置
                int locationY2 = position2[1];
                int positionY2 = locationY2 + v.getHeight();
                int flexSpace2 = screenHeight - positionY2;

                popupMenu.showBelowAnchor(tvCenter, 0, 0);

                // 弹出菜单下方空间不足时，加一块占位并上滑
                int spaceHeight2 = DensityUtil.dp2px(context, 225);
                // Same room check as the scope button, but with 225dp for the sort popup.
                if (spaceHeight2 > flexSpace2) {
                    spacerLayout = new LinearLayout(context);
                    LinearLayout.LayoutParams spaceParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, spaceHeight2);
                    spacerLayout.setLayoutParams(spaceParams2);
                    spacerLayout.setBackgroundColor(ColorUtil.getColor(context, R.color.white));
                    middleLayout.addView(spacerLayout);
                    Timer timer2 = new Timer();
                    timer2.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            scrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    scrollView.smoothScrollBy(0, spaceHeight2 - flexSpace2);
                                }
                            });
                        }
                    }, 100);
                }
                // 增加半透明蒙层
                backgroundAlpha(0.6f);

                iconModule3.setImageResource(R.drawable.ssj_search_icon_up_hl);
                iconModule3Fake.setImageResource(R.drawable.ssj_search_icon_up_hl);
                break;
            case R.id.btnModule3_f:
                showFilterPopup("2");
                popupMenu.showBelowAnchor(v, 0, 0);
                // 增加半透明蒙层
                backgroundAlpha(0.6f);
                iconModule3.setImageResource(R.drawable.ssj_search_icon_up_hl);
                iconModule3Fake.setImageResource(R.drawable.ssj_search_icon_up_hl);
                break;
            case R.id.xyq_text_gg:
                // Announcement screen, request code 3. Empty strings are sent when no announcement
                // has loaded, or when reading it fails.
                Intent ggIntent = new Intent(context, XyqGgActivity.class);
                try {
                    if (announcement != null) {
                        ggIntent.putExtra("dm", announcement.getDm());
                        ggIntent.putExtra("ggnr", announcement.getGgnr());
                        ggIntent.putExtra("fbr", announcement.getFbr());
                        ggIntent.putExtra("fbsj", announcement.getFbsj());
                        ggIntent.putExtra("xm", announcement.getXm());
                        ggIntent.putExtra("xb", announcement.getXb());
                    } else {
                        ggIntent.putExtra("dm", "");
                        ggIntent.putExtra("ggnr", "");
                        ggIntent.putExtra("fbr", "");
                        ggIntent.putExtra("fbsj", "");
                        ggIntent.putExtra("xm", "");
                        ggIntent.putExtra("xb", "");
                    }
                } catch (Exception e) {
                    ggIntent.putExtra("dm", "");
                    ggIntent.putExtra("ggnr", "");
                    ggIntent.putExtra("fbr", "");
                    ggIntent.putExtra("fbsj", "");
                    ggIntent.putExtra("xm", "");
                    ggIntent.putExtra("xb", "");
                    e.printStackTrace();
                }
                ggIntent.putExtra("bjmc", className);
                ggIntent.putExtra("bjdm", classId);
                ggIntent.putExtra("xnxq", semester);
                ggIntent.putExtra("kinds", classType);
                ggIntent.putExtra("jsinfo", teacherInfo);
                startActivityForResult(ggIntent, 3);
                break;
            case R.id.xyq_xx:
                // 直接跳转到对应的界面
                Intent xxIntent = new Intent(context, TzscXxActivity.class);
                // Messages screen, request code 601, scoped to this class and the "xyq" type.
                xxIntent.putExtra("xnxq", semester);
                xxIntent.putExtra("type", "xyq");
                xxIntent.putExtra("bjdm", classId);
                xxIntent.putExtra("kinds", classType);
                startActivityForResult(xxIntent, 601);
                break;
            case R.id.layout_jxgc_ktbx:
                // Only students open KtbxStuActivity. The lesson-level extras are sent empty, and
                // the class-level ones are filled from the activity.
                if (AppConfig.currentUser.usertype.equals("STU")) {
                    Intent ktbxIntent = new Intent();
                    ktbxIntent.putExtra("bjdm", classId);
                    ktbxIntent.putExtra("jc", "");
                    ktbxIntent.putExtra("kcdm", "");
                    ktbxIntent.putExtra("xnxq", semester);
                    ktbxIntent.putExtra("kcmc", "");
                    ktbxIntent.putExtra("zc", "");
                    ktbxIntent.putExtra("xinq", "");
                    ktbxIntent.putExtra("rq", "");
                    ktbxIntent.putExtra("jsxm", "");
                    ktbxIntent.putExtra("jsdm", teacherCode);
                    ktbxIntent.putExtra("skbjdm", teachingClassCode);
                    ktbxIntent.putExtra("skbjmc", teachingClassName);
                    ktbxIntent.putExtra("xnxqmc", "");
                    ktbxIntent.putExtra("step", "stu_ktbx_pscj");
                    ktbxIntent.setClass(context, KtbxStuActivity.class);
                    startActivity(ktbxIntent);
                }
                break;
            case R.id.layout_jxgc_ktlx:
                // Only students open StuKtlxActivity, with the same split of empty lesson-level
                // extras and filled class-level extras.
                if (AppConfig.currentUser.usertype.equals("STU")) {
                    Intent ktlxIntent = new Intent();
                    ktlxIntent.putExtra("bjdm", classId);
                    ktlxIntent.putExtra("jc", "");
                    ktlxIntent.putExtra("kcdm", "");
                    ktlxIntent.putExtra("xnxq", semester);
                    ktlxIntent.putExtra("kcmc", "");
                    ktlxIntent.putExtra("xf", "");
                    ktlxIntent.putExtra("zc", "");
                    ktlxIntent.putExtra("xinq", "");
                    ktlxIntent.putExtra("rq", "");
                    ktlxIntent.putExtra("jsxm", "");
                    ktlxIntent.putExtra("jsdm", teacherCode);
                    ktlxIntent.putExtra("skbjdm", teachingClassCode);
                    ktlxIntent.putExtra("skbjmc", teachingClassName);
                    ktlxIntent.putExtra("step", "stu_home_pscj");
                    ktlxIntent.setClass(context, StuKtlxActivity.class);
                    startActivity(ktlxIntent);
                }
                break;
            case R.id.layout_jxgc_skqd:
                if (AppConfig.currentUser.usertype.equals("STU")) {
                    // Attendance needs today's lesson, so it goes through the timetable search,
                    // and only for students.
                    openScheduleItem("skqd");
                }
                break;
            case R.id.layout_jxgc_khzy:
                // Homework goes through the same timetable search, with no user-type check.
                openScheduleItem("khzy");
                break;
        }
    }
}
