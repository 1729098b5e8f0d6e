package com.dorlalia.activity_kb_common.ui.activity.xsqj_new;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.EventXsqjBean;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.QjlbBean;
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

/**
 * 销假 of one leave (QjjlNewBActivity.onXjClick: the record as ParamEncoder-encoded Gson JSON under
 * "JSON"): shows the leave and its 销假 state, and files the 销假 with the typed 说明 (oriSkqj step
 * stu_xj); on success it posts the "QjsyActivity" refresh the leave records listen for and closes.
 */
public class XjActivity extends ValvotorBtnActivity {

    private Context context;
    private QjlbBean bean;
    private EditText reasonEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xj);
        context = this;
        tvTitle.setText("销假");
        HideRightAreaBtn();
        TextView head = (TextView) findViewById(R.id.xj_text_qjxx);
        reasonEdit = (EditText) findViewById(R.id.xj_edit_xjyy);
        bean = new Gson().fromJson(ParamEncoder.decode(getIntent().getStringExtra("JSON")), QjlbBean.class);
        String lx = "0".equals(bean.getQjlx()) ? "事假" : "1".equals(bean.getQjlx()) ? "病假" : "2".equals(bean.getQjlx()) ? "公假" : "";
        String xjzt = "0".equals(bean.getXjzt()) ? "待审核" : "1".equals(bean.getXjzt()) ? "已通过" : "2".equals(bean.getXjzt()) ? "未通过" : "未销假";
        head.setText("请假类型：" + lx
                + "\n请假时间：" + bean.getQjksrq() + ("0".equals(bean.getQjkssj()) ? "上午" : "下午")
                + " ~ " + bean.getQjjsrq() + ("0".equals(bean.getQjjssj()) ? "上午" : "下午")
                + "\n请假事由：" + (bean.getQjsy() != null ? bean.getQjsy() : "")
                + "\n销假状态：" + xjzt);
        findViewById(R.id.xj_button_tj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "oriSkqj");
        params.put("step", "stu_xj");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("qjdm", bean.getDm());
        params.put("xnxq", bean.getXnxq());
        params.put("xjyy", ParamEncoder.encode(reasonEdit.getText().toString()));
        params.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getString("flag").equals("1")) {
                        ToastUtil.show(context, getText(R.string.success_008), Toast.LENGTH_SHORT);
                        EventBus.getDefault().post(new EventXsqjBean("QjsyActivity", "1"));
                        onBackPressed();
                    } else if (object.has("msg")) {
                        ToastUtil.show(context, object.getString("msg"));
                    } else {
                        ToastUtil.show(context, "销假失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "销假失败");
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");
                } else {
                    ToastUtil.show(context, "当前网络连接不可用，请检查网络设置！");
                }
            }

            @Override
            public boolean validate(String s) {
                return true;
            }
        });
        httpRequest.execute(context, "xsqj", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
