/*
 * Shows a month calendar of check-in tasks and the task list for a chosen day. onCreate derives
 * today's date, and initCalendar sets the shown year and month and calls loadData, which sends a
 * GET request for that month. Its callback drops replies for a month no longer shown, groups the
 * returned records by date and rebuilds the grid cells in buildDays. Then, driven by firstFlag and
 * flag, it fills the list for today or for the selected day. Arrow, title and return-to-today
 * clicks, the date picker and EventBus events all move the month or reload it.
 */
package com.dorlalia.activity_kb_common.ui.activity.cq_jkqd;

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
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.zxing.huawei.DefinedActivity;

import network.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;

import de.greenrobot.event.EventBus;

import adapters.CalendarAdapter2;

import app.picker.DateUtils;

public class JkqdXlActivity extends ValvotorActivity implements CalendarAdapter2.OnDayClickListener, CqQdxxAdapter.CqQdxxListener {
    private Context context;

    /**
     * year and month are the shown month, counted from 1. selectedYear and selectedMonth hold the
     * picker's choice until it is confirmed, and every other navigation path keeps them equal to
     * the shown month.
     */
    private int year, month, initYear = 0, initMonth = 0, selectedYear = 0, selectedMonth = 0;

    private CqQdxxAdapter cqQdxxAdapter;

    /**
     * Grid cells for the shown month, cleared and refilled by buildDays: leading cells from the
     * previous month, one cell per day, then trailing cells up to a full week.
     */
    private ArrayList<DayBean> days = new ArrayList<DayBean>();
    private Map<String, String> imageList = new HashMap<String, String>();

    private CalendarAdapter2 calendarAdapter;
    private String currentYearMonth;
    private String today;
    /**
     * The server's date in yyyy-MM-dd form from the last reply. It stays empty until a reply
     * arrives, and the callback sets it before calling buildDays, which parses it.
     */
    private String serverDate = "";
    private List<TimedesBean> timedesList = new ArrayList<TimedesBean>();//签到任务列表
    /**
     * Maps each task id to its description, filled from timedesList.
     */
    private Map<String, String> timedesMap = new HashMap<String, String>();
    private List<CqRlBean> qdrwList = new ArrayList<CqRlBean>();//签到记录列表
    /**
     * Maps each date string, as the server sends it in rq, to that day's records in reply order.
     */
    private Map<String, List<CqRlBean>> qdrwMap = new HashMap<String, List<CqRlBean>>();

    /**
     * Same pattern as the keys looked up in qdrwMap, so today can be used directly as a key.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * firstFlag makes the next reply select today and show its list. flag makes the next reply
     * re-show the list for the date the calendar adapter has selected. Each is reset once used.
     */
    private boolean firstFlag = true;
    private boolean flag = false;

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
    @Bind(R.id.cq_text_qdrw)
    TextView cqTextQdrw;
    @Bind(R.id.text_fhjt)
    TextView cqTextFhjt;

    /**
     * 初始化日历时间信息
     */
    private void initCalendar() {
        // currentYearMonth is yyyy-MM, so index 0 is the year and index 1 the month. It is fixed
        // in onCreate, so calling this again always returns to that month.
        month = Integer.parseInt(currentYearMonth.split("-")[1]);
        year = Integer.parseInt(currentYearMonth.split("-")[0]);
        initMonth = Integer.parseInt(currentYearMonth.split("-")[1]);
        initYear = Integer.parseInt(currentYearMonth.split("-")[0]);
        selectedYear = year;
        selectedMonth = month;
        // The adapter is created only once. Later calls from the return-to-today click reuse it
        // and its listener.
        if (calendarAdapter == null) {
            calendarAdapter = new CalendarAdapter2(this);
            mGridView.setAdapter(calendarAdapter);
            calendarAdapter.setOnDayClickListener(this);
        }
        textDate.setText(year + "年" + month + "月");
        loadData();
    }

