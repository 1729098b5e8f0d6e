/*
 * Loads a form description from the server, shows it as a ZdyKjView, and submits the values the
 * user enters. onCreate reads the launch extras and calls reloadPage. That method POSTs them, then
 * either builds the form or shows the layout404 panel. A tap on text_tj validates and collects the
 * form, asks for confirmation, and calls submitData. A success reply posts a tagged FdyKpPassBean
 * and closes the screen. A reply carrying yxctflag can resubmit with that flag added. The screen
 * is also registered on EventBus, and onEventMainThread closes or reloads it when an event with
 * the same tag arrives.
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

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import config.AppConfig;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

public class FdykpZdyxq4Activity extends ValvotorActivity {
    private Context context;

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
    /**
     * Filled from the launch intent in onCreate and sent in every request. getStringExtra returns
     * null for an absent extra, which replaces these empty defaults.
     */
    private String systemSource = "";
    private String lcid = "";
    private String tjType = "";
    private String hideKey = "";
    private String step = "";
    /**
     * Form built by the last successful load. It is null until then, and onClick does nothing
     * while it is null. Each successful reload releases it and replaces it.
     */
    ZdyKjView kjView;
    /**
     * Used only to serialise submitted values. Responses are parsed by a separate Gson that has
     * GsonTypeAdapterFactory registered.
     */
    Gson gson = new Gson();
    private String title = "";
    private String titleOverride = "";//标题
    private String returnCode = "";//传递保存信息
    private String datasetJson = "";
    /**
     * Cleared after this screen's own successful submit, so onEventMainThread ignores the event
     * this screen posts while it finishes.
     */
    public boolean submitEnabled = true;

    private Intent intent;


    /**
     * Does nothing until a form has loaded and kjView.validateInput passes. collectData then hands
     * the field values to the listener below.
     */
    @OnClick(R.id.text_tj)
    public void onClick() {
        if (kjView == null) {
            return;
        }
        if (kjView.validateInput()) {
            kjView.collectData(new ZdyKjView.OnSubmitListener() {
                @Override
                public void onSubmit(Map<String, String> map) {
                    Map<String, Object> mapDataSet = new HashMap<>();
                    // Wraps the values under one key. For example, map {a=1} becomes
                    // {"dataset":{"a":"1"}}, which is the shape the yxctflag resubmit path looks
                    // up in submitData.
                    mapDataSet.put("dataset", map);
                    String dataset = gson.toJson(mapDataSet);
                    CustomDialog dialog = new CustomDialog.Builder(context).setMessage("确定是否提交数据？").setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    submitData(dataset);
                                }
                            }).setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.cancel();

                                }
                            }).create();
                    // The dialog can be closed only with its buttons, and only the positive button
                    // calls submitData.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fdykp_zdyxq1);
        ButterKnife.bind(this);
        this.context = this;
        // Registered here and unregistered in onDestroy, so FdyKpPassBean events reach
        // onEventMainThread while the screen exists.
        EventBus.getDefault().register(this);
        tvTitle.setText("自定义界面");
        intent = getIntent();
        // 系统来源
        systemSource = intent.getStringExtra("systemsource");
        // 流程ID
        lcid = intent.getStringExtra("lcid");

        hideKey = intent.getStringExtra("mHidekey");

        // 提交类型
        tjType = intent.getStringExtra("tjlx");

        step = intent.getStringExtra("step");

        // The submit button appears only for tjlx "submit". reloadPage hides it on any failure and
        // shows it again on success only for this type.
        if (tjType.equals("submit")) {
            textTj.setVisibility(View.VISIBLE);
        } else {
            textTj.setVisibility(View.GONE);
        }

        title = intent.getStringExtra("name");

        titleOverride = intent.getStringExtra("zmfh");
        // 提交成功后随事件回传
        if (intent.hasExtra("fhcj")) {
            returnCode = intent.getStringExtra("fhcj");
        }
        // 加载界面时提交的数据集
        if (intent.hasExtra("dataset")) {
            datasetJson = intent.getStringExtra("dataset");
        }

        // A non-blank zmfh extra takes the place of the name extra as the title.
        if (titleOverride != null && titleOverride.trim().length() > 0) {
            tvTitle.setText(titleOverride);
        } else {
            tvTitle.setText(title);
        }
        // First load of the form. The same method runs again on matching events.
        reloadPage();
    }

    @Override
    protected void onDestroy() {
        // Releases the current form before unregistering from EventBus.
        if (kjView != null) {
            kjView.release();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(FdyKpPassBean result) {
        Logger.d(tvTitle.getText().toString());
        // Reacts only to events tagged FdykpZdyxqActivity, and only while this screen has not
        // submitted itself.
        if (submitEnabled && result != null && result.getTag().equals("FdykpZdyxqActivity")) {
            if (result.getFhcj() != null && result.getFhcj().trim().length() > 0) {
                // fhcj "2" closes the screen because 4 > 2. fhcj "4" or "7" reloads it, and so
                // does a blank or missing fhcj.
                int fhcj = Integer.parseInt(result.getFhcj().trim());
                // 返回层级小于4时关闭本界面，否则重新加载
                if (4 > fhcj) {
                    finish();
                } else {
                    reloadPage();
                }
            } else {
                reloadPage();
            }
        }
    }

    /**
     * Empties the form container, then POSTs the user id and type, systemsource, lcid as action,
     * step, hidekey and the encoded datasetJson to wapController.jsp. The callback either builds a
     * new ZdyKjView or shows layout404.
     */
    public void reloadPage() {
        myLayout.removeAllViews();
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> param = new HashMap<String, String>();
        param.put("userId", AppConfig.currentUser.userid);
        param.put("usertype", AppConfig.currentUser.usertype);
        param.put("systemsource", systemSource);
        param.put("action", lcid);
        param.put("step", step);
        param.put("hidekey", hideKey);
        param.put("dataset", ParamEncoder.encode(datasetJson));

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(param);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(
                                    new GsonTypeAdapterFactory<>()).create();
                    ZdyViewReturn beanJson = gson.fromJson(result,
                            ZdyViewReturn.class);
                    if (beanJson != null) {
                        // Only flag "0" with a non-empty dataset builds a form. Every other
                        // outcome hides the submit button and shows layout404: another flag, an
                        // empty dataset, a null parse result, an exception or callbackError.
                        if (beanJson.getFlag() != null
                                && beanJson.getFlag().trim()
                                .equals("0")) {
                            if (beanJson.getDataset() != null
                                    && beanJson.getDataset().size() > 0) {
                                layout404.setVisibility(View.GONE);
                                if (tjType.equals("submit")) {
                                    textTj.setVisibility(View.VISIBLE);
                                }
                                // Releases the previous form before replacing it. Its view was
                                // already removed at the start of reloadPage.
                                if (kjView != null) {
                                    kjView.release();
                                }
                                kjView = new ZdyKjView(context,
                                        beanJson.getDataset(),
                                        beanJson.getMultisep());
                                kjView.setLcid(lcid);
                                kjView.setSystemsource(systemSource);
                                myLayout.addView(kjView);
                            } else {
                                // A non-blank server msg replaces the text in myTextview.
                                // Otherwise the earlier text stays.
                                if (beanJson.getMsg() != null
                                        && beanJson.getMsg().trim().length() > 0) {
                                    myTextview.setText(beanJson.getMsg());
                                }
                                layout404.setVisibility(View.VISIBLE);
                                textTj.setVisibility(View.GONE);
                            }

                        } else {
                            if (beanJson.getMsg() != null
                                    && beanJson.getMsg().trim().length() > 0) {
                                myTextview.setText(beanJson.getMsg());
                            }
                            layout404.setVisibility(View.VISIBLE);
                            textTj.setVisibility(View.GONE);
                        }
                    } else {
                        layout404.setVisibility(View.VISIBLE);
                        textTj.setVisibility(View.GONE);
                    }
                } catch (Exception e1) {
                    layout404.setVisibility(View.VISIBLE);
                    textTj.setVisibility(View.GONE);
                    e1.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception arg0) {
                layout404.setVisibility(View.VISIBLE);
                textTj.setVisibility(View.GONE);
            }

            @Override
            public boolean validate(String result) {
                // Accepts every response, so all results reach callback.
                return true;
            }
        });
        httpRequest.execute(context, "zdy", mode);
    }

    /**
     * Sends the confirmed dataset JSON with the same parameters reloadPage uses, except step. step
     * becomes tjType followed by step, so "submit" and "2" give "submit2". It falls back to
     * "getTj" when either value is blank.
     */
    private void submitData(String dataset) {

        String tjLx;
        if (tjType.trim().length() > 0 && step.trim().length() > 0) {
            tjLx = tjType.trim() + step.trim();
        } else {
            tjLx = "getTj";
        }

        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> param = new HashMap<String, String>();
        param.put("userId", AppConfig.currentUser.userid);
        param.put("usertype", AppConfig.currentUser.usertype);
        param.put("systemsource", systemSource);
        param.put("action", lcid);
        param.put("step", tjLx);
        param.put("hidekey", hideKey);
        param.put("dataset", ParamEncoder.encode(dataset));
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(param);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    Logger.d(result);
                    JSONObject object = new JSONObject(result);
                    // flag "1" means success. The screen shows a toast, stops its own event
                    // handling, notifies other listeners with this tag, then closes.
                    if (object.has("flag") && object.getString("flag") != null
                            && object.getString("flag").trim().equals("1")) {
                        ToastUtil.show(context, "提交成功");
                        submitEnabled = false;

                        // Other screens registered on EventBus receive this and may close or
                        // reload in their onEventMainThread.
                        EventBus.getDefault().post(new FdyKpPassBean("FdykpZdyxqActivity", "1", returnCode));
                        finish();
                    } else if (object.has("yxctflag") && object.getString("yxctflag") != null
                            && !object.getString("yxctflag").isEmpty()) {
                        String msg = "提交失败";
                        if (object.has("msg") && object.get("msg") != null) {
                            msg = object.getString("msg");
                        }
                        CustomDialog dialog = new CustomDialog.Builder(context).setMessage(msg).setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        // 带上服务端返回的标记重新提交
                                        try {
                                            // Adds the flag inside the dataset object:
                                            // {"dataset":{"a":"1"}} becomes
                                            // {"dataset":{"a":"1","ywidyxctflag":"F"}}. submitData
                                            // then runs again and computes step the same way.
                                            // Nothing is resent when the dataset key is missing.
                                            JSONObject json = new JSONObject(dataset);
                                            if (json.has("dataset")) {
                                                JSONObject datasetJson = json.getJSONObject("dataset");
                                                datasetJson.put("ywidyxctflag", object.getString("yxctflag").trim());
                                                String newDataset = json.toString();
                                                submitData(newDataset);
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                }).setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.cancel();

                                    }
                                }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        // Any other reply shows the server's non-blank msg, or else the generic
                        // failure toast.
                        if (object.has("msg") && object.getString("msg") != null
                                && object.getString("msg").trim().length() > 0) {
                            ToastUtil.show(context, object.getString("msg").trim());
                        } else {
                            ToastUtil.show(context, "提交失败");
                        }
                    }
                } catch (Exception e) {
                    // Replies that are not valid JSON end here with the generic failure toast.
                    e.printStackTrace();
                    ToastUtil.show(context, "提交失败");
                }
            }

            @Override
            public void callbackError(Exception arg0) {
                // Network errors only show a toast, so the form and its values stay on screen for
                // another attempt.
                ToastUtil.show(context, "提交失败");
            }

            @Override
            public boolean validate(String strResult) {
                // Accepts every response, so success and failure are decided in callback.
                return true;
            }
        });
        httpRequest.execute(context, "zdy", mode);
    }


}
