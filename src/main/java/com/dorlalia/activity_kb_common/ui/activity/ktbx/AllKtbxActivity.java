/*
 * Shows every class-performance entry for one teaching class and term, using the course, class and
 * term details passed in the launching Intent. onCreate reads those extras, wires the list, and
 * calls loadKtbx, whose server callback fills ktbxList and hands it to the adapter. Tapping a row
 * opens KtbxTeaActivity with that row's week, date, period and computed weekday plus the launch
 * details. EventBus registration lasts from onCreate to onDestroy, and a "bjxs"/"1" event reloads
 * the list.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktbx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KtbxJcBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import event.MessageEvent;

import ktbx.adapter.KtbxJcAdapter;

import network.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;

import de.greenrobot.event.EventBus;

/**
 * tvTitle and HideRightAreaBtn are not declared here, so they come from ValvotorBtnActivity.
 */
public class AllKtbxActivity extends ValvotorBtnActivity {

    private Context context;

    private TextView termView;
    private TextView courseNameView;

    private ListView listView;
    private LinearLayout emptyView;

    /**
     * Filled from Intent extras in onCreate; classCode and termCode filter the server request,
     * while the course, class, term and teacher names are forwarded on row clicks.
     */
    private String courseCode;
    private String className;
    private String weekNo;
    private String date;
    private String weekday;
    private String periodNo;
    private String teacherCode;
    private String classCode;
    private String courseName;
    private String termCode;
    private String termName;
    private String teacherName;

    /**
     * Shared by the network callback, which replaces its contents, and the click listener, which
     * indexes it by row position.
     */
    private List<KtbxJcBean> ktbxList;
    private KtbxJcAdapter adapter;

