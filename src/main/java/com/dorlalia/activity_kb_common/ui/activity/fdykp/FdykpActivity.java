/*
 * Shows a server-built list of assessment items for one item type. onCreate reads the title, xzid
 * and systemsource extras, registers with EventBus and calls loadData. loadData sends a GET to
 * wapController with step GetFdykpSylb and action set to xzid. It flattens the groups in the reply
 * into a single list of ZdyViewBean and hands that list to a ZdyKjView placed inside myLayout. A
 * FdyKpPassBean event tagged "FdykpZdyxqActivity" runs the same load again, so a successful submit
 * on a detail screen refreshes this list.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdykp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.fdykp.bean.FdyKpPassBean;
import com.dorlalia.activity_kb_common.bean.fdykp.bean.ZdyReturnBean;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewBean;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import config.AppConfig;
import config.Logger;
import network.HttpRequest;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 辅导员考评     考评事项列表
 */

public class FdykpActivity extends ValvotorActivity {
    @Bind(R.id.myTextview_image)
    ImageView myTextviewImage;
    @Bind(R.id.myTextview)
    TextView myTextview;
    @Bind(R.id.layout_404)
    LinearLayout layout404;
    @Bind(R.id.my_layout)
    LinearLayout myLayout;

    private Intent intent;
    private ZdyKjView kjView;
    Map<String, Object> extraData = new HashMap<>();
    Map<String, Object> extraMap = new HashMap<>();
    /**
     * Holds the most recently parsed reply; each load overwrites it.
     */
    ZdyReturnBean returnBean;
    Gson gson = new Gson();
    Map<String, String> stringMap=new HashMap<>();
    private String title="";
    private String xzId="";
    private String systemSource="";

    /**
     * Runs on create and on every matching event; the layout is emptied first so a reload does not
     * stack a second form under the old one.
     */
    private void loadData() {
        myLayout.removeAllViews();
        String urlString = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> keyMap = new HashMap<>();
        keyMap.put("userId", AppConfig.currentUser.userid);
        keyMap.put("usertype", AppConfig.currentUser.usertype);
        keyMap.put("action", xzId);
        keyMap.put("step", "GetFdykpSylb");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(activityContext);
        httpRequest.setUrl(urlString);
        httpRequest.setParams(keyMap);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String json) {
                Logger.e("TEST",json);

                Gson gson = new GsonBuilder()
                        .setLenient()// json宽松
                        .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                        .serializeNulls()//输出null值
                        .setPrettyPrinting()//格式化输出
                        .create();
                // Gson returns null for an empty reply, and the null check below sends that case
                // to the 404 layout.
                returnBean = gson.fromJson(json, ZdyReturnBean.class);
                try {
                    // At least one group is needed to build the form. Otherwise the 404 layout is
                    // shown, with the server's message if it has one.
                    if(returnBean!=null && returnBean.getList()!=null && returnBean.getList().size()>0){
                        List<ZdyViewBean> zdyViewBeans=new ArrayList<>();
                        // Example: groups of 3 and 2 items give 3 items, a marker, 2 items and a
                        // marker, 7 beans in all. A group whose item list is null makes addAll
                        // throw, and the catch below shows the 404 layout.
                        for (ZdyReturnBean.ListBean listBean:returnBean.getList()){
                            zdyViewBeans.addAll(listBean.getItem());
                            ZdyViewBean zdyViewBean=new ZdyViewBean();
                            // The marker bean has only field_ctr set and is added after every
                            // group, including the last one.
                            zdyViewBean.setField_ctr("3.1");
                            zdyViewBeans.add(zdyViewBean);
                        }
                        layout404.setVisibility(View.GONE);
                        kjView = new ZdyKjView(activityContext, zdyViewBeans, returnBean.getMultisep());
                        kjView.setLcid(xzId);
                        kjView.setSystemsource(systemSource);
                        myLayout.addView(kjView);
                    }else{
                        // When msg is blank or missing, the text view keeps whatever text it
                        // already had.
                        if (returnBean != null && returnBean.getMsg() != null
                                && returnBean.getMsg().trim().length() > 0) {
                            myTextview.setText(returnBean.getMsg());
                        }
                        layout404.setVisibility(View.VISIBLE);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    layout404.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Only a toast is shown here; the layout is left as loadData found it, which is
                // empty after removeAllViews.
                if (error instanceof JSONException) {
                    ToastUtil.show(activityContext, "服务器无数据返回");
                } else {
                    ToastUtil.show(activityContext, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String json) {
                // Every reply is accepted, so all handling of content happens in callback.
                return true;
            }
        });
        httpRequest.execute(FdykpActivity.this, "wjdc", httpMode);
    }

    /**
     * Set in onCreate before loadData, so the request and its callbacks always have a context for
     * HttpRequest and for toasts.
     */
    private Context activityContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fdykp);
        ButterKnife.bind(this);
        // Registration comes before the first load; onDestroy unregisters it so events are not
        // delivered to a destroyed screen.
        EventBus.getDefault().register(this);
        activityContext = this;
        intent = getIntent();
        // A missing extra leaves the field null rather than the "" default, and xzId is then sent
        // as the action as it stands.
        title = intent.getStringExtra("name");
        xzId=intent.getStringExtra("xzid");
        systemSource = intent.getStringExtra("systemsource");
        tvTitle.setText(title);
        loadData();

    }

    @Override
    protected void onDestroy() {

        // kjView stays null until a load succeeds, so the release call is guarded.
        if (kjView != null) {
            kjView.release();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    //接收事件消息
    public void onEventMainThread(FdyKpPassBean event) {
        if (event != null) {
            // Events with any other tag are ignored.
            if (event.getTag().equals("FdykpZdyxqActivity")){
                loadData();
            }
        }
    }
}
