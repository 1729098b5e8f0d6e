/*
 * Binds WjdcRylbThrAdapter.ViewHolder's bt container, xsmc and nrZy texts and arrow image to views
 * under source, and nulls those four fields in unbind. An id missing from the layout makes
 * findRequiredView throw with the quoted field name. castView casts each view to its field's type.
 * defaultXsmcColors is not touched by unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjdcnew.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class WjdcRylbThrAdapter$ViewHolder$$ViewBinder<T extends WjdcRylbThrAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt, "field 'bt'");
    target.bt = finder.castView(view, R.id.bt, "field 'bt'");
    view = finder.findRequiredView(source, R.id.xsmc, "field 'xsmc'");
    target.xsmc = finder.castView(view, R.id.xsmc, "field 'xsmc'");
    view = finder.findRequiredView(source, R.id.nr_zy, "field 'nrZy'");
    target.nrZy = finder.castView(view, R.id.nr_zy, "field 'nrZy'");
    view = finder.findRequiredView(source, R.id.arrow, "field 'arrow'");
    target.arrow = finder.castView(view, R.id.arrow, "field 'arrow'");
  }

  @Override
  public void unbind(T target) {
    target.bt = null;
    target.xsmc = null;
    target.nrZy = null;
    target.arrow = null;
  }
}
