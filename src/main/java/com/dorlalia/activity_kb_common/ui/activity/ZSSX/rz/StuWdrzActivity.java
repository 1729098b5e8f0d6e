/*
 * Displays one month of the current user's log records as a calendar grid and lets the user switch
 * months and open a day. onCreate starts on the current month and calls loadRecords. loadRecords
 * turns the GET reply into per-day records in serverRecords, and fillCalendar merges them into
 * calendarDays, one entry per day, which the adapter shows. pickedYear and pickedMonth name the
 * month on screen and gate late replies. selectedYear and selectedMonth follow the picker dialog
 * and are copied over only when it is confirmed. Tapping a day opens the record's detail screen or
 * posts the date on EventBus, and a PassXg event with flag "0" reloads the shown month.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.rz;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.PassXg;
import com.dorlalia.activity_kb_common.bean.ReturnDetail;
import com.dorlalia.activity_kb_common.bean.SxDetail;
import com.dorlalia.activity_kb_common.bean.SxResultSet;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import config.AppConfig;
import config.Logger;

import app.picker.DateUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Implements the adapter's DayClickListener so taps on the grid arrive in onDayClick with the cell
 * position.
 */
public class StuWdrzActivity extends ValvotorBtnActivity implements CalendarAdapter.DayClickListener {
    public String selectedLabel="";
    private GridView calendarGrid;// 日程表格
    private CalendarAdapter calendarAdapter;// 日程Adapter
    private DateUtils calendarUtil;// 日程帮助类
    private TextView dateText;// 日历日期
    private ImageView dateImage;// 日期菜单按钮
    /**
     * Month chosen in the picker dialog, 1-based like pickedMonth; it becomes the shown month only
     * when the dialog is confirmed with a different month.
     */
    private Integer selectedMonth;// 当前选定月
    private Integer selectedYear;// 当前选定年

    private RelativeLayout dateLayout;// 日期菜单按钮
    /**
     * The shown year and month drive the request, the day count in fillCalendar and the staleness
     * check in the reply callback; after onCreate they change only on confirm.
     */
    private Integer pickedYear;// 当前显示的年
    private Integer pickedMonth;// 当前显示的月

    private Calendar calendar = null;
    /**
     * Records from the latest reply, each tagged with its day-of-month string; cleared at the
     * start of every loadRecords call.
     */
    private ArrayList<SxResultSet> serverRecords;
    /**
     * One entry per day of the shown month in day order, so day d sits at index d-1.
     */
    private ArrayList<SxResultSet> calendarDays;
    private Context context;

