/*
 * Shows the current user's make-up exam application records. onCreate binds the layout, sets the
 * title, attaches an adapter with no items and calls loadData. loadData sends a GET to the user's
 * service URL, and its callback flattens the returned resultset into one bean per course, or one
 * per entry without courses, then hands the list to the adapter. Either the list or the layout_404
 * view is left visible, depending on whether rows arrived or parsing failed.
 */
package com.dorlalia.activity_kb_common.ui.activity.hydxbksq;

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
import com.dorlalia.activity_kb_common.ui.activity.hydxbksq.adapter.BksqLsAdapter;

import network.HttpRequest;

import config.AppConfig;
import config.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BksqLsActivity extends ValvotorActivity {

    /**
     * Set to this in onCreate and used for the request and for the error toasts.
     */
    private Context context;
    private BksqLsAdapter adapter;

    /**
     * Holds the flattened rows from the latest response; cleared at the start of every callback so
     * a repeated load does not append to old rows.
     */
    private List<BksqLsKcBean> beans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bksq_ls);
        // Must follow setContentView, since binding looks up views in the layout just set, and
        // must precede the use of mBksqList below, which is null until bound.
        ButterKnife.bind(this);
        this.tvTitle.setText("补考申请记录");
        this.context = this;
        // Starts with no items; rows arrive later through setItems in the response callback.
        this.adapter = new BksqLsAdapter(context, null);
        this.mBksqList.setAdapter(this.adapter);
        // Loading starts as soon as the screen is created; loadData is private and called only
        // from here.
        this.loadData();
    }

    private void loadData(){
        // The endpoint is the current user's serviceUrl plus a fixed path; the user's id, type and
        // xh are sent together with fixed action and step values.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String,String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_bksq");
        params.put("step", "getBksqjl_hd");
        params.put("xh", AppConfig.getXh());
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String resultValue) {
                return false;
            }

            @Override
            public void callback(String result) {

                Logger.d(result);
                BksqLsActivity.this.beans.clear();
                try{
                    JSONObject res = new JSONObject(result);
                    // The list is shown only when resultset exists and holds at least one entry; a
                    // missing key or an empty array goes to the else branch and shows layout_404
                    // instead.
                    if(res.has("resultset")&& null != res.getJSONArray("resultset") && res.getJSONArray("resultset").length() > 0){
                        BksqLsActivity.this.mLayout404.setVisibility(View.GONE);
                        BksqLsActivity.this.mBksqList.setVisibility(View.VISIBLE);


                        // Example: a resultset of two entries, the first with a kcset of three
                        // courses and the second with none, yields four beans: three carrying the
                        // first entry's xnxqdm, xnxq, kslcdm and kslc plus each course's own
                        // fields, then one with only the second entry's four fields.
                        for(int i = 0 ; i < res.getJSONArray("resultset").length() ; i ++){
                            // Entries without a non-empty course list are still listed with their term info only
                            if(res.getJSONArray("resultset").getJSONObject(i).has("kcset") && res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset") != null && res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").length() > 0){
                                    // Each course becomes its own bean, repeating the parent
                                    // entry's four fields so each row carries them.
                                    for(int j = 0;j<res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").length();j++){
                                        BksqLsKcBean bksqLsKcBean = new BksqLsKcBean();
                                        // getString throws JSONException when a key is absent, so
                                        // any missing field aborts the whole parse into the catch
                                        // below, and rows built so far never reach the adapter.
                                        bksqLsKcBean.setXnxqdm(res.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm") != null ? res.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm") : "");
                                        bksqLsKcBean.setXnxq(res.getJSONArray("resultset").getJSONObject(i).getString("xnxq") != null ? res.getJSONArray("resultset").getJSONObject(i).getString("xnxq") : "");
                                        bksqLsKcBean.setKslcdm(res.getJSONArray("resultset").getJSONObject(i).getString("kslcdm") != null ? res.getJSONArray("resultset").getJSONObject(i).getString("kslcdm") : "");
                                        bksqLsKcBean.setKslc(res.getJSONArray("resultset").getJSONObject(i).getString("kslc") != null ? res.getJSONArray("resultset").getJSONObject(i).getString("kslc") : "");

                                        // Course-level fields come from the j-th object of kcset
                                        // rather than from the entry itself.
                                        bksqLsKcBean.setKcdm(res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("kcdm") != null ? res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("kcdm") : "");
                                        bksqLsKcBean.setKcmc(res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("kcmc") != null ? res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("kcmc") : "");
                                        bksqLsKcBean.setXf(res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("xf") != null ? res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("xf") : "");
                                        bksqLsKcBean.setLb(res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("lb") != null ? res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("lb") : "");
                                        bksqLsKcBean.setXdxz(res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("xdxz") != null ? res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("xdxz") : "");
                                        bksqLsKcBean.setKhfs(res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("khfs") != null ? res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("khfs") : "");
                                        bksqLsKcBean.setSqsj(res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("sqsj") != null ? res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("sqsj") : "");
                                        bksqLsKcBean.setSfbz(res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("sfbz") != null ? res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("sfbz") : "");
                                        bksqLsKcBean.setZt(res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("zt") != null ? res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("zt") : "");

                                        bksqLsKcBean.setXkh(res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("xkh") != null ? res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("xkh") : "");
                                        bksqLsKcBean.setRkjsxm(res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("rkjsxm") != null ? res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("rkjsxm") : "");
                                        bksqLsKcBean.setKqcj(res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("kqcj") != null ? res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("kqcj") : "");
                                        bksqLsKcBean.setKhcj(res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("khcj") != null ? res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("khcj") : "");
                                        bksqLsKcBean.setClrxm(res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("clrxm") != null ? res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("clrxm") : "");
                                        bksqLsKcBean.setClrq(res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("clrq") != null ? res.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("clrq") : "");

                                        beans.add(bksqLsKcBean);
                                    }
                            }else{
                                // Only the four entry-level fields are set here; the course fields
                                // are left unset on this bean.
                                BksqLsKcBean bksqLsKcBean = new BksqLsKcBean();
                                bksqLsKcBean.setXnxqdm(res.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm") != null ? res.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm") : "");
                                bksqLsKcBean.setXnxq(res.getJSONArray("resultset").getJSONObject(i).getString("xnxq") != null ? res.getJSONArray("resultset").getJSONObject(i).getString("xnxq") : "");
                                bksqLsKcBean.setKslcdm(res.getJSONArray("resultset").getJSONObject(i).getString("kslcdm") != null ? res.getJSONArray("resultset").getJSONObject(i).getString("kslcdm") : "");
                                bksqLsKcBean.setKslc(res.getJSONArray("resultset").getJSONObject(i).getString("kslc") != null ? res.getJSONArray("resultset").getJSONObject(i).getString("kslc") : "");
                                beans.add(bksqLsKcBean);
                            }
                        }
                        // Runs once, after every entry has been flattened, handing the adapter the
                        // beans field.
                        adapter.setItems(beans);
                    }else{
                        // An empty or missing resultset swaps the list for the layout_404 view.
                        BksqLsActivity.this.mLayout404.setVisibility(View.VISIBLE);
                        BksqLsActivity.this.mBksqList.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    // Any parse failure, such as a missing key or a value that is not an array,
                    // ends with the same view as an empty result.
                    BksqLsActivity.this.mLayout404.setVisibility(View.VISIBLE);
                    BksqLsActivity.this.mBksqList.setVisibility(View.GONE);
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException arriving here is reported as no data; any other error is
                // reported as the network connection being unavailable.
                if(error instanceof JSONException){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }

            }
        });
        httpRequest.execute(context,"bksq",mode);
    }

    /**
     * Set by ButterKnife.bind in onCreate and set back to null on unbind; each id must exist in
     * activity_bksq_ls.
     */
    @Bind(R.id.bksq_list)
    ListView mBksqList;
    @Bind(R.id.image_wai)
    ImageView mImageWai;
    /**
     * The view shown instead of the list when there are no rows or the response cannot be parsed.
     */
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;
    @Bind(R.id.activity_bksq)
    LinearLayout mActivityBksq;

}
