/*
 * Teacher screen for reviewing homework: two tabs of fragments sit under a term filter and a class
 * filter. onCreate builds the views and tabs, then requests the term list; addAllXnxq picks the
 * term flagged as current and broadcasts a refresh once. Tapping the class filter requests that
 * term's classes and shows them in a popup. Each choice updates the public static fields xnxq,
 * skbjdm and kcdm and sends BROADCAST_ACTION2 through BaseApplication.broadcastManager, so other
 * classes can read the filters without a reference to this activity.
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
import android.view.ViewGroup;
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
import com.dorlalia.activity_kb_common.ui.khzy.adapter.PopTeaClassAdapter;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.PopXnXqAdapter;
import com.dorlalia.activity_kb_common.ui.khzy.bean.FailBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.TeaClassBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.XnxqBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import network.HttpRequest;
import network.HttpRequest.HttpMode;

import util.JsonUtil;
import util.StatusBarUtil;
import util.TabPagerAdapter;

import config.AppConfig;
import config.ColorUtil;
import config.DebugLog;

public class CheckKhzyAllActivity extends ValvotorFragmentActivity implements View.OnClickListener {

    private LinearLayout llSelectXnXq, llSelectKcBj;
    private TextView tv_select_xnxq, tv_select_kcbj;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Order must match mFragments (unchecked fragment first, checked second), since both go to the
     * same TabPagerAdapter.
     */
    private String tabTitle[] = {"待批阅", "已批阅"};
    /**
     * Sent after the first term load, after each class list load and after each popup selection.
     */
    public static final String BROADCAST_ACTION2 = "com.xiqueer.refresh.fragment";
    ArrayList<XnxqBean.DATABean> xnxqList;
    ArrayList<TeaClassBean.DATABean> teaClassList;
    /**
     * Empty string means no filter chosen. Being static, the values outlive this instance;
     * onDestroy clears skbjdm and kcdm but leaves xnxq.
     */
    public static String xnxq = "", skbjdm = "", kcdm = "";
    ArrayList<Fragment> mFragments;
    String TAG = "CheckKhzyAllActivity";
    /**
     * Stays 1 until the first successful term list, so the initial refresh broadcast fires only
     * once.
     */
    int first_flag = 1;

    /**
     * 获取老师上课班级
     */
    private void getSkbjdm() {
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "ptzy");
        params.put("step", "manager/getTeaClassAll");
        params.put("uuid", AppConfig.currentUser.uuid);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("xnxq", xnxq);
        String userid = AppConfig.currentUser.userid;
        // Drops everything up to the first underscore: "abc_123" becomes "123". Without an
        // underscore indexOf is -1, start is 0, and the whole id is kept.
        params.put("userid", userid.substring(userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        params.put("source", "mobile");

        //		加载效果，HttpRequst初始化要传入(Activity)
        //		请求方式设置为HTTP_DEFALUT
        HttpMode httpMode = HttpMode.HTTP_DEFALUT;

        HttpRequest request = new HttpRequest(this);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String response) {
                // Broadcasts after filling the list, before the user picks from the popup.
                addAllSkbj(response);

                Intent intent = new Intent(BROADCAST_ACTION2);
                BaseApplication.broadcastManager.sendBroadcast(intent);
            }

            @Override
            public boolean validate(String response) {
                // Accepts every response, so bad content surfaces as an exception inside
                // addAllSkbj rather than here.
                return true;
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported as no data; any other error is reported as the
                // network being unavailable.
                if (error instanceof JSONException) {
                    ToastUtil.show(CheckKhzyAllActivity.this, "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(CheckKhzyAllActivity.this, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(this, "ktzy", httpMode);
    }

    /**
     * 获取学年学期
     */
    private void getXnxq() {
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "ptzy");
        params.put("step", "manager/getAllXnxq.action");
        params.put("uuid", AppConfig.currentUser.uuid);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("source", "mobile");

        //		加载效果，HttpRequst初始化要传入(Activity)
        //		请求方式设置为HTTP_DEFALUT
        HttpMode httpMode = HttpMode.HTTP_DEFALUT;

        HttpRequest request = new HttpRequest(this);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String response) {
                DebugLog.log("getTeaClass", response);
                addAllXnxq(response);
            }

            @Override
            public boolean validate(String response) {
                return true;
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    ToastUtil.show(CheckKhzyAllActivity.this, "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(CheckKhzyAllActivity.this, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(this, "ktzy", httpMode);
    }

    /**
     * 填充数据 学年学期
     *
     * @param response
     */
    private void addAllXnxq(String response) {
        DebugLog.log(TAG, response);
        try {
            XnxqBean xnxqBean = JsonUtil.getInstance().fromJson(response, XnxqBean.class);
            // SUCCESS "1" means the data is usable; otherwise the server message is parsed from
            // the same response as a FailBean.
            if (xnxqBean.getSUCCESS().equals("1")) {
                if (xnxqBean.getDATA().size() > 0) {

                    // Appends without clearing; onCreate's single getXnxq call is the only filler
                    // of this list.
                    xnxqList.addAll(xnxqBean.getDATA());
                    for (int i = 0; i < xnxqList.size(); i++) {
                        // The last entry with dqxq "1" wins. If none matches, xnxq keeps its
                        // earlier value and the label is unchanged.
                        if (xnxqList.get(i).getDqxq().equals("1")) {

                            tv_select_xnxq.setText(xnxqList.get(i).getMc());
                            xnxq = xnxqList.get(i).getDm();
                        }
                    }

                    if (first_flag == 1) {
                        first_flag = 0;
                        Intent intent = new Intent(BROADCAST_ACTION2);
                        BaseApplication.broadcastManager.sendBroadcast(intent);
                    }
                } else {
                    tv_select_xnxq.setText("");
                }
            } else {
                ToastUtil.show(this, JsonUtil.getInstance().fromJson(response, FailBean.class).getMSG());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, "暂无数据，请稍后再试");
        }
    }

    /**
     * 填充数据 上课班级
     *
     * @param response
     */
    private void addAllSkbj(String response) {

        try {
            TeaClassBean teaClassBean = JsonUtil.getInstance().fromJson(response, TeaClassBean.class);
            if (teaClassBean.getSUCCESS().equals("1")) {
                // Null DATA is treated like an empty list.
                if (teaClassBean.getDATA() != null && teaClassBean.getDATA().size() > 0) {
                    teaClassList.clear();
                    // A blank entry at index 0 stands for "all": its null skbjdm is what showKcBj
                    // checks. Three classes from the server give a list of 4.
                    teaClassList.add(new TeaClassBean.DATABean());
                    teaClassList.addAll(teaClassBean.getDATA());

                    // The popup opens only after fresh data arrives, so each tap on the class
                    // filter makes a new request.
                    showKcBj(llSelectKcBj, teaClassList);
                } else {
                    // With no classes, the class filter is reset so the fragments are not left
                    // filtered by a stale class.
                    tv_select_kcbj.setText("请选择上课班级");
                    skbjdm = "";
                    kcdm = "";
                    ToastUtil.show(this, "没有可选的课程和上课班级");
                }
            } else {
                ToastUtil.show(this, JsonUtil.getInstance().fromJson(response, FailBean.class).getMSG());
            }
        } catch (Exception e) {
            // Unlike addAllXnxq, parse failures here are only printed, with no toast.
            e.printStackTrace();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Loads AppConfig.currentUser before getXnxq, which onCreate calls next and which reads
        // it.
        AppConfig.loadPersonMessage(this);

        tvTitle.setText("批阅作业");

        // Created before any request starts, because the response handlers add into them.
        xnxqList = new ArrayList<>();
        teaClassList = new ArrayList<>();

        llSelectXnXq.setOnClickListener(this);
        llSelectKcBj.setOnClickListener(this);

        //初始化tab
        mFragments = new ArrayList<>();
        mFragments.add(new TeaUnCheckFragment());
        mFragments.add(new TeaCheckedFragment());
        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabTitle, mFragments));
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.zy_title));
        mTabLayout.setTabTextColors(getResources().getColor(R.color.text_deep), getResources().getColor(R.color.zy_title));
        // Deferred with post so the tab views exist when setIndicator reaches into them; 68 dp
        // margin on each side.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mTabLayout, 68, 68);
            }
        });


        // Creates the tabs from the adapter's titles.
        mTabLayout.setupWithViewPager(mViewPager);

    }

    /**
     * 初始化UI
     */
    private void initView() {

        llSelectXnXq = (LinearLayout) findViewById(R.id.ll_select_xnxq);
        tv_select_xnxq = (TextView) findViewById(R.id.tv_select_xnxq);
        llSelectKcBj = (LinearLayout) findViewById(R.id.ll_select_kcbj);
        tv_select_kcbj = (TextView) findViewById(R.id.tv_select_kcbj);

        mTabLayout = (TabLayout) findViewById(R.id.tl_khzy_all);
        mViewPager = (ViewPager) findViewById(R.id.vp_khzy_all);


    }

    @Override
    public void onClick(View v) {
        // The term popup reuses the already loaded list, while the class button always refetches
        // for the current xnxq.
        switch (v.getId()) {
            case R.id.ll_select_xnxq:
                showXnXq(llSelectXnXq, xnxqList);
                break;
            case R.id.ll_select_kcbj:
                getSkbjdm();
                break;

        }

    }

    /**
     * 生成popupWindow   显示 上课班级
     *
     * @param layout
     */
    private void showKcBj(final LinearLayout layout, final ArrayList<TeaClassBean.DATABean> list) {
        // Drop-down of classes below the anchor. Picking an entry sets skbjdm and kcdm, updates
        // the label and broadcasts a refresh.
        View view = LayoutInflater.from(this).inflate(R.layout.popuwindow_layout, null);

        // 创建PopupWindow对象
        final PopupWindow popWnd = new PopupWindow(this);

        ListView pop_listview = view.findViewById(R.id.popuwindow_listview);
        /**
         * 获取屏幕的宽高
         */
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int width = metric.widthPixels;
        int height = metric.heightPixels;


        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pop_listview.getLayoutParams();
        // The list takes half the screen width and the popup is 8 px narrower: on a 1080 px screen
        // the list is 540 px and the popup 532 px.
        layoutParams.width = width / 2;
        pop_listview.setLayoutParams(layoutParams);

        popWnd.setContentView(view);
        popWnd.setWidth(layoutParams.width - 8);
        // With more than six entries the height is capped at a third of the screen (1920 px gives
        // 640 px) and the list scrolls; otherwise it wraps its content.
        if (list.size() > 6) {
            popWnd.setHeight(height / 3);
        } else {
            popWnd.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        }

        // 设置允许在外点击消失
        popWnd.setBackgroundDrawable(new BitmapDrawable());
        // Dims the whole activity window while the popup is open; the dismiss listener restores
        // full opacity.
        backgroundAlpha(0.8f);

        popWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                backgroundAlpha(1f);
            }
        });
        // With a background set, outside touches and focus let a touch outside or Back close the
        // popup, which runs onDismiss.
        popWnd.setOutsideTouchable(true);
        popWnd.setFocusable(true);
        pop_listview.setAdapter(new PopTeaClassAdapter(this, list));
        pop_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Null skbjdm marks the blank "all" entry at index 0, which clears both class
                // filters.
                if (list.get(position).getSkbjdm() == null) {
                    skbjdm = "";
                    kcdm = "";
                    tv_select_kcbj.setText("全部");

                } else {
                    skbjdm = list.get(position).getSkbjdm();
                    kcdm = list.get(position).getDm();
                    // teaClassList is the same list passed in as list, so position indexes both
                    // alike. The label replaces the text up to the first "]" with the class code:
                    // mc "[K1]Math" and skbjdm "B2" give "[B2]Math"; with no "]" the whole name is
                    // kept.
                    String ct = teaClassList.get(position).getMc();
                    String c = ct.substring(ct.indexOf("]") + 1, ct.length());
                    String c2 = "[" + teaClassList.get(position).getSkbjdm() + "]" + c;
                    tv_select_kcbj.setText(c2);
                }
                // Dismisses first so the window is undimmed, then asks for a refresh with the new
                // filter.
                popWnd.dismiss();
                Intent intent = new Intent(BROADCAST_ACTION2);
                BaseApplication.broadcastManager.sendBroadcast(intent);
            }
        });
        // showAsDropDown会把里面的view作为参照物，所以要自己设置一个偏移量
        // 设置显示的位置为当前View的下方
        popWnd.showAsDropDown(layout, width / 4, 0);
    }

    /**
     * 生成popupWindow   显示 学年学期
     *
     * @param layout
     */
    private void showXnXq(final LinearLayout layout, final ArrayList<XnxqBean.DATABean> list) {
        // Drop-down of terms built like showKcBj but without an "all" entry. Picking a term
        // changes only xnxq and its label; skbjdm and kcdm keep their values.
        View view = LayoutInflater.from(this).inflate(R.layout.popuwindow_layout, null);

        // 创建PopupWindow对象
        final PopupWindow popWnd = new PopupWindow(this);

        ListView pop_listview = view.findViewById(R.id.popuwindow_listview);

        /**
         * 获取屏幕的宽高
         */
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int width = metric.widthPixels;
        int height = metric.heightPixels;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pop_listview.getLayoutParams();
        layoutParams.width = width / 2;
        pop_listview.setLayoutParams(layoutParams);

        popWnd.setContentView(view);
        popWnd.setWidth(layoutParams.width - 8);
        if (list.size() > 6) {
            popWnd.setHeight(height / 3);
        } else {
            popWnd.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        }

        // 设置允许在外点击消失
        popWnd.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.8f);

        popWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                backgroundAlpha(1f);
            }
        });
        popWnd.setOutsideTouchable(true);
        popWnd.setFocusable(true);
        pop_listview.setAdapter(new PopXnXqAdapter(CheckKhzyAllActivity.this, list));
        pop_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The new xnxq is also used by the next class request from getSkbjdm.
                xnxq = list.get(position).getDm();
                tv_select_xnxq.setText(list.get(position).getMc());

                popWnd.dismiss();
                Intent intent = new Intent(BROADCAST_ACTION2);
                BaseApplication.broadcastManager.sendBroadcast(intent);
            }
        });
        // showAsDropDown会把里面的view作为参照物，所以要自己设置一个偏移量
        // 设置显示的位置为当前View的下方
        popWnd.showAsDropDown(layout, width / 4, 0);
    }

    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    public void backgroundAlpha(float f) {
        // Alpha applies to the whole window, so 0.8 dims everything behind the popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must exist before initView looks up views. initData creates the lists
        // before getXnxq can fill them.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_check_khzy_all);

        StatusBarUtil.setColor(this, ColorUtil.getColor(this, R.color.zy_title));

        initView();
        initData();
        getXnxq();
    }

    @Override
    protected void onDestroy() {
        // Only the class filters are reset here; xnxq keeps its value in the static field.
        kcdm = "";
        skbjdm = "";
        super.onDestroy();
    }

    /**
     * 通过反射设置每个tab的左右边距（单位dp）
     */
    public void setIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        // Reads TabLayout's private field "slidingTabIndicator", the LinearLayout holding the tab
        // views, by reflection, so it depends on that field name in the material library.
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
        // Converts dp to pixels with the system display metrics: 68 dp at density 3.0 gives 204
        // px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 makes all tabs share the row equally, and the margins then
            // inset each tab on both sides; padding is cleared first so only the margins apply.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

}
