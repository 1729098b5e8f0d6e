/*
 * Shows a list of records fetched for the current user: onCreate inflates the layout, binds the
 * views, attaches an empty JslqjcAdapter and then calls loadJslqjcData. That method sends a GET
 * request built from AppConfig.currentUser. Its callback flattens the nested resultset/jcset JSON
 * into one JslqjcBean per jcset entry and appends each to beans. The beans then go to the adapter,
 * and either the list or layout_404 is shown depending on whether any arrived. Parse failures and
 * empty results show layout_404, while request errors show a toast instead.
 */
package com.dorlalia.activity_kb_common.ui.activity.jslqjc;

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
import com.dorlalia.activity_kb_common.bean.jslqjc.bean.JslqjcBean;
import com.dorlalia.activity_kb_common.ui.activity.jslqjc.adapter.JslqjcAdapter;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;

public class JslqjcActivity extends ValvotorActivity {
    private Context context;

    /**
     * Holds parsed rows. It is only ever appended to in this class, and the adapter keeps its own
     * copy, made in setBeans.
     */
    private List<JslqjcBean> beans=new ArrayList<>();

    private JslqjcAdapter adapter;

    /**
     * The callback touches mLayout404, mJslqjcList and adapter, so these must already be set up.
     * onCreate ensures this by calling this method last.
     */
    private void loadJslqjcData() {
        //调用数据源地址
        String urlPath =AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        //请求参数，param
        Map<String, String> map = new HashMap<String, String>();
        //具体操作方法
        map.put("userId", AppConfig.currentUser.userid);
        // The service URL and every parameter value are read from AppConfig.currentUser, so a null
        // current user throws before any request is built.
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "jslqjc");
        map.put("step", "getJslqjcxx");
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("gh", AppConfig.currentUser.getXqdlzh());

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(urlPath);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String responseContent) {
                Logger.e("getDate", "result = " + responseContent);
                try {
                    JSONObject json = new JSONObject(responseContent);
                    // A missing or empty resultset goes to the else branch, which shows layout_404
                    // but leaves the list's visibility unchanged. A resultset that is present but
                    // not an array makes getJSONArray throw, and control lands in the catch.
                    if (json.has("resultset")&&json.getJSONArray("resultset")!=null&&json.getJSONArray("resultset").length()>0){
                        for (int i=0;i<json.getJSONArray("resultset").length();i++){
                            //数据放入数据

                            if (!json.getJSONArray("resultset").getJSONObject(i).has("jcset")||json.getJSONArray("resultset").getJSONObject(i).getJSONArray("jcset")==null||json.getJSONArray("resultset").getJSONObject(i).getJSONArray("jcset").length()<=0)
                                continue;

                            // Creates one bean per jcset entry, with xnxqdm and xnxqmc copied from
                            // the enclosing resultset item. For example, two resultset items whose
                            // jcsets hold 3 and 0 entries yield 3 beans, all carrying the first
                            // item's xnxqdm; the second item is skipped by the continue above.
                            for (int j= 0;j<json.getJSONArray("resultset").getJSONObject(i).getJSONArray("jcset").length();j++){
                                JslqjcBean bean=new JslqjcBean();

                                // org.json's getString throws JSONException when a key is absent.
                                // One missing field in any entry therefore ends parsing in the
                                // catch: layout_404 is shown and setBeans is never reached,
                                // although beans added before the failure stay in the list.
                                bean.setXnxqdm(json.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm")!=null?json.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm"):"");
                                bean.setXnxqmc(json.getJSONArray("resultset").getJSONObject(i).getString("xnxqmc")!=null?json.getJSONArray("resultset").getJSONObject(i).getString("xnxqmc"):"");
                                bean.setJcdm(json.getJSONArray("resultset").getJSONObject(i).getJSONArray("jcset").getJSONObject(j).getString("jcdm")!=null?json.getJSONArray("resultset").getJSONObject(i).getJSONArray("jcset").getJSONObject(j).getString("jcdm"):"");
                                bean.setJcmc(json.getJSONArray("resultset").getJSONObject(i).getJSONArray("jcset").getJSONObject(j).getString("jcmc")!=null?json.getJSONArray("resultset").getJSONObject(i).getJSONArray("jcset").getJSONObject(j).getString("jcmc"):"");
                                bean.setIsbn(json.getJSONArray("resultset").getJSONObject(i).getJSONArray("jcset").getJSONObject(j).getString("isbn")!=null?json.getJSONArray("resultset").getJSONObject(i).getJSONArray("jcset").getJSONObject(j).getString("isbn"):"");
                                bean.setBb(json.getJSONArray("resultset").getJSONObject(i).getJSONArray("jcset").getJSONObject(j).getString("bb")!=null?json.getJSONArray("resultset").getJSONObject(i).getJSONArray("jcset").getJSONObject(j).getString("bb"):"");
                                bean.setBk(json.getJSONArray("resultset").getJSONObject(i).getJSONArray("jcset").getJSONObject(j).getString("bk")!=null?json.getJSONArray("resultset").getJSONObject(i).getJSONArray("jcset").getJSONObject(j).getString("bk"):"");
                                bean.setZz(json.getJSONArray("resultset").getJSONObject(i).getJSONArray("jcset").getJSONObject(j).getString("zz")!=null?json.getJSONArray("resultset").getJSONObject(i).getJSONArray("jcset").getJSONObject(j).getString("zz"):"");
                                bean.setDj(json.getJSONArray("resultset").getJSONObject(i).getJSONArray("jcset").getJSONObject(j).getString("dj")!=null?json.getJSONArray("resultset").getJSONObject(i).getJSONArray("jcset").getJSONObject(j).getString("dj"):"");
                                bean.setCbny(json.getJSONArray("resultset").getJSONObject(i).getJSONArray("jcset").getJSONObject(j).getString("cbny")!=null?json.getJSONArray("resultset").getJSONObject(i).getJSONArray("jcset").getJSONObject(j).getString("cbny"):"");
                                bean.setSl(json.getJSONArray("resultset").getJSONObject(i).getJSONArray("jcset").getJSONObject(j).getString("sl")!=null?json.getJSONArray("resultset").getJSONObject(i).getJSONArray("jcset").getJSONObject(j).getString("sl"):"");
                                bean.setLqrq(json.getJSONArray("resultset").getJSONObject(i).getJSONArray("jcset").getJSONObject(j).getString("lqrq")!=null?json.getJSONArray("resultset").getJSONObject(i).getJSONArray("jcset").getJSONObject(j).getString("lqrq"):"");
                                beans.add(bean);
                            }
                        }

                        // setBeans copies the whole accumulated list. The list is empty here only
                        // when no resultset item has any jcset entries.
                        adapter.setBeans(beans);
                        if (beans.size()==0){
                            mLayout404.setVisibility(View.VISIBLE);
                            mJslqjcList.setVisibility(View.GONE);
                        }else {
                            mLayout404.setVisibility(View.GONE);
                            mJslqjcList.setVisibility(View.VISIBLE);
                        }

                    }else {
                        mLayout404.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any exception on the success path, including from setBeans or the visibility
                    // calls, only reveals layout_404 and prints the stack trace; no toast is shown
                    // on this path.
                    mLayout404.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }

            }

            @Override
            public boolean validate(String responseContent) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException reported by the request produces the no-data toast, and every
                // other error type produces the network-unavailable toast.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(context, "jslqjc", mode);
    }
    @Bind(R.id.jslqjc_list)
    ListView mJslqjcList;
    @Bind(R.id.image_wai)
    ImageView mImageWai;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;
    @Bind(R.id.activity_jslqjc)
    LinearLayout mActivityJslqjc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jslqjc);
        // Binding must follow setContentView, because the ids are looked up in the inflated
        // layout. It must also precede setAdapter below, which would otherwise hit a null
        // mJslqjcList.
        ButterKnife.bind(this);
        context = this;
        // The adapter starts with its own empty list and a null listener, so rows appear only once
        // the callback calls setBeans.
        adapter=new JslqjcAdapter(context,null);
        mJslqjcList.setAdapter(adapter);
        // tvTitle is not declared in this class, so it comes from ValvotorActivity.
        tvTitle.setText("教师领取教材");
        loadJslqjcData();

    }

}
