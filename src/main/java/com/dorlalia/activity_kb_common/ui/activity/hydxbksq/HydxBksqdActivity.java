/*
 * Shows one course passed in through the launching Intent and lets the user submit an application
 * for it with a phone number and a free-text reason. onCreate inflates the layout, stores the
 * activity as context and calls initView, which fills the read-only fields from the BksqKcBean
 * extra stored under "file" and wires the submit button to onClick. onClick refuses to submit
 * while the phone field is empty and otherwise calls submitRetake. submitRetake sends the bean's
 * keys plus the two inputs as a GET request and turns the JSON reply into a non-cancelable dialog.
 * Only a reply whose flag is "1" lets the dialog close the activity.
 */
package com.dorlalia.activity_kb_common.ui.activity.hydxbksq;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.bksq.bean.BksqKcBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import config.AppConfig;
import config.Logger;
import config.ParamEncoder;
import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HydxBksqdActivity extends ValvotorBtnActivity implements View.OnClickListener {

    private TextView kcmcView, xfView, xkhView, yxcjView, rkjsView;
    private EditText lxdhEdit, lyEdit;
    private TextView sqButton;
    /**
     * Set once in initView from the intent extra and passed by onClick to submitRetake; the
     * success dialog's button sets its zt to "1".
     */
    private BksqKcBean kcBean;
    /**
     * Assigned in onCreate before initView; the request, every dialog and every toast use it, so
     * it must be set before any click can arrive.
     */
    private Context context;

    /**
     * Runs after setContentView in onCreate, because every findViewById here needs the
     * activity_hydx_bksqd layout. tvTitle and the right-hand icons belong to ValvotorBtnActivity.
     */
    private void initView() {
        tvTitle.setText("补考申请");
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.INVISIBLE);
        kcmcView = findViewById(R.id.hksq_text_kcmc);
        xfView = findViewById(R.id.hksq_text_xf);
        xkhView = findViewById(R.id.hksq_text_xkh);
        yxcjView = findViewById(R.id.hksq_text_yxcj);
        rkjsView = findViewById(R.id.hksq_text_rkjs);
        lxdhEdit = findViewById(R.id.hksq_text_lxdh);
        sqButton = findViewById(R.id.hksq_text_sq);
        lyEdit = findViewById(R.id.hksq_text_ly);
        // The launching Intent must carry a BksqKcBean under "file", as BksqAdapter does for rows
        // with zt "0"; the getters below use it without a null check.
        kcBean = (BksqKcBean) getIntent().getSerializableExtra("file");

        kcmcView.setText(kcBean.getKcmc());
        xfView.setText(kcBean.getXf());
        xkhView.setText(kcBean.getXkh());
        yxcjView.setText(kcBean.getYxcj());
        rkjsView.setText(kcBean.getRkjsxm());
        sqButton.setOnClickListener(this);
    }

    /**
     * 提交补考申请
     */
    public void submitRetake(final BksqKcBean bean) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        // The action and step values pick the server operation; xnxqdm, kslcdm, kcdm and xkh come
        // from the bean, xh from AppConfig, and the two inputs are read from the fields at the
        // moment of submission.
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_bksq");
        params.put("step", "submitBksq_hd");
        params.put("xh", AppConfig.getXh());
        params.put("xnxqdm", bean.getXnxqdm());
        params.put("kslcdm", bean.getKslcdm());
        params.put("kcdm", bean.getKcdm());
        params.put("xkh", bean.getXkh());
        // Only the reason text goes through ParamEncoder.encode; the phone number is sent exactly
        // as typed.
        params.put("bz", ParamEncoder.encode(lyEdit.getText().toString()));
        params.put("lxdh", lxdhEdit.getText().toString());
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(this.context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.d(response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Success needs a non-empty resultset whose first element has flag "1".
                    // org.json's getString throws JSONException when flag is absent, so such a
                    // reply jumps to the catch below and shows the generic failure dialog instead
                    // of reaching the other branches.
                    if (jsonObject.has("resultset") && jsonObject.getJSONArray("resultset") != null &&
                            jsonObject.getJSONArray("resultset").length() > 0 &&
                            jsonObject.getJSONArray("resultset").getJSONObject(0).getString("flag") != null &&
                            jsonObject.getJSONArray("resultset").getJSONObject(0).getString("flag").equals("1")) {
                        CustomDialog dialog = new CustomDialog.Builder(context)
                                .setMessage("补考申请成功！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Pressing the button finishes the activity and then marks
                                        // the bean as status "1"; the bean update still runs
                                        // because the activity object outlives finish().
                                        finish();
                                        bean.setZt("1");
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    } else if (jsonObject.has("resultset") && jsonObject.getJSONArray("resultset") != null &&
                            jsonObject.getJSONArray("resultset").length() > 0 &&
                            jsonObject.getJSONArray("resultset").getJSONObject(0).getString("flag") != null &&
                            jsonObject.getJSONArray("resultset").getJSONObject(0).getString("flag").equals("0") &&
                            jsonObject.getJSONArray("resultset").getJSONObject(0).getString("bz") != null &&
                            jsonObject.getJSONArray("resultset").getJSONObject(0).getString("bz").trim().length() > 0) {
                        CustomDialog dialog = new CustomDialog.Builder(context)
                                .setMessage(jsonObject.getJSONArray("resultset").getJSONObject(0).getString("bz").trim())
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        CustomDialog dialog = new CustomDialog.Builder(context)
                                .setMessage("补考申请失败！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                } catch (Exception e) {
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("补考申请失败！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                    e.printStackTrace();
                }


            }

            @Override
            public void callbackError(Exception e) {

                // Separates a JSON problem from any other error: JSONException gives the no-data
                // toast, everything else the network-unavailable toast.
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String response) {
                // Answers false for every response string.
                return false;
            }
        });
        // The "hksq" string and the HTTP_DEFALUT mode go to HttpRequest.send with the stored
        // context; the reply comes back through callback or callbackError above.
        httpRequest.send(this.context, "hksq", mode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hksq_text_sq:
                // Only an exactly empty phone field is refused; spaces or any other text pass
                // without a format check, and the reason field is not checked at all.
                if (lxdhEdit.getText().toString().equals("")) {
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("请先填写手机号码！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    submitRetake(kcBean);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hydx_bksqd);
        // context must be set before initView and before any click so the dialogs, toasts and
        // request get a non-null Context.
        this.context = this;
        initView();
    }
}
