/*
 * Screen for adding a dated note with start and end times, an all-day switch and a reminder
 * choice, which it then sends to the server. onCreate binds the views, seeds startDate and endDate
 * from the launching intent, builds two reminder pickers and makes the title bar's right image
 * call submitRecord. onClick opens date pickers whose callbacks write startDate or endDate. It
 * also flips allDay and redraws the date labels through refreshDateViews, or shows the reminder
 * picker for the current mode, and those pickers set reminderCode. submitRecord checks the form,
 * derives the reminder time with computeReminderTime, sends a GET request, and on success posts an
 * EventBus event and closes.
 */
package com.dorlalia.activity_kb_common.ui.activity.xiaoli;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.PassXg;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import network.HttpRequest;

import config.AppConfig;
import config.DateUtil;
import config.DateUtil2;
import config.DrawableUtil;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * Relies on the base class for tvTitle, imgRight and HideRight1AreaBtn, which onCreate uses to set
 * up the title bar.
 */
public class XlbzzjActivity extends ValvotorBtnActivity {


    @Bind(R.id.xlbzzj_edit_bt)
    EditText mXlbzzjEditBt;
    @Bind(R.id.xlbzzj_text_qt)
    TextView mXlbzzjTextQt;
    @Bind(R.id.xlbzzj_layout_qt)
    LinearLayout mXlbzzjLayoutQt;
    @Bind(R.id.xlbzzj_text_ks)
    TextView mXlbzzjTextKs;
    @Bind(R.id.xlbzzj_text_js)
    TextView mXlbzzjTextJs;
    @Bind(R.id.xlbzzj_text_tx)
    TextView mXlbzzjTextTx;
    @Bind(R.id.xlbzzj_layout_tx)
    LinearLayout mXlbzzjLayoutTx;
    @Bind(R.id.activity_xlbzzj)
    LinearLayout mActivityXlbzzj;

    /**
     * Switches between date-only and date-with-time handling everywhere: parsing in submitRecord,
     * display in refreshDateViews, the mode passed to the date picker and which reminder list is
     * shown. It starts false.
     */
    private Boolean allDay  = false;
    /**
     * Built once in onCreate; onClick shows this timed list or the all-day one below depending on
     * allDay.
     */
    private ListPickerDialog reminderPicker;
    private ListPickerDialog allDayReminderPicker;
    @Bind(R.id.xlbzzj_image_qt)
    ImageView mXlbzzjImageTx;
    private Intent intent;
    /**
     * Pattern used by submitRecord when allDay is true. DateFormat.parse reads only the leading
     * text it needs, so a value that still carries a trailing time also parses.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private boolean editingStart;
    /**
     * Holds the full start value, either date only or date plus " HH:mm". refreshDateViews may pad
     * it or show only its date part, and the start picker's callback overwrites it. Empty means no
     * value yet.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Label and value arrays are parallel: the label at index i stands for the code at index i, so
     * each pair must keep the same length and order.
     */
    private String[] reminderLabels;
    private String[] reminderValues;
    private String[] allDayLabels;
    private String[] allDayValues;
    private Context context;
    /**
     * Sent as ywlxtx and fed to computeReminderTime. The empty default means no reminder, which
     * also makes the derived reminder time empty.
     */
    private String reminderCode = "";

