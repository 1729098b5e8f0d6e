/*
 * Shows a teacher the student feedback for one class session, split into two tabs by whether each
 * item already has a reply. onCreate reads the session keys from the intent, fills the header,
 * wires the tab clicks and starts the first load. loadFeedbackList sends those keys in a GET
 * request, sorts the returned items into the two groups, writes both counts into the tab labels
 * and gives the adapter the group that selectedTab picks. refreshTabs restyles the tabs and
 * reloads, and it also runs when an EventPass tagged "StfkCkNewActivity" arrives. Tapping an item
 * opens StfkCkXqActivity for it.
 */
package com.dorlalia.activity_kb_common.ui.activity.stfk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.lorbelor.adapter.XsfkAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.EventPass;
import com.dorlalia.activity_kb_common.bean.stfk.module.XsfkItem;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import config.AppConfig;
import config.ColorUtil;
import config.DateUtil2;
import config.Logger;
import config.PeriodFormatter;
import config.PeriodUtils;

import de.greenrobot.event.EventBus;

/**
 * Implementing XsfkClickListener lets the adapter, which receives this activity in onCreate,
 * report item taps through onXsfkClick.
 */
public class StfkCkNewActivity extends ValvotorActivity implements XsfkAdapter.XsfkClickListener {
    /**
     * Always this activity. It is used for the adapter, the request, color lookups and EventBus
     * unregistration.
     */
    private Context context;

    /**
     * The view fields are filled by the generated ViewBinder, so they must stay non-private.
     */
    @Bind(R.id.stfk_kcmc)
    TextView mStfkKcmc;
    @Bind(R.id.stfk_sknr)
    TextView mStfkSknr;
    @Bind(R.id.stfk_zjcxx)
    TextView mStfkZjcxx;

    @Bind(R.id.layout_whf_all)
    LinearLayout layout_whf_all;
    @Bind(R.id.layout_yhf_all)
    LinearLayout layout_yhf_all;

    @Bind(R.id.layout_whf)
    LinearLayout mLayoutWhf;
    @Bind(R.id.tab_whf)
    TextView tab_whf;
    @Bind(R.id.line_whf)
    TextView line_whf;

    @Bind(R.id.layout_yhf)
    LinearLayout mLayoutYhf;
    @Bind(R.id.tab_yhf)
    TextView tab_yhf;
    @Bind(R.id.line_yhf)
    TextView line_yhf;

    @Bind(R.id.xslb_list)
    ListView xslb_list;
    @Bind(R.id.zwsj_text)
    TextView zwsj_text;

    /**
     * Holds only the items of the tab currently shown, never both groups.
     */
    private XsfkAdapter adapter;

