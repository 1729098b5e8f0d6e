package com.dorlalia.activity_kb_common.ui.activity.xz.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.xz.bean.GbrzxxXqBean;
import com.dorlalia.activity_kb_common.bean.xz.bean.XnxqListBean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.AppConfig;
import network.HttpRequest;

/**
 * 干部任职情况 (menu xz_gbrz): the cadres of a term (xz_OriSxzz getGbrzList_xz, with xn and xq as the
 * module's lists send them), the current term first (xz_common xnxq; tapping the term picks another). A
 * row opens its 干部任职详情 (GbrzxxXqActivity: xnxqdm, xnxqmc, yhzh).
 */
public class GbrzqkActivity extends ValvotorBtnActivity {

    private TextView termText;
    private ListView listView;
    private XnxqListBean terms;
    private String xnxqdm;
    private String xnxqmc;
    private List<GbrzxxXqBean> cadres = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "干部任职情况");
        termText = (TextView) findViewById(R.id.info_list_head);
        termText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTerm();
            }
        });
        listView = (ListView) findViewById(R.id.info_list_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GbrzqkActivity.this, GbrzxxXqActivity.class);
                intent.putExtra("xnxqdm", xnxqdm);
                intent.putExtra("xnxqmc", xnxqmc);
                intent.putExtra("yhzh", cadres.get(position).getYhzh());
                startActivity(intent);
            }
        });
        loadTerms();
    }

    private HttpRequest request(HashMap<String, String> params, HttpRequest.ResponseCallback callback) {
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest request = new HttpRequest(this);
        request.setUrl(AppConfig.currentUser.serviceUrl + "wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(callback);
        return request;
    }

    private void loadTerms() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "xz_common");
        params.put("step", "xnxq");
        request(params, new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                terms = new GsonBuilder().setLenient().create().fromJson(result, XnxqListBean.class);
                if (terms == null || terms.getResultSet() == null || terms.getResultSet().isEmpty()) {
                    findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
                    return;
                }
                int current = 0;
                for (int i = 0; i < terms.getResultSet().size(); i++) {
                    if ("1".equals(terms.getResultSet().get(i).getDqxq())) {
                        current = i;
                    }
                }
                showTerm(current);
            }

            @Override
            public void callbackError(Exception error) {
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        }).request(this, "XZ", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    private void pickTerm() {
        if (terms == null || terms.getResultSet() == null) {
            return;
        }
        String[] names = new String[terms.getResultSet().size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = terms.getResultSet().get(i).getMc();
        }
        new AlertDialog.Builder(this).setTitle("请选择学年学期").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showTerm(which);
            }
        }).show();
    }

    /** Shows the term and lists its cadres. */
    private void showTerm(int index) {
        xnxqdm = terms.getResultSet().get(index).getDm();
        xnxqmc = terms.getResultSet().get(index).getMc();
        termText.setText("学年学期：" + xnxqmc + " ▼");
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "xz_OriSxzz");
        params.put("step", "getGbrzList_xz");
        // 20231 goes out as xn=2023, xq=1.
        params.put("xn", xnxqdm.substring(0, 4));
        params.put("xq", xnxqdm.substring(4, 5));
        request(params, new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                cadres = new ArrayList<>();
                try {
                    String list = new JSONObject(result).optString("list", "[]");
                    cadres = new Gson().fromJson(list, new TypeToken<List<GbrzxxXqBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                List<Map<String, String>> rows = new ArrayList<>();
                for (GbrzxxXqBean cadre : cadres) {
                    Map<String, String> row = new HashMap<>();
                    row.put("xm", "[" + cadre.getYhzh() + "]" + cadre.getXm());
                    row.put("zwmc", cadre.getZwmc());
                    rows.add(row);
                }
                listView.setAdapter(new SimpleAdapter(GbrzqkActivity.this, rows, android.R.layout.simple_list_item_2,
                        new String[]{"xm", "zwmc"}, new int[]{android.R.id.text1, android.R.id.text2}));
                findViewById(R.id.info_list_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void callbackError(Exception error) {
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        }).request(this, "ZSKY", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
