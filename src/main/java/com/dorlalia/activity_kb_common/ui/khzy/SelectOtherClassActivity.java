/*
 * Lets a teacher pick another class they teach, list that class's homework for the same course,
 * and pass one chosen homework on to ArrangementKhzyActivity. onCreate reads the current class's
 * details from the launching Intent. A tap on the class row posts getTeaClass; freshData fills
 * popList and reason shows an OptionPicker over it. Picking an option posts
 * selectCopyHomeWorkData, and parseData refills otherClassHomeworkList in place for the adapter.
 * getSelectedHomework reads the adapter's static selectedIndex as a position in that same list, so
 * it expects the list to have been loaded from a picked class.
 */
package com.dorlalia.activity_kb_common.ui.khzy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.SelectOtherClassAdapter;
import com.dorlalia.activity_kb_common.ui.khzy.bean.FailBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.OtherClassHomeworkBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.TeaClassBean;
import com.dorlalia.activity_kb_common.other.MyListView;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import util.JsonUtil;

import picker.OptionPicker;

import config.AppConfig;
import config.ColorUtil;
import config.DebugLog;

public class SelectOtherClassActivity extends ValvotorBtnActivity implements View.OnClickListener {

    String TAG = "SelectOtherClassActivity";
    LinearLayout ll_class;//另选班级
    TextView class_tv;//另选班级
    MyListView khzy_listview;
    /**
     * Except userid, the fields from xnxq to xq come from Intent extras in getMsg and are handed
     * unchanged to ArrangementKhzyActivity; xnxq is also sent in both requests.
     */
    String xnxq;
    String userid;
    String bjrs;
    String skbjdm;
    String bjmc;
    String kcmc;
    String jc;
    String zc;
    String kcdm;
    String kcyhdm = "";
    String rq;
    String xq;
    SelectOtherClassAdapter adapter;

