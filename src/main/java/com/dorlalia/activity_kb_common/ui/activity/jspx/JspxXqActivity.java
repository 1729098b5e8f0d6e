/*
 * Shows one teacher evaluation (教师评学) form and submits it. onCreate reads the year, term, key and
 * submit-type extras, picks the request step and calls loadZdyView. That method posts to the wap
 * controller and, on a flag of "0" with a non-empty dataset, adds a ZdyKjView built from the
 * response into myLayout; otherwise it shows the 404 layout. Tapping the submit text validates and
 * collects that view's data, and submitEvaluation posts it with step GetTj, finishing the screen
 * on a flag of "1". The screen stays registered with EventBus from onCreate to onDestroy and
 * reloads the form when a matching FdyKpPassBean arrives.
 */
package com.dorlalia.activity_kb_common.ui.activity.jspx;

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
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.fdykp.bean.FdyKpPassBean;
import com.dorlalia.activity_kb_common.bean.jspx.bean.JspxPassBean;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewReturn;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import config.AppConfig;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

/**
 * 教师评学明细
 */
public class JspxXqActivity extends ValvotorActivity {

    /**
     * Holds this activity so the anonymous HTTP callbacks can pass it to ZdyKjView and ToastUtil.
     */
    private Context context;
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
    private Intent intent;
    private String systemSource = "";  //系统来源
    private String lcid = "";  //流程id