    /**
     * Parses each row's "rq" string in year-month-day form so the click handler can work out its
     * weekday.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private String firstWeek = "-1";
    /**
     * Stays -1 unless the "first_zc" extra is present and not "-1".
     */
    private int firstWeekNo = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_ktbx);
        context = this;
        // 不用右边按钮
        HideRightAreaBtn();
        tvTitle.setText("课堂表现");

        // 注册事件
        EventBus.getDefault().register(this);
        // These lookups only work after setContentView has inflated the layout.
        termView = findViewById(R.id.ktbx_xnxq);
        courseNameView = findViewById(R.id.ktbx_kcmc);

        listView = findViewById(R.id.ktbx_all_lv);
        emptyView = findViewById(R.id.lsktbx_404);
        // The adapter starts empty and gets rows only when loadKtbx's callback succeeds.
        adapter = new KtbxJcAdapter(context);
        listView.setAdapter(adapter);

        ktbxList = new ArrayList<>();
        Intent intent = getIntent();
        courseCode = intent.getStringExtra("kcdm");
        courseName = intent.getStringExtra("kcmc");
        classCode = intent.getStringExtra("skbjdm");
        termCode = intent.getStringExtra("xnxq");
        className = intent.getStringExtra("skbjmc");
        weekNo = intent.getStringExtra("zc");
        weekday = intent.getStringExtra("xinq");
        date = intent.getStringExtra("rq");
        periodNo = intent.getStringExtra("jc");
        termName = intent.getStringExtra("xnxqmc");
        teacherCode = intent.getStringExtra("xmdm");
        teacherName = intent.getStringExtra("jsxm");
        // A missing extra makes firstWeek null, which the check below tolerates; a non-numeric
        // value would make parseInt throw NumberFormatException.
        firstWeek = intent.getStringExtra("first_zc");
        if (firstWeek != null && !firstWeek.equals("-1")) {
            firstWeekNo = Integer.parseInt(firstWeek);
        }
        // Plain string concatenation, so a missing extra is shown as the text "null".
        courseNameView.setText("[" + classCode + "]" + courseName);
        termView.setText(termName);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Assumes the adapter's rows are in ktbxList order, since the adapter is always
                // given ktbxList.
                KtbxJcBean thisBean = ktbxList.get(position);
                Intent intent = new Intent(context, KtbxTeaActivity.class);
                try {
                    // 先获取这节课的日期是周几
                    Date d = dateFormat.parse(thisBean.getRq());
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(d);
                    // 该方法默认认为周日是一周的开始, 周一是二，依次...
                    int value = cal.get(Calendar.DAY_OF_WEEK) - 1;
                    if (value == 7) {
                        value = 0;
                    }
                    intent.putExtra("xinq", value + "");
                } catch (ParseException e) {
                    // If the date cannot be parsed, "xinq" is left out of the Intent and the other
                    // extras are still sent.
                    e.printStackTrace();
                }
                intent.putExtra("kcdm", courseCode);
                intent.putExtra("kcmc", courseName);
                intent.putExtra("skbjdm", classCode);
                intent.putExtra("xnxq", termCode);
                intent.putExtra("skbjmc", className);
                intent.putExtra("zc", thisBean.getZc()); // bean对象的周次
                intent.putExtra("rq", thisBean.getRq()); // 当天课的日期
                intent.putExtra("jc", thisBean.getJc()); // bean对象的jc
                intent.putExtra("xnxqmc", termName);
                intent.putExtra("jsxm", teacherName);
                intent.putExtra("flag", "1");// 从课堂表现列表跳过来
                startActivity(intent);

            }
        });

        loadKtbx();
    }

    private void loadKtbx() {
        // GET request to the user's service endpoint; the user, user type and school code come
        // from AppConfig.currentUser, which must be set before this activity runs.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKtbx");
        params.put("step", "tea_all");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("skbjdm", classCode);
        params.put("xnxq", termCode);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest http = new HttpRequest(context);
        http.setUrl(url);
        http.setParams(params);
        http.setMethod("GET");
        http.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String res) {
                return false;
            }

            @Override
            public void callback(String res) {
                try {
                    // The response must be a JSON object with a "ktbx" array whose items carry the
                    // string fields jc, rq, sub, zc, dm and add.
                    JSONObject jsonRes = new JSONObject(res);
                    JSONArray jsonArr = jsonRes.getJSONArray("ktbx");
                    // Entries are read into a new list first, and ktbxList is replaced only after
                    // every entry has been read. A reload triggered by the event then replaces the
                    // entries instead of appending duplicates. If the array is missing, the old entries stay.
                    List<KtbxJcBean> newList = new ArrayList<>();
                    // If any item lacks one of the six fields, a JSONException stops the loop. The
                    // old entries then stay and the adapter is not updated.
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject jsonObj = jsonArr.getJSONObject(i);
                        KtbxJcBean ktbx = new KtbxJcBean(jsonObj.getString("jc"),
                                jsonObj.getString("rq"),
                                jsonObj.getString("sub"),
                                jsonObj.getString("zc"),
                                jsonObj.getString("dm"),
                                jsonObj.getString("add"));
                        newList.add(ktbx);
                    }
                    ktbxList.clear();
                    ktbxList.addAll(newList);
                    adapter.setItems(ktbxList);
                    // The empty view is attached only after a successful parse, so the placeholder
                    // cannot appear before the first response.
                    listView.setEmptyView(emptyView);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any parse failure, including a missing "ktbx" array, shows the same no-data
                    // message.
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException reported here is shown as no data; every other failure is shown
                // as a network problem.
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Runs the request built above, passing "ktbx" as the tag argument.
        http.execute(context, "ktbx", mode);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops events from reaching, and reloading into, a destroyed activity.
        super.onDestroy();
        // 解注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收事件
     */
    public void onEventMainThread(MessageEvent event) {
        // Only this type and value pair triggers a reload; every other MessageEvent is ignored.
        // With this EventBus library, the onEventMainThread method name makes delivery happen on
        // the UI thread.
        if (event.getType().equals("bjxs") && event.getValue().equals("1")) {
            // 刷新页面
            loadKtbx();
        }
    }
}
