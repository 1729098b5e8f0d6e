/*
 * Shows a teacher's questionnaire list for request type 1 as a pull-to-refresh ListView that loads
 * 20 rows per page. onCreateView finds the views, then initData wires the adapter and the scroll
 * and refresh listeners and fetches page 1. Stopping a scroll at the bottom, or pulling down at
 * the top, calls getMoreHomework. It posts the page counter to the service, and its callback
 * replaces or appends rows and advances page. The fields loading, noMoreData and page are shared
 * by the listeners and the callback and decide when another page may be requested.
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
import com.dorlalia.activity_kb_common.ui.activity.wjdcnew.adapter.WjdcYfbAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import network.HttpRequest;
import config.Logger;
import config.AppConfig;

/**
 * Row actions from the adapter arrive through onItemAction as an action code.
 */
public class TeaSubmittedWjdcFragment  extends Fragment implements WjdcYfbAdapter.ItemActionListener {

    private SwipeRefreshLayout refreshLayout;
    ListView listView;
    private LinearLayout noDataLayout;
    private Context context;
    private View loadMoreView;
    private LinearLayout  loadMoreLayout;
    private TextView loadMoreText;
    private ProgressBar loadMoreProgress;
    /**
     * Written by onScroll and read by onScrollStateChanged. scrollEnd is one past the last visible
     * position and scrollTotal is the item count including the footer, so the two are equal when
     * the list is scrolled to its end.
     */
    public int scrollEnd;
    public int scrollTotal;
    ArrayList<String> itemNames;
    WjdcYfbAdapter adapter;
    TeaWjlBean homeworkData;
    String logTag = "StuUnSubmitFragment";
    /**
     * Set while a load-more request is in flight so that stopping at the bottom again sends no
     * second request; cleared by the callbacks and by refresh.
     */
    public boolean loading = false;
    /**
     * Set once a page comes back empty or with fewer than 20 rows; blocks further load-more until
     * a refresh resets it.
     */
    public boolean noMoreData = false;
    /**
     * The next page to request, starting at 1; the success callback increments it after each
     * parsed response, whether or not it had rows.
     */
    public int page = 1;
    private void initData() {
        itemNames = new ArrayList<String>();
        adapter = new WjdcYfbAdapter(getContext(),this);
        listView.setAdapter(adapter);


        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


                // Example: with 20 rows plus the footer, firstVisibleItem 14 and 7 visible give
                // scrollEnd 21, equal to scrollTotal 21, so stopping there loads the next page.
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
                // Pull-to-refresh is enabled only when position 0 is the first visible item and
                // its top sits flush with the list, so a downward drag mid-list scrolls the list
                // instead of refreshing; with no children it is disabled.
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
                // Refresh starts over: page goes back to 1, both flags are cleared and the rows
                // are dropped, so the page-1 response goes through setItems.
                page = 1;
                loading = false;
                noMoreData = false;
                adapter.clearItems();
                getMoreHomework();
            }
        });
        // Initial fetch of page 1 once the listeners are in place.
        getMoreHomework();
    }

    private void initView(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        listView = (ListView) view.findViewById(R.id.lv_un_submit);
        noDataLayout = (LinearLayout) view.findViewById(R.id.scwd_nodata);
                // Uses context, so onCreateView must set context before calling initView.
                loadMoreView = LayoutInflater.from(context).inflate(R.layout.loaderview, null);
        // The footer holds the load-more progress and text; as a list item it counts in
        // totalItemCount.
        listView.addFooterView(loadMoreView);
        loadMoreLayout = (LinearLayout) loadMoreView.findViewById(R.id.loadmore);
        loadMoreProgress = (ProgressBar) loadMoreView.findViewById(R.id.loadmore_Progress);
        loadMoreText = (TextView) loadMoreView.findViewById(R.id.loadmore_TextView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tea_wjdc_dfb, container, false);
        // The host activity; both callbacks return early when it is null.
        context = getActivity();
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onItemAction(TeaWjlBean.ListBean item, int type) {
        // Types 0 and 1 pass only the questionnaire id as "wjid", while type 2 passes the whole
        // row under "TeaWjlBean"; any other type does nothing.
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
        // POST to the user's service URL; pagenum fixes the page size at 20, which the callback
        // relies on to detect the last page.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("action", "sjxx_xz");
        params.put("step", "teacherlookwj");
        params.put("type", "1");
        params.put("page", page + "");
        params.put("pagenum",  "20");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        // the account is the part of the user id after the first underscore
        if (AppConfig.currentUser.userid.contains("_")) {
            // For example "ab_cd_ef" gives "cd_ef", since only the first underscore splits it.
            params.put("yhzh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            params.put("yhzh", AppConfig.currentUser.userid);
        }
        HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setHttpMethod("POST");
        // Records which page this request asked for, so the callback can tell whether a refresh
        // has since reset the counter.
        final int reqPage = page;
        request.setResultCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String s) {
                // Every response body is accepted here; parse failures are handled in callback.
                return true;
            }

            @Override
            public void callback(String ret) {
                try {
                    Logger.d("getDyn =" + ret);
                    // Drops the response when there is no context or page has moved on; e.g. a
                    // page-3 request still pending when a refresh sets page to 1 is ignored on
                    // arrival.
                    if (context == null || reqPage != page) {
                        return;
                    }
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    // Lenient mode lets the parser accept loosely formed JSON; serializeNulls and
                    // pretty printing only affect serialization and do not change fromJson.
                    Gson gson = new GsonBuilder()
                            .setLenient()// json宽松
                            .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                            .serializeNulls()
                            .setPrettyPrinting()// 调教格式
                            .create();
                    homeworkData = gson.fromJson(ret, TeaWjlBean.class);
                    if(homeworkData.getList() != null && homeworkData.getList().size() > 0){
                        // page still equals the requested page here, so page 1 replaces the rows
                        // and later pages append.
                        if (page == 1) {
                            adapter.setItems(homeworkData.getList());
                        } else {
                            adapter.appendItems(homeworkData.getList());
                        }
                        loading = false;
                        // A page shorter than 20 rows is taken as the last one; e.g. 7 rows on
                        // page 2 are appended, noMoreData is set and the footer shows the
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
                        // An empty page also ends paging. On page 1 the no-data layout replaces
                        // the list; otherwise the footer shows the end-of-list text.
                        noMoreData = true;
                        if (page == 1) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }else {
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            loadMoreProgress.setVisibility(View.GONE);
                            loadMoreText.setText("没有更多数据了");
                            loading = false;
                        }

                    }
                    // Runs for both non-empty and empty responses, so after an empty page 2 the
                    // counter is 3; noMoreData keeps that page from being requested.
                    page++;



                }catch (Exception e){
                    // An empty body parses to null, so the list check throws into here. loading
                    // is cleared so a later scroll can retry, and rows already shown stay visible.
                    loading = false;
                    if (page == 1) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (context == null || reqPage != page) {
                    return;
                }
                // page was not advanced, so clearing loading lets the next stop at the bottom
                // retry the same page.
                loading = false;
                refreshLayout.setRefreshing(false);
            }

        });
        request.query(context, "dyn", httpType);
    }


}
