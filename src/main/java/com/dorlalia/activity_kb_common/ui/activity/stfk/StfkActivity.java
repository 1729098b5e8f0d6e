package com.dorlalia.activity_kb_common.ui.activity.stfk;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.stfk.module.KcItem;
import com.dorlalia.activity_kb_common.bean.stfk.module.WtItem;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.lorbelor.adapter.KcItemAdapter;
import app.lorbelor.adapter.WtItemAdapter;
import config.AppConfig;
import config.ParamEncoder;
import network.HttpRequest;

/**
 * 设置随堂反馈 (menu szstfk; jxgc StfkJsActivity opens it with kcmc/kcdm when a lesson has no questions
 * yet): a course's question set (stfk / obtain_mx_tea, as StfkJsActivity loads it) in WtItemAdapter,
 * where a question is disabled/enabled or edited (save_mx_tea) or deleted (delete_mx_tea), and the form
 * below adds one. From the menu the course is picked from the current term's courses (getXtgn / xnxq,
 * stfk / lb, as StfkCkKcActivity lists them).
 */
public class StfkActivity extends ValvotorBtnActivity implements WtItemAdapter.OnActionListener {

    private Context context;
    private String kcdm, kcmc, setupId = "";
    private ArrayList<WtItem> questions = new ArrayList<>();
    private ArrayList<KcItem> courses = new ArrayList<>();
    private WtItemAdapter adapter;
    private KcItemAdapter courseAdapter;
    private RadioGroup typeGroup;
    private EditText wtmsEdit, xxEdit;
    /** The question the form edits, null when it adds one. */
    private WtItem editing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stfk);
        context = this;
        HideRightAreaBtn();
        tvTitle.setText("设置随堂反馈");
        kcdm = getIntent().getStringExtra("kcdm");
        kcmc = getIntent().getStringExtra("kcmc");
        typeGroup = (RadioGroup) findViewById(R.id.stfk_wtlx);
        wtmsEdit = (EditText) findViewById(R.id.stfk_wtms);
        xxEdit = (EditText) findViewById(R.id.stfk_xx);
        adapter = new WtItemAdapter(context, this);
        ((ListView) findViewById(R.id.stfk_wt_list)).setAdapter(adapter);
        findViewById(R.id.stfk_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveForm();
            }
        });
        Spinner courseSpinner = (Spinner) findViewById(R.id.stfk_kc);
        if (kcdm != null && kcdm.length() > 0) {
            ((TextView) findViewById(R.id.stfk_kcmc)).setText(kcmc);
            courseSpinner.setVisibility(View.GONE);
            loadQuestions();
        } else {
            findViewById(R.id.stfk_kcmc).setVisibility(View.GONE);
            courseAdapter = new KcItemAdapter(context);
            courseSpinner.setAdapter(courseAdapter);
            courseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    kcdm = courses.get(position).getKcdm();
                    kcmc = courses.get(position).getKcmc();
                    clearForm();
                    loadQuestions();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            loadTerm();
        }
    }

    private Map<String, String> params(String action, String step) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("step", step);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        return params;
    }

    /** The course's parameters, as obtain_mx_tea takes them. */
    private Map<String, String> courseParams(String step) {
        Map<String, String> params = params("stfk", step);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("kcdm", kcdm);
        params.put("jsdm", AppConfig.getXh());
        params.put("kcmc", ParamEncoder.encode(kcmc));
        params.put("jsxm", ParamEncoder.encode(AppConfig.currentUser.xm));
        return params;
    }

    private void loadTerm() {
        send(params("getXtgn", "xnxq"), "GET", new Reply() {
            @Override
            public void onReply(String result) throws Exception {
                JSONArray terms = new JSONObject(result).getJSONArray("xnxq");
                String xnxq = terms.getJSONObject(0).getString("dm");
                for (int i = 0; i < terms.length(); i++) {
                    if ("1".equals(terms.getJSONObject(i).optString("dqxq"))) {
                        xnxq = terms.getJSONObject(i).getString("dm");
                    }
                }
                loadCourses(xnxq);
            }
        });
    }

    private void loadCourses(String xnxq) {
        Map<String, String> params = params("stfk", "lb");
        params.put("xnxq", xnxq);
        send(params, "GET", new Reply() {
            @Override
            public void onReply(String result) throws Exception {
                courses.clear();
                JSONArray rows = new JSONObject(result).getJSONArray("resultSet");
                ArrayList<String> codes = new ArrayList<>();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    if (!codes.contains(row.getString("dm"))) {
                        codes.add(row.getString("dm"));
                        courses.add(new KcItem(row.getString("mc"), row.getString("dm")));
                    }
                }
                courseAdapter.setItems(courses);
                findViewById(R.id.stfk_empty).setVisibility(courses.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void loadQuestions() {
        send(courseParams("obtain_mx_tea"), "GET", new Reply() {
            @Override
            public void onReply(String result) throws Exception {
                questions.clear();
                JSONObject resultObj = new JSONObject(result);
                setupId = resultObj.optString("setupid");
                JSONArray stfkList = resultObj.getJSONArray("stfk");
                for (int i = 0; i < stfkList.length(); i++) {
                    JSONObject item = stfkList.getJSONObject(i);
                    questions.add(new WtItem(item.getString("id"), item.getString("sxh"), item.getString("zt"), item.getString("wtlx"),
                            item.getString("wtms"), item.getString("xx"), "", item.getString("setupid")));
                }
                adapter.setItems(questions);
                findViewById(R.id.stfk_empty).setVisibility(questions.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onAction(int pos, String action) {
        WtItem item = questions.get(pos);
        if ("0".equals(action)) {
            save(item.getId(), item.getSxh(), "0".equals(item.getZt()) ? "1" : "0", item.getWtlx(), item.getWtms(), item.getXx());
        } else if ("1".equals(action)) {
            Map<String, String> params = courseParams("delete_mx_tea");
            params.put("id", item.getId());
            params.put("setupid", setupId);
            send(params, "POST", saved);
        } else {
            editing = item;
            typeGroup.check("1".equals(item.getWtlx()) ? R.id.stfk_wtlx_duox : "2".equals(item.getWtlx()) ? R.id.stfk_wtlx_wd : R.id.stfk_wtlx_dx);
            wtmsEdit.setText(item.getWtms());
            xxEdit.setText(item.getXx() == null ? "" : item.getXx().replace("||", "\n"));
        }
    }

    /** Adds the question typed in the form, or saves the one being edited. */
    private void saveForm() {
        int checked = typeGroup.getCheckedRadioButtonId();
        String wtlx = checked == R.id.stfk_wtlx_duox ? "1" : checked == R.id.stfk_wtlx_wd ? "2" : "0";
        String wtms = wtmsEdit.getText().toString().trim();
        String xx = "";
        for (String option : xxEdit.getText().toString().split("\n")) {
            if (option.trim().length() > 0) {
                xx += (xx.length() > 0 ? "||" : "") + option.trim();
            }
        }
        if (kcdm == null || kcdm.length() == 0) {
            ToastUtil.show(context, "请选择课程");
        } else if (wtms.length() == 0) {
            ToastUtil.show(context, "请输入问题描述");
        } else if (!"2".equals(wtlx) && !xx.contains("||")) {
            ToastUtil.show(context, "请输入至少两个选项");
        } else if (editing != null) {
            save(editing.getId(), editing.getSxh(), editing.getZt(), wtlx, wtms, "2".equals(wtlx) ? "" : xx);
        } else {
            save("", String.valueOf(questions.size() + 1), "0", wtlx, wtms, "2".equals(wtlx) ? "" : xx);
        }
    }

    private void save(String id, String sxh, String zt, String wtlx, String wtms, String xx) {
        Map<String, String> params = courseParams("save_mx_tea");
        params.put("setupid", setupId);
        params.put("id", id);
        params.put("sxh", sxh);
        params.put("zt", zt);
        params.put("wtlx", wtlx);
        params.put("wtms", ParamEncoder.encode(wtms));
        params.put("xx", ParamEncoder.encode(xx));
        send(params, "POST", saved);
    }

    /** A save's or delete's reply: its message, and on success the course's questions again. */
    private final Reply saved = new Reply() {
        @Override
        public void onReply(String result) throws Exception {
            JSONObject json = new JSONObject(result);
            ToastUtil.show(context, json.getString("MSG"));
            if (json.getBoolean("SUCCESS")) {
                clearForm();
                loadQuestions();
            }
        }
    };

    private void clearForm() {
        editing = null;
        wtmsEdit.setText("");
        xxEdit.setText("");
        typeGroup.check(R.id.stfk_wtlx_dx);
    }

    private interface Reply {
        void onReply(String result) throws Exception;
    }

    private void send(Map<String, String> params, String method, final Reply reply) {
        HttpRequest request = new HttpRequest(context);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod(method);
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    reply.onReply(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.execute(context, "ssj", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
