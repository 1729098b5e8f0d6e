/*
 * Same paging list as StuWjListFragment, with three differences: its own layout and list id, a
 * type parameter fixed at "2", and items opened in XswjcsActivity with dtflag set to "1".
 * onCreateView runs initView then initData, which wires the adapter, scroll and refresh listeners
 * and requests page 1. getMoreHomework posts one page of 20 per call. Its callbacks apply a result
 * only when page still equals the page captured at send time, and they update loading and
 * noMoreData, which gate further bottom-scroll requests.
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

public class StuYjsWjListFragment extends Fragment implements QuestionnaireAdapter.OnItemActionListener {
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
     * Counts the footer row too, as totalItemCount does; with 40 rows loaded, the bottom is
     * reached when visibleEnd reaches 41.
     */
    public int visibleEnd;//当前屏幕可见的项的最后一个索引加1。因为计数从0开始，所以visibleItemCount+firstVisibleItem个项目中的最后一个项目当前显示在屏幕上。如果没有显示项目，这个值是0。
    public int totalCount;// 项目的总数。


    String tag1 = "StuUnSubmitFragment";
    public boolean loading = false;  //是否正在加载
    public boolean noMoreData = false;  //是否没有更多数据
    /**
     * Next page to request, counting from 1. Refresh and reload() reset it, and every parsed
     * response to a request for the current page, empty or not, adds one.
     */
    private int page = 1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_yjs, container, false);
        context = getActivity();
        // Order matters: initData reads the views initView finds, and initView attaches the footer
        // before initData sets the adapter.
        initView(view);
        initData();
        return view;
    }

    private void initData() {

        adapter= new QuestionnaireAdapter(getContext(),this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                visibleEnd = firstVisibleItem+visibleItemCount;
                totalCount = totalItemCount;
                boolean enable = false;
                // Swipe refresh stays enabled only while row 0 is shown with its top at 0; any
                // scroll away from the top disables it so the drag scrolls the list.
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
                // For example, 35 rows plus the footer give totalCount 36; stopping with
                // firstVisibleItem 30 and 6 rows visible makes visibleEnd 36 and asks for the next
                // page.
                if (visibleEnd == totalCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    //当滑动到底部的时候加载更多数据
                    if (!loading && !noMoreData) {
                        // Raised before the request so repeated idle events do not send duplicates
                        // for the same page.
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
                // With page back at 1, replies still out for later pages fail the reqPage check
                // and are ignored.
                page = 1;
                loading = false;
                noMoreData = false;
                adapter.clearItems();
                getMoreHomework();
            }
        });
        // Initial request for page 1.
        getMoreHomework();
    }

    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.swipe_refresh);  //刷新
        listView = view.findViewById(R.id.listview2);
        emptyView = view.findViewById(R.id.scwd_nodata);
        footerView = LayoutInflater.from(context).inflate(R.layout.loaderview, null);
        loadMoreLayout = (LinearLayout) footerView.findViewById(R.id.loadmore);
        loadProgress = footerView.findViewById(R.id.loadmore_Progress);
        loadText = footerView.findViewById(R.id.loadmore_TextView);
        listView.addFooterView(footerView);

    }

    //再次加载
    public void reload() {
        // Resets paging like onRefresh and clears the rows at once; the spinner is not shown.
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
        // Snapshot of the requested page, compared with page in both callbacks.
        final int reqPage = page;

        params.put("action", "sjxx_xz");
        params.put("step", "studentlookwj");
        // Fixed here, where StuWjListFragment sends its type field.
        params.put("type", "2");
        if (AppConfig.currentUser.userid.contains("_")) {
            // Sends only what follows the first underscore of userid, so x_7 becomes 7.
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
                // Dropped before anything changes, so a reply to an older page cannot stop the
                // spinner or add rows.
                if (reqPage != page) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                try {
                    Logger.d("getDyn =" + result);

                    Gson gson = new GsonBuilder()
                            .setLenient()
                            .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                            .serializeNulls()//支持序列化null对象
                            .setPrettyPrinting()//格式化输出
                            .create();
//                    String数据解析
                    data = gson.fromJson(result, XswjlbBean.class);
                    if (data.getList() != null && data.getList().size() > 0) {
                        // After the reqPage check, page is the page of this reply: 1 replaces the
                        // rows, higher pages append.
                        if (page == 1) {
                           adapter.setItems(data.getList());
                        } else {
                           adapter.addItems(data.getList());
                        }
                        loading = false;
                        // Fewer than 20 rows means no page follows, so 7 rows on page 2 ends
                        // paging; exactly 20 leaves it on until a later page is empty.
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
                        // Empty first page: the empty view replaces the list. Empty later page:
                        // rows stay and the footer shows the end text.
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
                   // Counted for each parsed reply, empty or full; the error path and the catch
                   // never reach it, so the same page is asked for again.
                   page++;


                } catch (Exception e) {
                    // Shows the empty view in place of the list whichever page failed, without
                    // advancing page.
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
                // Only the footer is hidden; page stays put, so the next bottom scroll repeats the
                // request.
                loadMoreLayout.setVisibility(View.GONE);
            }
        });
        apiRequest.send(context, "dyn", httpType);
    }

    @Override
    public void onActionClick(View view, XswjlbBean.ListBean la, int position) {
        Intent intent = new Intent(context, XswjcsActivity.class);
        // dtflag is set on the item object passed in, before putExtra, so the started activity
        // receives it as "1".
        la.setDtflag("1");
        intent.putExtra("XswjlbBean", la);
        startActivity(intent);
    }
}
