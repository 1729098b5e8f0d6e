/*
 * Shows a paged list of web messages fetched by POST from the current user's service URL, with
 * pull-to-refresh, load-more at the list's end, and a button that marks every message read.
 * onCreate picks the system type from the menuCode extra, wires the views and requests the first
 * page. Each response goes through handleResponse into parseMessages, which appends to messages,
 * updates the adapter and sets the list footer. refresh clears the list and reloads from page 1,
 * and a successful setAllRead ends in a refresh. The page number sent to the server is kept by the
 * list view, and the adapter reads the same messages list this class fills.
 */
package com.dorlalia.activity_kb_common.ui.activity.webxx;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.NewYwid;
import com.dorlalia.activity_kb_common.bean.PassXg;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsReflshListView;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.melnykov.fab.FloatingActionButton;

import config.AppConfig;
import config.ColorUtil;
import config.DebugLog;
import config.Logger;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dorlalia.activity_kb_common.ui.activity.zx.adapter.NewsData;

import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.PushMessageAdapter;

public class WebxxActivity extends ValvotorActivity implements NewsReflshListView.OnLoadListener{
    private Context activityContext;
    public NewsReflshListView listView;
    /**
     * Created lazily by the first parse or the first failed request, wrapping messages itself, so
     * later appends only need notifyDataSetChanged.
     */
    public PushMessageAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;
    private FloatingActionButton fab;
    private RelativeLayout emptyLayout;
    private PassXg messageBean;

    /**
     * Grows by one page per response and is cleared only by refresh, so it holds every page loaded
     * since the last refresh.
     */
    public ArrayList<NewsData> messages = new ArrayList<NewsData>();

    /**
     * Requests read the page number from listView, not from this field; this field is set back to
     * 1 by refresh and copied from listView after a full page, and it is used for logging.
     */
    private int page = 1;
    /**
     * A response is treated as a full page when it has exactly this many elements; requestMessages
     * sends the literal "20", so the two values must be kept equal.
     */
    public int pageSize = 20;
    /**
     * Loads the next page only for the "webxx" type, using whatever page number listView currently
     * holds.
     */
    private void loadMore() {
        if (messageType.equals("webxx")) {
            requestMessages(context);
        }
    }

