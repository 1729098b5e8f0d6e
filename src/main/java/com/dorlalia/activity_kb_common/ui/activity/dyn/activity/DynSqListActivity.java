/*
 * Lists the current user's applications for one workflow and lets the user open or withdraw each
 * one. onCreate reads the workflow extras and turns the title bar's right text into a "申请" entry:
 * it opens DynQztjActivity when sfqz is "1" and DynSqActivity otherwise. initView binds the list
 * and does the first load. loadList calls xqerWorkflowSqjl and either fills the shared
 * DynListAdapter or shows the empty layout; onResume reloads and restores the last scroll row. Row
 * buttons report through onButtonClick, where "查看" opens DynXqActivity and "取消" asks for
 * confirmation before cancelApply, whose success dialog reloads the list.
 */
package com.dorlalia.activity_kb_common.ui.activity.dyn.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dorlalia.activity_kb_common.ui.activity.dyn.adapter.DynListAdapter;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.dyn.bean.ReturnBean;
import com.dorlalia.activity_kb_common.bean.dyn.bean.SqjlNewBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;

/**
 * Implementing the adapter's listener lets each row's buttons call back into this activity with
 * the row's bean and the pressed state.
 */
public class DynSqListActivity extends ValvotorBtnActivity implements DynListAdapter.OnButtonClickListener {
    private DynListAdapter listAdapter;
    private SqjlNewBean listBean;
    private ListView listView;
    private RelativeLayout emptyLayout;
    private Context context;
    private String systemsource;
    private String lcid;
    /**
     * Index of the first visible row, updated on every scroll and reapplied in onResume.
     */
    private int scrollPosition;
    /**
     * Holds the "sfqz" extra; "1" sends the apply entry to the condition form first.
     */
    private String qzFlag;
    private String menuName;
    /**
     * Reused by cancelApply to build the dataset JSON; it is cleared on each call, so it only ever
     * holds hidekey.
     */
    Map<String, Object> map = new HashMap<String, Object>();


