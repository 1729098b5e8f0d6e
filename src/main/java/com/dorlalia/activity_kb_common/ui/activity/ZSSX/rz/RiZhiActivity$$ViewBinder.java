/*
 * Wires RiZhiActivity's three bound fields and its two buttons to views found in the source. Each
 * view is looked up as required, cast to the field's type and stored; unbind clears the stored
 * fields again.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.rz;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;

public class RiZhiActivity$$ViewBinder<T extends RiZhiActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.screen_rizhi_CustomPopup_zxdl_btn_Qr, "field 'mScreenRizhiCustomPopupZxdlBtnQr'");
		target.mScreenRizhiCustomPopupZxdlBtnQr = (Button) finder.castView(view, R.id.screen_rizhi_CustomPopup_zxdl_btn_Qr, "field 'mScreenRizhiCustomPopupZxdlBtnQr'");
		view = finder.findRequiredView(source, R.id.screen_rizhi_CustomPopup_zxdl, "field 'mScreenRizhiCustomPopupZxdl'");
		target.mScreenRizhiCustomPopupZxdl = (CustomPopup) finder.castView(view, R.id.screen_rizhi_CustomPopup_zxdl, "field 'mScreenRizhiCustomPopupZxdl'");
		view = finder.findRequiredView(source, R.id.layout_ztl_rz, "field 'mLayoutZtl'");
		target.mLayoutZtl = (LinearLayout) finder.castView(view, R.id.layout_ztl_rz, "field 'mLayoutZtl'");
		// The view-log and submit-log buttons both forward to the same target.onClick, which
		// switches on the view id. The debouncing listener drops rapid repeat taps.
		view = finder.findRequiredView(source, R.id.btn_ckrz, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_tjrz, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the three fields are cleared; the click listeners set in bind stay attached to
		// their views.
		target.mScreenRizhiCustomPopupZxdlBtnQr = null;
		target.mScreenRizhiCustomPopupZxdl = null;
		target.mLayoutZtl = null;
	}
}
