/*
 * Lets the user choose when a task runs, in one of two modes, and sends the choice back as JSON.
 * Mode "0" collects weekdays from seven toggle views, plus a start date, an optional end date and
 * a start and end time; mode "1" collects single dates from a month calendar grid, plus its own
 * start and end time. onCreate restores an earlier choice from the "value" extra, the tab layouts
 * switch repeatMode and the visible panel, and popups fill the text views with ordering checks.
 * onClick4 validates the active mode, serializes a RwpzSjxzBean with Gson, posts it on EventBus
 * and finishes.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.zdy.DayBean;
import com.dorlalia.activity_kb_common.bean.zdy.EventZdyPass;
import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;
import com.dorlalia.activity_kb_common.bean.zdy.RwpzSjxzBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;
import com.dorlalia.activity_kb_common.ui.activity.ksapNew.wheelview.WheelView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import adapters.CalendarAdapter;

import app.picker.DateUtils;
import app.picker.ScreenInfo;
import app.picker.DateTimePicker;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.DateUtil;
import config.ColorUtil;
import config.Logger;

import de.greenrobot.event.EventBus;

/**
 * 任务选择时间界面
 */
public class RwpzXzsjActivity extends ValvotorActivity implements CalendarAdapter.SelectionListener{

    /**
     * Set to this activity in onCreate. hideKeyboard, the popups and the toasts all read it, so
     * none of them may run before onCreate assigns it.
     */
    private Context context;

    @Bind(R.id.tab_xszzjg)
    TextView tabXszzjg;
    @Bind(R.id.line_xszzjg)
    TextView lineXszzjg;
    @Bind(R.id.layout_xszzjg)
    LinearLayout layoutXszzjg;
    @Bind(R.id.tab_tsqt)
    TextView tabTsqt;
    @Bind(R.id.line_tsqt)
    TextView lineTsqt;
    @Bind(R.id.layout_tsqt)
    LinearLayout layoutTsqt;

    @Bind(R.id.text_week1)
    TextView textWeek1;
    @Bind(R.id.text_week2)
    TextView textWeek2;
    @Bind(R.id.text_week3)
    TextView textWeek3;
    @Bind(R.id.text_week4)
    TextView textWeek4;
    @Bind(R.id.text_week5)
    TextView textWeek5;
    @Bind(R.id.text_week6)
    TextView textWeek6;
    @Bind(R.id.text_week7)
    TextView textWeek7;

    @Bind(R.id.text_ksrq)
    TextView textKsrq;
    @Bind(R.id.zdy_image_arr)
    ImageView zdyImageArr;
    @Bind(R.id.layout_ksrq)
    LinearLayout layoutKsrq;
    @Bind(R.id.zdy_image_hd)
    ImageView zdyImageHd;
    @Bind(R.id.zdy_text_lb)
    TextView zdyTextLb;
    @Bind(R.id.check_zbszrq)
    CheckBox checkZbszrq;
    @Bind(R.id.text_jzrq)
    TextView textJzrq;
    @Bind(R.id.layout_jzrq)
    LinearLayout layoutJzrq;
    @Bind(R.id.text_kssj)
    TextView textKssj;
    @Bind(R.id.layout_kssj)
    LinearLayout layoutKssj;
    @Bind(R.id.text_jssj)
    TextView textJssj;
    @Bind(R.id.layout_jssj)
    LinearLayout layoutJssj;
    @Bind(R.id.part1_layout_date)
    LinearLayout part1LayoutDate;
    @Bind(R.id.part1)
    LinearLayout part1;

    @Bind(R.id.part2_layout_date)
    LinearLayout part2LayoutDate;
    @Bind(R.id.part2)
    LinearLayout part2;

    @Bind(R.id.text_ck)
    TextView textCk;
    @Bind(R.id.text_tj)
    TextView textTj;
    @Bind(R.id.layout_tj)
    LinearLayout layoutTj;

    @Bind(R.id.kaoqin_view_calendar_Grid)
    MyGridView mGridView;

    @Bind(R.id.text_kssj2)
    TextView textKssj2;
    @Bind(R.id.layout_kssj2)
    LinearLayout layoutKssj2;
    @Bind(R.id.text_jssj2)
    TextView textJssj2;
    @Bind(R.id.layout_jssj2)
    LinearLayout layoutJssj2;

    @Bind(R.id.image_left)
    ImageView imageLeft;
    @Bind(R.id.text_date)
    TextView textDate;
    @Bind(R.id.image_right)
    ImageView imageRight;
    @Bind(R.id.text_qx)
    TextView textQx;

    @Bind(R.id.text_yxrq)
    TextView textYxrq;

    @Bind(R.id.pop_text)
    TextView popText;
    @Bind(R.id.screen_login_gxsm_popup_but_ok)
    TextView screenLoginGxsmPopupButOk;
    @Bind(R.id.screen_login_genxin_popup_layout)
    LinearLayout screenLoginGenxinPopupLayout;
    @Bind(R.id.screen_login_genxin_popup)
    CustomPopup screenLoginGenxinPopup;

    /**
     * Weekday views currently toggled on, in the order they were clicked. onClick adds and removes
     * entries, and text_tj joins their tags in this order.
     */
    private List<TextView> selectedWeekViews = new ArrayList<TextView>();

    /**
     * Replaced on each showDatePopup or showTimePopup call. The confirm handlers read whichever
     * picker was created last.
     */
    private DateTimePicker pickerView;
    /**
     * Raw picker string on confirm. The date popup takes its first ten characters; the time popup
     * keeps everything from index 10 on.
     */
    private String selectedTime; //选中的时间
    /**
     * dateFormat parses existing text for date-only popups. dateTimeFormat parses date-time text,
     * and also time-only text once a date prefix is added.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");//创建日期格式
    /**
     * Last confirmed date in yyyy-MM-dd form, written by the date popup and checked against today
     * before it is used.
     */
    private String pickedDate="";

