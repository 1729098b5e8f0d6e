/*
 * Shows a paged list of notices fetched from the server, loading the next page when the user
 * scrolls to the bottom of the list. onCreate and onLoadMore both call fetchNotices, which runs
 * requestNotices on the UI thread. Its callback hands the response to handleNoticeResponse, which
 * parses it with parseNotices and fills the adapter. The activity and NoticeReflushListView each
 * keep a page number: the list view raises its own when a load starts, the activity copies it
 * before requesting, and a failed request sets the view's number back by one.
 */
package com.dorlalia.activity_kb_common.ui.activity.zx;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.HttpRequest;

import app.adapter.NoticeItem;

import config.AppConfig;
import config.DebugLog;
import config.Logger;

import app.adapter2.NoticeAdapter;

public class NoticeActivity extends ValvotorActivity implements NoticeReflushListView.OnLoadListener {
    TextView titleView;
    NoticeReflushListView listView;
    /**
     * Null until the first response arrives; handleNoticeResponse uses that null to tell the first
     * page from later ones.
     */
    ArrayList<NoticeItem> notices;
    /**
     * Sent as the "page" request parameter. It is copied from the list view before each
     * load-more request.
     */
    int page = 1;
    /**
     * A response carrying exactly this many items means more pages may follow; any other count
     * ends the list.
     */
    int pageSize = 30;
    NoticeAdapter adapter;

    /**
     * 解析
     */
    private ArrayList<NoticeItem> parseNotices(JSONArray jsonArray) {
        // Items are added in array order. A missing key throws JSONException, which is caught
        // outside the loop, so the list returned holds only the items parsed before the faulty
        // one.
        ArrayList<NoticeItem> notices = new ArrayList();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                String editor = jsonArray.getJSONObject(i).getString("editor");
                String title = jsonArray.getJSONObject(i).getString("title");
                String publish_time = jsonArray.getJSONObject(i).getString("publish_time");
                String dm = jsonArray.getJSONObject(i).getString("dm");
                String system = jsonArray.getJSONObject(i).getString("system");
                String systemmc = jsonArray.getJSONObject(i).getString("systemmc");
                String state = jsonArray.getJSONObject(i).getString("state");
                NoticeItem noticeBean = new NoticeItem(dm, title, editor, publish_time, state, system);
                notices.add(noticeBean);
                //存储消息dm和system
                SharedPreferences personInfo = getSharedPreferences("personMessage",
                        Context.MODE_PRIVATE);
                // The same two keys are overwritten on every pass, so after the loop they hold the
                // dm and system of the last item parsed; commit writes synchronously once per
                // item.
                SharedPreferences.Editor info = personInfo.edit();
                info.putString("notice_dm", dm);
                info.putString("notice_system", system);
                info.commit();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return notices;
    }

    //创建一个线程
    private void fetchNotices() {
        // A new thread hands the request to the UI thread: HttpRequest builds its loading dialog,
        // which needs the main looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        requestNotices(NoticeActivity.this);
                    }
                });
                // The background thread does no other work: after posting the request it logs and
                // sleeps for two seconds, and the request itself runs on the UI thread.
                Logger.e("线程传数过来了：   ", "*************************************");
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Expects an object whose "resultSet" holds the notice array as JSON text. The first response
     * creates the adapter. Later responses pass only the newly parsed page to addItems.
     */
    private void handleNoticeResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String resultSet = jsonObject.getString("resultSet");
            JSONArray jsonArray = new JSONArray(resultSet);
            // The load listener is attached only here, so the list view cannot trigger a load-more
            // before the first page has arrived.
            if (notices == null) {
                notices = parseNotices(jsonArray);
                adapter = new NoticeAdapter(this, notices);
                listView.setAdapter(adapter);
                listView.setOnLoadListener(this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.addItems(notices);
                        adapter.notifyDataSetChanged();
                        // For example, 30 items just stops the spinner and allows further loads,
                        // while 12 items also calls showEnd, which blocks all further loads.
                        if (notices.size() == pageSize) {
                            listView.stopLoading();

                        } else {
                            listView.stopLoading();
                            listView.showEnd();
                        }
                    }
                });
                Logger.e("第一种情况：", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            } else {
                // This local shadows the field, so later pages reach the adapter without replacing
                // the first page's list.
                ArrayList<NoticeItem> notices = parseNotices(jsonArray);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.addItems(notices);
                        adapter.notifyDataSetChanged();
                        if (notices.size() == pageSize) {
                            listView.stopLoading();
                            // The list view's number already equals the one onLoadMore copied, so
                            // this keeps the two in step after a full page.
                            page = listView.getPage();
                        } else {
                            listView.stopLoading();
                            listView.showEnd();
                        }
                    }
                });
                Logger.e("第二种情况：   ", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Rolls the list view back so the next bottom scroll raises it to the same page again:
            // a failed page 3 sets it to 2, and startLoading makes it 3 once more.
            listView.setPage(page - 1);
            listView.stopLoading();
        }
    }

    /**
     * POSTs action=getXx, step=list with userId and the current page. validate accepts every
     * response, and a failure shows a toast and lets the same page load again.
     */
    public void requestNotices(final Context context) {
        // Every request reads the service URL and user id from AppConfig.currentUser, so a user
        // must be set before this runs.
        final String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "getXx");
        params.put("step", "list");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("page", page + "");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                DebugLog.log("limitjsonObjectRequest", result.toString());
                Logger.e("消息接口进来了：", "*********************");
                handleNoticeResponse(result);
            }

            @Override
            public boolean validate(String resultMsg) {
                return true;
            }

            @Override
            public void callbackError(Exception e) {
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                // Same rollback as in handleNoticeResponse: the page that failed is requested
                // again on the next scroll to the bottom.
                listView.setPage(page - 1);
                listView.stopLoading();
            }
        });
        request.execute(context, "notice", httpMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_xml);
        listView = (NoticeReflushListView) findViewById(R.id.notice_reflush_listview);
        titleView = (TextView) findViewById(R.id.Titletext);
        titleView.setText("消息列表");
        // The list view starts at page 1 and so does this field, so the first request asks for
        // page 1.
        fetchNotices();
    }

    @Override
    public void onLoadMore() {
        // startLoading has already raised the list view's page, so this picks up the number of the
        // page to load next.
        page = listView.getPage();
        fetchNotices();
    }
}
