/*
 * Shows the signed-in user's submitted tksq requests for one xnxq code, and lets the user open a
 * request, cancel it or start a new one. onCreate first calls loadXnxqList, and loadTksqList runs
 * only after that reply picks currentXnxq, because the list request cuts xn and xq_m out of that
 * code. Rows call back through onDetail and onCancel, which fetch a detail or cancel a request by
 * sqjlh. A successful cancel reloads the list, as does an EventBus TksqPassBean tagged
 * "TksqActivity". All four requests go to the same wapController.jsp endpoint with userId,
 * usertype, action and step parameters, and the callbacks toggle the shared scwdNodata empty view.
 */
package com.dorlalia.activity_kb_common.ui.activity.tksq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.bean.tksq.bean.ReturnTksqSyList;
import com.dorlalia.activity_kb_common.bean.tksq.bean.TksqPassBean;
import com.dorlalia.activity_kb_common.bean.tksq.bean.TksqSqBean;
import com.dorlalia.activity_kb_common.bean.tksq.bean.TksqXqBean;
import com.dorlalia.activity_kb_common.ui.activity.tksq.adapter.TksqSyAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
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
import config.Logger;

import de.greenrobot.event.EventBus;

/**
 * Implements TksqSyListener so that the adapter's rows route their actions back here. currentXnxq
 * and selectItems are written only by the xnxq reply.
 */
public class TksqSyActivity extends ValvotorBtnActivity implements TksqSyAdapter.TksqSyListener{

    private Context context;

    @Bind(R.id.scwd_nodata)
    LinearLayout scwdNodata;

    @Bind(R.id.tksq_list_lb)
    ListView tksqListLb;

    @Bind(R.id.nodata_img)
    ImageView nodataImg;

    @Bind(R.id.nodata_notice)
    TextView nodataNotice;

    /**
     * adapter is created in onCreate after binding, and several error callbacks read its getCount
     * to decide on the empty view. moduleName below is passed to every HttpRequest.execute call,
     * while systemSource is sent only to TksqLbActivity as the "systemsource" extra.
     */
    private TksqSyAdapter adapter;
    //系统来源
    private String systemSource = "zs";
    //功能模块
    private String moduleName = "tksq";

