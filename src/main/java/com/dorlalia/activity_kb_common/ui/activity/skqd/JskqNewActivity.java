/*
 * Loads the user's term list from the wap controller, sorts it and selects the entry flagged as
 * current, or else the first one. It then loads that term's courses into a CourseListAdapter
 * backed by resultArray. The previous and next arrows move xnxqIndex one step through xnxqList,
 * update xnxqId, xnxqValue and the label, and reload the courses. Tapping a row reads the same
 * resultArray position and opens JskqNrActivity with the term and course fields. Both requests
 * share one endpoint and the same user parameters, and differ only in action, step and the term
 * argument.
 */
package com.dorlalia.activity_kb_common.ui.activity.skqd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.ui.activity.jskq.JskqNrActivity;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.NoDataPage;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;

import attendance.CourseListAdapter;

/**
 * Teacher attendance screen: shows one term's course list and lets the user step to the previous
 * or next term. Tapping a row reaches onCourseClick through the CourseListAdapter listener.
 */
public class JskqNewActivity extends ValvotorBtnActivity implements View.OnClickListener, CourseListAdapter.OnCourseClickListener {
    /**
     * Set to the activity itself in onCreate and used for the requests, the toasts and the intent
     * target, so it must be assigned before loadXnxqList runs.
     */
    private Context context;

    /**
     * Code and display name of the selected term. Both are passed on to JskqNrActivity.
     */
    private String xnxqId = "";
    private String xnxqValue = "";
    /**
     * Position of the selected term in the sorted xnxqList. It stays 0 when no entry is flagged
     * current, which matches the first-item fallback, and the arrow handlers move it only between
     * 0 and size-1.
     */
    private int xnxqIndex;
    /**
     * Filled by loadXnxqList in response order and then sorted. It is set to null when the term
     * response fails to parse, and the next-arrow branch of onClick checks for that.
     */
    private List<SelectItem> xnxqList = new ArrayList<>();

    private ImageView prevButton;
    private ImageView nextButton;
    private TextView xnxqText;

    private ListView courseListView;
    private CourseListAdapter adapter;

    private NoDataPage noDataView;
    /**
     * Last course array handed to the adapter. onCourseClick indexes it with the tapped row
     * position, so it must stay the same array that was passed to adapter.setItems.
     */
    private JSONArray resultArray;

