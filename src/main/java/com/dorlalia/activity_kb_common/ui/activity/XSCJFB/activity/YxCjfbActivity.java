/*
 * Shows how valid scores for one course's teaching class are spread across score bands and special
 * cases. It starts from the launching Intent's extras, which are copied into static fields and
 * used for the header text. It then sends a GET query whose JSON reply Gson maps into YxcjfbBean.
 * The first result set's bands (fsdset) and special cases (tsqkset) become TotalScoreAdapter rows
 * plus a totals row, under a pie-chart header. Row taps return through onSummaryClick, which opens
 * YxCjxqActivity for bands and the total, or a roster dialog for special cases. The static fields
 * are shared by the request and the navigation code.
 */
package com.dorlalia.activity_kb_common.ui.activity.XSCJFB.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ui.adapter3.TotalScoreAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.XSCJFB.bean.TotelcjBean;
import com.dorlalia.activity_kb_common.bean.XSCJFB.bean.YxcjfbBean;

import com.dorlalia.activity_kb_common.ui.activity.XSCJFB.view.ScorePieView;
import com.dorlalia.activity_kb_common.ui.activity.XSCJFB.view.TsqkRosterDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.HttpRequest;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;

/**
 * Implements the adapter's summary-click interface so populateList can pass this instance to
 * TotalScoreAdapter and receive row taps in onSummaryClick.
 */
public class YxCjfbActivity extends ValvotorBtnActivityRe implements View.OnClickListener, TotalScoreAdapter.OnSummaryClickListener {

    private TextView titleView;
    private Activity hostActivity;
    /**
     * Kept after parsing so onSummaryClick can look up the full band or special-case entry behind
     * a tapped row.
     */
    private YxcjfbBean resultBean;
    private ListView listView;
    /**
     * Created only when a non-empty result arrives; onCreate checks it for null before loading.
     */
    private TotalScoreAdapter adapter;
    private TsqkRosterDialog detailDialog;
    private TextView semesterView;
    private TextView classView;
    private TextView categoryView;
    private TextView departmentView;
    private RelativeLayout emptyLayout;
    /**
     * Created once in onCreate, then filled and attached as the list header by populateList once
     * data arrives.
     */
    private ScorePieView chartHeader;

