/*
 * Looks up each of the eleven row views by id inside a view tree and assigns them to the matching
 * fields of a YsqkcAdapter.ViewHolder, then clears those fields again on unbind. The ViewHolder
 * constructor reaches this class through ButterKnife.bind, so the ids used here must match the
 * @Bind annotations and exist in the row layout. bind has to run before getView reads any holder
 * field.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class YsqkcAdapter$ViewHolder$$ViewBinder<T extends YsqkcAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each field takes two steps. findRequiredView searches source for the id and fails with the
	 * quoted field description if the view is absent. castView then converts the view to the
	 * field's declared type, so a layout view of another class makes binding fail at this point
	 * rather than later in getView.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.adapter_text_kcmc, "field 'mAdapterTextKcmc'");
		target.mAdapterTextKcmc = finder.castView(view, R.id.adapter_text_kcmc, "field 'mAdapterTextKcmc'");
		view = finder.findRequiredView(source, R.id.gregory_text_period_textview2, "field 'mGregoryTextPeriodTextview2'");
		target.mGregoryTextPeriodTextview2 = finder.castView(view, R.id.gregory_text_period_textview2, "field 'mGregoryTextPeriodTextview2'");
		view = finder.findRequiredView(source, R.id.adapter_text_xkh, "field 'mAdapterTextXkh'");
		target.mAdapterTextXkh = finder.castView(view, R.id.adapter_text_xkh, "field 'mAdapterTextXkh'");
		view = finder.findRequiredView(source, R.id.gregory_text_credit_textview1, "field 'mGregoryTextCreditTextview1'");
		target.mGregoryTextCreditTextview1 = finder.castView(view, R.id.gregory_text_credit_textview1, "field 'mGregoryTextCreditTextview1'");
		view = finder.findRequiredView(source, R.id.adapter_text_xkzt, "field 'mAdapterTextXkzt'");
		target.mAdapterTextXkzt = finder.castView(view, R.id.adapter_text_xkzt, "field 'mAdapterTextXkzt'");
		view = finder.findRequiredView(source, R.id.gregory_text_credit_textview3, "field 'mGregoryTextCreditTextview3'");
		target.mGregoryTextCreditTextview3 = finder.castView(view, R.id.gregory_text_credit_textview3, "field 'mGregoryTextCreditTextview3'");
		view = finder.findRequiredView(source, R.id.adapter_text_sqyy, "field 'mAdapterTextSqyy'");
		target.mAdapterTextSqyy = finder.castView(view, R.id.adapter_text_sqyy, "field 'mAdapterTextSqyy'");
		view = finder.findRequiredView(source, R.id.adapter_text_shyj, "field 'mAdapterTextShyj'");
		target.mAdapterTextShyj = finder.castView(view, R.id.adapter_text_shyj, "field 'mAdapterTextShyj'");
		// This is the only field typed as LinearLayout; all the others are TextView, so the layout
		// element for this id must be a LinearLayout.
		view = finder.findRequiredView(source, R.id.adapter_layout_kcmc, "field 'mAdapterLayoutKcmc'");
		target.mAdapterLayoutKcmc = finder.castView(view, R.id.adapter_layout_kcmc, "field 'mAdapterLayoutKcmc'");
		view = finder.findRequiredView(source, R.id.adapter_text_shjg, "field 'mAdapterTextShjg'");
		target.mAdapterTextShjg = finder.castView(view, R.id.adapter_text_shjg, "field 'mAdapterTextShjg'");
		view = finder.findRequiredView(source, R.id.wxzkcsq_text_qx, "field 'mWxzkcsqTextQx'");
		target.mWxzkcsqTextQx = finder.castView(view, R.id.wxzkcsq_text_qx, "field 'mWxzkcsqTextQx'");
	}

	/**
	 * Nulls every bound field so the holder no longer refers to the row views; any holder field
	 * read after this throws a NullPointerException.
	 */
	@Override public void unbind(T target) {
		target.mAdapterTextKcmc = null;
		target.mGregoryTextPeriodTextview2 = null;
		target.mAdapterTextXkh = null;
		target.mGregoryTextCreditTextview1 = null;
		target.mAdapterTextXkzt = null;
		target.mGregoryTextCreditTextview3 = null;
		target.mAdapterTextSqyy = null;
		target.mAdapterTextShyj = null;
		target.mAdapterLayoutKcmc = null;
		target.mAdapterTextShjg = null;
		target.mWxzkcsqTextQx = null;
	}
}
