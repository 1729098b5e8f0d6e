/*
 * Loads lists of course rows from the selection server, splits them by the zylb values 主修, 辅修 and
 * 微专业 into up to three tabs, and lets the ticked rows of the current tab be sent back for
 * withdrawal. The type extra, stored in entryType, picks the request parameters, the parser and
 * the adapter form in almost every method. onCreate either fetches and caches selection info first
 * (xk mode 0) or requests the list at once. The parser fills the shared row and group lists, binds
 * the adapters and calls updateTabs. Submitting runs showWithdrawConfirm, then submitWithdraw,
 * then reloadCourseList, which clears the lists and parses the new response.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsxk.zxjg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.bean.Zxjgb;
import com.dorlalia.activity_kb_common.bean.Zxxq;
import com.dorlalia.activity_kb_common.bean.Zxxqitem;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.GregoryActivity;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.SelectionCache;
import com.dorlalia.activity_kb_common.other.MyListView;

import network.HttpRequest;

import storage.LocalStore;

import adapter.SimpleListAdapter;

import config.AppConfig;
import config.ColorUtil;
import config.DebugLog;
import config.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class ZxjgActivity extends ValvotorBtnActivity {
    /**
     * Copied from the qxgz intent extra, first directly in onCreate and then again by initTitle
     * for each of the five known types.
     */
    public String selectionRule = "";
    /**
     * Full-screen message layer. It is hidden in onCreate and at the start of parseZxjgInfo, and
     * shown only when a zxjgtx response has prohibit 1, with text404 holding the reason.
     */
    private RelativeLayout layout404;
    /**
     * Rows chosen by the last showWithdrawConfirm call for the current tab. The confirm button
     * passes this same list to submitWithdraw. It can hold several rows with the same kcid,
     * because the de-duplication in showWithdrawConfirm applies only to the popup text.
     */
    private ArrayList<Zxxq> selectedCourses;
    /**
     * One CourseListAdapter per tab, used as the adapter of that tab's course MyListView. All three are
     * created in initAdapters.
     */
    private CourseListAdapter mainCourseAdapter;
    private CourseListAdapter minorCourseAdapter;
    private CourseListAdapter microCourseAdapter;
    /**
     * majorGroupAdapter and majorGroupMsAdapter receive the 主修 groups from the xf and the ms
     * arrays. They are bound to majorListView and majorListView2.
     */
    private SimpleListAdapter majorGroupAdapter;
    private SimpleListAdapter majorGroupMsAdapter;
    /**
     * minorGroupAdapter and minorGroupMsAdapter receive the 辅修 groups from the xf and the ms
     * arrays. They are bound to minorListView and minorListView2.
     */
    private SimpleListAdapter minorGroupAdapter;
    private SimpleListAdapter minorGroupMsAdapter;
    /**
     * This pair receives microCourseGroups and microCourseMsGroups, the 微専业 groups, and is bound
     * to microListView and microListView2.
     */
    private SimpleListAdapter majorCourseGroupAdapter;
    private SimpleListAdapter majorCourseGroupAdapter2;
    /**
     * Group list views, two per tab. The first of each pair shows groups built from an xf array,
     * the second groups built from an ms array.
     */
    private MyListView majorListView;
    private MyListView majorListView2;
    private MyListView minorListView;
    private MyListView minorListView2;
    private MyListView microListView;
    private MyListView microListView2;
    /**
     * Group rows, one list per zylb value for the xf arrays and one Ms list for the ms arrays. The
     * parsers only append to them, so reloadCourseList clears all six in place before it parses
     * again.
     */
    private ArrayList<Zxjgb> majorCourseGroups;
    private ArrayList<Zxjgb> majorCourseMsGroups;
    private ArrayList<Zxjgb> minorCourseGroups;
    private ArrayList<Zxjgb> minorCourseMsGroups;
    private ArrayList<Zxjgb> microCourseGroups;
    private ArrayList<Zxjgb> microCourseMsGroups;
    /**
     * Course rows per tab, filled by the parsers according to each block's zylb. The three
     * listeners look rows up here by the position that their adapter reports.
     */
    private ArrayList<Zxxq> mainCourses;
    private ArrayList<Zxxq> minorCourses;
    private ArrayList<Zxxq> microCourses;
    /**
     * Course list views, one per tab. updateTabs makes only the current tab's view visible and
     * hides the other two.
     */
    private MyListView mainCourseListView;
    private MyListView minorCourseListView;
    private MyListView microCourseListView;
    /**
     * Header blocks per tab. updateTabs toggles them together with the course list views, so only
     * the current tab's header shows.
     */
    private LinearLayout mainCourseLayout;
    private LinearLayout minorCourseLayout;
    private LinearLayout microCourseLayout;
    /**
     * Submit bar; tapping it opens the confirm popup. The parsers set its visibility from the row
     * counts, and updateTabs then also requires selectionOpen and rows in the current tab.
     */
    private LinearLayout submitLayout;
    /**
     * Label inside the submit bar. updateSubmitCount keeps its base text and replaces any [已选N门]
     * suffix.
     */
    private TextView submitCountText;
    /**
     * Four overlay popups. The first three close when tapped and on back. The confirm popup closes
     * only through its cancel button or a submit callback.
     */
    private CustomPopup courseInfoPopup;
    private CustomPopup courseDetailPopup;
    private CustomPopup teacherDetailPopup;
    private CustomPopup submitConfirmPopup;
    /**
     * Buttons of the confirm popup. Confirm sends selectedCourses; cancel only dismisses the
     * popup.
     */
    private Button submitConfirmButton;
    private Button submitCancelButton;
    /**
     * Shown by parseElectiveResult when a closed response has no yxinfo entries. Its text is the
     * reason field, or a fixed fallback when reason is empty.
     */
    private RelativeLayout emptyStatePopup;
    private TextView emptyStateText;
    private TextView popupTimeText;
    private TextView popupElectiveText;
    /**
     * Teacher popup fields, all set by loadTeacherResume from the first resultSet entry before the
     * popup is shown.
     */
    private TextView teacherNameText;
    private TextView teacherGenderText;
    private TextView teacherEthnicityText;
    private TextView teacherOriginText;
    private TextView teacherAgeText;
    private TextView teacherEducationText;
    private TextView teacherDegreeText;
    private TextView teacherTitleText;
    private TextView teacherJoinYearText;
    private TextView teacherPhoneText;
    private TextView teacherEmailText;
    private ImageView teacherPhotoView;
    /**
     * Course detail popup fields, all set by loadCourseDetail from the first resultSet entry
     * before the popup is shown.
     */
    private TextView courseDeptText;
    private TextView courseCodeText;
    private TextView courseNameText;
    private TextView courseEnglishNameText;
    private TextView courseCategory3Text;
    private TextView courseCategory4Text;
    private TextView courseCreditText;
    private TextView totalHoursText;
    private TextView teachingHoursText;
    private TextView experimentHoursText;
    private TextView practiceHoursText;
    private TextView otherHoursText;
    /**
     * Body and title of the confirm popup. The body holds one course name line per distinct kcid
     * that is ticked.
     */
    private TextView tipText;
    private TextView tipTitleText;
    /**
     * Term, time-range and njzy header texts, one set per tab. The first-load parsers fill term
     * and time from the top-level xnxqmc, start and end. The njzy text comes from the last zxgk or
     * yxgk entry of that zylb that carries it.
     */
    private TextView mainTermText;
    private TextView mainTimeText;
    private TextView mainMajorYearText;
    private TextView minorMajorYearText;
    private TextView minorTermText;
    private TextView minorTimeText;
    private TextView microMajorYearText;
    private TextView microTermText;
    private TextView microTimeText;
    private TextView text404;
    private String logTag = "ZxjgActivity";
    /**
     * Set from the type extra by initTitle. Requests, parsers and adapter construction branch on
     * its five values zsxk, zsxkyx, zsxktx, zxjgtx and zsxkcxxjg; any other value matches no
     * branch.
     */
    private String entryType = "";
    /**
     * Tag passed to HttpRequest.execute. It starts as wsxk and becomes zsxk_zl the first time
     * resolveRequestUrl returns a url. It is never set back, so every later request of this screen
     * uses zsxk_zl. loadXkInfo uses its own tag instead.
     */
    private String requestTag = "wsxk";
    /**
     * 0, 1 or 2 for the three tabs. onClick sets it, updateTabs forces it to 0 when neither minor
     * nor micro data exists, and showWithdrawConfirm and updateSubmitCount read it to pick the
     * list.
     */
    private int currentTab = 0;
    private LinearLayout activityRootLayout;
    /**
     * Assigned in onCreate before any request starts. The request constructors, toasts and colour
     * lookups all use it.
     */
    private Context context;
    /**
     * True after a first-load response with prohibit 0, false after any other value. updateTabs
     * shows the submit bar only while it is true.
     */
    private boolean selectionOpen = false;
    /**
     * Set to true during parsing when any row, group or njzy text belongs to 微专业 (this flag) or 辅修
     * (the next one). They decide whether tabs 3 and 2 appear, and they are reset only when a
     * requestZxjgList response arrives.
     */
    private boolean hasMicroMajor = false;
    private boolean hasMinorMajor = false;
    /**
     * Taken from the lcdm extra when present and otherwise left empty. It is sent as xklcdm on the
     * list, reload and submit requests.
     */
    private String processCode = "";
    /**
     * Receives callbacks from mainCourseAdapter; every position it gets is an index into
     * mainCourses.
     */
    private CourseListAdapter.ItemActionListener mainCourseListener = new CourseListAdapter.ItemActionListener() {

        @Override
        public void onTeacherClick(int position) {
            // Requests the resume for this row's jsdm. The teacher popup opens only when that
            // response arrives and parses.
            loadTeacherResume(mainCourses.get(position).getJsdm());
        }

        @Override
        public void onDetailClick(int position) {
            // Sends the request only when position lies inside mainCourses; otherwise the tap does
            // nothing.
            if (mainCourses != null && mainCourses.size() > position) {
                loadCourseDetail(mainCourses.get(position).getKcid());
            }
        }

        // Called by the adapter for a row tap. It recounts the submit label from the adapter's
        // selected count, then redraws the main list.
        @Override
        public void onItemClick(int position) {
            Logger.e("TEST", "Activity");
            updateSubmitCount();
            mainCourseAdapter.notifyDataSetChanged();
        }

        @Override
        public void onCourseClick(int position) {
            Logger.d("onKcxqItemClick1");
            Intent intent = new Intent(context, KcxqActivity.class);
            // The whole row is serialised with Gson under the json extra. Any field added to the
            // row therefore travels to KcxqActivity as well.
            intent.putExtra("json", new Gson().toJson(mainCourses.get(position)));
            startActivity(intent);
        }
    };
    /**
     * Receives callbacks from minorCourseAdapter; positions index into minorCourses.
     */
    private CourseListAdapter.ItemActionListener minorCourseListener = new CourseListAdapter.ItemActionListener() {

        @Override
        public void onTeacherClick(int position) {
            // Uses the row's jsdm, as the main listener does, to open the teacher popup after the
            // response arrives.
            loadTeacherResume(minorCourses.get(position).getJsdm());
        }

        @Override
        public void onDetailClick(int position) {
            loadCourseDetail(minorCourses.get(position).getKcid());
        }

        @Override
        public void onItemClick(int position) {
            Logger.e("TEST", "Activity");
            updateSubmitCount();
            minorCourseAdapter.notifyDataSetChanged();
        }

        @Override
        public void onCourseClick(int position) {
            Logger.d("onKcxqItemClick2");
            Intent intent = new Intent(context, KcxqActivity.class);
            intent.putExtra("json", new Gson().toJson(minorCourses.get(position)));
            startActivity(intent);
        }
    };
    /**
     * Receives callbacks from microCourseAdapter; positions index into microCourses.
     */
    private CourseListAdapter.ItemActionListener microCourseListener = new CourseListAdapter.ItemActionListener() {

        @Override
        public void onTeacherClick(int position) {
            // Uses the micro row's jsdm for the teacher popup.
            loadTeacherResume(microCourses.get(position).getJsdm());
        }

        @Override
        public void onDetailClick(int position) {
            loadCourseDetail(microCourses.get(position).getKcid());
        }

        @Override
        public void onItemClick(int position) {
            Logger.e("TEST", "Activity");
            updateSubmitCount();
            microCourseAdapter.notifyDataSetChanged();
        }

        @Override
        public void onCourseClick(int position) {
            Logger.d("onKcxqItemClick2");
            Intent intent = new Intent(context, KcxqActivity.class);
            intent.putExtra("json", new Gson().toJson(microCourses.get(position)));
            startActivity(intent);
        }
    };
    /**
     * Tab bar views bound by ButterKnife. layout_tab and tab_title hide together when only the
     * first tab has data, and each tab's text and underline is recoloured by updateTabs.
     */
    @Bind(R.id.layout_tab)
    LinearLayout layout_tab;
    @Bind(R.id.tab_wdqjjl)
    TextView mTabWdqjjl;
    @Bind(R.id.line_wdqjjl)
    TextView mLineWdqjjl;
    @Bind(R.id.tab_trqjjl)
    TextView mTabTrqjjl;
    @Bind(R.id.line_trqjjl)
    TextView mLineTrqjjl;
    @Bind(R.id.tab_title)
    TextView tab_title;
    /**
     * Text and underline of the third tab, recoloured by updateTabs like the other two.
     */
    @Bind(R.id.tab_wzy)
    TextView mTabWzy;
    @Bind(R.id.line_wzy)
    TextView mLineWzy;

    /**
     * A tab tap only changes currentTab. updateTabs then redraws colours, lists, headers, the
     * submit bar and the count from that value.
     */
    @OnClick({R.id.layout_tab_1, R.id.layout_tab_2, R.id.layout_tab_3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_tab_1: // 主修
                // layout_tab_1 is tab 0, layout_tab_2 is tab 1 and layout_tab_3 is tab 2;
                // currentTab uses these indices everywhere.
                currentTab = 0;
                updateTabs();
                break;
            case R.id.layout_tab_2: // 辅修
                currentTab = 1;
                updateTabs();
                break;
            case R.id.layout_tab_3: // 微专业
                currentTab = 2;
                updateTabs();
                break;
            default:
                break;
        }
    }

    /**
     * Containers and labels for tabs 2 and 3. updateTabs hides them when hasMinorMajor or
     * hasMicroMajor is false.
     */
    @Bind(R.id.layout_tab_2)
    LinearLayout layoutTab2;
    @Bind(R.id.text_tab_2)
    TextView textTab2;
    @Bind(R.id.layout_tab_3)
    LinearLayout layoutTab3;
    @Bind(R.id.text_tab_3)
    TextView textTab3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxjg);
        // Binding must follow setContentView so the @Bind views exist; updateTabs and onClick
        // depend on them.
        ButterKnife.bind(this);
        getLayoutInflater();
        // 主修课程列表
        mainCourseListView = (MyListView) findViewById(R.id.zxjg_view_list_view);
        // 辅修课程列表
        minorCourseListView = (MyListView) findViewById(R.id.zxjg_view_list_view_fx);
        // 微专业课程列表
        microCourseListView = (MyListView) findViewById(R.id.zxjg_view_list_view_wzy);
        layout404 = (RelativeLayout) findViewById(R.id.layout_404);
        text404 = (TextView) findViewById(R.id.text);
        activityRootLayout = (LinearLayout) findViewById(R.id.activity_zxjg);
        // Kept hidden until parseZxjgInfo meets a zxjgtx response with prohibit 1.
        layout404.setVisibility(View.GONE);
        // lcdm is optional. Without it, processCode stays empty and an empty xklcdm is still sent.
        if (getIntent().hasExtra("lcdm")) {
            processCode = getIntent().getStringExtra("lcdm");
        }
        majorListView = (MyListView) findViewById(R.id.zxjgb_text_list);
        majorListView2 = (MyListView) findViewById(R.id.zxjgb_text_list_2);
        minorListView = (MyListView) findViewById(R.id.zxjgb_text_list_fx);
        minorListView2 = (MyListView) findViewById(R.id.zxjgb_text_list_fx_2);
        microListView = (MyListView) findViewById(R.id.zxjgb_text_list_wzy);
        microListView2 = (MyListView) findViewById(R.id.zxjgb_text_list_wzy_2);
        mainCourseLayout = (LinearLayout) findViewById(R.id.zxjgb_text_layout);
        minorCourseLayout = (LinearLayout) findViewById(R.id.zxjgb_text_layout_fx);
        microCourseLayout = (LinearLayout) findViewById(R.id.zxjgb_text_layout_wzy);
        submitLayout = (LinearLayout) findViewById(R.id.zxjg_view_tijiao_text_button);
        submitCountText = (TextView) findViewById(R.id.zxjg_view_tijiao_text_button_mc);
        // Must be set before any request or listener uses context. The request calls below rely on
        // this order.
        context = this;
        courseInfoPopup = (CustomPopup) findViewById(R.id.zxjg_view_bjxx_pop);
        courseDetailPopup = (CustomPopup) findViewById(R.id.zxjg_view_kcxq_pop);
        teacherDetailPopup = (CustomPopup) findViewById(R.id.zxjg_view_jsjl_pop);
        submitConfirmPopup = (CustomPopup) findViewById(R.id.zxjg_view_kctj_pop);
        submitConfirmButton = (Button) findViewById(R.id.zxjg_view_kctj_pop_button_qr);
        submitCancelButton = (Button) findViewById(R.id.zxjg_view_kctj_pop_button_qx);
        emptyStatePopup = (RelativeLayout) findViewById(R.id.zxjg_view_kby_pop);
        emptyStateText = (TextView) findViewById(R.id.zxjg_view_kby_pop_text);
        popupTimeText = (TextView) findViewById(R.id.zxjg_view_bjxx_pop_sksjdd);
        popupElectiveText = (TextView) findViewById(R.id.zxjg_view_bjxx_pop_xxyxkx);
        teacherNameText = (TextView) findViewById(R.id.zxjg_view_jsjl_pop_xm);
        teacherGenderText = (TextView) findViewById(R.id.zxjg_view_jsjl_pop_xb);
        teacherEthnicityText = (TextView) findViewById(R.id.zxjg_view_jsjl_pop_mz);
        teacherOriginText = (TextView) findViewById(R.id.zxjg_view_jsjl_pop_jg);
        teacherAgeText = (TextView) findViewById(R.id.zxjg_view_jsjl_pop_nl);
        teacherEducationText = (TextView) findViewById(R.id.zxjg_view_jsjl_pop_xl);
        teacherDegreeText = (TextView) findViewById(R.id.zxjg_view_jsjl_pop_xw);
        teacherTitleText = (TextView) findViewById(R.id.zxjg_view_jsjl_pop_zc);
        teacherJoinYearText = (TextView) findViewById(R.id.zxjg_view_jsjl_pop_rxnf);
        teacherPhoneText = (TextView) findViewById(R.id.zxjg_view_jsjl_pop_lxdh);
        teacherEmailText = (TextView) findViewById(R.id.zxjg_view_jsjl_pop_dzyx);
        teacherPhotoView = (ImageView) findViewById(R.id.zxjg_view_jsjl_pop_image);
        courseDeptText = (TextView) findViewById(R.id.zxjg_view_kcxq_pop_cddw);
        courseCodeText = (TextView) findViewById(R.id.zxjg_view_kcxq_pop_kcdm);
        courseNameText = (TextView) findViewById(R.id.zxjg_view_kcxq_pop_kcmc);
        courseEnglishNameText = (TextView) findViewById(R.id.zxjg_view_kcxq_pop_ywmc);
        courseCategory3Text = (TextView) findViewById(R.id.zxjg_view_kcxq_pop_kclb3);
        courseCategory4Text = (TextView) findViewById(R.id.zxjg_view_kcxq_pop_kclb4);
        courseCreditText = (TextView) findViewById(R.id.zxjg_view_kcxq_pop_xf);
        totalHoursText = (TextView) findViewById(R.id.zxjg_view_kcxq_pop_zxs);
        teachingHoursText = (TextView) findViewById(R.id.zxjg_view_kcxq_pop_jsxs);
        experimentHoursText = (TextView) findViewById(R.id.zxjg_view_kcxq_pop_syxs);
        practiceHoursText = (TextView) findViewById(R.id.zxjg_view_kcxq_pop_sjxs);
        otherHoursText = (TextView) findViewById(R.id.zxjg_view_kcxq_pop_qtxs);
        tipText = (TextView) findViewById(R.id.tsxx_text);
        tipTitleText = (TextView) findViewById(R.id.tsxx_text_title);
        mainTermText = (TextView) findViewById(R.id.zxjgb_text_xnxq);
        mainTimeText = (TextView) findViewById(R.id.zxjgb_text_sjqd);
        mainMajorYearText = (TextView) findViewById(R.id.zxjgb_text_njzy);
        minorMajorYearText = (TextView) findViewById(R.id.zxjgb_text_njzy_fx);
        minorTermText = (TextView) findViewById(R.id.zxjgb_text_xnxq_fx);
        minorTimeText = (TextView) findViewById(R.id.zxjgb_text_sjqd_fx);
        microMajorYearText = (TextView) findViewById(R.id.zxjgb_text_njzy_wzy);
        microTermText = (TextView) findViewById(R.id.zxjgb_text_xnxq_wzy);
        microTimeText = (TextView) findViewById(R.id.zxjgb_text_sjqd_wzy);
        // Starts on the main header. updateTabs later sets all three headers from currentTab.
        mainCourseLayout.setVisibility(View.VISIBLE);
        minorCourseLayout.setVisibility(View.GONE);
        selectionRule = getIntent().getStringExtra("qxgz");
        // initTitle must run before initAdapters. It fills entryType, which decides which
        // CourseListAdapter constructor is used.
        initTitle();
        // Six group adapters. Their lists and list views are attached only when a first-load
        // response is parsed.
        majorGroupAdapter = new SimpleListAdapter(this);
        majorGroupMsAdapter = new SimpleListAdapter(this);
        minorGroupAdapter = new SimpleListAdapter(this);
        minorGroupMsAdapter = new SimpleListAdapter(this);
        majorCourseGroupAdapter = new SimpleListAdapter(this);
        majorCourseGroupAdapter2 = new SimpleListAdapter(this);
        // The three course adapters are created here with the listener fields above. Those
        // listeners are field initialisers, so they already exist at this point.
        initAdapters();
        // All lists are created before either request starts, because the callbacks append to them
        // and updateTabs reads their sizes.
        majorCourseGroups = new ArrayList<>();
        majorCourseMsGroups = new ArrayList<>();
        minorCourseGroups = new ArrayList<>();
        minorCourseMsGroups = new ArrayList<>();
        microCourseGroups = new ArrayList<>();
        microCourseMsGroups = new ArrayList<>();
        mainCourses = new ArrayList<>();
        minorCourses = new ArrayList<>();
        microCourses = new ArrayList<>();
        selectedCourses = new ArrayList<>();

        // In xk mode 0, loadXkInfo caches selection info and starts the list request from its own
        // callback. In any other mode the list is requested at once.
        if (new LocalStore(this).getXkMode().equals("0")) {
            loadXkInfo();
        } else {
            requestZxjgList();
        }
        // A no-op handler, unlike the three info popups below, whose handlers dismiss them on tap.
        submitConfirmPopup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        // The local variables shadow the fields of the same names and are read back from the
        // adapters. showWithdrawConfirm uses only the list of the current tab.
        submitLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ArrayList<Zxxq> mainCourses = mainCourseAdapter.getCourses();
                ArrayList<Zxxq> minorCourses = minorCourseAdapter.getCourses();
                ArrayList<Zxxq> microCourses = microCourseAdapter.getCourses();
                showWithdrawConfirm(mainCourses, minorCourses, microCourses);
            }
        });
        // Tapping any of the three info popups closes it, provided it is showing.
        courseInfoPopup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (courseInfoPopup.isShown()) {
                    courseInfoPopup.dismiss();
                }
            }
        });
        courseDetailPopup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (courseDetailPopup.isShown()) {
                    courseDetailPopup.dismiss();
                }
            }
        });
        teacherDetailPopup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (teacherDetailPopup.isShown()) {
                    teacherDetailPopup.dismiss();
                }
            }
        });
        // Sends the rows collected by the last showWithdrawConfirm. The popup stays up until the
        // request returns, and the callback dismisses it.
        submitConfirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submitWithdraw(selectedCourses);
            }
        });
        // Cancelling leaves selectedCourses as built. The next tap on the submit bar clears and
        // refills it.
        submitCancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submitConfirmPopup.dismiss();
            }
        });
        // Hides both title-bar buttons after the rest of the setup.
        initView();
    }

    /**
     * Hides both right-hand title bar buttons supplied by ValvotorBtnActivity.
     */
    private void initView() {
        HideRight1AreaBtn();
        HideRight2AreaBtn();
    }

    /**
     * Adds action, step and userId for list requests, with userId taken from the logged-in user's
     * name. zsxkyx uses action zsxkyx and step yxjg; the other four use zsxk and zxjg. zsxktx also
     * adds type 5 and zsxkcxxjg adds type 4. An unknown entryType adds nothing.
     */
    private void putBaseParams(Map<String, String> params) {
        if (entryType.equals("zsxk")) {
            params.put("action", "zsxk");
            params.put("step", "zxjg");
            params.put("userId", UserLoginInfoBean.userLoginBean.getUserName());
        } else if (entryType.equals("zsxkyx")) {
            params.put("action", "zsxkyx");
            params.put("step", "yxjg");
            params.put("userId", UserLoginInfoBean.userLoginBean.getUserName());
        } else if (entryType.equals("zsxktx")) {
            params.put("action", "zsxk");
            params.put("step", "zxjg");
            params.put("type", "5");
            params.put("userId", UserLoginInfoBean.userLoginBean.getUserName());
        } else if (entryType.equals("zxjgtx")) {
            params.put("action", "zsxk");
            params.put("step", "zxjg");
            params.put("userId", UserLoginInfoBean.userLoginBean.getUserName());
        } else if (entryType.equals("zsxkcxxjg")) {
            params.put("action", "zsxk");
            params.put("step", "zxjg");
            params.put("type", "4");
            params.put("userId", UserLoginInfoBean.userLoginBean.getUserName());
        }
    }

    /**
     * Submit counterpart of putBaseParams: the same action and type values, step tjzxjg or tjyxjg,
     * and xh carrying the key string that submitWithdraw builds with buildCourseKeys.
     */
    private void putSelectParams(Map<String, String> params, String key) {
        if (entryType.equals("zsxk")) {
            params.put("action", "zsxk");
            params.put("step", "tjzxjg");
            params.put("userId", UserLoginInfoBean.userLoginBean.getUserName());
            params.put("xh", key);
        } else if (entryType.equals("zsxkyx")) {
            params.put("action", "zsxkyx");
            params.put("step", "tjyxjg");
            params.put("userId", UserLoginInfoBean.userLoginBean.getUserName());
            params.put("xh", key);
        } else if (entryType.equals("zsxktx")) {
            params.put("action", "zsxk");
            params.put("step", "tjzxjg");
            params.put("userId", UserLoginInfoBean.userLoginBean.getUserName());
            params.put("xh", key);
            params.put("type", "5");
        } else if (entryType.equals("zxjgtx")) {
            params.put("action", "zsxk");
            params.put("step", "tjzxjg");
            params.put("userId", UserLoginInfoBean.userLoginBean.getUserName());
            params.put("xh", key);
        } else if (entryType.equals("zsxkcxxjg")) {
            params.put("action", "zsxk");
            params.put("step", "tjzxjg");
            params.put("userId", UserLoginInfoBean.userLoginBean.getUserName());
            params.put("xh", key);
            params.put("type", "4");
        }
    }

    /**
     * Posts the first list request. xklcdm and a fixed xktype 2 are added before putBaseParams.
     * The per-type xkType and action are then handed to GregoryActivity.resolveRequestUrl, and the
     * map it returns is the parameter set actually sent.
     */
    private void requestZxjgList() {
        String baseUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("xklcdm", processCode);
        params.put("xktype", "2");
        putBaseParams(params);
        // zsxkyx uses Yxjg_wsxk with xkType 1. The other types use Zxjg_wsxk with xkType 2 for
        // zsxk, 5 for zsxktx, 2 for zxjgtx and 4 for zsxkcxxjg. An unknown type passes two empty
        // strings.
        String xkType = "", action = "";
        if (entryType.equals("zsxk")) {
            xkType = "2";
            action = "wap/Zxjg_wsxk";
        } else if (entryType.equals("zsxkyx")) {
            xkType = "1";
            action = "wap/Yxjg_wsxk";
        } else if (entryType.equals("zsxktx")) {
            xkType = "5";
            action = "wap/Zxjg_wsxk";
        } else if (entryType.equals("zxjgtx")) {
            xkType = "2";
            action = "wap/Zxjg_wsxk";
        } else if (entryType.equals("zsxkcxxjg")) {
            xkType = "4";
            action = "wap/Zxjg_wsxk";
        }
        // A non-empty url entry in the returned map replaces the default controller URL and
        // switches requestTag to zsxk_zl. The entry is removed afterwards so it is not posted as a
        // parameter.
        Map<String, String> header = GregoryActivity.resolveRequestUrl(context, params, xkType, action);
        if (!"".equals(header.get("url")) && header.get("url") != null) {
            baseUrl = header.get("url");
            requestTag = "zsxk_zl";
        }
        header.remove("url");
        HttpRequest.HttpMode method = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(baseUrl);
        request.setParams(header);
        // The request goes out as POST, and the response arrives in callback or callbackError
        // below.
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callbackError(Exception exception) {
                // A JSONException from the request layer shows the no-data toast; any other
                // exception shows the network toast. The lists stay as they were.
                if (exception instanceof org.json.JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！",
                            Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void callback(String response) {
                // Clearing both flags before parsing lets this response alone decide whether tabs
                // 2 and 3 appear.
                hasMicroMajor = false;
                hasMinorMajor = false;
                // dispatchSelectResponse chooses the first-load parser from entryType.
                dispatchSelectResponse(response);
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        request.execute(context, requestTag, method);
    }

    /**
     * Requests detail for one course. The caller passes a row's kcid, which is sent as kcdm. The
     * action is GetCourse_Detail for every type; only xkType changes, with the same values as in
     * requestZxjgList.
     */
    private void loadCourseDetail(String courseId) {
        String baseUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("action", "zsxk");
        params.put("step", "kcxq");
        params.put("userId", UserLoginInfoBean.userLoginBean.getUserName());
        params.put("kcdm", courseId);
        String xkType = "", action = "wap/GetCourse_Detail";
        if (entryType.equals("zsxk")) {
            xkType = "2";
            action = "wap/GetCourse_Detail";
        } else if (entryType.equals("zsxkyx")) {
            xkType = "1";
            action = "wap/GetCourse_Detail";
        } else if (entryType.equals("zsxktx")) {
            xkType = "5";
            action = "wap/GetCourse_Detail";
        } else if (entryType.equals("zxjgtx")) {
            xkType = "2";
            action = "wap/GetCourse_Detail";
        } else if (entryType.equals("zsxkcxxjg")) {
            xkType = "4";
            action = "wap/GetCourse_Detail";
        }
        Map<String, String> header = GregoryActivity.resolveRequestUrl(context, params, xkType, action);
        if (!"".equals(header.get("url")) && header.get("url") != null) {
            baseUrl = header.get("url");
            requestTag = "zsxk_zl";
        }
        header.remove("url");
        HttpRequest.HttpMode method = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(baseUrl);
        request.setParams(header);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callbackError(Exception exception) {
                if (exception instanceof org.json.JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callback(String response) {
                // A missing key or an empty resultSet throws inside this try. The stack trace is
                // printed and the popup stays hidden.
                try {
                    JSONObject obj = new JSONObject(response);
                    // Only the first resultSet entry is shown, even if the response holds more.
                    JSONObject courseInfo = obj.getJSONArray("resultSet").getJSONObject(0);
                    courseDeptText.setText(courseInfo.getString("cddw"));
                    courseCodeText.setText(courseInfo.getString("kcdm"));
                    courseNameText.setText(courseInfo.getString("kcmc"));
                    courseEnglishNameText.setText(courseInfo.getString("ywm"));
                    courseCategory3Text.setText(courseInfo.getString("kclb3"));
                    courseCategory4Text.setText(courseInfo.getString("kclb4"));
                    courseCreditText.setText(courseInfo.getString("xf"));
                    totalHoursText.setText(courseInfo.getString("zxs"));
                    teachingHoursText.setText(courseInfo.getString("jsxs"));
                    experimentHoursText.setText(courseInfo.getString("syxs"));
                    practiceHoursText.setText(courseInfo.getString("sjxs"));
                    otherHoursText.setText(courseInfo.getString("qtxs"));
                    // The popup opens only after all twelve fields are set, so it never shows
                    // half-filled data from this response.
                    courseDetailPopup.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        request.execute(context, requestTag, method);
    }

    /**
     * Requests one teacher's resume by the jsdm of the tapped row. The action is GetTeaResume for
     * every type, and xkType follows the same table as the other requests.
     */
    private void loadTeacherResume(String teacherId) {
        String baseUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("action", "zsxk");
        params.put("step", "jsjl");
        params.put("userId", UserLoginInfoBean.userLoginBean.getUserName());
        params.put("jsdm", teacherId);
        String xkType = "", action = "wap/GetTeaResume";
        if (entryType.equals("zsxk")) {
            xkType = "2";
            action = "wap/GetTeaResume";
        } else if (entryType.equals("zsxkyx")) {
            xkType = "1";
            action = "wap/GetTeaResume";
        } else if (entryType.equals("zsxktx")) {
            xkType = "5";
            action = "wap/GetTeaResume";
        } else if (entryType.equals("zxjgtx")) {
            xkType = "2";
            action = "wap/GetTeaResume";
        } else if (entryType.equals("zsxkcxxjg")) {
            xkType = "4";
            action = "wap/GetTeaResume";
        }
        Map<String, String> header = GregoryActivity.resolveRequestUrl(context, params, xkType, action);
        if (!"".equals(header.get("url")) && header.get("url") != null) {
            baseUrl = header.get("url");
            requestTag = "zsxk_zl";
        }
        header.remove("url");
        HttpRequest.HttpMode method = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(baseUrl);
        request.setParams(header);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callbackError(Exception exception) {
                if (exception instanceof org.json.JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callback(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // Only the first resultSet entry is used; a missing key in it skips the popup
                    // through the catch below.
                    JSONObject teacherInfo = obj.getJSONArray("resultSet").getJSONObject(0);
                    teacherNameText.setText(teacherInfo.getString("xm"));
                    teacherGenderText.setText(teacherInfo.getString("xb"));
                    teacherEthnicityText.setText(teacherInfo.getString("mz"));
                    teacherOriginText.setText(teacherInfo.getString("jg"));
                    teacherAgeText.setText(teacherInfo.getString("nl"));
                    teacherEducationText.setText(teacherInfo.getString("xl"));
                    teacherDegreeText.setText(teacherInfo.getString("xw"));
                    teacherTitleText.setText(teacherInfo.getString("zc"));
                    teacherJoinYearText.setText(teacherInfo.getString("rxnf"));
                    // The dh and yx keys fill the phone and email texts.
                    teacherPhoneText.setText(teacherInfo.getString("dh"));
                    teacherEmailText.setText(teacherInfo.getString("yx"));
                    // Shown only after every text is filled; teacherPhotoView is not set here.
                    teacherDetailPopup.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        request.execute(context, requestTag, method);
    }

    /**
     * Picks the key format for the submit request. zsxkyx joins kcid values only, while the other
     * four types join kcid, skbj and skbzdm per row. Any other entryType yields an empty string.
     */
    private String buildCourseKeys(ArrayList<Zxxq> courses) {
        String key = "";
        if (entryType.equals("zsxk")) {
            key = buildCourseKeysWithClass(courses);
        } else if (entryType.equals("zsxkyx")) {
            key = buildCourseIdKeys(courses);
            DebugLog.log(logTag, "getxhKey待实现" + key);
        } else if (entryType.equals("zsxktx")) {
            key = buildCourseKeysWithClass(courses);
        } else if (entryType.equals("zxjgtx")) {
            key = buildCourseKeysWithClass(courses);
        } else if (entryType.equals("zsxkcxxjg")) {
            key = buildCourseKeysWithClass(courses);
        }
        return key;
    }

    /**
     * Appends each kcid followed by |. For example, kcids A and B give A|B|; submitWithdraw then
     * removes the final |.
     */
    private String buildCourseIdKeys(ArrayList<Zxxq> courses) {
        String keys = "";
        for (Zxxq course : courses) {
            keys += course.getKcid() + "|";
        }
        return keys;
    }

    /**
     * Writes each row as kcid|skbj|skbzdm followed by *. For example, two rows give
     * A|s1|z1*B|s2|z2*, and submitWithdraw drops the trailing *, leaving A|s1|z1*B|s2|z2.
     */
    private String buildCourseKeysWithClass(ArrayList<Zxxq> courses) {
        String keys = "";
        for (Zxxq course : courses) {
            keys += course.getKcid() + "|" + course.getSkbj() + "|"
                    + course.getSkbzdm() + "*";
        }
        return keys;
    }

    /**
     * Reload parser chosen by entryType: zsxkyx uses parseElectiveCourses, zsxkcxxjg uses
     * parseRepairCourses and the rest use parseMainCourses. This path ends with updateSubmitCount,
     * not updateTabs, so tab visibility and selectionOpen keep the values from the first load.
     */
    private void parseZxjgResult(String response) {
        if (entryType.equals("zsxk")) {
            parseMainCourses(response);
        } else if (entryType.equals("zsxkyx")) {
            parseElectiveCourses(response);
        } else if (entryType.equals("zsxktx")) {
            parseMainCourses(response);
        } else if (entryType.equals("zxjgtx")) {
            parseMainCourses(response);
        } else if (entryType.equals("zsxkcxxjg")) {
            parseRepairCourses(response);
        }
        // Refreshes the [已选N门] suffix for the current tab against the newly parsed rows.
        updateSubmitCount();
    }

    /**
     * Reload parser for zsxkcxxjg. It reads only the zxxq rows of the first zxinfo entry and adds
     * every one to mainCourses whatever its zylb, so only tab 0 gets rows. No groups, njzy or
     * extends are read.
     */
    private void parseRepairCourses(String response) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(response);
            // Hides two layout blocks by id each time this parser runs; nothing in the rest of the
            // class shows them again.
            LinearLayout layout = (LinearLayout) findViewById(R.id.zxjgb_out_ll);
            layout.setVisibility(View.GONE);
            LinearLayout safd = (LinearLayout) findViewById(R.id.zxjgb_head_ll);
            safd.setVisibility(View.GONE);
            JSONArray arrZxinfo = obj.getJSONArray("zxinfo");
            // Only zxinfo[0] is read. A missing zxinfo or zxxq throws, so the lists stay cleared
            // and the adapter is not updated.
            JSONArray arrZxxq = arrZxinfo.getJSONObject(0).getJSONArray("zxxq");
            for (int i = 0; i < arrZxxq.length(); i++) {
                JSONObject jsonObject = arrZxxq.getJSONObject(i);
                Zxxq zxxq = new Zxxq();
                zxxq.setXuand(jsonObject.getString("xuand"));
                zxxq.setKcmc(jsonObject.getString("kcmc"));
                zxxq.setXf(jsonObject.getString("xf"));
                zxxq.setLb(jsonObject.getString("lb"));
                zxxq.setJs(jsonObject.getString("js"));
                zxxq.setSkbh(jsonObject.getString("skbh"));
                zxxq.setSkbjmc(jsonObject.getString("skbjmc"));
                zxxq.setXianx(jsonObject.getString("xianx"));
                zxxq.setYixuan(jsonObject.getString("yixuan"));
                zxxq.setKex(jsonObject.getString("kex"));
                zxxq.setSksjdd(jsonObject.getString("sksjdd"));
                zxxq.setKcid(jsonObject.getString("kcid"));
                zxxq.setSkbzdm(jsonObject.getString("skbzdm"));
                zxxq.setSkbj(jsonObject.getString("skbj"));
                zxxq.setJsdm(jsonObject.getString("jsdm"));
                // Fifteen required keys are read with getString. The first missing key throws, and
                // the rows appended before it remain in mainCourses while the adapter is not
                // updated.
                mainCourses.add(zxxq);
            }
            // The submit bar follows the row count here, with no check of selectionOpen or
            // currentTab.
            mainCourseAdapter.setCourses(mainCourses);
            if (mainCourses.size() > 0) {
                submitLayout.setVisibility(View.VISIBLE);
            } else {
                submitLayout.setVisibility(View.GONE);
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Reload parser for "zsxkyx". Row fields missing from the preselection payload are set to "".
     * "extends" is not read here.
     */
    private void parseElectiveCourses(String response) {
        // Rows, groups and njzy texts are routed exactly as in parseMainCourses, only with the
        // yxinfo, yxxq and yxgk keys.
        JSONObject obj;
        try {
            obj = new JSONObject(response);
            // Each yxinfo entry is one block whose zylb decides the target lists. A block without
            // zylb, or with another value, still has its rows parsed, but they are dropped.
            for (int i = 0; i < obj.getJSONArray("yxinfo").length(); i++) {
                if (obj.getJSONArray("yxinfo").getJSONObject(i).has("yxxq")) {
                    JSONArray arrYxxq = obj.getJSONArray("yxinfo")
                            .getJSONObject(i).getJSONArray("yxxq");
                    for (int j = 0; j < arrYxxq.length(); j++) {
                        JSONObject jsonObject = arrYxxq.getJSONObject(j);
                        Zxxq zxxq = new Zxxq();
                        // In this payload the xuand field is filled from yxtx.
                        zxxq.setXuand(jsonObject.getString("yxtx"));
                        zxxq.setKcmc(jsonObject.getString("kcmc"));
                        zxxq.setXf(jsonObject.getString("xf"));
                        zxxq.setLb(jsonObject.getString("lb"));
                        zxxq.setJs(jsonObject.getString("js"));
                        // Class, time and location fields are set to empty strings, so
                        // buildCourseIdKeys, which uses only kcid, is the key format used for
                        // these rows.
                        zxxq.setSkbh("");
                        zxxq.setSkbjmc("");
                        zxxq.setXianx(jsonObject.getString("xianx"));
                        zxxq.setYixuan(jsonObject.getString("yixuan"));
                        zxxq.setKex(jsonObject.getString("kex"));
                        zxxq.setSksjdd("");
                        zxxq.setKcid(jsonObject.getString("kcid"));
                        zxxq.setSkbzdm("");
                        zxxq.setSkbj("");
                        zxxq.setJsdm(jsonObject.getString("jsdm"));
                        zxxq.setYxtj(jsonObject.getString("yxtj"));
                        // The zylb test repeats for every row. Rows of one block always go to the
                        // same list, because zylb is read from the enclosing block.
                        if (obj.getJSONArray("yxinfo").getJSONObject(i)
                                .has("zylb")
                                && obj.getJSONArray("yxinfo")
                                .getJSONObject(i)
                                .getString("zylb").equals("主修")) {
                            mainCourses.add(zxxq);
                        } else if (obj.getJSONArray("yxinfo")
                                .getJSONObject(i).has("zylb")
                                && obj.getJSONArray("yxinfo")
                                .getJSONObject(i).getString("zylb")
                                .equals("辅修")) {
                            minorCourses.add(zxxq);
                            hasMinorMajor = true;
                        } else if (obj.getJSONArray("yxinfo")
                                .getJSONObject(i).has("zylb")
                                && obj.getJSONArray("yxinfo")
                                .getJSONObject(i).getString("zylb")
                                .equals("微专业")) {
                            microCourses.add(zxxq);
                            hasMicroMajor = true;
                        }

                    }
                }
                // yxgk holds per-block summaries: an xf group array, an ms group array and an njzy
                // text, each of which may be absent.
                if (obj.getJSONArray("yxinfo").getJSONObject(i).has("yxgk")) {
                    for (int j = 0; j < obj.getJSONArray("yxinfo")
                            .getJSONObject(i).getJSONArray("yxgk").length(); j++) {
                        // Each group needs mc, xianx, yix, kex and zhid; a missing one aborts the
                        // whole parse through the catch.
                        if (obj.getJSONArray("yxinfo").getJSONObject(i)
                                .getJSONArray("yxgk").getJSONObject(j)
                                .has("xf")) {
                            JSONArray arrXf = obj.getJSONArray("yxinfo")
                                    .getJSONObject(i).getJSONArray("yxgk")
                                    .getJSONObject(j).getJSONArray("xf");
                            for (int k = 0; k < arrXf.length(); k++) {
                                JSONObject jsonObject = arrXf.getJSONObject(k);
                                Zxjgb zxjgb = new Zxjgb();
                                zxjgb.setMc(jsonObject.getString("mc"));
                                zxjgb.setXianx(jsonObject.getString("xianx"));
                                zxjgb.setYix(jsonObject.getString("yix"));
                                zxjgb.setKex(jsonObject.getString("kex"));
                                zxjgb.setZhid(jsonObject.getString("zhid"));
                                if (obj.getJSONArray("yxinfo").getJSONObject(i)
                                        .has("zylb")
                                        && obj.getJSONArray("yxinfo")
                                        .getJSONObject(i)
                                        .getString("zylb").equals("主修")) {
                                    majorCourseGroups.add(zxjgb);
                                } else if (obj.getJSONArray("yxinfo")
                                        .getJSONObject(i).has("zylb")
                                        && obj.getJSONArray("yxinfo")
                                        .getJSONObject(i).getString("zylb")
                                        .equals("辅修")) {
                                    minorCourseGroups.add(zxjgb);
                                    hasMinorMajor = true;
                                } else if (obj.getJSONArray("yxinfo")
                                        .getJSONObject(i).has("zylb")
                                        && obj.getJSONArray("yxinfo")
                                        .getJSONObject(i).getString("zylb")
                                        .equals("微专业")) {
                                    microCourseGroups.add(zxjgb);
                                    hasMicroMajor = true;
                                }
                            }
                        }
                        // ms groups are built the same way as xf groups but go to the Ms lists.
                        if (obj.getJSONArray("yxinfo").getJSONObject(i)
                                .getJSONArray("yxgk").getJSONObject(j)
                                .has("ms")) {
                            JSONArray arrMs = obj.getJSONArray("yxinfo")
                                    .getJSONObject(i).getJSONArray("yxgk")
                                    .getJSONObject(j).getJSONArray("ms");
                            for (int k = 0; k < arrMs.length(); k++) {
                                JSONObject jsonObject = arrMs.getJSONObject(k);
                                Zxjgb zxjgb = new Zxjgb();
                                zxjgb.setMc(jsonObject.getString("mc"));
                                zxjgb.setXianx(jsonObject.getString("xianx"));
                                zxjgb.setYix(jsonObject.getString("yix"));
                                zxjgb.setKex(jsonObject.getString("kex"));
                                zxjgb.setZhid(jsonObject.getString("zhid"));
                                if (obj.getJSONArray("yxinfo").getJSONObject(i)
                                        .has("zylb")
                                        && obj.getJSONArray("yxinfo")
                                        .getJSONObject(i)
                                        .getString("zylb").equals("主修")) {
                                    majorCourseMsGroups.add(zxjgb);
                                } else if (obj.getJSONArray("yxinfo")
                                        .getJSONObject(i).has("zylb")
                                        && obj.getJSONArray("yxinfo")
                                        .getJSONObject(i).getString("zylb")
                                        .equals("辅修")) {
                                    minorCourseMsGroups.add(zxjgb);
                                    hasMinorMajor = true;
                                } else if (obj.getJSONArray("yxinfo")
                                        .getJSONObject(i).has("zylb")
                                        && obj.getJSONArray("yxinfo")
                                        .getJSONObject(i).getString("zylb")
                                        .equals("微专业")) {
                                    microCourseMsGroups.add(zxjgb);
                                    hasMicroMajor = true;
                                }

                            }
                        }
                        // setText overwrites the header, so when several yxgk entries carry njzy
                        // the last one's text remains.
                        if (obj.getJSONArray("yxinfo").getJSONObject(i)
                                .getJSONArray("yxgk").getJSONObject(j)
                                .has("njzy")) {

                            if (obj.getJSONArray("yxinfo").getJSONObject(i)
                                    .has("zylb")
                                    && obj.getJSONArray("yxinfo")
                                    .getJSONObject(i)
                                    .getString("zylb").equals("主修")) {
                                mainMajorYearText.setText("主修年级/专业："
                                        + obj.getJSONArray("yxinfo")
                                        .getJSONObject(i)
                                        .getJSONArray("yxgk")
                                        .getJSONObject(j)
                                        .getString("njzy"));
                            } else if (obj.getJSONArray("yxinfo")
                                    .getJSONObject(i).has("zylb")
                                    && obj.getJSONArray("yxinfo")
                                    .getJSONObject(i).getString("zylb")
                                    .equals("辅修")) {
                                minorMajorYearText.setText("辅修年级/专业："
                                        + obj.getJSONArray("yxinfo")
                                        .getJSONObject(i)
                                        .getJSONArray("yxgk")
                                        .getJSONObject(j)
                                        .getString("njzy"));
                                hasMinorMajor = true;
                            } else if (obj.getJSONArray("yxinfo")
                                    .getJSONObject(i).has("zylb")
                                    && obj.getJSONArray("yxinfo")
                                    .getJSONObject(i).getString("zylb")
                                    .equals("微专业")) {
                                microMajorYearText.setText("微专业年级/专业："
                                        + obj.getJSONArray("yxinfo")
                                        .getJSONObject(i)
                                        .getJSONArray("yxgk")
                                        .getJSONObject(j)
                                        .getString("njzy"));
                                hasMicroMajor = true;
                            }

                        }
                    }
                }
            }
            // The reload hands the refreshed lists to the adapters and redraws them. It does not
            // call setAdapter, so it relies on the bindings made on first load.
            majorGroupAdapter.setData(majorCourseGroups);
            majorGroupMsAdapter.setData(majorCourseMsGroups);
            majorGroupAdapter.notifyDataSetChanged();
            majorGroupMsAdapter.notifyDataSetChanged();
            minorGroupAdapter.setData(minorCourseGroups);
            minorGroupAdapter.notifyDataSetChanged();
            minorGroupMsAdapter.setData(minorCourseMsGroups);
            minorGroupMsAdapter.notifyDataSetChanged();
            // The micro groups go to the adapters named majorCourseGroupAdapter and
            // majorCourseGroupAdapter2, which are bound to the micro list views.
            majorCourseGroupAdapter.setData(microCourseGroups);
            majorCourseGroupAdapter.notifyDataSetChanged();
            majorCourseGroupAdapter2.setData(microCourseMsGroups);
            majorCourseGroupAdapter2.notifyDataSetChanged();
            mainCourseAdapter.setCourses(mainCourses);
            minorCourseAdapter.setCourses(minorCourses);
            microCourseAdapter.setCourses(microCourses);
            // The bar shows if any tab has rows, whichever tab is current.
            if (mainCourses.size() < 1 && minorCourses.size() < 1
                    && microCourses.size() < 1) {
                submitLayout.setVisibility(View.GONE);
            } else {
                submitLayout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reload parser for zsxk, zsxktx and zxjgtx. It reads zxinfo the way parseZxjgInfo does but
     * skips prohibit, the term and time texts and extends. It also never calls setSelectable or
     * setAdapter, so the adapters keep their earlier selectability and bindings.
     */
    private void parseMainCourses(String response) {
        JSONObject obj;
        try {
            obj = new JSONObject(response);
            // A response without zxinfo throws on this first read, leaving every list empty after
            // the clear in reloadCourseList.
            for (int i = 0; i < obj.getJSONArray("zxinfo").length(); i++) {
                if (obj.getJSONArray("zxinfo").getJSONObject(i).has("zxxq")) {
                    JSONArray arrZxxq = obj.getJSONArray("zxinfo").getJSONObject(i).getJSONArray("zxxq");
                    for (int j = 0; j < arrZxxq.length(); j++) {
                        JSONObject jsonObject = arrZxxq.getJSONObject(j);
                        Zxxq zxxq = new Zxxq();
                        // These are the same fifteen keys as on first load; here xuand is read
                        // directly rather than from yxtx.
                        zxxq.setXuand(jsonObject.getString("xuand"));
                        zxxq.setKcmc(jsonObject.getString("kcmc"));
                        zxxq.setXf(jsonObject.getString("xf"));
                        zxxq.setLb(jsonObject.getString("lb"));
                        zxxq.setJs(jsonObject.getString("js"));
                        zxxq.setSkbh(jsonObject.getString("skbh"));
                        zxxq.setSkbjmc(jsonObject.getString("skbjmc"));
                        zxxq.setXianx(jsonObject.getString("xianx"));
                        zxxq.setYixuan(jsonObject.getString("yixuan"));
                        zxxq.setKex(jsonObject.getString("kex"));
                        zxxq.setSksjdd(jsonObject.getString("sksjdd"));
                        zxxq.setKcid(jsonObject.getString("kcid"));
                        zxxq.setSkbzdm(jsonObject.getString("skbzdm"));
                        zxxq.setSkbj(jsonObject.getString("skbj"));
                        zxxq.setJsdm(jsonObject.getString("jsdm"));

                        // The zylb of the enclosing block is tested for each row. For example, a
                        // block with zylb 辅修 and three zxxq rows adds three rows to minorCourses
                        // and sets hasMinorMajor.
                        if (obj.getJSONArray("zxinfo").getJSONObject(i).has("zylb") && obj.getJSONArray("zxinfo").getJSONObject(i).getString("zylb").equals("主修")) {
                            mainCourses.add(zxxq);
                        } else if (obj.getJSONArray("zxinfo").getJSONObject(i).has("zylb") && obj.getJSONArray("zxinfo").getJSONObject(i).getString("zylb").equals("辅修")) {
                            minorCourses.add(zxxq);
                            hasMinorMajor = true;
                        } else if (obj.getJSONArray("zxinfo").getJSONObject(i).has("zylb") && obj.getJSONArray("zxinfo").getJSONObject(i).getString("zylb").equals("微专业")) {
                            microCourses.add(zxxq);
                            hasMicroMajor = true;
                        }

                    }
                }
                // Within zxgk, the xf, ms and njzy parts are checked separately, so an entry may
                // supply any mix of them.
                if (obj.getJSONArray("zxinfo").getJSONObject(i).has("zxgk")) {
                    for (int j = 0; j < obj.getJSONArray("zxinfo").getJSONObject(i).getJSONArray("zxgk").length(); j++) {
                        if (obj.getJSONArray("zxinfo").getJSONObject(i).getJSONArray("zxgk").getJSONObject(j).has("xf")) {
                            JSONArray arrXf = obj.getJSONArray("zxinfo").getJSONObject(i).getJSONArray("zxgk").getJSONObject(j).getJSONArray("xf");
                            for (int k = 0; k < arrXf.length(); k++) {
                                JSONObject jsonObject = arrXf.getJSONObject(k);
                                Zxjgb zxjgb = new Zxjgb();
                                zxjgb.setMc(jsonObject.getString("mc"));
                                zxjgb.setXianx(jsonObject.getString("xianx"));
                                zxjgb.setYix(jsonObject.getString("yix"));
                                zxjgb.setKex(jsonObject.getString("kex"));
                                zxjgb.setZhid(jsonObject.getString("zhid"));
                                if (obj.getJSONArray("zxinfo").getJSONObject(i).has("zylb") && obj.getJSONArray("zxinfo").getJSONObject(i).getString("zylb").equals("主修")) {
                                    majorCourseGroups.add(zxjgb);
                                } else if (obj.getJSONArray("zxinfo").getJSONObject(i).has("zylb") && obj.getJSONArray("zxinfo").getJSONObject(i).getString("zylb").equals("辅修")) {
                                    minorCourseGroups.add(zxjgb);
                                    hasMinorMajor = true;
                                } else if (obj.getJSONArray("zxinfo").getJSONObject(i).has("zylb") && obj.getJSONArray("zxinfo").getJSONObject(i).getString("zylb").equals("微专业")) {
                                    microCourseGroups.add(zxjgb);
                                    hasMicroMajor = true;
                                }
                            }
                        }
                        if (obj.getJSONArray("zxinfo").getJSONObject(i).getJSONArray("zxgk").getJSONObject(j).has("ms")) {
                            JSONArray arrMs = obj.getJSONArray("zxinfo").getJSONObject(i).getJSONArray("zxgk").getJSONObject(j).getJSONArray("ms");
                            for (int k = 0; k < arrMs.length(); k++) {
                                JSONObject jsonObject = arrMs.getJSONObject(k);
                                Zxjgb zxjgb = new Zxjgb();
                                zxjgb.setMc(jsonObject.getString("mc"));
                                zxjgb.setXianx(jsonObject.getString("xianx"));
                                zxjgb.setYix(jsonObject.getString("yix"));
                                zxjgb.setKex(jsonObject.getString("kex"));
                                zxjgb.setZhid(jsonObject.getString("zhid"));
                                if (obj.getJSONArray("zxinfo").getJSONObject(i).has("zylb") && obj.getJSONArray("zxinfo").getJSONObject(i).getString("zylb").equals("主修")) {
                                    majorCourseMsGroups.add(zxjgb);
                                } else if (obj.getJSONArray("zxinfo").getJSONObject(i).has("zylb") && obj.getJSONArray("zxinfo").getJSONObject(i).getString("zylb").equals("辅修")) {
                                    minorCourseMsGroups.add(zxjgb);
                                    hasMinorMajor = true;
                                } else if (obj.getJSONArray("zxinfo").getJSONObject(i).has("zylb") && obj.getJSONArray("zxinfo").getJSONObject(i).getString("zylb").equals("微专业")) {
                                    microCourseMsGroups.add(zxjgb);
                                    hasMicroMajor = true;
                                }

                            }
                        }
                        // The njzy header of the block's tab is overwritten on each match; the 辅修
                        // and 微专业 cases also set their tab flag.
                        if (obj.getJSONArray("zxinfo").getJSONObject(i).getJSONArray("zxgk").getJSONObject(j).has("njzy")) {

                            if (obj.getJSONArray("zxinfo").getJSONObject(i).has("zylb") && obj.getJSONArray("zxinfo").getJSONObject(i).getString("zylb").equals("主修")) {
                                mainMajorYearText.setText("主修年级/专业：" + obj.getJSONArray("zxinfo").getJSONObject(i).getJSONArray("zxgk").getJSONObject(j).getString("njzy"));
                            } else if (obj.getJSONArray("zxinfo").getJSONObject(i).has("zylb") && obj.getJSONArray("zxinfo").getJSONObject(i).getString("zylb").equals("辅修")) {
                                minorMajorYearText.setText("辅修年级/专业：" + obj.getJSONArray("zxinfo").getJSONObject(i).getJSONArray("zxgk").getJSONObject(j).getString("njzy"));
                                hasMinorMajor = true;
                            } else if (obj.getJSONArray("zxinfo").getJSONObject(i).has("zylb") && obj.getJSONArray("zxinfo").getJSONObject(i).getString("zylb").equals("微专业")) {
                                microMajorYearText.setText("微专业年级/专业：" + obj.getJSONArray("zxinfo").getJSONObject(i).getJSONArray("zxgk").getJSONObject(j).getString("njzy"));
                                hasMicroMajor = true;
                            }
                        }
                    }

                }
            }
            // The adapters receive the refilled lists and are redrawn in place.
            majorGroupAdapter.setData(majorCourseGroups);
            majorGroupMsAdapter.setData(majorCourseMsGroups);
            majorGroupAdapter.notifyDataSetChanged();
            majorGroupMsAdapter.notifyDataSetChanged();
            minorGroupAdapter.setData(minorCourseGroups);
            minorGroupAdapter.notifyDataSetChanged();
            minorGroupMsAdapter.setData(minorCourseMsGroups);
            minorGroupMsAdapter.notifyDataSetChanged();
            majorCourseGroupAdapter.setData(microCourseGroups);
            majorCourseGroupAdapter.notifyDataSetChanged();
            majorCourseGroupAdapter2.setData(microCourseMsGroups);
            majorCourseGroupAdapter2.notifyDataSetChanged();
            mainCourseAdapter.setCourses(mainCourses);
            minorCourseAdapter.setCourses(minorCourses);
            microCourseAdapter.setCourses(microCourses);
            // The bar is hidden only when all three lists are empty.
            if (mainCourses.size() < 1 && minorCourses.size() < 1 && microCourses.size() < 1) {
                submitLayout.setVisibility(View.GONE);
            } else {
                submitLayout.setVisibility(View.VISIBLE);
            }


        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * First-load parser choice: zsxkyx goes to parseElectiveResult and the other four types go to
     * parseZxjgInfo. An unknown type parses nothing.
     */
    private void dispatchSelectResponse(String response) {
        if (entryType.equals("zsxk")) {
            parseZxjgInfo(response);

        } else if (entryType.equals("zsxkyx")) {
            DebugLog.log(logTag, "handleJglb待实现=" + response);
            parseElectiveResult(response);
        } else if (entryType.equals("zsxktx")) {
            parseZxjgInfo(response);
        } else if (entryType.equals("zxjgtx")) {
            parseZxjgInfo(response);
        } else if (entryType.equals("zsxkcxxjg")) {
            parseZxjgInfo(response);
        }
    }

    /**
     * First-load parser for zsxkyx. prohibit 0 takes the open branch. Any other value takes the
     * closed branch, which parses the same data when yxinfo has entries and otherwise shows the
     * empty-state popup. Rows here also carry their extends items.
     */
    private void parseElectiveResult(String response) {
        JSONObject obj;
        try {
            obj = new JSONObject(response);
            // getString throws when prohibit is missing. The catch then leaves every list and the
            // tab bar untouched.
            if (obj.getString("prohibit").equals("0")) {
                selectionOpen = true;
                // The three term texts share one value and show only when xnxqmc exists. For
                // example, xnxqmc X gives 学年学期：X on all tabs.
                if (obj.has("xnxqmc")) {
                    mainTermText.setVisibility(View.VISIBLE);
                    minorTermText.setVisibility(View.VISIBLE);
                    microTermText.setVisibility(View.VISIBLE);
                    mainTermText.setText("学年学期："
                            + (obj.has("xnxqmc") ? obj.getString("xnxqmc")
                            : ""));
                    minorTermText.setText("学年学期："
                            + (obj.has("xnxqmc") ? obj.getString("xnxqmc")
                            : ""));
                    microTermText.setText("学年学期："
                            + (obj.has("xnxqmc") ? obj.getString("xnxqmc")
                            : ""));
                } else {
                    mainTermText.setVisibility(View.GONE);
                    minorTermText.setVisibility(View.GONE);
                    microTermText.setVisibility(View.GONE);
                }
                // Both start and end must be present. For example, start S and end E give 时间区段：S-E
                // on all three tabs; otherwise the texts are hidden.
                if (obj.has("start") && obj.has("end")) {
                    mainTimeText.setVisibility(View.VISIBLE);
                    minorTimeText.setVisibility(View.VISIBLE);
                    microTimeText.setVisibility(View.VISIBLE);
                    mainTimeText.setText("时间区段："
                            + (obj.has("start") ? obj.getString("start") + "-"
                            + obj.getString("end") : ""));
                    minorTimeText.setText("时间区段："
                            + (obj.has("start") ? obj.getString("start") + "-"
                            + obj.getString("end") : ""));
                    microTimeText.setText("时间区段："
                            + (obj.has("start") ? obj.getString("start") + "-"
                            + obj.getString("end") : ""));
                } else {
                    mainTimeText.setVisibility(View.GONE);
                    minorTimeText.setVisibility(View.GONE);
                    microTimeText.setVisibility(View.GONE);
                }
                // yxinfo is read without a presence check in this branch, so its absence throws
                // after the header texts are already set.
                for (int i = 0; i < obj.getJSONArray("yxinfo").length(); i++) {
                    if (obj.getJSONArray("yxinfo").getJSONObject(i)
                            .has("yxxq")) {
                        JSONArray arrYxxq = obj.getJSONArray("yxinfo")
                                .getJSONObject(i).getJSONArray("yxxq");
                        for (int j = 0; j < arrYxxq.length(); j++) {
                            JSONObject jsonObject = arrYxxq.getJSONObject(j);
                            Zxxq zxxq = new Zxxq();
                            // This row mapping matches parseElectiveCourses: xuand from yxtx,
                            // empty class and time fields, and yxtj kept.
                            zxxq.setXuand(jsonObject.getString("yxtx"));
                            zxxq.setKcmc(jsonObject.getString("kcmc"));
                            zxxq.setXf(jsonObject.getString("xf"));
                            zxxq.setLb(jsonObject.getString("lb"));
                            zxxq.setJs(jsonObject.getString("js"));
                            zxxq.setSkbh("");
                            zxxq.setSkbjmc("");
                            zxxq.setXianx(jsonObject.getString("xianx"));
                            zxxq.setYixuan(jsonObject.getString("yixuan"));
                            zxxq.setKex(jsonObject.getString("kex"));
                            zxxq.setSksjdd("");
                            zxxq.setKcid(jsonObject.getString("kcid"));
                            zxxq.setSkbzdm("");
                            zxxq.setSkbj("");
                            zxxq.setJsdm(jsonObject.getString("jsdm"));
                            zxxq.setYxtj(jsonObject.getString("yxtj"));

                            // extends becomes a list of Zxxqitem key/value pairs. A missing or
                            // empty array gives an empty list, so every row has a non-null extend
                            // list. Each item needs key and value.
                            if (jsonObject.has("extends") && jsonObject.getJSONArray("extends") != null && jsonObject.getJSONArray("extends").length() > 0) {
                                List<Zxxqitem> list = new ArrayList<Zxxqitem>();
                                for (int s = 0; s < jsonObject.getJSONArray("extends").length(); s++) {
                                    Zxxqitem item = new Zxxqitem();
                                    item.setKey(jsonObject.getJSONArray("extends").getJSONObject(s).getString("key"));
                                    item.setValue(jsonObject.getJSONArray("extends").getJSONObject(s).getString("value"));
                                    list.add(item);
                                }
                                zxxq.setExtend(list);
                            } else {
                                zxxq.setExtend(new ArrayList<Zxxqitem>());
                            }

                            // The row's target list comes from the block's zylb; a non-matching
                            // zylb leaves the row unused.
                            if (obj.getJSONArray("yxinfo").getJSONObject(i)
                                    .has("zylb")
                                    && obj.getJSONArray("yxinfo")
                                    .getJSONObject(i)
                                    .getString("zylb").equals("主修")) {
                                mainCourses.add(zxxq);
                            } else if (obj.getJSONArray("yxinfo")
                                    .getJSONObject(i).has("zylb")
                                    && obj.getJSONArray("yxinfo")
                                    .getJSONObject(i).getString("zylb")
                                    .equals("辅修")) {
                                minorCourses.add(zxxq);
                                hasMinorMajor = true;
                            } else if (obj.getJSONArray("yxinfo")
                                    .getJSONObject(i).has("zylb")
                                    && obj.getJSONArray("yxinfo")
                                    .getJSONObject(i).getString("zylb")
                                    .equals("微专业")) {
                                microCourses.add(zxxq);
                                hasMicroMajor = true;
                            }
                        }
                    }
                    // Group and njzy parsing is the same as in the reload parsers, but this path
                    // also binds the adapters below.
                    if (obj.getJSONArray("yxinfo").getJSONObject(i)
                            .has("yxgk")) {
                        for (int j = 0; j < obj.getJSONArray("yxinfo")
                                .getJSONObject(i).getJSONArray("yxgk").length(); j++) {
                            if (obj.getJSONArray("yxinfo").getJSONObject(i)
                                    .getJSONArray("yxgk").getJSONObject(j)
                                    .has("xf")) {
                                JSONArray arrXf = obj.getJSONArray("yxinfo")
                                        .getJSONObject(i).getJSONArray("yxgk")
                                        .getJSONObject(j).getJSONArray("xf");
                                for (int k = 0; k < arrXf.length(); k++) {
                                    JSONObject jsonObject = arrXf
                                            .getJSONObject(k);
                                    Zxjgb zxjgb = new Zxjgb();
                                    zxjgb.setMc(jsonObject.getString("mc"));
                                    zxjgb.setXianx(jsonObject
                                            .getString("xianx"));
                                    zxjgb.setYix(jsonObject.getString("yix"));
                                    zxjgb.setKex(jsonObject.getString("kex"));
                                    zxjgb.setZhid(jsonObject.getString("zhid"));
                                    if (obj.getJSONArray("yxinfo")
                                            .getJSONObject(i).has("zylb")
                                            && obj.getJSONArray("yxinfo")
                                            .getJSONObject(i)
                                            .getString("zylb")
                                            .equals("主修")) {
                                        majorCourseGroups.add(zxjgb);
                                    } else if (obj.getJSONArray("yxinfo")
                                            .getJSONObject(i).has("zylb")
                                            && obj.getJSONArray("yxinfo")
                                            .getJSONObject(i)
                                            .getString("zylb")
                                            .equals("辅修")) {
                                        minorCourseGroups.add(zxjgb);
                                        hasMinorMajor = true;
                                    } else if (obj.getJSONArray("yxinfo")
                                            .getJSONObject(i).has("zylb")
                                            && obj.getJSONArray("yxinfo")
                                            .getJSONObject(i)
                                            .getString("zylb")
                                            .equals("微专业")) {
                                        microCourseGroups.add(zxjgb);
                                        hasMicroMajor = true;
                                    }
                                }
                            }
                            if (obj.getJSONArray("yxinfo").getJSONObject(i)
                                    .getJSONArray("yxgk").getJSONObject(j)
                                    .has("ms")) {
                                JSONArray arrMs = obj.getJSONArray("yxinfo")
                                        .getJSONObject(i).getJSONArray("yxgk")
                                        .getJSONObject(j).getJSONArray("ms");
                                for (int k = 0; k < arrMs.length(); k++) {
                                    JSONObject jsonObject = arrMs
                                            .getJSONObject(k);
                                    Zxjgb zxjgb = new Zxjgb();
                                    zxjgb.setMc(jsonObject.getString("mc"));
                                    zxjgb.setXianx(jsonObject
                                            .getString("xianx"));
                                    zxjgb.setYix(jsonObject.getString("yix"));
                                    zxjgb.setKex(jsonObject.getString("kex"));
                                    zxjgb.setZhid(jsonObject.getString("zhid"));
                                    if (obj.getJSONArray("yxinfo")
                                            .getJSONObject(i).has("zylb")
                                            && obj.getJSONArray("yxinfo")
                                            .getJSONObject(i)
                                            .getString("zylb")
                                            .equals("主修")) {
                                        majorCourseMsGroups.add(zxjgb);
                                    } else if (obj.getJSONArray("yxinfo")
                                            .getJSONObject(i).has("zylb")
                                            && obj.getJSONArray("yxinfo")
                                            .getJSONObject(i)
                                            .getString("zylb")
                                            .equals("辅修")) {
                                        minorCourseMsGroups.add(zxjgb);
                                        hasMinorMajor = true;
                                    } else if (obj.getJSONArray("yxinfo")
                                            .getJSONObject(i).has("zylb")
                                            && obj.getJSONArray("yxinfo")
                                            .getJSONObject(i)
                                            .getString("zylb")
                                            .equals("微专业")) {
                                        microCourseMsGroups.add(zxjgb);
                                        hasMicroMajor = true;
                                    }

                                }
                            }
                            // The last njzy found for each zylb wins, because every match
                            // overwrites the header text.
                            if (obj.getJSONArray("yxinfo").getJSONObject(i)
                                    .getJSONArray("yxgk").getJSONObject(j)
                                    .has("njzy")) {

                                if (obj.getJSONArray("yxinfo")
                                        .getJSONObject(i).has("zylb")
                                        && obj.getJSONArray("yxinfo")
                                        .getJSONObject(i)
                                        .getString("zylb").equals("主修")) {
                                    mainMajorYearText.setText("主修年级/专业："
                                            + obj.getJSONArray("yxinfo")
                                            .getJSONObject(i)
                                            .getJSONArray("yxgk")
                                            .getJSONObject(j)
                                            .getString("njzy"));
                                } else if (obj.getJSONArray("yxinfo")
                                        .getJSONObject(i).has("zylb")
                                        && obj.getJSONArray("yxinfo")
                                        .getJSONObject(i)
                                        .getString("zylb")
                                        .equals("辅修")) {
                                    minorMajorYearText.setText("辅修年级/专业："
                                            + obj.getJSONArray("yxinfo")
                                            .getJSONObject(i)
                                            .getJSONArray("yxgk")
                                            .getJSONObject(j)
                                            .getString("njzy"));
                                    hasMinorMajor = true;
                                } else if (obj.getJSONArray("yxinfo")
                                        .getJSONObject(i).has("zylb")
                                        && obj.getJSONArray("yxinfo")
                                        .getJSONObject(i)
                                        .getString("zylb")
                                        .equals("微专业")) {
                                    microMajorYearText.setText("微专业年级/专业："
                                            + obj.getJSONArray("yxinfo")
                                            .getJSONObject(i)
                                            .getJSONArray("yxgk")
                                            .getJSONObject(j)
                                            .getString("njzy"));
                                    hasMicroMajor = true;
                                }
                            }
                        }
                    }

                }
                // Group lists are attached to their adapters first and the adapters to the list
                // views next, so the views render the parsed data when bound.
                majorGroupAdapter.setData(majorCourseGroups);
                majorGroupMsAdapter.setData(majorCourseMsGroups);
                minorGroupAdapter.setData(minorCourseGroups);
                minorGroupMsAdapter.setData(minorCourseMsGroups);
                majorCourseGroupAdapter.setData(microCourseGroups);
                majorCourseGroupAdapter2.setData(microCourseMsGroups);
                // The first load is where the group list views get their adapters; the reload
                // parsers reuse these bindings.
                majorListView.setAdapter(majorGroupAdapter);
                majorListView2.setAdapter(majorGroupMsAdapter);
                minorListView.setAdapter(minorGroupAdapter);
                minorListView2.setAdapter(minorGroupMsAdapter);
                microListView.setAdapter(majorCourseGroupAdapter);
                microListView2.setAdapter(majorCourseGroupAdapter2);
                // && binds tighter than ||, so each test reads as: the xf groups exist with more
                // than one entry, or the ms groups do. One xf group and no ms groups fails it. The
                // first zylb that passes decides which tab keeps its term and time texts; if none
                // passes, nothing here changes.
                if (majorCourseGroups != null
                        && majorCourseGroups.size() > 1
                        || majorCourseMsGroups != null
                        && majorCourseMsGroups.size() > 1) {
                    mainCourseListView.setVisibility(View.VISIBLE);
                    minorTermText.setVisibility(View.GONE);
                    minorTimeText.setVisibility(View.GONE);
                    microTermText.setVisibility(View.GONE);
                    microTimeText.setVisibility(View.GONE);
                } else if (minorCourseGroups != null
                        && minorCourseGroups.size() > 1
                        || minorCourseMsGroups != null
                        && minorCourseMsGroups.size() > 1) {
                    mainCourseListView.setVisibility(View.GONE);
                    minorTermText.setVisibility(View.VISIBLE);
                    minorTimeText.setVisibility(View.VISIBLE);
                    microTermText.setVisibility(View.GONE);
                    microTimeText.setVisibility(View.GONE);
                } else if (microCourseGroups != null
                        && microCourseGroups.size() > 1
                        || microCourseMsGroups != null
                        && microCourseMsGroups.size() > 1) {
                    mainCourseListView.setVisibility(View.GONE);
                    minorTermText.setVisibility(View.GONE);
                    minorTimeText.setVisibility(View.GONE);
                    microTermText.setVisibility(View.VISIBLE);
                    microTimeText.setVisibility(View.VISIBLE);
                }
                // updateTabs runs below and resets all three course-list visibilities from
                // currentTab. The lasting effect of these blocks is on the term and time texts.
                if (minorCourseGroups != null
                        && minorCourseGroups.size() > 1
                        || minorCourseMsGroups != null
                        && minorCourseMsGroups.size() > 1) {
                    minorCourseListView.setVisibility(View.VISIBLE);
                } else {
                    minorCourseListView.setVisibility(View.GONE);
                }
                if (microCourseGroups != null
                        && microCourseGroups.size() > 1
                        || microCourseMsGroups != null
                        && microCourseMsGroups.size() > 1) {
                    microCourseListView.setVisibility(View.VISIBLE);
                } else {
                    microCourseListView.setVisibility(View.GONE);
                }
                // The course adapters get their lists and are bound to the list views on every
                // first-load parse.
                mainCourseAdapter.setCourses(mainCourses);
                minorCourseAdapter.setCourses(minorCourses);
                microCourseAdapter.setCourses(microCourses);
                mainCourseListView.setAdapter(mainCourseAdapter);
                minorCourseListView.setAdapter(minorCourseAdapter);
                microCourseListView.setAdapter(microCourseAdapter);
                // Shows the tabs that the flags call for and the list of the current tab, with the
                // submit bar hidden unless that tab has rows.
                updateTabs();
            } else {
                // Closed variant. It reads the same headers and data, but guards yxinfo.
                // selectionOpen false keeps the submit bar hidden in updateTabs.
                selectionOpen = false;
                if (obj.has("xnxqmc")) {
                    mainTermText.setVisibility(View.VISIBLE);
                    minorTermText.setVisibility(View.VISIBLE);
                    microTermText.setVisibility(View.VISIBLE);
                    mainTermText.setText("学年学期："
                            + (obj.has("xnxqmc") ? obj.getString("xnxqmc")
                            : ""));
                    minorTermText.setText("学年学期："
                            + (obj.has("xnxqmc") ? obj.getString("xnxqmc")
                            : ""));
                    microTermText.setText("学年学期："
                            + (obj.has("xnxqmc") ? obj.getString("xnxqmc")
                            : ""));
                } else {
                    mainTermText.setVisibility(View.GONE);
                    minorTermText.setVisibility(View.GONE);
                    microTermText.setVisibility(View.GONE);
                }
                if (obj.has("start") && obj.has("end")) {
                    mainTimeText.setVisibility(View.VISIBLE);
                    minorTimeText.setVisibility(View.VISIBLE);
                    microTimeText.setVisibility(View.VISIBLE);
                    mainTimeText.setText("时间区段："
                            + (obj.has("start") ? obj.getString("start") + "-"
                            + obj.getString("end") : ""));
                    minorTimeText.setText("时间区段："
                            + (obj.has("start") ? obj.getString("start") + "-"
                            + obj.getString("end") : ""));
                    microTimeText.setText("时间区段："
                            + (obj.has("start") ? obj.getString("start") + "-"
                            + obj.getString("end") : ""));
                } else {
                    mainTimeText.setVisibility(View.GONE);
                    minorTimeText.setVisibility(View.GONE);
                    microTimeText.setVisibility(View.GONE);
                }
                // A missing or empty yxinfo shows the empty-state popup instead of the lists.
                if (obj.has("yxinfo")
                        && obj.getJSONArray("yxinfo").length() > 0) {
                    for (int i = 0; i < obj.getJSONArray("yxinfo").length(); i++) {
                        if (obj.getJSONArray("yxinfo").getJSONObject(i)
                                .has("yxxq")) {
                            JSONArray arrYxxq = obj.getJSONArray("yxinfo")
                                    .getJSONObject(i).getJSONArray("yxxq");
                            for (int j = 0; j < arrYxxq.length(); j++) {
                                JSONObject jsonObject = arrYxxq
                                        .getJSONObject(j);
                                Zxxq zxxq = new Zxxq();
                                zxxq.setXuand(jsonObject.getString("yxtx"));
                                zxxq.setKcmc(jsonObject.getString("kcmc"));
                                zxxq.setXf(jsonObject.getString("xf"));
                                zxxq.setLb(jsonObject.getString("lb"));
                                zxxq.setJs(jsonObject.getString("js"));
                                zxxq.setSkbh("");
                                zxxq.setSkbjmc("");
                                zxxq.setXianx(jsonObject.getString("xianx"));
                                zxxq.setYixuan(jsonObject.getString("yixuan"));
                                zxxq.setKex(jsonObject.getString("kex"));
                                zxxq.setSksjdd("");
                                zxxq.setKcid(jsonObject.getString("kcid"));
                                zxxq.setSkbzdm("");
                                zxxq.setSkbj("");
                                zxxq.setJsdm(jsonObject.getString("jsdm"));
                                zxxq.setYxtj(jsonObject.getString("yxtj"));

                                // The same extends handling as the open branch, so rows look alike
                                // whether the response is open or closed.
                                if (jsonObject.has("extends") && jsonObject.getJSONArray("extends") != null && jsonObject.getJSONArray("extends").length() > 0){
                                    List<Zxxqitem> list = new ArrayList<Zxxqitem>();
                                    for (int s = 0; s < jsonObject.getJSONArray("extends").length(); s++) {
                                        Zxxqitem item = new Zxxqitem();
                                        item.setKey(jsonObject.getJSONArray("extends").getJSONObject(s).getString("key"));
                                        item.setValue(jsonObject.getJSONArray("extends").getJSONObject(s).getString("value"));
                                        list.add(item);
                                    }
                                    zxxq.setExtend(list);
                                }else{
                                    zxxq.setExtend(new ArrayList<Zxxqitem>());
                                }



                                if (obj.getJSONArray("yxinfo")
                                        .getJSONObject(i).has("zylb")
                                        && obj.getJSONArray("yxinfo")
                                        .getJSONObject(i).getString("zylb")
                                        .equals("主修")) {
                                    mainCourses.add(zxxq);
                                } else if (obj.getJSONArray("yxinfo")
                                        .getJSONObject(i).has("zylb")
                                        && obj.getJSONArray("yxinfo")
                                        .getJSONObject(i).getString("zylb")
                                        .equals("辅修")) {
                                    minorCourses.add(zxxq);
                                    hasMinorMajor = true;
                                } else if (obj.getJSONArray("yxinfo")
                                        .getJSONObject(i).has("zylb")
                                        && obj.getJSONArray("yxinfo")
                                        .getJSONObject(i).getString("zylb")
                                        .equals("微专业")) {
                                    microCourses.add(zxxq);
                                    hasMicroMajor = true;
                                }
                            }
                        }
                        if (obj.getJSONArray("yxinfo").getJSONObject(i)
                                .has("yxgk")) {
                            for (int j = 0; j < obj.getJSONArray("yxinfo")
                                    .getJSONObject(i).getJSONArray("yxgk")
                                    .length(); j++) {
                                if (obj.getJSONArray("yxinfo")
                                        .getJSONObject(i).getJSONArray("yxgk")
                                        .getJSONObject(j).has("xf")) {
                                    JSONArray arrXf = obj.getJSONArray("yxinfo")
                                            .getJSONObject(i)
                                            .getJSONArray("yxgk")
                                            .getJSONObject(j).getJSONArray("xf");
                                    for (int k = 0; k < arrXf.length(); k++) {
                                        JSONObject jsonObject = arrXf
                                                .getJSONObject(k);
                                        Zxjgb zxjgb = new Zxjgb();
                                        zxjgb.setMc(jsonObject
                                                .getString("mc"));
                                        zxjgb.setXianx(jsonObject
                                                .getString("xianx"));
                                        zxjgb.setYix(jsonObject
                                                .getString("yix"));
                                        zxjgb.setKex(jsonObject
                                                .getString("kex"));
                                        zxjgb.setZhid(jsonObject
                                                .getString("zhid"));
                                        if (obj.getJSONArray("yxinfo")
                                                .getJSONObject(i)
                                                .has("zylb")
                                                && obj.getJSONArray(
                                                "yxinfo")
                                                .getJSONObject(i)
                                                .getString("zylb")
                                                .equals("主修")) {
                                            majorCourseGroups.add(zxjgb);
                                        } else if (obj
                                                .getJSONArray("yxinfo")
                                                .getJSONObject(i)
                                                .has("zylb")
                                                && obj.getJSONArray(
                                                "yxinfo")
                                                .getJSONObject(i)
                                                .getString("zylb")
                                                .equals("辅修")) {
                                            minorCourseGroups.add(zxjgb);
                                            hasMinorMajor = true;
                                        } else if (obj
                                                .getJSONArray("yxinfo")
                                                .getJSONObject(i)
                                                .has("zylb")
                                                && obj.getJSONArray(
                                                "yxinfo")
                                                .getJSONObject(i)
                                                .getString("zylb")
                                                .equals("微专业")) {
                                            microCourseGroups.add(zxjgb);
                                            hasMicroMajor = true;
                                        }
                                    }
                                }
                                if (obj.getJSONArray("yxinfo")
                                        .getJSONObject(i).getJSONArray("yxgk")
                                        .getJSONObject(j).has("ms")) {
                                    JSONArray arrMs = obj.getJSONArray("yxinfo")
                                            .getJSONObject(i)
                                            .getJSONArray("yxgk")
                                            .getJSONObject(j).getJSONArray("ms");
                                    for (int k = 0; k < arrMs.length(); k++) {
                                        JSONObject jsonObject = arrMs
                                                .getJSONObject(k);
                                        Zxjgb zxjgb = new Zxjgb();
                                        zxjgb.setMc(jsonObject
                                                .getString("mc"));
                                        zxjgb.setXianx(jsonObject
                                                .getString("xianx"));
                                        zxjgb.setYix(jsonObject
                                                .getString("yix"));
                                        zxjgb.setKex(jsonObject
                                                .getString("kex"));
                                        zxjgb.setZhid(jsonObject
                                                .getString("zhid"));
                                        if (obj.getJSONArray("yxinfo")
                                                .getJSONObject(i)
                                                .has("zylb")
                                                && obj.getJSONArray(
                                                "yxinfo")
                                                .getJSONObject(i)
                                                .getString("zylb")
                                                .equals("主修")) {
                                            majorCourseMsGroups.add(zxjgb);
                                        } else if (obj
                                                .getJSONArray("yxinfo")
                                                .getJSONObject(i)
                                                .has("zylb")
                                                && obj.getJSONArray(
                                                "yxinfo")
                                                .getJSONObject(i)
                                                .getString("zylb")
                                                .equals("辅修")) {
                                            minorCourseMsGroups.add(zxjgb);
                                            hasMinorMajor = true;
                                        } else if (obj
                                                .getJSONArray("yxinfo")
                                                .getJSONObject(i)
                                                .has("zylb")
                                                && obj.getJSONArray(
                                                "yxinfo")
                                                .getJSONObject(i)
                                                .getString("zylb")
                                                .equals("微专业")) {
                                            microCourseMsGroups.add(zxjgb);
                                            hasMicroMajor = true;
                                        }

                                    }
                                }
                                if (obj.getJSONArray("yxinfo")
                                        .getJSONObject(i).getJSONArray("yxgk")
                                        .getJSONObject(j).has("njzy")) {

                                    if (obj.getJSONArray("yxinfo")
                                            .getJSONObject(i).has("zylb")
                                            && obj.getJSONArray("yxinfo")
                                            .getJSONObject(i)
                                            .getString("zylb")
                                            .equals("主修")) {
                                        mainMajorYearText.setText("主修年级/专业："
                                                + obj.getJSONArray("yxinfo")
                                                .getJSONObject(i)
                                                .getJSONArray("yxgk")
                                                .getJSONObject(j)
                                                .getString("njzy"));
                                    } else if (obj.getJSONArray("yxinfo")
                                            .getJSONObject(i).has("zylb")
                                            && obj.getJSONArray("yxinfo")
                                            .getJSONObject(i)
                                            .getString("zylb")
                                            .equals("辅修")) {
                                        minorMajorYearText.setText("辅修年级/专业："
                                                + obj.getJSONArray("yxinfo")
                                                .getJSONObject(i)
                                                .getJSONArray("yxgk")
                                                .getJSONObject(j)
                                                .getString("njzy"));
                                        hasMinorMajor = true;
                                    } else if (obj.getJSONArray("yxinfo")
                                            .getJSONObject(i).has("zylb")
                                            && obj.getJSONArray("yxinfo")
                                            .getJSONObject(i)
                                            .getString("zylb")
                                            .equals("微专业")) {
                                        microMajorYearText.setText("微专业年级/专业："
                                                + obj.getJSONArray("yxinfo")
                                                .getJSONObject(i)
                                                .getJSONArray("yxgk")
                                                .getJSONObject(j)
                                                .getString("njzy"));
                                        hasMicroMajor = true;
                                    }
                                }
                            }
                        }
                    }
                    // Binds the group and course adapters exactly as the open branch does, since
                    // this is also a first load.
                    majorGroupAdapter.setData(majorCourseGroups);
                    majorGroupMsAdapter.setData(majorCourseMsGroups);
                    minorGroupAdapter.setData(minorCourseGroups);
                    minorGroupMsAdapter.setData(minorCourseMsGroups);
                    majorCourseGroupAdapter.setData(microCourseGroups);
                    majorCourseGroupAdapter2.setData(microCourseMsGroups);
                    majorListView.setAdapter(majorGroupAdapter);
                    majorListView2.setAdapter(majorGroupMsAdapter);
                    minorListView.setAdapter(minorGroupAdapter);
                    minorListView2.setAdapter(minorGroupMsAdapter);
                    microListView.setAdapter(majorCourseGroupAdapter);
                    microListView2.setAdapter(majorCourseGroupAdapter2);
                    // The same precedence and more-than-one thresholds as the open branch decide
                    // which tab's term and time texts stay.
                    if (majorCourseGroups != null
                            && majorCourseGroups.size() > 1
                            || majorCourseMsGroups != null
                            && majorCourseMsGroups.size() > 1) {
                        mainCourseListView.setVisibility(View.VISIBLE);
                        minorTermText.setVisibility(View.GONE);
                        minorTimeText.setVisibility(View.GONE);
                        microTermText.setVisibility(View.GONE);
                        microTimeText.setVisibility(View.GONE);
                    } else if (minorCourseGroups != null
                            && minorCourseGroups.size() > 1
                            || minorCourseMsGroups != null
                            && minorCourseMsGroups.size() > 1) {
                        mainCourseListView.setVisibility(View.GONE);
                        minorTermText.setVisibility(View.VISIBLE);
                        minorTimeText.setVisibility(View.VISIBLE);
                        microTermText.setVisibility(View.GONE);
                        microTimeText.setVisibility(View.GONE);
                    } else if (microCourseGroups != null
                            && microCourseGroups.size() > 1
                            || microCourseMsGroups != null
                            && microCourseMsGroups.size() > 1) {
                        mainCourseListView.setVisibility(View.GONE);
                        minorTermText.setVisibility(View.GONE);
                        minorTimeText.setVisibility(View.GONE);
                        microTermText.setVisibility(View.VISIBLE);
                        microTimeText.setVisibility(View.VISIBLE);
                    }
                    if (minorCourseGroups != null
                            && minorCourseGroups.size() > 1
                            || minorCourseMsGroups != null
                            && minorCourseMsGroups.size() > 1) {
                        minorCourseListView.setVisibility(View.VISIBLE);
                    } else {
                        minorCourseListView.setVisibility(View.GONE);
                    }
                    if (microCourseGroups != null
                            && microCourseGroups.size() > 1
                            || microCourseMsGroups != null
                            && microCourseMsGroups.size() > 1) {
                        microCourseListView.setVisibility(View.VISIBLE);
                    } else {
                        microCourseListView.setVisibility(View.GONE);
                    }
                    mainCourseAdapter.setCourses(mainCourses);
                    minorCourseAdapter.setCourses(minorCourses);
                    microCourseAdapter.setCourses(microCourses);
                    mainCourseListView.setAdapter(mainCourseAdapter);
                    minorCourseListView.setAdapter(minorCourseAdapter);
                    microCourseListView.setAdapter(microCourseAdapter);
                } else {
                    // The popup is made visible here and the list views stay empty.
                    emptyStatePopup.setVisibility(View.VISIBLE);
                    // A present but empty reason falls back to the built-in text. A missing reason
                    // throws, which skips the updateTabs call below.
                    emptyStateText.setText(obj.getString("reason").length() > 0 ? obj
                            .getString("reason") : "暂无页面资料,请确认是否为查询时间");
                }
                // Runs for both closed outcomes, so the tab bar reflects any minor or micro data
                // parsed above.
                updateTabs();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First-load parser for zsxk, zsxktx, zxjgtx and zsxkcxxjg, which reads zxinfo blocks of zxxq
     * rows and zxgk summaries. zsxk is forced into the closed, read-only branch. zxjgtx with
     * prohibit 1 shows only the 404 layer. For the rest, prohibit 0 opens the lists for ticking.
     */
    private void parseZxjgInfo(String response) {
        JSONObject obj;
        try {
            obj = new JSONObject(response);
            // Clears any 404 layer left from an earlier response before the branch is chosen.
            layout404.setVisibility(View.GONE);
            if (entryType.equals("zsxk")) {
                // Overwrites the server value, so zsxk always takes the closed branch below,
                // whatever the response says.
                obj.put("prohibit", "1");
            } else if (entryType.equals("zxjgtx")) {
                // For zxjgtx, prohibit 1 ends parsing with a message in place of lists; other
                // values fall through to the common code.
                if (obj.getString("prohibit").equals("1")) {
                    layout404.setVisibility(View.VISIBLE);
                    layout404.setBackgroundColor(Color.parseColor("#ffffff"));
                    // A non-empty reason is shown; a missing or empty one shows a fixed fallback.
                    String message = (obj.has("reason") && !obj.getString("reason").isEmpty()) ? obj.getString("reason") : "暂无数据！";
                    text404.setText(message);
                    // Returns before any list is filled or updateTabs runs, so the tab bar keeps
                    // its state from layout inflation.
                    return;
                }
            }
            // Other types reach this check with the server's prohibit. Only 0 opens the lists;
            // every other value, including the forced 1, is read-only.
            if (obj.getString("prohibit").equals("0")) {
                selectionOpen = true;
                if (obj.has("xnxqmc")) {
                    mainTermText.setVisibility(View.VISIBLE);
                    minorTermText.setVisibility(View.VISIBLE);
                    microTermText.setVisibility(View.VISIBLE);
                    mainTermText.setText("学年学期："
                            + (obj.has("xnxqmc") ? obj.getString("xnxqmc")
                            : ""));
                    minorTermText.setText("学年学期："
                            + (obj.has("xnxqmc") ? obj.getString("xnxqmc")
                            : ""));
                    microTermText.setText("学年学期："
                            + (obj.has("xnxqmc") ? obj.getString("xnxqmc")
                            : ""));
                } else {
                    mainTermText.setVisibility(View.GONE);
                    minorTermText.setVisibility(View.GONE);
                    microTermText.setVisibility(View.GONE);
                }
                if (obj.has("start") && obj.has("end")) {
                    mainTimeText.setVisibility(View.VISIBLE);
                    minorTimeText.setVisibility(View.VISIBLE);
                    microTimeText.setVisibility(View.VISIBLE);
                    mainTimeText.setText("时间区段："
                            + (obj.has("start") ? obj.getString("start") + "-"
                            + obj.getString("end") : ""));
                    minorTimeText.setText("时间区段："
                            + (obj.has("start") ? obj.getString("start") + "-"
                            + obj.getString("end") : ""));
                    microTimeText.setText("时间区段："
                            + (obj.has("start") ? obj.getString("start") + "-"
                            + obj.getString("end") : ""));
                } else {
                    mainTimeText.setVisibility(View.GONE);
                    minorTimeText.setVisibility(View.GONE);
                    microTimeText.setVisibility(View.GONE);
                }
                // zxinfo is read without a presence check, so a response without it throws after
                // the header texts are set and leaves the lists empty.
                for (int i = 0; i < obj.getJSONArray("zxinfo").length(); i++) {
                    if (obj.getJSONArray("zxinfo").getJSONObject(i)
                            .has("zxxq")) {
                        JSONArray arrYxxq = obj.getJSONArray("zxinfo")
                                .getJSONObject(i).getJSONArray("zxxq");
                        for (int j = 0; j < arrYxxq.length(); j++) {
                            JSONObject jsonObject = arrYxxq.getJSONObject(j);
                            Zxxq zxxq = new Zxxq();
                            // Fifteen required keys; the first missing one aborts the whole parse,
                            // and rows added before it stay in the lists without reaching the
                            // adapters.
                            zxxq.setXuand(jsonObject.getString("xuand"));
                            zxxq.setKcmc(jsonObject.getString("kcmc"));
                            zxxq.setXf(jsonObject.getString("xf"));
                            zxxq.setLb(jsonObject.getString("lb"));
                            zxxq.setJs(jsonObject.getString("js"));
                            zxxq.setSkbh(jsonObject.getString("skbh"));
                            zxxq.setSkbjmc(jsonObject.getString("skbjmc"));
                            zxxq.setXianx(jsonObject.getString("xianx"));
                            zxxq.setYixuan(jsonObject.getString("yixuan"));
                            zxxq.setKex(jsonObject.getString("kex"));
                            zxxq.setSksjdd(jsonObject.getString("sksjdd"));
                            zxxq.setKcid(jsonObject.getString("kcid"));
                            zxxq.setSkbzdm(jsonObject.getString("skbzdm"));
                            zxxq.setSkbj(jsonObject.getString("skbj"));
                            zxxq.setJsdm(jsonObject.getString("jsdm"));
                            // Each extends entry becomes a Zxxqitem. When extends is missing or
                            // empty, the row gets an empty list.
                            if (jsonObject.has("extends") && jsonObject.getJSONArray("extends") != null && jsonObject.getJSONArray("extends").length() > 0) {
                                List<Zxxqitem> list = new ArrayList<Zxxqitem>();
                                for (int s = 0; s < jsonObject.getJSONArray("extends").length(); s++) {
                                    Zxxqitem item = new Zxxqitem();
                                    item.setKey(jsonObject.getJSONArray("extends").getJSONObject(s).getString("key"));
                                    item.setValue(jsonObject.getJSONArray("extends").getJSONObject(s).getString("value"));
                                    list.add(item);
                                }
                                zxxq.setExtend(list);
                            } else {
                                zxxq.setExtend(new ArrayList<Zxxqitem>());
                            }


                            // Rows land in one of the three lists by the block's zylb, and the 辅修
                            // and 微专业 cases also raise the tab flags.
                            if (obj.getJSONArray("zxinfo").getJSONObject(i)
                                    .has("zylb")
                                    && obj.getJSONArray("zxinfo")
                                    .getJSONObject(i).getString("zylb")
                                    .equals("主修")) {
                                mainCourses.add(zxxq);
                            } else if (obj.getJSONArray("zxinfo")
                                    .getJSONObject(i).has("zylb")
                                    && obj.getJSONArray("zxinfo")
                                    .getJSONObject(i).getString("zylb")
                                    .equals("辅修")) {
                                minorCourses.add(zxxq);
                                hasMinorMajor = true;
                            } else if (obj.getJSONArray("zxinfo")
                                    .getJSONObject(i).has("zylb")
                                    && obj.getJSONArray("zxinfo")
                                    .getJSONObject(i).getString("zylb")
                                    .equals("微专业")) {
                                microCourses.add(zxxq);
                                hasMicroMajor = true;
                            }
                        }
                    }
                    // The zxgk entries feed the group lists and njzy headers in the same way as in
                    // parseMainCourses.
                    if (obj.getJSONArray("zxinfo").getJSONObject(i)
                            .has("zxgk")) {
                        for (int j = 0; j < obj.getJSONArray("zxinfo")
                                .getJSONObject(i).getJSONArray("zxgk")
                                .length(); j++) {
                            if (obj.getJSONArray("zxinfo")
                                    .getJSONObject(i).getJSONArray("zxgk")
                                    .getJSONObject(j).has("xf")) {
                                JSONArray arrXf = obj.getJSONArray("zxinfo")
                                        .getJSONObject(i).getJSONArray("zxgk")
                                        .getJSONObject(j).getJSONArray("xf");
                                for (int k = 0; k < arrXf.length(); k++) {
                                    JSONObject jsonObject = arrXf
                                            .getJSONObject(k);
                                    Zxjgb zxjgb = new Zxjgb();
                                    zxjgb.setMc(jsonObject
                                            .getString("mc"));
                                    zxjgb.setXianx(jsonObject
                                            .getString("xianx"));
                                    zxjgb.setYix(jsonObject
                                            .getString("yix"));
                                    zxjgb.setKex(jsonObject
                                            .getString("kex"));
                                    zxjgb.setZhid(jsonObject
                                            .getString("zhid"));
                                    if (obj.getJSONArray("zxinfo")
                                            .getJSONObject(i).has("zylb")
                                            && obj.getJSONArray("zxinfo")
                                            .getJSONObject(i)
                                            .getString("zylb")
                                            .equals("主修")) {
                                        majorCourseGroups.add(zxjgb);
                                    } else if (obj
                                            .getJSONArray("zxinfo")
                                            .getJSONObject(i).has("zylb")
                                            && obj.getJSONArray("zxinfo")
                                            .getJSONObject(i)
                                            .getString("zylb")
                                            .equals("辅修")) {
                                        minorCourseGroups.add(zxjgb);
                                        hasMinorMajor = true;
                                    } else if (obj
                                            .getJSONArray("zxinfo")
                                            .getJSONObject(i).has("zylb")
                                            && obj.getJSONArray("zxinfo")
                                            .getJSONObject(i)
                                            .getString("zylb")
                                            .equals("微专业")) {
                                        microCourseGroups.add(zxjgb);
                                        hasMicroMajor = true;
                                    }
                                }
                            }
                            if (obj.getJSONArray("zxinfo")
                                    .getJSONObject(i).getJSONArray("zxgk")
                                    .getJSONObject(j).has("ms")) {
                                JSONArray arrMs = obj.getJSONArray("zxinfo")
                                        .getJSONObject(i).getJSONArray("zxgk")
                                        .getJSONObject(j).getJSONArray("ms");
                                for (int k = 0; k < arrMs.length(); k++) {
                                    JSONObject jsonObject = arrMs
                                            .getJSONObject(k);
                                    Zxjgb zxjgb = new Zxjgb();
                                    zxjgb.setMc(jsonObject
                                            .getString("mc"));
                                    zxjgb.setXianx(jsonObject
                                            .getString("xianx"));
                                    zxjgb.setYix(jsonObject
                                            .getString("yix"));
                                    zxjgb.setKex(jsonObject
                                            .getString("kex"));
                                    zxjgb.setZhid(jsonObject
                                            .getString("zhid"));
                                    if (obj.getJSONArray("zxinfo")
                                            .getJSONObject(i).has("zylb")
                                            && obj.getJSONArray("zxinfo")
                                            .getJSONObject(i)
                                            .getString("zylb")
                                            .equals("主修")) {
                                        majorCourseMsGroups.add(zxjgb);
                                    } else if (obj
                                            .getJSONArray("zxinfo")
                                            .getJSONObject(i).has("zylb")
                                            && obj.getJSONArray("zxinfo")
                                            .getJSONObject(i)
                                            .getString("zylb")
                                            .equals("辅修")) {
                                        minorCourseMsGroups.add(zxjgb);
                                        hasMinorMajor = true;
                                    } else if (obj
                                            .getJSONArray("zxinfo")
                                            .getJSONObject(i).has("zylb")
                                            && obj.getJSONArray("zxinfo")
                                            .getJSONObject(i)
                                            .getString("zylb")
                                            .equals("微专业")) {
                                        microCourseMsGroups.add(zxjgb);
                                        hasMicroMajor = true;
                                    }

                                }
                            }
                            // The header for the block's tab takes the njzy of the last matching
                            // entry.
                            if (obj.getJSONArray("zxinfo")
                                    .getJSONObject(i).getJSONArray("zxgk")
                                    .getJSONObject(j).has("njzy")) {

                                if (obj.getJSONArray("zxinfo")
                                        .getJSONObject(i).has("zylb")
                                        && obj.getJSONArray("zxinfo")
                                        .getJSONObject(i)
                                        .getString("zylb")
                                        .equals("主修")) {
                                    mainMajorYearText.setText("主修年级/专业："
                                            + obj.getJSONArray("zxinfo")
                                            .getJSONObject(i)
                                            .getJSONArray("zxgk")
                                            .getJSONObject(j)
                                            .getString("njzy"));
                                } else if (obj.getJSONArray("zxinfo")
                                        .getJSONObject(i).has("zylb")
                                        && obj.getJSONArray("zxinfo")
                                        .getJSONObject(i)
                                        .getString("zylb")
                                        .equals("辅修")) {
                                    minorMajorYearText.setText("辅修年级/专业："
                                            + obj.getJSONArray("zxinfo")
                                            .getJSONObject(i)
                                            .getJSONArray("zxgk")
                                            .getJSONObject(j)
                                            .getString("njzy"));
                                    hasMinorMajor = true;
                                } else if (obj.getJSONArray("zxinfo")
                                        .getJSONObject(i).has("zylb")
                                        && obj.getJSONArray("zxinfo")
                                        .getJSONObject(i)
                                        .getString("zylb")
                                        .equals("微专业")) {
                                    microMajorYearText.setText("微专业年级/专业："
                                            + obj.getJSONArray("zxinfo")
                                            .getJSONObject(i)
                                            .getJSONArray("zxgk")
                                            .getJSONObject(j)
                                            .getString("njzy"));
                                    hasMicroMajor = true;
                                }
                            }
                        }
                    }
                }
                // Attaches the group lists and binds the six group list views; the third pair of
                // adapters carries the micro groups.
                majorGroupAdapter.setData(majorCourseGroups);
                majorGroupMsAdapter.setData(majorCourseMsGroups);
                minorGroupAdapter.setData(minorCourseGroups);
                minorGroupMsAdapter.setData(minorCourseMsGroups);
                majorCourseGroupAdapter.setData(microCourseGroups);
                majorCourseGroupAdapter2.setData(microCourseMsGroups);
                majorListView.setAdapter(majorGroupAdapter);
                majorListView2.setAdapter(majorGroupMsAdapter);
                minorListView.setAdapter(minorGroupAdapter);
                minorListView2.setAdapter(minorGroupMsAdapter);
                microListView.setAdapter(majorCourseGroupAdapter);
                microListView2.setAdapter(majorCourseGroupAdapter2);
                // Each side of || needs more than one group. For example, 主修 with two xf groups
                // passes and keeps mainCourseListView visible, while the minor and micro term and
                // time texts are hidden.
                if (majorCourseGroups != null
                        && majorCourseGroups.size() > 1
                        || majorCourseMsGroups != null
                        && majorCourseMsGroups.size() > 1) {
                    mainCourseListView.setVisibility(View.VISIBLE);
                    minorTermText.setVisibility(View.GONE);
                    minorTimeText.setVisibility(View.GONE);
                    microTermText.setVisibility(View.GONE);
                    microTimeText.setVisibility(View.GONE);
                } else if (minorCourseGroups != null
                        && minorCourseGroups.size() > 1
                        || minorCourseMsGroups != null
                        && minorCourseMsGroups.size() > 1) {
                    mainCourseListView.setVisibility(View.GONE);
                    minorTermText.setVisibility(View.VISIBLE);
                    minorTimeText.setVisibility(View.VISIBLE);
                    microTermText.setVisibility(View.GONE);
                    microTimeText.setVisibility(View.GONE);
                } else if (microCourseGroups != null
                        && microCourseGroups.size() > 1
                        || microCourseMsGroups != null
                        && microCourseMsGroups.size() > 1) {
                    mainCourseListView.setVisibility(View.GONE);
                    minorTermText.setVisibility(View.GONE);
                    minorTimeText.setVisibility(View.GONE);
                    microTermText.setVisibility(View.VISIBLE);
                    microTimeText.setVisibility(View.VISIBLE);
                }
                // These visibilities last only until updateTabs below resets them from currentTab.
                if (minorCourseGroups != null
                        && minorCourseGroups.size() > 1
                        || minorCourseMsGroups != null
                        && minorCourseMsGroups.size() > 1) {
                    minorCourseListView.setVisibility(View.VISIBLE);
                } else {
                    minorCourseListView.setVisibility(View.GONE);
                }
                if (microCourseGroups != null
                        && microCourseGroups.size() > 1
                        || microCourseMsGroups != null
                        && microCourseMsGroups.size() > 1) {
                    microCourseListView.setVisibility(View.VISIBLE);
                } else {
                    microCourseListView.setVisibility(View.GONE);
                }
                // The course adapters get their lists before they are bound, so the first draw
                // already shows the parsed rows.
                mainCourseAdapter.setCourses(mainCourses);
                minorCourseAdapter.setCourses(minorCourses);
                microCourseAdapter.setCourses(microCourses);
                // Ticking is enabled only in the open branch; the closed branch below sets false.
                // The preselection parser never calls setSelectable, so those adapters keep
                // whatever CourseListAdapter starts with.
                mainCourseAdapter.setSelectable(true);
                minorCourseAdapter.setSelectable(true);
                microCourseAdapter.setSelectable(true);
                // Binding happens on each first load; later reloads only swap list contents.
                mainCourseListView.setAdapter(mainCourseAdapter);
                minorCourseListView.setAdapter(minorCourseAdapter);
                microCourseListView.setAdapter(microCourseAdapter);
                // Recalculates the tab bar, the list of the current tab and the submit bar from
                // the flags and selectionOpen set above.
                updateTabs();
            } else {
                // Read-only variant. It parses the same data as the open branch, then disables
                // ticking and keeps the submit bar hidden through selectionOpen false.
                selectionOpen = false;
                if (obj.has("xnxqmc")) {
                    mainTermText.setVisibility(View.VISIBLE);
                    minorTermText.setVisibility(View.VISIBLE);
                    microTermText.setVisibility(View.VISIBLE);
                    mainTermText.setText("学年学期："
                            + (obj.has("xnxqmc") ? obj.getString("xnxqmc")
                            : ""));
                    minorTermText.setText("学年学期："
                            + (obj.has("xnxqmc") ? obj.getString("xnxqmc")
                            : ""));
                    microTermText.setText("学年学期："
                            + (obj.has("xnxqmc") ? obj.getString("xnxqmc")
                            : ""));
                } else {
                    mainTermText.setVisibility(View.GONE);
                    minorTermText.setVisibility(View.GONE);
                    microTermText.setVisibility(View.GONE);
                }
                if (obj.has("start") && obj.has("end")) {
                    mainTimeText.setVisibility(View.VISIBLE);
                    minorTimeText.setVisibility(View.VISIBLE);
                    microTimeText.setVisibility(View.VISIBLE);
                    mainTimeText.setText("时间区段："
                            + (obj.has("start") ? obj.getString("start") + "-"
                            + obj.getString("end") : ""));
                    minorTimeText.setText("时间区段："
                            + (obj.has("start") ? obj.getString("start") + "-"
                            + obj.getString("end") : ""));
                    microTimeText.setText("时间区段："
                            + (obj.has("start") ? obj.getString("start") + "-"
                            + obj.getString("end") : ""));
                } else {
                    mainTimeText.setVisibility(View.GONE);
                    minorTimeText.setVisibility(View.GONE);
                    microTimeText.setVisibility(View.GONE);
                }
                // As in the open branch, zxinfo is required; its absence throws after the headers
                // are filled.
                for (int i = 0; i < obj.getJSONArray("zxinfo").length(); i++) {
                    if (obj.getJSONArray("zxinfo").getJSONObject(i)
                            .has("zxxq")) {
                        JSONArray arrYxxq = obj.getJSONArray("zxinfo")
                                .getJSONObject(i).getJSONArray("zxxq");
                        for (int j = 0; j < arrYxxq.length(); j++) {
                            JSONObject jsonObject = arrYxxq.getJSONObject(j);
                            Zxxq zxxq = new Zxxq();
                            zxxq.setXuand(jsonObject.getString("xuand"));
                            zxxq.setKcmc(jsonObject.getString("kcmc"));
                            zxxq.setXf(jsonObject.getString("xf"));
                            zxxq.setLb(jsonObject.getString("lb"));
                            zxxq.setJs(jsonObject.getString("js"));
                            zxxq.setSkbh(jsonObject.getString("skbh"));
                            zxxq.setSkbjmc(jsonObject.getString("skbjmc"));
                            zxxq.setXianx(jsonObject.getString("xianx"));
                            zxxq.setYixuan(jsonObject.getString("yixuan"));
                            zxxq.setKex(jsonObject.getString("kex"));
                            zxxq.setSksjdd(jsonObject.getString("sksjdd"));
                            zxxq.setKcid(jsonObject.getString("kcid"));
                            zxxq.setSkbzdm(jsonObject.getString("skbzdm"));
                            zxxq.setSkbj(jsonObject.getString("skbj"));
                            zxxq.setJsdm(jsonObject.getString("jsdm"));

                            // Closed rows also carry their extends items, so detail views receive
                            // the same data in both branches.
                            if (jsonObject.has("extends") && jsonObject.getJSONArray("extends") != null && jsonObject.getJSONArray("extends").length() > 0) {
                                List<Zxxqitem> list = new ArrayList<Zxxqitem>();
                                for (int s = 0; s < jsonObject.getJSONArray("extends").length(); s++) {
                                    Zxxqitem item = new Zxxqitem();
                                    item.setKey(jsonObject.getJSONArray("extends").getJSONObject(s).getString("key"));
                                    item.setValue(jsonObject.getJSONArray("extends").getJSONObject(s).getString("value"));
                                    list.add(item);
                                }
                                zxxq.setExtend(list);
                            } else {
                                zxxq.setExtend(new ArrayList<Zxxqitem>());
                            }

                            if (obj.getJSONArray("zxinfo").getJSONObject(i)
                                    .has("zylb")
                                    && obj.getJSONArray("zxinfo")
                                    .getJSONObject(i).getString("zylb")
                                    .equals("主修")) {
                                mainCourses.add(zxxq);
                            } else if (obj.getJSONArray("zxinfo")
                                    .getJSONObject(i).has("zylb")
                                    && obj.getJSONArray("zxinfo")
                                    .getJSONObject(i).getString("zylb")
                                    .equals("辅修")) {
                                minorCourses.add(zxxq);
                                hasMinorMajor = true;
                            } else if (obj.getJSONArray("zxinfo")
                                    .getJSONObject(i).has("zylb")
                                    && obj.getJSONArray("zxinfo")
                                    .getJSONObject(i).getString("zylb")
                                    .equals("微专业")) {
                                microCourses.add(zxxq);
                                hasMicroMajor = true;
                            }
                        }
                    }
                    if (obj.getJSONArray("zxinfo").getJSONObject(i)
                            .has("zxgk")) {
                        for (int j = 0; j < obj.getJSONArray("zxinfo")
                                .getJSONObject(i).getJSONArray("zxgk")
                                .length(); j++) {
                            if (obj.getJSONArray("zxinfo")
                                    .getJSONObject(i).getJSONArray("zxgk")
                                    .getJSONObject(j).has("xf")) {
                                JSONArray arrXf = obj.getJSONArray("zxinfo")
                                        .getJSONObject(i).getJSONArray("zxgk")
                                        .getJSONObject(j).getJSONArray("xf");
                                for (int k = 0; k < arrXf.length(); k++) {
                                    JSONObject jsonObject = arrXf
                                            .getJSONObject(k);
                                    Zxjgb zxjgb = new Zxjgb();
                                    zxjgb.setMc(jsonObject
                                            .getString("mc"));
                                    zxjgb.setXianx(jsonObject
                                            .getString("xianx"));
                                    zxjgb.setYix(jsonObject
                                            .getString("yix"));
                                    zxjgb.setKex(jsonObject
                                            .getString("kex"));
                                    zxjgb.setZhid(jsonObject
                                            .getString("zhid"));
                                    if (obj.getJSONArray("zxinfo")
                                            .getJSONObject(i).has("zylb")
                                            && obj.getJSONArray("zxinfo")
                                            .getJSONObject(i)
                                            .getString("zylb")
                                            .equals("主修")) {
                                        majorCourseGroups.add(zxjgb);
                                    } else if (obj
                                            .getJSONArray("zxinfo")
                                            .getJSONObject(i).has("zylb")
                                            && obj.getJSONArray("zxinfo")
                                            .getJSONObject(i)
                                            .getString("zylb")
                                            .equals("辅修")) {
                                        minorCourseGroups.add(zxjgb);
                                        hasMinorMajor = true;
                                    } else if (obj
                                            .getJSONArray("zxinfo")
                                            .getJSONObject(i).has("zylb")
                                            && obj.getJSONArray("zxinfo")
                                            .getJSONObject(i)
                                            .getString("zylb")
                                            .equals("微专业")) {
                                        microCourseGroups.add(zxjgb);
                                        hasMicroMajor = true;
                                    }
                                }
                            }
                            if (obj.getJSONArray("zxinfo")
                                    .getJSONObject(i).getJSONArray("zxgk")
                                    .getJSONObject(j).has("ms")) {
                                JSONArray arrMs = obj.getJSONArray("zxinfo")
                                        .getJSONObject(i).getJSONArray("zxgk")
                                        .getJSONObject(j).getJSONArray("ms");
                                for (int k = 0; k < arrMs.length(); k++) {
                                    JSONObject jsonObject = arrMs
                                            .getJSONObject(k);
                                    Zxjgb zxjgb = new Zxjgb();
                                    zxjgb.setMc(jsonObject
                                            .getString("mc"));
                                    zxjgb.setXianx(jsonObject
                                            .getString("xianx"));
                                    zxjgb.setYix(jsonObject
                                            .getString("yix"));
                                    zxjgb.setKex(jsonObject
                                            .getString("kex"));
                                    zxjgb.setZhid(jsonObject
                                            .getString("zhid"));
                                    if (obj.getJSONArray("zxinfo")
                                            .getJSONObject(i).has("zylb")
                                            && obj.getJSONArray("zxinfo")
                                            .getJSONObject(i)
                                            .getString("zylb")
                                            .equals("主修")) {
                                        majorCourseMsGroups.add(zxjgb);
                                    } else if (obj
                                            .getJSONArray("zxinfo")
                                            .getJSONObject(i).has("zylb")
                                            && obj.getJSONArray("zxinfo")
                                            .getJSONObject(i)
                                            .getString("zylb")
                                            .equals("辅修")) {
                                        minorCourseMsGroups.add(zxjgb);
                                        hasMinorMajor = true;
                                    } else if (obj
                                            .getJSONArray("zxinfo")
                                            .getJSONObject(i).has("zylb")
                                            && obj.getJSONArray("zxinfo")
                                            .getJSONObject(i)
                                            .getString("zylb")
                                            .equals("微专业")) {
                                        microCourseMsGroups.add(zxjgb);
                                        hasMicroMajor = true;
                                    }

                                }
                            }
                            if (obj.getJSONArray("zxinfo")
                                    .getJSONObject(i).getJSONArray("zxgk")
                                    .getJSONObject(j).has("njzy")) {

                                if (obj.getJSONArray("zxinfo")
                                        .getJSONObject(i).has("zylb")
                                        && obj.getJSONArray("zxinfo")
                                        .getJSONObject(i)
                                        .getString("zylb")
                                        .equals("主修")) {
                                    mainMajorYearText.setText("主修年级/专业："
                                            + obj.getJSONArray("zxinfo")
                                            .getJSONObject(i)
                                            .getJSONArray("zxgk")
                                            .getJSONObject(j)
                                            .getString("njzy"));
                                } else if (obj.getJSONArray("zxinfo")
                                        .getJSONObject(i).has("zylb")
                                        && obj.getJSONArray("zxinfo")
                                        .getJSONObject(i)
                                        .getString("zylb")
                                        .equals("辅修")) {
                                    minorMajorYearText.setText("辅修年级/专业："
                                            + obj.getJSONArray("zxinfo")
                                            .getJSONObject(i)
                                            .getJSONArray("zxgk")
                                            .getJSONObject(j)
                                            .getString("njzy"));
                                    hasMinorMajor = true;
                                } else if (obj.getJSONArray("zxinfo")
                                        .getJSONObject(i).has("zylb")
                                        && obj.getJSONArray("zxinfo")
                                        .getJSONObject(i)
                                        .getString("zylb")
                                        .equals("微专业")) {
                                    microMajorYearText.setText("微专业年级/专业："
                                            + obj.getJSONArray("zxinfo")
                                            .getJSONObject(i)
                                            .getJSONArray("zxgk")
                                            .getJSONObject(j)
                                            .getString("njzy"));
                                    hasMicroMajor = true;
                                }
                            }
                        }
                    }
                }
                // The six group adapters and list views are bound the same way as in the open
                // branch.
                majorGroupAdapter.setData(majorCourseGroups);
                majorGroupMsAdapter.setData(majorCourseMsGroups);
                minorGroupAdapter.setData(minorCourseGroups);
                minorGroupMsAdapter.setData(minorCourseMsGroups);
                majorCourseGroupAdapter.setData(microCourseGroups);
                majorCourseGroupAdapter2.setData(microCourseMsGroups);
                majorListView.setAdapter(majorGroupAdapter);
                majorListView2.setAdapter(majorGroupMsAdapter);
                minorListView.setAdapter(minorGroupAdapter);
                minorListView2.setAdapter(minorGroupMsAdapter);
                microListView.setAdapter(majorCourseGroupAdapter);
                microListView2.setAdapter(majorCourseGroupAdapter2);
                // The same more-than-one tests pick which tab's term and time texts remain
                // visible.
                if (majorCourseGroups != null
                        && majorCourseGroups.size() > 1
                        || majorCourseMsGroups != null
                        && majorCourseMsGroups.size() > 1) {
                    mainCourseListView.setVisibility(View.VISIBLE);
                    minorTermText.setVisibility(View.GONE);
                    minorTimeText.setVisibility(View.GONE);
                    microTermText.setVisibility(View.GONE);
                    microTimeText.setVisibility(View.GONE);
                } else if (minorCourseGroups != null
                        && minorCourseGroups.size() > 1
                        || minorCourseMsGroups != null
                        && minorCourseMsGroups.size() > 1) {
                    mainCourseListView.setVisibility(View.GONE);
                    minorTermText.setVisibility(View.VISIBLE);
                    minorTimeText.setVisibility(View.VISIBLE);
                    microTermText.setVisibility(View.GONE);
                    microTimeText.setVisibility(View.GONE);
                } else if (microCourseGroups != null
                        && microCourseGroups.size() > 1
                        || microCourseMsGroups != null
                        && microCourseMsGroups.size() > 1) {
                    mainCourseListView.setVisibility(View.GONE);
                    minorTermText.setVisibility(View.GONE);
                    minorTimeText.setVisibility(View.GONE);
                    microTermText.setVisibility(View.VISIBLE);
                    microTimeText.setVisibility(View.VISIBLE);
                }
                if (minorCourseGroups != null
                        && minorCourseGroups.size() > 1
                        || minorCourseMsGroups != null
                        && minorCourseMsGroups.size() > 1) {
                    minorCourseListView.setVisibility(View.VISIBLE);
                } else {
                    minorCourseListView.setVisibility(View.GONE);
                }
                if (microCourseGroups != null
                        && microCourseGroups.size() > 1
                        || microCourseMsGroups != null
                        && microCourseMsGroups.size() > 1) {
                    microCourseListView.setVisibility(View.VISIBLE);
                } else {
                    microCourseListView.setVisibility(View.GONE);
                }
                // The same list objects go to the adapters here, and the read-only flag is applied
                // next.
                mainCourseAdapter.setCourses(mainCourses);
                minorCourseAdapter.setCourses(minorCourses);
                microCourseAdapter.setCourses(microCourses);
                // With selectability off, rows cannot be ticked, so showWithdrawConfirm finds no
                // chosen rows for this response.
                mainCourseAdapter.setSelectable(false);
                minorCourseAdapter.setSelectable(false);
                microCourseAdapter.setSelectable(false);
                mainCourseListView.setAdapter(mainCourseAdapter);
                minorCourseListView.setAdapter(minorCourseAdapter);
                microCourseListView.setAdapter(microCourseAdapter);
                // Shows tabs and lists; the submit bar stays hidden because selectionOpen is
                // false.
                updateTabs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes the submit response by entryType: zsxkyx goes to handleElectiveWithdraw and the other
     * four types to handleCourseWithdraw. Both read txjg in the same way.
     */
    private void handleWithdrawResult(String response) {
        if (entryType.equals("zsxk")) {
            handleCourseWithdraw(response);
        } else if (entryType.equals("zsxkyx")) {
            DebugLog.log(logTag, "handleTxjg=" + response);
            handleElectiveWithdraw(response);
        } else if (entryType.equals("zsxktx")) {
            handleCourseWithdraw(response);
        } else if (entryType.equals("zxjgtx")) {
            handleCourseWithdraw(response);
        } else if (entryType.equals("zsxkcxxjg")) {
            handleCourseWithdraw(response);
        }
    }

    /**
     * Handles the zsxkyx submit response: txjg 0 reloads the lists and shows the success toast.
     */
    private void handleElectiveWithdraw(String response) {
        JSONObject object;
        try {
            object = new JSONObject(response);
            // txjg 0 counts as success: the lists are reloaded and the success toast shown. Any
            // other value shows the failure toast and leaves the current rows as they are. A
            // missing txjg throws, and no toast appears.
            if (object.getString("txjg").equals("0")) {
                reloadCourseList();
                Toast.makeText(getApplicationContext(), "退选成功", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(getApplicationContext(), "退选失败", Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the submit response for the four non-zsxkyx types, with the same txjg rule.
     */
    private void handleCourseWithdraw(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.getString("txjg").equals("0")) {
                reloadCourseList();
                Toast.makeText(getApplicationContext(), "退选成功", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(getApplicationContext(), "退选失败", Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-requests the list after a successful submit, using xklcdm, putBaseParams and the same
     * xkType and action table as the first request. The response replaces the contents of all nine
     * lists through parseZxjgResult.
     */
    private void reloadCourseList() {
        String baseUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("xklcdm", processCode);
        putBaseParams(params);
        String xkType = "", action = "";
        if (entryType.equals("zsxk")) {
            xkType = "2";
            action = "wap/Zxjg_wsxk";
        } else if (entryType.equals("zsxkyx")) {
            xkType = "1";
            action = "wap/Yxjg_wsxk";
        } else if (entryType.equals("zsxktx")) {
            xkType = "5";
            action = "wap/Zxjg_wsxk";
        } else if (entryType.equals("zxjgtx")) {
            xkType = "2";
            action = "wap/Zxjg_wsxk";
        } else if (entryType.equals("zsxkcxxjg")) {
            xkType = "4";
            action = "wap/Zxjg_wsxk";
        }
        // URL resolution and the requestTag switch work the same way here as in requestZxjgList.
        Map<String, String> header = GregoryActivity.resolveRequestUrl(context, params, xkType, action);
        if (!"".equals(header.get("url")) && header.get("url") != null) {
            baseUrl = header.get("url");
            requestTag = "zsxk_zl";
        }
        header.remove("url");
        HttpRequest.HttpMode method = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(baseUrl);
        request.setParams(header);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callbackError(Exception exception) {
                // Dismisses the confirm popup again; the submit callback has already dismissed it
                // once.
                submitConfirmPopup.dismiss();
                Logger.e("TEST", "Error");
                if (exception instanceof org.json.JSONException) {
                    Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callback(String response) {
                // All nine lists are cleared in place before parsing, because the parsers only
                // append. The adapters then receive the same list objects again.
                if (mainCourses != null) {
                    mainCourses.clear();
                }
                if (majorCourseGroups != null) {
                    majorCourseGroups.clear();
                }
                if (majorCourseMsGroups != null) {
                    majorCourseMsGroups.clear();
                }
                if (minorCourses != null) {
                    minorCourses.clear();
                }
                if (minorCourseGroups != null) {
                    minorCourseGroups.clear();
                }
                if (minorCourseMsGroups != null) {
                    minorCourseMsGroups.clear();
                }
                if (microCourses != null) {
                    microCourses.clear();
                }
                if (microCourseGroups != null) {
                    microCourseGroups.clear();
                }
                if (microCourseMsGroups != null) {
                    microCourseMsGroups.clear();
                }
                // The reload parser refills the lists and updates the submit count; the tab bar is
                // left as the first load set it.
                parseZxjgResult(response);
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        request.execute(context, requestTag, method);
    }

    /**
     * zsxkyx adapters are built with the extra yx argument, and the other four types use the
     * two-argument constructor. Each adapter reports to its own tab's listener.
     */
    private void initAdapters() {
        if (entryType.equals("zsxk")) {
            mainCourseAdapter = new CourseListAdapter(this, mainCourseListener);
            minorCourseAdapter = new CourseListAdapter(this, minorCourseListener);
            microCourseAdapter = new CourseListAdapter(this, microCourseListener);
        } else if (entryType.equals("zsxkyx")) {
            // The third argument yx is passed only for zsxkyx; its effect belongs to
            // CourseListAdapter.
            mainCourseAdapter = new CourseListAdapter(this, mainCourseListener, "yx");
            minorCourseAdapter = new CourseListAdapter(this, minorCourseListener, "yx");
            microCourseAdapter = new CourseListAdapter(this, microCourseListener, "yx");
        } else if (entryType.equals("zsxktx")) {
            mainCourseAdapter = new CourseListAdapter(this, mainCourseListener);
            minorCourseAdapter = new CourseListAdapter(this, minorCourseListener);
            microCourseAdapter = new CourseListAdapter(this, microCourseListener);
        } else if (entryType.equals("zxjgtx")) {
            mainCourseAdapter = new CourseListAdapter(this, mainCourseListener);
            minorCourseAdapter = new CourseListAdapter(this, minorCourseListener);
            microCourseAdapter = new CourseListAdapter(this, microCourseListener);
        } else if (entryType.equals("zsxkcxxjg")) {
            mainCourseAdapter = new CourseListAdapter(this, mainCourseListener);
            minorCourseAdapter = new CourseListAdapter(this, minorCourseListener);
            microCourseAdapter = new CourseListAdapter(this, microCourseListener);
        }
    }

    /**
     * Reads the type extra into entryType and sets the title for that type; zsxktx and zxjgtx
     * share one title. tvTitle is inherited from ValvotorBtnActivity.
     */
    private void initTitle() {
        // A null type extra makes the equals call below throw, so the type extra must always be
        // supplied.
        entryType = getIntent().getStringExtra("type");
        if (entryType.equals("zsxk")) {
            selectionRule = getIntent().getStringExtra("qxgz");
            tvTitle.setText("正选结果");
        } else if (entryType.equals("zsxkyx")) {
            selectionRule = getIntent().getStringExtra("qxgz");
            tvTitle.setText("预选结果");
        } else if (entryType.equals("zsxktx")) {
            selectionRule = getIntent().getStringExtra("qxgz");
            tvTitle.setText("退选");
        } else if (entryType.equals("zsxkcxxjg")) {
            selectionRule = getIntent().getStringExtra("qxgz");
            tvTitle.setText("重修选结果");
        } else if (entryType.equals("zxjgtx")) {
            selectionRule = getIntent().getStringExtra("qxgz");
            tvTitle.setText("退选");
        }
    }

    /**
     * Collects the ticked rows (isChoosed) of the current tab's list into selectedCourses and
     * builds the popup text with one name line per distinct kcid. For example, ticked rows with
     * kcids K1, K1 and K2 give three entries in selectedCourses but two name lines.
     */
    public void showWithdrawConfirm(ArrayList<Zxxq> mainCourses,
                                    ArrayList<Zxxq> minorCourses, ArrayList<Zxxq> microCourses) {
        selectedCourses.clear();
        String names = "";
        // Serves as a set of the kcid values already named; the stored value 1 is never read.
        Map<String, String> coueseIds = new HashMap<String, String>();
        // The current tab alone decides which list is scanned; rows ticked on other tabs are
        // ignored.
        if (currentTab == 0) {
            for (int i = 0; i < mainCourses.size(); i++) {
                Zxxq course = mainCourses.get(i);
                if (course.isChoosed()) {
                    selectedCourses.add(course);
                    // A kcid already in the map adds no second line but is still added to
                    // selectedCourses.
                    if (!coueseIds.containsKey(course.getKcid())) {
                        names += course.getKcmc() + "\n";
                        coueseIds.put(course.getKcid(), "1");
                    }
                }
            }
        } else if (currentTab == 1) {
            for (int i = 0; i < minorCourses.size(); i++) {
                Zxxq course = minorCourses.get(i);
                if (course.isChoosed()) {
                    selectedCourses.add(course);
                    if (!coueseIds.containsKey(course.getKcid())) {
                        names += course.getKcmc() + "\n";
                        coueseIds.put(course.getKcid(), "1");
                    }
                }
            }
        } else if (currentTab == 2) {
            for (int i = 0; i < microCourses.size(); i++) {
                Zxxq course = microCourses.get(i);
                if (course.isChoosed()) {
                    selectedCourses.add(course);
                    if (!coueseIds.containsKey(course.getKcid())) {
                        names += course.getKcmc() + "\n";
                        coueseIds.put(course.getKcid(), "1");
                    }
                }
            }
        }
        // The popup opens only when at least one row is ticked, so the confirm button never
        // reaches submitWithdraw with an empty list. Otherwise a toast asks the user to choose
        // courses.
        if (selectedCourses.size() > 0) {
            tipTitleText.setText("请确认退选信息");
            tipText.setText(names);
            submitConfirmPopup.show();
        } else {
            Toast.makeText(this, "请选择需要退选的课程", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the key string, drops its trailing separator and posts it as xh together with xklcdm,
     * a fixed xktype 2 and the putSelectParams set. The substring needs a non-empty key, which
     * holds when this is called from the confirm popup.
     */
    public void submitWithdraw(ArrayList<Zxxq> courses) {
        // The key format follows entryType, as described at buildCourseKeys.
        String keys = buildCourseKeys(courses);
        // Removes the final | or * left by the key builders.
        keys = keys.substring(0, keys.length() - 1);
        String baseUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("xklcdm", processCode);
        params.put("xktype", "2");
        putSelectParams(params, keys);
        // zsxkyx posts to Tjyxjg_wsxk with xkType 1; the rest post to Tjzxjg_wsxk with xkType 2,
        // 5, 2 or 4.
        String xkType = "", action = "wap/Tjzxjg_wsxk";
        if (entryType.equals("zsxk")) {
            xkType = "2";
            action = "wap/Tjzxjg_wsxk";
        } else if (entryType.equals("zsxkyx")) {
            xkType = "1";
            action = "wap/Tjyxjg_wsxk";
        } else if (entryType.equals("zsxktx")) {
            xkType = "5";
            action = "wap/Tjzxjg_wsxk";
        } else if (entryType.equals("zxjgtx")) {
            xkType = "2";
            action = "wap/Tjzxjg_wsxk";
        } else if (entryType.equals("zsxkcxxjg")) {
            xkType = "4";
            action = "wap/Tjzxjg_wsxk";
        }
        // The resolved map replaces params, and its url entry overrides baseUrl as in the list
        // requests.
        Map<String, String> header = GregoryActivity.resolveRequestUrl(context, params, xkType, action);
        if (!"".equals(header.get("url")) && header.get("url") != null) {
            baseUrl = header.get("url");
            requestTag = "zsxk_zl";
        }
        header.remove("url");
        HttpRequest.HttpMode method = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(baseUrl);
        request.setParams(header);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callbackError(Exception exception) {
                // On a failed request the popup closes and a failure toast shows; selectedCourses
                // and the ticks are left unchanged.
                submitConfirmPopup.dismiss();
                Logger.e("TEST", "Error");
                Toast.makeText(getApplicationContext(), "提交失败",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void callback(String response) {
                // The popup closes before the result is read, so it is gone whether txjg reports
                // success or not.
                submitConfirmPopup.dismiss();
                handleWithdrawResult(response);
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        request.execute(context, requestTag, method);

    }

    /**
     * Derives the tab bar from hasMinorMajor and hasMicroMajor, then shows only the current tab's
     * list and header and colours its tab. For example, minor data without micro data shows the
     * bar with the first two tabs, while neither flag hides the bar and forces tab 0. It ends by
     * refreshing the count suffix.
     */
    public void updateTabs() {
        if (hasMicroMajor) {
            layoutTab3.setVisibility(View.VISIBLE);
            textTab3.setVisibility(View.VISIBLE);
        } else {
            layoutTab3.setVisibility(View.GONE);
            textTab3.setVisibility(View.GONE);
        }
        if (hasMinorMajor) {
            layoutTab2.setVisibility(View.VISIBLE);
            textTab2.setVisibility(View.VISIBLE);
        } else {
            layoutTab2.setVisibility(View.GONE);
            textTab2.setVisibility(View.GONE);
        }
        // With only tab 0 available, currentTab is reset so a leftover tab index cannot point at a
        // hidden tab.
        if (!hasMicroMajor && !hasMinorMajor) {
            currentTab = 0;
            layout_tab.setVisibility(View.GONE);
            tab_title.setVisibility(View.GONE);
        } else {
            layout_tab.setVisibility(View.VISIBLE);
            tab_title.setVisibility(View.VISIBLE);
        }
        // The selected tab gets the generay_titlebar_bg colour for its text and underline; the
        // other tabs get textbtcol text and a white underline.
        switch (currentTab) {
            case 0:
                mTabWdqjjl.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                mLineWdqjjl.setBackgroundColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                mTabTrqjjl.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                mLineTrqjjl.setBackgroundColor(Color.parseColor("#ffffff"));
                mTabWzy.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                mLineWzy.setBackgroundColor(Color.parseColor("#ffffff"));
                mainCourseListView.setVisibility(View.VISIBLE);
                minorCourseListView.setVisibility(View.GONE);
                microCourseListView.setVisibility(View.GONE);
                mainCourseLayout.setVisibility(View.VISIBLE);
                minorCourseLayout.setVisibility(View.GONE);
                microCourseLayout.setVisibility(View.GONE);
                // The submit bar needs both selectionOpen and rows in this tab's list; a closed
                // response always hides it.
                if (selectionOpen) {
                    if (mainCourses.size() < 1) {
                        submitLayout.setVisibility(View.GONE);
                    } else {
                        submitLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    submitLayout.setVisibility(View.GONE);
                }
                break;
            case 1:
                mTabWdqjjl.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                mLineWdqjjl.setBackgroundColor(Color.parseColor("#ffffff"));
                mTabTrqjjl.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                mLineTrqjjl.setBackgroundColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                mTabWzy.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                mLineWzy.setBackgroundColor(Color.parseColor("#ffffff"));
                mainCourseListView.setVisibility(View.GONE);
                minorCourseListView.setVisibility(View.VISIBLE);
                microCourseListView.setVisibility(View.GONE);
                mainCourseLayout.setVisibility(View.GONE);
                minorCourseLayout.setVisibility(View.VISIBLE);
                microCourseLayout.setVisibility(View.GONE);
                if (selectionOpen) {
                    if (minorCourses.size() < 1) {
                        submitLayout.setVisibility(View.GONE);
                    } else {
                        submitLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    submitLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                mTabWdqjjl.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                mLineWdqjjl.setBackgroundColor(Color.parseColor("#ffffff"));
                mTabTrqjjl.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                mLineTrqjjl.setBackgroundColor(Color.parseColor("#ffffff"));
                mTabWzy.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                mLineWzy.setBackgroundColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                mainCourseListView.setVisibility(View.GONE);
                minorCourseListView.setVisibility(View.GONE);
                microCourseListView.setVisibility(View.VISIBLE);
                mainCourseLayout.setVisibility(View.GONE);
                minorCourseLayout.setVisibility(View.GONE);
                microCourseLayout.setVisibility(View.VISIBLE);
                if (selectionOpen) {
                    if (microCourses.size() < 1) {
                        submitLayout.setVisibility(View.GONE);
                    } else {
                        submitLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    submitLayout.setVisibility(View.GONE);
                }
                break;
        }
        // Recounts after the tab change, because the suffix shows the selected count of the
        // current tab's adapter.
        updateSubmitCount();
    }

    /**
     * Fetches selection info for the current user. SelectionCache.loadCourseData gets the parsed object
     * before the result list is requested. If the response is not JSON or parseXkInfo throws, the
     * list request is never sent and the screen stays unfilled. This request uses GET and
     * AppConfig's userid, while the list requests POST with the login user name.
     */
    public void loadXkInfo() {
        String baseUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        // This request sends AppConfig's userid and usertype, while the list requests send the
        // login user name as userId.
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xkSjqd");
        params.put("step", "getXkInfo");
        HttpRequest.HttpMode method = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(baseUrl);
        request.setParams(params);
        // Sent as GET, unlike the POST list and submit requests.
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callbackError(Exception exception) {
                if (exception instanceof org.json.JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callback(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // The cache is filled before requestZxjgList starts, so the list request
                    // always follows a successful parse here.
                    SelectionCache.loadCourseData(obj);
                    requestZxjgList();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public boolean validate(String response) {
                // Returns false here, while every other request in this class returns true.
                return false;
            }
        });
        // Uses the fixed tag ksap instead of requestTag.
        request.execute(context, "ksap", method);
    }

    /**
     * Rewrites the submit label with the current tab's selected count. For example, label L[已选2门]
     * with three rows selected becomes L[已选3门], and with none selected it becomes L.
     */
    public void updateSubmitCount() {
        String current = submitCountText.getText().toString();
        // Cutting at the first [ strips the previous suffix, so repeated calls never stack
        // suffixes; a base text that itself contains [ would be cut there too.
        if (current.contains("[")) {
            current = current.substring(0, current.indexOf("["));
        }
        // The count comes from the adapter of the current tab, so switching tabs changes the
        // number even when no tick changed.
        switch (currentTab) {
            case 0:
                // A zero count leaves only the base text, with no empty brackets.
                if (mainCourseAdapter.getSelectedCount() > 0) {
                    submitCountText.setText(current + "[已选" + mainCourseAdapter.getSelectedCount() + "门]");
                } else {
                    submitCountText.setText(current);
                }
                break;
            case 1:
                if (minorCourseAdapter.getSelectedCount() > 0) {
                    submitCountText.setText(current + "[已选" + minorCourseAdapter.getSelectedCount() + "门]");
                } else {
                    submitCountText.setText(current);
                }
                break;
            case 2:
                if (microCourseAdapter.getSelectedCount() > 0) {
                    submitCountText.setText(current + "[已选" + microCourseAdapter.getSelectedCount() + "门]");
                } else {
                    submitCountText.setText(current);
                }
                break;
        }

    }

    /**
     * Back closes the first open info popup, checked in the order info, detail, teacher. Only when
     * none is open does the activity handle back. The confirm popup is not checked.
     */
    @Override
    public void onBackPressed() {
        if (courseInfoPopup.isShown()) {
            courseInfoPopup.dismiss();
        } else if (courseDetailPopup.isShown()) {
            courseDetailPopup.dismiss();
        } else if (teacherDetailPopup.isShown()) {
            teacherDetailPopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
