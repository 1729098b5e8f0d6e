/*
 * Shows the paged history of visit plans for one school, whose code and name arrive as intent
 * extras, and lets the user open any entry in a detail screen. Each load creates a fresh
 * DataLoader. getLoadingProgressData supplies the request string, built from the login name, the
 * school code and the current pageNumber. dealAfterLoadingProgressData passes the loader's reply
 * to parseBfjhList. pageNumber, isLoading and records are shared by the scroll listener, the
 * parser and the result handler, so paging can go on only once the parser has advanced the page
 * and cleared isLoading.
 */
package com.renmenex.activity_online.tjbfjh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.LsbfBean;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.bean.zsqgbean.XgcpBean;

import app.visit.VisitRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import soap.BfjhHisApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.DataLoader;

public class LsBfjhActivity extends ValvotorActivity implements  VisitRecordAdapter.OnReviewClickListener {
    private Context context;    //上下文
    private TextView schoolNameView;
    private String schoolCode;  //学校代码
    private String schoolName;  //学校名称
    private ListView listView;
    /**
     * Backs the adapter and is indexed by position in onReviewClick, so its order must match the
     * rows shown.
     */
    private List<LsbfBean> records = new ArrayList<LsbfBean>();  //保存结果
    private VisitRecordAdapter adapter;
    /**
     * Next page to request: it starts at 1, advances only after a non-empty page arrives, and is
     * reset to 1 for a full reload.
     */
    private int pageNumber = 1;
    //加载更多
    private View footerView;
    private LinearLayout loadMoreView;
    /**
     * Index one past the last visible row and the row count, as last reported by onScroll; the
     * footer row counts in both, so they are equal only when the bottom of the list is on screen.
     */
    public int visibleEnd;
    public int totalCount;
    /**
     * Set when a load-more starts and cleared by the parser, so scrolling cannot start a second
     * page request while one is pending.
     */
    public boolean isLoading = false;
    private LinearLayout emptyView;
    private DataLoader dataLoader;

    /**
     * The returned string is the whole request; the page number goes in as text, so page 3 becomes
     * "3".
     */
    private String buildQueryParams() {
        String studentid = UserLoginInfoBean.userLoginBean.getLoginName();
        return BfjhHisApi.fetchBfjhHis(studentid,schoolCode, pageNumber + "");
    }

    /**
     * A new loader on every call means dealAfterLoadingProgressData reads the result of the latest
     * request.
     */
    private void loadPage() {
        dataLoader = new DataLoader(context);
        dataLoader.start();
    }

    @Override
    public void dealAfterLoadingProgressData() {
        String result = (String) dataLoader.getResult();
        handleLoadedData(result);
    }

    @Override
    public Object getLoadingProgressData() {
        return buildQueryParams();
    }

    private void handleLoadedData(String result) {
        Log.v("TEST","END" + result);
        parseBfjhList(result);
    }

