/*
 * Shows a paged list of workflow audit records fetched from wapController.jsp, filtered by flow
 * id, system source and a date range. onCreate reads flowId, flowName, systemSource and
 * allServiceList from the launching intent. If all four are non-blank it loads the list at once;
 * if the service list is blank it first fetches it in loadFilterOptions. Flow choices from
 * LclbActivity, the date picker, swipe refresh and EventBus events all reload through initView.
 * initView clears rylbList and resets to page 1, and then loadWorkflowList appends the server's
 * rows and decides whether more pages remain.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdybsdt.jssh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Item;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.FdyPassBean;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.ReturnRylbBeanList;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.RylbBean;
import com.dorlalia.activity_kb_common.ui.activity.fdybsdt.jssh.adapter.JsxxlbAdapter;
import com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh.LclbActivity;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq1Activity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsReflshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.ColorUtil;
import config.DebugLog;
import config.Logger;
import app.util.MenuDispatcher;
import config.ParamEncoder;

import network.HttpRequest;

import de.greenrobot.event.EventBus;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * 办事大厅审核列表
 */
public class JsbsdtShActivity extends ValvotorBtnActivity implements NewsReflshListView.OnLoadListener, JsxxlbAdapter.ItemClickListener {
    @Bind(R.id.tab2_text)
    TextView mTab2Text;
    @Bind(R.id.tab2_line)
    TextView mTab2Line;
    @Bind(R.id.tab2_layout)
    LinearLayout mTab2Layout;
    @Bind(R.id.tab_layout)
    LinearLayout mTabLayout;
    @Bind(R.id.fadbsdt_layout_heart_lclb)
    LinearLayout mFadbsdtLayoutHeartLclb;
    @Bind(R.id.fadbsdt_list_ryxx)
    NewsReflshListView mFadbsdtListRyxx;
    @Bind(R.id.fadbsdt_text_heart_lclb)
    TextView mFadbsdtTextHeartLclb;
    @Bind(R.id.fadbsdt_text_heart_time)
    TextView mFadbsdtTextHeartTime;
    @Bind(R.id.fadbsdt_layout_heart_time)
    LinearLayout mFadbsdtLayoutHeartTime;
    @Bind(R.id.zdy_image_arr)
    ImageView mZdyImageArr;
    @Bind(R.id.fadbsdt_layout_date)
    LinearLayout mFadbsdtLayoutDate;
    private Context context;
    private List<Item> items;
    private List<String> itemLabels;
    /**
     * Code of the chosen date range, sent as rqfs; "2" matches the "最近一个月" item built in onCreate,
     * so it agrees with dateLabel.
     */
    private String dateType = "2";
    private String dateLabel = "最近一个月";
    private ListPickerDialog timePicker;
    private SwipeRefreshLayout swipeRefresh;
    private String workflowType = "yb";
    /**
     * Accumulates rows across pages and is handed whole to the adapter; initView and both error
     * paths empty it.
     */
    private List<RylbBean> rylbList = new ArrayList<RylbBean>();
    private String flowId = "";
    private String flowName = "";
    /**
     * Raw response of the getQbfw step, passed unparsed to LclbActivity as the "all" extra.
     */
    private String allServiceList = "";
    private String keyword = "";
    private String filterValue = "";
    private int currentPage = 1;
    /**
     * Sent as pagenum, and also compared with the returned row count to detect the last page.
     */
    private int pageSize = 20;
    private String systemSource = "";
    Map<String, Object> requestParams = new HashMap<String, Object>();
    private JsxxlbAdapter listAdapter;
    private Intent intent;
    Gson gson = new Gson();
    private boolean initialized=false;
    private String separator=",";

