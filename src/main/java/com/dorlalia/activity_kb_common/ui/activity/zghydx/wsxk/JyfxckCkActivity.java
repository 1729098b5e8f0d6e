/*
 * Shows, for one course handed over as JSON, a paged list of class rows fetched from the
 * wapController.jsp service, the student's quota counts and a header with campus and text filters.
 * onCreate parses the course, builds the list header and footer, then starts loadQuota and the
 * first loadClassList. Scrolling to an idle bottom calls loadMore, which fetches the next page of
 * 20 and appends it to the adapter. The campus and search filters only reset page state and empty
 * the adapter; a click on teacherText issues the fresh page-1 request. The fields page, hasMore,
 * loading and listParams are shared between the scroll callbacks and the request callbacks.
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

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.AkcxkSkbjBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.AkcxkSkbjList;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.AkcxkXxBean;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter.JyfxckXzAdapter;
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

import network.HttpRequest;

import config.AppConfig;
import config.Logger;

import dialog.CourseDetailDialog;
import dialog.TeacherDialog;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * Serves as its own adapter action listener, where the detail action opens a teacher dialog, and
 * as the list's scroll listener, which drives paging.
 */
public class JyfxckCkActivity extends ValvotorActivity implements JyfxckXzAdapter.OnXkActionListener, AbsListView.OnScrollListener {
    @Bind(R.id.xkhxk_text_yx1)
    TextView mXkhxkTextYx1;
    @Bind(R.id.xkhxk_text_yx)
    TextView mXkhxkTextYx;
    @Bind(R.id.xkhxk_layout_yx)
    LinearLayout mXkhxkLayoutYx;
    @Bind(R.id.akcxk_list)
    ListView mAkcxkList;
    @Bind(R.id.activity_akcxk_home)
    LinearLayout mActivityAkcxkHome;
    private Context context;
    private View headerView;
    private View footerView;
    TextView campusText;
    LinearLayout campusLayout;
    TextView teacherText;
    TextView searchText;
    TextView courseInfoText;
    LinearLayout searchLayout;
    private ProgressBar loadProgress;
    private TextView loadText;
    private LinearLayout loadLayout;


    private JyfxckXzAdapter adapter;
    /**
     * Index one past the last visible row and the total row count from the latest onScroll, both
     * counting the header and footer rows; onScrollStateChanged compares them to detect the
     * bottom.
     */
    public int visibleEnd;
    public int totalItemCount;

    private String courseJson;
    private String term;
    private String grade;
    private String majorCode;
    /**
     * Course parsed from the "date" extra; its kcdm keys both the class-list query and the
     * course-detail dialog.
     */
    private AkcxkXxBean courseBean;

    private ListPickerDialog campusPopup;

    InputMethodManager inputMethodManager;

    int offset = 0;
    /**
     * True from a scroll-triggered loadMore until resetLoading runs, so repeated idle states at
     * the bottom do not start overlapping page requests.
     */
    public boolean loading = false;
    /**
     * Next page number to request; it advances only when a current reply parses, so a failed page
     * is requested again on the next scroll.
     */
    private int page = 1;
    /**
     * The parameters of the page request whose reply is awaited, cleared by the reply applied, so
     * replies to earlier page requests are ignored. The parameters are compared because
     * HttpRequest skips the same request sent again within 1 s.
     */
    private Map<String, String> listParams;
    private int totalQuota = 0;
    private int selectedQuota = 0;
    private int remainingQuota = 0;
    /**
     * Whether reaching the bottom may fetch another page. It is cleared by a short or empty page
     * and by either filter change, and set again by onCreate and the teacherText click.
     */
    private boolean hasMore = false;
    /**
     * Parallel lists filled from one response: picker position i maps to campusNames[i] for
     * display and to campusItems[i] for its code.
     */
    private List<SelectItem> campusItems = new ArrayList<>();
    private List<String> campusNames = new ArrayList<>();
    /**
     * Campus code sent as kkxq; it stays empty until a campus is picked.
     */
    private String kkxqCode = "";

    /**
     * Sent as nj and zy; they are filled only when both the nj2 and zy2 extras are present and are
     * otherwise sent as empty strings.
     */
    private String secondGrade = "";
    private String secondMajor = "";
    private String graduateGrade;
    private String schoolYear;

