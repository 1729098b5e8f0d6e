/*
 * Fetches a list for one term and opens TksqActivity for a chosen row. onCreate binds the views,
 * attaches the adapter with this activity as its listener, reads the term and source extras, then
 * calls loadList. loadList sends a GET with the current user's id, its type and the term split
 * into two parameters. A non-empty result fills the adapter; otherwise the no-data layout appears.
 * The screen closes when an EventBus message tagged "TksqActivity" arrives.
 */
package com.dorlalia.activity_kb_common.ui.activity.tksq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.tksq.bean.ReturnTksqLbList;
import com.dorlalia.activity_kb_common.bean.tksq.bean.TksqLbBean;
import com.dorlalia.activity_kb_common.bean.tksq.bean.TksqPassBean;
import com.dorlalia.activity_kb_common.ui.activity.tksq.adapter.TksqLbAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;

import de.greenrobot.event.EventBus;

public class TksqLbActivity extends ValvotorActivity implements TksqLbAdapter.TksqLbListener {
    private TksqLbAdapter adapter;
    @Bind(R.id.nodata_img)
    ImageView nodataImg;
    @Bind(R.id.nodata_notice)
    TextView nodataNotice;
    @Bind(R.id.scwd_nodata)
    LinearLayout scwdNodata;
    @Bind(R.id.tksq_list_lb)
    ListView tksqListLb;
    private String systemSource = "";
    private String moduleName = "tksq";
    /**
     * Must be non-null and at least five characters. loadList sends the first four as xn and the
     * fifth as xq_m, so "12345" gives "1234" and "5".
     */
    private String semesterTerm; //学年学期
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tksq_lb);
        ButterKnife.bind(this);
        // Paired with EventBus.getDefault().unregister in onDestroy. The pair must be kept together.
        EventBus.getDefault().register(this);
        context=this;
        // Passing this as the listener is what routes onApply from the adapter back to this
        // activity.
        adapter = new TksqLbAdapter(context, this);
        tksqListLb.setAdapter(adapter);
        semesterTerm = getIntent().getStringExtra("xnxq");
        systemSource = getIntent().getStringExtra("systemsource");
        tvTitle.setText("调课申请");
        loadList();
    }

    private void loadList() {
        String url= AppConfig.currentUser.serviceUrl +"/wap/wapController.jsp";
        Map<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("userId", AppConfig.currentUser.userid);
        dataMap.put("usertype", AppConfig.currentUser.usertype);
        dataMap.put("action","tksq");
        dataMap.put("step","getTksqList");
        dataMap.put("xn", semesterTerm.substring(0,4));
        dataMap.put("xq_m",semesterTerm.substring(4,5));
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(dataMap);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.e("TEST",response);
                try{
                    ReturnTksqLbList ret=new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create().fromJson(response,ReturnTksqLbList.class);
                    // Only a non-empty list replaces the adapter's items. A null or empty list
                    // shows the no-data layout and leaves earlier items in place.
                    if(ret!=null&&ret.getList()!=null&&ret.getList().size()>0){
                        adapter.setItems(ret.getList());
                    }else{
                        scwdNodata.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    scwdNodata.setVisibility(View.VISIBLE);
                    ToastUtil.show(context, "服务器无数据返回");
                }
            }

            @Override
            public void callbackError(Exception e) {
                scwdNodata.setVisibility(View.VISIBLE);
                // A JSONException gets the no-data toast and any other error gets the connection
                // toast. Both cases show the no-data layout.
                if(e instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String response) {
                return  true;
            }
        });
        httpRequest.execute(context, "tksq", httpMode);
    }

    @Override
    public void onApply(TksqLbBean tksqLbBean) {
        Intent intent=new Intent(context,TksqActivity.class);
        intent.putExtra("hidekey",tksqLbBean.getHidekey());
        intent.putExtra("systemsource",systemSource);
        startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        // context holds this same activity, set in onCreate, so this undoes the register call made
        // there.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }
    /**
     * EventBus delivers this on the main thread by its method-name convention. Messages with any
     * other tag are ignored, and getTag must not return null.
     */
    public void onEventMainThread(TksqPassBean message){
        if(message!=null&&message.getTag().equals("TksqActivity")){
            this.finish();
        }
    }
}
