/*
 * Loads a form description from the server, shows it for the user to fill in, and posts the
 * entered values back. onCreate reads hidekey and systemsource from the intent and calls
 * loadTkInfo. Its GET response either builds a ZdyKjView into myLayout, or shows the layout404
 * panel and hides the submit text. Tapping submit validates and collects the form through kjView,
 * wraps the values under a "dataset" key, and passes the JSON to submitDataset. submitDataset
 * POSTs it with the same hidekey; a success state posts a TksqPassBean on EventBus and closes the
 * activity.
 */
package com.dorlalia.activity_kb_common.ui.activity.tksq;

import android.content.Context;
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
import com.dorlalia.activity_kb_common.bean.tksq.bean.TksqPassBean;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewReturn;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

public class TksqTkActivity extends ValvotorActivity {

    @Bind(R.id.myTextview)
    TextView mMyTextview;
    @Bind(R.id.layout_404)
    LinearLayout layout404;
    @Bind(R.id.my_layout)
    LinearLayout myLayout;
    @Bind(R.id.text_tj)
    TextView textTj;
    /**
     * Stays null until loadTkInfo receives a usable dataset, which is why onClick checks for null
     * first.
     */
    ZdyKjView kjView;
    private Context context;
    private String systemSource = "";
    @Bind(R.id.myTextview_image)
    ImageView myTextviewImage;
    private String lcid = "tksq";
    /**
     * Used only to serialize submitted data; the load path builds its own Gson with a type adapter
     * factory.
     */
    Gson gson = new Gson();
    String hideKey = "";


    /**
     * Requests the form definition by GET, sending the user identity, step getTksqTkInfo and the
     * hidekey from the intent.
     */
    private void loadTkInfo() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "tksq");
        params.put("step", "getTksqTkInfo");
        params.put("hidekey", hideKey);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String json) {
                return true;
            }

            @Override
            public void callback(String json) {
                Logger.e("TEST", json);
                try {
                    // Any parsing failure falls into the catch below, which shows the empty panel
                    // just like a rejected response.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ZdyViewReturn zvr = gson.fromJson(json, ZdyViewReturn.class);
                    // The form is built only when flag trims to "0" and the dataset has at least
                    // one entry. For example, flag " 0 " with two entries passes, while flag "0"
                    // with an empty dataset goes to the else branch.
                    if (zvr != null && zvr.getFlag() != null && zvr.getFlag().trim().equals("0") && zvr.getDataset() != null && zvr.getDataset().size() > 0) {
                        layout404.setVisibility(View.GONE);
                        kjView = new ZdyKjView(context, zvr.getDataset(), zvr.getMultisep());
                        kjView.setLcid(lcid);
                        kjView.setSystemsource(systemSource);
                        // The form is appended rather than replacing existing children, so a
                        // second call to loadTkInfo would stack another form; onCreate calls it
                        // once.
                        myLayout.addView(kjView);

                    } else {
                        // The server message replaces the layout's text only when it is non-blank.
                        if (zvr != null && zvr.getMsg() != null && zvr.getMsg().trim().length() > 0) {
                            mMyTextview.setText(zvr.getMsg());
                        }
                        layout404.setVisibility(View.VISIBLE);
                        // Hiding the submit text keeps the user from reaching onClick when no form
                        // exists.
                        textTj.setVisibility(View.GONE);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    layout404.setVisibility(View.VISIBLE);
                    textTj.setVisibility(View.GONE);
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported as an empty server reply and any other error as a
                // network failure; no view state changes here.
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }

            }
        });
        httpRequest.execute(context, "tksq", httpMode);
    }

    // Submits the form only after the form view has validated its input
    @OnClick(R.id.text_tj)
    public void onClick() {
        if (kjView == null || !kjView.validateInput()) {
            return;
        }
        kjView.collectData(new ZdyKjView.OnSubmitListener() {
            @Override
            public void onSubmit(Map<String, String> dataset) {
                // Wraps the collected values under one key, e.g. {name=A} becomes
                // {"dataset":{"name":"A"}}.
                Map<String, Map<String, String>> datasets = new HashMap<>();
                datasets.put("dataset", dataset);
                String josnStr = gson.toJson(datasets);
                submitDataset(josnStr);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tksq_tk);
        // Binding must follow setContentView so the ids resolve, and precede loadTkInfo, whose
        // callback uses the bound views.
        ButterKnife.bind(this);
        context = this;
        tvTitle.setText("停课申请");
        // getStringExtra returns null when an extra is missing, replacing the empty defaults; both
        // values are later sent as request parameters.
        hideKey = getIntent().getStringExtra("hidekey");
        systemSource = getIntent().getStringExtra("systemsource");
        loadTkInfo();
    }


    private void submitDataset(String json) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("systemsource", systemSource);
        params.put("action", "tksq");
        params.put("step", "getTksqTinkTj");
        params.put("hidekey", hideKey);
        // The form JSON travels ParamEncoder-encoded in the dataset parameter of the POST.
        params.put("dataset", ParamEncoder.encode(json));
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String json) {
                return true;
            }

            @Override
            public void callback(String json) {
                try {
                    Logger.d(json);
                    // A body that is not a JSON object throws here and lands in the catch, giving
                    // the generic failure toast.
                    JSONObject jb = new JSONObject(json);
                    // Only a state that trims to "1" counts as success; a missing state, "0" or
                    // any other value falls to the message branch.
                    if (jb.has("state") && jb.getString("state") != null && jb.getString("state").trim().equals("1")) {
                        ToastUtil.show(context, "提交成功");
                        // Subscribers on the default EventBus receive the TksqPassBean before
                        // finish() closes this screen.
                        EventBus.getDefault().post(new TksqPassBean("TksqActivity", "1"));
                        finish();
                    } else {
                        // The server's trimmed msg is shown when present and non-blank; otherwise
                        // a generic failure toast appears.
                        if (jb.has("msg") && jb.getString("msg") != null && jb.getString("msg").trim().length() > 0) {
                            ToastUtil.show(context, jb.getString("msg").trim());
                        } else {
                            ToastUtil.show(context, "提交失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "提交失败");
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Same split as the load request: a JSONException is shown as an empty reply,
                // anything else as a network failure, and the activity stays open.
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }
        });
        httpRequest.execute(context, "zdy", httpMode);
    }
}
