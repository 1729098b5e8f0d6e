/*
 * Shows a list of lesson sessions passed in through the intent and lets the user pick one,
 * starting from the entry whose state is "1". onCreate sets the layout and stores the context,
 * then loadIntentData reads the extras, finds the preselected entry, wires the confirm button,
 * retitles the screen and binds the list through setupAdapter. Tapping an entry marks it as the
 * only selected one, posts it on the default EventBus and closes the screen. The confirm button
 * posts the current selection, if any, and closes.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgc.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdKciBean;

import config.DebugLog;
import config.Logger;

import de.greenrobot.event.EventBus;

import app.teaching.adapter.JxhdKciAdapter;

/**
 * 描述: 教学活动-历史课次选择
 */
public class JxhdLsListActivity extends ValvotorBtnActivity implements View.OnClickListener, JxhdKciAdapter.JxhdKciItemListener {
    private Context context;
    private String classmatesList;
    /**
     * Most of these extras are only read from the intent here; the screen itself uses only the
     * course and the session list.
     */
    private String xnxq = "", currentXnxq = "", zc = "", xinq = "", rq = "", rs = "", jc = "", xnxqmc = "", firstZc = "", kbtype = "";
    private CourseBean course;
    private ListView listView;
    private TextView confirmButton;
    private JxhdKciAdapter adapter;
    private JxhdKciBean jxhdKciBean;
    private JxhdKciBean.ResultSetBean selectedKci;

    private void loadIntentData() {
        try {
            this.classmatesList = getIntent().getStringExtra("classmatesList");
            this.xnxq = getIntent().getStringExtra("xnxq");
            this.zc = getIntent().getStringExtra("zc");
            this.xinq = getIntent().getStringExtra("xinq");
            this.rq = getIntent().getStringExtra("rq");
            this.rs = getIntent().getStringExtra("rs");
            this.jc = getIntent().getStringExtra("jc");
            this.xnxqmc = getIntent().getStringExtra("xnxqmc");
            this.firstZc = getIntent().getStringExtra("first_zc");
            this.kbtype = getIntent().getStringExtra("kbtype");
            this.course = getIntent().getParcelableExtra("course");
            this.jxhdKciBean = (JxhdKciBean) getIntent().getSerializableExtra("jxhdkci");
            this.currentXnxq = this.xnxq;
            DebugLog.log("gggg", this.course.toString());
            // Scans every entry and keeps the last one whose state is "1". If none matches,
            // selectedKci stays null and the confirm button posts nothing.
            for (int i = 0; i < this.jxhdKciBean.getResultSet().size(); i++) {
                if (this.jxhdKciBean.getResultSet().get(i).getState().equals("1")) {
                    selectedKci = this.jxhdKciBean.getResultSet().get(i);
                }
            }
        } catch (Exception e) {
            // Any exception inside the block only resets classmatesList to "[]". Fields assigned
            // before the failure keep their values.
            this.classmatesList = "[]";
        }
        listView = (ListView) findViewById(R.id.list_kc);
        confirmButton = findViewById(R.id.button);
        confirmButton.setOnClickListener(this);
        // Replaces the "历史课次" title set in onCreate with "[class]course name".
        tvTitle.setText("[" + this.course.getSkbj() + "]" + this.course.getKcmc());
        setupAdapter();
    }

    private void setupAdapter() {
        // context is assigned in onCreate before loadIntentData runs, so the adapter gets the
        // activity here.
        adapter = new JxhdKciAdapter(context, jxhdKciBean.getResultSet(), this);
        listView.setAdapter(adapter);
        listView.deferNotifyDataSetChanged();
    }


    @Override
    public void onItemAction(View view, JxhdKciBean.ResultSetBean bean, int position) {
        // Clears every entry's state first, so after this tap exactly one entry carries "1".
        for (int i = 0; i < jxhdKciBean.getResultSet().size(); i++) {
            jxhdKciBean.getResultSet().get(i).setState("");
        }
        // Looks the entry up by position in jxhdKciBean's own list, not by the bean argument, so
        // the mutated object is the one held in the list.
        selectedKci = jxhdKciBean.getResultSet().get(position);
        selectedKci.setState("1");
        Logger.e("aaa", "jxhdStateByKciBean.getResultSet().size() = " + jxhdKciBean.getResultSet().size());
        adapter.setItems(jxhdKciBean.getResultSet());
        // 将选中的课次发送出去
        EventBus.getDefault().post(selectedKci);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button: {
                // Posts whatever is currently selected: the preselected entry or the last tapped
                // one. Nothing is posted when no entry is selected.
                if (selectedKci != null) {
                    EventBus.getDefault().post(selectedKci);
                }
                finish();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before loadIntentData, because that method looks up list_kc and button in this
        // layout.
        setContentView(R.layout.activity_jxgc_list);
        tvTitle.setText("历史课次");
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.INVISIBLE);
        context = this;
        loadIntentData();
    }
}
