/*
 * Shows a paged, pull-to-refresh list of push messages of one type, fetched from the server.
 * onCreateView sets up the list and the refresh layout, then starts the first load through
 * refreshData. A swipe refresh clears the list and goes back to page 1, while onLoadMore from the
 * list asks for the page the list view currently holds. Each response goes through parseMessages
 * into addMessages, which appends rows to newsItems, reports unread rows to the hosting Main
 * activity, and updates the list footer. The refresh spinner is stopped after both success and
 * error.
 */
package com.dorlalia.activity_kb_common.ui.activity.message;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.NewYwid;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.PushMessageAdapter;
import com.dorlalia.activity_kb_common.ui.activity.frame.Main;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsReflshListView;
import com.dorlalia.activity_kb_common.ui.activity.zx.adapter.NewsData;
import config.ColorUtil;
import com.dorlalia.util.LogUtil2;
import com.dorlalia.util.LogUtil3;
import config.AppConfig;
import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageFragment extends Fragment implements NewsReflshListView.OnLoadListener {
    private SwipeRefreshLayout refreshLayout;
    public Context context;
    /**
     * The adapter is built on this same list object, so it is changed in place and then the
     * adapter is notified; assigning a new list here would leave the adapter showing the old one.
     */
    public ArrayList<NewsData> newsItems = new ArrayList<NewsData>();
    public NewsReflshListView listView;
    public PushMessageAdapter adapter;
    /**
     * Sent to the server as "lx", stored on every parsed item and passed to Main.showUnreadCount;
     * it is empty unless a caller sets it.
     */
    public String messageType = "";
    /**
     * Reset to 1 on refresh and copied back from listView.getPage() after a full page; requests
     * read the page from the list view, not from this field.
     */
    private int currentPage = 1;
    private  RelativeLayout emptyView;
    /**
     * A response with exactly this many rows is taken to mean more pages may follow. The request
     * itself sends the literal 20.
     */
    public int pageSize = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set again in onCreateView, so requests and the Main cast use the activity the
        // view is attached to.
        context = getActivity();
    }

    private void loadData() {
        requestMessages(context);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_dbrw, container, false);
        context = getActivity();
        listView = (NewsReflshListView) view.findViewById(R.id.listview_dbrw);
        listView.setContext(context);
        listView.setOnLoadListener(this);
        // The list view keeps its own page number, and requestMessages sends that value as
        // "pagenum".
        listView.setPage(currentPage);
        // A new list view has no adapter yet, so the first response must attach one.
        adapter = null;
        emptyView = (RelativeLayout) view.findViewById(R.id.layout_404);

        context = getActivity();
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                R.color.colorPrimaryDark);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_blue_light);
        refreshLayout
                .setColorSchemeColors(ColorUtil.getColor(context, R.color.lightgreen),
                        ColorUtil.getColor(context, R.color.colorPrimary),
                        ColorUtil.getColor(context, R.color.red), ColorUtil.getColor(context, R.color.greenyellow)

                );
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This acts only while the spinner is showing, so the list is not cleared unless a
                // refresh is actually under way.
                if (refreshLayout.isRefreshing()) {
                    refreshData();
                }
            }
        });
        // This is the first load; because adapter is null at this point, the first response
        // creates and attaches it.
        refreshData();
        return view;
    }

    @Override
    public void onLoadMore() {
        // 加载更多
        LogUtil2.d("TEST", "loadNextPage2=" + currentPage);
        // No page is reset here, so the request uses whatever page the list view now holds and the
        // new rows are appended to the existing ones.
        loadData();
    }

    //刷新页面
    public void refreshData() {
        // The list is emptied and the adapter notified before the request goes out, so old rows
        // are not shown while the first page loads. On the very first call adapter is still null.
        if (newsItems != null && !newsItems.isEmpty()) {
            newsItems.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // Both the field and the list view go back to page 1 so the request sends pagenum=1.
        currentPage = 1;
        listView.setPage(currentPage);
        requestMessages(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil2.d("Flife", messageType + "pause");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil2.d("Flife", messageType + "stop");
    }

    //接口接值 获取值
    public void requestMessages(final Context context) {
        // This needs AppConfig.currentUser to be set; the endpoint, user type and user id all come
        // from it.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "getPushMessageList");
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("lx", messageType);
        params.put("pagenum", "" + listView.getPage());
        params.put("pageSize", "" + 20);

        HttpRequest.HttpMode library = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String dataString) {
                // Every response is accepted, so any reply reaches callback and parseMessages.
                return true;
            }

            @Override
            public void callback(String dataString) {
                LogUtil3.log("limitjsonObjectRequest", dataString.toString());

                LogUtil2.d("资讯接口进来了：", "*********************");
                // This reads the field when the response arrives, so a change to messageType
                // during the request tags the rows with the new value.
                parseMessages(dataString, messageType);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // The toast uses the context passed in, not the field.
                Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();

            }
        });
        request.loadNoCache(context, "dbrw", library);
    }

    //解析数据
    public void parseMessages(String response, String messageType) {

        try {

            JSONObject jsonObject = new JSONObject(response);
            // If "resultSet" is missing or the text is not a JSON array, a JSONException skips
            // addMessages, so nothing is appended and the footer is left as it was.
            JSONArray array = new JSONArray(jsonObject.getString("resultSet"));
            addMessages(array, messageType);



        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtil3.log("这是资讯列表哦","哈哈2222222222222222222222222222222");
    }

    //    将查询到的条目拼接
    public void addMessages(JSONArray array, String messageType) {
        // 获取未读消息数目
        int unreadCount = 0;
        // Each row has its own try: a row missing createtime, title, content or state is skipped
        // and logged, and the other rows are still added.
        for (int i = 0; i < array.length(); i++) {
            try {
                String createtime = array.getJSONObject(i).getString("createtime");
                String title = array.getJSONObject(i).getString("title");
                String content = array.getJSONObject(i).getString("content");
                String state = array.getJSONObject(i).getString("state");


                // 判断当前消息是否已读

                if (state != null && state.equals("1")) {
                    unreadCount++;
                }
                String sublx = "";


                // sublx is optional and defaults to an empty string.
                if (array.getJSONObject(i).has("sublx")) {
                    sublx = array.getJSONObject(i).getString("sublx");
                }
                NewsData item = new NewsData(createtime, title, content, state, messageType, "");
                item.setSubType(sublx);
                //组装ywid
                NewYwid ywid = new NewYwid();
                // When ywid is present, each of bxdh, xxdm and ywlx is copied or set to ""; if
                // ywid is not an object, the catch sets all three to "". When ywid is absent, the
                // setters are not called.
                try {
                    //当值存在时
                    if (array.getJSONObject(i).has("ywid")) {

                        if (array.getJSONObject(i).getJSONObject("ywid").has("bxdh")) {

                            ywid.setBxdh(array.getJSONObject(i).getJSONObject("ywid").getString("bxdh"));

                        } else {
                            ywid.setBxdh("");
                        }
                        if (array.getJSONObject(i).getJSONObject("ywid").has("xxdm")) {

                            ywid.setXxdm(array.getJSONObject(i).getJSONObject("ywid").getString("xxdm"));

                        } else {
                            ywid.setXxdm("");
                        }
                        if (array.getJSONObject(i).getJSONObject("ywid").has("ywlx")) {

                            ywid.setYwlx(array.getJSONObject(i).getJSONObject("ywid").getString("ywlx"));

                        } else {
                            ywid.setYwlx("");
                        }
                    }


                } catch (Exception e) {
                    ywid.setBxdh("");
                    ywid.setXxdm("");
                    ywid.setYwlx("");
                    e.printStackTrace();
                }
                item.setYwid(ywid);

                newsItems.add(item);
                LogUtil2.d("TEST", item.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The hosting activity must be a Main, or this cast throws. A page with no unread rows
        // makes no call at all.
        if(unreadCount>0){
            ((Main) context).showUnreadCount(messageType,unreadCount);
        }

        LogUtil2.d("TEST", newsItems.toString());
        // The adapter is created once and reused; later pages only need a notify because they
        // share newsItems.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new PushMessageAdapter(context, newsItems);
            listView.setAdapter(adapter);
            listView.setEmptyView(emptyView);

        }
        // For example, 20 rows leaves pull-to-load on for the next page, while 7 rows shows the
        // no-more-data footer.
        if (array != null && array.length() == pageSize) {
            LogUtil3.log("total小于:进来了", "11*********************************");
            // The list view's page is copied back here; how it changes between loads is decided
            // inside NewsReflshListView.
            currentPage = listView.getPage();
            LogUtil3.log("page=================", currentPage + "");
            listView.showPullToLoad();
        } else {

            LogUtil3.log("total大于:进来了", "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");

            LogUtil3.log("getCount的条目：", "12*********************************" + adapter.getCount());
            listView.showPullToLoad();
            listView.showNoMoreData();
            // With no rows at all the footer is hidden, leaving the empty view set on first
            // attach.
            if (newsItems == null || newsItems.size() <= 0) {
                listView.hideFooter();
            }
        }
    }

}
