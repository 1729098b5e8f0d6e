/*
 * Lists the user's class sections with links to their score distributions for a chosen school
 * term. On creation it requests the term list, takes the first term as the default, then requests
 * the sections for that term and fills the list. Picking another term from the popup stores it and
 * reloads the sections. Tapping a section's original-score entry first fetches the combined-score
 * data and then opens YsCjfbActivity with it, while the effective-score entry opens YxCjfbActivity
 * at once. The selected term in xnxqDm and xnxqMc is shared by every request and intent, so the
 * term list has to load before the section request has a term to send.
 */
package com.dorlalia.activity_kb_common.ui.activity.XSCJFB.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.XSCJFB.bean.SkbjlbBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.XnxqListBean;
import com.dorlalia.activity_kb_common.bean.XSCJFB.bean.ZhcjBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import ui.adapter3.ScoreListAdapter;
import ui.adapter3.FilterOptionAdapter;
import network.HttpRequest;
import config.AppConfig;
import config.Logger;

/**
 * Acts as its own click, score-row and popup-option listener, so the layout and both adapters call
 * back into the methods below.
 */
public class XscjfbActivity extends ValvotorBtnActivityRe implements View.OnClickListener, ScoreListAdapter.OnScoreClickListener, FilterOptionAdapter.OnItemClickListener {


    /**
     * Holds the last parsed combined-score response; each original-score tap overwrites it before
     * it is passed to the next screen.
     */
    public ZhcjBean zhcjBean;
    /**
     * Set to this in onCreate before initViews runs, because every request, toast and adapter
     * below is built with it.
     */
    private Activity activity;

    private RelativeLayout selectTopLayout; // 学年学期布局
    private TextView xnxqTipText; // 学年学期描述
    /**
     * Selected term code and display name; they stay null until a term list with at least one
     * entry arrives or the user picks a term.
     */
    private String xnxqDm, xnxqMc;
    private ListView courseListView; // 班级列表

    /**
     * The last parsed term list; the popup adapter is built from it and onItemSelected indexes
     * into it.
     */
    private XnxqListBean xnxqListBean;
    /**
     * The last parsed section list; showSkbjList reads its result set.
     */
    private SkbjlbBean skbjlbBean;

    // 自定义pop
    private CustomPopup customPopup;
    private TextView thsmText; // 描述
    private ListView thsmListView; // 学期列表
    private FilterOptionAdapter xnxqAdapter;

    /**
     * Replaced by a new adapter on each section load rather than updated in place.
     */
    private ScoreListAdapter gradeAdapter;

    // 初始化控件
    private void initViews() {
        titleText.setText("学生成绩分布");

        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.INVISIBLE);

        selectTopLayout = (RelativeLayout) findViewById(R.id.general_select_top);
        xnxqTipText = (TextView) findViewById(R.id.gregory_select_tip_text);

        courseListView = (ListView) findViewById(R.id.listview);

        customPopup = (CustomPopup) findViewById(R.id.screen_tuihui_popup);
        thsmText = (TextView) findViewById(R.id.thsm);
        thsmListView = (ListView) findViewById(R.id.thsmnr);

