/*
 * Sends a cancellation for one classroom-borrowing record passed in as the serializable "sqdBean"
 * intent extra. onCreate sets the layout and calls initData, which reads that record before
 * initView fills the labels from it, so the extra must be present. Tapping the submit view calls
 * submitCancel, which sends the typed reason and the record's rid. Unless the reply's flag is
 * "-1000", a QxsqReturnBean with code 3030 is posted on the default EventBus and the activity
 * finishes.
 */
package com.dorlalia.activity_kb_common.ui.activity.JSJY.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.JssqListBean;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.Qxjy;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.QxsqReturnBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import network.HttpRequest;
import config.AppConfig;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

public class QxjyActivity extends ValvotorBtnActivityRe {
    private Context context;
    private TextView hdmcView, shjgView;
    private EditText reasonEdit;
    private TextView submitView;
    //接收的申请单
    private JssqListBean.DATABean sqdBean;
    // 取消申请结果
    private Qxjy qxjyResult;


    /**
     * Must run before initView, which reads getHdbt and getShFlagValue from sqdBean; without the
     * extra, sqdBean is null.
     */
    private void initData() {
        // 接收申请单
        sqdBean = (JssqListBean.DATABean) getIntent().getSerializableExtra("sqdBean");
        initView();
    }

    /**
     * 提交取消申请
     */
    private void submitCancel() {
        // Needs AppConfig.currentUser to be non-null, since it supplies serviceUrl, userid and
        // usertype.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        // 带入参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriJsjy");
        params.put("step", "checkClassRoomApply_cancel");
        // The free-text reason goes through ParamEncoder.encode before it is added to the params,
        // while rsId is sent unchanged from the record's rid.
        params.put("cancel_memo", ParamEncoder.encode(reasonEdit.getText().toString()));
        params.put("rsId", sqdBean.getRid());
        HttpRequest.HttpMode httpModel = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpReqeust = new HttpRequest(context);
        httpReqeust.setUrl(url);
        httpReqeust.setParams(params);
        httpReqeust.setMethod("GET");
        httpReqeust.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("JsjysqdActivity", " getGetJyxzbBean result = " + result);
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting()
                        .create();
                qxjyResult = gson.fromJson(result, Qxjy.class);
                // A "-1000" flag shows the server message in a non-cancelable dialog and keeps
                // the screen open; any other parsed response posts the event and finishes.
                if (qxjyResult.getFlag().equals("-1000")) {
                    CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
                    customBuilder.setMessage(qxjyResult.getMsg()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    CustomDialog dialog = customBuilder.create();
                    dialog.setCancelable(false);
                    dialog.show();
                    return;
                }
                EventBus.getDefault().post(new QxsqReturnBean(3030l));
                finish();
            }

            @Override
            public void callbackError(Exception error) {
                // Same handling as the list screen: a JSONException shows "no data", and any other
                // exception shows a network warning.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        httpReqeust.request(context, "ksap", httpModel);
    }

    /**
     * Hides all three title-bar actions and shows two read-only fields from sqdBean, leaving the
     * reason field and the submit view as the inputs on this screen.
     */
    private void initView() {
        // 设置顶部标题
        titleText.setText("取消申请");
        // 右上角按钮
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.INVISIBLE);

        hdmcView = findViewById(R.id.nr_hdmc);
        shjgView = findViewById(R.id.nr_shjg);
        reasonEdit = findViewById(R.id.nr_qxyy);
        submitView = findViewById(R.id.tj);
        hdmcView.setText(sqdBean.getHdbt());
        shjgView.setText(sqdBean.getShFlagValue());


        // Each tap calls submitCancel, which builds a new request from the reason text as it
        // stands at that moment.
        submitView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                submitCancel();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qxjy);
        context = this;
        // context is assigned first because initView's click handler and the request it triggers
        // both use it.
        initData();
    }
}
