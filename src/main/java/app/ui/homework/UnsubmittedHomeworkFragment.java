/*
 * Shows a questionnaire list fetched by POST in pages of 20 and opens MyddcXqActivity when an
 * item's action is tapped. onCreateView runs initView and then initData, which wires the adapter
 * and the scroll and refresh listeners, then requests page 1. onResume, pull-to-refresh, reload
 * and reaching the list's end all go through getMoreHomework. pageNumber, isLoading and isLastPage
 * are the shared paging state: each callback drops results for a page other than the current one,
 * replaces or appends items, and advances pageNumber after a parsed response.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wjsjxx.bean.XswjlbBean;
import com.dorlalia.activity_kb_common.ui.activity.myddc.MyddcXqActivity;

import java.util.HashMap;
import java.util.Map;

import network.HttpRequest;
import config.Logger;
import config.AppConfig;
import app.welredex.adapter.QuestionnaireAdapter;

public class UnsubmittedHomeworkFragment extends Fragment implements QuestionnaireAdapter.OnItemActionListener {

    private View footerView;
    private ListView listView;
    private Context context;
    private LinearLayout footerLayout;
    private LinearLayout emptyLayout;
    private SwipeRefreshLayout refreshLayout;
    QuestionnaireAdapter adapter;
    private boolean isFirstLoad = true;
    private ProgressBar footerProgress;
    private TextView footerText;
    String tag = "StuUnSubmitFragment";
    /**
     * isLoading blocks a new scroll request while one is pending; isLastPage stops them after a
     * short or empty page.
     */
    public boolean isLoading = false;
    public boolean isLastPage = false;
    /**
     * The next page to request, starting at 1; it moves on only after a response is parsed, and
     * callbacks compare against it to drop stale results.
     */
    private int pageNumber = 1;
    /**
     * Written by onScroll and read by onScrollStateChanged. The sum is one past the last visible
     * row, so with first 15, visible 6 and total 21 the end has been reached.
     */
    public int lastVisibleIndex;
    public int totalItems;

    private XswjlbBean data;

    @Override
    public void onActionClick(View view, XswjlbBean.ListBean bean, int position) {
        Intent intent = null;
        intent = new Intent(context, MyddcXqActivity.class);
        intent.putExtra("XswjlbBean", bean);
        startActivity(intent);
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_jxz, container, false);
        context = getActivity();
        initView(view);
        initData();
        return view;
    }

    /**
     * Must run after initView, because the listeners and the first request use the list, refresh
     * layout and footer views found there.
     */
    private void initData() {
        adapter = new QuestionnaireAdapter(getContext(), this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastVisibleIndex = firstVisibleItem + visibleItemCount;
                totalItems = totalItemCount;
                boolean enable = false;
                // Pull-to-refresh is on only when row 0 is shown with its top at 0, so pulling
                // down mid-list scrolls instead; with no child rows it stays off.
                if (listView != null && listView.getChildCount() > 0) {
                    boolean firstItemVisible = listView.getFirstVisiblePosition() == 0;

                    boolean topOfFirstItemVisible = listView.getChildAt(0).getTop() == 0;

                    enable = firstItemVisible && topOfFirstItemVisible;

                }
                refreshLayout.setEnabled(enable);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The footer counts in totalItemCount, so this fires once the footer is in view
                // and scrolling has stopped.
                if (lastVisibleIndex == totalItems && scrollState == SCROLL_STATE_IDLE) {
                    if (isLoading == false && isLastPage == false) {
                        //listview再次刷新，需赋值为true
                        isLoading = true;
                        footerLayout.setVisibility(View.VISIBLE);
                        footerProgress.setVisibility(View.VISIBLE);
                        footerText.setText("正在加载");
                        getMoreHomework();
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 and clears the adapter before requesting, so the response
                // replaces the list; an older request for a later page is then dropped by the page
                // check.
                isLoading = false;
                isLastPage = false;
                pageNumber = 1;
                isLoading = true;
                adapter.clearItems();
                getMoreHomework();
            }

        });
        getMoreHomework();
    }

    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.swipe_refresh);
        listView = view.findViewById(R.id.listview1);
        emptyLayout = view.findViewById(R.id.scwd_nodata);
        // The footer is added before initData sets the adapter, which older ListView versions
        // require.
        footerView = LayoutInflater.from(context).inflate(R.layout.loaderview, null);
        footerLayout = (LinearLayout) footerView.findViewById(R.id.loadmore);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.loadmore_Progress);
        footerText = (TextView) footerView.findViewById(R.id.loadmore_TextView);
        listView.addFooterView(footerView);
    }


    /**
     * Same reset as a pull-to-refresh, for callers outside this fragment; the adapter must already
     * exist, so onCreateView must have run.
     */
    public void reload() {
        isLastPage = false;
        pageNumber = 1;
        //listview再次刷新，需赋值为true
        isLoading = true;
        adapter.clearItems();
        getMoreHomework();
    }

    public void getMoreHomework() {

        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("action", "myddc");
        params.put("step", "studentlookwj");
        params.put("type", "1");
        // yhzh is everything after the first underscore of userid, so "ab_12_3" sends "12_3"; an
        // id without one is sent whole.
        if (AppConfig.currentUser.userid.contains("_")) {
            params.put("yhzh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_")+1, AppConfig.currentUser.userid.length()));
        } else {
            params.put("yhzh", AppConfig.currentUser.userid);
        }
        params.put("page",""+pageNumber);
        // This is the page size; the size < 20 test in the callback must use the same number.
        params.put("pagenum","20");
        params.put("page",""+pageNumber);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("userId", AppConfig.currentUser.userid);

        params.put("usertype", AppConfig.currentUser.usertype);

        // Captures this request's page so callbacks can tell when pageNumber has moved on.
        final int page = pageNumber;
        HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setHttpMethod("POST");
        request.setResultCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String msg) {
                if (page != pageNumber) {
                    return;
                }
                try {
                    Logger.d("getDyn =" + msg);

                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);

                    }
                    Gson gson = new GsonBuilder()
                            .setLenient()
                            .enableComplexMapKeySerialization()
                            .serializeNulls()
                            .setPrettyPrinting()
                            .create();
                    data = gson.fromJson(msg, XswjlbBean.class);

                    if (data.getList() != null && data.getList().size() > 0) {
                        if (pageNumber == 1) {
                            adapter.setItems(data.getList());

                        } else {

                            adapter.addItems(data.getList());
                        }
                        isLoading = false;

                        // A page under 20 items ends paging: 20 then 7 items stop after two
                        // requests, while exactly 40 items need a third, empty request to stop.
                        if (data.getList().size() < 20) {
                            isLastPage = true;
                            footerLayout.setVisibility(View.VISIBLE);
                            footerProgress.setVisibility(View.GONE);
                            footerText.setText("没有更多数据了");

                        }

                        adapter.notifyDataSetChanged();
                        emptyLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);

                    } else {
                        // An empty first page shows the empty layout; an empty later page only
                        // updates the footer.
                        isLastPage = true;

                        if (pageNumber == 1) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);

                        } else {
                            footerLayout.setVisibility(View.VISIBLE);
                            footerProgress.setVisibility(View.GONE);
                            footerText.setText("没有更多数据了");
                            isLoading = false;
                        }
                    }

                    // Advanced after every parsed response, empty ones included, so a late
                    // duplicate of this page is dropped by the check above.
                    pageNumber++;


                } catch (Exception e) {
                    // On a parse error or a null response body for the first page the empty
                    // layout is shown; pageNumber keeps its value and loading is allowed again.
                    isLoading = false;
                    if (pageNumber == 1) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                    e.printStackTrace();
                }


            }

            @Override
            public boolean validate(String msg) {

                return true;
            }


            // pageNumber is left as is, so the next scroll to the end asks for the same page
            // again.
            @Override
            public void callbackError(Exception error) {
                if (page != pageNumber) {
                    return;
                }
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                footerProgress.setVisibility(View.GONE);
                isLoading = false;
            }


        });
        request.query(context, "dyn", httpType);
    }

    /**
     * Reloads from page 1 on every resume, including after returning from MyddcXqActivity. On
     * first display this overlaps the request from initData; both ask for page 1, and once one
     * parsed response moves pageNumber to 2 the other is dropped.
     */
    @Override
    public void onResume() {
        super.onResume();
        isLoading = true;
        isLastPage = false;
        pageNumber = 1;
        isFirstLoad = true;
        adapter.clearItems();
        getMoreHomework();
    }
}