    /**
     * Filled only by the xnxq reply and not cleared in this class. After sorting, its first entry
     * is the fallback when no entry has dqxq "1".
     */
    private List<SelectItem> selectItems = new ArrayList<>();
    /**
     * Starts as "", so the apply button only shows its toast until the xnxq reply sets a code of
     * at least five characters.
     */
    private String currentXnxq = "";
    private String currentXnxqName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks up the bound views in this
        // layout. The adapter is attached after binding because tksqListLb is null until then.
        setContentView(R.layout.activity_tksq_sy);
        ButterKnife.bind(this);
        // Registers so that onEventMainThread receives TksqPassBean posts. onDestroy unregisters
        // context, which is this same object.
        EventBus.getDefault().register(this);
        context = this;
        adapter = new TksqSyAdapter(context, this);
        tksqListLb.setAdapter(adapter);
        // tv_right and tvTitle are inherited from ValvotorBtnActivity. After HideRightAreaBtn,
        // tv_right is made visible again explicitly and reused as the apply button.
        HideRightAreaBtn();
        tv_right.setText("申请");
        tv_right.setVisibility(View.VISIBLE);
        // Opening TksqLbActivity needs a code of at least five characters, the same length
        // loadTksqList needs for its substrings. Before the xnxq reply arrives, currentXnxq is ""
        // and only the toast is shown.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //申请
                if (currentXnxq == null
                        || currentXnxq.trim().length() < 5){
                    ToastUtil.show(context, "获取学年学期失败");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("xnxq", currentXnxq);
                intent.putExtra("systemsource", systemSource);
                intent.setClass(context, TksqLbActivity.class);
                startActivity(intent);
            }
        });
        tvTitle.setText("调课已申请");
        //获取学年学期
        loadXnxqList();

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * 申请列表
     */
    private void loadTksqList(){
        // The substrings below need currentXnxq to hold at least five characters. loadXnxqList
        // checks this before its call, and a shorter value makes substring throw before the
        // request is sent.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";// 请求地址
        Map<String, String> map = new HashMap<String, String>();// 参数
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "tksq");
        map.put("step", "getTksqListYsq");
        // 学年学期
        map.put("xn", currentXnxq.substring(0, 4));
        // xn takes characters 0 to 3 and xq_m takes character 4. For example, "12345" gives xn
        // "1234" and xq_m "5", and any characters after the fifth are not sent.
        map.put("xq_m", currentXnxq.substring(4,5));
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String callbackString) {
                return true;
            }

            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                // Hide the empty view before parsing; it is shown again only when the reply holds
                // no items. On a parse exception it is shown again only if the list is empty.
                scwdNodata.setVisibility(View.GONE);
                try {
                    GsonBuilder builder = new GsonBuilder();
                    builder.registerTypeAdapterFactory(new GsonTypeAdapterFactory<>());
                    Gson gson = builder.create();
                    // A new Gson with GsonTypeAdapterFactory is built for each reply. A null
                    // result, or a null or empty list, falls to the else branch, which passes an
                    // empty list instead of keeping the previous one.
                    ReturnTksqSyList returnData = gson.fromJson(result, ReturnTksqSyList.class);
                    if (returnData != null &&
                            returnData.getList() != null &&
                            returnData.getList().size() > 0){
                        adapter.setItems(returnData.getList());
                    }else{
                        //无数据
                        adapter.setItems(new ArrayList<TksqSqBean>());
                        scwdNodata.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (adapter.getCount() == 0)
                        scwdNodata.setVisibility(View.VISIBLE);
                    // The same no-data toast is shown for every exception thrown while parsing or
                    // filling the adapter.
                    ToastUtil.show(context, "服务器无数据返回");
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Unlike the parse-failure path, a request error shows the empty view even when
                // earlier rows are still in the adapter. A JSONException gets the no-data toast,
                // and any other error gets the network-failure toast.
                scwdNodata.setVisibility(View.VISIBLE);
                if (error instanceof JSONException)
                    ToastUtil.show(context, "服务器无数据返回");
                else
                    ToastUtil.show(context, "网络链接失败");
            }
        });
        httpRequest.execute(context, moduleName, httpMode);
    }

    /**
     * EventBus calls this on the main thread for each posted TksqPassBean. A null bean is ignored,
     * and only beans tagged "TksqActivity" reload the list with the current currentXnxq.
     */
    public void onEventMainThread(TksqPassBean b){
        if (b == null)
            return;
        if (b.getTag().equals("TksqActivity")){
            loadTksqList();
        }
    }

    /**
     * 获取详情
     * @param sqjlh 申请记录号
     */
    private void loadTksqDetail(String sqjlh){
        // Uses the same endpoint and user parameters as the list request, with step getTksqXqCk
        // and the record's sqjlh.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";// 请求地址
        Map<String, String> map = new HashMap<String, String>();// 参数
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "tksq");
        map.put("step", "getTksqXqCk");
        // 申请记录号
        map.put("sqjlh", sqjlh);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String callbackString) {
                return true;
            }

            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    GsonBuilder builder = new GsonBuilder();
                    builder.registerTypeAdapterFactory(new GsonTypeAdapterFactory<>());
                    Gson gson = builder.create();
                    // The reply is parsed only as a check. TksqXqActivity receives the raw string
                    // in the "json" extra, so it opens only when parsing succeeds and yields a
                    // non-null object. A parse exception only prints the trace and shows no toast.
                    TksqXqBean returnData = gson.fromJson(result, TksqXqBean.class);
                    if (returnData != null){
                        Intent intent = new Intent(context, TksqXqActivity.class);
                        intent.putExtra("json", result);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // The empty view is shown only when the adapter holds no rows, so a failed detail
                // lookup leaves loaded rows visible.
                if (adapter.getCount() == 0)
                    scwdNodata.setVisibility(View.VISIBLE);
                if (error instanceof JSONException)
                    ToastUtil.show(context, "服务器无数据返回");
                else
                    ToastUtil.show(context, "网络链接失败");
            }
        });
        httpRequest.execute(context, moduleName, httpMode);
    }

    /**
     * 调课申请取消
     * @param sqjlh 申请记录号
     */
    private void cancelTksq(String sqjlh){
        // Uses step getTksqQx. Success is judged only from the reply's state field, not from the
        // refreshed list.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";// 请求地址
        Map<String, String> map = new HashMap<String, String>();// 参数
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "tksq");
        map.put("step", "getTksqQx");
        // 申请记录号
        map.put("sqjlh", sqjlh);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String callbackString) {
                return true;
            }

            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    Logger.d(result);
                    JSONObject json = new JSONObject(result.toString());
                    // Success requires state to equal "1" after trimming, and then the list is
                    // fetched again. Otherwise a non-blank msg from the server is shown. Failing
                    // that, or on any exception, the generic cancel-failed toast is shown.
                    if (json.has("state") && json.getString("state") != null
                            && json.getString("state").trim().equals("1")){
                        //成功
                        ToastUtil.show(context, "取消成功");
                        //刷新列表
                        loadTksqList();
                    }else if (json.has("msg")
                            && json.getString("msg") != null
                            && json.getString("msg").trim().length() > 0){
                        ToastUtil.show(context, json.getString("msg").trim());
                    }else{
                        ToastUtil.show(context, "取消失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "取消失败");
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Follows the same rule as the detail request: loaded rows keep the empty view
                // hidden, and only the toast reports the error.
                if (adapter.getCount() == 0)
                    scwdNodata.setVisibility(View.VISIBLE);
                if (error instanceof JSONException)
                    ToastUtil.show(context, "服务器无数据返回");
                else
                    ToastUtil.show(context, "网络链接失败");
            }
        });
        httpRequest.execute(context, moduleName, httpMode);
    }

    /**
     * 取消申请
     * @param bean 申请记录
     */
    @Override
    public void onCancel(final TksqSqBean bean) {
        // The dialog is set non-cancelable, so the user has to choose a button. Only the positive
        // button sends cancelTksq, after closing the dialog, with the bean's sqjlh captured
        // through the final parameter.
        CustomDialog dialog = new CustomDialog.Builder(context)
                .setMessage("确认取消调课？")
                .setPositiveButton("确定",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    final android.content.DialogInterface dialog,
                                    int which) {
                                dialog.cancel();
                                cancelTksq(bean.getSqjlh());
                            }
                        }).setNegativeButton("取消",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    final android.content.DialogInterface dialog,
                                    int which) {
                                // 关闭对话框
                                dialog.cancel();
                            }
                        }).create();
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Called through TksqSyListener. It fetches the detail by the row's sqjlh, and TksqXqActivity
     * opens only if the reply parses.
     */
    @Override
    public void onDetail(TksqSqBean bean) {
        //获取详情
        loadTksqDetail(bean.getSqjlh());
    }


    ////////////获取学年学期
    /**
     * 加载学年学期列表数据
     */
    private void loadXnxqList() {
        // Called once from onCreate. Its reply decides currentXnxq and is the only path that
        // starts the first list load.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";// 请求地址
        Map<String, String> map = new HashMap<String, String>();// 参数
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "getXtgn");
        map.put("step", "xnxq");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String callbackString) {
                return false;
            }

            @Override
            public void callback(String result) {
                try {
                    JSONObject json = new JSONObject(result.toString());
                    // Expects a "xnxq" array whose entries have "dm", stored as the id, and "mc",
                    // stored as the value. A missing "dqxq" is recorded as "0".
                    JSONArray xnxqlb = json.getJSONArray("xnxq");
                    for (int i = 0; i < xnxqlb.length(); i++) {

                        JSONObject jB = xnxqlb.getJSONObject(i);
                        String xn_id = jB.get("dm").toString().trim();
                        String xn_name = jB.get("mc").toString().trim();
                        SelectItem selectItem = new SelectItem(xn_id, xn_name);
                        if (jB.has("dqxq")) {
                            selectItem.setDqxq(jB.get("dqxq").toString().trim());
                        } else {

                            selectItem.setDqxq("0");
                        }
                        selectItems.add(selectItem);
                    }

                } catch (Exception e) {
                    // A parse failure hides the apply button and shows the empty view, but entries
                    // added before the failure stay in selectItems. The block below can still pick
                    // one of them and load the list; for example, a bad third entry leaves two
                    // items to choose from.
                    try {
                        e.printStackTrace();
                        tv_right.setVisibility(View.GONE);
                        // 无信息显示无数据页
                        scwdNodata.setVisibility(View.VISIBLE);
                    } catch (Exception sx) {
                        tv_right.setVisibility(View.GONE);
                        // 无信息显示无数据页
                        scwdNodata.setVisibility(View.VISIBLE);
                        sx.printStackTrace();
                        return;
                    }
                }

                try {
                    if (selectItems != null && selectItems.size() > 0) {
                        // Sorting uses SelectItem's own ordering, which decides which entry sits
                        // at index 0 as the default.
                        Collections.sort(selectItems);
                    }

                    if (selectItems.size() == 0) {
                        tv_right.setVisibility(View.GONE);
                        // 无信息显示无数据页
                        scwdNodata.setVisibility(View.VISIBLE);
                    } else {
                        // Index 0 is the default choice. The list request starts only if the
                        // chosen id has at least five characters; a shorter id leaves the list and
                        // the empty view as they are.
                        try {
                            // 默认显示当前学年学期
                            currentXnxq = selectItems.get(0).getId();
                            currentXnxqName = selectItems.get(0).getValue();
                            // The first entry whose dqxq equals "1" replaces the index-0 default
                            // and ends the search. If no entry is marked, index 0 stays chosen.
                            for (int n = 0; n < selectItems.size(); n++) {
                                if (selectItems.get(n).getDqxq().equals("1")) {
                                    currentXnxqName = selectItems.get(n).getValue();
                                    currentXnxq = selectItems.get(n).getId();
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            // Any exception during the search resets both values to the index-0
                            // entry, so a choice is still made.
                            currentXnxq = selectItems.get(0).getId();
                            currentXnxqName = selectItems.get(0).getValue();

                            e.printStackTrace();
                        }
                        if (currentXnxq != null
                                && currentXnxq.trim().length() >= 5) {
                            // 加载已申请列表
                            loadTksqList();
                        }
                    }
                } catch (Exception e) {
                    // Reached only if sorting or reading selectItems throws. It hides the apply
                    // button, as the other failure paths do.
                    tv_right.setVisibility(View.GONE);
                    // 无信息显示无数据页
                    scwdNodata.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(Exception error) {
                // A request error hides the apply button and shows the empty view whether or not
                // rows are loaded. A JSONException maps to the zwsj string, and any other error
                // maps to wlljcw.
                tv_right.setVisibility(View.GONE);
                // 无信息显示无数据页
                scwdNodata.setVisibility(View.VISIBLE);
                if (error instanceof JSONException) {
                    ToastUtil.show(context,
                            context.getResources().getString(
                                    R.string.zwsj));
                } else {
                    ToastUtil.show(context,
                            context.getResources().getString(
                                    R.string.wlljcw));
                }
            }
        });

        httpRequest.execute(context, moduleName, httpMode);
    }

}
