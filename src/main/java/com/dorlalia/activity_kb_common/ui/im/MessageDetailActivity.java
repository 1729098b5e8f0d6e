/*
 * Shows one chat conversation: it works out both parties' ids from the launching Intent, loads
 * stored history over HTTP, sends typed text over the shared WebSocket and appends incoming
 * messages delivered by local broadcasts. History responses, sent messages and received messages
 * all feed the single list that ChatMessageAdapter displays, and pulling down requests older
 * entries keyed by the first entry's crt and prepends them. On opening, the screen registers
 * fid/tid as the server-side current conversation, and on leaving it re-registers with tid set to
 * empty. It shares state with the rest of the app through BaseApplication fields such as
 * wsConnectState, which initView sets to 3 and the receiver checks.
 */
package com.dorlalia.activity_kb_common.ui.im;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import util.JsonUtil;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.LoginActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.im.refresh_listview.PullToRefreshLayout;
import com.dorlalia.activity_kb_common.ui.im.refresh_listview.PullableListView;

import config.AppKeyConfig;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import callback.HttpCallback;
import config.DebugLog;
import request.RequestManager;

public class MessageDetailActivity extends ValvotorBtnActivity implements View.OnClickListener{
    LinearLayout detail_ll;
    LinearLayout ll_listview;
    private EditText write_msg_et;
    Button send_messge;
    ChatMessageAdapter adapter;
    PullToRefreshLayout ptrl;
    PullableListView pullableListView;
    Context context;
    SharedPreferences preferences ;
    private Dialog dialog;
    int count =0;

    String from_flag = "";//进入消息详情的来源标识

    String tid = "";//目标ID
    String fid = "";//发送人的id
    String app = "";//应用ID
    String ton = "";//对方的名字
    String mtp = "";//会话标识
    String txt = "";//发送的消息内容
    String typ = "";//消息类型，0为文本
    String fro = "";//发送人
    /**
     * Timestamp cursor passed to the history request: "0" for the initial load, and on pull-down
     * it becomes the crt of the first entry in list.
     */
    String crt = "0";
    /**
     * Sent verbatim as the dev field of every outgoing text message.
     */
    String dev = "phone";
    String ati = "";
    String att = "";
    String atn = "";
    String ate = "";
    String sid = "";//会话窗口ID
    String uid = "";//用户标识
    boolean flag_send_message = false;

    /**
     * Single backing list for the chat view: history pages are put in front, sent and received
     * messages are appended. ChatMessageAdapter is built over this same instance, so it is changed
     * in place and the adapter notified rather than replaced.
     */
    ArrayList<HistoryBean.DATABean> list = new ArrayList<HistoryBean.DATABean>();//历史消息集合

    /**
     * Set to 2 by the first pull-down that finds existing entries and never reset, so every later
     * history response moves the selection to the boundary of the newly prepended page.
     */
    int FLAG = 1;// 2表示下拉加载历史消息
    public MessageDetailActivity() {
    }

    String TAG = "MessageDetailActivity";
    String name = "";
    MsgListBean.DATABean.MsgBean messageBean;//从消息列表传过来的消息对象，在getData()中初始化
    /**
     * Set by any sent message and any received message other than "closed"; sendBroad reads it
     * when the screen is left.
     */
    boolean FLAG_SEND_MESSAGE = false;//会话列表是否需要刷新

