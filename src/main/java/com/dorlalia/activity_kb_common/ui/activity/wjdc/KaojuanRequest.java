package com.dorlalia.activity_kb_common.ui.activity.wjdc;

import android.content.Context;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import network.HttpRequest;

/**
 * A questionnaire/paper request as WjdcAxspyActivity sends its kaojuan / getDajuanDetailByXs: a GET to
 * wapController.jsp with the action, the step, userId, usertype and the caller's own parameters.
 */
public class KaojuanRequest {

    /** A reply read as the module reads its replies: every body goes to callback, a failure is told in a toast. */
    public abstract static class Reply implements HttpRequest.ResponseCallback {
        protected Context context;

        public Reply(Context context) {
            this.context = context;
        }

        @Override
        public boolean validate(String content) {
            return true;
        }

        @Override
        public void callbackError(Exception error) {
            if (error instanceof JSONException) {
                ToastUtil.show(context, "服务器无数据返回");
            } else {
                ToastUtil.show(context, "网络链接失败");
            }
        }
    }

    public static void send(Context context, String action, String step, Map<String, String> extra, Reply reply) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", action);
        params.put("step", step);
        params.putAll(extra);
        HttpRequest request = new HttpRequest(context);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(reply);
        request.execute(context, "wjdc", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
