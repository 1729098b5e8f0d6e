/*
 * Shows a condition form that comes before a workflow application. It reads lcid and systemsource
 * from the starting Intent and posts them, with the current user's identity, to the
 * xqerWorkflowCondition endpoint. It then renders the returned field set as a ZdyKjView inside
 * mMyLayout. The text_xyb control stays hidden until a response arrives with flag "0" and a
 * non-empty dataset; otherwise the 404 layout is shown, with the server message if there is one. A
 * tap on text_xyb validates the form, passes the collected values to DynSqActivity and closes this
 * screen; onDestroy releases the form view.
 */
package com.dorlalia.activity_kb_common.ui.activity.dyn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewReturn;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import config.AppConfig;

public class DynQztjActivity extends ValvotorActivity {
    private Context context;
    @Bind(R.id.my_layout)
    LinearLayout mMyLayout;
    private Intent intent;
    private ZdyKjView zdyView;
    /**
     * onCreate overwrites these defaults with getStringExtra, which yields null when the extra is
     * absent.
     */
    private String lcid = "";
    private String systemsource = "";


    @Bind(R.id.myTextview_image)
    ImageView mMyTextviewImage;
    @Bind(R.id.myTextview)
    TextView mMyTextview;
    @Bind(R.id.layout_404)
    LinearLayout mLayout404;
    @Bind(R.id.text_xyb)
    TextView mTextXyb;



    /**
     * Builds the POST parameters from AppConfig.currentUser and this screen's lcid and
     * systemsource. The callback either inserts the form or switches to the 404 state.
     */
    private void loadWorkflowCondition() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowCondition";
        Map<String, String> map = new HashMap<>();
        map.put("action", "dyn");
        map.put("step", "xqerWorkflowCondition");
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("xxdm", AppConfig.currentUser.xxdm);
        String userid = AppConfig.currentUser.userid;
        // yhzh is the part of userid after the first underscore: "ab_123" gives "123". With no
        // underscore, indexOf returns -1, so the whole id is kept.
        map.put("yhzh", userid.substring(userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        map.put("lcid", lcid);
        map.put("systemsource", systemsource);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    // Parsing uses Gson with GsonTypeAdapterFactory registered. Malformed JSON
                    // throws into the catch below, which shows the 404 layout.
                    ZdyViewReturn viewReturn = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create()
                            .fromJson(result, ZdyViewReturn.class);
                    // Success needs a flag of "0" after trimming, plus at least one dataset entry
                    // to build fields from.
                    if (viewReturn != null && viewReturn.getFlag() != null && viewReturn.getFlag().trim().equals("0") && viewReturn.getDataset() != null && viewReturn.getDataset().size() > 0) {
                        mLayout404.setVisibility(View.GONE);
                        mTextXyb.setVisibility(View.VISIBLE);

                        // The form gets the dataset and multisep value from the response, then the
                        // same lcid and systemsource this request used.
                        zdyView = new ZdyKjView(context, viewReturn.getDataset(), viewReturn.getMultisep());
                        zdyView.setLcid(lcid);
                        zdyView.setSystemsource(systemsource);
                        mMyLayout.addView(zdyView);
                    } else {
                        if (viewReturn != null && viewReturn.getMsg() != null && viewReturn.getMsg().trim().length() > 0) {
                            // When the message is null or blank, mMyTextview keeps the text it
                            // already had.
                            mMyTextview.setText(viewReturn.getMsg());
                        }
                        mLayout404.setVisibility(View.VISIBLE);
                        mTextXyb.setVisibility(View.GONE);

                    }
                } catch (Exception e) {
                    mLayout404.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                mLayout404.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean validate(String jsonString) {
                // This accepts every response string, so every reply reaches callback, where the
                // flag decides the outcome.
                return true;
            }
        });
        request.sendRequest(context, "dyn", httpMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyn_qztj);
        // Binding must come before any access to the annotated views. tvTitle comes from
        // ValvotorActivity.
        ButterKnife.bind(this);
        tvTitle.setText("申请");
        // context must be set before loadWorkflowCondition, because the request and the form view
        // are built with it.
        context = this;
        intent = getIntent();
        if (intent != null) {
            lcid = intent.getStringExtra("lcid");
            systemsource = intent.getStringExtra("systemsource");
        }

        // Hidden until a usable dataset arrives, so the user cannot move on without a form.
        mTextXyb.setVisibility(View.GONE);
        loadWorkflowCondition();
    }

    @Override
    protected void onDestroy() {
        // zdyView is null when the request failed, returned no dataset or has not answered yet.
        if (zdyView != null) {
            zdyView.release();
        }
        super.onDestroy();
    }

    @OnClick(R.id.text_xyb)
    public void onClick() {
        // Nothing happens while no form is loaded or while its validateInput check fails.
        if (zdyView != null && zdyView.validateInput()){
            Intent intent = new Intent(context, DynSqActivity.class);
            intent.putExtra("lcid",lcid);
            intent.putExtra("systemsource",systemsource);
            // The form values go to DynSqActivity as the "dataset" extra.
            intent.putExtra("dataset",zdyView.getTjValueNoFjsc());
            startActivity(intent);
            // Finishing removes this screen, so going back from DynSqActivity skips the condition
            // form.
            finish();
        }

    }
}