    /**
     * Requests the page held in page with the current campus code and search text. Callers must
     * reset page and clear the adapter first for a new query. Example: page 1 returns 20 rows, so
     * the footer invites more and page becomes 2. Page 2 returns 7 rows, so hasMore turns false,
     * the footer shows the no-more-data text and page becomes 3.
     */
    private void loadClassList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_jyfxck");
        params.put("step", "getSkbj_kc_jyfx_hd");
        params.put("xh", AppConfig.getStudentNo());
        params.put("kcdm", courseBean.getKcdm());
        params.put("kkxq", kkxqCode);
        params.put("xkh", searchText.getText().toString().trim());
        params.put("page", "" + page);
        // The page size 20 matches the full-page check in the callback; a reply of exactly 20 rows
        // leaves hasMore true, so one more request is needed to discover the end.
        params.put("pagenum", "20");
        params.put("xn", schoolYear);
        params.put("xq", term);
        params.put("nj", secondGrade);
        params.put("zy", secondMajor);
        params.put("bynj", graduateGrade);
        // Marks this request as the awaited one; any later call replaces it, so the callbacks of
        // this request then return without effect.
        listParams = params;

        HttpRequest.HttpMode method = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String resultJson) {
                Logger.e("TEST", resultJson);
                if (!params.equals(listParams)) {
                    return;
                }
                listParams = null;
                try {
                    // Parsing uses the shared GsonTypeAdapterFactory; a parse failure lands in the
                    // catch, which frees loading but leaves page unchanged.
                    AkcxkSkbjList skbjBeans = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(resultJson, AkcxkSkbjList.class);
                    if(skbjBeans != null && skbjBeans.getResultset() != null && skbjBeans.getResultset().size() > 0) {
                        // The footer becomes visible once rows exist, having been hidden on every
                        // reset.
                        loadLayout.setVisibility(View.VISIBLE);
                        adapter.addItems(skbjBeans.getResultset());
                        if(skbjBeans.getResultset().size() < 20) {
                            hasMore = false;
                            loadText.setText("没有更多数据了");
                            loadProgress.setVisibility(View.GONE);
                        }else {
                            loadText.setText("上拉加载更多数据");
                            loadProgress.setVisibility(View.GONE);
                        }
                    }else {
                        hasMore = false;
                        loadText.setText("没有更多数据了");
                        loadProgress.setVisibility(View.GONE);
                        // An empty first page means no matches at all, so a toast is shown and the
                        // footer is hidden; on later pages the footer stays visible with the
                        // no-more-data text.
                        if(page == 1) {
                            ToastUtil.show(context, "没有更多数据了");
                            loadLayout.setVisibility(View.GONE);
                        }else {
                            loadLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // Advanced even after an empty page, but hasMore is false by then, so no
                    // further page is requested until a reset.
                    page ++;
                    resetLoading();
                }catch (Exception e) {
                    e.printStackTrace();
                    resetLoading();
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (!params.equals(listParams)) {
                    return;
                }
                listParams = null;
                // Frees loading without advancing page, so the next scroll to the bottom retries
                // the same page.
                resetLoading();
                if (e instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String resultJson) {
                return true;
            }
        });
        httpRequest.execute(context, "zghydx", method);
    }

    /**
     * Fetches the campus list when the campus row is clicked, then builds the picker and opens it
     * at once; later clicks reuse campusPopup while both lists are filled.
     */
    private void loadCampusList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_ggym");
        params.put("step", "getxq");

        HttpRequest.HttpMode method = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String resultJson) {
                Logger.e("TEST", resultJson);
                // Both lists are cleared before parsing so a reload never duplicates entries and
                // they stay index-aligned.
                campusItems.clear();
                campusNames.clear();
                try {
                    JSONObject result = new JSONObject(resultJson);
                    String classList = result.getString("resultset") == null ? "" : result.getString("resultset").trim();
                    JSONArray resultset = new JSONArray(classList);
                    for (int j = 0; j < resultset.length(); j++) {
                        JSONObject resultobj = resultset.getJSONObject(j);
                        String id = resultobj.get("xqdm").toString().trim();
                        String name = resultobj.get("xqmc").toString().trim();
                        SelectItem item = new SelectItem(id, name);
                        campusItems.add(item);
                        campusNames.add(name);
                    }
                    // Picking a campus stores its code and empties the list with hasMore false, so
                    // nothing loads until the teacherText click runs a new query.
                    campusPopup = new ListPickerDialog(campusNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            kkxqCode = campusItems.get(position).getId();
                            campusText.setText(campusNames.get(position));
                            hasMore = false;
                            adapter.clearItems();
                            loadLayout.setVisibility(View.GONE);
                        }
                    }, 1, "", true);
                    campusPopup.show();
                    // Any open soft keyboard attached to the search field's window is hidden when
                    // the picker opens.
                    if(inputMethodManager != null) {
                        try {
                            inputMethodManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e) {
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
            public boolean validate(String resultJson) {
                return true;
            }
        });
        httpRequest.execute(context, "hydx", method);
    }

    /**
     * Fetches the xkbzs and yyxkb counts for this xn and xq and shows their difference. Example:
     * xkbzs 10 and yyxkb 4 set the text "10/4/" and put 6 in the other view.
     */
    private void loadQuota() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_wsxk");
        params.put("step", "getXkbqk_hd");
        params.put("xh", AppConfig.getStudentNo());
        params.put("xn", schoolYear);
        params.put("xq", term);

        HttpRequest.HttpMode method = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String resultJson) {
                Logger.e("TEST", resultJson);
                try {
                    JSONObject result = new JSONObject(resultJson);
                    JSONArray resultset = result.getJSONArray("resultset");
                    // Only the first row is read; an empty result set leaves the views unchanged.
                    if(resultset != null && resultset.length() > 0) {
                        JSONObject quota = resultset.getJSONObject(0);
                        // A non-numeric value throws NumberFormatException, which is caught below
                        // before either view is updated.
                        totalQuota = Integer.parseInt(quota.getString("xkbzs"));
                        selectedQuota = Integer.parseInt(quota.getString("yyxkb"));
                        remainingQuota = totalQuota - selectedQuota;
                        mXkhxkTextYx.setText(totalQuota + "/" + selectedQuota + "/");
                        mXkhxkTextYx1.setText("" + remainingQuota);
                    }

                }catch (Exception e) {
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
            public boolean validate(String resultJson) {
                return true;
            }
        });
        httpRequest.execute(context, "zghydx", method);
    }


    /**
     * Puts the footer into its loading state before the request; the reply's callback replaces the
     * text and hides the progress bar again.
     */
    public void loadMore() {
        loadText.setText("正在加载");
        loadProgress.setVisibility(View.VISIBLE);
        loadClassList();
    }

    @Override
    public void onDetailClick(AkcxkSkbjBean bean) {
        // The dialog is given this activity and the row's rkjsdm and rkjsxm through loadTeacher,
        // and closes on a touch outside it.
        TeacherDialog teacherDialog = new TeacherDialog(JyfxckCkActivity.this, R.style.MyDialog);
        teacherDialog.loadTeacher(this, bean.getRkjsdm(), bean.getRkjsxm());
        teacherDialog.setCanceledOnTouchOutside(true);
        teacherDialog.show();
    }

    @Override
    public void onSelectClick(AkcxkSkbjBean bean, int position) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jyfxck_ck);
        ButterKnife.bind(this);

        // The course arrives as JSON in the "date" extra; xn, xq and bynj are later sent unchanged
        // as request parameters.
        courseJson = getIntent().getStringExtra("date");

        schoolYear = getIntent().getStringExtra("xn");
        term = getIntent().getStringExtra("xq");
        grade = getIntent().getStringExtra("nj");
        majorCode = getIntent().getStringExtra("zydm");
        graduateGrade = getIntent().getStringExtra("bynj");

        // Both extras must be present together; otherwise secondGrade and secondMajor keep their
        // empty defaults.
        if(getIntent().hasExtra("nj2") && getIntent().hasExtra("zy2")) {
            secondGrade = getIntent().getStringExtra("nj2");
            secondMajor = getIntent().getStringExtra("zy2");
        }

        courseBean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(courseJson, AkcxkXxBean.class);
        tvTitle.setText(courseBean.getKcmc());

        // Every request, popup and dialog below uses this context.
        context = JyfxckCkActivity.this;

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        headerView = getLayoutInflater().inflate(R.layout.heart_akcxk_xz, null);

        footerView = LayoutInflater.from(this).inflate(R.layout.loaderview, null);
        loadLayout = (LinearLayout) footerView.findViewById(R.id.loadmore);
        loadProgress = (ProgressBar) footerView.findViewById(R.id.loadmore_Progress);
        loadText = (TextView) footerView.findViewById(R.id.loadmore_TextView);

        campusText = (TextView) headerView.findViewById(R.id.heart_akcxk_text_tj1);
        campusLayout = (LinearLayout) headerView.findViewById(R.id.heart_akcxk_layout_tj1);
        searchText = (TextView) headerView.findViewById(R.id.heart_akcxk_text_tj2);
        teacherText = (TextView) headerView.findViewById(R.id.heart_akcxk_text_js);
        searchLayout = (LinearLayout) headerView.findViewById(R.id.heart_akcxk_layout_tj2);
        courseInfoText = (TextView) headerView.findViewById(R.id.heart_akcxk_text_ckkcxx);



        // Header and footer are added before setAdapter, which ListView requires on older Android
        // versions; the footer is then hidden until the first page arrives.
        mAkcxkList.addHeaderView(headerView);
        mAkcxkList.addFooterView(footerView);
        loadLayout.setVisibility(View.GONE);

        adapter = new JyfxckXzAdapter(context, this, "1");
        adapter.setFilterHint("(" + courseBean.getXkzt() + ")");
        adapter.setFilterKey(courseBean.getXkh());
        mAkcxkList.setAdapter(adapter);

        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens an input popup prefilled with the current search text; choosing a value
                // resets page, hasMore and the rows but does not load, leaving the teacherText
                // click to run the query.
                final InputPopup ip = new InputPopup(context, searchText.getHint().toString(), searchText.getText().toString());
                ip.setItemSelectListener(new InputPopup.ItemSelectListener() {
                    @Override
                    public void onItemSelect(String Subname) {
                        searchText.setText(Subname);
                        page = 1;
                        hasMore = false;
                        adapter.clearItems();
                        loadLayout.setVisibility(View.GONE);
                        ip.dismiss();
                    }
                });

                ip.setMode(1);
                ip.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                ip.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                ip.showAt(searchText);
                // The keyboard toggle is posted 100 ms later so it runs after showAt has put the
                // popup on screen.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, 100);
            }
        });

        // Serves as the query trigger: it clears rows and footer, sets hasMore and page 1, then
        // loads with the current campus code and search text.
        teacherText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.clearItems();
                loadLayout.setVisibility(View.GONE);
                hasMore = true;
                page = 1;
                loadClassList();
            }
        });
        courseInfoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseDetailDialog courseDetailDialog = new CourseDetailDialog(JyfxckCkActivity.this, R.style.MyDialog);
                courseDetailDialog.loadCourse(JyfxckCkActivity.this, courseBean.getKcdm());
                courseDetailDialog.setCanceledOnTouchOutside(true);
                courseDetailDialog.show();
            }
        });

        campusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The campus list is fetched when the picker was never built or either list is
                // empty; otherwise the cached picker is shown again and the keyboard hidden.
                if(campusPopup == null || campusItems == null || campusItems.size() <= 0|| campusNames == null || campusNames.size() <= 0) {
                    loadCampusList();
                }else {
                    campusPopup.show();
                    if(inputMethodManager != null) {
                        try {
                            inputMethodManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        // The quota and the first class page are requested independently; hasMore is set before
        // the scroll listener is attached so that reaching the bottom can request page 2.
        loadQuota();
        hasMore = true;
        mAkcxkList.setOnScrollListener(this);
        loadClassList();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Counts include the header and footer rows. Example: header, 20 rows and footer give
        // totalItemCount 22; with firstVisibleItem 12 and 10 visible rows, visibleEnd is 22, so
        // the footer is on screen.
        visibleEnd = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only when scrolling has stopped with the last row visible, more pages expected and
        // no scroll-triggered load in flight.
        if (hasMore && visibleEnd == totalItemCount && scrollState == SCROLL_STATE_IDLE && !loading) {
            loading = true;
            loadMore();// 加载更多
        }
    }

    /**
     * Called from both class-list callbacks, on success and on failure, so the next scroll to the
     * bottom can load again.
     */
    public void resetLoading() {
        loading = false;
    }
}