    /**
     * When imServiceMode is "2" it zeroes the socket and init state before going to login.
     * CLEAR_TASK together with NEW_TASK makes LoginActivity the root of a fresh task, so back does
     * not return into the chat.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BaseApplication.imServiceMode.equals("2")) {
                BaseApplication.wsConnectState = 0;
                BaseApplication.imInitialized = 0;
            }
            dialog.dismiss();
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);//设置界面布局内容
        initState();
        this.context = MessageDetailActivity.this;
        // Order matters: uid must be loaded before initView, because getData compares the passed
        // message's fid with uid to decide which side is the user.
        getSharedPre();//  初始化sharedperference
        initView();
    }



    /**
     * Reads uid from the private "personMessage" preferences, defaulting to "" when absent; the
     * receiver calls this again before re-registering the conversation so a changed uid is picked
     * up.
     */
    private void getSharedPre() {
        preferences = getSharedPreferences("personMessage", Context.MODE_PRIVATE);
        uid = preferences.getString("uid","");
    }
    private void initView() {
        // The value 3 is what detailBroadCastReciver checks before re-sending the current
        // conversation on a "callback" broadcast.
        BaseApplication.wsConnectState = 3;
        // getData only handles "0" and "1"; any other value leaves fid and tid empty, which
        // triggers the warning dialog.
        from_flag = getIntent().getStringExtra("flag");//从哪个页面进入的消息详情
        detail_ll = (LinearLayout) findViewById(R.id.detail_ll);
        ll_listview = (LinearLayout) findViewById(R.id.ll_listview);
        send_messge = (Button) findViewById(R.id.send_messge);
        write_msg_et = (EditText) findViewById(R.id.ed);
        send_messge.setOnClickListener(this);
        getData();//获取从上个页面传递过来的数据
        ptrl = (PullToRefreshLayout) findViewById(R.id.pullToRefreshlayout);
        pullableListView = (PullableListView) findViewById(R.id.pullableListView);
        pullableListView.setSelected(true);
        ptrl.setOnRefreshListener(
                new PullToRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                        //下拉刷新时收起软键盘
                        try {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(write_msg_et.getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // With entries loaded, crt becomes the first entry's crt and FLAG becomes
                        // 2 so the response keeps the scroll position; with none, crt "0" repeats
                        // the initial request. refreshFinish is called right after the request
                        // call returns, independently of the response callback.
                        if (null != list && list.size() > 0) {
                            FLAG = 2;
                            crt = list.get(0).getCrt() + "";
                            getLiShiXiaoXiJiLu();//获取历史消息接口
                            ptrl.refreshFinish(0);
                        } else {
                            crt = "0";
                            getLiShiXiaoXiJiLu();//获取历史消息接口
                            ptrl.refreshFinish(0);
                        }
                    }
                    @Override
                    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                        // There is no load-more; the footer is closed at once.
                        ptrl.loadmoreFinish(0);
                    }
                }
        );
        write_msg_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Exceptions from the input method manager are only printed, never rethrown.
                if (!hasFocus) {
                    try {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(write_msg_et.getWindowToken(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        pullableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Only a touch-driven scroll hides the keyboard; fling and idle states are
                // ignored.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    try {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(write_msg_et.getWindowToken(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
        HideRight1AreaBtn();
        HideRight2AreaBtn();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击返回左上角图标的点击事件
                // Routes the title back button through onBackPressed, so the conversation is
                // cleared and the list notified as with the hardware key.
                onBackPressed();
            }
        });


            // Initial history load with crt "0"; FLAG is still 1 here, so the list is not
            // repositioned.
            getLiShiXiaoXiJiLu();//获取历史消息


        // The server's reply is handled by setCurrentConversationIdDesc; a non-empty tid here
        // means the chat is being entered.
        getGengGaiDangQianDuiHua();//修改当前对话窗口
    }

    /**
     * 初始化状态栏
     */
    public boolean initState() {
        // Always returns true; onCreate ignores the result.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return true;
    }

    /**
     * 将会话id置为空，并发送广播
     */
    @Override
    public void onBackPressed() {
        // tid must be cleared before the request, so the server receives an empty target and
        // setCurrentConversationIdDesc sees an empty tid and broadcasts "GroupFragment" on
        // success.
        tid = "";
        getGengGaiDangQianDuiHua();
        sendBroad();
        // Sent on every back press, whether or not FLAG_SEND_MESSAGE is set.
        Intent intent = new Intent("com.set.jmessage.czt");
        BaseApplication.broadcastManager.sendBroadcast(intent);
        super.onBackPressed();
    }