    /**
     * flag chooses the send call: 0 uses sendRequest (the first load from initView), 1 uses send
     * with false (onResume and after a cancel). Any other value sends nothing.
     */
    private void loadList(int flag) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowSqjl";
        // This local map shadows the field map and holds only the query parameters.
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "dyn");
        map.put("step", "xqerWorkflowSqjl");
        map.put("lcid", lcid);
        map.put("systemsource", systemsource);
        map.put("xxdm", AppConfig.currentUser.xxdm);
        // With an underscore, yhzh is the part after the first one ("ab_123" gives "123");
        // otherwise it is the whole userid.
        if (AppConfig.currentUser.userid.contains("_")) {
            String userid = AppConfig.currentUser.userid;
            map.put("yhzh", userid.substring(userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            map.put("yhzh", AppConfig.currentUser.userid);
        }
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    Gson gson = new Gson();
                    // listBean is replaced on every response. An empty or malformed body leads to
                    // an exception here or on getSqlist, which the catch turns into the "服务器异常"
                    // toast.
                    listBean = gson.fromJson(result, SqjlNewBean.class);
                    if (listBean.getSqlist() != null && listBean.getSqlist().size() > 0) {
                        // The adapter is created once and then refreshed through setData, so the
                        // ListView keeps the same adapter across reloads.
                        if (listAdapter == null) {
                            listAdapter = new DynListAdapter(context, listBean.getSqlist(), DynSqListActivity.this);
                            listView.setAdapter(listAdapter);
                        } else {
                            listAdapter.setData(listBean.getSqlist());
                        }
                        listView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        listView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);

                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "服务器异常");
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported as no data; any other error is reported as a network
                // failure.
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String jsonString) {
                return true;
            }
        });
        if (flag == 0) {
            request.sendRequest(context, "sxkq", httpMode);
        }
        if (flag == 1) {
            request.send(context, "sxkq", httpMode, false);
        }

    }

    /**
     * Asks the server to withdraw one application, identified by the row's hidekey object.
     * Whatever the outcome, the result is shown in a dialog that the user must dismiss.
     */
    private void cancelApply(SqjlNewBean.SqlistBean sqlistBean) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowCancelSq";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "dyn");
        map.put("step", "xqerWorkflowCancelSq");
        map.put("lcid", lcid);
        map.put("systemsource", systemsource);
        map.put("xxdm", AppConfig.currentUser.xxdm);

        // The dataset parameter is the JSON form of {"hidekey": value}. Gson serializes the value
        // whether it is a string or an object.
        this.map.clear();
        this.map.put("hidekey", sqlistBean.getHidekeyObj());
        map.put("dataset", new Gson().toJson(this.map));

        if (AppConfig.currentUser.userid.contains("_")) {
            String userid = AppConfig.currentUser.userid;
            map.put("yhzh", userid.substring(userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            map.put("yhzh", AppConfig.currentUser.userid);
        }
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    Gson gson = new Gson();
                    ReturnBean returnBean = gson.fromJson(result, ReturnBean.class);
                    // "0" means success. A missing flag makes equals throw, which lands in the
                    // catch as a server error toast.
                    if (returnBean.getFlag().equals("0")) {
                        CustomDialog dialog = new CustomDialog.Builder(context)
                                .setMessage("取消成功")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        // The list is reloaded only after the user confirms the
                                        // success dialog, so the withdrawn row disappears then.
                                        DynSqListActivity.this.loadList(1);
                                    }
                                }).create();
                        // Not cancelable, so the only way out is the button that triggers the
                        // reload.
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        CustomDialog dialog = new CustomDialog.Builder(context)
                                .setMessage(returnBean.getMsg())
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "服务器异常");
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String jsonString) {
                return true;
            }
        });
        request.sendRequest(context, "sxkq", httpMode);
    }

    private void initView() {
        listView = (ListView) this.findViewById(R.id.fragment_dyn_list);
        emptyLayout = (RelativeLayout) findViewById(R.id.screen_404_image);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only the latest first-visible index is kept; onResume uses it to put the list
                // back where it was.
                scrollPosition = firstVisibleItem;
                Logger.e("curItem", "curItem = " + scrollPosition);
            }
        });
        // First load with flag 0. onResume runs right after onCreate and also calls loadList(1),
        // so the first open sends two list requests.
        loadList(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyn_list);
        context = this;
        // The extras must be read before initView, because its loadList sends lcid and
        // systemsource.
        systemsource = getIntent().getStringExtra("systemsource");
        lcid = getIntent().getStringExtra("lcid");
        qzFlag = getIntent().getStringExtra("sfqz");
        menuName = getIntent().getStringExtra("menuname");
        tvTitle.setText(menuName);
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("申请");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both targets get the same four extras; only the first screen differs.
                if (qzFlag.equals("1")){
                    Intent intent = new Intent(context,DynQztjActivity.class);
                    intent.putExtra("systemsource", systemsource);
                    intent.putExtra("lcid",lcid);
                    intent.putExtra("sfqz",qzFlag);
                    intent.putExtra("menuname",menuName);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context,DynSqActivity.class);
                    intent.putExtra("systemsource", systemsource);
                    intent.putExtra("lcid",lcid);
                    intent.putExtra("sfqz",qzFlag);
                    intent.putExtra("menuname",menuName);
                    startActivity(intent);
                }
            }
        });
        initView();
    }

    @Override
    public void onButtonClick(View view, final SqjlNewBean.SqlistBean bean, final String state) {
        Logger.e("aaaaaaaaaaa", "state = " + state);
        // state is the label of the pressed button. Both branches require the row to have at least
        // one button, and any other label is ignored.
        if (bean.getBtn().size() > 0 && state.equals("查看")) {
            Intent intent = new Intent(context, DynXqActivity.class);
            intent.putExtra("systemsource", systemsource);
            intent.putExtra("lcid", lcid);
            intent.putExtra("sfqz",qzFlag);
            intent.putExtra("menuname",menuName);
            // hidekey is passed with a "type" of "string" or "obj", matching the runtime type of
            // getHidekeyObj, and with state "0".
            intent.putExtra("hidekey", bean.getHidekey());
            intent.putExtra("state", "0");
            if (bean.getHidekeyObj() instanceof String){
                intent.putExtra("type", "string");
            }else {
                intent.putExtra("type", "obj");
            }
            startActivity(intent);
        } else if (bean.getBtn().size() > 0 && state.equals("取消")) {
            Logger.e("aaaaaaaaaaa", "aaaaaaaaaaaa");
            CustomDialog dialog = new CustomDialog.Builder(context)
                    .setMessage("请确定是否取消申请")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            cancelApply(bean);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
            // The confirmation can be dismissed freely, unlike the result dialogs in cancelApply.
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns, so applications made or changed elsewhere show
        // up.
        loadList(1);
        Logger.e("curItem", "curItem2222222 = " + scrollPosition);
        // Restores the first-visible row that the scroll listener recorded before the screen was
        // left.
        listView.setSelection(scrollPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
