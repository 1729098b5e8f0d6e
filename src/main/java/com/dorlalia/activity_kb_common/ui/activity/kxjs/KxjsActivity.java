/*
 * Shows, for a chosen teaching building and date, a list of rooms fetched from the server under a
 * header of numbered columns, in a screen titled "空闲教室". onCreate binds the views, restores the
 * last building id from LocalStore and sets currentDate from an optional "date" extra or today. It
 * then calls loadJxlList, whose response goes to setupJxlPicker. That method fills the building
 * picker, restores the saved building and calls loadKxjsDetail, which passes its response to
 * showKxjsList to draw the header and feed KxjsAdapter. The date arrows, the date dialog and the
 * picker's confirm button each change currentDate or jxlId and then call loadKxjsDetail again.
 */
package com.dorlalia.activity_kb_common.ui.activity.kxjs;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.stats.CacheDbUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.JxlDate;
import com.dorlalia.activity_kb_common.bean.Pickers;
import com.dorlalia.activity_kb_common.bean.ReturnJxlListDate;
import com.dorlalia.activity_kb_common.bean.ReturnKxjsList;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.SelectionCache;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.PickerScrollView;

import config.AppConfig;
import config.ColorUtil;
import config.DensityUtil;
import util.StatusBarUtil;
import config.DrawableUtil;
import config.Logger;

import android.view.ContextThemeWrapper;

import network.HttpRequest;

import com.dorlalia.activity_kb_common.ui.activity.kxjs.KxjsAdapter;

import storage.LocalStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherits tvTitle and HideRight1AreaBtn, which onCreate uses, from ValvotorBtnActivity.
 */
public class KxjsActivity extends ValvotorBtnActivity {
    private RecyclerView listView;
    private KxjsAdapter adapter;
    /**
     * Starts true and is set back to true when a detail request fails with a JSONException. It
     * becomes false once a detail response is handed to showKxjsList. The confirm button reads it:
     * while true, confirming even the already saved building commits it and reloads.
     */
    private Boolean selectionCommitted = true;

    private LinearLayout jsLayout;
    private RelativeLayout emptyLayout;
    private RelativeLayout emptyInnerLayout;

    private TextView dateNoYearText;
    private TextView dateText;
    private TextView weekText;
    private ImageView leftArrow;
    private ImageView backButton;
    private ImageView rightArrow;
    private TextView leftText;
    private LinearLayout ztlLayout;
    private RelativeLayout zsLayout;
    private RelativeLayout qytLayout;
    private RelativeLayout hytLayout;
    private LinearLayout weekLayout;
    private LinearLayout bgLayout;
    private LinearLayout zdyLayout;
    private Context context;
    private TextView jxlText;

    // 教学楼
    private PickerScrollView picker;
    private RelativeLayout pickerLayout;
    private Button yesButton;

    private LocalStore prefsHelper;

    private String dateArg;
    /**
     * chineseDateFormat drives the big date label and also round-trips dates in
     * nextDay/previousDay and in the dayDiff check. isoDateFormat builds the "rq" request
     * parameter and parses the "date" intent extra.
     */
    private SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    private SimpleDateFormat monthDayFormat = new SimpleDateFormat("M月d日");
    private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private LinearLayout titleLayout;
    private LinearLayout loadingTopLayout;
    /**
     * Shared by showSuccessTip and showFailTip; the old timer is cancelled before a new one is
     * started, so only the latest tip's hide runs.
     */
    private CountDownTimer tipTimer;

