/*
 * Shows a server-fetched list under a header row of filters: start and end date fields, a student
 * chooser, a status picker and a submit control. Submitting posts these filters, fills the adapter
 * and toggles the empty-state layout. Students are fetched once and passed as JSON to
 * XzXsActivity, and the chosen ones return as an EventBus list event that builds the comma-joined
 * ids sent with the next query. Dates are kept in committed start/end fields mirrored in two text
 * views, while picked fields hold an open dialog's working value until it is confirmed. A PassXg
 * event with flag "0" reloads the list, and tapping a row opens ZzjpyXqActivity with that row's
 * id.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.zzjpy;

import androidx.appcompat.view.ContextThemeWrapper;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.PassXg;
import com.dorlalia.activity_kb_common.bean.Pickers;
import com.dorlalia.activity_kb_common.bean.ReturnXzXsDate;
import com.dorlalia.activity_kb_common.bean.ReturnZzjpyDate;
import com.dorlalia.activity_kb_common.bean.XzXsDate;
import com.dorlalia.activity_kb_common.bean.ZzjpyDate;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.XzXsActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.PickerScrollView;
import config.AppConfig;
import com.dorlalia.util.LogUtil2;
import network.HttpRequest;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Passed to ZzjpyDateAdapter as its item click listener in onCreate, so row taps arrive at
 * onItemClick.
 */
public class ZzjPyActivity extends ValvotorBtnActivity implements ZzjpyDateAdapter.OnItemClickListener {

    private Context context;
    /**
     * Result set of the latest loadList response; each response replaces it rather than appending.
     */
    private ArrayList<ZzjpyDate> items;
    /**
     * Cached full student list; once non-empty, taps on the student row skip the network request,
     * and onEvent replaces its contents.
     */
    private ArrayList<XzXsDate> students;
    /**
     * Students whose isSelect flag is true, rebuilt from scratch on every selection event.
     */
    private ArrayList<XzXsDate> selectedStudents;
    @Bind(R.id.screen_zzjpy_list)
    ListView mScreenZzjpyList;
    @Bind(R.id.screen_404_image)
    RelativeLayout mScreen404Image;
    /**
     * Filter row inflated in onCreate and added as the list's header, so the filters scroll
     * together with the rows.
     */
    private View headerView;
    private ZzjpyDateAdapter adapter;
    /**
     * Today's date at creation, with the month stored 1-12.
     */
    private Integer currentYear;
    private Integer currentMonth;
    private Integer currentDay;
    /**
     * Committed range, with the month stored 1-12, always mirrored in the two date text views as
     * yyyy-MM-dd text that the pickers parse back.
     */
    private Integer startYear;
    private Integer startMonth;
    private Integer startDay;
    private Integer endYear;
    private Integer endMonth;
    private Integer endDay;
    /**
     * Working values of an open date dialog, reset from the committed fields each time a dialog
     * opens.
     */
    private Integer pickedStartYear;
    private Integer pickedStartMonth;
    private Integer pickedStartDay;
    private Integer pickedEndYear;
    private Integer pickedEndMonth;
    private Integer pickedEndDay;
    /**
     * Matches the yyyy-MM-dd text in the date views; it is created at the end of onCreate, before
     * any click can reach a picker.
     */
    private SimpleDateFormat dateFormat;
    LinearLayout studentLayout;
    LinearLayout statusLayout;
    TextView submitText;
    TextView statusText;
    TextView studentText;
    TextView endDateText;
    TextView startDateText;
    /**
     * Comma-joined xsxh values of the chosen students, sent as yhxh; empty until a selection event
     * arrives.
     */
    private String selectedIds = "";
    private String selectedNames = "";
    private RelativeLayout pickerLayout;
    private Button confirmButton;
    /**
     * Index last scrolled to in the status picker; it takes effect only when the confirm button is
     * pressed.
     */
    private Integer pendingIndex = 0;
    /**
     * Parallel to statusNames: position i holds id "i+1", which the scroll listener turns back
     * into an index.
     */
    private String[] statusValues;
    private ArrayList<String> statusNames;
    /**
     * Confirmed status index; statusText shows statusNames at this index.
     */
    private Integer selectedIndex = 0;
    private PickerScrollView pickerView;
    private List<Pickers> pickers;
    /**
     * sfpy value derived from statusText's label each time loadList runs.
     */
    private String statusCode = "";

