/*
 * Shows a paged list of messages fetched by POST from the current user's wapController.jsp. When
 * listType is "webxx" it uses the web-message request; otherwise it uses the push-message request,
 * filtered by listType and keyword. refresh resets paging and the list and fetches page one, while
 * onLoadMore fetches whatever page the list view reports. Both replies go through parseResponse
 * into parseMessageArray, which appends ConcernItem rows to the shared messageList, updates the
 * unread badge on the Main host, and creates or notifies the single adapter. An edit mode allows
 * selecting rows for one batch delete, and two buttons mark everything read; each success ends in
 * refresh.
 */
package push.message;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.NewYwid;
import com.dorlalia.activity_kb_common.bean.PassXg;
import com.dorlalia.activity_kb_common.ui.activity.frame.Main;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsReflshListView;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.melnykov.fab.FloatingActionButton;

import event.MessageEvent;

import de.greenrobot.event.EventBus;

import config.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.Logger;
import config.ColorUtil;
import config.DrawableUtil;
import app.util.NoOpHelper;
import config.ParamEncoder;
import config.AppConfig;

import app.adapter2.ConcernMenuAdapter;

import app.adapter.ConcernItem;

import app.callback.ItemListener;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

/**
 * Views are bound in onCreateView. The load, refresh, parse and edit-mode methods dereference
 * those views, so none of them may run before it.
 */
public class MessageListFragment extends Fragment implements NewsReflshListView.OnLoadListener {

