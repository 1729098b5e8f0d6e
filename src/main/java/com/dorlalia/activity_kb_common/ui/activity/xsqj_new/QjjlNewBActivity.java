/*
 * Shows a student's leave records for one chosen term, split into three status tabs, in a
 * pull-down list with previous and next term arrows. Startup loads the terms from getXtgn and
 * falls back to getKb when that fails or gives no dqxq flags. showCurrentXnxq then puts the
 * flagged term into xnxqId and currentXnxqId and calls refreshTabs, which recolours the tabs and
 * calls loadQjList. loadQjList posts the term and tabIndex, keeps only the records whose zt fits
 * the tab, and fills the adapter or shows the empty layout. xnxqId follows the term being browsed,
 * while currentXnxqId stays on the flagged term and is the one passed to the add and edit screens.
 */
package com.dorlalia.activity_kb_common.ui.activity.xsqj_new;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.EventXsqjBean;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.QjlbBean;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.ReturnQjBean;
import com.dorlalia.activity_kb_common.ui.activity.jsqj.activity.StuqjdjGbActivity;
import com.dorlalia.activity_kb_common.ui.activity.xsqj.QjxqActivity;
import com.dorlalia.activity_kb_common.ui.activity.xsqj.StuqjdjActivity;
import com.dorlalia.activity_kb_common.ui.activity.xsqj_new.adapter.QjjlNewBAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.PullDownView;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.ColorUtil;
import config.DebugLog;
import config.DrawableUtil;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * 学生请假
 */
public class QjjlNewBActivity extends ValvotorBtnActivity implements QjjlNewBAdapter.ButtonClickListener,PullDownView.OnPullDownListener {

    /**
     * Taken from mPullDownView in onCreate, not bound by id. It shows the adapter's rows.
     */
    ListView  listView;

    @Bind(R.id.xnxq_pre)
    ImageView mXnxqPre;
    @Bind(R.id.xnxq_tv)
    TextView mXnxqTv;
    @Bind(R.id.xnxq_next)
    ImageView mXnxqNext;
    @Bind(R.id.rl_xnxq)
    RelativeLayout mRlXnxq;
    @Bind(R.id.xnxq_container)
    LinearLayout mXnxqContainer;
    @Bind(R.id.tab_wtj)
    TextView mTabWtj;
    @Bind(R.id.line_wtj)
    TextView mLineWtj;
    @Bind(R.id.layout_wtj)
    LinearLayout mLayoutWtj;
    @Bind(R.id.tab_dsh)
    TextView mTabDsh;
    @Bind(R.id.line_dsh)
    TextView mLineDsh;
    @Bind(R.id.layout_dsh)
    LinearLayout mLayoutDsh;
    @Bind(R.id.tab_ysh)
    TextView mTabYsh;
    @Bind(R.id.line_ysh)
    TextView mLineYsh;
    @Bind(R.id.layout_ysh)
    LinearLayout mLayoutYsh;
    @Bind(R.id.tab_title)
    TextView mTabTitle;
    @Bind(R.id.top_ll)
    LinearLayout mTopLl;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;

    @Bind(R.id.hdb_pull_down_view)
    PullDownView mPullDownView;

    /**
     * Created in onCreate with this activity as its ButtonClickListener, so row taps come back to
     * onQjlbClick and onXjClick.
     */
    private QjjlNewBAdapter adapter;
    private Context context;
    /**
     * Index 0 counts as the first term, where the previous arrow is disabled, and the last index
     * counts as the final term. The getXtgn path replaces the whole list and sorts it. The getKb
     * path fills it only when it is empty.
     */
    private List<SelectItem> xnxqList = new ArrayList<SelectItem>();
    /**
     * xnxqId stays empty until a term is chosen, and while it is empty refreshTabs skips the list
     * request. currentXnxqId is changed only by showCurrentXnxq and the getKb error path, never by
     * the arrows or the picker.
     */
    public String xnxqId = "", currentXnxqId = "";
    private List<QjlbBean> qjlbList = new ArrayList<QjlbBean>();
    /**
     * The same value is sent to the server as "tag" and passed to the adapter as its layout type.
     */
    private int tabIndex = 0;// 0：未提交，1：待审核，2：已审核


