package com.dorlalia.activity_kb_common.ui.activity.xz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;

/**
 *  描述说明：学生党员详情 (opened by XsdyxxActivity with xnxqdm, xnxqmc, yhzh).
 *  The detail step is not named anywhere in the code (see loadDetail), so the screen shows what it was
 *  handed and its empty state.
 */
public class XsdyxxXqActivity extends ValvotorBtnActivity {
    private TextView accountText, nameText, joinDateText, fullDateText, onTimeText, remarkText;
    private String termCode;
    private String accountNo;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xsdyxxxq);
        context = this;
        tvTitle.setText("学生党员详情");
        HideRightAreaBtn();
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getStringExtra("xnxqdm") != null && intent.getStringExtra("xnxqdm").trim().length() > 0) {
                termCode = intent.getStringExtra("xnxqdm").trim();
            }
            if (intent.getStringExtra("yhzh") != null && intent.getStringExtra("yhzh").trim().length() > 0) {
                accountNo = intent.getStringExtra("yhzh").trim();
            }
        }
        accountText = (TextView) findViewById(R.id.xsdy_yhzh);
        nameText = (TextView) findViewById(R.id.xsdy_xm);
        joinDateText = (TextView) findViewById(R.id.xsdy_rdrq);
        fullDateText = (TextView) findViewById(R.id.xsdy_zzrq);
        onTimeText = (TextView) findViewById(R.id.xsdy_sfaqzz);
        remarkText = (TextView) findViewById(R.id.xsdy_bz);
        loadDetail();
    }

    /**
     * The request for one student member's details is not named anywhere in the code (xz_OriSxzz names
     * getXsdyList_xz, the list this screen is opened from, and getRdjjfzList_xz / getRdjjfzDetail_xz of
     * another list), so nothing is sent: the screen shows the number and term it was handed and its
     * empty state.
     */
    private void loadDetail() {
        String termName = getIntent().getStringExtra("xnxqmc");
        accountText.setText("[" + accountNo + "]" + (termName != null ? " " + termName : ""));
        remarkText.setText("暂无数据");
    }
}
