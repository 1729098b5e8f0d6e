/*
 * Lets a user pick one class for a course passed in as JSON, set a coin amount and two check
 * options, and submit that choice to the wapController.jsp service. onCreate parses the course,
 * builds a list header and a load-more footer, then fetches the coin totals and the first page of
 * classes. Scrolling to the end fetches further pages of 20 through loadSkbjList. Changing the
 * term or the xkh text bumps requestSeq, empties the list and hides the bottom bar, and tapping
 * teacherText reloads from page 1. onClick turns every item whose sfyxz is "1" into an
 * AxkhxkTjBean and posts the JSON array; a reply flag of "1" broadcasts an EventZghydxPass and
 * closes the screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.AkcxkSkbjBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.AkcxkSkbjList;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.AkcxkXxBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.AxkhxkTjBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.EventZghydxPass;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.TjPassBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.TjPassListBean;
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
import config.DrawableUtil;
import config.Logger;

import de.greenrobot.event.EventBus;

import network.HttpRequest;

import dialog.CourseDetailDialog;
import dialog.TeacherDialog;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

public class AkcxkXzActivity extends ValvotorActivity implements AkcxkXzAdapter.ItemActionListener, AbsListView.OnScrollListener {

    /**
     * These fields are filled by the generated ViewBinder from the content layout and are null
     * again after unbind.
     */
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
    @Bind(R.id.xkhxk_layout_bottom)
    LinearLayout mLayoutBottom;
    @Bind(R.id.xkhxk_check_gmjc)
    CheckBox mXkhxkCheckGmjc;
    @Bind(R.id.xkhxk_check_skbtj)
    CheckBox mXkhxkCheckSkbtj;
    @Bind(R.id.xkhxk_edit_xkb)
    EditText mXkhxkEditXkb;
    /**
     * Found in the content layout during ButterKnife.bind, before headerView is inflated and
     * added, so this is a different view from teacherText even though both use
     * heart_akcxk_text_js. Its clicks go to onClick, which submits.
     */
    @Bind(R.id.heart_akcxk_text_js)
    TextView mHeartAkcxkTextTj;

    private Context context;
    /**
     * Holds the "date" extra. It is parsed into courseInfo, which supplies kcmc for the title and
     * kcdm for the class query and the course detail dialog.
     */
    private String courseJson;
    private AkcxkXxBean courseInfo;
    private View headerView;
    /**
     * xn and xq go with every wsxk request. nj and zydm are sent only by submitXk.
     */
    private String xn;
    private String xq;
    private String nj;
    private String zydm;
    private AkcxkXzAdapter adapter;

    private ListPickerDialog termPopup;
    InputMethodManager inputMethodManager;
    int loadedCount = 0;
    TextView termText;
    LinearLayout termLayout;
    TextView xkhText;
    LinearLayout xkhLayout;
    TextView teacherText;
    TextView courseInfoText;


    /**
     * The 1-based page that the next loadSkbjList asks for. It is advanced after each accepted
     * reply and set back to 1 by the xkh input and the teacherText reload.
     */
    private int page = 1;
    private int totalQuota = 0;  //选课币总数
    private int usedQuota = 0;  //已用选课币
    /**
     * Set to totalQuota minus usedQuota by loadXkbqk. Until that reply arrives it stays 0, so
     * exceedsQuota rejects any positive coin entry.
     */
    private int availableQuota = 0;  //可用选课币
    /**
     * Parallel lists: index i of termItems and termNames is the same term, and the picker position
     * indexes both.
     */
    private List<SelectItem> termItems = new ArrayList<>();
    private List<String> termNames = new ArrayList<>();
    /**
     * Sent as kkxq. It stays "" until a term is picked in the picker.
     */
    private String selectedTermId = "";
    /**
     * When false, onScrollStateChanged never starts another page load.
     */
    private boolean hasMore = false;
    /**
     * Bumped by each term or xkh change so that replies to requests sent before the change are
     * ignored.
     */
    private int requestSeq = 0;
    /**
     * Rebuilt from scratch on every submit tap.
     */
    private List<AxkhxkTjBean> selectedTjList = new ArrayList<>();

    // 可选的额外参数：由 nj2、zy2 传入，查询上课班级时使用
    private String gradeExtra = "";
    /**
     * Both stay "" unless the intent carries both nj2 and zy2.
     */
    private String majorExtra = "";
    private boolean unusedFlag = false;

    /**
     * Footer added to the list. Its text and spinner show the paging state, and loadMoreLayout
     * inside it is hidden whenever the list is emptied.
     */
    private View loadMoreView;
    private ProgressBar loadMoreProgress;
    private TextView loadMoreText;
    private LinearLayout loadMoreLayout;


    // 加载上课班级
    private void loadSkbjList() {
        // Every request in this screen goes to this endpoint; action and step choose the
        // operation.
        String path = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_wsxk");
        params.put("step", "getSkbj_kc_hd");
        params.put("xh", AppConfig.getXh());
        params.put("kcdm", courseInfo.getKcdm());
        params.put("kkxq", selectedTermId);
        // The xkh filter is read from the header text at the moment the request is sent.
        params.put("xkh", xkhText.getText().toString().trim());
        params.put("page", "" + page);
        // Matches the size check below: a full page of 20 rows means there may be more, and fewer
        // means the end.
        params.put("pagenum", "20");
        params.put("xn", xn);
        params.put("xq", xq);
        params.put("nj", gradeExtra);
        params.put("zy", majorExtra);
        // A reply is dropped once a filter has changed (requestSeq) or a new search has reset the
        // page; a repeated search within 1 s sends nothing and is served by the first reply.
        final int seq = requestSeq;
        final int requestPage = page;
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(path);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String json) {
                Logger.e("TEST", json);
                // Returning early also skips page++ and resetLoading, so a stale reply neither
                // advances paging nor releases the scroll guard held by the newer request.
                if (seq != requestSeq || requestPage != page) {
                    return;
                }
                try {
                    // A parse failure ends in the catch below, which clears isLoading but shows no
                    // message and leaves page unchanged.
                    AkcxkSkbjList result = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(json, AkcxkSkbjList.class);
                    if (result != null && result.getResultset() != null && result.getResultset().size() > 0) {
                        loadMoreLayout.setVisibility(View.VISIBLE);
                        adapter.addItems(result.getResultset());
                        // For example, 20 rows leave hasMore as it was and show the pull-up hint,
                        // while 7 rows set hasMore false and show the end text.
                        if (result.getResultset().size() < 20) {
                            hasMore = false;
                            loadMoreText.setText("没有更多数据了");
                            loadMoreProgress.setVisibility(View.GONE);
                        } else {
                            loadMoreText.setText("上拉加载更多数据");
                            loadMoreProgress.setVisibility(View.GONE);
                        }
                    } else {
                        hasMore = false;
                        loadMoreText.setText("没有更多数据了");
                        loadMoreProgress.setVisibility(View.GONE);
                        // An empty first page shows a toast and hides the footer. An empty later
                        // page keeps the footer visible with the end text under the rows already
                        // loaded.
                        if (page == 1) {
                            ToastUtil.show(context, "没有更多数据了");
                            loadMoreLayout.setVisibility(View.GONE);
                        } else {
                            loadMoreLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // The bottom bar with the coin field and the submit view shows only while the
                    // list has rows.
                    if (adapter.getItems() != null && adapter.getItems().size() > 0) {
                        mLayoutBottom.setVisibility(View.VISIBLE);
                    } else {
                        mLayoutBottom.setVisibility(View.GONE);
                    }
                    // The page number advances even after an empty reply; for example, an empty
                    // page 1 leaves page at 2.
                    page++;
                    resetLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                    resetLoading();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // Errors from stale requests are ignored the same way. Otherwise a JSONException
                // gets the no-data message and any other failure gets the network message.
                if (seq != requestSeq || requestPage != page) {
                    return;
                }
                resetLoading();
                if (e instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        httpRequest.execute(context, "zghydx", httpMode);
    }



    // 加载筛选选项列表
    private void loadTermList() {
        String path = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_ggym");
        params.put("step", "getxq");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(path);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String json) {
                Logger.e("TEST", json);
                // Both lists are emptied before parsing, so after a failed reply they are empty
                // and the next tap on termLayout fetches the terms again.
                termItems.clear();
                termNames.clear();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String resultsetString = jsonObject.getString("resultset") == null ? "" : jsonObject.getString("resultset").trim();
                    JSONArray jsonArray = new JSONArray(resultsetString);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject datas = jsonArray.getJSONObject(i);
                        // Each element needs xqdm and xqmc. A missing key throws into the catch
                        // below, so that reply shows no picker.
                        String value = datas.get("xqdm").toString().trim();
                        String name = datas.get("xqmc").toString().trim();
                        SelectItem item = new SelectItem(value, name);
                        termItems.add(item);
                        termNames.add(name);
                    }
                    // Built once per successful fetch and then reused by termLayout's click
                    // handler.
                    termPopup = new ListPickerDialog(termNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Picking a term bumps requestSeq, empties the list and sets hasMore
                            // false, but starts no request; rows for the new term load only when
                            // teacherText is tapped.
                            selectedTermId = termItems.get(position).getId();
                            requestSeq++;
                            termText.setText(termNames.get(position));
                            hasMore = false;
                            adapter.clear();
                            loadMoreLayout.setVisibility(View.GONE);
                            mLayoutBottom.setVisibility(View.GONE);
                        }
                    }, 1, "", true);
                    // Shown right away, because this fetch only starts when the user taps
                    // termLayout.
                    termPopup.show();
                    if (inputMethodManager != null) {
                        try {
                            inputMethodManager.hideSoftInputFromWindow(xkhText.getWindowToken(), 0); // 强制隐藏键盘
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
            public boolean validate(String result) {
                return true;
            }
        });
        httpRequest.execute(context, "hydx", httpMode);
    }


    // 提交选课
    private void submitXk(String xkset) {
        String path = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_wsxk");
        params.put("step", "submitXk_hd");
        params.put("xh", AppConfig.getXh());
        params.put("xkset",xkset);   //json数据的选课课程集合
        params.put("xn", xn);
        params.put("xq", xq);
        // Here nj and zydm come from the nj and zydm extras, unlike the class query, which sends
        // gradeExtra and majorExtra.
        params.put("nj", nj);
        params.put("zydm", zydm);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(path);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String json) {
                Logger.e("TEST", json);
                try {
                    TjPassListBean result = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(json, TjPassListBean.class);
                    // Only the first result row is read. An empty or missing resultset shows
                    // nothing at all.
                    if (result != null && result.getResultset() != null && result.getResultset().size() > 0) {
                        if(((TjPassBean) result.getResultset().get(0)).getFlag().trim().equals("1")){
                            ToastUtil.show(context,"提交成功");
                            // EventBus subscribers to EventZghydxPass get the sender name and "1"
                            // before this screen finishes.
                            EventBus.getDefault().post(new EventZghydxPass("AkcxkXzActivity","1"));
                            finish();
                        }else{
                            // On any flag other than "1", a non-blank bz is shown as the message;
                            // otherwise a generic failure toast is shown.
                            if(((TjPassBean) result.getResultset().get(0)).getBz() != null && ((TjPassBean) result.getResultset().get(0)).getBz().trim().length() > 0){
                                ToastUtil.show(context, ((TjPassBean) result.getResultset().get(0)).getBz().trim());
                            }else{
                                ToastUtil.show(context, "提交失败");
                            }
                        }
                    }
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
            public boolean validate(String result) {
                return true;
            }
        });
        httpRequest.execute(context, "zghydx", httpMode);
    }

    // 选课额度情况
    private void loadXkbqk() {
        String path = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_wsxk");
        params.put("step", "getXkbqk_hd");
        params.put("xh", AppConfig.getXh());
        params.put("xn",xn);
        params.put("xq",xq);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(path);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String json) {
                Logger.e("TEST", json);
                try {
                    JSONObject result = new JSONObject(json);
                    JSONArray resultItems = result.getJSONArray("resultset");
                    if (resultItems != null && resultItems.length() > 0) {
                        JSONObject resultItem = resultItems.getJSONObject(0);
                        // Worked example: xkbzs "100" and yyxkb "30" give totalQuota 100,
                        // usedQuota 30 and availableQuota 70, shown as "100/30/" and "70". A value
                        // that is not a number throws into the catch and leaves the earlier
                        // values.
                        totalQuota = Integer.parseInt(resultItem.getString("xkbzs"));
                        usedQuota = Integer.parseInt(resultItem.getString("yyxkb"));
                        availableQuota = totalQuota - usedQuota;
                        mXkhxkTextYx.setText(totalQuota+"/"+usedQuota+"/");
                        mXkhxkTextYx1.setText(availableQuota+"");
                    }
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
            public boolean validate(String result) {
                return true;
            }
        });
        httpRequest.execute(context, "zghydx", httpMode);
    }




    @Override
    public void onDetailClick(AkcxkSkbjBean item) {  // 查看任课教师详情
        TeacherDialog teacherDialog = new TeacherDialog(this, R.style.MyDialog);
        teacherDialog.loadTeacher(this, item.getRkjsdm(), item.getRkjsxm());
        teacherDialog.setCanceledOnTouchOutside(true);
        teacherDialog.show();
    }

    /**
     * In this code it is called only from onScrollStateChanged, after that has set isLoading. It
     * shows the footer spinner and asks for the current page.
     */
    public void loadMore() {
        loadMoreText.setText("正在加载");
        loadMoreProgress.setVisibility(View.VISIBLE);
        loadSkbjList();
    }

    @Override
    public void onSelectClick(AkcxkSkbjBean positionItem, int position) {
        try {
            int firstPosition = mAkcxkList.getFirstVisiblePosition();
            int lastPosition = mAkcxkList.getLastVisiblePosition();
            if (adapter != null && adapter.getItems() != null && adapter.getItems().size() > 0) {
                // The loop runs to size inclusive because the list also holds the header. List
                // positions 0..size cover the header and every row, while the data change is
                // guarded to i < size.
                for (int i = 0; i <= adapter.getItems().size(); i++) {
                    if (i < adapter.getItems().size()) {
                        if (i == position) {
                            adapter.getItems().get(i).setSfyxz("1");
                        } else {
                            adapter.getItems().get(i).setSfyxz("0");
                        }
                    }
                    if (i >= firstPosition && i <= lastPosition) { // inflated views
                        // Children are indexed from the first visible position. With first 0 and
                        // last 3, children 0..3 are checked, and child 0 is the header.
                        View view = mAkcxkList.getChildAt(i - firstPosition);
                        if (view != null) {
                            ImageView imageSelect = ((ImageView) view.findViewById(R.id.xkhxk_inage));
                            // The icon is chosen by each view's tag rather than by i. The header's
                            // tag "-1" never equals a row position, so it always gets the
                            // unselected icon.
                            if (Integer.parseInt((String) imageSelect.getTag()) == position) {
                                imageSelect.setImageDrawable(DrawableUtil.getDrawable(context, R.mipmap.ic_yx_yxz));
                            } else {
                                imageSelect.setImageDrawable(DrawableUtil.getDrawable(context, R.mipmap.ic_yx_wxz));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.heart_akcxk_text_js)
    public void onClick() {
        // Every item marked "1" becomes one entry. All entries share the coin amount and the two
        // check flags from the bottom bar.
        selectedTjList.clear();
        if (adapter.getItems() != null && adapter.getItems().size() > 0) {   // 获取所有选择的
            for (AkcxkSkbjBean child : adapter.getItems()) {
                if(child.getSfyxz() != null){
                    if(child.getSfyxz().equals("1")){   // 选择的上课班级作为value传值
                        AxkhxkTjBean item = new AxkhxkTjBean();
                        String xkbcs = "0";
                        String sfgmjc = "0";
                        String sfskbtj = "0";

                        xkbcs = mXkhxkEditXkb.getText().toString();

                        if (mXkhxkCheckGmjc.isChecked()) {
                            sfgmjc = "1";
                        }
                        if (mXkhxkCheckSkbtj.isChecked()) {
                            sfskbtj = "1";
                        }
                        // A blank coin field is sent as "0". Any other text is sent as typed,
                        // because the watcher below keeps it in range.
                        if(xkbcs.trim().length() == 0){
                            xkbcs = "0";
                        }


                        item.setSfskbtj(sfskbtj);
                        item.setSfgmjc(sfgmjc);
                        item.setTrxkb(xkbcs);

                        item.setXkh(child.getXkh());
                        item.setKcdm(child.getKcdm());
                        item.setKclb1(child.getKclb1());
                        item.setKclb2(child.getKclb2());
                        item.setKhfs(child.getKhfs());
                        item.setXf(child.getXf());
                        selectedTjList.add(item);
                    }
                }
            }
        }
        // If nothing is marked, a toast is shown and no request is sent.
        if (selectedTjList.size() > 0) {
            String postData = new Gson().toJson(selectedTjList);
            submitXk(postData);
        } else {
            ToastUtil.show(context,"请先选择");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: setContentView and ButterKnife.bind must come before any bound field
        // is used, and courseInfo must be parsed before the title and the later requests read it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_akcxk_xz);
        ButterKnife.bind(this);
        courseJson = getIntent().getStringExtra("date");
        xn = getIntent().getStringExtra("xn");
        xq = getIntent().getStringExtra("xq");
        nj = getIntent().getStringExtra("nj");
        zydm = getIntent().getStringExtra("zydm");
        // Both extras must be present; if only one is given, both values stay "".
        if (getIntent().hasExtra("nj2") && getIntent().hasExtra("zy2")) {
            gradeExtra = getIntent().getStringExtra("nj2");
            majorExtra = getIntent().getStringExtra("zy2");
        }
        courseInfo = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(courseJson, AkcxkXxBean.class);
        tvTitle.setText(courseInfo.getKcmc());
        context = this;
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); // 键盘管理

        headerView = getLayoutInflater().inflate(R.layout.heart_akcxk_xz, null);
        loadMoreView = LayoutInflater.from(this).inflate(R.layout.loaderview, null);
        loadMoreLayout = (LinearLayout) loadMoreView.findViewById(R.id.loadmore);
        loadMoreProgress = (ProgressBar) loadMoreView.findViewById(R.id.loadmore_Progress);
        loadMoreText = (TextView) loadMoreView.findViewById(R.id.loadmore_TextView);
        ImageView checkBox = (ImageView) headerView.findViewById(R.id.xkhxk_inage);
        // Marks the header's image with "-1" so that onSelectClick never treats it as a real row.
        checkBox.setTag("-1");
        termText = (TextView) headerView.findViewById(R.id.heart_akcxk_text_tj1);
        termLayout = (LinearLayout) headerView.findViewById(R.id.heart_akcxk_layout_tj1);
        xkhText = (TextView) headerView.findViewById(R.id.heart_akcxk_text_tj2);
        teacherText = (TextView)headerView.findViewById(R.id.heart_akcxk_text_js);
        xkhLayout = (LinearLayout) headerView.findViewById(R.id.heart_akcxk_layout_tj2);
        courseInfoText = (TextView) headerView.findViewById(R.id.heart_akcxk_text_ckkcxx);
        xkhText.setOnClickListener(new View.OnClickListener() {  // 输入选课号
            @Override
            public void onClick(View v) {
                final InputPopup inputPopup = new InputPopup(context, xkhText.getHint().toString(), xkhText.getText().toString());
                inputPopup.setItemSelectListener(new InputPopup.ItemSelectListener() {
                    @Override
                    public void onItemSelect(String string) {
                        // Entering an xkh empties the list and resets paging but loads nothing.
                        // The next tap on teacherText runs the query with the new text.
                        xkhText.setText(string);
                        requestSeq++;
                        page = 1;
                        hasMore = false;
                        adapter.clear();
                        loadMoreLayout.setVisibility(View.GONE);
                        mLayoutBottom.setVisibility(View.GONE);
                        inputPopup.dismiss();
                    }
                });
                inputPopup.setMode(1);
                inputPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                inputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                inputPopup.showAt(xkhText);
                new Handler().postDelayed(new Runnable() {     // 显示键盘
                    public void run() {
                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Runs 100 ms after the popup is shown and toggles the soft keyboard so
                        // the user can type into the popup.
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, 100);
            }
        });

        courseInfoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseDetailDialog courseDetailDialog = new CourseDetailDialog(AkcxkXzActivity.this,R.style.MyDialog);
                courseDetailDialog.loadCourse(AkcxkXzActivity.this,courseInfo.getKcdm());
                courseDetailDialog.setCanceledOnTouchOutside(true);
                courseDetailDialog.show();
            }
        });
        teacherText.setOnClickListener(new View.OnClickListener() {
            // Reloads from page 1 with the current term and xkh. hasMore and isLoading are set
            // before the request, so scrolling cannot start a second load while this one runs.
            @Override
            public void onClick(View v) {
                adapter.clear();
                loadMoreLayout.setVisibility(View.GONE);
                hasMore = true;
                isLoading = true;
                mLayoutBottom.setVisibility(View.GONE);
                page = 1;
                loadSkbjList();
            }
        });
        termLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the picker once a term list has loaded. Otherwise it fetches the list,
                // and the picker opens when that reply arrives.
                if (termPopup != null && termItems != null && termItems.size() > 0 && termNames != null && termNames.size() > 0) {
                    termPopup.show();
                    if (inputMethodManager != null) {
                        try {
                            inputMethodManager.hideSoftInputFromWindow(xkhText.getWindowToken(), 0); // 强制隐藏键盘
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    loadTermList();
                }
            }
        });
        // Keeps the coin entry within availableQuota and updates the used and remaining labels as
        // the user types.
        mXkhxkEditXkb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().trim().length() > 0) {
                    // With 70 available, typing "80" shows a toast, resets the field to "0" and
                    // puts back the labels "100/30/" and "70". Text that is not a number also
                    // counts as over the limit.
                    if(exceedsQuota(s.toString().trim())){

                        ToastUtil.show(context,"增加选课币最大值不能超过可用选课币");
                        mXkhxkEditXkb.setText("0");

                        mXkhxkTextYx.setText(totalQuota+"/"+usedQuota+"/");
                        mXkhxkTextYx1.setText(availableQuota+"");
                        mXkhxkEditXkb.setSelection(mXkhxkEditXkb.getText().toString().length());
                    }else {
                        // Strips leading zeros, so "05" becomes "5". That setText runs this
                        // watcher again with "5", which then updates the labels.
                        if(s.toString().trim().startsWith("0")) {
                            if (!s.toString().trim().equals("0")) {
                                mXkhxkEditXkb.setText(Integer.parseInt(s.toString().trim() + "") + "");
                                mXkhxkEditXkb.setSelection(mXkhxkEditXkb.getText().toString().length());
                            }
                        }

                        // With total 100 and 70 available, typing "20" gives used 100-(70-20)=50,
                        // shown as "100/50/", and 50 remaining.
                        mXkhxkTextYx.setText(totalQuota+"/"+(totalQuota - (availableQuota - Integer.parseInt(s.toString().trim())))+"/");
                        mXkhxkTextYx1.setText((availableQuota - (Integer.parseInt(s.toString().trim())))+"");

                    }
                }else{
                    // An emptied field puts back the label values last loaded from the server.
                    if(s.toString().trim().equals("")){
                        mXkhxkTextYx.setText(totalQuota+"/"+usedQuota+"/");
                        mXkhxkTextYx1.setText(availableQuota+"");
                    }
                }
            }
        });
        mXkhxkEditXkb.setSelection(mXkhxkEditXkb.getText().toString().length());
        // The header and footer are added before setAdapter, which older Android versions require
        // for header views.
        mAkcxkList.addHeaderView(headerView);
        mAkcxkList.addFooterView(loadMoreView);
        loadMoreLayout.setVisibility(View.GONE);
        adapter = new AkcxkXzAdapter(context, this,"0");
        mAkcxkList.setAdapter(adapter);

        // The quota request and the first page request run at the same time, and their replies may
        // arrive in either order.
        loadXkbqk();

        // Set before the first request so that scroll events during it cannot call loadMore.
        hasMore = true;
        isLoading = true;
        mAkcxkList.setOnScrollListener(this);
        mLayoutBottom.setVisibility(View.GONE);
        loadSkbjList();
    }

    /**
     * Updated on every scroll callback. totalItemCount includes the header and the footer, so the
     * two values are equal only when the footer is on screen.
     */
    public int lastVisibleSum, totalItemCount;
    /**
     * The guard against overlapping page loads. It is cleared only through resetLoading.
     */
    public boolean isLoading = false;
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        lastVisibleSum = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only when the footer is visible, scrolling has stopped, more pages may exist and
        // no request is running. For example, first 10, visible 12 and total 22 trigger a load.
        if (hasMore && lastVisibleSum == totalItemCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !isLoading) {
            // Cleared by resetLoading() once the page request completes or fails. Until then,
            // further scrolls do not start a second request.
            isLoading = true;
            loadMore();
        }
    }

    /**
     * Called on an accepted reply, on a parse failure and on an error from the current request.
     */
    public void resetLoading() {
        isLoading = false;
    }

    /**
     * With availableQuota 70, "70" passes and "71" fails. Text that parseInt rejects, such as
     * "1e3" or a number beyond int range, also counts as exceeding, so the field resets to "0".
     */
    private boolean exceedsQuota(String text) {
        try {
            return Integer.parseInt(text) > availableQuota;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
