/*
 * Shows a paged, searchable list of news items for one year, with arrows that switch between the
 * current year and the year before. Every load goes through requestNews, which posts user, page,
 * query and year to the service and passes the reply to parseNews. parseNews builds a new adapter
 * when newsList is null, and otherwise replaces or appends rows according to refreshFlag.
 * NewsReflshListView drives paging by raising its own page and calling onLoadMore, and parseNews
 * sets its footer state from the size of each reply. Opening an item shows a loading dialog that a
 * "stoploading" broadcast or a return to the foreground dismisses.
 */
package com.dorlalia.activity_kb_common.ui.activity.zx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.frame.Home_F;
import com.dorlalia.activity_kb_common.ui.activity.frame.common.Home_Tzgg_DetailActivity;
import com.dorlalia.activity_kb_common.ui.activity.huodongbao.view.SearchInput;
import com.dorlalia.activity_kb_common.ui.im.ForegroundCallbacks;

import app.menu.ProgressHelper;

import network.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dorlalia.activity_kb_common.ui.activity.zx.adapter.NewsData;

import config.AppConfig;
import config.DebugLog;
import config.Logger;
import config.ParamEncoder;

import adapter.NewsAdapter;

public class NewsActivity extends ValvotorBtnActivity implements NewsReflshListView.OnLoadListener, NewsAdapter.OnNewsClickListener {

    public ArrayList<NewsData> newsList;
    public NewsReflshListView listView;
    public int unused = 0;
    /**
     * 当前页码
     */
    public int page = 1;
    /**
     * 每页显示数据的条数
     */
    public int pageSize = 10;
    public NewsAdapter adapter;
    public Context context;
    public String filterCondition = "";
    private SearchInput searchInput;
    private RelativeLayout emptyLayout;
    private ImageView prevButton;
    private TextView yearText;
    private ImageView nextButton;
    /**
     * The year sent with each request. It starts at currentYear and only moves between currentYear
     * - 1 and currentYear, because the previous arrow steps back only from currentYear and the
     * next arrow steps forward only from below it.
     */
    private int selectedYear;
    private int currentYear;
    /**
     * Only whether limit is above zero matters: when it is, the previous arrow can step back one
     * year.
     */
    private int limit;
    /**
     * Holds the already encoded search text, or an empty string for no filter.
     */
    private String searchQuery = "";
    /**
     * "1" makes the next parse replace the shown rows (a new search), and "0" makes it append them
     * (the next page); the flag has no effect while newsList is null.
     */
    private String refreshFlag = "0";
    private ProgressHelper loadingDialog = new ProgressHelper();
    //处理app进入前后台的监听器
    private ForegroundCallbacks.Listener foregroundListener = new ForegroundCallbacks.Listener() {
        @Override
        public void onBecameForeground() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

        }