    public NewsReflshListView listView;
    public LinearLayout deleteLayout;
    public TextView deleteTextJs;
    public TextView checkCountText;
    public CheckBox deleteCheck;
    public TextView deleteCheckText;
    /**
     * Rows accumulate here across pages, and refresh clears the list in place. The same list
     * object is passed to the adapter when it is created, and later updates only call
     * notifyDataSetChanged.
     */
    public ArrayList<ConcernItem> messageList = new ArrayList<>();
    /**
     * Created lazily by the first parse or error path and kept across view re-creation, which is
     * why onCreateView reattaches it when it is non-null.
     */
    public ConcernMenuAdapter adapter;
    public Context context;
    /**
     * Selects the request. "webxx" goes to the web-message step, and any other value, including
     * the empty default, goes to the push-message action as lx. The refresh at the end of
     * onCreateView reads it, so it has to be set before the view is created.
     */
    public String listType = "";
    /**
     * Reset to 1 by refresh and otherwise written only from listView.getPage() when a full page
     * comes back. The requests themselves read the page number from the list view, not from this
     * field.
     */
    private int page = 1;
    /**
     * Running sum of unread rows across all pages loaded since the last refresh, used to decide
     * when the badge may be cleared.
     */
    private int unreadTotal = 0;
    /**
     * Row count that marks a page as full. The requests send the literal "20", so with both at 20
     * a reply of exactly 20 rows is taken to have a next page.
     */
    public int pageSize = 20;
    /**
     * Search text, sent encoded and only with the push-message request; the web-message request
     * ignores it.
     */
    public String keyword="";
    private RelativeLayout emptyLayout;
    private SwipeRefreshLayout refreshLayout;
    private FloatingActionButton fab;
    private ImageView yjydImage;
    /**
     * Reply of the most recent mark-all-read request, overwritten by each one.
     */
    private PassXg baseMessage;
    /**
     * Mirrors deleteCheck. It is set from the adapter's selection callback and cleared when a
     * non-empty page arrives.
     */
    public Boolean allChecked = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Host activity, used for requests, dialogs and resources. parseMessageArray casts it to
        // Main.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_dbrw, container, false);
        // This call is paired with EventBus.getDefault().unregister(this) in onDestroy. Keep the two together so the
        // fragment is not left attached after it is destroyed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        listView = (NewsReflshListView) view.findViewById(R.id.listview_dbrw);
        deleteLayout = (LinearLayout) view.findViewById(R.id.layout_delete);
        deleteTextJs = (TextView) view.findViewById(R.id.deletenew_text_js);
        deleteCheck = (CheckBox) view.findViewById(R.id.deletenew_check);
        deleteCheckText = (TextView) view.findViewById(R.id.deletenew_check_text);
        // Tapping the label forwards to the checkbox, so the checkbox's click listener below runs
        // just as it would for a direct tap.
        deleteCheckText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCheck.performClick();
            }
        });
        checkCountText = view.findViewById(R.id.text_checkcount);
        yjydImage = (ImageView) view.findViewById(R.id.image_yjyd);
        // The list view gets the context, this fragment as load-more listener and the starting
        // page before any request reads its page number.
        listView.setContext(context);
        listView.setOnLoadListener(this);
        listView.setPage(page);
        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        emptyLayout= (RelativeLayout) view.findViewById(R.id.layout_404);
        context = getActivity();
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);

        deleteTextJs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("count="+checkCountText.getText().toString());
                // The confirmation opens only when the count label is non-empty and not "0". The
                // adapter listener, the select-all box and refresh keep that label current;
                // otherwise the tap does nothing.
                if(checkCountText.getText().toString().length()>0&&!checkCountText.getText().toString().equals("0")){
                    CustomDialog dialog = new CustomDialog.CustomDialogBuilder(context).setTitle("请确认是否删除消息?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Runs after the dialog is dismissed, so the selected ids are taken
                            // from the adapter at that moment.
                            deleteMessages(context);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                }

            }
        });
        deleteCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("deletenew_check="+deleteCheck.isChecked());
                // With no adapter yet, the tap changes neither the selection nor the count label.
                if(adapter!=null){
                    // CompoundButton toggles before calling the listener, so isChecked already
                    // holds the new state. Checking selects every row and sets the count to
                    // adapter.getCount(); for example, 35 loaded rows gives "35". Unchecking
                    // resets the count to "0" and clears the selection.
                    if(deleteCheck.isChecked()){
                        adapter.setAllSelected(true);
                        checkCountText.setText(adapter.getCount()+"");
                    }else{
                        checkCountText.setText("0");
                        adapter.setAllSelected(false);
                    }
                }
            }
        });
        checkCountText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change of the count label restyles the delete button: red_btn_radius for a
                // positive count and red_btn_li_radius for empty or "0". This matches the test
                // used before opening the delete dialog.
                if(s.toString().length()>0&&!s.toString().equals("0")){
                        deleteTextJs.setBackgroundDrawable(DrawableUtil.getDrawable(context,R.drawable.red_btn_radius));
                    // Padding is set again after each background change because a new background
                    // drawable can replace the view's padding.
                    deleteTextJs.setPadding(DensityUtil.dpToPx(15),DensityUtil.dpToPx(5),DensityUtil.dpToPx(15),DensityUtil.dpToPx(5));
                }else{
                    deleteTextJs.setBackgroundDrawable(DrawableUtil.getDrawable(context,R.drawable.red_btn_li_radius));
                    deleteTextJs.setPadding(DensityUtil.dpToPx(15),DensityUtil.dpToPx(5),DensityUtil.dpToPx(15),DensityUtil.dpToPx(5));
                }
            }
        });
        // setColorSchemeColors below replaces the scheme set here, so the four colours listed
        // there are the ones shown.
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                R.color.colorPrimaryDark);
        // SwipeRefreshLayout的背景
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_blue_light);
        // 颜色动画
        refreshLayout.setColorSchemeColors(ColorUtil.getColor(context, R.color.lightgreen),
                ColorUtil.getColor(context, R.color.colorPrimary),
                ColorUtil.getColor(context, R.color.red),
                ColorUtil.getColor(context, R.color.greenyellow)
        );
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Acts only while the spinner shows. Each load callback switches the spinner off
                // when its reply or error arrives.
                if(refreshLayout.isRefreshing()){
                    refresh();
                }
            }
        });
        // The same mark-all-read confirmation is bound to this floating button and to yjydImage.
        // Both the dialog title and the request chosen follow listType.
        fab.setColorNormal(Color.parseColor("#ffffffff"));
        fab.setColorPressed(Color.parseColor("#ffffffff"));
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog dialog = new CustomDialog.CustomDialogBuilder(context).setTitle("请确认是否将"+(listType.equals("webxx")?"WEB消息":"提醒消息")+"设为全部已读?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        if(listType.equals("webxx")){
                            markAllReadWeb();
                        }else {
                            markAllRead();
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
                dialog.setCancelable(false);
                dialog.show();
            }
        });
        // Same handler as the floating button; a change to one needs the same change to the other.
        yjydImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog dialog = new CustomDialog.CustomDialogBuilder(context).setTitle("请确认是否将"+(listType.equals("webxx")?"WEB消息":"提醒消息")+"设为全部已读?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        if(listType.equals("webxx")){
                            markAllReadWeb();
                        }else {
                            markAllRead();
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
                dialog.setCancelable(false);
                dialog.show();

            }
        });
        // On a re-created view, the kept adapter is attached again before the first reply arrives.
        // The refresh below then clears its rows and loads page one.
        if (adapter != null) {
            listView.setAdapter(adapter);
            listView.setEmptyView(emptyLayout);
        }
        // Each new view starts with a full reload, which needs listType and keyword set
        // beforehand.
        refresh();
        return view;
    }

    /**
     * Asks the server to mark every push message of the user read. On state "1" the list reloads;
     * otherwise a dialog shows the server's msg, or the zwsj string when the reply parses to null.
     * Exceptions while parsing are only printed.
     */
    public void markAllRead() {
        // Every request in this class POSTs to this same wapController.jsp under the user's
        // serviceUrl and differs only in action, step and parameters.
        String URL = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "setMessageRead");
        params.put("step", "tj");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // yhzh is the user id after its first underscore. For example, "abc_123" gives "123" and
        // "a_b_c" gives "b_c"; an id without an underscore is sent whole.
        if (AppConfig.currentUser.userid.contains("_")) {
            String username = AppConfig.currentUser.userid;
            String nousername = username.substring(username.indexOf("_") + 1, AppConfig.currentUser.userid.length());
            params.put("yhzh", nousername);
        } else {
            params.put("yhzh", AppConfig.currentUser.userid);
        }

        HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest jsonObjectRequest = new HttpRequest(context);
        jsonObjectRequest.setUrl(URL);
        jsonObjectRequest.setParams(params);
        jsonObjectRequest.setHttpMethod("POST");
        jsonObjectRequest.setResultCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                try {
                    Logger.d("%%%%%%%%%%%%%%%%%%%%" + response);
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    baseMessage = gson.fromJson(response, PassXg.class);
                    // The null check covers an empty reply, for which Gson returns null instead of
                    // an object.
                    if (baseMessage != null && "1".equals(baseMessage.getState())) {
                        refresh();
                    } else {
                        CustomDialog dialog = new CustomDialog.CustomDialogBuilder(context).setTitle(baseMessage != null ? baseMessage.getMsg() : context.getResources().getString(R.string.zwsj)).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported with the zwsj string and any other error with
                // wlljcw; no reload happens in either case.
                if (error instanceof JSONException) {
                    com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                } else {
                    com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
                }
            }

            @Override
            public boolean validate(String response) {
                return false;
            }
        });
        jsonObjectRequest.query(context, "rwpz", httpType);
    }
    /**
     * Same flow as markAllRead but for web messages: action webxx, step setMessageReadState with
     * batch "1", and no yhzh parameter.
     */
    public void markAllReadWeb() {
        String URL = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
         Map<String,String> params=new HashMap<String,String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "webxx");
        params.put("step", "setMessageReadState");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("batch","1");
        HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest jsonObjectRequest = new HttpRequest(context);
        jsonObjectRequest.setUrl(URL);
        jsonObjectRequest.setParams(params);
        jsonObjectRequest.setHttpMethod("POST");
        jsonObjectRequest.setResultCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                try {
                    Logger.d("%%%%%%%%%%%%%%%%%%%%" + response);
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    baseMessage = gson.fromJson(response, PassXg.class);
                    if (baseMessage != null && "1".equals(baseMessage.getState())) {
                        refresh();
                    } else {
                        CustomDialog dialog = new CustomDialog.CustomDialogBuilder(context).setTitle(baseMessage != null ? baseMessage.getMsg() : context.getResources().getString(R.string.zwsj)).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                } else {
                    com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
                }
            }

            @Override
            public boolean validate(String response) {
                return false;
            }
        });
        jsonObjectRequest.query(context, "rwpz", httpType);
    }

    /**
     * Asks the adapter to clear its items and then reloads page one with the new filter. Like
     * refresh, it needs the views bound, and the keyword only reaches the push-message request.
     */
    public void setKeyword(String key) {
        this.keyword = key;
        if(adapter!=null){
            adapter.clearItems();
        }
        refresh();
    }

    @Override
    public void onLoadMore() {
        Logger.e("TEST", "loadNextPage2=" + page);
        loadData();
    }

    /**
     * Same branch as refresh, but without clearing the list or resetting the page and unread
     * total.
     */
    private void loadData() {
        if (listType.equals("webxx")) {
            loadWebMessages(context);
        } else {
            loadPushMessages(context);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.e("Flife", listType + "pause");
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.e("Flife", listType + "stop");
    }

    public void refresh() {
        // The adapter is notified only when rows were removed, so the list empties at once instead
        // of waiting for the reply.
        if(messageList!=null&&!messageList.isEmpty()){
            messageList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // Zeroing the count also restyles the delete button through the TextWatcher set up in
        // onCreateView.
        checkCountText.setText("0");
        page = 1;
        unreadTotal = 0;
        // The requests read the page from the list view, so it must be reset along with the field.
        listView.setPage(page);
        if (listType.equals("webxx")) {
            loadWebMessages(context);
        } else {
            loadPushMessages(context);
        }
    }

    /**
     * EventBus delivers this method on the main thread because of its onEventMainThread name. Only
     * type "Webxx" triggers a reload, and it does so whatever this fragment's listType is.
     */
    public void onEventMainThread(MessageEvent event) {
        if (event != null) {
            if (event.getType().equals("Webxx")) {
                refresh();
            }
        }
    }

    /**
     * Entering edit mode shows the delete bar, unticks select-all and resets the count to "0",
     * which also switches the delete button to its inactive style. Leaving it only hides the bar
     * here.
     */
    public void setEditMode(boolean edit) {
        if (adapter != null) {
            adapter.setEditMode(edit);
        }
        if (edit) {
            deleteLayout.setVisibility(View.VISIBLE);
            deleteCheck.setChecked(false);
            checkCountText.setText("0");
        } else {
            deleteLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 资讯接口
     */
    public void loadWebMessages(Context context) {
        // Requests one page of web messages. pagenum comes from the list view, pagesize is fixed
        // at "20", and the keyword is not sent.
        String URL = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String,String> params=new HashMap<String,String>();
        params.put("action", "webxx");
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("step", "getMessage");
        params.put("pagenum", this.listView.getPage()+"");
        params.put("pagesize","20");
        Logger.d("uuid=" + AppConfig.currentUser.uuid);
        HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest jsonObjectRequest = new HttpRequest(context);
        jsonObjectRequest.setUrl(URL);
        jsonObjectRequest.setParams(params);
        jsonObjectRequest.setHttpMethod("POST");
        jsonObjectRequest.setResultCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.e("资讯接口进来了：", "*********************");
                // The reply is parsed before the spinner stops. A JSON failure is handled inside
                // parseResponse, so the spinner is still switched off afterwards.
                parseResponse(response, listType);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void callbackError(Exception error) {
                // On failure the rows stay as they were. If this is the first response, the
                // adapter is created so the empty view can appear.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new ConcernMenuAdapter(context, messageList);
                    adapter.setListener(adapterListener);
                    listView.setAdapter(adapter);
                    listView.setEmptyView(emptyLayout);
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        jsonObjectRequest.query(context, "webxx", httpType);

    }

    /**
     * 资讯接口
     */
    public void loadPushMessages(Context context) {
        // Requests one page of push messages of type listType, with the keyword encoded by
        // ParamEncoder as content. The page-size key here is pageSize, while the web request uses
        // pagesize.
        String URL = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
         Map<String,String> params=new HashMap<String,String>();
        params.put("action", "getPushMessageListNew");
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("lx", listType);
        params.put("pagenum", this.listView.getPage() + "");
        params.put("pageSize", "20");
        params.put("content", ParamEncoder.encode(keyword));
        Logger.d("uuid=" + AppConfig.currentUser.uuid);
        HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest jsonObjectRequest = new HttpRequest(context);
        jsonObjectRequest.setUrl(URL);
        jsonObjectRequest.setParams(params);
        jsonObjectRequest.setHttpMethod("POST");
        jsonObjectRequest.setResultCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                NoOpHelper.noOp("limitjsonObjectRequest",response.toString());
                Logger.e("资讯接口进来了：", "*********************");
                parseResponse(response, listType);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new ConcernMenuAdapter(context, messageList);
                    adapter.setListener(adapterListener);
                    listView.setAdapter(adapter);
                    listView.setEmptyView(emptyLayout);
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        jsonObjectRequest.query(context, "webxx", httpType);

    }

    /**
     * resultSet is read with getString and parsed again, so it is accepted either as a JSON array
     * or as a string holding one. A reply without it, or one that is not JSON, leaves messageList
     * unchanged, makes sure the adapter exists, and hides the floating button when there are no
     * rows.
     */
    public void parseResponse(String response, String type) {
        try {
            JSONObject json = new JSONObject(response);
            JSONArray array = new JSONArray(json.getString("resultSet"));
            parseMessageArray(array, type);

        } catch (JSONException e) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new ConcernMenuAdapter(context, messageList);
                adapter.setListener(adapterListener);
                listView.setAdapter(adapter);
                listView.setEmptyView(emptyLayout);
            }
            if(messageList.isEmpty()){
                fab.setVisibility(View.GONE);
            }
            e.printStackTrace();
        }
        NoOpHelper.noOp("这是资讯列表哦","哈哈2222222222222222222222222222222");
    }

    /**
     * 解析返回的消息Array
     */
    public void parseMessageArray(JSONArray array, String type) {
        // Counts unread rows of this batch only; the total across pages lives in unreadTotal.
        int unReadCount = 0;
        // lx starts as the list type and is overwritten by any row that has an lx field. The new
        // value then also tags following rows that lack one, and the last value is the one passed
        // to the badge.
        String lx = type;
        for (int i = 0; i < array.length(); i++) {
            String fssj = "";
            String title = "";
            String content = "";
            String dm = "";
            String state = "0";
            String sublx = "";
            String lxmc = "";
            String fzmsxx = "";
            try {
                // Web rows take their time from fssj and their title into content, leaving title
                // empty. Push rows use createtime, title and content. A missing required field
                // throws JSONException, which drops only that row.
                if (lx.equals("webxx")) {
                    fssj= array.getJSONObject(i).getString("fssj");
                    dm = array.getJSONObject(i).getString("dm");
                    content = array.getJSONObject(i).getString("title");
                } else {
                    fssj = array.getJSONObject(i).getString("createtime");
                    dm = array.getJSONObject(i).getString("dm");
                    title = array.getJSONObject(i).getString("title");
                    content = array.getJSONObject(i).getString("content");
                }
                // A state of "1" counts the row into unReadCount; any other value leaves the count
                // as it is.
                state = array.getJSONObject(i).getString("state");
                if (state != null && state.equals("1")) {
                    unReadCount++;
                }
                if (array.getJSONObject(i).has("sublx")) {
                    sublx = array.getJSONObject(i).getString("sublx");
                }
                if (array.getJSONObject(i).has("lx")) {
                    lx = array.getJSONObject(i).getString("lx");
                }
                if (array.getJSONObject(i).has("lxmc")) {
                    lxmc = array.getJSONObject(i).getString("lxmc");
                }
                if (array.getJSONObject(i).has("fzmsxx")) {
                    fzmsxx = array.getJSONObject(i).getString("fzmsxx");
                }

                ConcernItem item = new ConcernItem(fssj, title, content, state, lx, "");
                item.setLx(lx);
                item.setLxmc(lxmc);
                item.setSublx(sublx);
                item.setDm(dm);
                item.setFzmsxx(fzmsxx);
                //加ywid
                NewYwid ywid = new NewYwid();
                try {
                    // ywid is read only when it is a nested JSON object; otherwise the NewYwid is
                    // attached as constructed. Each known key is copied, with "" for absent string
                    // keys and an empty JSONObject for an absent hidekey.
                    if (array.getJSONObject(i).has("ywid") && array.getJSONObject(i).get("ywid") instanceof JSONObject && array.getJSONObject(i).getJSONObject("ywid") != null) {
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
                        if (array.getJSONObject(i).getJSONObject("ywid").has("module")) {
                            ywid.setModule(array.getJSONObject(i).getJSONObject("ywid").getString("module"));
                        } else {
                            ywid.setModule("");
                        }

                        if (array.getJSONObject(i).getJSONObject("ywid").has("tzggbm")) {
                            ywid.setTzggbm(array.getJSONObject(i).getJSONObject("ywid").getString("tzggbm"));
                        } else {
                            ywid.setTzggbm("");
                        }
                        if (array.getJSONObject(i).getJSONObject("ywid").has("tpdm")) {
                            ywid.setTpdm(array.getJSONObject(i).getJSONObject("ywid").getString("tpdm"));
                        } else {
                            ywid.setTpdm("");
                        }

                        if (array.getJSONObject(i).getJSONObject("ywid").has("tx")) {
                            ywid.setTx(array.getJSONObject(i).getJSONObject("ywid").getString("tx"));
                        } else {
                            ywid.setTx("");
                        }
                        if (array.getJSONObject(i).getJSONObject("ywid").has("qddm")) {
                            ywid.setQddm(array.getJSONObject(i).getJSONObject("ywid").getString("qddm"));
                        } else {
                            ywid.setQddm("");
                        }
                        if (array.getJSONObject(i).getJSONObject("ywid").has("msgid")) {
                            ywid.setMsgid(array.getJSONObject(i).getJSONObject("ywid").getString("msgid"));
                        } else {
                            ywid.setMsgid("");
                        }
                        if (array.getJSONObject(i).getJSONObject("ywid").has("group")) {
                            ywid.setGroup(array.getJSONObject(i).getJSONObject("ywid").getString("group"));
                        } else {
                            ywid.setGroup("");
                        }

                        if (array.getJSONObject(i).getJSONObject("ywid").has("menuid")) {
                            ywid.setMenuid(array.getJSONObject(i).getJSONObject("ywid").getString("menuid"));
                        } else {
                            ywid.setMenuid("");
                        }

                        if (array.getJSONObject(i).getJSONObject("ywid").has("menuname")) {
                            ywid.setMenuname(array.getJSONObject(i).getJSONObject("ywid").getString("menuname"));
                        } else {
                            ywid.setMenuname("");
                        }
                        if (array.getJSONObject(i).getJSONObject("ywid").has("sublx")) {
                            ywid.setSublx(array.getJSONObject(i).getJSONObject("ywid").getString("sublx"));
                        } else {
                            ywid.setSublx("");
                        }
                        if (array.getJSONObject(i).getJSONObject("ywid").has("hidekey")) {
                            // hidekey must itself be a JSON object. Any other value throws and
                            // lands in the catch below.
                            ywid.setHidekey(array.getJSONObject(i).getJSONObject("ywid").getJSONObject("hidekey"));
                        } else {
                            ywid.setHidekey(new JSONObject());
                        }
                    }
                } catch (Exception e) {
                    // After any exception while reading ywid, bxdh, xxdm, ywlx, module, tzggbm and
                    // hidekey are reset. The other fields keep whatever was set before the
                    // failure, and the row is still added.
                    ywid.setBxdh("");
                    ywid.setXxdm("");
                    ywid.setYwlx("");
                    ywid.setModule("");
                    ywid.setTzggbm("");
                    ywid.setHidekey(new JSONObject());
                    e.printStackTrace();
                }

                item.setYwid(ywid);
                // Rows are appended, so each page extends the list built since the last refresh.
                messageList.add(item);
                Logger.e("TEST", item.toString());


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // The floating button is hidden when no rows exist after this page; nothing in this class
        // shows it again.
        if(messageList.isEmpty()){
            fab.setVisibility(View.GONE);
        }
        // The badge shows the unread count of the batch just parsed, and is cleared only when no
        // page loaded since the last refresh had unread entries. The cast requires the hosting
        // activity to be Main, or it throws ClassCastException.
        unreadTotal += unReadCount;
        // For example, pages with 3 and then 0 unread rows: the first shows 3, and the second
        // neither shows nor clears the badge because unreadTotal is still 3.
        if (unReadCount > 0) {
            ((Main) context).showUnreadCount(lx, unReadCount);
        } else if (unreadTotal == 0) {
            ((Main) context).clearUnreadCount();
        }
        Logger.e("TEST", messageList.toString());
        // The adapter is created on the first response and reused after that. The empty view is
        // wired at that first creation, and onCreateView rewires both onto a new list view.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ConcernMenuAdapter(context, messageList);
            adapter.setListener(adapterListener);
            listView.setAdapter(adapter);
            listView.setEmptyView(emptyLayout);
        }
        // A non-empty page clears the select-all state; an empty page leaves it as it was.
        if(array.length()>0){
            allChecked=false;
            deleteCheck.setChecked(false);
        }
        // With pageSize 20, a reply of 20 rows records the list view's page and keeps pull-to-load
        // on. A reply of 7 rows, or 0, switches to the no-more-data state and hides the footer.
        if (array.length() == pageSize) {//等于则说明有下一页
            NoOpHelper.noOp("total小于:进来了","11*********************************");
            page = listView.getPage();
            NoOpHelper.noOp("page=================",page+"");
            listView.showPullToLoad();
        } else {
            NoOpHelper.noOp("total大于:进来了","$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
            // adapter is non-null here because it was created above if it was missing.
            NoOpHelper.noOp("getCount的条目：","12*********************************"+adapter.getCount());
            listView.showPullToLoad();
            listView.showNoMoreDataHidden();
            if (messageList == null || messageList.size() <= 0) {
                listView.hideFooter();
            }
            listView.hideFooter();
        }

    }

    public void deleteMessages(Context context) {
        // Sends the ids returned by getCheckedIds as dms in one delMessageBatch request, with the
        // user's uuid. The adapter must exist when this is called.
        String dms = adapter.getCheckedIds();

        String URL = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
         Map<String,String>params=new HashMap<String,String>();
        params.put("action", "delMessageBatch");
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("userId", AppConfig.currentUser.userid);
        Logger.d("uuid=" + AppConfig.currentUser.uuid);
        params.put("uuid", AppConfig.currentUser.uuid);
        params.put("dms", dms);
        Logger.d("uuid=" + AppConfig.currentUser.uuid);
        HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest jsonObjectRequest = new HttpRequest(context);
        jsonObjectRequest.setUrl(URL);
        jsonObjectRequest.setParams(params);
        jsonObjectRequest.setHttpMethod("POST");
        jsonObjectRequest.setResultCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                NoOpHelper.noOp("limitjsonObjectRequest",response.toString());
                Logger.e("资讯接口进来了：", "*********************");
                try {
                    JSONObject object=new JSONObject(response);
                    // Flag "1" shows a success toast and reloads, while any other flag shows a
                    // failure toast. A reply without flag, or one that is not JSON, ends in the
                    // empty catch with no toast and no reload.
                    if(object.getString("flag").equals("1")){
                       ToastUtil.show(context,"删除成功");
                       refresh();
                    }else{
                        ToastUtil.show(context,"删除失败");
                    }
                }catch (Exception e){

                }

            }

            @Override
            public void callbackError(Exception error) {
                // A failed delete stops the spinner and makes sure the adapter is attached; the
                // rows are not reloaded.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new ConcernMenuAdapter(context, messageList);
                    adapter.setListener(adapterListener);
                    listView.setAdapter(adapter);
                    listView.setEmptyView(emptyLayout);
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        jsonObjectRequest.query(context, "webxx", httpType);

    }


   /**
    * The adapter reports selection changes as a JSONObject. Flag "true" ticks select-all and sets
    * allChecked, and any other flag unticks both. count is copied into the label, which restyles
    * the delete button. A missing key skips the rest silently.
    */
   public ItemListener adapterListener =new ItemListener() {
            @Override
            public void onResult(Object object) {
                JSONObject json = (JSONObject) object;
                try {

                    if (json.getString("flag").equals("true")) {
                        deleteCheck.setChecked(true);
                        allChecked = true;
                    } else {
                        deleteCheck.setChecked(false);
                        allChecked = false;
                    }
                    checkCountText.setText(json.getString("count"));

                } catch (Exception e) {

                }
            }

    };

}
