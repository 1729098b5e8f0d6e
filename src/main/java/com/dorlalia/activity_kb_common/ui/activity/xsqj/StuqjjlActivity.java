/*
 * Shows the leave records (QjlbBean) of one selected xnxq in a pull-down list, with two tabs
 * choosing between the me and other lists of the same server response. onCreate wires the views
 * and calls loadXnxqFromXtgn, which falls back to loadXnxqFromKb when its data is empty,
 * unparsable, failed or lacks a dqxq field. Either path ends in updateXnxqView, which picks the
 * current entry, sets the arrow icons and calls updateTabs; updateTabs restyles the tabs and, once
 * currentXnxq is set, calls loadLeaveList. The xnxq arrows, the picker, pull-to-refresh, tab taps
 * and an EventBus event all re-enter that load. Tapping a row opens an edit screen or a detail
 * screen depending on its zt.
 */
package com.dorlalia.activity_kb_common.ui.activity.xsqj;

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
import com.dorlalia.activity_kb_common.ui.activity.xsqj.adapter.QjjlAdapter;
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
import config.Logger;
import config.DebugLog;
import config.DrawableUtil;

import de.greenrobot.event.EventBus;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 *  描述： 学生请假记录    我的请假记录  投入的请假记录
 */
public class StuqjjlActivity extends ValvotorBtnActivity implements QjjlAdapter.OnItemClickListener, PullDownView.OnPullDownListener {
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
    @Bind(R.id.tab_wdqjjl)
    TextView mTabWdqjjl;
    @Bind(R.id.line_wdqjjl)
    TextView mLineWdqjjl;
    @Bind(R.id.tab_trqjjl)
    TextView mTabTrqjjl;
    @Bind(R.id.line_trqjjl)
    TextView mLineTrqjjl;
    @Bind(R.id.tab_title)
    TextView mTabTitle;
    @Bind(R.id.top_ll)
    LinearLayout mTopLl;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;
    @Bind(R.id.hdb_pull_down_view)
    PullDownView mPullDownView;
    @Bind(R.id.layout_wdqjjl)
    LinearLayout mLayoutWdqjjl;
    @Bind(R.id.layout_trqjjl)
    LinearLayout mLayoutTrqjjl;
    /**
     * Holds this activity; it is used as the Context inside listeners, where this would mean the
     * listener.
     */
    private Context context;
    /**
     * Entries with an id, a label and a dqxq flag, kept in the order from loadXnxqFromXtgn's sort
     * or loadXnxqFromKb's array. Index 0 is the end the previous arrow moves toward, and the last
     * index is the end next moves toward.
     */
    private List<SelectItem> selectItems = new ArrayList<SelectItem>();
    /**
     * Id sent as xnxq by loadLeaveList. It is empty until updateXnxqView runs, and while it is
     * empty updateTabs sends no request. The arrows and the picker change it.
     */
    public String currentXnxq = "";
    /**
     * Id passed to StuqjdjActivity. Only updateXnxqView and loadXnxqFromKb's error path set it, so
     * browsing with the arrows or the picker leaves it on the entry chosen at load time. While it
     * is empty, the add button offers a reload instead of opening the form.
     */
    public String selectedXnxqId = "";
    private QjjlAdapter adapter;
    ListView listView;
    /**
     * Refilled on each response from one of the two lists, then handed to the adapter.
     */
    private List<QjlbBean> leaveList = new ArrayList<>();
    /**
     * 0 shows the response's me list and 1 its other list; it is also passed to the adapter as a
     * string.
     */
    private int tabIndex = 0;

