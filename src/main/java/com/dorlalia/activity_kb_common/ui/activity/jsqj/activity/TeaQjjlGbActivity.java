/*
 * Shows a teacher's paged list of leave records for one selected xnxq entry, split into two tabs,
 * and opens an edit or detail screen for a tapped record. onCreate binds the views, wires the add
 * button, picker and arrows, then calls loadXnxqFromXtgn, which can fall back to loadXnxqFromKb;
 * both end in updateXnxqDisplay, which picks the current entry and calls switchTab to fetch page
 * 1. loadLeaveList, refreshLeaveList and loadMoreLeaves post the same parameters built from
 * tabType, pageIndex, pageSize and selectedXnxq and merge the rows into leaveList, which the
 * adapter displays. Every path that changes the tab or the entry, or handles a refresh, sets
 * pageIndex to 1 first, so the response clears leaveList before adding rows.
 */
package com.dorlalia.activity_kb_common.ui.activity.jsqj.activity;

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
import com.dorlalia.activity_kb_common.bean.xsqj.bean.ReturnTeaQjBeanGb;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.TeaQjBeanGb;
import com.dorlalia.activity_kb_common.ui.activity.jsqj.adapter.QjjlTeaAdapter;
import com.dorlalia.activity_kb_common.ui.activity.xsqj.QjxqActivity;
import com.dorlalia.activity_kb_common.ui.activity.xsqj.StuqjdjActivity;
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

import de.greenrobot.event.EventBus;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * 名称：请假记录
 * 描述：教师端请假记录主页
 */
