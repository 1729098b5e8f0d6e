/*
 * Shows a teacher-evaluation detail page built from a server-defined form. onCreate reads the key,
 * submit type, xn and xq extras, picks the request step from the submit type, and calls loadData.
 * loadData posts these to the user's service URL and, in the callback, either adds a ZdyKjView
 * built from the returned dataset or shows the 404 layout. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy; between those calls a matching FdyKpPassBean event
 * reloads the form.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdybsdt.xssh;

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
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewReturn;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import config.AppConfig;

import de.greenrobot.event.EventBus;

public class XsbsdtXqActivity extends ValvotorActivity {
    @Bind(R.id.myTextview_image)
    ImageView myTextviewImage;
    @Bind(R.id.myTextview)
    TextView mMyTextview;
    @Bind(R.id.layout_404)
    LinearLayout layout404;
    @Bind(R.id.my_layout)
    LinearLayout myLayout;
    /**
     * lcid and systemSource are never reassigned in this class, so the form view built in loadData
     * always receives their initial values.
     */
    private Context context;
    private Intent intent;
    private String systemSource = "";
    private String hidekey = "";
    private String lcid = "";
    private String submitType = "";
    private String step = "";
    private String xn = "";
    private String xq = "";
    ZdyKjView mSzjgView;
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xsbsdt_xq);
        ButterKnife.bind(this);
        context = this;
        // Registration must happen before any event can arrive, and it must stay paired with the
        // unregister in onDestroy, or EventBus keeps a reference to a finished activity.
        EventBus.getDefault().register(this);
        tvTitle.setText("教师评学");
        intent = getIntent();
        // getStringExtra returns null for a missing extra, so these fields, and the request params
        // built from them, can be null.
        hidekey = intent.getStringExtra("mHidekey");
        submitType = intent.getStringExtra("tjlx");
        xn= intent.getStringExtra("xn");
        xq= intent.getStringExtra("xq");

        // Calling equals on the literal keeps a missing tjlx from throwing; any value other than
        // "submit", including null, selects the view-details step.
        if ("submit".equals(submitType)) {
            step = "GetRnpj";//进行评学
        } else {
            step = "GetRnck";//查看详情
        }
        loadData();
    }

    private void loadData() {
        // Removing the old form first means a reload triggered by an event replaces the form
        // instead of stacking a second one below it.
        myLayout.removeAllViews();
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("xn", xn);
        params.put("xq", xq);
        params.put("action", "jspx");
        params.put("step", step);
        params.put("hidekey", hidekey);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String data) {
                return true;
            }

            @Override
            public void callback(String datastr) {
                try {
                    // A separate Gson registered with the custom adapter factory is used for
                    // parsing, not the plain gson field.
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create();
                    ZdyViewReturn data = gson.fromJson(datastr, ZdyViewReturn.class);
                    // Success needs a trimmed flag of "0" and a non-empty dataset. For example,
                    // flag " 0 " with 3 items builds the form, while flag "1", or "0" with an
                    // empty dataset, goes to the else branch.
                    if (data != null && data.getFlag() != null && data.getFlag().trim().equals("0") && data.getDataset() != null && data.getDataset().size() > 0) {
                        layout404.setVisibility(View.GONE);
                        mSzjgView = new ZdyKjView(context, data.getDataset(), data.getMultisep());
                        mSzjgView.setLcid(lcid);
                        mSzjgView.setSystemsource(systemSource);
                        myLayout.addView(mSzjgView);
                    }  else {
                        // A blank or missing server message leaves the text view's existing text
                        // in place; the 404 layout is shown either way.
                        if (data != null && data.getMsg()!=null&&data.getMsg().trim().length()>0) {
                            mMyTextview.setText(data.getMsg());
                        }
                        layout404.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // A parse failure or an error while building the form also ends on the 404
                    // layout.
                    layout404.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
            }
        });
        request.send(context, "zdy", mode);
    }
    /**
     * EventBus calls this on the main thread, so loadData can touch views directly; only events
     * whose tag is "FdykpZdyxq2Activity" trigger a reload.
     */
    public void onEventMainThread(FdyKpPassBean fdyKpPassBean) {
        if (fdyKpPassBean != null && fdyKpPassBean.getTag().equals("FdykpZdyxq2Activity")) {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
