package com.dorlalia.activity_kb_common.ui.activity.bzyfk;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.BzfkWdfkBean;
import com.dorlalia.activity_kb_common.bean.bzyfk.EventBzyfk;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.feedback2.MyFeedbackAdapter;
import config.AppConfig;
import de.greenrobot.event.EventBus;
import network.HttpRequest;

/**
 * 我的反馈 (ConcernMenuAdapter's fkhf message: unread replies): the user's feedback with its replies
 * (oriHelpFk wdfk_lb) in MyFeedbackAdapter; once shown, the Me tab's unread mark goes (EventBzyfk
 * "wdfkread").
 */
public class WdfkActivity extends ValvotorBtnActivity {

    private Context context;
    private MyFeedbackAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        context = this;
        HideRightAreaBtn();
        tvTitle.setText("我的反馈");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        adapter = new MyFeedbackAdapter(context);
        ((ListView) findViewById(R.id.info_list_view)).setAdapter(adapter);
        loadFeedback();
    }

    private void loadFeedback() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("uuid", AppConfig.currentUser.uuid);
        params.put("action", "oriHelpFk");
        params.put("step", "wdfk_lb");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest request = new HttpRequest(context);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callback(String result) {
                try {
                    List<BzfkWdfkBean> items = new Gson().fromJson(new JSONObject(result).getJSONArray("fkxx").toString(),
                            new TypeToken<List<BzfkWdfkBean>>() {
                            }.getType());
                    adapter.setItems(items);
                    findViewById(R.id.info_list_empty).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                    EventBus.getDefault().post(new EventBzyfk("wdfkread", "1"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.request(context, "bzfk", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
