package app.feedback;

import android.content.Context;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.bean.bind.FeedBackImageBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import feedbackview.FeedBackView;

import app.http.ApiRequest;
import app.http.ApiRequest.HttpType;
import app.http.ApiRequest.ResultCallback;

import app.util.UserSession;

/**
 * Posts a GETFEEDBACK request and passes the parsed images to the view.
 */
public class FeedbackLoader {

    private FeedBackView listener;

    public FeedbackLoader(FeedBackView listener) {
        this.listener = listener;
    }

    public void loadFeedbackImages(Context context) {
        // UserSession.personMessage must be set; if it is null this throws before any request is
        // sent.
        String feedbackUrl = UserSession.personMessage.serviceUrl+ "/wap/mp_customerfeedbackAction.do";
        Map<String, String> postData = new HashMap<>();
        postData.put("hidOption", "GETFEEDBACK");
        postData.put("loginid", UserSession.personMessage.userid);
        postData.put("xxdm", UserSession.personMessage.xxdm);
        HttpType httpType = HttpType.HTTP_DEFALUT ;
        ApiRequest apiRequest = new ApiRequest(context);
        apiRequest.setUrl(feedbackUrl);
        apiRequest.setParams(postData);
        apiRequest.setHttpMethod("POST");

        apiRequest.setResultCallback(new ResultCallback() {
            @Override
            public void callback(String result) {
                try {
                    Gson gson=new Gson();
                    // The response must be a bare JSON array. It is wrapped under "resultSet" so
                    // Gson can map it onto FeedBackImageBean.
                    JSONArray jsonArray = new JSONArray(result);
                    JSONObject jsonObject=new JSONObject();
                    jsonObject.put("resultSet",jsonArray);
                    FeedBackImageBean feedBackImageBean = gson.fromJson(jsonObject.toString(),FeedBackImageBean.class);
                    listener.onFeedbackLoaded(feedBackImageBean);
                } catch (Exception e) {

                }
            }
            @Override
            public void callbackError(Exception e) {

            }
            @Override
            public boolean validate(String s) {
                // Every response is accepted as valid.
                return true;
            }
        });
        apiRequest.query(context, "home", httpType);
    }
}
