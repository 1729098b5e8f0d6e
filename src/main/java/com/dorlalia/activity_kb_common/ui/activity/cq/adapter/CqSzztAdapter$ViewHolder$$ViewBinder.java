/*
 * Looks up the three row views of a CqSzztAdapter holder by id, casts each into its field, and
 * nulls those fields again on unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.cq.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class CqSzztAdapter$ViewHolder$$ViewBinder<T extends CqSzztAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a row layout lacking any of the three ids fails here instead of
   * leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cq_text_xh, "field 'cqTextXh'");
    target.cqTextXh = finder.castView(view, R.id.cq_text_xh, "field 'cqTextXh'");
    view = finder.findRequiredView(source, R.id.cq_text_zt, "field 'cq_text_zt'");
    target.cq_text_zt = finder.castView(view, R.id.cq_text_zt, "field 'cq_text_zt'");
    view = finder.findRequiredView(source, R.id.image_check, "field 'image_check'");
    target.image_check = finder.castView(view, R.id.image_check, "field 'image_check'");
  }

  @Override public void unbind(T target) {
    target.cqTextXh = null;
    target.cq_text_zt = null;
    target.image_check = null;
  }
}
