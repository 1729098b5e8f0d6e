/*
 * Shows a paged, filterable list for one workflow, identified by the lcid and systemsource intent
 * extras. On create it asks the server for a filter form (loadZdyView), and it adds that form as a
 * ZdyKjView. Pressing text_js collects the form's dataset and loads page 1 through loadList. Each
 * list response replaces or appends rows depending on pageIndex and then advances it, while
 * loadingMore and noMoreData decide when scrolling may fetch the next page. Pull-to-refresh and a
 * matching FdyKpPassBean event reset the same paging state. The title-bar buttons come from extent
 * entries whose colon-separated route opens either a menu or a detail activity.
 */
package com.dorlalia.activity_kb_common.ui.activity.dyn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlalia.activity_kb_common.ui.activity.dyn.adapter.DynGridListAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustMenuItem;
import com.dorlalia.activity_kb_common.bean.ExtentBean;
import com.dorlalia.activity_kb_common.bean.YwxzBean;
import com.dorlalia.activity_kb_common.bean.dyn.bean.SgkjListBean;
import com.dorlalia.activity_kb_common.bean.fdykp.bean.FdyKpPassBean;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewReturn;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyXqerbtnTjBean;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq1Activity;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq2Activity;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq3Activity;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq4Activity;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import de.greenrobot.event.EventBus;

import network.HttpRequest;

import dispatch.ActionDispatcher;

import listener.OnDateRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.MenuDispatcher;
import app.util.GuideDialogHelper;
import config.AppConfig;
import config.Logger;
import config.ParamEncoder;

/**
 * Desc:动态查询模块模板2
 */
public class DynqTemplateTwoActivity extends ValvotorBtnActivity {

    private Gson gson = new Gson();
    /**
     * Overwritten from the intent in onCreate and sent with both requests; getStringExtra yields
     * null for a missing extra, so the empty default does not survive an absent key.
     */
    private String lcid = "";
    private String systemSource = "";
    private String signFlag = "";
    private String menuName = "";
    private String action = "";
    /**
     * Filter values returned by the ZdyKjView when text_js is pressed; empty until then, and
     * encoded with ParamEncoder into every list request.
     */
    private String dataset = "";

    private Context context;
    private DynGridListAdapter listAdapter;
    /**
     * Holds the most recently parsed page of results.
     */
    private SgkjListBean sgkjList;
    private LinearLayout loadMoreLayout;
    private ProgressBar loadMoreProgress;
    private TextView loadMoreText;

    /**
     * True while a page request is outstanding, which stops the scroll listener from sending a
     * second one; cleared on success, on error or by a reset.
     */
    public boolean loadingMore = false;
    /**
     * Set once a page returns fewer than 10 rows or none, which stops scroll paging until a
     * search, refresh or event resets it.
     */
    public boolean noMoreData = false;

    /**
     * Next page to request, starting at 1. Page 1 replaces the adapter data and later pages append
     * to it; it is incremented after every parsed response, even an empty one.
     */
    private int pageIndex = 1;
    private View footerView;
    /**
     * Updated in onScroll. lastVisibleItem is first visible plus visible count, so it equals the
     * total once the footer row is on screen; for example first 5, visible 6, total 11 gives 11 ==
     * 11.
     */
    public int lastVisibleItem, totalItemCount;//最后一个可见的Item

    @Bind(R.id.my_layout)
    LinearLayout mMyLayout;
    @Bind(R.id.text_js)
    TextView mTextJs;
    /**
     * Stays null until the condition response carries flag "0" and a non-empty dataset, so onClick
     * and onDestroy check it first.
     */
    private ZdyKjView zdyView;

