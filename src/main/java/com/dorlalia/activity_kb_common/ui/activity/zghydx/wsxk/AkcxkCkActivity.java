/*
 * Shows the classes that teach one course, read from the JSON in the "date" extra, as a paged list
 * with a filter header and a loading footer. loadCourseList asks the server for 20 rows per page,
 * using the campus from the header picker and the class number typed into the input popup. Its
 * reply appends rows, advances page and decides hasMore. Scrolling to the end while idle calls
 * loadMore, guarded by loading, which resetLoading clears when the reply or error arrives.
 * Changing a filter bumps counter and empties the list so older replies are dropped, and tapping
 * the search text starts again from page 1. loadXkStatistics fills the selection counts at the top
 * once, on creation.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.AkcxkSkbjBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.AkcxkSkbjList;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.AkcxkXxBean;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter.AkcxkXzAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.InputPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;

import dialog.CourseDetailDialog;
import dialog.TeacherDialog;

import network.HttpRequest;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * 按课程查看上课班级列表，分页加载
 */
public class AkcxkCkActivity extends ValvotorActivity implements AkcxkXzAdapter.ItemActionListener, AbsListView.OnScrollListener {
    @Bind(R.id.akcxk_list)
    ListView mAkcxkList;
    @Bind(R.id.xkhxk_text_yx1)
    TextView mXkhxkTextYx1;
    @Bind(R.id.xkhxk_text_yx)
    TextView mXkhxkTextYx;
    @Bind(R.id.xkhxk_layout_yx)
    LinearLayout mXkhxkLayoutYx;
    @Bind(R.id.activity_akcxk_home)
    LinearLayout mActivityAkcxkHome;

    private Context context;

    /**
     * Raw course JSON from the "date" extra, parsed once into courseInfo in onCreate.
     */
    private String dateJson;

    /**
     * Filter generation: incremented whenever the campus or class-number filter changes. Each
     * course request captures it, and its callbacks ignore the reply if it has moved on.
     */
    int counter = 0;

    /**
     * xn and xq come from the extras and are sent with both the course-list request and the
     * statistics request.
     */
    private String xq;
    private String xn;
    private String nj, zydm;

    /**
     * True while an auto-paging request is out. It is set only in onScrollStateChanged and cleared
     * by resetLoading.
     */
    public boolean loading = false;
    /**
     * Next page to request, starting at 1. It advances only after a reply parses, and goes back to
     * 1 on a class-number change or a new search.
     */
    private int page = 1;
    private int xkbzs = 0;//选课班总数
    private int yyxkb = 0;//已预选课班数
    private int remaining = 0;//剩余选课班数
    /**
     * Whether reaching the end of the list may fetch another page. It is true before the first
     * load and after each search, and false once a reply has fewer than 20 rows or a filter
     * changes.
     */
    private boolean hasMore = false;


    /**
     * Footer parts: the layout stays hidden until a page brings rows, and its text and spinner
     * show either the loading state or the end state.
     */
    private LinearLayout loadMoreLayout;
    private ProgressBar loadMoreProgress;
    private TextView loadMoreText;
    private View loadMoreView;
    private View headerView;

    //listview adapter
    private AkcxkXzAdapter adapter;
    /**
     * Refreshed on every scroll: the index one past the last visible row, and the row count
     * including header and footer. onScrollStateChanged compares the two.
     */
    public int lastVisibleIndex;
    public int totalItemCount;
    TextView tj1Text;//xq
    LinearLayout tj1Layout;
    TextView tj2Text;//选课号
    LinearLayout tj2Layout;
    TextView jsText;
    TextView ckkcxxText;

    /**
     * Course parsed from dateJson. It supplies the title, the kcdm code used by both the list
     * request and the detail dialog, and the hint and xkh handed to the adapter.
     */
    private AkcxkXxBean courseInfo;
    /**
     * Campus picker, built by the first loadXqList reply that parses and reused after that.
     */
    private ListPickerDialog popupList;
    InputMethodManager inputMethodManager;
    /**
     * Parallel lists: entry i of xqNames is the name of xqItems entry i, so one picker position
     * indexes both.
     */
    private List<SelectItem> xqItems = new ArrayList<SelectItem>();
    private List<String> xqNames = new ArrayList<String>();

    /**
     * Campus code sent as kkxq; it stays empty until a campus is picked.
     */
    private String selectedXqdm = "";

