/*
 * Binds WsjfLsActivity's two LinearLayout fields to their views by id when ButterKnife.bind runs,
 * and clears them on unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsjf.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class WsjfLsActivity$$ViewBinder<T extends WsjfLsActivity> implements ButterKnife.ViewBinder<T> {

	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field description if the id is absent, so the
		// inflated layout must contain both ids.
		view = finder.findRequiredView(source, R.id.layout_wsjf_fyjllayout, "field 'layout_wsjf_fyjllayout'");
        target.layout_wsjf_fyjllayout = (LinearLayout) finder.castView(view, R.id.layout_wsjf_fyjllayout, "field 'layout_wsjf_fyjllayout'");
		view = finder.findRequiredView(source, R.id.screen_wsjf_myTextview, "field 'screen_wsjf_myTextview'");
        target.screen_wsjf_myTextview = (LinearLayout) finder.castView(view, R.id.screen_wsjf_myTextview, "field 'screen_wsjf_myTextview'");
	}

	@Override public void unbind(T target) {
		target.layout_wsjf_fyjllayout = null;
		target.screen_wsjf_myTextview = null;
	}
}
