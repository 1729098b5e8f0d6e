/*
 * Shows a filterable list of log records to review. A header row above the list holds a start and
 * end date, a student choice and a review-status choice, and tapping its submit text posts those
 * filters to the server and fills the adapter. Dates are kept as year, month and day integers,
 * edited through two date dialogs that bound each other, and echoed into header texts that the
 * request reads back. Students are fetched once, chosen in another activity and returned over
 * EventBus, which rebuilds the comma-joined ids sent as a filter; an event tagged for this screen
 * reloads the list.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.rzpy;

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
import com.dorlalia.activity_kb_common.bean.EventPass;
import com.dorlalia.activity_kb_common.bean.Pickers;
import com.dorlalia.activity_kb_common.bean.ReturnRzpyDate;
import com.dorlalia.activity_kb_common.bean.ReturnXzXsDate;
import com.dorlalia.activity_kb_common.bean.RzpyDate;
import com.dorlalia.activity_kb_common.bean.XzXsDate;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.XzXsActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.rz.RzxqActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.PickerScrollView;

import androidx.appcompat.view.ContextThemeWrapper;

import network.HttpRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;

import de.greenrobot.event.EventBus;

/**
 * Acts as the adapter's item-click listener, so openDetail receives the tapped row.
 */
public class RzpyActivity extends ValvotorBtnActivity implements RzpyDateAdapter.OnItemClickListener {
    @Bind(R.id.screen_rzpy_list)
    ListView mScreenRzpyList;
    @Bind(R.id.screen_404_image)
    RelativeLayout mScreen404Image;
    @Bind(R.id.layout_ztl)
    LinearLayout mLayoutZtl;
    private RzpyDateAdapter adapter;
    /**
     * Latest result set from loadRecords, handed to the adapter; empty until the first successful
     * load.
     */
    private ArrayList<RzpyDate> rzpyDates;
    private Context context;
    private View headerView;
    LinearLayout itemLayout, dateLayout, studentLayout, ztLayout;
    TextView dateStartText, dateEndText, studentText, ztText, tjText;
    /**
     * Cached full student list with each entry's selection flag, filled by loadStudents or by the
     * EventBus result and reused on later taps, so the server is asked only while it is empty.
     */
    private ArrayList<XzXsDate> students;
    /**
     * Subset of students whose isSelect flag is set, rebuilt on every returned selection.
     */
    private ArrayList<XzXsDate> selectedStudents;
    /**
     * Review filter sent as sfpy: the first label maps to "0", the second to "1", anything else to
     * empty.
     */
    private String reviewStatus = "";
    private SimpleDateFormat dateFormat;
    private RelativeLayout pickerLayout;
    private PickerScrollView picker;
    private Button confirmButton;
    /**
     * Options for the status wheel; pickerValues holds one-based show ids that line up with
     * pickerLabels by index.
     */
    private List<Pickers> pickerItems;
    private String[] pickerValues;
    private ArrayList<String> pickerLabels;

    /**
     * Today's date with a one-based month, used to seed both ranges.
     */
    private Integer currentYear;
    private Integer currentMonth;
    private Integer currentDay;
    /**
     * Confirmed start date with a one-based month; the picked fields below follow the dialog's
     * wheel and are copied here only on confirm.
     */
    private Integer startYear;
    private Integer startMonth;
    private Integer startDay;
    private Integer pickedStartYear;
    private Integer pickedStartMonth;
    private Integer pickedStartDay;
    /**
     * Confirmed end date, paired with the picked end fields in the same way as the start date.
     */
    private Integer endYear;
    private Integer endMonth;
    private Integer endDay;
    private Integer pickedEndYear;
    private Integer pickedEndMonth;
    private Integer pickedEndDay;


    /**
     * Comma-joined names and ids of the selected students; selectedIds becomes yhxh in loadRecords
     * and stays empty until a selection comes back.
     */
    private String selectedNames = "";
    private String selectedIds = "";

    /**
     * Index into pickerLabels of the confirmed status; pendingIndex follows the wheel until the
     * confirm button copies it over.
     */
    private Integer selectedIndex = 0;

    private Integer pendingIndex = 0;

