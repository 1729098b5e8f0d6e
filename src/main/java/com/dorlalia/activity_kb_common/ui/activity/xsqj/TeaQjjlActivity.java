/*
 * Shows a paged list of leave records, filtered by a chosen term and by a tab (0 pending, 1
 * confirmed), with a term picker, previous and next arrows, and pull-to-refresh. Start-up loads
 * the term list through loadXnxqList, which falls back to loadXnxqFromKb. updateXnxqSelection then
 * sets currentXnxq and calls switchTab, which styles the tabs and requests page 1 through
 * requestQjList. requestQjList, refreshQjList and loadMore post the same parameters and merge
 * results into the shared qjList, driven by the shared pageNum. Tapping an item opens an edit
 * screen or a detail screen depending on its zt value, and an EventBus event reloads the current
 * tab.
 */
package com.dorlalia.activity_kb_common.ui.activity.xsqj;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.EventXsqjBean;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.ReturnTeaQjBean;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.TeaQjBean;
import com.dorlalia.activity_kb_common.ui.activity.jsqj.activity.StuqjdjGbActivity;
import com.dorlalia.activity_kb_common.ui.activity.xsqj.adapter.QjjlTeaAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.PullDownView;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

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
import config.DrawableUtil;
import config.Logger;
import config.Logger;

import de.greenrobot.event.EventBus;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * The adapter calls back into onQjItemClick, and PullDownView calls back into onRefresh and
 * onLoadMore.
 */
public class TeaQjjlActivity extends ValvotorBtnActivity implements QjjlTeaAdapter.OnQjItemClickListener, PullDownView.OnPullDownListener {
    /**
     * These fields are package-private so the ViewBinder can assign them. They are null before
     * ButterKnife.bind runs in onCreate and after unbind.
     */
    @Bind(R.id.xnxq_pre)
    ImageView mXnxqPre;
    @Bind(R.id.xnxq_tv)
    TextView mXnxqTv;
    @Bind(R.id.xnxq_next)
    ImageView mXnxqNext;
    @Bind(R.id.rl_xnxq)
    RelativeLayout mRlXnxq;
    @Bind(R.id.xnxq_container)
    LinearLayout mXnxqContainer;
    @Bind(R.id.tab_wdqjjl)
    TextView mTabWdqjjl;
    @Bind(R.id.line_wdqjjl)
    TextView mLineWdqjjl;
    @Bind(R.id.layout_wdqjjl)
    LinearLayout mLayoutWdqjjl;
    @Bind(R.id.tab_trqjjl)
    TextView mTabTrqjjl;
    @Bind(R.id.line_trqjjl)
    TextView mLineTrqjjl;
    @Bind(R.id.layout_trqjjl)
    LinearLayout mLayoutTrqjjl;
    @Bind(R.id.tab_title)
    TextView mTabTitle;
    @Bind(R.id.top_ll)
    LinearLayout mTopLl;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;
    @Bind(R.id.hdb_pull_down_view)
    PullDownView mPullDownView;
    /**
     * Taken from mPullDownView in onCreate, where the adapter is also attached.
     */
    ListView listView;

    private List<SelectItem> xnxqItems = new ArrayList<SelectItem>();//学年学期集合
    /**
     * The term id that every list request filters by. It stays empty until a term is selected, and
     * switchTab sends no request while it is empty.
     */
    public String currentXnxq = "";//选中学期
    /**
     * Passed to the add and edit screens. It is set only by updateXnxqSelection and by the
     * term-load error path, so the picker and the arrows change currentXnxq but not this value.
     */
    public String selectedXnxqId = "";//选中学期

    /**
     * Rows accumulated across pages. They are cleared when a page-1 response arrives or when
     * switchTab reloads, and handed to the adapter after each response.
     */
    private List<TeaQjBean> qjList = new ArrayList<TeaQjBean>();//请假条集合

    /**
     * Only 0 and 1 are ever assigned, but the request builders still map any other value to a
     * third step.
     */
    private int tabIndex = 0;//页签索引:0:待确认 1：已确认

    /**
     * A response with at least this many rows is treated as meaning more pages may follow.
     */
    private int pageSize = 10;//每页展示条数
    /**
     * The page number sent in the next request. Callers reset it to 1 for a fresh load, and the
     * success handlers advance it.
     */
    private int pageNum = 1;//当前需要请求的页码

    /**
     * Created in onCreate with this activity as its item-click listener. setType receives the tab
     * index as a string before each setData call.
     */
    private QjjlTeaAdapter adapter;

    private Context context;

    private boolean hasMore = false;