    /**
     * 自定义显示Dialog
     */
    private void showDatePicker() {
        // 日为0时，日期按上一月的最后一天处理，显示的仍是当前月
        DatePickerDialog pickerialog = new DatePickerDialog(new ContextThemeWrapper(this,
                android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                null, year, month, 0) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // Looks up the platform picker's internal views by resource name. Where an id is
                // not found, findViewById returns null and that step is skipped.
                LinearLayout pickers = (LinearLayout) findViewById(this.getContext().getResources().getIdentifier("android:id/pickers", null, null));
                if (pickers != null) {
                    NumberPicker month_selector = (NumberPicker) findViewById(this.getContext().getResources().getIdentifier("android:id/month", null, null));
                    NumberPicker date_selector = (NumberPicker) findViewById(this.getContext().getResources().getIdentifier("android:id/year", null, null));

                    //先清理，然后按年、月的顺序重新添加
                    pickers.removeAllViews();//先清理
                    if (date_selector != null) {
                        pickers.addView(date_selector);
                    }
                    if (month_selector != null) {
                        pickers.addView(month_selector);
                    }
                }
                //去除日显示
                View day = findViewById(this.getContext().getResources().getIdentifier("android:id/day", null, null));
                if (day != null) {
                    day.setVisibility(View.GONE);
                }

            }

            @Override
            public void onDateChanged(DatePicker view, int year, int month, int day) {
                super.onDateChanged(view, year, month, day);
                // The dialog reports a month counted from 0, so 1 is added (0 becomes 1). The
                // choice is only stored here and is applied on confirm.
                selectedMonth = month + 1;
                selectedYear = year;
                setTitle("请选择查询日期");
            }
        };
        pickerialog.setTitle("请选择查询日期");

        pickerialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger.e("Picker", "Correct behavior!");
                textDate.setText(selectedYear + "年" + selectedMonth + "月");
                // Reloads only when the confirmed month differs from the shown one. flag makes the
                // reply re-show the selected day's list.
                if (!(year == selectedYear && month == selectedMonth)) {
                    year = selectedYear;
                    month = selectedMonth;
                    flag = true;
                    loadData();
                }
            }
        });
        pickerialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger.e("Picker", "Cancel!");
            }
        });
        pickerialog.show();
    }

    @Override
    public void onDayClick(DayBean bean) {
        calendarAdapter.notifyDataSetChanged();
        // Pads the day to two digits ("5" becomes "05") so the key matches yyyy-MM-dd. The month
        // is used as the cell stores it, already padded by buildDays.
        String day = bean.getDay().trim().length() > 1 ? bean.getDay().trim() : "0" + bean.getDay().trim();
        String date = bean.getYear() + "-" + bean.getMonth() + "-" + day;
        // A day without records hides the heading and empties the list.
        if (qdrwMap.containsKey(date)) {
            cqTextQdrw.setText(calendarAdapter.getSelectedDate() + " 签到任务");
            cqTextQdrw.setVisibility(View.VISIBLE);
            cqQdxxAdapter.setTaskDates(timedesMap);
            cqQdxxAdapter.replaceItems(qdrwMap.get(date));
            cqList.setSelection(0);
        } else {
            cqTextQdrw.setVisibility(View.GONE);
            cqQdxxAdapter.clearItems();
        }
    }

    /**
     * 前一个月日期
     */
    public void prevMonth() {
        // January steps back to December of the previous year. selectedYear and selectedMonth
        // follow, so the picker's unchanged check compares against the new month.
        if (month == 1) {
            year = year - 1;
            month = 12;
        } else {
            month = month - 1;
        }
        // 重新填充并绑定数据
        textDate.setText(year + "年" + month + "月");
        selectedYear = year;
        selectedMonth = month;
        loadData();

    }

    /**
     * 构建日期数组
     */
    public void buildDays() {

        days.clear();

        // 有一些位置需要填充上个月的数据
        Integer preYearMonth = null;
        Integer preYear = year;

        if (month == 1) {
            preYearMonth = 12;
            preYear--;
        } else {
            preYearMonth = month - 1;
        }
        // Day count of the previous month, needed to number the leading cells. month - 1 is passed
        // here, just as for the current month below.
        Integer preYearMonthDays = DateUtils.getDaysInMonth(preYear, preYearMonth - 1);
        int firstDayWeek = DateUtils.getFirstWeekday(year, month);
        // 构建上个月剩余天数
        for (int i = 1; i < firstDayWeek; i++) {
            // Fills firstDayWeek - 1 leading cells with the last days of the previous month. For
            // example, firstDayWeek 4 and a 30-day month give 28, 29 and 30. Their second argument
            // "0" sets these cells apart from the shown month's days, which get "1".
            days.add(new DayBean("" + (preYearMonthDays - firstDayWeek + i + 1), "0"));
        }

        // 构建本月的数据
        String currentYear = year + "";
        // Month padded to two digits so the keys built below match yyyy-MM-dd.
        String currentMonth = month > 9 ? "" + month : "0" + month;
        Integer currentMonthDays = DateUtils.getDaysInMonth(year, month - 1);
        // Removing the dashes turns yyyy-MM-dd into an eight-digit yyyyMMdd number, so comparing
        // these ints compares dates.
        int serverDay = Integer.parseInt(serverDate.replaceAll("-", ""));
        for (int i = 1; i <= currentMonthDays; i++) {
            String kind = "";
            if (qdrwMap.containsKey(currentYear + "-" + currentMonth + "-" + (i > 9 ? i : "0" + i))) {
                List<CqRlBean> qdrwlist = qdrwMap.get(currentYear + "-" + currentMonth + "-" + (i > 9 ? i : "0" + i));
                int dayValue = Integer.parseInt(currentYear + "" + currentMonth + "" + (i < 10 ? ("0" + i) : i));
                // Only days up to the server date get a status. It is "yqd" when every record has
                // qdzt "1" and becomes "qq" as soon as one does not. Later days and days without
                // records keep an empty kind.
                if (dayValue <= serverDay) {
                    kind = "yqd";
                    for (CqRlBean qdrw : qdrwlist) {
                        if (!qdrw.getQdzt().equals("1")) {
                            kind = "qq";
                        }
                    }
                }
            }
            DayBean dayData = new DayBean(currentYear, currentMonth, "" + i, "1", kind);

            days.add(dayData);
        }
        //构建补齐信息
        int w = days.size() % 7;
        if (w > 0) {
            w = 7 - w;
        }
        for (int i = 1; i <= w; i++) {
            days.add(new DayBean("" + i, "0"));
        }

        calendarAdapter.setDays(days);
    }

    /**
     * 加载当月签到日历数据
     */
    public void loadData() {
        // The maps are emptied as soon as a load starts, so a day tapped while the request is
        // pending shows no records.
        timedesMap.clear();
        qdrwMap.clear();
        // The requested month is captured so the callback can tell whether it is still the shown
        // month.
        final int loadYear = year, loadMonth = month;
        String tURL = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "rwpz");
        map.put("step", "getRwpzCqRl");
        // Month sent as yyyy-MM, padded so that month 3 is sent as "03".
        map.put("ny", year + "-" + (month < 10 ? ("0" + month) : month));
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest myReq = new HttpRequest(context);
        myReq.setUrl(tURL);
        myReq.setParams(map);
        myReq.setMethod("GET");
        myReq.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                // A reply for a month no longer shown is dropped; the shown month's reply replaces
                // the records, so two replies are never merged.
                if (loadYear != year || loadMonth != month) {
                    return;
                }
                timedesMap.clear();
                qdrwMap.clear();
                try {
                    Logger.d(result);
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create();

                    // Any exception thrown while parsing or filling the views is caught below and
                    // shows the zwsj string.
                    CqRlReturn cqRlReturn = gson.fromJson(result, CqRlReturn.class);
                    if (cqRlReturn != null) {
                        serverDate = cqRlReturn.getFwqrq();
                        timedesList = cqRlReturn.getTimedes();
                        qdrwList = cqRlReturn.getResultSet();
                        // serverDate is stored before buildDays runs, because buildDays parses it.
                        calendarAdapter.setMarkedDate(serverDate);
                        cqQdxxAdapter.setToday(serverDate);
                        for (TimedesBean data : timedesList) {
                            // Only the first description seen for each task id is kept.
                            if (!timedesMap.containsKey(data.getTaskid())) {
                                timedesMap.put(data.getTaskid(), data.getDes());
                            }
                        }
                        for (CqRlBean data : qdrwList) {
                            if (qdrwMap.containsKey(data.getRq())) {
                                qdrwMap.get(data.getRq()).add(data);
                            } else {
                                List<CqRlBean> qdList = new ArrayList<CqRlBean>();
                                qdList.add(data);
                                qdrwMap.put(data.getRq(), qdList);
                            }

                        }
                        // The grid is rebuilt only after both maps are filled, because buildDays
                        // reads qdrwMap to mark each day.
                        buildDays();

                        // Set on first start and by the return-to-today click. It selects today
                        // and shows today's records, if there are any.
                        if (firstFlag) {
                            firstFlag = false;
                            calendarAdapter.setSelectedDate(today);
                            if (qdrwMap.containsKey(today)) {
                                cqTextQdrw.setText(today + " 签到任务");
                                cqTextQdrw.setVisibility(View.VISIBLE);
                                cqQdxxAdapter.setTaskDates(timedesMap);
                                cqQdxxAdapter.replaceItems(qdrwMap.get(today));
                                cqList.setSelection(0);
                            } else {
                                cqTextQdrw.setVisibility(View.GONE);
                                cqQdxxAdapter.clearItems();
                            }
                        }
                        // Set by month navigation, picker confirmation and EventBus refreshes. If
                        // the selected date is empty or has no records in this reply, for example
                        // because it lies in another month, the list is cleared.
                        if (flag) {
                            flag = false;
                            String selectedDate = calendarAdapter.getSelectedDate();
                            if (selectedDate.trim().length() > 0 && qdrwMap.containsKey(selectedDate)) {
                                cqTextQdrw.setText(selectedDate + " 签到任务");
                                cqTextQdrw.setVisibility(View.VISIBLE);
                                cqQdxxAdapter.setTaskDates(timedesMap);
                                cqQdxxAdapter.replaceItems(qdrwMap.get(selectedDate));
                                cqList.setSelection(0);
                            } else {
                                cqTextQdrw.setVisibility(View.GONE);
                                cqQdxxAdapter.clearItems();
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                }
            }

            @Override
            public void callbackError(Exception ex) {
                // A JSONException shows the zwsj string. Any other failure shows the wlljcw
                // string.
                if (ex instanceof JSONException) {
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                } else {
                    ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        myReq.execute(context, "rwpz", httpMode);
    }

    /**
     * 后一个月日期
     */
    public void nextMonth() {
        // December rolls over to January of the next year, and the picker fields follow as in
        // prevMonth.
        if (month == 12) {
            year = year + 1;
            month = 1;
        } else {
            month = month + 1;
        }
        // 重新填充并绑定数据
        textDate.setText(year + "年" + month + "月");
        selectedYear = year;
        selectedMonth = month;
        // 刷新数据
        loadData();
    }

    @Override
    public void onSignClicked(CqRlBean item) {
        // cqfs "0" opens the submit screen directly. Any other value first opens the scanner with
        // request code 2, which onActivityResult handles.
        if (item.getCqfs().equals("0")) {
            Intent intent = new Intent(context, JkqdTjActivity.class);
            intent.putExtra("lx", "qd");
            intent.putExtra("taskid", item.getTaskid());
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, DefinedActivity.class);
            intent.putExtra("type", "0");
            startActivityForResult(intent, 2);
        }
    }

    @Override
    public void onViewClicked(CqRlBean item) {
        // Opens the same screen in "ck" mode and also passes the record's date as zdrq.
        Intent intent = new Intent(context, JkqdTjActivity.class);
        intent.putExtra("lx", "ck");
        intent.putExtra("taskid", item.getTaskid());
        intent.putExtra("zdrq", item.getRq());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the scanner started by onSignClicked. A null result intent does
        // nothing.
        if (requestCode == 2) {//扫描结果
            if (data != null) {
                String code = data.getStringExtra("codedContent");
                Logger.d("二维码=" + code);
                // The code must start with "rwpz ewmqd" and carry the task id as the second field
                // split on "|". The pipe is escaped because split takes a regex.
                if (code.trim().startsWith("rwpz ewmqd")) {
                    String[] parts = code.trim().split("\\|");
                    Logger.d(parts.toString());
                    String taskId = parts[1];
                    Intent intent = new Intent(context, JkqdTjActivity.class);
                    intent.putExtra("lx", "qd");
                    intent.putExtra("taskid", taskId);
                    startActivity(intent);
                } else {
                    ToastUtil.show(context, "二维码无法识别");
                }
            }
        }

    }

    @OnClick({R.id.image_left, R.id.text_date, R.id.image_right, R.id.text_fhjt})
    public void onClick3(View view) {
        // Both arrow clicks set flag before moving, so the reply re-shows the selected day. The
        // return-to-today click sets firstFlag instead, so the reply selects today.
        switch (view.getId()) {
            case R.id.image_left:
                flag = true;
                prevMonth();
                break;
            case R.id.text_date:
                showDatePicker();
                break;
            case R.id.image_right:
                flag = true;
                nextMonth();
                break;
            case R.id.text_fhjt:
                firstFlag = true;
                initCalendar();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cq_xl);
        // Views must be bound before any code below touches them.
        ButterKnife.bind(this);
        context = this;
        tvTitle.setText("签到记录");
        EventBus.getDefault().register(this);

        // The list adapter must exist before initCalendar runs, because the load callback calls
        // it.
        cqQdxxAdapter = new CqQdxxAdapter(context, this);
        cqList.setAdapter(cqQdxxAdapter);


        Date dt = new Date();
        // today is formatted only once here. The first selection and the return-to-today click
        // keep using this date even if the screen stays open past midnight.
        today = dateFormat.format(dt);
        currentYearMonth = today.split("-")[0] + "-" + today.split("-")[1];
        initCalendar();

    }

    @Override
    protected void onDestroy() {
        // context is this activity, so this undoes the register call in onCreate.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * greenrobot EventBus delivers this on the main thread. Both known tags reload the shown month
     * with flag set. Any other tag, or a null event, is ignored.
     */
    public void onEventMainThread(FdyKpPassBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.getTag().equals("CqQdActivity")) {
            flag = true;
            loadData();
        } else if (bean.getTag().equals("JkqdTjActivity")) {
            flag = true;
            loadData();
        }
    }
}
