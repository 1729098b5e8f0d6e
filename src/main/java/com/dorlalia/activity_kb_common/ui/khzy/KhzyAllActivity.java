/*
 * Shows a student's homework in three tabs (not submitted, submitted, reviewed) and lets the
 * student filter them by academic term and by course/class. onCreate finds the views, builds the
 * three fragments into a ViewPager tied to a TabLayout, and then asks the server for the term
 * list. The selected term, class code, course code and student number live in public static
 * fields, so other classes can read them without a reference to this activity. Each time a filter
 * changes, the first term list loads, a class list loads, or a returned result carries cgFlag "1",
 * the activity sends the local broadcast BROADCAST_ACTION4.
 */
package com.dorlalia.activity_kb_common.ui.khzy;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorFragmentActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.PopStuClassAdapter;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.PopXnXqAdapter;
import com.dorlalia.activity_kb_common.ui.khzy.bean.FailBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.StuClassBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.XnxqBean;

import config.AppConfig;
import config.ColorUtil;
import config.DebugLog;

import network.HttpRequest;
import network.HttpRequest.HttpMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import util.JsonUtil;
import util.StatusBarUtil;
import util.TabPagerAdapter;

/**
 * 包含未提交，已提交，已批阅
 */
public class KhzyAllActivity extends ValvotorFragmentActivity implements View.OnClickListener {

    /**
     * Order matters: onPageSelected casts the entry at index 0, 1 and 2 to the unsubmitted,
     * submitted and checked fragment types respectively.
     */
    ArrayList<Fragment> mFragments;
    /**
     * Titles are in the same order as the fragments added in initData, so tab i is labelled with
     * entry i.
     */
    private String[] tabTitle = {"未提交", "已提交", "已批阅"};
    private LinearLayout llSelectXnXq, llSelectKcBj;
    private TextView tv_select_xnxq, tv_select_kcbj;
    /**
     * Filled only by addAllXnxq. Until the first term response arrives it is empty, so tapping the
     * term selector early shows an empty popup.
     */
    ArrayList<XnxqBean.DATABean> xnxqList;
    /**
     * Term options for the course/class popup. Index 0 is always a blank AllkcBean placeholder,
     * and the item click treats an entry whose getSkbj() is null as "all".
     */
    ArrayList<StuClassBean.DATABean.AllkcBean> stuClassList;

    String TAG = "KhzyAllActivity";
    /**
     * Stays 1 until the first successful, non-empty term list, so addAllXnxq sends the refresh
     * broadcast only once per onCreate.
     */
    public int first_flag = 1;
    // 课程代码_上课班级代码
    public static String kcdm = "";
    /**
     * skbjdm holds the chosen class code, and kcdm holds the part of it before the first "-".
     * Empty strings in both mean that every course is selected.
     */
    public static String skbjdm = "";
    //学号
    public static String xh = "";
    //学年学期代码
    public static String xnxq;