    /**
     * Filled only when both the nj2 and zy2 extras are present, otherwise empty. They are sent as
     * nj and zy in the course request.
     */
    private String nj2 = "";
    private String zy2 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_akcxk_ck);
        ButterKnife.bind(this);
        // The "date" extra must hold the course JSON, because courseInfo is read right away for
        // the title and the adapter setup.
        dateJson = getIntent().getStringExtra("date");
        xn = getIntent().getStringExtra("xn");
        xq = getIntent().getStringExtra("xq");
        nj = getIntent().getStringExtra("nj");
        zydm = getIntent().getStringExtra("zydm");
        if (getIntent().hasExtra("nj2") && getIntent().hasExtra("zy2")) {
            nj2 = getIntent().getStringExtra("nj2");
            zy2 = getIntent().getStringExtra("zy2");
        }
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
        courseInfo = gson.fromJson(dateJson, AkcxkXxBean.class);
        tvTitle.setText(courseInfo.getKcmc());
        context = this;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The header holds the filters and buttons, and the footer holds the paging state. Both
        // are added to the list below, before setAdapter is called.
        headerView = getLayoutInflater().inflate(R.layout.heart_akcxk_xz, null);
        loadMoreView = LayoutInflater.from(this).inflate(R.layout.loaderview, null);
        loadMoreLayout = (LinearLayout) loadMoreView.findViewById(R.id.loadmore);
        loadMoreProgress = (ProgressBar) loadMoreView.findViewById(R.id.loadmore_Progress);
        loadMoreText = (TextView) loadMoreView.findViewById(R.id.loadmore_TextView);


        tj1Text = (TextView) headerView.findViewById(R.id.heart_akcxk_text_tj1);
        tj1Layout = (LinearLayout) headerView.findViewById(R.id.heart_akcxk_layout_tj1);
        tj2Text = (TextView) headerView.findViewById(R.id.heart_akcxk_text_tj2);
        jsText = (TextView) headerView.findViewById(R.id.heart_akcxk_text_js);
        tj2Layout = (LinearLayout) headerView.findViewById(R.id.heart_akcxk_layout_tj2);
        ckkcxxText = (TextView) headerView.findViewById(R.id.heart_akcxk_text_ckkcxx);


        mAkcxkList.addHeaderView(headerView);
        mAkcxkList.addFooterView(loadMoreView);
        // The footer stays hidden until the first page with rows arrives.
        loadMoreLayout.setVisibility(View.GONE);//默认不显示footview


        // The adapter gets this activity as its action listener, so row actions reach
        // onDetailClick and onSelectClick. It is also told the course's selection status and xkh.
        adapter = new AkcxkXzAdapter(context, this, "1");
        adapter.setSelectedHint("(" + courseInfo.getXkzt() + ")");
        adapter.setSelectedXkh(courseInfo.getXkh());
        mAkcxkList.setAdapter(adapter);
        tj2Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens with the field's hint and its current text.
                final InputPopup popup = new InputPopup(context, tj2Text.getHint().toString(), tj2Text.getText().toString());
                popup.setItemSelectListener(new InputPopup.ItemSelectListener() {
                    @Override
                    public void onItemSelect(String str) {
                        // Picking a class number clears the list and stops auto-paging without
                        // sending a request. The new value is sent when the search text is tapped,
                        // and bumping counter makes any reply still in flight be ignored.
                        tj2Text.setText(str);
                        page = 1;
                        counter++;
                        hasMore = false;
                        adapter.clear();
                        loadMoreLayout.setVisibility(View.GONE);
                        popup.dismiss();
                    }
                });
                popup.setMode(1);
                popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popup.showAt(tj2Text);
                // The keyboard is toggled 100 ms later, once the popup has been shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, 100L);
            }
        });

        jsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts over from page 1 with the current filters. hasMore is set true again so
                // scrolling can page further, and this call does not go through the loading flag.
                adapter.clear();
                loadMoreLayout.setVisibility(View.GONE);
                hasMore = true;
                page = 1;
                loadCourseList();
            }
        });

        ckkcxxText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//查看课程详细信息
                CourseDetailDialog eventDialog = new CourseDetailDialog(AkcxkCkActivity.this, R.style.MyDialog);
                eventDialog.loadCourse(AkcxkCkActivity.this, courseInfo.getKcdm());
                eventDialog.setCanceledOnTouchOutside(true);
                eventDialog.show();
            }
        });

        tj1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the picker when an earlier loadXqList filled it. Otherwise it fetches the
                // campuses, and that reply builds the picker and shows it.
                if (popupList != null && xqItems != null && xqItems.size() > 0 && xqNames != null && xqNames.size() > 0) {
                    popupList.show();
                    if (inputMethodManager != null) {
                        try {
                            inputMethodManager.hideSoftInputFromWindow(tj2Text.getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    loadXqList();
                }

            }
        });


        // Selection counts are fetched once per screen; no later action refreshes them.
        loadXkStatistics();


        //实现页面自动加载更多

        hasMore = true;
        mAkcxkList.setOnScrollListener(this);
        loadCourseList();
    }


    /**
     * Requests one page of classes for the course with the current filters and appends the reply
     * to the adapter. It reads and updates page, hasMore and the footer. Callers starting over
     * reset page and clear the adapter before calling it.
     */
    private void loadCourseList() {

        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> parmas = new HashMap<>();
        parmas.put("userId", AppConfig.currentUser.userid);  //当前登录用户
        parmas.put("usertype", AppConfig.currentUser.usertype);
        parmas.put("action", "oriHd_wsxk");
        parmas.put("step", "getSkbj_kc_hd");
        parmas.put("xh", AppConfig.getXh());
        parmas.put("kcdm", courseInfo.getKcdm());
        parmas.put("kkxq", selectedXqdm);
        parmas.put("xkh", tj2Text.getText().toString().trim());
        parmas.put("page", page + "");
        parmas.put("pagenum", "20");
        parmas.put("xn", xn);
        parmas.put("xq", xq);
        parmas.put("nj", nj2);
        parmas.put("zy", zy2);
        // A reply is dropped once a filter has changed (counter) or a new search has reset the
        // page; a repeated search within 1 s sends nothing and is served by the first reply.
        final int requestId = counter;
        final int requestPage = page;

        HttpRequest.HttpMode httpMode;
        httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest cr = new HttpRequest(context);
        cr.setUrl(url);
        cr.setParams(parmas);
        cr.setMethod("GET");
        cr.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                if (requestId != counter || requestPage != page) return;
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                    AkcxkSkbjList itemList = gson.fromJson(response, AkcxkSkbjList.class);
                    // A page with rows shows the footer. A page with fewer than 20 rows, the page
                    // size sent as pagenum, is the last one. For example, 20 rows keeps hasMore
                    // true, while 7 rows ends paging and shows the end text.
                    if (itemList != null && itemList.getResultset() != null && itemList.getResultset().size() > 0) {
                        loadMoreLayout.setVisibility(View.VISIBLE);
                        adapter.addItems(itemList.getResultset());
                        if (itemList.getResultset().size() < 20) {
                            hasMore = false;
                            loadMoreText.setText("没有更多数据了");
                            loadMoreProgress.setVisibility(View.GONE);
                        } else {
                            loadMoreText.setText("上拉加载更多数据");
                            loadMoreProgress.setVisibility(View.GONE);
                        }
                    } else {
                        // No rows ends paging. On page 1 a toast replaces the footer; on a later
                        // page the footer stays visible with the end text.
                        hasMore = false;
                        loadMoreText.setText("没有更多数据了");
                        loadMoreProgress.setVisibility(View.GONE);
                        if (page == 1) {
                            ToastUtil.show(context, "没有更多数据了");
                            loadMoreLayout.setVisibility(View.GONE);
                        } else {
                            loadMoreLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // page advances after every reply that parses, whether it had rows or not.
                    page++;
                    resetLoading();

                } catch (Exception e) {
                    e.printStackTrace();
                    resetLoading();
                    ToastUtil.show(context, "服务器无数据返回");
                }

            }

            @Override
            public void callbackError(Exception e) {
                // Only the current request clears loading and shows an error toast.
                if (requestId != counter || requestPage != page) return;
                resetLoading();
                if (e instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        cr.execute(context, "zghydx", httpMode);
    }

    /**
     * Fetches the campus list and fills xqItems and xqNames in step. It then builds the picker and
     * shows it at once, hiding the keyboard.
     */
    private void loadXqList() {

        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> parmas = new HashMap<>();
        parmas.put("userId", AppConfig.currentUser.userid);  //当前登录用户
        parmas.put("usertype", AppConfig.currentUser.usertype);
        parmas.put("action", "oriHd_ggym");
        parmas.put("step", "getxq");
        HttpRequest.HttpMode httpMode;

        httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest cr = new HttpRequest(context);
        cr.setUrl(url);
        cr.setParams(parmas);
        cr.setMethod("GET");
        cr.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                // Both lists are cleared first, so each fetch replaces their contents rather than
                // adding to them.
                xqItems.clear();
                xqNames.clear();
                try {
                    JSONObject obj = new JSONObject(response);
                    // resultset is read with getString, which in Android's org.json also returns
                    // an array as its JSON text, and is then parsed as an array. A missing key
                    // throws and ends in the catch below.
                    String essence = obj.getString("resultset") == null ? "" : obj.getString("resultset").trim();
                    JSONArray items = new JSONArray(essence);
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        String xqdm = item.get("xqdm").toString().trim();
                        String xqmc = item.get("xqmc").toString().trim();
                        SelectItem xqItem = new SelectItem(xqdm, xqmc);
                        xqItems.add(xqItem);
                        xqNames.add(xqmc);
                    }

                    popupList = new ListPickerDialog(xqNames, context,
                            new OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // One position indexes both parallel lists. The new code is
                                    // only stored, like the class-number filter, and is sent with
                                    // the next search.
                                    selectedXqdm = xqItems.get(position).getId();
                                    counter++;
                                    tj1Text.setText(xqNames.get(position));
                                    hasMore = false;
                                    adapter.clear();
                                    loadMoreLayout.setVisibility(View.GONE);
                                }
                            }, 1, "", true);
                    popupList.show();
                    if (inputMethodManager != null) {
                        try {
                            inputMethodManager.hideSoftInputFromWindow(tj2Text.getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "服务器无数据返回");
                }

            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        cr.execute(context, "hydx", httpMode);
    }

    /**
     * Fetches this student's selection counts for xn and xq and shows them. Only the first row is
     * used: with xkbzs 10 and yyxkb 4, the first view reads "10/4/" and the second reads 6.
     */
    private void loadXkStatistics() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> parmas = new HashMap<>();
        parmas.put("userId", AppConfig.currentUser.userid);  //当前登录用户
        parmas.put("usertype", AppConfig.currentUser.usertype);
        parmas.put("action", "oriHd_wsxk");
        parmas.put("step", "getXkbqk_hd");
        parmas.put("xh", AppConfig.getXh());
        parmas.put("xn", xn);
        parmas.put("xq", xq);
        HttpRequest.HttpMode httpMode;
        httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest cr = new HttpRequest(context);
        cr.setUrl(url);
        cr.setParams(parmas);
        cr.setMethod("GET");
        cr.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray jsonArray = object.getJSONArray("resultset");
                    // An empty resultset leaves the counts at 0 and both views untouched.
                    // Non-numeric counts throw and are caught below without a toast.
                    if (jsonArray == null || jsonArray.length() <= 0) return;
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    xkbzs = Integer.parseInt(jsonObject.getString("xkbzs"));//选课班总数
                    yyxkb = Integer.parseInt(jsonObject.getString("yyxkb"));//已预选课班数
                    remaining = xkbzs - yyxkb;//剩余选课班数
                    mXkhxkTextYx.setText(xkbzs + "/" + yyxkb + "/");
                    mXkhxkTextYx1.setText(remaining + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        cr.execute(context, "zghydx", httpMode);
    }

    /**
     * Shows the footer spinner, then requests the current page. onScrollStateChanged calls it only
     * after setting loading.
     */
    public void loadMore() {
        loadMoreText.setText("正在加载");
        loadMoreProgress.setVisibility(View.VISIBLE);
        loadCourseList();
    }

    @Override
    public void onSelectClick(AkcxkSkbjBean item, int position) {
    }

    /**
     * Opens the teacher dialog for the row's teacher code and name, closable by touching outside
     * it.
     */
    @Override
    public void onDetailClick(AkcxkSkbjBean item) {//任课教师信息
        TeacherDialog dialog = new TeacherDialog(AkcxkCkActivity.this, R.style.MyDialog);
        dialog.loadTeacher(AkcxkCkActivity.this, item.getRkjsdm(), item.getRkjsxm());
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Example: firstVisibleItem 3, visibleItemCount 8 and totalItemCount 11 give lastVisibleIndex
     * 11. That equals the total, so the footer is on screen.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //计算最后可见条目的索引
        lastVisibleIndex = firstVisibleItem + visibleItemCount;
        //所有条目总数量
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //SCROLL_STATE_IDLE :空闲状态
        if (hasMore && lastVisibleIndex == totalItemCount && scrollState == SCROLL_STATE_IDLE) {
            // Auto-paging starts only when the list stops with its last row on screen and the
            // server may still have rows. The footer counts as that last row. The loading flag
            // stops a second request until resetLoading runs when the list request completes or
            // fails.
            if (!loading) {
                loading = true;
                loadMore();
            }
        }
    }

    /**
     * The course request callbacks call this on success, parse failure or error, which allows the
     * next auto-page.
     */
    public void resetLoading() {
        loading = false;
    }
}