    private String tjType = ""; //提交类型
    /**
     * Record key from the 'mHidekey' extra, sent as hidekey in both the load request and the
     * submit request.
     */
    private String hideKey = "";
    /**
     * Load step chosen in onCreate from tjType: GetRnpj for 'submit', GetRnck otherwise.
     */
    private String step = "";
    private String academicYear = "";   //学年
    private String semester = "";   //学期
    /**
     * Plain Gson used only to serialize the submit payload; responses are parsed by a separately
     * built instance.
     */
    Gson gson = new Gson();
    /**
     * Null until a load succeeds; onClick does nothing while it is null.
     */
    ZdyKjView zdyKjView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fdykp_zdyxq1);
        ButterKnife.bind(this);
        context = this;
        // Registered here and unregistered in onDestroy, so onEventMainThread can trigger reloads
        // while the screen exists.
        EventBus.getDefault().register(this);
        tvTitle.setText("教师评学");
        intent = getIntent();
        hideKey = intent.getStringExtra("mHidekey");
        tjType = intent.getStringExtra("tjlx");
        academicYear = intent.getStringExtra("xn");
        semester = intent.getStringExtra("xq");

        // The 'tjlx' extra must be present, since equals is called on it; only the exact value
        // 'submit' makes the submit text visible.
        if (tjType.equals("submit")) {
            textTj.setVisibility(View.VISIBLE);
            step = "GetRnpj";
        } else {
            textTj.setVisibility(View.GONE);
            step = "GetRnck";
        }
        loadZdyView();
    }

    /**
     * 加载自定义样式评价项
     */
    private void loadZdyView() {
        // Clears any previous form first, so a reload triggered by an event replaces the old
        // ZdyKjView instead of stacking a second one.
        myLayout.removeAllViews();
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("xn", academicYear);
        map.put("xq", semester);
        map.put("action", "jspx");
        map.put("step", step);
        map.put("hidekey", hideKey);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                try {
                    // Parses with the project's type adapter factory registered; any parse or
                    // view-building exception falls into the catch and shows the 404 layout.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ZdyViewReturn zvr = gson.fromJson(response, ZdyViewReturn.class);
                    // Success needs a non-null response whose trimmed flag is exactly '0' and
                    // whose dataset has at least one entry; for example flag ' 0 ' with two items
                    // builds the form, while flag '0' with an empty dataset shows the 404 page.
                    if (zvr != null && zvr.getFlag() != null && zvr.getFlag().trim().equals("0") && zvr.getDataset() != null && zvr.getDataset().size() > 0) {
                        layout404.setVisibility(View.GONE);
                        zdyKjView = new ZdyKjView(context, zvr.getDataset(), zvr.getMultisep());
                        zdyKjView.setLcid(lcid);
                        zdyKjView.setSystemsource(systemSource);
                        myLayout.addView(zdyKjView);
                    } else {
                        // The server message replaces the 404 text only when it is non-blank;
                        // otherwise the layout keeps its existing text.
                        if (zvr != null && zvr.getMsg() != null && zvr.getMsg().trim().length() > 0) {
                            mMyTextview.setText(zvr.getMsg());
                        }
                        layout404.setVisibility(View.VISIBLE);
                        // Hides submit whenever no form is shown.
                        textTj.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    layout404.setVisibility(View.VISIBLE);
                    textTj.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception arg0) {
                layout404.setVisibility(View.VISIBLE);
                textTj.setVisibility(View.GONE);
            }

            @Override
            public boolean validate(String arg0) {
                return true;
            }
        });
        httpRequest.request(context, "zdy", httpMode);
    }

    /**
     * 提交教师评学
     *
     * @param dataset
     */
    private void submitEvaluation(String dataset) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("systemsource", systemSource);
        map.put("action", "jspx");
        map.put("step", "GetTj");
        map.put("hidekey", hideKey);
        map.put("xn", academicYear);
        map.put("xq", semester);
        // The JSON string from onClick is passed through ParamEncoder before being sent as the
        // dataset parameter.
        map.put("dataset", ParamEncoder.encode(dataset));

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                try {
                    Logger.d(response);
                    JSONObject jsonObject = new JSONObject(response);
                    // Submission success is a trimmed flag of '1', unlike the load response, which
                    // counts '0' as success.
                    if (jsonObject.has("flag") && jsonObject.getString("flag") != null && jsonObject.getString("flag").trim().equals("1")) {
                        ToastUtil.show(JspxXqActivity.this.context, "提交成功");
                        // Posts a JspxPassBean tagged with this class name and '1' before
                        // finishing, so EventBus subscribers elsewhere can react to the finished
                        // submission.
                        EventBus.getDefault().post(new JspxPassBean("JspxXqActivity", "1"));
                        JspxXqActivity.this.finish();
                    } else {
                        // Shows the server's trimmed msg when present and non-blank, otherwise a
                        // generic failure toast; a response that is not valid JSON reaches the
                        // catch and gets the same generic toast.
                        if (jsonObject.has("msg") && jsonObject.getString("msg") != null && jsonObject.getString("msg").trim().length() > 0) {
                            ToastUtil.show(JspxXqActivity.this.context, jsonObject.getString("msg").trim());
                        } else {
                            ToastUtil.show(JspxXqActivity.this.context, "提交失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(JspxXqActivity.this.context, "提交失败");
                }
            }

            @Override
            public void callbackError(Exception arg0) {
                ToastUtil.show(JspxXqActivity.this.context, "提交失败");
            }

            @Override
            public boolean validate(String arg0) {
                return true;
            }
        });
        httpRequest.request(JspxXqActivity.this.context, "zdy", httpMode);
    }


    @OnClick(R.id.text_tj)
    public void onClick() {
        // Nothing happens unless a form was loaded and its validateInput passes; collectData then
        // hands the field map back through the listener.
        if (zdyKjView != null && zdyKjView.validateInput()) {
            zdyKjView.collectData(new ZdyKjView.OnSubmitListener() {
                @Override
                public void onSubmit(Map<String, String> map) {
                    // Wraps the collected map under one 'dataset' key, so a map {a=1} becomes the
                    // JSON {"dataset":{"a":"1"}} before submitEvaluation sends it.
                    Map<String, Object> proMap = new HashMap<>();
                    proMap.put("dataset", map);
                    String dataset = gson.toJson(proMap);
                    submitEvaluation(dataset);
                }
            });
        }
    }

    /**
     * 接收反馈提交任务 刷新评学
     *
     * @param fdyKpPassBean
     */
    public void onEventMainThread(FdyKpPassBean fdyKpPassBean) {
        // EventBus delivers this on the main thread by its method-name convention; only a bean
        // tagged 'FdykpZdyxq2Activity' reloads the form, using the same step as before.
        if (fdyKpPassBean != null && fdyKpPassBean.getTag().equals("FdykpZdyxq2Activity")) {
            loadZdyView();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event is delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
