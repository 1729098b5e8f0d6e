/*
 * Sends POST requests with action getStucj to the current user's serviceUrl plus
 * /wap/wapController.jsp, and passes each reply to StuScoreActivity.handleResponse under a step
 * tag. The Context given to the constructor must therefore be a StuScoreActivity, or the casts in
 * the callbacks fail. loadTermList asks with step xnxq and loadScoreDetail with step detail for
 * one xnxq value. Both go through loadCachedOrRequest with a fixed key.
 */
package com.dorlalia.activity_kb_common.ui.activity.score;

import android.content.Context;
import android.widget.Toast;

import com.dorlalia.util.LogUtil2;
import config.AppConfig;
import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ScoreRequest {
    private Context context;

    public ScoreRequest(Context con) {
        this.context = con;
    }

    /**
     * The flag picks the reply tag: "1" gives "detail" and "0" gives "detail0". Any other flag
     * still sends the request, but neither callback passes anything on.
     */
    public void loadScoreDetail(final String flag, String xnxq) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HttpRequest.HttpMode lib = HttpRequest.HttpMode.HTTP_DEFALUT;
        Map<String, String> params = new HashMap<>();
        params.put("action", "getStucj");
        params.put("step", "detail");
        params.put("xnxq", xnxq);
        params.put("flag", flag);
        // The user id and type are read from AppConfig.currentUser at call time, so the request
        // follows whoever is current then.
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String data) {
                LogUtil2.d("TEST", data);
                if (flag.equals("1")) {
                    ((StuScoreActivity) context).handleResponse(data, "detail");
                } else if (flag.equals("0")) {
                    ((StuScoreActivity) context).handleResponse(data, "detail0");
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is passed on as empty data under the same tag, so the activity
                // is told even when the reply cannot be read. Other errors only show a short
                // network toast.
                if (error instanceof JSONException) {
                    if (flag.equals("1")) {
                        ((StuScoreActivity) context).handleResponse("", "detail");
                    } else if (flag.equals("0")) {
                        ((StuScoreActivity) context).handleResponse("", "detail0");
                    }
                } else {
                    Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String data) {
                // Returning true accepts every reply as valid before callback runs.
                return true;
            }
        });
        // The key "xscj" includes neither flag nor xnxq.
        request.loadCachedOrRequest(context, "xscj", lib);
    }

    /**
     * Unlike loadScoreDetail, a JSONException here shows the 暂无数据 toast and does not call
     * handleResponse.
     */
    public void loadTermList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HttpRequest.HttpMode lib = HttpRequest.HttpMode.HTTP_DEFALUT;
        Map<String, String> params = new HashMap<>();
        params.put("action", "getStucj");
        params.put("step", "xnxq");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String data) {
                LogUtil2.d("TEST", data);
                ((StuScoreActivity) context).handleResponse(data, "xnxq");
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String data) {
                return true;
            }
        });
        request.loadCachedOrRequest(context, "xscj_xnxq", lib);
    }
}