    /**
     * Turns each array element into a NewsData and appends it to messages, then redraws the list
     * and decides whether more pages can be loaded. For "webxx" the date comes from fssj, the code
     * from dm and the content from title, and the title stays empty; any other type reads
     * createtime, title and content and leaves the code empty. state is required for every type.
     */
    public void parseMessages(JSONArray result,String messageType) {
        for (int i = 0; i < result.length(); i++) {
            try {
                String date = "";
                String dm = "";
                String state = "";
                String content = "";
                String title = "";
                if(messageType.equals("webxx")){
                    date = result.getJSONObject(i).getString("fssj");
                    dm = result.getJSONObject(i).getString("dm");
                    content = result.getJSONObject(i).getString("title");
                }else {
                    date = result.getJSONObject(i).getString("createtime");
                    title = result.getJSONObject(i).getString("title");
                    content = result.getJSONObject(i).getString("content");
                }
                state = result.getJSONObject(i).getString("state");
                if(state!=null&&state.equals("1")) {
                }

                // wechatUrl is always passed as an empty string, and sublx stays empty when the
                // element has no such key.
                String wechatUrl = "";
                String sublx = "";
                if(result.getJSONObject(i).has("sublx")) {
                    sublx = result.getJSONObject(i).getString("sublx");
                }
                final NewsData tempMessage = new NewsData(date, title, content, state,
                        messageType, wechatUrl);
                tempMessage.setSubType(sublx);
                tempMessage.setCode(dm);
                // Without a ywid key the NewYwid is attached with only what its constructor sets.
                // Inside ywid, every missing key becomes "" and a missing hidekey becomes an empty
                // JSONObject.
                NewYwid ywid = new NewYwid();
                try {
                    if(result.getJSONObject(i).has("ywid")) {
                        if (result.getJSONObject(i).getJSONObject("ywid").has("bxdh")) {
                            ywid.setBxdh(result.getJSONObject(i).getJSONObject("ywid").getString("bxdh"));
                        } else {
                            ywid.setBxdh("");
                        }
                        if (result.getJSONObject(i).getJSONObject("ywid").has("xxdm")) {
                            ywid.setXxdm(result.getJSONObject(i).getJSONObject("ywid").getString("xxdm"));
                        } else {
                            ywid.setXxdm("");
                        }
                        if (result.getJSONObject(i).getJSONObject("ywid").has("ywlx")) {
                            ywid.setYwlx(result.getJSONObject(i).getJSONObject("ywid").getString("ywlx"));
                        } else {
                            ywid.setYwlx("");
                        }
                        if (result.getJSONObject(i).getJSONObject("ywid").has("module")) {
                            ywid.setModule(result.getJSONObject(i).getJSONObject("ywid").getString("module"));
                        } else {
                            ywid.setModule("");
                        }
                        if (result.getJSONObject(i).getJSONObject("ywid").has("tzggbm")) {
                            ywid.setTzggbm(result.getJSONObject(i).getJSONObject("ywid").getString("tzggbm"));
                        } else {
                            ywid.setTzggbm("");
                        }
                        if (result.getJSONObject(i).getJSONObject("ywid").has("tpdm")) {
                            ywid.setTpdm(result.getJSONObject(i).getJSONObject("ywid").getString("tpdm"));
                        } else {
                            ywid.setTpdm("");
                        }
                        if (result.getJSONObject(i).getJSONObject("ywid").has("tx")) {
                            ywid.setTx(result.getJSONObject(i).getJSONObject("ywid").getString("tx"));
                        } else {
                            ywid.setTx("");
                        }
                        if (result.getJSONObject(i).getJSONObject("ywid").has("qddm")) {
                            ywid.setQddm(result.getJSONObject(i).getJSONObject("ywid").getString("qddm"));
                        } else {
                            ywid.setQddm("");
                        }
                        if (result.getJSONObject(i).getJSONObject("ywid").has("msgid")) {
                            ywid.setMsgid(result.getJSONObject(i).getJSONObject("ywid").getString("msgid"));
                        } else {
                            ywid.setMsgid("");
                        }
                        if (result.getJSONObject(i).getJSONObject("ywid").has("group")) {
                            ywid.setGroup(result.getJSONObject(i).getJSONObject("ywid").getString("group"));
                        } else {
                            ywid.setGroup("");
                        }
                        if (result.getJSONObject(i).getJSONObject("ywid").has("menuid")) {
                            ywid.setMenuid(result.getJSONObject(i).getJSONObject("ywid").getString("menuid"));
                        } else {
                            ywid.setMenuid("");
                        }
                        if (result.getJSONObject(i).getJSONObject("ywid").has("menuname")) {
                            ywid.setMenuname(result.getJSONObject(i).getJSONObject("ywid").getString("menuname"));
                        } else {
                            ywid.setMenuname("");
                        }
                        if (result.getJSONObject(i).getJSONObject("ywid").has("sublx")) {
                            ywid.setSublx(result.getJSONObject(i).getJSONObject("ywid").getString("sublx"));
                        } else {
                            ywid.setSublx("");
                        }
                        if (result.getJSONObject(i).getJSONObject("ywid").has("hidekey")) {
                            ywid.setHidekey(result.getJSONObject(i).getJSONObject("ywid").getJSONObject("hidekey"));
                        } else {
                            ywid.setHidekey(new JSONObject());
                        }
                    }
                } catch (Exception e){
                    ywid.setBxdh("");
                    ywid.setXxdm("");
                    ywid.setYwlx("");
                    ywid.setModule("");
                    ywid.setTzggbm("");
                    ywid.setHidekey(new JSONObject());
                    e.printStackTrace();
                }

                tempMessage.setYwid(ywid);
                // Reached only when no JSONException escaped for this element; such an exception
                // is caught per element, so a bad element is skipped and the loop goes on with the
                // next.
                messages.add(tempMessage);
                Logger.e("TEST", tempMessage.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger.e("TEST", messages.toString());
        // The first call builds the adapter and sets emptyLayout as the list's empty view; later
        // calls only notify.
        if (adapter!=null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new PushMessageAdapter(context, messages);
            listView.setAdapter(adapter);
            listView.setEmptyView(emptyLayout);
        }
        // Exactly pageSize elements means more may exist, so the page field is synced and
        // pull-to-load stays on. Any other count, for example 7, shows the no-more-data footer,
        // and the footer is hidden when no messages have been loaded at all.
        if (result.length() == pageSize) {
            DebugLog.log( "total小于:进来了" , "11*********************************" );
            page = listView.getPage();
            DebugLog.log( "page=================" ,page+ "" );
            listView.showPullToLoad();
        } else {
            DebugLog.log( "total大于:进来了" , "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$" );
            DebugLog.log( "getCount的条目：" , "12*********************************"+adapter.getCount() );
            listView.showPullToLoad();
            listView.showNoMoreData();
            if (messages == null || messages.size() <= 0) {
                listView.hideFooter();
            }

        }
    }
    //刷新
    public void refresh() {
        // Clears the shared list and sets the page back to 1 both here and in listView before
        // asking for page 1 again.
        if (messages != null && !messages.isEmpty()) {
            messages.clear();
        }
        page = 1;
        listView.setPage(page);
        if (messageType.equals("webxx")) {
             requestMessages(context);
        }
    }
    /**
     * messageType selects the field mapping in parseMessages and gates loadMore, refresh and
     * setAllRead. sysType is sent as syslx and is derived from menuCode in onCreate.
     */
    public String messageType = "webxx";
    public String menuCode = "webxxxz";
    public String sysType = "xz";
    public Intent intent;
    /**
     * Posts a getMessage request for the current user with the page number from listView and a
     * page size of 20. validate accepts every response. The callback parses the response and then
     * stops the refresh spinner.
     */
    public void requestMessages(final Context context) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "webxx");
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("step", "getMessage");
        params.put("pagenum", listView.getPage() + "");
        params.put("pagesize", "20");
        params.put("syslx", sysType);
        Logger.d("uuid=" + AppConfig.currentUser.uuid);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
                    @Override
                    public boolean validate(String response) {
                        return true;
                    }
                    @Override
                    public void callback(String response) {
                        Logger.e("资讯接口进来了：", "*********************");
                        handleResponse(response,messageType);
                        // The spinner is stopped only after handleResponse has updated the list.
                        if ((swipeRefresh.isRefreshing())) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void callbackError(Exception error) {
                        if(swipeRefresh.isRefreshing()) {
                            swipeRefresh.setRefreshing(false);
                        }
                        if(adapter!=null) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter = new PushMessageAdapter(context, messages);
                            listView.setAdapter(adapter);
                            listView.setEmptyView(emptyLayout);
                        }
                    }
                });
        request.send(context, "webxx", mode);
    }

    /**
     * Expects a JSON object whose resultSet value is read as text and parsed as a JSON array. Bad
     * JSON or a missing resultSet throws JSONException, appends nothing, and only makes sure the
     * adapter and empty view exist.
     */
    public void handleResponse(String response, String imessageType) {
        try {
            JSONObject result = new JSONObject(response);
            JSONArray jsonMessage = new JSONArray(result.getString("resultSet"));
             parseMessages(jsonMessage,imessageType);

        } catch (JSONException e) {
            if(adapter!=null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new PushMessageAdapter(context, messages);
                listView.setAdapter(adapter);
                listView.setEmptyView(emptyLayout);
            }
            e.printStackTrace();
        }
        DebugLog.log( "这是资讯列表哦" , "哈哈2222222222222222222222222222222" );
    }
    //设置已读
    public void setAllRead() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "webxx");
        params.put("step", "setMessageReadState");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("batch", "1");
        params.put("syslx", sysType);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
                    @Override
                    public boolean validate(String response) {
                        return false;
                    }

                    @Override
                    public void callback(String response) {
                        try {
                            Logger.d("%%%%%%%%%%%%%%%%%%%%" + response);
                            // The response is read into PassXg through a Gson instance that has
                            // GsonTypeAdapterFactory registered; any exception while parsing or
                            // showing the result is caught and only printed.
                            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                            messageBean = gson.fromJson(response, PassXg.class);
                            // Comparing with "1".equals stays correct when the state is null.
                            if(messageBean!=null&&"1".equals(messageBean.getState())) {
                                refresh();
                            } else {
                                CustomDialog dialog = new CustomDialog.Builder(
                                        context)
                                        .setMessage(messageBean != null && messageBean.getMsg() != null
                                                ? messageBean.getMsg()
                                                : context.getResources().getString(R.string.zwsj))
                                        .setPositiveButton(
                                                "确定",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int which) {
                                                        dialog.cancel();
                                                    }
                                                }).create();
                                // Not cancelable, so the dialog closes only through its confirm
                                // button.
                                dialog.setCancelable(false);
                                dialog.show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void callbackError(Exception error) {
                        // A JSONException gets the zwsj toast; every other error gets the wlljcw
                        // toast.
                        if(error instanceof JSONException) {
                            ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                        } else {
                            ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
                        }
                    }
                });
        request.send(context, "rwpz", mode);
    }

    //加载下一页
    @Override
    public void onLoadMore() {
        Logger.e("TEST", "loadNextPage2=" + page);
        loadMore();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webxx);

        activityContext=this;
        tvTitle.setText("WEB消息");
        intent = getIntent();
        // A menuCode extra overrides the default. "webxxjw" selects sysType "jw", and every other
        // value keeps "xz".
        if (intent != null && intent.hasExtra("menuCode")) {
            menuCode = intent.getStringExtra("menuCode");
        }

        if ("webxxxz".equals(menuCode)) {
            sysType = "xz";
        } else if ("webxxjw".equals(menuCode)) {
            sysType = "jw";
        }

        listView = (NewsReflshListView) findViewById(R.id.listview_dbrw);
        fab=(FloatingActionButton)findViewById(R.id.fab);
        listView.setContext(context);
        listView.setOnLoadListener(this);
        listView.setPage(page);
        emptyLayout = (RelativeLayout) findViewById(R.id.layout_404);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
                R.color.colorPrimaryDark);
        swipeRefresh.setProgressBackgroundColorSchemeResource(android.R.color.holo_blue_light);
        swipeRefresh.setColorSchemeColors(ColorUtil.getColor(context, R.color.lightgreen),
                ColorUtil.getColor(context, R.color.colorPrimary), ColorUtil.getColor(context, R.color.red), ColorUtil.getColor(context, R.color.greenyellow));

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // refresh runs only while the spinner is showing, so the swipe gesture reloads
                // from page 1.
                if ((swipeRefresh.isRefreshing())) {
                    refresh();
                }
            }
        });
        fab.setColorNormal(Color.parseColor("#ffffffff"));
        fab.setColorPressed(Color.parseColor("#ffffffff"));
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog names the message kind according to messageType. Confirm closes it
                // and, for "webxx", calls setAllRead; cancel only closes it.
                CustomDialog dialog = new CustomDialog.Builder(context).setMessage(
                        "请确认是否将" +
                                (messageType.equals("webxx")?"WEB消息":"提醒消息") +
                                "设为全部已读?").setPositiveButton(
                        "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                if(messageType.equals("webxx")) {
                                    setAllRead();
                                }
                            }
                        }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create();
                dialog.setCancelable(false);
                dialog.show();
            }
        });
        // The first page is requested once the views and listeners are ready, passing the activity
        // itself as the context.
        requestMessages(activityContext);
    }
}
