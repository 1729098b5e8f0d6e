/*
 * Lets the user pick a semester, then an evaluation round within it, and then lists per-course
 * survey results grouped by evaluation subject, opening a detail screen for a tapped subject.
 * Tapping the semester row fetches the semester list on the first tap and builds a picker.
 * Choosing a semester resets the round and result state. Tapping the round row fetches that
 * semester's rounds, and choosing a round calls loadResults, which fills the adapter. The chosen
 * codes and names sit in shared fields that onPjztClick packs into extras for WjdcJgXqActivity.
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
import com.dorlalia.activity_kb_common.bean.zspj.bean.WjdcJgBean;
import com.dorlalia.activity_kb_common.bean.zspj.bean.WjdcPjztBean;
import picker.OnItemClickListener;
import picker.ListPickerDialog;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.activity.zspj.adapter.WjdcJgAdapter;
import config.ColorUtil;
import config.AppConfig;
import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WjdcJgActivity extends ValvotorBtnActivity implements View.OnClickListener, WjdcJgAdapter.OnPjztClickListener {

    private Context context;
    private LinearLayout xnxqLayout, lcLayout;
    private TextView xnxqText, lcText;
    private ListView listView;
    /**
     * Each code list and its matching name list are filled in the same loop, so picker index i
     * refers to the same entry in both; the pickers show the name list and the handlers read the
     * code from the Item list.
     */
    private List<Item> xnxqList, lcList;
    private List<String> xnxqNames, lcNames;
    private List<WjdcJgBean> jgList;
    /**
     * Each dialog is built only inside a successful load callback; a dialog exists whenever its
     * Item list is non-empty, which onClick relies on.
     */
    private ListPickerDialog xnxqDialog, lcDialog;
    private WjdcJgAdapter adapter;

    private LinearLayout noDataLayout;

    /**
     * An empty code means nothing has been chosen yet; onClick tests xnxqDm against "" to block
     * the round picker until a semester is set.
     */
    private String xnxqDm = "", lcDm = "";
    /**
     * The names are not sent to the server; they are kept only to pass on to the detail screen as
     * display text.
     */
    private String xnxqMc = "", lcMc = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wjdcjg_xnxq:
                // An empty list means no load has succeeded yet, or the last one returned nothing
                // or failed to parse, so the tap triggers a fetch; the fetch callback shows the
                // picker itself, and later taps reuse the cached dialog.
                if (xnxqList.size() == 0) {
                    loadSemesters();
                } else {
                    xnxqDialog.show();
                }
                break;
            case R.id.wjdcjg_lc:
                // Rounds are requested per semester, so a tap on the round row before a semester
                // is chosen is ignored.
                if (xnxqDm.equals("")) {
                    return;
                } else {
                    // lcList is cleared whenever a new semester is picked, so the first round tap
                    // after that refetches rounds for the new semester.
                    if (lcList.size() == 0) {
                        loadRounds();
                    } else {
                        lcDialog.show();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_wjdc_jg);
        context = this;
        tvTitle.setText("问卷调查结果");
        HideRightAreaBtn();
        xnxqLayout = (LinearLayout) findViewById(R.id.wjdcjg_xnxq);
        lcLayout = (LinearLayout) findViewById(R.id.wjdcjg_lc);
        xnxqText = (TextView) findViewById(R.id.wjdcjg_xnxq_text);
        lcText = (TextView) findViewById(R.id.wjdcjg_lc_text);
        listView = (ListView) findViewById(R.id.wjdcjg_lv);
        noDataLayout = (LinearLayout) findViewById(R.id.wjdcjg_nodata);

        xnxqList = new ArrayList<>();
        lcList = new ArrayList<>();
        xnxqNames = new ArrayList<>();
        lcNames = new ArrayList<>();
        jgList = new ArrayList<>();
        adapter = new WjdcJgAdapter(context);
        listView.setAdapter(adapter);
        // Registering this activity with the adapter routes taps on evaluation-subject rows to
        // onPjztClick.
        adapter.setListener(this);

        xnxqLayout.setOnClickListener(this);
        lcLayout.setOnClickListener(this);
    }

    /* 调查结果 */
    private void loadResults() {
        // Every request in this screen goes to the same controller endpoint; the "step" value
        // chooses the server operation, and user id, type and xxdm come from the shared current
        // user.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriZspjJava");
        map.put("step", "getDcwjJg");
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("xnxq", xnxqDm);   // 不为空
        // lcDm is set by the round picker just before it calls this method, so the request always
        // carries the round the user chose.
        map.put("pjlcdm", lcDm);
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
                    // Clearing before parsing makes each new round choice replace the previous
                    // results instead of appending to them.
                    jgList.clear();
                    JSONArray resultSet = json.getJSONArray("resultSet");
                    for (int i = 0; i < resultSet.length(); i++) {
                        JSONObject result2 = resultSet.getJSONObject(i);
                        String kcdm = result2.getString("kcdm");
                        String kcmc = result2.getString("kcmc");
                        // Each course object carries a nested pjztSet array; one WjdcPjztBean is
                        // built per entry, with the participant count pjztcprs kept as a string.
                        JSONArray pjztSet = result2.getJSONArray("pjztSet");
                        List<WjdcPjztBean> pjztList = new ArrayList<>();
                        for (int j = 0; j < pjztSet.length(); j++) {
                            JSONObject object = pjztSet.getJSONObject(j);
                            WjdcPjztBean bean = new WjdcPjztBean(
                                    object.getString("pjztdm"),
                                    object.getString("pjztmc"),
                                    object.getString("pjztcprs")
                            );
                            pjztList.add(bean);
                        }
                        WjdcJgBean rsBean = new WjdcJgBean(kcdm, kcmc, pjztList);
                        jgList.add(rsBean);
                    }
                    adapter.setData(jgList);
                    // The empty view is attached after parsing, so the no-data layout appears when
                    // resultSet comes back with zero courses.
                    listView.setEmptyView(noDataLayout);
                } catch (JSONException e) {
                    // On a malformed response, the adapter is given an emptied list so no stale
                    // rows remain; no message is shown in this branch.
                    jgList.clear();
                    adapter.setData(jgList);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException passed to the error callback is shown as "no data"; any other
                // error is shown as a network-connection error.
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

    /* 评价轮次 */
    private void loadRounds() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriZspjJava");
        map.put("step", "getJxpjlcByXnxq");
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("xnxq", xnxqDm);   // 不为空
        HttpRequest.HttpMode http = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest hl = new HttpRequest(context);
        hl.setUrl(url);
        hl.setParams(map);
        hl.setMethod("GET");
        hl.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    lcList.clear();
                    lcNames.clear();
                    JSONObject json = new JSONObject(result);
                    JSONArray lcSet = json.getJSONArray("resultSet");
                    // With no rounds, the method returns before building a picker, so lcList stays
                    // empty and the next tap on the round row fetches again.
                    if (lcSet.length() == 0) {
                        ToastUtil.show(context, "暂无数据");
                        return;

                    }
                    for (int i = 0; i < lcSet.length(); i++) {
                        JSONObject jo = lcSet.getJSONObject(i);
                        Item bean = new Item(jo.getString("pjlcdm"), jo.getString("pjlcmc"));
                        lcList.add(bean);
                        lcNames.add(jo.getString("pjlcmc"));
                    }
                    // The picker is rebuilt on each successful load, so it always lists the rounds
                    // of the current semester.
                    lcDialog = new ListPickerDialog(lcNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            // The index is a position in lcNames, which lines up with lcList
                            // because both were filled in the same loop.
                            lcDm = lcList.get(index).getDm();
                            lcMc = lcNames.get(index);
                            lcText.setText(lcNames.get(index));
                            lcText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                            // Choosing a round fetches results immediately; there is no separate
                            // confirm step.
                            loadResults();
                        }
                    }, 1, "", true);
                    lcDialog.show();
                } catch (JSONException e) {
                    lcList.clear();
                    lcNames.clear();
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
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

    /* 学年学期 */
    private void loadSemesters() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriZspjJava");
        map.put("step", "getxnxq_xl");
        map.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest.HttpMode http = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest hl = new HttpRequest(context);
        hl.setUrl(url);
        hl.setParams(map);
        hl.setMethod("GET");
        hl.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    xnxqList.clear();
                    xnxqNames.clear();
                    JSONObject json = new JSONObject(result);
                    // Unlike the other two responses, the semester list is read from the "xnxq"
                    // key rather than "resultSet".
                    JSONArray xnxqSet = json.getJSONArray("xnxq");
                    if (xnxqSet.length() == 0) {
                        ToastUtil.show(context, "暂无数据");
                        return;
                    }
                    for (int i = 0; i < xnxqSet.length(); i++) {
                        JSONObject jo = xnxqSet.getJSONObject(i);
                        Item bean = new Item(jo.getString("dm"), jo.getString("mc"));
                        xnxqList.add(bean);
                        xnxqNames.add(jo.getString("mc"));
                    }
                    xnxqDialog = new ListPickerDialog(xnxqNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            xnxqDm = xnxqList.get(index).getDm();
                            xnxqMc = xnxqNames.get(index);
                            xnxqText.setText(xnxqNames.get(index));
                            xnxqText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                            // 评价轮次
                            lcDialog = null;
                            lcText.setText("请选择评价轮次");
                            lcText.setTextColor(ColorUtil.getColor(context, R.color.textcol));
                            lcList.clear();
                            lcNames.clear();
                            jgList.clear();
                            adapter.setData(jgList);
                        }
                    }, 1, "", true);
                    xnxqDialog.show();
                } catch (JSONException e) {
                    xnxqList.clear();
                    xnxqNames.clear();
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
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

    @Override
    public void onPjztClick(int groupPosition, int childPosition) {
        // groupPosition indexes jgList, the same list handed to the adapter, and childPosition
        // indexes that course's evaluation-subject list.
        WjdcJgBean bean = jgList.get(groupPosition);
        WjdcPjztBean  c = bean.getPjztSet().get(childPosition);
        String kcdm = bean.getKcdm();
        String kcmc = bean.getKcmc();
        String pjztdm = c.getPjztdm();
        String pjztmc = c.getPjztmc();
        String pjztcprs = c.getPjztcprs();

        // The keys written here must match those read in WjdcJgXqActivity.onCreate; codes are used
        // there for the request and names for display.
        Bundle args = new Bundle();
        args.putString("xnxqdm", xnxqDm);
        args.putString("pjlcdm", lcDm);
        args.putString("xnxqmc", xnxqMc);
        args.putString("pjlcmc", lcMc);
        args.putString("kcdm", kcdm);
        args.putString("kcmc", kcmc);
        args.putString("pjztdm", pjztdm);
        args.putString("pjztmc", pjztmc);
        args.putString("pjztcprs", pjztcprs);

        Intent i = new Intent(context, WjdcJgXqActivity.class);
        i.putExtras(args);
        startActivity(i);
    }
}
