/*
 * Lists the user's requests for one academic term, filtered by the text in hdmcEdit, and loads
 * them page by page from the server. On creation it fetches the term list, picks the entry flagged
 * as current, and then requests page one. Later requests come from the submit button, the list
 * view's load-more callback and a QxsqReturnBean event with state 3030. Each response is parsed
 * with Gson into sqListBean and drawn by showSqList, which builds a fresh adapter while dataList
 * is null and appends to the existing items otherwise. Setting dataList to null is how the code
 * asks the next response to start a new list.
 */
package com.dorlalia.activity_kb_common.ui.activity.JSJY.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.XnxqListBean;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.JssqListBean;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.QxsqReturnBean;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsReflshListView;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.AppConfig;
import config.DebugLog;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

import network.HttpRequest;

import kb.adapter.MyApplyListAdapter;
import com.dorlalia.activity_kb_common.ui.activity.JSJY.adapter.FilterListAdapter;

public class WdsqActivity extends ValvotorBtnActivityRe implements MyApplyListAdapter.OnCancelClickListener, NewsReflshListView.OnLoadListener, FilterListAdapter.OnItemClickCallback {
    private Context context;
    private TextView xnxqText;
    private EditText hdmcEdit;
    private ListView termListView;
    private TextView submitButton;
    private RelativeLayout xnxqLayout;
    private NewsReflshListView sqListView;
    private CustomPopup termPopup; // 学年学期弹窗
    private TextView tipText; // 学年学期提示文字
    private JssqListBean sqListBean;// 申请数据
    private XnxqListBean xnxqListBean; // 学年学期数据
    private List<JssqListBean.DATABean> dataList;
    /**
     * Static, so the chosen term is shared by every instance of this class; it is set by
     * loadXnxq's default pick or by onItemClick2, and termCode is sent as the xnxq parameter.
     */
    public static String termName;
    public static String termCode;
    /**
     * Only written in showSqList, from sqListView.getPage(); load-more requests read the page from
     * the list view directly.
     */
    public int pageNum = 1;
    /**
     * Also the paging threshold: a response with exactly 20 items keeps pull-to-load active, while
     * fewer ends paging.
     */
    public int pageSize = 20;
    private FilterListAdapter xnxqAdapter;
    private MyApplyListAdapter sqAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdsq);
        context = WdsqActivity.this;
        setupViews();
        loadXnxq();
        // Registration lets onEventMainThread receive QxsqReturnBean events posted on the default
        // bus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // context was set to this in onCreate, so this undoes the register(this) call.
        EventBus.getDefault().unregister(context);
    }

    /**
     * EventBus delivers events to a method with this name on the main thread, so views can be
     * touched directly.
     */
    public void onEventMainThread(QxsqReturnBean event) {
        Logger.e("RETURNCODE", event.getState() + "");
        if (event.state == 3030) {// 收到通知刷新申请列表
            loadSqList(1);
            dataList = null; // 将申请列表数据清空用于返回选择学年学期数据之后重新加载数据
        }
    }

    private void setupViews() {
        initView();
    }

    @Override
    public void onLoadMore() {
        loadSqList(0);
    }

    // 加载申请信息
    private void loadSqList(int n) {
        String serverUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriJsjy");
        params.put("step", "qryClassRoomApplyL_xq");
        // The school code is encoded here, whereas loadXnxq sends it unencoded.
        params.put("xxdm", ParamEncoder.encode(AppConfig.currentUser.xxdm));
        // n == 0 is the load-more case and uses sqListView.getPage(); any other value, such as the
        // 1 passed by submit and refresh, always requests page "1".
        if (n == 0) {
            params.put("pageNum", sqListView.getPage() + "");
            params.put("pageSize", pageSize + "");
        } else {
            params.put("pageNum", "1");
            params.put("pageSize", pageSize + "");
        }
        // The search text is sent as typed; an empty field sends an empty string.
        params.put("hdmc", hdmcEdit.getText().toString());
        // Stays null until loadXnxq finds the current term or the user picks one.
        params.put("xnxq", termCode);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mHttpRequest = new HttpRequest(context);
        mHttpRequest.setUrl(serverUrl);
        mHttpRequest.setParams(params);
        mHttpRequest.setMethod("GET");
        mHttpRequest.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("WdsqActivity", " getSqListBean result = " + result);
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting()
                        .create();
                sqListBean = gson.fromJson(result, JssqListBean.class);
                showSqList();
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported as "no data"; any other error is reported as a
                // network problem.
                if (error instanceof org.json.JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        mHttpRequest.send(context, "ksap", httpMode);
    }

    private void showSqList() {

        // All view work runs through runOnUiThread so it executes on the main thread whichever
        // thread delivers the HTTP callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty DATA shows a non-cancelable dialog whose only button closes it;
                // the code then continues and still builds or updates the adapter with an empty
                // page.
                if (sqListBean.getDATA() == null || sqListBean.getDATA().size() == 0) {
                    CustomDialog dia = new CustomDialog.Builder(context)
                            .setMessage("暂无数据")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    dia.setCancelable(false);
                    dia.show();
                } else {
                    sqListView.setVisibility(View.VISIBLE);
                }

                // First page after a reset: the response's own list becomes dataList and backs a
                // new adapter, and the load-more listener is attached again.
                if (dataList == null) {
                    if (sqListBean.getDATA() != null && sqListBean.getDATA().size() > 0) {
                        Logger.e("WdsqActivity", "jssqListBean = " + sqListBean.getDATA().get(0).getSqsj());
                    }
                    // A null DATA is replaced by an empty list so the adapter and the size checks
                    // below have a list to read.
                    dataList = sqListBean.getDATA() != null ? sqListBean.getDATA() : new ArrayList<JssqListBean.DATABean>();
                    sqAdapter = new MyApplyListAdapter(context, dataList, WdsqActivity.this);
                    sqListView.setAdapter(sqAdapter);
                    sqListView.setOnLoadListener(WdsqActivity.this); //加载更多监听
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sqAdapter.notifyDataSetChanged();
                            // Example: a first page of 20 items keeps pull-to-load; 13 items shows
                            // the no-more-data footer, and 0 items also hides the footer.
                            if (dataList.size() == pageSize) { //判断是否还有下一页
                                DebugLog.log("total小于:进来了", "11*********************************");
                                pageNum = sqListView.getPage();
                                DebugLog.log("page=================", pageNum + "");
                                sqListView.showPullToLoad();
                            } else {
                                DebugLog.log("total大于:进来了", "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                                DebugLog.log("getCount的条目：", "12*********************************" + sqAdapter.getCount());
                                sqListView.showPullToLoad();
                                sqListView.showNoMoreData();
                                if (dataList == null || dataList.size() <= 0) {
                                    sqListView.hideFooter();
                                }
                            }
                        }
                    });
                } else {
                    // Later pages: the items already in dataList and the new page are copied into
                    // one list, with a null page treated as empty, and that list replaces the
                    // adapter's items.
                    List<JssqListBean.DATABean> combined = new ArrayList<>();
                    List<JssqListBean.DATABean> newData = sqListBean.getDATA() != null ? sqListBean.getDATA() : new ArrayList<JssqListBean.DATABean>();
                    combined.addAll(dataList);
                    combined.addAll(newData);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sqAdapter.replaceItems(combined);
                            sqAdapter.notifyDataSetChanged();
                            // The check uses the size of the new page, not the combined list: 20
                            // old plus 7 new gives 7, which is below 20, so paging ends.
                            if (newData.size() == pageSize) { //判断是否还有下一页
                                DebugLog.log("total小于:进来了", "21*********************************");
                                sqListView.showPullToLoad();
                            } else {
                                DebugLog.log("total大于:进来了", "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                                DebugLog.log("getCount的条目：", "22*********************************" + sqAdapter.getCount());
                                sqListView.showPullToLoad();
                                sqListView.showNoMoreData();
                                // The combined list is only empty when both the earlier items and
                                // the new page are empty.
                                if (combined == null || combined.size() <= 0) {
                                    sqListView.hideFooter();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    // 加载学年学期数据
    private void loadXnxq() {
        String serverUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        // Term data comes from a different action and step on the same endpoint.
        params.put("action", "oriZspjJava");
        params.put("step", "getxnxq_xl");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mHttpRequest = new HttpRequest(context);
        mHttpRequest.setUrl(serverUrl);
        mHttpRequest.setParams(params);
        mHttpRequest.setMethod("GET");
        mHttpRequest.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("KcbCxActivity", " getXnxqBean result = " + result);
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                xnxqListBean = gson.fromJson(result, XnxqListBean.class);
                // 默认显示当前学期
                for (int i = 0; i < xnxqListBean.getXnxq().size(); i++) {
                    if (xnxqListBean.getXnxq().get(i).getDqxq().equals("1")) {
                        termCode = xnxqListBean.getXnxq().get(i).getDm();
                        termName = xnxqListBean.getXnxq().get(i).getMc();
                        xnxqText.setText(termName);
                        // 加载默认学期教室申请情况
                        loadSqList(1);
                    }
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof org.json.JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        mHttpRequest.send(context, "ksap", httpMode, false);
    }

    // 初始化View
    private void initView() {

        // These title views are inherited from ValvotorBtnActivityRe; the right-hand icons and
        // follow text are hidden on this screen.
        titleText.setText("我的申请");
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.INVISIBLE);


        xnxqText = (TextView) findViewById(R.id.nr_xnxq);
        hdmcEdit = (EditText) findViewById(R.id.nr_hdmc);
        xnxqLayout = (RelativeLayout) findViewById(R.id.xnxq_lay);
        termListView = (ListView) findViewById(R.id.thsmnr);
        submitButton = (TextView) findViewById(R.id.tj);
        sqListView = (NewsReflshListView) findViewById(R.id.list_kc);
        termPopup = (CustomPopup) findViewById(R.id.screen_tuihui_popup);
        tipText = (TextView) findViewById(R.id.thsm);

        xnxqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                // 提示文字
                tipText.setText("请选择学年学期");
                // A new adapter is built from the loaded term data on each tap, with this activity
                // registered as its item-click callback.
                xnxqAdapter = new FilterListAdapter(context, xnxqListBean, null, null, null, null, null, null, null, WdsqActivity.this, 0);
                termListView.setAdapter(xnxqAdapter);
                xnxqAdapter.notifyDataSetChanged();
                termPopup.show();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing dataList makes the coming response rebuild the adapter from page 1
                // instead of appending to the old results.
                dataList = null;
                loadSqList(1);
            }
        });
        // Any click that reaches the popup view itself closes it without changing the term.
        termPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                termPopup.dismiss();
            }
        });
    }


    /**
     * n selects the kind of filter that was tapped; only 0, the term list, is handled.
     */
    @Override
    public void onItemClick2(View v, int n) {
        switch (n) {
            case 0: { // 学年学期
                // 获取学期名称
                termName = xnxqListBean.getXnxq().get((int) v.getTag()).getMc();
                // 获取学期代码
                termCode = xnxqListBean.getXnxq().get((int) v.getTag()).getDm();
                xnxqText.setText(termName);
                termPopup.dismiss();
                // Picking a term sends no request; the list stays hidden until a later load shows
                // it, normally after the submit button is pressed.
                sqListView.setVisibility(View.GONE); // 切换学期数据应从隐藏开始，刷新获取列表数据之后显示
                dataList = null; // 将申请列表data数据清空，避免数据累加
            }
            break;
        }
    }

    @Override
    public void onCancel(View v, JssqListBean.DATABean bean, int n) {
        // The tapped record is passed under the key "sqdBean"; the list is refreshed later only if
        // a 3030 event arrives through onEventMainThread.
        Intent intent = new Intent(WdsqActivity.this, QxjyActivity.class);
        intent.putExtra("sqdBean", bean);
        startActivity(intent);
    }
}
