package com.dorlalia.activity_kb_common.ui.activity.ZSSX.stuzgshjg;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import network.HttpRequest;

/**
 * 实习资格审核结果 (menu sx_zgshjg): asks sx_apply for the current year (getCurrentXn) and then the
 * student's qualification review of that year (detail, type sx_zgshjg, usercode, xn), as 企业接受情况
 * asks for its record, and lists the record's fields.
 */
public class StuZgshjgActivity extends ValvotorBtnActivity {

    private static final String[][] FIELDS = {{"xsxh", "学号"}, {"xm", "姓名"}, {"sxlb", "实习类别"}, {"shzt", "审核状态"},
            {"shyj", "审核意见"}, {"shr", "审核人"}, {"shsj", "审核时间"}};
    private Context hostContext;
    private String currentXn = "";//当前学年

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        hostContext = this;
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "资格审核结果");
        loadCurrentXn();
    }

    /**
     * 获取当前学年
     */
    private void loadCurrentXn() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("step", "getCurrentXn");
        params.put("type", "sx_common_list");
        send(params, new Reply() {
            @Override
            public void read(JSONObject object) throws JSONException {
                currentXn = object.getString("dm");
                loadResult();
            }
        });
    }

    private void loadResult() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("step", "detail");
        params.put("type", "sx_zgshjg");
        params.put("usercode", AppConfig.getXh());
        params.put("xn", currentXn);
        send(params, new Reply() {
            @Override
            public void read(JSONObject object) throws JSONException {
                JSONArray set = object.getJSONArray("resultSet");
                List<Map<String, String>> rows = new ArrayList<>();
                if (set.length() > 0) {
                    JSONObject record = set.getJSONObject(0);
                    for (String[] field : FIELDS) {
                        Map<String, String> row = new HashMap<>();
                        row.put("title", field[1]);
                        row.put("detail", record.optString(field[0]));
                        rows.add(row);
                    }
                }
                ((TextView) findViewById(R.id.info_list_head)).setText(currentXn + "-" + (Integer.parseInt(currentXn) + 1) + "学年");
                ((ListView) findViewById(R.id.info_list_view)).setAdapter(new SimpleAdapter(hostContext, rows,
                        android.R.layout.simple_list_item_2, new String[]{"title", "detail"},
                        new int[]{android.R.id.text1, android.R.id.text2}));
                findViewById(R.id.info_list_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private interface Reply {
        void read(JSONObject object) throws JSONException;
    }

    private void send(Map<String, String> params, final Reply reply) {
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "sx_apply");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest httpRequest = new HttpRequest(hostContext);
        httpRequest.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String result) {
                try {
                    reply.read(new JSONObject(result));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(hostContext, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception e) {
                Toast.makeText(hostContext, e instanceof JSONException ? "暂无数据" : "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }
        });
        httpRequest.send(hostContext, "ksap", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
