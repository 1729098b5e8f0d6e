/*
 * Screen for applying for an extra graduation major of one of two kinds, sent to the server as
 * szy_fy "1" or "2". loadStatus fetches the student's application status, fills the header,
 * decides whether the application window is open and sets up the adapter. loadList fetches a
 * searchable, paged list of majors into DezylbAdapter. The adapter calls back through
 * DezyItemActionListener: apply and cancel actions confirm in a dialog, send one request and, when
 * the server returns flag "1", clear the list and run loadStatus again. The fields isOpen, msg,
 * sqZt, heartBean, pageNum, hasMore and loading are shared by all these paths. heartBean must be
 * filled by loadStatus before the apply or cancel requests read it.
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
 * Serves as both the list's scroll listener and the adapter's action listener. The list has
 * headerView at the top and footerView at the bottom, so the item count reported to onScroll
 * includes both rows.
 */
public class DezylbActivity extends ValvotorBtnActivity implements DezylbAdapter.DezyItemActionListener, AbsListView.OnScrollListener {

    private Context context;
    private View headerView;
    private TextView textBynj, textSjqd, textRxnf, editZy, textJs;
    private LinearLayout layoutZy;
    /**
     * Parsed status response. It stays null until the first loadStatus callback runs, and
     * cancelApply, submitApply and onCancelApply read it afterwards.
     */
    private DezylbHeartBean heartBean;
    private List<SelectItem> selectItems = new ArrayList<SelectItem>();
    private List<String> selectNames = new ArrayList<String>();
    private DezylbAdapter adapter;
    private View footerView;
    private ProgressBar loadMoreProgress;
    private TextView loadMoreText;
    private LinearLayout loadMoreLayout;
    @Bind(R.id.dezylb_list)
    ListView mDezylbList;
    @Bind(R.id.nodata_img)
    ImageView mNodataImg;
    @Bind(R.id.nodata_notice)
    TextView mNodataNotice;
    @Bind(R.id.dezylb_404)
    LinearLayout mDezylb404;
    private String filterText = "";
    private SelectItem selectedItem = new SelectItem();
    /**
     * Set by onScroll. The two values are equal when the footer, the last list position, is on
     * screen.
     */
    public int lastVisibleIndex;
    public int totalItemCount;
    public boolean loading = false;
    /**
     * Page number sent as "page", starting at 1. The loadList success path increments it after
     * every parsed response, and each reset sets it back to 1.
     */
    private int pageNum = 1;
    /**
     * Gate for paging by scroll. Only the search button sets it to true; a page with fewer than 10
     * rows, or no rows, clears it.
     */
    private boolean hasMore = false;
    /**
     * True only when the status field isopen equals "1". While it is false, the search popup does
     * nothing, and the search and my-application buttons only show msg.
     */
    private boolean isOpen = false;
    private String msg = "";
    InputMethodManager inputMethodManager;
    /**
     * Year picked in the onJhbbClick dialog, shared between the dialog's date callback and its
     * confirm button.
     */
    private Integer selectedYear = 0;
    /**
     * Application state from the status response. A non-blank value means the student already has
     * an application.
     */
    private String sqZt = "";
    /**
     * Raw status JSON, passed unchanged as the "json" extra to DezysqWdsqActivity and
     * BysbActivity.
     */
    private String statusJson = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dezylb);
        // Fills mDezylbList and the other @Bind fields; they are null before this call.
        ButterKnife.bind(this);
        context = DezylbActivity.this;
        // Paired with the unregister call in onDestroy. Events are delivered to onEventMainThread.
        EventBus.getDefault().register(this);

        HideRightAreaBtn();

        // The header holds the status texts and the search row. It is inflated on its own and
        // added to the list later, so its child views are looked up on headerView rather than on
        // the activity.
        headerView = this.getLayoutInflater().inflate(R.layout.heart_dezylb, null);

        mDezylb404.setVisibility(View.GONE);
        textBynj = (TextView) headerView.findViewById(R.id.heart_text_bynj);
        textSjqd = (TextView) headerView.findViewById(R.id.heart_text_sjqd);
        textRxnf = (TextView) headerView.findViewById(R.id.heart_text_rxnf);
        editZy = (TextView) headerView.findViewById(R.id.heart_edit_zy);
        layoutZy = (LinearLayout) headerView.findViewById(R.id.heart_layout_zy);
        textJs = (TextView) headerView.findViewById(R.id.heart_text_js);

        editZy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Editing stays blocked until loadStatus reports the window as open.
                if (!isOpen) return;
                final InputPopup popup = new InputPopup(context, editZy.getHint().toString(), editZy.getText().toString());
                popup.setItemSelectListener(new InputPopup.ItemSelectListener() {
                    @Override
                    public void onItemSelect(String text) {
                        // Picking a text only resets paging and empties the list. Nothing is
                        // fetched until the search button calls loadList.
                        editZy.setText(text);
                        loadMoreLayout.setVisibility(View.GONE);
                        loadMoreProgress.setVisibility(View.GONE);
                        pageNum = 1;
                        hasMore = false;
                        adapter.clearItems();
                        popup.dismiss();
                    }
                });
                popup.setMode(1);
                popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popup.showAt(editZy);
                // Toggles the soft keyboard 100 ms after the popup is shown, rather than at the
                // moment it appears.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) context
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, 100);
            }
        });

        //创建底部view
        footerView = LayoutInflater.from(DezylbActivity.this).inflate(R.layout.loaderview, null);
        loadMoreLayout = (LinearLayout) footerView.findViewById(R.id.loadmore);
        loadMoreProgress = (ProgressBar) footerView.findViewById(R.id.loadmore_Progress);
        loadMoreText = (TextView) footerView.findViewById(R.id.loadmore_TextView);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        textJs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A search starts at page 1 with hasMore set to true, so later scrolling can fetch
                // more pages. The footer stays hidden until the first page returns rows.
                if (isOpen) {
                    hasMore = true;
                    pageNum = 1;
                    loadMoreLayout.setVisibility(View.GONE);
                    adapter.clearItems();
                    loadList();
                } else {
                    // While the window is closed, the server's msg is shown instead; nothing
                    // appears if msg is blank.
                    if (msg != null && msg.trim().length() > 0) {
                        ToastUtil.show(context, msg);
                    }
                }
            }
        });

        // The guanzhu view in the title area is reused as the my-application button.
        TextView guanzhu = (TextView) this.findViewById(R.id.guanzhu);
        TextView guanzhu2 = (TextView) this.findViewById(R.id.guanzhu2);
        guanzhu.setVisibility(View.VISIBLE);
        guanzhu.setText("我的申请");
        tvTitle.setText("申请第二毕业专业");
        guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three outcomes are possible. With no application state, a no-application toast
                // is shown. With an application while the window is open, DezysqWdsqActivity opens
                // with the raw status JSON and type "2". With an application while the window is
                // closed, msg is shown.
                if (sqZt != null && sqZt.trim().length() > 0) {
                    if (isOpen) {
                        Intent intent = new Intent(context, DezysqWdsqActivity.class);
                        intent.putExtra("json", statusJson);
                        intent.putExtra("type", "2");
                        startActivity(intent);
                    } else {
                        if (msg != null && msg.trim().length() > 0) {
                            ToastUtil.show(context, msg);
                        }
                    }
                } else {
                    ToastUtil.show(context, "暂无相关申请信息");
                }
            }
        });

        // Header and footer are added before setAdapter, because ListView on platform versions
        // before Android 4.4 rejects header views added after the adapter is set.
        mDezylbList.addHeaderView(headerView);
        mDezylbList.addFooterView(footerView);

        loadMoreLayout.setVisibility(View.GONE);
        adapter = new DezylbAdapter(context, this);
        mDezylbList.setAdapter(adapter);
        // Paging by scroll has no effect until a search sets hasMore.
        mDezylbList.setOnScrollListener(this);
        // The list is not fetched here; loadStatus decides what the list shows first.
        loadStatus();
    }

    @Override
    protected void onDestroy() {
        // context holds this activity, so this call undoes the register call made in onCreate.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * A HydxPass event with state "1" empties the list and reloads the status. For an existing
     * application, that rebuilds the one-row list.
     */
    public void onEventMainThread(HydxPass msg1) {
        Logger.e("TEST", "mtest=" + msg1);
        if (msg1 != null) {
            if (msg1.getState().equals("1")) {
                loadMoreLayout.setVisibility(View.GONE);
                adapter.clearItems();
                loadStatus();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with first visible position 5 and 6 rows visible, the result is 11. If the
        // total is also 11 (header, 9 items, footer), the bottom of the list has been reached.
        lastVisibleIndex = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads the next page only when scrolling stops at the bottom. loading is set before the
        // request so repeated idle events do not send duplicates; resetLoading clears it once the
        // list request completes or fails.
        if (hasMore && lastVisibleIndex == totalItemCount && scrollState == SCROLL_STATE_IDLE && loading == false) {
            loading = true;
            loadMore();
        }
    }

    /**
     * Shows the loading state in the footer and fetches page pageNum. The scroll listener sets
     * loading before calling this, so only one page request is in flight at a time.
     */
    public void loadMore() {
        loadMoreText.setText("正在加载");
        loadMoreProgress.setVisibility(View.VISIBLE);
        loadList();
    }

    public void resetLoading() {
        loading = false;
    }

    /**
     * Fetches the application status and sets the whole screen state from it: header texts,
     * isOpen, msg, sqZt and the adapter flags. It then shows either a one-row list for an existing
     * application or the search row.
     */
    private void loadStatus() {
        final String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_sqdrdszy");
        params.put("step", "getSqdrdszy_status_hd");
        params.put("xnxq", "");
        params.put("xh", AppConfig.getXh());
        params.put("drds", "2");
        final HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                // Kept before parsing so that other screens receive exactly the JSON the server
                // sent.
                statusJson = result;
                Gson gson = new Gson();
                heartBean = gson.fromJson(result, DezylbHeartBean.class);

                textBynj.setText(heartBean.getBynj());
                textSjqd.setText(heartBean.getQssj() + " 至 " + heartBean.getJssj());
                textRxnf.setText(heartBean.getGdrxnjmc());
                // Any isopen value other than "1", including null, counts as closed.
                isOpen = heartBean.getIsopen() != null && heartBean.getIsopen().equals("1");
                msg = heartBean.getMsg();
                sqZt = heartBean.getSq_zt();
                // The adapter receives the application state, the application type and rxnj as the
                // default plan text. submitApply falls back to that default when a row has no nj.
                adapter.setAuditStatus(heartBean.getSq_zt());
                adapter.setApplyType(heartBean.getSq_szy_fy());
                adapter.setDefaultPlanText(heartBean.getRxnj());
                // When open, the empty-state panel is hidden. When closed, the search row is
                // hidden and msg is shown in the panel.
                if (isOpen) {
                    mDezylb404.setVisibility(View.GONE);
                    textSjqd.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                } else {
                    layoutZy.setVisibility(View.GONE);
                    mDezylb404.setVisibility(View.VISIBLE);
                    mNodataNotice.setText(msg);
                    textSjqd.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                }
                // With an existing application, the search row is hidden. If the window is open,
                // the list is replaced by a single row built from the sq_ fields; hasMore is set
                // to false so scrolling fetches nothing more.
                if (heartBean.getSq_zt() != null && heartBean.getSq_zt().trim().length() > 0) {
                    layoutZy.setVisibility(View.GONE);
                    if (isOpen) {
                        hasMore = false;
                        pageNum = 1;
                        loadMoreLayout.setVisibility(View.GONE);
                        adapter.clearItems();
                        DezyBean listBean = new DezyBean();
                        listBean.setNj(heartBean.getSq_jxjhbb());
                        listBean.setYxbdm(heartBean.getSq_yxbdm());
                        listBean.setYxbmc(heartBean.getSq_yxbmc());
                        listBean.setZydm(heartBean.getSq_zydm());
                        listBean.setZymc(heartBean.getSq_zymc());
                        listBean.setZyfxdm(heartBean.getSq_zyfxdm());
                        listBean.setZyfxmc(heartBean.getSq_zyfxmc());
                        adapter.addItem(listBean);
                    } else {
                        if (msg != null && msg.trim().length() > 0) {
                            ToastUtil.show(context, msg);
                        }
                    }
                } else {
                    // This runs after the isOpen branch above, so with no application the search
                    // row ends up visible whether or not the window is open.
                    layoutZy.setVisibility(View.VISIBLE);
                }
            }

            // isOpen stays false and the list remains empty.
            @Override
            public void callbackError(Exception error) {
                ToastUtil.show(context, "网络链接失败");
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        request.execute(context, "hydx", httpMode);
    }

    /**
     * Requests page pageNum of majors, filtered by the search box text. It always sends 10 as
     * pagenum, which matches the short-page check of 10 in the callback.
     */
    private void loadList() {
        final String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_sqdrdszy");
        params.put("step", "getSqdrdszy_list_hd");
        params.put("xh", AppConfig.getXh());
        // The trimmed search text goes through ParamEncoder before it is sent.
        params.put("zymc", ParamEncoder.encode(editZy.getText().toString().trim()));
        params.put("pagenum", "10");
        params.put("page", pageNum + "");

        final HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    DezylbBean listBean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(result, DezylbBean.class);
                    // A non-empty page shows the footer and appends its rows. Fewer than 10 rows
                    // marks it as the last page. Example: page 3 returns 7 rows, so hasMore
                    // becomes false and the footer shows the end text.
                    if (listBean != null && listBean.getResultset() != null && listBean.getResultset().size() > 0) {
                        loadMoreLayout.setVisibility(View.VISIBLE);
                        adapter.addItems(listBean.getResultset());
                        if (listBean.getResultset().size() < 10) {
                            hasMore = false;
                            loadMoreText.setText("没有更多数据了");
                            loadMoreProgress.setVisibility(View.GONE);
                        } else {
                            loadMoreText.setText("上拉加载更多数据");
                            loadMoreProgress.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty or missing resultset ends paging. On page 1 the footer is
                        // hidden and a no-data toast is shown; on later pages the footer stays
                        // visible with the end text.
                        hasMore = false;
                        loadMoreText.setText("没有更多数据了");
                        loadMoreProgress.setVisibility(View.GONE);
                        if (pageNum == 1) {
                            ToastUtil.show(context, "暂时没有数据");
                            loadMoreLayout.setVisibility(View.GONE);
                        } else {
                            loadMoreLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // Advances after every parsed response, including an empty one. hasMore is
                    // already false in that case, so scrolling requests no further page.
                    pageNum = pageNum + 1;
                    resetLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                    resetLoading();
                    loadMoreText.setText("上拉加载更多数据");
                    loadMoreProgress.setVisibility(View.GONE);
                    ToastUtil.show(context, "服务器无数据返回");
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Clears loading and resets the footer text without changing pageNum, so a later
                // scroll retries the same page.
                resetLoading();
                loadMoreText.setText("上拉加载更多数据");
                loadMoreProgress.setVisibility(View.GONE);
                if (error instanceof JSONException) {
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
        request.execute(context, "zghydx", httpMode);
    }

    @Override
    public void onFxClick(final DezyBean listbean) {
        String zyText = "\u201c" + listbean.getZymc() + "\u201d";
        final CustomDialog dialog = new CustomDialog.Builder(context).setMessage("你确定申请辅修毕业专业" + zyText + "吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                submitApply("2", listbean);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).create();
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onCancelApply(final DezyBean listbean) {
        String zyText = "\u201c" + listbean.getZymc() + "\u201d";
        String czText = "辅修";
        if (heartBean.getSq_szy_fy().trim().equals("2")) {
            czText = "辅修";
        } else {
            czText = "第二";
        }
        final CustomDialog dialog = new CustomDialog.Builder(context).setMessage("你确定取消" + zyText + "的" + czText + "毕业专业申请？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                cancelApply(listbean);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).create();
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onSzyClick(final DezyBean listbean) {
        String zyText = "\u201c" + listbean.getZymc() + "\u201d";
        final CustomDialog dialog = new CustomDialog.Builder(context).setMessage("你确定申请第二毕业专业" + zyText + "吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                submitApply("1", listbean);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Cancels the current application using bynj and the stored type from heartBean plus the row's
     * zydm. Only flag "1" triggers the reset and status reload; any other reply leaves the screen
     * unchanged.
     */
    private void cancelApply(final DezyBean listbean) {
        final String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_sqdrdszy");
        params.put("step", "doSqdrdszy_cancel_hd");
        params.put("xh", AppConfig.getXh());
        params.put("bynj", heartBean.getBynj());
        params.put("zydm", listbean.getZydm());
        params.put("drds", "2");
        params.put("szy_fy", heartBean.getSq_szy_fy());

        final HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("flag") && jsonObject.getString("flag") != null && jsonObject.getString("flag").equals("1")) {
                        hasMore = false;
                        pageNum = 1;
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

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        request.execute(context, "zghydx", httpMode);
    }

    /**
     * Submits an application of type szy_fy for the given row. On success the list is reset and
     * the status reloaded, and the status then shows the new application as the single row.
     */
    private void submitApply(String szy_fy, final DezyBean listbean) {
        final String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_sqdrdszy");
        params.put("step", "doSqdrdszy_tj_hd");
        params.put("xh", AppConfig.getXh());
        params.put("bynj", heartBean.getBynj());
        params.put("zydm", listbean.getZydm());
        params.put("drds", "2");
        params.put("szy_fy", szy_fy);
        params.put("byrq", heartBean.getByrq());
        // The plan year is the row's nj if it is non-blank, possibly changed earlier by
        // onJhbbClick. Otherwise it is the adapter's default taken from rxnj. Example: nj " "
        // trims to empty, so the default is used.
        String nj = listbean.getNj() != null && listbean.getNj().trim().length() > 0 ? listbean.getNj() : adapter.getDefaultPlanText();
        params.put("jxjhbb", nj.trim());
        params.put("zyfxdm", listbean.getZyfxdm());

        final HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Unlike cancelApply, the flag is trimmed before comparing. A failure shows
                    // the server's msg if it has one, otherwise a generic failure toast.
                    if (jsonObject.has("flag") && jsonObject.getString("flag") != null && jsonObject.getString("flag").trim().equals("1")) {
                        hasMore = false;
                        pageNum = 1;
                        loadMoreLayout.setVisibility(View.GONE);
                        adapter.clearItems();
                        loadStatus();
                    } else if (jsonObject.has("msg") && jsonObject.getString("msg") != null && jsonObject.getString("msg").trim().length() > 0) {
                        ToastUtil.show(context, jsonObject.getString("msg").trim());
                    } else {
                        ToastUtil.show(context, "申请失败");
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

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        request.execute(context, "zghydx", httpMode);
    }

    @Override
    public void onCancelRecognize(DezyBean listBean) {
        Intent intent = new Intent(context, BysbActivity.class);
        intent.putExtra("json", statusJson);
        intent.putExtra("type", "2");
        startActivity(intent);
    }

    /**
     * 毕业年级修改
     */
    @Override
    public void onJhbbClick(final DezyBean listbean, final TextView tv) {
        // Start year for the picker: the number in tv if it parses and is exactly four characters
        // long, otherwise 2020. Example: "2019" gives 2019; "19" parses but is not four
        // characters, so 2020; text that fails to parse also stays 2020.
        int year = 2020;
        try {
            year = Integer.parseInt(tv.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tv.getText().toString().trim().length() != 4) {
            year = 2020;
        }
        selectedYear = year;

        // Month and day are fixed at 1, and only the year is used. With a null date listener, the
        // chosen year is read from selectedYear instead.
        DatePickerDialog dialog = new DatePickerDialog(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar), null, year, 1, 1) {


            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // Looks up the platform picker ids by name and keeps only the year spinner in the
                // pickers row. If the row is not found, the full date picker stays as it is.
                LinearLayout ll = (LinearLayout) findViewById(getContext().getResources().getIdentifier("android:id/pickers", null, null));
                if (ll != null) {
                    NumberPicker Month = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/month", null, null));
                    NumberPicker Year = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/year", null, null));
                    ll.removeAllViews();
                    if (Year != null) {
                        ll.addView(Year);
                    }
                }
            }

            @Override
            public void onDateChanged(DatePicker view,
                                      int year, int month, int day) {
                super.onDateChanged(view, year, month, day);
                // Records every wheel change and sets the fixed title again after the base class
                // handles the change.
                selectedYear = year;
                setTitle("请选择年份");
            }
        };
        dialog.setTitle("请选择年份");

        // Confirm writes the year to both the shown TextView and the row's nj, which submitApply
        // later sends as jxjhbb. Cancel leaves both unchanged.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Logger.e("Picker", "Correct behavior!");
                tv.setText("" + (selectedYear + ""));
                listbean.setNj("" + (selectedYear + ""));
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Logger.e("Picker", "Cancel!");
            }
        });
        dialog.show();
    }
}
