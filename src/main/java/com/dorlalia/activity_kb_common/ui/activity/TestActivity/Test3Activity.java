/*
 * Builds a dynamic form from a server description and submits what the user enters. onCreate reads
 * the load url, up to seven "key#value" filters and a submit url from the intent extras, then
 * loadData fetches the form with a GET and, on success, places a ZdyKjView inside myLayout.
 * Tapping text_tj validates that view, wraps its collected fields under "dataset" and hands the
 * JSON to submitData, which POSTs it with the current user. kjView stays null until the load
 * succeeds, so submission depends on that order.
 */
package com.dorlalia.activity_kb_common.ui.activity.TestActivity;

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

public class Test3Activity extends ValvotorActivity {

    @Bind(R.id.myTextview_image)
    ImageView myTextviewImage;
    @Bind(R.id.myTextview)
    TextView myTextview;
    @Bind(R.id.layout_404)
    LinearLayout layout404;
    private Context context;
    /**
     * Sent as "systemsource" on submit and also passed to the form view when it is created.
     */
    private String systemSource = "zs";
    private String action = "rwpz";
    /**
     * Serializes only the submit payload; loadData builds its own Gson with a type adapter
     * factory.
     */
    Gson gson = new Gson();

    //调用参数
    private String url = "";
    /**
     * Each filter holds one "key#value" extra (cs1 to cs7); loadData turns the non-blank ones into
     * GET parameters, and filter7 is also sent unchanged as "step" on submit.
     */
    private String filter1 = "";
    private String filter2 = "";
    private String filter3 = "";
    private String filter4 = "";
    private String filter5 = "";
    private String filter6 = "";
    private String filter7 = "";

