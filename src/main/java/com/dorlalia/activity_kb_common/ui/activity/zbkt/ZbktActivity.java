/*
 * Shows a paged list of live class sessions for one chosen term, with two tabs that switch the
 * isLive filter. On create it fetches the terms (getXtgn, falling back to getKb), picks the
 * current one and writes it into the term text view. That view's text watcher then resets paging
 * and requests page 1. The next and previous arrows, popup selection and pull-to-refresh all go
 * through that text view or resetAndReload. Scrolling to the footer requests further pages.
 * termId, liveFlag and pageIndex form the key that discards responses to superseded requests.
 */
package com.dorlalia.activity_kb_common.ui.activity.zbkt;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BjkbData;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.bean.zbkt.bean.ReturnZbktSkbjBean;
import com.dorlalia.activity_kb_common.bean.zbkt.bean.ZbktSkbjBean;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.NoDataPage;
import com.dorlalia.activity_kb_common.ui.activity.zbkt.adapter.ZbktAdapter;

import network.HttpRequest;

import android.widget.PopupWindow;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.ColorUtil;
import config.DebugLog;

import app.adapter2.SelectItemAdapter;

public class ZbktActivity extends ValvotorBtnActivity implements ZbktAdapter.ZbktItemActionListener {
    /**
     * Both term loaders do nothing unless mode is list.
     */
    String mode = "list";
    String termId = "";
    String termName = "";
    String termFlag = "";
    private List<SelectItem> termItems = new ArrayList<>();
    private ArrayList<String> tempNames = new ArrayList<String>();
    private List<SelectItem> allTermItems = new ArrayList<>();
    private ArrayList<BjkbData> classItems = new ArrayList<>();
    /**
     * Only the first successful term load picks and displays a term; later loads leave the user's
     * choice alone.
     */
    boolean firstLoad = true;
    String permission = "";
    ListView termListView;
    ListView classListView;
    ZbktAdapter liveAdapter;
    SelectItemAdapter termAdapter;
    private View popupView;
    private PopupWindow termPopup;
    private TextView termTextView;
    public ImageView nextTermButton;
    public ImageView prevTermButton;
    String tempText1 = "";
    String tempText2 = "";
    private Context context = null;
    /**
     * The next page to request, starting at 1; it advances only after a page has been applied.
     */
    int pageIndex = 1;
    private View loadMoreView;
    private LinearLayout loadMoreLayout;
    private ProgressBar loadMoreProgress;
    private TextView loadMoreText;

    private RelativeLayout errorLayout;
    private LinearLayout noDataLayout;
    private SwipeRefreshLayout refreshLayout;
    public boolean loadingMore = false;
    public boolean noMoreData = false;
    /**
     * Empty means the first tab and "1" the second; it is sent as isLive with every list request.
     */
    private String liveFlag = "";
    private String todayFlag = "";
    private String pageSize = "20";
    public int scrollEnd;
    public int scrollTotal;

    /**
     * These six views are assigned by ZbktActivity$$ViewBinder during ButterKnife.bind. The two
     * layouts also get debounced click listeners that call onClick.
     */
    @Bind(R.id.tab_gkklb)
    TextView mTabGkklb;
    @Bind(R.id.line_gkklb)
    TextView mLineGkklb;
    @Bind(R.id.layout_gkklb)
    LinearLayout mLayoutGkklb;
    @Bind(R.id.tab_skbjlb)
    TextView mTabSkbjlb;
    @Bind(R.id.line_skbjlb)
    TextView mLineSkbjlb;
    @Bind(R.id.layout_skbjlb)
    LinearLayout mLayoutSkbjlb;

