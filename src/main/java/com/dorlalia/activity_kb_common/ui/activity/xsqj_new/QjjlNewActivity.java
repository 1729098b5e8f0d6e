/*
 * Shows leave records for one academic term, split into two tabs, with arrows and a picker for
 * moving between terms. On creation it fetches the term list from one endpoint and falls back to a
 * second endpoint when the first fails or gives no current-term flag. applyXnxqSelection then
 * picks the current term, sets the label and arrows, and calls refreshTabs, which restyles the
 * tabs and loads the records. selectedXnxq (the term shown) and tabIndex (the tab shown) are
 * shared state that loadQjjlList reads when its response arrives, while currentXnxqId holds the
 * current term for the add and edit screens. Tapping a record opens an edit form or a read-only
 * detail screen, depending on its status.
 */
package com.dorlalia.activity_kb_common.ui.activity.xsqj_new;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.EventXsqjBean;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.QjlbBean;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.ReturnQjBean;
import com.dorlalia.activity_kb_common.ui.activity.jsqj.activity.StuqjdjGbActivity;
import com.dorlalia.activity_kb_common.ui.activity.xsqj.QjxqActivity;
import com.dorlalia.activity_kb_common.ui.activity.xsqj.StuqjdjActivity;
import com.dorlalia.activity_kb_common.ui.activity.xsqj_new.adapter.QjjlNewAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.PullDownView;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.ColorUtil;
import config.DebugLog;
import config.DrawableUtil;
import config.Logger;

import de.greenrobot.event.EventBus;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * Serves as both the adapter's item-click listener and the pull-down view's listener. Pulling down
 * reloads through refreshTabs, while load-more does nothing because auto fetch is switched off
 * after every load.
 */
public class QjjlNewActivity extends ValvotorBtnActivity implements QjjlNewAdapter.ItemClickListener,PullDownView.OnPullDownListener {
    private Context context;
    /**
     * Index 0 is treated as the start of the terms and the last index as the end by
     * applyXnxqSelection and the arrows. The term loaders may replace this list with a new
     * instance rather than change it in place.
     */
    private List<SelectItem> xnxqList = new ArrayList<>();// 所有学期信息
    /**
     * Stays empty until a term list has been applied, and refreshTabs skips loading while it is
     * empty. It is sent as the xnxq parameter of the record request.
     */
    public String selectedXnxq = "";// 选择的学期代码
    /**
     * The arrows and the picker never change this, unlike selectedXnxq. It is set only when a term
     * list is applied or on the fallback path, and the add button refuses to open the form while
     * it is empty.
     */
    public String currentXnxqId = "";//学生当前学期id
    private QjjlNewAdapter adapter;
    private List<QjlbBean> qjlbList = new ArrayList<>();
    ListView listView;
    /**
     * 0 selects the first tab and the getMe part of the response; 1 selects the second tab and
     * getOther.
     */
    private int tabIndex = 0;
    @Bind(R.id.xnxq_pre)
    ImageView mXnxqPre;
    @Bind(R.id.xnxq_tv)
    TextView mXnxqTv;
    @Bind(R.id.xnxq_next)
    ImageView mXnxqNext;
    @Bind(R.id.rl_xnxq)
    RelativeLayout mRlXnxq;
    @Bind(R.id.xnxq_container)
    LinearLayout mXnxqContainer;
    @Bind(R.id.tab_wdqjjl)
    TextView mTabWdqjjl;
    @Bind(R.id.line_wdqjjl)
    TextView mLineWdqjjl;
    @Bind(R.id.layout_wdqjjl)
    LinearLayout mLayoutWdqjjl;
    @Bind(R.id.tab_trqjjl)
    TextView mTabTrqjjl;
    @Bind(R.id.line_trqjjl)
    TextView mLineTrqjjl;
    @Bind(R.id.layout_trqjjl)
    LinearLayout mLayoutTrqjjl;
    @Bind(R.id.tab_title)
    TextView mTabTitle;
    @Bind(R.id.top_ll)
    LinearLayout mTopLl;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;
    @Bind(R.id.hdb_pull_down_view)
    PullDownView mPullDownView;