    /**
     * Fetches the full service list (step getQbfw); on success it stores the response, then either
     * opens the flow picker or, when a flow is already set, labels it and loads the list.
     */
    private void loadFilterOptions() {
        Map<String, String> requestParams = new HashMap<>();
        String urlWap = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        requestParams.put("userId", AppConfig.currentUser.userid);
        requestParams.put("usertype", AppConfig.currentUser.usertype);
        requestParams.put("action", "jsbsdt");
        requestParams.put("step", "getQbfw");
        HttpRequest.HttpMode httpMode=HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(this.context);
        httpRequest.setUrl(urlWap);
        httpRequest.setParams(requestParams);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    allServiceList=result;
                     // If a flow id or name is already known, the picker is not opened and the
                     // list is loaded directly.
                     if(flowId.trim().equals("")&&flowName.trim().equals("")){
                         Intent intent=new Intent();
                         intent.setClass(context,LclbActivity.class);
                         intent.putExtra("all", allServiceList);
                         intent.putExtra("xzid", flowId);
                         intent.putExtra("name", flowName);
                         intent.putExtra("system", systemSource);
                         // The picker's answer arrives in onActivityResult, which acts on
                         // resultCode 1 and does not check this request code.
                         startActivityForResult(intent,1);
                     } else {
                         mFadbsdtTextHeartLclb.setText(flowName);
                         initView();
                     }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public boolean validate(String rspData) {
                return false;
            }
        });
        httpRequest.execute(context, "lclb", httpMode);
    }
    /**
     * Requests one page of records for the current flow, system source and date range. The page
     * number comes from the list view's getPage(), not from currentPage, so initView must call
     * setPage before this runs.
     */
    public void loadWorkflowList() {
        Map<String, String> requestParams = new HashMap<String, String>();
        String urlWap = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        requestParams.put("userId", AppConfig.currentUser.userid);
        requestParams.put("usertype", AppConfig.currentUser.usertype);
        requestParams.put("xxdm", AppConfig.currentUser.xxdm);
        requestParams.put("lcid",flowId);
        requestParams.put("systemsource", systemSource);
        requestParams.put("rqfs", dateType);
        requestParams.put("page", mFadbsdtListRyxx.getPage() + "");
        requestParams.put("pagenum", pageSize + "");
        requestParams.put("action", "jsbsdt");
        requestParams.put("step", "xqerWorkflowShQueryArea");
        HttpRequest.HttpMode httpMode=HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(this.context);
        httpRequest.setUrl(urlWap);
        httpRequest.setParams(requestParams);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    // The spinner is stopped before parsing, so it also stops when parsing throws.
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                    ReturnRylbBeanList returnRylbBean = (new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create()).fromJson(result, ReturnRylbBeanList.class);
                    if(returnRylbBean != null){
                       mTab2Text.setText("消息");
                    }
                    // Rows are appended, not replaced, so earlier pages stay visible; a fresh
                    // filter relies on initView having cleared the list first.
                    if (returnRylbBean != null && returnRylbBean.getDataset() != null) {
                        rylbList.addAll(returnRylbBean.getDataset());
                    }
                    listAdapter.setItems(rylbList);
                    // With pageSize 20, a reply of 20 rows keeps loading enabled and syncs
                    // currentPage from the list view. A reply of 7 rows, or a missing dataset,
                    // shows the no-more-data footer. If the reply has no rows and rylbList is
                    // still empty, the footer is hidden.
                    if (returnRylbBean == null || returnRylbBean.getDataset() == null || returnRylbBean.getDataset().size() != pageSize) { // 小于分页总数则停止加载
                        mFadbsdtListRyxx.showPullToLoad();
                        mFadbsdtListRyxx.showNoMoreData();
                        if(rylbList == null||rylbList.size()<=0){
                            mFadbsdtListRyxx.hideFooter();
                        }
                    } else {
                        DebugLog.log("total小于:进来了", "11*********************************");
                        currentPage = mFadbsdtListRyxx.getPage();
                        DebugLog.log("page=================", currentPage + "");
                        mFadbsdtListRyxx.showPullToLoad();
                    }

                } catch (Exception e) {
                    // Any exception while parsing or updating the view empties both the list and
                    // the adapter and shows the no-data toast.
                    e.printStackTrace();
                    rylbList.clear();
                    listAdapter.clearItems();
                    mFadbsdtListRyxx.hideFooter();
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void callbackError(Exception error) {
                // A failed request also stops the spinner and drops rows already shown, so stale
                // results from an earlier filter do not remain.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                rylbList.clear();
                listAdapter.clearItems();
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public boolean validate(String rspData) {
                return false;
            }
        });
        httpRequest.execute(context, "lclb", httpMode);
    }
    /**
    * 初始化
    */
    public void initView(){
        if(rylbList != null&&!rylbList.isEmpty()){
            rylbList.clear();
        }
        currentPage=1;
        mFadbsdtListRyxx.setPage(currentPage);
        loadWorkflowList();
    }

    /**
     * 点击每一行
     */
    @Override
    public void onItemClick3(RylbBean rylbBean) {
        Intent intent=new Intent();
        intent.setClass(context, FdykpZdyxq1Activity.class);
        intent.putExtra("name",flowName);
        intent.putExtra("systemsource",systemSource);
        intent.putExtra("lcid","jsbsdt");
        intent.putExtra("mHidekey", ParamEncoder.encode(gson.toJson(rylbBean.getHidkey())));
        intent.putExtra("tjlx","look");
        intent.putExtra("step", "xqerWorkflowLookSqShDetail");
        context.startActivity(intent);
    }

    /**
     * Colors the single tab with the title-bar color; only a true argument also reloads, and
     * onCreate passes false so it does not start a second load.
     */
    public void updateTabHighlight(boolean isInit) {
        this.mTab2Text.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
        this.mTab2Line.setBackgroundColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
        if (isInit) {
            initView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==1){
            String name=data.getStringExtra("name");
            String xzid=data.getStringExtra("xzid");
            String system=data.getStringExtra("systemsource");
            if(!xzid.equals(flowId)||!system.equals(systemSource)){
                flowId = xzid;
                flowName=name;
                systemSource=system;
                mFadbsdtTextHeartLclb.setText(name);
                initView();
            }
        }
    }

    @OnClick({R.id.fadbsdt_layout_heart_time, R.id.fadbsdt_layout_heart_lclb, R.id.sq_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fadbsdt_layout_heart_time://选择时间范围
                this.timePicker.show();
                break;
            case R.id.fadbsdt_layout_heart_lclb://点击选择流程列表
                Intent intent = new Intent();
                intent.setClass(context, LclbActivity.class);
                intent.putExtra("all", allServiceList);
                intent.putExtra("xzid", flowId);
                intent.putExtra("name", flowName);
                intent.putExtra("system", systemSource);
                startActivityForResult(intent,1);
                break;
            case R.id.sq_text:
                // Opens the menu identified by the current flow id and name through
                // MenuDispatcher.
                MenuDispatcher.openMenuByDm(context, this.flowId, this.flowName);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jsbsdt_sh);
        ButterKnife.bind(this);
        this.context = this;
        EventBus.getDefault().register(this);
        HideRightAreaBtn();
        this.tvTitle.setText("办事大厅");
        this.intent = getIntent();
        // Each extra replaces its default "" only when present and non-null, so these four fields
        // stay non-null for the blank checks below.
        if (intent != null) {
            if (intent.hasExtra("systemsource") && intent.getStringExtra("systemsource") != null) {
                this.systemSource = intent.getStringExtra("systemsource");
            }
            if (intent.hasExtra("lcid") && intent.getStringExtra("lcid") != null) {
                this.flowId = intent.getStringExtra("lcid");
            }
            if (intent.hasExtra("menuname") && intent.getStringExtra("menuname") != null) {
                this.flowName = intent.getStringExtra("menuname");
            }
            if (intent.hasExtra("AllFwlb") && intent.getStringExtra("AllFwlb") != null) {
                this.allServiceList = intent.getStringExtra("AllFwlb");
            }
        }
        this.items = new ArrayList<Item>();
        this.itemLabels = new ArrayList<String>();
        listAdapter = new JsxxlbAdapter(context, this);
        mFadbsdtListRyxx.setAdapter(listAdapter);
        // items and itemLabels are parallel lists, so a picker index selects both. For example,
        // index 2 gives code "1" and label "最近一周", and index 3 gives code "0" and "今天".
        items.add(new Item("3", "最近三个月"));
        items.add(new Item("2", "最近一个月"));
        items.add(new Item("1", "最近一周"));
        items.add(new Item("0", "今天"));
        this.itemLabels.add("最近三个月");
        this.itemLabels.add("最近一个月");
        this.itemLabels.add("最近一周");
        this.itemLabels.add("今天");
        this.mFadbsdtTextHeartTime.setText(dateLabel);
        this.timePicker = new ListPickerDialog(this.itemLabels, this, new OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // The label is updated on every pick; the reload happens only when the picked code
                // fails the != test against dateType.
                mFadbsdtTextHeartTime.setText(itemLabels.get(index));
                if (dateType != items.get(index).getDm()) {
                    dateType = items.get(index).getDm();
                    dateLabel = items.get(index).getMc();
                    initView();
                }
            }
        }, 1, this.dateLabel);
        this.mFadbsdtListRyxx.setContext(context);
        this.mFadbsdtListRyxx.setOnLoadListener(this);
        this.mFadbsdtListRyxx.setPage(currentPage);
        // 下拉刷新
        this.swipeRefresh = findViewById(R.id.refresh);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, R.color.colorPrimaryDark);
        swipeRefresh.setProgressBackgroundColorSchemeResource(android.R.color.holo_blue_light);
        swipeRefresh.setColorSchemeColors(ColorUtil.getColor(context, R.color.lightgreen), ColorUtil.getColor(context, R.color.colorPrimary), ColorUtil.getColor(context, R.color.red), ColorUtil.getColor(context, R.color.greenyellow));
        // A pull starts initView, and the spinner is turned off again in either callback of
        // loadWorkflowList.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (swipeRefresh.isRefreshing()) {
                    initView();
                }
            }
        });
        this.updateTabHighlight(false);
        // Example: opened from a menu with all four extras set, it loads the list directly. With
        // AllFwlb missing, it fetches the service list first. With AllFwlb present but, say, lcid
        // blank, nothing loads until the user picks a flow.
        if (allServiceList != null && allServiceList.trim().length() > 0) {
            if (systemSource != null && systemSource.trim().length() > 0
                    && flowId != null && flowId.trim().length() > 0
                    && flowName != null && flowName.trim().length() > 0) { // 全部服务、系统来源、流程id、流程名称都不为空：初始化列表
                this.mFadbsdtTextHeartLclb.setText(flowName);
                this.initView();
            }
        } else { // 全部服务为空：加载流程列表
            this.loadFilterOptions();
        }
    }

    @Override
    protected void onDestroy() {
        // context holds this activity, so this unregisters the same subscriber registered in
        // onCreate.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * 事件处理
     */
    public void onEventMainThread(FdyPassBean fdyPassBean) {
        if (fdyPassBean == null) {
            return;
        }
        if (fdyPassBean.getTab().equals("ShTjActivity")) {
            initView();
        }else if(fdyPassBean.getTab().equals("LclbActivity")){ // 如果是流程列表界面发送过来的则关闭当前页面
            finish();
        }
    }

    @Override
    public void onLoadMore() {
        Logger.e("TEST", "loadNextPage2=" + currentPage);
    }
}