    /**
     * Returns paging to page 1 and empties the adapter before requesting, so rows of the previous
     * term or tab are not left under new ones. Clearing loadingMore does not cancel a request in
     * flight; its response is dropped by the key check in loadLiveList whenever the key no longer
     * matches.
     */
    private void resetAndReload() {
        pageIndex = 1;
        noMoreData = false;
        loadingMore = false;
        if (liveAdapter != null) {
            liveAdapter.clear();
        }
        loadLiveList();
    }
    /**
     * mode is set first because both term loaders return at once unless it is list.
     */
    private void initTermList() {
        mode = "list";
        loadTermsByXtgn();
    }

    /**
     * An empty liveFlag highlights the first tab and "1" the second; the other tab gets dark text
     * and a white underline. Every restyle ends in a reload, because each caller has just changed
     * liveFlag.
     */
    private void updateTabStyle() {
        if (liveFlag.equals("")) {
            mTabGkklb.setTextColor(ColorUtil.getColor(context, R.color.theme_mint_blue));
            mLineGkklb.setBackgroundColor(ColorUtil.getColor(context, R.color.theme_mint_blue));
            mTabSkbjlb.setTextColor(ColorUtil.getColor(context, R.color.tv_dark_duck));
            mLineSkbjlb.setBackgroundColor(ColorUtil.getColor(context, R.color.white));
        } else {
            mTabSkbjlb.setTextColor(ColorUtil.getColor(context, R.color.theme_mint_blue));
            mLineSkbjlb.setBackgroundColor(ColorUtil.getColor(context, R.color.theme_mint_blue));
            mTabGkklb.setTextColor(ColorUtil.getColor(context, R.color.tv_dark_duck));
            mLineGkklb.setBackgroundColor(ColorUtil.getColor(context, R.color.white));
        }
        resetAndReload();
    }

    /**
     * Fallback term source. It rebuilds termItems from the xnxq array only when the list is null
     * or empty. A list already filled by loadTermsByXtgn is kept and only has its current flag set
     * here.
     */
    public void loadTermsWithKb() {
        if (mode.trim().equals("list")) {
            String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
            Map params = new HashMap();
            params.put("userId", AppConfig.currentUser.userid);
            params.put("usertype", AppConfig.currentUser.usertype);
            params.put("action", "getKb");
            params.put("step", "xnxq");
            HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
            HttpRequest request = new HttpRequest(context);
            request.setUrl(url);
            request.setParams(params);
            request.setMethod("POST");
            request.setCallback(new HttpRequest.ResponseCallback() {
                @Override
                public boolean validate(String response) {
                    return true;
                }

                @Override
                public void callback(String response) {//回调函数
                    try {
                        JSONObject result = new JSONObject(response);
                        JSONArray arr = result.getJSONArray("xnxq");
                        if (termItems == null || termItems.size() <= 0) {
                            termItems = new ArrayList<>();
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject item = arr.getJSONObject(i);
                                String val = item.get("dm").toString().trim();
                                String key = item.get("mc").toString().trim();
                                SelectItem selectItem = new SelectItem(val, key);
                                termItems.add(selectItem);
                            }
                        }
                        // Every item whose id equals the first array entry's code gets dqxq 1, and
                        // other items keep the flag they had. With an empty array the first
                        // existing item is marked instead.
                        if (arr.length() > 0) {
                            String dqxq = arr.getJSONObject(0).get("dm").toString().trim();
                            for (SelectItem item : termItems) {
                                if (dqxq.trim().equals(item.getId().trim())) {
                                    item.setDqxq("1");
                                }
                            }
                        } else if (termItems.size() > 0) {
                            termItems.get(0).setDqxq("1");
                        }
                        if (termItems.size() > 0) {
                            // The loop has no break, so with several items flagged 1 the last one
                            // wins. Items whose dqxq is null are skipped, and if none is flagged
                            // the first item stays selected.
                            if (firstLoad == true) {
                                firstLoad = false;
                                if (termItems.size() > 0) {
                                    termId = termItems.get(0).getId();
                                    termName = termItems.get(0).getValue();
                                    termFlag = "1";
                                    try {
                                        for (SelectItem item : termItems) {
                                            if (item.getDqxq() != null && item.getDqxq().equals("1")) {
                                                termId = item.getId();
                                                termName = item.getValue();
                                            }
                                        }

                                    } catch (Exception e) {
                                        termId = termItems.get(0).getId();
                                        termName = termItems.get(0).getValue();
                                        e.printStackTrace();
                                    } finally {
                                        // The finally block writes the chosen name even after a
                                        // failure. Because termName already equals the new text,
                                        // the watcher from onCreate takes its else branch and
                                        // reloads page 1.
                                        termTextView.setText(termName);
                                    }
                                }
                            }
                            // Navigation listeners are attached only once a term list exists, so
                            // the arrows and the term text do nothing before then.
                            nextTermButton.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    selectNextTerm();
                                }

                            });
                            prevTermButton = (ImageView) findViewById(R.id.xnxq_pre);
                            prevTermButton.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    selectPrevTerm();
                                }

                            });

