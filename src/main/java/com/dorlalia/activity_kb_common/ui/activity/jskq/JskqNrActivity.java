/*
 * Shows one course's attendance for a teaching class. The term, course and class come from the
 * launching intent's extras. A GET request then fetches the head count, the roll-call total and
 * each student's attendance-exception records, and the parsed students fill allStudents and the
 * list adapter. Typing in the search box or toggling the exceptions-only check box rebuilds the
 * shown list from allStudents and copies it into displayedStudents, so a tapped row position maps
 * to the student the adapter shows. Tapping a row forwards the incoming extras plus that student's
 * fields to the detail screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.jskq;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.JskqXsBean;
import com.renmenex.wegit.ClearableEditText;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import config.AppConfig;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dorlalia.activity_kb_common.ui.activity.jskq.adapter.StudentAdapter;

/**
 * 教师考勤内容
 */
public class JskqNrActivity extends ValvotorBtnActivity implements TextWatcher, StudentAdapter.OnStudentClickListener {
    private TextView xnxqView; //学年学期
    private TextView kcmcView; //课程名称
    private TextView skbjView; //授课班级
    private TextView skrsView; //授课人数
    private TextView dmcsView; //点名次数
    private List<JskqXsBean> allStudents; //所有学生考勤信息
    private StudentAdapter adapter; //学生列表适配器
    private ClearableEditText searchInput; //搜索框
    private ListView listView; //列表
    /**
     * Mirror of the list last handed to the adapter. onStudentClick indexes it by row position, so
     * every adapter update must be followed by refreshing this list.
     */
    private List<JskqXsBean> displayedStudents;
    private CheckBox ycCheckBox; //仅查看异常记录
    private String xnxqCode; //学年学期代码
    private String skbjCode; //授课班级代码
    private String kcCode; //课程代码
    /**
     * The launching intent's extras, read in onCreate for codes and labels, then reused with
     * student fields added as the extras for the detail screen.
     */
    private Bundle extras;
    private Context context; //上下文
    /**
     * Per-student array from the last response, kept after parsing.
     */
    private JSONArray resultSet;

