/*
 * Shows a teacher's questionnaire list for request type 0 as a pull-to-refresh ListView paged 20
 * rows at a time. onCreateView binds the views, and initData installs the adapter and the scroll
 * and refresh listeners and fetches page 1. onResume clears the rows and fetches page 1 again each
 * time the fragment resumes. getMoreHomework posts the page counter, and its callback replaces or
 * appends rows based on the page the request was made for, then sets the next page from it. The
 * fields loading, noMoreData and page are shared between the listeners and the callback.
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
import com.dorlalia.activity_kb_common.ui.activity.wjdcnew.adapter.WjdcDfbAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import network.HttpRequest;
import config.Logger;
import config.AppConfig;

/**
 * Row actions from the adapter reach onActionClick as an action code.
 */
public class TeaUnsubmitWjdcFragment  extends Fragment implements WjdcDfbAdapter.DfbActionListener {

    private SwipeRefreshLayout refreshLayout;
    ListView listView;
    private LinearLayout noDataLayout;
    private Context context;
    private View loadMoreView;
    private LinearLayout  loadMoreLayout;
    private TextView loadMoreText;
    private ProgressBar loadMoreProgress;
    /**
     * onScroll stores the position just past the last visible item here and the total item count,
     * footer included, in scrollTotal; onScrollStateChanged compares the two to detect the end of
     * the list.
     */
    public int scrollEnd;
    public int scrollTotal;
    ArrayList<String> itemNames;
    WjdcDfbAdapter adapter;
    TeaWjlBean homeworkData;
    String logTag = "StuUnSubmitFragment";
    /**
     * Guards against a second load-more request while one is pending.
     */
    public boolean loading = false;
    /**
     * Set after an empty page or one with fewer than 20 rows; refresh and onResume clear it.
     */
    public boolean noMoreData = false;
    /**
     * Next page to request, 1-based; the success callback sets it to one past the page just
     * answered.
     */
    public int page = 1;
    private void initData() {
        itemNames = new ArrayList<String>();
        adapter = new WjdcDfbAdapter(getContext(),this);
        listView.setAdapter(adapter);


        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Example: 40 rows plus the footer make scrollTotal 41; firstVisibleItem 33 with 8
                // visible gives scrollEnd 41, so stopping here requests page 3.
                if(scrollEnd == scrollTotal && scrollState == SCROLL_STATE_IDLE){
                    if (!loading && !noMoreData) {
                        loading = true;
                        loadMoreLayout.setVisibility(View.VISIBLE);
                        loadMoreProgress.setVisibility(View.VISIBLE);
                        loadMoreText.setText("正在加载");
                        getMoreHomework();
                    }

                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                scrollEnd = firstVisibleItem + visibleItemCount;
                scrollTotal = totalItemCount;
                // Refresh is allowed only when the first row is at the very top, so dragging down
                // mid-list scrolls instead; an empty list disables it.
                if (listView != null && listView.getChildCount() > 0) {
                    boolean firstItemVisible = listView.getFirstVisiblePosition() == 0;
                    boolean topOfFirstItemVisible = listView.getChildAt(0).getTop() == 0;
                    refreshLayout.setEnabled(firstItemVisible && topOfFirstItemVisible);
                } else {
                    refreshLayout.setEnabled(false);

                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the paging state and drops the rows before fetching page 1.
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
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        listView = (ListView) view.findViewById(R.id.lv_un_submit);
        noDataLayout = (LinearLayout) view.findViewById(R.id.scwd_nodata);
        // Needs context already set by onCreateView.
        loadMoreView = LayoutInflater.from(context).inflate(R.layout.loaderview, null);
        loadMoreLayout = (LinearLayout) loadMoreView.findViewById(R.id.loadmore);
        loadMoreProgress = (ProgressBar) loadMoreView.findViewById(R.id.loadmore_Progress);
        loadMoreText = (TextView) loadMoreView.findViewById(R.id.loadmore_TextView);
        // As a list item, the footer is included in totalItemCount.
        listView.addFooterView(loadMoreView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tea_wjdc_dfb, container, false);
        context = getActivity();
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onActionClick(TeaWjlBean.ListBean item, int type) {
        // Types 0 and 1 open a screen with only the "wjid" extra, while type 2 sends the full row
        // as "TeaWjlBean"; other values are ignored.
        switch (type){
            case 0:
                Intent intent0 = new Intent(context, WjdcXqByCylbActivity.class);
                intent0.putExtra("wjid", item.getWjid());
                startActivity(intent0);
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

    /**
     * Loads the next page of questionnaires
     * */
    public void getMoreHomework() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("action", "sjxx_xz");
        params.put("step", "teacherlookwj");
        // Selects this list's questionnaires; the request is otherwise built like the other
        // list's, with 20 rows per page.
        params.put("type", "0");
        params.put("page", page + "");
        // Captured before sending so the callback works from the page this request asked for, not
        // from page as it is when the response arrives.
        final int reqPage = page;
        params.put("pagenum",  "20");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        // the account is the part of the user id after the first underscore
        if (AppConfig.currentUser.userid.contains("_")) {
            // E.g. "x_y_z" yields "y_z": everything after the first underscore.
            params.put("yhzh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            params.put("yhzh", AppConfig.currentUser.userid);
        }
        HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setHttpMethod("POST");
        request.setResultCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String s) {
                // Accepts every body; errors while parsing are caught in callback.
                return true;
            }

            @Override
            public void callback(String ret) {
                try {
                    Logger.d("getDyn =" + ret);
                    // Only a missing context stops the response; a parsed response is applied
                    // whatever the current page value.
                    if (context == null) {
                        return;
                    }
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    // Lenient parsing tolerates loosely formed JSON; the remaining options only
                    // shape serialization.
                    Gson gson = new GsonBuilder()
                            .setLenient()// json宽松
                            .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                            .serializeNulls()
                            .setPrettyPrinting()// 调教格式
                            .create();
                    homeworkData = gson.fromJson(ret, TeaWjlBean.class);
                    if(homeworkData.getList() != null && homeworkData.getList().size() > 0){
                        // Because this tests reqPage, a page-1 response always replaces the rows:
                        // the two page-1 requests from initData and onResume each call setItems
                        // and leave a single copy.
                        if (reqPage == 1) {
                            adapter.setItems(homeworkData.getList());
                        } else {
                            adapter.addItems(homeworkData.getList());
                        }
                        loading = false;
                        // Fewer than 20 rows marks the last page and switches the footer to the
                        // end-of-list text.
                        if (homeworkData.getList().size() < 20) {
                            noMoreData = true;
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            loadMoreProgress.setVisibility(View.GONE);
                            loadMoreText.setText("没有更多数据了");
                        }
                        adapter.notifyDataSetChanged();
                        noDataLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }else {
                        // An empty page stops paging; on page 1 the no-data layout is shown
                        // instead of the list.
                        noMoreData = true;
                        if (reqPage == 1) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }else {
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            loadMoreProgress.setVisibility(View.GONE);
                            loadMoreText.setText("没有更多数据了");
                            loading = false;
                        }

                    }
                    // E.g. a page-2 response sets page to 3, even when it was empty.
                    page = reqPage + 1;



                }catch (Exception e){
                    // Any parse or processing failure hides the list and shows the no-data layout,
                    // even when earlier pages are on screen.
                    noDataLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (context == null) {
                    return;
                }
                // page is not advanced, so once loading is cleared, a later stop at the bottom
                // retries the same page.
                refreshLayout.setRefreshing(false);
                loading = false;
            }

        });
        request.query(context, "dyn", httpType);
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        loading = false;
        noMoreData = false;
        adapter.clearItems();
        getMoreHomework();
    }

}
