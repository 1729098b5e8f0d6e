/*
 * Shows a paged, pull-to-refresh list of requests for one workflow process, filtered by a date
 * range chosen from a picker. onCreate reads the system source, process id, process name and
 * service list from the launching intent. If the service list is missing, loadServiceArea fetches
 * it, and when no process is set it opens LclbActivity, whose choice returns through
 * onActivityResult. Every fresh query goes through initView, which clears rylbList, resets the
 * page to 1 and calls loadRylbList, while load-more appends to the same list. EventBus messages
 * either refresh the list or close the screen, and tapping a row opens a read-only detail screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdybsdt.xssh;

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
import com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh.LclbActivity;
import com.dorlalia.activity_kb_common.ui.activity.fdybsdt.xssh.adapter.XsxxlbAdapter;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq1Activity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsReflshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import network.HttpRequest;

import config.AppConfig;
import config.ColorUtil;
import config.DebugLog;
import config.Logger;
import app.util.MenuDispatcher;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

public class XsbsdtShActivity extends ValvotorBtnActivity implements XsxxlbAdapter.InnyItemClick, NewsReflshListView.OnLoadListener {
    @Bind(R.id.fadbsdt_text_heart_time)
    TextView mFadbsdtTextHeartTime;
    @Bind(R.id.fadbsdt_layout_heart_time)
    LinearLayout mFadbsdtLayoutHeartTime;
    @Bind(R.id.tab2_text)
    TextView mTab2Text;
    @Bind(R.id.tab2_line)
    TextView mTab2Line;
    @Bind(R.id.tab2_layout)
    LinearLayout mTab2Layout;
    @Bind(R.id.tab_layout)
    LinearLayout mTabLayout;
    @Bind(R.id.fadbsdt_list_ryxx)
    NewsReflshListView mFadbsdtListRyxx;
    @Bind(R.id.fadbsdt_text_heart_lclb)
    TextView mFadbsdtTextHeartLclb;
    @Bind(R.id.fadbsdt_layout_heart_lclb)
    LinearLayout mFadbsdtLayoutHeartLclb;
    @Bind(R.id.zdy_image_arr)
    ImageView mZdyImageArr;
    @Bind(R.id.fadbsdt_layout_date)
    LinearLayout mFadbsdtLayoutDate;
    private List<Item> itemList;
    private List<String> timeLabels;
    private ListPickerDialog timePopup;
    private XsxxlbAdapter adapter;
    private Context mContext;
    private Intent launchIntent;
    /**
     * Sent to the server as rqfs and must match one of the codes in itemList; the default "2"
     * pairs with the default rangeLabel.
     */
    private String queryRange = "2"; // 查询范围的编码值
    private String rangeLabel = "最近一个月"; // 查询范围的显示文本
    private String tabType = "yb";
    /**
     * Accumulates rows across pages; the adapter is handed this same list after every load, and
     * only initView empties it.
     */
    private List<RylbBean> rylbList = new ArrayList<RylbBean>();
    private String processId = "";
    private String processName = "";
    /**
     * Raw JSON returned by the getQbfw step, passed on unchanged to LclbActivity; when empty,
     * onCreate fetches it before anything else loads.
     */
    private String allServices = "";
    private String extraText = "";
    private String extraNote = "";
    /**
     * Only mirrors the list view's page counter; the request itself reads the page from the list
     * view, not from this field.
     */
    private int pageIndex=1;
    /**
     * Rows requested per page; a reply with exactly this many rows is the only case in which
     * paging stays open.
     */
    private int pageSize=20;
    private String systemSource = "";
    Map<String, Object> params = new HashMap<String, Object>();
    Gson gson = new Gson();
    private boolean flag = false;
    private String separator = ",";
    private SwipeRefreshLayout swipeRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xsbsdt_sh);
        ButterKnife.bind(this);
        mContext=this;
        EventBus.getDefault().register(this);
        HideRightAreaBtn();
        tvTitle.setText("办事大厅");
        launchIntent = getIntent();
        if (null != launchIntent) {
            if (launchIntent.hasExtra("systemsource") && launchIntent.getStringExtra("systemsource") != null) {
                systemSource = launchIntent.getStringExtra("systemsource");
            }
            if (launchIntent.hasExtra("lcid") && launchIntent.getStringExtra("lcid") != null) {
                processId = launchIntent.getStringExtra("lcid");
            }
            if (launchIntent.hasExtra("menuname") && launchIntent.getStringExtra("menuname") != null) {
                processName = launchIntent.getStringExtra("menuname");
            }
            if (launchIntent.hasExtra("AllFwlb") && launchIntent.getStringExtra("AllFwlb") != null) {
                allServices = launchIntent.getStringExtra("AllFwlb");
            }
        }
        // itemList and timeLabels are parallel lists: picker position i shows timeLabels[i] and
        // selects itemList[i]'s code, so both must keep the same order.
        itemList = new ArrayList<>();
        timeLabels = new ArrayList<>();
        adapter=new XsxxlbAdapter(mContext,this);
        mFadbsdtListRyxx.setAdapter(adapter);
        itemList.add(new Item("3", "最近三个月"));
        itemList.add(new Item("2", "最近一个月"));
        itemList.add(new Item("1", "最近一周"));
        itemList.add(new Item("0", "今天"));
        timeLabels.add("最近三个月");
        timeLabels.add("最近一个月");
        timeLabels.add("最近一周");
        timeLabels.add("今天");
        mFadbsdtTextHeartTime.setText(rangeLabel);

        timePopup = new ListPickerDialog(timeLabels, mContext, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mFadbsdtTextHeartTime.setText(timeLabels.get(position));
                // Picking position 2 shows "最近一周", stores code "1" and label "最近一周", and reloads
                // from page 1; picking the entry already stored only updates the label text.
                if(queryRange != itemList.get(position).getDm()){
                    queryRange = itemList.get(position).getDm();
                    rangeLabel = itemList.get(position).getMc();
                    initView();
                }
            }
        }, 1, rangeLabel);
        // The list view keeps its own page counter, starting at 1 here to match the first request
        // built by loadRylbList.
        mFadbsdtListRyxx.setContext(mContext);
        mFadbsdtListRyxx.setOnLoadListener(this);
        mFadbsdtListRyxx.setPage(pageIndex);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, R.color.colorPrimaryDark);
        swipeRefresh.setProgressBackgroundColorSchemeResource(android.R.color.holo_blue_light);
        swipeRefresh.setColorSchemeColors(
                ColorUtil.getColor(mContext, R.color.lightgreen),
                ColorUtil.getColor(mContext, R.color.colorPrimary),
                ColorUtil.getColor(mContext, R.color.red),
                ColorUtil.getColor(mContext, R.color.greenyellow)
        );
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads only while the spinner is showing; loadRylbList turns it off in both its
                // success and error callbacks.
                if (swipeRefresh.isRefreshing()) {
                    initView();
                }
            }
        });
        // Passing false only paints the tab and does not trigger a load, because the branch below
        // decides whether to query.
        setTabSelected(false);
        // With a service list and a non-blank source, id and name, the list loads at once; with a
        // service list but any of them blank, nothing loads until a process is picked from the
        // row; with no service list, it is fetched first.
        if (allServices!=null && allServices.trim().length()>0) {
            if (systemSource!=null && systemSource.trim().length()>0 && processId!=null && processId.trim().length()>0 && processName!=null && processName.trim().length()>0) {
                mFadbsdtTextHeartLclb.setText(processName);
                initView();
            }
        } else { // 如果为空，则上次页面没有拿到数据
            loadServiceArea();
        }

    }

    @Override
    protected void onDestroy() {
        // mContext is this activity, so this undoes the register(this) call in onCreate.
        EventBus.getDefault().unregister(mContext);
        super.onDestroy();
    }

    /**
     * A message tagged "ShTjActivity" reloads the list from page 1, and one tagged "LclbActivity"
     * closes this screen; getTab() must not return null, since equals is called on it.
     */
    public void onEventMainThread(FdyPassBean message){
        if(message!=null && message.getTab().equals("ShTjActivity")) {
            initView();
        }else if(message!=null && message.getTab().equals("LclbActivity")){
            finish();
        }
    }

    /**
     * Fetches the full service list; afterwards it either opens the process chooser or, when a
     * process is already known, loads its list directly.
     */
    private void loadServiceArea() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> partMap = new HashMap<String, String>();
        partMap.put("userId", AppConfig.currentUser.userid);
        partMap.put("usertype", AppConfig.currentUser.usertype);
        partMap.put("action", "xsbsdt");
        partMap.put("step", "getQbfw");
        HttpRequest.HttpMode hmode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(mContext);
        request.setUrl(url);
        request.setParams(partMap);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String resultJson) {
                try {
                    allServices = resultJson;
                    // With both id and name blank the user must choose a process first; the choice
                    // comes back in onActivityResult with resultCode 1.
                    if (processId.trim().equals("") && processName.trim().equals("")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, LclbActivity.class);
                        intent.putExtra("all", allServices);
                        intent.putExtra("xzid", processId);
                        intent.putExtra("name", processName);
                        intent.putExtra("system",systemSource);
                        startActivityForResult(intent, 1);
                    } else {
                        mFadbsdtTextHeartLclb.setText(processName);
                        initView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String jsonStr) {
                return false;
            }

        });
        request.execute(mContext, "lclb", hmode);
    }

    /**
     * Fetches whatever page the list view currently reports and appends it to rylbList without
     * clearing, unlike initView.
     */
    @Override
    public void onLoadMore() {
        Logger.e("TEST", "loadNextPage2=" + pageIndex);
        reloadList();
    }

    /**
     * Builds the list query from the current user, process id, system source, date code and page,
     * then parses the reply into rylbList and updates the list footer.
     */
    public void loadRylbList() {
        String myServiceUrl = AppConfig.currentUser.serviceUrl;
        String url = myServiceUrl + "/wap/wapController.jsp";
        Map<String, String> partMap = new HashMap<String, String>();
        partMap.put("userId", AppConfig.currentUser.userid);
        partMap.put("usertype", AppConfig.currentUser.usertype);
        partMap.put("xxdm", AppConfig.currentUser.xxdm);
        partMap.put("lcid", processId);
        partMap.put("systemsource", systemSource);
        partMap.put("rqfs", queryRange);
        // The page comes from the list view, so initView must set it to 1 before a fresh query.
        partMap.put("page", "" + mFadbsdtListRyxx.getPage());
        partMap.put("pagenum", "" + pageSize);
        partMap.put("action", "xsbsdt");
        partMap.put("step", "xqerWorkflowShQueryArea");
        HttpRequest.HttpMode hmode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(mContext);
        request.setUrl(url);
        request.setParams(partMap);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String resultJson) {
                try {
                    // Stopped before parsing, so a parse failure caught below still leaves the
                    // spinner off.
                    if (swipeRefresh.isRefreshing())
                        swipeRefresh.setRefreshing(false);
                    Gson newGson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnRylbBeanList mReturnRylbBeanList = newGson.fromJson(resultJson, ReturnRylbBeanList.class);
                    if (mReturnRylbBeanList != null) {
                        mTab2Text.setText("消息");
                    }
                    if (mReturnRylbBeanList != null && mReturnRylbBeanList.getDataset() != null) {
                        // Rows are appended, never replaced; a fresh query depends on initView
                        // having cleared the list first.
                        rylbList.addAll(mReturnRylbBeanList.getDataset());
                    }
                    adapter.setItems(rylbList);



                    // Any reply without exactly pageSize rows ends paging. With pageSize 20, a
                    // reply of 13 rows shows the no-more-data footer, and if rylbList is still
                    // empty the footer is hidden altogether; a full 20 rows keeps pull-to-load
                    // active and copies the list view's page into pageIndex.
                    if (mReturnRylbBeanList == null || mReturnRylbBeanList.getDataset()==null || mReturnRylbBeanList.getDataset().size()!=pageSize){
                        mFadbsdtListRyxx.showPullToLoad();
                        mFadbsdtListRyxx.showNoMoreData();
                        if (rylbList==null||rylbList.size()<=0) {
                            mFadbsdtListRyxx.hideFooter();
                        }

                    } else {
                        DebugLog.log("total小于:进来了","11*********************************");
                        pageIndex = mFadbsdtListRyxx.getPage();
                        DebugLog.log("page=================",""+pageIndex);
                        mFadbsdtListRyxx.showPullToLoad();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while parsing or updating the list falls back to the "暂无数据"
                    // toast and leaves the rows from earlier pages in place.
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (swipeRefresh.isRefreshing())
                    swipeRefresh.setRefreshing(false);
                if (error instanceof JSONException) {
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String jsonStr) {
                return false;
            }

        });
        request.execute(mContext, "lclb", hmode);
    }

    private void reloadList() {
        loadRylbList();
    }


    /**
     * Single entry point for a fresh query: used by the time picker, pull-to-refresh, process
     * changes and EventBus refreshes, so all of them restart from page 1 with an empty list.
     */
    public void initView() {
        if(rylbList!= null && !rylbList.isEmpty()){
            rylbList.clear();
        }
        pageIndex = 1;
        mFadbsdtListRyxx.setPage(pageIndex);
        loadRylbList();
    }



    /**
     * Opens the detail screen in "look" mode; the row's hidkey is serialized to JSON and encoded
     * with ParamEncoder before it is passed, and the lcid extra is the fixed value "xsbsdt", not
     * processId.
     */
    @Override
    public void onItemClick5(RylbBean rylbBean) {
        Intent intent=new Intent();
        intent.setClass(mContext, FdykpZdyxq1Activity.class);
        intent.putExtra("name",processName);
        intent.putExtra("systemsource", systemSource);
        intent.putExtra("lcid","xsbsdt");
        String hidControl = gson.toJson(rylbBean.getHidkey());
        intent.putExtra("mHidekey", ParamEncoder.encode(hidControl));
        intent.putExtra("tjlx","look");
        intent.putExtra("step", "xqerWorkflowLookSqShDetail");
        mContext.startActivity(intent);
    }

    /**
     * Always paints the only tab in the title-bar color; boo only decides whether the list is
     * reloaded as well.
     */
    public void setTabSelected(boolean boo) {

        mTab2Text.setTextColor(ColorUtil.getColor(mContext, R.color.generay_titlebar_bg));
        mTab2Line.setBackgroundColor(ColorUtil.getColor(mContext, R.color.generay_titlebar_bg));
        if(boo){
           initView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1 is treated as a choice and requestCode is not checked; data and its
        // "xzid" and "systemsource" extras must be non-null, since equals is called on them.
        if (1 == resultCode) {
            // 先取出参数，然后与之前的比较，如果不同，才重新查询流程数据
            String explainName = data.getStringExtra("name");
            String explainProcessId = data.getStringExtra("xzid");
            String system = data.getStringExtra("systemsource");
            // Reloads only when the id or source changed; a new name with the same id and source
            // is not stored or shown.
            if (!explainProcessId.equals(processId) || !system.equals(systemSource)) {
                processId = explainProcessId;
                processName = explainName;
                systemSource = system;
                mFadbsdtTextHeartLclb.setText(explainName);
                initView();
            }
        }
    }

    @OnClick({R.id.fadbsdt_layout_heart_time,R.id.fadbsdt_layout_heart_lclb, R.id.sq_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fadbsdt_layout_heart_time:
                // Shows the date-range picker built in onCreate; its selection callback does the
                // reload.
                timePopup.show();
                break;
            case R.id.fadbsdt_layout_heart_lclb:
                Intent intent=new Intent();
                intent.setClass(mContext, LclbActivity.class);
                intent.putExtra("all", allServices);
                intent.putExtra("xzid", processId);
                intent.putExtra("name", processName);
                intent.putExtra("system", systemSource);
                // Request code 1 matches the chooser opened from loadServiceArea, and both are
                // handled by the same onActivityResult branch.
                startActivityForResult(intent, 1);
                break;
            case R.id.sq_text:
                // Opens the menu identified by the current process id and name through
                // MenuDispatcher; with no process chosen yet, both values are empty strings.
                MenuDispatcher.openMenuByDm(mContext,processId,processName);
                break;
            default:
                break;
        }
    }
}
