/*
 * Loads the signed-in user's deferred-exam application records and shows them in a list. onCreate
 * sets the layout, binds the views, attaches an HksqLsAdapter and then calls loadHksqRecords,
 * which sends a GET request built from AppConfig values. The response callback flattens the nested
 * "resultset" and "kcset" arrays into kcBeans and passes them to the adapter. An empty result or
 * any parse failure hides the list and shows the empty layout. A request error only shows a toast.
 * The order in onCreate matters because the callback writes to the bound views and to the adapter.
 */
package com.dorlalia.activity_kb_common.ui.activity.hksq;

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
import com.dorlalia.activity_kb_common.ui.activity.hksq.adapter.HksqLsAdapter;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;

public class HksqLsActivity extends ValvotorActivity{


    /**
     * These four fields are filled by the generated binder during ButterKnife.bind in onCreate and
     * are null before that call.
     */
    @Bind(R.id.hksq_list)
    ListView mHksqList;
    @Bind(R.id.image_wai)
    ImageView mImageWai;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;
    @Bind(R.id.activity_hksq)
    LinearLayout mActivityHksq;

    private HksqLsAdapter adapter;
    private Context context;

    /**
     * Shared by every response callback: it holds one bean per course, or one bean for a round
     * that has no courses, and it is cleared at the start of each callback.
     */
    private List<HksqLsKcBean> kcBeans = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because the binder looks up the
        // annotated ids in this layout.
        setContentView(R.layout.activity_hksq_ls);

        ButterKnife.bind(this);
        tvTitle.setText("缓考申请记录");
        context = this;

        // The adapter starts with null as its second argument and gets rows only through setItems
        // in the response callback.
        adapter = new HksqLsAdapter(context,null);
        mHksqList.setAdapter(adapter);

        // Called last, so the views and the adapter already exist when the callback runs.
        loadHksqRecords();


    }

    private void loadHksqRecords(){
        // AppConfig.currentUser must be set before this runs, otherwise reading serviceUrl throws
        // a NullPointerException.
        String url = AppConfig.currentUser.serviceUrl+"/wap/wapController.jsp";
        Map<String,String> map = new HashMap<>();
        // Each value is read from AppConfig when the request is built. HashMap accepts null, so a
        // missing value goes into the map as null.
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriHksq");
        map.put("step", "getHksqjl");
        map.put("xh", AppConfig.getXh());
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
                    @Override
                    public void callback(String result) {
                        // Clearing first keeps a repeated response from adding rows on top of rows
                        // from an earlier one.
                        kcBeans.clear();
                        try {
                            JSONObject resultObject = new JSONObject(result);
                            // If "resultset" is absent or has no entries, the empty layout is
                            // shown and the method returns before setItems, so the adapter keeps
                            // whatever rows it had. For example, {"resultset":[]} takes this
                            // branch.
                            if(resultObject.has("resultset")&&resultObject.getJSONArray("resultset")!=null&&resultObject.getJSONArray("resultset").length()>0){
                                // The views switch to the list before parsing; if parsing then
                                // throws, the catch block switches them back to the empty layout.
                                mLayout404.setVisibility(View.GONE);
                                mHksqList.setVisibility(View.VISIBLE);
                            }else {
                                mLayout404.setVisibility(View.VISIBLE);
                                mHksqList.setVisibility(View.GONE);
                                return;
                            }
                            // Entries are walked in response order. An entry with n courses adds n
                            // beans, and each of them copies the entry's term and round fields.
                            // For example, two entries with 3 courses and 0 courses give 4 beans:
                            // three course rows, then one round-only row.
                            for(int i=0;i<resultObject.getJSONArray("resultset").length();i++){
                                if(resultObject.getJSONArray("resultset").getJSONObject(i).has("kcset") &&
                                        resultObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset")!=null &&
                                        resultObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").length()>0){
                                    for(int j=0;j<resultObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").length();j++){
                                        HksqLsKcBean bean = new HksqLsKcBean();
                                        // getString throws JSONException when a round key is
                                        // absent, ending parsing in the catch block with the empty
                                        // layout; a course key read by optString gives "" instead.
                                        bean.setXnxqdm(resultObject.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm") !=null?resultObject.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm"):"");
                                        bean.setXnxq(resultObject.getJSONArray("resultset").getJSONObject(i).getString("xnxq") !=null?resultObject.getJSONArray("resultset").getJSONObject(i).getString("xnxq"):"");
                                        bean.setKslcdm(resultObject.getJSONArray("resultset").getJSONObject(i).getString("kslcdm") !=null?resultObject.getJSONArray("resultset").getJSONObject(i).getString("kslcdm"):"");
                                        bean.setKslc(resultObject.getJSONArray("resultset").getJSONObject(i).getString("kslc") !=null?resultObject.getJSONArray("resultset").getJSONObject(i).getString("kslc"):"");

                                        bean.setKcdm(resultObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("kcdm")!=null?resultObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("kcdm"):"");
                                        bean.setKcmc(resultObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("kcmc")!=null?resultObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("kcmc"):"");
                                        bean.setXf(resultObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("xf")!=null?resultObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("xf"):"");
                                        bean.setLb(resultObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("lb")!=null?resultObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("lb"):"");
                                        bean.setXdxz(resultObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("xdxz")!=null?resultObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("xdxz"):"");
                                        bean.setKhfs(resultObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("khfs")!=null?resultObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("khfs"):"");
                                        bean.setSqsj(resultObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("sqsj")!=null?resultObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("sqsj"):"");
                                        bean.setZt(resultObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("zt")!=null?resultObject.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("zt"):"");

                                        // Every course bean carries its round's xnxqdm, so the
                                        // adapter can compare neighbouring rows to decide where a
                                        // term header goes.
                                        kcBeans.add(bean);
                                    }
                                }else {
                                    // Entry without courses: only the term and exam round are filled in
                                    HksqLsKcBean bean = new HksqLsKcBean();
                                    bean.setXnxqdm(resultObject.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm") !=null?resultObject.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm"):"");
                                    bean.setXnxq(resultObject.getJSONArray("resultset").getJSONObject(i).getString("xnxq") !=null?resultObject.getJSONArray("resultset").getJSONObject(i).getString("xnxq"):"");
                                    bean.setKslcdm(resultObject.getJSONArray("resultset").getJSONObject(i).getString("kslcdm") !=null?resultObject.getJSONArray("resultset").getJSONObject(i).getString("kslcdm"):"");
                                    bean.setKslc(resultObject.getJSONArray("resultset").getJSONObject(i).getString("kslc") !=null?resultObject.getJSONArray("resultset").getJSONObject(i).getString("kslc"):"");
                                    // This bean has no course code or name, so the adapter shows
                                    // its placeholder text for it instead of course details.
                                    kcBeans.add(bean);
                                }
                            }
                            // Runs only when every entry parsed. It hands over kcBeans itself, the
                            // same list that the next callback clears.
                            adapter.setItems(kcBeans);
                        } catch (Exception e) {
                            // Any exception reaches here, including a JSONException from a
                            // malformed body or a missing round key. Rows already collected in
                            // kcBeans are not passed to the adapter.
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
                        // Only a toast is shown, and the view visibility is left as it was. A
                        // JSONException gets the no-data message; any other error gets the message
                        // asking the user to check the network connection.
                        if(error instanceof JSONException){
                            Toast.makeText(context,"暂无数据",Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(context,"当前网络连接不可用，请检查网络设置！",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        request.send(context, "hksq", httpMode);
    }


}