    /**
     * setContentView must come before ButterKnife.bind, which looks up the annotated views in that
     * layout. The request chain starts only at the end, after the listeners and adapter its
     * responses use are in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stuqjjl);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; while registered, onEventMainThread receives
        // EventXsqjBean posts.
        EventBus.getDefault().register(this);
        tvTitle.setText("请假记录");
        context = this;
        HideRight1AreaBtn();

        imgRight.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.titlebar_add));
        // The form opens only when selectedXnxqId is non-empty. Otherwise a dialog offers to rerun
        // loadXnxqFromXtgn, which can fill that id.
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StuqjdjActivity.class);
                intent.putExtra("zt", "add");
                intent.putExtra("xnxq", selectedXnxqId);
                if (selectedXnxqId.length() > 0) {
                    startActivity(intent);
                } else {
                    CustomDialog dialog = new CustomDialog.Builder(context)
                        .setMessage("学年学期获取失败,是否重新获取")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                                loadXnxqFromXtgn();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                            }
                        })
                        .create();

                    // Not cancelable, so the dialog closes only through its two buttons.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        });
        // The ListView belongs to the PullDownView; the adapter starts empty and is filled by
        // loadLeaveList.
        listView = mPullDownView.getListView();
        listView.setBackgroundColor(Color.parseColor("#ffffff"));
        adapter = new QjjlAdapter(context, this);
        listView.setAdapter(adapter);
        // Registers this activity for onRefresh and onLoadMore.
        mPullDownView.setOnPullDownListener(this);
        mPullDownView.notifyDidLoad();

        // Opens a picker over all entries, applies the chosen one directly and reloads the list.
        mXnxqTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> strings = new ArrayList<String>();

                // Labels go in reverse order, so the picker lists the last entry first.
                for (int i = selectItems.size() - 1; i >= 0; i--) {
                    strings.add(selectItems.get(i).getValue());
                }
                ListPickerDialog dialog = new ListPickerDialog(strings, context, new OnItemClickListener() {
                    @Override
                    public void onItemClick(int item) {
                        // Maps the picker position back to selectItems: with four entries, item 0
                        // is index 3 and item 3 is index 0.
                        currentXnxq = selectItems.get(selectItems.size() - 1 - item).getId();
                        mXnxqTv.setText(selectItems.get(selectItems.size() - 1 - item).getValue());
                        loadLeaveList();
                        // Arrow icons follow the reversed order. Item size-1 is index 0, so
                        // previous is disabled; item 0 is the last index, so next is disabled;
                        // with a single entry both are disabled.
                        if (selectItems.size() > 1) {
                            if (item == selectItems.size() - 1) {
                                mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
                                mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
                            } else if (item == 0) {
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
                }, 1, mXnxqTv.getText().toString() + "" + "");
                dialog.show();
            }
        });
        // 后一个学期
        mXnxqNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no entries loaded, a toast is shown and the entry list is requested again
                // instead of moving.
                if (selectItems != null && selectItems.size() > 0) {
                    // When the last id is already current, only a toast is shown and no request is
                    // sent. Otherwise selectNextXnxq moves by label and loadLeaveList fetches the
                    // new entry's records.
                    if (!currentXnxq.equals(selectItems.get(selectItems.size() - 1).getId())) {

                        selectNextXnxq();
                        loadLeaveList();

                    } else {
                        Toast.makeText(context, getResources().getString(R.string.myxyxq), Toast.LENGTH_LONG)
                            .show();
                        return;
                    }
                } else {
                    Toast.makeText(context, getResources().getString(R.string.qxzxnxq), Toast.LENGTH_LONG).show();
                    loadXnxqFromXtgn();
                }

            }
        });
        // 前一个学期
        mXnxqPre.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (selectItems != null && selectItems.size() > 0) {

                    // Same checks as the next arrow, made against the first id.
                    if (!currentXnxq.equals(selectItems.get(0).getId())) {

                        selectPreviousXnxq();
                        loadLeaveList();
                    } else {

                        Toast.makeText(context, getResources().getString(R.string.mysyxq), Toast.LENGTH_LONG)
                            .show();
                        return;
                    }
                } else {
                    Toast.makeText(context, getResources().getString(R.string.qxzxnxq), Toast.LENGTH_LONG).show();
                    loadXnxqFromXtgn();
                }
            }
        });

        // The xnxq bar stays hidden until updateXnxqView finds at least one entry.
        findViewById(R.id.top_ll).setVisibility(View.GONE);
        // Starts the chain that fills selectItems and then loads the records.
        loadXnxqFromXtgn();
    }

    /**
     * POSTs currentXnxq with the current user's fields. Gson parses the reply into ReturnQjBean,
     * and tabIndex chooses getMe or getOther. Success, parse failure and request error all call
     * notifyDidRefresh, so a pull-down refresh is always ended.
     */
    private void loadLeaveList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("action","oriSkqj");
        params.put("step", "stu_qjjl");
        params.put("xnxq", currentXnxq);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                try {
                    // Errors while parsing or filling land in the catch below, which ends the
                    // refresh but leaves the list and the empty view as they were.
                    ReturnQjBean data = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(response, ReturnQjBean.class);
                    mPullDownView.notifyDidRefresh();
                    // The list is shown first; showEmptyView below replaces it when the chosen
                    // list is empty.
                    showLeaveList();
                    leaveList.clear();
                    if(tabIndex == 0 ) {
                        leaveList.addAll(data.getMe());
                    }else{
                        leaveList.addAll(data.getOther());
                    }
                    // Each response carries the whole list, so automatic fetching of more is
                    // turned off and the footer hidden; onLoadMore does nothing.
                    mPullDownView.enableAutoFetchMore(false, 1);
                    mPullDownView.setHideFooter();
                    mPullDownView.setShowHeader();
                    if (leaveList.size() > 0) {
                        // Passes the tab as "0" or "1".
                        adapter.setShowPersonName(tabIndex+"");
                        adapter.setItems(leaveList);
                    } else {
                        adapter.clearItems();
                        showEmptyView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mPullDownView.notifyDidRefresh();
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }

            @Override
            public void callbackError(Exception error) {
                mPullDownView.notifyDidRefresh();
                mPullDownView.enableAutoFetchMore(false, 1);
                mPullDownView.setHideFooter();
                mPullDownView.setShowHeader();
                if (error instanceof JSONException){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    adapter.clearItems();
                    showEmptyView();
                }else{
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpRequest.request(context, "xsqj", httpMode);
    }

    @Override
    protected void onDestroy() {
        // context is this, so the call undoes the register in onCreate.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * 1.  根据课表管理，获取学期数据
     */
    private void loadXnxqFromKb() {

        // Fallback source, a GET with action getKb. Its entries carry only dm and mc, so the
        // current one is taken from the first array element.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getKb");
        params.put("step", "xnxq");

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String response) {

                try {
                    JSONObject responseResult = new JSONObject(response);
                    JSONArray jsonArray = responseResult.getJSONArray("xnxq");
                    // Entries already filled by loadXnxqFromXtgn are kept; the array supplies
                    // entries only when selectItems is empty.
                    if (selectItems == null || selectItems.size() <= 0) {
                        selectItems = new ArrayList<SelectItem>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonOb = jsonArray.getJSONObject(i);
                            String id = jsonOb.get("dm").toString().trim();
                            String value = jsonOb.get("mc").toString().trim();
                            SelectItem item = new SelectItem(id, value);
                            selectItems.add(item);
                        }
                    }
                    if (jsonArray.length() > 0) {
                        // Marks each entry whose id matches the first element's dm: for an array
                        // with dm A then B, entry A gets dqxq 1.
                        String xnxqId = jsonArray.getJSONObject(0).get("dm").toString().trim();
                        for (SelectItem item : selectItems) {
                            if (xnxqId.trim().equals(item.getId().trim())) {
                                item.setDqxq("1");
                            }
                        }
                    } else {
                        // With an empty array, the first existing entry is marked instead.
                        selectItems.get(0).setDqxq("1");
                    }
                    // A failure in updateXnxqView is shown as a toast with its message instead of
                    // only being logged.
                    try {
                        updateXnxqView();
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
                // On failure, existing entries still produce a current choice: the first is
                // marked, its id is stored directly and the view is updated. With no entries, only
                // the error message is shown.
                if (selectItems != null && selectItems.size() > 0) {
                    selectItems.get(0).setDqxq("1");
                    selectedXnxqId = selectItems.get(0).getId();
                    try {
                        updateXnxqView();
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
                try {
                    JSONObject responseResult = new JSONObject(response);
                    JSONArray jsonArray = responseResult.getJSONArray("xnxq");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        });
        httpRequest.request(context, "KB_XNXQ", httpMode);
    }

    /**
     * 1. 获取学年学期数据
     */
    private void loadXnxqFromXtgn() {

        // Primary source, a GET with action getXtgn, where each element may carry its own dqxq
        // flag.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getXtgn");
        params.put("step", "xnxq");

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public boolean validate(String response) {
                try {
                    JSONObject responseResult = new JSONObject(response);
                    JSONArray jsonArray = responseResult.getJSONArray("xnxq");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }

            @Override
            public void callback(String response) {
                // Replaces the entries on every reply, so a reload from the add dialog or an arrow
                // starts from fresh data.
                selectItems = new ArrayList<SelectItem>();
                try {
                    JSONObject responseResult = new JSONObject(response);
                    JSONArray jsonArray = responseResult.getJSONArray("xnxq");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonOb = jsonArray.getJSONObject(i);
                        String id = jsonOb.get("dm").toString().trim();
                        String value = jsonOb.get("mc").toString().trim();
                        SelectItem item = new SelectItem(id, value);

                        // Elements without dqxq get 0, so updateXnxqView never picks them as
                        // current.
                        if (jsonOb.has("dqxq")) {
                            item.setDqxq(jsonOb.get("dqxq").toString().trim());
                        } else {
                            item.setDqxq("0");
                        }
                        selectItems.add(item);
                    }

                    // An empty array falls back to loadXnxqFromKb, which then builds the entries
                    // itself.
                    if (selectItems == null || selectItems.size() <= 0) {
                        loadXnxqFromKb();
                    } else {
                        // Sorted by SelectItem's own ordering, which sets the order that the
                        // arrows and the picker walk.
                        Collections.sort(selectItems);
                        //判断返回的数据是否存在dqxq字段，来判断是否调用该接口，还是去调用课表的学年学期接口
                        if (!jsonArray.getJSONObject(0).has("dqxq")) {
                            loadXnxqFromKb();
                        } else {
                            try {
                                updateXnxqView();
                            } catch (Exception e) {
                                ToastUtil.show(context, e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Clearing before the fallback makes loadXnxqFromKb rebuild the entries from
                    // its own array.
                    e.printStackTrace();
                    selectItems.clear();
                    loadXnxqFromKb();
                }
            }

            @Override
            public void callbackError(Exception error) {
                loadXnxqFromKb();
            }
        });
        httpRequest.request(context, "KB_XNXQ", httpMode);
    }

    /**
     * 3. 全部学期的view，根据选择的学期，进行view的显示
     */
    public void updateXnxqView() {
        // Defaults to the first term. The loop does not stop at a match, so the last item marked
        // "1" wins. If none is marked, the ids and the label stay at index 0.
        if (selectItems.size() > 0) {
            // The bar is shown only when there is at least one entry; the else branch hides it.
            findViewById(R.id.top_ll).setVisibility(View.VISIBLE);
            try {
                currentXnxq = selectItems.get(0).getId();
                selectedXnxqId = selectItems.get(0).getId();
                mXnxqTv.setText(selectItems.get(0).getValue());
                for (int i = 0; i < selectItems.size(); i++) {
                    if (selectItems.get(i).getDqxq().equals("1")) {
                        currentXnxq = selectItems.get(i).getId();
                        selectedXnxqId = selectItems.get(i).getId();
                        mXnxqTv.setText(selectItems.get(i).getValue());
                        // Arrow icons mark the ends: with three entries and index 2 marked,
                        // previous shows enabled and next shows disabled.
                        if (i == 0) {
                            mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
                        } else {
                            mXnxqPre.setImageResource(R.drawable.ic_btn_web_back);
                        }
                        if (i == selectItems.size() - 1) {
                            mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
                        } else {
                            mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
                        }

                    }
                }


            } catch (Exception e) {
                currentXnxq = selectItems.get(0).getId();
                selectedXnxqId = selectItems.get(0).getId();
                mXnxqTv.setText(selectItems.get(0).getValue());

                mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
                if (selectItems.size() > 1) {
                    mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
                } else {
                    mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
                }
                e.printStackTrace();
            }

            // Only this branch reaches updateTabs, so the records load only after entries exist.
            updateTabs();
        } else {
            // With no entries, the records are never requested and the 404 layout gets a white
            // background.
            findViewById(R.id.top_ll).setVisibility(View.GONE);
            findViewById(R.id.layout_404).setBackgroundColor(ColorUtil.getColor(context, R.color.white));
        }

    }

    /**
     * 根据当前选项卡更新标签样式，并加载请假记录
     */
    public void updateTabs() {
        // The active tab's text and underline take the title bar color; the other tab gets
        // textbtcol text and a white underline. A tabIndex other than 0 or 1 leaves the styling
        // unchanged.
        switch (tabIndex) {
            case 0:
                mTabTrqjjl.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                mTabWdqjjl.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                mLineTrqjjl.setBackgroundColor(Color.parseColor("#ffffff"));
                mLineWdqjjl.setBackgroundColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                break;
            case 1:
                mTabTrqjjl.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                mTabWdqjjl.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));

                mLineWdqjjl.setBackgroundColor(Color.parseColor("#ffffff"));
                mLineTrqjjl.setBackgroundColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                break;
            default:
                break;
        }
        // An empty currentXnxq means no entry has been chosen yet, so tab taps and refreshes only
        // restyle.
        if (!currentXnxq.equals("")) {
            loadLeaveList();
        }
    }

    /**
     * 展示列表
     */
    public void showLeaveList() {
        // The two view methods swap mLayout404 and the pull-down list so that only one of them is
        // visible.
        mLayout404.setVisibility(View.GONE);
        mPullDownView.setVisibility(View.VISIBLE);
    }

    /**
     * 展示空白界面
     */
    public void showEmptyView() {
        mLayout404.setVisibility(View.VISIBLE);
        mPullDownView.setVisibility(View.GONE);
    }

    /**
     * 切换下个学期
     */
    public void selectNextXnxq() {
        // Finds the shown entry by comparing label text, not currentXnxq, and moves to the next
        // index; the first matching label wins. With labels A, B, C and B shown, C is chosen and
        // next is disabled because C is last. Previous is enabled up front because any move
        // forward leaves an earlier entry.
        mXnxqPre.setImageResource(R.drawable.ic_btn_web_back);
        for (int i = 0; i < selectItems.size(); i++) {
            DebugLog.log("第" + i + "个学期：", selectItems.get(i).getValue());
            if (mXnxqTv.getText().toString().equals(selectItems.get(i).getValue())) {
                if (i + 1 < selectItems.size()) {
                    mXnxqTv.setText(selectItems.get(i + 1).getValue());
                    currentXnxq = selectItems.get(i + 1).getId();
                    if (i + 1 == selectItems.size() - 1) {
                        mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
                    }
                    return;
                }
            }
        }
        // Reached when no label matches or the shown one is last: next is disabled and a toast is
        // shown, with currentXnxq unchanged.
        mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
        Toast.makeText(this, getResources().getString(R.string.myxyxq), Toast.LENGTH_LONG).show();
        DebugLog.log("这是下学期里面", "没有下学期");
    }

    /**
     * 切换上个学期
     */
    public void selectPreviousXnxq() {
        // Mirror of selectNextXnxq: it scans from the end, so the last matching label wins, and
        // disables previous on reaching index 0.
        mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
        for (int i = selectItems.size() - 1; i >= 0; i--) {
            if (mXnxqTv.getText().toString().equals(selectItems.get(i).getValue())) {
                if (i - 1 >= 0) {
                    currentXnxq = selectItems.get(i - 1).getId();
                    mXnxqTv.setText(selectItems.get(i - 1).getValue());
                    if (i - 1 == 0) {
                        mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
                    }
                    return;
                }
            }
        }
        // No match, or already at the first entry: previous is disabled and a toast is shown.
        mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
        Toast.makeText(this, getResources().getString(R.string.mysyxq), Toast.LENGTH_LONG).show();

    }

    /**
     * zt 0 or 9 opens StuqjdjActivity in modifi mode with the record's fields and the stored
     * selectedXnxqId. Any other zt opens QjxqActivity with type 0 and the record's details,
     * including the submitter and qrr fields.
     */
    @Override
    public void onQjlbClick(QjlbBean item) {
        if (item.getZt().equals("0") | item.getZt().equals("9")) {
            Intent intent = new Intent(context, StuqjdjActivity.class);
            intent.putExtra("zt", "modifi");
            intent.putExtra("xnxq", selectedXnxqId);
            intent.putExtra("dm", item.getDm());
            intent.putExtra("bjdm", item.getBjdm());
            intent.putExtra("bjmc", item.getBjmc());
            intent.putExtra("xsxm", item.getLeavepersonname());
            intent.putExtra("xsxh", item.getLeaveperson());
            intent.putExtra("qjlx", item.getQjlx());
            intent.putExtra("qjsy", item.getQjsy());
            // Start and end dates longer than 10 characters keep only their first 10, so a
            // 19-character value becomes its 10-character prefix. Null or shorter values pass
            // unchanged, and the detail branch below passes them whole.
            if(item.getQjksrq() != null && item.getQjksrq().length()>10) {
                intent.putExtra("ksrq", item.getQjksrq().substring(0, 10));
            }else{
                intent.putExtra("ksrq", item.getQjksrq());
            }
            if(item.getQjjsrq() != null && item.getQjjsrq().length()>10) {
                intent.putExtra("jsrq", item.getQjjsrq().substring(0, 10));
            }else{
                intent.putExtra("jsrq", item.getQjjsrq());
            }
            intent.putExtra("kssj", item.getQjkssj());
            intent.putExtra("jssj", item.getQjjssj());

            // Images travel as one Gson JSON string, and only when the list is non-empty;
            // otherwise the extra is absent.
            if (item.getImages() != null && item.getImages().size() > 0) {
                Gson gson = new Gson();
                intent.putExtra("images", gson.toJson(item.getImages()));
            }
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, QjxqActivity.class);
            intent.putExtra("type", "0");
            intent.putExtra("zt", item.getZt());
            intent.putExtra("qjrxm", item.getLeavepersonname());
            intent.putExtra("tjrxm", item.getSubmittername());
            intent.putExtra("qjrbj", item.getBjmc());
            intent.putExtra("qjlx", item.getQjlx());
            intent.putExtra("qjsy", item.getQjsy());
            intent.putExtra("ksrq", item.getQjksrq());
            intent.putExtra("jsrq", item.getQjjsrq());
            intent.putExtra("kssj", item.getQjkssj());
            intent.putExtra("jssj", item.getQjjssj());
            if (item.getImages() != null && item.getImages().size() > 0) {
                Gson gson = new Gson();
                intent.putExtra("images", gson.toJson(item.getImages()));
            }
            intent.putExtra("dm", item.getDm());
            intent.putExtra("tiruuid", item.getSubmitter());
            // qrrxm and qrtime are added only when present, so the detail screen sees them missing
            // rather than null.
            if (item.getQrrxm() != null) {
                intent.putExtra("qrrxm", item.getQrrxm());
            }
            if (item.getQrtime() != null) {
                intent.putExtra("qrtime", item.getQrtime());
            }
            startActivity(intent);
        }
    }

    /**
     * Without a current entry the refresh is ended here, because updateTabs will send no request;
     * otherwise loadLeaveList's callbacks end it.
     */
    @Override
    public void onRefresh() {
        if (currentXnxq.equals("")) {
            mPullDownView.notifyDidRefresh();
        }
        updateTabs();
    }

    /**
     * Left empty, because the list loads in one piece with auto-fetch turned off.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * Reached through the binder's debouncing listeners on the two tab layouts; it sets tabIndex
     * and reloads for that tab.
     */
    @OnClick({R.id.layout_wdqjjl, R.id.layout_trqjjl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_wdqjjl:
                tabIndex = 0;
                updateTabs();
                break;
            case R.id.layout_trqjjl:
                tabIndex = 1;
                updateTabs();
                break;
        }
    }

    /**
     * EventBus calls this on the main thread for each posted EventXsqjBean; only an event whose
     * tap is QjsyActivity reloads the current tab.
     */
    public void onEventMainThread(EventXsqjBean event) {
        Logger.e("TEST", "mtest=" + event);
        if (event != null && event.getTap().equals("QjsyActivity")) {
            updateTabs();
        }
    }
}