    /**
     * Replaced on each setupJxlPicker run and empty until the building list arrives; the building
     * label's click handler uses its size to choose between opening the picker and reloading the
     * list.
     */
    private List<Pickers> pickerList = new ArrayList<>();
    private Date currentDate;
    private String todayText;
    private Date nowDate;
    /**
     * Milliseconds between the displayed date and today, with both parsed from chineseDateFormat
     * text so the time of day drops out. For example, today gives 0 and tomorrow gives 86,400,000
     * on a day without a clock change. Zero or less greys out the previous-day arrow.
     */
    private long dayDiff;
    /**
     * The year, 0-based month (as in Calendar.MONTH) and day last chosen in the date dialog, held
     * until the user confirms.
     */
    private int pickerMonth = 0;
    private int pickerYear = 0;
    private int pickerDay = 0;
    /**
     * Building ids, where "-1" means none. pickerSelectedId is the row highlighted in the picker,
     * savedJxlId is the last confirmed choice, and lastJxlId is the id restored from LocalStore.
     * jxlId is the id sent with detail requests, which are skipped while it is "-1".
     */
    private String pickerSelectedId = "-1";
    private String savedJxlId = "-1";
    private String lastJxlId = "";
    private String jxlId = "-1";
    private int selectedIndex = -1;


