/*
 * Lets a student pick an academic term, search the major-transfer options offered in it page by
 * page, and open either a confirm screen or a "my applications" screen. Startup fetches the term
 * list into xnxqBean. Picking a term in the popup fills xnxq, status and the time window, which
 * later requests and intents reuse. A search, or a return to this screen after a term is chosen,
 * clears resultsetBeans and resets the list to page 1 before loadZzyList runs. The parsed response
 * goes to refreshList, which builds the adapter for a first page or appends a further page,
 * depending on whether resultsetBeans is null.
 */
package com.dorlalia.activity_kb_common.ui.activity.sqzzy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.sqzzy.bean.ZzyListBean;
import com.dorlalia.activity_kb_common.bean.sqzzy.bean.ZzyxnxqBean;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsReflshListView;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import network.HttpRequest;

import config.AppConfig;
import config.DebugLog;
import config.Logger;
import config.ParamEncoder;

import ui.zzy.adapter.ZzyxnxqListAdapter;
import ui.zzy.adapter.ZzyListAdapter;

/**
 * Serves as the listener for its own clicks, term-popup item clicks, per-row apply clicks and the
 * list's load-more event, so all of these callbacks share the fields below.
 */
public class ZzyListActivity extends ValvotorBtnActivity implements View.OnClickListener,ZzyxnxqListAdapter.ItemClickListener, ZzyListAdapter.ApplyClickListener, NewsReflshListView.OnLoadListener {
    /**
     * Holds this activity so the anonymous listeners and HTTP callbacks can pass it as the
     * Context.
     */
    private Activity activity;
    private NewsReflshListView lv_list;//转专业列表
    private TextView tv_xnxq,tv_jl;//选择学年学期文本，时间
    private TextView tv_bt;//检索按钮
    private EditText ed_name;//输入转专业名称
    private ListView lv_xnxq;//学年列表
    private ZzyListAdapter zzyAdapter;//转专业列表适配器
    private ZzyxnxqListAdapter xnxqAdapter;//学年列表适配器
    private ZzyListBean zzyBean;//转专业列表数据
    private ZzyxnxqBean xnxqBean;//学年列表数据
    private CustomPopup popup_xnxq;//学年PopupWindow
    /**
     * onItemClick fills these together from one chosen term row. A status of "0" blocks searching
     * and shows the empty layout. stTime and edTime are only forwarded to WdSqActivity.
     */
    private String xnxqName,xnxq,status,stTime,edTime;//学年学期名称，请求学年学期
    private RelativeLayout xnxq_lay;
    private RelativeLayout wsj;//无数据布局
    private TextView exm_thsm;//提示说明

    /**
     * Rows of the first page. A null value means the next response is treated as a fresh first
     * page; a non-null value means the response is appended.
     */
    private List<ZzyListBean.ResultsetBean> resultsetBeans;
    /**
     * allBeans is the combined list that the adapter shows and that onApplyClick indexes by
     * position. newBeans is the latest page alone, and its size decides whether more pages are
     * offered.
     */
    private List<ZzyListBean.ResultsetBean> allBeans, newBeans;
    public int currentPage = 1;//当前页码
    /**
     * Sent as pagenum. A response with exactly this many rows is taken to mean another page may
     * exist.
     */
    public int pageSize = 10;//每页条数