    /**
     * 获取上个页面传递过来的数据
     */
    @SuppressLint("ResourceType")
    private void getData() {
        // For flag "0" every id and name comes from Intent extras and mtp is forced to "3"; for
        // flag "1" they come from the Parcelable under "person", and only a message whose mtp is
        // "3" is used.
        if (from_flag.equals("0")) {
            mtp = "3";
            app = AppKeyConfig.appId;
            tid = getIntent().getStringExtra("tid");//要发送人群的id
            fid = getIntent().getStringExtra("fid");//这是自己的id
            fro = getIntent().getStringExtra("fro");
            ton = getIntent().getStringExtra("ton");
            tvTitle.setText(ton);//显示title名称
        } else if (from_flag.equals("1")) {
            DebugLog.log("从哪个页面进入消息详情","从消息列表页面进入");
            messageBean = getIntent().getParcelableExtra("person");//从消息管理传过来的对象
            if (messageBean.getMtp().equals("3")){
                // Normalises direction so fid is always the user's side. Example: uid "u1",
                // message fid "u2", tid "u1" → tid becomes "u2", fid "u1", and the title shows the
                // sender's name taken from fro.
                if (messageBean.getFid().equals(uid)){//消息是自己发出的
                    tid = messageBean.getTid();//要发送人群的id
                    fid = messageBean.getFid();//这是自己的id
                    fro = messageBean.getFro();
                    ton = messageBean.getTon();
                }else{
                    tid = messageBean.getFid();//要发送人群的id
                    fid = messageBean.getTid();//这是自己的id
                    fro = messageBean.getTon();
                    ton = messageBean.getFro();
                }
                tvTitle.setText(ton);//显示title名称
                app = messageBean.getApp();
                mtp = "3";
            }

        }
        // The dialog only informs; initView continues, and the history and conversation requests
        // are still issued.
        if (fid.equals("") || tid.equals("")){//当自己的id或者对方的id为空时都用Dialog提示
            Dialog dialog = new CustomDialog.Builder(this).setTitle("温馨提示？").setMessage("您发送fid或者tid为空！").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }else{
            DebugLog.log(TAG + "  ton==", ton);
            DebugLog.log(TAG + "  app==", app);
            DebugLog.log(TAG + "  fro==", fro);
            DebugLog.log(TAG + "  fid==", fid);
            DebugLog.log(TAG + "  tid==", tid);
            DebugLog.log(TAG + "  mtp==", mtp);
        }
    }


    private void AcceptMsg() {
    }

