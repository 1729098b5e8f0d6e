package com.dorlalia.activity_kb_common.ui.activity.BXCL.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 更改报修类别 of one repair order (SlbxActivity's 更改 button; extras lbdm, lbmc, bxdh). It shows the order
 * and its current category. The categories themselves are listed by oriZxbx / lx (WybxActivity), but the
 * step that changes an order's category is not named anywhere in the code, so nothing is offered to
 * change here.
 */
public class GgbxlbActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("更改报修类别");
        String bxdh = getIntent().getStringExtra("bxdh");
        String lbmc = getIntent().getStringExtra("lbmc");
        ((TextView) findViewById(R.id.info_list_head)).setText("报修单号：" + (bxdh != null ? bxdh : "")
                + "\n当前类别：" + (lbmc != null ? lbmc : ""));
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