    /**
     * Must run after setContentView, because every lookup below reads the inflated layout. It ends
     * by starting the term-list request so the popup has data when the term row is tapped.
     */
    private void initView() {
        tvTitle.setText("申请转专业");
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("我的申请");
        tv_xnxq = (TextView) findViewById(R.id.nr_xq);
        ed_name = (EditText) findViewById(R.id.ed_name);
        tv_bt = (TextView) findViewById(R.id.jiansuo);
        tv_jl = (TextView) findViewById(R.id.sqsj);
        lv_list = (NewsReflshListView) findViewById(R.id.list);
        exm_thsm = (TextView) findViewById(R.id.thsm);
        lv_xnxq = (ListView) findViewById(R.id.thsmnr);
        popup_xnxq = (CustomPopup) findViewById(R.id.screen_tuihui_popup);
        xnxq_lay = (RelativeLayout) findViewById(R.id.yx_lay);
        wsj = (RelativeLayout) findViewById(R.id.layout_404_wsl);
        // Tapping the popup itself closes it and leaves the chosen term unchanged.
        popup_xnxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup_xnxq.dismiss();
            }
        });
        xnxq_lay.setOnClickListener(this);
        tv_bt.setOnClickListener(this);
        // Opens the applications screen with zt "1". Before any search, zzyBean and the term
        // fields are still null and are passed that way.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, WdSqActivity.class);
                intent.putExtra("ZzyBean", zzyBean);
                intent.putExtra("xnxq", xnxq);
                intent.putExtra("xnxqMc", xnxqName);
                intent.putExtra("qssj", stTime);
                intent.putExtra("jzsj", edTime);
                intent.putExtra("zt", "1");
                startActivity(intent);
            }
        });
        loadXnxqList();//加载学年列表数据
    }

    /*
     请求转专业列表数据
  */
    private void loadZzyList() {
        // The page number comes from the list view, not from currentPage, so callers reset it with
        // lv_list.setPage(1) before a fresh search.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);

        params.put("action", "oriHd_zzy");
        params.put("step", "getZyy_list_hd");
        params.put("xh", AppConfig.getXh());
        params.put("xnxq", xnxq);
        // The search text is encoded before sending; an empty box still sends the parameter.
        params.put("zymc", ParamEncoder.encode(ed_name.getText().toString()));
        params.put("page", lv_list.getPage() + "");
        params.put("pagenum", pageSize + "");

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(activity);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                Logger.e("ZzyListActivity", " getKxjsListBean result = " + result);

                // Lenient parsing accepts loosely formed JSON in the response body.
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls()
                        .setPrettyPrinting().create();
                Logger.e("ZzyListActivity", "GsonBuilder" );
                // This overwrites zzyBean with every page, so onApplyClick and the intents always
                // see the latest response's top-level fields.
                zzyBean = gson.fromJson(result, ZzyListBean.class);
                Logger.e("ZzyListActivity","fromJson");

                refreshList();
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported as no data, and any other error as a network
                // problem. zzyBean and the list keep their previous state.
                if (error instanceof JSONException)
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(activity, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        request.execute(activity, "ksap", mode);
    }

    /*
        加载学年列表数据
     */
    protected void loadXnxqList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);

        params.put("action", "oriHd_zzy");
        params.put("step", "getZyy_xnxq_hd");
        params.put("xh", AppConfig.getXh());

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(activity);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("listInit", "callback");
                // Parse failures are only printed, which leaves xnxqBean null, so a tap on the
                // term row shows nothing.
                try {
                    Logger.e("ZzyListActivity", " listInit result = " + result);


                    parseXnxqBean(result);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                Logger.e("listInit", "callbackError");
                if (error instanceof JSONException)
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(activity, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String result) {
                Logger.e("listInit", "validate");
                return false;
            }
        });
        request.execute(activity, "ksap", mode);
    }

    /*
           解析学年列表数据
       */
    private void parseXnxqBean(String result) {
        Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls()
                .setPrettyPrinting().create();
        // Replaces any earlier term list. The popup adapter is built from this object each time it
        // opens.
        xnxqBean = gson.fromJson(result, ZzyxnxqBean.class);
    }

    /*
        展示转专业列表
     */
    private void refreshList() {
        // All view changes are wrapped in runOnUiThread so they are made on the main thread
        // wherever the callback arrives.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.e("ZzyListActivity", "refresh");
                //如果网络请求过来的为空时弹出暂无数据提示
                if (resultsetBeans == null && (null == zzyBean.getResultset() || zzyBean.getResultset().size() == 0)) {
                    Logger.e("ZzyListActivity", "null == zzyListBean.getResultset() || zzyListBean.getResultset().size() == 0");
                    final CustomDialog dialogW = new CustomDialog.Builder(activity).setMessage("暂无数据").setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dialogW.setCancelable(false);
                    dialogW.show();
                } else {
                    Logger.e("ZzyListActivity", "!!!!!!! null == zzyListBean.getResultset() || zzyListBean.getResultset().size() == 0");
                    lv_list.setVisibility(View.VISIBLE);
                    wsj.setVisibility(View.GONE);
                }
                // First-page path: the adapter is created from the whole zzyBean, and allBeans
                // copies its rows so onApplyClick can look up rows by position.
                if (resultsetBeans == null) {
                    Logger.e("ZzyListActivity", "resultsetBeanList == null");
                    allBeans = null;
                    newBeans = null;
                    allBeans = new ArrayList<ZzyListBean.ResultsetBean>();
                    newBeans = zzyBean.getResultset();
                    allBeans.addAll(newBeans);
                    resultsetBeans = zzyBean.getResultset();
                    zzyAdapter = new ZzyListAdapter(activity, zzyBean, ZzyListActivity.this);
                    //为各个控件设置适配器
                    lv_list.setAdapter(zzyAdapter);
                    lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view,
                                                int i, long l) {
                        }
                    });
                    // Load-more events start reaching onLoadMore only once a first page has been
                    // shown.
                    lv_list.setOnLoadListener(ZzyListActivity.this);
                    // The caller is already on the UI thread, so runOnUiThread runs this block at
                    // once rather than queuing it.
                    ZzyListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            zzyAdapter.notifyDataSetChanged();
                            // With pageSize 10, 10 rows keep pull-to-load on, 7 rows switch the
                            // footer to no more data, and 0 rows hide the footer as well.
                            if (resultsetBeans.size() == pageSize) {
                                DebugLog.log("@@@@@@ total小于:进来了", "11*********************************");
                                currentPage = lv_list.getPage();
                                DebugLog.log("@@@@@@ page=================", currentPage + "");
                                lv_list.showPullToLoad();

                            } else {
                                DebugLog.log("@@@@@@ total大于:进来了", "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                                DebugLog.log("@@@@@@ getCount的条目：", "12*********************************" + zzyAdapter.getCount());
                                lv_list.showPullToLoad();
                                lv_list.showNoMoreData();
                                if (null == resultsetBeans || resultsetBeans.size() <= 0) {
                                    lv_list.hideFooter();
                                }
                            }
                        }
                    });

                } else {
                    // Load-more path: the new page is joined after resultsetBeans. For example, 10
                    // earlier rows plus 4 new ones give 14 rows in allBeans, and the adapter's
                    // items are replaced with that list.
                    allBeans = null;
                    newBeans = null;
                    allBeans = new ArrayList<ZzyListBean.ResultsetBean>();
                    newBeans = zzyBean.getResultset();
                    allBeans.addAll(resultsetBeans);
                    allBeans.addAll(newBeans);
                    ZzyListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            zzyAdapter.replaceItems(allBeans);
                            zzyAdapter.notifyDataSetChanged();
                            // The same footer rule as the first page applies, but it is judged on
                            // the new page's size only.
                            if (newBeans.size() == pageSize) {
                                DebugLog.log("@@@@@@ total小于:进来了", "21*********************************");
                                lv_list.showPullToLoad();
                                currentPage = lv_list.getPage();
                            } else {
                                DebugLog.log("@@@@@@ total大于:进来了", "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                                DebugLog.log("@@@@@@ getCount的条目：", "22*********************************" + zzyAdapter.getCount());
                                lv_list.showPullToLoad();
                                lv_list.showNoMoreData();
                                if (null == allBeans || allBeans.size() <= 0) {
                                    lv_list.hideFooter();
                                }
                            }
                        }
                    });
                }
            }
        });

    }

    /*
        学年PopupWindow布局中控件点击事件
         */
    @Override
    public void onItemClick(View v, int type) {
        // Type 0 is the value this activity passes when it builds the term adapter.
        switch (type) {
            case 0:
                // The clicked view's tag is read as an index into xnxqBean's resultset, and all
                // five fields come from that same row.
                xnxqName = xnxqBean.getResultset().get((Integer) v.getTag()).getXnxqmc();//转专业学年名称
                xnxq = xnxqBean.getResultset().get((Integer) v.getTag()).getXnxq();//转专业学年
                status = xnxqBean.getResultset().get((Integer) v.getTag()).getZt();//申请转专业当前学年状态
                stTime = xnxqBean.getResultset().get((Integer) v.getTag()).getSqkssj();//开始时间
                edTime = xnxqBean.getResultset().get((Integer) v.getTag()).getSqjssj();//结束时间
                tv_xnxq.setText(xnxqName);
                // Shows the window as the start, then "~", a line break, and the end.
                tv_jl.setText(xnxqBean.getResultset().get((Integer) v.getTag()).getSqkssj() + "~\n" + xnxqBean.getResultset().get((Integer) v.getTag()).getSqjssj());
                popup_xnxq.dismiss();
                // The old result list is hidden because it belongs to the previous term; the next
                // search shows it again.
                lv_list.setVisibility(View.GONE);
                // A status of "0" marks a term outside its application window. The empty layout is
                // shown, and onClick refuses to search.
                if (status.equals("0")) {
                    wsj.setVisibility(View.VISIBLE);
                } else {
                    wsj.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /*
        转专业列表item点击事件~跳转到确认转专业界面
         */
    @Override
    public void onApplyClick(View v, ZzyListBean.ResultsetBean item, int position) {
        // The branch depends on zt of the whole response, not of the tapped row. With zt "0", the
        // row at the given position in allBeans is sent to the confirm screen together with the
        // term.
        if (zzyBean.getZt().equals("0")) {
            Intent intent = new Intent(this, QrZzyListActivity.class);
            intent.putExtra("ZzyBean", zzyBean);
            intent.putExtra("ListBean", allBeans.get(position));
            intent.putExtra("xnxq", xnxq);
            intent.putExtra("xnxqMc", xnxqName);
            intent.putExtra("state", position);
            startActivity(intent);
        } else {
            if (!zzyBean.getZt().equals("0")) {
                // Otherwise only the first row reacts, opening the applications screen with zt "0"
                // and the term's window; taps on other rows do nothing.
                if (position == 0) {
                    Intent intent1 = new Intent(this, WdSqActivity.class);
                    intent1.putExtra("ZzyBean", zzyBean);
                    intent1.putExtra("xnxq", xnxq);
                    intent1.putExtra("xnxqMc", xnxqName);
                    intent1.putExtra("qssj", stTime);
                    intent1.putExtra("jzsj", edTime);
                    intent1.putExtra("state", position);
                    intent1.putExtra("zt", "0");
                    startActivity(intent1);
                }
            }
        }
    }

    /*
        所有用到的点击控件点击事件
         */
    @Override
    public void onClick(View v) {
        // The keyboard is hidden for every click handled here, before the switch runs.
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        switch (v.getId()) {
            case R.id.yx_lay://学年布局
                exm_thsm.setText("请选择学年学期");
                // Without a loaded term list the tap does nothing. The adapter is rebuilt on each
                // tap so it reflects the current xnxqBean.
                if(xnxqBean!=null){
                    xnxqAdapter = new ZzyxnxqListAdapter(activity, xnxqBean.getResultset(), ZzyListActivity.this, 0);
                    lv_xnxq.setAdapter(xnxqAdapter);
                    xnxqAdapter.notifyDataSetChanged();
                    popup_xnxq.show();
                }
                break;
            case R.id.jiansuo://检索按钮
                // If the label still shows the prompt text, no term has been picked yet.
                if (tv_xnxq.getText().equals("请选择学年学期")) {//尚未选择学年学期
                    final CustomDialog dialogW = new CustomDialog.Builder(activity).setMessage("请选择学年学期").setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dialogW.setCancelable(false);
                    dialogW.show();
                } else {
                    // status is non-null here because the label only changes after onItemClick
                    // has set it.
                    if(status.equals("0")){
                        final CustomDialog dialogW = new CustomDialog.Builder(activity).setMessage("当前不是有效的申请转专业时间区段！").setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialogW.setCancelable(false);
                        dialogW.show();
                    }else{
                        // Clearing resultsetBeans and resetting to page 1 makes refreshList treat
                        // the response as a new first page.
                        resultsetBeans = null;
                        lv_list.setPage(1);
                        loadZzyList();
                    } }
                break;

            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zzy_list);
        // Must be set before initView, whose listeners and request use it as the Context.
        activity = this;
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 whenever the screen resumes with a term chosen, so results reflect
        // changes made in the screens started from here. While the label still reads the prompt,
        // nothing loads.
        if (!tv_xnxq.getText().equals("请选择学年学期")){
            resultsetBeans = null;
            lv_list.setPage(1);
            loadZzyList();
        }

    }

    //上拉加载更多
    @Override
    public void onLoadMore() {
        // After a first page, resultsetBeans is non-null, so refreshList takes the append path.
        // The page sent is whatever lv_list reports at that moment.
        loadZzyList();
    }
}
