/*
 * Screen where the user types a classroom name, searches the server for matching places and picks
 * one. A tap on the search text calls loadCommonSkdd, which sends the typed text plus the jsdm,
 * kcdm, xn and xq values from the launching intent. The JSON reply fills TkjlDdxxAdapter or shows
 * the empty-result panel. Choosing a row posts the chosen TkddBean on the default EventBus and
 * closes the screen. mHasSearched links the search click with the text watcher, so editing after a
 * search clears stale results.
 */
package com.dorlalia.activity_kb_common.ui.activity.tkjl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.tkjl.bean.ReturnTkddList;
import com.dorlalia.activity_kb_common.bean.tkjl.bean.TkddBean;
import com.dorlalia.activity_kb_common.ui.activity.tkjl.adapter.TkjlDdxxAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

/**
 * 选择听课地点界面
 */
public class TkjlTkddActivity extends ValvotorActivity implements TkjlDdxxAdapter.DdxxItemListener {

    @Bind(R.id.tkjl_edit_js) EditText mTkjlEditJs;
    @Bind(R.id.tkjl_text_js) TextView mTkjlTextJs;
    @Bind(R.id.tkjl_list_dd) ListView mTkjlListDd;
    @Bind(R.id.nodata_img) ImageView mNodataImg;
    @Bind(R.id.nodata_notice) TextView mNodataNotice;
    @Bind(R.id.scwd_nodata) LinearLayout mScwdNodata;

    private TkjlDdxxAdapter mAdapter;
    private Context mContext;
    private Intent mIntent;
    /**
     * Set when a search starts and reset by the text watcher, so the first edit after a search
     * wipes the old results once rather than on every keystroke.
     */
    private boolean mHasSearched = false;

    /**
     * Filled from intent extras in onCreate and sent unchanged as query parameters with every
     * search.
     */
    private String mJsdm = "";
    private String mKcdm = "";
    private String mXn = "";
    private String mXq = "";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkjl_tkdd);
        ButterKnife.bind(this);
        mContext = this;
        mIntent = getIntent();
        mJsdm = mIntent.getStringExtra("jsdm");
        mKcdm = mIntent.getStringExtra("kcdm");
        mXn = mIntent.getStringExtra("xn");
        mXq = mIntent.getStringExtra("xq");

        tvTitle.setText("选择听课地点");

        // The activity itself is the row listener, so a row tap reaches onDdClick.
        mAdapter = new TkjlDdxxAdapter(mContext, this);
        mTkjlListDd.setAdapter(mAdapter);

        mTkjlEditJs.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only the first change after a search hides the empty panel and empties the list.
            // Later changes do nothing until the next search sets the flag again.
            @Override public void afterTextChanged(Editable s) {
                if (mHasSearched) {
                    mScwdNodata.setVisibility(View.GONE);
                    mAdapter.clearItems();
                    mHasSearched = false;
                }
            }
        });
    }

    private void loadCommonSkdd() {
        String urlString = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "tkjl");
        params.put("step", "getCommonSkdd");
        // The trimmed search text goes through ParamEncoder before it is put into the query.
        params.put("content", ParamEncoder.encode(mTkjlEditJs.getText().toString().trim()));
        params.put("jsdm", mJsdm);
        params.put("kcdm", mKcdm);
        params.put("xn", mXn);
        params.put("xq", mXq);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(mContext);
        request.setUrl(urlString);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override public void callback(String result) {
                Logger.e("TEST",result);
                try {
                    // Any exception from parsing or updating the views is caught below and handled
                    // like an empty reply, plus a toast.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create();
                    ReturnTkddList list = gson.fromJson(result, ReturnTkddList.class);
                    // A reply with a result set replaces the adapter's rows, and the empty panel
                    // shows only when that set has zero entries. A null reply or null set clears
                    // the rows and shows the panel.
                    if (list != null && list.getResultSet() != null) {
                        mAdapter.setItems(list.getResultSet());
                        if (list.getResultSet().size() > 0) {
                            mScwdNodata.setVisibility(View.GONE);
                        } else {
                            mScwdNodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mScwdNodata.setVisibility(View.VISIBLE);
                        mAdapter.clearItems();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mScwdNodata.setVisibility(View.VISIBLE);
                    mAdapter.clearItems();
                    ToastUtil.show(mContext, "服务器无数据返回");
                }
            }

            @Override public void callbackError(Exception e) {
                // Request failures leave the current list untouched and only show a toast, which
                // differs for a JSONException and for any other error.
                if (e instanceof JSONException) {
                    ToastUtil.show(mContext, "服务器无数据返回");
                } else {
                    ToastUtil.show(mContext, "网络链接失败");
                }
            }

            @Override public boolean validate(String result) {
                return true;
            }
        });
        request.execute(mContext, "tkjl", httpMode);

    }

    /**
     * Posts the selected place to the default EventBus and then backs out of this screen, so a
     * subscriber must already be registered elsewhere to receive it.
     */
    @Override public void onDdClick(TkddBean bean) {
        EventBus.getDefault().post(bean);
        onBackPressed();
    }

    @OnClick(R.id.tkjl_text_js) public void onClick() {
        // Blank or whitespace-only input is rejected with a toast and sends no request. Otherwise
        // the flag is set before loading, so the next edit clears these results.
        if (mTkjlEditJs.getText().toString().trim().length() > 0) {
            mHasSearched = true;
            loadCommonSkdd();
        } else {
            ToastUtil.show(mContext, "请先输入教室名称");
        }
    }
}