    /**
     * POSTs the form JSON to textUrlServer together with the user id, user type, system source,
     * action and step, and only reports back to the user when the submission is not accepted.
     */
    private void submitData(String Json){
        Map<String, String> datasetMap = new HashMap<>();
        datasetMap.put("userId", AppConfig.currentUser.userid);
        datasetMap.put("usertype", AppConfig.currentUser.usertype);
        datasetMap.put("systemsource", systemSource);
        datasetMap.put("action", action);
        datasetMap.put("step", filter7);
        // The form JSON travels as a single "dataset" parameter, encoded by ParamEncoder rather
        // than as separate fields.
        datasetMap.put("dataset", ParamEncoder.encode(Json));
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(textUrlServer);
        request.setParams(datasetMap);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    Logger.d(result);
                    JSONObject json = new JSONObject(result);
                    // Success means a "flag" that trims to "1"; on success nothing is shown,
                    // otherwise the trimmed server "msg" is shown if it is non-blank, else a
                    // generic failure text.
                    if (!json.has("flag") || json.getString("flag") == null
                            || !json.getString("flag").trim().equals("1")) {
                        if (json.has("msg") && json.getString("msg") != null
                                && json.getString("msg").trim().length() > 0) {
                            ToastUtil.show(context, json.getString("msg").trim());
                        } else {
                            ToastUtil.show(context, "提交失败");
                        }
                    }
                } catch (Exception e) {
                    // Unparseable responses are reported with the same generic failure text.
                    ToastUtil.show(context, "提交失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {

            }

            @Override
            public boolean validate(String result) {
                return true;
            }

        });
        request.execute(Test3Activity.this.context, "zszf", httpMode);
    }

    @OnClick(R.id.text_tj)
    public void onClick() {
        // Does nothing until loadData has built kjView, and stops if validateInput rejects the
        // current input.
        if (kjView!=null&&kjView.validateInput()){
            kjView.collectData(new ZdyKjView.OnSubmitListener() {
                @Override
                public void onSubmit(Map<String, String> datasetMap) {
                    Map<String,Object> AllMap = new HashMap<>();
                    AllMap.put("dataset",datasetMap);
                    // For example, collected fields {"a":"1"} become {"dataset":{"a":"1"}} before
                    // submitData encodes them.
                    String json = gson.toJson(AllMap);
                    submitData(json);
                }
            });
        }
    }
    @Bind(R.id.my_layout)
    LinearLayout myLayout;
    @Bind(R.id.text_tj)
    TextView textTj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and bound before anything touches tvTitle, layout404 or myLayout.
        setContentView(R.layout.activity_test3);
        ButterKnife.bind(this);
        context=this;
        //拿到调用参数
        url=getIntent().getStringExtra("url");
        filter1=getIntent().getStringExtra("cs1");
        filter2=getIntent().getStringExtra("cs2");
        filter3=getIntent().getStringExtra("cs3");
        filter4=getIntent().getStringExtra("cs4");
        filter5=getIntent().getStringExtra("cs5");
        filter6=getIntent().getStringExtra("cs6");
        filter7=getIntent().getStringExtra("cs7");
        // Kept for submitData; loadData only uses url.
        textUrlServer=getIntent().getStringExtra("textUrlFwq");
        tvTitle.setText("查寝-任务发布");
        // Catches failures from missing extras or a filter without "#", reporting them as a
        // parameter error instead of crashing onCreate.
        try {
            loadData();
        } catch (Exception e) {
            ToastUtil.show(context,"参数异常");
            e.printStackTrace();
        }
    }

    /**
     * Null until a successful load; onClick relies on this to refuse submission.
     */
    ZdyKjView kjView;
    private String textUrlServer="";
    private void loadData() {
        Map<String, String> datasetMap = new HashMap<>();
        // A filter such as "type#1" adds key "type" with value "1"; with no "#", index 1 is out of
        // range, and with "a#b#c" only "b" is kept.
        if (filter1.trim().length() > 0) {
            datasetMap.put(filter1.split("#")[0], filter1.split("#")[1]);
        }
        if (filter2.trim().length() > 0) {
            datasetMap.put(filter2.split("#")[0], filter2.split("#")[1]);
        }
        if (filter3.trim().length() > 0) {
            datasetMap.put(filter3.split("#")[0], filter3.split("#")[1]);
        }
        if (filter4.trim().length() > 0) {
            datasetMap.put(filter4.split("#")[0], filter4.split("#")[1]);
        }
        if (filter5.trim().length() > 0) {
            datasetMap.put(filter5.split("#")[0], filter5.split("#")[1]);
        }
        if (filter6.trim().length() > 0) {
            datasetMap.put(filter6.split("#")[0], filter6.split("#")[1]);
        }
        if (filter7.trim().length() > 0) {
            datasetMap.put(filter7.split("#")[0], filter7.split("#")[1]);
        }
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(datasetMap);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                // The raw response is toasted before it is parsed.
                ToastUtil.show(context,result);
                try {
                    GsonBuilder gsonb = new GsonBuilder();
                    gsonb.registerTypeAdapterFactory(new GsonTypeAdapterFactory<ZdyViewReturn>());
                    Gson gson = gsonb.create();
                    ZdyViewReturn zdyViewReturn = gson.fromJson(result, ZdyViewReturn.class);
                    // Here success is a "flag" that trims to "0", unlike the "1" that submitData
                    // expects, and at least one dataset entry is required to build the form.
                    if (zdyViewReturn != null && zdyViewReturn.getFlag() != null && zdyViewReturn.getFlag().trim().equals("0") && zdyViewReturn.getDataset() != null && zdyViewReturn.getDataset().size() > 0) {
                        layout404.setVisibility(View.GONE);
                        // The response's multisep value is handed to the view together with the
                        // field list.
                        kjView = new ZdyKjView(context, zdyViewReturn.getDataset(), zdyViewReturn.getMultisep());
                        kjView.setLcid("sddj_xz");
                        kjView.setSystemsource(systemSource);
                        myLayout.addView(kjView);
                    } else {
                        // A parsed response without a usable form shows the empty-state layout
                        // instead.
                        layout404.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    layout404.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // On a request error the submit button is also hidden, since there is no form to
                // submit.
                layout404.setVisibility(View.VISIBLE);
                textTj.setVisibility(View.GONE);
                // A JSONException and other errors pick different string resources for the toast.
                if (e instanceof JSONException) {
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                } else {
                    ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

        });
        request.execute(Test3Activity.this.context, "xjm", httpMode);
    }

}
