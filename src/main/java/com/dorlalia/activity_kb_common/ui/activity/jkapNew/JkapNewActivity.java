/*
 * Builds a tabbed screen where page 0 gathers entries across all semesters and each later page
 * holds the entries of one semester code. loadXnxqTabs fetches the semester list, rebuilds the
 * four parallel lists and the pager, and then triggers one load. The page listener, and activity
 * results from the add screen, trigger further loads by the same route. Each load picks one of two
 * request chains, chosen by SelectionCache.jwFlag and then by the login mode, and every chain ends
 * by parsing a {"sys":{"result":[…]},"customer":{"result":[…]}} object into a sorted list for one
 * JkapFragment. Every index into examLists and xnxqCodes relies on the one-page offset that
 * loadXnxqTabs sets up.
 */
package com.dorlalia.activity_kb_common.ui.activity.jkapNew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorFragmentActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jkap.bean.JkapNewBean;
import com.dorlalia.activity_kb_common.bean.jkap.bean.JkapXnxqBean;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.SelectionCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.lorlevan.TabPagerAdapter;

import config.AppConfig;
import app.util.JsonUtil;
import config.Logger;

import network.HttpRequest;

import storage.LocalStore;

import app.dramebex.JkapFragment;

/**
 * Lorlevan screen: a pending tab followed by one tab per semester. Each list merges system
 * entries ("sys") with entries the user added ("customer"), both mapped to JkapNewBean and sorted
 * together.
 */
public class JkapNewActivity extends ValvotorFragmentActivity {
    /**
     * Set to the activity itself in onCreate, so that the anonymous listeners and HTTP callbacks
     * below can build Intents, Toasts, HttpRequests and LocalStores without qualifying this.
     */
    private Context context;
    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    /**
     * Semesters parsed from the getXnxq_ks reply, each built from its "mc" and "dm" keys. The list
     * is cleared and refilled on every loadXnxqTabs callback, and it feeds tabTitles and xnxqCodes
     * in the same order.
     */
    private List<JkapXnxqBean> xnxqList;
    /**
     * One fragment per pager page. Index 0 is the all-semester page and index i > 0 shows the
     * semester at xnxqCodes.get(i - 1). Every load callback writes into this list by position, so
     * it must already be filled by loadXnxqTabs when those callbacks run.
     */
    private List<JkapFragment> examLists;
    /**
     * Parallel to examLists, with one title per page. Entry 0 starts as the bare fixed title and
     * is overwritten with the merged entry count, for example "待监考(5)", each time page 0 is
     * filled.
     */
    private List<String> tabTitles;

    /**
     * Semester codes shifted one place from page positions. With pages [all, A, B] this list is
     * [A.dm, B.dm], so page 2 reads index 1. Any code that maps a page to a code must subtract
     * one.
     */
    private List<String> xnxqCodes;
    /**
     * Code of the semester page last chosen, or "" while page 0 is current. It is only read as the
     * "xnxq" extra for JkapAddActivity, so an add started from page 0 passes an empty semester.
     */
    private String currentXnxq="";

    /**
     * Store where page-0 loads save their JSON under "jkapJson". In requestAllExams this is the
     * raw reply, and in showAllExams it is the merged sys/customer object.
     */
    private LocalStore examStore;

    /**
     * Page index read from the tab layout just before the tabs are rebuilt, so that loadXnxqTabs
     * can restore and reload the same page afterwards.
     */
    private  int currentTab = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {
            // Keyword "1" rebuilds the tabs but keeps the selected page and reloads only that
            // page, so a newly added entry shows up where the user was.
            loadXnxqTabs("1");
        } else if (requestCode == 2 && resultCode == 2) {
            LocalStore mStore = new LocalStore(context);
            // The returned "value" extra is written through setJktxsj on a fresh LocalStore built
            // from the same context as examStore.
            String flag = data.getStringExtra("value");
            mStore.setJktxsj(flag);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call and before tvTitle, mainNotice and mainNotice_one
        // are used. Those three fields are not declared in this class and are used through
        // ValvotorFragmentActivity.
        setContentView(R.layout.activity_jkap_new);

        context = this;
        examStore = new LocalStore(this);
        // 初始化
        tvTitle.setText("监考安排");

        // All four lists are created before the first loadXnxqTabs call, because its callback
        // clears and refills them and the load methods index into them.
        xnxqList = new ArrayList<>();
        tabTitles = new ArrayList<>();
        examLists = new ArrayList<>();
        xnxqCodes = new ArrayList<>();


        // 学年学期TabLayout列表
        tabLayout = findViewById(R.id.jkap_tablayout);
        viewPager = findViewById(R.id.jkap_vp);
        // The adapter starts with no pages. loadXnxqTabs later hands it examLists and tabTitles
        // through setData, and page-0 loads push fresh titles through setTitles.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Binding the tab layout to the pager makes the tab labels follow the adapter's titles, so
        // updating tabTitles and calling setTitles is how a count appears in a tab.
        tabLayout.setupWithViewPager(viewPager);


        // Keyword "0" makes the tab callback always fill page 0 after building the tabs, whatever
        // page was selected before.
        loadXnxqTabs("0");

        // 切换tab视图
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 reloads the all-semester list, and any other page maps back through the
                // one-place offset. For example, position 3 loads xnxqCodes.get(2) into
                // examLists.get(3).
                if (position == 0) {
                    loadAllExams();
                    currentXnxq = "";
                } else {
                    loadExamsByXnxq(xnxqCodes.get(position - 1), position);
                    currentXnxq = xnxqCodes.get(position - 1);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The key is looked up with containsKey first, so a missing "serviceTx" entry falls to the
        // else layout. Only the trimmed value "false" selects the single-button layout, where
        // mainNotice becomes the add button and mainNotice_one is hidden.
        if(BaseApplication.serviceSwitches.containsKey("serviceTx")&&BaseApplication.serviceSwitches.get("serviceTx").trim().equals("false")){
            mainNotice_one.setVisibility(View.INVISIBLE);
            mainNotice.setImageResource(R.drawable.titlebar_add);
            mainNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both add buttons send the selected semester code and an empty "dm", and both
                    // use request code 1, so their results reach the reloading branch of
                    // onActivityResult.
                    Intent i = new Intent(context, JkapAddActivity.class);
                    i.putExtra("xnxq", currentXnxq);
                    i.putExtra("dm", "");
                    startActivityForResult(i, 1);
                }
            });

