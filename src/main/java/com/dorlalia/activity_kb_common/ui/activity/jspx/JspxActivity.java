/*
 * Shows a paged, searchable list for a chosen xn/xq and round, and opens JspxXqActivity to submit
 * or view an entry. Startup runs a chain of requests: loadXnxqFromXtgn fetches the xnxq items and
 * falls back to loadXnxqFromKb, and either path marks an item with dqxq "1" and calls
 * loadLcxxList, which fetches the rounds, builds the picker and loads page 1 through loadJspxPage.
 * The search button, a JspxPassBean event and scrolling to the list footer each reset or advance
 * currentPage, searchKeyword and the loading flag before calling loadJspxPage. The loading flag
 * blocks overlapping page requests, and each page reply is checked against the page, keyword and
 * round it was sent for.
 */
package com.dorlalia.activity_kb_common.ui.activity.jspx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.bean.jspx.bean.JspxLcxxBean;
import com.dorlalia.activity_kb_common.bean.jspx.bean.JspxLcxxListBean;
import com.dorlalia.activity_kb_common.bean.jspx.bean.JspxPassBean;
import com.dorlalia.activity_kb_common.bean.jspx.bean.JspxWpjBean;
import com.dorlalia.activity_kb_common.bean.jspx.bean.JxpxWpjListBean;
import com.dorlalia.activity_kb_common.ui.activity.jspx.adapter.JspxAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

public class JspxActivity extends ValvotorActivity implements JspxAdapter.OnPjClickListener {
    private Context context;

    /**
     * Filled by whichever xnxq request succeeds; loadLcxxList reads the first item whose dqxq is
     * "1" to derive xn and xq.
     */
    private List<SelectItem> xnxqItems = new ArrayList<>();
    /**
     * Both stay "" until loadLcxxList finds a marked item. They are sent with every round and page
     * request and passed on to JspxXqActivity.
     */
    private String xn = "";
    private String xq = "";
    /**
     * Copied from the search box only when a fresh page-1 load starts, so typing alone never
     * changes what later pages query.
     */
    private String searchKeyword = "";

    private JspxLcxxListBean lcxxListBean;
    private JspxLcxxBean lcxxBean;
    /**
     * Holds one label per entry of lcxxListBean's list, in the same order, so a picker position
     * indexes both lists.
     */
    private ArrayList<String> lcmcList = new ArrayList<>();
    /**
     * Stays null until at least one round has loaded, which is why tapping the round selector does
     * nothing before then.
     */
    private ListPickerDialog lcxxPopupWindow;

    private JxpxWpjListBean wpjListBean;
    private JspxAdapter adapter;

    private View loadMoreView;
    private LinearLayout loadMoreLayout;
    private ProgressBar loadMoreProgress;
    private TextView loadMoreText;
    /**
     * 1-based number of the next page to request. It advances only after a non-empty page arrives.
     */
    private int currentPage = 1;
    /**
     * True while a page request is pending, and left true after an end-of-list reply and most
     * failures. The scroll listener starts a load only when it is false.
     */
    public boolean loading = false;
    /**
     * Both are written by the scroll listener on every onScroll call, and totalItemCount includes
     * the footer view.
     */
    public int lastVisibleItem;
    public int totalItemCount;

