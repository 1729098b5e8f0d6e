/*
 * On creation, sends one POST detail request to the school's wap controller and writes the raw
 * response to the log. The request carries a fixed term, a fixed year and student number, and the
 * current user's school code, id and type. On failure a toast tells a JSON parse error ("no data")
 * apart from any other error, which is reported as a network problem.
 */
package com.dorlalia.activity_kb_common.ui.activity.jfxx;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;

public class JfxxActivity extends ValvotorActivity {

    /**
     * Default term code, sent as the xnxq parameter.
     */
    private String semester ="20201";
    private Context context;

    private void requestJfxxDetail() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> parameter = new HashMap<>();
        parameter.put("action", "Orijcxx");
        parameter.put("action", "Orizsxx");
        parameter.put("step", "detail");
        parameter.put("xnxq", semester);
        parameter.put("xn", "2020");
        parameter.put("xh", "1234567");

        // These user fields come from AppConfig.currentUser, so a logged-in user must be set
        // before this screen opens.
        parameter.put("xxdm", AppConfig.currentUser.xxdm);
        parameter.put("userId", AppConfig.currentUser.userid);
        parameter.put("usertype", AppConfig.currentUser.usertype);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(parameter);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String content) {
                return true;
            }

            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is shown as an empty result, not as a connection failure.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(context, "xsqj", mode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jfxx);
        // The context must be set before the request is built, because HttpRequest and the toast
        // callbacks use it.
        this.context = this;
        requestJfxxDetail();

    }
}
