/*
 * Shows a list of records fetched for the current user. onCreate lays out and binds the views,
 * sets the title and attaches an empty adapter, then loadHksqRecords sends a single GET request.
 * Its callback flattens the server's "resultset" array into kcBeans, one bean per course in an
 * entry's "kcset" or one bean for an entry with none, and hands that list to the adapter. The 404
 * layout replaces the list when the set is missing, empty or fails to parse, and request errors
 * end in a toast. The request parameters come from AppConfig.currentUser and AppConfig.getXh().
 */
package com.dorlalia.activity_kb_common.ui.activity.hydxhksq;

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
import com.dorlalia.activity_kb_common.bean.hksq.bean.HksqLsKcBean;
import com.dorlalia.activity_kb_common.ui.activity.hydxhksq.adapter.HksqLsAdapter;

import config.AppConfig;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HydxHksqLsActivity extends ValvotorActivity {

    /**
     * Holds this activity, so the anonymous callback can reach it for its toasts and the adapter
     * and HttpRequest can be built with it.
     */
    private Context context;
    private HksqLsAdapter adapter;
    /**
     * This single list is reused across responses: each callback empties it first, then refills it
     * before passing it to the adapter.
     */
    private List<HksqLsKcBean> kcBeans = new ArrayList<>();
    /**
     * The bound fields are package-private rather than private because the view binder in this
     * package assigns them directly.
     */
    @Bind(R.id.hksq_list)
    ListView mHksqList;
    @Bind(R.id.image_wai)
    ImageView mImageWai;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;
    @Bind(R.id.activity_hksq)
    LinearLayout mActivityHksq;
    /**
     * The order matters: the layout must be set before ButterKnife.bind, and bind must run before
     * mHksqList is used, or the fields are still null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hksq_ls);
        ButterKnife.bind(this);
        // tvTitle is not declared here, so it comes from ValvotorActivity.
        tvTitle.setText("缓考申请记录");
        context = this;
        // The adapter starts with null data so the list has an adapter before any response
        // arrives; rows appear only once setData is called from the callback.
        adapter = new HksqLsAdapter(context,null);
        mHksqList.setAdapter(adapter);

        loadHksqRecords();
    }

    /**
     * Builds the endpoint from the user's serviceUrl, adds the user id, user type, action, step
     * and xh parameters, and registers the callback before sendRequest starts the request.
     */
    private void loadHksqRecords() {
        String server = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        final Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action","oriHd_hksq");//缓考申请
        map.put("step", "getHksqjl_hd");
        map.put("xh", AppConfig.getXh());
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(server);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                // Clearing first keeps a repeated response from appending onto the previous
                // records.
                kcBeans.clear();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The array counts as present only if the key exists, it is non-null and it
                    // has at least one entry. getJSONArray throws if the value is not an array,
                    // which lands in the catch and shows the 404 layout.
                    if (jsonObject.has("resultset") && jsonObject.getJSONArray("resultset") != null && jsonObject.getJSONArray("resultset").length() > 0) {
                        mLayout404.setVisibility(View.GONE);
                        mHksqList.setVisibility(View.VISIBLE);

                        // The array is fetched again for each entry rather than held in a local.
                        // Example: two entries, the first with a three-course kcset and the second
                        // without kcset, give 4 beans: 3 course beans sharing the first entry's
                        // term and round, plus 1 bean with term and round only.
                        for (int i = 0; i < jsonObject.getJSONArray("resultset").length(); i++) {
                            // 有课程列表时每门课一条记录，否则只记录学期和考试轮次
                            if (jsonObject.getJSONArray("resultset").getJSONObject(i).has("kcset")
                                    && jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset") != null && jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").length() > 0) {
                                for (int j = 0; j < jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").length(); j++) {
                                    HksqLsKcBean kcBean = new HksqLsKcBean();

                                    // getString throws a JSONException when a key is absent, so
                                    // xnxqdm, xnxq, kslcdm and kslc are required on every entry;
                                    // one missing key aborts the whole parse.
                                    kcBean.setXnxqdm(jsonObject.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm")!=null?jsonObject.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm"):"");
                                    kcBean.setXnxq(jsonObject.getJSONArray("resultset").getJSONObject(i).getString("xnxq")!=null?jsonObject.getJSONArray("resultset").getJSONObject(i).getString("xnxq"):"");
                                    kcBean.setKslcdm(jsonObject.getJSONArray("resultset").getJSONObject(i).getString("kslcdm")!=null?jsonObject.getJSONArray("resultset").getJSONObject(i).getString("kslcdm"):"");
                                    kcBean.setKslc(jsonObject.getJSONArray("resultset").getJSONObject(i).getString("kslc")!=null?jsonObject.getJSONArray("resultset").getJSONObject(i).getString("kslc"):"");

                                    // optString returns an empty string when the key is absent, so
                                    // each course field is optional and a missing one leaves "" in
                                    // the bean instead of failing the parse.
                                    kcBean.setKcdm(jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("kcdm")!=null?jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("kcdm"):"");
                                    kcBean.setKcmc(jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("kcmc")!=null?jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("kcmc"):"");
                                    kcBean.setXf(jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("xf")!=null?jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("xf"):"");
                                    kcBean.setLb(jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("lb")!=null?jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("lb"):"");
                                    kcBean.setXdxz(jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("xdxz")!=null?jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("xdxz"):"");
                                    kcBean.setKhfs(jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("khfs")!=null?jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("khfs"):"");
                                    kcBean.setSqsj(jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("sqsj")!=null?jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("sqsj"):"");
                                    kcBean.setZt(jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("zt")!=null?jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("zt"):"");
                                    kcBean.setHkyylbmc(jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("hkyylbmc")!=null?jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("hkyylbmc"):"");
                                    kcBean.setClrxm(jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("clrxm")!=null?jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("clrxm"):"");
                                    kcBean.setClrq(jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("clrq")!=null?jsonObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("clrq"):"");

                                    kcBeans.add(kcBean);
                                }
                            } else {
                                // An entry with no kcset, or an empty one, still yields one bean,
                                // so the list shows that term and round even without courses.
                                HksqLsKcBean kcBean = new HksqLsKcBean();
                                kcBean.setXnxqdm(jsonObject.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm")!=null?jsonObject.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm"):"");
                                kcBean.setXnxq(jsonObject.getJSONArray("resultset").getJSONObject(i).getString("xnxq")!=null?jsonObject.getJSONArray("resultset").getJSONObject(i).getString("xnxq"):"");
                                kcBean.setKslcdm(jsonObject.getJSONArray("resultset").getJSONObject(i).getString("kslcdm")!=null?jsonObject.getJSONArray("resultset").getJSONObject(i).getString("kslcdm"):"");
                                kcBean.setKslc(jsonObject.getJSONArray("resultset").getJSONObject(i).getString("kslc")!=null?jsonObject.getJSONArray("resultset").getJSONObject(i).getString("kslc"):"");
                                kcBeans.add(kcBean);
                            }
                        }
                        // The adapter is updated only after every entry has been parsed, so a
                        // failure partway through never shows a partial list.
                        adapter.setData(kcBeans);
                    } else {
                        // A response without a usable resultset hides the list and shows the 404
                        // layout in its place.
                        mLayout404.setVisibility(View.VISIBLE);
                        mHksqList.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any parse failure, such as a missing key of an entry's term or round, shows
                    // the empty layout for the whole response.
                    mLayout404.setVisibility(View.VISIBLE);
                    mHksqList.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException reported by the request is taken to mean there is no data; any
                // other error is reported as an unavailable network.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The request is sent with the default HttpMode and the tag "hksq"; results arrive through
        // the callback registered above.
        httpRequest.sendRequest(context, "hksq", mode);
    }
}
