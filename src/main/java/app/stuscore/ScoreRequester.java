/*
 * Builds POST requests to the user's service URL at /wap/wapController.jsp with action getStucj:
 * one for a term's score details and one for the list of terms. Each request carries the user id
 * and type from AppConfig.currentUser and runs through HttpRequest.loadAsync. The raw response
 * text then goes to StuScoreActivity.handleResponse under a key that names the step. Errors are
 * split into JSON errors and all others, and the others show a network toast.
 */
package app.stuscore;

import android.content.Context;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ui.activity.score.StuScoreActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import network.HttpRequest;
import config.Logger;
import config.AppConfig;

/**
 * Sends the score requests for StuScoreActivity. The context must be that activity, because every
 * result is handed back by casting it. AppConfig.currentUser must be filled before either
 * call.
 */
public class ScoreRequester {

    private Context context;

    public ScoreRequester(Context context) {
        this.context = context;
    }

    /**
     * The flag picks the result key: "1" gives "detail" and "0" gives "detail0". With any other
     * flag the request is still sent, but no result is handed back. The term value xnxq is sent as
     * given.
     */
    public void loadDetail(final String flag, String xnxq) {
        Map<String, String> params;
        String url;
        HttpRequest.HttpMode httpType;
        // Both calls share this URL and action, and differ only in the step and the extra
        // parameters.
        url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        params = new HashMap<>();
        params.put("action", "getStucj");
        params.put("step", "detail");
        params.put("xnxq", xnxq);
        params.put("flag", flag);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        httpType = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest httpUrl = new HttpRequest(context);
        httpUrl.setUrl(url);
        httpUrl.setParams(params);
        httpUrl.setHttpMethod("POST");
        httpUrl.setResultCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String content) {
                // Accepts every response, so all parsing is left to handleResponse.
                return true;
            }

            @Override
            public void callback(String content) {
                // The full response is logged at error level under the tag "TEST" before it is
                // handed over.
                Logger.e("TEST", content);
                if (flag.equals("1")) {
                    ((StuScoreActivity) context).handleResponse(content, "detail");
                } else if (flag.equals("0")) {
                    ((StuScoreActivity) context).handleResponse(content, "detail0");
                }
            }

            @Override
            public void callbackError(Exception e) {
                // On a JSON error the activity still gets handleResponse, with an empty string
                // under the same key, so its detail handling runs. Other exceptions only show the
                // network toast.
                if (e instanceof JSONException) {
                    if (flag.equals("1")) {
                        ((StuScoreActivity) context).handleResponse("", "detail");
                    } else if (flag.equals("0")) {
                        ((StuScoreActivity) context).handleResponse("", "detail0");
                    }
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpUrl.loadAsync(context, "xscj", httpType);

    }

    /**
     * Sends step "xnxq" with no term or flag, and delivers the response under the key "xnxq".
     */
    public void loadTermList() {
        String url;
        Map<String, String> params;
        HttpRequest.HttpMode httpType;
        url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        params = new HashMap<>();
        params.put("action", "getStucj");
        params.put("step", "xnxq");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        httpType = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest httpUrl = new HttpRequest(context);
        httpUrl.setUrl(url);
        httpUrl.setParams(params);
        httpUrl.setHttpMethod("POST");
        httpUrl.setResultCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String content) {
                return true;
            }

            @Override
            public void callback(String content) {
                Logger.e("TEST", content);
                ((StuScoreActivity) context).handleResponse(content, "xnxq");

            }

            @Override
            public void callbackError(Exception e) {
                // Here a JSON error only shows a toast. handleResponse is not called, so the term
                // list stays as it was.
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpUrl.loadAsync(context, "xscj_xnxq", httpType);
    }
}