    private ArrayList<SxDetail> sxDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_rzck);
        ButterKnife.bind(this);
        // Kept for the HTTP request and for toasts raised from anonymous callbacks.
        context = StuWdrzActivity.this;
        // Registration is needed for onEvent to receive PassXg; it is undone in onDestroy so a
        // destroyed screen stops receiving events.
        EventBus.getDefault().register(this);
        calendarGrid = (GridView) findViewById(R.id.kaoqin_view_calendar_Grid);
        dateText = (TextView) findViewById(R.id.kaoqin_view_date_text);
        dateImage = (ImageView) findViewById(R.id.kaoqin_view_date_image_button);
        dateLayout = (RelativeLayout) findViewById(R.id.kaoqin_view_date_Layout);
        // Screen height in pixels, handed to the adapter.
        int d_height=getWindowManager().getDefaultDisplay().getHeight();
        serverRecords=new ArrayList<>();
        calendarDays = new ArrayList<>();
        sxDetails=new ArrayList<>();
        calendarUtil = new DateUtils();
        Calendar dateNow = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives the 1-based month used everywhere here,
        // e.g. index 0 becomes 1.
        pickedMonth = dateNow.get(dateNow.MONTH) + 1;
        pickedYear = dateNow.get(dateNow.YEAR);
        selectedYear = pickedYear;
        selectedMonth = pickedMonth;
        dateText.setText(pickedYear + "年" + pickedMonth + "月");
        calendarAdapter = new CalendarAdapter(StuWdrzActivity.this,StuWdrzActivity.this,d_height);
        // The grid gets the month layout now; day records arrive later through fillCalendar.
        calendarAdapter.setMonth(pickedYear,pickedMonth);
        calendarGrid.setAdapter(calendarAdapter);
        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        loadRecords(pickedYear, pickedMonth);
        tvTitle.setText("我的日志");
        HideRight1AreaBtn();
        HideRight2AreaBtn();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * Requests one month's records and fills the calendar only if that month is still shown; on
     * failure it shows a toast and leaves the grid as it was.
     */
    private void loadRecords(Integer year, Integer month) {
        if (!sxDetails.isEmpty()){
            sxDetails.clear();
        }
        // Cleared before sending so the reply builds the list from scratch and days from the
        // previous month do not carry over.
        if (!serverRecords.isEmpty()){
            serverRecords.clear();
        }
        // Pads one-digit months, so month 3 yields "03" and month 11 stays 11; the value is only
        // used in string concatenation.
        Object monthText = (month > 9) ? month : ("0" + month);
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> request = new HashMap<String, String>();
        request.put("userId", AppConfig.currentUser.userid);
        request.put("usertype",AppConfig.currentUser.usertype);
        request.put("action", "sx_apply");
        request.put("step","lb");
        request.put("type","sx_sxrz");
        // The id sent is the part after the first underscore, e.g. "ab_123" gives "123"; without
        // an underscore the whole id is used.
        if (AppConfig.currentUser.userid.contains("_")) {
            request.put("yhxh",
                    AppConfig.currentUser.userid.substring(
                            AppConfig.currentUser.userid.indexOf("_") + 1,
                            AppConfig.currentUser.userid.length()));
        }else{
            request.put("yhxh", AppConfig.currentUser.userid);
        }
        request.put("xxdm", AppConfig.currentUser.xxdm);
        // indexOf returns -1 when there is no underscore, so the substring then starts at 0 and is
        // the whole id; students overwrite yhxh with that same value, others also send it as gh.
        if (AppConfig.currentUser.usertype.equals("STU")) {
            request.put("yhxh",
                    AppConfig.currentUser.userid.substring(
                            AppConfig.currentUser.userid.indexOf("_") + 1,
                            AppConfig.currentUser.userid.length()));
        }else{
            request.put("gh",
                    AppConfig.currentUser.userid.substring(
                            AppConfig.currentUser.userid.indexOf("_") + 1,
                            AppConfig.currentUser.userid.length()));
        }
        // Year and padded month, e.g. month 3 of year Y is sent as "Y-03".
        request.put("createDate",year + "-" + monthText);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(request);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                // A late reply for a month no longer shown is dropped.
                if (!year.equals(pickedYear) || !month.equals(pickedMonth)) {
                    return;
                }
                Logger.e("TEST",result);
                try {
                    Gson gson = new Gson();
                    ReturnDetail returnDetail = gson.fromJson(result, ReturnDetail.class);
                    // Replaces the list cleared above; a reply that fails to parse or lacks a
                    // result set throws and ends in the catch below.
                    sxDetails =returnDetail.getResultSet();
                    for (int i=0;i<sxDetails.size();i++){
                        // Each date must split on dashes with the day third; "…-07" yields day
                        // "07", and a shorter date throws and shows the server error toast.
                        String[] items=sxDetails.get(i).getRq().split("-");
                        serverRecords.add(new SxResultSet(items[2],sxDetails.get(i)));
                    }
                    // Runs only after the month check above, so fillCalendar's use of pickedYear
                    // and pickedMonth matches this data.
                    fillCalendar();
                }catch (Exception e){
                    ToastUtil.show(context,"服务器异常");
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A JSON parse failure is reported as no data; any other error is reported as a
                // network failure.
                if (e instanceof JSONException){
                    ToastUtil.show(context,"暂无数据");
                }else{
                    ToastUtil.show(context,"网络链接失败");
                }
            }

            @Override
            public boolean validate(String result) {
                // Every reply is accepted here; bad content is handled in callback.
                return true;
            }
        });
        httpRequest.send(context, "sxkq", mode);
    }

    /**
     * 日历控件
     */
    private void showDatePicker() {
        // Day 0 rolls back to the last day of the previous month, i.e. the displayed month
        DatePickerDialog datePicker = new DatePickerDialog(
                new ContextThemeWrapper(context,
                        android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                null, pickedYear, pickedMonth, 0) {

            // Rebuilds the dialog's spinner row as year then month and hides the day spinner, so
            // only a month can be chosen. The framework ids are looked up by name, and each step
            // is skipped when its view is not found.
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                LinearLayout mSpinners = (LinearLayout) this
                        .findViewById(getContext().getResources()
                                .getIdentifier("android:id/pickers", null,
                                        null));

                if (mSpinners != null) {
                    NumberPicker mMonthPicker = (NumberPicker) findViewById(getContext()
                            .getResources().getIdentifier("android:id/month",
                                    null, null));// 月
                    NumberPicker mYearPicker = (NumberPicker) findViewById(getContext()
                            .getResources().getIdentifier("android:id/year",
                                    null, null));// 年
                    // Removing all spinners and adding back year then month sets their order.
                    mSpinners.removeAllViews();
                    if (mYearPicker != null) {
                        mSpinners.addView(mYearPicker);
                    }
                    if (mMonthPicker != null) {
                        mSpinners.addView(mMonthPicker);
                    }
                }
                View dayPickerView = findViewById(getContext().getResources()
                        .getIdentifier("android:id/day", null, null));
                if (dayPickerView != null) {
                    dayPickerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDateChanged(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {

                super.onDateChanged(view, year, monthOfYear, dayOfMonth);
                // Picker months count from 0, so 1 is added to match pickedMonth.
                selectedMonth = monthOfYear + 1;
                selectedYear = year;
                // Sets the prompt again after each change so it stays as the dialog title.
                setTitle("请选择查询日期");
            }
        };

        // Do not allow dates after today
        long currentTime = new Date().getTime();

        // Months after the current one cannot be reached.
        datePicker.getDatePicker().setMaxDate(currentTime);

        datePicker.setTitle("请选择查询日期");

        // Set time and change text
        datePicker.setButton(DialogInterface.BUTTON_POSITIVE, "确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.e("Picker", "Correct behavior!");
                        // The label follows the selection even when the month is unchanged; only a
                        // real change resets the grid and refetches.
                        dateText.setText(String.valueOf(selectedYear) + "年"
                                + String.valueOf(selectedMonth) + "月");
                        if (!pickedYear.equals(selectedYear)
                                || !pickedMonth.equals(selectedMonth)) {
                            // Updated before loadRecords so the reply passes the month check in
                            // its callback.
                            pickedYear = selectedYear;
                            pickedMonth = selectedMonth;
                            calendarAdapter.setMonth(pickedYear,
                                    pickedMonth);
                            loadRecords(pickedYear, pickedMonth);
                        }
                    }
                });

        // Cancel button only logs
        datePicker.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.e("Picker", "Cancel!");
                    }
                });

        datePicker.show();
    }

    @Override
    public void onDayClick(int position) {
        // Cells without a day are ignored.
        if(calendarAdapter.getItems().get(position).getDay() !=null){
            // A record with status "评阅" or "提交" opens RzxqActivity with its id and a matching
            // type; any other status does nothing.
            if (calendarAdapter.getItems().get(position).getDetail()!=null&&calendarAdapter.getItems().get(position).getDetail().getZt()!=null){
                if (calendarAdapter.getItems().get(position).getDetail().getZt().equals("评阅")){
                    Intent intent =new Intent(context, RzxqActivity.class);
                    intent.putExtra("id",calendarAdapter.getItems().get(position).getDetail().getId());
                    intent.putExtra("type","RZCK_PY");
                    startActivity(intent);
                }else if (calendarAdapter.getItems().get(position).getDetail().getZt().equals("提交")){
                    Intent intent =new Intent(context, RzxqActivity.class);
                    intent.putExtra("id",calendarAdapter.getItems().get(position).getDetail().getId());
                    intent.putExtra("type","RZCK_TJ");
                    startActivity(intent);
                }
            }else {
                // With no record or no status, the date is posted as an unpadded string, e.g.
                // month 3 and day "7" give "Y-3-7".
                EventBus.getDefault().post(pickedYear+"-"+pickedMonth+"-"+calendarAdapter.getItems().get(position).getDay());
            }

        }

    }
    /**
     * Builds one placeholder per day, then swaps each server record into its day's slot, so the
     * list length stays the month's length.
     */
    public void fillCalendar() {
        // getDaysInMonth is given a 0-based month here, hence pickedMonth-1.
        Integer monthDayHighest = DateUtils.getDaysInMonth(pickedYear, pickedMonth-1);
        calendarDays.clear();
        for (int day = 1; day <= monthDayHighest; day++) {
            calendarDays.add(new SxResultSet(day+"",new SxDetail()));
        }
        for (int i = 0; i < serverRecords.size(); i++) {
            SxResultSet temp = serverRecords.get(i);
            // Removing and inserting at the same index replaces the placeholder, e.g. day "07"
            // goes to index 6; a later record for the same day replaces an earlier one.
            calendarDays.remove(Integer.parseInt(temp.getDay())-1);
            calendarDays.add(Integer.parseInt(temp.getDay())-1, temp);
        }
        calendarAdapter.setItems(calendarDays);
    }
    /**
     * Called by EventBus for posted PassXg events; only flag "0" reloads the shown month, and a
     * null flag is ignored.
     */
    public void onEvent(PassXg event){
        if (event.getFlag() != null) {
            if (event.getFlag().equals("0")){
                loadRecords(pickedYear, pickedMonth);
            }
        }
    }

}