    /**
     * The order matters. bind must come before any view field is used. Registration happens before
     * events can arrive. loadXnxqList runs last, after the adapter and listeners exist, because
     * its callback chain ends in a list request that writes to the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_qjjl);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        tvTitle.setText("请假确认");
        context = this;
        // tvTitle, HideRight1AreaBtn and imgRight come from the base activity; imgRight becomes
        // the add button here.
        HideRight1AreaBtn();
        imgRight.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.titlebar_add));
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent_home = new Intent(context, StuqjdjActivity.class);
                intent_home.putExtra("zt", "add");
                intent_home.putExtra("xnxq", selectedXnxqId);
                // selectedXnxqId is empty until a term list has loaded. An empty value therefore
                // means the term load failed or is still pending, and the user is offered a reload
                // instead of the add screen.
                if (selectedXnxqId.length() > 0) {
                    startActivity(intent_home);
                } else {
                    CustomDialog dialog = new CustomDialog.Builder(context).setMessage("学年学期获取失败,是否重新获取").
                            setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    loadXnxqList();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dialog.setCancelable(false);// 设置对话框是否可以取消
                    dialog.show();
                }
            }
        });
        // PullDownView owns the ListView. The adapter goes on the ListView, while refresh and
        // load-more gestures come back through setOnPullDownListener.
        listView = mPullDownView.getListView();
        listView.setBackgroundColor(Color.parseColor("#ffffff"));//设置list背景色
        adapter = new QjjlTeaAdapter(context, this);
        listView.setAdapter(adapter);
        mPullDownView.setOnPullDownListener(this);


        //设置学年学期选择
        mXnxqTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker receives the labels in reverse order, last term first, so picker
                // position p maps back to index size-1-p. With 4 terms, position 0 is index 3 and
                // position 3 is index 0.
                ArrayList<String> array_id = new ArrayList<String>();
                for (int i = xnxqItems.size() - 1; i >= 0; i--) {
                    array_id.add(xnxqItems.get(i).getValue());
                }
                new ListPickerDialog(array_id, context, new OnItemClickListener() {

                    @Override
                    public void onItemClick(int position) {
                        // Picking a term resets to page 1 for that term. The current tab and
                        // selectedXnxqId are left as they were.
                        currentXnxq = xnxqItems.get(xnxqItems.size() - 1 - position).getId();
                        mXnxqTv.setText(xnxqItems.get(xnxqItems.size() - 1 - position).getValue());
                        //刷新数据
                        pageNum = 1;
                        requestQjList();

                        // The arrow icons follow the reversed order. The last position is index 0,
                        // the first term, so previous is disabled; position 0 is the last term, so
                        // next is disabled. With a single term both arrows stay disabled.
                        if (xnxqItems.size() > 1) {
                            if (position == xnxqItems.size() - 1) {
                                mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
                                mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
                            } else if (position == 0) {
                                mXnxqPre.setImageResource(R.drawable.ic_btn_web_back);
                                mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
                            } else {
                                mXnxqPre.setImageResource(R.drawable.ic_btn_web_back);
                                mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
                            }
                        } else {
                            mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
                            mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
                        }
                    }
                }, 1, mXnxqTv.getText().toString() + "").show();

            }
        });


        // Next is refused when the current term is the last index. An empty term list triggers a
        // reload instead of navigation.
        mXnxqNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no terms loaded there is nothing to step through, so the list is fetched
                // again and the click ends.
                if (xnxqItems == null || xnxqItems.size() <= 0) {
                    Toast.makeText(context, getResources().getString(R.string.qxzxnxq), Toast.LENGTH_LONG).show();
                    loadXnxqList();
                    return;
                }
                // The bound check compares currentXnxq with the last id, while selectNextXnxq
                // finds the position by the displayed label. Both must point at the same term for
                // the step to land on its neighbour.
                if (currentXnxq.equals(xnxqItems.get(xnxqItems.size() - 1).getId())) {
                    Toast.makeText(context, getResources().getString(R.string.myxyxq), Toast.LENGTH_LONG).show();
                } else {
                    selectNextXnxq();
                    // pageNum is reset after the term changes and before the request, so the
                    // request carries the new term and its response replaces qjList.
                    pageNum = 1;
                    requestQjList();
                }
            }
        });

        // Mirrors the next button: it stops at index 0 and steps back by label.
        mXnxqPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (xnxqItems == null || xnxqItems.size() <= 0) {
                    Toast.makeText(context, getResources().getString(R.string.qxzxnxq), Toast.LENGTH_LONG).show();
                    loadXnxqList();
                    return;
                }
                if (currentXnxq.equals(xnxqItems.get(0).getId())) {
                    Toast.makeText(context, getResources().getString(R.string.mysyxq), Toast.LENGTH_LONG).show();
                } else {
                    selectPrevXnxq();
                    pageNum = 1;
                    requestQjList();
                }

            }
        });
        // The term bar stays hidden until updateXnxqSelection finds at least one term.
        findViewById(R.id.top_ll).setVisibility(View.GONE);
        // Starts the chain that ends in the first list request.
        loadXnxqList();//获取学期列表

    }


    @Override
    protected void onDestroy() {
        // Unregisters the same instance that onCreate registered, since context holds this, so
        // events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * EventBus delivers EventXsqjBean posts to this method on the main thread, by its
     * onEventMainThread naming convention. Only events tagged QjsyActivity reload the list,
     * starting again from page 1 of the current tab.
     */
    public void onEventMainThread(EventXsqjBean event) {
        Logger.e("TEST", "mtest=" + event);
        if (event != null) {
            if (event.getTap().equals("QjsyActivity")) {
                pageNum = 1;
                switchTab();
            }
        }
    }

