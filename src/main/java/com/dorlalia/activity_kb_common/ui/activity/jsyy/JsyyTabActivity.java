/*
 * Shows a two-tab pager of pending and reviewed classroom-borrowing requests for the current term.
 * onCreate starts loading terms through loadXtgnTerms, which falls back to loadKbTerms when the
 * first response lacks a current-term flag, fails to parse or errors. Both loaders fill termItems,
 * pick currentTermId, currentTermName and currentTermFlag, then call initData to build the
 * fragments and tabs. Because initData uses tabLayout and viewPager, initView must have set them
 * before a term callback arrives. JsyyPass events delivered through EventBus refresh both
 * fragments.
 */
package com.dorlalia.activity_kb_common.ui.activity.jsyy;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorlalia.activity_kb_common.ValvotorFragmentActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.bean.jsyy.bean.JsyyPass;
import util.TabPagerAdapter;
import app.jallarix.ysh.JsyyYshFragment;
import app.jallarix.ysh.JsyyDshFragment;
import com.dorlalia.util.LogUtil2;
import config.AppConfig;
import network.HttpRequest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import de.greenrobot.event.EventBus;

public class JsyyTabActivity extends ValvotorFragmentActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private String[] tabTitles = {"待审核", "已审核"};
    ArrayList<Fragment> fragments;
    private Context context;
    /**
     * Kept as fields so onEventMainThread can refresh them; both stay null until initData runs
     * after terms load, which the event handler's null checks allow for.
     */
    private JsyyDshFragment pendingFragment;  // 待审核
    private JsyyYshFragment approvedFragment;  // 已审核

    /**
     * Set from the selected term by either loader before initData creates the fragments.
     */
    public String currentTermId = "";  // 当前学期ID
    public String currentTermName = "";  // 当前学期名称
    /**
     * "1" when a term was chosen normally; loadXtgnTerms sets "0" only when scanning the
     * current-term flags throws and it falls back to the first term.
     */
    public String currentTermFlag;  // 当前学期标记
    /**
     * Shared by both loaders: loadXtgnTerms appends to it, and loadKbTerms rebuilds it only when
     * it is null or empty, so entries already added by loadXtgnTerms are kept.
     */
    public List<SelectItem> termItems = new ArrayList<>();  // 学期列表

    private void loadTerms() {
        loadXtgnTerms();
    }

    /**
     * Runs only from the finally blocks of the term callbacks, so the fragments exist only once a
     * term has been selected.
     */
    private void initData() {
        fragments = new ArrayList<>();
        pendingFragment = new JsyyDshFragment();  // 待审核 fragment
        approvedFragment = new JsyyYshFragment();  // 已审核 fragment

        fragments.add(pendingFragment);
        fragments.add(approvedFragment);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabTitles, fragments));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.zy_title));
        tabLayout.setTabTextColors(getResources().getColor(R.color.text_deep), getResources().getColor(R.color.zy_title));
        // Posted before setupWithViewPager so that, when it runs later on the message queue, the
        // tab views created by that call already exist and can be resized.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tabLayout, 68, 68);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initView() {
        tabLayout = findViewById(R.id.tl_khzy_all);
        viewPager = findViewById(R.id.vp_khzy_all);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jsyy_tab);
        tvTitle.setText("审核教室借用申请");
        // Registration makes onEventMainThread receive JsyyPass events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        context = this;
        // Reset before loading so loadXtgnTerms appends to an empty list.
        termItems = new ArrayList<>();
        loadTerms();
        initView();
    }

    @Override
    protected void onDestroy() {
        // context holds this activity, so this unregisters the same subscriber registered in
        // onCreate.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * Called on the main thread for each posted JsyyPass; only state "1" refreshes the two lists,
     * and other states are only logged.
     */
    public void onEventMainThread(JsyyPass mtest) {
        LogUtil2.d("TEST", "mtest=" + mtest);
        if (mtest != null && mtest.getState().equals("1")) {
            if (pendingFragment != null) {
                pendingFragment.refresh();  // 刷新待审核列表
            }
            if (approvedFragment != null) {
                approvedFragment.refreshList();  // 刷新已审核列表
            }
        }
    }

    /**
     * 设置TabLayout的间隔
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reads TabLayout's private field "slidingTabIndicator" by reflection from the object's
        // runtime class to reach the LinearLayout holding the tab views.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels with the system display metrics; for example 68 dp at density 2.0
        // gives 136 px.
        int left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics()));
        int right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics()));

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives every tab an equal share of the strip, with the left and
            // right margins taken out of that share.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Fallback loader that POSTs action getKb, step xnxq, and treats the first returned term as
     * the current one.
     */
    public void loadKbTerms() {
        String serviceUrl = AppConfig.currentUser.serviceUrl;
        String url = serviceUrl + "/wap/wapController.jsp";
        Map<String, String> postParam = new HashMap<>();
        postParam.put("userId", AppConfig.currentUser.userid);
        postParam.put("usertype", AppConfig.currentUser.usertype);
        postParam.put("action", "getKb");
        postParam.put("step", "xnxq");

        HttpRequest.HttpMode library = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpd = new HttpRequest(context);
        httpd.setUrl(url);
        httpd.setParams(postParam);
        httpd.setMethod("POST");
        httpd.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String data) {
                try {
                    JSONObject jsdata = new JSONObject(data);
                    JSONArray xnxqArr = jsdata.getJSONArray("xnxq");

                    // Builds the list only when nothing is loaded yet, so items from loadXtgnTerms
                    // are kept and only their flags change below.
                    if (termItems == null || !(termItems.size() > 0)) {
                        termItems = new ArrayList<>();
                        for (int i = 0; i < xnxqArr.length(); i++) {
                            JSONObject object = xnxqArr.getJSONObject(i);
                            String dm = object.get("dm").toString().trim();
                            String mc = object.get("mc").toString().trim();
                            SelectItem item = new SelectItem(dm, mc);
                            termItems.add(item);
                        }
                    }

                    if (xnxqArr.length() > 0) {
                        // The first entry's dm is taken as the current term; each item with a
                        // matching id is flagged "1", leaving other flags as they were.
                        String dqxq = xnxqArr.getJSONObject(0).get("dm").toString().trim();
                        for (SelectItem item : termItems) {
                            if (dqxq.trim().equals(item.getId().trim()))
                                item.setDqxq("1");
                        }
                    } else {
                        // With an empty array the first existing item is flagged; if the list is
                        // also empty, get(0) throws, and the outer catch sets termItems to null
                        // and skips initData.
                        termItems.get(0).setDqxq("1");
                    }

                    // Defaults to the first term, then the loop overwrites it with each item
                    // flagged "1", so the last flagged item wins.
                    if (termItems.size() > 0 && termItems.size() > 0) {
                        currentTermId = termItems.get(0).getId();
                        currentTermName = termItems.get(0).getValue();
                        currentTermFlag = "1";

                        try {
                            for (SelectItem item : termItems) {
                                if (item.getDqxq() != null && item.getDqxq().equals("1")) {
                                    currentTermId = item.getId();
                                    currentTermName = item.getValue();
                                }
                            }
                        } catch (Exception e) {
                            currentTermId = termItems.get(0).getId();
                            currentTermName = termItems.get(0).getValue();
                            e.printStackTrace();
                        } finally {
                            // In finally so the tabs are built whether or not the flag scan
                            // throws.
                            initData();
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // Nulling the list makes a later call to loadKbTerms rebuild it from scratch.
                    termItems = null;
                }
            }

            @Override
            public void callbackError(Exception error) {
                Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String data) {
                return true;
            }
        });
        httpd.loadNoCache(context, "ssj", library);
    }

    /**
     * Primary loader: GETs action getXtgn, step xnxq, and reads each term's own dqxq flag.
     */
    public void loadXtgnTerms() {
        String serviceUrl = AppConfig.currentUser.serviceUrl;
        String url = serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> postParam = new HashMap<>();
        postParam.put("userId", AppConfig.currentUser.userid);
        postParam.put("usertype", AppConfig.currentUser.usertype);
        postParam.put("action", "getXtgn");
        postParam.put("step", "xnxq");

        HttpRequest.HttpMode library = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpd = new HttpRequest(context);
        httpd.setUrl(url);
        httpd.setParams(postParam);
        httpd.setMethod("GET");
        httpd.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String data) {
                try {
                    JSONObject jsdata = new JSONObject(data);
                    JSONArray xnxqArr = jsdata.getJSONArray("xnxq");

                    for (int i = 0; i < xnxqArr.length(); i++) {
                        JSONObject object = xnxqArr.getJSONObject(i);
                        String dm = object.get("dm").toString().trim();
                        String mc = object.get("mc").toString().trim();
                        SelectItem item = new SelectItem(dm, mc);

                        // Terms without a dqxq value default to "0", so only terms explicitly
                        // flagged can be chosen in the loop below.
                        if (object.has("dqxq") && object.get("dqxq") != null) {
                            String dqxq = object.get("dqxq").toString().trim();
                            item.setDqxq(dqxq);
                        } else {
                            item.setDqxq("0");
                        }

                        termItems.add(item);
                    }

                    if (termItems.size() > 0) {
                        // If the first entry has no dqxq field, the response is treated as lacking
                        // flags and loadKbTerms is used; the items appended above stay in
                        // termItems, so loadKbTerms only marks the current term instead of
                        // rebuilding the list.
                        if (!xnxqArr.getJSONObject(0).has("dqxq")) {
                            loadKbTerms();
                            return;
                        }
                        if (termItems.size() > 0) {
                            currentTermId = termItems.get(0).getId();
                            currentTermName = termItems.get(0).getValue();
                            currentTermFlag = "1";

                            try {
                                // The last term flagged "1" wins; for terms A("0"), B("1"), C("1")
                                // the result is C. With none flagged, the first term stays
                                // selected.
                                for (SelectItem item : termItems) {
                                    if (item.getDqxq().equals("1")) {
                                        currentTermId = item.getId();
                                        currentTermName = item.getValue();
                                        currentTermFlag = "1";
                                    }
                                }
                            } catch (Exception e) {
                                currentTermId = termItems.get(0).getId();
                                currentTermName = termItems.get(0).getValue();
                                currentTermFlag = "0";
                                e.printStackTrace();
                            } finally {
                                initData();
                            }
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // Clears partial results so loadKbTerms rebuilds the whole list rather than
                    // adding to half-parsed items.
                    termItems = null;
                    loadKbTerms();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A network failure here does not show an error; loadKbTerms is tried instead, and
                // only its failure shows the toast.
                loadKbTerms();
            }

            @Override
            public boolean validate(String data) {
                return true;
            }
        });
        httpd.loadNoCache(context, "ssj", library);
    }
}