    /**
     * Handles two local broadcast actions: a "callback" flag re-registers the current
     * conversation, and an app-wide event with Tag "mess" and Statue "0" carries a message JSON
     * string that is passed on to handler.
     */
    class detailBroadCastReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (StrUtil.MessageDetailActivity.equals(action)) {
                String flag = intent.getStringExtra("flag");
                if (flag.equals("callback")) {
                    if (BaseApplication.wsConnectState == 3) {//当前在消息详情页面
                        DebugLog.log(TAG,"消息详情广播里面");
                        getSharedPre();
                        getGengGaiDangQianDuiHua();//修改当前对话窗口
                    }
                }
            }else if(StrUtil.app.equals(action)){//全局广播，接收消息
                String Tag = intent.getStringExtra("Tag");
                String Statue = intent.getStringExtra("Statue");
                String jsonObject = intent.getStringExtra("jsonObject");
                if (Tag.equals("mess") && Statue.equals("0")) {

                    try {
                        Message msg = new Message();
                        // what 1 is the only code handleMessage processes.
                        msg.what = 1;
                        msg.obj = jsonObject;
                        handler.sendMessage(msg);//将值传递给handler
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 修改当前用户的对话窗口
     */
    private void getGengGaiDangQianDuiHua() {
        RequestManager.getInstance(MessageDetailActivity.this)
                .getApi()
                .setCurrentConversationId(BaseApplication.imHttpUrl, fid, tid,new HttpCallback() {
                    @Override
                    public void getResult(int statusCode, String desc) {
                        DebugLog.log("setCurrentConversationId", desc);
                        setCurrentConversationIdDesc(desc);//结果解析
                    }
                });
    }

    /**
     * 获取历史消息记录
     */
    private void getLiShiXiaoXiJiLu() {
        // Requests history for this fid/tid pair with the current mtp and crt cursor; the parsed
        // page goes to HistoryMessageDetailDesc.
        RequestManager.getInstance(MessageDetailActivity.this)
                .getApi()
                .getHistoryMessages(BaseApplication.imHttpUrl, tid, fid, mtp, crt, "18", new HttpCallback() {
                    @Override
                    public void getResult(int statusCode, String desc) {
                        HistoryMessageDetailDesc(desc);//结果解析
                    }
                });
    }

    /**
     * 通知会话列表页面刷新
     */
    private void sendBroad() {
        // Only notifies the conversation list when something was sent or received here, using flag
        // "detail_2".
        if (FLAG_SEND_MESSAGE){
            Intent intent = new Intent(StrUtil.MessageActivity);
            intent.putExtra("flag", "detail_2");
            BaseApplication.broadcastManager.sendBroadcast(intent);
        }
    }

    /**
     * 创建自定义广播接收器对象
     */
    detailBroadCastReciver detailBroadCastReciver = new detailBroadCastReciver();

    /*
     处理接收到的消息
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        // A txt of "closed" disconnects the shared socket and zeroes wsConnectState instead of
        // displaying anything.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                String messString = (String) msg.obj;
                try {
                    JSONObject object = new JSONObject(messString);
                    String flag = object.getString("txt");
                    DebugLog.log(TAG+"flag==", flag);
                    if (flag.equals("closed")) {
                        BaseApplication.webSocketClient.disconnect();
                        BaseApplication.wsConnectState = 0;
                        DebugLog.log(TAG+"长链接断开的时候","详情里面");
                    } else {
                        String mtp =  object.getString("mtp");
                        String fid = object.getString("fid");
                        String tid = object.getString("tid");
                        // Set before the conversation filter, so even messages for other
                        // conversations make sendBroad notify the list later.
                        FLAG_SEND_MESSAGE = true;//刷新会话列表
                        // The local mtp, fid and tid shadow the fields, hence the explicit
                        // MessageDetailActivity.this. Example with tid "A", fid "B":
                        // {fid:"A",tid:"B"} matches the first branch, {fid:"C",tid:"A"} the
                        // second, and {fid:"C",tid:"B"} neither; both branches also require the
                        // same mtp.
                        if (fid.equals(MessageDetailActivity.this.tid) && tid.equals(MessageDetailActivity.this.fid)   ) {//接收对方发来的消息
                            if (mtp.equals(MessageDetailActivity.this.mtp)){//刷新界面
                                accept_message_one(object);
                            }
                        }else if (tid.equals(MessageDetailActivity.this.tid) && mtp.equals(MessageDetailActivity.this.mtp)){
                            accept_message_one(object);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void accept_message_one(JSONObject object) {//接收到消息后刷新页面
        // Messages are appended only when list already holds at least one entry; with an empty
        // list the message is dropped and the adapter is not touched.
        if (null != list && list.size() > 0) {
            try {
                // These four placeholder texts also take atn, ate and ati from the JSON; any other
                // text gets empty strings there. A missing key throws JSONException, which skips
                // the add and shows a toast.
                if (object.getString("txt").equals("[图片]")//文件类消息带附件信息
                        || object.getString("txt").equals("[语音]")
                        || object.getString("txt").equals("[视频]")
                        || object.getString("txt").equals("[文件]")) {
                    list.add(new HistoryBean.DATABean(object.getString("mid")/*msgId*/, object.getString("fid")/*来自人id*/,
                            object.getString("tid")/*去人id*/, object.getString("fro")/*来自人*/, object.getString("ton")/*去人*/,
                            object.getString("mtp")/*信息类型*/, object.getString("typ")/*发送信息类型*/, object.getString("txt")/*信息内容*/,
                            object.getLong("crt")/*时间*/, object.getString("app")/*应用ID*/, object.getString("atn"),
                            object.getString("ate"), object.getString("ati")/*文件id*/, "", "", ""));
                } else {
                    list.add(new HistoryBean.DATABean(object.getString("mid")/*msgId*/, object.getString("fid")/*来自人id*/,
                            object.getString("tid")/*去人id*/, object.getString("fro")/*来自人*/, object.getString("ton")/*去人*/,
                            object.getString("mtp")/*信息类型*/, object.getString("typ")/*发送信息类型*/, object.getString("txt")/*信息内容*/,
                            object.getLong("crt")/*时间*/, object.getString("app")/*应用ID*/, "",
                            "", "", "", "", ""));
                }

