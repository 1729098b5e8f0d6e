/*
 * Fills the nine view fields of a HksqLsAdapter row holder from the inflated row and clears them
 * again on unbind. Each view is found with findRequiredView and cast with castView under one
 * resource id, so a missing id or a wrong view type fails while binding instead of producing a
 * null field. The status field reads the id bksq_text_clzt while the others use the hksq_ prefix,
 * and every id must match the row layout exactly.
 */
package com.dorlalia.activity_kb_common.ui.activity.hydxhksq.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class HksqLsAdapter$ViewHolder$$ViewBinder<T extends HksqLsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	/**
	 * Source is the row view passed to ButterKnife.bind in the holder constructor. Here
	 * mHksqTextXnxq is a plain TextView, not a layout.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.hksq_text_xnxq, "field 'mHksqTextXnxq'");
		target.mHksqTextXnxq = finder.castView(view, R.id.hksq_text_xnxq, "field 'mHksqTextXnxq'");
		view = finder.findRequiredView(source, R.id.hksq_text_kcmc, "field 'mHksqTextKcmc'");
		target.mHksqTextKcmc = finder.castView(view, R.id.hksq_text_kcmc, "field 'mHksqTextKcmc'");
		view = finder.findRequiredView(source, R.id.hksq_text_xf, "field 'mHksqTextXf'");
		target.mHksqTextXf = finder.castView(view, R.id.hksq_text_xf, "field 'mHksqTextXf'");
		view = finder.findRequiredView(source, R.id.hksq_text_lb, "field 'mHksqTextLb'");
		target.mHksqTextLb = finder.castView(view, R.id.hksq_text_lb, "field 'mHksqTextLb'");
		view = finder.findRequiredView(source, R.id.hksq_text_hkyilb, "field 'hksqTextHkyilb'");
		target.hksqTextHkyilb = finder.castView(view, R.id.hksq_text_hkyilb, "field 'hksqTextHkyilb'");
		view = finder.findRequiredView(source, R.id.hksq_text_clr, "field 'mHksqTextClr'");
		target.mHksqTextClr = finder.castView(view, R.id.hksq_text_clr, "field 'mHksqTextClr'");
		view = finder.findRequiredView(source, R.id.hksq_text_sqsj, "field 'mHksqTextSqsj'");
		target.mHksqTextSqsj = finder.castView(view, R.id.hksq_text_sqsj, "field 'mHksqTextSqsj'");
		view = finder.findRequiredView(source, R.id.bksq_text_clzt, "field 'bksqTextClzt'");
		target.bksqTextClzt = finder.castView(view, R.id.bksq_text_clzt, "field 'bksqTextClzt'");
		view = finder.findRequiredView(source, R.id.hksq_layout_date, "field 'mHksqLayoutDate'");
		target.mHksqLayoutDate = finder.castView(view, R.id.hksq_layout_date, "field 'mHksqLayoutDate'");
	}

	/**
	 * Nulls the same nine fields that bind assigned; keep the two lists identical when a field is
	 * added.
	 */
	@Override public void unbind(T target) {
		target.mHksqTextXnxq = null;
		target.mHksqTextKcmc = null;
		target.mHksqTextXf = null;
		target.mHksqTextLb = null;
		target.hksqTextHkyilb = null;
		target.mHksqTextClr = null;
		target.mHksqTextSqsj = null;
		target.bksqTextClzt = null;
		target.mHksqLayoutDate = null;
	}
}
