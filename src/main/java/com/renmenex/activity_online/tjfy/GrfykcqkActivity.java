/*
 * Shows a paged list of personal expense deductions between two user-chosen dates. Nothing loads
 * at start. The query button validates both dates, resets paging, clears the adapter and calls
 * loadData, which sends buildRequest's body for the current pageNo. dealAfterLoadingProgressData
 * hands the reply to showList, which appends the rows and advances pageNo. Scrolling to the end
 * while idle fetches the next page. The loadingMore and noMoreData flags, shared by the scroll
 * listener and showList, prevent duplicate or pointless page requests.
 */
package com.renmenex.activity_online.tjfy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.GrfykcBean;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnGrfykcBeanList;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;

import ec.PersonalDeductRequest;

import ui.adapter.GrfykcAdapter;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import picker.MonthPickerPopup;

import config.DataLoader;

public class GrfykcqkActivity extends ValvotorActivity {

    private Context context;
    private List<GrfykcBean> items;
    private TextView startDateView;
    private TextView endDateView;
    private TextView queryButton;
    private TextView xzView;
    private MonthPickerPopup datePicker;
    private ListView listView;
    LinearLayout noDateTip;
    /**
     * Together with totalCount, updated on every scroll and compared when scrolling stops. Both
     * counts include the footer row.
     */
    public int visibleEnd;
    public int totalCount;
    /**
     * The 1-based page requested next. It advances only after a reply that has a result.
     */
    private int pageNo = 1;
    /**
     * Set when a scroll starts a page load and cleared at the top of showList, so scrolling keeps
     * at most one page request pending.
     */
    public boolean loadingMore = false;
    /**
     * Set once a page comes back with fewer than 10 rows. Only a new query or a request-code-0
     * result resets it.
     */
    public boolean noMoreData = false;
    private GrfykcAdapter adapter;
    private DataLoader loadingTask;
    private View footerView;
    private LinearLayout footerLayout;
    private ProgressBar loadProgress;
    private TextView loadText;
    private void showList(String res) {
        Log.v("TEST", "getDate");

        // Cleared first, so even an unusable reply lets the next scroll try again.
        loadingMore = false;

        ReturnGrfykcBeanList entity = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(res, ReturnGrfykcBeanList.class);
        // No reply (a failed load) hides the footer; pageNo stays, so the next scroll asks again.
        if (entity == null || entity.getResult() == null) {
            footerLayout.setVisibility(View.GONE);
            return;
        }
        // The no-data tip appears only for an empty first page. An empty later page keeps the rows
        // already shown.
        if (entity.getResult().size() == 0 && pageNo == 1) {
            listView.setVisibility(View.GONE);
            noDateTip.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            noDateTip.setVisibility(View.GONE);
        }
        // Pages hold 10 rows, matching the size buildRequest sends, so a shorter page is the last
        // one. For example, 23 matching rows arrive as 10, 10 and 3. After the third reply
        // noMoreData is true, the footer shows the end message, and pageNo is 4.
        if (entity.getResult().size() < 10) {
            noMoreData = true;
            footerLayout.setVisibility(View.VISIBLE);
            loadProgress.setVisibility(View.GONE);
            loadText.setText("没有更多数据了");

        } else {
            footerLayout.setVisibility(View.GONE);
        }
        // Rows are appended. The query button and onActivityResult clear the adapter before page 1
        // so results do not mix.
        adapter.addItems(entity.getResult());
        pageNo++;
    }


    @Override
    public Object getLoadingProgressData() {
        return buildRequest();
    }

    private String buildRequest() {
        String loginName = UserLoginInfoBean.userLoginBean.getLoginName();

        // Both dates are sent as their trimmed text. The page size is fixed at "10", and pageNo is
        // sent as text.
        String data = PersonalDeductRequest.build(loginName, startDateView.getText().toString().trim(), endDateView.getText().toString().trim(), "10", pageNo + "");

        Log.v("TEST", "data=" + data);
        return data;
    }

    private void loadData() {
        Log.v("TEST", "processData");
        loadingTask = new DataLoader(context);
        loadingTask.start();
    }

    private void handleResult(String res) {
        Log.v("TEST", "END" + res);
        showList(res);
    }