    /**
     * 解析返回结果
     *
     * @param result
     */
    private void parseBfjhList(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray result_array = jsonObject.getJSONArray("result");
            // An empty result array means there are no more rows; the rows already loaded are left
            // as they are.
            if (result_array.length() > 0) {
                // Only the first page replaces the list, which is how a reload after an edit drops
                // old rows; later pages append.
                if (pageNumber == 1) this.records.clear();
                for (int index = 0; index < result_array.length(); index++) {
                    JSONObject zsqg_bfjh = result_array.getJSONObject(index);
                    String bfjhdm = zsqg_bfjh.getString("bfjhdm");
                    String bfrq = zsqg_bfjh.getString("bfrq");
                    String bfr = zsqg_bfjh.getString("bfr");
                    String cyr = zsqg_bfjh.getString("cyr");
                    String bfmd = zsqg_bfjh.getString("bfmd");
                    String bz = zsqg_bfjh.getString("bz");
                    String zt = zsqg_bfjh.getString("zt");
                    List<XgcpBean> zsqgBfjhXgcps = new ArrayList<XgcpBean>();
                    // Each plan carries its own array of related items; a missing key throws and
                    // sends the whole page to the catch block.
                    JSONArray xgcp_array = zsqg_bfjh.getJSONArray("xgcp");
                    for (int subIndex = 0; subIndex < xgcp_array.length(); subIndex++) {
                        JSONObject xgcpObject = xgcp_array.getJSONObject(subIndex);
                        XgcpBean xgcpBean = new XgcpBean();
                        xgcpBean.setXgcpdm(xgcpObject.getString("xgcpdm"));
                        xgcpBean.setXgcpmc(xgcpObject.getString("xgcpmc"));
                        zsqgBfjhXgcps.add(xgcpBean);
                    }

                    LsbfBean bfjh = new LsbfBean(bfjhdm, bfrq, bfr, cyr, bfmd, bz, zt, zsqgBfjhXgcps);
                    records.add(bfjh);
                    adapter.setItems(records);
                }
                // The page advances only after rows arrive, so an empty page is requested again on
                // the next scroll to the bottom.
                pageNumber = pageNumber + 1;
                loadMoreView.setVisibility(View.GONE);
            } else {
                Toast.makeText(context, "没有更多的数据了", Toast.LENGTH_LONG).show();
                loadMoreView.setVisibility(View.GONE);
            }
            isLoading = false;
            // The empty view appears only while the adapter has no rows, for example when the
            // first page comes back empty.
            listView.setEmptyView(emptyView);
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse or data error keeps the loaded rows and the same page number, and lets
            // paging start again.
            isLoading = false;
            loadMoreView.setVisibility(View.GONE);
        }



    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ls_bfjh);
        context = this;
        listView = (ListView)findViewById(R.id.lv_lsbfjh);
        schoolNameView = (TextView)findViewById(R.id.lsbf_xxmc);
        emptyView = (LinearLayout) findViewById(R.id.noDate_layout);
        footerView = LayoutInflater.from(this).inflate(R.layout.loaderview, null);
        loadMoreView = (LinearLayout) footerView.findViewById(R.id.loadmore);
        // The footer stays in the list for good; only its inner progress view is shown or hidden.
        listView.addFooterView(footerView);
        loadMoreView.setVisibility(View.GONE);

        tvTitle.setText("历史拜访计划");
        adapter = new VisitRecordAdapter(context);
        listView.setAdapter(adapter);
        adapter.setActionListener(this);

        Intent intent = getIntent();
        schoolCode = intent.getStringExtra("xxdm");
        schoolName = intent.getStringExtra("xxmc");
        schoolNameView.setText(schoolName);
        // The first page is requested only after schoolCode has been read, because the request
        // needs it.
        loadPage();
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, first row 5 with 6 rows visible gives 11; with 10 records plus the
                // footer the total is also 11, so the bottom is reached.
                visibleEnd = firstVisibleItem + visibleItemCount;
                totalCount = totalItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滚动到底部且空闲时加载下一页
                if (visibleEnd == totalCount && scrollState
                        == SCROLL_STATE_IDLE && isLoading == false) {
                    // Set before the request starts, so further idle events at the bottom do not
                    // start another load.
                    isLoading = true;
                    loadMoreView.setVisibility(View.VISIBLE);
                    loadPage();
                }
            }
        });

    }

    @Override
    public void onReviewClick(int position) {
        Intent intent = new Intent();
        intent.setClass(context, TjBfjhSubActivity.class);
        intent.putExtra("xxdm",schoolCode);
        intent.putExtra("xxmc",schoolName);
        // position is used directly as an index into records.
        LsbfBean bfjh = records.get(position);

        List<XgcpBean> xgcps = bfjh.getXgcp();
        // The related items travel as one JSON array string extra.
        String xgcpStr = new Gson().toJson(xgcps);

        String bfrq = bfjh.getBfrq();
        String bfr = bfjh.getBfr();
        String cyr = bfjh.getCyr();
        String bfmd = bfjh.getBfmd();
        String bz = bfjh.getBz();

        intent.putExtra("bfrq", bfrq);
        intent.putExtra("bfr", bfr);
        intent.putExtra("cyr", cyr);
        intent.putExtra("bfmd", bfmd);
        intent.putExtra("bz", bz);
        intent.putExtra("bfjhdm", bfjh.getBfjhdm());
        intent.putExtra("xgcp", xgcpStr);
        // Request code 1 is what onActivityResult checks for a return from the detail screen.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with a "data" extra of "1" counts as a change; any other return
        // leaves the list untouched.
        if (requestCode == 1 && resultCode == 1) {
            String result = data.getStringExtra("data");
            if (result.equals("1")) {
                //更新页面
                pageNumber = 1;
                // Restarting at page 1 makes the parser clear records before it adds the fresh
                // rows.
                this.loadPage();
            }
        }
    }

}
