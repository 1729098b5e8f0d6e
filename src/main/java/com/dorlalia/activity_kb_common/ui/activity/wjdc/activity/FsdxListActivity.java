package com.dorlalia.activity_kb_common.ui.activity.wjdc.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 发送对象 of one questionnaire (DynsqeListActivity, extras wjid, sendtype, fbzt): the people it goes to.
 * The step that lists them (FsdxBigListBean / FsdxSmallListBean, shown class by class by app.survey's
 * FsdxExpandableAdapter) is not named anywhere in the code, so no request is sent and the screen shows the
 * questionnaire's send state and its empty state.
 */
public class FsdxListActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("发送对象");
        String fbzt = getIntent().getStringExtra("fbzt");
        ((TextView) findViewById(R.id.info_list_head)).setText("0".equals(fbzt) ? "未发布" : "1".equals(fbzt) ? "已发布" : "");
        findViewById(R.id.info_list_empty).setVisibility(android.view.View.VISIBLE);
    }
}
