/*
 * Loads XswjlbBean list rows for the current user 20 at a time by POST to the service URL in
 * AppConfig.currentUser, shows them in a ListView with a load-more footer, and opens
 * XswjcsActivity for an item's action. onCreateView calls initView and then initData, which
 * installs the adapter and listeners and asks for page 1. Bottom scrolling, pull-to-refresh and
 * reload() all go through getMoreHomework. They share page, loading and noMoreData, which the
 * response callbacks update. A response is applied only if page has not moved since its request
 * was sent.
 */
package app.questionnaire;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wjsjxx.bean.XswjlbBean;
import com.dorlalia.activity_kb_common.ui.activity.wjdcnew.activity.XswjcsActivity;

import java.util.HashMap;
import java.util.Map;

import network.HttpRequest;
import config.Logger;
import config.AppConfig;
import app.welredex.adapter.QuestionnaireAdapter;

public class StuWjListFragment extends Fragment implements QuestionnaireAdapter.OnItemActionListener {
    QuestionnaireAdapter adapter;
    private ListView listView;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout emptyView;
    private boolean firstLoad = true;
    private XswjlbBean data;
    private Context context;
    // 加载更多
    private LinearLayout loadMoreLayout;
    private View footerView;
    private ProgressBar loadProgress;
    private TextView loadText;
    /**
     * Both this and totalCount include the footer row: with 20 rows loaded, totalCount is 21 and
     * the bottom is reached when visibleEnd is 21.
     */
    public int visibleEnd;//当前屏幕可见的项的最后一个索引加1。因为计数从0开始，所以visibleItemCount+firstVisibleItem个项目中的最后一个项目当前显示在屏幕上。如果没有显示项目，这个值是0。
    public int totalCount;// 项目的总数。


