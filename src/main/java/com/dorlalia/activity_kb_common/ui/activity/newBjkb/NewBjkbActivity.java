/*
 * Shows a class timetable screen with two tabs, a grade-based class picker and a list of favourite
 * classes, above a school-term selector. onCreate builds the pager and tabs, wires the previous
 * and next term arrows to the grade fragment, then calls loadXnxqList. That request fills
 * xnxqList; if it yields no terms or fails, loadKbData asks a second endpoint. On the first
 * successful load a default term is chosen, shown in xnxqText, stored in xnxqId and xnxqValue, and
 * passed to the grade fragment; each successful load also refreshes the favourites tab. EventBus
 * delivers "KBSC" strings that reload favourites too.
 */
package com.dorlalia.activity_kb_common.ui.activity.newBjkb;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.dorlalia.activity_kb_common.ValvotorFragmentActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.ui.activity.stxx.MyPagerAdapter;
import com.dorlalia.util.LogUtil2;
import com.dorlalia.util.LogUtil3;
import config.AppConfig;
import network.HttpRequest;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

public class NewBjkbActivity extends ValvotorFragmentActivity {
    private XTabLayout tabLayout;
    public ViewPager viewPager;
    private BjkbFragment gradeFragment;
    private BjkbCollectFragment favoriteFragment;
    private TextView xnxqText;
    public ImageView nextButton;
    public ImageView prevButton;
    private Context context;
    /**
     * Each loader callback replaces this list as a whole rather than changing it in place. It
     * stays empty until a request returns, so the next arrow can pass an empty list to
     * stepSelection.
     */
    public List<SelectItem> xnxqList = new ArrayList<SelectItem>();
    /**
     * xnxqId and xnxqValue hold the selected term's id and display text. xnxqState becomes "1"
     * when the default term came from a flag and "0" when the first sorted term was used.
     */
    String xnxqId = "", xnxqValue = "", xnxqState = "";
    /**
     * Whichever loader first gets a non-empty list clears this, so the default term is picked once
     * per activity instance. Later reloads leave the current term alone and only refresh
     * favourites.
     */
    boolean firstLoad = true;

    /**
     * Sets or clears the translucent-status bit on the window's layout params. The change takes
     * effect only when setAttributes hands them back. setSystemBar calls this only on KITKAT or
     * later, which matches the API 19 mark.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Only stores the display text. selectXnxq reads it without changing it, so callers set it
     * before choosing a new term id.
     */
    public void setXnxqValue(String xnxqValue) {
        this.xnxqValue = xnxqValue;
    }

    public BjkbFragment getGradeFragment() {
        return gradeFragment;
    }

    public ImageView getNextButton() {
        return nextButton;
    }

    public String getXnxq() {
        return xnxqId;
    }

    public ImageView getPrevButton() {
        return prevButton;
    }

    public TextView getXnxqText() {
        return xnxqText;
    }

    public String getXnxqValue() {
        return xnxqValue;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it is in place when the window and content
        // view are created.
        setTheme(R.style.CustomTheme3);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_bjkb);

        // This registration pairs with the unregister in onDestroy; from here on,
        // onEventMainThread receives String events.
        EventBus.getDefault().register(this);
        // The request callbacks cast this back to NewBjkbActivity, and every such cast refers to
        // this same instance.
        context = this;

        tvTitle.setText("班级课表");
        tvTitle.setTextColor(Color.WHITE);

        xnxqText = findViewById(R.id.xnxq_tv);
        nextButton = findViewById(R.id.xnxq_next);
        prevButton = findViewById(R.id.xnxq_pre);

        tabLayout = findViewById(R.id.screen_rizhi_tab_view);
        viewPager = findViewById(R.id.screen_rizhi_pager_view);
        // Must run before the tabs are bound and before loadXnxqList, because it creates the two
        // fragments that the buttons and request callbacks dereference.
        setupViewPager(viewPager);
        XTabLayout.Tab g1 = tabLayout.newTab();
        g1.setText("按年级选班级");
        tabLayout.addTab(g1);
        XTabLayout.Tab g2 = tabLayout.newTab();
        g2.setText("收藏的班级");
        tabLayout.addTab(g2);
        tabLayout.setupWithViewPager(viewPager);