    //组件
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Action of the local broadcast sent whenever the filters change or a submission reports
     * success.
     */
    public static final String BROADCAST_ACTION4 = "com.xiqueer.refresh.stuFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_khzy_all);
        // Reset here so that a recreated activity sends the first-load broadcast again.
        first_flag = 1;
        StatusBarUtil.setColor(this, ColorUtil.getColor(this, R.color.zy_title));
        // initView must run first, because initData attaches listeners to views it finds. getXnxq
        // runs last, because its callback writes into xnxqList and tv_select_xnxq, which must
        // already exist.
        initView();
        initData();
        getXnxq();
    }

    private void initData() {
        tvTitle.setText("提交作业");
        xnxqList = new ArrayList<XnxqBean.DATABean>();
        stuClassList = new ArrayList<StuClassBean.DATABean.AllkcBean>();
        llSelectXnXq.setOnClickListener(this);
        llSelectKcBj.setOnClickListener(this);

        /**
         * 1Prepare lists
         */
        mFragments = new ArrayList<>();
        // Positions 0, 1 and 2 here must match the cases in onPageSelected and the order of
        // tabTitle.
        mFragments.add(new StuUnSubmitFragment());
        mFragments.add(new StuSubmitFragment());
        mFragments.add(new StuCheckedFragment());

        /**
         *2Init ViewPager
         */
        mViewPager.setOffscreenPageLimit(mFragments.size() - 1);    //根据fragments数量设置
        mViewPager.setAdapter(new TabPagerAdapter(this.getSupportFragmentManager(), tabTitle, mFragments));


        /**
         *3Init TabLayout
         */
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);   //填充
        // The selected tab's text and indicator use the same title colour; unselected text uses
        // text_deep.
        mTabLayout.setSelectedTabIndicatorColor(ColorUtil.getColor(this, R.color.zy_title));
        mTabLayout.setTabTextColors(ColorUtil.getColor(this, R.color.text_deep), ColorUtil.getColor(this, R.color.zy_title));
        //待tabLayout布局完成后执行
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                //修改指示器长度
                setIndicator(mTabLayout, 20, 20);
            }
        });
        //绑定viewpager
        mTabLayout.setupWithViewPager(mViewPager);

        // On every page change, the fragment at the new position is asked to load its homework
        // again through getMoreHomework.
        mViewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {

                        // Only positions 0 to 2 are handled, so adding a fragment requires a new
                        // case here.
                        switch (position) {
                            case 0:
                                StuUnSubmitFragment stuUnSubmitFragment = (StuUnSubmitFragment) mFragments.get(position);
                                stuUnSubmitFragment.getMoreHomework();
                                break;
                            case 1:
                                StuSubmitFragment stuSubmitFragment = (StuSubmitFragment) mFragments.get(position);
                                stuSubmitFragment.getMoreHomework();
                                break;
                            case 2:
                                StuCheckedFragment stuCheckedFragment = (StuCheckedFragment) mFragments.get(position);
                                stuCheckedFragment.getMoreHomework();
                                break;
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                }
        );
    }

    private void initView() {
        llSelectXnXq = (LinearLayout) findViewById(R.id.ll_select_xnxq);
        tv_select_xnxq = (TextView) findViewById(R.id.tv_select_xnxq);
        llSelectKcBj = (LinearLayout) findViewById(R.id.ll_select_kcbj);
        tv_select_kcbj = (TextView) findViewById(R.id.tv_select_kcbj);
        mTabLayout = (TabLayout) findViewById(R.id.tl_khzy_all);
        mViewPager = (ViewPager) findViewById(R.id.vp_khzy_all);
        //将userid截取"_"之后的部分作为学号
        xh = AppConfig.currentUser.userid;
        KhzyActivity.xh = xh = xh.substring(xh.indexOf("_") + 1, xh.length());
    }

    /**
     * 设置tab下划线长度（tab宽度，指示器宽度可单独设置）
     *
     * @param tabLayout
     * @param leftDip
     * @param rightDip
     */
    public void setIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        // Reaches TabLayout's private field "slidingTabIndicator", the LinearLayout that holds the
        // tab views, through reflection. It then gives every tab equal width plus side margins, so
        // the selected-tab underline is drawn narrower than the tab cell.
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts the margins from dip to pixels using the system display metrics; for example,
        // 20 dip at density 3.0 becomes 60 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources
                .getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources
                .getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 splits the strip evenly among the tabs after the margins
            // are taken out. Padding is cleared so that only the margins shape the indicator.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    private void getXnxq() {
        // Posts to the shared controller endpoint. The "step" parameter selects the term-list
        // operation, and the user fields identify the caller.
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("action", "ptzy");
        map.put("step", "manager/getAllXnxq");
        map.put("uuid", AppConfig.currentUser.uuid);
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("source", "mobile");

        DebugLog.log(TAG, "userId==" + AppConfig.currentUser.userid);
        DebugLog.log(TAG, "usertype==" + AppConfig.currentUser.usertype);
        DebugLog.log(TAG, "xxdm==" + AppConfig.currentUser.xxdm);
        DebugLog.log(TAG, "url==" + url);


        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(this);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String content) {
                return true;
            }

            @Override
            public void callback(String response) {
                DebugLog.log(TAG, response);
                addAllXnxq(response);
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported as "no data", and any other error as the network
                // being unavailable.
                if (error instanceof JSONException) {
                    ToastUtil.show(KhzyAllActivity.this, "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(KhzyAllActivity.this, "当前网络连接不可用，请检查网络设置！",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.request(this, "ktzy", httpMode);


    }

    //处理学年学期
    private void addAllXnxq(String response) {
        DebugLog.log(TAG, response);
        try {
            XnxqBean xnxqbean = JsonUtil.getInstance().fromJson(response, XnxqBean.class);
            // A SUCCESS value of "1" means DATA holds term entries; any other value is parsed
            // again as a FailBean and its MSG is shown.
            if (xnxqbean.getSUCCESS().equals("1")) {
                if (xnxqbean.getDATA().size() > 0) {
                    xnxqList.clear();
                    xnxqList.addAll(xnxqbean.getDATA());
                    // Scans every entry. If several have dqxq "1", the last one decides the label
                    // and xnxq. If none does, both keep their previous values.
                    for (int i = 0; i < xnxqList.size(); i++) {

                        if (xnxqList.get(i).getDqxq().equals("1")) {
                            tv_select_xnxq.setText(xnxqList.get(i).getMc());
                            xnxq = xnxqList.get(i).getDm();
                        }
                    }
                    // Notifies listeners once, after the default term is known. Later term changes
                    // broadcast from the popup's item click.
                    if (first_flag == 1) {
                        first_flag = 0;
                        Intent intent3 = new Intent(BROADCAST_ACTION4);
                        BaseApplication.broadcastManager.sendBroadcast(intent3);
                    }


                } else {
                    // An empty term list only clears the label and leaves xnxq unchanged.
                    tv_select_xnxq.setText("");
                }

            } else {
                FailBean failBean = JsonUtil.getInstance().fromJson(response, FailBean.class);
                ToastUtil.show(KhzyAllActivity.this, failBean.getMSG());
            }
        } catch (Exception e) {
            // Any parse or null failure, such as a missing SUCCESS field, ends here and is shown
            // as "no data".
            e.printStackTrace();
            ToastUtil.show(KhzyAllActivity.this, "暂无数据，请稍后再试");
        }
    }

    //获取班级信息
    private void getSkbjdm() {
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("action", "ptzy");
        map.put("step", "manager/getClassData");
        map.put("uuid", AppConfig.currentUser.uuid);
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("xxdm", AppConfig.currentUser.xxdm);
        // Carries the currently selected term and the trimmed student number. xnxq is still null
        // if the term list never loaded.
        map.put("xnxq", xnxq);
        map.put("stuId", xh);
        map.put("source", "mobile");

        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(this);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String content) {
                return true;
            }

            @Override
            public void callback(String response) {
                DebugLog.log("getStuCourseInfo", response);
                addAllSkbj(response);
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    ToastUtil.show(KhzyAllActivity.this, "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(KhzyAllActivity.this, "当前网络连接不可用，请检查网络设置！",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Runs on every tap of the course/class selector, so the popup always shows a freshly
        // fetched list.
        request.request(this, "ktzy", httpMode);

    }

    /**
     * Parses the class list. On success it rebuilds stuClassList with the "all" placeholder first
     * and opens the popup.
     */
    private void addAllSkbj(String response) {
        try {
            StuClassBean stuClassBean = JsonUtil.getInstance().fromJson(response, StuClassBean.class);
            if (stuClassBean.getSUCCESS().equals("1")) {
                if (stuClassBean.getDATA().getAllkc().size() > 0) {
                    stuClassList.clear();
                    // The blank bean sits at index 0, so popup position i matches stuClassList
                    // index i and position 0 means "all".
                    stuClassList.add(new StuClassBean.DATABean.AllkcBean());
                    stuClassList.addAll(stuClassBean.getDATA().getAllkc());
                    showKcBj(llSelectKcBj, stuClassList);
                    // A broadcast is also sent as soon as the list arrives, before the user picks
                    // anything.
                    Intent intent3 = new Intent(BROADCAST_ACTION4);
                    BaseApplication.broadcastManager.sendBroadcast(intent3);
                } else {
                    // With no classes, the filter is reset to "all" (empty codes) and the label
                    // returns to its prompt text.
                    tv_select_kcbj.setText("请选择上课班级");
                    kcdm = "";
                    skbjdm = "";
                    ToastUtil.show(KhzyAllActivity.this, "没有可选的课程和上课班级");
                }
            } else {
                FailBean failBean = JsonUtil.getInstance().fromJson(response, FailBean.class);
                ToastUtil.show(KhzyAllActivity.this, failBean.getMSG());
            }
        } catch (Exception e) {
            // Unlike addAllXnxq, a parse failure here shows no message.
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts to any request code. A result counts only when its data is present and its cgFlag
        // extra equals "1".
        if (data != null && data.getStringExtra("cgFlag").equals("1")) {
            //刷新提交界面
            Intent intent3 = new Intent(BROADCAST_ACTION4);
            BaseApplication.broadcastManager.sendBroadcast(intent3);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_xnxq:
                showXnXq(llSelectXnXq, xnxqList);
                break;
            case R.id.ll_select_kcbj:
                getSkbjdm();
                break;
        }
    }

    private void showKcBj(LinearLayout ll_main, final ArrayList<StuClassBean.DATABean.AllkcBean> list) {
        // Builds a drop-down list of classes anchored under the selector. showXnXq repeats the
        // same sizing and dimming steps for terms.
        View view = LayoutInflater.from(this).inflate(R.layout.popuwindow_layout, null);
        final PopupWindow popWnd = new PopupWindow(this);

        ListView listView = (ListView) view.findViewById(R.id.popuwindow_listview);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
        // The list is half the screen wide and the popup is 8 px narrower; for example, a 1080 px
        // wide screen gives 540 and 532.
        layoutParams.width = screenWidth / 2;
        listView.setLayoutParams(layoutParams);
        popWnd.setContentView(view);
        popWnd.setWidth(layoutParams.width - 8);
        // More than six rows are capped at a third of the screen height; otherwise the popup wraps
        // its content.
        if (list.size() > 6) {
            popWnd.setHeight(screenHeight / 3);
        } else {
            popWnd.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // 设置popuWinddow的背景，这是重点
        popWnd.setBackgroundDrawable(new BitmapDrawable());

        // 设置背景变暗
        backgroundAlpha(0.8f);
        // 当popupWindow消失的时候，恢复背景颜色
        popWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // 设置弹出窗体外部可点击
        popWnd.setOutsideTouchable(true);
        // 设置弹出窗体可获取焦点
        popWnd.setFocusable(true);

        listView.setAdapter(new PopStuClassAdapter(this, list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The placeholder row has a null class code and selects every course.
                if (list.get(i).getSkbj() == null) {
                    skbjdm = "";
                    kcdm = "";
                    tv_select_kcbj.setText("全部");
                } else {
                    skbjdm = stuClassList.get(i).getSkbj();
                    // The course code is the class code up to the first "-"; for example,
                    // "MATH01-2" gives "MATH01".
                    kcdm = skbjdm.substring(0, skbjdm.indexOf("-"));
                    tv_select_kcbj.setText(stuClassList.get(i).getKcmc());
                }
                popWnd.dismiss();
                Intent intent3 = new Intent(BROADCAST_ACTION4);
                BaseApplication.broadcastManager.sendBroadcast(intent3);
            }
        });

        // Shifts the popup right by a quarter of the screen width; for example, 270 px on a 1080
        // px screen.
        popWnd.showAsDropDown(ll_main, screenWidth / 4, 0);
    }

    private void showXnXq(LinearLayout ll_main, final ArrayList<XnxqBean.DATABean> list) {
        View view = LayoutInflater.from(this).inflate(R.layout.popuwindow_layout, null);
        final PopupWindow popWnd = new PopupWindow(this);

        ListView listView = (ListView) view.findViewById(R.id.popuwindow_listview);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
        layoutParams.width = screenWidth / 2;
        listView.setLayoutParams(layoutParams);
        popWnd.setContentView(view);
        popWnd.setWidth(layoutParams.width - 8);
        // Uses the same height rule as the class popup: more than six terms are capped at a third
        // of the screen height.
        if (list.size() > 6) {
            popWnd.setHeight(screenHeight / 3);
        } else {
            popWnd.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // 设置popuWinddow的背景，这是重点
        popWnd.setBackgroundDrawable(new BitmapDrawable());

        // 设置背景变暗
        backgroundAlpha(0.8f);
        // 当popupWindow消失的时候，恢复背景颜色
        popWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // 设置弹出窗体外部可点击
        popWnd.setOutsideTouchable(true);
        // 设置弹出窗体可获取焦点
        popWnd.setFocusable(true);

        listView.setAdapter(new PopXnXqAdapter(this, list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //发送广播
                xnxq = list.get(i).getDm();
                tv_select_xnxq.setText(list.get(i).getMc());
                popWnd.dismiss();

                Intent intent3 = new Intent(BROADCAST_ACTION4);
                BaseApplication.broadcastManager.sendBroadcast(intent3);
            }
        });

        popWnd.showAsDropDown(ll_main, screenWidth / 4, 0);
    }

    /**
     * Sets the alpha of the whole activity window, where 1 is opaque. The popups pass 0.8 when
     * they open and 1 when they close.
     */
    public void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }
}