    //所选状态
    private void initData() {
        // Pairs each status label with its id and hands the three Pickers to the picker view,
        // preselecting selectedIndex (0 at start), so pickerView must already be assigned.
        pickers = new ArrayList<Pickers>();
        statusValues = new String[]{"1","2","3"};
        statusNames = new ArrayList<>();
        statusNames.add("已评阅");
        statusNames.add("未评阅");
        statusNames.add("所有评阅状态");
        for (int i = 0; i < statusNames.size(); i++) {
            Pickers item;
            String statusName = statusNames.get(i);
            item  = new Pickers(statusName, statusValues[i]);
            pickers.add(item);
        }
        pickerView.setData(pickers);
        pickerView.setSelected(selectedIndex);
    }

    //生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind runs after setContentView because the binder finds the list and
        // empty-state views in the content just set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zzj_py);

        // Inflated without a parent, so its child views are looked up on headerView and not
        // through the activity.
        headerView = getLayoutInflater().inflate(R.layout.rzpy_item, null);
        ButterKnife.bind(this);

        // Paired with the unregister in onDestroy; both onEvent overloads receive posts while the
        // activity is alive.
        EventBus.getDefault().register(this);
        context = this;

        items = new ArrayList<>();
        students = new ArrayList<>();
        selectedStudents = new ArrayList<>();
        pickerLayout = (RelativeLayout) findViewById(R.id.picker_rel);
        pickerView = (PickerScrollView) findViewById(R.id.pickerscrlllview);
        confirmButton = (Button) findViewById(R.id.picker_yes);


        LinearLayout allLayout = (LinearLayout) headerView.findViewById(R.id.rzpy_item_layout);
        LinearLayout timeLayout = (LinearLayout) headerView.findViewById(R.id.screen_rzpy_date_layout);
        studentLayout = (LinearLayout) headerView.findViewById(R.id.screen_rzpy_student_layout);
        statusLayout = (LinearLayout) headerView.findViewById(R.id.screen_rzpy_zt_layout);
        startDateText = (TextView) headerView.findViewById(R.id.screen_rzpy_date_last_text);
        endDateText = (TextView) headerView.findViewById(R.id.screen_rzpy_date_nest_text);
        studentText = (TextView) headerView.findViewById(R.id.screen_rzpy_student_text);
        statusText = (TextView) headerView.findViewById(R.id.screen_rzpy_zt_text);
        submitText = (TextView) headerView.findViewById(R.id.screen_rzpy_tj_text);

        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so adding 1 gives the 1-12 month used everywhere else; the
        // dialogs subtract it again.
        currentMonth = today.get(Calendar.MONTH) +1;
        currentYear = today.get(Calendar.YEAR);
        currentDay = today.get(Calendar.DATE);

        // Start and end both begin at today, so the first query covers a single day.
        startYear = currentYear;
        startMonth = currentMonth;
        startDay = currentDay;
        endYear = currentYear;
        endMonth = currentMonth;
        endDay = currentDay;
        pickedEndDay = currentDay;
        pickedStartDay = currentDay;
        pickedEndMonth = currentMonth;
        pickedStartMonth = currentMonth;
        pickedEndYear = currentYear;
        pickedStartYear = currentYear;

        // Zero-pads month and day to fit yyyy-MM-dd: month 3 becomes "03" while 11 stays "11".
        // This text is sent to the server and parsed to bound the dialogs.
        startDateText.setText("" + startYear + "-" + (startMonth>9?startMonth:("0"+startMonth)) + "-" + (startDay>9?startDay:("0"+startDay)));
        endDateText.setText("" + endYear + "-" + (endMonth>9?endMonth:("0"+endMonth)) + "-" + (endDay>9?endDay:("0"+endDay)));

        // Called only after pickerView is found above, since initData writes into it.
        initData();

        pickerView.setOnSelectListener(new PickerScrollView.PickerSelectListener() {

            @Override
            public void onPickerSelected(Pickers pickers) {
                // showId is one of "1" to "3", so subtracting 1 yields the list index: "2" gives
                // 1.
                pendingIndex = (Integer.parseInt(pickers.getShowId())) - 1;
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = pendingIndex;
                // Kept equal to the confirmed choice. Confirming again without scrolling therefore
                // keeps the previous choice.
                pendingIndex = selectedIndex;
                // loadList reads this label text, so the label set here decides the sfpy code.
                statusText.setText(statusNames.get(selectedIndex));
                pickerLayout.setVisibility(View.GONE);
            }
        });