    /**
     * Checks the form in order: all three texts non-empty, both times parse in the current mode's
     * pattern, and start not after end. Each failure shows a toast and sends nothing. The times
     * sent are the displayed label texts, so what refreshDateViews shows is what the server
     * receives.
     */
    private void submitRecord() {

        String jlnr = mXlbzzjEditBt.getText().toString().trim();
        String ksrq = mXlbzzjTextKs.getText().toString().trim();
        String jsrq = mXlbzzjTextJs.getText().toString().trim();
        if (!"".equals(jlnr) && !"".equals(ksrq) && !"".equals(jsrq)) {
            try {
                Date parsedStart = null;
                Date parsedEnd = null;
                if (allDay) {
                    parsedStart = dateFormat.parse(ksrq);
                    parsedEnd = dateFormat.parse(jsrq);
                } else {
                    parsedStart = dateTimeFormat.parse(ksrq);
                    parsedEnd = dateTimeFormat.parse(jsrq);
                }
                // Compares epoch milliseconds, so equal start and end pass. In all-day mode both
                // parse to midnight, so the same date for start and end is accepted.
                if (parsedStart.getTime() > parsedEnd.getTime()) {
                    ToastUtil.show(context, "开始时间不能大于结束时间");
                    return;
                }
            } catch (ParseException ex) {
                ToastUtil.show(context, "时间格式不正确");
                return;
            }
            // The reminder is derived from the start text only: a start ending in 10:00 with code
            // "30m" gives the same day at 09:30.
            String txsj = computeReminderTime(ksrq,reminderCode);
            Logger.d(txsj);
            String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
            Map<String, String> param = new HashMap<String, String>();
            param.put("userId", AppConfig.currentUser.userid);
            param.put("usertype", AppConfig.currentUser.usertype);
            param.put("action", "oriXlcx");
            param.put("step", "add");
            // The server flag is "1" for all-day and "0" for timed notes.
            param.put("qt", allDay == false ? "0" : "1");
            // The times and the note text go through ParamEncoder before being put in the GET
            // parameters; reminderCode is sent as it is.
            param.put("kssj", ParamEncoder.encode(ksrq));
            param.put("jssj", ParamEncoder.encode(jsrq));
            param.put("nr", ParamEncoder.encode(jlnr));
            param.put("ywlxtx", reminderCode);
            param.put("bzlx", "01");
            param.put("dm", "");
            param.put("txsj",ParamEncoder.encode(txsj));
            HttpRequest.HttpMode httpmode = HttpRequest.HttpMode.HTTP_DEFALUT;
            HttpRequest request = new HttpRequest(context);
            request.setUrl(url);
            request.setParams(param);
            request.setMethod("GET");
            request.setCallback(new HttpRequest.ResponseCallback() {

                @Override
                public boolean validate(String jsonStr) {
                    return false;
                }

                @Override
                public void callbackError(Exception error) {
                    // A JSONException is reported as no data; any other error is reported as a
                    // network problem.
                    if (error instanceof JSONException) {
                        Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void callback(String jsonStr) {
                    try {
                        PassXg child = new GsonBuilder()
                                .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create()
                                .fromJson(jsonStr, PassXg.class);
                        // State "0" shows the server's message and keeps the screen open. State
                        // "1" posts the string "RLBZSC" on the default EventBus for any subscriber
                        // to that string, then closes the screen. Any other state, or a parse
                        // failure caught below, leaves the screen as it is with no message.
                        if (child.getState().trim().equals("0")) {
                            ToastUtil.show(context, child.getMsg());
                        } else if (child.getState().trim().equals("1")) {
                            EventBus.getDefault().post("RLBZSC");
                            finish();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            request.execute(context, "rltj", httpmode, getString(R.string.loading_005));

        } else {
            ToastUtil.show(context, "还有必填项未填写内容");
        }


    }

    // 计算提示时间
    private String computeReminderTime(String dates ,String codes){
        // A 10-character date-only value is padded to 9 a.m. so one "yyyy-MM-dd HH:mm" pattern
        // serves both modes, e.g. "yyyy-MM-dd" becomes "yyyy-MM-dd 09:00".
        if(dates.trim().length() == 10){
            dates+=" 09:00";
        }
        // Each case parses the padded text, moves one calendar field back, and formats the result
        // with the same pattern. Calendar is lenient by default, so a field that goes negative
        // borrows from the next unit: a start at 00:20 with "30m" becomes 23:50 on the previous
        // day, and "2h" at 01:00 gives 23:00 on the previous day.
        Calendar mycalendar=Calendar.getInstance();
        Date mydata = null;
        // The codes are the ones in the value arrays built in onCreate. "0" has no case and falls
        // to default, which returns the padded start itself. An empty code returns an empty
        // string.
        switch (codes){
            case "1w":
                try {
                    mydata = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dates);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mycalendar.setTime(mydata);
                // For an all-day start the text has already been padded to 09:00, so "1w" yields
                // 09:00 seven days earlier, matching the 9 a.m. named in the all-day labels.
                mycalendar.set(Calendar.DATE,mycalendar.get(Calendar.DATE)-7);
                dates= new SimpleDateFormat("yyyy-MM-dd HH:mm").format(mycalendar.getTime());
                break;
            case "2d":
                try {
                    mydata = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dates);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mycalendar.setTime(mydata);
                mycalendar.set(Calendar.DATE,mycalendar.get(Calendar.DATE)-2);
                dates= new SimpleDateFormat("yyyy-MM-dd HH:mm").format(mycalendar.getTime());
                break;

            case "2h":
                try {
                    mydata = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dates);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mycalendar.setTime(mydata);
                mycalendar.set(Calendar.HOUR_OF_DAY,mycalendar.get(Calendar.HOUR_OF_DAY)-2);
                dates= new SimpleDateFormat("yyyy-MM-dd HH:mm").format(mycalendar.getTime());
                break;
            case "1h":
                try {
                    mydata = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dates);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mycalendar.setTime(mydata);
                mycalendar.set(Calendar.HOUR_OF_DAY,mycalendar.get(Calendar.HOUR_OF_DAY)-1);
                dates= new SimpleDateFormat("yyyy-MM-dd HH:mm").format(mycalendar.getTime());
                break;
            case "1d":
                try {
                    mydata = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dates);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mycalendar.setTime(mydata);
                mycalendar.set(Calendar.DATE,mycalendar.get(Calendar.DATE)-1);
                dates= new SimpleDateFormat("yyyy-MM-dd HH:mm").format(mycalendar.getTime());
                break;
            case "30m":
                try {
                    mydata = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dates);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mycalendar.setTime(mydata);
                mycalendar.set(Calendar.MINUTE ,mycalendar.get(Calendar.MINUTE )-30);
                dates= new SimpleDateFormat("yyyy-MM-dd HH:mm").format(mycalendar.getTime());
                break;
            case "15m":
                try {
                    mydata = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dates);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mycalendar.setTime(mydata);
                mycalendar.set(Calendar.MINUTE ,mycalendar.get(Calendar.MINUTE )-15);
                dates= new SimpleDateFormat("yyyy-MM-dd HH:mm").format(mycalendar.getTime());
                break;
            case "5m":
                try {
                    mydata = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dates);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mycalendar.setTime(mydata);
                mycalendar.set(Calendar.MINUTE ,mycalendar.get(Calendar.MINUTE )-5);
                dates= new SimpleDateFormat("yyyy-MM-dd HH:mm").format(mycalendar.getTime());
                break;
            case "":
                dates="";
                break;
            default:
                break;
        }
        return dates;
    }
    /**
     * Makes both date labels match allDay. In all-day mode it shows only the first ten characters,
     * the date part, but leaves the time in startDate and endDate, so switching back shows it
     * again. In timed mode a date-only value gets " 00:00" appended to the field itself, so
     * "yyyy-MM-dd" becomes "yyyy-MM-dd 00:00", and the full strings are shown. In all-day mode a
     * value of ten characters or fewer leaves its label as it was.
     */
    private void refreshDateViews() {
        if (allDay) {
            mXlbzzjImageTx.setVisibility(View.VISIBLE);
            if (startDate.length() > 10) {
                mXlbzzjTextKs.setText(startDate.substring(0, 10));
            }
            if (endDate.length() > 10) {
                mXlbzzjTextJs.setText(endDate.substring(0, 10));
            }
        } else {
            mXlbzzjImageTx.setVisibility(View.GONE);
            if (startDate.length() == 10) {
                startDate += " 00:00";
            }
            if (endDate.length() == 10) {
                endDate += " 00:00";
            }
            mXlbzzjTextKs.setText(startDate);
            mXlbzzjTextJs.setText(endDate);
        }
    }

    /**
     * Uses the decor view's window token, so the soft keyboard closes whichever view, such as the
     * note EditText, has focus.
     */
    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
    /**
     * Handles the four layouts wired in the binder. Each date picker opens at its own label's
     * text, falling back to the other label when that is empty. It gets "1" in timed mode and "0"
     * in all-day mode, plus the label view. Its callback keeps startDate or endDate up to date so
     * refreshDateViews can redraw them later.
     */
    @OnClick({R.id.xlbzzj_layout_ks, R.id.xlbzzj_layout_js, R.id.xlbzzj_layout_qt, R.id.xlbzzj_layout_tx})
    public void onClick(View view) {
        String initDate;
        switch (view.getId()) {

            case R.id.xlbzzj_layout_ks:
                editingStart = true;
                initDate = mXlbzzjTextKs.getText().toString().trim();
                if (initDate.equals("")) {
                    initDate = mXlbzzjTextJs.getText().toString().trim();
                }

                DateUtil2.showDatePicker(context, initDate, allDay == false ? "1" : "0", mXlbzzjTextKs, new DateUtil2.OnDatePickedListener(){
                    @Override
                    public void onDatePicked(String newDate) {
                        startDate = newDate;
                    }
                });
                hideKeyboard();
                break;
            case R.id.xlbzzj_layout_js:
                editingStart = false;
                initDate = mXlbzzjTextJs.getText().toString().trim();
                if (initDate.equals("")) {
                    initDate = mXlbzzjTextKs.getText().toString().trim();
                }

                DateUtil2.showDatePicker(context, initDate, allDay ==false?"1":"0", mXlbzzjTextJs, new DateUtil2.OnDatePickedListener(){
                    @Override
                    public void onDatePicked(String newDate) {
                        endDate = newDate;
                    }
                });
                hideKeyboard();
                break;
            // Flips the mode and redraws both date labels; the next tap on the reminder row shows
            // the list for the new mode.
            case R.id.xlbzzj_layout_qt:
                if(allDay){
                    allDay = false;
                } else{
                    allDay = true;
                }
                refreshDateViews();
                break;
            case R.id.xlbzzj_layout_tx:

                if (allDay) {
                    allDayReminderPicker.show();

                } else {
                    reminderPicker.show();
                }
                break;
        }

    }

    /**
     * ButterKnife.bind must run before any view field is touched, and context must be set before
     * the pickers are built. Both pickers receive the reminder label's text as it stands at
     * construction.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xlbzzj);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.xl_title);
        context = this;
        HideRight1AreaBtn();
        // This literal title replaces the string resource set just above.
        tvTitle.setText("添加备注");
        try {
            intent = getIntent();
            if (intent != null) {
                Date date = new Date();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String now = format.format(date);
                // The extra supplies the day, and the current clock time is appended.
                // now.substring(10) is the " HH:mm" tail of the formatted time, so an extra
                // "yyyy-MM-dd" at 14:35 gives "yyyy-MM-dd 14:35". DateUtil.getEndTime then derives
                // endDate from that value.
                startDate = intent.getStringExtra("date")
                        + now.substring(10, now.length());
                endDate = DateUtil.getEndTime(startDate);
                Logger.d(endDate);
                Logger.d(startDate);
            }

        } catch (Exception e) {
            // Any failure while reading the intent leaves both dates empty, so the labels show
            // empty text until the user picks a date.
            startDate = "";
            endDate = "";
            e.printStackTrace();
        }
        refreshDateViews();

        // Timed reminders offer none plus nine choices. All-day reminders offer none plus four
        // day-based choices, which computeReminderTime applies at 09:00.
        reminderValues = new String[]{"", "0", "5m", "15m", "30m", "1h"
                , "2h", "1d", "2d", "1w"};
        reminderLabels = new String[]{"无", "日程开始时", "5分钟前", "15分钟前", "30分钟前"
                , "1小时前", "2小时前", "1天前", "2天前"
                , "1周前"};
        allDayValues = new String[]{"", "0", "1d", "2d"
                ,"1w" };
        allDayLabels = new String[]{"无", "日程当天(上午9时)", "1天前(上午9时)", "2天前(上午9时)", "1周前(上午9时)"};


        reminderPicker = new ListPickerDialog(
                Arrays.asList(reminderLabels), this,
                new OnItemClickListener() {

                    @Override
                    public void onItemClick(int position) {
                        // A chosen position sets both the shown label and reminderCode from the
                        // same index of the parallel arrays.
                        mXlbzzjTextTx.setText(reminderLabels[position]);
                        reminderCode = reminderValues[position];
                    }
                }, 1, mXlbzzjTextTx.getText().toString());

        allDayReminderPicker = new ListPickerDialog(
                Arrays.asList(allDayLabels), this,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        mXlbzzjTextTx.setText(allDayLabels[position]);
                        reminderCode = allDayValues[position];
                    }
                }, 1, mXlbzzjTextTx.getText().toString());
        // Turns the title bar's right image into the submit button.
        imgRight.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.fabiao_ok));
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitRecord();
            }
        });
    }


}
