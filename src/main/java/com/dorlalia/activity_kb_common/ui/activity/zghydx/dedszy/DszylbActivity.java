/*
 * Shows a paged list of majors a student can apply to as a third or minor graduating major, with a
 * status header above the list and a load-more footer below it. onCreate builds the header and
 * footer and calls loadStatus. The status response sets isOpen, the message and the adapter
 * defaults, then either shows the existing application as the only row or lets the user search.
 * The search button and scrolling to the bottom call loadList, which appends pages of ten and
 * advances page; isLoading and hasMore decide whether another page may load. Row actions from the
 * adapter open confirm dialogs that call submitApply or cancelApply; their success, like a
 * HydxPass event with state "1", clears the rows and reruns loadStatus.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.dedszy;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.dedszy.bean.DezyBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.dedszy.bean.DezylbBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.dedszy.bean.DezylbHeartBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.zzysq.bean.HydxPass;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.dedszy.adapter.DezylbAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.InputPopup;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import androidx.appcompat.view.ContextThemeWrapper;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.ColorUtil;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

/**
 * Serves as the adapter's DezyItemActionListener for row actions (the adapter is built with this
 * activity as listener) and as the list's scroll listener for paging.
 */
public class DszylbActivity extends ValvotorBtnActivity implements DezylbAdapter.DezyItemActionListener, AbsListView.OnScrollListener {

    @Bind(R.id.dszylb_list)
    ListView mDszylbList;
    @Bind(R.id.nodata_img)
    ImageView mNodataImg;
    @Bind(R.id.nodata_notice)
    TextView mNodataNotice;
    @Bind(R.id.dszylb_404)
    LinearLayout mDszylb404;

    /**
     * Holds this activity so the anonymous listeners and callbacks can use it for toasts, dialogs,
     * intents and requests.
     */
    private Context context;

    /**
     * Inflated filter and status header, added as the list's first row, so the positions onScroll
     * counts include it.
     */
    private View headerView;
    private DezylbAdapter adapter;

    private TextView textBynj;
    private TextView textTimeRange;
    private TextView textRxnj;
    private TextView editZy;
    private LinearLayout layoutZy;
    private TextView textJs;

    InputMethodManager inputMethodManager;

    private View loadMoreView;
    private ProgressBar loadMoreProgress;
    private TextView loadMoreText;
    private LinearLayout loadMoreLayout;
    /**
     * Written by onScroll and compared in onScrollStateChanged; both counts include the header and
     * footer rows.
     */
    public int lastVisibleItem;
    public int totalItemCount;

    private List<SelectItem> selectItems = new ArrayList<SelectItem>();
    private List<String> names = new ArrayList<>();
    private String keyword = "";
    private SelectItem selectedItem = new SelectItem();

    /**
     * Set true before loadMore and cleared only by resetLoading from loadList's callbacks, so at
     * most one page request is pending at a time.
     */
    public boolean isLoading = false;

    /**
     * Parsed status response; stays null until the first loadStatus callback, yet submitApply,
     * cancelApply and onCancelApply read it.
     */
    private DezylbHeartBean heartBean;
    /**
     * One-based page number sent to the server; loadList increments it after each parsed response,
     * and every reset sets it back to 1.
     */
    private int page = 1;
    /**
     * Starts false, so scrolling loads nothing until the search button sets it true; cleared when
     * a page returns fewer than ten rows or none.
     */
    private boolean hasMore = false;
    /**
     * True only when the status field isopen equals "1"; it gates the major field, the search
     * button and the "my application" action.
     */
    private boolean isOpen = false;
    private String message = "";
    /**
     * Year shown by the year picker; it tracks each change in the picker and is written out when
     * the user confirms.
     */
    private Integer selectedYear = 0;
    /**
     * The sq_zt status field; a non-blank value means an application already exists.
     */
    private String applyStatus = "";
    /**
     * Raw status response text, forwarded unparsed as the "json" extra to DezysqWdsqActivity and
     * BysbActivity.
     */
    private String statusJson = "";  // 用于跳转页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dszylb);
        // Must run before any @Bind field is used, for example mDszylb404 just below.
        ButterKnife.bind(this);
        context = this;
        // Registers onEventMainThread(HydxPass); onDestroy makes the matching unregister call.
        EventBus.getDefault().register(this);  // 注册