    /**
     * Fetches the course list for one term code and replaces the adapter data. A parse failure
     * clears the list on screen.
     */
    private void loadCourses(String xnxq) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "teackkq");
        params.put("step", "lb");
        params.put("xnxq", xnxq);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // getJSONArray throws when resultSet is missing. That routes to the catch,
                    // which shows an empty list instead of the previous term's rows.
                    resultArray = json.getJSONArray("resultSet");
                    adapter.setItems(resultArray);
                    // The ListView shows noDataView whenever the adapter reports no rows.
                    courseListView.setEmptyView(noDataView);
                } catch (Exception e) {
                    e.printStackTrace();
                    resultArray = new JSONArray();
                    adapter.setItems(resultArray);
                    courseListView.setEmptyView(noDataView);
                }
            }

            @Override
            public void callbackError(Exception err) {
                // A JSONException from the request layer shows the zwsj string; any other failure
                // shows wlljcw.
                if (err instanceof JSONException) {
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                } else {
                    ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        request.sendRequest(context,"ksap",mode);
    }

    /**
     * Requests the term list and builds one SelectItem per entry, with dm as id, mc as value and
     * dqxq defaulting to "0". It then selects a term and calls loadCourses for it.
     */
    private void loadXnxqList() {
    String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
    Map<String, String> params = new HashMap<>();
    params.put("userId", AppConfig.currentUser.userid);
    params.put("usertype", AppConfig.currentUser.usertype);
    params.put("action", "getXtgn");
    params.put("step", "xnxq");
    HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
    HttpRequest request = new HttpRequest(context);
    request.setUrl(url);
    request.setParams(params);
    request.setMethod("GET");
    request.setCallback(new HttpRequest.ResponseCallback() {
        @Override
        public void callback(String result) {
            try {
                JSONObject json = new JSONObject(result);
                JSONArray array = json.getJSONArray("xnxq");
                for (int index = 0; index < array.length(); index++) {
                    JSONObject object = array.getJSONObject(index);
                    // object.get throws on a missing dm or mc, so one bad entry abandons the whole
                    // list through the catch below rather than being skipped.
                    String id = object.get("dm").toString().trim();
                    String value = object.get("mc").toString().trim();
                    SelectItem item = new SelectItem(id, value);
                    if (object.has("dqxq")) {
                        item.setDqxq(object.get("dqxq").toString().trim());
                    } else {
                        item.setDqxq("0");
                    }
                    xnxqList.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Null marks a failed parse. The checks below treat it like an empty list.
                xnxqList = null;
            }
            try {
                if (!(xnxqList == null || xnxqList.size() <= 0)) {
                    // Sorting happens before selection, so xnxqIndex refers to positions in the
                    // order defined by SelectItem.
                    Collections.sort(xnxqList);
                }
                if (xnxqList == null || xnxqList.size() == 0) {
                    // With no terms, the back arrow is dimmed and no course request is made.
                    prevButton.setImageResource(R.drawable.ic_btn_web_back_no);
                } else {
                    // 默认选中当前学期（dqxq 为 "1"），没有则取第一项
                    try {
                        xnxqId = xnxqList.get(0).getId();
                        xnxqValue = xnxqList.get(0).getValue();
                        // Example: three sorted items whose dqxq values are "0", "1", "0" give
                        // xnxqIndex 1 and that item's id and value.
                        for (int i = 0; i < xnxqList.size(); i++) {
                            if ((xnxqList.get(i).getDqxq()).equals("1")) {
                                xnxqIndex = i;
                                xnxqValue = xnxqList.get(i).getValue();
                                xnxqId = xnxqList.get(i).getId();
                                break;
                            }
                        }
                    } catch (Exception e) {
                        xnxqId = xnxqList.get(0).getId();
                        xnxqValue = xnxqList.get(0).getValue();
                        e.printStackTrace();
                    }
                    xnxqText.setText(xnxqValue);
                    // Only this path starts the first course load; later loads come from the arrow
                    // handlers.
                    loadCourses(xnxqId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void callbackError(Exception err) {
            if (err instanceof JSONException) {
                ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
            } else {
                ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
            }
        }

        @Override
        public boolean validate(String result) {
            return false;
        }
    });
    request.sendRequest(context,"ksap",mode);
}

    /**
     * Reads the tapped row from resultArray and copies the selected term plus the row's dm, mc,
     * skbjdm and skbj into a Bundle, then starts JskqNrActivity with it. A missing field throws
     * JSONException, and then no screen opens.
     */
    @Override
    public void onCourseClick(int position) {
        Bundle bundle;
        String kcdm;
        String kcmc;
        String skbjdm;
        String skbj;
        try {
            JSONObject object = resultArray.getJSONObject(position);
            kcdm = object.getString("dm");
            kcmc = object.getString("mc");
            skbjdm = object.getString("skbjdm");
            skbj = object.getString("skbj");
            bundle = new Bundle();
            bundle.putString("xnxqDm", xnxqId);
            bundle.putString("xnxq", xnxqValue);
            bundle.putString("kcdm", kcdm);
            bundle.putString("kcmc", kcmc);
            bundle.putString("skbjdm", skbjdm);
            bundle.putString("skbj", skbj);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(context, JskqNrActivity.class);
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jskq_xnxq_next:
                // The forward step is refused at the last index, and the null check covers a
                // failed term parse.
                if (xnxqList == null || xnxqIndex == xnxqList.size() - 1) {
                    ToastUtil.show(context, getResources().getString(R.string.mygdsjl));
                } else {
                    try {
                        // Moving forward always leaves an earlier term, so the back arrow is
                        // re-enabled first.
                        prevButton.setImageResource(R.drawable.ic_btn_web_back);
                        SelectItem item = xnxqList.get(xnxqIndex + 1);
                        xnxqId = item.getId();
                        xnxqValue = item.getValue();
                        xnxqText.setText(item.getValue());
                        loadCourses(xnxqId);
                        // Example: with four terms at index 2, this becomes 3, which equals
                        // size-1, so the forward arrow is dimmed.
                        xnxqIndex++;
                        if (xnxqIndex == xnxqList.size() - 1) {
                            nextButton.setImageResource(R.drawable.ic_btn_web_forward_no);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.jskq_xnxq_pre:
                // xnxqIndex moves above 0 only after a successful load, so this test also stops
                // the back step when xnxqList is null or empty.
                if (xnxqIndex == 0) {
                    ToastUtil.show(context, getResources().getString(R.string.mygdsjl));
                } else {
                    try {
                        // Stepping back always leaves a later term, so the forward arrow is
                        // restored.
                        nextButton.setImageResource(R.drawable.ic_btn_web_forward);
                        SelectItem item = xnxqList.get(xnxqIndex - 1);
                        xnxqId = item.getId();
                        xnxqValue = item.getValue();
                        xnxqText.setText(item.getValue());
                        loadCourses(xnxqId);
                        xnxqIndex--;
                        if (xnxqIndex == 0) {
                            prevButton.setImageResource(R.drawable.ic_btn_web_back_no);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jskq);
        context=this;
        prevButton = (ImageView) findViewById(R.id.jskq_xnxq_pre);
        nextButton = (ImageView) findViewById(R.id.jskq_xnxq_next);
        xnxqText = (TextView) findViewById(R.id.jskq_xnxq_text);
        courseListView = (ListView) findViewById(R.id.jskq_kc_banner);
        adapter = new CourseListAdapter(context);
        noDataView = (NoDataPage) findViewById(R.id.jskq_kclb_nodata);
        courseListView.setAdapter(adapter);
        // Registers this activity so that row taps arrive at onCourseClick.
        adapter.setListener(this);
        HideRightAreaBtn();
        tvTitle.setText("学生考勤信息");
        // The views and the adapter are set up before this call because its callback writes to
        // prevButton and xnxqText and, through loadCourses, to the adapter and the list.
        loadXnxqList();
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

    }
}
