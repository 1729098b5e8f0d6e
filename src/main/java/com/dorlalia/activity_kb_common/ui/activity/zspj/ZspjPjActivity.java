package com.dorlalia.activity_kb_common.ui.activity.zspj;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 评价 of one course and teacher (ZspjActivity / ZspjLsActivity: ZT, PJZT, xnxq, pjlcdm, kcdm, jsdm,
 * pjlxdm, pjztdm, kcmc, skbjdm). Its parts are in the tree (app.evaluation.adapter.ZspjResultAdapter over
 * ZspjResultSetBean / YjzbSetBean / ZspjEjzbSetBean, the ZspjTjJson submission), but the oriZspjJava
 * steps that load the indicators and save the answers are not named anywhere in the code, so the
 * screen shows the course and its state only.
 */
public class ZspjPjActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        String kcmc = getIntent().getStringExtra("kcmc");
        tvTitle.setText(kcmc != null ? kcmc : "评价");
        HideRightAreaBtn();
        TextView head = (TextView) findViewById(R.id.info_list_head);
        String pjzt = getIntent().getStringExtra("PJZT");
        head.setText((pjzt != null ? pjzt : "") + "\n" + ("0".equals(getIntent().getStringExtra("ZT")) ? "未评价" : "已评价"));
        findViewById(R.id.info_list_button).setVisibility(View.GONE);
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
