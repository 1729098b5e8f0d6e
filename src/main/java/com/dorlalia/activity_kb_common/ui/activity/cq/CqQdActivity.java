/*
 * Shows a form that the server defines for a task and, in sign-in mode, submits it. onCreate reads
 * the mode and task id from the intent, then loadForm fetches the form description. On success
 * loadForm builds a ZdyKjView into myLayout; otherwise it shows the 404 panel and hides the submit
 * button. A tap on submit validates and collects the form, wraps the values as JSON and passes
 * them to submitRecord. submitRecord posts them and, on state "1", notifies EventBus subscribers
 * and closes the screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.cq;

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
import com.dorlalia.activity_kb_common.bean.fdykp.bean.FdyKpPassBean;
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

public class CqQdActivity extends ValvotorActivity {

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
     * systemSource is sent as systemsource on submit and handed to the form view. lcid is both the
     * form view's id and the submit action.
     */
    private String systemSource = "zs";
    private String lcid = "rwpz";
    Gson gson = new Gson();
    private String taskId;
    private String lx; //qd:签到，其他：查看

    /**
     * Null until loadForm builds the form; onClick does nothing while it is null.
     */
    ZdyKjView kjView;
    private Context context;
    /**
     * Read from the intent only when not in sign-in mode; in sign-in mode loadForm still sends
     * this empty string as zdrq.
     */
    private String zdrq="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cq_qd);
        ButterKnife.bind(this);
        context = this;
        lx = getIntent().getStringExtra("lx");
        taskId = getIntent().getStringExtra("taskid");
        // The submit button is shown only in "qd" mode; every other mode only displays the form.
        if (lx.equals("qd")) {
            textTj.setVisibility(View.VISIBLE);
        } else {
            zdrq = getIntent().getStringExtra("zdrq");
            textTj.setVisibility(View.GONE);
        }
        // tvTitle comes from the base activity; the title is the same in both modes.
        tvTitle.setText("签到");
        // Must run after ButterKnife.bind and after lx, taskId and zdrq are set, because the
        // request and its callbacks use all of them.
        loadForm();
    }

    /**
     * 提交表单
     */
    private void submitRecord(String dataset) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("systemsource", systemSource);
        params.put("action", lcid);
        params.put("step", "getRwpzCqQdTj");
        // The collected JSON is encoded by ParamEncoder before it is sent. Unlike loadForm, this
        // request also carries systemsource and takes its action from lcid.
        params.put("dataset", ParamEncoder.encode(dataset));
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String json) {
                try {
                    Logger.d(json);
                    JSONObject jsonObject = new JSONObject(json);
                    // Success here is state "1", while loadForm treats flag "0" as success. Any
                    // other state shows the server's msg if it has non-blank text, else a generic
                    // failure toast.
                    if (jsonObject.has("state") && jsonObject.getString("state") != null && jsonObject.getString("state").trim().equals("1")) {
                        ToastUtil.show(context, "提交成功");
                        // Broadcasts a FdyKpPassBean that carries this class's name and "1" to
                        // EventBus subscribers, then closes the screen.
                        EventBus.getDefault().post(new FdyKpPassBean("CqQdActivity", "1"));
                        finish();
                    } else {
                        if (jsonObject.has("msg") && jsonObject.getString("msg") != null && jsonObject.getString("msg").trim().length() > 0) {
                            ToastUtil.show(context, jsonObject.getString("msg").trim());
                        } else {
                            ToastUtil.show(context, "提交失败");
                        }
                    }

                } catch (Exception e) {
                    // A malformed response is logged and shows the failure toast, and the screen
                    // stays open.
                    e.printStackTrace();
                    ToastUtil.show(context, "提交失败");
                }
            }

            // Transport errors on submit show a toast and leave the screen open, so submit can be
            // tapped again.
            @Override
            public void callbackError(Exception e) {
                ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
            }

            @Override
            public boolean validate(String json) {
                // Returns true here but false in loadForm's callback, so the two requests give
                // HttpRequest different validate results.
                return true;
            }
        });
        httpRequest.execute(context, "zdy", httpMode);
    }

    /**
     * 加载表单
     */
    private void loadForm() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "rwpz");
        // The mode picks the step: "qd" asks for the fillable sign-in form, and any other value
        // asks for the view form.
        if (lx.equals("qd")) {
            params.put("step", "getRwpzQdUi");
        } else {
            params.put("step", "getRwpzQdCk");
        }
        params.put("zdrq", zdrq);
        params.put("taskid", taskId);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String json) {
                try {
                    // A fresh Gson with the project's adapter factory parses the response; the
                    // plain gson field is used only to serialize submissions.
                    Gson gson_ = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<Object>())
                            .create();
                    ZdyViewReturn returnValue = gson_.fromJson(json, ZdyViewReturn.class);
                    // The form is built only when flag is "0" and the dataset has at least one
                    // entry. For example, flag "0" with an empty dataset still falls through to
                    // the 404 panel.
                    if (returnValue != null && returnValue.getFlag() != null && returnValue.getFlag().trim().equals("0")) {
                        if (returnValue.getDataset() != null && returnValue.getDataset().size() > 0) {
                            layout404.setVisibility(View.GONE);
                            // The form view is built from the dataset and multisep, given lcid and
                            // systemSource, then appended to myLayout; onClick depends on kjView
                            // being set here.
                            kjView = new ZdyKjView(context, returnValue.getDataset(), returnValue.getMultisep());
                            kjView.setLcid(lcid);
                            kjView.setSystemsource(systemSource);
                            myLayout.addView(kjView);
                        } else {
                            if (returnValue != null && returnValue.getMsg() != null && returnValue.getMsg().trim().length() > 0) {
                                myTextview.setText(returnValue.getMsg());
                            }
                            // Hiding submit here means onClick cannot be reached when no form was
                            // built.
                            layout404.setVisibility(View.VISIBLE);
                            textTj.setVisibility(View.GONE);
                        }
                    } else {
                        if (returnValue != null && returnValue.getMsg() != null && returnValue.getMsg().trim().length() > 0) {
                            myTextview.setText(returnValue.getMsg());
                        }
                        layout404.setVisibility(View.VISIBLE);
                        textTj.setVisibility(View.GONE);
                    }


                } catch (Exception e) {
                    // A parse failure is only logged: no toast appears, the views are left as they
                    // were and kjView stays null.
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                layout404.setVisibility(View.VISIBLE);
                textTj.setVisibility(View.GONE);
                // A JSONException gets the no-data message and every other error gets the
                // network-error message; both cases show the 404 panel and hide submit.
                if (e instanceof JSONException) {
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                } else {
                    ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
                }
            }

            @Override
            public boolean validate(String json) {
                return false;
            }
        });
        httpRequest.execute(context, "tksq", httpMode);
    }

    @OnClick(R.id.text_tj)
    public void onClick() {
        // A tap before the form has loaded does nothing.
        if (kjView != null) {
            boolean valid = kjView.validateInput();
            if (valid) {
                // collectData hands the values back through the listener, and only then is the
                // submit request sent.
                kjView.collectData(new ZdyKjView.OnSubmitListener() {
                    @Override
                    public void onSubmit(Map<String, String> formValue) {
                        // Nests the values under "dataset". For example, {a=1} becomes
                        // {"dataset":{"a":"1"}}, which submitRecord then encodes.
                        Map<String, Object> jsonBean = new HashMap<>();
                        jsonBean.put("dataset", formValue);
                        String json = gson.toJson(jsonBean);
                        submitRecord(json);
                    }
                });
            }
        }

    }
}
