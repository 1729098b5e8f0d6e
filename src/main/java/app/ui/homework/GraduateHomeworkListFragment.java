/*
 * Shows a paged, pull-to-refresh list of questionnaire items for the current user, fetched by POST
 * from the user's service URL and parsed with Gson into XswjlbBean. initData wires the adapter, a
 * scroll listener that asks for the next page once the list rests at its end, and a refresh
 * listener that restarts paging. getMoreHomework builds the request, and its callback fills or
 * extends the adapter. The flags loading and noMoreData and the counter pageNo are shared by both
 * listeners and the callback: loading blocks a second scroll-triggered request, noMoreData stops
 * paging after a short or empty page, and pageNo advances after each parsed response.
 */
package app.ui.homework;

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
import com.dorlalia.activity_kb_common.ui.activity.myddc.MyddcXqActivity;

import java.util.HashMap;
import java.util.Map;

import app.welredex.adapter.QuestionnaireAdapter;
import config.Logger;
import config.AppConfig;
import network.HttpRequest;

public class GraduateHomeworkListFragment extends Fragment implements QuestionnaireAdapter.OnItemActionListener {

    private ListView listView;
    private SwipeRefreshLayout refreshLayout;
    QuestionnaireAdapter adapter;
    private XswjlbBean homeworkData;
    private Context context;
    private LinearLayout noDataView;

    private boolean firstLoad = true;
    String tag = "StuUnSubmitFragment";