                            termTextView.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    showTermPopup();
                                }

                            });
                        } else {
                            // An empty term list shows the no-data page and leaves the arrows
                            // without listeners.
                            showNoData();
                        }
                    } catch (Exception e) {//异常处理
                        e.printStackTrace();
                        // A parse failure leaves termItems null, and unlike loadTermsByXtgn there
                        // is no further fallback.
                        termItems = null;
                    }
                }

                @Override
                public void callbackError(Exception error) {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            });
            request.execute(context, "ssj", httpMode);
        }
    }

    /**
     * Primary term source. Each xnxq entry becomes a SelectItem with dm as id and mc as display
     * name, and dqxq defaults to 0 when the field is absent. Items are appended to termItems
     * rather than replacing earlier ones.
     */
    public void loadTermsByXtgn() {
        if (mode.trim().equals("list")) {
            String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", AppConfig.currentUser.userid);
            params.put("usertype", AppConfig.currentUser.usertype);
            params.put("action", "getXtgn");
            params.put("step", "xnxq");
            HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
            HttpRequest request = new HttpRequest(context);
            request.setUrl(url);
            request.setParams(params);
            request.setMethod("GET");
            request.setCallback(new HttpRequest.ResponseCallback() {
                @Override
                public boolean validate(String response) {
                    return true;
                }

                @Override
                public void callback(String response) {//回调函数
                    try {
                        JSONObject result = new JSONObject(response);
                        JSONArray arr = result.getJSONArray("xnxq");
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject item = arr.getJSONObject(i);
                            String val = item.get("dm").toString().trim();
                            String key = item.get("mc").toString().trim();
                            SelectItem selectItem = new SelectItem(val, key);
                            if (item.has("dqxq") && item.get("dqxq") != null) {
                                selectItem.setDqxq(item.get("dqxq").toString().trim());
                            } else {
                                selectItem.setDqxq("0");
                            }
                            termItems.add(selectItem);
                        }

                        if (termItems.size() > 0) {
                            // Sorting uses SelectItem's natural order, and the resulting order is
                            // what selectNextTerm and selectPrevTerm walk through.
                            Collections.sort(termItems);
                            // Only the first raw entry is checked for dqxq. If it lacks the field,
                            // the response counts as having no current-term flags and
                            // loadTermsWithKb decides the current term, keeping the items
                            // collected here.
                            if (!arr.getJSONObject(0).has("dqxq")) {
                                loadTermsWithKb();
                            } else {
                                if (firstLoad == true) {
                                    firstLoad = false;
                                    if (termItems.size() > 0) {
                                        termId = termItems.get(0).getId();
                                        termName = termItems.get(0).getValue();
                                        termFlag = "1";
                                        // Without a break, the last item flagged 1 is chosen. If
                                        // none is flagged, the first sorted item stays selected
                                        // with termFlag 1. Any exception in the loop makes the
                                        // catch fall back to the first item with termFlag 0.
                                        try {
                                            for (SelectItem item : termItems) {
                                                if (item.getDqxq().equals("1")) {
                                                    termId = item.getId();
                                                    termName = item.getValue();
                                                    termFlag = "1";
                                                }
                                            }
                                        } catch (Exception e) {
                                            termId = termItems.get(0).getId();
                                            termName = termItems.get(0).getValue();
                                            termFlag = "0";
                                            e.printStackTrace();
                                        } finally {
                                            termTextView.setText(termName);
                                        }
                                    }
                                }
                                nextTermButton.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {
                                        selectNextTerm();
                                    }

                                });
                                prevTermButton = (ImageView) findViewById(R.id.xnxq_pre);
                                prevTermButton.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {
                                        selectPrevTerm();
                                    }

                                });

                                termTextView.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {
                                        showTermPopup();
                                    }

                                });
                            }
                        } else {
                            showNoData();
                        }
                    } catch (Exception e) {//异常处理
                        // On a parse failure the partly filled list is discarded, so
                        // loadTermsWithKb rebuilds it from its own response.
                        e.printStackTrace();
                        termItems = null;
                        loadTermsWithKb();
                    }
                }

                @Override
                public void callbackError(Exception error) {
                    // A failed request also falls back to loadTermsWithKb.
                    loadTermsWithKb();
                }
            });
            request.execute(context, "ssj", httpMode);
        }
    }

    /**
     * Hides the list and its swipe container, so pull-to-refresh is unavailable until a non-empty
     * page shows them again. Each call replaces the NoDataPage.
     */
    void showNoData() {
        refreshLayout.setVisibility(View.GONE);
        classListView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        noDataLayout.removeAllViews();
        NoDataPage page = new NoDataPage(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        page.setLayoutParams(params);
        noDataLayout.addView(page);
    }

    /**
     * Requests page pageIndex of the skbj list for termId and liveFlag, with pageSize rows. query
     * snapshots termId|liveFlag|pageIndex at send time, and both callbacks ignore the response
     * once any of those changed. For example, a request sent as T1||1 is dropped if the user
     * switches to the second tab, which makes the key T1|1|1.
     */
    void loadLiveList() {
        final String query = termId + "|" + liveFlag + "|" + pageIndex;
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map params = new HashMap();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "live");
        params.put("step", "qryLiveList");
        params.put("xnxq", termId);
        params.put("page", "" + pageIndex);
        params.put("pageNum", pageSize);
        params.put("type", "skbj");
        params.put("isLive", liveFlag);
        params.put("todayFlag", todayFlag);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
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
            public void callback(String response) {//回调函数
                if (!query.equals(termId + "|" + liveFlag + "|" + pageIndex)) {
                    return;
                }
                try {
                    // The refresh spinner is stopped before parsing, so it ends even when the
                    // response turns out unusable.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    JSONObject result = new JSONObject(response);
                    // A reply without skbj is treated neither as an empty page nor as an end
                    // marker. It just ends loading and hides the footer, leaving noMoreData
                    // unchanged so a later scroll can retry.
                    if (!result.has("skbj")) {
                        loadingMore = false;
                        loadMoreLayout.setVisibility(View.GONE);
                        return;
                    }
                    JSONArray arr = result.getJSONArray("skbj");
                    // An empty page ends paging. On page 1 the no-data page replaces the list; on
                    // later pages the rows already shown stay and the footer shows the end
                    // message.
                    if (arr.length() == 0) {
                        noMoreData = true;
                        if (pageIndex == 1) {
                            showNoData();
                        } else {
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            loadMoreProgress.setVisibility(View.GONE);
                            loadMoreText.setText("没有更多数据了");
                            loadingMore = false;
                        }
                    } else {
                        // Rows arrived, so the list and swipe container are shown again in case
                        // showNoData hid them earlier.
                        refreshLayout.setVisibility(View.VISIBLE);
                        classListView.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        // The whole response is parsed a second time with Gson into beans; the
                        // JSONArray above serves only for the row count.
                        ReturnZbktSkbjBean classBean = gson.fromJson(response, ReturnZbktSkbjBean.class);
                        // Page 1 replaces the adapter's data and reattaches the adapter; later
                        // pages append to it.
                        if (pageIndex == 1) {
                            liveAdapter.setData(classBean.getSkbj());
                            classListView.setAdapter(liveAdapter);
                        } else {
                            ArrayList<ZbktSkbjBean> moreList = new ArrayList<>();
                            liveAdapter.addData(classBean.getSkbj());
                        }
                        // Advancing only here keeps the key of an unanswered request valid. A page
                        // shorter than 20 rows, the pageSize sent, is taken as the last one. For
                        // example, 13 rows on page 2 leave pageIndex at 3 with noMoreData set, so
                        // scrolling requests nothing more.
                        pageIndex++;
                        loadingMore = false;
                        if (arr.length() < 20) {
                            noMoreData = true;
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            loadMoreProgress.setVisibility(View.GONE);
                            loadMoreText.setText("没有更多数据了");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingMore = false;
                    loadMoreLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (!query.equals(termId + "|" + liveFlag + "|" + pageIndex)) {
                    return;
                }
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // A JSONException delivered as an error is treated like an empty page. Any other
                // error leaves noMoreData unchanged and clears loadingMore, so scrolling can
                // request the same page again.
                if (error instanceof JSONException) {
                    noMoreData = true;
                    if (pageIndex == 1) {
                        showNoData();
                    } else {
                        loadMoreLayout.setVisibility(View.VISIBLE);
                        loadMoreProgress.setVisibility(View.GONE);
                        loadMoreText.setText("没有更多数据了");
                        loadingMore = false;
                    }
                } else {
                    loadingMore = false;
                    loadMoreLayout.setVisibility(View.GONE);
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(context, "ktzb", httpMode);
    }

    /**
     * Matches the trimmed displayed text against term names and copies the first matching item's
     * id, name and flag. With no match the fields keep their old values. It iterates termItems
     * directly, so the list must not be null.
     */
    public void syncSelectedTerm() {//同步termName和termId
        for (SelectItem item : termItems) {
            if (item.getValue().trim().equals(termTextView.getText().toString().trim())) {
                termId = item.getId();
                termName = item.getValue();
                termFlag = item.getDqxq();
                break;
            }
        }
    }

    /**
     * Moves the display to the term after the one whose name equals the text exactly. Setting the
     * text fires the watcher while termName still holds the old name, so the watcher finds the new
     * item and reloads. With terms A, B, C showing B, index becomes 2: C is shown and the forward
     * arrow gets its disabled image. Showing C, index 3 is out of range, so the loop ends with the
     * disabled image and a toast, as it does when the text matches no term.
     */
    public void selectNextTerm() {//下一个学期
        // Any forward move makes a previous term available, so the back arrow is restored first.
        prevTermButton.setImageResource(R.drawable.ic_btn_web_back);
        int index = 0;
        for (int i = 0; i < termItems.size(); i++) {
            index = i;
            DebugLog.log("第" + i + "个学期：", termItems.get(i).getValue());
            if (termTextView.getText().toString().equals(termItems.get(i).getValue())) {
                index++;
                if (index < termItems.size()) {
                    termTextView.setText(termItems.get(index).getValue());
                    termId = termItems.get(index).getId();
                    termName = termTextView.getText().toString();
                    termFlag = termItems.get(index).getDqxq();
                    if (index == termItems.size() - 1) {
                        nextTermButton.setImageResource(R.drawable.ic_btn_web_forward_no);
                    }
                    return;
                }
            }
        }
        nextTermButton.setImageResource(R.drawable.ic_btn_web_forward_no);
        Toast.makeText(ZbktActivity.this, "亲，没有下一学期了哦", Toast.LENGTH_LONG).show();
        DebugLog.log("这是下学期里面", "没有下学期");
    }

    /**
     * Walks from the end, mirroring selectNextTerm. With A, B, C showing B, A is shown and the
     * back arrow gets its disabled image because index reaches 0. termName is updated only after
     * setText, so the watcher sees a changed name and reloads for the new term.
     */
    public void selectPrevTerm() {//上一个学期
        nextTermButton.setImageResource(R.drawable.ic_btn_web_forward);
        int index = 0;
        for (int i = termItems.size() - 1; i >= 0; i--) {
            index = i;
            if (termTextView.getText().toString().equals(termItems.get(i).getValue())) {
                index--;
                if (index >= 0) {
                    termId = termItems.get(index).getId();
                    termTextView.setText(termItems.get(index).getValue());
                    termName = termTextView.getText().toString();
                    termFlag = termItems.get(index).getDqxq();
                    if (index == 0) {
                        prevTermButton.setImageResource(R.drawable.ic_btn_web_back_no);
                    }
                    return;
                }
            }
        }
        prevTermButton.setImageResource(R.drawable.ic_btn_web_back_no);
        Toast.makeText(ZbktActivity.this, "亲，没有上一学期了哦", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onImage2Click(ZbktSkbjBean bean) {

        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse("http://portal.example:8080/manager/live/index.html?url=http://203.0.113.10:30080/live/demo/stream.m3u8"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onImage1Click(ZbktSkbjBean bean) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            //kcmc：课程名称、kcyhdm：课程用户代码、kcdm：课程代码、zc：周次、xinq：星期、rq：日期、jc：节次、jsxm：教师姓名、jsgh：教师工号
            String param = "&kcmc=" + URLEncoder.encode(bean.getKcmc()) + "&kcyhdm=" + bean.getKcyhdm() + "&kcdm=" + bean.getKcdm() +
                    "&zc=" + bean.getZc() + "&xinq=" + URLEncoder.encode(bean.getXinq()) + "&rq=" + bean.getRq() + "&jc=" + bean.getJc() +
                    "&beginTime=" + bean.getBeginTime() + "&endTime=" + bean.getEndTime() +
                    "&jsxm=" + URLEncoder.encode(bean.getJsxm()) + "&jsgh=" + bean.getJsgh();
            if (AppConfig.currentUser.usertype.equals("TEA")) {
                intent.setData(Uri.parse(AppConfig.currentUser.serviceUrl + "/live/index.html?url=" + bean.getLiveUrl().replaceFirst("rtmp", "http") + param));
            } else {
                intent.setData(Uri.parse(AppConfig.currentUser.serviceUrl + "/live/index.html?url=" + bean.getLiveUrl() + param));
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any popup still held is dismissed and replaced by a new focusable one on the same popupView.
     * The adapter is created once over the termItems list and reused; on later calls it only
     * receives the new popup. After showing, the term fields are resynced from the displayed text.
     */
    public void showTermPopup() {
        if (termPopup != null) {
            termPopup.dismiss();
            termPopup = null;
        }
        termPopup = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        termPopup.setContentView(popupView);
        if (termAdapter == null) {
            termAdapter = new SelectItemAdapter(termItems, this, termPopup, termTextView, "jskb-xnxq");
            termListView.setAdapter(termAdapter);
        } else {
            termListView.setAdapter(termAdapter);
            termAdapter.setPopup(termPopup);
        }
        termPopup.setFocusable(true);
        termPopup.setBackgroundDrawable(new BitmapDrawable());
        termPopup.showAsDropDown(termTextView);
        syncSelectedTerm();
    }

    @OnClick({R.id.layout_gkklb, R.id.layout_skbjlb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_gkklb:
                if (liveFlag.equals("")) {
                    return;
                }
                liveFlag = "";
                updateTabStyle();
                break;
            case R.id.layout_skbjlb:
                if (liveFlag.equals("1")) {
                    return;
                }
                liveFlag = "1";
                updateTabStyle();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zbkt);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // getStringExtra yields null when the intent lacks the qxgz extra.
        permission = intent.getStringExtra("qxgz");
        context = this;
        // The footer is inflated once and added to the list below. Its layout, spinner and text
        // show the loading and end-of-data states.
        loadMoreView = LayoutInflater.from(this).inflate(R.layout.loaderview, null);
        loadMoreLayout = (LinearLayout) loadMoreView.findViewById(R.id.loadmore);
        loadMoreProgress = (ProgressBar) loadMoreView.findViewById(R.id.loadmore_Progress);
        loadMoreText = (TextView) loadMoreView.findViewById(R.id.loadmore_TextView);

        noDataLayout = (LinearLayout) findViewById(R.id.ck_nodata);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, R.color.colorPrimaryDark);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_blue_light);
        refreshLayout.setColorSchemeColors(ColorUtil.getColor(context, R.color.lightgreen),
                ColorUtil.getColor(context, R.color.colorPrimary),
                ColorUtil.getColor(context, R.color.red),
                ColorUtil.getColor(context, R.color.greenyellow));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The term fields are resynced from the displayed text before reloading, so the
                // refresh uses the shown term. When termItems is null or nothing matches, no
                // request is made.
                if (refreshLayout.isRefreshing()) {
                    if (termItems != null) {
                        for (SelectItem item : termItems) {
                            if (item.getValue().trim().equals(termTextView.getText().toString().trim())) {
                                termId = item.getId();
                                termName = item.getValue();
                                termFlag = item.getDqxq();
                                resetAndReload();
                                break;
                            }
                        }
                    }
                }

            }
        });
        liveAdapter = new ZbktAdapter(context);
        liveAdapter.setListener(this);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        popupView = layoutInflater.inflate(R.layout.normal_function_layout, null);

        errorLayout = (RelativeLayout) findViewById(R.id.layout_404);
        termListView = (ListView) popupView.findViewById(R.id.listview_xnxq);
        classListView = (ListView) findViewById(R.id.listview_bjmc);
        termTextView = (TextView) findViewById(R.id.xnxq_tv);

        classListView.addFooterView(loadMoreView);
        classListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // onScroll keeps scrollEnd as one past the last visible position and scrollTotal
                // as the count including the footer, so equality means the footer is visible. For
                // example, 20 rows plus the footer give 21, and first visible 12 with 9 visible
                // also gives 21. Once scrolling stops, page pageIndex is then requested.
                if (scrollEnd == scrollTotal) {
                    if (scrollState == SCROLL_STATE_IDLE) {   //滚动停止
                        // loadingMore blocks duplicate requests while one is pending, and
                        // noMoreData stops requests after the last page.
                        if (!loadingMore && !noMoreData) {
                            loadingMore = true;
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            loadMoreProgress.setVisibility(View.VISIBLE);
                            loadMoreText.setText("正在加载");
                            loadLiveList();
                        }
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                scrollEnd = firstVisibleItem + visibleItemCount;
                scrollTotal = totalItemCount;

            }
        });

        termTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the new text differs from termName, the matching term's fields are copied
                // and the list reloads; text that names no term causes no reload. When it equals
                // termName, as after the first-load setText, the fields are already set and the
                // list simply reloads.
                if (!s.toString().equals(termName)) {
                    if (termItems != null) {
                        for (SelectItem item : termItems) {
                            if (item.getValue().trim().equals(termTextView.getText().toString().trim())) {
                                termId = item.getId();
                                termName = item.getValue();
                                termFlag = item.getDqxq();
                                resetAndReload();
                                break;
                            }
                        }
                    }
                } else {
                    resetAndReload();
                }
            }
        });
        nextTermButton = (ImageView) findViewById(R.id.xnxq_next);
        prevTermButton = (ImageView) findViewById(R.id.xnxq_pre);
        // Starts the term request; the first list load follows from its callback through the text
        // watcher.
        initTermList();
        tvTitle.setText("直播课堂");
        HideRightAreaBtn();
    }
}
