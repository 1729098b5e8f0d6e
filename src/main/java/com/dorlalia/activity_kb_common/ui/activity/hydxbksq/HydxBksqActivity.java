/*
 * Fetches the current user's course rows from the server's wap controller, flattens the nested
 * JSON into BksqKcBean rows held in kcList, and shows them through a BksqAdapter, falling back to
 * the mLayout404 layout when there is nothing to show. onCreate binds views, configures the title
 * bar and adapter, then loads; onResume loads again, so the load also runs right after onCreate on
 * first start and again whenever the screen returns to the front. The adapter calls back into
 * cancelApply, which sends a second request with the same URL, user parameters and action but a
 * different step. On success it updates only the chosen bean in memory instead of reloading.
 */
package com.dorlalia.activity_kb_common.ui.activity.hydxbksq;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.bksq.bean.BksqKcBean;
import com.dorlalia.activity_kb_common.ui.activity.hydxbksq.adapter.BksqAdapter;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import network.HttpRequest;
import config.AppConfig;
import config.DrawableUtil;
import config.Logger;

/**
 * 补考申请列表
 */
public class HydxBksqActivity extends ValvotorBtnActivityRe implements BksqAdapter.CancelListener {
    /**
     * These four fields are written directly by HydxBksqActivity$$ViewBinder in the same package,
     * so they must stay non-private and keep the types that binder casts to.
     */
    @Bind(R.id.bksq_list)
    ListView mBksqList;
    @Bind(R.id.image_wai)
    ImageView mImageWai;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;
    @Bind(R.id.activity_bksq)
    LinearLayout mActivityBksq;

    /**
     * Keeps this activity as the Context used inside the anonymous listeners and request callbacks
     * below, where a bare this would mean the listener.
     */
    private Activity activity;
    private int pageIndex=1;
    //每页显示的数据量
    private int pageSize =10;

