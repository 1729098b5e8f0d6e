/*
 * Shows the current user's push messages of one type and then marks that type as read on the
 * server. onCreateView finds the list and empty views and calls loadMessages. loadMessages posts
 * getPushMessageList; the reply goes to handleResponse, which parses resultSet. showMessages
 * rebuilds the shared messages list and installs a fresh adapter. Only after that does
 * markMessagesRead post updatePushMessageState. A reply with state "1" broadcasts
 * com.set.jmessage.czt. The context field, AppConfig.currentUser and messageType must all be set
 * before the view is created, because the first request starts there.
 */
package com.dorlalia.activity_kb_common.ui.activity.dbrw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zx.adapter.NewsData;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.PushMessageAdapter;
import config.AppConfig;
import config.Logger;
import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DbrwActivity extends Fragment {

    public ListView listView;
    public PushMessageAdapter adapter;
    public Context context;
    /**
     * Reused across loads and handed to each new adapter, so showMessages empties it before
     * refilling it.
     */
    public ArrayList<NewsData> messages = new ArrayList<>();
    private RelativeLayout emptyLayout;
    /**
     * Sent as the lx parameter of both requests and stored in every NewsData. It also labels the
     * lifecycle log lines; the empty default asks the server with an empty type.
     */
    public String messageType = "";

    public void loadMessages() {
        requestMessages(context);
    }

    /**
     * Posts getPushMessageList for the logged-in user, so AppConfig.currentUser must be set first.
     * validate accepts every body, so any response reaches handleResponse.
     */
    public void requestMessages(final Context context) {
        // Both requests go to the same endpoint on the user's service URL and differ only in the
        // action parameter.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "getPushMessageList");
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("lx", messageType);

        HttpRequest.HttpMode requestmethod = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setRequestMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.e("limitjsonObjectRequest", response.toString());
                Log.i("资讯接口进来了：", "*********************");
                handleResponse(response);
            }

            @Override
            public void callbackError(Exception exception) {
                Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String s) {
                return true;
            }
        });

        // The response is delivered later through the callback above, so this method returns
        // before any list is shown.
        httpRequest.execute(context, "dbrw", requestmethod);
    }


    /**
     * If the body is not JSON or resultSet is missing or not an array, the exception is only
     * printed. The list keeps its earlier contents and markMessagesRead is not called. The log
     * line below runs in both cases.
     */
    public void handleResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            showMessages(new JSONArray(jsonObject.getString("resultSet")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.e("这是资讯列表哦", "\u54c8\u54c82222222222222222222222222222222");
    }

    public void showMessages(JSONArray jsonArray) {

        // Clearing first keeps a repeated load from appending duplicates of messages already
        // shown.
        if (!messages.isEmpty()) messages.clear();

        for (int i = 0; i < jsonArray.length(); i++) {
            // Each item has its own try, so one item missing a key is skipped while the rest are
            // kept. For example, three items where the second lacks "state" give two messages.
            try {
                String createtime = jsonArray.getJSONObject(i).getString("createtime");
                String title = jsonArray.getJSONObject(i).getString("title");
                String content = jsonArray.getJSONObject(i).getString("content");
                String state = jsonArray.getJSONObject(i).getString("state");
                // Every message is tagged with the fragment's messageType and an empty final
                // field.
                NewsData message = new NewsData(createtime, title, content, state, messageType, "");
                messages.add(message);
                Log.v("TEST", message.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Log.v("TEST", messages.toString());
        // A new adapter is built on every load instead of refreshing the old one.
        adapter = new PushMessageAdapter(context, messages);
        listView.setAdapter(adapter);
        // Setting the empty view makes the 404 layout show in place of the list when resultSet was
        // an empty array.
        listView.setEmptyView(emptyLayout);
        // Reached only after a successful parse, so messages are marked read only when they have
        // been displayed.
        markMessagesRead();
    }

    //更新状态为“已读”
    public void markMessagesRead() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "updatePushMessageState");
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("lx", messageType);

        HttpRequest.HttpMode requestmethod = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setRequestMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a state of "1" sends the broadcast. A missing state key throws and is
                    // caught below, so no broadcast is sent then.
                    if (jsonObject.getString("state").equals("1")) {
                        // Announces the read-state change to any receiver registered for this
                        // action.
                        Intent intent = new Intent("com.set.jmessage.czt");
                        context.sendBroadcast(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception exception) {
                // A network failure here leaves the list shown but sends no broadcast.
                Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String s) {
                return true;
            }
        });

        httpRequest.execute(context, "dbrw", requestmethod);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_dbrw, container, false);
        listView = (ListView) rootView.findViewById(R.id.listview_dbrw);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.layout_404);

        loadMessages();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.v("Flife", messageType + "pause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.v("Flife", messageType + "stop");
    }
}
