/*
 * Attaches the rows' views to a JxhdGrTbAdapter.ViewHolder: nr_dyn comes from R.id.nr_dyn and
 * nr_hd from R.id.hd. unbind clears both fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/* 个人填报*/
public class JxhdGrTbAdapter$ViewHolder$$ViewBinder<T extends JxhdGrTbAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the row layout lacks the id, so the layout must contain both
    // views.
    view = finder.findRequiredView(source, R.id.nr_dyn, "field 'nr_dyn'");
    target.nr_dyn = finder.castView(view, R.id.nr_dyn, "field 'nr_dyn'");
    view = finder.findRequiredView(source, R.id.hd, "field 'nr_hd'");
    target.nr_hd = finder.castView(view, R.id.hd, "field 'nr_hd'");
  }

  @Override public void unbind(T target) {
    target.nr_dyn = null;
    target.nr_hd = null;
  }
}