        HideRightAreaBtn();

        headerView = getLayoutInflater().inflate(R.layout.heart_dszylb,null);

        mDszylb404.setVisibility(View.GONE);

        textBynj = (TextView)headerView.findViewById(R.id.heart_text_bynj);
        textTimeRange = (TextView)headerView.findViewById(R.id.heart_text_sjqd);
        textRxnj = (TextView)headerView.findViewById(R.id.heart_text_rxnf);
        editZy = (TextView)headerView.findViewById(R.id.heart_edit_zy);
        layoutZy = (LinearLayout)headerView.findViewById(R.id.heart_layout_zy);
        textJs = (TextView)headerView.findViewById(R.id.heart_text_js);

        // Opens the input popup only while the period is open. Choosing a name resets paging and
        // clears the rows but sends no request, so results for the new name appear only after the
        // search button is tapped.
        editZy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isOpen)
                    return;
                final InputPopup popup = new InputPopup(context,editZy.getHint().toString(),editZy.getText().toString());
                popup.setItemSelectListener(new InputPopup.ItemSelectListener() {
                    @Override
                    public void onItemSelect(String text) {
                        editZy.setText(text);

                        loadMoreLayout.setVisibility(View.GONE);
                        loadMoreProgress.setVisibility(View.GONE);
                        page = 1;
                        hasMore = false;
                        adapter.clearItems();
                        popup.dismiss();
                    }
                });
                popup.setMode(1);
                popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popup.showAt(editZy);
                // Toggles the soft keyboard 100 ms after the popup is shown.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(
                                context.INPUT_METHOD_SERVICE);
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, 100);
            }
        });

        // Footer holding the load-more text and spinner; loadMoreLayout stays hidden until a page
        // of rows arrives.
        loadMoreView = LayoutInflater.from(this).inflate(R.layout.loaderview,null);
        loadMoreLayout = (LinearLayout)loadMoreView.findViewById(R.id.loadmore);
        loadMoreProgress = (ProgressBar)loadMoreView.findViewById(R.id.loadmore_Progress);
        loadMoreText = (TextView)loadMoreView.findViewById(R.id.loadmore_TextView);
        inputMethodManager = (InputMethodManager)context.getSystemService(INPUT_METHOD_SERVICE);

        // Search: when open, it restarts at page 1 with hasMore set true, which is what later lets
        // scrolling fetch page 2, clears the rows and loads. When closed, it only toasts the
        // server message, and only if that message is non-blank.
        textJs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpen) {
                    hasMore = true;
                    page = 1;
                    loadMoreLayout.setVisibility(View.GONE);
                    adapter.clearItems();
                    loadList();
                } else {
                    if (message!=null && message.trim().length()>0)
                        ToastUtil.show(context,message);
                }
            }
        });

        // Title-bar action labelled "my application"; tvTitle comes from the base activity.
        final TextView view = (TextView) findViewById(R.id.guanzhu);
        final TextView guanzhu2 = (TextView) findViewById(R.id.guanzhu2);
                view.setVisibility(View.VISIBLE);
        view.setText("我的申请");
        tvTitle.setText("申请第三毕业专业");
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the application detail only when an application exists and the
                        // period is open, passing the raw status JSON and type "3"; otherwise it
                        // shows a toast instead.
                        if (applyStatus!=null && applyStatus.trim().length()>0) {
                            if (isOpen) {
                                Intent intent = new Intent(context, DezysqWdsqActivity.class);
                                intent.putExtra("json", statusJson);
                                intent.putExtra("type", "3");
                                startActivity(intent);
                            } else {
                                if (message!=null && message.trim().length()>0)
                                    ToastUtil.show(context,message);
                            }
                        } else {
                            ToastUtil.show(context,"暂无相关申请信息");
                        }
                    }
                });

        // Header and footer are added before setAdapter, which older Android releases require for
        // ListView.
        mDszylbList.addHeaderView(headerView);
        mDszylbList.addFooterView(loadMoreView);
        loadMoreLayout.setVisibility(View.GONE);
        adapter = new DezylbAdapter(context,this);
        mDszylbList.setAdapter(adapter);

        mDszylbList.setOnScrollListener(this);
        // First status request; the list stays empty until either the search button or the status
        // callback fills it.
        loadStatus();
    }

    /**
     * GET request with step getSqdrdszy_status_hd and drds "3". validate always returns true, so
     * every response reaches callback, which configures the header, the adapter and the list from
     * the parsed DezylbHeartBean.
     */
    private void loadStatus() {
        String url = AppConfig.currentUser.serviceUrl+"/wap/wapController.jsp";
        Map<String,String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action","oriHd_sqdrdszy");
        map.put("step","getSqdrdszy_status_hd");
        map.put("xnxq","");
        map.put("xh", AppConfig.getStudentNumber());
        map.put("drds","3");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callback(String resoultJson) {
                // Stores the raw text before parsing so the detail screens receive exactly what
                // the server sent.
                statusJson = resoultJson;
                Gson statusGson = new Gson();
                heartBean = statusGson.fromJson(resoultJson,DezylbHeartBean.class);

                textBynj.setText(heartBean.getBynj());
                // Shows the range as start and end joined by " 至 ", e.g. qssj "A" and jssj "B"
                // give "A 至 B".
                textTimeRange.setText(heartBean.getQssj()+" 至 "+heartBean.getJssj());
                textRxnj.setText(heartBean.getGdrxnjmc());

                // Only an exact "1" counts as open; null or any other value means closed.
                isOpen = heartBean.getIsopen()!=null && heartBean.getIsopen().equals("1");
                message = heartBean.getMsg();
                applyStatus = heartBean.getSq_zt();
                // The adapter receives sq_zt, sq_szy_fy and rxnj; submitApply later falls back to
                // the adapter's default plan text.
                adapter.setAuditStatus(heartBean.getSq_zt());
                adapter.setApplyType(heartBean.getSq_szy_fy());
                adapter.setDefaultPlanText(heartBean.getRxnj());

                // Open hides the 404 panel. Closed shows it with the server message, hides the
                // search row and colours the time range red.
                if (isOpen) {
                    mDszylb404.setVisibility(View.GONE);
                    textTimeRange.setTextColor(ColorUtil.getColor(context,R.color.textbtcol));
                } else {
                    mDszylb404.setVisibility(View.VISIBLE);
                    mNodataNotice.setText(message);
                    layoutZy.setVisibility(View.GONE);
                    textTimeRange.setTextColor(ColorUtil.getColor(context,R.color.red_fzs));
                }

                // Runs after the open/closed branch, so a blank sq_zt makes the search row visible
                // again even when the closed branch just hid it.
                if (!(heartBean.getSq_zt()!=null && heartBean.getSq_zt().trim().length()>0)) {
                    layoutZy.setVisibility(View.VISIBLE);
                } else {
                    layoutZy.setVisibility(View.GONE);
                    // With an existing application and an open period, the list is replaced by one
                    // row built from the sq_* fields; hasMore false keeps scrolling from loading
                    // more.
                    if (isOpen) {
                        hasMore = false;
                        page =1;
                        loadMoreLayout.setVisibility(View.GONE);
                        adapter.clearItems();

                        DezyBean dezyBean = new DezyBean();
                        dezyBean.setNj(heartBean.getSq_jxjhbb());
                        dezyBean.setYxbdm(heartBean.getSq_yxbdm());
                        dezyBean.setYxbmc(heartBean.getSq_yxbmc());
                        dezyBean.setZydm(heartBean.getSq_zydm());
                        dezyBean.setZymc(heartBean.getSq_zymc());
                        dezyBean.setZyfxdm(heartBean.getSq_zyfxdm());
                        dezyBean.setZyfxmc(heartBean.getSq_zyfxmc());

                        adapter.addItem(dezyBean);

                    } else {
                        // Closed with an existing application: only the message is toasted, and
                        // the rows are left as they were.
                        if (message!=null && message.trim().length()>0)
                            ToastUtil.show(context,message);
                    }

                }
            }

            @Override
            public void callbackError(Exception error) {
                // On failure the header, heartBean and isOpen keep their previous values.
                ToastUtil.show(context, "网络链接失败");
            }
        });
        httpRequest.execute(context,"hydx", httpMode);
    }

    /**
     * Requests one page of ten majors, filtered by the trimmed, ParamEncoder-encoded text of the
     * major field, for the current page value.
     */
    private void loadList() {
        String url = AppConfig.currentUser.serviceUrl+"/wap/wapController.jsp";
        Map<String,String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action","oriHd_sqdrdszy");
        map.put("step","getSqdrdszy_list_hd");
        map.put("xh",AppConfig.getStudentNumber());
        map.put("zymc", ParamEncoder.encode(editZy.getText().toString().trim()));
        // Page size 10 must match the size check in callback; change both together.
        map.put("pagenum","10");
        map.put("page",page+"");


        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return true;
            }


            @Override
            public void callback(String resoultJson) {
                try {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    // Parses with GsonTypeAdapterFactory registered, unlike the plain Gson used
                    // for the status response.
                    gsonBuilder.registerTypeAdapterFactory(new GsonTypeAdapterFactory<>());
                    Gson listGson = gsonBuilder.create();

                    DezylbBean dezylbBean = listGson.fromJson(resoultJson,DezylbBean.class);
                    // A non-empty page is appended and the footer shown. Fewer than ten rows marks
                    // the last page: for 23 matches, pages 1 and 2 return 10 rows each and keep
                    // hasMore, then page 3 returns 3 and clears it.
                    if (dezylbBean!=null && dezylbBean.getResultset()!=null && dezylbBean.getResultset().size()>0) {
                        loadMoreLayout.setVisibility(View.VISIBLE);
                        adapter.addItems(dezylbBean.getResultset());

                        if (dezylbBean.getResultset().size()<10) {
                            hasMore = false;
                            loadMoreText.setText("没有更多数据了");
                            loadMoreProgress.setVisibility(View.GONE);
                        } else {
                            loadMoreText.setText("上拉加载更多数据");
                            loadMoreProgress.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty result ends paging. On page 1 it toasts and hides the footer;
                        // on later pages the footer stays visible with the no-more-data text.
                        hasMore = false;
                        loadMoreText.setText("没有更多数据了");
                        loadMoreProgress.setVisibility(View.GONE);
                        if (page==1) {
                            ToastUtil.show(context,"暂时没有数据");
                            loadMoreLayout.setVisibility(View.GONE);
                        } else
                            loadMoreLayout.setVisibility(View.VISIBLE);
                    }
                    // Advances after both branches, including an empty result.
                    page++;
                    // Clearing isLoading lets the next idle scroll at the bottom trigger again.
                    resetLoading();

                } catch (Exception e) {
                    // A parse or display error leaves page and hasMore unchanged, so the next idle
                    // scroll at the bottom asks for the same page again.
                    e.printStackTrace();
                    resetLoading();
                    loadMoreText.setText("上拉加载更多数据");
                    loadMoreProgress.setVisibility(View.GONE);
                    ToastUtil.show(context, "服务器无数据返回");
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Network or JSON failure likewise keeps page, so the same page is retried; only
                // the toast text depends on whether the error is a JSONException.
                resetLoading();
                loadMoreText.setText("上拉加载更多数据");
                loadMoreProgress.setVisibility(View.GONE);
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }
        });
        httpRequest.execute(context,"zghydx", httpMode);
    }

    /**
     * szyFy is "1" from onSzyClick and "2" from onFxClick. The request also sends bynj and byrq
     * from heartBean, so it needs a completed status load.
     */
    private void submitApply(final String szyFy,final DezyBean dezyBean) {
        String url = AppConfig.currentUser.serviceUrl+"/wap/wapController.jsp";
        Map<String,String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action","oriHd_sqdrdszy");
        map.put("step","doSqdrdszy_tj_hd");
        map.put("xh",AppConfig.getStudentNumber());
        map.put("bynj",heartBean.getBynj());
        map.put("zydm",dezyBean.getZydm());
        map.put("drds","3");
        map.put("szy_fy",szyFy);
        map.put("byrq",heartBean.getByrq());
        String jxjhbbConted = "";
        // Plan version: the row's nj when non-blank (set by the year picker or from the status
        // fields), otherwise the adapter's default plan text.
        if (dezyBean.getNj()!=null && dezyBean.getNj().trim().length()>0)
            jxjhbbConted = dezyBean.getNj();
        else
            jxjhbbConted = adapter.getDefaultPlanText();
        map.put("jxjhbb",jxjhbbConted.trim());
        map.put("zyfxdm",dezyBean.getZyfxdm());


        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callback(String resultJson) {
                try {
                    JSONObject object = new JSONObject(resultJson);
                    // Success needs a flag field whose trimmed value is "1"; anything else toasts
                    // the server msg if non-blank, or a generic failure.
                    if (!object.has("flag") || !(object.getString("flag")!=null && object.getString("flag").trim().equals("1"))) {

                        // 失败
                        if (object.has("msg") && object.getString("msg")!=null && object.getString("msg").trim().length()>0) {
                            ToastUtil.show(context, object.getString("msg").trim());
                        } else {
                            ToastUtil.show(context, "申请失败");
                        }
                    } else {
                        // 成功
                        hasMore = false;
                        // On success the rows are cleared and loadStatus reruns, so the header and
                        // list follow the server's new state.
                        page = 1;
                        loadMoreLayout.setVisibility(View.GONE);
                        adapter.clearItems();
                        loadStatus();
                    }

                } catch (Exception e) {
                    // A malformed response is only printed; the user sees no toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }
        });
        httpRequest.execute(context,"zghydx", httpMode);
    }

    /**
     * Sends szy_fy from the current application in heartBean, not from the row. Only an untrimmed
     * flag equal to "1" counts as success; any other reply changes nothing and shows nothing.
     */
    private void cancelApply(final DezyBean dezyBean) {
        String url = AppConfig.currentUser.serviceUrl+"/wap/wapController.jsp";
        Map<String,String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action","oriHd_sqdrdszy");
        map.put("step","doSqdrdszy_cancel_hd");
        map.put("xh",AppConfig.getStudentNumber());
        map.put("bynj",heartBean.getBynj());
        map.put("zydm",dezyBean.getZydm());
        map.put("drds","3");
        map.put("szy_fy",heartBean.getSq_szy_fy());


        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callback(String resultJson) {
                try {
                    JSONObject object = new JSONObject(resultJson);
                    if (object.has("flag") && object.getString("flag")!=null && object.getString("flag").equals("1")) {
                        // 成功
                        hasMore = false;
                        // Same reset and status reload as a successful submit.
                        page = 1;
                        loadMoreLayout.setVisibility(View.GONE);
                        adapter.clearItems();
                        loadStatus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }
        });
        httpRequest.execute(context,"zghydx", httpMode);
    }

    @Override
    protected void onDestroy() {
        // Unregisters context, which is this activity, the object registered in onCreate.
        EventBus.getDefault().unregister(context);  //反注册
        super.onDestroy();
    }

    /**
     * EventBus delivers HydxPass on the main thread. State "1" clears the rows and reloads status;
     * page and hasMore are left for loadStatus or the search button to reset.
     */
    public void onEventMainThread(HydxPass pass) {
        Logger.e("TEST","mtest="+pass);
        if (pass!=null && pass.getState().equals("1")) {
            loadMoreLayout.setVisibility(View.GONE);
            adapter.clearItems();
            loadStatus();
        }
    }

    /**
     * Records the index just past the last visible row. For example, firstVisibleItem 8 with 5
     * visible gives 13, and with totalCount 13 the list is at its bottom.
     */
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalCount) {
        this.lastVisibleItem = (firstVisibleItem + visibleItemCount);
        this.totalItemCount = totalCount;
    }

    public void onScrollStateChanged(AbsListView listView, int scrollState) {
        // Loads the next page only when four conditions hold: more pages are expected, the last
        // row (header and footer included) is visible, scrolling has come to rest (0 is
        // SCROLL_STATE_IDLE), and no request is already pending. The isLoading flag is cleared
        // in resetLoading() once the list request completes or fails.
        if (((hasMore) && (lastVisibleItem == totalItemCount) && (scrollState == 0)) && !isLoading) {
            isLoading = true;
            loadMore();
        }
    }

    @Override
    public void onJhbbClick(final DezyBean dezyBean, final TextView textJhbb) {
        int initDate = 2020;
        try {
            initDate = Integer.parseInt(textJhbb.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!(textJhbb.getText().toString().trim().length()==4))
            initDate = 2020;

        selectedYear = initDate;
        DatePickerDialog.OnDateSetListener listner = null;
        // The listener is null and month and day are fixed at 1, so the result is read from
        // selectedYear by the positive button.
        final DatePickerDialog pickerDialog = new DatePickerDialog(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar), listner,initDate, 1, 1) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // 只保留年份选择器
                LinearLayout mSpinners = (LinearLayout) findViewById(getContext().getResources().getIdentifier("android:id/pickers", null, null));
                // Empties the platform "pickers" layout and re-adds only the year spinner; if that
                // id is not found, the full date picker stays.
                if (mSpinners != null) {
                    NumberPicker mMonthSpinner = (NumberPicker)findViewById(getContext().getResources().getIdentifier("android:id/month",null,null));
                    NumberPicker mYearSpinner = (NumberPicker)findViewById(getContext().getResources().getIdentifier("android:id/year",null,null));

                    mSpinners.removeAllViews();

                    if (mYearSpinner != null) {
                        mSpinners.addView(mYearSpinner);
                    }
                }
            }

            @Override
            public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
                // Keeps selectedYear in step with the spinner and re-applies the year title after
                // each change.
                super.onDateChanged(view, year, month, dayOfMonth);

                selectedYear = year;
                setTitle("请选择年份");
            }
        };
        pickerDialog.setTitle("请选择年份");
        pickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Logger.e("Picker","Correct behavior!");
                // Writes the year both to the row's text and to the bean's nj, which submitApply
                // sends as jxjhbb.
                textJhbb.setText(""+String.valueOf(selectedYear));
                dezyBean.setNj(""+String.valueOf(selectedYear));
            }
        });
        pickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE,"取消",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Logger.e("Picker","Cancel!");
            }
        });
        pickerDialog.show();
    }

    @Override
    public void onFxClick(final DezyBean dezyBean) {
        String endBynjText = "“"+dezyBean.getZymc()+"”";
        final CustomDialog customDialog = new CustomDialog.Builder(context)
                .setMessage("你确定申请辅修毕业专业"+endBynjText+"吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        submitApply("2",dezyBean);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();

        customDialog.setCancelable(false);
        customDialog.show();
    }

    @Override
    public void onCancelApply(final DezyBean dezyBean) {
        String bknText = "“"+dezyBean.getZymc()+"”";
        String clLevel = "";
        // Wording follows the existing application's type, "2" reading as minor and any other
        // value as third.
        if (heartBean.getSq_szy_fy().trim().equals("2"))
            clLevel = "辅修";
        else
            clLevel = "第三";
        final CustomDialog customDialog = new CustomDialog.Builder(context)
                .setMessage("你确定取消"+bknText+"的"+clLevel+"毕业专业申请？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        cancelApply(dezyBean);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();

        customDialog.setCancelable(false);
        customDialog.show();
    }

    @Override
    public void onSzyClick(final DezyBean dezyBean) {
        String endBynjText = "“"+dezyBean.getZymc()+"”";
        final CustomDialog customDialog = new CustomDialog.Builder(context)
                .setMessage("你确定申请第三毕业专业"+endBynjText+"吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        submitApply("1",dezyBean);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();

        customDialog.setCancelable(false);
        customDialog.show();
    }

    @Override
    public void onCancelRecognize(DezyBean dezyBean) {
        Intent intent = new Intent(context,BysbActivity.class);
        intent.putExtra("json",statusJson);
        intent.putExtra("type","3");
        startActivity(intent);
    }

    /**
     * Shows the loading text and spinner in the footer before requesting; every loadList callback
     * hides the spinner again.
     */
    public void loadMore() {
        loadMoreText.setText("正在加载");
        loadMoreProgress.setVisibility(View.VISIBLE);
        loadList();
    }

    /**
     * Called from each loadList outcome so that scrolling can start the next request.
     */
    public void resetLoading() {
        isLoading = false;
    }
}
