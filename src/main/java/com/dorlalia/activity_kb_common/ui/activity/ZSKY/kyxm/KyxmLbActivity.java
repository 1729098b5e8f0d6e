/*
 * Shows a list of research projects fetched from the server, filtered by a name keyword, a start
 * and end month, and a checkbox flag. onCreate wires the views and listeners and loads once; after
 * that, only the search button loads again. Changing a filter (typing, ticking the checkbox,
 * pressing Done or Enter, or confirming a month) hides both the list and the no-data view, so old
 * results never sit next to new filters until the next search. Each month selector opens a date
 * dialog cut down to year and month spinners. The dialog's callbacks share selectedYear and
 * selectedMonth, and the other selector's month bounds the range.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.kyxm;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.KxmuBean;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.KyxmListBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.option.YMSelector;

import androidx.appcompat.view.ContextThemeWrapper;

import com.dorlalia.activity_kb_common.ui.activity.kyadapter.KxmAdapter;

import network.HttpRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import config.AppConfig;
import config.Logger;
import config.ParamEncoder;

public class KyxmLbActivity extends ValvotorBtnActivity implements View.OnClickListener {
    private Context context;
    /**
     * Snapshots of the two selector texts, refreshed in onClick before a dialog is built and used
     * only to bound its range.
     */
    private String startValue, endValue;
    private YMSelector startMonthSelector, endMonthSelector;
    private EditText searchInput;
    private CheckBox filterCheckBox;
    private TextView searchButton;
    private ListView resultListView;
    private LinearLayout noDataLayout;
    private KxmAdapter adapter;
    /**
     * Becomes null when the response cannot be parsed or has no resultset.
     */
    private List<KyxmListBean.ResultsetBean> resultSet = new ArrayList<>();
    private KyxmListBean listBean;
    /**
     * Matches the selector text: a four-digit year, 年, a two-digit month, 月. Both dialog parsing
     * and dialog output depend on this shape.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月");
    private List<KxmuBean> kxmuBeans;
    /**
     * selectedMonth is 1-based (1 to 12), unlike Calendar.MONTH. Both fields are written by
     * onClick and onDateChanged and read by the dialog's confirm button.
     */
    private int selectedYear, selectedMonth;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyxm_lb);
        context = this;
        tvTitle.setText("科研项目");
        HideRightAreaBtn();
        startMonthSelector = findViewById(R.id.kyxm_ny_start);
        endMonthSelector = findViewById(R.id.kyxm_ny_end);
        searchInput = findViewById(R.id.kyxm_search_input);
        filterCheckBox = findViewById(R.id.kyxm_cb);
        searchButton = findViewById(R.id.kyxm_search_btn);
        resultListView = findViewById(R.id.kyxm_lv);
        noDataLayout = findViewById(R.id.kyxm_nodata);
        startMonthSelector.setFlag("start");
        endMonthSelector.setFlag("end");
        kxmuBeans = new ArrayList<>();
        adapter = new KxmAdapter(context);
        startMonthSelector.setOnClickListener(this);
        endMonthSelector.setOnClickListener(this);
        resultListView.setAdapter(adapter);
        startValue = startMonthSelector.getVal();
        endValue = endMonthSelector.getVal();
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadKyxmList();
            }
        });
        // Ticking the box does not reload; it only hides stale results until the next search.
        filterCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultListView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                resultListView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // keyEvent is null for soft-keyboard actions, hence the null check before reading
                // its key code. Returning true consumes Done or Enter, which hides results but
                // does not start a search.
                if (i == EditorInfo.IME_ACTION_DONE || keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    resultListView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });
        // The first load uses whatever values the selectors and input hold at creation.
        loadKyxmList();
    }

    private void loadKyxmList() {
        String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKyxmKy");
        params.put("step", "getKyxmList_ky");
        params.put("xmmc", ParamEncoder.encode(searchInput.getText().toString()));
        // Removes every non-digit character, so a selector text becomes a six-digit yyyyMM string.
        params.put("nyq", Pattern.compile("[^0-9]").matcher(startMonthSelector.getVal()).replaceAll("").trim());
        params.put("nyz", Pattern.compile("[^0-9]").matcher(endMonthSelector.getVal()).replaceAll("").trim());
        // Sends 1 when the box is ticked, otherwise 0.
        params.put("xfz", filterCheckBox.isChecked() ? "1" : "0");
        HttpRequest request = new HttpRequest(context);
        request.setUrl(serviceUrl);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callbackError(Exception e) {
                // Any request failure shows the no-data view in place of the list.
                resultListView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void callback(String result) {
                Logger.e("getZsky", "getZsky result = " + result);
                // Only setLenient affects fromJson here, letting slightly malformed JSON parse;
                // the other options shape serialized output.
                Gson gson = new GsonBuilder().setLenient()// json宽松
                        .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                        .serializeNulls()
                        .setPrettyPrinting()// 调教格式
                        .create();
                // Malformed JSON throws a JsonParseException, which sets listBean to null so the
                // else branch shows no-data instead of crashing.
                try {
                    listBean = gson.fromJson(result, KyxmListBean.class);
                } catch (JsonParseException e) {
                    listBean = null;
                }
                resultSet = listBean != null ? listBean.getResultset() : null;
                // A null bean, a null resultset and an empty resultset all take the no-data
                // branch.
                if (resultSet != null && resultSet.size() > 0) {
                    adapter.setItems(resultSet);
                    // Registers noDataLayout as the list's empty view, then explicitly hides it
                    // while items are present.
                    resultListView.setEmptyView(noDataLayout);
                    resultListView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                } else {
                    resultListView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        request.execute(context, "ZSKY", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    @Override
    public void onClick(View v) {
        // onClick is registered only on the two YMSelectors, so the cast holds. Any id other than
        // the start selector's is treated as the end selector.
        final String on = ((YMSelector) v).getVal();
        final String flag = v.getId() == R.id.kyxm_ny_start ? "start" : "end";
        // Re-reads both selectors so the range bound uses the other selector's current text.
        startValue = startMonthSelector.getVal();
        endValue = endMonthSelector.getVal();
        Date curDate = null;
        try {
            // If the shown text does not parse, the dialog opens on the current date.
            curDate = monthFormat.parse(on);// 初始日期
        } catch (ParseException e) {
            curDate = new Date();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH);
        // Start from the shown date so confirming without changing it keeps that value
        selectedYear = curYear;
        // Converts the 0-based Calendar month to 1-based; for example, MONTH 0 becomes 1.
        selectedMonth = curMonth + 1;
        // The day is fixed at 1 and no date-set listener is given, because the replaced positive
        // button reads the shared fields. The Holo dialog theme gives the spinner-style picker
        // whose internal views are looked up below.
        DatePickerDialog datePickerDialog = new DatePickerDialog(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar), null, curYear, curMonth, 1) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // Framework views are found by resource name. getIdentifier returns 0 for an
                // unknown name, findViewById then returns null, and the null checks leave the
                // picker untouched.
                LinearLayout mSpinners = (LinearLayout) findViewById(getContext().getResources().getIdentifier("android:id/pickers", null, null));
                if (mSpinners != null) {
                    // Keep only the year and month spinners
                    NumberPicker mm = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/month", null, null));
                    NumberPicker yy = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/year", null, null));
                    NumberPicker dd = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/day", null, null));
                    // Clearing the container and adding back only year, then month, puts the year
                    // first and drops the day spinner.
                    mSpinners.removeAllViews();
                    if (yy != null)
                        mSpinners.addView(yy);
                    if (mm != null)
                        mSpinners.addView(mm);
                }
            }

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                super.onDateChanged(view, year, monthOfYear, dayOfMonth);
                // Records each spinner change in 1-based form. The fixed prompt is then set again
                // as the title.
                selectedMonth = monthOfYear + 1;
                selectedYear = year;
                setTitle("请选择日期");
            }
        };
        datePickerDialog.setTitle("请选择日期");
        // The start picker cannot go past the end month, and the end picker cannot go before the
        // start month. If the other selector's text does not parse, the trace is printed and no
        // bound is set.
        switch (flag) {
            case "start":
                try {
                    // A parsed month falls on its first day at midnight. Because the picker's day
                    // is also 1, the start and end may still be the same month.
                    long maxDate = monthFormat.parse(endValue).getTime();
                    datePickerDialog.getDatePicker().setMaxDate(maxDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case "end":
                try {
                    long minDate = monthFormat.parse(startValue).getTime();
                    datePickerDialog.getDatePicker().setMinDate(minDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String newVal = "";
                // Zero-pads single-digit months (3 gives 年03月, 11 gives 年11月) so the text matches
                // monthFormat and parses on the next open.
                if (selectedMonth > 9) {
                    newVal = selectedYear + "年" + selectedMonth + "月";
                } else {
                    newVal = selectedYear + "年" + 0 + selectedMonth + "月";
                }

                switch (flag) {
                    case "start":
                        // The new month is stored but not searched; results stay hidden until the
                        // search button is pressed.
                        startMonthSelector.setVal(newVal);
                        resultListView.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.GONE);
                        break;
                    case "end":
                        endMonthSelector.setVal(newVal);
                        resultListView.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.GONE);
                        break;
                }
            }
        });
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only logs. The shared fields are reset from the selector text the next
                // time a dialog opens.
                Logger.e("Picker", "Cancel!");
            }
        });
        datePickerDialog.show();
    }
}
