/*
 * Binds title_dyn and nr_dyn on the row holder to the matching views in the source;
 * findRequiredView throws if either id is missing, and unbind sets both fields back to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.dyn.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class DynXqSmallAdapter$ViewHolder$$ViewBinder<T extends DynXqSmallAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_dyn, "field 'title_dyn'");
    target.title_dyn = finder.castView(view, R.id.title_dyn, "field 'title_dyn'");
    view = finder.findRequiredView(source, R.id.nr_dyn, "field 'nr_dyn'");
    target.nr_dyn = finder.castView(view, R.id.nr_dyn, "field 'nr_dyn'");
  }

  @Override
  public void unbind(T target) {
    target.title_dyn = null;
    target.nr_dyn = null;
  }
}
