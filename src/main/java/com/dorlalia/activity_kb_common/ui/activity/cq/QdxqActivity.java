/*
 * Shows a paged, searchable list of people for one task, list type, target and date, all read from
 * the launching intent, and fetches it from the wapController endpoint ten rows at a time.
 * onCreate adds a footer to the list, then a scroll listener that records how far down the list is
 * visible and calls loadData for the next page when scrolling stops at the end. loadData's
 * callback fills or appends to the adapter and moves currentPage. loading and noMoreData are
 * shared by the listener, the search box, the search button and the callback, and keep requests
 * from overlapping or running past the last page.
 */
package com.dorlalia.activity_kb_common.ui.activity.cq;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.cq.bean.CqXsList;
import com.dorlalia.activity_kb_common.ui.activity.cq.adapter.CqXsAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;
import config.ParamEncoder;

public class QdxqActivity extends ValvotorActivity {
    private Context context;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.layout_404)
    RelativeLayout layout404;
    @Bind(R.id.qdxq_list_date)
    ListView qdxqListDate;
    @Bind(R.id.school_name)
    MyEditText schoolName;
    @Bind(R.id.screen_regist_text_btn_qx)
    TextView screenRegistTextBtnQx;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.ll_select)
    LinearLayout llSelect;
    private String listType = "";
    private String taskId = "";
    private String checkDate = "";
    private String targetId = "";
    /**
     * Kept as text because it is sent as a request parameter; the callback parses it to detect a
     * short final page, so it must stay numeric.
     */
    private String pageSize = "10";
    /**
     * One-based page sent with each request; a value of 1 in the callback means replace the list
     * rather than append to it.
     */
    private int currentPage = 1;
    /**
     * Index just past the last visible row and the list's row count, footer included, both
     * refreshed on every scroll event.
     */
    public int visibleEnd;
    public int totalCount;
    private CqXsAdapter adapter;
    private View loadMoreView;
    private LinearLayout loadMoreLayout;
    private ProgressBar loadMoreProgress;
    private TextView loadMoreText;
    /**
     * Set when the scroll listener starts a page request and cleared by the callback, so an idle
     * scroll at the bottom while a request is in flight does not start a second one.
     */
    public boolean loading = false;
    public boolean noMoreData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qdxq);
        ButterKnife.bind(this);
        this.context = this;
        listType = getIntent().getStringExtra("lx");
        taskId = getIntent().getStringExtra("taskid");
        targetId = getIntent().getStringExtra("targetid");
        checkDate = getIntent().getStringExtra("zdrq");
        // A fixed title is chosen for each of the three known list types; any other value leaves
        // the title unchanged.
        if(listType.equals("wqd")){
            tvTitle.setText("未签到人员列表");
        }else if(listType.equals("yqd")){
            tvTitle.setText("已签到人员列表");
        }else if(listType.equals("qtry")){
            tvTitle.setText("需签到人员列表");
        }
        // A title extra, decoded with ParamEncoder, replaces whichever title was set above.
        if (getIntent().hasExtra("title")) {
            tvTitle.setText(ParamEncoder.decode(getIntent().getStringExtra("title")));
        }
        adapter = new CqXsAdapter(context,null);
        loadMoreView = LayoutInflater.from(this).inflate(R.layout.loaderview, null);
        loadMoreLayout = (LinearLayout) loadMoreView.findViewById(R.id.loadmore);
        loadMoreProgress = (ProgressBar) loadMoreView.findViewById(R.id.loadmore_Progress);
        loadMoreText = (TextView) loadMoreView.findViewById(R.id.loadmore_TextView);
        // The footer is added before the adapter is set, which older list implementations require;
        // because it counts as a row, reaching it makes visibleEnd equal totalCount.
        qdxqListDate.addFooterView(loadMoreView);
        qdxqListDate.setAdapter(adapter);
        qdxqListDate.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //滑动到底部并停止时加载下一页
                if (visibleEnd == totalCount) {
                    if (scrollState == SCROLL_STATE_IDLE) {
                        if (loading == false && !noMoreData) {
                            loading = true;
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            loadMoreProgress.setVisibility(View.VISIBLE);
                            loadMoreText.setText("正在加载");
                            loadData();
                        }
                    }
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                visibleEnd = firstVisibleItem + visibleItemCount;
                totalCount = totalItemCount;
            }
        });
        schoolName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing the search text drops the current results and blocks scroll loading, so
                // rows from an old query never mix with a new one; a fresh search starts only from
                // the button.
                if(adapter.getCount()>0){
                    adapter.clearItems();
                    noMoreData = true;
                    loadMoreLayout.setVisibility(View.GONE);
                }
            }
        });
        screenRegistTextBtnQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to page 1 and clearing noMoreData makes the callback replace the list
                // and lets paging resume for the new query.
                currentPage = 1;
                noMoreData = false;
                adapter.clearItems();
                loadData();
            }
        });
        loadData();
    }
    private void loadData(){
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "rwpz");
        params.put("step", "getGlryXsZqztList");
        params.put("zt", listType);
        params.put("targetid", targetId);
        params.put("dm", taskId);
        params.put("zdrq", checkDate);
        params.put("currentPage", currentPage+"");
        params.put("pageSize", pageSize);
        // The trimmed search text is encoded when present; otherwise an empty content value is
        // still sent.
        if(schoolName.getText().toString().trim().length()>0){
            params.put("content", ParamEncoder.encode(schoolName.getText().toString().trim()));
        }else{
            params.put("content", "");
        }
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String response) {
                try {
                    Logger.d(response);
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    CqXsList cqXsList = gson.fromJson(response, CqXsList.class);
                    //判断是否有数数据返回
                    if (cqXsList != null && cqXsList.getResultSet()!=null && cqXsList.getResultSet().size()>0) {
                        if (currentPage == 1){
                            adapter.setItems(cqXsList.getResultSet());
                        }else{
                            adapter.appendItems(cqXsList.getResultSet());
                        }
                        layout404.setVisibility(View.GONE);
                        loading = false;
                        // A page shorter than pageSize is the last one: 7 rows against 10 sets
                        // noMoreData and shows the end text. Exactly 10 leaves paging open even if
                        // no rows follow, in which case the next request ends in the empty branch.
                        if (cqXsList.getResultSet().size() < Integer.parseInt(pageSize)) {
                            noMoreData = true;
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            loadMoreProgress.setVisibility(View.GONE);
                            loadMoreText.setText("没有更多数据了");
                        } else {
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            loadMoreProgress.setVisibility(View.GONE);
                            loadMoreText.setText("上拉加载更多");
                        }
                    }else{
                        noMoreData = true;
                        // An empty first page shows the 404 panel instead of an empty list.
                        if (currentPage == 1) {
                            layout404.setVisibility(View.VISIBLE);
                        }else{
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            loadMoreProgress.setVisibility(View.GONE);
                            loadMoreText.setText("没有更多数据了");
                            loading = false;
                        }
                    }
                    // The page advances after every parsed response, even an empty one; the search
                    // button resets it to 1.
                    currentPage++;
                } catch (Exception e) {
                    // A failed parse skips the page increment and clears loading, so the next idle
                    // scroll at the bottom requests the same page again.
                    loading = false;
                    layout404.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // The toast depends on the kind of failure: a JSONException gets the zwsj string,
                // anything else the wlljcw string.
                loading = false;
                layout404.setVisibility(View.VISIBLE);
                if (error instanceof JSONException) {
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                } else {
                    ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
                }
            }
        });
        request.execute(context, "tksq", httpMode);
    }

}
