/*
 * Lists the records for the term given in the "xnxq" extra. onCreate registers with EventBus,
 * attaches a TksqLbAdapter in "tink" mode, and calls loadTksqList. That sends a GET with action
 * tksq and step getTksqList, then either fills the adapter or shows the no-data layout. When the
 * adapter calls onApply, TksqTkActivity opens with the row's hidekey and the systemsource extra. A
 * TksqPassBean event tagged "TksqActivity" closes this screen. onDestroy unregisters from
 * EventBus.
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

public class TksqTkjlLbActivity extends ValvotorActivity implements TksqLbAdapter.TksqLbListener{
    @Bind(R.id.nodata_img)
    ImageView nodataImg;
    @Bind(R.id.nodata_notice)
    TextView nodataNotice;
    @Bind(R.id.scwd_nodata)
    LinearLayout scwdNodata;
    @Bind(R.id.tksq_list_lb)
    ListView tksqListLb;
    private Context context;
    private TksqLbAdapter adapter;

    private String yearTerm;
    /**
     * Passed to sendRequest with each request.
     */
    private String tag = "tksq";
    private String systemSource = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tksq_tkjl_lb);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        context = this;
        adapter = new TksqLbAdapter(context, this);
        adapter.setMode("tink");
        tksqListLb.setAdapter(adapter);

        // Must be non-null and at least five characters long for loadTksqList. Otherwise its
        // substring calls throw.
        yearTerm = getIntent().getStringExtra("xnxq");
        systemSource = getIntent().getStringExtra("systemsource");

        tvTitle.setText("停课未申请");

        loadTksqList();
    }

    private void loadTksqList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "tksq");
        map.put("step", "getTksqList");
        // Splits yearTerm by position, for example "12345" gives xn "1234" and xq_m "5".
        map.put("xn", yearTerm.substring(0, 4));
        map.put("xq_m", yearTerm.substring(4, 5));
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {

            // Always returns true, so every response reaches callback.
            @Override
            public boolean validate(String data) {

                return true;
            }

            @Override
            public void callback(String message) {
                Logger.e("TEST", message);
                try {

                    GsonBuilder builder = new GsonBuilder();
                    builder.registerTypeAdapterFactory(new GsonTypeAdapterFactory<>());
                    Gson gson = builder.create();

                    ReturnTksqLbList list = gson.fromJson(message, ReturnTksqLbList.class);
                    // The adapter's items are replaced only when the list parses and is non-empty.
                    // A missing or empty list, or a parse exception, shows the no-data layout
                    // instead. A successful load does not hide that layout.
                    if (list != null && list.getList() != null && list.getList().size() > 0) {
                        adapter.setItems(list.getList());
                    } else {
                        scwdNodata.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    scwdNodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void callbackError(Exception ex) {
                scwdNodata.setVisibility(View.VISIBLE);
                if (ex instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }
        });

        httpRequest.sendRequest(context, tag, httpMode);
    }



    @Override
    public void onApply(TksqLbBean tksqLbBean) {
        // Passes the row's hidekey and this screen's systemsource on to the apply screen.
        Intent intent = new Intent(context, TksqTkActivity.class);
        intent.putExtra("hidekey", tksqLbBean.getHidekey());
        intent.putExtra("systemsource",systemSource);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // context holds this, so this removes the same subscriber that onCreate registered.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * greenrobot EventBus delivers this handler on the main thread because of its name. The screen
     * finishes only for an event whose tag equals "TksqActivity".
     */
    public void onEventMainThread(TksqPassBean event) {
        if (event != null && event.getTag().equals("TksqActivity")) {
            finish();
        }
    }
}