    //有效日期控件变量
    private String repeatMode = "0";  // 规定任务执行模式 0：循环频率模式    1:特殊情况模式
    /**
     * Guards initCalendar, so switching to mode "1" again, or restoring in that mode, builds the
     * adapter only once.
     */
    private boolean calendarInitialized = false;

    /**
     * Year and month (1-12) the grid currently shows, changed by the arrows and by the year-month
     * dialog.
     */
    private int displayYear=0;
    private int displayMonth=0;

    /**
     * Year and month (1-12) captured when the calendar was built. The left arrow refuses to go
     * back past this month.
     */
    private int currentYear=0;
    private int currentMonth=0;
    private CalendarAdapter calendarAdapter;
    /**
     * Cells for the shown month, rebuilt by refreshCalendarDays: trailing days of the previous
     * month, then every day of this month, then leading days of the next month to complete the
     * last row of seven.
     */
    private ArrayList<DayBean> dayBeans = new ArrayList<DayBean>();
    /**
     * Chosen special dates keyed by yyyy-MM-dd. initCalendar hands this map object to the adapter,
     * and onClick4 reads it for both preview and submit.
     */
    private Map<String, String> selectedDates = new HashMap<String, String>();

    /**
     * Year and month picked in the year-month dialog, kept 1-based by adding one to DatePicker's
     * zero-based month.
     */
    private int pickedYear=0;
    private int pickedMonth=0;

    /**
     * Key of the field being edited, taken from the "dm" extra. It is passed unchanged as the
     * first argument of the posted EventZdyPass.
     */
    private String dataKey=""; //当前字段的dm值，传递数据用
    /**
     * JSON of an earlier selection, taken from the "value" extra. Null or blank means the screen
     * starts with defaults.
     */
    private String valueExtra="";

    private RwpzSjxzBean savedBean; //页面初始化时接收到的之前已选数据

    private Gson gson = new Gson();

    /**
     * 初始化日历值
     */
    private void initCalendar() {
        // The displayed month and the reference month both start at today's month, stored 1-based
        // by adding one to Calendar.MONTH.
        Calendar mCalendar = Calendar.getInstance();
        displayMonth = mCalendar.get(Calendar.MONTH) + 1;
        displayYear = mCalendar.get(Calendar.YEAR);

        currentMonth = mCalendar.get(Calendar.MONTH) + 1;
        currentYear = mCalendar.get(Calendar.YEAR);
        calendarAdapter = new CalendarAdapter(this,mHeight);

        calendarAdapter.setYearMonth(displayYear,displayMonth);

        mGridView.setAdapter(calendarAdapter);

        // The adapter receives the activity's selectedDates map and this activity as its listener,
        // so onSelectionChanged can refresh the chosen-date count.
        calendarAdapter.setSelectedDates(selectedDates);
        calendarAdapter.setSelectionListener(this);

        textDate.setText(displayYear+"年"+displayMonth+"月");

        // refreshCalendarDays reads displayYear and displayMonth, which already match what
        // setYearMonth was given above.
        refreshCalendarDays();

        calendarInitialized=true;

    }