    /**
     * Backing rows for the adapter: one entry per course in a resultset item's kcset, or one
     * period-only entry for an item whose kcset is missing or empty. It is cleared at the start of
     * every load response.
     */
    private List<BksqKcBean> kcList=new ArrayList<BksqKcBean>();
    private BksqAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the four ids in
        // the inflated view tree.
        setContentView(R.layout.activity_bksq);
        ButterKnife.bind(this);
        // titleText, the right icons and followText belong to the ValvotorBtnActivityRe title bar;
        // here the right icons are hidden and followText becomes the link to the record screen.
        titleText.setText("补考申请");
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.VISIBLE);
        followText.setText("查看记录");
        activity=this;
        // Passing this as the second argument registers the activity as the adapter's
        // CancelListener, which is how cancelApply gets called.
        adapter=new BksqAdapter(activity,this);
        mBksqList.setAdapter(adapter);

        rightTitleIcon.setImageDrawable(DrawableUtil.getDrawable(activity,R.mipmap.ic_ls));
        // Opens BksqLsActivity; when the user comes back, onResume reloads the list.
        followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到补考申请的流水记录
                Intent  intent =new Intent(activity,BksqLsActivity.class);
                startActivity(intent);
            }
        });
        HideRight1AreaBtn();
        // Initial load; onResume will immediately request the same data a second time.
        loadBksqList();
    }

    /**
     * Sends a GET with the user id, user type, xh, action "oriHd_bksq" and step "getBksqxx_hd",
     * then rebuilds kcList from the response's resultset. Each resultset item carries period
     * fields and may carry a kcset array of courses. Example: two items, the first with a
     * three-course kcset and the second without kcset, give four rows: three course rows sharing
     * the first item's period fields, plus one period-only row.
     */
    private void loadBksqList(){
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        //获取请求参数
        Map<String, String> mParams = new HashMap<String, String>();
        mParams.put("userId", AppConfig.currentUser.userid);
        mParams.put("usertype", AppConfig.currentUser.usertype);
        mParams.put("action", "oriHd_bksq");
        mParams.put("step", "getBksqxx_hd");
        mParams.put("xh", AppConfig.getXh());
        HttpRequest.HttpMode mReqmode;

        mReqmode = HttpRequest.HttpMode.HTTP_DEFALUT;

        //声明请求
        HttpRequest request = new HttpRequest(activity);
        request.setUrl(url);
        request.setParams(mParams);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d(result);
                try{
                    // Clearing before parsing keeps repeated loads from onResume from appending
                    // duplicate rows.
                    kcList.clear();
                    try {
                        JSONObject mjson = new JSONObject(result);
                        // has() guards the lookup; a resultset that is present but not an array
                        // makes getJSONArray throw, which lands in the catch below and shows the
                        // empty layout.
                        if (mjson.has("resultset") && mjson.getJSONArray("resultset") != null
                                && mjson.getJSONArray("resultset").length() > 0) {
                            // The list becomes visible again here, so a screen that earlier fell
                            // back to mLayout404 recovers on a later successful load.
                            mLayout404.setVisibility(View.GONE);
                            mBksqList.setVisibility(View.VISIBLE);
                            //得到返回的值
                            for (int i = 0; i < mjson.getJSONArray("resultset").length(); i++) {
                                // Only items that have a kcset key expand into per-course rows;
                                // the rest take the else branch below.
                                if(mjson.getJSONArray("resultset").getJSONObject(i).has("kcset")){
                                    try {
                                        // getJSONArray throws when kcset is not an array, and the
                                        // catch below then shows the empty layout and returns
                                        // before setItems, so the adapter gets none of the rows
                                        // parsed so far.
                                        if (mjson.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset") != null
                                                && mjson.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").length() > 0) {
                                            for (int j = 0; j < mjson.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").length(); j++) {
                                                BksqKcBean kcBean=new BksqKcBean();
                                                // Period fields are read from the outer item i and
                                                // copied onto every course row of that item;
                                                // getString throws when a key is absent, sending
                                                // control to the enclosing catch.
                                                kcBean.setXnxqdm(mjson.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm") != null ? mjson.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm") : "");
                                                kcBean.setXnxq(mjson.getJSONArray("resultset").getJSONObject(i).getString("xnxq") != null ? mjson.getJSONArray("resultset").getJSONObject(i).getString("xnxq") : "");
                                                kcBean.setKslcdm(mjson.getJSONArray("resultset").getJSONObject(i).getString("kslcdm") != null ? mjson.getJSONArray("resultset").getJSONObject(i).getString("kslcdm") : "");
                                                kcBean.setKslc(mjson.getJSONArray("resultset").getJSONObject(i).getString("kslc") != null ? mjson.getJSONArray("resultset").getJSONObject(i).getString("kslc") : "");
                                                kcBean.setSjqdq(mjson.getJSONArray("resultset").getJSONObject(i).getString("sjqdq") != null ? mjson.getJSONArray("resultset").getJSONObject(i).getString("sjqdq") : "");
                                                kcBean.setSjqdz(mjson.getJSONArray("resultset").getJSONObject(i).getString("sjqdz") != null ? mjson.getJSONArray("resultset").getJSONObject(i).getString("sjqdz") : "");

                                                // Course fields are read from kcset element j; one
                                                // missing key among them aborts the whole load
                                                // through the same catch.
                                                kcBean.setKcdm(mjson.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("kcdm") != null ? mjson.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("kcdm") : "");
                                                kcBean.setKcmc(mjson.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("kcmc") != null ? mjson.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("kcmc") : "");
                                                kcBean.setXf(mjson.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("xf") != null ? mjson.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("xf") : "");
                                                kcBean.setLb(mjson.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("lb") != null ? mjson.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("lb") : "");
                                                kcBean.setXdxz(mjson.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("xdxz") != null ? mjson.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("xdxz") : "");
                                                kcBean.setKhfs(mjson.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("khfs") != null ? mjson.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("khfs") : "");
                                                kcBean.setYxcj(mjson.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("yxcj") != null ? mjson.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("yxcj") : "");
                                                kcBean.setSfbz(mjson.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("sfbz") != null ? mjson.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("sfbz") : "");
                                                kcBean.setZt(mjson.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("zt") != null ? mjson.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("zt") : "");
                                                kcBean.setXkh(mjson.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("xkh") != null ? mjson.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("xkh") : "");
                                                kcBean.setRkjsxm(mjson.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("rkjsxm") != null ? mjson.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).getString("rkjsxm") : "");
                                                kcList.add(kcBean);
                                            }
                                        } else {
                                            // An empty kcset still yields one row carrying only
                                            // the item's period fields; no course setters are
                                            // called for it.
                                            BksqKcBean kcBean2 =new BksqKcBean();
                                            kcBean2.setXnxqdm(mjson.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm") != null ? mjson.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm") : "");
                                            kcBean2.setXnxq(mjson.getJSONArray("resultset").getJSONObject(i).getString("xnxq") != null ? mjson.getJSONArray("resultset").getJSONObject(i).getString("xnxq") : "");
                                            kcBean2.setKslcdm(mjson.getJSONArray("resultset").getJSONObject(i).getString("kslcdm") != null ? mjson.getJSONArray("resultset").getJSONObject(i).getString("kslcdm") : "");
                                            kcBean2.setKslc(mjson.getJSONArray("resultset").getJSONObject(i).getString("kslc") != null ? mjson.getJSONArray("resultset").getJSONObject(i).getString("kslc") : "");
                                            kcBean2.setSjqdq(mjson.getJSONArray("resultset").getJSONObject(i).getString("sjqdq") != null ? mjson.getJSONArray("resultset").getJSONObject(i).getString("sjqdq") : "");
                                            kcBean2.setSjqdz(mjson.getJSONArray("resultset").getJSONObject(i).getString("sjqdz") != null ? mjson.getJSONArray("resultset").getJSONObject(i).getString("sjqdz") : "");
                                            kcList.add(kcBean2);

                                        }
                                    }catch(Exception e){
                                        mLayout404.setVisibility(View.VISIBLE);
                                        mBksqList.setVisibility(View.GONE);
                                        e.printStackTrace();
                                        return;
                                    }


                                }else{
                                    // Same period-only row for an item with no kcset key. A
                                    // missing field here is caught by the outer catch rather than
                                    // the inner one, but both show the empty layout.
                                    BksqKcBean kcBean2 =new BksqKcBean();
                                    kcBean2.setXnxqdm(mjson.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm") != null ? mjson.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm") : "");
                                    kcBean2.setXnxq(mjson.getJSONArray("resultset").getJSONObject(i).getString("xnxq") != null ? mjson.getJSONArray("resultset").getJSONObject(i).getString("xnxq") : "");
                                    kcBean2.setKslcdm(mjson.getJSONArray("resultset").getJSONObject(i).getString("kslcdm") != null ? mjson.getJSONArray("resultset").getJSONObject(i).getString("kslcdm") : "");
                                    kcBean2.setKslc(mjson.getJSONArray("resultset").getJSONObject(i).getString("kslc") != null ? mjson.getJSONArray("resultset").getJSONObject(i).getString("kslc") : "");
                                    kcBean2.setSjqdq(mjson.getJSONArray("resultset").getJSONObject(i).getString("sjqdq") != null ? mjson.getJSONArray("resultset").getJSONObject(i).getString("sjqdq") : "");
                                    kcBean2.setSjqdz(mjson.getJSONArray("resultset").getJSONObject(i).getString("sjqdz") != null ? mjson.getJSONArray("resultset").getJSONObject(i).getString("sjqdz") : "");
                                    kcList.add(kcBean2);

                                }
                            }

                            // The adapter is handed the rebuilt list only after every item has
                            // parsed; any parse failure leaves the adapter untouched.
                            adapter.setItems(kcList);
                        }else{
                            // A missing or empty resultset counts as no data and swaps the list
                            // for the empty layout.
                            mLayout404.setVisibility(View.VISIBLE);
                            mBksqList.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        mLayout404.setVisibility(View.VISIBLE);
                        mBksqList.setVisibility(View.GONE);
                        e.printStackTrace();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }



            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        // Runs the load with the string "bksq" and a trailing false; cancelApply's request uses
        // the three-argument form. The callbacks above handle the outcome.
        request.execute(activity, "bksq", mReqmode, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadBksqList();
    }

    @Override
    public void cancelApply(final BksqKcBean kcBean) {
        //取消申请
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        //获取请求参数
        Map<String, String> mParams = new HashMap<String, String>();
        mParams.put("userId", AppConfig.currentUser.userid);
        mParams.put("usertype", AppConfig.currentUser.usertype);
        mParams.put("action", "oriHd_bksq");
        mParams.put("step", "cancelBksq_hd");
        mParams.put("xh", AppConfig.getXh());
        mParams.put("xnxqdm", kcBean.getXnxqdm());//学年学期代码
        mParams.put("kslcdm", kcBean.getKslcdm());//考试流程代码
        mParams.put("kcdm", kcBean.getKcdm());//当前所选课程代码
        HttpRequest.HttpMode mReqmode;

        mReqmode = HttpRequest.HttpMode.HTTP_DEFALUT;

        //声明请求
        HttpRequest request = new HttpRequest(activity);
        request.setUrl(url);
        request.setParams(mParams);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d(result);
                try {
                    JSONObject mjson = new JSONObject(result);
                    // Success requires the first resultset element to have flag "1". If flag is
                    // absent, getString throws while this condition is evaluated, so the else-if
                    // is never reached and the catch shows the generic failure dialog.
                    if (mjson.has("resultset") && mjson.getJSONArray("resultset") != null
                            && mjson.getJSONArray("resultset").length() > 0
                            && mjson.getJSONArray("resultset").getJSONObject(0).getString("flag") != null
                            && mjson.getJSONArray("resultset").getJSONObject(0).getString("flag").equals("1") ) {
                        CustomDialog customDialog = new CustomDialog.Builder(activity)
                                .setMessage("取消补考申请成功！")
                                .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Marks the cancelled bean with zt "0" in memory and
                                        // redraws, instead of fetching the list again; the adapter
                                        // must render that same bean object for the change to
                                        // show.
                                        kcBean.setZt("0");
                                        adapter.notifyDataSetChanged();
                                        dialog.cancel();
                                    }
                                } )
                                .create();
                        // A non-cancelable dialog means the positive button is the only way to
                        // dismiss it, so the zt update above is never skipped.
                        customDialog.setCancelable(false);
                        customDialog.show();
                    }else if (mjson.has("resultset") && mjson.getJSONArray("resultset") != null
                            && mjson.getJSONArray("resultset").length() > 0
                            && mjson.getJSONArray("resultset").getJSONObject(0).getString("flag") != null
                            && mjson.getJSONArray("resultset").getJSONObject(0).getString("flag").equals("0")
                            && (mjson.getJSONArray("resultset").getJSONObject(0).getString("bz") != null
                            && mjson.getJSONArray("resultset").getJSONObject(0).getString("bz").trim().length() > 0)) {
                        CustomDialog customDialog = new CustomDialog.Builder(activity)
                                .setMessage(mjson.getJSONArray("resultset").getJSONObject(0).getString("bz").trim())
                                .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                } )
                                .create();
                        customDialog.setCancelable(false);
                        customDialog.show();
                    } else {
                        CustomDialog customDialog = new CustomDialog.Builder(activity)
                                .setMessage("取消补考申请失败！")
                                .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                } )
                                .create();
                        customDialog.setCancelable(false);
                        customDialog.show();
                    }
                } catch (Exception e) {
                    CustomDialog customDialog = new CustomDialog.Builder(activity)
                            .setMessage("取消补考申请失败！")
                            .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            } )
                            .create();
                    customDialog.setCancelable(false);
                    customDialog.show();
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        // Sends the cancel request with the same tag as the load, without the load's trailing
        // boolean argument.
        request.execute(activity, "bksq", mReqmode);
    }
}
