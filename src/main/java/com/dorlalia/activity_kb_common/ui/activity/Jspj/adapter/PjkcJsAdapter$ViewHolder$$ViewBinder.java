/*
 * Binds the five views of one list row to the fields of a PjkcJsAdapter.ViewHolder and later
 * releases them. bind looks each view up by id in the source, casts it and stores it in the
 * matching holder field. unbind sets those same fields back to null so the holder no longer points
 * at the row's views.
 */
package com.dorlalia.activity_kb_common.ui.activity.Jspj.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class PjkcJsAdapter$ViewHolder$$ViewBinder<T extends PjkcJsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field text given here, when the id is absent from the
    // inflated row, so every id bound here must exist in the row layout.
    view = finder.findRequiredView(source, R.id.pjkc_layout_title, "field 'mPjkcLayoutTitle'");
    target.mPjkcLayoutTitle = finder.castView(view, R.id.pjkc_layout_title, "field 'mPjkcLayoutTitle'");
    view = finder.findRequiredView(source, R.id.pjkc_text_kcmc, "field 'mPjkcTextKcmc'");
    target.mPjkcTextKcmc = finder.castView(view, R.id.pjkc_text_kcmc, "field 'mPjkcTextKcmc'");
    view = finder.findRequiredView(source, R.id.pjkc_text_js, "field 'mPjkcTextJs'");
    target.mPjkcTextJs = finder.castView(view, R.id.pjkc_text_js, "field 'mPjkcTextJs'");
    view = finder.findRequiredView(source, R.id.pjkc_text_pj, "field 'mPjkcTextPj'");
    target.mPjkcTextPj = finder.castView(view, R.id.pjkc_text_pj, "field 'mPjkcTextPj'");
    view = finder.findRequiredView(source, R.id.pjkc_text_lx, "field 'mPjkcTextLx'");
    target.mPjkcTextLx = finder.castView(view, R.id.pjkc_text_lx, "field 'mPjkcTextLx'");
  }

  /**
   * Clears exactly the fields bind set, so a field added to bind also needs a line here.
   */
  @Override public void unbind(T target) {
    target.mPjkcLayoutTitle = null;
    target.mPjkcTextKcmc = null;
    target.mPjkcTextJs = null;
    target.mPjkcTextPj = null;
    target.mPjkcTextLx = null;
  }
}
