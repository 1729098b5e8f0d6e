/*
 * Lists the students (members) returned for one course, class and lesson, and lets the teacher
 * open a student's detail. onCreate reads the course, the class and the optional lesson fields
 * (date, period, week, weekday, term, menu code) from the intent, fills the header, and calls
 * loadHistory. loadHistory fetches the lesson history into the spinner and preselects the lesson
 * passed in. Choosing a spinner entry copies that lesson into the shared fields and calls
 * loadStudents, whose response replaces the shared students list shown in the ListView. Tapping a
 * row sends that list and the current lesson to StfkDetailActivity. In jxhd menu mode the students
 * load at once and the history header is hidden.
 */
package com.dorlalia.activity_kb_common.ui.activity.stfk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.lorbelor.adapter.HistoryAdapter;
import com.dorlalia.activity_kb_common.ui.activity.stfk.adapter.StudentAdapter;

import model.pair.ValuePair;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.stfk.module.XsItem;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;
import config.PeriodFormatter;

/**
 * 查看随堂反馈该课程下的学生反馈列表
 *
 */
public class StfkCkXslbActivity extends ValvotorBtnActivity implements StudentAdapter.StudentClickListener {
    private Context activityContext;
    private ListView studentListView;
    private HistoryAdapter historyAdapter;
    private StudentAdapter studentAdapter;
    private Spinner historySpinner;
    private TextView courseNameView, classView, periodView;
    /**
     * Shared by loadStudents (which fills it), the spinner listener (which clears it) and
     * onItemClick (which reads the tapped row and serializes the whole list), so row indexes match
     * the adapter's items.
     */
    public ArrayList<XsItem> students = new ArrayList<XsItem>();
    /**
     * Index 0 is a placeholder entry whenever this list is non-empty. The spinner listener treats
     * position 0 as no lesson chosen.
     */
    private ArrayList<ValuePair> historyItems = new ArrayList<ValuePair>();

    /**
     * Indexed by the weekday code minus one, so code 1 gives 星期一 and 7 gives 星期天.
     */
    String[] weekdayNames = new String[]{"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天"};
    private String courseName, courseCode, className, classCode;
    /**
     * Date, period, week and weekday default to empty. onCreate keeps intent values only when they
     * are non-empty, and the spinner listener overwrites them with the chosen history entry.
     */
    private String date = "";
    private String period = "";
    private String weekNumber = "";
    private String weekday = "";
    private String semesterTerm = "";
    private RelativeLayout headLayout, jxhdHeadLayout;
    private String menuCode;


    public void loadStudents(String date, String period, String weekNumber, String weekday) {

        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "stfk");
        params.put("step", "member");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("kcdm", courseCode);
        params.put("skbjdm", classCode);
        // The teacher code is the part of userid after the first underscore: abc_123 gives 123.
        // With no underscore, indexOf returns -1, the start becomes 0 and the whole id is sent.
        params.put("jsdm", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        params.put("zc", weekNumber);
        params.put("xq", weekday);
        params.put("jc", period);
        // Dashes are turned into slashes, so yyyy-MM-dd is sent as yyyy/MM/dd. A date already in
        // slash form passes through unchanged.
        params.put("rq", date.replaceAll("-", "/"));
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);


        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(activityContext);

        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
                    @Override
                    public void callback(String result) {
                        // The list is cleared before parsing. If a JSONException occurs, the list
                        // keeps only the rows parsed before the error, and the adapter is not
                        // re-set.
                        students.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray jsonArray = jsonObject.getJSONArray("memberlist");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject item = jsonArray.getJSONObject(i);
                                // Each member needs yhzh, setupid, xm and xxdm. getString throws
                                // on any missing key, which ends the loop in the catch.
                                XsItem student = new XsItem(item.getString("yhzh"), item.getString("setupid"), item.getString("xm"), item.getString("xxdm"));
                                students.add(student);
                            }
                            studentAdapter.setItems(students);
                            studentListView.setAdapter(studentAdapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void callbackError(Exception error) {
                        Toast.makeText(activityContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public boolean validate(String result) {
                        return true;
                    }
                });
        httpRequest.request(activityContext, "ssj", httpMode);
    }