    //请求请假条列表的方法
    private void requestQjList() {
        // Loads page pageNum of the current tab and term, then either replaces or extends qjList.
        // Used for the first load and for every term or tab change.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("action", "oriSkqj");
        // tabIndex 0 and 1 each map to their own step value, and anything else maps to a third
        // value.
        if (tabIndex == 0) {
            params.put("step", "tea_qjjl_dqr");
        } else if (tabIndex == 1) {
            params.put("step", "tea_qjjl_yqr");
        } else {
            params.put("step", "tea_qjjl");
        }
        params.put("pagenum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        params.put("xnxq", currentXnxq);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        // gh is the part of the user id after its first underscore, or the whole id when there is
        // none. For example, ab_1234 sends 1234. The end index equals the id length, so the
        // substring runs to the end.
        if (AppConfig.currentUser.userid.contains("_")) {
            String gh = AppConfig.currentUser.userid;
            params.put("gh", gh.substring(gh.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            params.put("gh", AppConfig.currentUser.userid);
        }
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
                    @Override
                    public void callback(String result) {
                        Logger.e("TEST", result);
                        try {
                            // A new Gson with the project's type adapter factory registered is
                            // built for each response.
                            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                            ReturnTeaQjBean jsonData = gson.fromJson(result, ReturnTeaQjBean.class);
                            // showList runs before the data checks; if the merged list ends up
                            // empty, showEmpty below hides it again.
                            showList();
                            // Only a page-1 response clears earlier rows. Callers must set pageNum
                            // to 1 before a term or tab change, or the new rows are appended to
                            // the old ones.
                            if (pageNum == 1) {
                                if (!qjList.isEmpty()) {
                                    qjList.clear();
                                }
                            }
                            // If getAll() returns null, addAll throws, the catch only prints the
                            // trace, and the adapter is not updated.
                            qjList.addAll(jsonData.getAll());
                            // A full page (10 or more rows) advances pageNum, so after 10 rows on
                            // page 1 the next load-more asks for page 2. Short or empty pages
                            // leave pageNum unchanged in this method.
                            if (jsonData.getAll() != null && jsonData.getAll().size() >= pageSize) {
                                mPullDownView.hideFooter();
                                mPullDownView.showFooter();
                                mPullDownView.showHeader();
                                mPullDownView.hideHeader();
                                pageNum++;
                                hasMore = true;
                            } else if (jsonData.getAll() != null && jsonData.getAll().size() > 0 && jsonData.getAll().size() < pageSize) {
                                mPullDownView.hideFooter();
                                mPullDownView.showHeader();
                                mPullDownView.hideHeader();
                                hasMore = false;
                                // pageNum does not advance on a short page here, so a short first
                                // page shows no toast.
                                if (pageNum > 1) {
                                    ToastUtil.show(context, "没有更多数据了");
                                }
                            } else {
                                hasMore = false;
                                mPullDownView.showHeader();
                                mPullDownView.showFooter();
                                mPullDownView.hideHeader();
                                mPullDownView.hideFooter();
                            }
                            // The adapter gets the tab index before the rows. An empty merged list
                            // clears the adapter and shows the empty layout instead.
                            if (qjList.size() > 0) {
                                adapter.setType("" + tabIndex);
                                adapter.setData(qjList);
                            } else {
                                adapter.clearData();
                                showEmpty();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void callbackError(Exception error) {
                        mPullDownView.refreshComplete();
                        mPullDownView.setAutoLoadMore(false, 1);
                        mPullDownView.hideFooter();
                        mPullDownView.hideHeader();
                        if(error instanceof JSONException){
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                            adapter.clearData();
                            showEmpty();
                        }else{
                            Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public boolean validate(String result) {
                        boolean isJson = true;
                        return isJson;
                    }
                });
        // Unlike the term loads, this uses request rather than requestCached, with the tag xsqj.
        request.request(context, "xsqj", mode);

    }

    /**
     * Handles load-more gestures. It fetches page pageNum with the same parameters as
     * requestQjList and appends the rows to qjList.
     */
    private void loadMore() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("action", "oriSkqj");
        if (tabIndex == 0) {
            params.put("step", "tea_qjjl_dqr");
        } else if (tabIndex == 1) {
            params.put("step", "tea_qjjl_yqr");
        } else {
            params.put("step", "tea_qjjl");
        }
        params.put("pagenum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        params.put("xnxq", currentXnxq);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        if (AppConfig.currentUser.userid.contains("_")) {
            String gh = AppConfig.currentUser.userid;
            params.put("gh", gh.substring(gh.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            params.put("gh", AppConfig.currentUser.userid);
        }
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
                    @Override
                    public void callback(String result) {
                        Logger.e("TEST", result);
                        try {
                            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                            ReturnTeaQjBean jsonData = gson.fromJson(result, ReturnTeaQjBean.class);
                            // Ends the load-more gesture before the rows are merged.
                            mPullDownView.loadComplete();
                            showList();
                            if (pageNum == 1) {
                                if (!qjList.isEmpty()) {
                                    qjList.clear();
                                }
                            }
                            // Here pageNum advances on every successful parse, even for short or
                            // empty pages, so the pageNum > 1 checks below always pass. For
                            // example, after a full page 1 pageNum is 2; a 3-row response makes it
                            // 3 and shows the no-more toast.
                            pageNum++;
                            // Rows are appended only when the page has any. A full page leaves the
                            // footer untouched so further loads stay possible.
                            if (jsonData.getAll() != null && jsonData.getAll().size() >= pageSize) {
                                qjList.addAll(jsonData.getAll());
                                hasMore = true;
                            } else if (jsonData.getAll() != null && jsonData.getAll().size() > 0 && jsonData.getAll().size() < pageSize) {
                                qjList.addAll(jsonData.getAll());
                                hasMore = false;
                                mPullDownView.hideFooter();
                                if (pageNum > 1) {
                                    ToastUtil.show(context, "没有更多数据了");
                                }
                            } else {
                                hasMore = false;
                                mPullDownView.hideFooter();
                                if (pageNum > 1) {
                                    ToastUtil.show(context, "没有更多数据了");
                                }
                            }

                            if (qjList.size() > 0) {
                                adapter.setType("" + tabIndex);
                                adapter.setData(qjList);
                            } else {
                                adapter.clearData();
                                showEmpty();
                            }
                        } catch (Exception e) {
                            // A parse failure also ends the load gesture and shows the no-data
                            // toast.
                            e.printStackTrace();
                            mPullDownView.loadComplete();
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void callbackError(Exception error) {
                        mPullDownView.refreshComplete();
                        mPullDownView.setAutoLoadMore(false, 1);
                        mPullDownView.hideFooter();
                        mPullDownView.hideHeader();
                        if(error instanceof JSONException){
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                            adapter.clearData();
                            showEmpty();
                        }else{
                            Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public boolean validate(String result) {
                        boolean isJson = true;
                        return isJson;
                    }
                });
        request.request(context, "xsqj", mode);

    }

    /**
     * Handles the pull-down gesture, starting from pageNum, which onRefresh sets to 1. Like
     * requestQjList it replaces qjList on page 1, but it always advances pageNum and always calls
     * refreshComplete.
     */
    private void refreshQjList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("action", "oriSkqj");
        if (tabIndex == 0) {
            params.put("step", "tea_qjjl_dqr");
        } else if (tabIndex == 1) {
            params.put("step", "tea_qjjl_yqr");
        } else {
            params.put("step", "tea_qjjl");
        }
        params.put("pagenum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        params.put("xnxq", currentXnxq);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        if (AppConfig.currentUser.userid.contains("_")) {
            String gh = AppConfig.currentUser.userid;
            params.put("gh", gh.substring(gh.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            params.put("gh", AppConfig.currentUser.userid);
        }
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
                    @Override
                    public void callback(String result) {
                        Logger.e("TEST", result);
                        try {
                            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                            ReturnTeaQjBean jsonData = gson.fromJson(result, ReturnTeaQjBean.class);
                            mPullDownView.refreshComplete();
                            showList();
                            if (pageNum == 1) {
                                if (!qjList.isEmpty()) {
                                    qjList.clear();
                                }
                            }
                            qjList.addAll(jsonData.getAll());
                            // pageNum moves past the page just loaded on every success, so after
                            // refreshing page 1 the next load-more asks for page 2. Because the
                            // increment comes before the checks, a short first page also shows the
                            // no-more toast.
                            pageNum++;
                            if (jsonData.getAll() != null && jsonData.getAll().size() >= pageSize) {
                                // A full page shows the footer so load-more is available; shorter
                                // pages hide both the header and the footer.
                                mPullDownView.showFooter();
                                hasMore = true;
                            } else if (jsonData.getAll() != null && jsonData.getAll().size() > 0 && jsonData.getAll().size() < pageSize) {
                                mPullDownView.hideFooter();
                                mPullDownView.hideHeader();
                                hasMore = false;
                                if (pageNum > 1) {
                                    ToastUtil.show(context, "没有更多数据了");
                                }
                            } else {
                                hasMore = false;
                                mPullDownView.hideHeader();
                                mPullDownView.hideFooter();
                            }
                            if (qjList.size() > 0) {
                                adapter.setType("" + tabIndex);
                                adapter.setData(qjList);
                            } else {
                                adapter.clearData();
                                showEmpty();
                            }
                        } catch (Exception e) {
                            // A parse failure still ends the refresh gesture and shows the no-data
                            // toast.
                            e.printStackTrace();
                            mPullDownView.refreshComplete();
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void callbackError(Exception error) {
                        mPullDownView.refreshComplete();
                        mPullDownView.setAutoLoadMore(false, 1);
                        mPullDownView.hideFooter();
                        mPullDownView.hideHeader();
                        if(error instanceof JSONException){
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                            adapter.clearData();
                            showEmpty();
                        }else{
                            Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public boolean validate(String result) {
                        boolean isJson = true;
                        return isJson;
                    }
                });
        request.request(context, "xsqj", mode);

    }

    /**
     * 从课表学年学期列表里面找
     */
    private void loadXnxqFromKb() {

        // Fallback term source using action getKb. It fills xnxqItems only when they are still
        // empty, marks as current the term whose id equals the first response entry's dm, and then
        // calls updateXnxqSelection.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getKb");
        params.put("step", "xnxq");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
                    @Override
                    public void callback(String result) {
                        try {
                            JSONObject json = new JSONObject(result);
                            JSONArray xnxqArray = json.getJSONArray("xnxq");
                            // Entries already loaded by loadXnxqList are kept, so in that case
                            // this response only decides which term is current.
                            if (xnxqItems == null || xnxqItems.size() <= 0) {
                                xnxqItems = new ArrayList<SelectItem>();

                                for (int i = 0; i < xnxqArray.length(); i++) {
                                    JSONObject obj = xnxqArray.getJSONObject(i);
                                    String id = obj.get("dm").toString().trim();
                                    String mc = obj.get("mc").toString().trim();
                                    SelectItem xnxqObj = new SelectItem(id, mc);
                                    xnxqItems.add(xnxqObj);
                                }
                            }

                            // The first entry of this response is taken as the current term. With
                            // an empty response the first known term is used instead, and with no
                            // terms at all a toast shows the qjzxnxq string.
                            if (xnxqArray.length() > 0) {
                                String id = xnxqArray.getJSONObject(0).get("dm").toString().trim();
                                for (SelectItem tmpXnxqObj : xnxqItems) {
                                    if (id.trim().equals(tmpXnxqObj.getId().trim())) {
                                        tmpXnxqObj.setDqxq("1");
                                    }
                                }
                            } else if (xnxqItems.size() > 0) {
                                xnxqItems.get(0).setDqxq("1");
                            } else {
                                ToastUtil.show(context, getResources().getString(R.string.qxzxnxq));
                            }


                            // Wrapped on its own so a failure while updating the UI shows its
                            // message rather than only being printed by the outer catch.
                            try {
                                updateXnxqSelection();
                            } catch (Exception e) {
                                ToastUtil.show(context, e.getMessage());
                                e.printStackTrace();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void callbackError(Exception error) {
                        // On a request error the first loaded term becomes current and
                        // selectedXnxqId is set before the update. With no terms at all, only the
                        // error message is shown.
                        if (xnxqItems != null && xnxqItems.size() > 0) {
                            xnxqItems.get(0).setDqxq("1");
                            selectedXnxqId = xnxqItems.get(0).getId();
                            try {
                                updateXnxqSelection();
                            } catch (Exception e) {
                                ToastUtil.show(context, error.getMessage());
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.show(context, error.getMessage());
                        }

                    }

                    @Override
                    public boolean validate(String result) {
                        boolean isJson = true;
                        try {
                            JSONObject json = new JSONObject(result);
                            JSONArray xnxqArray = json.getJSONArray("xnxq");
                        } catch (JSONException e) {
                            isJson = false;
                            e.printStackTrace();
                        }
                        return isJson;
                    }
                });
        // Both term loaders pass the same cache key, KB_XNXQ.
        request.requestCached(context, "KB_XNXQ", mode);
    }


    /**
     * 获得学年学期列表
     */
    private void loadXnxqList() {

        // Primary term source, using action getXtgn. It rebuilds xnxqItems from scratch and sorts
        // them. It then either selects the current term directly or, when the first raw entry has
        // no dqxq, asks loadXnxqFromKb for it. An empty list, a parse failure or a request error
        // also fall back to loadXnxqFromKb.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getXtgn");
        params.put("step", "xnxq");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
                    @Override
                    public void callback(String result) {
                        // The list is replaced before parsing and cleared again on failure, so
                        // loadXnxqFromKb then fills it from its own response.
                        xnxqItems = new ArrayList<SelectItem>();
                        try {
                            JSONObject json = new JSONObject(result);
                            JSONArray xnxqArray = json.getJSONArray("xnxq");

                            for (int i = 0; i < xnxqArray.length(); i++) {
                                JSONObject obj = xnxqArray.getJSONObject(i);
                                String id = obj.get("dm").toString().trim();
                                String mc = obj.get("mc").toString().trim();
                                SelectItem xnxqObj = new SelectItem(id, mc);
                                // Entries without dqxq default to 0, so only an explicit 1 marks a
                                // term as current.
                                if (obj.has("dqxq")) {
                                    xnxqObj.setDqxq(obj.get("dqxq").toString().trim());
                                } else {
                                    xnxqObj.setDqxq("0");
                                }


                                xnxqItems.add(xnxqObj);
                            }

                            if (xnxqItems != null && xnxqItems.size() > 0) {
                                // The picker, the arrows and updateXnxqSelection all treat index 0
                                // as the first term in SelectItem's natural order.
                                Collections.sort(xnxqItems);//默认是升序排列
                                // Only the first raw array element is checked for dqxq, and after
                                // sorting it may no longer be at index 0 of xnxqItems. If that
                                // element lacks the field, the current term is taken from the
                                // getKb endpoint instead.
                                if (!xnxqArray.getJSONObject(0).has("dqxq")) {
                                    loadXnxqFromKb();
                                } else {
                                    try {
                                        updateXnxqSelection();
                                    } catch (Exception e) {
                                        ToastUtil.show(context, e.getMessage());
                                        e.printStackTrace();
                                    }
                                }

                            } else {

                                loadXnxqFromKb();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            xnxqItems.clear();
                            loadXnxqFromKb();
                        }

                    }

                    @Override
                    public boolean validate(String result) {
                        boolean isJson = true;
                        try {
                            JSONObject json = new JSONObject(result);
                            JSONArray xnxqArray = json.getJSONArray("xnxq");
                        } catch (JSONException e) {
                            isJson = false;
                            e.printStackTrace();
                        }
                        return isJson;
                    }

                    @Override
                    public void callbackError(Exception error) {
                        // Request errors go straight to the fallback endpoint.
                        loadXnxqFromKb();


                    }
                });
        request.requestCached(context, "KB_XNXQ", mode);
    }

    /**
     * Items with zt 0 or 9 open StuqjdjGbActivity in modify mode with the fields filled in. Any
     * other zt opens QjxqActivity with type 1 and the item's details.
     */
    @Override
    public void onQjItemClick(TeaQjBean item) {

        // Both comparisons are always evaluated because | is used, but the result is the same as
        // with ||.
        if (item.getZt().equals("0") | item.getZt().equals("9")) {
            Intent intent = new Intent(context, StuqjdjGbActivity.class);
            intent.putExtra("zt", "modifi");
            intent.putExtra("xnxq", selectedXnxqId);
            intent.putExtra("dm", item.getDm());
            intent.putExtra("bjdm", item.getBjdm());
            intent.putExtra("bjmc", item.getBjmc()); //班级名称
            intent.putExtra("xsxm", item.getLeavepersonname());
            intent.putExtra("xsxh", item.getLeaveperson());
            intent.putExtra("qjlx", item.getQjlx());
            intent.putExtra("qjsy", item.getQjsy());
            // Dates longer than 10 characters keep only their first 10; a 19-character value, for
            // example, is cut to 10. Null or shorter values pass through unchanged.
            if (item.getQjksrq() != null && item.getQjksrq().length() > 10) {
                intent.putExtra("ksrq", item.getQjksrq().substring(0, 10));
            } else {
                intent.putExtra("ksrq", item.getQjksrq());
            }

            if (item.getQjjsrq() != null && item.getQjjsrq().length() > 10) {
                intent.putExtra("jsrq", item.getQjjsrq().substring(0, 10));
            } else {
                intent.putExtra("jsrq", item.getQjjsrq());
            }
            intent.putExtra("kssj", item.getQjkssj());
            intent.putExtra("jssj", item.getQjjssj());
            // xnxq was already put above with the same value; the Intent keeps the last put.
            intent.putExtra("xnxq", selectedXnxqId);//学年学期
            // 传递图片数据
            if (item.getImages() != null && item.getImages().size() > 0) {
                intent.putExtra("images", new Gson().toJson(item.getImages()));
            }
            startActivity(intent);

        } else {

            Intent intent = new Intent(context, QjxqActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("zt", item.getZt());
            intent.putExtra("qjrxm", item.getLeavepersonname());
            intent.putExtra("tjrxm", item.getSubmittername());
            intent.putExtra("qjrbj", item.getBjmc());
            intent.putExtra("qjlx", item.getQjlx());
            intent.putExtra("qjsy", item.getQjsy());
            // The detail screen gets the full date strings, unlike the edit screen, which gets the
            // trimmed ones.
            intent.putExtra("ksrq", item.getQjksrq());
            intent.putExtra("jsrq", item.getQjjsrq());
            intent.putExtra("kssj", item.getQjkssj());
            intent.putExtra("jssj", item.getQjjssj());
            // Optional values are added only when they are non-null, so these extras may be
            // absent.
            if (item.getXjzt() != null) {
                intent.putExtra("xjzt", item.getXjzt());
            }

            if (item.getImages() != null && item.getImages().size() > 0) {
                intent.putExtra("images", new Gson().toJson(item.getImages()));
            }

            intent.putExtra("dm", item.getDm());
            intent.putExtra("tiruuid", item.getSubmitter());
            if (item.getQrrxm() != null) {
                intent.putExtra("qrrxm", item.getQrrxm());
            }
            if (item.getQrtime() != null) {
                intent.putExtra("qrtime", item.getQrtime());
            }
            startActivity(intent);

        }
    }

    /**
     * Restyles the two tabs for tabIndex and, once a term is chosen, clears the rows and reloads.
     * Every caller sets pageNum to 1 first, so the request asks for the first page.
     */
    public void switchTab() {
        // Only 0 and 1 are restyled; any other value leaves the colours unchanged but still
        // triggers a reload.
        switch (tabIndex) {
            case 0://待确认
                mTabTrqjjl.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                mTabWdqjjl.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                mLineTrqjjl.setBackgroundColor(Color.parseColor("#ffffff"));
                mLineWdqjjl.setBackgroundColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                break;
            case 1://已确认
                mTabTrqjjl.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                mTabWdqjjl.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                mLineWdqjjl.setBackgroundColor(Color.parseColor("#ffffff"));
                mLineTrqjjl.setBackgroundColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                break;
        }
        // Before a term is set, currentXnxq is empty and no request is sent. updateXnxqSelection
        // calls this again once a term is set.
        if (!currentXnxq.equals("")) {
            qjList.clear();
            adapter.clearData();
            requestQjList();//重新请求数据
        }
    }

    /**
     * Pull-down restarts from page 1 through refreshQjList, which replaces the rows.
     */
    @Override
    public void onRefresh() {
        pageNum = 1;
        refreshQjList();

    }

    /**
     * Load-more continues from pageNum as the last successful response left it.
     */
    @Override
    public void onLoadMore() {
        loadMore();
    }

    /**
     * Wired by the ViewBinder. Each tab, including the one already shown, resets to page 1 before
     * switchTab reloads.
     */
    @OnClick({R.id.layout_wdqjjl, R.id.layout_trqjjl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_wdqjjl://待确认
                tabIndex = 0;
                pageNum = 1;
                switchTab();
                break;
            case R.id.layout_trqjjl://已确认
                tabIndex = 1;
                pageNum = 1;
                switchTab();
                break;
        }
    }

    /**
     * Picks the current term and then reloads page 1 of the current tab. It starts from index 0,
     * and then the last entry whose dqxq is "1" wins, because the loop does not stop at the first
     * match. The term label starts at index 0 too.
     */
    public void updateXnxqSelection() {
        // An empty term list hides the term bar, and nothing is requested.
        if (xnxqItems.size() > 0) {
            findViewById(R.id.top_ll).setVisibility(View.VISIBLE);
            try {
                // Index 0 is set first as a default, so a list with no dqxq of 1 still yields a
                // term. The arrow icons, however, are set only inside a match.
                currentXnxq = xnxqItems.get(0).getId();
                selectedXnxqId = xnxqItems.get(0).getId();
                mXnxqTv.setText(xnxqItems.get(0).getValue());
                for (int i = 0; i < xnxqItems.size(); i++) {
                    if (xnxqItems.get(i).getDqxq().equals("1")) {
                        currentXnxq = xnxqItems.get(i).getId();
                        selectedXnxqId = xnxqItems.get(i).getId();
                        mXnxqTv.setText(xnxqItems.get(i).getValue());
                        // The matched index drives the arrows: index 0 disables previous and the
                        // last index disables next. With a single term both are disabled.
                        if (i == 0) {
                            mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
                        } else {
                            mXnxqPre.setImageResource(R.drawable.ic_btn_web_back);
                        }
                        if (i == (xnxqItems.size() - 1)) {
                            mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
                        } else {
                            mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
                        }
                    }
                }
            } catch (Exception e) {
                // On any exception, for example if getDqxq() returns null and equals throws, the
                // selection falls back to index 0 with previous disabled.
                currentXnxq = xnxqItems.get(0).getId();
                selectedXnxqId = xnxqItems.get(0).getId();
                mXnxqTv.setText(xnxqItems.get(0).getValue());
                mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
                if (xnxqItems.size() > 1) {
                    mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
                } else {
                    mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
                }
                e.printStackTrace();
            }
            // Reset to page 1 so the request in switchTab replaces the list for the new term.
            pageNum = 1;
            switchTab();

        } else {
            findViewById(R.id.top_ll).setVisibility(View.GONE);
            findViewById(R.id.layout_404).setBackgroundColor(ColorUtil.getColor(context, R.color.white));
        }
    }

    /**
     * The list and the empty layout are toggled as a pair, so after either method exactly one of
     * the two is visible.
     */
    public void showList() {
        mLayout404.setVisibility(View.GONE);
        mPullDownView.setVisibility(View.VISIBLE);
    }

    public void showEmpty() {
        mLayout404.setVisibility(View.VISIBLE);
        mPullDownView.setVisibility(View.GONE);
    }

    /**
     * Finds the displayed label in xnxqItems and moves to the next term, updating only the label
     * and currentXnxq; the caller sends the request. Because matching is by label, duplicate
     * labels resolve to the first match.
     */
    public void selectNextXnxq() {
        // Previous is enabled up front, since moving forward always leaves a term behind.
        mXnxqPre.setImageResource(R.drawable.ic_btn_web_back);
        for (int i = 0; i < xnxqItems.size(); i++) {
            Logger.e("第" + i + "个学期：", xnxqItems.get(i).getValue());
            if (mXnxqTv.getText().toString().equals(xnxqItems.get(i).getValue())) {
                if ((i + 1) < xnxqItems.size()) {
                    mXnxqTv.setText(xnxqItems.get(i + 1).getValue());
                    currentXnxq = xnxqItems.get(i + 1).getId();
                    // Landing on the last index disables next; with 3 terms, moving from index 1
                    // to 2 greys it out.
                    if ((i + 1) == (xnxqItems.size() - 1)) {
                        mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
                    }
                    return;
                }
            }
        }
        // Reached only when no label matched or the match was already the last term. Next is
        // disabled and a toast is shown.
        mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
        Toast.makeText(TeaQjjlActivity.this, getResources().getString(R.string.myxyxq), Toast.LENGTH_LONG).show();
        Logger.e("这是下学期里面", "没有下学期");
    }

    /**
     * Mirrors selectNextXnxq but scans from the end, so duplicate labels resolve to the last
     * match. Landing on index 0 disables previous.
     */
    public void selectPrevXnxq() {
        mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
        for (int i = xnxqItems.size() - 1; i >= 0; i--) {
            if (mXnxqTv.getText().toString().equals(xnxqItems.get(i).getValue())) {
                if ((i - 1) >= 0) {
                    currentXnxq = xnxqItems.get(i - 1).getId();
                    mXnxqTv.setText(xnxqItems.get(i - 1).getValue());
                    if ((i - 1) == 0) {
                        mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
                    }
                    return;
                }
            }
        }
        // Reached only when no label matched or the match was already index 0. Previous is
        // disabled and a toast is shown.
        mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
        Toast.makeText(TeaQjjlActivity.this, getResources().getString(R.string.mysyxq), Toast.LENGTH_LONG).show();
    }
}