    @Override
    public void dealAfterLoadingProgressData() {
        Log.v("TEST", "dealAfterLoadingProgressData");
        String res = (String) loadingTask.getResult();
        handleResult(res);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restarts from page 1 and, like the query button, resets loadingMore and noMoreData.
        if (requestCode == 0) {
            loadingMore = false;
            noMoreData = false;
            pageNo = 1;
            footerView.setVisibility(View.VISIBLE);
            adapter.clear();
            loadData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grfykcqk);
        tvTitle.setText("个人费用扣除");

        context = this;

        // The footer is inflated without a parent. footerView hides or shows the whole footer row,
        // while footerLayout inside it switches between the loading state and the end-of-data
        // state.
        footerView = LayoutInflater.from(this).inflate(R.layout.loaderview, null);

        footerLayout = (LinearLayout) footerView.findViewById(R.id.loadmore);
        loadProgress = (ProgressBar) footerView.findViewById(R.id.loadmore_Progress);
        loadText = (TextView) footerView.findViewById(R.id.loadmore_TextView);
        startDateView = (TextView) findViewById(R.id.tjfy_kssj);
        endDateView = (TextView) findViewById(R.id.tjfy_jssj);
        queryButton = (TextView) findViewById(R.id.tjfy_text_js);
        xzView = (TextView) findViewById(R.id.tjfy_text_xz);
        listView = (ListView) findViewById(R.id.tjfy_list_date);
        noDateTip = (LinearLayout) findViewById(R.id.nodate_tip);

        datePicker = new MonthPickerPopup((Activity) context);

        // The footer is added before setAdapter, which older Android versions require.
        listView.addFooterView(footerView);

        adapter = new GrfykcAdapter(context);


        listView.setAdapter(adapter);

        footerView.setVisibility(View.GONE);

        items = new ArrayList<>();

        Date startDate = new Date();//现在

        // Both views start with today in yyyy-MM-dd form. Its fields are fixed-width and
        // zero-padded, so the query button's plain string compareTo orders such dates the same way
        // the calendar does.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        String starTime = simpleDateFormat.format(startDate.getTime());
        startDateView.setText(starTime);
        endDateView.setText(starTime);

        startDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                datePicker.show(startDateView, 4);


            }
        });

        endDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.show(endDateView, 4);


            }
        });

        queryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Checks run in order: empty start, empty end, then end before start. Paging is
                // reset and page 1 requested only when all three checks pass.
                if (startDateView.getText().toString().trim().length() == 0) {
                    Toast.makeText(context,
                            "请选择开始时间", Toast.LENGTH_SHORT).show();

                } else if (endDateView.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请选择结束时间", Toast.LENGTH_SHORT).show();

                } else if (endDateView.getText().toString().trim().compareTo(startDateView.getText().toString().trim()) < 0) {
                    Toast.makeText(context, "开始时间不可以大于结束时间", Toast.LENGTH_SHORT).show();

                } else {
                    loadingMore = false;
                    noMoreData = false;
                    pageNo = 1;
                    // footerView was hidden in onCreate, so showing it here lets the footer states
                    // appear for this query's pages.
                    footerView.setVisibility(View.VISIBLE);
                    adapter.clear();
                    loadData();
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCont) {
                // For example, with 10 rows plus the footer the total is 11. If positions 3 to 10
                // are visible, visibleEnd is 3 + 8 = 11, so the end has been reached.
                visibleEnd = firstVisibleItem + visibleItemCount;
                totalCount = totalItemCont;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                Log.v("TEST", "onScrollStateChanged" + loadingMore + "isNodate=" + noMoreData);
                // Loads only when the footer is in view, scrolling has stopped, no scroll-started
                // load is pending and the last page has not yet arrived.
                if (visibleEnd == totalCount
                        && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && !loadingMore && !noMoreData) {
                    loadingMore = true;
                    footerLayout.setVisibility(View.VISIBLE);
                    loadProgress.setVisibility(View.VISIBLE);

                    loadText.setText("正在加载");
                    loadData();
                }
            }
        });
        // Both start hidden. The scroll listener and showList switch them as pages load.
        loadProgress.setVisibility(View.GONE);

        footerLayout.setVisibility(View.GONE);

    }


}
