/*
 * Wires the views of TksqBkSyActivity to its @Bind fields and releases them again, in the form the
 * ButterKnife library uses.
 */
package com.dorlalia.activity_kb_common.ui.activity.tksq;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class TksqBkSyActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.tksq.TksqBkSyActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.nodata_img, "field 'nodataImg'");
		target.nodataImg = finder.castView(view, R.id.nodata_img, "field 'nodataImg'");
		view = finder.findRequiredView(source, R.id.nodata_notice, "field 'nodataNotice'");
		target.nodataNotice = finder.castView(view, R.id.nodata_notice, "field 'nodataNotice'");
		view = finder.findRequiredView(source, R.id.scwd_nodata, "field 'scwdNodata'");
		target.scwdNodata = finder.castView(view, R.id.scwd_nodata, "field 'scwdNodata'");
		view = finder.findRequiredView(source, R.id.tksq_list_lb, "field 'tksqListLb'");
		target.tksqListLb = finder.castView(view, R.id.tksq_list_lb, "field 'tksqListLb'");
	}

	@Override
	public void unbind(T target) {
		// Dropping the references lets the views be collected once the activity is gone. bind must
		// run again before the fields are used.
		target.nodataImg = null;
		target.nodataNotice = null;
		target.scwdNodata = null;
		target.tksqListLb = null;
	}
}