    /**
     * 获取教学楼名称
     */
    private void loadJxlList() {
        // Requests the building list with step "jxl". A non-empty parsed resultSet goes to
        // setupJxlPicker; anything else shows the full-page empty layout.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("action", "oriKxjs");
        params.put("step", "jxl");
        params.put("flag","1");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                // Returning true lets every response string reach callback, where all parsing and
                // error handling happens.
                return true;
            }

            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    // The campus rewrite runs only when SelectionCache.jwFlag is "0". Any other mode
                    // passes the raw response straight to Gson.
                    if (SelectionCache.jwFlag.equals("0")) {
                        try {
                            // getJSONArray throws when "resultSet" is missing; the inner catch
                            // then leaves result untouched, so Gson still parses the raw response.
                            JSONArray resultSet = new JSONObject(result).getJSONArray("resultSet");
                            if (resultSet != null && resultSet.length() > 0) {
                                // Only the first element is checked for "xqmc". If a later element
                                // lacks one of the read keys, getString throws mid-loop, and
                                // because result is reassigned only after the loop, the raw
                                // response is kept.
                                if (resultSet.getJSONObject(0).has("xqmc")) {
                                        // 带校区的教学楼,名称前加上校区名称
                                        JSONArray resultSet2 = new JSONArray();
                                        for (int i = 0; i < resultSet.length(); i++) {
                                            JSONObject jsonObject = resultSet.getJSONObject(i);
                                            JSONObject jsonObject2 = new JSONObject();
                                            String dm = jsonObject.getString("dm");
                                            String xqdm = jsonObject.getString("xqdm");
                                            String xqmc = jsonObject.getString("xqmc");
                                            // The campus name is prefixed to the building name;
                                            // for example xqmc "东校区" and mc "一教" give mc "东校区 一教".
                                            // Only dm, mc, xqdm and xqmc are copied into the
                                            // rewritten elements.
                                            String showText = jsonObject.getString("xqmc") + " " + jsonObject.getString("mc");
                                            jsonObject2.put("dm", dm);
                                            jsonObject2.put("mc", showText);
                                            jsonObject2.put("xqdm", xqdm);
                                            jsonObject2.put("xqmc", xqmc);
                                            resultSet2.put(jsonObject2);
                                        }
                                    JSONObject resultSetJSON = new JSONObject();
                                    resultSetJSON.put("resultSet",resultSet2);
                                    result =  resultSetJSON.toString();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A string Gson cannot parse throws here and ends in the outer catch, which
                    // shows the empty layout.
                    final ReturnJxlListDate returnKxjsList = gson.fromJson(result, ReturnJxlListDate.class);
                    // A null or empty resultSet falls through to the empty layout below.
                    if(returnKxjsList.getResultSet() != null){
                        if (returnKxjsList.getResultSet().size() > 0) {
                            Logger.e("TEST", result);
                            setupJxlPicker(returnKxjsList.getResultSet());
                            return;
                        }
                    }
                    emptyLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void callbackError(Exception ex) {
                // Only the toast text differs between a JSONException and other failures; the
                // layouts are left as they were.
                if (ex instanceof JSONException)
                    ToastUtil.show(context, "服务器无数据返回");
                else
                    ToastUtil.show(context, "网络链接失败");
            }
        });
        request.execute(context, "mt_xnxq", mode);

    }

    /**
     * 获取周名称
     */
    private String getWeekName() {
        String[] weekName = {
                "周日", "周一", "周二", "周三", "周四", "周五", "周六"
        };

        Calendar c = Calendar.getInstance();
        c.setTime(currentDate);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the array
        // from Sunday. For example, Wednesday is 4, which gives index 3 and "周三". Callers must
        // update currentDate before calling this.
        return weekName[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 右侧空教室列表
     */
    private void showKxjsList(final String result) {
        // The header is cleared before parsing, so a response that fails to parse leaves no column
        // headers.
        zdyLayout.removeAllViews();
        try {
            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                    .create();
            final ReturnKxjsList returnKxjsList = gson.fromJson(result, ReturnKxjsList.class);
            // parseInt throws on a null or non-numeric value, which lands in the catch and shows
            // the inner empty view; a value of 0 draws no headers.
            int i = Integer.parseInt(returnKxjsList.getResult().getZdjc());
            for (int j = 1; j <= i; j++) {
                TextView textView = new TextView(context);
                final String show;
                // Pads to two digits, so 7 shows as "07" and 12 stays "12".
                if (j > 9) {
                    show = j + "";
                } else {
                    show = "0" + j;
                }
                textView.setText(show);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setTextColor(Color.parseColor("#333333"));
                // Zero width with weight 1 gives every header an equal share of the row.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                params.gravity = Gravity.CENTER;
                textView.setLayoutParams(params);
                zdyLayout.addView(textView);
            }
            // The adapter gets the list before the size check; a null list makes size() throw and
            // ends in the catch branch.
            adapter.setData(returnKxjsList.getResult().getJsxx());
            // Only the non-empty branch hides zsLayout; the empty branch leaves it as it was.
            if (returnKxjsList.getResult().getJsxx().size() > 0) {
                emptyInnerLayout.setVisibility(View.GONE);
                zsLayout.setVisibility(View.GONE);
                bgLayout.setVisibility(View.VISIBLE);
                jsLayout.setVisibility(View.VISIBLE);
            } else {
                emptyInnerLayout.setVisibility(View.VISIBLE);
                bgLayout.setVisibility(View.GONE);
                jsLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            emptyInnerLayout.setVisibility(View.VISIBLE);
            jsLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * 获取教室状态
     */
    private void loadKxjsDetail() {
        // No building has been chosen yet, so no request is sent.
        if (jxlId.equals("-1")) {
            return;
        }
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKxjs");
        params.put("step", "detail");
        // The date is sent as yyyy-MM-dd text built from currentDate.
        params.put("rq", isoDateFormat.format(currentDate));
        params.put("jxl", jxlId);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    // Marks the loaded building as not yet re-committed, so confirming the same
                    // building in the picker later only closes the picker.
                    selectionCommitted = false;
                    showKxjsList(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    selectionCommitted = true;
                    emptyInnerLayout.setVisibility(View.VISIBLE);
                    jsLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException counts as no data: it shows the inner empty view and reopens
                // committing. Other errors only toast and leave the previous list on screen.
                if (e instanceof JSONException) {
                    selectionCommitted = true;
                    emptyInnerLayout.setVisibility(View.VISIBLE);
                    jsLayout.setVisibility(View.GONE);
                } else
                    ToastUtil.show(context, "网络链接失败");
            }
        });
        request.execute(context, "mt_xnxq", mode);

    }


    /**
     * 加载教学楼
     */
    private void setupJxlPicker(final List<JxlDate> list) {
        try {
            // Each entry shows mc and uses dm as its id.
            pickerList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                 pickerList.add(new Pickers(list.get(i).getMc(), list.get(i).getDm()));
            }
            // 给pickerLayout布局文件中的PickerScrollView设置数据
            picker.setData(pickerList);
            // Defaults the highlight to the first building. An empty list throws here, and the
            // catch shows the empty layout.
            pickerSelectedId = pickerList.get(0).getShowId();
            Logger.d("chushi=" + pickerList.get(0).getShowId());
            Logger.d("chushi=" + savedJxlId);
            Logger.d("chushi=" + pickerList.get(0).getShowConetnt());
            String currentJXlName = "请选择教学楼";
            // Restores the stored building only when its id is still in the list. Otherwise the
            // label asks the user to choose, and jxlId keeps its previous value, which is "-1" on
            // first load, so no detail request follows.
            if(lastJxlId != null && lastJxlId.length() > 0) {
                for (Pickers mPicker : pickerList) {
                    if (mPicker.getShowId().equals(lastJxlId)) {
                        currentJXlName = mPicker.getShowConetnt();
                        pickerSelectedId = lastJxlId;
                        savedJxlId = lastJxlId;
                        jxlId = lastJxlId;
                    }
                }
            }
            // The picker shows either the restored building or the first entry.
            picker.setSelected(pickerSelectedId);
            jxlText.setText(currentJXlName);
            // The empty layout is hidden whenever at least one building is listed.
            if (pickerList.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                // Detail is loaded only when a real building id is set.
                if (jxlId != null && !jxlId.equals("-1") && jxlId.trim().length() > 0) {
                    loadKxjsDetail();
                }
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 显示日期选择对话框
     */
    private void showDatePicker() {
        Calendar c = Calendar.getInstance();
        // Seeds the picker fields with the shown date, so confirming without moving any wheel
        // counts as no change.
        c.setTime(currentDate);

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        pickerMonth = month;
        pickerYear = year;
        pickerDay = day;
        // No OnDateSetListener is passed; the chosen date is tracked through onDateChanged and
        // read by the positive button instead.
        DatePickerDialog.OnDateSetListener listener = null;
        DatePickerDialog pickerD = new DatePickerDialog(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar), listener, year, month, day) {

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                // Looks up the framework's spinner container and wheels by resource name and
                // re-adds them in year, month, day order. When the container is not found, the
                // layout is left as the platform built it.
                LinearLayout mSpinners = (LinearLayout) findViewById(getContext().getResources().getIdentifier("android:id/pickers", null, null));
                if (mSpinners != null) {
                    NumberPicker mDatePickerMonth =
                            (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/month", null, null));
                    NumberPicker mDatePickerYear =
                            (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/year", null, null));
                    NumberPicker mDatePickerDay =
                            (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/day", null, null));
                    mSpinners.removeAllViews();
                    if (mDatePickerYear != null)
                        mSpinners.addView(mDatePickerYear);
                    if (mDatePickerMonth != null)
                        mSpinners.addView(mDatePickerMonth);
                    if (mDatePickerDay != null)
                        mSpinners.addView(mDatePickerDay);
                }
            }

            @Override
            public void onDateChanged(DatePicker datePicker, int i, int j, int k) {
                super.onDateChanged(datePicker, i, j, k);
                pickerMonth = j;
                pickerYear = i;
                pickerDay = k;
                setTitle("请选择日期");
            }
        };
        pickerD.setTitle("请选择日期");

         nowDate.getTime();
        // Sets the minimum one second before now, so days before today cannot be picked.
        pickerD.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        pickerD.setButton(DatePickerDialog.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Calendar c = Calendar.getInstance();
                c.setTime(currentDate);
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                Logger.e("Picker", "Correct behavior!");
                // Reloads only when the picked date differs from currentDate.
                if (!(year == pickerYear && month == pickerMonth && day == pickerDay)) {
                    Calendar calendar = Calendar.getInstance();
                    // Calendar.set keeps the current time of day, but the display formats and the
                    // dayDiff check drop it.
                    calendar.set(pickerYear, pickerMonth, pickerDay);
                    currentDate = calendar.getTime();
                    // Setting dateText fires the TextWatcher from onCreate, which refreshes
                    // dayDiff and the arrow colour.
                    dateText.setText(chineseDateFormat.format(currentDate));
                    dateNoYearText.setText(monthDayFormat.format(currentDate));
                    weekText.setText(getWeekName());
                    loadKxjsDetail();
                }
            }
        });
        pickerD.setButton(DatePickerDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Logger.e("Picker", "Cancel!");
            }
        });

        pickerD.show();
    }

    /**
     * 下一天
     */
    public void nextDay() {
        Calendar c = Calendar.getInstance();
        c.setTime(currentDate);
        // Calendar is lenient by default, so day 31 of a 31-day month plus one becomes day 1 of
        // the next month.
        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 1);
        // Formatting and re-parsing truncates the time to midnight. If parsing fails, currentDate
        // stays as it was, but the labels are still refreshed and detail is reloaded.
        final String s = new SimpleDateFormat("yyyy年MM月dd日").format(c.getTime());

        try {
            currentDate = chineseDateFormat.parse(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dateText.setText(chineseDateFormat.format(currentDate));
        dateNoYearText.setText(monthDayFormat.format(currentDate));
        weekText.setText(getWeekName());
        loadKxjsDetail(); // 加载对应的空教室数据
    }

    /**
     * 前一天
     */
    public void previousDay() {
        Calendar c = Calendar.getInstance();
        c.setTime(currentDate);
        // Day 1 minus one rolls back to the last day of the previous month through lenient
        // Calendar.
        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) - 1);
        final String s = new SimpleDateFormat("yyyy年MM月dd日").format(c.getTime());

        try {
            currentDate = chineseDateFormat.parse(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dateText.setText(chineseDateFormat.format(currentDate));
        dateNoYearText.setText(monthDayFormat.format(currentDate));
        weekText.setText(getWeekName());
        loadKxjsDetail();
    }


    /**
     * Tolerates a null layout, since the timers call this when they finish.
     */
    public void hideLoadingTop() {
        if (loadingTopLayout != null)
            loadingTopLayout.setVisibility(View.GONE);
    }

    public void showLoadingTop() {
        loadingTopLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示执行成功的提示条,5秒后隐藏
     *
     * @param context 上下文对象
     * @param msg     提示信息
     */
    public void showSuccessTip(Context context, String msg) {
        ((TextView) loadingTopLayout.findViewById(R.id.title)).setText(msg);
        // Shows the tip bar in the success colours; the text and colours are set on the same bar
        // that showFailTip uses.
        loadingTopLayout.setVisibility(View.VISIBLE);
        ((TextView) loadingTopLayout.findViewById(R.id.title)).setTextColor(ColorUtil.getColor(context, R.color.access_data_success_fg));
        ((LinearLayout) loadingTopLayout.findViewById(R.id.loading_ll)).setBackgroundColor(ColorUtil.getColor(context, R.color.access_data_success_bg));
        // Both branches start the same 5000 ms timer with a 5000 ms interval, so onTick does no
        // work and onFinish hides the bar. Any pending timer is cancelled first.
        if (tipTimer != null) {
            tipTimer.cancel();
            tipTimer = new CountDownTimer(5000, 5000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    hideLoadingTop();
                }
            }.start();
        }else{
            tipTimer = new CountDownTimer(5000, 5000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    hideLoadingTop();
                }
            }.start();
        }
    }


    /**
     * 显示执行失败的提示条,5秒后隐藏
     *
     * @param context Context
     * @param msg     提示信息
     */
    public void showFailTip(Context context, String msg) {
        ((TextView) loadingTopLayout.findViewById(R.id.title)).setText(msg);
        // Same flow as showSuccessTip, but with the failure colours.
        loadingTopLayout.setVisibility(View.VISIBLE);
        ((TextView) loadingTopLayout.findViewById(R.id.title)).setTextColor(ColorUtil.getColor(context, R.color.access_data_fail_fg));
        ((LinearLayout) loadingTopLayout.findViewById(R.id.loading_ll)).setBackgroundColor(ColorUtil.getColor(context, R.color.access_data_fail_bg));
        // Cancels any pending hide so the bar stays for a full 5 seconds from this tip.
        if (tipTimer != null) {
            tipTimer.cancel();
            tipTimer = new CountDownTimer(5000, 5000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    hideLoadingTop();
                }
            }.start();
        }else{
            tipTimer = new CountDownTimer(5000, 5000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    hideLoadingTop();
                }
            }.start();
        }
    }


    /**
     * 绑定按键
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kxjs);
        context = this;
        // Records a menu click under the key "kxjs".
        CacheDbUtil.recordMenuClick(KxjsActivity.this, "kxjs");

        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        ((View) titleLayout.getParent()).setVisibility(View.GONE);
        // The optional "date" extra is expected as yyyy-MM-dd; when it is missing or empty, today
        // is used, and a parse failure is only logged.
        if (getIntent() != null)
            dateArg = getIntent().getStringExtra("date");
        zdyLayout = (LinearLayout) findViewById(R.id.activity_kxjs_layout_zdy);
        listView = (RecyclerView) findViewById(R.id.activity_kxjs_list);
        dateNoYearText = (TextView) findViewById(R.id.activity_kxjs_date_noyear);
        dateText = (TextView) findViewById(R.id.activity_kxjs_date);
        weekText = (TextView) findViewById(R.id.activity_kxjs_week);
        leftArrow = (ImageView) findViewById(R.id.activity_kxjs_date_left);
        rightArrow = (ImageView) findViewById(R.id.activity_kxjs_date_right);
        zsLayout = (RelativeLayout) findViewById(R.id.activity_kxjs_layout_zs);
        bgLayout = (LinearLayout) findViewById(R.id.activity_kxjs_layout_bg);
        weekLayout = (LinearLayout) findViewById(R.id.activity_kxjs_week_layout);
        qytLayout = (RelativeLayout) findViewById(R.id.activity_kxjs_layout_qyt);
        hytLayout = (RelativeLayout) findViewById(R.id.activity_kxjs_layout_hyt);
        loadingTopLayout = (LinearLayout) findViewById(R.id.web_loading_top2);
        jxlText = (TextView) findViewById(R.id.activity_kxjs_text_jxl);
        pickerLayout = (RelativeLayout) findViewById(R.id.picker_rel);
        picker = (PickerScrollView) findViewById(R.id.pickerscrlllview);
        yesButton = (Button) findViewById(R.id.picker_yes);
        emptyInnerLayout = (RelativeLayout) findViewById(R.id.layout_404_inner);
        emptyLayout = (RelativeLayout) findViewById(R.id.layout_404);
        jsLayout = (LinearLayout) findViewById(R.id.activity_kxjs_layout_js);
        ztlLayout = (LinearLayout) findViewById(R.id.activity_mita_new2_ztl);
        leftText = (TextView) findViewById(R.id.activity_kxjs_date_left_text);
        backButton = (ImageView) findViewById(R.id.activity_kxjs_edit_fh);

        // Sizes the spacer to the status bar height and the outer header to the status bar height
        // plus BaseApplication.titleBarHeight.
        int statusBarHeight2 = StatusBarUtil.getStatusBarHeight(context);
        LinearLayout mTitleLinearLayout = (LinearLayout) findViewById(R.id.activity_mita_new2_ztl);
        LinearLayout mTitleLayout = (LinearLayout) findViewById(R.id.activity_mita_new2_ztl_layout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight2);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight2 + BaseApplication.titleBarHeight);
        mTitleLinearLayout.setLayoutParams(layoutParams);
        mTitleLayout.setLayoutParams(layoutParams3);
        tvTitle.setText("空闲教室");

        prefsHelper = new LocalStore(context);
        // Read before the first building load, because setupJxlPicker uses it to restore the
        // previous choice.
        lastJxlId = prefsHelper.getLastJxl();
        HideRight1AreaBtn();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(mLayoutManager);
        listView.setItemAnimator(new DefaultItemAnimator());
        listView.setHasFixedSize(true);
        listView.setLayoutManager(mLayoutManager);
        // 设置适配器
        listView.setHasFixedSize(true);
        adapter = new KxjsAdapter(this);
        listView.setAdapter(adapter);
        if (dateArg == null || dateArg.equals(""))
            currentDate = new Date();
        else {
            try {
                currentDate = isoDateFormat.parse(dateArg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // nowDate and todayText are captured once, and todayText is the reference for dayDiff and
        // for the previous-day guard.
        nowDate = new Date();
        todayText = chineseDateFormat.format(nowDate);
        dateText.setText(chineseDateFormat.format(currentDate));
        dateNoYearText.setText(monthDayFormat.format(currentDate));
        //判断是否可能为今天日期
        try {
            // The initial dayDiff is computed here because the TextWatcher is registered later and
            // does not fire for the setText calls above.
            dayDiff = chineseDateFormat.parse(dateText.getText().toString()).getTime() - chineseDateFormat.parse(todayText).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dayDiff <= 0) {
            leftText.setTextColor(Color.parseColor("#e9e9e9"));
            leftArrow.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_zjt_hui));
        } else {
            leftText.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
            leftArrow.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_zjt));
        }
        weekText.setText(getWeekName());
        // Previous-day button: when the displayed date is today it does nothing, so the user can
        // go back to today but not before it.
        qytLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Logger.d("mRelativeLayoutQyt");
                dateText.setText(chineseDateFormat.format(currentDate));
                dateNoYearText.setText(monthDayFormat.format(currentDate));
                //判断是否可能为今天日期
                if (dateText.getText().toString().equals(todayText)) {
                } else {
                    previousDay();
                }
            }
        });
        // Next-day button has no upper limit.
        hytLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Logger.d("mRelativeLayoutQyt");
                nextDay();
            }
        });
        weekLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Opens the picker at the saved building once the list is loaded; if the list is still
        // empty, for example after a failed load, it requests the list again.
        jxlText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickerList.size() > 0) {
                    // After a detail load, an abandoned highlight from a picker closed by tapping
                    // outside is discarded, so the reopened picker starts from the saved building.
                    if(selectionCommitted == false) {
                        pickerSelectedId = savedJxlId;
                    }
                    picker.setSelected(savedJxlId);
                    pickerLayout.setVisibility(View.VISIBLE);
                } else {
                    loadJxlList();
                }
            }
        });
        picker.setOnSelectListener(new PickerScrollView.PickerSelectListener() {
            @Override
            public void onPickerSelected(Pickers pickers) {
                // Scrolling only updates the highlight; nothing is committed until the confirm
                // button is pressed.
                pickerSelectedId = pickers.getShowId();
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 已加载过且选中的值与已保存的值相同时,只关闭选择框
                if (selectionCommitted == true || !savedJxlId.equals(pickerSelectedId)) {
                    savedJxlId = pickerSelectedId;
                    for (Pickers pickers : pickerList) {
                        if (pickers.getShowId().equals("" + savedJxlId)) {
                            jxlText.setText(pickers.getShowConetnt());
                            jxlId = pickers.getShowId();
                            prefsHelper.saveLastJxl(jxlId);
                        }
                    }
                    pickerLayout.setVisibility(View.GONE);
                    loadKxjsDetail(); // 加载对应的空教室数据
                } else {
                    pickerLayout.setVisibility(View.GONE);
                }
            }
        });

        // Tapping the backdrop closes the picker without committing the highlighted building.
        pickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerLayout.setVisibility(View.GONE);
            }
        });

         // Keeps the previous-day arrow's colour in step with every change to the date label from
         // the arrows or the date dialog.
         dateText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    dayDiff = chineseDateFormat.parse(dateText.getText().toString()).getTime() - chineseDateFormat.parse(todayText).getTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (dayDiff <= 0) {
                    leftText.setTextColor(Color.parseColor("#e9e9e9"));
                    leftArrow.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_zjt_hui));
                } else {
                    leftText.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                    leftArrow.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_zjt));
                }
            }
        });
        // Starts the load chain: building list, then picker setup, then detail.
        loadJxlList();
    }
}