        @Override
        public void onBecameBackground() {
            //进入后台 不做处理
        }
    };
    private NotificationChatReceiver chatReceiver = new NotificationChatReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_xml);
        context = this;
        // Extras and years must be read before initView, because initView loads selectedYear and
        // draws the arrows from limit.
        readIntentExtras();
        tvTitle.setText("学校资讯");
        initView();
        registerForegroundListener();
    }

    private void readIntentExtras() {
        filterCondition = getIntent().getStringExtra("qxgz");
        // A missing, blank or non-numeric num extra all leave limit at 0, which keeps the
        // previous-year arrow disabled.
        if (getIntent().getStringExtra("num") != null && getIntent().getStringExtra("num").trim().length() > 0) {
            try {
                limit = Integer.parseInt(getIntent().getStringExtra("num"));
            } catch (Exception e1) {
                limit = 0;
                e1.printStackTrace();
            }
        } else {
            limit = 0;
        }
        // The pattern starts with the four-digit year, so the first four characters parse to the
        // current year.
        currentYear = Integer.parseInt(new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss").format(new Date(
                System.currentTimeMillis())).substring(0, 4));
        selectedYear = currentYear;
    }

    /**
     * This only swaps the arrow icons. The click listeners check the same limit and years.
     */
    private void updateNavButtons() {
        yearText.setText(selectedYear + "");
        if (limit > 0) {
            if (selectedYear == currentYear) {
                prevButton.setImageResource(R.drawable.ic_btn_web_back);
                nextButton.setImageResource(R.drawable.ic_btn_web_forward_no);
            } else {
                if (selectedYear < currentYear) {
                    prevButton.setImageResource(R.drawable.ic_btn_web_back_no);
                    nextButton.setImageResource(R.drawable.ic_btn_web_forward);
                }
            }
        } else {
            prevButton.setImageResource(R.drawable.ic_btn_web_back_no);
            nextButton.setImageResource(R.drawable.ic_btn_web_forward_no);
        }

    }

    /**
     * 注册前后台监听
     */
    private void registerForegroundListener() {
        //前后台监听
        ForegroundCallbacks.init(getApplication());
        ForegroundCallbacks.get().addListener(foregroundListener);
    }

    private void loadYear(int year) {
        // Setting the flag back to "0" means an onLoadMore page is appended to the rows already
        // shown, even after a search set it to "1".
        refreshFlag = "0";//刷新标志为0
        requestNews(context, year);
    }

    private void registerStopReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("stoploading");
        // Registered through the app-wide broadcastManager; onDestroy unregisters it.
        BaseApplication.broadcastManager.registerReceiver(chatReceiver, filter);
    }

    //初始化控件
    private void initView() {
        yearText = (TextView) findViewById(R.id.xnxq_tv);
        nextButton = (ImageView) findViewById(R.id.xnxq_next);
        prevButton = (ImageView) findViewById(R.id.xnxq_pre);
        listView = (NewsReflshListView) findViewById(R.id.listview_news);
        // The list view needs this activity to hide the keyboard when the user scrolls.
        listView.setContext(this);
        emptyLayout = (RelativeLayout) findViewById(R.id.layout_404);
        searchInput = (SearchInput) findViewById(R.id.news_search);
        //不显示按钮
        HideRight1AreaBtn();
        HideRight2AreaBtn();
        // This is the initial load: newsList is still null, so parseNews will build the adapter
        // and attach the load listener.
        loadYear(selectedYear);
        //点击放大镜，进行模糊查询
        searchInput.getInput().setHint("按标题和内容模糊检索");
        searchInput.getInput().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Both branches reset the list view's page to 1 and set refreshFlag to "1", so the
                // reply replaces the current rows instead of being appended; an empty box clears
                // the filter.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchString = "";
                    searchString = searchInput.getInput().getText().toString().trim();
                    if ("".equals(searchString)) {
                        searchQuery = "";
                        refreshFlag = "1";
                        listView.setPage(1);
                        requestNews(context, selectedYear);
                    } else {
                        searchQuery = ParamEncoder.encode(searchString);
                        refreshFlag = "1";
                        listView.setPage(1);
                        requestNews(context, selectedYear);
                    }
                    hideKeyboard();
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs after the search.
                return false;
            }
        });

        yearText.setText(currentYear + "");
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both page counters go back to 1 on any click, even when the year does not
                // change.
                page = 1;
                listView.setPage(1);
                Logger.d("page=" + listView.getPage());
                if (selectedYear < currentYear) {
                    // The query is taken from the box as it is now, so text typed but not
                    // submitted with the search key still filters the new year.
                    if (!searchInput.getInput().getText().toString().trim().isEmpty()) {
                        searchQuery = ParamEncoder.encode(searchInput
                                .getInput().getText().toString().trim());
                    } else {
                        searchQuery = "";
                    }
                    // Clearing newsList makes parseNews build a fresh adapter for the new year
                    // instead of merging rows.
                    newsList = null;
                    selectedYear++;
                    requestNews(context, selectedYear);
                }
                updateNavButtons();
            }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                listView.setPage(1);
                Logger.d("page=" + listView.getPage());
                // Steps back only from the current year, so with limit above zero the user can
                // reach one earlier year and no more.
                if (limit > 0 && selectedYear == currentYear) {
                    newsList = null;//将数据清空，重新加载数据
                    selectedYear--;
                    if (!searchInput.getInput().getText().toString().trim().isEmpty()) {
                        searchQuery = ParamEncoder.encode(searchInput
                                .getInput().getText().toString().trim());
                    } else {
                        searchQuery = "";
                    }
                    requestNews(context, selectedYear);
                }
                updateNavButtons();
            }
        });
        updateNavButtons();

    }

    @Override
    public void onNewsClick(NewsData newsMessage) {
        //进入资讯详情页面
        Intent intent = new Intent(context, Home_Tzgg_DetailActivity.class);
        //点击获取dm,system

        intent.putExtra("system", newsMessage.getSystem());
        // The detail screen gets the item's system and code under the extras "system" and "dm".
        intent.putExtra("dm", newsMessage.getCode());
        DebugLog.log("\u9002\u914d\u5668\u91cc\u9762222222222222222222222222", "aaaaaaaaaaaaaaaaaaaaaaaaa");

        context.startActivity(intent);
        // The dialog stays up until a "stoploading" broadcast reaches chatReceiver or the app
        // comes back to the foreground.
        loadingDialog.show(context);
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm1 = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard is hidden whichever view has focus.
        imm1.hideSoftInputFromWindow(getWindow().getDecorView()
                .getWindowToken(), 0);
    }

    /**
     * Turns each element of the array into a NewsData. All ten keys are read with getString, so an
     * element missing any one of them throws JSONException and is skipped while the rest are kept.
     * For example, an array of 10 where one element lacks "iszd" gives a list of 9. An empty array
     * gives an empty list.
     */
    public ArrayList<NewsData> parseJsonList(JSONArray jsonArray) {//用于解析响应的json数据
        ArrayList<NewsData> _list = new ArrayList<NewsData>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                String dm = jsonArray.getJSONObject(i).getString("dm");
                String title = jsonArray.getJSONObject(i).getString("title");
                String editor = jsonArray.getJSONObject(i).getString("editor");
                String publish_time = jsonArray.getJSONObject(i).getString("publish_time");
                String system = jsonArray.getJSONObject(i).getString("system");
                String lmdm = jsonArray.getJSONObject(i).getString("lmdm");
                String lmmc = jsonArray.getJSONObject(i).getString("lmmc");
                String systemmc = jsonArray.getJSONObject(i).getString("systemmc");
                //分别取出iszd,iszy
                String iszy = jsonArray.getJSONObject(i).getString("iszy");
                String iszd = jsonArray.getJSONObject(i).getString("iszd");

                // The constructor takes lmmc, title, editor, publish_time and dm in that order;
                // system, iszy and iszd are set afterwards.
                NewsData newsitem = new NewsData(lmmc, title, editor,
                        publish_time, dm);
                newsitem.setSystem(system);
                newsitem.setHomeFlag(iszy);
                newsitem.setTopFlag(iszd);
                _list.add(newsitem);

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        return _list;
    }

    /**
     * Builds a POST to wapController.jsp for the getZx list step. The page comes from
     * listView.getPage(), not from the page field, so the list view's counter is what picks the
     * page. The year parameter shadows the field of the same name.
     */
    public void requestNews(final Context context, final int selectedYear) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";//获取接口的url
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "getZx");
        params.put("step", "list");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("page", listView.getPage() + "");
        params.put("query", searchQuery);
        params.put("year", selectedYear + "");
        Logger.d("URL=" + url);
        Logger.d("userId=" + AppConfig.currentUser.userid);
        Logger.d("page=" + listView.getPage());
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                DebugLog.log("limitjsonObjectRequest", result.toString());
                Logger.e("资讯接口进来了：", "*********************");
                Logger.d("result=" + result);//获取接口返回的json数据

                // The raw response goes straight to parseNews; validate below returns true for
                // every result.
                parseNews(result);//开始解析json数据
            }

            @Override
            public void callbackError(Exception e) {

                // On failure the list gets an empty adapter and shows the empty view, so earlier
                // rows disappear from the screen while newsList is left as it was.
                adapter = new NewsAdapter(NewsActivity.this.context, new ArrayList<NewsData>(),
                        NewsActivity.this);
                listView.setAdapter(adapter);
                listView.setEmptyView(emptyLayout);
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();

            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.send(context, "news", mode);
    }

    /**
     * 解析json串 展示资讯的数据
     */
    public void parseNews(String response) {
        try {
            // resultSet is read with getString and parsed again into a JSONArray; any
            // JSONException in this block skips the whole update and only prints the stack trace.
            JSONObject jsonObject = new JSONObject(response);

            JSONArray jsonArray = new JSONArray(jsonObject.getString("resultSet"));
            // A null newsList means the first load or a year change. A new adapter is built here
            // and this activity becomes the load listener, so scroll paging only starts after the
            // first parsed reply.
            if (newsList == null) {
                newsList = parseJsonList(jsonArray);
                adapter = new NewsAdapter(context, newsList, this);

                listView.setAdapter(adapter);
                listView.setOnLoadListener(this);

                runOnUiThread(new Runnable() {

                    public void run() {
                        adapter.notifyDataSetChanged();
                        // A full page of pageSize (10) rows means there may be more, so the footer
                        // returns to pull-to-load (state 2). Fewer rows set state 3, which stops
                        // the list view from requesting more, and an empty result hides the
                        // footer.
                        if (newsList.size() == pageSize) {
                            DebugLog.log("total小于:进来了", "11*********************************");
                            // page mirrors the list view's counter here; requests read the list
                            // view directly.
                            page = listView.getPage();
                            DebugLog.log("page=================", page + "");
                            listView.showPullToLoad();
                        } else {
                            DebugLog.log("total大于:进来了", "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                            DebugLog.log("getCount的条目：", "12*********************************" + adapter.getCount());
                            listView.showPullToLoad();
                            listView.showNoMoreDataHidden();
                            //没有数据时隐藏底部布局
                            if (newsList == null || newsList.size() <= 0) {
                                listView.hideFooter();
                            }
                        }
                    }
                });
            } else {
                final ArrayList<NewsData> total = new ArrayList<NewsData>();
                final ArrayList<NewsData> newItem = parseJsonList(jsonArray);
                // With refreshFlag "0" the old rows are kept and the new page is appended. For
                // example, 10 shown plus 4 returned gives 14 rows, and since 4 is below pageSize
                // the footer goes to state 3. With "1" only the new rows remain.
                if (!refreshFlag.equals("1")) {
                    total.addAll(newsList);

                }
                total.addAll(newItem);
                newsList = total;
                runOnUiThread(new Runnable() {
                    public void run() {
                        adapter.setItems(total);
                        adapter.notifyDataSetChanged();
                        // The decision uses the size of the page just returned, not the size of
                        // the merged list.
                        if (newItem.size() == pageSize) {
                            DebugLog.log("total小于:进来了", "21*********************************");
                            listView.showPullToLoad();
                        } else {
                            DebugLog.log("total大于:进来了", "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                            DebugLog.log("getCount的条目：", "22*********************************" + adapter.getCount());
                            listView.showPullToLoad();
                            listView.showNoMoreDataHidden();

                            //没有数据时隐藏底部布局
                            if (total == null || total.size() <= 0) {
                                listView.hideFooter();
                            }
                        }
                    }
                });
            }
            // The empty view is set after either branch, so an empty adapter shows emptyLayout.
            listView.setEmptyView(emptyLayout);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugLog.log("这是资讯列表哦", "\u54c8\u54c82222222222222222222222222222222");
    }

    @Override
    public void onLoadMore() {
        Logger.e("TEST", "loadNextPage2=" + page);
        // Before calling this, the list view has already raised its page and entered the loading
        // state; loadYear sets refreshFlag to "0" so the reply is appended.
        loadYear(selectedYear);
    }

    @Override
    protected void onDestroy() {
        BaseApplication.broadcastManager.unregisterReceiver(chatReceiver);
        ForegroundCallbacks.get().removeListener(foregroundListener);
        Home_F.marqueeClickHandled = false;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerStopReceiver();
    }

    public final class NotificationChatReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("stoploading")) {
                //完成接受消息的处理
                loadingDialog.dismiss();
            }

        }
    }
}