    /**
     * Requests the records for xnxqId and the current tab, then rebuilds qjlbList from the reply.
     * Every outcome, whether success, parse failure or error, closes the pull view's refresh and
     * load-more states, so its spinner does not keep running.
     */
    private void loadQjList() {
        String URL = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> param = new HashMap<String, String>();
        param.put("action", "oriSkqj");
        param.put("step", "stu_qjjl");
        param.put("xnxq", xnxqId);
        param.put("xxdm", AppConfig.currentUser.xxdm);
        param.put("userId", AppConfig.currentUser.userid);
        param.put("usertype", AppConfig.currentUser.usertype);
        param.put("way", "true");
        // Sent as the string "0", "1" or "2".
        param.put("tag", tabIndex + "");
        HttpRequest.HttpMode MODE = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(URL);
        request.setParams(param);
        request.setMethod("POST");
        request.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                try {
                    // Any exception thrown by parsing or by the filter below lands in the catch,
                    // which shows the empty layout. That includes a reply that is not valid JSON,
                    // a null getMe() or a record with a null zt.
                    ReturnQjBean returnQjBean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(response, ReturnQjBean.class);
                    mPullDownView.completeRefresh();
                    // The list is made visible before filtering. showEmpty below switches it back
                    // if no record fits the tab.
                    showList();
                    qjlbList.clear();
                    for (int i = 0; i < returnQjBean.getMe().size(); i++) {
                        QjlbBean qjlbBean = returnQjBean.getMe().get(i);
                        // The filter is based on tabIndex as it stands when the reply arrives. For
                        // example, with tabIndex 1 and records whose zt values are "0", "1" and
                        // "2", only the "1" record is kept.
                        if (tabIndex == 0) {
                            if (qjlbBean.getZt().equals("0")) {
                                qjlbList.add(qjlbBean);
                            }
                        } else if (tabIndex == 1) {
                            if (qjlbBean.getZt().equals("1")) {
                                qjlbList.add(qjlbBean);
                            }
                        } else if (tabIndex == 2) {
                            // The reviewed tab also takes zt "9". onQjlbClick opens those
                            // records in the edit form instead of the detail view.
                            if (qjlbBean.getZt().equals("2") || qjlbBean.getZt().equals("9")) {
                                qjlbList.add(qjlbBean);
                            }
                        }
                    }
                    // All records for the term and tab arrive in one response, so automatic
                    // fetch-more is switched off.
                    mPullDownView.enableAutoFetchMore(false, 1);
                    mPullDownView.completeLoadMore();
                    mPullDownView.loadComplete();
                    if (qjlbList.size() > 0) {
                        // The layout type is set before the items, so the rows are built for the
                        // current tab.
                        adapter.setLayoutType(tabIndex + "");
                        // 用新数据填充
                        adapter.setItems(qjlbList);
                    } else {
                        // Clearing the adapter keeps rows from the previous tab or term from
                        // showing behind the empty layout.
                        adapter.clearItems();
                        showEmpty();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mPullDownView.completeRefresh();
                    mPullDownView.enableAutoFetchMore(false, 1);
                    mPullDownView.completeLoadMore();
                    mPullDownView.loadComplete();
                    adapter.clearItems();
                    showEmpty();
                }
            }

            @Override
            public void callbackError(Exception e) {
                mPullDownView.completeRefresh();
                mPullDownView.enableAutoFetchMore(false, 1);
                mPullDownView.completeLoadMore();
                mPullDownView.loadComplete();
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    adapter.clearItems();
                    showEmpty();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        request.send(context, "xsqj", MODE);
    }

    /**
     * Fallback source for the terms. It fills xnxqList only when the list is empty. When getXtgn
     * has already filled it, this only uses the reply's first dm to mark which existing term is
     * current.
     */
    private void loadXnxqFromKb() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "getKb");
        map.put("step", "xnxq");
        HttpRequest.HttpMode HTTP_MODE = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("xnxq");

