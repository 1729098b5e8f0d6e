/*
 * Shows a student's result screen for one classroom exercise. onCreate reads the exercise
 * identifiers from the launching Intent, binds the views and calls loadResult, which sends a GET
 * request with the current user's credentials. The response callback fills in the answer count,
 * rank, status, time used and summary, and loads one DtjgBean per question into DtjgAdapter. The
 * status code zt and the question ids in xtdms are filled by that callback and read by the list
 * click handler, which opens KtlxZqdaActivity only when zt is "2".
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.DtjgBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.pelrezo.ui.DtjgAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;

public class KtlxDtjgActivity extends ValvotorBtnActivity implements View.OnClickListener {
    private Context context;
    private LinearLayout titleLayout;
    private TextView tvStatus;
    private TextView tvSummary;
    private ImageView ivBack;
    /**
     * These identifiers come from the launching Intent and are sent back as request parameters; an
     * empty djdm is treated as "no answer submitted" when the status is shown.
     */
    private String lxdm;
    private String djdm;
    private String skbjdm;
    private String xnxq;
    private TextView tvDtrs;
    private TextView tvGrpm;
    private TextView tvGrpmKey;
    private List<DtjgBean> beanList;
    private ListView listView;
    private DtjgAdapter adapter;
    private TextView tvYs;
    private TextView tvNotice;
    /**
     * Status code from the response: "1" shows a toast on item click and "2" opens the answer
     * screen. It stays null until the callback has run.
     */
    private String zt;
    /**
     * Question ids collected in response order, so index i matches list position i when passed to
     * KtlxZqdaActivity.
     */
    private ArrayList<String> xtdms;
    private LinearLayout grpmLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ktlx_dtjg);
        this.context = this;
        HideRightAreaBtn();
        tvTitle.setText("课堂练习");
        this.titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        ((View) this.titleLayout.getParent()).setVisibility(View.GONE);
        this.tvStatus = (TextView) findViewById(R.id.ktlx_gj_sub);
        this.ivBack = (ImageView) findViewById(R.id.ktlx_gj_back);
        this.tvDtrs = (TextView) findViewById(R.id.ktlx_jg_dtrs);
        this.tvGrpm = (TextView) findViewById(R.id.ktlx_jg_grpm);
        this.listView = (ListView) findViewById(R.id.ktlx_dtjg_lv);
        this.tvYs = (TextView) findViewById(R.id.ktlx_jg_ys);
        this.tvSummary = (TextView) findViewById(R.id.ktlx_dtjg_dtqk);
        this.tvNotice = (TextView) findViewById(R.id.ktlx_jg_notice);
        this.grpmLayout = (LinearLayout) findViewById(R.id.grpm_ll);
        this.tvGrpmKey = (TextView) findViewById(R.id.grpm_key);
        // The adapter is attached while still empty; loadResult's callback supplies rows through
        // setItems.
        this.adapter = new DtjgAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.beanList = new ArrayList<>();
        this.xtdms = new ArrayList<>();
        Intent intent = getIntent();
        this.lxdm = intent.getStringExtra("lxdm");
        this.djdm = intent.getStringExtra("djdm");
        this.skbjdm = intent.getStringExtra("skbjdm");
        this.xnxq = intent.getStringExtra("xnxq");
        this.ivBack.setOnClickListener(this);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Reads zt set by loadResult's callback, so a tap is expected only after the
                // response has arrived.
                String state = KtlxDtjgActivity.this.zt;
                state.hashCode();
                // Any zt other than "1" or "2" makes the tap do nothing.
                if (!state.equals("1")) {
                    if (state.equals("2")) {
                        Intent intent = new Intent(KtlxDtjgActivity.this.context, KtlxZqdaActivity.class);
                        intent.putExtra("lxdm", KtlxDtjgActivity.this.lxdm);
                        intent.putExtra("djdm", KtlxDtjgActivity.this.djdm);
                        intent.putStringArrayListExtra("xtdms", KtlxDtjgActivity.this.xtdms);
                        // The position is sent as a String, for example "3" for the fourth row,
                        // alongside the full xtdms list.
                        intent.putExtra("position", position + "");
                        KtlxDtjgActivity.this.startActivity(intent);
                    }
                } else {
                    // Shows a toast saying answers can be viewed only after the exercise ends.
                    ToastUtil.show(KtlxDtjgActivity.this.context, "练习结束后方可查看答案！");
                }
            }
        });
        loadResult();
    }

    private void loadResult() { //题目结果
        // Every request goes to the logged-in user's service URL, with the action and step values
        // selecting this result query.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", AppConfig.currentUser.userid);
        hashMap.put("usertype", AppConfig.currentUser.usertype);
        hashMap.put("action", "oriKtlx");
        hashMap.put("step", "stu_jg");
        hashMap.put("lxdm", this.lxdm);
        hashMap.put("djdm", this.djdm);
        hashMap.put("xxdm", AppConfig.currentUser.xxdm);
        hashMap.put("xnxq", this.xnxq);
        hashMap.put("skbjdm", this.skbjdm);
        hashMap.put("uuid", AppConfig.currentUser.uuid);
        HttpRequest httpRequest = new HttpRequest(this.context);
        httpRequest.setUrl(url);
        httpRequest.setParams(hashMap);
        httpRequest.setMethod("GET");
        httpRequest.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String str) {
                return false;
            }

            @Override
            public void callback(String response) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    // The ktlx array is read first, so a response without it throws JSONException
                    // before any view changes.
                    JSONArray answerArray = jsonObject.getJSONArray("ktlx");
                    KtlxDtjgActivity.this.tvDtrs.setText(jsonObject.getString("dtrs"));
                    KtlxDtjgActivity.this.tvGrpm.setText(jsonObject.getString("grpm"));
                    if (jsonObject.getString("grpm").equals("")) {
                        // INVISIBLE, so an empty rank keeps its space in the layout. VISIBLE shows
                        // it again.
                        KtlxDtjgActivity.this.grpmLayout.setVisibility(View.INVISIBLE);
                    } else {
                        KtlxDtjgActivity.this.grpmLayout.setVisibility(View.VISIBLE);
                    }
                    // The string switch tests hashCode first: "1".hashCode() is 49 and
                    // "2".hashCode() is 50, and equals confirms the match. "2" gives index 0, "1"
                    // gives index 1, and anything else gives -1, which leaves the status text and
                    // notice as they are.
                    KtlxDtjgActivity.this.zt = jsonObject.getString("zt");
                    String state = KtlxDtjgActivity.this.zt;
                    int ztIndex = -1;
                    int hashCode = state.hashCode();
                    if (hashCode != 49) {
                        if (hashCode == 50 && state.equals("2")) {
                            ztIndex = 0;
                        }
                    } else if (state.equals("1")) {
                        ztIndex = 1;
                    }
                    if (ztIndex != 0) {
                        if (ztIndex == 1) {
                            KtlxDtjgActivity.this.tvStatus.setText("已提交");
                            // With no submitted answer, "未答题" (not answered) replaces "已提交"
                            // (submitted), the rank label is hidden and the rank shows "--".
                            if (KtlxDtjgActivity.this.djdm.equals("")) {
                                KtlxDtjgActivity.this.tvStatus.setText("未答题");
                                KtlxDtjgActivity.this.tvGrpmKey.setVisibility(View.GONE);
                                KtlxDtjgActivity.this.tvGrpm.setText("--");
                            }
                            // The notice shows only while the exercise is in progress; the ended
                            // branch hides it.
                            KtlxDtjgActivity.this.tvNotice.setVisibility(View.VISIBLE);
                        }
                    } else {
                        KtlxDtjgActivity.this.tvStatus.setText("已结束");
                        // Same no-answer override as the in-progress branch, applied after "已结束"
                        // (ended) is set.
                        if (KtlxDtjgActivity.this.djdm.equals("")) {
                            KtlxDtjgActivity.this.tvStatus.setText("未答题");
                            KtlxDtjgActivity.this.tvGrpmKey.setVisibility(View.GONE);
                            KtlxDtjgActivity.this.tvGrpm.setText("--");
                        }
                        KtlxDtjgActivity.this.tvNotice.setVisibility(View.GONE);
                    }
                    // The adapter receives the raw zt string so rows can render differently by
                    // state.
                    KtlxDtjgActivity.this.adapter.setMode(KtlxDtjgActivity.this.zt);
                    int correctCount = 0;
                    // Each element becomes a bean and adds its xtdm to xtdms. correctCount counts
                    // the entries whose iszq is "1".
                    for (int i = 0; i < answerArray.length(); i++) {
                        JSONObject answer = answerArray.getJSONObject(i);
                        DtjgBean dtjgBean = new DtjgBean(answer.getString("lxdm"), answer.getString("ys"), answer.getString("hj"), answer.getString("ok"), answer.getString("xtdm"), answer.getString("xxbh"), answer.getString("iszq"));
                        KtlxDtjgActivity.this.beanList.add(dtjgBean);
                        KtlxDtjgActivity.this.xtdms.add(answer.getString("xtdm"));
                        if (dtjgBean.getIszq().equals("1")) {
                            correctCount++;
                        }
                    }
                    KtlxDtjgActivity.this.adapter.setItems(KtlxDtjgActivity.this.beanList);
                    // Time used is taken only from the first question's ys field; an empty list is
                    // treated like an empty value.
                    String ys = KtlxDtjgActivity.this.beanList.isEmpty() ? "" : KtlxDtjgActivity.this.beanList.get(0).getYs();
                    if ("".equals(ys)) {
                        // Missing time is shown as " --" in grey.
                        KtlxDtjgActivity.this.tvYs.setText(" --");
                        KtlxDtjgActivity.this.tvYs.setTextColor(Color.parseColor("#666666"));
                    } else {
                        // ys is treated as seconds: for example 125 gives 2 minutes and 5 seconds,
                        // shown as 2'5'' in green.
                        int seconds = Integer.parseInt(ys);
                        int minutes = seconds / 60;
                        int secondsLeft = seconds % 60;
                        KtlxDtjgActivity.this.tvYs.setText(minutes + "'" + secondsLeft + "''");
                        KtlxDtjgActivity.this.tvYs.setTextColor(Color.parseColor("#32D269"));
                    }
                    // The correct count appears only once the exercise has ended ("2") and the
                    // student answered, for example "答对3道/共5道" (3 correct out of 5). Otherwise
                    // only the total is shown, such as "共5道" (5 in total).
                    if (KtlxDtjgActivity.this.zt.equals("2") && !KtlxDtjgActivity.this.djdm.equals("")) {
                        KtlxDtjgActivity.this.tvSummary.setText("答对" + correctCount + "道/共" + KtlxDtjgActivity.this.beanList.size() + "道");
                    } else {
                        KtlxDtjgActivity.this.tvSummary.setText("共" + KtlxDtjgActivity.this.beanList.size() + "道");
                    }
                } catch (JSONException e) {
                    // A JSONException here is only logged, so views updated before the failing key
                    // keep their new values.
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception exc) {
                // A JSONException shows a "no data" toast; any other exception shows a toast
                // saying the network is unavailable.
                if (exc instanceof JSONException) {
                    Toast.makeText(KtlxDtjgActivity.this.context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(KtlxDtjgActivity.this.context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpRequest.execute(this.context, "ktlx", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    @Override
    public void onClick(View view) {
        // The back arrow is the only view registered with this listener.
        if (view.getId() == R.id.ktlx_gj_back) {
            onBackPressed();
        }
    }
}