        // Tapping the overlay closes it without applying pendingIndex.
        pickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerLayout.setVisibility(View.GONE);
            }
        });
        startDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStartDatePicker();
            }
        });
        endDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEndDatePicker();
            }
        });
        studentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the cached list when present; otherwise loadStudents fetches it and opens
                // the chooser only if the response holds students.
                if(students.size()>0) {
                    Gson gson = new Gson();
                    String json = gson.toJson(students);
                    Intent intent = new Intent(context, XzXsActivity.class);
                    intent.putExtra("JSON", json);
                    startActivity(intent);
                }
                else{
                    loadStudents();
                }
            }
        });

        // Only reveals the overlay; the picker keeps its last scroll position.
        statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickerLayout.setVisibility(View.VISIBLE);
            }
        });
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadList();
            }
        });

        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        adapter = new ZzjpyDateAdapter(this, this);
        // Added before setAdapter, which older platform versions require for header views.
        mScreenZzjpyList.addHeaderView(headerView,null,true);
        mScreenZzjpyList.setAdapter(adapter);
        // tvTitle and the hide calls come from ValvotorBtnActivity.
        tvTitle.setText("周总结评阅");
        HideRight1AreaBtn();
        HideRight2AreaBtn();
    }

    @Override
    protected void onDestroy() {
        // context was set to this activity in onCreate, so this undoes that registration.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    public void onEvent(PassXg registerEvent) {
        // A null flag is ignored; only "0" reloads, using whatever filters are currently shown.
        if(registerEvent.getFlag() != null && registerEvent.getFlag().equals("0")) {
            loadList();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    //学生
    private void loadStudents(){
        // Fetches the selectable students with a GET of type sx_common_list.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> param = new HashMap<String, String>();
        param.put("userId", AppConfig.currentUser.userid);
        param.put("usertype", AppConfig.currentUser.usertype);
        param.put("action", "sx_apply");
        param.put("step", "lb");
        param.put("type", "sx_common_list");
        param.put("xxdm", AppConfig.currentUser.xxdm);
        // Sends only the part of userid after its first underscore: "ab_123" gives "123", and with
        // no underscore indexOf returns -1, so the whole id is sent. STU users send it as yhxh,
        // all others as gh.
        if (AppConfig.currentUser.usertype.equals("STU")) {
            String gh = AppConfig.currentUser.userid;
            param.put("yhxh", gh.substring(gh.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            String gh = AppConfig.currentUser.userid;
            param.put("gh", gh.substring(gh.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        }

        HttpRequest.HttpMode httpLibrary = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest webApiRequest = new HttpRequest(context);

        webApiRequest.setUrl(url);
        webApiRequest.setParams(param);
        webApiRequest.setMethod("GET");
        webApiRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String returnData) {
                LogUtil2.d("TEST", returnData);

                try {
                    Gson gson = new Gson();
                    // Any exception while parsing or starting the chooser falls to the catch and
                    // shows the server-error toast.
                    ReturnXzXsDate returnXzXsDate = gson.fromJson(returnData, ReturnXzXsDate.class);
                    students = returnXzXsDate.getResultSet();
                    if (students == null) {
                        students = new ArrayList<>();
                    }
                    // If the response has no result set, the list stays empty and the
                    // no-students toast is shown.
                    if (students.size() > 0){
                        // Same "JSON" extra as the cached path in the student row's click handler,
                        // so the chooser gets the same shape either way.
                        String json = gson.toJson(students);
                        Intent intent = new Intent(context, XzXsActivity.class);
                        intent.putExtra("JSON", json);
                        startActivity(intent);
                    }
                    else{
                        ToastUtil.show(context, "暂无学生可以选择");
                    }

                } catch (Exception e) {
                    ToastUtil.show(context, "服务器异常");
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException is reported as no data, and every other error as a network
                // failure.
                if (e instanceof JSONException){
                    ToastUtil.show(context,"暂无数据");
                }else {
                    ToastUtil.show(context,"网络链接失败");
                }
            }

            @Override
            public boolean validate(String returnData) {
                return true;
            }
        });
        webApiRequest.loadNoCache(context, "sxkq", httpLibrary);
    }

    //列表
    private void loadList(){
        // Maps the label to sfpy: the first label gives "0", the second "1", and the third or any
        // other text gives an empty code. These codes differ from the picker ids "1" to "3".
        if(statusText.getText().toString().equals("已评阅")) {
            statusCode = "0";
        }else if(statusText.getText().toString().equals("未评阅")) {
            statusCode = "1";
        }else if(statusText.getText().toString().equals("所有评阅状态")){
            statusCode = "";
        }else{
            statusCode = "";
        }
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String>param = new HashMap<String, String>();
        param.put("userId", AppConfig.currentUser.userid);
        param.put("usertype", AppConfig.currentUser.usertype);
        param.put("action", "sx_apply");
        param.put("step", "lb");
        param.put("type", "sx_sxzzj");
        param.put("xxdm", AppConfig.currentUser.xxdm);
        // Empty until a student selection event has arrived.
        param.put("yhxh", selectedIds);
        String gh = AppConfig.currentUser.userid;
        // Unlike loadStudents, gh is sent for every user type, trimmed after the first underscore
        // in the same way.
        param.put("gh", gh.substring(gh.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        param.put("sfpy", statusCode);
        // The date texts go out exactly as displayed, in yyyy-MM-dd form.
        param.put("startime", startDateText.getText().toString());
        param.put("endtime", endDateText.getText().toString());
        HttpRequest.HttpMode httpLibrary = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest webApiRequest = new HttpRequest(context);
        webApiRequest.setUrl(url);
        webApiRequest.setParams(param);
        webApiRequest.setMethod("POST");
        webApiRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String returnData) {
                LogUtil2.d("TEST", returnData);
                try {
                    Gson gson = new Gson();
                    ReturnZzjpyDate returnZzjpyDate = gson.fromJson(returnData, ReturnZzjpyDate.class);
                    items = returnZzjpyDate.getResultSet();
                    // The adapter gets the new result set, and a zero-row result reveals the
                    // empty-state layout.
                    adapter.setDates(items);
                    if(items.size()<1){
                        mScreen404Image.setVisibility(View.VISIBLE);
                    }
                    else{
                        mScreen404Image.setVisibility(View.GONE);
                    }

                }catch(Exception e){
                    // Parse failures and any other exception in this block end up here.
                    ToastUtil.show(context, "服务器异常");

                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException){
                    ToastUtil.show(context,"暂无数据");
                }else {
                    ToastUtil.show(context,"网络链接失败");
                }
            }

            @Override
            public boolean validate(String returnData) {
                return true;
            }
        });
        webApiRequest.loadNoCache(context, "sxkq", httpLibrary);
    }

    private void showStartDatePicker(){
        // Resets the working values from the committed start, so a cancelled earlier dialog leaves
        // no trace.
        pickedStartYear = startYear;
        pickedStartMonth = startMonth;
        pickedStartDay = startDay;
        // The null date listener leaves confirmation to the positive button set below; the month
        // is reduced by 1 because DatePicker months are zero-based.
        DatePickerDialog dialog = new DatePickerDialog(new ContextThemeWrapper(
                context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                null, startYear , startMonth -1 , startDay) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {

                super.onCreate(savedInstanceState);


                // 重新排列年、月、日
                LinearLayout pickers = (LinearLayout) findViewById(getContext().getResources()
                        .getIdentifier("android:id/pickers", null, null));
                // Reorders the spinner columns to year, month, day using the framework's own ids;
                // if the container is not found the order stays as it is, and each column is
                // re-added only if it was found.
                if (pickers != null) {
                    NumberPicker monthPicker = (NumberPicker) findViewById(getContext().getResources()
                            .getIdentifier("android:id/month", null, null));
                    NumberPicker yearPicker = (NumberPicker) findViewById(getContext().getResources()
                            .getIdentifier("android:id/year", null, null));
                    NumberPicker dayPicker = (NumberPicker) findViewById(getContext().getResources()
                            .getIdentifier("android:id/day", null, null));
                    pickers.removeAllViews();
                    if (yearPicker != null)
                        pickers.addView(yearPicker);
                    if (monthPicker != null)
                        pickers.addView(monthPicker);
                    if (dayPicker != null)
                        pickers.addView(dayPicker);
                }
            }

            @Override
            public void onDateChanged(DatePicker view, int year, int month, int day) {
                super.onDateChanged(view, year, month, day);
                // picked* fields change only when the date is moved. Confirming an untouched
                // dialog reuses the picked values, which are reset to the start date on opening.
                pickedStartMonth = month + 1;
                pickedStartYear = year ;
                pickedStartDay = day ;
                // Setting the title after super keeps the fixed prompt in place of any title the
                // superclass sets for the new date.
                setTitle("请选择开始日期");
            }
        };
        dialog.setTitle("请选择开始日期");

        Date oldDate;
        try{
            // The committed end date, parsed at local midnight, becomes the latest selectable
            // start, so start cannot pass end.
            oldDate =  dateFormat.parse(endDateText.getText().toString());
        }catch(ParseException e){
            e.printStackTrace();
            oldDate = null;
        }

        long maxDate = oldDate.getTime();

        dialog.getDatePicker().setMaxDate(maxDate);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil2.d("Picker", "Correct behavior!");
                // Copies the working values into the committed start fields and rewrites the text
                // with the same zero padding used in onCreate.
                if (startYear != pickedStartYear || startMonth != pickedStartMonth || startDay != pickedStartDay) {
                    startYear = pickedStartYear;
                    startMonth = pickedStartMonth;
                    startDay = pickedStartDay;
                    startDateText.setText(""+startYear + "-" + (startMonth>9?startMonth:("0"+String.valueOf(startMonth))) + "-" +
                            (startDay>9?startDay:("0"+String.valueOf(startDay))));
                }
            }
        });
        // Cancelling leaves the committed start untouched.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil2.d("Picker", "Cancel!");
            }
        });
        dialog.show();
    }
    private void showEndDatePicker(){
        // Resets the working values from the committed end, as for the start dialog.
        pickedEndYear = endYear;
        pickedEndMonth = endMonth;
        pickedEndDay = endDay;
        DatePickerDialog dialog = new DatePickerDialog(new ContextThemeWrapper(
                context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                null, endYear , endMonth -1 , endDay) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {

                super.onCreate(savedInstanceState);


                // 重新排列年、月、日
                LinearLayout pickers = (LinearLayout) findViewById(getContext().getResources()
                        .getIdentifier("android:id/pickers", null, null));
                if (pickers != null) {
                    NumberPicker monthPicker = (NumberPicker) findViewById(getContext().getResources()
                            .getIdentifier("android:id/month", null, null));
                    NumberPicker yearPicker = (NumberPicker) findViewById(getContext().getResources()
                            .getIdentifier("android:id/year", null, null));
                    NumberPicker dayPicker = (NumberPicker) findViewById(getContext().getResources()
                            .getIdentifier("android:id/day", null, null));
                    pickers.removeAllViews();
                    if (yearPicker != null)
                        pickers.addView(yearPicker);
                    if (monthPicker != null)
                        pickers.addView(monthPicker);
                    if (dayPicker != null)
                        pickers.addView(dayPicker);
                }
            }

            @Override
            public void onDateChanged(DatePicker view, int year, int month, int day) {
                super.onDateChanged(view, year, month, day);
                pickedEndMonth = month + 1;
                pickedEndYear = year ;
                pickedEndDay = day ;
                setTitle("请选择结束日期");
            }
        };
        dialog.setTitle("请选择结束日期");

        Date oldDate;
        Date newDate;
        // The end date is bounded between the committed start and the current moment.
        newDate = new Date();
        long maxDate = newDate.getTime();
        try{
            oldDate =  dateFormat.parse(startDateText.getText().toString());
        }catch(ParseException e){
            e.printStackTrace();
            oldDate = null;
        }
        long minDate = oldDate.getTime();
        dialog.getDatePicker().setMaxDate(maxDate);
        dialog.getDatePicker().setMinDate(minDate);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Copies the working values into the committed end fields and reformats the text
                // with zero padding.
                if (endYear != pickedEndYear || endMonth != pickedEndMonth || endDay != pickedEndDay) {
                    endYear = pickedEndYear;
                    endMonth = pickedEndMonth;
                    endDay = pickedEndDay;
                    endDateText.setText(""+endYear + "-" + (endMonth>9?endMonth:("0"+String.valueOf(endMonth))) + "-" + (endDay>9?endDay:("0"+String.valueOf(endDay))));
                }
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil2.d("Picker", "Cancel!");
            }
        });
        dialog.show();
    }

    public void onEvent(ArrayList<XzXsDate> event) {
        // Replaces the cache with the event's list, so the next open of the chooser shows the
        // flags just set.
        students.clear();
        selectedStudents.clear();
        students.addAll(event);
        for(XzXsDate e: students){
            if(e.isSelect()){
                selectedStudents.add(e);
            }
        }
        // Reset before rebuilding, so deselecting everyone yields empty ids and clears
        // studentText.
        selectedNames = "";
        selectedIds = "";
        // Puts a comma before every entry except the first: xsxh values 101, 102, 103 become
        // "101,102,103", and names are joined the same way.
        for(int i = 0; i<selectedStudents.size(); i++){
            if(i == 0){
            }else{
                selectedNames = selectedNames + ",";
                selectedIds = selectedIds + ",";
            }
            selectedNames = selectedNames + selectedStudents.get(i).getXm();
            selectedIds = selectedIds + selectedStudents.get(i).getXsxh();
        }
        studentText.setText(selectedNames);
    }


    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(context, ZzjpyXqActivity.class);
        // Reads the id from the adapter's current data at the reported position.
        intent.putExtra("id", adapter.getDates().get(position).getId());
        startActivity(intent);
    }
}