    /**
     * 校验所选的星期在开始日期到截止日期之间是否出现
     * @param savedBean
     * @return
     */
    private boolean isWeekRangeValid(RwpzSjxzBean savedBean) {
        // Any failure here, such as an end date that is missing or fails to parse, lands in the
        // catch, and the method returns false.
        try {
            // With no end date the range is open, so every chosen weekday occurs.
            if ("1".equals(savedBean.getZbszjzrq())) {
                return true;
            }
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date startDate = df.parse(savedBean.getKsrq());
            Date endDate = df.parse(savedBean.getJzrq());

            // One is added to the DateUtil.daysBetween count before it is compared. At seven or
            // more days every weekday falls inside the span, so no per-weekday check is needed.
            int days = DateUtil.daysBetween(startDate, endDate) +1; // 多加一天差
            if (days >= 7) {
                return true;
            }

            Calendar start = Calendar.getInstance();
            start.setTime(startDate);
            Calendar end = Calendar.getInstance();
            end.setTime(endDate);

            // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), the same numbers onCreate
            // stores as the weekday view tags.
            int today = start.get(Calendar.DAY_OF_WEEK);
            int weekend= end.get(Calendar.DAY_OF_WEEK);

            // 从开始日期的星期依次检查到截止日期的星期
            for (int i = today; i < 7+today; i++) {
                // i walks seven consecutive weekday numbers starting at the start date's, and
                // values above 7 wrap back by 7. Example: start Friday (6) and end Monday (2) give
                // x = 6, 7, 1, 2, and then the x == weekend check stops the walk, so only those
                // four weekdays are tested.
                int x=i;
                if(x>7){
                    x = i-7;
                }

                // The week string is the semicolon-joined tag list, such as "2;3;". Because every
                // tag is a single digit, a plain contains finds a selected weekday.
                if(savedBean.getWeek().contains(x+"")){
                    return true;
                }

                if(x==weekend){
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 弹出只含年月的日期选择框
     */
    private void showDatePicker() {

        // The null date-set listener leaves all result handling to the positive button set further
        // down.
        DatePickerDialog datePicker = new DatePickerDialog(
                new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar), null,
                displayYear,displayMonth, 0) {

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                // Looks up the framework's pickers container by resource name. When it is found,
                // it is emptied and only the year picker and then the month picker are put back,
                // so year comes before month and the day picker is dropped.
                LinearLayout llpickers = (LinearLayout) findViewById(
                        getContext().getResources().getIdentifier("android:id/pickers", null, null));

                if (llpickers != null) {

                    NumberPicker month = (NumberPicker) findViewById(
                            getContext().getResources().getIdentifier("android:id/month", null, null));
                    NumberPicker year = (NumberPicker) findViewById(
                            getContext().getResources().getIdentifier("android:id/year", null, null));

                    llpickers.removeAllViews();

                    if (year != null) {
                        llpickers.addView(year);
                    }
                    if (month != null) {
                        llpickers.addView(month);
                    }

                }

                // The day picker is also hidden by its own id. This covers a layout where the
                // pickers container was not found.
                View day_View = (View) findViewById(
                        getContext().getResources().getIdentifier("android:id/day", null, null));
                if (null != day_View) {
                    day_View.setVisibility(View.GONE);
                }

            }

            @Override
            public void onDateChanged(DatePicker view, int year, int month, int day) {
                super.onDateChanged(view, year, month, day);
                // DatePicker months are zero-based, so one is added to match the 1-12 range used
                // everywhere else in the activity.
                pickedMonth = month+1;
                pickedYear = year;
                this.setTitle("请选择查询日期");
            }
        };
        //屏蔽当前时间往前的日期
        datePicker.getDatePicker().setMinDate(new Date().getTime());
        datePicker.setTitle("请选择查询日期");

        datePicker.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {

                Logger.e("Picker","Correct behavior!");
                // The confirm handler reads the picker directly, so pickedYear and pickedMonth are
                // right even if the user never scrolled and onDateChanged never fired.
                DatePicker shownPicker = ((DatePickerDialog) dialog).getDatePicker();
                pickedYear = shownPicker.getYear();
                pickedMonth = shownPicker.getMonth()+1;
                textDate.setText(pickedYear+"年"+pickedMonth+"月");
                // The grid is rebuilt only when the chosen month differs from the shown one. The
                // title text is rewritten either way.
                if(displayYear!=pickedYear||displayMonth!=pickedMonth){
                    displayYear=pickedYear;
                    displayMonth=pickedMonth;
                    calendarAdapter.setYearMonth(displayYear,displayMonth);
                    refreshCalendarDays();
                }

            }
        });
        datePicker.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                Logger.e("Picker","Cancel!");
            }
        });
        datePicker.show();
    }


    public void prevMonth(){

        // Wraps across the year: month 1 of year Y becomes month 12 of Y-1. Then the title, the
        // adapter and the cells are refreshed, in that order, from the new values.
        if(displayMonth==1){
            displayMonth=12;
            displayYear=displayYear-1;
        }else{
            displayMonth=displayMonth-1;
        }
        textDate.setText(displayYear+"年"+displayMonth+"月");
        calendarAdapter.setYearMonth(displayYear,displayMonth);
        refreshCalendarDays();

    }

    public void refreshCalendarDays(){
        dayBeans.clear();
        // Works out the previous month, wrapping January back to December of the year before, so
        // the number of its days to show can be found.
        Integer calendarPrevYear=displayYear;
        Integer calendarPrevMonth=displayMonth;

        if(displayMonth==1){
            calendarPrevMonth=12;
            calendarPrevYear=calendarPrevYear-1;
        }else{
            calendarPrevMonth=calendarPrevMonth-1;
        }
        // Months are passed to DateUtils.getDaysInMonth as the month minus one, both here and for
        // the shown month below.
        Integer prevMonthDays = DateUtils.getDaysInMonth(calendarPrevYear,calendarPrevMonth-1);

        //填充前面月份的日期
        int dateNum = DateUtils.getFirstWeekday(displayYear, displayMonth);
        // dateNum - 1 leading cells hold the last days of the previous month and are flagged "0".
        // Example: dateNum 4 and a 30-day previous month give i = 1, 2, 3 and day numbers 30-4+i+1
        // = 28, 29, 30.
        for (int i = 1; i < dateNum; i++) {

            dayBeans.add(new DayBean(prevMonthDays-dateNum+i+1+"", "0"));

        }

        Integer monthDays = DateUtils.getDaysInMonth(displayYear, displayMonth-1);

        for (int i = 1; i <= monthDays; i++) {
            dayBeans.add(new DayBean(i+""));
        }

        // Pads the grid to whole weeks. Example: 3 leading cells plus 31 days make 34, and 34 % 7
        // = 6, so 7 - 6 = 1 next-month cell is added, giving 35. When the count is already a
        // multiple of seven, nothing is added.
        int lianxuxiayuedateNum = dayBeans.size()%7;
        if(lianxuxiayuedateNum>0){
            lianxuxiayuedateNum = 7-lianxuxiayuedateNum;
        }
        //填充后面月份的日期
        for (int i = 1; i <= lianxuxiayuedateNum; i++) {

            dayBeans.add(new DayBean(i+"", "0"));


        }


        calendarAdapter.setDays(dayBeans);


    }

    public void nextMonth(){

        // Month 12 wraps to month 1 of the next year. Unlike the left arrow, onClick3 puts no
        // limit on moving forward.
        if(displayMonth==12){
            displayMonth=1;
            displayYear=displayYear+1;
        }else{
            displayMonth=displayMonth+1;
        }


        textDate.setText(displayYear+"年"+displayMonth+"月");
        calendarAdapter.setYearMonth(displayYear,displayMonth);
        refreshCalendarDays();


    }

    /**
     * 设置弹窗弹出之后窗口背景的透明度
     *
     * @param context
     * @param bgAlpha 变的程度
     */
    public void setBackgroundAlpha(Context context, float bgAlpha) {
        // context must be an Activity or the cast fails. The alpha of the whole window changes,
        // dimming everything behind a popup until it is set back to 1.
        Activity mContext = (Activity) context;
        WindowManager.LayoutParams lp = mContext.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        //lp.alpha = 透明度。浮点值介于0（完全透明）和1（完全不透明）之间
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * 弹窗关闭时恢复背景透明度
     */
    class ContextDismissListener implements PopupWindow.OnDismissListener {
        private Context context;

        public ContextDismissListener(Context c) {
            context = c;
        }

        @Override
        public void onDismiss() {
            // Restores full opacity whenever the popup closes, including a tap outside it or the
            // back key, which the cancel and confirm buttons do not cover.
            setBackgroundAlpha(context, 1f);
        }
    }

    /**隐藏键盘*/
    public void  hideKeyboard(){
        // Hides the soft keyboard for this activity's window token before a picker popup opens.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(((Activity)context).getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * type "0" picks a date only and "1" a date and time. lockTextView is the other end of the
     * range, and dateFlag says which end selectedTextView is: with "0" it is the start and may not
     * exceed the lock; with "1" it is the end and may not be below it. A null or empty
     * lockTextView skips the check.
     */
    public void showDatePopup(final String type , final TextView selectedTextView,final TextView lockTextView, final String dateFlag) {

        hideKeyboard();
        //获取屏幕宽度
        Display display = ((WindowManager) ((Activity)context).getSystemService(context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // The popup is made as wide as the screen and shown anchored to the bottom.
        final int width = dm.widthPixels;

        View view = LayoutInflater.from(context).inflate(R.layout.show_popup_window_date, null);
        final TextView tv_title = (TextView)view.findViewById(R.id.tv_pop_title);
        LinearLayout llTimePicker2 = (LinearLayout) view.findViewById(R.id.timePicker2);

        final PopupWindow popupWindow = new PopupWindow(view, width,ViewGroup.LayoutParams.WRAP_CONTENT);
        ScreenInfo helper = new ScreenInfo((Activity) context);
        pickerView = new DateTimePicker(view, true);
        pickerView.screenSize = helper.getHeight();

        Calendar instance = Calendar.getInstance();
        // The picker starts at the current text if it parses with the format for this type, and
        // otherwise at now. A type other than "0" or "1" also leaves the instance at now.
        if ("".equals(selectedTextView.getText().toString())) {
            instance.setTime(new Date());
        }else{
            try {
                if(type.equals("0")){
                    instance.setTime(dateFormat.parse(selectedTextView.getText().toString()));
                }else if(type.equals("1")){
                    instance.setTime(dateTimeFormat.parse(selectedTextView.getText().toString()));
                }

            } catch (ParseException e){
                instance.setTime(new Date());
            }
        }
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH);
        int day = instance.get(Calendar.DAY_OF_MONTH);

        int hour= instance.get(Calendar.HOUR_OF_DAY);
        int minute = instance.get(Calendar.MINUTE);
        // The time wheels are shown only for type "1".
        if(type.equals("0")){
            llTimePicker2.setVisibility(View.GONE);
        }else if(type.equals("1")){
            llTimePicker2.setVisibility(View.VISIBLE);
        }
        pickerView.initWithTextView( year, month, day,hour,minute, tv_title,type);

        // 设置Popwindow弹出窗体的动画效果
        popupWindow.setAnimationStyle(R.style.AnimationPreview);

        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable is set so that the focusable popup can be closed by touching
        // outside it or pressing back.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.showAtLocation(selectedTextView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new ContextDismissListener(context));
        // The window is dimmed after the popup is shown. ContextDismissListener undoes this on
        // every dismissal.
        setBackgroundAlpha(context, 0.6f);

        TextView btnDengluCancel = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tv_ensure = (TextView) view.findViewById(R.id.tv_ensure);

        btnDengluCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                popupWindow.dismiss();
                setBackgroundAlpha(context, 1f);
            }
        });
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                selectedTime = pickerView.getDateTimeString().toString();
                TextView tv_xznl = selectedTextView;
                String newValue="";
                // Only type "0" writes a value on confirm. For any other type the handler goes
                // straight to closing the popup.
                if(type.equals("0")){
                    pickedDate = DateUtils.formatDate(selectedTime.substring(0, 10), "yyyy-MM-dd");//设置日期的格式
                    // A date before today is rejected with a toast. The early return leaves the
                    // popup open so the user can pick again.
                    if(DateUtil.isNotBeforeToday(pickedDate,new SimpleDateFormat("yyyy-MM-dd"))) {
                        newValue = DateUtils.formatDate(selectedTime.substring(0, 10), "yyyy-MM-dd");

                        if(lockTextView!=null&&lockTextView.getText().toString().length()>0){
                            if(dateFlag.equals("0")){
                                // Dates are compared as numbers after the dashes are removed:
                                // yyyy-MM-dd becomes yyyyMMdd, whose numeric order matches
                                // calendar order. Equal start and end dates pass.
                                int nowTextNum = Integer.parseInt(newValue.trim().replaceAll("-", ""));
                                int lockTextNum = Integer.parseInt(lockTextView.getText().toString().trim().replaceAll("-", ""));
                                if(nowTextNum>lockTextNum){
                                    ToastUtil.show(context, "开始日期必须小于结束日期");
                                    return;
                                }else{
                                    tv_xznl.setText(newValue);
                                }

                            }else if(dateFlag.equals("1")){
                                // For the end date the lock text is the start, and the check fails
                                // only when the start is later than the new end.
                                int nowTextNum = Integer.parseInt(lockTextView.getText().toString().trim().replaceAll("-", ""));
                                int lockTextNum = Integer.parseInt(newValue.trim().replaceAll("-", ""));
                                if(nowTextNum>lockTextNum){
                                    ToastUtil.show(context, "结束日期必须大于开始日期");
                                    return;
                                }else{
                                    tv_xznl.setText(newValue);
                                }

                            }else{
                                tv_xznl.setText(newValue);
                            }
                        }else{
                            tv_xznl.setText(newValue);
                        }

                    }else{
                        ToastUtil.show(context, "所选时间不能小于今天");
                        return ;
                    }


                }

                popupWindow.dismiss();
                setBackgroundAlpha( context, 1f);

            }
        });

    }

    /**
     * Time-only form of showDatePopup. selectedTextView gets the picked time, lockTextView is the
     * other end of the time range, and dateFlag "0" or "1" marks selectedTextView as the start or
     * the end.
     */
    public void showTimePopup( final TextView selectedTextView,final TextView lockTextView, final String dateFlag) {

        hideKeyboard();
        //获取屏幕宽度
        Display display = ((WindowManager) ((Activity)context).getSystemService(context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        final int width = dm.widthPixels;

        View view = LayoutInflater.from(context).inflate(R.layout.show_popup_window_date, null);
        final TextView tv_title = (TextView)view.findViewById(R.id.tv_pop_title);
        LinearLayout llTimePicker2 = (LinearLayout) view.findViewById(R.id.timePicker2);
        LinearLayout llTimePicker0 = (LinearLayout) view.findViewById(R.id.timePicker0);

        WheelView year = (WheelView) view.findViewById(R.id.year);
        WheelView month = (WheelView) view.findViewById(R.id.month);
        WheelView day = (WheelView) view.findViewById(R.id.day);


        final PopupWindow popupWindow = new PopupWindow(view, width,ViewGroup.LayoutParams.WRAP_CONTENT);
        ScreenInfo helper = new ScreenInfo((Activity) context);
        pickerView = new DateTimePicker(view, true);
        pickerView.screenSize = helper.getHeight();

        Calendar instance = Calendar.getInstance();
        if ("".equals(selectedTextView.getText().toString())) {
            instance.setTime(new Date());
        }else{
            try {
                // The stored text holds only a time, so a fixed date is put in front to fit
                // dateTimeFormat. The date part means nothing by itself.
                instance.setTime(dateTimeFormat.parse("2020-12-10 "+selectedTextView.getText().toString()));
            } catch (ParseException e){
                instance.setTime(new Date());
            }
        }
        int year1 = instance.get(Calendar.YEAR);
        int month1 = instance.get(Calendar.MONTH);
        int day1 = instance.get(Calendar.DAY_OF_MONTH);

        int hour= instance.get(Calendar.HOUR_OF_DAY);
        int minute = instance.get(Calendar.MINUTE);


        // The date section is hidden and the time section shown, and "3" is passed to the picker
        // as its type.
        llTimePicker0.setVisibility(View.GONE);
        llTimePicker2.setVisibility(View.VISIBLE);

        pickerView.initWithTextView(  year1, month1, day1,hour,minute, tv_title,"3");

        // 设置Popwindow弹出窗体的动画效果
        popupWindow.setAnimationStyle(R.style.AnimationPreview);

        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(selectedTextView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new ContextDismissListener(context));
        setBackgroundAlpha(context, 0.6f);
        TextView btnDengluCancel = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tv_ensure = (TextView) view.findViewById(R.id.tv_ensure);

        btnDengluCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                popupWindow.dismiss();
                setBackgroundAlpha(context, 1f);
            }
        });
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                selectedTime = pickerView.getDateTimeString().toString();
                TextView tv_xznl = selectedTextView;
                String newValue="";

                // Keeps the picker string from index 10 to the end. The checks below trim it and
                // strip colons before comparing.
                newValue = selectedTime.substring(10,selectedTime.length());

                if(lockTextView!=null&&lockTextView.getText().toString().length()>0){
                    if(dateFlag.equals("0")){
                        // Times compare as numbers without colons: 08:30 becomes 830 and 17:00
                        // becomes 1700, so a start of 08:30 against an end of 17:00 passes. Equal
                        // times also pass.
                        int nowTextNum = Integer.parseInt(newValue.trim().replaceAll(":", ""));
                        int lockTextNum = Integer.parseInt(lockTextView.getText().toString().trim().replaceAll(":", ""));
                        if(nowTextNum>lockTextNum){
                            ToastUtil.show(context, "开始时间必须小于结束时间");
                            return;
                        }else{
                            tv_xznl.setText(newValue);
                        }

                    }else if(dateFlag.equals("1")){
                        int nowTextNum = Integer.parseInt(lockTextView.getText().toString().trim().replaceAll(":", ""));
                        int lockTextNum = Integer.parseInt(newValue.trim().replaceAll(":", ""));
                        if(nowTextNum>lockTextNum){
                            ToastUtil.show(context, "结束时间必须大于开始时间");
                            return;
                        }else{
                            tv_xznl.setText(newValue);
                        }

                    }else{
                        tv_xznl.setText(newValue);
                    }
                }else{
                    tv_xznl.setText(newValue);
                }

                popupWindow.dismiss();
                setBackgroundAlpha( context, 1f);

            }
        });

    }

    @OnClick({R.id.text_week1, R.id.text_week2, R.id.text_week3,
            R.id.text_week4, R.id.text_week5, R.id.text_week6,
            R.id.text_week7})
    public void onClick(View view) {

        // Toggles the clicked weekday. A view already in selectedWeekViews is removed and gets the
        // unselected background; otherwise it is appended and gets the selected one.
        if (selectedWeekViews.contains((TextView) view) ) {
            selectedWeekViews.remove((TextView) view);
            ((TextView) view).setBackgroundColor(Color.parseColor("#99ccff"));

        }else{
            selectedWeekViews.add((TextView) view);
            ((TextView) view).setBackgroundColor(Color.parseColor("#428EE4"));

        }

    }

    @OnClick({R.id.layout_ksrq, R.id.layout_jzrq, R.id.layout_kssj,
            R.id.layout_jssj, R.id.layout_kssj2, R.id.layout_jssj2})
    public void onClick2(View view) {
        switch (view.getId()) {
            case R.id.layout_ksrq:
                // When the checkbox is ticked there is no end date, so the start date is picked
                // with nothing to compare against.
                if (checkZbszrq.isChecked()) {
                    //已选中
                    showDatePopup("0",textKsrq,null,"0");
                }else{
                    showDatePopup("0",textKsrq,textJzrq,"0");
                }
                break;
            case R.id.layout_jzrq:
                // The date rows check against each other, and each pair of time rows, one pair per
                // mode, checks only against its partner.
                showDatePopup("0",textJzrq,textKsrq,"1");
                break;
            case R.id.layout_kssj:
                showTimePopup(textKssj,textJssj,"0");
                break;
            case R.id.layout_jssj:
                showTimePopup(textJssj,textKssj,"1");
                break;
            case R.id.layout_kssj2:
                showTimePopup(textKssj2,textJssj2,"0");
                break;
            case R.id.layout_jssj2:
                showTimePopup(textJssj2,textKssj2,"1");
                break;


        }

    }

    @OnClick({R.id.image_left, R.id.text_date, R.id.image_right, R.id.text_qx})
    public void onClick3(View view) {
        switch (view.getId()) {
            case R.id.image_left:
                // Blocks moving back once the shown month is at or before the month captured in
                // initCalendar. Example: with current month 5, showing month 6 of the same year
                // moves back to 5, while showing 5 gives the toast. In any later year, going back
                // is always allowed.
                if(displayYear<=currentYear&&!(displayYear==currentYear&&displayMonth>currentMonth)){
                    ToastUtil.show(context,"无可选数据");
                }else{
                    prevMonth();
                }
                break;
            case R.id.text_date:
                showDatePicker();
                break;
            case R.id.image_right:
                nextMonth();
                break;
            case R.id.text_qx:
                // calendarAdapter stays null until initCalendar runs, and that happens only in
                // mode "1".
                if(calendarAdapter!=null){
                    calendarAdapter.commitSelection();
                }
                break;


        }

    }

    @Override
    public void onSelectionChanged(Map<String, String> map) {
        // Called by the adapter. It shows the map's size over the fixed value 60, the same form
        // onCreate uses.
        textYxrq.setText("已选日期"+map.size()+"/"+60);
    }

    @OnClick({R.id.text_ck, R.id.text_tj})
    public void onClick4(View view) {
        switch (view.getId()) {
            case R.id.text_ck:
                // The preview does nothing when no date is chosen.
                if(selectedDates.size()==0){
                    return;
                }
                List<String> sanses = new ArrayList<>();

                for (Map.Entry<String, String> entry : selectedDates.entrySet()) {

                    String riqi = entry.getKey().trim();
                    String liyou = entry.getValue();
                    sanses.add(riqi);

                }
                // yyyy-MM-dd keys sort as strings in date order, which HashMap iteration does not
                // give.
                Collections.sort(sanses);
                String newStr = "";
                // x counts entries from 1, so a newline follows every second date, and each date
                // gets two full-width spaces in front. Example: three dates give two on the first
                // line and one on the second.
                int x =1;
                for(int i=0; i<sanses.size(); i++){
                    newStr = newStr+"　　"+sanses.get(i);
                    if(x%2==0){
                        newStr = newStr +"\n";
                    }
                    x++;
                }

                popText.setText(newStr);
                screenLoginGenxinPopup.show();
                break;
            case R.id.text_tj:
                //收集数据往回传
                RwpzSjxzBean rwpzSjxzBean = new RwpzSjxzBean();
                // repeatMode decides which panel's fields are read. Values left in the hidden
                // panel are ignored.
                rwpzSjxzBean.setMs(repeatMode);


                //1.任务时间
                if(repeatMode.equals("0")){

                    if(selectedWeekViews.size()==0){
                        ToastUtil.show(context,"请先选择循环频率");
                        return;
                    }else{
                        String newStrings = "";
                        // Tags are joined in click order, each followed by a semicolon, for
                        // example "2;4;". isWeekRangeValid and the restore in onCreate both read
                        // this form.
                        for(int i=0; i<selectedWeekViews.size(); i++){

                            TextView labelInfo = selectedWeekViews.get(i);
                            String labelKey = labelInfo.getTag().toString();
                            newStrings = newStrings+labelKey+";";

                        }
                        rwpzSjxzBean.setWeek(newStrings);
                    }


                    if(textKsrq.getText().toString().trim().length()==0){
                        ToastUtil.show(context,"请先选择开始日期");
                        return;
                    }else{
                        rwpzSjxzBean.setKsrq(textKsrq.getText().toString().trim());
                    }

                    // A ticked checkbox stores "1" and leaves jzrq unset, and isWeekRangeValid
                    // treats that as an open range.
                    if(checkZbszrq.isChecked()){
                        rwpzSjxzBean.setZbszjzrq("1");
                    }else{
                        rwpzSjxzBean.setZbszjzrq("0");
                        if(textJzrq.getText().toString().trim().length()==0){
                            ToastUtil.show(context,"请先选择截止日期");
                            return;
                        }else{
                            rwpzSjxzBean.setJzrq(textJzrq.getText().toString().trim());
                        }

                    }

                    if(textKssj.getText().toString().trim().length()==0){
                        ToastUtil.show(context,"请先选择开始时间");
                        return;
                    }else{
                        rwpzSjxzBean.setKssj(textKssj.getText().toString().trim());
                    }

                    if(textJssj.getText().toString().trim().length()==0){
                        ToastUtil.show(context,"请先选择结束时间");
                        return;
                    }else{
                        rwpzSjxzBean.setJssj(textJssj.getText().toString().trim());
                    }

                    //进行日期校验
                    if(!isWeekRangeValid(rwpzSjxzBean)){
                        ToastUtil.show(context,"请选择正确的时间区段");
                        return;
                    }

                }else if(repeatMode.equals("1")){

                    if(selectedDates.size()==0){
                        ToastUtil.show(context,"请先选制定日期");
                        return;
                    }else{
                        String newStrings = "";

                        // Dates are joined in HashMap order, not sorted, each followed by a
                        // semicolon. This matches the split that onCreate performs on zdrq.
                        for (Map.Entry<String, String> entry : selectedDates.entrySet()) {

                            String riqi = entry.getKey().trim();
                            String liyou = entry.getValue();
                            newStrings = newStrings+riqi+";";

                        }
                        rwpzSjxzBean.setZdrq(newStrings);

                    }

                    if(textKssj2.getText().toString().trim().length()==0){
                        ToastUtil.show(context,"请先选择开始时间");
                        return;
                    }else{
                        rwpzSjxzBean.setKssj(textKssj2.getText().toString().trim());
                    }

                    if(textJssj2.getText().toString().trim().length()==0){
                        ToastUtil.show(context,"请先选择结束时间");
                        return;
                    }else{
                        rwpzSjxzBean.setJssj(textJssj2.getText().toString().trim());
                    }


                }


                // The whole bean travels as JSON in the option's dm with a fixed display label.
                // This is the same form onCreate parses from the "value" extra.
                String params = gson.toJson(rwpzSjxzBean);
                Logger.d(params);
                KpFieldOptionsBean kpFieldOptionsBean = new KpFieldOptionsBean();
                kpFieldOptionsBean.setDm(params);
                kpFieldOptionsBean.setMc("已选择");
                EventZdyPass eventZdyPass = new EventZdyPass(this.dataKey,"1","28",kpFieldOptionsBean);
                EventBus.getDefault().post(eventZdyPass);
                // The result leaves only through EventBus. finish closes the screen without
                // setting an activity result.
                finish();
                break;


        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rwpz_xzsj);
        // ButterKnife.bind must run right after setContentView, because every bound field is null
        // before it.
        ButterKnife.bind(this);
        this.context =this;
        tvTitle.setText("选择时间");
        dataKey = getIntent().getStringExtra("dm");
        valueExtra = getIntent().getStringExtra("value");

        // Each weekday view's tag is its Calendar.DAY_OF_WEEK number, with textWeek7 as Sunday
        // (1). Submit joins these tags, and the restore switch below maps them back to views.
        textWeek1.setTag("2");
        textWeek2.setTag("3");
        textWeek3.setTag("4");
        textWeek4.setTag("5");
        textWeek5.setTag("6");
        textWeek6.setTag("7");
        textWeek7.setTag("1");

        // A missing, blank or unparsable value falls back to an empty bean in mode "0".
        if(valueExtra!=null&&valueExtra.trim().length()>0){
            try{
                savedBean = gson.fromJson(valueExtra, RwpzSjxzBean.class);

            }catch (Exception e){
                savedBean = new RwpzSjxzBean();
                savedBean.setMs("0");
                e.printStackTrace();
            }

        }else{
            savedBean = new RwpzSjxzBean();
            savedBean.setMs("0");
        }

        // An empty click listener makes the popup consume taps, so they do not reach the views
        // beneath it.
        screenLoginGenxinPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        screenLoginGxsmPopupButOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenLoginGenxinPopup.dismiss();
            }
        });

        //终止日期可选
        checkZbszrq.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking hides the end-date row. Unticking first clears an end date earlier than
                // the start, compared as yyyyMMdd numbers, and then shows the row again.
                if(isChecked){
                    layoutJzrq.setVisibility(View.GONE);
                }else{
                    if(textJzrq.getText().toString().trim().length()>0&&textKsrq.getText().toString().trim().length()>0){
                        String ksrqStr = textKsrq.getText().toString().trim();
                        String jzrqStr = textJzrq.getText().toString().trim();
                        ksrqStr = ksrqStr.replaceAll("-","");
                        jzrqStr = jzrqStr.replaceAll("-","");
                        int beforeNum = Integer.parseInt(ksrqStr);
                        int nowNum = Integer.parseInt(jzrqStr);
                        if(beforeNum>nowNum){
                            textJzrq.setText("");
                        }
                    }

                    layoutJzrq.setVisibility(View.VISIBLE);

                }

            }
        });


        layoutTsqt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching to mode "1" swaps the panels and tab colours and builds the calendar
                // the first time. Values already entered in the other panel are kept.
                repeatMode = "1";
                //修改样式
                part1.setVisibility(View.GONE);
                part2.setVisibility(View.VISIBLE);

                tabXszzjg.setTextColor(ColorUtil.getColor(context,R.color.textbtcol));
                tabTsqt.setTextColor(ColorUtil.getColor(context,R.color.generay_titlebar_bg));

                lineXszzjg.setBackgroundColor(Color.parseColor("#ffffff"));
                lineTsqt.setBackgroundColor(ColorUtil.getColor(context,R.color.generay_titlebar_bg));

                //初始化日历
                if(!calendarInitialized){
                    initCalendar();
                }
            }
        });

        layoutXszzjg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                repeatMode = "0";
                part1.setVisibility(View.VISIBLE);
                part2.setVisibility(View.GONE);

                tabXszzjg.setTextColor(ColorUtil.getColor(context,R.color.generay_titlebar_bg));
                tabTsqt.setTextColor(ColorUtil.getColor(context,R.color.textbtcol));

                lineTsqt.setBackgroundColor(Color.parseColor("#ffffff"));
                lineXszzjg.setBackgroundColor(ColorUtil.getColor(context,R.color.generay_titlebar_bg));
            }
        });

        //初始化数据
        if(savedBean.getMs().equals("0")){
            // Restoring mode "0" repeats the tab styling from layoutXszzjg's handler, then copies
            // each saved field and uses empty text for any that is missing.
            repeatMode = "0";
            part1.setVisibility(View.VISIBLE);
            part2.setVisibility(View.GONE);

            tabXszzjg.setTextColor(ColorUtil.getColor(context,R.color.generay_titlebar_bg));
            tabTsqt.setTextColor(ColorUtil.getColor(context,R.color.textbtcol));

            lineTsqt.setBackgroundColor(Color.parseColor("#ffffff"));
            lineXszzjg.setBackgroundColor(ColorUtil.getColor(context,R.color.generay_titlebar_bg));


            if(savedBean.getKsrq()!=null&&savedBean.getKsrq().trim().length()>0){
                textKsrq.setText(savedBean.getKsrq().trim());
            }else{
                textKsrq.setText("");
            }

            if(savedBean.getZbszjzrq()!=null&&savedBean.getZbszjzrq().trim().equals("1")){
                // The checkbox listener is already registered, so setChecked(true) here also hides
                // the end-date row.
                checkZbszrq.setChecked(true);

                textJzrq.setText("");
            }else{
                checkZbszrq.setChecked(false);

                if(savedBean.getJzrq()!=null&&savedBean.getJzrq().trim().length()>0){
                    textJzrq.setText(savedBean.getJzrq().trim());
                }else{
                    textJzrq.setText("");
                }
            }

            if(savedBean.getKssj()!=null&&savedBean.getKssj().trim().length()>0){
                textKssj.setText(savedBean.getKssj().trim());
            }else{
                textKssj.setText("");
            }

            if(savedBean.getJssj()!=null&&savedBean.getJssj().trim().length()>0){
                textJssj.setText(savedBean.getJssj().trim());
            }else{
                textJssj.setText("");
            }

            if(savedBean.getWeek()!=null&&savedBean.getWeek().trim().length()>0){
                // Each saved tag maps back to its view, the inverse of the tags set above.
                // Duplicates are skipped and unknown entries are ignored.
                String[] weeks = savedBean.getWeek().trim().split(";");
                for(String s:weeks){
                    switch (s){
                        case "1":
                            if (!selectedWeekViews.contains(textWeek7) ) {
                                selectedWeekViews.add(textWeek7);
                                textWeek7.setBackgroundColor(Color.parseColor("#428EE4"));
                            }
                            break;
                        case "2":
                            if (!selectedWeekViews.contains(textWeek1) ) {
                                selectedWeekViews.add(textWeek1);
                                textWeek1.setBackgroundColor(Color.parseColor("#428EE4"));
                            }
                            break;
                        case "3":
                            if (!selectedWeekViews.contains(textWeek2) ) {
                                selectedWeekViews.add(textWeek2);
                                textWeek2.setBackgroundColor(Color.parseColor("#428EE4"));
                            }
                            break;
                        case "4":
                            if (!selectedWeekViews.contains(textWeek3) ) {
                                selectedWeekViews.add(textWeek3);
                                textWeek3.setBackgroundColor(Color.parseColor("#428EE4"));
                            }
                            break;
                        case "5":
                            if (!selectedWeekViews.contains(textWeek4) ) {
                                selectedWeekViews.add(textWeek4);
                                textWeek4.setBackgroundColor(Color.parseColor("#428EE4"));
                            }
                            break;
                        case "6":
                            if (!selectedWeekViews.contains(textWeek5) ) {
                                selectedWeekViews.add(textWeek5);
                                textWeek5.setBackgroundColor(Color.parseColor("#428EE4"));
                            }
                            break;
                        case "7":
                            if (!selectedWeekViews.contains(textWeek6) ) {
                                selectedWeekViews.add(textWeek6);
                                textWeek6.setBackgroundColor(Color.parseColor("#428EE4"));
                            }
                            break;

                    }

                }

            }

        }else{
            // Any ms other than "0" restores mode "1".
            repeatMode = "1";
            part1.setVisibility(View.GONE);
            part2.setVisibility(View.VISIBLE);

            tabXszzjg.setTextColor(ColorUtil.getColor(context,R.color.textbtcol));
            tabTsqt.setTextColor(ColorUtil.getColor(context,R.color.generay_titlebar_bg));

            lineXszzjg.setBackgroundColor(Color.parseColor("#ffffff"));
            lineTsqt.setBackgroundColor(ColorUtil.getColor(context,R.color.generay_titlebar_bg));

            if(savedBean.getKssj()!=null&&savedBean.getKssj().trim().length()>0){
                textKssj2.setText(savedBean.getKssj().trim());
            }else{
                textKssj2.setText("");
            }

            if(savedBean.getJssj()!=null&&savedBean.getJssj().trim().length()>0){
                textJssj2.setText(savedBean.getJssj().trim());
            }else{
                textJssj2.setText("");
            }

            selectedDates.clear();
            //从传递值中获取已选日期
            if(savedBean.getZdrq()!=null&&savedBean.getZdrq().trim().length()>0){
                String[] zdrqss = savedBean.getZdrq().trim().split(";");
                for(String s:zdrqss){
                    // Only entries exactly ten characters long after trimming, the length of
                    // yyyy-MM-dd, are kept. Each is stored once with the value "1".
                    if(s!=null&&s.trim().length()==10){
                        if(!selectedDates.containsKey(s.trim())){
                            selectedDates.put(s.trim(),"1");
                        }

                    }
                }
            }

            textYxrq.setText("已选日期"+selectedDates.size()+"/"+60);

            // The calendar is built after selectedDates is filled, so the adapter gets the
            // restored dates from the start.
            if(!calendarInitialized){
                initCalendar();
            }

        }

    }
}
