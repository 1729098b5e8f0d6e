/*
 * Shows a course list with a filter header and a load-more footer, and requests course pages from
 * the server as the user scrolls. onCreate builds the header and footer around the ListView and
 * fills KctdsqAdapter with placeholder rows. The scroll callbacks record how far the list is
 * shown. When an idle scroll ends at the bottom and more pages exist, loadNextPage puts the footer
 * into its loading state and fetchCourses sends a GET request built from the current filter
 * fields. An EventZghydxPass event resets those filters and empties the list.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.EventZghydxPass;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.XkxxBean;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapters.KctdsqAdapter;

import network.HttpRequest;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

public class XzbtdkcActivity extends ValvotorActivity implements KctdsqAdapter.Listener, AbsListView.OnScrollListener {
    @Bind(R.id.akcxk_list)
    ListView mAkcxkList;
    @Bind(R.id.activity_akcxk_home)
    LinearLayout mActivityAkcxkHome;
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;
    LinearLayout filterContainer, loadMoreLayout;
    TextView courseTypeText;
    TextView gradeText, majorLabel;
    TextView majorText;
    EditText searchInput;
    InputMethodManager inputMethodManager;
    private KctdsqAdapter adapter;

    private List<String> itemNames = new ArrayList<>();

    private Context context;

    /**
     * Both are set by onScroll: scrollEndIndex is one past the last visible position, and it is
     * compared with totalItemCount to tell when the bottom is reached.
     */
    public int scrollEndIndex;
    public int totalItemCount;
    /**
     * Set to true before a page request and set back to false on a request error; while it is
     * true, no further page load is started.
     */
    public boolean loadingMore = false;
    /**
     * Page index sent as page, starting at 1; each request asks for 20 rows.
     */
    private int pageNum = 1;
    private String statusCode = "0";

    /**
     * Reaching the bottom loads another page only when this is true; the reset event sets it to
     * false.
     */
    private boolean hasMore = false;

    //数据显示
    private List<String> placeholderItems;

    //筛选
    private List<SelectItem> gradeItems = new ArrayList<>();
    private List<SelectItem> majorItems = new ArrayList<>();
    private List<SelectItem> kkxqItems = new ArrayList<>();
    private List<SelectItem> kkdwItems = new ArrayList<>();
    private List<String> scopeList = new ArrayList<>();
    private List<String> gradeList = new ArrayList<>();
    private List<String> majorList = new ArrayList<>();
    private List<String> campusList = new ArrayList<>();
    /**
     * Filter values sent with each request: courseScope as kcfw, gradeId as nj, majorId as zy,
     * openSemester as kkxq and openDept as kkdw.
     */
    private String courseScope = "1";
    private String gradeId = "";
    private String majorId = "";
    private String openSemester = "";//开课学期
    private String openDept = "";//开课单位

    //选课信息
    private XkxxBean selectionInfo;


    private View headerView;
    private View loadMoreView;
    private ProgressBar loadMoreProgress;
    private TextView loadMoreText;


    //筛选
    private SelectItem courseItem = new SelectItem();
    private SelectItem campusItem = new SelectItem();
    private SelectItem gradeItem = new SelectItem();
    private SelectItem majorItem = new SelectItem();
    private String pendingKeyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xzbtdkc);
        // This must run after setContentView so the bound ids resolve in this layout, and before
        // mAkcxkList is used.
        ButterKnife.bind(this);
        tvTitle.setText("按课程选课");
        context = this;
        EventBus.getDefault().register(this);


        // The header is inflated first because it also fills courseTypeText, gradeText and the
        // other filter fields that the event handler writes to.
        headerView = availableCoursesHeaderView();
        loadMoreView = LayoutInflater.from(this).inflate(R.layout.loaderview, null);
        loadMoreLayout = (LinearLayout) loadMoreView.findViewById(R.id.loadmore);
        loadMoreProgress = (ProgressBar) loadMoreView.findViewById(R.id.loadmore_Progress);
        loadMoreText = (TextView) loadMoreView.findViewById(R.id.loadmore_TextView);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);


        // The header and footer are added before setAdapter, which older ListView versions
        // require. The footer's inner layout starts hidden, so no load indicator shows until a
        // page load.
        mAkcxkList.addHeaderView(headerView, null, true);
        mAkcxkList.addFooterView(loadMoreView);
        loadMoreLayout.setVisibility(View.GONE);
        adapter = new KctdsqAdapter(context, this);
        mAkcxkList.setAdapter(adapter);
        mAkcxkList.setOnScrollListener(this);


        // Six identical placeholder strings give the adapter rows to draw before any course data
        // arrives.
        placeholderItems = new ArrayList<>();
        placeholderItems.add("1");
        placeholderItems.add("1");
        placeholderItems.add("1");
        placeholderItems.add("1");
        placeholderItems.add("1");
        placeholderItems.add("1");
        adapter.replaceItems(placeholderItems);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * EventBus delivers this on the main thread, so the views can be changed directly. Only a post
     * tagged AkcxkXzActivity with statue "1" resets the screen: the scope goes back to 1 (专业课),
     * paging stops, the list is emptied, grade and major are restored from gradeItem and
     * majorItem, and semester, department and keyword are cleared.
     */
    public void onEventMainThread(EventZghydxPass mtest) {
        Logger.e("TEST", "mtest=" + mtest);
        if (mtest != null && mtest.getTag().equals("AkcxkXzActivity") && mtest.getStatue().equals("1")) {
            courseScope = "1";
            courseTypeText.setText("专业课");
            hasMore = false;
            adapter.replaceItems(new ArrayList<String>());
            loadMoreLayout.setVisibility(View.GONE);
            filterContainer.setVisibility(View.VISIBLE);
            majorLabel.setVisibility(View.VISIBLE);
            gradeId = gradeItem.getId();
            majorId = majorItem.getId();
            openSemester = "";
            openDept = "";
            searchInput.setText("");
            gradeText.setText(gradeItem.getValue());
            majorText.setText(majorItem.getValue());
            gradeText.setHint("年级");
            majorText.setHint("专业");
        }else if(mtest != null && mtest.getTag().equals("XkhxkJsActivity")){
             mtest.getStatue().equals("1");
       }
    }

    /**
     * 列表头部view
     */
    private View availableCoursesHeaderView() {
        // The header layout is inflated without a parent, and its filter views are stored in
        // fields; onCreate adds the returned view to the list as a selectable header.
        View view = getLayoutInflater().inflate(R.layout.heart_btdkc, null);
        courseTypeText = view.findViewById(R.id.heart_btdkc_text_tj1);
        gradeText = view.findViewById(R.id.heart_btdkc_text_tj2);
        filterContainer = view.findViewById(R.id.heart_btdkc_layout_tj3);
        majorLabel = view.findViewById(R.id.heart_btdkc_line_tj3);
        majorText = view.findViewById(R.id.heart_btdkc_text_tj3);
        searchInput = view.findViewById(R.id.heart_btdkc_edit_tj4);

        return view;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Example: with 8 rows visible from position 13, the end index is 21. If the list holds a
        // header, 19 rows and the footer, totalItemCount is also 21, so the bottom is reached.
        this.scrollEndIndex = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //滚动停止时
        if (hasMore && this.scrollEndIndex == this.totalItemCount
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (loadingMore == false) {
                loadingMore = true;
                loadNextPage();
            }
        }
    }

    public void loadNextPage() {
        loadMoreText.setText("正在加载");
        loadMoreProgress.setVisibility(View.VISIBLE);
        fetchCourses();
    }

    /**
     * 获取内容
     */
    private void fetchCourses() {
        // No request is sent unless selectionInfo holds at least one result row; that first row's
        // xn and xq values are sent with the query.
        if (selectionInfo != null && selectionInfo.getResultset() != null && selectionInfo.getResultset().size() > 0) {
            String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
            Map<String, String> map = new HashMap<>();
            map.put("userId", AppConfig.currentUser.userid);
            map.put("usertype", AppConfig.currentUser.usertype);
            map.put("action", "oriHd_wsxk");
            map.put("step", "getKcxx_kc_hd");
            map.put("xh", AppConfig.getStudentId());
            map.put("kcfw", courseScope);
            map.put("nj", gradeId);
            map.put("zy", majorId);
            // The trimmed search text is passed through ParamEncoder before it is sent as kc.
            map.put("kc", ParamEncoder.encode(searchInput.getText().toString().trim()));
            map.put("kkxq", openSemester);
            map.put("kkdw", openDept);
            map.put("pagenum", "20");
            map.put("page", pageNum + "");
            map.put("xn", selectionInfo.getResultset().get(0).getXn());
            map.put("xq", selectionInfo.getResultset().get(0).getXq());


            HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
            HttpRequest mHttpRequest = new HttpRequest(context);
            mHttpRequest.setUrl(serviceUrl);
            mHttpRequest.setParams(map);
            mHttpRequest.setMethod("GET");
            mHttpRequest.setCallback(new HttpRequest.ResponseCallback() {
                @Override
                public boolean validate(String response) {
                    return true;
                }

                @Override
                public void callbackError(Exception ex) {
                    // A JSONException is reported as no data from the server, and any other
                    // exception as a failed network connection. Both cases then clear loadingMore
                    // and hide the progress bar, so a later scroll can retry.
                    if (ex instanceof JSONException) {
                        ToastUtil.show(context, "服务器无数据返回");
                    } else {
                        ToastUtil.show(context, "网络链接失败");
                    }
                    loadingMore = false;
                    loadMoreProgress.setVisibility(View.GONE);
                }

                @Override
                public void callback(String json) {
                    Logger.e("TEST", json);

                }
            });
            mHttpRequest.send(context, "zghydx", mode);
        }
    }

}
