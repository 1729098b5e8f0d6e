/*
 * Shows a server-defined form as level 3 of a chain of detail screens, and can submit it. onCreate
 * reads the launch extras, shows the submit button only when tjlx is "submit", and calls loadData,
 * which POSTs step, hidekey and the encoded dataset and builds a ZdyKjView from the reply. A tap
 * on submit validates and collects the form, wraps it as a dataset JSON, asks for confirmation and
 * hands it to submitData. On success submitData posts a FdyKpPassBean carrying fhcj and finishes
 * this screen. Each receiving screen then closes or reloads by comparing fhcj with its own level.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdykp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.fdykp.bean.FdyKpPassBean;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewReturn;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import config.AppConfig;
import config.Logger;
import config.ParamEncoder;
import network.HttpRequest;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FdykpZdyxq3Activity extends ValvotorActivity {
    @Bind(R.id.myTextview_image)
    ImageView myTextviewImage;
    @Bind(R.id.myTextview)
    TextView myTextview;
    @Bind(R.id.layout_404)
    LinearLayout layout404;
    @Bind(R.id.my_layout)
    LinearLayout myLayout;
    @Bind(R.id.text_tj)
    TextView textTj;

    private Intent intent;
    private String systemSource = "";
    private String lcId = "";
    private String tjType = "";
    private String hideKey = "";
    private String stepName = "";
    ZdyKjView kjView;
    Gson gson = new Gson();
    private String title = "";
    private String fhTitle = "";
    /**
     * Stays "" unless the fhcj extra is present; a blank value makes every receiving screen reload
     * rather than close.
     */
    private String fhResult = "";
    /**
     * The dataset sent with loadData; stays "" when the launch intent has none.
     */
    private String dataSet = "";
    /**
     * Cleared just before this screen posts its own success event, so its handler skips that event
     * and does not reload a screen that is finishing.
     */
    public boolean active=true;
    /**
     * This screen's level (cj) in the detail chain 1–4; FdykpZdyxq1Activity and FdykpZdyxq2Activity
     * are this screen at levels 1 and 2.
     */
    protected int level = 3;

    @OnClick(R.id.text_tj)
    public void onClick() {
        // Nothing happens while no form has loaded or while the form's validation fails.
        if (kjView != null && kjView.validateInput()) {
            kjView.collectData(new ZdyKjView.OnSubmitListener() {
                @Override
                public void onSubmit(Map<String, String> dataMap) {

                    // Example: a collected map {a=1} becomes {"dataset":{"a":"1"}}, which is the
                    // shape submitData later reopens to add a flag.
                    Map<String, Object> extraData = new HashMap<>();
                    extraData.put("dataset", dataMap);
                    String dataJson = gson.toJson(extraData);


                    CustomDialog dialog = new CustomDialog.Builder(activityContext)
                            .setMessage("确定是否提交数据？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    submitData(dataJson);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    // The dialog can be closed only with its two buttons, so submission needs an
                    // explicit confirm.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            });
        }
    }

    private Context activityContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fdykp_zdyxq1);
        ButterKnife.bind(this);
        activityContext = this;
        EventBus.getDefault().register(this);
        // A placeholder title; it is replaced a few lines below by zmfh or name.
        tvTitle.setText("自定义界面");

        intent = getIntent();
        systemSource = intent.getStringExtra("systemsource");
        lcId = intent.getStringExtra("lcid");
        hideKey = intent.getStringExtra("mHidekey");
        // The tjlx extra must be present, since its value is used here and again in submitData and
        // loadData.
        tjType = intent.getStringExtra("tjlx");//判断是否需要提交按钮
        stepName = intent.getStringExtra("step");
        if (tjType.equals("submit")) {
            textTj.setVisibility(View.VISIBLE);
        } else {
            textTj.setVisibility(View.GONE);
        }
        title = intent.getStringExtra("name");
        fhTitle = intent.getStringExtra("zmfh");
        // The hasExtra guards keep the "" defaults when fhcj or dataset is absent.
        if (intent.hasExtra("fhcj")) {
            fhResult = intent.getStringExtra("fhcj");
        }
        if (intent.hasExtra("dataset")) {
            dataSet = intent.getStringExtra("dataset");
        }
        // A non-blank zmfh title takes precedence over name.
        if (fhTitle != null && fhTitle.trim().length() > 0) {
            tvTitle.setText(fhTitle);
        } else {
            tvTitle.setText(title);
        }

        loadData();


    }

    /**
     * Sends the collected form and acts on the server's flag. This can end in success, a
     * confirm-and-resubmit path, or a failure toast.
     */
    private void submitData(final String dataJosn) {
        String step;

        // Example: tjlx "submit" and step "Xq" give step "submitXq"; if either is blank, "getTj"
        // is sent instead.
        if (tjType.trim().length() > 0 && stepName.trim().length() > 0) {
            step = tjType.trim() + stepName.trim();

        } else {
            step = "getTj";
        }

        String urlString = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> keyMap = new HashMap<>();
        keyMap.put("userId", AppConfig.currentUser.userid);
        keyMap.put("usertype", AppConfig.currentUser.usertype);
        keyMap.put("systemsource", systemSource);
        keyMap.put("action", lcId);
        keyMap.put("step", step);
        keyMap.put("hidekey", hideKey);
        keyMap.put("dataset", ParamEncoder.encode(dataJosn));
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(activityContext);
        httpRequest.setUrl(urlString);
        httpRequest.setParams(keyMap);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String json) {
                try {
                    Logger.d(json);
                    boolean flag = true;
                    JSONObject jsonObject = new JSONObject(json);
                    // Only a flag of "1" after trimming counts as success; a missing flag or any
                    // other value falls through to the checks below.
                    if (jsonObject.has("flag") && jsonObject.getString("flag") != null && jsonObject.getString("flag").trim().equals("1")) {
                        flag = true;
                    } else {
                        flag = false;
                    }


                    if (flag) {

                        ToastUtil.show(activityContext, "提交成功");
                        active=false;
                        // fhResult decides how open screens respond: those below the level close
                        // and the others reload.
                        EventBus.getDefault().post(new FdyKpPassBean("FdykpZdyxqActivity", "1", fhResult));
                        finish();

                    } else if (jsonObject.has("yxctflag") && jsonObject.getString("yxctflag") != null && !jsonObject.getString("yxctflag").isEmpty()) {
                        String msg = "提交失败";
                        if (jsonObject.has("msg") && jsonObject.get("msg") != null) {
                            msg = jsonObject.getString("msg");
                        }
                        final CustomDialog dialog = new CustomDialog.Builder(activityContext)
                                .setMessage(msg)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        try {
                                            // Example: with a request of {"dataset":{"a":"1"}} and
                                            // yxctflag " Y ", the resubmitted body is
                                            // {"dataset":{"a":"1","ywidyxctflag":"Y"}}. The same
                                            // response handling then runs again.
                                            JSONObject requestObject = new JSONObject(dataJosn);
                                            // If the stored request has no dataset object, nothing
                                            // is resubmitted.
                                            if (requestObject.has("dataset")) {
                                                requestObject.getJSONObject("dataset").put("ywidyxctflag", jsonObject.getString("yxctflag").trim());
                                                String datajsnewString = requestObject.toString();

                                                submitData(datajsnewString);
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();


                                    }
                                }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        // Any other failure shows the server's trimmed msg, or "提交失败" when it is
                        // blank or missing.
                        if (jsonObject.has("msg") && jsonObject.getString("msg") != null && jsonObject.getString("msg").trim().length() > 0) {
                            ToastUtil.show(activityContext, jsonObject.getString("msg").trim());
                        } else {
                            ToastUtil.show(activityContext, "提交失败");
                        }
                    }
                } catch (Exception e) {
                    // A reply that is not a JSON object ends here with the generic failure toast.
                    e.printStackTrace();
                    ToastUtil.show(activityContext, "提交失败");
                }
            }

            @Override
            public void callbackError(Exception error) {
                ToastUtil.show(activityContext, "提交失败");
            }

            @Override
            public boolean validate(String json) {
                return true;
            }
        });
        httpRequest.execute(activityContext, "zdy", httpMode);
    }

    /**
     * Public and called both from onCreate and from the event handler. Each call empties the
     * layout first and then rebuilds the form from a fresh reply.
     */
    public void loadData() {

        myLayout.removeAllViews();
        String urlString = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> keyMap = new HashMap<>();
        keyMap.put("userId", AppConfig.currentUser.userid);
        keyMap.put("usertype", AppConfig.currentUser.usertype);
        keyMap.put("systemsource", systemSource);
        keyMap.put("action", lcId);
        keyMap.put("step", stepName);
        keyMap.put("hidekey", hideKey);
        // The dataset is always the one from the launch intent, so a reload asks for the same data
        // as the first load did.
        keyMap.put("dataset", ParamEncoder.encode(dataSet));

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(activityContext);
        httpRequest.setUrl(urlString);
        httpRequest.setParams(keyMap);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String json) {
                // Parsing happens inside the try, so a malformed reply shows the 404 layout and
                // hides the button.
                try {
                    Logger.d(tvTitle.getText().toString());
                    GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>());
                    Gson gson = gsonBuilder.create();
                    ZdyViewReturn zdyViewReturn = gson.fromJson(json, ZdyViewReturn.class);

                    // Here a flag of "0" means success, unlike the "1" submitData expects, and the
                    // dataset must also be non-empty.
                    if (zdyViewReturn != null && zdyViewReturn.getFlag() != null && zdyViewReturn.getFlag().trim().equals("0") && zdyViewReturn.getDataset() != null && zdyViewReturn.getDataset().size() > 0) {
                        layout404.setVisibility(View.GONE);
                        // The button is shown again only for "submit", because the failure branch
                        // below hides it.
                        if (tjType.equals("submit")) {
                            textTj.setVisibility(View.VISIBLE);
                        }
                        // removeAllViews at the top has already detached the old form; this call
                        // releases it before it is replaced.
                        if (kjView != null) {
                            kjView.release();
                        }
                        kjView = new ZdyKjView(activityContext, zdyViewReturn.getDataset(), zdyViewReturn.getMultisep());
                        kjView.setLcid(lcId);
                        kjView.setSystemsource(systemSource);
                        myLayout.addView(kjView);
                    } else {
                        if (zdyViewReturn != null && zdyViewReturn.getMsg() != null && zdyViewReturn.getMsg().trim().length() > 0) {
                            myTextview.setText(zdyViewReturn.getMsg());
                        }

                        layout404.setVisibility(View.VISIBLE);
                        textTj.setVisibility(View.GONE);
                    }


                } catch (Exception e) {
                    layout404.setVisibility(View.VISIBLE);
                    textTj.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Network errors are handled like an empty reply, with no toast.
                layout404.setVisibility(View.VISIBLE);
                textTj.setVisibility(View.GONE);
            }

            @Override
            public boolean validate(String json) {
                return true;
            }
        });

        httpRequest.execute(activityContext, "zdy", httpMode);
    }

    @Override
    protected void onDestroy() {
        // kjView is null if no load has succeeded.
        if (kjView != null) {
            kjView.release();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //接收事件消息
    public void onEventMainThread(FdyKpPassBean event) {
        Logger.d(tvTitle.getText().toString());
        // Once this screen has submitted and cleared active, it ignores every event.
        if (active){
            if (event != null) {
                if (event.getTag().equals("FdykpZdyxqActivity")) {
                    // An fhcj below this screen's level closes it. An fhcj of the level or more, or a
                    // blank one, reloads the form. A non-blank fhcj must parse as an integer.
                    if (event.getFhcj() != null && event.getFhcj().trim().length() > 0) {
                        // Example: at level 3, fhcj "2" finishes this screen, while "3" or "5"
                        // reloads it.
                        if (Integer.parseInt(event.getFhcj().trim()) < level) {
                            finish();
                        } else {
                            loadData();
                        }
                    } else {
                        loadData();
                    }


                }
            }
        }

    }
}
