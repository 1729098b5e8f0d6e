/*
 * Shows one notice's content, title, publish time, editor and attachments. onCreate reads the
 * notice's dm and system from the launching intent, finds every view, and only then calls
 * requestDetail. requestDetail POSTs a detail request whose callback calls parseDetail, which
 * writes the fields into those views and builds an AttachmentAdapter over the attachment array.
 */
package com.dorlalia.activity_kb_common.ui.activity.zx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.DebugLog;
import config.Logger;

import adapter.AttachmentAdapter;

public class NoticeDetailActivity extends ValvotorActivity {
    TextView contentView, titleView;
    ImageButton backButton;
    String noticeDm, system;
    ListView attachmentList;
    AttachmentAdapter attachmentAdapter;
    TextView publishTimeView, editorView;
    TextView headerTitle;

    /**
     * Sends action=getXx, step=detail with userId, dm and system. validate accepts every response,
     * and a network failure only shows a toast, so the screen stays empty.
     */
    public void requestDetail(final Context context) {
        final String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "getXx");
        params.put("step", "detail");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("dm", noticeDm);
        params.put("system", system);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");

        //访问消息接口
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                DebugLog.log("limitjsonObjectRequest", result.toString());
                Logger.e("消息详情接口进来了：", "*********************");
                parseDetail(result);
            }

            @Override
            public boolean validate(String resultMsg) {
                return true;
            }

            @Override
            public void callbackError(Exception e) {
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }
        });
        request.execute(context, "notice", httpMode);
    }

    //解析
    public void parseDetail(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Each field is written as soon as it is read. If "fj" is missing or is not JSON array
            // text, the content is already shown but the title, time, editor and attachments are
            // not, and a toast reports the failure.
            String content = jsonObject.getString("content");
            contentView.setText(content);
            String fj = jsonObject.getString("fj");
            JSONArray jsonArray = new JSONArray(fj);
            String title = jsonObject.getString("title");
            titleView.setText(title);
            String publish_time = jsonObject.getString("publish_time");
            String editor = jsonObject.getString("editor");
            String dm = jsonObject.getString("dm");
            publishTimeView.setText(publish_time);
            editorView.setText(editor);
            // The adapter gets the system and dm that came from the intent, not the dm read from
            // this response.
            attachmentAdapter = new AttachmentAdapter(jsonArray, this, system, noticeDm);
            attachmentList.setAdapter(attachmentAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "消息详情加载失败，请稍后重试！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_content_xml);
        Intent intent = getIntent();
        // Either extra may be null if the intent lacks it; the request then sends it unchanged.
        noticeDm = intent.getStringExtra("notice_dm");
        system = intent.getStringExtra("notice_system");
        titleView = (TextView) findViewById(R.id.notice_title_tv);
        contentView = (TextView) findViewById(R.id.notice_content_tv);
        headerTitle = (TextView) findViewById(R.id.Titletext);
        backButton = (ImageButton) findViewById(R.id.TitleBackBtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        headerTitle.setText("消息详情");
        attachmentList = (ListView) findViewById(R.id.notice_detail_listview);
        publishTimeView = (TextView) findViewById(R.id.notice_publish_time);
        editorView = (TextView) findViewById(R.id.notice_editor);
        Logger.e("notice_dm:  " + noticeDm, "notice_system:  " + system + "------------------");
        // The request is sent after every view is found, because parseDetail writes into them when
        // the response arrives.
        requestDetail(NoticeDetailActivity.this);
    }
}
