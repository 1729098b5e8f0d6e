package com.dorlalia.activity_kb_common.ui.activity.jfxx.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.jfxx.bean.XsjfxxBean;

import java.util.ArrayList;

import app.quasavik.adapter.JfxxDetailAdapter;
import app.ui.widgets.SemesterView;
import app.ui.widgets.TuitionFeeItemView;

/**
 * 交费信息 of the logged-in student (menu jfxx): one school year at a time, its fee items
 * (JfxxDetailAdapter) between the year header (SemesterView; tapping it picks another year) and the
 * payable / paid / owed totals (TuitionFeeItemView); a teacher opens one student from JsJfxxListActivity
 * (extras xm, xh, xnxqdm). The request for the fee items is not named anywhere in the code (see
 * loadFees), so the screen shows its title, the student it was handed and the empty state.
 */
public class XsJfxxActivity extends ValvotorBtnActivity {

    private ListView listView;
    private View emptyLayout;
    private SemesterView semesterView;
    private TuitionFeeItemView totalView;
    private XsjfxxBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_content);
        tvTitle.setText("交费信息");
        listView = (ListView) findViewById(android.R.id.list);
        emptyLayout = findViewById(android.R.id.empty);
        ((TextView) emptyLayout).setText("暂无数据");
        emptyLayout.setVisibility(View.GONE);
        semesterView = new SemesterView(this);
        totalView = new TuitionFeeItemView(this);
        listView.addHeaderView(semesterView);
        listView.addFooterView(totalView);
        semesterView.semesterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickYear();
            }
        });
        loadFees();
    }

    /**
     * The request for a student's fee items is not named anywhere in the code (the jfxx module names
     * only Orixnxqbjlb xnxq / bjlb and Oribjstudentl GetStubyBjdm, the teacher's term, class and
     * student lists), so nothing is sent: the screen shows the student it was opened for, if any,
     * and its empty state.
     */
    private void loadFees() {
        String xm = getIntent().getStringExtra("xm");
        if (xm != null) {
            ((TextView) emptyLayout).setText(xm + "（" + getIntent().getStringExtra("xh") + "）\n暂无数据");
        }
        listView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    private void showYear(int index) {
        XsjfxxBean.JfxxBean year = data.getJfxx().get(index);
        semesterView.setXueqi(year.getXn());
        totalView.setNr(year);
        listView.setAdapter(new JfxxDetailAdapter(this,
                year.getDetail() != null ? year.getDetail() : new ArrayList<XsjfxxBean.JfxxBean.DetailBean>()));
    }

    private void pickYear() {
        if (data == null || data.getJfxx() == null || data.getJfxx().size() < 2) {
            return;
        }
        String[] years = new String[data.getJfxx().size()];
        for (int i = 0; i < years.length; i++) {
            years[i] = data.getJfxx().get(i).getXn();
        }
        new AlertDialog.Builder(this).setItems(years, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showYear(which);
            }
        }).show();
    }
}
