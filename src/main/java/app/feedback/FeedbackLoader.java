/*
 * Posts a GETFEEDBACK request for the logged-in user and hands the parsed images to a
 * FeedBackView. The response body must be a bare JSON array. It is wrapped under a "resultSet" key
 * so Gson can map it onto FeedBackImageBean, and any parse failure is logged without calling the
 * view.
 */
package app.feedback;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.bean.bind.FeedBackImageBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.view.FeedBackView;

import network.HttpRequest;
import network.HttpRequest.HttpMode;
import network.HttpRequest.ResponseCallback;

import config.AppConfig;

public class FeedbackLoader {

    private FeedBackView listener;

    public FeedbackLoader(FeedBackView listener) {
        this.listener = listener;
    }

    public void loadFeedbackImages(Context context) {
        // AppConfig.currentUser must be set; if it is null this throws before any request is
        // sent.
        String feedbackUrl = AppConfig.currentUser.serviceUrl+ "/wap/mp_customerfeedbackAction.do";
        // The form fields are the operation name plus the user's id and xxdm, all read from
        // AppConfig.currentUser.
        Map<String, String> postData = new HashMap<>();
        postData.put("hidOption", "GETFEEDBACK");
        postData.put("loginid", AppConfig.currentUser.userid);
        postData.put("xxdm", AppConfig.currentUser.xxdm);
        HttpMode httpType = HttpMode.HTTP_DEFALUT ;
        HttpRequest apiRequest = new HttpRequest(context);
        apiRequest.setUrl(feedbackUrl);
        apiRequest.setParams(postData);
        apiRequest.setHttpMethod("POST");

        apiRequest.setResultCallback(new ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    Gson gson=new Gson();
                    // For example, a body of [{...}] becomes {"resultSet":[{...}]}; a body that is
                    // not a JSON array throws here and ends in the catch below.
                    JSONArray jsonArray = new JSONArray(result);
                    JSONObject jsonObject=new JSONObject();
                    jsonObject.put("resultSet",jsonArray);
                    FeedBackImageBean feedBackImageBean = gson.fromJson(jsonObject.toString(),FeedBackImageBean.class);
                    // Reached only after a successful parse, so the view receives a bean built
                    // from the whole array.
                    listener.showImages(feedBackImageBean);
                } catch (Exception e) {
                    Log.e("FeedbackLoader", "Failed to parse feedback images", e);
                }
            }
            @Override
            public void callbackError(Exception e) {

            }
            @Override
            public boolean validate(String s) {
                return true;
            }
        });
        apiRequest.query(context, "home", httpType);
    }
}
