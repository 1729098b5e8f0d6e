/*
 * Shows the current user's list of records. onCreate sets the layout, binds the views, attaches an
 * adapter and calls loadRecords once. loadRecords sends a GET request built from the current
 * user's settings. Its callback flattens the JSON reply into the shared records list, with one
 * entry per course or one per result entry without courses, then hands the list to the adapter.
 * The callback switches between the list and a 404 layout, showing the list only when the reply
 * holds a non-empty resultset that parses without error. Request failures are reported with a
 * toast instead.
 */
package com.dorlalia.activity_kb_common.ui.activity.bksq;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.bksq.bean.BksqLsKcBean;
import com.dorlalia.activity_kb_common.ui.activity.bksq.adapter.BksqLsAdapter;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;

public class BksqLsActivity extends ValvotorActivity {

    @Bind(R.id.bksq_list)
    ListView mBksqList;
    @Bind(R.id.image_wai)
    ImageView mImageWai;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;
    @Bind(R.id.activity_bksq)
    LinearLayout mActivityBksq;
    private Context context;
    private BksqLsAdapter adapter;

    /**
     * Flat list filled by the response callback; it is cleared at the start of each callback, so a
     * repeated load replaces the old records instead of appending to them.
     */
    private List<BksqLsKcBean> records = new ArrayList<BksqLsKcBean>();

    /**
     * Builds the request parameters from AppConfig.currentUser and AppConfig.getXh, so the current
     * user must be set before this runs; the url is the user's serviceUrl with a fixed path
     * appended.
     */
    private void loadRecords() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriBksq");
        params.put("step", "getBksqjl");
        params.put("xh", AppConfig.getXh());

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        // Parses the reply into records. Example: a resultset of two entries, the first with a
        // kcset of three courses and the second without kcset, yields four records: three course
        // records carrying the first entry's term fields, then one term-only record.
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.d(response);
                records.clear();
                try {
                    JSONObject json = new JSONObject(response);
                    BksqLsKcBean bean = null;
                    // A missing or empty resultset shows the 404 layout. Otherwise the list is
                    // made visible before parsing starts, and any later exception switches back to
                    // the 404 layout.
                    if (json.has("resultset") && (json.getJSONArray("resultset") != null) && (json.getJSONArray("resultset").length() > 0)) {
                        mLayout404.setVisibility(View.GONE);
                        mBksqList.setVisibility(View.VISIBLE);
                        for (int i = 0; i < json.getJSONArray("resultset").length(); i++) {
                            if (json.getJSONArray("resultset").getJSONObject(i).has("kcset")) {
                                try {
                                    // A kcset that is present but empty skips this block, so the
                                    // entry falls through and is stored as a term-only record. If
                                    // kcset is not a JSON array, getJSONArray throws and the inner
                                    // catch shows the 404 layout and returns, leaving records
                                    // partly filled and never passed to the adapter.
                                    if ((json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset") != null) && ((json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").length() > 0))) {
                                        for (int j = 0; j < json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").length(); j++) {
                                            // Each course gets its own bean, repeating the four
                                            // term fields of entry i alongside the course fields
                                            // of element j.
                                            bean = new BksqLsKcBean();
                                            bean.setXnxqdm(((json.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm") != null) ? json.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm") : ""));
                                            bean.setXnxq(((json.getJSONArray("resultset").getJSONObject(i).getString("xnxq") != null) ? json.getJSONArray("resultset").getJSONObject(i).getString("xnxq") : ""));
                                            bean.setKslcdm(((json.getJSONArray("resultset").getJSONObject(i).getString("kslcdm") != null) ? json.getJSONArray("resultset").getJSONObject(i).getString("kslcdm") : ""));
                                            bean.setKslc(((json.getJSONArray("resultset").getJSONObject(i).getString("kslc") != null) ? json.getJSONArray("resultset").getJSONObject(i).getString("kslc") : ""));
                                            bean.setKcdm(((json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("kcdm") != null) ? json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("kcdm") : ""));
                                            bean.setKcmc(((json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("kcmc") != null) ? json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("kcmc") : ""));
                                            bean.setXf(((json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("xf") != null) ? json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("xf") : ""));
                                            bean.setLb(((json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("lb") != null) ? json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("lb") : ""));
                                            bean.setXdxz(((json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("xdxz") != null) ? json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("xdxz") : ""));
                                            bean.setKhfs(((json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("khfs") != null) ? json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("khfs") : ""));
                                            bean.setSqsj(((json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("sqsj") != null) ? json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("sqsj") : ""));
                                            bean.setSfbz(((json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("sfbz") != null) ? json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("sfbz") : ""));
                                            bean.setZt(((json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("zt") != null) ? json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("zt") : ""));
                                            records.add(bean);
                                        }
                                        // Skips the term-only record below, since this entry's
                                        // courses were already added.
                                        continue;
                                    }
                                } catch (Exception e) {
                                    mLayout404.setVisibility(View.VISIBLE);
                                    mBksqList.setVisibility(View.GONE);
                                    e.printStackTrace();
                                    return;
                                }
                            }
                            // Reached when the entry has no kcset key or an empty one; only the
                            // four term fields are set.
                            bean = new BksqLsKcBean();
                            bean.setXnxqdm(((json.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm") != null) ? json.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm") : ""));
                            bean.setXnxq(((json.getJSONArray("resultset").getJSONObject(i).getString("xnxq") != null) ? json.getJSONArray("resultset").getJSONObject(i).getString("xnxq") : ""));
                            bean.setKslcdm(((json.getJSONArray("resultset").getJSONObject(i).getString("kslcdm") != null) ? json.getJSONArray("resultset").getJSONObject(i).getString("kslcdm") : ""));
                            bean.setKslc(((json.getJSONArray("resultset").getJSONObject(i).getString("kslc") != null) ? json.getJSONArray("resultset").getJSONObject(i).getString("kslc") : ""));
                            records.add(bean);
                        }
                        // The adapter receives the list only after every entry has been processed.
                        adapter.setItems(records);
                    } else {
                        mLayout404.setVisibility(View.VISIBLE);
                        mBksqList.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    mLayout404.setVisibility(View.VISIBLE);
                    mBksqList.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callbackError(Exception ex) {
                // A JSONException is reported as having no data; any other exception is reported
                // as the network connection being unavailable.
                if (ex instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpRequest.send(context, "bksq", httpMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every bound view in it.
        setContentView(R.layout.activity_bksq_ls);
        ButterKnife.bind(this);
        tvTitle.setText("补考申请记录");
        // context is assigned before the adapter and the request are created, since both take it.
        context = this;
        adapter = new BksqLsAdapter(context, null);
        // The adapter is attached before loadRecords, so the callback's setItems call always finds
        // it set.
        mBksqList.setAdapter(adapter);
        loadRecords();
    }
}
