/*
 * Loads TeaWjlBean list rows 20 per request by POST, with step teacherlookwj and type "2", shows
 * them through WjdcYjsAdapter with a load-more footer, and starts one of three activities for an
 * item action. onCreateView calls initView, which only finds views, and then initData, which
 * attaches the footer, sets the adapter and listeners and requests page 1. Scrolling to the
 * bottom, pull-to-refresh and the response callbacks share page, loading and noMoreData. A
 * response is applied only while page still matches the page it asked for and context is set.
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
import com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean.TeaWjlBean;
import com.dorlalia.activity_kb_common.ui.activity.wjdcnew.activity.TeaCkwjnrActivity;
import com.dorlalia.activity_kb_common.ui.activity.wjdcnew.activity.WjdcXqActivity;
import com.dorlalia.activity_kb_common.ui.activity.wjdcnew.activity.WjdcXqByCylbActivity;
import com.dorlalia.activity_kb_common.ui.activity.wjdcnew.adapter.WjdcYjsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import network.HttpRequest;
import config.Logger;
import config.AppConfig;

public class TeaWjdcDfbFragment extends Fragment implements WjdcYjsAdapter.ItemActionListener {

    private Context context;
    private ListView listView;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout emptyView;
    TeaWjlBean data;
    WjdcYjsAdapter adapter;
    // 加载更多
    private LinearLayout loadMoreLayout;
    private View footerView;
    private ProgressBar loadProgress;
    private TextView loadText;
    /**
     * Both this and totalCount count the footer, so after 20 rows the bottom is reached at 21.
     */
    public int visibleEnd;//当前屏幕可见的项的最后一个索引加1。因为计数从0开始，所以visibleItemCount+firstVisibleItem个项目中的最后一个项目当前显示在屏幕上。如果没有显示项目，这个值是0。
    public int totalCount;// 项目的总数。


    String tag = "StuUnSubmitFragment";
    public boolean loading = false;  //是否正在加载
    public boolean noMoreData = false;  //是否没有更多数据
    /**
     * Next page to ask for, from 1; being public, code outside this class can read or change it
     * between requests.
     */
    public int page = 1;
    ArrayList<String> itemIds;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tea_wjdc_dfb, container, false);
        context = getActivity();
        initView(view);
        // initView must run first, as initData uses every view it found.
        initData();
        return view;
    }

    private void initData() {
        itemIds = new ArrayList<>();
        adapter = new WjdcYjsAdapter(getContext(),this);
        // The footer is attached before setAdapter, an order older ListView versions require for
        // footers.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                visibleEnd = firstVisibleItem+visibleItemCount;
                totalCount = totalItemCount;
                boolean enable = false;
                // Refresh is allowed only when row 0 is in view with its top at 0, so a drag lower
                // in the list scrolls instead of refreshing.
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
                // Idle with the footer as last visible row. For example, firstVisibleItem 16 plus
                // 5 visible gives visibleEnd 21, equal to totalCount 21.
                if (visibleEnd == totalCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    //当滑动到底部的时候加载更多数据
                    if (!loading && !noMoreData) {
                        // Blocks further bottom-scroll requests until a callback clears it.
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
                // Back to page 1: older replies still out now fail the reqPage check, and the
                // cleared rows are refilled by setItems.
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
        listView = view.findViewById(R.id.lv_un_submit);
        emptyView = view.findViewById(R.id.scwd_nodata);
        footerView = LayoutInflater.from(context).inflate(R.layout.loaderview, null);
        loadMoreLayout = (LinearLayout) footerView.findViewById(R.id.loadmore);
        loadProgress = footerView.findViewById(R.id.loadmore_Progress);
        loadText = footerView.findViewById(R.id.loadmore_TextView);
    }

    @Override
    public void onItemAction(TeaWjlBean.ListBean item , int position) {
        // position selects the screen: 0 and 1 pass only the wjid, 2 passes the whole item as
        // TeaWjlBean, and any other value starts nothing.
        switch (position){
            case 0:
                Intent intent = new Intent(context, WjdcXqByCylbActivity.class);
                intent.putExtra("wjid", item.getWjid());
                startActivity(intent);
                break;
            case 1:
                Intent intent1 = new Intent(context, TeaCkwjnrActivity.class);
                intent1.putExtra("wjid", item.getWjid());
                startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(context, WjdcXqActivity.class);
                intent2.putExtra("TeaWjlBean", item);
                startActivity(intent2);
                break;
        }
    }

    public void getMoreHomework() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        HttpRequest.HttpMode httpType;
        // Kept per request and compared with page in both callbacks.
        final int reqPage = page;

        params.put("action", "sjxx_xz");
        params.put("step", "teacherlookwj");
        params.put("type", "2");
        params.put("page", page + "");
        params.put("pagenum", "20");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        // yhzh drops everything up to and including the first underscore of userid, so p_q_r
        // becomes q_r.
        if (AppConfig.currentUser.userid.contains("_")) {
            params.put("yhzh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            params.put("yhzh", AppConfig.currentUser.userid);
        }
        httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest apiRequest = new HttpRequest(context);
        apiRequest.setUrl(url);
        apiRequest.setParams(params);
        apiRequest.setMethod("POST");
        apiRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                try {
                    Logger.d("getDyn =" + result);
                    // context is set in onCreateView; while it is null the reply is ignored before
                    // any view is touched.
                    if (context == null) {
                        return;
                    }
                    // A reply for a page other than the current one is ignored, spinner included.
                    if (reqPage != page) {
                        return;
                    }
                    // Only turns the spinner off if a pull-to-refresh left it on.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }

                    Gson gson = new GsonBuilder()
                            .setLenient()
                            .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                            .serializeNulls()//支持序列化null对象
                            .setPrettyPrinting()//格式化输出
                            .create();
//                    String数据解析
                    data = gson.fromJson(result, TeaWjlBean.class);
                    if (data.getList() != null && data.getList().size() > 0) {
                        // page matches reqPage here: page 1 replaces the rows, later pages go
                        // through appendItems.
                        if (page == 1) {
                           adapter.setItems(data.getList());
                        } else {
                           adapter.appendItems(data.getList());
                        }
                        loading = false;
                        // The footer is hidden after each non-empty page and shown again below
                        // only if this page was the last.
                        loadMoreLayout.setVisibility(View.GONE);
                        // 20 rows keep paging on until a page comes back short or empty; 9 rows
                        // set noMoreData and show the end text.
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

                        // Empty page 1 shows the empty view instead of the list; an empty later
                        // page keeps the loaded rows and ends with the footer text.
                        noMoreData = true;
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
                   // Advanced once per parsed reply for the current page, empty or not; on a parse
                   // failure or error it stays, so the same page is asked for next.
                   page += 1;


                } catch (Exception e) {
                    // Swaps the list for the empty view whatever page failed; page is left as it
                    // was.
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
                // Same guards as callback: no context or a stale page means nothing changes.
                if (context == null || reqPage != page) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                loading = false;
                // Hides the footer; with page unchanged, the next bottom scroll requests the same
                // page.
                loadMoreLayout.setVisibility(View.GONE);
            }
        });
        apiRequest.send(context, "dyn", httpType);
    }

}
