/*
 * Shows a paged task list filtered by one of three fixed status tabs and by a row of type tabs
 * built from a server reply, and opens a detail screen when a task is tapped. onCreate wires the
 * status tabs, the popup, the list footer, scroll paging and pull-to-refresh, then calls
 * loadTaskTypes, which builds the type tabs and only then makes the first loadTaskList call.
 * Paging state is kept in currentPage, loading and noMoreData. Each filter change, refresh or
 * matching event resets that state before asking for page 1 again. The list adapter calls back
 * into onItemClick, onDwData and onPopupData; the last two fill and show the shared CustomPopup.
 */
package com.dorlalia.activity_kb_common.ui.activity.cq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.cq.bean.CqlbNewBean;
import com.dorlalia.activity_kb_common.bean.cq.bean.CqlbNewList;
import com.dorlalia.activity_kb_common.bean.fdykp.bean.FdyKpPassBean;
import com.dorlalia.activity_kb_common.bean.zdy.DwBean;
import com.dorlalia.activity_kb_common.other.MyListView;
import com.dorlalia.activity_kb_common.ui.activity.cq.adapter.CqListNewAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.adapter.DtjsAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.ColorUtil;
import config.DateUtil;
import config.DensityUtil;
import config.DrawableUtil;
import config.Logger;

import de.greenrobot.event.EventBus;

/**
 * 签到任务列表
 */
public class CqQdlbActivity extends ValvotorBtnActivity implements CqListNewAdapter.OnActionListener {

    /**
     * Holds this activity. It is used for requests, toasts, resources and the EventBus unregister
     * call.
     */
    private Context context;
    @Bind(R.id.tab_wks)
    TextView tabWks;
    @Bind(R.id.line_wks)
    TextView lineWks;
    @Bind(R.id.layout_wks)
    LinearLayout layoutWks;
    @Bind(R.id.tab_jxz)
    TextView tabJxz;
    @Bind(R.id.line_jxz)
    TextView lineJxz;
    @Bind(R.id.layout_jxz)
    LinearLayout layoutJxz;
    @Bind(R.id.tab_yjs)
    TextView tabYjs;
    @Bind(R.id.line_yjs)
    TextView lineYjs;
    @Bind(R.id.layout_yjs)
    LinearLayout layoutYjs;
    @Bind(R.id.zdy_ScrollView)
    HorizontalScrollView zdyScrollView;
    @Bind(R.id.cknr_banner)
    ListView listDate;
    @Bind(R.id.image_wai)
    ImageView imageWai;
    @Bind(R.id.layout_404)
    RelativeLayout layout404;
    @Bind(R.id.top_ll)
    LinearLayout topLl;
    @Bind(R.id.tab_layout)
    LinearLayout tab_layout;


    /**
     * Index 0 is always the 全部 tab, tagged with a single space. The other entries carry the
     * server's dm code as their tag, and loadTaskList sends that tag trimmed as rwlx.
     */
    List<TextView> typeTabs = new ArrayList<TextView>();
    /**
     * statusTabs, statusLines and statusLayouts are parallel lists filled in onCreate. A tab's
     * index is the zt value sent to the server.
     */
    List<TextView> statusTabs = new ArrayList<TextView>();
    List<TextView> statusLines = new ArrayList<TextView>();
    List<LinearLayout> statusLayouts = new ArrayList<LinearLayout>();
    /**
     * Position in typeTabs of the highlighted type tab, starting at the all tab.
     */
    int selectedTypeIndex = 0;
    /**
     * Starts at 1, so the second status tab is highlighted and zt=1 is the first status requested.
     */
    int selectedStatusIndex = 1;

    private CqListNewAdapter cqAdapter;

    private SwipeRefreshLayout refreshLayout;
    /**
     * Next page to request. It is set back to 1 on every reset and advanced after every response
     * that parses.
     */
    private int currentPage = 1;