public class TeaQjjlGbActivity extends ValvotorBtnActivity implements QjjlTeaAdapter.OnItemClickListener, PullDownView.OnPullDownListener {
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
    @Bind(R.id.layout_wdqjjl)
    LinearLayout mLayoutWdqjjl;
    @Bind(R.id.tab_trqjjl)
    TextView mTabTrqjjl;
    @Bind(R.id.line_trqjjl)
    TextView mLineTrqjjl;
    @Bind(R.id.layout_trqjjl)
    LinearLayout mLayoutTrqjjl;
    @Bind(R.id.tab_title)
    TextView mTabTitle;
    @Bind(R.id.top_ll)
    LinearLayout mTopLl;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;
    @Bind(R.id.hdb_pull_down_view)
    PullDownView mPullDownView;
    /**
     * The list inside mPullDownView, fetched in onCreate. The activity only sets its background
     * and adapter.
     */
    ListView listView;
    /**
     * The entries the arrows and the picker step through by index, so index 0 is the first and
     * size-1 is the last. Each loader replaces or fills this list.
     */
    private List<SelectItem> xnxqList = new ArrayList<SelectItem>();
    /**
     * Rows accumulated across pages and handed to the adapter. It is cleared when a response
     * arrives while pageIndex is 1.
     */
    private List<TeaQjBeanGb> leaveList = new ArrayList<>();
    /**
     * 0 or 1, set by the tab clicks. It picks the step sent with each list request and the
     * colouring in switchTab. Any other value would send tea_qjjl.
     */
    private int tabType = 0;
    /**
     * pageIndex is the 1-based page to request next. A response with at least pageSize (10) rows
     * counts as a full page.
     */
    private int pageSize = 10, pageIndex = 1;//翻页参数
    /**
     * Set to true after a full page and false after a short or empty one.
     */
    private boolean hasMorePages = false;
    private QjjlTeaAdapter adapter;
    private Context context;
    /**
     * selectedXnxq is the id sent as xnxq in list requests. currentXnxq is the id of the entry
     * flagged as current and is passed on to StuqjdjActivity. Both stay empty until
     * updateXnxqDisplay runs.
     */
    public String selectedXnxq = "";
    public String currentXnxq = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_qjjl);
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive EventXsqjBean posts. onDestroy undoes it.
        EventBus.getDefault().register(this);
        tvTitle.setText("请假确认");
        context = this;
        HideRight1AreaBtn();
        // The right title button opens StuqjdjActivity in add mode for the current entry.
        imgRight.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.titlebar_add));
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StuqjdjActivity.class);
                intent.putExtra("zt", "add");
                intent.putExtra("xnxq", currentXnxq);
                // An empty currentXnxq means no entry was loaded. Instead of opening the form, a
                // non-cancelable dialog offers to retry loadXnxqFromXtgn.
                if (currentXnxq.length() > 0) {
                    startActivity(intent);
                } else {
                    CustomDialog.Builder builder = new CustomDialog.Builder(context)
                            .setMessage("学年学期获取失败,是否重新获取")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    loadXnxqFromXtgn();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                    CustomDialog dialog= builder.create();
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        });
        // This activity is the pull-down listener, so pulling calls onRefresh and reaching the end
        // calls onLoadMore.
        listView = mPullDownView.getListView();
        listView.setBackgroundColor(Color.parseColor("#ffffff"));
        // The adapter reports taps on records back to onItemClick6 through this activity.
        adapter = new QjjlTeaAdapter(context, this);
        listView.setAdapter(adapter);
        mPullDownView.setOnPullDownListener(this);
        mXnxqTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker lists entries in reverse order, so picker position p maps to index
                // size-1-p. With 4 entries, position 0 is index 3 and position 3 is index 0.
                ArrayList list = new ArrayList();
                for (int i = xnxqList.size() - 1; i >= 0; i--) {
                    list.add(xnxqList.get(i).getValue());
                }
                ListPickerDialog listPickerDialog = new ListPickerDialog(list, context, new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        selectedXnxq = xnxqList.get(xnxqList.size() - 1 - position).getId();
                        mXnxqTv.setText(xnxqList.get(xnxqList.size() - 1 - position).getValue());
                        pageIndex = 1;
                        loadLeaveList();
                        // Position size-1 is index 0, the first entry, so the back arrow is
                        // disabled. Position 0 is the last index, so the forward arrow is
                        // disabled. A single entry disables both.
                        if (xnxqList.size() > 1) {
                            if (position == xnxqList.size() - 1) {
                                mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
                                mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
                            } else if (position == 0) {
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
                }, 1, "" + mXnxqTv.getText().toString());
                listPickerDialog.show();
            }
        });
        mXnxqNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no entries loaded, the arrow only shows a toast and retries the load.
                if (xnxqList == null || xnxqList.size() <= 0) {
                    Toast.makeText(context, getResources().getString(R.string.qxzxnxq), Toast.LENGTH_LONG).show();
                    loadXnxqFromXtgn();
                } else {
                    // Stepping forward is refused when the last entry is already selected.
                    // Otherwise the page resets and selectNextXnxq moves one entry by the
                    // displayed text before reloading.
                    if (selectedXnxq.equals(xnxqList.get(xnxqList.size() - 1).getId())) {
                        Toast.makeText(context, getResources().getString(R.string.myxyxq), Toast.LENGTH_LONG).show();
                    } else {
                        pageIndex = 1;
                        selectNextXnxq();
                        loadLeaveList();
                    }
                }
            }
        });
        mXnxqPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (xnxqList == null || xnxqList.size() <= 0) {
                    Toast.makeText(context, getResources().getString(R.string.qxzxnxq), Toast.LENGTH_LONG).show();
                    loadXnxqFromXtgn();
                } else {
                    // This mirrors the forward arrow, refusing when the first entry is already
                    // selected.
                    if (selectedXnxq.equals(xnxqList.get(0).getId())) {
                        Toast.makeText(context, getResources().getString(R.string.mysyxq), Toast.LENGTH_LONG).show();
                    } else {
                        pageIndex = 1;
                        selectPreviousXnxq();
                        loadLeaveList();
                    }
                }
            }
        });
        // The top bar stays hidden until updateXnxqDisplay finds at least one entry.
        findViewById(R.id.top_ll).setVisibility(View.GONE);
        loadXnxqFromXtgn();
    }

    @Override
    protected void onDestroy() {
        // context holds this activity, so this unregisters the same object registered in onCreate.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * 接收事件监听
     */
    public void onEventMainThread(EventXsqjBean home_Event) {
        // EventBus calls this on the main thread because of the method name. Only events whose tap
        // is QjsyActivity reload the list from page 1; getTap must not be null here.
        Logger.e("TEST", "mtest=" + home_Event);
        if (home_Event != null) {
            if (home_Event.getTap().equals("QjsyActivity")) {
                pageIndex = 1;
                switchTab();
            }
        }
    }

    @Override
    public void onRefresh() {
        // A pull-down refresh always restarts from page 1, so the callback replaces the list
        // rather than appending to it.
        pageIndex = 1;
        refreshLeaveList();
    }

    /*
     *请假列表子条目点击
     */
    @Override
    public void onItemClick6(TeaQjBeanGb item) {
        // Records with zt 0 or 9 reopen StuqjdjActivity in modify mode with their fields
        // prefilled. Every other zt opens QjxqActivity with type 1.
        if (item.getZt().equals("0")|item.getZt().equals("9")) {
            Intent intent = new Intent(context, StuqjdjActivity.class);
            intent.putExtra("zt", "modifi");
            intent.putExtra("xnxq", currentXnxq);
            intent.putExtra("dm", item.getDm());
            intent.putExtra("bjdm", item.getBjdm());
            intent.putExtra("bjmc", item.getBjmc());
            intent.putExtra("xsxm", item.getLeavepersonname());
            intent.putExtra("xsxh", item.getLeaveperson());
            intent.putExtra("xsxh", item.getLeaveperson());
            intent.putExtra("qjlx", item.getQjlx());
            intent.putExtra("qjsy", item.getQjsy());
            // Start and end dates longer than 10 characters keep only characters 0 to 9. A value
            // of 19 characters becomes its first 10, while null or shorter values pass through
            // unchanged.
            if (item.getQjksrq() != null && item.getQjksrq().length() > 10) {
                intent.putExtra("ksrq", item.getQjksrq().substring(0, 10));
            } else {
                intent.putExtra("ksrq", item.getQjksrq());
            }
            if (item.getQjjsrq() != null && item.getQjjsrq().length() > 10) {
                intent.putExtra("jsrq", item.getQjjsrq().substring(0, 10));
            } else {
                intent.putExtra("jsrq", item.getQjjsrq());
            }
            intent.putExtra("kssj", item.getQjkssj());
            intent.putExtra("jssj", item.getQjjssj());
            intent.putExtra("xnxq", currentXnxq);
            // The image list is sent as a JSON string and only when non-empty, so the receiver
            // gets no images extra otherwise.
            if (item.getImages() != null && item.getImages().size() > 0) {
                intent.putExtra("images", new Gson().toJson(item.getImages()));
            }
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, QjxqActivity.class);
            intent.putExtra("type", "1");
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
            intent.putExtra("djlx", item.getDjlx());
            intent.putExtra("jc", item.getJc());
            // These optional fields are added only when non-null, leaving the extras absent
            // otherwise.
            if (item.getXjzt() != null) {
                intent.putExtra("xjzt", item.getXjzt());
            }
            if (item.getQrrxm() != null) {
                intent.putExtra("qrrxm", item.getQrrxm());
            }
            if (item.getQrtime() != null) {
                intent.putExtra("qrtime", item.getQrtime());
            }
            if (item.getImages() != null && item.getImages().size() > 0) {
                intent.putExtra("images", new Gson().toJson(item.getImages()));
            }
            intent.putExtra("dm", item.getDm());
            intent.putExtra("tiruuid", item.getSubmitter());
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMore() {
        // Requests the page at pageIndex, which earlier callbacks advanced after each full page.
        loadMoreLeaves();
    }

    /**
     * Both tab layouts land here. Each sets tabType and restarts at page 1 before switchTab
     * recolours the tabs and reloads.
     */
    @OnClick({R.id.layout_wdqjjl, R.id.layout_trqjjl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_wdqjjl:
                tabType = 0;
                pageIndex = 1;
                switchTab();
                break;
            case R.id.layout_trqjjl:
                tabType = 1;
                pageIndex = 1;
                switchTab();
                break;
        }
    }

    /*加载请假列表*/
    private void loadLeaveList() {
        // A POST to the service's wapController.jsp. This parameter set is built identically in
        // all three list loaders, which differ only in how they handle the response.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("action", "oriSkqj");
        if (tabType == 0) {
            map.put("step", "tea_qjjl_dqr");//当前任课老师待确认请假
        } else if (tabType == 1) {
            map.put("step", "tea_qjjl_yqr");//当前任课老师已确认请假
        } else {
            map.put("step", "tea_qjjl");
        }
        map.put("pagenum", "" + pageIndex);
        map.put("pageSize", "" + pageSize);
        map.put("xnxq", selectedXnxq);//学年学期
        map.put("xxdm", AppConfig.currentUser.xxdm);//学校代码;
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("way", "true");
        // gh is the part of userid after the first underscore, so abc_123 sends 123 and a_b_c
        // sends b_c. Without an underscore, the whole id is sent.
        if (AppConfig.currentUser.userid.contains("_")) {
            map.put("gh", AppConfig.currentUser.userid.substring(
                    AppConfig.currentUser.userid.indexOf("_") + 1,
                    AppConfig.currentUser.userid.length()));
        } else {
            map.put("gh", AppConfig.currentUser.userid);//工号/学号
        }
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mRequest = new HttpRequest(context);
        mRequest.setUrl(url);
        mRequest.setParams(map);
        mRequest.setMethod("POST");
        mRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                // Parsing uses a Gson with GsonTypeAdapterFactory registered. An exception from
                // parsing, or from a null result, is only printed here and leaves the views as
                // they were.
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnTeaQjBeanGb returndata = gson.fromJson(result, ReturnTeaQjBeanGb.class);
                    showListView();
                    // Page 1 means a fresh load, so old rows are dropped and a new tab or entry
                    // never mixes with the previous one.
                    if (pageIndex == 1) {
                        if (!leaveList.isEmpty()) {
                            leaveList.clear();
                        }
                    }
                    // A null getAll() adds no rows, so an empty first page shows the empty view.
                    if (returndata.getAll() != null) {
                        leaveList.addAll(returndata.getAll());
                    }
                    // A full page advances pageIndex, so 10 rows on page 1 make the next load-more
                    // ask for page 2. A short page of 1 to 9 rows keeps the index and shows the
                    // no-more toast only beyond page 1.
                    if (returndata.getAll() != null && returndata.getAll().size() >= pageSize) {
                        mPullDownView.setHideFooter();
                        mPullDownView.setShowFooter();
                        mPullDownView.setShowHeader();
                        mPullDownView.setHideHeader();
                        pageIndex++;
                        hasMorePages = true;
                    } else if (returndata.getAll() != null && returndata.getAll().size() > 0 && returndata.getAll().size() < pageSize) {
                        mPullDownView.setHideFooter();
                        mPullDownView.setShowHeader();
                        mPullDownView.setHideHeader();
                        hasMorePages = false;
                        if (pageIndex > 1)
                            ToastUtil.show(context, "没有更多数据了");
                    } else {
                        hasMorePages = false;
                        mPullDownView.setShowHeader();
                        mPullDownView.setShowFooter();
                        mPullDownView.setHideHeader();
                        mPullDownView.setHideFooter();
                    }
                    // The adapter always receives the whole accumulated list with the tab type as
                    // a string. An empty list swaps in the 404 layout.
                    if (leaveList.size() > 0) {
                        adapter.setTabType("" + tabType);
                        adapter.setData(leaveList);
                    } else {
                        adapter.clearData();
                        showEmptyView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {
                // Every response is accepted, so any parsing problem surfaces in callback's catch.
                return true;
            }

            @Override
            public void callbackError(Exception e) {
                // The pull-down view is stopped and auto fetch is turned off first. A
                // JSONException is shown as no data and clears the list, while any other error
                // only shows a network toast and keeps the current rows.
                mPullDownView.notifyDidRefresh();
                mPullDownView.enableAutoFetchMore(false, 1);
                mPullDownView.setHideFooter();
                mPullDownView.setHideHeader();
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    adapter.clearData();
                    showEmptyView();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mRequest.execute(context, "xsqj", mode);
    }

    /*刷新数据*/
    private void refreshLeaveList() {
        // Sends the same request as loadLeaveList for a pull-down refresh. It also ends the
        // refresh state, including on a parse failure.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("action", "oriSkqj");
        if (tabType == 0) {
            map.put("step", "tea_qjjl_dqr");//当前任课老师待确认请假
        } else if (tabType == 1) {
            map.put("step", "tea_qjjl_yqr");//当前任课老师已确认请假
        } else {
            map.put("step", "tea_qjjl");
        }
        map.put("pagenum", "" + pageIndex);
        map.put("pageSize", "" + pageSize);
        map.put("xnxq", selectedXnxq);//学年学期
        map.put("xxdm", AppConfig.currentUser.xxdm);//学校代码;
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("way", "true");
        if (AppConfig.currentUser.userid.contains("_")) {
            map.put("gh", AppConfig.currentUser.userid.substring(
                    AppConfig.currentUser.userid.indexOf("_") + 1,
                    AppConfig.currentUser.userid.length()));
        } else {
            map.put("gh", AppConfig.currentUser.userid);//工号/学号
        }
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mRequest = new HttpRequest(context);
        mRequest.setUrl(url);
        mRequest.setParams(map);
        mRequest.setMethod("POST");
        mRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnTeaQjBeanGb returndata = gson.fromJson(result, ReturnTeaQjBeanGb.class);
                    // The refresh state is ended before the rows are processed, so it ends whether
                    // the result is full, short or empty.
                    mPullDownView.notifyDidRefresh();
                    showListView();
                    if (pageIndex == 1) {
                        if (!leaveList.isEmpty()) {
                            leaveList.clear();
                        }
                    }
                    if (returndata.getAll() != null) {
                        leaveList.addAll(returndata.getAll());
                    }
                    // As in loadLeaveList, a refresh advances pageIndex only after a full page.
                    if (returndata.getAll() != null && returndata.getAll().size() >= pageSize) {
                        mPullDownView.setShowFooter();
                        pageIndex++;
                        hasMorePages = true;
                    } else {
                        if (returndata.getAll() != null && returndata.getAll().size() > 0 && returndata.getAll().size() < pageSize) {
                            mPullDownView.setHideFooter();
                            mPullDownView.setHideHeader();
                            hasMorePages = false;
                            if (pageIndex > 1)
                                ToastUtil.show(context, "没有更多数据了");
                        } else {
                            hasMorePages = false;
                            mPullDownView.setHideHeader();
                            mPullDownView.setHideFooter();
                        }
                    }
                    if (leaveList.size() > 0) {
                        adapter.setTabType("" + tabType);
                        adapter.setData(leaveList);
                    } else {
                        adapter.clearData();
                        showEmptyView();
                    }
                } catch (Exception e) {
                    // On failure the refresh state is still ended and a no-data toast is shown,
                    // but the existing rows stay.
                    e.printStackTrace();
                    mPullDownView.notifyDidRefresh();
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callbackError(Exception e) {
                mPullDownView.notifyDidRefresh();
                mPullDownView.enableAutoFetchMore(false, 1);
                mPullDownView.setHideFooter();
                mPullDownView.setHideHeader();
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    adapter.clearData();
                    showEmptyView();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mRequest.execute(context, "xsqj", mode);
    }

    /*加载更多请假*/
    private void loadMoreLeaves() {
        // Requests the page at pageIndex with the same parameters as the other loaders and appends
        // to leaveList.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("action", "oriSkqj");
        if (tabType == 0) {
            map.put("step", "tea_qjjl_dqr");//当前任课老师待确认请假
        } else if (tabType == 1) {
            map.put("step", "tea_qjjl_yqr");//当前任课老师已确认请假
        } else {
            map.put("step", "tea_qjjl");
        }
        map.put("pagenum", "" + pageIndex);
        map.put("pageSize", "" + pageSize);
        map.put("xnxq", selectedXnxq);//学年学期
        map.put("xxdm", AppConfig.currentUser.xxdm);//学校代码;
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("way", "true");
        if (AppConfig.currentUser.userid.contains("_")) {
            map.put("gh", AppConfig.currentUser.userid.substring(
                    AppConfig.currentUser.userid.indexOf("_") + 1,
                    AppConfig.currentUser.userid.length()));
        } else {
            map.put("gh", AppConfig.currentUser.userid);//工号/学号
        }
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mRequest = new HttpRequest(context);
        mRequest.setUrl(url);
        mRequest.setParams(map);
        mRequest.setMethod("POST");
        mRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnTeaQjBeanGb returndata = gson.fromJson(result, ReturnTeaQjBeanGb.class);
                    // Ends the load-more state before the rows are processed.
                    mPullDownView.loadComplete();
                    showListView();
                    if (pageIndex == 1) {
                        if (!leaveList.isEmpty()) {
                            leaveList.clear();
                        }
                    }
                    // Unlike the other two loaders, the page counter advances on every parsed
                    // response, before the row count is checked.
                    pageIndex++;
                    // Rows are appended only when the page is non-null and non-empty. Any page
                    // shorter than pageSize hides the footer.
                    if (returndata.getAll() != null && returndata.getAll().size() >= pageSize) {
                        leaveList.addAll(returndata.getAll());
                        hasMorePages = true;
                    } else if (returndata.getAll() != null && returndata.getAll().size() > 0 && returndata.getAll().size() < pageSize) {
                        leaveList.addAll(returndata.getAll());
                        hasMorePages = false;
                        mPullDownView.setHideFooter();
                        if (pageIndex > 1)
                            ToastUtil.show(context, "没有更多数据了");
                    } else {
                        hasMorePages = false;
                        mPullDownView.setHideFooter();
                        if (pageIndex > 1)
                            ToastUtil.show(context, "没有更多数据了");
                    }
                    if (leaveList.size() > 0) {
                        adapter.setTabType("" + tabType);
                        adapter.setData(leaveList);
                    } else {
                        adapter.clearData();
                        showEmptyView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mPullDownView.loadComplete();
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callbackError(Exception e) {
                // Error handling matches the other loaders: a JSONException clears the list, and
                // other errors only show a toast.
                mPullDownView.notifyDidRefresh();
                mPullDownView.enableAutoFetchMore(false, 1);
                mPullDownView.setHideFooter();
                mPullDownView.setHideHeader();
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    adapter.clearData();
                    showEmptyView();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mRequest.execute(context, "xsqj", mode);
    }

    /*加载学年学期*/
    private void loadXnxqFromKb() {
        // The fallback source for entries, a GET with action getKb. It runs through executeCached
        // under KB_XNXQ, the same key loadXnxqFromXtgn uses.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "getKb");
        map.put("step", "xnxq");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest kbRequest = new HttpRequest(context);
        kbRequest.setUrl(url);
        kbRequest.setParams(map);
        kbRequest.setMethod("GET");
        kbRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    JSONArray xnxqListArray = obj.getJSONArray("xnxq");
                    // The list is rebuilt only when empty. Entries already loaded by
                    // loadXnxqFromXtgn are kept, and this response only decides which of them is
                    // current.
                    if (xnxqList == null || xnxqList.size() <= 0) {
                        xnxqList = new ArrayList<SelectItem>();
                        for (int i = 0; i < xnxqListArray.length(); i++) {
                            JSONObject jsonTeam2 = xnxqListArray.getJSONObject(i);
                            String xnxqId = jsonTeam2.get("dm").toString().trim();
                            String xnxqName = jsonTeam2.get("mc").toString().trim();
                            SelectItem xnxqSelectItem = new SelectItem(xnxqId, xnxqName);
                            xnxqList.add(xnxqSelectItem);
                        }
                    }
                    // The first entry of this response is taken as current, and each list item
                    // with the same trimmed id is flagged 1. An empty response flags the first
                    // list item, and no entries at all give a toast.
                    if (xnxqListArray.length() > 0) {
                        String dqxq = xnxqListArray.getJSONObject(0).get("dm").toString().trim();
                        for (SelectItem item : xnxqList) {
                            if (dqxq.trim().equals(item.getId().trim())) {
                                item.setDqxq("1");
                            }
                        }
                    } else if (xnxqList.size() > 0) {
                        xnxqList.get(0).setDqxq("1");
                    } else {
                        ToastUtil.show(context, getResources().getString(R.string.qxzxnxq));
                    }
                    // Kept in its own try so a display failure shows its message instead of
                    // reaching the outer catch, which only prints.
                    try {
                        updateXnxqDisplay();
                    } catch (Exception e) {
                        ToastUtil.show(context, e.getMessage());
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {
                // Returns true only when the response parses as JSON and holds an xnxq array.
                try {
                    JSONObject object = new JSONObject(result);
                    JSONArray array = object.getJSONArray("xnxq");
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public void callbackError(Exception e) {
                // On error with entries present, the first entry becomes current and the display
                // is rebuilt. With no entries, only the error message is shown.
                if (xnxqList != null && xnxqList.size() > 0) {
                    xnxqList.get(0).setDqxq("1");
                    currentXnxq = xnxqList.get(0).getId();
                    try {
                        updateXnxqDisplay();
                    } catch (Exception exception) {
                        ToastUtil.show(context, e.getMessage());
                        exception.printStackTrace();
                    }
                } else {
                    ToastUtil.show(context, e.getMessage());
                }
            }
        });
        kbRequest.executeCached(context, "KB_XNXQ", mode);
    }

    /*加载学年学期*/
    private void loadXnxqFromXtgn() {
        // The primary source for entries, a GET with action getXtgn, which may carry a dqxq flag
        // on each entry.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "getXtgn");
        map.put("step", "xnxq");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest xtgnRequest = new HttpRequest(context);
        xtgnRequest.setUrl(url);
        xtgnRequest.setParams(map);
        xtgnRequest.setMethod("GET");
        xtgnRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                // The list is replaced on every response, so a failed parse leaves it empty before
                // falling back to loadXnxqFromKb.
                xnxqList = new ArrayList<SelectItem>();
                try {
                    JSONObject obj = new JSONObject(result);
                    JSONArray xnxqListArray = obj.getJSONArray("xnxq");
                    for (int i = 0; i < xnxqListArray.length(); i++) {
                        JSONObject jsonTeam2 = xnxqListArray.getJSONObject(i);
                        String xnxqId = jsonTeam2.get("dm").toString().trim();
                        String xnxqName = jsonTeam2.get("mc").toString().trim();
                        SelectItem xnxqSelectItem = new SelectItem(xnxqId, xnxqName);
                        // An entry without dqxq is flagged 0, so updateXnxqDisplay's equals check
                        // sees a value for every entry built here.
                        if (jsonTeam2.has("dqxq")) {
                            String dqxq = jsonTeam2.get("dqxq").toString().trim();
                            xnxqSelectItem.setDqxq(dqxq);
                        } else {
                            xnxqSelectItem.setDqxq("0");
                        }
                        xnxqList.add(xnxqSelectItem);
                    }
                    if (xnxqList != null && xnxqList.size() > 0) {
                        // Sorted by SelectItem's own ordering, which fixes the index order the
                        // arrows and the picker rely on.
                        Collections.sort(xnxqList);
                        // Only the first raw JSON entry is checked for dqxq. If it has none,
                        // loadXnxqFromKb chooses the current entry instead.
                        if (!xnxqListArray.getJSONObject(0).has("dqxq")) {
                            loadXnxqFromKb();
                        } else {
                            try {
                                updateXnxqDisplay();
                            } catch (Exception e) {
                                ToastUtil.show(context, e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    } else {
                        loadXnxqFromKb();
                    }
                } catch (Exception e) {
                    // Any failure clears the list and falls back, as callbackError does, so
                    // loadXnxqFromKb is the only fallback path.
                    e.printStackTrace();
                    xnxqList.clear();
                    loadXnxqFromKb();
                }
            }

            @Override
            public boolean validate(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    JSONArray array = object.getJSONArray("xnxq");
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public void callbackError(Exception e) {
                loadXnxqFromKb();
            }
        });
        xtgnRequest.executeCached(context, "KB_XNXQ", mode);
    }

    /*tab切换*/
    public void switchTab() {
        // The selected tab gets the title bar colour for its text and underline, and the other
        // gets textbtcol text and a white line. Values other than 0 and 1 leave the colours
        // unchanged.
        switch (tabType) {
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
        }
        // Loading waits until an entry is selected. The rows and the adapter are cleared first so
        // the old tab's records do not show while the request runs.
        if (!selectedXnxq.equals("")) {
            leaveList.clear();
            adapter.clearData();
            loadLeaveList();
        }

    }

    /*更新学年学期显示*/
    public void updateXnxqDisplay() {
        // Defaults to index 0, then every entry flagged 1 overrides it, so the last flagged entry
        // wins. With 3 entries and index 2 flagged, back is enabled and forward is disabled.
        if (xnxqList.size() > 0) {
            findViewById(R.id.top_ll).setVisibility(View.VISIBLE);
            try {
                selectedXnxq = xnxqList.get(0).getId();
                currentXnxq = xnxqList.get(0).getId();
                mXnxqTv.setText(xnxqList.get(0).getValue());
                for (int i = 0; i < xnxqList.size(); i++) {
                    if (xnxqList.get(i).getDqxq().equals("1")) {
                        selectedXnxq = xnxqList.get(i).getId();
                        currentXnxq = xnxqList.get(i).getId();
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
                // If the scan throws, for example on a null dqxq, the first entry is used. Back is
                // disabled and forward is enabled only when more than one entry exists.
                selectedXnxq = xnxqList.get(0).getId();
                currentXnxq = xnxqList.get(0).getId();
                mXnxqTv.setText(xnxqList.get(0).getValue());
                mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
                if (xnxqList.size() > 1) {
                    mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
                } else {
                    mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
                }
                e.printStackTrace();
            }
            // Restarting at page 1 before switchTab makes the response replace any rows from the
            // previous entry.
            pageIndex = 1;
            switchTab();
        } else {
            // With no entries, the top bar is hidden and the 404 layout gets a white background.
            findViewById(R.id.top_ll).setVisibility(View.GONE);
            findViewById(R.id.layout_404).setBackgroundColor(ColorUtil.getColor(context, R.color.white));
        }
    }

    /**
     * 显示内容列表界面
     */
    public void showListView() {
        // The 404 layout and the pull-down list are always shown one at a time, never together.
        mLayout404.setVisibility(View.GONE);
        mPullDownView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示空数据界面
     */
    public void showEmptyView() {
        mLayout404.setVisibility(View.VISIBLE);
        mPullDownView.setVisibility(View.GONE);
    }

    /*选择后面学期*/
    public void selectNextXnxq() {
        // The current entry is found by its displayed text, not its id, so the first entry whose
        // value matches is used. Moving forward always enables the back arrow, and reaching the
        // last index disables forward.
        mXnxqPre.setImageResource(R.drawable.ic_btn_web_back);
        for (int i = 0; i < xnxqList.size(); i++) {
            DebugLog.log("第" + i + "个学期：", xnxqList.get(i).getValue());
            if (mXnxqTv.getText().toString().equals(xnxqList.get(i).getValue())) {
                if (i + 1 < xnxqList.size()) {
                    mXnxqTv.setText(xnxqList.get(i + 1).getValue());
                    selectedXnxq = xnxqList.get(i + 1).getId();
                    if (i + 1 == xnxqList.size() - 1) {
                        mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
                    }
                    return;
                }
            }
        }
        // Reached only when the displayed text is the last entry or matches no entry.
        mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
        Toast.makeText(this, getResources().getString(R.string.myxyxq), Toast.LENGTH_LONG).show();
        DebugLog.log("这是下学期里面", "没有下学期");
    }

    /*选择前面学期*/
    public void selectPreviousXnxq() {
        // Scans downward for the displayed text. Moving back always enables forward, and reaching
        // index 0 disables back.
        mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
        for (int i = xnxqList.size() - 1; i >= 0; i--) {
            if (mXnxqTv.getText().toString().equals(xnxqList.get(i).getValue())) {
                if (i - 1 >= 0) {
                    selectedXnxq = xnxqList.get(i - 1).getId();
                    mXnxqTv.setText(xnxqList.get(i - 1).getValue());
                    if (i - 1 == 0) {
                        mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
                    }
                    return;
                }
            }
        }
        // Reached only when the displayed text is the first entry or matches no entry.
        mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
        Toast.makeText(this, getResources().getString(R.string.mysyxq), Toast.LENGTH_LONG).show();
    }
}
