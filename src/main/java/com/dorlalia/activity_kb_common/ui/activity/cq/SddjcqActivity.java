/*
 * Builds a form from a field list sent by the server, lets the user fill it in, then submits it.
 * onCreate sets up the header and calls loadZdyView, whose callback creates the ZdyKjView form and
 * adds it to myLayout; zdyView stays null until that succeeds. Tapping the submit view calls
 * onClick, which validates the form and has it collect its values through a listener. The
 * collected map is wrapped as JSON and sent by submitData, which on success notifies subscribers
 * over EventBus and closes the screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.cq;

import android.content.Context;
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
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.fdykp.bean.FdyKpPassBean;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewReturn;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.activity.zsbx.activity.XszsbxActivity;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

public class SddjcqActivity extends ValvotorBtnActivity {
    private Context context;
    /**
     * Sent as systemsource on save and also handed to the form view, so the form and the save
     * request carry the same value.
     */
    private String systemSource = "zs";
    /**
     * Passed to the form view through setLcid once the form is built.
     */
    private String lcId = "ssbx";
    /**
     * Plain Gson used only to serialize the submitted data; responses are parsed with a separately
     * built Gson that registers GsonTypeAdapterFactory.
     */
    Gson gson = new Gson();
    /**
     * Null until loadZdyView succeeds, so onClick checks it before validating.
     */
    ZdyKjView zdyView;
    @Bind(R.id.myTextview_image)
    ImageView myTextviewImage;
    @Bind(R.id.myTextview)
    TextView mMyTextview;
    @Bind(R.id.layout_404)
    LinearLayout layout404;
    @Bind(R.id.my_layout)
    LinearLayout myLayout;
    @Bind(R.id.text_tj)
    TextView textTj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sddjcq);
        ButterKnife.bind(this);
        this.context = this;
        // The right-hand area button is hidden, and the right text view becomes a fixed label that
        // opens XszsbxActivity.
        HideRightAreaBtn();
        tv_right.setText("历史记录");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, XszsbxActivity.class);
                startActivity(intent);
            }
        });
        tvTitle.setText("登记查寝");
        loadZdyView();
    }
    @OnClick(R.id.text_tj)
    public void onClick() {
        // Nothing is sent while the form is absent or fails its own validation; collectData then
        // hands the entered values to the listener.
        if (zdyView != null && zdyView.validateInput()) {
            zdyView.collectData(new ZdyKjView.OnSubmitListener() {

                @Override
                public void onSubmit(Map<String, String> dataset) {
                    // The values are nested under one key, so a field map {a=1} is sent as
                    // {"dataset":{"a":"1"}}.
                    Map<String, Map<String, String>> data = new HashMap<>();
                    data.put("dataset", dataset);
                    String jsonData = gson.toJson(data);
                    submitData(jsonData);
                }
            });
        }
    }
    private void loadZdyView() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "sddj_xz");
        params.put("step", "cqSddj");
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String response) {
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    // The form is built only when flag trims to "0" and the dataset has at least
                    // one entry; any other response, including a null body, falls to the else
                    // branch.
                    ZdyViewReturn zdyViewReturn = gson.fromJson(response, ZdyViewReturn.class);
                    //判断是否有数数据返回
                    if (zdyViewReturn != null && zdyViewReturn.getFlag() !=null && zdyViewReturn.getFlag().trim().equals("0") && zdyViewReturn.getDataset()!=null
                            &&zdyViewReturn.getDataset().size()>0) {
                        layout404.setVisibility(View.GONE);
                        // The multisep value from the response is passed along with the field
                        // list, and the form is tagged with lcId and systemSource before it is
                        // shown.
                        zdyView = new ZdyKjView(context, zdyViewReturn.getDataset(), zdyViewReturn.getMultisep());
                        zdyView.setLcid(lcId);
                        zdyView.setSystemsource(systemSource);
                        myLayout.addView(zdyView);
                    }else{
                        // A non-blank server message replaces the text in the 404 panel; the
                        // submit view is hidden because there is no form to send.
                        if (zdyViewReturn != null && zdyViewReturn.getMsg()!=null && zdyViewReturn.getMsg().trim().length() > 0) {
                            mMyTextview.setText(zdyViewReturn.getMsg());
                        }
                        layout404.setVisibility(View.VISIBLE);
                        textTj.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // A response that Gson cannot parse is handled like an empty form.
                    e.printStackTrace();
                    layout404.setVisibility(View.VISIBLE);
                    textTj.setVisibility(View.GONE);
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A failed load also hides the submit view; the toast shows the zwsj string for a
                // JSONException and the wlljcw string otherwise.
                layout404.setVisibility(View.VISIBLE);
                textTj.setVisibility(View.GONE);
                if (error instanceof JSONException) {
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                } else {
                    ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
                }
            }
        });
        request.execute(context, "tksq", httpMode);
    }
    private void submitData(String dataSet) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("systemsource", systemSource);
        params.put("action", "sddj_xz");
        params.put("step", "saveInfo");
        // The JSON is encoded with ParamEncoder before it goes into the POST parameters.
        params.put("dataset", ParamEncoder.encode(dataSet));
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                return true;
            }

            @Override
            public void callback(String response) {
                try {
                    Logger.d(response);
                    JSONObject object = new JSONObject(response);
                    // Success needs a state field that trims to "1"; otherwise a non-blank msg
                    // from the server is shown, and failing that a generic failure text.
                    if (object.has("state") && object.getString("state") !=null
                            && object.getString("state").trim().equals("1")) {
                        ToastUtil.show(context, "提交成功");
                        // Posts a FdyKpPassBean carrying "CqRwfbActivity" and "1" to EventBus
                        // subscribers before the screen closes.
                        EventBus.getDefault().post(new FdyKpPassBean("CqRwfbActivity","1"));
                        finish();
                    }else if(object.has("msg") && object.getString("msg") !=null
                            && object.getString("msg").trim().length()>0){
                        ToastUtil.show(context, object.getString("msg").trim());
                    }else {
                        ToastUtil.show(context, "提交失败");
                    }
                } catch (Exception e) {
                    // A body that is not a JSON object counts as a failed submission.
                    e.printStackTrace();
                    ToastUtil.show(context, "提交失败");
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A network failure only shows a toast; the form stays filled and the screen stays
                // open, so the user can tap submit again.
                ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
            }
        });
        request.execute(context, "zdy", httpMode);
    }

}
