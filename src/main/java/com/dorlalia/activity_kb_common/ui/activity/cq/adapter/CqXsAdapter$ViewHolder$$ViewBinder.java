/*
 * Looks up the number-and-name, gender and description views of a CqXsAdapter row holder by id,
 * casts each into its field, and clears them on unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.cq.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class CqXsAdapter$ViewHolder$$ViewBinder<T extends CqXsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All three lookups are required, so the row layout must carry each id or binding throws.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cq_text_xh, "field 'cqTextXh'");
    target.cqTextXh = finder.castView(view, R.id.cq_text_xh, "field 'cqTextXh'");
    view = finder.findRequiredView(source, R.id.cq_text_xb, "field 'cqTextXb'");
    target.cqTextXb = finder.castView(view, R.id.cq_text_xb, "field 'cqTextXb'");
    view = finder.findRequiredView(source, R.id.cq_text_ms, "field 'cqTextMs'");
    target.cqTextMs = finder.castView(view, R.id.cq_text_ms, "field 'cqTextMs'");
  }

  @Override public void unbind(T target) {
    target.cqTextXh = null;
    target.cqTextXb = null;
    target.cqTextMs = null;
  }
}