    private LinearLayout nodataPg;
    private int currentPage = 1;
    /**
     * Holds the classes from the last successful getTeaClass reply; the picker's option positions
     * match positions in this list because reason builds its labels in the same order.
     */
    ArrayList<TeaClassBean.DATABean> popList;
    ArrayList<OtherClassHomeworkBean.DATABean> otherClassHomeworkList;
    /**
     * otherSkbjdm and otherKcdm are set only when a picker option is chosen, and
     * getOtherClassHomework reads them as the class and course to query.
     */
    String otherSkbjdm;
    String otherKcdm;
    /**
     * Position of the last picked class option, starting at 0; reason passes it to the picker so
     * reopening it preselects the previous choice.
     */
    int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_other_class);
        //获取班级信息
        getMsg();
        //初始化View
        initview();
        //初始化数据
        initData();
    }

    private void getMsg() {
        xnxq = getIntent().getStringExtra("xnxq");
        userid = AppConfig.currentUser.userid;
        // Keeps only the part after the first underscore, e.g. "abc_123" becomes "123"; with no
        // underscore indexOf gives -1, so substring(0) keeps the whole id.
        userid = userid.substring(userid.indexOf("_") + 1, userid.length());
        bjrs = getIntent().getStringExtra("rs");
        skbjdm = getIntent().getStringExtra("skbjdm");
        bjmc = getIntent().getStringExtra("bjmc");
        kcmc = getIntent().getStringExtra("kcmc");
        jc = getIntent().getStringExtra("jc");
        zc = getIntent().getStringExtra("zc");
        kcdm = getIntent().getStringExtra("kcdm");
        kcyhdm = getIntent().getStringExtra("kcyhdm");
        rq = getIntent().getStringExtra("rq");
        xq = getIntent().getStringExtra("xq");
    }

    //初始化View
    private void initview() {
        // tvTitle, imgRight, imgRight2 and tv_right come from ValvotorBtnActivity, so this must run
        // after setContentView.
        tvTitle.setText("选择其他上课班级课后作业");
        imgRight.setImageResource(R.drawable.plus_top);
        imgRight.setVisibility(View.GONE);
        imgRight2.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("下一步");
        ll_class = findViewById(R.id.ll_class);
        class_tv = findViewById(R.id.class_tv);
        nodataPg = findViewById(R.id.scwd_nodata);
        khzy_listview = findViewById(R.id.khzy_listview);
        ll_class.setOnClickListener(this);
        tv_right.setOnClickListener(this);

    }

    private void initData() {
        popList = new ArrayList<>();
        otherClassHomeworkList = new ArrayList<>();
        // The adapter is given this list object itself, which is why parseData clears and refills
        // it in place and then calls notifyDataSetChanged instead of assigning a new list.
        adapter = new SelectOtherClassAdapter(this, otherClassHomeworkList);
        khzy_listview.setAdapter(adapter);
    }


    // 处理解析string类型数据
    private void parseData(String s) {
        try {
            OtherClassHomeworkBean otherClassHomeworkBean = JsonUtil.getInstance().fromJson(s, OtherClassHomeworkBean.class);
            // SUCCESS "1" replaces the list with DATA, e.g. 3 rows replace whatever was shown and
            // an empty DATA just clears it; any other value shows the server's MSG and leaves the
            // list as it was.
            if (otherClassHomeworkBean.getSUCCESS().equals("1")) {
                if (otherClassHomeworkBean.getDATA().size() > 0) {
                    otherClassHomeworkList.clear();
                    otherClassHomeworkList.addAll(otherClassHomeworkBean.getDATA());
                    adapter.notifyDataSetChanged();
                } else {
                    otherClassHomeworkList.clear();
                    adapter.notifyDataSetChanged();
                }
            } else {
                ToastUtil.show(this, JsonUtil.getInstance().fromJson(s, FailBean.class).getMSG());
            }
            // The empty-data view follows the list after either branch, so a failed reply still
            // shows it when the earlier list was empty.
            if (otherClassHomeworkList != null && otherClassHomeworkList.size() > 0) {
                nodataPg.setVisibility(View.GONE);
            } else {
                nodataPg.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取上课班级
    private void getClassName() {
        // Sends both the full userId of the current user and the trimmed userid from getMsg, with
        // the current class code as classId.
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> params = new HashMap();
        params.put("action", "ptzy");
        params.put("step", "manager/getTeaClass");
        params.put("uuid", AppConfig.currentUser.uuid);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("xnxq", xnxq);
        params.put("classId", skbjdm);
        params.put("userid", userid);
        params.put("source", "mobile");

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest req = new HttpRequest(SelectOtherClassActivity.this);
        req.setUrl(url);
        req.setParams(params);
        req.setMethod("POST");
        req.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String data) {
                DebugLog.log("getTeaClass", data);
                freshData(data);
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported as no data; every other error is reported as a lost
                // network connection.
                if (error instanceof JSONException) {
                    ToastUtil.show(SelectOtherClassActivity.this, "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(SelectOtherClassActivity.this, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String data) {
                // Accepts every reply body, so any response reaches callback and its SUCCESS flag
                // is checked in freshData.
                return true;
            }
        });
        req.execute(SelectOtherClassActivity.this, "ktzy", mode);
    }


    private void freshData(String data) {
        try {
            // On SUCCESS "1" with rows, popList is replaced and the picker opens at once; with no
            // rows the picker does not open and the class label is cleared.
            TeaClassBean teaClassBean = JsonUtil.getInstance().fromJson(data, TeaClassBean.class);
            if (teaClassBean.getSUCCESS().equals("1")) {
                if (teaClassBean.getDATA().size() > 0) {
                    popList.clear();
                    popList.addAll(teaClassBean.getDATA());
                    reason(popList);
                } else {
                    class_tv.setText("");
                }

            } else {
                ToastUtil.show(this, JsonUtil.getInstance().fromJson(data, FailBean.class).getMSG());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reason(final ArrayList<TeaClassBean.DATABean> data) {
        ArrayList<String> items = new ArrayList<>();
        // Each option reads as the class code in brackets followed by the class name, e.g. code
        // "01" and name "A" give "[01]A".
        for (int i = 0; i < data.size(); i++) {
            items.add("[" + data.get(i).getSkbjdm() + "]" + data.get(i).getSkbj());
        }
        OptionPicker pw = new OptionPicker(this, items);
        pw.setTitleText("请选择上课班级");
        pw.setCycleDisabled(true);
        pw.setLineSpacing(0.0F);
        pw.setDividerStyle(0xFFFFFFFF, 40);
        pw.setSelectedIndex(index);
        pw.setOutsideCancelable(true);
        pw.setTextSize(20);
        pw.setSelectedTextColor(ColorUtil.getColor(this, R.color.black));
        pw.setOnOptionPickListener(new OptionPicker.OptionListener() {

            @Override
            public void onOptionPicked(int option1, String option1text) {
                class_tv.setText(option1text);
                // option1 is the position in items, which was built in the same order as data, so
                // it picks the matching class.
                otherSkbjdm = data.get(option1).getSkbjdm();
                // The course code stays that of the original class; only the class changes for the
                // homework query.
                otherKcdm = kcdm;
                //根据班级获取作业
                getOtherClassHomework();
                // The chosen position is kept so the next picker opens on it.
                index = option1;
            }
        });
        pw.show();
    }


    //根据班级获取作业
    private void getOtherClassHomework() {
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "ptzy");
        params.put("step", "selectCopyHomeWorkData");
        params.put("uuid", AppConfig.currentUser.uuid);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        // Asks for the page in currentPage with ten rows per page, filtered by the picked class as
        // classId and the original course code.
        params.put("currentPage", "" + currentPage);
        params.put("pageSize", "10");
        params.put("kcdm", otherKcdm);
        params.put("classId", otherSkbjdm);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("xnxq", xnxq);
        params.put("jsdm", AppConfig.currentUser.uuid);
        params.put("source", "mobile");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest req = new HttpRequest(SelectOtherClassActivity.this);
        req.setUrl(url);
        req.setParams(params);
        req.setMethod("POST");
        req.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String data) {
                DebugLog.log("selectCopyHomeWorkData", data);
                parseData(data);
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    ToastUtil.show(SelectOtherClassActivity.this, "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(SelectOtherClassActivity.this, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String data) {
                return true;
            }
        });
        req.execute(SelectOtherClassActivity.this, "ktzy", mode);
    }

    @Override
    public void onClick(View v) {
        // A tap on the class row loads the class list and then shows the picker; a view with id
        // guanzhu runs getSelectedHomework.
        switch (v.getId()) {
            case R.id.ll_class://选择上课班级
                getClassName();
                break;
            case R.id.guanzhu:
                getSelectedHomework();
                break;
        }

    }

    private void getSelectedHomework() {
        // Reads the adapter's static selection; -1 means no homework is selected and only a prompt
        // is shown.
        int index = SelectOtherClassAdapter.selectedIndex;
        if (index == -1) {
            ToastUtil.show(this, "请选择一次作业");
            return;
        }
        // The selection is used as a position in otherClassHomeworkList, so it has to refer to the
        // list currently shown.
        OtherClassHomeworkBean.DATABean homeworkBean = otherClassHomeworkList.get(index);
        //跳转至布置作业页面
        Intent it = new Intent(this, ArrangementKhzyActivity.class);
        // Only homeworkMainId comes from the other class's homework; every other extra describes
        // the original class, so the homework is set up for that class.
        it.putExtra("flag", "other");
        it.putExtra("homeworkMainId", homeworkBean.getKhzydm());
        it.putExtra("bjmc", bjmc);
        it.putExtra("skbjdm", skbjdm);
        it.putExtra("jc", jc);
        it.putExtra("rs", bjrs);
        it.putExtra("xnxq", xnxq);
        it.putExtra("rq", rq);
        it.putExtra("zc", zc);
        it.putExtra("kcdm", kcdm);
        it.putExtra("kcmc", kcmc);
        it.putExtra("xq", xq);
        it.putExtra("kcyhdm", kcyhdm);
        startActivity(it);
    }
}
