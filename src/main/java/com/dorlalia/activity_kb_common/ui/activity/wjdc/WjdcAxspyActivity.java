/*
 * Lets a reviewer read one student's answers to a paper, add remarks and submit them. onCreate
 * reads the paper id, student number and status extras and attaches an AxspyAdapter to the list.
 * It shows the submit text and passes the status to the adapter, then loadDetail fetches that
 * student's answers and fills the header and list. Tapping submit collects a bean from every list
 * item into tjList, stopping at the first item whose remark is blank. submit then sends the list
 * as encoded JSON. A reply with flag "1" posts an EventBus event and closes the screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjdc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.AxspyBean;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.AxspyTjBean;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.ReturnAxspyBean;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.adapter.AxspyAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import config.AppConfig;
import config.ColorUtil;
import config.Logger;
import config.ParamEncoder;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

public class WjdcAxspyActivity extends ValvotorBtnActivity {

    @Bind(R.id.axspy_text_xm)
    TextView axspyTextXm;
    @Bind(R.id.axspy_text_pyrs)
    TextView axspyTextPyrs;
    @Bind(R.id.axspy_list_date)
    MyListview axspyListDate;
    @Bind(R.id.axspy_text_tj)
    TextView axspyTextTj;
    private Intent intent;
    private Context context;
    private AxspyAdapter adapter;
    /**
     * The "" defaults are replaced in onCreate by the "wjid", "xh" and "statue" extras.
     */
    private String paperId = "";
    private String studentId = "";
    private String status = "";
    private int limit = 500;
    /**
     * Reused on every tap: cleared at the start of onClick, then refilled from the adapter before
     * submit serializes it.
     */
    private List<AxspyTjBean> tjList=new ArrayList<AxspyTjBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wjdc_axspy);
        ButterKnife.bind(this);
        context = this;
        intent = getIntent();
        paperId=intent.getStringExtra("wjid");
        studentId=intent.getStringExtra("xh");
        status=intent.getStringExtra("statue");
        tvTitle.setText("按学生批阅");
        adapter=new AxspyAdapter(context);
        axspyListDate.setAdapter(adapter);
        // Status "1" shows the submit text, and any other value hides it; the same status is
        // passed to the adapter's setEditable.
        if (status.equals("1")){
            axspyTextTj.setVisibility(View.VISIBLE);
        }else {
            axspyTextTj.setVisibility(View.GONE);
        }
        adapter.setEditable(status);
        HideRightAreaBtn();

        loadDetail();
    }

    private void loadDetail() {
        String urlString = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action","kaojuan");
        // Step getDajuanDetailByXs, with xh and wjid, selects this student's answers to this
        // paper.
        params.put("step","getDajuanDetailByXs");
        params.put("xh",studentId);
        params.put("wjid",paperId);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(urlString);
        request.setParams(params);
        request.setMethod("GET");//请求方式  GET   POST
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String content) {
                return true;
            }

            @Override
            public void callback(String content) {
                Logger.e("TEST",content);
                try {
                    // The response is trimmed before Gson parses it. Any parse or null failure is
                    // caught below, which shows a message and hides the submit button.
                    ReturnAxspyBean returnAxspyBean=new Gson().fromJson(content.trim(),ReturnAxspyBean.class);
                    // The header is built as "[xh] xm"; for example, xh 1001 gives "[1001] "
                    // followed by the name.
                    axspyTextXm.setText("["+returnAxspyBean.getXh()+"] "+returnAxspyBean.getXm());
                    // "男" and "女" get different colours; a null or any other value keeps the
                    // layout's default colour.
                    if (returnAxspyBean.getXb()!=null&&returnAxspyBean.getXb().equals("男")){
                        axspyTextXm.setTextColor(ColorUtil.getColor(context,R.color.generay_male));//color-->int
                    }else if (returnAxspyBean.getXb()!=null&&returnAxspyBean.getXb().equals("女")){
                        axspyTextXm.setTextColor(ColorUtil.getColor(context,R.color.generay_female));//color-->int
                    }
                    // A null or empty question list hides the submit text and leaves the adapter
                    // unchanged.
                    if (returnAxspyBean.getTminfo()!=null&&returnAxspyBean.getTminfo().size()>0){
                        adapter.setItems(returnAxspyBean.getTminfo());
                    }else {
                        axspyTextTj.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    axspyTextTj.setVisibility(View.GONE);
                    ToastUtil.show(context, "服务器无数据返回");
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException shows the no-data toast; every other error shows the
                // network-failure toast.
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }
        });
        request.execute(context, "wjdc", mode);
    }

    /**
     * Uses the same controller with step submitPyByXs; the xtselect parameter carries tjList as
     * JSON, run through ParamEncoder.encode before it goes into the GET parameters.
     */
    private void submit() {
        String urlString = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action","kaojuan");
        params.put("step","submitPyByXs");
        params.put("xh",studentId);
        params.put("wjid",paperId);
        params.put("xtselect", ParamEncoder.encode(new Gson().toJson(tjList)));
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(urlString);
        request.setParams(params);
        request.setMethod("GET");//请求方式  GET   POST
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String content) {
                return true;
            }

            @Override
            public void callback(String content) {
                Logger.e("TEST",content);
                try {
                    JSONObject jsonObject=new JSONObject(content);
                    // The submit counts as successful only when "flag", trimmed, equals "1".
                    // Otherwise a present "msg" is shown trimmed, and if there is no "msg" a
                    // generic failure toast appears.
                    if (jsonObject.has("flag") && jsonObject.getString("flag")!=null && jsonObject.getString("flag").trim().equals("1") ) {
                        ToastUtil.show(context, "提交成功");
                        // Posts the plain string "WjdcAxspyActivity" as the event, then
                        // onBackPressed closes this screen.
                        EventBus.getDefault().post("WjdcAxspyActivity");
                        onBackPressed();
                    } else if (jsonObject.has("msg") && jsonObject.getString("msg")!=null) {
                        ToastUtil.show(context, jsonObject.getString("msg").trim());
                    } else {
                        ToastUtil.show(context, "提交失败");
                    }
                } catch (Exception e) {
                    // A non-JSON body lands here and shows the no-data toast.
                    e.printStackTrace();
                    ToastUtil.show(context, "服务器无数据返回");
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
        });
        request.execute(context, "wjdc", mode);
    }

    /**
     * Checks every item in order, and the first item with a null or whitespace-only remark stops
     * the loop. For example, with three items where the second remark is blank, tjList holds one
     * bean, a toast shows the second item's tg, and nothing is sent.
     */
    @OnClick(R.id.axspy_text_tj)
    public void onClick() {
        List<AxspyBean> data=adapter.getItems();
        Logger.d(data.toString());
        tjList.clear();
        for (AxspyBean bean:data){
            if (bean.getPybz()!=null&&bean.getPybz().trim().length()>0){
                tjList.add(bean.getTjBean());
            }else {
                ToastUtil.show(context,bean.getTg()+"  评阅备注不能为空");
                return;
            }
        }
        // When the adapter has no items, tjList stays empty and no request is made.
        if (tjList.size()>0){
            submit();
        }
    }
}
