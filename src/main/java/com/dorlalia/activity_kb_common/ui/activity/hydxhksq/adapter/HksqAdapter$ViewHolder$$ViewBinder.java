/*
 * Looks up each of the fourteen child views that a HksqAdapter row holder needs, stores each in
 * the matching holder field, and clears those fields again on unbind. Each view is fetched with
 * findRequiredView and converted with castView, both given the same resource id and a field
 * description. So a row layout that lacks one of these ids, or holds a view of the wrong type,
 * fails during bind instead of leaving a null field for getView to hit later. The two methods must
 * stay in step: any field added to bind must also be nulled in unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.hydxhksq.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class HksqAdapter$ViewHolder$$ViewBinder<T extends HksqAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	/**
	 * Runs once per holder when the ViewHolder constructor calls ButterKnife.bind, with source
	 * being the inflated row. The order of lookups carries no meaning, but every field the adapter
	 * reads must be assigned here.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.hksq_text_xnxq, "field 'mHksqTextXnxq'");
		target.mHksqTextXnxq = finder.castView(view, R.id.hksq_text_xnxq, "field 'mHksqTextXnxq'");
		view = finder.findRequiredView(source, R.id.hksq_text_sjqd, "field 'mHksqTextSjqd'");
		target.mHksqTextSjqd = finder.castView(view, R.id.hksq_text_sjqd, "field 'mHksqTextSjqd'");
		view = finder.findRequiredView(source, R.id.hksq_layout_xnxq, "field 'mHksqLayoutXnxq'");
		target.mHksqLayoutXnxq = finder.castView(view, R.id.hksq_layout_xnxq, "field 'mHksqLayoutXnxq'");
		view = finder.findRequiredView(source, R.id.hksq_text_myksqkc, "field 'mHksqTextMyksqkc'");
		target.mHksqTextMyksqkc = finder.castView(view, R.id.hksq_text_myksqkc, "field 'mHksqTextMyksqkc'");
		view = finder.findRequiredView(source, R.id.hksq_text_kcmc, "field 'mHksqTextKcmc'");
		target.mHksqTextKcmc = finder.castView(view, R.id.hksq_text_kcmc, "field 'mHksqTextKcmc'");
		view = finder.findRequiredView(source, R.id.hksq_text_xf, "field 'mHksqTextXf'");
		target.mHksqTextXf = finder.castView(view, R.id.hksq_text_xf, "field 'mHksqTextXf'");
		view = finder.findRequiredView(source, R.id.hksq_text_lb, "field 'mHksqTextLb'");
		target.mHksqTextLb = finder.castView(view, R.id.hksq_text_lb, "field 'mHksqTextLb'");
		view = finder.findRequiredView(source, R.id.hksq_text_skbh, "field 'mHksqTextSkbh'");
		target.mHksqTextSkbh = finder.castView(view, R.id.hksq_text_skbh, "field 'mHksqTextSkbh'");
		view = finder.findRequiredView(source, R.id.hksq_text_rkjs, "field 'mHksqTextRkjs'");
		target.mHksqTextRkjs = finder.castView(view, R.id.hksq_text_rkjs, "field 'mHksqTextRkjs'");
		view = finder.findRequiredView(source, R.id.hksq_text_zt, "field 'mHksqTextZt'");
		target.mHksqTextZt = finder.castView(view, R.id.hksq_text_zt, "field 'mHksqTextZt'");
		view = finder.findRequiredView(source, R.id.hksq_text_sq, "field 'mHksqTextSq'");
		target.mHksqTextSq = finder.castView(view, R.id.hksq_text_sq, "field 'mHksqTextSq'");
		view = finder.findRequiredView(source, R.id.hksq_layout_date, "field 'mHksqLayoutDate'");
		target.mHksqLayoutDate = finder.castView(view, R.id.hksq_layout_date, "field 'mHksqLayoutDate'");
		view = finder.findRequiredView(source, R.id.hksq_text_ksdd, "field 'hksqTextKsdd'");
		target.hksqTextKsdd = finder.castView(view, R.id.hksq_text_ksdd, "field 'hksqTextKsdd'");
		view = finder.findRequiredView(source, R.id.hksq_text_kssj, "field 'hksqTextKssj'");
		target.hksqTextKssj = finder.castView(view, R.id.hksq_text_kssj, "field 'hksqTextKssj'");
	}

	/**
	 * Nulls all fourteen references so the holder no longer keeps the row's views reachable;
	 * nothing else on the holder is reset.
	 */
	@Override public void unbind(T target) {
		target.mHksqTextXnxq = null;
		target.mHksqTextSjqd = null;
		target.mHksqLayoutXnxq = null;
		target.mHksqTextMyksqkc = null;
		target.mHksqTextKcmc = null;
		target.mHksqTextXf = null;
		target.mHksqTextLb = null;
		target.mHksqTextSkbh = null;
		target.mHksqTextRkjs = null;
		target.mHksqTextZt = null;
		target.mHksqTextSq = null;
		target.mHksqLayoutDate = null;
		target.hksqTextKsdd = null;
		target.hksqTextKssj = null;
	}
}
