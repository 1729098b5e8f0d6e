/*
 * Searches schools by a typed keyword and shows the matches in a list that loads more pages as the
 * user scrolls to the bottom. A search tap resets pageNumber to 1, empties schools and starts a
 * DataLoader. getLoadingProgressData supplies the request string, and dealAfterLoadingProgressData
 * passes the reply to parseSchoolList. Scrolling then requests the following pages with the same
 * keyword, and the parser appends them and advances pageNumber. searchKeyword, pageNumber,
 * isLoading and schools are therefore shared by the click handler, the scroll listener and the
 * parser.
 */
package com.renmenex.activity_online.tjbfjh;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.BfjhSchool;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.bean.zsqgbean.YgcpBean;

import app.visit.BfjhSchoolAdapter;

import java.util.ArrayList;
import java.util.List;

import soap.TjbfjhXxListApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.DataLoader;

public class TjBfjhActivity extends ValvotorActivity {
    private Context context;
    private DataLoader dataLoader;
    private int pageNumber = 1;
    /**
     * Keyword of the last accepted search; while it is null or empty, the scroll listener never
     * pages.
     */
    private String searchKeyword;

    public int visibleEnd;
    public int totalCount;
    /**
     * Set by the search tap and by load-more, and cleared when a non-empty page is parsed.
     */
    public boolean isLoading = false;
    //加载更多
    private View footerView;
    private LinearLayout loadMoreView;
    private ListView schoolListView;
    private EditText schoolSearchInput;
    private TextView searchButton;
    private LinearLayout emptyView;

    /**
     * Cleared on each new search, added to by every non-empty page, then handed to the adapter.
     */
    private List<BfjhSchool> schools = new ArrayList<BfjhSchool>();  //保存学校查询结果
    private BfjhSchoolAdapter adapter;    //学校列表适配器


    /**
     * 构建查询参数
     * @return
     */
    private String buildQueryParams() {
        String studentid = UserLoginInfoBean.userLoginBean.getLoginName();
        // The page number goes in as text, so page 2 becomes "2", together with the keyword and an
        // empty third argument.
        return TjbfjhXxListApi.fetchTjbfjhXxList(searchKeyword, pageNumber + "","");
    }




    @Override
    public Object getLoadingProgressData() {
        return buildQueryParams();
    }

    @Override
    public void dealAfterLoadingProgressData() {
        String result = (String) dataLoader.getResult();
        handleLoadedData(result);
    }

    /**
     * 处理加载完成后返回的json数据
     * @param result
     */
    private void handleLoadedData(String result) {
        Log.v("TEST","END" + result);
        parseSchoolList(result);
    }