    /**
     * Only the first two entries are used, for tv_right and tv_right2.
     */
    private ArrayList<ExtentBean> extentList = null;

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.nodata_img)
    ImageView nodataImg;
    @Bind(R.id.nodata_notice)
    TextView nodataNotice;
    @Bind(R.id.scwd_nodata)
    LinearLayout nodataPg;
    @Bind(R.id.layout_relay)
    RelativeLayout layout_relay;
    /**
     * 下拉刷新
     */
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout refreshLayout;

    private Intent intent;
    private YwxzBean ywxzBean;
    @Bind(R.id.zdy_layout_ywxz)
    LinearLayout zdy_layout_ywxz;

    /**
     * Cleared when the back button is pressed, so this screen ignores the FdyKpPassBean it posts
     * itself while leaving.
     */
    public boolean acceptingEvents = true;
    /**
     * When true, the next list response may carry a notice to show. It is cleared after that
     * response and set again by each search.
     */
    public boolean ywxzPending = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dynq_template_two);
        // Must run before anything touches the bound fields, which stay null until bind.
        ButterKnife.bind(this);

        // Registers for onEventMainThread; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        context = this;
        intent = getIntent();
        if (intent != null) {
            lcid = intent.getStringExtra("lcid");
            systemSource = intent.getStringExtra("systemsource");
            signFlag = getIntent().getStringExtra("sfqz");
            menuName = getIntent().getStringExtra("menuname");//菜单名称
            action = getIntent().getStringExtra("action");
            extentList = (ArrayList<ExtentBean>) intent.getSerializableExtra("extent");
        }
        //手动创建footerView
        footerView = LayoutInflater.from(context).inflate(R.layout.loaderview, null);
        // The footer is inflated without a parent so that initData can attach it to the list;
        // these three children show the paging status.
        loadMoreLayout = (LinearLayout) footerView.findViewById(R.id.loadmore);
        loadMoreProgress = (ProgressBar) footerView.findViewById(R.id.loadmore_Progress);
        loadMoreText = (TextView) footerView.findViewById(R.id.loadmore_TextView);

        tvTitle.setText(menuName);
        // A single entry shows only tv_right; two or more show both, and the rest are ignored; a
        // null or empty list hides both.
        if (extentList != null && extentList.size() > 0) {
            if (extentList.size() == 1) {
                tv_right.setVisibility(View.VISIBLE);
                tv_right2.setVisibility(View.INVISIBLE);
                tv_right.setText(extentList.get(0).getOpname());
            } else if (extentList.size() > 1) {
                tv_right.setVisibility(View.VISIBLE);
                tv_right2.setVisibility(View.VISIBLE);
                tv_right.setText(extentList.get(0).getOpname());
                tv_right2.setText(extentList.get(1).getOpname());
            }
        } else {
            tv_right.setVisibility(View.INVISIBLE);
            tv_right2.setVisibility(View.INVISIBLE);
        }
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (extentList != null && extentList.size() > 0) {
                    handleExtentRoute(extentList.get(0));
                }
            }
        });
        tv_right2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (extentList != null && extentList.size() > 1) {
                    handleExtentRoute(extentList.get(1));
                }
            }
        });

        // acceptingEvents is cleared before the post, so the reload event reaches the other
        // subscribers but not this closing screen.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acceptingEvents = false;
                EventBus.getDefault().post(new FdyKpPassBean( "FdykpZdyxqActivity", "1"));
                onBackPressed();
            }
        });
        zdy_layout_ywxz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reopens the notice dialog with the bean built by the last list response; this
                // row is only made visible once that bean exists.
                GuideDialogHelper.showGuideDialog(context, lcid, ywxzBean);
            }
        });

        // initData must come before any response arrives, because both callbacks use listAdapter.
        // No list is requested here, only the filter form.
        initData();
        loadZdyView();
    }

    @Override
    protected void onDestroy() {
        // zdyView exists only if the condition response built it.
        if(zdyView!=null){
            zdyView.release();
        }
        // context was set to this activity in onCreate, so this undoes the register call there.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * EventBus delivers this on the main thread. Only the "FdykpZdyxqActivity" tag resets paging
     * and reloads page 1 with the current dataset. ywxzPending is left as it is, so the notice is
     * not shown again.
     */
    public void onEventMainThread(FdyKpPassBean event) {
        if (acceptingEvents) {
        if (event != null) {
            if (event.getTag().equals("FdykpZdyxqActivity")) {
                loadingMore = false;
                noMoreData = false;
                listAdapter.clear();
                pageIndex = 1;
                footerView.setVisibility(View.VISIBLE);
                loadList();
            }
        }
    }
    }

    /**
     * 初始化
     */
    private void initData() {
        listAdapter = new DynGridListAdapter(context);
        // The footer is added before setAdapter, which ListView requires on older platform
        // versions for footers to appear.
        listview.addFooterView(footerView);
        listview.setAdapter(listAdapter);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Fetches the next page only when scrolling has stopped with the footer reached,
                // no request is outstanding and more data may exist.
                if (lastVisibleItem == totalItemCount && i == SCROLL_STATE_IDLE && !loadingMore && !noMoreData) {
                    loadingMore = true;
                    loadMoreLayout.setVisibility(View.VISIBLE);
                    loadMoreProgress.setVisibility(View.VISIBLE);
                    loadMoreText.setText("正在加载");
                    loadList();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisible, int visibleCount, int totalCount) {
                lastVisibleItem = firstVisible + visibleCount;
                totalItemCount = totalCount;

                // Pull-to-refresh is enabled only when the first row sits exactly at the top.
                // Otherwise a downward drag while scrolled would refresh instead of scrolling
                // back, and an empty list keeps it disabled.
                boolean enabled = false;
                if (listview != null && listview.getChildCount() > 0) {
                    boolean firstItemVisible = listview.getFirstVisiblePosition() == 0;
                    boolean topOfFirstItemVisible = listview.getChildAt(0).getTop() == 0;
                    enabled = firstItemVisible && topOfFirstItemVisible;
                }
                refreshLayout.setEnabled(enabled);
                Logger.e("TEST", "onScroll=" + enabled);
            }
        });

        // Hidden until the first list response makes it visible.
        refreshLayout.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // loadingMore is set true after the reset, so scroll paging stays blocked while
                // page 1 reloads. The footer is hidden for the duration of the refresh.
                footerView.setVisibility(View.GONE);
                loadingMore = false;
                noMoreData = false;
                pageIndex = 1;
                loadingMore = true;
                listAdapter.clear();
                loadList();
            }
        });
    }

    private void loadList() {
        //加载列表数据
        String url = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowQuerypage";
        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        map.put("step", "xqerWorkflowQuerypage");
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("page", "" + pageIndex);
        // The page size of 10 must match the "< 10" end-of-data test in the callback.
        map.put("pagenum", "10");
        // yhzh is the userid after its first underscore; for example "abc_123" gives "123". With
        // no underscore, indexOf returns -1 and the whole id is used.
        map.put("yhzh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        map.put("lcid", lcid);
        map.put("systemsource", systemSource);
        map.put("dataset",ParamEncoder.encode(dataset));
        map.put("xm", ParamEncoder.encode(AppConfig.currentUser.xm));
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    Logger.d("isywxz="+ywxzPending);
                    // Only the first response after creation or a search is checked for a notice.
                    // It is built when ywxzobj has flag "1" and a non-empty msg, titled by a
                    // non-empty title or else by the default. Later responses, including next
                    // pages, hide the notice row.
                    if(ywxzPending){
                        JSONObject jsonObject3 = new JSONObject(result);
                        if (jsonObject3.has("ywxzobj")&&(jsonObject3.optJSONObject("ywxzobj") != null)) {
                            JSONObject jb = jsonObject3.optJSONObject("ywxzobj");
                            if(jb.has("flag")) {
                                String flag = jb.getString("flag");
                                if (flag.equals("1") && jb.has("msg")) {
                                    String xznr = jb.getString("msg");
                                    if (!xznr.isEmpty()) {
                                        ywxzBean = new YwxzBean();
                                        ywxzBean.setFwmc("业务须知");
                                        if (jb.has("title")) {
                                            if(!jb.getString("title").isEmpty()) {
                                                ywxzBean.setFwmc(jb.getString("title"));
                                            }
                                        }
                                        if(jb.has("time"))
                                            ywxzBean.setDjssc(jb.getString("time"));
                                        ywxzBean.setXznr(jb.getString("msg"));
                                        ywxzBean.setType("1");
                                        zdy_layout_ywxz.setVisibility(View.VISIBLE);
                                        GuideDialogHelper.showGuideDialog(context, lcid, ywxzBean);
                                    }
                                }
                            }
                        }
                        // Cleared whether or not a notice was found, so later pages do not reopen
                        // the dialog.
                        ywxzPending=false;
                    }else{
                        zdy_layout_ywxz.setVisibility(View.GONE);
                    }

                    refreshLayout.setVisibility(View.VISIBLE);
                    Logger.e("DynqTemplateTwoActivity", "result = " + result);
                    if (context == null) {
                        return;
                    }
                    // Stops the pull-to-refresh spinner once the reply has arrived.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    Logger.d(result);
                    // A lenient parser accepts slightly malformed JSON from the server.
                    Gson gson1 = new GsonBuilder()
                            .setLenient()
                            .enableComplexMapKeySerialization()
                            .serializeNulls()
                            .setPrettyPrinting()
                            .create();
                    sgkjList = gson1.fromJson(result, SgkjListBean.class);
                    // For example, 23 matching rows return 10, 10 and then 3; the third page is
                    // under 10, so noMoreData is set and the end-of-data text is shown.
                    if (sgkjList.getSqlist() != null && sgkjList.getSqlist().size() > 0) {
                        if (pageIndex == 1)
                            listAdapter.setData(sgkjList.getSqlist(),systemSource, lcid);
                        else
                            listAdapter.addData(sgkjList.getSqlist(),systemSource, lcid);
                        loadingMore = false;
                        if (sgkjList.getSqlist().size() < 10) {
                            noMoreData = true;
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            loadMoreProgress.setVisibility(View.GONE);
                            loadMoreText.setText("没有更多数据了");
                        }
                        nodataPg.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                    } else {
                        noMoreData = true;
                        // An empty first page swaps the list for the no-data view; an empty later
                        // page just marks the end in the footer.
                        if (pageIndex == 1) {
                            nodataPg.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.GONE);
                        } else {
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            loadMoreProgress.setVisibility(View.GONE);
                            loadMoreText.setText("没有更多数据了");
                            loadingMore = false;
                        }
                    }
                    // Advances after both the non-empty and the empty branch, so the next scroll
                    // load asks for the following page.
                    pageIndex++;
                } catch (Exception ex) {
                    // Any parse or view failure replaces the list with the no-data view.
                    nodataPg.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                    ex.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callbackError(Exception e) {
                // Only a JSON error brings the list container back. Other errors only stop the
                // refresh spinner and release the paging guard.
                if (e instanceof JSONException) {
                    nodataPg.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
                loadingMore = false;
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        httpRequest.send(context, "dyn", httpMode);
    }

    private void handleExtentRoute(ExtentBean bean) {
        Map<String, String> params = new HashMap<String, String>();
        params.clear();
        params.put("hidekey", "{\"hidekey\":{}}\n");
        String menuRoute = "";
        String fhcj = "";
        String zmfh = "";
        String showFlag = "";
        String zdyId = "";
        ZdyXqerbtnTjBean bean2 = new ZdyXqerbtnTjBean();
        if (bean.getRoute().trim() != null && bean.getRoute().trim().contains(":")) {
            String route = bean.getRoute().trim();
            String routeFields[] = route.split(":");

            if (routeFields.length >= 7) {
                String tjlx = routeFields[0].trim();
                String step = routeFields[1].trim();
                String cj = routeFields[2].trim();
                zmfh = routeFields[3].trim();
                
                //特殊操作
                if (routeFields[4].trim().contains("@@")) {
                    // The limit of -1 keeps empty parts, so field 4 of "@@x" gives an empty show
                    // flag. Only the text before "@@" is used.
                    String flagParts[] = routeFields[4].trim().split("@@", -1);
                    showFlag = flagParts[0];
                    String routeSuffix = flagParts[1];
                } else {
                    showFlag = routeFields[4].trim();
                }
                bean2.setCj(cj);
                bean2.setStep(step);
                bean2.setTjlx(tjlx);
                bean2.setHidekey("{\"hidekey\":{}}\n");

                fhcj = routeFields[5].trim();
                routeFields[6].trim();
                if (routeFields.length > 7) {
                    menuRoute = routeFields[7].trim();
                }
                if (routeFields.length > 8) {
                    zdyId = routeFields[8].trim();
                }
            } else if (routeFields.length >= 5) {
                String tjlx = routeFields[0].trim();
                String step = routeFields[1].trim();
                String cj = routeFields[2].trim();
                zmfh = routeFields[3].trim();
                if (routeFields[4].trim().contains("@@")) {
                    String flagParts[] = routeFields[4].trim().split("@@", -1);
                    showFlag = flagParts[0];
                    String routeSuffix = flagParts[1];
                } else {
                    showFlag = routeFields[4].trim();
                }

                bean2.setCj(cj);
                bean2.setStep(step);
                bean2.setTjlx(tjlx);
                bean2.setHidekey("{\"hidekey\":{}}\n");

            } else if (routeFields.length == 3) {
                String tjlx = routeFields[0].trim();
                String step = routeFields[1].trim();
                String cj = routeFields[2].trim();
                bean2.setCj(cj);
                bean2.setStep(step);
                bean2.setTjlx(tjlx);
                bean2.setHidekey("{\"hidekey\":{}}\n");
            } else {
                // One, two or four fields end the method without opening anything.
                return;
            }
        }
        // With a zdyId, the user must first confirm in the dialog. The copies exist because the
        // anonymous listener can only capture variables that are never reassigned.
        if (!zdyId.isEmpty()) {
            String finalMenuRoute = menuRoute;
            String finalZmfh = zmfh;
            String finalFhcj = fhcj;
            String finalShowFlag = showFlag;
            ActionDispatcher.showConfirm(layout_relay, context, systemSource, lcid, zdyId, bean2.getHidekey(), "{}", new ZdyKjView.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    openRouteTarget(finalMenuRoute, finalZmfh, finalFhcj, finalShowFlag, bean2);
                }
            });
        } else {
            openRouteTarget(menuRoute, zmfh, fhcj, showFlag, bean2);
        }
    }

    /**
     * Requests the filter form definition for this workflow. Its result decides whether a search
     * form and the text_js button appear.
     */
    public void loadZdyView() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowCondition";
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", action);
        map.put("step", "xqerWorkflowCondition");
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("yhzh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        map.put("lcid", lcid);
        map.put("systemsource", systemSource);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create();
                    ZdyViewReturn zvr = gson.fromJson(result, ZdyViewReturn.class);
                    // The form is built only when flag is "0" and the dataset is non-empty.
                    // Otherwise nothing is added, and no search can start from text_js.
                    if (zvr != null && zvr.getFlag() != null && zvr.getFlag().trim().equals("0") && zvr.getDataset() != null && zvr.getDataset().size() > 0) {
                        zdyView = new ZdyKjView(context, zvr.getDataset(),zvr.getMultisep(), "", new OnDateRefreshListener() {
                            @Override
                            public void onDateRefresh() {
                                // When the filter changes while rows are listed, the list, notice
                                // row and refresh layout are cleared and hidden, so stale results
                                // do not stay on screen before the next search.
                                if (listAdapter.getCount() > 0) {
                                    listAdapter.clear();
                                    zdy_layout_ywxz.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.GONE);
                                    Logger.e("TEST", "getDate");
                                }
                            }
                        });
                        zdyView.setLcid(lcid);
                        zdyView.setSystemsource(systemSource);
                        mMyLayout.addView(zdyView);
                        // text_js is made visible only once a form exists to read the dataset
                        // from.
                        mTextJs.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    // A failed parse or a request error shows the no-data view.
                    nodataPg.setVisibility(View.VISIBLE);
                    ex.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                nodataPg.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean validate(String s) {
                return true;
            }
        });
        request.send(context, "dyn", httpMode);
    }


    @OnClick(R.id.text_js)
    public void onClick() {
        // Does nothing without a form or while its input fails validation. The dataset arrives
        // through the listener, not as a return value.
        if (zdyView != null) {
            if (zdyView.validateInput()) {
                zdyView.getDataset(new ZdyKjView.OnDatasetListener() {
                    @Override
                    public void onDataset(String oDataset) {
                        dataset = oDataset;
                        Logger.d("Sqdataset=" + dataset);
                        loadingMore = false;
                        noMoreData = false;
                        listAdapter.clear();
                        pageIndex = 1;
                        footerView.setVisibility(View.VISIBLE);
                        // Each search resets paging and re-arms the notice check, then loads page
                        // 1 with the new dataset.
                        ywxzPending=true;
                        loadList();

                    }
                });

            }
        }
    }

    public void openRouteTarget(String menuRoute, String zmfh,String fhcj, String showFlag, ZdyXqerbtnTjBean bean2) {
        // This local intent shadows the field of the same name.
        Intent intent = new Intent();
        // A non-empty menuRoute opens that menu item and ignores cj and the show flag.
        if (menuRoute != null && menuRoute.trim().length() > 0) {
            MenuDispatcher.openMenuItem(context, new CustMenuItem(menuRoute, zmfh, "", null, null, "", null));
        } else {
            // cj values 1 to 4 pick the matching detail activity, and any other value falls back
            // to the first.
            if (bean2.getCj().trim().equals("4")) {
                intent.setClass(context, FdykpZdyxq4Activity.class);
            } else if (bean2.getCj().trim().equals("3")) {
                intent.setClass(context, FdykpZdyxq3Activity.class);
            } else if (bean2.getCj().trim().equals("2")) {
                intent.setClass(context, FdykpZdyxq2Activity.class);
            } else if (bean2.getCj().trim().equals("1")) {
                intent.setClass(context, FdykpZdyxq1Activity.class);
            } else {
                intent.setClass(context, FdykpZdyxq1Activity.class);
            }
            intent.putExtra("name", menuName);
            intent.putExtra("systemsource", systemSource);
            intent.putExtra("lcid", lcid);
            intent.putExtra("mHidekey", bean2.getHidekey());
            intent.putExtra("tjlx", bean2.getTjlx());
            intent.putExtra("step", bean2.getStep());
            intent.putExtra("zmfh", zmfh);

            intent.putExtra("fhcj", fhcj);
            // A show flag of "0" builds the intent but does not start it.
            if (!showFlag.equals("0"))
                context.startActivity(intent);
        }
    }
}