    /**
     * 加载考勤异常数据
     */
    private void loadAbnormalData() {
        // The term, course and class codes sent below are read from the extras in onCreate, so
        // this must run after they are set.
        String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>(); //接口传参数
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "teackkq");
        map.put("step", "info");
        map.put("xnxq", xnxqCode);
        map.put("kc", kcCode);
        map.put("skbj", skbjCode);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(serviceUrl);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String jsonStr) {
                return false;
            }

            @Override
            public void callback(String jsonStr) {
                JSONObject jsonNode; //Json格式数据
                try {
                    jsonNode = new JSONObject(jsonStr);
                    // Reads skrs, ljdmcs and resultSet from the response. A missing key throws and
                    // is caught below, which stops the rest of the update.
                    skrsView.setText(jsonNode.getString("skrs"));
                    dmcsView.setText(getResources().getString(R.string.kqcx_ljdmcs) + jsonNode.getString("ljdmcs"));
                    SpannableString spanStr = new SpannableString(dmcsView.getText().toString());
                    int textColor = Color.parseColor("#666666");
                    ForegroundColorSpan span = new ForegroundColorSpan(textColor);
                    //前7个字符显示为灰色
                    spanStr.setSpan(span, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    dmcsView.setText(spanStr);
                    //提取resultSet数据
                    resultSet = jsonNode.getJSONArray("resultSet");
                    // Each element is one student with xh, xm, xb, xzbjmc and a kqycxx array of
                    // pairs of exception type (yclx) and count (yccs).
                    for(int i = 0; i < resultSet.length(); i++) {
                        JSONObject item = resultSet.getJSONObject(i);
                        JSONArray jsonArray = item.getJSONArray("kqycxx");
                        List<JskqXsBean.KqycxxBean> abnormal = new ArrayList<>(); //考勤异常的类型及出现次数
                        int sumDmcs = 0;
                        for(int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jsonObj = jsonArray.getJSONObject(j);
                            JskqXsBean.KqycxxBean kqycxxBean = new JskqXsBean.KqycxxBean(jsonObj.getString("yclx"), jsonObj.getString("yccs"));
                            // A count that fails to parse adds 0 to the total but is still kept as
                            // text in the bean; for example, counts "2", "3" and "x" give a total
                            // of 5.
                            int yccs = 0;
                            try {
                                yccs = Integer.parseInt(jsonObj.getString("yccs"));
                            } catch (Exception e) {
                            }
                            sumDmcs += yccs;
                            abnormal.add(kqycxxBean);
                        }
                        JskqXsBean buff = new JskqXsBean(item.getString("xh"), item.getString("xm"), item.getString("xb"), item.getString("xzbjmc"), abnormal);
                        // getAbnormalStudents uses this summed count and keeps only students whose
                        // total is above 0.
                        buff.setYccs(sumDmcs);
                        allStudents.add(buff);
                    }
                    // The full list is shown, whatever the current search text or check box state,
                    // until one of them changes.
                    adapter.setStudents(allStudents);
                    //初始化搜索结果
                    displayedStudents.clear();
                    displayedStudents.addAll(allStudents);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception arg0) {
                // A JSONException is reported as no data; any other failure is reported as a
                // network connection error.
                if (arg0 instanceof JSONException) {
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                } else {
                    // 网络连接错误
                    ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
                }
            }
        });
        httpRequest.execute(context,"ksap",httpMode);
    }

    /**
     * Keeps, in input order, students whose xh or xm contains searchString as a case-sensitive
     * substring, and an empty string keeps everyone. For example, the search "2021" matches xh
     * "2021203". An entry that throws while being checked, such as one with a null field, is
     * skipped and does not end the loop.
     */
    public List<JskqXsBean> filterStudents(List<JskqXsBean> dataList, String searchString) {
        List<JskqXsBean> results = new ArrayList<JskqXsBean>();
        for(int i = 0; i < dataList.size(); i++) {
            try {
                JskqXsBean buff = dataList.get(i);
                if (searchString.toString().equals("") || buff.getXh().indexOf(searchString) >= 0 || buff.getXm().indexOf(searchString) >= 0) {
                    results.add(buff);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return results;
    }

    /**
     * Returns a new list of students with a positive exception total, sorted by JskqXsBean's own
     * compareTo ordering. allStudents itself is left in response order.
     */
    public List<JskqXsBean> getAbnormalStudents() {
        List<JskqXsBean> output = new ArrayList<JskqXsBean>();
        output.clear();
        for(int i = 0; i < allStudents.size(); i++) {
            if (allStudents.get(i).getYccs() > 0) {
                output.add(allStudents.get(i));
            }
        }
        Collections.sort(output);
        return output;
    }

    /**
     * position is a row in the adapter's current list and is looked up in displayedStudents. The
     * incoming extras bundle is modified in place, so its course and term entries travel to
     * JskqDetailActivity along with the student's fields. Any failure, such as an out-of-range
     * position, is caught and logged.
     */
    @Override
    public void onStudentClick(int position) {
        try {
            JskqXsBean student = displayedStudents.get(position);
            String xh = student.getXh();
            String xm = student.getXm();
            String xb = student.getXb();
            String xzbjmc = student.getXzbjmc();
            extras.putString("xh", xh);
            extras.putString("xm", xm);
            extras.putString("xb", xb);
            extras.putString("xzbjmc", xzbjmc);
            extras.putString("newFlag", "");
            Intent intent = new Intent();
            intent.setClass(this, JskqDetailActivity.class);
            intent.putExtras(extras);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Views, the adapter and both lists are set up before loadAbnormalData runs, because its
     * callback appends to allStudents and calls the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局
        setContentView(R.layout.activity_jskq_nr);
        context = this;
        xnxqView = (TextView) findViewById(R.id.jskq_nr_xnxq); //学年学期
        kcmcView = (TextView) findViewById(R.id.jskq_nr_kcmc); //课程名称
        skbjView = (TextView) findViewById(R.id.jskq_nr_skbj); //授课班级
        skrsView = (TextView) findViewById(R.id.jskq_nr_skrs); //授课人数
        dmcsView = (TextView) findViewById(R.id.jskq_nr_dmcs); //点名次数
        ycCheckBox = (CheckBox) findViewById(R.id.kqyc_checkbox); //考勤异常复选框
        //搜索框
        searchInput = (ClearableEditText) findViewById(R.id.jskq_nr_input);
        listView = (ListView) findViewById(R.id.jskq_nr_banner);
        adapter = new StudentAdapter(context, this);
        listView.setAdapter(adapter);
        //搜索框监听器
        searchInput.addTextChangedListener(this);
        allStudents = new ArrayList<JskqXsBean>();
        displayedStudents = new ArrayList<JskqXsBean>();
        //隐藏右侧按钮
        HideRightAreaBtn();
        tvTitle.setText(getResources().getString(R.string.kqcx_title));
        // The extras must carry xnxq, kcmc, skbj and skbjdm for display, and xnxqDm, kcdm and
        // skbjdm as request codes. The class label reads as "[skbjdm]skbj".
        extras = getIntent().getExtras();
        xnxqView.setText(extras.getString("xnxq"));
        kcmcView.setText(extras.getString("kcmc"));
        skbjView.setText("[" + extras.getString("skbjdm") + "]" + extras.getString("skbj"));
        xnxqCode = extras.getString("xnxqDm");
        kcCode = extras.getString("kcdm");
        skbjCode = extras.getString("skbjdm");
        ycCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The search key is trimmed here, so a key of only spaces shows the unsearched
                // list.
                String searchKey = searchInput.getText().toString().trim();
                //判断输入是否为空和是否选择仅显示异常
                List<JskqXsBean> filteredData;
                if(isChecked){
                    filteredData = getAbnormalStudents();
                } else {
                    filteredData = allStudents;
                }
                //检索筛选
                if(!"".equals(searchKey)) {
                    filteredData = filterStudents(filteredData, searchKey);
                }
                adapter.setStudents(filteredData);
                //同步点击时使用的列表
                displayedStudents.clear();
                displayedStudents.addAll(filteredData);
            }
        });
        //加载考勤异常数据
        loadAbnormalData();
    }

    /**
     * Runs on every edit and rebuilds from allStudents, or from its exception-only subset when the
     * box is checked. It searches with the untrimmed text, so leading or trailing spaces take part
     * in matching.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        List<JskqXsBean> receivedData;
        if(ycCheckBox.isChecked()){
            receivedData = getAbnormalStudents();
        } else {
            receivedData = allStudents;
        }
        List<JskqXsBean> filteredData = filterStudents(receivedData, s.toString());
        //更新数据
        adapter.setStudents(filteredData);
        //显示
        displayedStudents.clear();
        displayedStudents.addAll(filteredData);
    }

    /**
     * Only onTextChanged does work; the TextWatcher interface requires these two empty callbacks.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
