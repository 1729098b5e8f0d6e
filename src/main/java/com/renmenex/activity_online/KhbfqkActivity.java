/*
 * Shows customer visit records for one school, given by the xxdm and xxmc extras of the starting
 * intent. A spinner picks a time range by code 1 to 6, and the sixth item reveals a start and end
 * date row whose fields open a date picker. Each query starts a new DataLoader:
 * getLoadingProgressData supplies the request, and dealAfterLoadingProgressData passes the result
 * on to parseAndShow. parseAndShow fills the list adapter through Gson and shows the no-data
 * layout when the result is empty.
 */
package com.renmenex.activity_online;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyDate;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnKhbfqkDateList;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import app.adapters.KhbfqkAdapter;
import app.adapters.MyDateAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import soap.KhbfqkListApi;

import config.DataLoader;
import config.ParamEncoder;

import androidx.appcompat.view.ContextThemeWrapper;

public class KhbfqkActivity extends ValvotorActivity {

    private Context context;
    private TextView queryButton;
    private TextView startDateText;
    private TextView endDateText;
    private Spinner rangeSpinner;
    private ArrayList<MyDate> rangeItems;
    private LinearLayout customRangeLayout;
    private ListView listView;
    private TextView schoolNameText;

    /**
     * current* hold the date the picker opened with and then the last one accepted with OK.
     * picked* follow the wheels as they turn and are copied into current* only when OK is pressed.
     */
    private Integer pickedYear = 0;
    private Integer pickedMonth = 0;
    private Integer pickedDay = 0;
    private Integer currentYear = 0;
    private Integer currentMonth = 0;
    private Integer currentDay = 0;

    private LinearLayout noDataLayout;

    private KhbfqkAdapter visitAdapter;

    private String schoolCode;
    private String schoolName;

    /**
     * Used for the default date texts and for parsing in showDatePicker, so both date fields must
     * keep this yyyy-MM-dd shape, which the OK button also writes.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * On any exception, such as malformed JSON or a null list or result, the stack trace is
     * printed, the list and the no-data layout are hidden and a load error message is shown.
     */
    private void parseAndShow(String jsonStr) {
        try {
            // The response is mapped onto ReturnKhbfqkDateList with the custom type adapter
            // factory registered, and its getResult list feeds the adapter.
            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
            ReturnKhbfqkDateList list = gson.fromJson(jsonStr, ReturnKhbfqkDateList.class);

            visitAdapter.setItems(list.getResult());
            listView.setVisibility(View.VISIBLE);
            // An empty result leaves the list visible but also makes the no-data layout visible.
            if (list.getResult().size() < 1) {
                noDataLayout.setVisibility(View.VISIBLE);
            } else {
                noDataLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            listView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    private DataLoader dataLoader;

    private String buildRequestParams() {
        // Only the custom range, code 6, sends the two date texts; every other code sends empty
        // strings for both. For example, the default selection at position 1 carries code 2, so no
        // dates are sent.
        return ((MyDate) rangeSpinner.getSelectedItem()).getDm().equals("6")?KhbfqkListApi.fetchKhbfqkList(
                UserLoginInfoBean.userLoginBean.getLoginName(),
                schoolCode,
                ((MyDate) rangeSpinner.getSelectedItem()).getDm(),
                startDateText.getText().toString(),
                endDateText.getText().toString()
        ):KhbfqkListApi.fetchKhbfqkList(
                UserLoginInfoBean.userLoginBean.getLoginName(),
                schoolCode,
                ((MyDate) rangeSpinner.getSelectedItem()).getDm(),
                "",
                ""
        );
    }

    private void loadData() {
        // Each query makes a fresh loader, and the result callback reads the one stored last.
        dataLoader = new DataLoader(context);
        dataLoader.start();
    }

    private void showResult(String strJsonList) {
        Log.v("TEST", "END"+strJsonList.toString());
        parseAndShow(strJsonList);
    }


    @Override
    public void dealAfterLoadingProgressData() {
        String strJsonList = (String) dataLoader.getResult();
        showResult(strJsonList);
    }

    @Override
    public String getLoadingProgressData() {
        return buildRequestParams();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_khbfqk);
        context = this;
        tvTitle.setText("客户拜访情况");

        Intent data = getIntent();
        // schoolCode goes into every request unchanged, while schoolName is only decoded for
        // display below.
        schoolCode = data.getStringExtra("xxdm");
        schoolName = data.getStringExtra("xxmc");

        rangeItems = new ArrayList<MyDate>();
        rangeSpinner = (Spinner) findViewById(R.id.spinner_lx);
        queryButton = (TextView) findViewById(R.id.activity_khbfqk_button_js);
        startDateText = (TextView) findViewById(R.id.activity_khbfqk_dates);
        endDateText = (TextView) findViewById(R.id.activity_khbfqk_datee);
        customRangeLayout = (LinearLayout) findViewById(R.id.activity_khbfqk_date_layout);
        noDataLayout=(LinearLayout)findViewById(R.id.noDate_layout) ;


        Date date = new Date();
        // Both date fields start at today, so showDatePicker has text to parse the first time
        // either field is tapped.
        startDateText.setText(dateFormat.format(date));
        endDateText.setText(dateFormat.format(date));


        // The order matters: the item at position 5 carries code 6. The click and selection
        // listeners test the position, while buildRequestParams tests the code.
        rangeItems.add(new MyDate("1", "今天"));
        rangeItems.add(new MyDate("2", "本周"));
        rangeItems.add(new MyDate("3", "本月"));
        rangeItems.add(new MyDate("4", "本年"));
        rangeItems.add(new MyDate("5", "全部"));
        rangeItems.add(new MyDate("6", "指定"));
        MyDateAdapter myDateSpinnerAdapter=new MyDateAdapter(context);
        myDateSpinnerAdapter.setItems(rangeItems);
        rangeSpinner.setAdapter(myDateSpinnerAdapter);
        // Position 1 selects the second item, code 2, as the range for the first query.
        rangeSpinner.setSelection(1);


        listView = (ListView) findViewById(R.id.activity_khbfqk_list);
        schoolNameText = (TextView) findViewById(R.id.activity_khbfqk_text_xxmc);
        visitAdapter = new KhbfqkAdapter(context);
        listView.setAdapter(visitAdapter);


        schoolNameText.setText(ParamEncoder.decode(schoolName));

        queryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 指定日期时需先选好起止日期
                if(rangeSpinner.getSelectedItemPosition()==5) {

                    // If either date text is empty the query is blocked with a toast; otherwise
                    // the custom range loads like the others.
                    if (startDateText.getText().toString().equals("") | endDateText.getText().toString().equals("")) {
                        Toast.makeText(context, "请先选着时间", Toast.LENGTH_SHORT).show();
                    } else {
                        loadData();
                    }
                }else{
                    loadData();
                }
            }
        });

        rangeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the range only shows or hides the date row; no load starts until the
                // query button is pressed.
                if (position == 5) {
                    customRangeLayout.setVisibility(View.VISIBLE);

                } else {
                    customRangeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        startDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(startDateText);
            }
        });
        endDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(endDateText);
            }
        });

        // The initial load uses the default range, so no dates are sent.
        loadData();
    }

    private void showDatePicker(TextView textView) {
        Date dateElf = null;

        try {
            dateElf = dateFormat.parse(textView.getText().toString());
            Log.v("TEST", "TestDate=" + textView.getText().toString());

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The dialog is seeded from the field's current text. Calendar.MONTH is zero-based, so a
        // field showing month 03 gives currentMonth 2.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateElf);
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        pickedYear = currentYear;
        pickedMonth = currentMonth;
        pickedDay = currentDay;

        Log.v("TEST", "TestDateYear=" + calendar.get(Calendar.YEAR));
        Log.v("TEST", "TestDateYear=" + calendar.get(Calendar.MONTH));
        Log.v("TEST", "TestDateYear=" + calendar.get(Calendar.DAY_OF_MONTH));


        // The dialog gets no date-set listener. Instead, the OK button set below writes the date
        // using the picked* values that onDateChanged keeps current.
        final DatePickerDialog pickerDialog = new DatePickerDialog(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar), null, currentYear, currentMonth, currentDay) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // 按年、月、日的顺序重新排列选择器
                LinearLayout pickers = (LinearLayout) findViewById(getContext().getResources().getIdentifier("android:id/pickers", null, null));
                if (pickers != null) {
                    NumberPicker numberPicker_month = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/month", null, null));
                    NumberPicker numberPicker_year = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/year", null, null));
                    NumberPicker numberPicker_day = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/day", null, null));
                    pickers.removeAllViews();
                    //防止为空

                    if (numberPicker_year != null)
                        pickers.addView(numberPicker_year);

                    if (numberPicker_month != null)
                        pickers.addView(numberPicker_month);

                    if (numberPicker_day != null)
                        pickers.addView(numberPicker_day);
                }
            }

            @Override
            public void onDateChanged(DatePicker view, int year, int month, int day) {
                super.onDateChanged(view, year, month, day);
                // month arrives zero-based, as in Calendar, and is stored that way; the one is
                // added only when the text is written.
                pickedMonth = month;
                pickedYear = year;
                pickedDay = day;
            }
        };
        pickerDialog.setTitle("请选择日期");


        pickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.d("Picker", "Correct behavior!");
                if (currentYear != pickedYear || currentMonth != pickedMonth || currentDay != pickedDay) {
                    currentYear = pickedYear;
                    currentMonth = pickedMonth;
                    currentDay = pickedDay;
                    // The month is shifted to one-based, and both month and day get a leading zero
                    // below 10. For example, month index 8 and day 5 give -09-05 after the year,
                    // while month index 9 gives 10.
                    textView.setText("" + currentYear + "-" + (((currentMonth + 1) > 9 ? (currentMonth + 1) : "0" + (currentMonth + 1)) + "-" + ((currentDay > 9 ? currentDay : "0" + String.valueOf(currentDay)))));
                }
            }
        });
        // Cancel leaves the field text unchanged.
        pickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        pickerDialog.show();

    }

}
