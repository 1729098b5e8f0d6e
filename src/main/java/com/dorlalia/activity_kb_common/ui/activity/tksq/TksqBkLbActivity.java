/*
 * Lists make-up items not yet applied for in the chosen term and opens the application form for
 * the item picked. onCreate registers with EventBus, attaches a TksqLbAdapter in "bk" mode to the
 * list, reads xnxq and systemsource, then calls loadBkList. The adapter calls onApply, which
 * starts TksqBkActivity. A TksqPassBean tagged "TksqActivity", as both form screens post on
 * success, makes onEventMainThread finish this screen.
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

import com.google.gson.Gson;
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

public class TksqBkLbActivity extends ValvotorActivity implements TksqLbAdapter.TksqLbListener {
    private Context context;
    @Bind(R.id.tksq_list_lb)
    ListView tksqListLb;

    private String systemSource = "";
    private String lcid = "tksq"; //code码
    private TksqLbAdapter adapter;
    /**
     * Must hold at least five characters: loadBkList sends the first four as xn and the fifth as
     * xq_m. For example, "ABCDE" sends "ABCD" and "E"; a null or shorter value throws there.
     */
    private String xnxq;
    @Bind(R.id.nodata_img)
    ImageView nodataImg;
    @Bind(R.id.nodata_notice)
    TextView nodataNotice;
    @Bind(R.id.scwd_nodata)
    LinearLayout scwdNodata;

    /**
     * Fetches the unapplied make-up list with a GET whose step is getTksqListBkWsq.
     */
    private void loadBkList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "tksq");
        params.put("step", "getTksqListBkWsq");
        params.put("xn", xnxq.substring(0, 4));
        params.put("xq_m", xnxq.substring(4, 5));
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnTksqLbList cr = gson.fromJson(result, ReturnTksqLbList.class);
                    // A non-empty list goes to the adapter, while an empty or missing list shows
                    // the no-data panel.
                    if (cr != null && cr.getList() != null && cr.getList().size() > 0) {
                        adapter.setItems(cr.getList());
                    } else {
                        scwdNodata.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that Gson cannot read shows the no-data panel plus a toast.
                    scwdNodata.setVisibility(View.VISIBLE);
                    ToastUtil.show(context, "服务器无数据返回");
                }
            }

            @Override
            public void callbackError(Exception error) {
                // On a transport failure the no-data panel is always shown, and the toast depends
                // on the exception type.
                scwdNodata.setVisibility(View.VISIBLE);
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.execute(context, "tksq", httpMode);
    }

    @Override
    public void onApply(TksqLbBean bean) { //item点击事件
        Intent intent = new Intent(context, TksqBkActivity.class);
        intent.putExtra("hidekey", bean.getHidekey());
        intent.putExtra("systemsource", systemSource);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tksq_bk_lb);
        ButterKnife.bind(this);
        // Paired with the EventBus.getDefault().unregister call in onDestroy.
        EventBus.getDefault().register(this);
        context = this;
        adapter = new TksqLbAdapter(context, this);
        // Sets the adapter's "bk" mode before it is attached to the list and before any items
        // arrive.
        adapter.setMode("bk");
        tksqListLb.setAdapter(adapter);

        xnxq = getIntent().getStringExtra("xnxq");
        systemSource = getIntent().getStringExtra("systemsource");
        tvTitle.setText("补课未申请");
        loadBkList();
    }

    @Override
    protected void onDestroy() {
        // context holds this activity, so this removes the same subscriber that onCreate
        // registered.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread for each posted TksqPassBean, because of the method's
     * name and parameter type.
     */
    public void onEventMainThread(TksqPassBean result) {
        if (result != null) {
            if (result.getTag().equals("TksqActivity")) {
                finish();
            }
        }
    }

}
