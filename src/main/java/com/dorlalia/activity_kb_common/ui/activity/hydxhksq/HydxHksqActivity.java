/*
 * Shows the user's deferred-exam applications (缓考申请) and lets the user cancel one. loadHksqData
 * requests the list from the user's service URL and fills the shared static reason-category list
 * once. It then flattens each term and exam-round entry and its courses into HksqKcBean rows and
 * hands them to HksqAdapter; an empty or unreadable reply swaps the list for the 404 layout. The
 * adapter calls back into onCancel, which sends a cancel request and, on success, sets that row's
 * status and redraws. onCreate binds the views and builds the adapter before the first load, and
 * onResume loads again.
 */
package com.dorlalia.activity_kb_common.ui.activity.hydxhksq;

import android.content.Context;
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
import com.dorlalia.activity_kb_common.bean.hksq.bean.HksqKcBean;
import com.dorlalia.activity_kb_common.bean.hksq.bean.HkyylbsetBean;
import com.dorlalia.activity_kb_common.ui.activity.hydxhksq.adapter.HksqAdapter;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import config.AppConfig;
import config.DrawableUtil;
import config.Logger;

import network.HttpRequest;
import network.HttpRequest.HttpMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HydxHksqActivity extends ValvotorBtnActivityRe implements HksqAdapter.OnApplyCancelListener{
    /**
     * Set to this activity in onCreate. Every request, toast and dialog uses it, so it must be
     * assigned before loadHksqData runs.
     */
    private Context context;
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Rows the adapter shows. Each load clears this list and refills it from the reply, with one
     * row per course, or one row per term entry that has no courses.
     */
    private List<HksqKcBean> kcBeans = new ArrayList<>();

    /**
     * Created in onCreate with this activity as its cancel listener. The load callback hands it
     * rows, and onCancel's success dialog asks it to redraw.
     */
    private HksqAdapter adapter;
    /**
     * Static, so every instance shares it and it outlives this activity within the process. A load
     * fills it only while it is empty, so the first reply with a non-empty hkyylbset array fills
     * it and later replies leave it unchanged.
     */
    public static List<HkyylbsetBean> hkyylbsetList = new ArrayList<>(); //缓考原因类别

    /**
     * Filled by the generated view binder in onCreate. The load callback toggles the list and the
     * 404 layout so that only one of them is visible.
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
     * 获取缓考申请信息
     */
    private void loadHksqData (){
        // Builds a GET to the user's service URL carrying the user id, user type, the number from
        // AppConfig and the step that selects the application query.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_hksq");
        params.put("step", "getHksqxx_hd");
        params.put("xh", AppConfig.getXh());
        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        // callback parses the reply and updates the views; callbackError reports failures by
        // exception type.
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d(result);
                try {

                    // Clearing first means the rows come from this reply alone and are not
                    // appended to the previous load's rows.
                    kcBeans.clear();
                    try {
                        // A malformed reply throws here and lands in the inner catch below, which
                        // shows the 404 layout.
                        JSONObject json = new JSONObject(result);
                        if (json.has("hkyylbset") && json.getJSONArray("hkyylbset") != null && json.getJSONArray("hkyylbset").length() > 0) {
                            // Categories are parsed into a local list and added only after every
                            // entry has parsed. getString throws when a dm or mc key is missing,
                            // so a bad entry leaves the shared list empty rather than half filled,
                            // and the next load tries again.
                            if (hkyylbsetList.size() <= 0){
                                List<HkyylbsetBean> parsed = new ArrayList<>();
                                for (int i = 0; i < json.getJSONArray("hkyylbset").length(); i++) {
                                    HkyylbsetBean kcBean = new HkyylbsetBean();
                                    kcBean.setDm(json.getJSONArray("hkyylbset").getJSONObject(i).getString("dm") != null ? json.getJSONArray("hkyylbset").getJSONObject(i).getString("dm") : "");
                                    kcBean.setMc(json.getJSONArray("hkyylbset").getJSONObject(i).getString("mc") != null ? json.getJSONArray("hkyylbset").getJSONObject(i).getString("mc") : "");
                                    parsed.add(kcBean);
                                }
                                hkyylbsetList.addAll(parsed);
                            }
                        }
                        // A missing or empty resultset shows the 404 layout; the list is made
                        // visible only when there is at least one term entry.
                        if (json.has("resultset") && json.getJSONArray("resultset") != null && json.getJSONArray("resultset").length() > 0) {
                            mLayout404.setVisibility(View.GONE);
                            mHksqList.setVisibility(View.VISIBLE);
                            // Flattens the nested reply. For example, two entries, the first with
                            // three courses in kcset and the second with none, give four rows:
                            // three carry course fields plus the first entry's term fields, and
                            // one carries term fields only.
                            for (int i = 0; i < json.getJSONArray("resultset").length(); i++) {
                                // 没有课程列表时只添加学年学期和考试轮次信息
                                if (json.getJSONArray("resultset").getJSONObject(i).has("kcset") == false
                                        || json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset") == null
                                        || json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").length() <= 0){
                                    HksqKcBean kcBean = new HksqKcBean();
                                    // getString throws JSONException when a key is absent, so
                                    // every term-level field read here is required. One missing
                                    // key stops the whole parse and shows the 404 layout.
                                    kcBean.setXnxqdm(json.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm") != null ? json.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm") : "");
                                    kcBean.setXnxq(json.getJSONArray("resultset").getJSONObject(i).getString("xnxq") != null ? json.getJSONArray("resultset").getJSONObject(i).getString("xnxq") : "");
                                    kcBean.setKslcdm(json.getJSONArray("resultset").getJSONObject(i).getString("kslcdm") != null ? json.getJSONArray("resultset").getJSONObject(i).getString("kslcdm") : "");
                                    kcBean.setKslc(json.getJSONArray("resultset").getJSONObject(i).getString("kslc") != null ? json.getJSONArray("resultset").getJSONObject(i).getString("kslc") : "");
                                    kcBean.setSjqdq(json.getJSONArray("resultset").getJSONObject(i).getString("sjqdq") != null ? json.getJSONArray("resultset").getJSONObject(i).getString("sjqdq") : "");
                                    kcBean.setSjqdz(json.getJSONArray("resultset").getJSONObject(i).getString("sjqdz") != null ? json.getJSONArray("resultset").getJSONObject(i).getString("sjqdz") : "");
                                    kcBean.setJzsqsj(json.getJSONArray("resultset").getJSONObject(i).getString("jzsqsj") != null ? json.getJSONArray("resultset").getJSONObject(i).getString("jzsqsj") : "");
                                    kcBeans.add(kcBean);
                                }else {
                                    // Every course row repeats its parent entry's term and
                                    // exam-round fields, which onCancel later sends back together
                                    // with the course code.
                                    for (int j = 0; j < json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").length(); j++) {
                                        HksqKcBean kcBean = new HksqKcBean();
                                        kcBean.setXnxqdm(json.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm") != null ? json.getJSONArray("resultset").getJSONObject(i).getString("xnxqdm") : "");
                                        kcBean.setXnxq(json.getJSONArray("resultset").getJSONObject(i).getString("xnxq") != null ? json.getJSONArray("resultset").getJSONObject(i).getString("xnxq") : "");
                                        kcBean.setKslcdm(json.getJSONArray("resultset").getJSONObject(i).getString("kslcdm") != null ? json.getJSONArray("resultset").getJSONObject(i).getString("kslcdm") : "");
                                        kcBean.setKslc(json.getJSONArray("resultset").getJSONObject(i).getString("kslc") != null ? json.getJSONArray("resultset").getJSONObject(i).getString("kslc") : "");
                                        kcBean.setSjqdq(json.getJSONArray("resultset").getJSONObject(i).getString("sjqdq") != null ? json.getJSONArray("resultset").getJSONObject(i).getString("sjqdq") : "");
                                        kcBean.setSjqdz(json.getJSONArray("resultset").getJSONObject(i).getString("sjqdz") != null ? json.getJSONArray("resultset").getJSONObject(i).getString("sjqdz") : "");
                                        kcBean.setJzsqsj(json.getJSONArray("resultset").getJSONObject(i).getString("jzsqsj") != null ? json.getJSONArray("resultset").getJSONObject(i).getString("jzsqsj") : "");

                                        // Course fields use optString, which returns an empty
                                        // string for a missing key. A missing course field is
                                        // therefore tolerated, unlike a missing term field above.
                                        kcBean.setKcdm(json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("kcdm") != null ? json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("kcdm") : "");
                                        kcBean.setKcmc(json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("kcmc") != null ? json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("kcmc") : "");
                                        kcBean.setXf(json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("xf") != null ? json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("xf") : "");
                                        kcBean.setLb(json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("lb") != null ? json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("lb") : "");
                                        kcBean.setXdxz(json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("xdxz") != null ? json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("xdxz") : "");
                                        kcBean.setKhfs(json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("khfs") != null ? json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("khfs") : "");
                                        kcBean.setZt(json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("zt") != null ? json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("zt") : "");
                                        kcBean.setXkh(json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("xkh") != null ? json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("xkh") : "");
                                        kcBean.setSkbh(json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("skbh") != null ? json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("skbh") : "");
                                        kcBean.setRkjsxm(json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("rkjsxm") != null ? json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("rkjsxm") : "");
                                        kcBean.setKssj(json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("kssj") != null ? json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("kssj") : "");
                                        kcBean.setKsdd(json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("ksdd") != null ? json.getJSONArray("resultset").getJSONObject(i).getJSONArray("kcset").getJSONObject(j).optString("ksdd") : "");
                                        kcBeans.add(kcBean);
                                    }
                                }
                            }
                            // Reached only after the whole resultset has parsed without an
                            // exception.
                            adapter.setData(kcBeans);
                        } else {
                            mLayout404.setVisibility(View.VISIBLE);
                            mHksqList.setVisibility(View.GONE);
                        }
                    }catch (Exception e){
                        // Any parse failure hides the list and shows the 404 layout. The nested
                        // try stops an exception from these view calls from leaving the callback.
                        try {
                            mLayout404.setVisibility(View.VISIBLE);
                            mHksqList.setVisibility(View.GONE);
                            e.printStackTrace();
                        }catch (Exception e1){
                            e1.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException is reported as "no data" (暂无数据); any other error is reported as
                // an unavailable network connection.
                if (e instanceof JSONException){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String s) {
                return false;
            }
        });
        request.send(context, "bksq", httpMode, Boolean.FALSE);
    }

    /**
     * Listener method handed to HksqAdapter in onCreate. It sends a cancel request for one row,
     * identified by its term code, exam-round code and course code along with the user's id, type
     * and number.
     */
    @Override
    public void onCancel(final HksqKcBean kcBean) {
        //请求数据
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_hksq");
        params.put("step", "cancelHksq_hd");
        params.put("xh", AppConfig.getXh());
        // Rows built from a term entry without courses never had setKcdm called, so kcdm carries
        // whatever the bean holds unset.
        params.put("xnxqdm", kcBean.getXnxqdm());
        params.put("kslcdm", kcBean.getKslcdm());
        params.put("kcdm", kcBean.getKcdm());
        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d(result);
                try {
                    JSONObject json = new JSONObject(result);
                    // Success requires the first resultset element's flag to be exactly "1". Any
                    // other flag, or an empty resultset, falls to the else branch below, while a
                    // missing resultset or flag key makes getJSONArray or getString throw into the
                    // catch.
                    if (json.has("resultset") && json.getJSONArray("resultset") != null && json.getJSONArray("resultset").length() > 0 && json.getJSONArray("resultset").getJSONObject(0).getString("flag") != null && json.getJSONArray("resultset").getJSONObject(0).getString("flag").equals("1")){
                        CustomDialog dialog = new CustomDialog.Builder(context)
                                .setMessage("取消缓考申请成功！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only the tapped row's status changes, locally, to "0",
                                        // and the adapter redraws; the list is not fetched again
                                        // here.
                                        kcBean.setZt("0");
                                        adapter.notifyDataSetChanged();
                                        dialog.cancel();
                                    }
                                })
                                .create();
                            // Not cancelable, so the dialog closes only through its button, and
                            // that button is where the row update happens.
                            dialog.setCancelable(false);
                            dialog.show();
                    }else {
                        // With flag "0" and a non-blank bz, the trimmed bz text becomes the dialog
                        // message; in any other case a generic cancel-failed message is shown.
                        if (json.has("resultset") && json.getJSONArray("resultset") != null && json.getJSONArray("resultset").length() > 0 && json.getJSONArray("resultset").getJSONObject(0).getString("flag") != null && json.getJSONArray("resultset").getJSONObject(0).getString("flag").equals("0") && json.getJSONArray("resultset").getJSONObject(0).getString("bz") != null && json.getJSONArray("resultset").getJSONObject(0).getString("bz").trim().length() > 0){
                            CustomDialog dialog = new CustomDialog.Builder(context)
                                    .setMessage(json.getJSONArray("resultset").getJSONObject(0).getString("bz").trim())
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    })
                                    .create();
                            dialog.setCancelable(false);
                            dialog.show();
                        }else {
                            CustomDialog dialog = new CustomDialog.Builder(context)
                                    .setMessage("取消缓考申请失败！")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    })
                                    .create();
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or checking the reply, including a missing flag
                    // or bz key, shows the generic cancel-failed dialog.
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("取消缓考申请失败！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // Same error reporting as the list load.
                if (e instanceof JSONException){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String s) {
                return false;
            }
        });
        request.execute(context, "hksq", httpMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the four bound views in
        // it.
        setContentView(R.layout.activity_hksq);
        ButterKnife.bind(this);
        // titleText, the two right icons and followText are title-bar views not declared here.
        // followText becomes the link to the records screen.
        titleText.setText("缓考申请");
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.VISIBLE);
        followText.setText("查看记录");

        // context and adapter are assigned before the first loadHksqData call, because both the
        // request and its callback use them.
        context = HydxHksqActivity.this;
        adapter = new HksqAdapter(context, this);
        mHksqList.setAdapter(adapter);

        rightTitleIcon.setImageDrawable(DrawableUtil.getDrawable(context, R.mipmap.ic_ls));

        followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the records screen; when the user comes back from it, onResume loads the
                // list again.
                Intent intent = new Intent(context, HydxHksqLsActivity.class);
                startActivity(intent);

            }
        });
        HideRight1AreaBtn();
        loadHksqData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android calls onResume after onCreate on every start, so at launch both methods request
        // the list. Later returns to the foreground refresh it.
        loadHksqData();
    }
}