    private LinearLayout loadMoreView;
    private View footerView;
    private ProgressBar loadMoreProgress;
    private TextView loadMoreText;
    /**
     * Set before every request and cleared when a response or error arrives, so a scroll that ends
     * while a page is in flight does not send a duplicate request.
     */
    public boolean loading = false;
    /**
     * Becomes true once a page returns fewer than PAGE_SIZE items or none, and is reset only by a
     * refresh.
     */
    public boolean noMoreData = false;
    public int lastVisibleItem, totalItemCount;
    /**
     * One-based number of the next page to request; it is sent as the "page" parameter.
     */
    private int pageNo = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_yjs, container, false);
        // Must be captured before initView, which inflates the footer from this context.
        context = getActivity();
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        adapter = new QuestionnaireAdapter(getContext(), this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                //计算最后可见条目的索引
                lastVisibleItem = i + i1;
                //所有的条目总数
                totalItemCount = i2;

                // With no child views there is no first row to measure, so pull-to-refresh is
                // switched off.
                if (null != listView && listView.getChildCount() > 0) {
                    boolean firstItemVisible = listView.getFirstVisiblePosition() == 0;
                    boolean topOfFirstItemVisible = listView.getChildAt(0).getTop() == 0;
                    // Refresh is enabled only when row 0 is shown with its top at pixel 0, so a
                    // downward swipe in a scrolled list scrolls the list instead of refreshing.
                    refreshLayout.setEnabled(firstItemVisible && topOfFirstItemVisible);
                } else {
                    refreshLayout.setEnabled(false);

                }

            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Bottom test: first visible 10 plus 8 visible rows gives 18, which equals a total
                // of 18, so a fling that comes to rest there loads the next page.
                if (lastVisibleItem == totalItemCount && i == SCROLL_STATE_IDLE) {
                    if (!loading && !noMoreData) {
                        loading = true;
                        loadMoreView.setVisibility(View.VISIBLE);
                        loadMoreProgress.setVisibility(View.VISIBLE);
                        loadMoreText.setText("正在加载");
                        getMoreHomework();
                    }
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loading = false;
                noMoreData = false;
                // Restarts from page 1 and empties the adapter so the first response replaces the
                // list.
                pageNo = 1;
                loading = true;
                adapter.clearItems();
                getMoreHomework();
            }
        });

        // Marks the first request as in flight so an early scroll event cannot start a second one.
        loading = true;
        getMoreHomework();
    }

    private void initView(View rootView) {
        refreshLayout = rootView.findViewById(R.id.swipe_refresh);
        listView = rootView.findViewById(R.id.listview2);
        noDataView = (LinearLayout) rootView.findViewById(R.id.scwd_nodata);
        // Inflated without a parent because addFooterView attaches it to the list.
        footerView = LayoutInflater.from(context).inflate(R.layout.loaderview, null);
        loadMoreView = footerView.findViewById(R.id.loadmore);
        loadMoreProgress = footerView.findViewById(R.id.loadmore_Progress);
        loadMoreText = footerView.findViewById(R.id.loadmore_TextView);
        // This runs in initView, before initData gives the list its adapter.
        listView.addFooterView(footerView);
    }

    /**
     * Lets the host reload from page 1; unlike onRefresh it leaves the pull-to-refresh indicator
     * alone.
     */
    public void refresh() {
        noMoreData = false;
        pageNo = 1;
        loading = true;
        adapter.clearItems();
        getMoreHomework();
    }

    public void getMoreHomework() {
        String REQUEST_URL = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("action", "myddc");
        params.put("step", "studentlookwj");
        params.put("type", "2");
        // For an id holding an underscore, only the text after the first one is sent: "ab_12_3"
        // gives "12_3".
        if (AppConfig.currentUser.userid.contains("_")) {
            params.put("yhzh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            params.put("yhzh", AppConfig.currentUser.userid);
        }
        params.put("page", pageNo + "");
        // The server is asked for PAGE_SIZE rows per page, which is what the short-page test below
        // relies on.
        params.put("pagenum", PAGE_SIZE + "");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);

        HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(REQUEST_URL);
        request.setParams(params);
        request.setHttpMethod("POST");
        request.setResultCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(final String result) {
                try {

                    // Stops the pull-to-refresh spinner whether or not parsing succeeds.
                    if (refreshLayout.isRefreshing()) {//如果正在下拉刷新则停止刷新动画
                        refreshLayout.setRefreshing(false);
                    }
                    Logger.d("getDyn =" + result);
                        //解析json数据
                        Gson gson = new GsonBuilder()
                                .setLenient()// json宽松
                                .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                                .serializeNulls() //序列化null值
                                .setPrettyPrinting()// 格式化输出
                                .create();
                        // A null result makes fromJson return null, and malformed JSON throws;
                        // either way control reaches the catch block.
                        homeworkData = gson.fromJson(result, XswjlbBean.class);

                        // An empty or missing list ends paging: on page 1 it replaces the whole
                        // list with the no-data view, and on later pages it only changes the
                        // footer text.
                        if (homeworkData.getList() == null || homeworkData.getList().size() <= 0) {
                            noMoreData = true;
                            if (pageNo == 1) {
                                noDataView.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            } else {
                                loadMoreView.setVisibility(View.VISIBLE);
                                loadMoreProgress.setVisibility(View.GONE);
                                loadMoreText.setText("没有更多数据了");
                                loading = false;
                            }
                        } else {
                            // Page 1 replaces the adapter's items and later pages append, so a
                            // refresh never shows stale rows.
                            if (pageNo == 1) {
                                adapter.setItems(homeworkData.getList());
                            } else {
                                adapter.addItems(homeworkData.getList());
                            }
                            loading = false;
                            //判断当加载的每一页数据条数小于PAGE_SIZE时，说明是最后一页
                            if (homeworkData.getList().size() < PAGE_SIZE) {
                                // A page of, say, 7 rows when 20 were asked for is taken as the
                                // last one, and the footer shows its end message.
                                noMoreData = true;
                                loadMoreView.setVisibility(View.VISIBLE);
                                loadMoreProgress.setVisibility(View.GONE);
                                loadMoreText.setText("没有更多数据了");
                            }
                            //页面数据刷新
                            adapter.notifyDataSetChanged();
                            noDataView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        }

                    // Advanced after any parsed response, empty ones included; a failure leaves it
                    // unchanged so the same page is asked for again.
                    pageNo++;
                } catch (Exception e) {
                    // On a failure for page 1 the list is hidden and the no-data view shown.
                    loading = false;
                    if (pageNo == 1) {
                        noDataView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                    e.printStackTrace();
                }

            }

            @Override
            public boolean validate(String result) {
                // Every response is passed on to callback, and parsing there decides success.
                return true;
            }

            @Override
            public void callbackError(Exception e) {
                // Clearing loading lets the next scroll to the bottom retry the same page.
                loading = false;
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });

        request.query(context, "dyn", httpType);
    }

    /**
     * Also the short-page threshold: fewer rows than this in a response mean there is nothing
     * after it.
     */
    private static final int PAGE_SIZE = 20;

    @Override
    public void onActionClick(View view, XswjlbBean.ListBean item, int position) {
        // The tapped item is passed whole under the "XswjlbBean" key for the detail screen to
        // read.
        Intent intent = new Intent(context, MyddcXqActivity.class);
        intent.putExtra("XswjlbBean", item);
        startActivity(intent);
    }
}
