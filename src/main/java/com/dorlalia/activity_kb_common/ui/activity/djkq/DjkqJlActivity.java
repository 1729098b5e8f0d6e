/*
 * Shows one day's attendance records for the current user's school and lets the user filter them
 * by attendance-type chips and by a student name or number search, pick another day, and delete a
 * record. Loading is a chain of three GET requests to one controller URL: types, then a second
 * category list, then the day's records, each started from the previous success callback.
 * allRecords keeps the full parse; the chips, the search box and each reload rebuild displayList
 * from it using the shared exclusion list selectedKqlxCodes. A delete reloads only the records.
 */
package com.dorlalia.activity_kb_common.ui.activity.djkq;

import app.attendance2.AttendanceRecordAdapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.djkq.bean.DjkqJstjBean;
import com.dorlalia.activity_kb_common.bean.djkq.bean.DjkqQqxsBean;
import com.dorlalia.activity_kb_common.bean.djkq.bean.DjkqQqxxBean;
import com.dorlalia.activity_kb_common.ui.activity.djkq.view.DjkqKqlxView;
import com.dorlalia.activity_kb_common.ui.activity.tiaozaoshichang.layout.AutoNewLineLayout;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.Mita_edit;

import androidx.appcompat.view.ContextThemeWrapper;

import network.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;
import config.DensityUtil;
import util.StatusBarUtil;

/**
 * Serves as its own click listener for the back button and date row and as the adapter's delete
 * listener, so one instance wires the whole screen. All state lives in the fields below and is set
 * up in onCreate before the first request.
 */
public class DjkqJlActivity extends ValvotorBtnActivity implements View.OnClickListener, AttendanceRecordAdapter.OnDeleteListener
{
    /**
     * Set to this activity in onCreate and used for requests, toasts, the dialog and chip views.
     */
    private Context context;

    /**
     * The day whose records are shown; starts as now and changes only when the picker is confirmed
     * with a different day.
     */
    private Date selectedDate;

    private ListView listView;

    private LinearLayout titleContainer;

    private TextView dateText;

    private LinearLayout noDataView;

    private ImageView backButton;

    private LinearLayout dateContainer;

    private Mita_edit searchEdit;

    /**
     * Attendance types from the first request, each built with a third argument of "1"; chip
     * clicks later set that value to "0" or "1" for the matching code. Also turns record type
     * codes into chip labels.
     */
    private List<DjkqJstjBean> kqlxList;

    /**
     * Second category list, loaded here only to be handed to the adapter.
     */
    private List<DjkqJstjBean> qqlbList;

    /**
     * The filtered subset given to the adapter; every filter path clears and refills this same
     * list object.
     */
    private List<DjkqQqxxBean> displayList;

    /**
     * Every record of the current day as parsed, unfiltered, so a filter change needs no new
     * request.
     */
    private List<DjkqQqxxBean> allRecords;

    private AutoNewLineLayout kqlxBanner;

    /**
     * Chip views in the order they were added to the banner; cleared together with the banner on
     * each records load.
     */
    private List<DjkqKqlxView> kqlxViews;

    /**
     * Holds the type codes the user has turned off: a record is shown only when its code is not in
     * this list, and an empty list lets every type show. It survives reloads, so turned-off types
     * stay off after a date change or delete.
     */
    private List<String> selectedKqlxCodes;

    private AttendanceRecordAdapter adapter;

    /**
     * pickedMonth, pickedYear and pickedDay hold the picker's current value in Calendar style,
     * with a zero-based month, seeded from selectedDate when the dialog opens and updated on each
     * spin.
     */
    private int pickedMonth = 0;

    private int pickedYear = 0;

    private int pickedDay = 0;

    /**
     * Default-locale formats: one for the date label, one for the compact day string sent as rq,
     * e.g. day 5 of month index 2 gives a string ending in 0305.
     */
    private SimpleDateFormat displayDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    private SimpleDateFormat requestDateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Request form of selectedDate; onCreate and the date confirm both set it before the chain
     * reaches loadAttendanceRecords.
     */
    private String requestDate = "";

