/*
 * Lets the user pick one of six report reasons for an item and sends that report to the current
 * user's service. onCreate reads the item's identifiers from the launching intent into fields.
 * onClick opens a confirm dialog naming the chosen reason, and its confirm button calls
 * submitReport, which builds a GET request from those fields and the logged-in user in AppConfig.
 * The reply is handled in the request callback: success shows a toast and leaves the screen, while
 * anything else shows a failure toast or the server's message.
 */
package com.dorlalia.activity_kb_common.ui.activity.tousu;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import config.AppConfig;
import config.ParamEncoder;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JubaoActivity extends ValvotorActivity {
    /**
     * Set to this activity at the end of onCreate and used for every dialog, toast and request; it
     * is null until then.
     */
    private Context context;
    /**
     * The six rows are assigned directly by JubaoActivity$$ViewBinder during ButterKnife.bind, so
     * these fields cannot be private.
     */
    @Bind(R.id.layout_1)
    RelativeLayout mLayout1;
    @Bind(R.id.layout_2)
    RelativeLayout mLayout2;
    @Bind(R.id.layout_3)
    RelativeLayout mLayout3;
    @Bind(R.id.layout_4)
    RelativeLayout mLayout4;
    @Bind(R.id.layout_5)
    RelativeLayout mLayout5;
    @Bind(R.id.layout_6)
    RelativeLayout mLayout6;
    /**
     * Holds the intent's "dm" extra after onCreate and is sent as the jblx parameter, not as dm.
     */
    private String dm = "0";
    /**
     * Holds the intent's "id" extra, which goes out under the "dm" key.
     */
    private String itemId = "";
    private String bzbUserId = "";


    /**
     * All six rows share this handler. Each case differs only in the reason text, which appears in
     * the dialog message and is passed to submitReport; dm is always the second argument.
     */
    @OnClick({R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4,R.id.layout_5,R.id.layout_6})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_1:
                CustomDialog dialog = new CustomDialog.Builder(context)
                        .setMessage("确定举报该条资讯，违规原因“泄露隐私” ？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is closed before sending, so the request runs with no
                                // dialog on screen and its result arrives later through the
                                // callback.
                                dialog.cancel();
                                submitReport("泄露隐私",dm);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .create();
                // Not cancelable, so the back key or a touch outside cannot close it; only the two
                // buttons do.
                dialog.setCancelable(false);
                dialog.show();
                break;
            case R.id.layout_2:
                CustomDialog dialog2 = new CustomDialog.Builder(context)
                        .setMessage("确定举报该条资讯，违规原因“人身攻击” ？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                submitReport("人身攻击",dm);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .create();
                dialog2.setCancelable(false);
                dialog2.show();
                break;
            case R.id.layout_3:
                CustomDialog dialog3 = new CustomDialog.Builder(context)
                        .setMessage("确定举报该条资讯，违规原因“违规词条” ？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                submitReport("违规词条",dm);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .create();
                dialog3.setCancelable(false);
                dialog3.show();
                break;
            case R.id.layout_4:
                CustomDialog dialog4 = new CustomDialog.Builder(context)
                        .setMessage("确定举报该条资讯，违规原因“垃圾广告” ？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                submitReport("垃圾广告",dm);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .create();
                dialog4.setCancelable(false);
                dialog4.show();
                break;
            case R.id.layout_5:
                CustomDialog dialog5 = new CustomDialog.Builder(context)
                        .setMessage("确定举报该条资讯，违规原因“敏感信息” ？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                submitReport("敏感信息",dm);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .create();
                dialog5.setCancelable(false);
                dialog5.show();
                break;
            case R.id.layout_6:
                CustomDialog dialog6 = new CustomDialog.Builder(context)
                        .setMessage("确定举报该条资讯，违规原因“其他” ？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                submitReport("其他",dm);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .create();
                dialog6.setCancelable(false);
                dialog6.show();
                break;
        }
    }

    /**
     * 提交举报
     *
     * @param jbyy 举报原因
     */
    private void submitReport(String jbyy,String jblx) {
        // The endpoint is built from serviceUrl of AppConfig.currentUser, as are userId, usertype
        // and xxdm below, so a current user must be set before a report is sent.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("action", "sjq_jubao");
        map.put("lx", "2");
        map.put("step", "tj");
        // itemId goes out as dm and the dm field as jblx. Only the reason text passes through
        // ParamEncoder.encode; the other values are added exactly as read.
        map.put("dm",itemId);
        map.put("jblx", jblx);
        map.put("jbyy", ParamEncoder.encode(jbyy));
        map.put("bzbuserid", bzbUserId);
        HttpRequest.HttpMode http_mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String data) {
                // A reply under five characters, such as "" or "0", counts as a failure without
                // being parsed. A null reply skips this branch and reaches the parser.
                if (data != null && data.length() < 5) {
                    Toast.makeText(context, "举报失败", Toast.LENGTH_SHORT).show();
                } else {//解析数据
                    try {
                        JSONObject json = new JSONObject(data);
                        // A reply missing "state" throws; the catch below logs it and shows the
                        // failure toast. A missing "msg" reads as null.
                        String state = json.getString("state");
                        String msg = json.optString("msg", null);
                        // Only a state of exactly "1" counts as success. For example,
                        // {"state":"1"} toasts and goes back, {"state":"0","msg":"x"} shows x, and
                        // {"state":"0"} shows nothing and keeps the screen open.
                        if (null != state && state.equals("1")) {
                            Toast.makeText(context, "举报成功", Toast.LENGTH_SHORT).show();
                            //返回
                            onBackPressed();
                        } else if (null != msg) {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, "举报失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void callbackError(Exception error) {
                //提示错误信息
                if (error instanceof JSONException) {
                    // A JSONException passed here gets its own toast. Every other error is
                    // reported as no network connection, whatever its real cause.
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String data) {
                // The reply is never inspected here; the method returns false whatever data holds.
                return false;
            }
        });
        // send starts the request. Results arrive through the callback above, which shows the
        // toasts and calls onBackPressed.
        request.send(context, "tousu", http_mode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the six rows in it and
        // fails if any of those ids is missing.
        setContentView(R.layout.activity_jubao);
        ButterKnife.bind(this);
        // getStringExtra returns null for a missing extra. That null replaces the field's default
        // and is what the map receives in submitReport.
        dm = getIntent().getStringExtra("dm");
        itemId = getIntent().getStringExtra("id");
        bzbUserId = getIntent().getStringExtra("bzbuserid");
        // context is assigned after binding. Clicks reach onClick only once onCreate has returned
        // and the screen is shown, so the dialogs find context already set.
        context = this;
        // tvTitle is not declared in this class; it is inherited from ValvotorActivity.
        tvTitle.setText("举报");
    }
}
