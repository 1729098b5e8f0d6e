/*
 * Shows the list of sessions for one course from the YxtwBean passed in the launching Intent, and
 * opens YxtwJsXqActivity for a tapped session whose qdzt is neither empty nor "0". onCreate sets
 * up the title bar and calls initData. initData reads every extra, finds the views and then builds
 * the adapter over yxtwBean.getSkqd(). The adapter calls onSignItemAction with the tapped
 * position. That method marks the entry as selected, then either forwards the course, the kci bean
 * and the entry's rq, jc, zc and dm to the detail screen and finishes, or shows a blocking dialog.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgc.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdKciBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.YxtwBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import config.Logger;
import config.DebugLog;

import app.teaching.adapter.YxtwSkqdAdapter;

// 预习提问列表
public class YxtwLsListActivity extends ValvotorBtnActivity implements View.OnClickListener,
        YxtwSkqdAdapter.YxtwSkqdItemListener {

    private Context context;
    private YxtwSkqdAdapter adapter;
    private ListView listView;
    private RelativeLayout layBt;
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
    /**
     * Source of the list rows; onSignItemAction indexes the same list the adapter was given, so
     * adapter positions map straight onto it.
     */
    private YxtwBean yxtwBean;
    /**
     * Set only by onSignItemAction and read by onClick, so a button click must come after a row
     * tap.
     */
    private YxtwBean.SkqdBean selectedItem;
    private CourseBean course;
    private JxhdKciBean.ResultSetBean jxhdKci;
    private TextView btnView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxgc_yxtw_list);
        tvTitle.setText("预习提问列表");
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.INVISIBLE);
        context = this;
        initData();
    }


    /**
     * Must run after setContentView because it looks up views, and it must read course and
     * yxtwBean before the title and setupAdapter use them.
     */
    private void initData() {

        // Any exception while reading, including a null course at the log call, skips the
        // remaining reads and sets classmatesList to "[]"; the view setup after the catch still
        // runs.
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
            yxtwBean = (YxtwBean) intent.getSerializableExtra("yxtwBean");
            currentXnxq = xnxq;
            DebugLog.log("gggg", course.toString());
        } catch (Exception e1) {
            classmatesList = "[]";
        }
        layBt = (RelativeLayout) findViewById(R.id.lay_bt);
        listView = (ListView) findViewById(R.id.list_kc);
        btnView = (TextView) findViewById(R.id.button);
        btnView.setOnClickListener(this);
        btnView.setBackgroundResource(R.drawable.blue_btn_radius_break_binding);
        btnView.setText("查 看");
        // The bottom bar and its button start hidden; onSignItemAction changes only the button
        // background, not its visibility.
        btnView.setVisibility(View.GONE);
        layBt.setVisibility(View.GONE);
        // Replaces the title set in onCreate with "[skbj]kcmc"; for example, skbj "B01" and kcmc
        // "Math" give "[B01]Math".
        tvTitle.setText("[" + course.getSkbj() + "]" + course.getKcmc());
        setupAdapter();

    }

    private void setupAdapter() {
        adapter = new YxtwSkqdAdapter(context, yxtwBean.getSkqd(), this);
        listView.setAdapter(adapter);
        listView.deferNotifyDataSetChanged();
    }

    /**
     * Called by YxtwSkqdAdapter when a row is tapped; position indexes yxtwBean.getSkqd().
     */
    @Override
    public void onSignItemAction(View v, YxtwBean.SkqdBean data, int position) {
        // Clears state on every entry before setting "1" on the tapped one, so at most one entry
        // carries "1" at a time.
        for (int x = 0; x < yxtwBean.getSkqd().size(); x++) {
            yxtwBean.getSkqd().get(x).setState("");
        }
        selectedItem = yxtwBean.getSkqd().get(position);
        selectedItem.setState("1");
        Logger.e("aaa", "jxhdStateByKciBean.getResultSet().size() = " + yxtwBean.getSkqd().size());
        // qdzt decides both the button look and the action. "" or "0" give the break-binding
        // background and the dialog. Any other value, for example "2", gives the plain blue
        // background and opens the detail screen.
        if (!selectedItem.getQdzt().equals("") && !selectedItem.getQdzt().equals("0")) {
            btnView.setBackgroundResource(R.drawable.blue_btn_radius);

        } else {
            btnView.setBackgroundResource(R.drawable.blue_btn_radius_break_binding);
        }
        if (!selectedItem.getQdzt().equals("") && !selectedItem.getQdzt().equals("0")) {
            Intent intent = new Intent();
            intent.setClass(context, YxtwJsXqActivity.class);

            intent.putExtra("skbjdm", course.getSkbj());
            intent.putExtra("skbjmc", course.getSkbjmc());
            intent.putExtra("rq", selectedItem.getRq());
            intent.putExtra("jc", selectedItem.getJc());
            // zc here comes from the tapped entry, while onClick sends course.getZc() under the
            // same key.
            intent.putExtra("zc", selectedItem.getZc());
            intent.putExtra("xq", xinq);
            intent.putExtra("qdrq", selectedItem.getRq());
            intent.putExtra("zbdm", selectedItem.getDm());
            intent.putExtra("kcmc", course.getKcmc());
            intent.putExtra("xnxq", xnxq);
            intent.putExtra("jxhdkci", jxhdKci);
            intent.putExtra("course", course);
            intent.putExtra("state", "1");
            startActivity(intent);
            // Finishing removes this list from the back stack, so pressing back on the detail
            // screen does not return here.
            finish();
        } else {
            CustomDialog dialog = new CustomDialog.Builder(context).setMessage("该课次暂无学生提问").setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .create();
            // Not cancelable, so only the positive button, whose handler calls cancel(), dismisses
            // it.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button:
                // Same qdzt check and mostly the same extras as onSignItemAction; selectedItem
                // must already have been set by a row tap.
                if (!selectedItem.getQdzt().equals("") && !selectedItem.getQdzt().equals("0")) {
                    Intent intent = new Intent();
                    intent.setClass(context, YxtwJsXqActivity.class);

                    intent.putExtra("skbjdm", course.getSkbj());
                    intent.putExtra("skbjmc", course.getSkbjmc());
                    intent.putExtra("rq", selectedItem.getRq());
                    intent.putExtra("jc", selectedItem.getJc());
                    intent.putExtra("zc", course.getZc());
                    intent.putExtra("xq", xinq);
                    intent.putExtra("qdrq", selectedItem.getRq());
                    intent.putExtra("zbdm", selectedItem.getDm());
                    intent.putExtra("kcmc", course.getKcmc());
                    intent.putExtra("xnxq", xnxq);
                    intent.putExtra("jxhdkci", jxhdKci);
                    intent.putExtra("course", course);
                    intent.putExtra("state", "1");
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }
}