    /**
     * First step of the load chain. Replaces kqlxList with the server's types and, only after a
     * full parse, calls loadQqlbTypes; a parse failure is printed and ends the chain, so the
     * records are not reloaded.
     */
    private void loadKqlxTypes()
    {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriXzDjkq");
        params.put("step", "getKqlx_xz");
        params.put("xxdm", AppConfig.currentUser.xxdm);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback()
        {
            @Override
            public void callback(String result)
            {
                try
                {
                    JSONObject jo = new JSONObject(result);
                    // getJSONArray throws when resultSet is absent; that happens before the clear,
                    // so kqlxList keeps its old entries.
                    JSONArray resultSet = jo.getJSONArray("resultSet");
                    kqlxList.clear();
                    // A missing dm or mc in any element throws mid-loop, leaving only the types
                    // added so far.
                    for (int i = 0; i < resultSet.length(); i++)
                    {
                        JSONObject obj = resultSet.getJSONObject(i);
                        String dm = obj.getString("dm");
                        String mc = obj.getString("mc");
                        DjkqJstjBean bean = new DjkqJstjBean(dm, mc, "1");
                        kqlxList.add(bean);
                    }
                    loadQqlbTypes();
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e)
            {
                // A JSON-type error shows a no-data message; any other failure is reported as a
                // network problem.
                if (e instanceof JSONException)
                {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result)
            {
                return false;
            }
        });
        request.execute(context, "djkq", httpMode);
    }

    // Removes duplicates in place; the original order is not kept.
    public static List distinct(List list)
    {
        // HashSet compares with equals and hashCode, so for the String lists passed here equal
        // codes collapse to one; the same list object is returned, so callers see the change
        // through either reference.
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
        return list;
    }

    /**
     * Third step of the chain and the refresh after a delete. Parses the day's records into
     * allRecords, applies the current exclusions and search text to fill displayList, builds one
     * chip per distinct type code, then hands lists, day and records to the adapter. kqlxList must
     * already be loaded for the chip labels.
     */
    private void loadAttendanceRecords()
    {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriXzDjkq");
        params.put("step", "getKqjl_xz");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("rq", requestDate);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback()
        {
            @Override
            public void callback(String result)
            {
                try
                {
                    JSONObject jo = new JSONObject(result);
                    JSONArray resultSet = jo.getJSONArray("resultSet");
                    // Everything derived from the previous response is cleared first, so a reload
                    // replaces rather than appends records and chips.
                    displayList.clear();
                    allRecords.clear();
                    kqlxBanner.removeAllViews();
                    kqlxViews.clear();
                    List<String> kqlxcodes = new ArrayList<String>();
                    for (int i = 0; i < resultSet.length(); i++)
                    {
                        JSONObject obj = resultSet.getJSONObject(i);
                        // Missing top-level fields fall back to empty strings and a missing xsList
                        // to an empty array, but each student entry must carry all five fields or
                        // the whole parse stops.
                        String sj = obj.has("sj") ? obj.getString("sj") : "";
                        String kqlxDm = obj.has("kqlxDm") ? obj.getString("kqlxDm") : "";
                        String bjMc = obj.has("bjMc") ? obj.getString("bjMc") : "";
                        String sfqq = obj.has("sfqq") ? obj.getString("sfqq") : "";
                        String dm1 = obj.has("dm1") ? obj.getString("dm1") : "";
                        JSONArray xsList;
                        if (obj.has("xsList"))
                        {
                            xsList = obj.getJSONArray("xsList");
                        }
                        else
                        {
                            xsList = new JSONArray();
                        }
                        List<DjkqQqxsBean> xsArray = new ArrayList<DjkqQqxsBean>();
                        for (int j = 0; j < xsList.length(); j++)
                        {
                            JSONObject xsobj = xsList.getJSONObject(j);
                            DjkqQqxsBean xs = new DjkqQqxsBean(xsobj.getString("dm"), xsobj.getString("xh"), xsobj.getString("xm"), xsobj.getString("xb"), xsobj.getString("qqlbdm"));
                            xsArray.add(xs);
                        }
                        DjkqQqxxBean qqxx = new DjkqQqxxBean(sj, kqlxDm, bjMc, sfqq, xsArray, "1", dm1);
                        allRecords.add(qqxx);
                        // Every record's type code is collected, duplicates included, so the chip
                        // row lists each type present in the day's data even when that type is
                        // turned off.
                        kqlxcodes.add(kqlxDm);
                        String search = searchEdit.getText().toString().trim();
                        boolean isAdd;
                        // With no exclusions every record passes the type test. An empty search
                        // flags all students "1" and shows the record. With a search, records
                        // whose sfqq is "1" are dropped, and others are shown only if some
                        // student's name or number contains the text, e.g. "12" keeps a record
                        // with numbers 2012 and 3001, flagging only the first "1".
                        if (selectedKqlxCodes.size() == 0)
                        {
                            if (search.equals(""))
                            {
                                List<DjkqQqxsBean> xssList = qqxx.getXsList();
                                for (int j = xssList.size() - 1; j >= 0; j--)
                                {
                                    DjkqQqxsBean xs = xssList.get(j);
                                    xs.setShowFlag("1");
                                }
                                displayList.add(qqxx);
                            }
                            else if (!qqxx.getSfqq().equals("1"))
                            {
                                List<DjkqQqxsBean> xssList = qqxx.getXsList();
                                String hasStu = "0";
                                for (int j = xssList.size() - 1; j >= 0; j--)
                                {
                                    DjkqQqxsBean xs = xssList.get(j);
                                    if (xs.getXm().contains(search) || xs.getXh().contains(search))
                                    {
                                        hasStu = "1";
                                        xs.setShowFlag("1");
                                    }
                                    else
                                    {
                                        xs.setShowFlag("0");
                                    }
                                }
                                if (hasStu.equals("1"))
                                {
                                    displayList.add(qqxx);
                                }
                            }
                        }
                        else
                        {
                            // isAdd turns false when the record's code matches any excluded code;
                            // the steps after it mirror the no-exclusion branch.
                            isAdd = true;
                            for (int j = 0; j < selectedKqlxCodes.size(); j++)
                            {
                                if (kqlxDm.equals(selectedKqlxCodes.get(j)))
                                {
                                    isAdd = false;
                                }
                            }
                            if (isAdd)
                            {
                                if (search.equals(""))
                                {
                                    List<DjkqQqxsBean> xssList = qqxx.getXsList();
                                    for (int j = xssList.size() - 1; j >= 0; j--)
                                    {
                                        DjkqQqxsBean xs = xssList.get(j);
                                        xs.setShowFlag("1");
                                    }
                                    displayList.add(qqxx);
                                }
                                else if (!qqxx.getSfqq().equals("1"))
                                {
                                    List<DjkqQqxsBean> xssList = qqxx.getXsList();
                                    String hasStu = "0";
                                    for (int j = xssList.size() - 1; j >= 0; j--)
                                    {
                                        DjkqQqxsBean xs = xssList.get(j);
                                        if (xs.getXm().contains(search) || xs.getXh().contains(search))
                                        {
                                            hasStu = "1";
                                            xs.setShowFlag("1");
                                        }
                                        else
                                        {
                                            xs.setShowFlag("0");
                                        }
                                    }
                                    if (hasStu.equals("1"))
                                    {
                                        displayList.add(qqxx);
                                    }
                                }
                            }
                        }
                    }
                    // codes is the same list object as kqlxcodes after deduplication, in HashSet
                    // order, so chip order can differ from record order.
                    List<String> codes = distinct(kqlxcodes);
                    for (int i = 0; i < codes.size(); i++)
                    {
                        // mc and dmm stay empty when a code has no entry in kqlxList, giving a
                        // chip with an empty label whose excluded-state check compares against the
                        // empty string.
                        String mc = "";
                        String dmm = "";
                        for (int j = 0; j < kqlxList.size(); j++)
                        {
                            if (kqlxList.get(j).getDm().equals(codes.get(i)))
                            {
                                mc = kqlxList.get(j).getMc();
                                dmm = kqlxList.get(j).getDm();
                            }
                        }
                        // Chips start checked, meaning shown, and are unchecked when their code is
                        // already excluded, so earlier choices stay visible after a reload.
                        final DjkqKqlxView kqlxView = new DjkqKqlxView(context, "duox", mc);
                        final String tempDm = dmm;
                        kqlxView.setChecked();
                        for (int j = 0; j < selectedKqlxCodes.size(); j++)
                        {
                            if (tempDm.equals(selectedKqlxCodes.get(j)))
                            {
                                kqlxView.setUnchecked();
                            }
                        }
                        kqlxBanner.addView(kqlxView);
                        kqlxViews.add(kqlxView);
                        // k is captured so the click handler reads this chip's code from codes.
                        final int k = i;
                        kqlxView.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // A click flips the chip between shown and excluded: unchecking
                                // adds the code to selectedKqlxCodes and sets the type's third
                                // field to "0"; checking sets it to "1", removes the code and
                                // rechecks. displayList is then rebuilt from allRecords with the
                                // current search text.
                                String kqlxcode = codes.get(k);
                                String tempSearch = searchEdit.getText().toString().trim();
                                displayList.clear();
                                // isChecked gives the chip's state before this click.
                                if (kqlxView.isChecked())
                                {
                                    kqlxView.setUnchecked();
                                    for (int j = 0; j < kqlxList.size(); j++)
                                    {
                                        if (kqlxList.get(j).getDm().equals(kqlxcode))
                                        {
                                            kqlxList.get(j).setFdy("0");
                                        }
                                    }
                                    selectedKqlxCodes.add(kqlxcode);
                                }
                                else
                                {
                                    for (int j = 0; j < kqlxList.size(); j++)
                                    {
                                        if (kqlxList.get(j).getDm().equals(kqlxcode))
                                        {
                                            kqlxList.get(j).setFdy("1");
                                        }
                                    }
                                    try
                                    {
                                        // List.remove(Object) drops only the first equal code.
                                        selectedKqlxCodes.remove(kqlxcode);
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                    kqlxView.setChecked();
                                }
                                // This path filters on selectedKqlxCodes, the same as the load and
                                // search paths. A record is shown unless its type is excluded.
                                for (int j = 0; j < allRecords.size(); j++)
                                {
                                    DjkqQqxxBean can = allRecords.get(j);
                                    if (!selectedKqlxCodes.contains(can.getKqlxDm()))
                                    {
                                        if (tempSearch.equals(""))
                                        {
                                            List<DjkqQqxsBean> xsList = can.getXsList();
                                            for (int n = xsList.size() - 1; n >= 0; n--)
                                            {
                                                DjkqQqxsBean xs = xsList.get(n);
                                                xs.setShowFlag("1");
                                            }
                                            displayList.add(allRecords.get(j));
                                        }
                                        else if (!can.getSfqq().equals("1"))
                                        {
                                            List<DjkqQqxsBean> xsList = can.getXsList();
                                            String hasStu = "0";
                                            for (int n = xsList.size() - 1; n >= 0; n--)
                                            {
                                                DjkqQqxsBean xs = xsList.get(n);
                                                if (xs.getXm().contains(tempSearch) || xs.getXh().contains(tempSearch))
                                                {
                                                    hasStu = "1";
                                                    xs.setShowFlag("1");
                                                }
                                                else
                                                {
                                                    xs.setShowFlag("0");
                                                }
                                            }
                                            if (hasStu.equals("1"))
                                            {
                                                displayList.add(can);
                                            }
                                        }
                                    }
                                }
                                // The adapter gets the refilled displayList before the exclusion
                                // list is deduplicated; deduplication reorders but does not change
                                // which codes are excluded.
                                adapter.setRecords(displayList);
                                selectedKqlxCodes = distinct(selectedKqlxCodes);
                            }
                        });
                    }
                    // Hands the adapter the type list, category list and day along with the
                    // filtered records; the list view shows noDataView whenever the adapter has no
                    // rows.
                    adapter.setKqlxList(kqlxList);
                    adapter.setQqlbList(qqlbList);
                    adapter.setSelectedDate(selectedDate);
                    adapter.setRecords(displayList);
                    listView.setEmptyView(noDataView);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e)
            {
                if (e instanceof JSONException)
                {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result)
            {
                return false;
            }
        });
        request.execute(context, "djkq", httpMode);
    }

