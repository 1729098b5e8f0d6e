/*
 * Looks up the twelve views of one family member row inside a source view and stores them in the
 * fields of a JtcyxxAdapter.ViewHolder. bind() fills each field from the row view, and unbind()
 * sets the same twelve fields back to null, so the holder stops referring to the views.
 */
package com.dorlalia.activity_kb_common.ui.activity.zgjbxx;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class JtcyxxAdapter$ViewHolder$$ViewBinder<T extends JtcyxxAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.adapter_text_xm, "field 'mAdapterTextXm'");
		target.mAdapterTextXm = finder.castView(view, R.id.adapter_text_xm, "field 'mAdapterTextXm'");
		view = finder.findRequiredView(source, R.id.adapter_textbtn_xg, "field 'mAdapterTextbtnXg'");
		target.mAdapterTextbtnXg = finder.castView(view, R.id.adapter_textbtn_xg, "field 'mAdapterTextbtnXg'");
		view = finder.findRequiredView(source, R.id.adapter_textbtn_sc, "field 'mAdapterTextbtnSc'");
		target.mAdapterTextbtnSc = finder.castView(view, R.id.adapter_textbtn_sc, "field 'mAdapterTextbtnSc'");
		view = finder.findRequiredView(source, R.id.adapter_text_xb, "field 'mAdapterTextXb'");
		target.mAdapterTextXb = finder.castView(view, R.id.adapter_text_xb, "field 'mAdapterTextXb'");
		view = finder.findRequiredView(source, R.id.adapter_text_gx, "field 'mAdapterTextGx'");
		target.mAdapterTextGx = finder.castView(view, R.id.adapter_text_gx, "field 'mAdapterTextGx'");
		view = finder.findRequiredView(source, R.id.adapter_text_zjlx, "field 'mAdapterTextZjlx'");
		target.mAdapterTextZjlx = finder.castView(view, R.id.adapter_text_zjlx, "field 'mAdapterTextZjlx'");
		view = finder.findRequiredView(source, R.id.adapter_text_zjh, "field 'mAdapterTextZjh'");
		target.mAdapterTextZjh = finder.castView(view, R.id.adapter_text_zjh, "field 'mAdapterTextZjh'");
		view = finder.findRequiredView(source, R.id.adapter_text_lxdh, "field 'mAdapterTextLxdh'");
		target.mAdapterTextLxdh = finder.castView(view, R.id.adapter_text_lxdh, "field 'mAdapterTextLxdh'");
		view = finder.findRequiredView(source, R.id.adapter_text_lxdz, "field 'mAdapterTextLxdz'");
		target.mAdapterTextLxdz = finder.castView(view, R.id.adapter_text_lxdz, "field 'mAdapterTextLxdz'");
		view = finder.findRequiredView(source, R.id.adapter_text_gzdw, "field 'mAdapterTextGzdw'");
		target.mAdapterTextGzdw = finder.castView(view, R.id.adapter_text_gzdw, "field 'mAdapterTextGzdw'");
		view = finder.findRequiredView(source, R.id.adapter_text_zw, "field 'mAdapterTextZw'");
		target.mAdapterTextZw = finder.castView(view, R.id.adapter_text_zw, "field 'mAdapterTextZw'");
		view = finder.findRequiredView(source, R.id.adapter_text_fmhjhr, "field 'mAdapterTextFmhjhr'");
		target.mAdapterTextFmhjhr = finder.castView(view, R.id.adapter_text_fmhjhr, "field 'mAdapterTextFmhjhr'");
	}

	@Override
	public void unbind(T target) {
		// Clearing every field means a later use of the holder sees null rather than a view from
		// the old layout.
		target.mAdapterTextXm = null;
		target.mAdapterTextbtnXg = null;
		target.mAdapterTextbtnSc = null;
		target.mAdapterTextXb = null;
		target.mAdapterTextGx = null;
		target.mAdapterTextZjlx = null;
		target.mAdapterTextZjh = null;
		target.mAdapterTextLxdh = null;
		target.mAdapterTextLxdz = null;
		target.mAdapterTextGzdw = null;
		target.mAdapterTextZw = null;
		target.mAdapterTextFmhjhr = null;
	}
}