    /**
     * The binder attaches this one handler to both tab containers; it sets tabIndex from the
     * tapped view's id.
     */
    @OnClick({R.id.layout_wdqjjl,R.id.layout_trqjjl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_wdqjjl:
                tabIndex =0;
                refreshTabs();//刷新请假列表
                break;
            case R.id.layout_trqjjl:
                tabIndex=1;
                refreshTabs();//刷新请假列表
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qjjl_new);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy. Without this registration, onEventMainThread
        // never receives the events that trigger a reload.
        EventBus.getDefault().register(this);
        tvTitle.setText("请假记录");
        context = this;
        HideRight1AreaBtn();
        imgRight.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.titlebar_add));
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, StuqjdjActivity.class);
                intent.putExtra("zt","add");
                intent.putExtra("xnxq",currentXnxqId);
                // The add form needs a term id, so when none is loaded the user is offered a retry
                // of the term request instead.
                if( currentXnxqId.length()>0) {
                    startActivity(intent);
                }else{
                    final CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("学年学期获取失败,是否重新获取")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    loadXnxqList();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        });

        listView= mPullDownView.getListView();
        listView.setBackgroundColor(Color.parseColor("#ffffff"));
        adapter = new QjjlNewAdapter(context,this);
        listView.setAdapter(adapter);
        mPullDownView.setOnPullDownListener(this);
        mPullDownView.notifyDidLoad();

        mXnxqTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker lists terms in reverse, so position p maps back to index size-1-p.
                // With three terms, position 0 is index 2, the last term.
                ArrayList<String> xnxqMcDatas = new ArrayList<String>();
                for (int i = xnxqList.size() - 1; i >= 0; i--) {
                    xnxqMcDatas.add(xnxqList.get(i).getValue());
                }
                ListPickerDialog dialog = new ListPickerDialog(xnxqMcDatas, context, new OnItemClickListener() {

                    @Override
                    public void onItemClick(int position) {
                        selectedXnxq = xnxqList.get(xnxqList.size() - 1 - position).getId();
                        mXnxqTv.setText(xnxqList.get(xnxqList.size() - 1 - position).getValue());
                        loadQjjlList();
                        // Arrows follow the picker position. Position size-1 is index 0, so back
                        // is disabled; position 0 is the last index, so forward is disabled; a
                        // single term disables both.
                        if (xnxqList.size() > 1) {
                            if (position == xnxqList.size() - 1) {
                                mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
                                mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
                            } else if (position == 0) {
                                mXnxqPre.setImageResource(R.drawable.ic_btn_web_back);
                                mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
                            } else {
                                mXnxqPre.setImageResource(R.drawable.ic_btn_web_back);
                                mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
                            }
                        } else {
                            mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
                            mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
                        }
                    }
                }, 1, mXnxqTv.getText().toString() + "");
                dialog.show();
            }
        });
        mXnxqNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xnxqList != null && xnxqList.size() > 0) {
                    // At the last entry the tap only shows a message and sends no request.
                    if (selectedXnxq.equals(xnxqList.get(xnxqList.size() - 1).getId())) {
                        Toast.makeText(context, getResources().getString(R.string.myxyxq), Toast.LENGTH_LONG).show();
                    } else {
                        selectNextXnxq();
                        loadQjjlList();
                    }
                } else {
                    // An empty term list means loading failed, so the tap also retries the term
                    // request.
                    Toast.makeText(context, getResources().getString(R.string.qxzxnxq), Toast.LENGTH_LONG).show();
                    loadXnxqList();
                }

            }
        });
        mXnxqPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xnxqList != null && xnxqList.size() > 0) {
                    // At the first entry the tap only shows a message, mirroring the forward
                    // arrow.
                    if (selectedXnxq.equals(xnxqList.get(0).getId())) {
                        Toast.makeText(context, getResources().getString(R.string.mysyxq), Toast.LENGTH_LONG).show();
                    } else {
                        selectPrevXnxq();
                        loadQjjlList();
                    }
                } else {
                    Toast.makeText(context, getResources().getString(R.string.qxzxnxq), Toast.LENGTH_LONG).show();
                    loadXnxqList();
                }

            }
        });

        // The term bar stays hidden until applyXnxqSelection finds at least one term.
        findViewById(R.id.top_ll).setVisibility(View.GONE);

        loadXnxqList();

    }

    @Override
    protected void onDestroy() {
        // context was set to this activity in onCreate, so this undoes the registration made
        // there.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * 事件填写成功，刷新列表
     */
    public void onEventMainThread(EventXsqjBean eventXsqjBean) {
        Logger.e("TEST","mtest="+eventXsqjBean);
        // Only events whose tap is QjsyActivity trigger a reload; any other event is only logged.
        if (eventXsqjBean!=null && eventXsqjBean.getTap().equals("QjsyActivity")) {
            refreshTabs();
        }
    }
    /**
     * Gives the chosen tab and its underline the title bar color and resets the other tab to the
     * plain text color with a white underline. It then reloads the records only if a term is
     * selected. It is called from tab clicks, pull-down, the refresh event and applyXnxqSelection.
     */
    public  void  refreshTabs(){
        switch (tabIndex){
            case 0:
                mTabTrqjjl.setTextColor(ColorUtil.getColor(context,R.color.textbtcol));
                mTabWdqjjl.setTextColor(ColorUtil.getColor(context,R.color.generay_titlebar_bg));
                mLineTrqjjl.setBackgroundColor(Color.parseColor("#ffffff"));
                mLineWdqjjl.setBackgroundColor(ColorUtil.getColor(context,R.color.generay_titlebar_bg));
                break;
            case 1:
                mTabWdqjjl.setTextColor(ColorUtil.getColor(context,R.color.textbtcol));
                mTabTrqjjl.setTextColor(ColorUtil.getColor(context,R.color.generay_titlebar_bg));
                mLineWdqjjl.setBackgroundColor(Color.parseColor("#ffffff"));
                mLineTrqjjl.setBackgroundColor(ColorUtil.getColor(context,R.color.generay_titlebar_bg));
                break;
        }
        if(!selectedXnxq.equals(""))
         loadQjjlList();
    }

    //获取请假数据
    private void loadQjjlList() {
        // Posts the selected term and the user identity, and the reply holds both record lists.
        // The callback picks one of them by tabIndex as it stands when the reply arrives, so a tab
        // switch during the request changes which list is shown.
        String sever=AppConfig.currentUser.serviceUrl;
        String URL = sever+"/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "oriSkqj");
        map.put("step", "stu_qjjl");
        map.put("xnxq", selectedXnxq);
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("way", "true");
        HttpRequest.HttpMode type = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(URL);
        request.setParams(map);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            public void callback(String result) {
                Logger.e("TEST",result);
                try {
                    // If fromJson throws, the catch below skips everything that follows. It
                    // ends the refresh, empties the list and shows the empty view.
                    ReturnQjBean returnQjBean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson( result,
                            ReturnQjBean.class);
                    // Ending the refresh first makes the indicator stop whatever the list turns
                    // out to hold.
                    mPullDownView.refreshComplete();
                    showList();
                    // The same list instance is cleared, refilled and then handed to the adapter.
                    qjlbList.clear();
                    if (tabIndex == 0) {
                        qjlbList.addAll(returnQjBean.getMe());
                    } else {
                        qjlbList.addAll(returnQjBean.getOther());
                    }

                    // Auto fetch is switched off on every load, which leaves onLoadMore with no
                    // paging to do.
                    mPullDownView.enableAutoFetchMore(false,1);//设置是否显示加载更多
                    mPullDownView.loadComplete();
                    mPullDownView.loadComplete();

                    if(qjlbList.size()>0){

                        // The adapter receives the tab as the string "0" or "1" to choose its row
                        // layout.
                        adapter.setLayoutType(tabIndex+"");
                        adapter.setItems(qjlbList);
                    }else{
                        adapter.clearItems();
                        showEmpty();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mPullDownView.refreshComplete();
                    mPullDownView.loadComplete();
                    Toast.makeText(context,
                            "暂无数据",
                            Toast.LENGTH_SHORT).show();
                    adapter.clearItems();
                    showEmpty();
                }
            }

            @Override
            public void callbackError(Exception error) {
                mPullDownView.refreshComplete();
                mPullDownView.enableAutoFetchMore(false,1);//设置是否显示加载更多
                mPullDownView.loadComplete();
                mPullDownView.loadComplete();

                // A JSONException counts as an empty result and clears the list. Any other error
                // only shows a network message and leaves the previous rows on screen.
                if(error instanceof JSONException) {
                    Toast.makeText(context,
                            "暂无数据",
                            Toast.LENGTH_SHORT).show();
                    adapter.clearItems();
                    showEmpty();
                }else {
                    Toast.makeText(context,
                            "当前网络连接不可用，请检查网络设置！",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.send(context, "xsqj", type);
    }
    /**
     * 从课表获取学年学期数据
     */
    private void loadXnxqFromKb() {
        // Second term source, used when the main request fails, returns no terms, or gives no
        // current-term flag in its first entry.
        String sever=AppConfig.currentUser.serviceUrl;
        String url = sever+"/wap/wapController.jsp";
        HashMap<String, String> params2 = new HashMap<String, String>();
        params2.put("userId", AppConfig.currentUser.userid);
        params2.put("usertype", AppConfig.currentUser.usertype);
        params2.put("action", "getKb");
        params2.put("step", "xnxq");
        HttpRequest.HttpMode type = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params2);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            public void callback(String result) {
                try {
                    JSONObject returnjo = new JSONObject(result);
                    JSONArray jr = returnjo.getJSONArray("xnxq");
                    // A list already filled by loadXnxqList is kept as it is. Only an empty list
                    // is rebuilt from this reply, in reply order and without sorting.
                    if (xnxqList != null && xnxqList.size() > 0) {
                    } else {
                        xnxqList = new ArrayList<SelectItem>();
                        for (int i = 0; i < jr.length(); i++) {
                            JSONObject jb = jr.getJSONObject(i);
                            String id = jb.get("dm").toString().trim();
                            String value = jb.get("mc").toString().trim();
                            SelectItem xnxq = new SelectItem(id, value);
                            xnxqList.add(xnxq);
                        }
                    }
                    /*遍历学期信息，选出当前学期 */
                    if (jr.length() > 0) {
                        String dqxq = jr.getJSONObject(0).get("dm").toString().trim();
                        for (SelectItem xq : xnxqList) {
                            if (dqxq.trim().equals(xq.getId().trim())) {
                                xq.setDqxq("1");
                            }
                        }
                    } else {
                        // With an empty reply, index 0 of the existing list is flagged instead.
                        xnxqList.get(0).setDqxq("1");
                    }
                    // Errors from applyXnxqSelection are shown as a toast with the exception
                    // message instead of reaching the outer catch.
                    try {
                        applyXnxqSelection();
                    } catch (Exception e) {
                        ToastUtil.show(context,e.getMessage());
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A list left over from the main request is still used on failure: index 0 becomes
                // the current term before applyXnxqSelection applies it.
                if (xnxqList != null && xnxqList.size() > 0) {
                    xnxqList.get(0).setDqxq("1");
                    currentXnxqId =xnxqList.get(0).getId();
                    try {
                        applyXnxqSelection();
                    } catch (Exception e) {
                        ToastUtil.show(context,error.getMessage());
                        e.printStackTrace();
                    }
                    
                }else{
                    ToastUtil.show(context,error.getMessage());
                }

            }

            @Override
            public boolean validate(String result) {
                // Rejects any reply that is not a JSON object with an xnxq array.
                try {
                    JSONObject returnjo = new JSONObject(result);
                    JSONArray jr = returnjo.getJSONArray("xnxq");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        });
        request.send(context, "KB_XNXQ", type);

    }

    /**
     * 获取所有学年学期信息，选中当前学期
     */
    private void loadXnxqList() {
        // Main term source. Each reply replaces xnxqList with a new list holding every term's id,
        // label and dqxq flag ("0" when the flag is absent), then sorts it by SelectItem's natural
        // order.
        String sever=AppConfig.currentUser.serviceUrl;
        String url = sever+"/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getXtgn");
        params.put("step", "xnxq");
        HttpRequest.HttpMode type = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            public void callback(String result) {
                xnxqList = new ArrayList<SelectItem>();
                try {
                    JSONObject returnjo = new JSONObject(result);
                    JSONArray jr = returnjo.getJSONArray("xnxq");

                    for (int i = 0; i < jr.length(); i++) {
                        JSONObject jb = jr.getJSONObject(i);
                        String id = jb.get("dm").toString().trim();
                        String value = jb.get("mc").toString().trim();
                        // 学期name,id
                        SelectItem xnxq = new SelectItem(id, value);
                        if (jb.has("dqxq"))
                            xnxq.setDqxq(jb.get("dqxq").toString().trim());
                        else
                            xnxq.setDqxq("0");
                        xnxqList.add(xnxq);
                    }
                    if (xnxqList != null && xnxqList.size() > 0) {
                        // 重新排序
                        Collections.sort(xnxqList);
                        // The flag check looks at the first raw reply entry, not the first entry
                        // after sorting. If that entry lacks dqxq, loadXnxqFromKb is left to
                        // choose the current term.
                        if(!jr.getJSONObject(0).has("dqxq")){
                            //无dqxq的返回值，要从课表获取dqxq
                             loadXnxqFromKb();
                        }else{
                            try {
                                applyXnxqSelection();
                            } catch (Exception e) {
                                ToastUtil.show(context,e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    }else {
                        // An empty xnxq array also falls back to the second source.
                        loadXnxqFromKb();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure clears the partly built list, so that loadXnxqFromKb, which
                    // only fills an empty list, rebuilds it from its own reply.
                    xnxqList.clear();
                    loadXnxqFromKb();
                }
            }

            @Override
            public void callbackError(Exception error) {
                loadXnxqFromKb();

            }

            @Override
            public boolean validate(String result) {
                try {
                    JSONObject returnjo = new JSONObject(result);
                    JSONArray jr = returnjo.getJSONArray("xnxq");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        });
        request.send(context, "KB_XNXQ", type);

    }

    /**
     * Needs a filled xnxqList. It starts from index 0 as the default and lets a dqxq of "1"
     * override it. For example, with three terms and index 1 flagged, the label shows index 1,
     * both arrows are enabled, and refreshTabs loads that term's records.
     */
    public void applyXnxqSelection() {
        if (xnxqList.size() > 0) {
            findViewById(R.id.top_ll).setVisibility(View.VISIBLE);
            try {
                selectedXnxq = xnxqList.get(0).getId();
                currentXnxqId = xnxqList.get(0).getId();
                mXnxqTv.setText(xnxqList.get(0).getValue());
                mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
                mXnxqNext.setImageResource(xnxqList.size() > 1 ? R.drawable.ic_btn_web_forward : R.drawable.ic_btn_web_forward_no);
                // There is no break: if several entries carry dqxq "1", the last one decides the
                // selection, label and arrows. If none does, the ids, label and arrows fall back
                // to index 0.
                for (int i = 0; i < xnxqList.size(); i++) {
                    if (xnxqList.get(i).getDqxq().equals("1")) {
                        selectedXnxq = xnxqList.get(i).getId();
                        currentXnxqId = xnxqList.get(i).getId();
                        mXnxqTv.setText(xnxqList.get(i).getValue());
                        if (i == 0) {// 第一个学期
                            mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);

                        } else {
                            mXnxqPre.setImageResource(R.drawable.ic_btn_web_back);

                        }
                        if (i == xnxqList.size() - 1) {// 倒数第一个
                            mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
                        } else {
                            mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
                        }
                    }
                }
            } catch (Exception e) {
                // On any error during selection, falls back to index 0 with back disabled, and
                // with forward enabled only when there is more than one term.
                selectedXnxq = xnxqList.get(0).getId();
                currentXnxqId = xnxqList.get(0).getId();
                mXnxqTv.setText(xnxqList.get(0).getValue());
                mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
                if (xnxqList.size() > 1) {
                    mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
                } else {
                    mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
                }
                e.printStackTrace();
            }
            // Records load here, after selectedXnxq has been set, because refreshTabs skips
            // loading while it is empty.
            refreshTabs();
        } else {
            // With no terms, the term bar stays hidden, the empty layout gets a white background,
            // and no records are requested.
            findViewById(R.id.top_ll).setVisibility(View.GONE);
            findViewById(R.id.layout_404).setBackgroundColor(ColorUtil.getColor(context,R.color.white));
        }

    }
    /**
     * showList and showEmpty toggle the same two views, so only one of the list and the empty
     * layout is visible at a time.
     */
    public  void showList(){
        mLayout404.setVisibility(View.GONE);
        mPullDownView.setVisibility(View.VISIBLE);
    }
    public  void  showEmpty(){
        mLayout404.setVisibility(View.VISIBLE);
        mPullDownView.setVisibility(View.GONE);
    }
    @Override
    public void onRefresh() {
       refreshTabs();
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Finds the current term by comparing the label text, not the id, and steps one index forward;
     * back is enabled first because any forward move leaves an earlier term. With four terms and
     * the label at index 2, it selects index 3 and disables forward. If the label is already the
     * last entry or matches no entry, forward is disabled and a message is shown.
     */
    public void selectNextXnxq() {
        mXnxqPre.setImageResource(R.drawable.ic_btn_web_back);
        for (int i = 0; i < xnxqList.size(); i++) {
            DebugLog.log("第" + i + "个学期：", xnxqList.get(i).getValue());
            if (mXnxqTv.getText().toString().equals(xnxqList.get(i).getValue())) {
                if (i + 1 < xnxqList.size()) {
                    mXnxqTv.setText(xnxqList.get(i + 1).getValue());
                    selectedXnxq = xnxqList.get(i + 1).getId();
                    if (i + 1 == xnxqList.size() - 1) {
                        mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
                    }
                    return;
                }
            }

        }
        mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
        Toast.makeText(QjjlNewActivity.this, getResources().getString(R.string.myxyxq), Toast.LENGTH_LONG).show();
        DebugLog.log("这是下学期里面", "没有下学期");
    }


    /**
     * Mirrors selectNextXnxq: it scans from the end and steps back one index, re-enabling forward
     * first. If the label is at index 0 or matches no entry, back is disabled and a message is
     * shown.
     */
    public void selectPrevXnxq() {
        mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
        for (int i = xnxqList.size() - 1; i >= 0; i--) {
            if (mXnxqTv.getText().toString().equals(xnxqList.get(i).getValue())) {
                if (i - 1 >= 0) {
                    selectedXnxq = xnxqList.get(i - 1).getId();
                    mXnxqTv.setText(xnxqList.get(i - 1).getValue());
                    if (i - 1 == 0) {
                        mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
                    }
                    return;
                }
            }

        }
        mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
        Toast.makeText(QjjlNewActivity.this, getResources().getString(R.string.mysyxq), Toast.LENGTH_LONG).show();

    }
    /**
     * Routes by record status. A zt of "0" or "9" opens an edit form filled from the record, and
     * any other status opens the read-only detail screen.
     */
    @Override
    public void onQjlbClick(QjlbBean qjlbBean) {

        //未处理请假
        if(qjlbBean.getZt().equals("0")|qjlbBean.getZt().equals("9")){//可以修改
            // Records with a djlx of "3" go to the StuqjdjGbActivity form, which also receives
            // kcdm and skbjdm; all other records go to StuqjdjActivity.
            if(qjlbBean.getDjlx()!=null && qjlbBean.getDjlx().equals("3")){
                Intent intent=new Intent(context, StuqjdjGbActivity.class);
                intent.putExtra("zt","modifi");
                intent.putExtra("xnxq",currentXnxqId);
                intent.putExtra("dm",qjlbBean.getDm());
                intent.putExtra("bjdm",qjlbBean.getBjdm());
                intent.putExtra("kcdm",qjlbBean.getKcdm());
                intent.putExtra("skbjdm",qjlbBean.getSkbjdm());
                intent.putExtra("bjmc",qjlbBean.getBjmc());
                intent.putExtra("xsxm",qjlbBean.getLeavepersonname());
                intent.putExtra("xsxh",qjlbBean.getLeaveperson());
                intent.putExtra("qjlx",qjlbBean.getQjlx());
                intent.putExtra("qjsy",qjlbBean.getQjsy());
                // Dates longer than ten characters keep only their first ten, so a 19-character
                // value becomes its 10-character prefix. Null or shorter values pass through
                // unchanged.
                if(qjlbBean.getQjksrq()!=null && qjlbBean.getQjksrq().length()>10) {
                    intent.putExtra("ksrq", qjlbBean.getQjksrq().substring(0,10));
                }else{
                    intent.putExtra("ksrq", qjlbBean.getQjksrq());
                }
                if(qjlbBean.getQjjsrq()!=null && qjlbBean.getQjjsrq().length()>10) {
                    intent.putExtra("jsrq", qjlbBean.getQjjsrq().substring(0,10));
                }else{
                    intent.putExtra("jsrq", qjlbBean.getQjjsrq());
                }
                intent.putExtra("kssj",qjlbBean.getQjkssj());
                intent.putExtra("jssj",qjlbBean.getQjjssj());
                intent.putExtra("xnxq",currentXnxqId);
                intent.putExtra("jcxx",qjlbBean.getJc());
                intent.putExtra("zc",qjlbBean.getZc());
                // Images are passed as a JSON string built by Gson, and left out when the list is
                // null or empty.
                if(qjlbBean.getImages()!=null && qjlbBean.getImages().size()>0) {
                    Gson gson = new Gson();
                    String imgStr = gson.toJson(qjlbBean.getImages());
                    intent.putExtra("images", imgStr);
                }
                context.startActivity(intent);
            }else{//跳转到学生请假
                Intent intent=new Intent(context, StuqjdjActivity.class);
                intent.putExtra("zt","modifi");
                intent.putExtra("xnxq",currentXnxqId);
                intent.putExtra("dm",qjlbBean.getDm());
                intent.putExtra("bjdm",qjlbBean.getBjdm());
                intent.putExtra("bjmc",qjlbBean.getBjmc());
                intent.putExtra("xsxm",qjlbBean.getLeavepersonname());
                intent.putExtra("xsxh",qjlbBean.getLeaveperson());
                intent.putExtra("qjlx",qjlbBean.getQjlx());
                intent.putExtra("qjsy",qjlbBean.getQjsy());
                if(qjlbBean.getQjksrq()!=null && qjlbBean.getQjksrq().length()>10) {
                    intent.putExtra("ksrq", qjlbBean.getQjksrq().substring(0,10));
                }else{
                    intent.putExtra("ksrq", qjlbBean.getQjksrq());
                }
                if(qjlbBean.getQjjsrq()!=null && qjlbBean.getQjjsrq().length()>10) {
                    intent.putExtra("jsrq", qjlbBean.getQjjsrq().substring(0,10));
                }else{
                    intent.putExtra("jsrq", qjlbBean.getQjjsrq());
                }
                intent.putExtra("kssj",qjlbBean.getQjkssj());
                intent.putExtra("jssj",qjlbBean.getQjjssj());
                if(qjlbBean.getImages()!=null && qjlbBean.getImages().size()>0) {
                    Gson gson = new Gson();
                    String imgStr = gson.toJson(qjlbBean.getImages());
                    intent.putExtra("images", imgStr);
                }
                context.startActivity(intent);
            }

        }else {//不可修改
            // The detail screen receives the full date values without the ten-character cut used
            // by the edit forms. It gets the confirmer's name and time only when they are present.
            Intent intent=new Intent(context, QjxqActivity.class);
            intent.putExtra("type","0");
            intent.putExtra("zt",qjlbBean.getZt());
            intent.putExtra("qjrxm",qjlbBean.getLeavepersonname());
            intent.putExtra("tjrxm",qjlbBean.getSubmittername());
            intent.putExtra("qjrbj",qjlbBean.getBjmc());
            intent.putExtra("qjlx",qjlbBean.getQjlx());
            intent.putExtra("qjsy",qjlbBean.getQjsy());
            intent.putExtra("ksrq",qjlbBean.getQjksrq());
            intent.putExtra("jsrq", qjlbBean.getQjjsrq());
            intent.putExtra("kssj",qjlbBean.getQjkssj());
            intent.putExtra("jssj",qjlbBean.getQjjssj());
            intent.putExtra("djlx", qjlbBean.getDjlx());
            if(qjlbBean.getQrrxm()!=null)
                intent.putExtra("qrrxm", qjlbBean.getQrrxm());
            if(qjlbBean.getQrtime()!=null)
                intent.putExtra("qrtime",qjlbBean.getQrtime());
            intent.putExtra("jc",qjlbBean.getJc());
            if(qjlbBean.getImages()!=null && qjlbBean.getImages().size()>0) {
                Gson gson = new Gson();
                String imgStr = gson.toJson(qjlbBean.getImages());
                intent.putExtra("images", imgStr);
            }
            intent.putExtra("dm",qjlbBean.getDm());
            intent.putExtra("tiruuid",qjlbBean.getSubmitter());//提交人Id
            context.startActivity(intent);
        }
    }
}