        selectTopLayout.setOnClickListener(this);
        // Tapping the popup itself closes it without changing the selection.
        customPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopup.dismiss();
            }
        });

        // Starts the load chain: term list, then sections. Index 0 makes the callback adopt the
        // first term as the selection.
        loadXnxqList(0);
    }

    // 显示授课班级列表
    private void showSkbjList() {
        // An empty result set hides the list, so the previous term's sections don't stay on
        // screen.
        if (skbjlbBean.getResultset().size() > 0) {
            courseListView.setVisibility(View.VISIBLE);
            gradeAdapter = new ScoreListAdapter(activity, skbjlbBean.getResultset(), this, 0);
            courseListView.setAdapter(gradeAdapter);
            // The thread only posts notifyDataSetChanged back to the main thread, so the refresh
            // runs as a later UI message after the adapter is attached.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gradeAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }.start();

        } else {
            courseListView.setVisibility(View.GONE);
        }
    }

    /**
     * With index 0 the first returned term becomes the selection; any other index keeps the
     * current one. In both cases the sections are reloaded with whatever xnxqDm then holds.
     */
    private void loadXnxqList(final int index) {

        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> maps = new HashMap<>();

        maps.put("userId", AppConfig.currentUser.userid);
        maps.put("usertype", AppConfig.currentUser.usertype);
        maps.put("action", "getStucj");
        maps.put("step", "xnxq");
        maps.put("xxdm", AppConfig.currentUser.xxdm);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest request = new HttpRequest(activity);

        request.setUrl(url);
        request.setParams(maps);
        request.setRequestMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {

                Logger.e("XscjfbActivity", " getXnxqBean result = " + result);
                // Only the lenient setting affects fromJson; the other builder options apply to
                // serialization.
                Gson gson = new GsonBuilder().setLenient()
                        .enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                xnxqListBean = gson.fromJson(result, XnxqListBean.class);
                if (index == 0) {
                    // If the list is missing or empty, the selection is left as it was (null on
                    // first load), and the section request below still goes out with that value.
                    if (xnxqListBean.getXnxq() != null && xnxqListBean.getXnxq().size() > 0) {
                        xnxqDm = xnxqListBean.getXnxq().get(0).getDm();
                        xnxqMc = xnxqListBean.getXnxq().get(0).getMc();
                        xnxqTipText.setText(xnxqMc);
                    }
                }

                loadSkbjList();
            }

            @Override
            public void callbackError(Exception exception) {
                // A failed term-list request never reaches loadSkbjList, so the section list stays
                // empty until a later successful load.
                if (exception instanceof JSONException) {
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    // 其他错误按网络不可用提示
                    Toast.makeText(activity, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        request.execute(activity, "ksap", httpMode);

    }

    /**
     * Fetches the sections for the selected term and the user's number; its callback replaces
     * skbjlbBean and redraws the list.
     */
    private void loadSkbjList() {

        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> maps = new HashMap<>();

        maps.put("userId", AppConfig.currentUser.userid);
        maps.put("usertype", AppConfig.currentUser.usertype);
        maps.put("action", "oriXscjfb");
        maps.put("step", "getSkbj_xscjfb");
        maps.put("xxdm", AppConfig.currentUser.xxdm);
        maps.put("xnxq", xnxqDm);

        // The number sent as gh is the part after the first underscore: "ab_1024" gives "1024",
        // "a_b_c" gives "b_c", and an id without an underscore is sent whole.
        if (AppConfig.currentUser.userid.contains("_")) {
            maps.put("gh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            maps.put("gh", AppConfig.currentUser.userid);
        }

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest request = new HttpRequest(activity);

        request.setUrl(url);
        request.setParams(maps);
        request.setRequestMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {

                Logger.e("XscjfbActivity", " getDataInfo result = " + result);
                Gson gson = new GsonBuilder().setLenient()
                        .enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                skbjlbBean = gson.fromJson(result, SkbjlbBean.class);
                showSkbjList();
            }

            @Override
            public void callbackError(Exception exception) {
                if (exception instanceof JSONException) {
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    // 其他错误按网络不可用提示
                    Toast.makeText(activity, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        request.execute(activity, "ksap", httpMode);

    }

    @Override
    public void onItemSelected(View view, int position) {
        // Only the term category (position 0) is handled; other positions do nothing.
        switch (position) {
            case 0: { // 学年学期

                // The row's index in the term list comes from the Integer tag the clicked row
                // carries.
                xnxqMc = xnxqListBean.getXnxq().get((Integer) view.getTag()).getMc();
                xnxqDm = xnxqListBean.getXnxq().get((Integer) view.getTag()).getDm();

                xnxqTipText.setText(xnxqListBean.getXnxq().get((Integer) view.getTag()).getMc());
                customPopup.dismiss();

                // The section list is reloaded for the newly picked term.
                loadSkbjList();
                break;
            }
        }

    }

    @Override
    public void onScoreClick(View view, SkbjlbBean.ResultsetBean bean, int position) {
        // The clicked control's id picks the action; taps on any other control are ignored.
        switch (view.getId()) {
            case R.id.yscj: { // 原始成绩

                openYsCjfb(bean);
                break;
            }
            case R.id.yxcj: { // 有效成绩
                // Effective scores open without a request; the screen gets the section fields plus
                // state "1", and the student count is sent under both "skrs" and "rs".
                Intent intent = new Intent(this, YxCjfbActivity.class);

                intent.putExtra("kcmc", bean.getKcmc());
                intent.putExtra("kcdm", bean.getKcdm());
                intent.putExtra("xnxqmc", xnxqMc);
                intent.putExtra("xnxqdm", xnxqDm);
                intent.putExtra("skbh", bean.getSkbh());
                intent.putExtra("skrs", bean.getSkrs());
                intent.putExtra("kclb", bean.getKclb());
                intent.putExtra("cddw", bean.getCddw());
                intent.putExtra("khfs", bean.getKhfs());
                intent.putExtra("skbjdm", bean.getSkbjdm());
                intent.putExtra("xf", bean.getXf());
                intent.putExtra("rs", bean.getSkrs());
                intent.putExtra("state", "1");
                startActivity(intent);

                break;
            }
        }
    }

    /**
     * Requests the original-score distribution for one section of the selected term and opens
     * YsCjfbActivity only after the response parses.
     */
    protected void openYsCjfb(final SkbjlbBean.ResultsetBean bean) {

        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> maps = new HashMap<>();

        maps.put("userId", AppConfig.currentUser.userid);
        maps.put("usertype", AppConfig.currentUser.usertype);
        maps.put("action", "oriXscjfb");
        maps.put("step", "getYscjfb_xscjfb");
        maps.put("xnxq", xnxqDm);

        // gh is derived the same way as in loadSkbjList.
        if (AppConfig.currentUser.userid.contains("_")) {
            maps.put("gh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            maps.put("gh", AppConfig.currentUser.userid);
        }

        maps.put("kcdm", bean.getKcdm());
        maps.put("skbjdm", bean.getSkbjdm());

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest request = new HttpRequest(activity);

        request.setUrl(url);
        request.setParams(maps);
        request.setRequestMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                // Any exception here, including a parse failure or a null result set in the log
                // line, is printed and reported with a toast instead of opening the screen.
                try {

                    Gson gson = new GsonBuilder().setLenient()
                            .enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                    zhcjBean = gson.fromJson(result, ZhcjBean.class);

                    Intent intent = new Intent(XscjfbActivity.this, YsCjfbActivity.class);

                    intent.putExtra("kcmc", bean.getKcmc());
                    intent.putExtra("kcdm", bean.getKcdm());
                    intent.putExtra("xnxqmc", xnxqMc);
                    intent.putExtra("xnxqdm", xnxqDm);
                    intent.putExtra("skbh", bean.getSkbh());
                    intent.putExtra("skrs", bean.getSkrs());
                    intent.putExtra("kclb", bean.getKclb());
                    intent.putExtra("cddw", bean.getCddw());
                    intent.putExtra("khfs", bean.getKhfs());
                    intent.putExtra("skbjdm", bean.getSkbjdm());
                    // YsCjfbActivity reads this extra back with getSerializableExtra, so the bean
                    // must stay serializable.
                    intent.putExtra("zhcjBean", zhcjBean);
                    intent.putExtra("rs", bean.getSkrs());
                    // State "2" marks the original-score path, where state "1" marks the
                    // effective-score path.
                    intent.putExtra("state", "2");
                    Logger.e("YsCjfbActivity", "zhcjBean11 = " + zhcjBean.getResultset().size());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception exception) {
                if (exception instanceof JSONException) {
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    // 其他错误按网络不可用提示
                    Toast.makeText(activity, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        request.execute(activity, "ksap", httpMode);
    }

    @Override
    public void onClick(View v) {
        // Only the term selector is registered with this listener.
        switch (v.getId()) {
            case R.id.general_select_top: {
                thsmText.setText("请选择学年学期");
                // A fresh adapter is built from the current term list each time the popup opens,
                // so it reflects the latest load.
                xnxqAdapter = new FilterOptionAdapter(activity, xnxqListBean, null, null, null, null, null, null, this, 0);
                thsmListView.setAdapter(xnxqAdapter);
                xnxqAdapter.notifyDataSetChanged();
                customPopup.show();

                break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xscjfb);

        // Must be set before initViews, which starts a request that uses it.
        activity = this;
        initViews();
    }
}