    @Override
    public void onItemClick(int i) {
        // i indexes students directly, so this relies on the adapter showing that same list in the
        // same order.
        XsItem student = students.get(i);
        String studentCode = student.getYhzh();
        String studentName = student.getXm();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The whole student list goes along as JSON, with the tapped index as a string, so the
        // next screen gets every row plus which one was chosen.
        String studentsJSONArray = new Gson().toJson(students);
        bundle.putString("kcmc", courseName);
        bundle.putString("kcdm", courseCode);
        bundle.putString("skbjmc", className);
        bundle.putString("bjdm", classCode);
        bundle.putString("jsdm", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        // These are the current shared lesson fields: the entry last chosen in the spinner, or the
        // values from the launching intent.
        bundle.putString("rq", date);
        bundle.putString("jc", period);
        bundle.putString("zc", weekNumber);
        bundle.putString("xq", weekday);
        bundle.putString("yhdm", studentCode);
        bundle.putString("yhxm", studentName);
        bundle.putString("xsArrStr", studentsJSONArray);
        bundle.putString("index", i + "");

        intent.putExtras(bundle);
        intent.setClass(StfkCkXslbActivity.this, StfkDetailActivity.class);
        startActivity(intent);
    }

    //加载历史信息
    public void loadHistory() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "stfk");
        params.put("step", "history_lc_tea");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("kcdm", courseCode);
        params.put("skbjdm", classCode);
        params.put("jsdm", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        params.put("xnxq", semesterTerm);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(activityContext);

        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
                    @Override
                    public void callback(String result) {

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray jsonArray = jsonObject.getJSONArray("historylc");
                            if (jsonArray.length() > 0) {
                                // A placeholder with empty date, period and week and weekday 1 is
                                // put at index 0 before the real entries; selecting it clears the
                                // student list.
                                historyItems.add(new ValuePair("", "", "", "1"));
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject item = jsonArray.getJSONObject(i);
                                    ValuePair historyItem = new ValuePair(item.getString("rq"), item.getString("jc"), item.getString("zc"), item.getString("xq"));
                                    historyItems.add(historyItem);
                                }
                            } else {
                                // With no history from the server, the lesson passed in the intent
                                // becomes the only real entry, but only when all four of its
                                // values are present. Otherwise the list stays empty.
                                if (!date.isEmpty() && !period.isEmpty() && !weekNumber.isEmpty() && !weekday.isEmpty()) {
                                    historyItems.add(new ValuePair("", "", "", "1"));
                                    ValuePair historyItem = new ValuePair(date.replaceAll("-", "/"), period, weekNumber, weekday);
                                    historyItems.add(historyItem);
                                }
                            }
                            historyAdapter = new HistoryAdapter(activityContext);
                            historyAdapter.setItems(historyItems);
                            historySpinner.setAdapter(historyAdapter);

                            // Preselects the entry equal to the current lesson, comparing the date
                            // in slash form. The loop does not stop at a match, so the last
                            // matching index is the one selected. For example, a date yyyy-MM-dd
                            // with period, week and weekday equal to an entry's four values (date
                            // yyyy/MM/dd) selects that entry.
                            for (int i = 0; i < historyItems.size(); i++) {
                                ValuePair item = historyItems.get(i);
                                Logger.d("rq=" + (date.replaceAll("-", "/").equals(item.getFirstValue())));
                                Logger.d("jc=" + (period.equals(item.getSecondValue())));
                                Logger.d("zc=" + (weekNumber.equals(item.getThirdValue())));
                                Logger.d("xq=" + (weekday.equals(item.getFourthValue())));
                                if (date.replaceAll("-", "/").equals(item.getFirstValue()) &&
                                        period.equals(item.getSecondValue()) &&
                                        weekNumber.equals(item.getThirdValue()) &&
                                        weekday.equals(item.getFourthValue())) {
                                    historySpinner.setSelection(i, true);
                                }
                            }
                            // The history header stays hidden when there is nothing to choose, or
                            // in jxhd mode, where onCreate has already shown the other header.
                            if (historyItems.isEmpty() || "jxhd".equals(menuCode)) {
                                headLayout.setVisibility(View.GONE);
                            } else {
                                headLayout.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void callbackError(Exception error) {
                        Toast.makeText(activityContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public boolean validate(String result) {
                        return true;
                    }
                });
        httpRequest.request(activityContext, "ssj", httpMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stfk_ck_xslb);
        activityContext = this;
        studentListView = (ListView) findViewById(R.id.xslb);
        historySpinner = (Spinner) findViewById(R.id.xslb_lc);
        courseNameView = (TextView) findViewById(R.id.xslb_kcmc);
        classView = (TextView) findViewById(R.id.xslb_skbj);
        periodView = (TextView) findViewById(R.id.jc_zc);
        headLayout = (RelativeLayout) findViewById(R.id.head_lay);
        jxhdHeadLayout = (RelativeLayout) findViewById(R.id.head_lay_jxhd);

        studentAdapter = new StudentAdapter(activityContext, this);
        tvTitle.setText("查看随堂反馈");
        HideRightAreaBtn();

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        courseName = bundle.getString("kcmc");
        courseCode = bundle.getString("kcdm");
        className = bundle.getString("skbj");
        classCode = bundle.getString("skbjdm");
        // Any exception while reading the four optional lesson values resets all four to empty, so
        // a partial set is not kept.
        try {
            if (bundle.containsKey("rq") && bundle.getString("rq") != null && !bundle.getString("rq").isEmpty()) {
                date = bundle.getString("rq");
            }
            if (bundle.containsKey("jc") && bundle.getString("jc") != null && !bundle.getString("jc").isEmpty()) {
                period = bundle.getString("jc");
            }
            if (bundle.containsKey("zc") && bundle.getString("zc") != null && !bundle.getString("zc").isEmpty()) {
                weekNumber = bundle.getString("zc");
            }
            if (bundle.containsKey("xq") && bundle.getString("xq") != null && !bundle.getString("xq").isEmpty()) {
                weekday = bundle.getString("xq");
            }
            if (bundle.containsKey("menuCode") && bundle.getString("menuCode") != null && !bundle.getString("menuCode").isEmpty()) {
                menuCode = bundle.getString("menuCode");
            }
        } catch (Exception e) {
            date = "";
            period = "";
            weekNumber = "";
            weekday = "";
        }
        if (bundle.containsKey("xnxq")) {
            semesterTerm = bundle.getString("xnxq");
        }

        courseNameView.setText(courseName);
        // In jxhd mode the lesson comes only from the intent. weekday must be a code from 1 to 7
        // (3 selects weekdayNames[2], 星期三), and students load at once instead of waiting for a
        // spinner choice.
        if (menuCode != null && menuCode.equals("jxhd")) {
            periodView.setText(date + " 第" + weekNumber + "周 " + weekdayNames[Integer.parseInt(weekday) - 1] + "[" + PeriodFormatter.format(activityContext, period) + "节]");

            loadStudents(date, period, weekNumber, weekday);
            headLayout.setVisibility(View.GONE);
            jxhdHeadLayout.setVisibility(View.VISIBLE);
        } else {
            headLayout.setVisibility(View.VISIBLE);
            jxhdHeadLayout.setVisibility(View.GONE);
        }
        // The span covers characters 0 to 5, exactly the label 上课班级： (four characters plus the
        // full-width colon). Only the label turns gray; the class code and name keep the default
        // color.
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#666666"));
        SpannableString ss = new SpannableString("上课班级：[" + classCode + "]" + className);
        ss.setSpan(fcs, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        classView.setText(ss);

        // Called in both modes; in jxhd mode its callback keeps the history header hidden.
        loadHistory();

        historySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder added by loadHistory. Choosing it empties the list
                // without a request and leaves the shared lesson fields as they were.
                if (position == 0) {
                    students.clear();
                    studentAdapter.setItems(students);
                    studentListView.setAdapter(studentAdapter);
                    return;
                }
                ValuePair item = historyItems.get(position);
                // Copying the entry into the shared fields before loading means a later row tap
                // forwards this lesson, not the one from the intent.
                date = item.getFirstValue();
                period = item.getSecondValue();
                weekNumber = item.getThirdValue();
                weekday = item.getFourthValue();
                loadStudents(date, period, weekNumber, weekday);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

}
