/*
 * Shows a month calendar and, under it, the tasks launched on one day for one class, all loaded
 * from the server with POST requests. Loading runs as a chain. onCreate sets today's date and
 * calls initCalendar, which calls loadClassList. Its response picks the first class and calls
 * loadTaskList, whose response rebuilds the calendar grid and then calls loadTaskDays to mark the
 * days that have tasks. The month arrows, the date picker, the class popup and a return from a
 * child screen all change selectedYear/selectedMonth/selectedDay or classCode and restart from
 * loadTaskList, while tapping a calendar day only reloads the list through loadTaskListByDate. The
 * floating button is shown or hidden by comparing the shown month, or the tapped day, with today.
 */
package com.dorlalia.activity_kb_common.ui.activity.zxjxqd.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.cq.bean.CqRlBean;
import com.dorlalia.activity_kb_common.bean.cq.bean.TimedesBean;
import com.dorlalia.activity_kb_common.bean.zdy.DayBean;
import com.dorlalia.activity_kb_common.bean.zxjxqd.bean.BjListBean;
import com.dorlalia.activity_kb_common.bean.zxjxqd.bean.QdrwListBean;
import com.dorlalia.activity_kb_common.bean.zxjxqd.bean.RlRwListBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.activity.zxjxqd.adapter.QdrwListAdapter;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.melnykov.fab.FloatingActionButton;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;

import app.picker.DateUtils;

import network.HttpRequest;

import schedule.adapter.OptionListAdapter;
import calendar.CalendarAdapter;

import de.greenrobot.event.EventBus;

