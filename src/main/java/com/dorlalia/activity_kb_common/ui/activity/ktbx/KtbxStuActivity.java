/*
 * Fetches one user's classroom-performance records for a class and term, groups them by project
 * code and shows them as two lists with record totals. onCreate binds the views, creates both
 * adapters and lists, reads the intent extras and only then calls loadData, because the response
 * callback writes into all of them. The callback keeps one KtbxJjfBean per distinct xmdm and
 * attaches every matching record to it. It then splits the groups on jjfbz into jfList and
 * jianfList, fills the two count views and adapters, and switches between the data and no-data
 * layouts. When an "xh" extra is present, the request's userId is built from xxdm and that value
 * instead of the logged-in user's id.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktbx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KtbxJjfBean;
import com.dorlalia.activity_kb_common.bean.KtbxXsJcBean;
import com.dorlalia.activity_kb_common.bean.MyListview;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ktbx.adapter.KtbxXsckAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;

public class KtbxStuActivity extends ValvotorBtnActivity {

    /**
     * Set to this in onCreate; used for the request, the adapters and the toasts.
     */
    private Context context;
    private TextView termView;
    private TextView courseNameView;
    private TextView addCountView;
    private TextView subCountView;
    private MyListview jfListView;
    private MyListview jianfListView;
    private LinearLayout jfBanner;
    private LinearLayout jianfBanner;
    private LinearLayout noDataLayout;
    private LinearLayout dataLayout;

    private KtbxXsckAdapter jfAdapter;
    private KtbxXsckAdapter jianfAdapter;

    /**
     * Sent as the "step" request parameter; onCreate replaces it only with a non-blank "step"
     * extra.
     */
    private String stepName = "stu_ktbx";
    private String courseCode;
    private String className;
    private String classCode;
    private String termCode;
    private String courseName;
    private String weekNo;
    private String weekday;
    private String date;
    private String period;
    private String termName;
    private String teacherName;
    /**
     * Overwritten in onCreate by the "xh" extra, which may be null, so loadData checks for both
     * null and empty.
     */
    private String studentId = "";

    /**
     * Created in onCreate before loadData; the response callback only appends to these lists and
     * never clears them.
     */
    private List<KtbxJjfBean> jfList;
    private List<KtbxJjfBean> jianfList;

    //将Object[]转化为String[]
    private String[] toStringArray(Object[] object) {
        // Calls toString on each element, so every element must be non-null; an empty array gives
        // an empty result.
        String[] strings = new String[object.length];
        for (int i = 0; i < object.length; i++) {
            strings[i] = object[i].toString();
        }
        return strings;
    }

    private void loadData() {
        String cmdUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> reqParams = new HashMap<>();
        String userId = AppConfig.currentUser.userid;
        // Example: xxdm "1001" and xh "20" give userId "1001_20"; a null or empty xh keeps the
        // current user's userid.
        if (studentId != null && !studentId.equals("")) {
            userId = AppConfig.currentUser.xxdm + "_" + studentId;
        }
        reqParams.put("userId", userId);
        reqParams.put("usertype", AppConfig.currentUser.usertype);
        reqParams.put("action", "oriKtbx");
        reqParams.put("step", stepName);
        reqParams.put("xxdm", AppConfig.currentUser.xxdm);
        reqParams.put("skbjdm", classCode);
        reqParams.put("xnxq", termCode);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest dataRequest = new HttpRequest(context);//请求对象
        dataRequest.setUrl(cmdUrl);
        dataRequest.setParams(reqParams);
        dataRequest.setMethod("GET");
        dataRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    // The response must be a JSON object with a "ktbx" array, and each entry needs
                    // every key read below; a missing key throws JSONException, which the catch at
                    // the end only prints, leaving the views unchanged.
                    JSONObject mJSONObject = new JSONObject(result);
                    JSONArray ktbxArray = mJSONObject.getJSONArray("ktbx");
                    KtbxJjfBean ktbxJjfBean;
                    KtbxXsJcBean ktbxXsJcBean;
                    Map<String, KtbxJjfBean> classNumMap = new HashMap<>();
                    List<KtbxXsJcBean> ktbxXsJcList = new ArrayList<>();
                    for (int i = 0; i < ktbxArray.length(); i++) {
                        JSONObject ktbxObject = ktbxArray.getJSONObject(i);
                        //获取加减分项目

                        ktbxJjfBean = new KtbxJjfBean(ktbxObject.getString("mc"), ktbxObject.getString("xmdm"), ktbxObject.getString("jyzt"), ktbxObject.getString("jjfbz"));
                        // A bean is built for every record, but only the first one per xmdm is
                        // stored below, so a group's mc, jyzt and jjfbz come from its first
                        // record.
                        ktbxJjfBean.setKtbxXsJcBeans(new ArrayList<KtbxXsJcBean>());

                        String xmdm = ktbxObject.getString("xmdm");
                        if (classNumMap.get(xmdm) == null) {
                            classNumMap.put(xmdm, ktbxJjfBean);
                        }
                        // Every record also becomes a KtbxXsJcBean, kept in response order for the
                        // grouping pass.
                        ktbxXsJcBean = new KtbxXsJcBean(ktbxObject.getString("rq"), ktbxObject.getString("jc"), ktbxObject.getString("mc"), ktbxObject.getString("zc"), ktbxObject.getString("xmdm"), ktbxObject.getString("jyzt"), ktbxObject.getString("xq"), ktbxObject.getString("jjfbz"), ktbxObject.getString("jsuuid"), ktbxObject.getString("lx"));
                        ktbxXsJcList.add(ktbxXsJcBean);

                    }

                    Set<String> keySet = classNumMap.keySet();
                    // Each group is compared with every record (groups × records). Example:
                    // records with xmdm A, B, A give group A with 2 records and group B with 1.
                    String[] teaKeys = toStringArray(keySet.toArray());
                    //按项目代码归入各加减分项目
                    for (int i = 0; i < teaKeys.length; i++) {
                        for (int k = 0; k < ktbxXsJcList.size(); k++) {
                            if (classNumMap.get(teaKeys[i]).getDm().equals(ktbxXsJcList.get(k).getXmdm())) {
                                classNumMap.get(teaKeys[i]).getKtbxXsJcBeans().add(ktbxXsJcList.get(k));
                            }
                        }
                    }

                    // HashMap values have no defined order, so list order need not follow the
                    // response.
                    List<KtbxJjfBean> teacherNumList = new ArrayList<>(classNumMap.values());
                    //总表现加分
                    int xmAddCount = 0;
                    //总项目减分
                    int xmSubCount = 0;
                    // Totals count records, not groups: group A (jjfbz "0", 2 records) and group B
                    // (jjfbz "1", 1 record) give 2 and 1. Any jjfbz other than "0" goes to the
                    // jianf side.
                    for (int i = 0; i < teacherNumList.size(); i++) {
                        //jjfbz为0是加分项目，否则是减分项目
                        if (teacherNumList.get(i).getJjfbz().equals("0")) {
                            xmAddCount += teacherNumList.get(i).getKtbxXsJcBeans().size();
                            jfList.add(teacherNumList.get(i));
                        } else {
                            xmSubCount += teacherNumList.get(i).getKtbxXsJcBeans().size();
                            jianfList.add(teacherNumList.get(i));
                        }
                    }
                    addCountView.setText("" + xmAddCount);
                    subCountView.setText("" + xmSubCount);
                    jfAdapter.setItems(jfList);
                    jianfAdapter.setItems(jianfList);

                    // Banners are only hidden here and never made visible again in this class.
                    if (jfList.size() == 0) {
                        jfBanner.setVisibility(View.GONE);
                    }
                    if (jianfList.size() == 0) {
                        jianfBanner.setVisibility(View.GONE);
                    }
                    // An empty "ktbx" array leaves both lists empty, so only the no-data layout is
                    // shown.
                    if (jfList.size() == 0 && jianfList.size() == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        dataLayout.setVisibility(View.GONE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                        dataLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) { //访问接口发生异常
                // A JSONException shows the no-data toast; any other error shows the
                // network-unavailable toast.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String rs) {
                return false;
            }
        });

        dataRequest.execute(context, "ktbx", httpMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views, adapters and lists must all exist before loadData, because its callback uses
        // every one of them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ktbx_stu);
        context = this;
        HideRightAreaBtn();
        tvTitle.setText("课堂表现");

        termView = (TextView) findViewById(R.id.ktbx_xnxq);
        courseNameView = (TextView) findViewById(R.id.ktbx_kcmc);

        addCountView = (TextView) findViewById(R.id.ktbx_xs_add);
        subCountView = (TextView) findViewById(R.id.ktbx_xs_sub);

        jfListView = (MyListview) findViewById(R.id.jfxm_stu_lv);
        jianfListView = (MyListview) findViewById(R.id.jianfxm_stu_lv);

        jfBanner = (LinearLayout) findViewById(R.id.ktbx_jf_banner);
        jianfBanner = (LinearLayout) findViewById(R.id.ktbx_jianf_banner);

        noDataLayout = (LinearLayout) findViewById(R.id.ktbx_xs_nodata);
        dataLayout = (LinearLayout) findViewById(R.id.ktbx_xs_databanner);

        jfAdapter = new KtbxXsckAdapter(context);
        jianfAdapter = new KtbxXsckAdapter(context);
        jfListView.setAdapter(jfAdapter);
        jianfListView.setAdapter(jianfAdapter);

        jfList = new ArrayList<>();
        jianfList = new ArrayList<>();

        Intent intent = getIntent();
        courseCode = intent.getStringExtra("kcdm");
        courseName = intent.getStringExtra("kcmc");
        classCode = intent.getStringExtra("skbjdm");
        termCode = intent.getStringExtra("xnxq");
        className = intent.getStringExtra("skbjmc");
        weekNo = intent.getStringExtra("zc");
        weekday = intent.getStringExtra("xinq");
        date = intent.getStringExtra("rq");
        period = intent.getStringExtra("jc");
        termName = intent.getStringExtra("xnxqmc");
        teacherName = intent.getStringExtra("jsxm");
        studentId = intent.getStringExtra("xh");

        // A missing, null or blank "step" extra falls back to "stu_ktbx"; for example "  " trims
        // to length 0 and uses the default.
        if (intent.hasExtra("step")) {
            if (intent.getStringExtra("step") == null || intent.getStringExtra("step").trim().length() <= 0) {
                stepName = "stu_ktbx";
            } else {
                stepName = intent.getStringExtra("step");
            }
        } else {
            stepName = "stu_ktbx";
        }

        // Shows for example "[C01]Math"; a missing extra is concatenated as "null".
        courseNameView.setText("[" + classCode + "]" + courseName);
        termView.setText(intent.getStringExtra("xnxqmc"));

        loadData();


    }
}