    /**
     * Second step of the chain: replaces qqlbList with the server's categories, built with an
     * empty third argument, and on success starts loadAttendanceRecords. Only loadKqlxTypes calls
     * it.
     */
    private void loadQqlbTypes()
    {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriXzDjkq");
        params.put("step", "getQqlb_xz");
        params.put("xxdm", AppConfig.currentUser.xxdm);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback()
        {
            @Override
            public void callback(String result)
            {
                try
                {
                    JSONObject jo = new JSONObject(result);
                    // An absent resultSet throws before the clear, leaving qqlbList as it was and
                    // stopping the chain.
                    JSONArray resultSet = jo.getJSONArray("resultSet");
                    qqlbList.clear();
                    for (int i = 0; i < resultSet.length(); i++)
                    {
                        JSONObject obj = resultSet.getJSONObject(i);
                        String dm = obj.getString("dm");
                        String mc = obj.getString("mc");
                        DjkqJstjBean bean = new DjkqJstjBean(dm, mc, "");
                        qqlbList.add(bean);
                    }
                    loadAttendanceRecords();
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e)
            {
                if (e instanceof JSONException)
                {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result)
            {
                return false;
            }
        });
        request.execute(context, "djkq", httpMode);
    }

    /**
     * Opens a Holo-themed date dialog seeded with selectedDate. No date-set listener is passed;
     * onDateChanged tracks the spinners in the picked fields and the custom positive button reads
     * them.
     */
    private void showDatePicker()
    {
        int year, month, day;
        Calendar myCalendar = Calendar.getInstance();
        myCalendar.setTime(selectedDate);
        year = myCalendar.get(Calendar.YEAR);
        month = myCalendar.get(Calendar.MONTH);
        day = myCalendar.get(Calendar.DAY_OF_MONTH);
        // Seeding the picked fields means confirming without spinning matches selectedDate and
        // triggers no reload.
        pickedMonth = month;
        pickedYear = year;
        pickedDay = day;
        DatePickerDialog.OnDateSetListener onDateSetListener = null;
        DatePickerDialog datePickerDialog = new DatePickerDialog(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar), onDateSetListener, year, month, day)
        {
            @Override
            protected void onCreate(Bundle savedInstanceState)
            {
                super.onCreate(savedInstanceState);
                // Reorder the spinners as year, month, day
                LinearLayout mSpinners = (LinearLayout) findViewById(getContext().getResources().getIdentifier("android:id/pickers", null, null));
                // The framework pickers container is looked up by name; when it is absent the
                // default layout is left as it is.
                if (mSpinners != null)
                {
                    // Each spinner is looked up by its framework id and re-added only if found, so
                    // a layout lacking one still shows the others.
                    NumberPicker mMonthSpinner = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/month", null, null));
                    NumberPicker mYearSpinner = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/year", null, null));
                    NumberPicker mDaySpinner = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/day", null, null));
                    mSpinners.removeAllViews();
                    if (mYearSpinner != null)
                    {
                        mSpinners.addView(mYearSpinner);
                    }
                    if (mMonthSpinner != null)
                    {
                        mSpinners.addView(mMonthSpinner);
                    }
                    if (mDaySpinner != null)
                    {
                        mSpinners.addView(mDaySpinner);
                    }
                }
            }

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                super.onDateChanged(view, year, monthOfYear, dayOfMonth);
                // Keeps the picked fields in step with the spinners; setTitle keeps the fixed
                // prompt as the dialog title after each change.
                pickedMonth = monthOfYear;
                pickedYear = year;
                pickedDay = dayOfMonth;
                setTitle("请选择日期");
            }
        };
        datePickerDialog.setTitle("请选择日期");
        Date nowDate = new Date();
        long nowTime = nowDate.getTime();
        // Capping the picker at the current moment blocks future days.
        datePickerDialog.getDatePicker().setMaxDate(nowTime);
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Compares the picked day with selectedDate field by field; confirming the same
                // day does nothing. Otherwise the new day, its request string and its label are
                // set and the whole load chain restarts from the types request.
                Calendar selectedCalendar = Calendar.getInstance();
                selectedCalendar.setTime(selectedDate);
                int selectedYear = selectedCalendar.get(Calendar.YEAR);
                int selectedMonth = selectedCalendar.get(Calendar.MONTH);
                int selectedDay = selectedCalendar.get(Calendar.DAY_OF_MONTH);
                String pickerEvent = "Picker";
                String eventContent = "Correct behavior!";
                Logger.e(pickerEvent, eventContent);
                if (!(selectedYear == pickedYear && selectedMonth == pickedMonth && selectedDay == pickedDay))
                {
                    Calendar updatedCalendar = Calendar.getInstance();
                    // Calendar.set leaves the time of day as now, so selectedDate becomes the
                    // picked day at the present clock time.
                    updatedCalendar.set(pickedYear, pickedMonth, pickedDay);
                    selectedDate = updatedCalendar.getTime();
                    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1
                    // indexes the weekday names; 1 picks the first entry.
                    int updatedDayOfWeek = updatedCalendar.get(Calendar.DAY_OF_WEEK);
                    String[] weekDays = new String[] {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
                    requestDate = requestDateFormat.format(selectedDate);
                    dateText.setText(displayDateFormat.format(selectedDate) + " " + weekDays[updatedDayOfWeek - 1]);
                    loadKqlxTypes();
                }
            }
        });
        // Cancelling only logs; the picked fields are reseeded when the dialog next opens, so an
        // abandoned spin is discarded.
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                String pickerEvent = "Picker";
                String eventContent = "Cancel!";
                Logger.e(pickerEvent, eventContent);
            }
        });
        datePickerDialog.show();
    }

    /**
     * Called by the adapter with a record's dm. Sends a delete request and reads the first element
     * of resultSet: flag "1" shows a success toast and reloads only the records, reusing the
     * cached type lists; any other flag shows the server's bz text, or a generic failure message
     * when bz is missing or empty.
     */
    @Override
    public void onDelete(String dm)
    {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriXzDjkq");
        params.put("step", "delKqjl_xz");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("dm", dm);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback()
        {
            @Override
            public void callback(String result)
            {
                try
                {
                    JSONObject jo = new JSONObject(result);
                    JSONArray resultSet = jo.getJSONArray("resultSet");
                    // An empty resultSet throws here and is only printed, so no toast appears.
                    JSONObject obj = resultSet.getJSONObject(0);
                    String flag = obj.getString("flag");
                    if (flag.equals("1"))
                    {
                        ToastUtil.show(context, "删除成功");
                        loadAttendanceRecords();
                    }
                    else
                    {
                        if (obj.optString("bz").equals(""))
                        {
                            ToastUtil.show(context, "删除失败");
                        }
                        else
                        {
                            ToastUtil.show(context, obj.optString("bz"));
                        }
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e)
            {
                if (e instanceof JSONException)
                {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result)
            {
                return false;
            }
        });
        request.execute(context, "djkq", httpMode);
    }

    /**
     * Only the back button and the date row register this listener; any other id is ignored.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.djkq_jl_back:
                onBackPressed();
                break;
            case R.id.djkq_jl_rq_container:
                showDatePicker();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the views, sizes the header, creates every list before a request can use it, shows
     * today's date, wires the listeners and search watcher, and starts the load chain last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_djkq_jl);
        context = this;
        titleContainer = (LinearLayout) findViewById(R.id.title_layout);
        ((View) titleContainer.getParent()).setVisibility(View.GONE);
        // The spacer is as tall as the status bar. The title layout below adds
        // BaseApplication.titleBarHeight on top of that.
        int titleBarHeight = StatusBarUtil.getStatusBarHeight(context);
        LinearLayout titleBar = (LinearLayout) this.findViewById(R.id.activity_mita_new2_ztl);
        LinearLayout titleBarLayout = (LinearLayout) this.findViewById(R.id.activity_mita_new2_ztl_layout);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                titleBarHeight);
        titleBar.setLayoutParams(lp);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                titleBarHeight + BaseApplication.titleBarHeight);
        titleBarLayout.setLayoutParams(lp2);
        // selectedKqlxCodes starts empty, so every type shows on the first load.
        kqlxList = new ArrayList<DjkqJstjBean>();
        qqlbList = new ArrayList<DjkqJstjBean>();
        displayList = new ArrayList<DjkqQqxxBean>();
        allRecords = new ArrayList<DjkqQqxxBean>();
        kqlxViews = new ArrayList<DjkqKqlxView>();
        selectedKqlxCodes = new ArrayList<String>();
        dateText = (TextView) findViewById(R.id.djkq_jl_rq);
        kqlxBanner = (AutoNewLineLayout) findViewById(R.id.kqlx_banner);
        listView = (ListView) findViewById(R.id.djkq_jl_lv);
        backButton = (ImageView) findViewById(R.id.djkq_jl_back);
        searchEdit = (Mita_edit) findViewById(R.id.djkq_jl_search);
        noDataView = (LinearLayout) findViewById(R.id.djkq_nodata1);
        dateContainer = (LinearLayout) findViewById(R.id.djkq_jl_rq_container);
        // The adapter is attached before any load so the first response has a target.
        adapter = new AttendanceRecordAdapter(context);
        adapter.setDeleteListener(this);
        listView.setAdapter(adapter);
        selectedDate = new Date();
        Calendar mycalendar = Calendar.getInstance();
        mycalendar.setTime(selectedDate);
        int dayOfWeek = mycalendar.get(Calendar.DAY_OF_WEEK);
        String[] weekDays = new String[] {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        dateText.setText(displayDateFormat.format(selectedDate) + " " + weekDays[dayOfWeek - 1]);
        // Needed here because loadKqlxTypes at the end of onCreate leads to loadAttendanceRecords,
        // which sends requestDate.
        requestDate = requestDateFormat.format(selectedDate);
        backButton.setOnClickListener(this);
        dateContainer.setOnClickListener(this);
        searchEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Rebuilds displayList from allRecords on every edit, using the same exclusion
                // list as the chips. With an empty search, records whose sfqq is "1" are added
                // without touching their students' flags, while others first have every student
                // flagged "1". With text, a record is kept only if its sfqq is not "1" and some
                // student's name or number contains the text.
                String searchString = s.toString().trim();
                displayList.clear();
                if (searchString.equals(""))
                {
                    for (int i = 0; i < allRecords.size(); i++)
                    {
                        DjkqQqxxBean dj = allRecords.get(i);
                        // isAdd becomes false when this record's type code is excluded.
                        boolean isAdd = true;
                        String dmm = dj.getKqlxDm();
                        if (dj.getSfqq().equals("1"))
                        {
                            if (selectedKqlxCodes.size() == 0)
                            {
                                displayList.add(dj);
                            }
                            else
                            {
                                for (int j = 0; j < selectedKqlxCodes.size(); j++)
                                {
                                    if (dmm.equals(selectedKqlxCodes.get(j)))
                                    {
                                        isAdd = false;
                                    }
                                }
                                if (isAdd)
                                {
                                    displayList.add(dj);
                                }
                            }
                        }
                        else
                        {
                            List<DjkqQqxsBean> xssList = dj.getXsList();
                            for (int j = xssList.size() - 1; j >= 0; j--)
                            {
                                DjkqQqxsBean xs = xssList.get(j);
                                xs.setShowFlag("1");
                            }
                            if (selectedKqlxCodes.size() == 0)
                            {
                                displayList.add(dj);
                            }
                            else
                            {
                                for (int j = 0; j < selectedKqlxCodes.size(); j++)
                                {
                                    if (dmm.equals(selectedKqlxCodes.get(j)))
                                    {
                                        isAdd = false;
                                    }
                                }
                                if (isAdd)
                                {
                                    displayList.add(dj);
                                }
                            }
                        }
                    }
                }
                else
                {
                    for (int i = 0; i < allRecords.size(); i++)
                    {
                        DjkqQqxxBean dj = allRecords.get(i);
                        String dmm = dj.getKqlxDm();
                        boolean isAdd = true;
                        if (!dj.getSfqq().equals("1"))
                        {
                            List<DjkqQqxsBean> xssList = dj.getXsList();
                            String hasStu = "0";
                            // Every student is visited and flagged, matches "1" and others "0", so
                            // a kept record carries a per-student match flag and hasStu reflects
                            // the whole list.
                            for (int j = xssList.size() - 1; j >= 0; j--)
                            {
                                DjkqQqxsBean xs = xssList.get(j);
                                if (xs.getXm().contains(searchString) || xs.getXh().contains(searchString))
                                {
                                    hasStu = "1";
                                    xs.setShowFlag("1");
                                }
                                else
                                {
                                    xs.setShowFlag("0");
                                }
                            }
                            if (hasStu.equals("1"))
                            {
                                if (selectedKqlxCodes.size() == 0)
                                {
                                    displayList.add(dj);
                                }
                                else
                                {
                                    for (int j = 0; j < selectedKqlxCodes.size(); j++)
                                    {
                                        if (dmm.equals(selectedKqlxCodes.get(j)))
                                        {
                                            isAdd = false;
                                        }
                                    }
                                    if (isAdd)
                                    {
                                        displayList.add(dj);
                                    }
                                }
                            }
                        }
                    }
                }
                // The adapter receives the same list object each time, refilled in place above.
                adapter.setRecords(displayList);
            }
        });
        // Starts the chain for today: types, then categories, then records.
        loadKqlxTypes();
    }
}