    /**
     * 解析返回结果
     *
     * @param result
     */
    private void parseSchoolList(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray zdbGrid = jsonObject.getJSONArray("result");
            // An empty result array means different things by page: on page 1 no school matched,
            // while on a later page the search has run out.
            if (zdbGrid.length() > 0) {
                for (int index = 0; index < zdbGrid.length(); index++) {
                    JSONObject zsqg_xx = zdbGrid.getJSONObject(index);
                    JSONArray ygcp_array = zsqg_xx.getJSONArray("ygcp");
                    List<YgcpBean> ygcps = new ArrayList<YgcpBean>();
                    for (int subIndex = 0; subIndex < ygcp_array.length(); subIndex++) {
                        JSONObject ygcpObj = ygcp_array.getJSONObject(subIndex);
                        YgcpBean ygcpBean = new YgcpBean();
                        ygcpBean.setYgcpdm(ygcpObj.getString("ygcpdm"));
                        ygcpBean.setYgcpmc(ygcpObj.getString("ygcpmc"));
                        ygcps.add(ygcpBean);
                    }
                    BfjhSchool bfjhSchool = new BfjhSchool(zsqg_xx.getString("xxdm"),
                            zsqg_xx.getString("xxmc"),
                            zsqg_xx.getString("bfcs"),
                            zsqg_xx.getString("zjbfrq"),
                            zsqg_xx.getString("jhbfrq"),
                            ygcps);
                    schools.add(bfjhSchool);
                }
                // The adapter is updated once, after the whole page has been parsed.
                adapter.setItems(schools);
                isLoading = false;
                // The page advances only after rows arrive, so an empty later page is requested
                // again on the next scroll to the bottom.
                pageNumber = pageNumber + 1;
                loadMoreView.setVisibility(View.GONE);
            } else {
                if (pageNumber == 1) {
                    Toast.makeText(context, "未检索到相关学校，可能您输入的学校名称有误，也可能是未给您分配该学校的权限", Toast.LENGTH_LONG).show();
                    // Clearing here lets the empty view replace results left over from an earlier
                    // search.
                    schools.clear();
                    adapter.setItems(schools);
                    schoolListView.setEmptyView(emptyView);
                }else {
                    Toast.makeText(context, "没有更多的数据了", Toast.LENGTH_LONG).show();
                    loadMoreView.setVisibility(View.GONE);
                }
            }

        } catch (JSONException e) {
            // A reply that is not JSON or lacks a key is treated like a search with no match;
            // other exception types are not caught here.
            Toast.makeText(context, "未检索到相关学校，可能您输入的学校名称有误，也可能是未给您分配该学校的权限", Toast.LENGTH_LONG).show();
            schools.clear();
            adapter.setItems(schools);
            schoolListView.setEmptyView(emptyView);
            e.printStackTrace();
        }

    }

    //加载所需数据
    private void loadPage() {
        // A fresh loader per request replaces the one made in onCreate, so the result read later
        // belongs to the latest request.
        dataLoader = new DataLoader(context);
        dataLoader.start();

    }

    //关闭软键盘的方法
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's window token closes the keyboard for whichever field has focus; flag 0
        // adds no extra conditions.
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                0);
    }



    /**
     * 页面创建时执行的动作
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tj_bfjh);
        context = this;
        schoolSearchInput = (EditText)findViewById(R.id.tjbfjh_xx_input);
        schoolListView = (ListView)findViewById(R.id.tjbfjh_xx_list);
        searchButton = (TextView)findViewById(R.id.tjbfjh_xx_search);
        adapter = new BfjhSchoolAdapter(context);
        dataLoader = new DataLoader(context);
        emptyView = (LinearLayout) findViewById(R.id.noDate_layout);
        tvTitle.setText("提交拜访计划");
        schoolListView.setAdapter(adapter);
        footerView = LayoutInflater.from(this).inflate(R.layout.loaderview, null);
        loadMoreView = (LinearLayout) footerView.findViewById(R.id.loadmore);
        // The footer is a permanent last row; only its inner progress view is shown or hidden.
        schoolListView.addFooterView(footerView);
        loadMoreView.setVisibility(View.GONE);
        //点击查询事件
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                // For example, an untouched input gives "" and only shows a prompt, with no
                // request sent.
                searchKeyword = schoolSearchInput.getText().toString();
                if ("".equals(searchKeyword)) {
                    Toast.makeText(context, "请输入学校名称", Toast.LENGTH_LONG).show();
                }else {
                    pageNumber = 1;
                    // Old results are dropped before the reply arrives, and page 1 is requested
                    // for the new keyword.
                    schools.clear();
                    isLoading = true;
                    loadPage();
                }

            }
        });

        schoolListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, first row 8 with 5 rows visible gives 13; with 12 schools plus the
                // footer the total is 13, so the list is at its bottom.
                visibleEnd = firstVisibleItem + visibleItemCount;
                totalCount = totalItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滚动到底部且空闲时加载下一页
                if (visibleEnd == totalCount && scrollState
                        == SCROLL_STATE_IDLE && isLoading == false
                        && searchKeyword != null && !"".equals(searchKeyword)) {
                    // Paging needs an accepted keyword, so scrolling before the first search never
                    // sends a request.
                    isLoading = true;
                    loadMoreView.setVisibility(View.VISIBLE);
                    loadPage();

                }
            }
        });
    }


}