                if (null != adapter) {
                    adapter.notifyDataSetChanged();//数据源通知
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(MessageDetailActivity.this, "json解析出现异常");
            }
        }
    }


    /**
     * 发送文本消息
     */
    private void doSendMsg() {
        // The text is read and the field cleared before sending; if sendText throws, the message
        // is neither shown in the list nor put back into the input.
        txt = write_msg_et.getText().toString();
        typ = "0";
        // 消息内容需转义，避免引号等字符破坏消息格式
        String jsonStr = "{app:\"" + app + "\",ton:\"" + ton + "\",fro:\"" + fro + "\",fid:\"" + fid + "\",tid:\"" + tid + "\",typ:\"" + typ + "\",txt:" + JSONObject.quote(txt) + ",mtp:\"" + mtp + "\",dev:\"" + dev + "\"}";
        DebugLog.log("jsonStr", jsonStr);
        flag_send_message = true;
        write_msg_et.setText("");
        try {
            BaseApplication.webSocketClient.mWebSocket.sendText(jsonStr );
            // Local echo built from the sending fields, with empty mid and crt 1, shown
            // immediately through freshAdapter.
            list.add(new HistoryBean.DATABean("", fid/*来自人id*/, tid/*去人id*/, fro/*来自人*/, ton/*去人*/, mtp/*信息类型*/, typ/*发送信息类型*/, txt/*信息内容*/,
                    1 /*时间*/, app/*应用ID*/, "", "", "", null, "", ""));
            freshAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        // Only the send button is handled; other ids fall through.
        switch (view.getId()) {
            case R.id.send_messge:
                doSendMsg();
                break;
        }
    }

    /**
     * 自己发送完信息，加载adapter
     */
    private void freshAdapter() {
        // Creates the adapter on the first send if no history has arrived yet, otherwise just
        // notifies it; either way FLAG_SEND_MESSAGE is set.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ChatMessageAdapter(MessageDetailActivity.this, list, uid, handler);
            pullableListView.setAdapter(adapter);
        }
        FLAG_SEND_MESSAGE = true;
    }


    @Override
    protected void onResume() {
        DebugLog.log(TAG, "onResume方法里面");

        // Listens for both the screen-specific action and the app-wide message action.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StrUtil.MessageDetailActivity);
        intentFilter.addAction(StrUtil.app);
        BaseApplication.broadcastManager.registerReceiver(detailBroadCastReciver, intentFilter);//注册广播接收器
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        BaseApplication.broadcastManager.unregisterReceiver(detailBroadCastReciver);//反注册广播接收器
        super.onDestroy();
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For any key while the soft input mode is not SOFT_INPUT_STATE_VISIBLE, it clears the
        // conversation as onBackPressed does, without the "com.set.jmessage.czt" broadcast, and
        // finishes; the event is still passed to the superclass.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            tid = "";
            getGengGaiDangQianDuiHua();
            sendBroad();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A page with NUM > 0 either fills an empty list or is placed in front of the existing
     * entries, and len keeps the page size. Example: 10 entries shown, 8 older ones arrive → list
     * holds 18 and, with FLAG 2, setSelection(8) brings the previously first message back into
     * view. The adapter is created for the first non-empty list and reattached on later calls.
     */
    private void HistoryMessageDetailDesc(String desc) {
        HistoryBean bean1 = JsonUtil.getInstance().fromJson(desc, HistoryBean.class);
        int len = 0;
        int num = bean1.getNUM();
        if (num > 0) {
            if (list.size() == 0) {
                list.addAll(bean1.getDATA());
            } else {
                ArrayList<HistoryBean.DATABean> tempList = new ArrayList<>();
                tempList.addAll(bean1.getDATA());
                if (tempList.size() > 0) {
                    len = tempList.size();
                }
                tempList.addAll(list);
                // removeAll(list) empties the list in place, keeping the same instance the adapter
                // holds.
                list.removeAll(list);
                list.addAll(tempList);//将历史消息全部添加
            }
        }
        if (null == adapter && null != list && list.size() > 0) {
            adapter = new ChatMessageAdapter(MessageDetailActivity.this, list, uid,handler);
            pullableListView.setAdapter(adapter);
        } else  {
            if (null != adapter) {
                pullableListView.setAdapter(adapter);
            }
        }
        if (FLAG ==2) {//下拉刷新
            pullableListView.setSelection(len);
        }
    }

    /**
     * 设置当前用户的会话窗口id
     */
    private void setCurrentConversationIdDesc(String desc) {
        // With flg "success" an empty tid means the chat was left, so the group screen is told
        // through "GroupFragment"; a parse failure or a null flg is only printed.
        try {
            IMBean bean = JsonUtil.getInstance().fromJson(desc, IMBean.class);
            String flg = bean.getFlg();
            if (flg.equals("success")) {
                if (tid.equals("")) {
                    DebugLog.log(TAG+"更改会话窗口成功===1", desc);
                    Intent groupIntent = new Intent("GroupFragment");
                    BaseApplication.broadcastManager.sendBroadcast(groupIntent);
                } else {
                    DebugLog.log(TAG+"更改会话窗口成功===2", desc);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
