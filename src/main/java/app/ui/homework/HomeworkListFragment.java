/*
 * Shows a paged, pull-to-refresh list of questionnaire items for the current user, built the same
 * way as the graduate list but sending type "0" and using its own layout. A scroll listener asks
 * for the next page when the list rests at its end. A refresh listener and the public refresh
 * method both restart at page 1. getMoreHomework posts the page request, and its callback parses
 * the JSON into XswjlbBean and sets or extends the adapter. Each request remembers the page it
 * asked for, and the callback and error handler drop any response whose page no longer matches
 * pageNo.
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

public class HomeworkListFragment extends Fragment implements QuestionnaireAdapter.OnItemActionListener {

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
     * Guards against overlapping scroll-triggered requests; the callback and error handler clear
     * it.
     */
    public boolean loading = false;
    /**
     * Set by an empty or short page, after which scrolling no longer sends requests until a
     * refresh.
     */
    public boolean noMoreData = false;
    public int lastVisibleItem, totalItemCount;
    /**
     * Next page to fetch, starting at 1; it is increased only after a response has been parsed.
     */
    private int pageNo = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_wks, container, false);
        // initView needs this context to inflate the footer, so it is assigned first.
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

                // An empty list has no first child to measure, so pull-to-refresh stays disabled.
                if (null != listView && listView.getChildCount() > 0) {
                    boolean firstItemVisible = listView.getFirstVisiblePosition() == 0;
                    boolean topOfFirstItemVisible = listView.getChildAt(0).getTop() == 0;
                    // Pull-to-refresh is allowed only while row 0 sits flush at the top; otherwise
                    // a downward swipe scrolls the list.
                    refreshLayout.setEnabled(firstItemVisible && topOfFirstItemVisible);
                } else {
                    refreshLayout.setEnabled(false);

                }

            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // At rest with firstVisible 5 and 10 visible rows against a total of 15, the sum
                // matches and the next page is requested.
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
                // Paging restarts at 1 and the adapter is emptied before page 1 is requested
                // again.
                pageNo = 1;
                loading = true;
                adapter.clearItems();
                getMoreHomework();
            }
        });

        getMoreHomework();
    }

    private void initView(View rootView) {
        refreshLayout = rootView.findViewById(R.id.swipe_refresh);
        listView = rootView.findViewById(R.id.listview);
        noDataView = (LinearLayout) rootView.findViewById(R.id.scwd_nodata);
        // The footer carries the progress bar and the status text used while paging.
        footerView = LayoutInflater.from(context).inflate(R.layout.loaderview, null);
        loadMoreView = footerView.findViewById(R.id.loadmore);
        loadMoreProgress = footerView.findViewById(R.id.loadmore_Progress);
        loadMoreText = footerView.findViewById(R.id.loadmore_TextView);
        // Added while views are found, which is before initData sets the adapter.
        listView.addFooterView(footerView);
    }


    /**
     * Public reload from page 1 for the host; it does not start or stop the refresh spinner.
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
        params.put("type", "0");
        // When the id holds an underscore, only what follows the first one goes in "yhzh": "x_7_y"
        // sends "7_y".
        if (AppConfig.currentUser.userid.contains("_")) {
            params.put("yhzh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            params.put("yhzh", AppConfig.currentUser.userid);
        }
        params.put("page", pageNo + "");
        // PAGE_SIZE rows are asked for, so a reply with fewer marks the last page.
        params.put("pagenum", PAGE_SIZE + "");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);

        // Captures the page this request is for, so its reply can be matched against pageNo when
        // it arrives.
        final int page = pageNo;
        HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(REQUEST_URL);
        request.setParams(params);
        request.setHttpMethod("POST");
        request.setResultCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(final String result) {
                // A reply for a page that is no longer current is ignored: if page 3 was in flight
                // when a refresh set pageNo back to 1, that reply would otherwise append old rows
                // to the new list.
                if (page != pageNo) {
                    return;
                }
                try {

                    // Ends the refresh animation before parsing, so it stops even if parsing
                    // fails.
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
                        // Malformed JSON throws, and a null result yields null, so both end in the
                        // catch below.
                        homeworkData = gson.fromJson(result, XswjlbBean.class);

                        // No rows ends paging; page 1 then shows only the no-data view, while
                        // later pages keep their rows and change the footer text.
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
                            // The first page replaces the adapter contents and later pages are
                            // appended after them.
                            if (pageNo == 1) {
                                adapter.setItems(homeworkData.getList());
                            } else {
                                adapter.addItems(homeworkData.getList());
                            }
                            loading = false;
                            //判断当加载的每一页数据条数小于PAGE_SIZE时，说明是最后一页
                            if (homeworkData.getList().size() < PAGE_SIZE) {
                                // Fewer than PAGE_SIZE rows, for example 12 of 20, means this was
                                // the final page.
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

                    // Incremented after every parsed reply, empty or not; on an exception it stays
                    // put, so the next load retries that page.
                    pageNo++;
                } catch (Exception e) {
                    // A failure on the first page hides the list behind the no-data view;
                    // on later pages the loaded list stays.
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
                // Every response is passed to callback, which handles bad content in its catch
                // block.
                return true;
            }

            @Override
            public void callbackError(Exception e) {
                // Errors for a page that is no longer current are dropped, just as their
                // successful replies are.
                if (page != pageNo) {
                    return;
                }
                // Clearing loading lets a later scroll retry the same page.
                loading = false;
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });

        request.query(context, "dyn", httpType);
    }

    /**
     * Row count asked for per page, and the threshold below which a page counts as the last.
     */
    private static final int PAGE_SIZE = 20;

    @Override
    public void onActionClick(View view, XswjlbBean.ListBean item, int position) {
        Intent intent = new Intent(context, MyddcXqActivity.class);
        // The tapped item travels whole under the "XswjlbBean" key to the detail activity.
        intent.putExtra("XswjlbBean", item);
        startActivity(intent);
    }
}