    /**
     * Fetches the student list with a GET and, on a non-empty result, caches it and opens the
     * selection screen with it serialized as JSON; the chosen list comes back through
     * onEventMainThread.
     */
    private void loadStudents() {
        String status = "sx_common_list";
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "sx_apply");
        map.put("step", "lb");
        map.put("type", status);
        map.put("xxdm", AppConfig.currentUser.xxdm);
        // The part of userid after its first underscore is sent as yhxh for STU users and as gh
        // for others; for ab_123 that is 123, and with no underscore indexOf gives -1, so the
        // whole id is sent.
        if (AppConfig.currentUser.usertype.equals("STU")) {
            map.put("yhxh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            map.put("gh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        }
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        // 创建请求对象并设置参数
        HttpRequest request = new HttpRequest(context);
        // 参数设置
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                try {

                    Gson gson = new Gson();
                    // A parse failure or a null result set lands in the catch below and shows the
                    // server-error toast.
                    ReturnXzXsDate returnXzXsDate = gson.fromJson(response, ReturnXzXsDate.class);

                    ArrayList<XzXsDate> resultSet = returnXzXsDate.getResultSet();
                    if (resultSet.size() > 0) {
                        // Caching here lets the student row reopen the selector without another
                        // request.
                        students = resultSet;
                        String json = gson.toJson(students);
                        Intent intent = new Intent(context, XzXsActivity.class);
                        intent.putExtra("JSON", json);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(context, "暂无学生可以选择");
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "服务器异常");

                }
            }

