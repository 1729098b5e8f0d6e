/*
 * Shows the current student's course substitution applications and lets the student cancel one of
 * them. onCreate binds the views, gives a new WdsqAdapter this activity as its listener, and calls
 * loadApplyList. loadApplyList sends a GET request, parses the JSON with Gson and puts the result
 * set into the adapter. When onCancel is called through WdsqAdapter.WdsqListener, a confirm dialog
 * appears, and confirming it calls cancelApply, which sends the application's rid. If the server
 * returns flag "1", or if its reply cannot be parsed, cancelApply reloads the list. The 404 layout
 * is shown when the list is empty or when loading fails.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.zzysq.bean.WdsqLb;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.zzysq.bean.WdsqLbList;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq.adapter.WdsqAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import config.AppConfig;
import config.Logger;

/**
 * 课程替代申请-我的申请记录
 */
public class WdsqActivity extends ValvotorBtnActivity implements WdsqAdapter.WdsqListener {

    /**
     * Set to this activity in onCreate and used for requests, toasts and the dialog, so it is null
     * until onCreate runs.
     */
    private Context context;
    /**
     * Created in onCreate before loadApplyList runs, because the response callback writes into it.
     */
    private WdsqAdapter adapter;
    @Bind(R.id.wdsq_list)
    ListView mWdsqList;
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;
    @Bind(R.id.activity_wdsq)
    LinearLayout mActivityWdsq;


    /**
     * 加载我的申请列表
     */
    private void loadApplyList() {
        // The list request and the cancel request use the same endpoint; only the step value and
        // the extra rid select the operation.
        String urlAndPara = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("xh", AppConfig.getStudentNo());
        map.put("action", "oriHd_kctd");
        map.put("step", "getKctd_wdsq_hd");
        HttpRequest.HttpMode httpMode;
        httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        //此处传入的是URL地址及参数
        httpRequest.setUrl(urlAndPara);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String jsonStr) {
                Logger.e("TEST", jsonStr);
                WdsqLbList info = null;
                try {
                    Gson gson = new Gson();
                    info = gson.fromJson(jsonStr, WdsqLbList.class);
                    // replaceItems is called before the null check, so the adapter can receive a
                    // null result set. If parsing yields a null info, getResultset throws and the
                    // catch shows the 404 layout.
                    adapter.replaceItems(info.getResultset());
                    // For example, a result set of 3 rows hides the 404 layout, while an empty or
                    // null result set shows it over the list.
                    if (info.getResultset() != null && info.getResultset().size() > 0) {
                        mLayout404.setVisibility(View.GONE);
                    } else {
                        mLayout404.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // When parsing fails before replaceItems, the adapter keeps the items it
                    // already held, and the 404 layout is shown over them.
                    mLayout404.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A network error shows the same empty state as an empty list.
                mLayout404.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean validate(String jsonStr) {
                // Accepts every response string without checking it, so any content reaches
                // callback and is checked only by the parser there.
                return true;
            }
        });
        httpRequest.send(context, "hydx", httpMode);
    }


    private void cancelApply(WdsqLb data) {
        String urlAndPara = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriHd_kctd");
        map.put("step", "getKctd_qxsq_hd");
        map.put("xh",AppConfig.getStudentNo());
        // rid identifies the one application to cancel; it comes from the row item passed to
        // onCancel.
        map.put("rid",data.getRid());
        HttpRequest.HttpMode httpMode;
        httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        //此处传入的是URL地址及参数
        httpRequest.setUrl(urlAndPara);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String jsonStr) {
                Logger.e("TEST", jsonStr);
                //解析json
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    // getString throws when flag is missing. That ends in the catch, which
                    // shows a failure message and reloads the list; a missing msg is read as empty.
                    String flag = json.getString("flag") == null ? "" : json.getString("flag").trim();
                    String msg = json.optString("msg", "").trim();
                    // Only a flag of exactly "1" counts as success and triggers a reload. Any
                    // other flag shows the server's msg, which can be an empty string.
                    if (flag.trim().equals("1")) {
                        ToastUtil.show(context,"取消成功");
                        loadApplyList();
                    } else {
                        ToastUtil.show(context,msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that cannot be parsed still reloads the list, so the rows match
                    // whatever state the server ended in.
                    ToastUtil.show(context,"取消失败");
                    loadApplyList();
                }
            }

            // A network error here is ignored: no toast is shown and the list is not reloaded.
            @Override
            public void callbackError(Exception e) {

            }

            @Override
            public boolean validate(String jsonStr) {
                return true;
            }
        });
        httpRequest.send(context, "hydx", httpMode);
    }

    @Override
    public void onCancel(WdsqLb data) {
        // data is captured by the positive button listener, so the application chosen at tap time
        // is the one sent when the user confirms.
        CustomDialog customDialog = new CustomDialog.Builder(this.context)
                .setMessage("你确定要取消当前课程替代申请？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.cancel();
                        // The dialog is closed before the request starts, so the toast from the
                        // response shows with no dialog on screen.
                        cancelApply(data);
                    }
                })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                            }
                        })
                .create();
        // The back key and outside taps cannot close the dialog, so the user must press one of the
        // two buttons.
        customDialog.setCancelable(false);
        customDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdsq2);
        // Must run before the adapter is attached and before loadApplyList, because both use the
        // bound mWdsqList and mLayout404.
        ButterKnife.bind(this);
        context = this;
        HideRightAreaBtn();
        tvTitle.setText("申请课程替代-我的申请");

        // Passing this as the listener is what routes a row's cancel action to onCancel.
        adapter = new WdsqAdapter(context, this);
        mWdsqList.setAdapter(adapter);
        loadApplyList();
    }
}
