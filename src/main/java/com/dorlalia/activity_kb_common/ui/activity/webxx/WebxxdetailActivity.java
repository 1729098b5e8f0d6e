/*
 * Shows one message's title, content, sender, send time and optional attachment. onCreate inflates
 * the layout, binds the views, stores the context and reads the message code from the "dm" extra,
 * then calls loadDetail. loadDetail sends a GET with that code to the wap controller. The response
 * callback fills the text views from the JSON, and either hides the attachment row or shows the
 * file name and wires a click that downloads the file. context must be set before loadDetail runs,
 * because the request and every toast use it.
 */
package com.dorlalia.activity_kb_common.ui.activity.webxx;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;

import config.AppConfig;

import event.MessageEvent;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import util.AttachmentUtil;

import de.greenrobot.event.EventBus;

public class WebxxdetailActivity extends ValvotorActivity {

    //消息标题
    @Bind(R.id.text_xxbt_value)
    TextView mtext_xxbt_value;
    //消息内容
    @Bind(R.id.text_xxnr_value)
    TextView mtext_xxnr_value;
    //发送人
    @Bind(R.id.text_fsr_value)
    TextView mtext_fsr_value;
    //发送时间
    @Bind(R.id.text_fssj_value)
    TextView mtext_fssj_value;
    //附件
    @Bind(R.id.text_fj)
    TextView mtext_fj;
    @Bind(R.id.text_fj_value)
    TextView mtext_fj_value;
    @Bind(R.id.layout_fj)
    LinearLayout mlayout_fj;
    /**
     * Holds the activity itself and is assigned in onCreate before loadDetail is called.
     */
    private Context context;
    /**
     * Message code taken from the "dm" extra and sent unchanged as the dm parameter.
     */
    private String messageId;

    public void loadDetail() {
        // This controller URL is shared by other screens; action "webxx" and step
        // "getMessageDetail" select the message query, and dm names the message.
        String urlString = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "webxx");
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("step", "getMessageDetail");
        params.put("dm", messageId);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(urlString);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String content) {
                try {
                    // The "Webxx" event is posted before parsing, so subscribers receive it even
                    // when the JSON turns out to be invalid.
                    MessageEvent tloseDialog = new MessageEvent("Webxx", "");
                    EventBus.getDefault().post(tloseDialog);
                    // getString throws JSONException for a missing key. If, for example, "fssj" is
                    // absent, the fields set before it stay filled, the later ones stay unchanged,
                    // and the no-data toast appears.
                    JSONObject object = new JSONObject(content);
                    //消息标题
                    mtext_xxbt_value.setText(object.getString("title"));
                    //消息内容
                    mtext_xxnr_value.setText(object.getString("content"));
                    //发送人
                    mtext_fsr_value.setText(object.getString("fsr"));
                    //发送时间
                    mtext_fssj_value.setText(object.getString("fssj"));
                    //附件
                    final String fj = object.getString("fj");
                    // An empty "fj" hides the attachment row; "filename" is read only when fj is
                    // non-empty.
                    if (fj.isEmpty()) {
                        //如果附件为空隐藏
                        mlayout_fj.setVisibility(View.GONE);
                    } else {
                        //显示附件并添加点击事件
                        final String filename = object.getString("filename");
                        mlayout_fj.setVisibility(View.VISIBLE);
                        // The file name goes into mtext_fj, while the click listener is attached
                        // to mtext_fj_value.
                        mtext_fj.setText(filename);
                        mtext_fj_value.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // fj and filename are captured final values, so each click
                                // downloads the attachment from this response.
                                AttachmentUtil.download(WebxxdetailActivity.this.context,fj,filename);
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(WebxxdetailActivity.this.context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String content) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException shows the no-data toast; every other error shows the
                // network-unavailable toast.
                if (error instanceof JSONException) {
                    Toast.makeText(WebxxdetailActivity.this.context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(WebxxdetailActivity.this.context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(context, "webxx", mode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webxxdetail);
        ButterKnife.bind(this);
        context = this;
        tvTitle.setText("消息详情");
        // The message code must be read before loadDetail, which puts it into the request.
        messageId = getIntent().getStringExtra("dm");
        loadDetail();
    }
}
