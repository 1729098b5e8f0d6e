/*
 * Shows one week of the user's timetable as a scrollable grid, with term and week pickers, a
 * settings menu and a background image. onCreateView builds the header and menu, then calls
 * fetchTermList; that method, or fetchCurrentTerm as its fallback, fills termList and calls
 * initUI. initUI picks currentTermID and calls loadIndexData, which requests the week's data. The
 * response is parsed into the static section counters, sometimes after loadRemarks has merged in a
 * remark array, and then passed to renderData. renderData sizes the cells, builds the row labels
 * and rotated day headers, and generates a DragTable; its tableCellListener fills the course cells
 * and appends the remark text. State shared across these steps lives in fields (jsonData,
 * selectWeek, currentTermID, maxSection) and in static counters that onCreate resets, because they
 * outlive any one instance.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BeiZhuBean;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.bean.DragTable;
import com.dorlalia.activity_kb_common.bean.DropdownList;
import com.dorlalia.activity_kb_common.bean.KbBean;
import com.dorlalia.activity_kb_common.bean.KeBiaoDetailBean;
import com.dorlalia.activity_kb_common.bean.KeBiaoReEventBusBean;
import com.dorlalia.activity_kb_common.bean.PersonMessage;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.bean.ZbMessageBean;
import com.dorlalia.activity_kb_common.ui.activity.settings.SettingsKbBg;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.SelectionCache;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.CustomLinearLayout;
import com.dorlalia.activity_kb_common.ui.view.new_view.OmnidirectionalScrollView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.dorlalia.activity_kb_common.ui.view.wheel.WeekPickerController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import listener.DragTableListener;

import app.util.GuideStorage;
import config.DateUtil;
import config.AppConfig;
import config.PeriodFormatter;
import config.ColorUtil;
import app.util.TextMeasureUtil;
import app.util.JsonUtil;
import config.ImageScaler;
import config.Logger;
import config.DensityUtil;
import util.StatusBarUtil;
import config.DebugLog;
import config.DrawableUtil;

import de.greenrobot.event.EventBus;
import storage.LocalStore;
import popup.ActionPopupWindow;
import app.stats.CacheDbUtil;
import network.HttpRequest;

public class WeekCourseFragment extends Fragment {
    /**
     * Log tag passed to DebugLog and to the week-list click log in this class.
     */
    private static String TAG = "WeekcourseFragment";
    /**
     * Row count from the user's kbjs setting, or 0 when none is set. When positive, renderData
     * uses it in place of the server's maxjc; when 0, renderData copies maxjc into it. It is
     * static, so it persists across fragment instances until onCreate or refreshData recomputes
     * it.
     */
    public static int configMaxSection;        //系统配置的最大节次
    /**
     * True when currentTermID carries dqxq "1". It decides the "(本周)" suffix in the week list,
     * updates thisWeek in bindWeekPicker, and is passed as "dqxq" to the time settings screen.
     * Because it is static, onCreate clears it on each new fragment.
     */
    public static boolean isCurrentXnxq;
    /**
     * These six counts are parsed from each response (jczw, jcsw, jcxw, jczs, jcbw, jcws) and
     * decide how renderData labels rows. A value of 0 removes that group from the label layout.
     * They are static, so onCreate resets all six to 0.
     */
    public static int noonClassCount;
    public static int morningClassCount;
    public static int afternoonClassCount;
    public static int earlyClassCount;
    public static int duskClassCount;
    public static int nightClassCount;
    /**
     * Copied from the response's jcflag, or "1" when absent. Only when it is neither "1" nor
     * empty, and at least one break group is non-zero, does renderData replace plain row numbers
     * with group labels.
     */
    public static String sectionFlag = "1";
    /**
     * Selected term. getId() is sent as the xnxq request parameter and getValue() is shown in the
     * header; the term buttons and initUI change it.
     */
    private SelectItem currentTermID;
    private RelativeLayout emptyLayout;
    private ImageView emptyImage;
    private TextView emptyText;
    /**
     * The hosting activity, cast to Activity throughout for windows, inflaters and display
     * metrics. It is assigned in both onCreate and onCreateView.
     */
    private Context hostContext;
    /**
     * Both picker bars are inflated in initUI, so they are null until the term list has loaded.
     * showEmptyState and the table listener toggle their visibility.
     */
    private View weekPickerView;
    private View termPickerView;
    private View rootView;
    /**
     * Last response fetched without an explicit week. bindWeekPicker reads its zc as the server's
     * current week, so it stays stale while the user browses other weeks.
     */
    private JSONObject weekDetailJson;
    /**
     * Wrapper over stored user settings: kbjs, kbxsjs, kbxsts and the tip flag. PeriodFormatter
     * also writes section data through it.
     */
    private LocalStore userConfig;
    private TextView statueText;
    private ImageView menuIcon;
    private ActionPopupWindow menuWindow;
    private View menuView;
    public LinearLayout progress;
    public LinearLayout pullBottom;
    private TextView weekText;
    public TextView title_name;
    private TextView xnxqPicker;
    public RelativeLayout xuenianxueqi;
    private WeekPickerController weekSelectDialog;
    public TextView xnxq;
    public TextView datetext;
    /**
     * Last parsed timetable response. The table listener, the background receiver,
     * openStyleSettings and addRemarkView all read it, so it must hold the data of the grid
     * currently shown.
     */
    private JSONObject jsonData;
    public ImageView jt_image;
    private LinearLayout topArea;
    private DropdownList.IDropDownValueChangeListener listener;
    private DropdownList.IDropDownValueChangeListener listener2;
    /**
     * Filled by postLiveMessage from the full response, only on the event-driven path.
     */
    private KbBean kbBean;
    private ImageView btnPreWeek;
    private String eventWeek;
    private ImageView btnNextWeek;
    /**
     * These event fields are set by onEventMainThread before loadIndexData(true, 2).
     * postLiveMessage then matches eventDay, eventPeriod and eventCourseName against the parsed
     * week lists.
     */
    private String eventDay;
    private TextView zcPicker;
    private String eventPeriod;
    private ImageView btnPreTerm;
    private String eventCourseName;
    private ImageView btnNextTerm;
    /**
     * Cell width in pixels, recomputed by every renderData from screen width and colSize, with a
     * 47dp floor. addRemarkView spans seven of these widths.
     */
    private int columnWidth = 80;
    /**
     * Cell height in pixels, recomputed by renderData from screen height and rowSize, with a 39dp
     * floor. addRemarkView uses it to place the remark row.
     */
    private int rowHeight = 50;
    /**
     * This private offset is assigned only here, so addRemarkView adds 0 to its top margin.
     */
    private int topOffset = 0;
    private int extraOffset = 0;
    /**
     * Number of grid rows. It stays 0 until renderData has read maxjc, and openClassReminder and
     * openTimeSettings refuse to open while it is 0.
     */
    private int maxSection = 0;
    /**
     * Rows fitted into the visible height (from kbxsjs) and columns fitted into the width (from
     * kbxsts). A parse failure falls back to 10 and 7.
     */
    private int rowSize = 10;    //系统配置 行数划分
    private int colSize = 7;    //系统配置  列划分
    /**
     * currentWeek is the week the response reports. selectWeek is the week to request, where 0
     * sends an empty week so the server picks. thisWeek is the server's current week, recorded
     * only for the current term.
     */
    private int currentWeek = 0;
    public int selectWeek = 0;
    private int thisWeek = 0;
    /**
     * Term start date from the response's qssj. renderData parses it as yyyy-MM-dd to choose the
     * first header column, and also hands it to DragTable.
     */
    private String qssj = "2000/1/1";
    /**
     * Last week of the term, from maxzc, defaulting to 25. Weeks above it are shown as a holiday,
     * and the week list has exactly this many items.
     */
    private int maxWeek = 25;
    /**
     * Terms shown by the term buttons and the week dialog. fetchTermList replaces it with a sorted
     * list on each response.
     */
    private List<SelectItem> termList = new ArrayList<SelectItem>();
    private List<SelectItem> storeXnxqArray = new ArrayList<SelectItem>();
    private String xq_dm = "";
    /**
     * Default background name that onCreateView stores when the pref_kb_bg preference has no
     * imageFile. applyBackground treats this name as "no image".
     */
    private String bgFileName = "kb_bg_3";  //默认显示的背景图片名称
    private String lastOtionsName = "";
    private ArrayList<CourseBean> mChinapositions = new ArrayList<CourseBean>();
    /**
     * Week number from weekDetailJson's zc, or 100 when it cannot be read. A value of 100 keeps
     * any list row from being labelled as this week unless maxWeek reaches 100.
     */
    public int currentServerWeek = 0;
    Bundle bundle = new Bundle();
    private ArrayList<String> resultStrings = new ArrayList<String>();
    private ArrayList<String> xqStrings = new ArrayList<String>();
    private HashMap<String, ArrayList<BeiZhuBean>> bzHashMap = new HashMap<>();
    /**
     * Set by renderData when the response has a non-empty sjhjinfo array. It adds a final remark
     * row to the grid, and the listener then lays the remark text over that row.
     */
    private boolean isbz = false;
    /**
     * Height of the remark row. It first takes rowHeight, then the measured height of the remark
     * text for the current column width.
     */
    public int rowHight = 100;
    /**
     * Set when the table listener finds selectWeek beyond maxWeek. renderData then shows "假期" in
     * the header instead of a week number, and each new load clears it.
     */
    public boolean isHoliday = false;
    /**
     * "1" when the status bar is taller than 30dp. onCreateView then binds the alternate header
     * views (xnxqxx2 and friends) instead of the standard ones.
     */
    private String largeScreenFlag = "0";
    /**
     * Picks the header layout. With "1", the top picker bar is hidden, rows reserve 173dp instead
     * of 210dp, and the header opens WeekPickerController.
     */
    private String layoutMode = "0";   //0：包含学年学期和周次模式，1：只包含学年学期的模式
    /**
     * Keeps addGuideImage from adding the guide overlay twice within one fragment instance.
     * onCreate resets it to true.
     */
    private boolean guidShowSign = true;

    /**
     * The raw "count,start" strings from the response. Each count goes to the matching static
     * counter, and the number before any "-" in the start part goes to the matching start field;
     * for example, "2,1-2" gives count 2 and start 1.
     */
    private String noonClassTime = "";
    private String earlyClassTime = "";
    private String duskClassTime = "";
    private String nightClassTime = "";

    private int noonStartSec = 0;
    private int earlyStartSec = 0;
    private int duskStartSec = 0;
    private int nightStartSec = 0;

    /**
     * 课表表格的dragtable监听器
     */
    private DragTableListener tableCellListener = new DragTableListener() {
        @Override
        @SuppressLint("ResourceAsColor")
        public void onTableGenerated(DragTable table, RelativeLayout layout, int x, int y, int width, int height) {
            // These reads only check that zc, qssj and jssj exist. A missing key prints a stack
            // trace, and the table is still filled.
            try {
                jsonData.getString("zc");
                jsonData.getString("qssj");
                jsonData.getString("jssj");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Header label for the requested week. Past maxWeek the label becomes "假期", the
            // holiday image is shown and the tip bar above the grid is hidden.
            String titledateText = "第" + selectWeek + "周";
            if (selectWeek <= maxWeek) {
                if (weekText != null) {
                    weekText.setText(titledateText);
                }
                ((LinearLayout) rootView.findViewById(R.id.kxjs_topArea_tip)).setVisibility(View.VISIBLE);
            } else {
                if (weekText != null) {
                    weekText.setText("假期");
                }
                if (datetext != null) {
                    isHoliday = true;
                    datetext.setText("假期");
                }
                // gri 1 selects the holiday picture and text in showEmptyState. That call also
                // clears the grid container.
                showEmptyState(Boolean.TRUE, 1);
                ((LinearLayout) rootView.findViewById(R.id.kxjs_topArea_tip)).setVisibility(View.GONE);
            }
            // Pickers stay hidden from initUI until the first table is generated, so the user
            // never sees them with stale labels.
            xnxqPicker.setText(currentTermID.getValue());
            termPickerView.setVisibility(View.VISIBLE);
            weekPickerView.setVisibility(View.VISIBLE);
            try {
                // current_xq is written into jsonData before CourseTimetableBuilder reads it as a
                // string. Any later change to jsonData is not seen by the renderer.
                jsonData.put("current_xq", currentTermID.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Fills the generated layout with course cells, built from a string copy of jsonData
            // under the "wdkb" mode, at the width and height DragTable gives.
            new CourseTimetableBuilder(hostContext, jsonData.toString(), layout, width, height, "wdkb");
            // Row index maxSection + 1 makes addRemarkView place the remark text directly below
            // the last section row; for example, with 12 sections it sits at 12 × rowHeight.
            addRemarkView(table, layout, maxSection + 1);
        }
    };

    /**
     * Registered in onCreateView and unregistered in onDestroy on the app-wide broadcast manager,
     * so background changes redraw only while the fragment exists.
     */
    private NotificationChatReceiver kbBgReceiver = new NotificationChatReceiver();

    /**
     * 方法描述：生成课表
     */
    public void loadIndexData(boolean isloadAll, int type) {
        // Clears the holiday flag and empties the grid container before sending, so the previous
        // week's table is gone even if the request fails.
        isHoliday = false;
        if (null != emptyLayout) {
            emptyLayout.setVisibility(View.GONE);
        }
        final LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.yuxuanjieguo_top);
        layout.removeAllViews();

        // An empty xnxq is sent when no term is selected yet.
        String xnxqdm = "";
        if (currentTermID != null) {
            xnxqdm = currentTermID.getId();
        }
        String week = "";
        // selectWeek 0 sends an empty week. That request's response is the only one that refreshes
        // weekDetailJson and prunes the cache by date range.
        if (selectWeek == 0) {
            week = "";
        } else {
            week = selectWeek + "";
        }
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getKb");
        params.put("step", "kbdetail_bz");
        params.put("bjdm", "");
        params.put("jsdm", "");
        params.put("xnxq", xnxqdm);
        params.put("week", week);
        // With jwFlag "0", only the part of userid after the first "_" is sent; for example,
        // "ab_123" becomes "123", and a userid without "_" is sent whole because indexOf returns
        // -1. Otherwise the full userid goes out under userId, with channel "jrkb".
        if (SelectionCache.jwFlag.equals("0")) {
            String userid = AppConfig.currentUser.userid;
            params.put("userid", userid.substring(userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            params.put("userId", AppConfig.currentUser.userid);
            params.put("channel", "jrkb");
        }
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(hostContext);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        // The term and week are captured at send time, so the callback judges the reply by what
        // was asked, even if selectWeek has changed in the meantime.
        final String requestTerm = xnxqdm;
        final String requestWeek = week;
        request.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String value) {
                DebugLog.log(TAG, value);
                Logger.d("WeekCourseFragment");
                // When jwFlag is "0", the response is decoded before use, with the same trimmed
                // user id the request sent. The other branch uses the body as is.
                if (SelectionCache.jwFlag.equals("0")) {
                    try {
                        PersonMessage user = AppConfig.currentUser;
                        String xxdm = user.xxdm;
                        String userid = user.userid;
                        // Builds the usable JSON from the raw reply, using the school code, the
                        // trimmed user id and a teacher flag that is true only for usertype "TEA".
                        String decoded = JsonUtil.buildWeekSchedule(value, xxdm,
                                userid.substring(userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()),
                                AppConfig.currentUser.usertype.equals("TEA"));
                        // Remark flag "0" sends a second request through loadRemarks, which merges
                        // its bz array and then renders through parseKbResponse. Any other flag
                        // renders here with an empty bz array.
                        if (new LocalStore(hostContext).getRemarkFlag().equals("0")) {
                            loadRemarks(decoded, type, requestTerm, requestWeek);
                        } else {
                            DebugLog.log(TAG, decoded);
                            JSONObject kbJson = null;
                            try {
                                kbJson = new JSONObject(decoded);
                            } catch (Exception e) {
                            }
                            // Attaches an empty bz array so later readers find the key present.
                            kbJson.put("bz", new JSONObject("{\"bz\":[]}").getJSONArray("bz"));
                            String result = kbJson.toString();
                            try {
                                KeBiaoDetailBean keBiaoDetailBean = new GsonBuilder()
                                        .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                                        .create().fromJson(result, KeBiaoDetailBean.class);
                                // Saving section data is best effort: any failure is swallowed and
                                // rendering continues.
                                PeriodFormatter.saveSections(userConfig, keBiaoDetailBean, hostContext);
                            } catch (Exception e) {
                            }
                            // Only a request without an explicit week refreshes weekDetailJson and
                            // drops cached entries dated outside qssj to jssj.
                            if (requestWeek.equals("")) {
                                try {
                                    weekDetailJson = new JSONObject(result);
                                    CacheDbUtil.clearOutsideDateRange(hostContext, weekDetailJson.getString("qssj"), weekDetailJson.getString("jssj"));
                                } catch (JSONException err) {
                                    err.printStackTrace();
                                }
                            }
                            try {
                                JSONObject courseJson = new JSONObject(result);
                                jsonData = courseJson;
                                new JSONArray();
                                // The same field parsing appears in the jwFlag "0" branch, in the
                                // other branch below and in parseKbResponse; a change to how any
                                // field is read must be made in all three.
                                if (courseJson.has("jcflag") && courseJson.getString("jcflag") != null && courseJson.getString("jcflag").trim().length() > 0) {
                                    sectionFlag = courseJson.getString("jcflag").trim();
                                } else {
                                    sectionFlag = "1"; //默认序号
                                }
                                // jczs holds "count,start" or "count,start-end"; for example,
                                // "1,0" gives earlyClassCount 1 and earlyStartSec 0. An empty
                                // value or "0" sets the count to 0 and keeps the old start. A
                                // value without a comma throws on index 1, and both fields reset
                                // to 0.
                                if (courseJson.has("jczs") && courseJson.getString("jczs") != null && courseJson.getString("jczs").trim().length() > 0 && !courseJson.getString("jczs").trim().equals("0")) {
                                    try {
                                        earlyClassTime = courseJson.getString("jczs").trim();
                                        String[] earlyArr = earlyClassTime.split(",");
                                        earlyClassCount = Integer.parseInt(earlyArr[0]);
                                        if (earlyArr[1].contains("-")) {
                                            earlyStartSec = Integer.parseInt(earlyArr[1].split("-")[0]);
                                        } else {
                                            earlyStartSec = Integer.parseInt(earlyArr[1]);
                                        }
                                    } catch (Exception e) {
                                        earlyClassCount = 0;
                                        earlyStartSec = 0;
                                        e.printStackTrace();
                                    }
                                } else {
                                    earlyClassCount = 0;
                                }
                                // jczw follows the same rule for the noon counter. For example,
                                // "1,5-5" gives noonClassCount 1 and noonStartSec 5.
                                if (courseJson.has("jczw") && courseJson.getString("jczw") != null && courseJson.getString("jczw").trim().length() > 0 && !courseJson.getString("jczw").trim().equals("0")) {
                                    try {
                                        noonClassTime = courseJson.getString("jczw").trim();
                                        String[] noonArr = noonClassTime.split(",");
                                        noonClassCount = Integer.parseInt(noonArr[0]);
                                        if (noonArr[1].contains("-")) {
                                            noonStartSec = Integer.parseInt(noonArr[1].split("-")[0]);
                                        } else {
                                            noonStartSec = Integer.parseInt(noonArr[1]);
                                        }
                                    } catch (Exception e) {
                                        noonClassCount = 0;
                                        noonStartSec = 0;
                                        e.printStackTrace();
                                    }
                                } else {
                                    noonClassCount = 0;
                                }
                                // jcbw follows the same rule for the dusk counter and start.
                                if (courseJson.has("jcbw") && courseJson.getString("jcbw") != null && courseJson.getString("jcbw").trim().length() > 0 && !courseJson.getString("jcbw").trim().equals("0")) {
                                    try {
                                        duskClassTime = courseJson.getString("jcbw").trim();
                                        String[] duskArr = duskClassTime.split(",");
                                        duskClassCount = Integer.parseInt(duskArr[0]);
                                        if (duskArr[1].contains("-")) {
                                            duskStartSec = Integer.parseInt(duskArr[1].split("-")[0]);
                                        } else {
                                            duskStartSec = Integer.parseInt(duskArr[1]);
                                        }
                                    } catch (Exception e) {
                                        duskClassCount = 0;
                                        duskStartSec = 0;
                                        e.printStackTrace();
                                    }
                                } else {
                                    duskClassCount = 0;
                                }
                                // jcws also accepts a lone count. Without a second part, for
                                // example "3", both the night count and the night start become 0
                                // rather than throwing.
                                if (courseJson.has("jcws") && courseJson.getString("jcws") != null && courseJson.getString("jcws").trim().length() > 0 && !courseJson.getString("jcws").trim().equals("0")) {
                                    try {
                                        nightClassTime = courseJson.getString("jcws").trim();
                                        String[] nightArr = nightClassTime.split(",");
                                        //上课节次数量
                                        nightClassCount = Integer.parseInt(nightArr[0]);
                                        if (nightArr.length > 1) {
                                            if (nightArr[1].contains("-")) {
                                                nightStartSec = Integer.parseInt(nightArr[1].split("-")[0]);
                                            } else {
                                                nightStartSec = Integer.parseInt(nightArr[1]);
                                            }
                                        } else {
                                            nightClassCount = 0;
                                            nightStartSec = 0;
                                        }
                                    } catch (Exception e) {
                                        nightClassCount = 0;
                                        nightStartSec = 0;
                                        e.printStackTrace();
                                    }
                                } else {
                                    nightClassCount = 0;
                                }
                                // jcsw is a plain integer count of morning rows. An empty or
                                // non-numeric value gives 0.
                                if (courseJson.has("jcsw") && courseJson.getString("jcsw") != null && courseJson.getString("jcsw").trim().length() > 0) {
                                    try {
                                        morningClassCount = Integer.parseInt(courseJson.getString("jcsw").trim());
                                    } catch (Exception e) {
                                        morningClassCount = 0;
                                        e.printStackTrace();
                                    }
                                } else {
                                    morningClassCount = 0;
                                }
                                // jcxw is a plain integer count of afternoon rows, parsed the same
                                // way.
                                if (courseJson.has("jcxw") && courseJson.getString("jcxw") != null && courseJson.getString("jcxw").trim().length() > 0) {
                                    try {
                                        afternoonClassCount = Integer.parseInt(courseJson.getString("jcxw").trim());
                                    } catch (Exception e) {
                                        afternoonClassCount = 0;
                                        e.printStackTrace();
                                    }
                                } else {
                                    afternoonClassCount = 0;
                                }
                                // Rendering happens inside this try, so any exception from
                                // renderData is printed and the grid stays empty.
                                renderData(courseJson);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            //处理代办提醒的课表
                            if (type == 2) {
                                postLiveMessage(result);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Here the body is used as received: cache pruning, section saving and field
                    // parsing run on the raw value.
                    if (requestWeek.equals("")) {
                        try {
                            weekDetailJson = new JSONObject(value);
                            CacheDbUtil.clearOutsideDateRange(hostContext, weekDetailJson.getString("qssj"), weekDetailJson.getString("jssj"));
                        } catch (JSONException err) {
                            err.printStackTrace();
                        }
                    }
                    try {
                        KeBiaoDetailBean keBiaoDetailBean = new GsonBuilder()
                                .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                                .create().fromJson(value, KeBiaoDetailBean.class);
                        PeriodFormatter.saveSections(userConfig, keBiaoDetailBean, hostContext);
                    } catch (Exception e) {
                    }
                    try {
                        JSONObject courseJson = new JSONObject(value);
                        jsonData = courseJson;
                        new JSONArray();
                        if (courseJson.has("jcflag") && courseJson.getString("jcflag") != null && courseJson.getString("jcflag").trim().length() > 0) {
                            sectionFlag = courseJson.getString("jcflag").trim();
                        } else {
                            sectionFlag = "1"; //默认序号
                        }
                        if (courseJson.has("jczs") && courseJson.getString("jczs") != null && courseJson.getString("jczs").trim().length() > 0 && !courseJson.getString("jczs").trim().equals("0")) {
                            try {
                                earlyClassTime = courseJson.getString("jczs").trim();
                                String[] earlyArr = earlyClassTime.split(",");
                                earlyClassCount = Integer.parseInt(earlyArr[0]);
                                if (earlyArr[1].contains("-")) {
                                    earlyStartSec = Integer.parseInt(earlyArr[1].split("-")[0]);
                                } else {
                                    earlyStartSec = Integer.parseInt(earlyArr[1]);
                                }
                            } catch (Exception e) {
                                earlyClassCount = 0;
                                earlyStartSec = 0;
                                e.printStackTrace();
                            }
                        } else {
                            earlyClassCount = 0;
                        }
                        if (courseJson.has("jczw") && courseJson.getString("jczw") != null && courseJson.getString("jczw").trim().length() > 0 && !courseJson.getString("jczw").trim().equals("0")) {
                            try {
                                noonClassTime = courseJson.getString("jczw").trim();
                                String[] noonArr = noonClassTime.split(",");
                                noonClassCount = Integer.parseInt(noonArr[0]);
                                if (noonArr[1].contains("-")) {
                                    noonStartSec = Integer.parseInt(noonArr[1].split("-")[0]);
                                } else {
                                    noonStartSec = Integer.parseInt(noonArr[1]);
                                }
                            } catch (Exception e) {
                                noonClassCount = 0;
                                noonStartSec = 0;
                                e.printStackTrace();
                            }
                        } else {
                            noonClassCount = 0;
                        }
                        if (courseJson.has("jcbw") && courseJson.getString("jcbw") != null && courseJson.getString("jcbw").trim().length() > 0 && !courseJson.getString("jcbw").trim().equals("0")) {
                            try {
                                duskClassTime = courseJson.getString("jcbw").trim();
                                String[] duskArr = duskClassTime.split(",");
                                duskClassCount = Integer.parseInt(duskArr[0]);
                                if (duskArr[1].contains("-")) {
                                    duskStartSec = Integer.parseInt(duskArr[1].split("-")[0]);
                                } else {
                                    duskStartSec = Integer.parseInt(duskArr[1]);
                                }
                            } catch (Exception e) {
                                duskClassCount = 0;
                                duskStartSec = 0;
                                e.printStackTrace();
                            }
                        } else {
                            duskClassCount = 0;
                        }
                        if (courseJson.has("jcws") && courseJson.getString("jcws") != null && courseJson.getString("jcws").trim().length() > 0 && !courseJson.getString("jcws").trim().equals("0")) {
                            try {
                                nightClassTime = courseJson.getString("jcws").trim();
                                String[] nightArr = nightClassTime.split(",");
                                //上课节次数量
                                nightClassCount = Integer.parseInt(nightArr[0]);
                                if (nightArr.length > 1) {
                                    if (nightArr[1].contains("-")) {
                                        nightStartSec = Integer.parseInt(nightArr[1].split("-")[0]);
                                    } else {
                                        nightStartSec = Integer.parseInt(nightArr[1]);
                                    }
                                } else {
                                    nightClassCount = 0;
                                    nightStartSec = 0;
                                }
                            } catch (Exception e) {
                                nightClassCount = 0;
                                nightStartSec = 0;
                                e.printStackTrace();
                            }
                        } else {
                            nightClassCount = 0;
                        }
                        if (courseJson.has("jcsw") && courseJson.getString("jcsw") != null && courseJson.getString("jcsw").trim().length() > 0) {
                            try {
                                morningClassCount = Integer.parseInt(courseJson.getString("jcsw").trim());
                            } catch (Exception e) {
                                morningClassCount = 0;
                                e.printStackTrace();
                            }
                        } else {
                            morningClassCount = 0;
                        }
                        if (courseJson.has("jcxw") && courseJson.getString("jcxw") != null && courseJson.getString("jcxw").trim().length() > 0) {
                            try {
                                afternoonClassCount = Integer.parseInt(courseJson.getString("jcxw").trim());
                            } catch (Exception e) {
                                afternoonClassCount = 0;
                                e.printStackTrace();
                            }
                        } else {
                            afternoonClassCount = 0;
                        }
                        renderData(courseJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //处理代办提醒的课表
                    if (type == 2) {
                        postLiveMessage(value);
                    }
                }
            }

            @Override
            public void callbackError(Exception e) {
                // Only a JSONException shows the no-data page. Other failures leave the screen as
                // cleared at the start of this method.
                if (e instanceof JSONException) {
                    showEmptyState(true, 0);
                }
            }

            @Override
            public boolean validate(String value) {
                // Accepts a body only when it parses as a JSON object containing zc.
                try {
                    return new JSONObject(value).has("zc");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });
        // isloadAll sends through execute under the key KB_DETAIL_ALL; other loads use sendRequest
        // under KB_DETAIL.
        if (isloadAll) {
            request.execute(hostContext, "KB_DETAIL_ALL", httpMode);
        } else {
            request.sendRequest(hostContext, "KB_DETAIL", httpMode);
        }
    }

    /**
     * 方法描述：自定义背景后重新渲染界面
     */
    public final class NotificationChatReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Sent when the user changes the timetable background. The image is re-applied and the
            // grid is redrawn from the stored jsonData, with no network call.
            if ("ACTION_NOTIFICATION_KB_BG_STATE".equals(intent.getAction())) {
                //显示图片
                DebugLog.log(TAG, "ACTION_NOTIFICATION_KB_BG_STATE");
                applyBackground();
                // Looks the container up through the activity rather than rootView, so nothing is
                // redrawn if the activity no longer holds that view.
                LinearLayout layout = (LinearLayout) ((Activity) hostContext).findViewById(R.id.yuxuanjieguo_top);
                if (layout != null) {
                    layout.removeAllViews();
                    if (jsonData != null) {
                        renderData(jsonData);
                    }
                }
            }
        }
    }

    private void applyBackground() {
        try {
            // The imageFile preference holds either one of three built-in names or a file path.
            // kb_bg_1 and kb_bg_2 map to drawables, kb_bg_3 clears the image, and any other value
            // is read from disk.
            SharedPreferences sp = hostContext.getSharedPreferences("pref_kb_bg", Context.MODE_PRIVATE);
            String styleimagefile = sp.getString("imageFile", null);
            if (styleimagefile != null) {
                if (styleimagefile.equals("kb_bg_1")) {
                    ((ImageView) rootView.findViewById(R.id.courses_top_background1)).setImageResource(R.drawable.kb_bg_1);
                } else if (styleimagefile.equals("kb_bg_2")) {
                    ((ImageView) rootView.findViewById(R.id.courses_top_background1)).setImageResource(R.drawable.kb_bg_2);
                } else if (styleimagefile.equals("kb_bg_3")) {
                    ((ImageView) rootView.findViewById(R.id.courses_top_background1)).setImageResource(0);
                } else {
                    if (new File(styleimagefile).exists()) {
                        // Two-pass decode: the first pass reads only the image size, and the
                        // second decodes with an inSampleSize matched to the screen, keeping large
                        // photos from being loaded at full resolution.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        // 只读取图片尺寸，此时返回的bitmap为空
                        BitmapFactory.decodeFile(styleimagefile, options);
                        DisplayMetrics dm = new DisplayMetrics();
                        ((Activity) hostContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
                        int screenWidth = dm.widthPixels;
                        int screenHeight = dm.heightPixels;
                        options.inSampleSize = ImageScaler.calculateInSampleSize(options.outWidth, options.outHeight, screenWidth, screenHeight);
                        options.inJustDecodeBounds = false;
                        try {
                            Bitmap bmp = BitmapFactory.decodeFile(styleimagefile, options);
                            ((ImageView) rootView.findViewById(R.id.courses_top_background1)).setImageBitmap(bmp);
                        } catch (OutOfMemoryError err) {
                            ((ImageView) rootView.findViewById(R.id.courses_top_background1)).setImageResource(0);
                        }
                    } else {
                        //删除用户偏好设置
                        SharedPreferences.Editor editor = sp.edit();
                        editor.clear();
                        editor.commit();
                    }
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public void openDailySettings() {
        // Opens the daily timetable settings screen with no extras.
        Intent intent = new Intent(hostContext, JrkbSetActivity.class);
        hostContext.startActivity(intent);
    }

    public void openClassReminder() {
        // Guarded by maxSection, which is positive only after a successful renderData. The row
        // count is passed as the string extra "nub".
        if (maxSection > 0) {
            Intent intent = new Intent(hostContext, SktxSetActivity.class);
            intent.putExtra("nub", "" + maxSection);
            hostContext.startActivity(intent);
        } else {
            Toast.makeText(hostContext, "数据获取失败，请稍后获取", Toast.LENGTH_SHORT).show();
        }
    }

    public void openTimeSettings() {
        if (maxSection > 0) {
            Intent intent = new Intent(hostContext, TimeSetActivity.class);
            intent.putExtra("nub", "" + maxSection);
            // The time screen also gets "dqxq" as "1" or "0", from the static isCurrentXnxq.
            intent.putExtra("dqxq", isCurrentXnxq ? "1" : "0");
            hostContext.startActivity(intent);
        } else {
            Toast.makeText(hostContext, "数据获取失败，请稍后获取", Toast.LENGTH_SHORT).show();
        }
    }

    public void openStyleSettings() {
        Intent intent = new Intent(hostContext, StyleSetActivity.class);
        // The broad catch also covers a null jsonData before the first load, and in that case "14"
        // is sent.
        try {
            intent.putExtra("maxjc", jsonData.getString("maxjc"));
        } catch (Exception err) {
            intent.putExtra("maxjc", "14");
            err.printStackTrace();
        }
        hostContext.startActivity(intent);
    }

    /**
     * 方法描述：切换学年学期及周次
     */
    public void selectWeek(SelectItem xnxq, int zc, String xnxqtitle, String title) {
        // Sets the header texts, switches term and week, then reloads the grid without the
        // load-all mode.
        this.xnxq.setText(xnxqtitle);
        this.datetext.setText(title);
        currentTermID = xnxq;
        selectWeek = zc;
        loadIndexData(false, 1);
    }

    /**
     * 方法描述：更新学期切换按钮状态
     */
    private void updateTermButtons() {
        // With a single term, both arrows are disabled. Otherwise the current term's position,
        // matched by trimmed id, decides: the first disables back, the last disables forward. An
        // empty list, or a current id not in the list, leaves the icons unchanged.
        if (termList.size() == 1) {
            btnPreTerm.setImageResource(R.drawable.ic_btn_web_back_no);
            btnNextTerm.setImageResource(R.drawable.ic_btn_web_forward_no);
        } else if (termList.size() > 1) {
            for (int i = 0; i < termList.size(); i++) {
                if (termList.get(i).getId().trim().equals(currentTermID.getId().trim())) {
                    if (i == 0) {
                        btnPreTerm.setImageResource(R.drawable.ic_btn_web_back_no);
                        btnNextTerm.setImageResource(R.drawable.ic_btn_web_forward);
                        return;
                    }
                    if (i == termList.size() - 1) {
                        btnPreTerm.setImageResource(R.drawable.ic_btn_web_back);
                        btnNextTerm.setImageResource(R.drawable.ic_btn_web_forward_no);
                        return;
                    }
                    btnPreTerm.setImageResource(R.drawable.ic_btn_web_back);
                    btnNextTerm.setImageResource(R.drawable.ic_btn_web_forward);
                    return;
                }
            }
        }
    }

    /**
     * 方法描述：更新周次切换按钮状态
     */
    private void updateWeekButtons() {
        // Week 1 disables back, and any week at or above maxWeek disables forward; for example,
        // with maxWeek 20, week 20 or a holiday week 22 shows forward greyed out. Week 0 falls to
        // the last case and enables both.
        if (selectWeek == 1) {
            btnPreWeek.setImageResource(R.drawable.ic_btn_web_back_no);
            btnNextWeek.setImageResource(R.drawable.ic_btn_web_forward);
        } else if (selectWeek >= maxWeek) {
            btnPreWeek.setImageResource(R.drawable.ic_btn_web_back);
            btnNextWeek.setImageResource(R.drawable.ic_btn_web_forward_no);
        } else {
            btnPreWeek.setImageResource(R.drawable.ic_btn_web_back);
            btnNextWeek.setImageResource(R.drawable.ic_btn_web_forward);
        }
    }

    /**
     * 方法描述：初始化周次数据源(服务器获取，根据标记来设置具体周次)
     */
    private void bindWeekPicker() {
        if (termList != null) {
            termList.size();
        }
        // weekDetailJson is null until a request without a week returns. The read then throws, the
        // catch sets 100, and Home_F.selectedIndex receives the same value.
        JSONObject detailJson = weekDetailJson;
        try {
            Home_F.selectedIndex = currentServerWeek = Integer.valueOf(detailJson.getString("zc"));
        } catch (Exception e) {
            currentServerWeek = 100;
            Home_F.selectedIndex = 100;
        }

        try {
            // thisWeek follows the server week only while the current term is shown, so the "(本周)"
            // label never appears for other terms.
            if (isCurrentXnxq) {
                thisWeek = currentServerWeek;
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        if (weekSelectDialog != null) {
            weekSelectDialog.setCurrentWeek(currentServerWeek);
        }

        // The click handler is set again on every render, replacing the previous one, so it always
        // reads the latest maxWeek and currentServerWeek.
        zcPicker = (TextView) weekPickerView.findViewById(R.id.main_course_zc);
        zcPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.log(TAG, "SWITCH ZC");
                View popupView = ((Activity) hostContext).getLayoutInflater().inflate(R.layout.toolbar_zc_select, null);
                popupView.measure(0, 0);
                final PopupWindow placeorderPopupWindow = new ActionPopupWindow((ViewGroup) popupView, "");

                // One item per week up to maxWeek. Only in the current term is the server week
                // marked; for example, maxWeek 3 and currentServerWeek 2 give "第1周", "第2周(本周)",
                // "第3周".
                String[] items = new String[maxWeek];
                for (int i = 0; i < maxWeek; i++) {
                    if (currentServerWeek - 1 == i) {
                        try {
                            if (isCurrentXnxq) {
                                items[i] = "第" + (i + 1) + "周(本周)";
                            } else {
                                items[i] = "第" + (i + 1) + "周";
                            }
                        } catch (Exception err) {
                            err.printStackTrace();
                        }
                    } else {
                        items[i] = "第" + (i + 1) + "周";
                    }
                }

                // Sizes come from a third of the screen width: the popup is that width plus 20
                // pixels and one and a half times that height.
                int iItemHeight = DensityUtil.getScreenSize(hostContext).x / 3;
                ListView listView = (ListView) popupView.findViewById(R.id.general_view_list);

                listView.setDivider(new ColorDrawable(ColorUtil.getColor(hostContext, R.color.generay_seprator)));         //分割线颜色
                listView.setDividerHeight(1);   //分割线高度
                listView.setBackgroundColor(Color.WHITE);
                listView.setCacheColorHint(0);  //取消拖动背景之后变为黑色的问题解决
                listView.setSelector(new ColorDrawable(Color.WHITE));  //选择时或者按下时的背景
                listView.setAdapter(new ArrayAdapter<String>(hostContext, R.layout.list_item_tv, items)); //设置适配器
                // Scrolls the list to the selected week. The list is zero-based, so week 5 is row
                // 4.
                listView.setSelection(selectWeek - 1);
                listView.setOnItemClickListener(new WeekItemClickListener(placeorderPopupWindow));

                placeorderPopupWindow.setContentView(popupView);
                placeorderPopupWindow.setWidth(iItemHeight + 20);
                placeorderPopupWindow.setHeight(iItemHeight * 3 / 2);
                placeorderPopupWindow.setOutsideTouchable(true);
                placeorderPopupWindow.setFocusable(true);
                placeorderPopupWindow.setTouchable(true);
                placeorderPopupWindow.showAsDropDown(zcPicker);
                // The window is dimmed to 0.8 alpha while the list is open, and the dismiss
                // listener restores 1.0.
                WindowManager.LayoutParams lp = ((Activity) hostContext).getWindow().getAttributes();
                lp.alpha = 0.8f;
                ((Activity) hostContext).getWindow().setAttributes(lp);
                placeorderPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = ((Activity) hostContext).getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        ((Activity) hostContext).getWindow().setAttributes(lp);
                    }
                });
            }
        });
    }

    /**
     * 方法描述：初始化右上角菜单弹窗
     */
    private void initPopupMenu() {
        // A service switch set to "false" hides its menu entry, and a missing key keeps it
        // visible. serviceSksj "false" hides both the time and reminder entries, and serviceTx is
        // checked only when serviceSksj allows them.
        menuView = getLayoutInflater().inflate(R.layout.toolbar_menu_wdkb, null);
        if (BaseApplication.serviceSwitches.containsKey("serviceBg") && BaseApplication.serviceSwitches.get("serviceBg").trim().equals("false")) {
            menuView.findViewById(R.id.popmenu_tdkb_ll).setVisibility(View.GONE);
        } else {
            menuView.findViewById(R.id.popmenu_tdkb_ll).setVisibility(View.VISIBLE);
        }
        if (BaseApplication.serviceSwitches.containsKey("serviceSksj") && BaseApplication.serviceSwitches.get("serviceSksj").trim().equals("false")) {
            menuView.findViewById(R.id.popmenu_mt_ll).setVisibility(View.GONE);
            menuView.findViewById(R.id.popmenu_sktx_ll).setVisibility(View.GONE);
        } else {
            menuView.findViewById(R.id.popmenu_mt_ll).setVisibility(View.VISIBLE);
            if (BaseApplication.serviceSwitches.containsKey("serviceTx") && BaseApplication.serviceSwitches.get("serviceTx").trim().equals("false")) {
                menuView.findViewById(R.id.popmenu_sktx_ll).setVisibility(View.GONE);
            } else {
                menuView.findViewById(R.id.popmenu_sktx_ll).setVisibility(View.VISIBLE);
            }
        }
        // Measuring before the menu is shown gives the width used below to align the menu's right
        // edge with the icon.
        menuView.measure(0, 0);
        menuWindow = new ActionPopupWindow((ViewGroup) menuView);

        menuWindow.setNormalColor(ColorUtil.getColor(hostContext, R.color.generay_popmenu_bg));
        menuWindow.setPressColor(ColorUtil.getColor(hostContext, R.color.generay_popmenu_bg));
        menuWindow.setMenuListener(new ActionPopupWindow.MenuItemListener() {
            @Override
            public void onMenuItemSelected(View view) {
                // Any selection restores full window alpha before opening the chosen screen, since
                // the menu was dimmed when shown.
                WindowManager.LayoutParams lp = ((Activity) hostContext).getWindow().getAttributes();
                lp.alpha = 1.0f;
                ((Activity) hostContext).getWindow().setAttributes(lp);

                if (view.getId() == R.id.popmenu_tdkb_ll) {
                    Intent intent = new Intent(hostContext, SettingsKbBg.class);
                    startActivity(intent);
                } else if (view.getId() == R.id.popmenu_mt_ll) {
                    openTimeSettings();
                } else if (view.getId() == R.id.popmenu_sktx_ll) {
                    openClassReminder();
                } else if (view.getId() == R.id.popmenu_xsgs_ll) {
                    openStyleSettings();
                } else if (view.getId() == R.id.popmenu_jrkb_ll) {
                    openDailySettings();
                }
            }
        });

        //菜单栏宽度
        final float itemSize = menuView.getMeasuredWidth();

        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Users whose type is null or "NST" get a toast instead of the menu. For others,
                // the icon toggles the menu and its dimming.
                String user = AppConfig.currentUser.usertype;
                if (user != null && !user.equals("NST")) {
                    if (menuWindow.isShowing()) {
                        WindowManager.LayoutParams lp = ((Activity) hostContext).getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        ((Activity) hostContext).getWindow().setAttributes(lp);
                        menuWindow.dismiss();
                    } else {
                        WindowManager.LayoutParams lp = ((Activity) hostContext).getWindow().getAttributes();
                        lp.alpha = 0.8f;
                        ((Activity) hostContext).getWindow().setAttributes(lp);
                        // The x offset is the icon width minus the menu width, which lines the
                        // right edges up; for example, a 120 px icon and a 400 px menu give -280.
                        menuWindow.showBelowAnchor(menuIcon, (int) (menuIcon.getWidth() - 0.0F - itemSize), 0);
                    }
                } else {
                    Toast.makeText(hostContext, R.string.xsbdwwc, Toast.LENGTH_SHORT).show();
                }
            }
        });

        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) hostContext).getWindow().getAttributes();
                lp.alpha = 1.0f;
                ((Activity) hostContext).getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 方法描述：数据渲染
     */
    private void renderData(final JSONObject jsonData1) {
        // Steps run in order: size the cells, refresh the week picker, read maxjc, zc, qssj and
        // maxzc, compute row heights, build row labels and headers, and generate the table. A
        // missing maxjc, zc or qssj stops early at the empty page.
        if (null != emptyLayout) {
            emptyLayout.setVisibility(View.GONE);
        }
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        ((Activity) hostContext).getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);

        int screenWidth = mDisplayMetrics.widthPixels;
        int screenHeight = mDisplayMetrics.heightPixels;
        // Side margin by screen width: 240–319 px gives 30, 320–639 gives 34, 640–799 gives 64,
        // 800–959 gives 80, under 240 gives 34, and 960 and above keep 96.
        int bianju = 96;
        if (screenWidth >= 240 && screenWidth < 320) {
            bianju = 30;
        } else if (screenWidth >= 320 && screenWidth < 640) {
            bianju = 34;
        } else if (screenWidth >= 640 && screenWidth < 800) {
            bianju = 64;
        } else if (screenWidth >= 800 && screenWidth < 960) {
            bianju = 80;
        } else if (screenWidth < 960) {
            bianju = 34;
        }

        // The column width splits the remaining width over colSize, with a 47dp floor. For
        // example, 1080 px at density 3 with colSize 7 gives (1080 − 96 − 6) / 7 + 1 = 140 px,
        // which is 47dp, so 140 is kept.
        if (pxToDp(hostContext, (screenWidth - bianju - 6) / colSize + 1) >= 47) {
            columnWidth = ((screenWidth - bianju - 6) / colSize + 1);
        } else {
            columnWidth = dpToPx(hostContext, 47.0F);
        }
        // Allows horizontal scrolling of at most two columns plus one pixel.
        OmnidirectionalScrollView.setMaxScroll(columnWidth * 2 + 1); //最大可滚动值
        DebugLog.log(TAG, "screenHeight=" + screenHeight + "---screenWidth=" + screenWidth + "----columnWidth=" + columnWidth);
        jsonData = jsonData1;
        // The picker refresh runs before the maxjc check, so the week list is updated even when
        // this method ends at the empty page.
        bindWeekPicker();

        if (jsonData != null) {
            DebugLog.log(TAG, "jsonData====" + jsonData.toString());
            String mrPeriodCount;
            // maxjc must be present. Missing, it sets maxSection to 14 and shows the no-data page.
            // A present but non-numeric value throws NumberFormatException out of this method,
            // which the response handlers catch.
            try {
                mrPeriodCount = jsonData.getString("maxjc");
                Integer.valueOf(mrPeriodCount);
            } catch (JSONException err) {
                err.printStackTrace();
                maxSection = 14;
                DebugLog.log(TAG, "maxjc err====" + maxSection);
                showEmptyState(true, 0);
                return;
            }
            try {
                // kbjs set to "与教务系统一致" gives 14, a number gives that count, and an empty value,
                // "0" or unparseable text gives 0.
                if (userConfig.getKbjs() != null && userConfig.getKbjs().length() > 0 && !userConfig.getKbjs().trim().equals("0")) {
                    if (userConfig.getKbjs().trim().equals("与教务系统一致")) {
                        configMaxSection = 14;
                    } else {
                        configMaxSection = Integer.parseInt(userConfig.getKbjs().trim());
                        configMaxSection = Integer.parseInt(userConfig.getKbjs().trim());
                    }
                } else {
                    configMaxSection = 0;
                }
            } catch (Exception err) {
                configMaxSection = 0;
                err.printStackTrace();
            }
            //maxjc  最大节次
            if (configMaxSection <= 0) {
                configMaxSection = maxSection = Integer.valueOf(mrPeriodCount);
            } else {
                maxSection = configMaxSection;   //存在设置节次时，使用设置节次作为最大节次
            }
            DebugLog.log(TAG, "maxjc====" + maxSection);
            try {
                // The week the response reports replaces selectWeek, so a request sent with week 0
                // ends up with an explicit week number.
                currentWeek = Integer.valueOf(jsonData.getString("zc"));
                selectWeek = currentWeek;
            } catch (JSONException err) {
                err.printStackTrace();
                currentWeek = 1;
                selectWeek = 1;
                showEmptyState(true, 0);
                return;
            }
            try {
                qssj = jsonData.getString("qssj");
            } catch (JSONException err) {
                qssj = "2000/1/1";
                err.printStackTrace();
                showEmptyState(true, 0);
                return;
            }
            // A missing or non-numeric maxzc keeps the default 25 without showing the empty page.
            try {
                maxWeek = Integer.parseInt(jsonData.getString("maxzc"));
            } catch (Exception err) {
                maxWeek = 25;
                err.printStackTrace();
            }

            // Row height divides the screen height left after a fixed reserve (173dp in term-only
            // mode, 210dp otherwise) by rowSize, with a 39dp floor. For example, 2340 px at
            // density 3 gives (2340 − 630) / 10 = 171 px.
            if (null != layoutMode && layoutMode.equals("1")) {
                rowHeight = ((screenHeight - dpToPx(hostContext, 173.0F)) / rowSize) >= dpToPx(hostContext, 39.0F) ? ((screenHeight - dpToPx(hostContext, 173.0F)) / rowSize) : dpToPx(hostContext, 39.0F);
            } else {
                rowHeight = ((screenHeight - dpToPx(hostContext, 210.0F)) / rowSize) >= dpToPx(hostContext, 39.0F) ? ((screenHeight - dpToPx(hostContext, 210.0F)) / rowSize) : dpToPx(hostContext, 39.0F);
            }

            // isbz is recomputed on each render, so a response without sjhjinfo drops the remark
            // row.
            isbz = false;
            try {
                JSONArray courses2 = jsonData.getJSONArray("sjhjinfo");
                if (courses2 != null && courses2.length() > 0) {
                    isbz = true;
                    rowHight = rowHeight;
                }
            } catch (Exception c) {
                // 没有备注信息时不显示备注行
            }
            String[][] results;
            // With remarks there is one extra row, and its label is always "备注:". Break rows get
            // group labels, and teaching rows get numbers counted without the breaks before them.
            if (isbz) {
                results = new String[maxSection + 1][1];
                for (int j = 0; j < results.length; j++) {
                    int htr_jc = j + 1;
                    results[j][0] = "" + htr_jc;
                    if (j == results.length - 1) { //最后一行添加备注标识
                        results[j][0] = "备注:";
                    } else if (noonClassCount + earlyClassCount + duskClassCount + nightClassCount != 0 && !sectionFlag.equals("1") && !sectionFlag.equals("")) {
                        // Example with early 1, morning 4, noon 1, afternoon 4, dusk 0, night 2,
                        // 12 rows and sectionFlag "2": rows read 早上, 1, 2, 3, 4, 中午, 5, 6, 7, 8,
                        // 晚上, 晚上, then 备注:.
                        if (j < earlyClassCount) {  //早自习节次
                            results[j][0] = "早上";
                        } else if (j < (morningClassCount + earlyClassCount)) {
                            results[j][0] = "" + (htr_jc - earlyClassCount); //砍掉早自习课程后的顺序作为上午节次
                        } else if (j < (morningClassCount + noonClassCount + earlyClassCount)) {
                            results[j][0] = "中午";
                        } else if (j < (morningClassCount + noonClassCount + earlyClassCount + afternoonClassCount)) {
                            results[j][0] = "" + (htr_jc - noonClassCount - earlyClassCount); //砍掉中间休息后的顺序作为下午节次
                        } else if (j < (morningClassCount + noonClassCount + earlyClassCount + afternoonClassCount + duskClassCount)) {
                            results[j][0] = "傍晚";
                        } else if (j < (morningClassCount + noonClassCount + earlyClassCount + afternoonClassCount + duskClassCount + nightClassCount)) {
                            results[j][0] = "晚上";
                        } else {
                            // Rows past every group keep counting teaching rows by subtracting all
                            // four break counts.
                            results[j][0] = "" + (htr_jc - noonClassCount - earlyClassCount - nightClassCount - duskClassCount);
                        }
                    } else {
                        results[j][0] = "" + htr_jc;
                    }
                }
            } else {
                // Without remarks the grid has exactly maxSection rows and the same labelling
                // rule, with no remark row.
                results = new String[maxSection][1];
                for (int j = 0; j < results.length; j++) {
                    if (noonClassCount + earlyClassCount + duskClassCount + nightClassCount != 0 && !sectionFlag.equals("1") && !sectionFlag.equals("")) {
                        if (j < earlyClassCount) {  //早自习节次
                            results[j][0] = "早上";
                        } else if (j < (morningClassCount + earlyClassCount)) { //上午
                            results[j][0] = "" + (j + 1 - earlyClassCount);
                        } else if (j < (morningClassCount + noonClassCount + earlyClassCount)) {
                            results[j][0] = "中午";
                        } else if (j < (morningClassCount + noonClassCount + earlyClassCount + afternoonClassCount)) {
                            results[j][0] = "" + (j + 1 - noonClassCount - earlyClassCount);
                        } else if (j < (morningClassCount + noonClassCount + earlyClassCount + afternoonClassCount + duskClassCount)) {
                            results[j][0] = "傍晚";
                        } else if (j < (morningClassCount + noonClassCount + earlyClassCount + afternoonClassCount + duskClassCount + nightClassCount)) {
                            results[j][0] = "晚上";
                        } else {
                            results[j][0] = "" + (j + 1 - noonClassCount - earlyClassCount - nightClassCount - duskClassCount);
                        }
                    } else {
                        results[j][0] = "" + (j + 1);
                    }
                }
            }
            // Day headers are rotated so the first column is the weekday of the term start date.
            // The local array holds the fixed Monday-first order used for the rotation.
            String[][] stagetext = {{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}};
            final String[] a = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // The day index is compared as the strings "1" to "7"; for example, "3" gives
                // startIndex 2, so the headers run 周三 to 周二. An unmatched index leaves Monday
                // first, and a qssj that does not parse as yyyy-MM-dd falls back to the fixed
                // order.
                String day = DateUtil.getDayOfWeekIndex(simpleDateFormat.parse(qssj));
                // 以开学日期所在星期作为表头的第一列
                int startIndex = 0;
                for (int i = 0; i < 7; i++) {
                    if (day.equals("" + (i + 1))) {
                        startIndex = i;
                    }
                }
                String[] txt = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
                for (int i = 0; i < 7; i++) {
                    txt[i] = a[(i + startIndex) % 7];
                }
                stagetext[0] = txt;
            } catch (Exception err) {
                stagetext[0] = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
                err.printStackTrace();
            }

            final LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.yuxuanjieguo_top);
            /**
             * 方法描述：加载背景图片
             */
            applyBackground();

            if (jsonData != null) {
                DebugLog.log(TAG, "jsonData != null");
                // The table is built with the pixel cell size and the term start date.
                // tableCellListener fills the cells once the grid exists.
                DragTable table = new DragTable(hostContext, columnWidth, rowHeight, qssj);
                if (isbz) {
                    // The remark text is numbered and joined by newlines, for example "1、A\n2、B",
                    // and the trailing newline is removed. Its height measured at one column width
                    // sets the remark row height.
                    String bzStr = "";
                    try {
                        JSONArray courses2 = jsonData.getJSONArray("sjhjinfo");
                        if (courses2 != null && courses2.length() > 0) {
                            for (int b = 0; b < courses2.length(); b++) {
                                bzStr += (b + 1) + "、" + courses2.getJSONObject(b).getString("value") + "\n";
                            }
                            if (bzStr != null && bzStr.trim().length() > 0) {
                                bzStr = bzStr.substring(0, bzStr.length() - 1);
                            }
                        }
                    } catch (JSONException err) {
                        err.printStackTrace();
                    }
                    table.setBzStr(TextMeasureUtil.measureItemHeight(hostContext, bzStr, columnWidth));
                    rowHight = TextMeasureUtil.measureItemHeight(hostContext, bzStr, columnWidth);
                    // Row colour comes from ColorUtil and column colour from Resources.getColor.
                    // The isbz value is passed as the ninth argument.
                    table.GenerateTable(layout, results, stagetext, ColorUtil.getColor(hostContext, R.color.kb_row), hostContext.getResources().getColor(R.color.kb_column), 0, 0, "", tableCellListener, true, true);
                } else {
                    table.GenerateTable(layout, results, stagetext, ColorUtil.getColor(hostContext, R.color.kb_row), hostContext.getResources().getColor(R.color.kb_column), 0, 0, "", tableCellListener, false, true);
                }
            } else {
                DebugLog.log(TAG, "jsonData == null");
                DragTable table = new DragTable(hostContext, columnWidth, rowHeight, qssj);
                if (isbz) {
                    String bzStr = "";
                    try {
                        JSONArray courses2 = jsonData.getJSONArray("sjhjinfo");
                        if (courses2 != null && courses2.length() > 0) {
                            for (int b = 0; b < courses2.length(); b++) {
                                bzStr += (b + 1) + "、" + courses2.getJSONObject(b).getString("value") + "\n";
                            }
                            if (bzStr != null && bzStr.trim().length() > 0) {
                                bzStr = bzStr.substring(0, bzStr.length() - 1);
                            }
                        }
                    } catch (JSONException err) {
                        err.printStackTrace();
                    }
                    table.setBzStr(TextMeasureUtil.measureItemHeight(hostContext, bzStr, columnWidth));
                    rowHight = TextMeasureUtil.measureItemHeight(hostContext, bzStr, columnWidth);
                    table.GenerateTable(layout, results, stagetext, ColorUtil.getColor(hostContext, R.color.kb_row), hostContext.getResources().getColor(R.color.kb_column), 0, 0, "", null, true, true);
                } else {
                    table.GenerateTable(layout, results, stagetext, ColorUtil.getColor(hostContext, R.color.kb_row), hostContext.getResources().getColor(R.color.kb_column), 0, 0, "", null, false, true);
                }
                if (!DateUtil.isNetworkAvailable(hostContext)) {
                    Toast.makeText(hostContext, "当前网络不可用，请检查网络设置。", Toast.LENGTH_SHORT).show();
                }
            }
            // Header texts are set after the table is generated. In the current term, the selected
            // week gets the "(本周)" suffix when it equals thisWeek.
            xnxq.setText(currentTermID.getValue() != null ? currentTermID.getValue() : "");
            try {
                // The parsed maxWeek is written back into the matching term item, so later dialogs
                // built from termList show the right number of weeks.
                for (SelectItem item : termList) {
                    if (currentTermID != null && currentTermID.getId().equals(item.getId())) {
                        if (item.getMaxzc() != maxWeek) {
                            item.setMaxzc(maxWeek);
                        }
                    }
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
            if (currentTermID.getDqxq() != null && currentTermID.getDqxq().equals("1") && selectWeek != 0 && selectWeek == thisWeek) {
                datetext.setText("第" + selectWeek + "周(本周)");
            } else {
                datetext.setText("第" + selectWeek + "周");
            }
            // The holiday label overrides the week label whenever isHoliday is set when this line
            // runs.
            if (isHoliday) {
                datetext.setText("假期");
            }
            // An open week dialog is told the selected week, keeping it in step with the arrows
            // and the list.
            if (weekSelectDialog != null) {
                weekSelectDialog.setSelectedWeek(selectWeek);
            }
            // The guide is offered after each successful render, but guidShowSign and the stored
            // guide flag keep it to one display.
            addGuideImage();
        } else {
            showEmptyState(true, 0);
        }
    }

    /**
     * 方法描述：空数据时视图展示
     */
    private void showEmptyState(Boolean isKb, int gri) {
        // isKb true shows the empty page, and gri 1 chooses the holiday picture over the no-data
        // picture. The pickers stay visible so the user can switch week or term, and the grid is
        // cleared. isKb false hides the empty page and both pickers.
        if (isKb) {
            if (gri == 1) {
                emptyImage.setImageDrawable(DrawableUtil.getDrawable(hostContext, R.drawable.fj_404));
                emptyText.setVisibility(View.VISIBLE);
                (emptyText).setText("WOW 放假了！");
            } else {
                emptyImage.setImageDrawable(DrawableUtil.getDrawable(hostContext, R.drawable.image404));
                emptyText.setVisibility(View.VISIBLE);
                (emptyText).setText(R.string.kbzwsj);
            }
            emptyLayout.setVisibility(View.VISIBLE);
            termPickerView.setVisibility(View.VISIBLE);
            weekPickerView.setVisibility(View.VISIBLE);
            LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.yuxuanjieguo_top);
            layout.removeAllViews();
        } else {
            emptyLayout.setVisibility(View.GONE);
            termPickerView.setVisibility(View.GONE);
            weekPickerView.setVisibility(View.GONE);
        }
    }

    /**
     * 方法描述：首次进入时显示备注引导图
     */
    private void addGuideImage() {
        // The guide is added over the activity's courses_top_background view, found through the
        // decor view, and only when that view is a RelativeLayout.
        View view = ((Activity) hostContext).getWindow().getDecorView().findViewById(R.id.courses_top_background);
        DebugLog.log("addGuideImage", "addGuideImage");
        if (view == null) {
            return;
        }
        // The guide is shown until its button is tapped, which removes it and records it as seen
        // in GuideStorage. guidShowSign stops repeat renders from stacking copies.
        if (!GuideStorage.isGuideShown(hostContext, "WeekCourseFragment") && guidShowSign) {
            final View guideView = LayoutInflater.from(hostContext).inflate(R.layout.guild_bz, null);
            guideView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            if (view instanceof RelativeLayout) {
                final RelativeLayout parent = (RelativeLayout) view;
                ((ImageView) guideView.findViewById(R.id.bz_known_img)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        parent.removeView(guideView);
                        GuideStorage.markGuideShown(hostContext.getApplicationContext(), "WeekCourseFragment");
                    }
                });
                guidShowSign = false;
                parent.addView(guideView);
            }
        }
    }

    /**
     * 方法描述：在课表下方添加备注内容
     */
    private void addRemarkView(final DragTable table, RelativeLayout layout, int remarkRow) {
        // Only runs when the last render found remarks. The text spans seven columns, and its top
        // margin is topOffset plus rowHeight × (remarkRow − 1), which lands on the remark row.
        if (isbz) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(columnWidth * 7, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(columnWidth * 0, topOffset + rowHeight * (remarkRow - 1), 0, 0);
            final TextView remarkView = new TextView(hostContext);
            remarkView.setMaxWidth(columnWidth * 7);
            String bzStr = "";
            try {
                // The text is rebuilt from jsonData's sjhjinfo with the same numbering as in
                // renderData.
                JSONArray courses2 = jsonData.getJSONArray("sjhjinfo");
                if (courses2 != null && courses2.length() > 0) {
                    for (int b = 0; b < courses2.length(); b++) {
                        bzStr += (b + 1) + "、" + courses2.getJSONObject(b).getString("value") + "\n";
                    }
                    if (bzStr != null && bzStr.trim().length() > 0) {
                        bzStr = bzStr.substring(0, bzStr.length() - 1);
                    }
                }
            } catch (JSONException err) {
                err.printStackTrace();
            }
            remarkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
            remarkView.setText(bzStr);
            remarkView.setPadding(10, 10, 0, 0);
            remarkView.setBackgroundColor(Color.TRANSPARENT);
            remarkView.setGravity(Gravity.TOP);
            remarkView.setTextColor(ColorUtil.getColor(hostContext, R.color.kb_column));
            // The measured height exists only after layout, so it is read in a posted task and
            // copied to the table's remark cell, keeping the grid line under the text.
            remarkView.post(new Runnable() {
                @Override
                public void run() {
                    int measuredHeight = remarkView.getMeasuredHeight();
                    TextView localViewBz = table.localViewBz;
                    if (localViewBz != null) {
                        localViewBz.setHeight(measuredHeight);
                    }
                }
            });
            layout.addView(remarkView, params);
        }
    }

    /**
     * 方法描述：找出待办提醒对应的课程并发送直播信息
     */
    private void postLiveMessage(String value) {
        // The whole response is parsed leniently into KbBean. eventDay "1" to "7" picks that day's
        // list, and any other value does nothing.
        Logger.e("EventBussend", "eventBussend.getState() = 33333goListKebiaOne");
        kbBean = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting()
                .create().fromJson(value, KbBean.class);
        Logger.e("EventBussend", "eventBussend.getState() = 444444day = " + eventDay);
        switch (eventDay) {
            case "1":
                // Each entry whose jcxx equals eventPeriod and whose kcmc equals eventCourseName
                // posts its own ZbMessageBean, so duplicate matches post duplicate events.
                for (KbBean.Week1Bean bean : kbBean.getWeek1()) {
                    if (bean.getJcxx().equals(eventPeriod) && bean.getKcmc().equals(eventCourseName)) {
                        EventBus.getDefault().post(new ZbMessageBean(bean.getRq(), bean.getBeginTime(), bean.getEndTime(),
                                bean.getLiveUrl(), bean.getLiveType()));
                    }
                }
                break;
            case "2":
                Logger.e("EventBussend", "eventBussend.getState() = 555555day = " + eventDay);
                for (KbBean.Week2Bean bean : kbBean.getWeek2()) {
                    if (bean.getJcxx().equals(eventPeriod) && bean.getKcmc().equals(eventCourseName)) {
                        EventBus.getDefault().post(new ZbMessageBean(bean.getRq(), bean.getBeginTime(), bean.getEndTime(),
                                bean.getLiveUrl(), bean.getLiveType()));
                    }
                }
                break;
            case "3":
                for (KbBean.Week3Bean bean : kbBean.getWeek3()) {
                    if (bean.getJcxx().equals(eventPeriod) && bean.getKcmc().equals(eventCourseName)) {
                        EventBus.getDefault().post(new ZbMessageBean(bean.getRq(), bean.getBeginTime(), bean.getEndTime(),
                                bean.getLiveUrl(), bean.getLiveType()));
                    }
                }
                break;
            case "4":
                for (KbBean.Week4Bean bean : kbBean.getWeek4()) {
                    if (bean.getJcxx().equals(eventPeriod) && bean.getKcmc().equals(eventCourseName)) {
                        EventBus.getDefault().post(new ZbMessageBean(bean.getRq(), bean.getBeginTime(), bean.getEndTime(),
                                bean.getLiveUrl(), bean.getLiveType()));
                    }
                }
                break;
            case "5":
                for (KbBean.Week5Bean bean : kbBean.getWeek5()) {
                    if (bean.getJcxx().equals(eventPeriod) && bean.getKcmc().equals(eventCourseName)) {
                        EventBus.getDefault().post(new ZbMessageBean(bean.getRq(), bean.getBeginTime(), bean.getEndTime(),
                                bean.getLiveUrl(), bean.getLiveType()));
                    }
                }
                break;
            case "6":
                for (KbBean.Week6Bean bean : kbBean.getWeek6()) {
                    if (bean.getJcxx().equals(eventPeriod) && bean.getKcmc().equals(eventCourseName)) {
                        EventBus.getDefault().post(new ZbMessageBean(bean.getRq(), bean.getBeginTime(), bean.getEndTime(),
                                bean.getLiveUrl(), bean.getLiveType()));
                    }
                }
                break;
            case "7":
                for (KbBean.Week7Bean bean : kbBean.getWeek7()) {
                    if (bean.getJcxx().equals(eventPeriod) && bean.getKcmc().equals(eventCourseName)) {
                        EventBus.getDefault().post(new ZbMessageBean(bean.getRq(), bean.getBeginTime(), bean.getEndTime(),
                                bean.getLiveUrl(), bean.getLiveType()));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 方法描述：初始化学年学期和周次切换栏
     */
    private void initUI() {
        DebugLog.log(TAG, "INITUI");
        // The bar is cleared first, so calling initUI again replaces both pickers instead of
        // stacking them.
        topArea = (LinearLayout) rootView.findViewById(R.id.kxjs_topArea);
        topArea.removeAllViews();
        /**
         * 方法描述：学期切换
         */
        listener = new DropdownList.IDropDownValueChangeListener() {
            @Override
            public void notify(Object value, boolean isInit) {
                if (!isInit) {
                    loadIndexData(true, 1);
                }
            }
        };
        /**
         * 方法描述：周次切换
         */
        listener2 = new DropdownList.IDropDownValueChangeListener() {
            @Override
            public void notify(Object value, boolean isInit) {
                if (!isInit) {
                    loadIndexData(false, 1);
                }
            }
        };
        topArea.setOrientation(LinearLayout.HORIZONTAL);
        // Term and week pickers share the row with weights 1 and 2.
        LinearLayout.LayoutParams termParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
        termParams.rightMargin = 10;
        termParams.topMargin = 5;
        LinearLayout.LayoutParams weekParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2.0F);
        weekParams.topMargin = 5;
        weekPickerView = ((Activity) hostContext).getLayoutInflater().inflate(R.layout.week_zc, null);
        btnPreWeek = (ImageView) weekPickerView.findViewById(R.id.btn_pre);
        btnPreWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back does nothing below week 2. From a holiday week past maxWeek it jumps to
                // maxWeek; for example, week 27 with maxWeek 25 goes to 25.
                if (selectWeek < 2) {
                    return;
                }
                if (selectWeek > maxWeek) {
                    selectWeek = maxWeek;
                } else if (selectWeek > 1) {
                    selectWeek = selectWeek - 1;
                } else {
                    selectWeek = 1;
                }
                updateWeekButtons();
                String titledateText = "第" + selectWeek + "周";
                weekText.setText(titledateText);
                loadIndexData(false, 1);
            }
        });
        btnNextWeek = (ImageView) weekPickerView.findViewById(R.id.btn_next);
        btnNextWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forward moves one week and stops at maxWeek, so holiday weeks cannot be reached
                // with this button.
                if (selectWeek < maxWeek) {
                    selectWeek++;
                    updateWeekButtons();
                    String titledateText = "第" + selectWeek + "周";
                    weekText.setText(titledateText);
                    loadIndexData(false, 1);
                }
            }
        });
        termPickerView = ((Activity) hostContext).getLayoutInflater().inflate(R.layout.week_xq, null);
        try {
            // The term flagged dqxq "1" becomes current; if several are flagged, the last one
            // wins. A null flag throws and falls back to the first term. If none is flagged,
            // currentTermID keeps its previous value, or takes the first term if it has none.
            for (SelectItem item : termList) {
                if (item.getDqxq().equals("1")) {
                    currentTermID = item;
                    isCurrentXnxq = true;
                }
            }
            if (currentTermID == null) {
                currentTermID = termList.get(0);
            }
        } catch (Exception err) {
            currentTermID = termList.get(0);
            err.printStackTrace();
        }
        btnPreTerm = (ImageView) termPickerView.findViewById(R.id.btn_pre_xq);
        // Moves to the previous term by position of the trimmed id, resets isCurrentXnxq from its
        // dqxq and reloads. selectWeek is kept, so the new term is requested at the same week
        // number.
        btnPreTerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (termList.size() > 1) {
                    for (int i = 0; i < termList.size(); i++) {
                        if (termList.get(i).getId().trim().equals(currentTermID.getId().trim())) {
                            if (i == 0) {
                                return;
                            }
                            currentTermID = termList.get(i - 1);
                            xnxqPicker = (TextView) termPickerView.findViewById(R.id.main_course_xq);
                            xnxqPicker.setText(currentTermID.getValue());
                            if (currentTermID.getDqxq() != null && currentTermID.getDqxq().trim().equals("1")) {
                                isCurrentXnxq = true;
                            } else {
                                isCurrentXnxq = false;
                            }
                            loadIndexData(true, 1);
                            updateTermButtons();
                            updateWeekButtons();
                            return;
                        }
                    }
                }
            }
        });
        btnNextTerm = (ImageView) termPickerView.findViewById(R.id.btn_next_xq);
        // Moves to the next term with the same rules, and does nothing at the last term.
        btnNextTerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (termList.size() > 1) {
                    for (int i = 0; i < termList.size(); i++) {
                        if (termList.get(i).getId().trim().equals(currentTermID.getId().trim())) {
                            if (i == termList.size() - 1) {
                                return;
                            }
                            currentTermID = termList.get(i + 1);
                            xnxqPicker = (TextView) termPickerView.findViewById(R.id.main_course_xq);
                            xnxqPicker.setText(currentTermID.getValue());
                            if (currentTermID.getDqxq() != null && currentTermID.getDqxq().trim().equals("1")) {
                                isCurrentXnxq = true;
                            } else {
                                isCurrentXnxq = false;
                            }
                            loadIndexData(true, 1);
                            updateTermButtons();
                            updateWeekButtons();
                            return;
                        }
                    }
                }
            }
        });
        updateTermButtons();
        weekText = (TextView) weekPickerView.findViewById(R.id.main_course_zc);
        // Labels are set from the current state, then both pickers stay hidden until the first
        // table is generated.
        weekText.setText("第" + selectWeek + "周");
        xnxqPicker = (TextView) termPickerView.findViewById(R.id.main_course_xq);
        xnxqPicker.setText(currentTermID.getValue() != null ? currentTermID.getValue() : "");
        topArea.addView(termPickerView, termParams);
        topArea.addView(weekPickerView, weekParams);
        termPickerView.setVisibility(View.GONE);
        weekPickerView.setVisibility(View.GONE);
        // The first load sends whatever selectWeek holds; on a new fragment that is 0, so the
        // server picks the week.
        loadIndexData(false, 1);
        updateWeekButtons();
    }

    /**
     * 方法描述：获取当前学年学期
     */
    private void fetchCurrentTerm() {
        DebugLog.log(TAG, "processXnxqData start");
        // Used when the term list carries no dqxq flags or cannot be loaded. This request's first
        // xnxq entry is taken as the current term.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getKb");
        params.put("step", "xnxq");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(hostContext);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String value) {
                DebugLog.log(TAG, value);
                try {
                    JSONArray terms = new JSONObject(value).getJSONArray("xnxq");
                    // The list is built from this response only when termList is empty. Items
                    // created here carry no dqxq until the marking below.
                    if (termList == null || termList.size() <= 0) {
                        termList = new ArrayList<SelectItem>();
                        for (int i = 0; i < terms.length(); i++) {
                            JSONObject term = terms.getJSONObject(i);
                            String dm = term.get("dm").toString().trim();
                            String mc = term.get("mc").toString().trim();
                            SelectItem item = new SelectItem(dm, mc);
                            termList.add(item);
                        }
                    }
                    // Every item whose trimmed id equals the first returned dm gets dqxq "1". An
                    // empty array marks the first existing term instead; with an empty list too,
                    // the outer catch shows the no-data page.
                    if (terms.length() > 0) {
                        String currentId = terms.getJSONObject(0).get("dm").toString().trim();
                        for (SelectItem item : termList) {
                            if (currentId.trim().equals(item.getId().trim())) {
                                item.setDqxq("1");
                            }
                        }
                    } else {
                        termList.get(0).setDqxq("1");
                    }
                    try {
                        if (termList != null && termList.size() > 0) {
                            initUI();
                        } else {
                            showEmptyState(true, 0);
                        }
                    } catch (Exception err) {
                        if (currentTermID != null) {
                            ToastUtil.show(hostContext, err.getMessage() + "222222222222");
                        } else {
                            showEmptyState(true, 0);
                        }
                        err.printStackTrace();
                    }
                } catch (Exception err) {
                    showEmptyState(true, 0);
                }
            }

            @Override
            public void callbackError(Exception e) {
                // On a failed request, an existing list still opens with its first term marked
                // current.
                if (termList != null && termList.size() > 0) {
                    termList.get(0).setDqxq("1");
                    try {
                        initUI();
                    } catch (Exception err) {
                        ToastUtil.show(hostContext, "无法获取当前学年学期");
                        err.printStackTrace();
                    }
                } else {
                    ToastUtil.show(hostContext, "无法获取当前学年学期");
                }
            }

            @Override
            public boolean validate(String value) {
                // Accepts a body only when it holds an xnxq array.
                try {
                    new JSONObject(value).getJSONArray("xnxq");
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });
        request.sendRequest(hostContext, "KB_XNXQ", httpMode);
    }

    /**
     * 方法描述：获取学年学期列表
     */
    private void fetchTermList() {
        DebugLog.log(TAG, "processXnxqData start");
        // Primary term-list request. Each entry gives an id (dm) and a label (mc), and dqxq
        // defaults to "0" when absent.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getXtgn");
        params.put("step", "xnxq");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(hostContext);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String value) {
                DebugLog.log(TAG, value);
                termList = new ArrayList<SelectItem>();
                try {
                    JSONArray terms = new JSONObject(value).getJSONArray("xnxq");
                    for (int i = 0; i < terms.length(); i++) {
                        JSONObject term = terms.getJSONObject(i);
                        String dm = term.get("dm").toString().trim();
                        String mc = term.get("mc").toString().trim();
                        SelectItem item = new SelectItem(dm, mc);
                        if (term.has("dqxq")) {
                            item.setDqxq(term.get("dqxq").toString().trim());
                        } else {
                            item.setDqxq("0");
                        }
                        termList.add(item);
                    }
                    if (termList != null && termList.size() > 0) {
                        // Sorted by SelectItem's natural order before use, so the term arrows step
                        // through that order.
                        Collections.sort(termList);
                        // If the first raw entry lacks dqxq, the flags are taken as missing and
                        // fetchCurrentTerm decides the current term.
                        if (!terms.getJSONObject(0).has("dqxq")) {
                            fetchCurrentTerm();
                        } else {
                            try {
                                initUI();
                            } catch (Exception err) {
                                if (currentTermID != null) {
                                    ToastUtil.show(hostContext, err.getMessage() + "aaaaaaaaa");
                                } else {
                                    ToastUtil.show(hostContext, "无法获取当前学年学期");
                                }
                                err.printStackTrace();
                            }
                        }
                    } else {
                        fetchCurrentTerm();
                    }
                } catch (Exception err) {
                    // A parse failure empties the list, so fetchCurrentTerm rebuilds it from its
                    // own response.
                    err.printStackTrace();
                    termList.clear();
                    fetchCurrentTerm();
                }
            }

            @Override
            public boolean validate(String value) {
                try {
                    new JSONObject(value).getJSONArray("xnxq");
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public void callbackError(Exception e) {
                fetchCurrentTerm();
            }
        });
        request.sendRequest(hostContext, "KB_XNXQ", httpMode);
    }

    /**
     * 方法描述：解析课表数据并渲染
     */
    public void parseKbResponse(int type, String value, String week) {
        // Same steps as the inline parsing in loadIndexData: save sections, refresh weekDetailJson
        // only for week-less requests, parse the counters, render, then handle type 2.
        try {
            KeBiaoDetailBean keBiaoDetailBean = new GsonBuilder()
                    .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                    .create().fromJson(value, KeBiaoDetailBean.class);
            PeriodFormatter.saveSections(userConfig, keBiaoDetailBean, hostContext);
        } catch (Exception e) {
        }
        if (week.equals("")) {
            try {
                weekDetailJson = new JSONObject(value);
                CacheDbUtil.clearOutsideDateRange(hostContext, weekDetailJson.getString("qssj"), weekDetailJson.getString("jssj"));
            } catch (JSONException err) {
                err.printStackTrace();
            }
        }
        try {
            JSONObject courseJson = new JSONObject(value);
            jsonData = courseJson;
            new JSONArray();
            if (courseJson.has("jcflag") && courseJson.getString("jcflag") != null && courseJson.getString("jcflag").trim().length() > 0) {
                sectionFlag = courseJson.getString("jcflag").trim();
            } else {
                sectionFlag = "1"; //默认序号
            }
            if (courseJson.has("jczs") && courseJson.getString("jczs") != null && courseJson.getString("jczs").trim().length() > 0 && !courseJson.getString("jczs").trim().equals("0")) {
                try {
                    earlyClassTime = courseJson.getString("jczs").trim();
                    String[] earlyArr = earlyClassTime.split(",");
                    earlyClassCount = Integer.parseInt(earlyArr[0]);
                    if (earlyArr[1].contains("-")) {
                        earlyStartSec = Integer.parseInt(earlyArr[1].split("-")[0]);
                    } else {
                        earlyStartSec = Integer.parseInt(earlyArr[1]);
                    }
                } catch (Exception e) {
                    earlyClassCount = 0;
                    earlyStartSec = 0;
                    e.printStackTrace();
                }
            } else {
                earlyClassCount = 0;
            }
            if (courseJson.has("jczw") && courseJson.getString("jczw") != null && courseJson.getString("jczw").trim().length() > 0 && !courseJson.getString("jczw").trim().equals("0")) {
                try {
                    noonClassTime = courseJson.getString("jczw").trim();
                    String[] noonArr = noonClassTime.split(",");
                    noonClassCount = Integer.parseInt(noonArr[0]);
                    if (noonArr[1].contains("-")) {
                        noonStartSec = Integer.parseInt(noonArr[1].split("-")[0]);
                    } else {
                        noonStartSec = Integer.parseInt(noonArr[1]);
                    }
                } catch (Exception e) {
                    noonClassCount = 0;
                    noonStartSec = 0;
                    e.printStackTrace();
                }
            } else {
                noonClassCount = 0;
            }
            if (courseJson.has("jcbw") && courseJson.getString("jcbw") != null && courseJson.getString("jcbw").trim().length() > 0 && !courseJson.getString("jcbw").trim().equals("0")) {
                try {
                    duskClassTime = courseJson.getString("jcbw").trim();
                    String[] duskArr = duskClassTime.split(",");
                    duskClassCount = Integer.parseInt(duskArr[0]);
                    if (duskArr[1].contains("-")) {
                        duskStartSec = Integer.parseInt(duskArr[1].split("-")[0]);
                    } else {
                        duskStartSec = Integer.parseInt(duskArr[1]);
                    }
                } catch (Exception e) {
                    duskClassCount = 0;
                    duskStartSec = 0;
                    e.printStackTrace();
                }
            } else {
                duskClassCount = 0;
            }
            if (courseJson.has("jcws") && courseJson.getString("jcws") != null && courseJson.getString("jcws").trim().length() > 0 && !courseJson.getString("jcws").trim().equals("0")) {
                try {
                    nightClassTime = courseJson.getString("jcws").trim();
                    String[] nightArr = nightClassTime.split(",");
                    //上课节次数量
                    nightClassCount = Integer.parseInt(nightArr[0]);
                    if (nightArr.length > 1) {
                        if (nightArr[1].contains("-")) {
                            nightStartSec = Integer.parseInt(nightArr[1].split("-")[0]);
                        } else {
                            nightStartSec = Integer.parseInt(nightArr[1]);
                        }
                    } else {
                        nightClassCount = 0;
                        nightStartSec = 0;
                    }
                } catch (Exception e) {
                    nightClassCount = 0;
                    nightStartSec = 0;
                    e.printStackTrace();
                }
            } else {
                nightClassCount = 0;
            }
            if (courseJson.has("jcsw") && courseJson.getString("jcsw") != null && courseJson.getString("jcsw").trim().length() > 0) {
                try {
                    morningClassCount = Integer.parseInt(courseJson.getString("jcsw").trim());
                } catch (Exception e) {
                    morningClassCount = 0;
                    e.printStackTrace();
                }
            } else {
                morningClassCount = 0;
            }
            if (courseJson.has("jcxw") && courseJson.getString("jcxw") != null && courseJson.getString("jcxw").trim().length() > 0) {
                try {
                    afternoonClassCount = Integer.parseInt(courseJson.getString("jcxw").trim());
                } catch (Exception e) {
                    afternoonClassCount = 0;
                    e.printStackTrace();
                }
            } else {
                afternoonClassCount = 0;
            }
            renderData(courseJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //处理代办提醒的课表
        if (type == 2) {
            postLiveMessage(value);
        }
    }

    /**
     * 方法描述：获取课表备注后再渲染
     */
    public void loadRemarks(String value, final int type, String xnxqdm, final String week) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        // zc is taken from the first response and sent as its own parameter, while week goes out
        // empty. Unreadable JSON sends an empty zc.
        JSONObject kbJson = null;
        String zc;
        try {
            kbJson = new JSONObject(value);
            zc = kbJson.getString("zc");
        } catch (Exception e) {
            zc = "";
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "getKb");
        params.put("step", "kbdetail_bz_1");
        params.put("bjdm", "");
        params.put("jsdm", "");
        params.put("xnxq", xnxqdm);
        params.put("week", "");
        params.put("usertype", AppConfig.currentUser.usertype);
        // With jwFlag "0" the trimmed id, the full id and the school code are added.
        if (SelectionCache.jwFlag.equals("0")) {
            String userid = AppConfig.currentUser.userid;
            params.put("userId", userid.substring(userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
            params.put("uuid", AppConfig.currentUser.userid);
            params.put("xxdm", AppConfig.currentUser.xxdm);
        }
        params.put("zc", zc);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(hostContext);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        // The first response is kept as a JSONObject so the remark array can be merged into it
        // before rendering.
        final JSONObject baseJson = kbJson;
        request.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                String result;
                try {
                    // On success the reply's bz array is stored in the base object. On any parse
                    // problem, or on a failed request, an empty array is stored instead, so the
                    // timetable still renders.
                    JSONObject remarkJson = new JSONObject(response);
                    baseJson.put("bz", remarkJson.getJSONArray("bz"));
                    result = baseJson.toString();
                } catch (Exception e) {
                    try {
                        baseJson.put("bz", new JSONArray());
                    } catch (JSONException err) {
                        err.printStackTrace();
                    }
                    result = baseJson.toString();
                }
                DebugLog.log(TAG, result);
                parseKbResponse(type, result, week);
            }

            @Override
            public void callbackError(Exception e) {
                try {
                    baseJson.put("bz", new JSONArray());
                } catch (JSONException err) {
                    err.printStackTrace();
                }
                String result = baseJson.toString();
                parseKbResponse(type, result, week);
            }

            @Override
            public boolean validate(String value) {
                // Every body is accepted, so even malformed remark replies reach callback and fall
                // back to an empty bz.
                return true;
            }
        });
        // Sent through execute under the key HOME_JRKB.
        request.execute(hostContext, "HOME_JRKB", httpMode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.log(TAG, "onCreate");
        // Static state survives earlier fragments, so the term flag, the six counters and
        // sectionFlag are reset before any response is parsed.
        isCurrentXnxq = false;
        morningClassCount = 0;
        afternoonClassCount = 0;
        earlyClassCount = 0;
        noonClassCount = 0;
        duskClassCount = 0;
        nightClassCount = 0;
        sectionFlag = "1";  //默认每天序号  1  ；空白不展示
        hostContext = getActivity();

        userConfig = new LocalStore(hostContext);
        guidShowSign = true;

        // Same kbjs rule as in renderData: the fixed label gives 14, a number gives that count,
        // and anything else gives 0.
        try {
            if (userConfig.getKbjs() != null && userConfig.getKbjs().length() > 0 && !userConfig.getKbjs().trim().equals("0")) {
                if (userConfig.getKbjs().trim().equals("与教务系统一致")) {
                    configMaxSection = 14;
                } else {
                    configMaxSection = Integer.parseInt(userConfig.getKbjs().trim());
                }
            } else {
                configMaxSection = 0;
            }
        } catch (Exception err) {
            configMaxSection = 0;
            err.printStackTrace();
        }

        // kbxsjs and kbxsts override the rows and columns fitted on screen, and non-numeric text
        // restores 10 and 7.
        try {
            if (userConfig.getKbxsjs() != null && userConfig.getKbxsjs().length() > 0) {
                rowSize = Integer.parseInt(userConfig.getKbxsjs().trim());
            }
        } catch (Exception err) {
            rowSize = 10;
            err.printStackTrace();
        }
        try {
            if (userConfig.getKbxsts() != null && userConfig.getKbxsts().length() > 0) {
                colSize = Integer.parseInt(userConfig.getKbxsts().trim());
            }
        } catch (Exception err) {
            colSize = 7;
            err.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        hostContext = getActivity();

        // Inflated without a parent; the framework attaches the returned view.
        rootView = LayoutInflater.from(hostContext).inflate(R.layout.wdxy_courses_of_week_new, null);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(hostContext);

        // A status bar taller than 30dp selects the alternate header with the xnxqxx2 views, and
        // the unused header is hidden.
        if (DensityUtil.pxToDp(hostContext, statusBarHeight) > 30) {
            largeScreenFlag = "1";
        } else {
            largeScreenFlag = "0";
        }
        emptyImage = (ImageView) rootView.findViewById(R.id.image);
        emptyText = (TextView) rootView.findViewById(R.id.text);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.layout_404);

        userConfig = new LocalStore(hostContext);
        // The tip stays visible until the stored tip flag is "1".
        if (!userConfig.getTipFlag().equals("1")) {
            ((TextView) rootView.findViewById(R.id.main_course_tip)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) rootView.findViewById(R.id.main_course_tip)).setVisibility(View.GONE);
        }

        if (largeScreenFlag.equals("0")) {   //标准屏幕尺寸
            xuenianxueqi = (RelativeLayout) rootView.findViewById(R.id.xnxqxx);
            xnxq = (TextView) rootView.findViewById(R.id.xnxq);
            datetext = (TextView) rootView.findViewById(R.id.zc);
            jt_image = (ImageView) rootView.findViewById(R.id.jt_image);
            ((RelativeLayout) rootView.findViewById(R.id.xnxqxx2)).setVisibility(View.GONE);
        } else { //状态栏较高时使用另一种样式的学年学期、周次选择菜单
            xuenianxueqi = (RelativeLayout) rootView.findViewById(R.id.xnxqxx2);
            xnxq = (TextView) rootView.findViewById(R.id.xnxq2);
            datetext = (TextView) rootView.findViewById(R.id.zc2);
            jt_image = (ImageView) rootView.findViewById(R.id.jt_image2);
            ((RelativeLayout) rootView.findViewById(R.id.xnxqxx)).setVisibility(View.GONE);
        }
        xuenianxueqi.setVisibility(View.VISIBLE);
        Drawable drawable = DrawableUtil.getDrawable(hostContext, R.drawable.arr_jt_down);
        jt_image.setImageDrawable(drawable);

        progress = (LinearLayout) rootView.findViewById(R.id.web_loading_top);
        pullBottom = (LinearLayout) rootView.findViewById(R.id.loading_ll);

        title_name = (TextView) rootView.findViewById(R.id.title);
        statueText = (TextView) rootView.findViewById(R.id.title_statue);
        LinearLayout all_title = (CustomLinearLayout) rootView.findViewById(R.id.title_layout);
        statueText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));

        all_title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight + BaseApplication.titleBarHeight));

        menuIcon = (ImageView) rootView.findViewById(R.id.blue);

        // The menu is built after menuIcon is bound, since it attaches its click handler to that
        // icon.
        this.initPopupMenu();

        // In term-only mode the top picker bar is hidden, and the header opens WeekPickerController
        // instead. The dialog is created once and refreshed on later taps.
        if (null != layoutMode && layoutMode.equals("1")) {
            //只包含学年学期的模式
            ((LinearLayout) rootView.findViewById(R.id.kxjs_topArea)).setVisibility(View.GONE);
            xuenianxueqi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Once built, the dialog is reused and refreshed. The first tap needs a loaded
                    // term list, takes the week from jsonData's zc (default 1) and passes the
                    // selected term's index plus one.
                    if (weekSelectDialog != null && termList != null && termList.size() > 0) {
                        weekSelectDialog.refreshData();
                        weekSelectDialog.show();
                    } else if (termList != null && termList.size() > 0) {
                        int serverweek = 1;
                        try {
                            if (jsonData != null && jsonData.has("zc") && jsonData.getString("zc") != null) {
                                serverweek = Integer.parseInt(jsonData.getString("zc"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        int selectxnxq = 0;
                        try {
                            if (currentTermID != null) {
                                for (int i = 0; i < termList.size(); i++) {
                                    if (currentTermID.getId().equals(termList.get(i).getId())) {
                                        selectxnxq = i;
                                    }
                                }
                            }
                        } catch (Exception err) {
                            err.printStackTrace();
                        }
                        weekSelectDialog = new WeekPickerController((Activity) hostContext, termList, selectxnxq + 1, serverweek);
                        weekSelectDialog.setCurrentWeek(currentServerWeek);
                        weekSelectDialog.show();
                    }
                }
            });

        } else {
            //包含学年学期和周次选择的模式
            ((LinearLayout) rootView.findViewById(R.id.kxjs_topArea)).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.text_title)).setVisibility(View.VISIBLE);
            xuenianxueqi.setVisibility(View.GONE);
        }

        // The receiver is registered before the first load, so a background change during loading
        // still redraws.
        registerBgReceiver();
        setupPlaceholder();
        try {
            // When no background is stored yet, the default name is written, so applyBackground
            // always finds a value on first render.
            SharedPreferences sp = hostContext.getSharedPreferences("pref_kb_bg", Context.MODE_PRIVATE);
            if (sp.getString("imageFile", null) == null) {
                SharedPreferences.Editor editor = sp.edit();
                editor.clear();
                editor.putString("imageFile", bgFileName);
                editor.commit();
            }

            // Starts the chain: term list, then initUI, then the first timetable load.
            fetchTermList();
            DebugLog.log(TAG, "processXnxqData retrun view");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    private void setupPlaceholder() {
        //No placeholder contents now.
    }

    @Override
    public void onDestroy() {
        DebugLog.log(TAG, "onDestroy()...");
        // Undoes both registrations: the broadcast receiver from onCreateView and the EventBus
        // subscription from onAttach.
        unregisterBgReceiver();
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        DebugLog.log(TAG, "onResume");
        super.onResume();
        // Focus goes to the picker bar on each resume.
        final LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.kxjs_topArea);
        layout.setFocusable(true);
        layout.requestFocus();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The isRegistered check stops a second attach from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void onEventMainThread(KeBiaoReEventBusBean courses) {
        Logger.e("EventBussend", "eventBussend.getState() = 111111" + courses.toString());
        // Only state 1 is handled. The event's week, day, period and course name are stored before
        // the reload, because postLiveMessage reads them after the response arrives.
        if (courses.getState() == 1) {
            Logger.e("EventBussend", "eventBussend.getState() = 222222" + courses.toString());
            eventWeek = courses.getZc();
            eventDay = courses.getDay();
            eventPeriod = courses.getJcxx();
            eventCourseName = courses.getKcmc();
            loadIndexData(true, 2); //type为2时处理代办提醒
        }
    }

    private void registerBgReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_NOTIFICATION_KB_BG_STATE");
        BaseApplication.broadcastManager.registerReceiver(kbBgReceiver, filter);
    }

    private void unregisterBgReceiver() {
        BaseApplication.broadcastManager.unregisterReceiver(kbBgReceiver);
    }

    /**
     * @return 返回指定dp的像素数
     */
    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel; for example, 47dp at density 3 gives 141.5, which becomes
        // 141.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * @return 返回指定px的dp
     */
    public static int pxToDp(Context context, float px) {
        // Rounds to the nearest dp; for example, 140 px at density 3 gives 46.67 + 0.5, which
        // becomes 47.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Handles a tap in the week popup: it closes the popup and loads the tapped week.
     */
    class WeekItemClickListener implements AdapterView.OnItemClickListener {
        PopupWindow myPopuWindow;

        WeekItemClickListener(PopupWindow popupWindow) {
            this.myPopuWindow = popupWindow;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            DebugLog.log(TAG, "你点击了第" + position + "行");
            this.myPopuWindow.dismiss();
            //选择周次后的回调事件
            selectWeek = position + 1;
            updateWeekButtons();
            String titledateText = "第" + selectWeek + "周";
            weekText.setText(titledateText);
            loadIndexData(false, 1);
        }
    }

    /**
     * 方法描述：课表重置
     */
    public void refreshData() {
        try {
            // Re-reads the three display settings with the same fallbacks as onCreate, then
            // reloads, so changes made in the settings screens take effect.
            if (userConfig.getKbjs() != null && userConfig.getKbjs().length() > 0 && !userConfig.getKbjs().trim().equals("0")) {
                if (userConfig.getKbjs().trim().equals("与教务系统一致")) {
                    configMaxSection = 14;
                } else {
                    configMaxSection = Integer.parseInt(userConfig.getKbjs().trim());
                }
            } else {
                configMaxSection = 0;
            }
        } catch (Exception err) {
            configMaxSection = 0;
            err.printStackTrace();
        }
        try {
            if (userConfig.getKbxsjs() != null && userConfig.getKbxsjs().length() > 0) {
                rowSize = Integer.parseInt(userConfig.getKbxsjs().trim());
            }
        } catch (Exception err) {
            rowSize = 10;
            err.printStackTrace();
        }
        try {
            if (userConfig.getKbxsts() != null && userConfig.getKbxsts().length() > 0) {
                colSize = Integer.parseInt(userConfig.getKbxsts().trim());
            }
        } catch (Exception err) {
            colSize = 7;
            err.printStackTrace();
        }

        try {
            loadIndexData(true, 1);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }
}
