package com.dorlalia.activity_kb_common.ui.activity.xjsq;

import android.os.Bundle;
import android.view.View;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

/**
 * 销假申请 (XjsqActivity's 申请 button): the leaves that may still be cancelled, whose rows
 * (xjsq.adapter.WxjlbAdapter over bean.xjsq.bean.QjjlList) lead to the 销假 form that posts the
 * "XjsqSqActivity" refresh XjsqActivity listens for. Neither the xjsq step that lists those leaves (the
 * module names getXjsqXjlist and getXjsqQx only) nor that form is in the code, so the screen shows its
 * title and the empty state.
 */
public class XjsqQjlbActivity extends ValvotorBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        tvTitle.setText("销假申请");
        HideRightAreaBtn();
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        findViewById(R.id.info_list_button).setVisibility(View.GONE);
        findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
    }
}