    String tag = "StuUnSubmitFragment";
    /** The list sent as "type": "0" 未开始 here; OngoingFragment (进行中) asks for "1". */
    protected String type = "0";
    public boolean loading = false;  //是否正在加载
    public boolean noMoreData = false;  //是否没有更多数据
    /**
     * Next page to request, starting at 1.
     */
    private int page = 1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_wks, container, false);
        context = getActivity();
        // initView must run first: initData uses the views it finds, and the footer must be
        // attached before initData sets the adapter.
        initView(view);
        initData();
        return view;
    }

    private void initData() {

        adapter = new QuestionnaireAdapter(getContext(),this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                visibleEnd = firstVisibleItem+visibleItemCount;
                totalCount = totalItemCount;
                boolean enable = false;
                // Refresh is enabled only while the first row sits flush at the top, so dragging
                // down elsewhere scrolls the list instead of refreshing.
                if(listView != null && listView.getChildCount() > 0){
                    // check if the first item of the list is visible
                    boolean firstItemVisible = listView.getFirstVisiblePosition() == 0;
                    // check if the top of the first item is visible
                    boolean topOfFirstItemVisible = listView.getChildAt(0).getTop() == 0;
                    // enabling or disabling the refresh layout
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                refreshLayout.setEnabled(enable);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Bottom check once scrolling stops. For example, firstVisibleItem 15 plus 6
                // visible rows gives visibleEnd 21, equal to totalCount 21.
                if (visibleEnd == totalCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    //当滑动到底部的时候加载更多数据
                    if (!loading && !noMoreData) {
                        // Set before sending so further idle events at the bottom send nothing
                        // until a callback clears it.
                        loading = true;
                        loadMoreLayout.setVisibility(View.VISIBLE);
                        loadProgress.setVisibility(View.VISIBLE);
                        loadText.setText("正在加载");
                        getMoreHomework();

                    }
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page makes any response still out for an older page fail the reqPage
                // check and be dropped; clearing noMoreData lets paging run again.
                page = 1;
                loading = false;
                noMoreData = false;
                adapter.clearItems();
                getMoreHomework();
            }
        });
        getMoreHomework();

    }

    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.swipe_refresh);  //刷新
        listView = view.findViewById(R.id.listview);
        emptyView = view.findViewById(R.id.scwd_nodata);
        footerView = LayoutInflater.from(context).inflate(R.layout.loaderview, null);
        loadMoreLayout = (LinearLayout) footerView.findViewById(R.id.loadmore);
        loadProgress = footerView.findViewById(R.id.loadmore_Progress);
        loadText = footerView.findViewById(R.id.loadmore_TextView);
        // Attached here, before initData calls setAdapter.
        listView.addFooterView(footerView);
    }

    //再次加载
    public void reload() {
        // Same reset as pull-to-refresh, but it does not turn on the refresh spinner.
        page = 1;
        loading = false;
        noMoreData = false;
        adapter.clearItems();
        getMoreHomework();
    }

    public void getMoreHomework() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        HttpRequest.HttpMode httpType;
        // Captured so the callbacks can tell whether a refresh or reload moved page while this
        // request was out.
        final int reqPage = page;

        params.put("action", "sjxx_xz");
        params.put("step", "studentlookwj");
        params.put("type", type);
        // yhzh is the part after the first underscore, so an id of a_b_c sends b_c; an id without
        // one is sent whole.
        if (AppConfig.currentUser.userid.contains("_")) {
            params.put("yhzh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            params.put("yhzh", AppConfig.currentUser.userid);
        }
        params.put("page", page + "");
        params.put("pagenum", "20");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest apiRequest = new HttpRequest(context);
        apiRequest.setUrl(url);
        apiRequest.setParams(params);
        apiRequest.setMethod("POST");
        apiRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                // A stale response leaves the spinner, adapter and flags untouched.
                if (reqPage != page) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                try {
                    Logger.d("getDyn =" + result);

                    // fromJson returns null for a null result, and data.getList() then throws;
                    // malformed JSON throws as well, and both go to the catch below.
                    Gson gson = new GsonBuilder()
                            .setLenient()
                            .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                            .serializeNulls()//支持序列化null对象
                            .setPrettyPrinting()//格式化输出
                            .create();
//                    String数据解析
                    data = gson.fromJson(result, XswjlbBean.class);
                    if (data.getList() != null && data.getList().size() > 0) {
                        // page equals reqPage here, so page 1 replaces the adapter's rows and
                        // later pages append.
                        if (page == 1) {
                           adapter.setItems(data.getList());
                        } else {
                           adapter.addItems(data.getList());
                        }
                        loading = false;
                        // A page shorter than the 20 asked for is the last: 13 rows sets
                        // noMoreData and shows the end text. A full 20 keeps paging on until an
                        // empty page arrives.
                        if (data.getList().size() < 20) {
                            noMoreData = true;
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            loadProgress.setVisibility(View.GONE);
                            loadText.setText("没有更多数据了");
                        }
                        adapter.notifyDataSetChanged();
                        emptyView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {

                        noMoreData = true;
                        // An empty first page swaps the list for the empty view; an empty later
                        // page keeps the rows and shows the end text.
                        if (page == 1) {
                            emptyView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            loadProgress.setVisibility(View.GONE);
                            loadText.setText("没有更多数据了");
                            loading = false;
                        }

                    }
                   // Runs after every parsed response for the current page, empty or not; errors
                   // skip it, so a retry asks for the same page.
                   page++;


                } catch (Exception e) {
                    // Clearing loading lets the next bottom scroll retry the same page, since page
                    // was not advanced.
                    loading = false;
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {//关闭数据验证
                return true;
            }


            @Override
            public void callbackError(Exception arg0) {
                if (reqPage != page) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                loading = false;
                // page is unchanged here, so the next bottom scroll requests the same page again.
                loadMoreLayout.setVisibility(View.GONE);
            }
        });
        apiRequest.send(context, "dyn", httpType);
    }

    @Override
    public void onActionClick(View view, XswjlbBean.ListBean la, int position) {
        // Only the clicked item is used; it is passed whole as the XswjlbBean extra.
        Intent intent = new Intent(context, XswjcsActivity.class);
        intent.putExtra("XswjlbBean", la);
        startActivity(intent);
    }
}