            @Override
            public void callbackError(Exception ex) {
                // JSON failures are reported as no data, and every other error as a network
                // failure.
                if (ex instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        request.send(context, "sxkq", httpMode);
    }

    /**
     * Builds the filter set from the header views and POSTs it; the response replaces the adapter
     * data and toggles the empty-state view.
     */
    private void loadRecords() {
        // Maps the status text to the sfpy code; both the third label and any unmatched text send
        // an empty code.
        if (ztText.getText().toString().equals("已评阅")) {
            reviewStatus = "0";
        } else if (ztText.getText().toString().equals("未评阅")) {
            reviewStatus = "1";
        } else if (ztText.getText().toString().equals("所有评阅状态")) {
            reviewStatus = "";
        } else {
            reviewStatus = "";
        }


        final String status = "sx_common_list";
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("action", "sx_apply");

        map.put("step", "rzlb");
        map.put("type", status);
        map.put("xxdm", AppConfig.currentUser.xxdm);

            // Sent even when no students have been chosen, in which case it is empty.
            map.put("yhxh", selectedIds);

        // Unlike loadStudents, gh is sent regardless of user type.
        map.put("gh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));

        map.put("sfpy", reviewStatus);
        // The dates are read back from the header texts, so they carry the yyyy-MM-dd form the
        // dialogs write.
        map.put("startime", dateStartText.getText().toString());
        map.put("endtime", dateEndText.getText().toString());

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;

        // 创建请求对象并设置参数
        HttpRequest request = new HttpRequest(context);
        // 参数设置
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                try {

                    Gson gson = new Gson();
                    ReturnRzpyDate returnRzpyDate = gson.fromJson(response, ReturnRzpyDate.class);

                    rzpyDates = returnRzpyDate.getResultSet();
                    adapter.setData(rzpyDates);
                    // An empty result shows the 404 layout, and any non-empty result hides it
                    // again, so an earlier empty state does not linger.
                    if (rzpyDates.size() < 1) {
                        mScreen404Image.setVisibility(View.VISIBLE);
                    } else {
                        mScreen404Image.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    ToastUtil.show(context, "服务器异常");

                }
            }

            @Override
            public void callbackError(Exception ex) {
                if (ex instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        request.send(context, "sxkq", httpMode);
    }


    /**
     * Opens a date dialog seeded with the confirmed start date and capped at the current end date,
     * and writes the choice back only on confirm.
     */
    private void showStartDatePicker() {
        DatePickerDialog datepickerdialog =
                new DatePickerDialog(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar), null,
                        startYear, startMonth - 1, startDay) {
                    @Override
                    protected void onCreate(Bundle savedInstanceState) {
                        super.onCreate(savedInstanceState);
                        // Get the ViewGroup containing the NumberPickers, named "android:id/pickers"
                        // in the DatePickerDialog layout.
                        LinearLayout llMain = (LinearLayout)
                                findViewById(getContext().getResources().getIdentifier("android:id/pickers", null, null));
                        // When the container is not found, the wheels keep their default order.
                        if (llMain != null) {
                            // Now get the 3 NumberPickers and change the ordering.
                            NumberPicker pickMonth =
                                    (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/month", null, null));
                            NumberPicker pickYear =
                                    (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/year", null, null));
                            NumberPicker pickDay =
                                    (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/day", null, null));
                            // Clear contents so we can re-insert them in the desired order.
                            llMain.removeAllViews();
                            // Re-insert only the NumberPickers that were found: year, month, day.
                            if (pickYear != null) {
                                llMain.addView(pickYear);
                            }
                            if (pickMonth != null) {
                                llMain.addView(pickMonth);
                            }
                            if (pickDay != null) {
                                llMain.addView(pickDay);
                            }
                        }
                    }

                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        super.onDateChanged(view, year, month, day);

                        // Converts the zero-based month back to one-based so it compares with
                        // startMonth; the title is set again because super.onDateChanged can
                        // retitle the dialog with the date.
                        pickedStartMonth = month + 1;
                        pickedStartYear = year;
                        pickedStartDay = day;

                        setTitle("请选择开始日期");
                    }
                };
        datepickerdialog.setTitle("请选择开始日期");
        // The end date text bounds the start picker from above, so the start cannot be picked
        // after the end.
        Date endDate = null;
        try {
            endDate = dateFormat.parse(dateEndText.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long endlong = endDate.getTime();
        datepickerdialog.getDatePicker().setMaxDate(endlong);
        datepickerdialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.e("Picker", "Correct behavior!");
                        // Only a changed date rewrites the text; the picked fields hold the last
                        // wheel position reported by onDateChanged.
                        if (startYear != pickedStartYear
                                || startMonth != pickedStartMonth
                                || startDay != pickedStartDay) {
                            startYear = pickedStartYear;
                            startMonth = pickedStartMonth;
                            startDay = pickedStartDay;

                            // Zero-pads a month or day below 10, so month 3 and day 7 give
                            // Y-03-07, the yyyy-MM-dd form that dateFormat parses back.
                            dateStartText.setText(startYear + "-" + (startMonth > 9 ? startMonth : "0" + String.valueOf(startMonth)) + "-" + (startDay > 9 ? startDay : "0" + String.valueOf(startDay)));
                        }
                    }
                });
        datepickerdialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.e("Picker", "Cancel!");
                    }
                });
        datepickerdialog.show();
    }

    /**
     * Mirrors the start dialog for the end date, bounded below by the start text and above by the
     * current time.
     */
    private void showEndDatePicker() {
        DatePickerDialog datepickerdialog =
                new DatePickerDialog(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar), null,
                        endYear, endMonth - 1, endDay) {
                    @Override
                    protected void onCreate(Bundle savedInstanceState) {
                        super.onCreate(savedInstanceState);
                        // Get the ViewGroup containing the NumberPickers, named "android:id/pickers"
                        // in the DatePickerDialog layout.
                        LinearLayout llMain = (LinearLayout)
                                findViewById(getContext().getResources().getIdentifier("android:id/pickers", null, null));
                        if (llMain != null) {
                            // Now get the 3 NumberPickers and change the ordering.
                            NumberPicker pickMonth =
                                    (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/month", null, null));
                            NumberPicker pickYear =
                                    (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/year", null, null));
                            NumberPicker pickDay =
                                    (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/day", null, null));
                            // Clear contents so we can re-insert them in the desired order.
                            llMain.removeAllViews();
                            // Re-insert only the NumberPickers that were found: year, month, day.
                            if (pickYear != null) {
                                llMain.addView(pickYear);
                            }
                            if (pickMonth != null) {
                                llMain.addView(pickMonth);
                            }
                            if (pickDay != null) {
                                llMain.addView(pickDay);
                            }
                        }
                    }

                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        super.onDateChanged(view, year, month, day);

                        pickedEndMonth = month + 1;
                        pickedEndYear = year;
                        pickedEndDay = day;
                        setTitle("请选择结束日期");
                    }
                };
        datepickerdialog.setTitle("请选择结束日期");
        // The upper bound is now, so an end date in the future cannot be picked.
        long maxLong = new Date().getTime();
        Date minDate = null;
        try {
            minDate = dateFormat.parse(dateStartText.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long minLong = minDate.getTime();

        datepickerdialog.getDatePicker().setMaxDate(maxLong);
        datepickerdialog.getDatePicker().setMinDate(minLong);

        datepickerdialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (endYear != pickedEndYear
                                || endMonth != pickedEndMonth
                                || endDay != pickedEndDay) {
                            endYear = pickedEndYear;
                            endMonth = pickedEndMonth;
                            endDay = pickedEndDay;

                            // Padded the same way as the start text, so the start dialog can parse
                            // it as its upper bound.
                            dateEndText.setText(endYear + "-" + (endMonth > 9 ? endMonth : "0" + String.valueOf(endMonth)) + "-" + (endDay > 9 ? endDay : "0" + String.valueOf(endDay)));

                        }
                    }
                });
        datepickerdialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.e("Picker", "Cancel!");
                    }
                });
        datepickerdialog.show();
    }

    /**
     * Fills the status wheel with three Pickers, each pairing a label with its one-based show id,
     * and preselects selectedIndex; it must run after picker is looked up in onCreate.
     */
    private void initData() {
        pickerItems = new ArrayList<Pickers>();
        pickerValues = new String[]{"1", "2", "3"};
        pickerLabels = new ArrayList<String>();
        pickerLabels.add("已评阅");
        pickerLabels.add("未评阅");
        pickerLabels.add("所有评阅状态");
        for (int i = 0; i < pickerLabels.size(); i++) {
            // For example, index 1 pairs the second label with show id "2", which the select
            // listener turns back into index 1.
            pickerItems.add(new Pickers(pickerLabels.get(i), pickerValues[i]));
        }
        picker.setData(pickerItems);

        //设置选中的值
        picker.setSelected(selectedIndex);
    }

    /**
     * Opens the detail screen for the adapter row at position, passing its id and the RZPY type
     * tag.
     */
    @Override
    public void openDetail(int position) {
        Intent intent = new Intent(context, RzxqActivity.class);
        intent.putExtra("id", ((RzpyDate) adapter.getData().get(position)).getId());
        intent.putExtra("type", "RZPY");
        startActivity(intent);
    }

    /**
     * Looks up views, seeds both date ranges with today, wires the header's click handlers and
     * attaches the header and adapter; no records are requested until the submit text is tapped or
     * a matching event arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rzpy);
        // The header is inflated before binding so its views can be looked up from it; it is added
        // to the list near the end of this method.
        headerView = getLayoutInflater().inflate(R.layout.rzpy_item, null);
        // Must come before any use of the three bound list-area fields.
        ButterKnife.bind(this);
        // Registering subscribes onEvent and onEventMainThread, and onDestroy unregisters them.
        EventBus.getDefault().register(RzpyActivity.this);
        context = RzpyActivity.this;
        rzpyDates = new ArrayList<>();
        students = new ArrayList<>();
        selectedStudents = new ArrayList<>();
        pickerLayout = (RelativeLayout) findViewById(R.id.picker_rel);
        picker = (PickerScrollView) findViewById(R.id.pickerscrlllview);
        confirmButton = (Button) findViewById(R.id.picker_yes);
        itemLayout = (LinearLayout) headerView.findViewById(R.id.rzpy_item_layout);
        dateLayout = (LinearLayout) headerView.findViewById(R.id.screen_rzpy_date_layout);
        studentLayout = (LinearLayout) headerView.findViewById(R.id.screen_rzpy_student_layout);
        ztLayout = (LinearLayout) headerView.findViewById(R.id.screen_rzpy_zt_layout);
        dateStartText = (TextView) headerView.findViewById(R.id.screen_rzpy_date_last_text);
        dateEndText = (TextView) headerView.findViewById(R.id.screen_rzpy_date_nest_text);
        studentText = (TextView) headerView.findViewById(R.id.screen_rzpy_student_text);
        ztText = (TextView) headerView.findViewById(R.id.screen_rzpy_zt_text);
        tjText = (TextView) headerView.findViewById(R.id.screen_rzpy_tj_text);
        Calendar calendar = Calendar.getInstance();
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentYear = calendar.get(Calendar.YEAR);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Start and end both begin on today, so the first range is a single day and each dialog's
        // bound starts at today.
        startYear = currentYear;
        startMonth = currentMonth;
        startDay = currentDay;
        pickedStartYear = currentYear;
        pickedStartMonth = currentMonth;
        pickedStartDay = currentDay;

        endYear = currentYear;
        endMonth = currentMonth;
        endDay = currentDay;
        pickedEndYear = currentYear;
        pickedEndMonth = currentMonth;
        pickedEndDay = currentDay;

        // Written before any dialog opens, because both dialogs parse these texts for their
        // bounds.
        dateStartText.setText(startYear + "-" + (startMonth > 9 ? startMonth : "0" + String.valueOf(startMonth)) + "-" + (startDay > 9 ? startDay : "0" + String.valueOf(startDay)));
        dateEndText.setText(endYear + "-" + (endMonth > 9 ? endMonth : "0" + String.valueOf(endMonth)) + "-" + (endDay > 9 ? endDay : "0" + String.valueOf(endDay)));

        initData();

        picker.setOnSelectListener(new PickerScrollView.PickerSelectListener() {
            @Override
            public void onPickerSelected(Pickers pickers) {
                // Show ids are one-based strings, so "3" becomes index 2; the choice is not
                // applied until the confirm button is tapped.
                pendingIndex = Integer.parseInt(pickers.getShowId()) - 1;
            }
        });


        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = pendingIndex;
                // Kept in step with the shown choice, so confirming again without scrolling keeps it.
                pendingIndex = selectedIndex;
                ztText.setText(pickerLabels.get(selectedIndex));
                pickerLayout.setVisibility(View.GONE);
            }
        });

        // Tapping the overlay itself hides it and leaves selectedIndex untouched.
        pickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickerLayout.setVisibility(View.GONE);
            }
        });


        dateStartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹出开始日期选择
                showStartDatePicker();
            }
        });

        dateEndText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹出结束日期框
                showEndDatePicker();
            }
        });


        studentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the cached list when present, so earlier selection flags are shown again;
                // otherwise loadStudents fetches it first.
                if (students.size() > 0) {
                    Gson gson = new Gson();
                    String json = gson.toJson(students);
                    Intent intent = new Intent(context, XzXsActivity.class);
                    intent.putExtra("JSON", json);
                    startActivity(intent);
                } else {

                    loadStudents();
                }

            }
        });

        ztLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickerLayout.setVisibility(View.VISIBLE);
            }
        });

        tjText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadRecords();
            }
        });

        // Created here, after the date texts are set but before a tap can open either dialog that
        // parses them.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        adapter = new RzpyDateAdapter(context, RzpyActivity.this);
        // The header sits at position 0 of the list view, ahead of the adapter rows.
        mScreenRzpyList.addHeaderView(headerView, null, true);
        mScreenRzpyList.setAdapter(adapter);
        String title = "日志评阅";
        // A menuName extra overrides the default title.
        if (getIntent().hasExtra("menuName")) {
            title = getIntent().getStringExtra("menuName");
        }
        tvTitle.setText(title);
        HideRight1AreaBtn();
        HideRight2AreaBtn();

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * EventBus delivers this on the posting thread; a RZPY-tagged event whose flag is "0" reloads
     * the list with the current filters.
     */
    public void onEvent(EventPass eventPass) {
        if (eventPass.getTag().equals("RZPY")) {
            if (eventPass.getPassXg().getFlag() != null) {
                if (eventPass.getPassXg().getFlag().equals("0")) {

                    //刷新列表
                    loadRecords();
                }
            }

        }
    }

    /**
     * Receives the student list from the selection screen on the main thread, replaces the cache
     * and rebuilds the selected subset and its joined strings; for example, selected students A
     * and B with numbers 1 and 2 give names A,B and ids 1,2.
     */
    public void onEventMainThread(ArrayList<XzXsDate> xzxsdates) {
        students.clear();
        selectedStudents.clear();
        students.addAll(xzxsdates);
        for (XzXsDate date : students) {
            if (date.isSelect()) {
                selectedStudents.add(date);
            }
        }
        selectedNames = "";
        selectedIds = "";
        for (int i = 0; i < selectedStudents.size(); i++) {
            // The separator goes before every entry but the first, so a single selection has no
            // comma and no selection leaves both strings empty.
            if (i != 0) {
                selectedNames += ",";
                selectedIds += ",";
            }
            selectedNames += selectedStudents.get(i).getXm();
            selectedIds += selectedStudents.get(i).getXsxh();
        }
        studentText.setText(selectedNames);
    }


}
