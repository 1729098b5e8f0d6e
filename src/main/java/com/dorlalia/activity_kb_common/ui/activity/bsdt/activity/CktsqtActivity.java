/*
 * Loads term, class, group statistics and student data from the school service one request after
 * another, then builds a two-page tab screen with a pie chart fragment and a lesson list fragment.
 * Each request starts from the previous one's success callback, and only the last one calls
 * initViews. initViews reads the launching intent's extras, wires the tabs to the ViewPager and
 * attaches the click listeners. Loaded data and intent values are kept in fields, many of them
 * static, so they outlive this instance and are shared by anything that reads the class. The two
 * selector rows open a popup list of terms or classes, and a pick updates that row's label through
 * onXnxqSelected.
 */
package com.dorlalia.activity_kb_common.ui.activity.bsdt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.BjListBean;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.TsqttjBean;
import com.dorlalia.activity_kb_common.bean.xz.bean.XnxqListBean;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.BsdtXsBean;
import com.dorlalia.activity_kb_common.ui.activity.XSCJFB.view.TabContainerView;

import java.util.HashMap;

import app.menu.ProgressHelper;
import app.ui.fragments.TsqtPieChartFragment;
import app.ui.fragments.LessonListFragment;
import network.HttpRequest;
import app.province.FragmentListPagerAdapter;
import popup.PopupListAdapter;
import config.AppConfig;
import config.Logger;

