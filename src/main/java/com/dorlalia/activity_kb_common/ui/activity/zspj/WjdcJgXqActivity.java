/*
 * Shows the survey questions and option tallies for one course and one evaluation subject chosen
 * on the results screen. onCreate reads the extras written by WjdcJgActivity.onPjztClick, fills
 * the title and header, and calls loadXqDetails once to fetch the questions. Tapping a question
 * adds its code and text to the same Bundle and opens WjdcWdJgActivity, so that screen receives
 * every earlier extra as well.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zspj.bean.WjdcXqBean;
import com.dorlalia.activity_kb_common.bean.zspj.bean.WjdcXxBean;
import com.dorlalia.activity_kb_common.ui.activity.zspj.adapter.XqAdapter;
import config.AppConfig;
import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WjdcJgXqActivity extends ValvotorBtnActivity implements XqAdapter.OnTopicClickListener {

    private Context context;
    private TextView xnxqText, pjztText;
    private ListView listView;
    private List<WjdcXqBean> xqList;
    private XqAdapter adapter;
    /**
     * Kept as a field because onTopicClick reuses it; adding tmdm and tmmc there changes this same
     * Bundle, so a later tap overwrites the values from an earlier one.
     */
    private Bundle args;

    private LinearLayout noDataLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_wjdc_jg_xq);
        context = this;
        HideRightAreaBtn();
        xnxqText = (TextView) findViewById(R.id.wjdcxq_xnxq);
        pjztText = (TextView) findViewById(R.id.wjdcxq_pjzt);
        listView = (ListView) findViewById(R.id.wjdcxq_lv);

        adapter = new XqAdapter(context);
        listView.setAdapter(adapter);
        adapter.setListener(this);

        noDataLayout = (LinearLayout) findViewById(R.id.wjdcjg_xq_nodata);

        xqList = new ArrayList<>();
        // These keys are the ones written by WjdcJgActivity.onPjztClick.
        args = this.getIntent().getExtras();
        String xnxqdm = args.getString("xnxqdm");
        String pjlcdm = args.getString("pjlcdm");
        String xnxqmc = args.getString("xnxqmc");
        String pjlcmc = args.getString("pjlcmc");
        String kcdm = args.getString("kcdm");
        String kcmc = args.getString("kcmc");
        String pjztdm = args.getString("pjztdm");
        String pjztmc = args.getString("pjztmc");
        String pjztcprs = args.getString("pjztcprs");
        tvTitle.setText("[" + kcdm + "]" + kcmc);
        // xnxqText is given the round name pjlcmc, not the semester name.
        xnxqText.setText(pjlcmc);
        pjztText.setText(pjztmc + "　　" + pjztcprs + " 人参评");

        loadXqDetails(xnxqdm, pjlcdm, kcdm, pjztdm);
    }

    @Override
    public void onTopicClick(int position) {
        WjdcXqBean bean = xqList.get(position);
        String dm = bean.getDm();
        String ms = bean.getMs();
        args.putString("tmdm", dm);
        args.putString("tmmc", ms);
        Intent i = new Intent(context, WjdcWdJgActivity.class);
        i.putExtras(args);
        startActivity(i);
    }

    /* 调查结果详情 */
    private void loadXqDetails(String xnxq, String pjlcdm, String kcdm, String pjztdm) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriZspjJava");
        map.put("step", "getDcwjJgxq");
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("xnxq", xnxq);
        map.put("pjlcdm", pjlcdm);
        map.put("kcdm", kcdm);
        map.put("pjztdm", pjztdm);
        HttpRequest.HttpMode http = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest hl = new HttpRequest(context);
        hl.setUrl(url);
        hl.setParams(map);
        hl.setMethod("GET");
        hl.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    JSONArray resultSet = json.getJSONArray("resultSet");
                    // xqList is only appended to here; because loadXqDetails runs once from
                    // onCreate, the list is filled a single time.
                    for (int i = 0; i < resultSet.length(); i++) {
                        JSONObject rs = resultSet.getJSONObject(i);
                        String dm = rs.getString("dm");
                        String tx = rs.getString("tx");
                        String ms = rs.getString("ms");
                        List<WjdcXxBean> xxList = new ArrayList<>();

                        // For question type "4", no xxSet is read, and the bean gets an empty
                        // option list; every other type must carry an xxSet array, or the whole
                        // parse fails.
                        if (!tx.equals("4")) {  // 其他题型的xxSet
                            JSONArray xxSet = rs.getJSONArray("xxSet");
                            for (int j = 0; j < xxSet.length(); j++) {
                                JSONObject object = xxSet.getJSONObject(j);
                                WjdcXxBean bean = new WjdcXxBean(
                                        object.getString("xuanxdm"),
                                        object.getString("xuanxmc"),
                                        object.getString("xzrs")
                                );
                                xxList.add(bean);
                            }
                        }
                        WjdcXqBean xqBean = new WjdcXqBean(dm, tx, ms, xxList);
                        xqList.add(xqBean);
                    }
                    adapter.setData(xqList);
                    listView.setEmptyView(noDataLayout);
                } catch (JSONException e) {
                    e.printStackTrace();
                    listView.setEmptyView(noDataLayout);
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported as "no data" and any other error as a
                // network-connection error, the same as on the results screen.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        hl.execute(context, "jxpj", http);
    }
}