    @Bind(R.id.jspx_layout_js)
    LinearLayout jspxLayoutJs;
    @Bind(R.id.jspx_text_pjlc)
    TextView jspxTextPjlc;
    @Bind(R.id.jspx_layout_pjlc)
    LinearLayout jspxLayoutPjlc;
    @Bind(R.id.jspx_search_input)
    EditText jspxSearchInput;
    @Bind(R.id.jspx_search_btn)
    TextView jspxSearchBtn;
    @Bind(R.id.jxpj_list_date)
    ListView jxpjListDate;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.screen_404_image)
    RelativeLayout screen404Image;

    /**
     * Both ids reach this method through the bound click listeners, so the switch tells which
     * control was tapped.
     */
    @OnClick({R.id.jspx_layout_pjlc, R.id.jspx_search_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jspx_layout_pjlc:
                if (lcxxPopupWindow != null && !lcxxPopupWindow.isShowing()) {
                    lcxxPopupWindow.show();
                }
                break;
            case R.id.jspx_search_btn:
                // A new search starts over: the stored page is dropped, the adapter emptied and
                // the counter reset before the keyword is read, so the next request asks for page
                // 1 of the current box text. Setting loading first keeps the scroll listener from
                // firing a second request in the meantime.
                screen404Image.setVisibility(View.GONE);
                wpjListBean = null;
                adapter.clear();
                searchKeyword = jspxSearchInput.getText().toString();
                currentPage = 1;
                loading = true;
                loadMoreLayout.setVisibility(View.VISIBLE);
                loadMoreProgress.setVisibility(View.VISIBLE);
                loadMoreText.setText("正在加载");
                loadJspxPage();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jspx);
        // Binding must come before any @Bind field is used below.
        ButterKnife.bind(this);

        context = this;

        tvTitle.setText("教师评学");
        // Registration lets onEventMainThread receive JspxPassBean events; onDestroy undoes it.
        EventBus.getDefault().register(this);

        loadMoreView = LayoutInflater.from(JspxActivity.this).inflate(R.layout.loaderview, null);
        loadMoreLayout = (LinearLayout) loadMoreView.findViewById(R.id.loadmore);
        loadMoreProgress = (ProgressBar) loadMoreView.findViewById(R.id.loadmore_Progress);
        loadMoreText = (TextView) loadMoreView.findViewById(R.id.loadmore_TextView);

        adapter = new JspxAdapter(context, this);
        // The footer is added before setAdapter, as ListView requires on older platform versions.
        // It stays in the list for good, and only its inner layout is shown or hidden.
        jxpjListDate.addFooterView(loadMoreView);
        jxpjListDate.setAdapter(adapter);

        loadMoreLayout.setVisibility(View.GONE);
        // The round header stays hidden until loadLcxxList receives at least one round.
        jspxLayoutJs.setVisibility(View.GONE);

        jspxSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit while results are shown empties the list and hides the footer, but
                // nothing is reloaded; results for the new text only appear after another search.
                if (wpjListBean != null && wpjListBean.getList() != null && wpjListBean.getList().size() > 0) {
                    wpjListBean = null;
                    adapter.clear();
                    loadMoreLayout.setVisibility(View.GONE);
                }
            }

        });

        jxpjListDate.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // lastVisibleItem is one past the last visible position, so it equals
                // totalItemCount exactly when the footer is on screen. For example, with 10 rows
                // plus the footer, first visible 5 and 6 visible gives 11, which equals 11.
                lastVisibleItem = firstVisibleItem + visibleItemCount;
                JspxActivity.this.totalItemCount = totalItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A load starts only when scrolling stops at the bottom and no other load is
                // pending, so one fling fires at most one request.
                if (lastVisibleItem == totalItemCount && scrollState == SCROLL_STATE_IDLE) {
                    if (!loading) {
                        loading = true;
                        loadMoreLayout.setVisibility(View.VISIBLE);
                        loadMoreProgress.setVisibility(View.VISIBLE);
                        loadMoreText.setText("正在加载");
                        loadJspxPage();
                    }
                }
            }
        });

        // Starts the startup chain; the list stays empty until that chain reaches loadJspxPage.
        loadXnxqFromXtgn();
    }

    private void loadXnxqFromXtgn() {
        // Every request in this class goes to the same endpoint, and the action and step
        // parameters choose the service.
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
            public void callback(String json) {
                // The list is rebuilt from scratch on each reply, so an earlier attempt leaves
                // nothing behind.
                xnxqItems = new ArrayList<>();
                try {
                    JSONObject object = new JSONObject(json);
                    JSONArray array = object.getJSONArray("xnxq");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject tmp = array.getJSONObject(i);
                        String dm = tmp.get("dm").toString().trim();
                        String mc = tmp.get("mc").toString().trim();
                        SelectItem selectItem = new SelectItem(dm, mc);
                        // Items without dqxq are stored with "0", so loadLcxxList skips them.
                        if (tmp.has("dqxq")) {
                            selectItem.setDqxq(tmp.get("dqxq").toString().trim());
                        } else {
                            selectItem.setDqxq("0");
                        }
                        xnxqItems.add(selectItem);
                    }
                    if (xnxqItems != null && xnxqItems.size() > 0) {
                        Collections.sort(xnxqItems);
                        // Whether the first raw element carries dqxq decides the next step. If it
                        // does, this reply's marks are used and the rounds load at once; if not,
                        // loadXnxqFromKb is asked which item to mark. This check reads the raw
                        // array again, so the sort above does not change it.
                        JSONArray jsonArray = object.getJSONArray("xnxq");
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        if (jsonObject.has("dqxq")) {
                            try {
                                loadLcxxList();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            loadXnxqFromKb();
                        }
                    } else {
                        loadXnxqFromKb();
                    }
                } catch (Exception e) {
                    // A parse failure clears the partly filled list before falling back, so
                    // loadXnxqFromKb rebuilds it from its own reply.
                    e.printStackTrace();
                    xnxqItems.clear();
                    loadXnxqFromKb();
                }
            }

            @Override
            public boolean validate(String json) {
                // A reply is accepted only when it parses as a JSON object holding an xnxq array.
                try {
                    new JSONObject(json).getJSONArray("xnxq");
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A failed request falls back to the second source as well.
                loadXnxqFromKb();
            }
        });
        request.execute(context, "KB_XNXQ", httpMode);
    }

    /**
     * Second source for the xnxq items, which also decides which item is marked. Items from
     * loadXnxqFromXtgn are kept when present; otherwise they are built from this reply with no
     * dqxq set here.
     */
    private void loadXnxqFromKb() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getKb");
        params.put("step", "xnxq");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    JSONArray array = object.getJSONArray("xnxq");
                    if (xnxqItems == null || xnxqItems.size() <= 0) {
                        xnxqItems = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject tmp = array.getJSONObject(i);
                            String dm = tmp.get("dm").toString().trim();
                            String mc = tmp.get("mc").toString().trim();
                            SelectItem selectItem = new SelectItem(dm, mc);
                            xnxqItems.add(selectItem);
                        }
                    }
                    // The first element's dm selects the item to mark: every item whose trimmed id
                    // equals it gets dqxq "1". For example, if the reply starts with dm "b" and
                    // xnxqItems holds ids "a" and "b", only the second item is marked.
                    if (array.length() > 0) {
                        JSONObject jsonObject = array.getJSONObject(0);
                        String dq = jsonObject.get("dm").toString().trim();
                        for (SelectItem item : xnxqItems) {
                            if (dq.trim().equals(item.getId().trim())) {
                                item.setDqxq("1");
                            }
                        }
                    } else if (xnxqItems != null && xnxqItems.size() > 0) {
                        // If xnxqItems is also empty here, nothing is marked and the failure
                        // toast below is shown.
                        xnxqItems.get(0).setDqxq("1");
                    }
                    try {
                        if (xnxqItems != null && xnxqItems.size() > 0) {
                            loadLcxxList();
                        } else {
                            ToastUtil.show(context, "获取学年学期失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String json) {
                try {
                    new JSONObject(json).getJSONArray("xnxq");
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public void callbackError(Exception e) {
                // On failure, if the first source supplied items, the first one is marked and the
                // chain continues; otherwise only a toast is shown and the chain stops.
                if (xnxqItems != null && xnxqItems.size() > 0) {
                    xnxqItems.get(0).setDqxq("1");
                    try {
                        loadLcxxList();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    ToastUtil.show(context, e.getMessage() + "44444444444444");
                }
            }
        });
        request.execute(context, "KB_XNXQ", httpMode);
    }

    /**
     * Derives xn and xq from the first marked item, then fetches the rounds for them. If no item
     * is marked, xn and xq keep their previous values.
     */
    private void loadLcxxList() {
        for (SelectItem item : xnxqItems) {
            if (item.getDqxq().equals("1")) {
                // The id must have at least five characters: xn takes the first four and xq the
                // fifth, so id "abcde" gives xn "abcd" and xq "e".
                xn = item.getId().trim().substring(0, 4);
                xq = item.getId().trim().substring(4, 5);
                Logger.d(item.toString());
                break;
            }
        }

        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "jspx");
        params.put("xn", xn);
        params.put("xq", xq);
        params.put("step", "GetJspxLclb");

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String json) {
                Logger.e("TEST", json);
                try {
                    // Lenient parsing accepts slightly malformed JSON. The other builder options
                    // only affect serialization, not fromJson.
                    Gson gson = new GsonBuilder()
                            .setLenient()
                            .enableComplexMapKeySerialization()
                            .serializeNulls()
                            .setPrettyPrinting().create();
                    lcxxListBean = gson.fromJson(json, JspxLcxxListBean.class);
                    if (lcxxListBean != null && lcxxListBean.getList() != null && lcxxListBean.getList().size() > 0) {
                        jspxLayoutJs.setVisibility(View.VISIBLE);
                        // The first round is selected by default, and its label is also the text
                        // the picker receives when it is built.
                        lcxxBean = lcxxListBean.getList().get(0);
                        jspxTextPjlc.setText(lcxxBean.getPjlcmc() + lcxxBean.getPjlcjc());
                        lcmcList.clear();
                        for (JspxLcxxBean bean : lcxxListBean.getList()) {
                            lcmcList.add(bean.getPjlcmc() + bean.getPjlcjc());
                        }
                        // Picking a round only switches lcxxBean and clears the shown list; no
                        // page is requested until search is pressed. lcxxBean is taken from the
                        // same list, so picking the already selected round keeps the same
                        // reference, and a pending page reply for it is still accepted.
                        lcxxPopupWindow = new ListPickerDialog(lcmcList, context, new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                lcxxBean = lcxxListBean.getList().get(position);
                                jspxTextPjlc.setText(lcmcList.get(position));
                                if (wpjListBean != null && wpjListBean.getList() != null && wpjListBean.getList().size() > 0) {
                                    wpjListBean = null;
                                    adapter.clear();
                                }
                                loadMoreLayout.setVisibility(View.GONE);
                                screen404Image.setVisibility(View.GONE);
                            }
                        }, 1, jspxTextPjlc.getText().toString());
                        // This is the same reset as the search button, so page 1 for the default
                        // round loads as soon as the rounds arrive.
                        wpjListBean = null;
                        adapter.clear();
                        searchKeyword = jspxSearchInput.getText().toString();
                        currentPage = 1;
                        loading = true;
                        loadMoreLayout.setVisibility(View.VISIBLE);
                        loadMoreProgress.setVisibility(View.VISIBLE);
                        loadMoreText.setText("正在加载");
                        loadJspxPage();
                    } else {
                        // With no rounds, the header and round selector are hidden and the
                        // empty-state view is shown, and the picker is not created.
                        loadMoreLayout.setVisibility(View.GONE);
                        jspxLayoutPjlc.setVisibility(View.GONE);
                        jspxLayoutJs.setVisibility(View.GONE);
                        screen404Image.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String s) {
                // Every reply is passed to callback; a body Gson cannot read ends in its catch,
                // which only logs it.
                return true;
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException and other failures get different toasts, and nothing else is
                // reset.
                if (e instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }
        });
        request.send(context, "wjdc", httpMode);
    }

    /**
     * Requests page currentPage, 10 rows per page, for xn, xq, the search keyword and lcxxBean.
     * lcxxBean must already be set, because its code and label are read directly. Callers set
     * loading to true before calling.
     */
    private void loadJspxPage() {
        // A reply is used only while the list still waits for this page of this keyword and round.
        final int page = currentPage;
        // For example, if page 1 for keyword "a" is pending and the user then searches "b", the
        // reply for "a" fails the keyword test and is dropped, so its rows never mix into the list
        // for "b".
        final String keyword = searchKeyword;
        final JspxLcxxBean round = lcxxBean;
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "jspx");
        params.put("xn", xn);
        params.put("xq", xq);
        // The keyword and the round label go through ParamEncoder, while the round code is sent as
        // is.
        params.put("jsxm", ParamEncoder.encode(searchKeyword));
        params.put("pagesize", "10");
        params.put("currentPage", currentPage + "");
        params.put("lcdm", lcxxBean.getPjlcdm());
        params.put("pjlcmc", ParamEncoder.encode(lcxxBean.getPjlcmc() + lcxxBean.getPjlcjc()));
        params.put("step", "GetSylb");

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String json) {
                Logger.e("TEST", json);
                try {
                    Gson gson = new GsonBuilder()
                            .setLenient()
                            .enableComplexMapKeySerialization()
                            .serializeNulls()
                            .setPrettyPrinting().create();
                    // A stale reply returns before touching loading, so the load started for the
                    // current state keeps its flag.
                    if (page != currentPage || !keyword.equals(searchKeyword) || round != lcxxBean) {
                        return;
                    }
                    wpjListBean = gson.fromJson(json, JxpxWpjListBean.class);
                    // An empty page 1 shows the empty-state view, and an empty later page shows
                    // the end-of-list text. loading stays true in both cases, so scrolling starts
                    // no more requests until a reset.
                    if (wpjListBean == null || wpjListBean.getList() == null || wpjListBean.getList().size() <= 0) {
                        if (currentPage == 1) {
                            loadMoreLayout.setVisibility(View.GONE);
                            screen404Image.setVisibility(View.VISIBLE);
                        } else {
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            loadMoreProgress.setVisibility(View.GONE);
                            loadMoreText.setText("没有更多数据了");
                        }
                    } else {
                        // A full page of 10 rows turns scroll loading back on. A short page, for
                        // example 7 rows, shows the end text and leaves loading true.
                        currentPage++;
                        adapter.addItems(wpjListBean.getList());
                        if (wpjListBean.getList().size() < 10) {
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            loadMoreProgress.setVisibility(View.GONE);
                            loadMoreText.setText("没有更多数据了");
                        } else {
                            loading = false;
                        }
                    }
                } catch (Exception e) {
                    // A parse failure on page 1 shows the empty-state view, while on later pages
                    // the footer keeps its loading text; loading stays true in both cases.
                    if (currentPage == 1) {
                        loadMoreLayout.setVisibility(View.GONE);
                        screen404Image.setVisibility(View.VISIBLE);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String s) {
                return true;
            }

            @Override
            public void callbackError(Exception e) {
                if (page != currentPage || !keyword.equals(searchKeyword) || round != lcxxBean) {
                    return;
                }
                // A JSONException on page 1 shows the empty-state view. On a later page it shows
                // the end text but clears loading, so scrolling to the bottom again asks for the
                // same page. Other errors only show a toast and leave loading true.
                if (e instanceof JSONException) {
                    if (currentPage == 1) {
                        loadMoreLayout.setVisibility(View.GONE);
                        screen404Image.setVisibility(View.VISIBLE);
                    } else {
                        loadMoreLayout.setVisibility(View.VISIBLE);
                        loadMoreProgress.setVisibility(View.GONE);
                        loadMoreText.setText("没有更多数据了");
                        loading = false;
                    }
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.send(context, "jspx", httpMode);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, and context refers to this activity.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread for each posted JspxPassBean. Only events tagged
     * "JspxXqActivity" start a fresh page-1 load with the current box text.
     */
    public void onEventMainThread(JspxPassBean event) {
        if (event != null && event.getTag().equals("JspxXqActivity")) {
            ToastUtil.show(context, "提交成功");
            wpjListBean = null;
            adapter.clear();
            searchKeyword = jspxSearchInput.getText().toString();
            currentPage = 1;
            loading = true;
            loadMoreLayout.setVisibility(View.VISIBLE);
            loadMoreProgress.setVisibility(View.VISIBLE);
            loadMoreText.setText("正在加载");
            loadJspxPage();
        }
    }

    @Override
    public void onPjClick(JspxWpjBean bean) {
        // sfyp "0" opens JspxXqActivity with tjlx "submit" and "1" opens it with tjlx "look",
        // while any other value does nothing. Both pass the entry's hidekey and the current xn and
        // xq.
        if (bean.getSfyp().equals("0")) {
            Intent intent = new Intent(context, JspxXqActivity.class);
            intent.putExtra("tjlx", "submit");
            intent.putExtra("mHidekey", bean.getHidekey());
            intent.putExtra("xn", xn);
            intent.putExtra("xq", xq);
            startActivity(intent);
        } else if (bean.getSfyp().equals("1")) {
            Intent intent = new Intent(context, JspxXqActivity.class);
            intent.putExtra("tjlx", "look");
            intent.putExtra("mHidekey", bean.getHidekey());
            intent.putExtra("xn", xn);
            intent.putExtra("xq", xq);
            startActivity(intent);
        }
    }
}