    private String teachingClassCode;
    private String teachingClassName;
    private String periodCode;
    private String courseCode;
    private String weekNumber;
    private String termCode;
    private String courseName;
    private String date;//日期
    private String teacherCode;//教师代码
    private String campus;
    private String teacherName = "";
    private String teachingContent;
    /**
     * Tab index: 0 for the unreplied tab and 1 for the replied tab, following the case comments in
     * refreshTabs. It is set only by the tab clicks. onCreate never calls refreshTabs, so the tabs
     * keep the styling from the layout until the first click.
     */
    private int selectedTab = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stfk_ck_new);
        ButterKnife.bind(this);
        // This registration is what delivers EventPass posts to onEventMainThread; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        context = this;
        tvTitle.setText("回复课堂反馈");
        adapter = new XsfkAdapter(context, this);

        // All values come from string extras. A missing extra leaves its field null, which then
        // shows as "null" in the header texts below. onXsfkClick passes these same keys on.
        Intent intent = getIntent();
        teachingClassCode = intent.getStringExtra("skbjdm");
        teachingClassName = intent.getStringExtra("skbjmc");
        periodCode = intent.getStringExtra("jc");
        courseCode = intent.getStringExtra("kcdm");
        weekNumber = intent.getStringExtra("zc");
        termCode = intent.getStringExtra("xnxq");
        courseName = intent.getStringExtra("kcmc");
        date = intent.getStringExtra("rq");
        teacherCode = intent.getStringExtra("jsdm");
        campus = intent.getStringExtra("xq");
        teacherName = intent.getStringExtra("jsxm");
        teachingContent = intent.getStringExtra("sknr");

        // The teaching content is read from the intent but only passed on to the detail screen,
        // never shown here.
        mStfkSknr.setVisibility(View.GONE);
        mStfkKcmc.setText("[" + teachingClassCode + "]" + courseName);
        mStfkZjcxx.setText(date + " 第" + weekNumber + "周 " + DateUtil2.weekdayFromCode(campus) + "[" + PeriodFormatter.format(context, PeriodUtils.duplicateWithDash(periodCode)) + "节]");

        xslb_list.setAdapter(adapter);

        // Each tab click sets the index before calling refreshTabs. Because refreshTabs always
        // refetches, clicking the tab already selected still sends a new request.
        layout_whf_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 0;
                refreshTabs();
            }
        });

        layout_yhf_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 1;
                refreshTabs();
            }
        });

        // The first load runs with selectedTab at 0, so the unreplied group is shown first.
        loadFeedbackList();
    }

    /**
     * Always fetches both groups from the server and filters on the client, so tab counts stay
     * current after every switch.
     */
    private void loadFeedbackList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "stfk");
        params.put("step", "getStfkByTea");
        params.put("kcdm", courseCode);
        params.put("skbjdm", teachingClassCode);
        params.put("xnxq", termCode);
        params.put("rq", date);
        params.put("zc", weekNumber);
        params.put("jc", periodCode);
        params.put("rkjsdm", teacherCode);
        params.put("xq", campus);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {

            // Three outcomes. If SUCCESS is missing or false, the list is cleared and the labels
            // lose their counts. An empty resultList gives two labels with a count of 0. Otherwise
            // the items are grouped. A missing DATA or resultList makes org.json throw, and the
            // catch below leaves the adapter and the labels as they were.
            @Override
            public void callback(final String result) {
                Logger.d("result=" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("SUCCESS") && jsonObject.getBoolean("SUCCESS")) {
                        JSONObject dataObj=jsonObject.getJSONObject("DATA");
                        JSONArray jsonArray=dataObj.getJSONArray("resultList");
                        if (jsonArray == null || jsonArray.length() <= 0) {
                            adapter.clear();
                            tab_yhf.setText("已回复(0)");
                            tab_whf.setText("未回复(0)");
                        } else {
                            List<XsfkItem> ihfList = new ArrayList<XsfkItem>();
                            List<XsfkItem> whfList = new ArrayList<XsfkItem>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                XsfkItem item = new XsfkItem();
                                // Each absent key becomes an empty string, so an entry with no
                                // fields still yields an item.
                                item.setFknr(object.has("fknr") ? object.getString("fknr") : "");
                                item.setFksj(object.has("fksj") ? object.getString("fksj") : "");
                                item.setXm(object.has("xm") ? object.getString("xm") : "");
                                item.setJshfsj(object.has("jshfsj") ? object.getString("jshfsj") : "");// 老师回复时间
                                item.setJshfnr(object.has("jshfnr") ? object.getString("jshfnr") : "");// 老师回复内容
                                item.setId(object.has("id") ? object.getString("id") : "");
                                item.setStfkdm(object.has("stfkdm") ? object.getString("stfkdm") : "");
                                item.setYhzh(object.has("yhzh") ? object.getString("yhzh") : "");

                                // The item's own ishf check decides its group; the server sends no
                                // separate flag for it.
                                if (item.ishf()) {
                                    ihfList.add(item);
                                } else {
                                    whfList.add(item);
                                }
                            }

                            // Example: 3 replied and 0 unreplied entries produce the labels
                            // "已回复(3)" and "未回复(0)".
                            if (ihfList.size() > 0) {
                                tab_yhf.setText("已回复(" + ihfList.size() + ")");
                            } else {
                                tab_yhf.setText("已回复(0)");
                            }

                            if (whfList.size() > 0) {
                                tab_whf.setText("未回复(" + whfList.size() + ")");
                            } else {
                                tab_whf.setText("未回复(0)");
                            }

                            // selectedTab is read when the response arrives, not when the request
                            // was sent.
                            if (selectedTab == 0) {
                                adapter.setItems(whfList);
                            } else {
                                adapter.setItems(ihfList);
                            }
                        }
                    } else {
                        adapter.clear();
                        tab_yhf.setText("已回复");
                        tab_whf.setText("未回复");
                    }

                    // The empty-state text follows the adapter's count on every path that reaches
                    // this point, including the cleared failure branch.
                    if (adapter.getCount() == 0) {
                        zwsj_text.setVisibility(View.VISIBLE);
                    } else {
                        zwsj_text.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(Exception arg0) {
                arg0.printStackTrace();
                adapter.clear();
                tab_yhf.setText("已回复");
                tab_whf.setText("未回复");
                zwsj_text.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean validate(String arg0) {
                return true;
            }
        });

        request.execute(context, "stfk", httpMode);
    }

    /**
     * 刷新选项卡样式
     */
    public void refreshTabs() {
        switch (selectedTab) {
            case 0://未回复
                tab_whf.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                line_whf.setBackgroundColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                tab_whf.setTypeface(Typeface.DEFAULT_BOLD);
                tab_yhf.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                line_yhf.setBackgroundColor(Color.parseColor("#ffffff"));
                tab_yhf.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 1://已回复
                tab_yhf.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                line_yhf.setBackgroundColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                tab_yhf.setTypeface(Typeface.DEFAULT_BOLD);
                tab_whf.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                line_whf.setBackgroundColor(Color.parseColor("#ffffff"));
                tab_whf.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
        }

        // Reloading here makes tab clicks and EventPass events both refetch, and the new counts
        // reach both labels.
        loadFeedbackList();
    }

    @Override
    public void onXsfkClick(XsfkItem item) {
        // The whole item is serialized with Gson under "itemjson", so the detail screen receives
        // every field that was parsed from the response.
        Intent intent = new Intent(context, StfkCkXqActivity.class);
        intent.putExtra("itemjson", new Gson().toJson(item));
        intent.putExtra("skbjdm", teachingClassCode);
        intent.putExtra("skbjmc", teachingClassName);
        intent.putExtra("jc", periodCode);
        intent.putExtra("kcdm", courseCode);
        intent.putExtra("zc", weekNumber);
        intent.putExtra("xnxq", termCode);
        intent.putExtra("kcmc", courseName);
        intent.putExtra("rq", date);
        intent.putExtra("jsdm", teacherCode);
        intent.putExtra("xq", campus);
        intent.putExtra("jsxm", teacherName);
        intent.putExtra("sknr", teachingContent);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // context is this activity, so this unregisters the same subscriber that onCreate
        // registered.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread because of the onEventMainThread name, so it is safe
     * to touch views here. Any event tagged "StfkCkNewActivity" restyles the current tab and
     * reloads both groups, and it keeps whichever tab is selected.
     */
    public void onEventMainThread(EventPass eventPass) {
        if (eventPass != null && eventPass.getTag().equals("StfkCkNewActivity")) {
            refreshTabs();
        }
    }
}
