/*
 * Shows a month calendar of sign-in tasks and the task list for a chosen day, fetching each month
 * from the server. initCalendar sets the shown month from the current date, and every month change
 * (arrows, confirmed picker, or text_fhjt) updates displayYear and displayMonth and then calls
 * loadCalendarData. Its callback drops replies for a month no longer shown and groups the returned
 * records by date string. It then rebuilds the grid cells in buildCalendarDays and, guided by the
 * firstLoad and needReload flags, refills the day's task list. Sign taps open either the sign-in
 * screen or a QR scanner, and onActivityResult routes the scanner's result by the code's prefix.
 */
package com.dorlalia.activity_kb_common.ui.activity.cq;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.cq.bean.CqRlBean;
import com.dorlalia.activity_kb_common.bean.cq.bean.CqRlReturn;
import com.dorlalia.activity_kb_common.bean.cq.bean.TimedesBean;
import com.dorlalia.activity_kb_common.bean.fdykp.bean.FdyKpPassBean;
import com.dorlalia.activity_kb_common.bean.zdy.DayBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;
import com.dorlalia.activity_kb_common.ui.activity.cq.adapter.CqQdxxAdapter;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq1Activity;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq2Activity;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq3Activity;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq4Activity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.zxing.huawei.DefinedActivity;

import config.AppConfig;
import config.Logger;

import app.picker.DateUtils;

import network.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

import adapters.CalendarAdapter2;

/**
 * Acts as the listener for both adapters: the calendar reports day taps through onDayClick, and
 * the task list reports sign and view taps through onSignClicked and onViewClicked.
 */
public class CqXlActivity extends ValvotorActivity implements CalendarAdapter2.OnDayClickListener, CqQdxxAdapter.CqQdxxListener {
    @Bind(R.id.image_left)
    ImageView imageLeft;
    @Bind(R.id.text_date)
    TextView textDate;
    @Bind(R.id.image_right)
    ImageView imageRight;
    @Bind(R.id.kaoqin_view_calendar_Grid)
    MyGridView mGridView;
    @Bind(R.id.part2_layout_date)
    LinearLayout part2LayoutDate;
    @Bind(R.id.part2)
    LinearLayout part2;
    @Bind(R.id.cq_list)
    ListView cqList;
    private CalendarAdapter2 calendarAdapter;
    private Context context;
    /**
     * displayYear and displayMonth hold the month shown and requested, with months counted from 1.
     * selectedYear and selectedMonth hold the month picked in the dialog until it is confirmed.
     */
    private int displayYear = 0,
            displayMonth = 0,
            initYear = 0,
            initMonth = 0,
            selectedYear = 0,
            selectedMonth = 0;
    private String yearMonth;
    private ArrayList<DayBean> days = new ArrayList<DayBean>();
    private String today;
    private Map<String, String> tempMap = new HashMap<String, String>();
    private String serverDate = "";
    private List<TimedesBean> timeDescs = new ArrayList<TimedesBean>();
    /**
     * Maps a task id to its description; when the server lists one task id more than once, the
     * first description is kept.
     */
    private Map<String, String> taskDescMap = new HashMap<String, String>();
    private List<CqRlBean> records = new ArrayList<CqRlBean>();
    /**
     * Records grouped by their rq value, which the lookups here expect in yyyy-MM-dd form with
     * two-digit month and day. It is cleared at the start of every load and filled in the load
     * callback.
     */
    private Map<String, List<CqRlBean>> recordsByDate = new HashMap<String, List<CqRlBean>>();
    private CqQdxxAdapter qdAdapter;
    /**
     * Produces the same yyyy-MM-dd form as the record keys, so today can be looked up in
     * recordsByDate directly.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * True until the first reply has been handled, which then selects today and shows its tasks.
     * text_fhjt sets it back to true so the next reply does this again.
     */
    private boolean firstLoad = true;
    @Bind(R.id.cq_text_qdrw)
    TextView cqTextQdrw;
    @Bind(R.id.text_fhjt)
    TextView cqTextFhjt;
    /**
     * Set before a reload started by the user or by an event, so that the reply also refreshes the
     * task list for the day still selected in the calendar.
     */
    private boolean needReload = false;