    /**
     * Static copies of the Intent extras: initData fills them, requestScores sends the codes as
     * query parameters, and onSummaryClick forwards them all to the detail screen.
     */
    public static String courseCode;
    public static String semesterCode;
    public static String classCode;
    public static String courseName;
    public static String credits;
    public static String semesterName;
    public static String teachingClassNo;
    public static String studentCount;
    public static String courseCategory;
    public static String hostDepartment;
    public static String assessmentMethod;
    public static String classSize;


    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_yxcjfb);
        hostActivity = this;
        // The header view must exist before initData, because the request callback may fill it.
        chartHeader = new ScorePieView(hostActivity);
        // A fresh instance has no adapter yet, so initData runs and the request is sent.
        if (adapter == null) {
            initData();
        }
    }

    /**
     * Row taps arrive through onSummaryClick, so no view click is handled here.
     */
    @Override
    public void onClick(View v) {
    }

    private void initData() {
        // Hides the title-bar icons and follow text inherited from the base activity.
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.INVISIBLE);
        // 从 Intent 读取课程与教学班信息
        Intent intent = getIntent();
        // An extra missing from the Intent is stored as null, so the concatenations below would
        // show the text "null".
        courseName = intent.getStringExtra("kcmc");
        courseCode = intent.getStringExtra("kcdm");
        semesterName = intent.getStringExtra("xnxqmc");
        semesterCode = intent.getStringExtra("xnxqdm");
        teachingClassNo = intent.getStringExtra("skbh");
        classSize = intent.getStringExtra("skrs");
        courseCategory = intent.getStringExtra("kclb");
        hostDepartment = intent.getStringExtra("cddw");
        assessmentMethod = intent.getStringExtra("khfs");
        classCode = intent.getStringExtra("skbjdm");
        studentCount = intent.getStringExtra("rs");
        credits = intent.getStringExtra("xf");
        semesterView = (TextView) findViewById(R.id.xnxq);
        classView = (TextView) findViewById(R.id.nr_skbj);
        categoryView = (TextView) findViewById(R.id.nr_kclb);
        departmentView = (TextView) findViewById(R.id.nr_cddw);
        titleView = (TextView) findViewById(R.id.title_message);
        emptyLayout = (RelativeLayout) findViewById(R.id.layout_404_wsl);


        // Title is the course name plus a fixed suffix.
        titleText.setText(courseName + "有效成绩");
        semesterView.setText(semesterName);
        // For example, skbh "A01" and rs "45" display as "A01(45人)".
        classView.setText(teachingClassNo + "(" + studentCount + "人)");
        categoryView.setText(courseCategory);
        departmentView.setText(hostDepartment);

        // The request is sent only after every header view is bound, because the callback writes
        // to emptyLayout and the list.
        requestScores();
    }


    /**
     * HTTP 请求数据
     */
    protected void requestScores() {
        // The endpoint is the current user's service base URL plus a fixed path, and action and
        // step choose the query on the server.
        String rawQueryUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> queryParameter = new HashMap();
        queryParameter.put("userId", AppConfig.currentUser.userid);
        queryParameter.put("usertype", AppConfig.currentUser.usertype);

        queryParameter.put("action", "oriXscjfb");
        queryParameter.put("step", "getYxcjfb_xscjfb");
        queryParameter.put("xnxq", semesterCode);
        // For gh, only the text after the first underscore is sent when the user id has one, so
        // "js_1024" sends "1024". Otherwise the whole id is sent.
        if (AppConfig.currentUser.userid.contains("_")) {
            String replace = AppConfig.currentUser.userid;
            String xhs = replace.substring(replace.indexOf("_") + 1, AppConfig.currentUser.userid.length());
            queryParameter.put("gh", xhs);
        } else {
            queryParameter.put("gh", AppConfig.currentUser.userid);
        }

        queryParameter.put("kcdm", courseCode);
        queryParameter.put("skbjdm", classCode);

        network.HttpRequest.HttpMode httpMode = network.HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(hostActivity);
        request.setUrl(rawQueryUrl);
        request.setParams(queryParameter);
        request.setMethod("GET");
        // The callback turns a successful reply into list rows, or into the empty state when
        // handling fails.
        request.setCallback(new network.HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    Logger.e("YxCjfbActivity", " callback result = " + result);
                    // Any exception from parsing or filling the list lands in the catch below.
                    // That covers JSON Gson cannot map, a missing result, or a non-numeric count.
                    // The catch hides the list, shows the empty layout and toasts "no data".
                    parseResult(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    findViewById(R.id.list).setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(hostActivity, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(final Exception error) {
                // A JSONException is reported as "no data". Every other error is reported as an
                // unavailable network.
                if (error instanceof JSONException) {
                    Toast.makeText(hostActivity, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(hostActivity, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String rawResult) {
                // validate returns false for every raw reply.
                return false;
            }
        });
        request.send(hostActivity, "ksap", httpMode);

    }

    /**
     * 解析返回的数据
     */
    private void parseResult(String jsonObj) {
        // setLenient lets the parser accept loosely formed JSON. The other options shape
        // serialized output.
        Gson gson = new GsonBuilder()
                .setLenient()// json宽松
                .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                .serializeNulls() //序列化null
                .setPrettyPrinting()// 格式化输出
                .create();
        // If the reply is empty, Gson returns null here. The call on resultBean in populateList
        // then throws, and the callback shows the empty state.
        resultBean = gson.fromJson(jsonObj, YxcjfbBean.class);
        populateList(resultBean);
    }

    /**
     * 根据解析的数据在页面填充列表组件中的数据
     */
    private void populateList(YxcjfbBean resultBean) {
        // The list is looked up here, on the UI callback path, rather than in initData.
        listView = (ListView) findViewById(R.id.list);
        // Only the first result set is read. A null or empty result set shows the empty layout
        // instead.
        if (resultBean.getResultset() != null && resultBean.getResultset().size() > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            List<TotelcjBean> list = new ArrayList<TotelcjBean>();
            // sum1 adds the counts of every band and special case for the totals row.
            // Integer.parseInt throws NumberFormatException on a non-numeric count, which the
            // callback catches.
            int sum1 = 0;
            if (resultBean.getResultset().get(0).getFsdset() != null) {
                for (int i = 0; i < resultBean.getResultset().get(0).getFsdset().size(); i++) {
                    YxcjfbBean.ResultsetBean.FsdsetBean fsdsetBean = resultBean.getResultset().get(0).getFsdset().get(i);
                    // Each row carries the state "fsdset" so onSummaryClick can route it. Its name
                    // field is later used to find the entry again.
                    TotelcjBean totelcjBean = new TotelcjBean(fsdsetBean.getFsddm(), fsdsetBean.getFsdmc(), fsdsetBean.getRs(), fsdsetBean.getBfb(), "fsdset");
                    list.add(totelcjBean);
                    int RS = Integer.parseInt(fsdsetBean.getRs());
                    sum1 = sum1 + RS;

                }
            }

            if (resultBean.getResultset().get(0).getTsqkset() != null) {
                for (int i = 0; i < resultBean.getResultset().get(0).getTsqkset().size(); i++) {
                    YxcjfbBean.ResultsetBean.TsqksetBean tsqksetBean = resultBean.getResultset().get(0).getTsqkset().get(i);
                    // Special-case rows are tagged "tsqkset" and go into the same list after the
                    // bands.
                    TotelcjBean totelcjBean = new TotelcjBean(tsqksetBean.getTsqkdm(), tsqksetBean.getTsqkmc(), tsqksetBean.getRs(), tsqksetBean.getBfb(), "tsqkset");
                    list.add(totelcjBean);
                    int RS = Integer.parseInt(tsqksetBean.getRs());
                    sum1 = sum1 + RS;
                }
            }
            YxcjfbBean.ResultsetBean resultset = resultBean.getResultset().get(0);

            // Summary figures are passed on as received, together with the credits extra.
            chartHeader.setSummary(credits, resultset.getPjcj(), resultset.getJgl(), resultset.getZgcj(), resultset.getBzc(), resultset.getZdcj());
            // The chart is built from the list before the totals row is added, so the total never
            // becomes a slice.
            chartHeader.setPieChart(list);
            // For bands of 10, 20 and 5 and one special case of 2, the totals row shows "37" with
            // a fixed "100" percentage. Its state "tolat" routes it to the whole-class detail.
            list.add(new TotelcjBean("", "合计", sum1 + "", "100", "tolat"));
            // On older Android versions a header must be added before setAdapter, which is why
            // this order is used.
            listView.addHeaderView(chartHeader);
            adapter = new TotalScoreAdapter(hostActivity, list, this);
            listView.setAdapter(adapter);
            // The thread does nothing but post notifyDataSetChanged back to the UI thread, so the
            // refresh runs after the current callback returns.
            new Thread() {
                @Override
                public void run() {
                    super.run();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }.start();
        } else {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSummaryClick(View view, TotelcjBean bean) {
        // A row is matched back to its entry by display name. If several entries share that name,
        // the last match wins.
        YxcjfbBean.ResultsetBean.FsdsetBean fsdset = null;
        switch (bean.getState()) {
            case "fsdset":
                for (int i = 0; i < resultBean.getResultset().get(0).getFsdset().size(); i++) {
                    if (resultBean.getResultset().get(0).getFsdset().get(i).getFsdmc().equals(bean.getNr_fsdmc())) {
                        fsdset = resultBean.getResultset().get(0).getFsdset().get(i);
                    }
                }
                // The detail screen opens only when the band's count is above zero. It receives
                // the band's name and code together with state "2".
                if (Integer.parseInt(fsdset.getRs()) > 0) {
                    Intent intent = new Intent(hostActivity, YxCjxqActivity.class);
                    intent.putExtra("xf", credits);
                    intent.putExtra("kcmc", courseName);
                    intent.putExtra("kcdm", courseCode);
                    intent.putExtra("xnxqmc", semesterName);
                    intent.putExtra("xnxqdm", semesterCode);
                    intent.putExtra("skbh", teachingClassNo);
                    intent.putExtra("skrs", classSize);
                    intent.putExtra("kclb", courseCategory);
                    intent.putExtra("cddw", hostDepartment);
                    intent.putExtra("khfs", assessmentMethod);
                    intent.putExtra("skbjdm", classCode);
                    intent.putExtra("fsdmc", fsdset.getFsdmc());
                    intent.putExtra("fsddm", fsdset.getFsddm());
                    intent.putExtra("rs", studentCount);
                    intent.putExtra("state", "2");
                    startActivity(intent);
                }
                break;
            case "tsqkset":
                YxcjfbBean.ResultsetBean.TsqksetBean tsqkset = null;
                // Special cases are matched by name in the same way, against the tsqkset list.
                for (int i = 0; i < resultBean.getResultset().get(0).getTsqkset().size(); i++) {
                    if (resultBean.getResultset().get(0).getTsqkset().get(i).getTsqkmc().equals(bean.getNr_fsdmc())) {
                        tsqkset = resultBean.getResultset().get(0).getTsqkset().get(i);
                    }
                }
                detailDialog = new TsqkRosterDialog(hostActivity, R.style.MyDialog);
                // The dialog is shown only when the count is not the string "0". The second show
                // call fills it with the matched entry's data.
                if (!tsqkset.getRs().equals("0")) {
                    detailDialog.show();
                    detailDialog.show(hostActivity, tsqkset);
                    detailDialog.setCanceledOnTouchOutside(true);
                }
                break;
            case "tolat":
                // The totals row opens the same detail screen but sends no band name or code, so
                // the detail covers the whole class.
                Intent intent = new Intent(hostActivity, YxCjxqActivity.class);
                intent.putExtra("xf", credits);
                intent.putExtra("kcmc", courseName);
                intent.putExtra("kcdm", courseCode);
                intent.putExtra("xnxqmc", semesterName);
                intent.putExtra("xnxqdm", semesterCode);
                intent.putExtra("skbh", teachingClassNo);
                intent.putExtra("skrs", classSize);
                intent.putExtra("kclb", courseCategory);
                intent.putExtra("cddw", hostDepartment);
                intent.putExtra("khfs", assessmentMethod);
                intent.putExtra("skbjdm", classCode);
                intent.putExtra("rs", studentCount);
                intent.putExtra("state", "2");
                startActivity(intent);
                break;
        }
    }
}
