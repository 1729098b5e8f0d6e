/*
 * Shows the second-level indicator results for one course, evaluation subject and first-level
 * indicator picked in JxpjJgActivity. onCreate reads the codes and names from the Intent extras
 * and fills the summary and header texts. It then calls loadEjzbList, which sends a GET with step
 * getJxpjJg_ejzb and hands the parsed EjzbJgBean rows to EjzbResultAdapter. The rows are loaded
 * once, from onCreate.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zspj.bean.EjzbJgBean;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.evaluation.adapter.EjzbResultAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;

public class PjjgXqActivity extends ValvotorBtnActivity {
    private Context context;
    private TextView mcText, fsText, cprsText, yjzbText, yjzbDfText;
    private ListView itemListView;
    private View headerView;
    /**
     * Rows parsed from the reply are appended here, and the same list is passed to the adapter.
     */
    private List<EjzbJgBean> ejzbItems;
    private EjzbResultAdapter ejzbAdapter;
    private LinearLayout noDataView;

    /**
     * 加载二级指标评价结果列表
     */
    private void loadEjzbList(String xnxqdm, String pjlcdm, String kcdm, String pjztdm, String yjzbdm) {
        // Narrows the request to one indicator by sending the term, round, course, subject and
        // first-level indicator codes that JxpjJgActivity passed in.
        String requestUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriZspjJava");
        map.put("step", "getJxpjJg_ejzb");
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("xnxq", xnxqdm);
        map.put("pjlcdm", pjlcdm);
        map.put("kcdm", kcdm);
        map.put("pjztdm", pjztdm);
        map.put("yjzbdm", yjzbdm);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(requestUrl);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String responseStr) {
                try {
                    JSONObject responseObj = new JSONObject(responseStr);
                    JSONArray resultSet = responseObj.getJSONArray("resultSet");
                    for (int i = 0; i < resultSet.length(); i++) {
                        JSONObject jsonObject = resultSet.getJSONObject(i);
                        // Each row needs all four keys. A missing one throws, and only the rows
                        // parsed so far are passed to the adapter.
                        EjzbJgBean ejzbJgBean = new EjzbJgBean(jsonObject.getString("ejzbdm"), jsonObject.getString("ejzbms"), jsonObject.getString("ejzbzf"), jsonObject.getString("ejzbdf"));
                        ejzbItems.add(ejzbJgBean);
                    }
                    ejzbAdapter.setItems(ejzbItems);
                    itemListView.setEmptyView(noDataView);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The empty view is also set on failure, so noDataView can still show when no
                    // row was parsed before the error.
                    ejzbAdapter.setItems(ejzbItems);
                    itemListView.setEmptyView(noDataView);
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pjjg_xq);

        context = this;
        HideRightAreaBtn();

        // The header holds the first-level indicator's name and score and is added as a list
        // header, so it scrolls with the rows.
        headerView = getLayoutInflater().inflate(R.layout.pjjg_header, null);
        mcText = findViewById(R.id.pjzt_xq_mc);
        fsText = findViewById(R.id.pjzt_xq_fs);
        cprsText = findViewById(R.id.pjzt_xq_cprs);
        yjzbText = headerView.findViewById(R.id.pjzt_xq_yjzb);
        yjzbDfText = headerView.findViewById(R.id.pjzt_xq_yjzb_df);

        itemListView = findViewById(R.id.pjjgxq_lv);
        noDataView = findViewById(R.id.pjjgxq_nodata);
        // The header is added before setAdapter, which older Android versions require for list
        // headers.
        itemListView.addHeaderView(headerView);

        ejzbAdapter = new EjzbResultAdapter(context);
        itemListView.setAdapter(ejzbAdapter);

        ejzbItems = new ArrayList<>();

        // The activity expects to be started from JxpjJgActivity.onRequest with all these keys
        // set. Without extras, getExtras returns null.
        Bundle bundle = getIntent().getExtras();
        String xnxqdm = bundle.getString("xnxqdm");
        String pjlcdm = bundle.getString("pjlcdm");
        String kcdm = bundle.getString("kcdm");
        String kcmc = bundle.getString("kcmc");
        String pjztdm = bundle.getString("pjztdm");
        String pjztmc = bundle.getString("pjztmc");
        String pjztfs = bundle.getString("pjztfs");
        String pjztrs = bundle.getString("pjztrs");
        String yjzbdm = bundle.getString("yjzbdm");
        String yjzbmc = bundle.getString("yjzbmc");
        String yjzbdf = bundle.getString("yjzbdf");
        String yjzbzf = bundle.getString("yjzbzf");

        tvTitle.setText(kcmc);

        mcText.setText(pjztmc);
        // For example, pjztfs "92.5" shows as "92.5分", and pjztrs "40" shows as "40人参评".
        fsText.setText(pjztfs + "分");
        cprsText.setText(pjztrs + "人参评");
        yjzbText.setText(yjzbmc);
        yjzbDfText.setText("共" + yjzbzf + "分　　获得" + yjzbdf + "分");

        // The request runs after the header is filled, so the summary shows while the rows load.
        loadEjzbList(xnxqdm, pjlcdm, kcdm, pjztdm, yjzbdm);
    }
}
