/*
 * Fills the six view fields of a BzrpjAdapter row holder from an inflated row and clears them
 * again. bind looks up each id in the source view through the finder, casts the result to the
 * field's declared type and stores it on the target. unbind sets the same six fields back to null
 * so the holder stops referencing the row's views.
 */
package com.dorlalia.activity_kb_common.ui.activity.bzrpj.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class BzrpjAdapter$ViewHolder$$ViewBinder<T extends BzrpjAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a row layout missing any of these ids fails here instead of
   * leaving a null field. The quoted field name is the label the finder uses when it reports such
   * a failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_bzrpj_text_bjmc, "field 'mAdapterBzrpjTextBjmc'");
    target.mAdapterBzrpjTextBjmc = finder.castView(view, R.id.adapter_bzrpj_text_bjmc, "field 'mAdapterBzrpjTextBjmc'");
    view = finder.findRequiredView(source, R.id.adapter_bzrpj_text_bzr, "field 'mAdapterBzrpjTextBzr'");
    target.mAdapterBzrpjTextBzr = finder.castView(view, R.id.adapter_bzrpj_text_bzr, "field 'mAdapterBzrpjTextBzr'");
    view = finder.findRequiredView(source, R.id.adapter_bzrpj_text_pjlc, "field 'mAdapterBzrpjTextPjlc'");
    target.mAdapterBzrpjTextPjlc = finder.castView(view, R.id.adapter_bzrpj_text_pjlc, "field 'mAdapterBzrpjTextPjlc'");
    view = finder.findRequiredView(source, R.id.adapter_bzrpj_text_pjsj, "field 'mAdapterBzrpjTextPjsj'");
    target.mAdapterBzrpjTextPjsj = finder.castView(view, R.id.adapter_bzrpj_text_pjsj, "field 'mAdapterBzrpjTextPjsj'");
    view = finder.findRequiredView(source, R.id.adapter_bzrpj_text_pjzt, "field 'mAdapterBzrpjTextPjzt'");
    target.mAdapterBzrpjTextPjzt = finder.castView(view, R.id.adapter_bzrpj_text_pjzt, "field 'mAdapterBzrpjTextPjzt'");
    view = finder.findRequiredView(source, R.id.adapter_bzrpj_btn_pj, "field 'mAdapterBzrpjBtnPj'");
    target.mAdapterBzrpjBtnPj = finder.castView(view, R.id.adapter_bzrpj_btn_pj, "field 'mAdapterBzrpjBtnPj'");
  }

  /**
   * Only the holder's references are dropped; the views themselves are not changed.
   */
  @Override public void unbind(T target) {
    target.mAdapterBzrpjTextBjmc = null;
    target.mAdapterBzrpjTextBzr = null;
    target.mAdapterBzrpjTextPjlc = null;
    target.mAdapterBzrpjTextPjsj = null;
    target.mAdapterBzrpjTextPjzt = null;
    target.mAdapterBzrpjBtnPj = null;
  }
}
