/*
 * Reads or saves the MITA setting for one user through the server's wapController.jsp endpoint.
 * Both requests are POSTs with action "getSettings" and differ by step: "getMITA" reads, and
 * "setMITA" writes and adds a state value. The raw response string goes to whichever
 * SettingsCallback is set when the reply arrives. Network errors only show a toast. dispatchStep
 * chooses between the two requests by step name.
 */
package app.settings;

import android.content.Context;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;

import java.util.HashMap;
import java.util.Map;

import network.HttpRequest;
import config.AppConfig;

/**
 * 保存或获取MITA设置
 */
public class MitaSettings {
    /**
     * The field is read when each response arrives, not when the request starts, so a callback set
     * after fetchSettings still gets that reply. If the field is null, the result is dropped.
     */
    public SettingsCallback callback = null;
    private String userId;
    private String userType;

    public MitaSettings(String userId, String userType) {
        super();
        this.userId = userId;
        this.userType = userType;
    }

    public void fetchSettings(final Context context) {
        // AppConfig.currentUser must be set before this call, or building the URL fails.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "getSettings");
        params.put("step", "getMITA");
        params.put("userId", userId);
        params.put("usertype", userType);

        HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setHttpMethod("POST");
        request.setResultCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String resultJson) {
                if (callback != null) {
                    callback.callback(resultJson);
                }
            }

            @Override
            public void callbackError(Exception error) {
                // The SettingsCallback is not called on error, so a caller waiting on it hears
                // nothing.
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String resultJson) {
                // Validation never rejects a response, so every reply body is handed on as it is.
                return true;
            }


        });
        // Sends with the "ssj" flag and a loading message from resources; the reply arrives
        // through the callback set above.
        request.requestWithFlag(context, "ssj", httpType, context.getString(R.string.loading_002));
    }

    public void saveSettings(final Context context, String state) {
        // Same endpoint and request shape as fetchSettings, except for the step and the added
        // state parameter.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "getSettings");
        params.put("step", "setMITA");
        params.put("userId", userId);
        params.put("usertype", userType);
        // state is passed through without any checks.
        params.put("state", state);

        HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setHttpMethod("POST");
        request.setResultCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String resultJson) {
                if (callback != null) {
                    callback.callback(resultJson);
                }
            }

            @Override
            public void callbackError(Exception error) {
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String resultJson) {
                return true;
            }


        });
        request.requestWithFlag(context, "ssj", httpType, context.getString(R.string.loading_002));
    }

    public void dispatchStep(final Context context, String step, String state) {
        // step must not be null, since equals is called on it. Any other step value does nothing.
        if (step.equals("setMITA")) {
            saveSettings(context, state);
        } else if (step.equals("getMITA")) {
            fetchSettings(context);
        }
    }

    public interface SettingsCallback {
        public void callback(String resultJson);
    }

    /**
     * Replaces any earlier callback, so requests still pending report to the new one.
     */
    public void setCallback(SettingsCallback callback) {
        this.callback = callback;
    }
}
