/*
 * Shows the student-side list of YxtwXsBean.getQdInfo() entries for one course and opens
 * YxtwXsXqActivity for a tapped entry whose qdztdm is not empty. onCreate sets the layout and
 * title bar. initData then reads the Intent extras, fills the course name and teacher header, and
 * builds the YxtwQdAdapter, which reports taps through onQuestionAction. The tapped entry goes to
 * the detail screen as the "beanfocus" extra together with the course and the kci bean. This list
 * stays on the back stack.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgc.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdKciBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.YxtwXsBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import config.DebugLog;

import app.teaching.adapter.YxtwQdAdapter;

/**
 * 预习提问-学生端列表
 */
public class YxtwXsListActivity extends ValvotorBtnActivity implements View.OnClickListener,
        YxtwQdAdapter.YxtwQdItemListener {

    private Context context;
    private YxtwQdAdapter adapter;
    private ListView listView;
    private String xnxq = "";
    private String currentXnxq = "";
    private String zc = "";
    private String xinq = "";
    private String rq = "";
    private String rs = "";
    private String jc = "";
    private String xnxqmc = "";
    private String firstZc = "";
    private String kbtype = "";
    private String classmatesList;
    private YxtwXsBean yxtwBean;
    private YxtwXsBean.QdInfoBean selectedItem;
    private CourseBean course;
    private JxhdKciBean.ResultSetBean jxhdKci;
    private TextView btnView;
    private TextView tvCourseName, tvTeacher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxgc_yxtw_xs_list);
        tvTitle.setText("预习提问列表");
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.INVISIBLE);
        context = this;
        initData();
    }


    /**
     * Reads the extras first because the header text and the adapter both need course and
     * yxtwBean. An exception while reading skips the remaining extras and only sets classmatesList
     * to "[]".
     */
    private void initData() {

        try {
            Intent intent = getIntent();
            classmatesList = intent.getStringExtra("classmatesList");
            xnxq = intent.getStringExtra("xnxq");
            zc = intent.getStringExtra("zc");
            xinq = intent.getStringExtra("xinq");
            rq = intent.getStringExtra("rq");
            rs = intent.getStringExtra("rs");
            jc = intent.getStringExtra("jc");
            xnxqmc = intent.getStringExtra("xnxqmc");
            firstZc = intent.getStringExtra("first_zc");
            kbtype = intent.getStringExtra("kbtype");
            course = intent.getParcelableExtra("course");
            jxhdKci = (JxhdKciBean.ResultSetBean) intent.getSerializableExtra("jxhdkci");
            yxtwBean = (YxtwXsBean) intent.getSerializableExtra("yxtwBean");
            currentXnxq = xnxq;
            DebugLog.log("gggg", course.toString());
        } catch (Exception e1) {
            classmatesList = "[]";
        }
        listView = (ListView) findViewById(R.id.list_kc);
        btnView = (TextView) findViewById(R.id.button);
        //信息
        tvCourseName = (TextView) findViewById(R.id.jxgc_kcm);
        tvTeacher = (TextView) findViewById(R.id.jxgc_js);

        btnView.setOnClickListener(this);
        btnView.setBackgroundResource(R.drawable.blue_btn_radius_break_binding);
        btnView.setText("查 看");
        btnView.setVisibility(View.GONE);
        // Overrides the list title set in onCreate; the course name goes into its own header view
        // instead.
        tvTitle.setText("预习提问");
        tvCourseName.setText("[" + course.getSkbj() + "]" + course.getKcmc());
        tvTeacher.setText(course.getRkjs());
        setupAdapter();

    }

    private void setupAdapter() {
        // The adapter and onQuestionAction share yxtwBean.getQdInfo(), so a callback position
        // indexes the same list.
        adapter = new YxtwQdAdapter(context, yxtwBean.getQdInfo(), this);
        listView.setAdapter(adapter);
        listView.deferNotifyDataSetChanged();
    }

    @Override
    public void onQuestionAction(View v, YxtwXsBean.QdInfoBean data, int position) {
        for (int x = 0; x < yxtwBean.getQdInfo().size(); x++) {
            YxtwXsBean.QdInfoBean qdInfoBean = yxtwBean.getQdInfo().get(x);
        }
        selectedItem = yxtwBean.getQdInfo().get(position);
        // Only an empty qdztdm counts as "no question" here; any other value, including "0", opens
        // the detail screen.
        if (selectedItem.getQdztdm().equals("")) {
            CustomDialog dialog = new CustomDialog.Builder(context).setMessage("该课次暂无提问").setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .create();
            dialog.setCancelable(false);
            dialog.show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("bjdm", course.getSkbj());
            intent.putExtra("skbjdm", course.getSkbj());
            intent.putExtra("skbjmc", course.getSkbjmc());
            // jc comes from course.getJcxx(), not from the jc extra this screen received.
            intent.putExtra("jc", course.getJcxx());
            // kcdm uses the trimmed course code when it has content. When it is null or blank, the
            // part of skbj before the first "-" is used, so "CS101-02" gives "CS101"; an skbj
            // without "-" is used whole.
            if (course.getKcdm() != null && course.getKcdm().trim().length() > 0) {
                intent.putExtra("kcdm", course.getKcdm().trim());
            } else {
                intent.putExtra("kcdm", course.getSkbj().split("-")[0]);
            }
            intent.putExtra("xnxq", xnxq);
            intent.putExtra("kcmc", course.getKcmc());
            intent.putExtra("rq", rq);
            intent.putExtra("zc", zc);
            intent.putExtra("jsgh", course.getJsdm());
            intent.putExtra("xq", xinq);
            // YxtwXsXqActivity reads this entry back as its qdInfo and shows the student, time,
            // text and pictures from it.
            intent.putExtra("beanfocus", selectedItem);
            intent.putExtra("course", course);
            intent.putExtra("jxhdkci", jxhdKci);
            intent.setClass(context, YxtwXsXqActivity.class);
            // No finish() here, so back from the detail screen returns to this list.
            startActivity(intent);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button:

                break;
        }
    }
}