                    String value = "";
                    // When getXtgn returned terms without dqxq flags, the list is kept and only
                    // the flagging below applies.
                    if (xnxqList == null || xnxqList.size() <= 0) {
                        xnxqList = new ArrayList<SelectItem>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject contentJson = jsonArray.getJSONObject(i);
                            String id = contentJson.get("dm").toString().trim();
                            value = contentJson.get("mc").toString().trim();// 获取学年-字符串
                            SelectItem selectItem = new SelectItem(id, value);
                            xnxqList.add(selectItem);
                        }
                    }
                    //显示默认学年学期
                    if (jsonArray.length() > 0) {
                        // The first dm in this reply is taken as the current term, and every item
                        // whose id matches is flagged with dqxq "1". For example, if that dm
                        // equals the id at index 3, item 3 gets flagged. If nothing matches,
                        // showCurrentXnxq falls back to index 0.
                        String dqxq = jsonArray.getJSONObject(0).get("dm").toString().trim();
                        for (SelectItem term : xnxqList) {
                            if (dqxq.trim().equals(term.getId().trim())) {
                                term.setDqxq("1");
                            }
                        }
                    } else if (xnxqList.size() > 0) {
                        xnxqList.get(0).setDqxq("1");
                    }
                    // Has its own catch, so a display failure is reported with a toast instead of
                    // being swallowed by the outer catch.
                    try {
                        showCurrentXnxq();
                    } catch (Exception e) {
                        ToastUtil.show(context, e.getMessage());
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (xnxqList != null && xnxqList.size() > 0) {
                    xnxqList.get(0).setDqxq("1");
                    currentXnxqId = xnxqList.get(0).getId();
                    try {
                        showCurrentXnxq();
                    } catch (Exception e) {
                        ToastUtil.show(context, error.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.show(context, error.getMessage());
                }
            }

            @Override
            public boolean validate(String response) {
                // Accepts a response only when it parses as a JSON object that holds an "xnxq"
                // array.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("xnxq");
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });
        request.send(context, "KB_XNXQ", HTTP_MODE);
    }

    /**
     * Primary source for the terms. Each call replaces xnxqList with a new list built from the
     * reply. Each item takes its dqxq from the reply, or "0" when the field is absent.
     */
    private void loadXnxqFromXtgn() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "getXtgn");
        map.put("step", "xnxq");
        HttpRequest.HttpMode HTTP_MODE = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                xnxqList = new ArrayList<SelectItem>();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("xnxq");
                    String id, value;// 用于接收数据源中返回的Id和学年名
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject contentJson = jsonArray.getJSONObject(i);
                        id = contentJson.get("dm").toString().trim();
                        value = contentJson.get("mc").toString().trim();// 获取学年-字符串
                        SelectItem selectItem = new SelectItem(id, value);
                        if (contentJson.has("dqxq")) {
                            String dqxq = contentJson.get("dqxq").toString().trim();
                            selectItem.setDqxq(dqxq);
                        } else {
                            selectItem.setDqxq("0");
                        }
                        xnxqList.add(selectItem);
                    }
                    if (xnxqList != null && xnxqList.size() > 0) {
                        // The list is sorted into SelectItem's natural order before any term is
                        // picked, so the previous and next arrows step in that order.
                        Collections.sort(xnxqList);
                        // Only the first raw JSON entry is checked for dqxq. If it lacks the
                        // field, getKb decides the current term, and because the list is not empty
                        // getKb keeps it.
                        if (!jsonArray.getJSONObject(0).has("dqxq")) {
                            loadXnxqFromKb();
                        } else {
                            try {
                                showCurrentXnxq();
                            } catch (Exception e) {
                                ToastUtil.show(context, e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    } else {
                        loadXnxqFromKb();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Emptied so that getKb rebuilds the list from its own reply.
                    xnxqList.clear();
                    loadXnxqFromKb();
                }

            }

            @Override
            public boolean validate(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("xnxq");
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public void callbackError(Exception arg0) {
                // Any request error falls back to getKb.
                loadXnxqFromKb();
            }
        });
        request.send(context, "KB_XNXQ", HTTP_MODE);
    }

    //刷新tab状态
    public void refreshTabs() {
        // Highlights the selected tab's text and underline with the title bar colour. The other
        // two tabs get the normal text colour and a white underline.
        switch (tabIndex) {
            case 0:
                mTabWtj.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                mLineWtj.setBackgroundColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                mTabDsh.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                mLineDsh.setBackgroundColor(Color.parseColor("#ffffff"));
                mTabYsh.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                mLineYsh.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            case 1:
                mTabDsh.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                mLineDsh.setBackgroundColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                mTabWtj.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                mLineWtj.setBackgroundColor(Color.parseColor("#ffffff"));
                mTabYsh.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                mLineYsh.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            case 2:
                mTabYsh.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                mLineYsh.setBackgroundColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                mTabWtj.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                mLineWtj.setBackgroundColor(Color.parseColor("#ffffff"));
                mTabDsh.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                mLineDsh.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
        }
        // Until a term is known, tab clicks and pull-to-refresh only repaint the tabs.
        if (!xnxqId.equals(""))
            loadQjList();
    }

    /**
     * Index 0 is set as the default, then each term with dqxq "1" overrides it, so if several are
     * flagged the last one wins. For example, with three terms and index 1 flagged, both arrows
     * are enabled. Any exception during the scan resets everything to index 0. An empty list hides
     * the term bar instead.
     */
    public void showCurrentXnxq() {
        // Each path that reaches this point with terms ends in refreshTabs, which loads the list
        // for the chosen term.
        if (xnxqList.size() > 0) {
            findViewById(R.id.top_ll).setVisibility(View.VISIBLE);
            try {
                xnxqId = xnxqList.get(0).getId();
                currentXnxqId = xnxqList.get(0).getId();
                mXnxqTv.setText(xnxqList.get(0).getValue());
                mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
                // With a single term, both arrows start disabled.
                mXnxqNext.setImageResource(xnxqList.size() > 1 ? R.drawable.ic_btn_web_forward : R.drawable.ic_btn_web_forward_no);
                for (int i = 0; i < xnxqList.size(); i++) {
                    // getDqxq must return non-null here. Otherwise the catch below takes over and
                    // shows index 0.
                    if (xnxqList.get(i).getDqxq().equals("1")) {
                        xnxqId = xnxqList.get(i).getId();
                        currentXnxqId = xnxqList.get(i).getId();
                        mXnxqTv.setText(xnxqList.get(i).getValue());
                        if (i == 0) {
                            mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
                        } else {
                            mXnxqPre.setImageResource(R.drawable.ic_btn_web_back);
                        }
                        if (i == xnxqList.size() - 1) {
                            mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
                        } else {
                            mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
                        }
                    }
                }
            } catch (Exception e) {
                xnxqId = xnxqList.get(0).getId();
                currentXnxqId = xnxqList.get(0).getId();
                mXnxqTv.setText(xnxqList.get(0).getValue());
                mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
                if (xnxqList.size() > 1) {
                    mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
                } else {
                    mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
                }
                e.printStackTrace();
            }
            refreshTabs();
        } else {
            findViewById(R.id.top_ll).setVisibility(View.GONE);
            // With no terms, only the empty layout remains, with a white background.
            findViewById(R.id.layout_404).setBackgroundColor(ColorUtil.getColor(context, R.color.white));
        }
    }

    public void showList() {
        // showList and showEmpty always set these two views to opposite visibility.
        mLayout404.setVisibility(View.GONE);
        mPullDownView.setVisibility(View.VISIBLE);
    }

    public void showEmpty() {
        mLayout404.setVisibility(View.VISIBLE);
        mPullDownView.setVisibility(View.GONE);
    }

    /**
     * Finds the current term by matching the text in mXnxqTv against each term's value, not by id,
     * then moves xnxqId and the text one step forward. It does not reload the list; the arrow
     * handler calls loadQjList afterwards. For example, with three terms showing index 1, it moves
     * to index 2 and disables the next arrow.
     */
    public void nextXnxq() {
        // Moving forward always leaves a previous term, so the previous arrow is enabled first.
        mXnxqPre.setImageResource(R.drawable.ic_btn_web_back);
        for (int i = 0; i < xnxqList.size(); i++) {
            DebugLog.log("第" + i + "个学期：", xnxqList.get(i).getValue());
            if (mXnxqTv.getText().toString().equals(xnxqList.get(i).getValue())) {
                if (i + 1 < xnxqList.size()) {
                    mXnxqTv.setText(xnxqList.get(i + 1).getValue());
                    xnxqId = xnxqList.get(i + 1).getId();
                    if (i + 1 == xnxqList.size() - 1) {
                        mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
                    }
                    return;
                }
            }
        }
        // Reached only when the shown term is the last one or its text matches no term.
        mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
        Toast.makeText(QjjlNewBActivity.this, getResources().getString(R.string.myxyxq), Toast.LENGTH_LONG).show();
        DebugLog.log("这是下学期里面", "没有下学期");
    }

    /**
     * Mirrors nextXnxq in the other direction. It scans from the end and moves xnxqId and the text
     * one step back, disabling the previous arrow when it lands on index 0.
     */
    public void prevXnxq() {
        mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
        for (int i = xnxqList.size() - 1; i >= 0; i--) {
            if (mXnxqTv.getText().toString().equals(xnxqList.get(i).getValue())) {
                if (i - 1 >= 0) {
                    xnxqId = xnxqList.get(i - 1).getId();
                    mXnxqTv.setText(xnxqList.get(i - 1).getValue());
                    if (i - 1 == 0) {
                        mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
                    }
                    return;
                }
            }
        }
        mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
        Toast.makeText(QjjlNewBActivity.this, getResources().getString(R.string.mysyxq), Toast.LENGTH_LONG).show();
    }


    @Override
    public void onQjlbClick(QjlbBean qjlbBean) {
        // Records with zt "0" or "9" open the edit form in "modifi" mode. All other records open
        // the read-only detail view.
        if (qjlbBean.getZt().equals("0") | qjlbBean.getZt().equals("9")) {
            // djlx "3" selects StuqjdjGbActivity, which also receives kcdm, skbjdm, jc and zc. Any
            // other djlx, including null, goes to StuqjdjActivity.
            if (qjlbBean.getDjlx() != null && qjlbBean.getDjlx().equals("3")) {
                Intent intent = new Intent(context, StuqjdjGbActivity.class);
                intent.putExtra("zt", "modifi");
                intent.putExtra("xnxq", currentXnxqId);
                intent.putExtra("dm", qjlbBean.getDm());
                intent.putExtra("bjdm", qjlbBean.getBjdm());
                intent.putExtra("kcdm", qjlbBean.getKcdm());
                intent.putExtra("skbjdm", qjlbBean.getSkbjdm());
                intent.putExtra("bjmc", qjlbBean.getBjmc());
                intent.putExtra("xsxm", qjlbBean.getLeavepersonname());
                intent.putExtra("xsxh", qjlbBean.getLeaveperson());
                intent.putExtra("qjlx", qjlbBean.getQjlx());
                intent.putExtra("qjsy", qjlbBean.getQjsy());
                // Start and end dates longer than 10 characters are cut to their first 10. Null or
                // shorter values are passed unchanged.
                if (qjlbBean.getQjksrq() != null && qjlbBean.getQjksrq().length() > 10)
                    intent.putExtra("ksrq", qjlbBean.getQjksrq().substring(0, 10));
                else
                    intent.putExtra("ksrq", qjlbBean.getQjksrq());
                if (qjlbBean.getQjjsrq() != null && qjlbBean.getQjjsrq().length() > 10)
                    intent.putExtra("jsrq", qjlbBean.getQjjsrq().substring(0, 10));
                else
                    intent.putExtra("jsrq", qjlbBean.getQjjsrq());
                intent.putExtra("kssj", qjlbBean.getQjkssj());
                intent.putExtra("jssj", qjlbBean.getQjjssj());
                intent.putExtra("xnxq", currentXnxqId);
                intent.putExtra("jcxx", qjlbBean.getJc());
                intent.putExtra("zc", qjlbBean.getZc());
                // Images are sent as a Gson JSON string and only when the list is non-empty, so
                // for a record without images the extra is absent.
                if (qjlbBean.getImages() != null && qjlbBean.getImages().size() > 0) {
                    intent.putExtra("images", new Gson().toJson(qjlbBean.getImages()));
                }
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, StuqjdjActivity.class);
                intent.putExtra("zt", "modifi");
                intent.putExtra("xnxq", currentXnxqId);
                intent.putExtra("dm", qjlbBean.getDm());
                intent.putExtra("bjdm", qjlbBean.getBjdm());
                intent.putExtra("bjmc", qjlbBean.getBjmc());
                intent.putExtra("xsxm", qjlbBean.getLeavepersonname());
                intent.putExtra("xsxh", qjlbBean.getLeaveperson());
                intent.putExtra("qjlx", qjlbBean.getQjlx());
                intent.putExtra("qjsy", qjlbBean.getQjsy());
                if (qjlbBean.getQjksrq() != null && qjlbBean.getQjksrq().length() > 10)
                    intent.putExtra("ksrq", qjlbBean.getQjksrq().substring(0, 10));
                else
                    intent.putExtra("ksrq", qjlbBean.getQjksrq());
                if (qjlbBean.getQjjsrq() != null && qjlbBean.getQjjsrq().length() > 10)
                    intent.putExtra("jsrq", qjlbBean.getQjjsrq().substring(0, 10));
                else
                    intent.putExtra("jsrq", qjlbBean.getQjjsrq());
                intent.putExtra("kssj", qjlbBean.getQjkssj());
                intent.putExtra("jssj", qjlbBean.getQjjssj());
                if (qjlbBean.getImages() != null && qjlbBean.getImages().size() > 0) {
                    intent.putExtra("images", new Gson().toJson(qjlbBean.getImages()));
                }
                startActivity(intent);
            }
        } else {
            // The detail view receives the full date strings without cutting, plus the submitter.
            // The qrrxm and qrtime extras are added only when they are non-null.
            Intent intent = new Intent(context, QjxqActivity.class);
            intent.putExtra("type", "0");
            intent.putExtra("zt", qjlbBean.getZt());
            intent.putExtra("qjrxm", qjlbBean.getLeavepersonname());
            intent.putExtra("tjrxm", qjlbBean.getSubmittername());
            intent.putExtra("qjrbj", qjlbBean.getBjmc());
            intent.putExtra("qjlx", qjlbBean.getQjlx());
            intent.putExtra("qjsy", qjlbBean.getQjsy());
            intent.putExtra("ksrq", qjlbBean.getQjksrq());
            intent.putExtra("jsrq", qjlbBean.getQjjsrq());
            intent.putExtra("kssj", qjlbBean.getQjkssj());
            intent.putExtra("jssj", qjlbBean.getQjjssj());
            intent.putExtra("djlx", qjlbBean.getDjlx());
            if (qjlbBean.getQrrxm() != null) {
                intent.putExtra("qrrxm", qjlbBean.getQrrxm());
            }
            if (qjlbBean.getQrtime() != null) {
                intent.putExtra("qrtime", qjlbBean.getQrtime());
            }
            intent.putExtra("jc", qjlbBean.getJc());
            if (qjlbBean.getImages() != null && qjlbBean.getImages().size() > 0) {
                intent.putExtra("images", new Gson().toJson(qjlbBean.getImages()));
            }
            intent.putExtra("dm", qjlbBean.getDm());
            intent.putExtra("tiruuid", qjlbBean.getSubmitter());
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        refreshTabs();
    }

    @OnClick({R.id.layout_wtj, R.id.layout_dsh, R.id.layout_ysh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_wtj:
                tabIndex = 0;
                refreshTabs();
                break;
            case R.id.layout_dsh:
                tabIndex = 1;
                refreshTabs();
                break;
            case R.id.layout_ysh:
                tabIndex = 2;
                refreshTabs();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, or the lookups would find no views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qjjl_new_bactivity);
        ButterKnife.bind(this);
        // Registering lets onEventMainThread receive EventXsqjBean posts. onDestroy unregisters.
        EventBus.getDefault().register(this);
        tvTitle.setText("请假记录");
        // context is used by every listener, the adapter and all requests, so it is set before any
        // of them are created.
        context = this;
        HideRight1AreaBtn();
        imgRight.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.titlebar_add));
        // The add button opens StuqjdjActivity in "add" mode only when a current term is known.
        // Otherwise a dialog offers to reload the terms through loadXnxqFromXtgn.
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, StuqjdjActivity.class);
                intent.putExtra("zt", "add");
                intent.putExtra("xnxq", currentXnxqId);
                if (currentXnxqId.length() > 0) {
                    startActivity(intent);
                } else {
                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setMessage("学年学期获取失败,是否重新获取");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            loadXnxqFromXtgn();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    CustomDialog dialog = builder.create();
                    // Not cancelable, so only the two buttons can close the dialog.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        });
        listView = mPullDownView.getListView();
        listView.setBackgroundColor(Color.parseColor("#ffffff"));
        adapter = new QjjlNewBAdapter(context, this);
        listView.setAdapter(adapter);
        mPullDownView.setOnPullDownListener(this);
        // Notifies the pull view that the list setup is complete.
        mPullDownView.notifyDidLoad();
        mXnxqTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker shows the terms in reverse order, so itemId maps to index size - 1 -
                // itemId. For example, with four terms, itemId 0 is index 3 (the last term) and
                // itemId 3 is index 0.
                ArrayList<String> list = new ArrayList<String>();
                for (int i = xnxqList.size() - 1; i >= 0; i--) {
                    list.add(xnxqList.get(i).getValue());
                }
                new ListPickerDialog(list, context, new OnItemClickListener() {
                    @Override
                    public void onItemClick(int itemId) {
                        xnxqId = xnxqList.get(xnxqList.size() - 1 - itemId).getId();
                        mXnxqTv.setText(xnxqList.get(xnxqList.size() - 1 - itemId).getValue());
                        // The list is reloaded right away for the picked term. currentXnxqId is
                        // left unchanged, so the add and edit screens keep the flagged term.
                        loadQjList();
                        if (xnxqList.size() > 1) {
                            // The last picker item is index 0, so the previous arrow is disabled.
                            // Item 0 is the last term, so the next arrow is disabled.
                            if (itemId == xnxqList.size() - 1) {
                                mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
                                mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
                            } else if (itemId == 0) {
                                mXnxqPre.setImageResource(R.drawable.ic_btn_web_back);
                                mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
                            } else {
                                mXnxqPre.setImageResource(R.drawable.ic_btn_web_back);
                                mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
                            }
                        } else {
                            mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
                            mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
                        }
                    }
                }, 1, "" + mXnxqTv.getText().toString()).show();
            }
        });
        mXnxqNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xnxqList != null && xnxqList.size() > 0) {
                    // Compares by id against the last term before stepping, so nextXnxq runs only
                    // when there is a later term.
                    if (xnxqId.equals(xnxqList.get(xnxqList.size() - 1).getId())) {
                        Toast.makeText(context, getResources().getString(R.string.myxyxq), Toast.LENGTH_LONG).show();
                    } else {
                        nextXnxq();
                        loadQjList();
                    }
                } else {
                    // No terms loaded yet, so the user is told and the term request is sent again.
                    Toast.makeText(context, getResources().getString(R.string.qxzxnxq), Toast.LENGTH_LONG).show();
                    loadXnxqFromXtgn();
                }
            }
        });
        mXnxqPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xnxqList != null && xnxqList.size() > 0) {
                    // Mirror of the next arrow: prevXnxq runs only when xnxqId is not the first
                    // term's id.
                    if (xnxqId.equals(xnxqList.get(0).getId())) {
                        Toast.makeText(context, getResources().getString(R.string.mysyxq), Toast.LENGTH_LONG).show();
                    } else {
                        prevXnxq();
                        loadQjList();
                    }
                } else {
                    Toast.makeText(context, getResources().getString(R.string.qxzxnxq), Toast.LENGTH_LONG).show();
                    loadXnxqFromXtgn();
                }
            }
        });
        // The term bar stays hidden until showCurrentXnxq finds at least one term.
        findViewById(R.id.top_ll).setVisibility(View.GONE);
        // Starts the chain: terms, then current term, then tabs, then the record list.
        loadXnxqFromXtgn();

    }

    @Override
    protected void onDestroy() {
        // context holds this activity, so this removes the registration made in onCreate.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * Event bus callback, looked up by its name; reloads the list when the event's tap is "QjsyActivity".
     * @param event
     */
    public void onEventMainThread(EventXsqjBean event) {
        Logger.e("TEST", "mtest=" + event);
        if (event != null && event.getTap().equals("QjsyActivity")) {
            // Also repaints the tabs. The reload is skipped while xnxqId is empty.
            refreshTabs();
        }
    }

    @Override
    public void onXjClick(QjlbBean qjlbBean) {
        // The whole record is serialized with Gson, encoded by ParamEncoder and passed as the
        // single "JSON" extra.
        Intent intent = new Intent(context, XjActivity.class);
        intent.putExtra("JSON", ParamEncoder.encode(new Gson().toJson(qjlbBean)));
        startActivity(intent);
    }
}