            // In both layouts the add button is visible only when the login mode is "0".
            // The load methods use the same flag to decide whether self-added exams are fetched.
            if (AppConfig.getLoginMode(context).equals("0")){
                mainNotice.setVisibility(View.VISIBLE);
            }else{
                mainNotice.setVisibility(View.GONE);
            }
        }else {
            // 添加
            mainNotice.setImageResource(R.drawable.wdkb_menu);
            // In this layout mainNotice opens the reminder settings and is always visible, while
            // mainNotice_one carries the add action and its visibility depends on the login mode
            // below.
            mainNotice.setVisibility(View.VISIBLE);
            mainNotice_one.setVisibility(View.VISIBLE);
            mainNotice_one.setImageResource(R.drawable.titlebar_add);
            mainNotice_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, JkapAddActivity.class);
                    i.putExtra("xnxq", currentXnxq);
                    i.putExtra("dm", "");
                    startActivityForResult(i, 1);
                }
            });

            // 提醒设置
            mainNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, JkapTxszActivity.class);
                    // The "flag" extra "jkap" goes to JkapTxszActivity. Request code 2 routes its
                    // result to the branch of onActivityResult that stores the returned value.
                    intent.putExtra("flag", "jkap");
                    startActivityForResult(intent, 2);
                }
            });

            if (AppConfig.getLoginMode(context).equals("0")){
                mainNotice_one.setVisibility(View.VISIBLE);
            }else{
                mainNotice_one.setVisibility(View.GONE);
            }

        }

    }

    /**
     * 加载待监考任务列表
     */
    private void loadAllExams() {
        // Flag "0" gets system entries with step getSysCustomer_1 and then, depending on login
        // mode, a second call for user-added ones. Any other flag value uses requestAllExams,
        // where one reply already carries both halves.
        if (SelectionCache.jwFlag.equals("0")) {
            String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
            Map<String, String> parameters = new HashMap<>();
            // Unlike loadExamsByXnxq in this mode, the full userid is sent here without cutting a
            // prefix, and xxdm is included.
            parameters.put("userId", AppConfig.currentUser.userid);
            parameters.put("usertype", AppConfig.currentUser.usertype);
            parameters.put("action", "oriJkap");
            parameters.put("step", "getSysCustomer_1");
            parameters.put("xxdm", AppConfig.currentUser.xxdm);

            HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;

            HttpRequest httpRequest = new HttpRequest(context);
            httpRequest.setUrl(url);
            httpRequest.setParams(parameters);
            httpRequest.setMethod("GET");
            httpRequest.setCallback(new HttpRequest.ResponseCallback() {


                @Override
                public void callback(String result) {
                    try {
                        // 构造 jo
                        JSONObject jo = new JSONObject();
                        try {
                            jo.put("sys", new JSONObject(result));
                        } catch (Exception e) {
                            JSONObject sys = new JSONObject();
                            JSONArray array = new JSONArray();
                            sys.put("result", array);
                            jo.put("sys", sys);
                        }
                        // Login mode "0" fetches user-added entries with a second request in
                        // showAllExams. Other modes go straight to parseAndShowExams with an empty
                        // "list", so their customer half is always empty.
                        if ( AppConfig.getLoginMode(context).equals("0")){
                            showAllExams(jo);
                        }else{
                            parseAndShowExams("{\"list\":[]}",jo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void callbackError(Exception error) {
                    // A JSONException error gets the no-data toast, and every other error gets the
                    // network toast. Page 0 keeps whatever it showed before.
                    if (error instanceof JSONException) {
                        Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public boolean validate(String result) {
                    return true;
                }

            });

            // Cached request with key "HOME_KSDJS". The same key is used by showAllExams and
            // loadExamsByXnxq, even though their parameters differ.
            httpRequest.requestCached(context, "HOME_KSDJS", httpMode);
        } else {
            requestAllExams();
        }
    }

    /**
     * One GET with step getSysCustomer whose reply must already hold both "sys" and "customer"
     * objects, each with a "result" array. If either is missing, a JSONException is caught and
     * page 0 is left unchanged.
     */
    public void requestAllExams() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> parameters = new HashMap<>();
        parameters.put("userId", AppConfig.currentUser.userid);
        parameters.put("usertype", AppConfig.currentUser.usertype);
        parameters.put("action", "oriJkap");
        parameters.put("step", "getSysCustomer");
        parameters.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(parameters);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                // Logs the raw reply under the "KSAP" tag before parsing, so a malformed reply can
                // be seen even when the parse below fails.
                Logger.e("KSAP", result);
                try {
                    JSONObject jo = new JSONObject(result);
                    List<JkapNewBean> ebList = new ArrayList<>();
                    JSONArray list = jo.getJSONObject("sys").getJSONArray("result");
                    JSONArray listWb = jo.getJSONObject("customer").getJSONArray("result");

                    // Each system entry reads its fields with has() guards, so an absent key
                    // becomes "". A key whose value is not convertible to a string still throws
                    // and aborts the whole list.
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject obj = list.getJSONObject(i);
                        String xnxq = obj.has("xnxq") ? obj.getString("xnxq") : "";
                        String xnxqName = obj.has("xnxqname") ? obj.getString("xnxqname") : "";
                        String kssj = obj.has("kssj") ? obj.getString("kssj") : "";
                        String kcmc = obj.has("kcmc") ? obj.getString("kcmc") : "";
                        String ksdd = obj.has("ksdd") ? obj.getString("ksdd") : "";
                        String kslc = obj.has("kslc") ? obj.getString("kslc") : "";
                        String kspc = obj.has("kspc") ? obj.getString("kspc") : "";
                        String ksrs = obj.has("ksrs") ? obj.getString("ksrs") : "";
                        String jklb = obj.has("jklb") ? obj.getString("jklb") : "";
                        String ksbj = obj.has("ksbj") ? obj.getString("ksbj") : "";
                        String cddw = obj.has("cddw") ? obj.getString("cddw") : "";
                        String cddwdz = obj.has("cddwdz") ? obj.getString("cddwdz") : "";
                        String memo = obj.has("memo") ? obj.getString("memo") : "";
                        String kssjqs = obj.has("kssjqs") ? obj.getString("kssjqs") : "";
                        String kssjjs = obj.has("kssjjs") ? obj.getString("kssjjs") : "";
                        String dm = obj.has("dm") ? obj.getString("dm") : "";
                        String kwbgs = obj.has("kwbgs") ? obj.getString("kwbgs") : "";
                        // The constructor's argument order differs from the order the fields are
                        // read. kssj comes first, xnxq twelfth, xnxqName fifteenth and kssjjs
                        // last, so edits must keep these positions.
                        JkapNewBean eb = new JkapNewBean(kssj, kcmc, ksdd, kslc, kspc, ksrs, jklb, ksbj, cddw, cddwdz, memo, xnxq, kssjqs, dm, xnxqName, kssjjs);
                        eb.setKwbgs(kwbgs);
                        // Notes are read only for system entries, as pairs from the "lable" and
                        // "value" keys. A missing or empty "bz" array leaves the bean's notes
                        // unset instead of setting an empty list.
                        if (obj.has("bz") && obj.getJSONArray("bz") != null && obj.getJSONArray("bz").length() > 0) {
                            List<JkapNewBean.BzBean> bzs = new ArrayList<>();
                            for (int k = 0; k < obj.getJSONArray("bz").length(); k++) {
                                JSONObject bz = obj.getJSONArray("bz").getJSONObject(k);
                                JkapNewBean.BzBean bzBean = new JkapNewBean.BzBean();
                                bzBean.setLable(bz.has("lable") ? bz.getString("lable") : "");
                                bzBean.setValue(bz.has("value") ? bz.getString("value") : "");
                                bzs.add(bzBean);
                            }
                            eb.setBz(bzs);
                        }
                        ebList.add(eb);
                    }
                    // User-added entries get the same sixteen fields but no kwbgs and no notes, so
                    // those stay at whatever the bean defaults to.
                    for (int i = 0; i < listWb.length(); i++) {
                        JSONObject obj = listWb.getJSONObject(i);
                        String xnxq = obj.has("xnxq") ? obj.getString("xnxq") : "";
                        String xnxqName = obj.has("xnxqname") ? obj.getString("xnxqname") : "";
                        String kssj = obj.has("kssj") ? obj.getString("kssj") : "";
                        String kcmc = obj.has("kcmc") ? obj.getString("kcmc") : "";
                        String ksdd = obj.has("ksdd") ? obj.getString("ksdd") : "";
                        String kslc = obj.has("kslc") ? obj.getString("kslc") : "";
                        String kspc = obj.has("kspc") ? obj.getString("kspc") : "";
                        String ksrs = obj.has("ksrs") ? obj.getString("ksrs") : "";
                        String jklb = obj.has("jklb") ? obj.getString("jklb") : "";
                        String ksbj = obj.has("ksbj") ? obj.getString("ksbj") : "";
                        String cddw = obj.has("cddw") ? obj.getString("cddw") : "";
                        String cddwdz = obj.has("cddwdz") ? obj.getString("cddwdz") : "";
                        String memo = obj.has("memo") ? obj.getString("memo") : "";
                        String kssjqs = obj.has("kssjqs") ? obj.getString("kssjqs") : "";
                        String kssjjs = obj.has("kssjjs") ? obj.getString("kssjjs") : "";
                        String dm = obj.has("dm") ? obj.getString("dm") : "";
                        JkapNewBean eb = new JkapNewBean(kssj, kcmc, ksdd, kslc, kspc, ksrs, jklb, ksbj, cddw, cddwdz, memo, xnxq, kssjqs, dm, xnxqName, kssjjs);
                        ebList.add(eb);
                    }
                    // A fresh JkapNewBean serves as the Comparator. Collections.sort is stable, so
                    // entries the comparator calls equal keep their sys-before-customer order.
                    Collections.sort(ebList, new JkapNewBean());
                    // 设置tab title
                    tabTitles.set(0, "待监考" + "(" + ebList.size() + ")");
                    pagerAdapter.setTitles(tabTitles);
                    // fragment
                    examLists.get(0).setData(ebList);
                    examLists.get(0).setPosition(0);
                    // Scrolls the tab strip back to its start so that the first tab, whose title
                    // just changed, is in view.
                    tabLayout.scrollTo(0, 0);

                    // The raw reply is stored only after parsing and display succeed. A reply that
                    // throws during parsing is never saved under "jkapJson".
                    examStore.putString("jkapJson", result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

        });
        // Sent with request rather than requestCached, under the tag "ksap", which
        // requestExamsByXnxq, showExamsByXnxq and loadXnxqTabs also use.
        httpRequest.request(context, "ksap",httpMode);
    }

    /**
     * Second step of the flag-"0", login-mode-"0" page-0 chain. jo already holds "sys" from
     * loadAllExams, and this request's "list" array is reshaped into jo's "customer" half before
     * both halves are parsed together.
     */
    public void showAllExams(final JSONObject jo) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriJkap");
        params.put("step", "getSysCustomer");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");

        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                try {

                    JSONObject JO = new JSONObject();
                    JSONArray array = null;
                    // A null, empty or unparseable reply, or one without a "list" array, leaves
                    // array null. The customer half then becomes {"result":[]} and only system
                    // entries are shown.
                    if (result != null && !result.isEmpty()) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            if (obj.has("list") && obj.getJSONArray("list") != null) {
                                array = obj.getJSONArray("list");
                            }
                        } catch (Exception e) {

                        }
                    }
                    JSONArray Jar1 = new JSONArray();
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            JSONObject tmp = new JSONObject();
                            // get() throws JSONException for a missing key, so every list item
                            // needs all twelve keys read here. One incomplete item sends control
                            // to the outer catch, and page 0 is not updated at all.
                            String code = obj.get("code").toString().trim();
                            String title = obj.get("examname").toString().trim();
                            String rqs = obj.get("rqs").toString().trim();
                            String rqe = obj.get("rqe").toString().trim();
                            String sjs = obj.get("sjs").toString().trim();
                            String sje = obj.get("sje").toString().trim();
                            String timesz = obj.get("timesz").toString().trim();
                            String timeez = obj.get("timeez").toString().trim();
                            String examadd = obj.get("examadd").toString().trim();
                            String xnxq = obj.get("xnxq").toString().trim();
                            String xnxqname = obj.get("xnxqname").toString().trim();
                            String memo = obj.get("memo").toString().trim();
                            tmp.put("dm", code);
                            tmp.put("kcmc", title);
                            // The start and end strings are built as date(time)session. With rqs
                            // "A", timesz "B" and sjs "C", kssjqs becomes "A(B)C", and the
                            // comparator and fragment receive that combined string.
                            tmp.put("kssjqs", String.format("%s(%s)%s", rqs, timesz, sjs));
                            tmp.put("kssjjs", String.format("%s(%s)%s", rqe, timeez, sje));
                            tmp.put("ksdd", examadd);
                            tmp.put("xnxq", xnxq);
                            tmp.put("xnxqname", xnxqname);
                            tmp.put("memo", memo);
                            Jar1.put(tmp);
                        }
                    }
                    // Wrapping the converted items in {"result": …} gives the customer half the
                    // same shape as the system half, so both parse with the same code.
                    JO.put("result", Jar1);
                    jo.put("customer", JO);
                    String result1 = jo.toString();

                    // In this chain the merged object, not the raw reply, is stored under
                    // "jkapJson". Storage happens before parsing, so it is saved even if the parse
                    // below fails.
                    examStore.putString("jkapJson", result1);
                    List<JkapNewBean> ebList = new ArrayList<>();

                    // The merged object is turned into a string and parsed again, so the parse
                    // works on a copy and later changes to jo cannot affect ebList.
                    JSONObject jo1 = new JSONObject(result1);
                    JSONArray list = jo1.getJSONObject("sys").getJSONArray("result");
                    JSONArray listWb = jo1.getJSONObject("customer").getJSONArray("result");

                    for (int i = 0; i < list.length(); i++) {
                        JSONObject obj = list.getJSONObject(i);
                        String xnxq = obj.has("xnxq") ? obj.getString("xnxq") : "";
                        String xnxqName = obj.has("xnxqname") ? obj.getString("xnxqname") : "";
                        String kssj = obj.has("kssj") ? obj.getString("kssj") : "";
                        String kcmc = obj.has("kcmc") ? obj.getString("kcmc") : "";
                        String ksdd = obj.has("ksdd") ? obj.getString("ksdd") : "";
                        String kslc = obj.has("kslc") ? obj.getString("kslc") : "";
                        String kspc = obj.has("kspc") ? obj.getString("kspc") : "";
                        String ksrs = obj.has("ksrs") ? obj.getString("ksrs") : "";
                        String jklb = obj.has("jklb") ? obj.getString("jklb") : "";
                        String ksbj = obj.has("ksbj") ? obj.getString("ksbj") : "";
                        String cddw = obj.has("cddw") ? obj.getString("cddw") : "";
                        String cddwdz = obj.has("cddwdz") ? obj.getString("cddwdz") : "";
                        String memo = obj.has("memo") ? obj.getString("memo") : "";
                        String kssjqs = obj.has("kssjqs") ? obj.getString("kssjqs") : "";
                        String kssjjs = obj.has("kssjjs") ? obj.getString("kssjjs") : "";
                        String dm = obj.has("dm") ? obj.getString("dm") : "";
                        String kwbgs = obj.has("kwbgs") ? obj.getString("kwbgs") : "";

                        JkapNewBean eb = new JkapNewBean(kssj, kcmc, ksdd, kslc, kspc, ksrs, jklb, ksbj, cddw, cddwdz, memo, xnxq, kssjqs, dm, xnxqName, kssjjs);
                        eb.setKwbgs(kwbgs);
                        if (obj.has("bz") && obj.getJSONArray("bz") != null && obj.getJSONArray("bz").length() > 0) {
                            List<JkapNewBean.BzBean> bzs = new ArrayList<>();

                            for (int k = 0; k < obj.getJSONArray("bz").length(); k++) {
                                JSONObject bz = obj.getJSONArray("bz").getJSONObject(k);
                                JkapNewBean.BzBean bzBean = new JkapNewBean.BzBean();
                                bzBean.setLable(bz.has("lable") ? bz.getString("lable") : "");
                                bzBean.setValue(bz.has("value") ? bz.getString("value") : "");
                                bzs.add(bzBean);
                            }

                            eb.setBz(bzs);
                        }

                        ebList.add(eb);
                    }

                    // Converted user-added items carry only dm, kcmc, kssjqs, kssjjs, ksdd, xnxq,
                    // xnxqname and memo, so the other eight constructor arguments fall back to "".
                    for (int i = 0; i < listWb.length(); i++) {
                        JSONObject obj = listWb.getJSONObject(i);
                        String xnxq = obj.has("xnxq") ? obj.getString("xnxq") : "";
                        String xnxqName = obj.has("xnxqname") ? obj.getString("xnxqname") : "";
                        String kssj = obj.has("kssj") ? obj.getString("kssj") : "";
                        String kcmc = obj.has("kcmc") ? obj.getString("kcmc") : "";
                        String ksdd = obj.has("ksdd") ? obj.getString("ksdd") : "";
                        String kslc = obj.has("kslc") ? obj.getString("kslc") : "";
                        String kspc = obj.has("kspc") ? obj.getString("kspc") : "";
                        String ksrs = obj.has("ksrs") ? obj.getString("ksrs") : "";
                        String jklb = obj.has("jklb") ? obj.getString("jklb") : "";
                        String ksbj = obj.has("ksbj") ? obj.getString("ksbj") : "";
                        String cddw = obj.has("cddw") ? obj.getString("cddw") : "";
                        String cddwdz = obj.has("cddwdz") ? obj.getString("cddwdz") : "";
                        String memo = obj.has("memo") ? obj.getString("memo") : "";
                        String kssjqs = obj.has("kssjqs") ? obj.getString("kssjqs") : "";
                        String kssjjs = obj.has("kssjjs") ? obj.getString("kssjjs") : "";
                        String dm = obj.has("dm") ? obj.getString("dm") : "";
                        JkapNewBean eb = new JkapNewBean(kssj, kcmc, ksdd, kslc, kspc, ksrs, jklb, ksbj, cddw, cddwdz, memo, xnxq, kssjqs, dm, xnxqName, kssjjs);
                        ebList.add(eb);
                    }

                    // 排序
                    Collections.sort(ebList, new JkapNewBean());

                    // UI设置
                    tabTitles.set(0, "待监考" + "(" + ebList.size() + ")");
                    pagerAdapter.setTitles(tabTitles);
                    // fragment
                    examLists.get(0).setData(ebList);
                    examLists.get(0).setPosition(0);
                    tabLayout.scrollTo(0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {

            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.requestCached(context, "HOME_KSDJS", httpMode);
    }


    /**
     * Synchronous form of the showAllExams callback, used when the login mode is not "0". result1
     * is always the empty-list literal there, so only system entries reach page 0, and unlike
     * showAllExams nothing is written to "jkapJson".
     */
    public void parseAndShowExams(String result1, JSONObject jo) {
        try {
            JSONObject JO = new JSONObject();
            JSONArray array = null;
            // A null, empty or non-JSON result1, or one without a "list" array, leaves array null
            // and produces an empty customer half.
            if (result1 != null && !result1.isEmpty()) {
                try {
                    JSONObject obj = new JSONObject(result1);
                    if (obj.has("list") && obj.getJSONArray("list") != null) {
                        array = obj.getJSONArray("list");
                    }
                } catch (Exception e) {

                }
            }
            JSONArray Jar1 = new JSONArray();
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    JSONObject tmp = new JSONObject();
                    String code = obj.get("code").toString().trim();
                    String title = obj.get("examname").toString().trim();
                    String rqs = obj.get("rqs").toString().trim();
                    String rqe = obj.get("rqe").toString().trim();
                    String sjs = obj.get("sjs").toString().trim();
                    String sje = obj.get("sje").toString().trim();
                    String timesz = obj.get("timesz").toString().trim();
                    String timeez = obj.get("timeez").toString().trim();
                    String examadd = obj.get("examadd").toString().trim();
                    String xnxq = obj.get("xnxq").toString().trim();
                    String xnxqname = obj.get("xnxqname").toString().trim();
                    String memo = obj.get("memo").toString().trim();
                    tmp.put("dm", code);
                    tmp.put("kcmc", title);
                    tmp.put("kssjqs", String.format("%s(%s)%s", rqs, timesz, sjs));
                    tmp.put("kssjjs", String.format("%s(%s)%s", rqe, timeez, sje));
                    tmp.put("ksdd", examadd);
                    tmp.put("xnxq", xnxq);
                    tmp.put("xnxqname", xnxqname);
                    tmp.put("memo", memo);
                    Jar1.put(tmp);
                }
            }
            JO.put("result", Jar1);
            // This changes the caller's jo in place. After this call the object built in
            // loadAllExams holds both halves.
            jo.put("customer", JO);
            String result = jo.toString();
            List<JkapNewBean> ebList = new ArrayList<>();

            // The inner catch handles JSONException from parsing, while the outer catch also takes
            // runtime errors such as an empty examLists. Either way page 0 is left unchanged.
            try {
                JSONObject jo1 = new JSONObject(result);
                JSONArray list = jo1.getJSONObject("sys").getJSONArray("result");
                JSONArray listWb = jo1.getJSONObject("customer").getJSONArray("result");

                for (int i = 0; i < list.length(); i++) {
                    JSONObject obj = list.getJSONObject(i);
                    String xnxq = obj.has("xnxq") ? obj.getString("xnxq") : "";
                    String xnxqName = obj.has("xnxqname") ? obj.getString("xnxqname") : "";
                    String kssj = obj.has("kssj") ? obj.getString("kssj") : "";
                    String kcmc = obj.has("kcmc") ? obj.getString("kcmc") : "";
                    String ksdd = obj.has("ksdd") ? obj.getString("ksdd") : "";
                    String kslc = obj.has("kslc") ? obj.getString("kslc") : "";
                    String kspc = obj.has("kspc") ? obj.getString("kspc") : "";
                    String ksrs = obj.has("ksrs") ? obj.getString("ksrs") : "";
                    String jklb = obj.has("jklb") ? obj.getString("jklb") : "";
                    String ksbj = obj.has("ksbj") ? obj.getString("ksbj") : "";
                    String cddw = obj.has("cddw") ? obj.getString("cddw") : "";
                    String cddwdz = obj.has("cddwdz") ? obj.getString("cddwdz") : "";
                    String memo = obj.has("memo") ? obj.getString("memo") : "";
                    String kssjqs = obj.has("kssjqs") ? obj.getString("kssjqs") : "";
                    String kssjjs = obj.has("kssjjs") ? obj.getString("kssjjs") : "";
                    String dm = obj.has("dm") ? obj.getString("dm") : "";
                    String kwbgs = obj.has("kwbgs") ? obj.getString("kwbgs") : "";

                    JkapNewBean eb = new JkapNewBean(kssj, kcmc, ksdd, kslc, kspc, ksrs, jklb, ksbj, cddw, cddwdz, memo, xnxq, kssjqs, dm, xnxqName, kssjjs);
                    eb.setKwbgs(kwbgs);
                    if (obj.has("bz") && obj.getJSONArray("bz") != null && obj.getJSONArray("bz").length() > 0) {
                        List<JkapNewBean.BzBean> bzs = new ArrayList<>();

                        for (int k = 0; k < obj.getJSONArray("bz").length(); k++) {
                            JSONObject bz = obj.getJSONArray("bz").getJSONObject(k);
                            JkapNewBean.BzBean bzBean = new JkapNewBean.BzBean();
                            bzBean.setLable(bz.has("lable") ? bz.getString("lable") : "");
                            bzBean.setValue(bz.has("value") ? bz.getString("value") : "");
                            bzs.add(bzBean);
                        }

                        eb.setBz(bzs);
                    }

                    ebList.add(eb);
                }

                for (int i = 0; i < listWb.length(); i++) {
                    JSONObject obj = listWb.getJSONObject(i);
                    String xnxq = obj.has("xnxq") ? obj.getString("xnxq") : "";
                    String xnxqName = obj.has("xnxqname") ? obj.getString("xnxqname") : "";
                    String kssj = obj.has("kssj") ? obj.getString("kssj") : "";
                    String kcmc = obj.has("kcmc") ? obj.getString("kcmc") : "";
                    String ksdd = obj.has("ksdd") ? obj.getString("ksdd") : "";
                    String kslc = obj.has("kslc") ? obj.getString("kslc") : "";
                    String kspc = obj.has("kspc") ? obj.getString("kspc") : "";
                    String ksrs = obj.has("ksrs") ? obj.getString("ksrs") : "";
                    String jklb = obj.has("jklb") ? obj.getString("jklb") : "";
                    String ksbj = obj.has("ksbj") ? obj.getString("ksbj") : "";
                    String cddw = obj.has("cddw") ? obj.getString("cddw") : "";
                    String cddwdz = obj.has("cddwdz") ? obj.getString("cddwdz") : "";
                    String memo = obj.has("memo") ? obj.getString("memo") : "";
                    String kssjqs = obj.has("kssjqs") ? obj.getString("kssjqs") : "";
                    String kssjjs = obj.has("kssjjs") ? obj.getString("kssjjs") : "";
                    String dm = obj.has("dm") ? obj.getString("dm") : "";
                    JkapNewBean eb = new JkapNewBean(kssj, kcmc, ksdd, kslc, kspc, ksrs, jklb, ksbj, cddw, cddwdz, memo, xnxq, kssjqs, dm, xnxqName, kssjjs);
                    ebList.add(eb);
                }

                // 排序
                Collections.sort(ebList, new JkapNewBean());

                // UI设置
                tabTitles.set(0, "待监考" + "(" + ebList.size() + ")");
                pagerAdapter.setTitles(tabTitles);
                // fragment
                examLists.get(0).setData(ebList);
                examLists.get(0).setPosition(0);
                tabLayout.scrollTo(0, 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 通过学年学期加载考试
     */
    private void loadExamsByXnxq(final String xnxq, final int position) {
        // Flag "0" uses a cached request for one semester and then splits on login mode like
        // loadAllExams. Any other flag uses requestExamsByXnxq with a single combined reply.
        // position must be the page index, so the reply lands in examLists.get(position).
        if (SelectionCache.jwFlag.equals("0")) {

            String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

            HashMap<String, String> params = new HashMap<String, String>();
            String userid = AppConfig.currentUser.userid;
            // Only the part after the first "_" is sent. "u_42" becomes "42", and an id without
            // "_" has indexOf -1, so substring(0) sends the whole id.
            params.put("userId", userid.substring(userid.indexOf("_") + 1, userid.length()));
            params.put("usertype", AppConfig.currentUser.usertype);
            params.put("action", "oriJkap");
            // This request carries no xxdm, unlike the page-0 request and requestExamsByXnxq. The
            // semester is passed as "xnxq".
            params.put("step", "getSysCustomerByXnxq_1");
            params.put("xnxq", xnxq);
            HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;

            HttpRequest request = new HttpRequest(context);
            request.setUrl(url);
            request.setParams(params);
            request.setMethod("GET");
            request.setCallback(new HttpRequest.ResponseCallback() {

                @Override
                public void callback(String result) {
                    try {
                        // 构造 jo
                        JSONObject jo = new JSONObject();
                        try {
                            // As in loadAllExams, a reply that is not a JSON object becomes an
                            // empty system list, so a semester with no valid reply still gets
                            // parsed and can show user-added entries.
                            jo.put("sys", new JSONObject(result));
                        } catch (Exception e) {
                            JSONObject sys = new JSONObject();
                            JSONArray array = new JSONArray();
                            sys.put("result", array);
                            jo.put("sys", sys);
                        }

                        // Login mode "0" fetches user-added entries for this semester in
                        // showExamsByXnxq. Other modes pass an empty list to showExams, so only
                        // system entries appear.
                        if (AppConfig.getLoginMode(context).equals("0")) {
                            showExamsByXnxq(jo, xnxq, position);
                        } else {
                            showExams(jo, position, "{\"list\":[]}");
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void callbackError(Exception error) {
                }

                @Override
                public boolean validate(String result) {
                    return true;
                }

            });

            // Uses the same "HOME_KSDJS" key as both page-0 cached requests.
            request.requestCached(context, "HOME_KSDJS", httpMode);
        } else {

            requestExamsByXnxq(xnxq, position);
        }
    }

    /**
     * One GET with step getSysCustomerByXnxq that sends the full userid, xxdm and the semester
     * code. The reply must carry both "sys" and "customer" objects, and otherwise the
     * JSONException is caught and the page is left unchanged.
     */
    private void requestExamsByXnxq(String xnxq, final int position) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> parameters = new HashMap<>();
        parameters.put("userId", AppConfig.currentUser.userid);
        parameters.put("usertype", AppConfig.currentUser.usertype);
        parameters.put("action", "oriJkap");
        parameters.put("step", "getSysCustomerByXnxq");
        parameters.put("xxdm", AppConfig.currentUser.xxdm);
        parameters.put("xnxq", xnxq);
        HttpRequest.HttpMode httpMode;
        httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(parameters);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {

                Logger.e("KSAP", result);
                try {
                    List<JkapNewBean> ebList = new ArrayList<>();
                    JSONObject jo = new JSONObject(result);

                    JSONArray list = jo.getJSONObject("sys").getJSONArray("result");
                    JSONArray listWb = jo.getJSONObject("customer").getJSONArray("result");

                    // Each reply item's own "xnxq" is read from its JSON. The xnxq parameter of
                    // this method is only sent to the server, and the loop variable shadows it.
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject obj = list.getJSONObject(i);
                        String xnxq = obj.has("xnxq") ? obj.getString("xnxq") : "";
                        String xnxqName = obj.has("xnxqname") ? obj.getString("xnxqname") : "";
                        String kssj = obj.has("kssj") ? obj.getString("kssj") : "";
                        String kcmc = obj.has("kcmc") ? obj.getString("kcmc") : "";
                        String ksdd = obj.has("ksdd") ? obj.getString("ksdd") : "";
                        String kslc = obj.has("kslc") ? obj.getString("kslc") : "";
                        String kspc = obj.has("kspc") ? obj.getString("kspc") : "";
                        String ksrs = obj.has("ksrs") ? obj.getString("ksrs") : "";
                        String jklb = obj.has("jklb") ? obj.getString("jklb") : "";
                        String ksbj = obj.has("ksbj") ? obj.getString("ksbj") : "";
                        String cddw = obj.has("cddw") ? obj.getString("cddw") : "";
                        String cddwdz = obj.has("cddwdz") ? obj.getString("cddwdz") : "";
                        String memo = obj.has("memo") ? obj.getString("memo") : "";
                        String kssjqs = obj.has("kssjqs") ? obj.getString("kssjqs") : "";
                        String kssjjs = obj.has("kssjjs") ? obj.getString("kssjjs") : "";
                        String dm = obj.has("dm") ? obj.getString("dm") : "";
                        String kwbgs = obj.has("kwbgs") ? obj.getString("kwbgs") : "";
                        JkapNewBean eb = new JkapNewBean(kssj, kcmc, ksdd, kslc, kspc, ksrs, jklb, ksbj, cddw, cddwdz, memo, xnxq, kssjqs, dm, xnxqName, kssjjs);
                        eb.setKwbgs(kwbgs);
                        if (obj.has("bz") && obj.getJSONArray("bz") != null && obj.getJSONArray("bz").length() > 0) {
                            List<JkapNewBean.BzBean> bzs = new ArrayList<>();

                            for (int k = 0; k < obj.getJSONArray("bz").length(); k++) {
                                JSONObject bz = obj.getJSONArray("bz").getJSONObject(k);
                                JkapNewBean.BzBean bzBean = new JkapNewBean.BzBean();
                                bzBean.setLable(bz.has("lable") ? bz.getString("lable") : "");
                                bzBean.setValue(bz.has("value") ? bz.getString("value") : "");
                                bzs.add(bzBean);
                            }

                            eb.setBz(bzs);
                        }

                        ebList.add(eb);
                    }

                    // User-added items are taken as the server sent them, with no reshaping from a
                    // "list" array, and, as in every customer loop, without kwbgs or notes.
                    for (int i = 0; i < listWb.length(); i++) {
                        JSONObject obj = listWb.getJSONObject(i);
                        String xnxq = obj.has("xnxq") ? obj.getString("xnxq") : "";
                        String xnxqName = obj.has("xnxqname") ? obj.getString("xnxqname") : "";
                        String kssj = obj.has("kssj") ? obj.getString("kssj") : "";
                        String kcmc = obj.has("kcmc") ? obj.getString("kcmc") : "";
                        String ksdd = obj.has("ksdd") ? obj.getString("ksdd") : "";
                        String kslc = obj.has("kslc") ? obj.getString("kslc") : "";
                        String kspc = obj.has("kspc") ? obj.getString("kspc") : "";
                        String ksrs = obj.has("ksrs") ? obj.getString("ksrs") : "";
                        String jklb = obj.has("jklb") ? obj.getString("jklb") : "";
                        String ksbj = obj.has("ksbj") ? obj.getString("ksbj") : "";
                        String cddw = obj.has("cddw") ? obj.getString("cddw") : "";
                        String cddwdz = obj.has("cddwdz") ? obj.getString("cddwdz") : "";
                        String memo = obj.has("memo") ? obj.getString("memo") : "";
                        String kssjqs = obj.has("kssjqs") ? obj.getString("kssjqs") : "";
                        String kssjjs = obj.has("kssjjs") ? obj.getString("kssjjs") : "";
                        String dm = obj.has("dm") ? obj.getString("dm") : "";
                        JkapNewBean eb = new JkapNewBean(kssj, kcmc, ksdd, kslc, kspc, ksrs, jklb, ksbj, cddw, cddwdz, memo, xnxq, kssjqs, dm, xnxqName, kssjjs);
                        ebList.add(eb);
                    }

                    // 排序
                    Collections.sort(ebList, new JkapNewBean());

                    // fragment
                    examLists.get(position).setData(ebList);
                    examLists.get(position).setPosition(position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

        });
        httpRequest.request(context, "ksap",httpMode);
    }

    /**
     * Second step of the flag-"0", login-mode-"0" semester chain. jo holds "sys" from
     * loadExamsByXnxq, and this request's "list" becomes the "customer" half. Unlike the page-0
     * chain it uses request with tag "ksap" and nothing is stored.
     */
    private void showExamsByXnxq(final JSONObject jo, final String xnxq, final int position) {
        //自建考试
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<String, String>();
        String userid = AppConfig.currentUser.userid;
        // The trimmed id goes in "userId" and the full id in "uuid". With userid "u_42", userId is
        // "42" and uuid is "u_42".
        params.put("userId", userid.substring(userid.indexOf("_") + 1, userid.length()));
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriJkap");
        params.put("step", "getSysCustomerByXnxq");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("xnxq", xnxq);
        params.put("uuid", AppConfig.currentUser.userid);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");

        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                Logger.e("KSAP", result);

                JSONObject jO = new JSONObject();
                JSONArray array = null;
                // A null, empty or unparseable reply, or one without a "list" array, leaves array
                // null, so the loop is skipped and the customer half becomes an empty result.
                if (result != null && !result.isEmpty()) {
                    try {
                        JSONObject temp = new JSONObject(result);
                        if (temp.has("list") && temp.getJSONArray("list") != null) {
                            array = temp.getJSONArray("list");
                        }
                    } catch (Exception e) {

                    }
                }

                JSONArray Jar1 = new JSONArray();
                try {
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            JSONObject tmp = new JSONObject();
                            String code = obj.getString("code").toString().trim();
                            String title = obj.get("examname").toString().trim();
                            String rqs = obj.get("rqs").toString().trim();
                            String rqe = obj.get("rqe").toString().trim();

                            String sjs = obj.get("sjs").toString().trim();
                            String sje = obj.get("sje").toString().trim();
                            String timesz = obj.get("timesz").toString().trim();
                            String timeez = obj.get("timeez").toString().trim();

                            String examadd = obj.get("examadd").toString().trim();
                            String xnxq = obj.get("xnxq").toString().trim();
                            String xnxqname = obj.get("xnxqname").toString().trim();
                            String memo = obj.get("memo").toString().trim();

                            tmp.put("dm", code);
                            tmp.put("kcmc", title);
                            // Same date(time)session packing as the page-0 chain. With rqe "A",
                            // timeez "B" and sje "C", kssjjs becomes "A(B)C".
                            tmp.put("kssjqs", String.format("%s(%s)%s", rqs, timesz, sjs));
                            tmp.put("kssjjs", String.format("%s(%s)%s", rqe, timeez, sje));
                            tmp.put("ksdd", examadd);
                            tmp.put("xnxq", xnxq);
                            tmp.put("xnxqname", xnxqname);
                            tmp.put("memo", memo);

                            Jar1.put(tmp);
                        }
                    }
                    jO.put("result", Jar1);
                    jo.put("customer", jO);
                } catch (Exception e) {
                    // 自建考试数据有误时不加入 customer
                }
                String result1 = jo.toString();

                List<JkapNewBean> ebList = new ArrayList<>();

                try {
                    // The merged object is parsed again in the same way as on page 0. System
                    // entries come first, then user-added ones, and a single sort orders the
                    // combined list.
                    JSONObject jo1 = new JSONObject(result1);
                    JSONArray list = jo1.getJSONObject("sys").getJSONArray("result");
                    JSONArray listWb = jo1.getJSONObject("customer").getJSONArray("result");

                    for (int i = 0; i < list.length(); i++) {
                        JSONObject obj = list.getJSONObject(i);
                        String xnxq = obj.has("xnxq") ? obj.getString("xnxq") : "";
                        String xnxqName = obj.has("xnxqname") ? obj.getString("xnxqname") : "";
                        String kssj = obj.has("kssj") ? obj.getString("kssj") : "";
                        String kcmc = obj.has("kcmc") ? obj.getString("kcmc") : "";
                        String ksdd = obj.has("ksdd") ? obj.getString("ksdd") : "";
                        String kslc = obj.has("kslc") ? obj.getString("kslc") : "";
                        String kspc = obj.has("kspc") ? obj.getString("kspc") : "";
                        String ksrs = obj.has("ksrs") ? obj.getString("ksrs") : "";
                        String jklb = obj.has("jklb") ? obj.getString("jklb") : "";
                        String ksbj = obj.has("ksbj") ? obj.getString("ksbj") : "";
                        String cddw = obj.has("cddw") ? obj.getString("cddw") : "";
                        String cddwdz = obj.has("cddwdz") ? obj.getString("cddwdz") : "";
                        String memo = obj.has("memo") ? obj.getString("memo") : "";
                        String kssjqs = obj.has("kssjqs") ? obj.getString("kssjqs") : "";
                        String kssjjs = obj.has("kssjjs") ? obj.getString("kssjjs") : "";
                        String dm = obj.has("dm") ? obj.getString("dm") : "";
                        String kwbgs = obj.has("kwbgs") ? obj.getString("kwbgs") : "";
                        JkapNewBean eb = new JkapNewBean(kssj, kcmc, ksdd, kslc, kspc, ksrs, jklb, ksbj, cddw, cddwdz, memo, xnxq, kssjqs, dm, xnxqName, kssjjs);
                        eb.setKwbgs(kwbgs);
                        if (obj.has("bz") && obj.getJSONArray("bz") != null && obj.getJSONArray("bz").length() > 0) {
                            List<JkapNewBean.BzBean> bzs = new ArrayList<>();

                            for (int k = 0; k < obj.getJSONArray("bz").length(); k++) {
                                JSONObject bz = obj.getJSONArray("bz").getJSONObject(k);
                                JkapNewBean.BzBean bzBean = new JkapNewBean.BzBean();
                                bzBean.setLable(bz.has("lable") ? bz.getString("lable") : "");
                                bzBean.setValue(bz.has("value") ? bz.getString("value") : "");
                                bzs.add(bzBean);
                            }

                            eb.setBz(bzs);
                        }

                        ebList.add(eb);
                    }

                    for (int i = 0; i < listWb.length(); i++) {
                        JSONObject obj = listWb.getJSONObject(i);
                        String xnxq = obj.has("xnxq") ? obj.getString("xnxq") : "";
                        String xnxqName = obj.has("xnxqname") ? obj.getString("xnxqname") : "";
                        String kssj = obj.has("kssj") ? obj.getString("kssj") : "";
                        String kcmc = obj.has("kcmc") ? obj.getString("kcmc") : "";
                        String ksdd = obj.has("ksdd") ? obj.getString("ksdd") : "";
                        String kslc = obj.has("kslc") ? obj.getString("kslc") : "";
                        String kspc = obj.has("kspc") ? obj.getString("kspc") : "";
                        String ksrs = obj.has("ksrs") ? obj.getString("ksrs") : "";
                        String jklb = obj.has("jklb") ? obj.getString("jklb") : "";
                        String ksbj = obj.has("ksbj") ? obj.getString("ksbj") : "";
                        String cddw = obj.has("cddw") ? obj.getString("cddw") : "";
                        String cddwdz = obj.has("cddwdz") ? obj.getString("cddwdz") : "";
                        String memo = obj.has("memo") ? obj.getString("memo") : "";
                        String kssjqs = obj.has("kssjqs") ? obj.getString("kssjqs") : "";
                        String kssjjs = obj.has("kssjjs") ? obj.getString("kssjjs") : "";
                        String dm = obj.has("dm") ? obj.getString("dm") : "";
                        JkapNewBean eb = new JkapNewBean(kssj, kcmc, ksdd, kslc, kspc, ksrs, jklb, ksbj, cddw, cddwdz, memo, xnxq, kssjqs, dm, xnxqName, kssjjs);
                        ebList.add(eb);
                    }

                    // 排序
                    Collections.sort(ebList, new JkapNewBean());

                    // fragment
                    examLists.get(position).setData(ebList);
                    examLists.get(position).setPosition(position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

        });
        request.request(context, "ksap", httpMode);
    }

    /**
     * Synchronous semester variant used when the login mode is not "0". It receives the empty-list
     * literal, merges it into jo as an empty customer half, and fills examLists.get(position)
     * without storing anything.
     */
    public void showExams(JSONObject jo, int position, String result1) {
        JSONObject jO = new JSONObject();
        JSONArray array = null;
        // A missing, empty or unparseable result1, or one without a "list" array, gives an empty
        // customer half.
        if (result1 != null && !result1.isEmpty()) {
            try {
                JSONObject temp = new JSONObject(result1);
                if (temp.has("list") && temp.getJSONArray("list") != null) {
                    array = temp.getJSONArray("list");
                }
            } catch (Exception e) {

            }
        }

        JSONArray Jar1 = new JSONArray();
        try {
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    JSONObject tmp = new JSONObject();
                    String code = obj.getString("code").toString().trim();
                    String title = obj.get("examname").toString().trim();
                    String rqs = obj.get("rqs").toString().trim();
                    String rqe = obj.get("rqe").toString().trim();

                    String sjs = obj.get("sjs").toString().trim();
                    String sje = obj.get("sje").toString().trim();
                    String timesz = obj.get("timesz").toString().trim();
                    String timeez = obj.get("timeez").toString().trim();

                    String examadd = obj.get("examadd").toString().trim();
                    String xnxq = obj.get("xnxq").toString().trim();
                    String xnxqname = obj.get("xnxqname").toString().trim();
                    String memo = obj.get("memo").toString().trim();

                    tmp.put("dm", code);
                    tmp.put("kcmc", title);
                    tmp.put("kssjqs", String.format("%s(%s)%s", rqs, timesz, sjs));
                    tmp.put("kssjjs", String.format("%s(%s)%s", rqe, timeez, sje));
                    tmp.put("ksdd", examadd);
                    tmp.put("xnxq", xnxq);
                    tmp.put("xnxqname", xnxqname);
                    tmp.put("memo", memo);

                    Jar1.put(tmp);
                }
            }
            jO.put("result", Jar1);
            jo.put("customer", jO);
        } catch (Exception e) {
            // 自建考试数据有误时不加入 customer
        }
        // From here on the code matches the showExamsByXnxq callback: reparse, two loops, stable
        // sort, then hand the list to the fragment at position.
        String result = jo.toString();

        List<JkapNewBean> ebList = new ArrayList<>();

        // Only JSONException is caught here, so a position outside examLists would propagate out
        // to the caller's catch in loadExamsByXnxq.
        try {
            JSONObject jo1 = new JSONObject(result);
            JSONArray list = jo1.getJSONObject("sys").getJSONArray("result");
            JSONArray listWb = jo1.getJSONObject("customer").getJSONArray("result");

            for (int i = 0; i < list.length(); i++) {
                JSONObject obj = list.getJSONObject(i);
                String xnxq = obj.has("xnxq") ? obj.getString("xnxq") : "";
                String xnxqName = obj.has("xnxqname") ? obj.getString("xnxqname") : "";
                String kssj = obj.has("kssj") ? obj.getString("kssj") : "";
                String kcmc = obj.has("kcmc") ? obj.getString("kcmc") : "";
                String ksdd = obj.has("ksdd") ? obj.getString("ksdd") : "";
                String kslc = obj.has("kslc") ? obj.getString("kslc") : "";
                String kspc = obj.has("kspc") ? obj.getString("kspc") : "";
                String ksrs = obj.has("ksrs") ? obj.getString("ksrs") : "";
                String jklb = obj.has("jklb") ? obj.getString("jklb") : "";
                String ksbj = obj.has("ksbj") ? obj.getString("ksbj") : "";
                String cddw = obj.has("cddw") ? obj.getString("cddw") : "";
                String cddwdz = obj.has("cddwdz") ? obj.getString("cddwdz") : "";
                String memo = obj.has("memo") ? obj.getString("memo") : "";
                String kssjqs = obj.has("kssjqs") ? obj.getString("kssjqs") : "";
                String kssjjs = obj.has("kssjjs") ? obj.getString("kssjjs") : "";
                String dm = obj.has("dm") ? obj.getString("dm") : "";
                String kwbgs = obj.has("kwbgs") ? obj.getString("kwbgs") : "";
                JkapNewBean eb = new JkapNewBean(kssj, kcmc, ksdd, kslc, kspc, ksrs, jklb, ksbj, cddw, cddwdz, memo, xnxq, kssjqs, dm, xnxqName, kssjjs);
                eb.setKwbgs(kwbgs);
                if (obj.has("bz") && obj.getJSONArray("bz") != null && obj.getJSONArray("bz").length() > 0) {
                    List<JkapNewBean.BzBean> bzs = new ArrayList<>();

                    for (int k = 0; k < obj.getJSONArray("bz").length(); k++) {
                        JSONObject bz = obj.getJSONArray("bz").getJSONObject(k);
                        JkapNewBean.BzBean bzBean = new JkapNewBean.BzBean();
                        bzBean.setLable(bz.has("lable") ? bz.getString("lable") : "");
                        bzBean.setValue(bz.has("value") ? bz.getString("value") : "");
                        bzs.add(bzBean);
                    }

                    eb.setBz(bzs);
                }

                ebList.add(eb);
            }

            for (int i = 0; i < listWb.length(); i++) {
                JSONObject obj = listWb.getJSONObject(i);
                String xnxq = obj.has("xnxq") ? obj.getString("xnxq") : "";
                String xnxqName = obj.has("xnxqname") ? obj.getString("xnxqname") : "";
                String kssj = obj.has("kssj") ? obj.getString("kssj") : "";
                String kcmc = obj.has("kcmc") ? obj.getString("kcmc") : "";
                String ksdd = obj.has("ksdd") ? obj.getString("ksdd") : "";
                String kslc = obj.has("kslc") ? obj.getString("kslc") : "";
                String kspc = obj.has("kspc") ? obj.getString("kspc") : "";
                String ksrs = obj.has("ksrs") ? obj.getString("ksrs") : "";
                String jklb = obj.has("jklb") ? obj.getString("jklb") : "";
                String ksbj = obj.has("ksbj") ? obj.getString("ksbj") : "";
                String cddw = obj.has("cddw") ? obj.getString("cddw") : "";
                String cddwdz = obj.has("cddwdz") ? obj.getString("cddwdz") : "";
                String memo = obj.has("memo") ? obj.getString("memo") : "";
                String kssjqs = obj.has("kssjqs") ? obj.getString("kssjqs") : "";
                String kssjjs = obj.has("kssjjs") ? obj.getString("kssjjs") : "";
                String dm = obj.has("dm") ? obj.getString("dm") : "";
                JkapNewBean eb = new JkapNewBean(kssj, kcmc, ksdd, kslc, kspc, ksrs, jklb, ksbj, cddw, cddwdz, memo, xnxq, kssjqs, dm, xnxqName, kssjjs);
                ebList.add(eb);
            }

            // 排序
            Collections.sort(ebList, new JkapNewBean());

            // fragment
            examLists.get(position).setData(ebList);
            examLists.get(position).setPosition(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * keyWord "0" always fills page 0 after rebuilding. keyWord "1" reloads whichever page was
     * selected before the rebuild. Those are the only two values passed in.
     */
    private void loadXnxqTabs(final String keyWord){
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> parameters = new HashMap<>();
        parameters.put("usertype", AppConfig.currentUser.usertype);
        parameters.put("action", "oriJkap");
        parameters.put("step", "getXnxq_ks");
        parameters.put("xxdm", AppConfig.currentUser.xxdm);
        // userId is sent only when the flag is not "0". In flag-"0" mode the semester list is
        // requested by usertype and xxdm alone.
        if (!SelectionCache.jwFlag.equals("0")) {
            parameters.put("userId", AppConfig.currentUser.userid);
        }
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(parameters);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {


            @Override
            public void callback(String result) {
                Logger.e("KSAP",result);

                try {
                    // In mode "0" the "result" array is sorted by JsonUtil.sortJsonArray with the
                    // "dm" and "des" names and rewrapped as {"result": [...]}. The parsing below
                    // then reads the same shape in every mode. A reply that is not JSON becomes an
                    // empty result, which leaves only the pending tab.
                    if (SelectionCache.jwFlag.equals("0")){
                        JSONObject rs = new JSONObject();
                        try {
                            rs = new JSONObject(result);
                        } catch (Exception e) {
                            rs.put("result", new JSONArray());
                        }
                        JSONArray decoded = JsonUtil.sortJsonArray(rs.getJSONArray("result"), "dm", "des");
                        JSONObject decodedResult = new JSONObject();
                        decodedResult.put("result", decoded);
                        result = decodedResult.toString();
                    }

                    try {
                        // Read before the lists are cleared and the adapter is reset, while the
                        // old tabs still show the user's choice. If reading throws, page 0 is
                        // used.
                        currentTab = tabLayout.getSelectedTabPosition();
                    } catch (Exception e) {
                        currentTab = 0;
                    }

                    // All four lists are cleared together so they can be refilled in step. If the
                    // parse below throws, they stay empty while the adapter still holds the old
                    // pages.
                    tabTitles.clear();
                    examLists.clear();
                    xnxqCodes.clear();
                    xnxqList.clear();

                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        // Each semester item must have string-convertible "mc" and "dm" keys.
                        // getString throws JSONException otherwise, and control skips to the
                        // catch, leaving the cleared lists and no new pages.
                        JkapXnxqBean xnxqBean = new JkapXnxqBean(jsonObject.getString("mc"), jsonObject.getString("dm"));
                        xnxqList.add(xnxqBean);
                    }

                    // 设置默认标签
                    tabTitles.add("待监考");
                    examLists.add(new JkapFragment());

                    // 标签
                    for (int j = 0; j < xnxqList.size(); j++) {
                        tabTitles.add(xnxqList.get(j).getMc());
                        xnxqCodes.add(xnxqList.get(j).getDm());
                        // A fresh fragment is created for every page on each rebuild, so earlier
                        // fragments and their data are replaced once setData runs.
                        examLists.add(new JkapFragment());
                    }

                    // 更新UI
                    currentTab = Math.min(currentTab, xnxqCodes.size());
                    pagerAdapter.setData(examLists, tabTitles);
                    // Changing the current item can fire onPageSelected, which starts its own load
                    // for that page in addition to the explicit load below.
                    viewPager.setCurrentItem(currentTab);

                    // 默认展示待监考
                    if (keyWord.equals("0")){
                        loadAllExams();
                    }else {
                        // Keyword "1" on page 0, or with -1 when no tab was selected, reloads page
                        // 0. Otherwise the restored page is reloaded. For example, currentTab 2
                        // loads xnxqCodes.get(1) and records it as the current semester.
                        if ((currentTab == 0 || currentTab == -1) && keyWord.equals("1")){
                            loadAllExams();
                        }else{
                            loadExamsByXnxq(xnxqCodes.get(currentTab-1), currentTab);
                            // currentXnxq is set again here because restoring the page through
                            // setCurrentItem does not fire onPageSelected when the index is
                            // unchanged.
                            currentXnxq = xnxqCodes.get(currentTab-1);
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException error gets the no-data toast and every other error gets the
                // network toast. In both cases the tabs are not rebuilt and the current pages
                // stay.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

        });

        // Sent with request rather than requestCached, under the same "ksap" tag as
        // requestAllExams, requestExamsByXnxq and showExamsByXnxq.
        httpRequest.request(context, "ksap",httpMode);
    }

}
