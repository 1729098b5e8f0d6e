package com.dorlalia.activity_kb_common.ui.activity.xjsq;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.fdykp.bean.FdyKpPassBean;
import com.dorlalia.activity_kb_common.bean.xjsq.bean.QjjlBean;
import com.dorlalia.activity_kb_common.bean.xjsq.bean.QjjlList;
import com.dorlalia.activity_kb_common.ui.activity.xjsq.adapter.WxjlbAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;

import de.greenrobot.event.EventBus;

/**
 * 销假申请 (XjsqActivity's 申请 button): the leaves that may still be cancelled (xjsq step getXjsqQjlist);
 * 销假 on a row files the cancellation (getXjsqSq), reloads the list and posts the "XjsqSqActivity"
 * refresh XjsqActivity listens for.
 */
public class XjsqQjlbActivity extends ValvotorBtnActivity implements WxjlbAdapter.LeaveClickListener {

    private Context context;
    private WxjlbAdapter adapter;
    private ListView listView;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        context = this;
        tvTitle.setText("销假申请");
        HideRightAreaBtn();
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        findViewById(R.id.info_list_button).setVisibility(View.GONE);
        emptyView = findViewById(R.id.info_list_empty);
        listView = (ListView) findViewById(R.id.info_list_view);
        adapter = new WxjlbAdapter(context, this);
        listView.setAdapter(adapter);
        loadList();
    }

    private void loadList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xjsq");
        params.put("step", "getXjsqQjlist");
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String returnstr) {
                return false;
            }

            @Override
            public void callback(String returnstr) {
                try {
                    Logger.d(returnstr);
                    QjjlList list = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create()
                            .fromJson(returnstr, QjjlList.class);
                    if (list != null && list.getResultSet() != null && list.getResultSet().size() > 0) {
                        adapter.replaceData(list.getResultSet());
                        emptyView.setVisibility(View.GONE);
                    } else {
                        adapter.replaceData(new ArrayList<QjjlBean>());
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    emptyView.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                emptyView.setVisibility(View.VISIBLE);
                if (e instanceof JSONException) {
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                } else {
                    ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
                }
            }
        });
        request.send(context, "tksq", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    @Override
    public void onLeaveClick(final QjjlBean bean) {
        CustomDialog dialog = new CustomDialog.Builder(context)
                .setMessage("确认销假？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        applyCancel(bean);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
        dialog.setCancelable(false);
        dialog.show();
    }

    // 申请销假
    private void applyCancel(QjjlBean bean) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xjsq");
        params.put("step", "getXjsqSq");
        params.put("qjdm", bean.getDm());
        params.put("qjjsrq", bean.getQjjsrq());
        params.put("qjjssj", bean.getQjjssj());
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String returnstr) {
                return true;
            }

            @Override
            public void callback(String returnstr) {
                try {
                    Logger.d(returnstr);
                    JSONObject object = new JSONObject(returnstr);
                    if (object.has("state") && object.getString("state").trim().equals("1")) {
                        ToastUtil.show(context, "申请成功");
                        EventBus.getDefault().post(new FdyKpPassBean("XjsqSqActivity", "1"));
                        loadList();
                    } else if (object.has("msg") && object.getString("msg").trim().length() > 0) {
                        ToastUtil.show(context, object.getString("msg").trim());
                    } else {
                        ToastUtil.show(context, "申请失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
            }
        });
        request.send(context, "zdy", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
