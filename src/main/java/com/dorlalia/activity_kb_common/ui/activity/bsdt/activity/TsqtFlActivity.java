package com.dorlalia.activity_kb_common.ui.activity.bsdt.activity;

import android.os.Bundle;
import android.view.View;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * One category of CktsqtActivity's pie chart (TsqtPieChartFragment hands it the slice's lxdm and lxmc).
 * The request that lists the category's records is not named anywhere in the code, so the screen shows
 * the category's name and the empty state.
 */
public class TsqtFlActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        String lxmc = getIntent().getStringExtra("lxmc");
        tvTitle.setText(lxmc != null ? lxmc : "");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
