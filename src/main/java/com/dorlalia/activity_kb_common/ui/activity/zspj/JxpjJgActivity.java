/*
 * Shows teaching evaluation results through a three-step chain driven by taps: pick an xnxq entry,
 * then a pjlc entry, then show the per-course results. Each step sends a GET to the same server
 * endpoint with a different "step" value plus the current user's ids. The HttpRequest callback
 * parses the JSON reply and fills the lists behind a ListPickerDialog or the PjjgAdapter. Picking
 * a new xnxq empties the pjlc data and the shown results, so the next pjlc tap requests rounds for
 * the new term. Tapping a first-level indicator in the results opens PjjgXqActivity with the
 * chosen codes and names.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Item;
import com.dorlalia.activity_kb_common.bean.zspj.bean.EjzbReqBean;
import com.dorlalia.activity_kb_common.bean.zspj.bean.PjjgBean;
import com.dorlalia.activity_kb_common.bean.zspj.bean.PjzbBean;
import com.dorlalia.activity_kb_common.bean.zspj.bean.PjztBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.evaluation.adapter.PjjgAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.ColorUtil;
import config.Logger;

import network.HttpRequest;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

public class JxpjJgActivity extends ValvotorBtnActivity implements View.OnClickListener, PjjgAdapter.PjztRequestListener {
    private Context context;
    private LinearLayout xnxqLayout, pjlcLayout;     // 学年学期、评价轮次布局组件
    private TextView xnxqText, pjlcText;
    private ListView resultListView;
    private ListPickerDialog xnxqPicker, pjlcPicker; // 学年学期、评价轮次选择器
    private List<Item> xnxqItems, pjlcItems;     // 学年学期、评价轮次项集合
    private List<String> xnxqNames, pjlcNames;       // 学年学期、评价轮次名称集合
    private PjjgAdapter resultAdapter;
    private LinearLayout noDataView;

    /**
     * Holds the dm of the picked xnxq entry, and the empty string means nothing is picked yet. The
     * pjlc tap in onClick does nothing while this is still empty.
     */
    private String selectedXnxq = "";                     // 学年学期
    /**
     * Holds the dm of the picked round. It is sent with selectedXnxq in the results request and
     * passed on in onRequest.
     */
    private String selectedPjlc = "";                     // 评价轮次

    /**
     * One list instance is reused: each results reply clears it, refills it and hands it to
     * resultAdapter.
     */
    private List<PjjgBean> pjjgList;

    /**
     * 加载教学评价结果列表
     */
    private void loadJxpjResults() {
        // Sends the picked term and round with step getJxpjJg, and expects a reply whose
        // "resultSet" array has one object per course.
        String requestUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriZspjJava");
        map.put("step", "getJxpjJg");
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("xnxq", selectedXnxq);
        map.put("pjlcdm", selectedPjlc);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(requestUrl);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String responseStr) {
                try {
                    // Clearing first makes each reply replace the previous results rather than
                    // append to them.
                    pjjgList.clear();
                    JSONObject responseObj = new JSONObject(responseStr);
                    JSONArray resultSet = responseObj.getJSONArray("resultSet");
                    // Three levels are nested: course, then pjztSet, then yjzbSet. Every field is
                    // read with getString/getJSONArray, so one missing key throws JSONException.
                    // That exception stops parsing, and the catch below empties the list.
                    for (int i = 0; i < resultSet.length(); i++) {
                        JSONObject jsonObject = resultSet.getJSONObject(i);
                        String kcdm = jsonObject.getString("kcdm");
                        String kcmc = jsonObject.getString("kcmc");
                        String cprs = jsonObject.getString("cprs");
                        String zhdf = jsonObject.getString("zhdf");
                        String zldj = jsonObject.getString("zldj");
                        String yxpm = jsonObject.getString("yxpm");
                        String qxpm = jsonObject.getString("qxpm");

                        List<PjztBean> pjztList = new ArrayList<>();

                        JSONArray pjztSet = jsonObject.getJSONArray("pjztSet");
                        PjztBean pjztBean;
                        for (int j = 0; j < pjztSet.length(); j++) {
                            JSONObject pjztObj = pjztSet.getJSONObject(j);
                            String pjztdm = pjztObj.getString("pjztdm");
                            String pjztmc = pjztObj.getString("pjztmc");
                            String pjztzhdf = pjztObj.getString("pjztzhdf");
                            String pjztcprs = pjztObj.getString("pjztcprs");

                            List<PjzbBean> yjzbList = new ArrayList<>();
                            JSONArray yjzbSet = pjztObj.getJSONArray("yjzbSet");
                            PjzbBean pjzbBean;
                            for (int k = 0; k < yjzbSet.length(); k++) {
                                JSONObject yjzbObj = yjzbSet.getJSONObject(k);
                                String yjzbdm = yjzbObj.getString("yjzbdm");
                                String yjzbmc = yjzbObj.getString("yjzbmc");
                                String yjzbzf = yjzbObj.getString("yjzbzf");
                                String yjzbdf = yjzbObj.getString("yjzbdf");

                                pjzbBean = new PjzbBean(yjzbdm, yjzbmc, yjzbzf, yjzbdf);
                                yjzbList.add(pjzbBean);
                            }
                            pjztBean = new PjztBean(pjztdm, pjztmc, pjztzhdf, pjztcprs, yjzbList);
                            pjztList.add(pjztBean);
                        }
                        PjjgBean pjjgBean = new PjjgBean(kcdm, kcmc, cprs, zhdf, zldj, yxpm, qxpm, pjztList);
                        pjjgList.add(pjjgBean);
                    }
                    // Only a reply that parses completely reaches here, so the adapter never shows
                    // a partly built course list.
                    resultAdapter.setItems(pjjgList);
                    // The empty view is attached only after a successful load, so noDataView is
                    // tied to the list once real data, possibly none, has arrived.
                    resultListView.setEmptyView(noDataView);
                } catch (JSONException e) {
                    e.printStackTrace();
                    pjjgList.clear();
                    resultAdapter.setItems(pjjgList);
                    ToastUtil.show(context, "暂无数据");
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException reported as an error is shown as "no data", and every other
                // failure is shown as a network problem. All three loaders share this split.
                if (error instanceof org.json.JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String responseStr) {
                return false;
            }
        });
        httpRequest.execute(context, "jxpj", mode);
    }

    /**
     * 加载评价轮次列表
     */
    private void loadPjlcList() {
        // Sends the picked term with step getJxpjlcByXnxq, so the rounds offered always belong to
        // the term chosen last.
        String requestUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriZspjJava");
        map.put("step", "getJxpjlcByXnxq");
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("xnxq", selectedXnxq);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(requestUrl);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String responseStr) {
                try {
                    // Both lists are cleared and then filled in the same loop, so index i in
                    // pjlcNames and pjlcItems always refers to the same round.
                    pjlcItems.clear();
                    pjlcNames.clear();

                    JSONObject responseObj = new JSONObject(responseStr);
                    JSONArray resultSet = responseObj.getJSONArray("resultSet");
                    // An empty reply leaves both lists empty and builds no picker, so the next tap
                    // on the round row sends the request again.
                    if (resultSet.length() == 0) {
                        ToastUtil.show(context, "暂无数据");
                        return;
                    }
                    Item dmmcBean;
                    for (int i = 0; i < resultSet.length(); i++) {
                        JSONObject jsonObject = resultSet.getJSONObject(i);
                        dmmcBean = new Item(jsonObject.getString("pjlcdm"), jsonObject.getString("pjlcmc"));
                        pjlcItems.add(dmmcBean);
                        pjlcNames.add(jsonObject.getString("pjlcmc"));
                    }
                    // A new picker is built from the fresh names on every load and shown at once,
                    // so the user sees the rounds right after the first tap.
                    pjlcPicker = new ListPickerDialog(pjlcNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The position indexes pjlcItems safely because it was filled in the
                            // same order as the pjlcNames shown in the picker.
                            selectedPjlc = pjlcItems.get(position).getDm();
                            pjlcText.setText(pjlcNames.get(position));
                            pjlcText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));

                            // Choosing a round is the only place that loads results, so results
                            // always match the term and round shown on screen.
                            loadJxpjResults();
                        }
                    }, 1, "", true);
                    pjlcPicker.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Clearing on a parse failure means the next tap retries the request instead
                    // of opening a picker built from half-read data.
                    pjlcItems.clear();
                    pjlcNames.clear();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof org.json.JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String responseStr) {
                return false;
            }
        });
        httpRequest.execute(context, "jxpj", mode);
    }

    /**
     * 加载学年学期列表
     */
    private void loadXnxqList() {
        // Requests the term list with step getxnxq_xl, and no term is sent. The reply is read from
        // the "xnxq" array with the keys dm and mc.
        String requestUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriZspjJava");
        map.put("step", "getxnxq_xl");
        map.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(requestUrl);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String responseStr) {
                try {
                    xnxqItems.clear();
                    xnxqNames.clear();

                    JSONObject responseObj = new JSONObject(responseStr);
                    JSONArray resultSet = responseObj.getJSONArray("xnxq");
                    // As with rounds, an empty reply builds no picker, and the next tap on the
                    // term row asks the server again.
                    if (resultSet.length() == 0) {
                        ToastUtil.show(context, "暂无数据");
                        return;
                    }
                    Item dmmcBean;
                    for (int i = 0; i < resultSet.length(); i++) {
                        JSONObject jsonObject = resultSet.getJSONObject(i);
                        dmmcBean = new Item(jsonObject.getString("dm"), jsonObject.getString("mc"));
                        xnxqItems.add(dmmcBean);
                        xnxqNames.add(jsonObject.getString("mc"));
                    }
                    xnxqPicker = new ListPickerDialog(xnxqNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Picking a term changes selectedXnxq, which is sent with the next
                            // loadPjlcList request.
                            selectedXnxq = xnxqItems.get(position).getDm();
                            xnxqText.setText(xnxqNames.get(position));
                            xnxqText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));

                            // 清空原值
                            pjlcPicker = null;
                            pjlcText.setText("请选择评价轮次");
                            pjlcText.setTextColor(ColorUtil.getColor(context, R.color.textcol));
                            // Emptying the round lists makes onClick call loadPjlcList rather than
                            // show the old picker. For example, if the user picks term A and round
                            // 1 and then term B, the round label resets, the results list empties,
                            // and the next round tap fetches B's rounds.
                            pjlcItems.clear();
                            pjlcNames.clear();
                            // The shown results belonged to the old term, so they are removed
                            // until a round of the new term is chosen.
                            pjjgList.clear();
                            resultAdapter.setItems(pjjgList);
                        }
                    }, 1, "", true);
                    xnxqPicker.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    xnxqItems.clear();
                    xnxqNames.clear();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof org.json.JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String responseStr) {
                return false;
            }
        });
        httpRequest.execute(context, "jxpj", mode);
    }

    /**
     * 一级指标选项监听
     */
    @Override
    public void onRequest(EjzbReqBean po) {
        // Logs the codes that identify the tapped indicator, joined with no separator.
        Logger.e("yjzb", selectedXnxq + selectedPjlc + po.getKcdm() + po.getPjztdm() + po.getYjzbdm());
        Intent intent = new Intent(context, PjjgXqActivity.class);
        Bundle bundle = new Bundle();
        // The keys here must match what PjjgXqActivity.onCreate reads. Note that the term goes
        // under "xnxqdm", although the request parameter is "xnxq".
        bundle.putString("xnxqdm", selectedXnxq);
        bundle.putString("pjlcdm", selectedPjlc);
        bundle.putString("kcdm", po.getKcdm());
        bundle.putString("kcmc", po.getKcmc());
        bundle.putString("pjztdm", po.getPjztdm());
        bundle.putString("pjztmc", po.getPjztmc());
        bundle.putString("pjztfs", po.getPjztfs());
        bundle.putString("pjztrs", po.getPjztrs());
        bundle.putString("yjzbdm", po.getYjzbdm());
        bundle.putString("yjzbmc", po.getYjzbmc());
        bundle.putString("yjzbdf", po.getYjzbdf());
        bundle.putString("yjzbzf", po.getYjzbzf());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Each picker is built on the first tap by a loader and then reused while its item list is
        // non-empty.
        switch (view.getId()) {
            case R.id.pjjg_xnxq:
                // 判断学年学期列表是否为空
                if (xnxqItems.size() == 0) {
                    // 加载学年学期列表
                    loadXnxqList();
                } else {
                    // The picker exists here because the term list is only left non-empty by a
                    // parse that went on to build xnxqPicker.
                    xnxqPicker.show();
                }
                break;
            case R.id.pjjg_lc:
                // Rounds depend on a term, so a tap on the round row before a term is picked is
                // ignored.
                if (selectedXnxq.equals("")) {
                    return;
                }
                // 判断评价轮次列表是否为空
                if (pjlcItems.size() == 0) {
                    // 加载评价轮次列表
                    loadPjlcList();
                } else {
                    // As for terms, pjlcItems is only left non-empty by a successful load that
                    // also built pjlcPicker.
                    pjlcPicker.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxpj_jg);

        // The context is stored before any listener is attached, because every request, toast and
        // picker uses it.
        context = this;

        tvTitle.setText("教学评价结果");

        HideRightAreaBtn();

        xnxqLayout = findViewById(R.id.pjjg_xnxq);
        pjlcLayout = findViewById(R.id.pjjg_lc);
        xnxqText = findViewById(R.id.pjjg_xnxq_text);
        pjlcText = findViewById(R.id.pjjg_lc_text);
        resultListView = findViewById(R.id.pjjg_lv);
        noDataView = findViewById(R.id.pjjg_nodata);
        // All lists are created before the click listeners are set, so the loaders' callbacks can
        // always clear and fill them.
        xnxqItems = new ArrayList<>();
        pjlcItems = new ArrayList<>();
        xnxqNames = new ArrayList<>();
        pjlcNames = new ArrayList<>();
        pjjgList = new ArrayList<>();
        resultAdapter = new PjjgAdapter(context);
        // The adapter forwards first-level indicator taps to onRequest.
        resultAdapter.setListener(this);
        resultListView.setAdapter(resultAdapter);

        xnxqLayout.setOnClickListener(this);
        pjlcLayout.setOnClickListener(this);
    }
}