    /**
     * Expects yearMonth as year-MM; for example a month part of 03 gives displayMonth 3. The
     * adapter is created only once, so later calls from text_fhjt reuse it and only reset the
     * month and reload.
     */
    private void initCalendar() {
        // 确定当前日期
        this.displayMonth = Integer.parseInt(yearMonth.split("-")[1]);
        this.displayYear = Integer.parseInt(yearMonth.split("-")[0]);
        this.initMonth = Integer.parseInt(yearMonth.split("-")[1]);
        this.initYear = Integer.parseInt(yearMonth.split("-")[0]);

        this.selectedYear = this.displayYear;
        this.selectedMonth = this.displayMonth;

        if (calendarAdapter == null) {
            calendarAdapter = new CalendarAdapter2(CqXlActivity.this);
            mGridView.setAdapter(calendarAdapter);
            calendarAdapter.setOnDayClickListener(CqXlActivity.this);
        }
        textDate.setText(displayYear + "年" + displayMonth + "月");

        //加载数据
        loadCalendarData();
    }

    /*
     * 显示日期选择框
     * */
    private void showDatePicker() {

        this.selectedYear = this.displayYear;
        this.selectedMonth = this.displayMonth;

        // DatePickerDialog counts months from 0, hence displayMonth - 1. The day is fixed at 1
        // because only the year and month are picked. No date-set listener is passed, since the
        // positive button is replaced below.
        DatePickerDialog dpd = new DatePickerDialog(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar), null, this.displayYear, this.displayMonth - 1, 1) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                //通过系统提供的R文件获取id, identifier就是获取id值的
                LinearLayout mSpinners = (LinearLayout) findViewById(getContext().getResources().getIdentifier("android:id/pickers", null, null));
                if (mSpinners != null) {
                    NumberPicker npMonth = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/month", null, null));
                    NumberPicker npYear = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/year", null, null));

                    // Removing all spinners and then adding back year followed by month drops the
                    // day spinner from the row and puts the year first.
                    mSpinners.removeAllViews();

                    if (npYear != null) {
                        mSpinners.addView(npYear);
                    }
                    if (npMonth != null) {
                        mSpinners.addView(npMonth);
                    }
                }

                // Hides the day spinner as well, in case it was not inside the pickers row.
                View day = findViewById(getContext().getResources().getIdentifier("android:id/day", null, null));
                if (day != null) {
                    day.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDateChanged(DatePicker view, int year, int month,
                                      int dayOfMonth) {
                super.onDateChanged(view, year, month, dayOfMonth);
                // The picker reports months from 0, so month 0 becomes selectedMonth 1.
                selectedMonth = month + 1;
                selectedYear = year;
                setTitle("请选择查询日期");
            }
        };

