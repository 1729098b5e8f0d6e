/*
 * Shows a month calendar of attendance records fetched from the server, one grid cell per day. The
 * shown month lives in the year and month fields (month 1 to 12). prevMonth, nextMonth (driven by
 * vertical flings) and the date-picker dialog change it, then reset the adapter with addDate and
 * call loadMonth. loadMonth sends a GET with the current user's id, type and a year-month string,
 * and its callback drops replies for a month no longer shown. Otherwise it parses the resultSet
 * entries into ResultSet objects, and fillDays merges them into a one-entry-per-day list that it
 * hands to the adapter.
 */
package com.dorlalia.activity_kb_common.ui.activity.kaoqin;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Detail;
import com.dorlalia.activity_kb_common.bean.NewTextAdapter;
import com.dorlalia.activity_kb_common.bean.ResultSet;

import network.HttpRequest;
import network.HttpRequest.HttpMode;

import app.picker.DateUtils;

import config.AppConfig;
import config.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every touch reaching the window is also passed to the gesture detector in dispatchTouchEvent, so
 * a vertical fling anywhere on screen, including over the grid, switches months.
 */
@SuppressLint("ResourceAsColor")
public class KaoQinActivity extends ValvotorBtnActivity implements
        GestureDetector.OnGestureListener {

    private GridView calendarGrid;
    private NewTextAdapter adapter;
    /**
     * Records parsed from the latest accepted reply, holding only the days the server returned.
     */
    private ArrayList<ResultSet> results;
    /**
     * One entry per day of the shown month, where the entry for day d sits at index d - 1; filled
     * by fillDays.
     */
    private ArrayList<ResultSet> dayResults;
    private TextView dateText;
    private ImageView dateImageButton;
    /**
     * The shown year; the loadMonth callback compares against it and month to discard stale
     * replies.
     */
    private Integer year;
    private Integer month;
    /**
     * The dialog's pending choice; it is copied into year and month only when the user confirms.
     */
    private Integer pickedYear;
    private Integer pickedMonth;
    private Integer today;
    private DateUtils calendarHelper;
    private Context context;
    private RelativeLayout dateLayout;
    private GestureDetector gestureDetector;
    private Calendar calendar = null;
    public String extraQxgz = "";

    /**
     * 设置日期弹出框
     */
    private void showDatePicker() {
        // Starting the pending choice at the shown month means confirming without touching the
        // wheels changes nothing.
        pickedYear = year;
        pickedMonth = month;
        // The dialog below gets month - 1 because DatePicker months are 0-based, a fixed day of 1
        // and a null date-set listener; the confirm button reads pickedYear and pickedMonth
        // instead.
        Context dialogContext = new ContextThemeWrapper(KaoQinActivity.this,
                android.R.style.Theme_Holo_Light_Dialog_NoActionBar);// 设置布局
        // 创建一个日期对话框
        DatePickerDialog myDatePickerDialog = new DatePickerDialog(
                dialogContext,
                null, year, month - 1, 1) {
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // Platform view ids are looked up by name; if a name is not found, getIdentifier
                // returns 0, findViewById finds nothing and the null checks skip that step.
                int dayID = getContext().getResources().getIdentifier(
                        "android:id/pickers", null, null);
                LinearLayout pickers = (LinearLayout) findViewById(dayID);
                if (pickers != null) {
                    NumberPicker picker2 = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/month", null, null));
                    NumberPicker picker3 = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/year", null, null));
                    // Removing every child and re-adding only month then year drops the day wheel
                    // and puts month before year.
                    pickers.removeAllViews();
                    if (picker2 != null)
                        pickers.addView(picker2);
                    if (picker3 != null)
                        pickers.addView(picker3);
                }
                int day;
                day = getContext().getResources().getIdentifier("android:id/day",
                        null, null);
                // The day wheel is also hidden directly, for layouts where the pickers container
                // was not found.
                View dayPicker = findViewById(day);
                if (dayPicker != null) {
                    dayPicker.setVisibility(View.GONE);
                }
            }

            public void onDateChanged(DatePicker view, int year, int month,
                                      int dayOfMonth) {
                super.onDateChanged(view, year, month, dayOfMonth);
                // The wheel reports a 0-based month, so picking June arrives as 5 and is stored as
                // 6 to match the 1-based month field.
                pickedMonth = month + 1;
                pickedYear = year;
                // 设置title
                setTitle("请选择查询日期");
            }
        };
        // 设置Title显示
        myDatePickerDialog.setTitle("请选择查询日期");
        myDatePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认",
                // 设置按钮，并设置其监听
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        Logger.e("Picker", "Correct behavior!");
                        dateText.setText(String.valueOf(pickedYear)
                                + "年" + String.valueOf(pickedMonth) + "月");

                        // Integer fields are compared with equals because == on boxed values
                        // compares references once they fall outside the small-value cache.
                        if (year.equals(pickedYear) && month.equals(pickedMonth)) {
                            //当用户选择当前日期的时候不刷新页面
                        } else {
                            //当用户进行了日期的选择时才会更新页面
                            year = pickedYear;
                            month = pickedMonth;

                            //初始化并且添加当前的日期数(完整的日期信息)
                            adapter.addDate(year, month);
                            //加载该月份的考勤信息
                            loadMonth(year, month);
                        }
                    }
                });
        myDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.e("Picker", "Cancel!");
                    }
                });

        myDatePickerDialog.show();
    }

    private void initView() {
        HideRight1AreaBtn();
        HideRight2AreaBtn();
    }

    // 月份切换时使用
    public void prevMonth() {
        // January wraps to December of the previous year; every other month just steps back by
        // one.
        if (month == 1) {
            month = 12;
            year = year - 1;
        } else {
            month = month - 1;
        }
        dateText.setText(year + "年" + month + "月");
        // Keeps the pending picker choice equal to the shown month after a fling.
        pickedYear = year;
        pickedMonth = month;
        //初始化并且添加当前的日期数(完整的日期信息)
        adapter.addDate(year, month);
        //加载该月份的考勤信息
        loadMonth(year, month);
    }

    /**
     * GestureDetector对象,携带当前界面
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event first, but its result is ignored, so normal dispatch to
        // child views still happens.
        this.gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 每个月份对应的天数填充
     */
    public void fillDays() {

        // DateUtils is called with month - 1, and one placeholder with an empty Detail is appended
        // per day, labelled "1" to dayAll; dayResults must be empty beforehand or days would pile
        // up.
        Integer dayAll = DateUtils.getDaysInMonth(year,
                month - 1);
        for (int i = 1; i <= dayAll; i++) {
            dayResults.add(new ResultSet("" + i, new Detail()));
        }
        //每一天的判断
        for (int i = 0; i < results.size(); i++) {
            ResultSet temp = null;
            temp = results.get(i);
            // Each record replaces the placeholder for its day: a record with day "15" removes
            // index 14 and inserts itself there, so the list keeps dayAll entries in day order.
            // Each day must parse to an integer from 1 to dayAll.
            dayResults.remove(Integer.parseInt(temp.getDay()) - 1);
            dayResults.add(Integer.parseInt(temp.getDay()) - 1, temp);
        }
        adapter.add(dayResults);
    }

    public void nextMonth() {
        // December wraps to January of the next year.
        if (month == 12) {
            month = 1;
            year = year + 1;
        } else {
            month = month + 1;
        }
        dateText.setText(year + "年" + month + "月");
        //初始化并且添加当前的日期数(完整的日期信息)
        pickedYear = year;
        pickedMonth = month;
        adapter.addDate(year, month);
        //加载该月份的考勤信息
        loadMonth(year, month);
    }

    /**
     * The parameters are final so the response callback can compare the month it asked for with
     * the month shown when the reply arrives.
     */
    public void loadMonth(final Integer year, final Integer month) {
        //操作ArrayList前先清空
        if (results.size() > 0 || dayResults.size() > 0) {
            results.clear();
            dayResults.clear();
        }
        // The month is not zero-padded: month 3 gives a string ending in "-3", not "-03".
        String ny = year + "-" + month;
        context.getSharedPreferences("personMessage", Context.MODE_MULTI_PROCESS);

        // The endpoint is built from the logged-in user's service URL held in
        // AppConfig.currentUser.
        String serviceUrl = AppConfig.currentUser.serviceUrl
                + "/wap/wapController.jsp";

        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "getKqxx");
        map.put("step", "detail");
        map.put("ny", ny);

        HttpMode httpMode = HttpMode.HTTP_DEFALUT;

        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(serviceUrl);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                // A reply for a month no longer shown is dropped; the shown month's reply replaces
                // what an earlier one filled.
                if (!year.equals(KaoQinActivity.this.year) || !month.equals(KaoQinActivity.this.month)) {
                    return;
                }
                results.clear();
                dayResults.clear();
                if (response.length() < 40) {
                    //返回内容长度不足40时视为没有考勤信息
                    //刷新日历显示
                    fillDays();
                    Toast.makeText(context, "暂无信息", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    //解析获得的数据显示到页面
                    Logger.e("TEST", response);
                    Logger.e("TEST", "KAOQIN");
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(response);
                        // The reply must be an object whose "resultSet" array holds entries with a
                        // string "day" and a "detail" object carrying xiaw, xiawflag, zao and
                        // zaoflag. A missing key throws JSONException, caught below; fillDays is
                        // then skipped and the adapter is not updated.
                        JSONArray rs = jsonObject.getJSONArray("resultSet");
                        for (int i = 0; i < rs.length(); i++) {
                            JSONObject tempJson = rs.getJSONObject(i);
                            ResultSet temp = new ResultSet();
                            temp.setDay(tempJson.getString("day"));
                            Detail detail = new Detail();
                            JSONObject detailJson = tempJson
                                    .getJSONObject("detail");
                            detail.setXiaw(detailJson.getString("xiaw"));
                            detail.setXiawflag(detailJson.getString("xiawflag"));
                            detail.setZao(detailJson.getString("zao"));
                            detail.setZaoflag(detailJson.getString("zaoflag"));
                            temp.setDetail(detail);
                            results.add(temp);
                        }
                        //刷新日历显示
                        fillDays();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }


            @Override
            public void callbackError(Exception exception) {
                // Any request failure gives the same network toast, and the lists are left as they
                // were.
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public boolean validate(String result) {
                // Accepting every result means each response reaches callback, where the length
                // check and parsing decide what is shown.
                return true;
            }
        });
        httpRequest.sendRequest(context, "kaoqin", httpMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kao_qin);
        calendarGrid = (GridView) findViewById(R.id.kaoqin_view_calendar_Grid);
        dateText = (TextView) findViewById(R.id.kaoqin_view_date_text);
        dateImageButton = (ImageView) findViewById(R.id.kaoqin_view_date_image_button);
        dateLayout = (RelativeLayout) findViewById(R.id.kaoqin_view_date_Layout);
        context = this;
        // The screen height is passed to the adapter when it is built below.
        int height = getWindowManager().getDefaultDisplay().getHeight();
        results = new ArrayList<ResultSet>();
        dayResults = new ArrayList<ResultSet>();
        calendarHelper = new DateUtils();
        gestureDetector = new GestureDetector(this, this);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based, hence the + 1 to fit the 1-based month field.
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        pickedYear = year;
        pickedMonth = month;
        today = calendar.get(Calendar.DATE);
        dateText.setText(year + "年" + month + "月");
        //加载该月份的考勤信息
        loadMonth(year, month);
        adapter = new NewTextAdapter(this, height);
        //初始化并且添加当前的日期信息(完整的日期信息)
        adapter.addDate(year, month);
        calendarGrid.setAdapter(adapter);
        dateLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        Intent intent = this.getIntent();
        // Holds null when the launching intent carries no "qxgz" extra.
        this.extraQxgz = intent.getStringExtra("qxgz");

        tvTitle.setText("考勤信息");

        initView();
    }

    public boolean onDown(MotionEvent arg0) {
        return false;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {

        // Only vertical movement counts: a fling whose finger ends more than 50 pixels higher than
        // it started shows the next month, and one ending more than 50 pixels lower shows the
        // previous month. Horizontal distance and velocity are ignored.
        if (e1.getY() - e2.getY() > 50) {
            nextMonth();
            Logger.e("MYTAG", "向上滑...");
            return true;
        } else if (e2.getY() - e1.getY() > 50) {
            prevMonth();
            Logger.e("MYTAG", "向下滑...");
            return true;
        }
        return false;
    }

    public void onLongPress(MotionEvent e) {
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    public void onShowPress(MotionEvent e) {
    }

    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    public boolean onTouchEvent(MotionEvent me) {
        return this.gestureDetector.onTouchEvent(me);
    }

}