public class CktsqtActivity extends ValvotorBtnActivityRe implements View.OnClickListener,
        ViewPager.OnPageChangeListener, PopupListAdapter.OnXnxqSelectListener {
    /**
     * Holds this activity; it is used as the request and popup context and, cast, as the tabs'
     * page-change listener.
     */
    private Activity activity;
    private PopupListAdapter popupAdapter;
    /**
     * Set by getXnxq's callback and read when the time row's popup is built and when a term is
     * picked.
     */
    public XnxqListBean xnxqList;
    public static String xnxqName;
    /**
     * hidKey and xnxqCode are first set from intent extras in initViews, then replaced by the name
     * and code of the term the user picks.
     */
    public static String hidKey;
    public static String xnxqCode;
    public static String hdName;
    public static String classroomNo;
    public static String studentCount;
    public static String courseType;
    public static String courseUnit;
    public static String assessmentMode;
    public static String classCode;
    public static String studentNumber;

    private ProgressHelper loadingDialog = null;
    private TabContainerView tabContainer;
    private ViewPager viewPager;

    private RelativeLayout timeLayout;
    private RelativeLayout majorLayout;
    private CustomPopup popup;

    private TextView tipText;
    private ListView listView;
    private TextView timeText;
    private TextView majorText;
    
    public BjListBean bjList;

    /**
     * Static, so the parsed student list and statistics remain after this activity is destroyed
     * and are replaced only by the next successful load.
     */
    public static BsdtXsBean xslistData;
    public static TsqttjBean tsqttjStats;

    
    /**
     * One row per tab, normal icon then focused icon. The two rows line up with the two fragments
     * and the tab titles array in initViews.
     */
    private final int[][] tabIconRes = {
            {R.mipmap.ic_home_normal, R.mipmap.ic_home_focus},
            {R.mipmap.ic_message_normal, R.mipmap.ic_message_focus},
    };

    /**
     * Text colors for a tab in its normal and selected states, in that order.
     */
    private final int[] tabTextColorRes = {
            R.color.main_bottom_tab_textcolor_normal2,
            R.color.main_bottom_tab_textcolor_selected,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cktsqt);
        activity = this;
        loadingDialog = new ProgressHelper();
        // rightTitleIcon, rightTitleIcon2, followText and titleText are inherited from
        // ValvotorBtnActivityRe. INVISIBLE hides them while keeping their space in the title bar.
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.INVISIBLE);
        titleText.setText("查看特殊群体");
        // The views in activity_cktsqt stay unwired here; initViews runs only after the request
        // chain ends in success.
        getXnxq();
    }

    // Loads the term list, then the class list, the group statistics and the student list in turn
    private void getXnxq() {
        // The dialog is shown once for the whole chain. It is dismissed by whichever step fails
        // or, on success, by requestXslist.
        loadingDialog.show(activity);
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        HttpRequest request = new HttpRequest(activity);
        request.setUrl(url);
        HashMap<String, String> params = new HashMap<>();
        // Every step sends the current user's id, user type and school code, all read from
        // AppConfig.currentUser, which must be set before this activity starts.
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xz_common");
        params.put("step", "xnxq");
        params.put("xxdm", AppConfig.currentUser.xxdm);

        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callback(String result) {
                Logger.e("RdjjfzActivity", "getXnxq result = " + result);
                // setLenient lets the parser accept slightly malformed JSON. The other builder
                // options only shape Gson output, so they do not change what fromJson produces.
                Gson gson = new GsonBuilder().setLenient()
                        .enableComplexMapKeySerialization()
                        .serializeNulls().setPrettyPrinting()
                        .create();
                // A body that still fails to parse makes fromJson throw JsonSyntaxException out of
                // callback, before the next request is sent.
                xnxqList = gson.fromJson(result, XnxqListBean.class);
                // Each request starts only from the previous one's callback. callbackError only
                // dismisses the loading dialog, so a failed request ends the chain and initViews
                // is never reached.
                requestBjList();
            }

            @Override
            public void callbackError(Exception e) {
                loadingDialog.dismiss();
            }

        });
        request.send(activity, "XZ", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
    
    private void requestBjList() {
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        HttpRequest request = new HttpRequest(activity);
        request.setUrl(url);
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xz_common");
        // This step sends the same parameters as getXnxq, and its response is read as a BjListBean
        // for the class popup.
        params.put("step", "xnxq");
        params.put("xxdm", AppConfig.currentUser.xxdm);

        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callback(String result) {
                Gson gson = new GsonBuilder().setLenient()
                        .enableComplexMapKeySerialization()
                        .serializeNulls().setPrettyPrinting()
                        .create();
                // Stored on the instance and used by onClick to build the class popup with type 1.
                bjList = gson.fromJson(result, BjListBean.class);
                requestTsqttj();
            }

            @Override
            public void callbackError(Exception e) {
                loadingDialog.dismiss();
            }

        });
        request.send(activity, "XZ", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    private void requestTsqttj() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HttpRequest request = new HttpRequest(activity);
        request.setUrl(url);
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xz_common");
        params.put("step", "xnxq");
        params.put("xxdm", AppConfig.currentUser.xxdm);

        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callback(String result) {
                Gson gson = new GsonBuilder().setLenient()
                        .enableComplexMapKeySerialization()
                        .serializeNulls().setPrettyPrinting()
                        .create();
                tsqttjStats = gson.fromJson(result, TsqttjBean.class);
                requestXslist();

            }

            @Override
            public void callbackError(Exception e) {
                loadingDialog.dismiss();
            }

        });
        request.send(activity, "ZSKY", HttpRequest.HttpMode.HTTP_DEFALUT, Boolean.FALSE);
    }

    private void requestXslist() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HttpRequest request = new HttpRequest(activity);
        request.setUrl(url);
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xz_common");
        // Only this step asks for a different step value, getTsqtXsList_xz, and its response is
        // read as the student list.
        params.put("step", "getTsqtXsList_xz");
        params.put("xxdm", AppConfig.currentUser.xxdm);

        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                // If HttpRequest calls validate, the dialog is dismissed here, before callback
                // dismisses it again and builds the views.
                loadingDialog.dismiss();
                return false;
            }

            @Override
            public void callback(String result) {
                Gson gson = new GsonBuilder().setLenient()
                        .enableComplexMapKeySerialization()
                        .serializeNulls().setPrettyPrinting()
                        .create();
                xslistData = gson.fromJson(result, BsdtXsBean.class);
                loadingDialog.dismiss();
                // The only call of initViews, so the tabs and click listeners exist only after all
                // four requests have succeeded.
                initViews();

            }

            @Override
            public void callbackError(Exception e) {
                loadingDialog.dismiss();
            }

        });
        request.send(activity, "ZSKY", HttpRequest.HttpMode.HTTP_DEFALUT, Boolean.FALSE);
    }

    private void initViews() {
        // getStringExtra returns null for any extra the launching intent lacks, so these static
        // fields may hold null.
        Intent intent = getIntent();
        xnxqName = intent.getStringExtra("xnxqmc");
        hidKey = intent.getStringExtra("hidkey");
        xnxqCode = intent.getStringExtra("xnxqdm");
        hdName = intent.getStringExtra("hdmc");
        classroomNo = intent.getStringExtra("skbh");
        studentCount = intent.getStringExtra("skrs");
        courseType = intent.getStringExtra("kclb");
        courseUnit = intent.getStringExtra("cddw");
        assessmentMode = intent.getStringExtra("khfs");
        classCode = intent.getStringExtra("skbjdm");
        studentNumber = intent.getStringExtra("rs");

        tabContainer = (TabContainerView) findViewById(R.id.ll_tab_container);
        viewPager = (ViewPager)findViewById(R.id.tab_pager);
        popup = findViewById(R.id.screen_tuihui_popup);
        tipText = findViewById(R.id.thsm);
        listView = findViewById(R.id.thsmnr);

        timeText = findViewById(R.id.shijian);
        timeLayout = findViewById(R.id.shijian_lay);
        majorText = findViewById(R.id.zhuanye);
        majorLayout = findViewById(R.id.zhuanye_lay);

        // Page order here sets tab order: page 0 is the pie chart and page 1 the lesson list,
        // matching the rows of tabIconRes.
        Fragment[] fragments = new Fragment[] {
                new TsqtPieChartFragment(),
                new LessonListFragment()
        };

        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 2 covers the other page, so neither fragment is destroyed when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);

        // The cast works because this class implements ViewPager.OnPageChangeListener; its three
        // page callbacks are empty.
        tabContainer.setOnPageChangeListener((ViewPager.OnPageChangeListener) activity);
        tabContainer.setTabConfig(getResources().getStringArray(R.array.tab_tsqt_title), tabIconRes, tabTextColorRes, true);
        int iconWidth = getResources().getDimensionPixelSize(R.dimen.tab_icon_width);
        int iconHeight = getResources().getDimensionPixelSize(R.dimen.tab_icon_height);
        tabContainer.setTabIds(R.layout.tab_container_view, R.id.iv_tab_icon, R.id.tv_tab_text,
                R.id.red_icon_radius_xyq, iconWidth, iconHeight);
        // Starts the tab bar on index 0, the same page set as current above.
        tabContainer.setupWithViewPager(viewPager, 0);
        
        // Attached only here, so the time and major popups cannot open before xnxqList and bjList
        // are assigned.
        timeLayout.setOnClickListener(this);
        majorLayout.setOnClickListener(this);
        
        // Tapping the popup itself closes it without a selection; a pick closes it in
        // onXnxqSelected.
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.zhuanye_lay: 
            	tipText.setText("请选择学年学期");
                // The major row builds the popup from bjList with type 1, and the time row from
                // xnxqList with type 0. These type values are the ones onXnxqSelected branches on.
                popupAdapter = new PopupListAdapter(activity, null, bjList, this, 1);
                listView.setAdapter(popupAdapter);
                // A new adapter is created on every open, so the list always reflects the current
                // xnxqList or bjList.
                popupAdapter.notifyDataSetChanged();
                popup.show();
                break;
            case R.id.shijian_lay:
            	tipText.setText("请选择学年学期");
                popupAdapter = new PopupListAdapter(activity, xnxqList, null, this, 0);
                listView.setAdapter(popupAdapter);
                popupAdapter.notifyDataSetChanged();
                popup.show();
                break;
            default:break;
        }

    }


    /**
     * Does nothing beyond the base class; data is loaded once from onCreate, not refreshed on
     * resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
	@Override
	public void onXnxqSelected(View view, int type) {
		// The tag must be an Integer index, or the cast throws ClassCastException: into
		// xnxqList.getResultSet() for type 0, where hidKey gets the entry's getMc and xnxqCode its
		// getDm, and into bjList.getResultSet() for type 1, whose getBjmc the major row shows.
		if (type == 0) {
			hidKey =xnxqList.getResultSet().get((Integer) view.getTag()).getMc();
			xnxqCode = xnxqList.getResultSet().get((Integer) view.getTag()).getDm();
			timeText.setText(xnxqList.getResultSet().get((Integer) view.getTag()).getMc());
		} else {
			// Any type other than 0 lands here and only changes the major row's label; no stored
			// field records the chosen class.
			majorText.setText(bjList.getResultSet().get((Integer) view.getTag()).getBjmc());
		}
		popup.dismiss();
	}
}
