/*
 * Reads and writes one user's MITA setting on the server. Both requests POST to wapController.jsp
 * with action "getSettings", a step naming the operation, and the userId and usertype given to the
 * constructor. A successful reply goes unchanged to the listener if one is set; a failure shows a
 * network toast. handleCommand dispatches on the action string and ignores unknown actions.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame.settings;

import android.content.Context;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import config.AppConfig;
import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public class MitaSettings {

    /**
     * Public and null by default; while null, replies are dropped.
     */
    public ResultCallback listener = null;
    private String userId = "";
    private String userType = "";

    public MitaSettings(String userId, String userType) {
        this.userId = userId;
        this.userType = userType;
    }

    public interface ResultCallback {
        void callback(String json);
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    /**
     * Only "setMITA" and "getMITA" trigger a request; the message is used only when saving.
     */
    public void handleCommand(Context context, String action, String message) {
        if (action.equals("setMITA")) {
            saveMita(context, message);
        } else if (action.equals("getMITA")) {
            loadMita(context);
        }
    }

    /**
     * Sends the new value as the "state" parameter.
     */
    public void saveMita(final Context context, String mita) {
        String urlHc = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("action", "getSettings");
        map.put("step", "setMITA");
        map.put("userId", userId);
        map.put("usertype", userType);
        map.put("state", mita);
        HttpRequest.HttpMode httpLibrary = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(urlHc);
        request.setParams(map);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
                @Override
                public void callback(String result) {
                    // Replies are passed on without parsing, so the listener must read the
                    // server's JSON itself.
                    if (listener != null) {
                        listener.callback(result);
                    }
                }

                @Override
                public void callbackError(Exception error) {
                    Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
                }

                @Override
                public boolean validate(String result) {
                    // Accepts every reply body, so the listener receives whatever the server sent.
                    return true;
                }
            });
        // execute is given a loading message string, unlike the no-cache loads in the detail
        // screen.
        request.execute(context, "ssj", httpLibrary, context.getString(R.string.loading_002));
    }

    /**
     * Fetches the stored value, sending no "state" parameter.
     */
    public void loadMita(final Context context) {
        String urlHc = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("action", "getSettings");
        map.put("step", "getMITA");
        map.put("userId", userId);
        map.put("usertype", userType);
        HttpRequest.HttpMode httpLibrary = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(urlHc);
        request.setParams(map);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                if (listener != null) {
                    listener.callback(result);
                }
            }

            @Override
            public void callbackError(Exception error) {
                Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.execute(context, "ssj", httpLibrary, context.getString(R.string.loading_002));
    }
}
