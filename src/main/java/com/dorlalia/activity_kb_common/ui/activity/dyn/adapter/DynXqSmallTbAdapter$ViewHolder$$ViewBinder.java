/*
 * Binds only the nr_dyn field of the row holder to its view in the source and sets it back to null
 * on unbind; unlike the other two binders here, no title_dyn view is looked up.
 */
package com.dorlalia.activity_kb_common.ui.activity.dyn.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class DynXqSmallTbAdapter$ViewHolder$$ViewBinder<T extends DynXqSmallTbAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nr_dyn, "field 'nr_dyn'");
    target.nr_dyn = finder.castView(view, R.id.nr_dyn, "field 'nr_dyn'");
  }

  @Override
  public void unbind(T target) {
    target.nr_dyn = null;
  }
}
