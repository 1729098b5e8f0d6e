/*
 * Shows a request form whose fields come from the server, then sends the filled-in values back.
 * onCreate reads the hidekey and systemsource extras and calls loadTksqInfo. On a good reply, that
 * method builds a ZdyKjView and adds it to myLayout; otherwise it shows the 404 panel and hides
 * the submit view. A tap on the submit view validates and collects that form, and submitDataset
 * posts it. A reply state of "1" posts a TksqPassBean and closes the screen.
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

public class TksqActivity extends ValvotorActivity {
    private Context context;

    private String systemSource = "";
    /**
     * Passed to the ZdyKjView built in loadTksqInfo, together with systemSource.
     */
    private String lcid = "tksq"; //code码

    @Bind(R.id.myTextview_image)
    ImageView myTextviewImage;
    @Bind(R.id.myTextview)
    TextView mMyTextview;
    @Bind(R.id.layout_404)
    LinearLayout layout404;
    @Bind(R.id.text_tj)
    TextView textTj;
    @Bind(R.id.my_layout)
    LinearLayout myLayout;
    /**
     * Stays null until loadTksqInfo gets a usable reply, and onClick does nothing while it is
     * null.
     */
    ZdyKjView zdyKjView;

    /**
     * Used only to serialize the submitted map. Replies are parsed with a separate instance that
     * has the custom adapter factory.
     */
    Gson gson = new Gson();

    /**
     * onCreate replaces this with the intent extra. It is sent as hidekey by both the load request
     * and the submit request.
     */
    String hideKey = "";

    /**
     * Asks for the form definition with a GET whose step is getTksqInfo.
     */
    private void loadTksqInfo() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "tksq");
        params.put("step", "getTksqInfo");
        params.put("hidekey", hideKey);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                //返回码：flag：0成功
                Logger.e("TEST", result);
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ZdyViewReturn cr = gson.fromJson(result, ZdyViewReturn.class);
                    // Every condition must hold for success. For example, flag " 0 " with one
                    // dataset entry passes, while flag "0" with an empty dataset falls through to
                    // the error panel.
                    if (cr != null && cr.getFlag() != null && cr.getFlag().trim().equals("0") && cr.getDataset() != null && cr.getDataset().size() > 0) {
                        layout404.setVisibility(View.GONE);
                        // The multisep value from the reply goes into the view along with the
                        // dataset.
                        zdyKjView = new ZdyKjView(context, cr.getDataset(), cr.getMultisep());
                        zdyKjView.setLcid(lcid);
                        zdyKjView.setSystemsource(systemSource);
                        // The form is appended to myLayout, and the layout's existing children
                        // stay in place.
                        myLayout.addView(zdyKjView);
                    } else {
                        // The server's message replaces the panel text only when it is non-blank;
                        // otherwise the layout's own text stays.
                        if (cr != null && cr.getMsg() != null && cr.getMsg().trim().length() > 0) {
                            mMyTextview.setText(cr.getMsg());
                        }
                        layout404.setVisibility(View.VISIBLE);
                        // Hiding the submit view means onClick cannot be triggered once there is
                        // no form.
                        textTj.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // A reply that cannot be parsed is printed and the error view is shown
                    // without the submit button.
                    e.printStackTrace();
                    layout404.setVisibility(View.VISIBLE);
                    textTj.setVisibility(View.GONE);
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Transport failures only raise a toast, chosen by exception type. Panel
                // visibility is left as it was.
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String result) {
                // Every reply is accepted here, so all parsing and error handling happens in
                // callback.
                return true;
            }
        });
        request.execute(context, "tksq", httpMode);
    }
    /**
     * Sends the collected form with a POST whose step is getTksqTj. The JSON string passes through
     * ParamEncoder.encode before going out as the dataset parameter.
     */
    private void submitDataset(String dataset) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("systemsource", systemSource);
        params.put("action", "tksq");
        params.put("step", "getTksqTj");
        params.put("hidekey", hideKey);
        params.put("dataset", ParamEncoder.encode(dataset));
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    Logger.d(result);
                    JSONObject object = new JSONObject(result);
                    // Success means the state value equals "1" after trimming. A missing state or
                    // any other value goes to the message branch.
                    if (object.has("state") && object.getString("state") != null && object.getString("state").trim().equals("1")) {
                        ToastUtil.show(context, "提交成功");
                        // The tag "TksqActivity" is what TksqBkLbActivity checks before finishing
                        // itself.
                        EventBus.getDefault().post(new TksqPassBean("TksqActivity", "1"));
                        finish();
                    } else {
                        // A non-blank msg from the server is shown trimmed; otherwise a generic
                        // failure toast appears.
                        if (object.has("msg") && object.getString("msg") != null && object.getString("msg").trim().length() > 0) {
                            ToastUtil.show(context, object.getString("msg").trim());
                        } else {
                            ToastUtil.show(context, "提交失败");
                        }
                    }

                } catch (Exception e) {
                    // A reply that is not valid JSON ends here and shows the generic failure
                    // toast.
                    e.printStackTrace();
                    ToastUtil.show(context, "提交失败");
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.execute(context, "zdy", httpMode);
    }
    @OnClick(R.id.text_tj)
    public void onClick() {
        // Nothing is sent when the form never loaded or when validateInput returns false.
        if (zdyKjView != null && zdyKjView.validateInput()) {
            zdyKjView.collectData(new ZdyKjView.OnSubmitListener() {
                @Override
                public void onSubmit(Map<String, String> dataset) {
                    // Wrapping the field map gives a JSON body shaped like {"dataset": {field:
                    // value, ...}}.
                    Map<String, Object> subMap = new HashMap<>();
                    subMap.put("dataset", dataset);
                    String s = gson.toJson(subMap);
                    submitDataset(s);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tksq);
        ButterKnife.bind(this);
        context = this;
        // tvTitle is not declared here, so it comes from ValvotorActivity.
        tvTitle.setText("调课申请");

        // getStringExtra returns null for a missing extra, so these lines can replace the ""
        // defaults with null.
        hideKey = getIntent().getStringExtra("hidekey");
        systemSource = getIntent().getStringExtra("systemsource");
        // The load starts only after binding and after context is set, because the callback uses
        // both.
        loadTksqInfo();
    }

}