        dpd.setTitle("请选择查询日期");
        // Because the positive button is replaced, the confirmed month is read from selectedYear
        // and selectedMonth, which onDateChanged keeps current.
        dpd.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Logger.e("Picker", "Correct behavior!");
                textDate.setText(selectedYear + "年" + selectedMonth + "月");
                // The title is updated in every case, but data is reloaded only when the picked
                // month differs from the shown one. needReload makes that reply refresh the
                // selected day's list.
                if (!(displayYear == selectedYear
                        && displayMonth == selectedMonth)) {
                    displayYear = selectedYear;
                    displayMonth = selectedMonth;
                    needReload = true;
                    loadCalendarData();
                }
            }
        });


        dpd.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Logger.e("Picker", "Cancel!");
            }
        });

        dpd.show();
    }


    @Override
    public void onSignClicked(CqRlBean cqRlBean) {

        if (cqRlBean.getCqfs().equals("0")) {
            Intent intent = new Intent(context, CqQdActivity.class);
            intent.putExtra("lx", "qd");
            intent.putExtra("taskid", cqRlBean.getTaskid());
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, DefinedActivity.class);
            intent.putExtra("type", "0");
            startActivityForResult(intent, 2);
        }

    }

    @Override
    public void onDayClick(DayBean dayBean) {
        // Refreshes the grid first so the tapped day shows as selected, then looks for that day's
        // records.
        calendarAdapter.notifyDataSetChanged();
        //====插入签到任务开始===========
        if (recordsByDate.containsKey(dayBean.getYear() + "-" + dayBean.getMonth() + "-" + ((dayBean.getDay().trim().length() > 1) ? dayBean.getDay().trim() : ("0" + dayBean.getDay().trim())))) {
            cqTextQdrw.setText(calendarAdapter.getSelectedDate() + " 签到任务");
            cqTextQdrw.setVisibility(View.VISIBLE);
            // The description map is handed over again before each list refresh, so the adapter
            // uses the current month's descriptions.
            qdAdapter.setTaskDates(taskDescMap);
            qdAdapter.replaceItems(recordsByDate.get(dayBean.getYear() + "-" + dayBean.getMonth() + "-" + ((dayBean.getDay().trim().length() > 1) ? dayBean.getDay().trim() : ("0" + dayBean.getDay().trim()))));
            cqList.setSelection(0);
        } else {
            cqTextQdrw.setVisibility(View.GONE);
            qdAdapter.clearItems();
        }
    }

    public void showPrevMonth() {
        // Stepping back from month 1 wraps to month 12 of the previous year. The header text is
        // set before the load, so it changes at once while the grid follows when the reply
        // arrives.
        if (displayMonth == 1) {
            displayMonth = 12;
            displayYear -= 1;
        } else {
            displayMonth -= 1;
        }
        textDate.setText(displayYear + "年" + displayMonth + "月");
        this.selectedYear = this.displayYear;
        this.selectedMonth = this.displayMonth;
        loadCalendarData();
    }

    /**
     * 加载当月的日历
     */
    public void buildCalendarDays() {
        // Rebuilds the grid cells from scratch: leading cells from the previous month, one cell
        // per day of the shown month, then trailing cells so the count is a multiple of 7.
        days.clear();

        // Finds the previous month counted from 1, wrapping from month 1 to month 12 of the
        // previous year. getDaysInMonth is then called with the month counted from 0, as in the
        // call for the shown month below.
        Integer tempY = this.displayYear;
        Integer tempM = this.displayMonth - 1;
        if (tempM == 0) {
            tempY = tempY - 1;
            tempM = 12;
        }
        Integer lastMonthDays = DateUtils.getDaysInMonth(tempY,
                tempM - 1);

        //前面补上个月的日期
        int firstDayWeek = DateUtils.getFirstWeekday(displayYear, displayMonth);
        // Adds firstDayWeek - 1 leading cells numbered up to the last day of the previous month;
        // for example, with firstDayWeek 3 and a 31-day previous month, the cells read 30 and 31.
        // Their second DayBean argument is "0", while days of the shown month get "1".
        for (int i = 1; i < firstDayWeek; i++) {
            DayBean dayBean = new DayBean("" + (lastMonthDays - firstDayWeek
                    + i + 1), "0");
            days.add(dayBean);
        }

        String year = "" + displayYear;
        String month = "";
        if (displayMonth > 9) {
            month = "" + displayMonth;
        } else {
            month = "0" + displayMonth;
        }
        int monthDay = DateUtils.getDaysInMonth(displayYear, displayMonth - 1);
        // The server date as a yyyyMMdd integer, so a day can be compared with it by plain integer
        // order.
        int serverDate_int = Integer.parseInt(serverDate.replaceAll("-", ""));
        //判断这个月的每个日期有没有签到任务
        String qdzt;
        for (int i = 1; i <= monthDay; i++) {
            String days_i = i > 9 ? i + "" : ("0" + i);
            qdzt = "";
            // A day with records gets a status only if it is not after the server date: "yqd" when
            // every record has qdzt "1", and "qq" as soon as one does not. Later days and days
            // without records get an empty status.
            if (recordsByDate.containsKey(year + "-" + month + "-" + days_i)) {
                List<CqRlBean> temp = recordsByDate.get(year + "-" + month + "-" + days_i);
                int _date = Integer.parseInt(year + "" + month + "" + (i < 10 ? ("0" + i) : i));
                if (_date <= serverDate_int) {
                    qdzt = "yqd";
                    for (CqRlBean b : temp) {
                        if (!b.getQdzt().equals("1")) {//只要有一个没签到，那么就未签，为全部签到
                            qdzt = "qq";
                        }
                    }
                }
            }
            DayBean dayBean = new DayBean(year, month, "" + i, "1", qdzt);
            days.add(dayBean);
        }
        // Pads the last row; for example, 2 leading cells plus 31 days make 33, and 33 % 7 is 5,
        // so 2 cells numbered 1 and 2 are added.
        int extraDay = days.size() % 7;
        if (extraDay > 0) {
            int size = 7 - extraDay;
            for (int i = 1; i <= size; i++) {
                DayBean dayBean = new DayBean("" + i, "0");
                days.add(dayBean);

            }
        }
        //刷新日期
        calendarAdapter.setDays(days);
    }

    public void loadCalendarData() {
        //taskDescMap,recordsByDate
        taskDescMap.clear();
        recordsByDate.clear();
        final int loadYear = displayYear, loadMonth = displayMonth;
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "rwpz");
        params.put("step", "getRwpzCqRl");
        // The month is sent zero-padded, as year-MM.
        params.put("ny", displayYear + "-" + (displayMonth < 10 ? ("0" + displayMonth) : displayMonth));
        HttpRequest.HttpMode mHttpMode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                // A reply for a month no longer shown is dropped; the shown month's reply replaces
                // the records, so two replies are never merged.
                if (loadYear != displayYear || loadMonth != displayMonth) {
                    return;
                }
                taskDescMap.clear();
                recordsByDate.clear();
                try {
                    Logger.d(result);
                    // Parses the reply into CqRlReturn. fwqrq becomes the server date, used to
                    // mark the grid and as the status cut-off in buildCalendarDays.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    CqRlReturn crr = gson.fromJson(result, CqRlReturn.class);
                    if (crr != null) {
                        serverDate = crr.getFwqrq();
                        timeDescs = crr.getTimedes();
                        records = crr.getResultSet();
                        calendarAdapter.setMarkedDate(serverDate);
                        qdAdapter.setToday(serverDate);
                        for (TimedesBean tb : timeDescs) {
                            if (!taskDescMap.containsKey(tb.getTaskid())) {
                                taskDescMap.put(tb.getTaskid(), tb.getDes());
                            }
                        }
                        for (CqRlBean crb : records) {
                            // Groups records by rq, keeping the server's order within each date.
                            if (recordsByDate.containsKey(crb.getRq())) {
                                recordsByDate.get(crb.getRq()).add(crb);
                            } else {
                                List<CqRlBean> temp = new ArrayList<CqRlBean>();
                                temp.add(crb);
                                recordsByDate.put(crb.getRq(), temp);
                            }
                        }

                        // buildCalendarDays needs serverDate and recordsByDate filled, so it runs
                        // only after both loops.
                        buildCalendarDays();

                        // Only the first handled reply, or the first one after text_fhjt, selects
                        // today and shows its tasks; other month changes keep the previous
                        // selection.
                        if (firstLoad) {
                            firstLoad = false;
                            calendarAdapter.setSelectedDate(today);
                            if (recordsByDate.containsKey(today)) {
                                //==显示当天的签到任务================
                                cqTextQdrw.setText(today + " 签到任务");
                                cqTextQdrw.setVisibility(View.VISIBLE);
                                qdAdapter.setTaskDates(taskDescMap);
                                qdAdapter.replaceItems(recordsByDate.get(today));
                                cqList.setSelection(0);
                            } else {
                                cqTextQdrw.setVisibility(View.GONE);
                                qdAdapter.clearItems();
                            }
                        }

                        // After a reload started by the user or by an event, the list is refilled
                        // for whatever date the calendar still has selected. It is hidden when
                        // that date has no records in this month.
                        if (needReload) {
                            needReload = false;
                            String selectedDate = calendarAdapter.getSelectedDate();
                            //====插入签到任务开始===========
                            if (selectedDate.trim().length() > 0 && recordsByDate.containsKey(selectedDate)) {
                                cqTextQdrw.setText(selectedDate + " 签到任务");
                                cqTextQdrw.setVisibility(View.VISIBLE);
                                qdAdapter.setTaskDates(taskDescMap);
                                qdAdapter.replaceItems(recordsByDate.get(selectedDate));
                                cqList.setSelection(0);
                            } else {
                                cqTextQdrw.setVisibility(View.GONE);
                                qdAdapter.clearItems();
                            }
                            //====插入签到任务结束===========
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                }

            }

            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException reported by the request gets the same message as a failed parse
                // in callback; any other error gets a different message.
                if (error instanceof JSONException) {
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));

                } else {
                    ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
                }
            }
        });

        httpRequest.execute(context, "rwpz", mHttpMode);
    }

    public void showNextMonth() {
        // Stepping forward from month 12 wraps to month 1 of the next year.
        if (displayMonth == 12) {
            displayMonth = 1;
            displayYear += 1;
        } else {
            displayMonth += 1;
        }
        textDate.setText(displayYear + "年" + displayMonth + "月");
        this.selectedYear = this.displayYear;
        this.selectedMonth = this.displayMonth;
        loadCalendarData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the adapter is attached and before initCalendar writes to
        // them, and today must be set before yearMonth is derived from it.
        setContentView(R.layout.activity_cq_xl);
        ButterKnife.bind(this);
        context = this;
        tvTitle.setText("签到记录");
        // Registers for FdyKpPassBean events so that onEventMainThread can reload; the
        // registration is removed in onDestroy.
        EventBus.getDefault().register(this);
        qdAdapter = new CqQdxxAdapter(context, CqXlActivity.this);
        cqList.setAdapter(qdAdapter);

        Date date = new Date();
        // today is kept as yyyy-MM-dd for the first selection, and yearMonth as year-MM for
        // initCalendar.
        today = dateFormat.format(date);
        yearMonth = today.split("-")[0] + "-" + today.split("-")[1];

        initCalendar();
    }

    @Override
    protected void onDestroy() {
        // context is this activity, so this removes the registration made in onCreate.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * Called on the main thread for each posted FdyKpPassBean. Only the two tags below trigger a
     * reload, and both set needReload so the selected day's list is refreshed with the new data.
     */
    public void onEventMainThread(FdyKpPassBean fb) {
        if (fb != null && fb.getTag().equals("CqQdActivity")) {
            needReload = true;
            loadCalendarData();
        } else if (fb != null && fb.getTag().equals("FdykpZdyxqActivity")) {
            needReload = true;
            loadCalendarData();
        }
    }

    @OnClick({R.id.image_left, R.id.image_right, R.id.text_date, R.id.text_fhjt})
    public void onClick3(View view) {
        // needReload is set before an arrow moves the month, so the reply refreshes the selected
        // day's list. text_fhjt sets firstLoad before initCalendar, which resets the shown month
        // to the one the activity opened in and, once the reply arrives, selects today again.
        switch (view.getId()) {
            case R.id.image_left:
                //点击上个月
                needReload = true;
                showPrevMonth();
                break;
            case R.id.image_right:
                //点击下个月
                needReload = true;
                showNextMonth();
                break;
            case R.id.text_date:
                //点击日期
                showDatePicker();
                break;
            case R.id.text_fhjt:
                firstLoad = true;
                initCalendar();
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewClicked(CqRlBean cqRlBean) {
        // Opens the sign-in screen in "ck" mode, passing the task id and the record's date.
        Intent intent = new Intent(context, CqQdActivity.class);
        intent.putExtra("lx", "ck");
        intent.putExtra("taskid", cqRlBean.getTaskid());
        intent.putExtra("zdrq", cqRlBean.getRq());
        startActivity(intent);
    }

    //请求二维码的回调方法
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 2, the scanner started by onSignClicked, is handled, and a missing
        // result intent returns without action.
        if (requestCode == 2) {
            if (intent == null) {
                return;
            }

            String txt = intent.getStringExtra("codedContent");
            Logger.d("二维码=" + txt);
            // A code starting with "rwpz ewmqd" carries fields separated by |, and its second
            // field is used as the task id for a direct sign-in.
            if (txt.trim().startsWith("rwpz ewmqd")) {//签到
                String es[] = txt.trim().split("\\|");
                Logger.d(es.toString());
                String taskid = es[1];
                Intent i = new Intent(context, CqQdActivity.class);
                i.putExtra("lx", "qd");
                i.putExtra("taskid", taskid);
                startActivity(i);
            } else if (txt.trim().startsWith("zdyqcode:")) {
                String etxt = txt.trim();
                Logger.d(etxt);
                // Drops the 9-character zdyqcode: prefix and splits on # into at most 4 parts:
                // system source, lcid, step and a JSON options string. The limit keeps any #
                // inside the JSON in the last part.
                String es[] = etxt.substring(9).split("#", 4);
                String mSystemsource = es[0];
                String mLcid = es[1];
                String mStep = es[2];
                String mStep1 = es[3];
                String name = "详情";
                String tjlx = "look";
                String mHidekey = "";
                String fhcj = "1", chcj = "2";
                String dataSetName = "";
                // JSON keys override the defaults one by one. If parsing fails, values read before
                // the failure stay and the rest keep their defaults.
                try {
                    if (!mStep1.isEmpty()) {
                        JSONObject jsonObject = new JSONObject(mStep1);
                        if (jsonObject.has("title")) {
                            name = jsonObject.getString("title");
                        }
                        if (jsonObject.has("hidekey")) {
                            mHidekey = jsonObject.getString("hidekey");
                        }
                        if (jsonObject.has("tjlx")) {
                            tjlx = jsonObject.getString("tjlx");
                        }
                        if (jsonObject.has("cj")) {
                            chcj = jsonObject.getString("cj");
                        }
                        if (jsonObject.has("fhcj")) {
                            fhcj = jsonObject.getString("fhcj");
                        }
                        if (jsonObject.has("dataset")) {
                            dataSetName = jsonObject.getString("dataset");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent detailIntent = new Intent();
                // cj picks the detail screen: values 1 to 4 map to the matching screen and any
                // other value to the first. Without a cj key, the default 2 is used.
                if (chcj.trim().equals("4")) {
                    detailIntent.setClass(context, FdykpZdyxq4Activity.class);
                } else if (chcj.trim().equals("3")) {
                    detailIntent.setClass(context, FdykpZdyxq3Activity.class);
                } else if (chcj.trim().equals("2")) {
                    detailIntent.setClass(context, FdykpZdyxq2Activity.class);
                } else if (chcj.trim().equals("1")) {
                    detailIntent.setClass(context, FdykpZdyxq1Activity.class);
                } else {
                    detailIntent.setClass(context, FdykpZdyxq1Activity.class);
                }
                // All parsed values are passed on as extras, while zmfh is always sent empty.
                detailIntent.putExtra("name", name);
                detailIntent.putExtra("systemsource", mSystemsource);
                detailIntent.putExtra("lcid", mLcid);
                detailIntent.putExtra("mHidekey", mHidekey);
                detailIntent.putExtra("tjlx", tjlx);
                detailIntent.putExtra("step", mStep);
                detailIntent.putExtra("zmfh", "");
                detailIntent.putExtra("fhcj", fhcj);
                detailIntent.putExtra("dataset", dataSetName);
                context.startActivity(detailIntent);
            } else {
                ToastUtil.show(context, "二维码无法识别");
            }
        }
    }
}
