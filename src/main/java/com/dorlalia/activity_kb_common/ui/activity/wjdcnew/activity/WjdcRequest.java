package com.dorlalia.activity_kb_common.ui.activity.wjdcnew.activity;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import network.HttpRequest;

/**
 * A questionnaire request (sjxx_xz) as WjdcXqActivity sends its teacherwjdcxq and taskfb: posted with the
 * step, the questionnaire's wjid and the identity parameters (userId, usertype, xxdm, yhzh: userid after its
 * first "_"), plus the caller's own.
 */
public class WjdcRequest {

    /** A reply read as the module reads its replies: every body goes to callback, a failure shows nothing. */
    public abstract static class Reply implements HttpRequest.ResponseCallback {
        @Override
        public boolean validate(String result) {
            return true;
        }

        @Override
        public void callbackError(Exception exception) {
        }
    }

    public static void send(Context context, String step, String wjid, Map<String, String> extra, Reply callback) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "sjxx_xz");
        map.put("step", step);
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("wjid", wjid);
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("yhzh", AppConfig.getXh());
        if (extra != null) {
            map.putAll(extra);
        }
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        httpRequest.setParams(map);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(callback);
        httpRequest.sendRequest(context, "dyn", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
