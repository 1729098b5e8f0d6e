/*
 * Shows one entry picked on the previous screen, identified by hidkey, as two swipeable pages
 * built from TeachingChartFragment and TeachingListFragment. onCreate shows a loading dialog and
 * starts two GET requests one after the other. The first fills the static tongjiDetail and then
 * starts the second, which fills xslbcjDetail, closes the dialog and calls initViews. initViews
 * copies the intent extras into static fields and builds the tabs. Both success callbacks only log
 * the server reply and parse a JSON literal. The pages are built only after both requests succeed,
 * and an error in either one closes the dialog and leaves the screen without tabs.
 */
package com.dorlalia.activity_kb_common.ui.activity.xz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xz.bean.CksztzhdTongjiDetailBean;
import com.dorlalia.activity_kb_common.bean.xz.bean.CksztzhdXslbcjDetailBean;
import com.dorlalia.activity_kb_common.ui.activity.XSCJFB.view.TabContainerView;

import app.teaching.TeachingChartFragment;
import app.teaching.TeachingListFragment;

import app.menu.ProgressHelper;

import network.HttpRequest;

import java.util.HashMap;

import app.province.FragmentListPagerAdapter;

import config.AppConfig;
import config.Logger;

public class SztzhdcjActivity extends ValvotorBtnActivityRe implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * These statics are filled from the intent in initViews. Being static, they outlive this
     * activity, and each new instance overwrites them. getStringExtra gives null for any key the
     * caller did not put, and SztzActivity puts only xnxq, xnxqmc, hidkey and hdmc.
     */
    public static String xnxqmc;//学年学期名称
    public static String hidkey;//活动主键
    public static String xnxqdm;//学年学期代码
    public static String hdmc;//活动名称
    public static String skbh;//上课班号
    public static String skrs;//上课人数
    public static String kclb;//课程类别
    public static String cddw;//承担单位
    public static String khfs;//考核方式
    public static String skbjdm;//上课班级代码
    public static String rs;//人数

    /**
     * Static and set by the first request's callback, so it can be read without an instance. Until
     * that callback runs, it still holds whatever an earlier instance stored.
     */
    public static CksztzhdTongjiDetailBean tongjiDetail;
    /**
     * Instance field set by the second request's callback just before initViews runs.
     */
    public CksztzhdXslbcjDetailBean xslbcjDetail;

    /** 页卡内容 */
    private TabContainerView tabContainer;
    private ViewPager viewPager;
    private TextView titleView;

    /**
     * Shown at the start of loadTongjiDetail and dismissed by whichever callback ends the chain,
     * whether it succeeds or fails.
     */
    private ProgressHelper loadingDialog = null;

    /**
     * TAB 图标
     */
    private final int[][] tabIcons = new int[][]{
            {R.mipmap.ic_home_normal, R.mipmap.ic_home_focus},
            {R.mipmap.ic_message_normal, R.mipmap.ic_message_focus}};
    /**
     * TAB 颜色
     */
    private final int[] tabColors = new int[]{
            R.color.main_bottom_tab_textcolor_normal2,
            R.color.main_bottom_tab_textcolor_selected
    };

    /**
     * Set in onCreate before any request. It serves as the request context, the dialog owner and,
     * cast, the page change listener given to tabContainer.
     */
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sztzhd);
        activity = SztzhdcjActivity.this;
        loadingDialog = new ProgressHelper();
        // Starts the chain. initViews is reached only through the second request's success
        // callback.
        loadTongjiDetail();
    }

    /**
     * First step of the chain. It shows the loading dialog, loads the statistics, then starts
     * loadXslbcjDetail. A failure here dismisses the dialog; otherwise the second step does.
     */
    private void loadTongjiDetail() {
        loadingDialog.show(activity);
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xz_OriSxzz");
        params.put("step", "getCkxljkhf_xz");
        // hidkey is read from the intent here because the static hidkey is assigned only later, in
        // initViews.
        params.put("hidkey", getIntent().getStringExtra("hidkey"));
        HttpRequest request = new HttpRequest(activity);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("SztzhdcjActivity", "getCksztzhdTongjiDetail result = " + result);
                // The reply is only logged, and the parsed data comes from this literal whatever
                // the server sends.
                String tongjiDetailStr = "{\n" +
                        "    \"list\":[\n" +
                        "        {\n" +
                        "            \"dj\":\"1\",\n" +
                        "            \"djmc\":\"优秀\",\n" +
                        "            \"rs\":\"1\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"dj\":\"2\",\n" +
                        "            \"djmc\":\"良好\",\n" +
                        "            \"rs\":\"2\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"dj\":\"3\",\n" +
                        "            \"djmc\":\"中等\",\n" +
                        "            \"rs\":\"0\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"dj\":\"4\",\n" +
                        "            \"djmc\":\"及格\",\n" +
                        "            \"rs\":\"0\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"dj\":\"5\",\n" +
                        "            \"djmc\":\"不及格\",\n" +
                        "            \"rs\":\"2\"\n" +
                        "        }\n" +
                        "    ]\n" +
                        "}\n";
                // setLenient relaxes parsing, and the other options only shape serialized output,
                // which is not produced here.
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                tongjiDetail = gson.fromJson(tongjiDetailStr, CksztzhdTongjiDetailBean.class);
                // Chains the second request only on success, so the dialog stays up across both
                // requests.
                loadXslbcjDetail();
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {
                // A failure ends the chain here: the dialog closes, the second request is never
                // sent and no pages are built.
                loadingDialog.dismiss();
            }
        });
        request.send(activity, "ZSKY", HttpRequest.HttpMode.HTTP_DEFALUT,false);
    }

    private void loadXslbcjDetail() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xz_OriSxzz");
        params.put("step", "getCkxljkhf_xz");
        // Sends the same action, step and hidkey as the first request.
        params.put("hidkey", getIntent().getStringExtra("hidkey"));
        HttpRequest request = new HttpRequest(activity);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("SztzhdcjActivity", "getCksztzhdXslbcjDetail result = " + result);
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                xslbcjDetail = gson.fromJson("{\n" +
                        "    \"list\":[\n" +
                        "        {\n" +
                        "            \"xh\":\"170601\",\n" +
                        "            \"xb\":\"男\",\n" +
                        "            \"xm\":\"孙甲\",\n" +
                        "            \"cj\":\"95\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"xh\":\"170602\",\n" +
                        "            \"xb\":\"女\",\n" +
                        "            \"xm\":\"周乙\",\n" +
                        "            \"cj\":\"80\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"xh\":\"170603\",\n" +
                        "            \"xb\":\"女\",\n" +
                        "            \"xm\":\"吴丙\",\n" +
                        "            \"cj\":\"82\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"xh\":\"170604\",\n" +
                        "            \"xb\":\"男\",\n" +
                        "            \"xm\":\"郑丁\",\n" +
                        "            \"cj\":\"50\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"xh\":\"170605\",\n" +
                        "            \"xb\":\"女\",\n" +
                        "            \"xm\":\"冯戊\",\n" +
                        "            \"cj\":\"50\"\n" +
                        "        }\n" +
                        "    ]\n" +
                        "}\n", CksztzhdXslbcjDetailBean.class);
                // Dismisses the dialog before initViews, which is the only place the tabs and
                // pages are created.
                loadingDialog.dismiss();
                initViews();
            }

            @Override
            public boolean validate(String result) {
                // Unlike the first request's validate, this one also closes the dialog.
                loadingDialog.dismiss();
                return false;
            }

            @Override
            public void callbackError(Exception error) {
                loadingDialog.dismiss();
            }
        });
        request.send(activity, "ZSKY", HttpRequest.HttpMode.HTTP_DEFALUT,false);
    }

    private void initViews() {
        // rightTitleIcon, rightTitleIcon2, followText and titleText are inherited from
        // ValvotorBtnActivityRe. INVISIBLE hides these controls but keeps the space they take in
        // the title bar.
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.INVISIBLE);
        Intent intent = getIntent();
        // Copied into statics here rather than in onCreate, so they keep the previous instance's
        // values until both requests have succeeded.
        xnxqmc = intent.getStringExtra("xnxqmc");
        hidkey = intent.getStringExtra("hidkey");
        xnxqdm = intent.getStringExtra("xnxqdm");
        hdmc = intent.getStringExtra("hdmc");
        skbh = intent.getStringExtra("skbh");
        skrs = intent.getStringExtra("skrs");
        kclb = intent.getStringExtra("kclb");
        cddw = intent.getStringExtra("cddw");
        khfs = intent.getStringExtra("khfs");
        skbjdm = intent.getStringExtra("skbjdm");
        rs = intent.getStringExtra("rs");

        tabContainer = (TabContainerView) findViewById(R.id.ll_tab_container);
        viewPager = (ViewPager) findViewById(R.id.tab_pager);

        titleView = (TextView) findViewById(R.id.title_1);
        // The heading shows hdmc from the intent, and a null hdmc leaves the text view empty.
        titleView.setText(hdmc);

        titleText.setText("原始成绩");

        // Page 0 is the chart fragment and page 1 the list fragment. tabIcons has two rows, one
        // per page, each holding a normal and a focus icon.
        Fragment[] fragments = new Fragment[]{new TeachingChartFragment(), new TeachingListFragment()};
        FragmentListPagerAdapter viewPagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 2 covers both pages, so neither fragment is destroyed while the other is
        // shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(0);
        // 设置复写化的ViewPager页面改变监听
        tabContainer.setOnPageChangeListener((ViewPager.OnPageChangeListener) activity);

        // Titles come from R.array.tab_sztz_title. tabIcons and tabColors give each tab its normal
        // and selected look.
        tabContainer.setTabConfig(getResources().getStringArray(R.array.tab_sztz_title), tabIcons, tabColors, true);
        int iconWidth = getResources().getDimensionPixelSize(R.dimen.tab_icon_width);
        int iconHeight = getResources().getDimensionPixelSize(R.dimen.tab_icon_height);
        // Icon size comes from dimension resources, and each tab's layout and view ids come from
        // tab_container_view.
        tabContainer.setTabIds(R.layout.tab_container_view, R.id.iv_tab_icon, R.id.tv_tab_text, R.id.red_icon_radius_xyq, iconWidth, iconHeight);
        // Links the tabs to the pager with tab 0 selected, which matches setCurrentItem(0) above.
        tabContainer.setupWithViewPager(viewPager, 0);
    }

    /**
     * Required by View.OnClickListener. Nothing here registers this listener, and the body is
     * empty.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The three page-change callbacks are empty. This activity is handed to tabContainer as its
     * listener but reacts to no page change.
     */
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