    //是否正在加载
    public boolean loading = false;
    //是否已经没有数据了
    public boolean noMoreData = false;
    /**
     * onScroll records scrollEndIndex and scrollItemCount, and onScrollStateChanged compares them.
     * The count includes the footer, so with 10 rows plus the footer both values are 11 once the
     * footer is in view.
     */
    public int scrollEndIndex;
    public int scrollItemCount;
    private LinearLayout loadMoreLayout;
    private ProgressBar loadMoreProgress;
    private TextView loadMoreText;
    private View loadMoreView;
    /**
     * Day-only pattern. Parsing through it drops the time of day, so comparisons in onItemClick
     * are by calendar date.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /*********************pop弹出框**************************/
    @Bind(R.id.screen_login_genxin_popup)
    CustomPopup screenLoginGenxinPopup;
    @Bind(R.id.screen_login_genxin_popup_layout)
    LinearLayout screenLoginGenxinPopupLayout;
    @Bind(R.id.pop_text_qz)
    TextView popTextQz;
    @Bind(R.id.pop_text_xs1)
    TextView popTextXs1;
    @Bind(R.id.pop_layout_date0)
    LinearLayout popLayoutDate0;
    @Bind(R.id.pop_text_yx)
    TextView popTextYx;
    @Bind(R.id.pop_text_zy)
    TextView popTextZy;
    @Bind(R.id.pop_text_bj)
    TextView popTextBj;
    @Bind(R.id.pop_text_xs2)
    TextView popTextXs2;
    @Bind(R.id.pop_layout_date1)
    LinearLayout popLayoutDate1;
    @Bind(R.id.pop_list_date)
    MyListView popListDate;
    @Bind(R.id.pop_layout_date2)
    LinearLayout popLayoutDate2;
    @Bind(R.id.screen_login_gxsm_popup_but_ok)
    TextView screenLoginGxsmPopupButOk;
    private DtjsAdapter popAdapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cq_qdlb);
        // Must run before any @Bind field is touched below. Otherwise those fields are still null.
        ButterKnife.bind(this);
        context = this;
        // The swipe container is not annotated, so it is looked up by hand.
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        HideRightAreaBtn();
        // Registration lets onEventMainThread receive FdyKpPassBean events; onDestroy undoes it.
        EventBus.getDefault().register(this);

        //顶部TAB标签
        tvTitle.setText("签到任务列表");
        tv_right.setText("发布");
        // The publish button stays hidden, although its click listener is still attached below.
        tv_right.setVisibility(View.GONE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CqRwfbActivity.class);
                startActivity(intent);
            }
        });
        // The order of these adds fixes which tab maps to which zt value: 0, 1, 2.
        statusTabs.add(tabWks);
        statusTabs.add(tabJxz);
        statusTabs.add(tabYjs);
        statusLines.add(lineWks);
        statusLines.add(lineJxz);
        statusLines.add(lineYjs);
        statusLayouts.add(layoutWks);
        statusLayouts.add(layoutJxz);
        statusLayouts.add(layoutYjs);

        for (int i = 0; i < statusLayouts.size(); i++) {
            final int position = i;
            statusLayouts.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab that is already selected does nothing. Only a real change
                    // resets paging and reloads.
                    if (selectedStatusIndex != position) {
                        selectedStatusIndex = position;
                        refreshStatusTabs();
                        loading = false;
                        noMoreData = false;
                        // The adapter is emptied before page 1 is requested, so rows from the
                        // previous filter do not stay on screen while the new page loads.
                        cqAdapter.clear();
                        currentPage = 1;
                        loadTaskList();
                    }
                }
            });
        }
        // The no-op listener makes the popup view clickable, so taps on it are handled here
        // instead of passing to the views beneath.
        screenLoginGenxinPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        screenLoginGxsmPopupButOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenLoginGenxinPopup.dismiss();
            }
        });
        loadMoreView = LayoutInflater.from(CqQdlbActivity.this).inflate(R.layout.loaderview, null);
        loadMoreLayout = (LinearLayout) loadMoreView.findViewById(R.id.loadmore);
        loadMoreProgress = (ProgressBar) loadMoreView.findViewById(R.id.loadmore_Progress);
        loadMoreText = (TextView) loadMoreView.findViewById(R.id.loadmore_TextView);
        cqAdapter = new CqListNewAdapter(context, this);
        // The footer is added before setAdapter because older platform versions of ListView only
        // accept footers added before the adapter is set.
        listDate.addFooterView(loadMoreView);
        listDate.setAdapter(cqAdapter);

        listDate.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                scrollEndIndex = firstVisibleItem + visibleItemCount;
                scrollItemCount = totalItemCount;
                boolean isRefreshable = false;
                // Pull-to-refresh is enabled only when the first row's top edge sits at the list
                // top. The child-count check guards the getChildAt(0) call that follows.
                if (listDate != null && listDate.getChildCount() > 0) {
                    // 检查是否滚动到顶部
                    boolean firstItemVisible = listDate.getFirstVisiblePosition() == 0;
                    boolean topOfFirstItemVisible = listDate.getChildAt(0).getTop() == 0;
                    isRefreshable = firstItemVisible && topOfFirstItemVisible;
                }
                refreshLayout.setEnabled(isRefreshable);

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The next page loads only when the footer has been reached, scrolling has
                // stopped, no request is in flight and the last page has not been seen. Setting
                // loading first blocks repeat triggers until the response clears it.
                if (scrollEndIndex == scrollItemCount && scrollState == SCROLL_STATE_IDLE && !loading && !noMoreData) {
                    loading = true;
                    loadMoreLayout.setVisibility(View.VISIBLE);
                    loadMoreProgress.setVisibility(View.VISIBLE);
                    loadMoreText.setText("正在加载");
                    loadTaskList();
                }
            }
        });
        // The adapter starts with null items and is filled later by onDwData.
        popAdapter = new DtjsAdapter(context, null);
        popAdapter.setEditMode("1");
        popListDate.setAdapter(popAdapter);
        // Pull-to-refresh applies the same reset as a tab change, without requiring a different
        // selection.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loading = false;
                noMoreData = false;
                cqAdapter.clear();
                currentPage = 1;
                loadTaskList();
            }
        });
        // The first list request waits until the type tabs exist, so that rwlx can be read from
        // them.
        loadTaskTypes();
    }

    /**
     * Fetches the task types with step getQdrwtype and rebuilds the type tab row from the reply,
     * then starts the first list load.
     */
    private void loadTaskTypes() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "rwpz");
        params.put("step", "getQdrwtype");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mr = new HttpRequest(context);
        mr.setUrl(url);
        mr.setParams(params);
        mr.setMethod("GET");
        mr.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    // The row and the list are cleared first, so a repeated reply rebuilds the
                    // tabs instead of appending duplicates.
                    tab_layout.removeAllViews();
                    typeTabs.clear();
                    final TextView tv_all = new TextView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER;
                    layoutParams.setMargins(DensityUtil.dp2px(context, 10f), DensityUtil.dp2px(context, 5f),
                            DensityUtil.dp2px(context, 5f), DensityUtil.dp2px(context, 5f));
                    tv_all.setLayoutParams(layoutParams); // 设置layoutParams
                    tv_all.setGravity(Gravity.CENTER_VERTICAL); // 设置垂直居中
                    tv_all.setPadding(DensityUtil.dp2px(context, 5f), DensityUtil.dp2px(context, 5f),
                            DensityUtil.dp2px(context, 5f), DensityUtil.dp2px(context, 5f)); // 设置内边距
                    tv_all.setTextColor(ColorUtil.getColor(context, R.color.generay_prominent)); // 设置文字颜色
                    tv_all.setBackground(DrawableUtil.getDrawable(context, R.drawable.border_circlr_radius_blue)); // 设置背景
                    tv_all.setText("全部");
                    // A single-space tag trims to an empty rwlx, which is what the all tab sends.
                    tv_all.setTag(" ");
                    typeTabs.add(tv_all);
                    tab_layout.addView(tv_all);
                    JSONObject job = new JSONObject(result);
                    // When resultSet is missing or empty, only the all tab remains.
                    if (job.has("resultSet") && job.getJSONArray("resultSet") != null && job.getJSONArray("resultSet").length() > 0) {
                        JSONArray jatemp = job.getJSONArray("resultSet");
                        for (int i = 0; i < jatemp.length(); i++) {
                            JSONObject jobtemp = jatemp.getJSONObject(i);
                            TextView tv_zc = new TextView(context);
                            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams1.gravity = Gravity.CENTER;
                            layoutParams1.setMargins(DensityUtil.dp2px(context, 5f), DensityUtil.dp2px(context, 5f),
                                    DensityUtil.dp2px(context, 5f), DensityUtil.dp2px(context, 5f));
                            tv_zc.setLayoutParams(layoutParams1); // 设置layoutParams
                            tv_zc.setGravity(Gravity.CENTER_VERTICAL); // 设置垂直居中
                            tv_zc.setPadding(DensityUtil.dp2px(context, 5f), DensityUtil.dp2px(context, 5f),
                                    DensityUtil.dp2px(context, 5f), DensityUtil.dp2px(context, 5f)); // 设置内边距
                            tv_zc.setTextColor(ColorUtil.getColor(context, R.color.generay_prominent)); // 设置文字颜色
                            tv_zc.setBackground(DrawableUtil.getDrawable(context, R.drawable.border_circlr_radius_blue)); // 设置背景
                            // Each type tab shows mc and carries dm as the value sent to the
                            // server.
                            tv_zc.setText(jobtemp.getString("mc"));
                            tv_zc.setTag(jobtemp.getString("dm"));
                            typeTabs.add(tv_zc);
                            tab_layout.addView(tv_zc);
                        }
                    }
                    // Listeners are attached after every tab exists. Each one captures its
                    // position in typeTabs, which becomes selectedTypeIndex.
                    for (int i = 0; i < typeTabs.size(); i++) {
                        final int index = i;
                        typeTabs.get(i).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (selectedTypeIndex != index) {
                                    selectedTypeIndex = index;
                                    refreshTypeTabs();
                                    loading = false;
                                    noMoreData = false;
                                    cqAdapter.clear();
                                    currentPage = 1;
                                    loadTaskList();

                                }
                            }
                        });
                    }
                    refreshTypeTabs();
                    refreshStatusTabs();
                    loadTaskList();
                } catch (Exception e) {
                    layout404.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String s) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {
                // One message is shown for a JSONException and another for every other error.
                if (error instanceof JSONException) {
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                } else {
                    ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
                }
            }
        });
        mr.send(context, "tksq", httpMode);
    }

    /**
     * Requests one page of 10 tasks for the selected status and type (all types while typeTabs is
     * empty). Page 1 replaces the adapter data; later pages append.
     */
    private void loadTaskList() {
        // 获取任务列表逻辑
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "rwpz");
        params.put("step", "getRwpzCqListNew");
        // The status index is sent as text, so zt is "0", "1" or "2".
        params.put("zt", "" + selectedStatusIndex);
        // Uses the selected tab's tag, trimmed. With no tabs yet it sends an empty rwlx.
        params.put("rwlx", typeTabs.isEmpty() ? "" : typeTabs.get(selectedTypeIndex).getTag().toString().trim());
        params.put("pageSize", "10");
        params.put("currentPage", currentPage + "");

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mr = new HttpRequest(context);
        mr.setUrl(url);
        mr.setParams(params);
        mr.setMethod("GET");
        mr.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    // The spinner is stopped before parsing, so it stops even when the parse
                    // throws.
                    if (refreshLayout.isRefreshing())
                        refreshLayout.setRefreshing(false);
                    Logger.d(result);
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    CqlbNewList resultBean = gson.fromJson(result, CqlbNewList.class);
                    if (resultBean != null && resultBean.getResultSet() != null && resultBean.getResultSet().size() > 0) {
                        // Page 1 replaces the rows, which clears the old ones even on paths that
                        // did not call clear, such as the event handler.
                        if (currentPage == 1) {
                            cqAdapter.setData(resultBean.getResultSet());
                        } else {
                            cqAdapter.addData(resultBean.getResultSet());
                        }
                        layout404.setVisibility(View.GONE);
                        loading = false;
                        // A short page marks the end of the data. With 23 tasks the pages hold 10,
                        // 10 and 3, and the third reply sets noMoreData. With exactly 20, the
                        // third request comes back empty and the else branch sets it.
                        if (resultBean.getResultSet().size() < 10) { //不足一页
                            noMoreData = true;
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            loadMoreProgress.setVisibility(View.GONE);
                            loadMoreText.setText("没有更多数据了");
                        }
                    } else {
                        noMoreData = true;
                        // An empty page 1 also shows layout404. Both branches set the footer text
                        // and clear loading.
                        if (currentPage == 1) {
                            layout404.setVisibility(View.VISIBLE);
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            loadMoreProgress.setVisibility(View.GONE);
                            loadMoreText.setText("没有更多数据了");
                            loading = false;
                        } else {
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            loadMoreProgress.setVisibility(View.GONE);
                            loadMoreText.setText("没有更多数据了");
                            loading = false;
                        }
                    }
                    // Advances on every parsed reply, including an empty one. The noMoreData flag
                    // then stops further paging until a reset.
                    currentPage++;
                } catch (Exception e) {
                    layout404.setVisibility(View.VISIBLE);
                    loading = false;
                    loadMoreLayout.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String s) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {
                if (refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
                loading = false;
                loadMoreLayout.setVisibility(View.GONE);
                if (error instanceof JSONException) {
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                } else {
                    ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
                }
            }
        });
        mr.send(context, "tksq", httpMode);
    }

    /**
     * The selected type tab gets the rounded border and prominent text color. Every other tab
     * loses its background and gets textbtcol.
     */
    private void refreshTypeTabs() {
        for (int i = 0; i < typeTabs.size(); i++) {
            if (i == selectedTypeIndex) {
                typeTabs.get(i).setBackground(DrawableUtil.getDrawable(context, R.drawable.border_circlr_radius_blue));
                typeTabs.get(i).setTextColor(ColorUtil.getColor(context, R.color.generay_prominent));
            } else {
                typeTabs.get(i).setBackground(null);
                typeTabs.get(i).setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
            }
        }
    }

    /**
     * Colors the selected status tab's underline and text with the prominent color. The other
     * underlines turn white and their text turns textbtcol.
     */
    private void refreshStatusTabs() {
        for (int i = 0; i < statusTabs.size(); i++) {
            if (i == selectedStatusIndex) {
                statusLines.get(i).setBackgroundColor(ColorUtil.getColor(context, R.color.generay_prominent));
                statusTabs.get(i).setTextColor(ColorUtil.getColor(context, R.color.generay_prominent));
            } else {
                statusLines.get(i).setBackgroundColor(ColorUtil.getColor(context, R.color.white));
                statusTabs.get(i).setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
            }
        }
    }

    @Override
    public void onDwData(String dwstr) {
        final List<DwBean> items = new ArrayList<DwBean>();
        if (dwstr.trim().length() > 0) {
            String[] dwdata = dwstr.trim().split("\\$");
            for (String dwitem : dwdata) {
                if (dwitem != null && dwitem.trim().length() > 0) {
                    String[] dwitemData = dwitem.split("#");
                    if (dwitemData.length == 4) {
                        String user_id = dwitemData[2];
                        String user_name = dwitemData[3];
                        items.add(new DwBean(user_id, 0.0, 0.0, user_name));
                    } else if (dwitemData.length == 7) {
                        String user_id = dwitemData[2];
                        String user_name = dwitemData[3];
                        String x = dwitemData[4];
                        String y = dwitemData[5];
                        String ldate=dwitemData[6];
                        items.add(new DwBean(user_id, 0.0, 0.0, user_name, x, y, ldate));
                    }
                }
            }
        }
        if (items.size() > 0) {
            popAdapter.setItems(items);
            popLayoutDate1.setVisibility(View.GONE);
            popLayoutDate0.setVisibility(View.GONE);
            popLayoutDate2.setVisibility(View.VISIBLE);
            screenLoginGenxinPopup.show();
        }
    }

    @Override
    public void onItemClick(CqlbNewBean cqlbBean) {
        try {
            //进入详情页面
            Intent intent = new Intent(context, CqXqActivity.class);
            intent.putExtra("taskid", cqlbBean.getTaskid());
            intent.putExtra("targetid", cqlbBean.getTargetid());
            intent.putExtra("zt", selectedStatusIndex + "");
            if (cqlbBean.getKyrq() != null && cqlbBean.getKyrq().trim().length() > 0) {//有可用签到日期
                intent.putExtra("kyrq", cqlbBean.getKyrq());
                intent.putExtra("msg", "");
                startActivity(intent);
            } else {//无可用签到日期，进行查询逻辑处理
                intent.putExtra("kyrq", "");
                // In mode "0" the scan starts at ksrq, or at today if ksrq is earlier. The end
                // bound comes from DateUtil.shiftDate, applied with 1 to jsrq, or with 8 to the
                // start when jsrq is blank. The scan stops before reaching that bound.
                if (cqlbBean.getRqmode() != null && cqlbBean.getRqmode().trim().equals("0")) {
                    Date startden = null;
                    Date endden = null;
                    String ksrq = cqlbBean.getKsrq().toString().trim();
                    String today = dateFormat.format(new Date());
                    if (dateFormat.parse(ksrq).before(dateFormat.parse(today))) {
                        ksrq = today;
                    }
                    String jsrq = "";
                    if (cqlbBean.getJsrq() != null && cqlbBean.getJsrq().trim().length() > 0) {
                        jsrq = DateUtil.shiftDate("yyyy-MM-dd", cqlbBean.getJsrq().trim(), 1);
                    } else {
                        jsrq = DateUtil.shiftDate("yyyy-MM-dd", ksrq, 8);
                    }
                    startden = dateFormat.parse(ksrq);
                    endden = dateFormat.parse(jsrq);
                    Calendar tempStart = new GregorianCalendar();
                    tempStart.setTime(startden);

                    Calendar tempEnd = new GregorianCalendar();
                    tempEnd.setTime(endden);
                    boolean isNewYear = true;
                    // Walks forward one day at a time. DAY_OF_WEEK runs from 1 for Sunday to 7 for
                    // Saturday and is matched by substring against xinq. With xinq "26" and a
                    // Wednesday (4) start, Thursday (5) misses and Friday (6) matches, so msg
                    // counts the days to that Friday.
                    while (tempStart.before(tempEnd)) {
                        Date date = tempStart.getTime();
                        int xqi = tempStart.get(Calendar.DAY_OF_WEEK);
                        String special = dateFormat.format(date);
                        if (cqlbBean.getXinq().trim().contains("" + xqi)) {
                            isNewYear = false;
                            intent.putExtra("msg", "离最近签到日期还有" + DateUtil.daysBetween(new Date(), date) + "天");
                            startActivity(intent);
                            break;
                        }
                        tempStart.add(Calendar.DATE, 1);
                    }
                    // isNewYear stays true only when no day in the range matched, and then the
                    // screen opens saying no date is available.
                    if (isNewYear) {
                        intent.putExtra("msg", "无可用签到日期");
                        startActivity(intent);
                    }
                } else if (cqlbBean.getRqmode() != null && cqlbBean.getRqmode().trim().equals("1")) {
                    List<String> list = new ArrayList<>();
                    String[] ary = cqlbBean.getZdrq().trim().split(",");
                    for (String item : ary) {
                        list.add(item);
                    }
                    Collections.sort(list);
                    Date date = dateFormat.parse(list.get(0));
                    intent.putExtra("msg", "离最近签到日期还有" + DateUtil.daysBetween(new Date(), date) + "天");
                    startActivity(intent);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(context, "无可用签到日期");
        }


    }

    @Override
    public void onPopupData(String title, String type) {
        if (type.equals("0")) {
            String[] data = title.trim().split("\\|#", 4);
            popTextYx.setText(data[0]);
            popTextZy.setText(data[1]);
            popTextBj.setText(data[2]);
            popTextXs2.setText(data[3]);
        } else if (type.equals("1")) {
            String[] data = title.trim().split("\\|#", 2);
            popTextQz.setText(data[0]);
            popTextXs1.setText(data[1]);
        }
        String[] datevalue = null;
        if (title != null && !title.isEmpty()) {
            title = title.substring(0, title.length() - 1).trim();
            datevalue = title.split(";");
        }
        if (datevalue != null && datevalue.length > 0) {
            popLayoutDate1.setVisibility(View.VISIBLE);
            if (type.equals("0")) {
                popLayoutDate0.setVisibility(View.GONE);
                popLayoutDate1.setVisibility(View.VISIBLE);
            } else if (type.equals("1")) {
                popLayoutDate0.setVisibility(View.VISIBLE);
                popLayoutDate1.setVisibility(View.GONE);
            }
            popLayoutDate2.setVisibility(View.GONE);
            screenLoginGenxinPopup.show();
        }
    }


    @Override
    protected void onDestroy() {
        // context is this activity, so this undoes the register call made in onCreate.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * EventBus delivers this on the main thread by method-name convention. Only events tagged
     * CqRwfbActivity reload page 1 with the current filters.
     */
    public void onEventMainThread(FdyKpPassBean posEvent) {
        if (posEvent != null && posEvent.getTag().equals("CqRwfbActivity")) {
            loading = false;
            noMoreData = false;
            currentPage = 1;
            loadTaskList();
        }
    }
}