        // Steps forward through xnxqList via the grade fragment. The fragment receives the label
        // and both arrows so it can update them itself.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gradeFragment != null)
                    gradeFragment.stepSelection("xnxq", xnxqList, true, xnxqText, prevButton, nextButton);
            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the next arrow, the previous arrow also waits until at least one term has
                // been loaded.
                if (gradeFragment != null && xnxqList.size() > 0)
                    gradeFragment.stepSelection("xnxq", xnxqList, false, xnxqText, prevButton, nextButton);
            }
        });

        // Starts the term load; the default term and the grade list both depend on its callback.
        loadXnxqList();

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only the exact string "KBSC" reloads the favourites tab. Other strings are just logged, and
     * a null is ignored.
     */
    public void onEventMainThread(String mtest) {
        LogUtil2.d("TEST", "mtest=" + mtest);
        if (mtest != null && mtest.equals("KBSC")) {
            if (favoriteFragment != null) {
                favoriteFragment.loadCollectList(context);
            }
        }
    }

    @Override
    public void setSystemBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LogUtil3.log("LoginActivity", "setSystemBar");
            //透明状态栏
            setTranslucentStatus(true);
        }
        // The tint is enabled with a transparent colour, so the status bar shows the layout
        // beneath it.
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.transparent);
    }


    /**
     * Requests the term list with a GET and builds xnxqList from it. A non-empty result is sorted,
     * may set the default term, and always triggers a favourites reload. An empty or unparseable
     * reply, or a network error, hands over to loadKbData.
     */
    public void loadXnxqList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        final HashMap<String, String> params = new HashMap<String, String>();

        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getXtgn");
        params.put("step", "xnxq");

        HttpRequest.HttpMode httpLibrary = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mWebApiRequest = new HttpRequest(context);
        mWebApiRequest.setUrl(url);
        mWebApiRequest.setParams(params);

        mWebApiRequest.setRequestType("GET");
        mWebApiRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String jsonStr) {

                List<SelectItem> xnxqs = new ArrayList<SelectItem>();
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    JSONArray xnxqObj = json.getJSONArray("xnxq");

                    for (int i = 0; i < xnxqObj.length(); i++) {


                        JSONObject xnxqItem = xnxqObj.getJSONObject(i);
                        // A missing "dm" or "mc" throws, which drops every item parsed so far and
                        // leads to the loadKbData fallback.
                        String dm = xnxqItem.get("dm").toString().trim();
                        String mc = xnxqItem.get("mc").toString().trim();
                        SelectItem xq = new SelectItem(dm, mc);
                        // An absent flag becomes "0". A JSON null is read as the text "null",
                        // which also never matches "1".
                        if (xnxqItem.has("dqxq") && xnxqItem.get("dqxq") != null) {
                            xq.setDqxq(xnxqItem.get("dqxq").toString().trim());
                        } else {
                            xq.setDqxq("0");
                        }
                        xnxqs.add(xq);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Resetting here keeps a partly filled list from being used.
                    xnxqs = new ArrayList<SelectItem>();
                }
                xnxqList = xnxqs;
                if (xnxqList != null && xnxqList.size() > 0) {
                    // Sorting uses SelectItem's own ordering, so the list order and the fallback
                    // first term follow that ordering, not the server's order.
                    Collections.sort(xnxqList);
                    if (firstLoad) {
                        firstLoad = false;
                        // The last sorted term flagged "1" wins. If none is flagged, the first
                        // sorted term is used. The
                        // catch only runs when getDqxq() throws, for example on a null, and then
                        // falls back to the first sorted term.
                        if (((NewBjkbActivity) context).xnxqList.size() > 0) {
                            xnxqText.setText(((NewBjkbActivity) context).xnxqList.get(0).getValue());
                            xnxqState = "0";
                            ((NewBjkbActivity) context).xnxqId = ((NewBjkbActivity) context).xnxqList.get(0).getId();
                            try {
                                for (SelectItem item : xnxqList) {
                                    if (item.getDqxq().equals("1")) {
                                        xnxqText.setText(item.getValue());
                                        xnxqState = "1";
                                        ((NewBjkbActivity) context).xnxqId = item.getId();
                                    }
                                }
                            } catch (Exception e) {
                                xnxqText.setText(((NewBjkbActivity) context).xnxqList.get(0).getValue());
                                xnxqState = "0";
                                ((NewBjkbActivity) context).xnxqId = ((NewBjkbActivity) context).xnxqList.get(0).getId();
                                e.printStackTrace();
                            }
                            ((NewBjkbActivity) context).xnxqValue = xnxqText.getText().toString();
                            // xnxqId holds the flagged term, or the first sorted term if none is flagged.
                            gradeFragment.resetNjItems(xnxqId, ((NewBjkbActivity) context).xnxqValue);
                        }
                    }

                    // Runs on every non-empty load, including reloads after the default term was
                    // set.
                    favoriteFragment.loadCollectList(context);
                } else {
                    // With an empty list, firstLoad is still true, so loadKbData will choose the
                    // default term.
                    loadKbData();
                }

            }

            @Override
            public void callbackError(Exception error) {

                loadKbData();

            }

            @Override
            public boolean validate(String jsonStr) {
                // Every reply is passed to callback, and the parsing there catches bad content.
                return true;
            }

        });

        // loadNoCache makes each call fetch the terms afresh.
        mWebApiRequest.loadNoCache(context, "ssj", httpLibrary);

    }


    /**
     * 查询可用校历
     */
    public void loadKbData() {

        // A second source of terms, sent as a POST with action getKb. The server gives no
        // current-term flag, so the default is the term whose id equals the first item of the raw
        // reply, before sorting. For example, a reply listing ids B then A is sorted to A, B, but
        // B is still selected.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<String, String>();

        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getKb");
        params.put("step", "xnxq");
        HttpRequest.HttpMode httpLibrary = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest mWebApiRequest = new HttpRequest(context);
        mWebApiRequest.setUrl(url);
        mWebApiRequest.setParams(params);

        mWebApiRequest.setRequestType("POST");
        mWebApiRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String jsonStr) {
                List<SelectItem> xnxqs = new ArrayList<SelectItem>();
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    JSONArray xnxqObj = json.getJSONArray("xnxq");
                    for (int i = 0; i < xnxqObj.length(); i++) {
                        JSONObject xnxqItem = xnxqObj.getJSONObject(i);
                        String dm = xnxqItem.get("dm").toString().trim();
                        String mc = xnxqItem.get("mc").toString().trim();
                        SelectItem xq = new SelectItem(dm, mc);
                        xq.setDqxq("0");
                        xnxqs.add(xq);
                    }
                    xnxqList = xnxqs;
                    if (xnxqList != null && xnxqList.size() > 0) {
                        Collections.sort(xnxqList);
                        if (firstLoad) {
                            firstLoad = false;
                            if (xnxqObj.length() > 0) {
                                // Read from the unsorted JSON array, so the default follows server
                                // order even though xnxqList was sorted.
                                String dqxq = xnxqObj.getJSONObject(0).get("dm").toString().trim();
                                for (SelectItem t : xnxqList) {
                                    if (dqxq.trim().equals(t.getId().trim())) {
                                        t.setDqxq("1");
                                    }
                                }
                            } else {
                                xnxqList.get(0).setDqxq("1");
                            }
                            // Selects the flagged term and sets xnxqId and xnxqValue from it. The
                            // block that follows sets the label, id and value again from the same
                            // flags and also sets xnxqState.
                            try {
                                for (SelectItem item : xnxqList) {

                                    if (item.getDqxq() != null && item.getDqxq().equals("1")) {
                                        xnxqText.setText(item.getValue());
                                        xnxqId = item.getId();
                                        xnxqValue = xnxqText.getText().toString();
                                    }
                                }
                            } catch (Exception e) {
                                xnxqText.setText(xnxqList.get(0).getValue());
                                xnxqId = xnxqList.get(0).getId();
                                xnxqValue = xnxqText.getText().toString();
                                e.printStackTrace();
                            }

                            // Starts with the first sorted term and lets the last flagged term
                            // override it. With duplicate ids, every copy is flagged and the last
                            // one wins.
                            if (((NewBjkbActivity) context).xnxqList.size() > 0) {
                                xnxqText.setText(((NewBjkbActivity) context).xnxqList.get(0).getValue());
                                xnxqState = "0";
                                ((NewBjkbActivity) context).xnxqId = ((NewBjkbActivity) context).xnxqList.get(0).getId();
                                try {
                                    for (SelectItem item : xnxqList) {
                                        if (item.getDqxq().equals("1")) {
                                            xnxqText.setText(item.getValue());
                                            xnxqState = "1";
                                            ((NewBjkbActivity) context).xnxqId = item.getId();
                                        }
                                    }
                                } catch (Exception e) {
                                    xnxqText.setText(((NewBjkbActivity) context).xnxqList.get(0).getValue());
                                    xnxqState = "0";
                                    ((NewBjkbActivity) context).xnxqId = ((NewBjkbActivity) context).xnxqList.get(0).getId();
                                    e.printStackTrace();
                                }
                                ((NewBjkbActivity) context).xnxqValue = xnxqText.getText().toString();
                                // Reloads the grade tab once for the chosen term, after both
                                // blocks have settled xnxqId.
                                gradeFragment.resetNjItems(xnxqId, ((NewBjkbActivity) context).xnxqValue);
                            }

                        }

                        favoriteFragment.loadCollectList(context);
                    } else {
                        // With no terms at all, the grade tab's empty-state view is shown and
                        // favourites are not loaded.
                        gradeFragment.noXnxqText.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    // A parse failure here is logged and the grade tab shows its empty-state
                    // view.
                    e.printStackTrace();
                    gradeFragment.noXnxqText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A network error here only shows a toast. Unlike the first loader there is no
                // further fallback, and the empty-state view is not touched.
                Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String jsonStr) {
                return true;
            }

        });

        mWebApiRequest.loadNoCache(context, "ssj", httpLibrary);


    }

    /**
     * Changes the term id and reloads the grades with the current xnxqValue, which this method
     * leaves unchanged.
     */
    public void selectXnxq(String id) {
        xnxqId = id;
        gradeFragment.resetNjItems(id, xnxqValue);
    }

    /**
     * Page order here decides tab order: page 0 is the grade picker and page 1 the favourites.
     */
    private void setupViewPager(ViewPager viewPager) {
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        gradeFragment = new BjkbFragment();
        favoriteFragment = new BjkbCollectFragment();
        adapter.addFragment(gradeFragment, "按年级选班级");
        adapter.addFragment(favoriteFragment, "收藏的班级");
        viewPager.setAdapter(adapter);
    }
}
