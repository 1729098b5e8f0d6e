/*
 * Shows a fixed warning screen: it inflates activity_aqjs, sets the inherited title text to 安全警示
 * and hides the title bar's right-hand button.
 */
package com.dorlalia.activity_kb_common.ui.activity.tiaozaoshichang;

import android.os.Bundle;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;

/**
 * 安全警示
 */
public class AqjsActivity extends ValvotorBtnActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aqjs);
		tvTitle.setText("安全警示");
		HideRightAreaBtn();
	}
}
