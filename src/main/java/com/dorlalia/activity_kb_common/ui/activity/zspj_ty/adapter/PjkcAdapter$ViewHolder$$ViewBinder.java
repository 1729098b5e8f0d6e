/*
 * Binds the title LinearLayout and the three TextViews of a PjkcAdapter.ViewHolder to views found
 * by id, and nulls all four on unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj_ty.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class PjkcAdapter$ViewHolder$$ViewBinder<T extends PjkcAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @SuppressWarnings("unchecked")
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title is cast to a LinearLayout, not a TextView. The layout's view under this id must be
    // one, or the cast fails.
    view = finder.findRequiredView(source, R.id.pjkc_layout_title, "field 'mPjkcLayoutTitle'");
    target.mPjkcLayoutTitle = finder.castView(view, R.id.pjkc_layout_title, "field 'mPjkcLayoutTitle'");
    view = finder.findRequiredView(source, R.id.pjkc_text_kcmc, "field 'mPjkcTextKcmc'");
    target.mPjkcTextKcmc = finder.castView(view, R.id.pjkc_text_kcmc, "field 'mPjkcTextKcmc'");
    view = finder.findRequiredView(source, R.id.pjkc_text_js, "field 'mPjkcTextJs'");
    target.mPjkcTextJs = finder.castView(view, R.id.pjkc_text_js, "field 'mPjkcTextJs'");
    view = finder.findRequiredView(source, R.id.pjkc_text_pj, "field 'mPjkcTextPj'");
    target.mPjkcTextPj = finder.castView(view, R.id.pjkc_text_pj, "field 'mPjkcTextPj'");
  }

  /**
   * After this the holder's fields are null, so the holder must be bound again before getView
   * touches them.
   */
  @Override public void unbind(T target) {
    target.mPjkcLayoutTitle = null;
    target.mPjkcTextKcmc = null;
    target.mPjkcTextJs = null;
    target.mPjkcTextPj = null;
  }
}