public class QdrwActivity extends ValvotorActivity
         implements CalendarAdapter.OnDateSelectedListener,
        OptionListAdapter.OnItemClickListener {

    @Bind(R.id.image_left)
    ImageView imageLeft;
    // 日期显示控件
    @Bind(R.id.text_date)
    TextView textDate;
    @Bind(R.id.image_right)
    ImageView imageRight;
    // 日历的GridView
    @Bind(R.id.kaoqin_view_calendar_Grid)
    MyGridView mGridView;
    @Bind(R.id.part2)
    LinearLayout part2;
    @Bind(R.id.cq_list)
    ListView cqList;
    @Bind(R.id.cq_text_qdrw)
    TextView cqTextQdrw;
    @Bind(R.id.nrbj)
    TextView nrbj;
    @Bind(R.id.bj_lay)
    RelativeLayout bjLay;
    @Bind(R.id.fab)
    FloatingActionButton mFab;
    private QdrwListAdapter taskListAdapter;// 任务列表适配器
    private CalendarAdapter calendarAdapter; // 日历适配器
    private RlRwListBean rlRwListBean;// 日历日期有任务的天数
    private QdrwListBean taskListBean; // 获取当天发起过任务的记录
    /**
     * The selected and today year/month fields hold 1-based months (1 = January), parsed from
     * yyyy-MM-dd text.
     */
    private int selectedYear = 0; // 当前选择的年份
    private int selectedMonth = 0;// 当前选择的月份
    private int selectedDay = 0;//当前选择的天
    private int todayYear = 0; // 今天的年份
    private int todayMonth = 0;// 今天的月份
    /**
     * Holds what the date dialog's wheels currently show. It is copied into
     * selectedYear/selectedMonth only when the positive button is pressed.
     */
    private int pickerYear = 0; // 选择日期弹框中选择的年
    private int pickerMonth = 0;//选择日期弹框中选择的月
    private BjListBean classListBean;// 班级列表
    private Context activityContext;
    /**
     * Set to the first class when the class list loads, and replaced by a pick in the popup. The
     * floating button passes it to the create screen.
     */
    private BjListBean.ResultBean selectedClass;//当前选中的班级
    /**
     * Reused for each grid rebuild: the leading filler cells, then the month's own days, then the
     * trailing filler cells.
     */
    private ArrayList<DayBean> dayBeans = new ArrayList<DayBean>();// 存着日历天数，及前后补齐天数对象实体集合
    /**
     * Filled from each task-list response. buildCalendarDays parses it as a number after removing
     * the dashes, so it must hold a date before that call, which is why loadTaskList sets it
     * first.
     */
    private String serverDate = "";// 服务器日期
    private String className = "";//班级名称
    /**
     * Sent as skbjdm in every task query. It stays empty until the class list loads with at least
     * one class.
     */
    private String classCode = "";//班级代码
    private List<TimedesBean> timeDescList = new ArrayList<>();//当日描述list，用来点击列表项时获取描述用
    /**
     * For each task id, keeps the first description seen in timeDescList; later duplicates of the
     * same id are skipped.
     */
    private Map<String, String> taskDescMap = new HashMap<>();//任务id到描述的映射
    private List<CqRlBean> cqRlBeans = new ArrayList<>();
    /**
     * Set once in onCreate. It is passed as the default calendar selection after each grid
     * rebuild.
     */
    private String todayString;//今天的日期 yyyy-MM-dd
    /**
     * The reference for every "is this today / this month" check, taken apart with split("-") into
     * year, month and day at indexes 0, 1 and 2.
     */
    private String todayDate;// 留一份不变的今天的日期，是用来跟"今天"比对的日期
    @Bind(R.id.screen_tuihui_popup)
    CustomPopup screenTuihuiPopup;
    @Bind(R.id.thsm)
    TextView thsm;
    @Bind(R.id.thsmnr)
    ListView thsmnr;
    OptionListAdapter classAdapter;
    /**
     * Produces zero-padded year-month-day text, so splitting it on "-" always yields exactly three
     * numeric parts.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式

    /**
     * Needs todayDate (set in onCreate) and the bound views. It resets the selection and the
     * picker start to today, wires the calendar adapter and the popup, and starts the load chain.
     * The grid stays empty until loadTaskList's response calls buildCalendarDays.
     */
    private void initCalendar() {
        selectedDay = Integer.parseInt(todayDate.split("-")[2]);
        selectedMonth = Integer.parseInt(todayDate.split("-")[1]);
        selectedYear = Integer.parseInt(todayDate.split("-")[0]);
        todayMonth = Integer.parseInt(todayDate.split("-")[1]);
        todayYear = Integer.parseInt(todayDate.split("-")[0]);
        pickerYear = selectedYear;
        pickerMonth = selectedMonth;

        calendarAdapter = new CalendarAdapter(this);
        mGridView.setAdapter(calendarAdapter);// 设置日历适配器
        calendarAdapter.setOnDateSelectedListener(this);// 设置点击日期某天的监听器
        // Tapping the popup view dismisses it, which lets the class chooser close without making a
        // choice.
        screenTuihuiPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                screenTuihuiPopup.dismiss();
            }
        });
        textDate.setText(selectedYear + "年" + selectedMonth + "月");
        // Step one of the chain. Without at least one class, loadTaskList is never reached from
        // here, so the calendar is not built.
        loadClassList();//加载班级列表数据

    }


    /**
     * Opens a year-and-month picker. pickerYear/pickerMonth start from the current selection,
     * follow the wheels, and are applied only by the confirm button.
     */
    @SuppressWarnings("ResourceType")
    private void showDatePicker() {
        pickerYear = selectedYear;
        pickerMonth = selectedMonth;
        DatePickerDialog dpdPickerDialog = new DatePickerDialog(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                null, selectedYear,
                selectedMonth,//月份，从0开始,传0表示一月
                0 ) {// 日传0即上个月的最后一天，所以显示的正好是所选月份
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // 把年放在月前面
                LinearLayout pickers = (LinearLayout) findViewById(getContext().getResources()
                        .getIdentifier("android:id/pickers", null, null));
                if (pickers != null) {
                    NumberPicker monthPicker = (NumberPicker) findViewById(getContext().getResources()
                            .getIdentifier("android:id/month", null, null));
                    NumberPicker yearPicker = (NumberPicker) findViewById(getContext().getResources()
                            .getIdentifier("android:id/year", null, null));
                    pickers.removeAllViews();
                    if (yearPicker != null) {
                        pickers.addView(yearPicker);
                    }
                    if (monthPicker != null) {
                        pickers.addView(monthPicker);
                    }
                }
                // 去除日,显示 年月
                View daySpinner = findViewById(getContext().getResources().getIdentifier("android:id/day", null, null));
                if (daySpinner != null) {
                    daySpinner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                super.onDateChanged(view, year, monthOfYear, dayOfMonth);
                // DatePicker reports months from 0, so adding 1 keeps pickerMonth in the same
                // 1-based form as selectedMonth; for example, 2 from the picker becomes March, 3.
                pickerMonth = monthOfYear + 1; // 更新自己选择的年月
                pickerYear = year;
                setTitle("请选择查询日期"); // 这里采用dialog自带的title
            }
        };

        dpdPickerDialog.setTitle("请选择查询日期");
        // 设置按钮
        dpdPickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger.e("Picker", "Correct behavior!");
                // The label always shows the confirmed choice. Data reloads only when the year or
                // the month actually changed.
                textDate.setText(pickerYear + "年" + pickerMonth + "月");
                if (selectedYear != pickerYear || selectedMonth != pickerMonth) {
                    selectedYear = pickerYear;
                    selectedMonth = pickerMonth;
                    cqTextQdrw.setVisibility(View.GONE);//关闭本日发起次数布局
                    // Clears the old day's selection, count label and list before the new month's
                    // request, so stale tasks are not shown while it loads.
                    calendarAdapter.setSelectedDate("");//当前选中取消，因为要刷新布局
                    taskListAdapter.clearBeans();
                    // 判断，是否是本月，决定“新建”“今日考勤按钮”是否需要展示

                    if (selectedYear == Integer.parseInt(todayDate.split("-")[0]) &&
                            selectedMonth == Integer.parseInt(todayDate.split("-")[1])) {
                        // Checks the month only: any day of today's month shows the button.
                        mFab.setVisibility(View.VISIBLE);
                    } else {
                        mFab.setVisibility(View.GONE);
                    }
                    loadTaskList();// 刷新布局
                }


            }
        });
        dpdPickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger.e("Picker", "Cancel!");
            }
        });
        dpdPickerDialog.show();
    }


    @Override
    public void onItemClick(View classView, int flag) {
        // 回调函数，来自popWindow选择班级事件,记录当前选择班级名，班级code，关闭popWindow，刷新列表，刷新页面
        if (flag == 1) {
            // The row's tag is an Integer index into classListBean's result, so that list must be
            // the same one the popup adapter was built from.
            className = classListBean.getResult().get((Integer) classView.getTag()).getBjmc();// 获取班级名称
            classCode = classListBean.getResult().get((Integer) classView.getTag()).getBjdm();// 获取班级代码
            selectedClass = classListBean.getResult().get((Integer) classView.getTag());
            screenTuihuiPopup.dismiss();//关掉popWindow
            nrbj.setText(className);// 当前班级
            //恢复日期条初始状态，当前的
            selectedDay = Integer.parseInt(todayDate.split("-")[2]);
            selectedMonth = Integer.parseInt(todayDate.split("-")[1]);
            selectedYear = Integer.parseInt(todayDate.split("-")[0]);
            textDate.setText(selectedYear+ "年" + selectedMonth + "月");//显示选择的日期
            // 判断，是否是今天，决定“新建”按钮是否需要展示
            if (selectedYear == Integer.parseInt(todayDate.split("-")[0]) &&
                    selectedMonth == Integer.parseInt(todayDate.split("-")[1]) &&
                    selectedDay == Integer.parseInt(todayDate.split("-")[2])) {
                mFab.setVisibility(View.VISIBLE);
            } else {
                mFab.setVisibility(View.GONE);
            }
            // Reloads through loadTaskList, so the grid and the task-day marks are rebuilt for the
            // new class too.
            loadTaskList();//根据班级，日期获取当日任务

        }
    }

    @Override
    public void onDateSelected(DayBean dayBean) {
        // Called by the calendar adapter with the tapped day, whose year, month and day are
        // numeric strings.
        calendarAdapter.notifyDataSetChanged();
        selectedYear=Integer.parseInt(dayBean.getYear());
        selectedMonth=Integer.parseInt(dayBean.getMonth());
        selectedDay=Integer.parseInt(dayBean.getDay());  //记录 点击日期的 年月日
        // Reloads only the day's list. The grid and the task-day marks are not requested again.
        loadTaskListByDate();//加载当天的任务列表

        // Unlike the month-level checks elsewhere, the button shows here only for exactly today's
        // date.
        if (Integer.parseInt(dayBean.getYear()) == Integer.parseInt(todayDate.split("-")[0]) &&
                Integer.parseInt(dayBean.getMonth()) == Integer.parseInt(todayDate.split("-")[1]) &&
                Integer.parseInt(dayBean.getDay()) == Integer.parseInt(todayDate.split("-")[2])) {
            // 如果是今天，则展示“新建”按钮
            mFab.setVisibility(View.VISIBLE);
        } else {
            mFab.setVisibility(View.GONE);
        }

    }

    /**
     * 加载班级列表(步骤一)
     */
    public void loadClassList() {
        // The response picks the default class and triggers step two, so every later query depends
        // on this call having returned at least one class.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        // 参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "qdtlx");
        params.put("step", "getSkbjdmAndMC");// 接口：获取班级名称和班级代码
        params.put("xxdm", AppConfig.currentUser.xxdm);// 学校代码
        // 用户账号：去掉下划线之前的前缀
        if (AppConfig.currentUser.userid.contains("_")) {
            // The account sent as yhzh is the text after the first underscore: "abc_123" gives
            // "123" and "a_b_c" gives "b_c". An id without an underscore is sent unchanged. The
            // other requests repeat this rule.
            String yhzh = AppConfig.currentUser.userid;
            params.put("yhzh", yhzh.substring(yhzh.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            params.put("yhzh", AppConfig.currentUser.userid);
        }

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(activityContext);
        httpRequest.setUrl(url);// 设置访问的URL
        httpRequest.setParams(params);// 传递查询参数
        httpRequest.setMethod("POST");// 设置访问方法
        // 响应回调方法
        httpRequest.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                try {
                    Logger.d("%%%%%%%%%%%%%%%%%%%%"+response);
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    //数据返回 显示
                    classListBean = gson.fromJson(response, BjListBean.class);
                    // A null body or an empty or missing result leaves classCode empty and ends
                    // the chain here. Otherwise the first class becomes the default.
                    if (classListBean != null && classListBean.getResult() != null && classListBean.getResult().size() > 0) {
                        selectedClass = classListBean.getResult().get(0);
                        nrbj.setText(selectedClass.getBjmc());
                        className = selectedClass.getBjmc();// 获取班级名称
                        classCode = selectedClass.getBjdm();// 获取班级代码
                        //查询任务列表（步骤二）
                        loadTaskList();
                    } else {
                        //提示暂无班级
                        nrbj.setText("当前暂无班级");
                    }
                } catch (Exception e) {
                    // Parse or UI errors are only printed. The screen keeps whatever it showed
                    // before.
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException shows one string resource and any other failure shows another.
                // Nothing is retried.
                if (error instanceof JSONException) {
                    ToastUtil.show(activityContext, activityContext.getResources().getString(R.string.zwsj));
                } else {
                    ToastUtil.show(activityContext, activityContext.getResources().getString(R.string.wlljcw));
                }
            }

            @Override
            public boolean validate(String response) {
                return false;
            }
        });
        httpRequest.send(activityContext, "rwpz", httpMode);
    }

    /**
     * 上个月
     */
    public void previousMonth() {
        // January wraps to December of the previous year; for example, month 1 of year Y becomes
        // month 12 of Y-1. Any other month just goes down by one.
        if (selectedMonth == 1) {
            selectedMonth = 12;
            selectedYear = selectedYear - 1;
        } else {
            selectedMonth = selectedMonth - 1;
        }
        textDate.setText(selectedYear + "年" + selectedMonth + "月");

        // Keeps the date dialog's starting point in step with the month shown by the arrows.
        pickerYear = selectedYear;
        pickerMonth = selectedMonth;

        // 判断，是否是本月，决定“新建”“今日考勤按钮”是否需要展示
        if (selectedYear == Integer.parseInt(todayDate.split("-")[0]) &&
                selectedMonth == Integer.parseInt(todayDate.split("-")[1])) {
            // The button shows for today's month only, with the same check the date dialog uses.
            mFab.setVisibility(View.VISIBLE);
        } else {
            mFab.setVisibility(View.GONE);
        }
        //获取任务展示列表
        loadTaskList();
    }

    /**
     * 填充日历控件数据
     */
    public void buildCalendarDays() {
        // Rebuilds the grid for selectedYear/selectedMonth and needs both calendarAdapter and a
        // numeric serverDate. dayBeans is reused, so clearing it first stops cells from piling up
        // across rebuilds.
        dayBeans.clear();
        // Works out the month before the selected one; for example, month 1 of year Y gives month
        // 12 of Y-1. Its length fills the leading cells.
        Integer lastMonth = selectedMonth, lastYear = selectedYear;// 设置上个月
        if (lastMonth == 1) {
            lastMonth = 12;
            --lastYear;
        } else {
            --lastMonth;
        }

        // 获取这个月前一个月的天数，用于填充日历前置的空位
        Integer lastMonthDays = DateUtils.getDaysInMonth(lastYear, lastMonth - 1);
        // 当前月第一天在日历中的偏移
        int dayOfWeek = DateUtils.getFirstWeekday(selectedYear, selectedMonth);

        // 当前月填充补齐之前的天数
        for (int i = 1; i < dayOfWeek; i++) {
            // Leading cells repeat the last days of the previous month, marked "0", unlike the "1"
            // used for the month's own days. With dayOfWeek 3 after a 30-day month, i runs from 1
            // to 2 and gives days 29 and 30.
            dayBeans.add(new DayBean((lastMonthDays - dayOfWeek + i + 1) + "", "0"));
        }

        String year = selectedYear + "";
        String month;
        // Pads one-digit months, so 3 becomes "03" and 11 stays "11".
        if (selectedMonth > 9) {
            month = selectedMonth + "";
        } else {
            month = "0" + selectedMonth;
        }
        // 本月天数
        Integer currentDays = DateUtils.getDaysInMonth(selectedYear, selectedMonth - 1);
        // 填充本月
        Integer today = Integer.parseInt(serverDate.replaceAll("-", ""));
        // One cell per day of the selected month, numbered from 1 up to its length and marked "1".
        for (int i = 1; i <= currentDays; i++) {
            dayBeans.add(new DayBean(year, month, i + "", "1", ""));
        }

        // 在日历尾部补齐空位
        int remainder = dayBeans.size() % 7;
        // Pads the grid to whole weeks. For example, 2 leading cells plus 31 days make 33, 33 % 7
        // = 5, so 7 - 5 = 2 trailing cells ("1", "2") give 35. A size that is already a multiple
        // of 7 adds none.
        if (remainder > 0) {
            remainder = 7 - remainder;
        }
        for (int j = 1; j <= remainder; j++) {
            dayBeans.add(new DayBean(j + "", "0"));
        }
        // Hands the rebuilt list to the adapter. The default selection is set only after this, in
        // loadTaskList's callback.
        calendarAdapter.setDays(dayBeans);
    }

    /**
     * 加载当日任务列表(步骤二)
     */
    public void loadTaskList() {
        // Step two. First the day is clamped to the selected month's length, so a day 31 kept from
        // a longer month becomes 30 in a 30-day month, and the query date stays real.
        selectedDay = Math.min(selectedDay, DateUtils.getDaysInMonth(selectedYear, selectedMonth - 1));
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        // 参数
        Map params = new HashMap();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "qdtlx");
        params.put("step", "fidnxtByDate");// 接口：查询当日发起的任务
        // 当前点击的日期
        String currentDate = selectedYear + "-" + (selectedMonth < 10 ? "0" + selectedMonth : selectedMonth) + "-" +
                (selectedDay < 10 ? "0" + selectedDay : selectedDay);
        // The date is zero-padded to match the server format; for example, month 3 and day 5 give
        // year-03-05.
        params.put("rq", currentDate);// rq
        params.put("skbjdm", classCode);// 班级代码
        params.put("xxdm", AppConfig.currentUser.xxdm);// 学校代码
        // 用户账号：去掉下划线之前的前缀
        if (AppConfig.currentUser.userid.contains("_")) {
            String yhzh = AppConfig.currentUser.userid;
            params.put("yhzh", yhzh.substring(yhzh.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            params.put("yhzh", AppConfig.currentUser.userid);
        }

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(activityContext);
        httpRequest.setUrl(url);// 设置访问的URL
        httpRequest.setParams(params);// 传递查询参数
        httpRequest.setMethod("POST");// 设置访问方法
        // 响应回调方法
        httpRequest.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                try {
                    Logger.d(response);
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();

                    //数据返回 显示
                    taskListBean = gson.fromJson(response, QdrwListBean.class);
                    if (taskListBean != null) {
                        // The server's date goes to the calendar, the list adapter and
                        // buildCalendarDays. It must be set before the rebuild below parses it.
                        serverDate = taskListBean.getFwqrq();
                        calendarAdapter.setServerDate(serverDate);// 设置当前服务器 日期
                        taskListAdapter.setDate(serverDate);
                        // Adds descriptions only for task ids not already in the map, so an
                        // earlier entry is never overwritten.
                        for (TimedesBean bean : timeDescList) {
                            if (!taskDescMap.containsKey(bean.getTaskid())) {
                                taskDescMap.put(bean.getTaskid(), bean.getDes());
                            }
                        }
                        // Every task-list response rebuilds the grid for the current month and
                        // class, then selects todayString on it.
                        buildCalendarDays();
                        calendarAdapter.setSelectedDate(todayString);//默认选中必须在buildCalendarDays()之后！！！！！！！！！！！！！！！

                        // Step three starts only once the grid has been rebuilt for the same month
                        // and class.
                        loadTaskDays();// 查询日历日期有任务的天数
                        // A non-empty result shows the count and fills the list. An empty one
                        // hides the count and clears the list.
                        if (taskListBean != null && taskListBean.getResult() != null && taskListBean.getResult().size() > 0) {
                            cqTextQdrw.setText(" 发起次数 "+taskListBean.getResult().size()+"次");//显示次数
                            cqTextQdrw.setVisibility(View.VISIBLE);
                            taskListAdapter.setBeans(taskListBean.getResult());
                            // Scrolls back to the first task of the newly loaded day.
                            cqList.setSelection(0);
                        } else {
                            cqTextQdrw.setVisibility(View.GONE);
                            taskListAdapter.clearBeans();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    ToastUtil.show(activityContext, activityContext.getResources().getString(R.string.zwsj));
                } else {
                    ToastUtil.show(activityContext, activityContext.getResources().getString(R.string.wlljcw));
                }
            }

            @Override
            public boolean validate(String response) {
                return false;
            }
        });
        httpRequest.send(activityContext, "rwpz", httpMode);
    }

    /**
     * 下个月
     */
    public void nextMonth() {
        // December wraps to January of the next year. After that, the same steps as previousMonth
        // follow.
        if (selectedMonth == 12) {
            selectedMonth = 1;
            selectedYear = selectedYear + 1;
        } else {
            selectedMonth = selectedMonth + 1;
        }
        textDate.setText(selectedYear + "年" + selectedMonth + "月");

        pickerYear = selectedYear;
        pickerMonth = selectedMonth;

        // 判断，是否是本月，决定“新建”“今日考勤按钮”是否需要展示
        if (selectedYear == Integer.parseInt(todayDate.split("-")[0]) &&
                selectedMonth == Integer.parseInt(todayDate.split("-")[1])) {
            mFab.setVisibility(View.VISIBLE);
        } else {
            mFab.setVisibility(View.GONE);
        }
        //获取任务展示列表
        loadTaskList();
    }

    /**
     * 加载当日任务列表(切换日期之后)
     */
    public void loadTaskListByDate() {
        // Sends the same query as loadTaskList for the tapped date, but without clamping the day,
        // rebuilding the grid or requesting task days, so the calendar keeps its cells and marks.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        // 参数
        Map params = new HashMap();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "qdtlx");
        params.put("step", "fidnxtByDate");// 接口：查询当日发起的任务
        // 当前点击的日期
        String currentDate = selectedYear + "-" + (selectedMonth < 10 ? "0" + selectedMonth : selectedMonth) + "-" +
                (selectedDay < 10 ? "0" + selectedDay : selectedDay);

        params.put("rq", currentDate);// rq
        params.put("skbjdm", classCode);// 班级代码
        params.put("xxdm", AppConfig.currentUser.xxdm);// 学校代码
        // 用户账号：去掉下划线之前的前缀
        if (AppConfig.currentUser.userid.contains("_")) {
            String yhzh = AppConfig.currentUser.userid;
            params.put("yhzh", yhzh.substring(yhzh.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            params.put("yhzh", AppConfig.currentUser.userid);
        }

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(activityContext);
        httpRequest.setUrl(url);// 设置访问的URL
        httpRequest.setParams(params);// 传递查询参数
        httpRequest.setMethod("POST");// 设置访问方法
        // 响应回调方法
        httpRequest.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                try {
                    Logger.d(response);
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();

                    //数据返回 显示
                    taskListBean = gson.fromJson(response, QdrwListBean.class);
                    if (taskListBean != null) {
                        // Still refreshes serverDate, so later grid rebuilds use the latest server
                        // date.
                        serverDate = taskListBean.getFwqrq();
                        calendarAdapter.setServerDate(serverDate);// 设置当前服务器 日期
                        taskListAdapter.setDate(serverDate);
                        for (TimedesBean bean : timeDescList) {
                            if (!taskDescMap.containsKey(bean.getTaskid())) {
                                taskDescMap.put(bean.getTaskid(), bean.getDes());
                            }
                        }
                        if (taskListBean != null && taskListBean.getResult() != null && taskListBean.getResult().size() > 0) {
                            cqTextQdrw.setText(" 发起次数 "+taskListBean.getResult().size()+"次");//显示次数
                            cqTextQdrw.setVisibility(View.VISIBLE);
                            taskListAdapter.setBeans(taskListBean.getResult());
                            cqList.setSelection(0);
                        } else {
                            cqTextQdrw.setVisibility(View.GONE);
                            taskListAdapter.clearBeans();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    ToastUtil.show(activityContext, activityContext.getResources().getString(R.string.zwsj));
                } else {
                    ToastUtil.show(activityContext, activityContext.getResources().getString(R.string.wlljcw));
                }
            }

            @Override
            public boolean validate(String response) {
                return false;
            }
        });
        httpRequest.send(activityContext, "rwpz", httpMode);
    }


    /**
     * 获取当月有任务的日期(步骤三)
     */
    public void loadTaskDays() {
        // Step three: asks which days of selectedYear/selectedMonth have tasks for classCode.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        // 参数
        Map params = new HashMap();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "qdtlx");
        params.put("step", "hasTaskDay");

        params.put("xxdm", AppConfig.currentUser.xxdm);// 学校代码
        // 用户账号：去掉下划线之前的前缀
        if (AppConfig.currentUser.userid.contains("_")) {
            String yhzh = AppConfig.currentUser.userid;
            params.put("yhzh", yhzh.substring(yhzh.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            params.put("yhzh", AppConfig.currentUser.userid);
        }
        params.put("skbjdm", classCode);// 班级代码
        params.put("year", selectedYear + "");
        // The month is sent zero-padded, so 7 becomes "07".
        params.put("month", (selectedMonth < 10 ? "0" + selectedMonth : selectedMonth) + "");

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(activityContext);
        httpRequest.setUrl(url);// 设置访问的URL
        httpRequest.setParams(params);// 传递查询参数
        httpRequest.setMethod("POST");// 设置访问方法
        // 响应回调方法
        httpRequest.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                try {
                    Logger.d("&&&&&&&&&&&&"+response);
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    //数据返回 显示
                    rlRwListBean = gson.fromJson(response, RlRwListBean.class);
                    // setTaskDays is called only for a non-empty result. An empty or failed reply
                    // leaves the adapter as it was.
                    if (rlRwListBean != null && rlRwListBean.getResult() != null && rlRwListBean.getResult().size() > 0) {
                        calendarAdapter.setTaskDays(rlRwListBean.getResult());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    ToastUtil.show(activityContext, activityContext.getResources().getString(R.string.zwsj));
                } else {
                    ToastUtil.show(activityContext, activityContext.getResources().getString(R.string.wlljcw));
                }
            }

            @Override
            public boolean validate(String response) {
                return false;
            }
        });
        httpRequest.send(activityContext, "rwpz", httpMode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Both child screens are started with request code 1. Result code 111 from either one
        // resets the view to today and reloads list, grid and marks.
        if (requestCode==1&&resultCode==111) {
            selectedDay = Integer.parseInt(todayDate.split("-")[2]);
            selectedMonth = Integer.parseInt(todayDate.split("-")[1]);
            selectedYear = Integer.parseInt(todayDate.split("-")[0]);
            todayMonth = Integer.parseInt(todayDate.split("-")[1]);
            todayYear = Integer.parseInt(todayDate.split("-")[0]);
            textDate.setText(selectedYear + "年" + selectedMonth + "月");
            //查询任务展示列表
            loadTaskList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView and before any field view is touched, or
        // the views are null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxjx_qdrw);
        ButterKnife.bind(this);
        activityContext = this;
        tvTitle.setText("抢答任务");

        taskListAdapter = new QdrwListAdapter(activityContext);
        cqList.setAdapter(taskListAdapter);
        Date date = new Date();
        todayString = dateFormat.format(date);
        // todayDate rebuilds the same text as todayString from its three parts. It is set before
        // initCalendar, which parses it.
        todayDate = todayString.split("-")[0] + "-" + todayString.split("-")[1] + "-" + todayString.split("-")[2];
        initCalendar();

        //listView条目点击，跳转下个页面
        cqList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击跳转下个页面
                Intent intent = new Intent(activityContext, ZxjxqdByCylbActivity.class);
                // position indexes taskListBean's result, the list the adapter was last given, and
                // that item is sent as the Serializable extra "lx".
                intent.putExtra("lx", (Serializable) taskListBean.getResult().get(position));
                startActivityForResult(intent,1);
            }
        });
        // Normal and pressed colors are both set to opaque white.
        mFab.setColorNormal(Color.parseColor("#ffffffff"));
        mFab.setColorPressed(Color.parseColor("#ffffffff"));
        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到 创建任务 页面
                if (classListBean != null && classListBean.getResult() != null && classListBean.getResult().size() > 0) {
                    // Opens the create screen with the selected class as extra "lx". Its result
                    // comes back through onActivityResult with request code 1.
                    Intent intent = new Intent(activityContext, ZxjxqdTmszActivity.class);
                    intent.putExtra("lx", selectedClass);
                    startActivityForResult(intent,1);
                } else {
                    CustomDialog dialog = new CustomDialog.Builder(activityContext).setMessage("暂无班级，无法添加抢答题").setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    // A dialog that cannot be cancelled closes only through its button.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        });
    }


    @SuppressWarnings("deprecation")
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the activity from the default EventBus before the normal teardown.
        EventBus.getDefault().unregister(activityContext);
        super.onDestroy();
    }




    @OnClick({R.id.image_left, R.id.text_date, R.id.image_right, R.id.nrbj})
    public void onClick3(View v) {
        // Handles the views wired by the binder: the two month arrows, the class label and the
        // date label.
        switch (v.getId()) {

            case R.id.image_left://上一个月
                // The arrows clear the count label, the selection and the list before changing
                // month, so the previous day's tasks are not shown while the new month loads.
                cqTextQdrw.setVisibility(View.GONE);//关闭本日发起次数布局
                calendarAdapter.setSelectedDate("");//当前选中取消，因为要刷新布局
                taskListAdapter.clearBeans();
                previousMonth();
                break;
            case R.id.image_right://下一个月
                cqTextQdrw.setVisibility(View.GONE);//关闭本日发起次数布局
                calendarAdapter.setSelectedDate("");//当前选中取消，因为要刷新布局
                taskListAdapter.clearBeans();
                nextMonth();
                break;
            case R.id.nrbj:// 内容班级
                thsm.setText("请选择班级");
                // Builds a fresh adapter over classListBean each time, with this activity as the
                // listener and 1 as the last argument; onItemClick acts only when flag is 1.
                classAdapter = new OptionListAdapter(activityContext, null, classListBean, null, this, 1);
                thsmnr.setAdapter(classAdapter);
                classAdapter.notifyDataSetChanged();
                screenTuihuiPopup.show();
                break;
            case R.id.text_date:// 查询日期
                // Opens the year-and-month dialog; it reloads only if the confirmed month differs
                // from the one shown.
                showDatePicker();
                break;

            default:
                break;
        }
    }

}
